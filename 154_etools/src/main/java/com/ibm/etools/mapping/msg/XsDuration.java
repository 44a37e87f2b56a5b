package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>duration</b> data type.
 */
public interface XsDuration extends DataType {
		
}
