/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

import java.util.ArrayList;
import java.util.List;

/** The parameters of a pattern. */
public class Parameters
{
    protected List<Parameter> parameter;

    /** @return the live list of parameters (created on first use, as JAXB lists are) */
    public List<Parameter> getParameter()
    {
        if (parameter == null) {
            parameter = new ArrayList<Parameter>();
        }
        return this.parameter;
    }

    /** One pattern parameter. */
    public static class Parameter
    {
        protected String id;
        protected TranslatableText displayName;
        protected TranslatableText helpText;
        protected SchemaType schema;
        protected Actions actions;
        protected Master master;
        protected String customEditor;
        protected Boolean mandatory;
        protected Boolean visible;
        protected Boolean configurable;

        public String getId()
        {
            return id;
        }

        public TranslatableText getDisplayName()
        {
            return displayName;
        }

        public TranslatableText getHelpText()
        {
            return helpText;
        }

        public SchemaType getSchema()
        {
            return schema;
        }

        public Actions getActions()
        {
            return actions;
        }

        public Master getMaster()
        {
            return master;
        }

        public String getCustomEditor()
        {
            return customEditor;
        }

        /** Whether a value is required (it is not unless told otherwise). */
        public boolean isMandatory()
        {
            return mandatory == null ? false : mandatory.booleanValue();
        }

        /** Whether the parameter is shown (it is unless told otherwise). */
        public boolean isVisible()
        {
            return visible == null ? true : visible.booleanValue();
        }

        /** Whether the parameter's value can be changed (it can unless told otherwise). */
        public boolean isConfigurable()
        {
            return configurable == null ? true : configurable.booleanValue();
        }
    }
}
