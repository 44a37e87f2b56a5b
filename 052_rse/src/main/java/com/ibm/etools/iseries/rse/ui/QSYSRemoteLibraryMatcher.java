package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

/**
 * Matches remote libraries.
 */
public class QSYSRemoteLibraryMatcher extends SystemRemoteObjectMatcher {
    
public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";
    public static QSYSRemoteLibraryMatcher inst = null;
    
    public static final String category = "LIBRARIES";
    
    /**
     * Constructor
     */
    public QSYSRemoteLibraryMatcher(String filter, String subtypeFilter)
    {
        // The type is passed as null, so only the category, name filter and subtype constrain a
        // match.
        super(null, category, filter, null, subtypeFilter, null);      
    }
    
        
    /**
     * Return the default filter for viewing or work with libraries
     * Return the singleton default instance
     */
      public static QSYSRemoteLibraryMatcher getLibraryTypeMatcher()
      {
          // This is created lazily without synchronization. Since the field is public, callers can
          // replace or clear the shared instance.
          if (inst==null)
          inst = new QSYSRemoteLibraryMatcher(null,null);  
        return inst;    
      }
    
    
}
