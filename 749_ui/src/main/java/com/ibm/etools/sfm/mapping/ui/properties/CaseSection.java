/*
 * Provides a tabbed property section for editing a case function on a mapping: one evaluate
 * expression, an ordered list of when/then pairs and a default value. getCaseMapping reads the
 * function's properties into a detached CaseMapping snapshot. The table shows that snapshot
 * through CaseTableProvider and CaseTableLabelProvider, and the button handlers edit it in place.
 * updateModel then writes the whole snapshot back as one compound command. The evaluate field is
 * committed on its own through the change helper. Validation parses each expression with the ESQL
 * validator and checks its type against the evaluate expression or the mapping's first output; the
 * results drive the status marker and the table's error icons and tooltips.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.internal.ui.MappingUIPlugin;
import com.ibm.ccl.mapping.ui.commands.UpdateFunctionPropertyCommand;
import com.ibm.ccl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper;
import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.ccl.mapping.ui.utils.Transform;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlExpressionValidator;
import com.ibm.etools.sfm.expressions.ui.contentassist.ContentAssistUtil;
import com.ibm.etools.sfm.expressions.ui.widgets.ExpressionText;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.mapping.ui.dialogs.CaseValueEditDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Manages the case section content.
 */
public class CaseSection extends AbstractMappingSection implements SelectionListener,  ISelectionChangedListener {
	
	public static final String copyright =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"AIMCSFM00 " + //$NON-NLS-1$
		"5724T07 " + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2008 " + //$NON-NLS-1$
		"All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Widget factory
	 */
	protected TabbedPropertySheetWidgetFactory factory;
	
	/**
	 * Evaluation expression
	 */
	protected ExpressionText evaluateText;
	/**
	 * Initial pixel width of the case and value text columns, set before the table's weighted
	 * layout is applied.
	 */
	protected static final int DEFAULT_COLUMN_WIDTH = 175;

	/**
	 * Collection of case-value
	 */
	protected Table caseTable;
	/**
	 * Its input is the CaseMapping snapshot set in refresh; the button handlers cast getInput()
	 * back to CaseMapping and mutate that same object before calling updateModel.
	 */
	protected TableViewer caseTableViewer;
	
	/**
	 * Narrow icon column that shows the error image when the row's when expression fails
	 * validation; the label provider finds columns by comparing against these field instances.
	 */
	protected TableColumn statusColumn1;
	protected TableColumn caseColumn;
	/**
	 * Icon column that flags an invalid then expression, or an invalid default value on the
	 * default row.
	 */
	protected TableColumn statusColumn2;
	protected TableColumn valueColumn;
	
	/**
	 * Move up/down buttons
	 */
	protected Button moveUpButton;
	protected Button moveDownButton;
	
	/**
	 * CRUD buttons
	 */
	protected Button addCaseButton;
	protected Button editCaseButton;
	protected Button removeCaseButton;
	
	/**
	 * Property names
	 */
	protected static final String PROPERTY_EVALUATE = "evaluate"; //$NON-NLS-1$
	/**
	 * Property keys for pairs are these prefixes plus a 1-based index, so the first pair is stored
	 * under "when1" and "then1" and the second under "when2" and "then2".
	 */
	protected static final String PROPERTY_WHEN = "when"; //$NON-NLS-1$
	protected static final String PROPERTY_THEN = "then"; //$NON-NLS-1$
	/**
	 * Key of the default value used when no when expression matches; a null value means there is
	 * no default.
	 */
	protected static final String PROPERTY_ELSE = "else"; //$NON-NLS-1$

	

	/**
	 * Error image
	 */
	protected static Image ERROR_IMAGE = MappingUIPlugin.getImageDescriptor("icons/ovr16/error_ovr.gif").createImage(); //$NON-NLS-1$
	/**
	 * Whether bidirectional text support is enabled
	 */
	private boolean isBidi = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"); //$NON-NLS-1$


	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccl.mapping.ui.properties.AbstractMappingSection#enableControls(boolean)
	 */
	public void enableControls(boolean containsObjectBindings) {
	}
	
