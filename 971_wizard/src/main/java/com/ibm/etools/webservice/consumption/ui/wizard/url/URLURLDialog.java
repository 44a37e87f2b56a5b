/*
 * Modal JFace dialog that edits a URL element's name, HTTP address and HTTP method.
 * createDialogArea lays out label and text pairs for the name and address in a two-column grid,
 * then a full-width group with GET and POST radio buttons preselected from the element's current
 * method. okPressed writes both texts and the chosen method back into the element, then closes
 * with OK; closing any other way leaves the element untouched.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.url;

import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.url.model.URLElement;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

public class URLURLDialog extends Dialog {

	//Dialog
	private Label descriptionLabel;
	private static final String TOOLTIP_DRUR_LABEL_DESCRIPTION = "%TOOLTIP_DRUR_LABEL_DESCRIPTION";
	//URL name
	private Text nameText;
	private static final String INFOPOP_DRUR_TEXT_NAME = "com.ibm.etools.webservice.consumption.ui.DRUR0002";
	private static final String TOOLTIP_DRUR_TEXT_NAME = "%TOOLTIP_DRUR_TEXT_NAME";
	//URL address
	private Text HTTPAddressText;
	private static final String INFOPOP_DRUR_TEXT_HTTP_ADDRESS = "com.ibm.etools.webservice.consumption.ui.DRUR0003";
	private static final String TOOLTIP_DRUR_TEXT_HTTP_ADDRESS = "%TOOLTIP_DRUR_TEXT_HTTP_ADDRESS";
	//URL GET method
	private Button getButton;
	private static final String INFOPOP_DRUR_RADIO_HTTP_GET = "com.ibm.etools.webservice.consumption.ui.DRUR0004";
	private static final String TOOLTIP_DRUR_RADIO_HTTP_GET = "%TOOLTIP_DRUR_RADIO_HTTP_GET";
	//URL POST method
	private Button postButton;
	private static final String INFOPOP_DRUR_RADIO_HTTP_POST = "com.ibm.etools.webservice.consumption.ui.DRUR0005";
	private static final String TOOLTIP_DRUR_RADIO_HTTP_POST = "%TOOLTIP_DRUR_RADIO_HTTP_POST";

	/**
	 * Element being edited, owned by the caller; changes are written into it only when OK is
	 * pressed.
	 */
	private URLElement urlElement;
	/**
	 * Constructor for URLURLDialog.
	 * @param parentShell Shell
	 * @param url the URL element to edit
	 */
	public URLURLDialog( Shell parentShell, URLElement url ) {
		super( parentShell );
		this.urlElement = url;
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea( Composite parent ) {
		/*
		 *	Setup the popup help
		 */
		parent.setToolTipText( getMessage( TOOLTIP_DRUR_DIALOG ) );
		
		// The dialog-wide context id is also the second entry in each control's help list below.
		WorkbenchHelp.setHelp( parent, new Object[]{INFOPOP_DRUR_DIALOG} );

		Shell pshell = parent.getShell();
		if ( pshell == null )
			pshell = createShell();
		
		pshell.setText(getMessage("%DIALOG_TITLE_URL_URL"));

		GridLayout outerLayout = new GridLayout();
		// Two columns: label then field in each row, while the description label and the method
		// group each span both columns.
		outerLayout.numColumns = 2;

		Composite outerComposite = new Composite( parent, SWT.NONE );
		outerComposite.setLayout( outerLayout );

		GridData layoutData = new GridData();
		layoutData.horizontalSpan = 2;
		layoutData.verticalAlignment = GridData.VERTICAL_ALIGN_BEGINNING;
		descriptionLabel = new Label(outerComposite, SWT.NONE);
		descriptionLabel.setText( getMessage("%DIALOG_DESC_URL_URL" ) );
		descriptionLabel.setLayoutData( layoutData );
		descriptionLabel.setToolTipText( getMessage( TOOLTIP_DRUR_LABEL_DESCRIPTION ) );
		
		// Name		
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		Label nameLabel = new Label(outerComposite, SWT.NONE);
		nameLabel.setText(getMessage("%LABEL_URL_ELEMENT_NAME"));
		nameLabel.setToolTipText( getMessage( TOOLTIP_DRUR_TEXT_NAME ) );

		nameText = new Text(outerComposite, SWT.SINGLE | SWT.BORDER);
		// SWT Text rejects null, so getName and getURLAddress must return non-null strings for the
		// dialog to open.
		nameText.setText(urlElement.getName() );
		// textData belongs to this control only; later controls get fresh GridData objects, since
		// SWT layout data must not be shared.
		nameText.setLayoutData(textData);
		nameText.setToolTipText( getMessage( TOOLTIP_DRUR_TEXT_NAME ) );
		WorkbenchHelp.setHelp( nameText, new Object[]{INFOPOP_DRUR_TEXT_NAME, INFOPOP_DRUR_DIALOG} );

		// URL address
		Label addressLabel = new Label(outerComposite, SWT.NONE);
		addressLabel.setText(getMessage("%LABEL_URL_HTTP_ADDRESS"));
		addressLabel.setToolTipText( getMessage( TOOLTIP_DRUR_TEXT_HTTP_ADDRESS ) );

		HTTPAddressText = new Text(outerComposite, SWT.SINGLE | SWT.BORDER);
		HTTPAddressText.setText(urlElement.getURLAddress() );
		HTTPAddressText.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		HTTPAddressText.setToolTipText( getMessage( TOOLTIP_DRUR_TEXT_HTTP_ADDRESS ) );
		WorkbenchHelp.setHelp( HTTPAddressText, new Object[]{INFOPOP_DRUR_TEXT_HTTP_ADDRESS, INFOPOP_DRUR_DIALOG} );

		boolean getMethod = false;
		// Must not be null: equals is called on it directly, so a null method throws while the
		// dialog area is being built.
		String HTTPMethod = urlElement.getHTTPMethod();
		// Exact, case-sensitive match: "GET" preselects the GET button, while any other value, for
		// example "get" or "PUT", preselects POST.
		if ( HTTPMethod.equals("GET") )
			getMethod = true;
		GridData groupData = new GridData(GridData.FILL_HORIZONTAL);
		groupData.horizontalSpan = 2;
		// The group spans both grid columns and uses a default one-column layout, so the radio
		// buttons stack vertically; as SWT.RADIO siblings in one composite they are mutually
		// exclusive.
		Group methodGroup = new Group(outerComposite, SWT.NONE);
		methodGroup.setLayout(new GridLayout());
		methodGroup.setLayoutData( groupData );
		methodGroup.setText(getMessage("%LABEL_URL_HTTP_METHOD"));

		getButton = new Button(methodGroup, SWT.RADIO);
		getButton.setText(getMessage("%LABEL_URL_HTTP_GET"));
		getButton.setSelection( getMethod );
		getButton.setToolTipText( getMessage( TOOLTIP_DRUR_RADIO_HTTP_GET ) );
		WorkbenchHelp.setHelp( getButton, new Object[]{INFOPOP_DRUR_RADIO_HTTP_GET, INFOPOP_DRUR_DIALOG} );

		postButton = new Button(methodGroup, SWT.RADIO);
		postButton.setText(getMessage("%LABEL_URL_HTTP_POST"));
		// The two selections are complements, so exactly one button starts selected and okPressed
		// always finds a choice.
		postButton.setSelection( !getMethod );
		postButton.setToolTipText( getMessage( TOOLTIP_DRUR_RADIO_HTTP_POST ) );
		WorkbenchHelp.setHelp( postButton, new Object[]{INFOPOP_DRUR_RADIO_HTTP_POST, INFOPOP_DRUR_DIALOG} );

		return outerComposite;
	}
	protected void okPressed() {

		urlElement.setName( nameText.getText() );
		urlElement.setURLAddress(HTTPAddressText.getText() );
		// Only "GET" or "POST" is ever written: an element that arrived with "PUT" is saved as
		// "POST" after OK even if the user changed nothing.
		if (getButton.getSelection())
			urlElement.setHTTPMethod("GET");
		else
			urlElement.setHTTPMethod("POST");
		// This override replaces the base okPressed, so the OK return code must be set here before
		// close for open() to report OK.
		setReturnCode( OK );
		close();
	}

	/**
	 * Context id and tooltip key for the whole dialog, applied to the parent composite and added
	 * to every control's help list.
	 */
	private static final String	INFOPOP_DRUR_DIALOG = "com.ibm.etools.webservice.consumption.ui.DRUR0001"; //$NON-NLS-1$
	private static final String	TOOLTIP_DRUR_DIALOG = "%TOOLTIP_DRUR_DIALOG"; //$NON-NLS-1$
	/**
	 * Resolves a percent-prefixed key through the plugin's message catalog.
	 */
	private static String getMessage(String key) {
	        return WebServiceConsumptionUIPlugin.getMessage(key);
	}
	/**
	 * Same lookup with arguments the plugin substitutes into the resolved message.
	 */
	private static String getMessage(String key, Object[] args) {
	    return WebServiceConsumptionUIPlugin.getMessage(key, args);
	}
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	    	
}
