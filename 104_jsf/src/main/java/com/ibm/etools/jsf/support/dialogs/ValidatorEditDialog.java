/*
 * Adds or edits one validator reference: a combo chooses the validator id and a
 * ValidatorAttributeEditor edits its attributes. The attribute table lists the names
 * PatternBeanManager reports for the chosen id, filled in with values from the serialized
 * attribute string passed to the constructor, and it is rebuilt whenever the combo selection
 * changes. enableControls keeps the OK button and the table usable only while the combo holds
 * text. On OK the id, the serialized attributes and the name and value arrays are copied out of
 * the widgets, so the getters still work after the dialog has closed.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.PatternBeanManager;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.dialogs.insert.IPartContainer;

import java.util.LinkedList;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ValidatorEditDialog extends TrayDialog implements SelectionListener, ModifyListener, IPartContainer {

    private final int VERTICAL_MARGIN = 7;
    private final int VERTICAL_SPACING = 4;	
    private final int HORIZONTAL_MARGIN = 7;
    private final int HORIZONTAL_SPACING = 4;
	private String m_sValidatorId=null;
	private String[] m_retAttrNames=null;
	private String[] m_retAttrValues=null;
	/**
	 * Serialized attributes in the name="value";... form that ValidatorAttributeEditor reads and
	 * writes.
	 */
	private String m_sAttributes=null;

	private Combo m_combo=null;
	private ValidatorAttributeEditor m_table=null;
	private String[] m_validators;
	
	AVPage m_page = null;
	
    public ValidatorEditDialog(AVPage page, Shell parentShell, String sValidatorId, String sAttributes, String[] validators) {
        super(parentShell);
    	m_page = page;
        m_sValidatorId = sValidatorId;
        m_sAttributes = sAttributes;
        m_validators = validators;
    }

    /*
     * (non-Javadoc) Method declared in Window.
     */
    protected Control createContents(Composite parent) {
        Control control = super.createContents(parent);
        // This runs after super.createContents because enableControls reads the OK button, which
        // exists only once the button bar has been built.
        if (m_sValidatorId != null) {
        	m_combo.setText(m_sValidatorId);
        }
        enableControls();
        return control;
    }
	/*
	 * (non-Javadoc)
	 * Method declared on Dialog
	 */
	protected Control createDialogArea (Composite parent){
		//build base panel
		//two cells, GridLayout, top to the bottom
		
	    int numBaseCols = 1;
	    Composite composite = createBaseComposite(parent, numBaseCols, false);

		//First cell
	    //build panel for the validator selection
		Composite panel1 = new Composite(composite, SWT.NULL);
	
		//With GridLayout
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		panel1.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		panel1.setLayout(layout);
		
		Label label = new Label (panel1, SWT.NONE);
		label.setText(Messages.ValidatorEditDialog_Validator);
		m_combo = new Combo(panel1, SWT.BORDER);
		
		gridData = new GridData();
		gridData.widthHint = 180;
		m_combo.setLayoutData(gridData);
		
		// m_validators must not be null. Every entry becomes a choice, and because the combo stays
		// editable, free text is accepted too.
		for (int i=0; i<m_validators.length; i++) {
			m_combo.add(m_validators[i]);
		}
		m_combo.addSelectionListener(this);
		m_combo.addModifyListener(this);

		// A non-empty id means an existing validator is being edited, so its id is locked.
		if (m_sValidatorId != null && !m_sValidatorId.equals("") ) {	//edit mode
			m_combo.setEnabled(false);
		}

		//second cell
		Composite panel2 = new Composite(composite, SWT.NULL);
	
		//With GridLayout
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		panel2.setLayoutData(gridData);
		layout = new GridLayout();
		layout.numColumns = 2;
		panel2.setLayout(layout);
		
		// The empty label fills the first column of panel2, so the table area starts in the second
		// column.
		new Label(panel2, SWT.NONE);
		m_table = new ValidatorAttributeEditor(this);
		m_table.createArea(panel2);
		
		IProject project = JsfProjectUtil.getProject();
		// Known attribute names for the initial id are merged with the saved values, so every
		// supported attribute gets a row. In add mode the id passed here is null.
		LinkedList<String> currValidatorAttributes = PatternBeanManager.getValidatorAttributes(project, this.m_sValidatorId);
		String[] currValidatorAttributesArray = currValidatorAttributes.toArray(new String[0]);
		m_table.initTable(m_sAttributes, currValidatorAttributesArray);

		Composite btnPanel = new Composite(panel2, SWT.NULL);
	
		//With GridLayout
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.BEGINNING;
		btnPanel.setLayoutData(gridData);

		layout = new GridLayout();
		layout.numColumns = 1;
		btnPanel.setLayout(layout);

		// Links the dialog area to its help context.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.jsf.ri.EditValidatorDlg");

		return composite;

	}

    /**
     * Builds the root composite with margins and spacing given in dialog units, set to fill the
     * space available.
     */
    private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
        Composite composite = new Composite(parent, SWT.NULL);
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

    protected void configureShell (Shell shell){
    	super.configureShell(shell);
    	// The title depends only on whether the id is null, whereas the combo lock in
    	// createDialogArea also needs a non-empty id.
    	if (m_sValidatorId != null) shell.setText(Messages.ValidatorEditDialog_Title_Edit);
    	else                        shell.setText(Messages.ValidatorEditDialog_Title_Add);
    }
	

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// These are read before super.okPressed, which closes the dialog and disposes of the
		// widgets the values come from.
		m_sValidatorId =m_combo.getText();
		m_sAttributes = m_table.getAttributes();
		m_retAttrNames = m_table.getAttrNames();
		m_retAttrValues = m_table.getAttrValues();
		super.okPressed();
	}
	public void widgetDefaultSelected(SelectionEvent e) {
		// A default selection in the combo, such as pressing Enter, is handled like a normal
		// selection.
		widgetSelected(e);
	}
