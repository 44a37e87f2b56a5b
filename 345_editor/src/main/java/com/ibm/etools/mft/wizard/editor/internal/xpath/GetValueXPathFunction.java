package com.ibm.etools.mft.wizard.editor.internal.xpath;

import com.ibm.etools.mft.wizard.editor.internal.Messages;

import java.util.List;

import javax.xml.xpath.XPathFunctionException;

/**
 * The Class GetValueXPathFunction. Custom XPath function to provide a way to evaluate the value of a parameter. This will be
 * used in action handlers to get the value of a parameter based on the parameter id.
 * */
public class GetValueXPathFunction implements IXPathFunction {

    /** Define the name of the function and associate it to a static variable. */
    public static final String GET_VALUE_FUNCTION_NAME = "getValue"; //$NON-NLS-1$

    /**
     * Default constructor.
     */
    public GetValueXPathFunction() {
        super();
    }

    /**
     * Call this function with a getValue(<parameter_ID>). The result will be the value of the parameter.
     *
     * @param eval the eval
     * @param args the args
     * @return the object
     * @throws XPathFunctionException the XPathFunctionException
     */
	public Object evaluate(XPathEvaluator eval, List args) throws XPathFunctionException {

    	IExpressionProvider provider=  eval.getExpressionProvider();

        String result = null;

        // getValue takes exactly one argument; any other count is an error raised to the XPath
        // engine.
        if (args.size() == 1) {

        	// The argument may be a string, boolean, number or node list; see
        	// XPathEvaluator.getParameterId.
        	String paramId = XPathEvaluator.getParameterId(args.get(0));

            // If the current value of an event was changed on the editor, then
            // set
            // the parameter value to that value before evaluating the xpath
            // expression for
            // enablement.  If the paramID is different than the associated 
            // with the value, then get the value of another parameter.
            if( eval.newValueFromEvent != null && 
            	paramId != null &&
            	paramId.equals(eval.getNameOfParameterAssociatedWithNewValue()))
            {
            	// The pending value from the event overrides the stored one only for the parameter
            	// that fired it, so validation sees the proposed value.
            	result = eval.newValueFromEvent.toString();
            }
            else{
            	// Else, get the expression from the valueProvider
            	result = provider.getParameterValue(eval, paramId);


            }

            // If result is null then set to the default value
            if (result == null) {
            	
                // Missing values become the empty string, so expressions compare against text
                // rather than failing on null.
                result = XPathEvaluator.DEFAULT_PARAMETER_VALUE;
            }

        } else {
            // The message names the function to help locate the bad call in an expression.
            throw new XPathFunctionException(new StringBuilder().append(Messages.WRONG_NUMBER_OF_ARGUMENTS).append(" (") //$NON-NLS-1$
              .append(GET_VALUE_FUNCTION_NAME).append(")").toString()); //$NON-NLS-1$
        }

        return result;
    }

    /**
     * The function name which is to be used in an XPath expression.
     * @return the qualified name of the function
     */
    public String getFunctionName() {

        return GET_VALUE_FUNCTION_NAME;
    }

    /**
     * The default namespace which is to b e used when constructing a XPath expression.
     * @return the namespace of the custom function
     */
    public  String getNamespace() {
    	// Must match the namespace bound to the function's prefix in NamespaceContext or the QName
    	// lookup in XPathFunctionResolver fails.
    	return NamespaceContext.AUTHORING_NAMESPACE;
    }

    /**
     * The default prefix to be used with a expression.
     * @return the default prefix
     */
    public  String getDefaultPrefix() {
    	return NamespaceContext.AUTHORING_PREFIX;
    }
}
