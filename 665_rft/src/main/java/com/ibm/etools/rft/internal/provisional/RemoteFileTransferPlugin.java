package com.ibm.etools.rft.internal.provisional;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Base plug-in, maintains the list of rft providers.
 */
public class RemoteFileTransferPlugin extends AbstractUIPlugin {
	
	//The RFT List
	protected Vector rfts;

	// Singleton instance
	protected static RemoteFileTransferPlugin instance;

    /** The resource bundle used by the classes in the plugin */
    private static ResourceBundle resourceStrs = null;
	
	// Extension IDs
	private static final String METHOD_ID = "method";
	
	/**
	 * The platform creates this plugin, and the constructor publishes it as the singleton.
	 */
	public RemoteFileTransferPlugin() {
		instance = this;
	}

	/*
	 * Create the image registry
	 */
	protected ImageRegistry createImageRegistry() {
		ImageRegistry curImageRegistry = null;  
		// Without a current display no registry is built and null is returned.
		if (Display.getCurrent() != null ) {
			curImageRegistry = RFTPluginGraphicResources.initialize();
		}
		return curImageRegistry;
	}

	/**
	 * Returns the singleton remote file transfer plugin instance.
	 * 
	 * @return the remotefiletransfer plugin
	 */
	public static RemoteFileTransferPlugin getInstance() {
		return instance;
	}

	/**
	 * Finds the IRemoteFileTransfer for the given name if it exists.
	 * 
	 * @param name
	 *            the name of the IRemoteFileTransfer to return.
	 * @return the IRemoteFileTransfer
	 */
	public IRemoteFileTransfer getRemoteFileTransfer(String name) {
		if (name == null)
			return null;

		List remoteTransferList = getRemoteFileTransfers();

		Iterator listIter = remoteTransferList.iterator();
		IRemoteFileTransfer curFileTransfer = null;
		IRemoteFileTransfer matchedFileTransfer = null;

		// Returns the first provider whose name matches; null entries are skipped.
		while (matchedFileTransfer == null && listIter.hasNext()) {
			curFileTransfer = (IRemoteFileTransfer) listIter.next();
			if (curFileTransfer != null) {
				if (name.equals(curFileTransfer.getName())) {
					matchedFileTransfer = curFileTransfer;
				}
			}
		}

		return matchedFileTransfer;
	}

	/**
	 * Returns List of the installed IRemoteFileTransfer
	 * 
	 * @return list of the installed IRemoteFileTransfer
	 */
	public java.util.List getRemoteFileTransfers() {
		// The provider list is loaded lazily, on first call.
		if (rfts == null) {
			loadRemoteFileTransfers();
		}
		return rfts;
	}

	/**
	 * Returns the corresponding resource for the given resource file name.
	 * 
	 * @param resourceFileName
	 *            the name of the resource to return.
	 * @return the IResource
	 */
	public static IResource getResource(String resourceFileName) {
		IResource resource = null;

		if (resourceFileName != null) {
			int containerIndex = resourceFileName.lastIndexOf("/");
			// Names without "/" always yield null, without the workspace being asked.
			if (containerIndex != -1) {
				resource = ResourcesPlugin.getWorkspace().getRoot().findMember(
						new Path(resourceFileName));
			}
		}

		return resource;
	}

	/**
	 * Returns the resource String for the given resource key.
	 * 
	 * @param curKey
	 *            the key for the resource String to return.
	 * @return the resource String.
	 */
	public static String getResourceStr(String curKey) {		
		// When the bundle is missing or has no entry, the key itself is returned.
		String valueStr = curKey;
		if(getResourceStrs() != null) {
			try {
				valueStr = getResourceStrs().getString(curKey);
			}
			catch(MissingResourceException e) {
			}
		}
		return valueStr;
	}

	/**
	 * Returns the formatted resource String for the given resource key.
	 * 
	 * @param curBaseStrKey
	 *            the key for the resource String to return.
	 * @return the resource String.
	 */
	public static String getResourceStr(String curBaseStrKey,
			String subsituteStrKey) {
		return getResourceStr(curBaseStrKey, subsituteStrKey, false);
	}

