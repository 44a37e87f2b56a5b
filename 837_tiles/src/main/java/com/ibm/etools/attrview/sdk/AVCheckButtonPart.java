package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Attributes view framework: a check box for an on/off data. reversal: ticked means "off". With no
 * value set the box shows the default selection.
 */
public class AVCheckButtonPart extends AVPart implements AVBooleanComponent {
	protected Button button;
	private String caption;
	private boolean reversal;
	private int span;
	private boolean defaultSelection;

	public AVCheckButtonPart(AVData data, Composite parent, String title, String caption) {
		this(data, parent, title, caption, false, 1);
	}

	public AVCheckButtonPart(AVData data, Composite parent, String title, String caption, boolean reversal) {
		this(data, parent, title, caption, reversal, 1);
	}

	public AVCheckButtonPart(AVData data, Composite parent, String title, String caption, boolean reversal, int span) {
		super(data, parent, title, false);
		this.caption = caption;
		this.reversal = reversal;
		this.span = span;
		createContents();
		updateContents();
	}

	protected void createContents() {
		super.createContents();
		button = getWidgetFactory().createButton(getContainer(), caption, getButtonStyle());
		if (span > 1) {
			GridData gd = (GridData) getContainer().getLayoutData();
			gd.horizontalSpan = span;
		}
		button.addSelectionListener(this);
	}

	protected int getButtonStyle() {
		return SWT.CHECK;
	}

	public Control getControl() {
		return button;
	}

	public void setDefaultSelection(boolean selection) {
		this.defaultSelection = selection;
	}

	public boolean getBoolean() {
		boolean selected = button != null && !button.isDisposed() && button.getSelection();
		return reversal ? !selected : selected;
	}

	/** Shows the value in the box (ticked for true; for false when reversal). */
	protected void setBoolean(boolean value) {
		if (button != null && !button.isDisposed())
			button.setSelection(reversal ? !value : value);
	}

	public String getValue() {
		return String.valueOf(getBoolean());
	}

	protected void update() {
		if (button == null || button.isDisposed())
			return;
		AVData data = getDataComponent();
		boolean on;
		if (data == null || !data.isValueSpecified())
			on = defaultSelection;
		else if (data instanceof AVBooleanComponent)
			on = ((AVBooleanComponent) data).getBoolean();
		else
			on = Boolean.valueOf(data.getValue()).booleanValue();
		button.setSelection(reversal ? !on : on);
		button.setGrayed(data != null && data.isAmbiguous());
	}

	public Control getFocusControl() {
		return button != null && !button.isDisposed() && button.isFocusControl() ? button : null;
	}

	/** Whether the box is ticked, as shown (reversal not applied). */
	public boolean getSelection() {
		return button != null && !button.isDisposed() && button.getSelection();
	}

	/** Ticks or clears the box, as shown (reversal not applied). */
	public void setSelection(boolean selection) {
		if (button != null && !button.isDisposed())
			button.setSelection(selection);
	}

	/** Listens to the box again (after removeListeners). */
	protected void addListeners() {
		if (button != null && !button.isDisposed())
			button.addSelectionListener(this);
	}

	/** Stops listening to the box, so that changes made meanwhile come back as no events. */
	protected void removeListeners() {
		if (button != null && !button.isDisposed())
			button.removeSelectionListener(this);
	}

	/** The user ticked or cleared the box: hands the new value to the data. */
	protected void handleButtonSelected() {
		setModified(true);
		fireValueChange();
	}

	public void widgetSelected(SelectionEvent e) {
		handleButtonSelected();
	}

	/** The check button (callers lay it out). */
	public Button getButtonControl() {
		return button;
	}
}
