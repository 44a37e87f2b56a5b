package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroupArchitecture;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source that shows the execution group name and architecture ahead of the inherited
 * description properties.
 */
public class ExecutionGroupPropertySource extends
		MBDAElementDescriptionPropertySource implements IPropertiesConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Shared by all instances and built from the first instance's superclass descriptors.
	 */
	private static IPropertyDescriptor[] icLocalDescriptors;

	/**
	 * Create a property source representing the passed in element.
	 */
	public ExecutionGroupPropertySource(ExecutionGroup element) {
		super(element);
	}

	/**
	 * 
	 * 
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		/**
		 * The property descriptors are created once and shared by all
		 * instances of this property source. They consist of the execution
		 * group properties followed by the super class's descriptors.
		 */
		if (icLocalDescriptors == null)
			this.initializeFileDescriptors();
		return icLocalDescriptors;
	}

	/**
	 * 
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(Object)
	 */
	public Object getPropertyValue(Object propertyName) {
		ExecutionGroup execgroup = this.getExecGroup();
		if (execgroup != null) {
			// When the element is not an execution group, these keys fall through to the
			// superclass.
			if ("name".equals(propertyName))
				return execgroup.getName();
			else if ("eg.arch"
					.equals(propertyName))
				return ExecutionGroupArchitecture
						.getExecutionGroupArchitecture(
								this.getExecGroup().getArchitecture())
						.getDisplayValue();
		}
		return super.getPropertyValue(propertyName);
	}

	protected ExecutionGroup getExecGroup() {
		try {
			return (ExecutionGroup) this.getMBDAElement();
		} catch (ClassCastException ex) {
			// If the element returned is not an ExecutionGroup,
			// just return null.
			return null;
		}
	}

	/**
	 * Initialize property descriptors for this property source. Note we use
	 * local property descriptors here, for reasons explained above.
	 */
	private void initializeFileDescriptors() {
		// The superclass descriptors are captured once and then frozen into the shared static
		// array.
		IPropertyDescriptor[] superClassDescriptors = super
				.getPropertyDescriptors();
		int superClassDescriptorsLength = superClassDescriptors.length;

		// One extra slot holds the architecture entry at index 0; the inherited entries shift to
		// indices 1 through n. For example, 2 inherited entries give an array of length 3.
		icLocalDescriptors = new IPropertyDescriptor[superClassDescriptorsLength + 1];

		// Add EG properties
		// ExecGroup processor architecture
		PropertyDescriptor descriptor = new PropertyDescriptor(
				"eg.arch",
				EXECGROUP_PROCESSOR_ARCHITECTURE_PROPERTY_LABEL);
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[0] = descriptor;

		// Add base class properties
		System.arraycopy(superClassDescriptors, 0, icLocalDescriptors, 1,
				superClassDescriptorsLength);

	}

}
