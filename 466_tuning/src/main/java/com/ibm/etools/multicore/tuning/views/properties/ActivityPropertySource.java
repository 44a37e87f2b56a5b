/*
 * Exposes one Activity to Eclipse property views as read-only text. getPropertyDescriptors lists
 * nine fixed attributes under the activity category. It then asks the activity's tool extension
 * for a collection-option adapter and adds one descriptor per option that the adapter can name,
 * using the raw option key as the property id. getPropertyValue first matches the fixed ids and
 * otherwise treats the id as an option key, creating a new adapter to format that option's value.
 * The reset and set methods do nothing and isPropertySet always reports false, so no value can be
 * edited.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.toolextensions.ICollectionOptionPropertyAdapter;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A property source adapter for an Activity.
 */
public class ActivityPropertySource implements IPropertySource {

	/**
	 * Every fixed id shares this prefix, which keeps them apart from collection-option ids, since
	 * those are the bare option keys.
	 */
	private static final String PREFIX = "ActivityPropertySource."; //$NON-NLS-1$
	public static final String PROPERTY_NAME 			= PREFIX + "name"; //$NON-NLS-1$
	public static final String PROPERTY_DATE_CREATED 	= PREFIX + "date"; //$NON-NLS-1$	
	public static final String PROPERTY_DATA_CONTEXT_ID	= PREFIX + "dataContextId"; //$NON-NLS-1$	
	public static final String PROPERTY_STATE 			= PREFIX + "state"; //$NON-NLS-1$	
	public static final String PROPERTY_IS_ARCHIVED		= PREFIX + "archived"; //$NON-NLS-1$	
	public static final String PROPERTY_SESSION			= PREFIX + "session"; //$NON-NLS-1$	
	public static final String PROPERTY_PROJECT			= PREFIX + "project"; //$NON-NLS-1$	
	public static final String PROPERTY_DATE_RUN		= PREFIX + "dateRun"; //$NON-NLS-1$	
	public static final String PROPERTY_TYPE			= PREFIX + "activityType"; //$NON-NLS-1$	
	
	/**
	 * The activity whose values are read on each getPropertyValue call; the source keeps no copy
	 * of them.
	 */
	private final Activity activity;
	/**
	 * Used only to produce the state text, so the property sheet shows the same status wording as
	 * the explorer tree.
	 */
	private final TuningModelLabelProvider labelProvider;
	
