package com.ibm.etools.iseries.rse.ui.actions.tableview;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.ui.actions.SystemCommonDeleteAction;
import org.eclipse.rse.internal.ui.actions.SystemCommonRenameAction;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.view.objtable.IPDMOptions;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

/**
 * Makes the action of a PDM option for the selection of an object table: delete (4) and rename (7) go through
 * the table's delete and rename targets; the other options run, prompted, the CL command PDM runs for them on
 * each selected library, object or member.
 */
public class ISeriesTableViewPDMActionFactory implements IPDMOptions
{
	public static SystemBaseAction makePDMAction(int option, Shell shell, ObjectTableViewer viewer)
	{
		SystemBaseAction action = new PDMCommandAction(option, shell, viewer);
		action.setText(option % 100 + "=" + label(option)); //$NON-NLS-1$
		action.setSelectionProvider(viewer);
		return action;
	}

	private static String label(int option)
	{
		switch (option)
		{
			case PDM_OPTION_2_EDIT: return IBMiUIResources.ACTION_NFS_PDMEDIT_LABEL;
			case PDM_OPTION_2_CHANGE: return IBMiUIResources.RESID_ACTION_NFS_CHANGE_OBJ_LABEL;
			case PDM_OPTION_3_COPY: return IBMiUIResources.ACTION_NFS_PDMCOPYTO_LABEL;
			case PDM_OPTION_4_DELETE: return IBMiUIResources.ACTION_NFS_PDMDELETE_LABEL;
			case PDM_OPTION_7_RENAME: return IBMiUIResources.ACTION_NFS_PDMRENAME_LABEL;
			case PDM_OPTION_9_SAVE: return IBMiUIResources.ACTION_NFS_PDMSAVE_LABEL;
			case PDM_OPTION_10_RESTORE: return IBMiUIResources.ACTION_NFS_PDMRESTOREOBJ_LABEL;
			case PDM_OPTION_11_MOVE: return IBMiUIResources.ACTION_NFS_PDMMOVE_LABEL;
			case PDM_OPTION_12_WORK_WITH: return IBMiUIResources.ACTION_NFS_PDMWORKWITH_LABEL;
			case PDM_OPTION_15_COPY_FILE: return IBMiUIResources.ACTION_NFS_PDMCOPYFILE_LABEL;
			case PDM_OPTION_25_FIND_STRING: return IBMiUIResources.ACTION_NFS_PDMFINDSTR_LABEL;
			case PDM_OPTION_55_MERGE_MEMBER: return IBMiUIResources.ACTION_NFS_PDMMERGE_LABEL;
			default: return String.valueOf(option);
		}
	}

	/**
	 * The CL command PDM runs for the option on the resource (LIB/OBJ for objects, LIB/FILE(MBR) for members);
	 * null when the option does not apply to it.
	 */
	public static String commandFor(int option, Object element)
	{
		if (!(element instanceof IQSYSResource))
			return null;
		IQSYSResource r = (IQSYSResource) element;
		String name = r.getName(), lib = r.getLibrary(), type = r.getType();
		if (ResourceTypeUtil.isMember(element))
		{
			String abs = r.getAbsoluteName();
			String file = abs.substring(abs.indexOf('/') + 1, abs.indexOf('(') > 0 ? abs.indexOf('(') : abs.length());
			String qf = lib + "/" + file; //$NON-NLS-1$
			switch (option)
			{
				case PDM_OPTION_2_CHANGE: return "CHGPFM FILE(" + qf + ") MBR(" + name + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				case PDM_OPTION_3_COPY: return "CPYSRCF FROMFILE(" + qf + ") TOFILE(" + qf + ") FROMMBR(" + name + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				case PDM_OPTION_15_COPY_FILE: return "CPYF FROMFILE(" + qf + ") TOFILE(" + qf + ") FROMMBR(" + name + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				case PDM_OPTION_25_FIND_STRING: return "FNDSTRPDM FILE(" + qf + ") MBR(" + name + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				case PDM_OPTION_55_MERGE_MEMBER: return "MRGSRC TGTMBR(" + name + ") TGTFILE(" + qf + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				case PDM_OPTION_11_MOVE: return null;
				default: return null;
			}
		}
		boolean isLib = ResourceTypeUtil.isLibrary(element);
		String obj = " OBJ(" + lib + "/" + name + ") OBJTYPE(" + type + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		switch (option)
		{
			case PDM_OPTION_2_CHANGE: return isLib ? "CHGLIB LIB(" + name + ")" : "CHGOBJD" + obj; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			case PDM_OPTION_3_COPY: return isLib ? "CPYLIB FROMLIB(" + name + ")" : "CRTDUPOBJ OBJ(" + name + ") FROMLIB(" + lib + ") OBJTYPE(" + type + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			case PDM_OPTION_9_SAVE: return isLib ? "SAVLIB LIB(" + name + ")" : "SAVOBJ OBJ(" + name + ") LIB(" + lib + ") OBJTYPE(" + type + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			case PDM_OPTION_10_RESTORE: return isLib ? "RSTLIB SAVLIB(" + name + ")" : "RSTOBJ OBJ(" + name + ") SAVLIB(" + lib + ") OBJTYPE(" + type + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			case PDM_OPTION_11_MOVE: return isLib ? null : "MOVOBJ" + obj; //$NON-NLS-1$
			case PDM_OPTION_12_WORK_WITH: return isLib ? "WRKOBJPDM LIB(" + name + ")" : "WRKOBJ" + obj; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			case PDM_OPTION_15_COPY_FILE: return "*FILE".equals(type) ? "CPYF FROMFILE(" + lib + "/" + name + ")" : null; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			case PDM_OPTION_25_FIND_STRING: return "*FILE".equals(type) ? "FNDSTRPDM FILE(" + lib + "/" + name + ") MBR(*ALL)" : null; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			default: return null;
		}
	}

	/** Runs the option's command, prompted, on each selected resource it applies to, then refreshes the table. */
	private static class PDMCommandAction extends SystemBaseAction
	{
		private final int option;
		private final ObjectTableViewer viewer;

		PDMCommandAction(int option, Shell shell, ObjectTableViewer viewer)
		{
			super(String.valueOf(option), shell);
			this.option = option;
			this.viewer = viewer;
			allowOnMultipleSelection(true);
		}

		public void run()
		{
			if (option == PDM_OPTION_4_DELETE)
			{
				new SystemCommonDeleteAction(getShell(), viewer).run();
				return;
			}
			if (option == PDM_OPTION_7_RENAME)
			{
				new SystemCommonRenameAction(getShell(), viewer).run();
				return;
			}
			IStructuredSelection sel = (IStructuredSelection) viewer.getSelection();
			try
			{
				for (Iterator it = sel.iterator(); it.hasNext();)
				{
					String cmd = commandFor(option, it.next());
					if (cmd != null && viewer.getIBMiConnection() != null)
						viewer.getIBMiConnection().getCommandSubSystem().promptCommand(cmd, false, true);
				}
				viewer.refresh();
			}
			catch (Exception e)
			{
				IBMiRSEPlugin.logError("PDM option " + option, e); //$NON-NLS-1$
				SystemMessageDialog.displayExceptionMessage(getShell(), e);
			}
		}
	}
}
