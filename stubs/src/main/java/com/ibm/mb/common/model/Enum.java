/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

import java.util.ArrayList;
import java.util.List;

/** The enumerated values allowed for a parameter. */
public class Enum
{
    protected EnumValues enumValues;

    public EnumValues getEnumValues()
    {
        return enumValues;
    }

    /** The list of allowed values. */
    public static class EnumValues
    {
        protected List<EnumValue> enumValue;

        /** @return the live list of values (created on first use, as JAXB lists are) */
        public List<EnumValue> getEnumValue()
        {
            if (enumValue == null) {
                enumValue = new ArrayList<EnumValue>();
            }
            return this.enumValue;
        }

        /** One allowed value: its stored name and its display name. */
        public static class EnumValue
        {
            protected String valueName;
            protected TranslatableText displayName;

            public String getValueName()
            {
                return valueName;
            }

            public TranslatableText getDisplayName()
            {
                return displayName;
            }
        }
    }
}
