/*
 * Fixed value sets for checking struts-config attribute values: accepted boolean spellings,
 * request scopes taken from IModel2BaseConstants, and whitespace characters.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.model2.base.IModel2BaseConstants;

public interface ValidateEntityConstants 
{
    public static final boolean IGNORE_DTD_VALIDATED_ERROR = true;               
    public static final String[] BOOLEAN_VALUES = { "true", "false", "yes", "no" };
    /**
     * This is the same array object as SCOPE_VALUES, not a copy.
     */
    public static final String[] REQUEST_SCOPE_VALUES = IModel2BaseConstants.SCOPE_VALUES;
    public static final char[] WHITE_SPACE  = { ' ', '\t', '\n' };
}
