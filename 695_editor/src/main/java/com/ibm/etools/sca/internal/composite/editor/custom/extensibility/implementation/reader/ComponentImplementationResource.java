/*
 * Wraps an SCA Component so it can act as the default variable when enablement expressions are
 * evaluated. It adapts to IResource by looking up the EMF file that holds the component, and every
 * other adapter type returns null.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ResourceUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

public class ComponentImplementationResource implements IAdaptable {

    private Component component;

    public ComponentImplementationResource(Component component) {
        super();
        this.component = component;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class adapter) {
        Object result = null;
        // The adapter argument must be non-null, or calling equals on it throws a
        // NullPointerException.
        if (adapter.equals(IResource.class)) {
            result = ResourceUtil.getEmfIFile(component);
        }

        return result;
    }

    public Component getComponent() {
        return component;
    }

}
