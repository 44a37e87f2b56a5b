package com.ibm.etools.mft.unittest.core.models.client.impl;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.TestMsgFlow;
import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.etools.mft.unittest.core.models.client.ClientPackage;
import com.ibm.etools.mft.unittest.core.models.client.EclipseClient;
import com.ibm.etools.mft.unittest.core.policy.EventPolicy;
import com.ibm.etools.mft.unittest.core.runtime.RuntimeEnvDescription;
import com.ibm.etools.mft.unittest.core.runtime.RuntimeLocator;
import com.ibm.etools.mft.unittest.core.utils.CoreRuntimeUtils;
import com.ibm.etools.mft.unittest.core.utils.CoreScopeUtils;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;
import com.ibm.wbit.comptest.common.framework.ITestControllerDescription;
import com.ibm.wbit.comptest.common.models.client.impl.ClientImpl;
import com.ibm.wbit.comptest.common.models.command.StopClientCommand;
import com.ibm.wbit.comptest.common.models.command.UnregisterAttachCommand;
import com.ibm.wbit.comptest.common.models.deployment.Deployment;
import com.ibm.wbit.comptest.common.models.deployment.DeploymentLocation;
import com.ibm.wbit.comptest.common.models.event.ExecutionEventTrace;
import com.ibm.wbit.comptest.common.models.scope.TestScope;
import com.ibm.wbit.comptest.common.utils.CommandUtils;
import com.ibm.wbit.comptest.common.utils.DeploymentUtils;
import com.ibm.wbit.comptest.common.utils.Log;
import com.ibm.wbit.comptest.common.utils.TestException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Eclipse Client</b></em>'.
 */
public class EclipseClientImpl extends ClientImpl implements EclipseClient {
	/**
	 * The default constructor
	 */
	protected EclipseClientImpl() {
		super();
		
		// The client ID is taken from the model ID at construction time, so both start out with
		// the same value.
		setClientID(getID());
		this.setEventPolicy(new EventPolicy());
	}

	/**
	 * @return the EClass for this class
	 */
	protected EClass eStaticClass() {
		return ClientPackage.eINSTANCE.getEclipseClient();
	}

