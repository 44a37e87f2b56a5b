package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.utils.XMLDocumentUtil;

import java.io.ByteArrayInputStream;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Manages one instance of PortalSettings for each Portal Web Project.
 */
public class PortalSettingsManager {

	/**
	 * Name for file holding the portal setting properties.
	 */
	public final static String settingFile = ".portalsettings";	

	/**
	 * Singleton
	 */
	static PortalSettingsManager portalSettingsManager;

	/**
	 * Helper class encapsulating a reference count to the setting
	 *
	 */
	static class SharedObject {
		int referenceCount;
		PortalSettings theSharedSettings;

		/**
		 * Creates an instance.
		 * @param sharedSettings
		 */
		SharedObject(PortalSettings sharedSettings) {
			this.theSharedSettings = sharedSettings;
			this.referenceCount = 0;
		}
	}
	/**
	 * Stores all managed objects by project name.
	 */
	private Dictionary fManagedObjects = new Hashtable();

	/**
	 * The singleton is created lazily without locking.
	 */
	public static PortalSettingsManager getInstance() {
		if (portalSettingsManager == null) {
			portalSettingsManager = new PortalSettingsManager();
		}
		return portalSettingsManager;
	} 

	/**
	 * Returns the configuration for the given component.
	 * @param component
	 * @return
	 */
	synchronized public PortalSettings getPortalSettings(IVirtualComponent component) {
		if (component == null )
			return null;
		String key = getComponentKey(component);
		SharedObject sharedObject = (SharedObject) fManagedObjects.get(key);
		if (sharedObject == null) {
			PortalSettings portalSettings = getInstance().load(component);
			if (portalSettings == null)
				return null;
			// init and add shared object
			sharedObject = new SharedObject(portalSettings);
			// The count starts at 1 because this call is the first reference handed out.
			sharedObject.referenceCount = 1;
			fManagedObjects.put(key, sharedObject);
			// The listener is registered only when the first reference is made, and removed in
			// release when the count drops back to zero.
			ResourcesPlugin.getWorkspace().addResourceChangeListener(((PortalSettingsImpl) portalSettings).resourceChangeListener, IResourceChangeEvent.POST_CHANGE);
		} else {
			// get shared object
			sharedObject.referenceCount++;
		}

		return sharedObject.theSharedSettings;
	}

	/**
	 * 
	 * @param component
	 * @param settings
	 */
	public void savePortalSettings(final IVirtualComponent component, final PortalSettings settings) {
		// This method is not synchronized, unlike its neighbours.
		String key = (String) getComponentKey(component);
		SharedObject sharedObject = (SharedObject) fManagedObjects.get(key);

		if (sharedObject != null) {
			// The saved object replaces the shared entry, but the listener registered for the
			// earlier instance stays in place.
			sharedObject.theSharedSettings = settings;
			getInstance().save(component, settings);
		}
	}

	/**
	 * Returns whether or not the configuration has unsaved changes for the given component.
	 * @param component
	 * @return
	 */
	synchronized public boolean isDirty(IVirtualComponent component) {
		String key = (String) getComponentKey(component);
		SharedObject sharedObject = (SharedObject) fManagedObjects.get(key);

		if (sharedObject != null && sharedObject.theSharedSettings != null ) {
			return sharedObject.theSharedSettings.isDirty();
		}
		return false;
	}
	
	/**
	 * Discards unsaved changes of the configuration for the given component
	 * by reloading it from the settings file.
	 * @param component
	 */
	synchronized public void revert(IVirtualComponent component) {
		String key = (String) getComponentKey(component);
		SharedObject sharedObject = (SharedObject) fManagedObjects.get(key);

		if (sharedObject != null && sharedObject.theSharedSettings != null ) {
			if (sharedObject.theSharedSettings.isDirty()){
				// A fresh instance is read from disk and its values copied into the shared
				// instance, so existing holders and listeners keep the same object.
				PortalSettings portalSettingsOrg = getInstance().load(component);
				if(portalSettingsOrg != null){
					((PortalSettingsImpl)sharedObject.theSharedSettings).reset(portalSettingsOrg);
				}
			}
		}
	}	
	
