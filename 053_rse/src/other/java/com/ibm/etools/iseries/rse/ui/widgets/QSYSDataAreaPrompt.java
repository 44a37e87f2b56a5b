/*
 * Builds a prompt with a library field and a data area field on top of QSYSObjectPrompt. After the
 * base constructor runs, this class creates its own object label, history combo and browse button.
 * It then fills both combos, picks validators by generic mode and attaches modify listeners that
 * revalidate each field on every edit. Most DataArea-named methods just forward to the base's
 * object-named methods, which own the shared widget fields. Filtering is fixed to "*DTAARA:*"
 * through both setObjectTypes and getObjectTypes.
 */
package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSDataArea;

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
 * Widget for user to enter or select data areas.
 */
public class QSYSDataAreaPrompt extends QSYSObjectPrompt 
	implements IIBMiConstants, ISelectionProvider, IIBMiHistoryKeys
{
	public static final String copyright="(c) Copyright IBM Corporation 2002, 2003.";
	
	
	/**
	 * Constructor
	 */
	public QSYSDataAreaPrompt(Composite parent)
	{
		this(parent, 0, true, true);
	}
	/**
	 * Constructor
	 */
	public QSYSDataAreaPrompt(Composite parent, int style)
	{
		this(parent, style, true, true);
	}
	/**
	 * Constructor
	 */
	public QSYSDataAreaPrompt(Composite parent, int style, boolean allowGeneric, boolean allowLibl)
	{
		// createOurWidgets has to precede doInit, since doInit fills and listens on the
		// promptObjectCombo created there. The type filter is applied once both steps are done.
		super(parent, style, allowGeneric, allowLibl);
		createOurWidgets(allowGeneric);		
		doInit(allowGeneric, allowLibl);
		setObjectTypes(new String[] {"*DTAARA:*"});
	}	
	
	/**
	 * Set the change listener that will validate the input
	 */
	public void setDataAreaChangeListener(IQSYSObjectPromptListener listener)
	{
		super.setObjectChangeListener(listener);		
	}
	
	/**
	 * Like the other DataArea-named methods here, this only delegates to the matching base method,
	 * so any null or empty handling comes from the base.
	 */
	public SystemHistoryCombo getDataAreaCombo()
	{
		return super.getObjectCombo();
	}

	/**
	 * Get the current data area object name
	 */
	public String getDataAreaName()
	{
		return super.getObjectName();
	}

	/**
	 * Set the data area name
	 */
	public void setDataAreaName(String name)
	{
		super.setObjectName(name);
	}

	public Button getDataAreaBrowseButton()
	{
		return super.getObjectBrowseButton();
	}

	public void setDataAreaItems(String[] items)
	{
		super.setObjectItems(items);
	}

	public String[] getDataAreaItems()
	{
		return super.getObjectItems();
	}

	public void setDataAreaPromptLabel(String label)
	{
		super.setObjectPromptLabel(label);
	}

	public void setDataAreaToolTipText(String tip)
	{
		super.setObjectToolTipText(tip);
	}

	public void setDataAreaBrowseButtonToolTipText(String tip)
	{
		super.setObjectBrowseButtonToolTipText(tip);
	}

	public boolean setDataAreaFocus()
	{
		return super.setObjectFocus();
	}
	
	public void setDataAreaBrowseButtonFocus()
	{
		super.setObjectBrowseButtonFocus();
	}

	public void addDataAreaModifyListener(ModifyListener listener)
	{
		super.addObjectModifyListener(listener);
	}

	public void removeDataAreaModifyListener(ModifyListener listener)
	{
		super.removeObjectModifyListener(listener);
	}

	public void setDataAreaValidator(ValidatorIBMiObject objValidator)
	{
		super.setObjectValidator(objValidator);		
	}

	// as this is a data area prompt, we need not continue with the
	// normal createObjectWidgets and init...
	protected void createObjectWidgets(boolean allowGeneric)
	{
	}
	/**
	 * These base hooks are overridden as no-ops. The object label, combo and button are made by
	 * createOurWidgets and set up by doInit instead.
	 */
	protected void init(boolean allowGeneric, boolean allowLibl)
	{
	}

	protected void createOurWidgets(boolean allowGeneric)
	{
		String label, tooltip, browseLabel, browseTooltip, historyKey;

		// allowGeneric selects between the root and the simple resource strings for both label and
		// tooltip.
		label = allowGeneric ? IBMiUIResources.RESID_PROMPT_DTAARA_ROOT_LABEL : IBMiUIResources.RESID_PROMPT_DTAARA_SIMPLE_ROOT_LABEL;
		tooltip = allowGeneric ? IBMiUIResources.RESID_PROMPT_DTAARA_ROOT_TOOLTIP : IBMiUIResources.RESID_PROMPT_DTAARA_SIMPLE_ROOT_TOOLTIP;
		browseLabel = IBMiUIResources.RESID_PROMPT_DTAARA_BROWSEBUTTON_ROOT_LABEL;
		browseTooltip = IBMiUIResources.RESID_PROMPT_DTAARA_BROWSEBUTTON_ROOT_TOOLTIP;
		historyKey = null;
		// The history key differs by mode, so generic and non-generic data area prompts never
		// share remembered entries.
		historyKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.dtaara" : "com.ibm.etools.iseries.rse.ui.dtaara";
		
		// Unlike the data queue prompt, the tooltip is also passed when the label is created. A
		// colon is added only if missing, turning "Data area" into "Data area:".
		promptObjectLabel = SystemWidgetHelpers.createLabel(this, label, tooltip);
		String text = promptObjectLabel.getText();
		if (!text.endsWith(":"))
			promptObjectLabel.setText(text+":");
		promptObjectCombo = createHistoryCombo(this, historyKey, false);
		promptObjectCombo.setToolTipText(tooltip);
		browseObjectButton = createPushButton(this, browseLabel);
		browseObjectButton.setToolTipText(browseTooltip);

		// Runs only after browseObjectButton has been created above, because that is the button
		// being wired.
		addObjectButtonSelectionListener();
	}

	
	/**
	 * Init for data area prompt
	 */
	private void doInit(boolean allowGeneric, boolean allowLibl)
	{
		populateLibraryCombo(promptCombo, allowGeneric, allowLibl);
		populateObjectCombo(promptObjectCombo, allowGeneric); 
		promptCombo.setTextLimit(10);         // 10-character library name limit
		promptObjectCombo.setTextLimit(10); // 10-character data area name limit
		this.allowGeneric = allowGeneric;
		this.allowLibl = allowLibl;

		// Generic mode takes the no-argument validator constructors, and non-generic mode passes
		// (false, false) to both.
		if (allowGeneric)
		{
			libValidator = new ValidatorIBMiLibrary();
			objValidator = new ValidatorQSYSDataArea();
		}
		else
		{
			libValidator = new ValidatorIBMiLibrary(false, false);
			objValidator = new ValidatorQSYSDataArea(false, false);
		}

		// The library combo edit triggers validateLibInput and the data area combo edit triggers
		// validateObjInput, so each field is checked independently as it changes.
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
		return new String[] {"*DTAARA:*"};
	}	

	protected void populateObjectCombo(SystemHistoryCombo combo, boolean allowGeneric)
	{
		String[] items = null;
		// A default history of the single entry "*" is set only when generic names are allowed;
		// non-generic mode sets none.
		if (allowGeneric)
		{
			items = new String[1];
			items[0] = "*";
		}
		// set the default history
		if (items != null)
			combo.setDefaultHistory(items);

		// Picks the first history entry, such as "*" in generic mode, and removes the text
		// highlight.
		combo.select(0);
		combo.clearTextSelection();
	}
	

	protected IQSYSSelectObjectAction getObjectBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
	{
		// Each call builds a fresh action, and the trailing 64 is passed through as given. A
		// non-null connection is either the only one (onlyConnection true) or just the default
		// (false). A null connection leaves both unset.
		QSYSSelectObjectAction action = new QSYSSelectObjectAction(shell, IBMiUIResources.RESID_ACTION_SELECT_OBJ_LABEL, IBMiUIResources.RESID_ACTION_SELECT_OBJ_TOOLTIP, 64);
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
		// Despite its name, this validates the data area entry: it returns validateObjInput's
		// message, the same check the object combo runs on each edit.
		return validateObjInput();
	}
}
