/*
 * Holds the plug-in's translated UI strings as static fields that the Eclipse NLS class fills in
 * when this class loads. Each public static String field is bound to the key of the same name in
 * the messages properties bundle of this package, so a field name and its key must be kept
 * identical when either is renamed. Callers read the fields directly, for example Messages.Error,
 * and no instance is ever made.
 */
package com.ibm.etools.model2.diagram.web.ui.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized String keys.
 * 
 */
public class Messages extends NLS {
	static {
		// Runs once, on first use of the class, before any field is read; fields whose key is
		// absent from the bundle receive a placeholder text rather than staying null.
		NLS.initializeMessages("com.ibm.etools.model2.diagram.web.ui.nls.messages", Messages.class); //$NON-NLS-1$
	}

	/**
	 * Private so the class serves only as a holder of static fields.
	 */
	private Messages() {
		// cannot instantiate
	}

	/**
	 * Fields must stay public, static and non-final, since NLS assigns them by reflection; their
	 * order in the class does not matter.
	 */
	public static String AbstractWebDiagramPropertySection_0;
	public static String AddData;
	public static String AddDataToPage;
	public static String AddLink;
	public static String AddWelcomeNodeToNewDiagrams;
	public static String ArrangeNodes;
	public static String CannotOpenDefaultTextEditor;
	public static String CloseEditPart_0;
	public static String CommonActionProvider_0;
	public static String CouldNotOpenEditor;
	public static String Create;
	public static String CreatingViews;
	public static String EditorDocumentContentIsNull;
	public static String EnterNewName;
	public static String Error;
	public static String ErrorOpeningEditor;
	public static String ErrorPerformingCommand;
	public static String ErrorUpdatingField;
	public static String ExceptionDuringEditorOpen;
	public static String ExpandSection;
	public static String FindingEdges;
	public static String FutureDiagramVersionCannotBeLoaded;
	public static String Move;
	public static String MovePageDialog_0;
	public static String MovePageDialog_1;
	public static String MovePageDialog_3;
	public static String MovePageDialog_4;
	public static String MovePageDialog_5;
	public static String NamesCannotSpecifyPathInformation;
	public static String NoDiagramInResource;
	public static String OpenDefaultTextEditor;
	public static String OpenHelpPromptQuestion;
	public static String OpenHelpPromptTitle;
	public static String OpenHelpPromptToggleLabel;
	public static String OpenEditorPromptToggleLabel;
	public static String OpenHrefLink;
	public static String OpenWebPage;
	public static String OpenWebProjectDiagram;
	public static String OpenWith;
	public static String ResolvingTargetNodes;
	public static String ReverseEngineer;
	public static String SelectWebPageTreeDialog_1;
	public static String SelectWebPageTreeDialog_2;
	public static String SelectWebPageTreeDialog_3;
	public static String ShowIn;
	public static String File;
	public static String UnableToLoadResource;
	public static String Unknown;
	/**
	 * These keys carry a lowercase prefix, and the bundle must use the same casing, as matching is
	 * case-sensitive.
	 */
	public static String wde_welcome_ClickHereForPrefences;
	public static String wde_welcome_ClickHereToLearnMore;
	public static String wde_welcome_DoNotShowThisWelcomeNodeAnymore;
	public static String wde_welcome_text;
	public static String WebDeploymentDescriptor;
	public static String WebDiagram;
	public static String Delete;
	public static String CreateNewWebDiagramFile;
	public static String LocationMustBeWithinDynamicWebProject;
	public static String FileSelection;
	public static String SelectAFile;
	public static String TargetPage;
	public static String WebDiagramDocumentProvider_CheckingExistanceOfNodes;
	public static String WebDiagramDocumentProvider_LoadingDiagram;
	public static String WebDiagramDocumentProvider_MigratingDiagram;
	public static String WebDiagramFile;
	public static String WebDiagrams;
	public static String WebDiagramNode;
	public static String OpenEditorFailedForX;
	public static String OpenFailed;
	public static String ProjectNavNew;
	public static String Rename;
	public static String ReverseEngineerProject;
	public static String ReverseEngineering;
	public static String GatheringResources;
	public static String CreatingNodes;
	public static String CreatingEdges;
	public static String FileName;
	public static String DefaultFont;
	public static String DefaultFontColor;
	public static String WebEditorUtil_0;

	// Preference Messages
	public static String WebPageColor;
	/**
	 * Grouping here is only by position in the source and has no effect on binding.
	 */
	public static String NoteFillColor;
	public static String NoteLineColor;
	public static String WebPageDoesNotExist;
	public static String WebPagePropertySection_Path;
	public static String WebProjectColor;
	public static String WebPageLineColor;
	public static String WebProjectDoesNotExist;
	public static String WebProjectLineColor;
	public static String General;

	public static String StandardHTML;
	public static String HTMLAnchor;

	public static String Cancel;
	public static String FileSaveAsIncompatibleNewVersion;
	public static String Save;
	public static String SaveAs;
	public static String Warning;

	public static String WebDiagramPreferences;
	public static String Web;

	public static String NoTarget;
	public static String NodeTypeHREFLinkTooltipX;
	public static String NodeTypeWebPageTooltipX;
	public static String NodeTypeWebProjectTooltipX;

	public static String ChooseAWebProject;
	public static String New_dotdotdot;
	public static String WebProjectSelection;
	public static String PickAWebProject;
	public static String WebPropertyDisplayProvider_0;
	/**
	 * Read into a static constant by CreateWebDiagramOperation, so that copy holds whatever text
	 * the bundle gave when that class was loaded.
	 */
	public static String XWebDiagram;

	public static String OpenSettings;
	/**
	 * A new key needs both a field here and an entry in the bundle, or it shows the placeholder
	 * text.
	 */
	public static String OpenEditorInNewWebApp;
}
