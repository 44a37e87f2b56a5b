/*
 * Builds a wizard page with a compiler group (one check box) and a debugger group (enable check
 * box, broker level combo, Java debugging check box and Java port text), and pushes each choice
 * into an IMBServerWorkingCopy. Widget events arrive at widgetSelected, modifyText and the focus
 * methods, which route to the select helpers and port validation. The helpers update local fields
 * and, once a server is attached, write through to it. setServer copies every stored choice onto
 * the server in one step, so choices made before it is called are kept. Port validation records
 * its outcome in fPortValid and reports errors through the wizard message area.
 */
package com.ibm.etools.mft.runtime.core.wizards;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.etools.mft.runtime.server.DebugBrokerLevel;
import com.ibm.etools.mft.runtime.server.IMBServerWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The Composite class for the MessageBroker Server debugging page.
 *
 */
public class MBTestServerDebuggerWizardComposite extends Composite implements BARConstants, IMBRuntimeConstants, ModifyListener, SelectionListener, FocusListener {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    protected IServerWorkingCopy serverWC;
    protected IMBServerWorkingCopy server;
    protected IWizardHandle wizard;
    /**
     * ERROR and OK are the only two values fPortValid takes; validatePort and
     * validateModifiedJavaPort set it.
     */
    private final static int ERROR = 0;
    private final static int OK = 1;
    private static int DEFAULT_SPACING = 3;
    /**
     * Restored by focusLost after focusGained replaced it with the debugger description.
     */
    private String fDefaultDescription = ""; //$NON-NLS-1$
    
    protected Button fEsqlV21Button;
	/**
	 * Mirrors the check box so widgetSelected can skip events that do not change the state.
	 */
	protected boolean isEsqlV21Option;
	
	protected Button fUseDebuggerButton;
	protected boolean isDebuggerOption = false;
	
	protected Combo fDebugLevelCombo;
	/**
	 * Holds the internal form of the level (DebugBrokerLevel toString or getInternalValue), not
	 * the display text shown in the combo.
	 */
	protected String fBrokerLevel;
	
	protected Button fDebugJavaButton;
	protected boolean fDebugJavaEnable;
		
	protected Text fJavaPortText;
	/**
	 * Empty until the user types; validateModifiedJavaPort copies the text field into it.
	 */
	protected String fJavaPort = ""; //$NON-NLS-1$
	protected int fPortValid;
	
    /**
     * Constructs a new composite for the MessageBroker Server wizard page.
     * 
     * @param parent The parent.
     * @param wizard The associated wizard handle.
     */    
	protected MBTestServerDebuggerWizardComposite(Composite parent, IWizardHandle wizard) {
		super(parent, SWT.NONE);
		this.wizard = wizard;
		wizard.setTitle(MBRuntimePlugin.getMsgString("BRKSERVER_WZD_TITLE"));
		fDefaultDescription = MBRuntimePlugin.getMsgString("BRKSERVER_WZD_OPTIONS_DESCRIPTION");
		wizard.setDescription(fDefaultDescription);
		wizard.setImageDescriptor(MBRuntimePlugin.getInstance().getImageDescriptor("wizban/server_wiz.gif")); //$NON-NLS-1$
		// Runs after this.wizard is assigned, because the listeners registered here report through
		// the wizard handle.
		createControl();
	}
	
	/**
	 * Creates the SWT controls for the MessageBroker Server wizard page.
	 */
	public void createControl() {
		
		Composite container = this;

		GridLayout gl;
		gl = new GridLayout();
		gl.numColumns = 1;
		gl.makeColumnsEqualWidth = true;
		container.setLayout(gl);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The call order fixes the vertical order: compiler group, a zero-height spacer, then the
		// debug group.
		addCompilerGroup(container);
		createEmptyLabel(container,1);
		addDebugGroup(container);
	}
	
	private void addDebuggerOption(Composite container) {
		
		fUseDebuggerButton = new Button(container, SWT.CHECK);
		
		String debugOptionStr = MBRuntimePlugin.getMsgString("BRKSERVER_WZD_DEBUGGER_OPTION");
		
		fUseDebuggerButton.setText(debugOptionStr);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = DEFAULT_SPACING * 4;
		fUseDebuggerButton.setLayoutData(data);
		fUseDebuggerButton.setSelection(false);
		isDebuggerOption = fUseDebuggerButton.getSelection();
		// This is the only control given a focus listener, so focusGained swaps the page
		// description only for this button.
		fUseDebuggerButton.addSelectionListener(this);		
		fUseDebuggerButton.addFocusListener(this);
	}
	
