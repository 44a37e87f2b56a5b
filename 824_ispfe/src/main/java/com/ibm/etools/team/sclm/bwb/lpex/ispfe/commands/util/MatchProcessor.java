package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

public class MatchProcessor implements FindAware
{
   public static final String highlightPrefix = "ISPFEHILITE";
   private final FindResultSet results;
   private final FindAware.Configuration config;

   public MatchProcessor(FindAware.Configuration configuration, FindResultSet resultSet)
   {
      this.results = resultSet;
      this.config = configuration;
      // Defines the style character backquote as the view's emphasis style; highlightLocation
      // applies it to every highlight mark.
      String cmd = "set styleAttributes.` " + config.view.query("styleAttributes.emphasis");
      config.view.doCommand(cmd);
   }

   /**
    * Clear any ISPF ... highlighting markers from the underlying Lpex
    */
   public void clearHighlights()
   {
      int iteration = 0;
      // Highlight marks are numbered from 0 without gaps, so clearing stops at the first missing
      // index.
      while (true)
      {
         String markName = String.format("%s%d", highlightPrefix, iteration);
         boolean markExists = Mark.markExists(markName, config.view);

         if (markExists)
            Mark.clearMark(markName, config.view);
         else
            return;

         iteration++;
      }

   }

   /**
    * Use the markers available in LPEX to highlight matches on the current ISPF LPEX view. Adjacent matches on the
    * same line share one marker.
    */
   public void highlightAll()
   {
      // First, clear all ispfe lpex marks from the view
      clearHighlights();

      // Now go through each match and highlight it
      // Only spans of multiple matches on the same line will be
      // consolidated.
      int highlightIndex = 0;
      for (int i = 0; i < results.size(); i++)
      {
         Match match = new Match(results.matchAt(i));

         // Relies on the result set being sorted so touching matches are consecutive; i advances
         // past each merged match.
         while (i + 1 < results.size())
         {
            Match next = new Match(results.matchAt(i + 1));

            if (match.leftAdjacent(next))
            {
               // Glom them together into a bigger match
               match.setLength(match.getLength() + next.getLength());
               i++;
            } else
            {
               break;
            }
         }

         highlightLocation(match, highlightIndex++);
      }
   }

   public void selectMatchAt(Match loc)
   {
      config.view.jump(loc.getElementNumber(), loc.getOffset());
      config.view.doCommand("screenShow view");
      config.view.doCommand("set cursorRow " + config.view.queryInt("rows") / 2);
      config.view.doCommand("set displayPosition " + new Integer(loc.getOffset()));
      config.view.doCommand("set emphasisPosition " + (new Integer(loc.getOffset()).toString()));
      config.view.doCommand("set emphasisLength " + loc.getLength());
   }

   public void cursorToLine(int line)
   {
      config.view.jump(config.view.elementOfLine(line), 1);
   }

   public void selectReplacementAt(Match loc)
   {
      config.view.jump(loc.getElementNumber(), loc.getOffset());
      config.view.doCommand("screenShow view");
      config.view.doCommand("set cursorRow " + config.view.queryInt("rows") / 2);
      config.view.doCommand("set emphasisPosition " + (new Integer(loc.getOffset()).toString()));
      config.view.doCommand("set emphasisLength " + config.replacement.length());
      config.view.doCommand("set displayPosition " + new Integer(loc.getOffset()
            + config.replacement.length()));
   }

   public void markWrapNext(boolean wrapNext)
   {
      String wn = Boolean.toString(wrapNext);
      config.view.doCommand("set userParameter.view.FindAware.wrap " + wn);
   }

   public boolean wrapNext()
   {
      String wn = config.view.query("userParameter.view.FindAware.wrap");
      if (wn == null)
      {
         return false;
      }

      if (wn.compareToIgnoreCase("true") == 0)
         return true;
      return false;
   }

   /** Replace the given match */
   public void replaceMatch(Match loc)
   {
      // This is not a command- just replace the text in the element
      String line = config.view.elementText(loc.getElementNumber());
      // Offsets are 1-based columns, hence the -1 when slicing the element text.
      String output = line.substring(0, loc.getOffset() - 1);
      output += config.replacement;
      if (line.length() > (loc.getOffset() - 1 + loc.getLength()))
         output += line.substring((loc.getOffset() - 1 + loc.getLength()));
      config.view.setElementText(loc.getElementNumber(), output);
   }

   /** Replace all occurrences */
   public void replaceAll()
   {
      if (results.size() > 0)
      {
         for (int i = 0; i < results.size(); i++)
         {
            Match match = results.matchAt(i); 
            replaceMatch(match);

            // Shift the following matches on the same line by the length change
            int lineNumber = match.getElementNumber();
            // Replacing changes the line length, so later matches on the same element are moved by
            // the difference; e.g. replacing 3 chars with 5 shifts them by 2.
            int shiftInc = config.replacement.length() - match.getLength();
            for (int j = i + 1; j < results.size(); j++)
            {
               Match other = results.matchAt(j);
               if (other.getElementNumber() == lineNumber)
               {
                  other.setOffset(other.getOffset() + shiftInc);
               } else
                  break; // Next element, quit
            }
         }
      }
   }

   private void highlightLocation(Match match, int index)
   {
      String markName = String.format("%s%d", highlightPrefix, index);
      String element = Integer.toString(match.getElementNumber());
      String column1 = Integer.toString(match.getOffset());
      // The mark end column is inclusive: offset 5 length 3 marks columns 5 to 7.
      String column2 = Integer.toString(match.getOffset() + match.getLength() - 1);
      String cmd = "set mark." + markName + " " + element + " " + column1 + " " + element + " " + column2;
      config.view.doCommand(cmd);
      cmd = "set markHighlight." + markName + " on";
      config.view.doCommand(cmd);
      cmd = "set markStyle." + markName + " `";
      config.view.doCommand(cmd);
   }
}
