/*
 * Builds a prompt with a library field and a data queue field on top of QSYSObjectPrompt. The
 * constructor lets the base set up, then adds its own object label, history combo and browse
 * button. It then fills both combos, installs validators and hooks modify listeners that
 * revalidate on every edit. The DataQ-named methods only forward to the base's object-named ones,
 * so the base keeps the widget fields and their state. Object filtering is tied to "*DTAQ:*" both
 * through setObjectTypes and through getObjectTypes.
 */
package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSDataQ;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Widget for user to enter or select data queues.
 */
public class QSYSDataQPrompt extends QSYSObjectPrompt 
	implements IIBMiConstants, ISelectionProvider, IIBMiHistoryKeys
{
	public static final String copyright="(c) Copyright IBM Corporation 2002, 2003.";
	
	/**
	 * Constructor
	 */
	public QSYSDataQPrompt(Composite parent)
	{
		this(parent, 0, true, true);
	}
	/**
	 * Constructor
	 */
	public QSYSDataQPrompt(Composite parent, int style)
	{
		this(parent, style, true, true);
	}
	/**
	 * Constructor
	 */
	public QSYSDataQPrompt(Composite parent, int style, boolean allowGeneric, boolean allowLibl)
	{
		// Order matters here: createOurWidgets creates promptObjectCombo, and doInit uses it. The
		// type filter is set last, once both combos exist.
		super(parent, style, allowGeneric, allowLibl);
		createOurWidgets(allowGeneric);		
		doInit(allowGeneric, allowLibl);
		setObjectTypes(new String[] {"*DTAQ:*"});
	}
	
	/**
	 * Set the change listener that will validate the input
	 */
	public void setDataQChangeListener(IQSYSObjectPromptListener listener)
	{
		super.setObjectChangeListener(listener);		
	}
	
	/**
	 * This and each DataQ-named accessor below forward one call to the base's object-named method,
	 * so their results and their handling of null or empty input are whatever the base does.
	 */
	public SystemHistoryCombo getDataQCombo()
	{
		return super.getObjectCombo();
	}

	/**
	 * Get the current data queue object name
	 */
	public String getDataQName()
	{
		return super.getObjectName();
	}

	/**
	 * Set the data queue name
	 */
	public void setDataQName(String name)
	{
		super.setObjectName(name);
	}

	public Button getDataQBrowseButton()
	{
		return super.getObjectBrowseButton();
	}

	public void setDataQItems(String[] items)
	{
		super.setObjectItems(items);
	}

	public String[] getDataQItems()
	{
		return super.getObjectItems();
	}

	public void setDataQPromptLabel(String label)
	{
		super.setObjectPromptLabel(label);
	}

	public void setDataQToolTipText(String tip)
	{
		super.setObjectToolTipText(tip);
	}

	public void setDataQBrowseButtonToolTipText(String tip)
	{
		super.setObjectBrowseButtonToolTipText(tip);
	}

	public boolean setDataQFocus()
	{
		return super.setObjectFocus();
	}
	
	public void setDataQBrowseButtonFocus()
	{
		super.setObjectBrowseButtonFocus();
	}

	public void addDataQModifyListener(ModifyListener listener)
	{
		super.addObjectModifyListener(listener);
	}

	public void removeDataQModifyListener(ModifyListener listener)
	{
		super.removeObjectModifyListener(listener);
	}

	public void setDataQValidator(ValidatorIBMiObject objValidator)
	{
		super.setObjectValidator(objValidator);		
	}

	// as this is a data queue prompt, we need not continue with the
	// normal createObjectWidgets and init...
	protected void createObjectWidgets(boolean allowGeneric)
	{
	}
	/**
	 * Left empty so these base hooks build and set up nothing here. The object widgets come from
	 * createOurWidgets and their setup from doInit, both called by this class's constructor.
	 */
	protected void init(boolean allowGeneric, boolean allowLibl)
	{
	}

	protected void createOurWidgets(boolean allowGeneric)
	{
		String label, tooltip, browseLabel, browseTooltip, historyKey;

		// Generic mode picks the root resource strings; non-generic mode picks the simple ones.
		label = allowGeneric ? IBMiUIResources.RESID_PROMPT_DTAQ_ROOT_LABEL : IBMiUIResources.RESID_PROMPT_DTAQ_SIMPLE_ROOT_LABEL;
		tooltip = allowGeneric ? IBMiUIResources.RESID_PROMPT_DTAQ_ROOT_LABEL : IBMiUIResources.RESID_PROMPT_DTAQ_SIMPLE_ROOT_TOOLTIP;
		browseLabel = IBMiUIResources.RESID_PROMPT_DTAQ_BROWSEBUTTON_ROOT_LABEL;
		browseTooltip = IBMiUIResources.RESID_PROMPT_DTAQ_BROWSEBUTTON_ROOT_TOOLTIP;
		historyKey = null;
		// Generic and non-generic prompts use different history keys, so each keeps its own list
		// of past entries.
		historyKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.dtaq" : "com.ibm.etools.iseries.rse.ui.dtaq";
		
		promptObjectLabel = SystemWidgetHelpers.createLabel(this, label);
		String text = promptObjectLabel.getText();
		// Appends a colon only when the resource text lacks one, so "Data queue" becomes "Data
		// queue:" while "Data queue:" stays unchanged.
		if (!text.endsWith(":"))
			promptObjectLabel.setText(text+":");
		promptObjectCombo = createHistoryCombo(this, historyKey, false);
		promptObjectCombo.setToolTipText(tooltip);
		browseObjectButton = createPushButton(this, browseLabel);
		browseObjectButton.setToolTipText(browseTooltip);

		// Must come after browseObjectButton is assigned above, because that button is the one
		// being wired.
		addObjectButtonSelectionListener();
	}

	
	/**
	 * Init for data queue prompt
	 */
	private void doInit(boolean allowGeneric, boolean allowLibl)
	{
		populateLibraryCombo(promptCombo, allowGeneric, allowLibl);
		populateObjectCombo(promptObjectCombo, allowGeneric); 
		promptCombo.setTextLimit(10);         // 10-character library name limit
		promptObjectCombo.setTextLimit(10); // 10-character data queue name limit
		this.allowGeneric = allowGeneric;
		this.allowLibl = allowLibl;

		// Generic mode uses the validators' no-argument constructors. Otherwise both validators
		// are built with (false, false).
		if (allowGeneric)
		{
			libValidator = new ValidatorIBMiLibrary();
			objValidator = new ValidatorQSYSDataQ();
		}
		else
		{
			libValidator = new ValidatorIBMiLibrary(false, false);
			objValidator = new ValidatorQSYSDataQ(false, false);		
		}
		
		// Each edit of the library text reruns validateLibInput, and each edit of the data queue
		// text reruns validateObjInput, so the result stays current as the user types.
		promptCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateLibInput();
			}
		});		

		promptObjectCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateObjInput();
			}
		});		
	}


	protected String[] getObjectTypes()
	{
		return new String[] {"*DTAQ:*"};
	}	

	protected void populateObjectCombo(SystemHistoryCombo combo, boolean allowGeneric)
	{
		String[] items = null;
		// Only generic mode gets a default history, the single entry "*"; otherwise no default
		// history is set.
		if (allowGeneric)
		{
			items = new String[1];
			items[0] = "*";
		}
		// set the default history
		if (items != null)
			combo.setDefaultHistory(items);
		// Selects the first history entry, for example "*" in generic mode, then clears the text
		// highlight.
		combo.select(0);
		combo.clearTextSelection();
	}
	

	protected IQSYSSelectObjectAction getObjectBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
	{
		// A new select action is built on each call, and the trailing 32 is passed as given. With
		// a connection, onlyConnection true limits browsing to it and false only makes it the
		// default. With a null connection neither is set.
		QSYSSelectObjectAction action = new QSYSSelectObjectAction(shell, IBMiUIResources.RESID_ACTION_SELECT_OBJ_LABEL, IBMiUIResources.RESID_ACTION_SELECT_OBJ_TOOLTIP, 32);
		if (defaultConnection != null)
		{
			if (onlyConnection)
				action.setSystemConnection(defaultConnection);
			else
				action.setDefaultConnection(defaultConnection);
		}
		action.setShowYourLibrariesPrompt(false);
		return action;
	}

	
	/**
	 * User-input validation
	 */
	public SystemMessage validateDataQInput()
	{
		// Runs the same check that the object combo's modify listener triggers and returns its
		// message, or whatever validateObjInput returns when the input is valid.
		return validateObjInput();
	}
}
