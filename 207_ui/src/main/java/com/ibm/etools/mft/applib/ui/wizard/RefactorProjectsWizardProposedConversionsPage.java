/*
 * Shows the proposed result of a project refactoring as three tabbed tree views: conversion
 * actions, references to remove and references to add. All three are fed from the same list of
 * ProjectAndConversionObject entries. createControl builds the tabs and viewers, and
 * setUpConversionsPage must come after it, since it hands the list to those already-created
 * viewers and can append one row of radio buttons. The doneAfterThisPage flag, set by that call
 * and by the radio buttons, decides whether Next is offered. Each tree has a TableControlAdapter
 * that refits its second column whenever the surrounding composite is resized.
 */
package com.ibm.etools.mft.applib.ui.wizard;

import com.ibm.etools.mft.applib.ui.AppLibUIMessages;
import com.ibm.etools.mft.util.UIMnemonics;

import java.util.List;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class RefactorProjectsWizardProposedConversionsPage extends WizardPage {
	
	public static final String copyright =
	        "Licensed Material - Property of Example Corp " +
	        "5724-E11, 5724-E26 " +
	        "(c)Copyright Example Corp. 2002, " +
	        "2012 - All Rights Reserved. " +
	        "US Government Users Restricted Rights - Use," +
	        "duplication or disclosure restricted by GSA " +
	        "ADP Schedule Contract with Example Corp.";

	/**
	 * Shared input for all three viewers; it is null until setUpConversionsPage supplies it, so
	 * the viewers are first given a null input.
	 */
	private List<ProjectAndConversionObject> projectsAndConversion;

	private TreeViewer convertActionTreeViewer;
	private Tree convertActionTree;

	private TreeViewer removeRefsTreeViewer;
	private Tree removeRefsTree;

	private TreeViewer addRefsTreeViewer;
	private Tree addRefsTree;

	/**
	 * When false, createControl builds the widgets but does not register the page control, leaving
	 * that to addLeaveAsIsButtons; it only has an effect if set through setDoneControl before
	 * createControl runs.
	 */
	private boolean doneControl = true; 

	protected Composite tablesComp;

	/**
	 * A single label provider instance is shared by the three viewers and by their sorters.
	 */
	protected ProjectsAndConversionsTreeLabelProvider labelProvider;

	private static final int COLUMN_0 = 0;
	private static final int COLUMN_1 = 1;
	/**
	 * These are ColumnWeightData weights, not pixel widths: the tree layout splits the width
	 * 175:200, so 375 available pixels give columns of 175 and 200, and 750 give 350 and 400.
	 */
	private final int DEFAULT_COLUMN0_WIDTH = 175;
	private final int DEFAULT_COLUMN1_WIDTH = 200;
	
	/**
	 * When true, canFlipToNextPage returns false, so the wizard does not offer Next from this
	 * page.
	 */
	private boolean doneAfterThisPage = false;
	
	/**
	 * Guards addLeaveAsIsButtons so repeated setUpConversionsPage calls do not add a second row of
	 * buttons.
	 */
	private boolean addedButtons = false;
	
	private TabFolder tabFolder;
	
	/**
	 * The page starts incomplete; createControl and the convert radio button are what mark it
	 * complete.
	 */
	RefactorProjectsWizardProposedConversionsPage(String name) {
		super(name);
		setTitle(AppLibUIMessages.refactorProjectsWizard_ProposedConversions_title);
		setDescription(AppLibUIMessages.refactorProjectsWizard_ProposedConversions_description);
		setPageComplete(false);
		labelProvider = new ProjectsAndConversionsTreeLabelProvider();
	}
	
	/**
	 * Must follow createControl, because the three viewers it feeds are created there, and calling
	 * it earlier fails with a NullPointerException. Each viewer receives the same list and renders
	 * it through the content provider it was built with, and refresh re-reads the list after the
	 * new input is set.
	 */
	public void setUpConversionsPage(List<ProjectAndConversionObject> projectsAndConversion, boolean doneAfterThisPage, boolean showLeaveAsIsButtons) {
		this.doneAfterThisPage = doneAfterThisPage;
		this.projectsAndConversion = projectsAndConversion;
		convertActionTreeViewer.setInput(this.projectsAndConversion);
		convertActionTreeViewer.refresh();
		removeRefsTreeViewer.setInput(this.projectsAndConversion);
		removeRefsTreeViewer.refresh();
		addRefsTreeViewer.setInput(this.projectsAndConversion);
		addRefsTreeViewer.refresh();
		// The button row is added at most once, on the first call that asks for it.
		if (showLeaveAsIsButtons && !addedButtons) {
			addLeaveAsIsButtons();
		}
	}

	/**
	 * Builds the three tabs in a fixed order: convert actions, references to remove, references to
	 * add. The page is marked complete here even though the shared input is still unset at this
	 * point.
	 */
	public void createControl(Composite parent) {
		tablesComp = new Composite(parent, SWT.NONE);
		tablesComp.setLayout(new GridLayout());
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		tablesComp.setLayoutData(gridData);
		
		tabFolder = new TabFolder(tablesComp, SWT.NONE);
		
		TabItem tab1 = new TabItem(tabFolder, SWT.NONE);
		tab1.setText(AppLibUIMessages.refactorProjectsWizard_convertTabHeader);
		tab1.setControl(setUpConvertActionTable());
		
		TabItem tab2 = new TabItem(tabFolder, SWT.NONE);
		tab2.setText(AppLibUIMessages.refactorProjectsWizard_removeRefTabHeader);
		tab2.setControl(setUpRemoveReferencesTable());
		
		TabItem tab3 = new TabItem(tabFolder, SWT.NONE);
		tab3.setText(AppLibUIMessages.refactorProjectsWizard_addRefTabHeader);
		tab3.setControl(setUpAddReferencesTable());
		
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// With doneControl false the composite is not registered as the page control here;
		// addLeaveAsIsButtons registers it later.
		if (doneControl) {
			UIMnemonics.setCompositeMnemonics(tablesComp, true);
			setControl(tablesComp);
		}
		setPageComplete(true);
	}
	
	/**
	 * Appends a label and two radio buttons below the tab folder. Choosing convert marks the page
	 * complete and sets doneAfterThisPage, so Next is not offered; choosing leave marks it
	 * incomplete and clears the flag, so canFlipToNextPage allows Next. Selecting the convert
	 * button in code fires no Selection event, so doneAfterThisPage keeps the value passed to
	 * setUpConversionsPage until the user clicks a button.
	 */
	private void addLeaveAsIsButtons() {
		Composite radioButtonsComp = new Composite(tablesComp, SWT.NONE);
		radioButtonsComp.setLayout(new GridLayout(2, false));
		GridData gridata = new GridData(GridData.FILL_HORIZONTAL);
		radioButtonsComp.setLayoutData(gridata);
		
		Label label = new Label(radioButtonsComp, SWT.NONE);
		label.setText(AppLibUIMessages.refactorProjectsWizard_canLeaveAsIs);
		gridata.horizontalSpan = 2;
		label.setLayoutData(gridata);
		
		Button convertButton = new Button(radioButtonsComp, SWT.RADIO);
		convertButton.setText(AppLibUIMessages.refactorProjectsWizard_convertToLibs);
		convertButton.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				setPageComplete(true);
				doneAfterThisPage = true;
			}
		});
		convertButton.setSelection(true);
		
		Button leaveButton = new Button(radioButtonsComp, SWT.RADIO);
		leaveButton.setText(AppLibUIMessages.refactorProjectsWizard_leaveProjects);
		leaveButton.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				setPageComplete(false);
				doneAfterThisPage = false;
			}
		});
		
		// Mnemonics are recomputed so the new button labels get access keys alongside the existing
		// ones, and the composite is registered as the page control in case createControl skipped
		// it.
		UIMnemonics.setCompositeMnemonics(tablesComp, true);
		setControl(tablesComp);
		addedButtons = true;
	}
	
	/**
	 * Builds the convert tab: a label over a two-column tree whose content provider is built with
	 * index 0. A click on a column header goes to a ConversionsColumnSorter holding that column
	 * index and this tab's sorter. A TableControlAdapter on the wrapping composite keeps the
	 * second column filling the remaining width.
	 */
	private Composite setUpConvertActionTable() {
		Composite convertActionComp = new Composite(tabFolder, SWT.NONE);
		convertActionComp.setLayout(new GridLayout());
		convertActionComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label convertActionLabel = new Label(convertActionComp, SWT.NONE);
		convertActionLabel.setText(AppLibUIMessages.refactorProjectsWizard_convertTableHeader);
		Composite convertTableComp = new Composite(convertActionComp, SWT.NONE);
		convertTableComp.setLayout(new GridLayout());
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		convertTableComp.setLayoutData(gridData);
		convertActionTreeViewer = new TreeViewer(convertTableComp, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		convertActionTreeViewer.setContentProvider(new ProjectsAndConversionsContentProvider(0));
		convertActionTreeViewer.setLabelProvider(labelProvider);

		convertActionTree = convertActionTreeViewer.getTree();
		convertActionTree.setHeaderVisible(true);
		convertActionTree.setLinesVisible(true);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		convertActionTree.setLayoutData(gridData);

		ColumnWeightData col0 = new ColumnWeightData(DEFAULT_COLUMN0_WIDTH);
		ColumnWeightData col1 = new ColumnWeightData(DEFAULT_COLUMN1_WIDTH);
		TableLayout layout = new TableLayout();
		layout.addColumnData(col0);
		layout.addColumnData(col1);
		convertActionTree.setLayout(layout);

		ConversionsViewerSorter sorter = new ConversionsViewerSorter(0, labelProvider);

		TreeColumn[] columns = new TreeColumn[2];
		columns[COLUMN_0] = new TreeColumn(convertActionTree, SWT.LEFT, COLUMN_0);
		columns[COLUMN_0].setText(AppLibUIMessages.refactorProjectsWizard_ProjectsHeader);
		columns[COLUMN_0].addListener(SWT.Selection, new ConversionsColumnSorter(convertActionTreeViewer, sorter, COLUMN_0));
		columns[COLUMN_1] = new TreeColumn(convertActionTree, SWT.LEFT, COLUMN_1);
		columns[COLUMN_1].setText(AppLibUIMessages.refactorProjectsWizard_ActionsHeader);	
		columns[COLUMN_1].addListener(SWT.Selection, new ConversionsColumnSorter(convertActionTreeViewer, sorter, COLUMN_1));

		// At this point projectsAndConversion is still null; the real list arrives through
		// setUpConversionsPage.
		convertActionTreeViewer.setInput(this.projectsAndConversion);
		convertActionTreeViewer.setSorter(sorter);

		convertTableComp.addControlListener(new TableControlAdapter(convertTableComp, convertActionTree, columns));
		
		return convertActionComp;
	}
	
	/**
	 * Same structure as the convert tab, but with content provider index 1, from/to column headers
	 * and its own sorter instance.
	 */
	private Composite setUpRemoveReferencesTable() {
		Composite removeRefsComp = new Composite(tabFolder, SWT.NONE);
		removeRefsComp.setLayout(new GridLayout());
		removeRefsComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label removeRefLabel = new Label(removeRefsComp, SWT.NONE);
		removeRefLabel.setText(AppLibUIMessages.refactorProjectsWizard_removeRefTableHeader);
		Composite removeRefTableComp = new Composite(removeRefsComp, SWT.NONE);
		removeRefTableComp.setLayout(new GridLayout());
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		removeRefTableComp.setLayoutData(gridData);
		removeRefsTreeViewer = new TreeViewer(removeRefTableComp, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		removeRefsTreeViewer.setContentProvider(new ProjectsAndConversionsContentProvider(1));
		removeRefsTreeViewer.setLabelProvider(labelProvider);

		removeRefsTree = removeRefsTreeViewer.getTree();
		removeRefsTree.setHeaderVisible(true);
		removeRefsTree.setLinesVisible(true);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		removeRefsTree.setLayoutData(gridData);

		ColumnWeightData col0 = new ColumnWeightData(DEFAULT_COLUMN0_WIDTH);
		ColumnWeightData col1 = new ColumnWeightData(DEFAULT_COLUMN1_WIDTH);
		TableLayout layout = new TableLayout();
		layout.addColumnData(col0);
		layout.addColumnData(col1);
		removeRefsTree.setLayout(layout);

		ConversionsViewerSorter removeRefsSorter= new ConversionsViewerSorter(0, labelProvider);

		TreeColumn[] columns= new TreeColumn[2];
		columns[COLUMN_0] = new TreeColumn(removeRefsTree, SWT.LEFT, COLUMN_0);
		columns[COLUMN_0].setText(AppLibUIMessages.refactorProjectsWizard_fromHeader);
		columns[COLUMN_0].addListener(SWT.Selection, new ConversionsColumnSorter(removeRefsTreeViewer, removeRefsSorter, COLUMN_0));
		columns[COLUMN_1] = new TreeColumn(removeRefsTree, SWT.LEFT, COLUMN_1);
		columns[COLUMN_1].setText(AppLibUIMessages.refactorProjectsWizard_toHeader);
		columns[COLUMN_1].addListener(SWT.Selection, new ConversionsColumnSorter(removeRefsTreeViewer, removeRefsSorter, COLUMN_1));
		removeRefsTreeViewer.setInput(this.projectsAndConversion);
		removeRefsTreeViewer.setSorter(removeRefsSorter);

		removeRefTableComp.addControlListener(new TableControlAdapter(removeRefTableComp, removeRefsTree, columns));
		
		return removeRefsComp;
	}
	
	/**
	 * Same structure again, with content provider index 2, the from/to headers and its own sorter
	 * instance.
	 */
	private Composite setUpAddReferencesTable() {
		Composite addRefsComp = new Composite(tabFolder, SWT.NONE);
		addRefsComp.setLayout(new GridLayout());
		addRefsComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label addRefLabel = new Label(addRefsComp, SWT.NONE);
		addRefLabel.setText(AppLibUIMessages.refactorProjectsWizard_addRefTableHeader);
		Composite addRefTableComp = new Composite(addRefsComp, SWT.NONE);
		addRefTableComp.setLayout(new GridLayout());
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		addRefTableComp.setLayoutData(gridData);
		addRefsTreeViewer = new TreeViewer(addRefTableComp, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		addRefsTreeViewer.setContentProvider(new ProjectsAndConversionsContentProvider(2));
		addRefsTreeViewer.setLabelProvider(labelProvider);

		addRefsTree = addRefsTreeViewer.getTree();
		addRefsTree.setHeaderVisible(true);
		addRefsTree.setLinesVisible(true);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		addRefsTree.setLayoutData(gridData);

		ColumnWeightData col0 = new ColumnWeightData(DEFAULT_COLUMN0_WIDTH);
		ColumnWeightData col1 = new ColumnWeightData(DEFAULT_COLUMN1_WIDTH);
		TableLayout layout = new TableLayout();
		layout.addColumnData(col0);
		layout.addColumnData(col1);
		addRefsTree.setLayout(layout);

		ConversionsViewerSorter addRefsSorter= new ConversionsViewerSorter(0, labelProvider);

		TreeColumn[] columns= new TreeColumn[2];
		columns[COLUMN_0] = new TreeColumn(addRefsTree, SWT.LEFT, COLUMN_0);
		columns[COLUMN_0].setText(AppLibUIMessages.refactorProjectsWizard_fromHeader);
		columns[COLUMN_0].addListener(SWT.Selection, new ConversionsColumnSorter(addRefsTreeViewer, addRefsSorter, COLUMN_0));
		columns[COLUMN_1] = new TreeColumn(addRefsTree, SWT.LEFT, COLUMN_1);
		columns[COLUMN_1].setText(AppLibUIMessages.refactorProjectsWizard_toHeader);
		columns[COLUMN_1].addListener(SWT.Selection, new ConversionsColumnSorter(addRefsTreeViewer, addRefsSorter, COLUMN_1));
		addRefsTreeViewer.setInput(this.projectsAndConversion);
		addRefsTreeViewer.setSorter(addRefsSorter);

		addRefTableComp.addControlListener(new TableControlAdapter(addRefTableComp, addRefsTree, columns));
		
		return addRefsComp;
	}
		
	/**
	 * Only has an effect before createControl runs.
	 */
	public void setDoneControl(boolean doneControl) {
		this.doneControl = doneControl;
	}

	/**
	 * Clears any error and marks the page incomplete without re-checking the trees.
	 */
	public void validate() {
		setErrorMessage(null);
		setPageComplete(false);
	}
	
	/**
	 * Ignores page completeness: Next is allowed exactly when doneAfterThisPage is false.
	 */
	public boolean canFlipToNextPage() {
		return !doneAfterThisPage;
	}

	/**
	 * Resizes the tree to the composite's client area and lets the second
	 * column take the remaining width.
	 */
	public class TableControlAdapter extends ControlAdapter
	{
		/**
		 * Composite whose client area the tree is fitted to.
		 */
		Composite comp;
		private TreeColumn[] columns;
		private Tree tree; 

		public TableControlAdapter (Composite comp, Tree tree, TreeColumn[] columns)
		{
			this.comp = comp;
			this.tree = tree;
			this.columns = columns;
		}

		/**
		 * Computes the width the columns may use. It starts from the client width minus the tree's
		 * trim, then subtracts the vertical scrollbar width when the tree's preferred height
		 * exceeds the client height plus the header height. Example: a client area 400 wide with
		 * trim 4 and a scrollbar 16 wide gives 380; with column 0 at 175, column 1 becomes 205.
		 */
		public void controlResized(ControlEvent e) {

			Rectangle clientArea = comp.getClientArea();
			Point preferredSize = tree.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			ScrollBar vBar = tree.getVerticalBar();
			int width = clientArea.width - tree.computeTrim(0,0,0,0).width;
			if (preferredSize.y > clientArea.height + tree.getHeaderHeight()) {
				Point vBarSize = vBar.getSize();
				width -= vBarSize.x;
			}
			Point oldSize = tree.getSize();
			// When shrinking, the column narrows before the tree; when growing, the tree widens
			// before the column. This order keeps the columns from briefly outgrowing the tree and
			// forcing a horizontal scrollbar.
			if (oldSize.x > clientArea.width) {
				columns[1].setWidth(width - columns[0].getWidth());	
				tree.setSize(clientArea.width, clientArea.height);
			} else {
				tree.setSize(clientArea.width, clientArea.height);
				columns[1].setWidth(width - columns[0].getWidth());	
			}
		}
	}
}
