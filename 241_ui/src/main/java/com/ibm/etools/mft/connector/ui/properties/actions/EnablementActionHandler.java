/*
 * Switches a property's enabled state according to XPath expressions in the action. When the
 * condition holds, the evaluated value expression decides the state; otherwise the action's
 * default decides.
 */
package com.ibm.etools.mft.connector.ui.properties.actions;

import com.ibm.etools.mft.connector.base.xpath.ConnectorXPathEvaluator;
import com.ibm.etools.mft.connector.base.xpath.ConnectorXPathManager;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.IEventListenerProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyDescriptor;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

public class EnablementActionHandler extends AbstractActionHandler {
	
    /**
     * Constructor.
     */
    public EnablementActionHandler() {
    }
    
	@Override
	public void handleEvent(IEventListenerProperty listener, PropertyChangeEvent event) {
		
    	// A fresh evaluator is built for each event and wired to the provider and instance data,
    	// so parameter lookups go through the current property tree.
    	ConnectorXPathEvaluator evaluator = ConnectorXPathManager.getConnectorXPathManager().createConnectorXPathEvaluator();
        evaluator.setConnectorExpressionProvider(provider);
        evaluator.setInstanceData(expressionValueArgumentObj);
    	
        // Only descriptor listeners can be enabled or disabled; other listeners are ignored.
        if (listener instanceof BasePropertyDescriptor) { 
        	try {
        		// Boolean(String) is true only for "true" ignoring case. So a value of "TRUE"
        		// enables the property, while "yes" or an empty string disables it.
        		if (evaluator.evaluateBoolean(actionObject.getConditionExpression())) {
                	String value = evaluator.evaluate(actionObject.getValueExpression());
            		((BasePropertyDescriptor)listener).setEnabled(new Boolean(value));
        		} else {  // condition is false, use the default
        			((BasePropertyDescriptor)listener).setEnabled(new Boolean(actionObject.getDefault()));
        		}
        	} catch (XPathExpressionException e) {
        		// Expression errors are logged and leave the enabled state unchanged.
        		LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    		} catch (ParserConfigurationException e) {
            	LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}

        }
	}

}
