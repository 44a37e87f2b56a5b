/*
 * Holds the model identifier returned by VFDDebugElement.getModelIdentifier.
 */
package com.ibm.etools.vfd.model;

public interface VFDDebugConstants {
		
		public static final String VFD_MODEL_IDENTIFIER = "com.ibm.etools.mft.vfd.model.VFDModelPresentation";
		
}
