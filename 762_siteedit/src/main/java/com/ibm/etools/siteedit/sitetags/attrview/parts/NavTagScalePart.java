/*
 * Edits an integer attribute through a horizontal slider bounded by miniValue and maxValue plus a
 * small text field, keeping the two in step. Moving the slider writes its position into the text
 * field, whose modify listener pushes the number back into the slider and fires a value change.
 * update copies the data component's value into both widgets. getValue reports only the slider
 * position.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.utils.WidgetUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Text;

public class NavTagScalePart extends AVPart implements ModifyListener {

	public final int miniValue;
	public final int maxValue;

	private Scale scale;
	private Text text;

	/**
	 * コンストラクタです。
	 * 
	 * @param data
	 * @param parent
	 * @param title
	 */
	public NavTagScalePart(AVData data, Composite parent, String title,
			int miniValue, int maxValue) {
		super(data, parent, title, false);
		this.miniValue = miniValue;
		this.maxValue = maxValue;
		// Runs after both bounds are stored, because createContents reads them to set the slider's
		// minimum and maximum.
		createContents();
	}

	protected void createContents() {
		Composite composite = createPageComposite();
		createLabel();
		this.scale = new Scale(composite, SWT.HORIZONTAL);
		scale.setBackground(composite.getBackground());
		scale.setMinimum(miniValue);
		scale.setMaximum(maxValue);
		scale.addSelectionListener(this);
		this.text = WidgetUtil.createTextField(getWidgetFactory(), composite,	false, false);
		GridData gd = new GridData();
		gd.widthHint = 30;
		text.setLayoutData(gd);
		text.addModifyListener(this);
		setControls(new Control[] { scale, text });
	}

	private Composite createPageComposite() {
		initializeContainer(3);
		GridLayout gridLayout;
		Composite composite = getContainer();
		// The cast requires the container prepared by initializeContainer to use a GridLayout.
		gridLayout = (GridLayout) composite.getLayout();
		gridLayout.verticalSpacing = 10;
		return composite;
	}

	public String getValue() {
		// A slider at 7 yields "7"; typed text that does not parse never reaches this result.
		return String.valueOf(scale.getSelection());

	}

	protected void update() {
		AVData data = getDataComponent();
		String value = data.getValue();
		setValue(value);
		setAmbiguous(data.isAmbiguous());
	}
	
	protected void setValue(String newValue) {
		try {
			// Text that does not parse drops into the empty catch, leaving both widgets unchanged
			// and firing nothing.
			int value = Integer.parseInt(newValue);
			scale.setSelection(value);
			// The listener is detached while the text is set so that modifyText is not re-entered
			// by this update.
			text.removeModifyListener(this);
			text.setText(newValue);
			setModified(true);
			fireValueChange();
			text.addModifyListener(this);
		} catch (NumberFormatException e) {
		}
		
	}

	public void modifyText(ModifyEvent e) {
		String newValue = ((Text) e.widget).getText();
		if (newValue.equals(getDataComponent().getValue()))
			return;
		int value = 0;
		try {
			value = Integer.parseInt(newValue);
		} catch (NumberFormatException e1) {
			// Text that does not parse keeps the current slider position instead of moving the
			// slider to 0.
			value = scale.getSelection();
		}
		scale.setSelection(value);
		setValue(newValue);
		setModified(true);
		fireValueChange();

	}

	public void widgetSelected(SelectionEvent e) {
		int value = scale.getSelection();
		// Setting the text triggers modifyText, which syncs the slider and fires the value change
		// before the superclass handles the selection.
		text.setText(String.valueOf(value));
		super.widgetSelected(e);
	}

}
