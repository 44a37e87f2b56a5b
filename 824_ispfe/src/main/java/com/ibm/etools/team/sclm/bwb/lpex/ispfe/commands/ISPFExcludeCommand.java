package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.BlockRegion;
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
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * This command excludes lines in the document by means of a search. The
 * lines containing matches are excluded according to the find type
 * (FIRST, LAST, NEXT, PREV or ALL).
 * </p>
 */
public final class ISPFExcludeCommand extends FindCommand
{
    /**
     * List of the BlockRegion lines that will be excluded.
     */
    private List<BlockRegion> excludeBlocks = new ArrayList<BlockRegion>();
    
    /**
     * List of the lines that will be excluded by the command.
     */
    private List<Integer> resultLines = new ArrayList<Integer>();
    
    public ISPFExcludeCommand()
    {
        super();
    }
    
    /**
     * Constructs a new Exclude Command
     * @param config The configuration
     * @param results The results
     */
    public ISPFExcludeCommand(FindAware.Configuration config, FindResultSet results)
    {
        super(config, results);
    }
    
    @Override
    protected void cleanup()
    {
        excludeBlocks.clear();
        resultLines.clear();
        super.cleanup();
    }

    /**
     * Parses the arguments passed to the command into the configuration.
     */
    @Override
    protected boolean parseArguments(LpexView v, String arg)
    {
        ISPFStringTokenizer st = new ISPFStringTokenizer(arg);
        
        if (!st.hasMoreTokens())
        {
            syntaxError(config.view);
            return false;
        }
        
        if (!ParseUtils.parseArguments(v, st, config, false, true))
        {
            syntaxError(config.view);
            return false;
        }
        
        config.save();
        
        return true;
    }

