package com.ibm.etools.mft.debug.common.dependencies;

/**
 * Constants shared with code that creates or reads EMF model markers; the strings must match those
 * used elsewhere.
 */
public class EMFMarkerManager{
	/**
	 * Marker type of EMF model markers.
	 */
	public static final String EMF_MARKER_TYPE = "com.ibm.wbit.model.utils.modelMarker";
	public static final String EMF_MARKER_REF_ATTR = "com.ibm.wbit.model.utils.modelMarker.objectId";
	/**
	 * Separates feature parts inside a marker reference.
	 */
	public static final String FEATURE_SEPARATOR = "//"; //$NON-NLS-1$

    /**
     * Feature id of EMF model markers.
	 */
	public final static int EMF_MARKER_FEATURE_ID = 9198327;
}
