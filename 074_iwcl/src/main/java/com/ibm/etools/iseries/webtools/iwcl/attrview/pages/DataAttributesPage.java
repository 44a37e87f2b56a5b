/*
 * Builds the Data tab of an attribute view for a text entry or label tag, and keeps its controls
 * and the tag's attributes in step. create() lays out two radio-selected modes. One defines the
 * data type, length and decimal places by hand. The other takes them from a database field, picked
 * in a remote selection dialog or refreshed through DBRefSynchronize. Locale, formatting and, for
 * text entry folders only, validation controls follow. Widget events write attributes through
 * setAttribute and inherited fields such as refPath, editcode and localeType. updateControl reads
 * the attributes back through updatePage and getValidatorNode, so create() must run before any
 * update.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostDatabaseField;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFieldKeyword;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesField;
import com.ibm.etools.iseries.core.api.ISeriesFile;
import com.ibm.etools.iseries.core.ui.actions.select.ISeriesSelectFieldAction;
import com.ibm.etools.iseries.webtools.iwcl.ComparisonValidationDialog;
import com.ibm.etools.iseries.webtools.iwcl.DBRefSynchronize;
import com.ibm.etools.iseries.webtools.iwcl.FormattingDialog;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPlugin;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginConstants;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPropertyPageFocusListener;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPropertyPageModifyListener;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.RangeValidationDialog;
import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.TextEntryFolder;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.IRemoteSelectionAddListener;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is used to set up the controls of Data tab.
 */
public class DataAttributesPage extends SpecialAttributesPage
{
	public static final String Copyright =
	"(C) Copyright Example Software 2004  All Rights Reserved.";

	/** tab tagname*/
	private String tagName;
	/** radio button to indicate to get data from user defined data type.*/
	private Button defineDataTypeButton;
	/** label used to describe data type.*/
	private Label typeLabel;
	/** combo to keep data type.*/
	private CCombo dataTypeCombo;
	/** label used to describe data type length.*/
	private Label dataLengthLabel;
	/** text field to keep data type length.*/
	private Text dataLengthText;
	/** label used to describe data decimal places.*/
	private Label decimalPlacesLabel;
	/** text field to keep data decimal places.*/
	private Text decimalPlacesText;
	/** radio button to get data  type from DB reference.*/
	private Button getDataTypeButton;
	/** label used to set reference source from DB */
	private Label dbReferenceLabel;
	/** button used to get the reference source from DB */
	private Button get;
	/** button used to synchronize data. */
	private Button synchronize;
	/** label used to describe locale type for data transfer.*/
	private Label localeLabel;
	/** combo used to keep locale type.*/
	private CCombo localeCombo;
	/** label used to describe decimal symbol name.*/
	private Label decimalSymbolLabel;
	/** text field to keep decimal symbol character.*/
	private Text decimalSymbolText;
	/** label used to describe data format defining.*/
	private Label formatLabel;
	/** push button used to popup the data format dialog.*/
	private Button formattingButton;
	/** label used to describe validation type.*/
	private Label validatorTypeLabel;
	/** combo to store validator types.*/
	private CCombo validatorTypeCombo;
	/** push button used to popup the validator dialog.*/
	private Button defineValidatorButton;
	/** select field action.*/
    protected ISeriesSelectFieldAction selectFldAction = null;
	/** connection object.*/
    protected SystemConnection conn = null;
  	/** shell object*/
	private Shell shell = null;

	// Listeners
  	/** listener for formatting button selection */
    protected DataAttributesPage.FormattingButtonListener formattingButtonListener;
	/** listener for modify text event*/
    protected IWCLPropertyPageModifyListener modifyListener = null;
	/** listener for focus event*/
    protected IWCLPropertyPageFocusListener focusListener = null;
    /** listener for push button listener */
    protected DataAttributesPage.ValidationButtonListener validationButtonListener;
 	/** this page*/
    private DataAttributesPage self;
	/**
	 * True only when the folder is a TextEntryFolder. When false, the validator combo, validator
	 * button and validation listener are never created, and getValidityKeywords does nothing.
	 */
	private boolean hasValidation;

    /** Constructor for DataAttributesPage. */
    public DataAttributesPage()
    {
        super(IWCLResources.iwcl_dataTab);
        // A single instance of each listener serves every text field built in create(), which are
        // the length, decimal places and decimal symbol fields.
        formattingButtonListener = new FormattingButtonListener(this);
		modifyListener = new IWCLPropertyPageModifyListener(this);
		focusListener = new IWCLPropertyPageFocusListener(this);
        // Anonymous listeners need this reference to hand the page to DBRefSynchronize, because
        // inside them "this" is the listener itself.
        self = this;
 	}

