package com.ibm.etools.mft.unittest.core.utils;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.TestMsgFlow;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CoreScopeUtils {

    public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.".intern();

    /**
     * Converts model resources to ITestModules. 
     * 
     * @param resources the test message flows, may be null
     * @return a list of the passed in flows, empty if resources is null
     */
    public static List createITestModuleFromModule( List resources)
    {
        // A new list is always returned, so callers may change it without touching the input.
        List results = new Vector();

        if ( resources != null){
            Iterator i = resources.iterator();
            while( i.hasNext()){
                // The cast means every element must be a TestMsgFlow; any other element throws
                // ClassCastException.
                TestMsgFlow aFlow = (TestMsgFlow)i.next();

                results.add( aFlow);
            }
            return results;
        }
        
        return results;
    }

}
