/*
 * Adds an extra button to the inherited select-item editor that appends a fixed palette of color
 * entries in one click. createButtons places the new button beside the inherited ones and gives
 * them all one width. widgetSelected sends clicks on it to handleAddDefaultButton and still passes
 * every event to the superclass. The handler walks the two parallel arrays and adds one core
 * selectItem entry per index, each with a freshly generated id, a label from COLOR_NAMES and a
 * value from COLOR_VALUES.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.ri.attrview.parts.SelectItemPart;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SelectColorItemPart extends SelectItemPart {

  /**
   * Labels shown for each palette entry; index i pairs with COLOR_VALUES[i], so both arrays must
   * keep the same order and length (40 each).
   */
  private static final String[] COLOR_NAMES = {
    Messages.ColorName_1,
    Messages.ColorName_2,
    Messages.ColorName_3,
    Messages.ColorName_4,
    Messages.ColorName_5,
    Messages.ColorName_6,
    Messages.ColorName_7,
    Messages.ColorName_8,
    Messages.ColorName_9,
    Messages.ColorName_10,
    Messages.ColorName_11,
    Messages.ColorName_12,
    Messages.ColorName_13,
    Messages.ColorName_14,
    Messages.ColorName_15,
    Messages.ColorName_16,
    Messages.ColorName_17,
    Messages.ColorName_18,
    Messages.ColorName_19,
    Messages.ColorName_20,
    Messages.ColorName_21,
    Messages.ColorName_22,
    Messages.ColorName_23,
    Messages.ColorName_24,
    Messages.ColorName_25,
    Messages.ColorName_26,
    Messages.ColorName_27,
    Messages.ColorName_28,
    Messages.ColorName_29,
    Messages.ColorName_30,
    Messages.ColorName_31,
    Messages.ColorName_32,
    Messages.ColorName_33,
    Messages.ColorName_34,
    Messages.ColorName_35,
    Messages.ColorName_36,
    Messages.ColorName_37,
    Messages.ColorName_38,
    Messages.ColorName_39,
    Messages.ColorName_40
  };
  /**
   * Strings written as each entry's itemValue, matched to COLOR_NAMES by index; the loop is
   * bounded by COLOR_NAMES.length, so a shorter array here would throw
   * ArrayIndexOutOfBoundsException.
   */
  private static final String[] COLOR_VALUES = {
    "#FDDDCE", //$NON-NLS-1$
    "#FFD990", //$NON-NLS-1$
    "#FFF799", //$NON-NLS-1$
    "#C4DF9B", //$NON-NLS-1$
    "#B3FFB2", //$NON-NLS-1$
    "#7FCBAE", //$NON-NLS-1$
    "#81D3EB", //$NON-NLS-1$
    "#ADCDEC", //$NON-NLS-1$
    "#D3B6D7", //$NON-NLS-1$
    "#FCDEE0", //$NON-NLS-1$
    "#CC6666", //$NON-NLS-1$
    "#FF9900", //$NON-NLS-1$
    "#D3BD2A", //$NON-NLS-1$
    "#8FB73E", //$NON-NLS-1$
    "#6DB286", //$NON-NLS-1$
    "#4F9BAA", //$NON-NLS-1$
    "#6D9AB4", //$NON-NLS-1$
    "#6F85C2", //$NON-NLS-1$
    "#897AB9", //$NON-NLS-1$
    "#B7798E", //$NON-NLS-1$
    "#ED1C24", //$NON-NLS-1$
    "#FF6600", //$NON-NLS-1$
    "#FFFF00", //$NON-NLS-1$
    "#9ACA3C", //$NON-NLS-1$
    "#00FF00", //$NON-NLS-1$
    "#00FFFF", //$NON-NLS-1$
    "#0000FF", //$NON-NLS-1$
    "#4F57A6", //$NON-NLS-1$
    "#800080", //$NON-NLS-1$
    "#FF00FF", //$NON-NLS-1$
    "#FFFFFF", //$NON-NLS-1$
    "#F2F2F2", //$NON-NLS-1$
    "#E5E5E5", //$NON-NLS-1$
    "#D9D9D9", //$NON-NLS-1$
    "#CCCCCC", //$NON-NLS-1$
    "#B3B3B3", //$NON-NLS-1$
    "#999999", //$NON-NLS-1$
    "#808080", //$NON-NLS-1$
    "#666666", //$NON-NLS-1$
    "#000000"  //$NON-NLS-1$
  };
  /**
   * Created in createButtons and null before that; widgetSelected tells it apart from the other
   * buttons by identity.
   */
  private Button addDefaultButton;

  public SelectColorItemPart(AVData data, Composite parent, String title,
      boolean check, boolean multiple, boolean updown, String labelText) {
    super(data, parent, title, check, multiple, updown, labelText);
  }

  protected void createButtons() {
    // The superclass call must come first, because it supplies buttonContainer and the buttons
    // aligned below.
    super.createButtons();
    GridData gd = new GridData();
    gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
    addDefaultButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.SelectOneColorPage_AddDefaultColors, 8, gd);
    // Registers this part as the listener, so clicks reach widgetSelected below.
    addDefaultButton.addSelectionListener(this);
    // Gives all six buttons one common width.
    WidgetUtil.alignWidth(new Control[] { addButton, add2Button, deleteButton, upButton, downButton, addDefaultButton });
  }

  /**
   * @see SelectionListener#widgetSelected(SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e) {
    // The identity check picks out only the new button; the event still goes to super afterwards
    // so the inherited buttons keep working.
    if (e.widget == addDefaultButton) {
      handleAddDefaultButton(e);
    }
    super.widgetSelected(e);
  }

  /**
   * Adds one select item for each of the default colors.
   */
  protected void handleAddDefaultButton(SelectionEvent e) {
    disableCellEditor();
    // One map is reused for every entry and cleared at the top of each pass, so no attribute from
    // one color carries into the next.
    final Map<String, String> attrs = new HashMap<String, String>(2);
    for (int i = 0; i < COLOR_NAMES.length; i++) {
      attrs.clear();
      // A new id is requested from the active editor's document on every pass, so the 40 entries
      // get 40 separate id calls.
      attrs.put("id", JsfComponentUtil.generateUniqueId(ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument(), "selectItem")); //$NON-NLS-1$ //$NON-NLS-2$
      attrs.put("itemLabel", COLOR_NAMES[i]); //$NON-NLS-1$
      attrs.put("itemValue", COLOR_VALUES[i]); //$NON-NLS-1$
      // The tag name is the page's core prefix followed by "selectItem".
      addEntry(getJsfPage().getCORE_PREFIX() + "selectItem", null, attrs); //$NON-NLS-1$
    }
  }

}
