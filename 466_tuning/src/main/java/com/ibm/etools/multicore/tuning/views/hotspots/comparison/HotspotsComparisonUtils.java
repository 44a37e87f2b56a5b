/*
 * Helpers for hotspots comparison. One resolves the current threshold from dialog settings, with
 * the preference store as fallback. The others walk the parent links set by the delta add methods
 * to find the enclosing filter delta or activity collection. A function delta reaches its
 * collection in two steps, first up to its filter and then from there upward.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * Utilities for Hotspots comparison.
 */
public class HotspotsComparisonUtils
{
    public static final String  copyright = "(c) Copyright Example Corp 2011.";

    /**
     * get current threshold from dialog settings, or if this is not set, from the preferences
     * @return string containing threshold
     */
    public static String getCurrentThreshold()
    {
        IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection(HotspotsComparisonConstants.HOTSPOTS_SETTING_SECTION);
        String currentThreshold = null;
        // A missing section or key leaves the value null, which selects the preference store
        // instead.
        if (settings != null)
        {
            currentThreshold = settings.get(HotspotsComparisonConstants.THRESHOLD_PROPERTY_NAME);
        }
        // no dialog setting - try the preferences
        return currentThreshold == null ? Activator.getDefault().getPreferenceStore().getString(HotspotsComparisonConstants.PREFERENCE_THRESHOLD) : currentThreshold;
    }

    public static ActivityHotspotsDeltaCollection getActivityDeltaCollection(FunctionDelta delta)
    {
        CompositeDelta filterDelta = getFilterDelta(delta);
        return getActivityDeltaCollection(filterDelta);
    }

    public static ActivityHotspotsDeltaCollection getActivityDeltaCollection(ResourceData delta)
    {
        // A FilterDelta is a CompositeDelta and takes the second branch; the collection itself is
        // not a CompositeDelta, so it reaches the third and is returned as is, and any other type
        // gives null.
        if (delta instanceof FunctionDelta)
        {
            return getActivityDeltaCollection((FunctionDelta) delta);
        }
        else if (delta instanceof CompositeDelta)
        {
            return getActivityDeltaCollection((CompositeDelta) delta);
        }
        else if (delta instanceof ActivityHotspotsDeltaCollection)
        {
            return (ActivityHotspotsDeltaCollection) delta;
        }

        return null;
    }

    public static FilterDelta getFilterDelta(FunctionDelta function)
    {
        ResourceData parent = function.getParent();
        while (parent != null)
        {
            if (parent instanceof FilterDelta)
            {
                return (FilterDelta) parent;
            }

            parent = parent.getParent();
        }

        return null;
    }

    public static ActivityHotspotsDeltaCollection getActivityDeltaCollection(CompositeDelta delta)
    {
        // The search starts at the parent, not at the delta itself, and returns null when the
        // chain ends without a collection.
        ResourceData parent = delta.getParent();
        while (parent != null)
        {
            if (parent instanceof ActivityHotspotsDeltaCollection)
            {
                return (ActivityHotspotsDeltaCollection) parent;
            }

            parent = parent.getParent();
        }

        return null;
    }
}
