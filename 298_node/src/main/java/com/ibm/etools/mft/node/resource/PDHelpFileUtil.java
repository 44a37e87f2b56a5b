package com.ibm.etools.mft.node.resource;

import com.ibm.etools.mft.flow.pdhelp.IPDHelpContent;
import com.ibm.etools.mft.flow.pdhelp.PDFieldHelpContent;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpContentContributor;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpInfoCenterTopic;
import com.ibm.etools.mft.node.builder.XMLFileHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.help.IHelpResource;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Keeps an in-memory copy of a project's PDHelp.xml and writes it back only when it has changed.
 */
public class PDHelpFileUtil {
	
	public static final String S_XML_FILE_NAME = "PDHelp.xml"; //$NON-NLS-1$
	private static final String S_XML_FILE_BASE_CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" //$NON-NLS-1$
			+ "<pdHelp xmlns=\"http://www.ibm.com/visualutils/pdhelpcontent\"" + "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$ //$NON-NLS-2$
			+ "\txsi:schemaLocation=\"http://www.ibm.com/visualutils/pdhelpcontent http://www.ibm.com/visualutils/pdhelpcontent\"></pdHelp>"; //$NON-NLS-1$
	
	/**
	 * Entry ids are qualified as "<pluginID>.<propertyId>".
	 */
	private List<IPDHelpContent> helpEntries; //the in memory copy of all the contents
	private boolean isDirty = false; //whether the memory copy has any changes not saved to XML file
	private IFile xmlFile; //the file representation of PDHelp.xml
	private String pluginID;

	/**
	 * Constructor which initializes the in-memory copy of the contents of the
	 * PDHelp.xml file. If the file does not exist, members in-memory are
	 * created, but the file in the file system is created only when a save
	 * action is performed.
	 * 
	 * @param project
	 *            The project containing the PDHelp.xml file
	 */
	public PDHelpFileUtil(IProject project) {
		// Initialize members
		xmlFile = project.getFile(S_XML_FILE_NAME);
		// The plug-in id is read before any entries are looked up, because every id is qualified
		// with it.
		pluginID = UDNPDEUtil.getPluginID(project);
		if (xmlFile.exists()) {
			// We already initialize the in memory structure that stores all the help contents
			PDHelpContentContributor pdContributor = new PDHelpContentContributor(xmlFile);
			helpEntries = pdContributor.getAllContributions();
		} else {
			// If file does not exist, do not create file, just initialize in-memory members
			helpEntries = new ArrayList<IPDHelpContent>();
		}
	}
	
	public static boolean doesPDHelpFileExists(IProject project) {
		IFile xmlFile = project.getFile(S_XML_FILE_NAME);
		return xmlFile.exists();
	}

	/**
	 * Method which sets the Field Level Help Content in the memory.
	 * 
	 * @param propertyID
	 *            The ID of the property whose help content is being set
	 * @param title
	 *            The help title that is used when help for that property is
	 *            displayed
	 * @param description
	 *            The help description that is used when help for that property
	 *            is displayed
	 * @param relatedHelpTopics
	 *            The list of information that is used to setup the related help
	 *            topic links
	 */
	public void setPropertyHelp(String propertyID, String title, String description, ArrayList<PDHelpInfoCenterTopic> relatedHelpTopics) {

		// Marks the copy dirty even when the given values are the same as the stored ones.
		setDirty(true);

		// Updates an existing entry in place; otherwise appends a new one.
		if (!updateExistingFieldHelp(getQualifiedId(propertyID), title, description, relatedHelpTopics)) {
			// Add new help
			PDFieldHelpContent newHelp = new PDFieldHelpContent(getQualifiedId(propertyID), title, description);
			if (relatedHelpTopics != null && relatedHelpTopics.size() > 0) {
				newHelp.setRelatedHelpTopics(relatedHelpTopics.toArray(new IHelpResource[relatedHelpTopics.size()]));
			}

			helpEntries.add(newHelp);
		}
	}
	
