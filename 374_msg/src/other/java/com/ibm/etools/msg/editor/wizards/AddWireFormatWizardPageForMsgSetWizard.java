/*
 * Builds the wizard page where a new message set's primary parser domain is picked from a
 * drop-down and extra supported domains are ticked as check boxes, with a text-data-standard
 * drop-down shown under the TDS box. Combo items and check boxes share one index order (the
 * *_SELECTION_INDEX constants), so the box matching the primary domain can be disabled by index.
 * The domain list and the TDS standard index are static lazy caches shared by every instance, and
 * the TDS index also sets TDS_CSV_SELECTION while it is built. After the page is shown, callers
 * read the chosen domains, wire-format names and required precanned schemas through the getters,
 * then pass those schema files to importXSD.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPluginMessages;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.importer.precannedXsd.MSDFromPrecannedXSDOperation;
import com.ibm.etools.msg.importer.precannedXsd.helpers.PrecannedSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.IMSGUtilitiesNLConstants;
import com.ibm.etools.msg.msgmodel.utilities.MRParser;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.MRParserWireFormat;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPluginMessages;
import com.ibm.etools.msg.msgmodel.utilities.PrecannedSchemaRestriction;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class AddWireFormatWizardPageForMsgSetWizard extends BaseWizardPage implements MouseListener {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E10, 5724-E26 (c)Copyright Sample Vendor 1002, 1006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public AddWireFormatWizardPageForMsgSetWizard(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	public AddWireFormatWizardPageForMsgSetWizard(final IStructuredSelection selection) {
		super("createMsgSet.id", selection);
	}

	// Domain Selection
	protected Combo fDefaultMsgDomain = null; // drop-down

	/**
	 * Static cache of combo labels built once by getMessageDomains; array position equals the
	 * matching *_SELECTION_INDEX.
	 */
	protected static String[] fMessageDomains = null;

	protected Button fXMLButton;
	protected Button fSOAPButton;
	protected Button fLanguageButton;
	protected Button fTDSButton;
	protected Button fMIMEButton;
	protected Button fDataObjectButton;
	protected Button fDataObjectCORBAButton;
	protected Button fDBMButton;

	// array of all buttons: used to enable/disable check button if it is selected in drop-down
	protected Button[] fDefaultToSupportedMap;

	// Text Data Std Selection
	protected Combo fTextDataStd = null; // drop-down
	protected static final String TDS_TYPE_PREFIX = "TDS";
	protected static final String TDS_CSV_SELECTION_NAME = "Text_CSV";
	/**
	 * Filled in by getTextDataStdToWFNameIndex with the localized description of the wire format
	 * named Text_CSV; until that index is built it stays empty, so CSV matching in
	 * getPrecannedSchemasToImport depends on the index having been built first.
	 */
	protected static String TDS_CSV_SELECTION = "";
	protected static final String CSV_PRECANNED_ID = "csv";

	/**
	 * Static map from a standard's localized description, as shown in the TDS drop-down, to its
	 * entry; null until getTextDataStdToWFNameIndex first runs.
	 */
	protected static Hashtable<String, TDSMessagingStandard> fTextDataStdToWFNameIndex = null;

	/**
	 * One text-data standard taken from an MRM wire format: its type, its wire format name and the
	 * localized description used as the drop-down text and map key.
	 */
	static class TDSMessagingStandard {
		String type;
		String wfName;
		String desc;

		public static TDSMessagingStandard getInstance(String t, String name) {
			TDSMessagingStandard tds = new TDSMessagingStandard();
			tds.type = t;
			tds.wfName = name;
			return tds;
		}

		/**
		 * Drops the first four characters of type, the three-character TDS prefix plus one more,
		 * so type must be at least four characters long.
		 */
		String getKind() {
			return type.substring(4);
		}

	}

	protected static final String SOAP_DOMAIN = "SOAP";
	protected static final String MRM_DOMAIN = "MRM";
	protected static final String XML_DOMAIN = "XMLNSC";
	protected static final String MIME_DOMAIN = "MIME";
	protected static final String DATA_OBJECT_DOMAIN = "DataObject";

	// These will be the index numbers that are associate with the buttons, as well
	// as their indices in the drop-down.
	public static final int XML_SELECTION_INDEX = 0;
	public static final int SOAP_SELECTION_INDEX = 1;
	public static final int CWF_SELECTION_INDEX = 2;
	public static final int TDS_SELECTION_INDEX = 3;
	public static final int MIME_SELECTION_INDEX = 4;
	public static final int DATAOBJECT_SELECT_INDEX = 5;
	public static final int DATAOBJECTCORBA_SELECT_INDEX = 6;
	public static final int DBM_SELECT_INDEX = 7;

	// by default, select the XML domain in the drop-down
	protected int fPreselectedDefaultDomain = 0;

	// by default, no secondary supported domains
	protected List<Integer> fPreselectedSupportedDomains = new ArrayList<Integer>();

	/**
	 * Builds the domain combo, then the check boxes in index order, applies the preset selections,
	 * disables the box of the primary domain and runs an initial validation.
	 */
	public void createControl(Composite parent) {

		Composite c = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.verticalSpacing = 10;
		c.setLayout(layout);

		Label primaryDomainLabel = new Label(c, SWT.NONE);
		primaryDomainLabel.setText(IMSGNLConstants._UI_SELECT_PRIMARY_DOMAIN);

		fDefaultMsgDomain = new Combo(c, SWT.DROP_DOWN | SWT.READ_ONLY);
		fDefaultMsgDomain.setItems(getMessageDomains());
		fDefaultMsgDomain.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fDefaultMsgDomain.addSelectionListener(this);
		// Shows every domain at once, so the list never needs to scroll.
		fDefaultMsgDomain.setVisibleItemCount(getMessageDomains().length);
		fDefaultMsgDomain.select(fPreselectedDefaultDomain);

		// -------------XML domain--------------------------
		fDefaultToSupportedMap = new Button[getMessageDomains().length];
		// Running slot in fDefaultToSupportedMap; each button is stored in the order its combo
		// item appears, which is what lets a combo index select the matching box.
		int defaultDomainMap = 0;

		Label spacerLabel = new Label(c, SWT.NONE);

		Label secondaryDomainsLabel = new Label(c, SWT.NONE);
		secondaryDomainsLabel.setText(IMSGNLConstants._UI_SELECT_SECONDARY_DOMAINS);

		fXMLButton = new Button(c, SWT.CHECK);
		GridData xmlData = new GridData(1);
		fXMLButton.setLayoutData(xmlData);
		fXMLButton.setText(NLS.bind(IMSGNLConstants._UI_XML_FORMAT_DESC_TEXT, null));
		fXMLButton.addMouseListener(this);
		fDefaultToSupportedMap[defaultDomainMap++] = fXMLButton;
		// --------------------------------------------------
		// -------------SOAP domain--------------------------
		fSOAPButton = new Button(c, SWT.CHECK);
		GridData soapData = new GridData(1);
		fSOAPButton.setLayoutData(soapData);
		fSOAPButton.setText(NLS.bind(IMSGNLConstants._UI_SOAP_FORMAT_DESC_TEXT, null));
		fSOAPButton.addMouseListener(this);
		fDefaultToSupportedMap[defaultDomainMap++] = fSOAPButton;
		// --------------------------------------------------
		// ---------------Language Domain--------------------
		fLanguageButton = new Button(c, SWT.CHECK);
		GridData languageData = new GridData(1);
		fLanguageButton.setLayoutData(languageData);
		fLanguageButton.setText(NLS.bind(IMSGNLConstants._UI_LANGUAGE_FORMAT_DESC_TEXT, null));
		fLanguageButton.addMouseListener(this);
		fDefaultToSupportedMap[defaultDomainMap++] = fLanguageButton;
		// --------------------------------------------------
		// ---------------TDS Domain-------------------------
		fTDSButton = new Button(c, SWT.CHECK);
		GridData tdsData = new GridData(1);
		fTDSButton.setLayoutData(tdsData);
		fTDSButton.setText(NLS.bind(IMSGNLConstants._UI_TDS_FORMAT_DESC_TEXT, null));
		fTDSButton.addMouseListener(this);
		fDefaultToSupportedMap[defaultDomainMap++] = fTDSButton;

		// Keeps the standard drop-down disabled only while TDS is neither checked nor the primary
		// domain; any other state enables it.
		fTDSButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if ((fDefaultMsgDomain.getSelectionIndex() != TDS_SELECTION_INDEX)
						&& (!((Button)e.getSource()).getSelection())) {
					fTextDataStd.setEnabled(false);
				} else {
					fTextDataStd.setEnabled(true);
				}
			}
		});

		// text data standard selection, indented below the TDS button
		Composite tdsStandardsComposite = getWidgetFactory().createComposite(c, SWT.NONE);
		GridData tdsStandardsCompositeLayoutData = new GridData(1);
		tdsStandardsCompositeLayoutData.horizontalIndent = 12;
		tdsStandardsComposite.setLayoutData(tdsStandardsCompositeLayoutData);
		GridLayout tdsStandardsLayout = new GridLayout(2, false);
		tdsStandardsLayout.marginHeight = 0;
		tdsStandardsComposite.setLayout(tdsStandardsLayout);

		Label tdsStandardLabel = new Label(tdsStandardsComposite, SWT.NONE);
		tdsStandardLabel.setText(NLS.bind(IMSGNLConstants._UI_TDS_FORMAT_STD, null));

		fTextDataStd = new Combo(tdsStandardsComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		fTextDataStd.setItems(getTextDataStandardDropdownContents());
		fTextDataStd.select(0);
		// One extra row beyond the number of indexed standards, so the whole list shows without
		// scrolling.
		fTextDataStd.setVisibleItemCount(getTextDataStdToWFNameIndex().size() + 1);
		// Starts disabled; it is enabled below only if TDS is preset as a supported domain, and
		// later by the listeners.
		fTextDataStd.setEnabled(false);

		// --------------------------------------------------
		// -------------MIME domain--------------------------
		fMIMEButton = new Button(c, SWT.CHECK);
		GridData mimeData = new GridData(1);
		fMIMEButton.setLayoutData(mimeData);
		fMIMEButton.setText(NLS.bind(IMSGNLConstants._UI_MIME_FORMAT_DESC_TEXT, null));
		fMIMEButton.addMouseListener(this);
		fDefaultToSupportedMap[defaultDomainMap++] = fMIMEButton;
		// --------------------------------------------------
		// -------------DataObject domain--------------------------
		fDataObjectButton = new Button(c, SWT.CHECK);
		GridData dataObjectData = new GridData(1);
		fDataObjectButton.setLayoutData(dataObjectData);
		fDataObjectButton.setText(NLS.bind(IMSGNLConstants._UI_DATA_OBJECT_FORMAT_DESC_TEXT, null));
		fDataObjectButton.addMouseListener(this);
		fDefaultToSupportedMap[defaultDomainMap++] = fDataObjectButton;
		// --------------------------------------------------
		// -------------DataObject CORBA domain--------------
		fDataObjectCORBAButton = new Button(c, SWT.CHECK);
		GridData dataObjectCorbaData = new GridData(1);
		fDataObjectCORBAButton.setLayoutData(dataObjectCorbaData);
		fDataObjectCORBAButton.setText(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_DataObject_CORBA_Desc_Text);
		fDataObjectCORBAButton.addMouseListener(this);
		fDefaultToSupportedMap[defaultDomainMap++] = fDataObjectCORBAButton;
		// --------------------------------------------------
		// -------------DBM domain--------------
		fDBMButton = new Button(c, SWT.CHECK);
		GridData dbmData = new GridData(1);
		fDBMButton.setLayoutData(dbmData);
		fDBMButton.setText(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_DBM_Desc_Text);
		fDBMButton.addMouseListener(this);
		fDefaultToSupportedMap[defaultDomainMap++] = fDBMButton;
		// --------------------------------------------------

		Iterator<Integer> i = fPreselectedSupportedDomains.iterator();
		while (i.hasNext()) {
			switch (i.next()) {
			case XML_SELECTION_INDEX:
				fXMLButton.setSelection(true);
				break;
			case SOAP_SELECTION_INDEX:
				fSOAPButton.setSelection(true);
				break;
			case CWF_SELECTION_INDEX:
				fLanguageButton.setSelection(true);
				break;
			case TDS_SELECTION_INDEX:
				fTDSButton.setSelection(true);
				fTextDataStd.setEnabled(true);
				break;
			case MIME_SELECTION_INDEX:
				fMIMEButton.setSelection(true);
				break;
			case DATAOBJECT_SELECT_INDEX:
				fDataObjectButton.setSelection(true);
				break;
			case DATAOBJECTCORBA_SELECT_INDEX:
				fDataObjectCORBAButton.setSelection(true);
				break;
			case DBM_SELECT_INDEX:
				fDBMButton.setSelection(true);
				break;
			}
		}
		// the default domain cannot also be chosen as a supported domain
		fDefaultToSupportedMap[fDefaultMsgDomain.getSelectionIndex()].setEnabled(false);

		setControl(c);
		// Validates once on creation so the page's completion state and messages match the preset
		// choices before any user input.
		boolean isPageComplete = validatePage();
		setPageComplete(isPageComplete);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.msg.editor.NewMessageSetProjectWizard");
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus is set twice, so it ends on the SOAP box.
		fXMLButton.setFocus();
		fSOAPButton.setFocus();
	}

	/**
	 * Built on first call and then reused by every instance. The "&" mnemonic markers used on the
	 * check-box labels are removed for the combo; the TDS entry uses a separate drop-down text and
	 * is not stripped.
	 */
	protected String[] getMessageDomains() {
		if (fMessageDomains == null) {
			fMessageDomains = new String[] {
					NLS.bind(IMSGNLConstants._UI_XML_FORMAT_DESC_TEXT, null).replace("&", ""),
					NLS.bind(IMSGNLConstants._UI_SOAP_FORMAT_DESC_TEXT, null).replace("&", ""),
					NLS.bind(IMSGNLConstants._UI_LANGUAGE_FORMAT_DESC_TEXT, null).replace("&", ""),
					NLS.bind(IMSGNLConstants._UI_TDS_FORMAT_DROPDOWN_DESC_TEXT, null),
					NLS.bind(IMSGNLConstants._UI_MIME_FORMAT_DESC_TEXT, null).replace("&", ""),
					NLS.bind(IMSGNLConstants._UI_DATA_OBJECT_FORMAT_DESC_TEXT, null).replace("&", ""),
					MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_DataObject_CORBA_Desc_Text.replace("&", ""),
					MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_DBM_Desc_Text.replace("&", ""), };
		}
		return fMessageDomains;
	}

	/**
	 * Returns the default CWF name plus "1" when the Language box is checked or CWF is the primary
	 * domain, otherwise null, which tells validatePage to skip the CWF checks.
	 */
	public String getCWFName() {
		String name = null;
		if ((fLanguageButton != null && fLanguageButton.getSelection()) ||
			(fDefaultMsgDomain.getSelectionIndex() == CWF_SELECTION_INDEX)) {
			name = NLS.bind(IMSGUtilitiesNLConstants.DEFAULT_CWF_NAME, null) + "1";
		}
		return name;
	}

	/**
	 * When TDS is in use, returns the wire format name stored for the selected standard's
	 * description, or the default TDS name plus "1" if that description is not indexed; null when
	 * TDS is not in use. It reads the static field directly, so the index must already be built,
	 * as createControl does.
	 */
	public String getTDSName() {
		String name = null;
		if ((fTDSButton != null && fTDSButton.getSelection()) ||
			(fDefaultMsgDomain.getSelectionIndex() == TDS_SELECTION_INDEX)) {
			if (fTextDataStdToWFNameIndex.containsKey(fTextDataStd.getItem(fTextDataStd.getSelectionIndex()))) {
				name = fTextDataStdToWFNameIndex.get(fTextDataStd.getItem(fTextDataStd.getSelectionIndex())).wfName;
			} else {
				name = NLS.bind(IMSGUtilitiesNLConstants.DEFAULT_TDS_NAME, null) + "1";
			}
		}
		return name;
	}

	/**
	 * Returns the kind (type without its first four characters) of the selected standard, or
	 * "Unknown" when its description is not in the index.
	 */
	public String getTDSMsgStdModel() {
		if (getTextDataStdToWFNameIndex().containsKey(fTextDataStd.getItem(fTextDataStd.getSelectionIndex()))) {
			return ((TDSMessagingStandard)getTextDataStdToWFNameIndex().get(
					fTextDataStd.getItem(fTextDataStd.getSelectionIndex()))).getKind();
		}
		return "Unknown";
	}

	/**
	 * Returning null keeps the XML name checks in validatePage from running.
	 */
	public String getXMLName() {
		// no XML wire format name is generated by this page
		String name = null;
		return name;

	}

	/**
	 * Called for selections on the primary-domain combo, where the page registered itself as
	 * listener. It re-enables every box and then disables the one sharing the combo's index; a box
	 * that was checked keeps its check state.
	 */
	public void widgetSelected(SelectionEvent e) {
		for (int i = 0; i < fDefaultToSupportedMap.length; i++) {
			fDefaultToSupportedMap[i].setEnabled(true);
		}
		fDefaultToSupportedMap[fDefaultMsgDomain.getSelectionIndex()].setEnabled(false);

		// The standard drop-down follows the TDS box, except that a TDS primary domain always
		// enables it.
		fTextDataStd.setEnabled(fTDSButton.getSelection());
		if (fDefaultMsgDomain.getSelectionIndex() == TDS_SELECTION_INDEX) {
			fTextDataStd.setEnabled(true);
		}
		boolean isPageComplete = validatePage();
		setPageComplete(isPageComplete);
	}

	/**
	 * Each check box has this page as mouse listener, so a click release recomputes the drop-down
	 * state and page completion.
	 */
	public void mouseUp(MouseEvent e) {
		fTextDataStd.setEnabled(fTDSButton.getSelection());
		if (fDefaultMsgDomain.getSelectionIndex() == TDS_SELECTION_INDEX) {
			fTextDataStd.setEnabled(true);
		}
		boolean isPageComplete = validatePage();
		setPageComplete(isPageComplete);
	}

	public void mouseDoubleClick(MouseEvent e) {}

	public void mouseDown(MouseEvent e) {}

	/**
	 * Each of the CWF, XML and TDS names is checked in turn for XML-name validity, a length over
	 * 60 and equality with the other two names. A later failing check overwrites the error message
	 * of an earlier one, so only the last failure is shown. For example, a TDS wire format name
	 * equal to the CWF name fails both the CWF and TDS duplicate checks.
	 */
	@Override
	public boolean validatePage() {
		boolean valid = true;
		String cwfName = getCWFName();
		String xmlName = getXMLName();
		String tdsName = getTDSName();

		if (cwfName != null) {
			String validName = IMSGNLConstants._UI_ADD_CWF_LABEL;
			String msg = AttributeValidatorHelper.getInstance().isValidXMLName(validName, cwfName);
			if (msg != null) {
				valid = false;
				setErrorMessage(msg);
			} else if (cwfName.length() > 60) {
				valid = false;
				setErrorMessage(NLS.bind(IMSGNLConstants.WF_NAME_GT_60_ERROR, null));
			} else if (xmlName != null && xmlName.equals(cwfName)) {
				valid = false;
				setErrorMessage(NLS.bind(IMSGNLConstants._UI_DUPLICATE_NAME, null));
			} else if (tdsName != null && tdsName.equals(cwfName)) {
				valid = false;
				setErrorMessage(NLS.bind(IMSGNLConstants._UI_DUPLICATE_NAME, null));
			}
		}
		if (xmlName != null) {
			String validName = IMSGNLConstants._UI_ADD_XWF_LABEL;
			String msg = AttributeValidatorHelper.getInstance().isValidXMLName(validName, xmlName);
			if (msg != null) {
				valid = false;
				setErrorMessage(msg);
			} else if (xmlName.length() > 60) {
				valid = false;
				setErrorMessage(NLS.bind(IMSGNLConstants.WF_NAME_GT_60_ERROR, null));
			} else if (cwfName != null && cwfName.equals(xmlName)) {
				valid = false;
				setErrorMessage(NLS.bind(IMSGNLConstants._UI_DUPLICATE_NAME, null));
			} else if (tdsName != null && tdsName.equals(xmlName)) {
				valid = false;
				setErrorMessage(NLS.bind(IMSGNLConstants._UI_DUPLICATE_NAME, null));
			}
		}
		if (tdsName != null) {
			String validName = IMSGNLConstants._UI_ADD_TDSF_LABEL;
			String msg = AttributeValidatorHelper.getInstance().isValidXMLName(validName, tdsName);
			if (msg != null) {
				valid = false;
				setErrorMessage(msg);
			} else if (tdsName.length() > 60) {
				valid = false;
				setErrorMessage(NLS.bind(IMSGNLConstants.WF_NAME_GT_60_ERROR, null));
			} else if (cwfName != null && cwfName.equals(tdsName)) {
				valid = false;
				setErrorMessage(NLS.bind(IMSGNLConstants._UI_DUPLICATE_NAME, null));
			} else if (xmlName != null && xmlName.equals(tdsName)) {
				valid = false;
				setErrorMessage(NLS.bind(IMSGNLConstants._UI_DUPLICATE_NAME, null));
			}
		}
		// Messages are cleared only when every check passed; otherwise the last error set above
		// stays.
		if (valid) {
			setMessage(null);
			setErrorMessage(null);
		}

		// SOAP and MIME in use together produce a warning, set whatever the validity result, and
		// do not make the page incomplete.
		if ((fSOAPButton.getSelection() || (fDefaultMsgDomain.getSelectionIndex() == SOAP_SELECTION_INDEX))
				&& (fMIMEButton.getSelection() || (fDefaultMsgDomain.getSelectionIndex() == MIME_SELECTION_INDEX))) {
			setMessage(MSGEditorPluginMessages.Messages_NewMsgSetWizardPage_SOAP_and_MIME_selected,
					IMessageProvider.WARNING);
		}
		return valid;
	}// end of validate page

	/**
	 * Maps combo index to parser domain: CWF and TDS both give MRM, and DataObject, DataObject
	 * CORBA and DBM all give DataObject; no selection (-1) gives null.
	 */
	public String getDefaultParserDomain() {
		switch (fDefaultMsgDomain.getSelectionIndex()) {
		case 0:
			return XML_DOMAIN;
		case 1:
			return SOAP_DOMAIN;
		case 2:
			return MRM_DOMAIN;
		case 3:
			return MRM_DOMAIN;
		case 4:
			return MIME_DOMAIN;
		case 5:
			return DATA_OBJECT_DOMAIN;
		case 6:
			return DATA_OBJECT_DOMAIN;
		case 7:
			return DATA_OBJECT_DOMAIN;
		default:
			return null;
		}
	}

	/**
	 * Collects the required precanned schemas, each at its default version, for the primary domain
	 * and every extra domain, then adds the CSV schema when the selected TDS standard is the CSV
	 * one.
	 */
	public List<File> getPrecannedSchemasToImport() {
		boolean isSOAPSelected = false;
		boolean isMIMESelected = false;

		if ((fSOAPButton.getSelection()) || (fDefaultMsgDomain.getSelectionIndex() == SOAP_SELECTION_INDEX)) {
			isSOAPSelected = true;
		}
		if ((fMIMEButton.getSelection()) || (fDefaultMsgDomain.getSelectionIndex() == MIME_SELECTION_INDEX)) {
			isMIMESelected = true;
		}

		if (isSOAPSelected && isMIMESelected) {
			isMIMESelected = false; // don't support both wsdl and mime
		}

		List<File> allPrecannedSchemasToImport = new ArrayList<File>();
		List<String> allSupportedDomains = getOtherSupportedDomains();
		// The primary domain is appended after the extra domains, so its schemas come last in the
		// domain loop.
		allSupportedDomains.add(getDefaultParserDomain());
		// Parsers indexed by domain name; each domain string from this page is used as the key.
		Hashtable secondaryDomainsMap = MRParserExtensions.getInstance().getIndexedExtensions();
		Iterator<String> allSupportedDomainsIterator = allSupportedDomains.iterator();
		while (allSupportedDomainsIterator.hasNext()) {
			String domain = allSupportedDomainsIterator.next();
			MRParser secondaryDomain = (MRParser) secondaryDomainsMap.get(domain);
			// MIME schemas are skipped when MIME is not in use, and also when SOAP is in use,
			// because isMIMESelected was reset above.
			if (secondaryDomain.getDomain().equals(MIME_DOMAIN) && isMIMESelected == false) {
				continue;
			}
			List requiredSchemas = secondaryDomain.getPrecannedSchemaRestrictions();
			Iterator requiredIterator = requiredSchemas.iterator();
			while (requiredIterator.hasNext()) {
				PrecannedSchemaRestriction r = (PrecannedSchemaRestriction) requiredIterator.next();
				if (r.isRequired()) // always add all "required" precanned schemas into new MS
				{
					File preCannedSchema = PrecannedSchemaHelper.getInstance().getSchemaFor(domain,
							r.getDefaultVersion());
					if (preCannedSchema != null) {
						allPrecannedSchemasToImport.add(preCannedSchema);
					}
				}
			}
		}
		// Compares the selected drop-down text with TDS_CSV_SELECTION, which was set while the TDS
		// index was built.
		if (((fDefaultMsgDomain.getSelectionIndex() == TDS_SELECTION_INDEX) || fTDSButton.getSelection())
				&& (fTextDataStd.getItem(fTextDataStd.getSelectionIndex()).equals(TDS_CSV_SELECTION))) {
			allPrecannedSchemasToImport.add(PrecannedSchemaHelper.getInstance().getSchemaFor(CSV_PRECANNED_ID));
		}
		return allPrecannedSchemasToImport;
	}

	/**
	 * Returns the parser domains of the checked boxes, leaving out any domain equal to the primary
	 * one. DataObject can appear more than once when several of the DataObject, CORBA and DBM
	 * boxes are checked.
	 */
	public List<String> getOtherSupportedDomains() {
		List<String> addedDomains = new ArrayList<String>();
		String defaultDomain = getDefaultParserDomain();
		// A checked SOAP box brings XMLNSC in with it; the else-if keeps XMLNSC from being added a
		// second time for the XML box.
		if (fSOAPButton.getSelection() && !defaultDomain.equals(SOAP_DOMAIN)) {
			addedDomains.add(SOAP_DOMAIN);
			addedDomains.add(XML_DOMAIN);
		} else if (fXMLButton.getSelection() && !defaultDomain.equals(XML_DOMAIN)) {
			addedDomains.add(XML_DOMAIN);
		}
		if (fMIMEButton.getSelection() && !defaultDomain.equals(MIME_DOMAIN)) {
			addedDomains.add(MIME_DOMAIN);
		}
		// Both the TDS and Language boxes map to the single MRM domain, added once.
		if ((fTDSButton.getSelection() || fLanguageButton.getSelection()) && !defaultDomain.equals(MRM_DOMAIN)) {
			addedDomains.add(MRM_DOMAIN);
		}
		if (fDataObjectButton.getSelection() && !defaultDomain.equals(DATA_OBJECT_DOMAIN)) {
			addedDomains.add(DATA_OBJECT_DOMAIN);
		}
		if (fDataObjectCORBAButton.getSelection() && !defaultDomain.equals(DATA_OBJECT_DOMAIN)) {
			addedDomains.add(DATA_OBJECT_DOMAIN);
		}
		if (fDBMButton.getSelection() && !defaultDomain.equals(DATA_OBJECT_DOMAIN)) {
			addedDomains.add(DATA_OBJECT_DOMAIN);
		}

		return addedDomains;
	}

	/**
	 * Imports each schema file into the project's first message set and writes a report file for
	 * each import.
	 */
	public void importXSD(List<File> xsdFiles, IProject project) {
		Iterator<File> iter = xsdFiles.iterator();
		while (iter.hasNext()) {
			File xsdFile = iter.next();

			// A null entry ends the whole loop, so files after it are not imported.
			if (xsdFile == null) {
				return;
			}
			IPath xsdLocation = new Path(xsdFile.getAbsolutePath());
			IFolder folder = MSGMessageSetUtils.getFirstMessageSet(project);
			// Report path from the schema path: for /a/b/c/.cp/d/x.xsd the extension becomes
			// xsd.report.txt, the first two segments go (c/.cp/d/x.xsd.report.txt), then
			// everything up to and including .cp goes, leaving d/x.xsd.report.txt.
			IPath relativeXSDPath = xsdLocation.removeFileExtension().addFileExtension("xsd.report.txt"); //$NON-NLS-1$
			relativeXSDPath = relativeXSDPath.removeFirstSegments(2);
			if (relativeXSDPath.toString().indexOf(".cp") > -1) { //$NON-NLS-1$
				int i = 0;
				while (!relativeXSDPath.segment(i).equals(".cp") && (i <= relativeXSDPath.segmentCount())) { //$NON-NLS-1$
					i += 1;
				}
				relativeXSDPath = relativeXSDPath.removeFirstSegments(i + 1);
			}
			// The device is removed so the report path is relative to the message set folder.
			relativeXSDPath = relativeXSDPath.setDevice(null);
			IMSGReport report = new MSGReport(true, folder, relativeXSDPath);
			report.addInfoExternalFile(MSGEditorPluginMessages.IMPORT_REPORT_IMPORT_FILE, xsdLocation.makeAbsolute()
					.toOSString());
			MSDFromPrecannedXSDOperation operation = new MSDFromPrecannedXSDOperation(report, folder, xsdLocation,
					false);

			// A CoreException from the import is ignored; the report still gets its summary and is
			// closed.
			try {
				operation.commandLineInvoke();
			} catch (CoreException e) {
			}

			report.addSummary(
					new String[] {
							MSGEditorPluginMessages.IMPORT_REPORT_SUMMARY_ERROR_COUNT,
							MSGEditorPluginMessages.IMPORT_REPORT_SUMMARY_WARNING_COUNT,
							MSGEditorPluginMessages.IMPORT_REPORT_SUMMARY_OBJECT_COUNT,
							MSGEditorPluginMessages.IMPORT_REPORT_SUMMARY_ELAPSED_TIME, });
			report.close(MSGEditorPluginMessages.IMPORT_REPORT_SUMMARY_FILE_COUNT);

		}
	}

	/**
	 * Only read in createControl, so it must be called before the control is created; the value is
	 * a combo index.
	 */
	void setDefaultDomainSelection(int select) {
		fPreselectedDefaultDomain = select;
	}

	/**
	 * Like setDefaultDomainSelection, takes effect only if called before createControl; values are
	 * *_SELECTION_INDEX constants.
	 */
	void setPreselectedSupportedDomains(List<Integer> preselectedSupportedDomains) {
		fPreselectedSupportedDomains = preselectedSupportedDomains;
	}

	/**
	 * Orders the indexed standards by the kind order in MRMessagingStandardKind. Kinds not in that
	 * array are left out, and when two standards share a kind the one put last replaces the
	 * earlier.
	 */
	protected String[] getTextDataStandardDropdownContents() {
		List<String> contentsList = new ArrayList<String>();

		String[] kinds = IMSGModelConstants.MRMessagingStandardKind;
		Hashtable kindToTdsMsgStdMap = new Hashtable();
		Iterator<TDSMessagingStandard> iter = getTextDataStdToWFNameIndex().values().iterator();
		while (iter.hasNext()) {
			TDSMessagingStandard tds = iter.next();
			kindToTdsMsgStdMap.put(tds.getKind(), tds);
		}
		for (int i = 0; i < kinds.length; i++) {
			TDSMessagingStandard tds = (TDSMessagingStandard) kindToTdsMsgStdMap.get(kinds[i]);
			if (tds != null) {
				contentsList.add(tds.desc);
			}
		}

		return contentsList.toArray(new String[] {});
	}

	/**
	 * Built on first call from the MRM parser's wire formats whose type starts with TDS, and
	 * shared by all instances afterwards.
	 */
	protected Hashtable<String, TDSMessagingStandard> getTextDataStdToWFNameIndex() {
		if (fTextDataStdToWFNameIndex == null) {
			fTextDataStdToWFNameIndex = new Hashtable<String, TDSMessagingStandard>();
			List<MRParserWireFormat> wfs = (List) ((MRParser) MRParserExtensions.getInstance().getIndexedExtensions()
					.get(MRM_DOMAIN)).getWireFormats();

			for (Iterator<MRParserWireFormat> iter = wfs.iterator(); iter.hasNext();) {

				MRParserWireFormat wf = iter.next();
				if (wf.getType().startsWith(TDS_TYPE_PREFIX)) {
					TDSMessagingStandard tds = TDSMessagingStandard.getInstance(wf.getType(), wf.getName());
					// The description is looked up under "Messages_EnumValue_" plus the kind; an
					// entry whose lookup gives null is not indexed.
					tds.desc = MSGUtilitiesPluginMessages.getString("Messages_EnumValue_" + tds.getKind());
					if (tds.desc != null) {
						fTextDataStdToWFNameIndex.put(tds.desc, tds);
					}
					// Records the CSV standard's description, whether or not it was indexed, for
					// the CSV check in getPrecannedSchemasToImport.
					if (tds.wfName.equals(TDS_CSV_SELECTION_NAME)) {
						TDS_CSV_SELECTION = tds.desc;
					}
				}
			}
		}
		return fTextDataStdToWFNameIndex;
	}

}// end of class
