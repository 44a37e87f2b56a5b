/*
 * Provides the shared machinery of the ISPF-style find and change commands in an LPEX view.
 * doCommand creates a configuration and a result set on first use, lets the subclass parse its
 * arguments into the configuration, then runs action, which calls the subclass's performCommand
 * and shows the returned text in the message line; cleanup then empties the results and resets the
 * configuration. Subclasses gather matches through performFindAll, which picks the lines to search
 * with getEffectiveLines and scans each one with findInElement. For a find-all over all or
 * excluded lines, it also un-excludes every line that holds a match.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.ExcludeUtils;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindAware;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindResultSet;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindString;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.Match;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.Direction;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.LabelException;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

/**
 * This class is the base class for find commands.
 * 
 */
public abstract class FindCommand implements FindAware, LpexCommand
{
   /**
    * Search settings that parseArguments fills and performCommand reads; its view is the editor
    * view every search and message goes to, and cleanup resets it after each run.
    */
   protected FindAware.Configuration config;
   /**
    * Matches collected by performFindAll for the current run; cleanup clears it so matches never
    * carry over between invocations.
    */
   protected FindResultSet results;
   public static final String SYNTAX_ERROR = NLS.getString("Syntax.Error");
   protected abstract String performCommand() throws LabelException;
   protected abstract boolean parseArguments(LpexView lpexView, String arg);
   /**
    * Runs after each successful action so the next invocation starts from an empty result set and
    * a reset configuration, while both objects themselves are reused.
    */
   protected void cleanup()
   {
      results.clear(); 
      config.reset(); 
   }
   
   public FindCommand()
   {
   }
   
   /**
    * Lets a caller share an existing configuration and result set, which externalInvocation
    * depends on because it skips argument parsing.
    */
   public FindCommand(FindAware.Configuration config, FindResultSet results)
   {
      this.config = config;
      this.results = results;
   }

   /**
    * Use this method for externally invoking (outside of Lpex)
    * the findCommand.  This method assumes that the config and
    * results of this instance have been populated appropriately.
    * USE WITH CAUTION! 
    */
   public final boolean externalInvocation()
   {
      try
      {
         action();
         cleanup();
         return false;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         throw new RuntimeException(e);
      }
   }
   
   /**
    * Returns false, without touching the view, when either input is null or the subclass rejects
    * the arguments; only a fully executed command returns true.
    */
   public final boolean doCommand(LpexView v, String arg)
   {
      try
      {
         if (v == null || arg == null)
         {
            return false; 
         }

         //this will only be null on first execution...
         if (config == null)
         {
            // The configuration is created before parseArguments runs because subclasses report
            // syntax errors through config.view.
            config = new Configuration(v); 
         }

         //this will only be null on first execution...
         if (results == null)
         {
            results = new FindResultSet(); 
         }
         
         if (!parseArguments(v, arg))
         {
            return false; 
         }
         
         action(); 
         
         cleanup();
         return true;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         throw new RuntimeException(e);
      }
   }
   
