/*
 * Shows and edits the help-text source of a display-file statement: one of three mutually
 * exclusive keywords, HLPRCD, HLPDOC or HLPPNLGRP, plus the HLPBDY and HLPEXCLD option keywords.
 * initializeContent loads the statement's keyword into a format combo and three generic text
 * fields, and updateSelection relabels those fields and enables options for the chosen format.
 * Edits return on focus loss or default selection, when updateModel dispatches by combo index to a
 * per-format writer that removes the other two format keywords, filters the text and creates or
 * updates the keyword. _bContentCreated blocks writes while the page is being filled.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPPNLGRP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPRCD;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PageHelpSpecText extends PageWithIndicatorDialog
	implements ModifyListener, SelectionListener, FocusListener {
	public static final String copyright =
		"\u00A9 Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	/**
	 * Starts true but is cleared for the whole of initializeContent, so updateModel ignores any
	 * listener callbacks fired while the widgets are being filled from the model.
	 */
	protected boolean _bContentCreated = true;
	protected Button _btnBrowse = null;
	protected Button _btnIndicators = null;
	protected Button _chkHLPBDY = null;
	protected Button _chkHLPEXCLD = null;
	protected Combo _comboFormat = null;
	/**
	 * Assigned in initializeContent; every update and indicator method reads it, so the page must
	 * be initialized before any of them run.
	 */
	protected KeywordContainer _keywordContainer = null;
	/**
	 * The three labels and three text fields are reused by all formats: HLPRCD shows library, file
	 * and record; HLPDOC shows folder, document and label; HLPPNLGRP shows library, panel group
	 * and module.
	 */
	protected Label _label1 = null;
	protected Label _label2 = null;
	protected Label _label3 = null;
	protected String _strDocument = null;
	protected String _strFile = null;
	protected String _strFolder = null;
	protected String _strLabel = null;
	protected String _strLibrary = null;
	protected String _strModule = null;
	protected String _strPanel = null;
	protected String _strRecord = null;
	protected Text _text1 = null;
	protected Text _text2 = null;
	protected Text _text3 = null;

	public PageHelpSpecText(
		Composite compositeParent,
		DdsPropertySheetPage viewer,
		IDdsElement element) {
		super(compositeParent, viewer, element);

		// The label strings are assigned before doContentCreation because createContent reads them
		// to measure the label column and set the initial label text.
		_strDocument = Messages.NL_DocumentXcolonX;
		_strFile = Messages.NL_FileXcolonX;
		_strFolder = Messages.NL_FolderXcolonX;
		_strModule = Messages.NL_ModuleXcolonX;
		_strLabel = Messages.NL_LabelXcolonX;
		_strLibrary = Messages.NL_LibraryXcolonX;
		_strPanel = Messages.NL_PanelXcolonX;
		_strRecord = Messages.NL_RecordXcolonX;

		super.doContentCreation(2);

		this._id = 12;

		// Setup for context sensitive help...
		DdsTuiHelp.setHelp(this, getHelpID());
	}

	/** {@inheritDoc} */
	@Override
	protected void createContent(Composite composite) {
		GridData gridData = null;
		Label label = null;
		GridLayout layout = null;

		// The label column is sized to the widest label any format can show, so switching formats
		// does not resize the layout when the labels are swapped.
		GC gc = new GC(getDisplay());
		int iLabelWidthHint = gc.stringExtent(_strLibrary).x;
		iLabelWidthHint =
			Math.max(iLabelWidthHint, gc.stringExtent(_strFolder).x);
		iLabelWidthHint =
			Math.max(iLabelWidthHint, gc.stringExtent(_strFolder).x);
		iLabelWidthHint =
			Math.max(iLabelWidthHint, gc.stringExtent(_strDocument).x);
		iLabelWidthHint =
			Math.max(iLabelWidthHint, gc.stringExtent(_strPanel).x);
		iLabelWidthHint =
			Math.max(iLabelWidthHint, gc.stringExtent(_strRecord).x);
		iLabelWidthHint =
			Math.max(iLabelWidthHint, gc.stringExtent(_strLabel).x);
		iLabelWidthHint =
			Math.max(iLabelWidthHint, gc.stringExtent(_strModule).x);
		// For example, if the widest label measured 60 pixels, the hint passed to the three labels
		// is 72.
		iLabelWidthHint += 12; // Extra room beyond the measured text extent

		// The format row spans both columns of the parent; its own two-column grid holds the
		// Format label and the combo.
		Composite compositeFormat = new Composite(composite, SWT.NONE);
		layout = SWTHelperUtil.gridLayout(2, 0, 0);
		compositeFormat.setLayout(layout);
		gridData = SWTHelperUtil.gridData(true, false, 2);
		compositeFormat.setLayoutData(gridData);

		label = new Label(compositeFormat, SWT.NONE);
		gridData = SWTHelperUtil.gridData(false, false, 1);
		label.setLayoutData(gridData);
		label.setText(Messages.NL_FormatXcolonX);

		_comboFormat = new Combo(compositeFormat, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboFormat.setToolTipText(Tooltips.NL_Select_a_help_text_source_format);
		gridData = SWTHelperUtil.gridData(true, false, 1);
		_comboFormat.setLayoutData(gridData);

		_comboFormat.add(Messages.NL_Record + " (HLPRCD)"); //$NON-NLS-1$
		_comboFormat.add(Messages.NL_Document+ " (HLPDOC)"); //$NON-NLS-1$
		_comboFormat.add(Messages.NL_User_Interface_Manager_panel_group+ " (HLPPNLGRP)"); //$NON-NLS-1$
		// Index 0 is the default, so a statement with none of the three format keywords is shown,
		// and later written, as HLPRCD; updateModel and widgetSelected rely on indices 0, 1 and 2
		// matching this order.
		_comboFormat.select(0);
		_comboFormat.addSelectionListener(this);

		// The Source group uses three columns: label, text, then a third cell that holds the
		// Browse button on the first row and empty filler labels on the next two.
		Group group = new Group(composite, SWT.NONE);
		layout = SWTHelperUtil.gridLayout(3, 5, 5);
		group.setLayout(layout);
		gridData = SWTHelperUtil.gridData(1);
		group.setLayoutData(gridData);
		group.setText(Messages.NL_Source);

		_label1 = new Label(group, SWT.NONE);
		gridData = SWTHelperUtil.gridData(true, false, 1, iLabelWidthHint);
		_label1.setLayoutData(gridData);
		_label1.setText(_strLibrary);

		_text1 = new Text(group, SWT.BORDER);
		gridData = SWTHelperUtil.gridData(true, false, 1);
		_text1.setLayoutData(gridData);
		// Selection listeners on the text fields receive default selection (Enter), which writes
		// the model just as losing focus does.
		_text1.addSelectionListener(this);
		_text1.addFocusListener(this);
		_text1.addModifyListener(this);

		_btnBrowse = new Button(group, SWT.PUSH);
		gridData = SWTHelperUtil.gridData(true, false, 1);
		_btnBrowse.setLayoutData(gridData);
		_btnBrowse.addSelectionListener(this);
		_btnBrowse.setText(Messages.NL_BrowseXellipsisX);
		_btnBrowse.setToolTipText(Tooltips.NL_Choose_a_record_format);

		_label2 = new Label(group, SWT.NONE);
		gridData = SWTHelperUtil.gridData(true, false, 1, iLabelWidthHint);
		_label2.setLayoutData(gridData);
		_label2.setText(_strFile);

		_text2 = new Text(group, SWT.BORDER);
		gridData = SWTHelperUtil.gridData(true, false, 1);
		_text2.setLayoutData(gridData);
		_text2.addSelectionListener(this);
		_text2.addFocusListener(this);
		_text2.addModifyListener(this);

		// Empty filler that occupies the third column after the second text field so the next
		// label starts a new row.
		label = new Label(group, SWT.NONE);

		_label3 = new Label(group, SWT.NONE);
		gridData = SWTHelperUtil.gridData(true, false, 1, iLabelWidthHint);
		_label3.setLayoutData(gridData);
		_label3.setText(_strRecord);

		_text3 = new Text(group, SWT.BORDER);
		// The third field gets a fixed width hint of 100 instead of the measured label width.
		gridData = SWTHelperUtil.gridData(true, false, 1, 100);
		_text3.setLayoutData(gridData);
		_text3.addSelectionListener(this);
		_text3.addFocusListener(this);
		_text3.addModifyListener(this);

		label = new Label(group, SWT.NONE);

		group = new Group(composite, SWT.NONE);
		group.setText(Messages.NL_Options);
		layout = SWTHelperUtil.gridLayout(1, 5, 5);
		group.setLayout(layout);
		gridData = SWTHelperUtil.gridData(false, true, 1);
		group.setLayoutData(gridData);

		_chkHLPBDY = new Button(group, SWT.CHECK);
		gridData = SWTHelperUtil.gridData(1);
		_chkHLPBDY.setLayoutData(gridData);
		_chkHLPBDY.setText(Messages.NL_Boundary_of_extended_help
			+ " (HLPBDY)");
		_chkHLPBDY.setToolTipText(Tooltips.NL_Add_a_help_boundary_partition);
		_chkHLPBDY.addSelectionListener(this);

		_chkHLPEXCLD = new Button(group, SWT.CHECK);
		gridData = SWTHelperUtil.gridData(1);
		_chkHLPEXCLD.setLayoutData(gridData);
		_chkHLPEXCLD.setText(Messages.NL_Not_available_as_extended_help
			+ " (HLPEXCLD)");
		_chkHLPEXCLD.setToolTipText(Tooltips.NL_Use_only_for_item_specific_help);
		_chkHLPEXCLD.addSelectionListener(this);

		_btnIndicators = new Button(group, SWT.PUSH);
		gridData = SWTHelperUtil.gridData(false, false, 1);
		_btnIndicators.setLayoutData(gridData);
		_btnIndicators.setText(Messages.NL_IndicatorsXellipsisX);
		_btnIndicators.setToolTipText(Tooltips.NL_Configure_keyword_indicators);
		_btnIndicators.addSelectionListener(this);
	}

	/** {@inheritDoc} */
	public void focusGained(FocusEvent e) {
	}

	/** {@inheritDoc} */
	public void focusLost(FocusEvent e) {
		// Leaving any text field commits its contents; typing alone does not, since modifyText is
		// empty.
		updateModel();
	}

	/** {@inheritDoc} */
	@Override
	protected String getHelpID() {
		return DdsTuiHelp.PROPERTY_PAGE_HELP_SPEC_TEXT;
	}

	/** {@inheritDoc} */
	@Override
	protected void initializeContent() {
		// Cleared first so the setText and setSelection calls below cannot trigger a write back
		// into the model.
		_bContentCreated = false;

		_keywordContainer = ((DdsStatement) this._element).getKeywordContainer();

		String strText = null;
		// HLPRCD
		if (_keywordContainer.findKeyword(KeywordId.HLPRCD_LITERAL) != null) {

			_comboFormat.select(0);

			HLPRCD keyword =
				(HLPRCD) _keywordContainer
					.findKeyword(KeywordId.HLPRCD_LITERAL);

			strText = keyword.getLibrary();
			if (strText != null) {
				_text1.setText(strText);
			}
			strText = keyword.getUnqualifiedFileName();
			if (strText != null) {
				_text2.setText(strText);
			}
			strText = keyword.getRecordFormatName();
			if (strText != null) {
				_text3.setText(strText);
			}

		} else if (_keywordContainer.findKeyword(KeywordId.HLPDOC_LITERAL) != null) {
			// HLPDOC
			_comboFormat.select(1);

			HLPDOC keyword =
				(HLPDOC) _keywordContainer
					.findKeyword(KeywordId.HLPDOC_LITERAL);

			strText = keyword.getFolder();
			if (strText != null) {
				_text1.setText(strText);
			}
			strText = keyword.getDocument();
			if (strText != null) {
				_text2.setText(strText);
			}
			strText = keyword.getLabel();
			if (strText != null) {
				_text3.setText(strText);
			}

		} else if (_keywordContainer.findKeyword(KeywordId.HLPPNLGRP_LITERAL) != null) {
			// HLPPNLGRP
			_comboFormat.select(2);

			HLPPNLGRP keyword =
				(HLPPNLGRP) _keywordContainer
					.findKeyword(KeywordId.HLPPNLGRP_LITERAL);

			strText = keyword.getLibrary();
			if (strText != null) {
				_text1.setText(strText);
			}
			strText = keyword.getUnqualifiedPanelGroupFileName();
			if (strText != null) {
				_text2.setText(strText);
			}
			strText = keyword.getHelpModuleName();
			if (strText != null) {
				_text3.setText(strText);
			}
		}

		// The option checkboxes are only ever set here, never cleared, so they reflect the
		// keywords present when the page is filled.
		if (_keywordContainer.findKeyword(KeywordId.HLPBDY_LITERAL) != null) {
			_chkHLPBDY.setSelection(true);
		}

		if (_keywordContainer.findKeyword(KeywordId.HLPEXCLD_LITERAL) != null) {
			_chkHLPEXCLD.setSelection(true);
		}

		// Called after the combo is chosen so labels and enabled states match; note that it also
		// removes option keywords that the chosen format does not allow.
		updateSelection();

		_bContentCreated = true;
	}

	/** {@inheritDoc} */
	public void modifyText(ModifyEvent e) {
	}

	/**
	 * Open the dialog for choosing a record format.
	 * 
	 * @return whether the dialog was cancelled
	 */
	protected boolean openSelectRecordDialog() {
		return false; // Not Cancelled
	}

	/**
	 * Set the indicator handler for a format.
	 * 
	 * @param keywordId
	 *            The keyword identifier
	 */
	protected void setIndicators(KeywordId keywordId) {
		// Looks up the keyword for the format currently chosen in the combo and hands it to the
		// inherited indicator dialog handler.
		ConditionableKeyword keyword =
			(ConditionableKeyword) _keywordContainer.findKeyword(keywordId);
		handleIndicatorDialog(keyword);
		return;
	}

	/**
	 * Update the model for the keyword format currently selected.
	 */
	protected void updateModel() {
		// Returns without writing while initializeContent is running.
		if (!_bContentCreated) {
			return; // Guard against phantom changes
		}

		// A selection index of -1 (nothing selected) falls to the default case and writes nothing.
		switch (_comboFormat.getSelectionIndex()) {
			case 0 : // HLPRCD
				updateModelHLPRCD();
				break;
			case 1 : // HLPDOC
				updateModelHLPDOC();
				break;
			case 2 : // HLPPNLGRP
				updateModelHLPPNLGRP();
				break;
			default :
				break;
		}
	}

	/**
	 * Strip invalid name characters from the input string.
	 * 
	 * @param allowSlash
	 *            Specifies whether to allow the / character
	 * @param quoteSlash
	 *            Specifies whether to quote the / character
	 * @param strStart Indicates the input string.
	 * @return the filtered string
	 */
	protected String applyFilter(
		String strStart,
		boolean allowSlash,
		boolean quoteSlash) {
		// Quoting implies that slashes are allowed, so quoteSlash true overrides allowSlash false.
		if (quoteSlash) {
			allowSlash = true;
		}

		// The input is upper-cased before filtering, so it must not be null. Letters, digits, @,
		// $, # and . are kept; a * is kept only while the result is still empty; _ is kept, and /
		// only when allowed; everything else is dropped.
		strStart = strStart.toUpperCase();

		StringBuilder res = new StringBuilder();
		boolean hasSlash = false;

		for (int i = 0; i < strStart.length(); i++) {

			char c = strStart.charAt(i);

			// For example, "*libl" gives "*LIBL", while "x*y" gives "XY" because the asterisk is
			// no longer first.
			if ((res.length() < 1) && (c == '*')) {
				res.append(c);
			} else if (	(c >= 'A' && c <= 'Z') ||
						(c >= '0' && c <= '9') ||
						c == '@' || c == '$' || c == '#' || c == '.') {
				res.append(c);
			} else if (c == '_' || (allowSlash && c == '/')) {
				// Both an underscore and an allowed slash set this flag. With no slash allowed,
				// "my_lib/x" becomes "MY_LIBX": the underscore is kept, the slash is dropped.
				hasSlash = true;
				res.append(c);
			}
		}

		// When quoting, the whole result is wrapped in single quotes: "a/b" becomes "'A/B'", and
		// "a_b" also becomes "'A_B'" since the underscore set the flag.
		if (hasSlash && quoteSlash) {
			res.insert(0, '\'');
			res.append('\'');
		}

		return res.toString();
	}

	/**
     * Update the model for a HLPDOC keyword.
     */
	protected void updateModelHLPDOC() {
		// Switching to HLPDOC removes any HLPRCD or HLPPNLGRP keyword, so a statement holds at
		// most one of the three after an update.
		KeywordUtil.removeKeyword(
			(DdsStatement) this._element,
			KeywordId.HLPRCD_LITERAL);
		KeywordUtil.removeKeyword(
			(DdsStatement) this._element,
			KeywordId.HLPPNLGRP_LITERAL);
		
		// The folder field allows an unquoted slash; document and label allow none. Filtered text
		// is written back so the user sees exactly what is stored.
		_text1.setText(applyFilter(_text1.getText(), true, false));
		_text2.setText(applyFilter(_text2.getText(), false, false));
		_text3.setText(applyFilter(_text3.getText(), false, false));
		

		try {
			HLPDOC keyword = (HLPDOC) _keywordContainer.findKeyword(KeywordId.HLPDOC_LITERAL);

			// A missing keyword is created inside a change bracket opened here, so a new keyword
			// is created even when every field is empty.
			if (keyword == null) {
				propertyChangeStarting();

				keyword = (HLPDOC) _keywordContainer.createKeyword(
					KeywordId.HLPDOC_LITERAL,
					DdsType.DSPF_LITERAL);
			}

			String strFolder = _text1.getText();
			String strDocument = _text2.getText();
			String strLabel = _text3.getText();
			String strKeywordFolder = keyword.getFolder();
			String strKeywordDocument = keyword.getDocument();
			String strKeywordLabel = keyword.getLabel();

			// Each field is written only when non-empty and different from the keyword's value;
			// clearing a field leaves the old value in the model. The in-progress flag is checked
			// so propertyChangeStarting is not called again once a change is already open.
			if ((strLabel != null)
				&& (strLabel.length() > 0)
				&& !strLabel.equals(strKeywordLabel)) {
				if (!_viewer._bPropertyChangesInProgress) {
					propertyChangeStarting();
				}

				keyword.setLabel(strLabel);
			}
			if ((strDocument != null)
				&& (strDocument.length() > 0)
				&& !strDocument.equals(strKeywordDocument)) {
				if (!_viewer._bPropertyChangesInProgress) {
					propertyChangeStarting();
				}

				keyword.setDocument(strDocument);
			}
			if ((strFolder != null)
				&& (strFolder.length() > 0)
				&& !strFolder.equals(strKeywordFolder)) {
				if (!_viewer._bPropertyChangesInProgress) {
					propertyChangeStarting();
				}

				keyword.setFolder(strFolder);
			}
		} finally {
			// Closes the change bracket whenever one is open, including when a setter throws.
			if (_viewer._bPropertyChangesInProgress) {
				propertyChangeEnded();
			}
		}
	}

	/**
     * Update the model for a HLPPNLGRP keyword.
     */
	protected void updateModelHLPPNLGRP() {
		KeywordUtil.removeKeyword(
			(DdsStatement) this._element,
			KeywordId.HLPDOC_LITERAL);
		KeywordUtil.removeKeyword(
			(DdsStatement) this._element,
			KeywordId.HLPRCD_LITERAL);

		HLPPNLGRP keyword = (HLPPNLGRP) _keywordContainer.findKeyword(KeywordId.HLPPNLGRP_LITERAL);

		// Library and panel group allow no slash; the module field allows it and quotes it, so a
		// module typed as "a/b" is stored as "'A/B'".
		_text1.setText(applyFilter(_text1.getText(), false, false));
		_text2.setText(applyFilter(_text2.getText(), false, false));
		_text3.setText(applyFilter(_text3.getText(), true, true));
		try {
			if (keyword == null) {
				propertyChangeStarting();

				keyword = (HLPPNLGRP) _keywordContainer.createKeyword(
						KeywordId.HLPPNLGRP_LITERAL,
						DdsType.DSPF_LITERAL);
			}

			String strLibrary = _text1.getText();
			String strFile = _text2.getText();
			String strModule = _text3.getText();
			String strKeywordLibrary = keyword.getLibrary();
			String strKeywordFile = keyword.getUnqualifiedPanelGroupFileName();
			String strKeywordModule = keyword.getHelpModuleName();

			if ((strModule != null)
				&& (strModule.length() > 0)
				&& !strModule.equals(strKeywordModule)) {
				if (!_viewer._bPropertyChangesInProgress) {
					propertyChangeStarting();
				}

				keyword.setHelpModuleName(strModule);
			}
			// With both library and panel group filled, the parameter is replaced by a qualified
			// object name whenever either part differs from the model.
			if ((strLibrary != null)
				&& (strLibrary.length() > 0)
				&& (strFile != null)
				&& (strFile.length() > 0)) {
				if (!strLibrary.equals(strKeywordLibrary) || !strFile.equals(strKeywordFile)) {
					if (!_viewer._bPropertyChangesInProgress) {
						propertyChangeStarting();
					}

					keyword.setPanelGroupNameFile(DomPackage.eINSTANCE.getDomFactory().createObjectName(strLibrary, strFile));
				}
			} else if ((strFile != null) && (strFile.length() > 0)) {
				if (!strLibrary.equals(strKeywordLibrary) || !strFile.equals(strKeywordFile)) {
					if (!_viewer._bPropertyChangesInProgress) {
						propertyChangeStarting();
					}

					if ((strLibrary == null) || (strLibrary.length() < 1)) {
						keyword.removeNamedParm(HLPPNLGRP.PRM_PANEL_GROUP_NAME_FILE);
					}
					keyword.setUnqualifiedPanelGroupFileName(strFile);
				}
			}
		} finally {
			if (_viewer._bPropertyChangesInProgress) {
				propertyChangeEnded();
			}
		}
	}

	/**
	 * Update the model for a HLPRCD keyword.
	 */
	protected void updateModelHLPRCD() {
		KeywordUtil.removeKeyword(
			(DdsStatement) this._element,
			KeywordId.HLPDOC_LITERAL);
		KeywordUtil.removeKeyword(
			(DdsStatement) this._element,
			KeywordId.HLPPNLGRP_LITERAL);

		HLPRCD keyword = (HLPRCD) _keywordContainer.findKeyword(KeywordId.HLPRCD_LITERAL);

		// All three HLPRCD fields are filtered without slashes.
		_text1.setText(applyFilter(_text1.getText(), false, false));
		_text2.setText(applyFilter(_text2.getText(), false, false));
		_text3.setText(applyFilter(_text3.getText(), false, false));
		
		try {
			if (keyword == null) {
				propertyChangeStarting();

				keyword = (HLPRCD) _keywordContainer.createKeyword(
						KeywordId.HLPRCD_LITERAL,
						DdsType.DSPF_LITERAL);
			}

			String strLibrary = _text1.getText();
			String strFile = _text2.getText();
			String strRecord = _text3.getText();
			String strKeywordLibrary = keyword.getLibrary();
			String strKeywordFile = keyword.getUnqualifiedFileName();
			String strKeywordRecord = keyword.getRecordFormatName();

			// The record name follows the same rule as the other fields: written only if non-empty
			// and changed.
			if ((strRecord != null)
				&& (strRecord.length() > 0)
				&& !strRecord.equals(strKeywordRecord)) {
				if (!_viewer._bPropertyChangesInProgress) {
					propertyChangeStarting();
				}

				keyword.setRecordFormatName(strRecord);
			}
			// With both library and file filled, the file parameter is replaced by a qualified
			// object name when either part differs from the model, e.g. MYLIB and HELPF give the
			// name qualified by MYLIB.
			if ((strLibrary != null)
				&& (strLibrary.length() > 0)
				&& (strFile != null)
				&& (strFile.length() > 0)) {
				if (!strLibrary.equals(strKeywordLibrary) || !strFile.equals(strKeywordFile)) {
					if (!_viewer._bPropertyChangesInProgress) {
						propertyChangeStarting();
					}

					keyword.setFile(DomPackage.eINSTANCE.getDomFactory().createObjectName(strLibrary, strFile));
				}
			} else if ((strFile != null) && (strFile.length() > 0)) {
				if (!strLibrary.equals(strKeywordLibrary) || !strFile.equals(strKeywordFile)) {
					if (!_viewer._bPropertyChangesInProgress) {
						propertyChangeStarting();
					}

					if ((strLibrary == null) || (strLibrary.length() < 1)) {
						keyword.removeNamedParm(HLPRCD.PRM_FILE_NAME);
					}
					keyword.setUnqualifiedFileName(strFile);
				}
			} else if (	((strLibrary != null) && (strLibrary.length() > 0)) || ((strFile != null) && (strFile.length() > 0))) {
				// Do nothing
			} else {
				// Both library and file are empty, so the file parameter is removed from the
				// keyword altogether.
				if (!_viewer._bPropertyChangesInProgress) {
					propertyChangeStarting();
				}

				keyword.removeNamedParm(HLPRCD.PRM_FILE_NAME);
			}

		} finally {
			if (_viewer._bPropertyChangesInProgress) {
				propertyChangeEnded();
			}
		}
	}

	/**
     * Update the property page selection based on the keyword format selection.
     */
	protected void updateSelection() {
		// Besides relabeling, each branch enables only the options and Browse button that apply to
		// the format, and the first two remove keywords the format does not allow, directly in the
		// model: HLPRCD drops HLPEXCLD, HLPDOC drops both HLPBDY and HLPEXCLD. HLPPNLGRP enables
		// both options and removes nothing.
		if (_comboFormat.getSelectionIndex() == 0) // HLPRCD
		{
			_label1.setText(_strLibrary);
			_label2.setText(_strFile);
			_label3.setText(_strRecord);

			_chkHLPBDY.setEnabled(true);
			_chkHLPEXCLD.setEnabled(false);
			KeywordUtil.removeKeyword(
				(DdsStatement) this._element,
				KeywordId.HLPEXCLD_LITERAL);
			_chkHLPEXCLD.setSelection(false);
			_btnBrowse.setEnabled(true);

		} else if (_comboFormat.getSelectionIndex() == 1) // HLPDOC
		{
			_label1.setText(_strFolder);
			_label2.setText(_strDocument);
			_label3.setText(_strLabel);

			_chkHLPBDY.setEnabled(false);
			_chkHLPEXCLD.setEnabled(false);
			KeywordUtil.removeKeyword(
				(DdsStatement) this._element,
				KeywordId.HLPBDY_LITERAL);
			KeywordUtil.removeKeyword(
				(DdsStatement) this._element,
				KeywordId.HLPEXCLD_LITERAL);
			_chkHLPBDY.setSelection(false);
			_chkHLPEXCLD.setSelection(false);
			_btnBrowse.setEnabled(false);

		} else if (_comboFormat.getSelectionIndex() == 2) // HLPPNLGRP
		{
			_label1.setText(_strLibrary);
			_label2.setText(_strPanel);
			_label3.setText(_strModule);

			_chkHLPBDY.setEnabled(true);
			_chkHLPEXCLD.setEnabled(true);
			_btnBrowse.setEnabled(false);
		}
	}

	/** {@inheritDoc} */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Enter in a text field commits the fields to the model.
		updateModel();
	}

	/** {@inheritDoc} */
	public void widgetSelected(SelectionEvent e) {
		try {
			// On a format change the labels and options are switched first, then updateModel
			// writes the fields as the new format, which removes the previous format's keyword.
			if (e.widget == _comboFormat) {
				updateSelection();
				updateModel();
			} else if (e.widget == _chkHLPBDY) {
				// The checkbox handlers always open a change bracket; the finally block below
				// closes it. Checking creates the option keyword and unchecking removes it.
				propertyChangeStarting();

				if (_chkHLPBDY.getSelection()) {
					_keywordContainer.createKeyword(
							KeywordId.HLPBDY_LITERAL,
							DdsType.DSPF_LITERAL);
				} else {
					KeywordUtil.removeKeyword(
							(DdsStatement) this._element,
							KeywordId.HLPBDY_LITERAL);
				}

			} else if (e.widget == _chkHLPEXCLD) {
				propertyChangeStarting();

				if (_chkHLPEXCLD.getSelection()) {
					_keywordContainer.createKeyword(
						KeywordId.HLPEXCLD_LITERAL,
						DdsType.DSPF_LITERAL);
				} else {
					KeywordUtil.removeKeyword(
							(DdsStatement) this._element,
							KeywordId.HLPEXCLD_LITERAL);
				}
			} else if (e.widget == _btnIndicators) {

				// The indicator dialog targets the keyword of whichever format the combo currently
				// shows.
				switch (_comboFormat.getSelectionIndex()) {
					case 0 : // HLPRCD
						setIndicators(KeywordId.HLPRCD_LITERAL);
						break;
					case 1 : // HLPDOC
						setIndicators(KeywordId.HLPDOC_LITERAL);
						break;
					case 2 : // HLPPNLGRP
						setIndicators(KeywordId.HLPPNLGRP_LITERAL);
						break;
					default :
						break;
				}

			} else if (e.widget == _btnBrowse) {
				// In this class openSelectRecordDialog always reports not cancelled, so clicking
				// Browse simply commits the current fields.
				boolean bCancelled = openSelectRecordDialog();
				if (!bCancelled)
					updateModel();
			}

		} finally {
			// Closes any change bracket opened by the branches above, including the ones opened
			// inside updateModel's writers if still in progress.
			if (_viewer._bPropertyChangesInProgress) {
				propertyChangeEnded();
			}
		}
	}
}
