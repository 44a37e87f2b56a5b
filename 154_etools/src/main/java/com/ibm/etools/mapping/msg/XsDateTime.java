package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>dateTime</b> data type.
 */
public interface XsDateTime extends DataType {
		
}
