/*
 * Builds JSP action and directive elements in one DOM document from IInsertElement descriptions,
 * then renders an element back to source text. Each create method makes an element with a fixed
 * tag name and copies only the attributes listed for that tag whose values are non-null. For
 * useBean and include, child descriptions become nested elements. Every create method uses the
 * document given to the constructor, so all returned elements belong to it.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.SupportedAttributes;
import com.ibm.etools.webedit.utils.XMLGeneratorUtil;
import com.ibm.sse.model.xml.document.XMLGenerator;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.internal.document.ElementImpl;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLGeneratorUtilImpl implements XMLGeneratorUtil {
	/**
	 * Owner document for every element created here; set once by the constructor.
	 */
	Document doc;
	
	public XMLGeneratorUtilImpl(Document doc){
		this.doc = doc;
	}
	
	/**
	 * Attributes outside SupportedAttributes.JSP_USEBEAN are ignored even if the description
	 * carries them.
	 */
	public Element createJSPBeanElement(IInsertElement insertElement){
		String[] atts = SupportedAttributes.JSP_USEBEAN;		
		Element el = doc.createElement("jsp:useBean");
		for(int j = 0; j < atts.length; j++){
			String att = insertElement.getAttribute(atts[j]);
			if(att != null){
				NodeDataAccessor.setAttribute(el, atts[j], att);
			}
		}
		Iterator i = insertElement.getChildList();
		if(i != null){
			while(i.hasNext()){
				IInsertElement child = (IInsertElement)i.next();
				String name = child.getName();
				Element e = null;
				// Child names are matched case-insensitively; a child with any other name gets no
				// element and is dropped.
				if(name.equalsIgnoreCase("jsp:directive.include")){
					e = createJSPIncludeDirectiveElement(child);
				}
				else if(name.equalsIgnoreCase("jsp:include")){
					e = createJSPIncludeElement(child);
				}
				else if(name.equalsIgnoreCase("jsp:setProperty")){
					e = createJSPSetPropertyElement(child);
					
				}
				if(e != null){
					el.appendChild(e);
				}
			}		
		}
		return el;		
	}
	
	public Element createJSPIncludeDirectiveElement(IInsertElement insertElement){
		Element el= doc.createElement("jsp:directive.include");
		((ElementImpl)el).setJSPTag(true);
		String att = insertElement.getAttribute("file");
		if(att != null){
			NodeDataAccessor.setAttribute(el, "file", att);
		}
		return el;
	}	
	
	public Element createJSPIncludeElement(IInsertElement insertElement){
		String[] atts = SupportedAttributes.JSP_INCLUDE;		
		Element el = doc.createElement("jsp:include");
		for(int j = 0; j < atts.length; j++){
			String att = insertElement.getAttribute(atts[j]);
			if(att != null){
				NodeDataAccessor.setAttribute(el, atts[j], att);
			}
		}
		// Every child becomes one jsp:param, whatever its name, carrying only its name and value
		// attributes; a child with neither still yields an empty jsp:param.
		Iterator i = insertElement.getChildList();
		if(i != null){
			while(i.hasNext()){
				Element param = doc.createElement("jsp:param");
				IInsertElement child = (IInsertElement)i.next();
				String att = child.getAttribute("name");
				if(att != null){
					NodeDataAccessor.setAttribute(param, "name", att);
				}
				att = child.getAttribute("value");
				if(att != null){
					NodeDataAccessor.setAttribute(param, "value", att);
				}
				el.appendChild(param);
			}		
		}
		return el;	
	}	
	
	public Element createJSPPageDirectiveElement(IInsertElement insertElement){
		String[] atts = SupportedAttributes.JSP_DIRECTIVE_PAGE;
		Element el= doc.createElement("jsp:directive.page");
		((ElementImpl)el).setJSPTag(true);
		for(int j = 0; j < atts.length; j++){
			String att = insertElement.getAttribute(atts[j]);
			if(att != null){
				NodeDataAccessor.setAttribute(el, atts[j], att);
			}
		}
		return el;
	}	
	
	public Element createJSPSetPropertyElement(IInsertElement insertElement){
		String[] atts = SupportedAttributes.JSP_SETPROPERTY;
		Element el = doc.createElement("jsp:setProperty");
		for(int j = 0; j < atts.length; j++){
			String att = insertElement.getAttribute(atts[j]);
			if(att != null){
				NodeDataAccessor.setAttribute(el, atts[j], att);
			}
		}
		return el;
	}
	
	public Element createJSPTaglibDirectiveElement(IInsertElement insertElement){
		String[] atts = SupportedAttributes.JSP_DIRECTIVE_TAGLIB;
		Element el= doc.createElement("jsp:directive.taglib");
		((ElementImpl)el).setJSPTag(true);
		for(int j = 0; j < atts.length; j++){
			String att = insertElement.getAttribute(atts[j]);
			if(att != null){
				NodeDataAccessor.setAttribute(el, atts[j], att);
			}
		}
		return el;
	}

	/**
	 * The generator comes from the model that owns the node, so the element has to be an XMLNode
	 * attached to a model.
	 */
	public String generateSource(Element el){
		XMLGenerator gen = null;
		if(el instanceof XMLNode){
			gen = ((XMLNode)el).getModel().getGenerator();
		}
		return gen.generateSource(el);
	}
}
