package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks for: the app module's mapper, which brings in the other modules' mappers.
 * It is named so that the runtime loads it when a layout is first bound.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.garrilix.mfcdw");
    }
}
