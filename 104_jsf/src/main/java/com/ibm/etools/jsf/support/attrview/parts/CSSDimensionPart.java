package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;

import org.eclipse.swt.widgets.Composite;

public class CSSDimensionPart extends DimensionPart {

  private String cssName = null;

public CSSDimensionPart(Composite parent, String label, String units, String cssName) {
	super(parent, label, units);
	this.cssName = cssName;
}
/**
* Returns the value, with "px" appended when it has no unit.
*/
public String getValue() {
	String stringValue = super.getValue();
	if (stringValue == null) {
		return null;
	}
	String suffix = PropertyDataUtil.parseSuffixString(stringValue);
	// A bare number such as "10" comes back as "10px"; "10em" or "50%" are returned unchanged.
	if (suffix == null) {
		stringValue += "px";
	}
	return stringValue;	
}
/**
* Sets the value, dropping a "px" unit.
*
* @param value
*/
public void setValue(String value) {
	String suffix = PropertyDataUtil.parseSuffixString(value);
	// "12px" is shown as "12" in the field, so a value read back through getValue gets "px" again.
	if (StringUtil.compareIgnoreCase(suffix, "px")) {
		value = PropertyDataUtil.parseIntegerString(value);
	}
	super.setValue(value);
}
}
