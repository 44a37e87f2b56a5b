/*
 * Implements the getValue XPath function. It takes exactly one argument and turns it into a
 * parameter id. It then fetches that parameter's value from the evaluator's expression provider
 * and returns it as a string, undoing any hex encoding made by CodecUtility.encodeValue.
 */
package com.ibm.etools.patterns.xpath;

import com.ibm.etools.patterns.PatternMessages;

import java.util.List;

import javax.xml.xpath.XPathFunctionException;

public class PatternGetValueXPathFunction implements PatternXPathFunction {

    public static final String GET_VALUE_FUNCTION_NAME = "getValue"; //$NON-NLS-1$

    public Object evaluate(PatternXPathEvaluator myPatternXPathEvaluator, List arguments) throws XPathFunctionException {
	 
        PatternExpressionProvider myExpressionProvider = myPatternXPathEvaluator.getPatternExpressionProvider();
        
        if(arguments.size() != 1) {
            throw new XPathFunctionException(PatternMessages.WrongNumberOfArguments +
                    " (" + GET_VALUE_FUNCTION_NAME + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        // A numeric argument arrives as a Double, so getValue(1) looks up the id "1.0".
        String parameterId = PatternXPathEvaluator.getParameterId(arguments.get(0));
        String value = myExpressionProvider.getParameterValue(myPatternXPathEvaluator, parameterId);
        // A missing value becomes the empty default, so decodeValue never receives null.
        if(value == null) {
            value = PatternXPathEvaluator.DEFAULT_PARAMETER_VALUE;
        }

        value = CodecUtility.decodeValue(value);
        return value;
    }

    public String getDefaultPrefix() {
        return PatternNamespaceContext.PATTERN_AUTHORING_PREFIX;
    }

    public String getFunctionName() {
        return GET_VALUE_FUNCTION_NAME;
    }


    public String getNamespace() {
        return PatternNamespaceContext.PATTERN_AUTHORING_NAMESPACE;
    }
}
