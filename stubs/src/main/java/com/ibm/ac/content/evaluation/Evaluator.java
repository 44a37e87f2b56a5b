/*
 * Stand-in for the content evaluation library of the maker's Autonomic Computing toolkit
 * (com.ibm.ac.content.evaluation), the maker's, which is not to be had. Only the members the
 * project calls are present.
 */
package com.ibm.ac.content.evaluation;

import com.ibm.ac.content.evaluation.exceptions.UnSupportedExpressionException;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates many expressions against content at once. Each expression is added with a key (any
 * object) and compiled by the first registered expression provider that takes it; evaluate
 * returns the keys of the expressions the content satisfies, in the order they were added.
 */
public class Evaluator {
    private final List contentProviders = new ArrayList();
    private final List expressionProviders = new ArrayList();
    private final List keys = new ArrayList();
    private final List conditions = new ArrayList();

    public void registerContentProvider(IContentProvider provider) {
        contentProviders.add(provider);
    }

    public void registerExpressionProvider(IExpressionProvider provider) {
        expressionProviders.add(provider);
    }

    /** Adds an expression under the key; fails when no provider understands it. */
    public void addExpression(Object key, String expression) throws UnSupportedExpressionException {
        if (expression == null || expression.trim().length() == 0)
            throw new UnSupportedExpressionException("An empty expression");
        UnSupportedExpressionException last = null;
        for (int i = 0; i < expressionProviders.size(); i++) {
            try {
                ICondition condition = ((IExpressionProvider) expressionProviders.get(i)).compile(expression);
                keys.add(key);
                conditions.add(condition);
                return;
            } catch (UnSupportedExpressionException e) {
                last = e;
            }
        }
        throw last != null ? last : new UnSupportedExpressionException("No expression provider is registered");
    }

    /** The keys of the expressions the content satisfies; empty when none does or no provider reads it. */
    public Object[] evaluate(Object content) {
        IContentProvider provider = null;
        for (int i = 0; i < contentProviders.size() && provider == null; i++) {
            if (((IContentProvider) contentProviders.get(i)).accepts(content))
                provider = (IContentProvider) contentProviders.get(i);
        }
        List matches = new ArrayList();
        if (provider == null)
            return matches.toArray();
        for (int i = 0; i < conditions.size(); i++) {
            if (((ICondition) conditions.get(i)).holds(content, provider))
                matches.add(keys.get(i));
        }
        return matches.toArray();
    }
}
