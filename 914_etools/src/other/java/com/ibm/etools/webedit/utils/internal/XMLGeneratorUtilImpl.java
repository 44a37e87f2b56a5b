/*
 * Builds JSP elements in XML syntax inside one document from IInsertElement descriptions. Each
 * builder copies attributes from a fixed name list in SupportedAttributes, skipping names the
 * description does not supply. useBean and include also turn child descriptions into nested
 * elements. Directive elements are flagged as JSP tags, and generateSource turns a built element
 * back into text with its model's generator.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.SupportedAttributes;
import com.ibm.etools.webedit.utils.XMLGeneratorUtil;

import java.util.Iterator;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLGeneratorUtilImpl implements XMLGeneratorUtil {
	Document doc = null;
	public XMLGeneratorUtilImpl(Document doc) {
		super();
		this.doc = doc ;
	}
	
	/**
	 * Method createJSPBeanElement.
	 * @param ie
	 */
	public Element createJSPBeanElement(IInsertElement ie) {
		// Children are built by name, matched ignoring case; names other than the include
		// directive, include and setProperty are dropped.
		String[] names = SupportedAttributes.JSP_USEBEAN ;
		Element element = doc.createElement("jsp:useBean"); //$NON-NLS-1$
		for (int i = 0; i < names.length; i++) {
			String value = ie.getAttribute(names[i]) ;
			if (value != null)
				NodeDataAccessor.setAttribute(element, names[i], value) ;
		}
		Iterator iter = ie.getChildList(); 
		if (iter != null) {
			while (iter.hasNext()) {
				IInsertElement param = (IInsertElement) iter.next();
				String paramName = param.getName();
				Element paramElement = null;
				
				if (paramName.equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
					paramElement = createJSPIncludeDirectiveElement(param);
				} else if (paramName.equalsIgnoreCase("jsp:include")) {	 //$NON-NLS-1$
					paramElement = createJSPIncludeElement(param);
				} else if(paramName.equalsIgnoreCase("jsp:setProperty")) { //$NON-NLS-1$
					paramElement = createJSPSetPropertyElement(param);
				}
				if( paramElement != null)
					element.appendChild(paramElement) ;
			}
		}
		return element ;
	}
	
	/**
	 * Method createJSPIncludeDirectiveElement.
	 * @param ie
	 */
	public Element createJSPIncludeDirectiveElement( IInsertElement ie) {
		// Flagged as a JSP tag through the ElementImpl cast, so doc must produce WST ElementImpl
		// elements; only the file attribute is copied.
		Element element = doc.createElement("jsp:directive.include"); //$NON-NLS-1$
		((ElementImpl)element).setJSPTag(true);
		String value = ie.getAttribute( "file"); //$NON-NLS-1$
		if( value!=null) {
			NodeDataAccessor.setAttribute( element, "file", value); //$NON-NLS-1$
		}
		return element ;

	}

	/**
	 * Method createJSPIncludeElement.
	 * @param ie
	 */
	public Element createJSPIncludeElement(IInsertElement ie) {
		String[] names = SupportedAttributes.JSP_INCLUDE ;
		Element element = doc.createElement("jsp:include"); //$NON-NLS-1$
		for (int i = 0; i < names.length; i++) {
			String value = ie.getAttribute(names[i]) ;
			if (value != null)
				NodeDataAccessor.setAttribute(element, names[i], value) ;
		}
		Iterator iter = ie.getChildList(); 
		if (iter != null) {
			while (iter.hasNext()) {
				// Each child description becomes one jsp:param carrying only its name and value
				// attributes; a child without them still yields an empty jsp:param.
				Element paramElement = doc.createElement("jsp:param"); //$NON-NLS-1$
				IInsertElement param = (IInsertElement) iter.next();
				String value = param.getAttribute("name"); //$NON-NLS-1$
				if( value != null)
					NodeDataAccessor.setAttribute(paramElement, "name", value) ; //$NON-NLS-1$
				value = param.getAttribute("value"); //$NON-NLS-1$
				if( value != null)
					NodeDataAccessor.setAttribute(paramElement, "value", value) ; //$NON-NLS-1$
				element.appendChild(paramElement) ;
			}
		}
		return element ;
	}
	
	/**
	 * Method createJSPPageDirectiveElement.
	 * @param ie
	 */
	public Element createJSPPageDirectiveElement(IInsertElement ie) {
		String[] names = SupportedAttributes.JSP_DIRECTIVE_PAGE ;
		// Flagged as a JSP tag like the other directives, so the same ElementImpl requirement
		// holds.
		Element element = doc.createElement("jsp:directive.page"); //$NON-NLS-1$
		((ElementImpl)element).setJSPTag(true);
		for (int i = 0; i < names.length; i++) {
			String value = ie.getAttribute(names[i]) ;
			if (value != null)
				NodeDataAccessor.setAttribute(element, names[i], value) ;
		}
		return element ;
	}
	/**
	 * Method createJSPSetPropertyElement.
	 * @param ie
	 */
	public Element createJSPSetPropertyElement(IInsertElement ie) {
		// Unlike the directives, this action element is not flagged as a JSP tag.
		String[] names = SupportedAttributes.JSP_SETPROPERTY ;
		Element element = doc.createElement("jsp:setProperty"); //$NON-NLS-1$
		for (int i = 0; i < names.length; i++) {
			String value = ie.getAttribute(names[i]) ;
			if (value != null)
				NodeDataAccessor.setAttribute(element, names[i], value) ;
		}
		return element ;
	}
	
	/**
	 * Method createJSPTaglibDirectiveElement.
	 * @param ie
	 */
	public Element createJSPTaglibDirectiveElement(IInsertElement ie) {
		String[] names = SupportedAttributes.JSP_DIRECTIVE_TAGLIB ;
		Element element = doc.createElement("jsp:directive.taglib"); //$NON-NLS-1$
		((ElementImpl)element).setJSPTag(true);
		for (int i = 0; i < names.length; i++) {
			String value = ie.getAttribute(names[i]) ;
			if (value != null)
				NodeDataAccessor.setAttribute(element, names[i], value) ;
		}
		return element ;
	}
	

	
	
	/**
	 * The generator comes from the element's own model, so the element must be an IDOMNode inside
	 * a model.
	 */
	public String generateSource( Element element) {
		ISourceGenerator gen = null; 
		if (element instanceof IDOMNode)
			gen = ((IDOMNode)element).getModel().getGenerator();
		String source = gen.generateSource(element);
		
		return source;
	}

}
