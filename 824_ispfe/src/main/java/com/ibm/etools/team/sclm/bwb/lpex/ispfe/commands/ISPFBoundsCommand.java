/*
 * Sets and reads the ISPF-style column bounds of an LPEX view and converts columns between the
 * editor's numbering and the numbering shown beside sequence numbers. doCommand first loads the
 * current bounds into the two fields, so that "*" arguments can keep the existing value. It then
 * parses the new bounds over them, reports the outcome and writes the fields back with save. The
 * static helpers query the view directly and keep no state between calls.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

/**
 * This class implements the BOUNDS command.
 * 
 */
public class ISPFBoundsCommand implements LpexCommand
{
   /**
    * Working copies of the bounds: load fills them, parseArguments overwrites them and save writes
    * them back. Here -1 stands for an unset bound and 0 for a bound cleared by a bare BOUNDS
    * command.
    */
   private int startColumn;
   private int endColumn;
   
   public ISPFBoundsCommand()
   {
   }
   
   /**
    * Load must run before parsing, because "*" arguments take their value from the fields load has
    * just set.
    */
   public boolean doCommand(LpexView v, String args)
   {
      
      //load the last bounds...
      load(v); 
      
      if (!parseArguments(v, args))
      {
         message(v, NLS.getString("Syntax.Error")); 
         return false; 
      }
      
      if (startColumn == 0 && endColumn == 0)
      {
         message(v, NLS.getString("Bounds.Clear")); 
      }
      else
      {
         message(v, NLS.getFormattedString("Bounds.Success", new String[] { Integer.toString(startColumn), Integer.toString(endColumn)})); 
      }
      
      save(v); 
      return true;
   }
   
   /**
    * Accepts either no tokens, which clears both bounds to 0, or exactly two tokens, each a number
    * or "*" to keep the loaded value. "* 72" with loaded bounds 10 80 gives 10 and 72, while "50
    * 20" is rejected because start exceeds end. On rejection the fields keep their loaded values.
    */
   public boolean parseArguments(LpexView v, String args)
   {
      LpexStringTokenizer st = new LpexStringTokenizer(args);
      int num_tokens = st.countTokens(); 
      
      if (num_tokens == 0)
      {
         startColumn = 0;
         endColumn = 0;
         return true; 
      }
      else if (st.countTokens() != 2)
      {
         return false; 
      }
      else
      {
         String firstNumber = st.nextToken();
         String secondNumber = st.nextToken();

         int first = startColumn;
         int second = endColumn;
         try
         {
            if (firstNumber.compareTo("*") != 0)
            {
               first = Integer.parseInt(firstNumber);
            }

            if (secondNumber.compareTo("*") != 0)
            {
               second = Integer.parseInt(secondNumber);
            }
         }
         catch (NumberFormatException e)
         {
            return false;
         }
         
         if (first > second)
         {
            return false;
         }
         
         startColumn = first;
         endColumn = second;
         return true;
      }
   }

   /**
    * Expects the bounds query to return two space-separated numbers. Anything else marks both
    * bounds unset (-1), and a 0 in either position is also mapped to -1.
    */
   public void load(LpexView v)
   {
      String result = v.query("bounds");
      String[] vals = result.split(" ");
      if (vals == null || vals.length != 2)
      {
          startColumn = -1;
          endColumn = -1;
          return;
      }
      
      startColumn = Integer.parseInt(vals[0]);
      endColumn   = Integer.parseInt(vals[1]);
      
      if (startColumn == 0)
      {
         startColumn = -1; 
      }
      
      if (endColumn == 0)
      {
         endColumn = -1; 
      }
   }

   public void save(LpexView v)
   {
      String c1 = Integer.toString(startColumn);
      String c2 = Integer.toString(endColumn);
      v.doCommand("set bounds " + c1 + " " + c2);
   }
   
   /**
    * Returns the start bound converted by getEffectiveColumnNumber, or 0 when the query returns
    * null or does not split into two values.
    */
   public static int getStartColumn(LpexView v)
   {
      String result = v.query("bounds");
      if (result == null)
      {
         return 0; 
      }
      
      String[] vals = result.split(" ");
      if (vals != null && vals.length == 2)
      {
         int value = Integer.parseInt(vals[0]);
         return getEffectiveColumnNumber(v, value);
      }

      return 0;
   }

   /**
    * Returns the end bound converted the same way as getStartColumn, with the same 0 fallbacks.
    */
   public static int getEndColumn(LpexView v)
   {
      String result = v.query("bounds");
      if (result == null)
      {
         return 0; 
      }
      
      String[] vals = result.split(" ");
      if (vals != null && vals.length == 2)
      {
         int value = Integer.parseInt(vals[1]);
         return getEffectiveColumnNumber(v, value);
      }

      return 0;
   }
   
   /**
    * With real column numbers switched on and sequence numbers starting in column 1, it subtracts
    * the sequence-number width (token 1) and the text width (token 3) from the column. For widths
    * 6 and 2, column 10 becomes 2 and column 5 becomes 0, because results below 1 become 0. The
    * column is returned unchanged when the setting is "off" or the sequence numbers start after
    * column 1.
    */
   public static int getEffectiveColumnNumber(LpexView v, int realColumnNumber)
   {
      String setting = v.query("realColumnNumbers");
      if (setting.equalsIgnoreCase("off"))
      {
         return realColumnNumber;
      }
      
      String sequenceNumbers = v.query("sequenceNumbers");
      String[] tokens = sequenceNumbers.split(" ");
      
      int numColumn  = Integer.parseInt(tokens[0]); 
      int numWidth   = Integer.parseInt(tokens[1]);
      int textWidth  = Integer.parseInt(tokens[3]);

      if (numColumn > 1)
      {
         return realColumnNumber;
      }
      
      int totalWidth = (numWidth + textWidth); 
      int effective = realColumnNumber - totalWidth;
      
      if (effective < 1)
      {
         effective = 0; 
      }
      
      return effective;
   }
   
   /**
    * Reverses getEffectiveColumnNumber under the same conditions by adding the two widths, so with
    * widths 6 and 2 column 2 becomes 10.
    */
   public static int getRealColumnNumber(LpexView v, int realColumnNumber)
   {
      String setting = v.query("realColumnNumbers");
      if (setting.equalsIgnoreCase("off"))
      {
         return realColumnNumber;
      }
      
      String sequenceNumbers = v.query("sequenceNumbers");
      String[] tokens = sequenceNumbers.split(" ");
      
      int numColumn  = Integer.parseInt(tokens[0]); 
      int numWidth   = Integer.parseInt(tokens[1]);
      int textWidth  = Integer.parseInt(tokens[3]);

      if (numColumn > 1)
      {
         return realColumnNumber;
      }
      
      int totalWidth = (numWidth + textWidth); 
      int real = realColumnNumber + totalWidth;
      
      if (real < 1)
      {
         real = 0; 
      }
      
      return real;
   }

   protected static void message(LpexView lpexView, String message)
   {
      lpexView.doDefaultCommand("set messageText " + message);
   }
}
