/*
 * Locates an installed portal server and its application server for use as a test environment,
 * exposed through getPortalPath and getPath. findTestEnvironment first lets the subclass fill both
 * paths from bundled runtimes. It then reads vpd.properties line by line, splitting each line on
 * '|' and passing the tokens to the subclass's parseTokens, which chooses a portal path. The
 * application server is then derived from the portal's wps.properties profile directory and that
 * profile's wkplc.properties. Both paths are reset to null whenever a source fails to supply both.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import com.ibm.etools.portal.runtime.core.internal.VersionUtil;
import com.ibm.icu.util.StringTokenizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public abstract class AbstractWPSTestEnvironmentLocator {
	/**
	 * The application server location, paired with portalPath. A search step counts as a success
	 * only when both are non-null.
	 */
	private IPath path;
	private IPath portalPath;
	/**
	 * The version of the currently chosen portal path. setPortalPath with a version uses it to
	 * keep the newest candidate.
	 */
	private String portalVersion;
	private String profileName;

	/**
	 * Filled by getPortalProfileDir() and never reread once non-null, even if portalPath changes
	 * later.
	 */
	private String portalProfileDir = null;

	public AbstractWPSTestEnvironmentLocator() {
		super();
	}

	protected abstract void parseTokens(String[] tokens);
	
	/**
	 * Returns true only when one source yields both paths. When it returns false, both getters
	 * return null.
	 */
	public boolean findTestEnvironment() {
		path = null;
		portalPath = null;
		
		findTestEnvironmentFromRuntimes();
		if (path != null && portalPath != null) {
			return true;
		}
		path = null;
		portalPath = null;

		findTestEnvironmentFromVpdProperties();
		if (path != null && portalPath != null) {
			return true;
		}
		path = null;
		portalPath = null;
		
		return false;
	}
	
	protected abstract void findTestEnvironmentFromRuntimes();
	
	/**
	 * The read succeeds only if parseTokens picks a portal path and findAppServer resolves a
	 * server from it. Otherwise both paths are cleared and false is returned.
	 */
	protected boolean findTestEnvironmentFromVpdProperties() {
		
		BufferedReader reader = getVpdProperties();
		if (reader == null)
			return false;
		try {
			String line = reader.readLine();
			while (line != null) {
				try {
					String[] tokens = splitLine(line);
					parseTokens(tokens);
					line = reader.readLine();
				} catch (IOException e) {
					// ignore
				}
			}
			reader.close();
		} catch (IOException e) {
			return false;
		}
		
		// Replaces any path that parseTokens set with the server found from the final portal path.
		if (portalPath != null) {
			path = findAppServer(portalPath);
		}
		
		if (path != null && portalPath != null) {
			return true;
		}
		path = null;
		portalPath = null;
		
		return false;
	}
	
	/**
	 * Only Windows, using the Windows directory, and Linux, using /root, are searched. Any other
	 * OS, or a missing file, yields null.
	 */
	protected BufferedReader getVpdProperties() {
		File vpdParentDir = null;
		
		String os = System.getProperty("os.name");

		if (os.startsWith("Win")) {
			vpdParentDir = getWindowsDirectory();
		} else
		if (os.toLowerCase().indexOf("linux") != -1) {
			vpdParentDir = getRootDir();
		}

		if (vpdParentDir == null)
			return null;

		File vpdPath = new File(vpdParentDir, getVpdPropertiesFilename());
		if (!vpdPath.exists())
			return null;
		
		try {
			return new BufferedReader(new FileReader(vpdPath));
		} catch (FileNotFoundException e) {
			return null;
		}
	}
	
	/**
	 * Asks a shell for %windir%, first through cmd and then through command. Any failure,
	 * including empty output, leaves dir null, and the directory must also exist to be returned.
	 */
	protected File getWindowsDirectory() {
		String dir = null;
		try {
			Process process = Runtime.getRuntime().exec("cmd /c echo %windir%");
			BufferedReader stream = new BufferedReader(new InputStreamReader(process.getInputStream()));
			dir = stream.readLine().trim();
			process.destroy();
		} catch (Exception e) {
			dir = null;
			e.printStackTrace();
		}
		if (dir == null) {
			try {
				Process process = Runtime.getRuntime().exec("command /c echo %windir%");
				BufferedReader stream = new BufferedReader(new InputStreamReader(process.getInputStream()));
				dir = stream.readLine().trim();
				process.destroy();
			} catch (Exception e) {
				dir = null;
				e.printStackTrace();
			}
		}
		if (dir == null)
			return null;
		
		File winDir = new File(dir);
		if (winDir != null) {
			if (winDir.exists() && winDir.isDirectory()) {
				return winDir;
			}
		}
		return null;
	}
	
	protected File getRootDir() {
		
		File dir = new File("/root");
		if (dir.exists() && dir.isDirectory())
			return dir;
		else
			return null;		
	}
	
	/**
	 * Empty fields are dropped, so "a||b" gives {"a","b"} and an empty line gives an empty array.
	 * Field positions in parseTokens therefore shift when a field is blank.
	 */
	protected String[] splitLine(String line) {
		ArrayList<String> list = new ArrayList<String>();
		StringTokenizer strTok = new StringTokenizer(line, "|");
		while (strTok.hasMoreTokens()) {
			list.add(strTok.nextToken());
		}
		return (String[])list.toArray(new String[0]);
	}
	
	/**
	 * True when path contains version/TOOLKIT.product as a regular file.
	 */
	public static boolean isTestEnvironment(IPath path) {
		path = path.append(AbstractWPSTestEnvironmentLocator.getTestEnvIDFile());
		if (path.toFile().exists() && !path.toFile().isDirectory()) {
			return true;
		}
		return false;
	}
	
	/**
	 * True when path contains config/cells/localhost as a directory.
	 */
	public static boolean isLocalhostAppServer(IPath path) {
		path = path.append("config/cells/localhost");
		if (path.toFile().exists() && path.toFile().isDirectory()) {
			return true;
		}
		return false;
	}

	protected String getVpdPropertiesFilename() {
		return "vpd.properties"; //$NON-NLS-1$
	}
	
	protected static String getTestEnvIDFile() {
		return "version/TOOLKIT.product"; //$NON-NLS-1$
	}

	/**
	 * Follows a chain of lookups: portal directory, then the ProfileDirectory in wps.properties,
	 * then ConfigEngine/properties/wkplc.properties in that profile, then its WasHome property.
	 * The result is null if any step is missing or the WasHome directory does not exist.
	 */
	protected IPath findAppServer(IPath portalPath) {
		IPath pathWAS = null;
		File file = null;
		String profilePathStr = getPortalProfileDir(portalPath.toString());
		if (profilePathStr == null)
			return pathWAS;

		IPath profilePath = new Path(profilePathStr);
		file = profilePath.append("ConfigEngine/properties/wkplc.properties").toFile();
		if (file != null && file.exists()) {
			try {		
				FileInputStream fileIn = new FileInputStream(file);
				Properties wpConfigProps = new Properties();
				wpConfigProps.load(fileIn);
				fileIn.close();
				String wasHome = wpConfigProps.getProperty(getWasHomePropertyName());
				pathWAS = new Path(wasHome); 
			} catch (IOException e) {
				pathWAS = null;
			}
		}
		
		if (pathWAS != null && (!pathWAS.toFile().exists() || !pathWAS.toFile().isDirectory())) {
			pathWAS = null;
		}
		
		return pathWAS;
	}

	/**
	 * Always returns a one-element array. The element is null when wps.properties was never read
	 * or has no ProfileName.
	 */
	public String[] getProfileNames(){
		// must make sure that portal profile dir is set first, this is what
		// will define the profile name
		if(profileName == null){
			getPortalProfileDir();
		}
		String [] profileNames = new String[1];
		profileNames[0] = getProfName();
		return profileNames;
	}
	
	/**
	 * Needs portalPath to be set before the first call. ProfileDirectory is read only when
	 * ProfileName is present, and a null result is not cached, so later calls try again.
	 */
	public String getPortalProfileDir() {
		if(portalProfileDir != null){
			return portalProfileDir;
		}
		
		IPath wpsProperties = portalPath;
		wpsProperties = wpsProperties.append("wps.properties");
		File propsFile = wpsProperties.toFile();
		
		if(propsFile.exists() && propsFile.isFile()){
			Properties props = new Properties();
			try{
				props.load(new FileInputStream(propsFile));
			}catch(java.io.FileNotFoundException fnfe){
				return null;
			}catch(java.io.IOException ioe){
				return null;
			}
			if(props != null){
				profileName = props.getProperty("ProfileName");
				if(profileName!= null){
					portalProfileDir = props.getProperty("ProfileDirectory");
				}
			}
			return portalProfileDir;
		}

		return null;
	}
	
	/**
	 * Performs the same lookup for any portal directory without caching the directory, but it
	 * still overwrites profileName.
	 */
	public String getPortalProfileDir(String portalDir) {
		
		IPath wpsProperties = new Path(portalDir);
		wpsProperties = wpsProperties.append("wps.properties");
		File propsFile = wpsProperties.toFile();
		
		if(propsFile.exists() && propsFile.isFile()){
			Properties props = new Properties();
			try{
				props.load(new FileInputStream(propsFile));
			}catch(java.io.FileNotFoundException fnfe){
				return null;
			}catch(java.io.IOException ioe){
				return null;
			}
			String val = null;
			if(props != null){
				profileName = props.getProperty("ProfileName");
				if(profileName != null){
					val = props.getProperty("ProfileDirectory");
				}
			}
			return val;
		}

		return null;
	}

	protected static String getWpConfigPropsFilename() {
		return "/config/wpconfig.properties"; //$NON-NLS-1$
	}

	protected static String getWasHomePropertyName() {
	    return "WasHome"; //$NON-NLS-1$
    }
	
	public IPath getPath() {
		return path;
	}
	
	public IPath getPortalPath() {
		return portalPath;
	}

	protected void setPath(IPath path) {
		this.path = path;
	}
	
	protected void setPortalPath(IPath path) {
		portalPath = path;
	}

	protected void setPortalPath(IPath portalPath, String ver) {
		if (portalPath == null) 
			return;
		
		if (this.portalPath == null) {
			this.portalPath = portalPath;
		}
			
		if (portalVersion == null || VersionUtil.isGreater(ver, portalVersion)) {
			this.portalPath = portalPath;
			this.portalVersion = ver;
		}
	}
	
	public String getWASVersion(String appServerPath){

		IPath wasProperties = new Path(appServerPath);
		wasProperties = wasProperties.append("WAS.product");
		String version = null;
		BufferedReader in;
		try {
			in = new BufferedReader(new FileReader(wasProperties.toFile()));

			String str;
			Boolean versionFound = false;

			while ((str = in.readLine()) != null) {
				int startIndex = str.indexOf("<version>");
				if(startIndex > 0){
					int endIndex = str.indexOf("</version>");
					version =str.substring(startIndex+9, endIndex);
					versionFound = true;
					break;
				}
			}
			if(versionFound) in.close();
			in.close();
		} catch (IOException e) {
			return version;
		}
		return version;
	}
	
	public String getProfName() {
		return profileName;
	}
}
