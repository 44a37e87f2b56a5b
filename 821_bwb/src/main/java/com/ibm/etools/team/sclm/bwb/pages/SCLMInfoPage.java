/*
 * Shows a read-only table of SCLM member rows for one project, where each row is an ArrayList of
 * strings indexed by column: path, member, group, type, language, status, change date, a hidden
 * sort key and, when bidi support is on, two bidi columns. createControl builds the table over the
 * given list and wires four actions: double-click opens the file in an editor, header clicks sort
 * through the nested sorter, a popup menu starts version retrieval, and a Save button writes a
 * report. Sort directions live in one static array shared by the header listeners and the sorter,
 * so all instances of the page share them. showReportInEditor stores the chosen file name in a
 * field that appendReport reads to pick CSV or fixed-width output.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.operations.RetrieveVersionInformationOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;
import com.ibm.etools.team.sclm.bwb.util.TableMng;
import com.ibm.etools.team.sclm.bwb.view.actions.CheckInAction;
import com.ibm.etools.team.sclm.bwb.view.version.MemberInformation;
import com.ibm.etools.team.sclm.bwb.view.version.VersionView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * This page is to display versioning information to SCLM projects. 
 */
public class SCLMInfoPage extends SCLMPage{
    /**
     * Rows shown in the table; each element is an ArrayList of strings addressed by column index,
     * and column 0 is a path relative to project.
     */
    private ArrayList tableList;

    private IProject project;

    /**
     * Per-column sign for the next sort on that column, 1 for ascending and -1 for descending;
     * sized for all ten possible columns and static, so shared by every page instance.
     */
    private static int[] sortDirection = new int[10];

    /**
     * Created in createControl; the listeners, popup menu and report writer all read rows from it,
     * so it must exist before any of them fire.
     */
    Table table;
    
    /**
     * Consulted by the version explorer adapter, which stops when noLogon() returns true.
     */
    private SCLMUIAction action;

