package com.ibm.etools.wcg.model.provider;

import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.model.xjcl.DocumentRoot;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.util.xJCLResourceImpl;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.jem.util.emf.workbench.FlexibleProjectResourceSet;
import org.eclipse.jem.util.emf.workbench.ISynchronizerExtender;
import org.eclipse.jem.util.emf.workbench.ProjectResourceSet;
import org.eclipse.jem.util.emf.workbench.WorkbenchResourceHelperBase;
import org.eclipse.jst.j2ee.componentcore.EnterpriseArtifactEdit;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.IModelProviderEvent;
import org.eclipse.jst.j2ee.model.IModelProviderListener;
import org.eclipse.jst.j2ee.model.ModelProviderEvent;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateInputProvider;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidator;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorImpl;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorPresenter;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Model provider for xJCL job files. The model resource for a path is obtained through
 * <code>getModelResource(IPath)</code>; while <code>modify</code> runs, the resource is also available through
 * <code>getWritableResource()</code>.
 * 
 * The provider listens to resource and provider events so that listeners can be notified and references to
 * unloaded resources can be dropped.
 * 
 * It also implements ResourceStateValidator by delegating to a ResourceStateValidatorImpl.
 */
public class XJCLModelProvider implements IFlexibleModelProvider, ResourceStateInputProvider, ResourceStateValidator, IModelProviderListener, ISynchronizerExtender, IResourceChangeListener, IResourceDeltaVisitor {

	/**
	 * Listens to the resources managed by this provider.
	 */
	protected class ResourceAdapter extends AdapterImpl {

		public ResourceAdapter() {
			super();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
		 */
		public void notifyChanged(Notification notification) {
			// The notifier is cast to Resource because this adapter is only attached to resources,
			// through addManagedResource. Feature 4 goes to the isLoaded handler and feature 3 to
			// resourceChanged; other features are ignored.
			if (notification.getEventType() == Notification.SET && notification.getFeatureID(null) == 4)
				resourceIsLoadedChanged((Resource) notification.getNotifier(), notification.getOldBooleanValue(), notification.getNewBooleanValue());
			else if (notification.getFeatureID(null) == 3)
				resourceChanged((Resource) notification.getNotifier());
		}
	}

	protected XMLResourceImpl writableResource;

	protected IProject proj;
	protected EnterpriseArtifactEdit legacyDDArtifactEdit;
	protected ResourceStateValidator stateValidator;
	protected ResourceAdapter resourceAdapter = new ResourceAdapter();
	/** Listeners can be added to the provider. */
	protected final ListenerList listeners = new ListenerList();
	private Set modelResources = new HashSet();