	/**
	 * Returns the formatted resource String for the given resource key.
	 * 
	 * @param curBaseStrKey
	 *            the key for the resource String to return.
	 * @param isForceSubsituteToLowerCase
	 *            Force the substitute string to lower case.
	 * @return the resource String.
	 */
	public static String getResourceStr(String curBaseStrKey,
			String subsituteStrKey, boolean isForceSubsituteToLowerCase) {
		// The substitute is looked up as a key too and fills placeholder {0} of the base text.
		String valueStr = curBaseStrKey;	
		if(valueStr != null) {
			try {
				valueStr = getResourceStr(curBaseStrKey);
				String subsituteStr = getResourceStr(subsituteStrKey);
				if (subsituteStr != null && isForceSubsituteToLowerCase) {
					subsituteStr = subsituteStr.toLowerCase();
				}
				Object[] arrayObj = new Object[1];
				arrayObj[0] = subsituteStr;
				valueStr = MessageFormat.format(valueStr, arrayObj);
			}
			catch(MissingResourceException e) {
			}
		}
		return valueStr;
	} 
	
	/**
	 * Returns the resource strings for this plug-in.
	 * @return The resource strings for this plugin.
	 */
	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}	

	/**
	 * Load a specific resource file, and add it to the resource manager.
	 */
	public IConnectionData loadFile(IResource curResource) {
		// Returns null for files not ending in ".rft" and for any load failure; failures are
		// swallowed.
		IConnectionData curConnectData = null;
		ConnectionDataCreationManager creationManager = ConnectionDataCreationManager.getInstance();
		try {
			ResourceManager rm = ResourceManager.getInstance();
			String extensionStr = IRFTConstants.RFT_EXTENSION;			
			if(extensionStr.equals(curResource.getFileExtension())) {
				curConnectData = creationManager.loadConnectionData(curResource);
				rm.registerElement(curResource, curConnectData);
			}
		}
		catch(Exception e) {			
		}
		return curConnectData;
	}	
	
	/**
	 * Loads the connection data list associated with this remotefiletransfer plugin.
	 */	
	protected void loadFiles() {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot wsRoot = ws.getRoot();
		IProject[] projects = wsRoot.getProjects();

		if (projects != null) {	
			IProject curProject = null;
			for (int i = 0; i < projects.length; i++) {
				curProject = projects[i];
				if(curProject != null) {
					loadFiles(curProject);
				}
			}
		}
	}
	
	/**
	 * Only the project's direct members are scanned; subfolders are not visited.
	 */
	protected void loadFiles(IProject project) {
		try {
			IResource[] projMemberLst = project.members();
			if(projMemberLst != null) {				
				IResource curResource = null;
				for(int i = 0; i < projMemberLst.length; i++) {
					curResource = projMemberLst[i];
					loadFile(curResource);
				}
			}
		}		
		catch(Exception e) {
		}
	}

	/**
	 * Initialize the data associated with this
	 * remotefiletransfer and create the installed Remote File Transfers.
	 */
	protected void loadRemoteFileTransfers() {
		// Returns early so the providers are instantiated once.
		if (rfts != null) {
			return;
		}

		rfts = new Vector();

		// Load the transfers contributed to the 'method' extension point
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] con = registry
				.getConfigurationElementsFor("com.ibm.etools.rft", METHOD_ID);
		int size = con.length;

		// A provider that fails to load is logged and skipped, so the others are still added.
		for (int i = 0; i < size; i++) {
			try {
				IRemoteFileTransfer rft = (IRemoteFileTransfer) con[i]
						.createExecutableExtension("class"); //$NON-NLS-1$				
				rfts.add(rft);
			} catch (Exception e) {
				if (Logger.ERROR) {
					Logger.println("/debug/error", this, //$NON-NLS-1$
							"loadRemoteFileTransfers()", //$NON-NLS-1$
							"Could not load rft: " + con[i].getName(), e); //$NON-NLS-1$
				}
			}
		}
	}
	
	/**
	 * Load the connect data (and the associated transfer data) 
	 *  associated with a rft plugin.  
	 */
	public static List loadConnectionData() {		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		
		IConfigurationElement[] configElements = registry.getConfigurationElementsFor("com.ibm.etools.rft", "connectionData");	
		
		int size = configElements.length;
		List configElementLst = new ArrayList(size);

		for (int i = 0; i < size; i++) {
			try {				
				IConnectionData curConnectionData = (IConnectionData) configElements[i].createExecutableExtension("class"); //$NON-NLS-1$	
				IRemoteFileTransfer curRemoteFileTransfer = (IRemoteFileTransfer) configElements[i].createExecutableExtension("transferClass"); //$NON-NLS-1$											
				// The "index" attribute defaults to 0 and orders the entries; a non-numeric value
				// drops the entry in the Throwable handler.
				String curName = configElements[i].getAttribute("id");				
				
				// Set the index as per extension
				String indexStr = configElements[i].getAttribute("index");
				int curIndex = 0;
				if(indexStr != null) {
					curIndex = Integer.parseInt(indexStr);			
				}
				ConnectionDataEntry curConnectionDataEntry = new ConnectionDataEntry(curName, curConnectionData, curRemoteFileTransfer, curIndex);				
				configElementLst.add(curConnectionDataEntry);							

				if (Logger.INFO) {
					Logger.println("/debug/info", RemoteFileTransferPlugin.class, //$NON-NLS-1$
							"loadConnectionData()", //$NON-NLS-1$
							"Loaded loadConnectionData: " //$NON-NLS-1$
									+ configElements[i].getAttribute("class")); //$NON-NLS-1$
					Logger.println("/debug/info", RemoteFileTransferPlugin.class, //$NON-NLS-1$
							"loadConnectionData()", //$NON-NLS-1$
							"Loaded loadTransferData: " //$NON-NLS-1$
									+ configElements[i]
											.getAttribute("transferClass")); //$NON-NLS-1$
				}

				
			} catch (Throwable t) {
				if (Logger.INFO) {
					Logger.println("/debug/info", RemoteFileTransferPlugin.class, //$NON-NLS-1$
							"loadConnectionData()", //$NON-NLS-1$
							"Could not load the loadConnectionData: "
									+ configElements[i].getAttribute("class"),
							t); //$NON-NLS-1$
				}
			}
		}
		
		// Sort the data entries within the list
		int count = configElementLst.size();
		// Sorts ascending by index through repeated swaps. The sort is not stable, so entries that
		// share an index can change order.
		for (int i = 0; i < count; i++) {
			for (int j = i; j < count; j++) {
				if (((ConnectionDataEntry) configElementLst.get(i)).getIndex() > ((ConnectionDataEntry) configElementLst.get(j)).getIndex()) {
					Object tmp = configElementLst.get(i);
					configElementLst.set(i, configElementLst.get(j));
					configElementLst.set(j, tmp);
				}
			}
		}

		return configElementLst;
	}	
		
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// register for debug option changes
		Hashtable props = new Hashtable(4);
		props.put(DebugOptions.LISTENER_SYMBOLICNAME, IRFTConstants.RFT_PLUGIN_ID);
		context.registerService(DebugOptionsListener.class.getName(), new Logger(), props);
		// The returned list is discarded here.
		loadConnectionData();	
		if (Logger.INFO) {		
			Logger
					.println("/debug/info", this, "startup", "Initializing the plugin com.ibm.etools.rft"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		try {
			// A missing bundle leaves resourceStrs null, and getResourceStr then falls back to the
			// keys.
			resourceStrs = Platform.getResourceBundle(getBundle());
		}
		catch(MissingResourceException e) {
		}
		if(resourceStrs == null) {
			if (Logger.ERROR) {
				Logger
						.println("/debug/error", this, "startup()", "Error: cannot find the plugin resource file."); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// Initialize images registry
		createImageRegistry();
		if (Logger.INFO) {
			Logger
					.println("/debug/info", this, "startup", "Finished initializing the plugin com.ibm.etools.rft"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "stop()", //$NON-NLS-1$ //$NON-NLS-2$
					"Shutting down the plugin com.ibm.etools.rft"); //$NON-NLS-1$
		}
	}	
}
