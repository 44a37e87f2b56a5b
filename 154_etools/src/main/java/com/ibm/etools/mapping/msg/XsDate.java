package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>date</b> data type.
 */
public interface XsDate extends DataType {
		
}
