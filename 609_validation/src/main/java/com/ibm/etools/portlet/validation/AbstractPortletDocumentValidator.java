/*
 * Base for portlet document validators. init() stores the owning PortletApplicationValidator, the
 * portlet model and the web app. Subclasses then run validate(), read the DOM through the static
 * child lookup helpers, and report each problem with addError, addWarning or addInfo, which
 * forward to the stored validator. init() must run before validate() or any add method, because
 * those read the fields it sets.
 */
package com.ibm.etools.portlet.validation;

import com.ibm.etools.portal.model.PortletAppModel;

import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for validators of a portlet deployment descriptor document.
 */
public abstract class AbstractPortletDocumentValidator
{
	/**
	 * Receives every message from the add methods, which dereference it, so it must be set by
	 * init() first.
	 */
	private   PortletApplicationValidator _validator;
	
    private   PortletAppModel _portletApp;
    private   WebApp 		  _wepApp;

    /**
     * Validates the document passed to init(), reporting problems through
     *  the owning PortletApplicationValidator.
     */
    abstract public void validate();
    
    /**
     * Passes the validator the objects it needs before validate() is called.
     * 
     * @param validator
     * @param portletApp
     * @param webApp
     */
    public void init( PortletApplicationValidator validator, PortletAppModel portletApp, WebApp webApp)
    {
    	_validator = validator;
	    _portletApp = portletApp;
	    _wepApp = webApp;
    }
	 
    protected WebApp getWebApp()
    {
        return _wepApp;
    }
    
    protected PortletAppModel getPortletApp() 
    {
    	return _portletApp;	
    }
    
    protected void addError( String msg, Object target )
    {
    	_validator.addError(msg, target);
    }
    
    protected void addInfo( String msg, Object target)
    {
    	_validator.addInfo(msg, target);
    }
    
    protected void addWarning(String msg, Object target)
    {
        _validator.addWarning(msg, target);
    }
    
    protected static Node getChildNode(Node parentNode, String nodeName)
	{
		// Returns a node only when a matching element exists and its first child is text. An
		// element whose first child is a comment or a nested element yields null.
		Element node = getElement(parentNode, nodeName);
	    if (node != null)
	    {
	      Node valueNode = node.getFirstChild();
	      // Type 3 is the DOM TEXT_NODE constant.
	      if ((valueNode != null) && (valueNode.getNodeType() == 3)) {
	        return valueNode;
	      }
	    }
	    return null;
	}
	  
    protected static String getChildText(Node parentNode, String nodeName)
	{
		Node valueNode = getChildNode(parentNode, nodeName);
		// Null when there is no matching element or no leading text node, so callers must check
		// it. For <name>abc</name> this returns "abc".
		return valueNode != null ? valueNode.getNodeValue() : null;
	}

    protected static Element getElement(Node parentNode, String nodeName)
	{
		// Searches direct children only, not deeper descendants, and returns the first element
		// whose node name matches exactly.
		NodeList nl = parentNode.getChildNodes();
		    for (int i = 0; i < nl.getLength(); i++)
		    {
		      Node n = nl.item(i);
		      // Type 1 is the DOM ELEMENT_NODE constant.
		      if ((n.getNodeType() == 1) && (n.getNodeName().equals(nodeName))) {
		        return (Element)n;
		      }
		    }
		    return null;
	}
}