	protected String validatePort(String port)	{
	
		// As a side effect this refreshes fDebugJavaEnable from the check box; when the box is
		// unchecked, any port, even an empty one, is accepted and fPortValid becomes OK.
		fDebugJavaEnable = fDebugJavaButton.getSelection();
		if (fDebugJavaEnable)	{
			
			if (port == null || port.equals(""))	{ //$NON-NLS-1$
				fPortValid = ERROR;
				return MBRuntimePlugin.getMsgString("EMPTY_JAVAPORT_BRKSERVER_WZD"); //$NON-NLS-1$
			}
		
			try	{
				// For example "8000" passes, "0" or "-5" give the invalid-port message, and "abc"
				// or a number too large for an int throws NumberFormatException and gives the same
				// message.
				int portNum = Integer.parseInt(port);
				if (portNum <= 0)	{
					fPortValid = ERROR;
					return MBRuntimePlugin.getMsgString("INVALID_JAVAPORT_BRKSERVER_WZD"); //$NON-NLS-1$
				}		
			} catch (NumberFormatException nfe) {
				fPortValid = ERROR;
				return MBRuntimePlugin.getMsgString("INVALID_JAVAPORT_BRKSERVER_WZD"); //$NON-NLS-1$
			}
		}
		
		fPortValid = OK;
		return null;	
	}	
	
	private void addBrokerLevel(Composite container)	{
		Label label = new Label(container, SWT.NONE);
		label.setText(MBRuntimePlugin.getMsgString("DEBUG_BROKERLEVEL_PROPERTY_LABEL")); //$NON-NLS-1$
		GridData gd = new GridData();		
		gd.horizontalIndent = DEFAULT_SPACING * 4;
		label.setLayoutData(gd);

		Composite brokerContainer = new Composite(container, SWT.NONE);
		brokerContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		brokerContainer.setLayout(gl);

		fDebugLevelCombo = new Combo(brokerContainer, SWT.READ_ONLY | SWT.BORDER);
		fDebugLevelCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fDebugLevelCombo.addSelectionListener(this);

		String vals[] = DebugBrokerLevel.getDisplayValues();
		int length = vals.length;
		for (int i = 0; i < length; i ++)
		{
			// Each item is inserted at index i, so the combo order matches getDisplayValues.
			fDebugLevelCombo.add(vals[i], i);
		}

		//Default Broker Level to Broker Version 
		DebugBrokerLevel definedBrokerVersion = DebugBrokerLevel.level600;		
		fDebugLevelCombo.setText(definedBrokerVersion.getDisplayValue());
		// The combo shows the display value while the field keeps toString(); widgetSelected
		// converts back with getInternalValue before comparing the two.
		fBrokerLevel = definedBrokerVersion.toString();
		// Stays disabled until the debugger check box is selected.
		fDebugLevelCombo.setEnabled(false);		
	}
	
	private void addJavaPort(Composite container)	{
				
		String nameTitle = MBRuntimePlugin.getMsgString("DEBUG_JAVAPORT_PROPERTY_LABEL"); //$NON-NLS-1$
		// The editor is used only to create a label and text pair in the container; its label is
		// indented like the other rows.
		StringFieldEditor sfe = new StringFieldEditor("javaPort", nameTitle, container); //$NON-NLS-1$
		GridData gd = new GridData();		
		gd.horizontalIndent = DEFAULT_SPACING * 4;
		sfe.getLabelControl(container).setLayoutData(gd);
		fJavaPortText = sfe.getTextControl(container);
		fJavaPortText.setText(fJavaPort);
		// The listener is added after setText, so the initial empty text does not fire modifyText.
		fJavaPortText.addModifyListener(this);
		fJavaPortText.setEnabled(false);
	}
	
