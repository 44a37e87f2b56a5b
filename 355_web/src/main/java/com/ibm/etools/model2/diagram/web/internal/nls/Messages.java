/*
 * Holds the web diagram's localized user-facing strings as public static fields. When the class
 * loads, the static block passes the bundle name and this class to NLS.initializeMessages. That
 * call fills each field from the properties entry whose key matches the field name.
 */
package com.ibm.etools.model2.diagram.web.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Dotted base name of the properties file in this package, from which NLS resolves
	 * locale-specific variants.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.web.internal.nls.messages"; //$NON-NLS-1$
	/**
	 * Each field is matched to a bundle key by its exact name, so renaming a field without its key
	 * loses its text.
	 */
	public static String CouldNotFindWritableLocation;
	public static String CreatePageData;
	public static String DeleteEdges;
	public static String Error;
	public static String ErrorExecutingCommand;
	public static String ErrorRedoingCommand;
	public static String ErrorUndoingCommand;
	public static String CannotExecuteCommand;
	public static String ExpandSection;
	public static String HREFLinkLabelText;
	public static String NewLinksFromWDEDesc;
	public static String NewLinksFromWDEHEading;
	public static String page;
	public static String PageDataSelection;
	public static String PerformingWebPageCreation;
	public static String Refresh;
	public static String SelectDataToAddToPage;
	public static String CreateHTMLLink;
	public static String RealizeWebPage;
	public static String RefreshEdgeRealization;
	public static String SettingWebPageCeationProperties;
	public static String UpdateEdgeProperties;
	public static String DeleteHTMLLink;
	public static String RenameWebPage;
	public static String DeleteWebPage;
	public static String DeleteWebProject;
	public static String CreateWebProject;
	public static String RetargetLink;
	public static String LinkAlreadyHasTarget_Retarget;
	public static String UpdateWebPage;
	/**
	 * Default title value for every newly configured diagram in DiagramConfiguratorProvider.
	 */
	public static String WebDiagram;
	public static String SaveEditorsBeforeContinuing;
	public static String ModifiesFileWithUnsavedChanges;
	public static String UpdateHTMLLink;
	public static String UpdateFileXRemoveReferenceToX;
	public static String CreateResourceWebPage;
	public static String DeleteXinfileX;
	public static String DiagramChange_UpdateElementNames;
	public static String DiagramMoveParticipant_DiagramChanges;
	public static String DiagramMoveParticipant_UpdateWDE;
	public static String DiagramRenameParticipant_DiagramChanges;
	public static String DiagramRenameParticipant_UpdateWDE;
	public static String WebDiagramCommandHelper_2;
	public static String WebProvider_RefreshNodes;
	public static String WelcomeToTheWebDiagramEditor;
	/**
	 * Value of the hidden empty.compartment.label property on link compartments; NoData plays the
	 * same role for data compartments.
	 */
	public static String NoLinks;
	public static String NoData;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class is never instantiated and only its static fields are used.
	 */
	private Messages() {
	}
}
