/*
 * Shows the stored versions of one SCLM member in an Eclipse view with a single-selection table,
 * and lets the user browse, compare or copy a chosen version. updateTable stores the
 * MemberInformation and builds one row per VersionInformation in list order, so the table's
 * selection index also indexes the version list. The browse, compare and copy actions, and a
 * double-click, each read that stored object and the selection index. Each action checks that a
 * member is set and its local file still exists, clearing the view if not. It then runs
 * BrowseDifferentVersionOperation to fetch the version into a temporary file before opening,
 * comparing or overwriting.
 */
package com.ibm.etools.team.sclm.bwb.view.version;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.operations.BrowseDifferentVersionOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.SCLMCompareEditorInput;
import com.ibm.etools.team.sclm.bwb.util.TableMng;
import com.ibm.etools.team.sclm.bwb.view.SCLMViewPart;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Keeps the member passed to updateTable and the table built in createPartControl as shared state
 * for the actions.
 */
public class VersionView extends SCLMViewPart  {

    /**
     * Passed to showView at the end of compareSelected to bring this view back to the front after
     * the compare editor opens.
     */
    public static final String ID = "com.ibm.etools.team.sclm.bwb.view.version.VersionView";
    private TableViewer viewer;
    /**
     * One ArrayList of nine cell values per version, in the same order as the member's version
     * list.
     */
    private ArrayList tableRows;
    private Table table;
    
    /**
     * Stays null until updateTable receives a member; every action checks it for null before
     * reading the file or the version list.
     */
    private MemberInformation memberInformation;
    private Action compareAction;
    private Action copyAction;
    private Action browseAction;
	public static final String copyright = "Licensed Materials - Property of IBM "
         + "5724-T07" + "(C) Copyright IBM Corp. 2009 All Rights Reserved. "
         + "US Government Users Restricted Rights - Use, duplication or disclosure "
         + "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public VersionView() {
		memberInformation = null;
	}
	
	/**
	 * The nine columns are created in the same order as the cell indexes 0 to 8 that updateTable
	 * fills, so the two must be changed together.
	 */
	public void createPartControl(Composite parent) {
		memberInformation = null;
		// create table
		table = createTable(parent,10);
		

		// create table columns
		createTableColumn(table, 0, NLS.getString("VersionView.memberName"),  80); //$NON-NLS-1$
		createTableColumn(table, 1, NLS.getString("SCLM.Group"),  80); //$NON-NLS-1$
		createTableColumn(table, 2, NLS.getString("VersionView.auditDate"),  80); //$NON-NLS-1$
		createTableColumn(table, 3, NLS.getString("VersionView.auditTime"),  80); //$NON-NLS-1$
		createTableColumn(table, 4, NLS.getString("SCLM.UserName"),  80); //$NON-NLS-1$
		createTableColumn(table, 5, NLS.getString("VersionView.changeDate"),  80); //$NON-NLS-1$
		createTableColumn(table, 6, NLS.getString("VersionView.changeTime"),  80); //$NON-NLS-1$
		createTableColumn(table, 7, NLS.getString("VersionView.versionID"),  80); //$NON-NLS-1$
		createTableColumn(table, 8, NLS.getString("VersionView.userEntryDetails"),  300); //$NON-NLS-1$

		viewer = new TableViewer(table);

		// ArrayContentProvider hands each element of tableRows, one row list, to this label
		// provider.
		TableMng tableMng = new TableMng();
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(tableMng);
		viewer.addDoubleClickListener(createDoubleClickListener());
		// The actions must exist before hookContextMenu and the view menu below add them;
		// otherwise null fields would be added.
		createAction();
		hookContextMenu();

	    
		IActionBars bars = getViewSite().getActionBars();
		bars.getMenuManager().add(browseAction);
		bars.getMenuManager().add(compareAction);
		bars.getMenuManager().add(copyAction);
		
	}
	
/**
 * Builds the three push actions shared by the view menu and the context menu, all using image
 * index 0.
 */
