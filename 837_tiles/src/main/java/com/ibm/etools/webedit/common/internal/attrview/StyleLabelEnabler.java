package com.ibm.etools.webedit.common.internal.attrview;

/** Says whether the style cue of a field's label is shown now. */
public interface StyleLabelEnabler {
	boolean isLabelEnabled();
}
