package com.ibm.etools.rft.internal.provisional;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.internal.util.XMLDocumentWriter;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Knows the transfer methods (the factories contributed to the plug-in's "method" extension point)
 * and which of them reads each connection data file: a file is given to the methods in turn until
 * one reads it, and the method found is remembered in the plug-in's state area
 * ({@value #DATA_FILE}) for the next time.
 */
public class ConnectionDataCreationManager {

	private static final String DATA_FILE = "rftCreation.xml"; //$NON-NLS-1$

	private static final String GROUP_KEY = "creator"; //$NON-NLS-1$

	private static final String FILE_KEY = "file"; //$NON-NLS-1$

	private static final String FACTORY_ID_KEY = "factoryId"; //$NON-NLS-1$

	private static ConnectionDataCreationManager instance;

	/** The methods by id, in the order of their contributions. */
	protected final Map<String, IRemoteFileTransfer> connectDataFactories = new LinkedHashMap<String, IRemoteFileTransfer>();

	/** The method reading each file, by the file's full workspace path. */
	protected final Map<String, IRemoteFileTransfer> factoryHash = new LinkedHashMap<String, IRemoteFileTransfer>();

	private ConnectionDataCreationManager() {
	}

	public static synchronized ConnectionDataCreationManager getInstance() {
		if (instance == null) {
			instance = new ConnectionDataCreationManager();
			instance.loadConnectionDataFactories();
			instance.load();
		}
		return instance;
	}

	/**
	 * @return new, empty connection data of the method, or <code>null</code> for an unknown id
	 */
	public IConnectionData createConnectionData(String rftTransferID) {
		IRemoteFileTransfer factory = findFactoryById(rftTransferID);
		return factory == null ? null : factory.createConnectionData();
	}

	/**
	 * @return the method that reads the file (loading it once if that is not known yet), or
	 *         <code>null</code>
	 */
	public synchronized IRemoteFileTransfer findFactoryByConnectDataFileName(String connectDataFileName) {
		if (connectDataFileName == null) {
			return null;
		}
		IRemoteFileTransfer factory = factoryHash.get(connectDataFileName);
		if (factory == null) {
			loadConnectionData(RemoteFileTransferPlugin.getResource(connectDataFileName));
			factory = factoryHash.get(connectDataFileName);
		}
		return factory;
	}

	protected synchronized IRemoteFileTransfer findFactoryById(String rftTransferID) {
		if (rftTransferID == null || rftTransferID.length() == 0) {
			return null;
		}
		return connectDataFactories.get(rftTransferID);
	}

	/**
	 * @return all the methods, in the order of their contributions
	 */
	public synchronized List getConnectionDataFactories() {
		return new ArrayList<IRemoteFileTransfer>(connectDataFactories.values());
	}

	/**
	 * @return the methods with the given ids, or all of them when no id is given (an empty array,
	 *         or only <code>null</code> ids); an empty list for a <code>null</code> array
	 */
	public static List getConnectionDataFactories(String[] fileFormatIDs) {
		if (fileFormatIDs == null) {
			return new ArrayList<IRemoteFileTransfer>();
		}
		List<String> ids = new ArrayList<String>();
		for (String id : fileFormatIDs) {
			if (id != null) {
				ids.add(id);
			}
		}
		List all = getInstance().getConnectionDataFactories();
		if (ids.isEmpty()) {
			return all;
		}
		List<IRemoteFileTransfer> selected = new ArrayList<IRemoteFileTransfer>();
		for (Object o : all) {
			if (ids.contains(((IRemoteFileTransfer) o).getId())) {
				selected.add((IRemoteFileTransfer) o);
			}
		}
		return selected;
	}

	/**
	 * Reads the connection data of the file: with the method known to read it, else with each
	 * method in turn; the method that succeeds is remembered.
	 *
	 * @return the data, or <code>null</code> when no method reads the file
	 */
	public synchronized IConnectionData loadConnectionData(IResource connectionDataRes) {
		if (connectionDataRes == null || connectionDataRes.getLocation() == null) {
			return null;
		}
		String key = connectionDataRes.getFullPath().toString();
		File file = connectionDataRes.getLocation().toFile();
		IRemoteFileTransfer known = factoryHash.get(key);
		if (known != null) {
			IConnectionData data = load(known, file);
			if (data != null) {
				return data;
			}
			factoryHash.remove(key);
			save();
		}
		for (IRemoteFileTransfer factory : connectDataFactories.values()) {
			IConnectionData data = load(factory, file);
			if (data != null) {
				factoryHash.put(key, factory);
				save();
				return data;
			}
		}
		if (Logger.INFO) {
			Logger.println("/debug/info", this, "loadConnectionData()", "No transfer method reads " + key); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return null;
	}

	private IConnectionData load(IRemoteFileTransfer factory, File file) {
		try {
			return factory.loadConnectionData(file);
		}
		catch (Exception e) {
			if (Logger.INFO) {
				Logger.println("/debug/info", this, "load()", factory.getId() + " does not read " + file, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return null;
		}
	}

	private void loadConnectionDataFactories() {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(
				IRFTConstants.RFT_PLUGIN_ID, "method"); //$NON-NLS-1$
		for (IConfigurationElement element : elements) {
			try {
				IRemoteFileTransfer factory = (IRemoteFileTransfer) element.createExecutableExtension("class"); //$NON-NLS-1$
				connectDataFactories.put(factory.getId(), factory);
			}
			catch (Exception e) {
				if (Logger.ERROR) {
					Logger.println("/debug/error", this, "loadConnectionDataFactories()", //$NON-NLS-1$ //$NON-NLS-2$
							"Could not load the transfer method " + element.getAttribute("class"), e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}

	private File cacheFile() {
		RemoteFileTransferPlugin plugin = RemoteFileTransferPlugin.getInstance();
		return plugin == null ? null : plugin.getStateLocation().append(DATA_FILE).toFile();
	}

	protected void load() {
		File file = cacheFile();
		if (file == null || !file.exists()) {
			return;
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			NodeList nodes = doc.getDocumentElement().getElementsByTagName(GROUP_KEY);
			for (int i = 0; i < nodes.getLength(); i++) {
				Element creator = (Element) nodes.item(i);
				IRemoteFileTransfer factory = findFactoryById(creator.getAttribute(FACTORY_ID_KEY));
				if (factory != null) {
					factoryHash.put(creator.getAttribute(FILE_KEY), factory);
				}
			}
		}
		catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "load()", "Could not read " + file, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}

	protected void save() {
		File file = cacheFile();
		if (file == null) {
			return;
		}
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element factories = document.createElement("factories"); //$NON-NLS-1$
			factories.setAttribute(AbstractConnectionData.DATE_ID, new Date().toString());
			document.appendChild(factories);
			for (Map.Entry<String, IRemoteFileTransfer> entry : factoryHash.entrySet()) {
				Element creator = document.createElement(GROUP_KEY);
				creator.setAttribute(FILE_KEY, entry.getKey());
				creator.setAttribute(FACTORY_ID_KEY, entry.getValue().getId());
				factories.appendChild(creator);
			}
			new XMLDocumentWriter(document, file.getAbsolutePath());
		}
		catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println("/debug/error", this, "save()", "Could not write " + file, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}
}
