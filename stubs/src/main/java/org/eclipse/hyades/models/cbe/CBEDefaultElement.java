// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.cbe), which no registry serves.
package org.eclipse.hyades.models.cbe;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** An extended property of an event: a name with a list of values. */
public interface CBEDefaultElement extends EObject {
    String getName();

    EList getValues();
}
