/*
 * Supplies the UI's translatable strings through the Eclipse NLS mechanism. When the class is
 * first loaded, its static initializer passes BUNDLE_NAME and the class to NLS.initializeMessages.
 * That call reads the matching properties file for the current locale and gives each public static
 * String field the value of the key with exactly the same name. Callers then read the fields
 * directly; for example, the code generation command reads
 * SwaggerUIMessages.SWAGGER_CODEGEN_ERROR_TITLE. The class holds no other state and cannot be
 * instantiated.
 */
package com.ibm.etools.swagger.rest.api.ui;

import org.eclipse.osgi.util.NLS;

public class SwaggerUIMessages extends NLS {
    /**
     * Base name of the properties bundle, resolved as a class-path resource by turning dots into
     * slashes and appending .properties, with locale-specific variants tried first by NLS. It must
     * match the real file location, or every field ends up with NLS's missing-message text.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages"; //$NON-NLS-1$
	
    /**
     * Each field name is also a property key. Renaming a field without renaming its key in the
     * properties file, or the other way round, leaves that field holding NLS's missing-message
     * text. Field order has no effect.
     */
    public static String SwaggerFileDialogTitle;
    public static String SwaggerFileDialogDescription;
    public static String GenerateSkeletonFile_LABEL;
    public static String GenerateSkeletonFile_TOOLTIP;
    public static String GenerateSampleFile_LABEL;
    public static String GenerateSampleFile_TOOLTIP;
    public static String GenerateAnOpenApiSkeletonFile_LABEL;
    public static String GenerateAnOpenApiSkeletonFile_TOOLTIP;
    public static String GenerateAnOpenApiSampleFile_LABEL;
    public static String GenerateAnOpenApiSampleFile_TOOLTIP;
    public static String Project_LABEL;
	public static String Version_LABEL;
	public static String Version_TOOLTIP;
	public static String TemplateOptions;
	
    public static String SwaggerFileExists;
    public static String AnOpenSpecFileExists;
    public static String SwaggerFileLocationLabel;
    public static String SwaggerFileLocationStub;
    public static String SwaggerFileLocationStubToolTip;
    public static String SwaggerFileLocationTopLevel;
    public static String SwaggerFileLocationTopLevelToolTip;

    public static String WarningVersionChanged;
    public static String OpenAPI30SupportOnTWAS; 

	/**
	 * To add a message, declare another public static String and add a key with the same name to
	 * the properties file. NLS fills the fields by name, so no lookup code needs to change.
	 */
	public static String SwaggerRequired;
	public static String OpenApiRequired;
	public static String SwaggerWrongVersion;
	public static String OpenApiWrongVersion;
	public static String LicenseNameRequired;
	public static String ParameterNameRequired;
	public static String ParameterInRequired;
	public static String ParameterInRequiredV3;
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
	public static String ServerUrlRequired;
	public static String ResponsesDescriptionRequired;
	public static String ParameterInMandatoryValues;
	public static String ParameterInMandatoryValuesV3;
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
	public static String DupServerUrls;
	public static String BasePathMustStartWithSlash;
	public static String FieldNameMustStartWithSlash;
	public static String SchemesMustHaveValidValue;
	public static String InvalidMimeTypeSyntax;
	public static String InvalidHostName;
	public static String InvalidResponseObject;
	public static String MissingResponseObject;
	public static String MissingPathParam;

	public static String SWAGGER_WIZARD_CLIENT_TITLE;
	public static String SWAGGER_WIZARD_CLIENT_DESCRIPTION;
	public static String SWAGGER_WIZARD_SERVICE_TITLE;
	public static String SWAGGER_WIZARD_SERVICE_DESCRIPTION;
	public static String SWAGGER_WIDGET_JSON_FILE;
	public static String SWAGGER_WIDGET_JSON_FILE_TOOLTIP;
	public static String SWAGGER_WIDGET_JSON_FILE_TOOLTIP_SERVICE;
	public static String SWAGGER_WIDGET_TARGET_PROJECT;
	public static String SWAGGER_WIDGET_TARGET_PROJECT_TOOLTIP;
	public static String SWAGGER_WIDGET_SOURCE_FOLDER;
	public static String SWAGGER_WIDGET_SOURCE_FOLDER_TOOLTIP;
	public static String SWAGGER_WIDGET_SOURCE_FOLDER_TOOLTIP_SERVICE;
	public static String SWAGGER_WIDGET_API_PACKAGE_NAME;
	public static String SWAGGER_WIDGET_API_PACKAGE_NAME_TOOLTIP;
	public static String SWAGGER_WIDGET_MODEL_PACKAGE_NAME;
	public static String SWAGGER_WIDGET_MODEL_PACKAGE_NAME_TOOLTIP;
	public static String SWAGGER_WIDGET_INVOKER_PACKAGE_NAME;
	public static String SWAGGER_WIDGET_INVOKER_PACKAGE_NAME_TOOLTIP;
	public static String SWAGGER_WIDGET_TARGET_PACKAGE;
	public static String SWAGGER_WIDGET_TARGET_PACKAGE_TOOLTIP;
	public static String SWAGGER_WIDGET_TARGET_PACKAGE_TOOLTIP_SERVICE;
	public static String SWAGGER_BROWSE_PACKAGE_DIALOG_TITLE;
	public static String SWAGGER_WIDGET_GENERATE_SERIALIZABLE_MODELS_NAME;
	public static String SWAGGER_WIDGET_GENERATE_SERIALIZABLE_MODELS_NAME_TOOLTIP;
	public static String SWAGGER_WIDGET_NO_AVAILABLE_PROJECTS_CLIENT;
	public static String SWAGGER_WIDGET_NO_AVAILABLE_PROJECTS_SERVICE;
	public static String SWAGGER_WIDGET_SELECT_EXTERNAL_FILE; 

	public static String SWAGGER_FILE_TYPE_LABEL;
	public static String SWAGGER_FILE_TYPE_COMBO_TOOLTIP;

	public static String BUTTON_BROWSE_1; 
	public static String BUTTON_BROWSE_2;
	public static String MENU_ITEM_WORKSPACE; 
	public static String MENU_ITEM_EXTERNAL;
	public static String ERROR_INVALIDPACKAGENAME;  
	
	public static String FILE_OR_URL_ERROR_INVALID_URL;
	public static String FILE_OR_URL_ERROR_LOCATION_INVALID;
	
	/**
	 * Used as the error status text in AbstractSwaggerCodeGenCommand.doExecute when the target
	 * project has no primary runtime.
	 */
	public static String WADL_MISSING_RUNTIME_ERROR; 
	
	/**
	 * Title and body of the error dialog that AbstractSwaggerCodeGenCommand.execute opens whenever
	 * code generation returns a status that is not OK.
	 */
	public static String SWAGGER_CODEGEN_ERROR_TITLE; 
	public static String SWAGGER_CODEGEN_ERROR_MSG; 

	
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, SwaggerUIMessages.class);
    }

    /**
     * Private, so the class serves only as a holder of static fields; NLS fills them without
     * creating an instance.
     */
    private SwaggerUIMessages() {
    }
}
