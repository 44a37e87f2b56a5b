package com.ibm.etools.mft.map.ui.msgmsp;

import com.ibm.msl.mapping.Mapping;

/**
 * Model helpers for maps converted from message maps (.msgmap) by the message map converter.
 */
public class ConversionModelUtils {

	/**
	 * The annotation the converter (285_msgmap's StatementToTransformConverter.processAnnotation) puts on each
	 * mapping it converted with a note to review, next to the mapping's documentation.
	 */
	private static final String CONVERSION_ANNOTATION = "msgmap"; //$NON-NLS-1$

	/**
	 * Whether the mapping's transform comes from a message map conversion and is still to be reviewed: the
	 * mapping carries the converter's annotation.
	 */
	public static boolean isConverted(Mapping mapping) {
		return mapping != null && mapping.getAnnotations() != null
				&& mapping.getAnnotations().containsKey(CONVERSION_ANNOTATION);
	}
}
