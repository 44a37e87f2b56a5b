/*
 * Enables Tern for a project. addTernSupport gets or creates the Tern project, and updateProject
 * asks each contributed approver whether it accepts the project. For each approver that does,
 * updateProjectWithModules looks up its module names in the default repository and adds those it
 * finds. The Tern project is saved in a finally block whether or not the update succeeded.
 * Failures reach the caller as a CoreException whose status names the project.
 */
package com.ibm.etools.tern.internal.core.support;

import com.ibm.etools.tern.core.modules.IModuleApprover;
import com.ibm.etools.tern.internal.core.Activator;
import com.ibm.etools.tern.internal.core.Trace;
import com.ibm.etools.tern.internal.core.messages.Messages;
import com.ibm.etools.tern.internal.core.modules.ModuleApproverWrapper;
import com.ibm.etools.tern.internal.core.modules.TernModulesActivatorReader;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

import tern.TernException;
import tern.eclipse.ide.core.IIDETernProject;
import tern.eclipse.ide.core.IIDETernRepository;
import tern.eclipse.ide.core.ITernRepositoryManager;
import tern.eclipse.ide.core.TernCorePlugin;
import tern.metadata.TernModuleMetadata;
import tern.server.ITernModule;
import tern.server.ModuleType;
import tern.utils.TernModuleHelper;

public class TernSupportEnabler {

	public static void addTernSupport(final IProject project)
			throws CoreException {
		// A null project is ignored without error.
		if (project == null) {
			return;
		}

		IIDETernProject ternProject = null;
		try {
			// creates the project definition if it does not exist yet
			ternProject = TernCorePlugin.getTernProject(project, true);
		} catch (CoreException e) {
			if (Trace.ERROR) {
				Activator.getTrace().trace(Activator.PLUGIN_ID,
						e.getMessage(), e);
			}
			// A creation failure is traced and then rethrown unchanged.
			throw e;
		}

		// With no Tern project there is nothing to update or save.
		if (ternProject == null) {
			return;
		}

		try {

			updateProject(ternProject);

		} catch (TernException e) {

			if (Trace.ERROR) {
				Activator.getTrace().trace(Activator.PLUGIN_ID,
						e.getMessage(), e);
			}

			String msg = NLS.bind(Messages.CANT_UPDATE_MODULES_IN_PROJECT,
					project.getName());
			Status status = new Status(IStatus.ERROR, Activator.PLUGIN_ID, msg,
					e);

			throw new CoreException(status);

		} finally {

			// This runs after success and after a TernException alike. If saving then fails, its
			// CoreException replaces any exception already being thrown by the update.
			try {
				ternProject.save();
			} catch (IOException e) {

				if (Trace.ERROR) {
					Activator.getTrace().trace(Activator.PLUGIN_ID,
							e.getMessage(), e);
				}

				String msg = NLS.bind(Messages.COULDNT_STORE_TERN_FILE,
						project.getName());

				Status status = new Status(IStatus.ERROR, Activator.PLUGIN_ID,
						msg, e);

				throw new CoreException(status);

			}
		}
	}

	private static void updateProject(final IIDETernProject ternProject) throws TernException {

		List<ModuleApproverWrapper> moduleApprovers = TernModulesActivatorReader
				.getModuleApprovers();

		for (ModuleApproverWrapper wrapper : moduleApprovers) {

			// A fresh approver instance is created for each wrapper on every call.
			IModuleApprover approver = wrapper.getApprover();
			if (approver == null) {
				// the contributed approver could not be created
				continue;
			}
			IProject project = ternProject.getProject();
			boolean approved = approver.approves(project);

			// Approvers are independent: several may approve the same project, and their modules
			// are added in registry order.
			if (approved) {

				String[] moduleNames = approver.getModuleNames();
				updateProjectWithModules(moduleNames, ternProject);
			}

		}

	}

	/**
	 * Adds the specified Tern modules to the list of tern modules for the
	 * assigned ternProject
	 * 
	 * @param modulesToAdd
	 *            the list of tern modules that should be added to the tern
	 *            project, if found in the server
	 * @param ternProject
	 *            the Tern project that should have the modules added
	 * @throws TernException 
	 */
	private static void updateProjectWithModules(final String[] modulesToAdd,
			final IIDETernProject ternProject) throws TernException {

		ITernRepositoryManager repoManager = TernCorePlugin
				.getTernRepositoryManager();
		IIDETernRepository defaultRepository = repoManager
				.getDefaultRepository();

		ITernModule[] modules = null;
		modules = defaultRepository.getModules();
		// If the repository returns no module array, nothing is added for this approver.
		if (modules == null) {
			return;
		}

		Comparator<ITernModule> comparator = new Comparator<ITernModule>() {

			@Override
			public int compare(ITernModule first, ITernModule second) {
				return first.getName().compareTo(second.getName());
			}

		};

		// Sorting by name with the same comparator is what makes the binary search below valid.
		// For example, modules [jshint, browser] sort to [browser, jshint], and a search for
		// "jshint" returns index 1.
		Arrays.sort(modules, comparator);

		for (String pluginName : modulesToAdd) {

			// A name-only placeholder serves as the search key, because the comparator reads only
			// getName.
			NameComparisonOnlyModule dummyModule = new NameComparisonOnlyModule(
					pluginName);
			int indexFound = Arrays.binarySearch(modules, dummyModule,
					comparator);
			// A negative index means the name is not in the repository, and that name is skipped
			// silently.
			if (indexFound >= 0) {
				ITernModule module = modules[indexFound];
				TernModuleHelper.update(module, ternProject);
			}

		}

	}
	
	/**
	 * Dummy modules to be used for binary search purposes
	 *
	 */
	private static class NameComparisonOnlyModule implements ITernModule {

		private String name;
		
		public NameComparisonOnlyModule(String name) {
			this.name = name;
		}
		
		@Override
		public String getName() {
			return name;
		}

		/**
		 * The remaining getters return null; only getName is read during the search.
		 */
		@Override
		public String getType() {
			return null;
		}

		@Override
		public String getVersion() {
			return null;
		}

		@Override
		public TernModuleMetadata getMetadata() {
			return null;
		}

		@Override
		public ModuleType getModuleType() {
			return null;
		}

		@Override
		public String getOrigin() {
			return null;
		}
		
	}
}
