/*
 * Describes a backchannel tag's attributes for the attribute editor: useiframe and asynchronous
 * become boolean enumerations, mode an enumeration, and every other attribute falls through to the
 * inherited handling.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

public class BackchannelAllPage extends ExtendedAllPage{

	public BackchannelAllPage() {
		super();
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if(attrName.equals("useiframe") || attrName.equals("asynchronous")){
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);	
		} else if(attrName.equals("mode")){
			attrDataMap.put("Type", "ENUM");
			// Unlike the boolean case, no DispValues entry is put for mode; its choices are the
			// default marker, "get" and "post".
			attrDataMap.put("AttrValues", new String[]{Strings.DEFAULT, "get", "post"});
		} else {
	 		super.fillAttributeDataMap(node, attrName);	 		
	 	}
	}

}