	/**
	 * Create the content of the tabbed property section.
	 * 
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		
		// Lets the superclass build its part first; the widget factory fetched next is used for
		// every composite, label and button below.
		super.createControls(parent, tabbedPropertySheetPage);
		factory = getWidgetFactory();
		
		Composite composite = factory.createPlainComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		
		String label = null;
		FormText ft = null;
		StatusMarker marker = null;
		GridData data = null;
		
		Composite evalComp = factory.createPlainComposite(composite, SWT.NONE);
		evalComp.setLayout(new GridLayout(2, false));
		evalComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// eval expression components
		label = MessageFormat.format(getDomainUI().getUIMessages().getString( "section.sfcase.evaluateexpression"), //$NON-NLS-1$
				ContentAssistUtil.getFormattedContentAssistKeystroke());
		// The label text is formatted with the content assist keystroke and parsed as form text
		// markup, and it spans both columns of the two-column grid above the marker and field.
		ft = factory.createFormText(evalComp, false);
		ft.setText(label, true, false);
		data = new GridData();
		data.horizontalSpan = 2;
		ft.setLayoutData(data);
		
		// The marker sits to the left of the evaluate field and starts as OK. Registering it in
		// fWidgetToStatusMarkerMap under evaluateText is how validateSection finds it later.
		marker = new StatusMarker(evalComp, SWT.NONE);
		marker.setStatus(Status.OK_STATUS);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		marker.setLayoutData(data);
		
		evaluateText = new ExpressionText(evalComp, SWT.SINGLE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		evaluateText.setLayoutData(data);
		// When bidirectional support is enabled, the language listener is attached to the text
		// widget inside the expression viewer, not to the ExpressionText composite itself.
		if(isBidi){
			BidiTools.addLanguageListener(evaluateText.getSourceViewer().getTextWidget());
		}
		fWidgetToStatusMarkerMap.put(evaluateText, marker);
		
		Composite tbComp = factory.createPlainComposite(composite, SWT.NONE);
		tbComp.setLayout(new GridLayout(2, false));
		tbComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The table sits in the left column of tbComp with a width hint of 420 pixels; the buttons
		// fill the right column.
		Composite tableComposite = factory.createPlainComposite(tbComp, SWT.NONE);
		tableComposite.setLayout(new GridLayout());
		data = new GridData(GridData.FILL_VERTICAL);
		data.widthHint = 420;
		tableComposite.setLayoutData(data);		

		// Single selection only, which matches the handlers: each one reads just the first
		// selected element.
		caseTable = new Table(tableComposite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		caseTable.setHeaderVisible(true);
		caseTable.setLinesVisible(true);

		// Weights of 1:10:1:10 give the two status columns a small share and split the rest
		// equally between the case and value columns.
		org.eclipse.jface.viewers.TableLayout layout = new org.eclipse.jface.viewers.TableLayout();
		ColumnWeightData col1Data = new ColumnWeightData(1);
		layout.addColumnData(col1Data);
		ColumnWeightData col2Data = new ColumnWeightData(10);
		layout.addColumnData(col2Data);
		ColumnWeightData col3Data = new ColumnWeightData(1);
		layout.addColumnData(col3Data);
		ColumnWeightData col4Data = new ColumnWeightData(10);
		layout.addColumnData(col4Data);
		caseTable.setLayout(layout);

		data = new GridData(GridData.FILL_BOTH);
		// 4*16+16 gives a minimum table height of 80 pixels.
		data.minimumHeight = 4*16+16;
		caseTable.setLayoutData(data);

		statusColumn1 = new TableColumn(caseTable, SWT.CENTER);
		// 4*4 gives a 16-pixel column, wide enough for the error icon; its header text is empty.
		statusColumn1.setWidth(4*4);
		statusColumn1.setText(new String());
		statusColumn1.setMoveable(false);
		
		caseColumn = new TableColumn(caseTable, SWT.LEFT);
		caseColumn.setAlignment(SWT.LEFT);
		caseColumn.setWidth(DEFAULT_COLUMN_WIDTH);
		caseColumn.setText(getDomainUI().getUIMessages().getString(  "section.sfcase.casecolumn")); //$NON-NLS-1$
		caseColumn.setMoveable(true);
		
		statusColumn2 = new TableColumn(caseTable, SWT.CENTER);
		statusColumn2.setWidth(4*4);
		statusColumn2.setText(new String());
		statusColumn2.setMoveable(false);
		
		valueColumn = new TableColumn(caseTable, SWT.LEFT);
		valueColumn.setAlignment(SWT.LEFT);
		valueColumn.setWidth(DEFAULT_COLUMN_WIDTH);
		valueColumn.setText(getDomainUI().getUIMessages().getString(  "section.sfcase.valuecolumn")); //$NON-NLS-1$
		valueColumn.setMoveable(true);
		
		// Content and label providers must be set before refresh assigns the CaseMapping input, or
		// the viewer cannot turn it into rows.
		caseTableViewer = new TableViewer(caseTable);
		CaseTableProvider provider = new CaseTableProvider();
		caseTableViewer.setContentProvider(provider);
		CaseTableLabelProvider labelProvider = new CaseTableLabelProvider();
		caseTableViewer.setLabelProvider(labelProvider);
		// Enables per-cell tooltips, whose text comes from CaseTableLabelProvider.getToolTipText.
		ColumnViewerToolTipSupport.enableFor(caseTableViewer);
		
		// Both listener kinds are registered. widgetSelected ignores events from the table itself;
		// button enablement follows the viewer's selectionChanged instead.
		caseTable.addSelectionListener(this);
		caseTableViewer.addSelectionChangedListener(this);
		
		Composite buttonComposite = factory.createComposite(tbComp);
		buttonComposite.setLayout(new GridLayout());
		buttonComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL | GridData.VERTICAL_ALIGN_CENTER));		
		
		addCaseButton = factory.createButton(buttonComposite, getDomainUI().getUIMessages().getString("section.sfcase.addcase"), SWT.PUSH); //$NON-NLS-1$
		addCaseButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER));
		addCaseButton.addSelectionListener(this);
		
		editCaseButton = factory.createButton(buttonComposite, getDomainUI().getUIMessages().getString("section.sfcase.editcase"), SWT.PUSH); //$NON-NLS-1$
		editCaseButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER));
		editCaseButton.addSelectionListener(this);
		
		removeCaseButton = factory.createButton(buttonComposite, getDomainUI().getUIMessages().getString("section.sfcase.removecase"), SWT.PUSH); //$NON-NLS-1$
		removeCaseButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER));
		removeCaseButton.addSelectionListener(this);
		
		// The move buttons carry images rather than text, with the reorder label placed between
		// them.
		moveUpButton= factory.createButton(buttonComposite, null, SWT.PUSH);
		moveUpButton.setImage(MappingUIPlugin.getGraphicsProvider().getImage(
			"com.ibm.ccl.mapping.ui.moveup")); //$NON-NLS-1$
		moveUpButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		moveUpButton.addSelectionListener(this);	
		Label reorderLabel = factory.createLabel(buttonComposite, getDomainUI().getUIMessages().getString("section.sfcase.reorder")); //$NON-NLS-1$
		reorderLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		moveDownButton = factory.createButton(buttonComposite, null, SWT.PUSH);
		moveDownButton.setImage(MappingUIPlugin.getGraphicsProvider().getImage(
			"com.ibm.ccl.mapping.ui.movedown")); //$NON-NLS-1$
		moveDownButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		moveDownButton.addSelectionListener(this);	
		
		// Edits to the evaluate field reach the model only through changeHelper.textChanged, on
		// focus loss or Enter; table edits go through the buttons and updateModel instead.
		changeHelper.startListeningTo(evaluateText);
		changeHelper.startListeningForEnter(evaluateText);
		
		// With nothing selected, selectionChanged enables only the add button.
		caseTableViewer.setSelection(StructuredSelection.EMPTY);
		
		// Supplies the messages of the enclosing mapping declaration to the expression field, or
		// null when the model has none (see getMessages).
		evaluateText.setMessagesInScope(getMessages());			
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.ISection#dispose()
	 */
	public void dispose() {
		// Each listener is removed only if its widget exists and is not yet disposed, since the
		// fields stay null when createControls never ran.
		if (!isDisposed(evaluateText)) {
			changeHelper.stopListeningTo(evaluateText);
		}
		if( caseTableViewer != null && !caseTableViewer.getControl().isDisposed()){
			caseTableViewer.removeSelectionChangedListener(this);
		}
		if( caseTable != null && !caseTable.isDisposed()){
			caseTable.removeSelectionListener(this);
		}
		if( addCaseButton != null && !addCaseButton.isDisposed()){
			addCaseButton.removeSelectionListener(this);
		}
		if( editCaseButton != null && !editCaseButton.isDisposed()){
			editCaseButton.removeSelectionListener(this);
		}
		if( removeCaseButton != null && !removeCaseButton.isDisposed()){
			removeCaseButton.removeSelectionListener(this);
		}
		if( moveUpButton != null && !moveUpButton.isDisposed()){
			moveUpButton.removeSelectionListener(this);
		}
		if( moveDownButton != null && !moveDownButton.isDisposed()){
			moveDownButton.removeSelectionListener(this);
		}
		// Model listeners are removed before the superclass disposes, so no model change reaches
		// this section while it is being torn down.
		removeModelListeners();
		super.dispose();
	}	
	
