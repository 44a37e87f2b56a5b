package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>hexBinary</b> data type.
 */
public interface XsHexBinary extends DataType {
		
}
