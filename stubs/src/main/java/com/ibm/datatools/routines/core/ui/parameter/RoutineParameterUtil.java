// Stand-in for the maker's routine parameter list (com.ibm.datatools.routines.core.ui.parameter.RoutineParameterUtil,
// IBM Data Studio), outside code that is not fetched: the parameters of a routine being edited, with the check of a
// parameter's SQL name against the others (unique ignoring case, 1 to 18 characters) and unique default names.
// Only the members the project calls.
package com.ibm.datatools.routines.core.ui.parameter;

import java.util.Vector;

import com.ibm.datatools.routines.RoutinesMessages;
import com.ibm.db2.tools.dev.dc.mri.CMResources;

public class RoutineParameterUtil extends Vector
{
    private boolean validSqlName = true;
    private boolean validSqlNameLength = true;

    /** True when no other parameter has the name (ignoring case) and it has 1 to 18 characters; kept for isParamValid. */
    public boolean isSqlNameValid(RoutineParameter param, String newSqlName)
    {
        validSqlName = true;
        for (int i = 0; i < size(); i++) {
            RoutineParameter other = (RoutineParameter) get(i);
            if (other != param && other.getSqlName() != null && other.getSqlName().equalsIgnoreCase(newSqlName))
                validSqlName = false;
        }
        validSqlNameLength = newSqlName.length() > 0 && newSqlName.length() < 19;
        return validSqlName && validSqlNameLength;
    }

    /** Whether the last checks passed. */
    public boolean isParamValid()
    {
        return validSqlName && validSqlNameLength;
    }

    /** One line per failed check; "" when all passed. */
    public String getErrorMsg()
    {
        String error = "";
        if (!validSqlName)
            error += RoutinesMessages.PARAMETER_INVALID_NAME + "\n";
        if (!validSqlNameLength)
            error += RoutinesMessages.PARAMETER_INVALID_NAME2 + "\n";
        return error;
    }

    /**
     * The parameter's SQL name if no other parameter has it, else that name with the first number from 1 up that
     * makes it unique; a parameter with no name starts from the development center's default parameter name
     * (message 792) followed by 0.
     */
    public String uniqueSqlVar(RoutineParameter param)
    {
        String name = param.getSqlName() == null ? "" : param.getSqlName();
        if (name.length() == 0)
            name = CMResources.getString(792) + "0";
        Vector names = new Vector();
        for (int i = 0; i < size(); i++)
            if (get(i) != param)
                names.add(((RoutineParameter) get(i)).getSqlName());
        String result = name;
        for (int count = 1; contains(names, result); count++)
            result = name + count;
        return result;
    }

    private static boolean contains(Vector names, String name)
    {
        for (int i = 0; i < names.size(); i++)
            if (name.equalsIgnoreCase((String) names.get(i)))
                return true;
        return false;
    }
}
