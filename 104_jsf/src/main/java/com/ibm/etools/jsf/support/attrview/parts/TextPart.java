/*
 * Multi-line text area for a string property, with an optional title label and an optional apply
 * button. getString reads the area and returns null when it is empty, and setValue writes it,
 * showing null as empty. Every key press and every selection event goes first to the validation
 * listener. The value listener receives the text selection on key presses and mouse clicks, and
 * receives the current string on Shift+Enter or when the apply button is selected. verifyText
 * cancels the edit for Shift+Enter, so that key commits the value without adding a line break.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class TextPart extends PropertyPart implements IStringData, VerifyListener {

  protected Text text;
  protected Button applyButton;
  protected Color color;

  public TextPart(
    Composite parent,
    String title,
    int lineCount,
    boolean readOnly) {
    this(parent, title, lineCount, readOnly, null);
  }

  public TextPart(
    Composite parent,
    String title,
    int lineCount,
    boolean readOnly,
    String applyLabel) {
    super(parent);
    if (title != null) {
      // A read-only part with a title gets a one-column root and an editable one gets two columns.
      // A lineCount of zero or less changes the third argument from 1 to 4.
      int column = readOnly ? 1 : 2;
      createRoot(column, 4, lineCount > 0 ? 1 : 4);
      createTitleLabel(title);
    } else {
      createRoot(1, 4, lineCount > 0 ? 1 : 4);
    }

    text = PartsUtil.createTextArea(getRoot(), lineCount);
    text.addFocusListener(this);
    text.addKeyListener(this);
    text.addModifyListener(this);
    text.addMouseListener(this);
    text.addVerifyListener(this);

    if (applyLabel != null) {
      // On an editable part with a title, an empty label fills the first grid cell, so the apply
      // button lands in the column under the text area.
      if (title != null && !readOnly) {
        PartsUtil.createLabel(getRoot(), "", 0, null);
      }
      applyButton =
        PartsUtil.createButton(
          getRoot(),
          applyLabel,
          0,
          new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
      applyButton.addSelectionListener(this);
    }

    // Only the text area is passed to setControls; the apply button is not.
    setControls(new Control[]{text});
  }

  public boolean compare(IAttributeData another) {
    return PropertyDataUtil.compare(this, another);
  }

  public void dispose() {
    super.dispose();
    dispose(text);
    text = null;
  }

  public Control getFocusControl() {
    if (text.isFocusControl())
      return text;
    return super.getFocusControl();
  }

  public String getString() {
    String t = text.getText();
    if (t != null && t.length() > 0)
      return t;
    return null;
  }

  public Text getTextControl() {
    return text;
  }

  public String getValue() {
    return getString();
  }

  public boolean isSpecified() {
    return getString() != null;
  }

  public void keyPressed(KeyEvent event) {
    if (validationListener != null)
      validationListener.valueChanged(
        new PropertyValidationEvent(event, this));
    if (valueListener != null) {
      valueListener.textSelected(
        new PropertyTextSelectionEvent(event, this, text.getSelection()));
      // Plain Enter is left to the text area as a new line; only Shift+Enter commits the value.
      if (event.character == '\r'
        && (event.stateMask & SWT.SHIFT) != 0) {
        valueListener.valueChanged(
          new PropertyValueStringEvent(event, this, getString()));
      }
    }
  }

  public void mouseDoubleClick(MouseEvent event) {
    if (valueListener != null)
      valueListener.textSelected(
        new PropertyTextSelectionEvent(event, this, text.getSelection()));
  }

  public void mouseUp(MouseEvent event) {
    if (valueListener != null)
      valueListener.textSelected(
        new PropertyTextSelectionEvent(event, this, text.getSelection()));
  }

  public void reset() {
    super.reset();
    text.setText("");
  }

  public void setEnabled(boolean e) {
    super.setEnabled(e);
    text.setEnabled(e);
  }

  public void setValue(String s) {
    text.setText(s != null ? s : "");
  }

  public void update(IStringData data) {
    setValue(data);
    super.update();
  }

  public void widgetSelected(SelectionEvent e) {

    if (validationListener != null)
      validationListener.valueChanged(
        new PropertyValidationEvent(e, this));
    // A selection from any widget is validated, but only the apply button commits the string.
    if (e.widget == applyButton && valueListener != null) {
      valueListener.valueChanged(new PropertyValueStringEvent(e, this, getString()));
    }
  }

  /* (非 Javadoc)
   * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
   */
  public void verifyText(VerifyEvent event) {
    // Setting doit to false drops the line break that Shift+Enter would insert, so that key only
    // commits and leaves the text unchanged.
    if (event.character == '\r'
      && (event.stateMask & SWT.SHIFT) != 0)
      event.doit= false;
  }
}
