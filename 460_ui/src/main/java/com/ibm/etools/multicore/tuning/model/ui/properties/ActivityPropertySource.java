/*
 * Exposes one Activity to the Eclipse properties framework as a read-only set of display strings.
 * getPropertyDescriptors lists nine fixed properties under the activity category. It then asks the
 * activity's wizard extension for a property adapter and appends a descriptor for each collection
 * option that adapter can name. getPropertyValue maps each descriptor id back to a string: it
 * checks the fixed ids first and hands any other id to a freshly created adapter from the same
 * extension. The setter and reset do nothing, and isPropertySet returns false.
 */
package com.ibm.etools.multicore.tuning.model.ui.properties;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.model.ui.extensions.ModelUIExtensions;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizardExtension;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ICollectionOptionPropertyAdapter;

import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Activity property source
 * 
 */
public class ActivityPropertySource implements IPropertySource {
    /**
     * Every fixed id carries this prefix. Because getPropertyValue tests these constants before
     * the option lookup, a collection option whose key equals one of them would show the fixed
     * value instead.
     */
    private static final String PREFIX = "ActivityPropertySource."; //$NON-NLS-1$
    public final static String PROPERTY_NAME = PREFIX + "name"; //$NON-NLS-1$
    public final static String PROPERTY_DATE_CREATED = PREFIX + "date"; //$NON-NLS-1$
    public final static String PROPERTY_DATA_CONTEXT_ID = PREFIX + "dataContextId"; //$NON-NLS-1$
    public final static String PROPERTY_STATE = PREFIX + "state"; //$NON-NLS-1$
    public final static String PROPERTY_IS_ARCHIVED = PREFIX + "archived"; //$NON-NLS-1$
    public final static String PROPERTY_SESSION = PREFIX + "session"; //$NON-NLS-1$
    public final static String PROPERTY_PROJECT = PREFIX + "project"; //$NON-NLS-1$
    public final static String PROPERTY_DATE_RUN = PREFIX + "dateRun"; //$NON-NLS-1$
    public final static String PROPERTY_TYPE = PREFIX + "activityType"; //$NON-NLS-1$

	private final Activity activity;
	private final TuningModelLabelProvider labelProvider;
	/**
	 * SHORT date and SHORT time in the default locale, shared by the created and run dates;
	 * SessionPropertySource formats its date with the default style instead.
	 */
	private DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	public ActivityPropertySource(Activity activity) {
		this.activity = activity;
		// Used only for the state row, so that text comes from TuningModelLabelProvider rather
		// than from the raw state.
		this.labelProvider = new TuningModelLabelProvider();
	}

	public Object getEditableValue() {
		// We are not editable
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
        LinkedList<PropertyDescriptor> descriptors = new LinkedList<PropertyDescriptor>();
        descriptors.add(new PropertyDescriptor(PROPERTY_NAME, Messages.NL_ActivityPropertySource_name));
        descriptors.add(new PropertyDescriptor(PROPERTY_DATE_CREATED, Messages.NL_ActivityPropertySource_dateCreated));
        descriptors.add(new PropertyDescriptor(PROPERTY_DATA_CONTEXT_ID, Messages.NL_ActivityPropertySource_id));
		descriptors.add(new PropertyDescriptor(PROPERTY_STATE, Messages.NL_ActivityPropertySource_state));
		descriptors.add(new PropertyDescriptor(PROPERTY_IS_ARCHIVED, Messages.NL_ActivityPropertySource_archived));
		descriptors.add(new PropertyDescriptor(PROPERTY_SESSION, Messages.NL_ActivityPropertySource_session));
		descriptors.add(new PropertyDescriptor(PROPERTY_PROJECT, Messages.NL_ActivityPropertySource_project));
		descriptors.add(new PropertyDescriptor(PROPERTY_TYPE, Messages.NL_ActivityPropertySource_activityType));
		descriptors.add(new PropertyDescriptor(PROPERTY_DATE_RUN, Messages.NL_ActivityPropertySource_dateRun));

		// Add category for each property
		for (PropertyDescriptor d: descriptors) {
		    // Set before the option descriptors are appended, so only the nine fixed entries fall
		    // under the activity category.
		    d.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);
		}

