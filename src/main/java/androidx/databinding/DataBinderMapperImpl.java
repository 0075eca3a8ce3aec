package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks for: the app module's mapper, which brings in the other modules' mappers, and
 * those of the quiz and step modules themselves. Each is named, and loaded when a layout is first bound.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.garrilix.mfcdw");
        addMapper("com.garrilix.answer");
        addMapper("com.garrilix.walk");
    }
}
