/*
 * Runs a modal dialog for editing the ordered set of next nodes of one named node, built from two
 * lists: available nodes on the left and chosen next nodes on the right. The outer class holds two
 * ArrayLists that serve as inputs for both list viewers. The button and drag-and-drop handlers
 * mutate those lists in place, then clear and refresh the viewers so they rebuild from the lists.
 * When OK is pressed after any edit, the dialog copies the right-hand list into newNextNodes,
 * which modify returns once the dialog has closed.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.FlowNode;

import java.util.ArrayList;

import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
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

public class NextNodesSetModifier {
	public static final String copyright = "Licensed Materials - Property of Example Corp "
			+ "AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Model behind the "Available Nodes" viewer; handlers add and remove entries directly and then
	 * refresh the viewer.
	 */
	ArrayList allNodes;
	/**
	 * Ordered model behind the "Next Nodes" viewer; its order is what Move up and Move down
	 * rearrange and what OK copies out.
	 */
	ArrayList nextNodes;
	/**
	 * Result of the last modify call; it stays null unless OK is pressed after at least one edit.
	 */
	private ArrayList newNextNodes;
	/**
	 * Set by Add, drop, Move up, Move down and Remove; okPressed copies nextNodes only when it is
	 * true.
	 */
	boolean nextNodesChanged = false;
	/**
	 * Both viewers are created in createDialogArea, so they stay null until the dialog area has
	 * been built.
	 */
	ListViewer nextNodesListViewer = null, allNodesListViewer = null;
	/**
	 * The selection listeners of each viewer enable and disable all six buttons, so every button
	 * must exist before the first selection event.
	 */
	Button addButton, removeButton, moveUpButton, moveDownButton,
			selectAllButton, deSelectAllButton; 

	private Shell parent, modifyShell;
	private String nodeName;

	public NextNodesSetModifier(Shell parent) {
		super();
		this.parent = parent;
	}

	/**
	 * Starts from an empty next-node set; the three-argument overload then fills the available
	 * list from allNodes.
	 */
	public ArrayList modify(String nodeName, ArrayList allNodes) {
		return modify(new ArrayList(), nodeName, allNodes);
	}

	/**
	 * Blocks until the dialog closes and returns the new list, or null when nothing was changed or
	 * the dialog was not confirmed with OK.
	 */
	public ArrayList modify(ArrayList nextNodes, String nodeName,
			ArrayList allNodes) {

		// Cleared first so a result left over from an earlier call on this instance is not
		// returned.
		newNextNodes = null;
		this.nodeName = nodeName;
		// The right-hand model is seeded from a copy of the allNodes argument, so the caller's
		// list is never changed by later edits.
		this.nextNodes = new ArrayList();
		this.nextNodes.addAll(allNodes);

		// The left-hand model receives only those entries of the nextNodes argument whose names
		// are not already in the right-hand copy. For example, arguments nextNodes [A,B] and
		// allNodes [B,C] give a left list [A] and a right list [B,C].
		this.allNodes = new ArrayList();

		int n = nextNodes.size();
		for (int i = 0; i < n; i++) {
			FlowNode node = (FlowNode) nextNodes.get(i);
			if (!containsNode(this.nextNodes, node)) {
				this.allNodes.add(node);
			}
		}
		return modifiedNextNodesSet();
	}

	private ArrayList modifiedNextNodesSet() {
		Shell shell = parent;
		// JFace Dialog opens blocking by default, so open() returns only after okPressed or cancel
		// has closed the window, and newNextNodes is final by then.
		NextNodeSetsDialog dialog = new NextNodeSetsDialog(this, shell);

		dialog.open();

		return newNextNodes;
	}
	
	/**
	 * Matches by getName equality rather than object identity, so two distinct FlowNode objects
	 * with the same name count as one node. It scans the whole list, so an empty list gives false.
	 */
	final boolean containsNode(ArrayList list, FlowNode aNode) {
		for (int i = 0; i < list.size(); i++) {
			FlowNode node = (FlowNode) list.get(i);
			if (node.getName().equals(aNode.getName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds the two-list editor on top of the modifier's shared state. It reads and writes the
	 * modifier's fields directly and commits the result in okPressed.
	 */
	static class NextNodeSetsDialog extends Dialog {

		final NextNodesSetModifier modifier;

		public NextNodeSetsDialog(NextNodesSetModifier modifier,
				Shell parentShell) {
			super(parentShell);
			this.modifier = modifier; 
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			
			getShell().setText("Modify the next node sets");
			
			Composite mainComp = new Composite(parent, SWT.NONE);
			// Four columns: available list, Add column, next-node list, and the column of reorder
			// and remove buttons.
			mainComp.setLayout(new GridLayout(4, false));
			mainComp.setLayoutData(new GridData(GridData.FILL_BOTH));

			Composite topMessageComp = new Composite(mainComp, SWT.NONE);
			{
				GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
				data.horizontalSpan = 4;
				topMessageComp.setLayoutData(data);

				GridLayout layout = new GridLayout();
				layout.numColumns = 2;
				topMessageComp.setLayout(layout);

				new Label(topMessageComp, SWT.NULL).setText("Current Node:");
				// Shows the nodeName passed to modify, which must be set before the dialog is
				// opened.
				new Label(topMessageComp, SWT.NULL).setText(modifier.nodeName);
			}

			Label label1 = new Label(mainComp, SWT.NULL);
			label1.setText("Available Nodes");
			{
				GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
				// Each heading spans two columns, so it sits above its list and the button column
				// beside it.
				data.horizontalSpan = 2;
				label1.setLayoutData(data);
			}

			Label label2 = new Label(mainComp, SWT.NULL);
			label2.setText("Next Nodes");
			{
				GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
				data.horizontalSpan = 2;
				label2.setLayoutData(data);
			}

			GridData allNodeGridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			allNodeGridData.widthHint = 200;
			allNodeGridData.heightHint = 400;

			GridData nextNodeGridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			nextNodeGridData.widthHint = 200;
			nextNodeGridData.heightHint = 400;

			List allNodesList = new List(mainComp, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL
					| SWT.BORDER);
			{
				modifier.allNodesListViewer = new ListViewer(allNodesList);
				modifier.allNodesListViewer.setContentProvider(new NodeSetsContentProvider());
				modifier.allNodesListViewer.setLabelProvider(new NodeSetsLabelProvider(this));
 								
				// The viewer displays modifier.allNodes itself, not a copy, so list mutations
				// appear after each refresh.
				modifier.allNodesListViewer.setInput(modifier.allNodes);
				modifier.allNodesListViewer.getList().setLayoutData(allNodeGridData);
			 	modifier.allNodesListViewer.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						// The other list's selection is cleared before the button states are set
						// below. Any changes its own listener makes to the buttons are therefore
						// overwritten, leaving only Add usable.
						if (event.getSelection() != null && !event.getSelection().isEmpty()) {
							modifier.nextNodesListViewer.setSelection(null);
						}
						modifier.addButton.setEnabled(event.getSelection() != null
								&& !event.getSelection().isEmpty());
						modifier.removeButton.setEnabled(false);
						modifier.moveUpButton.setEnabled(false);
						modifier.moveDownButton.setEnabled(false);
						modifier.selectAllButton.setEnabled(false);
						modifier.deSelectAllButton.setEnabled(false);
					}
				});
			 	Transfer[] transferTypes = new Transfer[]{LocalTransfer.getInstance()};
				// EMF's ViewerDragAdapter hands the viewer's current selection to LocalTransfer,
				// and the next-node drop adapter receives it as a StructuredSelection.
				modifier.allNodesListViewer.addDragSupport(DND.DROP_LINK | DND.DROP_COPY | DND.DROP_MOVE, transferTypes, 
				new ViewerDragAdapter(modifier.allNodesListViewer));
			}

			{
				Composite insideComp = new Composite(mainComp, SWT.NULL);
				GridLayout insideLayout = new GridLayout();
				insideLayout.numColumns = 1;
				insideComp.setLayout(insideLayout);

				modifier.addButton = new Button(insideComp, SWT.PUSH);
				modifier.addButton.setText("Add");
				modifier.addButton.setEnabled(false);
				modifier.addButton.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent e) {
						List list = modifier.allNodesListViewer.getList();

						// Indices are walked from last to first so that removing one entry does
						// not shift the ones still to be processed. For example, with [A,B,C,D]
						// and selection [1,3], D is taken first and then B, leaving [A,C]; the
						// right list gets D and then B appended.
						int indexes[] = list.getSelectionIndices();
						for (int i = indexes.length - 1; i >= 0; i--) {
							FlowNode node = (FlowNode) modifier.allNodes.get(indexes[i]);
							// A node whose name is already among the next nodes stays in the
							// available list unchanged.
							if (!modifier.containsNode(modifier.nextNodes, node)) {
								modifier.nextNodes.add(node);
								modifier.allNodes.remove(indexes[i]); 
								modifier.nextNodesChanged = true;
							}
						}

						// Both SWT lists are emptied and each viewer is refreshed, so the items
						// are rebuilt from the current ArrayLists through the content provider.
						list.removeAll();
						modifier.allNodesListViewer.refresh();

						modifier.nextNodesListViewer.getList().removeAll();
						modifier.nextNodesListViewer.refresh();
					}
				});
			}

			List nextNodesList = new List(mainComp, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL
					| SWT.BORDER);
			{
 				modifier.nextNodesListViewer = new ListViewer(nextNodesList);
				modifier.nextNodesListViewer.setContentProvider(new NodeSetsContentProvider());
				modifier.nextNodesListViewer.setLabelProvider(new NodeSetsLabelProvider(this));
				modifier.nextNodesListViewer.setInput(modifier.nextNodes);
				modifier.nextNodesListViewer.getList().setLayoutData(nextNodeGridData);
				modifier.nextNodesListViewer.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						// Mirror of the left-hand listener: selecting here clears the left
						// selection and then enables the five right-hand buttons only when
						// something is selected.
						if (event.getSelection() != null && !event.getSelection().isEmpty()) {
							modifier.allNodesListViewer.setSelection(null);
						}
						modifier.addButton.setEnabled(false);
						modifier.removeButton.setEnabled(event.getSelection() != null
								&& !event.getSelection().isEmpty());
						modifier.moveUpButton.setEnabled(event.getSelection() != null
								&& !event.getSelection().isEmpty());
						modifier.moveDownButton.setEnabled(event.getSelection() != null
								&& !event.getSelection().isEmpty());
						modifier.selectAllButton.setEnabled(event.getSelection() != null
								&& !event.getSelection().isEmpty());
						modifier.deSelectAllButton.setEnabled(event.getSelection() != null
								&& !event.getSelection().isEmpty());
					}
				});
				
				Transfer[] transferTypes = new Transfer[]{LocalTransfer.getInstance()};
				// validateDrop accepts every target and operation, so performDrop is the only
				// place where unusable data is rejected.
				modifier.nextNodesListViewer.addDropSupport(DND.DROP_LINK | DND.DROP_COPY | DND.DROP_MOVE, transferTypes, 
						new ViewerDropAdapter(modifier.nextNodesListViewer){
							@Override
							public boolean performDrop(Object data) {
								// Only a StructuredSelection is handled; any other payload is
								// printed and the drop reports failure by returning false.
								if(data instanceof StructuredSelection){
									StructuredSelection	peersOfSelected = (StructuredSelection)data;
									for(Object node : peersOfSelected){
										// Non-FlowNode elements and nodes whose name is already
										// present are skipped; each accepted node is appended in
										// selection order.
										if(node instanceof FlowNode && !modifier.containsNode(modifier.nextNodes, (FlowNode)node)){
											modifier.nextNodes.add((FlowNode)node);
											// Removal here uses object equality, unlike the
											// name-based duplicate check above.
											modifier.allNodes.remove(node); 
											modifier.nextNodesChanged = true;
										}
									}
									
									modifier.allNodesListViewer.getList().removeAll();
									modifier.allNodesListViewer.refresh();

									modifier.nextNodesListViewer.getList().removeAll();
									modifier.nextNodesListViewer.refresh();
									return true;
								}
								else{
									System.out.println("unrecognized type -" + data.getClass().getName());
								}
								return false;
							}
							@Override
							public boolean validateDrop(Object target, int operation, TransferData transferType) {
								return true;
							}
						});
			}

			{
				GridData buttonData = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_CENTER);
				buttonData.grabExcessVerticalSpace = true;
				buttonData.horizontalSpan = 1;
				buttonData.verticalSpan = 1;
				GridLayout buttonLayout = new GridLayout(1, true);

				Composite pBtns = new Composite(mainComp, SWT.NULL);
				pBtns.setLayoutData(buttonData);
				pBtns.setLayout(buttonLayout);

				modifier.moveUpButton = new Button(pBtns, SWT.PUSH);
				modifier.moveUpButton.setText("Move up");
				modifier.moveUpButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {

						List lstTargets = modifier.nextNodesListViewer.getList();
						int[] indexes = lstTargets.getSelectionIndices();

						int len = indexes.length;
						// Does nothing if the top selected row is already first. The loop relies
						// on the indices being ascending, so a block moves up one step and keeps
						// its order. For example, [A,B,C] with selection [1,2] becomes [B,A,C] and
						// then [B,C,A].
						if (len > 0 && indexes[0] > 0) {
							for (int i = 0; i < len; i++) {
								Object onj = modifier.nextNodes.get(indexes[i] - 1);
								modifier.nextNodes.set(indexes[i] - 1, modifier.nextNodes
										.get(indexes[i]));
								modifier.nextNodes.set(indexes[i], onj);
							}

							// The viewer is cleared and rebuilt from nextNodes, the same refresh
							// pattern the other handlers use.
							lstTargets.removeAll();
							modifier.nextNodesListViewer.refresh();
							modifier.nextNodesChanged = true;
	
						}
					}
				});
				setButtonLayoutData(modifier.moveUpButton);

				modifier.moveDownButton = new Button(pBtns, SWT.PUSH);
				modifier.moveDownButton.setText("Move down");
				modifier.moveDownButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						List lstTargets = modifier.nextNodesListViewer.getList();

						int[] indexes = lstTargets.getSelectionIndices();

						int len = indexes.length;
						int countAll = modifier.nextNodes.size();

						// Runs only when the lowest selected row is not already last. For example,
						// [A,B,C] with selection [0,1] swaps index 1 first, giving [A,C,B], and
						// then index 0, giving [C,A,B].
						if (len > 0 && indexes[len - 1] < countAll - 1) {
							// swap from the bottom up so adjacent selected nodes keep their order
							for (int i = len - 1; i >= 0; i--) {
								Object onj = modifier.nextNodes.get(indexes[i]);
								modifier.nextNodes.set(indexes[i], modifier.nextNodes
										.get(indexes[i] + 1));
								modifier.nextNodes.set(indexes[i] + 1, onj);
							}

							lstTargets.removeAll();
							modifier.nextNodesListViewer.refresh();
							modifier.nextNodesChanged = true;

						}
					}
				});
				setButtonLayoutData(modifier.moveDownButton);

				modifier.removeButton = new Button(pBtns, SWT.PUSH);
				modifier.removeButton.setText("Remove");
				modifier.removeButton.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent e) {
						List list = modifier.nextNodesListViewer.getList();
						int[] indexes = list.getSelectionIndices();
 
						// Walks the indices backwards so that each remove by index leaves the
						// earlier indices valid. Removed nodes are appended to the end of the
						// available list in reverse display order.
						for (int i = indexes.length - 1; i >= 0; i--) {
							FlowNode node = (FlowNode) modifier.nextNodes.get(indexes[i]);
							modifier.allNodes.add(node);
							modifier.nextNodes.remove(indexes[i]);
 						}

						list.removeAll();
						modifier.nextNodesListViewer.refresh();

						modifier.allNodesListViewer.getList().removeAll();
						modifier.allNodesListViewer.refresh();
						modifier.nextNodesChanged = true;
					}
				});
				setButtonLayoutData(modifier.removeButton);

				modifier.selectAllButton = new Button(pBtns, SWT.PUSH);
				modifier.selectAllButton.setText("Select all");
				modifier.selectAllButton.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent e) {
						// Only the SWT widget selection changes here; the model lists stay as they
						// are.
						modifier.nextNodesListViewer.getList().selectAll();
					}
				});
				setButtonLayoutData(modifier.selectAllButton);

				modifier.deSelectAllButton = new Button(pBtns, SWT.PUSH);
				modifier.deSelectAllButton.setText("Deselect all");
				modifier.deSelectAllButton.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent e) {
						modifier.nextNodesListViewer.getList().deselectAll();
					}
				});
				setButtonLayoutData(modifier.deSelectAllButton);

			}

			return mainComp;
		}

		@Override
		protected void okPressed() {
			// Without any edit, newNextNodes stays null, so a caller cannot tell an unchanged OK
			// from a cancel.
			if(modifier.nextNodesChanged){
				modifier.newNextNodes = new ArrayList();
				// A fresh copy is handed out, so later changes to nextNodes by this modifier do
				// not reach the caller's result.
				modifier.newNextNodes.addAll(modifier.nextNodes);
			}
			close();
		}

		private class NodeSetsContentProvider implements IStructuredContentProvider {

			public Object[] getElements(Object inputElement) {
				// The viewer input must be an ArrayList; each refresh takes a new array snapshot
				// of its current contents.
				return ((ArrayList)inputElement).toArray();
			}

			public void dispose() {

			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {

			}
		}
		
		private static class NodeSetsLabelProvider extends LabelProvider{
			private final NextNodeSetsDialog dialog;

			private NodeSetsLabelProvider(NextNodeSetsDialog dialog) {
				this.dialog = dialog;
			}

			public String getText(Object element)
			{
				// Each row shows the node's name, the same key containsNode uses for duplicates,
				// so two rows never show the same name through Add or drop.
				return ((FlowNode)element).getName();
				
			}
		}
	}
}
