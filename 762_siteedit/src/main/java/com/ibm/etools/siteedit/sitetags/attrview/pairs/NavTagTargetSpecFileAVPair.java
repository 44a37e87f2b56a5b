/*
 * Pairs a spec-path data object with a SpecFilePart that shows the given title. The part validates
 * its input through the validator that the data object itself provides.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagSpecPathAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.SpecFilePart;
import com.ibm.etools.siteedit.sitetags.attrview.validator.SpecFileValidator;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class NavTagTargetSpecFileAVPair extends HTMLPair {

	/**
	 * constrcuter
	 * @param page
	 * @param tagNameArray
	 * @param name
	 * @param parent
	 * @param title
	 */
	public NavTagTargetSpecFileAVPair(AVPage page, String[] tagNameArray,String name, Composite parent, String title) {
		super();
		data = new NavTagSpecPathAVData(page, tagNameArray, name);
		// The validator comes from the data and is cast to SpecFileValidator, so the data must
		// return that type or construction fails with a ClassCastException.
		part = (AVPart) new SpecFilePart(data, parent, title, (SpecFileValidator)data.getValidator());
	} 
	
}
