/*
 * Rewrites the option attribute of the first TextConstant element in a project's
 * config/conversion.rules XML file. updateTextButtonValues parses the file into the rules field
 * and changes the attribute. It writes the document back only when the attribute existed, then
 * refreshes the workspace resource. The static getValue reads the same attribute from an already
 * parsed document.
 */
package com.ibm.etools.webfacing.core.tooling;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.ui.util.XMLUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and updates the TextConstant option in a WebFacing project's
 * conversion rules file.
 */
public class ConversionRulesUpdater {  		
	private static final String copyRight =
		"(C) Copyright IBM Corporation 2003 all rights reserved"; //$NON-NLS-1$
	private IProject project = null;
	private IWebFacingProject wfProject = null;
	/**
	 * Holds the document from the latest parse, and updateConversionRules writes it out, so
	 * parsing must happen before writing.
	 */
	private Document rules = null;

	  
  private static final String TEXTCONSTANT = "TextConstant"; //$NON-NLS-1$
  private static final String TEXTCONSTANT_OPTION = "option"; //$NON-NLS-1$
 
  public ConversionRulesUpdater(IWebFacingProject wfProject) {
    super();
    project = wfProject.getProject();
    this.wfProject = wfProject;
  }

  /**
   * The refresh runs whenever parsing succeeded, even when the attribute was missing and nothing
   * was written. Refresh errors are swallowed.
   */
  public void updateTextButtonValues(String newValue) {
  	if (parseConversionRules()) {
  	  if (setAttributeValue(rules,newValue,TEXTCONSTANT,TEXTCONSTANT_OPTION))
        updateConversionRules();
      // refresh the rules file in the workspace
	  IFile file = project.getFolder("config").getFile("conversion.rules"); //$NON-NLS-1$ //$NON-NLS-2$
	  try {
	    file.refreshLocal(IResource.DEPTH_INFINITE,null);
	  } catch (Exception e) {
	  }
	}
  }

  
  /**
   * Only the first element with the tag is changed. It returns false without changes when the
   * document is null, no such element exists, or the attribute is absent, since a missing
   * attribute is not created.
   */
  private static boolean setAttributeValue(Document doc,String newValue,String elementName,String attribName) {
    boolean rv = false;
    if (doc == null)
      return rv;
	NodeList nodeList = doc.getElementsByTagName(elementName);
	if (nodeList != null && nodeList.getLength() > 0) {
	  Element elementNode = (Element)nodeList.item(0);
	  NamedNodeMap nodeMap = elementNode.getAttributes();
	  Node attrib = nodeMap.getNamedItem(attribName);
	  if (attrib != null) {
	    attrib.setNodeValue(newValue);
	    rv = true;
	  }
	}
	return rv; 	
  }

  /**
   * Returns an empty string for a null document or one without a TextConstant element. Otherwise
   * it returns the first element's option value trimmed, so " X " becomes "X".
   */
  public static String getValue(Document doc) {
    String option = "";
    if (doc == null)
      return option;
    NodeList nodeList = doc.getElementsByTagName(TEXTCONSTANT);
    if (nodeList != null && nodeList.getLength() > 0) {
    }
	Node textConstant = null;
	if (nodeList != null && nodeList.getLength() > 0) {
           textConstant = (Element)nodeList.item(0);
	}
	if (textConstant == null)
	  return option;
    NamedNodeMap nodeMap = textConstant.getAttributes();
    option = nodeMap.getNamedItem(TEXTCONSTANT_OPTION).getNodeValue().trim();  
	return option; 	
  }
  
  /**
   * Replaces rules with a fresh parse of config/conversion.rules. It returns false when there is
   * no project (rules is then untouched) or when the parse yields null (rules becomes null).
   */
  private boolean parseConversionRules() {
  	boolean rv = false;
  	if (project == null)
  	  return rv;	
	IFile file = project.getFolder("config").getFile("conversion.rules"); //$NON-NLS-1$ //$NON-NLS-2$
	rules = XMLUtils.parseDocument(file);
	if (rules != null) 
  	  rv = true;
  	return rv;
  }
  
  private void updateConversionRules() {
	IFile file = project.getFolder("config").getFile("conversion.rules"); //$NON-NLS-1$ //$NON-NLS-2$
	XMLUtils.updateDocument(file,rules);  
  }
  

}
