package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses member statistics XML and maps each named member to the dataset element that holds it.
 */
public class MemberStatsReader {

	public static final String copyright = "Licensed Materials - Property of IBM " +
		"5724-T07" + "(C) Copyright IBM Corp. 2009 " + "All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";

	/**
	 * The map uses raw types: the keys are member name Strings and the values are dataset
	 * Elements.
	 */
	private HashMap properties = new HashMap(10);
	private Document doc = null;
	private String inputString = "";
	/**
	 * depth is the current indent for toString; walk adds 2 for each nested level and takes it off
	 * again on the way out.
	 */
	private int depth = 0;

	public MemberStatsReader(String inputString) {
		this.inputString = inputString; 
	}

	/*
	* parse() picks out the single meminfo element and, for each member with a
	* name found under its datasets, puts the member name and its dataset element
	* into the properties map. Returns true if at least one named member was found.
	*/
	public boolean parse() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// keep external entities and DTDs out of the parsed input
		try {
			// A parser that rejects one of these features throws before the rest are set, so the
			// following features are skipped as well.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException pce) {
			// parser does not support these features; go on with its defaults
		}
		factory.setExpandEntityReferences(false);
		boolean found = false;
 
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();			
			doc = builder.parse(new InputSource(new StringReader(inputString)));
		} catch (final Exception e) {
			// Parse errors are shown asynchronously, so this method returns false without waiting
			// for the dialog.
			SCLMTeamPlugin.getActiveWorkbenchShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(),
							"parse", e.getLocalizedMessage());	
				}
			});	
			return false;
		}
		
		// read attributes for meminfo
		NodeList memstats = doc.getElementsByTagName("meminfo");
		// Exactly one meminfo element is required; none or several show an error and return false.
		if (memstats != null && memstats.getLength() == 1) {
			// read attributes for the dataset where the member is located
			NodeList datasetTags = ((Element)(memstats.item(0))).getElementsByTagName("dataset");
			if (datasetTags != null && datasetTags.getLength() > 0) {
				
				for (int i=0; i<datasetTags.getLength(); i++) {
					Element datasetElement = (Element)datasetTags.item(i);
					
					// read attributes for the member in the dataset
					NodeList memberTags = datasetElement.getElementsByTagName("member");
					if (memberTags != null && memberTags.getLength() > 0) {
						
						for (int m=0; m<memberTags.getLength(); m++) {
							Element memberElement = (Element)memberTags.item(m);
							
							String memberName = memberElement.getAttribute("name");
							
							if (memberName != null && memberName.length() > 0) {
								// at least one member tag found
								String value = memberElement.getAttribute("cdate");
								// getAttribute gives "" when the attribute is absent, not null, so
								// this check always passes and every named member is stored.
								if (value != null) {
									// A member name that appears in several datasets keeps only
									// the last dataset seen.
									properties.put(memberName, datasetElement);
								}
								found = true;
							}
						}
						
					}
				}			
				
			}
			
		} else {
			SCLMTeamPlugin.getActiveWorkbenchShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(),
							"parse", com.ibm.etools.team.sclm.bwb.util.NLS.getString("GenerateBuildScriptPage.InvalidProjName"));
				}
			});	
		}
		
		return found;
	}
	
	// toString renders the DOM as indented XML text
	public String toString() {
		String	out = "";
		if (doc != null) {
			out = walk(doc.getChildNodes(), out);
		}

		return out;
	}
	
	private String walk(NodeList childNodes, String out) {

		for (int index = 0; index < childNodes.getLength(); index++) {
			Node node = childNodes.item(index);
			// check whether it is an element, and if it is check for children
			if (Node.ELEMENT_NODE == node.getNodeType()) {
				// Each element line is indented by its depth: top-level elements get 2 spaces and
				// their children get 4.
				depth += 2;
				for (int level = 0; level < depth; level++) {
					out += " ";
				}
				out += "<" + node.getNodeName();

				NamedNodeMap attributes = node.getAttributes();
				if (attributes != null) {
					for (int attrIndex = 0; attrIndex < attributes.getLength(); attrIndex++) {
						Node attribute = attributes.item(attrIndex);
						out += " " + attribute.getNodeName() + "=\"" + attribute.getNodeValue() + "\"";
					}
				} 
				if (node.getFirstChild() != null) {
					out += ">\n";
					out = walk(node.getChildNodes(), out);
					for (int level = 0; level < depth; level++) {
						out += " ";
					}
					
					// close off the element
					out += "</" + node.getNodeName() + ">\n";
				} else {	
					out += "/>\n";
				}
				depth -= 2;
			}
			
			if (Node.COMMENT_NODE == node.getNodeType()) {
				depth += 2;
				for (int level = 0; level < depth; level++) {
					out += " ";
				}
				// Only an empty comment marker is written; the comment text is dropped.
				out += "<!-- " + " -->\n";
				depth -= 2;
			} 

		}
		return out;
	}

	public HashMap getProperties() {
		return properties;
	}
	
	
}
