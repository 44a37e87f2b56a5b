package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.DataType;

/**
 *  Model representing the XML Schema <b>float</b> data type.
 */
public interface XsFloat extends DataType {
		
}
