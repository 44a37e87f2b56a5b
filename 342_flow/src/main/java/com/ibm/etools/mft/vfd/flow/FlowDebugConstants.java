/*
 * Declares shared string identifier constants; as interface fields, each is implicitly public,
 * static and final.
 */
package com.ibm.etools.mft.vfd.flow;

public interface FlowDebugConstants 
{ 
    /**
     * The value is the same as the constant's own name.
     */
    public final String IMG_WIZARD_FLOW_SELECT = "IMG_WIZARD_FLOW_SELECT";

	public static final String MFT_MODEL_IDENTIFIER = "com.ibm.etools.mft.vfd.flow.MFTModelPresentation";
	    
	public static final String FLOW_EDITOR_ID = "com.ibm.etools.mft.flow.editor";

}
