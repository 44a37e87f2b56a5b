/*
 * Represents one calculated client-side attribute as a leaf page data node. Its values come from
 * the attributes of its mapping element in sfMap: type, expression and attribute name. It has no
 * children and no server data. When the superclass gives no runtime class, it maps its simple type
 * names to Java class names.
 */
package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.w3c.dom.Element;

public class ODCClientAttrPageDataNode extends ODCPageDataNode {
	public ODCClientAttrPageDataNode(IPageDataModel model, IPageDataNode parent, Element attrMap){
		super(model, parent, attrMap);
	}
	public String getType(){
		return sfMap.getAttribute("type");
	}
	public String getShortTypeName() {
		return getType();
	}

	public int getCollectionType(){
		return 0;
	}

	protected boolean populateChildren() {
		/* client attribute nodes don't have child nodes */
		return true;
	}

	/** 
	 * @return expression
	 */
	public String getExpression(){
		String expr = null;
		if (sfMap != null)
			expr = sfMap.getAttribute("expression");
		// With no mapping element the result is an empty string rather than null.
		return expr == null? "" : expr;
	}
	public int getDataType(){
		return 3;
	}

	/* nodes coming from calculated attributes are handled here */
	public String getLogicalName(){
		if (sfMap != null)
			return sfMap.getAttribute("attribute_name");
		return super.getLogicalName();
	}

	public String getRuntimeClass(){
		String cname = super.getRuntimeClass();
		// The type is mapped only when the superclass gives no class; an unlisted type leaves the
		// result null.
		if (cname == null) {
			String sType = getType();
			if ("integer".equals(sType))
				cname = "int"; 
			else if ("float".equals(sType))
				cname = "float"; 
			else if ("char".equals(sType))
				cname = "char"; 
			else if ("string".equals(sType))
				cname = "java.lang.String"; 
			else if ("date".equals(sType))
				cname = "java.util.Date"; 
		}
		return cname;
	}

	public IPageDataNode getServerData(){
		return null;
	}
}
