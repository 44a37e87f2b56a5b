package com.ibm.etools.jef.engine;

/**
 * This class is used to generate code for the builder. Using this class you may
 * add indentation, increasing its level as receives newline operations.
 */
public final class Stream
{
   public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004."; //$NON-NLS-1$

   /**
    * This is the indentation mechanism. There are 2 basic operations, _cr
    * followed by _indent.
    */
   private boolean _indentWithTabs = false;
   private int _blanksPerIndentationLevel;
   private int _indentationLevel;
   private StringBuffer _stringBuffer;

   /**
    * Constructor. Initializes "_blanksPerIndentationLevel" with 2 blanks and
    * "_indentationLevel" with 0.
    */
   public Stream()
   {
      _blanksPerIndentationLevel = 2;
      _indentationLevel = 0;
      _stringBuffer = new StringBuffer();
   }

   /**
    * This is a shortcut for _indent followed by _append, followed by _cr
    */
   public void __(String argString)
   {
      // The indentation is taken at call time, so change the level before calling this.
      this._indent();
      this._append(argString);
      this._cr();
   }

   /**
    * Appends the given string
    */
   public void _append(String argString)
   {
      _stringBuffer.append(argString);
   }

   /**
    * Appends a newline
    */
   public void _cr()
   {
      // Uses the platform line separator, so the output differs between operating systems.
      this._append(System.getProperty("line.separator")); //$NON-NLS-1$
   }

   /**
    * indent to the current level of indentation
    */
   public void _indent()
   {
      this._append(this.getIndentation());
   }

   /**
    * Decrease the indentation level by one
    */
   public void decrementIndentationLevel()
   {
      _indentationLevel--;
   }

   /**
    * Return the number of blank characters (32) per indentation level.
    */
   public int getBlanksPerIndentationLevel()
   {
      return _blanksPerIndentationLevel;
   }

   /**
    * Return the content of this stream
    */
   public String getContents()
   {
      return _stringBuffer.toString();
   }

   /**
    * Returns the indentation string for the current indentation level.
    */
   public String getIndentation()
   {
      String str = "";
      // Levels below one produce no indentation, so a decrement that takes the level negative is
      // silent here.
      for (int i = 1; i <= _indentationLevel; i++)
      {
         if (!_indentWithTabs)
         {
            // With 2 blanks per level and level 3, this yields 6 spaces; in tab mode it yields 3
            // tabs, and the blank count is ignored.
            for (int j = 1; j <= _blanksPerIndentationLevel; j++)
               str +=  " "; //$NON-NLS-1$
         } else
            str +=  "\t"; //$NON-NLS-1$
      }
      return str;
   }

   /**
    * Returns the indent with tabs mode.
    * @return
    *    true means indent with tabs.
    */
   public boolean getIndentWithTabs()
   {
      return _indentWithTabs;
   }

   /**
    * Increase the indentation level by one
    */
   public void incrementIndentationLevel()
   {
      _indentationLevel++;
   }

   /**
    * Returns the String objects value as a java string expression.
    * 
    * @param aString
    *            String object to be transformed into a java string expression.
    *  
    */
   public static String printedString(String aString)
   {
      String separator = System.getProperty("line.separator");
      // Backslashes are escaped first; doing it after the quotes would double the backslashes
      // added for them.
      aString = replaceChar(aString, '\\', "\\\\");
      aString = replaceChar(aString, '"', "\\\"");
      // Each line break becomes a closed literal, a concatenation of line.separator and a new
      // literal, e.g. a,newline,b gives "a" + System.getProperty("line.separator") followed by a
      // new line and + "b".
      aString = replaceString(aString, separator, "\" + System.getProperty(\"line.separator\")" + separator + "+ \"");
      return "\"" + aString + "\""; //$NON-NLS-2$ //$NON-NLS-1$
   }

   /**
    * Replace the occurence of character oldChar with the String newString.
    * 
    * @param oldChar
    * @param newString
    * 
    * @return String the updated String object
    */
   public static String replaceChar(String s, char oldChar, String newString)
   {
      char oldCharacters[] = s.toCharArray();

      StringBuffer newCharacters = new StringBuffer(oldCharacters.length);
      int startPos = 0;

      int i = 0;
      for (; i < oldCharacters.length; i++)
	  {

         char c = oldCharacters[i];
         if (c == oldChar)
		 {
            // Copies the run between matches, then skips the matched character.
            newCharacters.append(oldCharacters, startPos, i - startPos);
            startPos = i + 1;
            newCharacters.append(newString);
         }
      }

      // This is always true after the loop, so the text after the last match is always appended,
      // even when it is empty.
      if (startPos <=  i )
	  {
         newCharacters.append(oldCharacters, startPos, i - startPos);
      }
      return newCharacters.toString();
   }

   /**
    * Replace the occurrence of String oldString with the String newString in
    * this String object.
    * 
    * @param oldString
    * @param newString
    * 
    * @return String the updated String object
    *  
    */
   public static String replaceString(String origin, String oldString, String newString)
   {     
      int len = origin.length();
      StringBuffer newAug = new StringBuffer(len);
      int lasti = 0;
      // An empty oldString would never move lasti forward, so the loop would not end.
      int foundi = origin.indexOf(oldString);
      while (foundi != -1)
	  {
         newAug.append(origin.substring(lasti, foundi));
         lasti = foundi + oldString.length();
         newAug.append(newString);
         // The search resumes after the replaced text, so overlapping matches are not replaced
         // twice.
         foundi = origin.indexOf(oldString, lasti);
      }
      if (lasti <= len)
	  {
         newAug.append(origin.substring(lasti, len));
      }
      return newAug.toString();
   }

   /**
    * Empties this stream.
    */
   public void removeContents()
   {
      // Clears the text only; the indentation level and mode are kept.
      _stringBuffer = new StringBuffer();
   }

   public void resetIndentationLevel()
   {
      _indentationLevel = 0;
   }

   /**
    * Set the number of spaces to indent.
    * 
    * @param blanks
    */
   public void setBlanksPerIndentationLevel(int blanks)
   {
      // Takes effect only when tabs are off, and zero or negative values give no indentation.
      _blanksPerIndentationLevel = blanks;
   }

   /**
    * Set the indent mode
    * @param useTabs
    *    true means indent with tabs.
    */
   public void setIndentWithTabs(boolean useTabs)
   {
      _indentWithTabs = useTabs;
   }

}
