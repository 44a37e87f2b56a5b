package com.ibm.etools.team.sclm.bwb.dialog;

import com.ibm.etools.team.sclm.bwb.bidi.BidiAttributes;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * BidiSettingsDialog class that displays the bidi settings window.
 */

public class BidiSettingsDialog extends TrayDialog {

	public final static String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Group clientGroup = null;
	private Group hostGroup = null;
	private Composite clientComposite = null;
	private Composite hostComposite = null;
	
	private Group textOrientationGroupClient = null;
	private Button ltrButtonClient = null;
	private Button rtlButtonClient = null;
	
	private Group textTypeGroupClient = null;
	private Button visualButtonClient = null;
	private Button logicalButtonClient = null;
	private Button allowBidiMarkersInsertion = null;

	private Group symSwapGroupClient = null;
	private Button symSwapOnButtonClient = null;
	private Button symSwapOffButtonClient = null;

	private Group numSwapGroupClient = null;
	private Button numSwapOnButtonClient = null;
	private Button numSwapOffButtonClient = null;
	
	private Group textOrientationGroupHost = null;
	private Button ltrButtonHost = null;
	private Button rtlButtonHost = null;
	
	private Group textTypeGroupHost = null;
	private Button visualButtonHost = null;
	private Button logicalButtonHost = null;

	private Group symSwapGroupHost = null;
	private Button symSwapOnButtonHost = null;
	private Button symSwapOffButtonHost = null;

	private Group numSwapGroupHost = null;
	private Button numSwapOnButtonHost = null;
	private Button numSwapOffButtonHost = null;
	
	private Composite mainComposite = null;
	
	BidiAttributes hostBidiAttributes = null;
	BidiAttributes clientBidiAttributes = null;
	
	IFile file;
	int origAttrs;
	
	/**********************************/
	/* Constructors     			  */
	/**********************************/

	/**
	 * BidiSettingsDialog constructor comment.
	 * @param parentShell the parent shell
	 */
	public BidiSettingsDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * BidiSettingsDialog constructor comment.
	 * @param parentShell the parent shell
	 */
	public BidiSettingsDialog(Shell parentShell, BidiAttributes hostAttrs, BidiAttributes clientAttrs) {
		super(parentShell);
		clientBidiAttributes = clientAttrs;
		hostBidiAttributes = hostAttrs;
		// The client attributes are packed to an integer here so okPressed can tell whether the
		// user changed anything; this constructor requires a non-null clientAttrs, and the
		// one-argument constructor leaves both attribute objects null, so the dialog area cannot
		// be built from it.
		origAttrs = clientBidiAttributes.getAttributesAsInteger();
	}

	/**
	 * Configures the dialog's shell.
	 * @param newShell the shell to configure
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(NLS.getString("TreeMember.BidiAttributes"));
		
		// Set the window help ID.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "com.ibm.etools.team.sclm.bwb.dthelp.Bidi_Settings");
	}

	/**
	 * Sets host group selections.
	 */
	private void setHostGroupSelections(){
		// Each pair of radio buttons is set from one attribute value: 0 selects LTR, 1 selects
		// RTL; any other value leaves both buttons of the pair unselected.
		ltrButtonHost.setSelection(hostBidiAttributes.getTextOrientation() == 0);
		rtlButtonHost.setSelection(hostBidiAttributes.getTextOrientation() == 1);

		// Text type is coded with 1 for visual and 0 for logical, the reverse order of the
		// buttons' creation.
		visualButtonHost.setSelection(hostBidiAttributes.getTextType() == 1);
		logicalButtonHost.setSelection(hostBidiAttributes.getTextType() == 0);

		symSwapOnButtonHost.setSelection(hostBidiAttributes.getSymmetricSwap() == 1);
		symSwapOffButtonHost.setSelection(hostBidiAttributes.getSymmetricSwap() == 0);

		numSwapOnButtonHost.setSelection(hostBidiAttributes.getNumericSwap() == 1);
		numSwapOffButtonHost.setSelection(hostBidiAttributes.getNumericSwap() == 0);
	}

