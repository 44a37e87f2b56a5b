/*
 * Sets a property editor's enabled state from an XPath rule when a bound parameter changes.
 * handleEvent builds a new evaluator from the shared XPathManager and evaluates the action's
 * condition. If it holds, the value expression's result is used, otherwise the action's default,
 * and that string becomes a Boolean for the editor. XPath and parser failures are logged and leave
 * the editor unchanged.
 */
package com.ibm.etools.mft.wizard.editor.internal.ui.actions;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.xpath.XPathEvaluator;
import com.ibm.etools.mft.wizard.editor.internal.xpath.XPathManager;
import com.ibm.etools.mft.wizard.editor.model.actions.AbstractActionHandler;
import com.ibm.etools.patterns.properties.IPropertyEditor;

import java.beans.PropertyChangeEvent;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

/**
 * The Class EnablementActionHandler. Handles enablement actions.
 */
public class EnablementActionHandler extends AbstractActionHandler {

    /**
     * Default constructor.
     */
    public EnablementActionHandler() {
        super();
    }

    /**
     * Handle event.
     *
     * @param editor the editor
     * @param eventObject the eventObject
     */
	public void handleEvent(IPropertyEditor editor, PropertyChangeEvent eventObject) {

        try {

            XPathEvaluator eval = XPathManager.getXPathManager().createXPathEvaluator();
            
			// getValue calls inside the expressions read parameters through the provider and
			// instance data, so both must be set before evaluating; no new value is set, so every
			// lookup goes to the provider.
			eval.setExpressionProvider(getExpressionProvider());
	        eval.setInstanceData(getExpressionValueArgument());

            // evaluate the expression against the expression provider
            String value = null;
            // evaluate the xpath expression
            boolean condition = eval.evaluateBoolean(getAction().getConditionExpression());
            if (condition) {
                value = eval.evaluate(getAction().getValueExpression());
            } else {
                value = getAction().getDefault();
            }

            if (editor != null) {
                // Only a case-insensitive "true" enables: "TRUE" enables, while "yes", "" or a
                // null default disable.
                editor.setEnable(new Boolean(value));
            }

        } catch (XPathExpressionException e) {
            Activator.log(e);
        } catch (ParserConfigurationException e) {
            Activator.log(e);
        }

    }

}
