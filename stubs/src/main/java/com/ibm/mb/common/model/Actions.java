/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

import java.util.ArrayList;
import java.util.List;

/** The actions declared on a pattern parameter. */
public class Actions
{
    protected List<Action> action;

    /** @return the live list of actions (created on first use, as JAXB lists are) */
    public List<Action> getAction()
    {
        if (action == null) {
            action = new ArrayList<Action>();
        }
        return this.action;
    }

    /** One declared action: an XPath condition, the value (or message) expression, a default, a class. */
    public static class Action
    {
        protected ActionTypeEnum type;
        protected String conditionExpression;
        protected String valueExpression;
        protected String _default;
        protected String actionClass;

        public ActionTypeEnum getType()
        {
            return type;
        }

        public String getConditionExpression()
        {
            return conditionExpression;
        }

        public void setConditionExpression(String value)
        {
            this.conditionExpression = value;
        }

        public String getValueExpression()
        {
            return valueExpression;
        }

        public void setValueExpression(String value)
        {
            this.valueExpression = value;
        }

        public String getDefault()
        {
            return _default;
        }

        public String getActionClass()
        {
            return actionClass;
        }
    }
}