//	 -----methods implemented for SelectionListener  -----
	public void widgetSelected(SelectionEvent e) {
		if(e.getSource() == m_combo) {
			enableControls();

			IProject project = JsfProjectUtil.getProject();
			// Reloads the table for the newly selected id. The original m_sAttributes are applied
			// again, so any edits made in the table are replaced.
			LinkedList<String> currValidatorAttributes = PatternBeanManager.getValidatorAttributes(project, this.m_combo.getText());
			String[] currValidatorAttributesArray = currValidatorAttributes.toArray(new String[0]);
			m_table.initTable(m_sAttributes, currValidatorAttributesArray);
		}
	}
	public void enableControls(){
		String sCombo = m_combo.getText();
		// Empty combo text disables both the OK button and the table, and predefined validator ids
		// also lose the table's add and remove buttons.
		boolean bSelected = (sCombo != null && !sCombo.equals(""));
		m_table.setEnabled(bSelected);
		m_table.setDisableButton(false);
		m_table.setPredefinedValidator(PatternBeanManager.getPredefinedValidatorsId().contains(sCombo));
		this.getButton(OK).setEnabled(bSelected);
	}
	
    // -----method implemented for ModifyListener  -----
	public void modifyText(ModifyEvent e) {
		// Typing only re-checks which controls are enabled; the table is reloaded on selection,
		// not on each keystroke.
		enableControls();
	}
    // getTag... method
	public String getTag() {
		return m_sValidatorId;
	}
	public String[] getAttrNames() {
		return m_retAttrNames;
	}

	public String[] getAttrValues() {
		return m_retAttrValues;
	}
	public String getAttributes() {
		return m_sAttributes;
	}

	/**
	 * Public wrappers that let code outside the dialog call Dialog's protected DLU conversions.
	 */
	public int horizontalDLUsToPixels(int dlus){
		return convertHorizontalDLUsToPixels(dlus);
	}
	public int verticalDLUsToPixels(int dlus){
		return convertVerticalDLUsToPixels(dlus);
	}
}
