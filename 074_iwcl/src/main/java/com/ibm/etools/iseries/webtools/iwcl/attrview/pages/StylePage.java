/*
 * Builds a styles page: a white group of label and push-button rows, each button opening a style
 * dialog for the page's current node (fonts, font styles, background and text layout). create
 * records the page's shell, and each button listener builds a new dialog from that shell, this
 * page and node, then opens it. The page ignores value-change notifications.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.iseries.webtools.iwcl.BackgroundDialog;
import com.ibm.etools.iseries.webtools.iwcl.FontsDialog;
import com.ibm.etools.iseries.webtools.iwcl.FontsStylesDialog;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.TextLayoutDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;

public class StylePage extends IWCLPage 
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$
	protected String tagName = null;
	/**
	 * Set to this in the constructor so the anonymous listeners in create can pass the page to the
	 * dialogs; inside a listener, this is the adapter.
	 */
	protected IWCLPage avPage;

	private Button fontsButton;
	private Button fontsStylesButton;
	private Button backgroundButton;
	private Button textLayoutButton;
	private Button cssButton;
	private Label fontsLabel;
	private Label fontsStylesLabel;
	private Label backgroundLabel;
	private Label textLayoutLabel;
	private Label cssLabel;
    /**
     * Parent shell for every dialog; null until create runs.
     */
    private Shell shell = null;

	public StylePage() {
		super(IWCLResources.iwcl_stylesTab);
		avPage = this;
	}
	/**
	 * Calls the no-argument constructor first so the label and avPage are set, then records the
	 * node the dialogs will edit.
	 */
	public StylePage(Node node) {
		this();
		this.node = node;
	}

	/**
	 * Empty body, so any AVData passed to this page is ignored here.
	 */
	public void fireValueChange(AVData data) {
	}

	protected void create() {
		// Read before any listener is attached; the listeners read this field only when a button
		// is clicked.
		shell = getPageContainer().getShell();

		Group group = new Group(getPageContainer(), SWT.NONE); // keep them
																// grouped
		GridLayout gridLayout = new GridLayout();
		// Two columns: the label in the first, its edit button in the second, so each label and
		// button pair forms one row.
		gridLayout.numColumns = 2;
	
		gridLayout.marginWidth = 20;
		gridLayout.horizontalSpacing = 20;
		group.setLayout(gridLayout);
		group.setText(IWCLResources.iwcl_inline_style);
		group.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

	
		GridData gridData = null;
		// The group, the labels and the buttons are all painted with the system white.
		group.setBackground(getPageContainer().getDisplay().getSystemColor(
		SWT.COLOR_WHITE));
            
		fontsLabel = new Label(group, SWT.NONE);
		fontsLabel.setText(IWCLResources.iwcl_style_fonts);
		fontsLabel.setBackground(getPageContainer().getDisplay()
				.getSystemColor(SWT.COLOR_WHITE));
		fontsButton = new Button(group, SWT.PUSH | SWT.FLAT);
		fontsButton.setText(IWCLResources.iwcl_style_editButton);
		fontsButton.setBackground(getPageContainer().getDisplay()
				.getSystemColor(SWT.COLOR_WHITE));
		// A fresh GridData per button, since SWT layout data must not be shared between controls;
		// FILL stretches each button to the column width.
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		fontsButton.setLayoutData(gridData);
	
		fontsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				
				// node is read at click time, so the dialog works on whatever node the page holds
				// then, not the one present when create ran.
				FontsDialog fontsDialog = new FontsDialog(shell,avPage,node);
				fontsDialog.open();
		  		
			}
		});  


		fontsStylesLabel = new Label(group, SWT.NONE);
		fontsStylesLabel.setText(IWCLResources.iwcl_style_fontsStyle);
		fontsStylesLabel.setBackground(getPageContainer().getDisplay()
				.getSystemColor(SWT.COLOR_WHITE));
		fontsStylesButton = new Button(group, SWT.PUSH | SWT.FLAT);
		fontsStylesButton.setText(IWCLResources.iwcl_style_editButton);
		fontsStylesButton.setBackground(getPageContainer().getDisplay()
				.getSystemColor(SWT.COLOR_WHITE));
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		fontsStylesButton.setLayoutData(gridData);  

		fontsStylesButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				
				// Same pattern as the fonts button: a new dialog per click, parented on the saved
				// shell.
				FontsStylesDialog fontsStylesDialog = new FontsStylesDialog(shell,avPage,node);
				fontsStylesDialog.open();
		  		
			}
		});  


		backgroundLabel = new Label(group, SWT.NONE);
		backgroundLabel.setText(IWCLResources.iwcl_color_background);
		backgroundLabel.setBackground(getPageContainer().getDisplay()
				.getSystemColor(SWT.COLOR_WHITE));
		backgroundButton = new Button(group, SWT.PUSH | SWT.FLAT);
		backgroundButton.setText(IWCLResources.iwcl_style_editButton);
		backgroundButton.setBackground(getPageContainer().getDisplay()
				.getSystemColor(SWT.COLOR_WHITE));
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		backgroundButton.setLayoutData(gridData);
		// Background and text layout follow the same label, button and listener order, which fills
		// the two grid columns row by row.
		backgroundButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				
				BackgroundDialog backgroundDialog = new BackgroundDialog(shell,avPage,node);
				backgroundDialog.open(); 
		  		
			}
		});  

		textLayoutLabel = new Label(group, SWT.NONE);
		textLayoutLabel.setText(IWCLResources.iwcl_style_textLayout);
		textLayoutLabel.setBackground(getPageContainer().getDisplay()
				.getSystemColor(SWT.COLOR_WHITE));
		textLayoutButton = new Button(group, SWT.PUSH | SWT.FLAT);
		textLayoutButton.setText(IWCLResources.iwcl_style_editButton);
		textLayoutButton.setBackground(getPageContainer().getDisplay()
				.getSystemColor(SWT.COLOR_WHITE));
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		textLayoutButton.setLayoutData(gridData);
		textLayoutButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				
				TextLayoutDialog textLayoutDialog = new TextLayoutDialog(shell,avPage,node);
				textLayoutDialog.open(); 
		  		
			}
		});  

	}
}
