package com.ibm.etools.mvs.remote.search;

import com.ibm.ftt.configurations.events.IConfigurationChangeEvent;
import com.ibm.ftt.configurations.events.IConfigurationChangeListener;
import com.ibm.ftt.configurations.extensionpoints.IConfigurationFile;
import com.ibm.ftt.configurations.file.ConfigurationFileResource;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physicalfactory.PhysicalSystemRegistryFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.mapping.ResourceTraversal;
import org.eclipse.core.runtime.IPath;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The listener reads the index locations from a changed configuration file
 * and stores them in the matching subsystems.
 */
public class RemoteIndexSearchConfigurationFileListener implements IConfigurationChangeListener {

	/**
	 * Merges the locations found in each changed file into the matching subsystem's stored list;
	 * existing entries are kept and duplicates are not added twice.
	 */
	public void configurationChanged(IConfigurationChangeEvent event) {
		IConfigurationFile file = event.getFile();
		// get the contents of the configuration file
		// accommodate there may be more than one match
		
		// contents comes back a set of ConfigurationFileResource objects
		ResourceTraversal[] resources = file.getContents();
		if (resources != null){
			// walk each resource traversal
			for(ResourceTraversal resource : resources){ 
				IResource[] res = resource.getResources(); 
				if(res != null && res.length > 0){
					// walk each resource
					for(int r=0; r<res.length; r++){
						// get the path of the file
						IPath path = ((ConfigurationFileResource) res[r]).getFullPath();
						DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
						try{
							DocumentBuilder db = dbf.newDocumentBuilder();
							// Resolves the DTD from the plugin bundle rather than next to the
							// file, so parsing works wherever the configuration file lives.
							db.setEntityResolver(new EntityResolver(){
								@Override
								public InputSource resolveEntity(String publicId, String systemId)
										throws SAXException, IOException {
									
									URL url = com.ibm.etools.remote.search.Activator.getDefault().getBundle().
											getEntry(RemoteIndexSearchConfigurationSaveHandler.INDEX_LOCATIONS_DTD);
									InputSource source = new InputSource(url.openStream());
									return source;
								}
							});
							Document doc;
							try(FileInputStream in = new FileInputStream(path.toFile())){
								// The DTD name is passed as the system id so the resolver above is
								// asked for it.
								doc = db.parse(in, RemoteIndexSearchConfigurationSaveHandler.INDEX_LOCATIONS_DTD);
							}
							NodeList systems = doc.getElementsByTagName(RemoteIndexSearchConfigurationSaveHandler.SYSTEM_TAG);
							if(systems != null && systems.getLength() > 0){
								for(int j=0; j<systems.getLength(); j++){
									Node systemNode = systems.item(j);
									if(systemNode.getNodeType() == Node.ELEMENT_NODE){
										Element element = (Element)systemNode;
										String systemName = element.getAttribute(RemoteIndexSearchConfigurationSaveHandler.SYSTEM_NAME_TAG);
										String subSystemName = element.getAttribute(RemoteIndexSearchConfigurationSaveHandler.SUBSYSYTEM_NAME_TAG);
										// getAttribute returns an empty string, not null, for a
										// missing attribute, so this check lets empty names
										// through and findSubSystem then finds no match.
										if(systemName != null && subSystemName != null){
											ISubSystem ss = findSubSystem(systemName, subSystemName);
											// Starting from the stored list means a location
											// removed from the file is never removed from the
											// subsystem.
											List<String> indexLocations = extractIndexLocations(ss);
											
											NodeList locations = element.getElementsByTagName(RemoteIndexSearchConfigurationSaveHandler.LOCATION_TAG);
											for(int k=0; locations != null && k<locations.getLength(); k++){
												Node locationNode = locations.item(k);
												if(locationNode.getNodeType() == Node.ELEMENT_NODE){
													Element locElement = (Element)locationNode;
													String location = locElement.getTextContent();
													if(!indexLocations.contains(location)){
														indexLocations.add(location);
													}
												}
											}//end for loop
											// Nothing is committed when no subsystem matched, or
											// when the merged list is empty.
											if(ss != null && indexLocations != null && indexLocations.size() > 0){
												commitIndexLocations(ss, indexLocations);
											}
										}
									}
								}
							}
						}
						catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	// Stores the index locations in the vendor attribute of the subsystem
	// @param indexLocations list of index locations to be stored
	private void commitIndexLocations(ISubSystem ss, List<String> indexLocations){
		// create string buffer. Delimiter: "<>"
		StringBuffer sbuffer = new StringBuffer();
		// Joined as "a<>b<>c"; an empty list stores an empty string.
		if(indexLocations.size() > 0){
			sbuffer.append(indexLocations.get(0));
			for(int i=1; i<indexLocations.size(); i++){
				// append <> delimiter string first
				sbuffer.append("<>");
				sbuffer.append(indexLocations.get(i));
			}
		}
		ss.setVendorAttribute(
				"com.ibm.etools.remote.search",
				"index.directory",
				sbuffer.toString());
		
		// Persists the vendor attribute; without commit the change is lost.
		ss.commit();
	}
	
	/**
	 * This function extracts index locations provided a subsystem
	 * 
	 * @param ss subsystem to extract index locations from
	 * @return list of index locations of a particular vendor id and vendor
	 * attribute string
	 */
	private List<String> extractIndexLocations(ISubSystem ss){
		List<String> list = new ArrayList<String>();
		if(ss == null) return list;
		String indices = ss.getVendorAttribute(
				"com.ibm.etools.remote.search",
				"index.directory");
		if(indices != null && indices.length() > 0){
			// StringTokenizer treats '<' and '>' each as a delimiter, so a location containing
			// either character is split apart, and empty tokens are dropped.
			StringTokenizer tokenizer = new StringTokenizer(indices, "<>");
			while(tokenizer.hasMoreTokens()){
				list.add(tokenizer.nextToken());
			}
			return list;
		}
		else
			return list;
	}//extractIndexLocations method ends here
	
	// searches a particular system image for a subsystem id
	private ISubSystem findSubSystem(String systemName, String subSystemId){
		if(systemName != null && subSystemId != null){
			IOSImage[] systems = getAllSystems();
			for(int i=0; systems != null && i<systems.length; i++){
				IOSImage currentSystem = systems[i];
				if(currentSystem.getName().equals(systemName)){
					Object implementation = currentSystem.getSystemImplementation();
					if(implementation instanceof ISubSystem){
						if(((ISubSystem)implementation).getConfigurationId().equals(subSystemId)){
							return (ISubSystem)implementation;
						}
					}
				}
			}
		}
		return null;
	}
	
	// searches for all image systems
	private IOSImage[] getAllSystems(){
		// system type ids queried from the registry
		int[] systemIds = new int[] {1, 2, 4, 8, 16, 32, 64};
		List<IOSImage> systemsList = new ArrayList<IOSImage>();
		for(int i=0; i<systemIds.length; i++){
			Object[] systems = PhysicalSystemRegistryFactory.getSingleton().getSystems(systemIds[i]);
			for(int j=0; systems != null && j<systems.length; j++){
				if(systems[j] instanceof IOSImage){
					systemsList.add((IOSImage)systems[j]);
				}
			}
		}
		return systemsList.toArray(new IOSImage[systemsList.size()]);
	}
}
