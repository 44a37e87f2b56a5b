package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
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
 * PageRecordCaCf is the property sheet page for CA/CF edit
 */
public class PageRecordCaCf extends PageAbstract implements SelectionListener, FocusListener {

	public static final String copyright = "\u00a9 Copyright Sample Vendor 2006.";

	public class TemplateFKey extends Composite  implements SelectionListener {
		/** The function key button */
		protected Button		_btnKeyType = null;
		/** the key number */
		protected int			_btnNumber = 0;
		/** The key name and background color */
		protected Label			_labelKeyName = null;
		/** The 'condition with indicator' for this key */
		protected Label			_labelIndicator = null;
		protected int			_iIndicator = 0;
		protected int			_iKeyType = 0;
		protected String		_strIndicators = null;
		protected String		_strText = null;
		protected KeywordId		_id = null;


		TemplateFKey (Composite compositeParent)
		{
			super(compositeParent, SWT.NONE);
			
			this.setLayout(SWTHelperUtil.gridLayout(1, 4, 0));
			
			_btnKeyType = new Button(this, SWT.PUSH | SWT.DRAG);
			_btnKeyType.setLayoutData(SWTHelperUtil.gridData(true, true, 1, 25 ));
			_btnKeyType.addSelectionListener(this);
			
			_labelKeyName = new Label(this, SWT.CENTER);
			_labelKeyName.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
			
			_labelIndicator = new Label(this, SWT.CENTER);
			_labelIndicator.setText("");
			_labelIndicator.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		}

		/**
		 * setIndicator: set the indicator number or if '0' then indicator is unspecified
		 */
		protected void setIndicator(int iIndicator)
		{
			if (iIndicator != 0)
			{
				_labelIndicator.setText("("+ Integer.toString(iIndicator) +")");
			}
			else
			{
				_labelIndicator.setText("");
			}
			
			_iIndicator = iIndicator;
		}

		/**
		 * setIndicatorString: set the indicator expression for this key
		 * @param 	strIndString	the indicator string
		 */
		protected void setIndicatorString(String strIndString)
		{
			_strIndicators = strIndString;
		}

		/**
		 * setKeyType: set the CA or CF value of the key
		 * @param iKeytype	0 = unspecified
		 * 					1 = CA literal
		 * 					2 = CF literal
		 */
		public void setKeyType(int iKeytype)
		{
			// The keyword already held for this key is removed before the type changes, so
			// switching CA to CF never leaves both keywords in the statement.
			if (_id != null)
				KeywordUtil.clearKeywordContainer( (DdsStatement) _element, _id);
			
			_iKeyType = iKeytype;
			
			switch (iKeytype)
			{
				// Choosing unspecified drops the keyword id and clears the indicator label, but
				// _iIndicator, _strText and _strIndicators keep their values and come back if the
				// key is set to CA or CF again.
				case 0:
					_btnKeyType.setText("");
					_labelIndicator.setText("");
					_id = null;
					break;
				
				case 1:
					_btnKeyType.setText("CA");
					// _btnNumber runs 1..24 and the keyword tables are 0-based, so key F1 maps to
					// index 0. A number outside 1..24 would index past the table.
					_id = (KeywordId) _kywdIdCA[_btnNumber-1];
					break;
					
				case 2:
					_btnKeyType.setText("CF");
					_id = (KeywordId) _kywdIdCF[_btnNumber-1];
					break;
				
				default:
					break;
			}

		}
		
		/**
		 * setNumber: set the key number for this key
		 * @param number	the key number from 1..24
		 */
		public void setNumber(int number)
		{
			_btnNumber = number;
			
			_labelKeyName.setText("F"+number);
		}
		
		/**
		 * setText: set the text for this key
		 * @param 	strText		the string
		 */
		public void setText(String strText)
		{
			_strText = strText;
		}
		
