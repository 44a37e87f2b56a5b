package com.ibm.etools.iseries.rse.ui.actions.errorlist.msg;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * QSYSErrorListViewQuickFixAction is a place-holder Quick Fix action for Error List page. 
 *
 */
public class QSYSErrorListViewQuickFixAction extends SystemBaseAction
{

	/**
	 * The QSYSErrorListViewPart in which this action is used
	 */
	private QSYSErrorListViewPart view;


	/**
	 * Constructs a new QSYSErrorListViewQuickFixAction.
	 * @param shell The shell under which this action is shown
	 * @param view The QSYSErrorListViewPart in which this action is used
	 */
	public QSYSErrorListViewQuickFixAction(Shell shell, QSYSErrorListViewPart view)
	{
		// The image is the workbench's shared info-task icon, looked up by its key.
		super(IBMiUIResources.RESID_ERRORLIST_POPUP_QUICKFIX_LABEL, 
				IBMiUIResources.RESID_ERRORLIST_POPUP_QUICKFIX_TOOLTIP, 
				PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
				"IMG_OBJS_INFO_TSK"), //$NON-NLS-1$
				shell);
		this.view = view;
		// Links this action to its context help entry.
		setHelp("com.ibm.etools.iseries.rse.ui.errorListView0002"); //$NON-NLS-1$
	}

	/**
	 * Does nothing.
	 */
	public void run()
	{
		
	}

}
