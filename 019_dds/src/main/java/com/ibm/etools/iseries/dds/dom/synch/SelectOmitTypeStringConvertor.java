/*
 * Converts a select/omit column between source text and SelectOmitType, writing a null value as a
 * single blank.
 */
package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.db.SelectOmitType;

public class SelectOmitTypeStringConvertor implements StringConvertor {

	public Object createFromString(String str) {
		String type = str.trim();
        // A blank or multi-character field trims to a length other than one, so it is read as the
        // continuation literal.
        return (1 == type.length()) ?
                SelectOmitType.get(type.charAt(0)) :
                SelectOmitType.CONTINUATION_LITERAL;
    }

	public String convertToString(Object obj) {
	    return (obj==null) ? " " : ((SelectOmitType)obj).getName();
	}
}