	public XJCLModelProvider() {
		super();
		// Registering itself as a listener lets modelsChanged receive the unload events this
		// provider sends from resourceIsLoadedChanged, so unloaded resources are dropped from the
		// managed set.
		initListeningIfNecessary();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * Specify the project to associate with this provider.
	 */
	public XJCLModelProvider(IProject proj) {
		this.proj = proj;
	}

	/**
	 * Returns the resource set of this provider's project.
	 */
	protected ProjectResourceSet getResourceSet(IProject project) {
		return (ProjectResourceSet) WorkbenchResourceHelperBase.getResourceSet(proj);
	}

	/**
	 * Return the resource which can be used to make changes to model objects. This resource will be set at
	 * the time that the <code>modify</code> routine is called the provider.
	 */
	public XMLResourceImpl getWritableResource() {
		return writableResource;
	}

	/**
	 * Set the workbench resource associated with this provider.
	 */
	public void setWritableResource(XMLResourceImpl writableResource) {
		this.writableResource = writableResource;
	}

	/**
	 * Notification from listening to each of the resources that this provider manages that it has changed.
	 */
	protected void resourceChanged(Resource aResource) {
	}

	/**
	 * Notification from listening to each of the resources that this provider manages know that its isLoaded
	 * property has toggled.
	 */
	protected void resourceIsLoadedChanged(Resource aResource, boolean oldValue, boolean newValue) {
		if (this.hasListeners()) {
			// Code 64 is sent on unload, and modelsChanged reacts to 64 by removing the resource;
			// code 32, sent on load, leaves it tracked.
			int eventCode = newValue ? 32 : 64;
			ModelProviderEvent evt = new ModelProviderEvent(eventCode, this, this.proj);
			evt.addResource(aResource);
			this.notifyListeners(evt);
		}
	}

	/**
	 * Returns true if one or more listeners are listening to the provider.
	 */
	public boolean hasListeners() {
		return !this.listeners.isEmpty();
	}

	/**
	 * Return the resource associated with the given model path.
	 * 
	 * @param modelPath
	 *            the project relative path of the model file.
	 */
	protected XMLResourceImpl getModelResource(IPath modelPath) {
		// While modify runs, every lookup returns the writable resource whatever the path, even a
		// null or FORCESAVE path, so the runnable and the save work on the same instance.
		if (writableResource != null) {
			/**
			 * If the writable resource is populated, then it is being used to make changes in an
			 * non-persisted session, return it instead.
			 */
			this.addManagedResource(writableResource);
			return writableResource;
		}

		// A null path or the FORCESAVE marker names no file, so no resource is looked up or
		// created.
		if (modelPath == null || modelPath.equals(IModelProvider.FORCESAVE))
			return null;

		ProjectResourceSet resSet = getResourceSet(proj);
		if (resSet == null)
			return null;

		resSet.getSynchronizer().addExtender(this);

		ComponentCore.createComponent(proj).getRootFolder();
		String modelPathURI = modelPath.toString();
		URI uri = URI.createURI(modelPathURI);
		// Appending to an empty path gives the project-relative form; for modelPath
		// "batch/job.xml", projURI is "batch/job.xml".
		IPath projURIPath = new Path(""); //$NON-NLS-1$
		projURIPath = projURIPath.append(modelPath);
		URI projURI = URI.createURI(projURIPath.toString());
		XMLResourceImpl res = null;
		try {
			// An existing file is loaded from disk. A missing one gets a new in-memory resource
			// with a default root, which is only written when modify saves it.
			if (proj.getFile(projURI.toString()).exists()) {
				res = (XMLResourceImpl) resSet.getResource(this.getModuleURI(uri), true);
				if (res == null)
					return null;
				this.addManagedResource(res);
				return res;
			}
			XMLResourceImpl newRes = createModelResource(modelPath, resSet, projURI);
			if (newRes != null)
				this.addManagedResource(newRes);
			return newRes;
		} catch (WrappedException ex) {
			// A load failing with FileNotFoundException yields null; any other wrapped failure is
			// rethrown.
			if (ex.getCause() instanceof FileNotFoundException)
				return null;
			throw ex;
		}
	}

	/**
	 * Installed version of the project's J2EE type facet (e.g., ejb/2.1)
	 */
	protected static IProjectFacetVersion getDefaultFacet(IProject proj) {
		String type = J2EEProjectUtilities.getJ2EEProjectType(proj);
		IProjectFacet facet = ProjectFacetsManager.getProjectFacet(type);
		IFacetedProject fp = null;
		try {
			fp = ProjectFacetsManager.create(proj);
		} catch (CoreException e) {
			J2EEPlugin.logError(0, e.getMessage(), e);
		}
		// Null when the project has no faceted form, its type maps to no facet, or creating the
		// faceted project failed (that failure is logged).
		if (fp != null && facet != null)
			return fp.getInstalledVersion(facet);
		return null;
	}

	private void initListeningIfNecessary() {
		this.addListener(this);
	}

	/**
	 * Add the resource to the internal list.
	 * 
	 * @param res
	 *            the resource to manage
	 */
	protected void addManagedResource(XMLResourceImpl res) {
		synchronized (modelResources) {
			modelResources.add(res);
		}
		// The set already ignores duplicates, but eAdapters is a list, so this check keeps one
		// adapter per resource and one notification per change.
		if (!res.eAdapters().contains(resourceAdapter))
			res.eAdapters().add(resourceAdapter);
	}

	protected URI getModuleURI(URI uri) {

		IFile file = proj.getFile(uri.toString());
		// Example: in project "P", "batch/job.xml" becomes platform:/resource/P/batch/job.xml, the
		// URI under which the resource set holds the resource.
		URI resourceURI = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		return resourceURI;
	}

	/**
	 * Create the workbench resource for the provided model resource URL. If the resource cannot be created,
	 * return null.
	 * 
	 * @param modelPath
	 *            the IPath which identifies and contains the model URI.
	 * @param resourceSet
	 *            it needs a resource set on which to construct the resource.
	 * @param uri
	 *            the URI of the module for which to construct the resource.
	 */
	protected XMLResourceImpl createModelResource(IPath modelPath, ProjectResourceSet resourceSet, URI uri) {
		/*
		 * Verify a resource has not already been loaded into the resource set. If so that should be
		 * returned instead!
		 */
		XMLResourceImpl res = (XMLResourceImpl) (XMLResourceImpl) resourceSet.getResource(this.getModuleURI(uri), false);

		// A loaded resource already in the set is reused. Otherwise a new one is created through
		// the factory for the xJCL content type and given a root whose job is named after the
		// project.
		if (res == null || !res.isLoaded()) {

			// The resource set must be a FlexibleProjectResourceSet; any other kind fails this
			// cast with ClassCastException.
			res = (XMLResourceImpl) ((FlexibleProjectResourceSet) resourceSet).createResource(this.getModuleURI(uri), WTPResourceFactoryRegistry.INSTANCE.getFactory(uri, getContentTypeDescriber()));

			if (res != null)
				populateRoot(res, resourceSet.getProject().getName());
		}

		return res;

	}

	private IContentDescription getContentType(String contentTypeDescriber) {
		// A null describer gives a null content description.
		if (contentTypeDescriber != null)
			return Platform.getContentTypeManager().getContentType(contentTypeDescriber).getDefaultDescription();
		return null;
	}

	/**
	 * This provider has no model object without a path.
	 * 
	 * @return java.lang.Object
	 */
	public Object getModelObject() {
		return null;
	}

	/**
	 * Asks the workspace whether the file behind the given model path can be edited.
	 */
	public IStatus validateEdit(IPath modelPath, Object context) {
		if (modelPath == null)
			return Status.OK_STATUS;

		IWorkspace work = ResourcesPlugin.getWorkspace();
		// Looking up the resource can create and start managing an in-memory resource when the
		// file does not exist yet.
		IFile file = WorkbenchResourceHelper.getFile(getModelResource(modelPath));

		if (file != null) {
			IFile[] files = {file};
			// Without a context the workspace is asked to prompt the user.
			if (context == null)
				context = IWorkspace.VALIDATE_PROMPT;
			return work.validateEdit(files, context);
		}
		return Status.OK_STATUS;
	}

	/**
	 * Defer to modify(Runnable, modelPath, true);
	 */
	public void modify(final Runnable runnable, final IPath modelPath) {
		this.modify(runnable, modelPath, true);
	}

	/**
	 * Modify the contents of the model associated with the provider found by <code>modelPath</code>.
	 * 
	 * The given runnable will be executed and the resulting modifications saved. If forceSave is
	 * <code>true</code>, the save is run in a workspace runnable and forced.
	 */
	public void modify(final Runnable runnable, final IPath modelPath, final boolean forceSave) {
		try {
			xJCLResourceImpl res = (xJCLResourceImpl) getModelResource(modelPath);

			// Publishing the resource as writable makes getModelResource calls made by the
			// runnable return this same instance.
			if (res != null)
				setWritableResource(res);

			runnable.run();
			// Looked up again after the runnable, because an unload during the runnable can clear
			// the writable field through removeResource.
			xJCLResourceImpl newRes = (xJCLResourceImpl) getModelResource(modelPath);
			try {
				// When no resource was found the runnable still runs, but nothing is saved.
				if (res != null) {
					if (modelPath == null || !forceSave) {

						// If the runnable detached the original resource from its resource set,
						// the freshly looked-up one is saved instead.
						if (res.getResourceSet() == null) {
							newRes.save(Collections.EMPTY_MAP);
						} else {

							res.save(Collections.EMPTY_MAP);
						}
					} else {
						// run the forced save in a workspace runnable
						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						// Running the forced save inside a workspace runnable batches the resource
						// change events it causes into one notification.
						workspace.run(new IWorkspaceRunnable() {
							public void run(IProgressMonitor monitor) throws CoreException {
								try {
									if (res.getResourceSet() == null) {
										newRes.save(Collections.EMPTY_MAP, true);
									} else {

										res.save(Collections.EMPTY_MAP, true);

									}
								} catch (IOException e) {
									WCGCorePlugin.logError(e);
								}
							}
						}, new NullProgressMonitor());
					}
				}
			} catch (IOException e) {
				WCGCorePlugin.logError(e);
			}
		} catch (Exception ex) {
			// Failures from the lookup, the runnable or the save are logged and not rethrown to
			// the caller.
			WCGCorePlugin.logError(ex);
		} finally {
			// Clearing the writable resource in finally restores normal path lookups even when the
			// runnable throws.
			setWritableResource(null);
		}
	}

	/**
	 * Add the listener to this provider.
	 */
	public void addListener(IModelProviderListener listener) {
		listeners.add(listener);
	}

	/**
	 * Remove the listener from this provider.
	 */
	public void removeListener(IModelProviderListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Notification that models have changed; unloaded resources referenced by this provider are removed.
	 * 
	 * @param anEvent
	 *            the model provider event
	 * @see #removeResources(List)
	 */
	public void modelsChanged(IModelProviderEvent anEvent) {
		int code = anEvent.getEventCode();
		switch (code) {
			// 4 is the code projectClosed sends and 64 the unload code from
			// resourceIsLoadedChanged; in both cases the listed resources are dropped if this
			// provider holds them.
			case 4 :
			case 64 :
				if (hasResourceReference(anEvent.getChangedResources())) {

					/**
					 * One of the resources has been unloaded, remove it from the list of resources.
					 */
					removeResources(anEvent.getChangedResources());
				}
		}
	}

	/**
	 * Remove the supplied resources from the list of resources used by the provider.
	 * 
	 * @param aList
	 *            List of Resource
	 */
	protected void removeResources(List aList) {
		for (int i = 0; i < aList.size(); i++) {
			Resource res = (Resource) aList.get(i);
			this.removeResource(res);
		}
	}

	protected boolean removeResource(Resource aResource) {
		if (aResource == null)
			return false;

		// A removed resource must not stay writable, or later lookups would keep returning it.
		if (writableResource == aResource)
			writableResource = null;

		aResource.eAdapters().remove(resourceAdapter);
		boolean returnVal;
		synchronized (modelResources) {
			returnVal = modelResources.remove(aResource);
		}
		return returnVal;
	}

	/**
	 * Returns true if any of the resources within the list match the internal resources being managed by this
	 * provider.
	 * 
	 * @param tResources
	 *            List of Resource
	 * @return boolean
	 */
	protected boolean hasResourceReference(List tResources) {
		if (tResources == null)
			return false;
		for (int i = 0; i < tResources.size(); i++)
			if (hasResourceReference((Resource) tResources.get(i)))
				return true;
		return false;
	}

	/**
	 * Returns true if the argument represents a resource referenced by this provider.
	 * 
	 * @param aResource
	 *            the resource to look for
	 * @return boolean
	 */
	protected boolean hasResourceReference(Resource aResource) {
		if (aResource == null)
			return false;
		return getResources().contains(aResource);
	}

	/**
	 * Notify listeners attached to this provider of the given event.
	 */
	protected void notifyListeners(IModelProviderEvent anEvent) {
		NotifyRunner notifier = new NotifyRunner(anEvent);
		// getListeners returns an array snapshot, so listeners added or removed during
		// notification do not affect this pass.
		Object notifyList[] = listeners.getListeners();
		for (int i = 0; i < notifyList.length; i++) {
			notifier.setListener((IModelProviderListener) notifyList[i]);
			// SafeRunner hands a listener's exception to handleException, so one failing listener
			// does not stop the rest.
			SafeRunner.run(notifier);
		}
	}

	/**
	 * Safe runnable that notifies one listener at a time and logs exceptions raised during the notification.
	 */
	public class NotifyRunner implements ISafeRunnable {
		private final IModelProviderEvent event;
		private IModelProviderListener listener;

		public NotifyRunner(IModelProviderEvent event) {
			super();
			Assert.isNotNull(event);
			this.event = event;
		}

		/**
		 * One runner is reused for every listener; the listener is swapped before each run.
		 */
		public void setListener(IModelProviderListener listener) {
			this.listener = listener;
		}

		/**
		 * @see org.eclipse.core.runtime.ISafeRunnable#handleException(Throwable)
		 */
		public void handleException(Throwable exception) {
			// Just log the exception. The runner will ignore it.
			WCGCorePlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.wcg.core", 0, exception.getMessage(), exception));
		}

		/**
		 * @see org.eclipse.core.runtime.ISafeRunnable#run()
		 */
		public void run() throws Exception {
			if (listener != null)
				listener.modelsChanged(event);
		}
	}

	public ResourceStateValidator getStateValidator() {
		// Created on first use and kept afterwards.
		if (stateValidator == null)
			stateValidator = createStateValidator();
		return stateValidator;
	}

	/**
	 * Create the default state validator.
	 * 
	 * @return ResourceStateValidator
	 */
	private ResourceStateValidator createStateValidator() {
		return new ResourceStateValidatorImpl(this);
	}

	protected EnterpriseArtifactEdit createArtifactEdit() {
		return null;
	}

	/**
	 * Perform work normally associated with the project being active according to the validator.
	 */
	public void checkActivation(ResourceStateValidatorPresenter presenter) throws CoreException {
		getStateValidator().checkActivation(presenter);
	}

	/**
	 * Recompute the read only status, and return ResourceStateValidator.checkReadOnly().
	 */
	public boolean checkReadOnly() {
		return getStateValidator().checkReadOnly();
	}

	/**
	 * Delegates to the state validator's checkSave.
	 */
	public boolean checkSave(ResourceStateValidatorPresenter presenter) throws org.eclipse.core.runtime.CoreException {
		return getStateValidator().checkSave(presenter);
	}

	/**
	 * Perform the work normally associated with the project losing activation according to the validator.
	 */
	public void lostActivation(ResourceStateValidatorPresenter presenter) throws CoreException {
		getStateValidator().lostActivation(presenter);
	}

	/**
	 * ResourceStateValidator.validateState()
	 */
	public IStatus validateState(ResourceStateValidatorPresenter presenter) throws CoreException {
		// A null presenter returns OK without consulting the validator.
		if (presenter == null)
			return Status.OK_STATUS;

		return getStateValidator().validateState(presenter);
	}

	/**
	 * Non-resource files are not tracked by this provider.
	 */
	public void cacheNonResourceValidateState(List roNonResourceFiles) {
	}

	public List getNonResourceFiles() {
		return null;
	}

	public List getNonResourceInconsistentFiles() {
		return null;
	}

	/**
	 * This method returns the resources associated with all models managed by this provider.
	 */
	public List getResources() {
		ArrayList list;
		synchronized (modelResources) {
			// Copying under the lock lets callers iterate the result without holding the lock
			// while resources are added or removed.
			list = new ArrayList(modelResources);
		}
		return list;
	}

	public boolean isDirty() {
		List list = getResources();
		for (int i = 0; i < list.size(); i++)
			if (((Resource) list.get(i)).isModified())
				return true;
		return false;
	}

	public void projectChanged(IResourceDelta delta) {

	}

	/**
	 * The project for this model provider is closing. Notify all listeners that the model(s) will be
	 * unloading.
	 */
	public void projectClosed() {
		// Listeners are told before adapters are detached and the set is cleared, so they can
		// still read getResources during the notification.
		int eventCode = 4;
		ModelProviderEvent evt = new ModelProviderEvent(eventCode, this, proj);
		NotifyRunner notifier = new NotifyRunner(evt);
		Object notifyList[] = listeners.getListeners();
		for (int i = 0; i < notifyList.length; i++) {
			notifier.setListener((IModelProviderListener) notifyList[i]);
			SafeRunner.run(notifier);
		}
		Iterator iterator = getResources().iterator();
		while (iterator.hasNext()) {
			Resource res = (Resource) iterator.next();
			res.eAdapters().remove(resourceAdapter);
		}
		// With every reference dropped, the next lookup goes back to the resource set.
		writableResource = null;
		synchronized (modelResources) {
			modelResources.clear();
		}
		legacyDDArtifactEdit = null;
	}

	/**
	 * Visits the delta of this provider's project and notifies listeners when the manifest or the component
	 * metadata file changes. Marker-only changes are skipped.
	 */
	public boolean visit(IResourceDelta delta) {
		// Only a delta whose flags are exactly MARKERS is skipped; a marker change combined with a
		// content change is still visited.
		if (delta.getFlags() == IResourceDelta.MARKERS)
			return false;
		IResource resource = delta.getResource();
		switch (resource.getType()) {
			case IResource.ROOT :
				return true;
			case IResource.PROJECT :
				// Only this provider's project is descended into; other projects are pruned.
				if (resource.equals(proj))
					return true;
				return false;
			case IResource.FILE :
				String name = resource.getName();
				if (name.equals("MANIFEST.MF")) {
					IFile manifestFile = J2EEProjectUtilities.getManifestFile(resource.getProject(), false);
					// When no manifest location is found, listeners are still notified, with a
					// null file in the event.
					if (manifestFile == null || resource.equals(manifestFile)) {
						metadataFileChanged(manifestFile);
					}

				}
				// Matching the whole project-relative path, not just the name, limits this to the
				// component metadata file at its fixed location.
				if (resource.getProjectRelativePath().toString().equals(StructureEdit.MODULE_META_FILE_NAME)) {
					IFile compFile = resource.getProject().getFile(StructureEdit.MODULE_META_FILE_NAME);
					if (compFile == null || resource.equals(compFile)) {
						metadataFileChanged(compFile);
					}
				}
				// Files have no children, so the visitor returns false once they are checked.
				break;
			case IResource.FOLDER :
				return true;
		}
		return false;
	}

	private void metadataFileChanged(final IFile aFile) {
		// The event is only built when someone is listening.
		if (this.hasListeners()) {
			int eventCode = 512;
			ModelProviderEvent evt = new ModelProviderEvent(eventCode, this, this.proj);
			evt.addResource(aFile);
			this.notifyListeners(evt);
		}

	}

	/**
	 * Receives a workspace resource -- in this case we are only interested in visiting POST_CHANGE events.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		switch (event.getType()) {
			case IResourceChangeEvent.POST_CHANGE :
				try {
					// Only POST_CHANGE is handled; a failure while visiting the delta is logged.
					event.getDelta().accept(this);
				} catch (CoreException e) {
					WCGCorePlugin.logError(e);
				}
				break;
		}
	}

	protected String getContentTypeDescriber() {
		return "com.ibm.etools.wcg.core.xJCL";
	}

	/**
	 * Return the job of the document root affiliated with the provided model path, or the root object if it
	 * is not a DocumentRoot.
	 */
	public Object getModelObject(IPath modelPath) {
		xJCLResourceImpl batchRes = (xJCLResourceImpl) getModelResource(modelPath);

		// Empty contents give null, and a root that is not a DocumentRoot is returned as it is
		// rather than a job.
		if (batchRes != null && batchRes.getContents().size() > 0) {
			if (batchRes.getRootObject() instanceof DocumentRoot)
				return ((DocumentRoot) batchRes.getRootObject()).getJob();
			return batchRes.getRootObject();
		}
		return null;
	}

	protected String getVersionString() {
		IProjectFacetVersion facetVersion = getDefaultFacet(proj);
		return facetVersion.getVersionString();
	}

	/**
	 * Create the DocumentRoot with a job of the given name.
	 */
	public void populateRoot( XMLResourceImpl res, String name) {
		DocumentRoot root = xJCLFactory.eINSTANCE.createDocumentRoot();
		// The null key sets the default namespace, so xJCL elements are written without a prefix.
		root.getXMLNSPrefixMap().put(null, "http://core.wcg.etools.ibm.com/xsd/xJCL.xsd");
		JobType job = xJCLFactory.eINSTANCE.createJobType();
		job.setName(name);
		res.getContents().add(root);
		root.setJob(job);
	}


}
