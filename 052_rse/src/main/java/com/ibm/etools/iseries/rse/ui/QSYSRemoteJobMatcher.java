package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

/**
 * Matches remote jobs, optionally restricted to a job subtype.
 */
public class QSYSRemoteJobMatcher extends SystemRemoteObjectMatcher {

public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";

	  /**
	   * The three getters below build these lazily on first call. Nothing synchronizes them, so
	   * two threads racing the first call can each create an instance and one assignment wins.
	   */
	  public static QSYSRemoteJobMatcher inst = null, instActive, instJobq;
	  public static QSYSRemoteJobMatcher instOutq = null;
	  
	  
	  public static final String category = "JOBS";
	  public  static final String subtypeOutq = "*OUTQ";
	  public  static final String subtypeJobq = "*JOBQ";
	  public  static final String subtypeActive = "*ACTIVE";
    
    
    /**
     * Constructor
     */
    public QSYSRemoteJobMatcher(String filter, String subtypeFilter)
  {
      // The type is always "JOB". Only the name filter and subtype vary, and null leaves that
      // criterion open.
      super(null, category, filter, "JOB", subtypeFilter, null);      
  }
  
  
  
  /**
   * Return the singleton matcher for jobs of any subtype.
   */
    public static QSYSRemoteJobMatcher getJobTypeMatcher()
    {
      // A null check guards creation, so every later call returns the same instance until the
      // public field is reassigned.
      if (inst==null)
        inst = new QSYSRemoteJobMatcher(null,null);  
      return inst;    
    }
    
    
    /**
     * Return the singleton matcher for active jobs.
     */
      public static QSYSRemoteJobMatcher getActiveJobTypeMatcher()
      {
        // This one is restricted to the "*ACTIVE" subtype. The job queue and output queue getters
        // below follow the same pattern.
        if (instActive==null)
          instActive = new QSYSRemoteJobMatcher(null,subtypeActive);  
        return instActive;    
      }
      
      /**
       * Return the singleton matcher for jobs on a job queue.
       */
        public static QSYSRemoteJobMatcher getJobQJobTypeMatcher()
        {
          if (instJobq==null)
            instJobq = new QSYSRemoteJobMatcher(null,subtypeJobq);  
          return instJobq;    
        }
        
        /**
         * Return the singleton matcher for jobs on an output queue.
         */
          public static QSYSRemoteJobMatcher getOutQJobTypeMatcher()
          {
            if (instOutq==null)
              instOutq = new QSYSRemoteJobMatcher(null,subtypeOutq);  
            return instOutq;    
          }
    

}
