package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.jsf.support.JsfAccessibleAdapter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Value cell editor of the all-attributes table (written for the build, the table part's form of
 * support.attrview.BindBrowseWidget): a text and a button that opens the page data dialog; the text is
 * validated as it is typed.
 */
public class BindBrowseWidget extends BindBrowseCellEditor {

	public BindBrowseWidget(JsfAllTableTreeEditorPart part, Composite parent, int style) {
		super(part, parent, style);
		final Text text = new Text(this, SWT.SINGLE);
		text.setFont(getFont());
		text.setBackground(getBackground());
		text.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(part.getActiveAttrName()));
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				allPart.getAllPage().validateAttrValue(allPart.getActiveAttrName(), text.getText());
			}
		});
		field = text;
		addButton("compute"); //$NON-NLS-1$
	}

	protected String openDialog(int button) {
		return allPart.openSelectPageDataDialog(getShell());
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
