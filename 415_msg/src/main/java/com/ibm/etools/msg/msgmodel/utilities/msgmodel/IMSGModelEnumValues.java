/*
 * Integer codes for two enumerations, composition kinds and content kinds, kept as plain constants
 * so callers can compare them against stored values.
 */
package com.ibm.etools.msg.msgmodel.utilities.msgmodel;

public interface IMSGModelEnumValues {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The codes are not contiguous and do not follow declaration order (2, 4, 5, 6, 7), so checks
	 * must use the constants rather than positions.
	 */
	public static final int MRCompositionKind_UnorderedSet = 4;
	public static final int MRCompositionKind_OrderedSet = 5;
	public static final int MRCompositionKind_Message = 7;
	public static final int MRCompositionKind_Choice = 2;
	public static final int MRCompositionKind_Squence = 6;

	/**
	 * Content kinds use 1 to 3, and declaration order again differs from numeric order.
	 */
	public static final int MRContentKind_Open = 3;
	public static final int MRContentKind_Closed = 1;
	public static final int MRContentKind_OpenDefined = 2;

}
