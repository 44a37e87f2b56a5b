/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.consumption, org.eclipse.jst.ws), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.data;

/** Parallel arrays of display labels and the ids they stand for. */
public class LabelsAndIds
{
    private final String[] labels_;
    private final String[] ids_;

    public LabelsAndIds(String[] labels, String[] ids)
    {
        labels_ = labels;
        ids_ = ids;
    }

    public String[] getLabels_()
    {
        return labels_;
    }

    public String[] getIds_()
    {
        return ids_;
    }
}
