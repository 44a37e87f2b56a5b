/*
 * Property keys for the checkpoint-algorithm data model. WCGCheckPointDataModelProvider registers
 * every one of them, plus the inherited SUB_PROPS.
 */
package com.ibm.etools.wcg.core.datamodel;

public interface IWCGCheckPointAlgorithmDataModelProperties extends IWCGPatternProperties {

    public static final String PROJECT = "project";
    public static final String JOB_FILE = "file";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String CLASSNAME = "classname";
    public static final String REQUIREDPROPS = "RequiredProps";
    public static final String OPTIONALPROPS = "OptionalProps";
    public static final String JOBNAME = "jobName";
    public static final String JOB_TYPE = "jobType";
    /**
     * Set of names already taken, used by validateName when no job file exists yet.
     */
    public static final String NAMES = "NAMES";
    
    

}
