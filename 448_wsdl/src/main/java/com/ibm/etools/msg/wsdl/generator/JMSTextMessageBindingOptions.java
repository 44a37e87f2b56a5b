/*
 * Holds the JMS settings for a text-message binding, beyond the general binding options: the
 * property values placed on each binding input and the provider that describes the port address.
 * Callers never receive null property values, because both the getter and the setter replace null
 * with a new empty JMSPropertyValues.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues;

public class JMSTextMessageBindingOptions extends BindingOptions {
    public static final String copyright =
			"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";  //$NON-NLS-1$

	private JMSPropertyValues             fJMSPropertyValuesForBindingInput;
	private JMSAddressProvider            fJMSAddressProvider;
	
	/**
	 * Returns the JMS property values for the binding input, creating them on first use
	 */
	public JMSPropertyValues getJMSPropertyValuesForBindingInput(){
		if(fJMSPropertyValuesForBindingInput == null)
			fJMSPropertyValuesForBindingInput = new JMSPropertyValues();
		return fJMSPropertyValuesForBindingInput;
	}
	public void setJMSPropertyValuesForBindingInput(JMSPropertyValues jMSPropertyValues){
		if(jMSPropertyValues == null)
            fJMSPropertyValuesForBindingInput = new JMSPropertyValues();
        else
		    this.fJMSPropertyValuesForBindingInput = jMSPropertyValues;
			
	}
	
	/**
	 * There is no default here; this returns null until a provider is set.
	 */
	public JMSAddressProvider getJMSAddressProvider() {
		return fJMSAddressProvider;
	}
	
	public void setJMSAddressProvider(JMSAddressProvider addressProvider) {
		this.fJMSAddressProvider = addressProvider;
	}
	 
    
}
