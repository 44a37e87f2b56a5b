package com.ibm.etools.mft.pattern.community;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable texts of the pattern community tools (messages.properties beside this class).
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.community.messages"; //$NON-NLS-1$

	public static String ArgumentsPassed_Msg;
	public static String DownloadingArchive_Msg;
	public static String ExportPatternPluginWizardPage_UserCancelled;
	public static String ExtractingArchive_Msg;
	public static String FailedInstalledFeature;
	public static String InstallPatternTask;
	public static String InstallRoot;
	public static String InstalledFeature;
	public static String InstallingBaseFeatureSubTask;
	public static String InvalidTargetDir_Msg;
	public static String LogFileCreated_Msg;
	public static String LogFileNotCreated_Msg;
	public static String NoArgumentsPassed_Msg;
	public static String NotValidPatternArchive_Msg;
	public static String PatternInstallFailed_ErrorMsg;
	public static String PatternInstallFailed_Msg;
	public static String PatternInstallFailed_Title;
	public static String PatternInstallInterrupted;
	public static String PatternInstalledCmdLineMsg;
	public static String PatternInstalledTitle;
	public static String PatternInstalled_Msg;
	public static String PatternsPreferencePage_ConnectionTimeout;
	public static String PatternsPreferencePage_RemotePatternRepositories_CustomURL;
	public static String PatternsPreferencePage_RemotePatternRepositories_EnableCustomURL;
	public static String PatternsPreferencePage_RemotePatternRepositories_TestConnectionError;
	public static String PatternsPreferencePage_RemotePatternRepositories_TestConnectionErrorCustom;
	public static String TargetDirCreated_Msg;
	public static String URLFormatError;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