		/**
		 * updateFromKeyword: update the indicator expression, indicator and text
		 * with the information from the keyword
		 */
		protected void updateFromKeyword(Keyword keyword)
		{
			String strIndicator = IndicatorUtil.getIndicatorExpression(keyword);
			
			if (strIndicator  != null)
				this.setIndicatorString(IndicatorUtil.fromModel(strIndicator));
			
			// go through parms: quoted ones are text, others the indicator number
			Iterator iterParms = keyword.getParms().iterator();
			
			while (iterParms.hasNext())
			{
				String parm = ((ParmLeaf) iterParms.next()).getDecoratedValue();
				
				// A parm whose decorated value starts with a quote is taken as the text, with its
				// first and last characters stripped; any other parm must parse as an integer or
				// parseInt throws. An empty parm makes substring(0,1) throw.
				if (parm.substring(0,1).equals("'"))
					this.setText(parm.substring(1,parm.length()-1));
				else
					this.setIndicator(Integer.parseInt(parm));
			}

		}
		
		/**
		 * updateModel: update the Keyword in the DdsStatement to the values contained
		 * in the TemplateFKey
		 *
		 */
		protected void updateModel()
		{
			// The model edit is wrapped in starting and ended calls, and the finally block makes
			// sure the end is always signalled even if clearing or adding throws.
			propertyChangeStarting();
			
			try
			{
				// The keyword is rebuilt from scratch each time: the old one is cleared, then
				// added again with the current indicator, text and conditioning.
				KeywordUtil.clearKeywordContainer((DdsStatement) _element, _id);
				// count the parameters
				int iParms = 0;
				
				// The parameter count is 0, 1 or 2 and sizes both arrays; the indicator comes
				// first and the text second, the same order they are filled in below.
				if (_iIndicator != 0)
					iParms++;
				if (_strText != null)
					iParms++;
				
				// iterate through all the parameters
				// to create the parameter values
				// and the decorator values
				String parms[] = new String[iParms];
				DecoratorType decorators[] = new DecoratorType[iParms];
				
				iParms = 0;
				
				if (_iIndicator != 0)
				{
					String temp = null;
					// Indicators are written as two digits, for example 5 becomes "05" while 12
					// stays "12". The spinner limits them to 1..99.
					if (_iIndicator < 10)
						temp = "0" + Integer.toString(_iIndicator);

					else
						temp = Integer.toString(_iIndicator);
					
					parms[iParms] = temp;
					decorators[iParms] = null;
					iParms++;
				}
				
				if (_strText != null)
				{
					parms[iParms] = _strText;
					// Decorator type 3 is applied only to the text parameter. The indicator number
					// carries no decorator.
					decorators[iParms] = DecoratorType.get(3);
				}
				
				KeywordUtil.addKeyword( (DdsStatement) _element, _id , parms, decorators, _strIndicators);
			} finally {
				propertyChangeEnded();
			}
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {
			// turn off last-pushed label's selection colors
			if (_tfkCurrent != null)
			{
				// Null brings back the default label colours, which removes the highlight from the
				// key that was selected before.
				_tfkCurrent._labelKeyName.setBackground(null);
				_tfkCurrent._labelKeyName.setForeground(null);
			}
			
			// turn on this label's selection colors
			Color color = Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION);
			_labelKeyName.setBackground(color);
			color = Display.getCurrent().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
			_labelKeyName.setForeground(color);
			
			// The radio group caption and selection must be updated before _tfkCurrent changes and
			// before checkEnabledState reads the new key's state.
			setGroup(_labelKeyName.getText(), _iKeyType);
			
			_tfkCurrent = this;
			
			// update indicators display
			if (_strIndicators != null)
				_textIndicators.setText(_strIndicators);
			else
				_textIndicators.setText("");
			
			// update text display
			if (_strText != null)
				_textBox.setText(_strText);
			
			// update the enabled state of the controls
			checkEnabledState();
		}

	}

	protected final int KEY_UNSPECIFIED = 0;
	protected final int KEY_COMMAND_ATTENTION = 1;
	protected final int KEY_COMMAND_FUNCTION = 2;
	protected Group		_grpFKeyType = null;
	protected Button	_radioUnspecified = null;
	protected Button	_radioCommandAttention = null;
	protected Button	_radioCommandFunction = null;
	
	protected Group		_grpConditioning = null;
	protected Button	_btnIndicators = null;
	protected Text		_textIndicators = null;
	
