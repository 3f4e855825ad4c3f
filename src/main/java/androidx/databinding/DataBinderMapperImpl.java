package androidx.databinding;

/**
 * What the data binding compiler writes as the entry mapper: DataBindingUtil creates this class by
 * its name, and it hands each lookup to the app's mapper, which adds the libraries' mappers in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new cn.dortafen.sport.DataBinderMapperImpl());
  }
}
