/*
 * Builds the theme content archive from jQuery files found in the workspace folder
 * PortaljQuery/WebContent. The constructor fixes the archive path under the workspace root. The
 * validate methods then scan that folder and set flags, and createContentZip writes a core or
 * mobile module only for the flags that are set, followed by a profile that lists the module IDs
 * it added. The validate methods and setTargetPortalVersion must therefore run before
 * createContentZip; otherwise only an empty profile is written and the non-8.5 templates are used.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.handler;

import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;
import com.ibm.etools.portal.server.tools.common.core.theme.templates.JQueryProfileTemplate;
import com.ibm.etools.portal.server.tools.common.core.theme.templates.JQueryProfileTemplateForPortal85;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * <p>
 * Use this class to create Content Zip for the PorltaTheme
 * 
 */

public class ThemeContentHandler implements IThemeModuleConstants{
	 

	/**
	 * Module IDs that createContentZip adds and then passes to the profile template.
	 */
	List<String> modules = new ArrayList<String>();
	private  String targetPortalVersion;
	private IPath workspaceDir;
	private String themeNameOnWebDav;
	private IPath contentZipPath = null;
	//flags for three core module
	private boolean hasjQueryCoreJS = false;
	/**
	 * These flags are set only by the validate methods, and the mobile module needs both mobile
	 * flags.
	 */
	private boolean hasjQueryMobileCoreJS = false;
	private boolean hasjQueryMobileCSSAndImg = false;


	/**
	 * 
	 * Constructor
	 */
	public ThemeContentHandler(String themeNameOnWebDav) {
		//get the user define theme name to create content.zip
		this.themeNameOnWebDav = themeNameOnWebDav;
		setContentZipPath();
	}
	
	public ThemeContentHandler() {
		setContentZipPath();
	}


	public File createContentZip() throws IOException {
		File contentZip = null;
		ZipOutputStream zout = null;
		try {
			// The second argument opens the file for appending instead of truncating it.
			zout = new ZipOutputStream(new FileOutputStream(
					contentZipPath.toString(), true));
			if (zout != null) {
				if (hasjQueryCoreJS) {
					File jQueryCoreJSFile = getModuleFile(REGEX_JQUERY_CORE_JSFILE);
					// The version comes from the file name: jquery-1.7.2.min.js gives 1.7.2, and
					// with no match it is null, so the module uses the unversioned layout.
					String jQueryCoreVersion = getModuleVersion(jQueryCoreJSFile, REGREX_VERSION);
					JQueryCoreModuleContent jQueryCoreModule = 
							new JQueryCoreModuleContent(zout,jQueryCoreJSFile, jQueryCoreVersion,targetPortalVersion);
					jQueryCoreModule.addModules();
					modules.add(MODULE_ID_JQUERY);
				}
				
				if (hasjQueryMobileCoreJS && hasjQueryMobileCSSAndImg) {
					File jQueryMobileJSFile = getModuleFile(REGEX_JQUERY_MOBILE_JSFILE);
					String jQueryMobileVersion = getModuleVersion(jQueryMobileJSFile, REGREX_VERSION);
					File jQueryMobileCSSFile = getModuleFile(REGEX_JQUERY_MOBILE_CSSFILE);
					// The image folder is found by the exact name images among the direct children
					// of WebContent.
					File jQueryMobileImageFolder = getModuleFile(NAME_JQUERY_MOBILE_IMGFOLDER);
					JQueryMobileModuleContent jQueryCoreModule = 
							new JQueryMobileModuleContent(zout, jQueryMobileCSSFile,
									jQueryMobileJSFile, jQueryMobileImageFolder, jQueryMobileVersion,targetPortalVersion);
					jQueryCoreModule.addModules();
					modules.add(MODULE_ID_JQUERY_MOBILE);
				}
                // The profile is written even when no module was added, in which case it gets an
                // empty array.
                addProfile(zout, modules.toArray(new String[0]));
				contentZip = contentZipPath.toFile();
			}
		} catch (IOException e) {
			if (Logger.ERROR) {
				Logger.println(
						"/debug/error", this,
						"createContentZip()", e.getStackTrace().toString());}
		} finally {
			// Closing writes the archive's central directory; the file is returned only after this
			// block has run.
			if (zout != null) {
				zout.flush();
				zout.close();
			}
		}
		return contentZip;
	}
	
