/*
 * Input action page variant for date/time inputs that creates no maximum-length field.
 */
package com.ibm.etools.jsf.ri.attrview;

import org.eclipse.swt.widgets.Composite;

public class InputDateTimeActionPage extends InputActionPage 
{
	public InputDateTimeActionPage() {
		super();
	}
		
	protected void createMaxLenField(Composite parent) {
		
	}

}
