/*
 * A dialog for picking a managed bean scope from radio buttons, with view and a free-text custom
 * scope offered only in JSF 2 mode. The initial value picks the starting radio. Every radio click
 * or text edit goes through enableControls to keep the custom field and the OK button consistent.
 * okPressed turns the selected radio into the scope string that getManagedBeanScope returns once
 * the dialog has closed.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ManagedBeanScopeDialog extends TrayDialog implements
		SelectionListener, ModifyListener {

	private static final int VERTICAL_MARGIN = 7;
	private static final int VERTICAL_SPACING = 4;

	private static final int HORIZONTAL_MARGIN = 7;
	private static final int HORIZONTAL_SPACING = 4;

	/**
	 * Decides at construction whether viewRadio, customRadio and customText are created; when
	 * false they stay null.
	 */
	private boolean  isJSF2 = true;

	private String  initialValue = null;

	
	private Button applicationRadio = null;

	private Button noneRadio = null;

	private Button requestRadio = null;

	private Button sessionRadio = null;
	
	private Button viewRadio = null;

	
	private Button customRadio = null;

	
	private Text customText = null;

	

	
	/**
	 * Set only by okPressed, so it remains null after a cancel.
	 */
	private String managedBeanScope = null;



	public ManagedBeanScopeDialog(Shell shell, boolean isJSF2, String initialValue) {
		super(shell);
		this.isJSF2 = isJSF2;
		this.initialValue = initialValue;
	}

	protected Control createDialogArea(Composite parent) {

		// create base layout
		Composite composite = createBaseComposite(parent, 2, false);

		
		if( isJSF2 ){
			viewRadio = new Button(composite, SWT.RADIO);
			viewRadio.setText(Messages.ManagedBeanScope_View);
			viewRadio.addSelectionListener(this);
			// Empty filler for the second column of the two-column grid, so each radio starts its
			// own row; the custom radio pairs with customText instead.
			new Label(composite, SWT.NONE);
		}
		
		// request
		requestRadio = new Button(composite, SWT.RADIO);
		requestRadio.setText(Messages.ManagedBeanScope_Request);
		requestRadio.addSelectionListener(this);
		new Label(composite, SWT.NONE);
		
		// session
		sessionRadio = new Button(composite, SWT.RADIO);
		sessionRadio.setText(Messages.ManagedBeanScope_Session);
		sessionRadio.addSelectionListener(this);
		new Label(composite, SWT.NONE);
		
		
		
		// application
		applicationRadio = new Button(composite, SWT.RADIO);
		applicationRadio.setText(Messages.ManagedBeanScope_Application);
		applicationRadio.addSelectionListener(this);
		new Label(composite, SWT.NONE);

		// none
		noneRadio = new Button(composite, SWT.RADIO);
		noneRadio.setText(Messages.ManagedBeanScope_None);
		noneRadio.addSelectionListener(this);
		new Label(composite, SWT.NONE);
		

		// variable for custom
		if( isJSF2 ){
			customRadio = new Button(composite, SWT.RADIO);
			customRadio.setText(Messages.ManagedBeanScope_Custom);
			customRadio.addSelectionListener(this);
			
			customText = new Text(composite, SWT.BORDER);
			GridData gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			gridData.widthHint = 150;
			customText.setLayoutData(gridData);
			customText.addModifyListener(this);
		}
		
		// Known keywords select their radio; any other non-empty value is treated as a custom
		// scope in JSF 2 mode, so "#{myScope}" selects custom and fills the text. Outside JSF 2
		// such a value, including "view", leaves every radio unselected.
		if( initialValue != null &&
				!"".equals( initialValue ) ){ //$NON-NLS-1$
			if(       "view".equals( initialValue ) && viewRadio != null ){ //$NON-NLS-1$
				viewRadio.setSelection(true);
			}else if( "request".equals( initialValue ) ){ //$NON-NLS-1$
				requestRadio.setSelection(true);
			}else if( "session".equals( initialValue ) ){ //$NON-NLS-1$
				sessionRadio.setSelection(true);
			}else if( "application".equals( initialValue ) ){ //$NON-NLS-1$
				applicationRadio.setSelection(true);
			}else if( "none".equals( initialValue ) ){ //$NON-NLS-1$
				noneRadio.setSelection(true);
			}else{
				if( isJSF2 ){
					customRadio.setSelection(true);
					// setText fires modifyText, which runs enableControls before the button bar
					// exists; the null check on getButton(0) there covers this.
					customText.setText(initialValue);
				}
			}
		}else{
			// A null or empty initial value defaults to view in JSF 2 mode and to request
			// otherwise.
			if( isJSF2 ){
				viewRadio.setSelection( true ); // New in JSF 2
			}else{
				requestRadio.setSelection( true );
			}
		}
		
		
		return composite;
	}

	@Override
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		// Runs after the OK button has been created, so its enabled state reflects the initial
		// selection.
		enableControls();
		return control;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.ManagedBeanScopeDialog_Title);
	}

	
	// create default base composite
	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		Composite composite = new Composite(parent, SWT.NONE);

		// create default base composite
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);

		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		return composite;
	}


	/**
	 * The event source is not checked: any radio change re-evaluates the controls.
	 */
	public void widgetSelected(SelectionEvent e) {
		enableControls();
	}

	/**
	 * OK stays enabled unless, in JSF 2 mode, custom is selected with an empty text field; the
	 * custom text is editable only while its radio is selected.
	 */
	private void enableControls() {
		if (isJSF2) {
			customText.setEnabled(customRadio.getSelection());
		}
		if (getButton(0) != null)
			getButton(0).setEnabled(
					!isJSF2 ||
					!customRadio.getSelection() ||
					(customText.getText() != null &&
					 !customText.getText().equals(""))); //$NON-NLS-1$
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void modifyText(ModifyEvent e) {
		enableControls();
	}

	

	@Override
	protected void okPressed() {
	
		// Radios are checked in a fixed order, and radios that were never created (null outside
		// JSF 2) are guarded before use.
		if( applicationRadio.getSelection() ){
			this.managedBeanScope = "application";			 //$NON-NLS-1$
		} else if( noneRadio.getSelection() ){
			this.managedBeanScope = "none";					 //$NON-NLS-1$
		} else if( requestRadio.getSelection() ){
			this.managedBeanScope = "request";				 //$NON-NLS-1$
		} else if( sessionRadio.getSelection() ){
			this.managedBeanScope = "session";				 //$NON-NLS-1$
		} else if( viewRadio != null && viewRadio.getSelection() ){
			this.managedBeanScope = "view";					 //$NON-NLS-1$
		} else if( customRadio != null && customRadio.getSelection() ){
			// Custom text is trimmed and wrapped as an EL expression where needed: "foo" becomes
			// "#{foo}", "#{foo" becomes "#{foo}", and "#{foo}" is kept as is.
			this.managedBeanScope = customText.getText().trim();

			// custom scopes are EL expressions
			if( !this.managedBeanScope.startsWith("#{")){ //$NON-NLS-1$
				this.managedBeanScope = "#{" + this.managedBeanScope; //$NON-NLS-1$
			}
			
			if( !this.managedBeanScope.endsWith("}")){   //$NON-NLS-1$
				this.managedBeanScope =  this.managedBeanScope + "}"; //$NON-NLS-1$
			}
			
		}
		
		super.okPressed();
	}
	
	public String getManagedBeanScope() {
		return this.managedBeanScope;
	}
	
}