	/**
	 * @see com.ibm.wbit.comptest.common.models.client.impl.ClientImpl#eInverseRemove(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// The case numbers are the derived feature IDs of EclipseClient, so they must
				// match the order of features in ClientPackage. The same numbering is used in
				// eGet, eSet, eUnset and eIsSet.
				case 3: // properties
					return ((InternalEList)getProperties()).basicRemove(otherEnd, msgs);
				case 7: // scopes
					return ((InternalEList)getScopes()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID refers to the container reference, so the object is detached from
		// its container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @see com.ibm.wbit.comptest.common.models.client.impl.ClientImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // name
				return getName();
			case 1: // description
				return getDescription();
			case 2: // ID
				return getID();
			case 3: // properties
				return getProperties();
			case 4: // event trace
				// When resolve is false, the reference is returned without proxy resolution.
				if (resolve) return getEventTrace(); return basicGetEventTrace();
			case 5: // deployment
				if (resolve) return getDeployment(); return basicGetDeployment();
			case 6: // client ID
				return getClientID();
			case 7: // scopes
				return getScopes();
			case 8: // stopped
				return isStopped() ? Boolean.TRUE : Boolean.FALSE;
			case 9: // enable change summary
				return isEnableChangeSummary() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @see com.ibm.wbit.comptest.common.models.client.impl.ClientImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // name
				setName((String)newValue);
				return;
			case 1: // description
				setDescription((String)newValue);
				return;
			case 2: // ID
				setID((String)newValue);
				return;
			case 3: // properties
				// The list is cleared and refilled rather than replaced, so the list instance held
				// by this object stays the same.
				getProperties().clear();
				getProperties().addAll((Collection)newValue);
				return;
			case 4: // event trace
				setEventTrace((ExecutionEventTrace)newValue);
				return;
			case 5: // deployment
				setDeployment((Deployment)newValue);
				return;
			case 6: // client ID
				setClientID((String)newValue);
				return;
			case 7: // scopes
				getScopes().clear();
				getScopes().addAll((Collection)newValue);
				return;
			case 8: // stopped
				setStopped(((Boolean)newValue).booleanValue());
				return;
			case 9: // enable change summary
				setEnableChangeSummary(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @see com.ibm.wbit.comptest.common.models.client.impl.ClientImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // name
				setName(NAME_EDEFAULT);
				return;
			case 1: // description
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 2: // ID
				setID(ID_EDEFAULT);
				return;
			case 3: // properties
				getProperties().clear();
				return;
			case 4: // event trace
				setEventTrace((ExecutionEventTrace)null);
				return;
			case 5: // deployment
				setDeployment((Deployment)null);
				return;
			case 6: // client ID
				setClientID(CLIENT_ID_EDEFAULT);
				return;
			case 7: // scopes
				getScopes().clear();
				return;
			case 8: // stopped
				// The default for stopped is true, so unsetting it marks the client as stopped.
				// eIsSet below reports it as set only when it is false.
				setStopped(true);
				return;
			case 9: // enable change summary
				setEnableChangeSummary(false);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @return <code>true</code> if the feature value has been set
	 * @see com.ibm.wbit.comptest.common.models.client.impl.ClientImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // name
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1: // description
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 2: // ID
				return ID_EDEFAULT == null ? iD != null : !ID_EDEFAULT.equals(iD);
			case 3: // properties
				return properties != null && !properties.isEmpty();
			case 4: // event trace
				return eventTrace != null;
			case 5: // deployment
				return deployment != null;
			case 6: // client ID
				return CLIENT_ID_EDEFAULT == null ? clientID != null : !CLIENT_ID_EDEFAULT.equals(clientID);
			case 7: // scopes
				return scopes != null && !scopes.isEmpty();
			case 8: // stopped
				return stopped != true;
			case 9: // enable change summary
				return enableChangeSummary != false;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * This method should start a client which starts all the test modules and invokes.
	 * A TestScope should be passed in - based on deployment location of the module, a
	 * runtime and deployment location should be created, started and application deployed.
	 * @param testScope a TestScope which contains packaged test applications
	 * @param monitor an Object which points to an IProgessMonitor to give user feedback
	 *        on the action being performed.
	 */
	public void start(TestScope testScope, Object monitor, boolean forceInEditor) throws Exception {
		IProgressMonitor progressMonitor = (IProgressMonitor)monitor;
		List deploymentToStart = new ArrayList();
		
		// When the scope is already started and forceInEditor is false, deployment is skipped
		// entirely. beginTask is never called on the monitor, yet registration and event listening
		// still run below.
		if (forceInEditor || !testScope.isStarted()) {
			progressMonitor.beginTask("", 400); //$NON-NLS-1$
			
			// get our scope progress monitor
			String startconfigLabel = CorePlugin.getResource("%startconfig.tasklabel");
			progressMonitor.setTaskName(startconfigLabel + ": " + testScope.getName());
			progressMonitor.subTask(CorePlugin.getResource("%createclient.tasklabel"));
			
			// This test comes after testScope has already been dereferenced, so a null scope fails
			// earlier with a NullPointerException.
			if(testScope == null){
				Exception fnfException = new Exception(CorePlugin.getResource("%startconfig.error") + ": " + testScope.getName());
				throw fnfException;
			}
			
			IFile applicationModule = null;
			DeploymentLocation deploymentLocation = null;
			for (Iterator iter = testScope.getTestModules().iterator(); iter.hasNext();) {
				final TestMsgFlow module = (TestMsgFlow)iter.next();
				applicationModule = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(module.getName()));
				
				// the deployment location is selected from the preferences
				if (getDeployment() == null) {
					setDeployment(DeploymentUtils.createDeployment());
				}
				deploymentLocation = module.getDeploymentLocation();
				
				if (deploymentLocation == null) {
					// The result is null when the project's preferences name no runtime
					// environment. The add and attach calls below do not guard against that.
					deploymentLocation = getDeploymentLocationFromPrefs(applicationModule.getProject(), new SubProgressMonitor(progressMonitor, 100));
					getDeployment().getDeploymentLocations().add(deploymentLocation);
					DeploymentUtils.attachDeploymentLocationToTestModule(deploymentLocation, module);
					
					if (!deploymentToStart.contains(deploymentLocation)) {
						deploymentToStart.add(deploymentLocation);
					}
					
					if (progressMonitor.isCanceled()) {
						throw new InterruptedException();
					}
					progressMonitor.worked(10);
				}
				
				// the remaining modules share the first module's deployment location
				while (iter.hasNext()) {
					final TestMsgFlow nextModule = (TestMsgFlow)iter.next();
					applicationModule = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(nextModule.getName()));
					
					// The same location object is added to the deployment list once per extra
					// module, so the list can hold duplicates. stop() then sends one StopClient
					// command and one runtime stop per entry.
					getDeployment().getDeploymentLocations().add(deploymentLocation);
					DeploymentUtils.attachDeploymentLocationToTestModule(deploymentLocation, nextModule);
				}
				
				if (!deploymentToStart.contains(deploymentLocation)) {
					deploymentToStart.add(deploymentLocation);
				}
				
				if (progressMonitor.isCanceled()) {
					throw new InterruptedException();
				}
				progressMonitor.worked(10);
			}
			