	public void addProfile(ZipOutputStream zout, String[] modules) throws IOException {
		// Adds profiles/ and profiles/profile_jQuery.json, then fills the latter with template
		// output for the given module IDs, for example jQuery and jQueryMobile.
		zout.putNextEntry(new ZipEntry(DIR_PROFILE));
		zout.putNextEntry(new ZipEntry(DIR_PROFILE
			+ FILE_PROFILE_JQUERY_JSON));
		byte[] profileBytes;
		if (getTargetPortalVersion() != null && getTargetPortalVersion().equals("8.5")){
			profileBytes = new JQueryProfileTemplateForPortal85().generate(modules).getBytes();
		}else{
			profileBytes = new JQueryProfileTemplate().generate(modules)
				.getBytes();
		}
		zout.write(profileBytes, 0, profileBytes.length);
	}
	
	protected String getModuleVersion(File moduleFile, String[] regex) {
		String version = null;
		String name = moduleFile.getName();
		for (String reg : regex){
			Pattern pattern = Pattern.compile(reg);
			Matcher matcher = pattern.matcher(name);
			// find searches anywhere in the name, and group 1 holds the whole version; null is
			// returned when no pattern hits.
			if (matcher.find()) {
				version = matcher.group(1);
				break;
			}
		}
		return version;
	}
	
	public File getModuleFile(String regex) {
		File file = null;
		List<File> modules = getAllModules();
		boolean isMatched = false;
		Pattern.compile(regex);
		// Every child is checked and the last match in listFiles order is kept; the result is null
		// when none match.
		for (int i = 0; i < modules.size(); i++) {
			String moduleName = modules.get(i).getName();
			isMatched = Pattern.matches(regex, moduleName);			
			if (isMatched) {
				file = modules.get(i);
			}
		}
		return file;
	}
	
	
	public List<File> getAllModules() {
		List<File> modules = new ArrayList<File>();
		
		// Resolves to the workspace root plus PortaljQuery/WebContent; a missing or non-directory
		// folder gives an empty list.
		IPath path = workspaceDir.append(
				File.separator.concat(PORTAL_JQUERY_PROJECT).concat(
						File.separator).concat(WEBCONTENT_FOLDER));
		File webContent = path.toFile();

		if (webContent != null && webContent.isDirectory()) {
			File files[] = webContent.listFiles();
			for (File file: files) {
				modules.add(file);
			}
			return modules;
		}
		return modules;
	}
	
	public boolean validateJQueryCore() {
		File jQueryCoreJSFile = getModuleFile(REGEX_JQUERY_CORE_JSFILE);
		// The flag is only ever set to true here, so a later false result leaves an earlier true
		// value in place.
		if (jQueryCoreJSFile != null && jQueryCoreJSFile.exists()) {
			hasjQueryCoreJS = true;
			return true;
		}
		return false;
	}
	
	public boolean validateJQueryMobileCore() {
		File jQueryMobileJSFile = getModuleFile(REGEX_JQUERY_MOBILE_JSFILE);
		if (jQueryMobileJSFile != null && jQueryMobileJSFile.exists()) {
			hasjQueryMobileCoreJS =true;
			return true;
		}
		return false;
	}
	
	public boolean validateJQueryMobileImgAndCSS() {
		File jQueryMobileCSSFile = getModuleFile(REGEX_JQUERY_MOBILE_CSSFILE);
		if (jQueryMobileCSSFile != null && jQueryMobileCSSFile.exists()) {
			// The image folder is looked for only once a stylesheet is found, and it must be a
			// directory.
			File jQueryMobileImageFolder = getModuleFile(NAME_JQUERY_MOBILE_IMGFOLDER);
			if (jQueryMobileImageFolder != null
					&& jQueryMobileImageFolder.exists()
					&& jQueryMobileImageFolder.isDirectory()) {
				hasjQueryMobileCSSAndImg = true;
				return true;
			}
		}
		return false;
	}
	
	
	public IPath getContentZipPath(){
		return contentZipPath;
	}


    private void setContentZipPath() {
            IWorkspace workspace = ResourcesPlugin.getWorkspace();

            if (workspace != null) {
                    workspaceDir = workspace.getRoot().getLocation();
                    if (workspaceDir != null) {
                            // The archive is named after the WebDav theme name, so mytheme gives
                            // mytheme.zip in the workspace root. The no-argument constructor
                            // leaves the name null, which concatenation turns into null.zip. If
                            // the workspace or its location is null, the path stays null.
                            contentZipPath = workspaceDir.append(File.separator)
                                    .append(themeNameOnWebDav + ".zip");
                    }
            }
    }

    
    /**
     * Replaces the path set by the constructor; call it before createContentZip for it to take
     * effect.
     */
    public void setContentZipPath(IPath path){
    	contentZipPath = path;
    }
    
	public String getTargetPortalVersion() {
		return targetPortalVersion;
	}


	public void setTargetPortalVersion(String targetPortalVersion) {
		this.targetPortalVersion = targetPortalVersion;
	}
}
