/*
 * Imports an EAR into a workspace project after deciding which Weblogic version it targets, then
 * moves the Weblogic application descriptor into a folder named for that version. execute first
 * calls validateArchive, which parses META-INF/weblogic-application.xml with external DTDs and
 * entities turned off. When shouldDetermineWeblogicVersion is set, it checks the descriptor's
 * doctype and otherwise probes the nested EJB JARs and WARs. If validation passes, the inherited
 * import runs, importEARProject saves the EAR through WeblogicEarProjectSaveStrategyImpl carrying
 * the version and additional versions, and postprocessArchive relocates the descriptor. The
 * setters must therefore be called before execute.
 */
package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.archive.ear.operations.EARImportOperation;
import com.ibm.etools.archive.exception.OpenFailureException;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.etools.commonarchive.EJBJarFile;
import com.ibm.etools.commonarchive.WARFile;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.weblogic.ear.internal.Log;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarImportOperation;
import com.ibm.etools.weblogic.util.FileUtil;
import com.ibm.etools.weblogic.web.archive.WeblogicWarImportOperation;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class WeblogicEarImportOperation extends EARImportOperation implements
		IWeblogicEarConstants {
	/** DTD loading constant. */
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd"; // $NON-NLS-1$

	/** Weblogic version. */
	protected String weblogicVersion;

	/** Additional Weblogic version. */
	protected Set additionalVersions;

	/** Option indicating necessity to determine Weblogic version. */
	protected boolean shouldDetermineWeblogicVersion;

	/** Option indicating whether nature should be set on the fly. */
	protected boolean shouldSetNatureOnTheFly;

	/**
	 * @param project
	 * @param earFile
	 */
	public WeblogicEarImportOperation(IProject project, EARFile earFile) {
		super(project, earFile);
	}

	/**
	 * @param project
	 * @param earArchiveName
	 */
	public WeblogicEarImportOperation(IProject project, String earArchiveName) {
		super(project, earArchiveName);
	}

	/**
	 * @param shouldDetermineWeblogicVersion
	 */
	public void setShouldDetermineWeblogicVersion(
			boolean shouldDetermineWeblogicVersion) {
		this.shouldDetermineWeblogicVersion = shouldDetermineWeblogicVersion;
	}

	/**
	 * @param shouldSetNatureOnTheFly
	 */
	public void setShouldSetNatureOnTheFly(boolean shouldSetNatureOnTheFly) {
		this.shouldSetNatureOnTheFly = shouldSetNatureOnTheFly;
	}

	/**
	 * @return Returns the Weblogic version, or "wls70" if none is set.
	 */
	public String getWeblogicVersion() {
		// Null or empty falls back to "wls70", so callers always receive a non-null version.
		if (weblogicVersion == null || weblogicVersion.equals("")) //$NON-NLS-1$ 
			return "wls70"; //$NON-NLS-1$
		return weblogicVersion;
	}

	/**
	 * @param version
	 */
	public void setWeblogicVersion(String version) {
		weblogicVersion = version;
	}

	/**
	 * @param versions
	 */
	public void setAdditionalWeblogicVersion(Set versions) {
		additionalVersions = versions;
	}

	public boolean validateArchive() throws OpenFailureException {
		// The EAR must be loaded before its entries can be queried.
		initEARFileIfNecessary();
		Document doc = null;
		if (earFile.containsFile("META-INF/weblogic-application.xml")) { //$NON-NLS-1$
			InputStream input = null;
			try {
				input = earFile.getInputStream("META-INF/weblogic-application.xml"); //$NON-NLS-1$
				SAXBuilder builder = new SAXBuilder();
				// Turning off external DTD loading and external entities, with validation also
				// off, lets the descriptor parse without fetching any file from outside the
				// archive.
				builder.setFeature(LOAD_EXTERNAL_DTD, false);
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
				builder.setValidation(false);
				doc = builder.build(input);
			}
			catch (Exception e) {
				// A parse failure is only logged; doc stays null, which sends version detection on
				// to the nested archives.
				Log.minor("Unable to retrieve the descriptor.", e); //$NON-NLS-1$
			}
			finally {
				FileUtil.safeClose(input);
			}
		}
		// With detection off the archive always validates and the version stays whatever the
		// setter left.
		if (shouldDetermineWeblogicVersion) {
			return determineWeblogicVersion(doc);
		}
		return true;
	}

	/** 
	 * Validates the archive, runs the import and postprocesses the result.
	 */
	protected void execute(IProgressMonitor progressMonitor)
			throws CoreException, InvocationTargetException,
			InterruptedException {
		try {
			Log.trace("Started importing..."); //$NON-NLS-1$
			// A false result skips both the import and postprocessing without raising an error.
			if (validateArchive()) {
				super.execute(progressMonitor);
				postprocessArchive();
			}
		}
		catch (OpenFailureException e) {
			Log.major("Unable to execute the import command.", e); //$NON-NLS-1$
			// Open failures are rewrapped so callers see the same exception type as other import
			// failures.
			throw new InvocationTargetException(e);
		}
	}

	/**
	 * Saves the EAR file into the project using the Weblogic save strategy.
	 */
	protected void importEARProject() throws InvocationTargetException {
		try {
			initEARFileIfNecessary();
			initNamesIfNecessary();
			// Names and manifest classpaths are prepared before the strategy saves any module.
			updateManifestClasspaths();
			WeblogicEarProjectSaveStrategyImpl strategy = new WeblogicEarProjectSaveStrategyImpl(
					project, this, shouldSetNatureOnTheFly);
			strategy.setIncludeProjectMetaFiles(includeProjectMetaFiles);
			if (saveFilter != null)
				earFile.setSaveFilter(saveFilter);
			// The handler is linked back to this strategy so it can act on the EAR save in
			// progress.
			if (getOverwriteHandler() != null) {
				strategy.setOverwriteHandler(overwriteHandler);
				strategy.getOverwriteHandler().setEarSaveStrategy(strategy);
			}
			// Goes through the getter so an unset version reaches the strategy as "wls70".
			strategy.setWeblogicVersion(getWeblogicVersion());
			strategy.setAdditionalWeblogicVersion(additionalVersions);
			strategy.setMonitor(monitor);
			earFile.save(strategy);
			if (includeProjectMetaFiles) {
				makeMetaFilesConsistent();
			}
		}
		catch (Exception e) {
			Log.minor("Unable to import EAR file.", e); //$NON-NLS-1$
			throw new InvocationTargetException(e);
		}
		finally {
			// Closing the EAR and finishing the monitor happen whether or not the save succeeded.
			if (earFile != null) {
				earFile.close();
			}
			if (monitor != null) {
				monitor.done();
			}
		}
	}

	/**
	 * Determines Weblogic version.
	 * 
	 * @return boolean
	 */
	protected boolean determineWeblogicVersion(Document doc) {
		Log.trace("Checking for weblogic-application.xml..."); //$NON-NLS-1$
		if (doc != null) {
			DocType docType = doc.getDocType();
			// Both the public ID and the system ID must match the WebLogic 7.0 application DTD
			// exactly; a match sets "wls70" and skips the nested-archive probe.
			if (docType != null
					&& "-//BEA Systems, Inc.//DTD WebLogic Application 7.0.0//EN".equals(docType.getPublicID()) //$NON-NLS-1$
					&& "http://www.bea.com/servers/wls700/dtd/weblogic-application_1_0.dtd".equals(docType.getSystemID())) { //$NON-NLS-1$
				weblogicVersion = "wls70"; //$NON-NLS-1$
				return true;
			}
		}
		return determineWeblogicVersionInNestedArchive();
	}

	/**
	 * Determines Weblogic version by validating nested archives.
	 * 
	 * @return boolean
	 */
	protected boolean determineWeblogicVersionInNestedArchive() {
		// EJB JARs are checked before WARs, and the first nested archive with a Weblogic
		// descriptor that validates supplies the version.
		List ejbJarFiles = earFile.getEJBJarFiles();
		for (int i = 0; i < ejbJarFiles.size(); i++) {
			EJBJarFile ejb = (EJBJarFile)ejbJarFiles.get(i);
			Log.trace("Checking for nested EJB JAR... " + ejb.getURI()); //$NON-NLS-1$
			WeblogicEjbJarImportOperation operation = new WeblogicEjbJarImportOperation(
					project, ejb);
			if (operation.containsWeblogicDescriptor()) {
				// The nested operation does its own version detection, and its result is copied
				// here.
				operation.setShouldDetermineWeblogicVersion(true);
				try {
					if (operation.validateArchive()) {
						weblogicVersion = operation.getWeblogicVersion();
						return true;
					}
				}
				catch (OpenFailureException e) {
					// An archive that cannot be opened is skipped and the search moves on to the
					// next one.
					Log.trace("Skipped nested archive " + ejb.getURI(), e); //$NON-NLS-1$
				}
			}
		}
		List warFiles = earFile.getWARFiles();
		for (int i = 0; i < warFiles.size(); i++) {
			WARFile war = (WARFile)warFiles.get(i);
			Log.trace("Checking for nested WAR... " + war.getURI()); //$NON-NLS-1$
			WeblogicWarImportOperation operation = new WeblogicWarImportOperation(
					project, war);
			if (operation.containsWeblogicDescriptor()) {
				operation.setShouldDetermineWeblogicVersion(true);
				try {
					if (operation.validateArchive()) {
						weblogicVersion = operation.getWeblogicVersion();
						return true;
					}
				}
				catch (OpenFailureException e) {
					Log.trace("Skipped nested archive " + war.getURI(), e); //$NON-NLS-1$
				}
			}
		}
		// No archive settled the version, so validation fails and execute skips the import.
		return false;
	}

	/**
	 * Postprocesses imported archive.
	 */
	protected void postprocessArchive() {
		String version = getWeblogicVersion();
		if (version != null) {
			EARNatureRuntime runtime = (EARNatureRuntime)EARNatureRuntime
					.getRuntime(project);
			// Without a META folder from the EAR nature runtime there is nothing to move.
			IFolder meta = runtime.getMetaFolder();
			if (meta != null) {
				// The target is relative to the project root, so with version "wls70" the
				// descriptor moves from the META folder to wls70/weblogic-application.xml.
				IPath newLocation = new Path(version)
						.append("weblogic-application.xml"); //$NON-NLS-1$ // <version>/weblogic-application.xml
				try {
					FileUtil.moveFile(
							meta.getFile("weblogic-application.xml"), //$NON-NLS-1$
							((IContainer)project).getFile(newLocation), null);
				}
				catch (Exception e) {
					// A failed move is logged only, leaving the completed import in place.
					Log
							.major(
									"Unable to copy META-INF/weblogic-application.xml", e); //$NON-NLS-1$
				}
			}
		}
	}
}
