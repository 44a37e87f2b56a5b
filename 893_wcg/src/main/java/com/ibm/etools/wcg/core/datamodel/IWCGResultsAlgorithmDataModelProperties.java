/*
 * Property keys for the results-algorithm data model. Names and string values match the
 * checkpoint-algorithm keys one for one, and SUB_PROPS is inherited.
 */
package com.ibm.etools.wcg.core.datamodel;

public interface IWCGResultsAlgorithmDataModelProperties extends IWCGPatternProperties {

    public static final String PROJECT = "project";
    public static final String JOB_FILE = "file";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String CLASSNAME = "classname";
    public static final String REQUIREDPROPS = "RequiredProps";
    public static final String OPTIONALPROPS = "OptionalProps";
    public static final String JOBNAME = "jobName";
    public static final String NAMES = "NAMES";
    public static final String JOB_TYPE="jobType";
    
    

}
