package com.ibm.etools.iseries.rse.ui.view.bnddir;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.SequentialFile;
import com.ibm.etools.iseries.comm.interfaces.IISeriesExportSymbol;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.bnddir.BndDirView.ViewMode;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.progress.UIJob;

public class BndDirProvider implements ITreeContentProvider, ITableLabelProvider {

	private static final String EXPORT = "*EXPORT";
	private BndDirView bdView = null;
	private boolean skipRemoteQuery = false;
	
	/*-----------------------------------------*/
	/* C O N S T R U C T O R                   */
	/*-----------------------------------------*/
	
	public BndDirProvider(BndDirView fv) {
		bdView = fv;
	}	

	@Override
	public void dispose()
	{
		bdView = null;
	}
		
	/*-----------------------------------------*/
	/* ITreeContentProvider METHODS            */
	/*-----------------------------------------*/
		
	public Object[] getChildren(Object parentElement) {
		if ((parentElement instanceof BndDirItem) && ((BndDirItem)parentElement).hasChildren()) {
			return ((BndDirItem)parentElement).children.toArray();
		}
		return null;
	}

	public Object getParent(Object element) {
		return ((BndDirItem)element).parent;
	}

	public boolean hasChildren(Object element) {
		return (bdView.getViewMode()==ViewMode.VM_TREE) ? ((BndDirItem)element).hasChildren() : false;
	}
	
	/*-----------------------------------------*/
	/* ITableLabelProvider METHODS             */
	/*-----------------------------------------*/

	public void addListener(ILabelProviderListener listener) {
	}
	
	public void removeListener(ILabelProviderListener listener) {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (bdView.getViewMode()==ViewMode.VM_TREE) {
			switch (bdView.getColumnSpec(columnIndex).cid) {
				
			case CID_Name: return ((BndDirItem)element).obj; 
			case CID_Lib: return ((BndDirItem)element).lib;
			case CID_Type: return ((BndDirItem)element).typ;
			case CID_Activation: return ((BndDirItem)element).activation;
			case CID_Created: return ((BndDirItem)element).createdDT;
			case CID_Notes: return ((BndDirItem)element).notes;
			
			}
			return null;
		}
		
		// else export view mode
		BndDirItem bdi = (BndDirItem)element;
		BndDirItem bdp = (bdi.parent!=null) ? bdi.parent : bdi;  
		// For export items, the column values are taken from the parent item,
		// except the Name column, which shows the export symbol itself
		// and stays empty for items without a parent.
		switch (bdView.getColumnSpec(columnIndex).cid) {
			
		case CID_Name: { 
			return bdi.parent!=null ? bdi.obj : ""; 
		}
		case CID_Obj: { 
			return bdp.obj; 
		}
		case CID_Lib: { 
			return bdp.lib;
		}
		case CID_Type: { 
			return bdp.typ;
		}
		case CID_Activation: { 
			return bdp.activation;
		}
		case CID_Created: { 
			return bdp.createdDT;
		}
		case CID_Notes: { 
			return bdp.notes;
		}		
		}
	
		return null;
	}	

	/*-----------------------------------------*/
	/* INTERNAL METHODS                        */
	/*-----------------------------------------*/


	public Object[] getElements (Object inputElement) {

		if (inputElement instanceof BndDirViewInput) {
			BndDirViewInput bdInput = (BndDirViewInput)inputElement; 
			if (bdInput.newResults!=null) {
				bdInput.currentResults = bdInput.newResults;
				bdInput.newResults = null;
				if (bdInput.isEmpty) bdView.issueEmptyMessage();
				return bdInput.currentResults;
			} else if (skipRemoteQuery) {
				return bdInput.currentResults;
			} else if (! bdInput.refreshJobScheduled) {
				bdInput.refreshJobScheduled = true;
				bdInput.job = new BndDirLoaderJob(bdInput);
				bdInput.job.schedule();
				return bdInput.currentResults;
			} else {	
				return bdInput.currentResults;
			}
		} else {
			return BndDirViewInput.NO_RESULTS;
		}
	}
	
