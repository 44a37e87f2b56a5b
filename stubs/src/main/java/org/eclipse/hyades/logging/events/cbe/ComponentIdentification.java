/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.emf.common.util.EList;

public interface ComponentIdentification extends org.eclipse.emf.ecore.EObject {
    String getApplication();
    void setApplication(String value);
    String getComponent();
    void setComponent(String value);
    String getComponentIdType();
    void setComponentIdType(String value);
    String getComponentType();
    void setComponentType(String value);
    String getExecutionEnvironment();
    void setExecutionEnvironment(String value);
    String getInstanceId();
    void setInstanceId(String value);
    String getLocation();
    void setLocation(String value);
    String getLocationType();
    void setLocationType(String value);
    String getProcessId();
    void setProcessId(String value);
    String getSubComponent();
    void setSubComponent(String value);
    String getThreadId();
    void setThreadId(String value);
    /** Clears every field back to its unset state. */
    void init();
}
