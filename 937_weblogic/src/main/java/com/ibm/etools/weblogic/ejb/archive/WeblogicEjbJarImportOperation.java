/*
 * Imports an EJB jar into a workspace project and handles its WebLogic descriptor. execute first
 * calls validateArchive, which opens the module, parses META-INF/weblogic-ejb-jar.xml without
 * fetching external DTDs or entities, and can derive a version tag from the doctype and check it
 * against the runtime on the project. Only when that passes does the inherited import run.
 * postprocessArchive then moves the descriptor and the RDBMS descriptors it references into a
 * folder named after the version, and addWeblogicNature can add natures. The setter flags must be
 * set before execute, and weblogicVersion carries the version from validation to the later steps.
 */
package com.ibm.etools.weblogic.ejb.archive;

import com.ibm.etools.archive.ejb.operations.EJBJarImportOperation;
import com.ibm.etools.archive.exception.OpenFailureException;
import com.ibm.etools.commonarchive.EJBJarFile;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.nature.SetWeblogic61EjbNatureOperation;
import com.ibm.etools.weblogic.ejb.nature.SetWeblogic70EjbNatureOperation;
import com.ibm.etools.weblogic.ejb.nature.SetWeblogicEjbNatureOperation;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;
import com.ibm.etools.weblogic.util.FileUtil;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class WeblogicEjbJarImportOperation extends EJBJarImportOperation implements IWeblogicEjbJarConstants {
	
	/**
	 * Turned off in the parser setup so the descriptor's DTD is not downloaded during
	 * non-validating parsing.
	 */
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
	
	/**
	 * Either "wls70" or "wls61" when derived from the doctype, or any value passed to
	 * setWeblogicVersion; while null, postprocessArchive does nothing.
	 */
	protected String weblogicVersion;
	/**
	 * When non-null, acts as a filter in addWeblogicNature: weblogicVersion gets a nature only if
	 * it is also in this set.
	 */
	protected Set additionalVersions;
	/**
	 * Like the two flags below, defaults to false, so validation, version detection and nature
	 * setting are all off unless enabled.
	 */
	protected boolean shouldValidateCompatibility;
	protected boolean shouldDetermineWeblogicVersion;
	protected boolean shouldSetNatureOnTheFly;
	
	public WeblogicEjbJarImportOperation(IProject p, EJBJarFile ejbJarFile) {
		super(p, ejbJarFile);
	}
	
	public WeblogicEjbJarImportOperation(IProject p, String moduleURI) {
		super(p, moduleURI);
	}
	
	public WeblogicEjbJarImportOperation(IProject p, String moduleFileName, boolean takeOwnership) {
		super(p, moduleFileName, takeOwnership);
	}
	
	public void setShouldValidateCompatibility(boolean shouldValidateCompatibility) {
		this.shouldValidateCompatibility = shouldValidateCompatibility;
	}
	
	public void setShouldDetermineWeblogicVersion(boolean shouldDetermineWeblogicVersion) {
		this.shouldDetermineWeblogicVersion = shouldDetermineWeblogicVersion;
	}
	
	public void setShouldSetNatureOnTheFly(boolean shouldSetNatureOnTheFly) {
		this.shouldSetNatureOnTheFly = shouldSetNatureOnTheFly;
	}
	
	public String getWeblogicVersion() {
		return weblogicVersion;
	}
	
	public void setWeblogicVersion(String version) {
		weblogicVersion = version;
	}
	
	public void setAdditionalWeblogicVersion(Set versions) {
		additionalVersions = versions;
	}
	
	/**
	 * Returns false both when the archive lacks the descriptor and when it cannot be opened; the
	 * open failure is only logged.
	 */
	public boolean containsWeblogicDescriptor() {
		try {
			openModuleFile();
			EJBJarFile moduleFile = (EJBJarFile) getModuleFile();
			return moduleFile.containsFile("META-INF/weblogic-ejb-jar.xml");
		} catch (OpenFailureException e) {
			Log.minor("Unable to open archive.", e);
		}
		return false;
	}
	
	public boolean validateArchive() throws OpenFailureException {
		openModuleFile();
		EJBJarFile moduleFile = (EJBJarFile) getModuleFile();
		// obtain the weblogic descriptor file
		Document wlDocument = null;
		if (moduleFile.containsFile("META-INF/weblogic-ejb-jar.xml")) {
			InputStream is = null;
			try {
				is = moduleFile.getInputStream("META-INF/weblogic-ejb-jar.xml");
				SAXBuilder builder = new SAXBuilder();
				builder.setFeature(LOAD_EXTERNAL_DTD, false);
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				builder.setValidation(false);
				wlDocument = builder.build(is);
			} catch (Exception e) {
				Log.minor("Unable to retrieve the descriptor.", e);
			} finally {
				FileUtil.safeClose(is);
			}
		}
		// With detection off, the archive is accepted whatever the descriptor holds; with it on,
		// an unknown or missing doctype rejects the archive.
		if (shouldDetermineWeblogicVersion) {
			if (determineWeblogicVersion(wlDocument)) {
				// if the weblogic version could be determined
				// check if it is installed as runtime
				if (shouldValidateCompatibility) {
					return validateCompatibility();
				}
			} else {
				return false;
			}
		}
		return true;
	}
	
	protected void execute(IProgressMonitor progressMonitor) throws CoreException, InvocationTargetException, InterruptedException {
		try {
			// A false result skips the import silently, with no exception raised.
			if (validateArchive()) {
				super.execute(progressMonitor);
				// Runs after the inherited import because the descriptor files must already be
				// extracted into the source folder before they can be moved.
				postprocessArchive();
				if (shouldSetNatureOnTheFly) {
					addWeblogicNature();
				}
			}
		} catch (OpenFailureException e) {
			// Open failures reach the caller wrapped, as the method signature allows only these
			// exception types.
			throw new InvocationTargetException(e);
		}
	}
	
	/**
	 * Determines the weblogic version from the descriptor's doctype.
	 * 
	 * @param wlDocument
	 * @return whether the version could be determined
	 */
	protected boolean determineWeblogicVersion(Document wlDocument) {
		// validateArchive calls this only when detection is enabled, so a missing document makes
		// it return false there.
		if (wlDocument == null) {
			return !shouldDetermineWeblogicVersion;
		}
		// comparing versions
		DocType dt = wlDocument.getDocType();
		// Both the public and system IDs must match; a 7.0 public ID with any other system ID
		// falls through to false.
		if ("-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN".equals(dt.getPublicID())
				&& "http://www.bea.com/servers/wls700/dtd/weblogic-ejb-jar.dtd".equals(dt.getSystemID())) {
			weblogicVersion = "wls70";
			return true;
		}
		if ("-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN".equals(dt.getPublicID())
				&& "http://www.bea.com/servers/wls600/dtd/weblogic-ejb-jar.dtd".equals(dt.getSystemID())) {
			weblogicVersion = "wls61";
			return true;
		}
		return false;
	}
	
	protected boolean validateCompatibility() {
		IProject project = getProject();
		if (weblogicVersion == null) {
			return false;
		}
		// The 7.0 runtime is tested first, so a project holding both runtimes accepts either
		// version.
		if (WeblogicEJBNature70.hasRuntime(project)) {
			// 70n can import 70 and 61
			return "wls70".equals(weblogicVersion) || "wls61".equals(weblogicVersion);
		} else if (WeblogicEJBNature61.hasRuntime(project)) {
			// 61n can import 61 only
			return "wls61".equals(weblogicVersion);
		} else {
			return false;
		}
	}
	
	protected void addWeblogicNature() throws CoreException {
		// Copied into a TreeSet so the caller's set is untouched and versions run in sorted order,
		// "wls61" before "wls70".
		Set allVersions = (additionalVersions == null) ? new TreeSet() : new TreeSet(additionalVersions);
		if (weblogicVersion != null) {
			allVersions.add(weblogicVersion);
		}
		SetWeblogicEjbNatureOperation operation = null;
		for (Iterator i = allVersions.iterator(); i.hasNext();) {
			String version = (String) i.next();
			// Example: additionalVersions {"wls61"} with weblogicVersion "wls70" gives
			// {"wls61","wls70"}, and "wls70" is skipped here, so only the 6.1 nature is set.
			if (additionalVersions != null && !additionalVersions.contains(version)) {
				continue;
			}
			if (version.equals("wls70")) {
				operation = new SetWeblogic70EjbNatureOperation(project);
				operation.setNature();
			} else if (version.equals("wls61")) {
				operation = new SetWeblogic61EjbNatureOperation(project);
				operation.setNature();
			} else {
				continue;
			}
		}
		// Validation properties are set once, by the last operation created, which is the highest
		// version in sort order.
		if (operation != null) {
			operation.setProjectValidationProperties();
			operation.setServerProjectValidationProperties();
		}
	}
	
	protected void postprocessArchive() {
		String version = getWeblogicVersion();
		if (version != null) {
			// get the source folder where the archive contents are stored
			IFolder sourceFolder = getSourceFolder();
			// copy weblogic descriptor to the versioned weblogic folder
			// use <version>/weblogic-ejb-jar.xml as the destination path
			IPath descriptorWorkspacePath = (new Path(version)).append("weblogic-ejb-jar.xml");
			IFile weblogicDescriptor = null;
			try {
				IFile descriptorFile = sourceFolder.getFile("META-INF/weblogic-ejb-jar.xml");
				weblogicDescriptor = (IFile) getProject().getFile(descriptorWorkspacePath);
				FileUtil.moveFile(descriptorFile, weblogicDescriptor, null);
			} catch (Exception e) {
				Log.trace("Unable to copy META-INF/weblogic-ejb-jar.xml", e);
			}
			// Non-null even when the move failed; reading a missing file then yields an empty
			// array, so the loop does nothing.
			if (weblogicDescriptor != null) {
				// get the list of rdbms descriptors
				String[] rdbmsDescriptors = WeblogicEjbJarUtil.getReferencedRdbmsDescriptors(weblogicDescriptor);
				for (int i = 0; i < rdbmsDescriptors.length; i++) {
					// calculate the workspace path for each
					// and get the path to the archive location
					IPath descriptorWorkspacePath2 = WeblogicEjbJarUtil.getWorkspacePath(rdbmsDescriptors[i], version);
					IPath descriptorArchivePath2 = WeblogicEjbJarUtil.getArchivePath(rdbmsDescriptors[i]);
					// move the referenced descriptor
					try {
						IFile descriptorFile2 = sourceFolder.getFile(descriptorArchivePath2);
						IFile wrkspDescriptorFile2 = (IFile) getProject().getFile(descriptorWorkspacePath2);
						FileUtil.moveFile(descriptorFile2, wrkspDescriptorFile2, null);
					} catch (Exception e2) {
						// Each failed move is logged and the loop goes on with the remaining
						// descriptors.
						Log.major("Unable to copy " + descriptorArchivePath2.toOSString(), e2);
					}
				}
			}
		}
	}
	
	protected IFolder getSourceFolder() {
		// The source folder comes from the project's EJB nature runtime, which is cast to
		// J2EENature.
		J2EENature nature = (J2EENature) EJBNatureRuntime.getRuntime(project);
		return nature.getSourceFolder();
	}
}
