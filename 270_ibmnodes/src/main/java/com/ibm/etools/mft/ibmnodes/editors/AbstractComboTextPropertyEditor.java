/*
 * Shows a property either as a text field or as a drop-down combo inside one composite, and can
 * also drive a combo cell editor in a table. updateUI is the entry point. If a cell combo is
 * attached, it refreshes that combo; otherwise it swaps the composite's widget to match mode.
 * currentValue carries the pending or last shown value across these rebuilds. Subclasses supply
 * each choice's label plus a parallel vector of internal values, which is stored as widget data so
 * getValue can turn the selected label back into its internal value.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.ICellPropertyEditor;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyLevelHelpEnabledEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A change to mode takes effect on the next updateUI call, which disposes the widget of the other
 * mode and builds the one for the new mode.
 */
public abstract class AbstractComboTextPropertyEditor
    extends AbstractInFieldHelpTextPropertyEditor
    implements SelectionListener, ICellPropertyEditor, IPropertyLevelHelpEnabledEditor {

  public static final String copyright =
      "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  protected Label label;

  protected Composite comp;

  protected Combo combo;

  protected Text text;

  protected ComboBoxCellEditor cellEditor;

  /**
   * Set by setCellControls; once it is non-null, updateUI refreshes only the cell combo and never
   * builds or swaps the composite's widgets.
   */
  protected CCombo cellCCombo;

  protected int mode = TEXT_MODE;

  /**
   * Pending value to push into the next widget built or refreshed; setCurrentValue always stores
   * it as a String or null.
   */
  protected Object currentValue;

  /**
   * True means currentValue holds an internal value that must pass through getDisplayName before
   * it is shown; setCurrentValue sets it and the first translation clears it.
   */
  protected boolean valueNeedsTranslation = true;

  //this prefix will have to be added to any property name used as a key to the property list
  protected static final String PROPERTY_QUALIFIER = "AbstractComoTextPropertyEditor."; //$NON-NLS-1$

  // The two valid modes for an object of this kind
  protected static final int TEXT_MODE = 0;

  protected static final int COMBO_MODE = 1;

  /**
   * When true, the widgets are blanked and disabled, currentValue falls back to defaultValue, and
   * canModify refuses cell editing.
   */
  protected boolean DISABLE_MODE = false;

  protected final String EMPTY = ""; //$NON-NLS-1$

  protected boolean fIsUpdatingUI = false;

  protected void updateUI() {

    if (fIsUpdatingUI)
      return;

    // Set before any widget work so that a nested updateUI call made during the refresh returns at
    // once instead of rebuilding again.
    fIsUpdatingUI = true;

    if (cellCCombo != null) {
      updateCellEditorUI();
    } else {
      updatePropertyEditorUI();
      updateHelponEmptyText();
    }

    fIsUpdatingUI = false;

  }

  protected void updatePropertyEditorUI() {

    switch (mode) {

      case TEXT_MODE:
        if (combo != null && !combo.isDisposed()) {

          // The combo's shown text is saved into currentValue before the combo is disposed, so the
          // new text field shows it; a subclass can override persistComboValue to drop it.
          if (persistComboValue()) {
            currentValue = combo.getText();
          }

          combo.removeModifyListener(this);
          combo.removeSelectionListener(this);
          combo.dispose();
          combo = null;
        }
        TextMode();
        break;
      case COMBO_MODE:
        if (text != null && !text.isDisposed()) {
          // Same hand-over in the other direction: the text field's contents survive the switch to
          // combo unless persistTextValue returns false.
          if (persistTextValue()) {
            currentValue = text.getText();
          }

          text.removeModifyListener(this);
          text.dispose();
          text = null;
        }
        ComboMode();
        break;
    }
  }

  protected boolean persistTextValue() {
    return true;
  }
  
    protected boolean persistComboValue() {
        return true;
    }


  private void ComboMode() {

    if (combo == null || combo.isDisposed()) {

      // SWT.NULL is style 0, which gives an editable combo; readOnly replaces it with a read-only
      // one.
      int combostyle = SWT.NULL;
      if (readOnly) {
        combostyle = SWT.READ_ONLY;
      }
      combo = new Combo(comp, combostyle);
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      data.widthHint = 50;
      combo.setLayoutData(data);
      combo.addModifyListener(this);
      combo.addSelectionListener(this);
      combo.addDisposeListener(new DisposeListener() {
        public void widgetDisposed(DisposeEvent e) {
          // If the combo is disposed while nothing is pending, its text is kept in currentValue so
          // a later rebuild can show it again.
          if (e.getSource() instanceof Combo && currentValue == null) {
            currentValue = ((Combo)e.getSource()).getText();
          }
        }
      });
      comp.layout();
    } else {

      // For a combo that already exists, its text is copied into currentValue only when
      // toChangeCurrentValue allows it.
      if (toChangeCurrentValue()) {

        currentValue = combo.getText();
      }
    }

    if (!DISABLE_MODE) {

      if (!combo.isEnabled()) {
        combo.setEnabled(true);
      }

      // getComboValues fills treePath so that entry i is the internal value of choices[i]; the
      // vector is kept as the combo's data for getValue to map back.
      Vector treePath = new Vector();
      String[] choices = getComboValues(treePath);
      combo.setData(treePath);
      combo.setItems(choices);
      String displayName = null;

      // Translation happens once. Unlike text mode and the cell editor, combo mode keeps
      // currentValue afterwards and treats it as display text on later calls.
      if (valueNeedsTranslation && currentValue != null) {
        displayName = getDisplayName((String)currentValue);
        valueNeedsTranslation = false;
      } else if (currentValue != null) {
        displayName = (String)currentValue;
      }

      if (displayName != null && !displayName.equals(EMPTY)) {
        // A value that is not among the choices is inserted at index 0 in both the items and the
        // vector, so the indexes stay aligned. Example: choices {"A","B"} with internal values
        // {"a","b"} and value "X" give items {"X","A","B"} and data {"X","a","b"}, so getValue
        // returns "X" itself.
        if (combo.indexOf(displayName) < 0 && !readOnly) {
          Vector v = (Vector)combo.getData();
          v.add(0, displayName);
          combo.setData(v);
          combo.add(displayName, 0);
        }
        combo.setText(displayName);
      }
    } else {
      currentValue = this.defaultValue;
      if (!combo.getText().equals(EMPTY))
        combo.setText(EMPTY);
      combo.setEnabled(false);
    }

  }

  protected boolean toChangeCurrentValue() {

    // Returns false for empty text, unchanged text, disabled mode, or text equal to the in-field
    // help placeholder, so that placeholder never becomes a value.
    if (combo.getText().equals(EMPTY) || combo.getText().equals(currentValue) || DISABLE_MODE
        || combo.getText().equals(getInFieldHelpText())) {
      return false;
    }

    return true;
  }

  private void TextMode() {

    if (text == null || text.isDisposed()) {

      int style = SWT.BORDER | SWT.SINGLE;
      if (readOnly) {
        style = style | SWT.READ_ONLY;
      }
      text = new Text(comp, style);
      text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      text.addModifyListener(this);
      text.addDisposeListener(new DisposeListener() {
        public void widgetDisposed(DisposeEvent e) {
          if (e.getSource() instanceof Text && currentValue == null) {
            currentValue = ((Text)e.getSource()).getText();
          }
        }
      });
      comp.layout();
    } else {

      if (toChangeCurrentTextValue()) {

        currentValue = text.getText();
      }
    }

    if (!DISABLE_MODE) {

      // Text mode takes up the pending value and then clears it, so later rebuilds read from the
      // widget; nothing is translated here, even when valueNeedsTranslation was true.
      if (currentValue != null) {
        if (!text.isEnabled()) {
          text.setEnabled(true);
        }
        text.setText((String)currentValue);
        currentValue = null;
        valueNeedsTranslation = false;
      }
    } else {
      currentValue = this.defaultValue;
      if (!text.getText().equals(EMPTY))
        text.setText(EMPTY);
      text.setEnabled(false);
    }
  }

  /**
   * Hook for subclasses; by default an existing text field's contents always replace currentValue.
   */
  protected boolean toChangeCurrentTextValue() {
    return true;
  }

  /**
   * Method getComboValues This method should be overridden to provide a set of String values
   * (Enumeration) to be displayed on the DropDown. The return value is a String Array.
   * 
   * @param treePath - vector to be used to store the internal value for each of the String values of
   *        the Enumeration (treePath = True Values)
   *@return -Array of Strings (Enumeration)
   */
  protected abstract String[] getComboValues(Vector treePath);

  /**
   * Method getDisplayName This method should be overridden to return a translate Display Name from a
   * TreePath translation.
   * 
   * @param treePathName - String representing the TreePath
   * @return - String representing treePathName translation.
   */
  protected abstract String getDisplayName(String treePathName);

  public abstract void notifyChanged(IPropertyEditor source);

  /**
   * The label gets a trailing "*" when the property is required. comp is a zero-margin grid that
   * hosts whichever widget the mode needs. updateUI runs before the superclass's createControls,
   * so the text field or combo already exists by then.
   */
  public void createControls(Composite parent) {
    label = new Label(parent, SWT.NULL);
    if (required) {
      label.setText(displayName + "*");
    } else {
      label.setText(displayName);
    }
    label.setBackground(parent.getBackground());

    comp = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    comp.setLayout(layout);
    comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    updateUI();
    super.createControls(parent);

  }

  /**
   * Points the in-field help at the widget for the current mode; the result is null if that widget
   * has not been built or was dropped on a mode switch.
   */
  public void setControlWithHelpText() {
    switch (mode) {

      case TEXT_MODE:
        controlWithHelpText = text;
        break;
      case COMBO_MODE:
        controlWithHelpText = combo;
        break;
    }
  }

  /** The text the live control shows (combo, text field or cell combo), or null when none exists. */
  public String getText() {
    if (combo != null && !combo.isDisposed()) {
      return combo.getText();
    }
    if (text != null && !text.isDisposed()) {
      return text.getText();
    }
    if (cellCCombo != null && !cellCCombo.isDisposed()) {
      return cellCCombo.getText();
    }
    return null;
  }

  /**
   * Checks the combo first, then the text field, then the cell combo. For either combo, the shown
   * label's item index selects the matching entry of the stored vector. The shown text is returned
   * when it is not an item or when no vector is stored. With no live widget it returns
   * currentValue.
   */
  public Object getValue() {
    if (combo == null || combo.isDisposed()) {
      if (text != null && !text.isDisposed()) {
        return text.getText();
      } else if (cellCCombo != null && !cellCCombo.isDisposed()) {
        String displayedValue = cellCCombo.getText();
        int index = cellCCombo.indexOf(displayedValue);
        if (index >= 0) {
          Vector v = (Vector)cellCCombo.getData();
          if (v != null) {
            return v.get(index);
          }
        }

        return displayedValue;
      }
    } else {
      String displayedValue = combo.getText();
      int index = combo.indexOf(displayedValue);
      if (index >= 0) {
        Vector v = (Vector)combo.getData();
        if (v != null) {
          return v.get(index);
        }
      }
      return displayedValue;
    }
    return currentValue;
  }

  /**
   * Returns the required-field message when the live combo or text field is empty and the property
   * is required, and null otherwise; the cell combo is checked by isValid(Object).
   */
  public String isValid() {

    if (combo == null || combo.isDisposed()) {

      if (text != null && !text.isDisposed()) {

        if (text.getText().equals(EMPTY) && required)
          return IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired;
      }
    } else {
      if (combo.getText().equals(EMPTY) && required)
        return IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired;
    }
    return null;
  }

  public void setCurrentValue(Object value) {

    // Values are stringified and marked as internal values needing translation. A refresh happens
    // only when the composite is alive and some widget exists; otherwise the value waits for
    // createControls or setCellControls.
    valueNeedsTranslation = true;
    if (value != null)
      value = value.toString();

    currentValue = value;

    if (value != null && comp != null && !comp.isDisposed() &&
        (combo != null || cellCCombo != null || text != null)) {
      updateUI();
    }

  }

  public void widgetDefaultSelected(SelectionEvent e) {
  }

  /**
   * Any selection in the combo or cell combo marks this editor changed and notifies its observers.
   */
  public void widgetSelected(SelectionEvent e) {
    setChanged();
    notifyObservers();
  }

  /**
   * @see com.ibm.etools.mft.api.ICellPropertyEditor#canModify()
   */
  public boolean canModify() {
    if (DISABLE_MODE) {
      // disable editing if we are in disabled mode.
      return false;
    }
    return true;
  }

  /**
   * @see com.ibm.etools.mft.api.ICellPropertyEditor#getCellEditorType()
   */
  public int getCellEditorType() {
    return 3;
  }

  /**
   * Like getValue, but it returns the shown text without mapping it through the vector, and an
   * empty string in disabled mode.
   */
  public Object getDisplayValue() {
    if (DISABLE_MODE)
      return EMPTY;
    if (combo == null || combo.isDisposed()) {
      if (text != null && !text.isDisposed()) {
        return text.getText();
      } else if (cellCCombo != null && !cellCCombo.isDisposed()) {
        return cellCCombo.getText();
      }
    } else {
      return combo.getText();
    }
    return currentValue;
  }

  public void resetValue() {
    // Only the pending value is reset; widgets already showing a value keep it until the next
    // refresh.
    currentValue = EMPTY;
  }

  /**
   * @see com.ibm.etools.mft.api.ICellPropertyEditor#isValid(Object)
   */
  public IStatus isValid(Object cellValue) {
    // Reports an ERROR status only for an empty required cell combo, and returns null instead of
    // an OK status in every other case.
    if (cellCCombo != null && !cellCCombo.isDisposed()) {
      if (cellCCombo.getText().equals(EMPTY) && required)
        return new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", 0,
            IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired, null);
    }
    return null;
  }

  public String[] getEnumChoices(){
	  // A throwaway vector is passed because only the labels are needed here.
	  return getComboValues(new Vector());
  }
  
  public void setCellControls(CellEditor arg0) {
    // Other cell editor kinds are ignored. For a ComboBoxCellEditor, its control is cast to CCombo
    // and wired to this editor's listeners.
    if (!(arg0 instanceof ComboBoxCellEditor))
      return;
    cellEditor = (ComboBoxCellEditor)arg0;
    cellCCombo = (CCombo)arg0.getControl();
    cellCCombo.addModifyListener(this);
    cellCCombo.addSelectionListener(this);
    updateCellEditorUI();
  }

  public void updateEnumChoices() {
  }

  /**
   * Mirrors the choice filling in combo mode, but always clears currentValue once it is shown, so
   * the cell combo's text becomes the source for getValue.
   */
  protected void updateCellEditorUI() {
    if (cellCCombo == null || cellCCombo.isDisposed())
      return;

    Vector treePath = new Vector();
    String[] choices = getComboValues(treePath);
    cellCCombo.setData(treePath);
    cellCCombo.setItems(choices);

    String displayName = null;

    if (valueNeedsTranslation && currentValue != null) {
      displayName = getDisplayName((String)currentValue);
      currentValue = null;
      valueNeedsTranslation = false;
    } else if (currentValue != null) {
      displayName = (String)currentValue;
      currentValue = null;
    }

    if (displayName != null && !displayName.equals(EMPTY)) {
      if (cellCCombo.indexOf(displayName) < 0 && !readOnly) {
        Vector v = (Vector)cellCCombo.getData();
        v.add(0, displayName);
        cellCCombo.setData(v);
        cellCCombo.add(displayName, 0);
      }
      cellCCombo.setText(displayName);
    }
  }

  protected void updateHelponEmptyText() {
    //	Don't add help for disabled fields; in disable mode there is no
    //	controlWithHelpText for setting the in-field help text.
	if (!DISABLE_MODE)
		super.updateHelponEmptyText();
  }
  
  /**
   * Enables or disables the editor together with its combo or text control.
   */
  public void setEnabled(boolean enabled){
	super.setEnabled(enabled);
	if (combo != null && !combo.isDisposed()){
	  combo.setEnabled(enabled);
	}
	
	if(text != null && !text.isDisposed()){
	  text.setEnabled(enabled);
	}

  }
  
  /**
   * Only the combo is consulted, so in text mode this always reports false.
   */
  protected boolean isEnabled(){
	if(combo != null && !combo.isDisposed() && combo.isEnabled()){
		return true;
	}
	return false;
  }
  /*
   * @see IPropertyLevelHelpEnabledEditor#getControlForPropertyLevelHelp()
   */
  public Control getControlForPropertyLevelHelp() {
  		Control retVal = null;
  		
        switch (mode) {

          case TEXT_MODE:
            retVal = text;
            break;
          case COMBO_MODE:
            retVal = combo;
            break;
       }
  	return retVal;
  }
}
