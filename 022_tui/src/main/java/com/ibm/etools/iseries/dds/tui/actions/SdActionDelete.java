package com.ibm.etools.iseries.dds.tui.actions;

import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.actions.TuiDeleteAction;
import com.ibm.etools.tui.ui.commands.DeleteCommand;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Our implementation of a delete action.  The base implementation is adjusted
 * to evaluate whether any of the selected fields are subfile controls or subfiles
 * and if they are to ensure the corresponding subfile control or subfile is selected
 * also for deletion.
 */
public class SdActionDelete extends TuiDeleteAction {

	public static final String copyright = "© Copyright Example Company 2006, 2008."; //$NON-NLS-1$

	protected IModelActionListener _modelActionListener = null;

	public SdActionDelete(IWorkbenchPart part, IModelActionListener modelActionListener) {
		super(part);
		_modelActionListener = modelActionListener;
	}

	/**
	 * Lists that do not begin with an edit part are rebuilt from the current selection; adapters
	 * in the list become direct DeleteCommands, edit parts are asked for a "delete" request.
	 */
	public Command createDeleteCommand(List editparts) {
		if (!editparts.isEmpty() && !(editparts.get(0) instanceof EditPart))
			editparts = getEditParts(getSelectedObjects());

		GroupRequest deleteReq = new GroupRequest("delete");
		CompoundCommand compoundCmd = new CompoundCommand("Delete");
		for (int i = 0; i < editparts.size(); i++) {
			Object part = editparts.get(i);
			if (part instanceof EditPart) {
				EditPart object = (EditPart) editparts.get(i);
				// Edit parts that return no command are left out, so an empty compound command can
				// result when nothing is deletable.
				Command cmd = object.getCommand(deleteReq);
				if (cmd != null) {
					compoundCmd.add(cmd);
				}
			} else if (part instanceof AbstractTuiAdapter) {
				AbstractTuiAdapter element = (AbstractTuiAdapter) part;
				// The adapter's parent becomes the command's parent, so the adapter must be an
				// ITuiElement with an ITuiElement parent or the casts fail.
				ITuiElement parent = (ITuiElement) ((DesignerAdapter) element).getParent();
				DeleteCommand command = new DeleteCommand();
				command.setChild((ITuiElement) element);
				command.setParent(parent);
				compoundCmd.add(command);
			}
		}
		return compoundCmd;
	}

	/**
	 * This method scans the selected objects and if any are Subfile Controls or 
	 * Subfiles the corresponding partner is located and added to the list if not
	 * already in the list.
	 */
	protected void ensureSubfilePairs(List listObjects) {
		Vector vectorSubfiles = new Vector();
		Vector vectorControls = new Vector();

		//Identify any aspects of the selected items that are subfiles or controls
		Iterator iterObjects = listObjects.iterator();
		while (iterObjects.hasNext()) {
			Object obj = iterObjects.next();
			if (!(obj instanceof EditPart))
				continue;

			EditPart editPart = (EditPart) obj;
			Object objModel = editPart.getModel();
			if (!(objModel instanceof SdAdapterRecord))
				continue;

			// Get the subfile record/control adapter and classify it
			SdAdapterRecord recordAdapter = (SdAdapterRecord) objModel;
			if (recordAdapter.isSubfile()) {
				vectorSubfiles.add(recordAdapter);
			} else if (recordAdapter.isSubfileControl()) {
				vectorControls.add(recordAdapter);
			}
		}

		/*
		 * Early exit
		 */
		if (vectorSubfiles.isEmpty() && vectorControls.isEmpty())
			return;

		/*
		 * Determine the set of pairs that should be in the list and put into a dummy vector.  This
		 * instead of putting directly into the listObjects allows easy comparison later with the
		 * contents of listObjects.
		 */
		Vector vectorSpouses = new Vector();
		for (int i = 0; i < vectorControls.size(); ++i) {
			SdAdapterRecord adapterControl = (SdAdapterRecord) vectorControls.elementAt(i);

			// Find the subfile, which will be null if it does not exist
			SdAdapterRecord adapterSubfile = adapterControl.getSubfileForSubfileControl();
			if (adapterSubfile != null)
				vectorSpouses.add(adapterSubfile);
		}
		for (int i = 0; i < vectorSubfiles.size(); ++i) {
			SdAdapterRecord adapterSubfile = (SdAdapterRecord) vectorSubfiles.elementAt(i);

			// Find the subfile control, which will be null if it does not exist
			SdAdapterRecord adapterControl = adapterSubfile.getSubfileControlForSubfile();
			if (adapterControl != null)
				vectorSpouses.add(adapterControl);
		}

		/*
		 * For each subfile/control determined to be required we need to find the matching
		 * edit part in the design page and add it to the listObjects if its not already there,
		 */
		Map registry = ((TuiDesignPage) getWorkbenchPart()).getViewer().getEditPartRegistry();
		for (int i = 0; i < vectorSpouses.size(); ++i) {
			SdAdapterRecord adapter = (SdAdapterRecord) vectorSpouses.elementAt(i);
			EditPart editPart = getEditPartForAdapter(adapter, registry);
			if (editPart != null && !listObjects.contains(editPart)) {
				listObjects.add(editPart);
			}
		}
	}

	/**
	 * The registry is keyed by model object, so the adapter's model is looked up; a missing or non
	 * edit part entry gives null.
	 */
	protected EditPart getEditPartForAdapter(SdAdapterRecord adapter, Map registryEditParts) {
		Object obj = registryEditParts.get(adapter.getModel());
		if (obj instanceof EditPart)
			return (EditPart) obj;
		return null;
	}

	/**
	 * Outside a TuiDesignPage this returns an empty list. If any adapter is found, the whole
	 * selection is returned unchanged, including edit parts already gathered.
	 */
	private List getEditParts(List sel) {
		List editParts = new ArrayList();
		Map registry = null;
		if (getWorkbenchPart() instanceof TuiDesignPage) {
			registry = ((TuiDesignPage) getWorkbenchPart()).getViewer().getEditPartRegistry();
			for (Iterator it = sel.iterator(); it.hasNext();) {
				Object next = it.next();
				if (next instanceof EditPart) {
					EditPart ep = (EditPart) registry.get(next);
					if (ep != null)
						editParts.add(ep);
				} else if (next instanceof AbstractTuiAdapter) {
					return sel;
				}
			}
		}
		return editParts;
	}

	public void run() {
		_modelActionListener.modelActionStarting();
		try {
			List listSelectedObjects = getSelectedObjects();
			// The selection is copied so that adding partners does not alter the list returned by
			// getSelectedObjects.
			ArrayList listSelected = new ArrayList(listSelectedObjects);

			/*
			 * Deleting selections:
			 *   If deleting a subfile control then delete the subfile
			 *   If deleting a subfile then delete the subfile control
			 */
			ensureSubfilePairs(listSelected);

			Command deleteCommand = createDeleteCommand(listSelected);
			this.execute(deleteCommand);

		} finally {
			_modelActionListener.modelActionEnded();
		}
	}
}
