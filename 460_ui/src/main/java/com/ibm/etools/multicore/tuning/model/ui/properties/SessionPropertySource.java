/*
 * Exposes one Session to the Eclipse properties framework as read-only display strings.
 * getPropertyDescriptors lists thirteen fixed properties under the session category. It then
 * visits each session wizard extension from ModelUIExtensions and appends a descriptor for every
 * session option that extension's adapter can name, so a key named by two adapters appears twice
 * under the same id. getPropertyValue answers fixed ids straight from the session, substituting a
 * localized none or an empty string where a part is null. It sends any other id through the same
 * extensions, and the first non-null adapter formats the value when the key is present. The edit
 * methods do nothing.
 */
package com.ibm.etools.multicore.tuning.model.ui.properties;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.extensions.ModelUIExtensions;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ICollectionOptionPropertyAdapter;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizardExtension;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import org.eclipse.core.resources.IFolder;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Session property source.
 * 
 */
public class SessionPropertySource implements IPropertySource {

    /**
     * Prefix for all fixed ids. These are tested before the option lookup, so an option key equal
     * to one of them shows the fixed value.
     */
    private static final String PREFIX = "SessionPropertySource."; //$NON-NLS-1$
    public final static String PROPERTY_NAME = PREFIX + "name"; //$NON-NLS-1$
    public final static String PROPERTY_DATE_CREATED = PREFIX + "date"; //$NON-NLS-1$
    public final static String PROPERTY_DATA_DIRECTORY = PREFIX + "dataDirectory"; //$NON-NLS-1$
    public final static String PROPERTY_PROJECT = PREFIX + "project"; //$NON-NLS-1$
    public final static String PROPERTY_NUM_ACTIVITIES = PREFIX + "numActivities"; //$NON-NLS-1$
    public final static String PROPERTY_BASELINE_ACTIVITY = PREFIX + "baseline"; //$NON-NLS-1$
    public final static String PROPERTY_EXECUTABLES = PREFIX + "executables"; //$NON-NLS-1$
    public final static String PROPERTY_LIBRARIES = PREFIX + "libraries"; //$NON-NLS-1$
    public final static String PROPERTY_BUILD_CONTEXT = PREFIX + "buildContext"; //$NON-NLS-1$
	public final static String PROPERTY_RUNTIME_HOST = PREFIX + "runtimeHost"; //$NON-NLS-1$
    public final static String PROPERTY_IS_IMPORTED = PREFIX + "imported"; //$NON-NLS-1$
	public final static String PROPERTY_ROOT_COMMAND = PREFIX + "rootCommand"; //$NON-NLS-1$
    public final static String PROPERTY_ID = PREFIX + "id"; //$NON-NLS-1$

    /**
     * The session every value is read from; it is set once and never replaced.
     */
    private final Session session;

    public SessionPropertySource(Session session) {
        this.session = session;
    }

    public Object getEditableValue() {
        // We are not editable
        return null;
    }

    public IPropertyDescriptor[] getPropertyDescriptors() {
        LinkedList<PropertyDescriptor> descriptors = new LinkedList<PropertyDescriptor>();
        descriptors.add(new PropertyDescriptor(PROPERTY_NAME, Messages.NL_SessionPropertySource_name));
        descriptors.add(new PropertyDescriptor(PROPERTY_DATE_CREATED, Messages.NL_SessionPropertySource_dateCreated));
        descriptors.add(new PropertyDescriptor(PROPERTY_DATA_DIRECTORY, Messages.NL_SessionPropertySource_tempDir));
        descriptors.add(new PropertyDescriptor(PROPERTY_PROJECT, Messages.NL_SessionPropertySource_project));
        descriptors.add(new PropertyDescriptor(PROPERTY_NUM_ACTIVITIES, Messages.NL_SessionPropertySource_activityCount));
        descriptors.add(new PropertyDescriptor(PROPERTY_BASELINE_ACTIVITY, Messages.NL_SessionPropertySource_baseline));
        descriptors.add(new PropertyDescriptor(PROPERTY_EXECUTABLES, Messages.NL_SessionPropertySource_executables));
        descriptors.add(new PropertyDescriptor(PROPERTY_LIBRARIES, Messages.NL_SessionPropertySource_sharedLibs));
        descriptors.add(new PropertyDescriptor(PROPERTY_BUILD_CONTEXT, Messages.NL_SessionPropertySource_buildContext));
		descriptors.add(new PropertyDescriptor(PROPERTY_RUNTIME_HOST, Messages.NL_SessionPropertySource_runtimeHost));
        descriptors.add(new PropertyDescriptor(PROPERTY_IS_IMPORTED, Messages.NL_SessionPropertySource_imported));
        descriptors.add(new PropertyDescriptor(PROPERTY_ROOT_COMMAND, Messages.NL_SessionPropertySource_rootCommand));
        descriptors.add(new PropertyDescriptor(PROPERTY_ID, Messages.NL_SessionPropertySource_id));

		// Add category for each property
		for (PropertyDescriptor d: descriptors) {
		    // Applied before options are appended, so only the thirteen fixed entries share this
		    // category.
		    d.setCategory(Messages.NL_SessionPropertySource_category);
		}

        // Now add tool specific options
		// iterate over all of the different extensions
        List<ISessionWizardExtension> extensions = ModelUIExtensions.getInstance().getSessionWizardExtensions();
        // Unlike ActivityPropertySource, which asks only the activity's own extension, this visits
        // every session extension in list order.
        for (ISessionWizardExtension extension: extensions) {
	        ICollectionOptionPropertyAdapter propertyAdapter;
			try {
				// A failing extension is logged and skipped with continue, so the remaining
				// extensions still contribute descriptors.
				propertyAdapter = extension.createPropertyAdapter();
			} catch (CoreException e) {
				Activator.logError(e.getMessage(), e);
				continue;
			}
            
            // if the propertyAdapter is null we will just continue to the next option.
            if (propertyAdapter != null) {
                // The same session options map is read for each extension, and each adapter picks
                // out the keys it can name.
                Map<String, String> options = session.getSessionOptions();
                for (Map.Entry<String, String> option: options.entrySet()) {
                    String displayName = propertyAdapter.getDisplayName(option.getKey());
                    // Only keys this adapter names become rows; if two adapters both name a key,
                    // two descriptors with the same id are added.
                    if (displayName != null) {
                        // The raw option key is the id, which getPropertyValue later looks up in
                        // the session options.
                        PropertyDescriptor descriptor = new PropertyDescriptor(option.getKey(),displayName);
                        descriptor.setCategory(Messages.NL_SessionPropertySource_optionsCategory);
                        descriptors.add(descriptor);
                    }
                }
            }
        }

        // The fixed thirteen come first, then option rows grouped by extension order and, within
        // each extension, by map iteration order.
        return descriptors.toArray(new IPropertyDescriptor[descriptors.size()]);
    }