   /**
    * Always leaves a message in the view: the subclass's result text, or the syntax-error text
    * followed by the LabelException message when a line label cannot be resolved.
    */
   protected final void action()
   {
      try
      {
         
         String message = performCommand();
         message(config.view, message);
      }
      catch (LabelException le)
      {
         String msg = SYNTAX_ERROR + " " + le.getMessage();
         message(config.view, msg); 
      }
   }

   
   /**
    * Collects the matches in one element's text according to the token type (characters, prefix,
    * suffix, word or regular expression), honouring the column limits in config. Elements the view
    * reports as show elements yield an empty list. Each Match gets a 1-based offset, so a hit at
    * string index 4 is stored as offset 5. Matches come out in text order, or in reverse order
    * when direction is backwards.
    */
   protected final List<Match> findInElement(int element, Direction direction)
   {
      ArrayList<Match> indices = new ArrayList<Match>();
      
      if (!config.view.show(element))
      {
         String str = config.view.elementText(element);
         FindString findString = new FindString(str);
         // Falls back to a length of 1 when there is no literal pattern, as in the
         // regular-expression case, where lengths come from the matcher instead.
         int patternLength = (config.pattern == null ? 1 : config.pattern.length());
         // Columns are 1-based and inclusive, string indices 0-based: for columns 5 to 10,
         // limitStart is 4 and limitEnd is 10, so a hit is kept when it starts at index 4 or later
         // and ends at index 10 or earlier.
         int limitStart = config.colStart - 1;
         int limitEnd   = config.colEnd;
         boolean noCols = false; 
         
         // Both limits 0 means no column restriction. A start of 0 with a non-zero end gives
         // limitStart -1, so only the end limit applies.
         if (config.colStart == 0 && config.colEnd == 0)
         {
            noCols = true;
         }
         else
         {
            if (config.colEnd == 0)
            {
               //arbitrarily large value for end limit.
               limitEnd = 10001;
            }
         }

         if (str != null && str.length() > 0)
         {
            if (config.regularExpression)
            {
               Matcher matcher = config.regPattern.matcher(str);
               if (noCols)
               {
                  // find(regIndex) resets the matcher and searches from regIndex; when a match is
                  // empty the index is moved on by one so the loop cannot stall at the same
                  // position. Because no region is set, regionEnd is the text length.
                  for (int regIndex = 0; regIndex < matcher.regionEnd(); )
                  {
                     if (matcher.find(regIndex))
                     {
                        if (matcher.group().length() > 0)
                        {
                           int currentPosition = matcher.start();
                           indices.add(new Match(element, currentPosition + 1, matcher.end() - matcher.start(), config.view));
                           regIndex = matcher.end();
                        }
                        else
                        {
                           regIndex += 1;
                        }
                     }
                     else
                     {
                        break;
                     }
                  }
               }
               else
               {
                  for (int regIndex = 0; regIndex < matcher.regionEnd(); )
                  {

                     if (matcher.find(regIndex))
                     {
                        if (matcher.group().length() > 0)
                        {
                           int currentPosition = matcher.start();

                           // A match outside the columns is dropped, but the search still resumes
                           // at its end, so a kept match never overlaps a dropped one.
                           if (currentPosition >= limitStart && matcher.end() <= limitEnd)
                           {
                              indices.add(new Match(element, currentPosition + 1, matcher.end() - matcher.start(), config.view));
                           }
                           regIndex = matcher.end();
                        }
                        else
                        {
                           regIndex += 1;
                        }
                     }
                     else
                     {
                        break;
                     }
                  }
               }
            }
            else if (config.tokenType.isChars())
            {
               int currentPosition = findString.indexOf(config.pattern, config.ignoreCase);
               int lastPos = -1;
               Match m = null; 
               if (noCols)
               {
                  while (currentPosition >= 0)
                  {
                     // A hit starting at or after the end of the previous match opens a new Match.
                     // A hit starting earlier is folded into the previous Match by stretching its
                     // length to the end of this hit: with pattern "aa", a match at offset 1 and a
                     // hit at index 1, the new length is 1 + 1 + 2 - 1 = 3.
                     if (currentPosition >= lastPos)
                     {
                        m = new Match(element, currentPosition + 1, patternLength, config.view);
                        indices.add(m);
                        
                        lastPos = currentPosition + patternLength;
                     }
                     else
                     {
                        if (m != null)
                        {
                           m.setLength(currentPosition + 1 + patternLength - m.getOffset());
                           lastPos = currentPosition + patternLength;
                        }
                     }

                     // The next search starts just past this hit, so consecutive hits of the same
                     // pattern never share characters.
                     currentPosition = findString.indexOf(config.pattern, currentPosition + patternLength, config.ignoreCase);
                  }
               }
               else
               {
                  while (currentPosition >= 0)
                  {
                     // The hit must lie entirely inside the columns; hits outside are skipped but
                     // still move the search forward.
                     if (currentPosition >= limitStart && currentPosition + patternLength <= limitEnd)
                     {
                        if (currentPosition >= lastPos)
                        {
                           m = new Match(element, currentPosition + 1, patternLength, config.view);
                           indices.add(m);
                           
                           lastPos = currentPosition + patternLength;
                        }
                        else
                        {
                           if (m != null)
                           {
                              m.setLength(currentPosition + 1 + patternLength - m.getOffset());
                              lastPos = currentPosition + patternLength;
                           }
                        }
                        
                     }
                     currentPosition = findString.indexOf(config.pattern,
                        currentPosition + patternLength, config.ignoreCase);
                  }
               }
            }
            else if (config.tokenType.isPrefix())
            {
               // Same scan and overlap merging as the character case, but only positions accepted
               // by indexOfPrefix count.
               int currentPosition = findString.indexOfPrefix(config.pattern, config.ignoreCase);
               int lastPos = -1;
               Match m = null; 
               if (noCols)
               {
                  while (currentPosition >= 0)
                  {
                     if (currentPosition >= lastPos)
                     {
                        m = new Match(element, currentPosition + 1, patternLength, config.view);
                        indices.add(m);
                        
                        lastPos = currentPosition + patternLength;
                     }
                     else
                     {
                        if (m != null)
                        {
                           m.setLength(currentPosition + 1 + patternLength - m.getOffset());
                           lastPos = currentPosition + patternLength;
                        }
                     }
                     currentPosition = findString.indexOfPrefix(config.pattern,
                        currentPosition + patternLength, config.ignoreCase);
                  }
               }
               else
               {
                  while (currentPosition >= 0)
                  {
                     if (currentPosition >= limitStart && currentPosition + patternLength <= limitEnd)
                     {
                        if (currentPosition >= lastPos)
                        {
                           m = new Match(element, currentPosition + 1, patternLength, config.view);
                           indices.add(m);
                           
                           lastPos = currentPosition + patternLength;
                        }
                        else
                        {
                           if (m != null)
                           {
                              m.setLength(currentPosition + 1 + patternLength - m.getOffset());
                              lastPos = currentPosition + patternLength;
                           }
                        }
                     }
                     currentPosition = findString.indexOfPrefix(config.pattern,
                        currentPosition + patternLength, config.ignoreCase);
                  }
               }
            }
            else if (config.tokenType.isSuffix())
            {
               // Same scan and overlap merging as the character case, but only positions accepted
               // by indexOfSuffix count.
               int currentPosition = findString.indexOfSuffix(config.pattern, config.ignoreCase);
               int lastPos = -1;
               Match m = null;
               if (noCols)
               {
                  while (currentPosition >= 0)
                  {
                     if (currentPosition >= lastPos)
                     {
                        m = new Match(element, currentPosition + 1, patternLength, config.view);
                        indices.add(m);
                        
                        lastPos = currentPosition + patternLength;
                     }
                     else
                     {
                        if (m != null)
                        {
                           m.setLength(currentPosition + 1 + patternLength - m.getOffset());
                           lastPos = currentPosition + patternLength;
                        }
                     }
                     currentPosition = findString.indexOfSuffix(config.pattern,
                        currentPosition + patternLength, config.ignoreCase);
                  }
               }
               else
               {
                  while (currentPosition >= 0)
                  {
                     if (currentPosition >= limitStart && currentPosition + patternLength <= limitEnd)
                     {
                        if (currentPosition >= lastPos)
                        {
                           m = new Match(element, currentPosition + 1, patternLength, config.view);
                           indices.add(m);
                           
                           lastPos = currentPosition + patternLength;
                        }
                        else
                        {
                           if (m != null)
                           {
                              m.setLength(currentPosition + 1 + patternLength - m.getOffset());
                              lastPos = currentPosition + patternLength;
                           }
                        }
                     }
                     currentPosition = findString.indexOfSuffix(config.pattern,
                        currentPosition + patternLength, config.ignoreCase);
                  }
               }
            }
            else if (config.tokenType.isWord())
            {
               // Same scan and overlap merging as the character case, but only positions accepted
               // by indexOfWord count.
               int currentPosition = findString.indexOfWord(config.pattern, config.ignoreCase);
               int lastPos = -1;
               Match m = null;
               if (config.colStart == 0 && config.colEnd == 0)
               {
                  while (currentPosition >= 0)
                  {
                     if (currentPosition >= lastPos)
                     {
                        m = new Match(element, currentPosition + 1, patternLength, config.view);
                        indices.add(m);
                        
                        lastPos = currentPosition + patternLength;
                     }
                     else
                     {
                        if (m != null)
                        {
                           m.setLength(currentPosition + 1 + patternLength - m.getOffset());
                           lastPos = currentPosition + patternLength;
                        }
                     }
                     currentPosition = findString.indexOfWord(config.pattern,
                        currentPosition + patternLength, config.ignoreCase);
                  }
               }
               else
               {
                  while (currentPosition >= 0)
                  {
                     if (currentPosition >= limitStart && currentPosition + patternLength <= limitEnd)
                     {
                        if (currentPosition >= lastPos)
                        {
                           m = new Match(element, currentPosition + 1, patternLength, config.view);
                           indices.add(m);
                           
                           lastPos = currentPosition + patternLength;
                        }
                        else
                        {
                           if (m != null)
                           {
                              m.setLength(currentPosition + 1 + patternLength - m.getOffset());
                              lastPos = currentPosition + patternLength;
                           }
                        }
                     }
                     currentPosition = findString.indexOfWord(config.pattern,
                        currentPosition + patternLength, config.ignoreCase);
                  }
               }
            }

            if (direction.isBackwards())
            {
               // Backward searches receive matches last-first, using the reverse of the natural
               // ordering of Match.
               Collections.sort(indices, Collections.reverseOrder());
            }
         }
      }
      
      return indices; 
   }
   
