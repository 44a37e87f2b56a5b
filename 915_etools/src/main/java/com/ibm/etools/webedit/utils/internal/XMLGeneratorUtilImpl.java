/*
 * Builds JSP XML-syntax elements (jsp:useBean, jsp:include, jsp:setProperty and the page, include
 * and taglib directives) in one DOM document from IInsertElement descriptions. Each builder copies
 * only the attribute names listed for it that have a non-null value. useBean and include also turn
 * the description's children into nested elements. generateSource renders an element back to text
 * through the generator of the model that owns it.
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

	/**
	 * All elements are created in this document but not inserted into it; the caller must place
	 * them.
	 */
	Document doc;
	
	public XMLGeneratorUtilImpl(Document doc) {
		super();
		this.doc = doc;
	}

	/**
	 * Copies the SupportedAttributes.JSP_USEBEAN attributes, then builds nested children from the
	 * description's child list.
	 */
	public Element createJSPBeanElement(IInsertElement ie){
	
		String[] names = SupportedAttributes.JSP_USEBEAN;
		Element element = doc.createElement("jsp:useBean"); //$NON-NLS-1$
		for(int i=0; i< names.length; i++){
			String value = ie.getAttribute(names[i]);
			if (value != null)
				NodeDataAccessor.setAttribute(element, names[i], value);
		}
		
		Iterator iter = ie.getChildList();
		// A null child iterator means the bean element has no body.
		if(iter==null){
			return element;
		}
		while(iter.hasNext()){
			IInsertElement param = (IInsertElement) iter.next();
			String paramName = param.getName();
			Element paramElement = null;
			// Children are chosen by case-insensitive name; a child with any other name is skipped
			// and adds nothing.
			if(paramName.equalsIgnoreCase("jsp:directive.include"))	{ //$NON-NLS-1$
				paramElement = createJSPIncludeDirectiveElement(param);
	
			} else if(paramName.equalsIgnoreCase("jsp:include")){ //$NON-NLS-1$
				paramElement = createJSPIncludeElement(param);
	
			} else if(paramName.equalsIgnoreCase("jsp:setProperty")){ //$NON-NLS-1$
				paramElement = createJSPSetPropertyElement(param);
	
			}
			if(paramElement != null) {
				element.appendChild(paramElement);
			}
			
		}
		return element;
	}

	public Element createJSPIncludeDirectiveElement(IInsertElement ie){

		// The cast to ElementImpl needs doc to be a WST DOM document; setJSPTag marks the element
		// as a JSP tag.
		Element element = doc.createElement("jsp:directive.include"); //$NON-NLS-1$
		((ElementImpl) element).setJSPTag(true);
		String value = ie.getAttribute("file"); //$NON-NLS-1$
		if (value != null)
			NodeDataAccessor.setAttribute(element, "file", value); //$NON-NLS-1$
		
		return element;
	}

	public Element createJSPIncludeElement(IInsertElement ie){
	
		String[] names = SupportedAttributes.JSP_INCLUDE;
		Element element = doc.createElement("jsp:include"); //$NON-NLS-1$
		for(int i=0; i< names.length; i++){
			String value = ie.getAttribute(names[i]);
			if(value != null)
				NodeDataAccessor.setAttribute(element, names[i], value);
		}
	
		Iterator iter = ie.getChildList();
		if(iter==null){
			return element;
		} 
		while(iter.hasNext()){
			// Each child becomes a jsp:param carrying only its name and value attributes; the
			// child's own element name is not looked at.
			Element paramElement = doc.createElement("jsp:param"); //$NON-NLS-1$
			IInsertElement param = (IInsertElement) iter.next();
			String value = param.getAttribute("name"); //$NON-NLS-1$
			if(value != null){
				NodeDataAccessor.setAttribute(paramElement, "name", value); //$NON-NLS-1$
			}
			value = param.getAttribute("value");			 //$NON-NLS-1$
			if(value != null){
				NodeDataAccessor.setAttribute(paramElement, "value", value); //$NON-NLS-1$
			}
			element.appendChild(paramElement);
		}
		return element;
	}

	public Element createJSPPageDirectiveElement(IInsertElement ie){
	
		String[] names = SupportedAttributes.JSP_DIRECTIVE_PAGE;

		// Like the include directive, this element is flagged as a JSP tag, which needs a WST
		// document.
		Element element = doc.createElement("jsp:directive.page"); //$NON-NLS-1$
		((ElementImpl) element).setJSPTag(true);

		for(int i = 0; i<names.length; i++){
			String value = ie.getAttribute(names[i]);
			if(value!=null){
				NodeDataAccessor.setAttribute(element, names[i], value);

			}
			
		}
		return element;
	}

	public Element createJSPSetPropertyElement(IInsertElement ie){
	
		String[] names = SupportedAttributes.JSP_SETPROPERTY;
		Element element = doc.createElement("jsp:setProperty"); //$NON-NLS-1$
		for(int i=0; i< names.length; i++){
			String value = ie.getAttribute(names[i]);
			if (value != null)
				NodeDataAccessor.setAttribute(element, names[i], value);
		}
		
		return element;
	}

	public Element createJSPTaglibDirectiveElement(IInsertElement ie){

		String[] names = SupportedAttributes.JSP_DIRECTIVE_TAGLIB;
		Element element = doc.createElement("jsp:directive.taglib"); //$NON-NLS-1$
		((ElementImpl) element).setJSPTag(true);
		
		for(int i=0; i< names.length; i++){
			String value = ie.getAttribute(names[i]);
			if (value != null)
				NodeDataAccessor.setAttribute(element, names[i], value);
		}
		return element;
	}
	
	/**
	 * The element must be an IDOMNode that belongs to a model, because the source comes from that
	 * model's generator.
	 */
	public String generateSource(Element element){
		ISourceGenerator gen = null;
		
		if(element instanceof IDOMNode){
			gen = ((IDOMNode)element).getModel().getGenerator();
		}
		String source = gen.generateSource(element);

		return source;

	}

}
