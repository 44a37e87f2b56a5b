package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>time</b> data type.
 */
public interface XsTime extends DataType {
		
}