   /**
    * Perform a find all, and also regenerate any required exclusions of the lines.
    * If find type was 'all', lines containing a match are no longer excluded.
    * @param excluded  receives the excluded lines
    * @param included  receives the included lines
    * @throws LabelException 
    */
   protected final void performFindAll(List<Integer> excluded, List<Integer> included) throws LabelException
   {
      // Resolves the line labels that bound the search to line numbers; an unresolvable label
      // surfaces as LabelException, which action turns into a syntax-error message.
      int firstLine = config.firstLine.convertToLineNumber(config.view);
      int lastLine  = config.lastLine.convertToLineNumber(config.view);

      // This call also fills the excluded and included lists, so callers pass empty lists and must
      // let this run before reading them.
      List<Integer> effectiveLines = getEffectiveLines(excluded, included);

      Iterator<Integer> iter = effectiveLines.iterator();
      while(iter.hasNext())
      {
         int line = iter.next();
         int element = config.view.elementOfLine(line);
         
         // A line is scanned only when it lies within the label range and is not a show element.
         if (line >= firstLine && line <= lastLine && !config.view.show(element))
         {
            List<Match> matchList = findInElement(element, Direction.forwards());
            Iterator<Match> iterMatches = matchList.iterator(); 
            while(iterMatches.hasNext())
            {
               // For a find-all over all or excluded lines, each matching line is removed from the
               // excluded list, including any duplicate entries, so the rebuild below leaves it
               // visible.
               if (config.findType.isAll() && (config.inclusionType.isAll() || config.inclusionType.isExcluded()))
               {
                  if (Collections.binarySearch(excluded, new Integer(line)) != -1)
                  {
                     Integer objLine = new Integer(line);
                     
                     while(excluded.contains(objLine))
                     {
                        excluded.remove(objLine);
                     }
                  }
               }
               results.found(iterMatches.next());
            }
         }
      }
      
      // The exclusions are rebuilt from the reduced list in two steps: first every exclusion is
      // dropped, then the remaining lines are excluded again.
      if (config.findType.isAll() && (config.inclusionType.isAll() || config.inclusionType.isExcluded()))
      {
         ExcludeUtils.removeExclusions(config.view); 
         ExcludeUtils.regenerateExclusions(config.view, excluded);
      }
   }
   
