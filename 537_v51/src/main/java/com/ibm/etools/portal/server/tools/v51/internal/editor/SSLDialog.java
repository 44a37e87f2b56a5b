/*
 * Presents a modal form for creating or editing an SSL configuration, covering its alias, key and
 * trust files, security level, client authentication, crypto hardware token and a list of extra
 * properties. The constructor builds a private working SSLConfig, filled either from a passed
 * config or with defaults. createDialogArea then binds each widget to that object through
 * listeners, so every keystroke or selection is written straight into the model. createButtonBar
 * and validateFields keep OK enabled only while the alias is non-empty, and isPageValid reports an
 * empty alias on the red status line that initializeBottomBar adds. Callers read the result with
 * getSSLConfig after the dialog closes.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseContentProvider;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseLabelProvider;
import com.ibm.websphere.models.config.ipc.ssl.CryptoHardwareToken;
import com.ibm.websphere.models.config.ipc.ssl.KeyFileFormatKind;
import com.ibm.websphere.models.config.ipc.ssl.SSLSecurityLevel;
import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;
import com.ibm.websphere.models.config.ipc.ssl.SslPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;
import com.ibm.websphere.models.config.security.SecurityPackage;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Dialog used to specify settings for ssl encryption.
 */
public class SSLDialog extends Dialog {
	/**
	 * Working copy that every widget writes into; it is created fresh per dialog, so a config
	 * passed for editing is never changed by the dialog's listeners.
	 */
	protected SSLConfig ssl = SecurityPackage.eINSTANCE.getSecurityFactory().createSSLConfig();
	/**
	 * True when the constructor was given an existing config; configureShell uses it to choose
	 * between the two window titles.
	 */
	protected boolean isEdit;

	/**
	 * Alias field; validateFields and isPageValid read its text to decide whether OK is allowed.
	 */
	protected Text alias;
	
	/**
	 * Filled lazily by setOkButtonEnabled, because the OK button only exists once the button bar
	 * has been built.
	 */
	protected Button okButton;
	
	/**
	 * Red status label made by initializeBottomBar; null until then, and setStatusMessage ignores
	 * calls while it is null.
	 */
	private Label fStatusLine;
	
