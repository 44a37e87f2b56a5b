/*
 * Plain text attribute data that adds nothing to AttributeData beyond marking it as a string
 * component.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringComponent;

public class StringData extends AttributeData implements AVStringComponent {

	public StringData(AVPage page, String[] tagNames, String aname) {
		super(page, tagNames, aname);
	}

}
