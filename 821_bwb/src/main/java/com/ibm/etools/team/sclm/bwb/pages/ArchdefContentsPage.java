/*
 * Shows an archdef's members in a four-column table and lets the user add members found by a
 * project status query, remove the selected member, or remove all of them. Each row is a list
 * holding the four displayed values followed, at position 4, by the row's ArchdefMemberInfo. The
 * field hlArchdefMembers holds these rows and is the viewer's input, so every change edits that
 * list and then refreshes or resets the viewer. getContents hands back the member infos in table
 * order. The button handlers use the table and viewer that createControl builds, so they only work
 * after it has run.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.ProjectStsOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.ArchdefMemberInfo;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;
import com.ibm.etools.team.sclm.bwb.util.TableMng;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;

public class ArchdefContentsPage extends SCLMPage {

	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-T07" 
		+ "(C) Copyright IBM Corp. 2009 All Rights Reserved."
		+ " US Government Users Restricted Rights - Use, duplication"
		+ " or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private IFile archdefFile;
	private SclmProject project;
	private Table table;
	private TableViewer viewer;
	/**
	 * Rows shared by the viewer, getContents and the duplicate check; a row's index here equals
	 * its table item index, which the remove handler relies on.
	 */
	private ArrayList hlArchdefMembers;
	private Button addButton;
	private Button removeButton;
	private Button removeAllButton;
	 
	
	public ArchdefContentsPage(IFile archdefFile, SclmProject project){
		super(ArchdefContentsPage.class.getName(), null, null);
		setTitle(NLS.getString("ArchdefContentsPage.Title"));
		setDescription(NLS.getString("ArchdefContentsPage.Description"));
		this.archdefFile = archdefFile;
		hlArchdefMembers = new ArrayList();
		this.project = project;
		resizable = false;
	}
	
	public void createControl(Composite parent) {
		// The archdef file is synchronized before any control of the page is built.
		SynchronizeWithLocalFileSystem.synch(archdefFile);
		ArrayList archdefContents = new ArrayList();
		
		Composite tableComposite = createComposite(parent, 1);
		createContentsTable(tableComposite, archdefContents);
		
		createButtonComposite(parent);			
		
		// Attaches the context help id for this page to the parent composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Archdef_Cont");
	}
	
	private void createContentsTable(Composite composite, ArrayList initialContents){
				
		table = createTable(composite);
        createTableColumn(table, 0, NLS.getString("SCLM.MemName"), 100);
        createTableColumn(table, 1, NLS.getString("SCLM.Type"), 100);
        createTableColumn(table, 2, NLS.getString("SCLM.IncldType"), 100);
        createTableColumn(table, 3, NLS.getString("SCLM.LongName"), 300);
        viewer = new TableViewer(table);
        // ArrayContentProvider turns each element of the input list, one row list, into one table
        // item, and TableMng supplies the labels.
        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new TableMng());
        
        
        for(int i=0; i<initialContents.size(); i++){
        	ArchdefMemberInfo info = (ArchdefMemberInfo) initialContents.get(i);        	
        	addNewItem(info);
        }
        
        // The viewer keeps a reference to this list, so later edits to it show after a refresh,
        // but a replacement list needs a new setInput.
        viewer.setInput(hlArchdefMembers);
	}
	
	public ArrayList getContents(){
		ArrayList contents = new ArrayList();
		for(int i=0; i<hlArchdefMembers.size(); i++){
			ArrayList entry = (ArrayList) hlArchdefMembers.get(i);
			// Position 4 holds the info object, after the four displayed values, as addNewItem
			// builds each row.
			ArchdefMemberInfo info = (ArchdefMemberInfo) entry.get(4);
			contents.add(info);
		}
		return contents;
	}
	
	   protected  Table createTable(Composite composite){
	        Table table = new Table(composite, SWT.FULL_SELECTION|SWT.SINGLE);

	        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	        // The height hint of eight item heights sets how many rows show before the table
	        // scrolls.
	        gd.heightHint = table.getItemHeight() * 8;
	        table.setLayoutData(gd);
	        table.setHeaderVisible(true);
	        table.setLinesVisible(true);
	        return table;
	    }
	   
	   
	    private void addNewItem(ArchdefMemberInfo info) {
	        // Positions 0 to 3 follow the column order created in createContentsTable.
	        ArrayList row = new ArrayList();
	        row.add(0, info.getShortName());
	        row.add(1, info.getType());
	        row.add(2, info.getHeader());
	        // fall back to the short name when no long name is set
	        if(info.getLongName().trim().length() == 0){
	        	 row.add(3, info.getShortName());
	        }
	        else{
	        	 row.add(3, info.getLongName());
	        }
	        // the member info itself is kept after the displayed columns
	        row.add(4, info);
	        hlArchdefMembers.add(row);
	    }
	    
	    /**
	     * Linear scan that compares with ArchdefMemberInfo.equals; with three rows where the
	     * second equals the given info, it returns true after two comparisons.
	     */
	    private boolean memberExists(ArchdefMemberInfo info){
	    	for(int i=0; i<hlArchdefMembers.size(); i++){
	    		ArrayList tableRow = (ArrayList) hlArchdefMembers.get(i);
	    		ArchdefMemberInfo currentInfo = (ArchdefMemberInfo) tableRow.get(4);
	    		if(currentInfo.equals(info)){
	    			return true;
	    		}
	    	}
	    	return false;
	    }
	    
	    private void createButtonComposite(Composite parent){

			Composite composite = createComposite(parent, 3);
			composite.setLayout(new FillLayout());		
			
			addButton = new Button(composite, SWT.PUSH);
			addButton.setText(NLS.getString("SCLM.Add"));
			addButton.addSelectionListener(new SelectionListener(){
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
				public void widgetSelected(SelectionEvent arg0) {
					
					String projName = project.getName();
					String projDef = project.getAlternate();
					// The development group comes from the filter currently selected in the SCLM
					// view.
					String devGrp = SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName();				
					
					SCLMFiltersPage page = new SCLMFiltersPage(project, projName, projDef, devGrp, true);
					SCLMDialog dialog = new SCLMDialog(getShell(), page);
		            // Cancelling the filter dialog returns before any host query, leaving the
		            // table unchanged.
		            if(dialog.open() != Window.OK){
		                return; 
		            }
		            					    
				    ProjectStsOperation operation = new ProjectStsOperation(projName,
                            projDef,
                            devGrp,
                            page.getGroupFilter(),
                            page.getTypeFilter(),
                            page.getMemberFilter(),
                            page.getLanguageFilter(),
                            page.getAuthorityCodeFilter(),
                            page.getChangeCodeFilter(),
                            page.getArchdef(),
                            page.getArchdefGroup(),
                            page.getArchdefType(),
                            SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));

				    // When the operation does not succeed, the handler stops and no members are
				    // added.
				    if(!executeOperation(operation)){
				    	return;
				    }
                    MemberInfoParser parser = new MemberInfoParser(operation.getProjectListing(), true, operation.getHostMajorVersion());
                    // Build map entries are dropped from the parsed listing before the user is
                    // offered members to pick.
                    parser.removeBuildMapInfo();

                    MemberSelectionPage selectionPage = new MemberSelectionPage(parser);
                    SCLMDialog selectionDialog = new SCLMDialog(getShell(), selectionPage);
		            // Cancelling the selection dialog discards the query result and adds nothing.
		            if(selectionDialog.open() != Window.OK){
		                return; 
		            }
		            ArrayList newItems = selectionPage.getSelectedItems();
		            for(int i=0; i<newItems.size(); i++){
		            	ArchdefMemberInfo info = (ArchdefMemberInfo) newItems.get(i);
		            	// Members already listed are skipped, so picking A and B when A is present
		            	// appends only B, and repeating a selection adds no duplicates.
		            	if(memberExists(info)){
				    		continue;
				    	}
		            	 addNewItem(info);
		            }
		           
		            // Resetting the input makes the viewer reread the grown list and show the
		            // appended rows.
		            viewer.setInput(hlArchdefMembers);
				}
			});
			
			removeButton = new Button(composite, SWT.PUSH);
			removeButton.setText(NLS.getString("SCLM.Remove"));
			removeButton.addSelectionListener(new SelectionListener(){
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
				public void widgetSelected(SelectionEvent arg0) {
					int selectionIndex = table.getSelectionIndex();
			        // getSelectionIndex gives -1 when nothing is selected; the lower bound ignores
			        // that case and the upper bound keeps the index inside the row list.
			        if(selectionIndex >= 0 && selectionIndex < hlArchdefMembers.size()){
			            // Removing by index is correct because rows keep the same order as the
			            // table items.
			            hlArchdefMembers.remove(selectionIndex);
			            viewer.refresh();
			        }
				}
			});
			
			removeAllButton = new Button(composite, SWT.PUSH);
			removeAllButton.setText(NLS.getString("SCLM.RemoveAll"));
			removeAllButton.addSelectionListener(new SelectionListener(){
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
				public void widgetSelected(SelectionEvent arg0) {
					if(MessageDialog.openConfirm(getShell(), NLS.getString("ArchdefContentsPage.DeleteAllTitle"), NLS.getString("ArchdefContentsPage.DeleteAllMsg"))){
						// A new list replaces the old one rather than clearing it, so setInput is
						// needed to point the viewer at it; getContents reads the field and so
						// returns an empty list afterwards.
						hlArchdefMembers = new ArrayList();
						viewer.setInput(hlArchdefMembers);
						viewer.refresh();
					}
				}
			});
			
		}

	
	
}
