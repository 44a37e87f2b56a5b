/*
 * Opens a read-only, side-by-side compare editor on the source of one function as seen in two
 * profiling activities. A caller passes the function delta and two context UUIDs to config first.
 * run then looks up both activities and reads each side's function source info. It resolves each
 * side to a local file through the source navigator and lookup manager and hands both files to the
 * nested editor input. If source info or a resolved file is missing, run shows an information
 * dialog instead of the editor.
 */
package com.ibm.etools.multicore.tuning.views.comparison.actions;

import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail;
import com.ibm.etools.multicore.tuning.data.lookup.LookupManager;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.SourceNavigator;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.compare.structuremergeviewer.DiffNode;
import org.eclipse.compare.structuremergeviewer.ICompareInput;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.team.ui.synchronize.SaveableCompareEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Action to open the {@link CompareEditor} for two source files in
 * the selected line item in the comparison view. 
 */

public class OpenSourceCompareEditorAction extends Action {
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	/**
	 * Set only by config and read by run without null checks, so config must be called before run.
	 */
	private FunctionDelta _delta;
	private UUID _baseContextID;
	private UUID _secondContextID;
	
	/**
	 * class for the CompareEditor
	 */
	public class PerformanceSourceCompareEditorInput extends SaveableCompareEditorInput {
		private final File _left;
		private final File _right;
	
		public PerformanceSourceCompareEditorInput(CompareConfiguration configuration, IWorkbenchPage page, File left, File right) {
			super(configuration, page);
			_left = left;
			_right = right;
		}
	
		/**
		 * Left empty, so input-change notifications from the base class have no effect on this
		 * input.
		 */
		@Override
		protected void fireInputChange() {
			// noop
		}
		
		/**
		 * Called by the compare framework to build the diff, with the baseline file on the left
		 * and the compared file on the right, in the order run passed them.
		 */
		@Override
		protected ICompareInput prepareCompareInput(IProgressMonitor monitor) throws InvocationTargetException,
				InterruptedException {
			FileCompareItem itemLeft = new FileCompareItem(_left);
			FileCompareItem itemRight = new FileCompareItem(_right);
			return new DiffNode(itemLeft, itemRight);
		}
	
		public File getLeft() {
			return _left;
		}
	
		public File getRight() {
			return _right;
		}
	
		/**
		 * Equality is by the pair of files. Two inputs built for the same left and right files
		 * count as the same editor input, whatever their configuration or page.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (!(obj instanceof PerformanceSourceCompareEditorInput))
				return false;
			PerformanceSourceCompareEditorInput input = (PerformanceSourceCompareEditorInput) obj;
			if (!getLeft().equals(input.getLeft())) {
				return false;
			}
			if (!getRight().equals(input.getRight())) {
				return false;
			}
			return true;
		}
	}
	
	/**
	 * Constructor
	 */
	public OpenSourceCompareEditorAction() {
		super(Messages.NL_Compare_Hotspots_Show_Source_Change_Action);
	}

	/**
	 * Store the FunctionDelta and activity ids of the activities in the delta
	 * @param delta the FunctionDelta whose source is to be compared
	 * @param baseID the UUID of the context in the baseline activity
	 * @param secondID the UUID of the context in the second activity
	 */
	public void config(FunctionDelta delta, UUID baseID, UUID secondID) {
		// Stored as given; nothing is looked up until run.
		_delta = delta;
		_baseContextID = baseID;
		_secondContextID = secondID;
	}

