package com.ibm.etools.iseries.core.compile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Compile helpers of the IBM i source types. */
public class ISeriesCompileUtilities
{
    /**
     * The order source types compile in: what others use first (files, then commands and
     * modules, then programs).
     */
    private static final List ORDER = Arrays.asList(new String[] { "PF", "LF", "DSPF", "PRTF", "CMD", "SQLRPGLE", "RPGLE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        "CBLLE", "CLLE", "RPG", "CBL", "CLP" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    private static ISeriesCompileUtilities instance;

    public static synchronized ISeriesCompileUtilities getDefault()
    {
        if (instance == null)
            instance = new ISeriesCompileUtilities();
        return instance;
    }

    /** The types in compile order; types of unknown order follow, in the order given. */
    public String[] putTypesInOrder(String[] types)
    {
        List known = new ArrayList();
        List unknown = new ArrayList();
        for (int i = 0; i < types.length; i++)
            (ORDER.contains(types[i].toUpperCase()) ? known : unknown).add(types[i]);
        String[] result = new String[types.length];
        int n = 0;
        for (int o = 0; o < ORDER.size(); o++)
            for (int i = 0; i < known.size(); i++)
                if (((String) known.get(i)).equalsIgnoreCase((String) ORDER.get(o)))
                    result[n++] = (String) known.get(i);
        for (int i = 0; i < unknown.size(); i++)
            result[n++] = (String) unknown.get(i);
        return result;
    }
}
