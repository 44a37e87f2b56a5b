package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

import org.eclipse.ui.views.properties.IPropertySource;

/**
 *<p>
 * This abstract class implements getEditableValue as
 * uneditable, resetting a property and
 * returns empty string for toString.
 */
public abstract class AbstractMBDAElementPropertySource implements IPropertySource, IPropertiesConstants {

    /**
     * The legal copyright text.
     */
    public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

    //
    // Public methods implementing IPropertySource
    //

    /**
     * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
     */
    public Object getEditableValue() {
        // Null tells the properties view there is no separate editable value for this source.
        return null;
    }

    /**
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(Object id)
     */
    public Object getPropertyValue(Object id) {
        // Default for unknown keys; subclasses fall back here, so an unmatched key yields null.
        return null;
    }

    /**
     * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(Object id)
     */
    public boolean isPropertySet(Object id) {
        // No property is ever reported as changed from a default, so reset is never offered.
        return false;
    }

    /**
     * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(Object id)
     */
    public final void resetPropertyValue(Object id) {}

    /**
     * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(Object id, Object value)
     */
    public void setPropertyValue(Object id, Object value) {}

    //
    // Public Class methods
    //
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // An empty label keeps the properties view from showing a text for the source object
        // itself.
        return "";
    }
}
