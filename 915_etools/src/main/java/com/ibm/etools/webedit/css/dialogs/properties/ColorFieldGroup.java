package com.ibm.etools.webedit.css.dialogs.properties;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;

import com.ibm.etools.webedit.common.utils.ColorDropper;
import com.ibm.etools.webedit.common.utils.IColorDropperListener;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Field group of a color property: the property's keywords and any color written as a name,
 * #rgb, #rrggbb or rgb(...), with a button that picks a color (written by ColorUtil.rgb2String).
 */
public class ColorFieldGroup extends SelectFieldGroup implements SelectionListener {

	private Button button;

	public ColorFieldGroup(PropCMProperty cm) {
		super(cm);
	}

	public Control createField(Composite parent) {
		Composite field = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = layout.marginHeight = 0;
		field.setLayout(layout);
		field.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		super.createField(field);
		button = new Button(field, SWT.PUSH);
		button.setText("..."); //$NON-NLS-1$
		button.addSelectionListener(this);
		return field;
	}

	/** The color picker button alone, for dialogs that place it apart from the value combo. */
	public Control createFieldButton(Composite parent) {
		button = new Button(parent, SWT.PUSH);
		button.setText("..."); //$NON-NLS-1$
		button.addSelectionListener(this);
		return button;
	}

	/** The value combo alone. */
	public Control createFieldCombo(Composite parent) {
		return super.createField(parent);
	}

	/** The color dropper button: picks a color off the screen into the combo (needs createFieldButton first). */
	public Control createDropper(Composite parent) {
		Button dropper = new Button(parent, SWT.PUSH);
		dropper.setText(ResourceHandler._UI_Color_Dropper_1);
		ColorDropper colorDropper = new ColorDropper(dropper.getDisplay(), button);
		colorDropper.addColorDropperListener(new IColorDropperListener() {
			public void colorDropped(RGB rgb) {
				combo.setText(ColorUtil.rgb2String(rgb));
			}
			public void colorDropCanceled() {
			}
		});
		dropper.addSelectionListener(colorDropper);
		return dropper;
	}

	protected RGB string2RGB(String color) {
		return ColorUtil.string2RGB(color);
	}

	public boolean isValidValue() {
		fProblemMessage = ""; //$NON-NLS-1$
		String val = getValue();
		if (val.length() == 0 || fIdents.get(val) != null || string2RGB(val) != null)
			return true;
		for (Iterator it = fPropCM.getValues().iterator(); it.hasNext();)
			if (it.next().toString().equalsIgnoreCase(val))
				return true;
		fProblemMessage = java.text.MessageFormat.format(ResourceHandler.PropertyError_UnknownValue, new Object[] { val });
		return false;
	}

	public void widgetSelected(SelectionEvent e) {
		ColorDialog dialog = new ColorDialog(getShell());
		RGB current = string2RGB(getValue());
		if (current != null)
			dialog.setRGB(current);
		RGB rgb = dialog.open();
		if (rgb != null)
			combo.setText(ColorUtil.rgb2String(rgb));
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	void update() {
		super.update();
		if (button != null && !button.isDisposed())
			button.setEnabled(combo.isEnabled());
	}
}
