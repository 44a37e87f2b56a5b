package com.ibm.etools.mft.wizard.editor.internal.ui.actions;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.xpath.XPathEvaluator;
import com.ibm.etools.mft.wizard.editor.internal.xpath.XPathManager;
import com.ibm.etools.mft.wizard.editor.model.actions.AbstractActionHandler;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.beans.PropertyChangeEvent;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

/**
 * The Class ValidateActionHandler. Handles an XPAth expression that adds validation to a property editor.
 * The ValidateActionHandler will throw an exception when the value of an IProperty editor is set
 */
public class ValidateActionHandler extends AbstractActionHandler {

    /**
     * Default constructor.
     */
    public ValidateActionHandler() {
        super();
    }

	/**
	 * Handle event
	 * @param editor IPropertyEditor that will be validated by the action.  The param can be null
	 * @param property the event being triggered
	 */
	public void handleEvent(IPropertyEditor editor,
			PropertyChangeEvent property) throws Exception {

		// evaluate the new value of the editor against an xpath expression.
		// If the CONDITIONEXPRESSION evaluates to true, throw a property veto
		// exception

        XPathEvaluator eval = XPathManager.getXPathManager().createXPathEvaluator();
        
		eval.setExpressionProvider(getExpressionProvider());
        eval.setInstanceData(getExpressionValueArgument());
        // The triggering parameter and its new value let getValue see the value being proposed
        // rather than the one still stored.
        eval.setNameOfParameterAssociatedWithNewValue(getParameterName(property));
        eval.setNewValue(getNewValue(property));
        
        // Only XPath and parser errors are caught; the PropertyVetoException thrown below escapes
        // to the caller.
        try {

            // evaluate the xpath expression
            boolean condition = eval.evaluateBoolean(getAction().getConditionExpression());
            // True means the value is invalid; the value expression text is used as the veto
            // message, not evaluated.
            if (condition) {
                throw new PropertyVetoException(getAction().getValueExpression(), property);
            }

        } catch (XPathExpressionException e) {
            // An expression that cannot be evaluated is logged and the change is allowed.
            Activator.log(e);
        } catch (ParserConfigurationException e) {
            Activator.log(e);
        }
	}

}
