/*
 * Holds the localized UI strings for these pages as public static String fields that Eclipse NLS
 * fills in when the class initializes. The static block passes the bundle base name and this class
 * to NLS.initializeMessages. That call matches each property key to the field with the same name
 * and assigns its text. Callers read the fields directly and never format or look up keys
 * themselves. For example, WidgetUtil builds its combo choices from Logical, Visual, LTR, RTL, On
 * and Off. The private constructor means the class is used only through its static fields.
 */
package com.ibm.etools.wdz.uml.transform.ui.util;

import org.eclipse.osgi.util.NLS;

public class ZapgMessages extends NLS {
    /**
     * This is the base name of the properties bundle, resolved as zapgMessages.properties in this
     * package plus any locale-specific variants of that file. Moving or renaming the file requires
     * changing this string to match.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.wdz.uml.transform.ui.util.zapgMessages"; //$NON-NLS-1$

    /**
     * Field names must equal the property keys exactly, including case. Renaming a field without
     * renaming its key in the properties file leaves the field without its text.
     */
    public static String BlankDetailsPageTitle;

    public static String BlankDetailsPageDescription;

    /**
     * The Column* fields form one group of keys sharing a prefix, and each label here has a
     * separate _tooltip field defined further down.
     */
    public static String ColumnNameString;

    public static String ColumnSqlTypeString;

    public static String ColumnMaxLengthString;

    public static String ColumnKeyString;

    public static String ColumnSearchableString;

    public static String ColumnNullableString;

    public static String ColumnPageTitle;

    public static String ColumnPageDescription;

    public static String PrivatePropString;

    /**
     * Tooltip keys are the label field's name followed by "_tooltip". Both halves of the name must
     * appear identically in the properties file.
     */
    public static String ColumnNameString_tooltip;

    public static String ColumnSqlTypeString_tooltip;

    public static String ColumnMaxLengthString_tooltip;

    public static String ColumnKeyString_tooltip;

    public static String ColumnSearchableString_tooltip;

    public static String ColumnNullableString_tooltip;

    /**
     * The Table* keys follow the same pattern as the Column* keys: labels first, then the page
     * title and description, then the tooltips.
     */
    public static String TableNameString;

    public static String TableSchemaString;

    public static String TableCrudAppNameString;

    public static String TableListAppNameString;

    public static String TableGenWebClientString;

    public static String TableListSize;

    public static String AbstractString;

    public static String TablePageTitle;

    public static String TablePageDescription;

    public static String TablePageInvalidModel;

    public static String TableNameString_tooltip;

    public static String TableSchemaString_tooltip;

    public static String TableCrudAppNameString_tooltip;

    public static String TableListAppNameString_tooltip;

    public static String TableGenWebClientString_tooltip;

    public static String TableListSize_tooltip;

    public static String ModelPageTitle;

    public static String ModelPageDescription;

    public static String MainSectionTitle;

    public static String MainSectionDescription;

    /**
     * Codepage and the tab names LocalTab, CicsTab, MvsTab and UssTab start the deployment keys.
     * Their _tooltip counterparts follow after ConfigureJobCard.
     */
    public static String Codepage;

    public static String LocalTab;

    public static String CicsTab;

    public static String MvsTab;

    public static String UssTab;

    public static String AutomaticDeployment;

    public static String GenerateDeploymentManifest;
    
    public static String ConfigureJobCard;

    public static String Codepage_tooltip;

    public static String ConfigureJobCard_tooltip;

    public static String AutomaticDeployment_tooltip;

    public static String GenerateDeploymentManifest_tooltip;

    public static String JclPrefix;

    public static String JclPrefix_tooltip;

    public static String GenerateJcl;

    public static String GenerateJcl_tooltip;

    /**
     * This group starts the keys for CICS-related labels. Like the other groups, it lists the
     * labels first and then their _tooltip keys.
     */
    public static String CicsTargetSystem;

    public static String TransactionName;

    public static String DsnSystemName;

    public static String GroupName;

    public static String BindOptionsName;

    public static String BindPackageName;

    public static String UserName;

    public static String Pipeline;

    public static String UriPrefix;

    public static String TransactionName_tooltip;

    public static String DsnSystemName_tooltip;

    public static String GroupName_tooltip;

    public static String BindOptionsName_tooltip;

    public static String BindPackageName_tooltip;

    public static String UserName_tooltip;

    public static String Pipeline_tooltip;

    public static String UriPrefix_tooltip;

    /**
     * This group holds the data set labels. BrowseMVSDataset and SelectMVSDataset share the group,
     * while its tooltip key is named BrowseMVS_tooltip, not BrowseMVSDataset_tooltip.
     */
    public static String LocalLocation;

    public static String MvsTargetSystem;

    public static String CobolPds;

    public static String JclPds;

    public static String CopyPds;

    public static String ObjPds;

    public static String LoadLibPds;

    public static String DbrmLibPds;

    public static String DbrmLoadLibPds;

    public static String BrowseMVSDataset;

