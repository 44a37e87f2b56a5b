/*
 * Keeps a per-project XML metadata file of what has been deployed to each server. It uses one
 * server element per "host:port" id, holding entry and widget children. The file is loaded, or
 * created with an empty root, when the object is built. Edits go to the in-memory tree under
 * serverElementNode and reach the file only when saveChanges runs.
 */
package com.ibm.etools.lmc.server.core.utils;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

public class IMCMetadataFileUtil {
	IFile IMCMetadataFile;
	XMLFileParser metadataFileTraverser;
	/**
	 * Stays null until the three-argument constructor finds a match or addServerElementNode runs.
	 * Every method that adds to or reads a server's children works under this node.
	 */
	Element serverElementNode;
	
	public static final String LOCATION_HUB = "hub";
	public static final String LOCATION_BUILDER = "builder";

	public IMCMetadataFileUtil(IFile metadataFile) throws CoreException{		
		IMCMetadataFile = metadataFile;
		metadataFileTraverser = createFileTraverser(metadataFile);
	}
	
	public IMCMetadataFileUtil(IFile metadataFile, String imcHost, int imcPort) throws CoreException{		
		IMCMetadataFile = metadataFile;
		metadataFileTraverser = createFileTraverser(metadataFile);
		
		// The server id is host and port joined with a colon, for example "localhost:9443". Only
		// the first match is kept.
		Element[] elements  = metadataFileTraverser.getElementsByAttrValue("server","id", imcHost+":"+imcPort);
		serverElementNode = (elements.length==0) ? null : elements[0];
	}
	
	/**
	 * Reads the IMCMetadataFile field, not the parameter, so the constructors must assign that
	 * field before calling here. A missing file is created at once with a document whose root is
	 * "root".
	 */
	private XMLFileParser createFileTraverser(IFile metadataFile) throws CoreException{ 
		if (!IMCMetadataFile.exists()) {
			metadataFileTraverser = new XMLFileParser("root");
			IMCMetadataFile.create(metadataFileTraverser.getDocumentInputStream(), false, null);
		} else {
			metadataFileTraverser = new XMLFileParser(IMCMetadataFile.getContents());
		}			
		return metadataFileTraverser;
	}
	
	public boolean serverEntryExist(){
		if (serverElementNode != null){
			return true;
		}
		return false;
	}
	
	public void addServerElementNode(String imcHost, int imcPort){
		// Adds a new server element under the document root and makes it the current node.
		serverElementNode = metadataFileTraverser.addRootChild("server", "id", imcHost+":"+imcPort);
	}
	
	public void addServerElementChild(String hubEntryId){
		metadataFileTraverser.addChild(serverElementNode, "entry", "id", hubEntryId);
	}
	
	public String getHubEntryId(){
		Element[] entries = metadataFileTraverser.getElementsByAttributeName(serverElementNode,"entry", "id");
		// Returns the id of the first entry under the current server. With no entry, indexing the
		// empty array throws.
		return entries[0].getAttribute("id");
	}
	
	public void removeServerElementNode(){
		// remove this server's entry
		metadataFileTraverser.removeNode(serverElementNode);
		serverElementNode = null;
	}
	
	public Element addDeployedToHubWidgetEntry(String widgetDefinitionFileName, String widgetName, String hubEntryId){
		Element element = metadataFileTraverser.addChild(serverElementNode, "widget", "name", widgetName);
		element.setAttribute("definitionFilename", widgetDefinitionFileName);
		element.setAttribute("location", LOCATION_HUB);
		element.setAttribute("hubEntryId", hubEntryId);
		return element;
	}
	
	/*
	Description:
	Remove the iWidget entry from the metadata file
	*/
	public Element removeDeployedToHubWidgetEntry(String hubEntryId) {
		// Takes the first widget whose hubEntryId matches. With no match, indexing the empty array
		// throws.
		Element[] elements = metadataFileTraverser.getElementsByAttrValue(serverElementNode, "widget", "hubEntryId", hubEntryId);
		Element childElement = elements[0];
		return metadataFileTraverser.removeNode(childElement);
	}
	
	
	public Element addDeployedtoBuilderWidget(String widgetDefinitionFileName, String widgetName, String drawer){
		Element element = metadataFileTraverser.addChild(serverElementNode, "widget", "name", widgetName);
		element.setAttribute("definitionFilename", widgetDefinitionFileName);
		element.setAttribute("location", LOCATION_BUILDER);
		element.setAttribute("builderDrawer", drawer);
		return element;
	}
	
	public ArrayList<DeployedWidgetEntry> deployedToHubWidgets() {
		return getDeployedWidgets(LOCATION_HUB);
	}
	
	public ArrayList<DeployedWidgetEntry> deployedToBuilderWidgets() {
		return getDeployedWidgets(LOCATION_BUILDER);		
	}
	
	private ArrayList<DeployedWidgetEntry> getDeployedWidgets(String location){
		Element[] elements = metadataFileTraverser.getElementsByAttrValue(serverElementNode, "widget", "location", location);
		ArrayList<DeployedWidgetEntry> deployedWidgets = new ArrayList<DeployedWidgetEntry>();
		
		for (Element e: elements){
			DeployedWidgetEntry widgetEntry = new DeployedWidgetEntry(e.getAttribute("name"));
			widgetEntry.setDefinitionFileName(e.getAttribute("definitionFilename"));
			// deployedToHubWidgets passes the LOCATION_HUB constant itself, so this reference
			// comparison takes the hub branch. Any other value reads builderDrawer instead.
			if (location==LOCATION_HUB)
				widgetEntry.setHubEntryId(e.getAttribute("hubEntryId"));
			else
				widgetEntry.setEntryBuilderDrawer(e.getAttribute("builderDrawer"));
			
			deployedWidgets.add(widgetEntry);
		}
		return deployedWidgets;					
	}
	
	public void saveChanges(){
		try {
			// Replaces the whole file with the in-memory document. IFile.FORCE writes even if the
			// workspace copy is out of sync with disk.
			IMCMetadataFile.setContents(metadataFileTraverser.getDocumentInputStream(), IFile.FORCE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
}
