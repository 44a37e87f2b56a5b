/*
 * Workbench validation context for the project resource check that returns null as every object's
 * target name and description.
 */
package com.ibm.etools.portlet.validation;

import org.eclipse.wst.validation.internal.operations.WorkbenchContext;

/**
 * Context for portlet project resource validation
 */
public class PortletProjectResourceContext extends WorkbenchContext {
    public String getTargetObjectName(Object object) {
        return null;
    }
    
    public String getDescription(Object object) {
        return null;
    }
}
