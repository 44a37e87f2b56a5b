/*
 * Writes the jQuery core library into a shared theme content archive. One script file goes under
 * jQuery/, optionally inside a version folder, followed by a contributions/jQuery.json entry that
 * a template builds to point at that script. The caller owns the ZipOutputStream and must close
 * it, because addModules only adds entries. The template used depends on whether the target portal
 * version is exactly 8.5.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.handler;

import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;
import com.ibm.etools.portal.server.tools.common.core.theme.templates.JQueryCoreModuleTemplate;
import com.ibm.etools.portal.server.tools.common.core.theme.templates.JQueryCoreModuleTemplateForPortal85;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <p>
 * Use this class to create Content Zip for the Theme jQuery core module
 *
 */
public class JQueryCoreModuleContent extends AbstractThemeModuleContent implements IThemeModuleConstants{
	/**
	 * Stream shared with the caller; addModules writes nothing when it is null.
	 */
	private ZipOutputStream zout;
	private File JSFile;
	/**
	 * Version text taken from the file name, or null to place the script directly under jQuery/.
	 */
	private String moduleVersion = null;
	private String targetPortalVersion;
	/**
	 *
	 * Constructor to initiate the file buffer and the ZipOutputStream
	 *
	 * @param zout
	 *            ZipOutputStream
	 * @param JSFile
	 */
	public JQueryCoreModuleContent(ZipOutputStream zout, File JSFile, String moduleVersion,
			String targetPortalVersion) {
		this.zout = zout;
		this.JSFile = JSFile;
		this.moduleVersion = moduleVersion;
		this.targetPortalVersion = targetPortalVersion;
	}
	/**
	 *
	 * Constructor to initiate the file buffer and the ZipOutputStream
	 *
	 * @param zout
	 *            ZipOutputStream
	 * @param JSFile
	 * @param buffer
	 */
	public JQueryCoreModuleContent(ZipOutputStream zout, File JSFile, String moduleVersion, byte[] buffer, String targetPortalVersion) {
		super(buffer);
		this.zout = zout;
		this.JSFile = JSFile;
		this.moduleVersion = moduleVersion;
		this.targetPortalVersion = targetPortalVersion;
	}

	@Override
	public void addModules() throws IOException {
		try {
			if (zout != null) {
				// Directory entries end in a slash and carry no data; each putNextEntry closes the
				// entry before it, so the bytes written next belong to the latest entry.
				zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE));
				byte[] moduleBytes ;
				if(moduleVersion != null){
					// With version 1.7.2 and file jquery-1.7.2.min.js this adds jQuery/v1.7.2/ and
					// then jQuery/v1.7.2/jquery-1.7.2.min.js, and the template receives
					// /jQuery/v1.7.2/jquery-1.7.2.min.js.
					zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR));
					zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR + JSFile.getName()));
					writeContent(zout, JSFile);
					
					zout.putNextEntry(new ZipEntry(DIR_CONTRIBUTION));
					zout.putNextEntry(new ZipEntry(DIR_CONTRIBUTION+ FILE_JQUERY_JSON));
					if (targetPortalVersion != null && targetPortalVersion.equals("8.5")){
					moduleBytes = new JQueryCoreModuleTemplateForPortal85().generate(PATH_SEPARATOR +
							MODULE_ID_JQUERY + PATH_SEPARATOR + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR + JSFile.getName(), moduleVersion).getBytes();
					}else{
					moduleBytes = new JQueryCoreModuleTemplate().generate(PATH_SEPARATOR +
							MODULE_ID_JQUERY + PATH_SEPARATOR + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR + JSFile.getName()).getBytes();
					}
					
				}else{
					zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE + JSFile.getName()));
					writeContent(zout, JSFile);
					
					zout.putNextEntry(new ZipEntry(DIR_CONTRIBUTION));
					zout.putNextEntry(new ZipEntry(DIR_CONTRIBUTION+ FILE_JQUERY_JSON));
					if (targetPortalVersion != null && targetPortalVersion.equals("8.5")){
						// Without a version, the 8.5 template is passed an empty string rather
						// than null.
						moduleBytes =  new JQueryCoreModuleTemplateForPortal85().generate(PATH_SEPARATOR +
								MODULE_ID_JQUERY + PATH_SEPARATOR + JSFile.getName(),"").getBytes();
						}else{
					moduleBytes =  new JQueryCoreModuleTemplate().generate(PATH_SEPARATOR +
							MODULE_ID_JQUERY + PATH_SEPARATOR + JSFile.getName()).getBytes();
						}
					
				}
				
				// The template output fills the still-open contributions/jQuery.json entry,
				// encoded by getBytes in the platform default charset.
				zout.write(moduleBytes, 0, moduleBytes.length);
			}
		} catch (IOException e) {
			// IO errors are logged and not rethrown, so the caller carries on and still records
			// the module ID.
			if (Logger.ERROR) {
				Logger.println(
						"/debug/error", this,
						"createContentZip()", e.getMessage());}
		}
	}

}
