/*
 * Workbench action that converts the selected WebFacing projects, DDS and UIM folders, and DDS and
 * UIM files. run sorts each selected element by type into lazily created vectors. convertSelection
 * then walks them in a fixed order: projects, DDS folders, UIM folders, DDS files, UIM files. Each
 * unit of work becomes one WebFacingProcessControl run in a progress dialog, after which any open
 * manifest editor for that project is closed without saving. A cancelled run stops everything at
 * once; otherwise the log viewer opens if any run happened.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.editor.stats.manifest.ManifestEditor;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.ui.WFProgressMonitorDialog;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Converts the selected WebFacing projects, folders and files.
 */

public class ConvertAction extends SelectionListenerAction {
	
	private static final String copyRight = new String(
	"(C) Copyright Example Software 1999-2003 all rights reserved");


	public static final String ID = "org.eclipse.workbench.OpenFileAction"; //$NON-NLS-1$
	
	
	
	/**
	 * Element lists filled by run, each created on its first element of that kind; a list still
	 * null in convertSelection means none of that kind was collected.
	 */
	private Vector vDDSFiles;
	private Vector vDDSRecords;
	private Vector vFolders;
	private Vector vProjects;
	private Vector vUIMFolders;
	private Vector vUIMFiles;
	/**
	 * Creates a convert action.
	 * @wbp.parser.constructor
	 */
	public ConvertAction() {
		super(WebFacingView.com_ibm_etools_webfacing_ui_actions_ConvertAction_conv_title);
		setToolTipText(WebFacingView.com_ibm_etools_webfacing_ui_actions_ConvertAction_conv_desc);
	}

	/**
	 * Every run goes through doIt and then checks getWasCanned. A cancel returns immediately,
	 * skipping the remaining units, the editor closing for that project and the log viewer.
	 */
	private void convertSelection() {
	    boolean showLog = false;
	    if (vProjects != null) {
		    for (int i = 0; i < vProjects.size(); i++) {
				final IWebFacingProject wP = (IWebFacingProject) vProjects.elementAt(i);
				// A project is converted as a whole: all DDS files of its DDS folder and all UIM
				// files of its UIM folder go into one run.
				IDDSFolder dFolder = wP.getDDSFolder();		
				Vector ddsV = dFolder.getDDSFilesVector();
				IUIMFolder uFolder = wP.getUIMFolder();		
				Vector uimV = uFolder.getUIMFilesVector();
				
				// Projects with no files of either kind are skipped, and only a non-empty list is
				// handed to the process control.
				if(uimV == null && ddsV == null)
					continue;
				if (uimV.size() <= 0 && ddsV.size() <= 0)
					continue;
		

				
				final WebFacingProcessControl wPC = new WebFacingProcessControl();
				wPC.setProject(wP);
				wPC.setConvertNow(true);
				if(ddsV.size() > 0) {
		        	wPC.setDDSFiles(ddsV);
				}
				if(uimV.size() > 0) {
		        	wPC.setUIMFiles(uimV);
				}
		        doIt(wPC);	
				showLog = true;
		        if (wPC.getWasCanned())
		        	return;
				checkAndCloseLogViewer(wP);
	    	}
	    }
		// Each DDS folder is converted as one run over its DDS files; null or empty file lists are
		// skipped.
		if (vFolders != null) {
		    for (int i = 0; i < vFolders.size(); i++) {
				IDDSFolder wF = (IDDSFolder) vFolders.elementAt(i);
				if(wF.getDDSFilesVector() == null)
					continue;
				if (wF.getDDSFilesVector().size() <= 0)
					continue;
			
				WebFacingProcessControl wPC = new WebFacingProcessControl();
				IWebFacingProject wP = wF.getWebfacingProject();
				wPC.setProject(wP);
				wPC.setConvertNow(true);
		        wPC.setDDSFiles(wF.getDDSFilesVector());
		        
		        doIt(wPC);	
				showLog = true;
		        if (wPC.getWasCanned())
		        	return;	
				checkAndCloseLogViewer(wP);
	    	}
		}
		// UIM folders follow the same rule with their UIM files.
		if (vUIMFolders != null) {
		    for (int i = 0; i < vUIMFolders.size(); i++) {
				IUIMFolder wF = (IUIMFolder) vUIMFolders.elementAt(i);
				if(wF.getUIMFilesVector() == null)
					continue;
				if (wF.getUIMFilesVector().size() <= 0)
					continue;
			
				WebFacingProcessControl wPC = new WebFacingProcessControl();
				IWebFacingProject wP = wF.getWebfacingProject();
				wPC.setProject(wP);
				wPC.setConvertNow(true);
		        wPC.setUIMFiles(wF.getUIMFilesVector());
		        
		        doIt(wPC);	
				showLog = true;
		        if (wPC.getWasCanned())
		        	return;	
				checkAndCloseLogViewer(wP);
	    	}
		}
		if (vDDSFiles != null) {
			// Files are grouped by project; each group is converted in one run
		    for (int i = 0; i < vDDSFiles.size(); i++) {
				// Worked example with files a(P1), b(P2), c(P1). Pass one takes a, finds c in the
				// inner loop, removes both and converts [a, c] for P1. The list is then [b], so
				// pass two converts [b] for P2, giving two runs and an empty list.
				Vector vFiles = new Vector(10,10);
				WebFacingProcessControl wPC = new WebFacingProcessControl();
				IDDSFile wF = (IDDSFile) vDDSFiles.elementAt(i);
				IWebFacingProject wP = wF.getWebfacingProject();
			 	vFiles.addElement(wF);
			 	// Removing the head and decrementing i lets the loop's increment bring i back to
			 	// 0, so each pass starts at the new head.
			 	vDDSFiles.removeElementAt(i--);
				for (int j = 0; j < vDDSFiles.size(); j++) {
					IDDSFile wFcandidate = (IDDSFile) vDDSFiles.elementAt(j);
					if (wP.equals(wFcandidate.getWebfacingProject())) {
						vFiles.addElement(wFcandidate);
						// Decrementing j after a removal keeps the inner loop from skipping the
						// element shifted into slot j.
						vDDSFiles.removeElementAt(j--);
					}
				}
				wPC.setProject(wP);
				wPC.setConvertNow(true);
				wPC.setDDSFiles(vFiles);
		        doIt(wPC);	
				showLog = true;
		        if (wPC.getWasCanned())
		        	return;				
				checkAndCloseLogViewer(wP);
	    	}
		}
		if (vUIMFiles != null) {
		    // UIM files are grouped by project the same way.
		    for (int i = 0; i < vUIMFiles.size(); i++) {
				Vector vFiles = new Vector(10,10);
				WebFacingProcessControl wPC = new WebFacingProcessControl();
				IUIMFile wF = (IUIMFile) vUIMFiles.elementAt(i);
				IWebFacingProject wP = wF.getWebfacingProject();
			 	vFiles.addElement(wF);
			 	vUIMFiles.removeElementAt(i--);
				for (int j = 0; j < vUIMFiles.size(); j++) {
					IUIMFile wFcandidate = (IUIMFile) vUIMFiles.elementAt(j);
					if (wP.equals(wFcandidate.getWebfacingProject())) {
						vFiles.addElement(wFcandidate);
						vUIMFiles.removeElementAt(j--);
					}
				}
				wPC.setProject(wP);
				wPC.setConvertNow(true);
				wPC.setUIMFiles(vFiles);
		        doIt(wPC);	
				showLog = true;
		        if (wPC.getWasCanned())
		        	return;				
				checkAndCloseLogViewer(wP);
	    	}
		}
		// True only after at least one run has finished without a cancel; the log action receives
		// the same selection this action acted on.
		if(showLog) {
			ViewLogAction viewLog = new ViewLogAction();
			viewLog.selectionChanged(getStructuredSelection());
	        viewLog.run();
	    }
	}

