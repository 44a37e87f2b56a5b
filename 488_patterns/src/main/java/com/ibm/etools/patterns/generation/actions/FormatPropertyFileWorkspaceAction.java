/*
 * Removes repeated values from a property-style file, after the inherited
 * RemoveBlankLinesWorkspaceAction pass has stripped its blank lines. Each line is reduced to a
 * comparison key. A line is kept only if its key has not yet been seen in the current group, and a
 * line with text before an '=' starts a new group. Kept lines are written back in their original
 * order over the same path.
 */
package com.ibm.etools.patterns.generation.actions;

import com.ibm.etools.patterns.generation.utils.FileHandler;
import com.ibm.etools.patterns.generation.utils.FormatUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;

public class FormatPropertyFileWorkspaceAction extends RemoveBlankLinesWorkspaceAction {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private String pathToFormat = null;
	private JET2Context context = null;

	/**
	 * Constructor
	 * 
	 * @param context JET2Context
	 * @param pathToFormat String
	 */
	public FormatPropertyFileWorkspaceAction(JET2Context context, String pathToFormat) {
		super(context, pathToFormat);
		
		this.context = context;
		this.pathToFormat = pathToFormat;
	}	
	
	/**
	 * @see org.eclipse.jet.taglib.workspace.IWorkspaceAction#performAction(IProgressMonitor)
	 */
	public void performAction(IProgressMonitor actionMonitor) throws JET2TagException {
		super.performAction(actionMonitor);			
		
		// Holds the keys seen since the last line that had text before '='. It is replaced with an
		// empty set at each such line, so duplicates are only detected within one group.
		Set nodeList = new HashSet();		
		
		try {
			context.logInfo("Removing duplicates lines [" + pathToFormat  + "]"); //$NON-NLS-1$ //$NON-NLS-2$	
			ArrayList escapedLines = new ArrayList();
			
			String lines[] =FileHandler.readFile(pathToFormat);
			for(String line : lines){		
				// Escape Unicode characters
				String tline = FormatUtility.escapeUnicodeString(line).trim();
				int index1 = tline.indexOf("=");			 //$NON-NLS-1$
				context.logInfo("Current line [" +  line + "]");	 //$NON-NLS-1$ //$NON-NLS-2$
				// Because the test is index1 > 0, a line that starts with '=' does not open a new
				// group and keeps its whole text as the key.
				if(index1 > 0){
					nodeList = new HashSet();	
					tline = tline.substring(index1+1).trim();
				}					
				// Only the text before the first comma counts. For example, "a=x, y" gives the key
				// "x", and a later line "x, z" in the same group also gives "x", so it is dropped.
				int index2 = tline.indexOf(",");					 //$NON-NLS-1$
				if(index2 > 0){					
					tline = tline.substring(0, index2).trim();
				}				
				context.logInfo("Updated line [" +  tline + "]");	 //$NON-NLS-1$ //$NON-NLS-2$
				if(!nodeList.contains(tline)){
					nodeList.add(tline);					
					// The original line is stored, not the escaped and trimmed key text.
					escapedLines.add(line);
				}	
				else {
					context.logInfo("Duplicate line [" +  tline + "]"); //$NON-NLS-1$ //$NON-NLS-2$				
				}
			}
			
			FileHandler.writeFile(pathToFormat,(String[]) escapedLines.toArray(new String[0]));
		}
		catch(Exception e) {
			context.logError("Exception removing duplicates [" + e.getMessage() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}	
}
