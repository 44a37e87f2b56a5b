/*
 * Reads installer presentation log lines whose time sits between the first two ": " separators and
 * whose message id follows the second one. parseSeverity maps the last letter of the id, and
 * parseTime formats the time text.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class ITMInstallPresentationlogFilterExit extends AbstractFilterExit
{
   public ITMInstallPresentationlogFilterExit() throws InstantiationException
   {

   }

   /**
    * For "host: 10:05:30: KXY0001W text" the id is "KXY0001W", which ends in W and gives 30; a
    * line with no space after the id gives the default 10.
    */
   public short parseSeverity(String line)
   {
      short severity = 10;
      int index = line.indexOf(": ");
      if (index > -1)
      {
         int index1 = line.indexOf(": ", index+1);
         if (index1 >-1)
         {
           line = line.substring(index1+1).trim();
         }
      }
      String msgId = null;
      index = line.indexOf(" ");
      if (index > -1)
      {
         msgId = line.substring(0, index);
      }

      if (msgId!=null)
      {
         if (msgId.endsWith("F"))
         {
            return 60;
         }
         else if (msgId.endsWith("E"))
         {
            return 50;
         }
         else if (msgId.endsWith("W"))
         {
            return 30;
         }
      }
      return severity;
   }

   public String parseTime(String line)
   {
      int index = line.indexOf(": ");
      String timeString = null;
      String cbeTimeString = null;
      if (index > -1)
      {
         int index1 = line.indexOf(": ", index + 1);
         if (index1 > -1)
         {
            // In the same example the text between the separators is " 10:05:30", trimmed to
            // "10:05:30"; the colons inside the time are not followed by a space, so they do not
            // end the search.
            timeString = line.trim().substring(index + 1, index1).trim();
         }
      }
      if (timeString != null)
      {
         cbeTimeString = getFormattedCreationTime(timeString);
      }
      // Returns null when the line lacks two separators.
      return cbeTimeString;
   }

}
