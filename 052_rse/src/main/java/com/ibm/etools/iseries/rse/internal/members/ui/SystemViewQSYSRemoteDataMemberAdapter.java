/*
 * Specializes the member adapter for data members. Its menu adds the data table view and search
 * actions before the inherited member actions. When the current viewer is an ObjectTableViewer, it
 * also adds a cascading PDM submenu filled by getPDMActions. It supplies one icon for all data
 * members and a status line built from the member's qualified name and description.
 */
package com.ibm.etools.iseries.rse.internal.members.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.ISeriesCascadingPDMAction;
import com.ibm.etools.iseries.rse.ui.actions.datatableview.ISeriesShowDataTableViewAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewPDMActionFactory;
import com.ibm.etools.iseries.rse.ui.search.ISeriesSearchAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

public class SystemViewQSYSRemoteDataMemberAdapter extends AbstractSystemViewMemberAdapter 
{
	/**
	 * Copyright notice
	 */
    public static String copyright =
        "\u00a9 Copyright IBM Corp 2008.";
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.rse.ui.view.ISystemRemoteElementAdapter#addActions(org.eclipse.rse.ui.SystemMenuManager, org.eclipse.jface.viewers.IStructuredSelection, org.eclipse.swt.widgets.Shell, java.lang.String)
     */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
		// show data table view
		menu.add(menuGroup, new ISeriesShowDataTableViewAction(parent, IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_LABEL));
		menu.add(menuGroup, new ISeriesSearchAction(parent));

		// The inherited actions come after the two data-member actions, so they appear below them
		// in the same group.
		super.addActions(menu, selection, parent, menuGroup);
	
		Viewer viewer = getViewer();
		// The PDM submenu needs an ObjectTableViewer to act on, so other viewers get no PDM entry.
		if (viewer instanceof ObjectTableViewer) {
			ObjectTableViewer objectTableViewer = (ObjectTableViewer)viewer;
			IAction[] pdmActions = getPDMActions(parent, objectTableViewer);
			ISeriesCascadingPDMAction cascadingPdmAction = new ISeriesCascadingPDMAction(parent, pdmActions);
			menu.add(menuGroup, cascadingPdmAction);
		}
	}
	
	/*
	 * Factory method used to fill in cascading PDM menu
	 */
	public IAction[] getPDMActions(Shell shell, Viewer viewer) {
		// The cast assumes an ObjectTableViewer, which addActions checks before calling this
		// method.
		ObjectTableViewer theView = (ObjectTableViewer)viewer;
		// The array holds exactly six entries. The six factory calls below fill indexes 0 to 5, so
		// actionIdx is 6 when addAdditionalPDMActions is called.
		IAction[] actions = new SystemBaseAction[6];
		int actionIdx = 0;
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(3, shell, theView);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(4, shell, theView);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(7, shell, theView);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(9, shell, theView);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(11, shell, theView);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(25, shell, theView);
		// The array is returned as built, whatever index this call returns.
		actionIdx = addAdditionalPDMActions(shell, theView, actions, actionIdx);
		return actions;
	}

	/* 
     * Data members all share the same icon
     */
	public ImageDescriptor getImageDescriptor(Object element) 
	{
		// The element is ignored, so every data member shows the same image.
		String imageToUse = IIBMiConstants.ICON_NFS_MBR_TYPE_DTA_ID;
		return IBMiRSEPlugin.getDefault().getImageDescriptor(imageToUse);
	}
	
    /* 
     * Status line shows LIBRARY/FILE(MEMBER) followed by the description, if any
     */
    public String getStatusLineText(Object element) {
        IQSYSMember member = (IQSYSMember)element;
		String text = member.getDescription();
		// A null or empty description adds nothing to the text.
		if ((text != null) && (text.length() > 0))
			text = " - " + text; //$NON-NLS-1$
		else
			text = ""; //$NON-NLS-1$
       // Library MYLIB, file DATAF, member M1 and description "Sales" give "MYLIB/DATAF(M1) -
       // Sales"; without a description the text is "MYLIB/DATAF(M1)".
       return member.getLibrary() + "/" + member.getFile() + "(" + member.getName() + ")" + text; //$NON-NLS-1$
    }
}
