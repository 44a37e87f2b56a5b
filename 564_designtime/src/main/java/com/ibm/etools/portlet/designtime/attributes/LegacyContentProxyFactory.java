/*
 * Singleton that makes a DesignTimeContentProxy for a node whose taglib URI, looked up through
 * AttrViewUtil, equals the URI of any tag spec registered in DynamicAttributeViewSpecsLoader. The
 * tag name is not checked against the spec's names. A node with no URI, or with no matching spec,
 * gives null.
 */
package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import java.util.Iterator;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class LegacyContentProxyFactory{
	
	private static LegacyContentProxyFactory factory = new LegacyContentProxyFactory();
	private LegacyContentProxyFactory (){		
	}
	public static LegacyContentProxyFactory getInstance(){
		return factory;
	}
	public DesignTimeContentProxy create(Node node){
		// The node must be an IDOMNode for this cast to work.
		String uri = getUri((IDOMNode)node);
		if (uri == null){
			return null;
		}
		DesignTimeContentProxy retVal = null;
		Iterator itr = DynamicAttributeViewSpecsLoader.getInstance().getDynamicAttributeViewSpecs().keySet().iterator();
		// The loop does not stop at a match; every match builds a new proxy with the same name and
		// URI, and the last one is returned.
		while (itr.hasNext()){
			DynamicAttributeViewSpecsLoader.TagSpec tag = (DynamicAttributeViewSpecsLoader.TagSpec)itr.next();
			//only one DesigntimeContentProxy for one node
			//Only duplicated if more than one provider has defined the same viewSpec.
			if (tag.getUri().equals(uri)){
				String tagName = DesignTimeUtil.getTagNameWithoutPrefix(node);
				retVal = new DesignTimeContentProxy(tagName,uri);
			}
		}
		return retVal;
	}
	
	private String getUri (IDOMNode node){
		return AttrViewUtil.getUri(node);
	}
}
