package com.ibm.etools.iseries.rse.internal.jobs.ui.view;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSDisplayJobLogAction;
import com.ibm.etools.iseries.rse.ui.actions.job.QSYSCascadingEndJobAction;
import com.ibm.etools.iseries.rse.ui.actions.job.QSYSJobHoldAction;
import com.ibm.etools.iseries.rse.ui.actions.job.QSYSJobReleaseAction;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJob;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.actions.SystemSubMenuManager;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * View adapter for QSYS jobs (QSYSRemoteJob): label, icon, type, properties and the job actions
 * (hold, release, end, display job log). Written for this build (the part holds only its callers:
 * the job status view and the job subsystem's children); only the members they use.
 */
public class QSYSJobAdapter extends AbstractSystemViewAdapter implements ISystemRemoteElementAdapter
{
	private static final String P_PREFIX = "com.ibm.etools.iseries.rse.ui.job."; //$NON-NLS-1$
	private static final String[] KEYS = { "name", "user", "number", "type", "status", "subsystem", "curuser", "entered" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	private static IPropertyDescriptor[] descriptors;

	private static QSYSRemoteJob job(Object o) { return (QSYSRemoteJob)o; }

	public String getText(Object element) { return job(element).getFullJobName(); }
	public String getName(Object element) { return job(element).getJobName(); }
	public String getAbsoluteName(Object element) { return job(element).getFullJobName(); }

	/** The job type code (A, B, I, M, R, S, W, X) as its label; other codes are shown as they are. */
	public String getType(Object element) {
		String t = job(element).getJobType();
		if (t == null || t.length() == 0) return IBMiUIResources.RESID_JOBPROP_TYPE;
		switch (Character.toUpperCase(t.charAt(0))) {
			case 'A': return IBMiUIResources.RESID_JOBTYPE_AUTOSTART;
			case 'B': return IBMiUIResources.RESID_JOBTYPE_BATCH;
			case 'I': return IBMiUIResources.RESID_JOBTYPE_INTERACTIVE;
			case 'M': return IBMiUIResources.RESID_JOBTYPE_SUBSYSMON;
			case 'R': return IBMiUIResources.RESID_JOBTYPE_SPLRDR;
			case 'S': return IBMiUIResources.RESID_JOBTYPE_SYSTEM;
			case 'W': return IBMiUIResources.RESID_JOBTYPE_SPLWTR;
			case 'X': return IBMiUIResources.RESID_JOBTYPE_SCPFSYS;
			default: return t;
		}
	}

	public Object getParent(Object element) { return getSubSystem(element); }
	public boolean hasChildren(IAdaptable element) { return false; }
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) { return emptyList; }

	/** Finished jobs (*OUTQ), queued jobs (*JOBQ), interactive and active jobs each have their icon. */
	public ImageDescriptor getImageDescriptor(Object element) {
		QSYSRemoteJob j = job(element);
		String status = j.getStatus(), type = j.getJobType();
		String id;
		if ("*OUTQ".equalsIgnoreCase(status)) id = IIBMiConstants.ICON_SYSTEM_JOB_ID; //$NON-NLS-1$
		else if ("*JOBQ".equalsIgnoreCase(status)) id = IIBMiConstants.ICON_SYSTEM_JOBQUEUED_ID; //$NON-NLS-1$
		else if ("I".equalsIgnoreCase(type)) id = IIBMiConstants.ICON_SYSTEM_INTERJOB_ID; //$NON-NLS-1$
		else id = IIBMiConstants.ICON_SYSTEM_JOBACTIVE_ID;
		return IBMiRSEPlugin.getDefault().getImageDescriptor(id);
	}

	public ISubSystem getSubSystem(Object element) {
		return job(element).getRemoteJobContext() == null ? null : job(element).getRemoteJobContext().getJobSubsystem();
	}
	public String getSubSystemConfigurationId(Object element) { return "com.ibm.etools.iseries.subsystems.qsys.jobs"; } //$NON-NLS-1$
	public String getRemoteTypeCategory(Object element) { return "JOBS"; } //$NON-NLS-1$
	public String getRemoteType(Object element) { return "job"; } //$NON-NLS-1$
	public String getRemoteSubType(Object element) { return job(element).getJobType(); }
	public org.eclipse.rse.ui.view.ISystemEditableRemoteObject getEditableRemoteObject(Object element) { return null; }

	protected IPropertyDescriptor[] internalGetPropertyDescriptors() {
		if (descriptors == null) {
			String[] labels = { IBMiUIResources.RESID_JOBPROP_NAME, IBMiUIResources.RESID_JOBFILTER_USER_ROOT_LABEL, IBMiUIResources.RESID_JOBFILTER_NUMBER_ROOT_LABEL,
				IBMiUIResources.RESID_JOBPROP_TYPE, IBMiUIResources.RESID_JOBPROP_STATUS, IBMiUIResources.RESID_JOBPROP_SUBSYSTEM,
				IBMiUIResources.RESID_JOBPROP_CURRUSER, IBMiUIResources.RESID_JOBPROP_DATEENTER };
			IPropertyDescriptor[] d = new IPropertyDescriptor[KEYS.length];
			for (int i = 0; i < KEYS.length; i++)
				d[i] = createSimplePropertyDescriptor(P_PREFIX + KEYS[i], labels[i], labels[i]);
			descriptors = d;
		}
		return descriptors;
	}

	protected Object internalGetPropertyValue(Object key) {
		QSYSRemoteJob j = job(propertySourceInput);
		String k = ((String)key).substring(P_PREFIX.length());
		if (k.equals("name")) return j.getJobName(); //$NON-NLS-1$
		if (k.equals("user")) return j.getUserName(); //$NON-NLS-1$
		if (k.equals("number")) return j.getJobNumber(); //$NON-NLS-1$
		if (k.equals("type")) return getType(j); //$NON-NLS-1$
		if (k.equals("status")) return j.getStatus(); //$NON-NLS-1$
		if (k.equals("subsystem")) return j.getSubsystem(); //$NON-NLS-1$
		if (k.equals("curuser")) return j.getCurrentUser(); //$NON-NLS-1$
		if (k.equals("entered")) return j.getDateEntered(); //$NON-NLS-1$
		return null;
	}

	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
		addActions(menu, selection, parent, menuGroup, true);
	}

	/**
	 * Adds hold, release and the End cascade; when showJobLog is true (the job status view passes
	 * true), also Display job log. Each action decides from the selection whether it is enabled.
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup, boolean showJobLog) {
		menu.add(menuGroup, new QSYSJobHoldAction(parent));
		menu.add(menuGroup, new QSYSJobReleaseAction(parent));
		// the End cascade as a system sub-menu, so the view's setInputs reaches its two actions
		QSYSCascadingEndJobAction end = new QSYSCascadingEndJobAction(parent);
		SystemSubMenuManager endMenu = new SystemSubMenuManager(end.getText());
		end.populateSubMenu(endMenu);
		menu.appendToGroup(menuGroup, endMenu);
		if (showJobLog)
			menu.add(menuGroup, new QSYSDisplayJobLogAction(parent));
	}
}
