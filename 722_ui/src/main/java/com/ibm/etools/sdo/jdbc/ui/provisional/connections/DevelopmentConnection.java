package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

import org.eclipse.emf.ecore.EObject;

/**
 * The connection used at development time (abstract): a live database connection or an
 * imported database model.
 */
public interface DevelopmentConnection extends EObject {
    String getId();
    void setId(String value);
}
