/*
 * Splits lines at the first "@": the text before it is returned as the time, and the first word
 * after it carries the severity letter.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class ITMMsg2LogFilterExit extends AbstractFilterExit
{
   public ITMMsg2LogFilterExit() throws InstantiationException
   {
   }

   public short parseSeverity(String line)
   {
      line = line.substring(line.indexOf("@") + 1).trim();
      // The word must be followed by a space or substring throws; a word ending in E gives 50, W
      // gives 30, and anything else 10.
      String severity = line.substring(0, line.indexOf(" "));
      if (severity != null && severity.length() > 0)
      {
         if (severity.endsWith("E"))
         {
            return (short) 50;
         }
         else if (severity.endsWith("W"))
         {
            return (short) 30;
         }
      }
      return (short) 10;
   }

   public String parseTime(String line)
   {
      // Returned without formatting; a line with no "@" throws.
      return line.substring(0, line.indexOf("@"));
   }

}
