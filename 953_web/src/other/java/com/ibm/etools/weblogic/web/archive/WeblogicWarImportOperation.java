package com.ibm.etools.weblogic.web.archive;

import com.ibm.etools.archive.exception.OpenFailureException;
import com.ibm.etools.commonarchive.Container;
import com.ibm.etools.commonarchive.WARFile;
import com.ibm.etools.weblogic.util.FileUtil;
import com.ibm.etools.weblogic.web.WebPlugin;
import com.ibm.etools.weblogic.web.internal.Log;
import com.ibm.etools.weblogic.web.nature.SetWeblogic61WebNatureOperation;
import com.ibm.etools.weblogic.web.nature.SetWeblogic70WebNatureOperation;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature61;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature70;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.archive.wb.operations.WarImportOperation;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * Command to import a WAR file into the workbench.  If the WAR file 'is' a Weblogic Web module, the corresponding
 * WebLogic natures can be applied.
 * 
 * @see WarImportOperation for further details 
 * @see #setShouldDetermineWeblogicVersion
 * @see #setShouldValidateCompatibility
 */
public class WeblogicWarImportOperation extends WarImportOperation implements IWeblogicWarConstants {
	/**
	 * Stops the parser from fetching the DTD named in the DOCTYPE, so a descriptor parses without
	 * network access.
	 */
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd"; // NO I18N
	
	protected String weblogicVersion;
	protected Set additionalVersions;
	protected boolean shouldValidateCompatibility;
	protected boolean shouldDetermineWeblogicVersion;
	protected boolean shouldSetNatureOnTheFly;

	/**
	 * Instantiate the receiver to import a WAR (represented by an <code>WARFile</code>) into the workbench.
	 * 
	 * @param aProject A <code>IProject</code> that does not exist in the workbench. Note that the project must
	 *    satisfy the requirements of importing a Web project.
	 * @param aWarFile A <code>WARFile</code> representing the WAR to import
	 * @see WarImportOperation#WarImportOperation(IProject, WARFile)
	 */
	public WeblogicWarImportOperation(IProject aProject, WARFile aWarFile) {
		super(aProject, aWarFile);
	}

	/**
	 * Instantiate the receiver to import a WAR (represented by the location in the workbench's local file system 
	 * of the file) into the workbench.
	 * 
	 * @param aProject A <code>IProject</code> that does not exist in the workbench. Note that the project must
	 *    satisfy the requirements of importing a Web project.
	 * @param aFilePath A string representing the location in the workbench's local file system of the WAR to import.
	 * @see WarImportOperation#WarImportOperation(IProject, String)
	 */
	public WeblogicWarImportOperation(IProject aProject, String aFilePath) {
		super(aProject, aFilePath);
	}

	/**
 	 * Set shouldValidateCompatibility to <code>aBoolean</code>
 	 * 
	 * @param aBoolean <code>true</code> if this operation should check that the determined
	 *   WebLogic version is compatible with the WebLogic runtime of the project;
	 *   <code>false</code> otherwise.
	 * @see #setShouldDetermineWeblogicVersion(boolean)
	 */
	public void setShouldValidateCompatibility(boolean aBoolean) {
		shouldValidateCompatibility = aBoolean;
	}

	/**
	 * Indicates whether this operation should determine the version of the WebLogic application descriptor
	 * found in the WAR file. If set, the import halts when the version cannot be determined.
	 * 
	 * @param aBoolean <code>true</code> if this operation should determine the WebLogic version;
	 *   <code>false</code> otherwise.
	 */
	public void setShouldDetermineWeblogicVersion(boolean aBoolean) {
		shouldDetermineWeblogicVersion = aBoolean;
	}

	/**
	 * Indicates whether this operation should add the WebLogic Web natures
	 * to the project after importing the WAR.
	 * 
	 * @see #setAdditionalWeblogicVersion(Set)
	 */
	public void setShouldSetNatureOnTheFly(boolean aBoolean) {
		shouldSetNatureOnTheFly = aBoolean;
	}

	/**
	 * Returns the version of the WebLogic application descriptor found in this Weblogic WAR.
	 * 
	 * @return either {@link WebPlugin#WLS_61_DIR}, {@link WebPlugin#WLS_70_DIR} or <code>null</code>
	 */
	public String getWeblogicVersion() {
		return weblogicVersion;
	}