	private void addDebugJava(Composite container)	{
		
		Label label = new Label(container, SWT.NONE);
		label.setText(MBRuntimePlugin.getMsgString("DEBUG_JAVACODE_PROPERTY_LABEL")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalIndent = DEFAULT_SPACING * 4;
		label.setLayoutData(gd);
		
		Composite javaContainer = new Composite(container, SWT.NONE);
		javaContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		javaContainer.setLayout(gl);
		
		fDebugJavaButton = new Button(javaContainer, SWT.CHECK);
		fDebugJavaButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		fDebugJavaButton.addSelectionListener(this);	
		// Enabled only when the debugger option is turned on.
		fDebugJavaButton.setEnabled(false);	
		fDebugJavaButton.setSelection(false);
	}
			
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */	
	public void modifyText(ModifyEvent e) {
		// The port text is the only widget registered for modify events; when validation fails,
		// validateModifiedJavaPort has already posted the error, so the method returns.
		if(e.getSource() == fJavaPortText) {
			if (!validateModifiedJavaPort()) {				
				return;
			}
		}
		
		// When this point is reached after a successful validation, fPortValid is OK, msg stays
		// null and any error message is cleared.
		String msg = null;
		if (fPortValid == ERROR) {
			msg = validatePort(fJavaPort);
		}
		wizard.setMessage(msg, IMessageProvider.ERROR);					
	}	
	
    public String getJavaPort() {
		return fJavaPort;
	}
	
	/**
	 * Sets the server to be associated with this composite.
	 * 
	 * @param serverWC The server.
	 */
	protected void setServer(IServerWorkingCopy serverWC) {
		if (serverWC == null) {
			this.serverWC = null;
			server = null;
		} else {
			this.serverWC = serverWC;
			// The delegate must implement IMBServerWorkingCopy, or the cast throws.
			server = (IMBServerWorkingCopy) this.serverWC.getWorkingCopyDelegate();				
			if(server != null) {
				server.setEsqlV21Option(isEsqlV21Option);
				server.setBrokerLevel(fBrokerLevel);
				server.setDebugJava(fDebugJavaEnable);
				// The port is copied only when Java debugging is on; otherwise the server gets an
				// empty port.
				if (fDebugJavaEnable)	{
					server.setJavaPort(fJavaPort);
				}
				else {
					server.setJavaPort(""); //$NON-NLS-1$
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		
   		// Each branch acts only for the widget that holds focus, that is, the one the user just
   		// used, and only when the new value differs from the stored one.
   		if(fEsqlV21Button.isFocusControl()) {
   			boolean useEsqlV21 = fEsqlV21Button.getSelection();
   			if (this.isEsqlV21Option != useEsqlV21) {
   				selectEsqlV21Option(useEsqlV21);
   			}
		}
		
    	if(fUseDebuggerButton.isFocusControl()) {
    		boolean use = fUseDebuggerButton.getSelection();
    		if (this.isDebuggerOption != use) {
    			selectDebuggerOption(use);
    		}
		}
    	
    	if(fDebugLevelCombo.isFocusControl()) {
    		String level = fDebugLevelCombo.getText();   		
    		// Converted to the internal form so it can be compared with fBrokerLevel.
    		level = DebugBrokerLevel.getInternalValue(level);
    		if (!level.equals(fBrokerLevel)) {
    			selectBrokerLevel(level);
    		}			
		}
    	
    	if(fDebugJavaButton.isFocusControl()) {
    		boolean enable = fDebugJavaButton.getSelection();
    		if(this.fDebugJavaEnable != enable)	{
    			selectDebuggerJava(enable);
    		}    		
    	}
	}

	private void selectDebuggerOption(boolean use) {
		
		isDebuggerOption = use;
		// Enabling only unlocks the combo and the Java check box; the port text stays disabled
		// until Java debugging is checked.
		if(isDebuggerOption) {
			fDebugLevelCombo.setEnabled(true);
			fDebugJavaButton.setEnabled(true);
		} else {
			// unselecting the debugger should reset all settings to the default 
			fDebugLevelCombo.setEnabled(false);
			// Unchecking the debugger restores level600 in the combo and on the server, unchecks
			// Java debugging and empties the port.
			DebugBrokerLevel definedBrokerVersion = DebugBrokerLevel.level600;
			fDebugLevelCombo.setText(definedBrokerVersion.getDisplayValue());
			
			fDebugJavaButton.setEnabled(false);
			fDebugJavaButton.setSelection(false);
			fJavaPortText.setEnabled(false);			
			fJavaPort = ""; //$NON-NLS-1$
			fJavaPortText.setText(fJavaPort);
			// With the Java box now unchecked, validation always succeeds, which clears any port
			// error and writes the empty port to the server.
			validateModifiedJavaPort();
			
			if(server != null) {
				server.setBrokerLevel(definedBrokerVersion.toString());
				// getSelection is false here after the earlier setSelection(false), so Java
				// debugging is switched off on the server.
				server.setDebugJava(fDebugJavaButton.getSelection());
			}
		}
			
	}

	private void selectBrokerLevel(String level) {
		fBrokerLevel = level;
		if(server != null) {
			server.setBrokerLevel(fBrokerLevel);
		}
	}
	
	private void selectDebuggerJava(boolean enable)	{
		fDebugJavaEnable = enable;
		if(server != null) {
			server.setDebugJava(fDebugJavaEnable);				
		}
		fJavaPortText.setEnabled(fDebugJavaEnable);
		// Revalidates at once, so enabling Java debugging with an empty port shows the empty-port
		// error, and disabling it clears any error.
		validateModifiedJavaPort();
		if(!fDebugJavaEnable) {
			if(server != null) {
				// This must come after validation: with the box unchecked, validation succeeds and
				// writes the typed port to the server, so it is overwritten with an empty string
				// here.
				server.setJavaPort(""); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Reads the text into fJavaPort and validates it; on success it clears the message and pushes
	 * the port to the server. Returns true only when the port is valid.
	 */
	public boolean validateModifiedJavaPort()	{
	
		boolean result = false;
		fJavaPort = fJavaPortText.getText();
		final String msg = validatePort(fJavaPort);
		if (msg != null) {
			fPortValid = ERROR;
			wizard.setMessage(msg, IMessageProvider.ERROR);				
		} else {
			fPortValid = OK;
			result = true;
			wizard.setMessage(null, IMessageProvider.NONE);
			if (server != null) {
				server.setJavaPort(fJavaPort);
			}					
		}	
		return result;
	}
	
	private void addCompilerGroup(Composite container) {
		
		Group group = new Group(container, SWT.NONE);
		group.setText(MBRuntimePlugin.getMsgString("BRKSERVER_WZD_COMPILER_GRP_LBL"));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		group.setLayoutData(gd);
		
		GridLayout gl = new GridLayout();				
		gl.marginHeight = 0;
		gl.marginWidth = DEFAULT_SPACING;
		gl.verticalSpacing = DEFAULT_SPACING;
		gl.horizontalSpacing = 0;
		gl.numColumns = 2;
		group.setLayout(gl);
		
		// Zero-height labels spanning both columns pad the top and bottom of the group.
		createEmptyLabel(group, 2);		
		addEsqlV21Option(group);
		createEmptyLabel(group, 2);		
	}
	
	private void addDebugGroup(Composite container) {
		
		Group group = new Group(container, SWT.NONE);
		group.setText(MBRuntimePlugin.getMsgString("BRKSERVER_WZD_DEBUGGER_OPTION"));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		group.setLayoutData(gd);
		
		GridLayout gl = new GridLayout();				
		gl.marginHeight = 0;
		gl.marginWidth = DEFAULT_SPACING;
		gl.verticalSpacing = DEFAULT_SPACING;
		gl.horizontalSpacing = 0;
		gl.numColumns = 2;
		group.setLayout(gl);
		
		createEmptyLabel(group, 2);		
		addDebuggerOption(group);
		// Fills the second column beside the debugger check box, so the broker level label starts
		// a new row.
		Label spacer = new Label(group,SWT.CENTER);
		spacer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each following row puts a label in the first column and a nested two-column composite or
		// the text field in the second.
		addBrokerLevel(group);
		addDebugJava(group);			
		addJavaPort(group);		
		createEmptyLabel(group, 2);		
	}	
	
	private void createEmptyLabel(Composite parent,int span){
		Label emptyLabel=new Label(parent,SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan=span;
		// A height hint of 0 leaves only the layout's vertical spacing as the gap.
		gd.heightHint = 0;
		emptyLabel.setLayoutData(gd);
	}
	
	private void addEsqlV21Option(Composite container) {

		fEsqlV21Button = new Button(container, SWT.CHECK);
		
		String esqlOptionStr = MBRuntimePlugin.getMsgString("BRKSERVER_WZD_ESQL_V21_OPTION_LBL");
		
		fEsqlV21Button.setText(esqlOptionStr);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = DEFAULT_SPACING * 4;
		fEsqlV21Button.setLayoutData(data);
		fEsqlV21Button.setSelection(false);
		isEsqlV21Option = fEsqlV21Button.getSelection();
		// No focus listener is added here, so focusing this box leaves the page description
		// unchanged.
		fEsqlV21Button.addSelectionListener(this);
	}
	
	private void selectEsqlV21Option(boolean use) {
		isEsqlV21Option = use;
		if(server != null) {
			server.setEsqlV21Option(isEsqlV21Option);				
		}
	}

	public void focusGained(FocusEvent e) {
		// Only Button sources switch the description, and fUseDebuggerButton is the only button
		// registered for focus events.
		if(e.getSource() instanceof Button) {
			final String description = MBRuntimePlugin.getMsgString("BRKSERVER_WZD_DEBUGGER_DESCRIPTION");
			wizard.setDescription(description);
		}
	}

	public void focusLost(FocusEvent e) {
		// Any focus loss restores the default description.
		wizard.setDescription(fDefaultDescription);
	}
}
