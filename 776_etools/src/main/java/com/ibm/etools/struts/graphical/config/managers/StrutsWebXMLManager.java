package com.ibm.etools.struts.graphical.config.managers;

import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.config.file.identifiers.IConfigFileCacheListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Keeps one manager per virtual component and passes web.xml change events to primary listeners
 * first, then secondary ones.
 */
public class StrutsWebXMLManager {

	/**
	 * Shared across all callers with no synchronization, and entries are never removed, so each
	 * manager and its component stay reachable after dispose().
	 */
	private static final HashMap managers=new HashMap();

	/**
	 * Gets the StrutsWebXMLManager for the given component, creating and caching
	 * a new one if none exists yet.
	 *
	 * @param component
	 * @return StrutsWebXMLManager
	 */
	public static StrutsWebXMLManager getXMLManagerFor(IVirtualComponent component){
		// A component not yet in the map gets a manager that registers with the config file cache
		// at once.
		StrutsWebXMLManager result=null;
		if (managers.containsKey(component)){
			result=(StrutsWebXMLManager)managers.get(component);
		}
		else {
			result=createNewManagerFor(component);
			managers.put(component,result);
		}
		return result;
	}

	private static StrutsWebXMLManager createNewManagerFor(IVirtualComponent component){
		StrutsWebXMLManager result=new StrutsWebXMLManager(component);
		return result;		
	}

	private IVirtualComponent component;

	//The (listeners) list contains all secondary listeners
	private ArrayList listeners=new ArrayList();
	//The (refGenlisteners) list contains all primary listeners
	private ArrayList refGenlisteners=new ArrayList();

	/**
	 * Held in a field so that dispose() removes the same instance that the constructor added.
	 */
	private IConfigFileCacheListener configFileCacheEventHandler = new IConfigFileCacheListener(){
		public void handleChange(ModuleChangeEvent event) {
			handleWebXMLChanged(event);
		}
	};

	private StrutsWebXMLManager(IVirtualComponent component){
		this.component = component;
		// The null check comes after component.getProject(), so a null component fails there
		// first. A component outside a dynamic web project gets no cache listener and never fires
		// events.
		if (J2EEProjectUtilities.isDynamicWebProject(component.getProject()))if (component != null) ConfigFileCache.getConfigFileCacheForComponent(component).addListener(getXMLHandleEventHandler());
	}

	private IConfigFileCacheListener getXMLHandleEventHandler(){
		return configFileCacheEventHandler;
	}

	/**
	 * Sends a notification to all listeners that a module edit has commited to the workspace
	 * @param changeEvent
	 */
	private void handleWebXMLChanged(ModuleChangeEvent changeEvent){
		//The (Primary) listeners need to be notified first!
		ArrayList temp=(ArrayList)refGenlisteners.clone();
		// Iterates over a copy so a listener can add or remove listeners during notification
		// without a ConcurrentModificationException.
		Iterator iter=temp.iterator();
		while (iter.hasNext()){
			IPrimaryWebXMLManagerListener element = (IPrimaryWebXMLManagerListener)iter.next();
			element.handleWebXMLChange(changeEvent);
		}
		//The (Secondary) listeners need to be notified second!
		temp=(ArrayList)listeners.clone();
		Iterator iter1=temp.iterator();
		while (iter1.hasNext()){
			ISecondaryWebXMLManagerListener element = (ISecondaryWebXMLManagerListener) iter1.next();
			element.handleWebXMLChange(changeEvent);
		}

	}

	/**
	 * Does not remove this manager from the static map, so a later getXMLManagerFor on the same
	 * component returns this disposed instance.
	 */
	public void dispose() {
		ConfigFileCache.getConfigFileCacheForComponent(component).removeListener(getXMLHandleEventHandler());

	}

	/**
	 * The overload is chosen by the argument's static type, so a primary listener passed as
	 * ISecondaryWebXMLManagerListener lands in the secondary list. Adding a listener twice is
	 * ignored.
	 */
	public void addListener(ISecondaryWebXMLManagerListener listener){
		if (!listeners.contains(listener)) listeners.add(listener);
	}
	
	public void addListener(IPrimaryWebXMLManagerListener listener){
		if (!refGenlisteners.contains(listener)) refGenlisteners.add(listener);
	}

	public void removeListener(ISecondaryWebXMLManagerListener listener){
		if (listeners.contains(listener)) listeners.remove(listener);
	}
	
	public void removeListener(IPrimaryWebXMLManagerListener listener){
		if (refGenlisteners.contains(listener)) refGenlisteners.remove(listener);
	}

}