	/**
	 * Change helper that processes changes when controls are changed interactively
	 * and lose focus. This helper acts like a command for updates/changes to the
	 * model when widgets lose focus.
	 */
	protected ChangeHelper changeHelper = new ChangeHelper() {
		// Selection changes reported by the helper are ignored; only text changes commit anything.
		public void selectionChanged(Control control) {

		}
		public void textChanged(Control control) {
			// Re-reads the function from the current mapping and compares the field with the
			// stored "evaluate" property, treating null as empty. If they match, no command is
			// executed, so a focus-out without an edit adds nothing to the undo stack. For
			// example, with a stored null and an empty field, the two are equal and no command
			// runs.
			Transform transform = new Transform(getDomainUI(), getMapping());
			FunctionRefinement func = (FunctionRefinement)transform.create();
			String commandLabel = getDomainUI().getUIMessages().getString("command.update.sfcase.property"); //$NON-NLS-1$
			String empty = new String();
			Command command = null;
			// The table selection index is captured before the command runs and restored
			// afterwards, so the row highlighted before the update stays highlighted.
			int selectIndex = caseTable.getSelectionIndex();
			if (control == evaluateText) {
				String evaluate = evaluateText.getText();
				String old =(String)func.getProperties().get(PROPERTY_EVALUATE); 
				old = old==null?empty:old;
				if (evaluate.equals(old)) {
					return;
				}
				command = new UpdateFunctionPropertyCommand(commandLabel, func, PROPERTY_EVALUATE, evaluate); 
				getCommandStack().execute(command);		
				if( selectIndex >= 0){
					caseTable.select(selectIndex);
				}
			}	
		}
		// Revalidates the whole section on each change to refresh markers, but always returns
		// true, so no change is ever rejected.
		public boolean validateChange(Event event) {
			validateSection();
			return true;
		}
		// Every ExpressionText counts as a focus-out control, so its edits commit when it loses
		// focus rather than on each keystroke.
		protected boolean isFocusOutControl(Control c) {
			if (c instanceof ExpressionText) {
				return true;
			}
			return super.isFocusOutControl(c);
		}
		
		
	};

