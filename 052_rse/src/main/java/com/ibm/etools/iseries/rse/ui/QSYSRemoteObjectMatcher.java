package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

/**
 * Matches remote objects, with or without files.
 */
public class QSYSRemoteObjectMatcher extends SystemRemoteObjectMatcher {
    
public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";
    public static QSYSRemoteObjectMatcher instWithFiles = null, instWithoutFiles = null;
    
    /**
     * This category is chosen when files are included. "OBJECTS" is chosen when they are excluded.
     */
    public static final String categoryWithFiles = "OBJECT*";
    public static final String categoryWithoutFiles = "OBJECTS";
    
    // arguments to the static methods that qualify which one they want...
    public static final boolean INCLUDEFILES_YES = true;
    public static final boolean INCLUDEFILES_NO = false;
    
    
    /**
     * Constructor
     */
    public QSYSRemoteObjectMatcher(String filter, String type, String subtype, boolean includeFiles)
    {
        // The includeFiles flag only selects the category string. The name filter, type and
        // subtype pass through unchanged.
        super(null, includeFiles? categoryWithFiles : categoryWithoutFiles, filter, type, subtype, null);      
    }
    
    /**
     * Constructor taking an explicit category
     */
    public QSYSRemoteObjectMatcher(String filter, String category, String type, String subtype)
    {
        super(null, category, filter, type, subtype, null);      
    }
    
    
    /**
     * Return the default filter for viewing or work with objects
     * Type the location you want the filter for
     * Return the singleton default instance
     */
      public static QSYSRemoteObjectMatcher getObjectTypeMatcher(boolean includeFiles)
      {
          // A separate cached instance is kept for each flag value, so the two categories never
          // share a matcher.
          if (includeFiles)
          {
              if (instWithFiles==null)
                instWithFiles = new QSYSRemoteObjectMatcher(null,null,null,true);  
            return instWithFiles;
          }
          else
          {
              if (instWithoutFiles==null)
                  instWithoutFiles = new QSYSRemoteObjectMatcher(null,null,null,false);  
                return instWithoutFiles;
          }
      }
    
    
}
