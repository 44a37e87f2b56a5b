/*
 * Base for validator-related property data bound to one attribute name, which getAttributeNode
 * uses to fetch that attribute from a node through PropertyDataUtil.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public abstract class ValidationData extends PropertyData {

	String attributeName;
	String validatorName;

	public ValidationData(String validatorName, String attributeName) {
		this.attributeName = attributeName;
	}

	public String getValidatorName() {
		return validatorName;
	}

	public String getAttributeName() {
		return attributeName;
	}

	protected Attr getAttributeNode(Node node) {
		return PropertyDataUtil.getAttributeNode(node, attributeName);
	}

}
