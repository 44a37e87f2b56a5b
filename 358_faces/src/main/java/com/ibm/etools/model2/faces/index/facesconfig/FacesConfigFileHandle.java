package com.ibm.etools.model2.faces.index.facesconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.image.impl.HandleList;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.model2.base.util.Model2Util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * Handle for one faces config file; its children are built on demand from the parsed model, which
 * is loaded lazily and cached together with the artifact edit.
 */
public class FacesConfigFileHandle extends FileHandle {

	/**
	 * CACHE TO THE ARTIFACT EDIT
	 */
	private FacesConfigArtifactEdit fFacesConfigArtifactEdit = null;

	/**
	 * CACHE TO THE MOF MODEL
	 */
	private FacesConfigType mofModel = null;

	/**
	 * Set by the manager when the factory creates this handle; while it is null, events go
	 * straight to the base class instead of through the manager.
	 */
	private FacesConfigHandleManager manager = null;

	
	public static final IHandleType TYPE_FACES_CONFIG_FILE_HANDLE = new ClassBasedHandleType(FacesConfigFileHandle.class);

	/**
	 * FacesConfigFileHandle constructor.
	 * @param file
	 * @param factory
	 */
	public FacesConfigFileHandle(IFile file, IHandleFactory factory) {
		super(file, factory);
	}
    
    public void setManager(FacesConfigHandleManager manager){
        this.manager = manager;
    }
	
	/**
	 * @return ManagedBean handle array
	 */
	public ManagedBeanHandle[] getManagedBeans() {
		/*
		 * Return empty array if the parse failed
		 */
		if (getFacesConfigArtifactEdit() == null || mofModel == null)
			return new ManagedBeanHandle[0];

		// The artifact edit call above has to run first: it is what loads mofModel on the first
		// call, so the null check reads the freshly cached value.
		HandleList handles = new HandleList();
		getHandles(handles, mofModel.getManagedBean());
		return (ManagedBeanHandle[]) handles.getHandles(new ManagedBeanHandle[handles.size()]);
	}

	/**
	 * @return Navigation Rule handle array
	 */
	public NavigationRuleHandle[] getNavigationRules() {
		/*
		 * Return empty array if the parse failed
		 */
		if (getFacesConfigArtifactEdit() == null || mofModel == null)
			return new NavigationRuleHandle[0];

		HandleList handles = new HandleList();
		getHandles(handles, mofModel.getNavigationRule());
		return (NavigationRuleHandle[]) handles.getHandles(new NavigationRuleHandle[handles.size()]);
	}

	/**
	 * TODO: might want to add a cache to this... currently, a new array is
	 * created for each call.  Better would be to keep the array in a cache.
	 * @return the handle array representing the direct children
	 */
	public IHandle[] getChildren() {
		/*
		 * Return empty array if the mof model is invalid
		 */
		if (getFacesConfigArtifactEdit() == null || mofModel == null)
			return new IHandle[0];

		// Managed beans come before navigation rules here, while the filtered variant adds them
		// the other way round, so callers should not rely on order.
		HandleList handles = new HandleList();
		getHandles(handles, mofModel.getManagedBean());
		getHandles(handles, mofModel.getNavigationRule());
		return handles.getHandles();
	}

	/**
	 * A null filter means no filtering and returns every child.
	 */
	public IHandle[] getChildren(IHandleTypeFilter filter) {
		if (filter == null) {
			return getChildren();
		} else if (getFacesConfigArtifactEdit() == null || mofModel == null) {
			// Return empty array if the mof model is invalid
			return new IHandle[0];
		} else {
			HandleList handles = new HandleList();
	
			if (filter.isFiltered(NavigationRuleHandle.TYPE_NAVIGATION_RULE_HANDLE)) {
				getHandles(handles, mofModel.getNavigationRule());
			}
			if (filter.isFiltered(ManagedBeanHandle.TYPE_MANAGED_BEAN_HANDLE)) {
				getHandles(handles, mofModel.getManagedBean());
			}
			return handles.getHandles();
		}
	}

	public IHandleType getType() {
		return TYPE_FACES_CONFIG_FILE_HANDLE;
	}

	/**
	 * This converts MOF objects into type associated handles from the factory
	 * 
	 * @param handles
	 * @param mofList
	 */
	private void getHandles(HandleList handles, List mofList) {
		/*
		 * Check for empty MOF lists
		 */
		if (mofList == null)
			return;

		// Each call asks the factory again, so handle identity across calls depends on the
		// factory's own caching, not on this method.
		Iterator iterator = mofList.iterator();
		// Cycle through each MOF object
		while (iterator.hasNext()) {
			/*
			 * Create handle using the factory
			 */
			IHandle handle = getFactory().getHandle(iterator.next(), this);
			// The factory may return null
			if (handle != null)
				handles.addHandle(handle);
		}
	}
	/**
	 * @return FacesArtifactEdit for Faces Config resource
	 */
	private FacesConfigArtifactEdit getFacesConfigArtifactEdit() {
        
		// The artifact edit is opened for read only once; after a failed open it stays null and
		// every later call tries again.
		if (fFacesConfigArtifactEdit == null) {
			IFile file = getFile();
			// The artifact edit is looked up by the path relative to the document root, not by the
			// workspace path.
			IPath path = Model2Util.getDocRootRelativePath(file);
			fFacesConfigArtifactEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(file.getProject(), path.toString());
			// Clear the old mof model
			mofModel = null;

			// Cached the new mofModel off of artifactEdit.
			if (fFacesConfigArtifactEdit != null) {
				mofModel = fFacesConfigArtifactEdit.getFacesConfig();
                if(mofModel != null) {
                    // Registering lets the manager attach an adapter to the model; manager must
                    // already be set here, or this line throws.
                    manager.registerFacesConfig(this, mofModel);
                }
			}
		}
		return fFacesConfigArtifactEdit;
	}
	/**
	 * @return Returns the mofModel.
	 */
	public FacesConfigType getMofModel() {
		return mofModel;
	}

	public String getFacesConfigFileName() {

		String ret = null;
		IPath path = getFacesConfigFilePath();
		if (path != null)
			ret = path.toString();
		return ret;

	}


	public IPath getFacesConfigFilePath() {
		IPath ret = null;

		IFile file = getFile();
		// A null return means the file is missing or no longer exists, not that parsing failed.
		if (file != null && file.exists())
			ret = file.getFullPath();
		return ret;

	}

	/**
	 * With a manager present, the event is handed to it as a visitor, and the manager decides on
	 * dispatch; managedFire is how the base firing is still reached.
	 */
	public void fire(HandleChangedEvent event){
		if(manager != null){
			event.accept(manager);
		}
		else managedFire(event);
	}
	
	void managedFire(HandleChangedEvent event){
		super.fire(event);
	}
	
	public FacesConfigType getFacesConfig(){
		return mofModel;
	}
}
