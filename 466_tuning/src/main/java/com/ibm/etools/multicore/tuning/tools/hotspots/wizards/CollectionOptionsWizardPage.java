/*
 * Wizard page where the user chooses when hotspot data collection starts (immediately or after a
 * delay in seconds), when it stops (at application end or after a duration) and whether Java
 * profiling is on. It reads and writes a HotspotCollectionOptions object shared with the wizard:
 * createControl builds the widgets and then calls updateContent to push the option values in, and
 * the wizard calls updateCollectionOptionsFromUserInterfaceState at finish to pull them back.
 * Radio selections and text edits go through updateEnabledStates and updatePageComplete, which
 * enable the matching time field and decide whether the page is complete. In both directions a
 * value of 0 means no start delay and collecting until the application ends. pageChanged
 * re-evaluates the Java profiling checkbox each time this page becomes current.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots.wizards;

import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.tools.ContextHelp;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.JavaOptions;

import org.eclipse.jface.dialogs.IPageChangeProvider;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The wizard page for choosing the collection options.
 */
@SuppressWarnings("nls")
public class CollectionOptionsWizardPage extends WizardPage implements ModifyListener, SelectionListener,
				IPageChangedListener {

	/**
	 * Every label, radio button and time field is created enabled; updateEnabledStates later
	 * disables the time field whose radio button is not selected.
	 */
	private static final boolean ENABLED = true;
	
	/**
	 * Options object shared with the wizard and the launch configuration page; this page reads and
	 * writes only the start delay, the collection interval and the Java profiling flag.
	 */
	HotspotCollectionOptions _options = null;
	/**
	 * Computed once at construction; together with the options' launched state it decides in
	 * pageChanged whether Java profiling may be switched on.
	 */
	boolean _bSingleJVM = false;
	
	Button _radioStartCollectingAfterDelay = null;
	Button _radioStartCollectingImmediately = null;

	Button _radioStopCollectionAfterTimePeriod = null;
	Button _radioStopCollectionAtApplicationEnd = null;

	Button _checkEnableJavaProfiling = null;
	
	Text _textCollectionTime = null;
	Text _textStartDelayTime = null;
	

	public CollectionOptionsWizardPage(Session session, HotspotCollectionOptions options) {
		super(CollectionOptionsWizardPage.class.getName());
		_options = options;
		_bSingleJVM = sessionHasSingleJVM(session);
	}
	
	
	
	public void createControl(Composite compositeParent) {
		((IPageChangeProvider)this.getContainer()).addPageChangedListener(this);
		Composite compositeContent = new Composite(compositeParent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		compositeContent.setLayoutData(gridData);
		
		GridLayout gridLayout = new GridLayout();
		compositeContent.setLayout(gridLayout);
		super.setControl(compositeContent);

		Composite composite1 = new Composite(compositeContent, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite1.setLayoutData(gridData);
		
		gridLayout = new GridLayout();
		composite1.setLayout(gridLayout);
			
		Label label = new Label(composite1, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gridData);
		label.setText(Messages.NL_When_to_start_collecting_performance_data);
		label.setEnabled(ENABLED);

		_radioStartCollectingImmediately = new Button(composite1, SWT.RADIO);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 16;
		_radioStartCollectingImmediately.setLayoutData(gridData);
		_radioStartCollectingImmediately.setText(Messages.NL_Start_immediately);
		// Only a default; updateContent at the end of createControl replaces it with the state
		// from the options.
		_radioStartCollectingImmediately.setSelection(true);
		_radioStartCollectingImmediately.addSelectionListener(this);
		_radioStartCollectingImmediately.setEnabled(ENABLED);
		
		_radioStartCollectingAfterDelay = new Button(composite1, SWT.RADIO);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 16;
		_radioStartCollectingAfterDelay.setLayoutData(gridData);
		_radioStartCollectingAfterDelay.setText(Messages.NL_Start_after_delay);
		_radioStartCollectingAfterDelay.addSelectionListener(this);
		_radioStartCollectingAfterDelay.setEnabled(ENABLED);
		
		// Composite capturing time belongs to the "on delay" option:
		composite1 = new Composite(composite1, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 32;
		composite1.setLayoutData(gridData);

		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 0;
		composite1.setLayout(gridLayout);

		label = new Label(composite1, SWT.NONE);
		gridData = new GridData();
		label.setLayoutData(gridData);
		label.setText(Messages.NL_Delay_timeXcolonX);
		label.setEnabled(ENABLED);

		_textStartDelayTime = new Text(composite1, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 50;
		_textStartDelayTime.setLayoutData(gridData);
		_textStartDelayTime.addModifyListener(this);
		_textStartDelayTime.setEnabled(ENABLED);
		// Rejects any insertion holding a non-digit, so typing or pasting "12a" inserts nothing
		// while "120" is accepted; deletions carry empty text and always pass.
		_textStartDelayTime.addListener(SWT.Verify, new TextDigitVerifyListener());
		
		label = new Label(composite1, SWT.NONE);
		gridData = new GridData();
		label.setLayoutData(gridData);
		label.setText(Messages.NL_seconds);
		label.setEnabled(ENABLED);

		// END
		
		composite1 = new Composite(compositeContent, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite1.setLayoutData(gridData);
		
		gridLayout = new GridLayout();
		composite1.setLayout(gridLayout);

		label = new Label(composite1, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gridData);
		label.setText(Messages.NL_When_to_stop_collecting_performance_data);
		label.setEnabled(ENABLED);
	
		_radioStopCollectionAtApplicationEnd = new Button(composite1, SWT.RADIO);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 16;
		_radioStopCollectionAtApplicationEnd.setLayoutData(gridData);
		_radioStopCollectionAtApplicationEnd.setText(Messages.NL_Collect_until_the_application_ends);
		_radioStopCollectionAtApplicationEnd.setSelection(true);
		_radioStopCollectionAtApplicationEnd.addSelectionListener(this);
		_radioStopCollectionAtApplicationEnd.setEnabled(ENABLED);

		_radioStopCollectionAfterTimePeriod = new Button(composite1, SWT.RADIO);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 16;
		_radioStopCollectionAfterTimePeriod.setLayoutData(gridData);
		_radioStopCollectionAfterTimePeriod.setText(Messages.NL_Collect_for_a_specific_time_duration);
		_radioStopCollectionAfterTimePeriod.addSelectionListener(this);
		_radioStopCollectionAfterTimePeriod.setEnabled(ENABLED);

		// Composite capturing time belongs to the "collect for specific time" option.
		composite1 = new Composite(composite1, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 32;
		composite1.setLayoutData(gridData);

		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.marginHeight = 0;
		composite1.setLayout(gridLayout);

		label = new Label(composite1, SWT.NONE);
		gridData = new GridData();
		label.setLayoutData(gridData);
		label.setText(Messages.NL_Collection_timeXcolonX);
		label.setEnabled(ENABLED);

		_textCollectionTime = new Text(composite1, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 50;
		_textCollectionTime.setLayoutData(gridData);
		_textCollectionTime.addModifyListener(this);
		_textCollectionTime.setEnabled(ENABLED);
		_textCollectionTime.addListener(SWT.Verify, new TextDigitVerifyListener());
		
		label = new Label(composite1, SWT.NONE);
		gridData = new GridData();
		label.setLayoutData(gridData);
		label.setText(Messages.NL_seconds);
		label.setEnabled(ENABLED);

		// END collection time text
		
		// Section on Java profiling.
		composite1 = new Composite(compositeContent, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite1.setLayoutData(gridData);
		
		gridLayout = new GridLayout();
		composite1.setLayout(gridLayout);
		
		_checkEnableJavaProfiling = new Button(composite1, SWT.CHECK);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_checkEnableJavaProfiling.setLayoutData(gridData);
		_checkEnableJavaProfiling.setText(Messages.NL_Enable_Java_profiling);
		// The initial state follows the options; pageChanged recomputes the enablement once the
		// page is shown.
		if(_options.isJavaProfilingLaunchEnabled()){
		    _checkEnableJavaProfiling.setSelection(true);
		    _checkEnableJavaProfiling.setEnabled(true);
		} else {
	        _checkEnableJavaProfiling.setSelection(false);
	        _checkEnableJavaProfiling.setEnabled(false);
		}
		
		Link docsLink = new Link(composite1, SWT.NONE);
		gridData = new GridData();
        gridData.widthHint = 10;
        gridData.horizontalAlignment = GridData.FILL;
        docsLink.setLayoutData(gridData);
        docsLink.setText(Messages.NL_Enable_Java_profiling_doc_link);
        docsLink.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Opens the hotspots activity help topic in the workbench help system when the
                // link is clicked.
                PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("/com.ibm.etools.multicore.tuning.doc/topics/tasks/CreateActivityHotspots.html");
            }
        });
        // The first pack lays the link out with the small width hint and fill alignment, so its
        // width comes from the composite's column; that measured width then becomes the hint and
        // the second pack lays the composite out again with it.
        composite1.pack();
        gridData.widthHint = docsLink.getBounds().width;
		composite1.pack();
		
		// END
		updateContent();
		(new Mnemonics()).setMnemonics(compositeContent);

		ContextHelp.setHelp(this.getControl(), "NewActivityHotspotsWizard");
	}
	
	/**
	 * Verify listener shared by both time fields so that they accept only the characters 0 to 9.
	 */
	private static class TextDigitVerifyListener implements Listener {
        @Override
        public void handleEvent(Event e) {
            char[] caTextToVerify = e.text.toCharArray();
            for (char c : caTextToVerify) {
                // One bad character vetoes the whole inserted text by clearing doit.
                if ('0' > c || c > '9') {
                    e.doit = false;
                    return;
                }
            }
        }
    }
	
	/**
	 * This method extracts the values of the various options that are collected here from the user interface
	 * and places them into the _options.
	 */
	public void updateCollectionOptionsFromUserInterfaceState(){
		// Retrieve the values from the user interface
		if (_radioStartCollectingImmediately.getSelection()) {
			// Zero is the value updateContent reads back as starting immediately.
			_options.setCollectionStartDelayInterval(0L);
		} else {
			// For example "30" stores a 30 second delay; if parsing fails, such as for an empty
			// field or a number beyond the int range, the exception is swallowed and the delay
			// already in the options stays.
			try {
				int iInterval = Integer.valueOf(_textStartDelayTime.getText());
				_options.setCollectionStartDelayInterval(iInterval);
			} catch (NumberFormatException e) {
			}
		}
		
		if (_radioStopCollectionAtApplicationEnd.getSelection()) {
			// Zero means collecting until the application ends, matching the <= 0 test in
			// updateContent.
			_options.setCollectionInterval(0L);			
		} else {
			try {
				int iInterval = Integer.valueOf(_textCollectionTime.getText());
				_options.setCollectionInterval(iInterval);
			} catch (NumberFormatException e) {
			}
		}
		
		// The checkbox selection is copied whether or not the checkbox is enabled.
		_options.setJavaProfilingLaunchEnabled(_checkEnableJavaProfiling.getSelection());
	}

	/**
	 * Synchronize the user interface state with the current values for the options that this page allows
	 * the user to modify.
	 */
	public void updateContent() {
		// Push options to the UI to set to the page:
		if(_options.getCollectionDelay() <= 0L){
			// Any non-positive delay counts as starting immediately: a delay of 15 selects the
			// delay radio button and shows "15", while 0 or -5 selects the immediate one and
			// empties the field.
			_radioStartCollectingImmediately.setSelection(true);
			_radioStartCollectingAfterDelay.setSelection(false);
			// setText fires modify events, so updatePageComplete already runs here before the
			// final updateEnabledStates call.
			_textStartDelayTime.setText("");
		} else {
			_radioStartCollectingImmediately.setSelection(false);
			_radioStartCollectingAfterDelay.setSelection(true);
			_textStartDelayTime.setText(Long.toString(_options.getCollectionDelay()));
		}
		
		if(_options.getCollectionInterval() <= 0L){
			// The interval follows the same rule: 60 selects the duration radio button and shows
			// "60", and 0 or less selects collecting until the application ends.
			_radioStopCollectionAtApplicationEnd.setSelection(true);
			_radioStopCollectionAfterTimePeriod.setSelection(false);
			_textCollectionTime.setText("");
		} else {
			_radioStopCollectionAtApplicationEnd.setSelection(false);
			_radioStopCollectionAfterTimePeriod.setSelection(true);
			_textCollectionTime.setText(Long.toString(_options.getCollectionInterval()));
		}
		
		if(_options.isJavaProfilingLaunchEnabled()){
			_checkEnableJavaProfiling.setSelection(true);
		} else {
			_checkEnableJavaProfiling.setSelection(false);
		}
		
		// Must follow the radio updates above, because enablement is derived from the selections
		// just set.
		updateEnabledStates();
	}

	/**
	 * Configure the enablement state of the various parts of the user interface based on the
	 * state of the options represented in the radio buttons and related text items...
	 */
	protected void updateEnabledStates() {
		// The same flag is reused for the stop section; it is reassigned in both branches there,
		// so the start result does not carry over.
		boolean bCollectAfterDelay = false;
		
		if (_radioStartCollectingAfterDelay.getSelection()) {
			bCollectAfterDelay = true;
		}
		_textStartDelayTime.setEnabled(bCollectAfterDelay); 

		if (_radioStopCollectionAfterTimePeriod.getSelection()) {
			bCollectAfterDelay = true;
		} else {
			bCollectAfterDelay = false;
		}
		
		_textCollectionTime.setEnabled(bCollectAfterDelay); 
		
		// Enabling a field changes whether its text is required, so completeness is rechecked on
		// every enablement change.
		updatePageComplete();
	}

	/**
	 * Determine whether the various options have been specified by the user.
	 */
	protected void updatePageComplete() {
		// The page starts complete and each selected timed option whose field fails can clear it.
		boolean bPageComplete = true;		
		String strText;

		if (_radioStartCollectingAfterDelay.getSelection()) {
			// An empty required field makes the page incomplete without showing an error message.
			if (_textStartDelayTime.getText().length() == 0) {
				bPageComplete = false;
			} else {
				strText = _textStartDelayTime.getText();
				
				try {
					// Only the parse matters; since the verify listener admits only digits, it
					// fails mainly for values past the long range, such as a 20-digit number.
					Long.valueOf(strText);
				} catch (NumberFormatException e) {
					setErrorMessage(Messages.NL_The_number_entered_is_not_valid);
					bPageComplete = false;
				}
			}
		}
		
		if (_radioStopCollectionAfterTimePeriod.getSelection()) {
			if (_textCollectionTime.getText().length() == 0) {
				bPageComplete = false;
			} else {
				strText = _textCollectionTime.getText();
				
				try {
					Long.valueOf(strText);
				} catch (NumberFormatException e) {
					setErrorMessage(Messages.NL_The_number_entered_is_not_valid);
					bPageComplete = false;
				}
			}
		}
		
		// The error message is cleared only when both sections pass, so an error from one field
		// stays while any field is still invalid.
		if(bPageComplete){
			setErrorMessage(null);
		}
		
		setPageComplete(bPageComplete);		
	}
	
	/**
	 * Default selection needs no handling on this page.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {}

	/**
	 * Ensure that the states represented in this object are synched with those displayed by the UI. For
	 * example, if we want to disable UI elements whose values we are saving if they are not set (and hence
	 * their values are not required) then we need to ensure that our values are set based on this state.
	 * Note: this operation is quite possibly being performed when moving from one wizard page to another. 
	 */
	public void widgetSelected(SelectionEvent event) {
		// Change the enabled status of the remaining controls...
		if (event.widget == _radioStartCollectingAfterDelay) {
			// Radio buttons send a selection event both to the button turned off and the one
			// turned on; reacting only to the selected one runs the update once per change.
			if (_radioStartCollectingAfterDelay.getSelection()) {
				updateEnabledStates();
			}			
		} else if (event.widget == _radioStartCollectingImmediately) {
			if(_radioStartCollectingImmediately.getSelection()){
				updateEnabledStates();
			}
		} else if (event.widget == _radioStopCollectionAfterTimePeriod) {
			if(_radioStopCollectionAfterTimePeriod.getSelection()){
				updateEnabledStates();
			}
		} else if (event.widget == _radioStopCollectionAtApplicationEnd){
			if(_radioStopCollectionAtApplicationEnd.getSelection()){
				updateEnabledStates();
			}
		}
	}

	public void modifyText(ModifyEvent arg0) {
		// Every text change, including those made by setText in updateContent, rechecks whether
		// the page is complete.
		updatePageComplete();
	}



    @Override
    public void pageChanged(PageChangedEvent event) {
        // The container notifies on every page change; only this page becoming current matters
        // here.
        if (event.getSelectedPage() == this) {
	        // Java profiling can be turned on only when the session has exactly one Java path and
	        // the options report the application as launched; otherwise the box is unchecked and
	        // disabled, so a later pull stores false, while when enabled its current selection is
	        // kept.
	        if(_bSingleJVM && _options.isLaunched()){
            _checkEnableJavaProfiling.setEnabled(true);
	        } else {
	            _checkEnableJavaProfiling.setSelection(false);
	            _checkEnableJavaProfiling.setEnabled(false);
	        }
        }
    }
    
	/**
	 * Static so the wizard can apply the same rule in addPages before this page exists; both zero
	 * and several Java paths give false.
	 */
	public static boolean sessionHasSingleJVM(Session session) {	    
        JavaOptions javaOptions = new JavaOptions(session.getSessionOptions());
        return javaOptions.getJavaPaths().size()==1;
	}
}
