/*
 * Implements a FIND command that locates text and selects one match by find type. parseArguments
 * turns the argument string into the shared configuration and saves it. performCommand collects
 * every match through performFindAll and highlights them all when the search or the document has
 * changed. It then picks the FIRST, LAST, NEXT, PREVIOUS or ALL match and selects it, showing its
 * line again if it was excluded. A wrap flag held by MatchProcessor makes a failed NEXT or
 * PREVIOUS report the bottom or top of the file, and the following attempt wraps around.
 * createMessage builds the status text from the match count or from a negative end-of-file code.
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
 * <p>
 * This command finds strings in the file.
 * </p>
 * 
 * <p>
 * {@link ISPFFindCommand#parseArguments} parses the string arguments
 * for the command and stores them in the configuration. The command then
 * finds all matches and selects a specific match in the set according to
 * the find type.
 * </p>
 * 
 */
public class ISPFFindCommand extends FindCommand 
{
    public ISPFFindCommand()
    {
        super();
    }
    
    /**
     * Constructs a new Find Command
     * @param config The configuration
     * @param results The results
     */
    public ISPFFindCommand(FindAware.Configuration config, FindResultSet results)
    {
        super(config, results);
    }

    /**
     * Parses the arguments passed to the command into the configuration.
     */
    @Override
    public boolean parseArguments(LpexView v, String arg)
    {
        ISPFStringTokenizer st = new ISPFStringTokenizer(arg);
        
        // An empty argument string is a syntax error before any parsing is tried.
        if (!st.hasMoreTokens())
        {
            syntaxError(config.view);
            return false;
        }
        
        if (!ParseUtils.parseArguments(v, st, config, false, false))
        {
            syntaxError(config.view);
            return false;
        }
        
        // The configuration is saved only after a successful parse, so a rejected command leaves
        // the saved search unchanged.
        config.save();
        
        return true;
    }
    
    /**
     * Selects the match, first showing its line again if it is excluded.
     */
    protected void selectMatch(Match m, MatchProcessor p, List<Integer> excluded)
    {
        // binarySearch needs the excluded list in ascending order, and a non-negative result means
        // the match's line is excluded.
        int retVal = Collections.binarySearch(excluded, m.getLineNumber());
        if (retVal > -1)
        {
            // Passing an Integer object calls remove(Object), so the line value is removed rather
            // than the entry at that index.
            excluded.remove(new Integer(m.getLineNumber()));
            // All exclusions are cleared and the remaining lines excluded again, so only the
            // match's line becomes visible.
            ExcludeUtils.removeExclusions(config.view);
            ExcludeUtils.regenerateExclusions(config.view, excluded);            
        }
        p.selectMatchAt(m);
    }
    
