/*
 * Adapts a drag template to GEF's CreationFactory. The template itself is reported as the object
 * type, and each request for a new object builds a fresh instance from it when the template is a
 * Class.
 */
package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

import org.eclipse.gef.requests.CreationFactory;

public class InterfaceEditorElementCreationFactory implements CreationFactory {

    private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$

    private Object template = null;

    public InterfaceEditorElementCreationFactory(Object template) {
        this.template = template;
    }

    /**
     * Returns null when the template is not a Class, or when instantiation throws; for example, an
     * abstract class or one without an accessible no-argument constructor, since the exception is
     * swallowed.
     */
    public Object getNewObject() {
        try {
            if (!(template instanceof Class)) {
                return null;
            }
            return ((Class) template).newInstance();
        }
        catch (Exception e) {
            // Do nothing
        }

        return null;
    }

    public Object getObjectType() {
        return template;
    }
}