    /**
     * The constructor.
     * @param project selected project
     * @param tableList table content
     */
    public SCLMInfoPage(IProject project, ArrayList tableList, SCLMUIAction action) {
        // The project's SCLM location must be non-null, because its toString() result is passed to
        // the superclass.
        super(SCLMInfoPage.class.getName(), SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project).toString(), null);
        this.dialogTitle = NLS.getString("SCLM.Information"); //$NON-NLS-1$
        this.project = project;
        this.tableList = tableList;
        this.action = action;
        // Clears the inherited cancel-button flag; the page's own actions are opening files, the
        // version explorer menu and saving a report.
        hasCancelButton = false;
    }

    public void createControl(Composite parent) {
        // The description shows the project name, a tab, then the project's QprojectName
        // persistent property.
        setDescription(NLS.getString("SCLM.Project") + ":" + project.getName() + "\t" + PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        table = createTable(parent, 8);
        table.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_VERTICAL));

        createTableColumn(table, 0, NLS.getString("SCLM.FileName"), 250); //$NON-NLS-1$
        createTableColumn(table, 1, NLS.getString("SCLM.Member"), 80); //$NON-NLS-1$
        createTableColumn(table, 2, NLS.getString("SCLM.Group"), 80); //$NON-NLS-1$
        createTableColumn(table, 3, NLS.getString("SCLM.Type"), 80); //$NON-NLS-1$
        createTableColumn(table, 4, NLS.getString("SCLM.Language"), 80); //$NON-NLS-1$
        createTableColumn(table, 5, NLS.getString("SCLM.Status"), 80); //$NON-NLS-1$
        createTableColumn(table, 6, NLS.getString("SCLM.ChangeDate"), 250); //$NON-NLS-1$
        // Column 7 holds the key used whenever the change date column is sorted; it has no title
        // and is kept at zero width below.
        createTableColumn(table, 7, "", 0); //sort column //$NON-NLS-1$

        // Bidi columns 8 and 9 exist only when this flag is set; the report writer checks the same
        // flag before reading those entries.
        if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")){ //$NON-NLS-1$
            createTableColumn(table, 8, NLS.getString("TreeMember.LocalBidiAttrs") + " " + NLS.getString("TreeMember.BidiAttributes"), 150); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
            createTableColumn(table, 9, NLS.getString("LocalInfo.Bidi.Format"), 150); //$NON-NLS-1$
        }   

        final TableViewer viewer;
        viewer = new TableViewer(table);
        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new TableMng());
        viewer.setInput(tableList);
        viewer.addDoubleClickListener(new IDoubleClickListener(){
            public void doubleClick(DoubleClickEvent arg0) {
                // Takes the first selected row and resolves its column 0 against the project; the
                // editor opens only if that file exists in the workspace.
                TableItem sel = table.getSelection()[0];
                ArrayList data = (ArrayList) sel.getData();
                IFile file = project.getFile((String) data.get(0));
                if (file != null && file.exists()) {
                    try {
                        EditorManagement.openEditor(file);
                        // Closes the page's dialog only after the editor opened; a
                        // PartInitException is swallowed and the dialog stays open.
                        dialog.close();
                } catch (PartInitException e) {}
                }
            }
        });

        for(TableColumn tc : table.getColumns()){
            tc.pack();
        }
        for (int col = 0; col < table.getColumnCount(); col++) {
            if(col == 7){
                // Packing above may have widened the hidden sort column, so its width is forced
                // back to zero and resizing is blocked to keep it out of view.
                table.getColumn(col).setWidth(0);
                table.getColumn(col).setResizable(false);
            }
            final int columnIndex = col;
            // Change date and its hidden key start at -1, so the first click on the date header
            // sorts descending by the key string; every other column starts ascending.
            if(col == 6 || col == 7){
                sortDirection[col] = -1;
            }else{
                sortDirection[col] = 1;
            }
            table.getColumn(col).addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent arg0) {
                }
                public void widgetSelected(SelectionEvent arg0) {
                    // setSorter re-sorts the viewer at once with the current direction, so the
                    // flipping below only affects the next click on this header.
                    viewer.setSorter(new sorter(columnIndex));
                    // Every other column is reset to its start direction so that returning to it
                    // later begins fresh; column 7 is reset to 1 here but then synced from column
                    // 6.
                    for(int c = 0; c < sortDirection.length; c++){
                        if(c == columnIndex)
                            continue;
                        if(c == 6){
                            sortDirection[c] = -1;
                        }else{
                            sortDirection[c] = 1;       
                        }
                    }
                    // Example: clicking Member sorts with 1 (ascending) and flips it to -1, so a
                    // second click sorts descending and flips it back to 1.
                    sortDirection[columnIndex] *= -1;
                    // The sorter reads index 7 for date sorts, so it must mirror 6; after a first
                    // date click both become 1, giving ascending on the next date click.
                    sortDirection[7] = sortDirection[6];
                }
            });
        }
        addMenu(parent);
        table.redraw();

        // Save writes the rows, in their current on-screen order, to a chosen file and then opens
        // that file in an editor.
        Button reportButton = new Button(parent, SWT.PUSH);
        reportButton.setText(NLS.getString("SCLM.Save")); //$NON-NLS-1$
        reportButton.addSelectionListener(new SelectionListener(){

            public void widgetDefaultSelected(SelectionEvent arg0) {
            }
            public void widgetSelected(SelectionEvent arg0) {
                showReportInEditor();
            }
          });
    }
    
    protected void showReportInEditor() {
        StringBuffer reportText;
        int maxNameLength=0;
        ArrayList columns=null;
        try {
            // Creates a file dialog that enables the user to choose the report file
            FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE);
            dialog.setFilterExtensions(new String[] {"*.txt", "*.csv", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // The name is kept in a field because appendReport reads it to choose CSV or
            // fixed-width formatting; null means the user cancelled and nothing is written.
            selectedFileName = dialog.open();
            reportText = new StringBuffer(1000);
            if (selectedFileName!=null) {
              maxNameLength=0;
              TableItem[] tis;
              TableItem ti;
              // First pass finds the longest path in column 0 so the path field can be padded to
              // one common width.
              for (int i=0,maxi=(tis=table.getItems()).length;i<maxi;i++) {
                ti = tis[i];
                columns= (ArrayList) ti.getData();
                maxNameLength = Math.max(maxNameLength,((String) columns.get(0)).length());
              }
              TableItem memItem;
              
              // table.getItems follows the current sort, so the report lists rows in the order
              // shown; member is written before path, unlike the table.
              for (TableItem tableItem : table.getItems()) {
                memItem = tableItem;
                columns=(ArrayList) memItem.getData();
                // Widths are padding targets and appendReport adds one extra space, so member ABC
                // at width 8 takes 9 characters.
                appendReport(reportText, (String) columns.get(1), 8);
                appendReport(reportText, (String) columns.get(0), maxNameLength);
                appendReport(reportText, (String) columns.get(2), 8);
                appendReport(reportText, (String) columns.get(3), 8);
                appendReport(reportText, (String) columns.get(4), 8);
                appendReport(reportText, (String) columns.get(5), 12);
                appendReport(reportText, (String) columns.get(6), 28);
                if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")){ //$NON-NLS-1$
                    appendReport(reportText, (String) columns.get(8), 25);
                    appendReport(reportText, (String) columns.get(9), 3);
                }
                reportText.append("\n"); //$NON-NLS-1$
              }
              File file = new File(selectedFileName);
              // An existing file is overwritten only after the user confirms; declining returns
              // without writing.
              if (file.exists() && !MessageDialog.openConfirm(Display.getCurrent().getActiveShell(),
                      NLS.getString("BrowseDialogPage.FileExists"),  //$NON-NLS-1$
                      NLS.getFormattedString("BrowseDialogPage.FileExistMsg",file.getName()))) { //$NON-NLS-1$
                return;
              }
              try {
              // FileWriter uses the platform default encoding and replaces any earlier content.
              FileWriter writer = new FileWriter(file);
              writer.write(reportText.toString());
              writer.flush();
              writer.close();
                // Get path of selected file
                IPath iPath = new Path(selectedFileName);
                
                // Get temporary folder from config project
                IFolder tmpFolder = SCLMTeamPlugin.getConfigProject().getFolder("deltmp"); //$NON-NLS-1$
                // The deltmp folder in the config project holds workspace links to report files so
                // they can open in an editor; creation failure is ignored, and a later createLink
                // failure lands in the outer catch.
                if (!tmpFolder.exists()) {
                    try {
                        tmpFolder.create(true, true, new NullProgressMonitor());
                    } catch (CoreException ce) {
                        // Creation failure is ignored, just go on
                    }
                }

                // Link selected file to temporary folder
                IFile iFile = tmpFolder.getFile(iPath.lastSegment());
                // Links are keyed by file name only, so same-named reports in different
                // directories share one link; an existing link is replaced only when its location
                // differs from the written file.
                if (iFile.exists()) {
                    System.out.println(iFile.getLocation().toOSString()+","+file.getAbsolutePath()); //$NON-NLS-1$
                    if (!iFile.getLocation().toOSString().equals(file.getAbsolutePath())) {
                        iFile.delete(true, null);
                        iFile.createLink(iPath, IResource.NONE, null);
                    }
                } else {
                    iFile.createLink(iPath, IResource.NONE, null);
                }
                
                // check if file with selected name already is opened in an editor
                // if yes, do not open another editor again
                if (CheckInAction.findActiveEditorForFile(iFile) == null) {
                EditorManagement.openEditor(iFile);
                }
              } catch (IOException ioe) {
                  // Write failures show the path plus the exception text when present, and are
                  // also logged as a warning.
                  String userMsg = NLS.getFormattedString("BrowseDialogPage.WriteFailureMsg", file.getAbsolutePath()); //$NON-NLS-1$
                  if (ioe.getLocalizedMessage() != null) {
                      userMsg += "\n\n" + ioe.getLocalizedMessage(); //$NON-NLS-1$
                  }
                  MessageDialog.openError(Display.getCurrent().getActiveShell(), NLS.getString("BrowseDialogPage.WriteFail"), userMsg);  //$NON-NLS-1$
                  SCLMTeamPlugin.log(IStatus.WARNING, NLS.getFormattedString("BrowseDialogPage.WriteFailureMsg", file.getAbsolutePath()), ioe); //$NON-NLS-1$                
                  return;
              }
              
            }
        } 
        catch (Exception e) {
            // Any other failure, such as a CoreException from deleting or linking the workspace
            // file, is shown with only its message.
            MessageDialog.openError(Display.getCurrent().getActiveShell(), NLS.getString("BrowseDialogPage.WriteFail"), e.getLocalizedMessage());  //$NON-NLS-1$
        }
    }
    private String selectedFileName;
    private void appendReport(StringBuffer sb, String data,int maxLen) {
        // The .csv test is case-sensitive, so a name ending in .CSV gets fixed-width output.
        if (selectedFileName.endsWith(".csv")) { //$NON-NLS-1$
            //if value holds a space character, quotes,or comma, wrap it in ""
            if (data.indexOf(" ")>-1 || data.indexOf("\"")>-1 || data.indexOf(",")>-1) {  //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
                // Embedded quotes are doubled and the value is trimmed only when quoted: Hello "x"
                // becomes "Hello ""x""". Every field, including the last on a line, is followed by
                // a comma.
                data="\""+data.trim().replaceAll("\"","\"\"")+"\"";  //$NON-NLS-2$ //$NON-NLS-3$
            }
            sb.append(data);
            sb.append(","); //$NON-NLS-1$
            return;
        }
        //not *.csv the string is left aligned
        int len = data.length();
        sb.append(data);
        // The loop runs maxLen - len + 1 times, so ABC with maxLen 8 gets 6 spaces; a value longer
        // than maxLen gets no padding and shifts the later columns.
        for (int i=0;i<=maxLen - len;i++) {
            sb.append(" "); //$NON-NLS-1$
        }
        
    }
    private void addMenu(Composite parent) {
    	Menu menu = new Menu(parent.getShell(), SWT.POP_UP);
    	final MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
    	menuItem.setText(NLS.getString("SCLM.VersionExplorer")); //$NON-NLS-1$
    	// The item is re-evaluated each time the menu is shown: enabled only when a row is
    	// selected and its group entry in column 2 is non-empty.
    	menu.addListener(SWT.Show, new Listener() {
			public void handleEvent(Event event) {
				TableItem[] selection = table.getSelection();
				if (selection.length == 0) {
					menuItem.setEnabled(false);
					return;
				}
				TableItem t = selection[0];
	            ArrayList d = (ArrayList)t.getData();
				menuItem.setEnabled(SCLMTeamPlugin.isNonEmptyString((String)d.get(2)));
			}
		});
    	menuItem.addSelectionListener(new RetrieveMemberSelectionAdapter());
    	// Starts disabled until the first Show event checks the selection.
    	menuItem.setEnabled(false);
        table.setMenu(menu);
    }


    /**
     * This class is to make multiple table column sorting possible. 
     *
     */
    public static final class sorter extends ViewerSorter {
        int column;

        public sorter(int column) {
            this.column = column;
            // Date clicks sort on hidden column 7 instead of the displayed date text.
            if(column == 6) //change date
                this.column = 7;
        }

        public int compare(Viewer arg0, Object arg1, Object arg2) {
            // Example: with direction -1, rows A and B compare as -1 * -1 = 1, so B is placed
            // first.
            int result = sortDirection[column] * ((String) ((ArrayList) arg1).get(column)).compareTo((String) ((ArrayList) arg2).get(column));
            return result;
        }
    }

    /**
     * Retrieves version history for the selected row's member and shows it in the version view.
     */
    class RetrieveMemberSelectionAdapter  extends SelectionAdapter {

    	public void widgetSelected(SelectionEvent arg0) {
    		
    		super.widgetSelected(arg0);
    		// Stops when the action reports noLogon(). The menu item is enabled only with a
    		// selection, so the first selected row is present here.
    		if (action.noLogon()) return;
            TableItem sel = table.getSelection()[0];
            ArrayList data = (ArrayList) sel.getData();
            IFile file = project.getFile((String) data.get(0));
            MemberInformation memberInfo = new MemberInformation(file);
            
            // Synchronize selected file with virtual folder
            SynchronizeWithLocalFileSystem.synch(file);

            // Show development group selection dialog
			DevelopmentGroupSelectionPage page = new DevelopmentGroupSelectionPage(PrptyMng.getPersistentProperty(file.getProject(), PrptyMng.QprojectName), PrptyMng.getPersistentProperty(file.getProject(), PrptyMng.Qprojdef), PrptyMng.getPersistentProperty(file, PrptyMng.Qgroup), SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(file));
    		SCLMDialog dialog = new SCLMDialog(getShell(), page);
    		if (dialog.open()!=Dialog.OK)
    			return;

            // The operation takes the page so it can use the development group the user picked
            // after the dialog returned OK.
            RetrieveVersionInformationOperation operation = new RetrieveVersionInformationOperation(file, page);
            // Only when executeOperation returns true is the retrieved info parsed and shown;
            // otherwise the adapter just returns.
            if(SCLMUIAction.executeOperation(operation, false, false)){
                try{
                    // The raw info text is parsed and stored on memberInfo before the view is
                    // shown, so the view receives filled data.
                    ArrayList list = RetrieveVersionInformationOperation.parseVersionInformation(operation.getInfo().toString());
                    memberInfo.setVersionInfo(list);
                    IWorkbenchPage page2 = SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
                    IViewPart part = page2.showView("com.ibm.etools.team.sclm.bwb.view.version.VersionView"); //$NON-NLS-1$
                    // showView may return a part of another type, so the update is skipped unless
                    // it is a VersionView.
                    if(part instanceof VersionView){
                        VersionView versionView = (VersionView)part;
                        versionView.updateTable(memberInfo);
                    }
                    // This dialog is the local group selection dialog, which shadows the page's
                    // inherited dialog field, so the info page itself stays open.
                    dialog.close();
                }catch(Exception e){
                    // Parsing or view errors are only logged; the user sees no message.
                    SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLMVersion.Failed"), e);  //$NON-NLS-1$
                }   
            }
            else {
            	return;
            }
    	}
    }
}
