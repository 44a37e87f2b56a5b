/*
 * Rejects a property change by throwing a veto when the action's XPath condition is true. The
 * condition is evaluated against the property tree and the incoming new value.
 */
package com.ibm.etools.mft.connector.ui.properties.actions;

import com.ibm.etools.mft.connector.base.xpath.ConnectorXPathEvaluator;
import com.ibm.etools.mft.connector.base.xpath.ConnectorXPathManager;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.IEventListenerProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

/**
 * This action simply vetoes bad data entry.
 *
 */
public class ValidateActionHandler extends AbstractActionHandler {

	/** 
     * Constructor. 
     */
    public ValidateActionHandler() {
    }

    @Override
    public void handleEvent(IEventListenerProperty listener, PropertyChangeEvent event) throws Exception {
        
        ConnectorXPathEvaluator evaluator = ConnectorXPathManager.getConnectorXPathManager().createConnectorXPathEvaluator();
        evaluator.setConnectorExpressionProvider(provider);
        evaluator.setInstanceData(expressionValueArgumentObj);
        // The event's new value is handed to the evaluator, so the condition can test the value
        // being entered rather than the stored one.
        evaluator.setNewValue(event.getNewValue());
     	try {
        		if (evaluator.evaluateBoolean(actionObject.getConditionExpression())) {
        			// The value expression string itself, not its evaluated result, becomes the
        			// veto message. The catch clauses below do not handle it, so the veto leaves
        			// handleEvent and reaches the caller.
        			Exception ex = new PropertyVetoException(actionObject.getValueExpression(), event);
        			throw ex;
        		} 
 		} catch (XPathExpressionException e) {
	        // If the condition cannot be evaluated, the change is allowed, because the error is
	        // only logged.
	        LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} catch (ParserConfigurationException e) {
	        LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}

      
    }  // end method
    
}
