/*
 * Singleton that loads IRemoteFileTransfer factories from the plugin's "method" extension point
 * and keeps a cache mapping each connection data file's full workspace path to the factory that
 * last loaded it. getInstance builds the factory table first, then load() reads the cache back
 * from rftCreation.xml in the plugin state location, keeping only entries whose factory ID still
 * matches a loaded factory. loadConnectionData tries the cached factory first, falls back to every
 * registered transfer, and rewrites the cache file through save() whenever it adds or removes an
 * entry. Lookups by file name go through the cache and fall back to loading the resource.
 */
package com.ibm.etools.rft;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.util.Logger;
import com.ibm.etools.rft.util.XMLDocumentWriter;

import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class manages all Connection Data creations.
 */
public class ConnectionDataCreationManager {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	private static final String DATA_FILE = "rftCreation.xml";

	private static final String GROUP_KEY = "creator";

	private static final String FILE_KEY = "file";

	private static final String FACTORY_ID_KEY = "factoryId";

	/**
	 * Factories keyed by their own getId(); filled by loadConnectionDataFactories from getInstance
	 * before any caller can reach this instance.
	 */
	protected Hashtable connectDataFactories;

	/**
	 * Entries come from load() and from successful loadConnectionData calls; an entry whose
	 * factory fails to load its file is removed.
	 */
	protected Hashtable factoryHash = new Hashtable(); //Key: connectionDataFileName (full path), Value: IRemoteFileTransfer implementer

	/**
	 * Set once by getInstance and then kept for the session.
	 */
	private static ConnectionDataCreationManager instance;

	/** 
	 * ConnectionDataCreationManager constructor comment.
	 */
	private ConnectionDataCreationManager() {

		super();

	}

	/**
	 * Creates a new connection data.
	 */
	public IConnectionData createConnectionData(String rftTransferID) {
		try {

			// An unknown ID gives a null factory, and the resulting NullPointerException, like any
			// exception thrown by createConnectionData, becomes a null return.
			IRemoteFileTransfer factory = (IRemoteFileTransfer) connectDataFactories.get(rftTransferID);
			return factory.createConnectionData();

		} catch (Exception e) {

			return null;

		}
	}
	/**
	 * Finds a connection data factory by its connection data's filename.
	 */
	public IRemoteFileTransfer findFactoryByConnectDataFileName(String connectDataFileName) {
		IRemoteFileTransfer factory = null;

		if (connectDataFileName != null) {

			// A null name skips the cache lookup and goes straight to the loading path below.
			factory = (IRemoteFileTransfer) factoryHash.get(connectDataFileName);
		}

		if (factory == null) {

			// On a miss the name is resolved to a workspace resource and loaded; if that resource
			// is null, loadConnectionData returns at once and the result stays null. The recheck
			// only succeeds when connectDataFileName equals the resource's full path string,
			// because that is the key loadConnectionData stores.
			IResource availableResource = RemoteFileTransferPlugin.getResource(connectDataFileName);
			// Loading registers the matching factory in the cache
			loadConnectionData(availableResource);
			factory = (IRemoteFileTransfer) factoryHash.get(connectDataFileName);
		}

		return factory;
	}

	/**
	 * Finds a connection data factory by its factory ID.
	 */
	protected IRemoteFileTransfer findFactoryById(String rftTransferID) {

		IRemoteFileTransfer found = null;
		// A null or empty ID returns null without consulting the table.
		if (rftTransferID != null && !rftTransferID.equals("")) {
			found = (IRemoteFileTransfer) connectDataFactories.get(rftTransferID);
		}
		return found;
	}

	/**
	 * Returns a collection of connection data factories.
	 */
	public List getConnectionDataFactories() {
		// Copies the table values into a new Vector, so callers can change the list without
		// touching the table.
		Vector retList = new Vector();
		Enumeration factoryEnum = connectDataFactories.elements();

		while (factoryEnum.hasMoreElements()) {
			retList.addElement(factoryEnum.nextElement());
		}
		return retList;

	}

	/**
	 * Returns a collection of all connection data factories, or an empty
	 * collection if no file format IDs are given.
	 * 
	 * @param fileFormatIDs The file format IDs
	 * @return A collection of IRemoteFileTransfer objects
	 */
	public static List getConnectionDataFactories(String[] fileFormatIDs) {
		// Only a null array gives the empty list; any other array, even an empty one, returns
		// every factory, since the IDs themselves are never consulted.
		if (fileFormatIDs == null) {
			return new Vector();
		}
		return getInstance().getConnectionDataFactories();
	}