    /**
     * Finds the lines to exclude and excludes them according to the find type.
     */
    @Override
    protected String performCommand() throws LabelException
    {
        List<Integer> excluded = new ArrayList<Integer>();
        List<Integer> included = new ArrayList<Integer>();
        
        // A blanket exclude matches every hidden element whose line lies in the range, without
        // searching for a string.
        if (this.config.blanketExclude)
        {
            /* Add every shown element within the line range as a result */
            resultLines.clear();
            
            int start = config.firstLine.convertToLineNumber(config.view); //Convert
            int end = config.lastLine.convertToLineNumber(config.view);
            
            // Elements are numbered from 1 to elements() inclusive.
            for (int i = 1; i <= config.view.elements(); i++)
            {
                if ( !config.view.show(i))
                {
                    int loe = config.view.lineOfElement(i);
                    if ( loe >= start && loe <= end)
                    {
                        // Each match uses column 1 and length 1, so only its element matters.
                        results.found(new Match(i, 1, 1, config.view));
                    }
                } 
            }
                   
            //Get the element lists
            ExcludeUtils.getLineLists(this.config.view, excluded, included, false);
        }
        else
        {
            performFindAll(excluded, included);
            
            // An empty search stops here; it never reaches the FIRST, LAST, NEXT or PREV branches.
            if (results.size() == 0)
            {
                return createMessage(this.config.view, this.config, 0);
            }
        }
        
        MatchProcessor p = new MatchProcessor(this.config, results);
        
        if (config.findType.isFirst())
        {
            if (results.size() > 0)
            {
                Match m = results.getFirstMatch();
                resultLines.add(m.getElementNumber());
                doExclude();
                p.cursorToLine(m.getElementNumber());
                return createMessage(config.view, config, 1);
            }
        }
        else if (config.findType.isLast())
        {
            // LAST clears any pending wrap, so a following NEXT does not wrap straight away.
            p.markWrapNext(false);
            if (results.size() > 0)
            {
                Match m = results.getLastMatch();
                resultLines.add(m.getElementNumber());
                doExclude();
                p.cursorToLine(m.getElementNumber());
                return createMessage(config.view, config, 1);
            }
        }
        else if (config.findType.isNext())
        {
            //Search onward from the cursor position
            Match m = new Match(config.view.currentElement(), config.view.currentPosition(), 0, config.view);
            
            try
            {
                Match result = results.getNextMatch(m);
                resultLines.add(result.getElementNumber());
                doExclude();
                p.cursorToLine(result.getElementNumber());
                return createMessage(config.view, config, 1);
            }
            catch (FindResultSet.NoMatchException e)
            {
                // The first failure sets the wrap flag and reports the bottom; repeating the
                // command then wraps to the first match.
                if (p.wrapNext())
                {
                    p.markWrapNext(false);
                    Match result = results.getFirstMatch();
                    resultLines.add(result.getElementNumber());
                    doExclude();
                    p.cursorToLine(result.getElementNumber());
                    return createMessage(config.view, config, 1);
                }
                
                p.markWrapNext(true);
                return createMessage(config.view, config, -2);
            }                   
        }
        else if (config.findType.isPrevious())
        {
            Match m = new Match(config.view.currentElement(), config.view.currentPosition(), 0, config.view);
            
            try
            {
                Match result = results.getPreviousMatch(m);
                resultLines.add(result.getElementNumber());
                doExclude();
                p.cursorToLine(result.getElementNumber());
                return createMessage(config.view, config, 1);
            }
            catch (FindResultSet.NoMatchException e)
            {
                // This mirrors NEXT: the first failure reports the top, and a repeated command
                // wraps to the last match.
                if (p.wrapNext())
                {
                    p.markWrapNext(false);
                    Match result = results.getLastMatch();
                    resultLines.add(result.getElementNumber());
                    doExclude();
                    p.cursorToLine(result.getElementNumber());
                    return createMessage(config.view, config, 1);
                }
                
                p.markWrapNext(true);
                return createMessage(config.view, config, -1);
            }                   
        }
        else if (config.findType.isAll())
        {
            // results holds at least one match here, because an empty find has already returned
            // and a blanket exclude relies on hidden lines.
            Match match = results.getFirstMatch();
            resultLines.add(match.getElementNumber());
            while (results.hasMoreMatches())
            {
                match = results.getNextMatch();
                resultLines.add(match.getElementNumber());
            }
            
            doExclude();
 
            /* At this point there are results so we want to display them to the user */
            return createMessage(config.view, config, results.size());
        }
        
        /* Finally, return a failure if nothing worked */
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
        // A column range is shown only when either bound is nonzero; the columns are converted
        // with getRealColumnNumber for display.
        boolean includeCols = config.colStart != 0 || config.colEnd != 0;
        boolean success = matches > 0;
        
        // A blanket exclude always uses its own message, whatever the number of matches.
        if (config.blanketExclude)
        {
            return NLS.getFormattedString("Exclude.All", Integer.toString(matches));
        }
        else if (success)
        {
            if (config.findType.isAll())
            {
                if (includeCols)
                    return NLS.getFormattedString("Exclude.AllSuccessCols",
                        new String[] { config.tokenType.toString(),
                                       config.displayString, Integer.toString(matches),
                                       Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colStart)),
                                       Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colEnd))});
                else
                    return NLS.getFormattedString("Exclude.AllSuccessNoCols",
                        new String[] { config.tokenType.toString(),
                                       config.displayString, Integer.toString(matches)});
            }
            else
            {
                if (includeCols)
                    return NLS.getFormattedString("Exclude.SuccessCols",
                        new String[] { config.tokenType.toString(),
                                       config.displayString,
                                       Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colStart)),
                                       Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colEnd))});
                else
                    return NLS.getFormattedString("Exclude.SuccessNoCols",
                        new String[] { config.tokenType.toString(),
                                       config.displayString });
            }
        }
        else
        {
            if (matches == -1) return TOP_REACHED; // Special
            else if (matches == -2) return BOTTOM_REACHED;
            
            if (includeCols)
                return NLS.getFormattedString("Exclude.FailureCols",
                    new String[] { config.tokenType.toString(),
                                   config.displayString,
                                   Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colStart)),
                                   Integer.toString(ISPFBoundsCommand.getRealColumnNumber(v, config.colEnd))});
            else
                return NLS.getFormattedString("Exclude.FailureNoCols",
                    new String[] { config.tokenType.toString(),
                                   config.displayString });
        }
    }
    
    /**
     * Excludes the lines in <code>resultLines</code>, rebuilding the
     * excluded blocks of the view.
     */
    public void doExclude()
    {
        ExcludeUtils.convertElementsToLines(config.view, results, resultLines);
     
        /* Unexclude each of those blocks */
        ExcludeUtils.removeExcludeBlocks(config.view, excludeBlocks);
        
        /* Exclude each of those lines */
        ExcludeUtils.excludeMatches(config.view, results, excludeBlocks, resultLines);
        
        /* Exclude each of those blocks */
        Iterator<BlockRegion> iterator = excludeBlocks.iterator();
        while (iterator.hasNext())
            ExcludeUtils.excludeBlock(config.view, iterator.next());
    }
}
