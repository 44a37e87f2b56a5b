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

public class RemoteIndexSearchConfigurationSaveHandler implements IRISConfigurationSaveHandler{

	// id of the remote index search configuration file
	private static final String REMOTEINDEXSEARCH_SYSTEM_CONFIGURATION_FILE_ID =
			 "com.ibm.etools.remote.search.remoteIndexSearch";
		
	// root document tag
	public static final String ROOT_TAG = "root";
	// system image tag<system systemName="" subSystemName = ""> </system>
	public static final String SYSTEM_TAG = "system";
	// attribute of systemTag. used for finding system image
	public static final String SYSTEM_NAME_TAG = "systemName";
	// attribute of systemTag. used for finding subsystem
	public static final String SUBSYSYTEM_NAME_TAG = "subSystemName";
	// index directory tag
	public static final String LOCATION_TAG = "location";
	// file name of the dtd associated with the indexLocations.xml file
	public static final String INDEX_LOCATIONS_DTD = "indexLocations.dtd";
	
	// Saves the index locations of each remote file subsystem of the host
	public void configurationSaved(ISubSystem ss) {
		// get system image associated with subsystem
		IOSImage system = PBResourceUtils.findSystem(ss);	
		// use RSECorePlugin to get subsystems from a host
		ISubSystem[] hostSubSystems = 
				RSECorePlugin.getTheSystemRegistry().getSubSystems(ss.getHost());
		
		Vector<ISubSystem> subSystems = new Vector<ISubSystem>();
		// Only RemoteFileSubSystem instances are kept; the file is not written if the host has
		// none.
		for(int i=0; hostSubSystems != null && i<hostSubSystems.length; i++){
			// ignore unnecessary subsystems
			if(hostSubSystems[i] instanceof RemoteFileSubSystem){
				subSystems.add(hostSubSystems[i]);
			}
		}
		if(!subSystems.isEmpty()){
			try{
				ConfigurationFile cf=null;
				ConfigurationManager configMgr = new ConfigurationManager();
				
				cf= (ConfigurationFile) configMgr.getFile(
						REMOTEINDEXSEARCH_SYSTEM_CONFIGURATION_FILE_ID, 
						system);
				
				if(cf!=null){
					// get the file used to store index locations
					String path = cf.getLocalPath();
					// Builds "indexLocations.xml" in the configuration folder by taking the DTD
					// name minus its four-character ".dtd" suffix; the backslash separator is
					// hardcoded.
					IPath ipath = new Path(path + "\\" + INDEX_LOCATIONS_DTD.substring(0, INDEX_LOCATIONS_DTD.length()-4) + ".xml");
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document newDoc = db.newDocument();
					// root
					Element root = newDoc.createElement(ROOT_TAG);
					newDoc.appendChild(root);
					
					// add the system and location elements
					storeIndexLocations(system, subSystems, newDoc);
					
					try(FileOutputStream fos = new FileOutputStream(ipath.toFile())){
						Transformer trans = CustomTransformerFactory.getNewTransformer(INDEX_LOCATIONS_DTD);
						// The transformer is created with the DTD name, matching the system id the
						// listener uses when parsing the file back.
						trans.transform(new DOMSource(root), new StreamResult(fos));
					}
				}
			}
			catch(Exception e){
				// Errors are only printed, so a failed save leaves the previous file, or a partly
				// written one, in place.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * @param system : image system
	 * @param subSystems : sub systems of the image system
	 * @param newDoc : document to store index locations
	 * 
	 * Stores index locations of all subsystems that have a related property in the XML file
	 */
	private void storeIndexLocations(IOSImage system, List<ISubSystem> subSystems, Document newDoc){
		if(subSystems == null || subSystems.size() < 1) return;
		// Falls back to the image of the first subsystem when none was given; with no image
		// nothing is added and only the empty root is written.
		if(system == null){
			system = PBResourceUtils.findSystem(subSystems.get(0));
			if(system == null)
				return;
		}
		Element root = newDoc.getDocumentElement();
		for(ISubSystem subSystem : subSystems){
			List<String> indexLocations = extractIndexLocationsFromSubSystem(subSystem);
			// Subsystems without stored locations get no system element at all.
			if(indexLocations == null || indexLocations.size() <= 0) continue;
			// system
			Element child = newDoc.createElement(SYSTEM_TAG);
			// attribute for tag
			child.setAttribute(SYSTEM_NAME_TAG, system.getName());
			// attribute for tag
			child.setAttribute(SUBSYSYTEM_NAME_TAG, subSystem.getConfigurationId());
			/* note: the location tags are direct children of the system tag
			 * <system> <location> install location </location> </system>
			 * a cleaner implementation would be:
			 * <system> <locations> <location> install location </location> </locations> </system>
			 */
			for(int i=0; i<indexLocations.size(); i++){
				Element location = newDoc.createElement(LOCATION_TAG);
				location.setTextContent(indexLocations.get(i));
				child.appendChild(location);
			}
			root.appendChild(child);
		}
	}
	
	/**
	 * @param ss : SubSystem used to extract index locations
	 * @return : returns a list of index locations related to the passed subsystem
	 */
	private List<String> extractIndexLocationsFromSubSystem(ISubSystem ss){
		List<String> indexLocations = new ArrayList<String>();
		String loc = ss.getVendorAttribute(
				"com.ibm.etools.remote.search",
				"index.directory");
		if(loc == null || loc.length() <= 0)
			return indexLocations;
		// Uses the same "<>" splitting as the listener, so the round trip keeps locations that
		// contain no '<' or '>'.
		StringTokenizer tokenizer = new StringTokenizer(loc, "<>");
		while(tokenizer.hasMoreTokens()){
			indexLocations.add(tokenizer.nextToken());
		}
		return indexLocations;
	}
}