	// All date properties will be formatted the same way
	private DateFormat dateFormat =  DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.SHORT);
	
	public ActivityPropertySource(Activity activity) {
		this.activity = activity;
		this.labelProvider = new TuningModelLabelProvider();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// Each fixed descriptor goes into the same category so the sheet shows them together,
		// apart from the collection options.
		final PropertyDescriptor name = new PropertyDescriptor(PROPERTY_NAME, Messages.NL_ActivityPropertySource_name);
		name.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);
		
		final PropertyDescriptor date = new PropertyDescriptor(PROPERTY_DATE_CREATED, Messages.NL_ActivityPropertySource_dateCreated);
		date.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);
		
		final PropertyDescriptor id = new PropertyDescriptor(PROPERTY_DATA_CONTEXT_ID, Messages.NL_ActivityPropertySource_id);
		id.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);
		
		final PropertyDescriptor state = new PropertyDescriptor(PROPERTY_STATE, Messages.NL_ActivityPropertySource_state);
		state.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);
		
		final PropertyDescriptor archived = new PropertyDescriptor(PROPERTY_IS_ARCHIVED, Messages.NL_ActivityPropertySource_archived);
		archived.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);
		
		final PropertyDescriptor session = new PropertyDescriptor(PROPERTY_SESSION, Messages.NL_ActivityPropertySource_session);
		session.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);
		
		final PropertyDescriptor project = new PropertyDescriptor(PROPERTY_PROJECT, Messages.NL_ActivityPropertySource_project);
		project.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);
		
		final PropertyDescriptor activityType = new PropertyDescriptor(PROPERTY_TYPE, Messages.NL_ActivityPropertySource_activityType);
		activityType.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);
		
		final PropertyDescriptor dateRun = new PropertyDescriptor(PROPERTY_DATE_RUN, Messages.NL_ActivityPropertySource_dateRun);
		dateRun.setCategory(Messages.NL_ActivityPropertySource_ActivityCategory);

		List<PropertyDescriptor> descriptors = new LinkedList<PropertyDescriptor>();
		// This array order is the display order, so "date run" appears before "activity type" even
		// though the constants are declared the other way round.
		descriptors.addAll(Arrays.asList(new PropertyDescriptor[] { name, date, id, state, archived, session, project, dateRun, activityType }));
		
		ICollectionOptionPropertyAdapter propertyAdapter = null;
		try {
			// A new adapter is created on every call; its result is not cached in a field.
			propertyAdapter = activity.getToolExtension().createPropertyAdapter();
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
			// If the adapter cannot be created, the failure is logged and no descriptors are
			// returned at all, including the fixed ones.
			return null;
		}
			
		// Property adapter may be null if this collection type doesn't have options
		if (propertyAdapter != null) {
			Map<String, String> options = activity.getCollectionOptions();

			for (Map.Entry<String, String> option : options.entrySet()) {
				// A null display name means the adapter does not describe this option, so the
				// option is left off the sheet.
				String displayName = propertyAdapter.getDisplayName(option.getKey());
				if (displayName != null) {
					// The option key itself is the id. getPropertyValue checks the fixed ids
					// first, so an option whose key equals a fixed id would show the fixed value.
					PropertyDescriptor descriptor = new PropertyDescriptor(option.getKey(), displayName);
					descriptor.setCategory(Messages.NL_ActivityPropertySource_CollectionOptionsCategory);
					descriptors.add(descriptor);
				}
			}
		}
			return descriptors.toArray(new IPropertyDescriptor[descriptors.size()]);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */
	public String getPropertyValue(Object id) {
		// The ids are compared with equals against the constants, so any object equal to the
		// string works, not only these instances.
		if (PROPERTY_NAME.equals(id)) {
			return activity.getName();
		} else if (PROPERTY_DATE_CREATED.equals(id)) {
			// This uses short date and short time in the default locale, the same format as the
			// run date below.
			return dateFormat.format(activity.getDateCreated());
		} else if (PROPERTY_DATA_CONTEXT_ID.equals(id)) {
			return activity.getDataContextId().toString();
		} else if (PROPERTY_STATE.equals(id)) { 
			return labelProvider.getActivityStatusLabel(activity);
		} else if (PROPERTY_IS_ARCHIVED.equals(id)) {
			// The boolean is shown as the localized yes or no text rather than true or false.
			return activity.isArchived() ? Messages.NL_YES: Messages.NL_NO;	
		} else if (PROPERTY_SESSION.equals(id)) {
			return activity.getSession().getName();	
		} else if (PROPERTY_PROJECT.equals(id)) {	
 			return activity.getSession().getProject().getName();
		} else if (PROPERTY_TYPE.equals(id)) {	
			return activity.getToolExtension().getName();
		} else if (PROPERTY_DATE_RUN.equals(id)) {	
			Date dateRun = activity.getDateRun();
			// An activity that has not run yet has a null run date, and the sheet shows an empty
			// string for it.
			return (dateRun == null)? "" : dateFormat.format(dateRun); //$NON-NLS-1$
		} else {			
			ICollectionOptionPropertyAdapter propertyAdapter = null;
			try {
				// This branch is reached only for ids that are not fixed properties, which are
				// expected to be collection-option keys.
				propertyAdapter = activity.getToolExtension().createPropertyAdapter();
			} catch (CoreException e) {
				Activator.logError(e.getMessage(), e);
				return null;
			}
			
			// Property adapter may be null if this collection type doesn't have options
			if (propertyAdapter != null) {
				Map<String, String> options = activity.getCollectionOptions();

				// Keys that are not in the options map fall through and return null, and so do ids
				// from a tool without options.
				if (options.containsKey(id)) {
					// The adapter turns the stored raw option value into display text for its key.
					return propertyAdapter.getDisplayValue(id.toString(), options.get(id));
				}
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {
		// Returning null here means the activity itself is not offered as an editable value.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object id) {
		// Always false, so the sheet never marks a property as changed from its default.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object id) {		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object id, Object value) {
	}
}
