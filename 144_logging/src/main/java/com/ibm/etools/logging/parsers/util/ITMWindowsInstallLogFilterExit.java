/*
 * Takes the first two space-separated words of a Windows install log line as its creation time and
 * formats them; severity is always 10.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class ITMWindowsInstallLogFilterExit extends AbstractFilterExit
{
   public ITMWindowsInstallLogFilterExit() throws InstantiationException
   {

   }

   public short parseSeverity(String line)
   {
      return (short) 10;
   }

   public String parseTime(String line)
   {
      String tempLine = line;
      int index = tempLine.indexOf(" ");
      tempLine = tempLine.substring(index + 1);
      int index2 = tempLine.indexOf(" ");
      String creationTime = null;
      // With no second space, the whole line is used as the time.
      if(index2 == -1)
      {
        creationTime = line;
      }
      else
      {
         // index+index2+1 is the end of the second word in the original line; for "a b c", index
         // and index2 are both 1, so the result is "a b".
         creationTime = line.substring(0, index+index2+1);
      }      
      try
      {
         creationTime = getFormattedCreationTime(creationTime);
      }
      catch (Exception e)
      {
         // A formatting failure falls back to formatting an empty string.
         creationTime = getFormattedCreationTime("");
      }
      return creationTime;

   }

}
