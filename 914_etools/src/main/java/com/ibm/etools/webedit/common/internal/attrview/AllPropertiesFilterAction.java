/*
 * Implements a checkbox action that turns the all-properties filter on or off, keeping its checked
 * state in step with a boolean in the plugin preference store. When run, it writes the new checked
 * state to the preference first and then tells each registered listener. The constructor and
 * refreshCheckedStatus read the same preference key back into the checked state, so an instance
 * can be brought back in line after the stored value changed elsewhere.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;

public class AllPropertiesFilterAction extends Action {

	private static String ALL_PROPERTIES_FILTER_ACTION = ResourceHandler._UI_AllPropertiesFilterActionLabel;
	private static String ALL_PROPERTIES_FILTER_ACTION_ID = "filterAction"; //$NON-NLS-1$
	private static String ALL_PROPERTIES_FILTER_ACTION_TOOLTIP_TEXT = ResourceHandler._UI_AllPropertiesFilterActionTooltip;
	private static String ALL_PROPERTIES_FILTER_ACTION_IMAGE_FILE = "allPropertiesFilter.gif";

	/**
	 * The add method keeps this list free of duplicates, and listeners are notified in the order
	 * they were added.
	 */
	private List<IAllPropertiesFilterChangeListener> filterChangeListeners = new ArrayList<IAllPropertiesFilterChangeListener>();

	public AllPropertiesFilterAction(AttributesView view) {
		super(ALL_PROPERTIES_FILTER_ACTION, AS_CHECK_BOX);
		setId(ALL_PROPERTIES_FILTER_ACTION_ID);

		ImageDescriptor imageDescriptor = ImageDescriptorUtil
				.createFullEView16ImageDescriptor(ALL_PROPERTIES_FILTER_ACTION_IMAGE_FILE);

		setImageDescriptor(imageDescriptor);
		setToolTipText(ALL_PROPERTIES_FILTER_ACTION_TOOLTIP_TEXT);
		
		// The initial checked state comes from the stored preference, and is false when the store
		// is unavailable.
		refreshCheckedStatus();
	}

	public void run() {

		// The preference is saved before listeners are notified because listeners may read it back
		// from the store instead of using the passed flag; the page's content provider does
		// exactly that.
		saveFilterPreference(isChecked());
		notifyListenersAboutFilterChange(isChecked());
	}

	private static void saveFilterPreference(boolean isEnabled) {
		IPreferenceStore prefStore = WebToolsWebEditCommonPlugin.getDefault().getPreferenceStore();
		if (prefStore != null) {
			prefStore.setValue("allPropertiesFilterEnabledPreference", isEnabled);
		} else {
			Logger.log("Unable to save filter enablement preference.");
		}
	}

	private static boolean retrieveFilterPreference() {
		boolean filterEnabled = false;
		IPreferenceStore prefStore = WebToolsWebEditCommonPlugin.getDefault().getPreferenceStore();
		if (prefStore != null) {
			// getBoolean yields false for a key that was never set and has no registered default,
			// so the filter starts out disabled.
			filterEnabled = prefStore.getBoolean("allPropertiesFilterEnabledPreference");
		}
		return filterEnabled;
	}
	private void notifyListenersAboutFilterChange(boolean isEnabled) {
	  
		Iterator<IAllPropertiesFilterChangeListener> listenerIter = filterChangeListeners.iterator();
		while (listenerIter.hasNext()) {
			// Each listener call sits inside its own try, so a listener that throws is logged and
			// the remaining listeners are still notified.
			try {
				IAllPropertiesFilterChangeListener nextListener = listenerIter.next();
				nextListener.filterChanged(isEnabled);
			} catch (Exception exc) {
				Logger.log(exc);
			}		
		}
	}
	
	public void addAllPropertiesFilterChangeListener(IAllPropertiesFilterChangeListener allPropertiesFilterChangeListener) {
		if (!filterChangeListeners.contains(allPropertiesFilterChangeListener)) {
			filterChangeListeners.add(allPropertiesFilterChangeListener);
		}
	}
	
	public void removeAllPropertiesFilterChangeListener(IAllPropertiesFilterChangeListener allPropertiesFilterChangeListener) {
		if (filterChangeListeners.contains(allPropertiesFilterChangeListener)) {
			filterChangeListeners.remove(allPropertiesFilterChangeListener);
		}
	}

	public void refreshCheckedStatus() {
		setChecked(retrieveFilterPreference());		
	}
}