	/*(non javadoc)
	 * Handles notification from the settings that its not needed anymore.
	 */
	synchronized void release(PortalSettings portalSettings) {
		if (fManagedObjects == null)
			return;

		for (Enumeration e = fManagedObjects.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			SharedObject sharedObject = (SharedObject) fManagedObjects.get(key);
			// Matching is by identity, so each release lowers the count of one shared entry only.
			if (sharedObject != null && sharedObject.theSharedSettings == portalSettings) {
				sharedObject.referenceCount--;
				if (sharedObject.referenceCount == 0) {
					ResourcesPlugin.getWorkspace().removeResourceChangeListener(((PortalSettingsImpl) sharedObject.theSharedSettings).resourceChangeListener);
					// Removing during the enumeration is followed straight away by return, so the
					// enumeration is not used again.
					fManagedObjects.remove(key);
				}
				return;
			}
		}
	}

	/**
	 * 
	 * @param component
	 * @return
	 */
	PortalSettings load(IVirtualComponent component) {
		Document doc = getDocument(component);
		return new PortalSettingsImpl(component, doc, this);
	}

	/**
	 * 
	 * @param component
	 * @param portalSettings
	 */
	void save(IVirtualComponent component, PortalSettings portalSettings) {
		PortalSettingsImpl impl = (PortalSettingsImpl) portalSettings;
		Document doc = getDocument(component);
		impl.store(doc);
		saveDocument(component, doc);
	}

	/**
	 * Saves the given document to the settings file of the given component.
	 * @param component
	 * @param doc
	 */
	private void saveDocument(IVirtualComponent component, Document doc) {
		IFile file = getSettingFile(component);
		if(file != null){
			XMLDocumentUtil.saveDocument(file.getLocation(), doc);
			// refresh workbench
			try {
				file.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (CoreException e) {
				PortalPlugin.getDefault().log(e);
			}
		}
	}

	/**
	 *  loads document from component
	 *  if setting file doesnt't exist, 
	 *  an new one will be created
	 *  
	 * @param component
	 * @return
	 */
	private Document getDocument(IVirtualComponent component) {
		IFile file = getSettingFile(component);
		if (!file.exists()) {
			// prepare
			try {
				// An empty file is created first so that saveDocument has a location to write to.
				// If creation fails, null is returned and load passes that null document to the
				// settings constructor.
				file.create(new ByteArrayInputStream(new byte[0]), true, new NullProgressMonitor());
			} catch (CoreException e) {
				return null;
			}
			// The new file gets a bare portalSettings root; the values are written by the first
			// store.
			Document document = createInitialDocument();
			if (document != null) {
				saveDocument(component, document);
			}
			return document;
		} else {
			// load contents from file
			IPath input = file.getLocation();
			return XMLDocumentUtil.loadDocument(input);
		}
	}

	/**
	 * Creates initial doc in case no file was found.
	 * @return
	 */
	private Document createInitialDocument() {
		Document document = XMLDocumentUtil.createDocument();
		if (document != null) {
			Element element = document.createElement("portalSettings");
			document.appendChild(element);
		}
		return document;
	}

	/**
	 * 
	 * @param component
	 * @return
	 */
	private String getComponentKey(IVirtualComponent component) {
		IProject project = component.getProject();
		// Entries are keyed by project name, so all components of one project share a single
		// settings instance.
		return project.getName();

	}

	/**
	 * 
	 * @param component
	 * @return
	 */
	static IFile getSettingFile(IVirtualComponent component) {
		// The settings file lives in the parent of the component's root folder, not inside the
		// root folder.
		IPath componentPath = component.getRootFolder().getUnderlyingFolder().getParent().getProjectRelativePath();
		return component.getProject().getFile(componentPath.append(settingFile));

	}

}