	/**
	 * Sets client group selections.
	 */
	private void setClientGroupSelections(){
		ltrButtonClient.setSelection(clientBidiAttributes.getTextOrientation() == 0);
		rtlButtonClient.setSelection(clientBidiAttributes.getTextOrientation() == 1);

		visualButtonClient.setSelection(clientBidiAttributes.getTextType() == 1);
		logicalButtonClient.setSelection(clientBidiAttributes.getTextType() == 0);
		// The markers checkbox is usable only while logical text is selected, so its enabled state
		// follows the logical button as just set above.
		allowBidiMarkersInsertion.setEnabled(logicalButtonClient.getSelection());
		allowBidiMarkersInsertion.setSelection(clientBidiAttributes.getAllowBidiMarkersInsertion() == 1);

		symSwapOnButtonClient.setSelection(clientBidiAttributes.getSymmetricSwap() == 1);
		symSwapOffButtonClient.setSelection(clientBidiAttributes.getSymmetricSwap() == 0);

		numSwapOnButtonClient.setSelection(clientBidiAttributes.getNumericSwap() == 1);
		numSwapOffButtonClient.setSelection(clientBidiAttributes.getNumericSwap() == 0);
	}
	
	/**
	 * Gets host group selections and updates bidi attributes object.
	 */
	private void getHostGroupSelections(){
		// Reading back is one-sided: an unselected LTR button stores 1, so a pair with neither
		// button selected becomes RTL, visual and swap off.
		hostBidiAttributes.setTextOrientation(ltrButtonHost.getSelection()	? 0 : 1);
		hostBidiAttributes.setTextType(logicalButtonHost.getSelection() ? 0 : 1);
		hostBidiAttributes.setSymmetricSwap(symSwapOnButtonHost.getSelection() ? 1 : 0);
		hostBidiAttributes.setNumericSwap(numSwapOnButtonHost.getSelection() ? 1 : 0);
	}

	/**
	 * Gets client group selections and updates bidi attributes object.
	 */
	private void getClientGroupSelections(){
		clientBidiAttributes.setTextOrientation(ltrButtonClient.getSelection()	? 0 : 1);
		clientBidiAttributes.setTextType(logicalButtonClient.getSelection() ? 0 : 1);
		clientBidiAttributes.setSymmetricSwap(symSwapOnButtonClient.getSelection() ? 1 : 0);
		clientBidiAttributes.setNumericSwap(numSwapOnButtonClient.getSelection() ? 1 : 0);
		// Marker insertion is kept only for logical text; visual text always stores 0 whatever the
		// checkbox shows.
		if(logicalButtonClient.getSelection()){
			clientBidiAttributes.setAllowBidiMarkersInsertion(allowBidiMarkersInsertion.getSelection() ? 1 : 0);
		}
		else{
			clientBidiAttributes.setAllowBidiMarkersInsertion(0);
		}
		// Both swap settings apply only to visual RTL text and are forced to 0 otherwise,
		// overriding the values written above, even though the disabled buttons may still show
		// Yes.
		if ( !isVisualRtlEnabled()){
			clientBidiAttributes.setSymmetricSwap(0);
			clientBidiAttributes.setNumericSwap(0);
		}
	}

