package com.ibm.etools.portlet.personalization.internal.resource.wizard;

import com.ibm.etools.portlet.personalization.internal.wizard.IPersonalizationDataModelProperties;

/**
 * Keys of the resource wizard data model; the value of each string is the stored property name, so
 * changing one breaks any model that reads or writes it under the old name.
 */
public interface IResourceDataModelProperties extends
        IPersonalizationDataModelProperties {
    /** property that specifies whether or not to generate schema names */
    String GENERATE_SCHEMA_NAMES = "IResourceDataModelProperties.GenerateSchemaNames";
    /** property that specifies hrf file location to use when editing a resource */
    String HRF_FILE_LOCATION = "IResourceDataModelProperties.HrfFileLocation";
    /** property that specifies the domain setting beans for the selected resource */
    String DOMAIN_SETTINGS = "IResourceDataModelProperties.DomainSettings";
    /** property that specifies whether to create new or edit an existing resource */
    String INTERNAL_CREATE_NEW = "IResourceDataModelProperties.CreateNew";
    /** property that controls which actions are cleared because the resource changed */
    String INTERNAL_CLEAR_RESOURCES = "IResourceDataModelProperties.ClearResources";
    /** property that indicates whether the user chose to use an imported data model */
    String USE_IMPORTED_DATA_MODEL = "IResourceDataModelProperties.UseImportedDBModel";
    /** Property for the first nested model */
    String IMPORTED_DATA_MODEL = "IResourceDataModelProperties.ImportedDB";
    /** property indicating a model has been selected */
    String INTERNAL_DATA_MODEL_SELECTED = "IResourceDataModelProperties.DBSelected";
    /** property keeping track of whether this dialog was committed */
    String COMMIT_PROTOCOL = "IResourceDataModelProperties.Commit";
    /** list of files that will be created, contained in FileEntry objects */
    String FILE_LIST = "IResourceDataModelProperties.FileList";
    /** type of resources (user/content) */
    String RESOURCE_TYPE = "IResourceDataModelProperties.ResourceType";
    /** The primary table corresponding to the resource */
    String PRIMARY_TABLE = "IResourceDataModelProperties.PrimaryTable";
    /** The list of tables corresponding to the current selection */
    String SELECTED_TABLES = "IResourceDataModelProperties.SelectedTables";
    /**
     * Property that decides whether a content spot file is generated for the resource.
     */
    String CREATE_CONTENT_SPOT = "IResourceDataModelProperties.CreateContentSpot";
    /**
     * property for the mappings between table names and element names List
     * contains objects of type IResourceMapping
     */
    String INTERNAL_MAPPINGS = "IResourceDataModelProperties.Mappings";
    /** selected protocol id */
    String PROTOCOL = "IResourceDataModelProperties.Protocol";
    /** property keeping track of the columns selected for resources */
    String INTERNAL_SELECTED_COLUMNS = "IResourceDataModelProperties.SelectedColumns";
    /** keeps track of which operations are active */
    String INTERNAL_ACTIVATED_MODELS = "IResourceDataModelProperties.activeModels";
    /**
     * the primary key used for resources (may be varchar or numeric). If one is
     * determined to be more appropriate, property will be over-ridden
     */
    String INTERNAL_PRIMARY_KEY = "IResourceDataModelProperties.PrimaryKey";
    /**
     * if table joins are allowed, a list of PznJoinDescription objects will be
     * posted to the model
     */
    String JOINS = "IResourceDataModelProperties.Joins";
}
