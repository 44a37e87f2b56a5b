package com.ibm.etools.mft.wizard.editor.internal.xpath;

/**
 * The Interface IExpressionProvider. The interface represents the inputs to xpath evaluation engine.
 * Implementations provide the value of a parameter, looked up by its id, to be used while
 * evaluating an XPath expression.
  */
public interface IExpressionProvider {

    /**
     * Gets the value of a parameter by its ID.
     *
     * @param eval the XPathEvaluator
     * @param parameterId the id of the parameter
     * @return the value of the parameter, or null
     */
    public String getParameterValue( XPathEvaluator eval, String parameterId);

  }
