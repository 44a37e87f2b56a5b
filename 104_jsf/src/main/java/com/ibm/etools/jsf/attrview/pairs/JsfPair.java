/*
 * Base for JSF pairs that adds a way to strip the node and attribute validators from the pair's
 * data model.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public abstract class JsfPair extends HTMLPair {
	
	/**
	 * Does nothing when data is unset; otherwise data must be an AttributeData.
	 */
	public void removeValidators(){
		if(data == null)
			return;
		((AttributeData)data).removeValidator(NodeValidator.class);
		((AttributeData)data).removeValidator(AttributeValidator.class);
	}

}