	/**
	 * Creates the group containing the client elements
	 * @param mainComposite 
	 */
	private void createClientGroup(Composite mainComposite) {
		
		clientGroup = createGroup(mainComposite, 1, NLS.getString("TreeMember.LocalBidiAttrs") + " " + NLS.getString("TreeMember.BidiAttributes"));
				
		clientComposite = createComposite(clientGroup, 1);
		
		// Text Orientation
		
		textOrientationGroupClient = createGroup(clientComposite,NLS.getString("BidiPage.Orientation"));

		// Create buttons
		ltrButtonClient = createRadioButton(textOrientationGroupClient, NLS.getString("Bidi.Common.LTR"), 1);
		rtlButtonClient = createRadioButton(textOrientationGroupClient, NLS.getString("Bidi.Common.RTL"), 1);
		// Only the RTL button has a listener; SWT also sends a selection event to the radio button
		// that gets deselected, so switching back to LTR fires this too and re-evaluates the swap
		// state.
		rtlButtonClient.addSelectionListener( new SelectionAdapter() {
			/*
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				setClientGroupSwapEnabled(isVisualRtlEnabled());
			}
		});
		
		// Text Type
		
		textTypeGroupClient = createClientTextTypeGroup(clientComposite,NLS.getString("BidiPage.Type"));

		// Create buttons
		visualButtonClient = createClientTextTypeButton(textTypeGroupClient, NLS.getString("Bidi.Common.Visual"), 1, SWT.RADIO);
		logicalButtonClient = createClientTextTypeButton(textTypeGroupClient, NLS.getString("Bidi.Common.Logical"), 1, SWT.RADIO);
		// The empty label fills the first cell of the second row in the two-column grid, placing
		// the checkbox under the logical button.
		createLabel(textTypeGroupClient, "");
		allowBidiMarkersInsertion = createClientTextTypeButton(textTypeGroupClient, NLS.getString("AllowBidiMarkersInsertion"), 1, SWT.CHECK);
		
		// Visual and logical are radio buttons in one group, so this single listener sees both the
		// selection and the deselection of visual.
		visualButtonClient.addSelectionListener( new SelectionAdapter() {
			/*
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				setClientGroupSwapEnabled(isVisualRtlEnabled());
				allowBidiMarkersInsertion.setEnabled(!visualButtonClient.getSelection());
			}
		});
		
		// Symmetric Swap
		
		symSwapGroupClient = createGroup(clientComposite,NLS.getString("BidiPage.SymSwap_TT"));

		// Create buttons
		symSwapOnButtonClient = createRadioButton(symSwapGroupClient, NLS.getString("Bidi.Common.Yes"), 1);
		symSwapOffButtonClient = createRadioButton(symSwapGroupClient, NLS.getString("Bidi.Common.No"), 1);
		
		// Numeric Swap
		
		numSwapGroupClient = createGroup(clientComposite,NLS.getString("BidiPage.NumSwap_TT"));

		// Create Buttons
		numSwapOnButtonClient = createRadioButton(numSwapGroupClient, NLS.getString("Bidi.Common.Yes"), 1);
		numSwapOffButtonClient = createRadioButton(numSwapGroupClient, NLS.getString("Bidi.Common.No"), 1);
	}

	/**
	 * Creates the group containing the host elements
	 * @param mainComposite 
	 */
	private void createHostGroup(Composite mainComposite) {
		
		// The host group is built before the client group, and createRadioButton sizes later
		// buttons from rtlButtonHost, so this order sets the button widths.
		hostGroup = createGroup(mainComposite, 1, NLS.getString("TreeMember.HostBidiAttrs") + " " + NLS.getString("TreeMember.BidiAttributes"));
			
		hostComposite = createComposite(hostGroup, 1);
	
		// Text Orientation
		
		textOrientationGroupHost = createGroup(hostComposite,NLS.getString("BidiPage.Orientation"));

		// Create buttons
		ltrButtonHost = createRadioButton(textOrientationGroupHost, NLS.getString("Bidi.Common.LTR"), 1);
		rtlButtonHost = createRadioButton(textOrientationGroupHost, NLS.getString("Bidi.Common.RTL"), 1);
		
		// Text Type
		
		textTypeGroupHost = createGroup(hostComposite,NLS.getString("BidiPage.Type"));

		// Create buttons
		visualButtonHost = createRadioButton(textTypeGroupHost, NLS.getString("Bidi.Common.Visual"), 1);
		logicalButtonHost = createRadioButton(textTypeGroupHost, NLS.getString("Bidi.Common.Logical"), 1);

		// Symmetric Swap
		
		symSwapGroupHost = createGroup(hostComposite,NLS.getString("BidiPage.SymSwap_TT"));

		// Create buttons
		symSwapOnButtonHost = createRadioButton(symSwapGroupHost, NLS.getString("Bidi.Common.Yes"), 1);
		symSwapOffButtonHost = createRadioButton(symSwapGroupHost, NLS.getString("Bidi.Common.No"), 1);
		
		// Numeric Swap
		
		numSwapGroupHost = createGroup(hostComposite,NLS.getString("BidiPage.NumSwap_TT"));

		// Create Buttons
		numSwapOnButtonHost = createRadioButton(numSwapGroupHost, NLS.getString("Bidi.Common.Yes"), 1);
		numSwapOffButtonHost = createRadioButton(numSwapGroupHost, NLS.getString("Bidi.Common.No"), 1);
		
		// Disable all buttons (only for display)
		setHostGroupEnabled(false);
	}

	/**
	 * Sets the host group enabled status.
	 * @param enabledStatus The status
	 */
	private void setHostGroupEnabled(boolean enabledStatus) {
		ltrButtonHost.setEnabled(enabledStatus);
		rtlButtonHost.setEnabled(enabledStatus);
		visualButtonHost.setEnabled(enabledStatus);
		logicalButtonHost.setEnabled(enabledStatus);
		symSwapOnButtonHost.setEnabled(enabledStatus);
		symSwapOffButtonHost.setEnabled(enabledStatus);
		numSwapOnButtonHost.setEnabled(enabledStatus);
		numSwapOffButtonHost.setEnabled(enabledStatus);
	}

	/**
	 * Sets the client group symmetric and numeric swap enabled status.
	 * @param enabledStatus The status
	 */
	private void setClientGroupSwapEnabled(boolean enabledStatus) {
		symSwapOnButtonClient.setEnabled(enabledStatus);
		symSwapOffButtonClient.setEnabled(enabledStatus);
		numSwapOnButtonClient.setEnabled(enabledStatus);
		numSwapOffButtonClient.setEnabled(enabledStatus);;
	}

	/**
	 * Returns whether the Visual RTL is selected
	 * @return boolean Whether the Visual RTL is selected
	 */
	private boolean isVisualRtlEnabled(){
		if(visualButtonClient.getSelection() && rtlButtonClient.getSelection()){
			return true;
		}
		return false;
	}

	/**
	 * Creates and returns the contents of this dialog's upper half.
	 * @param parent the parent composite
	 * @return the control
	 */
	protected Control createDialogArea(Composite parent) {
		// Create the main composite
		mainComposite = createComposite(parent, 1);
		
		// Create a label at the top of the dialog
		createLabel(mainComposite, "");
		
		// Display the host (mainframe) and client (local) groups
		createHostGroup(mainComposite);
		// The blank label gives vertical space between the host and client groups.
		createLabel(mainComposite, "");
		createClientGroup(mainComposite);
		
		// Set the host and client radio button selections
		setHostGroupSelections();
		setClientGroupSelections();
		setClientGroupSwapEnabled(isVisualRtlEnabled());
		return mainComposite;
	}

	/**
	 * Notifies this dialog that its OK button has been pressed.
	 */
	protected void okPressed() {
		
		// Set the user's selections into their corresponding bidi attribute objects
		getHostGroupSelections();
		// Both attribute objects are changed in place, so the caller's objects hold the new values
		// even when no file is converted.
		getClientGroupSelections();
		
		// Check whether a file is set and if the new values are different from the existing ones.
		if ((file != null) && (origAttrs != clientBidiAttributes.getAttributesAsInteger())){
			
			// Prompt the user, and if OK is chosen convert the file.
			if (MessageDialog.openConfirm(getShell(), NLS.getString("Bidi.Dialog.Change.Name"), NLS.getString("Bidi.Dialog.Change.Message"))){
				// origAttrs is passed as the source format and the new packed value as the target.
				BidiTools.changeFileFormat(file, origAttrs, clientBidiAttributes.getAttributesAsInteger());
			}
		}
		
		// Call super
		super.okPressed();
	}

	/**
	 * Creates and returns the composite.
	 * @param parent the parent
	 * @param numColumns the number of columns
	 * @return the Composite
	 */
	public Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NULL);

		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);
		
		return composite;
	}