    public static String SelectMVSDataset;

    public static String MvsTargetSystem_tooltip;

    public static String CobolPds_tooltip;

    public static String JclPds_tooltip;

    public static String CopyPds_tooltip;

    public static String ObjPds_tooltip;

    public static String LoadLibPds_tooltip;

    public static String DbrmLibPds_tooltip;

    public static String DbrmLoadLibPds_tooltip;

    public static String BrowseMVS_tooltip;

    /**
     * The USS labels end in "Label", but their tooltip keys drop that suffix, e.g.
     * UssTargetSystem_tooltip. The key names must be copied exactly as written here.
     */
    public static String UssTargetSystemLabel;

    public static String WsbindLocationLabel;

    public static String WsdlLocationLabel;

    public static String UssTargetSystem_tooltip;

    public static String BrowseUSS_tooltip;

    public static String WsbindLocation_tooltip;

    public static String WsdlLocation_tooltip;

    public static String BrowseUSSDirectory;

    public static String SelectUSSDirectory;

    /**
     * Bidi keys start here. Logical, Visual, LTR, RTL, On and Off are also read as combo labels by
     * WidgetUtil when that class initializes.
     */
    public static String EnableBidiConversion;

    public static String BidiSectionTitle;

    public static String BidiSectionDescription;

    public static String BidiEnabled;

    public static String BidiAttributes;

    public static String DatabaseBidiFormat;

    public static String HostBidiFormat;

    public static String WebServiceBidiFormat;

    public static String Inherit;

    public static String None;

    public static String Logical;

    public static String Visual;

    public static String LTR;

    public static String RTL;

    public static String Off;

    public static String On;

    public static String TextType;

    public static String TextOrientation;

    public static String NumSwapping;

    public static String SymSwapping;

    public static String BidiContentFormat;

    public static String BidiMetadataFormat;

    public static String TableBidiMetadataFormat;

    public static String SchemaBidiMetadataFormat;

    /**
     * The project wizard keys start here, listing page titles and descriptions before the field
     * labels and validation messages.
     */
    public static String ZapgProjectWizardTitle;

    public static String ZapgProjectWizardConnectionPageTitle;

    public static String ZapgProjectWizardConnectionPageDesc;

    public static String SelectAll;

    public static String DeselectAll;

    public static String ZapgProjectWizardPageTitle;

    public static String ZapgProjectWizardPageDesc;

    public static String SelectProjectContentsDir;

    public static String ProjectNameLabel;

    public static String ProjectContentsLabel;

    public static String UseDefault;

    public static String ProjectLocationLabel;

    public static String Browse;

    public static String TargetMessage;

    public static String UseDefault_tooltip;

    public static String ProjectLocationLabel_tooltip;

    public static String TargetMessage_tooltip;

    /**
     * The message keys that begin here end in "Message", apart from DatabaseConnectionError, which
     * is grouped with them.
     */
    public static String EmptyNameMessage;

    public static String ContainsDashMessage;

    public static String EmptyLocationMessage;

    public static String LocationErrorMessage;

    public static String DefaultLocationErrorMessage;

    public static String ProjectNameExistsMessage;

    public static String DatabaseConnectionError;
    
    public static String ZapgProjectWizardTablePageTitle;

    public static String ZapgProjectWizardTablePageDesc;

    public static String UserLabel;

    public static String PasswordLabel;

    public static String DatabaseAuthString;

    public static String SelectDataLabel;

    public static String TableNameLabel;

    public static String RecordNameLabel;

    /**
     * NewTPModelWizard keys share one prefix. ZAPGProjectWizardCreateRDBModelSetTaskText breaks
     * the capitalization used by the ZapgProjectWizard keys above, and the properties file must
     * use it as written.
     */
    public static String NewTPModelWizardCreateMarkerTaskText;

    public static String NewTPModelWizardCreateModelTaskText;

    public static String NewTPModelWizardCreateResourceSetTaskText;

    public static String NewTPModelWizardCreateResourceTaskText;

    public static String NewTPModelWizardCreateTPMTaskText;

    public static String NewTPModelWizardErrorContainerDoesNotExist;

    public static String ZAPGProjectWizardCreateRDBModelSetTaskText;

    /**
     * The underscore after PREFERENCES is part of the key name and must appear in the properties
     * file as written.
     */
    public static String PREFERENCES_Description;

    public static String PREFERENCES_JobCard;

    public static String PREFERENCES_CICSDescription;

    public static String PREFERENCES_MVSDescription;

    public static String PREFERENCES_USSDescription;

    /**
     * These Decorator_ keys are the last fields that NLS fills before the static initializer
     * finishes.
     */
    public static String Decorator_Required_Deploy;

    public static String Decorator_Required_ColLength;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ZapgMessages.class);
    }

    /**
     * The private constructor prevents instances, so callers reach the strings only through the
     * static fields. A field is read only after class initialization, when its text has been
     * loaded.
     */
    private ZapgMessages() {
    }
}