			// This uses only the location left over from the last pass of the outer loop. If the
			// scope has no test modules, deploymentLocation is still null here and the call throws
			// a NullPointerException.
			final List iTestModules = CoreScopeUtils.createITestModuleFromModule(deploymentLocation.getModules());
			deploymentLocation.getRuntime().setTestModules(iTestModules);
			
			for (int i = 0; i < deploymentToStart.size(); i++) {
				// Each distinct location gets an equal share of the 200 units reserved for
				// deployment, using integer division, so 3 locations get 66 each and 2 units are
				// never reported.
				int workPerDeploy = 200 / deploymentToStart.size();
				DeploymentLocation location = (DeploymentLocation)deploymentToStart.get(i);
				try {
					deploy(location, new SubProgressMonitor(progressMonitor, workPerDeploy));
				} catch (Exception e) {
					// Cancellation during a deploy first tears down every location gathered for
					// this start, including ones already deployed. The original exception is then
					// rethrown whatever its type.
					if (e instanceof InterruptedException) {
						cancel(deploymentToStart, new SubProgressMonitor(progressMonitor, 50));
					}
					
					throw e;
				}
			}
		}
		
		progressMonitor.subTask(CorePlugin.getResource("%registerconfig.tasklabel"));
		
		// registration is done separately from the deployment;
		// mark the scope dirty to force its registration
		testScope.setDirty(true);
		registerTestScope(testScope);
		
		progressMonitor.worked(10);
		
		// A cancel noticed after registration still stops the runtimes. The client is then left
		// marked stopped, because setStopped(false) is never reached.
		if (progressMonitor.isCanceled()) {
			cancel(deploymentToStart, new SubProgressMonitor(progressMonitor, 50));
			throw new InterruptedException();
		}
		
		startListeningToEvents();
		
		// we're not stopped
		setStopped(false);
		
		progressMonitor.done();
	}
	
	/**
	 * Stops the deployment container(Client) and all ITestModules in the runtime.
	 */
	public void stop(Object monitor) {
		IProgressMonitor progressMonitor = (IProgressMonitor)monitor;
		progressMonitor.beginTask(CorePlugin.getResource("%stopclient.tasklabel"), 100);
		
		if (getDeployment() != null) {
			// If we stop, we need to let the container know we're leaving...
			// and tell them to stop listening from also... one caveat, we need
			// to send those to all the associated deployment locations...
			StopClientCommand command = CommandUtils.createStopClientCommand();
			command.setClientID(getClientID());
			
			// First send a StopClient command to tell every container
			// to stop sending us events
			for (int i = 0; i < getDeployment().getDeploymentLocations().size(); i++) {
				try {
					doCommand(command, (DeploymentLocation)getDeployment().getDeploymentLocations().get(i));
					progressMonitor.worked(2);
				} catch (TestException e) {
					Log.logException(e);
				}
			}
			
			// don't listen to events anymore...
			stopListeningToEvents();
			progressMonitor.worked(20);
			
			// Now stop all the runtimes
			for (int i = 0; i < getDeployment().getDeploymentLocations().size(); i++) {
				DeploymentLocation location = (DeploymentLocation)getDeployment().getDeploymentLocations().get(i);
				// call the location to stop the ITestModules in the runtime
				try {
					location.getRuntime().stopModules(new SubProgressMonitor(progressMonitor, 20));
					location.getRuntime().stopRuntime(new SubProgressMonitor(progressMonitor, 20));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		setStopped(true);
		progressMonitor.done();
	}
	
	/**
	 * Cancels the current runtime(s) and test microflows(s)
	 */
	protected void cancel(List deploymentToCancel, IProgressMonitor progressMonitor) throws Exception {
		// Each location is budgeted 100 units: 5 for the command, 10 to stop listening and 40 each
		// for modules and runtime, which makes 95. For example, 2 locations give 200 units.
		int workforAllLocations = 100 * deploymentToCancel.size();
		progressMonitor.beginTask(CorePlugin.getResource("%cancelinvoke.tasklabel"), workforAllLocations);
		// beginTask has already been called, but done() is skipped on this early return.
		if (deploymentToCancel.isEmpty()) {
			return;
		}
		
		// get the list of deploymentLocations and tell the targets to stop listening.
		for (int i = 0; i < deploymentToCancel.size(); i++) {
			final DeploymentLocation location = ((DeploymentLocation)deploymentToCancel.get(i));
			// Only runtimes whose status is 0 are torn down. Any exception from the command or the
			// stop calls aborts the loop and propagates to the caller.
			if (location.getRuntime() != null && location.getRuntime().getStatus() == 0) {
				StopClientCommand command = CommandUtils.createStopClientCommand();
				command.setClientID(getClientID());
				doCommand(command, location);
				progressMonitor.worked(5);
				
				// don't listen for events anymore
				stopListeningToEvents(location);
				progressMonitor.worked(10);
				
				// call the location to stop the ITestModules in the runtime
				location.getRuntime().stopModules(new SubProgressMonitor(progressMonitor, 40));
				location.getRuntime().stopRuntime(new SubProgressMonitor(progressMonitor, 40));
			}
		}
		progressMonitor.done();
	}
	
	/**
	 * Finds the deployment location for the given project based on its runtime
	 * preferences. An existing deployment location whose runtime is the project's
	 * runtime instance is reused; otherwise a new one is created, together with a
	 * new runtime instance if the project has none.
	 * 
	 * @param targetProject The project whose runtime preferences are used.
	 * @param progressMonitor An <code>IProgressMonitor</code> to place progress
	 * information
	 * @return the deployment location, or <code>null</code> if no runtime environment
	 * is set in the preferences
	 */
	protected DeploymentLocation getDeploymentLocationFromPrefs(IProject targetProject, IProgressMonitor progressMonitor) {
		progressMonitor.beginTask(CorePlugin.getResource("%searchlocation.tasklabel"), 100);
		
		// first, get the RuntimeEnvDescription associated with the containing project...
		RuntimeEnvDescription runtimeEnv = CoreRuntimeUtils.getRuntimeEnvDescriptionFromPrefs(targetProject);
		
		if (runtimeEnv == null) {
			return null;
		}
		
		// first check to see if we have one associated with this project from prefs...
		IRuntimeInstance runtimeInstance = CoreRuntimeUtils.getRuntimeInstanceFromPrefs(targetProject);
		progressMonitor.worked(10);
		
		if (runtimeInstance != null) {
			List deployLocations = getDeployment().getDeploymentLocations();
			for (int j = 0; j < deployLocations.size(); j++) {
				DeploymentLocation nextLocation = (DeploymentLocation)deployLocations.get(j);
				progressMonitor.worked(1);
				
				// compare the pointers
				if (nextLocation.getRuntime() == runtimeInstance) {
					return nextLocation;
				}
			}
		} else {
			// we don't have a runtime instance associated with the containing project, so create a
			// new one...
			SubProgressMonitor subPrgMon = new SubProgressMonitor(progressMonitor, 10);
			runtimeInstance = runtimeEnv.getEnvType().createRuntimeInstance(subPrgMon);
			runtimeInstance.setMode(CoreRuntimeUtils.getRuntimeModePreference(targetProject));
			subPrgMon.done();
		}
		
		// The controller description is looked up by the environment's test controller ID. If the
		// ID is not registered, the lookup gives null and that null is passed on to the new
		// location.
		ITestControllerDescription testControllerDescription = (ITestControllerDescription) RuntimeLocator.getTestControllerDescriptions().get(
				runtimeEnv.getTestControllerId());
		progressMonitor.worked(10);
		
		// if we got to this point, we need to create the DeploymentLocation.
		DeploymentLocation deploymentLocation = DeploymentUtils.createDeploymentLocation(this, runtimeInstance,
				testControllerDescription);
		
		progressMonitor.done();
		return deploymentLocation;
	}

	/**
	 * Deploy the test modules present in the specified location.
	 * 
	 * @param location : The location of the Server
	 * @param monitor : Progress monitor to update the user with the progress of the operation.
	 * @throws Exception 
	 */
	public void deploy(DeploymentLocation location, Object monitor) throws Exception {
		IProgressMonitor progressMonitor = (IProgressMonitor)monitor;
		// The five deployment phases get 100 units each, and their order is fixed: predeploy,
		// start runtime, application deploy, system deploy, start modules. Cancellation is checked
		// between each phase, so a cancel interrupts the sequence only at phase boundaries.
		progressMonitor.beginTask("", 500); //$NON-NLS-1$
		
		if (progressMonitor.isCanceled()) {
            throw new InterruptedException();
        }
        progressMonitor.subTask(CorePlugin.getResource("%predeploy.tasklabel"));
        SubProgressMonitor subMonitor = new SubProgressMonitor(progressMonitor, 100);
        location.getRuntime().predeploy(subMonitor);
        subMonitor.done();
		
		if (progressMonitor.isCanceled()) {
			throw new InterruptedException();
		}
		progressMonitor.subTask(CorePlugin.getResource("%startserver.label"));
		subMonitor = new SubProgressMonitor(progressMonitor, 100);
		location.getRuntime().startRuntime(subMonitor);
		subMonitor.done();
		
		if (progressMonitor.isCanceled()) {
			throw new InterruptedException();
		}
		progressMonitor.subTask(CorePlugin.getResource("%deploymodule.tasklabel"));
		subMonitor = new SubProgressMonitor(progressMonitor, 100);
        location.getRuntime().applicationDeploy(subMonitor);
        subMonitor.done();
		
		if (progressMonitor.isCanceled()) {
            throw new InterruptedException();
        }
        progressMonitor.subTask(CorePlugin.getResource("%systemdeploy.tasklabel"));
        subMonitor = new SubProgressMonitor(progressMonitor, 100);
        location.getRuntime().systemDeploy(subMonitor);
        subMonitor.done();
		
		if (progressMonitor.isCanceled()) {
			throw new InterruptedException();
		}
		progressMonitor.subTask(CorePlugin.getResource("%startmodule.label"));
		subMonitor = new SubProgressMonitor(progressMonitor, 100);
		location.getRuntime().startModules(subMonitor);
		subMonitor.done();
		
		if (progressMonitor.isCanceled()) {
			throw new InterruptedException();
		}
		
		progressMonitor.done();
	}
	
	/**
	 * Connects the client to the already deployed test modules of the scope.
	 */
	public void connect(TestScope testScope, Object monitor) throws Exception {

		IProgressMonitor progressMonitor = (IProgressMonitor) monitor;
		
		// A scope that is already started returns immediately, so no listening starts and the
		// stopped flag is not changed.
		if (testScope.isStarted() == true) 
			return;
		
		progressMonitor.beginTask("", 400); //$NON-NLS-1$
		
		// get our scope progress monitor
		String startconfigLabel = CorePlugin.getResource("%startconfig.tasklabel");
		progressMonitor.setTaskName(startconfigLabel + ": " + testScope.getName());
		progressMonitor.subTask(CorePlugin.getResource("%createclient.tasklabel"));
		
		if(testScope == null)
		{
			Exception fnfException = new Exception(CorePlugin.getResource("%startconfig.error") + ": " + testScope.getName());
			throw fnfException;
		}
		
		if (getDeployment() == null) {
			setDeployment(DeploymentUtils.createDeployment());
		}
		
		for (Iterator iter = testScope.getTestModules().iterator(); iter.hasNext();) {
			final TestMsgFlow module = (TestMsgFlow) iter.next();

			final String projName = module.getName();
			// Here the module name is treated as a project name, whereas start() treats it as a
			// file path.
			final IProject applicationProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
						
			// the deployment location is selected from the preferences
			DeploymentLocation deploymentLocation = module.getDeploymentLocation();
			
			// Get deployment location if not currently exist
			if (deploymentLocation == null) {
				// A newly found location gets its runtime's test modules set right away, one
				// location per module. The location may be null if no runtime environment is
				// configured.
				deploymentLocation = getDeploymentLocationFromPrefs(applicationProject, new SubProgressMonitor(progressMonitor, 100));
				getDeployment().getDeploymentLocations().add(deploymentLocation);
				DeploymentUtils.attachDeploymentLocationToTestModule(deploymentLocation, module);

				final List iTestModules = CoreScopeUtils.createITestModuleFromModule(deploymentLocation.getModules());
				deploymentLocation.getRuntime().setTestModules(iTestModules);
			}
			
			if(progressMonitor.isCanceled()) {
				throw new InterruptedException();
			}
			progressMonitor.worked(10);
		}

		// Connect to all deployed modules
		int workLeft = 400 - 10 * testScope.getTestModules().size();
		getDeployment().connect(new SubProgressMonitor(progressMonitor, workLeft));

		// Start listening for execution events
		startListeningToEvents();
					
		// we're not stopped
		setStopped(false);
		
		progressMonitor.done();
	}
	
	/**
	 * Unregisters the client from the deployment locations of the scope, or from
	 * all deployment locations if no scope is given.
	 */
	public void disconnect(TestScope testScope, Object monitor) {

		IProgressMonitor progressMonitor = (IProgressMonitor) monitor;
		progressMonitor.beginTask(CorePlugin.getResource("%disconnectclient.tasklabel"), 100); //$NON-NLS-1$
		
		// Duplicates are filtered only when building the list from a scope. Without a scope, the
		// deployment list is copied as it is.
		List deploymentLocationList = new ArrayList();

		// create deployment location list
		if(testScope != null) {
			List iMsgList = testScope.getTestModules();
			for(int i = 0; i < iMsgList.size(); i++) {
				DeploymentLocation currentLocation = ((TestMsgFlow) iMsgList.get(i)).getDeploymentLocation();
				if(currentLocation != null) {
					if(!deploymentLocationList.contains(currentLocation)) {
						deploymentLocationList.add(currentLocation);
					}
				}
			}
		}else {
			if(this.getDeployment() != null) {
				deploymentLocationList.addAll(getDeployment().getDeploymentLocations());
			}
		}

		if(deploymentLocationList.size() > 0) {
			UnregisterAttachCommand command = CommandUtils.createUnregisterAttachCommand(); 
			// Without a scope, no scope ID is set, so the unregister command covers the client's
			// whole attachment at each location.
			if(testScope != null) {
				command.setScopeID(testScope.getID());
			}
			
			int deployLocationNumber = deploymentLocationList.size();
			for(int i = 0; i < deployLocationNumber; i++) {
				try {
					doCommand(command, (DeploymentLocation) deploymentLocationList.get(i));
					// Each call reports the cumulative fraction as new work, so the total reported
					// grows faster than the real progress. For example, with 4 locations it
					// reports 0, 25, 50 and 75, which adds up to 150 of the 100 units.
					progressMonitor.worked (100 * i/deployLocationNumber);
				} catch (TestException e) {
					Log.logException(e);
				}
			}
		}
		
		progressMonitor.done();
	}
}