private void createAction()
    {

        compareAction = new Action(NLS.getString("SCLM.Compare"), Action.AS_PUSH_BUTTON){   //$NON-NLS-1$
            public void run(){
                compareSelected();
            }
   
        };
        compareAction.setImageDescriptor(SCLMImages.getImage(0) );
   
        copyAction = new Action(NLS.getString("VersionView.CopyToFile"), Action.AS_PUSH_BUTTON){   //$NON-NLS-1$
            public void run(){
                overwriteSelected();
            }
   
        };
        copyAction.setImageDescriptor(SCLMImages.getImage(0) );
   
       browseAction = new Action(NLS.getString("SCLM.Browse"), Action.AS_PUSH_BUTTON){   //$NON-NLS-1$
           public void run(){
               browseSelected();
           }
           
       };
       browseAction.setImageDescriptor(SCLMImages.getImage(0) );
    }
    private void hookContextMenu() {
        // With remove-all-when-shown set, the listener below refills the menu each time it opens,
        // so the same three action objects are added every time.
        MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
            	manager.add(browseAction);
            	manager.add(compareAction);
            	manager.add(copyAction);
            	// Other plug-ins can contribute their actions here
                manager.add(new Separator("Additions")); //$NON-NLS-1$
            }
        });
        Menu menu = menuMgr.createContextMenu(viewer.getControl());
        viewer.getControl().setMenu(menu);
        // Registering with the site lets other plug-ins add entries at the "Additions" separator.
        getSite().registerContextMenu(menuMgr, viewer);
    }
	/**
	 * This private method create the listener for the doubleclick on a element
	 *
	 */
	private IDoubleClickListener createDoubleClickListener()
	{
		return new 
			IDoubleClickListener()
			{
				public void doubleClick(DoubleClickEvent event)
				{
					browseSelected();
				}
			};
	}
	// overwrite the local file with the selected version
    private void overwriteSelected()
    {
	// With no member loaded, the user is warned and the view is reset instead of reading a null
	// member.
	if (memberInformation == null)
	{
		MessageDialog.openWarning(Display.getCurrent().getActiveShell(),NLS.getString("VersionView.Failure.Title"), //$NON-NLS-1$
				NLS.getString("VersionView.Failure.Message"));  //$NON-NLS-1$
		// Passing null empties the rows and resets the title to the explorer name.
		updateTable(null);
		return;
	}
	
	IFile iFile = memberInformation.getFile();
	// The local file may have been deleted since the versions were listed; the same warning and
	// reset apply.
	if (!iFile.exists())
	{
		MessageDialog.openWarning(Display.getCurrent().getActiveShell(),NLS.getString("VersionView.Failure.Title"), //$NON-NLS-1$
				NLS.getString("VersionView.Failure.Message"));  //$NON-NLS-1$
		updateTable(null);
		return;
	}
	// If the file's persistent status property is not MYLOCK, the user must confirm; answering no
	// stops before any retrieval.
	if (!PrptyMng.getPersistentProperty(iFile,PrptyMng.Qstatus).equals(PrptyMng.MYLOCK)){
	    if(!MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), NLS.getString("VersionView.MemberNotLocked") , NLS.getString("VersionView.MemberNotLockedQuestion"))){
	        return;
	    }
	}
    // The connection user name for the file's project is upper-cased before it is handed to the
    // operation.
    String cUser = SCLMTeamPlugin.getConnectionPlugin().getConnections()
				.getUserName(iFile.getProject()).toUpperCase();
    
    // The selection index maps straight to the version list because updateTable adds rows in list
    // order.
    BrowseDifferentVersionOperation op = new BrowseDifferentVersionOperation((VersionInformation)memberInformation.getVersionInfoList().get(table.getSelectionIndex()),memberInformation.getFile(),cUser);
    
    // The local file is changed only when the retrieval operation reports success.
    if (executeOperation(op, false, false))
    {
    	//copy the content into the iFile 
	        try {
	            // In IFile.setContents, force true writes even if the workspace is out of sync
	            // with disk, and keepHistory true saves the old contents to local history before
	            // the editor opens.
	            iFile.setContents((new FileInputStream(op.getTmpFile())), true, true, new NullProgressMonitor());
	            EditorManagement.openEditor(iFile);
	        } catch (Exception e) {
	            // Errors are only logged; no dialog tells the user the copy failed.
	            SCLMTeamPlugin.log(Status.ERROR, e.getLocalizedMessage(), e);
	            return;
	        } 
    }
    }

    /**
     * Shows the selected version in an editor as a read-only copy, leaving the local file
     * untouched and without the lock question that the copy action asks.
     */
    private void browseSelected()
    {
		if (memberInformation == null)
		{
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(),NLS.getString("VersionView.Failure.Title"), //$NON-NLS-1$
					NLS.getString("VersionView.Failure.Message"));  //$NON-NLS-1$
			updateTable(null);
			return;
		}
		
		IFile iFile = memberInformation.getFile();
		if (!iFile.exists())
		{
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(),NLS.getString("VersionView.Failure.Title"), //$NON-NLS-1$
					NLS.getString("VersionView.Failure.Message"));  //$NON-NLS-1$
			updateTable(null);
			return;
		}

		String cUser = SCLMTeamPlugin.getConnectionPlugin().getConnections()
					.getUserName(iFile.getProject()).toUpperCase();
		
		BrowseDifferentVersionOperation op = new BrowseDifferentVersionOperation((VersionInformation)memberInformation.getVersionInfoList().get(table.getSelectionIndex()),memberInformation.getFile(),cUser);
		
	    if (executeOperation(op, false, false))
	    {
			try {
			    VersionInformation verInfo = (VersionInformation)memberInformation.getVersionInfoList().get(table.getSelectionIndex());
			    // For example, if toFileName returns V1 and the extension is .txt, the copy goes
			    // to deltmp/V1.txt (platform separator) inside the config project.
			    String tmpFileName = "deltmp"+File.separator+verInfo.toFileName()+memberInformation.getExtension();//$NON-NLS-1$
               IFile tmpFile = ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(), tmpFileName, new FileInputStream(op.getTmpFile()));
			   // The copy is marked read-only before it opens so the editor shows a retrieved
			   // version that cannot be changed. Unlike in compareSelected, this file is not
			   // deleted.
			   ResourceAttributes ra = tmpFile.getResourceAttributes();
			   ra.setReadOnly(true);
               tmpFile.setResourceAttributes(ra);
			   EditorManagement.openEditor(tmpFile);
			} catch (Exception e) {
			    SCLMTeamPlugin.log(Status.ERROR, e.toString(), e);
				return;
			}
	    }
   }

    // compare the local file with the selected version
    private void compareSelected()
    {
		// Runs the same checks as browseSelected. It differs in that the retrieved version is
		// opened against the local file in a compare editor.
		if (memberInformation == null)
		{
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(),NLS.getString("VersionView.Failure.Title"), //$NON-NLS-1$
					NLS.getString("VersionView.Failure.Message"));  //$NON-NLS-1$
			updateTable(null);
			return;
		}
		
		IFile iFile = memberInformation.getFile();
		if (!iFile.exists())
		{
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(),NLS.getString("VersionView.Failure.Title"), //$NON-NLS-1$
					NLS.getString("VersionView.Failure.Message"));  //$NON-NLS-1$
			updateTable(null);
			return;
		}

		String cUser = SCLMTeamPlugin.getConnectionPlugin().getConnections()
					.getUserName(iFile.getProject()).toUpperCase();
		
		// Fetched once here and reused both for the operation and for the temporary file name.
		VersionInformation verInfo = (VersionInformation)memberInformation.getVersionInfoList().get(table.getSelectionIndex());
		BrowseDifferentVersionOperation op = new BrowseDifferentVersionOperation(verInfo,memberInformation.getFile(),cUser);
		
	    if (executeOperation(op, false, false))
	    {
			try {
			    String tmpFileName = "deltmp"+File.separator+verInfo.toFileName()+memberInformation.getExtension();//$NON-NLS-1$
               IFile tmpFile = ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(), tmpFileName, new FileInputStream(op.getTmpFile()));
			   CompareConfiguration config = new CompareConfiguration();
			   config.setLeftLabel(NLS.getFormattedString("SCLM.LocalFile", iFile.getName())); //$NON-NLS-1$
			   config.setRightLabel(NLS.getString("SCLM.SCLMFile")); //$NON-NLS-1$
			   // Only the local side is editable, so merges flow from the retrieved version into
			   // the workspace file.
			   config.setLeftEditable(true);
			   config.setRightEditable(false);
			   SCLMCompareEditorInput compareEditorInput = new SCLMCompareEditorInput(config, iFile, tmpFile);
			   compareEditorInput.setTitle(iFile.getLocation().lastSegment());
			   CompareUI.openCompareEditor(compareEditorInput);
			   // the temporary copy is no longer needed once the compare editor is open
			   tmpFile.delete(true, null);
			   // bring this view back to the front
			   IWorkbenchPage activePage = SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
			   activePage.showView(ID);
			} catch (Exception e) {
			    SCLMTeamPlugin.log(Status.ERROR, e.toString(), e);
			}
	    }
	    else
	    {
			// This is the only action that shows an error when retrieval fails; browse and copy
			// return silently.
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					NLS.getString("VersionView.RetrieveFailedTitle"), NLS.getString("VersionView.RetrieveFailedMsg")); //$NON-NLS-1$ //$NON-NLS-2$
	    }
   }

    
    /**
     * Left empty, so focus is not moved to the table when the view is activated.
     */
    public void setFocus() {
        
    }
    
	
	protected Table createTable(Composite parent, int numItemsVisible) {
		// SINGLE allows one selected row, which the actions rely on through getSelectionIndex.
		int style = SWT.SINGLE | SWT.FULL_SELECTION;
		Table table = new Table(parent, style);
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// With an item height of 18 pixels and 10 visible items, the height hint is 18 * 10 + 2 =
		// 182 pixels.
		gd.heightHint = table.getItemHeight() * numItemsVisible + 2;
		table.setLayoutData(gd);
		
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		return table;
	}
	
	protected TableColumn createTableColumn(Table table, int i, String header, int width) {
		// The column is inserted at position i, so calls must go in increasing index order to keep
		// headers aligned with row cells.
		TableColumn tc = new TableColumn(table, SWT.LEFT, i);
		tc.setText(header);
		tc.setWidth(width);
		
		return tc;
	}

	
