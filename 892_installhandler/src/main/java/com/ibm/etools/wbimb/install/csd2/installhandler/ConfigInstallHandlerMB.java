package com.ibm.etools.wbimb.install.csd2.installhandler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.update.configurator.ConfiguratorUtils;
import org.eclipse.update.configurator.IPlatformConfiguration;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.update.configuration.IConfiguredSite;
import org.eclipse.update.configuration.IInstallConfiguration;
import org.eclipse.update.configuration.ILocalSite;
import org.eclipse.update.core.BaseInstallHandler;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IFeatureReference;
import org.eclipse.update.core.SiteManager;

// This class implements a ConfigInstallHandler to perform actions during MB
// feature configuration

/*
 * This class implements a ConfigInstallHandler that is invoked during the
 * configuration of the MB features.  Any configured 5.0.1.1 entry of these
 * features is unconfigured in the platform configuration, and on the
 * ibtoolkit site the 5.0.1.1 version is unconfigured wherever the 5.0.1
 * version is also present.
 */
public class ConfigInstallHandlerMB
    extends BaseInstallHandler {
    
    
    // constants
    String LOG_FILE_NAME = "wbimb_update.log";
    /**
     * Log directory name; it is created next to the install directory, in the parent of the
     * install path, not inside it.
     */
    String LOG_DIR = "log";
    String FEATURE_DIR = "features";
    
    private static String gSep = File.separator;
    /**
     * Static and shared by every instance of this handler; writeLog depends on it being opened
     * first by initializeWriters.
     */
    private static PrintWriter writeToLogFile;
    private DateFormat fmt = DateFormat.getDateInstance(DateFormat.FULL);
    private Date date = new Date();
    /**
     * Formatted once, when the object is constructed, so every entry written later carries the
     * construction date.
     */
    private String dateFormat = fmt.format(date);
    private HashMap features = new HashMap();

    // general constants
    private static final String feature_msg = 
        "com.ibm.etools.mft.feature.msg";
    private static final String feature_doc_mb = 
        "com.ibm.etools.mft.feature.doc.mb";
    private static final String site_install = "ibtoolkit";
    private static final String version5011str = "5.0.1.1";
    private static final String version501str = "5.0.1";
    private static final PluginVersionIdentifier version5011 =
        new PluginVersionIdentifier(version5011str);
    private static final PluginVersionIdentifier version501 =
        new PluginVersionIdentifier(version501str);

    
    /*
     * closeWriters
     * 
     * Properly closes the output streams.  Generally called at the end of 
     * the configure operations.
     */
    public void closeWriters() {
        writeToLogFile.println();
        writeToLogFile.close();
    }

    
    /*
     * initializeFeatures
     * 
     * Helper function that creates stubs for features that we will be using
     * through out this ConfigInstallHandler.
     */
    private void initializeFeatures() {
        // Only these two identifiers are tracked by the MB handler.
        features.put(feature_msg, new FeatureVersions(feature_msg));
        features.put(feature_doc_mb, new FeatureVersions(feature_doc_mb));
    }

    
    /*
     * initializeWriters
     * 
     * Helper function that prepares the log file for the install operation.
     * This function also logs initial debugging information such as the
     * date/time, environment settings useful for debugging install problems.
     */
    public void initializeWriters() throws CoreException {
      
        // Get information about paths and operating systems
        String eclipsepath = Platform.getInstallLocation().getURL().getPath();
        String featurepath = null;
        if (super.feature != null) 
            featurepath = eclipsepath + gSep + FEATURE_DIR + gSep +
                    super.feature.getVersionedIdentifier().toString();
        
        // now attempt to actually create the log and write the debugging info
        try {
            File eclipsefile = new File(eclipsepath);
            // With an install path of /opt/eclipse/ this gives /opt/log, because getParent drops
            // the last path element.
            File installdirfile = new File(eclipsefile.getParent() + gSep +
                    LOG_DIR);
            if (!installdirfile.exists()) 
                installdirfile.mkdirs();
            // Opened in append mode; it shares the same file name as the EB handler.
            writeToLogFile = new PrintWriter(new BufferedWriter(
                new FileWriter(installdirfile.getPath() + gSep +
                               LOG_FILE_NAME, true)));
            
            // format the time correctly
            String seconds;
            // Seconds are padded to two digits (7 becomes "07"), while hours and minutes are not
            // padded.
            if (Calendar.getInstance().get(Calendar.SECOND) < 10)
                seconds = "0" + Calendar.getInstance().get(Calendar.SECOND);
            else
                seconds = Integer.toString(
                        Calendar.getInstance().get(Calendar.SECOND));

            writeToLogFile.println("" +
                "---------------------------------------------------------------");
            writeToLogFile.println("Date:    " + dateFormat + " " +
                              Calendar.getInstance().get(Calendar.HOUR_OF_DAY) +
                              ":" + Calendar.getInstance().get(Calendar.MINUTE) +
                              ":" + seconds);
            writeToLogFile.println("OS/Arch: " + getOSName() + " / " +
                                   getOSArch());
            if (super.feature != null)
                writeToLogFile.println("Feature: " +
                        super.feature.getVersionedIdentifier());
            writeToLogFile.println("" +
                "---------------------------------------------------------------");
            writeToLogFile.println("Eclipse Path: " + eclipsepath);
            if (featurepath != null)
                writeToLogFile.println("Feature Path: " + featurepath);
            writeToLogFile.println("InstallDirFile: " + installdirfile);
        }
        catch (IOException ioe) {
            // If the writer was never opened, this call throws NullPointerException instead of
            // logging the error.
            writeLog("initializeWriters", "ERROR: IOException occured");
        }
    }

    
    /*
     * writeLog
     * 
     * Helper function that formats the logging information so that the output
     * is properly aligned when analyzed.
     */
    public static void writeLog(String methodId, String message) {
        // Twenty spaces. A shorter id is padded to 20 characters; a longer id is printed in full.
        String methodIdPadded = "                    ";
        if (methodId.length() < methodIdPadded.length())
            methodIdPadded = methodId +
                    methodIdPadded.substring(methodId.length());
        else
            methodIdPadded = methodId;
        writeToLogFile.println("MethodId: " + methodIdPadded + " - " + message);
    }
    
    
    /*
     * getPathOSSep
     * 
     * Helper function to convert directory separators between operating systems
     */
    private static String getPathOSSep(String path) {
        String dstDir = path;
        dstDir = dstDir.replace('\\', gSep.charAt(0));
        dstDir = dstDir.replace('/', gSep.charAt(0));
        return dstDir;     
    }

    
    /*
     * getOSName
     * 
     * Helper function to return the name of the operating system.
     */
    private static String gOSName = null;
    public String getOSName() {
        
        // Check to see if we have already gotten the info...
        if (gOSName != null) return gOSName;
       
        // Default the OS setting
        String osName = System.getProperty("os.name");
        // Throws NullPointerException if os.name is unset; the result is cached statically after
        // the first call.
        String osNameLower = osName.toLowerCase();
               
        // Return the value that is expected
        if (osNameLower.startsWith("win"))
            osName = "win32";
        else if (osNameLower.startsWith("linux"))
            osName = "linux";
        else if (osNameLower.equals("qnx"))
            osName = "qnx";
        else if (osNameLower.equals("sunos"))
            osName = "solaris";
        else if (osNameLower.equals("solaris"))
            osName = "solaris";
        gOSName = osName; 
        return osName;
    }

    
    /*
     * getOSArch
     * 
     * Helper function to return the architecture of the operating system.
     */
    private static String gOSArch = null;
    public String getOSArch() {
        
        // Check to see if we have already gotten the info...
        if (gOSArch != null) return gOSArch;
        
        // Default the Arch setting
        String osArch = System.getProperty("os.arch");
        // Only "x86" is normalised; any other architecture is returned as reported.
        String osArchLower = osArch.toLowerCase();
        
        // Return the value that is expected
        if (osArchLower.equals("x86"))
            osArch = "x86";
        gOSArch = osArch;
        return osArch;
    }

    
    /*
     * getLOG_FILE_NAME
     * 
     * Helper function to return the name of the log file currently being used.
     */
    public String getLOG_FILE_NAME() {
        return LOG_FILE_NAME;
    }

    
    /*
     * setLOG_FILE_NAME
     * 
     * Helper function to define the name of the log file currently being used.
     */
    public void setLOG_FILE_NAME(String logFileName) {
        // This takes effect only if it is called before initializeWriters opens the file.
        LOG_FILE_NAME = logFileName;
    }

    
    /*********************************************************************
     *********************************************************************
     * CUSTOM ACTIONS SECTION
     ********************************************************************* 
     ********************************************************************/
    
     
    /*
     * configureInitiated
     * 
     * Handle any tasks required to be performed before the Configuring operation
     * is performed.
     */
    public void configureInitiated() throws CoreException {
      
      
        // general variables
        String methodId = "configureInitiated";
        boolean mustRun = false;

        
        // Set the Task information...
        if (super.monitor != null) 
            super.monitor.setTaskName("Checking Message Broker Toolkit " +
                                      "configuration: ");
        
        
        // Initialize and write locals
        initializeWriters();
        // This must run before step 1, because the features map filters the platform entries.
        initializeFeatures();
        
        
        // 1.  check for existance of the expanded feature
        IPlatformConfiguration.IFeatureEntry [] cfeatures = 
            ConfiguratorUtils.getCurrentPlatformConfiguration().
                getConfiguredFeatureEntries();
        for (int index=0; index<cfeatures.length; index++) {
            String featureName = cfeatures[index].getFeatureIdentifier();
            String featureVersion = cfeatures[index].getFeatureVersion();
            if ((featureName != null) && features.containsKey(featureName) && 
                (featureVersion != null) && 
                featureVersion.equals(version5011str)) {
                // The platform entry is unconfigured at once, whatever happens on the site
                // afterwards.
                ConfiguratorUtils.getCurrentPlatformConfiguration().
                    unconfigureFeatureEntry(cfeatures[index]);
                writeLog(methodId, "Found: " + featureName + " @ " + 
                                   featureVersion);
                mustRun = true;
            }
        }
        
        
        // 2. unconfigure feature if present
        if (mustRun) {
            
            // collect copy of current configuration
            ILocalSite localSite = SiteManager.getLocalSite();
            // This returns early without closing the log writer, so buffered lines are not
            // flushed.
            if (localSite == null) return;
            // Changes are made on a clone of the current configuration; nothing shown here saves
            // that clone.
            IInstallConfiguration installConfig = localSite.
                cloneCurrentConfiguration();
            
            // Set the Task information...
            if (super.monitor != null) 
                super.monitor.setTaskName("Checking Message Broker Toolkit " +
                                          "configuration: ");
            
            // get the configured ibtoolkit site
            IConfiguredSite [] sites = installConfig.getConfiguredSites();
            IConfiguredSite configuredSite = null;
            // This returns without closing the log, the same as the localSite check above.
            if (sites == null) return;
            for (int siteIndex=0; siteIndex < sites.length; siteIndex++) {
                String sitePath = sites[siteIndex].getSite().getURL().getPath();
                // This is a substring match on the URL path; the last matching site is the one
                // used.
                if (sitePath.indexOf(site_install) >= 0)
                    configuredSite = sites[siteIndex].getSite().
                        getCurrentConfiguredSite();
            }
            
            // insure that ibtoolkit is active
            if (configuredSite == null) {
                writeLog(methodId, "ConfiguredSite is not available: " +
                                   site_install);
                closeWriters();
                return;
            }
            
            // Load up the feature versions that are present
            IFeatureReference [] refs = configuredSite.getFeatureReferences();
            for (int refIndex=0; refIndex<refs.length; refIndex++) {
                if (features.containsKey(refs[refIndex].getFeature().
                        getVersionedIdentifier().getIdentifier())) {
                    FeatureVersions store = 
                        (FeatureVersions)features.get(refs[refIndex].getFeature().
                                getVersionedIdentifier().getIdentifier());
                    store.addVersion(refs[refIndex].getFeature());
                }
            }
            
            // Unconfigure 5.0.1.1 features where 5.0.1 is also present
            for (Iterator it = features.values().iterator(); it.hasNext(); ) {
                FeatureVersions current = ((FeatureVersions)it.next());
                IFeature ver5011 = current.getVersion(version5011);
                IFeature ver501 = current.getVersion(version501);
                if ((ver5011 != null) && (ver501 != null)) {
                    if (configuredSite.isConfigured(ver5011)) {
                        // The boolean result is only logged; a failure does not stop the loop.
                        boolean result = configuredSite.unconfigure(
                                            current.getVersion(version5011));
                        writeLog(methodId, "Unconfigure: " +
                                 current.getIdentifier() + " " +
                                 version5011 + ": " + result);
                    }
                }
            }
        }
        else
            writeLog(methodId, "No configuration changes made.");
        // Closing the static writer here means initializeWriters must run again before the next
        // writeLog call.
        closeWriters();
    }
}
