/*
 * Turns a Struts configuration XML document from a shared DOM model into reference links, one per
 * element or attribute that names an action, form bean, forward, exception, Java type or
 * properties resource. detectLinks first recovers the module name from incoming references and
 * adds a link for the config node itself, then walks the top-level sections with a single
 * element-only TreeWalker. Each section handler either reads only the current node, or descends
 * with firstChild and climbs back with parentNode, so the walker is always back on the section
 * element when the handler returns. All links go into one list in document order.
 */
package com.ibm.etools.references.web.struts.internal.providers.detectors;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.CreateLinkParameter;
import com.ibm.etools.references.web.WebReferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

public class StrutsConfigFileLinkDetector implements ILinkDetectorProvider {

	/**
	 * Scope used for global forwards and exceptions
	 */
	public static final String GLOBAL_SCOPE = "global"; //$NON-NLS-1$

	/**
	 * Returns the config-node link first, followed by links for each recognised section in the
	 * order the sections appear in the document; sections with other names add nothing.
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
        
        // There's no model node but we can pick up the module name
        // from the struts-config incoming references
        String moduleName = null;
        // Only references whose strutsconfigtarget parameter parses as true count, and the first
        // one whose source name starts with "config" wins because of the break; if none matches,
        // moduleName stays null.
        for (IResolvedReference incRef: incomingReferences) {
            String value = incRef.getReference().getParameter("strutsconfigtarget"); //$NON-NLS-1$
            if (Boolean.parseBoolean(value)) {                
                ILink source = incRef.getSource();
                String name = source.getName();
                if (name!=null && name.startsWith("config")) { //$NON-NLS-1$
                    // Because of the startsWith check, indexOf returns 0 here, so this strips the
                    // leading six characters: a source named "config/admin" yields "/admin", and
                    // one named exactly "config" yields an empty module name.
                    name = name.substring(name.indexOf("config")+"config".length(),name.length());                 
                    moduleName = name;
                    break;
                }
            }
        }
		
        List<ILink> links = new ArrayList<ILink>();

        // Add the struts-config node too
        ILink scLink = factory.createLink("struts.config.nodeid", null, null, TextRange.EMPTY, null, TextRange.EMPTY, true); //$NON-NLS-1$
        // The module parameter is added even when no matching incoming reference was found, in
        // which case its value is null.
        factory.addParam(scLink, "param.struts.module", moduleName); //$NON-NLS-1$
        links.add(scLink);
		
		IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
		IDOMDocument document = model.getDocument();

		DocumentTraversal trav = (DocumentTraversal)document;
		// SHOW_ELEMENT makes firstChild, nextSibling and parentNode skip text and comment nodes,
		// so every handler below only ever sees element nodes.
		TreeWalker iter =  trav.createTreeWalker(document,NodeFilter.SHOW_ELEMENT,null,false);
		// nextNode from the document lands on the root element; if that is not struts-config, the
		// loop visits only it and its siblings and never descends.
		Node n = iter.nextNode();
		while (n != null)
		{
			// Skip struts-config, just proceed to the children
			if ("struts-config".equals(n.getNodeName())) //$NON-NLS-1$
			{
                // Moves into the root's children without advancing to a sibling; if the root has
                // no element children, firstChild returns null and the loop ends with only the
                // config-node link.
                n = iter.firstChild();
                continue;
			}
			if ("action-mappings".equals(n.getNodeName())) //$NON-NLS-1$
			{
				handleActionMapping(factory, links, iter);
			}
            if ("form-beans".equals(n.getNodeName())) //$NON-NLS-1$
			{
                handleFormBean(factory, links, iter);
			}
			if ("global-forwards".equals(n.getNodeName())) //$NON-NLS-1$
			{
				handleForward(factory, links, iter, GLOBAL_SCOPE);           
			}
			if ("global-exceptions".equals(n.getNodeName())) //$NON-NLS-1$
			{
                
                handleException(factory, links, iter, GLOBAL_SCOPE);
			}
            if ("data-sources".equals(n.getNodeName()))  //$NON-NLS-1$
            {
                handleDataSource(factory, links, iter);
            }
            if ("controller".equals(n.getNodeName())) //$NON-NLS-1$
            {
                handleController(factory, links, iter);
            }
            if ("plug-in".equals(n.getNodeName())) //$NON-NLS-1$
            {
                handlePlugin(factory, links, iter);
            }
            if ("message-resources".equals(n.getNodeName())) //$NON-NLS-1$
            {
                handleMessageResource(factory, links, iter);
            }
			// Each handler leaves the walker on the same section element it was given, so this
			// advances to the next top-level section; when the last one is passed it returns null
			// and ends the walk.
			n = iter.nextSibling();
		}
        return links;
	}

	
	/**
	 * Expects the walker on an action-mappings element and leaves it there on return.
	 */
	private void handleActionMapping(ReferenceElementFactory factory, List<? super ILink> links, TreeWalker iter) {
	
        Node n = iter.firstChild();
        // Records whether firstChild actually moved the walker; when there is no child element the
        // walker stays on the parent, and calling parentNode would wrongly climb one level higher.
        boolean foundForward = (n!=null);
		while (n!=null)
		{
			// Each action element yields one primary action link, chosen by priority type, then
			// forward, then include, then none, plus independent links for input, name, extends
			// and className when present.
			if ("action".equals(n.getNodeName())) //$NON-NLS-1$
			{
				IDOMElement domElement = (IDOMElement)n;
				String name = domElement.getAttribute("path"); //$NON-NLS-1$
                IDOMAttr type = (IDOMAttr)(domElement.getAttributeNode("type")); //$NON-NLS-1$
				IDOMAttr forward = (IDOMAttr)(domElement.getAttributeNode("forward")); //$NON-NLS-1$
				IDOMAttr include = (IDOMAttr)(domElement.getAttributeNode("include")); //$NON-NLS-1$
				IDOMAttr input = (IDOMAttr)(domElement.getAttributeNode("input")); //$NON-NLS-1$
				IDOMAttr formBeanName = (IDOMAttr)(domElement.getAttributeNode("name")); //$NON-NLS-1$
				IDOMAttr extendsName = (IDOMAttr)(domElement.getAttributeNode("extends")); //$NON-NLS-1$
				// An action with both type and forward attributes gets only the type link; the
				// attributeParam value records which attribute was used, for example "type" here.
				if (type != null)
				{
					ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, type, "struts.action.link", name)); //$NON-NLS-1$
                    factory.addParam(link, "attributeParam", "type");  //$NON-NLS-1$ //$NON-NLS-2$
					links.add(link);
				}
				else if (forward != null)
				{
					ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, forward, "struts.action.link", name)); //$NON-NLS-1$
                    factory.addParam(link, "attributeParam", "forward"); //$NON-NLS-1$ //$NON-NLS-2$
                    links.add(link);
				}
				else if (include != null)
				{
					ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, include, "struts.action.link", name)); //$NON-NLS-1$
                    factory.addParam(link, "attributeParam", "include"); //$NON-NLS-1$ //$NON-NLS-2$
                    links.add(link);
				}
                else
                {
                    // With none of type, forward or include present, a null attribute is passed
                    // and attributeParam is set to the literal string "null".
                    ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, null, "struts.action.link", name)); //$NON-NLS-1$
                    factory.addParam(link, "attributeParam", "null"); //$NON-NLS-1$ //$NON-NLS-2$
                    links.add(link);
                }
				if (input != null)
				{
					ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, input, "struts.actioninput.link", name)); //$NON-NLS-1$
					links.add(link);
				}
                if (formBeanName != null)
                {                          
                    ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, formBeanName, "struts.actionformbean.link", name)); //$NON-NLS-1$
                    links.add(link);
                }
                if (extendsName != null)
                {
                    ILink link =WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, extendsName, "struts.actionextends.link", name)); //$NON-NLS-1$
                    factory.addParam(link, "struts.link.subtype", "extends");  //$NON-NLS-1$ //$NON-NLS-2$
                    links.add(link);
                }
                IDOMAttr className = (IDOMAttr)(domElement.getAttributeNode("className")); //$NON-NLS-1$
                if (className !=null)
                {
                    // The className link is created with a null name, unlike the other action
                    // links, which carry the action path.
                    ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, className, "struts.javatype.link", null)); //$NON-NLS-1$
                    links.add(link);
                }
                // Recurse into forwards and exceptions
                handleForward(factory, links, iter, name);      
                handleException(factory, links, iter, name);
			}
			n = iter.nextSibling();
		}
        // Restores the walker to the action-mappings element so the caller's nextSibling moves on
        // to the next section.
        if (foundForward) iter.parentNode(); // revert to parent
		return;
	}

    /**
     * Reads only the current node and never moves the walker, so the caller needs no restore step.
     */
    private void handleController(ReferenceElementFactory factory, List<? super ILink> links, TreeWalker walker) {
        
        Node n = walker.getCurrentNode();
        if ("controller".equals(n.getNodeName())) //$NON-NLS-1$
        {
            IDOMElement domElement = (IDOMElement)n;
            IDOMAttr processorClass = (IDOMAttr)(domElement.getAttributeNode("processorClass")); //$NON-NLS-1$
            if (processorClass != null)
            {
                ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, processorClass, "struts.javatype.link", null)); //$NON-NLS-1$
                links.add(link);
            }            
        }
    }


    /**
     * Walks data-source children the same way as the other list handlers; the key attribute
     * becomes the name of the type link, while the className link has a null name.
     */
    private void handleDataSource(ReferenceElementFactory factory, List<? super ILink> links, TreeWalker iter) {
        
        Node n = iter.firstChild();
        boolean foundDataSource = (n!=null);
        while (n!=null)
        {
            if ("data-source".equals(n.getNodeName())) //$NON-NLS-1$
            {
                IDOMElement domElement = (IDOMElement)n;
                String fName = domElement.getAttribute("key"); //$NON-NLS-1$
                IDOMAttr type = (IDOMAttr)(domElement.getAttributeNode("type")); //$NON-NLS-1$
                if (type != null)
                {                    
                    ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, type, "struts.javatype.link", fName)); //$NON-NLS-1$
                    links.add(link);
                }
                
                IDOMAttr className = (IDOMAttr)(domElement.getAttributeNode("className")); //$NON-NLS-1$
                if (className !=null)
                {
                    ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, className, "struts.javatype.link", null)); //$NON-NLS-1$
                    links.add(link);
                }   
            }
            n = iter.nextSibling();
        }
        // Only climbs back when firstChild actually descended, keeping the walker on the
        // data-sources element.
        if (foundDataSource) iter.parentNode(); // revert to parent
        
    }


    /**
     * Serves both global-exceptions, with the global scope, and a single action, with the action
     * path as scope; every link made here carries that scope parameter.
     */
    private void handleException(ReferenceElementFactory factory, List<? super ILink> links, TreeWalker iter, String scope) {
	
		Node n = iter.firstChild();
        
        boolean foundException = (n!=null);
		while (n!=null)
		{
			if ("exception".equals(n.getNodeName())) //$NON-NLS-1$
			{
				IDOMElement domElement = (IDOMElement)n;
				IDOMAttr type = (IDOMAttr) domElement.getAttributeNode("type"); //$NON-NLS-1$
                // An exception link is created for each exception element whether or not it has a
                // type attribute; the attribute passed is null when absent.
                ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, type, "struts.exception.link", null)); //$NON-NLS-1$
                factory.addParam(link, "struts.paramScope", scope); //$NON-NLS-1$
                links.add(link);
                
                IDOMAttr path = (IDOMAttr) domElement.getAttributeNode("path"); //$NON-NLS-1$
                if (path != null)
                {
                    ILink link2 = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, path, "struts.exceptionpath.link", null)); //$NON-NLS-1$
                    links.add(link2);
                    factory.addParam(link2, "struts.paramScope", scope); //$NON-NLS-1$                    
                }
                
                IDOMAttr handler = (IDOMAttr) domElement.getAttributeNode("handler"); //$NON-NLS-1$
                if (handler != null)
                {                          
                    // The handler and extends links share the link type of the main exception link
                    // and are told apart only by the struts.link.subtype parameter.
                    ILink link3 = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, handler, "struts.exception.link", null)); //$NON-NLS-1$
                    factory.addParam(link3, "struts.paramScope", scope); //$NON-NLS-1$
                    factory.addParam(link3, "struts.link.subtype", "handler"); //$NON-NLS-1$ //$NON-NLS-2$
                    links.add(link3);
                }
                
                IDOMAttr extendsName = (IDOMAttr) domElement.getAttributeNode("extends"); //$NON-NLS-1$
                if (extendsName != null)
                {                          
                    ILink link3 = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, extendsName, "struts.exception.link", null)); //$NON-NLS-1$
                    factory.addParam(link3, "struts.paramScope", scope); //$NON-NLS-1$
                    factory.addParam(link3, "struts.link.subtype", "extends"); //$NON-NLS-1$ //$NON-NLS-2$
                    links.add(link3);
                }
                
                IDOMAttr className = (IDOMAttr) domElement.getAttributeNode("className"); //$NON-NLS-1$
                if (className !=null)
                {
                    // The className link reuses the exception link type with no subtype, unlike
                    // the other handlers, which give className a Java type link.
                    ILink link3 = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, className, "struts.exception.link", null)); //$NON-NLS-1$
                    links.add(link3);
                    factory.addParam(link3, "struts.paramScope", scope); //$NON-NLS-1$
                }  
			}
			n = iter.nextSibling();
		}
        if (foundException) iter.parentNode(); // revert to parent
        
	}

	/**
	 * For each form-bean, adds a type link for className when present, always a form bean link for
	 * type, an extends link when present, and one property link per form-property child.
	 */
	private void handleFormBean(ReferenceElementFactory factory, List<? super ILink> links, TreeWalker iter) {
	
		Node n = iter.firstChild();
        
        boolean foundFormBean = (n!=null);
		while (n!=null)
		{
			if ("form-bean".equals(n.getNodeName())) //$NON-NLS-1$
			{
				IDOMElement domElement = (IDOMElement)n;
				String fName = domElement.getAttribute("name"); //$NON-NLS-1$
				IDOMAttr className = (IDOMAttr)(domElement.getAttributeNode("className")); //$NON-NLS-1$
				if (className != null)
				{                    
					ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, className, "struts.javatype.link", fName)); //$NON-NLS-1$
					links.add(link);
				}
				IDOMAttr type = (IDOMAttr)(domElement.getAttributeNode("type")); //$NON-NLS-1$
				// Created for every form-bean, passing a null attribute when type is absent; the
				// bean's name attribute becomes the link name.
				ILink fbLink = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, type, "struts.formbean.link", fName)); //$NON-NLS-1$
                links.add(fbLink);
				
                IDOMAttr extendsName = (IDOMAttr)(domElement.getAttributeNode("extends")); //$NON-NLS-1$
                if (extendsName != null)
                {
                    // Reuses the link type that actions use for their form bean name attribute,
                    // marked with the extends subtype.
                    ILink fbExtendsLink = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, extendsName, "struts.actionformbean.link", fName)); //$NON-NLS-1$
                    factory.addParam(fbExtendsLink, "struts.link.subtype", "extends"); //$NON-NLS-1$ //$NON-NLS-2$
                    links.add(fbExtendsLink);
                }
				// Children are read through the DOM child list instead of the walker, so the
				// walker's position is untouched and the nextSibling below still moves between
				// form-bean elements.
				NodeList children = domElement.getChildNodes();
				for (int i = 0; i < children.getLength(); i++)
				{
					Node node = children.item(i);
                    if (node.getNodeType()== Node.ELEMENT_NODE)
                    {
                        IDOMElement e = (IDOMElement) node;
    					if ("form-property".equals(e.getLocalName())) //$NON-NLS-1$
    					{
    						IDOMAttr propType = (IDOMAttr)(e.getAttributeNode("type")); //$NON-NLS-1$
    						IDOMAttr propNameAttr = (IDOMAttr)(e.getAttributeNode("name")); //$NON-NLS-1$
    						// A form-property without a name attribute still gets a link, with a
    						// null name.
    						String propName = (propNameAttr==null)?null:propNameAttr.getValue();
    						ILink propLink = WebReferencesUtil.createLink(new CreateLinkParameter(factory, e, propType, "struts.form.property.link", propName)); //$NON-NLS-1$
    						links.add(propLink);
    					}
                    }
				}
			}
			n = iter.nextSibling();
		}
        if (foundFormBean) iter.parentNode(); // revert to parent
        
	}

	
	/**
	 * Scans forward children of the walker's current node, either global-forwards or a single
	 * action, and tags each link with the given scope; the forward's name attribute becomes the
	 * link name.
	 */
	private void handleForward(ReferenceElementFactory factory, List<? super ILink> links, TreeWalker iter, String scope) {
	
		Node n = iter.firstChild();
        
        boolean foundForward = (n!=null);
		while (n!=null)
		{
			if ("forward".equals(n.getNodeName())) //$NON-NLS-1$
			{
				IDOMElement domElement = (IDOMElement)n;
				String fName = domElement.getAttribute("name"); //$NON-NLS-1$
				IDOMAttr path = (IDOMAttr) domElement.getAttributeNode("path"); //$NON-NLS-1$
                IDOMAttr contextRelative = (IDOMAttr) domElement.getAttributeNode("contextRelative"); //$NON-NLS-1$
                IDOMAttr module = (IDOMAttr) domElement.getAttributeNode("module");  //$NON-NLS-1$
				// A forward link is created for every forward element; the path attribute passed
				// is null when absent.
				ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, path, "struts.forward.link", fName)); //$NON-NLS-1$
                factory.addParam(link, "struts.paramScope", scope); //$NON-NLS-1$
                if (contextRelative != null)
                {
                    String contextRelativeValue = contextRelative.getValue();
                    // Lowercasing and trimming make the check lenient: " Yes" and "TRUE" both give
                    // true, while any other value, including an empty one, gives false; without
                    // the attribute no contextrelative parameter is added at all.
                    contextRelativeValue = contextRelativeValue.toLowerCase();
                    contextRelativeValue = contextRelativeValue.trim();
                    if ("yes".equals(contextRelativeValue) || "true".equals(contextRelativeValue)) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        factory.addParam(link, "struts.param.contextrelative", "true"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    else
                    {
                        factory.addParam(link, "struts.param.contextrelative", "false"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                if (module != null)
                {
                    // A forward's own module attribute is copied as-is onto its link, separate
                    // from the module name given to the config-node link.
                    factory.addParam(link, "param.struts.module", module.getValue()); //$NON-NLS-1$
                }
                links.add(link);
                
                IDOMAttr extendsName = (IDOMAttr) domElement.getAttributeNode("extends"); //$NON-NLS-1$
				if (extendsName != null)
				{
					ILink link2 = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, extendsName, "struts.forwardextends.link", fName)); //$NON-NLS-1$ 
					links.add(link2);
                    factory.addParam(link2, "struts.paramScope", scope); //$NON-NLS-1$ 
                    factory.addParam(link2, "struts.link.subtype", "extends"); //$NON-NLS-1$ //$NON-NLS-2$

				}
                
                IDOMAttr className = (IDOMAttr) domElement.getAttributeNode("className"); //$NON-NLS-1$
                if (className !=null)
                {
                    ILink link3 = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, className, "struts.javatype.link", null)); //$NON-NLS-1$
                    links.add(link3);
                    factory.addParam(link3, "struts.paramScope", scope); //$NON-NLS-1$
                }
                
			}
			n = iter.nextSibling();
           
		}
        // Returns the walker to global-forwards or to the action element, which
        // handleActionMapping relies on before calling handleException on the same action.
        if (foundForward) iter.parentNode(); // revert to parent
	}
	/**
	 * Like the controller and plug-in handlers, this reads only the current node and leaves the
	 * walker where it is; the parameter attribute becomes a Java properties link with a null name.
	 */
	private void handleMessageResource(ReferenceElementFactory factory, List<? super ILink> links, TreeWalker iter) {

        Node n = iter.getCurrentNode();
        if ("message-resources".equals(n.getNodeName())) //$NON-NLS-1$
        {
            IDOMElement domElement = (IDOMElement)n;
            IDOMAttr parameter = (IDOMAttr) domElement.getAttributeNode("parameter");  //$NON-NLS-1$
            if (parameter != null)
            {
                ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, parameter, "struts.javaproperties", null)); //$NON-NLS-1$
                links.add(link);
            }
        }
        
    }
    
    /**
     * The plug-in's className attribute, when present, becomes a Java type link with a null name,
     * and the walker is not moved.
     */
    private void handlePlugin(ReferenceElementFactory factory, List<? super ILink> links, TreeWalker iter) {
        
        Node n = iter.getCurrentNode();
        if ("plug-in".equals(n.getNodeName())) //$NON-NLS-1$
        {
            IDOMElement domElement = (IDOMElement)n;
            IDOMAttr className = (IDOMAttr) domElement.getAttributeNode("className"); //$NON-NLS-1$
            if (className != null)
            {
                ILink link = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, className, "struts.javatype.link", null)); //$NON-NLS-1$
                links.add(link);
            }
        }
    }
}
