/*
 * Runs a modal dialog for editing the ordered list of next screens of one macro screen. The user
 * moves MacroScreen objects between an available list and a next list by button or by drag and
 * drop, and can reorder or remove next screens. modify copies the caller's data into nextScreens
 * and allScreens, opens the dialog and returns newNextScreens. The dialog's listeners change those
 * two ArrayLists directly and then rebuild both ListViewers from them, so an index in a list
 * widget is the same index in its backing ArrayList. Only okPressed publishes a result, and only
 * when a change was made.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class NextScreensSetModifier {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Backing lists for the two viewers, which take them as input; each edit goes into these lists
	 * first and the widgets are rebuilt afterwards. When modify builds allScreens it holds no
	 * screen whose uuid is already in nextScreens.
	 */
	ArrayList allScreens;
	ArrayList nextScreens;
	
	/**
	 * Result of the dialog: null unless OK is pressed after a change, in which case it is a fresh
	 * copy of nextScreens.
	 */
	private ArrayList newNextScreens;
	
	boolean nextScreensChanged = false;
	
	ListViewer nextScreensListViewer = null;
	ListViewer allScreensListViewer = null;
	
	Button addButton;
	Button removeButton;
	Button moveUpButton;
	Button moveDownButton;
	
	Button selectAllButton;
	Button deSelectAllButton;
	
	private Shell parent = null;
	private Shell modifyShell = null;
	
	private String screenName = null;

	public NextScreensSetModifier(Shell parent){
		this.parent = parent;
	}
	
	/**
	 * With no available screens allScreens ends up empty, so this dialog can only reorder or
	 * remove the given next screens.
	 */
	public ArrayList modify(String screenName, ArrayList nextScreensList){
		
		return modify(new ArrayList(), screenName, nextScreensList);
	}
	
	public ArrayList modify(ArrayList screens, String screenName, ArrayList nextScreensList){
		
		// Reset so a result from an earlier run is not returned when this dialog is cancelled or
		// closed without changes.
		newNextScreens = null;
		this.screenName = screenName;
		// The edits go to a copy, so the caller's list stays untouched and the caller gets a
		// separate new list only on a changed OK.
		this.nextScreens = new ArrayList();
		this.nextScreens.addAll(nextScreensList);
		allScreens = new ArrayList();
		// Example: screens [A,B,C] with next screens [B] give allScreens [A,C], matched by uuid
		// through containsScreen.
		for(int i = 0; i < screens.size(); i++){
			// iterate over the all screens list and add the screens that are not in the
			// next screens list
			MacroScreen nextScreenCandidate = (MacroScreen)screens.get(i);
			if(!containsScreen(nextScreens, nextScreenCandidate)) allScreens.add(nextScreenCandidate);
		}
		
		return modifiedNextScreensSet();
		
	}
	
	/**
	 * JFace dialogs block in open() by default, so newNextScreens has been set, or left null, by
	 * the time it is read here.
	 */
	private ArrayList modifiedNextScreensSet(){
		
		new NextScreenSetsDialog(this,parent).open();
		return newNextScreens;
	}
	
	/**
	 * Matches on getUuid equality rather than object identity, so two distinct MacroScreen objects
	 * with the same uuid count as the same screen; an empty list gives false.
	 */
	final boolean containsScreen(ArrayList screens, MacroScreen screen){

		for(int i = 0; i < screens.size(); i++){
			if(((MacroScreen)screens.get(i)).getUuid().equals(screen.getUuid())) return true;
		}
		return false;
	}
	
	/**
	 * Builds the widgets and writes every edit straight into the owning modifier's fields,
	 * including the viewer and button references that all listeners share.
	 */
	static class NextScreenSetsDialog extends Dialog {

		final NextScreensSetModifier modifier;
		
		public NextScreenSetsDialog(NextScreensSetModifier modifier, Shell shell) {
			super(shell);
			this.modifier = modifier;
			
		}

		protected Control createDialogArea(Composite parent) {
			
			getShell().setText("Modify Next Screens");
			
			// create top level composite to hold all others
			Composite topLevelComp = new Composite(parent, SWT.NONE);
			// Four columns filled in creation order: available list, Add button column, next list,
			// then the move/remove button column; the info row spans all four and each caption
			// spans two.
			topLevelComp.setLayout(new GridLayout(4, false));
			topLevelComp.setLayoutData(new GridData(GridData.FILL_BOTH));
			
			Composite infoComp = new Composite(topLevelComp, SWT.NONE);
			
			GridData gridData = new GridData(GridData.BEGINNING);
			gridData.horizontalSpan = 4;
			infoComp.setLayoutData(gridData);
			
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			infoComp.setLayout(layout);
			Label label1 = new Label(infoComp, SWT.NONE);
			label1.setText("Current Screen Operation:");
			Label label2 = new Label(infoComp, SWT.NONE);
			label2.setText(modifier.screenName);
			
			
			Label allListDescr = new Label(topLevelComp, SWT.NONE);
			allListDescr.setText("Available Screen Descriptions");
			gridData = new GridData(GridData.BEGINNING);
			gridData.horizontalSpan = 2;
			allListDescr.setLayoutData(gridData);
			
			Label nextListDescr = new Label(topLevelComp, SWT.NONE);
			nextListDescr.setText("Next Screen Descriptions");
			gridData = new GridData(GridData.BEGINNING);
			gridData.horizontalSpan = 2;
			nextListDescr.setLayoutData(gridData);
			
			GridData data1 = new GridData(GridData.BEGINNING);
			data1.widthHint = 200;
			data1.heightHint = 400;
			
			GridData data2 = new GridData(GridData.BEGINNING);
			data2.widthHint = 200;
			data2.heightHint = 400;
			
			List allScreensList = new List(topLevelComp, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
			// Stored on the modifier so the other list's listener and the buttons can reach this
			// viewer.
			modifier.allScreensListViewer = new ListViewer(allScreensList);
			modifier.allScreensListViewer.setContentProvider(new ScreenSetsContentProvider());
			modifier.allScreensListViewer.setLabelProvider(new ScreenSetsLabelProvider());
			modifier.allScreensListViewer.setInput(modifier.allScreens);
			modifier.allScreensListViewer.getList().setLayoutData(data1);
			modifier.allScreensListViewer.addSelectionChangedListener(new ISelectionChangedListener(){

				public void selectionChanged(SelectionChangedEvent event) {
					// The other list's selection is cleared first so only one list is selected at
					// a time, and the button states set after it describe this list alone.
					if((event.getSelection() != null) && (!event.getSelection().isEmpty())){
						modifier.nextScreensListViewer.setSelection(null);
					}
					// Add is on only while this list has a selection; every next-list button is
					// switched off.
					modifier.addButton.setEnabled((event.getSelection() != null) && (!event.getSelection().isEmpty()));
					modifier.removeButton.setEnabled(false);
					modifier.moveUpButton.setEnabled(false);
					modifier.moveDownButton.setEnabled(false);
					modifier.selectAllButton.setEnabled(false);
					modifier.deSelectAllButton.setEnabled(false);
				}
				
			});
			
			// Drag support is added to the available list and drop support to the next list with
			// the same operations and transfer, so screens are dragged only from available to
			// next.
			int operations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;
			Transfer[] transferTypes = new Transfer[]{LocalTransfer.getInstance()};
			modifier.allScreensListViewer.addDragSupport(operations , transferTypes, new ViewerDragAdapter(modifier.allScreensListViewer));
			
			Composite buttonComposite = new Composite(topLevelComp, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 1;
			buttonComposite.setLayout(layout);
			modifier.addButton = new Button(buttonComposite, SWT.PUSH);
			modifier.addButton.setText("Add");
			modifier.addButton.setEnabled(false);
			
			
			modifier.addButton.addSelectionListener(new SelectionAdapter(){
				
				public void widgetSelected(SelectionEvent event){
				
					List allList = modifier.allScreensListViewer.getList();
					int[] selection = allList.getSelectionIndices();
					
					// Walks the selected indices from the highest down because
					// allScreens.remove(int) shifts later entries. For example, selecting indices
					// 0 and 2 of [A,B,C] removes C, then A, leaving [B]; the screens are appended
					// to nextScreens in that reverse order, C before A.
					for(int i = selection.length-1; i >= 0; i--){
					
						MacroScreen newNextScreen = (MacroScreen)modifier.allScreens.get(selection[i]);
						if(!modifier.containsScreen(modifier.nextScreens, newNextScreen)){
							// if the selected screen is not in the next Screens list, add it
							modifier.nextScreens.add(newNextScreen);
							
							// remove the selected screen from all screens list
							modifier.allScreens.remove(selection[i]);
							modifier.nextScreensChanged = true;
						}
												
					}
					
					// The widget is emptied before refresh so the viewer re-reads its ArrayList
					// input and the shown items and indices match the backing list again.
					allList.removeAll();
					modifier.allScreensListViewer.refresh();
					
					modifier.nextScreensListViewer.getList().removeAll();
					modifier.nextScreensListViewer.refresh();
				}
				
			});
			
			List nextScreensList = new List(topLevelComp, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);

			
			modifier.nextScreensListViewer = new ListViewer(nextScreensList);
			modifier.nextScreensListViewer.setContentProvider(new ScreenSetsContentProvider());
			modifier.nextScreensListViewer.setLabelProvider(new ScreenSetsLabelProvider());
			modifier.nextScreensListViewer.setInput(modifier.nextScreens);
			modifier.nextScreensListViewer.getList().setLayoutData(data2);
			modifier.nextScreensListViewer.addSelectionChangedListener(new ISelectionChangedListener(){

				public void selectionChanged(SelectionChangedEvent event) {
					if((event.getSelection() != null) && (!event.getSelection().isEmpty())){
						modifier.allScreensListViewer.setSelection(null);
					}
					modifier.addButton.setEnabled(false);
					// Every next-list button follows whether this list has a selection, while Add
					// is switched off.
					modifier.removeButton.setEnabled((event.getSelection() != null) && (!event.getSelection().isEmpty()));
					modifier.moveUpButton.setEnabled((event.getSelection() != null) && (!event.getSelection().isEmpty()));
					modifier.moveDownButton.setEnabled((event.getSelection() != null) && (!event.getSelection().isEmpty()));
					modifier.selectAllButton.setEnabled((event.getSelection() != null) && (!event.getSelection().isEmpty()));
					modifier.deSelectAllButton.setEnabled((event.getSelection() != null) && (!event.getSelection().isEmpty()));
		
				}
				
			});
			
			// Receives drops from the available list; LocalTransfer carries the dragged viewer
			// selection as a StructuredSelection.
			modifier.nextScreensListViewer.addDropSupport(operations , transferTypes, new ViewerDropAdapter(modifier.nextScreensListViewer){

				public boolean performDrop(Object data){
					
					if(data instanceof StructuredSelection){
						StructuredSelection selection = (StructuredSelection)data;
						Iterator iter = selection.iterator();
						while(iter.hasNext()){
							Object droppedObj = iter.next();
							if(droppedObj instanceof MacroScreen){
								if(!modifier.containsScreen(modifier.nextScreens, (MacroScreen)droppedObj)){
									modifier.nextScreens.add((MacroScreen)droppedObj);
									// remove(Object) finds the screen in allScreens by equals,
									// unlike the index-based remove used by the Add button.
									modifier.allScreens.remove(droppedObj);
									modifier.nextScreensChanged = true;
								}
							}
						}
						modifier.allScreensListViewer.getList().removeAll();
						modifier.allScreensListViewer.refresh();
						modifier.nextScreensListViewer.getList().removeAll();
						modifier.nextScreensListViewer.refresh();
						return true;
					}
					// Any other payload is rejected by returning false, and both lists stay
					// unchanged.
					System.out.println("unrecognized type -" + data.getClass().getName());
					return false;
				}

				public boolean validateDrop(Object target, int operation,
						TransferData transferType) {
					// Accepts every target and operation; performDrop does the type filtering.
					return true;
				}
				
				
			});

			//create button composite
			GridData gridData2 = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_BOTH);
			gridData2.grabExcessVerticalSpace = true;
			gridData2.horizontalSpan = 1;
			gridData2.verticalSpan = 1 ;
			GridLayout gridLayout = new GridLayout(1, true);
			Composite buttonComp = new Composite(topLevelComp, SWT.NONE);
			buttonComp.setLayoutData(gridData2);
			buttonComp.setLayout(gridLayout);
			
			
			modifier.moveUpButton = new Button(buttonComp, SWT.PUSH);
			modifier.moveUpButton.setText("Move up");
			
			modifier.moveUpButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent event){
					
					List nextScreensUI = modifier.nextScreensListViewer.getList();
					int[] selectedIndices = nextScreensUI.getSelectionIndices();
					int ssLength = selectedIndices.length;
					if(ssLength > 0){
						// only the first selected index is checked against the top of the list
						if(selectedIndices[0] > 0){
							// Swaps each selected item with the one above it, top selection first,
							// so a contiguous block moves up as a unit: selection [1,2] of
							// [A,B,C,D] gives [B,A,C,D] and then [B,C,A,D]. Nothing moves when the
							// top selection is already at index 0.
							for(int i = 0; i<ssLength;i++){
								Object tempScreen = modifier.nextScreens.get(selectedIndices[i]-1);
								modifier.nextScreens.set((selectedIndices[i]-1), modifier.nextScreens.get(selectedIndices[i]));
								modifier.nextScreens.set(selectedIndices[i],tempScreen);
							}
							// The selection does not survive removeAll, so the list shows no
							// selection after a move.
							nextScreensUI.removeAll();
							modifier.nextScreensListViewer.refresh();
							modifier.nextScreensChanged = true;
						}
					}
				}
				
			});

			setButtonLayoutData(modifier.moveUpButton);
		
			modifier.moveDownButton = new Button(buttonComp, SWT.PUSH);
			modifier.moveDownButton.setText("Move down");
			
			modifier.moveDownButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent event){
					
					List nextScreensUI = modifier.nextScreensListViewer.getList();
					int[] selectedIndices = nextScreensUI.getSelectionIndices();
					int ssLength = selectedIndices.length;
					int totalLength = modifier.nextScreens.size();
					if(ssLength > 0){
						// only the last selected index is checked against the end of the list
						if(selectedIndices[ssLength-1] < (totalLength-1)){
							// Works from the bottom selection up for the same reason: selection
							// [1,2] of [A,B,C,D] gives [A,B,D,C] and then [A,D,B,C]. Nothing moves
							// when the bottom selection is already last.
							for(int i = ssLength-1; i >= 0; i--){
								Object tempScreen = modifier.nextScreens.get(selectedIndices[i]);
								modifier.nextScreens.set(selectedIndices[i], modifier.nextScreens.get(selectedIndices[i]+1));
								modifier.nextScreens.set((selectedIndices[i]+1),tempScreen);
							}
							nextScreensUI.removeAll();
							modifier.nextScreensListViewer.refresh();
							modifier.nextScreensChanged = true;
						}
					}
				}
				
			});
			
			setButtonLayoutData(modifier.moveDownButton);
			
			modifier.removeButton = new Button(buttonComp, SWT.PUSH);
			modifier.removeButton.setText("Remove");
			
			modifier.removeButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent event){
					
					List nextScreensUI = modifier.nextScreensListViewer.getList();
					int[] selectedIndices = nextScreensUI.getSelectionIndices();
					int ssLength = selectedIndices.length;
						
					// Removes from the highest selected index down so lower indices stay valid,
					// and each removed screen goes to the end of allScreens. For example, indices
					// 0 and 2 of [A,B,C] leave [B] and append C, then A.
					for(int i = ssLength-1; i >=0;i--){
						
						MacroScreen tempScreen = (MacroScreen)modifier.nextScreens.get(selectedIndices[i]);
						modifier.allScreens.add(tempScreen);
						modifier.nextScreens.remove(selectedIndices[i]);
					}
					nextScreensUI.removeAll();
					modifier.nextScreensListViewer.refresh();
					
					modifier.allScreensListViewer.getList().removeAll();
					modifier.allScreensListViewer.refresh();
					
					modifier.nextScreensChanged = true;
				}
				
			});

			setButtonLayoutData(modifier.removeButton);

			modifier.selectAllButton = new Button(buttonComp, SWT.PUSH);
			modifier.selectAllButton.setText("Select all");
			
			modifier.selectAllButton.addSelectionListener(new SelectionAdapter(){

				public void widgetSelected(SelectionEvent event){
					
					// A programmatic SWT selection sends no selection event, so the viewer
					// listeners and button states are not updated by this.
					modifier.nextScreensListViewer.getList().selectAll();
				}		
			});
			
			setButtonLayoutData(modifier.selectAllButton);
			
			modifier.deSelectAllButton = new Button(buttonComp, SWT.PUSH);
			modifier.deSelectAllButton.setText("Deselect all");
			
			modifier.deSelectAllButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent event){
					
					modifier.nextScreensListViewer.getList().deselectAll();
				}		
			});
			
			setButtonLayoutData(modifier.deSelectAllButton);
			
			return topLevelComp;
			
		}
		
		/**
		 * Copies nextScreens into newNextScreens only when something changed, so an unchanged OK
		 * returns null to modify's caller, just as a cancel does.
		 */
		protected void okPressed() {
			
			if(modifier.nextScreensChanged){
				modifier.newNextScreens = new ArrayList();
				modifier.newNextScreens.addAll(modifier.nextScreens);
			}
			super.close();
		}		
	
		/**
		 * Expects the viewer input to be an ArrayList and returns a fresh array of it on each
		 * call, which is why a refresh after editing the list shows the new contents and order.
		 */
		private class ScreenSetsContentProvider implements IStructuredContentProvider {

			public Object[] getElements(Object inputElement) {

				return ((ArrayList)inputElement).toArray(); 
			}

			public void dispose() {
				
				
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				
				
			}
			
		}
		
		private static class ScreenSetsLabelProvider extends LabelProvider {

			public String getText(Object element) {
				
				// Items show the screen name; every element has to be a MacroScreen.
				return ((MacroScreen)element).getName();
			}
			
		}
		
	}
}
