/*
 * Provides a JFace dialog that edits one token consumer element of a web-service security binding
 * model. It builds an SWT form of text fields, combos, check boxes and three name/value property
 * tables. When an existing token consumer is passed in, the form is prefilled from it. On OK it
 * builds a new TokenConsumer from the widget state and runs a command on the edit model's command
 * stack, which either replaces the old element or adds the new one to the given feature. The trust
 * anchor feature, cert store list feature and extension object setters must be called before the
 * dialog is opened, because the combos that list their names are filled once, while the dialog
 * area is built. Check boxes switch their dependent widgets on and off through the enable methods,
 * and the dialog itself listens to widget events so that OK stays disabled while JAAS config is
 * checked with an empty config name.
 */
package com.ibm.etools.webservice.atk.was.v6.ui.editor.wscommonbnd;

import com.ibm.etools.webservice.atk.ui.command.CommandAddElement;
import com.ibm.etools.webservice.atk.ui.command.CommandSetElement;
import com.ibm.etools.webservice.atk.ui.model.EditModel;
import com.ibm.etools.webservice.atk.was.ui.constants.ATKWASUIConstants;
import com.ibm.etools.webservice.atk.was.v6.ui.plugin.ATKWASUIPlugin;
import com.ibm.etools.webservice.wscext.ClientServiceConfig;
import com.ibm.etools.webservice.wscext.ComponentScopedRefs;
import com.ibm.etools.webservice.wscext.PortQnameBinding;
import com.ibm.etools.webservice.wscext.ServiceRef;
import com.ibm.etools.webservice.wscext.WsClientExtension;
import com.ibm.etools.webservice.wscommonbnd.CertPathSettings;
import com.ibm.etools.webservice.wscommonbnd.CertStoreList;
import com.ibm.etools.webservice.wscommonbnd.CertStoreRef;
import com.ibm.etools.webservice.wscommonbnd.CollectionCertStore;
import com.ibm.etools.webservice.wscommonbnd.JAASConfig;
import com.ibm.etools.webservice.wscommonbnd.LDAPCertStore;
import com.ibm.etools.webservice.wscommonbnd.PartReference;
import com.ibm.etools.webservice.wscommonbnd.Property;
import com.ibm.etools.webservice.wscommonbnd.TokenConsumer;
import com.ibm.etools.webservice.wscommonbnd.TrustAnchor;
import com.ibm.etools.webservice.wscommonbnd.TrustAnchorRef;
import com.ibm.etools.webservice.wscommonbnd.TrustAnyCertificate;
import com.ibm.etools.webservice.wscommonbnd.TrustedIDEvaluator;
import com.ibm.etools.webservice.wscommonbnd.TrustedIDEvaluatorRef;
import com.ibm.etools.webservice.wscommonbnd.ValueType;
import com.ibm.etools.webservice.wscommonbnd.WscommonbndFactory;
import com.ibm.etools.webservice.wscommonbnd.WscommonbndPackage;
import com.ibm.etools.webservice.wscommonext.RequiredSecurityToken;
import com.ibm.etools.webservice.wsext.PcBinding;
import com.ibm.etools.webservice.wsext.ServerServiceConfig;
import com.ibm.etools.webservice.wsext.WsDescExt;
import com.ibm.etools.webservice.wsext.WsExtension;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Implements Listener so that one handleEvent method receives the SWT.Selection and SWT.Modify
 * events registered on many widgets; only events from the JAAS check box and the JAAS config name
 * field change anything.
 */
public class DialogTokenConsumer extends Dialog implements Listener {
	private String INFOPOP_DIALOG_KEY_LOCATOR = "com.ibm.etools.webservice.atk.was.ui.DKEY0001";

	private Shell shell_;
	private Text tokenConsumerName_;
	private CCombo tokenConsumerClassname_;
	private CCombo reference_;

	private Button useValueType_;
	private Label valueTypeLocalNameLabel_;
	private Label valueTypeUriLabel_;
	private Label valueTypeNameLabel_;
	private Text valueTypeLocalName_;
	private Text valueTypeUri_;
	private CCombo valueTypeName_;

	private Button useJAASConfig_;
	private Label configNameLabel_;
	private Text configName_;
	private DialogTableViewerEditor jaasPropertyTable_;

	private Button useTrustedIDEvaluator_;
	private Label trustedIDEvaluatorClassLabel_;
	private Text trustedIDEvaluatorClass_;
	private DialogTableViewerEditor trustedIDEvaluatorPropertyTable_;

	private Button useTrustedIDEvaluatorRef_;
	private Label trustedIDEvaluatorRefLabel_;
	private Text trustedIDEvaluatorRef_;

	private DialogTableViewerEditor propertyTable_;

	private Button useCertPathSettings_;
	private Button specifyCertPathRefButton_;
	private Button trustAnyCertButton_;
	private Label trustAnchorRefLabel_;
	private Label certStoreRefLabel_;

	private CCombo trustAnchorRef_;
	private CCombo certStoreRef_;
	
	private EditModel editModel_;
	/**
	 * Owner object of feature_; its trust anchor and cert store features are also read from it to
	 * fill the certificate path combos.
	 */
	private EObject eObject_;
	/**
	 * Feature of eObject_ that the built token consumer is either set on or added to.
	 */
	private EStructuralFeature feature_;
	/**
	 * Existing consumer being edited, or null when a new one is created; it decides whether init
	 * prefills the form and whether OK issues a set or an add command.
	 */
	private TokenConsumer tokenConsumer_;
	/**
	 * Stays null until OK builds a consumer, so callers can tell a cancelled dialog from a
	 * completed one.
	 */
	private Object addedObject_;