	protected Group		_grpParameters = null;
	protected Button	_chkIndicators = null;
	protected Spinner	_spinIndicator = null;
	protected Button	_chkTextBox = null;
	protected Text		_textBox = null;
	 
	protected TemplateFKey	_tfkCurrent = null;
	protected TemplateFKey[]	_tfkArray = null;
	
	protected Composite _composite = null;
	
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
		KeywordId.CA24_LITERAL
	};
	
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
		KeywordId.CF24_LITERAL
	};

	/**
	 * PageRecordCaCf: constructor
	 * @param composite
	 * @param propertySheetPage
	 * @param element
	 */
	public PageRecordCaCf(Composite composite, DdsPropertySheetPage propertySheetPage, IDdsElement element) {
		super(composite, propertySheetPage, element);
		
		// create the content of the page
		super.doContentCreation(1);
		
		// identify this page
		_id = 16;
	}
	
	protected void checkEnabledState()
	{
		if (_tfkCurrent == null)
		{
			_radioUnspecified.setEnabled(false);
			_radioCommandAttention.setEnabled(false);
			_radioCommandFunction.setEnabled(false);
		}
		else
		{
			_radioUnspecified.setEnabled(true);
			_radioCommandAttention.setEnabled(true);
			_radioCommandFunction.setEnabled(true);
		}
		
		// With no key selected, or an unspecified key, the conditioning and parameter controls are
		// disabled and their fields emptied.
		if (_tfkCurrent == null || _tfkCurrent._iKeyType == 0)
		{
			_btnIndicators.setEnabled(false);
			_textIndicators.setText("");
			_grpConditioning.setEnabled(false);
			_grpParameters.setEnabled(false);
			_chkIndicators.setEnabled(false);
			_spinIndicator.setEnabled(false);
			_chkTextBox.setEnabled(false);
			_textBox.setText("");
			_textBox.setEnabled(false);
		}
		else
		{
			_btnIndicators.setEnabled(true);
			_grpConditioning.setEnabled(true);
			_grpParameters.setEnabled(true);
			_chkIndicators.setEnabled(true);
			
			// A key is taken to have an indicator when its indicator label is not empty, which
			// setIndicator only allows for a non-zero number.
			_chkIndicators.setSelection( _tfkCurrent._labelIndicator.getText().length() == 0 ? false : true);
			_spinIndicator.setEnabled(_chkIndicators.getSelection());
			
			// update the indicator if available
			if (_chkIndicators.getSelection())
				_spinIndicator.setSelection(_tfkCurrent._iIndicator);
			
			_chkTextBox.setEnabled(true);
			_chkTextBox.setSelection(_tfkCurrent._strText != null);
			
			// update the text, if available
			if (_chkTextBox.getSelection())
				_textBox.setText(_tfkCurrent._strText);
			else
				_textBox.setText("");
			
			_textBox.setEnabled(_chkTextBox.getSelection());
		}
		
	}

	@Override
	protected void createContent(Composite composite) {

		_composite = composite;
		
		// set up the composite's layout
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 5;
		layout.verticalSpacing = 0;
		layout.numColumns = 2;
		composite.setLayout(layout);

		createSectionControlKeys(composite);
		createSectionKeyType(composite);
		createSectionConditioning(composite);
		createSectionParameters(composite);

		checkEnabledState();
	}

	/**
 	 * createSectionConditioning
	 * @param composite
	 */
	protected void createSectionConditioning(Composite composite)
	{
		_grpConditioning = new Group(composite, SWT.NULL);
		_grpConditioning.setText(Messages.NL_Conditioning);
		_grpConditioning.setLayout(SWTHelperUtil.gridLayout(2,5, 3));
		_grpConditioning.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		
		_btnIndicators = new Button(_grpConditioning, SWT.PUSH);
		_btnIndicators.setText(Messages.NL_IndicatorsXellipsisX);
		_btnIndicators.addSelectionListener(this);
		
		_textIndicators = new Text(_grpConditioning, SWT.READ_ONLY | SWT.BORDER);
		_textIndicators.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));

	}

	/**
	 * createSectionControlKeys
	 * @param composite
	 */
	protected void createSectionControlKeys(Composite composite)
	{
		// create a composite
		Group group = new Group(composite, SWT.NONE);
		
		final GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.numColumns = 12;
		layout.marginWidth = 2;
		group.setLayout(layout);

		// place it at the top of the enclosing page
		group.setLayoutData(SWTHelperUtil.gridData(3, true, false, 1));
		
		group.setText(Messages.NL_Function_keys);
		
		// create & populate the tfkArray
		_tfkArray = new TemplateFKey[24];
		
		// The loop builds 24 key templates, F1..F24, in a 12-column grid. Before F13 a separator
		// spanning all 12 columns is added, which gives two rows of twelve.
		for (int i = 1; i <= 24; i++)
		{
			if (i == 13)
			{ // force a new row
				Label label = new Label(group, SWT.SEPARATOR | SWT.HORIZONTAL);
				label.setLayoutData(SWTHelperUtil.gridData(true, false, 12));
			}
			
			_tfkArray[i-1] = new TemplateFKey(group);
			_tfkArray[i-1].setNumber(i);
		}
	}

	/**
	 * createSectionKeyType: establishes a horizontal row of 
	 * 3 radio buttons to select a key operation type
	 * @param composite
	 */
	protected void createSectionKeyType(Composite composite)
	{
		_grpFKeyType = new Group(composite, SWT.NULL);
		_grpFKeyType.setLayout(SWTHelperUtil.gridLayout(3, 5, 3));
		_grpFKeyType.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		
		_radioUnspecified = new Button(_grpFKeyType, SWT.RADIO);
		_radioUnspecified.setText(Messages.NL_Unspecified);
		_radioUnspecified.addSelectionListener(this);
		
		_radioCommandAttention = new Button(_grpFKeyType, SWT.RADIO);
		_radioCommandAttention.setText(Messages.NL_Command_Attention);
		_radioCommandAttention.addSelectionListener(this);
		
		_radioCommandFunction = new Button(_grpFKeyType, SWT.RADIO);
		_radioCommandFunction.setText(Messages.NL_Command_Function);
		_radioCommandFunction.addSelectionListener(this);
	}
	
	/**
	 * createSectionParameters
	 * @param composite
	 */
	protected void createSectionParameters(Composite composite)
	{
		_grpParameters = new Group(composite, SWT.NULL);
		_grpParameters.setLayout(SWTHelperUtil.gridLayout(4,5, 5));
		_grpParameters.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		_grpParameters.setText(Messages.NL_Parameters);
		
		// *******************************
		// set up the Indicators parameter

		// put a Checkbox in place
		_chkIndicators = new Button(_grpParameters, SWT.CHECK);
		_chkIndicators.setText(Messages.NL_Indicators);
		_chkIndicators.addSelectionListener(this);
		
		// put a Spinner in place
		_spinIndicator = new Spinner(_grpParameters, SWT.BORDER);
		_spinIndicator.setMinimum(1);
		_spinIndicator.setMaximum(99);
		_spinIndicator.addSelectionListener(this);

		// ***********************
		// set up the Text: parameter

		// put a Checkbox in place
		_chkTextBox = new Button(_grpParameters, SWT.CHECK);
		_chkTextBox.setText(Messages.NL_TextXcolonX);
		_chkTextBox.addSelectionListener(this);
		
		// put a text box in place
		_textBox = new Text(_grpParameters, SWT.BORDER);
		_textBox.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
		_textBox.addSelectionListener(this);
		_textBox.addFocusListener(this);
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
		// _tfkCurrent is dereferenced here without a check. The text box is only enabled once a
		// key with a CA or CF type is selected.
		if (e.widget == _textBox)
		{
			// update the model per current selections
			_tfkCurrent.setText(_textBox.getText());
			_tfkCurrent.updateModel();
		}
	}

	
	@Override
	protected void initializeContent()
	{ // populate this page's widgets with current info from the model
		Keyword keyword;

		for (int i = 1; i <= 24; i++)
		{
			keyword = ((DdsStatement)_element).getKeywordContainer().findKeyword(_kywdIdCA[i-1]);
			
			// The id is cleared first so that setKeyType does not remove the keyword it is about
			// to load from the model.
			_tfkArray[i-1]._id = null;
				
			if (keyword != null)
			{
				// CA is checked before CF, so if both keywords exist for a key, only the CA one is
				// shown.
				_tfkArray[i-1].setKeyType(1); // CA value
				_tfkArray[i-1].updateFromKeyword(keyword);
			}
			else
			{
				keyword = ((DdsStatement)_element).getKeywordContainer().findKeyword(_kywdIdCF[i-1]);
				
				if (keyword != null)
				{
					_tfkArray[i-1].setKeyType(2); // CF value
					_tfkArray[i-1].updateFromKeyword(keyword);
				}
			}
		}
	}
	
	/**
	 * setGroup:  set the radio button to reflect the keytype
	 * @param strGroupName	e.g. "F1"
	 * @param iKeyType	0 (unspecified)
	 *					1 CA keyword
	 *					2 CF keyword
	 */
	protected void setGroup (String strGroupName, int iKeyType)
	{
		_grpFKeyType.setText(strGroupName);

		switch (iKeyType)
		{
			case KEY_UNSPECIFIED:
				_radioUnspecified.setSelection(true);
				_radioCommandAttention.setSelection(false);
				_radioCommandFunction.setSelection(false);
				break;
			case KEY_COMMAND_ATTENTION:
				_radioUnspecified.setSelection(false);
				_radioCommandAttention.setSelection(true);
				_radioCommandFunction.setSelection(false);
				break;
			case KEY_COMMAND_FUNCTION:
				_radioUnspecified.setSelection(false);
				_radioCommandAttention.setSelection(false);
				_radioCommandFunction.setSelection(true);
				break;
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
		if (e.widget == _textBox)
		{
			// update the model per current selections
			_tfkCurrent.setText(_textBox.getText());
			_tfkCurrent.updateModel();
		}
	}

 	public void widgetSelected(SelectionEvent e) {
		if (e.widget == _radioUnspecified)
		{	// set the keytype to unspecified
			// Unspecified calls no updateModel, because setKeyType already cleared the keyword and
			// _id is now null.
			_tfkCurrent.setKeyType(KEY_UNSPECIFIED);

			// no model update: setKeyType has already removed the existing keyword
		}
		else
		if (e.widget == _radioCommandAttention)
		{	// set the keytype to CA
			_tfkCurrent.setKeyType(KEY_COMMAND_ATTENTION); // CA Value

			// update the model per current selections
			_tfkCurrent.updateModel();
		}
		else
		if (e.widget == _radioCommandFunction)
		{
			_tfkCurrent.setKeyType(KEY_COMMAND_FUNCTION); // CF Value

			// update the model per current selections
			_tfkCurrent.updateModel();
		}
		else
		if (e.widget == _btnIndicators)
		{
			String strIndicators = IndicatorUtil.openIndicatorDialog(_composite, _textIndicators.getText());
			
			// The text field is only replaced when the dialog returns more than one character. The
			// key's expression is set to whatever the dialog returns, null included.
			if (strIndicators != null && strIndicators.length() > 1)
				_textIndicators.setText(strIndicators);

			_tfkCurrent._strIndicators = strIndicators;
			
			// and do a model update
			_tfkCurrent.updateModel();
		}
		else
		if (e.widget == _chkIndicators || e.widget == _spinIndicator )
		{ // update the model per current selections
			// An unchecked box stores indicator 0, which updateModel leaves out of the parameters.
			if (_chkIndicators.getSelection())
				_tfkCurrent.setIndicator( _spinIndicator.getSelection() );
			else
				_tfkCurrent.setIndicator(0);
				
			_tfkCurrent.updateModel();
		}
		else
		if (e.widget == _chkTextBox)
		{
			// A null text marks the text parameter as absent. An empty string would still be
			// written as a parameter.
			if (!_chkTextBox.getSelection())
				_tfkCurrent._strText = null;
			else
				_tfkCurrent._strText = _textBox.getText();
			
			// update the model per current selections
			_tfkCurrent.updateModel();
		}

		// This runs after every selection so that control states match the current key's updated
		// values.
		checkEnabledState();
	}

}
