/*
 * Property keys for a substitution-properties model: project, job file, properties, job name.
 */
package com.ibm.etools.wcg.core.datamodel;

public interface IWCGSubstitutionPropsDataModelProperties  {
    
    
    public static final String PROJECT = "project";
    public static final String JOB_FILE = "file";
    public static final String PROPS = "props";
    public static final String JOBNAME = "jobName";

}
