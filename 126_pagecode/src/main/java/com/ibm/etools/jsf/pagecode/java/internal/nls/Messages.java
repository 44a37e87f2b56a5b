package com.ibm.etools.jsf.pagecode.java.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the managed bean rename, the source folder link migration and the page rename/move participants (written for the build: the callers
 * name this class, the part holds only the older com.ibm.etools.jsf.pagecode.java.nls.Messages without these keys).
 */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.pagecode.java.internal.nls.codebehindjava"; //$NON-NLS-1$

	public static String Rename_ManagedBean;
	public static String Rename_ManagedBean_label;
	public static String RenameManagedBeanProcessor_processor_name;
	public static String RenameManagedBeanProcessor_error_name_already_exists;
	public static String RenameManagedBeanProcessor_error_invalid_name;
	public static String SourceFolder_MigrationJob;
	public static String SourceFolder_UpdateReferences;
	public static String SourceFolder_FixBrokenLInks;
	public static String SourceFolderLinkMigrationOperation_0;
	public static String ErrorThrown;
	public static String CBUnresolvableNodeViewAdapter_0;
	public static String FacesRenameParticipant_0;
	public static String FacesRenameParticipant_1;
	public static String FacesMoveParticipant_0;
	public static String FacesMoveParticipant_1;
	public static String FacesMoveParticipant_2;
	public static String FacesMoveParticipant_3;
	public static String PageCodeRefactoringUtil_0;
	public static String MovePageCodeChange_0;
	public static String RenamePageCodeReferencesChange_0;
	public static String UpdateFacesMetadataChange_0;
	public static String CreateManagedBeanEntryTask_0;
	public static String AddJavaBeanMethodTask_11;
	public static String JavaCBTagListener_0;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
