/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.consumption, org.eclipse.jst.ws), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.data;

/** The ids of a list of choices (the project reads only the ids). */
public class LabelsAndIds
{
    private final String[] ids_;

    public LabelsAndIds(String[] ids)
    {
        ids_ = ids;
    }

    public String[] getIds_()
    {
        return ids_;
    }
}
