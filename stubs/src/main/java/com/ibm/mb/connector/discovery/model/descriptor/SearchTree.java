/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.model.descriptor;

import java.util.ArrayList;
import java.util.List;

/** The initial discovery tree of a definition and how many of its objects may be selected. */
public class SearchTree
{
    protected List<ConfigurableNode> root;
    protected SelectionEnablement selectionEnablement;

    public List<ConfigurableNode> getRoot()
    {
        if (root == null) {
            root = new ArrayList<ConfigurableNode>();
        }
        return root;
    }

    public SelectionEnablement getSelectionEnablement() { return selectionEnablement; }

    /** The selection limit, by default and as changed by filter property values. */
    public static class SelectionEnablement
    {
        protected Integer defaultSelectionLimit;
        protected List<ValueChange> valueChange;

        public Integer getDefaultSelectionLimit() { return defaultSelectionLimit; }

        public List<ValueChange> getValueChange()
        {
            if (valueChange == null) {
                valueChange = new ArrayList<ValueChange>();
            }
            return valueChange;
        }

        /** A selection limit that applies while a filter property has a given value. */
        public static class ValueChange
        {
            protected String groupId;
            protected String parameterId;
            protected String parameterValue;
            protected Integer maxSelectionLimit;

            public String getGroupId() { return groupId; }
            public void setGroupId(String value) { this.groupId = value; }
            public String getParameterId() { return parameterId; }
            public void setParameterId(String value) { this.parameterId = value; }
            public String getParameterValue() { return parameterValue; }
            public void setParameterValue(String value) { this.parameterValue = value; }
            public Integer getMaxSelectionLimit() { return maxSelectionLimit; }
        }
    }
}
