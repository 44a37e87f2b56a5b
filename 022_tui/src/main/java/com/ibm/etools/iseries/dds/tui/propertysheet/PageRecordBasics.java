/*
 * Builds and drives the basics tab of a property sheet for a display-file record. It shows an
 * editable name, a read-only type and field count, and a description. Non-subfile records also get
 * an "in a window" checkbox; subfiles get a SFLNXTCHG checkbox and an indicators button.
 * initializeContent loads the widgets from the record and its keyword container, and the listeners
 * write edits back between propertyChangeStarting and propertyChangeEnded. Toggling the window
 * checkbox removes or rebuilds the window, border and title tabs on the shared viewer, and
 * renaming a subfile also updates its control record.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.WindowType;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfRecordImpl;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.BasicsUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;
import com.ibm.etools.iseries.dds.tui.util.SubfileUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as the selection and focus listener for its own widgets and tells them apart by comparing
 * event.widget with each field.
 */
public class PageRecordBasics
	extends PageWithIndicatorDialog
	implements SelectionListener, FocusListener {

	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	protected Button _btnIndicators = null;
	protected Button _chkSFLNXTCHG = null;
	protected Button _chkWindow = null;
	/**
	 * Assigned only in initializeContent, so the SFLNXTCHG checkbox and indicators handlers depend
	 * on initializeContent having run.
	 */
	protected KeywordContainer _keywordContainer = null;
	protected TemplateDescription _tdDescription = null;
	protected Text _textNumberOfFields = null;
	protected Text _textRecordName = null;
	protected Text _textType = null;

	public PageRecordBasics(Composite parent, DdsPropertySheetPage viewer, IDdsElement element) {
		super(parent, viewer, element);
		// Each row built in createContent fills three cells, for example a label plus a text
		// spanning two.
		super.doContentCreation(3);
		_id = 14;
		DdsTuiHelp.setHelp(this, getHelpID());
	}

	protected void createContent(Composite parent) {

		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.NL_NameXcolonX);

		_textRecordName = new Text(parent, SWT.BORDER);
		_textRecordName.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		// Record names are limited to ten characters at input time; BasicsUtil checks the rest
		// when the name is committed.
		_textRecordName.setTextLimit(10);
		_textRecordName.addSelectionListener(this);
		_textRecordName.addFocusListener(this);

		label = new Label(parent, SWT.NONE);
		label.setText(Messages.NL_TypeXcolonX);

		_textType = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
		_textType.setLayoutData(SWTHelperUtil.gridData(true, true, 2));

		label = new Label(parent, SWT.NONE);
		label.setText(Messages.NL_Number_of_fieldsXcolonX);

		_textNumberOfFields = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
		_textNumberOfFields.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		// For a subfile an empty label fills the cell the window checkbox would use, so the row
		// still totals three cells (label, count, filler).
		if (((DspfRecord) _element).isSFL()) {
			label = new Label(parent, SWT.NONE);
		} else {

			_chkWindow = new Button(parent, SWT.CHECK);
			_chkWindow.setText(Messages.NL_In_a_window);
			_chkWindow.addSelectionListener(this);

		}

		label = new Label(parent, SWT.NONE);
		label.setText(Messages.NL_DescriptionXcolonX);

		_tdDescription = new TemplateDescription(parent, this, 2);

		if (((DspfRecord) _element).isSFL()) {

			// These two widgets exist only for subfiles, and _chkWindow only for other records, so
			// the unused ones stay null.
			_chkSFLNXTCHG = new Button(parent, SWT.CHECK);
			_chkSFLNXTCHG
				.setText(Messages.NL_Subfile_next_changed + " (SFLNXTCHG)"); //$NON-NLS-1$
			_chkSFLNXTCHG.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
			_chkSFLNXTCHG.addSelectionListener(this);

			_btnIndicators = new Button(parent, SWT.PUSH);
			_btnIndicators.setText(Messages.NL_IndicatorsXellipsisX);
			_btnIndicators.addSelectionListener(this);
		}
	}

	public void focusGained(FocusEvent event) {

	}

	/**
	 * Leaving the name field commits it, just as Enter does in widgetDefaultSelected.
	 */
	public void focusLost(FocusEvent event) {

		if (event.widget == _textRecordName) {
			setRecordName();
		}
	}

	protected String getHelpID() {
		return DdsTuiHelp.PROPERTY_PAGE_BASICS_RECORD;
	}

	String getRecordName() {
		String name = ((DspfRecord) _element).getName();
		// A record with no name yet shows an empty field instead of null.
		return name == null ? "" : name; //$NON-NLS-1$
	}

	protected void initializeContent() {

		_keywordContainer = ((DdsStatement) _element).getKeywordContainer();

		_textRecordName.setText(getRecordName());
		_textType.setText(((DspfRecordImpl) _element).getType().getName());
		_textNumberOfFields.setText(Integer.toString(((DspfRecordImpl) _element).getFields().size()));

		if (_chkSFLNXTCHG != null) {
			// The checkbox mirrors whether a SFLNXTCHG keyword is present, not its value.
			_chkSFLNXTCHG.setSelection(_keywordContainer.findKeyword(KeywordId.SFLNXTCHG_LITERAL) != null);
		}

		if (_chkWindow != null) {

			_chkWindow.setSelection(((DspfRecordImpl) _element).isWINDOW());
			// Pulldown windows keep the checkbox showing their window state but cannot be toggled
			// here.
			_chkWindow.setEnabled(((DspfRecordImpl) _element).getWindowType() != WindowType.WT_PULLDOWN_LITERAL);
		}
		_tdDescription.initializeContent();
	}

	protected void setIndicators(KeywordId keywordId) {

		// The keyword is passed as found, and this may be null if it is absent from the container.
		ConditionableKeyword keyword = (ConditionableKeyword) _keywordContainer.findKeyword(keywordId);
		handleIndicatorDialog(keyword);
	}

	/**
	 * Update the record name, and for a subfile also the subfile name
	 * referenced by its subfile control record
	 */
	protected void setRecordName() {

		String strNew = _textRecordName.getText();
		String strOld = (((DspfRecord) _element).getName());

		// A name is applied only if it passes verification, differs from the current one and is
		// non-empty. For example, with "REC1" stored, typing "REC1" does nothing, while "REC2"
		// renames it.
		if (BasicsUtil.verifyRecordOrFieldName(_textRecordName)) {

			if (strOld == null || ((strOld != null) && !strOld.equals(strNew))) {
				if (strNew.length() > 0) {
					try {
						propertyChangeStarting();

						DspfRecord record = ((DspfRecord) _element);

						if (record.isSFL()) {

							// The control record is looked up before setName runs, while the
							// subfile still has its old name, and its reference is then set to the
							// new name.
							DspfRecord subfileControl = SubfileUtil.getSubfileControlForSubfile(record);
							if (subfileControl != null) {
								SubfileUtil.setSubfileControlSubfileName(subfileControl, strNew);
							}
						}
						record.setName(strNew);

					}
					finally {
						propertyChangeEnded();
					}
				}
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {

		if (event.widget == _textRecordName) {
			setRecordName();
		}
	}

	public void widgetSelected(SelectionEvent event) {

		if (event.widget == _chkWindow) {

			// Unchecking removes the three window-related tabs and clears the WDWBORDER, WDWTITLE
			// and WINDOW keywords in one change.
			if (!_chkWindow.getSelection()) {

				try {

					propertyChangeStarting();

					_viewer._tabItemRecordWindow.dispose();
					_viewer._tabItemRecordBorder.dispose();
					_viewer._tabItemRecordTitle.dispose();

					KeywordUtil.clearKeywordContainer((DdsStatement) _element, KeywordId.WDWBORDER_LITERAL);
					KeywordUtil.clearKeywordContainer((DdsStatement) _element, KeywordId.WDWTITLE_LITERAL);
					KeywordUtil.clearKeywordContainer((DdsStatement) _element, KeywordId.WINDOW_LITERAL);

				}
				finally {
					propertyChangeEnded();
				}

			}
			else {

				try {

					propertyChangeStarting();

					// The tabs are reinserted at indexes 1, 2 and 3, directly after the first tab.
					// Only the window page is initialized here; the border and title pages are
					// only constructed.
					_viewer._tabItemRecordWindow = new TabItem(_viewer._tabFolder, SWT.NONE, 1);
					_viewer._tabItemRecordWindow.setText(Messages.NL_Window);
					_viewer._tabItemRecordWindow.setControl(new PageRecordWindow(
						_viewer._tabFolder,
						_viewer,
						_element));
					((PageAbstract) _viewer._tabItemRecordWindow.getControl()).initializeContent();

					_viewer._tabItemRecordBorder = new TabItem(_viewer._tabFolder, SWT.NONE, 2);
					_viewer._tabItemRecordBorder.setText(Messages.NL_Border);
					_viewer._tabItemRecordBorder.setControl(new PageRecordWindowBorder(
						_viewer._tabFolder,
						_viewer,
						_element));

					_viewer._tabItemRecordTitle = new TabItem(_viewer._tabFolder, SWT.NONE, 3);
					_viewer._tabItemRecordTitle.setText(Messages.NL_Title);
					_viewer._tabItemRecordTitle.setControl(new PageRecordWindowTitle(
						_viewer._tabFolder,
						_viewer,
						_element));

				}
				finally {
					propertyChangeEnded();
				}
			}
		}
		else if (event.widget == _chkSFLNXTCHG) {

			try {

				propertyChangeStarting();

				if (_chkSFLNXTCHG.getSelection()) {
					// Checking adds a bare SFLNXTCHG keyword for the display-file type, and
					// unchecking removes it.
					_keywordContainer.createKeyword(KeywordId.SFLNXTCHG_LITERAL, DdsType.DSPF_LITERAL);
				}

				else {
					KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLNXTCHG_LITERAL);
				}
			}
			finally {
				propertyChangeEnded();
			}
		}
		else if (event.widget == _btnIndicators) {
			// The indicators dialog edits the conditioning of the SFLNXTCHG keyword.
			setIndicators(KeywordId.SFLNXTCHG_LITERAL);
		}
	}
}
