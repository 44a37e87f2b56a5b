package com.ibm.etools.logging.adapter.cei.events.util.xpath;

/**
 * An event selector that picks extended data elements, checked when it is made: an expression
 * the selector parser rejects fails with InvalidEventSelectorException.
 */
public class ExtendedDataElementSelectorFilter extends EventSelectorParser {
    private final String expression;
    private final String parsedExpression;

    public ExtendedDataElementSelectorFilter(String expression) throws InvalidEventSelectorException {
        super();
        this.expression = expression;
        this.parsedExpression = parseEventSelector(expression);
    }

    public String getExpression() {
        return expression;
    }

    /** The selector as the parser normalised it. */
    public String getParsedExpression() {
        return parsedExpression;
    }
}