	/**
	 * Default selection, such as Enter on a button, is handled exactly like a plain selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	/**
	 * Dispatches on the source widget. Except for add, each branch edits the viewer's current
	 * input and first copies the live evaluate text into it, so an uncommitted edit to that field
	 * is written together with the table change by updateModel.
	 */
	public void widgetSelected(SelectionEvent e) {
		
		// Row clicks in the table are handled by selectionChanged, not here.
		if( e.widget == caseTable){
			return;
		}
		
		if( e.widget == addCaseButton ){
			// The add branch reads a fresh snapshot from the model instead of the viewer input, so
			// it keeps the stored evaluate value.
			CaseMapping mapping = getCaseMapping();
			// Builds an array one longer with a blank pair at the end; the snapshot switches to it
			// only on OK, so Cancel leaves the model untouched. With 2 existing pairs the new
			// array has length 3, and the new pair sits at index 2 and is selected after the
			// update.
			WhenThen[] newWT = new WhenThen[mapping.whenThenPairs.length+1];
			System.arraycopy(mapping.whenThenPairs, 0, newWT, 0, mapping.whenThenPairs.length);
			newWT[mapping.whenThenPairs.length] = new WhenThen(new String(), new String());
			WhenThen whenThen = newWT[mapping.whenThenPairs.length];
			CaseValueEditDialog dlg = new CaseValueEditDialog(getPart().getSite().getShell());
			dlg.setCase(whenThen.when);
			dlg.setValue(whenThen.then);
			dlg.setDomainUI(getDomainUI());
			dlg.setMessages(getMessages());
			if( dlg.open() == Window.OK ){
				whenThen.when = dlg.getCase();
				whenThen.then = dlg.getValue();
				// Read before the array is replaced: the old length is exactly the new pair's
				// index.
				int selectIndex = mapping.whenThenPairs.length;
				mapping.whenThenPairs = newWT;
				updateModel(mapping);
				selectWhenThen(selectIndex);
			}		
		}else if (e.widget == editCaseButton) {
			// Editing a pair changes the selected WhenThen object inside the snapshot directly;
			// updateModel then rewrites every property from the snapshot.
			IStructuredSelection s = (IStructuredSelection)caseTableViewer.getSelection();
			if ( s!= null && s.getFirstElement() instanceof WhenThen) {
				CaseMapping mapping = (CaseMapping)caseTableViewer.getInput();
				mapping.evaluate = evaluateText.getText();
				WhenThen whenThen = (WhenThen)s.getFirstElement();
				CaseValueEditDialog dlg = new CaseValueEditDialog(getPart().getSite().getShell());
				dlg.setCase(whenThen.when);
				dlg.setValue(whenThen.then);
				dlg.setDomainUI(getDomainUI());
				dlg.setMessages(getMessages());
				if( dlg.open() == Window.OK ){
					whenThen.when = dlg.getCase();
					whenThen.then = dlg.getValue();
					updateModel(mapping);
				}		
			} else if( s!= null && s.getFirstElement() instanceof Else){ 
				CaseMapping mapping = (CaseMapping)caseTableViewer.getInput();
				mapping.evaluate = evaluateText.getText();
				Else e1 = (Else)s.getFirstElement();
				// For the default row the case field is blank and disabled, so only the value can
				// change.
				CaseValueEditDialog dlg = new CaseValueEditDialog(getPart().getSite().getShell());
				dlg.setCase(new String());
				dlg.setCaseEnabled(false);
				dlg.setValue(e1.defaultValue);
				dlg.setDomainUI(getDomainUI());
				dlg.setMessages(getMessages());
				if( dlg.open() == Window.OK ){
					// An empty default value is stored as null, and updateModel then writes null
					// for the "else" property.
					e1.defaultValue = dlg.getValue() == null || dlg.getValue().length() == 0 ?null:dlg.getValue();
					updateModel(mapping);
				}		
			}
		}else if (e.widget == removeCaseButton) {
			IStructuredSelection s = (IStructuredSelection)caseTableViewer.getSelection();
			if ( s!= null && s.getFirstElement() instanceof WhenThen) {
				CaseMapping mapping = (CaseMapping)caseTableViewer.getInput();
				mapping.evaluate = evaluateText.getText();
				// The selected pair is matched by identity and left out of the copy; its old index
				// is remembered so the row that moves into its place can be selected.
				WhenThen[] newWT = new WhenThen[mapping.whenThenPairs.length-1];
				WhenThen whenThen = (WhenThen)s.getFirstElement();
				int newWTIndex = 0;
				int selectIndex = -1;
				for( int i=0; i<mapping.whenThenPairs.length; i++ ){
					if( mapping.whenThenPairs[i] != whenThen ){
						newWT[newWTIndex] = mapping.whenThenPairs[i];
						newWTIndex++;
					}else{
						selectIndex = i;
					}
				}
				mapping.whenThenPairs = newWT;
				updateModel(mapping);
				// If the removed pair was the last one, selection falls to the default row. With
				// pairs A, B and C, removing C at index 2 leaves length 2, so 2 >= 2 selects the
				// default; removing B selects index 1, which is now C.
				if( selectIndex < 0 || selectIndex >= mapping.whenThenPairs.length ){
					selectElse();
				}else{
					selectWhenThen(selectIndex);
				}
			}
		}else if (e.widget == moveUpButton) {
			// Swaps the selected pair with its predecessor. With A, B and C, moving C up gives A,
			// C and B and selects index 1. The first pair stays in place and stays selected, and
			// no command is issued.
			IStructuredSelection s = (IStructuredSelection)caseTableViewer.getSelection();
			if ( s!= null && s.getFirstElement() instanceof WhenThen) {
				CaseMapping mapping = (CaseMapping)caseTableViewer.getInput();
				mapping.evaluate = evaluateText.getText();
				WhenThen whenThen = (WhenThen)s.getFirstElement();
				int selectIndex = -1;
				boolean update = false;
				for( int i=0; i<mapping.whenThenPairs.length; i++ ){
					if( mapping.whenThenPairs[i] == whenThen ){
						if( i > 0 ){
							mapping.whenThenPairs[i] = mapping.whenThenPairs[i-1];
							mapping.whenThenPairs[i-1] = whenThen;
							selectIndex = i-1;
							update = true;
						}else{
							selectIndex = i;
						}
					}
				}
				if( update ){
					updateModel(mapping);
				}
				if( selectIndex >= 0 ){
					selectWhenThen(selectIndex);
				}
			}	
		} else if (e.widget == moveDownButton) {
			// Mirrors move up, swapping with the successor; the last pair stays put with no model
			// update.
			IStructuredSelection s = (IStructuredSelection)caseTableViewer.getSelection();
			if ( s!= null && s.getFirstElement() instanceof WhenThen) {
				CaseMapping mapping = (CaseMapping)caseTableViewer.getInput();
				mapping.evaluate = evaluateText.getText();
				WhenThen whenThen = (WhenThen)s.getFirstElement();
				int selectIndex = -1;
				boolean update = false;
				for( int i=0; i<mapping.whenThenPairs.length; i++ ){
					if( mapping.whenThenPairs[i] == whenThen ){
						if( i < (mapping.whenThenPairs.length-1) ){
							mapping.whenThenPairs[i] = mapping.whenThenPairs[i+1];
							mapping.whenThenPairs[i+1] = whenThen;
							selectIndex = i+1;
							update = true;
						}else{
							selectIndex = i;
						}
					}
				}
				if( update ){
					updateModel(mapping);
				}
				if( selectIndex >= 0 ){
					selectWhenThen(selectIndex);
				}
			}	
		}

	}

