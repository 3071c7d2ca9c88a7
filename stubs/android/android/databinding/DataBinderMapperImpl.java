// Stand-in for the generated android.databinding.DataBinderMapperImpl (made by the data-binding
// compiler, which does not run here): the library's DataBindingUtil creates it to find the app's
// binding classes. It merges in the app's own mapper, com.pribetor.ouhe.DataBinderMapperImpl, and
// with it that mapper's dependencies.
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pribetor.ouhe.DataBinderMapperImpl());
    }
}
