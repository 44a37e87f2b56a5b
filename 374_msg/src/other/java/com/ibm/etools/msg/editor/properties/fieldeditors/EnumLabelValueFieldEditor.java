package com.ibm.etools.msg.editor.properties.fieldeditors;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;

import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.ui.WidgetFactory;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A general type of label/value field editor that names a combo box 'Enum' 
 */

public class EnumLabelValueFieldEditor extends BaseWidgetEditor {
  /**
   * Read-only combo whose entries map display labels to arbitrary values; fLabelValuePairs stays
   * index-aligned with the combo items.
   */
  public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + "(c)Copyright Sample Vendor 2002, 2003 - " + "All Rights Reserved. US Government Users Restricted " + "Rights - Use,duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  private List fLabelValuePairs = new ArrayList();
  /**
   * Set during removeAll so clearing the items does not fire apply-changes events.
   */
  protected boolean fIsRemoving = false;

  /**
   * Creates a read-only combo using the given widget factory.
   */
  public EnumLabelValueFieldEditor(EditorWidgetFactory widgetFactory, Composite parent) {
    super.fEditor = widgetFactory.createCombo(parent, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
    ((Combo)fEditor).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    getCombo().addModifyListener(this);
  }

  public EnumLabelValueFieldEditor(Composite parent) {
    super.fEditor = WidgetFactory.createComboBox(parent, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
    ((Combo)fEditor).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    getCombo().addModifyListener(this);
  }

  
  /**
   * Action performed when the combo is modified
   */
   public void modifyText(ModifyEvent e) {
     // Events from other widgets and those caused by removeAll are ignored.
     if (e.getSource() == fEditor && !fIsRemoving) {
     fireApplyPropertyChanges();    	
     }
   }
  
  /*
  * Add an entry to the combo
  */
  public void addEntry(LabelValuePair labelValuePair) {
    fLabelValuePairs.add(labelValuePair);
    getCombo().add(labelValuePair.getLabel());
  }
  
  public void addEntry(LabelValuePair labelValuePair, int index) {
    // The index must be valid for both the list and the combo, so the two stay aligned.
    fLabelValuePairs.add(index,labelValuePair);
    getCombo().add(labelValuePair.getLabel(),index);
  }

  public boolean isSet() {
    return getSelectionIndex() > -1;
  }

  /**
   * returns the combo widget
   */
  public Combo getCombo() {
    return (Combo) fEditor;
  }

  /**
   * gets the selected label/value pair's value if it is a String object. Returns null otherwise.
   */
  public String getSelectedValueAsString() {
    LabelValuePair selected = getSelectedLabelValuePair();
    if (selected != null && selected.getValue() instanceof String) {
      return selected.getValue().toString();
    }
    return null;
  }
  /**
   * @return the LabelValuePair currently selected in the combo
   * Null is returned if nothing is selected
   */
  public LabelValuePair getSelectedLabelValuePair() {
    int index = getSelectionIndex();
    // Relies on the combo and list indexes matching; an entry added straight to the combo would
    // break this lookup.
    return (index >= 0) ? (LabelValuePair) fLabelValuePairs.get(index) : null;
  }

  /**
   * convenience method to get the value of the currently selected labelValuePair.
   */
  public Object getSelectedValue() {
    // A selected entry whose value is null also returns null, the same as no selection.
    return getSelectedLabelValuePair() != null ? getSelectedLabelValuePair().getValue() : null;
  }

  public void setText(String text) {
    ((Combo)fEditor).setText(text);
  }

  public int getSelectionIndex() {
    return ((Combo)fEditor).getSelectionIndex();
  }

  /**
   * Convenience method to remove all items in the combo
   */
  public void removeAll() {
    fIsRemoving = true;
    ((Combo)fEditor).removeAll();
    fLabelValuePairs.clear();
    fIsRemoving = false;
  }

  /**
   * Convenience method default to first item
   */
  public void selectDefault() {
    selectIndex(0);
  }

  /**
   * Convenience method Set the combo selection to the entry with the value passed in.
   */
  public boolean selectValue(Object value) {

    // A null value can only match the none entry at index 0; a null value anywhere else is never
    // selected.
    if (value != null) {
      for (int i = 0; i < fLabelValuePairs.size(); i++) {

        // Matching uses equals and the first match wins, so duplicate values select the earliest
        // entry.
        if (value.equals(((LabelValuePair) fLabelValuePairs.get(i)).getValue())) {
          selectIndex(i);
          return true;
        }
      }
    }
    else {
      if (hasNoneLabelValue()) {
        selectIndex(0);
        return true;
      }
    }

    return false;
  }

  /**
   * Convenience method Set the combo selection to the label value passed in.
   */
  public boolean selectLabel(String labelToSelect) {

    if (labelToSelect != null) {
      for (int i = 0; i < fLabelValuePairs.size(); i++) {
        String label = ((LabelValuePair) fLabelValuePairs.get(i)).getLabel();

        if (labelToSelect.equals(label)) {
          selectIndex(i);
          return true;
        }
      }
    }
    return false;
  }

  public void selectIndex(int i) {
    // Out-of-range indexes are ignored silently; negative indexes are passed on to the combo.
    if (i < ((Combo)fEditor).getItemCount()) {
      ((Combo)fEditor).select(i);
    }
  }

  /**
   * Convenience method to filter out values from the list of label/value pairs in this combo.
   */
  public void filterValue(Object value) {
    List valuesToRemove = new ArrayList();
    valuesToRemove.add(value);
    filterValues(valuesToRemove);
  }
  
  /**
   * Convenience method to filter out values from the list of label/value pairs in this combo.
   */
  public void filterValues(List valuesToRemove) {
    if( valuesToRemove == null) {
    	// If null has been passed in - just return
    	return;
    }
    // The selection is saved by value so it can be restored after the indexes shift.
    Object selected = getSelectedValue();
    List pairsToRemove = new ArrayList();
    for (Iterator i = valuesToRemove.iterator(); i.hasNext();) {
      Object value = i.next();
      for (Iterator iter = fLabelValuePairs.iterator(); iter.hasNext();) {
        LabelValuePair labelValuePair = (LabelValuePair) iter.next();
        // Matching is by identity, unlike selectValue, so an equal but distinct value is not
        // removed.
        if (labelValuePair.getValue() == value) {
            pairsToRemove.add(labelValuePair);
        }
      }
    }
    for (Iterator i = pairsToRemove.iterator(); i.hasNext();) {
      LabelValuePair pair = (LabelValuePair)i.next();
      fLabelValuePairs.remove(pair);
    }
    
    
    
    // Rebuilds the combo items from the list; if the selected value was removed, selectValue finds
    // no match and it stays unselected.
    refresh(selected);
  }

  /**
   * Populate combo with list of labels.
   */
  public void populateAndTranslateCombo(String[] items) {

    List labelValuePairs = LabelValuePairHelper.getTranslatedLabelValuePairList(items);
    populateCombo(labelValuePairs, false);
  }
  
  /**
   * Populate combo with list of labels which map to MOF Enums.
   */
  public void populateAndTranslateMOFEnumsCombo(String[] items) {

    List labelValuePairs = LabelValuePairHelper.getTranslatedMOFEnums(items);
    populateCombo(labelValuePairs, false);
  }
  
  /**
   * Populate combo with list of labels which map to MOF Enums.
   */
  public void populateAndTranslateMOFEnumsCombo(List items) {

    List labelValuePairs = LabelValuePairHelper.getTranslatedMOFEnums(items);
    populateCombo(labelValuePairs, false);
  }

  /**
   * Populate combo with list of elements.
   */
  public void populateStringListCombo(List items) {

    List labelValuePairs = LabelValuePairHelper.getStringLabelValuePairList(items);
    populateCombo(labelValuePairs, false);
  }
  
  /**
   * Populate combo with list of label/valuepairs
   * Unset the default entry.
   */
  public void populateCombo(List items) {
    populateCombo(items, false);
  }
  /**
   * Populate combo with list of label/valuepairs
   * If specified: 
   * Add a default null entry to the combo as first entry. 
   * Select the default value in the combo
   */
  public void populateCombo(List items, boolean addDefaultNullEntry) {
    // Existing entries are always cleared first, so each call replaces the whole list; items that
    // are not LabelValuePairs are skipped.
    removeAll();
    for (int i = 0; i < items.size(); i++) {
      Object item = items.get(i);
      if (item instanceof LabelValuePair) {
        addEntry((LabelValuePair) item);
      }
    }
    if (addDefaultNullEntry) {
      addNoneLabelValue();
      // The none entry is at index 0, so selecting the default selects it.
      selectDefault();
    }
  }
  
  /**
   * Refresh the combo entries from label value pairs list.
   */
  public void refresh(Object selected) {
    Iterator iter = fLabelValuePairs.iterator();
    ((Combo)fEditor).removeAll();
    while (iter.hasNext()) {
      Object all = iter.next();
      if (all instanceof LabelValuePair) { 
        getCombo().add(((LabelValuePair)all).getLabel());
      }
    }
    if ( selected != null ) selectValue(selected);
  }
  
  /**
   * returns the number of label/value pairs in the combo.
   */
  public int size() {
    return fLabelValuePairs.size();
  }

  public void setVisible(boolean value) {
    ((Combo)fEditor).setVisible(value);
  }

  /**
   * Add 'None' option to the field editor as the first entry
   * return LabelValuePair
   */
  public LabelValuePair addNoneLabelValue() {
    return addNoneLabelValue("");
  }
  
  public LabelValuePair addNoneLabelValue(String label) {
    LabelValuePair lvp = new LabelValuePair(label, null);
    // Inserted at index 0 so hasNoneLabelValue and selectValue(null) can find it.
    addEntry(lvp, 0);
    return lvp;
  }

  /**
   * returns true if the first entry ('None', with a null value) is currently selected.
   */
  public boolean isNoneLabelValueSelected() {
    int index = getSelectionIndex();
    LabelValuePair pair = getSelectedLabelValuePair();
    if (pair != null && index > -1) {
      Object value = pair.getValue();
      // A null value at another index does not count as the none entry.
      if (index == 0 && value == null) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * returns true if the first entry in label values is a value of null. 
   */
  public boolean hasNoneLabelValue(){
    if (!fLabelValuePairs.isEmpty()){
      return ((LabelValuePair)fLabelValuePairs.get(0)).getValue() == null;
    }
    return false;
      
  }
  
  /**
   * Get the Layout data that is used by this widget.
   */
  public GridData getLayoutData(){
    return (GridData) ((Combo)fEditor).getLayoutData();
  }
}
