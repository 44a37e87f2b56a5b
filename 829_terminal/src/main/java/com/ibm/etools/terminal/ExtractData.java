/*
 * Describes one extract target on a host screen, identified either by a named field or by a row,
 * column and length packed into an Insets. matches decides whether a recorded macro action
 * extracts that same target, comparing by name when a field is present and by position otherwise.
 * toString renders the target as an extract XML element, deriving start and end coordinates from
 * the field's linear position through the screen dimension.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;

import java.awt.Insets;

class ExtractData extends Data {
    xmlField field;
    /**
     * Only top, left and bottom are read: top is the row, left the column, and bottom the extract
     * length.
     */
    Insets insets;      // row, col, length of extract

    ExtractData(ScreenDimension dimensions, String aName, xmlField f) 
	{
        super(dimensions, aName);
        field = f;
        insets = null;
    }
	ExtractData(ScreenDimension dimensions, String aName, Insets bounds) 
	{
        super(dimensions, aName);
        field = null;
        insets = bounds;
    }

    /**
     * A field name takes precedence over insets. For example, insets top 3, left 10, bottom 8
     * match an extract at row 3, column 10, length 8. With neither a field nor insets, nothing
     * matches.
     */
    boolean matches(MacroAction test) 
	{
        if (!(test instanceof MacroExtract)) 
		{
            return false;
        }

        MacroExtract extract = (MacroExtract) test;
        if (field != null) 
		{
        	 if (!extract.getName().equals(field.getName())) return false;
        }
 
		else if (insets != null)	
		{
			// Assumes the extract's position reference is a PresentationReference.
			PresentationReference location = (PresentationReference)extract.getPositionReference();

            if (insets.top    != location.getRow().intValue()    ||
                insets.left   != location.getCol().intValue()    ||
                insets.bottom != location.getLength().intValue()) 
			{
                return false;
            }
        }
		else
			return false; //  either name or location required to identify
        return true;
    }

    /**
     * With a field, the end cell is position + length - 1; a 5-character field at position p ends
     * at p + 4, both converted to row and column. The insets form leaves erow and ecol at -1, so
     * it prints the short element with row and column only.
     */
    public String toString() 
	{
        int row = -1, col = -1, erow = -1, ecol = -1;

        if (field != null) 
		{
            row = dimension.getRow(field.getPosition());
            col = dimension.getCol(field.getPosition());
            erow = dimension.getRow(field.getPosition() +
                                    field.getLength() -1);
            ecol = dimension.getCol(field.getPosition() +
                                    field.getLength() -1);               
        } 
		else 
		{
            row = insets.top;
            col = insets.left;
							// don't need to calculate bottom row, know
							//  length is just rowlen in the line
        }

        if (erow != -1 && ecol != -1) 
		{
            return "<extract srow=\""+row+"\" scol=\""+col+"\" erow=\""+erow+"\" ecol=\""+ecol+"\" name=\""+(name == null?"":name)+"\"/>";
        } 
		else 
		{
            return "<extract row=\""+row+"\" col=\""+col+"\" name=\""+(name == null?"":name)+"\"/>";
        }
    }
}
