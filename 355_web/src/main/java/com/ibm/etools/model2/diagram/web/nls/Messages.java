/*
 * Supplies the web diagram editor's user-visible text as public static String fields, filled in
 * once when the class loads by Eclipse NLS from a properties bundle. Callers read the fields
 * directly as Messages.Refresh and so on.
 */
package com.ibm.etools.model2.diagram.web.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	/**
	 * Resolved as messages.properties in this package, with locale-specific variants such as
	 * messages_fr.properties preferred for the running locale.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.web.nls.messages"; //$NON-NLS-1$
	
	/**
	 * NLS fills each field from the key whose name matches it exactly and case-sensitively, so
	 * renaming a field here also requires renaming its key in every properties file.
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
	/**
	 * Lower-case like every other name here, this is still a key and must appear as "page" in the
	 * bundle.
	 */
	public static String page;
	public static String PageDataSelection;
	public static String PerformingWebPageCreation;
	public static String Refresh;
	public static String RefreshNodeX;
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
	public static String WebDiagram;
	public static String SaveEditorsBeforeContinuing;
	public static String ModifiesFileWithUnsavedChanges;
	public static String UpdateHTMLLink;
	public static String UpdateFileXRemoveReferenceToX;
	public static String CreateResourceWebPage;
	public static String DeleteXinfileX;
	public static String WebDiagramCommandHelper_2;
	public static String WelcomeToTheWebDiagramEditor;
	public static String NoLinks;
	public static String NoData;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is never instantiated.
	 */
	private Messages() {
	}
}
