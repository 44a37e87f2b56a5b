/*
 * Supplies installer text from the messages resource bundle, which is loaded once when the class
 * initializes. getString looks up a key and falls back to a marked form of the key when the bundle
 * has no entry for it.
 */
package com.ibm.etools.mft.pattern.install;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message handler.
 */
public class Messages {

	/**
	 * Base name resolved by ResourceBundle.getBundle; if no matching bundle exists, getBundle
	 * throws MissingResourceException and class initialization fails.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.install.messages"; //$NON-NLS-1$

    // Bundle of resource strings
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	
	public static String PatternInstallTitle;
	public static String InstallPatternTask; 
	public static String ExtractingTaskMsg;
	public static String ExtractingFileTaskMsg;
	public static String FeatureFound; 
	public static String InstallationFailedTitle;
	public static String InstallationFailedMsg;
	public static String MissingInputArguments;
	public static String ReceivedPatternArchiveMsg;
	public static String ReceivedToolkitRootMsg;
	public static String CreateTempFolderMsg; 
	public static String ExtractingArchiveTask;
	public static String ExtractingArchiveMsg;
	public static String CreatingUnitsTask;
	public static String InstallingFeatureTask;
	public static String PatternInstallFailed_Msg;
	public static String PatternInstalled_Msg;
	public static String PatternInstalledCmdLineMsg;
	public static String RunningCmdMsg;
	public static String CmdReturnedCode;
	public static String LogFileNotCreated_Msg;
	public static String InvalidArchiveMsg;
	public static String ConfiguringInstallerTask;
	public static String ArchiveNotPassedMsg;
	public static String NoWindowsAdminAuth;
	
	public static String STATUS_ERROR;
	public static String STATUS_COMPLETE;
	public static String STATUS_INFO;

    /**
     * Private so the class is used only through its static members.
     */
    private Messages() {}
    
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException exception) {
            // A missing key such as "Foo" yields "!Foo!", so the gap shows in the output instead
            // of throwing; a null key still throws NullPointerException from getString.
            return '!' + key + '!';
        }
    }

    
}
