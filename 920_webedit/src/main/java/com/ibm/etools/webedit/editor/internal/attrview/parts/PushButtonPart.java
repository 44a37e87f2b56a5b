/*
 * Wraps the SDK push button so it reports an empty value and can be laid out at the right edge of
 * its cell.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPushButtonPart;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PushButtonPart extends AVPushButtonPart {
	private boolean alignRight = false; 	
	public PushButtonPart(AVData avData, Composite container, String labelText, String tooltipText, boolean alignRight) {
		super(avData, container, labelText, tooltipText);
		this.alignRight = alignRight;
	}
	
	public PushButtonPart(AVData avData, Composite container, String labelText, String tooltipText) {
		this(avData, container, labelText, tooltipText, false);
	}	
	
	protected void createContents() {
		super.createContents();
		
		GridData gridData = null;
		// With alignRight the button grabs spare horizontal space and sits at its end,
		// top-aligned; otherwise it gets default grid data.
		if (alignRight) {
			gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING);
		} else {
			gridData = new GridData();
		}
		button.setLayoutData(gridData);
	}
	
	public String getValue() {
		return "";
	}
	
}