	/**
	 * Returns a collection of connection data.
	 */
	public List getConnectionDataLst() {
		// The list holds the values of factoryHash, that is the IRemoteFileTransfer factories, one
		// per cached file, so the same factory can appear more than once.
		Vector retList = new Vector();
		Enumeration factoryEnum = factoryHash.elements();

		while (factoryEnum.hasMoreElements()) {
			retList.addElement(factoryEnum.nextElement());
		}
		return retList;
	}

	/**
	 * Returns an instance of the ConnectionDataCreationManager for this session.
	 */
	public static ConnectionDataCreationManager getInstance() {

		if (instance == null) {

			// Factories must be loaded before load(), because load() keeps a cache entry only when
			// findFactoryById finds its ID in connectDataFactories.
			instance = new ConnectionDataCreationManager();
			instance.loadConnectionDataFactories();
			instance.load();

		}
		return instance;

	}

	/**
	 * Loads the cached connection data from the disk.
	 */
	protected void load() {

		String path = ((Plugin) RemoteFileTransferPlugin.getInstance()).getStateLocation().append(DATA_FILE).toString();
		Logger.println(1, this, "load()", "Loading the rft cache file: " + path);
		try {

			File loadFile = new File(path);
			// A missing file is only logged here; parsing below still runs, and its failure is
			// caught and logged a second time.
			if (!loadFile.exists()) {
				throw new Exception();
			}
		} catch (Exception e) {
			Logger.println(2, this, "load()", "Could not load rft creation cache file since the file is not found.", null);
		}

		try {
			//*************************************
			//* XML Document Reader
			//*************************************
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));

			Element element = doc.getDocumentElement();

