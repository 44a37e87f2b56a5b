/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The substitution variables offered for a command: a prefix character plus names, paired by index with their
 * descriptions, after those of an optional parent list.
 */
public class SystemCmdSubstVarList
{
    private final List<SystemCmdSubstVar> vars = new ArrayList<SystemCmdSubstVar>();

    public SystemCmdSubstVarList(char prefix, String[] names, String[] descriptions)
    {
        this(null, prefix, names, descriptions);
    }

    public SystemCmdSubstVarList(SystemCmdSubstVarList parent, char prefix, String[] names, String[] descriptions)
    {
        if (parent != null)
            vars.addAll(parent.vars);
        for (int i = 0; i < names.length; i++)
            vars.add(new SystemCmdSubstVar(prefix + names[i], i < descriptions.length ? descriptions[i] : null));
    }

    /** All variables, the parent's first. */
    public SystemCmdSubstVar[] getListAsArray()
    {
        return vars.toArray(new SystemCmdSubstVar[vars.size()]);
    }
}
