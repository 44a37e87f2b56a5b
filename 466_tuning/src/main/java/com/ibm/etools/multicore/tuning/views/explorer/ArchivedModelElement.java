/*
 * Wraps a project, session or activity so the historical-data tree can place each archived
 * activity under its session and project. Children are derived on demand from TuningManager's
 * sessions: a project yields its sessions that have archived activities, a session yields one
 * wrapper per archived activity, and anything else yields none. Each wrapper keeps the parent it
 * was created under for navigation. Equality and hashing use only the wrapped object, so wrappers
 * of the same project from different calls are interchangeable in sets and viewers.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Model to represent projects, sessions and activities in the Historical Data
 * pane of the Tuning Explorer. Because activities do not have parents and
 * children (tied to a project and a session), and because two activities can
 * have the same name, the activity has to be wrapped within this class. This
 * class maintains the context of each activity so it can be displayed correctly.
 *
 */

public class ArchivedModelElement {

    /**
     * Holds the ArchiveRoot for a project wrapper, or the enclosing ArchivedModelElement for a
     * session or activity wrapper.
     */
    private Object parent;
    private Object modelElement;

    protected ArchivedModelElement(Object modelElement, Object parent) {
        this.modelElement = modelElement;
        this.parent = parent;
    }

    public ArchivedModelElement[] getChildern() {
        if (modelElement instanceof IProject) {

            Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();

            List<ArchivedModelElement> filteredSessions = new ArrayList<ArchivedModelElement>();

            for (Session session : sessions) {
                // Each session must have a non-null project, since equals is called on it
                // directly. Sessions of other projects are skipped.
                if (session.getProject().equals(modelElement)) {
                    ArchivedModelElement child = new ArchivedModelElement(
                            session, this);

                    // The wrapper is built before this check, but only sessions with archived
                    // activities are kept, so a project wrapper lists no empty session.
                    if (false == session.getArchivedActivities().isEmpty()) {
                        filteredSessions.add(child);
                    }
                }
            }

            return filteredSessions.toArray(new ArchivedModelElement[] {});
        } else if (modelElement instanceof Session) {

            Session session = (Session) modelElement;

            List<ArchivedModelElement> children = new ArrayList<ArchivedModelElement>();

            Collection<Activity> archivedActivities = session
                    .getArchivedActivities();

            for (Activity activity : archivedActivities) {
                children.add(new ArchivedModelElement(activity, this));
            }

            return children.toArray(new ArchivedModelElement[] {});
        } else {
            return new ArchivedModelElement[] {};
        }
    }

    public ArchivedModelElement findElement(ITuningModelElement element) {
        // Searches depth first: this node, then each child subtree in order. element must be
        // non-null. Children are recomputed at each level, so the search walks the current session
        // list.
        if (element.equals(modelElement)) {
            return this;
        } else {
            for (ArchivedModelElement child : getChildern()) {
                ArchivedModelElement found = child.findElement(element);

                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Object getParent() {
        return parent;
    }

    public Object getModelElement() {
        return modelElement;
    }

    public boolean isActivityWrapped() {
        return modelElement instanceof Activity;
    }

    public boolean hasChildren() {
        // Only activity wrappers are leaves. Project and session wrappers report true without
        // computing their children, so the answer can be true while getChildern returns an empty
        // array.
        if (modelElement instanceof Activity) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((modelElement == null) ? 0 : modelElement.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ArchivedModelElement other = (ArchivedModelElement) obj;
        if (modelElement == null) {
            if (other.modelElement != null)
                return false;
        } else if (!modelElement.equals(other.modelElement))
            return false;
        return true;
    }

}
