package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider of a JMSPropertyValueTableViewer: the PropertyValue entries of its
 * JMSPropertyValues input, in order.
 */
public class JMSPropertyValueContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof JMSPropertyValues) {
			return ((JMSPropertyValues) inputElement).getJMSPropertyValues().toArray();
		}
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
