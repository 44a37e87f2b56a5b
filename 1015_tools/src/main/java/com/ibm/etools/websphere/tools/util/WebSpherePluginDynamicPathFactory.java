package com.ibm.etools.websphere.tools.util;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Builds install-relative paths from java.home and a control path that callers set. The class is
 * never instantiated.
 */
public class WebSpherePluginDynamicPathFactory
{
public static final String copyright = "(c) Copyright Example Corporation 2001.";

protected final static String separator = File.separator;

public final static String webSphereProjName = "IBM WebSphere Test Environment";

// define the name of the jar for jface.  This is not relative to the WTE path.
// In other words, this is not in the hierachy, "project resources\WebSphere Enterprise Tools\JFace"
private static String jfaceJarName = "ControlCenter_jfaceall.jar";

private static final int NUMBER_EXTRA_DIRECTORIES_CLASSPATHS = 15;

/* Define the default classpath for the created project. 
*/			
private static String[] defaultProjectClasspath =
   {
    webSphereProjName,                            
    "JFC class libraries", 
    "IBM Persistence EJB Library",
	"IBM JSP Examples", 
	"Servlet API Classes", 
	"IBM Data Access Beans", 
	"IBM XML Parser for Java", 
	"JSP Page Compile Generated Code", 
	"IBM IDE Utility local implementation", 
	"IBM IDE Utility class libraries" 
   };	    
		
    private WebSpherePluginDynamicPathFactory()
    {
        
    }		


	private static String webControlFullPath = null;
	
    /**
     *      
     * This is the full path for these base jar files
     * 1) The absolute location to jfaceall.jar file
     * 2) The directory containing the jfaceall.jar file 
     * 3) the "<project_resources>\IBM WebSphere Test Environment" directory
     * 4) the "tools\com-ibm-ivj-ui-webcontrolcenter" directory
     * 5) the "<project_resources>\IBM Enterprise Extension Libraries" directory
     * 6) the "<project_resources>\IBM Persistence EJB Libraries" directory
     * 7) the "<project_resources>\IBM XML Parser for Java" directory
     * 8) the "<project_resources>\IBM WebSphere Test Environment\lib\idb.jar" file
     * 9) the "<project_resources>\IBM WebSphere Test Environment\properties" directory
     *       
     */
    public static Object[] getWebControlDefaultClasspath()
    {
    /* Get the WTE Control Center jface absolute path.
    */
	String jFaceDirectory = getWebControlFullPath();
	String seperator = File.separator;

	// This yields "null/JFace" when setWebControlFullPath has not been called yet, because the
	// static field starts out null.
	String backSlashJFaceDirectory = jFaceDirectory+seperator+"JFace";
	
	String backSlashRetDel = ".";

	/*take off 'program'
	 * add project_resources */

	String backSlashProjectResources = backSlashRetDel;
	String javaHomeDir = System.getProperty("java.home");
	// The match is case-insensitive and takes the last "program" in java.home; everything from
	// that point on is dropped. For example "C:\Tools\Program\jre" becomes
	// "C:\Tools\project_resources\".
	int index = javaHomeDir.toLowerCase().lastIndexOf("program");

	// When java.home has no "program", the base stays "." and the paths below end up relative to
	// the working directory, with no separator after the dot.
	if (index != -1) {
		backSlashProjectResources = javaHomeDir.substring(0, index) + "project_resources" + seperator;
	} 

	String backSlashFullWebContPath = getWebSphereFullPath();
	// The order here is the order documented above; callers may index into this array, so keep
	// entries in place when adding new ones.
	Object[] fullPaths = new Object[]
	   {
		backSlashJFaceDirectory+ seperator + jfaceJarName, 
		backSlashJFaceDirectory+seperator,
		backSlashFullWebContPath,
		getWebControlToolsPath(),              
		backSlashProjectResources + "IBM Enterprise Extension Libraries",
		backSlashProjectResources + "IBM Persistence EJB Libraries",
		backSlashProjectResources + "IBM XML Parser for Java",
		backSlashFullWebContPath + seperator + "lib" + seperator + "idb.jar",
		backSlashFullWebContPath + seperator + "properties" + seperator
	   };	    
	return fullPaths;
    }

    public static String getWebControlFullPath()         
    {
	   return webControlFullPath;
    }       

    public static String getWebControlToolsPath()         
    {    	  
	String backSlashRetDel = ".";
	/* take off 'program'
	*    add tools\com-ibm-ivj-ui-webcontrolcenter */

	String webControlCenterPath = backSlashRetDel;

	String javaHome = System.getProperty("java.home");
	// This uses the same "program" rule as getWebControlDefaultClasspath. Without a match the
	// result is just ".".
	int startIndex = javaHome.toLowerCase().lastIndexOf("program");

	if (startIndex != -1) {
		webControlCenterPath = javaHome.substring(0, startIndex);
		webControlCenterPath = webControlCenterPath + "tools" + File.separator + "com-ibm-ivj-ui-webcontrolcenter";
	} 

	return webControlCenterPath;
    }       

    public static String getWebSphereFullPath()         
    {    
	String backSlashRetDel = ".";

	/* take off 'program'
	*    add project_resources\IBM WebSphere Test Environment */

	String backSlashFullWebContPath = backSlashRetDel;

	String javaHome = System.getProperty("java.home");
	// This uses the same "program" rule. Without a match the result is "." and does not include
	// the project name.
	int startIndex = javaHome.toLowerCase().lastIndexOf("program");

	if (startIndex != -1) {
		backSlashFullWebContPath = javaHome.substring(0, startIndex);
		backSlashFullWebContPath = backSlashFullWebContPath + "project_resources" + File.separator + webSphereProjName;
	} 
	return backSlashFullWebContPath;
    }       

    public static String getWebSphereFullPathForwardSlash()         
    {    
	   // Only backslashes are converted, so a path that already uses forward slashes comes back
	   // unchanged.
	   return (getWebSphereFullPath()).replace('\\', '/');
    }       

    public static IPath getWebSpherePluginStateLocation()         
    {    
    	    IPath result = null;
			try
			{
				// Any failure is swallowed, so callers must handle a null return.
				// WebSpherePlugin (the plug-in class) stays out of the build: ask the platform for
				// the same bundle's state location.
				result = Platform.getStateLocation(Platform.getBundle("com.ibm.etools.websphere.tools"));
			}
			catch (Exception e)
			{			
			}
	   return result;    	
    }   

    public static String getWebSphereRuntimePluginLocation()         
    {    
    	    String pluginLocation = null;
			try
			{
				 // A missing plugin or a lookup failure gives null rather than an exception.
				 pluginLocation = FileUtil.getPluginFullLocationPath(Platform.getPlugin("com.ibm.etools.websphere.runtime"));
			}
			catch (Exception e)
			{			
			}
			return pluginLocation;    	
    }   


    /**
     * This must be set before the first call that builds paths from the control path.
     * YesNoDisableOptionDlg also reads it when an instance is created.
     */
    public static void setWebControlFullPath(String aWebControlFullPath)         
    {
	   webControlFullPath = aWebControlFullPath;
    }       
}
