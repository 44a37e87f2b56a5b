package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.ExcludeUtils;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.List;

/**
 * Flips all lines in the current file to the opposite of their current
 * state. If a line is excluded, it is flipped to be included; if a
 * line is included, it is flipped to be excluded.
 * 
 */
public class ISPFFlipCommand implements LpexCommand
{

    /**
     * Swaps the state of every line: the lines that were shown become the only excluded ones.
     */
    @Override
    public boolean doCommand(LpexView v, String arg)
    {
        // Syntax: FLIP
        // No arguments are required.
        if (v == null || arg == null)
            return false;

        List<Integer> excludedLines = new ArrayList<Integer>();
        List<Integer> notExcludedLines = new ArrayList<Integer>();
        
        ExcludeUtils.getLineLists(v, excludedLines, notExcludedLines, true);
        
        //Exclude exactly the lines that were shown before
        ExcludeUtils.regenerateExclusions(v, notExcludedLines);

        /* Display the message that it succeeded */
        message(v, NLS.getString("Flip.Success"));
        return true;
    }

    protected static void message(LpexView lpexView, String message)
    {
        lpexView.doDefaultCommand("set messageText " + message);
    }

}
