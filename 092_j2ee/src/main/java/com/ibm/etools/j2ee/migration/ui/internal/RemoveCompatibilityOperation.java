/*
 * Strips legacy J2EE project metadata from one project. It removes natures picked by the project's
 * component type, a fixed set of builders, a beaninfo nature and several dot files. execute runs
 * remove inside the workspace operation and then reruns the classpath validator if it is enabled
 * for the project. remove wraps its steps in one catch, so an exception from any step logs the
 * error and skips every removal after it. Natures and files are removed only if present.
 */
package com.ibm.etools.j2ee.migration.ui.internal;

import com.ibm.etools.j2ee.migration.classpath.J2EEClasspathValidator;
import com.ibm.etools.j2ee.migration.ui.internal.plugin.MigrationUIPlugin;
import com.ibm.etools.j2ee.migration.validation.IBackwardMigrationConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.frameworks.internal.WTPProjectUtilities;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;

public class RemoveCompatibilityOperation extends WorkspaceModifyOperation implements IBackwardMigrationConstants {

	/**
	 * The project being cleaned; it is set once in the constructor.
	 */
	private IProject moduleProject;

	public RemoveCompatibilityOperation(IProject project) {
		moduleProject = project;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		remove(monitor);
		
		ValidatorManager manager = ValidatorManager.getManager();
		// The validator is looked up by its class name as the id and runs only when enabled for
		// this project, after all removals are done.
		if (manager.isEnabled(moduleProject, "com.ibm.etools.j2ee.migration.classpath.J2EEClasspathValidator" )){
			J2EEClasspathValidator.runValidator(moduleProject, true);
		}
		
	}
	

	protected void remove(IProgressMonitor monitor) {
		// The component type id picks the branch below. A project matching none of the five ids
		// gets only the common removals that follow.
		String compId = JavaEEProjectUtilities.getJ2EEProjectType(moduleProject);
		try {
			IFile projectFile = moduleProject.getFile(".project");  //$NON-NLS-1$
			// Refreshes .project when it is out of sync with disk, so the description reads and
			// writes below work from the file's current content.
			if (!projectFile.isSynchronized(IFile.DEPTH_ZERO)) {
				projectFile.refreshLocal(IFile.DEPTH_ZERO, new NullProgressMonitor());
			}

			if (compId.equals("jst.ear")) { //$NON-NLS-1$
				removeNatureIfExists("com.ibm.wtp.j2ee.EARNature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.etools.j2ee.EAR13Nature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.etools.j2ee.EARNature"); //$NON-NLS-1$
				removeDotFileIfExists("META-INF/.modulemaps"); //$NON-NLS-1$
			} else if (compId.equals("jst.appclient")) { //$NON-NLS-1$
				removeNatureIfExists("com.ibm.wtp.j2ee.ApplicationClientNature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.etools.j2ee.ApplicationClient_J2EE13_Nature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.etools.j2ee.ApplicationClientNature"); //$NON-NLS-1$
			} else if (compId.equals("jst.ejb")) { //$NON-NLS-1$
				removeNatureIfExists("com.ibm.wtp.ejb.EJBNature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.etools.j2ee.EJB2_0Nature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.etools.j2ee.EJBNature"); //$NON-NLS-1$
			} else if (compId.equals("jst.web")) { //$NON-NLS-1$
				removeNatureIfExists("com.ibm.wtp.web.WebNature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.etools.j2ee.WebNature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.wtp.web.StaticWebNature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.etools.j2ee.StaticWebNature"); //$NON-NLS-1$
				removeDotFileIfExists(".websettings"); //$NON-NLS-1$
			} else if (compId.equals("jst.connector")) { //$NON-NLS-1$
				removeNatureIfExists("com.ibm.wtp.jca.ConnectorNature"); //$NON-NLS-1$
				removeNatureIfExists("com.ibm.etools.j2ee.ConnectorNature"); //$NON-NLS-1$
			}

			// These removals apply to every project, after the type-specific ones.
			removeCommonBuildersIfExists();
			removeNatureIfExists("com.ibm.etools.beaninfo.BeaninfoNature"); //$NON-NLS-1$
			removeDotFileIfExists(".j2ee"); //$NON-NLS-1$
			removeDotFileIfExists(".compatibility"); //$NON-NLS-1$
			removeDotFileIfExists(".runtime"); //$NON-NLS-1$
		} catch (Exception e) {
			MigrationUIPlugin.logError(e);
		}
	}

