package com.ibm.etools.sfm.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.sfm.events.PacketChangeEvent;
import com.ibm.etools.sfm.events.PacketChangeListener;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.EclipseViewUtil;
import com.ibm.etools.sfm.wizards.pages.NeoSequenceFlowBuilderPage;
import com.ibm.etools.sfm.wizards.pages.NeoSequenceFlowFilePage;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.FlowNode;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * The Sequential Flow Wizard. This Eclipse wizard encapsulates the pages and dialogs required to create a neo
 * sequential flow. Inherits from the interface for new flow wizards. This class also extends wizard.
 */
public class NewNeoSequenceFlowWizard extends Wizard implements INewWizard {
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIMCSFM00 "
			+ "(C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final boolean debug = false;

	/** The selection when the wizard first comes on screen. */
	private ISelection selection;

	/** Path and File name of file to save. */
	private String filePathAndName;

	/** The first page of the wizard, the file name page. */
	private NeoSequenceFlowFilePage page1;

	private NeoSequenceFlowBuilderPage page2;

	private IProject project = null;

	private FlowNode rootNode = null;

	// Indicates whether or not to build the terminal flow document.
	private boolean buildTerminalFlow = false;
	private IWorkbench workbench;
	private SeqFlowWizardPacket packet;

	/**
	 * This class is used as a container of the new data structures/paths that will need to be shared throughout the
	 * wizard.
	 */
	public class SeqFlowWizardPacket {
		/**
		 * The IFile that represents the user-selected input message
		 */
		private IFile variableMessageFile = null;
		/**
		 * The name of the input variable to the flow
		 */
		private String variableMessageName = null;

		private ListenerList packetChangeListeners = new ListenerList();

		public String getVariableMessageName() {
			return variableMessageName;
		}

		public void setVariableMessageName(String variableMessageName) {
			this.variableMessageName = variableMessageName;
			firePacketChanged(variableMessageName);
		}

		public IFile getVariableMessageFile() {
			return variableMessageFile;
		}

		public void setVariableMessageFile(IFile iFile) {
			variableMessageFile = iFile;
			firePacketChanged(variableMessageFile);
		}

		/**
		 * Listener to know when specific packet objects have changed.
		 */
		public void addPacketChangeListener(PacketChangeListener listener) {
			packetChangeListeners.add(listener);
		}

		public void removePacketChangeListener(PacketChangeListener listener) {
			packetChangeListeners.remove(listener);
		}

		/**
		 * Notifies every listener registered at call time; the event carries the new value, which
		 * may be null.
		 */
		private void firePacketChanged(Object objectChanged) {
			Object[] listeners = packetChangeListeners.getListeners();
			for (int i = 0; i < listeners.length; i++) {
				PacketChangeListener listener = (PacketChangeListener) listeners[i];
				listener.packetChange(new PacketChangeEvent(this, objectChanged));
			}
		}
	}

	private PacketChangeListener packetChangeListener = new PacketChangeListener() {
		public void packetChange(PacketChangeEvent e) {
			// Reacts only to a change of the message file on this wizard's own packet; a change of
			// the message name is ignored here.
			if (e.getSource() == packet && e.getObjectChanged() == packet.getVariableMessageFile()) {
				page1.updateVariableMessageFile();
			}
		}
	};

	/**
	 * CTOR.
	 * 
	 */
	public NewNeoSequenceFlowWizard() {
		setNeedsProgressMonitor(true);
		setWindowTitle(neoPlugin.getString("SEQFLOW_WIZ_TITLE")); //$NON-NLS-1$
		packet = new SeqFlowWizardPacket();
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		if (project != null) {
			String initialContents = project.getName();
			page1 = new NeoSequenceFlowFilePage(initialContents, project, packet);
			// Both pages and the packet listener are only created when a project was found in
			// init(); with no project the wizard has no pages.
			addPage(page1);
			page2 = new NeoSequenceFlowBuilderPage(project, packet);
			addPage(page2);
			packet.addPacketChangeListener(packetChangeListener);
		}
		else {
			System.out.println("No SFM projects to choose from!!");
		}
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#createPageControls(Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		// Guarded like addPages(): without a project page1 and page2 are null, so linking them
		// would throw.
		if (project != null) {
			super.createPageControls(pageContainer);
			// Called after the page controls exist, so page2 hears project changes made on the
			// file page.
			page1.addProjectChangeListener(page2);
		}
	}

	/**
	 * Initial project is the flow project containing the selected input object.
	 * 
	 * @return the initial project based on the current selection
	 */
	private IProject getInitialProject() {
		IProject initialProject = null;
		if ((selection != null) && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			// Only a single selected resource gives the starting project; an empty, unstructured
			// or multiple selection falls back to the first flow project.
			if (ssel.size() == 1) {
				initialProject = EclipseViewUtil.getProjectFromStructuredSelection(ssel);
				// get the flow project ref'ed by this appl project
				try {
					// Maps the selected project to its flow project; on failure the project found
					// from the selection is kept.
					initialProject = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(initialProject);
				}
				catch (CoreException e) {

					e.printStackTrace();
				}
			}
			else {
				initialProject = getFirstAvailableFlowProject();
			}
		}
		else {
			initialProject = getFirstAvailableFlowProject();
		}
		return initialProject;
	}

