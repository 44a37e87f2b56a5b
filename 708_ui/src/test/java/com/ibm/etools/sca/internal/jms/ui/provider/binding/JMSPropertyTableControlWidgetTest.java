/*
 * Builds a JMSDestination holding one property, wraps it in the EMF containers the table widget
 * reads, then drives addRow and removeChild and compares the destination's property names, in list
 * order, with the expected strings.
 */
package com.ibm.etools.sca.internal.jms.ui.provider.binding;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSDestination;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFCollectionContainer;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;

import org.junit.Test;

/**
 * The property table of a JMS destination: a row added gets the lowest free name propN (case
 * sensitive), so a removed name is given again.
 */
public class JMSPropertyTableControlWidgetTest {

	/**
	 * Joins the names in list order with one space each and trims the trailing one, so a
	 * destination holding Prop1 and prop1 gives "Prop1 prop1".
	 */
	private static String names(JMSDestination destination) {
		StringBuilder names = new StringBuilder();
		for (BindingProperty property : destination.getProperty()) {
			names.append(property.getName()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void addedRowsGetTheLowestFreePropertyName() {
		JMSDestination destination = JMSBindingFactory.eINSTANCE.createJMSDestination();
		BindingProperty taken = JMSBindingFactory.eINSTANCE.createBindingProperty();
		taken.setName("Prop1"); // another case: does not take prop1
		destination.getProperty().add(taken);
		EMFReferenceContainer root = new EMFReferenceContainer(null, null, null);
		EMFCollectionContainer properties = new EMFCollectionContainer(root, JMSBindingPackage.eINSTANCE.getJMSDestination_Property(), null);
		root.setParentObject(destination, true);
		JMSPropertyTableControlWidget table = new JMSPropertyTableControlWidget(properties);

		// Trace: Prop1 differs in case from prop1, so the first add takes prop1, and the second,
		// with prop1 now used, takes prop2.
		table.addRow();
		table.addRow();
		assertEquals("Prop1 prop1 prop2", names(destination));

		// Index 1 is prop1. Once it is gone, the next add takes prop1 again and appends it after
		// prop2, not at its old place.
		properties.removeChild(destination.getProperty().get(1));
		table.addRow();
		assertEquals("Prop1 prop2 prop1", names(destination));
	}
}
