package com.ibm.etools.portlet.wizard.internal.ui;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

/**
 * Keeps a checkbox table of locales in step with a comma-separated locale string property, with
 * row 0 as a fixed "unspecified" entry.
 */
public class LocaleInfoSynchHelper extends DataModelSynchHelper {

	private LocaleInfoViewerListener checkBoxViewerStateListener;

	public LocaleInfoSynchHelper(IDataModel model) {
		super(model);
	}

	public void synchCheckBoxTableViewer(CheckboxTableViewer tableViewer, String propertyName, Control dependentControls[]) {
		synchComposite(tableViewer.getControl(), propertyName, dependentControls);
		if (checkBoxViewerStateListener == null)
			checkBoxViewerStateListener = new LocaleInfoViewerListener();

		tableViewer.addCheckStateListener(checkBoxViewerStateListener);
		// check the first item (unspecified) and grey it out so users cannot change it
		tableViewer.getTable().getItem(0).setChecked(true);
		tableViewer.getTable().getItem(0).setGrayed(true);
	}

	/*
	 * @param propertyName -
	 * @param item - String object represent the selection in the list
	 * @param checked
	 */
	public void localeCheckChanged(String propertyName, Object item, boolean checked) {
		currentProperty = propertyName;
		try {
			String locales = dataModel.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");
			// An empty property yields one empty entry, which never equals a real locale, so
			// removal then leaves the string empty.
			String[] supported = locales.split(",");

			// Unchecking rebuilds the list without every copy of the item, e.g. "en,fr,en" minus
			// "en" gives "fr,"; the trailing comma is then cut to "fr".
			if (!checked) {
				// remove the current selected item from the list
				StringBuffer newSupported = new StringBuffer();
				for (int i = 0; i < supported.length; i++) {
					if (!supported[i].equals((String) item)) {
						newSupported.append(supported[i]);
						newSupported.append(",");
					}
				}
				// remove the list's last comma
				String ret = newSupported.toString();
				if (ret.endsWith(","))
					ret = ret.substring(0, ret.length() - 1);

				dataModel.setStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL", ret);
			} else {
				// add a String Object represent the selection in the list to the locale List
				boolean existing = false;
				for (int i = 0; i < supported.length; i++) {
					if (supported[i].equals((String) item)) {
						existing = true;
					}
				}
				// Checking appends only when absent, e.g. "en" plus "de" gives "en,de", and an
				// empty string becomes just "de".
				if (!existing) {
					if (locales.length() == 0)
						locales = (String) item;
					else
						locales = locales + "," + (String) item;

					dataModel.setStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL", locales);
				}
			}
		} finally {
			currentProperty = null;
		}
	}

	protected void setWidgetValue(String propertyName, int valueType, Table widget) {
		// if propertyName is the LOCALE, set the CheckboxTable with the locale in the Model
		if (propertyName.equals("IPortletAPIExtensionDataModelProperties.LOCAL")) {
			String elements = dataModel.getStringProperty(propertyName);
			// With no locales stored, everything is cleared and only the first row is ticked.
			if (elements == null) {
				// if not selected locale,  check the "unspecified"
				setTableItemsChecked(widget.getItems(), false);
				widget.getItem(0).setChecked(true);
				return;
			}
			List elementList = Arrays.asList(elements.split(","));
			TableItem[] tableItems = widget.getItems();
			for (int i = 0; i < tableItems.length; i++) {
				TableItem item = tableItems[i];
				// we don't want to un-check the unspecified
				if (item.getData().equals("unspecified")) {
					continue;
				} else if (elementList.contains(item.getData())) {
					item.setChecked(true);
				} else
					item.setChecked(false);
			}
			return;
		} else
			super.setWidgetValue(propertyName, valueType, widget);
	}

	private class LocaleInfoViewerListener implements ICheckStateListener {
		public void checkStateChanged(CheckStateChangedEvent event) {
			// Unticking "unspecified" is undone at once and never reaches the model.
			if (event.getElement().equals("unspecified")) {
				((CheckboxTableViewer) event.getSource()).setChecked(event.getElement(), true);
			} else {
				StructuredViewer viewer = (StructuredViewer) event.getSource();
				// The property name is looked up from the control, so the viewer must have been
				// registered through synchCheckBoxTableViewer first.
				String propertyName = (String) widgetToPropertyHash.get(viewer.getControl());
				localeCheckChanged(propertyName, event.getElement(), event.getChecked());

			}
		}
	}

}