	/**
	 * Creates and returns the group.
	 * @param parent the parent
	 * @param numColumns the number of columns
	 * @param title the title
	 * @return the Group
	 */
	public Group createGroup(Composite parent, int numColumns, String title) {
		Group group = new Group(parent, SWT.FILL);
		group.setText(title);
		group.setEnabled(true);

		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
        layout.makeColumnsEqualWidth = true;
		group.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		group.setLayoutData(data);
		
		return group;
	}

	/**
	 * Creates and returns the group.
	 * @param parent the parent
	 * @param title the title
	 * @return the Group
	 */
	public Group createGroup(Composite parent,String title) {
		Group group = new Group(parent, SWT.FILL);
		group.setText(title);
		group.setEnabled(true);

		RowLayout layout = new RowLayout(SWT.HORIZONTAL);
		layout.fill = true;
		layout.wrap = false;
		layout.pack = false;
		layout.justify = true;
		layout.marginLeft = 5;
		layout.marginWidth = 10;
		layout.marginTop = 5;
		layout.marginRight = 40;
		layout.marginBottom = 5;
		layout.spacing = 30;
		
		group.setLayout(layout);
				
		return group;
	}

	/**
	 * Creates and returns the group.
	 * @param parent the parent
	 * @param title the specific title
	 * @return the Group
	 */
	public Group createClientTextTypeGroup(Composite parent,String title) {
		Group group = new Group(parent, SWT.FILL);
		group.setText(title);
		group.setEnabled(true);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginLeft = 5;
		layout.marginWidth = 10;
		layout.marginTop = 5;
		layout.marginRight = 0;
		layout.marginBottom = 5;
		layout.horizontalSpacing = 40;
		layout.verticalSpacing = 7;
		
		group.setLayout(layout);
		
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		group.setLayoutData(data);
				
		return group;
	}