	/**
	 * Sets the <code>String</code> representing the version of the WebLogic application descriptor contained
	 * in the WAR associated with the receiver.
	 * 
	 * @param newVersion the version of the WebLogic application descriptor that applies to the WAR
	 */
	public void setWeblogicVersion(String newVersion) {
		weblogicVersion = newVersion;
	}

	/**
	 * Sets the versions of WebLogic for which natures may be applied, replacing any previously set versions.
	 * 
	 * @param versionSet The <code>Set</code> of versions of WebLogic application descriptor
	 * 		  that may be applied as the WebLogic Web nature.  Each element is a <code>String</code>
	 * 		  representation of that version.
	 * @see #setShouldSetNatureOnTheFly(boolean)
	 */
	public void setAdditionalWeblogicVersion(Set versionSet) {
		additionalVersions = versionSet;
	}

	/**
	 * Returns <code>true</code> if the specified WAR 'is' a WebLogic WAR; otherwise returns <code>false</code>.
	 */
	public boolean containsWeblogicDescriptor() {
		try {
			openModuleFile();
			// The module file is opened before its contents can be inspected; an open failure is
			// logged and reported as false.
			return ((WARFile)getModuleFile()).containsFile(WLS_WEB_DD_URI);
		} catch (OpenFailureException exc) {
			Log.minor("Unable to open archive.", exc); // NO I18N
		}
		return false;
	}

