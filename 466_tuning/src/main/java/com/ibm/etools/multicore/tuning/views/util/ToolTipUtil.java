package com.ibm.etools.multicore.tuning.views.util;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;

import org.eclipse.core.resources.IProject;

/*******************************************************************************
 * A set of helper functions for populating tooltips for some hierarchical treeview items.
 ******************************************************************************/
public class ToolTipUtil
{

    /***************************************************************************
     * Form a tooltip that starts with the project name and ends in the Activity name.
     * 
     * @param activity
     *            data bound model reference.
     * @param strAppend
     *            Optional string to append to tooltip (can be null)
     * @return Formatted Tooltip string
     */

    public static String getToolTipUpToActivity(final Activity activity, final String strAppend)
    {
        // A null activity gives an empty tooltip, while the other methods below do not check their
        // argument for null.
        if (activity == null)
        {
            return "";
        }

        // Assumes the activity has a session parent and that the session has a project; if not,
        // this throws a NullPointerException.
        final Session session = activity.getParent();
        final IProject project = session.getProject();

        if (strAppend == null)
        {
            // The parts are joined with " > " from outermost to innermost, e.g. "proj > sess >
            // act".
            return String.format("%s > %s > %s", project.getName(), session.getName(), activity.getName());
        }

        else
        {
            return String.format("%s > %s > %s > %s", project.getName(),
                                 session.getName(),
                                 activity.getName(),
                                 strAppend);
        }
    }

    /***************************************************************************
     * Form a tooltip that starts with the project name and ends in the session name.
     * 
     * @param session
     * @param strAppend
     *            Optional string to append to tooltip (can be null)
     * @return Formatted Tooltip string
     */

    public static String getToolTipUpToSession(final Session session, final String strAppend)
    {
        // A null session throws a NullPointerException here.
        final IProject project = session.getProject();

        if (strAppend == null)
        {
            return String.format("%s > %s", project.getName(), session.getName());
        }

        else
        {
            return String.format("%s > %s > %s", project.getName(), session.getName(), strAppend);
        }
    }

    /***************************************************************************
     * Form a tooltip that starts with a project name.
     * 
     * @param project
     * @param strAppend
     *            Optional string to append to tooltip (can be null)
     * @return Formatted Tooltip string
     */

    public static String getToolTipUpToProject(final IProject project, final String strAppend)
    {
        // A null strAppend leaves out the trailing separator.
        if (strAppend == null)
        {
            return String.format("%s", project.getName());
        }

        else
        {
            return String.format("%s > %s", project.getName(), strAppend);
        }
    }
}
