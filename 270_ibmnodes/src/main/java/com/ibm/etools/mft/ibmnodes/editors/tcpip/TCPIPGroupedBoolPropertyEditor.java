/*
 * Boolean editor for TCP/IP nodes that draws only a check box, spanning two columns and labelled
 * with the display name. It places itself in the shared TCP/IP inner group.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class TCPIPGroupedBoolPropertyEditor extends BooleanPropertyEditor implements GroupedProperties {
	public static final String copyright =
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," 
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	
	public void createControls(Composite parent) {
	  GridData cbGd = new GridData();
	  cbGd.horizontalSpan = 2;
	  // No separate label is created; the check box text serves as the label.
	  checkBox = new Button(parent, SWT.CHECK);
	  checkBox.setText(displayName);
	  checkBox.setLayoutData(cbGd);
	  checkBox.setBackground(parent.getBackground());
	  // A read-only editor gets a disabled box, and a null current value leaves the box unchecked.
	  if (readOnly)
	    checkBox.setEnabled(false);
	
	  if (currentValue != null) {
	    boolean value = ((Boolean) currentValue).booleanValue();
	
	    checkBox.setSelection(value);
	  }
	  checkBox.addSelectionListener(this);
	}

	public String getInnerGroupHeader() {
		return IBMNodesResources.TCPIP_GROUP_HEADER_ALL;
	}

	public String getInnerGroupDescription() {
		return null;
	}
	
	
	/**
	 * The id is the literal key name, while the header is the resource value stored under that
	 * key.
	 */
	public String getInnerGroupId() {
		//I18NOK:"TCPIP_GROUP_HEADER_ALL"
		return "TCPIP_GROUP_HEADER_ALL";
	}
}
