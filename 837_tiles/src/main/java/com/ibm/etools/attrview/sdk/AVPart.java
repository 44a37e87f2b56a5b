package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.internal.FlatWidgetFactory;

/**
 * Attributes view framework: the widgets that show and edit one data: a label (the title) and a
 * container holding the control(s), both placed in the parent composite. The part shows the data's
 * value (update) and, when the user changes it, hands its value to the data (fireValueChange).
 */
public abstract class AVPart implements SelectionListener, FocusListener {
	private AVData data;
	private Composite parent;
	private String title;
	private Label accLabel;
	private Composite container;
	private boolean enabled = true;
	private boolean modified;
	private boolean forceUpdate = true;
	private boolean updating;
	private boolean ambiguous;
	private int lastAvailability;
	private Control[] controls;

	public AVPart(AVData data, Composite parent, String title) {
		this(data, parent, title, true);
	}

	/** create false: the subclass calls createContents itself once its own fields are set. */
	protected AVPart(AVData data, Composite parent, String title, boolean create) {
		this.data = data;
		this.parent = parent;
		this.title = title;
		if (create && parent != null) {
			createContents();
			updateContents();
		}
	}

	/** Makes the label (when there is a title) and the container; subclasses add their controls. */
	protected void createContents() {
		if (title != null) {
			accLabel = getWidgetFactory().createLabel(parent, title, SWT.NONE);
			accLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER));
		}
		container = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/** The container alone, laid out in numColumns columns (label and controls both go in it). */
	protected void initializeContainer(int numColumns) {
		initializeContainer(numColumns, true);
	}

	/** As initializeContainer(int); fill: the container fills the parent's width (else it keeps its own size). */
	protected void initializeContainer(int numColumns, boolean fill) {
		container = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(numColumns, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		container.setLayout(layout);
		container.setLayoutData(fill ? new GridData(GridData.FILL_HORIZONTAL) : new GridData());
	}

	/** The title label, as the first cell of the container. */
	protected void createLabel() {
		if (title != null && container != null)
			accLabel = getWidgetFactory().createLabel(container, title, SWT.NONE);
	}

	/** The controls enabled and disabled with the part (they may sit deeper than the container's children). */
	protected void setControls(Control[] controls) {
		this.controls = controls;
	}

	/** An invalid value shows its controls in red. */
	protected void setValid(boolean valid) {
		if (controls != null)
			for (int i = 0; i < controls.length; i++)
				if (controls[i] != null && !controls[i].isDisposed())
					controls[i].setForeground(valid ? null : controls[i].getDisplay().getSystemColor(SWT.COLOR_RED));
	}

	protected void createContents(Composite composite) {
		createContents();
	}

	public AVData getDataComponent() {
		return data;
	}

	public AVPage getPage() {
		return data != null ? data.getPage() : null;
	}

	public AVWidgetFactory getWidgetFactory() {
		AVPage page = getPage();
		return page != null ? page.getWidgetFactory() : new FlatWidgetFactory(null);
	}

	public com.ibm.etools.attrview.AttributesView getAttributesView() {
		AVPage page = getPage();
		return page != null ? page.getAttributesView() : null;
	}

	public Composite getParent() {
		return parent;
	}

	public Composite getContainer() {
		return container;
	}

	/** The main control of the part. */
	public Control getControl() {
		return container;
	}

	public Label getAccLabel() {
		return accLabel;
	}

	public String getTitle() {
		return title;
	}

	public Control getFocusControl() {
		Control c = getControl();
		return c != null && !c.isDisposed() && c.isFocusControl() ? c : null;
	}

	/** The value the user entered; null when the part holds none. */
	public String getValue() {
		return data != null ? data.getValue() : null;
	}

	/** Shows the data's current value. */
	public void updateContents() {
		if (container == null || container.isDisposed())
			return;
		updating = true;
		try {
			update();
		} finally {
			updating = false;
		}
		setModified(false);
		int availability = data != null ? data.getAvailability() : 0;
		if (availability != lastAvailability) {
			lastAvailability = availability;
			setEnabled(availability == 0);
		}
	}

	protected void update() {
	}

	protected boolean isUpdating() {
		return updating;
	}

	/** Hands the user's value to the data, once per change. */
	public void fireValueChange() {
		if (updating)
			return;
		if (data != null && (modified || forceUpdate))
			data.fireValueChange(this);
		modified = false;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public boolean isModified() {
		return modified;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (accLabel != null && !accLabel.isDisposed())
			accLabel.setEnabled(enabled);
		if (container != null && !container.isDisposed()) {
			container.setEnabled(enabled);
			Control[] children = container.getChildren();
			for (int i = 0; i < children.length; i++)
				children[i].setEnabled(enabled);
		}
		if (controls != null)
			for (int i = 0; i < controls.length; i++)
				if (controls[i] != null && !controls[i].isDisposed())
					controls[i].setEnabled(enabled);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setVisible(boolean visible) {
		if (accLabel != null && !accLabel.isDisposed())
			accLabel.setVisible(visible);
		if (container != null && !container.isDisposed())
			container.setVisible(visible);
	}

	/** The selected nodes have different values: the part shows none of them. */
	public void setAmbiguous(boolean ambiguous) {
		this.ambiguous = ambiguous;
	}

	public boolean isAmbiguous() {
		return ambiguous;
	}

	public void reset() {
		modified = false;
	}

	public void widgetSelected(SelectionEvent e) {
		setModified(true);
		fireValueChange();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void focusGained(FocusEvent e) {
	}

	/** Leaving a control the user changed hands its value to the data. */
	public void focusLost(FocusEvent e) {
		if (modified)
			fireValueChange();
	}

	/**
	 * A mouse press on one of the part's controls: parts that listen to their controls' mouse
	 * events handle it in their override (as the table parts do); the part itself has nothing to do.
	 */
	public void mouseDown(MouseEvent e) {
	}

	protected static void dispose(org.eclipse.swt.widgets.Widget widget) {
		if (widget != null && !widget.isDisposed())
			widget.dispose();
	}

	protected static void dispose(org.eclipse.swt.graphics.Resource resource) {
		if (resource != null && !resource.isDisposed())
			resource.dispose();
	}

	public void dispose() {
		if (accLabel != null && !accLabel.isDisposed())
			accLabel.dispose();
		if (container != null && !container.isDisposed())
			container.dispose();
		accLabel = null;
		container = null;
		data = null;
	}
}
