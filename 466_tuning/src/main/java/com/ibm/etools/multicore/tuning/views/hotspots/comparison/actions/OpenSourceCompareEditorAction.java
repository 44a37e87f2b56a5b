/*
 * An action that opens a read-only, side-by-side compare editor showing one function's source file
 * as it was in two profiling activities. Call config first, because run reads the delta and both
 * context IDs without checking them. run finds both activities and takes the source info from each
 * side of the delta's function model. It resolves each side's lookup detail to a local file
 * through LookupManager, within that side's own context. If source info or a file is missing, it
 * shows an information dialog instead of the editor. The nested editor input wraps the two files
 * as the left and right items of a DiffNode.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail;
import com.ibm.etools.multicore.tuning.data.lookup.LookupManager;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceDetail;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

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

public class OpenSourceCompareEditorAction  	extends Action  
{
	public static final String copyright = "(c) Copyright IBM Corp 2011."; // $NON-NLS
	
	/**
	 * The function delta set by config; run reads both its base side and its compared side.
	 */
	private FunctionDelta _delta;
	/**
	 * Serves two purposes: it locates the base Activity in the session root, and it is the context
	 * in which the base source file is resolved.
	 */
	private UUID _baseContextID;
	private UUID _secondContextID;


	/**
	 * Compare editor input with the base file on the left and the second file on the right. Two
	 * inputs are equal when both of their file pairs match.
	 */
	public class PerformanceSourceCompareEditorInput extends SaveableCompareEditorInput {

		
		private final File _left;
		private final File _right;

		public PerformanceSourceCompareEditorInput(CompareConfiguration configuration, IWorkbenchPage page, 
				File left, File right) {
			super(configuration, page);
			this._left = left;
			this._right = right;

		}		

		@Override
		protected void fireInputChange() {
			// Nothing to do here.
		}

		@Override
		protected ICompareInput prepareCompareInput( IProgressMonitor monitor)
				throws InvocationTargetException, InterruptedException {
		
			// Each file is wrapped as a compare item. A DiffNode built from only a left and a
			// right item, with no ancestor, gives a two-way compare.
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
		
		 /* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			 
			if (this == obj)
				return true;
			if (!(obj instanceof PerformanceSourceCompareEditorInput))
				return false;
			PerformanceSourceCompareEditorInput input = (PerformanceSourceCompareEditorInput)obj;
			
			// File.equals compares abstract pathnames, so inputs are equal only when they point at
			// the same two paths.
			if(!getLeft().equals(input.getLeft()))
				return false;
			if(!getRight().equals(input.getRight()))
				return false;
			
			return true;
		}   
	}

	
	public OpenSourceCompareEditorAction()
	{
		super(Messages.NL_Compare_Hotspots_Show_Source_Change_Action);		
	}
	
	/**
	 * Stores the references as given. This must run before run, because run dereferences all three
	 * values without a null check.
	 */
	public void config(FunctionDelta delta, UUID baseContextID, UUID secondContextID)
	{
		this._delta = delta;	
		this._baseContextID = baseContextID;
		this._secondContextID = secondContextID;
	}

	@Override
	public void run() {
				
		Activity baseActivity = TuningManager.instance().getSessionRoot().getActivityByID(_baseContextID);
		Activity secondActivity = TuningManager.instance().getSessionRoot().getActivityByID(_secondContextID);
		
		IFunctionModel baseFunctionModel = null;
		IFunctionSourceInfo baseInfo = null;
		IFunctionModel secondFunctionModel = null;
		IFunctionSourceInfo secondInfo = null;
		
		// A null anywhere in this chain, such as a function absent from the base, leaves baseInfo
		// null. The check below then turns that into the not-found dialog.
		try{
		baseFunctionModel = _delta.getFunctionInBase().getFunctionModel();
		baseInfo = baseFunctionModel.getFunctionSourceInfo();
		}catch(NullPointerException  e)
		{		
		}
		
		try{
		secondFunctionModel = _delta.getFunctionCompared().getFunctionModel();
		secondInfo = secondFunctionModel.getFunctionSourceInfo();		
		}catch(NullPointerException e){
			/*we check for null base and compare below*/;
		}
		
		
		
		// If either side has no source info, a general not-found message is shown and no editor
		// opens.
		if(baseInfo == null || secondInfo == null)
		{
			Shell shell =PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			String message = Messages.NL_Info_Source_Not_Found_All;
			MessageDialog dialog = new MessageDialog(
					shell, Messages.NL_Optimization_Option_Change_Dialog_Title, null, message,
					MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL }, 0);
			dialog.open();			
			return;	
		}
		else
		{
			ISourceLookupDetail baseDetail = null;
			
			// Only an IFunctionSourceDetail carries a lookup detail. For any other kind of source
			// info, null is passed to resolveSource.
			if (baseInfo instanceof IFunctionSourceDetail)
			{
				IFunctionSourceDetail detail = (IFunctionSourceDetail) baseInfo;
				baseDetail = detail.getSourceLookupDetail();
			}
			
			
			File baseFile = LookupManager.instance().resolveSource(baseDetail, _baseContextID);
											
			ISourceLookupDetail secondDetail = null;
			
			if (secondInfo instanceof IFunctionSourceDetail)
			{
				IFunctionSourceDetail detail = (IFunctionSourceDetail) secondInfo;
				secondDetail = detail.getSourceLookupDetail();
			}
			
			
			File secondFile = LookupManager.instance().resolveSource(secondDetail, _secondContextID);
			
			
			// The editor opens only when both files resolved and both exist on disk.
			if((baseFile == null || !baseFile.exists()) || (secondFile == null || !secondFile.exists()))
			{
				// When neither side resolved, the general message is shown. Otherwise the message
				// names one side: the base side when baseFile is null, and the second side in
				// every other case.
				if(baseFile == null && secondFile == null)
				{
					Shell shell =PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();					
					String message = Messages.NL_Info_Source_Not_Found_All;					
					MessageDialog dialog = new MessageDialog(
							shell, Messages.NL_Optimization_Option_Change_Dialog_Title, null, message,
							MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL }, 0);
					dialog.open();			
					return;	
				}
				else
				{
					
					String srcFileName = "";
					String activityName = "";
					if(baseFile == null )
					{
						srcFileName = getFileName(baseDetail.getPath());
						activityName = baseActivity.getName();
					}
					else
					{
						srcFileName = getFileName(secondDetail.getPath());
						activityName = secondActivity.getName();
					}
					
					
					Shell shell =PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();					
					String message = Messages.bind(Messages.NL_Info_Source_Not_Found,srcFileName,activityName);
					MessageDialog dialog = new MessageDialog(
							shell, Messages.NL_Optimization_Option_Change_Dialog_Title, null, message,
							MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL }, 0);
					dialog.open();		
					
					
					
					return;
				}
			}			
						
			CompareConfiguration cc = new CompareConfiguration();
			// Both panes are read-only, so the compare input never has edits to save.
			cc.setRightEditable(false);
			cc.setLeftEditable(false);

			// Labels show only the last path segment. For example, "src/app/foo.c" becomes
			// "foo.c", bound together with the owning activity's name.
			String baseFileName = getFileName(baseDetail.getPath());
			String secondFileName = getFileName(secondDetail.getPath());
			
			cc.setLeftLabel(Messages.bind(Messages.NL_Compare_Hotspots_Source_Editor_Label, baseFileName, baseActivity.getName()));
			cc.setRightLabel(Messages.bind(Messages.NL_Compare_Hotspots_Source_Editor_Label, secondFileName, secondActivity.getName()));
			// getActivePage can return null when no workbench window is active.
			CompareUI.openCompareEditor(new PerformanceSourceCompareEditorInput(cc, getActivePage(), baseFile, secondFile));
		}
		
	}		

	
	/**
	 * Splits on '/' only. "dir/x.c" gives "x.c", a name with no '/' is returned whole, and a
	 * trailing '/' gives an empty string. A null path throws NullPointerException.
	 */
	private String getFileName(String fullPath)
	{
		int indexLastSegment = fullPath.lastIndexOf('/');
		if (indexLastSegment == -1)
			return fullPath;
		
		return fullPath.substring(indexLastSegment + 1);
	}
	
	private IWorkbenchPage getActivePage()
	{
		IWorkbenchWindow window = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow();
		
		// Null when the workbench has no active window.
		if (window == null)
			return null;
		else
			return window.getActivePage();
	}
	
}
