/*
 * Builds the options page of the source conversion wizard and turns the user's widget choices into
 * values that other code reads through getters or protected fields: input and output source
 * formats, tab stops, a sequence-number flag and, when the page is an SCUAdvancedOptionsPage, the
 * indent, indicator, fix-tag and copybook options. createControl lays out the widgets and attaches
 * listeners, and each listener records its choice in a field. Several listeners also call
 * validate, which recomputes the page message and completion state, the tab-stop array and the
 * copybook directory string. validate also forces extended output whenever extended input is
 * chosen. The copybook widgets exist only on the advanced page, and validate touches them only
 * after the copybook box has been checked.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public abstract class SCUOptionsPage extends WizardPage
{
	private Button _compatInput;

	private Button _extendedInput;

	private Button _freeInput;

	private Button _compatOutput;

	private Button _extendedOutput;
	
	private Button _stripSequenceNumbers;
	
	private Button _indentToAreaB;
	
	private Button _moveIndicators;
	
	private Button _addFixTags;
	
	private Button _convertCopybooks;
	
	private Label _copybookDirectoryLabel;
	
	/**
	 * Created only when the page is an SCUAdvancedOptionsPage, so on other pages it stays null and
	 * must not be read unless _convertCopybooksChecked is true.
	 */
	protected Text _targetCopybookDir;
	
	/**
	 * Copied from the directory text only inside validate and only while copybook conversion is
	 * checked, so it can hold an older value after the box is cleared.
	 */
	protected String _targetCopyString;

	/**
	 * Starts as COMPAT to match the radio buttons that are selected by default, so the getters are
	 * consistent before the user touches the page.
	 */
	private SourceFormat _inputFormat = SourceFormat.COMPAT;

	private SourceFormat _outputFormat = SourceFormat.COMPAT;
	
	private Button _tabWidthRadio;
	
	private Spinner _tabWidth;
	
	private Button _tabStopsRadio;
	
	private Text _tabStops;
	
	private Label _tabWidthLabel;
	
	private Label _tabStopsLabel;
	
	private Button _browseButton;
	
	private Group _inputGroup;
	
	private Group _outputGroup;
	
	/**
	 * The checkbox flags below are mirrored by selection listeners so they can be read after the
	 * widgets are gone; only this one has a getter, while the others are protected for subclasses.
	 */
	private boolean _stripSequenceNumbersChecked;
	
	protected boolean _indentToAreaBChecked;
	
	protected boolean _moveIndicatorsChecked;
	
	protected boolean _addFixTagsChecked;
	
	protected boolean _convertCopybooksChecked;
	
	/**
	 * Defaults to a single width of 8, matching the spinner's initial value, so getTabs has a
	 * sensible result even if validate never runs.
	 */
	private int[] _tabStopsArray = {8};

	/**
	 * Takes the page title and description from the message bundle.
	 */
	public SCUOptionsPage(String pageName)
	{
		super(pageName);
		
		setTitle(CblMessages.RESID_CONVERT_TO_IBM_COBOL_OPTIONS_PAGE_TITLE);
		setDescription(CblMessages.RESID_CONVERT_TO_IBM_COBOL_OPTIONS_PAGE_DESCRIPTION);
	}

	/**
	 * Passes the caller's title and image straight to WizardPage and sets no description.
	 */
	public SCUOptionsPage(String pageName, String title,
			ImageDescriptor titleImage)
	{
		super(pageName, title, titleImage);
	}

	/**
	 * Builds every widget into one single-column composite and wires the listeners; nothing is
	 * validated here, so the page starts in whatever completion state WizardPage gives it.
	 */
	public void createControl(Composite parent)
	{	
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		c.setLayout(layout);
		// Width hint of 500 with a minimum of 150 keeps the page from stretching to the full
		// wizard width.
		GridData gd02 = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd02.minimumWidth = 150;
		gd02.widthHint = 500;
		c.setLayoutData(gd02);
		
		Composite rowComposite = new Composite(c, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1,false);
		gridLayout.marginHeight=0;
		gridLayout.marginWidth=0;
		rowComposite.setLayout(gridLayout);
		rowComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		GridData stripSeqData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		_stripSequenceNumbers = new Button(c, SWT.CHECK);
		_stripSequenceNumbers.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_STRIP_SEQUENCE_NUMBERS);
		_stripSequenceNumbers.setLayoutData(stripSeqData);
		_stripSequenceNumbers.setToolTipText(CblMessages.CobolSourceConversionUtility_StripSequenceNumbersTooltip);
		_stripSequenceNumbers.addSelectionListener(new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e)
            {
    			_stripSequenceNumbersChecked = _stripSequenceNumbers.getSelection();
	        }
    	});
		
		// The extra options and the copybook directory row are built only for the advanced
		// subclass, which is why those fields may be null elsewhere.
		if (this instanceof SCUAdvancedOptionsPage)
		{
			GridData shiftData = new GridData(GridData.FILL, GridData.CENTER, true, false);
			_indentToAreaB = new Button(c, SWT.CHECK);
			_indentToAreaB.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_SHIFT_TO_AREA_B);
			_indentToAreaB.setLayoutData(shiftData);
			_indentToAreaB.setToolTipText(CblMessages.CobolSourceConversionUtility_IndentToAreaBTooltip);
			_indentToAreaB.addSelectionListener(new SelectionAdapter() {
	    		public void widgetSelected(SelectionEvent e)
	            {
	    			_indentToAreaBChecked = _indentToAreaB.getSelection();
		        }
	    	});
			
			GridData indicatorData = new GridData(GridData.FILL, GridData.CENTER, true, false);
			_moveIndicators = new Button(c, SWT.CHECK);
			_moveIndicators.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_MOVE_INDICATORS);
			_moveIndicators.setLayoutData(indicatorData);
			_moveIndicators.setToolTipText(CblMessages.CobolSourceConversionUtility_MoveIndicatorsTooltip);
			_moveIndicators.addSelectionListener(new SelectionAdapter() {
	    		public void widgetSelected(SelectionEvent e)
	            {
	    			_moveIndicatorsChecked = _moveIndicators.getSelection();
		        }
	    	});
			
			GridData fixTagsData = new GridData(GridData.FILL, GridData.CENTER, true, false);
			_addFixTags = new Button(c, SWT.CHECK);
			_addFixTags.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_ADD_FIX_TAGS);
			_addFixTags.setLayoutData(fixTagsData);
			_addFixTags.setToolTipText(CblMessages.CobolSourceConversionUtility_AddFixCodesTooltip);
			_addFixTags.addSelectionListener(new SelectionAdapter() {
	    		public void widgetSelected(SelectionEvent e)
	            {
	    			_addFixTagsChecked = _addFixTags.getSelection();
		        }
	    	});
			
			GridData convertCopybooksData = new GridData(GridData.FILL, GridData.CENTER, true, false);
			_convertCopybooks = new Button(c, SWT.CHECK);
			_convertCopybooks.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_CONVERT_COPYBOOKS);
			_convertCopybooks.setLayoutData(convertCopybooksData);
			_convertCopybooks.setToolTipText(CblMessages.CobolSourceConversionUtility_ConvertCopybooksTooltip);
			_convertCopybooks.addSelectionListener(new SelectionAdapter() {
	    		public void widgetSelected(SelectionEvent e)
	            {
	    			// Enables the directory label, text and browse button together so they track
	    			// the checkbox.
	    			_convertCopybooksChecked =  _convertCopybooks.getSelection();
	    			_targetCopybookDir.setEnabled(_convertCopybooksChecked);
	    			_copybookDirectoryLabel.setEnabled(_convertCopybooksChecked);
	    			_browseButton.setEnabled(_convertCopybooksChecked);
	    			
	    			// Checking with a blank directory blocks the page at once; checking with a
	    			// directory already filled in changes nothing here, and unchecking clears any
	    			// error and marks the page complete without calling validate.
	    			if (_convertCopybooksChecked && _targetCopybookDir.getText().trim().length() == 0) {
	    				setErrorMessage(CblMessages.MSG_COPYBOOK_DIRECTORY_CANNOT_BE_BLANK);
	    				setPageComplete(false);
	    			} else if (!_convertCopybooksChecked) {
	    				setErrorMessage(null);
	    				setPageComplete(true);
	    			}
		        }
	    	});
			
			// Three columns hold the label, the directory text and the browse button, and the left
			// margin of 15 indents the row under its checkbox.
			Composite targetCopyComposite = new Composite(c, SWT.NONE);
			GridLayout targetCopyLayout = new GridLayout(3, false);
			targetCopyLayout.marginLeft = 15;
			targetCopyComposite.setLayout(targetCopyLayout);
			targetCopyComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
			
			GridData targetCopyDirData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING, GridData.CENTER, false, false);
			_copybookDirectoryLabel = new Label(targetCopyComposite, SWT.NONE);
			_copybookDirectoryLabel.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_TARGET_COPYBOOK_DIRECTORY);
			_copybookDirectoryLabel.setLayoutData(targetCopyDirData);
			// The row starts disabled because the copybook checkbox starts unchecked.
			_copybookDirectoryLabel.setEnabled (false);
			_targetCopybookDir = new Text(targetCopyComposite, SWT.BORDER);
			_targetCopybookDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			_targetCopybookDir.setEnabled(false);
			_targetCopybookDir.setToolTipText(CblMessages.CobolSourceConversionUtility_TargetCopybookDirectoryTooltip);
			// Every edit re-runs validate, which rejects a blank directory while copybook
			// conversion is checked.
			_targetCopybookDir.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					validate();
				}
			});
		
			_browseButton = new Button(targetCopyComposite, SWT.PUSH);
			_browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
			_browseButton.setText(CblMessages.CobolPreference_copybookLocDialog_BrowseXEllipsesX);
			_browseButton.setToolTipText(CblMessages.CobolSourceConversionUtility_TargetCopybookBrowseTooltip);
			_browseButton.setEnabled (false);
			
			_browseButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					// The chosen remote path is passed through stripHostName; a null result leaves
					// the text as it was, while setting the text fires the modify listener and so
					// re-validates.
					String locationText = null;
				    locationText = stripHostName(UnixUIUtil.browseRemoteLocationOneConnection(
							getShell(), ((SCUWizard)getWizard()).getHost(), _targetCopybookDir.getText(), false));
					if(locationText != null){
						_targetCopybookDir.setText(locationText);
					}
				}
			});
		}
		
		// Get input format
		_inputGroup = new Group(c, SWT.NONE);
		_inputGroup.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_INPUT_FILE_FORMAT);
		_compatInput = new Button(_inputGroup, SWT.RADIO);
		_compatInput.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_COMPAT);
		// Compat is the default input, matching the initial value of _inputFormat.
		_compatInput.setSelection(true);
		_compatInput.setToolTipText(CblMessages.CobolSourceConversionUtility_CompatInputFormatTooltip);
		_extendedInput = new Button(_inputGroup, SWT.RADIO);
		_extendedInput.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_EXTENDED);
		_extendedInput.setToolTipText(CblMessages.CobolSourceConversionUtility_ExtendedInputFormatTooltip);
		_freeInput = new Button(_inputGroup, SWT.RADIO);
		_freeInput.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_FREE);
		_freeInput.setToolTipText(CblMessages.CobolSourceConversionUtility_FreeInputFormatTooltip);
		
		_inputGroup.setLayoutData(new GridData(GridData.FILL, SWT.TOP, true, false));
		_inputGroup.setLayout(new GridLayout());
		
		_compatInput.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false,
				false));
		_extendedInput.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false,
				false));
		_freeInput.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false,
				false));
		
		// Input changes call validate because extended input forces and locks the output choice.
		_compatInput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				_inputFormat = SourceFormat.COMPAT;
				validate();
			}
		});

		_extendedInput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				_inputFormat = SourceFormat.EXTEND;
				validate();
			}
		});
		
		_freeInput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				_inputFormat = SourceFormat.FREE;
				validate();
			}
		});
		
		// Get output format
		_outputGroup = new Group(c, SWT.NONE);
		_outputGroup.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_OUTPUT_FILE_FORMAT);
		_compatOutput = new Button(_outputGroup, SWT.RADIO);
		_compatOutput.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_COMPAT);
		// Compat is the default output, matching the initial value of _outputFormat.
		_compatOutput.setSelection(true);
		_compatOutput.setToolTipText(CblMessages.CobolSourceConversionUtility_CompatOutputFormatTooltip);
		_extendedOutput = new Button(_outputGroup, SWT.RADIO);
		_extendedOutput.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_EXTENDED);
		_extendedOutput.setToolTipText(CblMessages.CobolSourceConversionUtility_ExtendedOutputFormatTooltip);
		
		_outputGroup.setLayout(new GridLayout());
		_outputGroup.setLayoutData(new GridData(GridData.FILL, SWT.TOP, true, false));

		_compatOutput.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false,
				false));
		_extendedOutput.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false,
				false));

		// The output listeners only record the choice and do not re-validate.
		_compatOutput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				_outputFormat = SourceFormat.COMPAT;
			}
		});

		_extendedOutput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				_outputFormat = SourceFormat.EXTEND;
			}
		});
		
		// Tabs are given either as one width or as an explicit comma-separated list of stops,
		// selected by two radio buttons.
		Group tabsGroup = new Group(c, SWT.NORMAL);
		tabsGroup.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_TABS_GROUP_LABEL);
		tabsGroup.setLayout(new GridLayout(1, false));
		tabsGroup.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
		
		_tabWidthRadio = new Button(tabsGroup, SWT.RADIO);
		_tabWidthRadio.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_SPECIFY_TABS_BY_WIDTH);
		_tabWidthRadio.setToolTipText(CblMessages.CobolSourceConversionUtility_SpecifyTabsByWidthTooltip);
		_tabWidthRadio.setSelection(true);
		_tabWidthRadio.setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, false));
		
		rowComposite = new Composite(tabsGroup, SWT.NONE);
		gridLayout = new GridLayout(2,false);
		gridLayout.marginHeight=0;
		gridLayout.marginWidth=0;
		rowComposite.setLayout(gridLayout);
		rowComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, false));
		((GridData)rowComposite.getLayoutData()).horizontalIndent = 25;
		_tabWidthLabel = new Label(rowComposite, SWT.NONE);
		_tabWidthLabel.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_TAB_WIDTH_LABEL);
		_tabWidth = new Spinner(rowComposite, SWT.BORDER);
		// Starts at 8 to agree with the default _tabStopsArray, and the minimum of 1 keeps the
		// width positive.
		_tabWidth.setSelection(8);
		_tabWidth.setMinimum(1);
		_tabWidth.setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, false));
		
		// SWT notifies both the newly selected and the deselected radio of a group, so the else
		// branch disables the width controls when stop mode is picked.
		_tabWidthRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setErrorMessage(null);
				setMessage(null);
				if (_tabWidthRadio.getSelection()) {
					_tabWidth.setEnabled(true);
					_tabWidthLabel.setEnabled(true);
				}
				else {
					_tabWidth.setEnabled(false);
					_tabWidthLabel.setEnabled(false);
				}
				validate();
			}
		});
		
		// Each spinner change re-validates so the one-element tab array follows the width.
		_tabWidth.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		
		_tabStopsRadio = new Button(tabsGroup, SWT.RADIO);
		_tabStopsRadio.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_SPECIFY_TAB_STOPS);
		_tabStopsRadio.setToolTipText(CblMessages.CobolSourceConversionUtility_SpecifyTabStopsTooltip);
		_tabStopsRadio.setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, false));
		
		rowComposite = new Composite(tabsGroup, SWT.NONE);
		gridLayout = new GridLayout(2,false);
		gridLayout.marginHeight=0;
		gridLayout.marginWidth=0;
		rowComposite.setLayout(gridLayout);
		rowComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
		((GridData)rowComposite.getLayoutData()).horizontalIndent = 25;
		_tabStopsLabel = new Label(rowComposite, SWT.NONE);
		_tabStopsLabel.setText(CblMessages.RESID_CONVERT_TO_IBM_COBOL_TAB_STOPS_LABEL);
		_tabStops = new Text(rowComposite, SWT.SINGLE | SWT.BORDER);
		_tabStops.setSize(100, 30);
		_tabStopsLabel.setLayoutData(new GridData(GridData.FILL, GridData.FILL, false, false));
		_tabStops.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
		// The stops text starts disabled because width mode is selected by default.
		_tabStops.setEnabled(false);
		_tabStops.setToolTipText(CblMessages.CobolSourceConversionUtility_TabStopsTextTooltip);
		_tabStopsLabel.setEnabled(false);
		
		// Re-validates only on selection; when width mode is picked instead, the width radio's own
		// listener runs validate.
		_tabStopsRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setErrorMessage(null);
				setMessage(null);
				if (_tabStopsRadio.getSelection()) {
					_tabStops.setEnabled(true);
					_tabStopsLabel.setEnabled(true);
					validate();
				}
				else {
					_tabStops.setEnabled(false);
					_tabStopsLabel.setEnabled(false);
				}
			}
		});
		
		_tabStops.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		
		setControl(c);
	}
	
	public boolean is_stripSequenceNumbersChecked() {
		return _stripSequenceNumbersChecked;
	}
	
	/**
	 * Removes a leading parenthesised host prefix and the one character after it, for example
	 * "(host) /u/copy": indexOf finds ')' at 5, endIndex is 6 and substring(7) gives "/u/copy".
	 * Null, empty, or text not starting with '(' is returned unchanged. If there is no ')',
	 * endIndex is 0 and only the '(' is dropped.
	 */
	private String stripHostName(String copybookLocation)
	{
		if (copybookLocation == null || copybookLocation.length() == 0 || copybookLocation.charAt(0) != '(') {
			return copybookLocation;
		} else {
		int endIndex = copybookLocation.indexOf(")") + 1;
		String newcopybookLocation = copybookLocation.substring(endIndex + 1);
		return newcopybookLocation;
		}
	}
	
	/**
	 * Checks run in order: blank copybook directory, then tab stops, then the input/output format
	 * rule. Any failure sets an error, marks the page incomplete and returns before the later
	 * steps run.
	 */
	private void validate() {
		setErrorMessage(null);
		setMessage(null);
		if (_convertCopybooksChecked) {
			_targetCopyString = _targetCopybookDir.getText();
			if (_targetCopybookDir.getText().trim().length() <= 0) {
				setErrorMessage(CblMessages.MSG_COPYBOOK_DIRECTORY_CANNOT_BE_BLANK);
				setPageComplete(false);
				return;
			}
		}
		// In stop mode the text is split on commas; "8,12,16" gives {8,12,16}, and a blank entry
		// such as the middle of "8,,12" leaves 0 in its slot.
		if (_tabStopsRadio.getSelection()) {
			String tabs = _tabStops.getText();
			String[] tabsA = tabs.split(",");
			int[] tabsIntA = new int[tabsA.length];
			for (int i = 0; i < tabsA.length; i++) {
				try {
					if (tabsA[i].trim().length() > 0) {
						tabsIntA[i] = Integer.parseInt(tabsA[i].trim());
					}
				}
				catch (NumberFormatException e) {
					setErrorMessage(CblMessages.MSG_TAB_STOPS_ERROR);
					setPageComplete(false);
					return;
				}
			}
			// Fewer than two entries is rejected, so "8", an empty field and "8," all fail, since
			// split drops trailing empty strings and leaves one element.
			if (tabsA.length < 2) {
				setErrorMessage(CblMessages.MSG_TAB_STOPS_ERROR);
				setPageComplete(false);
				return;
			}
			// The stored array is replaced only after the list parses and has at least two
			// entries, so a failed check keeps the previous tabs.
			_tabStopsArray = tabsIntA;
		}
		else {
			// In width mode the result is a one-element array holding the spinner value, which
			// getTabs callers can tell apart from a list of stops by its length.
			int[] tsa = {_tabWidth.getSelection()};
			_tabStopsArray = tsa;
		}
		
		// Setting the radio selection in code fires no selection event, so _outputFormat is
		// assigned directly to keep it in step with the buttons.
		if (_inputFormat == SourceFormat.EXTEND) {
			_extendedOutput.setSelection(true);
			_outputFormat = SourceFormat.EXTEND;
			_compatOutput.setSelection(false);
			_compatOutput.setEnabled(false);
			setMessage("Only extended output is valid when extended input is selected", IMessageProvider.INFORMATION);
		}
		else {
			// Switching back from extended input re-enables compat output but leaves extended
			// selected until the user changes it.
			_compatOutput.setEnabled(true);
		}
		
		setPageComplete(true);
	}
	
	public SourceFormat getInputFormat()
	{
		return _inputFormat;
	}

	public SourceFormat getOutputFormat()
	{
		return _outputFormat;
	}
	
	/**
	 * Returns the stored array itself, either {width} or the list of stops from the last
	 * successful validate.
	 */
	public int[] getTabs() {
		return _tabStopsArray;
	}
}