    public String getPropertyValue(Object id) {
        if (PROPERTY_NAME.equals(id)) {
            // Name
            return session.getName();

        } else if (PROPERTY_DATE_CREATED.equals(id)) {
            // Date created
            return DateFormat.getDateTimeInstance().format(session.getDateCreated());

        } else if (PROPERTY_DATA_DIRECTORY.equals(id)) {
            // Temp dir
            return session.getDataDirectory();

        } else if (PROPERTY_PROJECT.equals(id)) {
            // Project
            return session.getProject().getName();

        } else if (PROPERTY_NUM_ACTIVITIES.equals(id)) {
            // Num activities
            return Integer.toString(session.getActivities().size());

        } else if (PROPERTY_BASELINE_ACTIVITY.equals(id)) {
            // Baseline
            Activity baseline = session.getBaselineActivity();
            // A session with no baseline shows the localized none text rather than null.
            return baseline == null ? Messages.NL_SessionPropertySource_none : baseline.getName();

        } else if (PROPERTY_EXECUTABLES.equals(id)) {
            // Executables
            return encodeList(session.getExecutables());

        } else if (PROPERTY_LIBRARIES.equals(id)) {
            // Shared libraries
            return encodeList(session.getSharedLibraries());

        } else if (PROPERTY_BUILD_CONTEXT.equals(id)) {
            // Build context
            IRemoteContext context = session.getBuildContext();
            // The same none fallback applies when no build context is set; otherwise the context's
            // name is shown.
            return context == null ? Messages.NL_SessionPropertySource_none : context
                    .getName();
		
		} else if (PROPERTY_RUNTIME_HOST.equals(id)) {
			// Runtime host
			IHost host = session.getRuntimeHost();
			// The host is shown by its alias name, or as none when no runtime host is set.
			return host == null ? Messages.NL_SessionPropertySource_none : host.getAliasName();

        } else if (PROPERTY_IS_IMPORTED.equals(id)) {
            // Imported
            return session.isImported() ? Messages.NL_YES : Messages.NL_NO;

        } else if (PROPERTY_ROOT_COMMAND.equals(id)) {
            // Root Command
            String command = session.getRootCommand();
            // A missing root command shows as an empty string rather than as none.
            return command == null ? "" : command; //$NON-NLS-1$

        } else if (PROPERTY_ID.equals(id)) {
			// Session ID
			IFolder folder = session.getResource();
			// The ID row shows the name of the session's resource folder, or none when the session
			// has no folder.
			return folder == null ? Messages.NL_SessionPropertySource_none : folder.getName();

		} else {

            // Check tool-specific options
            List<ISessionWizardExtension> extensions = ModelUIExtensions.getInstance().getSessionWizardExtensions();
            // Extensions are tried in the same order as in getPropertyDescriptors.
            for (ISessionWizardExtension extension: extensions) {
    			ICollectionOptionPropertyAdapter propertyAdapter;
    			try {
    				propertyAdapter = extension.createPropertyAdapter();
    			} catch (CoreException e) {
    				Activator.logError(e.getMessage(), e);
    				// Unlike the descriptor loop, a CoreException here ends the lookup with null
    				// instead of moving on to the next extension.
    				return null;
    			}
    			
                if (propertyAdapter != null) {
    	            Map<String, String> options = session.getSessionOptions();
    	            // The check is made on the session options, not on the adapter, so the first
    	            // extension with a non-null adapter formats any key that exists. For example,
    	            // with adapters A then B, where only B names the key, A's getDisplayValue
    	            // produces the text.
    	            if (options.containsKey(id)) {
    	                return propertyAdapter.getDisplayValue(id.toString(), options.get(id));
                    }
                }
            }
            // Null when no extension yields a non-null adapter or the key is absent from the
            // options.
            return null;
        }
    }

    /**
     * Joins the elements with a comma and a space in iteration order. For example, ["a", "b", "c"]
     * gives "a, b, c", a single element gives just that element, and an empty collection gives an
     * empty string.
     */
    private static String encodeList(Collection<String> elements) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> iter = elements.iterator();
        if (iter.hasNext()) {
            // The first element is written without a separator so that the result never starts
            // with one.
            sb.append(iter.next());
            while (iter.hasNext()) {
                sb.append(", ").append(iter.next()); //$NON-NLS-1$
            }
        }
        return sb.toString();
    }

    /**
     * Always false, and with the no-op reset and setter there is nothing in the sheet to restore
     * or change.
     */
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
