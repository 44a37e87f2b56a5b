/*
 * Shows a resizable dialog for adding or editing one parameter of a stored procedure or UDF. The
 * constructor records the routine kind, mode, operating system code and language. createDialogArea
 * then builds only the widgets that combination needs, and initialize fills them either from the
 * parameter or with generated defaults. Key presses and type changes go through paramUtil
 * validation, which drives the OK/Apply enablement and the error line. On OK or Apply, commit
 * copies widget state into the parameter, and a new parameter is inserted into paramUtil just
 * after positionInVector; Apply then starts over with a fresh parameter while the dialog stays
 * open.
 */
package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;

import java.util.EventObject;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Application container for specifying stored procedure parameter
 * 
 */
public class MapView extends TitleAreaDialog implements  SelectionListener, KeyListener, ISqlTypeGUIOwner 
{
	
	protected boolean restricted;
	protected ParameterType selectedType;		  // the currently selected ParameterType
	protected RLStoredProcedure theSP;                   // the stored procedure being edited
	/**
	 * Set only when the routine given to the constructor is an RLUDF; otherwise it stays null.
	 */
	protected RLUDF theUDF;
	/**
	 * Both number fields are created only by addFixedLength when theMode is 7, so they are null in
	 * every other mode; keyPressed compares event sources against them.
	 */
	private NumberTextField lengthText;
	private NumberTextField startText;
	protected Composite parentFrame;
	/**
	 * Index in paramUtil after which a new parameter is inserted; buttonPressed advances it after
	 * each insert and getActualRow returns it.
	 */
	protected int positionInVector;
	/**
	 * Set true only by Cancel and false after OK or Apply; callers read it through isCancelled.
	 */
	protected boolean cancelled;

	/**
	 * Created in createButtonsForButtonBar; enableButtons checks OK and Apply for null before
	 * touching them.
	 */
	Button btnApply, btnOK, btnCancel;
	/**
	 * Inner three-column composite that parents every widget the helper methods build, so it must
	 * be assigned before they run; getControl and createDialogArea return it.
	 */
	Composite composite;

	// general widgets
	protected Button bIn, bOut, bInOut;
	protected Label lName, lJavaName, lComment, lSqlType;
	protected Text tSqlName, tJavaName;
	protected Button kBitData, kLocator;

	// comments
	protected DialogTextField dtfComment;

	// SQL type
	protected SqlTypeGUI sqlTypeGUI;

	// os specific widgets

	protected Button rNoSubtype;
	/**
	 * rNoSubtype, rBitData, rSBCSData and rMixedData are created only by buildSubtypePanel, which
	 * runs only when theOS is 1 or 2, so every use checks them for null.
	 */
	protected Button rBitData;
	protected Button rSBCSData;
	protected Button rMixedData;
	/**
	 * rCCSID and tCCSID exist only when theOS is 2.
	 */
	protected Button rCCSID;
	protected Text tCCSID;

	// os specific widgets
	protected Button rDefaultEncoding;
	/**
	 * The encoding radios are created only when theOS is 1, and the Unicode one only when lang is
	 * Java or COMPJAVA, compared case-insensitively.
	 */
	protected Button rEBCDICEncoding;
	protected Button rASCIIEncoding;
	protected Button rUNICODEEncoding;

	protected String methodName = null;
	protected RLParameter selectedParam;
	protected RLRoutine theRoutine;
	protected Text commentText;
	/**
	 * Types handed to SqlTypeGUI, filled in createFields from the routine's connection; stays null
	 * when there is no routine, or in mode 1 with a non-Java language.
	 */
	protected Vector validParmTypes;
	/**
	 * Operating system code from the constructor; values 1, 2 and 3 select different OS-specific
	 * widgets, and 3 also selects the shorter English shell height.
	 */
	protected int theOS = -1;
	protected String lang;
	protected int selectedIndex = -1;
	protected int typeCol = 0;
	protected int nameCol = 0;

