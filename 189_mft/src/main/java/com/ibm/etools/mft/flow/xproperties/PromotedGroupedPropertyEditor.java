/*
 * Shows a promoted property inside an inner group as a label with the display name next to a
 * disabled, bordered text that holds the plugin's "promoted" string, instead of an editable
 * control. getInnerGroupHeader returns the key given to the constructor, unchanged.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.properties.PromotedPropertyEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Promoted property editor shown within an inner group.
 */
public class PromotedGroupedPropertyEditor
	extends PromotedPropertyEditor
	implements GroupedProperties {

	public static final String copyright =
		"Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$
		
	private String innerGroupKey;
		
	/**
	 * Class constructor
	 */
	public PromotedGroupedPropertyEditor(String innerGroupKey) {
		super();
		this.innerGroupKey = innerGroupKey;
	}
	
	// ----------------
	// Overriding
	// ----------------
	public void createControls(Composite parent) {
		// Assigns the inherited label field rather than a local variable.
		label = new Label(parent, SWT.NONE);
		label.setText(displayName); // this.displayName
		label.setBackground(parent.getBackground());
	
		// The text widget is not kept in a field, so nothing can reach it after creation; it fills
		// the row horizontally.
		Text defaultTextWidget = new Text(parent, SWT.BORDER);
		defaultTextWidget.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		defaultTextWidget.setText(MsgFlowToolingPlugin.getString("PromotedPropertyEditor.promoted")); //$NON-NLS-1$
		defaultTextWidget.setEnabled(false);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupHeader()
	 */
	public String getInnerGroupHeader() {
		return innerGroupKey;
	}	
}
