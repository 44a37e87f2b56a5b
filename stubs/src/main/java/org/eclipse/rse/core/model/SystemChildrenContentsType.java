/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** The kind of cached contents that are an element's children in the Remote Systems view. */
public class SystemChildrenContentsType {
    private static final SystemChildrenContentsType INSTANCE = new SystemChildrenContentsType();

    public static SystemChildrenContentsType getInstance() {
        return INSTANCE;
    }

    public String getType() {
        return "contents_children"; //$NON-NLS-1$
    }
}
