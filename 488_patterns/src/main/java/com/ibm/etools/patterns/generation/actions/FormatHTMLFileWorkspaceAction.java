/*
 * Rewrites a file in place so that each line is passed through FormatUtility.escapeHTMLString, as
 * a JET workspace action that takes the fixed IWorkspaceAction answers of
 * BaseFormatFileWorkspaceAction. The constructor stores the JET2Context, used only for logging,
 * and the target path. performAction reads all lines through FileHandler, escapes each one, then
 * writes the result back over the same path.
 */
package com.ibm.etools.patterns.generation.actions;

import com.ibm.etools.patterns.generation.utils.FileHandler;
import com.ibm.etools.patterns.generation.utils.FormatUtility;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;

public class FormatHTMLFileWorkspaceAction extends BaseFormatFileWorkspaceAction {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		
	private String pathToFormat = null;
	private JET2Context context = null;
	
	/**
	 * Constructor
	 * 
	 * @param context JET2Context
	 * @param pathToFormat String
	 */
	public FormatHTMLFileWorkspaceAction(JET2Context context, String pathToFormat) {		
		this.context = context;
		this.pathToFormat = pathToFormat;
	}	
	
	/**
	 * @see org.eclipse.jet.taglib.workspace.IWorkspaceAction#performAction(IProgressMonitor)
	 */
	public void performAction(IProgressMonitor actionMonitor) throws JET2TagException {
		try {
			context.logInfo("Escaping HTML file [" + pathToFormat  + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			ArrayList esca = new ArrayList();
			
			String lines[] =FileHandler.readFile(pathToFormat);
			for(String line : lines){	
				String tokenString = FormatUtility.escapeHTMLString(line);
				// When the escaper returns null for a line, that line is dropped, so the written
				// file can have fewer lines than the input.
				if(tokenString != null){
					esca.add(tokenString);
				}
			}
			
			// The whole file is already held in the lines array, so writing back over the path
			// that was just read does not disturb the input.
			FileHandler.writeFile(pathToFormat,(String[]) esca.toArray(new String[0]));		
		}
		catch(Exception e) {
			// Any failure, such as a missing file, is only logged, so no JET2TagException reaches
			// the caller and the JET run goes on.
			context.logError("Exception escaping HTML file [" + e.getMessage() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
