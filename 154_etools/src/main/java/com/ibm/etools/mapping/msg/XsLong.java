package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>long</b> data type.
 */
public interface XsLong extends DataType {
		
}
