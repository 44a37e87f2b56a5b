/*
 * Writes a value into a single-valued property when a change event arrives. It uses the evaluated
 * value expression if the action's XPath condition is true, and the action's default otherwise.
 */
package com.ibm.etools.mft.connector.ui.properties.actions;

import com.ibm.etools.mft.connector.base.xpath.ConnectorXPathEvaluator;
import com.ibm.etools.mft.connector.base.xpath.ConnectorXPathManager;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.IEventListenerProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.eclipse.core.runtime.CoreException;

public class ValueSetterActionHandler extends AbstractActionHandler {

	
	/**
     * Constructor.
     */
    public ValueSetterActionHandler() {
    }
    
    @Override
	public void handleEvent(IEventListenerProperty listener, PropertyChangeEvent event) {
		
    	// Each event gets a new evaluator wired to the shared provider and instance data. Unlike
    	// validation, no new value from the event is given to it.
    	ConnectorXPathEvaluator evaluator = ConnectorXPathManager.getConnectorXPathManager().createConnectorXPathEvaluator();
        evaluator.setConnectorExpressionProvider(provider);
        evaluator.setInstanceData(expressionValueArgumentObj);
        
        // Listeners that are not single-valued properties are left untouched.
        if (listener instanceof BaseSingleValuedProperty) { 

        	try {
        		if (evaluator.evaluateBoolean(actionObject.getConditionExpression())) {
                	// The evaluated result is set as a String, whatever type the property holds.
                	String value = evaluator.evaluate(actionObject.getValueExpression());
            		((BaseSingleValuedProperty)listener).setValue(value);
        		} else {
        			((BaseSingleValuedProperty)listener).setValue(actionObject.getDefault());
        		}
			} catch (XPathExpressionException e) {
	            // Evaluation errors and a CoreException are logged and swallowed, so the handler
	            // returns normally and the caller is not told that the value was not set.
	            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			} catch (ParserConfigurationException e) {
	            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			} catch (CoreException e) {
	            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}

        }
	}

}
