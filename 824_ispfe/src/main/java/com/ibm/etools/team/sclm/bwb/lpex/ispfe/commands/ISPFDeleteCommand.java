/*
 * Implements a DELETE command that removes lines chosen by exclusion state and a label range.
 * doCommand parses the arguments into a DeleteConfiguration, getLinesToDelete splits the view's
 * lines into excluded and shown lists and keeps those inside the start and end labels, and
 * deleteLines removes them in ascending order. Excluded lines that fall outside the label range
 * are collected so their exclusion can be rebuilt after the deletions. A LabelException from label
 * lookup, or an IllegalStateException while parsing, ends the command with a syntax error message.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.ExcludeUtils;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.DeleteConfiguration;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.LabelException;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexDocumentLocation;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ISPFDeleteCommand implements LpexCommand
{

	@Override
	public boolean doCommand(LpexView v, String args)
	{
		try
		{
		    DeleteConfiguration config;
		    try
		    {
		        config = new DeleteConfiguration(v, args);
		    }
		    catch(IllegalStateException e)
		    {
		        // A configuration that cannot be built from the arguments is reported as a syntax
		        // error and nothing is deleted.
		        message(v, NLS.getString("Syntax.Error"));
		        return false;
		    }
		    
		    List<Integer> toExclude = new ArrayList<Integer>();
		    List<Integer> linesToDelete = getLinesToDelete(config, toExclude);
		    
			// The count is reported before deleting, so it is the number of lines selected, not a
			// count taken after the deletions.
			message(v, NLS.getFormattedString("Delete.Success", Integer.toString(linesToDelete.size())));
		    
		    deleteLines(config.view, linesToDelete);
			
			//Regenerate exclusions for the excluded lines that were kept
			if (config.isScopeAll() || config.isScopeExcluded())
				ExcludeUtils.regenerateExclusions(config.view, toExclude);
			
			return true;
		}
		catch (LabelException le)
		{
			String msg = NLS.getString("Syntax.Error") + " " + le.getMessage();
			message (v, msg);
			return false;
		}
	}
	
	/**
	 * The lines come back in ascending order, which deleteLines relies on. Excluded lines outside
	 * the label range are appended to toExclude. If no scope flag is set, the result is an empty
	 * list.
	 */
	public static List<Integer> getLinesToDelete(DeleteConfiguration config, List<Integer> toExclude) throws LabelException
	{
	    List<Integer> excluded = new ArrayList<Integer>();
	    List<Integer> included = new ArrayList<Integer>();
        List<Integer> delete;
	    
        // The plain | evaluates both scope checks. The result is passed as the last argument
        // whenever excluded lines may be deleted.
        ExcludeUtils.getLineLists(config.view, excluded, included, config.isScopeAll() | config.isScopeExcluded());
        
        //All / Not Excluded / Excluded
        if (config.isScopeAll())
        {
			delete = new ArrayList<Integer>();
			
			filterByLabels(config, excluded, toExclude);
			filterByLabels(config, included);
			
			delete.addAll(excluded);
			delete.addAll(included);
			// Excluded and shown lines are concatenated, so they must be sorted back into document
			// order.
			Collections.sort(delete);
        }
        else if (config.isScopeExcluded())
        {
        	delete = new ArrayList<Integer>();
					        	
        	filterByLabels(config, excluded, toExclude);
				        	
        	delete.addAll(excluded);
        }
        else if (config.isScopeNotExcluded())
        {
			delete = new ArrayList<Integer>();
			
			filterByLabels(config, included);
			
			delete.addAll(included);
        }
        else
        {
        	delete = new ArrayList<Integer>();
        }
        
        return delete;
	}
	
	public static void deleteLines(LpexView v, List<Integer> lines)
	{
	    Iterator<Integer> iter = lines.iterator();
	    
		LpexDocumentLocation loc = new LpexDocumentLocation(1,1);
		
		// Each deletion shifts the following lines up by one
		int i = 0;
	    while (iter.hasNext())
		{
	        int element = v.elementOfLine(iter.next() - i++);
	        loc.element = element;

	        v.doDefaultCommand(loc,"delete");
		}
	}
	
	public static void filterByLabels(DeleteConfiguration config, List<Integer> lines) throws LabelException
	{
	    filterByLabels(config,lines,null);
	}
	
	/**
	 * Keeps only lines with start <= line <= end, with both labels inclusive, and rewrites the
	 * list in place. Lines outside the range go to discarded when it is not null and are dropped
	 * otherwise.
	 */
	public static void filterByLabels(DeleteConfiguration config, List<Integer> lines, List<Integer> discarded) throws LabelException
	{
        List<Integer> output = new ArrayList<Integer>();
        
        Iterator<Integer> iter = lines.iterator();
        int start = config.getStartLabel().convertToLineNumber(config.view);
        int end = config.getEndLabel().convertToLineNumber(config.view);
        
        if (discarded != null)
        {
            while (iter.hasNext())
            {
                int next = iter.next();
                if (next >= start && next <= end)
                {
                    output.add(next);
                }
                else
                {
                    discarded.add(next);
                }
            }
        }
        else
        {
            while (iter.hasNext())
            {
                int next = iter.next();
                if (next >= start && next <= end)
                {
                    output.add(next);
                }
            }
        }
        
        lines.clear();
        lines.addAll(output);
	}
	
	protected static void message(LpexView lpexView, String message)
	{
		lpexView.doDefaultCommand("set messageText " + message);
	}

}
