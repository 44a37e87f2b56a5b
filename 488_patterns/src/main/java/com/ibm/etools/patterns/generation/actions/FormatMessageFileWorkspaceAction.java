/*
 * Cleans a messages file in two passes over the same path. First, the inherited
 * RemoveBlankLinesWorkspaceAction pass drops whitespace-only lines. Then each remaining line is
 * passed through FormatUtility.escapeUnicodeString, and the result is written back. The parent's
 * context and path fields are private, so this class keeps its own copies for the second pass and
 * its logging.
 */
package com.ibm.etools.patterns.generation.actions;

import com.ibm.etools.patterns.generation.utils.FileHandler;
import com.ibm.etools.patterns.generation.utils.FormatUtility;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;

public class FormatMessageFileWorkspaceAction extends RemoveBlankLinesWorkspaceAction {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private String pathToFormat = null;
	private JET2Context context = null;
	
	/**
	 * Constructor
	 * 
	 * @param context JET2Context
	 * @param pathToFormat String
	 */
	public FormatMessageFileWorkspaceAction(JET2Context context, String pathToFormat) {
		// The parent is given the same context and path so that its blank-line pass works on the
		// same file this class rewrites.
		super(context, pathToFormat);
		
		this.context = context;
		this.pathToFormat = pathToFormat;
	}	
	
	/**
	 * @see org.eclipse.jet.taglib.workspace.IWorkspaceAction#performAction(IProgressMonitor)
	 */
	public void performAction(IProgressMonitor actionMonitor) throws JET2TagException {
		// This call must come before the read below, so that the escaping pass sees the file
		// already stripped of blank lines. A failure in the parent is logged there and does not
		// stop this pass.
		super.performAction(actionMonitor);			
	
		try {
			context.logInfo("Escaping messages file [" + pathToFormat  + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			ArrayList escapedLines = new ArrayList();
			
			String lines[] =FileHandler.readFile(pathToFormat);
			for(String line : lines){							
				String tline = FormatUtility.escapeUnicodeString(line);				
				// A null from the escaper drops that line from the output, so the file can shrink.
				if(tline != null){					
					escapedLines.add(tline);
				}
			}
			
			FileHandler.writeFile(pathToFormat,(String[]) escapedLines.toArray(new String[0]));		
		}
		catch(Exception e) {
			context.logError("Exception escaping messages file [" + e.getMessage() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}	
}
