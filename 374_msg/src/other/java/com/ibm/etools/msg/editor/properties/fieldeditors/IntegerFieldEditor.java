/*
 * Edits an integer property in a single-line text field that starts from an optional Integer.
 * Validity is decided only by PrimitiveTypeValidator on the current text. getIntegerValue turns
 * valid text into an Integer and returns null otherwise, so callers should check isSet or isValid
 * to tell empty text from bad text.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;

import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class IntegerFieldEditor extends BaseWidgetEditor {
  public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                                           + "(c)Copyright Sample Vendor 2002, 2003 - " //$NON-NLS-1$
                                           + "All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
                                           + "Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$
                                           + "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  public IntegerFieldEditor(
    EditorWidgetFactory widgetFactory,
    Composite composite,
    Integer value) {
    super.fEditor =
      widgetFactory.createText(
        composite,
        null,
        SWT.SINGLE | SWT.BORDER);

    GridData textLayoutData = new GridData();
    textLayoutData.grabExcessHorizontalSpace = true;
    textLayoutData.horizontalAlignment = GridData.FILL;

    ((Text) fEditor).setLayoutData(textLayoutData);
    ((Text) fEditor).addModifyListener(this);

    // The editor also listens for focus changes; its handling of them is inherited from
    // BaseWidgetEditor.
    fEditor.addFocusListener(this);

    // With a null value the text is left as the widget factory created it.
    if (value != null) {
      setIntegerValue(value);
    }
  }

  /**
   * Sets raw text without checking it; any bad input only shows later through isValid and
   * getIntegerValue.
   */
  public void setIntegerValue(String value) {
    ((Text) fEditor).setText(value);
  }

  public void setIntegerValue(Integer value) {
    if (value == null) {
      ((Text) fEditor).setText(""); //$NON-NLS-1$
    }
    else {
      ((Text) fEditor).setText(value.toString());
    }
  }

  public Integer getIntegerValue() {
    // Text the validator rejects yields null instead of reaching the Integer constructor.
    if (isValid()) {
      return new Integer(((Text) fEditor).getText());
    }
    return null;
  }

  public String getText() {
    return ((Text) fEditor).getText();
  }

  public boolean isValid() {
    String text = ((Text) fEditor).getText();
    return PrimitiveTypeValidator.getInstance().isValidInteger(text);
  }

  public boolean isSet() {
    // Only checks for non-empty text, so "abc" counts as set while isValid still reports it
    // invalid.
    return getText().length() != 0;
  }
}