	protected void skipRemoteRefresh(boolean skip) {
		skipRemoteQuery = skip;
	}
		
	void switchViewMode(BndDirViewInput bdInput, ViewMode newMode) {
		if (bdInput==null) return;
		bdInput.currentResults = BndDirViewInput.NO_RESULTS;
		if (bdInput.rawResults!=null) {
			bdInput.newResults = (newMode==ViewMode.VM_TREE) ? bdInput.rawResults : getExportElements(bdInput.rawResults);
		}
	}

	private Object[] getExportElements(BndDirItem[] elements) {
		List<BndDirItem> exports = new ArrayList<BndDirItem>();
		for (BndDirItem obj : elements) {
			if (obj.hasChildren()) {
				exports.addAll(obj.children);
			} else {
				exports.add(obj);
			}
		}
		return exports.toArray();
	}
		
	private static BndDirItem[] getElementsInternal(BndDirViewInput bdInput, IProgressMonitor monitor) {
		if (bdInput instanceof BndDirViewInput) {
			BndDirViewInput input = (BndDirViewInput)bdInput; 
			BndDirItem[] elms = getBndDir(input, monitor);
			input.isEmpty = (elms.length==0);
			return elms;
		} else {
			return BndDirViewInput.NO_RESULTS;
		}
	}	
	
	private static BndDirItem [] getBndDir(BndDirViewInput bdInput, IProgressMonitor monitor) {
		
		if (bdInput.connection.isConnected()) {

			String cmd = "DSPBNDDIR"+
						 " BNDDIR("+bdInput.obj.getLibrary()+"/"+bdInput.obj.getName()+")"+
						 " OUTPUT(*OUTFILE) OUTFILE(QTEMP/QBNDBND) OUTMBR("+bdInput.obj.getName()+")";
			
			List<BndDirItem> bdl = new LinkedList<BndDirItem>();
			SequentialFile file = null;
			
			try {
				QSYSObjectPathName filePath = new QSYSObjectPathName("QTEMP", "QBNDBND", bdInput.obj.getName(), "MBR");
				String fpath = filePath.getPath();
				AS400 as400 = bdInput.connection.getAS400ToolboxObject();
				file = new SequentialFile(as400, fpath);
				AS400Message msgs[] = file.runCommand(cmd);
				if (msgs != null && msgs.length > 0 && msgs[0] != null) {
					if (msgs[0].getSeverity() > 0) {
						SystemBasePlugin.logError("BndDirProvider: cmd error: " + msgs[0].getID() + " " + msgs[0].getText());
					}
				}
				AS400FileRecordDescription myFileDescription = new AS400FileRecordDescription(as400, fpath); 
				RecordFormat[] myFormat = myFileDescription.retrieveRecordFormat();
				file.setRecordFormat(myFormat[0]);
				file.open(0, 0, 3);
				Record record = file.readNext();
				while (record!=null) {
					BndDirItem item = convertRecord(record);
					if (item!=null) {		
						bdl.add(item);
						if (monitor.isCanceled())
							break;
						else
							getExports(bdInput.connection, item);
					}
					record = file.readNext();
				}
			} 
			catch (Exception e) {
				e.printStackTrace();
			} 
			finally {
				if (file!=null && file.isOpen()) {
					try {
						file.close();
					} catch (Exception ignored) {}
				}
			}
			
			return bdl.toArray(new BndDirItem[0]);
			
		} 
		else {
			
			return BndDirViewInput.NO_RESULTS;
			
		}
		
	}
		
