package com.pribetor.ouhe.bean

data class UserNoteItem (
    val userNoteId: Long,    //主键
    val userId: String,       //用户id
    val title: String,        //标题
    val content: String,      //内容
    val isView: Int,
    val createTime: Long,     //创建时日期
    val activity: String?,
    val extra: String?,
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore these flags.
     */
    var foldMark = false  //记下 笔记的折叠状态
    var deleteMark = false //记下笔记的删除操作   可以批量删除的标识
}