	/** create all the swt widgets */
    protected void create()
    {
        // This check decides the tag name and whether createValidationComposite runs at the end of
        // create().
        hasValidation = getFolder() instanceof TextEntryFolder;
        if (hasValidation) {
            validationButtonListener = new ValidationButtonListener(this);
            // For example, a TextEntryFolder gives the prefix followed by "WTextEntry", and any
            // other folder gives the prefix followed by "WLabel".
            tagName = PREFIX + "WTextEntry";
        } else {
            tagName = PREFIX + "WLabel";
        }
        // The shell is kept so the later listeners can open dialogs on it and switch its cursor.
        this.shell=getPageContainer().getShell();
        String[] tagsSet = new String[]{tagName};

        // data type radio button
        defineDataTypeButton = new Button(getPageContainer(), SWT.RADIO);
        defineDataTypeButton.setText(IWCLResources.iwcl_data_defineData);
        defineDataTypeButton.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
        defineDataTypeButton.addSelectionListener(
            new SelectionAdapter()
            {
                // Choosing the hand-defined mode drops any stored database path and re-enables the
                // type, length and decimal controls.
                public void widgetSelected(SelectionEvent event) {
                	defineDataInitialization();
	                updateEnabled();
                }
            });

        // composite to keep data type information
        Composite dataTypeComposite = createComposite(getPageContainer(), 2);
        GridLayout gridLayout = new GridLayout();
	    gridLayout.numColumns = 2;
	    gridLayout.horizontalSpacing = 10;
	    gridLayout.verticalSpacing= 10;
        dataTypeComposite.setLayout(gridLayout);

        // label used to describe data type
        typeLabel=new Label(dataTypeComposite, SWT.NONE);
        typeLabel.setText(IWCLResources.iwcl_data_type);
        typeLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));

        // combo to keep data type
        dataTypeCombo = new CCombo(dataTypeComposite, SWT.FLAT | SWT.READ_ONLY);
        dataTypeCombo.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
        GridData gridData = new GridData();
        gridData.widthHint = 100;
        dataTypeCombo.setLayoutData(gridData);
        // Item i of this combo is written as VAL_dataType[i] at selection time, so the item list
        // and that array must stay in the same order.
        dataTypeCombo.setItems(IWCLPluginConstants.dataTypes);
        dataTypeCombo.select(0);
        dataTypeCombo.setData("dataType");
        dataTypeCombo.setData("dataType", IWCLConstants.VAL_dataType);
        dataTypeCombo.addSelectionListener(
            new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event) {
                    // Is string or numeric selected?
                    int type=dataTypeCombo.getSelectionIndex();
                    // The controls and the dependent attributes are updated before the type
                    // attribute is written. For index 0, enableSetLocaleFields has already written
                    // VAL_dataType[0] itself.
                    enableSetLocaleFields(type);
                    setAttribute("dataType", IWCLConstants.VAL_dataType[type]);
                }
            });

		// label used to describe data type length
        dataLengthLabel = new Label(dataTypeComposite, SWT.NONE);
        dataLengthLabel.setText(IWCLResources.iwcl_data_type_length);

        dataLengthLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
        // text field to keep data type length
        dataLengthText = WidgetUtil.createTextField(getWidgetFactory(), dataTypeComposite,
            true, false);
    	// Ten matches the default that enableSetLocaleFields writes to the dataLength attribute
    	// when this text is empty.
    	dataLengthText.setText("10");
    	// The widget data holds "dataLength", the same name this page passes to setAttribute for
    	// the length.
    	dataLengthText.setData("dataLength");
        dataLengthText.addModifyListener(modifyListener);
		dataLengthText.addFocusListener(focusListener);
		
        gridData = new GridData();
        gridData.widthHint = 30;
        dataLengthText.setLayoutData(gridData);

		// label used to describe decimal places
        decimalPlacesLabel = new Label(dataTypeComposite, SWT.NONE);
        decimalPlacesLabel.setText(IWCLResources.iwcl_data_type_decimal);
        decimalPlacesLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// The decimal controls start disabled and are enabled by enableLocaleFields only when a
		// numeric type is selected.
		decimalPlacesLabel.setEnabled(false);
		// text field to keep decimal places
        decimalPlacesText = WidgetUtil.createTextField(getWidgetFactory(), dataTypeComposite,
            true, false);
        decimalPlacesText.setData("decimalPlaces");
        decimalPlacesText.addModifyListener(modifyListener);
		decimalPlacesText.addFocusListener(focusListener);
		
        gridData = new GridData();
        gridData.widthHint = 30;
        decimalPlacesText.setLayoutData(gridData);
		decimalPlacesText.setEnabled(false);

		// radio button to indicate to get data from reference source
        getDataTypeButton = new Button(getPageContainer(), SWT.RADIO);
        getDataTypeButton.setText(IWCLResources.iwcl_data_dbRef);
        getDataTypeButton.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
        getDataTypeButton.addSelectionListener(
            new SelectionAdapter()
            {
                // Choosing the reference mode disables manual type entry and enables Get.
                // Synchronize is enabled only if a path is already stored.
                public void widgetSelected(SelectionEvent event) {
                	getDataInitialization();
	                updateEnabled();
                }
            });

		// composite used to keep reference source information
        Composite dBRefComposite = new Composite(getPageContainer(), SWT.NONE);
        gridLayout = new GridLayout();
	    gridLayout.numColumns = 3;
        dBRefComposite.setLayout(gridLayout);
        dBRefComposite.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));

		// label used to describe reference source
        dbReferenceLabel = new Label(dBRefComposite, SWT.NONE);
        dbReferenceLabel.setText(IWCLResources.iwcl_data_dbRef_label);
        dbReferenceLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
    	dbReferenceLabel.setEnabled(false);

		// push button used to invoke selection dialog
        get = new Button(dBRefComposite, SWT.FLAT|SWT.PUSH);
        get.setText(IWCLResources.iwcl_data_dbRef_get);
		get.setEnabled(false);
		get.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));

        get.addSelectionListener(
            new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event) {
                	// The action is built on the first click and reused afterwards. Later clicks
                	// call reset() to clear the previous run before it is set up again.
                	if(selectFldAction==null)
                		selectFldAction = new ISeriesSelectFieldAction(shell);
                	else
						selectFldAction.reset();
					selectFldAction.setDialogHelp("com.ibm.etools.iseries.webtools.iwcl.iwcl3001");
		            // This limits what the dialog lists to the given file types.
		            selectFldAction.setFileTypes( new String[] {"*FILE:PF-DTA", "*FILE:LF", "*FILE:PF38-DTA", "*FILE:LF38"} );
					// In add mode, the dialog's Add button calls DBRefAddFieldListener, which
					// copies the picked field's attributes onto the tag.
					selectFldAction.enableAddMode(new DBRefAddFieldListener());
					// Single selection is needed because addButtonPressed reads only
					// selectedObjects[0].
					selectFldAction.setMultipleSelectionMode(false);
					selectFldAction.setShowPropertySheet(true);
                	selectFldAction.setDialogTitle(IWCLResources.iwcl_data_dbRef_dialogTitle);
                	selectFldAction.setMessage(IWCLResources.iwcl_data_dbRef_dialogMsg);
					// conn is set by retrieveDataAttributes, so after the first pick the dialog
					// opens on the same connection.
					if(conn != null)
						selectFldAction.setSystemConnection(conn);
					selectFldAction.run();
				}
            });

		// push button used to synchronize data
        synchronize = new Button(dBRefComposite, SWT.FLAT|SWT.PUSH);
        synchronize.setText(IWCLResources.iwcl_data_dbRef_synchronize);
		synchronize.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));

        synchronize.addSelectionListener(
            new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event)
                {
                	try {
	                    IWCLPluginUtil.showWaitCursor(shell);
						// The stored path attribute, refPath, names the field to look up. When
						// getFieldData returns false, no control or attribute changes.
						DBRefSynchronize dbrefSync = new DBRefSynchronize(shell, self);
						String path ="";
						path = refPath;
						if (dbrefSync.getFieldData(path)){
                            // Get field length and decimal positions
                            int dataType=dbrefSync.getDataType();
                            int dataLength=dbrefSync.getLength();
                            int decimalPlaces=dbrefSync.getDecimal();
                            // Initialize the data type fields
                            dataTypeCombo.setEnabled(true);
                            dataTypeCombo.select(dataType);
                            dataTypeCombo.setEnabled(false);
                            dataLengthText.setText(""+dataLength);
							if (dataType == 70)
								setAttribute("dataType", IWCLConstants.VAL_dataType[1]);

                            setAttribute("dataLength", "" + dataLength );
                            // Decimal places are copied only for the numeric index 1. Otherwise
                            // the previous decimal text stays as it was.
                            if (dataType==1) {
                                decimalPlacesText.setText(""+decimalPlaces);
                                setAttribute("decimalPlaces", "" + decimalPlaces );
							}
							// This runs after the length text is set, so the decimal default check
							// inside it sees the synchronized length.
							enableSetLocaleFields(dataType);

                            // A non-empty edit word takes priority. It is stored with code
                            // VAL_editcode[1]. Without one, the field's edit code and parameter
                            // are used. If the code is also empty, both fall back to index 0 of
                            // their constant arrays.
                            if (!"".equals(dbrefSync.getEditWord())) {
								editcode= IWCLConstants.VAL_editcode[1];
								editparm = dbrefSync.getEditWord();
								setAttribute("editcode", editcode);
								setAttribute("editparm", editparm);
							} else {
								editcode=dbrefSync.getEditCode();
								editparm = dbrefSync.getEditParm();
								if (!"".equals(editcode)) {
									setAttribute("editcode", editcode);
									setAttribute("editparm", editparm);
								} else {
									editcode= IWCLConstants.VAL_editcode[0];
									editparm = IWCLConstants.VAL_editparm[0];
									setAttribute("editcode", editcode);
									setAttribute("editparm", editparm);
								}
							}
                        }
	                    IWCLPluginUtil.showArrowCursor(shell);
                	} catch (Exception e) {
                		IWCLPlugin.logExceptionError("IWCL0002",e);
        			}
        			// The decimal field is disabled again after a sync because
        			// enableSetLocaleFields re-enables it for numeric types, while in reference
        			// mode decimals come from the field.
        			decimalPlacesText.setEnabled(false);
                }
            });
            synchronize.setEnabled(false);

		createSeparator();

        // Create composite for Locale options

		// composite used to keep data locale information
        Composite localeComposite = createComposite(getPageContainer(), 2);
        gridLayout = new GridLayout();
	    gridLayout.numColumns = 2;
	    gridLayout.verticalSpacing= 10;
        localeComposite.setLayout(gridLayout);

		// label used to describe locale type
        localeLabel=new Label(localeComposite, SWT.NONE);
        localeLabel.setText(IWCLResources.iwcl_format_getLocale);
        localeLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
        localeLabel.setEnabled(false);

		// combo used to keep locale type
        localeCombo=new CCombo(localeComposite, SWT.FLAT|SWT.READ_ONLY);
        localeCombo.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
        gridData = new GridData();
        gridData.widthHint = 115;
        localeCombo.setLayoutData(gridData);
        localeCombo.setItems(IWCLPluginConstants.localeOptions);
        localeCombo.select(0);
        localeCombo.setEnabled(false);
        localeCombo.addSelectionListener(
            new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event)
                {
					// Only locale index 2 allows a custom decimal symbol. Choosing it writes the
					// current symbol values out as attributes.
					if (localeCombo.isEnabled() && localeCombo.getSelectionIndex()==2) {
						decimalSymbolLabel.setEnabled(true);
						decimalSymbolText.setEnabled(true);

						// default the symbols
						setAttribute("decimalSymbol", decimalSymbolText.getText());
						setAttribute("thousandSeparator", thousandSeparator);
						setAttribute("currencySymbol", currencySymbol);
						setAttribute("dateSeparator", dateSeparator);
					} else {
		                // Any other locale resets the page's symbol fields to their defaults and
		                // blanks the four symbol attributes.
		                decimalSymbol=IWCLConstants.DEFAULT_DECIMALSYMBOL;
		                decimalSymbolText.setText(decimalSymbol);

		                currencySymbol=IWCLConstants.DEFAULT_CURRENCYSYMBOL;
			             thousandSeparator=IWCLConstants.DEFAULT_THOUSANDSEPARATOR;
			             dateSeparator="/";
                        decimalSymbolLabel.setEnabled(false);
                        decimalSymbolText.setEnabled(false);
						setAttribute("decimalSymbol", "");
						setAttribute("thousandSeparator", "");
						setAttribute("currencySymbol", "");
						setAttribute("dateSeparator", "");
                    }
					// The attribute value is looked up by selection index, so the localeOptions
					// items must line up with VAL_localeType.
					localeType= IWCLConstants.VAL_localeType[localeCombo.getSelectionIndex()];
					setAttribute("localeType", localeType);
                }
            });

		// label to describe decimal symbol
        decimalSymbolLabel=new Label(localeComposite, SWT.NONE);
        decimalSymbolLabel.setText(IWCLResources.iwcl_format_decimalSymbol);
        decimalSymbolLabel.setEnabled(false);
        decimalSymbolLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));

		// text field used to keep decimal symbol character
        decimalSymbolText = WidgetUtil.createTextField(getWidgetFactory(), localeComposite,
            true, false);
        gridData = new GridData();
        gridData.widthHint = 10;
        decimalSymbolText.setLayoutData(gridData);
        // Concatenating with "" turns the default constant into the String that setText needs.
        decimalSymbolText.setText(""+IWCLConstants.DEFAULT_DECIMALSYMBOL);

        decimalSymbolText.setData("decimalSymbol");
        decimalSymbolText.setEnabled(false);
        decimalSymbolText.addModifyListener(modifyListener);
		decimalSymbolText.addFocusListener(focusListener);

        createSeparator();

		// composite used to keep format information
        Composite formattingComposite = new Composite(getPageContainer(), SWT.NONE);
        gridLayout = new GridLayout();
	    gridLayout.numColumns = 3;
        formattingComposite.setLayout(gridLayout);
        formattingComposite.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));

		// label used to describe data format
        formatLabel = new Label(formattingComposite, SWT.NONE);
        formatLabel.setText(IWCLResources.iwcl_data_formatting);
        formatLabel.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));
    	formatLabel.setEnabled(false);

		// push button used to invoke the formating dialog
        formattingButton = new Button(formattingComposite, SWT.FLAT|SWT.PUSH);
        formattingButton.setText(IWCLResources.iwcl_data_formattingDefine);
        formattingButton.addSelectionListener(formattingButtonListener);
		formattingButton.setEnabled(false);

        if (hasValidation)
            createValidationComposite(getPageContainer());

    }

	/** create validation option */
    private Composite createValidationComposite(Composite parent) {
        // The combo and the button are created only here, and only when hasValidation is true.
        Composite composite = createComposite(parent, 3);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        composite.setLayout(gridLayout);
		// label used to describe validator type
        validatorTypeLabel = new Label(composite, SWT.NONE);
        validatorTypeLabel.setText(IWCLResources.iwcl_val_validator);
        validatorTypeLabel.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		// combo to keep validator type
        validatorTypeCombo = new CCombo(composite, SWT.FLAT|SWT.READ_ONLY);
        validatorTypeCombo.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        validatorTypeCombo.setItems(IWCLPluginConstants.valTypes);
        validatorTypeCombo.select(0);
        GridData gridData = new GridData();
        gridData.widthHint = 80;
        validatorTypeCombo.setLayoutData(gridData);
        validatorTypeCombo.addSelectionListener(
            new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event) {
                    int validationTypeIndex = validatorTypeCombo.getSelectionIndex();

                    // The first Validator child of the tag, if there is one, is looked up before
                    // the new index is acted on.
                    Node childNode = getChildNodeOfName(PREFIX + "Validator", 0);
                    // Any non-zero index only enables the define button and creates no node here.
                    // Index 0 disables the button and removes an existing Validator child.
                    if (validationTypeIndex > 0) {
                    	defineValidatorButton.setEnabled(true);
                    } else {
						// delete the validation node if it exists
                    	defineValidatorButton.setEnabled(false);
                        if (childNode != null) {
                            removechildNode(childNode);
                            childNode = null;
                        }
                    }
                }
            });

		// push button used to invoke validation dialog
        defineValidatorButton = new Button(composite, SWT.FLAT|SWT.PUSH);
        defineValidatorButton.setText(IWCLResources.iwcl_data_validationDefine);
        // validationButtonListener is never null here, because it is created in the same
        // hasValidation branch of create() that leads to this method.
        defineValidatorButton.addSelectionListener(validationButtonListener);
        defineValidatorButton.setEnabled(false);

        return composite;
    }

    /** not to do something specific.*/
    public void dispose() {
        super.dispose();
    }

    /** add field listener.*/

    protected class DBRefAddFieldListener implements IRemoteSelectionAddListener
    {
        public static final String Copyright ="(C) Copyright Example Software 2002, 2004  All Rights Reserved.";
        /**
         * Handles only the first selected object, and only when it is an ISeriesField. It builds
         * the path from host, library, file, record and field name; for example HOST, LIB, FILE,
         * REC and FLD give "HOST/LIB/FILE/REC/FLD". It returns message IWCL0005 for a single
         * selection and IWCL0006 otherwise.
         */
        public Object addButtonPressed(SystemConnection selectedConnection, Object[] selectedObjects)
        {
            if (selectedObjects[0] instanceof ISeriesField) {
                ISeriesField selectedField = (ISeriesField) selectedObjects[0];
				// This call must come before the file lookup below, because it stores
				// selectedConnection in conn, which that lookup depends on.
				int dataType=retrieveDataAttributes(selectedField, selectedConnection);
				String path=selectedConnection.getHostName()+"/"+selectedField.getLibrary()+"/"+selectedField.getFile()+"/"+selectedField.getRecord()+"/"+selectedField.getName();
				setAttribute("path", path);

                // get validator keywords for range and comparison
                try {
	                // A failure while looking up the file or its keywords is only logged. The
	                // type, length and path attributes written above remain in place.
	                ISeriesFile file = ISeriesConnection.getConnection(conn.getAliasName()).getISeriesFile(shell, selectedField.getLibrary(), selectedField.getFile());
	                getValidityKeywords(file, selectedField.getRecord(), selectedField.getName(), dataType, selectedField.getDecimalPosition());
                } catch (Exception e) {
                	IWCLPlugin.logExceptionError("IWCL0002",e);
        		}
            }

			SystemMessage msg = null;
            if (selectedObjects.length == 1)
                msg = IWCLPlugin.getPluginMessage("IWCL0005");
            else
                msg = IWCLPlugin.getPluginMessage("IWCL0006");

            return msg;
        }

        /**
         * Returning null enables the Add button. An empty string is returned as soon as any
         * selected object is not an ISeriesField.
         */
        public Object okToEnableAddButton(SystemConnection selectedConnection, Object[] selectedObjects)
        {
            int dataType = 0;

            for (int i=0; i<selectedObjects.length; i++)
            {
                if (!(selectedObjects[i] instanceof ISeriesField))
                    return "";
                dataType = convertAS400FieldDataType(((ISeriesField)selectedObjects[i]).getDataType());
                if (dataType == -1) {
                    return IWCLResources.iwcl_data_dbRef_typeNotSupport;
                }
            }
            return null;
        }

        private int retrieveDataAttributes(ISeriesField selectedField, SystemConnection selectedConnection)
        {
            // The combo index comes from the field's type character: 1 for the numeric types
            // listed in convertAS400FieldDataType, 0 for the rest.
            int dataType = convertAS400FieldDataType(selectedField.getDataType());

            String eCode = IWCLConstants.VAL_editcode[0];
            String eWord = "";
            String eParm = IWCLConstants.VAL_editparm[0];
            String editing = selectedField.getEditCode();
            eWord = selectedField.getEditWord();

            // The first character of the edit code becomes the code and the rest becomes the
            // parameter. For example, "J*" gives code "J", parameter "*" and editparm
            // VAL_editparm[1]. "JX" gives parameter "X" and VAL_editparm[2]. A bare "J" gives
            // VAL_editparm[0].
            if ((editing != null) && ! "".equals(editing))
            {
                 eCode = editing.charAt(0) + "";
                 editcode = eCode;
                 if (editing.length() > 1)
                 {
                      eParm = editing.substring(1);
                      if ("*".equals(eParm))
                          editparm = IWCLConstants.VAL_editparm[1];
                      else
                          editparm = IWCLConstants.VAL_editparm[2];
                 }
                 else
                     editparm = IWCLConstants.VAL_editparm[0];
            } else if ((eWord != null) && !"".equals(eWord)) {
                eCode = IWCLConstants.VAL_editcode[1];
                eParm = eWord;
                editcode = eCode;
                editparm = eWord;
            } else {
                eCode = IWCLConstants.VAL_editcode[0];
                eParm = IWCLConstants.VAL_editparm[0];
                editcode = eCode;
                editparm = eWord;
            }

            // The attributes receive the local eCode and eParm. These can differ from the page's
            // editparm field; for "J*" the attribute is "*".
            setAttribute("editcode", eCode);
            setAttribute("editparm", eParm);
		
            // The connection is kept for the next dialog run and for the file lookup in
            // addButtonPressed.
            conn=selectedConnection;
            dataTypeCombo.setEnabled(true);
            dataTypeCombo.select(dataType);
            dataTypeCombo.setEnabled(false);

            int dataLength = selectedField.getLength();
            dataLengthText.setText(""+dataLength);

			// Float fields need extra room in the length
            if(selectedField.getDataType()=='F') {
				dataLength = dataLength + 7;
				dataLengthText.setText(""+dataLength);
            }
            setAttribute("dataType", IWCLConstants.VAL_dataType[dataType]);
            setAttribute("dataLength", "" + dataLength );
            // Only numeric fields carry decimal places over from the database field.
            if (dataType==1) {
                int decimalPlaces=selectedField.getDecimalPosition();
                decimalPlacesText.setText(""+decimalPlaces);
                setAttribute("decimalPlaces", "" + decimalPlaces );
            }
            enableSetLocaleFields(dataType);
            return dataType;
        }
    }

    /**
     * Convert the specified keyword parameter value into a string with
     * the decimal point inserted for the specified number of decimal places.
     */
    private String convertKeywordParameter(int decimalPlaces, String data) {
        // Add the decimal point
        if (decimalPlaces > 0) {
            // Handle the case where decimalPlaces < data
            if (decimalPlaces < data.length()) {
                // For example, 2 places and "12345" become "123" + "." + "45", giving "123.45".
                String intData = data.substring(0,data.length() - decimalPlaces);
                String decData = data.substring(data.length() - decimalPlaces);
                data = intData + "." + decData;
            }
            // Handle the case where decimalPlaces == data
            else if (decimalPlaces == data.length())
                data = "." + data;
            // Handle the case where decimalPlaces > data
            else {
                int i = 0;
                // For example, 4 places and "5" give a padding of 3, so "0005" and then ".0005".
                // When decimalPlaces is 0 or less, data is returned unchanged.
                int padding = decimalPlaces - data.length();
                // pad with leading zeros
                while (padding > i) {
                    data = "0" + data;
                    i++;
                }
                data = "." + data;
            }
        }
        return data;
    }

     /**  method to get validator keywords for range and comparison*/
    public void getValidityKeywords(ISeriesFile file, String record, String fieldName, int dataType, int decimalPlaces) {
        // All work happens only when the validation controls exist. Any exception inside,
        // including one from the record lookup, is logged and the method returns.
        if (hasValidation) try {
	    	// The filter may return more than one field, so the exact name check below picks the
	    	// one to use.
	    	IISeriesHostDatabaseField	fields[] = file.getRecord(record).listDatabaseFieldsWithFilter(fieldName);
			Node childNode = getChildNodeOfName(PREFIX + "Validator", 0);
	    	for (int i = 0; i < fields.length; i++) {
	        	if (fieldName.equals(fields[i].getName())) {
					// Keywords are scanned in order, and the first RANGE or CMP/COMP keyword
					// decides the validator. The break statements stop the scan there.
					Iterator iterator = fields[i].getKeywords().iterator();
					boolean found = false;
					while (iterator.hasNext()) {
						IISeriesHostFieldKeyword keyword = (IISeriesHostFieldKeyword)iterator.next();
						String [] parms = keyword.getParameters();
					    String keywordName = keyword.getName();

					    if (keywordName.equalsIgnoreCase("RANGE")) {
							// With fewer than two parameters, value1 and value2 keep whatever
							// values they held before.
							if (parms.length >= 2) {
								// Numeric values get a decimal point inserted, so with 2 places a
								// range of "100" to "99999" becomes "1.00" to "999.99".
								if (dataType == 1) {
									value1= convertKeywordParameter(decimalPlaces, parms[0]);
									value2 = convertKeywordParameter(decimalPlaces, parms[1]);
		                        }  else {
								        value1= parms[0];
								        value2 = parms[1];
		                        }
							 }

							if (childNode==null) {
								// create a new child node if one doesn't already exist
								childNode = createChildNodeOfName(PREFIX + "Validator");
							}

							// Range keywords select validation type index 2 and combo index 2, so
							// the combo items must follow VAL_validationType order.
							setAttribute((Element)childNode, "validationType", IWCLConstants.VAL_validationType[2]);
							setAttribute((Element)childNode, "comparisonType", IWCLConstants.VAL_validationType [0]);
							setAttribute((Element)childNode, "value1", value1);
							setAttribute((Element)childNode, "value2", value2);
	                        validationType = IWCLConstants.VAL_validationType[2];
	                        comparisonType = IWCLConstants.VAL_validationType [0];

							validatorTypeCombo.select(2);
							found = true;

							break;
					     } else if (keywordName.substring(0,3).equalsIgnoreCase("CMP") ||
					           keywordName.substring(0,4).equalsIgnoreCase("COMP")) {
					         // The comparison type is the text between the parentheses of the
					         // keyword name, so "COMP(GT)" gives "GT". A name with no parentheses
					         // is skipped and the scan goes on.
					         int idx1 = keywordName.indexOf("(");
					         int idx2 = keywordName.indexOf(")");
					         if ((idx1 > 0) && (idx2 > 0)) {
					             String compType=keywordName.substring(idx1 + 1, idx2);
								if (parms.length >= 1) {
									if (dataType == 1) {
					                    value1= convertKeywordParameter(decimalPlaces, parms[0]);
					             } else {
		                                value1= parms[0];
		                             }
									 // A comparison has only one operand, so value2 is blanked.
									 value2 = "";
								}

								if (childNode==null) {
									// create a new child node if one doesn't already exist
									childNode = createChildNodeOfName(PREFIX + "Validator");
								}

								setAttribute((Element)childNode, "validationType", IWCLConstants.VAL_validationType[1]);
								setAttribute((Element)childNode, "comparisonType", compType);
								setAttribute((Element)childNode, "value1", value1);
								setAttribute((Element)childNode, "value2", value2);

		                        validationType = IWCLConstants.VAL_validationType[1];
		                        comparisonType = compType;
								validatorTypeCombo.select(1);
								found = true;

								break;
					        }
					    }
					}
					// When the field has none of these keywords, an existing Validator node has
					// its attributes blanked and is then removed, and the combo goes back to index
					// 0.
					if (!found) {
						if (childNode != null) {
							setAttribute((Element)childNode, "validationType", IWCLConstants.VAL_validationType[0]);
							setAttribute((Element)childNode, "comparisonType", "");
							setAttribute((Element)childNode, "value1", "");
							setAttribute((Element)childNode, "value2", "");
	                        removechildNode(childNode);
	                        childNode = null;
		                    validationType = IWCLConstants.VAL_validationType [0];
							validatorTypeCombo.select(0);
						}
					}
					// The method ends after the first field whose name matches exactly.
					return;
				}
			}
        } catch (Exception e) {
            IWCLPlugin.logExceptionError("IWCL0002",e);
		}
    }

     /**
     * Convert the specified field data type into the index of the data type
     * combo: 1 for numeric types, 0 otherwise.
     */
    public int convertAS400FieldDataType(char dataType) {
         switch (dataType) {
              // for packed, zoned, binary
             case 'P':
             case 'S':
             case 'B':
             case 'M':
             case 'D':
                  return 1;

             default:
                  return 0;
         }
    }

    /**
     * Enable or disable the decimal, locale and formatting controls
     * for the specified data type.
     */
    protected void enableLocaleFields(int dataType) {
		// Index 0 clears the decimal places text and attribute and disables the decimal, locale
		// and formatting controls.
		if (dataType==0) {
		    decimalPlacesText.setText("");
		    setAttribute("decimalPlaces", "");
            decimalPlacesLabel.setEnabled(false);
			decimalPlacesText.setEnabled(false);

            localeLabel.setEnabled(false);
            localeCombo.setEnabled(false);

			formatLabel.setEnabled(false);
			formattingButton.setEnabled(false);
		} else {
			// The decimal label is enabled only in hand-defined mode. The text field, locale and
			// formatting controls are enabled in both modes.
			if ( defineDataTypeButton.getSelection() )
                decimalPlacesLabel.setEnabled(true);
			decimalPlacesText.setEnabled(true);
            localeLabel.setEnabled(true);
            localeCombo.setEnabled(true);

			formatLabel.setEnabled(true);
			formattingButton.setEnabled(true);

	   	    // The decimal symbol is editable only for locale index 2, the same rule the locale
	   	    // combo listener applies.
	   	    if ( localeCombo.getSelectionIndex() == 2) {
                decimalSymbolLabel.setEnabled(true);
                decimalSymbolText.setEnabled(true);
		    } else {
                decimalSymbolLabel.setEnabled(false);
                decimalSymbolText.setEnabled(false);
		    }
		}
    }

    /**
     * Enable or disable the locale controls for the specified data type
     * and update the related attributes.
     */
    protected void enableSetLocaleFields(int dataType) {
     	// The controls are updated first, and then the attributes are brought in line with the
     	// same type index.
     	enableLocaleFields(dataType);
		if (dataType==0) {
			setAttribute("dataType", IWCLConstants.VAL_dataType[0]);
      	    setAttribute("decimalPlaces", "");
      	    setAttribute("decimalSymbol", "");
      	    setAttribute("localeType", "");
            setAttribute("currencySymbol", "");
            setAttribute("thousandSeparator", "");
            setAttribute("dateSeparator", "");

      	    // Switching to the non-numeric type also resets the edit code and parameter, both on
      	    // the page and in the attributes, to their index 0 defaults.
      	    editcode = IWCLConstants.VAL_editcode[0];
      	    editparm = IWCLConstants.VAL_editparm[0];
			setAttribute("editcode", IWCLConstants.VAL_editcode[0]);
			setAttribute("editparm", IWCLConstants.VAL_editparm[0]);
		} else {
            String getDecimalPlaces =decimalPlacesText.getText();

            boolean lengthTooShort;
            // A length that does not parse as an integer, or that is empty, counts as too short,
            // so no decimal default is written.
            try {
                lengthTooShort = Integer.parseInt(dataLengthText.getText())
                                 < Integer.parseInt("2");
            } catch (NumberFormatException e) {
                lengthTooShort = true;
            }
            // if the length is not too short and no previous decimal position was set,
            // set decimalPlaces=2
            if ((!lengthTooShort) && (getDecimalPlaces==null || getDecimalPlaces.equals(""))) {
                    setAttribute("decimalPlaces", "2");
            }

            String getDataLength = dataLengthText.getText();
            // An empty length text gets the attribute "10", the same value create() puts in the
            // field.
            if (getDataLength==null || getDataLength.equals("")) {
                setAttribute("dataLength", "10");
            }

            localeType= IWCLConstants.VAL_localeType[localeCombo.getSelectionIndex()];
        	setAttribute("localeType", localeType);

			// The symbol attributes are written only for locale index 2 and blanked for every
			// other locale.
			if (localeCombo.getSelectionIndex()==2) {   
				setAttribute("decimalSymbol", decimalSymbolText.getText());
				setAttribute("currencySymbol", currencySymbol);
				setAttribute("thousandSeparator", thousandSeparator);
				setAttribute("dateSeparator", dateSeparator);
             } else {
				setAttribute("decimalSymbol", "");
				setAttribute("currencySymbol", "");
				setAttribute("thousandSeparator", "");
				setAttribute("dateSeparator", "");
			}
		}
     }

 	/**  	 * Initialization when use Define Data radio button.
     */
    protected void defineDataInitialization() {
            // Leaving reference mode blanks the path attribute, but only when a path is actually
            // stored.
            String path = refPath;
            if (path != null && !"".equals(path))
                setAttribute("path", "");

            get.setEnabled(false);
			synchronize.setEnabled(false);
			dbReferenceLabel.setEnabled(false);
            typeLabel.setEnabled(true);
            dataTypeCombo.setEnabled(true);
            dataLengthLabel.setEnabled(true);
            dataLengthText.setEnabled(true);
			// The composite is redrawn so the enabled state of its children shows at once.
			dataLengthText.getParent().redraw();

	   	    // Decimal and locale enablement is re-applied for the type already selected in the
	   	    // combo.
	   	    enableLocaleFields(dataTypeCombo.getSelectionIndex());
    }

 	/**  	 * Initialization when use dbReference radio button.
     */
    protected void getDataInitialization() {
            String path = refPath;
            // Synchronize needs a stored path to look up, so it stays disabled until a field has
            // been picked or loaded.
            if (path != null && !"".equals(path))
	            synchronize.setEnabled(true);
            else
                synchronize.setEnabled(false);
            get.setEnabled(true);
            dbReferenceLabel.setEnabled(true);
            typeLabel.setEnabled(false);
            dataTypeCombo.setEnabled(false);
            dataLengthLabel.setEnabled(false);
            dataLengthText.setEnabled(false);
            decimalPlacesLabel.setEnabled(false);
            decimalPlacesText.setEnabled(false);

			dataLengthText.getParent().redraw();
    }

    /**
     * Called by the PageBook to indicate updating the page.  If the associated node
     * has changed then this will update the controls to reflect the properties
     * of the associated node.
     */
    public void updateControl() {
	    // The redraws come before the node check, so they happen even when no element is bound.
	    decimalPlacesText.getParent().redraw();
	    decimalSymbolText.getParent().redraw();

        // updatePage and getValidatorNode cast node to Element, so they are reached only when it
        // is one.
        if (!(node instanceof Element)) {
            return;
        }
        // The parent's update runs first, then the page's own attributes, then the validator
        // state.
        super.updateControl();

        updatePage();
        getValidatorNode();
        updateEnabled();
     }


     /**
     * Opens the formatting dialog.
     */
     public class FormattingButtonListener extends SelectionAdapter
     {
         public static final String Copyright =
         	"(C) Copyright Example Software 2002, 2004  All Rights Reserved.";

         private DataAttributesPage avPage;

         public FormattingButtonListener(DataAttributesPage page)
         {
			  avPage = page;
         }

         // Called when the button is pressed
         public void widgetSelected(SelectionEvent event) {
        	// The dialog receives the page itself, so it has access to the page's public getters.
        	FormattingDialog formattingDialog = new FormattingDialog(shell,avPage);
        	formattingDialog.open();
         }
    }

    /**
     * Opens the validation dialog for the selected validator type.
     */
     public class ValidationButtonListener extends SelectionAdapter
     {
         public static final String Copyright =
         	"(C) Copyright Example Software 2002, 2004  All Rights Reserved.";

         private IWCLPage avPage;

         public ValidationButtonListener(IWCLPage page)
         {
			  avPage = page;
         }

         // Called when the button is pressed
         public void widgetSelected(SelectionEvent event) {

			// determine which validator type is selected
            int validationTypeIndex = validatorTypeCombo.getSelectionIndex();
            // childNode is null when the tag has no Validator child yet, and it is passed to the
            // dialog as it is.
            Node childNode = getChildNodeOfName(PREFIX + "Validator", 0);

			// Index 1 opens the comparison dialog and index 2 the range dialog. Index 0 opens
			// nothing, and the button is disabled for it anyway.
			if (validationTypeIndex==1) {
					ComparisonValidationDialog comparisonValidationDialog = new ComparisonValidationDialog(shell,avPage, childNode);
        			comparisonValidationDialog.open();
			} else if (validationTypeIndex==2) {
					RangeValidationDialog rangeValidationDialog = new RangeValidationDialog(shell,avPage, childNode);
        			rangeValidationDialog.open();
			}
         }
    }

    /**
	 * Return Validator type combboType
	 */
    public CCombo getValidatorTypeCombo() {
        // This returns null for pages whose folder is not a TextEntryFolder, since the combo is
        // created only for those.
        return validatorTypeCombo;
    }

    /**
	 * Return decimalPlacesText
	 */
    public Text getDecimalPlacesText() {
        return decimalPlacesText;
    }

    /**
	 * Return dataLengthText
	 */
    public Text getDataLengthText() {
        return dataLengthText;
    }

    /**
	 * Return dataTypeCombo
	 */
    public CCombo getdataTypeCombo() {
        return dataTypeCombo;
    }

    private void updateEnabled() {

    }

	/** update page based on the attribute value.*/
	 private void updatePage() {
	  	 String dataType="";

		// data Type attribute
         Attr attr = ((Element)node).getAttributeNode("dataType");
         if (attr != null) {
			  dataType=attr.getValue();

				// Values are matched case-insensitively against VAL_dataType. A value matching
				// none of them leaves the combo and its controls unchanged.
				for (int i = 0; i < IWCLConstants.VAL_dataType.length; i++) {
					if (dataType.equalsIgnoreCase(IWCLConstants.VAL_dataType[i])) {
						dataTypeCombo.select(i);
						enableLocaleFields(i);
						break;
					}
				}
        } else {
			// With no dataType attribute, the combo shows index 0 and the decimal and formatting
			// controls are disabled.
			dataTypeCombo.select(0);
		    setAttribute("decimalPlaces", "");
            decimalPlacesLabel.setEnabled(false);
			decimalPlacesText.setEnabled(false);
			formatLabel.setEnabled(false);
			formattingButton.setEnabled(false);
        }
		
		attr = ((Element)node).getAttributeNode("dataLength");
		// setText is skipped when the value is unchanged, so a refresh does not send a needless
		// modify event to the shared listener.
		if(attr!= null && !dataLengthText.getText().equals((String) attr.getValue())) {
			dataLengthText.setText((String) attr.getValue());
		}

		attr = ((Element)node).getAttributeNode("decimalPlaces");
		if(attr!= null && !decimalPlacesText.getText().equals((String) attr.getValue())) {
			decimalPlacesText.setText((String) attr.getValue());
		}

        // path attribute
        attr = ((Element)node).getAttributeNode("path");
        // The path attribute picks the mode: a non-empty path selects reference mode, and an empty
        // or missing one selects hand-defined mode.
        if (attr != null) {
            refPath = attr.getValue();
			if (!"".equals(refPath)) {
				defineDataTypeButton.setSelection(false);
				getDataTypeButton.setSelection(true);
				getDataInitialization();
			} else {
				defineDataTypeButton.setSelection(true);
				getDataTypeButton.setSelection(false);
				defineDataInitialization();
			}
		} else {
			refPath=null;
			defineDataTypeButton.setSelection(true);
			getDataTypeButton.setSelection(false);
			defineDataInitialization();
		}

		attr = ((Element)node).getAttributeNode("editcode");
		if(attr != null) {
			editcode=attr.getValue();
		}

		attr = ((Element)node).getAttributeNode("editparm");
		if(attr != null) {
			editparm=attr.getValue();
		}

		// localeType attribute
		attr = ((Element)node).getAttributeNode("localeType");
		if(attr != null) {
			localeType = attr.getValue();
		}

		// The combo is set by value, not by index. The decimal symbol is editable for locale index
		// 2 only when the type is the numeric VAL_dataType[1].
		if (localeType.equals (IWCLConstants.VAL_localeType [0] )) {
			localeCombo.select(0);
            decimalSymbolText.setEnabled(false);
 		} else if(localeType.equals (IWCLConstants.VAL_localeType [1] )) {
			localeCombo.select(1);
            decimalSymbolText.setEnabled(false);
        } else if(localeType.equals (IWCLConstants.VAL_localeType [2] )) {
			localeCombo.select(2);
			if (dataType.equalsIgnoreCase(IWCLConstants.VAL_dataType[1])) {
                decimalSymbolText.setEnabled(true);
			}
        }

  		// decimalSymbol attribute
         attr = ((Element)node).getAttributeNode("decimalSymbol");
         if (attr != null) {
             // The symbol text is rewritten only when the attribute differs from the page's
             // current decimal symbol.
             if (!decimalSymbol.equals(attr.getValue())) {
             	decimalSymbol=attr.getValue();
        		decimalSymbolText.setText(decimalSymbol);
             }
         }
  
  		attr = ((Element)node).getAttributeNode("currencySymbol");
		if(attr != null) {
			currencySymbol=attr.getValue();
		}
  
		attr = ((Element)node).getAttributeNode("thousandSeparator");
		if(attr != null) {
			thousandSeparator=attr.getValue();
		}

		attr = ((Element)node).getAttributeNode("dateSeparator");
		if(attr != null) {
			dateSeparator=attr.getValue();
		}
  }

	 /** method to get validator node.*/
	 private void getValidatorNode() {

	 	// getElementsByTagName searches all descendants, and only the first Validator element
	 	// found is read.
	 	NodeList childNodes = ((Element)node).getElementsByTagName(PREFIX + "Validator");
		if (childNodes.getLength()<=0) {
			return;
		}
		Element element = (Element) childNodes.item(0);

		// get validationType
		Attr attr = element.getAttributeNode("validationType");
		if(attr != null) {
		     validationType=attr.getValue();
			// Comparison maps to combo index 1 and range to index 2, both of which enable the
			// define button. Any other value selects index 0 and disables it.
			if (validationType.equalsIgnoreCase(IWCLConstants.VAL_validationType[1])) {
			     validatorTypeCombo.select(1);
				defineValidatorButton.setEnabled(true);
			} else if(validationType.equalsIgnoreCase(IWCLConstants.VAL_validationType[2])) {
			     validatorTypeCombo.select(2);
				defineValidatorButton.setEnabled(true);
		     } else {
				validatorTypeCombo.select(0);
				defineValidatorButton.setEnabled(false);
			}
		}
		
		// get comparisonType
		attr = element.getAttributeNode("comparisonType");
		// These values are kept on the page so the validation dialogs opened later can use them.
		if(attr != null) {
		     comparisonType=attr.getValue();
		}

		// get value1
		attr = element.getAttributeNode("value1");
		if(attr != null) {
		     value1=attr.getValue();
		}

		// get value2
		attr = element.getAttributeNode("value2");
		if(attr != null) {
		     value2=attr.getValue();
		}
	}
}
