/*
 * Implements the ISPF CHANGE command on top of FindCommand. performFindAll gathers every match in
 * the allowed lines, and the find type then decides which matches are replaced: the first, the
 * last, the one after or before the cursor, or all of them. Replacement and selection go through
 * MatchProcessor, which also holds the wrap flag that next and previous searches use. Before a
 * single replacement, selectAt makes sure the changed line is no longer excluded. createMessage
 * turns the outcome count into the text that FindCommand.action shows.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.ExcludeUtils;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindAware;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindResultSet;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.Match;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.MatchProcessor;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.ParseUtils;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.ISPFStringTokenizer;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.LabelException;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class implements the Change command.
 * 
 */
public class ISPFChangeCommand extends FindCommand
{
   public ISPFChangeCommand()
   {
   }
   
   public ISPFChangeCommand(FindAware.Configuration config, FindResultSet results)
   {
      super(config, results); 
   }
   
   /**
    * config.view is usable here because doCommand creates the configuration before calling this
    * method. A successful parse is stored with config.save.
    */
   protected boolean parseArguments(LpexView v, String arg)
   {
      ISPFStringTokenizer st = new ISPFStringTokenizer(arg);
      
      if (!st.hasMoreTokens())
      {
         syntaxError(config.view);
         return false;
      }

      if (!ParseUtils.parseArguments(v, st, config, true, false))
      {
         syntaxError(config.view);
         return false;
      }
      
      config.save(); 
      return true;
   }

   /**
    * When the match sits on an excluded line, that line is taken out of the excluded list and the
    * exclusions are rebuilt, so the replaced text is visible before it is replaced and selected.
    */
   protected void selectAt(Match m, MatchProcessor p, List<Integer> excluded)
   {
      if (Collections.binarySearch(excluded, m.getElementNumber()) != -1)
      {
         excluded.remove(new Integer(m.getLineNumber())); 
         ExcludeUtils.removeExclusions(config.view); 
         ExcludeUtils.regenerateExclusions(config.view, excluded); 
      }
      p.replaceMatch(m); 
      p.selectReplacementAt(m); 
   }
   
   protected String performCommand() throws LabelException
   {
      //get a list of excluded and included lines.
      List<Integer> excluded = new ArrayList<Integer>();
      List<Integer> included = new ArrayList<Integer>();
      
      performFindAll(excluded, included); 

      // Zero matches produce the failure text; a positive count, or -1/-2 for top/bottom reached,
      // selects the other texts in createMessage.
      if (results.size() == 0)
      {
         return createMessage(config.view, config, 0);
      }

      MatchProcessor p = new MatchProcessor(config, results);
      // Earlier highlights are cleared before any replacement is made.
      p.clearHighlights(); 
    
      if (config.findType.isFirst())
      {
         p.markWrapNext(false);
         if (results.size() > 0)
         {
            Match m = results.getFirstMatch();
            selectAt(m, p, excluded);
            return createMessage(config.view, config, 1);
         }
      }
      else if (config.findType.isLast())
      {
         p.markWrapNext(false);
         if (results.size() > 0)
         {
            Match m = results.getLastMatch();
            selectAt(m, p, excluded);
            return createMessage(config.view, config, 1);
         }
      }
      else if (config.findType.isNext())
      {
         // The zero-length reference match sits one column left of the cursor and is the point
         // from which getNextMatch searches.
         Match m = new Match(config.view.currentElement(), config.view.currentPosition()-1, 0, config.view);

         try
         {
            m = results.getNextMatch(m);
            selectAt(m, p, excluded);
            return createMessage(config.view, config, 1);

         }
         catch (FindResultSet.NoMatchException e)
         {
            // The first failed attempt past the last match sets the wrap flag and reports the
            // bottom reached. The next attempt, with the flag set, wraps to the first match and
            // clears the flag.
            if (p.wrapNext())
            {
               p.markWrapNext(false);
               m = results.getFirstMatch();
               selectAt(m, p, excluded);
               return createMessage(config.view, config, 1);
            }
            else
            {
               p.markWrapNext(true);
               return createMessage(config.view, config, -2);
            }
         }
      }
      else if (config.findType.isPrevious())
      {
         // Unlike the forward case, the reference match for getPreviousMatch sits at the cursor
         // column itself.
         Match m = new Match(config.view.currentElement(), config.view.currentPosition(), 0,
            config.view);
         try
         {
            m = results.getPreviousMatch(m);
            selectAt(m, p, excluded);
            return createMessage(config.view, config, 1);
         }
         catch (FindResultSet.NoMatchException e)
         {
            // Same two-step wrap as the forward case, but it wraps to the last match and reports
            // the top reached (-1) on the first failure.
            if (p.wrapNext())
            {
               p.markWrapNext(false);
               m = results.getLastMatch();
               selectAt(m, p, excluded);
               return createMessage(config.view, config, 1);
            }
            else
            {
               p.markWrapNext(true);
               return createMessage(config.view, config, -1);
            }
         }
      }
      else if (config.findType.isAll())
      {
         // Every collected match is replaced, so the count in the message equals the size of the
         // result set.
         p.replaceAll(); 
         return createMessage(config.view, config, results.size());
      }
      return createMessage(config.view, config, 0);
   }
   
   /**
    * matches > 0 selects a success text, -1 the top-reached text, -2 the bottom-reached text, and
    * any other value a failure text. Column bounds appear when either is non-zero and are
    * converted back with getRealColumnNumber, so they match the columns the user sees.
    */
   private static String createMessage(LpexView v, FindAware.Configuration config, int matches)
   {
      boolean includeCols = (config.colStart != 0 || config.colEnd != 0);
      boolean success = matches > 0;

      if (success)
      {
         if (config.findType.isAll())
         {
            if (includeCols)
            {
               return NLS.getFormattedString("Change.AllSuccessCols", new String[] { config.tokenType.toString(), config.displayString, config.replacement,
                  Integer.toString(matches),
                  Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v,config.colStart)),
                  Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v,config.colEnd))
                  });
            }
            else
            {
               return NLS.getFormattedString("Change.AllSuccessNoCols", new String[] { config.tokenType.toString(), config.displayString, config.replacement,
                  Integer.toString(matches)
                  });
            }
         }
         else
         {
            if (includeCols)
            {
               return NLS.getFormattedString("Change.SuccessCols", new String[] { config.tokenType.toString(), config.displayString, config.replacement,
                  Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v,config.colStart)),
                  Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v,config.colEnd))
                  });
            }
            else
            {
               return NLS.getFormattedString("Change.SuccessNoCols", new String[] { config.tokenType.toString(), config.displayString, config.replacement});
            }
         }
      }
      else
      {
         if (matches == -1)
         {
            return FindCommand.TOP_REACHED;
         }
         else if (matches == -2)
         {
            return FindCommand.BOTTOM_REACHED;
         }
         else if (includeCols)
         {
            return NLS.getFormattedString("Change.FailureCols", new String[] { config.tokenType.toString(), config.displayString, 
               Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v,config.colStart)),
               Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v,config.colEnd))
               });
         }
         else
         {
            return NLS.getFormattedString("Change.FailureNoCols", new String[] { config.tokenType.toString(), config.displayString});
         }
      }
   }
}
