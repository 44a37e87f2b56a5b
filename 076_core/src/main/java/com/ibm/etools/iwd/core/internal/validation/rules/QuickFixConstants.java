package com.ibm.etools.iwd.core.internal.validation.rules;

@SuppressWarnings("nls")
public interface QuickFixConstants {

    /**
     * Attribute key on a validator message whose value is one of the quick fix ids below; the
     * other keys carry data that quick fix needs.
     */
    public String QUICK_FIX_ID = "QUICK_FIX_ID";

    // The metadata has no valid or resolvable signature.
    public String QUICK_FIX_INVALID_SIGNATURE = "QUICK_FIX_INVALID_SIGNATURE";

    // There are no components in the application model.
    public String QUICK_FIX_NO_COMPONENTS = "QUICK_FIX_NO_COMPONENTS";

    // A component type attribute is not supported by the metadata.
    public String QUICK_FIX_UNSUPPORTED_COMPONENT_TYPE = "QUICK_FIX_UNSUPPORTED_COMPONENT_TYPE";

    // A component declares no association.
    public String QUICK_FIX_COMPONENT_HAS_NO_ASSOCIATION = "QUICK_FIX_COMPONENT_HAS_NO_ASSOCIATION";

    // An association cannot be resolved.
    public String QUICK_FIX_COMPONENT_ASSOCIATION_CANNOT_BE_RESOLVED =
        "QUICK_FIX_COMPONENT_ASSOCIATION_CANNOT_BE_RESOLVED";

    // An association is not compatible with a component's declared type.
    public String QUICK_FIX_COMPONENT_ASSOCIATION_NOT_COMPATIBLE_WITH_SPECIFIED_TYPE =
        "QUICK_FIX_COMPONENT_ASSOCIATION_NOT_COMPATIBLE_WITH_SPECIFIED_TYPE";

    // An association is associated with a closed project.
    public String QUICK_FIX_ASSOCIATED_PROJECT_CLOSED = "QUICK_FIX_ASSOCIATED_PROJECT_CLOSED";

    // Associations must identify a unique resource.
    public String QUICK_FIX_ASSOCIATIONS_NOT_UNIQUE = "QUICK_FIX_ASSOCIATIONS_NOT_UNIQUE";

    // The signature does not support the pattern type.
    public String QUICK_FIX_PATTERN_TYPE_NOT_SUPPORTED_BY_SIGNATURE =
        "QUICK_FIX_PATTERN_TYPE_NOT_SUPPORTED_BY_SIGNATURE";

    // The signature does not support the pattern type and version.
    public String QUICK_FIX_PATTERN_TYPE_AND_VERSION_NOT_SUPPORTED_BY_SIGNATURE =
        "QUICK_FIX_PATTERN_TYPE_AND_VERSION_NOT_SUPPORTED_BY_SIGNATURE";

    // The association's target runtime is not supported by the pattern type and version.
    public String QUICK_FIX_ASSOCIATION_TARGET_RUNTUME_NOT_SUPPORTED_BY_PATTERN_TYPE_AND_VERSION =
        "QUICK_FIX_ASSOCIATION_TARGET_RUNTUME_NOT_SUPPORTED_BY_PATTERN_TYPE_AND_VERSION";

    /**
     * Attribute key for the id of the component a quick fix acts on; its value may be null.
     */
    public String QUICK_FIX_COMPONENT_ID = "QUICK_FIX_COMPONENT_ID";

    /**
     * Attribute key for the path of the associated resource a quick fix acts on.
     */
    public String QUICK_FIX_ASSOCIATED_RESOURCE_PATH = "QUICK_FIX_ASSOCIATED_RESOURCE_PATH";
}
