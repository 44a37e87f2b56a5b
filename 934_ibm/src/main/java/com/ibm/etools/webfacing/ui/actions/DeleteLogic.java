/*
 * Deletes WebFacing items chosen by the caller: whole projects, CL folders and commands, DDS
 * folders and files, and UIM folders and files, each handed in through a setter. run() first drops
 * every item whose enclosing folder or project is also chosen, then groups what is left into one
 * DeleteInfo per project. It then either deletes the whole Eclipse project, or removes the entries
 * from the project definition and passes that definition to a WebFacingProcessControl for
 * processing. getTargetWebfacingProjects reports the affected projects only after run() has built
 * targetObjects.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteLogic {
	private static final String copyRight = new String(
			"(C) Copyright IBM Corporation 1999-2003 all rights reserved");

	// vectors of target objects to delete
	private Vector vProjects = null;

	private Vector vClFolders = null;

	private Vector vClCommands = null;

	private Vector vDDSFolders = null;

	private Vector vDDSFiles = null;

	private Vector vUIMFolders = null;

	private Vector vUIMFiles = null;

	/**
	 * Flat list of the selected items that survive filtering, in the order the process steps add
	 * them; processTargets reads it.
	 */
	private Vector targets = null;

	/**
	 * One DeleteInfo per affected project, built by processTargets; null until run() is called.
	 */
	private Vector targetObjects = null;

	public DeleteLogic() {
		targets = new Vector();
	}

	/**
	 * Searches the list for the project and, if none is found, appends a new entry. It needs
	 * targetObjects to exist, which processTargets makes sure of before any call.
	 */
	private DeleteInfo findInfo(IWebFacingProject prj) {
		for (int i = 0; i < targetObjects.size(); i++) {
			DeleteInfo d = (DeleteInfo) targetObjects.elementAt(i);
			if (d.getProject().equals(prj))
				return d;
		}
		DeleteInfo dInfo = new DeleteInfo();
		dInfo.setProject(prj);
		targetObjects.addElement(dInfo);
		return dInfo;
	}

	/**
	 * The order matters. processTargets must run last because it reads targets, and projects are
	 * added first, so a whole-project entry already exists before any child item could make an
	 * ordinary entry for the same project.
	 */
	private void getDeletionTargets() {
		processProjects();
		processCLFolders();
		processCLCommands();
		processDDSFolders();
		processDDSFiles();
		processUIMFolders();
		processUIMFiles();
		processTargets();
	}

	/**
	 * A command is dropped when the CL folder of its own project is also selected, or when that
	 * project is selected.
	 */
	private boolean isFolderDeleted(ICLCommand cl) {
		IWebFacingProject wP = cl.getWebfacingProject();
		ICLFolder folder = wP.getCLFolder();
		if (vClFolders != null) {
			for (int i = 0; i < vClFolders.size(); i++) {
				ICLFolder f = (ICLFolder) vClFolders.elementAt(i);
				if (f.equals(folder))
					return true;
			}
		}
		return isProjectDeleted(folder);
	}

	private boolean isFolderDeleted(IDDSFile file) {
		IWebFacingProject wP = file.getWebfacingProject();
		IDDSFolder folder = wP.getDDSFolder();
		if (vDDSFolders != null) {
			for (int i = 0; i < vDDSFolders.size(); i++) {
				IDDSFolder f = (IDDSFolder) vDDSFolders.elementAt(i);
				if (f.equals(folder))
					return true;
			}
		}
		return isProjectDeleted(folder);
	}

	private boolean isFolderDeleted(IUIMFile file) {
		IWebFacingProject wP = file.getWebfacingProject();
		IUIMFolder folder = wP.getUIMFolder();
		if (vUIMFolders != null) {
			for (int i = 0; i < vUIMFolders.size(); i++) {
				IUIMFolder f = (IUIMFolder) vUIMFolders.elementAt(i);
				if (f.equals(folder))
					return true;
			}
		}
		return isProjectDeleted(folder);
	}

	/**
	 * A null vProjects means no project was selected, so nothing counts as deleted through its
	 * project.
	 */
	private boolean isProjectDeleted(ICLFolder folder) {
		if (vProjects == null)
			return false;
		IWebFacingProject p = folder.getWebfacingProject();
		for (int i = 0; i < vProjects.size(); i++) {
			IWebFacingProject pp = (IWebFacingProject) vProjects.elementAt(i);
			if (pp.equals(p))
				return true;
		}
		return false;
	}

	private boolean isProjectDeleted(IDDSFolder folder) {
		if (vProjects == null)
			return false;
		IWebFacingProject p = folder.getWebfacingProject();
		for (int i = 0; i < vProjects.size(); i++) {
			IWebFacingProject pp = (IWebFacingProject) vProjects.elementAt(i);
			if (pp.equals(p))
				return true;
		}
		return false;
	}

	private boolean isProjectDeleted(IUIMFolder folder) {
		if (vProjects == null)
			return false;
		IWebFacingProject p = folder.getWebfacingProject();
		for (int i = 0; i < vProjects.size(); i++) {
			IWebFacingProject pp = (IWebFacingProject) vProjects.elementAt(i);
			if (pp.equals(p))
				return true;
		}
		return false;
	}

	private void processCLCommands() {
		if (vClCommands == null)
			return;
		for (int i = 0; i < vClCommands.size(); i++) {
			ICLCommand cl = (ICLCommand) vClCommands.elementAt(i);
			// Only commands whose folder and project survive become targets. This keeps
			// folder-level and file-level deletes from acting twice on the same item.
			if (!isFolderDeleted(cl))
				targets.addElement(cl);
		}
	}

	private void processCLFolders() {
		if (vClFolders == null)
			return;
		for (int i = 0; i < vClFolders.size(); i++) {
			ICLFolder clF = (ICLFolder) vClFolders.elementAt(i);
			if (!isProjectDeleted(clF))
				targets.addElement(clF);
		}
	}

	private void processDDSFiles() {
		if (vDDSFiles == null)
			return;
		for (int i = 0; i < vDDSFiles.size(); i++) {
			IDDSFile f = (IDDSFile) vDDSFiles.elementAt(i);
			if (!isFolderDeleted(f))
				targets.addElement(f);
		}
	}

	private void processDDSFolders() {
		if (vDDSFolders == null)
			return;
		for (int i = 0; i < vDDSFolders.size(); i++) {
			IDDSFolder ddsF = (IDDSFolder) vDDSFolders.elementAt(i);
			if (!isProjectDeleted(ddsF))
				targets.addElement(ddsF);
		}
	}

	private void processUIMFolders() {
		if (vUIMFolders == null)
			return;
		for (int i = 0; i < vUIMFolders.size(); i++) {
			IUIMFolder uimF = (IUIMFolder) vUIMFolders.elementAt(i);
			if (!isProjectDeleted(uimF))
				targets.addElement(uimF);
		}
	}

	private void processUIMFiles() {
		if (vUIMFiles == null)
			return;
		for (int i = 0; i < vUIMFiles.size(); i++) {
			IUIMFile f = (IUIMFile) vUIMFiles.elementAt(i);
			if (!isFolderDeleted(f))
				targets.addElement(f);
		}
	}

	private void processProjects() {
		if (vProjects == null)
			return;
		if (vProjects.size() > 0) {
			// Projects are added without any filter, since nothing contains them.
			targets.addAll(vProjects);
		}
	}

	/**
	 * Example: selecting project P and a DDS file F inside P gives one entry for P with the
	 * project flag set, because F was already filtered out. Selecting a DDS folder of project Q
	 * and a UIM file in Q gives one entry for Q that holds a clone of the folder's DDS files and
	 * the UIM file.
	 */
	private void processTargets() {
		targetObjects = new Vector(10, 10);
		for (int i = 0; i < targets.size(); i++) {
			Object o = targets.elementAt(i);
			if (o instanceof IWebFacingProject) {
				// new entry for project
				DeleteInfo d = new DeleteInfo();
				d.setProject((IWebFacingProject) o);
				d.deleteProject();
				targetObjects.addElement(d);
			} else if (o instanceof ICLFolder) {
				ICLFolder folder = (ICLFolder) o;
				IWebFacingProject prj = folder.getWebfacingProject();
				DeleteInfo d = findInfo(prj);
				// A folder replaces the whole command list with a clone of all its commands. Files
				// from the same folder never reach this branch, because they were filtered out
				// earlier.
				d.setClCommands(folder.getCLCommandsVector());
			} else if (o instanceof ICLCommand) {
				ICLCommand clCommand = (ICLCommand) o;
				IWebFacingProject prj = clCommand.getWebfacingProject();
				DeleteInfo d = findInfo(prj);
				d.addCLCommand(clCommand);
			} else if (o instanceof IDDSFolder) {
				IDDSFolder folder = (IDDSFolder) o;
				IWebFacingProject prj = folder.getWebfacingProject();
				DeleteInfo d = findInfo(prj);
				d.setDDSFiles(folder.getDDSFilesVector());
			} else if (o instanceof IUIMFolder) {
				IUIMFolder folder = (IUIMFolder) o;
				IWebFacingProject prj = folder.getWebfacingProject();
				DeleteInfo d = findInfo(prj);
				d.setUIMFiles(folder.getUIMFilesVector());
			} else if (o instanceof IDDSFile) {
				IDDSFile file = (IDDSFile) o;
				IWebFacingProject prj = file.getWebfacingProject();
				DeleteInfo d = findInfo(prj);
				d.addDDSFile(file);
			} else if (o instanceof IUIMFile) {
				IUIMFile file = (IUIMFile) o;
				IWebFacingProject prj = file.getWebfacingProject();
				DeleteInfo d = findInfo(prj);
				d.addUIMFile(file);
			}
		}
	}

	public void run(IProgressMonitor monitor) {
		// The monitor is used without a null check, so callers must pass one.
		monitor.beginTask(
				WebFacingView.com_ibm_etools_webfacing_ui_actions_DeleteLogic_del_task,
				IProgressMonitor.UNKNOWN);
		getDeletionTargets();
		for (int i = 0; i < targetObjects.size(); i++) {
			// A fresh process control is used for each project, so change flags set for one
			// project never carry over to the next.
			WebFacingProcessControl processControl = new WebFacingProcessControl();

			DeleteInfo dInfo = (DeleteInfo) targetObjects.elementAt(i);
			IWebFacingProject prj = dInfo.getProject();
			if (dInfo.isProjectDeleted()) {
				try {
					// IProject.delete(deleteContent=true, force=true) removes the files on disk as
					// well. A failure is logged and the loop goes on to the next project.
					prj.getProject().delete(true, true, monitor);
				} catch (Exception e) {
					WFTrace.logError("DeleteLogic.run()", e);
				}
			} else {
				Vector deletedDDS = dInfo.getDeletedDDS();
				Vector deletedCL = dInfo.getDeletedCL();
				Vector deletedUIM = dInfo.getDeletedUIM();
				WebFacingProjectDefinition def = prj.getDefinition();
				if (deletedDDS != null) {
					Vector dds = def.getDDSFiles();
					for (int j = 0; j < deletedDDS.size(); j++) {
						IDDSFile dFile = (IDDSFile) deletedDDS.elementAt(j);
						// Removes only the first definition entry equal to each deleted file, then
						// stops the inner search.
						for (int k = 0; k < dds.size(); k++) {
							IDDSFile oFile = (IDDSFile) dds.elementAt(k);
							if (oFile.equals(dFile)) {
								dds.removeElementAt(k);
								break;
							}
						}
					}
					def.setDDSFiles(dds);
					processControl.setChgDDS(true);
					// Each kind of change sets its own flag plus the shared project and
					// definition, so one processCommand call below handles every kind for this
					// project.
					processControl.setConvertNow(false);
					processControl.setDeletedDDS(deletedDDS);
					processControl.setProject(prj);
					processControl.setDataObject(def);
				}
				if (deletedUIM != null) {
					Vector uim = def.getUIMFiles();
					for (int j = 0; j < deletedUIM.size(); j++) {
						IUIMFile uFile = (IUIMFile) deletedUIM.elementAt(j);
						for (int k = 0; k < uim.size(); k++) {
							IUIMFile oFile = (IUIMFile) uim.elementAt(k);
							if (oFile.equals(uFile)) {
								uim.removeElementAt(k);
								break;
							}
						}
					}
					def.setUIMFiles(uim);
					processControl.setChgUIM(true);
					processControl.setConvertNow(false);
					processControl.setDeletedUIM(deletedUIM);
					processControl.setProject(prj);
					processControl.setDataObject(def);
				}
				if (deletedCL != null) {
					ICLCommand prevCommand = null;
					// Holds the invocation name of the command that comes after index k while the
					// list is walked from the end. It is reset for each deleted command.
					String nextInvocationName = null;
					Vector cl = def.getClCommands();
					for (int j = 0; j < deletedCL.size(); j++) {
						ICLCommand dCommand = (ICLCommand) deletedCL.elementAt(j);
						nextInvocationName = null;
						for (int k = cl.size() - 1; k >= 0; k--) {
							ICLCommand oCommand = (ICLCommand) cl.elementAt(k);
							// Relinks the chain before removing. Example with commands A, B, C:
							// deleting B first passes C, so the name is C's name, then finds B and
							// sets A's next name to C's, leaving A, C. Deleting the last command
							// sets the previous command's next name to null.
							if (oCommand.equals(dCommand)) {
								if ((k - 1) >= 0) {
									prevCommand = (ICLCommand) cl
											.elementAt(k - 1);
									prevCommand
											.setNextInvocationName(nextInvocationName);
								}
								cl.removeElementAt(k);
								break;
							} else {
								nextInvocationName = oCommand
										.getInvocationName();
							}
						}
					}
					def.setClCommands(cl);
					processControl.setChgCL(true);
					processControl.setConvertNow(false);
					processControl.setDeletedCL(deletedCL);
					processControl.setProject(prj);
					processControl.setDataObject(def);
				}
				// Stores the edited definition and runs the process control even when none of the
				// three lists was set.
				prj.setDefinition(def);
				processControl.processCommand(monitor);

			}
		}
	}

	public void setVClCommands(Vector newVClCommands) {
		vClCommands = newVClCommands;
	}

	public void setVClFolders(Vector newVClFolders) {
		vClFolders = newVClFolders;
	}

	public void setVDDSFiles(Vector newVDDSFiles) {
		vDDSFiles = newVDDSFiles;
	}

	public void setVUIMFiles(Vector newVUIMFiles) {
		vUIMFiles = newVUIMFiles;
	}

	public void setVDDSFolders(Vector newVDDSFolders) {
		vDDSFolders = newVDDSFolders;
	}

	public void setVUIMFolders(Vector newVUIMFolders) {
		vUIMFolders = newVUIMFolders;
	}

	public void setVProjects(Vector newVProjects) {
		vProjects = newVProjects;
	}

	/**
	 * @return a list of target of webfacing projects that delete logic will be
	 *         touching. Returned vector will never be null. It will be empty if
	 *         there is no target project
	 */
	public Vector getTargetWebfacingProjects() {
		// Returns a new vector each time. It is empty before run() has been called.
		Vector prjs = new Vector();
		if (targetObjects != null) {
			for (int i = 0; i < targetObjects.size(); i++) {
				DeleteInfo dInfo = (DeleteInfo) targetObjects.get(i);
				prjs.add(dInfo.getProject());
			}
			return prjs;
		}
		return prjs;
	}
}
