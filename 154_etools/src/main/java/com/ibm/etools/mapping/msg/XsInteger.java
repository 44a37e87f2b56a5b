package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>integer</b> data type.
 */
public interface XsInteger extends DataType {
		
}
