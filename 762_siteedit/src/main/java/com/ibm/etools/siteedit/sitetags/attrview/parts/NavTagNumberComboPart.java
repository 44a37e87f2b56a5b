/*
 * Combo for picking a small level number, offering 1 to 5, or only 1 and 2 when the target
 * navigation node's type attribute is "tabbedMenu". The item list is worked out again on every
 * update, so a change of menu type is reflected the next time the part refreshes. The combo's text
 * is the part's value.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagAVData;
import com.ibm.etools.siteedit.sitetags.model.NavModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;

public class NavTagNumberComboPart extends AVPart {
	private static final int COMBO_WIDTH_HINT = 30;

	protected CCombo combo;

	protected boolean erased;

	private static final String[] ITEMS = { "1", "2", "3", "4", "5" };
	private static final String[] ITEMS_FOR_DEPTH_OF_TAB_MENU = { "1", "2" };

	private String[] items;

	public NavTagNumberComboPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
		// Widgets are built in the constructor, so the data component must already be able to
		// report its target node.
		createContents();
	}

	public void createContents() {
		Composite composite;
		// With a title there are two columns, label then combo; without one the combo stands
		// alone.
		if (getTitle() != null)
			composite = createPageComposite(2);
		else
			composite = createPageComposite(1);
		createCombo(composite);
	}

	private void createCombo(Composite parent) {
		updateItems();
		if (getTitle() != null)
			createLabel();
		// Width hint 30 pixels; -1 is SWT.DEFAULT for the height.
		GridData gd = new GridData(COMBO_WIDTH_HINT, -1);

		this.combo = WidgetUtil.createCombo(getWidgetFactory(), parent, items,
				SWT.FLAT, gd);
		combo.addFocusListener(this);
		combo.addModifyListener(this);
		combo.addMouseListener(this);
		setControls(new Control[] { combo });
	}

	private Composite createPageComposite(int numOfColumn) {
		initializeContainer(numOfColumn, false);
		Composite comp = getContainer();
		return comp;
	}

	public void dispose() {
		super.dispose();
		dispose(combo);
		combo = null;
	}

	public Control getFocusControl() {
		// Falls back to the superclass when the combo lacks focus.
		if (combo.isFocusControl())
			return combo;
		else
			return super.getFocusControl();
	}

	public String getValue() {
		return combo.getText();
	}

	protected void update() {
		updateItems();
		// Item list is reset before the text so the displayed value is set against the current
		// choices.
		combo.setItems(items);
		
		AVData data = getDataComponent();
		String value = data.getValue();
		// A null value leaves whatever text the combo already shows.
		if (value != null)
			combo.setText(value);
		setAmbiguous(data.isAmbiguous());
	}
	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		combo.setEnabled(enabled);
	}

	/**
	 * Update items.
	 */
	private void updateItems() {
		String menuType = getMenuType();
		// No type, an empty type or any type other than "tabbedMenu" gets the full five choices.
		if (menuType != null && !menuType.equals("")) {
			if (menuType.equals("tabbedMenu")) {
				items = ITEMS_FOR_DEPTH_OF_TAB_MENU;
			}
			else {
				items = ITEMS;
			}
		}
		else {
			items = ITEMS;
		}
	}

	/**
	 * Returns null when the data is not a NavTagAVData or has no target node.
	 */
	private String getMenuType() {
		AVData data = getDataComponent();
		if (data instanceof NavTagAVData) {
			Node node = ((NavTagAVData) data).getTargetNode();
			if (node != null) {
				NavModel model = new NavModel(node);
				return model.getAttribute("type");
			}
		}
		return null;
	}
}