	/**
	 * Sets button enablement from the selection. Nothing selected enables add only. A pair enables
	 * add, edit and remove, plus move up unless it is first and move down unless it is last. The
	 * default row enables add and edit only. With a single pair, that pair is both first and last,
	 * so both move buttons are disabled.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		
		IStructuredSelection s = (IStructuredSelection)caseTableViewer.getSelection();
		if( s != null ){
			if( s.isEmpty() ){
				addCaseButton.setEnabled(true);
				editCaseButton.setEnabled(false);
				removeCaseButton.setEnabled(false);
				moveUpButton.setEnabled(false);
				moveDownButton.setEnabled(false);
			}else{
				if( s.getFirstElement() instanceof WhenThen ){
					CaseMapping mapping = (CaseMapping)caseTableViewer.getInput();
					WhenThen whenThen = (WhenThen)s.getFirstElement();
					boolean isFirst = false;
					boolean isLast = false;
					for( int i=0; i<mapping.whenThenPairs.length; i++ ){
						if( mapping.whenThenPairs[i] == whenThen ){
							if( i==0 ){
								isFirst = true;
							}
							if( i==(mapping.whenThenPairs.length-1) ){
								isLast = true;
							}
							String when = PROPERTY_WHEN+(i+1);
							String then = PROPERTY_THEN+(i+1);
							String case1 = whenThen.when;
							String value = whenThen.then;
						}
					}
					addCaseButton.setEnabled(true);
					editCaseButton.setEnabled(true);
					removeCaseButton.setEnabled(true);
					moveUpButton.setEnabled(!isFirst);
					moveDownButton.setEnabled(!isLast);
					return;
				}else if( s.getFirstElement() instanceof Else ){
					CaseMapping input = (CaseMapping)caseTableViewer.getInput();
					addCaseButton.setEnabled(true);
					editCaseButton.setEnabled(true);
					removeCaseButton.setEnabled(false);
					moveUpButton.setEnabled(false);
					moveDownButton.setEnabled(false);
				}
			}
		}
		
	}
	
	/**
	 * Selects the when then pair dictated by the index provided.
	 * 
	 * @param selectIndex the index of the when then pair to be selected (Assumes that 
	 * there will be 1 model object per editor.)
	 */
	private void selectWhenThen(int selectIndex) {

		// An index past the end of the pairs is ignored and the selection is left unchanged.
		CaseMapping mapping = (CaseMapping)caseTableViewer.getInput();

		if( mapping.whenThenPairs.length > selectIndex ){
			StructuredSelection ss = new StructuredSelection(mapping.whenThenPairs[selectIndex]);
			caseTableViewer.setSelection(ss);
		}
	}

	/**
	 * Selects the default or else clause.  
	 * 
	 * (Assumes that there will be 1 model object per editor.)
	 */
	private void selectElse() {

		CaseMapping mapping = (CaseMapping)caseTableViewer.getInput();

		// elseExp is the same object the content provider placed in the last row, so selecting it
		// highlights the default row.
		StructuredSelection ss = new StructuredSelection(mapping.elseExp);
		caseTableViewer.setSelection(ss);
	}

	/**
	 * Retrieve messages in scope.
	 * 
	 * @return List<MRMessage>
	 */
	protected List<MRMessage> getMessages() {
		
		// Walks up the eContainer chain from the model to the first MappingDeclaration. Returns
		// null if the model is not an EObject or no declaration encloses it.
		if( getModel() instanceof EObject ){
			EObject model = (EObject)getModel();
			while( model != null ){
				if( model instanceof MappingDeclaration ){
					break;
				}
				model = model.eContainer();
			}
			if( model instanceof MappingDeclaration ){
				return MappingUtils.getMessagesInMappingDeclaration((MappingDeclaration)model);
			}
		}
		
		return null;
	}
	
	/**
	 * Retrieve the mapping object from the model.
	 * 
	 * @return mapping
	 */
	protected Mapping getMapping(){		
		Mapping mapping = null;		
		Object model = getModel();
		// Returns null when the section's model is not a Mapping.
		if(model instanceof Mapping){			
			mapping = (Mapping)model;			
		}
		return mapping;		
	}
	
	/**
	 * Retrieve CaseMapping object from lower level model objects.
	 * 
	 * @return CaseMapping
	 */
	protected CaseMapping getCaseMapping(){
		// Builds a detached snapshot of the function's properties; changes to it reach the model
		// only through updateModel.
		String evaluate = null;
		List<WhenThen> whenThenPairs = new ArrayList<WhenThen>();
		String defaultValue = null;

		Transform transform = new Transform(getDomainUI(), getMapping());

		// Properties are read only when the transform's kind is 0; otherwise the snapshot has a
		// null evaluate, no pairs and a null default.
		if(transform.getKind() == 0) {
			FunctionRefinement function = (FunctionRefinement)transform.create();
			// Collect the property key/values
			EMap map = function.getProperties();
			evaluate = (String)map.get(PROPERTY_EVALUATE);
			// Scans from index 1 upward and stops at the first index where both when and then are
			// absent, then reads the default. With when1, then1 and when2 stored, two pairs result
			// and the second has a null then. If index 2 is entirely absent, a stored when3 is
			// never reached.
			int i = 1;
			while( true ){
				String when = (String)map.get(PROPERTY_WHEN+i);
				String then = (String)map.get(PROPERTY_THEN+i);
				if( when == null && then == null ){
					defaultValue = (String)map.get(PROPERTY_ELSE);
					break;
				}
				whenThenPairs.add(new WhenThen(when, then));
				i++;
			}
		}	
		// An Else is always created, even with a null default, so the table always ends with a
		// default row.
		CaseMapping mapping = new CaseMapping(evaluate, whenThenPairs.toArray(new WhenThen[whenThenPairs.size()]), new Else(defaultValue));
		return mapping;
	}
	