	/**
	 * Both flags are cleared by deleteAllSettings, then at most one is set from the routine's
	 * runtime type; a routine of neither kind leaves both false.
	 */
	protected boolean isSP = false;
	protected boolean isUDF = false;
	/**
	 * Assigned only in the stored procedure and UDF branches of the constructor, so any other
	 * routine leaves it at 0.
	 */
	protected int theMode;
	protected static final int SUM_CONTEXT = 0;
	protected static final int NAME_CONTEXT = 1;
	protected static final int LENGTH_CONTEXT = 2;
	protected static final int PRECISION_CONTEXT = 3;
	protected static final int SCALE_CONTEXT = 4;
	protected static final int SCOPE_CONTEXT = 5;
	protected static final int CCSID_CONTEXT = 6;
	SpCreateWizardAssist guide;
	/**
	 * The parameter being edited; Apply replaces it with a fresh new RoutineParameter so that
	 * several parameters can be added in a row.
	 */
	RoutineParameter param;
	/**
	 * Holds the parameter list and the result of the last validation, which is read back through
	 * isParamValid and getErrorMsg.
	 */
	RoutineParameterUtil paramUtil;
	/**
	 * Its table is refreshed after each Apply so that the added row shows.
	 */
	AParameterGUI paramGUI;
	/**
	 * Constructor
	 */
	public MapView( RoutineParameterUtil paramUtil,
			RoutineParameter param,
			int positionInVector,
			Shell frame,
			int mode,
			int opSys,
			Object routine, 
			Object wizard, 
			Object dialog, 
			String language,
			AParameterGUI paramGUI) 
	{
		super(frame);
		// RESIZE is OR-ed into the inherited shell style, so the user can resize the dialog.
		setShellStyle(getShellStyle()| SWT.RESIZE);
		this.paramGUI = paramGUI;
		lang = language;
		theOS = opSys;
		this.param = param;
		this.paramUtil = paramUtil;
		this.positionInVector = positionInVector;

		// Clears isSP and isUDF before the instanceof checks below set one of them.
		deleteAllSettings();

		// The routine arrives as Object; a stored procedure is tested first, then a UDF, and any
		// other object leaves theRoutine null, which makes createFields skip loading valid types.
		if (routine instanceof RLStoredProcedure) {
			isSP = true;
			theRoutine = (RLRoutine)routine;
			theSP = (RLStoredProcedure)routine;
			methodName = theSP.getMethodName();
			theMode = mode;
		} else if ( routine instanceof RLUDF) {
			theRoutine=(RLRoutine)routine;
			theUDF = (RLUDF)routine;
			isUDF = true;
			methodName = theUDF.getMethodName();
			theMode = mode;
		}	
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		// Fixed bounds are applied only when the default locale's language is English, and other
		// locales keep the default size. The shell is placed 120 pixels right of its parent and is
		// 260 wide by 475 high, or 410 high when theOS is 3.
		if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
			Control tShell = newShell.getParent();
			int shellHeight = 475;
			if (theOS == 3)
				shellHeight = 410;
			newShell.setBounds(tShell.getLocation().x + 120, tShell.getLocation().y, 260,
					shellHeight);
		}

	}

	/**
	 * Creates the panels comprising the left side, including fields and buttons.
	 */
	@ Override
	protected Control createDialogArea(Composite parent) {

		// The base dialog area gets a grid with no margins; all real content goes into
		// this.composite, which is three columns wide.
		Composite composite = (Composite) super.createDialogArea(parent);
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.subuilder.paramdialog_default");

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout( layout );

		this.composite = new Composite( composite, SWT.NONE );
		this.composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout clayout = new GridLayout();
		clayout.numColumns = 3;
		this.composite.setLayout( clayout );

		// gd spans all three columns and is used only for the parameter mode group.
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;

		// The IN/OUT/INOUT group is built only for stored procedures whose mode is not 5, 6 or 7;
		// otherwise bIn, bOut and bInOut stay null, and later code checks for that.
		if (isSP && theMode != 6 && theMode != 7 && theMode != 5) {
			getRadioGroup().setLayoutData(gd);
		}
		// Order matters: each helper appends rows to the same three-column grid, so reordering
		// these calls reorders the rows.
		createFields();
		// The comment row appears for every stored procedure, and for UDFs unless theMode is 2.
		if ( isSP || 
				( isUDF && ( theMode != 2 )))
			createComments();
		addSpecificComponentsForOS();
		if (theMode == 7) {
			addFixedLength();
		}
		// initialize must run after every widget exists, because it fills them from param or
		// defaults and skips only those left null for this mode.
		initialize();
		// java name field
		if (tJavaName != null) {
			WorkbenchHelp.setHelp(tJavaName, "com.ibm.etools.subuilder.param_name"); 
		}
		// sql name field
		if (tSqlName != null) {
			WorkbenchHelp.setHelp(tSqlName, "com.ibm.etools.subuilder.param_name");
		}
		// comment field
		if (dtfComment != null) {
			WorkbenchHelp.setHelp(dtfComment, "com.ibm.etools.subuilder.param_comment");
		}
		// parameter mode group UI
		if (bIn != null) {
			WorkbenchHelp.setHelp(bIn, "com.ibm.etools.subuilder.param_mode_in");
		}
		if (bOut != null) {
			WorkbenchHelp.setHelp(bOut, "com.ibm.etools.subuilder.param_mode_out");
		}
		if (bInOut != null) {
			WorkbenchHelp.setHelp(bInOut, "com.ibm.etools.subuilder.param_mode_inout");
		}
		// check boxes for character type info
		if (kBitData != null) {
			WorkbenchHelp.setHelp(kBitData, "com.ibm.etools.subuilder.param_forbitdata");
		}
		if (kLocator != null) {
			WorkbenchHelp.setHelp(kLocator, "com.ibm.etools.subuilder.param_forlocator");
		}
		// radio buttons for character type info
		if (rNoSubtype != null) {
			WorkbenchHelp.setHelp(rNoSubtype, "com.ibm.etools.subuilder.param_nocharsubtype");
		}
		if (rSBCSData != null) {
			WorkbenchHelp.setHelp(rSBCSData, "com.ibm.etools.subuilder.param_rosbcsdata");
		}
		if (rMixedData != null) {
			WorkbenchHelp.setHelp(rMixedData, "com.ibm.etools.subuilder.param_formixeddata");
		}
		// radio buttons (for other ops)
		if (rBitData != null) {
			WorkbenchHelp.setHelp(rBitData, "com.ibm.etools.subuilder.param_forbitdata");
		}
		if (rDefaultEncoding != null) {
			WorkbenchHelp.setHelp(rDefaultEncoding, "com.ibm.etools.subuilder.param_defaultscheme");
		}
		if (rASCIIEncoding != null) {
			WorkbenchHelp.setHelp(rASCIIEncoding, "com.ibm.etools.subuilder.param_ascii");
		}
		if (rEBCDICEncoding != null) {
			WorkbenchHelp.setHelp(rEBCDICEncoding, "com.ibm.etools.subuilder.param_ebcdic");
		}
		if (rUNICODEEncoding != null) {
			WorkbenchHelp.setHelp(rUNICODEEncoding, "com.ibm.etools.subuilder.param_unicode");
		}
		// these are for ccsid
		if (rCCSID != null) {
			WorkbenchHelp.setHelp(rCCSID, "com.ibm.etools.subuilder.param_ccsid");
		}
		if (tCCSID != null) {
			WorkbenchHelp.setHelp(tCCSID, "com.ibm.etools.subuilder.param_ccsid_text");
		}
		// The title, caption and image are set last, on the shell of the finished composite.
		setSPorUDF_Title(this.composite.getShell(), theMode);
		return this.composite;
	}

	/** 
	 * Creates the Apply, OK and Cancel buttons.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {

		// create all but the OK and Cancel buttons
		btnApply = createButton(parent, 10, "Apply",
				false);
		// Id 10 is the id that buttonPressed treats as Apply; the placeholder label is replaced
		// with the localized text.
		btnApply.setText(SUBuilderPlugin.getString("PARAMETER_BTN_APPLY"));

		// create OK and Cancel buttons by default
		btnOK = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		btnCancel = createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false
		);
		// Apply stays hidden for existing parameters, so only new parameters can use the
		// insert-and-continue path.
		if (!param.isNewParameter()) {

			// hide the apply button for existing parms
			this.btnApply.setVisible(false);

		}
	}

	/**
	 * OK and Apply both commit the widgets into param; for a new parameter this then inserts it
	 * into paramUtil. OK closes the dialog through the base class, while Apply keeps it open and
	 * resets for another parameter. Cancel only records the cancellation and closes.
	 */
	protected void buttonPressed(int buttonId) {

		if (buttonId == IDialogConstants.OK_ID) {

			boolean b = commit();
			cancelled = false;
			if (b) {

				// if adding a new parm
				if (param.isNewParameter()) {

					// check if adding in middle and action is on OK button
					if ( (positionInVector != paramUtil.size() - 1) &&
							(paramUtil.size() != 0) ) {

						// if inserting into Vector at current selected position + 1
						paramUtil.add(positionInVector + 1, param);
						// if inserting in middle, increment so it wont be in same pos
						positionInVector++;						
					} else {
						paramUtil.add(param);
						positionInVector++;
					}
				}
				// The dialog closes only after a successful commit.
				super.buttonPressed(buttonId);
			}
		} else if (buttonId == 10) {
			// This is the Apply button; it is only shown for new parameters
			boolean b = commit();
			cancelled = false;
			if (b) {

				// if adding a new parm
				if (param.isNewParameter()) {

					// check if adding in middle
					if ( (positionInVector != paramUtil.size() - 1) &&
							(paramUtil.size() != 0) ) {

						// if inserting into Vector at current selected position + 1
						paramUtil.add(positionInVector + 1, param);
						positionInVector++;
					} else {
						paramUtil.add(param);
						// make sure that if it is first parm, position stays at zero
						if ((paramUtil.size() - 1) !=  0)
							positionInVector++;
					}
				}

				paramUtil.indexOf(param);

				// reset everything
				param = new RoutineParameter();
				// The committed parameter now belongs to paramUtil; a fresh one flagged as new
				// replaces it, so the next Apply or OK adds a separate entry through the insert
				// branch.
				param.setNewParameter(true);

				// Default names are regenerated after the insert, so they are computed against the
				// updated list.
				if (tJavaName != null) {
					String defJavaName = paramUtil.uniqueJavaVar(param);
					tJavaName.setText(defJavaName);
				}
				if (tSqlName != null) {
					String defSqlName = paramUtil.uniqueSqlVar(param);
					tSqlName.setText(defSqlName);
					tSqlName.setEnabled(true);
				}
				// Refreshes the parameter table so the newly added row shows while the dialog
				// stays open.
				paramGUI.getTable().refresh();

			}
		} else if (buttonId == IDialogConstants.CANCEL_ID) {

			// Marked before the base class closes the dialog, so isCancelled reports true
			// afterwards; param is not added.
			cancelled = true;
			super.buttonPressed(buttonId);
		}
	}
	
   public void keyReleased(KeyEvent event)
   {
	 	
   }
   
   /**
    * Routes each key press to the validator for the field that sent it and ignores other sources;
    * each validator updates paramUtil, then the button state and the error message.
    */
   public void keyPressed(KeyEvent event)
   {

	   if(((EventObject) event).getSource().equals(tJavaName)){
		   validateJavaName();
		   
	   }else if(((EventObject) event).getSource().equals(tSqlName)){
		   validateSqlName();
		   
	   }else if(((EventObject) event).getSource().equals(startText)){
		   validateMqStart();
	   }
	   else if(((EventObject) event).getSource().equals(lengthText)){
		   validateMqLength();
	   }
	   
   }
   
   public void widgetDefaultSelected(SelectionEvent event)
   {
   }
   
   /**
    * In this code only rCCSID adds this listener; selecting it enables the CCSID text and moves
    * focus there, and deselecting leaves the field as it is.
    */
   public void widgetSelected(SelectionEvent event)
   {
   
	   if (((EventObject) event).getSource().equals(rCCSID)){
		   if(rCCSID.getSelection()){
			   tCCSID.setEnabled(true);
			   tCCSID.setFocus();
		   }
	   }
   }

	   
   /**
	 * Enables and disables buttons based on the data type.
	 * @param selectedType   the selected ParameterType
	 */
	public void changeSelection(ParameterType selectedType) {

		// clear previous selection -- for updating the button states
		this.selectedType = null;
		// Clearing selectedType and re-enabling OK/Apply resets state before the widget flags are
		// recomputed; selectedType is set again at the end, once every widget matches the new
		// type.
		enableButtons(true);
		// Each block below enables its widget group when the type requires it and disables it
		// otherwise, deselecting the buttons either way. The locator is switched off here for
		// bit-data types, but the magnitude block below can turn it back on.
		if (selectedType.isForBitDataRequired()) {
			if (kLocator != null)
				kLocator.setEnabled(false);
			if (kBitData != null) {
				kBitData.setEnabled(true);
				kBitData.setSelection(false);
			}
			if (rBitData != null) {
				rBitData.setEnabled(true);
				rBitData.setSelection(false);
			}
			// The bit-data controls are then checked only if the type itself is for bit data.
			selectForBitDataCheckBox(selectedType);

		} else {
			if (kBitData != null) {
				kBitData.setEnabled(false);
				kBitData.setSelection(false);
			}
			if (rBitData != null) {
				rBitData.setEnabled(false);
				rBitData.setSelection(false);
			}
			selectForBitDataCheckBox(selectedType);

		}
		if (selectedType.isSubtypesRequired()) {
			if (rNoSubtype != null) {
				rNoSubtype.setEnabled(true);
				rNoSubtype.setSelection(false);
			}
			if (rSBCSData != null) {
				rSBCSData.setEnabled(true);
				rSBCSData.setSelection(false);
			}
			if (rMixedData != null) {
				rMixedData.setEnabled(true);
				rMixedData.setSelection(false);
			}

		} else {

			if (rNoSubtype != null) {
				rNoSubtype.setEnabled(false);
				rNoSubtype.setSelection(false);
			}
			if (rSBCSData != null) {
				rSBCSData.setEnabled(false);
				rSBCSData.setSelection(false);
			}
			if (rMixedData != null) {
				rMixedData.setEnabled(false);
				rMixedData.setSelection(false);
			}
		}

		// The locator check box follows isMagnitudeRequired and overrides the earlier bit-data
		// choice.
		if (selectedType.isMagnitudeRequired()) {
			if (kLocator != null) {
				kLocator.setEnabled(true);
				kLocator.setSelection(false);
			}
		} else { 
			if (kLocator != null) {
				kLocator.setEnabled(false);
				kLocator.setSelection(false);
			}
		}

		if (selectedType.isEncodingRequired()) {
			if (rDefaultEncoding != null) {
				rDefaultEncoding.setEnabled(true);
				rDefaultEncoding.setSelection(false);
			}
			if (rEBCDICEncoding != null) {
				rEBCDICEncoding.setEnabled(true);
				rEBCDICEncoding.setSelection(false);
			}
			if (rASCIIEncoding != null) {
				rASCIIEncoding.setEnabled(true);
				rASCIIEncoding.setSelection(false);
			}
			if (rUNICODEEncoding != null) {
				rUNICODEEncoding.setEnabled(true);
				rUNICODEEncoding.setSelection(false);
			}

		} else {
			if (rDefaultEncoding != null) {
				rDefaultEncoding.setEnabled(false);
				rDefaultEncoding.setSelection(false);
			}
			if (rEBCDICEncoding != null) {
				rEBCDICEncoding.setEnabled(false);
				rEBCDICEncoding.setSelection(false);
			}
			if (rASCIIEncoding != null) {
				rASCIIEncoding.setEnabled(false);
				rASCIIEncoding.setSelection(false);
			}
			if (rUNICODEEncoding != null) {
				rUNICODEEncoding.setEnabled(false);
				rUNICODEEncoding.setSelection(false);
			}
		}

		// CCSID handling applies only when theOS is 2, the only case in which rCCSID and tCCSID
		// are built; a type that requires a CCSID also re-enables rNoSubtype even if the subtype
		// block disabled it.
		if (theOS == 2) {
			if (selectedType.isCcsidRequired()) {
				if (rCCSID != null) {
					rCCSID.setEnabled(true);
					rCCSID.setSelection(false);
				}
				if (tCCSID != null) {
					tCCSID.setEnabled(true);
				}
				if (rNoSubtype != null) {
					rNoSubtype.setEnabled(true);
					rNoSubtype.setSelection(false);
				}

			} else {
				if (rCCSID != null) {
					rCCSID.setEnabled(false);
					rCCSID.setSelection(false);
				}
				if (tCCSID != null) {
					tCCSID.setEnabled(false);
				}
			}
		}

		// The no-subtype and default-encoding radios end up selected as the starting choice, even
		// when their groups were disabled above.
		if (rNoSubtype != null) { 
			rNoSubtype.setSelection(true);
		}
		if (rDefaultEncoding != null) {
			rDefaultEncoding.setSelection(true);
		}
		this.selectedType = selectedType;
	}

	/**
	 * Gets the control.
	 * @return the Composite
	 */
	public Composite getControl() {
		return composite;
	}

	/**
	 * Builds the mode group as three radios in one row and assigns bIn, bOut and bInOut, so every
	 * mode check elsewhere depends on this having run.
	 */
	protected Group getRadioGroup() {
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 3;

		// The parent is getControl(), so this.composite must already exist.
		Group group = new Group(getControl(), SWT.SHADOW_NONE);
		group.setText(CMResources.getString(770));
		group.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		group.setLayout(layout);

		bIn = new Button(group, SWT.RADIO);
		bIn.setText(SUBuilderPlugin.createMnemonic(767));

		bOut = new Button(group, SWT.RADIO);
		bOut.setText(SUBuilderPlugin.createMnemonic(768));

		bInOut = new Button(group, SWT.RADIO);
		bInOut.setText(SUBuilderPlugin.createMnemonic(769));

		// the mode cannot be chosen for method params, so disable all mode buttons
		if (lang.equalsIgnoreCase("Java") && theMode == 1) {
			bIn.setEnabled(false);
			bOut.setEnabled(false);
			bInOut.setEnabled(false);
		}

		return group;
	}

	/**
	 * Adds a label in the first column and a comment field spanning the other two, keeping the
	 * three-column rows aligned.
	 */
	protected void createComments() {
		
		GridData gd1 = new GridData();	
		gd1.horizontalAlignment = GridData.BEGINNING;
		lComment = new Label(this.getControl(), SWT.LEFT);
		lComment.setText(SUBuilderPlugin.createMnemonic(793));
		lComment.setLayoutData(gd1);
		
		GridData cdata = new GridData();
		// The field starts at about 150 pixels and grows with the dialog through FILL and
		// grabExcessHorizontalSpace.
		cdata.widthHint = 150;
		cdata.horizontalSpan = 2;
		cdata.horizontalAlignment = GridData.FILL;
		cdata.grabExcessHorizontalSpace = true;
		dtfComment = new DialogTextField(this.getControl(), SWT.BORDER,
				CMResources.getString(793), null);
		dtfComment.setButtonToolTipText(SUBuilderPlugin
				.getString("TT_SPUDF_PARAM_COMMENTS"));
		dtfComment.setLayoutData(cdata);
	}


	/**
	 * Creates the Java name, SQL name, description, and data type fields.
	 * The data type fields come from SqlTypeGUI.
	 */
	protected void createFields() {

		GridData jdata;
		GridData dtdata;

		// The Java name row is built only for Java, in any case, with theMode 1; otherwise
		// tJavaName stays null and commit, initialize and Apply skip it.
		if (lang.equalsIgnoreCase("Java") && theMode == 1 &&
				theMode != 6 && theMode != 7) {
			// fill in java name field
			// java name label
			jdata = new GridData();

			lJavaName = new Label(composite, SWT.LEFT);
			lJavaName.setText(SUBuilderPlugin.createMnemonic(772));
			lJavaName.setLayoutData(jdata);

			// java name value
			jdata = new GridData();
			jdata.grabExcessHorizontalSpace = true;
			jdata.horizontalAlignment = GridData.FILL;
			jdata.horizontalSpan = 2;
			tJavaName = new Text(composite, SWT.LEFT | SWT.BORDER);
			tJavaName.setLayoutData(jdata);
			// The key listener lets keyPressed validate the Java name as the user types.
			tJavaName.addKeyListener(this);
			tJavaName.setEditable(true);

		}
		// sql name label
		jdata = new GridData();
		// The SQL name row is built in every mode, so tSqlName is set once createFields returns;
		// only its label text depends on theMode being 1.
		lName = new Label(composite, SWT.LEFT);
		
		// set the mnemonic to be selected in all cases
		if (theMode == 1)
			lName.setText(SUBuilderPlugin.createMnemonic(773));
		else
			lName.setText(SUBuilderPlugin.createMnemonic(771));
		
		lName.setLayoutData(jdata);

		// sql name value
		jdata = new GridData();
		jdata.grabExcessHorizontalSpace = true;
		jdata.horizontalAlignment = GridData.FILL;
		jdata.horizontalSpan = 2;
		tSqlName = new Text(composite, SWT.LEFT | SWT.BORDER);
		tSqlName.setLayoutData(jdata);
		tSqlName.setEditable(true);
		tSqlName.setEnabled(true);
		tSqlName.addKeyListener(this);
		tSqlName.setLayoutData( jdata );

			// sql type label
			GridData ldata = new GridData();
			ldata.verticalAlignment = GridData.BEGINNING;
			lSqlType = new Label(composite, SWT.LEFT);
			// set the mnemonic in all cases
			lSqlType.setText(SUBuilderPlugin.createMnemonic(775));
			lSqlType.setLayoutData(ldata);

			// Valid types come from the routine's database connection: every valid parameter type
			// outside mode 1, or, in mode 1 with Java, only the types that match param's Java type
			// name.
			if (theRoutine != null) {
				if (theMode != 1) {
					validParmTypes = ParameterUtil.getValidParameters(theRoutine.getSchema().getDatabase().getRlCon());
				} else {
					if (lang.equalsIgnoreCase("Java")) {
						validParmTypes = ParameterUtil.getParameterTypesForJavaName(theRoutine.getSchema().getDatabase().getRlCon(), ((RoutineParameter)param).getJavaTypeName());
					}
				}
			}

			// sql type drop downs and entry fields
			dtdata = new GridData();
			dtdata.horizontalSpan = 2;
			dtdata.horizontalAlignment = GridData.FILL;

			// 	create SqlTypeGUI with n parts
			sqlTypeGUI = new SqlTypeGUI(composite,
					SWT.NULL,
					paramUtil,
					validParmTypes, this);

			// 	set layout data
			sqlTypeGUI.setLayoutData(dtdata);

//			set the pop up contextual help for each field
			sqlTypeGUI.setInfoPop(0, "com.ibm.etools.subuilder.param_sqltype");
			// SqlTypeGUI is given this dialog as its ISqlTypeGUIOwner; each info-pop index here is
			// paired with one help id, and setInfoPops applies them.
			sqlTypeGUI.setInfoPop(1, "com.ibm.etools.subuilder.param_length");
			sqlTypeGUI.setInfoPop(2, "com.ibm.etools.subuilder.param_unit");
			sqlTypeGUI.setInfoPop(3, "com.ibm.etools.subuilder.param_precision");
			sqlTypeGUI.setInfoPop(4, "com.ibm.etools.subuilder.param_scale");
			sqlTypeGUI.setInfoPops();
	}
	
