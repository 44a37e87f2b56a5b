/*
 * Declares one callback that turns a single-column condition part into its binary operator part.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.SingleColumnConditionPart;

public interface IBinaryOperatorPartSupplier {
	public SingleColumnConditionPart.BinaryOperatorPart getBinaryOperatorPart(SingleColumnConditionPart part);
}
