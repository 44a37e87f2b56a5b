package com.ibm.etools.mvs.remote.search;

import com.ibm.cdz.common.extnpt.api.IRISConfigurationSaveHandler;
import com.ibm.ftt.configurations.core.ConfigurationManager;
import com.ibm.ftt.configurations.file.ConfigurationFile;
import com.ibm.ftt.resource.utils.PBResourceUtils;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.tpf.util.CustomTransformerFactory;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * This handler will be responsible for collecting the information for remote
 * index locations, and storing an XML file locally on the client machine.
 *
 */
public class RemoteIndexSearchConfigurationSaveHandler implements IRISConfigurationSaveHandler
{

	// The tags and attributes that each index location will have persisted
	private static final String	REMOTEINDEXSEARCH_SYSTEM_CONFIGURATION_FILE_ID = "com.ibm.etools.remote.search.remoteIndexSearch"; //$NON-NLS-1$
	public static final String INDEX_LOCATIONS_DTD = "indexLocations.dtd";  //$NON-NLS-1$
	public static final String ROOT_TAG = "root";
	public static final String SYSTEM_TAG="system";
	public static final String SYSTEM_NAME_TAG="systemName";
	public static final String SUBSYSYTEM_NAME_TAG="subSystemName";
	public static final String LOCATION_TAG="location";
	
	/* (non-Javadoc)
	 * @see com.ibm.cdz.common.extnpt.api.IRISConfigurationSaveHandler#configurationSaved(org.eclipse.rse.core.subsystems.ISubSystem)
	 */
	public void configurationSaved(ISubSystem ss) {
		IOSImage system = PBResourceUtils.findSystem(ss);
		ISubSystem[] hostSubSystems = RSECorePlugin.getTheSystemRegistry().getSubSystems(ss.getHost());
		Vector<ISubSystem> subSystems = new Vector<ISubSystem>();
		for (int i = 0; hostSubSystems != null && i < hostSubSystems.length; i++)
			if (hostSubSystems[i] instanceof RemoteFileSubSystem)
				subSystems.add(hostSubSystems[i]);				
				
		if (!subSystems.isEmpty()) {
			try {
								
				ConfigurationFile cf = null;
				ConfigurationManager configMgr = new ConfigurationManager();
				cf = (ConfigurationFile)configMgr.getFile(REMOTEINDEXSEARCH_SYSTEM_CONFIGURATION_FILE_ID, system); 
				if (cf != null) {							
					String path = cf.getLocalPath();	
					IPath ipath = new Path(path).addTrailingSeparator().append("indexLocations.xml");

					// Create a new XML document and then the root element
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document newDoc = db.newDocument();
					Element root = newDoc.createElement(ROOT_TAG);
					newDoc.appendChild(root);
					
					storeIndexLocations(system, subSystems, newDoc);
										
					// Output to a file
					FileOutputStream  fos = new FileOutputStream(ipath.toFile());
					Transformer trans = CustomTransformerFactory.getNewTransformer(INDEX_LOCATIONS_DTD);
					trans.transform(new DOMSource(root), new StreamResult(fos));
					fos.close();
				} 
			}
			catch (Exception e) {
				e.printStackTrace();
			}		
		}
	}
	
	/**
	 * Adds a system element with the index locations of each subsystem to the document root.
	 * @param system
	 * @param subSystems
	 * @param newDoc
	 */
	private void storeIndexLocations(IOSImage system, 
										 List<ISubSystem> subSystems, 
										 Document newDoc) {
		// nothing to do here
		if (subSystems == null || subSystems.size() < 1) {
			return;
		}

		if (system == null) {
			system = PBResourceUtils.findSystem(subSystems.get(0));
			if (system == null) {
				return;
			}
		}
		
		Element root = newDoc.getDocumentElement();
		for (ISubSystem subSystem: subSystems) {
			List<String> indexLocations = extractIndexLocationsFromSubSystem(subSystem);
			if (indexLocations != null && indexLocations.size() > 0) {
				Element child = newDoc.createElement(SYSTEM_TAG);
				child.setAttribute(SYSTEM_NAME_TAG,system.getName());  //$NON-NLS-1$
				child.setAttribute(SUBSYSYTEM_NAME_TAG,subSystem.getConfigurationId());  //$NON-NLS-1$
				for (int i = 0; i < indexLocations.size(); i++) {
					Element location = newDoc.createElement(LOCATION_TAG);  //$NON-NLS-1$
					location.setTextContent(indexLocations.get(i));
					child.appendChild(location);
				}
				root.appendChild(child);				
			}
		}	
	}
	
	// extract "<>"-separated list of remote locations from the remote file subsystem
	private List<String> extractIndexLocationsFromSubSystem(ISubSystem ss) {
		// create a list of tokens
		List<String> indexLocations = new ArrayList<String>();
		String loc = ss.getVendorAttribute("com.ibm.etools.remote.search", "index.directory"); //$NON-NLS-1$ //$NON-NLS-2$
		if (loc != null && loc.length() > 0) {	
			StringTokenizer tokenizer = new StringTokenizer(loc,"<>");
			while(tokenizer.hasMoreTokens()) indexLocations.add(tokenizer.nextToken());
		}
		
		return indexLocations;
	}

	
	
}
