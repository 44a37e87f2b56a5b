package com.ibm.etools.sca.internal.server.websphere.core.publish;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.model.SCAModelResolver;
import com.ibm.etools.sca.internal.server.core.module.contribution.ContributionModule;
import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfoFactory;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.BLAStatusCommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.IBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.NullBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.StartBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.StopBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.publish.command.IPublish;
import com.ibm.etools.sca.internal.server.websphere.core.publish.command.PublishExecutor;
import com.ibm.etools.sca.internal.server.websphere.core.publish.command.PublishFactory;
import com.ibm.ws.ast.st.core.model.IGenericModuleServer;
import com.ibm.ws.ast.st.core.model.IGenericModuleSupport;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.IServer;

/**
 * Publisher for SCA contributions on WebSphere servers, implementing the generic
 * module support interface provided by the WebSphere Tools.
 *
 */
public class SCAPublisher implements IGenericModuleSupport {

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#canControlModule(com.ibm.ws.ast.st.core.model.IGenericModuleServer, org.eclipse.wst.server.core.IModule[])
	 */
	public boolean canControlModule(IGenericModuleServer server,
			IModule[] modules) {

		// Any non-empty module array is accepted; the server is not examined.
		if (modules != null && modules.length>0) {
			return true;
		}
		return false;

	}

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#canModifyModules(com.ibm.ws.ast.st.core.model.IGenericModuleServer, org.eclipse.wst.server.core.IModule)
	 */
	public IStatus canModifyModules(IGenericModuleServer server, IModule module) {

		if (module != null) {
			// Any non-null module is reported as modifiable.
			return new Status(IStatus.OK, "com.ibm.etools.sca.server.websphere.core", Messages.PUBLISHING_SUCCESS_INFO);
		}

		return new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core", Messages.PUBLISHING_FAILED_ERROR);

	}

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#getDebugSourceContainers(java.util.List)
	 */
	public List<ISourceContainer> getDebugSourceContainers(List<IModule> startModList) {
		return null;
	}

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#getJavaSourceProjects(java.util.List)
	 */
	public List<IJavaProject> getJavaSourceProjects(List<IModule> startModList) {

		List<IJavaProject> javaProjects = new ArrayList<IJavaProject>();
		if (startModList == null) {
			return javaProjects;
		}

		// Iterate over supplied list of modules, and determine which projects
		// are referenced by the SCA Contributions.
		for (IModule startModule : startModList) {

			if (startModule == null) {
				continue;
			}

			// Only contribution modules are adapted to a ContributionModule
			IModuleType moduleType = startModule.getModuleType();
			// Only modules of the contribution type are adapted; others add no projects.
			if ("etools.sca.contribution".equals(moduleType.getId())) {
				ContributionModule contributionModule =
					(ContributionModule) startModule.loadAdapter(ContributionModule.class, null);

				// Retrieve referenced projects and add to the list if valid
				List<IJavaProject> referencedProjects =
					getJavaProjectsFromContribution(contributionModule);
				javaProjects.addAll(referencedProjects);
			}

		}

		return javaProjects;

	}

