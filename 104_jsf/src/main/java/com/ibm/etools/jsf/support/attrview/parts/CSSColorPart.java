/*
 * Color property editor whose combo offers the CSS keyword values of background-color next to the
 * color button from the superclass. The root has three columns (title, color button, combo) when a
 * name is given, otherwise two. The table pairs each keyword with a label looked up under
 * "PropertyValue.<keyword>", and initItems copies the labels into the combo. Typed color strings
 * become RGB through ColorUtil.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.webedit.css.dialogs.properties.ColorUtil;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMNode;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;

import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CSSColorPart extends ColorPart {
public CSSColorPart(
  Composite parent,
  String name
) {
  super(parent);

  if (name != null) {
    createRoot(3, 4, 1);
    createTitleLabel(name);
  } else {
    createRoot(2, 4, 1);
  }
  
  createColorButton();
  
  // offer the keyword values known for background-color
  table = new SelectionTable();
  PropCMNode node = (PropCMNode)PropCMProperty.getInstanceOf("background-color");
  Object[] values = node.getValues().toArray();
  for (int i = 0; i < values.length; i++) {
    // Only String entries of the property's value list become items; other value kinds are
    // skipped.
    if (values[i] instanceof String) {
      String value = values[i].toString();
      String label = ResourceHandler.getString("PropertyValue." + value);
      table.addItem(value, label);
    }
  }
  GridData data = new GridData();
  // The combo takes the remaining row width, filling the last column.
  data.grabExcessHorizontalSpace = true;

  data.horizontalAlignment = GridData.FILL;
	
  combo = PartsUtil.createCombo(
    getRoot(),
    null,
    0,
    data
  );
  combo.addFocusListener(this);
  combo.addKeyListener(this);
  combo.addSelectionListener(this);

  // The combo is the only control registered for this part.
  setControls(new Control[] {combo});
}
protected void initItems() {
  combo.setItems(table.getTitles());
}
protected RGB stringToRGB(String s) {
  return ColorUtil.string2RGB(s);
}
}
