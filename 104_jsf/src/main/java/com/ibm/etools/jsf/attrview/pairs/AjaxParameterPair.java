package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.AjaxParameterData;
import com.ibm.etools.jsf.attrview.parts.AjaxParameterPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Written for the build (in no part; only the constructor the ajax request pages use): the
 * parameter-names table of an ajax tag, edited in the named attribute of the tags named.
 */
public class AjaxParameterPair extends JsfPair {

	public AjaxParameterPair(AVPage page, Composite parent, String[] tagNames, String attrName, String title) {
		data = new AjaxParameterData(page, tagNames, attrName);
		part = new AjaxParameterPart(data, parent, title);
	}
}
