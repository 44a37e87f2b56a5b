/*
 * Shows a style dialog for either a table column header or column data, with four Edit buttons
 * that each open a child dialog (fonts, font styles, background, text layout) on the same node,
 * passing the style info type and this dialog. Each constructor starts recording changes on the
 * structured model that owns the node. OK ends the recording and keeps whatever changed. Cancel
 * ends it and, when the dirty flag was set through setDirtyState, calls undo on the model's undo
 * manager and restores the model's earlier dirty state.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.wst.html.core.internal.document.DOMStyleModelImpl;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * This the common styles dialog that is reused in tables for column and column data style information.
 */ 

public class TableStylesDialog extends StylesDialog {

	/**
	 * The copyright.
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2006, 2007  All Rights Reserved."; //$NON-NLS-1$
	
	private Button fontsButton;
	private Button fontsStylesButton;
	private Button backgroundButton;
	private Button textLayoutButton;
	
	private Label fontsLabel;
	private Label fontsStylesLabel;
	private Label backgroundLabel;
	private Label textLayoutLabel;

	private String groupText = ""; //$NON-NLS-1$
	/**
	 * Set once by recordChanges; okPressed and undoChanges both end the recording on this model.
	 */
	private IDOMModel fModel = null;
	/**
	 * Model dirty state captured before recording starts; Cancel puts it back after undoing, so a
	 * model that was clean when the dialog opened ends up clean again.
	 */
	private boolean originalDirtyState = false;
	/**
	 * Changed only through setDirtyState; Cancel undoes only when this is true and the model is
	 * dirty, so while it stays false any changes remain in the model even on Cancel.
	 */
	private boolean dirtyState = false;
	
	/**
	 * Holds this dialog so the anonymous button listeners can pass it to the child dialogs, since
	 * inside those listeners this refers to the listener object.
	 */
	public TableStylesDialog tableStylesDialog;
	
	public TableStylesDialog(Shell parent, IWCLPage av, Node n){
		super(parent, av, n);
		dialogTitle = IWCLResources.iwcl_column_style_dialog;
		groupText = IWCLResources.iwcl_inline_style_colHeader;
		tableStylesDialog = this;
		// Recording has to start here, before any child dialog can change the node, so that Cancel
		// has something to roll back.
		recordChanges(n);
	}
	
	/**
	 * An sType of "data" picks the column data title and group text; null or any other value, for
	 * example "header", falls back to the column header texts used by the first constructor.
	 */
	public TableStylesDialog(Shell parent, IWCLPage av, Node n, String sType){
		super(parent, av, n, sType);
		dialogTitle = IWCLResources.iwcl_column_data_style_dialog;
		groupText = IWCLResources.iwcl_inline_data_style_colData;
		if (sType == null || !sType.equals("data")) { //$NON-NLS-1$
			dialogTitle = IWCLResources.iwcl_column_style_dialog;
			groupText = IWCLResources.iwcl_inline_style_colHeader;
		}
		tableStylesDialog = this;
		recordChanges(n);
		
	}

	/**
	 * Lays out one column holding a group with the style rows, sized by a 350 by 160 hint, and
	 * turns all rows on.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite base = createBaseComposite(parent, 1);	
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 160;
		gd.widthHint = 350;
		base.setLayoutData(gd);
		WorkbenchHelp.setHelp(base,"com.ibm.etools.iseries.webtools.iwcl.iwcl2008"); //$NON-NLS-1$
	
		Group group = new Group(base,SWT.NONE);
		GridLayout layout = new GridLayout();

		layout.numColumns = 2;
		group.setLayout(layout);
		group.setText(groupText);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createStylesComposite(group);
		// Needs createStylesComposite to have run first, because it uses the label and button
		// fields that method creates.
		setEnabledStylesComposite(true);
		
		return base;
	}
	
	/**
	 * Left empty because the child dialogs make style changes directly; they are kept or rolled
	 * back through the model recording rather than copied here.
	 */
	protected void updateTagValues() {		
	}
	
