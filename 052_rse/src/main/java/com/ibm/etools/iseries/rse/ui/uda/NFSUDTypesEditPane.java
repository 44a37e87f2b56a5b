/*
 * Adapts the generic edit pane for user-defined types. Names typed into it are checked by
 * ValidatorIBMUserTypeName. Its list of types is edited through an NFSUDTypesEditor, which the
 * overridden factory method supplies.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMUserTypeName;

import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDAEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDTreeView;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDTypeEditPaneTypesSelector;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDSimpleTypesListEditor;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDTypeEditPane;
import org.eclipse.swt.widgets.Composite;

public class NFSUDTypesEditPane extends SystemUDTypeEditPane
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2008."; //$NON-NLS-1$

	public NFSUDTypesEditPane(NFSUDActionSubsystem udaActionSubsys, ISystemUDAEditPaneHoster parent, ISystemUDTreeView tv)
	{
		super(udaActionSubsys, parent, tv);
		// Installed once at construction, so the validator checks every name the pane later
		// handles.
		setNameValidator(new ValidatorIBMUserTypeName());
	}
	
	/**
	 * The base pane calls this hook to get its types selector, and nbrColumns is passed straight
	 * through to the editor.
	 */
	protected ISystemUDTypeEditPaneTypesSelector createTypesListEditor(Composite parent, int nbrColumns)
	{
		SystemUDSimpleTypesListEditor simpleEditor = new NFSUDTypesEditor(parent, nbrColumns);
		// Copies the pane's upper-case setting into the editor, so both handle typed type names
		// the same way.
		simpleEditor.setAutoUpperCase(getAutoUpperCaseTypes());
		return simpleEditor;
	}
}
