/*
 * A button part whose value is always the empty string. A click marks it modified, fires a value
 * change, passes the event to the superclass and then resets its data component.
 */
package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class StrutsAliasButtonPart extends AVButtonPart {

	public StrutsAliasButtonPart(AVData data, Composite parent, String title, String caption) {
		super(data, parent, title, 8, caption);
	}

	/**
	 * With a title the grid has two columns, for the label and the button; without one it has a
	 * single column for the button alone.
	 */
	protected void createContents() {
		if (getTitle() != null) {
			initializeContainer(2);
			createLabel();
		} else {
			initializeContainer(1);
		}
		GridData gridData = new GridData(642);
		button = WidgetUtil.createButton(getWidgetFactory(), getContainer(), caption, style, (String) null);
		button.setLayoutData(gridData);
		button.addFocusListener(this);
		button.addSelectionListener(this);
	}
	
	/**
	 * The value carries no content, so the click itself is what listeners get.
	 */
	public String getValue() {
		return ""; //$NON-NLS-1$
	}

	protected void update() {
	}

	/**
	 * The data component is reset only after the change has been fired and the superclass has
	 * handled the event.
	 */
	public void widgetSelected(SelectionEvent e) {
		setModified(true);
		fireValueChange();
		super.widgetSelected(e);
		AVData data = getDataComponent();
		data.reset();
	}


}
