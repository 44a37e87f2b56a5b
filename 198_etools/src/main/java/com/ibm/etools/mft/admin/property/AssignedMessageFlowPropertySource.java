/*
 * Extends the assignable-element properties with four message flow settings.
 * getPropertyDescriptors asks the superclass for its full list, then builds a new array with the
 * four flow descriptors first and the inherited ones after. getPropertyValue answers the four flow
 * keys from the flow's getters and passes every other key up the chain, where the fixed details
 * and keywords are resolved.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.artifacts.AssignedMessageFlow;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * initialization and creation of properties
 */
public class AssignedMessageFlowPropertySource extends AssignableElementPropertySource {

    //
    // Constants and Instance variables
    //

    /**
     * The legal copyright text.
     */
    public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

    //
    // Instance variables
    //
    private IPropertyDescriptor icLocalDescriptors[];

    //
    // Constructors
    //
    /**
     * Constructs an instance.
     */
    public AssignedMessageFlowPropertySource(AssignedMessageFlow assignedMessageFlow) {
        super(assignedMessageFlow);
    }

    //
    // Public methods implementing IPropertySource
    //

    /**
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
     */
    public IPropertyDescriptor[] getPropertyDescriptors() {
        // Rebuilt per call, so it also picks up the superclass's freshly rebuilt keyword
        // descriptors.
        initializeFileDescriptors();
        return icLocalDescriptors;
    }

    /**
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue( java.lang.Object)
     */
    public Object getPropertyValue(Object propertyKey) {
        Object value = null;
        // Null when the element is not an assigned message flow; the flow keys are then not
        // answered here and fall through to the superclass.
        AssignedMessageFlow assignedMessageFlow = getAssignedMessageFlow();
        if (assignedMessageFlow != null) {
            if ("messageflow.additionalinstances".equals(propertyKey)) {
                value = assignedMessageFlow.getAdditionalInstances();
                return value;
            } else if ("messageflow.commitcount".equals(propertyKey)) {
                value = assignedMessageFlow.getCommitCount();
                return value;
            } else if ("messageflow.commitinterval".equals(propertyKey)) {
                value = assignedMessageFlow.getCommitInterval();
                return value;
            } else if ("messageflow.coordinatedtransaction".equals(propertyKey)) {
                value = assignedMessageFlow.getCoordinatedTransaction();
                return value;
            }
        }
        // Keys not matched above, including the inherited fixed keys and keyword names, are
        // resolved by AssignableElementPropertySource.
        return super.getPropertyValue(propertyKey);
    }

    /**
     * Returns the MBDA element as an assigned message flow if possible
     * or null otherwise.
     * @return a MBDA element that represents an assigned message flow.
     */
    protected AssignedMessageFlow getAssignedMessageFlow() {

        try {
            // A failed cast yields null instead of an exception.
            return (AssignedMessageFlow) getMBDAElement();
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
        // The superclass's private initializeFileDescriptors and its own icLocalDescriptors field
        // are separate from this class's, so this call fills and returns the parent's array, whose
        // entries are then copied into a new array without changing it.
        IPropertyDescriptor[] descriptors = super.getPropertyDescriptors();
        int n = descriptors.length;

        // four message flow descriptors followed by the inherited ones
        icLocalDescriptors = new IPropertyDescriptor[n + 4];
        PropertyDescriptor descriptor;

        descriptor = new PropertyDescriptor("messageflow.additionalinstances", ADDITIONAL_INSTANCES_PROPERTY_LABEL);
        // As in the superclass, these rows are read-only and hidden when more than one element is
        // selected.
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(INFO_CATEGORY_LABEL);
        icLocalDescriptors[0] = descriptor;

        descriptor = new PropertyDescriptor("messageflow.commitcount", COMMIT_COUNT_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(INFO_CATEGORY_LABEL);
        icLocalDescriptors[1] = descriptor;

        descriptor = new PropertyDescriptor("messageflow.commitinterval", COMMIT_INTERVAL_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(INFO_CATEGORY_LABEL);
        icLocalDescriptors[2] = descriptor;

        descriptor = new PropertyDescriptor("messageflow.coordinatedtransaction", COORDINATED_TRANSACTION_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(INFO_CATEGORY_LABEL);
        icLocalDescriptors[3] = descriptor;

        // Example: with two keywords the superclass returns six descriptors, so n is 6, the array
        // has ten slots and the inherited entries fill 4 to 9.
        System.arraycopy(descriptors, 0, icLocalDescriptors, 4, n);
    }

}
