// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.models.cbe), which no registry serves.
package org.eclipse.hyades.models.cbe;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgent;

/** A Common Base Event (log record). */
public interface CBECommonBaseEvent extends EObject {
    EList getContextDataElements();

    EList getExtendedProperties();

    double getCreationTime();

    short getRepeatCount();

    String getMsg();

    CBEComponentIdentification getSourceComponentId();

    TRCAgent getAgent();
}