	private static BndDirItem convertRecord(Record rec) {

		BndDirItem bi = new BndDirItem();
		
		try {
			
			bi.lib = ((String)rec.getField(3)).trim();
			bi.obj = ((String)rec.getField(4)).trim();
			bi.typ = ((String)rec.getField(5)).trim();
			bi.activation = ((String)rec.getField(12)).trim();
			
			String xcen = ((String)rec.getField(6)); 
			if(xcen.trim().isEmpty() || xcen.charAt(0)=='\u0000') {
				return bi;
			}
			String xdat = (String)rec.getField(7);
			String xtim = (String)rec.getField(8);
			StringBuilder sb = new StringBuilder();
			sb.append(xcen.equals("1") ? "20" : "19");
			sb.append(xdat.substring(0, 2));
			sb.append("-");
			sb.append(xdat.substring(2, 4));
			sb.append("-");
			sb.append(xdat.substring(4, 6));
			sb.append(" ");
			sb.append(xtim.substring(0, 2));
			sb.append(":");
			sb.append(xtim.substring(2, 4));
			sb.append(":");
			sb.append(xtim.substring(4, 6));
			bi.createdDT = sb.toString();
			
			return bi;
			
		} catch (Exception e) { // the toolbox stand-in's getField declares no UnsupportedEncodingException
			e.printStackTrace();
		}
		
		return null;
		
	}
	
	private static void getExports(IBMiConnection connection, BndDirItem bdi) {
		
		if ("*MODULE".equals(bdi.typ)) {
			
			try {
			
				List<IISeriesExportSymbol> exports = connection.getQSYSObjectSubSystem().listModuleExports(bdi.lib, bdi.obj);
				bdi.children = new ArrayList<BndDirItem>(exports.size());
				for (IISeriesExportSymbol sym : exports) {
					BndDirItem bdp = new BndDirItem();
					bdp.parent = bdi;
					bdp.obj = sym.getName();
					bdp.typ = EXPORT;
					bdi.children.add(bdp);
				}
				
			} catch (SystemMessageException e) {
				bdi.notes = e.getMessage();
			}
		
		} else {
		
			try {
			
				List<IISeriesExportSymbol> exports = connection.getQSYSObjectSubSystem().listServiceProgramExports(bdi.lib, bdi.obj);
				bdi.children = new ArrayList<BndDirItem>(exports.size());
				for (IISeriesExportSymbol sym : exports) {
					BndDirItem bdp = new BndDirItem();
					bdp.parent = bdi;
					bdp.obj = sym.getName();
					bdp.typ = EXPORT;
					bdi.children.add(bdp);
				}
			
			} catch (SystemMessageException e) {
				bdi.notes = e.getMessage();
			}
			
		}
	}

	class BndDirLoaderJob extends Job {

		BndDirViewInput bdInput;

		BndDirLoaderJob(BndDirViewInput bdInput) {
			super(NLS.bind(IBMiUIResources.MSG_TABLEVIEW_STATUS_RETRIEVING, bdInput.obj.getAbsoluteName()));
			this.bdInput = bdInput;
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {

			monitor.beginTask("", IProgressMonitor.UNKNOWN);
			BndDirItem[] elements = getElementsInternal(bdInput, monitor);
			bdInput.resetRefreshJobScheduled();
			if (monitor.isCanceled())
				return Status.CANCEL_STATUS;
			else if (elements != null && (bdInput == bdView.getBDInput())) {
				bdInput.rawResults = elements;
				bdInput.newResults = bdView.getViewMode() == ViewMode.VM_TREE 
						?  elements : getExportElements(elements);
				UIJob uiJob = new UIJob(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL) {
					@Override
					public IStatus runInUIThread(IProgressMonitor monitor) {
						monitor.beginTask("", IProgressMonitor.UNKNOWN);
						bdView.refreshView();
						return Status.OK_STATUS;
					}
				};
				uiJob.schedule();
			}
			
			return Status.OK_STATUS;
		}
	}
	
	public static class BndDirItem {
		public String obj;
		public String lib;
		public String typ;
		public String activation;
		public String createdDT;
		public String notes;
		public BndDirItem parent;
		public List<BndDirItem> children;
		
		public void addChild(BndDirItem child) {
			child.parent = this;
			if (children==null) children = new LinkedList<BndDirItem>();
			children.add(child);
		}
		public boolean hasChildren() {
			return children!=null;
		}
	}

}