	/**
	 * Builds four rows of a label plus an Edit push button in a two-column grid; each button opens
	 * a new child dialog on the same node with this dialog's style info type.
	 */
	public void createStylesComposite(Composite parent) {
		Composite stylesComposite = new Composite(parent,SWT.NONE);
	    GridLayout gridLayout = new GridLayout();
	    gridLayout.numColumns = 2;
	    gridLayout.marginHeight = 0;
	    gridLayout.marginWidth = 10;
	    gridLayout.horizontalSpacing = 20;
	    gridLayout.makeColumnsEqualWidth = false;
	    stylesComposite.setLayout(gridLayout);
	    
	    fontsLabel = new Label(stylesComposite, SWT.NONE);
	    fontsLabel.setText(IWCLResources.iwcl_style_fonts);
	    fontsButton = new Button(stylesComposite, SWT.PUSH);
	    fontsButton.setText(IWCLResources.iwcl_style_editButton);
	    GridData gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    fontsButton.setLayoutData(gridData);
	    fontsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				 FontsDialog dialog = new FontsDialog(getParentShell(), avPage, node, getStyleInfoType(), tableStylesDialog);
				 dialog.open();
			}
		});
	     
	    fontsStylesLabel = new Label(stylesComposite, SWT.NONE );
	    fontsStylesLabel.setText(IWCLResources.iwcl_style_fontsStyle);
	    gridData = new GridData();
	    gridData.widthHint = 150;
	    gridData.horizontalAlignment = GridData.FILL;
	    fontsStylesLabel.setLayoutData(gridData);
	    fontsStylesButton = new Button(stylesComposite, SWT.PUSH);
	    fontsStylesButton.setText(IWCLResources.iwcl_style_editButton);
	    gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    fontsStylesButton.setLayoutData(gridData);
	    fontsStylesButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				 FontsStylesDialog dialog = new FontsStylesDialog(getParentShell(), avPage, node, getStyleInfoType(), tableStylesDialog);
				 dialog.open();
			}
		});
	
	    backgroundLabel = new Label(stylesComposite, SWT.NONE );
	    backgroundLabel.setText(IWCLResources.iwcl_color_background);
	    backgroundButton = new Button(stylesComposite, SWT.PUSH);
	    backgroundButton.setText(IWCLResources.iwcl_style_editButton);
	    gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    backgroundButton.setLayoutData(gridData);
	    backgroundButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				BackgroundDialog dialog = new BackgroundDialog(getParentShell(), avPage, node, getStyleInfoType(), tableStylesDialog);
				dialog.open();
			}
	    });
	    
	    textLayoutLabel = new Label(stylesComposite, SWT.NONE);
	    textLayoutLabel.setText(IWCLResources.iwcl_style_textLayout);
	    textLayoutButton = new Button(stylesComposite, SWT.PUSH);
	    textLayoutButton.setText(IWCLResources.iwcl_style_editButton);
	    gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    textLayoutButton.setLayoutData(gridData);
	    textLayoutButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				TextLayoutDialog dialog = new TextLayoutDialog(getParentShell(), avPage, node, getStyleInfoType(), tableStylesDialog);
				dialog.open();
			} 		
	    });
	}
	
	public void setEnabledStylesComposite(boolean b) {
		fontsLabel.setEnabled(b);
		fontsButton.setEnabled(b);
		fontsStylesLabel.setEnabled(b);
		fontsStylesButton.setEnabled(b);
		backgroundLabel.setEnabled(b);
		backgroundButton.setEnabled(b);
		textLayoutLabel.setEnabled(b);
		textLayoutButton.setEnabled(b);
	}
	
	protected void okPressed() {
		// Ends recording without undoing, so the changes made through the child dialogs stay in
		// the model.
		fModel.endRecording(this);
		super.okPressed();
	}
	
	protected void cancelPressed() {
		undoChanges();
		super.cancelPressed();
	}
	
	/**
	 * Reaches the model through the node's owner document implementation, which must be a
	 * DOMStyleModelImpl or the cast throws; undo management is enabled before recording, and
	 * recording begins only if the model has an undo manager.
	 */
	private void recordChanges(Node n) {
	    DOMStyleModelImpl styleModelImpl = (DOMStyleModelImpl)n.getOwnerDocument().getImplementation();
		fModel = styleModelImpl.getDocument().getModel(); 	    
		originalDirtyState = fModel.isDirty();
		fModel.enableUndoManagement();
		IStructuredTextUndoManager undoManager = fModel.getUndoManager();
		if (undoManager != null) 
			fModel.beginRecording(this);	
	}
	
	/**
	 * Always ends recording first; undo runs only when the model is dirty, the dirty flag is set,
	 * and the undo manager exists and can undo, after which the dirty state is reset to its value
	 * when the dialog opened.
	 */
	protected void undoChanges() {
		fModel.endRecording(this);
		if (fModel.isDirty() && dirtyState) {
			IStructuredTextUndoManager undoManager = fModel.getUndoManager();  
			if (undoManager != null && fModel.getUndoManager().undoable()) 
				fModel.getUndoManager().undo();
			fModel.setDirtyState(originalDirtyState);
		}
	}
	
	public boolean getDirtyState() {
		return dirtyState;
	}
	
	/**
	 * Marks whether Cancel should undo recorded changes; the child dialogs are given this dialog,
	 * so they can reach this setter.
	 */
	public void setDirtyState(boolean dirtyState) {
		this.dirtyState = dirtyState; 
		
	}

}
