package com.ibm.etools.iseries.rse.util;

import com.ibm.etools.iseries.subsystems.qsys.util.ClientSystemUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.eclipse.rse.ui.RSEUIPlugin;

/** <p>
 *  This class provides a utility method used to launch ACS configurations
 *  as a separate process.
 */

public class AccessClientSolutions {

	/**
	 * Launch ACS with a configuration: a session or batch file (.hod/.bchx), opened by its path
	 * (quoted when it holds a blank, so it stays one argument), or, when isFile is false,
	 * parameters such as "/PLUGIN=5250 /SYSTEM=host".
	 * @return The created process, or null if it could not be started
	 */
	public static Process launch(String parms, boolean isFile) {
		return launch(isFile && parms.indexOf(' ') >= 0 ? "\"" + parms + "\"" : parms);
	}

	/* ------------------------------ */
	/* public method        */
	/* ------------------------------ */
	/*
	 * Launch one of the ACS configurations as a separate process.
	 * @param parms - i.e. -rdp_wf_embed_sna
	 * @return The created process, or null if it could not be started
	 */	
	public static Process launch(String parms) {
        
    	Process p = null;
    	String fileSeparator = System.getProperty("file.separator");
        // Any separator other than "/" is treated as Windows.
        boolean onWindows = !(fileSeparator.equals("/"));
        String bitMode = System.getProperty("sun.arch.data.model");
    	boolean on64bit = true;
    	// Only an explicit "32" counts as 32-bit; a missing property is treated as 64-bit.
    	if (bitMode!=null && bitMode.equals("32")) {
    		on64bit = false;
    	}
    	
    	String launchercmd = "";
    	String acsbundlelocation = "";
    	String acslocation = "";
    	String nativelauncherlocation = "";
    	
		Preferences prefs = Preferences.userRoot();
		try {
			if (prefs.nodeExists("com/ibm/iaccess/base")) {
				prefs = prefs.node("com/ibm/iaccess/base");
				
				// Get the location of the native launcher from the preferences
				nativelauncherlocation = prefs.get("native_launcher", "");
				// Get the location of acsbundle.jar from the preferences
				acsbundlelocation = prefs.get("location_file", "");
				// Get the build version from the preferences
				String acsbuildversion = prefs.get("build_version", ""); 
			    RSEUIPlugin.logInfo("AccessClientSolutions: native_launcher " + nativelauncherlocation);
			    RSEUIPlugin.logInfo("AccessClientSolutions: location_file " + acsbundlelocation);
			    RSEUIPlugin.logInfo("AccessClientSolutions: build_version " + acsbuildversion);
			    
			    // A preference pointing at a missing file is cleared so the fallbacks below are
			    // used instead.
			    if (acsbundlelocation.length() > 0) {
			    	File acsbundle = new File(acsbundlelocation);
			    	if (!acsbundle.exists()) {
			    		acsbundlelocation = "";
			    	}
			    }
			    
			    if (nativelauncherlocation.length() > 0) {
			    	File launcher = new File(nativelauncherlocation);
			    	if (!launcher.exists()) {
			    		nativelauncherlocation = "";
			    	}
			    }

			}
		} catch(BackingStoreException e) {
			acsbundlelocation = "";
			nativelauncherlocation = "";
		}
		
		// A native launcher from the preferences wins; otherwise the bundle location, or a default
		// under the install area, is used to look for one.
		if (nativelauncherlocation.length() != 0) {
			launchercmd = nativelauncherlocation;
			if (acsbundlelocation.length() == 0) {
				// get acslocation
				int acsIndex = launchercmd.indexOf("Start_Programs");
				// Greater than zero, not -1, so a launcher path starting with "Start_Programs"
				// leaves acslocation empty.
				if (acsIndex > 0) {
					acslocation = launchercmd.substring(0, acsIndex);
if (onWindows) {
	// remove leading / to get correct native launcher location
	if (acslocation.charAt(0) == '/') {
		acslocation = acslocation.substring(1);
	}
}
				}
			} else if (acsbundlelocation.endsWith("acsbundle.jar")) {
				// get acslocation
				acslocation = acsbundlelocation.substring(0, (acsbundlelocation.length()-13));
			}
		} else {
			if (acsbundlelocation.length() == 0) {
				String installarea = System.getProperty("osgi.install.area");
				// The install area is a URL; on Windows all six characters of "file:/" are
				// stripped ("file:/C:/x" gives "C:/x"), elsewhere five, so the leading slash of a
				// Unix path stays.
				if (installarea.startsWith("file:/")) {
					if (onWindows) {
						installarea = installarea.substring(6);
					} else {
						installarea = installarea.substring(5);
					}
				}
				acsbundlelocation = installarea + fileSeparator + "rdi" +
						fileSeparator + "acs" + fileSeparator + "acsbundle.jar";
			}
			
			if (acsbundlelocation.endsWith("acsbundle.jar")) {
				// get acslocation
				acslocation = acsbundlelocation.substring(0, (acsbundlelocation.length()-13));
				
				// Look for native launcher based on the client OS and JVM bit mode
				String acslauncherlocation = acslocation + "Start_Programs/Windows_i386-32/acslaunch_win-32.exe";
				if (!onWindows) {				
					if (ClientSystemUtil.isLinuxClient()) {
						acslauncherlocation = acslocation + "Start_Programs/Linux_x86-64/acslaunch_linux-64";						
					} else { //Mac
						acslauncherlocation = acslocation + "Start_Programs/Mac_i386-32_x86-64/acslaunch_mac";
					}
				} else { 
					if (on64bit) {
						acslauncherlocation = acslocation + "Start_Programs/Windows_x86-64/acslaunch_win-64.exe";
					}
				}

				File acslauncher = new File(acslauncherlocation);
				if (acslauncher.exists()) {
					
					if (ClientSystemUtil.isMacClient()) {
						// On a Mac the launcher is given relative to acslocation, which becomes
						// the working directory passed to exec below.
						launchercmd = "Start_Programs/Mac_i386-32_x86-64/acslaunch_mac"; // must be relative
					} else {
						launchercmd = acslauncherlocation;
					}
					
				} else {
					
					// Only reached when the 32-bit default was replaced already by the 64-bit
					// path, so this repeats that same check.
					if (onWindows && on64bit) {
						// Try 64-bit version
						acslauncherlocation = acslocation + "Start_Programs/Windows_x86-64/acslaunch_win-64.exe";
						acslauncher = new File(acslauncherlocation);
						if (acslauncher.exists()) {
							launchercmd = acslauncherlocation;
						} 
					} 
				}
			}
			// Quoted so a path with spaces stays one argument on the java command line; only this
			// branch quotes it, and it is used only when no native launcher was found.
			acsbundlelocation = "\"" + acsbundlelocation + "\"";
		}
		
		String cmd = "";
		try {
			
			if (launchercmd.length() > 0) {
				cmd = launchercmd + " " + parms;
			} else {
				//build java command
			    String javahome = System.getProperty("java.home");
			    String javacmd = javahome + fileSeparator + "bin" + fileSeparator;
			    if (!onWindows) {
			    	javacmd += "java";
			    } else {
			    	javacmd += "java.exe";
			    }

			    cmd = javacmd + " -jar " + acsbundlelocation + " " + parms;
			}
			
			// The builder is never started; it is used only to read the inherited environment for
			// logging JAVA_HOME.
			ProcessBuilder pb = new ProcessBuilder("notepad.exe");
			Map<String, String> env = pb.environment();
			String systemJava = null;
			if (env.containsKey("JAVA_HOME")) {
				systemJava = env.get("JAVA_HOME");
			}
		    RSEUIPlugin.logInfo("AccessClientSolutions: systemJava " + systemJava);
			
		    RSEUIPlugin.logInfo("AccessClientSolutions: cmd " + cmd);
		    RSEUIPlugin.logInfo("AccessClientSolutions: acslocation " + acslocation);

		    // Runs in acslocation; an empty acslocation gives a File with an empty path as the
		    // working directory.
		    p = Runtime.getRuntime().exec(cmd, null, new File(acslocation));
			
			
		} catch (IOException e) {
			RSEUIPlugin.logError("AccessClientSolutions launch " + cmd + " in " + acslocation, e);
		}
	
		return p;
	}				
}
