package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

public class QSYSRemoteProgramModuleMatcher extends SystemRemoteObjectMatcher {
    
public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";

    public static QSYSRemoteProgramModuleMatcher inst = null;
    
    public static final String category = "MODULE_INTERNAL";
    
    /**
     * Constructor
     */
    public QSYSRemoteProgramModuleMatcher(String filter)
    {
        // Only the category and optional name filter constrain matches, since the type and subtype
        // are null.
        super(null, category, filter, null, null, null);      
    }
   
        
    /**
     * Return the default filter for viewing or working with program modules
     * Return the singleton default instance
     */
      public static QSYSRemoteProgramModuleMatcher getProgramModuleTypeMatcher()
      {
          // This is cached on first call without synchronization, and the shared field stays
          // publicly writable.
          if (inst==null)
          inst = new QSYSRemoteProgramModuleMatcher(null);  
        return inst;    
      }
    
    
}
