package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

/**
 * Matches remote members, optionally restricted to source or data members.
 */
public class QSYSRemoteMemberMatcher extends SystemRemoteObjectMatcher {
  
public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";
  /**
   * Each of these caches one matcher for its getter. They are created lazily and not synchronized.
   */
  public static QSYSRemoteMemberMatcher inst, instSrc, instDta;
  
  public static final String category = "MEMBERS";
  
  
  
  /**
   * Constructor
   */
    public QSYSRemoteMemberMatcher(String filter, String typeFilter, String subtypeFilter)
  {
      // Unlike the other matchers, the caller supplies the type filter. The getters below leave it
      // null.
      super(null, category, filter, typeFilter, subtypeFilter, null);      
  }
  
  
  
  /**
   * Return the singleton matcher for all members.
   */
    public static QSYSRemoteMemberMatcher getMemberTypeMatcher()
    {
      if (inst==null)
        inst = new QSYSRemoteMemberMatcher(null,null,null);  
      return inst;    
    }
    
    
    /**
     * Return the singleton matcher for source members.
     */
      public static QSYSRemoteMemberMatcher getSourceMemberTypeMatcher()
      {
        // "SRC" goes in the subtype slot, with the name and type left open. "DTA" in the next
        // getter works the same way.
        if (instSrc==null)
          instSrc = new QSYSRemoteMemberMatcher(null,null,"SRC");  
        return instSrc;    
      }
  
      /**
       * Return the singleton matcher for data members.
       */
        public static QSYSRemoteMemberMatcher getDataMemberTypeMatcher()
        {
          if (instDta==null)
            instDta = new QSYSRemoteMemberMatcher(null,null,"DTA");  
          return instDta;    
        }

        
        
        /**
         * Return the source member matcher if srcMembersOnly is set, otherwise the matcher for all members.
         */
          public static QSYSRemoteMemberMatcher getMemberTypeMatcher(boolean srcMembersOnly)
          {
              // With false, the result is the all-members matcher, not the data-member one. Data
              // members alone need getDataMemberTypeMatcher().
              if (srcMembersOnly)
                  return getSourceMemberTypeMatcher();
              else
                  return getMemberTypeMatcher();            
          }    
}
