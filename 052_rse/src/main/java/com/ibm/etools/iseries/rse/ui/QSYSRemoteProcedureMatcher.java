package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

/**
 * Matches remote procedures.
 */
public class QSYSRemoteProcedureMatcher extends SystemRemoteObjectMatcher {
    
public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";
    public static QSYSRemoteProcedureMatcher inst = null;
    
    public static final String category = "PROCEDURES";
    
    /**
     * Constructor
     */
    public QSYSRemoteProcedureMatcher(String filter)
    {
        // Type and subtype are always null, so matching uses only the category and the optional
        // name filter.
        super(null, category, filter, null, null, null);      
    }
   
        
    /**
     * Return the default filter for viewing or work with procedures
     * Return the singleton default instance
     */
      public static QSYSRemoteProcedureMatcher getProcedureTypeMatcher()
      {
          // This is created lazily and not synchronized. Later calls return this instance unless
          // the public field is reassigned.
          if (inst==null)
          inst = new QSYSRemoteProcedureMatcher(null);  
        return inst;    
      }
    
    
}
