package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.jsf.support.JsfAccessibleAdapter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Combo cell editor with a bind button of the all-attributes table (written for the build): a combo of
 * the edited row's values (its display values, else its attribute values, as the part's combo editor
 * lists them) and a button that opens the page data dialog.
 */
public class BindBrowseWidget3 extends BindBrowseCellEditor {

	public BindBrowseWidget3(JsfAllTableTreeEditorPart part, Composite parent, int style) {
		super(part, parent, style);
		CCombo combo = new CCombo(this, SWT.FLAT);
		combo.setFont(getFont());
		combo.setBackground(getBackground());
		combo.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(part.getActiveAttrName()));
		field = combo;
		addButton("compute"); //$NON-NLS-1$
	}

	protected String openDialog(int button) {
		return allPart.openSelectPageDataDialog(getShell());
	}

	public String getText() {
		return ((CCombo) field).getText();
	}

	/** The value, with the edited row's choices listed. */
	public void setText(String text) {
		CCombo combo = (CCombo) field;
		combo.removeAll();
		String[] values = allPart.itemBeingEdited == null ? null : (String[]) allPart.itemBeingEdited.getData("DispValues"); //$NON-NLS-1$
		if (values == null && allPart.itemBeingEdited != null)
			values = (String[]) allPart.itemBeingEdited.getData("AttrValues"); //$NON-NLS-1$
		if (values != null)
			for (String value : values)
				combo.add(value);
		combo.setText(text);
	}

	public void addModifyListener(ModifyListener listener) {
		((CCombo) field).addModifyListener(listener);
	}
}
