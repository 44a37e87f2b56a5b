/*
 * Adapts a remote data file to the RSE tree and table views: it builds the file's context menu,
 * lists its members or records as children, and copies data members dropped onto it. getChildren
 * builds a member filter string from the file's library and name, or asks
 * getFilterStringForChildren when the view input is a SelectQSYSObjectAPIProvider, then resolves
 * it through the file's object subsystem and turns failures into message objects. A drop runs
 * doDrop, then dropNativeDataMember, which schedules a NativeDataMemberDropJob, waits for it, and
 * looks up the target member under the job's final name. The caller and the job share state only
 * through the job's error, name and done fields.
 */
package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSCascadingTableViewAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSNewMemberFilterFromFileAction;
import com.ibm.etools.iseries.rse.ui.actions.datatableview.ISeriesShowDataTableViewAction;
import com.ibm.etools.iseries.rse.ui.actions.fldtable.ShowFldTableViewAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesShowMbrTableViewAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewPDMActionFactory;
import com.ibm.etools.iseries.rse.ui.search.ISeriesSearchAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiFile;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.rse.ui.view.SelectQSYSObjectAPIProvider;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDataFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDataMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteDataFile;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.model.ISystemResourceSet;
import org.eclipse.rse.core.model.ISystemViewInputProvider;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.dialogs.SystemRenameSingleDialog;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.view.ISystemTree;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.progress.UIJob;

/**
 * Viewer adapter for IQSYSDataFile
 */

public class SystemViewQSYSRemoteDataFileAdapter extends AbstractSystemViewQSYSObjectAdapter {
	public static String copyright = "\u00a9 Copyright Example Corp 2008.";

	/**
	 * Get the actions common to objects
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
		// The cascading table view action is added first, ahead of the filter and search actions.
		menu.add(menuGroup, getTableViewAction(parent));

		// Finds the filter pool that holds the filter this file is shown under, so a new member
		// filter can be created in that pool; for a viewer that is not an ISystemTree the pool
		// stays null and that action is left out.
		Viewer viewer = getViewer();
		ISystemFilterPool systemFilterPool = null;
		if (viewer instanceof ISystemTree) {
			ISystemTree tree = (ISystemTree) viewer;
			Object parentObject = tree.getSelectedParent();
			ISystemFilterReference parentFilterReference = null;
			ISystemFilter parentFilter = null;
			if (parentObject instanceof ISystemFilterReference) {
				parentFilterReference = (ISystemFilterReference) parentObject;
				parentFilter = parentFilterReference.getReferencedFilter();
			} else if (parentObject instanceof ISystemFilterStringReference) {
				// For a filter string parent, the filter reference is the string's parent and the
				// filter is the string's own parent filter.
				parentFilterReference = ((ISystemFilterStringReference) parentObject).getParent();
				parentFilter = ((ISystemFilterStringReference) parentObject).getReferencedFilterString().getParentSystemFilter();
			} else { // may be inside a files & libs filter
				// Looks exactly two tree levels up, so a file shown under a library under a filter
				// finds that filter; a file nested any deeper or shallower gets no pool here.
				TreeItem treeItem = (TreeItem) tree.getViewerItem();
				if (treeItem != null) {
					TreeItem parentTreeItem = treeItem.getParentItem();
					if (parentTreeItem != null) {
						TreeItem grandParentTreeItem = parentTreeItem.getParentItem();
						if (grandParentTreeItem != null) {
							Object grandParent = grandParentTreeItem.getData();
							if (grandParent != null) {
								if (grandParent instanceof ISystemFilterReference) {
									parentFilterReference = (ISystemFilterReference) grandParent;
									parentFilter = parentFilterReference.getReferencedFilter();
								} else if (grandParent instanceof ISystemFilterStringReference) {
									parentFilterReference = ((ISystemFilterStringReference) grandParent).getParent();
									parentFilter =
										((ISystemFilterStringReference) grandParent)
											.getReferencedFilterString()
											.getParentSystemFilter();
								}
							}
						}
					}
				} // end if TreeItem !=null
			}

			if (parentFilter != null) {
				systemFilterPool = parentFilter.getSystemFilterPool();
			}
		}
		// The separator and the new member filter action are added to "group.new" only when a pool
		// was found.
		if (systemFilterPool != null) {
			menu.appendToGroup("group.new", new Separator()); //$NON-NLS-1$
			menu.appendToGroup("group.new", new QSYSNewMemberFilterFromFileAction(getShell(), systemFilterPool)); //$NON-NLS-1$
		}

		menu.add(menuGroup, new ISeriesSearchAction(parent));

		// The common object actions are appended after this adapter's own actions.
		appendCommonObjectActions(menu, selection, menuGroup);
	}

	@Override
	protected int getNumberOfPDMActions() {
		return 10;
	}

	@Override
	protected int addAdditionalPDMActions(Shell shell, ObjectTableViewer tableViewer, IAction[] actions, int actionIdx) {
		// Writes three actions starting at actionIdx and returns the index just past the last one,
		// so an actionIdx of 7 returns 10; the array must have room for those three slots.
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(12, shell, tableViewer);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(15, shell, tableViewer);
		actions[actionIdx++] =
			ISeriesTableViewPDMActionFactory.makePDMAction(25, shell, tableViewer);
		return actionIdx;
	}

	/**
	 * Returns an action for showing members in the Tabular Browser Perspective.
	 */
	protected IAction getTableViewAction(Shell shell) {
		// The cascading action offers three views of the file: its members, its fields and its
		// data.
		IAction[] actions = new IAction[3];

		actions[0] = new ISeriesShowMbrTableViewAction(shell, IBMiUIResources.ACTION_NFS_MEMBERS_LABEL, IBMiUIResources.ACTION_NFS_MEMBERS_TOOLTIP);
		actions[1] = getShowFldTableViewAction(shell);
		actions[2] = new ISeriesShowDataTableViewAction(shell, IBMiUIResources.ACTION_NFS_DATA_LABEL);

		return new QSYSCascadingTableViewAction(shell, actions);
	}

