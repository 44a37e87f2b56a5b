/*
 * Resolves an XPath name step to an XSD feature under the iterator's parent named component.
 * Attribute steps go to the shared attribute resolver, and element steps go to a local search over
 * the parent's child elements.
 */
package com.ibm.etools.mft.xpath.internal;

import com.ibm.wbit.xpath.model.IXPathModel;
import com.ibm.wbit.xpath.model.internal.XPathTokenNode;
import com.ibm.wbit.xpath.model.internal.XSDFeatureIterator;
import com.ibm.wbit.xpath.model.internal.utils.XSDFeatureUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSchema;

public class MFTXSDFeatureIterator extends XSDFeatureIterator {

	public MFTXSDFeatureIterator(IXPathModel xpathModel, XSDSchema xsdSchema, XSDConcreteComponent contextNode, 
        XPathTokenNode parentToken, boolean validateParent, boolean axisTokensOnAttributeState) {		
		super(xpathModel, xsdSchema, contextNode, parentToken, validateParent, axisTokensOnAttributeState);
	}
	
	public XSDFeature resolve(String namespacePrefix) {	
		if (isTokenIsAttribute()) {		
			return XSDFeatureUtils.resolveAttributeDeclaration(getParentNamedComponent(), namespacePrefix);
		} else {
			return resolveElementDeclaration(getParentNamedComponent(), namespacePrefix);
		}			
	}
	
	/**
	 * Scans the context node's child elements in order and returns the first whose resolved
	 * declaration has the given name, so an element reference matches by the name of the
	 * declaration it refers to. The child itself is returned, not the resolved declaration, and
	 * null means no match. The name must not be null, and every child must be an
	 * XSDElementDeclaration or the cast fails.
	 */
	public static XSDElementDeclaration resolveElementDeclaration(XSDConcreteComponent contextNode, String name) {
		List children = XSDFeatureUtils.getAllChildElements(contextNode, false);
		
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			XSDElementDeclaration elementDecl = (XSDElementDeclaration)iter.next();
			
			if (name.equals(elementDecl.getResolvedElementDeclaration().getName())) {
				return elementDecl;
			}
		}
		
		return null;
	}
}
