/*
 * Accepts files dragged in from outside the site designer and applies the layout or style files
 * among them to the site model. dragEnter chooses the data type, and dragOver forces a copy and
 * calls dropAccept, which rejects the drag unless the first file is type 5 or type 4. On drop,
 * each file name becomes an apply command from ApplyLayout or ApplyStyle, with a release command
 * placed before it when the applier reports page models. All of these run as one compound command.
 * setProject must be called first: until it is, getFileType returns -1 for every file and nothing
 * is accepted.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.emf.edit.ui.dnd.LocalTransfer;
import com.ibm.etools.gef.EditDomain;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.ApplyLayoutCommand;
import com.ibm.etools.siteedit.site.commands.ApplyStyleCommand;
import com.ibm.etools.siteedit.site.commands.ReleaseLayoutCommand;
import com.ibm.etools.siteedit.site.commands.ReleaseStyleCommand;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.util.SiteFileTypeUtil;
import com.ibm.etools.webedit.core.WebProject;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

public class SiteDesignerDropTargetAdapter extends DropTargetAdapter {
	private Transfer[] transfers = null;

	private IProject project;

	private EditPartViewer viewer = null;
	private EditDomain domain = null;

	private WebProject webProject = null;
	private IPath ipathRoot = null;

	// site model handed to the layout and style appliers
	private SiteModel siteModel = null;
	/**
	 * Filled by getCommandForFile from the applier's model array and read by dropFilenames right
	 * after, together with the command that was just built.
	 */
	private List releaseModels = null;

	/* Implementation of DropTargetListener */

	public void dragEnter(final DropTargetEvent event) {
		TransferData current = null;
		Transfer[] trans = getTransfers();
		/* Determine the data type if possible */
		for (int i = 0; i < trans.length; i++) {
			for (int j = 0; j < event.dataTypes.length; j++) {
				if (trans[i].isSupportedType(event.dataTypes[j])) {
					current = event.dataTypes[j];
					break;
				}
			}
			if (current != null) {
				event.currentDataType = current;
				break;
			}
		}
		// Calling dragOver here sets the operation and the accept state as soon as the drag
		// enters, not only on the first move.
		dragOver(event);
	}
	public void drop(DropTargetEvent event) {
		if (event.operations == DND.DROP_NONE)
			return;
		// Only drops from outside the application are handled, and for FileTransfer event.data
		// holds a String array of file paths.
		if (!LocalTransfer.getInstance().isSupportedType(event.currentDataType)
				&& FileTransfer.getInstance().isSupportedType(event.currentDataType)) {
			dropFilenames((String[]) event.data);
		}
	}
	/**
	 * run commands here 
	 */
	private void dropFilenames(String[] files) {
		CompoundCommand commands = new CompoundCommand();
		AbstractCommand command = null;

		// For a style or layout file, a release command is added before the apply command whenever
		// the applier reported page models. For example, two style files give release, apply,
		// release, apply. Files that map to no command add nothing.
		for (int i = 0; i < files.length; i++) {
			command = getCommandForFile(files[i]);
			if (releaseModels != null && releaseModels.size() > 0) {
				if (command instanceof ApplyStyleCommand) {
					ReleaseStyleCommand rsCommand = new ReleaseStyleCommand();
					rsCommand.setPageModels(releaseModels);
					rsCommand.setProject(project);
					commands.add(rsCommand);
				} else if (command instanceof ApplyLayoutCommand) {
					ReleaseLayoutCommand rlCommand = new ReleaseLayoutCommand();
					rlCommand.setPageModels(releaseModels);
					commands.add(rlCommand);
				}
			}
			if (command != null)
				commands.add(command);
		}
		if (!commands.isEmpty()) {
			// When the edit domain has a command stack, the whole drop runs through it as one
			// undoable step; otherwise the compound command runs directly.
			if (domain != null && domain.getCommandStack() != null)
				domain.getCommandStack().execute(commands);
			else
				commands.execute();
		}
	}
	private AbstractCommand getCommandForFile(String fileStr) {
		AbstractCommand command = null;
		// With no project or document root there is no command, which matches getFileType
		// returning -1 in that case.
		if (project == null || ipathRoot == null) {
			return command;
		}
		int type = getFileType(fileStr);
		if (type < 0) {
			return command;
		}
		Path path = new Path(fileStr);

		// 5: layout file
		if (type == 5) {
			// Type 5 is a layout file. The applier is given the site model first, and its model
			// array is read before the command is built.
			ApplyLayout applylayout = new ApplyLayout(project);
			applylayout.setSiteModel(siteModel);
			releaseModels = applylayout.getModelArray();

			command = applylayout.DoApplyLayout(path, viewer);
		// 4: style file
		} else if (type == 4) {

			ApplyStyle applystyle = new ApplyStyle(project);
			applystyle.setSiteModel(siteModel);
			releaseModels = applystyle.getModelArray();

			command = applystyle.DoApplyStyle(path, viewer);
		}
		return command;
	}

	/**
	 * get file type.
	 * @see com.ibm.etools.siteedit.site.util.SiteFileTypeUtil
	 */
	public int getFileType(String fileStr) {
		int type = -1;
		IPath ipath = new Path(fileStr);

		// A directory returns -1 before any classification, so dropping a folder never yields a
		// command.
		if (ipath.toFile().isDirectory()) {
			return type;
		}
		if (project == null || ipathRoot == null) {
			return type;
		}

		SiteFileTypeUtil util = new SiteFileTypeUtil();
		type = util.whatKindOfFile(ipath);
		return type;
	}
	public void dropAccept(DropTargetEvent event) {

		// Only the first dragged file is checked; a drag whose first file is of another type is
		// refused with DROP_NONE. Later files are not checked here, but dropFilenames skips any
		// that yield no command.
		if (FileTransfer.getInstance().isSupportedType(event.currentDataType)) {
			Object data = FileTransfer.getInstance().nativeToJava(event.currentDataType);
			if (data instanceof String[]) { // use only first file
				String[] fileNames = (String[]) data;
				if (fileNames.length > 0) {
					int type = getFileType(fileNames[0]);
					// only layout (5) and style (4) files can be dropped
					if (type != 5 && type != 4) {
						event.detail = DND.DROP_NONE;
					}
				}
			}
		}
	}

	/**
	 * Returns the plugged-in transfer.
	 */
	public Transfer[] getTransfers() {
		// Built lazily, holding only FileTransfer, so dragEnter matches nothing but native file
		// lists.
		if (transfers == null) {
			transfers = new Transfer[] { FileTransfer.getInstance()};
		}
		return transfers;
	}
	public void dragOver(DropTargetEvent event) {
		// For external data, the move operation is removed and copy is forced, so files dropped
		// here are never moved away from their source.
		if (!LocalTransfer.getInstance().isSupportedType(event.currentDataType)) {
			event.operations = event.operations & ~DND.DROP_MOVE;
			event.detail = DND.DROP_COPY;
		}
		dropAccept(event);
	}

	/**
	 * Set the targer page editor's project. 
	 */
	public void setProject(IProject project) {
		// The document root comes from the web project; getFileType and getCommandForFile use it
		// as a guard, so they do nothing until this is called.
		this.project = project;
		webProject = new WebProject(project);
		ipathRoot = webProject.getDocumentRoot();
	}

	/**
	 * set viewer.
	 */
	public void setViewer(EditPartViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * set domain.
	 */
	public void setDomain(EditDomain domain) {
		this.domain = domain;
	}

	/**
	 * set site model.
	 */
	public void setSiteModel(SiteModel siteModel) {
		this.siteModel = siteModel;
	}

}