	/**
	 * Lazy caching of the show fields action in the table view
	 */

	private ShowFldTableViewAction pfShowFldTableViewAction;

	@Override
	protected IAction getShowFldTableViewAction(Shell shell) {
		// Created on first use and reused after that, so the shell passed on the first call is the
		// one the action keeps.
		if (pfShowFldTableViewAction == null) {
			pfShowFldTableViewAction = new ShowFldTableViewAction(shell);
		}
		return pfShowFldTableViewAction;
	}

	@Override
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {

		String filterStringToUse = null;

		ISystemViewInputProvider viewInput = (ISystemViewInputProvider) getInput();
		// Any other view input lists all members of this file; a SelectQSYSObjectAPIProvider input
		// may instead narrow the members or switch to records.
		if (!(viewInput instanceof SelectQSYSObjectAPIProvider)) {
			QSYSRemoteDataFile object = (QSYSRemoteDataFile) element;
			ISeriesMemberFilterString memberFilterString = new ISeriesMemberFilterString();
			memberFilterString.setLibrary(object.getLibrary());
			memberFilterString.setFile(object.getName());
			filterStringToUse = memberFilterString.toString();
		} else {
			filterStringToUse = getFilterStringForChildren(element, viewInput);
		}

		// Both branches need the element to be a QSYSRemoteDataFile, since its subsystem resolves
		// the filter string.
		QSYSRemoteDataFile object = (QSYSRemoteDataFile) element;
		QSYSObjectSubSystem subsystem = object.getRemoteObjectContext().getObjectSubsystem();

		try {
			// An InvocationTargetException is turned into result objects by the superclass, an
			// interruption gives a single plugin message object and a debug log entry, and any
			// other exception gives the generic failed object.
			return subsystem.resolveFilterString(filterStringToUse, monitor);
		} catch (InvocationTargetException e) {
			return getChildrenResultsFromException(element, e);
		} catch (InterruptedException e) {
			SystemMessageObject[] children = new SystemMessageObject[1];
			children[0] =
				new SystemMessageObject(
					RSEUIPlugin.getPluginMessage("RSEG1067"), //$NON-NLS-1$
					1,
					element);
			SystemBasePlugin.logDebugMessage(this.getClass().getName(), "Filter resolving cancelled by user."); //$NON-NLS-1$
			return children;
		} catch (Exception e) {
			return getFailedMessageObject();
		}
	}