//	adds the start position and length fields

	private void addFixedLength(){
	
		// Adds two integer rows, start position then length, each a label plus a field spanning
		// two columns; both fields send key presses to keyPressed for validation, and commit reads
		// them only when theMode is 7.
		GridData gd = new GridData();
		Label startdata = new Label(composite, SWT.LEFT);
		startdata.setText(SUBuilderPlugin.getString("PARAMETER_COLUMNDATA_POSITION")); //$NON-NLS-1$
		startdata.setLayoutData(gd);
		
		GridData startdataValues = new GridData();
		startdataValues.grabExcessHorizontalSpace = true;
		startdataValues.horizontalAlignment = GridData.FILL;
		startdataValues.horizontalSpan = 2;
		
		
		startText = new NumberTextField(composite,
		SWT.LEFT | SWT.BORDER, NumberTextField.TYPE_INT);

		startText.setLayoutData(startdataValues);
		startText.setEnabled(true);
		startText.addKeyListener(this);
		startText.setLayoutData( startdataValues );
		
		GridData startLengthdata = new GridData();
		Label startLengthdata1 = new Label(composite, SWT.LEFT);
		startLengthdata1.setText(SUBuilderPlugin.getString("PARAMETER_COLUMNDATA_LENGTH")); //$NON-NLS-1$
		startLengthdata1.setLayoutData(startLengthdata);
		
		GridData lengthdataValues = new GridData();
		lengthdataValues.grabExcessHorizontalSpace = true;
		lengthdataValues.horizontalAlignment = GridData.FILL;
		lengthdataValues.horizontalSpan = 2;
		
		
		lengthText = new NumberTextField(composite,
		SWT.LEFT | SWT.BORDER, NumberTextField.TYPE_INT);

		lengthText.setLayoutData(startdataValues);
		lengthText.setEnabled(true);
		lengthText.addKeyListener(this);
		lengthText.setLayoutData( lengthdataValues );
	}
	
	/**
	 * Creates additional components based on the operating system.
	 */
	protected void addSpecificComponentsForOS() 
	{
		GridData gd0;

		// theOS 3 adds check boxes, 1 adds the subtype and encoding groups, and 2 adds the subtype
		// group with CCSID; any other value adds nothing.
		if (theOS == 3) {
			// The locator box is added only for UDFs whose language is not SQL.
			if (isUDF && !lang.equalsIgnoreCase("SQL"))
			{
				gd0 = new GridData();
				gd0.horizontalAlignment = GridData.BEGINNING;
				// An empty label fills the first grid column, so the check box lines up under the
				// fields in columns two and three.
				Label zdata = new Label(composite, SWT.LEFT);
				zdata.setText("");
				zdata.setLayoutData(gd0);

				GridData kdata = new GridData();
				kdata.grabExcessHorizontalSpace = true;
				kdata.horizontalAlignment = GridData.FILL;
				kdata.horizontalSpan = 2;

				kLocator = new Button(composite, SWT.CHECK);
				kLocator.setText(SUBuilderPlugin.createMnemonic(781));
				kLocator.setEnabled(true);
				kLocator.setLayoutData( kdata );
			}
			
			gd0 = new GridData();
			gd0.horizontalAlignment = GridData.BEGINNING;
			Label zdata = new Label(composite, SWT.LEFT);
			zdata.setText("");
			zdata.setLayoutData(gd0);

			GridData bdata = new GridData();
			bdata.grabExcessHorizontalSpace = true;
			bdata.horizontalAlignment = GridData.FILL;
			bdata.horizontalSpan = 2;
				
			kBitData = new Button(composite, SWT.CHECK);
			kBitData.setText(SUBuilderPlugin.createMnemonic(780));
			// Bit data starts disabled; changeSelection enables it for types that require
			// for-bit-data.
			kBitData.setEnabled(false);
			kBitData.setLayoutData( bdata );
			
		} else if (theOS == 1) {
			
			GridData sdata = new GridData();
			sdata.grabExcessHorizontalSpace = true;
			sdata.horizontalAlignment = GridData.FILL;
			sdata.horizontalSpan = 3;
			buildSubtypePanel().setLayoutData(sdata);

			// build encoding scheme panel
			GridData edata = new GridData();
			edata.grabExcessHorizontalSpace = true;
			edata.horizontalAlignment = GridData.FILL;
			edata.horizontalSpan = 3;

			Group encodingGrp = new Group(composite, SWT.NULL);
			encodingGrp.setText(CMResources.getString(787));
			encodingGrp.setLayoutData(edata);

			GridLayout elayouyt = new GridLayout();
			elayouyt.numColumns = 2;
			encodingGrp.setLayout(elayouyt);

			// encoding scheme toggle buttons

			rDefaultEncoding = new Button(encodingGrp, SWT.RADIO);
			rDefaultEncoding.setText(SUBuilderPlugin.createMnemonic(788));
			rDefaultEncoding
					.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

			rEBCDICEncoding = new Button(encodingGrp, SWT.RADIO);
			rEBCDICEncoding.setText(SUBuilderPlugin.createMnemonic(789));
			rEBCDICEncoding
					.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

			rASCIIEncoding = new Button(encodingGrp, SWT.RADIO);
			rASCIIEncoding.setText(SUBuilderPlugin.createMnemonic(790));
			rASCIIEncoding
					.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

			if (lang.equalsIgnoreCase("Java") ||
					lang.equalsIgnoreCase("COMPJAVA")) {
				rUNICODEEncoding = new Button(encodingGrp, SWT.RADIO);
				rUNICODEEncoding
						.setText(SUBuilderPlugin.createMnemonic(791));
				rUNICODEEncoding
						.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));
			}

			// Default encoding is preselected, so the group starts with a choice.
			rDefaultEncoding.setSelection(true);
			
		} else if (theOS == 2) {
			GridData sdata = new GridData();
			sdata.grabExcessHorizontalSpace = true;
			sdata.horizontalAlignment = GridData.FILL;
			sdata.horizontalSpan = 3;
			buildSubtypePanel().setLayoutData(sdata);
		}
	}


	/**
	 * Resets the routine-kind flags; the constructor calls it before working out which kind the
	 * routine is.
	 */
	public void deleteAllSettings() {
		isSP = false;
		isUDF = false;
	}


	/**
	 * Sets the title bar.
	 * 
	 * @param top     the top level Frame
	 * @param theMode the dialog mode
	 */
	protected void setSPorUDF_Title(Shell top, int theMode) {

		// The shell caption depends only on theMode being 2 or 3. The title shows whether the
		// parameter is new, and only a stored procedure gets the stored-procedure image; every
		// other case gets the UDF image.
		if (theMode == 2 || theMode ==3) {
			top.setText(CMResources.getString(760));

		} else {
			top.setText(CMResources.getString(447));
		}
		if (param.isNewParameter()) {
			this.setTitle(CMResources.getString(758));
		} else {
			this.setTitle(CMResources.getString(759));
		}
		if (isSP) {
			this.setTitleImage(SUBuilderPlugin.getPlugin().getImage("storprocedure_wiz"));

		} else {
			this.setTitleImage(SUBuilderPlugin.getPlugin().getImage("udf_wiz"));
		}
	}

	/**
	 * builds the character sub type panel
	 */
	private  Group buildSubtypePanel() {
		// The caller replaces this layout data with its own, which has the same settings.
		GridData sdata = new GridData();
		sdata.grabExcessHorizontalSpace = true;
		sdata.horizontalAlignment = GridData.FILL;
		sdata.horizontalSpan = 3;

		// Radios go three per row: no-subtype spans two columns beside bit data, SBCS spans two
		// beside mixed, and for theOS 2 the CCSID radio and its text field form a last row.
		Group subTypePanel = new Group(composite, SWT.NORMAL);
		subTypePanel.setText(CMResources.getString(782));

		// create grid layouts and layout managers
		GridLayout sLayout = new GridLayout();
		sLayout.numColumns = 3;
		subTypePanel.setLayout(sLayout);
		subTypePanel.setLayoutData(sdata);

		// radio buttons for both the 'Both' panel and the 'Subtype' panel
		rNoSubtype = new Button(subTypePanel, SWT.RADIO);
		rNoSubtype.setText(SUBuilderPlugin.createMnemonic(783));
		GridData ndata = new GridData(GridData.GRAB_HORIZONTAL);
		ndata.horizontalSpan = 2;
		rNoSubtype.setLayoutData(ndata);

		rBitData = new Button(subTypePanel, SWT.RADIO);
		rBitData.setText(SUBuilderPlugin.createMnemonic(780));
		rBitData.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

		rSBCSData = new Button(subTypePanel, SWT.RADIO);
		rSBCSData.setText(SUBuilderPlugin.createMnemonic(784));
		GridData gdata = new GridData(GridData.GRAB_HORIZONTAL);
		gdata.horizontalSpan = 2;
		rSBCSData.setLayoutData(gdata);

		rMixedData = new Button(subTypePanel, SWT.RADIO);
		rMixedData.setText(SUBuilderPlugin.createMnemonic(785));
		rMixedData.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

		// Only theOS 2 gets the CCSID radio, and it registers this dialog as its selection
		// listener, so choosing it enables tCCSID.
		if (theOS == 2) {
			rCCSID = new Button(subTypePanel, SWT.RADIO);
			rCCSID
					.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
			rCCSID.addSelectionListener(this);
			rCCSID.setText(SUBuilderPlugin.createMnemonic(786));
			tCCSID = new Text(subTypePanel, SWT.BORDER);
			GridData tcdata = new GridData();
			tcdata.widthHint = 50;
			tcdata.horizontalAlignment = GridData.FILL;
			tCCSID.setLayoutData(tcdata);

		}
		return subTypePanel;
	}

	/**
	 * Maps the selected mode radio to its code, with IN as 1, OUT as 4 and INOUT as 2; when none
	 * is selected the passed-in mode comes back unchanged. bIn, bOut and bInOut must exist.
	 */
	protected int setNewModeProperties(int theMode) {

		int i = 0;
		if (bIn.getSelection()) {
			i = 1;
			theMode = 1;
		} else if (bOut.getSelection()) {
			theMode = 4;
		} else if (bInOut.getSelection()) {
			theMode = 2;
		}
		return theMode;
	}

	/**
	 * Sets the mode buttons from the mode of the selected parameter.
	 */
	public void setOldModeProperties() {
		// Reverses that mapping from selectedParam, which must be set first; an unknown mode
		// leaves all three radios unchanged.
		int mode = selectedParam.getMode();
		if (mode == 1) {
			bIn.setSelection(true);
		} else if (mode == 4) {
			bOut.setSelection(true);
		} else if (mode == 2) {
			bInOut.setSelection(true);
		}
	}


	public boolean isCancelled() {
		return cancelled;

	}

	/**
	 * Updates the RoutineParameter object based on the fields in the panel.
	 * @return true if the updates succeeded
	 */
	protected boolean commit() {
		
		// Writes every widget that exists back into param and skips the ones this mode never
		// built; SqlTypeGUI values of -1 count as unset, so param keeps its earlier length,
		// precision or scale.
		ParameterType pt = this.sqlTypeGUI.getType();
		
		// With a type chosen, the bit-data flag is stored together with it; with no type, only the
		// bit-data flag is updated, and only when the box exists.
		if ( pt != null ) {
			if (kBitData != null) {
				param.setDatatype(pt, kBitData.getSelection());
			} else {
				param.setDatatype(pt);
			}
		} else {
			if ( kBitData != null )
				param.setBitdata(kBitData.getSelection());			
		}

		// Mode codes match initialize and setOldModeProperties: IN is 1, OUT is 4 and INOUT is 2.
		if (bIn != null && bIn.getSelection()) {
			param.setMode(1);
		}
		if (bOut != null && bOut.getSelection()) {
			param.setMode(4);
		}
		if (bInOut != null && bInOut.getSelection()) {
			param.setMode(2);
		}
		
		// Names are trimmed, so leading and trailing spaces are never stored.
		if (tSqlName != null)
			param.setSqlName(tSqlName.getText().trim());
		
		if (tJavaName != null)
			param.setJavaName(tJavaName.getText().trim());
		
		String unit = this.sqlTypeGUI.getUnit();
		if (unit != null)
			param.setUnit(unit);

		int len = this.sqlTypeGUI.getLength();
		if (len != -1)
			param.setLength(len);

		int precision = this.sqlTypeGUI.getPrecision();
		if (precision != -1)
			param.setPrecision(precision);
		
		int scale = this.sqlTypeGUI.getScale();
		if (scale != -1)
			param.setScale(scale);
		
		if (dtfComment != null)
			param.setComment(dtfComment.getText());

		// Subtype and encoding both write through setCharSubtype, and later checks win. When theOS
		// is 1 both groups exist, so a selected encoding radio decides the stored value; for
		// example, mixed data (3) with ASCII selected stores 2.
		if (rNoSubtype != null && rNoSubtype.getSelection()) {
			param.setCharSubtype(0);
		}
		if (rSBCSData != null && rSBCSData.getSelection()) {
			param.setCharSubtype(2);
		}
		if (rBitData != null && rBitData.getSelection()) {			
			param.setCharSubtype(1);
		}
		if (rMixedData != null && rMixedData.getSelection()) {
			param.setCharSubtype(3);
		}

		if (rDefaultEncoding != null && rDefaultEncoding.getSelection()) {
			param.setCharSubtype(0);
		}
		if (rEBCDICEncoding != null && rEBCDICEncoding.getSelection()) {
			param.setCharSubtype(1);
		}
		if (rASCIIEncoding != null && rASCIIEncoding.getSelection()) {
			param.setCharSubtype(2);
		}

		// CCSID is checked last, so when it is selected it overrides both groups with subtype 4
		// and stores tCCSID's text as typed.
		if (rCCSID != null && rCCSID.getSelection()) {
			param.setCharSubtype(4);
			param.setCcsid(tCCSID.getText());		   			
		}

		// fixed-length column data: start position and length
		if (theMode == 7) {
			// Only in theMode 7 do startText and lengthText exist to be read.
			param.setMqStartPosition(startText.getIntValue());
			param.setMqLength(lengthText.getIntValue());
		}
		return true;
	}

	public void showStatusInfo(String msg) {

		// The information box blocks until the user dismisses it.
		MessageBox msgBox = new MessageBox(this.getShell(), SWT.ICON_INFORMATION | SWT.OK);
		msgBox.setMessage(msg);
		msgBox.open();
		return; 
	}

	protected void initialize() {

		// A new parameter gets IN for stored procedures plus generated unique names; an existing
		// one has every created widget loaded from param.
		if (param.isNewParameter()) {
			if (isSP){
				bOut.setSelection(false);
				bIn.setSelection(true);
				bInOut.setSelection(false);
			}
			if (tJavaName != null) {
				String defJavaName =  paramUtil.uniqueJavaVar(param);
				tJavaName.setText(defJavaName);
			}
			if (tSqlName != null) {
				String defSqlName = paramUtil.uniqueSqlVar(param);
				tSqlName.setText(defSqlName);
				tSqlName.setEnabled(true);
			}
			// sqlTypeGUI is used without a null check here; createFields always builds it, so
			// initialize must run after createFields.
			this.sqlTypeGUI.initialize();
			
			if (dtfComment != null)
				dtfComment.setText("");
		} else {
			// existing parameter -- initialize from the parameter
			if (bIn != null && bOut != null && bInOut != null) {
				int mode = param.getMode();
				if (mode == 1) {
					bIn.setSelection(true);
				} else if (mode == 4) {
					bOut.setSelection(true);
				} else if (mode == 2) {
					bInOut.setSelection(true);
				}
			}

			if (tSqlName != null && param.getSqlName() != null) {
				tSqlName.setText(param.getSqlName());
			}

			if (tJavaName != null && param.getJavaName() != null) {
				tJavaName.setText(param.getJavaName());
			}

			if (this.sqlTypeGUI != null) {
				this.sqlTypeGUI.setType(param.getDatatype());
				this.sqlTypeGUI.setLength(param.getLength());
				this.sqlTypeGUI.setUnit(param.getUnitIndex());
				this.sqlTypeGUI.setPrecision(param.getPrecision());
				this.sqlTypeGUI.setScale(param.getScale());
				if (dtfComment != null)
					dtfComment.setText(param.getComment());
			
				if (kBitData != null)
					kBitData.setSelection(param.getBitdata());

				// All subtype radios are cleared first, because setSelection on one SWT radio does
				// not clear its siblings; then the one that matches the stored subtype is
				// selected.
				if (rNoSubtype != null) {
					rNoSubtype.setSelection(false);
				}
				if (rSBCSData != null) {
					rSBCSData.setSelection(false);
				}
				if (rBitData != null) {
					rBitData.setSelection(false);
				}
				if (rMixedData != null) {
					rMixedData.setSelection(false);
				}
				if (rCCSID != null) {
					rCCSID.setSelection(false);
				}
				if (rNoSubtype != null && param.getCharSubtype() == 0) {
					rNoSubtype.setSelection(true);
				}
				if (rSBCSData != null && param.getCharSubtype() == 2) {
					rSBCSData.setSelection(true);
				}
				if (rBitData != null && param.getCharSubtype() == 1) {
					rBitData.setSelection(true);
				}
				if (rMixedData != null && param.getCharSubtype() == 3) {
					rMixedData.setSelection(true);
				}
				if (rCCSID != null && param.getCharSubtype() == 4) {
					rCCSID.setSelection(true);
					if (tCCSID != null) {
						tCCSID.setText(param.getCcsid());
					}			   			
				}

				// Encoding radios reuse the subtype codes 0, 1 and 2 that commit wrote for
				// default, EBCDIC and ASCII.
				if (rDefaultEncoding != null && rEBCDICEncoding != null && rASCIIEncoding != null) {
					if (param.getCharSubtype() == 0) {
						rDefaultEncoding.setSelection(true);
					}
					if (param.getCharSubtype() == 1) {
						rEBCDICEncoding.setSelection(true);
					}
					if (param.getCharSubtype() == 2) {
						rASCIIEncoding.setSelection(true);
					}
					
				}
			}
		}
	}

	/**
	 * Determines which boxes for bitData should be checked.
	 * @param selectedType
	 */
	protected void selectForBitDataCheckBox(ParameterType selectedType) {

		// Sets whichever bit-data controls exist to the type's own isForBitData flag.
		if (selectedType.isForBitData()) {
			if (kBitData != null) {
				kBitData.setSelection(true);
			}
			if (rBitData != null) {
				rBitData.setSelection(true);
			}
		} else {
			if (kBitData != null) {
				kBitData.setSelection(false);
			}
			if (rBitData != null) {
				rBitData.setSelection(false);
			}
		}
	}
	
