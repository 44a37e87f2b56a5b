/*
 * Builds a property page that lets a command subsystem either inherit each compile,
 * job-description, SBMJOB-parameter and run-in-batch setting from the workspace preferences or
 * override it locally. Each InheritButton toggle stores a ControlList in its data, holding its
 * dependent controls with an inherited value from CommandExecutionPreferencePage and a local value
 * from the subsystem. Flipping a toggle enables or disables those controls and swaps their
 * contents between the two values. Focus and selection listeners copy user edits back into the
 * local values so that flipping back and forth keeps them. On OK, enabled controls are validated,
 * written as internal subsystem values, disabled ones are unset, and the subsystem is saved.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectLibraryAction;
import com.ibm.etools.iseries.rse.ui.preferences.CommandExecutionPreferencePage;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiSBMJOBParms;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSObjectPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSJobDPrompt;
import com.ibm.etools.iseries.subsystems.qsys.IISeriesSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;

import java.util.Vector;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;
import org.eclipse.rse.ui.MassagerFoldCaseUnlessQuoted;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.widgets.InheritButton;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Command Execution and Compile property page
 */

public class CommandExecutionPropertyPage extends SystemBasePropertyPage
implements SelectionListener, IQSYSObjectPromptListener {

	public static final String Copyright =
		"(C) Copyright Example Corp. 2002, 2008.  " + //$NON-NLS-1$
		"All Rights Reserved."; //$NON-NLS-1$

	// COMPILE Section
	private InheritButton toggleObjLib, toggleReplaceObj, toggleCompileBatch, toggleJobD;
	/**
	 * Each toggle's getData() holds the ControlList built by addDependentWidget; the handlers
	 * below cast it back without a null check, so every toggle needs at least one dependent
	 * widget.
	 */
	private InheritButton toggleSBMJOB, toggleRunBatch;

	private Button browseObjLibButton,
	 replaceObjCB, compileBatchCB, runBatchCB;

	private Combo objLibCombo;

	private Label parmsLabel;
	private Text parmsText;
	private Button promptParmsButton;
	/**
	 * Composite prompt giving separate library and job description combos plus browse buttons, all
	 * switched together by toggleJobD.
	 */
	private QSYSJobDPrompt jobDPrompt;

	/**
	 * Special values offered in the object library combo; validateObjectLibrary skips validation
	 * only for *SRCLIB, so *CURLIB still goes through the library validator.
	 */
	private final static String[] OBJLIB_NAMES = { "*SRCLIB", "*CURLIB" }; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Shared by verifyPageContents, both validate methods and the prompt listener callbacks;
	 * whichever ran last decides what message the page shows.
	 */
	private SystemMessage errorMessage;
	/**
	 * Both validators are created lazily on first use by their validate methods.
	 */
	private ISystemValidator objLibValidator, sbmJobValidator;

	// -----------------------------------------------------------------------
	// Used to folding case based on whether within double quotes or not, or to fold to upper case.
	// -----------------------------------------------------------------------
	private MassagerFoldCaseUnlessQuoted iSeriesNameMassager = new MassagerFoldCaseUnlessQuoted();
	/**
	 * Created lazily by getSBMJOBParameters rather than at construction.
	 */
	private MassagerFoldCaseOutsideQuotes sbmJobMassager;

	public CommandExecutionPropertyPage() {
		super();
	}

	/**
	 * Return true if you want a default and apply button within your page.
	 * The default behavior is provided by the <code>performDefaults()</code> method, so you
	 * can override that guy for initializing the contents of this page.
	 */
	protected boolean wantDefaultAndApplyButton() {
		return true;
	}

	/**
	 * Checks object library, then job description, then SBMJOB parameters, only for fields that
	 * are enabled (that is, set locally); the first failure stops the rest because each block runs
	 * only while errorMessage is still null, and focus moves to the failing control.
	 */
	protected boolean verifyPageContents() {
		// Reset so a message left by an earlier keystroke validation does not block the checks
		// below.
		errorMessage = null;

			if (errorMessage == null) {
				if (objLibCombo.isEnabled()) {
					errorMessage = validateObjectLibrary();
					if (errorMessage != null)
						objLibCombo.setFocus();
				}
			}
			
		   	if (errorMessage == null) {
			   // The enabled state of the object combo stands for whether the job description
			   // toggle is local.
			   if (jobDPrompt.getObjectCombo().getCombo().isEnabled()) {
			   		// The library part is checked first; the job description name is validated
			   		// only once the library passes.
			   		errorMessage = jobDPrompt.validateLibInput();
			   		if (errorMessage != null)
			   		   jobDPrompt.setLibraryFocus();
			   		else {
			   		   errorMessage = jobDPrompt.validateJobDInput();
			   		   if (errorMessage != null)
		   		          jobDPrompt.setObjectFocus();
	   		        }
			   	}
		   	}

			if (errorMessage == null) {
				if (parmsText.isEnabled()) {
					errorMessage = validateSBMJOBParms();
					if (errorMessage != null)
						parmsText.setFocus();
				}
			}

		// Page message is brought in line with the outcome, so a passing check also clears a
		// message left by a listener.
		if (errorMessage == null) {
			clearErrorMessage();
		} else {
			setErrorMessage(errorMessage);
		}
		
		return (errorMessage == null);
	}

	protected IISeriesSubSystem getSubSystem() {
		// The element is cast directly, so the page only works on elements implementing
		// IISeriesSubSystem; anything else raises ClassCastException.
		Object element = getElement();
		return (IISeriesSubSystem) element;
	}
	protected QSYSCommandSubSystem getCommandSubSystem() {
		return (QSYSCommandSubSystem)getSubSystem().getCmdSubSystem();
	}

	/**
	 * Overrides method from SystemBasePropertyPage
	 */
	protected Control createContentArea(Composite parent) {

		// inner composite - have this guy fill the whole property panel
		QSYSCommandSubSystem commandSubSystem = getCommandSubSystem();

		// Four columns fit the widest row: toggle, label, combo and browse button; check boxes
		// span the last three.
		int nbrColumns = 4;
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);

		// Verbiage as label
		SystemWidgetHelpers.createVerbiage(composite_prompts, IBMiUIResources.RESID_PROP_CMDEXE_VERBAGE_LABEL, nbrColumns, false, 300);
		addFillerLine(composite_prompts, nbrColumns);

		/*********************************************************************/
		/* Compile/runtime information
		/*********************************************************************/

		Group group;

		group = SystemWidgetHelpers.createGroupComposite(
		            composite_prompts, nbrColumns, IBMiUIResources.RESID_PROP_CMDEXE_COMPILE_SEPARATOR_LABEL);
		((GridData) group.getLayoutData()).horizontalSpan = nbrColumns;

		//Object library
		toggleObjLib = createToggleButton(group);
		objLibCombo = SystemWidgetHelpers.createLabeledCombo(
			group, null, IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_TARGET_ROOT_LABEL, IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_TARGET_ROOT_TOOLTIP);
		// The combo stays editable text; these items are shortcuts, not the only values allowed.
		objLibCombo.setItems(OBJLIB_NAMES);
		// Takes the label just created by createLabeledCombo so it can be greyed out with the
		// combo.
		Label objLibLabel = SystemWidgetHelpers.getLastLabel();

		browseObjLibButton =
			SystemWidgetHelpers.createPushButton(
				group,
				null,
				IBMiUIResources.RESID_PROP_CMDEXE_COMPILE_TARGET_BROWSE_ROOT_LABEL,
				IBMiUIResources.RESID_PROP_CMDEXE_COMPILE_TARGET_BROWSE_ROOT_TOOLTIP);

		addDependentWidget(toggleObjLib, objLibLabel, null,  null);
		// Registration order fixes the index of each control in the ControlList; the combo starts
		// with the preference value as inherited and the subsystem's own value as local.
		addDependentWidget(toggleObjLib,
		                   objLibCombo,
		                   CommandExecutionPreferencePage.getObjectLibraryPreference(),
		                   commandSubSystem.getObjectLibrary());
		addDependentWidget(toggleObjLib, browseObjLibButton, null, null);		
		// Run after all dependents are registered so the initial enable pass fills every control;
		// the toggle starts local only when the subsystem has its own value set.
		setToggleState(toggleObjLib, commandSubSystem.isSetInternalObjectLibrary());

		//Replace object
		toggleReplaceObj = createToggleButton(group);
		replaceObjCB = SystemWidgetHelpers.createCheckBox(
		                   group, nbrColumns - 1, null, IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_REPLACE_ROOT_LABEL, IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_REPLACE_ROOT_TOOLTIP);
		addDependentWidget(toggleReplaceObj,
		                   replaceObjCB,
		                   CommandExecutionPreferencePage.getReplaceObjectPreference(),
		                   commandSubSystem.getReplaceObject());
		setToggleState(toggleReplaceObj, commandSubSystem.isSetInternalReplaceObject());
		// The page listener stores each click as the new local value.
		replaceObjCB.addSelectionListener(this);

		//Compile in batch
		toggleCompileBatch = createToggleButton(group);
		compileBatchCB = SystemWidgetHelpers.createCheckBox(
		                     group, nbrColumns - 1, null, IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_INBATCH_ROOT_LABEL, IBMiUIResources.RESID_PREF_CMDEXE_COMPILE_INBATCH_ROOT_TOOLTIP);
		addDependentWidget(toggleCompileBatch,
		                   compileBatchCB,
		                   CommandExecutionPreferencePage.getCompileInBatchPreference(),
		                   commandSubSystem.getCompileInBatch());
		setToggleState(toggleCompileBatch, commandSubSystem.isSetInternalCompileInBatch());
		compileBatchCB.addSelectionListener(this);

		addFillerLine(composite_prompts, nbrColumns);

		/*********************************************************************/
		/* Environment
		/*********************************************************************/
		group =
			SystemWidgetHelpers.createGroupComposite(
				composite_prompts, nbrColumns, IBMiUIResources.RESID_PROP_CMDEXE_SBMJOB_SEPARATOR_LABEL);
		
		((GridData) group.getLayoutData()).horizontalSpan = nbrColumns;

		toggleJobD = createToggleButton(group);

		// Connection set next is what the prompt's browse actions list libraries and job
		// descriptions from.
		jobDPrompt = new QSYSJobDPrompt(group, SWT.NONE, false, true);
		jobDPrompt.setSystemConnection(commandSubSystem.getHost());
		jobDPrompt.setLibraryPromptLabel(IBMiUIResources.RESID_PREF_CMDEXE_JOBD_LIB_ROOT_LABEL);
		jobDPrompt.setLibraryToolTipText(IBMiUIResources.RESID_PREF_CMDEXE_JOBD_LIB_ROOT_TOOLTIP);
		jobDPrompt.setObjectPromptLabel(IBMiUIResources.RESID_PREF_CMDEXE_JOBD_NAME_ROOT_LABEL);
		jobDPrompt.setObjectToolTipText(IBMiUIResources.RESID_PREF_CMDEXE_JOBD_NAME_ROOT_TOOLTIP);
		((GridLayout) jobDPrompt.getLayout()).verticalSpacing = 0;
  		((GridData) jobDPrompt.getLayoutData()).horizontalSpan = nbrColumns-1;

		// Job descriptions are kept as one qualified string split into library and object parts
		// for the two combos; for example "MYLIB/MYJOBD" gives "MYLIB" and "MYJOBD", while
		// "MYJOBD" alone gives "*LIBL" and "MYJOBD".
		String propertyJobD = commandSubSystem.getJobDescription();
		String preferenceJobD  = CommandExecutionPreferencePage.getJobDescriptionPreference();
		
		addDependentWidget(toggleJobD,
		                   jobDPrompt.getLibraryCombo(),
		                   getQualifiedNameLibrary(preferenceJobD),
		                   getQualifiedNameLibrary(propertyJobD));
		addDependentWidget(toggleJobD,
		                   jobDPrompt.getJobDCombo(),
		                   getQualifiedNameObject(preferenceJobD),
		                   getQualifiedNameObject(propertyJobD));
		addDependentWidget(toggleJobD, jobDPrompt.getLibraryPromptLabel(), null, null);
		addDependentWidget(toggleJobD, jobDPrompt.getObjectPromptLabel(), null, null);
		addDependentWidget(toggleJobD, jobDPrompt.getBrowseButton(), null, null);
		addDependentWidget(toggleJobD, jobDPrompt.getObjectBrowseButton(), null, null);
		// Labels and both browse buttons are registered with null values, so toggling only enables
		// or disables them.
		setToggleState(toggleJobD, commandSubSystem.isSetInternalJobDescription());


		// Add the SBMJOB parms prompt.
		toggleSBMJOB = createToggleButton(group);
		parmsText = SystemWidgetHelpers.createLabeledTextField(
				group,
				null,
				IBMiUIResources.RESID_PREF_CMDEXE_SBMJOB_PARMS_ROOT_LABEL,
				IBMiUIResources.RESID_PREF_CMDEXE_SBMJOB_PARMS_ROOT_TOOLTIP);
		// Caps typed input at 2000 characters.
		parmsText.setTextLimit(2000);		
		parmsLabel = SystemWidgetHelpers.getLastLabel();

		promptParmsButton =
			SystemWidgetHelpers.createPushButton(
				group,
				null,
				IBMiUIResources.RESID_PROPERTY_SBMJOBPROMPT_LABEL,
				IBMiUIResources.RESID_PROPERTY_SBMJOBPROMPT_TOOLTIP);

		addDependentWidget(toggleSBMJOB, parmsLabel, null, null);
		addDependentWidget(toggleSBMJOB, parmsText, 
				CommandExecutionPreferencePage.getSBMJOBParmsPreference(),
				commandSubSystem.getSBMJOBParms());
		
		addDependentWidget(toggleSBMJOB, promptParmsButton, null, null);
		// The SBMJOB row shares the environment group with the job description row, under the same
		// four-column layout.
		setToggleState(toggleSBMJOB, commandSubSystem.isSetInternalSBMJOBParms());
		addFillerLine(composite_prompts, nbrColumns);
		
		/*********************************************************************/
		/* Common runtime information
		/*********************************************************************/
		group =
			SystemWidgetHelpers.createGroupComposite(
				composite_prompts, 2, IBMiUIResources.RESID_PROP_CMDEXE_RUN_SEPARATOR_LABEL);
		( (GridData) group.getLayoutData()).horizontalSpan = nbrColumns;

		//Run in batch
		toggleRunBatch = createToggleButton(group);
		runBatchCB =
			SystemWidgetHelpers.createCheckBox(group,
				1,
				null,
				IBMiUIResources.RESID_PREF_CMDEXE_RUN_INBATCH_ROOT_LABEL,
				IBMiUIResources.RESID_PREF_CMDEXE_RUN_INBATCH_ROOT_TOOLTIP);
		addDependentWidget(toggleRunBatch,
		                   runBatchCB,
		                   CommandExecutionPreferencePage.getRunInBatchPreference(),
		                   commandSubSystem.getRunInBatch());
		setToggleState(toggleRunBatch, commandSubSystem.isSetInternalRunInBatch());
		runBatchCB.addSelectionListener(this);

	    // Validates on every keystroke so the page message tracks the typed library; the returned
	    // message is ignored here.
	    objLibCombo.addModifyListener(new ModifyListener() {
	      public void modifyText(ModifyEvent e) {
	         validateObjectLibrary();
	      }
        });

	    objLibCombo.addFocusListener(
			 new FocusListener() {
			   public void focusLost(FocusEvent e) {
			   	  // Only while local, so inherited text shown in a disabled combo never becomes
			   	  // the local value; the stored text is case-folded unless quoted.
			   	  if (objLibCombo.isEnabled()) 	{
				      ((ControlList)toggleObjLib.getData()).setLocalData(objLibCombo, iSeriesNameMassager.massage(objLibCombo.getText()));
				   }
			   }

			   public void focusGained(FocusEvent e) {
			   }
			 });

		// listeners...
		browseObjLibButton.addSelectionListener(
		   new SelectionListener() {
		     public void widgetDefaultSelected(SelectionEvent ev) {
		     }

		     public void widgetSelected(SelectionEvent ev) {
		       processBrowseObjectLibrary();
		     }
		   });

		// One listener serves both combos and refreshes both local values, whichever combo lost
		// focus.
		JobDFocusListener jdfl = new JobDFocusListener();
		jobDPrompt.getLibraryCombo().getCombo().addFocusListener(jdfl);
		jobDPrompt.getObjectCombo().getCombo().addFocusListener(jdfl);
		// Name changes in the prompt call back objectNameChanged and libraryNameChanged on this
		// page.
		jobDPrompt.setObjectChangeListener(this);

		promptParmsButton.addSelectionListener(
		   new SelectionListener() {
		     public void widgetDefaultSelected(SelectionEvent ev) {
		     }

		     public void widgetSelected(SelectionEvent ev) {
		       processPromptParms();
		     }
		   });

		parmsText.addFocusListener(
		   new FocusListener() {
		      public void focusLost(FocusEvent e) {
		  	     // Stores the case-folded text from getSBMJOBParameters, the same form performOk
		  	     // saves.
		  	     if (parmsText.isEnabled()) {
				    ControlList cl = (ControlList)toggleSBMJOB.getData();
				    cl.setLocalData(parmsText, getSBMJOBParameters());
			     }
			   }

			   public void focusGained(FocusEvent e) {
			   }
            });

	    parmsText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Re-validates on every edit, including the setText done by processPromptParms.
				validateSBMJOBParms();
			}
	    });

	    // Help context id shown for the whole page.
	    SystemWidgetHelpers.setCompositeHelp(composite_prompts, "com.ibm.etools.iseries.rse.ui.icep0001");
		return composite_prompts;

	}
	
	// ----------------------------------------------------------------
	// Listener used to set the local value of job-d related
	// widgets when their focus is lost
	// ----------------------------------------------------------------
	private class JobDFocusListener implements FocusListener {
		public JobDFocusListener() {
		}
		public void focusLost(FocusEvent e) {
			// Tests the enabled state of the prompt composite itself, not of its inner combos,
			// before copying library and name into the local values.
			if (jobDPrompt.isEnabled()) {
				ControlList cl = (ControlList)toggleJobD.getData();
		        cl.setLocalData(jobDPrompt.getLibraryCombo(), jobDPrompt.getLibraryName());
			    cl.setLocalData(jobDPrompt.getObjectCombo(), jobDPrompt.getJobDName());
		    }
		}
		public void focusGained(FocusEvent e) {
		}
	}

	// --------------------------------------------------------
	// This method takes a qualified name and returns the
	// library part of the name.
	// --------------------------------------------------------
	private String getQualifiedNameLibrary(String qualifiedName) {
		 // Splits at the first slash: "QGPL/QDFTJOBD" gives idx 4 and returns "QGPL"; with no
		 // slash the library list value *LIBL is returned.
		 int idx = qualifiedName.indexOf("/");
		 if (idx == -1) return "*LIBL";
		 else return qualifiedName.substring(0, idx );
	}

	// --------------------------------------------------------
	// This method takes a qualified name and returns the
	// object part of the name.
	// --------------------------------------------------------
	private String getQualifiedNameObject(String qualifiedName) {
		 // Returns everything after the first slash, so "QGPL/QDFTJOBD" gives "QDFTJOBD"; an
		 // unqualified name is returned as is.
		 int idx = qualifiedName.indexOf("/");
		 if (idx == -1) return qualifiedName;
		 else return qualifiedName.substring(idx+1);
	}


	/*
	 * Creates an inherit/local toggle button for a prompt.
	 */
	protected InheritButton createToggleButton(Composite parent) {
		InheritButton toggle = new InheritButton(parent);
		toggle.setToolTipText(IBMiUIResources.RESID_PROP_CMDEXE_TOGGLE_TOOLTIP);
		// The page listens so each toggle click reaches widgetSelected, which flips the toggle and
		// its controls.
		toggle.addSelectionListener(this);
		return toggle;
	}
	protected void addDependentWidget(InheritButton toggle, Control widget, Object inheritedValue, Object localValue)
	{
		// The first call for a toggle creates its ControlList and stores it in the toggle's data;
		// later calls append to it.
		ControlList data  = (ControlList) toggle.getData();
		if (data == null)
		{
			data = new ControlList();
			toggle.setData(data);
		}
		data.addControl(widget, inheritedValue, localValue);
	}
	protected void addDependentWidget(InheritButton toggle, Control widget, boolean inheritedValue, boolean localValue) {
		// Values are boxed so ControlList can restore check box selections, which it only does for
		// Boolean values.
		addDependentWidget(toggle, widget, inheritedValue ? Boolean.TRUE : Boolean.FALSE, localValue ? Boolean.TRUE : Boolean.FALSE);
	}
	/**
	 * toRight true means local: dependent controls are enabled and show local values; false shows
	 * the inherited values, disabled.
	 */
	protected void setToggleState(InheritButton toggle, boolean toRight)
	{
		ControlList data = (ControlList) toggle.getData();
		if (data != null) // will be null if no dependent widgets added
		  data.setEnabled(toRight);
		// The toggle's own state is set even when no dependent widgets exist.
		toggle.setLocal(toRight);
	}
	private class ControlList
	{
		/**
		 * Three parallel vectors kept the same length by addControl; index i in each belongs to
		 * the same control.
		 */
		Vector controls;
		Vector inheritedValues;
		Vector localValues;
		public ControlList()
		{
			controls = new Vector();
			inheritedValues = new Vector();
			localValues = new Vector();
		}
		public void addControl(Control c, Object inheritedValue, Object localValue)
		{
			controls.add(c);
			if (inheritedValue == null)
				inheritedValue = int.class;
			inheritedValues.add(inheritedValue);
			if (localValue == null) {
				// Without a local value the control starts out showing its inherited value when
				// local.
				localValue = inheritedValue;	// assume local value is inherited if no value passed 
			}				
			localValues.add(localValue);
		}
		public void setLocalData(Control c, Object localValue) {
			// Finds the control by identity and replaces its local value; a control not registered
			// with this list leaves it unchanged.
			int idx = -1;
			for (idx = 0; idx < controls.size(); idx++) {
			   if ( controls.elementAt(idx) == c ) {
				   localValues.setElementAt(localValue, idx);
				   break;
			   }
		    }
		}
		public void setLocalData(Control c, boolean localValue) {
			int idx = -1;
			for (idx = 0; idx < controls.size(); idx++) {
			   if ( controls.elementAt(idx) == c ) {
				   // Same search as above, boxing the check box state so setEnabled can restore
				   // it.
				   localValues.setElementAt( (localValue ? Boolean.TRUE : Boolean.FALSE), idx);
				   break;
			   }
		    }
		}
		/**
		 * enable true means local; every control is enabled or disabled and its content replaced
		 * from the matching vector.
		 */
		public void setEnabled(boolean enable)
		{
			for (int idx = 0; idx < controls.size(); idx++)
			{
				Control widget = (Control)controls.elementAt(idx);
				widget.setEnabled(enable);
				if (!enable)
				{
					// we're switching to "inherited" - set default value
					Object inheritedValue = inheritedValues.elementAt(idx);
					// Text-like widgets take the value as a String; a button is only set when the
					// stored value is a Boolean.
					if (widget instanceof Text) ((Text)widget).setText((String)inheritedValue);
					else if (widget instanceof Combo) ((Combo)widget).setText((String)inheritedValue);
					else if (widget instanceof SystemHistoryCombo) ((SystemHistoryCombo)widget).setText((String)inheritedValue);
					else if (widget instanceof Button && inheritedValue instanceof Boolean) ((Button)widget).setSelection(((Boolean)inheritedValue).booleanValue());
				}
				else
			    {
                   // set local value 
					Object localValue = localValues.elementAt(idx);
					// Restores whatever the focus and selection listeners last stored, so edits
					// survive a round trip through inherited.
					if (widget instanceof Text) ((Text)widget).setText((String)localValue);
					else if (widget instanceof Combo) ((Combo)widget).setText((String)localValue);
					else if (widget instanceof SystemHistoryCombo) ((SystemHistoryCombo)widget).setText((String)localValue);
					else if (widget instanceof Button && localValue instanceof Boolean) ((Button)widget).setSelection(((Boolean)localValue).booleanValue());
					
			    }
			}
		}
	}

	/**
	  * Event handler
	  */
	public void widgetSelected(SelectionEvent event) {
		Object src = event.getSource();

		// Check box clicks only record the new state as the local value; they do not change any
		// toggle.
		if (src == replaceObjCB) {
		   ((ControlList)toggleReplaceObj.getData()).setLocalData(replaceObjCB, replaceObjCB.getSelection());
		}
		else if (src == compileBatchCB) {
			((ControlList)toggleCompileBatch.getData()).setLocalData(compileBatchCB, compileBatchCB.getSelection());
		}
		else if (src == runBatchCB) {
			((ControlList)toggleRunBatch.getData()).setLocalData(runBatchCB, runBatchCB.getSelection());
		}
		else if (src instanceof Button) {

			Button toggle = (Button)src;
			
			Object data = toggle.getData();
			// Any other button is handled only when its parent is an InheritButton, whose data
			// holds the ControlList.
			if (toggle.getParent() instanceof InheritButton) {
			    {
					InheritButton inheritButton = (InheritButton)toggle.getParent();
					data = inheritButton.getData();
					if ((data != null) && (data instanceof ControlList))
					{
						// Example: an inherited toggle gives wasToLeft true, is flipped to local,
						// and setEnabled(true) enables the controls and shows their local values.
						boolean wasToLeft = !inheritButton.isLocal();
						inheritButton.setLocal(!inheritButton.isLocal());

						ControlList cl = (ControlList)data;
                                          cl.setEnabled(wasToLeft);

					}
			    }

			}

		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * This is called when the user hits the Browse button for the object library.
	 * It shows the library selection dialog and stores the selected library
	 * as the local value of the object library prompt.
	 */
	protected void processBrowseObjectLibrary() {
	   // Opens the library picker for this subsystem's connection, listing objects of type *LIB in
	   // QSYS, with the property sheet shown and the own-libraries prompt hidden.
	   QSYSSelectLibraryAction action = new QSYSSelectLibraryAction(getShell());
       IISeriesSubSystem ss = getSubSystem();
       action.setSystemConnection(ss.getHost());
       action.setShowYourLibrariesPrompt(false);
       action.setShowPropertySheet(true, false);
       ISeriesObjectFilterString libFilter = new ISeriesObjectFilterString();
       libFilter.setLibrary("QSYS");
       libFilter.setObjectType("*LIB");
       action.addFilter(libFilter.toString());
       action.run();

       // A cancelled dialog leaves the combo and its local value unchanged.
       if (!action.wasCancelled()) {
     	   String newname = action.getSelectedName();
         // Also stored as the local value directly, because setting text from code does not fire
         // the focus-lost listener.
         objLibCombo.setText(newname);
          ((ControlList)toggleObjLib.getData()).setLocalData(objLibCombo, newname);
       }
	}    

   protected void processPromptParms() {
      // Prompts SBMJOB prefilled with the current parameters; for "SBMJOB CMD(X) JOBD(L/J)
      // JOBQ(Q)" the command name is cut at the first space, the leading CMD(X) is dropped, and
      // JOBD at the start is removed, leaving "JOBQ(Q)".
      String cmd = ((QSYSCommandSubSystem)getSubSystem().getCmdSubSystem())
                      .promptCommand("SBMJOB  " + getSBMJOBParameters());
      // A null or empty result leaves the field unchanged.
      if (cmd != null && cmd.length() > 0) {
      	// Trim off the command name and whitespace.
      	if (cmd.equals("SBMJOB")) cmd = "";
      	else {
      	   cmd = cmd.substring(cmd.indexOf(' ')+1);
      	   // Check to see if command is specified. If so strip it off.
      	   if (cmd.indexOf("CMD(") == 0) { 
      	   	   // Take off the CMD() parm.
      	   	   cmd = cmd.substring(cmd.indexOf(")")+1).trim();
      	   }
      	   // JOBD is kept out of these parameters because the job description has its own prompt;
      	   // in "JOBQ(Q) JOBD(L/J) LOG(4)" idx is 8 and the result joins "JOBQ(Q)" and "LOG(4)".
      	   int idx = cmd.indexOf("JOBD(");
      	   if (idx != -1) {
      	   	  if (idx == 0) cmd = cmd.substring(cmd.indexOf(")")+1).trim();
      	   	  else cmd = cmd.substring(0, idx).trim() + " " + cmd.substring(cmd.indexOf(")", idx)+1).trim();
      	   }      	   	       	   
      	}
        parmsText.setText(cmd);
      }
   }
   
   /**
    * Case is folded outside quotes only, so quoted values keep their case; used both for the local
    * value and for saving.
    */
   protected String getSBMJOBParameters() {
   	   String parms = parmsText.getText();
   	   if (sbmJobMassager == null) {
	       sbmJobMassager = new MassagerFoldCaseOutsideQuotes();   	   
   	   }
   	   return sbmJobMassager.massage(parms);
   }

   /**
    * Besides returning the result, updates the shared errorMessage and the page message; *SRCLIB
    * is accepted case-insensitively without calling the validator.
    */
   protected SystemMessage validateObjectLibrary(){
	   String lib = objLibCombo.getText().trim();
	   if (objLibValidator == null) {
          objLibValidator = new ValidatorIBMiLibrary( false, false);
	   }	   
	   // If using the special library then don't validate it.
	   if ( ! lib.equalsIgnoreCase("*SRCLIB")) {
	      errorMessage = objLibValidator.validate(lib);
	   }
	   else errorMessage = null;
       if (errorMessage == null)
           clearErrorMessage();
       else 
           setErrorMessage(errorMessage);
       return errorMessage;
   }

   /**
    * Validate the SBMJOB parameters.
    */
   protected SystemMessage validateSBMJOBParms(){
      // Leading and trailing blanks are trimmed before validation, so only surrounding whitespace
      // is ignored.
      String parms = parmsText.getText().trim();
      if (sbmJobValidator == null) {
          sbmJobValidator = new ValidatorIBMiSBMJOBParms();
      }
      errorMessage = sbmJobValidator.validate(parms);
      if (errorMessage == null)
          clearErrorMessage();
      else 
          setErrorMessage(errorMessage);
      return errorMessage;
   }

	/**
	 * Saves the page values to the command subsystem.
	 */
	public boolean performOk() {
       // Nothing is written unless every enabled field passes; returning false keeps the dialog
       // open.
       if (verifyPageContents()) {
       	  
		  QSYSCommandSubSystem commandSS = getCommandSubSystem();

		  // An enabled control means local: its value becomes the subsystem's own; a disabled one
		  // is unset so the preference applies again.
		  if (objLibCombo.isEnabled())  
		  	commandSS.setInternalObjectLibrary(iSeriesNameMassager.massage(objLibCombo.getText()));
		  else commandSS.unsetInternalObjectLibrary();

		  if (replaceObjCB.isEnabled()) 
		  	commandSS.setInternalReplaceObject(replaceObjCB.getSelection());
		  else commandSS.unsetInternalReplaceObject();

		  if (compileBatchCB.isEnabled()) 
		  	commandSS.setInternalCompileInBatch(compileBatchCB.getSelection());
		  else commandSS.unsetInternalCompileInBatch();

		  if (jobDPrompt.getObjectCombo().getCombo().isEnabled()) {
     		// The job description is saved in its qualified form, then the prompt's history is
     		// updated.
     		commandSS.setInternalJobDescription(jobDPrompt.getQualifiedName());	 	
     		jobDPrompt.updateHistory(); 
		  } else commandSS.unsetInternalJobDescription();
		  
		  if (parmsText.isEnabled()) 
		  	commandSS.setInternalSBMJOBParms(getSBMJOBParameters());
		  else commandSS.unsetInternalSBMJOBParms();

		  if (runBatchCB.isEnabled()) 
		  	commandSS.setInternalRunInBatch(runBatchCB.getSelection());
		  else commandSS.unsetInternalRunInBatch();

		  try {
     		// Setters above only change the in-memory subsystem; this persists them, and a failure
     		// is logged and keeps the page open.
     		commandSS.getSubSystemConfiguration().saveSubSystem(commandSS);
		  } catch (Exception exc) {
			 IBMiRSEPlugin.logError("Unexpected error saving command subsystem", exc);
             return false;
		  }
		  return true;
       }
       return false;
    }
	
	/**
	 * Override defaults so everything is in the inherit state
	 */
	protected void performDefaults() {
		// Every toggle goes back to inherited, showing preference values; local values stay in
		// each ControlList until OK saves the unset state.
		super.performDefaults();
		setToggleState(toggleObjLib,       false);
		setToggleState(toggleReplaceObj,   false);
		setToggleState(toggleCompileBatch, false);
		setToggleState(toggleJobD,         false);
		setToggleState(toggleSBMJOB,       false);		
		setToggleState(toggleRunBatch,     false);
	}

	
	/**
	 * Called by the job description prompt when the name changes; its message replaces the shared
	 * one and is shown at once.
	 */
	public void objectNameChanged(SystemMessage errorMessage) {
		this.errorMessage = errorMessage;
		if (this.errorMessage == null)
		    clearErrorMessage();
	    else 
	        setErrorMessage(this.errorMessage);			
	}

	/**
	 * Same handling as objectNameChanged, for the library part of the job description.
	 */
	public void libraryNameChanged(SystemMessage errorMessage) {
        this.errorMessage = errorMessage;
        if (this.errorMessage == null)
            clearErrorMessage();
        else 
            setErrorMessage(this.errorMessage);				
	}

}