	@Override
	public ImageDescriptor getImageDescriptor(Object element) {
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_PHYSICALFILE_ID);
	}

	/**
	 * Returns null when the element is not an IQSYSDataFile; otherwise the view input must be a
	 * SelectQSYSObjectAPIProvider, because it is cast without a check.
	 */
	public String getFilterStringForChildren(Object element, ISystemViewInputProvider viewInput) {
		String filterString = null;

		if (!(element instanceof IQSYSDataFile)) {
			return null;
		}
		SelectQSYSObjectAPIProvider voViewInput = (SelectQSYSObjectAPIProvider) viewInput;
		IQSYSDataFile dataFileElement = (IQSYSDataFile) element;
		boolean rcdFldMode = voViewInput.isRecordAndFieldMode();

		// Outside record and field mode the provider builds a member filter from its own name and
		// type filter; in that mode a record filter for the file is built instead.
		if (!rcdFldMode) {
			filterString =
				voViewInput.getMemberFilterStringUsingNameAndTypeFilter(
					dataFileElement.getLibrary(),
					dataFileElement.getName());
		} else {
			ISeriesRecordFilterString recrodFilterString = new ISeriesRecordFilterString();
			recrodFilterString.setLibrary(dataFileElement.getLibrary());
			recrodFilterString.setFile(dataFileElement.getName());
			filterString = recrodFilterString.toString();
		}

		return filterString;
	}

	/**
	 * Returns whether the tree node represented by the given object has any children.
	 * Return true if we know at this point that it always will have children, even if
	 *  the call to getChildren currently is returning a length-zero array.
	 */
	@Override
	public boolean hasChildren(IAdaptable element) {
		// Returning true lets the tree show an expand marker without asking the host for members
		// first.
		return true;
	}

	@Override
	public String getRemoteTypeCategory(Object element) {
		return "OBJECTFILES"; //$NON-NLS-1$
	}

	@Override
	public ISystemValidator getNameValidator(Object element) {
		return ValidatorIBMiFile.DEFAULT_SINGLETON;
	}

	/**
	 * For the context menu to possibly include an Open In Table action
	 */
	public boolean showGenericShowInTableAction(Object element) {
		return false;
	}

	/////////////////////
	// DRAG AND DROP   //
	/////////////////////

	@Override
	public boolean canDrop(Object element) {
		// A selection that is offline in the cache can be neither dropped onto nor dragged.
		if (IBMiCacheUtil.isSelectionOffline(element)) {
			return false;
		}

		return true;
	}

	@Override
	public boolean canDrag(Object element) {
		if (IBMiCacheUtil.isSelectionOffline(element)) {
			return false;
		}

		return true;
	}

	@Override
	public ISystemResourceSet doDrop(ISystemResourceSet fromSet, Object to, boolean sameSystemType, boolean sameSystem, int srcType, IProgressMonitor monitor) {
		// Only logs the size and each entry of the set; the drop itself is done by the superclass.
		IBMiRSEPlugin.logInfo("ISeriesDataElementAdapter.doDrop1:" + fromSet.size());

		for (int i = 0; i < fromSet.size(); i++) {
			IBMiRSEPlugin.logInfo("ISeriesDataElementAdapter.doDrop1." + i + " = " + fromSet.get(i));
		}

		return super.doDrop(fromSet, to, sameSystemType, sameSystem, srcType, monitor);
	}

	public Object doDrop(Object from, Object to, boolean sameSystemType, boolean sameSystem, int srcType, IProgressMonitor monitor) {
		Object result = null;

		// Only a data member dropped on a data file is handled; every other pair returns null.
		if ((to instanceof IQSYSDataFile) && (from instanceof IQSYSDataMember)) {
			result = dropNativeDataMember((IQSYSDataMember) from, (IQSYSDataFile) to, monitor);
		}

		return result;
	}

	protected Object dropNativeDataMember(IQSYSDataMember dataMember, IQSYSDataFile targetDataFile, IProgressMonitor monitor) {
		String name = dataMember.getName();
		Object result = null;
		try {
			// The source member's name is the job's first choice for the copy's name.
			NativeDataMemberDropJob dropJob = new NativeDataMemberDropJob(dataMember, targetDataFile, name);
			dropJob.schedule();

			// Let UI Thread so some work while waiting
			Display display = Display.getCurrent();
			// On the UI thread a UIJob can only run once this thread gives control back, so
			// joining here would block forever; instead the loop dispatches pending events and
			// sleeps 100 ms until the job sets done.
			if (display != null) {
				while (!dropJob.isDone()) {
					while (display.readAndDispatch());
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {}
				}
			} else { // not on the UI thread, so no Display to
				// read and dispatch; wait for the job instead
				try {
					// Off the UI thread no events need dispatching, so the job is simply joined;
					// an interruption is logged and the code goes on to the lookup.
					dropJob.join();
				} catch (InterruptedException e) {
					IBMiRSEPlugin.logInfo("Copy to " + targetDataFile.getName() + "canceled");
				}
			}

			if (dropJob.getError() == -99) {
				return null; // canceled by user don't show a message
			}

			// Success is judged by looking up the member on the host under the job's final name,
			// which the rename dialog may have changed, not by the copy's return code alone.
			IQSYSMember targetMember =
				getIBMiConnection(targetDataFile).getMember(
					targetDataFile.getLibrary(),
					targetDataFile.getName(),
					dropJob.getNewName(),
					monitor);

			// When the rename dialog was cancelled the name is unchanged, so the member that
			// already existed in the target file is found and returned here.
			if (targetMember != null && targetMember.exists()) {
				result = targetMember;
			} else {
				// A missing member with an error of 0 leaves the result null; only a nonzero error
				// produces the copy failed message.
				if (dropJob.getError() != 0) {
					String msgTxt =
						NLS.bind(IBMiUIResources.RESID_MSG_COPYMEMBER_FAILED, dataMember.getAbsoluteName());
					String msgDetails = IBMiUIResources.RESID_MSG_COPYMEMBER_FAILED_DETAILS;
					SystemMessage errorMessage = new SimpleSystemMessage("EVFF1042", IStatus.ERROR, msgTxt, msgDetails); //$NON-NLS-1$
					result = errorMessage;
				}
			}
		} catch (Exception e) {
			// Any exception is logged and the method returns whatever result had been set, usually
			// null.
			IBMiRSEPlugin.logError("Error running ''", e);

		}
		return result;
	}

	public boolean validateDrop(Object src, Object target, boolean sameSystem) {
		// Dropping an object onto itself is refused, and only data members from the same system
		// are accepted.
		if (src == target) {
			return false;
		}

		if ((src instanceof IQSYSDataMember) && sameSystem) {
			return true;
		} else {
			return false;
		}
	}

	/** 
	 * This job is responsible for making the copy.
	 */
	protected class NativeDataMemberDropJob extends UIJob {
		private IQSYSDataMember dataMember;
		private IQSYSDataFile dataFile;
		/**
		 * Starts as the source member's name and is replaced by the name chosen in the rename
		 * dialog, which the caller then reads.
		 */
		private String name = null;
		/**
		 * Stays 0 until the copy runs; it then holds copyMbr's return code, or 1 when the rename
		 * dialog is cancelled.
		 */
		private int error = 0;
		/**
		 * Set at the end of every run path; the caller's event loop polls it to know when to stop
		 * waiting.
		 */
		private boolean done = false;

		public NativeDataMemberDropJob(IQSYSDataMember dataMember, IQSYSDataFile dataFile, String name) {
			super(IBMiUIResources.RESID_RUNNABLE_JOB_COPY);
			this.dataMember = dataMember;
			this.dataFile = dataFile;
			this.name = name;
		}

		public int getError() {
			return error;
		}

		public String getNewName() {
			return name;
		}

		public boolean isDone() {
			return done;
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {
			String newName = name;
			try {
				// Checks whether the target file already has a member with the source's name, so
				// the user can pick another name before copying.
				IQSYSMember targetMember =
					getIBMiConnection(dataFile).getMember(
						dataFile.getLibrary(),
						dataFile.getName(),
						name,
						monitor);

				//Ask user for new name
				if (targetMember != null) {
					ValidatorIBMiMember validator = null;
					// No validator is passed, so the dialog applies no member name check of its
					// own.
					SystemRenameSingleDialog dlg = new SystemRenameSingleDialog(getShell(), true, targetMember, validator);
					dlg.open();
					if (dlg.wasCancelled()) {
						error = 1;
						done = true;
						return Status.CANCEL_STATUS;
					}
					newName = dlg.getNewName();
					name = newName;
				}

				// A null name from the dialog skips the copy and leaves error at 0.
				if (newName != null) {
					// run the copy
					QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), getCommandSubSystem(dataMember));
					// Each side's host name comes from its own object subsystem, so the copy is
					// told which system the source and the target live on.
					error =
						cmdHandler.copyMbr(
							dataMember.getLibrary(),
							dataMember.getFile(),
							dataMember.getName(),
							((IRemoteObjectContextProvider) dataMember).getRemoteObjectContext().getObjectSubsystem().getHostName(),
							dataFile.getLibrary(),
							dataFile.getName(),
							newName,
							((IRemoteObjectContextProvider) dataFile).getRemoteObjectContext().getObjectSubsystem().getHostName(),
							false,
							false,
							true);
				}
			} catch (Exception e) {
				// After an exception is logged, done is still set and OK is returned, so the
				// caller stops waiting and falls through to its own member lookup.
				IBMiRSEPlugin.logError("Error running ''", e);

			}
			done = true;
			return Status.OK_STATUS;
		}
	}

	@Override
	public int getObjectTableViewType() {
		return 3;
	}
}
