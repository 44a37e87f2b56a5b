/*
 * Single-line text field for a string property, with an optional title label before it. getString
 * reads the field and treats an empty field as no value. setString writes the field and shows null
 * as an empty field. Key and mouse events on the field go to the value listener when one is set:
 * Enter commits the current string, and every key press, mouse release and double-click also
 * reports the current text selection.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class StringPart extends PropertyPart implements IStringData {

  protected Text text;

  public StringPart(Composite parent, String title) {
    this(parent, title, false);
  }

  public StringPart(Composite parent, String title, boolean readOnly) {
    super(parent);
    // The first createRoot argument drops from 2 to 1 when no title label is created.
    if (title != null) {
      createRoot(2, 4, 1);
      createTitleLabel(title);
    } else {
      createRoot(1, 4, 1);
    }

    text = PartsUtil.createTextField(getRoot(), true, readOnly);
    text.addFocusListener(this);
    text.addKeyListener(this);
    text.addModifyListener(this);
    text.addMouseListener(this);
    setControls(new Control[]{text});
  }

  public boolean compare(IAttributeData another) {
    return PropertyDataUtil.compare(this, another);
  }

  public void dispose() {
    super.dispose();
    dispose(text);
    // After dispose the field is null, so no other method of this part may be called.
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
    if (valueListener != null) {
      // Only Enter commits; every key, Enter included, still reports the selection below.
      if (event.character == '\r')
        valueListener.valueChanged(
          new PropertyValueStringEvent(event, this, getString()));
      valueListener.textSelected(
        new PropertyTextSelectionEvent(event, this, text.getSelection()));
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

  public void setString(String s) {
    text.setText(s != null ? s : "");
  }

  public void setValue(String s) {
    setString(s);
  }

  /**
   * Because data is an IStringData, Java binds this call to an inherited setValue overload rather
   * than setValue(String) here; super.update runs after the value is stored.
   */
  public void update(IStringData data) {
    setValue(data);
    super.update();
  }

}
