package com.ibm.etools.iseries.dds.tui.recordsequences;

import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.impl.SpecialCommentFormatter;

/**
 * SpecialCommentFormatter for Record Sequence annotation. This formatter only
 * loads up to the first CRLF in the data
 */
public class RecordSequencesCommentFormatter extends SpecialCommentFormatter
{
    public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009.";

    /**
     * Return the length of data within a line. The line ends at the first
     * CRLF if that comes first; otherwise trailing whitespace is trimmed.
     */
    protected int getDataLengthWithinLine()
    {
        // The search starts at index 1, so a CRLF at the very start of the data does not end the
        // line.
        int iNewlineCharIndex = _annotationData.getExpanded(true, false).indexOf("\r\n", 1);
        int iDataLengthWithinLine = super.getDataLengthWithinLine();
        if (iNewlineCharIndex != -1
            && iNewlineCharIndex < iDataLengthWithinLine)
        {
            iDataLengthWithinLine = iNewlineCharIndex;
        }
        else
        {
            // No CRLF ends the line first, so trailing whitespace is trimmed. At least one
            // character is always kept, and the length never goes past the data.
            for (;iDataLengthWithinLine > 1
                && iDataLengthWithinLine <= _annotationData.length()
                && Character.isWhitespace(_annotationData.charAt(iDataLengthWithinLine - 1));
                iDataLengthWithinLine--);
        }
        return iDataLengthWithinLine;
    }

    /**
     * Drops a trailing CRLF from the data before initializing.
     */
    public void initialize(SpecialComment comment, String annotationData,
        Integer ccsidNum)
    {
        // Only one final CRLF is dropped. For example, "A\r\n" becomes "A".
        if (annotationData.length() >= 2
            && annotationData.charAt(annotationData.length() - 2) == '\r'
            && annotationData.charAt(annotationData.length() - 1) == '\n')
        {
            annotationData = annotationData.substring(0, annotationData.length() - 2);
        }
        super.initialize(comment, annotationData, ccsidNum);
    }

    /**
     * Remove the leading substring of the given length, together with a CRLF
     * directly following it.
     * @param substringLength
     */
    protected void removeSubstring(int substringLength)
    {
        // The CRLF that ended the consumed line is removed with it, so the next line starts at its
        // own data.
        if (_annotationData.length() >= substringLength + 2
            && _annotationData.charAt(substringLength) == '\r'
            && _annotationData.charAt(substringLength + 1) == '\n')
        {
            substringLength += 2;
        }
        _annotationData = _annotationData.delete(substringLength);

    }
}
