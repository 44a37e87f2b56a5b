/*
 * Strips whitespace-only lines from a file in place, as a JET workspace action. The constructor
 * stores the JET2Context for logging and the target path. performAction reads all lines through
 * FileHandler, keeps the ones with visible content in their order, and writes them back over the
 * same path. The other IWorkspaceAction methods give fixed answers: no resource, no template path,
 * no validate-edit, and a TagInfo that carries only the class name.
 * FormatMessageFileWorkspaceAction and FormatPropertyFileWorkspaceAction extend it and call its
 * performAction as their first pass.
 */
package com.ibm.etools.patterns.generation.actions;

import com.ibm.etools.patterns.generation.utils.FileHandler;

import java.util.ArrayList;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

public class RemoveBlankLinesWorkspaceAction implements IWorkspaceAction {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		
	/**
	 * These fields are private, so subclasses keep their own copies of the path and context.
	 */
	private String pathToFormat = null;
	private JET2Context context = null;
	
	/**
	 * Constructor
	 * 
	 * @param context JET2Context
	 * @param pathToFormat String
	 */
	public RemoveBlankLinesWorkspaceAction(JET2Context context, String pathToFormat) {
		this.context = context;
		this.pathToFormat = pathToFormat;
	}	
	
	/**
	 * Gets the resource
	 * 
	 * @return IResource
	 */
	public IResource getResource() throws JET2TagException {
		return null;
	}
	
	/**
	 * Gets tag information
	 * 
	 * @return TagInfo
	 */
	public TagInfo getTagInfo() {
		// The zero positions and empty attribute arrays give a tag with no location or attributes,
		// so only the name tells this action apart.
		return new TagInfo("RemoveBlankLinesWorkspaceAction", 0, 0, new String[0] , new String[0]); //$NON-NLS-1$
	}
	
	/**
	 * Gets the template path
	 * 
	 * @return String
	 */
	public String getTemplatePath() {
		return null;
	}
	
	/**
	 * @see org.eclipse.jet.taglib.workspace.IWorkspaceAction#performAction(IProgressMonitor)
	 */	
	public void performAction(IProgressMonitor actionMonitor) throws JET2TagException {
		try {
			context.logInfo("Removing blank lines [" + pathToFormat  + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			ArrayList nLines = new ArrayList();
			
			String lines[] =FileHandler.readFile(pathToFormat);
			for(String line : lines){	
				// trim removes characters up to U+0020 from both ends, so a line of spaces or tabs
				// counts as blank, while a line holding only a non-breaking space is kept.
				if(line.trim().length() > 0){
					nLines.add(line);
				}					
			}					
			
			FileHandler.writeFile(pathToFormat,(String[])nLines.toArray(new String[0]));			
		}
		catch(Exception e) {
			// Errors are only logged, so a subclass that calls this method first still runs its
			// own pass afterwards.
			context.logError("Exception removing blank lines [" + e.getMessage() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}	
	
	/**
	 * Determines whether the runtime resource required validate edit
	 * 
	 * @return boolean
	 */
	public boolean requiresValidateEdit() throws JET2TagException {
		return false;
	}
}