	/**
	 * Creates the dialog; when an existing ssl config is given, its settings are copied for editing.
	 * 
	 * @param parentShell
	 * @param newSSL
	 */
	protected SSLDialog(Shell parentShell, SSLConfig newSSL) {
		super(parentShell);
		// A freshly created SSLConfig may lack a SecureSocketLayer and token; creating both here
		// lets createDialogArea and the listeners use ssl.getSetting() and getCryptoHardware()
		// without null checks.
		if (ssl.getSetting() == null) {
			SecureSocketLayer ssl1 = SslPackage.eINSTANCE.getSslFactory().createSecureSocketLayer();
			ssl.setSetting(ssl1);
		}
		if (ssl.getSetting().getCryptoHardware() == null) {
			CryptoHardwareToken token = SslPackage.eINSTANCE.getSslFactory().createCryptoHardwareToken();
			ssl.getSetting().setCryptoHardware(token);
		}
		// Edit path: each field is copied into the working layer rather than sharing newSSL's
		// objects, so cancelling leaves the passed config untouched.
		if (newSSL != null) {
			// this is used for edit
			// have to copy all data from existing ssl
			ssl.setAlias(newSSL.getAlias());
			if (newSSL.getSetting() != null) {
				SecureSocketLayer layer = ssl.getSetting();
				SecureSocketLayer curSSL = newSSL.getSetting();
				layer.setKeyFileName(curSSL.getKeyFileName());
				layer.setKeyFilePassword(curSSL.getKeyFilePassword());
				// The three enum fields are copied only when set, so a null in the source leaves
				// the working layer's own value in place.
				if (curSSL.getKeyFileFormat() != null) {
					layer.setKeyFileFormat(curSSL.getKeyFileFormat());
				}
				layer.setTrustFileName(curSSL.getTrustFileName());
				layer.setTrustFilePassword(curSSL.getTrustFilePassword());
				if (curSSL.getTrustFileFormat() != null) {
					layer.setTrustFileFormat(curSSL.getTrustFileFormat());
				}				
				layer.setClientAuthentication(curSSL.isClientAuthentication());
				if (curSSL.getSecurityLevel() != null) {
					layer.setSecurityLevel(curSSL.getSecurityLevel());
				}
				layer.setEnableCryptoHardwareSupport(curSSL.isEnableCryptoHardwareSupport());
				// The token's fields are copied into the token created above instead of replacing
				// it, so the layer always keeps its own token object.
				if (curSSL.getCryptoHardware() != null) {
					CryptoHardwareToken curToken = layer.getCryptoHardware();
					CryptoHardwareToken token = curSSL.getCryptoHardware();
					curToken.setTokenType(token.getTokenType());
					curToken.setLibraryFile(token.getLibraryFile());
					curToken.setPassword(token.getPassword());
				}
				
				// Each Property is rebuilt field by field, so adding, removing or editing rows in
				// the dialog affects only this layer's list, never curSSL's.
				if (curSSL.getProperties() != null) {
					Iterator iterator = curSSL.getProperties().iterator();
					while (iterator.hasNext()) {
						Property prop = (Property) iterator.next();
						Property newProp = PropertiesPackage.eINSTANCE.getPropertiesFactory().createProperty();
						newProp.setName(prop.getName());
						newProp.setValue(prop.getValue());
						newProp.setDescription(prop.getDescription());
						newProp.setRequired(prop.isRequired());
						newProp.setValidationExpression(prop.getValidationExpression());
						layer.getProperties().add(newProp);
					}
				}
			}
			
			isEdit = true;
		} else {
			// New config path: both key and trust formats start as JKS, which the format combos
			// then show as their initial selection.
			if (ssl.getSetting() != null) {
				SecureSocketLayer layer = ssl.getSetting();
				layer.setKeyFileFormat(KeyFileFormatKind.JKS_LITERAL);
				layer.setTrustFileFormat(KeyFileFormatKind.JKS_LITERAL);
			}
			isEdit = false;
		}

	}

	/**
	 * The title is picked from isEdit, which the constructor has already set before the shell is
	 * configured.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (isEdit) {
			newShell.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_0));
		} else {
			newShell.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_1));
		}
	}
	
	/*
	 * Creates the area to create the config item, using individual field values
	 */
	protected Control createDialogArea(Composite parent) {
		// Top-level grid of three columns: most rows are a label in column one and a field
		// spanning the other two, while groups, checkboxes and the table span all three.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.numColumns=3;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		// The width hint is set after setLayoutData, which works because it changes the same
		// GridData object.
		data.widthHint = 450;
		composite.setFont(parent.getFont());
		
		Label label = createLabel(composite, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_2) + Messages.SSLDialog_3 + Messages.SSLDialog_4);
		
		alias = new Text(composite, SWT.BORDER);
		GridData fieldData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		fieldData.horizontalSpan = 2;
		alias.setLayoutData(fieldData);
		
		// The initial text is set before the modify listener is attached, so it doesn't run
		// validation while the OK button is still missing; createButtonBar calls validateFields
		// later instead.
		if (ssl.getAlias() != null)
			alias.setText(ssl.getAlias());
		