   protected static void syntaxError(LpexView v)
   {
      message(v, SYNTAX_ERROR);
   }
   
   
   /**
    * Shows text in the editor's message line through the default "set messageText" command.
    */
   protected static void message(LpexView lpexView, String message)
   {
      lpexView.doDefaultCommand("set messageText " + message);
   }
   
   /**
    * Gets the list of lines which take part in the find operation.
    * 
    * @param excluded  lines excluded
    * @param included  lines included implicitly (lines explicitly included via editor). 
    * @return the lines to search, according to the inclusion type
    */
   protected final List<Integer> getEffectiveLines(List<Integer> excluded, List<Integer> included)
   {
      List<Integer> effective = new ArrayList<Integer>(); 
      
      //collect the excluded and included lines
      ExcludeUtils.getLineLists(config.view, excluded, included, false);

      if (config.inclusionType.isAll())
      {
         int lastElement = config.view.elements();
         int lastLine    = config.view.lineOfElement(lastElement); 

         for (int i = 1; i <= lastLine; i++)
         {
            effective.add(i); 
         }
         
         return effective; 
      }
      else if (config.inclusionType.isIncluded()) 
      {
         return new ArrayList<Integer>(included);
      } 
      else if (config.inclusionType.isExcluded())
      {
         return new ArrayList<Integer>(excluded);
      }
      // Reached only when the inclusion type is none of all, included or excluded.
      throw new IllegalStateException();
   }
}
