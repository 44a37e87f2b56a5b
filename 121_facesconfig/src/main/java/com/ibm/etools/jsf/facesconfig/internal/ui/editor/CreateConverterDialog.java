/*
 * Dialog that asks whether a converter is identified by an id or by a target class, and collects
 * that value. The isConverterId flag is the shared state: clicking a radio button flips it, and
 * enableControls reapplies it to the radios, both text fields and the browse button, enabling OK
 * only when the active field is non-empty. The browse button opens a workspace class search that
 * fills the class field. On OK both field texts are captured, and the caller reads isConverterId
 * to know which one applies.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.FacesConfigPlugin;
import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

public class CreateConverterDialog extends TrayDialog implements SelectionListener,ModifyListener {

	private static final int VERTICAL_MARGIN = 7;
	private static final int VERTICAL_SPACING = 4;
	private static final int HORIZONTAL_MARGIN = 7;
	private static final int HORIZONTAL_SPACING = 4;

	/**
	 * True selects id mode, and the dialog opens in that mode.
	 */
	private boolean isConverterId = true;
	/**
	 * Both values stay null until OK, then hold the field texts, including the one for the mode
	 * not in use.
	 */
	private String converterId = null;
	private String converterForClass = null;

	private Button idRadio = null;
	private Text idText = null;
	
	private Button forClassRadio = null;
	private Text forClassText = null;
	private Button forClassButton = null;

	public CreateConverterDialog(Shell shell) {
		super(shell);
	}

	@Override
    protected Control createDialogArea(Composite parent)
	{
		// Three columns give two rows: the id radio, the id field and an empty padding label, then
		// the class radio, the class field and the browse button.
		Composite composite = createBaseComposite(parent, 3, false);

		idRadio = new Button(composite, SWT.RADIO);
		idRadio.setText(Messages.CreateConverterDialog_ConverterId);		
		idRadio.addSelectionListener(this);

		idText = new Text(composite, SWT.BORDER);
		GridData gridData = new GridData(); 
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		// This width hint sets the preferred width of the middle column, which the class field
		// below also fills.
		gridData.widthHint = 150;
		idText.setLayoutData(gridData);
		idText.addModifyListener(this);

		new Label(composite, SWT.NONE); // padding

		forClassRadio = new Button(composite, SWT.RADIO);
		forClassRadio.setText(Messages.CreateConverterDialog_ConverterForClass);		
		forClassRadio.addSelectionListener(this);

		forClassText = new Text(composite, SWT.BORDER);
		gridData = new GridData(); 
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		forClassText.setLayoutData(gridData);
		forClassText.addModifyListener(this);

		forClassButton = new Button(composite, SWT.PUSH);
		forClassButton.setToolTipText(Messages.CreateConverterDialog_Browse);
		Image image = FacesConfigPlugin.getPlugin().getImage1("lookup");//$NON-NLS-1$
		forClassButton.setImage(image);
		forClassButton.addSelectionListener(this);

		return composite;
	}
	
	@Override
    protected Control createContents(Composite parent) {
	    Control result = super.createContents(parent);
	    // Called once the OK button exists, so the dialog opens in id mode with an empty field, OK
	    // disabled and the class controls greyed out.
	    enableControls();
	    return result;
	}

	@Override
    protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(Messages.CreateConverterDialog_Title);		
	}

    public boolean isConverterId() {
        return isConverterId;
    }

    public String getConverterId() {
        return converterId;
    }

    public String getConverterForClass() {
        return converterForClass;
    }

    //------------------------------------------------------------------------
	// Utility methods
	//------------------------------------------------------------------------

	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth= makeColumnsEqualWidth; 
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		return composite;
	}


	public void widgetSelected(SelectionEvent e) {
		// Events are told apart by their source, since the two radio buttons and the browse button
		// all share this listener.
		if (e.getSource() == idRadio) {
			isConverterId = true;
			enableControls();
		} else if (e.getSource() == forClassRadio) {
		    isConverterId = false;
			enableControls();	            
		} else if (e.getSource() == forClassButton) {
			 IProgressService runnableContext = PlatformUI.getWorkbench().getProgressService();	            
			 IJavaSearchScope scope = SearchEngine.createWorkspaceScope();
			 // Single selection, limited to classes across the whole workspace, with progress
			 // shown through the workbench progress service.
			 FilteredTypesSelectionDialog dialog = new FilteredTypesSelectionDialog(forClassText.getShell(), false, runnableContext, scope, IJavaSearchConstants.CLASS);
			 dialog.setTitle(Messages.Dialog_choose_java_class_title);
			 dialog.setMessage(Messages.Dialog_choose_java_class);
			 if (dialog.open() == Window.OK) {	
			 	// With single selection, the first result is the chosen type; null is checked in
			 	// case nothing was returned.
			 	IType selectedType = (IType) dialog.getFirstResult();
			 	if (selectedType != null) {
			 		// Setting the text also fires modifyText, so enableControls runs again through
			 		// that path.
			 		forClassText.setText(selectedType.getFullyQualifiedName());
			 		enableControls();
			 	}
			 }			
		}
	}

	private void enableControls() {
        // The radio buttons are set explicitly so their selection always matches the flag,
        // including on the first call.
        idRadio.setSelection(isConverterId);
        forClassRadio.setSelection(!isConverterId);
        idText.setEnabled(isConverterId);
        forClassText.setEnabled(!isConverterId);
        forClassButton.setEnabled(!isConverterId);
        // getButton returns null before the button bar is created, so only the widget states are
        // updated then.
        if (getButton(IDialogConstants.OK_ID) != null) {
        	// For example, in class mode with the class field holding com.x.MyConverter, OK is
        	// enabled even if the id field is empty; switching back to id mode disables OK until
        	// the id field has text.
        	getButton(IDialogConstants.OK_ID).setEnabled(
				(isConverterId && idText.getText() != null && !idText.getText().equals("")) //$NON-NLS-1$
						||
				    (!isConverterId && forClassText.getText() != null && !forClassText.getText().equals("")) //$NON-NLS-1$
			);
        }
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void modifyText(ModifyEvent e) {
		enableControls();
	}

	@Override
	protected void okPressed() {
		// Both fields are read regardless of mode, before super.okPressed closes the dialog and
		// its widgets go away.
		converterId = idText.getText();
		converterForClass = forClassText.getText();
		super.okPressed();
	}
}