    @Override
    protected String performCommand() throws LabelException
    {
        List<Integer> excluded = new ArrayList<Integer>();
        List<Integer> included = new ArrayList<Integer>();
                
        performFindAll(excluded, included);
        
        // With no matches, the failure message is returned before any highlighting or selection.
        if (results.size() == 0)
        {
            return createMessage(config.view, config, 0);
        }
        
        MatchProcessor p = new MatchProcessor(config, results);
        
        int currentChanges = config.getNumberOfChanges();
        int prevChanges = config.getSavedNumberOfChanges();
        // Highlighting is redone only if the search changed or the document's change count differs
        // from the saved one. Saving the count just after means a repeated find with no edits
        // skips rehighlighting.
        if (config.highlighting && (config.searchChanged || prevChanges != currentChanges))
        {
            p.highlightAll();
        }
        config.saveNumberOfChanges();
        
        // For ALL, the first match is selected here. The ALL branch below only builds the count
        // message.
        if (config.findType.isAll() && results.size() > 0)
            selectMatch(results.getFirstMatch(), p, excluded);
        
        if (config.findType.isFirst())
        {
            // FIRST and LAST clear any pending wrap, so a later NEXT or PREVIOUS starts without
            // wrapping.
            p.markWrapNext(false);
            if (results.size() > 0)
            {
                selectMatch(results.getFirstMatch(), p, excluded);
                return createMessage(config.view, config, 1);
            }
        }
        else if (config.findType.isLast())
        {
            p.markWrapNext(false);
            if (results.size() > 0)
            {
                selectMatch(results.getLastMatch(), p, excluded);
                return createMessage(config.view, config, 1);
            }
        }
        else if (config.findType.isNext())
        {
            // The cursor position, as a zero-length match, is the origin for searching forward.
            Match m = new Match(config.view.currentElement(), config.view.currentPosition(), 0,config.view);
            try
            {
                selectMatch(results.getNextMatch(m), p, excluded);
                return createMessage(config.view, config, 1);
            }
            catch (FindResultSet.NoMatchException e)
            {
                // The wrap flag is set only by an earlier NEXT or PREVIOUS that reached the end of
                // the file. Example: the first NEXT past the last match reports the bottom of the
                // file and sets the flag. A second NEXT wraps to the first match and clears it.
                if (p.wrapNext())
                {
                    p.markWrapNext(false);
                    selectMatch(results.getFirstMatch(), p, excluded);
                    return createMessage(config.view, config, 1);
                }
                
                p.markWrapNext(true);
                return createMessage(config.view, config, -2);
            }                   
        }
        else if (config.findType.isPrevious())
        {
            Match m = new Match(config.view.currentElement(), config.view.currentPosition(), 0,config.view);
            try
            {
                selectMatch(results.getPreviousMatch(m), p, excluded);
                return createMessage(config.view, config, 1);
            }
            catch (FindResultSet.NoMatchException e)
            {

                // Mirrors NEXT: the first failure reports the top of the file (-1), and the next
                // attempt wraps to the last match.
                if (p.wrapNext())
                {
                    p.markWrapNext(false);
                    selectMatch(results.getLastMatch(), p, excluded);
                    return createMessage(config.view, config, 1);
                }
                
                p.markWrapNext(true);
                return createMessage(config.view, config, -1);
            }                   
        }
        else if (config.findType.isAll())
        {
            return createMessage(config.view, config, results.size());
        }
        
        // Reached when FIRST or LAST finds no result or no find type matched, and reported as
        // nothing found.
        return createMessage(config.view, config, 0);
    }

    /**
     * <p>
     * Creates the message based on the configuration and the number of
     * matches. A value of -1 means the top of the file was reached, -2 means
     * the bottom of the file was reached, and 0 means nothing was found.
     * </p>
     * 
     * @param v The view
     * @param config The configuration
     * @param matches The number of matches
     * @return A string representing the message to display
     */
    private static String createMessage(LpexView v, FindAware.Configuration config, int matches)
    {
        // Either a nonzero start or a nonzero end column makes the message include both bounds,
        // translated by getRealColumnNumber.
        boolean includeCols = config.colStart != 0 || config.colEnd != 0;
        boolean success = matches > 0;
        
        String tokenString;
        
        // Picture searches take precedence over regular expressions, which take precedence over
        // the token type in the message text.
        if (config.picture)
            tokenString = NLS.getString("Picture.String");
        else if (config. regularExpression)
            tokenString = NLS.getString("Regex.String");
        else
            tokenString = config.tokenType.toString();
        
        if (success)
        {
            if (config.findType.isAll())
            {
                if (includeCols)
                    return NLS.getFormattedString("Find.AllSuccessCols",
                        new String[] { tokenString,
                                       config.displayString, Integer.toString(matches),
                                       Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colStart)),
                                       Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colEnd))});
                else
                    return NLS.getFormattedString("Find.AllSuccessNoCols",
                        new String[] { tokenString, 
                                       config.displayString, Integer.toString(matches)});
            }
            else
            {
                if (includeCols)
                    return NLS.getFormattedString("Find.SuccessCols",
                        new String[] { tokenString, 
                                       config.displayString,
                                       Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colStart)),
                                       Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colEnd))});
                else
                    return NLS.getFormattedString("Find.SuccessNoCols",
                        new String[] { tokenString, 
                                       config.displayString });
            }
        }
        else
        {
            // The two negative codes return the fixed end-of-file messages instead of a formatted
            // failure.
            if (matches == -1) return TOP_REACHED;
            else if (matches == -2) return BOTTOM_REACHED;
            
            if (includeCols)
                return NLS.getFormattedString("Find.FailureCols",
                    new String[] { tokenString,
                                   config.displayString,
                                   Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colStart)),
                                   Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colEnd))});
            else
                return NLS.getFormattedString("Find.FailureNoCols",
                    new String[] { tokenString, 
                                   config.displayString });
        }
    }
}
