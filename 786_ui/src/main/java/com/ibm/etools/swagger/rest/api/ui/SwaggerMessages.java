/*
 * Holds the localized UI and validation strings as public static fields. NLS.initializeMessages
 * fills them from the SwaggerMessages properties bundle when the class is loaded. Each field gets
 * the value of the bundle key with exactly the same name. So renaming a field without renaming its
 * key, or the other way round, breaks that string. The wizard, page and dialog read the first
 * group. Placeholders such as the one in SwaggerFileExists are filled at the call site with
 * NLS.bind.
 */
package com.ibm.etools.swagger.rest.api.ui;

import org.eclipse.osgi.util.NLS;

public class SwaggerMessages extends NLS {
    /**
     * The base name is resolved as a properties bundle in this package. The locale-specific
     * variants are found by the standard suffix rules.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.swagger.rest.api.ui.SwaggerMessages"; //$NON-NLS-1$

    /**
     * A field with no matching key is not left null. Eclipse's NLS fills it with a missing-message
     * text instead.
     */
    public static String SwaggerFileDialogTitle;
    public static String SwaggerFileDialogDescription;
    public static String GenerateSkeletonFile_LABEL;
    public static String GenerateSkeletonFile_TOOLTIP;
    public static String GenerateSampleFile_LABEL;
    public static String GenerateSampleFile_TOOLTIP;
    public static String Project_LABEL;
    public static String TemplateOptions;
    /**
     * Takes one argument. validatePage binds it to the project-relative folder of the existing
     * file.
     */
    public static String SwaggerFileExists;
    public static String SwaggerFileLocationLabel;
    public static String SwaggerFileLocationStub;
    public static String SwaggerFileLocationStubToolTip;
    public static String SwaggerFileLocationTopLevel;
    public static String SwaggerFileLocationTopLevelToolTip;

    
    // Swagger Validation Strings
    public static String SwaggerRequired;
    /**
     * The validation strings share the same bundle and are filled in the same single pass at class
     * load.
     */
    public static String SwaggerWrongVersion;
    public static String LicenseNameRequired;
    public static String ParameterNameRequired;
    public static String ParameterInRequired;
    public static String InfoRequired;
    public static String InfoTitleRequired;
    public static String InfoVersionRequired; 
    public static String InfoTitleMustBeStringType;
    public static String InfoVersionMustBeStringType;
    public static String PathsRequired;
    public static String ResponsesRequired;
    public static String TypeRequiredForParameters;
    public static String TypeRequiredForHeadersAndItems;
    public static String TypeValueNotSupportedForParameters;
    public static String TypeValueNotSupportedForHeadersAndItems;
    public static String FileTypeRequiresFormData;
    public static String ItemsTypeRequired;
    public static String TagNameRequired;
    public static String ExternalDocURLRequired;
    public static String ResponsesDescriptionRequired;
    public static String ParameterInMandatoryValues;
    public static String PathParameterMatchNotFound;
    public static String ParameterInBodyMustHaveSchema;
    public static String ParameterAllowEmptyValueForFormDataAndQuery;
    public static String PathParameterRequiredFieldRequired;
    public static String PathParameterRequiredValueMustBeTrue;
    public static String ParameterOnlyOneBodyParameterAllowed;
    public static String ParameterFormDataAndBodyNotAllowed;
    public static String BodyParameterHasInvalidFields;
    public static String NonBodyParametersHasInvalidSchema;
    public static String CollectionFormatValidValuesForHeaders;
    public static String CollectionFormatValidValuesForFormAndQuery;
    public static String CollectionFormatMultiValidForFormAndQuery;
    public static String DupParameterNames;
    public static String DupOperationIds;
    public static String DupTagNames;
    public static String BasePathMustStartWithSlash;
    public static String SchemesMustHaveValidValue;
    public static String InvalidMimeTypeSyntax;
    public static String InvalidHostName;
    public static String InvalidResponseObject;
    public static String MissingResponseObject;
    public static String MissingPathParam;
    
    
    

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, SwaggerMessages.class);
    }

    /**
     * Private constructor, because the class is only a holder for static strings and is never
     * instantiated.
     */
    private SwaggerMessages() {
    }
}
