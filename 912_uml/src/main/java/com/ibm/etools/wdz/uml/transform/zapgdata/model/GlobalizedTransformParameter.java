package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import com.ibm.etools.tpm.framework.transform.model.TransformParameter;

/**
 * A transform parameter that carries bidirectional text attributes.
 */
public interface GlobalizedTransformParameter extends TransformParameter {
	BidiAttributes getContentBidiAttributes();
	void setContentBidiAttributes(BidiAttributes newContentBidiAttributes);
}
