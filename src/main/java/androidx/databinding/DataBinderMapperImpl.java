package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates (new androidx.databinding.DataBinderMapperImpl()). The
 * module mappers it adds list their own dependencies in collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garbenor.office.user.DataBinderMapperImpl());
  }
}