	/**
	 * Scans the active page's editors and closes, without saving, each manifest editor whose
	 * statistics belong to a project with the same name as the given one. It returns whether any
	 * editor was closed and does nothing when there is no active page.
	 */
	private boolean checkAndCloseLogViewer(IWebFacingProject selectedWp) {
		IWorkbenchPage p = WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getActivePage();
		boolean rc = false;
		if (p != null) {
			IEditorPart[] editors = p.getEditors();
			for (int i = 0; editors != null && i < editors.length; i++) {
				if (editors[i] instanceof ManifestEditor) {
					ManifestEditor me = (ManifestEditor) editors[i];
					IProject prj = me.getStats().getStatInfo().getProject();
					if (prj.getName().compareTo(selectedWp.getProject().getName()) == 0) {
						p.closeEditor(me, false);
						rc = true;
					}
				}
			}
		}
		return rc;
	}
	
	
	
	/**
	 * Runs the conversion in a progress dialog over the active window's shell; any exception is
	 * logged and not rethrown, so the caller goes on to its cancel check.
	 */
	private void doIt(WebFacingProcessControl op) {
		try {
			final WFProgressMonitorDialog pmd = new WFProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell());
			pmd.run(true, true, op);
		}catch(Exception e) {
	        WFTrace.logError("ConvertAction.doIt()", e); //$NON-NLS-1$
		}
	}

	public String getID() {
		return ID;
	}

	/**
	 * Elements that are not WebFacing elements are ignored, and conversion starts only after the
	 * whole selection has been sorted.
	 */
	public void run() {
		Iterator iter = getStructuredSelection().iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if(o instanceof IWebFacingElement ) {
				if (o instanceof IWebFacingProject) {
					if(vProjects == null) {
						vProjects = new Vector(10,10);
					}
					vProjects.addElement(o);
				}
				else if (o instanceof IDDSFolder) {
					if(vFolders == null) {
						vFolders = new Vector(10,10);
					}
					vFolders.addElement(o);
				}
				else if (o instanceof IDDSFile) {
					if(vDDSFiles == null) {
						vDDSFiles = new Vector(10,10);
					}
					vDDSFiles.addElement(o);
					((IDDSFile)o).getWebfacingProject();
				}
				else if (o instanceof IDDSRecord) {
					if(vDDSRecords == null) {
						vDDSRecords = new Vector(10,10);
					}vDDSRecords.addElement(o);
				}
				else if (o instanceof IUIMFolder) {
					if(vUIMFolders == null) {
						vUIMFolders = new Vector(10,10);
					}
					vUIMFolders.addElement(o);
				}
				else if (o instanceof IUIMFile) {
					if(vUIMFiles == null) {
						vUIMFiles = new Vector(10,10);
					}
					vUIMFiles.addElement(o);
				}
			}
		}
		convertSelection();
	}
	

	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}
		
}
