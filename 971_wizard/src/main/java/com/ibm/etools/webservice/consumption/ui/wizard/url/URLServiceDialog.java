/*
 * Modal JFace dialog that edits four string properties of a service element: its name, WSDL
 * binding name, WSDL service name and target namespace. The constructor keeps the element,
 * createDialogArea builds a two-column grid of label and single-line text pairs filled from the
 * element's getters, and okPressed copies the four texts back through the setters before closing
 * with OK. The element is written only in okPressed, so closing the dialog any other way leaves it
 * as it was.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.url;

import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.url.model.ServiceElement;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

public class URLServiceDialog extends Dialog {

	//Dialog
	private Label descriptionLabel;
	/**
	 * Keys that begin with a percent sign go through getMessage to the plugin's message catalog
	 * for a localized string; the dotted ids without it are help context ids handed to
	 * WorkbenchHelp.
	 */
	private static final String TOOLTIP_DRSV_LABEL_DESCRIPTION = "%TOOLTIP_DRSV_LABEL_DESCRIPTION";
	//Service name
	private Text nameText;
	/**
	 * Help context id for the name field; createDialogArea lists it ahead of the dialog-wide id
	 * for that control.
	 */
	private static final String INFOPOP_DRSV_TEXT_NAME = "com.ibm.etools.webservice.consumption.ui.DRSV0002";
	private static final String TOOLTIP_DRSV_TEXT_NAME = "%TOOLTIP_DRSV_TEXT_NAME";
	//WSDL binding
	private Text WSDLBindingText;
	private static final String INFOPOP_DRSV_TEXT_WSDL_BINDING_FILENAME = "com.ibm.etools.webservice.consumption.ui.DRSV0003";
	private static final String TOOLTIP_DRSV_TEXT_WSDL_BINDING_FILENAME = "%TOOLTIP_DRSV_TEXT_WSDL_BINDING_FILENAME";
	//WSDL service
	private Text WSDLServiceText;
	private static final String INFOPOP_DRSV_TEXT_WSDL_SERVICE_FILENAME = "com.ibm.etools.webservice.consumption.ui.DRSV0004";
	private static final String TOOLTIP_DRSV_TEXT_WSDL_SERVICE_FILENAME = "%TOOLTIP_DRSV_TEXT_WSDL_SERVICE_FILENAME";
	//Target Namespace
	private Text targetNamespaceText;
	private static final String INFOPOP_DRSV_TEXT_WSDL_TARGET_NAMESPACE	= "com.ibm.etools.webservice.consumption.ui.DRSV0005";
	private static final String TOOLTIP_DRSV_TEXT_WSDL_TARGET_NAMESPACE = "%TOOLTIP_DRSV_TEXT_WSDL_TARGET_NAMESPACE";

	/**
	 * Element being edited, owned by the caller; the dialog writes into it directly instead of
	 * returning values, so the caller sees the edits on the same object after OK.
	 */
	private ServiceElement serviceElement;
	/**
	 * Constructor for URLServiceDialog.
	 * @param parentShell Shell
	 * @param service the service element to edit
	 */
	public URLServiceDialog( Shell parentShell, ServiceElement service ) {
		super( parentShell );
		this.serviceElement = service;
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea( Composite parent ) {
		/*
		 *	Setup the popup help
		 */
		parent.setToolTipText( getMessage( TOOLTIP_DRSV_DIALOG ) );
		
		// The dialog-wide context id is also added as the second entry in each field's help list
		// below, so every control carries it.
		WorkbenchHelp.setHelp( parent, new Object[]{INFOPOP_DRSV_DIALOG} );

		Shell pshell = parent.getShell();
		if ( pshell == null )
			pshell = createShell();
		
		pshell.setText(getMessage("%DIALOG_TITLE_URL_SERVICE"));

		GridLayout outerLayout = new GridLayout();
		// Two columns, so each row is a label followed by its text field; only the description
		// label spans both.
		outerLayout.numColumns = 2;

		Composite outerComposite = new Composite( parent, SWT.NONE );
		outerComposite.setLayout( outerLayout );

		GridData layoutData = new GridData();
		layoutData.horizontalSpan = 2;
		layoutData.verticalAlignment = GridData.VERTICAL_ALIGN_BEGINNING;
		descriptionLabel = new Label(outerComposite, SWT.NONE);
		descriptionLabel.setText( getMessage("%DIALOG_DESC_URL_SERVICE" ) );
		descriptionLabel.setLayoutData( layoutData );
		descriptionLabel.setToolTipText( getMessage( TOOLTIP_DRSV_LABEL_DESCRIPTION ) );
		
		// Name		
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		Label nameLabel = new Label(outerComposite, SWT.NONE);
		nameLabel.setText(getMessage("%LABEL_URL_ELEMENT_NAME"));
		nameLabel.setToolTipText( getMessage( TOOLTIP_DRSV_TEXT_NAME ) );

		// SWT Text rejects a null string, so getName, like the other getters used below, must
		// return a non-null value or the dialog area fails to build.
		nameText = new Text(outerComposite, SWT.SINGLE | SWT.BORDER);
		nameText.setText(serviceElement.getName() );
		// textData is used by this control alone; each later field gets its own new GridData,
		// because SWT layout data must not be shared between controls.
		nameText.setLayoutData(textData);
		nameText.setToolTipText( getMessage( TOOLTIP_DRSV_TEXT_NAME ) );
		WorkbenchHelp.setHelp( nameText, new Object[]{INFOPOP_DRSV_TEXT_NAME, INFOPOP_DRSV_DIALOG} );

		// WSDL binding name
		Label bindingLabel = new Label(outerComposite, SWT.NONE);
		bindingLabel.setText(getMessage("%LABEL_URL_WSDL_BINDING"));
		bindingLabel.setToolTipText( getMessage( TOOLTIP_DRSV_TEXT_WSDL_BINDING_FILENAME ) );

		WSDLBindingText = new Text(outerComposite, SWT.SINGLE | SWT.BORDER);
		WSDLBindingText.setText(serviceElement.getWSDLBindingName() );
		WSDLBindingText.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		WSDLBindingText.setToolTipText( getMessage( TOOLTIP_DRSV_TEXT_WSDL_BINDING_FILENAME ) );
		WorkbenchHelp.setHelp( WSDLBindingText, new Object[]{INFOPOP_DRSV_TEXT_WSDL_BINDING_FILENAME, INFOPOP_DRSV_DIALOG} );

		// WSDL service name
		Label serviceLabel = new Label(outerComposite, SWT.NONE);
		serviceLabel.setText(getMessage("%LABEL_URL_WSDL_SERVICE"));
		serviceLabel.setToolTipText( getMessage( TOOLTIP_DRSV_TEXT_WSDL_SERVICE_FILENAME ) );

		WSDLServiceText = new Text(outerComposite, SWT.SINGLE | SWT.BORDER);
		WSDLServiceText.setText(serviceElement.getWSDLServiceName() );
		WSDLServiceText.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		WSDLServiceText.setToolTipText( getMessage( TOOLTIP_DRSV_TEXT_WSDL_SERVICE_FILENAME ) );
		WorkbenchHelp.setHelp( WSDLServiceText, new Object[]{INFOPOP_DRSV_TEXT_WSDL_SERVICE_FILENAME, INFOPOP_DRSV_DIALOG} );

		// Target Namespace
		Label namespaceLabel = new Label(outerComposite, SWT.NONE);
		namespaceLabel.setText(getMessage("%LABEL_URL_TARGET_NAMESPACE"));
		namespaceLabel.setToolTipText( getMessage( TOOLTIP_DRSV_TEXT_WSDL_TARGET_NAMESPACE ) );

		targetNamespaceText = new Text(outerComposite, SWT.SINGLE | SWT.BORDER);
		targetNamespaceText.setText(serviceElement.getTargetNamespace() );
		targetNamespaceText.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		targetNamespaceText.setToolTipText( getMessage( TOOLTIP_DRSV_TEXT_WSDL_TARGET_NAMESPACE ) );
		WorkbenchHelp.setHelp( targetNamespaceText, new Object[]{INFOPOP_DRSV_TEXT_WSDL_TARGET_NAMESPACE, INFOPOP_DRSV_DIALOG} );
		
		return outerComposite;
	}
	protected void okPressed() {

		// Texts are stored exactly as typed, with no trimming or validation; an empty field stores
		// an empty string.
		serviceElement.setName( nameText.getText() );
		serviceElement.setWSDLBindingName(WSDLBindingText.getText() );
		serviceElement.setWSDLServiceName(WSDLServiceText.getText() );
		serviceElement.setTargetNamespace(targetNamespaceText.getText() );
		// This override replaces the base okPressed, so the OK return code has to be set here
		// before close for the caller's open() to report OK.
		setReturnCode( OK );
		close();
	}

	/**
	 * Context id and tooltip key for the dialog as a whole, applied to the parent composite and
	 * repeated in each field's help list.
	 */
	private static final String	INFOPOP_DRSV_DIALOG = "com.ibm.etools.webservice.consumption.ui.DRSV0001"; //$NON-NLS-1$
	private static final String	TOOLTIP_DRSV_DIALOG = "%TOOLTIP_DRSV_DIALOG"; //$NON-NLS-1$
	/**
	 * Resolves a percent-prefixed key through the plugin's message catalog.
	 */
	private static String getMessage(String key) {
	        return WebServiceConsumptionUIPlugin.getMessage(key);
	}
	/**
	 * Same lookup with arguments that the plugin substitutes into the resolved message.
	 */
	private static String getMessage(String key, Object[] args) {
	    return WebServiceConsumptionUIPlugin.getMessage(key, args);
	}
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	    	
}
