package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.IPushableAdapterDelegate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Provider manager for pushable transfer support 
 * framework.
 * 
 * It manages the extensions of the following types:
 * 1. providers
 * 2. labels
 * 3. images
 * 4. hosts
 * 
 */
public class PushableProviderManager {
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All " +
			"Rights Reserved"; //$NON-NLS-1$

	/** contentProvider map */
	protected static HashMap<String, Class> contentProviderMap;
	/** labelProvider mapping */
	protected static HashMap<String, Class> labelProviderMap;
	/** label map */
	protected static HashMap<String, String> labelMap;
	/** image map */
	protected static HashMap<String, QualifiedName> imageMap;
	/** host map, from hosts to pids */
	protected static HashMap<String, Vector<String>> hostMap;
	/** a hashmap that maps the pids to the providers */
	public static HashMap<String,IPushableAdapterDelegate> map;
	
	/**
	 * Initialization. Create mappings between the ids and the providers
	 */
	public static void init(){
		contentProviderMap=new HashMap<String, Class>();
		labelProviderMap=new HashMap<String, Class>();
		labelMap=new HashMap<String, String>();
		imageMap=new HashMap<String, QualifiedName>();
		// Every map is replaced, so calling init again drops all earlier registrations.
		map=new HashMap<String,IPushableAdapterDelegate>();
		
		IConfigurationElement[] elements = Platform.getExtensionRegistry().
			getConfigurationElementsFor("com.ibm.etools.pushable.RemoteTransferProvider"); //$NON-NLS-1$
		String id;
		String icon;
		for(int i=0;i<elements.length;i++){
			id=elements[i].getAttribute("id"); //$NON-NLS-1$
			// Labels are stored before the provider class is created, so an id whose class fails
			// to load still appears in getIds but not in map.
			labelMap.put(id, elements[i].getAttribute("label")); //$NON-NLS-1$
			icon=elements[i].getAttribute("icon"); //$NON-NLS-1$
			// The image key pairs the contributing plug-in name with the icon path so the icon can
			// be resolved in that plug-in.
			if(icon!=null)imageMap.put(id, new QualifiedName(elements[i].getContributor().getName(), icon));
			try {
				map.put(id, 
						(IPushableAdapterDelegate)elements[i].createExecutableExtension("class")); //$NON-NLS-1$
				if(elements[i].getAttribute("contentProvider")!=null) //$NON-NLS-1$
					contentProviderMap.put(id,elements[i].createExecutableExtension("contentProvider").getClass()); //$NON-NLS-1$
				if(elements[i].getAttribute("labelProvider")!=null)//$NON-NLS-1$
					labelProviderMap.put(id,elements[i].createExecutableExtension("labelProvider").getClass()); //$NON-NLS-1$
			} catch (InvalidRegistryObjectException e) {
				e.printStackTrace();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Get the label of the specified operation
	 * 
	 * @param id the remote id of the operation
	 * @return the label of the operation
	 */
	public static String getLabel(String id){
		return labelMap.get(id);
	}
	
	/**
	 * @return the ids of the registered providers
	 */
	public static String[] getIds(){
		// Returns ids from the label map, which may include providers that failed to load.
		return labelMap.keySet().toArray(new String[0]);
	}
	
	/**
	 * Get a list of hosts defined in all plugins 
	 * 
	 * @return host list
	 */
	public static String[] getHostList(){
		// The host map is rebuilt on every call so it reflects the providers' current host lists.
		if(hostMap==null)hostMap=new HashMap<String, Vector<String>>();
		String key;
		String []hosts;
		hostMap.clear();
		for(Iterator<String> i=map.keySet().iterator();i.hasNext();){
			key=(String)i.next();
			hosts=map.get(key).getHostList();
			for(int j=0;j<hosts.length;j++){
				if(!hostMap.containsKey(hosts[j])){
					hostMap.put(hosts[j], new Vector<String>());
				}
				// A host offered by several providers maps to all their ids, e.g. two providers
				// both listing one host give it two ids.
				hostMap.get(hosts[j]).add(key);
			}
		}
		return hostMap.keySet().toArray(new String[0]);
	}
	
	/**
	 * Connect to a host through every provider
	 * that supports it.
	 * 
	 * @param host host to connect
	 * @param monitor a progress monitor
	 * @return true if operation succeed
	 * @throws CoreException
	 */
	public static boolean connect(String host, IProgressMonitor monitor) throws CoreException{
		String [] ids=getIdsByHost(host);
		// Each provider gets 100 units, so three providers give a task of 300.
		monitor.beginTask(PushableNLS.ConnectLabel, 100*ids.length);
		for(int i=0;i<ids.length;i++){
			if(PushableProviderManager.connect(ids[i], host, 
					new SubProgressMonitor(monitor,100)));
			else{
				// Stops at the first provider that fails; later providers are not tried and done
				// is not called.
				return false;
			}
			if(monitor.isCanceled())throw new CoreException(Status.CANCEL_STATUS);
		}
		monitor.done();
		return true;
	}
	
	/**
	 * Connect to a host through the provider
	 * with the given id.
	 * 
	 * @param id the pushable remote resource id
	 * @param host the host to connect
	 * @param monitor progress monitor
	 * @return true if the operation succeed
	 * @throws CoreException
	 */
	public static boolean connect(String id, String host, IProgressMonitor monitor) throws CoreException{
		IPushableAdapterDelegate del=PushableProviderManager.map.get(id);
		if(del==null)return false;
		return del.connect(host, monitor);
	}
	
	/**
	 * Get an array of pushable resource id array by host
	 * 
	 * @param host the host to connect
	 * @return an array of pushable resource ids
	 */
	public static String [] getIdsByHost(String host){
		// Builds the host map only if it was never filled; it may be stale if providers changed
		// since.
		if(hostMap==null||hostMap.isEmpty())getHostList();
		// The host must be known to some provider, otherwise get returns null.
		return (String[])hostMap.get(host).toArray(new String[0]);
	}
}
