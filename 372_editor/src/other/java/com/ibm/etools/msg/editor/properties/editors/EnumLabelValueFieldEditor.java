/*
 * Shows label/value pairs in an SWT combo and keeps a parallel list whose positions match the
 * combo items, so a selection index maps straight back to its pair. The populate methods turn
 * input into pairs, clear both lists and then add the entries one by one. An optional leading
 * entry with a null value stands for "none". Typing or selecting fires property-change
 * notification through modifyText, except while removeAll runs. Filtering drops pairs from the
 * backing list and rebuilds the combo labels, then tries to reselect the previous value.
 */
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

public class EnumLabelValueFieldEditor extends BaseWidgetEditor {

	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	/**
	 * Backing list of LabelValuePair objects. Entry i must describe combo item i, and addEntry,
	 * removeAll and refresh keep the two in step.
	 */
	private List fLabelValuePairs = new ArrayList();

	// Suppresses change notifications while the combo is being cleared.
	protected boolean fIsRemoving = false;

	public EnumLabelValueFieldEditor(EditorWidgetFactory widgetFactory, Composite parent) {
		super();

		fEditor = widgetFactory.createCombo(parent, SWT.NONE);
		((Combo) fEditor).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		getCombo().addModifyListener(this);
		fEditor.addFocusListener(this);
	}

	public void addSelectionListener(SelectionListener listener) {
		this.getCombo().addSelectionListener(listener);
	}

	/**
	 * Only events from this editor's own combo are forwarded. The removal flag swallows the modify
	 * events that clearing the items produces.
	 */
	public void modifyText(ModifyEvent e) {
		if (e.getSource() == fEditor) {
			if (!fIsRemoving) {
				fireApplyPropertyChanges();
			}
		}
	}

	public void addEntry(LabelValuePair lpair) {
		fLabelValuePairs.add(lpair);
		getCombo().add(lpair.getLabel());
	}

	/**
	 * Inserting at the same index in both lists keeps their positions aligned. addNoneLabelValue
	 * relies on this when it inserts at index 0.
	 */
	public void addEntry(LabelValuePair lpair, int index) {
		fLabelValuePairs.add(index, lpair);
		getCombo().add(lpair.getLabel(), index);
	}

	public boolean isSet() {
		if (getSelectionIndex() > -1)
			return true;
		return false;
	}

	public Combo getCombo() {
		return (Combo) fEditor;
	}

	public Object getValue() {
		return getSelectedValue();

	}

	/**
	 * Returns null both when nothing is selected and when the selected value is not a String.
	 */
	public String getSelectedValueAsString() {
		LabelValuePair item = getSelectedLabelValuePair();
		if ((item != null) && (item.getValue() instanceof String))
			return ((String) item.getValue()).toString();
		return null;
	}

	/**
	 * When no item is chosen the index is -1, and this returns null.
	 */
	public LabelValuePair getSelectedLabelValuePair() {
		int index = getSelectionIndex();
		if (index >= 0)
			return (LabelValuePair) fLabelValuePairs.get(index);
		return null;
	}

	public Object getSelectedValue() {
		LabelValuePair item = getSelectedLabelValuePair();
		if (item != null)
			return getSelectedLabelValuePair().getValue();
		return null;
	}

	public void setText(String value) {
		((Combo) fEditor).setText(value);
	}

	public int getSelectionIndex() {
		return ((Combo) fEditor).getSelectionIndex();
	}

	public void removeAll() {
		fIsRemoving = true;
		((Combo) fEditor).removeAll();
		// The widget and the backing list are cleared together, so their positions stay aligned
		// for the next population.
		fLabelValuePairs.clear();
		fIsRemoving = false;
	}

	public void selectDefault() {
		this.selectIndex(0);
	}

	/**
	 * Each pair's value is compared with equals, and the first match is selected. A null value
	 * selects index 0 only when a none entry exists there; otherwise the result is false. Example:
	 * with pairs ("", null) and ("A", "a"), a null value selects index 0 and a value of "a"
	 * selects index 1.
	 */
	public boolean selectValue(Object value) {
		if (value != null) {
			for (int i = 0; i < fLabelValuePairs.size(); i++) {
				LabelValuePair lpair = (LabelValuePair) fLabelValuePairs.get(i);
				if (value.equals(lpair.getValue())) {
					selectIndex(i);
					return true;
				}
			}
			return false;
		} else if (this.hasNoneLabelValue()) {
			this.selectIndex(0);
			return true;
		}
		return false;
	}