	/**
	 * Reads the project description fresh on each call, so natures removed by earlier calls are
	 * not seen again.
	 */
	private void removeNatureIfExists(String natureId) throws CoreException {
		if (moduleProject.getDescription().hasNature(natureId)) {
			WTPProjectUtilities.removeNatureFromProject(moduleProject, natureId); 
		}
	}

	/**
	 * The name is a path relative to the project root, such as META-INF/.modulemaps. An
	 * out-of-sync file is refreshed first, and delete with force set removes it even if it differs
	 * from the file system.
	 */
	protected void removeDotFileIfExists(String dotFileName) throws CoreException {
		IFile dotFile = moduleProject.getFile(dotFileName);
		if (dotFile.exists()) {
			if (!dotFile.isSynchronized(IFile.DEPTH_ZERO)) {
				dotFile.refreshLocal(IFile.DEPTH_ZERO, new NullProgressMonitor());
			}
			dotFile.delete(true, new NullProgressMonitor());
		}
	}

	/**
	 * Builder ids removed from every project regardless of type. Adding an id to this list is
	 * enough to have it stripped.
	 */
	protected void removeCommonBuildersIfExists() {
		List<String> builderNames = new ArrayList<String>();
		builderNames.add("com.ibm.etools.common.migration.MigrationBuilder"); //$NON-NLS-1$
		builderNames.add("com.ibm.wtp.migration.MigrationBuilder"); //$NON-NLS-1$
		builderNames.add("com.ibm.etools.validation.validationbuilder"); //$NON-NLS-1$
		builderNames.add("com.ibm.sse.model.structuredbuilder"); //$NON-NLS-1$
		builderNames.add("com.ibm.wtp.j2ee.LibCopyBuilder"); //$NON-NLS-1$
		builderNames.add("com.ibm.etools.j2ee.LibCopyBuilder"); //$NON-NLS-1$
		builderNames.add("com.ibm.etools.ctc.serviceprojectbuilder"); //$NON-NLS-1$
		builderNames.add("org.eclipse.wst.common.modulecore.ComponentStructuralBuilder"); //$NON-NLS-1$
		builderNames.add("org.eclipse.wst.common.modulecore.ComponentStructuralBuilderDependencyResolver"); //$NON-NLS-1$
		builderNames.add("org.eclipse.wst.common.modulecore.DependencyGraphBuilder"); //$NON-NLS-1$
		builderNames.add("com.ibm.etools.j2ee.ui.LibDirBuilder"); //$NON-NLS-1$
		builderNames.add("com.ibm.etools.webtools.additions.linksbuilder"); //$NON-NLS-1$
		builderNames.add("com.ibm.etools.webtools.additions.jspcompilationbuilder"); //$NON-NLS-1$

		removeBuildersIfExists(builderNames);
	}

	/**
	 * Rebuilds the build spec, keeping in their original order all commands whose builder name is
	 * not in builderNames. For example, a spec of org.eclipse.jdt.core.javabuilder,
	 * com.ibm.wtp.j2ee.LibCopyBuilder and com.ibm.etools.validation.validationbuilder leaves only
	 * the first. The description is written back even when nothing was dropped. A CoreException is
	 * logged rather than thrown, so remove goes on to its remaining steps.
	 */
	protected void removeBuildersIfExists(List builderNames) {
		try {
			IFile projectFile = moduleProject.getFile(".project"); 
			if (!projectFile.isSynchronized(IFile.DEPTH_ZERO)) {
				projectFile.refreshLocal(IFile.DEPTH_ZERO, new NullProgressMonitor());
			}

			IProjectDescription description = moduleProject.getDescription();
			ICommand[] builders = description.getBuildSpec();

			// only retain builders not being removed
			int n = builders.length;
			List<ICommand> newBuilderList = new ArrayList<ICommand>();
			for (int i = 0; i < n; i++) {
				// Matching uses String equality through contains, so only exact builder ids are
				// dropped.
				if (!builderNames.contains(builders[i].getBuilderName())) {
					newBuilderList.add(builders[i]);
				}
			}

			// convert the list into an array
			n = newBuilderList.size();
			ICommand[] newBuilders = new ICommand[n];
			for (int i = 0; i < n; i++) {
				newBuilders[i] = newBuilderList.get(i);
			}

			description.setBuildSpec(newBuilders);
			// Writing the description back saves the trimmed build spec into the project's
			// .project file.
			moduleProject.setDescription(description, new NullProgressMonitor());
		} catch (CoreException e) {
			MigrationUIPlugin.logError(e);
		}
	}
}
