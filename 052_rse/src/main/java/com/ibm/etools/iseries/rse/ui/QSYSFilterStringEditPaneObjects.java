/*
 * Builds and drives the filter-string editing pane for library objects: a library/object prompt
 * plus either a single type and attribute pair or an editable list of TYPE:ATTR entries.
 * createISeriesContents picks the single-pair layout when creating a filter and the list layout
 * when changing one. The more-types button later turns the single layout into the list layout in
 * place, disposing the single-pair widgets. Edits flow through modifyText and widgetSelected,
 * which share errorMessage, errorsPending, changesMade and the last-seen typeName and
 * attributeName to decide validation and button enablement. getFilterString assembles the final
 * string from whichever layout is live, while verifyISeries and areISeriesFieldsComplete gate
 * completion.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAttrAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectTypeAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectAttr;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectType;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSObjectPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSObjectPrompt;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.rse.ui.wizards.ISystemWizard;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * A widget for entering filter string information specifically for iSeries objects.
 * <p>
 * This differs from the basic iSeries base in requiring library and object names
 * and optionally has a list of object types and attributes OR supports only a single one.
 * 
 */
public class QSYSFilterStringEditPaneObjects extends QSYSFilterStringBaseEditPane
	implements IIBMiConstants, IQSYSObjectPromptListener, ModifyListener
{
	public final static String copyright = "(c) Copyright Example Corp 2002, 2003.";
	
	/**
	 * Library and object prompt; null until createISeriesContents runs, which is why several
	 * overrides below return early or fall back when it is null.
	 */
	protected QSYSObjectPrompt entryLibObj;
	/**
	 * List of TYPE:ATTR entries; it exists only in the list layout and is null otherwise. Removal
	 * never leaves it empty because the "*:*" placeholder is put back.
	 */
	private List typesList;
	private Label onlyTypeLabel;
	private Label onlyAttrLabel;
	private Label moreTypesButtonFiller1;
	private Label moreTypesButtonFiller2;
	private Button addButton, rmvButton, chgButton, moreTypesButton;
	private Button selectTypeButton, selectAttrButton, selectOnlyTypeButton, selectOnlyAttrButton;
	private Composite typesComposite;
	private Composite rightComposite;
	private Composite composite_prompts;
	
	/**
	 * errorsPending is only raised in the list layout, where it blocks the add and change buttons.
	 * changesMade records whether the type or attribute text really changed since the last list
	 * selection, reset or switch.
	 */
	private boolean errorsPending, changesMade;

	/**
	 * True while the single type/attribute prompts are shown, false once the types list is in use;
	 * many methods branch on it to pick which combos to read.
	 */
	private boolean showMoreTypesButton;
	
	/**
	 * typeCombo and attrCombo belong to the list layout, onlyTypeCombo and onlyAttrCombo to the
	 * single layout; outside the switch performed by the more-types button, at most one pair is
	 * non-null.
	 */
	private SystemHistoryCombo typeCombo, attrCombo, onlyTypeCombo, onlyAttrCombo;
	
	private ValidatorQSYSObjectAttr attrValidator = new ValidatorQSYSObjectAttr(false,true);
	private ValidatorQSYSObjectType objTypeValidator = new ValidatorQSYSObjectType();
		
	/**
	 * The selection dialogs are created on first use and reused for later button presses.
	 */
	private QSYSSelectObjectTypeAction selectObjectTypeAction = null;
	private QSYSSelectObjectAttrAction selectObjectAttrAction = null;
    
    /*
     * These are to track changes to poor man's select widgets
     */
    private String typeName;
    /**
     * typeName and attributeName hold the text last accepted from the type and attribute combos.
     * modifyText compares against them, so a setText that leaves the text unchanged is not counted
     * as a change.
     */
    private String attributeName;

	/**
	 * Width hint, in pixels, for the types list and for the type and attribute combos.
	 */
	private static final int TYPE_WIDTH = 110;
    
	/**
	 * Constructor when used within a dialog like the base class
	 * 
	 * @param parent The parent shell
	 */
	public QSYSFilterStringEditPaneObjects(Shell parent)
	{
		super(parent);
	}

	/**
	 * Constructor when used within a wizard like the base class
	 * 
	 * @param parent The parent shell
	 */
	public QSYSFilterStringEditPaneObjects(Shell parent, ISystemWizard wizard)
	{
		super(parent, wizard);
	}

	/**
	 * Constructor when used within a dialog like the base class
	 * 
	 * @param parent The parent shell
	 */
	public QSYSFilterStringEditPaneObjects(Shell parent, SystemPromptDialog dialog)
	{
		super(parent, dialog);
	}
	
	/**
	 * Constructor when used within a dialog with a gate on the showMoreTypesButton
	 */
	public QSYSFilterStringEditPaneObjects(Shell parent, SystemPromptDialog dialog, boolean showMoreTypesButton)
	{
		this(parent, dialog);
		// Applied after the delegating constructor has run. createISeriesContents later replaces
		// this value based on changeFilterMode.
		setShowMoreTypesButton(showMoreTypesButton);
	}
	
	/**
	 * Modify the state of the showMoreTypesButton
	 * 
	 * @param show If true, the show more types buttons will be visible
	 */
	public void setShowMoreTypesButton(boolean show)
	{
		showMoreTypesButton = show;
	}
	
	/**
	 * Builds the prompt, then either the single type/attribute row or the types list, and fills
	 * the fields. Listeners are attached only after that, so values set while filling do not reach
	 * modifyText or widgetSelected through these widgets. Returns the composite that holds
	 * everything.
	 */
	public Control createISeriesContents(Composite parent)
	{
		// single type/attribute prompts when creating a filter, the types list when changing one
		showMoreTypesButton = !changeFilterMode;
	
		int nbrColumns = 1;
		composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;
		entryLibObj = new QSYSObjectPrompt(composite_prompts);
		entryLibObj.showBrowseButton(true);
		
		if (showMoreTypesButton)
		{
			// The single-pair widgets are created as children of the prompt itself, so they take
			// part in the prompt's own layout.
			onlyTypeLabel = SystemWidgetHelpers.createLabel(entryLibObj,
				IBMiUIResources.RESID_OBJFILTER_ONLYTYPE_LABEL);
			onlyTypeCombo = SystemWidgetHelpers.createHistoryCombo(entryLibObj, null, 
				"com.ibm.etools.iseries.rse.ui.objtype", false, IBMiUIResources.RESID_UDT_TYPES_COMBO_ATTR_LABEL);
			onlyTypeCombo.setDefaultHistory(new String[] {"*"});
			onlyTypeCombo.setAutoUpperCase(true);
			selectOnlyTypeButton = SystemWidgetHelpers.createPushButton(entryLibObj, null,
				IBMiUIResources.RESID_OBJFILTER_ATTRBROWSE_BUTTON_LABEL,
				IBMiUIResources.RESID_OBJFILTER_ATTRBROWSE_BUTTON_TOOLTIP);
			// Both single-layout combos are limited to 10 characters, the same limit used by the
			// list-layout combos.
			onlyTypeCombo.setTextLimit(10);
			
			onlyAttrLabel = SystemWidgetHelpers.createLabel(entryLibObj,
				IBMiUIResources.RESID_OBJFILTER_ONLYATTR_LABEL);
			onlyAttrCombo = SystemWidgetHelpers.createHistoryCombo(entryLibObj, null,
				"com.ibm.etools.iseries.rse.ui.generic.objattr", false, IBMiUIResources.RESID_UDT_TYPES_COMBO_ATTR_TOOLTIP);
			onlyAttrCombo.setDefaultHistory(new String[] {"*"});
			onlyAttrCombo.setAutoUpperCase(true);
			selectOnlyAttrButton = SystemWidgetHelpers.createPushButton(entryLibObj, null,
			    IBMiUIResources.RESID_OBJFILTER_ATTRBROWSE_BUTTON_LABEL,
			    IBMiUIResources.RESID_OBJFILTER_ATTRBROWSE_BUTTON_TOOLTIP);
			onlyAttrCombo.setTextLimit(10);
			
			// Empty labels fill the cells on either side of the more-types button in the prompt's
			// layout.
			moreTypesButtonFiller1 = SystemWidgetHelpers.createLabel(entryLibObj, ""); 				
			moreTypesButton = SystemWidgetHelpers.createPushButton(entryLibObj, null,
			    IBMiUIResources.RESID_OBJFILTER_MORETYPES_BUTTON_LABEL,
			    IBMiUIResources.RESID_OBJFILTER_MORETYPES_BUTTON_TOOLTIP);
			moreTypesButtonFiller2 = SystemWidgetHelpers.createLabel(entryLibObj, ""); 				
		}
		else
		{
			createTypesComposite();
		}
	 
		resetFields();
	    
		doInitializeFields();
		
		entryLibObj.setObjectChangeListener(this);
		
		if (showMoreTypesButton)
		{
			selectOnlyTypeButton.addSelectionListener(this);
			selectOnlyAttrButton.addSelectionListener(this);
			onlyTypeCombo.addModifyListener(this);
			onlyAttrCombo.addModifyListener(this);			
			moreTypesButton.addSelectionListener(this);
		}
		else
		{
			addTypesCompositeListeners();
		}
		
		return composite_prompts;
	}
	
	private void createTypesComposite()
	{
		// Spans the new panel across every column of the parent; composite_prompts is created with
		// one column, so the span is 1 here.
		int nbrColumns = ((GridLayout)composite_prompts.getLayout()).numColumns;
		
		// Create our own panel that occupy the entire parent child panel
		typesComposite = SystemWidgetHelpers.createFlushComposite(composite_prompts, 2);
		((GridData)typesComposite.getLayoutData()).horizontalSpan = nbrColumns;
		// Left column holds the entry list. Right column holds the type and attribute combos with
		// their select buttons, followed by add, change and remove.
		typesList = SystemWidgetHelpers.createListBox(typesComposite, null, false, 
			IBMiUIResources.RESID_OBJFILTER_TYPES_LABEL, IBMiUIResources.RESID_OBJFILTER_TYPES_TOOLTIP);
		((GridData)typesList.getLayoutData()).widthHint = TYPE_WIDTH;

		rightComposite = SystemWidgetHelpers.createFlushComposite(typesComposite, 1);
		Composite topRightComposite = SystemWidgetHelpers.createFlushComposite(rightComposite, 1);
		((GridData)typesComposite.getLayoutData()).grabExcessVerticalSpace = false;
		SystemWidgetHelpers.createLabel(topRightComposite, "");
		
		Composite buttonsComposite = SystemWidgetHelpers.createTightComposite(rightComposite, 1);
		SystemWidgetHelpers.createLabel(buttonsComposite, IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_OBJ_LABEL);
		Composite typeComboComposite = SystemWidgetHelpers.createTightComposite(buttonsComposite, 2);
		typeCombo = SystemWidgetHelpers.createHistoryCombo(typeComboComposite, null, 
				"com.ibm.etools.iseries.rse.ui.objtype", false, IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_OBJ_TOOLTIP);
		typeCombo.setAutoUpperCase(true);
		typeCombo.setDefaultHistory(new String[] {"*"});
		((GridData)typeCombo.getLayoutData()).widthHint = TYPE_WIDTH;
		selectTypeButton = SystemWidgetHelpers.createPushButton(typeComboComposite, null,
				IBMiUIResources.ACTION_SELECT_OBJTYPE_LABEL, IBMiUIResources.ACTION_SELECT_OBJTYPE_TOOLTIP);
		
		SystemWidgetHelpers.createLabel(buttonsComposite, IBMiUIResources.RESID_UDT_TYPES_COMBO_ATTR_LABEL);
		Composite attrComboComposite = SystemWidgetHelpers.createTightComposite(buttonsComposite, 2);
		attrCombo = SystemWidgetHelpers.createHistoryCombo(attrComboComposite, null,
			"com.ibm.etools.iseries.rse.ui.generic.objattr", false, IBMiUIResources.RESID_UDT_TYPES_COMBO_ATTR_TOOLTIP);
		attrCombo.setAutoUpperCase(true);
		attrCombo.setDefaultHistory(new String[] {"*"});
		((GridData)attrCombo.getLayoutData()).widthHint = TYPE_WIDTH;
		selectAttrButton = SystemWidgetHelpers.createPushButton(attrComboComposite, null,
				IBMiUIResources.ACTION_SELECT_OBJATTR_LABEL, IBMiUIResources.ACTION_SELECT_OBJATTR_TOOLTIP);
		// The attribute select button starts disabled and the attribute starts at "*".
		// enableDisableAttrSelectButton enables the button later for types whose attributes are
		// known.
		selectAttrButton.setEnabled(false);
		attrCombo.setText("*");
		
		typeCombo.setTextLimit(10);
		attrCombo.setTextLimit(10);
		
		addButton = SystemWidgetHelpers.createPushButton(buttonsComposite, null,
				IBMiUIResources.RESID_UDT_TYPES_BUTTON_ADD_LABEL, IBMiUIResources.RESID_UDT_TYPES_BUTTON_ADD_TOOLTIP);
		chgButton = SystemWidgetHelpers.createPushButton(buttonsComposite, null,
				IBMiUIResources.RESID_UDT_TYPES_BUTTON_CHG_LABEL, IBMiUIResources.RESID_UDT_TYPES_BUTTON_CHG_TOOLTIP);
		rmvButton = SystemWidgetHelpers.createPushButton(buttonsComposite, null,
				IBMiUIResources.RESID_UDT_TYPES_BUTTON_RMV_LABEL, IBMiUIResources.RESID_UDT_TYPES_BUTTON_RMV_TOOLTIP);
        
        // Help is registered through the owning dialog when there is one, otherwise directly on
        // the panel.
        if (callerDialog != null)
            callerDialog.setHelp(typesComposite,"com.ibm.etools.iseries.rse.ui.wwoa0000"); //FilterUDTypesPane
        else
            SystemWidgetHelpers.setHelp(typesComposite,"com.ibm.etools.iseries.rse.ui.wwoa0000"); //FilterUDTypesPane
	}

	/**
	 * Kept separate from createTypesComposite so listeners are attached only after the list and
	 * combos are filled, both at first creation and when switching from the single layout.
	 */
	private void addTypesCompositeListeners()
	{
		typesList.addSelectionListener(this);	
		typeCombo.addModifyListener(this);
		attrCombo.addModifyListener(this);
		addButton.addSelectionListener(this);
		chgButton.addSelectionListener(this);
		rmvButton.addSelectionListener(this);
		selectTypeButton.addSelectionListener(this);
		selectAttrButton.addSelectionListener(this);
	}

    /* (Non-Javadoc)
     * @see org.eclipse.rse.ui.filters.AbstractSystemFilterStringEditPane#setIgnoreChanges(boolean)
     */
    protected void setIgnoreChanges(boolean ignoreChanges)
    {
    	// Also silences the prompt, so programmatic library/object updates, as in getFilterString,
    	// do not raise change events.
    	super.setIgnoreChanges(ignoreChanges);
    	if (entryLibObj != null)
    	    entryLibObj.setIgnoreChanges(ignoreChanges);
    }
	
	private void enableButtons()
	{
		if (typeCombo == null) // the types list widgets only exist in multi-type mode
			return;
		// Add needs no pending error and non-empty type and attribute. For example, "*PGM" with
		// "CLP" enables it, while "*" with "*" does not, because *:* is refused on add.
		boolean enableAdd = !errorsPending && (typeCombo.getText().trim().length() > 0);
		if (enableAdd)
			enableAdd = (attrCombo.getText().trim().length() > 0);
			
		// disable add if the * : * is in the box
		boolean bothTypeAndAttrStar = 
			(typeCombo.getText().trim().equals("*") && 
			 attrCombo.getText().trim().equals("*"));
		
		if (enableAdd && bothTypeAndAttrStar)
			enableAdd = false;

		addButton.setEnabled(enableAdd);
		// Remove needs a selected entry other than the "*:*" placeholder. Change also needs an
		// edit since the selection, no pending error, and not both fields set to "*".
		boolean selected = (typesList.getSelectionCount() > 0);
		rmvButton.setEnabled(selected && !typesList.getSelection()[0].equals("*:*"));
		boolean enableChange = selected && changesMade && !errorsPending && !bothTypeAndAttrStar;
		chgButton.setEnabled(enableChange);
	}
	
	private void enableDisableAttrSelectButton(String objType)
	{
		// In the single layout (flag set and no list panel yet) the single attribute button is
		// toggled. Once the list panel exists, even before the flag is cleared during the switch,
		// the list's attribute button is toggled instead.
		boolean enable = IBMiWidgetHelpers.AttrsKnownForThisType(objType.toUpperCase());
		
		if (showMoreTypesButton && (typesComposite == null))
			selectOnlyAttrButton.setEnabled(enable);	
		else
			selectAttrButton.setEnabled(enable);
	}
	
    public Control getInitialFocusControl()
    {  	
    	return entryLibObj.getCombo();
    }
    
	/**
	 * IS superclass override
	 */
	protected void doInitializeISeriesFields()
	{
		// Parses the incoming filter string, if any, into library, object and type entries; a
		// string with no types shows the "*:*" entry. In the single layout the parsed types are
		// not loaded into the combos.
		ISeriesObjectFilterString objFilterString = null;
		if (inputFilterString != null)
		{
			objFilterString = new ISeriesObjectFilterString(inputFilterString);	
		}
		
		// Nothing can be filled before the prompt widgets exist.
		if (entryLibObj == null)
			return;
			
		if (objFilterString != null)
		{
			entryLibObj.setLibraryName(objFilterString.getLibrary());
			entryLibObj.setObjectName(objFilterString.getObject());
			
			String[] types = objFilterString.getObjectTypeArray();
			if (typesList != null)
				if ((types == null) || (types.length == 0))
					typesList.setItems(new String[] { "*:*" }); // default display
				else
					typesList.setItems(types);
				
			enableButtons();
		}
		
		// When a subsystem is the reference provider, the prompt is pointed at that subsystem's
		// host.
		if (refProvider != null)
		    entryLibObj.setSystemConnection(((SubSystem)refProvider).getHost());
			
	}
	
	/**
	 * IS superclass override
	 */
	protected void doResetISeriesFields()
	{
		if (entryLibObj == null)
			return;
			
		// Defaults are an empty library, object "*", type and attribute "*", and in the list
		// layout a single "*:*" entry. The tracking fields are set to match, so the reset itself
		// is not later seen as a user change.
		entryLibObj.setLibraryName("");
		entryLibObj.setObjectName("*");		
		if (showMoreTypesButton)
		{
			onlyTypeCombo.setText("*");
            typeName = "*";
			onlyAttrCombo.setText("*");
            attributeName = "*";
		}
		if (typesComposite != null)
		{
			typesList.setItems(new String[] { "*:*" });
			typeCombo.setText("*");
            typeName = "*";
			attrCombo.setText("*");		
            attributeName = "*";
		}
		changesMade = false;
		errorsPending = false;
		enableButtons();
		enableDisableAttrSelectButton("*");
	}
	
	/**
	 * IS superclass override
	 */
	protected boolean areISeriesFieldsComplete()
	{
		if (entryLibObj == null)
			return false;
			
		boolean pageComplete = false; 
			
		// Complete only when no error is pending, library and object are non-empty, and, in the
		// single layout, both type and attribute have text. The list layout needs no extra check
		// because its list is never left empty.
		if (errorMessage == null)
			pageComplete = (entryLibObj.getLibraryName().length() > 0) &&
				           (entryLibObj.getObjectName().length() > 0);
			
		if (pageComplete && showMoreTypesButton)
			pageComplete = (onlyTypeCombo.getText().trim().length() > 0);
			
		if (pageComplete && showMoreTypesButton)
			pageComplete = (onlyAttrCombo.getText().trim().length() > 0);

		return pageComplete;
	}
	
	/**
	 * IS superclass override
	 */
	protected Control verifyISeries()
	{
		// Checks run in a fixed order (library, object, type, attribute) and stop at the first
		// error. The control that should take focus is returned, or null when everything passed.
		Control controlInError = null;
		
		entryLibObj.validateLibInput();
		if (errorMessage != null)
			controlInError = entryLibObj.getCombo();
		else
		{
		    errorMessage = entryLibObj.validateObjInput();
		    if (errorMessage != null)
			    controlInError = entryLibObj.getObjectCombo();
		}
		
		// Type and attribute are checked here only in the single layout, since list entries were
		// validated when they were added or changed.
		if ((errorMessage == null) && showMoreTypesButton)
		{
			errorMessage = validateType();
			if (errorMessage != null)
				controlInError = onlyTypeCombo.getCombo();
		}

		if ((errorMessage == null) && showMoreTypesButton)
		{
			errorMessage = attrValidator.validate(onlyAttrCombo.getText().trim());
			if (errorMessage != null)
				controlInError = onlyAttrCombo.getCombo();
		}

		// Verification is successful, update combo history
		if (errorMessage == null)
			entryLibObj.updateHistory(true); // complete add

		return controlInError;
	}
	
	/**
	 * IS superclass override
	 */
	public String getFilterString()
	{		
		// Returns the incoming filter string untouched when the widgets were never created.
		if (entryLibObj != null)
		{
			String libInput = entryLibObj.getLibraryName();
			String objInput = entryLibObj.getObjectName();
		
			ISeriesObjectFilterString fs = new ISeriesObjectFilterString();
			fs.setLibrary(libInput);
			fs.setObject(objInput);
			// The single layout yields one entry; for example, "*pgm " and " clp" become
			// "*PGM:CLP". The list layout passes every list item.
			if (showMoreTypesButton)
				fs.setObjectType(onlyTypeCombo.getText().trim().toUpperCase()+":"+onlyAttrCombo.getText().trim().toUpperCase());
			else
				fs.setObjectTypes(typesList.getItems());
				
			// cleans up mixed case input from user to be UPPERCASE of everything
			boolean oldIgnoreChanges = ignoreChanges;
			// Writes the values back with change handling off, so the widgets show what was saved
			// without firing modifyText. The previous flag is restored afterwards rather than
			// simply cleared.
			setIgnoreChanges(true);
			entryLibObj.setLibraryName(libInput);
			entryLibObj.setObjectName(objInput);
			if (showMoreTypesButton)
			{
				onlyTypeCombo.setText(onlyTypeCombo.getText().trim().toUpperCase());
				onlyAttrCombo.setText(onlyAttrCombo.getText().trim().toUpperCase());
			}
			setIgnoreChanges(oldIgnoreChanges);
			return fs.toString();
		}
		else
			return inputFilterString;
	}

	// --------------------------------------------------
	// EVENT PROCESSING ROUTINES...
	// --------------------------------------------------
	public void modifyText(ModifyEvent event)
	{
		// Ignored while fields are being set by code, for example during list selection or
		// getFilterString.
		if (ignoreChanges)
			return;
			
		// changesMade and errorMessage start fresh on every edit, so only the combo that changed
		// decides them.
		changesMade = false;
		Object src = event.getSource();							
		errorMessage = null;
		
		if (((typeCombo != null) && (src == typeCombo.getCombo())) || 
			((onlyTypeCombo != null) && (src == onlyTypeCombo.getCombo())))
		{
			if (typeCombo != null)
			{
			    // Compared with the last accepted text, so setting the same value again counts as
			    // no change.
			    if (!(typeCombo.getText().equals(typeName)))
			    {
				    typeName = typeCombo.getText();
				    changesMade = true;
				    errorMessage = validateType();
			    }
			}
			else if (onlyTypeCombo != null)
			{
                if (!(onlyTypeCombo.getText().equals(typeName)))
                {
                    typeName = onlyTypeCombo.getText();
                    changesMade = true;
                    errorMessage = validateType();
                }
			}
		}
		else if (((attrCombo != null) && (src == attrCombo.getCombo())) ||
				 ((onlyAttrCombo != null) && (src == onlyAttrCombo.getCombo())))
		{
			if (attrCombo != null)
			{
			    if (!(attrCombo.getText().equals(attributeName)))
			    {
				    attributeName = attrCombo.getText();
				    // Attribute edits validate only the attribute, while type edits validate both
				    // through validateType.
				    String objAttr = getObjectAttr();
				    errorMessage = attrValidator.validate(objAttr);
				    changesMade = true;
			    }
			}
            else if (onlyAttrCombo != null)
            {
                if (!(onlyAttrCombo.getText().equals(attributeName)))
                {
                    attributeName = onlyAttrCombo.getText();
                    String objAttr = getObjectAttr();
                    errorMessage = attrValidator.validate(objAttr);
                    changesMade = true;
                }
            }
		}
		
		// Only a real change updates the buttons and notifies listeners. errorsPending is only
		// raised in the list layout, where it disables add and change.
		if (changesMade)
		{
			// be very picky if we are editing the types list
			errorsPending = (!showMoreTypesButton && (errorMessage != null));
			enableButtons();
			fireChangeEvent(errorMessage);
		}			
	}
	
	private SystemMessage validateType()
	{
		// Reads and writes the errorMessage field rather than a local, so callers clear it
		// beforehand. When the type is "*" the type validator is skipped and the field is left as
		// it was. The attribute is then validated, and the attribute select button follows the
		// type.
		String objType = getObjectType();
		if (!"*".equals(objType))
		    errorMessage = objTypeValidator.validate(objType);
		
		if (errorMessage == null)
		{
			String objAttr = getObjectAttr();
			errorMessage = attrValidator.validate(objAttr);
		}
		
		enableDisableAttrSelectButton(objType);
		return errorMessage;
	}
	
	private String getObjectType()
	{
		// Reads from whichever layout is live; the text is trimmed but not uppercased.
		String objType = null;
		if (!showMoreTypesButton)
			objType = typeCombo.getText().trim();
		else
			objType = onlyTypeCombo.getText().trim();
		return objType;
	}
	
	private String getObjectAttr()
	{
		String objAttr = null;
		if (!showMoreTypesButton)
			objAttr = attrCombo.getText().trim();
		else
			objAttr = onlyAttrCombo.getText().trim();
		return objAttr;
	}
	
	public void widgetSelected(SelectionEvent event)
	{
		Object src = event.getSource();
		// Each selection starts with no error, and every branch that does not return early ends
		// with enableButtons.
		errorMessage = null;
		if ((src == selectTypeButton) || (src == selectOnlyTypeButton))
		{
			// The setText calls after a pick reach modifyText, which tracks and validates them.
			// The attribute is reset to "*" whenever a new type is chosen.
			if (selectObjectTypeAction == null)
				selectObjectTypeAction = new QSYSSelectObjectTypeAction(shell);
			selectObjectTypeAction.run();
			if (!selectObjectTypeAction.wasCancelled())
			{
				String objType = selectObjectTypeAction.getObjectType();
				if (src == selectTypeButton)
				{
					typeCombo.setText(objType);
					attrCombo.setText("*");
				}
				else
				{
					onlyTypeCombo.setText(objType);	
					onlyAttrCombo.setText("*");	
				}

				changesMade = true;
				enableDisableAttrSelectButton(objType);
			}
		}
		else if ((src == selectAttrButton) || (src == selectOnlyAttrButton))
		{
			if (selectObjectAttrAction == null)
				selectObjectAttrAction = new QSYSSelectObjectAttrAction(shell);
			// The attribute chooser is narrowed to the current type when one is entered, and is
			// given null when the type is empty.
			String objType = getObjectType();
			if (objType.length() > 0)
				selectObjectAttrAction.setObjectType(objType);	
			else
				selectObjectAttrAction.setObjectType(null);
			selectObjectAttrAction.run();
			if (!selectObjectAttrAction.wasCancelled())
			{
				if (src == selectAttrButton)
					attrCombo.setText(selectObjectAttrAction.getObjectAttr());
				else
					onlyAttrCombo.setText(selectObjectAttrAction.getObjectAttr());
				changesMade = true;				
			}
		}
		else if (src == typesList)
		{
			// Loading the selection into the combos is not an edit, so change stays disabled until
			// the user alters the text.
			typeListItemSelected();
			changesMade = false;
		}
		else if (src == addButton)
		{
			// *:* is refused outright with EVFF1007. Otherwise validateNewType checks for
			// duplicates and overlaps, and may drop the "*:*" placeholder before the new entry is
			// appended, selected and loaded.
			String newType = typeCombo.getText().trim().toUpperCase();
			String attr = attrCombo.getText().trim().toUpperCase();
			if (newType.equals("*") && attr.equals("*"))
			{
				String msgTxt = IBMiUIResources.MSG_OBJTYPE_ALLALLNOTVALID;
				String msgDetails = IBMiUIResources.MSG_OBJTYPE_ALLALLNOTVALID_DETAILS;
				errorMessage = new SimpleSystemMessage("EVFF1007",
					4, msgTxt, msgDetails);
				fireChangeEvent(errorMessage);
				return;
			}
			
			if (!validateNewType(newType, attr, false))
				return;
			// An empty attribute would be stored as TYPE:*, but enableButtons keeps add disabled
			// while the attribute text is empty.
			if (attr.length() > 0)
				newType += ":" + attr;
			else
				newType += ":" + "*";
				
			typesList.add(newType);
			typesList.select(typesList.getItemCount()-1);
			typeListItemSelected();
			typeCombo.updateHistory(true);
			attrCombo.updateHistory(true);
			fireChangeEvent(errorMessage);
		}
		else if (src == rmvButton)
		{
			// Removing the last entry puts the "*:*" placeholder back, so the list is never empty.
			// The first entry is then selected and loaded.
			typesList.remove(typesList.getSelectionIndex());
			if (typesList.getItemCount() == 0)
				typesList.add("*:*");
			typesList.select(0);
			typeListItemSelected();
			fireChangeEvent(errorMessage);
		}
		else if (src == chgButton)
		{
			// Change works on the selected index and returns when nothing is selected.
			// validateNewType runs in change mode so the entry being replaced is skipped in the
			// overlap checks.
			int currIdx = typesList.getSelectionIndex();
			if (currIdx == -1)
				return;
			String newType = typeCombo.getText().trim().toUpperCase();
			String attr = attrCombo.getText().trim().toUpperCase();
			if (newType.equals("*") && attr.equals("*"))
			{
				String msgTxt = IBMiUIResources.MSG_OBJTYPE_ALLALLNOTVALID;
				String msgDetails = IBMiUIResources.MSG_OBJTYPE_ALLALLNOTVALID_DETAILS;
				errorMessage = new SimpleSystemMessage("EVFF1007",
					4, msgTxt, msgDetails);
				fireChangeEvent(errorMessage);
				return;
			}

			if (!validateNewType(newType, attr, true))
				return;
			if (attr.length() > 0)
				newType += ":" + attr;
			typesList.setItem(currIdx, newType);
			typeCombo.updateHistory(true);
			attrCombo.updateHistory(true);
			fireChangeEvent(errorMessage);
		}
		else if (src == moreTypesButton)
		{	
			// gather current selections to use as initial value in multi-table
			boolean typeError = true;
			// The single pair is validated first. It is then either loaded as the list's only
			// entry, or carried into the list combos with its error still shown. typeError stays
			// true when validateType fails, which steers focus to the type combo.
			errorMessage = validateType();
			if (errorMessage == null)
			{
				errorMessage = attrValidator.validate(onlyAttrCombo.getText().trim());
				typeError = false;
			}
				
			String objType = getObjectType();
			String objAttr = getObjectAttr();
			// Built while the flag is still true. From here on typesComposite is non-null, so
			// enableDisableAttrSelectButton already targets the list's attribute button.
			createTypesComposite();
			if (errorMessage == null)
			{
				// success! load list
				typesList.setItems(new String[] { objType.toUpperCase()+":"+objAttr.toUpperCase() });
				// new list's fine, but editing one element isn't
				errorsPending = false;  
				changesMade = false;
											
			}
			else // otherwise, must propagate the errors to new UI
			{
				// The combo text is set with change handling off, and no list listeners are
				// attached yet. errorsPending and changesMade are then set by hand to match the
				// failed pair.
				ignoreChanges = true;
				// user-specified types without having to validate
				typeCombo.setText(objType.toUpperCase());
				attrCombo.setText(objAttr.toUpperCase()); 
				// keep too-picky error mode on since we failed on the only type
				errorsPending = true;  
				// changes pending from additions made to this type
				changesMade = true;  
				// allow errors to propagate out
				ignoreChanges = false;  
				fireChangeEvent(errorMessage);				
			}

			// Listeners are attached only after the list and combos hold their values. The
			// single-layout widgets are then disposed and their fields nulled, so later null
			// checks see the list layout.
			enableDisableAttrSelectButton(typeCombo.getText().trim());
			addTypesCompositeListeners();			
			onlyTypeLabel.dispose();
			onlyTypeCombo.dispose();
			selectOnlyTypeButton.dispose();
			onlyAttrLabel.dispose();
			onlyAttrCombo.dispose();
			selectOnlyAttrButton.dispose();
			moreTypesButtonFiller1.dispose();
			moreTypesButton.dispose();
			moreTypesButtonFiller2.dispose();
			onlyTypeLabel = null;
			onlyTypeCombo = null;
			selectOnlyTypeButton = null;
			onlyAttrLabel = null;
			onlyAttrCombo = null;
			selectOnlyAttrButton = null;
			moreTypesButton = null;
			moreTypesButtonFiller2 = null;
			moreTypesButtonFiller1 = null;
			showMoreTypesButton = false;
			// Relayouts, then grows the wizard or the dialog shell to the preferred size of its
			// new contents.
			composite_prompts.layout(true);
	        if (callerWizard != null)
	            callerWizard.updateSize();
	        else if (callerDialog != null)
	        {
				Shell shell = callerDialog.getShell();
				// resize the dialog to fit the new contents
				shell.setSize(shell.computeSize(-1, -1, true));
	        }
			// Focus goes to the combo holding the error, or to the library field when the pair was
			// accepted.
			if (errorMessage != null)
			{
				if (typeError)
					typeCombo.setFocus();
				else
					attrCombo.setFocus();
			}
			else
				entryLibObj.setLibraryFocus();
		}
		else
			super.widgetSelected(event);
		enableButtons();
	}
	
	private void typeListItemSelected()
	{
		// Splits the selected entry at its first colon; for example, "*FILE:PF" loads type "*FILE"
		// and attribute "PF", and an entry without a colon loads attribute "*". Change handling is
		// off meanwhile and the tracking fields are updated, so the load is not treated as an
		// edit.
		if (typesList.getSelectionCount() > 0)
		{
			String selected = typesList.getSelection()[0];
			int idx = selected.indexOf(':');
			ignoreChanges = true;
			if (idx >= 0)
			{
				typeCombo.setText(selected.substring(0, idx));
				attrCombo.setText(selected.substring(idx+1));
                typeName = selected.substring(0, idx);
                attributeName = selected.substring(idx+1);
			}
			else
			{
				typeCombo.setText(selected);
				attrCombo.setText("*");
                typeName = selected;
                attributeName = "*";
			}		
			ignoreChanges = false;
		}
		
		enableDisableAttrSelectButton(getObjectType());
	}
	
	private boolean validateNewType(String newType, String newAttr, boolean changeMode)
	{
		errorMessage = null;
		boolean ok = true;
		
		// *ALL is treated as "*" only for the checks in this method; the caller still stores the
		// text it passed.
		if (newType.equals("*ALL"))
			newType = "*";
		if (newAttr.equals("*ALL"))
			newAttr = "*";
			
		String type = newType + ":" + newAttr;
		
		// An exact duplicate fails. In change mode this includes the selected entry's own text,
		// since indexOf does not skip it.
		if (typesList.indexOf(type) >= 0)
			ok = false;
		
		// rule: *:* cannot be added while the list already has entries
		if (ok && !changeMode && type.equals("*:*") && (typesList.getItemCount() > 0))
		{
			// When *:* is refused because the list already has entries, the message names the
			// first entry.
			type = typesList.getItem(0);
			ok = false;
		}
		// nor change an item to *:* while there are other entries
		if (ok && changeMode && type.equals("*:*") && (typesList.getItemCount() > 1))
		{
			type = typesList.getItem(0);
			ok = false;
		}

		if (ok)
		{
			// rule: not updating * with specific and not specific with * (unless within *:* - checked above)
			if (ok && !newAttr.equals("*"))
			{
				// A specific attribute conflicts with an existing TYPE:* entry for the same type.
				// For example, adding *PGM:CLP when the list holds *PGM:* fails and names *PGM:*.
				type = newType + ":*";
				if (listContains(type, changeMode))
					ok = false;
			}
			if (ok && newAttr.equals("*"))
			{
				// split the existing list into types : attr pairs based on : sep
				// compare the types to the new one (changed or added)
				// if the new item has a * attr then it replaces *all* other instances of that type
				String[] existingTypes = typesList.getItems();
				if (existingTypes != null)
				{
					String match = null;
					// A "*" attribute conflicts with any entry of the same type, compared without
					// regard to case. For example, adding *FILE:* when *FILE:PF exists fails and
					// names *FILE:PF. In change mode the selected entry is skipped.
					int selIdx = typesList.getSelectionIndex();
					int idx = 0;	
					while ((match == null) && (idx < existingTypes.length))
					{
						// if we are in change mode, and we wrap around on the selected entry,
						// then it is ok for it to be the same *
						if (!changeMode || (idx != selIdx))
						{
							String typeattr = existingTypes[idx];
							int attridx = typeattr.indexOf(':');
							String thisType = typeattr;
							if (attridx != -1)
								thisType = typeattr.substring(0, attridx);
							if (thisType.equalsIgnoreCase(newType))
							{
								match = existingTypes[idx];
							}
						}
						++idx;
					}
					
					if (match != null)
					{
						ok = false;
						type = match;
					}
				}
			} 
		}
		
		// Only entries that pass the overlap rules reach the type and attribute validators.
		if (ok)
		{
			// validate the type and attribute values
		    errorMessage = objTypeValidator.validate(newType);
		    if (errorMessage == null)
		    	errorMessage = attrValidator.validate(newAttr);
			if (errorMessage != null)
				ok = false;
		}
		
		// delete the *:* if we are fine
		if (ok && !changeMode)
		{
			// A successful add first removes the "*:*" placeholder, so the new entry takes its
			// place. In change mode the placeholder is left for setItem to overwrite.
			int allIndex = typesList.indexOf("*:*");
			if (allIndex != -1)
				typesList.remove(allIndex);
		}

		// Every failure, including a validator error, is reported as the not-unique message naming
		// the conflicting entry. ":*" is appended when that entry has no colon.
		if (!ok)
		{
			if (type.indexOf(":") == -1)
				type += ":*";
			String msgTxt = NLS.bind(IBMiUIResources.MSG_OBJTYPE_NOTUNIQUE, type);
			String msgDetails = IBMiUIResources.MSG_OBJTYPE_NOTUNIQUE_DETAILS;
			errorMessage = new SimpleSystemMessage("EVFF1008",
					4, msgTxt, msgDetails);
			fireChangeEvent(errorMessage);			
		}


		return ok;	
	}
	
	private boolean listContains(String search, boolean changeMode)
	{
		// Outside change mode this is a plain exact match. In change mode the selected index is
		// skipped, so the entry being edited is not counted.
		if (!changeMode)
		{
			if (typesList.indexOf(search) >= 0)
				return true;
			else
				return false;
		}			
			
		int selIdx = typesList.getSelectionIndex();
		String[] contents = typesList.getItems();
		if (contents == null || (contents.length == 0))
			return false;
			
		for (int idx = 0; idx < contents.length; idx++)
		{
			if (idx != selIdx)
			{
				if (search.equals(contents[idx]))
					return true;
			}
		}
		
		return false;
	}
	
	protected void connectionChanged(IHost connection)
	{
		if (entryLibObj != null)
		{
			// The browse buttons are enabled only while a connection is set.
			entryLibObj.setSystemConnection(connection);
			entryLibObj.getLibraryBrowseButton().setEnabled(connection != null);
			entryLibObj.getObjectBrowseButton().setEnabled(connection != null);
		}
	}
	
	public String getDefaultFilterName()
	{
		String defaultFilterName = "";	
		if (entryLibObj != null)
		{
			String libName = entryLibObj.getLibraryName().trim();
			if (libName.length() > 0)
				defaultFilterName = libName;
			String objName = entryLibObj.getObjectName().trim();
			if (objName.length() > 0)
				defaultFilterName += '/'+objName;
	    }
		return defaultFilterName;	
	}
}
