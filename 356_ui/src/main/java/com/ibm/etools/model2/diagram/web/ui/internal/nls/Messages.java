/*
 * Supplies the user-visible strings of the web diagram UI as public static String fields, filled
 * once when the class is first loaded. The static block hands the class to the Eclipse NLS loader,
 * which reads the properties bundle named by BUNDLE_NAME for the current locale and gives each
 * field the value stored under the key equal to the field's name. Callers then read the fields
 * directly, and nothing else is computed here.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Extends NLS only to use its reflective loader. A field whose key is absent from the bundle gets
 * a "missing message" text from NLS rather than staying null, and keys without a matching field
 * are reported as unused.
 */
public class Messages extends NLS {
    /**
     * Base name of the properties file in dotted form. The loader turns it into a resource path
     * and tries locale-specific variants before the default file, so moving or renaming the bundle
     * means updating this constant.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.web.ui.internal.nls.messages";
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Hidden constructor, because the class only holds static fields and is never instantiated.
     */
    private Messages() {
    }
    /**
     * Every field below must stay static, non-final and without an initializer. NLS assigns them
     * reflectively during the static block above, and an initializer written here would run
     * afterwards in textual order and overwrite the loaded value. Renaming a field also means
     * renaming its key in the bundle.
     */
    static public String AbstractWebDiagramPropertySection_ReplaceWith;
    static public String AddData;
    static public String AddDataToPage;
    static public String AddLink;
    static public String AddWelcomeNodeToNewDiagrams;
    static public String ArrangeNodes;
    static public String Cancel;
    static public String ChooseAWebProject;
    static public String CommonActionProvider_0;
    static public String CloseEditPart_0;
    static public String Create;
    static public String CreateNewWebDiagramFile;
    /**
     * Used in this document as the name of the background job that creates WebDiagram.gph.
     */
    static public String CreateWebDiagramOperation_CreateNewDiagram;
    static public String CreatingEdges;
    static public String CreatingNodes;
    static public String CreatingViews;
    static public String DefaultFont;
    static public String DefaultFontColor;
    static public String Delete;
    static public String EditorDocumentContentIsNull;
    static public String EmptyPreferencePage_expand_tree;
    static public String EnterNewName;
    static public String ErrorPerformingCommand;
    static public String ExceptionDuringEditorOpen;
    static public String ExpandSection;
    static public String File;
    static public String FileName;
    static public String FileSaveAsIncompatibleNewVersion;
    static public String FileSelection;
    static public String FindingEdges;
    static public String FutureDiagramVersionCannotBeLoaded;
    static public String GatheringResources;
    static public String General;
    static public String HTMLAnchor;
    static public String ImageToDiagramUpdateManager_0;
    static public String ImageToDiagramUpdateManager_1;
    static public String ImageToDiagramUpdateManager_2;
    static public String ImageToDiagramUpdateManager_7;
    static public String ImageToDiagramUpdateManager_nodeXofY;
    static public String LocationMustBeWithinDynamicWebProject;
    static public String location_must_be_within_static_or_dynamic;
    static public String Move;
    static public String MovePageDialog_0;
    static public String MovePageDialog_1;
    static public String MovePageDialog_3;
    static public String MovePageDialog_4;
    static public String MovePageDialog_5;
    static public String NamesCannotSpecifyPathInformation;
    static public String New_dotdotdot;
    static public String NodeTypeHREFLinkTooltipX;
    static public String NodeTypeWebPageTooltipX;
    static public String NodeTypeWebProjectTooltipX;
    static public String NoDiagramInResource;
    static public String NoteFillColor;
    static public String NoteLineColor;
    static public String NoTarget;
    static public String OpenEditorFailedForX;
    static public String OpenEditorInNewWebApp;
    static public String OpenEditorPromptToggleLabel;
    static public String OpenFailed;
    static public String OpenHelpPromptQuestion;
    static public String OpenHelpPromptTitle;
    static public String OpenHelpPromptToggleLabel;
    static public String OpenHrefLink;
    static public String OpenSettings;
    static public String OpenWebPage;    
    static public String OpenWebProjectDiagram;
    static public String OpenWith;
    static public String PickAWebProject;
    static public String ProjectNavNew;
    static public String ReverseEngineer;
    static public String ReverseEngineering;
    static public String ReverseEngineerProject;
    static public String Rename;
    static public String ResolvingTargetNodes;
    static public String Save;
    static public String SaveAs;
    static public String SelectAFile;
    static public String SelectWebPageTreeDialog_1;
    static public String SelectWebPageTreeDialog_2;
    static public String SelectWebPageTreeDialog_3;
    static public String ShowIn;
    static public String StandardHTML;
    static public String TargetPage;
    static public String UnableToLoadResource;
    static public String Unknown;
    static public String Warning;
    static public String wde_welcome_ClickHereForPrefences;
    static public String wde_welcome_ClickHereToLearnMore;
    static public String wde_welcome_DoNotShowThisWelcomeNodeAnymore;
    static public String wde_welcome_text;
    static public String Web;
    static public String WebDeploymentDescriptor;
    static public String WebDiagram;    
    static public String WebDiagramDocumentProvider_CheckingExistanceOfNodes;
    static public String WebDiagramDocumentProvider_LoadingDiagram;
    static public String WebDiagramDocumentProvider_MigratingDiagram;
    static public String WebDiagramDocumentProvider_ReadError;
    static public String WebDiagramFile;
    static public String WebDiagramNode;
    static public String WebDiagramPreferences;
    static public String WebDiagrams;
    static public String WebPageColor;
    static public String WebPageDoesNotExist;
    static public String WebPageLineColor;
    static public String WebPagePropertySection_Path;
    static public String WebProjectColor;
    static public String WebProjectDoesNotExist;
    static public String WebProjectLineColor;
    static public String WebProjectSelection;
	static public String WebPropertyDisplayProvider_0;
	/**
	 * Used in this document as the title of the UI job that reads the auto-open preference before
	 * the diagram job is scheduled.
	 */
	static public String WebEditorUtil_0;
}
