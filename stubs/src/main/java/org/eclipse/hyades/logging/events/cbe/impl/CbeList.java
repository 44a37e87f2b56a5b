/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1): a list of a model object's values or sub-elements; sub-elements added to it get the
 * owner as their container.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.BasicEList;

class CbeList extends BasicEList {
    private static final long serialVersionUID = 1L;
    private final CbeObjectImpl owner;
    private final boolean containment;

    CbeList(CbeObjectImpl owner, boolean containment) {
        this.owner = owner;
        this.containment = containment;
    }

    protected void didAdd(int index, Object newObject) {
        if (containment) owner.adopt(newObject);
    }

    protected void didSet(int index, Object newObject, Object oldObject) {
        if (containment) owner.adopt(newObject);
    }
}
