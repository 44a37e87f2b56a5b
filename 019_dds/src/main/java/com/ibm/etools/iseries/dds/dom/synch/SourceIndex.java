package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;

/**
 * This keeps track of a position in source via a DdsLine and a character index
 * within its data area.
 */
public class SourceIndex implements Cloneable 
{
    public static final String copyright = " \u00a9 Copyright Example Corp 2006. All rights reserved.";
    
    /**
     * This is the line that contains the char at the given index.
     */
    DdsLine _line;
    
    /**
     * This is the actual column within the source where the current char is located.
     */
    int _index;
    
    public SourceIndex(DdsLine line, int index) {
        _line  = line;
        _index = index;
    }

    public SourceIndex(DdsLine line) {
        // Column 44 is where the keyword area begins within the data area.
        this(line, 44); // Start of the keyword area.
    }
    
    public int getIndex() {
        return _index;
    }
    
    public DdsLine getLine() {
        return _line;
    }
    
    public void setIndex(int index) {
        _index = index;
    }
    
    public char getChar() {
    	// Throws if the index is outside the data area; callers keep it in range.
    	return _line.getDataArea().charAt(_index);
    }
    
    /**
     * This returns the previous char or a simple blank in the case the current index is
     * at the beginning of the data area.
     */
    public char getCharBefore() 
    {
    	if (_index>0) {
    		return _line.getDataArea().charAt(_index-1);
    	} 
		return ' ';
    }
    
    /**
     * Create a shallow copy of this object.
     */
    @Override
    public SourceIndex clone() 
    {
        try 
        {
            // The line is shared with the copy, so only the index is independent.
            return (SourceIndex) super.clone();
        } 
        catch (CloneNotSupportedException e) 
        {
            e.printStackTrace(); // this should never happen!
        }
        return null;
    }
    
    /**
     * Moves the index back by one character.
     */
    public void setIndexToPreviousNonBlankInFunctionArea() 
    {
        // Steps back exactly one column, without skipping blanks or checking for zero.
        setIndex(getIndex() - 1);
    }

}
