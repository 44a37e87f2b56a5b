package com.ibm.etools.mft.wizard.editor.internal.ui.actions;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.xpath.XPathEvaluator;
import com.ibm.etools.mft.wizard.editor.internal.xpath.XPathManager;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditorHelper;
import com.ibm.etools.mft.wizard.editor.model.actions.AbstractActionHandler;
import com.ibm.etools.patterns.properties.IPropertyEditor;

import java.beans.PropertyChangeEvent;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

/**
 * The Class ValueSetterActionHandler. Handles XPath expressions added to an ActionTypeEnum.SET_VALUE.
 * The setter will evaluate the xpath expression and set the value of an IPropertyEditor.
 */
public class ValueSetterActionHandler extends AbstractActionHandler {

    /**
     * Default constructor.
     */
    public ValueSetterActionHandler() {
        super();
    }

    public void handleEvent(IPropertyEditor editor, PropertyChangeEvent event) {

        // If the ConditionExpression evaluates to true, then set the editor
        // to the value of
        // the Value Expression. If the ConditionExpression evaluates to
        // false, then set the
        // editor to the value of the Default attribute in the action.

    	XPathEvaluator eval = XPathManager.getXPathManager().createXPathEvaluator();
    	
        // Unlike ValidateActionHandler, no new value is set, so getValue reads only stored
        // parameter values.
        eval.setExpressionProvider(getExpressionProvider());
        eval.setInstanceData(getExpressionValueArgument());

        try {
            // evaluate the expression against the expression provider
            String value = null;
            // evaluate the xpath expression
            boolean condition = eval.evaluateBoolean(getAction().getConditionExpression());
            // True evaluates the value expression; false uses the action's default text as is.
            if (condition) {
                value = eval.evaluate(getAction().getValueExpression());
            } else {
                value = getAction().getDefault();
            }
            if (editor != null) {
            	// With an editor present the value goes straight into it and no change event is
            	// raised here.
            	editor.setCurrentValue(value);
            }
            else if (getExpressionValueArgument() instanceof IPropertyEditorHelper && getParameterActionIsDefinedOn() != null) {
    			// Without an editor, the value reaches the parameter through the helper's
    			// controller instead, if the action is bound to a parameter.
    			IPropertyEditorHelper toolkit = (IPropertyEditorHelper)getExpressionValueArgument();
    			// Old value is null so the controller treats the change as new whatever the
    			// current value.
    			PropertyChangeEvent theEvent = new PropertyChangeEvent(getParameterActionIsDefinedOn(),
    					                                               getParameterActionIsDefinedOn().getId(),
    					                                               null,
    					                                               value);
    			toolkit.getController().valueChanged(theEvent);
    		}

        } catch (XPathExpressionException e) {
            // Evaluation errors are logged and no value is set.
            Activator.log(e);
        } catch (ParserConfigurationException e) {
            Activator.log(e);
        }

    }

}
