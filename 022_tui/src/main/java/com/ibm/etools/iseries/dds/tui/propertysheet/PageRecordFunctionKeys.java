/*
 * Edits the CA and CF function-key keywords of a DDS record statement through a property-sheet
 * page. Twenty-four TemplateFKey tiles, one per key F1 to F24, each cache one key's type, response
 * indicator, text and conditioning indicators. Clicking a tile makes it _tfkCurrent and loads its
 * state into shared key-type, conditioning and parameter controls. The page's listeners write
 * edits back into _tfkCurrent, whose updateModel removes and re-adds the keyword on the statement.
 * initializeContent fills the tiles from existing keywords and needs the tiles built by
 * createSectionControlKeys, and checkEnabledState re-syncs the shared controls after each change.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * The page is the single listener for the radios, checkboxes, spinner, indicator button and text
 * box, and widgetSelected tells them apart by comparing e.widget.
 */
public class PageRecordFunctionKeys extends PageAbstract
	implements SelectionListener,
						FocusListener {

	public static final String copyright = "\u00a9 Copyright Example Vendor 2006, 2008.";

	/**
	 * One function-key tile, holding the state that updateModel writes to the statement as a
	 * single CA or CF keyword.
	 */
	public class TemplateFKey extends Composite
		implements SelectionListener {

		protected Button _btnKeyType = null;
		/**
		 * One-based key number set by setNumber, used as number - 1 to index _kywdIdCA and
		 * _kywdIdCF.
		 */
		protected int _btnNumber = 0;
		protected Label _labelKeyName = null;
		protected Label _labelIndicator = null;
		/**
		 * Zero means no response-indicator parameter.
		 */
		protected int _iIndicator = 0;
		protected int _iKeyType = 0;
		protected String _strIndicators = null;
		/**
		 * Null means no text parameter, which is distinct from an empty string.
		 */
		protected String _strText = null;
		/**
		 * Keyword id the tile currently writes to, null while the key is unspecified.
		 */
		protected KeywordId _id = null;

		/**
		 * Stacks the key-name label, the type button and the indicator label in one column, and
		 * the button's clicks go to this tile's own widgetSelected.
		 */
		TemplateFKey(Composite compositeParent) {
			super (compositeParent, SWT.NONE);
			setLayout(SWTHelperUtil.gridLayout(1, 4, 0));
			_labelKeyName = new Label(this, SWT.CENTER); // CENTER
			_labelKeyName.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
			_btnKeyType = new Button(this, 9);
			_btnKeyType.setLayoutData(SWTHelperUtil.gridData(true, true, 1, 25));
			_btnKeyType.setToolTipText(Tooltips.NL_Select_to_configure);
			_btnKeyType.addSelectionListener(this);
			_labelIndicator = new Label(this, SWT.CENTER); // CENTER
			_labelIndicator.setText(""); //$NON-NLS-1$
			_labelIndicator.setToolTipText(Tooltips.NL_Indicator_number);
			_labelIndicator.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		}

		/**
		 * The indicator label stays blank for zero, and checkEnabledState reads that label's
		 * emptiness to decide whether the indicator checkbox is ticked.
		 */
		protected void setIndicator(int iIndicator) {
			if (iIndicator != 0) {
				_labelIndicator.setText(Integer.toString(iIndicator));
			}
			else {
				_labelIndicator.setText(""); //$NON-NLS-1$
			}
			_iIndicator = iIndicator;
		}

		protected void setIndicatorString(String strIndString) {
			_strIndicators = strIndString;
		}

		/**
		 * Removes the keyword under the old _id from the statement before switching, so a CA-to-CF
		 * change leaves no stale keyword. For CA or CF the caller must then call updateModel to
		 * write the new keyword, while unspecified simply leaves the key removed. setNumber must
		 * have run first, for example number 3 with CF gives _kywdIdCF[2].
		 */
		public void setKeyType(int iKeytype) {

			if (_id != null) {
				KeywordUtil.clearKeywordContainer(
					(DdsStatement) _element,
					_id);
			}

			_iKeyType = iKeytype;

			switch (iKeytype) {
				case KEY_UNSPECIFIED :
					_btnKeyType.setText(""); //$NON-NLS-1$
					_labelIndicator.setText(""); //$NON-NLS-1$
					_id = null;
					break;
				case KEY_COMMAND_ATTENTION :
					_btnKeyType.setText("CA"); //$NON-NLS-1$
					_id = _kywdIdCA[_btnNumber - 1];
					break;
				case KEY_COMMAND_FUNCTION :
					_btnKeyType.setText("CF"); //$NON-NLS-1$
					_id = _kywdIdCF[_btnNumber - 1];
					break;
			}
		}

		public void setNumber(int number) {
			_btnNumber = number;
			// Also used as the group title in setGroup, so F3 shows as "F3".
			_labelKeyName.setText("F" + number); //$NON-NLS-1$
			_labelKeyName.setToolTipText(Tooltips.NL_Function_key);
		}

		public void setText(String strText) {
			_strText = strText;
		}

		/**
		 * Each parameter beginning with a quote is taken as text with its first and last
		 * characters dropped, so 'Exit' gives Exit. Any other parameter is parsed as the indicator
		 * number, so 03 gives 3.
		 */
		protected void updateFromKeyword(Keyword keyword) {

			String strIndicators = IndicatorUtil.getIndicatorString(keyword);
			setIndicatorString(strIndicators);

			Iterator iterParms = keyword.getParms().iterator();
			while (iterParms.hasNext()) {
				String parm = ((ParmLeaf)iterParms.next()).getDecoratedValue();
				if (parm.substring(0, 1).equals("'")) {
					setText(parm.substring(1, parm.length() - 1));
				}
				else {
					setIndicator(Integer.parseInt(parm));
				}
			}
			
		}

		/**
		 * Rebuilds the keyword from the cached state, clearing the old one and adding a new one
		 * with the indicator first and the text second. For example indicator 5 and text Exit give
		 * parms 05 and 'Exit'. The finally block makes propertyChangeEnded run even when building
		 * or adding fails.
		 */
		protected void updateModel() {
			try {
				propertyChangeStarting();

				KeywordUtil.clearKeywordContainer(
					(DdsStatement) _element,
					_id);

				// Counts the parameters first so both arrays are sized exactly, then iParms is
				// reset and reused as the write position.
				int iParms = 0;
				if (_iIndicator != 0) {
					iParms++;
				}
				if (_strText != null) {
					iParms++;
				}
				
				String[] parms = new String[iParms];
				DecoratorType[] decorators = new DecoratorType[iParms];

				iParms = 0;
				if (_iIndicator != 0) {
					String temp = null;
					// Pads single-digit indicators to two digits, so 7 is written as 07 and 12
					// stays 12.
					if (_iIndicator < 10) {
						temp = "0" + Integer.toString(_iIndicator); //$NON-NLS-1$
					}
					else {
						temp = Integer.toString(_iIndicator);
					}
					parms[iParms] = temp;
					decorators[iParms] = null;

					iParms++;
				}
				if (_strText != null) {
					// The text is escaped before it is wrapped in quotes, and updateFromKeyword
					// later strips those outer quotes when reading it back.
					parms[iParms] = "'" + //$NON-NLS-1$
					 KeywordUtil.escapeText(_strText) + "'"; //$NON-NLS-1$
					decorators[iParms] = DecoratorType.get(3);
				}

				KeywordUtil.addKeyword(
					(DdsStatement) _element,
					_id,
					parms,
					decorators,
					_strIndicators);
			} finally {
				propertyChangeEnded();
			}
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			/* not applicable */
		}

		/**
		 * Unhighlights the previous tile, where null restores default colors, and highlights this
		 * one. It then shows its name and type in the key-type group and makes it current. Finally
		 * it loads its conditioning indicators and text into the shared controls before re-syncing
		 * enablement.
		 */
		public void widgetSelected(SelectionEvent e) {
			if (_tfkCurrent != null) {
				_tfkCurrent._labelKeyName.setBackground(null);
				_tfkCurrent._labelKeyName.setForeground(null);
			}
			Color color = Display.getCurrent().getSystemColor(26);
			_labelKeyName.setBackground(color);
			color = Display.getCurrent().getSystemColor(24);
			_labelKeyName.setForeground(color);
			PageRecordFunctionKeys.this.setGroup(_labelKeyName.getText(), _iKeyType);
			_tfkCurrent = this;
			
			if (_strIndicators != null) {
				_textIndicators.setText(_strIndicators);
			}
			else {
				_textIndicators.setText(""); //$NON-NLS-1$
			}
			
			if (_strText != null) {
				_textBox.setText(_strText);
			}
			
			checkEnabledState();
		}
	}
	
	/**
	 * Key-type codes stored in _iKeyType. They are constant variables, so the switch statements
	 * can use them as case labels.
	 */
	protected final int KEY_UNSPECIFIED = 0;
	protected final int KEY_COMMAND_ATTENTION = 1;
	protected final int KEY_COMMAND_FUNCTION = 2;

	protected Group _grpFKeyType = null;
	protected Button _radioUnspecified = null;
	protected Button _radioCommandAttention = null;
	protected Button _radioCommandFunction = null;
	protected Group _grpConditioning = null;
	protected Button _btnIndicators = null;
	protected Text _textIndicators = null;
	protected Group _grpParameters = null;
	protected Button _chkIndicators = null;
	protected Spinner _spinIndicator = null;
	protected Button _chkTextBox = null;
	protected Text _textBox = null;
	/**
	 * Null until the first tile is clicked, and every shared control stays disabled until then.
	 */
	protected TemplateFKey _tfkCurrent = null;
	protected TemplateFKey[] _tfkArray = null;
	protected Composite _composite = null;

	/**
	 * Index i holds the keyword for key i + 1, so the order must stay CA01 to CA24, and the same
	 * holds for _kywdIdCF.
	 */
	protected KeywordId[] _kywdIdCA = {
		KeywordId.CA01_LITERAL,
		KeywordId.CA02_LITERAL,
		KeywordId.CA03_LITERAL,
		KeywordId.CA04_LITERAL,
		KeywordId.CA05_LITERAL,
		KeywordId.CA06_LITERAL,
		KeywordId.CA07_LITERAL,
		KeywordId.CA08_LITERAL,
		KeywordId.CA09_LITERAL,
		KeywordId.CA10_LITERAL,
		KeywordId.CA11_LITERAL,
		KeywordId.CA12_LITERAL,
		KeywordId.CA13_LITERAL,
		KeywordId.CA14_LITERAL,
		KeywordId.CA15_LITERAL,
		KeywordId.CA16_LITERAL,
		KeywordId.CA17_LITERAL,
		KeywordId.CA18_LITERAL,
		KeywordId.CA19_LITERAL,
		KeywordId.CA20_LITERAL,
		KeywordId.CA21_LITERAL,
		KeywordId.CA22_LITERAL,
		KeywordId.CA23_LITERAL,
		KeywordId.CA24_LITERAL};
	protected KeywordId[] _kywdIdCF = {
		KeywordId.CF01_LITERAL,
		KeywordId.CF02_LITERAL,
		KeywordId.CF03_LITERAL,
		KeywordId.CF04_LITERAL,
		KeywordId.CF05_LITERAL,
		KeywordId.CF06_LITERAL,
		KeywordId.CF07_LITERAL,
		KeywordId.CF08_LITERAL,
		KeywordId.CF09_LITERAL,
		KeywordId.CF10_LITERAL,
		KeywordId.CF11_LITERAL,
		KeywordId.CF12_LITERAL,
		KeywordId.CF13_LITERAL,
		KeywordId.CF14_LITERAL,
		KeywordId.CF15_LITERAL,
		KeywordId.CF16_LITERAL,
		KeywordId.CF17_LITERAL,
		KeywordId.CF18_LITERAL,
		KeywordId.CF19_LITERAL,
		KeywordId.CF20_LITERAL,
		KeywordId.CF21_LITERAL,
		KeywordId.CF22_LITERAL,
		KeywordId.CF23_LITERAL,
		KeywordId.CF24_LITERAL};

	public PageRecordFunctionKeys(
		Composite compositeParent,
		DdsPropertySheetPage viewer,
		IDdsElement element) {

		super(compositeParent, viewer, element);
		
		super.doContentCreation(1);
		
		_id = 16;
		DdsTuiHelp.setHelp(this, getHelpID());
		}

	/**
	 * The radios need only a current tile, while the conditioning and parameter controls also need
	 * the key type to be CA or CF. The indicator checkbox is ticked from the tile's label text,
	 * and the spinner is moved only when the checkbox is ticked. The text box shows the tile's
	 * text only when that text is non-null.
	 */
	protected void checkEnabledState() {

		if (_tfkCurrent == null) {
			_radioUnspecified.setEnabled(false);
			_radioCommandAttention.setEnabled(false);
			_radioCommandFunction.setEnabled(false);
		}
		else {
			_radioUnspecified.setEnabled(true);
			_radioCommandAttention.setEnabled(true);
			_radioCommandFunction.setEnabled(true);
		}

		if (_tfkCurrent != null && _tfkCurrent._iKeyType != KEY_UNSPECIFIED) {

			_btnIndicators.setEnabled(true);
			_grpConditioning.setEnabled(true);
			_grpParameters.setEnabled(true);
			_chkIndicators.setEnabled(true);
			_chkIndicators.setSelection(_tfkCurrent._labelIndicator.getText().length() != 0 ? true : false);
			_spinIndicator.setEnabled(_chkIndicators.getSelection());

			if (_chkIndicators.getSelection()) {
				_spinIndicator.setSelection(_tfkCurrent._iIndicator);
			}

			_chkTextBox.setEnabled(true);
			_chkTextBox.setSelection(_tfkCurrent._strText != null ? true : false);
			if (_chkTextBox.getSelection()) {
				_textBox.setText(_tfkCurrent._strText);
			}
			else {
				_textBox.setText(""); //$NON-NLS-1$
			}
			_textBox.setEnabled(_chkTextBox.getSelection());
		}
		else {
			_btnIndicators.setEnabled(false);
			_textIndicators.setText(""); //$NON-NLS-1$
			_grpConditioning.setEnabled(false);
			_grpParameters.setEnabled(false);
			_chkIndicators.setEnabled(false);
			_spinIndicator.setEnabled(false);
			_chkTextBox.setEnabled(false);
			_textBox.setText(""); //$NON-NLS-1$
			_textBox.setEnabled(false);
		}
	}

	@Override
	protected void createContent(Composite composite) {

		// Kept as the parent for the indicator dialog opened in widgetSelected.
		_composite = composite;

		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 5;
		layout.verticalSpacing = 0;
		layout.numColumns = 2;
		composite.setLayout(layout);

		// Create Sections
		createSectionControlKeys(composite);
		createSectionKeyType(composite);
		createSectionConditioning(composite);
		createSectionParameters(composite);

		// No tile is current yet, so this call starts every shared control disabled.
		checkEnabledState();
	}

	protected void createSectionConditioning(Composite composite) {
		_grpConditioning = new Group(composite, SWT.NONE);
		_grpConditioning.setText(Messages.NL_Conditioning);
		_grpConditioning.setLayout(SWTHelperUtil.gridLayout(2, 5, 3));
		_grpConditioning.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		_btnIndicators = new Button(_grpConditioning, SWT.PUSH);
		_btnIndicators.setText(Messages.NL_IndicatorsXellipsisX);
		_btnIndicators.setToolTipText(Tooltips.NL_Configure_keyword_indicators);
		_btnIndicators.addSelectionListener(this);

		_textIndicators = new Text(_grpConditioning, SWT.READ_ONLY | SWT.BORDER);
		_textIndicators.setToolTipText(Tooltips.NL_Indicators);
		_textIndicators.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
	}

	protected void createSectionControlKeys(Composite composite) {

		Group group = new Group(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 0;
		// Twelve columns put F1 to F12 on one row and F13 to F24 on the next.
		layout.numColumns = 12;
		layout.marginWidth = 2;
		group.setLayout(layout);
		group.setLayoutData(SWTHelperUtil.gridData(3, true, false, 1));
		group.setText(Messages.NL_Function_keys);
		group.setToolTipText(Tooltips.NL_Select_a_push_button_to_configure_a_function_key);

		_tfkArray = new TemplateFKey[24];

		for (int i = 1; i <= 24; i++) {

			// Inserts a separator spanning all 12 columns before F13 to split the two rows.
			if (i == 13) {
				Label label = new Label(group, SWT.SEPARATOR | SWT.HORIZONTAL);
				label.setLayoutData(SWTHelperUtil.gridData(true, false, 12));
			}

			_tfkArray[i - 1] = new TemplateFKey(group);
			_tfkArray[i - 1].setNumber(i);

		}
	}

	protected void createSectionKeyType(Composite composite) {

		_grpFKeyType = new Group(composite, SWT.NONE);
		_grpFKeyType.setLayout(SWTHelperUtil.gridLayout(3, 5, 3));
		_grpFKeyType.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		_radioUnspecified = new Button(_grpFKeyType, SWT.RADIO);
		_radioUnspecified.setText(Messages.NL_Unspecified);
		_radioUnspecified.setToolTipText(Tooltips.NL_Select_the_function_key_type);
		_radioUnspecified.addSelectionListener(this);

		_radioCommandAttention = new Button(_grpFKeyType, SWT.RADIO);
		_radioCommandAttention.setText(Messages.NL_Command_Attention);
		_radioCommandAttention.setToolTipText(Tooltips.NL_Select_the_function_key_type);
		_radioCommandAttention.addSelectionListener(this);

		_radioCommandFunction = new Button(_grpFKeyType, SWT.RADIO);
		_radioCommandFunction.setText(Messages.NL_Command_Function);
		_radioCommandFunction.setToolTipText(Tooltips.NL_Select_the_function_key_type);
		_radioCommandFunction.addSelectionListener(this);
	}

	protected void createSectionParameters(Composite composite) {

		_grpParameters = new Group(composite, SWT.NONE);
		_grpParameters.setLayout(SWTHelperUtil.gridLayout(4, 5, 5));
		_grpParameters.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		_grpParameters.setText(Messages.NL_Parameters);

		_chkIndicators = new Button(_grpParameters, SWT.CHECK);
		_chkIndicators.setText(Messages.NL_Indicator);
		_chkIndicators.setToolTipText(Tooltips.NL_Specify_a_response_indicator);
		_chkIndicators.addSelectionListener(this);

		_spinIndicator = new Spinner(_grpParameters, SWT.BORDER);
		_spinIndicator.setToolTipText(Tooltips.NL_Indicator_number);
		// A range of 1 to 99 matches the two-digit indicator that updateModel writes, and zero is
		// kept for an unticked checkbox.
		_spinIndicator.setMinimum(1);
		_spinIndicator.setMaximum(99);
		_spinIndicator.addSelectionListener(this);

		_chkTextBox = new Button(_grpParameters, SWT.CHECK);
		_chkTextBox.setText(Messages.NL_DescriptionXcolonX);
		_chkTextBox.setToolTipText(Tooltips.NL_Specify_an_indicator_description);
		_chkTextBox.addSelectionListener(this);

		_textBox = new Text(_grpParameters, SWT.BORDER);
		_textBox.setToolTipText(Tooltips.NL_Specify_an_indicator_description);
		_textBox.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
		// Text is committed on Enter through widgetDefaultSelected and when the box loses focus
		// through focusLost.
		_textBox.addSelectionListener(this);
		_textBox.addFocusListener(this);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
		/* not applicable */
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
		// Commits the typed text to the current tile and rebuilds its keyword.
		if (e.widget == _textBox) {
			_tfkCurrent.setText(_textBox.getText());
			_tfkCurrent.updateModel();
		}
	}

	@Override
	protected String getHelpID() {
		return DdsTuiHelp.PROPERTY_PAGE_FUNCTION_KEYS;
	}

	@Override
	protected void initializeContent() {

		// CA is checked first, so a key that has both a CA and a CF keyword is loaded as CA.
		for (int i = 1; i <= 24; i++) {

			Keyword keyword =
				((DdsStatement) _element)
					.getKeywordContainer()
					.findKeyword(_kywdIdCA[i - 1]);

			// Resetting _id first stops setKeyType from clearing the keyword from the statement
			// while it is only being read.
			_tfkArray[i - 1]._id = null;

			if (keyword != null) {

				_tfkArray[i - 1].setKeyType(KEY_COMMAND_ATTENTION);
				_tfkArray[i - 1].updateFromKeyword(keyword);
			}
			else {
				keyword =
					((DdsStatement) _element)
						.getKeywordContainer()
						.findKeyword(_kywdIdCF[i - 1]);

				if (keyword != null) {

					_tfkArray[i - 1].setKeyType(KEY_COMMAND_FUNCTION);
					_tfkArray[i - 1].updateFromKeyword(keyword);
				}
			}
		}
	}

	/**
	 * Selects exactly one radio matching the key type and titles the group with the key name.
	 */
	protected void setGroup(String strGroupName, int iKeyType) {
		_grpFKeyType.setText(strGroupName);

		switch (iKeyType) {
			case KEY_UNSPECIFIED :
				_radioUnspecified.setSelection(true);
				_radioCommandAttention.setSelection(false);
				_radioCommandFunction.setSelection(false);
				break;
			case KEY_COMMAND_ATTENTION :
				_radioUnspecified.setSelection(false);
				_radioCommandAttention.setSelection(true);
				_radioCommandFunction.setSelection(false);
				break;
			case KEY_COMMAND_FUNCTION :
				_radioUnspecified.setSelection(false);
				_radioCommandAttention.setSelection(false);
				_radioCommandFunction.setSelection(true);
				break;
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {

		// only happens when enter pressed

		if (e.widget == _textBox) {
			// Reached on Enter in the text box, and it commits the text the same way focusLost
			// does.
			_tfkCurrent.setText(_textBox.getText());
			_tfkCurrent.updateModel();
		}
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == _radioUnspecified) {
			// Removes the key's keyword and writes nothing back, since no keyword applies to an
			// unspecified key.
			_tfkCurrent.setKeyType(KEY_UNSPECIFIED);
		}
		else if (e.widget == _radioCommandAttention) {
			// setKeyType clears the keyword under the old id, and updateModel then writes the
			// cached parameters under the new id.
			_tfkCurrent.setKeyType(KEY_COMMAND_ATTENTION);
			_tfkCurrent.updateModel();
		}
		else if (e.widget == _radioCommandFunction) {
			_tfkCurrent.setKeyType(KEY_COMMAND_FUNCTION);
			_tfkCurrent.updateModel();
		}
		else if (e.widget == _btnIndicators) {
			String strIndicators =
				IndicatorUtil.openIndicatorDialog(
					_composite,
					_textIndicators.getText());

			// Only a non-null dialog result is stored and written, and otherwise the tile and the
			// statement are left as they were.
			if (strIndicators != null) {
				_textIndicators.setText(strIndicators);
				_tfkCurrent._strIndicators = strIndicators;
				_tfkCurrent.updateModel();
			}

		}
		else if (e.widget == _chkIndicators || e.widget == _spinIndicator) {
			// An unticked checkbox stores 0, which drops the indicator parameter, while a ticked
			// one takes the spinner's value.
			if (_chkIndicators.getSelection()) {
				_tfkCurrent.setIndicator(_spinIndicator.getSelection());
			}
			else {
				_tfkCurrent.setIndicator(0);
			}
			_tfkCurrent.updateModel();
		}
		else if (e.widget == _chkTextBox) {
			// Unticking drops the text parameter, and ticking takes whatever is currently in the
			// text box, even an empty string.
			if (!_chkTextBox.getSelection()) {
				_tfkCurrent._strText = null;
			}
			else {
				_tfkCurrent._strText = _textBox.getText();
			}

			_tfkCurrent.updateModel();
		}

		// Runs after every branch so the shared controls match the current tile's new type and
		// parameters.
		checkEnabledState();
	}

		
}
