package androidx.databinding;

// The class DataBindingUtil instantiates; the app, not the library, supplies it.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.taltator.ixrotia.DataBinderMapperImpl());
  }
}