	public boolean selectLabel(String label) {
		if (label != null) {
			for (int i = 0; i < fLabelValuePairs.size(); i++) {
				LabelValuePair lpair = (LabelValuePair) fLabelValuePairs.get(i);
				if (label.equals(lpair.getLabel())) {
					selectIndex(i);
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Indexes at or past the item count are ignored, so selectDefault on an empty combo does
	 * nothing.
	 */
	public void selectIndex(int index) {
		if (index < ((Combo) fEditor).getItemCount())
			((Combo) fEditor).select(index);
	}

	public void filterValue(Object value) {
		List list = new ArrayList();
		list.add(value);
		this.filterValues(list);
	}

	/**
	 * Values are matched against each pair's value by identity, not equals. The selected value is
	 * captured before removal so that refresh can reselect it. If that value was itself filtered
	 * out, no match is found and the combo is left without a selection.
	 */
	public void filterValues(List values) {
		if (values == null)
			return;

		Object selection = getSelectedValue();
		List removeList = new ArrayList();
		for (Iterator valueIter = values.iterator(); valueIter.hasNext();) {
			Object obj = valueIter.next();
			for (Iterator iter = fLabelValuePairs.iterator(); iter.hasNext();) {
				LabelValuePair lpair = (LabelValuePair) iter.next();
				if (lpair.getValue() == obj) {
					removeList.add(lpair);
				}
			}
		}
		for (Iterator iter = removeList.iterator(); iter.hasNext();) {
			fLabelValuePairs.remove(iter.next());
		}
		this.refresh(selection);
	}

	public void populateAndTranslateCombo(String[] stringArray) {
		List list = LabelValuePairHelper.getTranslatedLabelValuePairList(stringArray);
		populateCombo(list, false);
	}

	public void populateAndTranslateEMFEnumsCombo(String[] stringArray) {
		List list = LabelValuePairHelper.getTranslatedEMFEnums(stringArray);
		populateCombo(list, false);
	}

	public void populateAndTranslateEMFEnumsCombo(List stringList) {
		List list = LabelValuePairHelper.getTranslatedEMFEnums(stringList);
		populateCombo(list, false);
	}

	public void populateStringListCombo(List list) {
		List result = LabelValuePairHelper.getStringLabelValuePairList(list);
		populateCombo(result, false);
	}

	public void populateCombo(List list) {
		populateCombo(list, false);
	}

	/**
	 * Any previous entries are dropped first, and list elements that are not LabelValuePair are
	 * skipped. With addDefaultNoneEntry set, the none entry is inserted at index 0 after the
	 * others are added, and it is then selected.
	 */
	public void populateCombo(List list, boolean addDefaultNoneEntry) {
		this.removeAll();
		for (int idx = 0; idx < list.size(); idx++) {
			Object object = list.get(idx);
			if (object instanceof LabelValuePair) {
				this.addEntry((LabelValuePair) object);
			}
		}
		if (addDefaultNoneEntry) {
			this.addNoneLabelValue();
			this.selectDefault();
		}
	}

	/**
	 * Rebuilds the combo labels from the backing list without changing that list. A null selection
	 * leaves nothing selected, because removeAll has already cleared the previous choice.
	 */
	public void refresh(Object selection) {
		Iterator iter = fLabelValuePairs.iterator();
		((Combo) fEditor).removeAll();
		while (iter.hasNext()) {
			Object object = iter.next();
			if (object instanceof LabelValuePair) {
				this.getCombo().add(((LabelValuePair) object).getLabel());
			}
		}
		if (selection != null) {
			this.selectValue(selection);
		}
	}

	public int size() {
		return fLabelValuePairs.size();
	}

	public void setVisible(boolean visible) {
		((Combo) fEditor).setVisible(visible);
	}

	public GridData getLayoutData() {
		return (GridData) ((Combo) fEditor).getLayoutData();
	}

	public LabelValuePair addNoneLabelValue() {
		return addNoneLabelValue("");
	}

	/**
	 * The none entry carries a null value, which is what hasNoneLabelValue and
	 * isNoneLabelValueSelected test for at index 0.
	 */
	public LabelValuePair addNoneLabelValue(String label) {
		LabelValuePair lvpair = new LabelValuePair(label, null);
		addEntry(lvpair, 0);
		return lvpair;
	}

	/**
	 * True only when index 0 is selected and its value is null. A null-valued pair at any other
	 * index does not count.
	 */
	public boolean isNoneLabelValueSelected() {
		int index = getSelectionIndex();
		LabelValuePair item = getSelectedLabelValuePair();
		if (item != null && index > -1) {
			Object value = item.getValue();
			if (index == 0 && value == null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only position 0 is checked, so an empty list or a first pair with a non-null value gives
	 * false.
	 */
	public boolean hasNoneLabelValue() {
		if (!fLabelValuePairs.isEmpty()) {
			LabelValuePair lvp = (LabelValuePair) fLabelValuePairs.get(0);
			if (lvp.getValue() == null) {
				return true;
			}
			return false;
		}
		return false;
	}
}
