/*
 * Single-line text field for a string property, with an optional title label before it and an
 * optional trailing label after it. getString reads the field and treats an empty field as no
 * value. setString writes the field and shows null as an empty field. Key and mouse events on the
 * field go to the value listener when one is set: Enter commits the current string, and every key
 * press, mouse release and double-click also reports the current text selection. The field's width
 * is hinted as a fixed number of character widths.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class StringLabelPart extends PropertyPart implements IStringData {

  protected Text text;
  /**
   * Number of "X" widths used for the field's width hint; see setWidthHint.
   */
  private static final int TEXT_WIDTH_HINT = 3;

  public StringLabelPart(Composite parent, String title, String endLabel) {
    this(parent, title, false, endLabel);
  }

  public StringLabelPart(
    Composite parent,
    String title,
    boolean readOnly,
    String endLabel) {
    super(parent);
    // The four branches differ only in which labels are created and in the first createRoot
    // argument, which rises by one for each label placed beside the field (3, 2, 2, 1).
    if (title != null && endLabel != null) {
      createRoot(3, 4, 1);
      createTitleLabel(title);
    } else if (title != null) {
      createRoot(2, 4, 1);
      createTitleLabel(title);
    } else if (endLabel != null) {
      createRoot(2, 4, 1);
    } else {
      createRoot(1, 4, 1);
    }

    text = PartsUtil.createTextField(getRoot(), true, readOnly);
    setWidthHint(text, TEXT_WIDTH_HINT);
    text.addFocusListener(this);
    text.addKeyListener(this);
    text.addModifyListener(this);
    text.addMouseListener(this);
    if (endLabel != null) {
      // The leading space keeps the trailing label's text apart from the field.
      PartsUtil.createLabel(getRoot(), " " + endLabel, 0, null);
    }
    setControls(new Control[]{text});
  }

  public boolean compare(IAttributeData another) {
    return PropertyDataUtil.compare(this, another);
  }

  public void dispose() {
    super.dispose();
    // After dispose the field is null, so no other method of this part may be called.
    dispose(text);
    text = null;
  }

  public Control getFocusControl() {
    if (text.isFocusControl())
      return text;
    return super.getFocusControl();
  }

  /**
   * An empty field yields null, so isSpecified and the listeners see no value rather than an empty
   * string.
   */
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

  public void update(IStringData data) {
    setValue(data);
    super.update();
  }

  /**
   * The hint is columnCount times the width of "X" measured on the target's parent; for example, 3
   * columns at 7 px per X gives 21 px. A count of zero or less leaves the hint unset.
   */
  protected static void setWidthHint(Control target, int columnCount) {
    if (columnCount > 0) {
      Point point = PartsUtil.getTextExtent(target.getParent(), "X");
      PartsUtil.setWidthHint(target, columnCount * point.x);
    }
  }

}