	/*
	 * Method called when a property ID is changed.
	 */
	public void updatePropertyID(String oldID, String newID) {
		// The entry is replaced rather than edited, so it moves to the end of the list.
		PDFieldHelpContent fieldHelp = getExistingPDFieldHelp(getQualifiedId(oldID));
		if (fieldHelp != null) {
			setDirty(true);
			PDFieldHelpContent newHelp = new PDFieldHelpContent(getQualifiedId(newID), fieldHelp.getTitle(), 
				fieldHelp.getFormattedDescription());
			newHelp.setRelatedHelpTopics(fieldHelp.getRelatedHelpTopics());
			helpEntries.remove(fieldHelp);
			helpEntries.add(newHelp);
		}
	}

	
	/*
	 * Method called when a property ID prefix is changed.
	 */
	public void updatePropertyIDPrefix(String oldPrefix, String newPrefix) {
		
		// Null or empty prefixes are ignored.
		if (oldPrefix == null || newPrefix == null || oldPrefix.length() <= 0 || newPrefix.length() <= 0) return;
		
		String qualifiedOldPrefix = getQualifiedId(oldPrefix);
		
		for( int i=0; i<helpEntries.size(); i++) {
			IPDHelpContent helpEntry = helpEntries.get(i);
			// The match uses the qualified prefix, but replace() below changes every occurrence of
			// the bare prefix in the id, including any inside the plug-in id part.
			if (helpEntry != null && helpEntry.getContextID().startsWith(qualifiedOldPrefix)) {
				setDirty(true);
				String newID = helpEntry.getContextID().replace(oldPrefix, newPrefix);
				PDFieldHelpContent newHelp = new PDFieldHelpContent(newID, helpEntry.getTitle(), 
					helpEntry.getFormattedDescription());
				newHelp.setRelatedHelpTopics(helpEntry.getRelatedHelpTopics());
				helpEntries.set(i, newHelp);				
			}
		}
	}

	/**
	 * Method to retrieve the field level help in memory for a specified property
	 * ID.
	 * 
	 * @param propertyID
	 *            The ID of the property whose help content is requested
	 * @return the field help content, or null if none exists
	 */
	public PDFieldHelpContent getFieldPDHelpContent(String propertyID) {
		return getExistingPDFieldHelp(getQualifiedId(propertyID));
	}
	
	/**
	 * Method to retrieve the field level help in memory for a specified property
	 * ID.
	 * 
	 * @param propertyID
	 *            The ID of the property whose help content is requested
	 * @return returns the help content related links for a specified field,
	 *         will return null if info center links does not exists
	 */
	public ArrayList<PDHelpInfoCenterTopic> getFieldPropertyHelpLinks(String propertyID) {
		ArrayList<PDHelpInfoCenterTopic> links = null;

		PDFieldHelpContent fieldHelp = getExistingPDFieldHelp(getQualifiedId(propertyID));
		if (fieldHelp != null) {
			IHelpResource[] topics = fieldHelp.getRelatedHelpTopics();
			if (topics != null && topics.length > 0) {
				links = new ArrayList<PDHelpInfoCenterTopic>();
				for (int i = 0; i < topics.length; i++) {
					if (topics[i] instanceof PDHelpInfoCenterTopic)
						links.add((PDHelpInfoCenterTopic) topics[i]);
				}
			}
		}

		return links;
	}

	/**
	 * Method to delete a specified property's field level help in memory; if it
	 * does not exist nothing happens.
	 * 
	 * @param propertyID
	 *            The ID of the property whose help content is to be deleted
	 */
	public void deleteFieldPDHelpContent(String propertyID) {
		// qualifiedId is never null here, because getQualifiedId always builds a string.
		String qualifiedId = getQualifiedId(propertyID);
		if (qualifiedId != null) {
			for (int i = 0; i < helpEntries.size(); i++) {
				IPDHelpContent helpEntry = helpEntries.get(i);
				if (helpEntry != null && helpEntry.getContextID().equals(qualifiedId)) {
					// After a removal the next entry shifts into index i and is skipped, so only
					// one of two adjacent duplicates is removed per call.
					helpEntries.remove(i);
				}
			}
		}
	}

