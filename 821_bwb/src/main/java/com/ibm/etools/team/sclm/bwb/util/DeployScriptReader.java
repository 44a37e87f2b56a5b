package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.dialogs.MessageDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a build script to get the properties so the existing properties
 * pages can be populated in the wizard.
 */
public class DeployScriptReader {
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private HashMap properties = new HashMap(10);
	private Document doc = null;
	private File file = null;
	private int depth = 0;
	
	public DeployScriptReader(File file) {
		this.file = file;
	}
	
	/**
	 * Returns true only if the document has exactly one "project" element holding at least two
	 * "property" elements, at least one of which has a non-empty name. Parse errors are shown
	 * asynchronously on the UI thread.
	 */
	public boolean parse() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		boolean found = false;
		try {	
			// keep external entities and DTDs out of the parse
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(file);
		}catch(final Exception e) {
			SCLMTeamPlugin.getActiveWorkbenchShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(),
							"parse", e.getLocalizedMessage()); //$NON-NLS-1$
				}					
			});			
			return false;
		}
		
		NodeList project = doc.getElementsByTagName("project"); //$NON-NLS-1$
		if(project!=null && project.getLength()==1) {
			NodeList proptags = ((Element)project.item(0)).getElementsByTagName("property"); //$NON-NLS-1$
			// only read the properties if there is more than one property tag
			if(proptags!=null && proptags.getLength()>1) {
				for(int i=0; i<proptags.getLength(); i++) {			
					Element element = (Element) proptags.item(i);
					String name = element.getAttribute("name"); //$NON-NLS-1$
					if(name!=null && name.length()>0) {
						String value = element.getAttribute("value"); //$NON-NLS-1$
						// Stores the Element itself, not the value string, keyed by name. A
						// duplicate name keeps the last element. getAttribute returns "" rather
						// than null for a missing attribute, so the null check never skips a
						// property.
						if(value!=null)
							properties.put(name, element);
						found = true;
					}			
				}
				return found;
			}
		} else {
			SCLMTeamPlugin.getActiveWorkbenchShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(SCLMTeamPlugin.getActiveWorkbenchShell(),
							"parse", NLS.getString("GenerateBuildScriptPage.InvalidProjName")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			});
		}
		
		return found;
	}
	
	/**
	 * @return a string representation of the XML build file.
	 */
	public String toString() {
		String out = ""; //$NON-NLS-1$
		if(doc!=null) {		    
			out = walk(doc.getChildNodes(), out);			
		}		
		return out;		  
	}
	
	/**
	 * Does the dirty work of creating the string representation of the 
	 * build file starting from the doc node.
	 * 
	 * @param childNodes
	 * @param out
	 */
	private String walk(NodeList childNodes, String out) {		
		for(int i=0; i<childNodes.getLength(); i++) {			
			Node node = childNodes.item(i);					
			if(Node.ELEMENT_NODE == node.getNodeType()) {
				depth+=2;
				for(int k=0; k<depth; k++) out+=" ";  //$NON-NLS-1$
				out +=  "<"+node.getNodeName();  //$NON-NLS-1$
				NamedNodeMap attr = node.getAttributes();
				if(attr!=null) {
					for(int j=0; j<attr.getLength(); j++) {
						Node attribute = attr.item(j);
						out+=" "+attribute.getNodeName()+"=\""+attribute.getNodeValue()+"\"";   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
				if(node.getFirstChild()!=null) {
					out+=">\n"; //$NON-NLS-1$
					out = walk(node.getChildNodes(), out);	
					for(int k=0; k<depth; k++) out+=" "; //$NON-NLS-1$
					out+="</"+node.getNodeName()+">\n";	 //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					out+="/>\n"; //$NON-NLS-1$
				}
				depth-=2;					    
			}
			if(Node.COMMENT_NODE == node.getNodeType()) {
				depth+=2;
				for(int k=0; k<depth; k++) out+=" "; //$NON-NLS-1$
				out += "<!--  -->\n"; //$NON-NLS-1$
				depth-=2;					
			}
		}					
		return out;
	}		

	public HashMap getProperties() {
		return properties;
	}
}