	/**
	 * Open a CompareEditor for the two source files of the FunctionDelta.
	 * Display an info dialog if one or both of the sources is not found. 
	 */
	@Override
	public void run() {
		// Activities are looked up by the same context ids that are later used to resolve the
		// source files, and their names label the editor sides.
		Activity baseActivity = TuningManager.instance().getSessionRoot().
								getActivityByID(_baseContextID);
		Activity secondActivity = TuningManager.instance().getSessionRoot().
								getActivityByID(_secondContextID);
		IFunctionModel baseFunctionModel = null;
		IFunctionSourceInfo baseInfo= null;
		IFunctionModel secondFunctionModel = null;
		IFunctionSourceInfo secondInfo = null;
		// A missing base function makes this throw NullPointerException, which is swallowed and
		// leaves baseInfo null, as for a function detected only in the second activity.
		try {
			baseFunctionModel = _delta.getFunctionInBase().getFunctionModel();
			baseInfo = baseFunctionModel.getFunctionSourceInfo();
		}
		catch (NullPointerException e){ //handle newly detected function
		}
		// Likewise a function absent from the compared activity leaves secondInfo null.
		try {
			secondFunctionModel = _delta.getFunctionCompared().getFunctionModel();
			secondInfo = secondFunctionModel.getFunctionSourceInfo();
		}
		catch(NullPointerException e) { //handle not detected function
		}
		
		// If either side has no source info, the generic not-found message is shown and no lookup
		// is attempted.
		if (baseInfo == null || secondInfo == null) {
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			String message = Messages.NL_Info_Source_Not_Found_All;
			MessageDialog dialog = new MessageDialog(shell, Messages.NL_OpenSourceCompareEditorAction_ErrorTitle,
					null, message, MessageDialog.INFORMATION, new String[] {
							IDialogConstants.OK_LABEL }, 0); 
			dialog.open();
			return;
		}
		// Each side is resolved against its own context id, so one source path can map to
		// different files in the two activities.
		ISourceLookupDetail baseDetail = SourceNavigator.
					getSourceLookupDetail(baseInfo, _baseContextID, PlatformUI.getWorkbench().
							 getActiveWorkbenchWindow().getShell().getDisplay());
 		File baseFile = LookupManager.instance().resolveSource(baseDetail, _baseContextID);
		ISourceLookupDetail secondDetail = SourceNavigator.getSourceLookupDetail( 
				secondInfo, _secondContextID, PlatformUI.getWorkbench().
				getActiveWorkbenchWindow().getShell().getDisplay());
		File secondFile = LookupManager.instance().resolveSource(secondDetail, _secondContextID);
		
		// The editor opens only when both files are non-null and exist on disk.
		if (baseFile != null  && baseFile.exists() && secondFile != null && secondFile.exists()) {
			CompareConfiguration cc = new CompareConfiguration();
			// Both sides are read-only, so the compare editor offers no save.
			cc.setRightEditable(false);
			cc.setLeftEditable(false);
			String baseFileName = getFileName(baseDetail.getPath());
			String secondFileName = getFileName(secondDetail.getPath());
			cc.setLeftLabel(Messages.bind(Messages.NL_Compare_Hotspots_Source_Editor_Label, baseFileName, 
					baseActivity.getName()));
			cc.setRightLabel(Messages.bind(Messages.NL_Compare_Hotspots_Source_Editor_Label, secondFileName, 
							secondActivity.getName()));
			CompareUI.openCompareEditor(new PerformanceSourceCompareEditorInput(cc, getActivePage(), 
							baseFile, secondFile));	
		} else {
			//At least one source file is not found, display an info dialog
			if (baseFile == null && secondFile == null) {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				String message = Messages.NL_Info_Source_Not_Found_All;
				MessageDialog dialog = new MessageDialog(shell, Messages.NL_OpenSourceCompareEditorAction_ErrorTitle,
						null, message, MessageDialog.INFORMATION, new String[] {
								IDialogConstants.OK_LABEL }, 0); 
				dialog.open();
				return;
			}
			
			String srcFileName = "";
			String activityName = "";
			// The message names the base side only when baseFile is null. Otherwise it names the
			// second side's file and activity.
			if (baseFile == null) {
				srcFileName = getFileName(baseDetail.getPath());
				activityName = baseActivity.getName();
			}
			else {
				srcFileName = getFileName(secondDetail.getPath());
				activityName = secondActivity.getName();
			}
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			String message = Messages.bind(Messages.NL_Info_Source_Not_Found, 
						srcFileName, activityName);
			MessageDialog dialog = new MessageDialog(shell, Messages.NL_OpenSourceCompareEditorAction_ErrorTitle,
					null, message, MessageDialog.INFORMATION, new String[] {
							IDialogConstants.OK_LABEL }, 0); 
			dialog.open();
		}
	}
	
	/**
	 * Get the file name (the last segment) in the path
	 * @param fullPath the path to the file 
	 * @return String file name 
	 */
	private String getFileName(String fullPath) {
		// Only '/' counts as a separator, so "src/util/a.c" gives "a.c" and a path without '/' is
		// returned whole.
		int indexLastSegment = fullPath.lastIndexOf('/');
		if (indexLastSegment == -1)
			return fullPath; 
		return fullPath.substring(indexLastSegment + 1);
	}
	
	/**
	 * Get the IWorkbenchPage for the Activator
	 * @return the active IWorkbenchPage in the window 
	 */
	private IWorkbenchPage getActivePage() {
		// Returns null when no workbench window is active, and that null is passed straight into
		// the editor input.
		IWorkbenchWindow window = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow();
		if (window == null)
			return null;
		return window.getActivePage();
	}
}
