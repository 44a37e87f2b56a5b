/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.*;

/**
 * Plain fields for the component's identity; the setters send no EMF notifications, unlike
 * EMF-generated setters, which notify any attached adapters of each change.
 */
public class ComponentIdentificationImpl extends CbeObjectImpl implements ComponentIdentification {
    protected int classifierId() { return 4; }
    protected String application = null;
    protected String component = null;
    protected String componentIdType = null;
    protected String componentType = null;
    protected String executionEnvironment = null;
    protected String instanceId = null;
    protected String location = null;
    protected String locationType = null;
    protected String processId = null;
    protected String subComponent = null;
    protected String threadId = null;
    public String getApplication() { return application; }
    public void setApplication(String value) { application = value; }
    public String getComponent() { return component; }
    public void setComponent(String value) { component = value; }
    public String getComponentIdType() { return componentIdType; }
    public void setComponentIdType(String value) { componentIdType = value; }
    public String getComponentType() { return componentType; }
    public void setComponentType(String value) { componentType = value; }
    public String getExecutionEnvironment() { return executionEnvironment; }
    public void setExecutionEnvironment(String value) { executionEnvironment = value; }
    public String getInstanceId() { return instanceId; }
    public void setInstanceId(String value) { instanceId = value; }
    public String getLocation() { return location; }
    public void setLocation(String value) { location = value; }
    public String getLocationType() { return locationType; }
    public void setLocationType(String value) { locationType = value; }
    public String getProcessId() { return processId; }
    public void setProcessId(String value) { processId = value; }
    public String getSubComponent() { return subComponent; }
    public void setSubComponent(String value) { subComponent = value; }
    public String getThreadId() { return threadId; }
    public void setThreadId(String value) { threadId = value; }
    public void init() {
        application = null;
        component = null;
        componentIdType = null;
        componentType = null;
        executionEnvironment = null;
        instanceId = null;
        location = null;
        locationType = null;
        processId = null;
        subComponent = null;
        threadId = null;
    }
}
