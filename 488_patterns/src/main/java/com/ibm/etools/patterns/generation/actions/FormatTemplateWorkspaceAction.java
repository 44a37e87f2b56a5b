package com.ibm.etools.patterns.generation.actions;

import com.ibm.etools.patterns.generation.utils.TemplatePrinter;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

/**
 * Formats a template file in place through TemplatePrinter.
 */
public class FormatTemplateWorkspaceAction implements IWorkspaceAction {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		
	private String pathToFormat = null;
	private JET2Context context = null;
	
	/**
	 * Constructor
	 * 
	 * @param context JET2Context
	 * @param pathToFormat String
	 */
	public FormatTemplateWorkspaceAction(JET2Context context, String pathToFormat) {
		this.context = context;
		this.pathToFormat = pathToFormat;
	}	
	
	/**
	 * Gets the resource
	 * 
	 * @return IResource
	 */
	public IResource getResource() throws JET2TagException {
		// No workspace resource is reported; the file is reached only by its path.
		return null;
	}
	
	/**
	 * Gets tag information
	 * @return TagInfo
	 */
	public TagInfo getTagInfo() {
		// Tag info carries only the name, with zero positions and no attribute names or values.
		return new TagInfo("FormatTemplateWorkspaceAction", 0, 0, new String[0] , new String[0]); //$NON-NLS-1$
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
			context.logInfo("Formatting template [" + pathToFormat  + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			// All formatting is done by TemplatePrinter; this class only logs and catches.
			TemplatePrinter.formatTemplateFile(pathToFormat);			
		}
		catch(Exception e) {
			// Errors are logged and not rethrown, so generation goes on after a failed format.
			context.logError("Exception formatting file [" + e.getMessage() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Determines whether the runtime resource required validate edit
	 * 
	 * @return boolean
	 */
	public boolean requiresValidateEdit() throws JET2TagException {
		// No validate-edit check is requested before the file is changed.
		return false;
	}
}
