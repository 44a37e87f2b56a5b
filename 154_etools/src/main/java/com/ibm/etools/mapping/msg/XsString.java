package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>string</b> data type.
 */
public interface XsString extends DataType {
		
}