		// Each edit writes the alias into the model, updates the status line, then enables or
		// disables OK.
		alias.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				ssl.setAlias(alias.getText());
				isPageValid();
				validateFields();					
			}			
		});			
	  IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
	  whs.setHelp(alias, "com.ibm.etools.websphere.tools.v51.cese0024");
		
		// create group for key
		final SecureSocketLayer layer = ssl.getSetting();
		
		// Key file group. Its listeners capture the final layer, which the constructor guarantees
		// is non-null.
		Group group = new Group(composite, SWT.NONE);
		group.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_5));		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		group.setLayoutData(data);
		
		layout = new GridLayout();
		layout.numColumns = 3;
		group.setLayout(layout);
				
		// An indent of 0 still gives the label its own GridData; only a negative indent leaves
		// layout data unset.
		createLabel(group, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_6) + Messages.SSLDialog_7,0);
		final Text kfName = createTextField(group, layer.getKeyFileName());
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		kfName.setLayoutData(fieldData);
		kfName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				layer.setKeyFileName(kfName.getText());
			}			
		});		
		whs.setHelp(kfName, "com.ibm.etools.websphere.tools.v51.cese0026");
		
		
		createLabel(group, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_8) + Messages.SSLDialog_9,0);
		final Text kfPassword = createTextField(group, layer.getKeyFilePassword());
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		kfPassword.setLayoutData(fieldData);
		kfPassword.setEchoChar('*');
		kfPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				layer.setKeyFilePassword(kfPassword.getText());
			}			
		});			
		whs.setHelp(kfPassword, "com.ibm.etools.websphere.tools.v51.cese0028");
		
		// Combo items are built in the enum's value order, so item i is the name of
		// KeyFileFormatKind.get(i); the same array is reused for the trust format combo.
		int size = KeyFileFormatKind.VALUES.size();
		String[] formatValues = new String[size];
		for (int i=0; i<size; i++) {
			KeyFileFormatKind kind = KeyFileFormatKind.get(i);
			formatValues[i] = kind.getName();
		}
	
		createLabel(group, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_10) + Messages.SSLDialog_11,0);
		final Combo kfFormat = createCombo(group, formatValues);
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		kfFormat.setLayoutData(fieldData);
		// Selecting by getValue() relies on that order: a stored format with value 2 selects item
		// 2, which is the name of get(2). With no format set, the first item is shown.
		if (layer.getKeyFileFormat() != null) {
			kfFormat.select(layer.getKeyFileFormat().getValue());
		} else {
			kfFormat.select(0);
		}
		// The selection index maps back through KeyFileFormatKind.get; any exception from that
		// lookup or the setter is dropped, leaving the previous format in the model.
		kfFormat.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				try {
					layer.setKeyFileFormat(KeyFileFormatKind.get(kfFormat.getSelectionIndex()));
				} catch (Exception e) {
					// ignore the exception
				}
			}			
		});					
		whs.setHelp(kfFormat, "com.ibm.etools.websphere.tools.v51.cese0030");
		
		// create group for trust
		group = new Group(composite, SWT.NONE);
		// Trust file group, built the same way as the key group and writing to the trust fields of
		// the same layer.
		group.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_12));		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		group.setLayoutData(data);
		
		layout = new GridLayout();
		layout.numColumns = 3;
		group.setLayout(layout);
		
		createLabel(group, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_13) + Messages.SSLDialog_14,0);
		final Text tfName = createTextField(group, layer.getTrustFileName());
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		tfName.setLayoutData(fieldData);
		tfName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				layer.setTrustFileName(tfName.getText());
			}			
		});		
		whs.setHelp(tfName, "com.ibm.etools.websphere.tools.v51.cese0032");
		
		
		createLabel(group, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_15) + Messages.SSLDialog_16,0);
		final Text tfPassword = createTextField(group, layer.getTrustFilePassword());
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		tfPassword.setLayoutData(fieldData);
		tfPassword.setEchoChar('*');
		tfPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				layer.setTrustFilePassword(tfPassword.getText());
			}			
		});				
		whs.setHelp(tfPassword, "com.ibm.etools.websphere.tools.v51.cese0034");
		
	
		createLabel(group, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_17) + Messages.SSLDialog_18,0);
		final Combo tfFormat = createCombo(group, formatValues);
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		tfFormat.setLayoutData(fieldData);
		if (layer.getTrustFileFormat() != null) {
			tfFormat.select(layer.getTrustFileFormat().getValue());
		} else {
			tfFormat.select(0);
		}
		// Same index-to-enum mapping and exception handling as the key format combo.
		tfFormat.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				try {
					layer.setTrustFileFormat(KeyFileFormatKind.get(tfFormat.getSelectionIndex()));
				} catch (Exception e) {
					// ignore the exception
				}
			}			
		});							
		whs.setHelp(tfFormat, "com.ibm.etools.websphere.tools.v51.cese0036");
		

		// Security levels are listed by value order in the same way, so item i matches
		// SSLSecurityLevel.get(i).
		size = SSLSecurityLevel.VALUES.size();
		String[] securityValues = new String[size];
		for (int i=0; i<size; i++) {
			securityValues[i] = SSLSecurityLevel.get(i).getName();
		}
		
		label = createLabel(composite, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_19) + Messages.SSLDialog_20);
		final Combo securityLevel = createCombo(composite, securityValues);
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		securityLevel.setLayoutData(fieldData);
		// Shows the stored level by its value, or the first item when the model has none.
		if (layer.getSecurityLevel() != null) {
			securityLevel.select(layer.getSecurityLevel().getValue());
		} else {
			securityLevel.select(0);
		}
		securityLevel.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				try {
					layer.setSecurityLevel(SSLSecurityLevel.get(securityLevel.getSelectionIndex()));
				} catch (Exception e) {
					// ignore the exception
				}
			}			
		});				
		whs.setHelp(securityLevel, "com.ibm.etools.websphere.tools.v51.cese0040");
		
		// The checkbox starts from the model's flag, and its listener writes each click back.
		final Button clientAuth = createCheckButton(composite, false);
		clientAuth.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_21));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		clientAuth.setLayoutData(data);
		clientAuth.setSelection(layer.isClientAuthentication());
		clientAuth.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent ev) {
				layer.setClientAuthentication(clientAuth.getSelection());
			}			
		});				
		whs.setHelp(clientAuth, "com.ibm.etools.websphere.tools.v51.cese0038");
		
		// Enable-crypto checkbox; its listener is attached further down because it has to toggle
		// the six token controls created after it.
		final Button enableCrypto = createCheckButton(composite, false);
		enableCrypto.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_22));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		enableCrypto.setLayoutData(data);
		enableCrypto.setSelection(layer.isEnableCryptoHardwareSupport());
		whs.setHelp(enableCrypto, "com.ibm.etools.websphere.tools.v51.cese0042");
		
		// The constructor guarantees a token exists, so the three token fields below can read and
		// write it directly.
		final CryptoHardwareToken token = layer.getCryptoHardware();
 		
		// Holds the label and field of each of the three token rows (indexes 0 to 5) so they can
		// be enabled or disabled together.
		final Control[] cryptoControls = new Control[6];
		
		// The indent of 15 sets these labels in under the checkbox that controls them.
		label = createLabel(composite, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_23) + Messages.SSLDialog_24, 15);
		final Text cryptoToken = createTextField(composite, token.getTokenType());
		cryptoControls[0] = label;
		cryptoControls[1] = cryptoToken;
		
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		cryptoToken.setLayoutData(fieldData);
		cryptoToken.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				token.setTokenType(cryptoToken.getText());
			}			
		});						
		whs.setHelp(cryptoToken, "com.ibm.etools.websphere.tools.v51.cese0044");
		
		label = createLabel(composite, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_25) + Messages.SSLDialog_26, 15);
		final Text cryptoLibrary = createTextField(composite, token.getLibraryFile());
		cryptoControls[2] = label;
		cryptoControls[3] = cryptoLibrary;
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		cryptoLibrary.setLayoutData(fieldData);
		cryptoLibrary.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				token.setLibraryFile(cryptoLibrary.getText());
			}			
		});							
		whs.setHelp(cryptoLibrary, "com.ibm.etools.websphere.tools.v51.cese0046");
		
		label = createLabel(composite, WebSpherePluginV51.getResourceStr(Messages.SSLDialog_27) + Messages.SSLDialog_28, 15);
		final Text cryptoPassword = createTextField(composite, token.getPassword());
		cryptoControls[4] = label;
		cryptoControls[5] = cryptoPassword;
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 2;
		cryptoPassword.setLayoutData(fieldData);
		cryptoPassword.setEchoChar('*');
		cryptoPassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent ev) {
				token.setPassword(cryptoPassword.getText());
			}			
		});				
		whs.setHelp(cryptoPassword, "com.ibm.etools.websphere.tools.v51.cese0048");
		

		
		// Each click stores the flag, then enables the six token controls from the stored value,
		// so the controls and the model agree.
		enableCrypto.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent ev) {
				layer.setEnableCryptoHardwareSupport(enableCrypto.getSelection());
				boolean b = layer.isEnableCryptoHardwareSupport();
				for (int i=0; i<6; i++) {
					cryptoControls[i].setEnabled(b);
				}				
			}			
		});
	
		// A selection listener only fires on user clicks, so this loop sets the starting enabled
		// state; with the flag off, all six token controls open disabled.
		boolean b = enableCrypto.getSelection();
		for (int i=0; i<6; i++) {
			cryptoControls[i].setEnabled(b);
		}
		
		// properties
		label = new Label(composite, SWT.NONE);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_29) + Messages.SSLDialog_30);
		fieldData = new GridData(GridData.FILL_HORIZONTAL);
		fieldData.horizontalSpan = 3;
		label.setLayoutData(fieldData);
		
		// Three-column inner grid holding the table and, beside it, the column of buttons.
		final Composite propertiesComposite = new Composite(composite, SWT.NONE);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
        layout.numColumns = 3;
        propertiesComposite.setLayout(layout);
        data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = 3;
        propertiesComposite.setLayoutData(data);

        // heightHint of 60 keeps the table short, and FILL_BOTH lets it grow when the dialog is
        // resized.
        final Table propertiesTable = new Table(propertiesComposite, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
    	data = new GridData(GridData.FILL_BOTH);
    	data.heightHint = 60;
    	propertiesTable.setLayoutData(data);
        propertiesTable.setHeaderVisible(true);
        TableLayout tableLayout = new TableLayout();
        TableColumn column = new TableColumn(propertiesTable, SWT.NONE);
        column.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_31));
        // Name and value columns share width in a 15 to 17 ratio, each at least 150 pixels and
        // resizable.
        tableLayout.addColumnData(new ColumnWeightData(15, 150, true));
        column = new TableColumn(propertiesTable, SWT.NONE);
        column.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_32));
        tableLayout.addColumnData(new ColumnWeightData(17, 150, true));
 
        propertiesTable.setLayout(tableLayout);
        final TableViewer propsViewer = new TableViewer(propertiesTable);
        // The content provider ignores the input except for a null check and always lists layer's
        // current properties, so any non-null input simply triggers a re-read of that list.
        propsViewer.setContentProvider(new BaseContentProvider() {
        	public Object[] getElements(Object inputElement) {
        		if (inputElement == null) {
        		    return new Object[0];
        		}
        		List list = layer.getProperties();
        		if (list == null) {
        			return new Object[0];
        		}
        		Object[] objs = new Object[list.size()];
        		list.toArray(objs);
        		return objs;
        	}
        });
        // Any non-null input works here; it only starts the first read of the property list.
        propsViewer.setInput(Messages.SSLDialog_33);
        propsViewer.setLabelProvider(new BaseLabelProvider() {
            public Image getColumnImage(Object element, int column) {
            	return null;
            }
        
            // Column 0 shows the name and column 1 the value; a null name or value, or a
            // non-Property element, falls back to a fixed message string.
            public String getColumnText(Object element, int column) {
                String columnText = null;
                if (element instanceof Property) {
	            	Property prop = (Property) element;
	                if (column == 0) {
	                    columnText = prop.getName();
	                } else if (column == 1) {
	                	columnText = prop.getValue();
	                } 
                }
    
                return columnText == null ? Messages.SSLDialog_34 : columnText;
            }
        });

        // Setup Buttons
        Composite buttonComposite = new Composite(propertiesComposite, SWT.NONE);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 5;
        buttonComposite.setLayout(layout);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
        buttonComposite.setLayoutData(data);

        final Button addButton = new Button(buttonComposite, SWT.PUSH);
        addButton.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_35));
        data = new GridData(GridData.FILL_HORIZONTAL);
        addButton.setLayoutData(data);
        // The new property is added only when the PropertyDialog ends with OK; a new input string
        // then makes the viewer rebuild its rows from the updated list.
        addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				PropertyDialog dialog = new PropertyDialog(getShell());
				dialog.open();
				if (dialog.getReturnCode() == Window.OK) {						
					layer.getProperties().add(dialog.getProperty());
					// Math.random() yields a different input string on each call, and setInput
					// re-reads the list through the content provider.
					propsViewer.setInput(Math.random() + Messages.SSLDialog_36);
				}
			}
			
		});
		whs.setHelp(addButton, "com.ibm.etools.websphere.tools.v51.cese0052");
        
 
        // Edit and remove start disabled and are enabled by the selection listener below once a
        // row is selected.
        final Button editButton = new Button(buttonComposite, SWT.PUSH);
        editButton.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_37));
        editButton.setEnabled(false);
        data = new GridData(GridData.FILL_HORIZONTAL);
        editButton.setLayoutData(data);
        editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Only the first selected element is used, so with several rows selected just one
				// is edited.
				IStructuredSelection ssel = (IStructuredSelection) propsViewer.getSelection();
				Object current = ssel.getFirstElement();
				if (current instanceof Property) {
					Property selected = (Property)current;
					// PropertyDialog gets the selected Property itself, and the table is refreshed
					// however that dialog was closed.
					PropertyDialog dialog = new PropertyDialog(getShell(), selected);
					dialog.open();
					propsViewer.setInput(Math.random() + Messages.SSLDialog_38);
				}
			}
			
		});
		whs.setHelp(editButton, "com.ibm.etools.websphere.tools.v51.cese0052");
 
       final Button removeButton = new Button(buttonComposite, SWT.PUSH);
        removeButton.setText(WebSpherePluginV51.getResourceStr(Messages.SSLDialog_39));
        removeButton.setEnabled(false);
        data = new GridData(GridData.FILL_HORIZONTAL);
        removeButton.setLayoutData(data);
        removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Removes only the first selected Property from the layer's list, then refreshes
				// the table.
				IStructuredSelection ssel = (IStructuredSelection) propsViewer.getSelection();
				Object current = ssel.getFirstElement();
				if (current instanceof Property) {
					Property selected = (Property)current;
					layer.getProperties().remove(selected);
					propsViewer.setInput(Math.random() + Messages.SSLDialog_40);
				}
			}
		});
		whs.setHelp(removeButton, "com.ibm.etools.websphere.tools.v51.cese0052");
 
        // Keeps edit and remove enabled only while the table has a selection, so their listeners
        // normally find a Property to act on.
        propsViewer.addSelectionChangedListener(new ISelectionChangedListener() {
	    	public void selectionChanged(SelectionChangedEvent event) {
	    		if (event.getSelection().isEmpty()) {
	        		removeButton.setEnabled(false);
	        		editButton.setEnabled(false);              		
	    		} else {
	        		removeButton.setEnabled(true);
	        		editButton.setEnabled(true);
	    		}
	    	}
	    });

	    // Adds the status line last, so it sits under every other row of the three-column grid.
	    initializeBottomBar(composite);

		
	  Dialog.applyDialogFont(composite);
		return composite;
	}
	
	private Label createLabel(Composite parent, String text) {
		// Passing -1 leaves the label without GridData, so it takes the grid's default cell
		// layout.
		return createLabel(parent, text, -1);

	}
	
	/**
	 * A non-negative indent gives the label a GridData with that horizontal indent in pixels; the
	 * dialog uses 0 for grouped labels and 15 for the token labels.
	 */
	private Label createLabel(Composite parent, String text, int indent) {
		Label label = new Label(parent, SWT.NONE);
		if (indent >=0) {
			GridData data = new GridData();
			data.horizontalIndent = indent;
			label.setLayoutData(data);
		}
		label.setText(text);
		return label;
	}

	/**
	 * A null value leaves the field empty rather than passing null to setText.
	 */
	private Text createTextField(Composite parent, String value) {
		Text text = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		text.setLayoutData(data);
		if (value != null)
			text.setText(value);
		return text;
	}
	
	/**
	 * READ_ONLY limits input to the listed items, so the selection index is the only way to choose
	 * a value.
	 */
	private Combo createCombo(Composite parent, String[] values) {
		Combo combo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		combo.setLayoutData(data);

		if (values != null)
			combo.setItems(values);
		
		return combo;
	}
	
	private Button createCheckButton(Composite parent, boolean state) {
		Button button = new Button(parent, SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(data);
		button.setSelection(state);
		return button;
	}

	/**
	 * Returns the working copy that the listeners have kept in step with the widgets; whether to
	 * use it after OK or Cancel is the caller's decision.
	 */
	public SSLConfig getSSLConfig() {
		return this.ssl;
	}

	/*
	 * @see org.eclipse.jface.dialogs.Dialog.createButtonBar(Composite)
	 */
	protected Control createButtonBar(Composite parent) {
		// Validation runs after super.createButtonBar because the OK button only exists from then
		// on; a new config with no alias therefore opens with OK disabled.
		Control buttonControl = super.createButtonBar(parent);
		validateFields();
		return buttonControl;
	}

	/**
	 * Looks up OK on first use and caches it; if the button bar hasn't been built yet, getButton
	 * gives null and the call does nothing.
	 */
	private void setOkButtonEnabled(boolean curIsEnabled) {
		if (okButton == null)
			okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(curIsEnabled);
	}
	
	/**
	 * OK stays enabled only for a non-empty alias. The text is not trimmed here, so an alias of
	 * only spaces enables OK while isPageValid still reports it on the status line.
	 */
	void validateFields() {
		
		boolean curIsEnabled = true;

		if (alias != null) {
			String curAliasName = alias.getText();
			curIsEnabled &= (curAliasName != null && curAliasName.length() > 0);
		}


		setOkButtonEnabled(curIsEnabled);
	}
	
	public boolean isPageValid() {
		// Trims the alias, so an alias of only spaces counts as empty: the status line shows the
		// error message and false is returned.
		String entryName = alias.getText().trim();
		if (entryName.length() == 0) {
			setStatusMessage(WebSphereUIPlugin.getResourceStr(Messages.SSLDialog_41));
			return false;
		}
		// On a valid alias the status line is set to a fixed message, which replaces any earlier
		// error text.
		setStatusMessage(Messages.SSLDialog_42);
		return true;
	}	

	/**
	 * Does nothing until initializeBottomBar has created fStatusLine.
	 */
	public void setStatusMessage(String message) {
        if (fStatusLine != null)
            fStatusLine.setText(message);
	}
	
    /**
     * Appends a heading label and the status label, each spanning all three columns of the given
     * grid, and sets the status text to a red foreground. Returns the same parent it was given.
     */
    protected Control initializeBottomBar(Composite parent) {
    	Label label = new Label(parent, SWT.NONE);
        label.setText(WebSphereUIPlugin.getResourceStr(Messages.SSLDialog_43));
        label.setAlignment(SWT.LEFT);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        label.setLayoutData(data);
        fStatusLine = new Label(parent, SWT.NONE);
        fStatusLine.setAlignment(SWT.LEFT);
        fStatusLine.setForeground(new Color(fStatusLine.getDisplay(), 200, 0, 0));

        GridData statusData = new GridData(GridData.FILL_HORIZONTAL);
        statusData.horizontalSpan = 3;
        fStatusLine.setLayoutData(statusData);
        return parent;
    }
 
}