	/**
	 * Method to save any unsaved changes from the in memory structures to the
	 * PDHelp.xml file
	 */
	public void saveToFile() {

		if (isDirty) {

			// Rebuilds the whole document from the fixed empty root, so entries that are not field
			// help are dropped from the file.
			Document doc = PDHelpContentContributor.getXMLDocument(
					new ByteArrayInputStream(S_XML_FILE_BASE_CONTENT.getBytes()), null);
			Element rootElement = doc.getDocumentElement();

			// Create the plug-in element and add it to the root element
			Element pluginCat = createPluginCategoryXML(doc, pluginID);
			rootElement.appendChild(pluginCat);

			for (int i = 0; i < helpEntries.size(); i++) {
				if (helpEntries.get(i) instanceof PDFieldHelpContent) {
					pluginCat.appendChild(createFieldHelpXML(doc, (PDFieldHelpContent) helpEntries.get(i)));
				}
			}
			
			try {
				// A file that does not exist is created on disk, the project is refreshed and the
				// manifest rebuilt before the content is written through the workspace.
				if (!xmlFile.exists()) {
					//For files that do not exist we write as a file directly
					File f = xmlFile.getRawLocation().toFile();
					f.createNewFile();
					xmlFile.getProject().refreshLocal(IResource.DEPTH_ONE, null);
					
					//Rebuild the plug-in manifest now that the help file exists
					UDNPDEUtil.buildPluginManifest(xmlFile.getProject(), new NullProgressMonitor());
				}
				
				// I/O and core failures are ignored, and isDirty stays true, so a later save tries
				// again.
				XMLFileHelper.writeXML(doc, xmlFile,true,  new NullProgressMonitor());
			}// try
			catch (IOException e) {
				// Ignored
			} catch (CoreException e) {
				// Ignored
			}// catch
		}// if (isDirty)
	}// saveToFile()
	
	private String getQualifiedId(String propertyId) {
		// A null plug-in id becomes the text "null", e.g. "null.port".
		return new StringBuilder(String.valueOf(pluginID)).append(".").append(propertyId).toString(); //$NON-NLS-1$
	}
	
	/**
	 * Removes the "<pluginID>." prefix; returns null for null ids, ids without the prefix, or ids
	 * no longer than the prefix plus the dot.
	 */
	private String getUnQualifiedId(String uniqueId) {
		String propId = null;
		if (uniqueId != null && uniqueId.startsWith(pluginID) 
				&& (uniqueId.length() > (pluginID.length()+1))) {
			propId = uniqueId.substring(pluginID.length()+1);
		}
		return propId;
	}

	private boolean updateExistingFieldHelp(String propertyID, String title, String description, ArrayList<PDHelpInfoCenterTopic> relatedHelpTopics) {
		boolean helpExists = false;

		PDFieldHelpContent fieldHelp = getExistingPDFieldHelp(propertyID);
		if (fieldHelp != null) {
			helpExists = true;
			fieldHelp.setTitle(title);
			fieldHelp.setFormattedDescription(description);
			if (relatedHelpTopics != null && relatedHelpTopics.size() > 0) {
				fieldHelp.setRelatedHelpTopics(relatedHelpTopics.toArray(new IHelpResource[relatedHelpTopics.size()]));
			} else {
				fieldHelp.setRelatedHelpTopics(null);
			}
		}

		return helpExists;
	}
	
	/**
	 * Returns the first field-help entry whose id matches exactly, or null.
	 */
	private PDFieldHelpContent getExistingPDFieldHelp(String propertyID) {
		PDFieldHelpContent fieldHelp = null;
		
		if (propertyID != null) {
			for (int i = 0; i < helpEntries.size(); i++) {
				IPDHelpContent helpEntry = helpEntries.get(i);
				if (helpEntry != null && helpEntry.getContextID().equals(propertyID)
						&& helpEntry instanceof PDFieldHelpContent) {
					fieldHelp = (PDFieldHelpContent) helpEntry;
					break;
				}
			}
		}
		
		return fieldHelp;
	}

	private Element createPluginCategoryXML(Document doc, String pluginID) {
		Element pluginCategory = doc.createElement("pluginCategory"); //$NON-NLS-1$
		
		Attr attr = doc.createAttribute("id"); //$NON-NLS-1$
		attr.setValue(pluginID);
		pluginCategory.setAttributeNode(attr);
		
		return pluginCategory;
	}
	
