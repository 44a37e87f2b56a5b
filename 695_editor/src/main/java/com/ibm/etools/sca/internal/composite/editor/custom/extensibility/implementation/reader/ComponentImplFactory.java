/*
 * Adapter factory that passes an adaptation request on to the object's own getAdapter when the
 * object is a ComponentImplementationResource, so a request for IResource returns the component's
 * file. Any other object adapts to null, as does any other requested type.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterFactory;

public class ComponentImplFactory implements IAdapterFactory {

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
     */
    public Object getAdapter(Object object, Class type) {
        Object result = null;
        if (object instanceof ComponentImplementationResource) {
            result = ((IAdaptable) object).getAdapter(type);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
     */
    public Class[] getAdapterList() {        
        return new Class[] {ComponentImplementationResource.class};
    }
}