			// Get all the creators
			NodeList nodes = element.getElementsByTagName(GROUP_KEY);
			for (int i = 0; i < nodes.getLength(); i++) {
				Element connectionDataNode = (Element) nodes.item(i);
				// getAttributeNode returns null for a missing attribute, so a creator element
				// without file or factoryId ends the whole loop through the catch below, leaving
				// earlier entries cached.
				String fileKey = connectionDataNode.getAttributeNode(FILE_KEY).getValue();

				String factoryId = connectionDataNode.getAttributeNode(FACTORY_ID_KEY).getValue();
				// For example, a creator with file "/proj/a.rft" and factoryId "x" maps
				// "/proj/a.rft" to factory x only if a factory with ID x was loaded; otherwise the
				// entry is dropped.
				IRemoteFileTransfer factory = findFactoryById(factoryId);

				// If the factory can still be found, cache it 
				if (factory != null) {
					factoryHash.put(fileKey, factory);
				}
			}
		} catch (Exception ex) {
			Logger.println(2, this, "load()", "Could not load rft creation cache file: " + ex.toString());
		}
	}

	/**
	 * Load the specified connection data.
	 */
	public IConnectionData loadConnectionData(IResource connectionDataRes) {
		Logger.println(1, this, "loadConnectionData()", "Loading connection data: " + connectionDataRes);

		if (connectionDataRes == null) {
			return null;
		}

		IConnectionData connectionData;
		// The cache key is the full workspace path, while the factories themselves read the file
		// from its file system location.
		String key = connectionDataRes.getFullPath().toString();
		Object obj = factoryHash.get(key);
		if (obj != null) {
			if (obj instanceof IRemoteFileTransfer) {
				IRemoteFileTransfer factory = (IRemoteFileTransfer) obj;

				try {
					Logger.println(1, this, "loadConnectionData()", "Loading connection data from cache: " + connectionDataRes.getLocation().toString());
					connectionData = factory.loadConnectionData(connectionDataRes.getLocation().toFile());
					if (connectionData != null) {
						Logger.println(1, this, "loadConnectionData()", "Connection data loaded from cache successfully.");
						return connectionData;
					}
				} catch (Exception ex) {
				} //if loading with the cached factory failed, try all factories
				// Reached when the cached factory threw or returned null; the stale entry is
				// removed and the file rewritten before every factory is tried, which may put a
				// new entry back.
				factoryHash.remove(key); //load failed, should remove from cache
				save();
			}
		}

		// Factories are tried in the order the plugin lists them, not from connectDataFactories;
		// the first non-null result wins and is cached, and an exception only logs and moves on to
		// the next one.
		List plugins = RemoteFileTransferPlugin.getInstance().getRemoteFileTransfers();
		Iterator factorySet = plugins.iterator();
		while (factorySet.hasNext()) {
			IRemoteFileTransfer factory = (IRemoteFileTransfer) factorySet.next();

			try {
				Logger.println(1, this, "loadConnectionData()", "Loading connection data: " + connectionDataRes.getLocation().toString());
				connectionData = factory.loadConnectionData(connectionDataRes.getLocation().toFile());
				if (connectionData != null) {

					Logger.println(1, this, "loadConnectionData()", "Connection data loaded successfully: key=" + key);
					factoryHash.put(key, factory);
					save();
					return connectionData;
				}
			} catch (Exception ex) {

				Logger.println(2, this, "loadConnectionData()", "Connection data load error.", ex);
			}
		}
		// Every factory failed or returned null, so nothing is cached for this key.
		Logger.println(1, this, "loadConnectionData()", "No connection data can be loaded for the resource: " + connectionDataRes);
		return null;
	}
	/** 
	 * Load the connection data factories.
	 */
	private void loadConnectionDataFactories() {
		// Makes repeated calls harmless: the extension registry is read only once.
		if (connectDataFactories != null) {
			return;
		}

		Logger.println(1, this, "loadConnectionDataFactories()", "Loading connection data factories...");
		connectDataFactories = new Hashtable();
		// Each contribution to this plugin's "method" extension point names an IRemoteFileTransfer
		// in its class attribute; a class that fails to load or cast is logged and skipped, and
		// two factories with the same getId() leave only the later one.
		IConfigurationElement[] configElements = Platform.getExtensionRegistry().getConfigurationElementsFor(IRFTConstants.RFT_PLUGIN_ID, "method");
		for (int i = 0, numElements = configElements.length; i < numElements; i++) {
			try {
				// Create an instance of the remote file transfer class
				IRemoteFileTransfer connectDataFactory = (IRemoteFileTransfer) configElements[i].createExecutableExtension("class");

				connectDataFactories.put(connectDataFactory.getId(), connectDataFactory);
				Logger.println(1, this, "loadConnectionDataFactories()", "Factory loaded successfully: factoryID=" + connectDataFactory.getId() + ", configuration name=" + configElements[i].getName());
			} catch (Exception e) {
				Logger.println(0, this, "loadConnectionDataFactories()", "Could not load remote file transfer mechanism: " + configElements[i].getName(), e);
			}
		}
	}
	/**
	 * Saves the cached connection data to disk.
	 */
	protected void save() {

		// The document is rebuilt from the whole of factoryHash on each call rather than patched,
		// so every add or remove costs a full write.
		String path = ((Plugin) RemoteFileTransferPlugin.getInstance()).getStateLocation().append(DATA_FILE).toString();
		Logger.println(1, this, "load()", "Loading the rft cache file: " + path);
		try {
			//*************************************
			//* XML Document Writer
			//*************************************

			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			// A root factories element with a date attribute holds one creator element per cache
			// entry, whose file and factoryId attributes are what load() reads back; the CDATA
			// sections hold only line breaks and indentation.
			Element service = document.createElement("factories");
			Date date = new Date();
			service.setAttribute(AbstractConnectionData.DATE_ID, date.toString());
			document.appendChild(service);
			service.appendChild(document.createCDATASection("\n"));
			Enumeration factoryEnum = factoryHash.keys();

			while (factoryEnum.hasMoreElements()) {

				String fileName = (String) factoryEnum.nextElement();
				IRemoteFileTransfer factory = (IRemoteFileTransfer) factoryHash.get(fileName);
				document.getDocumentElement().appendChild(document.createCDATASection("  "));
				Element fileElement = document.createElement(GROUP_KEY);
				fileElement.setAttribute(FILE_KEY, fileName);

				fileElement.setAttribute(FACTORY_ID_KEY, factory.getId());
				document.getDocumentElement().appendChild(fileElement);
				document.getDocumentElement().appendChild(document.createCDATASection("\n"));

			}
			new XMLDocumentWriter(document, path);

		} catch (Exception e) {
			// On failure the in-memory cache stays as it is; only the file on disk is not updated.
			Logger.println(0, this, "save()", "Cannot save the connection data.", e);
		}
	}
}
