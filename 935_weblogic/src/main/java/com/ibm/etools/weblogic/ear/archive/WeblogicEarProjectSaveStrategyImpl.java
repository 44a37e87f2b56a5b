/*
 * Saves each nested EJB JAR and WAR of an EAR into its own newly created workspace project and
 * passes the Weblogic version settings on to the per-module Weblogic import operations. The EAR
 * import operation builds this strategy and sets the version and additional versions before
 * saving. saveEJBJarFile and saveWARFile override the base strategy's per-module saves. Both write
 * the inherited nestedProject and createdProjectsMap fields and end by registering the
 * archive-to-project mapping on the owning import operation.
 */
package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.archive.ear.operations.EARImportOperation;
import com.ibm.etools.archive.ear.operations.EARProjectSaveStrategyImpl;
import com.ibm.etools.archive.ear.operations.ImportOption;
import com.ibm.etools.archive.exception.SaveFailureException;
import com.ibm.etools.archive.util.ArchiveUtil;
import com.ibm.etools.commonarchive.EJBJarFile;
import com.ibm.etools.commonarchive.WARFile;
import com.ibm.etools.ejb.ejbproject.EJBProjectCreationOperation;
import com.ibm.etools.ejb.ejbproject.EJBProjectInfo;
import com.ibm.etools.emf.workbench.SaveFailedException;
import com.ibm.etools.j2ee.j2eeproject.J2EEJavaProjectInfo;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarImportOperation;
import com.ibm.etools.weblogic.web.archive.WeblogicWarImportOperation;
import com.ibm.iwt.webproject.J2EEWebProjectCreationOperation;
import com.ibm.iwt.webproject.WebProjectInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public class WeblogicEarProjectSaveStrategyImpl extends EARProjectSaveStrategyImpl {
	/** Weblogic version. */
	protected String weblogicVersion;

	/** Additional Weblogic version. */
	protected Set additionalVersions;

	/** Option indicating whether nature should be set on the fly. */
	protected boolean shouldSetNatureOnTheFly;

	/**
	 * WeblogicEarProjectSaveStrategyImpl constructor.
	 * 
	 * @param project
	 * @param importOperation
	 * @param shouldSetNatureOnTheFly
	 */
	public WeblogicEarProjectSaveStrategyImpl(IProject project,
			EARImportOperation importOperation, boolean shouldSetNatureOnTheFly) {
		super(project, importOperation);
		// Stored only to be handed to the nested EJB and WAR import operations.
		this.shouldSetNatureOnTheFly = shouldSetNatureOnTheFly;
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

	/**
	 * Creates an EJB project for the nested EJB JAR and imports it with the
	 * Weblogic import operation.
	 */
	protected void saveEJBJarFile(EJBJarFile ejbJarFile)
			throws SaveFailureException {
		// The per-archive import option decides whether the module is imported as a binary project
		// or as source.
		ImportOption option = getImportConfiguration().getImportOption(
				ejbJarFile);
		boolean binary = getImportConfiguration().isBinary(option);
		EJBProjectInfo newInfo = (EJBProjectInfo)option.getProjectInfo();
		// The EJB 2.0 flag follows the J2EE 1.3 check of the JAR, so a 1.2-level JAR yields a
		// non-2.0 project.
		newInfo.setEJB20(ArchiveUtil.isJ2EE13FastCheck(ejbJarFile));
		// When projects are made for EJB modules only, default classpath setup is turned off and
		// Java source is added to the classpath entries instead.
		if (importOperation.shouldCreateProjectsForEJBModulesOnly()) {
			((J2EEJavaProjectInfo)newInfo)
					.setShouldInitializeDefaultClasspath(false);
			((J2EEJavaProjectInfo)newInfo).addJavaSourceToClasspathEntries();
		}
		nestedProject = EJBProjectCreationOperation.createEJBProject(newInfo,
				binary, false);

		// Keyed by archive URI so the created project can be looked up per module later.
		createdProjectsMap.put(ejbJarFile.getURI(), nestedProject);
		if (binary) {
			// Binary EJB modules skip the Weblogic import operation, so the version settings are
			// not used in this branch.
			saveBinaryProject(nestedProject, ejbJarFile);
			removeValidationBuilderID(nestedProject,
					"com.ibm.etools.validation.validationbuilder"); //$NON-NLS-1$
		}
		else {
			WeblogicEjbJarImportOperation op = new WeblogicEjbJarImportOperation(
					nestedProject, ejbJarFile);
			op.setIncludeProjectMetaFiles(includeProjectMetaFiles);
			op.setShouldSetNatureOnTheFly(shouldSetNatureOnTheFly);
			op.setShouldValidateCompatibility(false);
			// Detection is off because the version comes from the EAR-level setting passed in on
			// the next lines.
			op.setShouldDetermineWeblogicVersion(false);
			op.setWeblogicVersion(weblogicVersion);
			op.setAdditionalWeblogicVersion(additionalVersions);
			executeOperation(op, ejbJarFile);
		}
		// Mapping happens in both branches; post-import processing below runs only for source
		// imports.
		importOperation.mapArchiveToProject(ejbJarFile, nestedProject);
		if (!binary) {
			executePostImport(nestedProject);
		}
	}

	/**
	 * Creates a web project for the nested WAR and imports it with the
	 * Weblogic import operation.
	 */
	protected void saveWARFile(WARFile warFile) throws SaveFailureException {
		ImportOption option = getImportConfiguration().getImportOption(warFile);
		boolean binary = getImportConfiguration().isBinary(option);
		// The cast goes through Object, which Java requires when the declared return type cannot
		// be cast directly to WebProjectInfo.
		WebProjectInfo newInfo = (WebProjectInfo)(Object)option.getProjectInfo();

		// Only WARs that fail the J2EE 1.3 check get JSP 1.1 and Servlet 2.2; 1.3 WARs keep the
		// levels already in the project info.
		boolean notJ2EE13 = !ArchiveUtil.isJ2EE13FastCheck(warFile);
		if (notJ2EE13) {
			newInfo.setJSPLevel("JSP 1.1"); //$NON-NLS-1$
			newInfo.setServletLevel("Servlet 2.2"); //$NON-NLS-1$
		}

		nestedProject = J2EEWebProjectCreationOperation.createWebProject(
				newInfo, binary, false);
		createdProjectsMap.put(warFile.getURI(), nestedProject);
		// Unlike the EJB path, the Weblogic WAR operation runs for binary and source imports
		// alike, told which one by setIsBinary.
		WeblogicWarImportOperation op = new WeblogicWarImportOperation(
				nestedProject, warFile);
		op.setIncludeProjectMetaFiles(includeProjectMetaFiles);
		op.setIsBinary(binary);
		op.setShouldMakeProjects(getImportConfiguration().shouldMakeProjects());
		op.setNestedWAR(true);
		op.setOverwriteHandler(getOverwriteHandler());
		op.setShouldSetNatureOnTheFly(shouldSetNatureOnTheFly);
		op.setShouldValidateCompatibility(false);
		op.setShouldDetermineWeblogicVersion(false);
		op.setWeblogicVersion(weblogicVersion);
		op.setAdditionalWeblogicVersion(additionalVersions);

		try {
			op.run(subMonitor());
		}
		catch (InvocationTargetException e) {
			// An import failure becomes a save failure tagged with the WAR's URI; an interruption
			// is swallowed, so builder removal and mapping still run.
			throw new SaveFailedException(warFile.getURI(), e);
		}
		catch (InterruptedException e) {
			// don't care
		}
		// Binary web projects lose both the validation builder and the links builder.
		if (binary) {
			removeValidationBuilderID(nestedProject,
					"com.ibm.etools.validation.validationbuilder"); //$NON-NLS-1$
			removeValidationBuilderID(nestedProject,
					"com.ibm.etools.webtools.additions.linksbuilder"); //$NON-NLS-1$
		}
		importOperation.mapArchiveToProject(warFile, nestedProject);
	}
}
