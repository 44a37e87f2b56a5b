/*
 * Stand-in for the maker's development-center routine attribute reader (com.ibm.db2.tools.dev.dc.cm.util), outside
 * code that is not fetched: a routine's attribute by its index, read from the routine-model object (an EObject:
 * stubs/ sits below the model), or from its extended options for the z/OS ones. The indexes are those the
 * project's callers read: 1 specific name, 3 language, 4 parameter style, 5 deterministic, 6 fenced, 8 SQL data
 * access, 9 external action, 20 collection id, 21 WLM environment, 22 ASU time limit, 23 stay resident,
 * 25 external security, 27 commit on return, 34 result sets. Any other index gives null.
 */
package com.ibm.db2.tools.dev.dc.cm.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SQLAttribute
{
    private static final Map FEATURES = new HashMap();
    static {
        String[][] f = { { "1", "specificName" }, { "3", "language" }, { "4", "parmStyle" }, { "5", "deterministic" },
            { "6", "fenced" }, { "8", "sqlDataAccess" }, { "9", "externalAction" }, { "20", "colid" }, { "21", "wlm" },
            { "22", "asuTimeLimit" }, { "23", "stayResident" }, { "25", "externalSecurity" },
            { "27", "commitOnReturn" }, { "34", "resultSets" } };
        for (int i = 0; i < f.length; i++)
            FEATURES.put(Integer.valueOf(f[i][0]), f[i][1]);
    }

    private final EObject routine;

    public SQLAttribute(EObject routine)
    {
        this.routine = routine;
    }

    /** The value of the routine's attribute of that index, or null when the routine has no such attribute. */
    public Object getAttributeValue(int index)
    {
        String name = (String) FEATURES.get(Integer.valueOf(index));
        if (name == null || routine == null)
            return null;
        if (routine.eClass().getEStructuralFeature(name) != null)
            return get(routine, name);
        Object options = get(routine, "extOptions");
        if (options instanceof List)
            for (Iterator i = ((List) options).iterator(); i.hasNext();) {
                EObject o = (EObject) i.next();
                if (o.eClass().getEStructuralFeature(name) != null)
                    return get(o, name);
            }
        return null;
    }

    private static Object get(EObject o, String name)
    {
        EStructuralFeature f = o.eClass().getEStructuralFeature(name);
        return f == null ? null : o.eGet(f);
    }
}
