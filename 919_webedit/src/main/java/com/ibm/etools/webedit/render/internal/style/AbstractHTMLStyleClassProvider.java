/*
 * Picks the name of the style class used to render a DOM node and prepends the prefix from
 * getClassNamePrefix. Elements whose style StyleOverrideManager says to override get null. Other
 * elements are resolved through their content-model declaration, an alias or mapped custom-tag
 * name, and the subclass hook getClassNameByElementName, with fixed unknown-style names as
 * fallbacks. Subclasses supply only that hook, which returns null here.
 */
package com.ibm.etools.webedit.render.internal.style;

import com.ibm.etools.webedit.common.utils.MappedCustomTagsRegistry;
import com.ibm.etools.webedit.viewer.internal.utils.ElementAliasUtil;
import com.ibm.etools.xve.renderer.style.StyleOwner;

import java.util.Locale;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class AbstractHTMLStyleClassProvider extends com.ibm.etools.xve.renderer.style.html.AbstractHTMLStyleClassProvider {

	/**
	 * Returns the name of the style class for the given node.
	 * <p>
	 * This is the name of the class without the package, but
	 * with the class name prefix prefixed to it.
	 * Returns <code>null</code> if the style of the element is overridden.
	 */
	public String getClassName(StyleOwner owner) {		
	    // An element with a non-empty value for any attribute registered with the override manager
	    // gets no style class at all, and no prefix either.
	    if (StyleOverrideManager.getInstace().shouldOverride(owner.getElement())) {
	        return null;
	    } 
	    
		String className = null;
		short type = owner.getNodeType();
		switch(type) {
		case Node.ELEMENT_NODE:
			Element element = owner.getElement();
			ModelQuery mq = ModelQueryUtil.getModelQuery(element.getOwnerDocument());
			CMElementDeclaration decl = null;
			if(mq != null) {
			    decl = mq.getCMElementDeclaration(element);
			    if(decl != null) {
					String nname = ElementAliasUtil.aliasName(element);
					// An alias name wins; the mapped custom-tag name is tried only when there is
					// no alias, and either one replaces the tag name in the lookup below.
					if(nname == null) nname = MappedCustomTagsRegistry.getMappedElementName (element);                     
					if(className != null && nname == null) {
						break;	
					}
					// Without an alias or mapped name, the tag name is lowercased with the US
					// locale, so "TABLE" and "Table" both look up "table".
					String cname = nname != null ? nname : element.getTagName().toLowerCase(Locale.US);
					className = getClassNameByElementName(cname);
					if(className == null) {
						// content type 1: empty content
						if(decl.getContentType() == 1) {
							className = "HTMLStyleLayUnknown";	//$NON-NLS-1$
						}
						else {
							className = "HTMLStyleDomUnknownInline";	//$NON-NLS-1$
						}
					}
				} else if (element instanceof IDOMElement && ((IDOMElement)element).isCommentTag()) {
		        	final boolean isCollapsed = !((IDOMElement)element).isContainer();
		        	if(isCollapsed) {
		        		className = "HTMLStyleNone";	//$NON-NLS-1$
		        	}
		        } else if(element instanceof IDOMNode) {
		        	if(((IDOMNode)element).isContainer()) {
		        		className = "HTMLStyleDomUnknownInline";	//$NON-NLS-1$
		        	}
		        	else {
		        		className = "HTMLStyleDomUnknown";	//$NON-NLS-1$
		        	}
		        }
			}
			else {
				// With no model query there is no declaration to consult, so only the name lookup
				// applies.
				String cname = element.getTagName().toLowerCase(Locale.US);
				className = getClassNameByElementName(cname);
			}
			if(className == null) className = "HTMLStyleDomUnknownInline";	//$NON-NLS-1$
			break;
		case Node.ENTITY_REFERENCE_NODE:
			className = "HTMLStyleLayUnknown";	//$NON-NLS-1$
			break;
		}
		// Node types other than elements and entity references reach here with null and return it
		// without a prefix.
		if (className != null) {
			return getClassNamePrefix () + className;
		}
		return className;
	}

	protected String getClassNameByElementName(String cname) {
		return null;
	}
}
