package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>boolean</b> data type.
 */
public interface XsBoolean extends DataType {
		
}
