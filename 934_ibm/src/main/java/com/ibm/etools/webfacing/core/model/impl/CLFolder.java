/*
 * Tree folder node for a project's CL commands. The command Vector is the same reference the
 * project definition returned, and whether the node shows children is decided once, in the
 * constructor.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Enumeration;
import java.util.Vector;

/**
 * WebFacing CL folder model object.
 * 
 */
public class CLFolder extends WebFacingElement implements
ICLFolder {

	/**
	 * Shared with the definition, so changes made through getCLCommandsVector are seen by both.
	 */
	private Vector fCLCommands;
	
    public Enumeration getCLCommands(){
    	return fCLCommands.elements(); 
    }

    public ICLCommand[] getCLCommandsArray() {
		// Stays null if fCLCommands is null, because the exception is logged and swallowed.
		ICLCommand[] rv = null;
		try{
			WFTrace.logInfo("CLFolder.getCLCommands() number of cmds = " + fCLCommands.size());
			rv = new ICLCommand[fCLCommands.size()];
			fCLCommands.copyInto(rv);
		}catch (Exception e){
			WFTrace.logError(
			"CLFolder.getCLCommandsArray()", e);
		}
	return rv;
	}
	
	public CLFolder(WebFacingProjectDefinition definition, IWebFacingProject project) {
		super();
		setWebfacingProject(project);
		setName(WebFacingView.com_ibm_etools_webfacing_core_CLFolder_name);
		fCLCommands = definition.getClCommands();
		// A null or empty list leaves hasChildren at its inherited default.
		if (fCLCommands != null && fCLCommands.size()> 0)
			setHasChildren(true);
	}
	
	public void initImage() {
		setImage(WebFacingImagePlugin.get("full/obj16/clfolder.gif"));
	}

	/**
	 * @return Returns the clCommands.
	 */
	public Vector getCLCommandsVector() {
		return fCLCommands;
	}
	/**
	 * @param clCommands The clCommands to set.
	 */
	public void setCLCommands(Vector clCommands) {
		// Only the reference is replaced, and hasChildren is not recomputed.
		fCLCommands = clCommands;
	}
}
