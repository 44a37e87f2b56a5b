package com.ibm.etools.msg.coremodel.resource.mxsd;

/**
 * Constants used by Eclipse Message Model save and load code.
 */
public interface IMXSDConstants {

	/**
	 * The delimiter joins a default name to an extra tag part; for example, "mynode" with "Class"
	 * gives "mynode_Class", the datatype name given in the note below.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Tag that is used to delimit names to make sure they are unique.
	 */
	public static final String REFERENCE_TAG_DELIMITER = "_"; //$NON-NLS-1$

	/**
	 * If an element has a child element that is a simple data type, and has
	 * refIsComposite=true, then this attribute indicates which attribute in the
	 * simple type which holds the reference. (e.g., mynode ref="myclass")
	 * 
	 * Note: the corresponding datatype class would be <datatype
	 * name="mynode_Class">
	 */
	public static final String REFERENCE_COMPOSITE_ATTRIBUTE_NAME = "ref"; //$NON-NLS-1$

	/**
	 * This is a special XML pefix used to inform a reader that this element
	 * represents a MRMessage which contains a reference to elsewhere, and has
	 * child elements.
	 */
	public static final String MRMESSAGE_SPECIAL_PREFIX = "$MRMessage"; //$NON-NLS-1$

	/**
	 * This is a special XML pefix used to inform a reader that this element
	 * represents a MRObject which contains a reference to elsewhere, and has
	 * child elements.
	 */
	public static final String MROBJECT_SPECIAL_PREFIX = "$MRObject"; //$NON-NLS-1$
}
