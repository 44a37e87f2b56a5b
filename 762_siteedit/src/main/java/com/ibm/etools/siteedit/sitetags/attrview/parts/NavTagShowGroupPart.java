/*
 * Check box whose state comes from a NavTagShowGroupAVData's boolean and whose value is "true" or
 * "false". One constructor also aligns the part and its parent composite to the bottom of their
 * cells.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagShowGroupAVData;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class NavTagShowGroupPart extends AVCheckButtonPart {
	
	public NavTagShowGroupPart(AVData data, Composite parent, String title, String caption) {
		super(data, parent, title, caption);
	}
	
	public NavTagShowGroupPart(AVData data, Composite parent, String title, String caption, boolean reversal) {
		super(data, parent, title, caption, reversal);
		
		// The parent must already carry GridData layout data; it is cast and changed directly.
		GridData gdp = (GridData) parent.getLayoutData();
		gdp.verticalAlignment = SWT.END;
		parent.setLayoutData(gdp);

		GridData gd = (GridData) this.getControl().getLayoutData();
		// The control may have no layout data yet, so a fresh GridData is made.
		if(gd == null) gd = new GridData();
		gd.verticalAlignment = SWT.END;
		gd.horizontalAlignment = SWT.BEGINNING;
		this.getControl().setLayoutData(gd);
	}
	
	public NavTagShowGroupPart(AVData data, Composite parent, String title, String caption, boolean reversal, int retStyle) {
		super(data, parent, title, caption, reversal, retStyle);
	}

	public String getValue() {
		return String.valueOf(getSelection());
	}

	protected void update() {
		AVData data = getDataComponent();
		if (data != null) {
			boolean selection = false;
			// Data of any other type shows the box unchecked.
			if (data instanceof NavTagShowGroupAVData)
				selection = ((NavTagShowGroupAVData)data).getBoolean();	
			setSelection(selection);
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}
	
	/**
	 * ボタンの選択状態が変化したときの処理。
	 */
	protected void handleButtonSelected() {
		// Listeners are detached around the notification and reattached after it, so events raised
		// while the data component notifies are not fed back into this part.
		removeListeners();
		getDataComponent().fireValueChange(this);
		addListeners();
	}
}
