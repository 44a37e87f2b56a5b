/*
 * Records one find hit as a line number, a column offset and a length within an LPEX view. The
 * line is stored, and the element number is recomputed through the view on each request. compareTo
 * orders hits by element, then by offset, and leftAdjacent tells whether another hit begins
 * exactly where this one ends on the same line.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

import com.ibm.lpex.core.LpexView;

public class Match implements Comparable
{
   // Reference to the LpexView
   private final LpexView view;
   // The line number
   private int lineNumber;

   private int offset;
   private int length;

   public Match(int element, int start, int len, LpexView lpexView)
   {
      offset = start;
      length = len;
      this.view = lpexView;

      this.lineNumber = lpexView.lineOfElement(element);
   }

   /**
    * The copy keeps the same view reference and the same stored line, offset and length.
    */
   public Match(Match source)
   {
      this.offset = source.offset;
      this.length = source.length;
      this.view = source.view;

      this.lineNumber = source.lineNumber;
   }

   // Lazily, convert line number to element number
   public int getElementNumber()
   {
      return this.view.elementOfLine(lineNumber);
   }

   public int getOffset()
   {
      return this.offset;
   }

   public int getLength()
   {
      return length;
   }

   public void setElementNumber(int element)
   {
      this.lineNumber = this.view.lineOfElement(element);
   }

   public void setOffset(int newOffset)
   {
      this.offset = newOffset;
   }

   public void setLength(int newLength)
   {
      length = newLength;
   }

   // Orders by element number, then by offset
   public int compareTo(Object p0)
   {
      // A null argument compares as equal and returns 0, while a non-Match argument throws
      // ClassCastException.
      Match other = (Match) p0;
      if (other != null)
      {
         int ln = this.getElementNumber();
         int ol = other.getElementNumber();

         int delta = ln - ol;
         if (delta == 0)
         {
            return offset - other.getOffset();
         } else
         {
            return delta;
         }
      }
      return 0;
   }

   public boolean leftAdjacent(Match other)
   {
      if (lineNumber != other.getLineNumber())
         return false;

      // For example, offset 4 and length 3 give lastPos 7, so a hit at offset 7 counts as
      // adjacent.
      int lastPos = offset + length;
      if ((other.getOffset() - lastPos) == 0)
         return true;

      return false;
   }

   public int getLineNumber()
   {
      return lineNumber;
   }

   public String toString()
   {
      return "{" + Integer.toString(getElementNumber()) + "," + Integer.toString(offset) + "}";
   }
}
