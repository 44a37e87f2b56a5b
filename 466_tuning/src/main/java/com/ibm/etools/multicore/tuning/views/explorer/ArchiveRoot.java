/*
 * Acts as the root node of the historical-data folder: it has no parent and no adapter, and it is
 * shown under a localized name. Its children are rebuilt on each call from the sessions held by
 * TuningManager, one wrapper per project that has at least one session with archived activities.
 * find searches those wrappers depth first for a model element.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The represents the folder for viewing historical data from prior tuning sessions
 */

public class ArchiveRoot implements ITuningModelElement {

    protected ArchiveRoot() {
    }

    public Object getAdapter(Class adapter) {
        return null;
    }

    public String getName() {
        return Messages.NL_ArchiveRoot;
    }

    public ITuningModelElement getParent() {
        return null;
    }

    public boolean hasChildren() {

        // Stops at the first session that has any archived activity, so the folder counts as
        // non-empty even if every other session has none.
        Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
        for (Session session : sessions) {

            // are there any archived activities?
            Collection<Activity> activities = session.getArchivedActivities();

            if (false == activities.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    public ArchivedModelElement[] getChildren() {

        // A set is used because ArchivedModelElement equality compares only the wrapped object. If
        // two sessions of project P both have archived activities, they add two wrappers of P, and
        // these collapse into one child.
        Set<ArchivedModelElement> projects = new HashSet<ArchivedModelElement>();

        Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
        for (Session session : sessions) {

            // are there any archived activities?
            if (false == session.getArchivedActivities().isEmpty()) {
                projects.add(new ArchivedModelElement(session.getProject(),
                        this));
            }
        }

        return projects.toArray(new ArchivedModelElement[] {});
    }

    public ArchivedModelElement find(ITuningModelElement element) {

        // Returns the match from the first project subtree that holds it. Children are rebuilt
        // here, so the result is a new wrapper that is equal to, but not the same object as, one a
        // viewer may hold.
        for (ArchivedModelElement child : getChildren()) {
            ArchivedModelElement found = child.findElement(element);

            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
