// Stand-in for the generated android.databinding.DataBinderMapperImpl (made by the data-binding
// compiler, which does not run here): the library's DataBindingUtil creates it to find the app's
// binding classes. It merges in the app's own mapper, com.pribetor.ouhe.DataBinderMapperImpl, by
// name: the merged mapper loads it on the first look-up (and follows its dependencies), so this
// file also compiles while that class is still outside the build.
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.pribetor.ouhe");
    }
}
