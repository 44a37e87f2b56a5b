package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;

/**
 * Table viewer of a JMS binding page's JMS property values (name, XSD type, value): its input is
 * the JMSPropertyValues the page edits.
 */
public class JMSPropertyValueTableViewer extends TableViewer {

	public JMSPropertyValueTableViewer(Table table) {
		super(table);
	}

	/** Shows the property values (the viewer's input). */
	public void setJMSProperties(JMSPropertyValues jmsProperties) {
		setInput(jmsProperties);
	}
}
