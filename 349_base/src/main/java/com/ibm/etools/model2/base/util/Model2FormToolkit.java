/*
 * Extends the forms toolkit so combos and groups match the look of its other widgets: a combo gets
 * the toolkit's border style and is adapted, and a group takes the toolkit's background and
 * foreground colors.
 */
package com.ibm.etools.model2.base.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * FormToolkit with two extra widget-creation methods.
 */
public class Model2FormToolkit extends FormToolkit {

   public Model2FormToolkit(Display display) {
      super(display);
   }

   public Model2FormToolkit(FormColors colors) {
      super(colors);
   }

   public CCombo createCCombo(Composite parent) {
      return createCCombo(parent, 0);
   }

   public CCombo createCCombo(Composite parent, int style) {
      // The border style is ORed with the caller's style, so the one-argument overload passes 0
      // and gets only the border bits.
      CCombo ccombo = new CCombo(parent, getBorderStyle() | style);
      adapt(ccombo, true, false);
      return ccombo;
   }

   public Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.SHADOW_NONE);
      group.setText(text);
      group.setBackground(getColors().getBackground());
      group.setForeground(getColors().getForeground());
      return group;
   }
}