/**
 * This method fill the view table with data
 *
 */
	public void updateTable(MemberInformation memberInfo) {
		// Each call replaces the stored member and the whole row list, so earlier rows are never
		// kept.
		memberInformation = memberInfo;
		tableRows = new ArrayList();
		ArrayList row = null;

		// For a member, the title reads as the version-info text, then " - " and the long name,
		// then the group, type and member in parentheses.
		if (memberInfo != null) {

			for (int i = 0; i < memberInfo.getVersionInfoList().size(); i++) 
			{
				VersionInformation info = (VersionInformation) memberInfo.getVersionInfoList().get(i);

				
				row = new ArrayList();
				
				// The cell indexes 0 to 8 must match the column order created in
				// createPartControl.
				row.add(0, info.getMemberName());
				row.add(1, info.getGroup());
				row.add(2, info.getAuditDate());
				row.add(3,info.getAuditTime());
				row.add(4,info.getUserName());
				row.add(5, info.getChangeDate());
				row.add(6, info.getChangeTime());
				row.add(7, info.getVersionID());
				row.add(8, info.getUserEntryDetails().toString());
				// add entry for table
				tableRows.add(row);

			}
	        // set Title
	        setPartName(NLS.getString("SCLM.VersionInfo") + " - "+memberInfo.getLongName()+ " ("+memberInfo.getGroup()+" - "+memberInfo.getType()+ " - "+memberInfo.getMember()+")"  ); //$NON-NLS-1$ //$NON-NLS-2$
		}
        else {
		    // With no member, the rows stay empty and the title falls back to the explorer name.
		    setPartName(NLS.getString("SCLM.VersionExplorer"));   //$NON-NLS-1$			
		}
	
		// Setting a new input makes the viewer rebuild all rows from the new list.
		viewer.setInput(tableRows);
		table.redraw();
	}

	
	
}
