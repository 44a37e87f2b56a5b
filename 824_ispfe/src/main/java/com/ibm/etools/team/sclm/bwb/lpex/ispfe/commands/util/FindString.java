package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

public final class FindString
{
   private final String string;

   /**
    * Create a findstring over the given text. @param newString the string to search in
    */
   public FindString(String newString)
   {
      string = newString;
   }

   /**
    * @return the string searched in
    */
   public final String string()
   {
      return string;
   }

   /**
    * Index of the first occurrence. @param sub the substring to find
    */
   public final int indexOf(String sub, boolean ignoreCase)
   {
      return indexOf(sub, 0, ignoreCase);
   }

   /**
    * Index of the first occurrence at or after startAt. @param sub the substring to find
    */
   public final int indexOf(String sub, int startAt, boolean ignoreCase)
   {
      if (ignoreCase)
      {
         String bigCaps = this.string.toUpperCase();
         String subCaps = sub.toUpperCase();

         return bigCaps.indexOf(subCaps, startAt);
      } else
         return string.indexOf(sub, startAt);
   }

   /**
    * Index of the first occurrence at the start of a word. @param sub the substring to find
    */
   public final int indexOfPrefix(String sub, boolean ignoreCase)
   {
      return indexOfPrefix(sub, 0, ignoreCase);
   }

   /**
    * Index of the first occurrence at the start of a word, at or after startAt. @param sub the substring to find
    */
   public final int indexOfPrefix(String sub, int startAt, boolean ignoreCase)
   {
      String bigString;
      int pos = startAt;
      if (ignoreCase)
      {
         // Both sides are upper-cased so positions are taken from the upper-cased copy, which
         // matches the original only while upper-casing keeps the length.
         bigString = string.toUpperCase();
         sub = sub.toUpperCase();
      } else
         bigString = string;

      while (true)
      {
         pos = bigString.indexOf(sub, pos);

         if (pos == -1)
            return -1;

         int leftPos = pos - 1;
         int rightPos = pos + sub.length();

         // A match counts as a prefix only if it does not follow a letter or digit; the start of
         // the text counts as a boundary.
         boolean leftAlpha = (leftPos >= 0) ? !Character.isLetterOrDigit(bigString.charAt(leftPos)) : true;
         // It must also be followed by a letter or digit, so a whole word never counts as a
         // prefix; text end fails this test.
         boolean rightAlpha = (rightPos < bigString.length()) ? Character.isLetterOrDigit(bigString.charAt(rightPos))
               : false;
         if (leftAlpha && rightAlpha)
            return pos;
         // Advance one past the failed hit so overlapping candidates are still tried; the loop
         // ends when indexOf returns -1.
         pos++;
      }
   }

   public final int indexOfSuffix(String sub, boolean ignoreCase)
   {
      return indexOfSuffix(sub, 0, ignoreCase);
   }

   public final int indexOfSuffix(String sub, int startAt, boolean ignoreCase)
   {
      String bigString;
      int pos = startAt;

      if (ignoreCase)
      {
         bigString = string.toUpperCase();
         sub = sub.toUpperCase();
      } else
         bigString = string;

      while (true)
      {
         pos = bigString.indexOf(sub, pos);

         if (pos == -1)
            return -1;

         int leftPos = pos - 1;
         int rightPos = pos + sub.length();

         // The mirror of the prefix rule: a suffix must follow a letter or digit and must not be
         // followed by one; the text start fails, the text end passes.
         boolean leftAlpha = (leftPos >= 0) ? Character.isLetterOrDigit(bigString.charAt(leftPos)) : false;
         boolean rightAlpha = (rightPos < bigString.length()) ? !Character.isLetterOrDigit(bigString.charAt(rightPos))
               : true;

         if (leftAlpha && rightAlpha)
            return pos;

         pos++;
      }
   }

   public final int indexOfWord(String sub, boolean ignoreCase)
   {
      return indexOfWord(sub, 0, ignoreCase);
   }

   public final int indexOfWord(String sub, int startAt, boolean ignoreCase)
   {
      String bigString;
      int pos = startAt;

      if (ignoreCase)
      {
         bigString = string.toUpperCase();
         sub = sub.toUpperCase();
      } else
         bigString = string;

      while (true)
      {
         pos = bigString.indexOf(sub, pos);
         if (pos == -1)
            return -1;

         int leftPos = pos - 1;
         int rightPos = pos + sub.length();

         // A whole word needs a non-alphanumeric character or a text edge on both sides, e.g. "AB"
         // in "x AB." matches at 2 but not in "xAB".
         boolean leftWhite = (leftPos >= 0) ? !Character.isLetterOrDigit(bigString.charAt(leftPos)) : true;
         boolean rightWhite = (rightPos < bigString.length()) ? !Character.isLetterOrDigit(bigString.charAt(rightPos))
               : true;

         if (leftWhite && rightWhite)
            return pos;

         pos++;
      }
   }
}