	/**
	 * Creates and returns a button of the given type.
	 * @param parent the parent
	 * @param label the label
	 * @param span the span
	 * @param type the type
	 * @return the Button
	 */
	protected Button createClientTextTypeButton(Composite parent, String label, int span, int type) {
		Button button = new Button(parent, type);
		button.setText(label);
		
			GridData data = new GridData();
			button.setLayoutData(data);

		return button;
	}
	
/**
	 * Creates and returns the radio button.
	 * @param parent the parent
	 * @param label the label
	 * @param span the span
	 * @return the Button
	 */
	protected Button createRadioButton(Composite parent, String label, int span) {
		Button button = new Button(parent, SWT.RADIO);
		button.setText(label);
		
		// Buttons made after rtlButtonHost exists get its preferred size, so host and client
		// buttons line up in equal widths; buttons made before it, including the host LTR button,
		// use default RowData.
		if (rtlButtonHost != null){
			RowData  data = new RowData(rtlButtonHost.computeSize(SWT.DEFAULT, SWT.DEFAULT, false));
			button.setLayoutData(data);
		}
		else{
			RowData  data = new RowData();
			button.setLayoutData(data);			
		}

		return button;
	}

	/**
	 * Creates and returns the label.
	 * @param parent the parent
	 * @param text the text of the label
	 * @return the Label
	 */
	protected Label createLabel(Composite parent, String text)  {

		// Create a new label with the passed parent and text
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);

		// Set the label's layout data
		GridData data = new GridData();
		data.horizontalSpan = 1;
		data.horizontalAlignment = SWT.FILL;
		label.setLayoutData(data);

		return label;
	}

	/**
	 * Sets the file whose format is checked and converted when OK is pressed.
	 * @param file The file whose format is to be checked.
	 */
	public void checkFormat(IFile file) {
		// Setting a file only enables the conversion prompt in okPressed; with no file set, OK
		// only updates the attribute objects.
		this.file = file;
	}

}
