package com.ibm.etools.mft.eou.operations;

import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import java.io.File;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;

/**
 * This class is a java facade to the native c code. The java.lang.Runnable uses its methods to perform tasks.
 */
public class Win32EouFindRuntimes extends EouFindRuntimes {
    public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
            "5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
            "Contract with IBM Corp."; //$NON-NLS-1$

    /**************************************************************************
     * FIELDS
     */
    
    private static final String nlRuntimesKey = "Win32EouFindRuntimes."; //$NON-NLS-1$
    
    private IEouWizard wizard = null;
    
    /**
     * The plugin instance
     */
    private EouPlugin plugin;

    public Win32EouFindRuntimes () {
        plugin = EouPlugin.getEouInstance();
        // Only this constructor sets the plugin. An object built with the path constructor will
        // fail with a NullPointerException in the error path of setRuntimesSettings.
        System.loadLibrary("eou"); //$NON-NLS-1$
    }
    
    // loads the native library from the given path
    public Win32EouFindRuntimes (String mqsi) {
    	// mqsi must be an absolute path to the library file itself, not a library name.
    	System.load (mqsi);
    }
    
    protected String mqsiProfileScriptName() {
    	return "mqsiprofile.cmd";
    }
    
    public void setRuntimesSettings(IEouWizard editingWiz) {
        wizard = editingWiz;
        
        // construct properties file name pathname to install location specified by install profile
        try {
        	// pathname to Windows profiles location
        	installPropertiesFilename = getInstallProfileLocation();                
        	
        	// get to All Users Application Data folder
        	installPropertiesFilename += File.separator + 
        								 "Application Data" + 
        								 File.separator + 
        								 "IBM" + 
        								 File.separator + 
        								 "MQSI" + 
        								 File.separator +
        								 "install.properties";
        	
        } catch (Throwable e) {
            // log error and inform user
            IStatus logStatus = plugin.getStatusWithKey(IStatus.ERROR, 
            										    nlRuntimesKey + "runtime.excptnmsg", //$NON-NLS-1$ 
            										    new Object[] {wizard.getResourceString(nlRuntimesKey + "errdlg.msg")},//$NON-NLS-1$
            										    e);
            // The error path needs wizard, which was set just above, so setRuntimesSettings must
            // be given a non-null wizard.
            plugin.postMessage(wizard.getResourceString(nlRuntimesKey + "errdlg.title"),  //$NON-NLS-1$
            				   wizard.getResourceString(nlRuntimesKey + "errdlg.msg2"),  //$NON-NLS-1$
            				logStatus);
            
            wizard.logAction(logStatus);
        }
    }
    
    /**
     * Modify the result so that the exception thrown to the user is more meaningful.
     * @param t The original java.lang.Throwable
     * @return java.lang.Throwable The more meaningful exception, or the original one if it can't be reformatted
     */
    private Throwable formatNativeExcptn (Throwable t) {
        Throwable origntoNewMethdNames = null;
        
        try {
            String delim = wizard.getResourceString(nlRuntimesKey + "runtime.nativexcptnmsg.delim");
            StringTokenizer stok = new StringTokenizer(t.getMessage (), delim);
            origntoNewMethdNames = new Throwable(wizard.getMessage(nlRuntimesKey + "runtime.nativexcptnmsg",
                                                                   new Object[] {stok.nextToken(), stok.nextToken(), stok.nextToken()}));
        } catch (Throwable muk) {
            origntoNewMethdNames = t;
        }
        
        return origntoNewMethdNames;
    }
    
    /**************************************************************************
     * METHODS
     */
    /**
     * Get the directory where the profile for install is
     * @return The directory, or an empty string if it can't be determined
     */
    private String getInstallProfileLocation() throws Throwable {
        // An empty result is returned when there are no native details or when either required key
        // is missing.
        String profileDirAndFile = new String();
        
        try {
            // get install properties like profiles dir and all users profile as name/value pairs
            HashMap allPropList = new HashMap();
            String[] detailList = jniGetInstallProfileLocation();
            if (detailList == null) {
                return profileDirAndFile;
            }
            for (int i=1; i<detailList.length; i=i+2) {
                if ((detailList[i-1] == null) || (detailList[i] == null)) break;
                allPropList.put(detailList[i-1], detailList[i]);
            }
            if (allPropList.containsKey("ProfilesDirectory") && 
                allPropList.containsKey("AllUsersProfile")){
                // found both paths, so can construct full paths without '%'
		        String iProfDir = (String) allPropList.get("ProfilesDirectory");
		        
		        // substitute out %NAME% for the real env value
		        int e_vFirstIdx = iProfDir.indexOf('%');
		        // Only the span from the first '%' to the last '%' is treated as one variable
		        // name. For example, "%SystemDrive%\Documents" uses SystemDrive. A path with two
		        // variables would yield a combined, wrong name.
		        int e_vLastIdx = iProfDir.lastIndexOf('%');
		        if ((e_vFirstIdx != -1) && (e_vLastIdx != -1) && (e_vLastIdx >e_vFirstIdx)) {
		        	// can substitute env variable for value if filesystem has that var
		        	String envVar = iProfDir.substring(e_vFirstIdx+1, e_vLastIdx);
		        	// If the variable is unknown, the %NAME% text is left in the path as it is.
		        	String path = jniGetEnvVairable(envVar);
		        	if (path != null)
		        		iProfDir = iProfDir.replaceFirst(Pattern.quote(iProfDir.substring(e_vFirstIdx,e_vLastIdx+1)),
		        				Matcher.quoteReplacement(path));
		        }
		        profileDirAndFile = new String(iProfDir + 
						  	      			   File.separator +
						  	      			   (String) allPropList.get("AllUsersProfile"));                			
            }  // end of if map has all value we need
        } catch (Throwable error) {
            throw formatNativeExcptn(error);
        }
        return profileDirAndFile;
    }    

    /**
     * This method returns the value of the environment variable
     * 
     * @param variable name 
     * @return value of the environment variable, or null if it does not exist 
     */
    private native String jniGetEnvVairable (String variable);
    
    /**
     * This method returns the install profile settings as alternating name/value pairs.
     * 
     * @return A String array of names and values
     * @throws Throwable
     */
    private native String[] jniGetInstallProfileLocation() throws Throwable;
}
