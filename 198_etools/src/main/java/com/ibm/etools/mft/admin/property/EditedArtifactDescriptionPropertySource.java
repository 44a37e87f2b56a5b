/*
 * Exposes the short and long description of the element behind a topology edit part as two
 * read-only properties in a description category. The description object is obtained once in the
 * constructor by adapting the element to IMBDAElementDescription. The descriptors are built once
 * into a static array shared by all instances. Ids other than the two description ids are answered
 * by the superclass.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElementDescription;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class EditedArtifactDescriptionPropertySource extends
        MBDAEditedArtifactPropertySource {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private IMBDAElementDescription ivDescription;

    private static IPropertyDescriptor[] icLocalDescriptors;

    /**
     * Create a property source representing the passed in element.
     */
    public EditedArtifactDescriptionPropertySource(ITopologyEditPart element) {
        super(element);
        IMBDAElement mbdaElement = this.getMBDAElement();
        // Fetched once per instance. If the adapter lookup yields null, asking for either
        // description id makes getPropertyValue throw NullPointerException.
        this.ivDescription = (IMBDAElementDescription) mbdaElement.getAdapter(IMBDAElementDescription.class);
    }

    /**
     *
     *
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
     */
    public IPropertyDescriptor[] getPropertyDescriptors() {
        /**
         * The property descriptors are created once and shared by all instances of this property source.
         */
        if (icLocalDescriptors == null)
            initializeFileDescriptors();
        // The superclass descriptors are not merged in, so the view lists only these two entries,
        // although other ids still reach super.getPropertyValue.
        return icLocalDescriptors;
    }

    /**
     *
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(Object)
     */
    public Object getPropertyValue(Object propertyName) {
        if ("description.short".equals(propertyName))
            return this.ivDescription.getShortDescription();
        else if ("description.long".equals(propertyName))
            return this.ivDescription.getLongDescription();

        return super.getPropertyValue(propertyName);
    }

    /**
     * Initialize property descriptors for this property source. Note we use local property descriptors here, for reasons
     * explained above.
     */
    private void initializeFileDescriptors() {
        // The size must match the two slots filled below. Both descriptors have no cell editor and
        // are hidden when several elements are selected.
        icLocalDescriptors = new IPropertyDescriptor[2];

        // file short description
        PropertyDescriptor descriptor = new PropertyDescriptor("description.short",
                SHORT_DESCRIPTION_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(DESCRIPTION_CATEGORY_LABEL);
        icLocalDescriptors[0] = descriptor;

        // file long description
        descriptor = new PropertyDescriptor("description.long",
                LONG_DESCRIPTION_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(DESCRIPTION_CATEGORY_LABEL);
        icLocalDescriptors[1] = descriptor;
    }

}
