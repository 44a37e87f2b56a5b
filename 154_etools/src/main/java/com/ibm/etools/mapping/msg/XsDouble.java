package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>double</b> data type.
 */
public interface XsDouble extends DataType {
		
}
