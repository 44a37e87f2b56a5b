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
        protected String defaultValue;
        protected String expression;
        protected String groupId;
        protected Boolean sensitive;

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
        /** Whether the value is sensitive (such as a password); it is not unless told otherwise. */
        public boolean isSensitive()
        {
            return sensitive == null ? false : sensitive.booleanValue();
        }

        public String getDefault()
        {
            return defaultValue;
        }

        public String getExpression()
        {
            return expression;
        }

        public String getGroupId()
        {
            return groupId;
        }

        public void setId(String value) { this.id = value; }
        public void setDisplayName(TranslatableText value) { this.displayName = value; }
        public void setHelpText(TranslatableText value) { this.helpText = value; }
        public void setSchema(SchemaType value) { this.schema = value; }
        public void setActions(Actions value) { this.actions = value; }
        public void setMaster(Master value) { this.master = value; }
        public void setCustomEditor(String value) { this.customEditor = value; }
        public void setMandatory(Boolean value) { this.mandatory = value; }
        public void setVisible(Boolean value) { this.visible = value; }
        public void setConfigurable(Boolean value) { this.configurable = value; }
        public void setSensitive(Boolean value) { this.sensitive = value; }
        public void setDefault(String value) { this.defaultValue = value; }
        public void setExpression(String value) { this.expression = value; }
        public void setGroupId(String value) { this.groupId = value; }
    }
}
