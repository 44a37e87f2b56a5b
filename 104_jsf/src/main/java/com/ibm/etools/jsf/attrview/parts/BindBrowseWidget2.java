package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.jsf.support.JsfAccessibleAdapter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog cell editor of the all-attributes table (written for the build, the table part's form of
 * support.attrview.BindBrowseWidget2): a text and two buttons, the first opening the attribute's own
 * dialog (the page's openDialogBox), the second the page data dialog; applied without validation.
 */
public class BindBrowseWidget2 extends BindBrowseCellEditor {

	public BindBrowseWidget2(JsfAllTableTreeEditorPart part, Composite parent, int style) {
		super(part, parent, style);
		Text text = new Text(this, SWT.SINGLE);
		text.setFont(getFont());
		text.setBackground(getBackground());
		text.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(part.getActiveAttrName()));
		field = text;
		addButton("lookup"); //$NON-NLS-1$
		addButton("compute"); //$NON-NLS-1$
	}

	protected String openDialog(int button) {
		return button == 0 ? allPart.getAllPage().openDialogBox() : allPart.openSelectPageDataDialog(getShell());
	}

	protected boolean isValidatedOnApply() {
		return false;
	}

	public String getText() {
		return ((Text) field).getText();
	}

	public void setText(String text) {
		((Text) field).setText(text);
	}

	public void addModifyListener(ModifyListener listener) {
		((Text) field).addModifyListener(listener);
	}
}