//	 validate the JavaName
	   protected void validateJavaName()
	   {
	   	// paramUtil records the outcome of the check, and this method reads it back through
	   	// isParamValid and getErrorMsg rather than from the call's return value.
	   	String name = tJavaName.getText();
	   	paramUtil.isJavaNameValid(param, name);
	  	enableButtons(paramUtil.isParamValid());
	  	setErrorMessage(paramUtil.getErrorMsg());
	   }
	   
	    // validate the SqlName
	   protected void validateSqlName(){
	  	String name = tSqlName.getText();
	  	paramUtil.isSqlNameValid(param, name);
	  	enableButtons(paramUtil.isParamValid());
	  	setErrorMessage(paramUtil.getErrorMsg());
	   }
	   
	   protected void validateMqStart(){
		 
		// The start position and length checks follow the same pattern on the field's current
		// integer value.
		int num = startText.getIntValue();
		paramUtil.isMqStartPositionValid(num);
		enableButtons(paramUtil.isParamValid());
		setErrorMessage(paramUtil.getErrorMsg());
	}
	
	   protected void validateMqLength(){
		 
		int num = lengthText.getIntValue();
		paramUtil.isMqLengthValid(num);
		enableButtons(paramUtil.isParamValid());
		setErrorMessage(paramUtil.getErrorMsg());
	}
	
	/**
	 * Only refreshes the buttons and the message from paramUtil's current state without checking
	 * anything itself; unlike the other validators it is public.
	 */
	public void validateSqlType(){
		enableButtons(paramUtil.isParamValid());
		setErrorMessage(paramUtil.getErrorMsg());
	}
	
		
	/**
	 * OK and Apply share one enabled state; Cancel is never disabled.
	 */
	private void enableButtons(boolean bln){
		if(btnApply != null)
			btnApply.setEnabled(bln);
		
		if(btnOK != null)
			btnOK.setEnabled(bln);
		
		
	}
	
	
	public void setErrorMessage( String msg) {
		// An empty message becomes null because the title area clears its error display for null;
		// for example, a valid entry whose getErrorMsg is an empty string removes the error shown
		// before.
		if ( "".equals(msg)) 
			msg = null;
		super.setErrorMessage(msg);
	}
	
	public int getActualRow(){
		
		// When a parameter is inserted in the middle, this equals the new parameter's index; for
		// example, 1 after inserting behind row 0.
		return positionInVector;
	}
}
