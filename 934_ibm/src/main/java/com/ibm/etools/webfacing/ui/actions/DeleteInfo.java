/*
 * Holds what one delete run will remove from one WebFacing project: either the whole project,
 * marked by a flag, or lists of CL commands, DDS files and UIM files. The add methods create each
 * Vector only when needed, so a getter returns null when nothing of that kind was recorded, and
 * DeleteLogic takes null to mean there is nothing of that kind to remove. The set methods store a
 * shallow clone, so later changes to the caller's vector do not change the stored list.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.util.Vector;

// flat object used to hold information used when deleting 5250 files.
//     one object per project
public class DeleteInfo {
	private IWebFacingProject fWebFacingProject;
	private boolean deleteProject;  // flag used to determine if entire project too
	private Vector clCommands = null;
	private Vector ddsFiles;
	private Vector uimFiles;

	public DeleteInfo() {		
	}
	public void addCLCommand(ICLCommand command) {
		if (clCommands == null)
			clCommands = new Vector();
		clCommands.addElement(command);
	}
	public void addDDSFile(IDDSFile file) {
		if (ddsFiles == null)
			ddsFiles = new Vector(10,10);
		ddsFiles.addElement(file);
	}
	public void addUIMFile(IUIMFile file) {
		if (uimFiles == null)
			uimFiles = new Vector(10,5);
		uimFiles.addElement(file);
	}
	public void deleteProject() {
		deleteProject = true;
	}
	public Vector getDeletedCL() {
		return clCommands;
	}
    public Vector getDeletedDDS() {
    	return ddsFiles;
    }
    public Vector getDeletedUIM() {
    	return uimFiles;
    }
	public IWebFacingProject getProject() {
		return fWebFacingProject;
	}
	public boolean isProjectDeleted() {
		return deleteProject;
	}
	public void setClCommands(Vector commands) {
		// A null argument throws NullPointerException here. Any entries added earlier with
		// addCLCommand are replaced.
		this.clCommands = (Vector)commands.clone();
	}
	public void setDDSFiles(Vector files) {
		this.ddsFiles = (Vector)files.clone();
	}
	public void setUIMFiles(Vector files) {
		this.uimFiles = (Vector)files.clone();
	}
	public void setProject(IWebFacingProject project) {
		this.fWebFacingProject = project;
	}
}