	/**
	 * Features of eObject_ read by getTrustAnchorNames and getCertStoreNames; while either is
	 * null, its combo starts with no entries.
	 */
	private EStructuralFeature trustAnchorFeature_;
	private EStructuralFeature certStoreListFeature_;

	/**
	 * Client or server extension model that getSecurityTokens walks to collect required security
	 * token names for the reference combo.
	 */
	private EObject extObject_;

	/**
	 * Only stores references; no widgets exist until the dialog is opened and createDialogArea
	 * runs.
	 */
	public DialogTokenConsumer(Shell shell, EditModel editModel, EObject eObject, EStructuralFeature feature,
			TokenConsumer tokenConsumer) {
		super(shell);
		editModel_ = editModel;
		eObject_ = eObject;
		feature_ = feature;
		tokenConsumer_ = tokenConsumer;
		addedObject_ = null;
	}
	
	/**
	 * Must be called before the dialog opens, since the trust anchor combo is filled only once, in
	 * createCertificateComposite.
	 */
	public void setTrustAnchorFeature(EStructuralFeature trustAnchorFeature) {
		trustAnchorFeature_ = trustAnchorFeature;
	}
	
	/**
	 * Must be called before the dialog opens, since the cert store combo is filled only once, in
	 * createCertificateComposite.
	 */
	public void setCertStoreListFeature(EStructuralFeature certStoreListFeature) {
		certStoreListFeature_ = certStoreListFeature;
	}
	
	/**
	 * This is where the extension model for the client/server is set, so that we can parse through the object to 
	 * extract the security token information for constructing the reference combo.
	 * 
	 * @param ext EObject
	 */
	public void setExtRefObject(EObject ext) {
		extObject_ = ext;
	}
	/**
	 * Sets CANCEL explicitly before delegating; no command is run, so the model is untouched and
	 * getAddedObject keeps returning null.
	 */
	protected void cancelPressed() {
		setReturnCode(Window.CANCEL);
		super.cancelPressed();
	}
	
	/**
	 * Creates a command object
	 */
	protected void okPressed() {
		WscommonbndFactory factory = WscommonbndFactory.eINSTANCE;

		//Create Token Consumer
		TokenConsumer tokenConsumer = factory.createTokenConsumer();
		// The class name is taken as typed, so text that is not one of the listed class names is
		// accepted as is.
		tokenConsumer.setClassname(tokenConsumerClassname_.getText());
		tokenConsumer.setName(tokenConsumerName_.getText());
		if (useValueType_.getSelection()) {
			ValueType valueType = factory.createValueType();
			valueType.setLocalName(valueTypeLocalName_.getText());
			valueType.setUri(valueTypeUri_.getText());
			valueType.setName(valueTypeName_.getText());
			tokenConsumer.setValueType(valueType);
		}

		// A PartReference is always attached; when the reference combo is empty its part is simply
		// left unset.
		PartReference oneReference = factory.createPartReference();
		String referenceValue = reference_.getText();
		if (referenceValue != null && referenceValue.length() > 0) {
			oneReference.setPart(referenceValue);
		}		
		tokenConsumer.setPartReference(oneReference);
		
		//Create JAASConfig if requested
		if (useJAASConfig_.getSelection()) {
			JAASConfig jaasConfig = factory.createJAASConfig();
			jaasConfig.setConfigName(configName_.getText());
			tokenConsumer.setJAASConfig(jaasConfig);
			//Add JAAS properties if any
			EList jaasPropertyList = jaasConfig.getProperties();
			TableItem items[] = jaasPropertyTable_.getItems();
			for (int i = 0; i < items.length; i++) {
				Property property = factory.createProperty();
				property.setName(items[i].getText(0));
				property.setValue(items[i].getText(1));
				jaasPropertyList.add(property);
			}
		}
		
		//Create TrustedIDEvaluator if requested
		if (useTrustedIDEvaluator_.getSelection()) {
			TrustedIDEvaluator trustedIDEvaluator = factory.createTrustedIDEvaluator();
			trustedIDEvaluator.setClassname(trustedIDEvaluatorClass_.getText());
			tokenConsumer.setTrustedIDEvaluator(trustedIDEvaluator);
			//Add TrustedIDEvaluator properties if any
			EList trustedIDEvaluatorPropertyList = trustedIDEvaluator.getProperties();
			TableItem items[] = trustedIDEvaluatorPropertyTable_.getItems();
			for (int i = 0; i < items.length; i++) {
				Property property = factory.createProperty();
				property.setName(items[i].getText(0));
				property.setValue(items[i].getText(1));
				trustedIDEvaluatorPropertyList.add(property);
			}
		}
		
		//Create a new TrustedIDEvaluatoRef if requested
		if (useTrustedIDEvaluatorRef_.getSelection()) {
			TrustedIDEvaluatorRef trustedIDEvaluatorRef = factory.createTrustedIDEvaluatorRef();
			String refValue = trustedIDEvaluatorRef_.getText();
			trustedIDEvaluatorRef.setRef(refValue);
			tokenConsumer.setTrustedIDEvaluatorRef(trustedIDEvaluatorRef);
		}

		//Add properties if any
		EList propertyList = tokenConsumer.getProperties();
		TableItem items[] = propertyTable_.getItems();
		for (int i = 0; i < items.length; i++) {
			Property property = factory.createProperty();
			property.setName(items[i].getText(0));
			property.setValue(items[i].getText(1));
			propertyList.add(property);
		}
		
		//Handle Cert Path Settings
		if (useCertPathSettings_.getSelection()) {
			CertPathSettings certPathSettings = factory.createCertPathSettings();
			if (specifyCertPathRefButton_.getSelection())
			{
				TrustAnchorRef trustAnchorRef = factory.createTrustAnchorRef();
				// The trust anchor reference is always created when references are chosen, even if
				// its combo text is empty, while the cert store reference below is only added when
				// text was entered.
				trustAnchorRef.setRef(trustAnchorRef_.getText());
				certPathSettings.setTrustAnchorRef(trustAnchorRef);
				
				String storeRef = certStoreRef_.getText();
				if (storeRef != null && storeRef.length() > 0)
				{
					CertStoreRef certStoreRef = factory.createCertStoreRef();
					certStoreRef.setRef(storeRef);
					certPathSettings.setCertStoreRef(certStoreRef);
				}
			}
			else
			{
				TrustAnyCertificate trustAnyCertificate = factory.createTrustAnyCertificate();
				certPathSettings.setTrustAnyCertificate(trustAnyCertificate);
			}
			tokenConsumer.setCertPathSettings(certPathSettings);
		}
		
		Command command = null;
		// When editing, the set command receives both the new and the old consumer so it can
		// replace one with the other; otherwise the new one is added to feature_.
		if (tokenConsumer_ != null) {
			command = new CommandSetElement(null, null, eObject_, feature_, tokenConsumer, tokenConsumer_);
		} else {
			command = new CommandAddElement(null, null, eObject_, feature_, tokenConsumer);
		}
		// Recorded before the command runs so that getAddedObject returns the exact instance now
		// placed in the model.
		addedObject_ = tokenConsumer;
		// The root resource is flagged as modified before the command executes, so the editor sees
		// unsaved changes.
		editModel_.getRootModelResource().setModified(true);
		editModel_.getCommandStack().execute(command);
		setReturnCode(Window.OK);
		super.okPressed();
	}