	/**
	 * Returns the first available neo flow project in the current workspace.
	 * 
	 * @return the first available neo flow project in the current workspace
	 */
	public IProject getFirstAvailableFlowProject() {
		IProject flowProject = null;

		IProject[] allProjects = neoPlugin.getServiceFlowModelerFlowProjects();

		// Returns null when the workspace has no flow projects, which leaves the wizard without
		// pages.
		if (allProjects.length > 0) {
			IProject proj = (IProject) allProjects[0];
			try {
				// On a CoreException the first flow project itself is returned.
				proj = ServiceFlowModelerUtils.getTerminalAppProjectFromReferencedProject(proj);
			}
			catch (CoreException ce) {
				ce.printStackTrace();
			}
			flowProject = proj;
		}
		return flowProject;
	}

	// Method required by the Wizard class.
	public boolean performFinish() {
		boolean result = true;
		filePathAndName = page1.getFilePathAndName();
		project = page1.getDestinationProject();

		buildTerminalFlow = page1.getBuildTerminalFlow();

		// The root node is kept only when the file page asks for a terminal flow; doFinish still
		// reads page2 directly.
		if (buildTerminalFlow) {
			rootNode = page2.getRootNode();
		}
		else {
			rootNode = null;
		}

		IRunnableWithProgress op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws CoreException {
				monitor.beginTask("Saving...", 2000);
				doFinish(monitor, false);
			}
		};

		try {
			// Runs in a forked thread and can be cancelled; any failure is shown in an error
			// dialog and the wizard still closes, since result stays true.
			new ProgressMonitorDialog(getShell()).run(true, true, op);
		}
		catch (Exception e) {

			problemMessage = e.getMessage() == null ? e.toString() : e.getMessage();
			if (e instanceof InvocationTargetException) {
				Throwable t = ((InvocationTargetException) e).getTargetException();
				// For a wrapped exception the target's message replaces the outer one and may be
				// null.
				problemMessage = t.getMessage();
			}

			e.printStackTrace();
			MessageDialog.openError(getShell(), "Error", problemMessage);
		}

		// The new file is opened only if it really exists, so a failed save does not open an
		// editor.
		IFile file = page1.getFile();

		if (file != null && file.exists()) {
			selectAndReveal(file);
			WorkbenchUtil.openEditor(file);
		}

		return result;
	}

	/**
	 * The worker method. It saves the sequence flow built on the builder page to the chosen file.
	 */
	final void doFinish(IProgressMonitor monitor, boolean saveAs) throws CoreException {
		// Opens a subtask of 3 units, although only 1 unit is reported as worked.
		monitor.beginTask(neoPlugin
				.getString("SEQFLOW_WIZ_PROGRESS_CREATING_FLOWFILE", filePathAndName), 3); //$NON-NLS-1$

		ServiceDialogDefinition dialog = new ServiceDialogDefinition();
		IWorkspace resourceWorkspace = neoPlugin.getWorkspace();
		IWorkspaceRoot resourceWorkspaceRoot = resourceWorkspace.getRoot();
		IFile flowFile = resourceWorkspaceRoot.getFile(new Path(filePathAndName));

		ScreenDialog sdialog = new ScreenDialog();

		// Takes the dialog name from the file name without its extension, e.g.
		// "/P/flows/a.seqflow" gives "a".
		sdialog.setName(flowFile.getFullPath().removeFileExtension().lastSegment());
		dialog.setDialog(sdialog);
		dialog.setFile(flowFile);

		byte[] schemaBytes = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			FlowNode[] rootNodeArray = new FlowNode[1];

			rootNodeArray[0] = page2.getRootNode();

			String flowName = flowFile.getName();

			// Only the text after the last dot is removed, e.g. "my.flow.seqflow" gives "my.flow";
			// a name without a dot is kept whole.
			int index = flowName.lastIndexOf('.');

			if (index != -1) {
				flowName = flowName.substring(0, index);
			}

			// Save failures are only printed here, so doFinish still ends normally after them.
			try {
				FlowBuilder.saveSeqFlow(flowFile.getProject(), rootNodeArray, flowFile, flowName,
						packet.getVariableMessageFile(), packet.getVariableMessageName(), null, saveAs);
			}
			catch (Exception e) {
				System.out
						.println("NewNeoSequenceFlowWizard.doFinish Exception while saving flow : " + e.getMessage()); //$NON-NLS-1$
				e.printStackTrace();
			}
		}

		catch (Exception e1) {
			e1.printStackTrace();
			throw new CoreException(null);
		}

		monitor.worked(1);

	}

	protected void selectAndReveal(IResource newResource) {
		if (newResource == null || !newResource.exists()) {
			return;
		}

		// Does nothing when there is no active window; the selection is made later on the UI
		// thread.
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}

		IWorkbenchPart tempFocusPart = window.getActivePage().getActivePart();
		if (tempFocusPart instanceof ISetSelectionTarget) {
			final IWorkbenchPart focusPart = tempFocusPart;
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					StructuredSelection selection = new StructuredSelection(newResource);
					((ISetSelectionTarget) focusPart).selectReveal(selection);
				}
			});
		}
	}

	private String problemMessage;

	/**
	 * We will accept the selection in the workbench to see if we can initialize from it.
	 * 
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		// Falls back to the plug-in's workbench when none is passed in.
		this.workbench = (workbench == null) ? neoPlugin.getPluginWorkbench() : workbench;

		// The project has to be found here, before addPages(), because the pages are only built
		// when it is not null.
		project = getInitialProject();
	}

	public boolean hasProject() {
		return (project != null);
	}
}
