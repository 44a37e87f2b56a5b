/*
 * Extends DataModelSynchHelper to bind a CheckboxTableViewer of locales to the LOCAL property.
 * When the user checks an item, its element is written to LOCAL, and unchecking is undone at once.
 * In the other direction, setWidgetValue checks only the table item whose data equals the stored
 * string and passes any other property to the base helper.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.ui;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

public class LegacyLocaleInfoSynchHelper extends DataModelSynchHelper {

	private class LocaleInfoViewerListener implements ICheckStateListener {

		/**
		 * Re-checking on uncheck keeps a checked item checked from the user's side; the cast holds
		 * because this listener is only added in synchCheckBoxTableViewer.
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {
			StructuredViewer viewer = (StructuredViewer) event.getSource();
			String propertyName = (String) widgetToPropertyHash.get(viewer
					.getControl());
			if (event.getChecked()) {

				localeCheckChanged(propertyName, event.getElement(),
						event.getChecked());
			} else
				((CheckboxTableViewer) event.getSource()).setChecked(event
						.getElement(), true);
		}
	}

	/**
	 * Created on first use and shared by every synched viewer; it tells viewers apart by looking
	 * up each viewer's control in widgetToPropertyHash.
	 */
	private LocaleInfoViewerListener checkBoxViewerStateListener;

	public LegacyLocaleInfoSynchHelper(IDataModel model) {
		super(model);
	}

	public void synchCheckBoxTableViewer(CheckboxTableViewer tableViewer,
			String propertyName, Control[] dependentControls) {
		super.synchComposite(tableViewer.getControl(), propertyName,
				dependentControls);
		if (checkBoxViewerStateListener == null)
			checkBoxViewerStateListener = new LocaleInfoViewerListener();
		tableViewer.addCheckStateListener(checkBoxViewerStateListener);
	}

	protected void localeCheckChanged(String propertyName, Object item,
			boolean checked) {
		// currentProperty marks the property as being set from the widget for the length of the
		// call, and the finally block clears it even if setProperty throws; LOCAL is written
		// whatever propertyName is.
		currentProperty = propertyName;
		try {
			dataModel
					.setProperty(
							"IPortletAPIExtensionDataModelProperties.LOCAL",
							item);
		} finally {
			currentProperty = null;
		}
	}
	protected void setWidgetValue(String propertyName, int change,
			Table table) {
		// For example, if LOCAL holds "en", only the item whose data equals "en" is checked; if it
		// holds null, every item is passed with false.
		if( propertyName.equals("IPortletAPIExtensionDataModelProperties.LOCAL")){
		String defaultLocale = dataModel
			.getStringProperty(propertyName);
		if (defaultLocale == null) {
			setTableItemsChecked(table.getItems(), false);	
			return;
		}				
		TableItem[] tableItems = table.getItems();
		for (int i = 0; i < tableItems.length; i++) {
			TableItem item = tableItems[i];
			if (defaultLocale.equals(item.getData()))
				item.setChecked(true);
			else
				item.setChecked(false);
		}			
		}else{
			super.setWidgetValue( propertyName,  change,  table);			
		}
	}
	}
