/*
 * Property keys for a stream data model. Here CLASSNAME maps to "impl-class" rather than
 * "classname", and the step name and class sit beside the stream type.
 */
package com.ibm.etools.wcg.core.datamodel;

public interface IWCGStreamDataModelProperties extends IWCGPatternProperties {
    public static final String PROJECT = "project";
    public static final String JOB_FILE = "file";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String CLASSNAME = "impl-class";
    public static final String REQUIREDPROPS = "RequiredProps";
    public static final String OPTIONALPROPS = "OptionalProps";
    public static final String STEPNAME = "StepName";
    public static final String STEPCLASS = "StepClass";
    public static final String STREAMTYPE = "StreamTyp";
    
    

}