	/**
	 * Checks if projects referenced by the given contribution are Java projects,
	 * and returns a list.
	 */
	private List<IJavaProject> getJavaProjectsFromContribution(ContributionModule contributionModule) {

		List<IJavaProject> javaProjects = new ArrayList<IJavaProject>();
		if (contributionModule == null) {
			return javaProjects;
		}

		// Each referenced project is checked on its own; a failure on one is traced and the rest
		// are still examined.
		IProject[] referencedProjects = contributionModule.getReferencedProjects();
		for (IProject referencedProject : referencedProjects) {

			try {

				if (referencedProject != null &&
					referencedProject.hasNature("org.eclipse.jdt.core.javanature")) {
					IJavaProject javaRefProject = (IJavaProject)
						referencedProject.getNature("org.eclipse.jdt.core.javanature");

					// Keeps the list free of duplicates within one contribution; duplicates across
					// contributions are not removed by the caller.
					if (!javaProjects.contains(javaRefProject)) {
						javaProjects.add(javaRefProject);
					}

				}

			}
			catch (Exception exc) {

				if (Trace.PUBLISH_KIND) {
					Activator.getTrace().trace(null,
							"Error while determing the Java nature in project " + referencedProject, exc);
				}

			}

		}

		return javaProjects;

	}

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#getModuleState(com.ibm.ws.ast.st.core.model.IGenericModuleServer, org.eclipse.wst.server.core.IModule[])
	 */
	public int getModuleState(IGenericModuleServer server, IModule[] modules) {

		int moduleServerState = IServer.STATE_UNKNOWN;

		// Only the first module of the path identifies the BLA; a null or empty array fails here
		// before the try, and a status of unknown is returned when the status command fails.
		BLAInfo blaInfo = BLAInfoFactory.configureBLAInfo(modules[0]);
		try {

			// Get the status of the BLA from the server
			IBLACommand statusCommand = new BLAStatusCommand(server.getServer(), blaInfo);
			// The executor takes a pair of commands; the null command fills the second slot so
			// only the status query runs.
			IBLACommand nullCommand = new NullBLACommand();
			PublishExecutor publishExecutor = new PublishExecutor();
			publishExecutor.setCommands(statusCommand, nullCommand);
			IStatus commandStatus = publishExecutor.execute();

			// Only an OK status reaches the switch, so its severity is normally OK and the state
			// stays unknown; the INFO and WARNING cases apply only if the executor returns a
			// status whose isOK() holds with that severity.
			if (commandStatus.isOK()) {

				int statusSeverity = commandStatus.getSeverity();
				switch (statusSeverity) {

				case IStatus.INFO:

					moduleServerState = IServer.STATE_STARTED;
					break;

				case IStatus.WARNING:

					moduleServerState = IServer.STATE_STOPPED;
					break;

				case IStatus.ERROR:

					moduleServerState = IServer.STATE_UNKNOWN;
					break;

				default:

					moduleServerState = IServer.STATE_UNKNOWN;
					break;

				}

			}

		}
		catch (CoreException ce) {
			if (Trace.PUBLISH_KIND) {
				Activator.getTrace().trace(null, "Error while determing BLA status for BLA " +
						blaInfo.getName(), ce);
			}
		}

		return moduleServerState;

	}

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#getRootModules(com.ibm.ws.ast.st.core.model.IGenericModuleServer, org.eclipse.wst.server.core.IModule)
	 */
	public IModule[] getRootModules(IGenericModuleServer server, IModule module)
		throws CoreException {

		if (module == null) {
			return new IModule[0];
		}

		IProject project = module.getProject();
		ISCAProject scaProject = SCAModelManager.createProject(project);
		List<ISCAContribution> contributions = scaProject.getContributions();
		if ((contributions == null) || (contributions.size() == 0)) {
			return new IModule[0];
		}

		// Only the first contribution of the project is checked for deployable composites.
		ISCAContribution contribution = contributions.get(0);
		List<QName> deployableQnames = contribution.getDeployableComposites();
		// A contribution with no deployable composites yields no root modules, so it is not
		// offered as a root.
		if (deployableQnames.isEmpty()) {
			return new IModule[0];
		}

		IModuleType moduleType = module.getModuleType();
		// Even with deployables, only modules of the contribution type are returned as their own
		// root.
		if ("etools.sca.contribution".equals(moduleType.getId())) {
			return new IModule[] {module};
		}
		else {
			return new IModule[0];
		}

	}

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#publishModules(com.ibm.ws.ast.st.core.model.IGenericModuleServer, int, java.util.List, java.util.List, org.eclipse.core.runtime.MultiStatus, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void publishModules(IGenericModuleServer genericModuleServer,
							   int kind,
							   List<IModule[]> modules,
							   List<Integer> deltaKindList,
							   MultiStatus multistatus,
							   IProgressMonitor monitor) {

		if (Trace.PUBLISH_KIND) {
			DebugTrace trace = Activator.getTrace();
			trace.trace(null, "Generic module server: " + genericModuleServer);
			trace.trace(null, "Publish kind: " + kind);
			trace.trace(null, "Modules: " + modules);
			trace.trace(null, "Delta kind list: " + deltaKindList);
		}

		IServer server = genericModuleServer.getServer();

		// Extract the contribution modules and wrap up into ModuleWrapper objects for easier handling
		Set<ModuleWrapper> contributionModules = extractContributions(modules, deltaKindList, server);

		// Determines if publishing should be done even if the contribution fails validation
		boolean publishWithErrors = genericModuleServer.isPublishWithErrors();

		for (ModuleWrapper contributionModule : contributionModules) {

			IModule actualContribModule = contributionModule.getMainModule();

			// Check that Contribution and its underlying Project are valid before proceeding with publishing
			IProject actualProject = actualContribModule.getProject();
			boolean isValidContribution = true;

			// Validation runs only when publishing with errors is off and the project exists; a
			// missing or null project skips validation and is published as valid.
			if (!publishWithErrors && (actualProject != null && actualProject.exists())) {

				isValidContribution = validateContribution(actualContribModule, multistatus);
				if (!isValidContribution) {
					String errMsg = NLS.bind(Messages.PUBLISH_VALIDATION_PROBLEM1, actualContribModule.getProject().getName());
					IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core", errMsg);
					multistatus.add(status);

					status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core", Messages.PUBLISH_VALIDATION_PROBLEM2);
					multistatus.add(status);

					// The invalid contribution is skipped entirely, so neither the publisher runs
					// nor its publish state is reset; other contributions still publish.
					continue;
				}

			}

			int changeKind = contributionModule.getDelta();

			// The publishing strategy depends only on the wrapper's delta kind.
			IPublish publisher = PublishFactory.createPublisher(changeKind);

			IStatus status = publisher.publish(genericModuleServer.getServer(),
											   contributionModule,
											   multistatus,
											   monitor);

			if (Trace.PUBLISH_KIND) {
				DebugTrace trace = Activator.getTrace();
				trace.trace(null, "Status received: " + multistatus);
			}

			// Set the publish state of the modules
			int statusSeverity = status.getSeverity();
			// Only a result that is neither error nor cancel clears the publish state, so failed
			// modules stay marked for the next publish.
			if (statusSeverity != IStatus.ERROR && statusSeverity != IStatus.CANCEL) {

				List<IModule[]> tempModuleList = contributionModule.getChildModules();

				for (IModule[] tempModule : tempModuleList) {

					genericModuleServer.setGenericModulePublishState(tempModule,
							IServer.PUBLISH_STATE_NONE);

					// Set state of root modules
					if (tempModule.length == 1) {
						genericModuleServer.setGenericModuleState(tempModule,
								IServer.STATE_STARTED);
					}

				}

			}

		}

	}

	/**
	 * Iterates over the lists of modules and delta kinds and groups the modules by their
	 * main (contribution) module. For every changed module, all child modules are retrieved
	 * from the server with {@link IServer#getChildModules(IModule[], IProgressMonitor)} and
	 * added to the wrapper of the contribution with the corresponding delta kind.
	 *
	 * @param modules The lists of {@link IModule} arrays
	 * @param deltaKindList The list of delta kinds counterparts of {@link IModule} arrays
	 * @param server The {@link IServer} object
	 * @return The {@link ModuleWrapper} set of contributions
	 */
	private Set<ModuleWrapper> extractContributions(List<IModule[]> modules,
													List<Integer> deltaKindList,
													IServer server) {

		Iterator<IModule[]> moduleIterator = modules.iterator();
		Iterator<Integer> deltaIterator = deltaKindList.iterator();
		Set<ModuleWrapper> contributionModules = new HashSet<ModuleWrapper>();

		// Iterate over the two lists at the same time and unpack the modules and
		// delta kinds at the same time. This will allow for better and easier processing later.
		while (moduleIterator.hasNext() && deltaIterator.hasNext()) {

			// Get the next set of modules and its corresponding delta kind
			IModule[] changedModules = moduleIterator.next();
			Integer changedKind = deltaIterator.next();
			if (changedModules == null ||
				changedKind == null ||
				changedModules.length == 0)
				continue;
			// The first entry of every module path is taken as the owning contribution, so paths
			// that share it are merged into one wrapper whatever their depth.
			IModule mainContributionModule = changedModules[0];
			if (mainContributionModule == null)
				continue;

			// Use the contribution module to group individual changes into a "bag" of modules.
			ModuleWrapper moduleWrapper = null;
			// Linear search by equals on the main module, so each contribution gets exactly one
			// wrapper even though the set is keyed by the wrapper itself.
			for (ModuleWrapper wrapper : contributionModules) {
				IModule sckModule = wrapper.getMainModule();
				if (mainContributionModule.equals(sckModule)) {
					moduleWrapper = wrapper;
				}
			}

			// If we did not find a module wrapper, we will create one.
			if (moduleWrapper == null) {
				// A new wrapper also records the contribution alone as a one-element path, so
				// publish state is always reset for the root module even when only a child
				// changed.
				moduleWrapper = new ModuleWrapper(mainContributionModule, changedKind);
				moduleWrapper.addChildModules(new IModule[]{mainContributionModule}, changedKind);
				contributionModules.add(moduleWrapper);
			}

			// Retrieve all child modules that are underneath the changed module
			ArrayList<IModule[]> allChildModules = new ArrayList<IModule[]>();
			// Children are fetched from the server, not taken from the incoming list, so every
			// descendant of a changed path is republished with that path's delta kind.
			getAllChildModules(changedModules, allChildModules, server);
			for (IModule[] childModules : allChildModules) {
				moduleWrapper.addChildModules(childModules, changedKind);
			}

			// Set the changed kind and corresponding module in the ModuleWrapper
			moduleWrapper.setDelta(changedKind, changedModules);

		}

		return contributionModules;

	}

	/**
	 * Retrieves all of the child modules (if any) of the given module, and returns
	 * as a set of module arrays. It is important to note that the method will delve
	 * deep into the module tree, and will return any children modules of children.
	 *
	 * @param modules The array of {@link IModule} objects to start retrieving children
	 * @param childModuleList The {@link ArrayList} of module arrays that contain any child modules found
	 * @param server The server to retrieve child modules from
	 */
	private void getAllChildModules(IModule[] modules,
								    ArrayList<IModule[]> childModuleList,
								    IServer server) {

		IModule[] childModules = server.getChildModules(modules, null);
		if (childModules == null || childModules.length == 0)
			return;

		for (IModule childModule : childModules) {

			// Each child path is its parent path plus the child, e.g. [contrib] with child web
			// gives [contrib, web], then [contrib, web, x] on recursion.
			IModule[] childModuleList2 = new IModule[modules.length + 1];
			for (int i=0; i<modules.length; i++) {
				childModuleList2[i] = modules[i];
			}

			childModuleList2[modules.length] = childModule;
			childModuleList.add(childModuleList2);

			// Depth-first recursion; it ends only when the server reports no children, so every
			// level of the tree is added to the list.
			getAllChildModules(childModuleList2, childModuleList, server);
		}

	}

	/**
	 * Returns false when the module cannot be adapted to a contribution, when the resolver reports
	 * a non-OK status, or when any resolved artifact carries an error marker.
	 */
	private boolean validateContribution(IModule actualContribModule, MultiStatus multiStatus) {

		ContributionModule javaContributionModule = (ContributionModule)
			actualContribModule.loadAdapter(ContributionModule.class, null);
		if (javaContributionModule == null) {
			return false;
		}

		ISCAContribution scaContribution = javaContributionModule.getContribution();

		SCAModelResolver scaModelResolver = new SCAModelResolver(scaContribution);
		try {

			scaModelResolver.run(null);
			IStatus status = scaModelResolver.getStatus();
			// The resolver status is always added to the caller's multistatus, even when it is OK,
			// so it is reported with the publish result.
			multiStatus.add(status);
			if (!status.isOK()) {

				if (Trace.PUBLISH_KIND) {
					Activator.getTrace().trace(null, "Resolver has an Error status");
				}

				return false;
			}

			List<ISCAArtifact<?>> artifacts = scaModelResolver.getArtifacts();
			for (ISCAArtifact<?> artifact : artifacts) {

				IResource resource = artifact.getResource();
				// Only markers on the artifact's own resource count, not on its members; one error
				// marker makes the whole contribution invalid.
				int severity = resource.findMaxProblemSeverity(null, true, IResource.DEPTH_ZERO);

				if (Trace.PUBLISH_KIND) {
					Activator.getTrace().trace(null, "Resource : " + resource + " - Severity: " + severity);
				}

				if (severity == IMarker.SEVERITY_ERROR) {
					return false;
				}

			}

		}
		catch (CoreException ce) {
			if (Trace.PUBLISH_KIND) {
				Activator.getTrace().trace(null,
						"Error while running resolver for contribution " + scaContribution, ce);
			}
		}

		return true;

	}

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#restartModule(com.ibm.ws.ast.st.core.model.IGenericModuleServer, org.eclipse.wst.server.core.IModule[], org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void restartModule(IGenericModuleServer genericModuleServer,
							  IModule[] modules,
							  IProgressMonitor monitor)
		throws CoreException {

		if (modules == null || modules.length == 0) {
			return;
		}

		if (monitor != null && monitor.isCanceled()) {
			return;
		}

		try {

			// Stop must run before start; each swallows its own failures, so start is attempted
			// even when stop did not succeed.
			stopModule(genericModuleServer, modules, monitor);
			startModule(genericModuleServer, modules, monitor);

		}
		catch (CoreException ce) {
			if (Trace.PUBLISH_KIND) {
				Activator.getTrace().trace(null, "Error while restarting modules " + modules, ce);
			}
		}

	}

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#startModule(com.ibm.ws.ast.st.core.model.IGenericModuleServer, org.eclipse.wst.server.core.IModule[], org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void startModule(IGenericModuleServer genericModuleServer,
							IModule[] modules,
							IProgressMonitor monitor)
		throws CoreException {

		if (modules == null || modules.length == 0) {
			return;
		}

		if (monitor != null && monitor.isCanceled()) {
			return;
		}

		// As with the status query, the BLA is identified from the first module alone, and
		// failures are only traced, not thrown.
		BLAInfo blaInfo = BLAInfoFactory.configureBLAInfo(modules[0]);
		IServer server = genericModuleServer.getServer();
		try {

			IBLACommand blaCommand = new StartBLACommand(server, blaInfo, monitor);
			IBLACommand nullCommand = new NullBLACommand();
			PublishExecutor publishExecutor = new PublishExecutor();
			publishExecutor.setCommands(blaCommand, nullCommand);
			publishExecutor.execute();

		}
		catch (CoreException ce) {
			if (Trace.PUBLISH_KIND) {
				Activator.getTrace().trace(null, "Error while starting module " +
						blaInfo.getName(), ce);
			}
		}

	}

	/**
	 * @see com.ibm.ws.ast.st.core.model.IGenericModuleSupport#stopModule(com.ibm.ws.ast.st.core.model.IGenericModuleServer, org.eclipse.wst.server.core.IModule[], org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void stopModule(IGenericModuleServer genericModuleServer,
						   IModule[] modules,
						   IProgressMonitor monitor)
		throws CoreException {

		if (modules == null || modules.length == 0) {
			return;
		}

		if (monitor != null && monitor.isCanceled()) {
			return;
		}

		// Failures of the stop command are traced and swallowed, so callers cannot tell whether
		// the BLA stopped.
		BLAInfo blaInfo = BLAInfoFactory.configureBLAInfo(modules[0]);
		IServer server = genericModuleServer.getServer();
		try {

			IBLACommand blaCommand = new StopBLACommand(server, blaInfo, monitor);
			IBLACommand nullCommand = new NullBLACommand();
			PublishExecutor publishExecutor = new PublishExecutor();
			publishExecutor.setCommands(blaCommand, nullCommand);
			publishExecutor.execute();

		}
		catch (CoreException ce) {
			if (Trace.PUBLISH_KIND) {
				Activator.getTrace().trace(null, "Error while stopping module " +
						blaInfo.getName(), ce);
			}
		}

	}

}