	private Element createFieldHelpXML(Document doc, PDFieldHelpContent fieldHelp) {
		Element xml = doc.createElement("fieldHelp");		 //$NON-NLS-1$
		
		// The file stores local ids; the plug-in id is written once on the pluginCategory element.
		String localId = getUnQualifiedId(fieldHelp.getContextID());
		Attr attr = doc.createAttribute("id"); //$NON-NLS-1$
		attr.setValue(localId); 
		xml.setAttributeNode(attr);
		
		Element title = doc.createElement("title"); //$NON-NLS-1$
		title.appendChild(doc.createTextNode(fieldHelp.getTitle()));
		xml.appendChild(title);
		
		//The description contains a mix of plain text and raw XML markup. The markup is
		//converted to elements and the plain text to text nodes
		Element desc = doc.createElement("description"); //$NON-NLS-1$
		appendNodesForRawXML(doc, desc, fieldHelp.getFormattedDescription());
		xml.appendChild(desc);
		
		IHelpResource[] topics = fieldHelp.getRelatedHelpTopics();
		if (topics != null && topics.length > 0) {
			for (int i = 0; i< topics.length; i++) {
				Element topic = doc.createElement("topic"); //$NON-NLS-1$
				xml.appendChild(topic);
				
				Attr hrefAttr = doc.createAttribute("href"); //$NON-NLS-1$
				hrefAttr.setValue(topics[i].getHref());
				topic.setAttributeNode(hrefAttr);
				
				Element label = doc.createElement("label"); //$NON-NLS-1$
				topic.appendChild(label);
				label.appendChild(doc.createTextNode(topics[i].getLabel()));
			}
		}
		
		return xml;
	}
	
	
	/**
	 * Iterates through a string which contains raw XML and appends the
	 * elements and text it contains to an existing XML element.
	 * 
	 * Opening tags create a child element of the current parent and make it
	 * the new parent, closing tags return to the previous parent, empty tags
	 * create a child element only. Text between tags is added as text nodes.
	 * 
	 * @param doc
	 *            The document to which related content is being appended
	 * @param parent
	 *            the parent element in the XML tree to which new nodes are being
	 *            added
	 * @param rawxml
	 *            The XML text from which new nodes have to be built
	 */
	private void appendNodesForRawXML(Document doc, Element parent, String rawxml) {

		// Nothing is appended for a null description or parent.
		if (rawxml == null || parent == null) {
			return;
		}
		
		int i = 0; // i is the index of the current read position
		int j; // j is the index used to look back from a closing '>'
		// Tag attributes are not parsed; everything between '<' and '>' except '/' becomes the
		// element name.
		int scanMode = 0; // 0 = content mode (appending to text element)
							// 1 = element mode (appending to element name)
		boolean slashPresent = false;
		String current = ""; //$NON-NLS-1$
		String text = ""; //$NON-NLS-1$
		List<Element> parents = new ArrayList<Element>();
		parents.add(parent);

		for (i = 0; i < rawxml.length(); i++) {
			if (scanMode == 0) {
				if (rawxml.charAt(i) == '<') { // this is the start of a new
					// element
                    scanMode=1;
					// Pending text is flushed before each tag so text and elements keep their
					// order.
					if (text != null && text.length()>0) {
						Text textNode = doc.createTextNode(PDHelpContentContributor.restoreXMLEscapeChars(text));
						// A closing tag with no matching opening tag can empty the stack, and the
						// next append then fails.
						parents.get(parents.size()-1).appendChild(textNode);
						text = ""; //$NON-NLS-1$
					}
				} else {
					text += rawxml.charAt(i);
				}
			} else if (scanMode == 1) {
				if (rawxml.charAt(i) == '/') {
					slashPresent = true;
				} else if (rawxml.charAt(i) == '>') { // termination character encountered
					scanMode = 0;
					if (!slashPresent) { // opening tag: add element and push on stack

						// create new child element
						Element n = doc.createElement(current);
						parents.get(parents.size()-1).appendChild(n);
						
						// push on stack
						parents.add(n);

					} else { // empty or closing tag

						// special cases
						j = i - 1;
						while (j > 0 && Character.isWhitespace(rawxml.charAt(j))) j--;
						// Looks back past whitespace: a '/' just before '>' marks an empty tag
						// like "<br/>"; otherwise the tag is a closing tag.
						if (rawxml.charAt(j) == '/') {
							// "/" directly before ">" marks an empty tag
							// create empty tag
							Element n = doc.createElement(current);
							parents.get(parents.size()-1).appendChild(n);
					  	} else {
							// pop from stack
							parents.remove(parents.size()-1);
						}
					}
					slashPresent = false;
					// The name and the slash flag are reset so the next tag starts fresh.
					current = ""; //$NON-NLS-1$
				} else { // all other characters are appended
					current += rawxml.charAt(i);
				}
			}
		}
	}

	/**
	 * Method to set the dirty attribute of the helper class
	 * 
	 * @param isDirty
	 *            The isDirty to set.
	 */
	private void setDirty(boolean isDirty) {
		this.isDirty = isDirty;
	}
}
