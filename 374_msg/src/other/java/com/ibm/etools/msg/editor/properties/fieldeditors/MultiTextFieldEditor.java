package com.ibm.etools.msg.editor.properties.fieldeditors;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;

import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Field editor with multi-line input capability.
 */
public class MultiTextFieldEditor extends BaseWidgetEditor {
	
  public static final String copyright = 
  	"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public MultiTextFieldEditor(EditorWidgetFactory editorWidgetFactory, Composite parent, String initValue) {
		super();
		// The second argument is passed as true.
		fEditor = editorWidgetFactory.createMultiTextField(parent, true);
		
		// initial value
		if (initValue != null)
			((Text)fEditor).setText(initValue);
		
		// listen for changes
		((Text)fEditor).addModifyListener(this);
		fEditor.addFocusListener(this);
	}


	/**
	 * @see com.ibm.etools.msg.editor.properties.fieldeditors.BaseWidgetEditor#addModifierListener(org.eclipse.swt.events.ModifyListener)
	 */
	public void addModifierListener(ModifyListener listener) {
		((Text)getEditor()).addModifyListener(listener);
	}

	
	/**
	 * @return The string contents of the textbox with leading and trailing spaces removed.
	 */
	public String getText() {
		// The value is trimmed, so text made only of whitespace reads back as "".
		String val = ((Text)fEditor).getText().trim();

		return val;
	}
	
	/**
	 * Set the string contents of this editor.
	 */
	public void setText(String name) {
		// A null value clears the widget, because SWT Text does not accept a null string.
		if (name != null)
			((Text)fEditor).setText(name);
		else
			((Text)fEditor).setText(""); //$NON-NLS-1$
	}
	
	/**
	 * Determine if the contents of this textbox have been set.
	 * 
	 * @return True if there is any contents, otherwise returns false.
	 */
	public boolean isSet() {
		// Uses the trimmed text, so whitespace-only input counts as not set.
		return (getText().length() != 0);
	}

}
