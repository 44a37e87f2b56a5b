package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Enum Label Value Field Editor
 */
public class EnumLabelValueFieldEditor extends BaseWidgetEditor
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * Parallel to the combo items: entry i here backs item i in the combo, so every add, insert and
   * clear must touch both in the same order.
   */
  private java.util.List fLabelValuePairs = new ArrayList();
  /**
   * Set only while removeAll runs, so the modify events that clearing the combo raises do not
   * apply a property change.
   */
  protected boolean fIsRemoving = false;

  /**
   * EnumLabelValueFieldEditor constructor.
   */
  public EnumLabelValueFieldEditor(EditorWidgetFactory widgetFactory, Composite parent)
  {
    super();

    fEditor = widgetFactory.createCombo(parent, SWT.NONE);
    ((Combo) fEditor).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // The editor listens to its own combo; modifyText turns each text change into an apply of the
    // property.
    getCombo().addModifyListener(this);
  }

  /**
   * Method addSelectionListener.
   * 
   * @param listener
   */
  public void addSelectionListener(SelectionListener listener)
  {
    getCombo().addSelectionListener(listener);
  }
  
  /**
   * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
   */
  public void modifyText(ModifyEvent e)
  {
    // Only changes from this editor's own combo are applied, and none while removeAll is clearing
    // it.
    if (e.getSource() == fEditor)
    {
      if (!fIsRemoving)
      {
        fireApplyPropertyChanges();
      }
    }
  }

  /**
   * addEntry.
   */
  public void addEntry(LabelValuePair labelValue)
  {
    fLabelValuePairs.add(labelValue);
    getCombo().add(labelValue.getLabel());
  }

  /**
   * addEntry., add the entry before the given index
   */
  public void addEntry(LabelValuePair labelValue, int index)
  {
    // Inserts at the same index in both the list and the combo so the pairing by index holds; an
    // index past the current size fails.
    fLabelValuePairs.add(index, labelValue);
    getCombo().add(labelValue.getLabel(), index);
  }

  /**
   * isSet.
   */
  public boolean isSet()
  {
    // The combo reports -1 when nothing is selected.
    return getSelectionIndex() > -1;
  }

  /**
   * getCombo.
   */
  public Combo getCombo()
  {
    return (Combo) fEditor;
  }

  /**
   * getValue.
   */
  public Object getValue()
  {
    return getSelectedValue();
  }

  /**
   * getSelected value as string.
   */
  public String getSelectedValueAsString()
  {
    LabelValuePair labelValuePair = getSelectedLabelValuePair();
    // Non-String values, and the None entry whose value is null, give null here rather than a
    // string form.
    if (labelValuePair != null && labelValuePair.getValue() instanceof String)
    {
      return labelValuePair.getValue().toString();
    }
    return null;
  }

  /**
   * getSelectedLabelValuePair.
   */
  public LabelValuePair getSelectedLabelValuePair()
  {
    int index = getSelectionIndex();
    if (index >= 0)
    {
      // Relies on the list and combo being aligned; a combo item with no backing pair would break
      // this lookup.
      return (LabelValuePair) fLabelValuePairs.get(index);
    }
    return null;
  }


  /**
   * Method getSelectedValue.
   * @return Object
   */
  public Object getSelectedValue()
  {
    if (getSelectedLabelValuePair() != null)
    {
      return getSelectedLabelValuePair().getValue();
    }
    return null;
  }

  /**
   * setText.
   */
  public void setText(String text)
  {
    ((Combo) fEditor).setText(text);
  }

  /**
   * getSelectionIndex.
   */
  public int getSelectionIndex()
  {
    return ((Combo) fEditor).getSelectionIndex();
  }

  /**
   * removeAll.
   */
  public void removeAll()
  {
    // Raised before the combo is cleared so the resulting modify events are ignored, and lowered
    // only after the list is cleared too.
    fIsRemoving = true; // prevents the modifyText from being trapped now
    ((Combo) fEditor).removeAll();
    fLabelValuePairs.clear();
    fIsRemoving = false;
  }
  
  /**
   * Method selectDefault.
   */
  public void selectDefault()
  {
    selectIndex(0);
  }

  /**
   * selectValue.
   * 
   * @param newValue value to be selected.
   * @return true if the value was successfully selected.
   */
  public boolean selectValue(Object newValue)
  {
    // If caller passed null for a value, and there is a null value in the list, then find it.
    if (newValue != null)
    {
      // First match wins when several pairs share an equal value.
      for (int i = 0; i < fLabelValuePairs.size(); i++)
      {
        LabelValuePair labelValuePair = (LabelValuePair) fLabelValuePairs.get(i);
        Object value = labelValuePair.getValue();

        if (newValue.equals(value))
        {
          // selectIndex does nothing if the combo has fewer items than the list, yet true is still
          // returned.
          selectIndex(i);
          return true;          
        }
      }
    }
    else if (hasNoneLabelValue())
    {
      // If the None case is present, then default to that. We know it is at the 0th entry.
      selectIndex(0);
      // The None entry, when present, is always at index 0, so a null value selects it.
      return true;
    }
    
    // Also reached for null when there is no None entry; a null value elsewhere in the list is
    // never matched.
    return false;
  }

  /**
   * selectLabel.
   */
  public boolean selectLabel(String label)
  {
    if (label != null)
    {
      for (int i = 0; i < fLabelValuePairs.size(); i++)
      {
        LabelValuePair labelValuePair = (LabelValuePair) fLabelValuePairs.get(i);
        String thisLabel = labelValuePair.getLabel();

        if (label.equals(thisLabel))
        {
          selectIndex(i);
          return true;          
        }
      }
    }
    return false;
  }

  /**
   * selectIndex. handy if you have no value AND no label. Only select if the index is less than
   * the items count.
   */
  public void selectIndex(int index)
  {
    // Indexes at or past the item count are ignored; negative indexes are passed to the combo as
    // they are.
    if (index < ((Combo) fEditor).getItemCount())
    {
      ((Combo) fEditor).select(index);
    }
  }

  /**
   * filterValue. Filter out the enums by value specified
   * 
   * @param value enum value that is to be excluded from the list.
   */
  public void filterValue(Object value)
  {
    List valuesToExclude = new ArrayList();
    valuesToExclude.add(value);
    filterValues(valuesToExclude);
  }

  /**
   * filterValues. Filter out the enums by value specified
   * 
   * @param values The list of values to be excluded.
   */
  public void filterValues(List values)
  {
    // Initial validation
    if (values == null)
    {
      return;
    }

    // Read before the list changes, so the same value can be reselected after the combo is
    // rebuilt.
    Object currentValue = getSelectedValue();
    List foundValues = new ArrayList();

    // Locate all the requested label/value pairs in the set AND
    // remove them from the list.
    for (Iterator itValues = values.iterator(); itValues.hasNext();)
    {
      Object valueToBeExcluded = itValues.next();

      for (Iterator itPairs = fLabelValuePairs.iterator(); itPairs.hasNext();)
      {
        LabelValuePair thisPair = (LabelValuePair) itPairs.next();

        // Matches by identity, not equals, so only the very same value objects are filtered out.
        if (thisPair.getValue() == valueToBeExcluded)
        {
          foundValues.add(thisPair);
        }
      }
    }

    for (Iterator itRemove = foundValues.iterator(); itRemove.hasNext();)
    {
      LabelValuePair pairToRemove = (LabelValuePair) itRemove.next();

      // Removal is done after the scan so the list is not changed while it is being iterated.
      fLabelValuePairs.remove(pairToRemove);
    }

    // Update the display.
    refresh(currentValue);
  }

  /**
   * Populate the combo with the given strings, translated.
   * 
   * @see LabelValuePairHelper#getTranslatedLabelValuePairList(String[])
   */
  public void populateAndTranslateCombo(String[] stringList)
  {
    List labelValuePairs = LabelValuePairHelper.getTranslatedLabelValuePairList(stringList);
    populateCombo(labelValuePairs, false);
  }

  /**
   * Populate the combo with the given EMF enums, translated.
   * 
   * @see #populateAndTranslateCombo(String[])
   */
  public void populateAndTranslateEMFEnumsCombo(String[] emfEnumList)
  {
    List labelValuePairs = LabelValuePairHelper.getTranslatedEMFEnums(emfEnumList);
    populateCombo(labelValuePairs, false);
  }

  /**
   * Populate the combo with the given EMF enums, translated.
   * 
   * @see #populateAndTranslateCombo(String[])
   */
  public void populateAndTranslateEMFEnumsCombo(java.util.List emfEnumList)
  {
    List labelValuePairs = LabelValuePairHelper.getTranslatedEMFEnums(emfEnumList);
    populateCombo(labelValuePairs, false);
  }


  /**
   * Populate the combo with the list of Strings. These strings will be used for both the label and
   * the value.
   * 
   * @see LabelValuePairHelper#getStringLabelValuePairList(List)
   */
  public void populateStringListCombo(List stringList)
  {
    // Obtain the set of pairs from the input strings.
    List labelValuePairs = LabelValuePairHelper.getStringLabelValuePairList(stringList);

    // Populate the combo.
    populateCombo(labelValuePairs, false);
  }

  /**
   * populateCombo.
   */
  public void populateCombo(List list)
  {
    populateCombo(list, false);
  }

  /**
   * populateCombo, with the given label for the None entry.
   */
  public void populateCombo(List list, boolean provideNoneValue, String noneLabel)
  {
    populateCombo(list, false);
    if (provideNoneValue)
    {
      addNoneLabelValue(noneLabel);
      selectDefault();
    }
  }

  /**
   * populateCombo.
   */
  public void populateCombo(List list, boolean provideNoneValue)
  {
    // First, clean out any combo values.
    removeAll();

    // Items that are not LabelValuePair are skipped, so the combo can hold fewer entries than the
    // given list.
    for (int i = 0; i < list.size(); i++)
    {
      Object nextObj = list.get(i);
      if (nextObj instanceof LabelValuePair)
      {
        addEntry((LabelValuePair) nextObj);
      }
    }

    // If requested, add a None entry.
    if (provideNoneValue)
    {
      // The None entry goes in after the others so it lands at index 0 and is selected as the
      // default.
      addNoneLabelValue();
      selectDefault();
    }
  }

  /**
   * Refresh the widget's display values (add any widgets to the displayed list of combo values)
   * using the internal list of enum labelvalue pairs.
   * <p>
   * This gets called to refresh the list of label value pairs that are currently in the editor. This
   * is needed when, post setup, a new enum label value pair must be added to the list. It is quite
   * possible that this label value is currently selected - as well, some other label value may have
   * been removed from the list, invalidating it as a remaining selected.
   * 
   * @param newValue The new value to compare against (to help reset the selection) - null for no
   *        selection.
   */
  public void refresh(Object newValue)
  {
    Iterator comboIt;

    // Regenerate the internal collection of enumvalues, in the same order as the collection.
    comboIt = fLabelValuePairs.iterator();

    // Clear the widgets.
    ((Combo) fEditor).removeAll();

    // Step through the new collection and update the widget.
    while (comboIt.hasNext())
    {
      Object next = comboIt.next();
      if (next instanceof LabelValuePair)
      {
        // Only the combo is rebuilt; the pair list keeps its order, so indexes stay aligned.
        getCombo().add(((LabelValuePair) next).getLabel());
      }
    }

    // With null, or a value no longer in the list, the combo is left with no selection after the
    // rebuild.
    if (newValue != null)
    {
      selectValue(newValue);
    }
  }

  /**
   * Method size. Returns the size of the combo entries...
   */
  public int size()
  {
    return fLabelValuePairs.size();
  }

  /**
   * Method setVisible.
   * 
   * @param visible
   */
  public void setVisible(boolean visible)
  {
    ((Combo) fEditor).setVisible(visible);
  }


  /**
   * Add a newly minted label value pair, that represents the None label value (the user value, not a
   * single enum value). That is, this function is not used to extend the enum value definitions to
   * use something like None. Rather, this new pair is the user interface (functional) equivalent to
   * an unselected value. That is, if this None entry is selected, then the value of the enum is
   * effectively set to null. The custom, hidden label value of "" will be used.
   * <p>
   * <b>Note:</b> This method always adds the new entry as the first entry in the list. This should
   * <b>only</b> be used for lists that have a fixed number of elements that is not expected to grow.
   * It should <b>never</b> be used for dynamic data, as further list elements that are added later
   * will likely cause minimal damage, but may result in subtly errors that can never be reproduced.
   * 
   * @return The label value pair that was added.
   */
  public LabelValuePair addNoneLabelValue()
  {
    return addNoneLabelValue(""); //$NON-NLS-1$
  }


  /**
   * Add a newly minted label value pair, that represents the None label value (the user value, not a
   * single enum value). That is, this function is not used to extend the enum value definitions to
   * use something like None. Rather, this new pair is the user interface (functional) equivalent to
   * an unselected value. That is, if this None entry is selected, then the value of the enum is
   * effectively set to null.
   * <p>
   * <b>Note:</b> This method always adds the new entry as the first entry in the list. This should
   * <b>only</b> be used for lists that have a fixed number of elements that is not expected to grow.
   * It should <b>never</b> be used for dynamic data, as further list elements that are added later
   * will likely cause minimal damage, but may result in subtly errors that can never be reproduced.
   * 
   * @param label The label of the new Label Value pair. This should be a resource bundle string
   * 
   * @return The label value pair that was added.
   */
  public LabelValuePair addNoneLabelValue(String label)
  {
    LabelValuePair lvp;
    Object nullValue;

    // Create the new label value pair.
    nullValue = null;
    // A null value is what hasNoneLabelValue and isNoneLabelValueSelected look for at index 0.
    lvp = new LabelValuePair(label, nullValue);

    // Append the pair to the first position of the combo.
    addEntry(lvp, 0);

    return lvp;
  }

  /**
   * isNoneLabelValueSelected.
   * 
   * @return true if the selected value is actually the None value.
   */
  public boolean isNoneLabelValueSelected()
  {
    int selIndex;
    LabelValuePair lvp;

    selIndex = getSelectionIndex();
    lvp = getSelectedLabelValuePair();

    // There must be a legit index, and a wired up selected value.
    if (lvp != null && selIndex > -1)
    {
      Object value;

      value = lvp.getValue();
      // If we are at index 0, and the value is null, then we have to be None.
      if (selIndex == 0 && value == null)
      {
        return true;
      }
    }

    return false;
  }

  /**
   * hasNoneLabelValue.
   * 
   * @return true if the None label value is present.
   */
  public boolean hasNoneLabelValue()
  {
    if (!fLabelValuePairs.isEmpty())
    {
      // Only index 0 is checked; a null-valued pair elsewhere does not count as None.
      return (((LabelValuePair) fLabelValuePairs.get(0)).getValue() == null);
    }
    return false;
    
  }

  /**
   * Get the Layout data for the widget.
   * 
   * @return the GridData instance.
   */
  public GridData getLayoutData()
  {
    return (GridData) ((Combo) fEditor).getLayoutData();
  }
}
