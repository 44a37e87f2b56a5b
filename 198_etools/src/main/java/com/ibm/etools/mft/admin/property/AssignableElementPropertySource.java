/*
 * Exposes an assignable element's fixed details and its keywords as read-only properties. Each
 * getPropertyDescriptors call rebuilds the descriptor array from the element's current keywords,
 * with four fixed info descriptors first and then one descriptor per keyword. getPropertyValue
 * answers the four fixed keys from the element's getters, tries any other key as a keyword name,
 * and otherwise defers to the superclass.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.artifacts.MBDAAssignableElement;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for an assignable element and its keywords.
 */
public class AssignableElementPropertySource extends MBDAElementPropertySource {

    //
    // Constants
    //
    /**
     * The legal copyright text.
     */
    public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

    //
    // instance variables
    //
    //
    private IPropertyDescriptor icLocalDescriptors[];
    /**
     * Rebuilt by initializeFileKeywordsDescriptors on each descriptor request and then copied
     * behind the fixed entries; sized to the keyword table and empty when the element has no
     * keywords.
     */
    private IPropertyDescriptor icLocalKeywordsDescriptors[];

    //
    // Constructors
    //

    /**
     * Constructs an instance.
     */
    public AssignableElementPropertySource(MBDAAssignableElement element) {
        super(element);
    }

    //
    // Public methods implementing IPropertySource
    //

    /**
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
     */
    public IPropertyDescriptor[] getPropertyDescriptors() {
        // Rebuilding on every request, rather than once in the constructor, lets the list follow
        // keywords added or removed since the last call.
        initializeFileDescriptors();
        return icLocalDescriptors;
    }

    /**
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue( java.lang.Object)
     */
    public Object getPropertyValue(Object propertyKey) {
        Object value = null;
        // Null when the element is not assignable, in which case every key goes straight to the
        // superclass.
        MBDAAssignableElement assignableElement = getAssignableElement();
        if (assignableElement != null) {
            if ("Version".equals(propertyKey)) {
                value = assignableElement.getVersion();
                return value;
            } else if ("messageflow.deploytime".equals(propertyKey)) {
                value = assignableElement.getDeployTime();
                return value;
            } else if ("deployedobject.fullname".equals(propertyKey)) {
                value = assignableElement.getFullName();
                return value;
            } else if ("messageflow.modifytime".equals(propertyKey)) {
                value = assignableElement.getModifyTime();
                return value;
            } else {
                // any other key may be one of the element's keywords
                value = assignableElement.getKeyword((String) propertyKey);
                // The key must be a String here; a null result means no such keyword, so the
                // superclass still gets a chance at the key.
                if (value != null)
                    return value;
            }
        }
        return super.getPropertyValue(propertyKey);
    }

    //
    // Protected methods
    //

    /**
     * Returns the MBDA element as an assignable element if possible
     * or null otherwise.
     * @return a MBDA element that represents an assignable data model.
     */
    protected MBDAAssignableElement getAssignableElement() {

        try {
            // A failed cast is caught and turned into null, so callers test for null instead of
            // checking the type first.
            return (MBDAAssignableElement) getMBDAElement();
        } catch (ClassCastException e) {
            return null;
        }
    }

    //
    //  Private methods
    //

    /**
     * Initializes the property descriptors.
     */
    private void initializeFileDescriptors() {
        initializeFileKeywordsDescriptors();

        // four fixed descriptors followed by the keyword descriptors
        icLocalDescriptors = new IPropertyDescriptor[4 + icLocalKeywordsDescriptors.length];
        PropertyDescriptor descriptor;

        descriptor = new PropertyDescriptor("deployedobject.fullname", FULL_NAME_PROPERTY_LABEL);
        // Plain PropertyDescriptor rows have no cell editor, so they are read-only; always
        // incompatible means the Eclipse properties view hides the row when several elements are
        // selected together.
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(INFO_CATEGORY_LABEL);
        icLocalDescriptors[0] = descriptor;

        descriptor = new PropertyDescriptor("Version", VERSION_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(INFO_CATEGORY_LABEL);
        icLocalDescriptors[1] = descriptor;

        descriptor = new PropertyDescriptor("messageflow.deploytime", DEPLOY_TIME_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(INFO_CATEGORY_LABEL);
        icLocalDescriptors[2] = descriptor;

        descriptor = new PropertyDescriptor("messageflow.modifytime", MODIFY_TIME_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(INFO_CATEGORY_LABEL);
        icLocalDescriptors[3] = descriptor;

        // Example: with two keywords the array has six slots, the fixed entries at 0 to 3 and the
        // keywords at 4 and 5; with no keywords it stays at four.
        System.arraycopy(icLocalKeywordsDescriptors, 0, icLocalDescriptors, 4, icLocalKeywordsDescriptors.length);
    }

    /**
     * Initializes the property descriptors for the keywords.
     */
    protected void initializeFileKeywordsDescriptors() {
        MBDAAssignableElement assignableElement = getAssignableElement();
        Hashtable keywords;
        int l = 0;
        // A null keyword table counts as zero keywords and yields an empty array rather than null,
        // so the array copy in initializeFileDescriptors still works.
        if (assignableElement.getKeywords() != null)
            l = assignableElement.getKeywords().size();

        PropertyDescriptor descriptor;
        icLocalKeywordsDescriptors = new IPropertyDescriptor[l];
        if (l != 0) {
            keywords = assignableElement.getKeywords();
            if (keywords != null && !keywords.isEmpty()) {
                l = 0;
                // Hashtable enumeration order is unspecified, so keyword rows may appear in any
                // order; l is reset here and reused as the fill index.
                for (Enumeration e = keywords.keys(); e.hasMoreElements();) {
                    String keyword = (String) e.nextElement();
                    String description = keyword;
                    // Only the keyword BAR gets a translated label; every other keyword is shown
                    // under its own name.
                    if ("BAR".equals(keyword))
                        description = BARNAME_PROPERTY_LABEL;
                    descriptor = new PropertyDescriptor(keyword, description);
                    descriptor.setAlwaysIncompatible(true);
                    descriptor.setCategory(KEYWORDS_CATEGORY_LABEL);

                    icLocalKeywordsDescriptors[l++] = descriptor;
                }
            }
        }
    }

}
