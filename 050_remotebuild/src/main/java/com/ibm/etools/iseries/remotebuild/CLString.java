package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.systems.core.ui.ISystemMassager;
import com.ibm.etools.systems.core.ui.MassagerAddQuotes;

/**
 * A class to represent a string that should be formatted as part
 * of a CL command.
 */
public class CLString extends CLValue
{
   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

   private static final char Quote = '\''; 
   private String value; // string value, possibly with quotes
   
   /**
    * Create a new CL string value with the specified value.
    */
   public CLString(String s)
   {
      if (s == null)
      {
         // Null becomes an empty string, so the quoting checks below never see null.
         s = ""; //$NON-NLS-1$
      }
      this.value = s;
   }
   
   /**
    * Get string value for this CL string.
    */
   public String toString()
   {
      // Quoted or special values go out unchanged; all others go through the add-quotes massager.
      if (isQuoted())
      {
         return value;
      }
      else if (isSpecial())
      {
         return value;
      }
      else
      {
         ISystemMassager m = new MassagerAddQuotes();
         return m.massage(value);
      }
   }

   /**
    * Returns true if this string value appears to be already 
    * correctly quoted, otherwise returns false.  This method can
    * detect a single well placed quote char, or any number of 
    * adjacent quote chars, e.g., 'a''b', 'a''''b''', or 'a''b''c'.
    * This method does not detect errors, e.g., '''a', or 'a''b'''.
    */
   private boolean isQuoted()
   {
      final int START = 0;
      final int ON = 1;
      final int OFF = 2;
      final int FINISH = 3;
      int state = START;
      // Counts quote characters, but the result depends only on the final state.
      int m = 0;
      char[] chars = value.toCharArray();
      for (int i=0, n=chars.length; i<n; i++)
      {
         // State ON means inside quotes, FINISH means a quote just closed it, OFF means an
         // unquoted character came first. OFF is never left, so "a'b'" is not quoted; "'a''b'"
         // ends in FINISH.
         boolean isQuote = chars[i] == Quote;
         if (isQuote)
         {
            m++;
         }
         switch (state)
         {
            case START:
               if (isQuote)
               {
                  state = ON;
               }
               else
               {
                  state = OFF;
               }
               break;
               
            case ON:
               if (isQuote)
               {
                  state = FINISH;
               }
               else
               {
                  state = ON;
               }
               break;
               
            case FINISH:
               if (isQuote)
               {
                  state = ON;
               }
               else
               {
                  state = OFF;
               }
               break;
               
            default:
               break;
         }
      }
      // An empty value never leaves START and so counts as unquoted.
      if (state == FINISH)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Returns true if this string uses special CL syntax and 
    * should not be quoted.  Following is a list of non-quoted
    * strings:
    * <ul>
    * <li> *SAME
    * <li> *BLANK
    * <li> *NONE
    * <li> *ALL
    * </ul>
    */
   private boolean isSpecial()
   {
      // Case and surrounding blanks are ignored, so " *none " is also special and left unquoted.
      String temp = value.toUpperCase().trim(); 
      if (temp.equals("*SAME"))  //$NON-NLS-1$
      {
         return true;
      }
      else if (temp.equals("*BLANK"))  //$NON-NLS-1$
      {
         return true;
      }
      else if (temp.equals("*NONE")) //$NON-NLS-1$
      {
         return true;
      }
      else if (temp.equals("*ALL")) //$NON-NLS-1$
      {
         return true;
      }
      else
      {
         return false;
      }
   }
}
