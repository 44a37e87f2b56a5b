// Stand-in: IBM Data Access Beans statement bean com.ibm.db.uibeans.Select (outside code, not in ~/.m2): keeps the statement's parameter values by name.
package com.ibm.db.uibeans;

import java.util.HashMap;
import java.util.Map;

public class Select
{
    private final Map<String, Object> parameters = new HashMap<String, Object>();

    /** Keeps the value of the named parameter. */
    public void setParameter(String name, Object value)
    {
        parameters.put(name, value);
    }

    /** The named parameter's value as a string, or null when it has none. */
    public String getParameterToString(String name)
    {
        Object value = parameters.get(name);
        return value == null ? null : value.toString();
    }
}
