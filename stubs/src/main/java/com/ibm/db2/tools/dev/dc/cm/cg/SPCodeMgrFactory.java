/*
 * Stand-in for the maker's development-center code generator factory (com.ibm.db2.tools.dev.dc.cm.cg), outside
 * code that is not fetched: gives the stored procedure code manager of a kind (one manager per kind asked for).
 */
package com.ibm.db2.tools.dev.dc.cm.cg;

import java.util.HashMap;
import java.util.Map;

public class SPCodeMgrFactory
{
    private static final Map MGRS = new HashMap();

    public static synchronized SPCodeMgr getSPCodeMgr(int kind)
    {
        SPCodeMgr mgr = (SPCodeMgr) MGRS.get(Integer.valueOf(kind));
        if (mgr == null) {
            mgr = new SPCodeMgr(kind);
            MGRS.put(Integer.valueOf(kind), mgr);
        }
        return mgr;
    }
}