		// Now add tool specific options
		try {
			// A CoreException from this lookup or from createPropertyAdapter is logged, and the
			// nine fixed descriptors are still returned.
			IActivityWizardExtension extension = ModelUIExtensions.getInstance()
					.getActivityWizardExtension(activity);
			ICollectionOptionPropertyAdapter propertyAdapter = extension.createPropertyAdapter();
			
			// A null adapter adds no option rows, leaving just the fixed nine.
			if (propertyAdapter != null) {
			    Map<String, String> options = activity.getCollectionOptions();
			    for (Map.Entry<String, String> option: options.entrySet()) {
			        String displayName = propertyAdapter.getDisplayName(option.getKey());
			        // Keys the adapter returns no display name for are left out, so the adapter
			        // decides which options are visible.
			        if (displayName != null) {
			            // The raw option key becomes the descriptor id, so getPropertyValue later
			            // receives that key and finds it in the options map.
			            PropertyDescriptor descriptor = new PropertyDescriptor(option.getKey(),displayName);
			            descriptor.setCategory(Messages.NL_ActivityPropertySource_CollectionOptionsCategory);
			            descriptors.add(descriptor);
			        }
			    }
			}

		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
		}

		// The fixed nine come first, then the options in the map's iteration order.
		return descriptors.toArray(new IPropertyDescriptor[descriptors.size()]);
	}

	public String getPropertyValue(Object id) {
		if (PROPERTY_NAME.equals(id)) {
			return activity.getName();
		} else if (PROPERTY_DATE_CREATED.equals(id)) {
			return dateFormat.format(activity.getDateCreated());
		} else if (PROPERTY_DATA_CONTEXT_ID.equals(id)) {
			return activity.getDataContextId().toString();
		} else if (PROPERTY_STATE.equals(id)) {
			// State text comes from the label provider rather than the raw state value.
			return labelProvider.getActivityStatusLabel(activity);
		} else if (PROPERTY_IS_ARCHIVED.equals(id)) {
			return activity.isArchived() ? Messages.NL_YES : Messages.NL_NO;
		} else if (PROPERTY_SESSION.equals(id)) {
			return activity.getSession().getName();
		} else if (PROPERTY_PROJECT.equals(id)) {
			return activity.getSession().getProject().getName();
		} else if (PROPERTY_TYPE.equals(id)) {
			return activity.getToolExtension().getName();
		} else if (PROPERTY_DATE_RUN.equals(id)) {
		    Date dateRun = activity.getDateRun();
			// An empty string is returned when no run date is recorded, so this id never yields
			// null.
			return dateRun==null ? "" : dateFormat.format(dateRun); //$NON-NLS-1$
		} else {
			// Not a fixed id, so it is treated as a collection option key; the extension and
			// adapter are looked up again on every call, with nothing cached.
			try {
				IActivityWizardExtension extension = ModelUIExtensions.getInstance()
						.getActivityWizardExtension(activity);
				ICollectionOptionPropertyAdapter propertyAdapter = extension.createPropertyAdapter();
				
				if (propertyAdapter != null) {
				    Map<String, String> options = activity.getCollectionOptions();
				    // Keys not in this activity's options fall through to null.
				    if (options.containsKey(id)) {
				        // The adapter turns the stored string value into its display form.
				        return propertyAdapter.getDisplayValue(id.toString(), options.get(id));
				    }
				}

			} catch (CoreException e) {
				Activator.logError(e.getMessage(), e);
			}

			// Null for unknown ids, a null adapter, or after a logged CoreException.
			return null;
		}
	}

	public boolean isPropertySet(Object id) {
		// again we are not editable
		return false;
	}

	public void resetPropertyValue(Object id) {
		// NOP

	}

	public void setPropertyValue(Object id, Object value) {
		// NOP
	}

}