	/**
	 * Returns the consumer built by the most recent OK, or null if the dialog was cancelled or OK
	 * was never pressed.
	 */
	public Object getAddedObject() {
		return addedObject_;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(getMessage("%DIALOG_TITLE_TOKEN_CONSUMER"));
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
	    ScrolledComposite sc = new ScrolledComposite(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
	    sc.setLayoutData(new GridData(GridData.FILL_BOTH));

		WscommonbndPackage	pkg = WscommonbndFactory.eINSTANCE.getWscommonbndPackage();
		ATKWASUIConstants atkWasUiConstants = new ATKWASUIConstants();
	
		// The inherited dialog area is created as a child of the scrolled composite and made its
		// content, so a tall form scrolls instead of growing the shell.
		Composite composite = (Composite) super.createDialogArea(sc);
		sc.setContent(composite);

		Label label;

		// Two columns: labels sit on the left and inputs on the right, while check boxes and the
		// property table composites span both columns.
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 5;
		composite.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 500;
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		composite.setLayoutData(gd);

		label = new Label(composite, SWT.WRAP);
		label.setText(getMessage("%LABEL_TOKEN_CONS_NAME"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		tokenConsumerName_ = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		tokenConsumerName_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(composite, SWT.WRAP);
		label.setText(getMessage("%LABEL_TOKEN_CONS_CLASS_NAME"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		tokenConsumerClassname_ = new CCombo(composite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		tokenConsumerClassname_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The class name list comes from the constants, and the first entry is selected, so a new
		// consumer defaults to the first class name.
		String[] classNames = atkWasUiConstants.getTokenConsumerClassNames();
		for (int i = 0; i < classNames.length; i++) {
			tokenConsumerClassname_.add(classNames[i]);
		}
		tokenConsumerClassname_.select(0);

		label = new Label(composite, SWT.WRAP);
		label.setText(getMessage("%LABEL_TOKEN_CONS_REFERENCE_PART"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		reference_ = new CCombo(composite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		reference_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Filled from getSecurityTokens, which returns no names when no extension object was set;
		// the user can still type a value.
		String[] tokens = getSecurityTokens();
		for (int i = 0; i < tokens.length; i++) {
			reference_.add(tokens[i]);
		}

		useValueType_ = new Button(composite, SWT.CHECK);
		useValueType_.setText(getMessage("%LABEL_USE_VALUE_TYPE"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		useValueType_.setLayoutData(gd);
		// Value type starts checked, and refresh later enables its fields to match.
		useValueType_.setSelection(true);
		useValueType_.addListener(SWT.Selection, this);
		useValueType_.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				enableValueType(useValueType_.getSelection());
			}
		});

		valueTypeNameLabel_ = new Label(composite, SWT.WRAP);
		valueTypeNameLabel_.setText(getMessage("%LABEL_VALUE_TYPE_NAME"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		valueTypeNameLabel_.setLayoutData(gd);

		valueTypeName_ = new CCombo(composite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		valueTypeName_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueTypeName_.addListener(SWT.Modify, this);
		// The three arrays are parallel: index i of the names matches the local name and URI at
		// the same index. The modify listener below looks up the typed or chosen name and, on a
		// match at index i, copies localName[i] and uri[i]; text that matches no name leaves both
		// fields as they are.
		final String[] valueType = atkWasUiConstants.getValueTypeNames();
		final String[] localName = atkWasUiConstants.getValueTypeLocalNames();
		final String[] uri = atkWasUiConstants.getValueTypeURIs();
		for (int i = 0; i < valueType.length; i++) {
			valueTypeName_.add(valueType[i]);
		}
		valueTypeName_.select(0);
		valueTypeName_.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String valueTypeDesc = valueTypeName_.getText();
				if (valueTypeDesc != null) {
					for (int i = 0; i < valueType.length; i++) {
						if (valueTypeDesc.equals(valueType[i])) {
							valueTypeLocalName_.setText(localName[i]);
							valueTypeUri_.setText(uri[i]);
							break;
						}
					}
				}
			}
		});
		valueTypeName_.addListener(SWT.Modify, this);

		valueTypeLocalNameLabel_ = new Label(composite, SWT.WRAP);
		valueTypeLocalNameLabel_.setText(getMessage("%LABEL_LOCAL_NAME"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		valueTypeLocalNameLabel_.setLayoutData(gd);

		valueTypeLocalName_ = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		valueTypeLocalName_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// select(0) ran before the modify listener was attached and before this field existed, so
		// the index 0 local name and URI are copied here directly; this relies on the constants
		// arrays having at least one entry.
		valueTypeLocalName_.setText(localName[0]);
		valueTypeLocalName_.addListener(SWT.Modify, this);

		valueTypeUriLabel_ = new Label(composite, SWT.WRAP);
		valueTypeUriLabel_.setText(getMessage("%LABEL_URI"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		valueTypeUriLabel_.setLayoutData(gd);

		valueTypeUri_ = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		valueTypeUri_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueTypeUri_.setText(uri[0]);
		valueTypeUri_.addListener(SWT.Modify, this);

		useJAASConfig_ = new Button(composite, SWT.CHECK);
		useJAASConfig_.setText(getMessage("%LABEL_USE_JAAS_CONFIG"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		useJAASConfig_.setLayoutData(gd);
		// JAAS config starts unchecked; verifyJAASConfigSettings only blocks OK while it is
		// checked.
		useJAASConfig_.setSelection(false);
		useJAASConfig_.addListener(SWT.Selection, this);
		useJAASConfig_.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				enableJAASConfig(useJAASConfig_.getSelection());
			}
		});

		configNameLabel_ = new Label(composite, SWT.WRAP);
		configNameLabel_.setText(getMessage("%LABEL_JAAS_CONFIG_NAME"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		configNameLabel_.setLayoutData(gd);

		configName_ = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		configName_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		configName_.addListener(SWT.Modify, this);

		Composite jaasPropertyComposite = new Composite(composite, SWT.NONE);
		jaasPropertyComposite.setLayout(new GridLayout());
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		jaasPropertyComposite.setLayoutData(gd);

		label = new Label(jaasPropertyComposite, SWT.WRAP);
		label.setText(getMessage("%LABEL_JAAS_CONFIG_PROPERTY"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		String[] jaasPropertyTableColumns =
			new String[] {
				getMessage("%LABEL_TABLE_NAME"),
				getMessage("%LABEL_TABLE_VALUE") };
		// Each property table receives the Property EClass, its name and value features, and
		// default name and value strings, which are presumably used to fill newly added rows.
		EStructuralFeature[] jaasPropertyTableFeatures = { pkg.getProperty_Name(), pkg.getProperty_Value()};
		String[] jaasPropertyTableFeatureValues = {atkWasUiConstants.defaultName(), atkWasUiConstants.defaultValue()};
		jaasPropertyTable_ = new DialogTableViewerEditor(jaasPropertyComposite, jaasPropertyTableColumns, pkg.getProperty(), jaasPropertyTableFeatures, jaasPropertyTableFeatureValues);

		useTrustedIDEvaluator_ = new Button(composite, SWT.CHECK);
		useTrustedIDEvaluator_.setText(getMessage("%LABEL_USE_TRUSTEDID"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		useTrustedIDEvaluator_.setLayoutData(gd);
		useTrustedIDEvaluator_.setSelection(false);
		useTrustedIDEvaluator_.addListener(SWT.Selection, this);
		useTrustedIDEvaluator_.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// Any change to this box clears and disables the evaluator ref, so both cannot be
			// chosen through the UI.
			public void widgetSelected(SelectionEvent e) {
				enableTrustedIDEvaluator(useTrustedIDEvaluator_.getSelection());
				useTrustedIDEvaluatorRef_.setSelection(false);
				enableTrustedIDEvaluatorRef(false);
			}
		});

		trustedIDEvaluatorClassLabel_ = new Label(composite, SWT.WRAP);
		trustedIDEvaluatorClassLabel_.setText(getMessage("%LABEL_TRUSTEDID_CLASS"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		trustedIDEvaluatorClassLabel_.setLayoutData(gd);

		trustedIDEvaluatorClass_ = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		trustedIDEvaluatorClass_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		trustedIDEvaluatorClass_.addListener(SWT.Modify, this);

		Composite trustedIDEvaluatorPropertyComposite = new Composite(composite, SWT.NONE);
		trustedIDEvaluatorPropertyComposite.setLayout(new GridLayout());
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		trustedIDEvaluatorPropertyComposite.setLayoutData(gd);

		label = new Label(trustedIDEvaluatorPropertyComposite, SWT.WRAP);
		label.setText(getMessage("%LABEL_TRUSTEDID_PROPERTY"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		String[] trustedIDEvaluatorPropertyTableColumns =
			new String[] {
				getMessage("%LABEL_TABLE_NAME"),
				getMessage("%LABEL_TABLE_VALUE") };
		EStructuralFeature[] trustedIDEvaluatorPropertyTableFeatures = { pkg.getProperty_Name(), pkg.getProperty_Value()};
		String[] trustedIDEvaluatorPropertyTableFeatureValues = {atkWasUiConstants.defaultName(), atkWasUiConstants.defaultValue()};
		trustedIDEvaluatorPropertyTable_ = new DialogTableViewerEditor(trustedIDEvaluatorPropertyComposite, trustedIDEvaluatorPropertyTableColumns, pkg.getProperty(), trustedIDEvaluatorPropertyTableFeatures, trustedIDEvaluatorPropertyTableFeatureValues);

		useTrustedIDEvaluatorRef_ = new Button(composite, SWT.CHECK);
		useTrustedIDEvaluatorRef_.setText(getMessage("%LABEL_USE_TRUSTEDID_REF"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		useTrustedIDEvaluatorRef_.setLayoutData(gd);
		useTrustedIDEvaluatorRef_.setSelection(false);
		useTrustedIDEvaluatorRef_.addListener(SWT.Selection, this);
		useTrustedIDEvaluatorRef_.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// The mirror of the evaluator listener: any change here clears and disables the inline
			// evaluator.
			public void widgetSelected(SelectionEvent e) {
				enableTrustedIDEvaluatorRef(useTrustedIDEvaluatorRef_.getSelection());
				useTrustedIDEvaluator_.setSelection(false);
				enableTrustedIDEvaluator(false);
			}
		});

		trustedIDEvaluatorRefLabel_ = new Label(composite, SWT.WRAP);
		trustedIDEvaluatorRefLabel_.setText(getMessage("%LABEL_TRUSTEDID_REF"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		trustedIDEvaluatorRefLabel_.setLayoutData(gd);

		trustedIDEvaluatorRef_ = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		trustedIDEvaluatorRef_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		trustedIDEvaluatorRef_.addListener(SWT.Modify, this);

		Composite propertyComposite = new Composite(composite, SWT.NONE);
		propertyComposite.setLayout(new GridLayout());
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		propertyComposite.setLayoutData(gd);

		label = new Label(propertyComposite, SWT.WRAP);
		label.setText(getMessage("%LABEL_PROPERTY"));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		String[] propertyTableColumns =
			new String[] {
				getMessage("%LABEL_TABLE_NAME"),
				getMessage("%LABEL_TABLE_VALUE") };
		EStructuralFeature[] propertyTableFeatures = { pkg.getProperty_Name(), pkg.getProperty_Value()};
		String[] propertyTableFeatureValues = {atkWasUiConstants.defaultName(), atkWasUiConstants.defaultValue()};
		propertyTable_ = new DialogTableViewerEditor(propertyComposite, propertyTableColumns, pkg.getProperty(), propertyTableFeatures, propertyTableFeatureValues);
		
		// The certificate path controls live in a nested composite, so their radio buttons form
		// their own group and have their own tab order.
		Composite certPathComposite = createCertificateComposite(composite);

		// Set tab list here to ensure tab sequence of edit fields
		composite.setTabList(new Control[] {
			tokenConsumerName_,
			tokenConsumerClassname_,
			useValueType_,
			valueTypeLocalName_,
			valueTypeUri_,
			valueTypeName_,
			reference_,
			useJAASConfig_,
			configName_,
			jaasPropertyComposite,
			useTrustedIDEvaluator_,
			trustedIDEvaluatorClass_,
			trustedIDEvaluatorPropertyComposite,
			useTrustedIDEvaluatorRef_,
			trustedIDEvaluatorRef_,
			propertyComposite,
			certPathComposite,
			} );

		// init must run before refresh: init sets check boxes from the model, and refresh then
		// enables or disables the dependent widgets from those check box states.
		init();
		refresh();

		// Gives the content its preferred size; without this the ScrolledComposite would show a
		// zero-sized content area.
		composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	    return composite;
	}

	/**
	 * Both radio buttons share certPathComposite, so SWT makes them mutually exclusive. Trust-any
	 * starts selected, which makes the reference combos start disabled once enablement is applied.
	 */
	private Composite createCertificateComposite(Composite parent) {
		Composite certPathComposite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		certPathComposite.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		certPathComposite.setLayoutData(gd);

		useCertPathSettings_ = new Button(certPathComposite, SWT.CHECK);
		useCertPathSettings_.setText(getMessage("%LABEL_USE_CERT_PATH_SETTINGS"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		useCertPathSettings_.setLayoutData(gd);
		useCertPathSettings_.setSelection(false);
		useCertPathSettings_.addListener(SWT.Selection, this);
		useCertPathSettings_.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				enableCertPathSettings(useCertPathSettings_.getSelection());
			}
		});

		specifyCertPathRefButton_ = new Button(certPathComposite, SWT.RADIO);
		specifyCertPathRefButton_.setText(getMessage("%LABEL_USE_CERT_PATH_REF"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		specifyCertPathRefButton_.setLayoutData(gd);
		specifyCertPathRefButton_.setSelection(false);
		specifyCertPathRefButton_.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) { 
			}
			public void widgetSelected(SelectionEvent e) {
				// SWT sends selection events to both the radio turned on and the one turned off,
				// so the handler reads the current state rather than assuming which one fired.
				handleRadioButtonSelected(e.widget);
			}
		});
		specifyCertPathRefButton_.addListener(SWT.Selection, this);

		trustAnchorRefLabel_ = new Label(certPathComposite, SWT.WRAP);
		trustAnchorRefLabel_.setText(getMessage("%LABEL_TRUST_ANCHOR_REF"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		trustAnchorRefLabel_.setLayoutData(gd);

		trustAnchorRef_ = new CCombo(certPathComposite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		trustAnchorRef_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Trust anchor names come from eObject_ through trustAnchorFeature_; typed values are also
		// accepted.
		String[] names = getTrustAnchorNames();
		for (int i = 0; i < names.length; i++) {
			trustAnchorRef_.add(names[i]);
		}
		trustAnchorRef_.addListener(SWT.Modify, this);

		certStoreRefLabel_ = new Label(certPathComposite, SWT.WRAP);
		certStoreRefLabel_.setText(getMessage("%LABEL_CERT_STORE_REF"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		certStoreRefLabel_.setLayoutData(gd);

		certStoreRef_ = new CCombo(certPathComposite, SWT.BORDER | SWT.SINGLE | SWT.WRAP);
		certStoreRef_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		names = getCertStoreNames();
		for (int i = 0; i < names.length; i++) {
			certStoreRef_.add(names[i]);
		}
		certStoreRef_.addListener(SWT.Modify, this);
		
		trustAnyCertButton_ = new Button(certPathComposite, SWT.RADIO);
		trustAnyCertButton_.setText(getMessage("%LABEL_TRUST_ANY_CERTIFICATE"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		trustAnyCertButton_.setLayoutData(gd);
		trustAnyCertButton_.setSelection(true);
		trustAnyCertButton_.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) { 
			}
			public void widgetSelected(SelectionEvent e) {
				handleRadioButtonSelected(e.widget);
			}
		});

		certPathComposite.setTabList(new Control[] {
			useCertPathSettings_,
			specifyCertPathRefButton_,
			trustAnchorRef_,
			certStoreRef_,
			trustAnyCertButton_,
			} );
		
		return certPathComposite;
	}
	
	/**
	 * Returns an empty array when eObject_ or the feature is unset. The feature value may be a
	 * list or a single TrustAnchor; list elements of any other type are skipped. For example, a
	 * list of anchor "a", another object and anchor "b" yields {"a", "b"}, in list order.
	 */
	private String[] getTrustAnchorNames()
	{
		String[] names = null;
		if (eObject_ == null || trustAnchorFeature_ == null) {
			names = new String[0];
			return names;
		}
		
		Vector trustAnchors = new Vector();
		Object object = eObject_.eGet(trustAnchorFeature_);
		if (object instanceof EList) {
			Iterator it = ((EList)object).iterator();
			while (it.hasNext()) {
				Object item = it.next();
				
				if (item instanceof TrustAnchor) 
					trustAnchors.add(((TrustAnchor)item).getName());
			}
		}
		else if (object instanceof TrustAnchor) {
			trustAnchors.add(((TrustAnchor)object).getName());
		}
		
		names = new String[trustAnchors.size()];
		trustAnchors.copyInto(names);
		return names;
	}
	
	/**
	 * Returns an empty array when eObject_ or the feature is unset, or when the value is not a
	 * CertStoreList. LDAP store names come first and collection store names follow, so one LDAP
	 * store and two collection stores give three names with the LDAP name at index 0.
	 */
	private String[] getCertStoreNames()
	{
		String[] names = null;
		if (eObject_ == null || certStoreListFeature_ == null) {
			names = new String[0];
			return names;
		}
		
		Vector certStores = new Vector();
		Object object = eObject_.eGet(certStoreListFeature_);
		if (object instanceof CertStoreList) {
			CertStoreList certStoreList = (CertStoreList)object;
			EList ldapCertStores = certStoreList.getLdapCertStores();
			Iterator it = ldapCertStores.iterator();
			while (it.hasNext()) {
				certStores.add(((LDAPCertStore)it.next()).getName());
			}
			EList collectionCertStores = certStoreList.getCollectionCertStores();
			it = collectionCertStores.iterator();
			while (it.hasNext()) {
				certStores.add(((CollectionCertStore)it.next()).getName());
			}
		}
		
		names = new String[certStores.size()];
		certStores.copyInto(names);
		return names;
	}
	
	/**
	 * The null guard covers calls made before the radios exist; widgets other than the two radios
	 * are ignored. The anchor and store labels and combos are enabled exactly when the reference
	 * radio is selected.
	 */
	private void handleRadioButtonSelected(Widget widget)
	{
		if (specifyCertPathRefButton_ == null || trustAnyCertButton_ == null) return;
		
		if (widget != specifyCertPathRefButton_ && widget != trustAnyCertButton_) return;
		boolean specifyCertPathRefSelected = specifyCertPathRefButton_.getSelection();
		trustAnchorRefLabel_.setEnabled(specifyCertPathRefSelected);
		certStoreRefLabel_.setEnabled(specifyCertPathRefSelected);
		trustAnchorRef_.setEnabled(specifyCertPathRefSelected);
		certStoreRef_.setEnabled(specifyCertPathRefSelected);
	}

	/**
	 * Every other widget that registers this listener is ignored here; only the JAAS check box and
	 * the JAAS config name field can change the OK button.
	 */
	public void handleEvent(Event event) {
		if ((useJAASConfig_ == event.widget) || (configName_ == event.widget)) {
			verifyJAASConfigSettings();
		}
	}

	/**
	 * getButton returns null until the button bar exists, and JAFace builds it after the dialog
	 * area, so text set by init while the area is built is not checked here. After that, OK is
	 * disabled only when JAAS is checked and the config name is empty; for example, checking the
	 * box with an empty name disables OK, and typing "x" enables it again.
	 */
	private void verifyJAASConfigSettings() {

		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton == null) {
			return;
		}

		boolean usingJAASConfig = useJAASConfig_.getSelection();
		if (usingJAASConfig) {
			String configName = configName_.getText();
			if (configName == null || configName.length() == 0) {
				okButton.setEnabled(false);
			}
			else {
				okButton.setEnabled(true);
			}
		}
		else {
			okButton.setEnabled(true);
		}

	}

	/**
	 * Brings each group's dependent widgets in line with its check box; it is called after init so
	 * prefilled selections take effect.
	 */
	private void refresh() {
		enableValueType(useValueType_.getSelection());
		enableJAASConfig(useJAASConfig_.getSelection());
		enableTrustedIDEvaluator(useTrustedIDEvaluator_.getSelection());
		enableTrustedIDEvaluatorRef(useTrustedIDEvaluatorRef_.getSelection());
		enableCertPathSettings(useCertPathSettings_.getSelection());
	}

	/**
	 * Switches the value type name, local name and URI fields and their labels together.
	 */
	private void enableValueType(boolean enabled) {
		valueTypeLocalNameLabel_.setEnabled(enabled);
		valueTypeUriLabel_.setEnabled(enabled);
		valueTypeNameLabel_.setEnabled(enabled);
		valueTypeLocalName_.setEnabled(enabled);
		valueTypeUri_.setEnabled(enabled);
		valueTypeName_.setEnabled(enabled);
	}

	/**
	 * Also switches the JAAS property table, so its rows cannot be edited while JAAS is unchecked.
	 */
	private void enableJAASConfig(boolean enabled) {
		configNameLabel_.setEnabled(enabled);
		configName_.setEnabled(enabled);
		jaasPropertyTable_.setEnabled(enabled);
	}

	/**
	 * Switches the evaluator class field and its property table together.
	 */
	private void enableTrustedIDEvaluator(boolean enabled) {
		trustedIDEvaluatorClassLabel_.setEnabled(enabled);
		trustedIDEvaluatorClass_.setEnabled(enabled);
		trustedIDEvaluatorPropertyTable_.setEnabled(enabled);
	}

	private void enableTrustedIDEvaluatorRef(boolean enabled) {
		trustedIDEvaluatorRefLabel_.setEnabled(enabled);
		trustedIDEvaluatorRef_.setEnabled(enabled);
	}

	/**
	 * Switches the whole group first, then the final call resets the reference labels and combos
	 * to match the reference radio's current selection.
	 */
	private void enableCertPathSettings(boolean enabled) {
		specifyCertPathRefButton_.setEnabled(enabled);
		trustAnyCertButton_.setEnabled(enabled);
		trustAnchorRefLabel_.setEnabled(enabled);
		certStoreRefLabel_.setEnabled(enabled);
		trustAnchorRef_.setEnabled(enabled);
		certStoreRef_.setEnabled(enabled);
		handleRadioButtonSelected(trustAnyCertButton_);
	}

	/**
	 * Does nothing for a new consumer, so the widgets keep the defaults set in createDialogArea.
	 * When editing, it copies each part of tokenConsumer_ into the widgets, writing null strings
	 * as empty text, and appends stored properties to the tables before refreshing them.
	 */
	private void init() {
		if (tokenConsumer_ != null) {
			setCComboText(tokenConsumerClassname_, tokenConsumer_.getClassname());
			setText(tokenConsumerName_, tokenConsumer_.getName());
			ValueType valueType = tokenConsumer_.getValueType();
			if (valueType != null) {
				setText(valueTypeLocalName_, valueType.getLocalName());
				setText(valueTypeUri_, valueType.getUri());
				setCComboText(valueTypeName_, valueType.getName());
				useValueType_.setSelection(true);
				enableValueType(true);
			} else {
				// The check box is left checked with the default name, local name and URI, so
				// pressing OK writes a ValueType even when the edited consumer had none.
				useValueType_.setSelection(true);
			}
			PartReference oneReference = tokenConsumer_.getPartReference();
			if (oneReference != null) {
				setCComboText(reference_, oneReference.getPart());
			}
				
			JAASConfig jaasConfig = tokenConsumer_.getJAASConfig();
			if (jaasConfig != null) {
				useJAASConfig_.setSelection(true);
				enableJAASConfig(true);
				setText(configName_, jaasConfig.getConfigName());
				EList jaasPropertyList = jaasConfig.getProperties();
				for (Iterator it = jaasPropertyList.iterator(); it.hasNext();) {
					Property property = (Property) it.next();
					jaasPropertyTable_.addItem(new Object[] { property.getName(), property.getValue()});
				}
				jaasPropertyTable_.refresh();
			} else {
				useJAASConfig_.setSelection(false);
			}
			TrustedIDEvaluator trustedIDEvaluator = tokenConsumer_.getTrustedIDEvaluator();
			if (trustedIDEvaluator != null) {
				useTrustedIDEvaluator_.setSelection(true);
				enableTrustedIDEvaluator(true);
				setText(trustedIDEvaluatorClass_, trustedIDEvaluator.getClassname());
				EList trustedIDEvaluatorPropertyList = trustedIDEvaluator.getProperties();
				for (Iterator it = trustedIDEvaluatorPropertyList.iterator(); it.hasNext();) {
					Property property = (Property) it.next();
					trustedIDEvaluatorPropertyTable_.addItem(new Object[] { property.getName(), property.getValue()});
				}
				trustedIDEvaluatorPropertyTable_.refresh();
			} else {
				useTrustedIDEvaluator_.setSelection(false);
			}
			TrustedIDEvaluatorRef trustedIDEvaluatorRef = tokenConsumer_.getTrustedIDEvaluatorRef();
			if (trustedIDEvaluatorRef != null) {
				useTrustedIDEvaluatorRef_.setSelection(true);
				enableTrustedIDEvaluatorRef(true);
				setText(trustedIDEvaluatorRef_, trustedIDEvaluatorRef.getRef());
			} else {
				useTrustedIDEvaluatorRef_.setSelection(false);
			}
			EList propertyList = tokenConsumer_.getProperties();
			for (Iterator it = propertyList.iterator(); it.hasNext();) {
				Property property = (Property) it.next();
				propertyTable_.addItem(new Object[] { property.getName(), property.getValue()});
			}
			propertyTable_.refresh();
			
			CertPathSettings certPathSettings = tokenConsumer_.getCertPathSettings();
			if (certPathSettings != null) {
				useCertPathSettings_.setSelection(true);
				enableCertPathSettings(true);
				
				TrustAnchorRef trustAnchorRef = certPathSettings.getTrustAnchorRef();
				CertStoreRef certStoreRef = certPathSettings.getCertStoreRef();
				TrustAnyCertificate trustAnyCertificate = certPathSettings.getTrustAnyCertificate();
				
				// With neither reference present, the trust-any form is shown; the early return
				// skips only the reference-combo filling below, because this is the last step of
				// init.
				if (trustAnchorRef == null && certStoreRef == null) {
					specifyCertPathRefButton_.setSelection(false);
					trustAnyCertButton_.setSelection(true);
					return;
				}
				
				specifyCertPathRefButton_.setSelection(true);
				trustAnyCertButton_.setSelection(false);
				
				if (trustAnchorRef != null) {
					setCComboText(trustAnchorRef_, trustAnchorRef.getRef());
				}
				if (certStoreRef != null) {
					setCComboText(certStoreRef_, certStoreRef.getRef());
				}
				
			}
			else {
				useCertPathSettings_.setSelection(false);
			}
		}
	}

	/**
	 * Walks service refs, then their port QName bindings, then each client config's response
	 * consumer required security tokens, and appends every token name to partInfos. It returns the
	 * same vector it received, so names from several calls build up in one list. An exception ends
	 * the walk at that point.
	 */
	private Vector getPartInfo(EList iList, Vector partInfos) {
		try {
			for (int i = 0; i < iList.size(); i++) {
				ServiceRef serviceRef = (ServiceRef) iList.get(i);
	
				EList jList = serviceRef.getPortQnameBindings();
				for (int j = 0; j < jList.size(); j++) {
					PortQnameBinding portQnameBinding = (PortQnameBinding) jList.get(j);
	
					ClientServiceConfig clientServiceConfig = portQnameBinding.getClientServiceConfig();
	
					EList kList = clientServiceConfig.getSecurityResponseConsumerServiceConfig().getRequiredSecurityToken();
					for (int k = 0; k < kList.size(); k++) {
						RequiredSecurityToken requiredSecurityToken = (RequiredSecurityToken) kList.get(k);
						partInfos.add(requiredSecurityToken.getName());
					}
				}
			}
		}
		catch (Exception e) {
			// incomplete configuration: keep the names collected so far
		}
		return partInfos;
	}

	/**
	 * For a client extension, the service refs under component scoped refs are used when any
	 * exist, and otherwise the top-level service refs; response consumer tokens are read. For a
	 * server extension, request consumer tokens are read through desc ext and pc binding entries.
	 * Any other object type gives an empty array. An exception in the server walk empties the
	 * whole result, while the client walk keeps the names it already collected.
	 */
	private String[] getSecurityTokens() {
		if (extObject_ == null) {
			return new String[0];
		}
		try {
			Vector partInfos = new Vector();
			if (extObject_ instanceof WsClientExtension) {
				EList componentScopedRefList = ((WsClientExtension)extObject_).getComponentScopedRefs();
				if (componentScopedRefList.size() > 0) {
					for (int i = 0; i < componentScopedRefList.size(); i++) {
						ComponentScopedRefs componentScopedRefs = (ComponentScopedRefs)componentScopedRefList.get(i);
						EList iList = componentScopedRefs.getServiceRefs();
	
						// Reassigning is harmless because getPartInfo returns the same vector; for
						// example, two component scoped ref entries yielding one token each give
						// two names, in that order.
						partInfos = getPartInfo(iList, partInfos);
					}
				}
				else {
					EList iList = ((WsClientExtension)extObject_).getServiceRefs();
					partInfos = getPartInfo(iList, partInfos);

				}
			}
			else if (extObject_ instanceof WsExtension) {
				EList iList = ((WsExtension)extObject_).getWsDescExt();
				for (int i = 0; i < iList.size(); i++) {
					WsDescExt wsDescExt = (WsDescExt) iList.get(i);
	
					EList jList = wsDescExt.getPcBinding();
					for (int j = 0; j < jList.size(); j++) {
						PcBinding pcBinding = (PcBinding) jList.get(j);
	
						ServerServiceConfig serverServiceConfig = pcBinding.getServerServiceConfig();
	
						EList kList = serverServiceConfig.getSecurityRequestConsumerServiceConfig().getRequiredSecurityToken();
						for (int k = 0; k < kList.size(); k++) {
							RequiredSecurityToken requiredSecurityToken = (RequiredSecurityToken) kList.get(k);
							partInfos.add(requiredSecurityToken.getName());
						}
					}
				}	
			}
			
			String[] names = new String[partInfos.size()];
			partInfos.copyInto(names);
			return names;
		}
		catch (Exception e) {
			return new String[0];
		}
	}

	/**
	 * A null model value clears the field instead of leaving previous text, which also fires the
	 * field's Modify listeners.
	 */
	private void setText(Text text, String s) {
		if (s != null) {
			text.setText(s);
		} else {
			text.setText("");
		}
	}

	/**
	 * Same null-to-empty handling as setText, for combos whose text may not be one of their list
	 * items.
	 */
	private void setCComboText(CCombo ccombo, String s) {
		if (s != null) {
			ccombo.setText(s);
		} else {
			ccombo.setText("");
		}
	}

	/**
	 * Resolves the %-prefixed message keys used throughout the dialog through the plug-in's
	 * message lookup.
	 */
	protected String getMessage(String msgId) {
		return ATKWASUIPlugin.getMessage(msgId);
	}
}
