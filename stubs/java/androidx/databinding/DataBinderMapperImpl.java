// Stand-in for androidx.databinding.DataBinderMapperImpl, which the Android build generates for
// the app: the merged mapper that DataBindingUtil uses, starting from the app module's mapper
// (com.seltatix.apps.stock.DataBinderMapperImpl, which lists the other modules' mappers).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.seltatix.apps.stock");
    }
}
