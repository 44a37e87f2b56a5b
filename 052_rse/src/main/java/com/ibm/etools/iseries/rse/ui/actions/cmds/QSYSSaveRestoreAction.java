/*
 * Runs a save or restore command on each QSYS host object in the current selection, with the
 * operation chosen by flags given at construction. run walks the selection and points one shared
 * QSYSNfsCommandHandler at the command subsystem of each element's connection. It then calls save,
 * restore, restoreLib or restoreObj, depending on saveAction and restoreType. When any of these
 * returns a positive value, the handler's return message is shown in the action's shell.
 */
package com.ibm.etools.iseries.rse.ui.actions.cmds;

import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSaveFile;
import com.ibm.etools.iseries.services.qsys.objects.QSYSHostObject;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;

import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Save/restore action for QSYS
 */
public class QSYSSaveRestoreAction 
       extends QSYSSystemBaseAction 
       implements IIBMiConstants
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Fixed per instance: true makes run call save, and false sends it to one of the restore
	 * calls, picked by restoreType.
	 */
	boolean saveAction;

	/**
	 * Read only when saveAction is false; any value other than RESTORE_GENERIC or RESTORE_LIB
	 * takes the restoreObj branch.
	 */
	private int restoreType = 0;
	public static final int RESTORE_GENERIC = 0;
	public static final int RESTORE_LIB = 1;
	public static final int RESTORE_OBJ = 2;

	public QSYSSaveRestoreAction(String label, String tooltip, ImageDescriptor image, Shell shell, boolean aSaveAction)
	{
		super(label, tooltip, image, shell);
		this.saveAction = aSaveAction;
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.adapters"); //$NON-NLS-1$
		
		if (saveAction) 
			setHelp("com.ibm.etools.iseries.rse.ui.saveAction"); //$NON-NLS-1$
		else
			setHelp("com.ibm.etools.iseries.rse.ui.restoreAction"); //$NON-NLS-1$
		
	}

	public QSYSSaveRestoreAction(String label, String tooltip, ImageDescriptor image, Shell shell, boolean aSaveAction, int type)
	{
		this(label, tooltip, image, shell, aSaveAction);
		this.restoreType = type;
	}

	public void run()
	{
		IStructuredSelection selection = getSelection();

		// An empty selection returns before any handler is created.
		if ( selection.isEmpty() ) return;
		QSYSNfsCommandHandler nch = new QSYSNfsCommandHandler(getShell(), true, true);
		// Whether the viewer is an ObjectTableViewer is worked out once and passed to every
		// handler call in the loop.
		boolean fromTableView = (getViewer() instanceof ObjectTableViewer);
		Iterator i = selection.iterator();
		QSYSCommandSubSystem cmdSS = null;

		while (i.hasNext())
		{
			Object element = i.next();
			
			if (element != null && element instanceof QSYSHostObject)
			{
				if (cmdSS == null) nch.setCommandSubSystem(getIBMiConnection(element).getCommandSubSystem());				
				
				if (saveAction) {
					// A result above zero means there is a message to show; zero or less shows
					// nothing, and the loop moves on to the next element.
					if (nch.save((QSYSHostObject)element, fromTableView) > 0) {nch.getReturnMsg().displaySystemMessage(this.shell);}
				}
				else {
					if (restoreType == RESTORE_GENERIC) {
						if (nch.restore((QSYSHostObject)element, fromTableView) > 0) {nch.getReturnMsg().displaySystemMessage(this.shell);}
					}
					else if (restoreType == RESTORE_LIB) {
						if (nch.restoreLib((IQSYSSaveFile)element, fromTableView) > 0) {nch.getReturnMsg().displaySystemMessage(this.shell);}
					}
					else {
						if (nch.restoreObj((IQSYSSaveFile)element, fromTableView) > 0) {nch.getReturnMsg().displaySystemMessage(this.shell);}
					}
				}
			}
		}
	}
}
