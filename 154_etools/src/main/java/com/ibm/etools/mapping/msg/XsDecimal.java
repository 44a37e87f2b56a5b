package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>decimal</b> data type.
 */
public interface XsDecimal extends DataType {
		
}