	/**
	 * Reads the WebLogic descriptor from the WAR and, if requested, determines its version and
	 * validates its compatibility with the project.
	 * 
	 * @return <code>boolean</code> If false, operation will halt.
	 */
	public boolean validateArchive() throws OpenFailureException {
		openModuleFile();

		Container aWARFile = (WARFile) getModuleFile();
		Document weblogicWebXML = null;
		// A WAR without a WebLogic descriptor leaves the document null, which version detection
		// below treats as not found.
		if (aWARFile.containsFile(WLS_WEB_DD_URI)) {
			InputStream anInputStream = null;
			try {
				anInputStream = aWARFile.getInputStream(WLS_WEB_DD_URI);
				SAXBuilder builder =
					new SAXBuilder();
				// External DTDs and entities are off so parsing needs only the archive contents;
				// the DOCTYPE IDs are still read for version detection.
				builder.setFeature(LOAD_EXTERNAL_DTD, false);
				// Do not resolve external entities declared in the descriptor
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false); // NO I18N
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); // NO I18N
				builder.setValidation( false );
				weblogicWebXML = builder.build(anInputStream);
			} catch (Exception exc) {
				Log.minor("Unable to retrieve the descriptor.", exc); // NO I18N
			} finally {
				FileUtil.safeClose(anInputStream);
			}
		}
		// When version detection is off, the archive always passes and compatibility is never
		// checked.
		if (shouldDetermineWeblogicVersion) {
			if (determineWeblogicVersion(weblogicWebXML)) {
				// Compatibility is checked only after a version was found, since it compares that
				// version to the project runtime.
				if (shouldValidateCompatibility)
					return validateCompatibility();
			} else
				return false;
		}
		return true;	
	}

	/*
	 * Import the WAR file into the workbench.
	 */
	protected void execute(IProgressMonitor aMonitor)
		throws CoreException, InvocationTargetException, InterruptedException {
		try {
			// Import, relocation of the descriptor and nature setting run only after the archive
			// passes validation, in that order; relocation needs the version found during
			// validation.
			if (validateArchive()) {
				super.execute(aMonitor);
				postprocessArchive();
				if (shouldSetNatureOnTheFly)
					addWeblogicNature();
			}
		} catch (OpenFailureException exc) {
			// Wrapped because this method cannot throw OpenFailureException directly.
			throw new InvocationTargetException(exc);
		}
	}

	/**
	 * Determines the WebLogic version from the DOCTYPE of the given descriptor. Returns <code>true</code>
	 * if a known version was found; otherwise, returns <code>false</code>.
	 */
	protected boolean determineWeblogicVersion(Document weblogicWebXML) {
		// No descriptor counts as success only when detection is not required; validateArchive
		// calls this only with detection on, so there it returns false.
		if (weblogicWebXML == null)
			return !shouldDetermineWeblogicVersion;
		DocType aDocType = weblogicWebXML.getDocType();
		// A descriptor without a DOCTYPE cannot be matched to a version.
		if (aDocType == null)
			return false;
		if (DOCTYPE_WEBLOGIC_XML_70_PUBLICID.equals(aDocType.getPublicID())
			&& DOCTYPE_WEBLOGIC_XML_70_SYSTEMID.equals(aDocType.getSystemID())) {
			weblogicVersion = WebPlugin.WLS_70_DIR;
			return true;
		}
		if (DOCTYPE_WEBLOGIC_XML_61_PUBLICID.equals(aDocType.getPublicID())
			&& DOCTYPE_WEBLOGIC_XML_61_SYSTEMID.equals(aDocType.getSystemID())) {
			weblogicVersion = WebPlugin.WLS_61_DIR;
			return true;
		}
		return false;
	}

	/**
	 * Compares the version of the WebLogic application descriptor found in the WAR being imported
	 * with the WebLogic runtime of the project.
	 * <p>
	 * A 7.0 runtime accepts 7.0 and 6.1 descriptors; a 6.1 runtime accepts only 6.1 descriptors.
	 * 
	 * @return <code>boolean</code> <code>true</code> if no version was determined or the version is
	 * 	 compatible with the project's runtime; <code>false</code> otherwise
	 */
	protected boolean validateCompatibility() {
		IProject aProject = getProject();
		// With no version found, any runtime is accepted.
		if (weblogicVersion == null)
			return true;
		// The 7.0 runtime is checked first; a 7.0 runtime accepts both descriptor versions.
		if (WeblogicWebNature70.hasRuntime(aProject)) {
			return WebPlugin.WLS_70_DIR.equals(weblogicVersion) 
				|| WebPlugin.WLS_61_DIR.equals(weblogicVersion);			
		} else {
			if (WeblogicWebNature61.hasRuntime(aProject)) {
				return WebPlugin.WLS_61_DIR.equals(weblogicVersion);
			}
		}
		// A project with neither runtime is incompatible with any found version.
		return false;
	}

	/**
	 * Add the applicable Weblogic natures to the newly imported Web module.
	 * 
	 * @exception CoreException An error occurred decorating the imported project with the
	 * 		  WebLogic-specific natures
	 */
	protected void addWeblogicNature() throws CoreException {
		Set candidateVersions;
		// A copy is iterated so adding the found version never changes the caller's set.
		if (additionalVersions == null)
			candidateVersions = new TreeSet();
		else
			candidateVersions = new TreeSet(additionalVersions);
		// The found version is added as a candidate but still must pass the filter below.
		if (weblogicVersion != null) {
			candidateVersions.add(weblogicVersion);
		}
		
		Iterator it = candidateVersions.iterator();
		while (it.hasNext()) {
			String version = (String) it.next();
			// When additional versions are given, only versions in that set get a nature, so a
			// found version outside it is skipped; with no set given, only the found version
			// applies.
			if (additionalVersions != null && !additionalVersions.contains(version))
				continue;
			if (version.equals(WebPlugin.WLS_70_DIR)) {
				new SetWeblogic70WebNatureOperation(project).setNature();
			} else {
				// Unknown version strings are ignored without error.
				if (version.equals(WebPlugin.WLS_61_DIR)) {
					new SetWeblogic61WebNatureOperation(project).setNature();
				}
			}
		}
	}

	/**
	 * Postprocessing of the WAR includes moving the imported WebLogic descriptor to the
	 * appropriate version directory.
	 *
	 * @see WebPlugin#WLS_61_DIR
	 * @see WebPlugin#WLS_70_DIR
	 */
	protected void postprocessArchive() {
		String version = getWeblogicVersion();
		// Without a known version the descriptor stays at WEB-INF/weblogic.xml in the web content.
		if (version != null) {
			IPath old = new Path(WLS_WEB_DD_URI);
			// For example, version wls70 moves the file to wls70/weblogic.xml under the project
			// root, where export later reads it.
			IPath target = new Path(version).append("weblogic.xml"); // NO I18N
			try {
				FileUtil.moveFile(getWebContentContainer().getFile(old), getProject().getFile(target), null);
			} catch (Exception exc) {
				Log.trace("Unable to copy " + WLS_WEB_DD_URI, exc); // NO I18N
			}
		}
	}

	/**
	 * Return the <code>IContainer</code> representing the content
	 * of the Web module being imported.
	 */
	protected IContainer getWebContentContainer() {
		return J2EEWebNatureRuntime.getRuntime(project).getRootPublishableFolder();
	}
}
