/*
 * Writes the jQuery Mobile library into a shared theme content archive under jQuery/jQueryMobile/,
 * optionally inside a version folder. It adds the stylesheet, the script, and an image folder with
 * its files, then contributions/jQueryMobile.json, which a template builds from both the
 * stylesheet and script paths. This class adds no contributions/ folder entry of its own, and it
 * leaves the caller's stream open. The template used depends on whether the target portal version
 * is exactly 8.5.
 */
package com.ibm.etools.portal.server.tools.common.core.theme.handler;

import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;
import com.ibm.etools.portal.server.tools.common.core.theme.templates.JQueryMobileModuleTemplate;
import com.ibm.etools.portal.server.tools.common.core.theme.templates.JQueryMobileModuleTemplateForPortal85;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <p>
 * Use this class to create Content Zip for jquery Mobile module
 *
 */
public class JQueryMobileModuleContent extends AbstractThemeModuleContent implements IThemeModuleConstants{
	private ZipOutputStream zout;
	private File JSFile;
	/**
	 * When a stream is given, the stylesheet, script and image folder must all be non-null,
	 * because each is dereferenced for its name.
	 */
	private File CSSFile;
	private File imageDir;
	private String moduleVersion;
	private String targetPortalVersion;
	/**
	 *
	 * Constructor to initiate the file buffer and the ZipOutputStream
	 *
	 * @param zout
	 *            ZipOutputStream
	 * @param JSFile
	 */
	public JQueryMobileModuleContent(ZipOutputStream zout, File CSSFile,
			File JSFile, File imageDir, String moduleVersion, String targetPortalVersion) {
		this.zout = zout;
		this.JSFile = JSFile;
		this.CSSFile = CSSFile;
		this.imageDir = imageDir;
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
	public JQueryMobileModuleContent(ZipOutputStream zout, File CSSFile,
			File JSFile, File imageDir, String moduleVersion, byte[] buffer, String targetPortalVersion) {
		super(buffer);
		this.zout = zout;
		this.JSFile = JSFile;
		this.CSSFile = CSSFile;
		this.imageDir = imageDir;
		this.moduleVersion = moduleVersion;
		this.targetPortalVersion = targetPortalVersion;
	}

	@Override
	public void addModules() throws IOException {
		try {
			if (zout != null) {
				// Only the mobile folder entry is added here; no separate jQuery/ entry is written
				// by this class.
				zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE));
				byte[] moduleBytes;
				if (moduleVersion != null) {
					zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR));
					zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR + CSSFile.getName()));
					writeContent(zout, CSSFile);

					zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE +PREFIX_VERSION + moduleVersion + PATH_SEPARATOR + JSFile.getName()));
					writeContent(zout, JSFile);

					// With version 1.3.2 and a folder named images this yields
					// jQuery/jQueryMobile/v1.3.2/images/, the prefix for every image entry.
					String imageDirInContentZip = DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR+ imageDir.getName() + PATH_SEPARATOR;
					zout.putNextEntry(new ZipEntry(imageDirInContentZip));

					// list returns bare names of direct children only, and each name is then
					// opened as a file by writeContent.
					String[] images = imageDir.list();


					for (String image: images) {
						zout.putNextEntry(new ZipEntry(imageDirInContentZip + image));
						// The absolute path is rebuilt with a forward slash, which java.io.File
						// accepts on Windows as well as Unix.
						File imageFile = new File(imageDir.getAbsolutePath() + PATH_SEPARATOR + image);
						writeContent(zout, imageFile);
					}

					zout.putNextEntry(new ZipEntry(DIR_CONTRIBUTION + FILE_JQUERY_MOBILE_JSON));
					
					if (targetPortalVersion != null && targetPortalVersion.equals("8.5")){
					// Paths given to the template start with a slash, for example
					// /jQuery/jQueryMobile/v1.3.2/jquery.mobile-1.3.2.min.css and the matching .js
					// path; the 8.5 template also receives the version.
					moduleBytes =  new JQueryMobileModuleTemplateForPortal85().generate(PATH_SEPARATOR + DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR + CSSFile.getName(),
									PATH_SEPARATOR + DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR + JSFile.getName(), moduleVersion).getBytes();
					}
					else{
						moduleBytes = new JQueryMobileModuleTemplate().generate(PATH_SEPARATOR + DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR + CSSFile.getName(),
									PATH_SEPARATOR + DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE + PREFIX_VERSION + moduleVersion + PATH_SEPARATOR + JSFile.getName()).getBytes();
						}
				} else {
					// In the unversioned layout the files sit directly in jQuery/jQueryMobile/ and
					// the images in jQuery/jQueryMobile/images/.
					zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE + CSSFile.getName()));
					writeContent(zout, CSSFile);

					zout.putNextEntry(new ZipEntry(DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE+ JSFile.getName()));
					writeContent(zout, JSFile);

					String imageDirInContentZip = DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE + imageDir.getName() + PATH_SEPARATOR;
					zout.putNextEntry(new ZipEntry(imageDirInContentZip));

					String[] images = imageDir.list();

					for (String image: images) {
						zout.putNextEntry(new ZipEntry(imageDirInContentZip + image));
						File imageFile = new File(imageDir.getAbsolutePath() + PATH_SEPARATOR + image);
						writeContent(zout, imageFile);
					}

					zout.putNextEntry(new ZipEntry(DIR_CONTRIBUTION + FILE_JQUERY_MOBILE_JSON));
					
					if (targetPortalVersion != null && targetPortalVersion.equals("8.5")){
					// The 8.5 template is given an empty version string when none was found.
					moduleBytes = new JQueryMobileModuleTemplateForPortal85().generate(PATH_SEPARATOR + DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE +
									CSSFile.getName(), PATH_SEPARATOR + DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE+  JSFile.getName(),"").getBytes();
					}else{
						moduleBytes = new JQueryMobileModuleTemplate().generate(PATH_SEPARATOR + DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE +
									CSSFile.getName(), PATH_SEPARATOR + DIR_JQUERY_MODULE + DIR_JQUERY_MOBILE_MODULE +  JSFile.getName()).getBytes();
					}
				}

				// Written into the still-open contributions/jQueryMobile.json entry.
				zout.write(moduleBytes, 0, moduleBytes.length);
			}
		} catch (IOException e) {
			// Failures are logged and swallowed, and any entries already written stay in the
			// archive.
			if (Logger.ERROR) {
				Logger.println(
						"/debug/error", this,
						"createContentZip()", e.getMessage());}
		}
	}
}
