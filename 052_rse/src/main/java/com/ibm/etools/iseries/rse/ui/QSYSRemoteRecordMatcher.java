package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

/**
 * Matches remote records.
 */
public class QSYSRemoteRecordMatcher extends SystemRemoteObjectMatcher {
    
public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";
    public static QSYSRemoteRecordMatcher inst = null;
    
    public static final String category = "RECORDS";
    
    /**
     * Constructor
     */
    public QSYSRemoteRecordMatcher(String filter)
    {
        // Type and subtype are fixed at null. The name filter, when given, is the only extra
        // constraint.
        super(null, category, filter, null, null, null);      
    }
   
        
    /**
     * Return the default filter for viewing or work with records
     * Return the singleton default instance
     */
      public static QSYSRemoteRecordMatcher getRecordTypeMatcher()
      {
          // This is a lazy singleton with no locking. Every caller shares one matcher.
          if (inst==null)
          inst = new QSYSRemoteRecordMatcher(null);  
        return inst;    
      }
    
    
}
