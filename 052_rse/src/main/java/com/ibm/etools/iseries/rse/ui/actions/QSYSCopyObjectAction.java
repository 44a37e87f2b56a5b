/*
 * Copies, or in move mode moves, the selected objects into a library the user picks in a selection
 * dialog, and then refreshes views with the result. createDialog records the first selected object
 * and opens the dialog at that object's connection and library. checkForCollision looks for an
 * object with the same name and type in the target library and asks for a new name when one
 * exists. doCopy stores the target library and the copied object's absolute name, which
 * copyComplete uses to select the library and fire a change event before it empties the list.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.ISystemMessages;
import org.eclipse.rse.ui.dialogs.SystemRenameSingleDialog;
import org.eclipse.rse.ui.dialogs.SystemSimpleContentElement;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;

public class QSYSCopyObjectAction extends QSYSSystemBaseCopyAction implements ISystemMessages, IValidatorRemoteSelection {

	public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$
	/**
	 * A cached copy of the selection, rebuilt by getSelectedObjects only when the selection object
	 * changes by reference.
	 */
	protected IQSYSObject[] selectedObjects;
	protected ISelection previousSelection;
	protected String sourceLibrary;
	protected IQSYSObject targetObject;
	/**
	 * Set by createDialog; copyComplete reads its library to decide whether the copy stayed in
	 * place.
	 */
	protected IQSYSObject firstSelection;
	protected IQSYSLibrary targetLibrary;
	protected IHost sourceConnection;
	/**
	 * Emptied at the start of each doCopy and at the end of copyComplete.
	 */
	protected Vector<String> copiedObjs = new Vector<String>();

	public QSYSCopyObjectAction(Shell parent) {
		this(parent, 0);
	}

	/**
	 * Mode 0 selects the copy help IDs; any other value selects the move help IDs.
	 */
	public QSYSCopyObjectAction(Shell parent, int mode) {
		super(parent, mode);

		if (mode==0) {
			setHelp("com.ibm.etools.iseries.rse.ui.acmb0000"); //$NON-NLS-1$
			setDialogHelp("com.ibm.etools.iseries.rse.ui.dcmb0000"); //$NON-NLS-1$
		}else {
			setHelp("com.ibm.etools.iseries.rse.ui.ammb0000"); //$NON-NLS-1$
			setDialogHelp("com.ibm.etools.iseries.rse.ui.dmmb0000"); //$NON-NLS-1$
		}
	}

	/**
	 * Same as the two-argument form, but also passes a custom action label to the base class.
	 */
	public QSYSCopyObjectAction(Shell parent, String label, int mode) {
		super(parent, label, mode );

		if (mode==0) {
			setHelp("com.ibm.etools.iseries.rse.ui.acmb0000"); //$NON-NLS-1$
			setDialogHelp("com.ibm.etools.iseries.rse.ui.dcmb0000"); //$NON-NLS-1$
		} else {
			setHelp("com.ibm.etools.iseries.rse.ui.ammb0000"); //$NON-NLS-1$
			setDialogHelp("com.ibm.etools.iseries.rse.ui.dmmb0000"); //$NON-NLS-1$
		}
	}

	/**
	 * The lookup matches both the name and the source object's type, so a same-named object of
	 * another type in the library is not a collision.
	 */
	protected String checkForCollision(Shell shell, IProgressMonitor monitor, Object targetContainer, Object oldObject, String oldName) {
		IQSYSLibrary targetLibrary = (IQSYSLibrary) targetContainer;
		IQSYSObject srcObject = (IQSYSObject) oldObject;
		String newName = oldName;
		try {
			IQSYSObject targetObject = getIBMiConnection(targetLibrary).getObject(targetLibrary.getName(), oldName, 
					srcObject.getType(), monitor);
			if (targetObject != null) {	
				ValidatorIBMiObject validator = null;
				SystemRenameSingleDialog dlg = new SystemRenameSingleDialog(shell, true, targetObject, validator);
				dlg.open();
				if (!dlg.wasCancelled()) {
					newName = dlg.getNewName();
				} else {
					newName = null;
				}
			}
		} catch (SystemMessageException e) {
			// Lookup errors are shown in a message dialog, and the object gets a null name.
			SystemMessageDialog dialog = new SystemMessageDialog(shell, e.getSystemMessage());
			dialog.open();
			newName = null;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return newName;
	}

	/**
	 * Runs the copy through the subsystem of the target library. A false result becomes a thrown
	 * SystemMessageException with message EVFF1041 and the object's name.
	 */
	protected boolean doCopy(Object targetContainer, Object oldObject, String newName, IProgressMonitor monitor) throws Exception {
		// Because the list starts empty here, after this call copiedObjs holds only this object's
		// absolute name.
		copiedObjs.clear();
		targetLibrary  = (IQSYSLibrary) targetContainer;
		IQSYSObject srcObject = (IQSYSObject) oldObject;
		QSYSObjectSubSystem ss = getObjectSubSystem(targetLibrary);

		boolean ok = false;

		boolean fromTableView = getViewer() instanceof ObjectTableViewer;

		ok = ss.copyObject(getShell(), srcObject, targetLibrary, newName, fromTableView);
		if (!ok) {
			String msgText = NLS.bind(IBMiUIResources.MSG_COPYOBJECT_FAILED, srcObject.getName());
			String msgDetails = IBMiUIResources.MSG_COPYOBJECT_FAILED_DETAILS;
			SystemMessage msg = new SimpleSystemMessage("EVFF1041",4, //$NON-NLS-1$
					msgText, msgDetails);
			throw new SystemMessageException(msg);
		}


		// The absolute name combines the target library, the possibly renamed newName and the
		// source type, because the copy keeps its type.
		String absName = IBMiAbsoluteName.getAbsoluteObjectName(targetLibrary.getName(), newName, 
				srcObject.getType(), 
				((IRemoteObjectContextProvider)(targetLibrary)).getRemoteObjectContext().getObjectSubsystem().getHostName());
		copiedObjs.addElement(absName);

		return ok;
	}

	/**
	 * The names come from the same cached array as getOldObjects, so the entries line up by index.
	 */
	protected String[] getOldNames() {
		IQSYSObject[] objects = getSelectedObjects();
		String[] names = new String[objects.length];
		for (int idx = 0; idx < objects.length; idx++) {
			names[idx] = objects[idx].getName();
		}
		return names;
	}

	protected Object[] getOldObjects() {
		return getSelectedObjects();
	}

	protected SystemSimpleContentElement getTreeInitialSelection() {
		return null;
	}

	protected SystemSimpleContentElement getTreeModel() {
		return null;
	}

	/**
	 * Each element is cast to IQSYSObject; the array length equals the selection size.
	 */
	protected IQSYSObject[] getSelectedObjects() {
		if (selectedObjects == null || getSelection() != previousSelection) {
			IStructuredSelection selection = getSelection();
			previousSelection = selection;
			selectedObjects = new IQSYSObject[selection.size()];
			Iterator i = selection.iterator();
			int idx = 0;
			while (i.hasNext()) {
				selectedObjects[idx++]= (IQSYSObject) i.next();
			}
		}
		return selectedObjects;
	}

	/**
	 * Returns null on cancel; otherwise the dialog's selection, which checkForCollision and doCopy
	 * cast to IQSYSLibrary.
	 */
	protected Object getTargetContainer(Dialog dlg) {
		SelectQSYSDialog cpyDlg = (SelectQSYSDialog) dlg;
		Object targetContainer = null;
		if (!cpyDlg.wasCancelled())
			targetContainer = cpyDlg.getSelectedObject();
		return targetContainer;
	}

	/**
	 * Needs both targetLibrary from doCopy and firstSelection from createDialog. It compares the
	 * target library's full name with the first object's library and selects the target in a
	 * SystemView only when they differ.
	 */
	public  void copyComplete(String operation)
	{	
		if (copiedObjs.size() == 0){
			return;
		}

		Viewer originatingViewer = null;	
		QSYSObjectSubSystem fileSS = getObjectSubSystem(targetLibrary);

		if ( getViewer() instanceof Viewer) {
			originatingViewer = (Viewer)getViewer();
			if( !targetLibrary.getFullName().equals(firstSelection.getLibrary())){
				if (originatingViewer instanceof SystemView){  // select 'targetLibrary' if we are not copying 'in-place'
					((SystemView)originatingViewer).selectRemoteObjects(targetLibrary.getAbsoluteName(), fileSS, null);
				}
			}
		}

		// Unlike the member action, this passes the library object itself as the event's parent
		// rather than its absolute name.
		RSECorePlugin.getTheSystemRegistry().fireRemoteResourceChangeEvent(1, copiedObjs, 
				targetLibrary, fileSS, null, originatingViewer);
		
		// Emptying the list makes a second call return at the empty check instead of firing the
		// event again.
		copiedObjs.clear();
	}

	protected Dialog createDialog(Shell shell) 
	{
		String dlgTitle  = mode==0 ? SystemResources.RESID_COPY_TITLE : SystemResources.RESID_MOVE_TITLE;
		SelectQSYSDialog dlg = new SelectQSYSDialog(shell, dlgTitle, 2, false);
		dlg.setNeedsProgressMonitor(true);
		dlg.setMessage(getPromptString());
		dlg.setShowNewConnectionPrompt(false);
		dlg.setShowPropertySheet(true, false);

		// createDialog is where firstSelection is assigned, so it must run before copyComplete.
		firstSelection = getFirstSelectedObject();
		IBMiConnection defaultConnection = getIBMiConnection(firstSelection);

		/* default connection should be connection of first object selected */
		sourceLibrary = firstSelection.getLibrary(); 

		sourceConnection = defaultConnection.getHost();

		dlg.setSystemConnection(sourceConnection);

		/* pre-selection should be based on first selection connection and library */
		dlg.setPreSelection(sourceConnection, sourceLibrary); 

		if(mode==1){
			dlg.setSelectionValidator(this);			
		}
		return dlg;	
	}

	/**
	 * An empty selection makes this throw ArrayIndexOutOfBoundsException.
	 */
	protected IQSYSObject getFirstSelectedObject()	{
		return getSelectedObjects()[0];
	}

	@Override
	public SystemMessage isValid(IHost selectedConnection, Object[] selectedObjects, 
			ISystemRemoteElementAdapter[] remoteAdaptersForSelectedObject){

		return null;	
	}

}
