/*
 * Wraps an array of actions plus the index of the selected one, where -1 means nothing is
 * selected. In that case getSelectedAction returns null.
 */
package com.ibm.etools.webservice.actions;

import com.ibm.etools.webservice.util.Tracer;

public class ActionGroup {
    private Action[]  fActions;
    private int       fSelectedActionIndex;
    public Action[] getActions() {
        return fActions;
    }
    public int getSelectedActionIndex() {
        return fSelectedActionIndex;
    }
    public void setSelectedActionIndex(int selected) {
        Tracer.logMessage("ActionGroup.setSelectedActionIndex() being called.");
        // An out-of-range index is ignored and the previous selection is kept. For example, 5 on a
        // three-action array leaves the index unchanged.
        if ((selected >= 0) && (selected < fActions.length))
            fSelectedActionIndex = selected;
    }
    public Action getSelectedAction() {
        if (fSelectedActionIndex == -1)
            return null;
        return fActions[fSelectedActionIndex];
    }
    public ActionGroup(Action[] actions) {
        fActions = actions;
        fSelectedActionIndex = -1;
    }
    public ActionGroup(Action[] actions, int selected) {
        fActions = actions;
        // Unlike the setter, an out-of-range value here becomes -1.
        if ((selected >= 0) && (selected < fActions.length))
            fSelectedActionIndex = selected;
        else
            fSelectedActionIndex = -1;
    }
}
