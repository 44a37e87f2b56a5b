/*
 * Holds three portal settings for one component: portal version, portlets EAR project name and
 * task-list page unique name. They are read from a DOM document at construction and written back
 * into a document by store. Each setter, reset and file-driven reload first copies the current
 * values into the old* fields, then assigns, then notifies every registered
 * PortalSettingsChangeListener, so listeners can compare old and new values. The resource change
 * listener, which PortalSettingsManager registers, flags removal or change of this component's
 * settings file and hands off to handleResourceChanged. isDirty is set by the setters and cleared
 * by init, reset and store.
 */
package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortalSettingsImpl implements PortalSettings {

	/* tag names to persist portal properties
	 * 
	 * <?xml version="1.0" encoding="UTF-8"?>
	 * <portalSettings>
	 * <portal-version version="6.0.1.0"/>
	 * <portlets-ear-project portlets-ear-project-name="PortalModuleEAR"/>
	 * <process-integration mytaskspage-uniquename="ibm.portal.MyTasks"/>
	 * </portalSettings>
	 * 
	 */
	private final String TAG_PORTALVERSION = "portal-version";
	private final String TAG_PORTLETSEARPROJECT = "portlets-ear-project";
	private final String TAG_PROCESSINTEGRATION = "process-integration";
	
	private final String ATTR_VERSION = "version";
	private final String ATTR_PORTLETS_EAR_PROJECTNAME = "portlets-ear-project-name";
	private final String ATTR_MYTASKSPAGE_UNIQUENAME = "mytaskspage-uniquename";
	
	/**
	 * Default task-list page name used when VersionUtil.isLower ranks the portal version below
	 * "6.0"; DEFAULT_MYTASKSPAGE is used otherwise.
	 */
	private final String DEFAULT_MYTASKSPAGE51 = "wps.MyTasks";
	private final String DEFAULT_MYTASKSPAGE = "ibm.portal.MyTasks";
	
	private String portalVersion;
	private String portletsEARProjectName;
	private String taskListPageUniqueName;
	
	/**
	 * Values from before the latest change, filled by backupCurrentSettings so listeners can see
	 * what was replaced.
	 */
	private String oldPortalVersion;
	private String oldPortletsEARProjectName;
	private String oldTaskListPageUniqueName;

	/**
	 * Owning manager; release hands this object back to it for reference counting.
	 */
	private PortalSettingsManager psm;
	private HashSet listeners = new HashSet();
	private IVirtualComponent component;
	
	/**
	 * Set by the resource listener and cleared by handleResourceChanged once the event has been
	 * acted on.
	 */
	protected boolean isResourceRemoved;
	protected boolean isResourceChanged;
	/**
	 * True after a setter call until store, reset or a fresh init; the manager's isDirty and
	 * revert read it.
	 */
	private boolean isDirty;
	
	/**
	 * Watches the settings file of this component for changes and removal.
	 */
	protected IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {
		// Runs for each workspace change event, walks the whole delta tree, and then lets
		// handleResourceChanged decide whether anything must happen.
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			try {
				class ResourceDeltaVisitor implements IResourceDeltaVisitor {
					private boolean isChanged;
					private boolean isRemoved;
					private IResource res;

					public boolean visit(IResourceDelta d) {
						res = d.getResource();
						
						switch (res.getType()) {
						case IResource.FILE:
							// A delta counts only if it is a file removal or change, the file name
							// equals the manager's settingFile, and its project resolves to a
							// component equal to this one; other projects' settings files are
							// ignored.
							if ((d.getKind() & (IResourceDelta.REMOVED | IResourceDelta.CHANGED)) != 0 && PortalSettingsManager.settingFile.equals(res.getName())) {
								IVirtualComponent comp = ComponentCore.createComponent(res.getProject());
								if (null != comp && comp.equals(component)) {
									if ((d.getKind() & IResourceDelta.REMOVED) != 0) {
										isRemoved = true;
									}else{
										isChanged = true;
									}
								}
							}
						}
						// Returning true makes the visitor descend into child deltas, so files
						// deep in the tree are reached.
						return true;
					}

					public boolean isChanged() {
						return isChanged;
					}

					public boolean isRemoved() {
						return isRemoved;
					}
					
					/**
					 * Holds the resource of the delta visited last.
					 */
					public IResource getResource(){
						return res;
					}

				}

				ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
				delta.accept(visitor);
				// A flag that is already set is not overwritten with false by an event that does
				// not touch the file, so a pending removal or change survives until it is handled.
				if(!isResourceRemoved)
					isResourceRemoved = visitor.isRemoved();
				if(!isResourceChanged)
					isResourceChanged = visitor.isChanged();
				// Called for every event; it does nothing unless one of the flags is set.
				handleResourceChanged(visitor.getResource());
			} catch (CoreException exception) {
				PortalPlugin.getDefault().log(exception);
			}
		}
	};
	
	/**
	 * Reloads or resets the settings after the settings file was changed or removed.
	 * 
	 * @param res
	 */
	protected void handleResourceChanged(final IResource res){
		// if the resource is deleted
		if(isResourceRemoved){
            // On removal the values fall back to the same defaults init uses for a missing tag:
            // default portal version, empty EAR name, and the task-list page matching that
            // version.
            backupCurrentSettings();			
			portalVersion = PortalPlugin.getDefaultPortalVersion();
			portletsEARProjectName = "";
			taskListPageUniqueName = getDefaultTaskListUniqueName(portalVersion);
			broadcastChange();
			// Both flags are cleared, so a change flagged together with the removal is not
			// replayed later.
			isResourceRemoved = false;
			isResourceChanged = false;
		} 
		// if the resource is modified
		else if(isResourceChanged ){
			// Local variable shadowing the field; the settings are reloaded from disk through the
			// manager into a new PortalSettingsImpl and only its values are copied. isDirty is
			// left as it was.
			IVirtualComponent component = ComponentCore.createComponent(res.getProject());
			if(component != null){
				PortalSettings settings = PortalSettingsManager.getInstance().load(component);
	            backupCurrentSettings();
				portalVersion = settings.getPortalVersion();						
				portletsEARProjectName = settings.getPortletsEARProjectName();
				taskListPageUniqueName = settings.getTaskListPageUniqueName();	
				broadcastChange();
				// Cleared only when the component resolved; otherwise the flag stays set and is
				// retried on the next event.
				isResourceChanged = false;
			}
		}
	}
	
	/**
	 *  Constructor
	 *  
	 * @param component
	 * @param document
	 * @param psm
	 */
	public PortalSettingsImpl(IVirtualComponent component,Document document, PortalSettingsManager psm) {
		this.psm = psm;
		this.component = component;
		// Values come from the document; isDirty starts false.
		init(document);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.project.PortalSettings#getPortalVersion()
	 */
	public String getPortalVersion() {
		return portalVersion;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.project.PortalSettings#setPortalVersion(java.lang.String)
	 */	
	public void setPortalVersion(String version) {
        backupCurrentSettings();
		portalVersion = version;
		// Changing the version also replaces any custom task-list page with the default for the
		// new version; e.g. a version ranked below "6.0" gives "wps.MyTasks".
		taskListPageUniqueName = getDefaultTaskListUniqueName(portalVersion);
		isDirty = true;
		broadcastChange();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.project.PortalSettings#getPortletsEARProjectName()
	 */
	public String getPortletsEARProjectName() {
		return portletsEARProjectName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.project.PortalSettings#setPortletsEARProjectName(java.lang.String)
	 */
	public void setPortletsEARProjectName(String projectName) {
        backupCurrentSettings();
		portletsEARProjectName = projectName;
		isDirty = true;
		broadcastChange();
	}

	public String getTaskListPageUniqueName() {
		return taskListPageUniqueName;
	}

	/**
	 * @param taskListPageUniqueName
	 */
	public void setTaskListPageUniqueName(String taskListPageUniqueName) {
        backupCurrentSettings();
        this.taskListPageUniqueName = taskListPageUniqueName ;
		isDirty = true;
		broadcastChange();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.project.PortalSettings#getOldPortalVersion()
	 */	
	public String getOldPortalVersion() {
		return oldPortalVersion;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.project.PortalSettings#getOldPortletsEARProjectName()
	 */
	public String getOldPortletsEARProjectName() {
		return oldPortletsEARProjectName;
	}

	public String getOldTaskListPageUniqueName() {
		return oldTaskListPageUniqueName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.project.PortalSettings#release()
	 */
	public void release() {
		// The manager decrements the shared reference count and, at zero, unregisters the resource
		// listener and drops the entry.
		psm.release(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.project.PortalSettings#addPortalSettingsChangeListener(com.ibm.etools.portal.internal.project.PortalSettingsChangeListener)
	 */
	public void addPortalSettingsChangeListener(PortalSettingsChangeListener listener) {
		// A HashSet, so adding the same listener twice still notifies it once.
		listeners.add(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.project.PortalSettings#removePortalSettingsChangeListener(com.ibm.etools.portal.internal.project.PortalSettingsChangeListener)
	 */
	public void removePortalSettingsChangeListener(PortalSettingsChangeListener listener) {
		listeners.remove(listener);
	}

	public boolean isDirty() {
		return isDirty;
	}	
	
	
	/*
	 * Takes over the values of the given settings and notifies all listeners
	 */
	void reset(PortalSettings portalSettings){
		// Called by the manager's revert with freshly loaded settings; isDirty becomes false
		// because the values now match the file.
		backupCurrentSettings();
		portalVersion = portalSettings.getPortalVersion();
		portletsEARProjectName = portalSettings.getPortletsEARProjectName();
		taskListPageUniqueName = portalSettings.getTaskListPageUniqueName();		
		isDirty = false;
		broadcastChange();
	}

	/**
	 * @param document
	 */
	void store(Document document) {
		// Only updates the given document; the caller writes it to the file. isDirty is cleared
		// here regardless of whether that write succeeds.
		storeValue(document,TAG_PORTALVERSION, ATTR_VERSION, portalVersion);
		storeValue(document,TAG_PORTLETSEARPROJECT, ATTR_PORTLETS_EAR_PROJECTNAME, portletsEARProjectName);
		storeValue(document,TAG_PROCESSINTEGRATION, ATTR_MYTASKSPAGE_UNIQUENAME, taskListPageUniqueName);
		isDirty = false;	
	}

	/**
	 * @param document
	 * @param tagName
	 * @param attrName
	 * @param attrValue
	 */
	private void storeValue(Document document, String tagName, String attrName, String attrValue){
		// find node
		NodeList nl =document.getDocumentElement().getElementsByTagName(tagName);
		int length = nl.getLength();
		// When the tag exists, only the first matching text or element node is updated. Otherwise
		// a new element carrying the attribute is appended to the root.
		if (length>0) {
			for (int i = 0; i < length; i++) {
				Node curNode = nl.item(i);
				if (curNode.getNodeType() == Node.TEXT_NODE) {
					curNode.setNodeValue(attrValue);
					return;
				} else if (curNode instanceof Element) {
					((Element) curNode).setAttribute(attrName,attrValue);
					return;
				}
			}
		} else { 
			Element element = document.createElement(tagName);
			element.setAttribute(attrName,attrValue);
			// append new node
			Element root = document.getDocumentElement();
			root.appendChild(element);				
		}
	}
	
	/**
	 *  reads value from document
	 *  
	 * @param document
	 */
	private void init(Document document){
		String value = getValue(document,TAG_PORTALVERSION, ATTR_VERSION);
		// getValue returns null only when the tag is absent. An element without the attribute
		// yields the empty string from the DOM, which is kept as is.
		portalVersion = (value!=null)?value:PortalPlugin.getDefaultPortalVersion();
		value = getValue(document,TAG_PORTLETSEARPROJECT, ATTR_PORTLETS_EAR_PROJECTNAME);
		portletsEARProjectName = (value!=null)?value:"";	
		value = getValue(document,TAG_PROCESSINTEGRATION, ATTR_MYTASKSPAGE_UNIQUENAME);
		// Must follow the portal version assignment, since the default page depends on the version
		// just resolved.
		taskListPageUniqueName = (value!=null)?value:getDefaultTaskListUniqueName(portalVersion);
		isDirty = false;			
	}	
	
	/**
	 * 
	 * @param document
	 * @param tagName
	 * @param attrName
	 * @return
	 */
	private String getValue(Document document, String tagName, String attrName){
		String value = null;
		// find node
		NodeList nl =document.getDocumentElement().getElementsByTagName(tagName);
		int length = nl.getLength();
		// Every match is visited and the last one wins, unlike storeValue, which changes the
		// first.
		for (int i = 0; i < length; i++) {
			Node curNode = nl.item(i);
			if (curNode.getNodeType() == Node.TEXT_NODE) {
				value = curNode.getNodeValue();
			} else if (curNode instanceof Element) {
				value =((Element) curNode).getAttribute(attrName);
			}
		}
		return value;
	}
	
	/**
	 * Broadcast change to all listeners
	 */
	private void broadcastChange() {
		// Each listener receives this object and can read both the current values and the getOld*
		// values.
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			PortalSettingsChangeListener listener = (PortalSettingsChangeListener) iter.next();
			listener.portalSettingsChanged(this);
		}
	}	
	
	
	/**
	 * backup UI settings
	 */
	private void backupCurrentSettings(){
		// Must run before any field is reassigned, or the old values would equal the new ones.
		oldPortalVersion = portalVersion;
		oldPortletsEARProjectName = portletsEARProjectName;
		oldTaskListPageUniqueName = taskListPageUniqueName;
	}
	
	/**
	 * get default name for the
	 * task-list page
	 * 
	 * @return
	 */
	private String getDefaultTaskListUniqueName(String portalVersion){
		// Versions VersionUtil ranks below "6.0" map to the older page name; all others map to
		// "ibm.portal.MyTasks".
		if(VersionUtil.isLower(portalVersion,"6.0")){
			return DEFAULT_MYTASKSPAGE51;
		}else{
			return DEFAULT_MYTASKSPAGE;
		}
	}
}