	/**
	 * Update the properties in the model from the CaseMapping object.
	 * 
	 * @param mapping the CaseMapping object corresponding to the case section
	 */
	protected void updateModel(CaseMapping mapping){
		
		// Writes the entire snapshot as one compound command, so a single undo reverts the
		// evaluate value, every pair and the default together.
		Transform transform = new Transform(getDomainUI(), getMapping());
		FunctionRefinement func = (FunctionRefinement)transform.create();
		String commandLabel = getDomainUI().getUIMessages().getString("command.update.sfcase.property"); //$NON-NLS-1$
		CompoundCommand compoundCommand = new CompoundCommand();
		Command command = null;

		command = new UpdateFunctionPropertyCommand(commandLabel, func, PROPERTY_EVALUATE, mapping.evaluate);				
		compoundCommand.add(command);

		// Runs one index past the last pair and sets that index's when and then to null, so the
		// scan in getCaseMapping stops there. Going from 3 pairs to 2 writes when1 through then2
		// and sets when3 and then3 to null.
		for( int i=0; i<mapping.whenThenPairs.length+1; i++ ){
			String whenproperty = PROPERTY_WHEN+(i+1);
			String thenproperty = PROPERTY_THEN+(i+1);
			if( i == mapping.whenThenPairs.length ){
				command = new UpdateFunctionPropertyCommand(commandLabel, func, whenproperty, null);
				compoundCommand.add(command);
				command = new UpdateFunctionPropertyCommand(commandLabel, func, thenproperty, null);
				compoundCommand.add(command);
			}else{
				command = new UpdateFunctionPropertyCommand(commandLabel, func, whenproperty, mapping.whenThenPairs[i].when);
				compoundCommand.add(command);
				command = new UpdateFunctionPropertyCommand(commandLabel, func, thenproperty, mapping.whenThenPairs[i].then);
				compoundCommand.add(command);
			}
		}
		command = new UpdateFunctionPropertyCommand(commandLabel, func, PROPERTY_ELSE, mapping.elseExp.defaultValue);				
		compoundCommand.add(command);

		getCommandStack().execute(compoundCommand);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccl.mapping.ui.properties.AbstractMappingSection#validateSection()
	 */
	protected boolean validateSection() {
		// The evaluate marker comes from the live text of the field, while the pairs and default
		// are checked from a fresh model snapshot, stopping at the first failing entry.
		CaseMapping mapping = getCaseMapping();
		boolean valid = true;
				
		// Treats a null field text as empty before it is passed to the validator.
		String evaluate = evaluateText.getText() == null?new String():evaluateText.getText();
		// validate evaluate expression
		EsqlExpressionValidator validator = new EsqlExpressionValidator(getMessages());
		List<EsqlExpressionValidator.ValidationMarker> markers = validator.validate(evaluate);
		IStatus evalStatus = null;
		if( !markers.isEmpty() ) {
			// aggregate messages
			String errorMessage = new String();
			// Messages are joined with CRLF. The first marker, found by reference, gets no leading
			// separator, so two markers give "m1\r\nm2".
			for( EsqlExpressionValidator.ValidationMarker marker: markers ){
				if( marker != markers.get(0) ){
					errorMessage += "\r\n"; //$NON-NLS-1$					
				}
				errorMessage += marker.getMessage();
			}
			evalStatus = createErrorStatus(errorMessage);
		}
		StatusMarker marker = (StatusMarker)fWidgetToStatusMarkerMap.get(evaluateText);
		// The status is null when the evaluate expression produced no markers.
		marker.setStatus(evalStatus);
		valid = (evalStatus == null);
		if( valid ){
			for( WhenThen wt: mapping.whenThenPairs ){
				IStatus s1 = validateWhen(wt.when, mapping);
				IStatus s2 = validateThen(wt.then, mapping);
				if( s1 != null || s2 != null ){
					valid = false;
					break;
				}
			}
		}
		if( valid ){
			Else e = mapping.elseExp;
			if( e != null ){
				IStatus s = validateThen(e.defaultValue, mapping, true);
				valid = (s == null);
			}
		}		
		return super.validateSection();
	}

	/**
	 * Validate the specified 'when' expression.
	 * 
	 * @param when the expression
	 * @param mapping the CaseMapping object
	 * 
	 * @return status
	 */
	protected IStatus validateWhen(String when, CaseMapping mapping) {
		// Infers the expected type from the snapshot's evaluate expression: if it parses, the
		// first match in the order boolean, numeric, string decides. A syntax error in the when
		// expression takes precedence; otherwise a type mismatch gives a localized error. If
		// evaluate does not parse or matches no type, only syntax is checked.
		EsqlExpressionValidator validator = new EsqlExpressionValidator(getMessages());
		IStatus status = null;
		String type = null;	
		String evaluate = mapping.evaluate == null?new String():mapping.evaluate;
		List<EsqlExpressionValidator.ValidationMarker> markers = validator.validate(evaluate);
		if( markers.isEmpty() ){
			if( validator.isBooleanExpression(evaluate) ){
				type = "boolean"; //$NON-NLS-1$
			}else if( validator.isNumericExpression(evaluate) ){
				type = "numeric"; //$NON-NLS-1$
			}else if( validator.isStringExpression(evaluate) ){
				type = "string"; //$NON-NLS-1$
			}
		}
		// A null when expression is validated as an empty string.
		when = when == null?new String():when;
		markers = validator.validate(when);
		if( !markers.isEmpty() ) {
			// aggregate messages
			String errorMessage = new String();
			for( EsqlExpressionValidator.ValidationMarker marker: markers ){
				if( marker != markers.get(0) ){
					errorMessage += "\r\n"; //$NON-NLS-1$					
				}
				errorMessage += marker.getMessage();
			}
			status = createErrorStatus(errorMessage);
		}else{
			if( type != null ){
				if( type.equals("boolean") && !validator.isBooleanExpression(when) ){ //$NON-NLS-1$
					String message = getDomainUI().getUIMessages().getString("section.sfcase.typecheckerror.case.boolean"); //$NON-NLS-1$
					status = createErrorStatus(message);
				}else if( type.equals("numeric") && !validator.isNumericExpression(when) ){ //$NON-NLS-1$
					String message = getDomainUI().getUIMessages().getString("section.sfcase.typecheckerror.case.numeric"); //$NON-NLS-1$
					status = createErrorStatus(message);
				}else if( type.equals("string") && !validator.isStringExpression(when) ){ //$NON-NLS-1$
					String message = getDomainUI().getUIMessages().getString("section.sfcase.typecheckerror.case.string"); //$NON-NLS-1$
					status = createErrorStatus(message);
				}
			}
		}
		return status;
	}

	/**
	 * Validate the specified 'then' expression.
	 * 
	 * @param then the expression
	 * @param mapping the CaseMapping object
	 * 
	 * @return status
	 */
	protected IStatus validateThen(String then, CaseMapping mapping) {
		// For a pair's value, so an empty then is still parsed and can be reported.
		return validateThen(then, mapping, false);
	}
	
	/**
	 * Validate the specified 'then' expression.  It may be the 'else' or default case
	 * indicated by isElse.
	 * 
	 * @param then the expression
	 * @param mapping the CaseMapping object
	 * @param isElse if true, analyze this as the else or default value
	 * 
	 * @return status
	 */
	protected IStatus validateThen(String then, CaseMapping mapping, boolean isElse) {
		// Parses the value, then checks it against the type of the mapping's first output. Returns
		// null when the value is valid.
		EsqlExpressionValidator validator = new EsqlExpressionValidator(getMessages());
		IStatus status = null;
		// A null or empty value is skipped only on the default row, where it means there is no
		// default; for a pair it is parsed as an empty expression.
		if( (then != null && then.length() !=0) || !isElse ){
			then = then == null?new String():then;
			List<EsqlExpressionValidator.ValidationMarker> markers = validator.validate(then);
			if( !markers.isEmpty() ) {
				// aggregate messages
				String errorMessage = new String();
				for( EsqlExpressionValidator.ValidationMarker marker: markers ){
					if( marker != markers.get(0) ){
						errorMessage += "\r\n"; //$NON-NLS-1$					
					}
					errorMessage += marker.getMessage();
				}
				status = createErrorStatus(errorMessage);
			}else{
				MappingDesignator target = getTarget();
				if( target != null ){
					Object element = target.getObject();
					if( element instanceof ETypedElement ){
						// The target type is tested against the string, boolean and numeric
						// samples in that order, and the first assignable match picks the check. A
						// target of type EString requires a string expression; a type matching
						// none of the samples skips the type check.
						if( getDomainUI().getTypeHandler().isAssignable(((ETypedElement)element).getEType(), createSampleStringClassifier()) ){
							if( !validator.isStringExpression(then) ){
								String message = getDomainUI().getUIMessages().getString("section.sfcase.typecheckerror.value.string"); //$NON-NLS-1$
								status = createErrorStatus(message);
							}
						}else if( getDomainUI().getTypeHandler().isAssignable(((ETypedElement)element).getEType(), createSampleBooleanClassifier()) ){
							if( !validator.isBooleanExpression(then) ){
								String message = getDomainUI().getUIMessages().getString("section.sfcase.typecheckerror.value.boolean"); //$NON-NLS-1$
								status = createErrorStatus(message);
							}
						}else if( getDomainUI().getTypeHandler().isAssignable(((ETypedElement)element).getEType(), createSampleNumericClassifier()) ){
							if( !validator.isNumericExpression(then) ){
								String message = getDomainUI().getUIMessages().getString("section.sfcase.typecheckerror.value.numeric"); //$NON-NLS-1$
								status = createErrorStatus(message);
							}
						}
					}
				}
			}
		}
		return status;
	}

	/**
	 * Retrieves the first output designator of the current mapping.
	 * 
	 * @return the target designator, or null if there is none
	 */
	protected MappingDesignator getTarget() {
		// Only the first output is used as the target; returns null when the mapping is absent or
		// has no outputs.
		Mapping mapping = getMapping();
		if (mapping != null && mapping.getOutputs().size() > 0) {
			return (MappingDesignator)mapping.getOutputs().get(0);
		}
		return null;
	}

	/**
	 * Creates a numeric classifier used to test valid assignments
	 * @return a sample of the possible numeric target types
	 */
	protected EClassifier createSampleNumericClassifier() {
		// The Ecore EInt classifier is what isAssignable is given for the numeric check.
		EPackage pkg=EcorePackage.eINSTANCE;
		EClassifier number= pkg.getEClassifier("EInt"); //$NON-NLS-1$
		return number;
	}

	/**
	 * Creates a boolean classifier used to test valid assignments
	 * @return a sample of the possible boolean target types
	 */	
	protected EClassifier createSampleBooleanClassifier() {
		EPackage pkg=EcorePackage.eINSTANCE;
		// The Ecore EBoolean classifier is what isAssignable is given for the boolean check.
		EClassifier boolvalue= pkg.getEClassifier("EBoolean"); //$NON-NLS-1$
		return boolvalue;
	}	

	/**
	 * Creates a string classifier used to test valid assignments
	 * @return a sample of the possible string target types
	 */	
	protected EClassifier createSampleStringClassifier() {
		EPackage pkg=EcorePackage.eINSTANCE;
		// The Ecore EString classifier, tested first in validateThen's type checks.
		EClassifier strvalue= pkg.getEClassifier("EString"); //$NON-NLS-1$
		return strvalue;
	}
	
	/**
	 * CaseSection's context help ID
	 * @return the id for the context help
	 */
	protected String getContextHelpId() {
		return "com.ibm.etools.sfm.fmap0004"; //$NON-NLS-1$
	}

	/**
	 * CaseSection.refresh()
	 */
	public void refresh() {
		
		super.refresh();
		
		// Returns after the superclass refresh when the controls are already disposed, since the
		// rest writes to widgets.
		if (isDisposed(evaluateText)) {
			return;
		}
		
		// Widget updates are wrapped as a non-user change so that setting the field text does not
		// commit through textChanged; finally resets the flag even if reading the model fails.
		changeHelper.startNonUserChange();
		try {
			CaseMapping mapping = getCaseMapping();
			
			String evaluate = mapping.evaluate == null?new String():mapping.evaluate;
			evaluateText.setText(evaluate);
			// Each refresh installs a new snapshot as input, so rows are rebuilt from new WhenThen
			// and Else objects.
			caseTableViewer.setInput(mapping);
			evaluateText.setMessagesInScope(getMessages());			

			// Revalidating after the input is set keeps the marker in step with the reloaded text.
			validateSection();
			
		} finally {
			changeHelper.finishNonUserChange();
		}
	}
	
	/**
	 * Mutable snapshot with public fields. Add and remove replace whenThenPairs with a new array,
	 * while the move buttons reorder the existing array in place.
	 */
	class CaseMapping {
		public String evaluate;
		public WhenThen[] whenThenPairs;
		public Else elseExp;
		
		public CaseMapping( String evaluate, WhenThen[] whenThenPairs, Else elseExp ){
			this.evaluate = evaluate;
			this.whenThenPairs = whenThenPairs;
			this.elseExp = elseExp;
		}
	}
	
	/**
	 * Either field may be null when the stored property is absent; the label provider shows null
	 * as empty text.
	 */
	class WhenThen {
		public String when;
		public String then;
		
		public WhenThen( String when, String then ){
			this.when = when;
			this.then = then;
		}
	}
	
	/**
	 * A null defaultValue means no default; the table still shows the row.
	 */
	class Else {
		public String defaultValue;
		
		public Else( String defaultValue ){
			this.defaultValue = defaultValue;
		}
	}
	
	/**
	 * Returns the pairs in order followed by the Else as the final row, so 2 pairs give 3 rows.
	 */
	class CaseTableProvider implements IStructuredContentProvider {

		public Object[] getElements(Object object) {
			
			if( object instanceof CaseMapping ){
				CaseMapping mapping = (CaseMapping)object;
				Object[] elements = new Object[mapping.whenThenPairs.length+1];
				System.arraycopy(mapping.whenThenPairs, 0, elements, 0, mapping.whenThenPairs.length);
				elements[mapping.whenThenPairs.length] = mapping.elseExp;
				return elements;
			}

			// Any input other than a CaseMapping yields null.
			return null;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		
	}
	
	/**
	 * Each cell is filled according to which stored column it is in; the status columns re-run
	 * validation each time a cell is updated.
	 */
	class CaseTableLabelProvider extends CellLabelProvider {

		public void update(ViewerCell cell) {
			if( caseTable.getColumn(cell.getColumnIndex()) == statusColumn1 ){
				if( cell.getElement() instanceof WhenThen ){
					WhenThen wt = (WhenThen)cell.getElement();
					// Shows the error image when validateWhen reports a status, and no image
					// otherwise.
					cell.setImage(validateWhen(wt.when, (CaseMapping)caseTableViewer.getInput())==null?null:ERROR_IMAGE);
				}else{
					boolean z = cell.getElement() instanceof Else;
				}
			}else if( caseTable.getColumn(cell.getColumnIndex()) == caseColumn ){
				if( cell.getElement() instanceof WhenThen ){
					WhenThen wt = (WhenThen)cell.getElement();
					cell.setText(wt.when == null?new String():wt.when);
				}else if( cell.getElement() instanceof Else ){
					// The default row's case cell shows the localized default label in angle
					// brackets.
					cell.setText("<" + getDomainUI().getUIMessages().getString("section.sfcase.default") + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}else if( caseTable.getColumn(cell.getColumnIndex()) == statusColumn2 ){
				if( cell.getElement() instanceof WhenThen ){
					WhenThen wt = (WhenThen)cell.getElement();
					// Pairs are checked with the pair variant, so an empty value is flagged.
					cell.setImage(validateThen(wt.then, (CaseMapping)caseTableViewer.getInput())==null?null:ERROR_IMAGE);
				}else if( cell.getElement() instanceof Else ){
					Else e = (Else)cell.getElement();
					// The default row uses the else variant, so an empty default shows no error.
					cell.setImage(validateThen(e.defaultValue, (CaseMapping)caseTableViewer.getInput(), true)==null?null:ERROR_IMAGE);
				}
			}else if( caseTable.getColumn(cell.getColumnIndex()) == valueColumn ){
				if( cell.getElement() instanceof WhenThen ){
					WhenThen wt = (WhenThen)cell.getElement();
					cell.setText(wt.then == null?new String():wt.then);
				}else if( cell.getElement() instanceof Else ){
					Else e = (Else)cell.getElement();
					cell.setText(e.defaultValue == null?new String():e.defaultValue);
				}
			}
			
		}
	
		/**
		 * Combines the when and then messages with CRLF, or uses whichever one exists; only the
		 * default value is checked for the default row. Returns null when everything is valid,
		 * which leaves the cell without a tooltip.
		 */
		public String getToolTipText(Object element) {
			IStatus s1 = null;
			IStatus s2 = null;
			String text = null;
			if( element instanceof WhenThen ){
				WhenThen wt = (WhenThen)element;			
				s1 = validateWhen(wt.when, (CaseMapping)caseTableViewer.getInput());
				s2 = validateThen(wt.then, (CaseMapping)caseTableViewer.getInput());
			
				if( s1 != null ){
					text = s1.getMessage();
				}
				if( s2 != null ){
					if( text == null ){
						text = s2.getMessage();
					}else{
						text += "\r\n" + s2.getMessage(); //$NON-NLS-1$
					}
				}
			}else if( element instanceof Else ){
				Else e = (Else)element;			
				s1 = validateThen(e.defaultValue, (CaseMapping)caseTableViewer.getInput(), true);
			
				if( s1 != null ){
					text = s1.getMessage();
				}
			}
			return text;
		}


	}

}
