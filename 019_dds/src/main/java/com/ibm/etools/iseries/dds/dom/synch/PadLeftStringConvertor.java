package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.util.DecimalPositionOutOfBoundException;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

public class PadLeftStringConvertor implements StringConvertor {
	
    private int _width;
    
    public PadLeftStringConvertor(int width) {
        _width = width;
    }
    
	public Object createFromString(String str) {
		// Leading and trailing blanks are dropped, so reading back padded output gives the bare
		// value.
		return str.trim();
	}
	
	public String convertToString(Object obj) throws DecimalPositionOutOfBoundException {
        /*
         * Note possible exception if obj is of wrong input.
         * Assume that the calling source maintainer has this taken care of
         */
        PaddedStringBuffer buffer = new PaddedStringBuffer(obj.toString());
        // Right-aligns the text in a field of _width, e.g. "12" with width 5 becomes "   12".
        buffer.padLeft(' ',_width);
        return buffer.toString();
	}
}
