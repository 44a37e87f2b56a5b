/*
 * Shows a node's decision-service parameters as a read-only table and keeps the table in step with
 * the rule set chosen in a RuleSetPropertyEditor. notifyChanged records that editor on every call.
 * Only after notifyEditorsCreationComplete sets processNotifications does a rule-set change
 * rebuild the table from the rule set's parameters, or empty it. isValid copies the rule set name,
 * decision service and helper from the recorded editor, and places the rule set in the static
 * nodeRuleSetHash while the superclass validates. getLastMessageSeverity reads a flag that isValid
 * leaves behind, so it belongs after isValid.
 */
package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.RuleSet;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.widgets.Composite;

public class ParametersComplexPropertyEditor extends ComplexPropertyEditor implements GroupedProperties, IGetCompletionNotificationEditor
{
	/**
	 * The helper, decision service and rule set name are copied from rsEditor; every rule set
	 * lookup here needs all three to be non-null.
	 */
	protected ILOGHelper ilogHelper = null;
	/**
	 * False until notifyEditorsCreationComplete; until then notifyChanged only records the rule
	 * set editor.
	 */
	protected boolean 	 processNotifications = false;
	protected DecisionService ds = null;
	protected String ruleSetName = null;
	protected RuleSetPropertyEditor rsEditor = null;
	/**
	 * Set when isValid produces its own message, making getLastMessageSeverity return 4 instead of
	 * the superclass value.
	 */
	protected boolean overrideMessageSeverityWithError = false;
	/**
	 * Static, so one table is shared by every instance; keys are the node's EMF URI string.
	 */
	public static Hashtable<String, RuleSet> nodeRuleSetHash = new Hashtable<String, RuleSet>();

	public static Hashtable<String, RuleSet> getNodeRuleSetHashTable()
	{
		return nodeRuleSetHash;
	}

	public String getInnerGroupDescription() 
	{
		return IBMNodesResources.Tooltip_Parameters_Group;
	}

	public String getInnerGroupHeader() 
	{
		return IBMNodesResources.Parameters_Group_Mandatory;
	}

	public String getInnerGroupId() 
	{
        return "DecisionServiceParameters_Group"; //$NON-NLS-1$
	}

	public boolean shouldF1HelpButtonBeAvailableForDialog() 
	{
		return true;
	}

	/**
	 * Adds an entry only when all three fields are set and the lookup finds the rule set; a second
	 * call for the same node replaces the earlier entry.
	 */
	private void fillRuleSetTable()
	{
		if( this.ds != null && this.ilogHelper != null && this.ruleSetName != null )
		{
			RuleSet rs_runtimeFile = this.ilogHelper.getRuleSet(this.ds, this.ruleSetName);
			if( rs_runtimeFile != null )
			{
				// Put runtime rule set in a table, for later processing within this class
				String key = EcoreUtil.getURI(this.node).toString();
			    nodeRuleSetHash.put(key, rs_runtimeFile);
			}
		}
	}

	/**
	 * Empties every key, not just this node's.
	 */
	private void clearRuleSetTable()
	{
		nodeRuleSetHash.clear();
	}

	public String isValid()
	{
		// Reset first so an override from an earlier call does not carry into this result.
		this.overrideMessageSeverityWithError = false;

		if( this.rsEditor != null )
		{
			this.ruleSetName = (String) this.rsEditor.getValue();
			this.ds = this.rsEditor.getDecisionService();
			this.ilogHelper = this.rsEditor.getILOGHelper();
		}

		// Cleared before and after super.isValid, so outside that call the table holds no entries.
		clearRuleSetTable();

		fillRuleSetTable();

		String msg = super.isValid();
		clearRuleSetTable();

		if( msg == null )
		{
			int numRows = this.viewModel.getRows().size();
			// The rule-set comparison runs only when the view model has no rows; with rows
			// present, any message comes from the superclass alone.
			if( numRows == 0 && this.ds != null && this.ilogHelper != null && this.ruleSetName != null )
			{
				RuleSet rs_currentFile = this.ilogHelper.getRuleSet(this.ds, this.ruleSetName);
				if( rs_currentFile != null )
				{
					List parameters = this.ilogHelper.getParameters(rs_currentFile);
					// Reads the node's parameterTable feature, not the view model rows.
					List<ParameterTableRow> tableRows = getExistingParameterTableRows();
					
					boolean rulesetHasParams = true;
					boolean tableHasParams = true;
					if( parameters == null || parameters.size() == 0 )
					{
						rulesetHasParams = false;
					}
					if( tableRows == null || tableRows.size() == 0 )
					{
						tableHasParams = false;
					}

					// Example: a rule set with two parameters and an empty parameterTable gives
					// the out-of-sync message; no parameters and no rows give the no-parameters
					// message; rows without parameters give no message. Both messages set the
					// override flag and switch the display name.
					if( rulesetHasParams )
					{
						if( !tableHasParams )
						{
							msg = IBMNodesResources.ParametersTableOutOfSynchWithFile;
							this.overrideMessageSeverityWithError = true;
							setDisplayName(IBMNodesResources.Parameters_Group);
						}
					}
					else
					{
						if( tableHasParams )
						{
							// No parameters, but there are table rows: nothing is reported here
						}
						else
						{
							msg = IBMNodesResources.RuleSetHasNoParameters;
							this.overrideMessageSeverityWithError = true;
							setDisplayName(IBMNodesResources.Parameters_Group);
						}
					}
				}
			}
		}

		return msg;
	}

	/**
	 * Returns 4 whenever the last isValid set its own message; otherwise defers to the superclass.
	 */
	public int getLastMessageSeverity()
	{
		int severity = 0;
		if( this.overrideMessageSeverityWithError )
		{
			severity = 4;
		}
		else
		{
			severity = super.getLastMessageSeverity();
		}

		return severity;
	}

	/**
	 * The RuleSetPropertyEditor reference is kept even before processNotifications is set, so
	 * isValid can read it during initial validation.
	 */
	public void notifyChanged( IPropertyEditor propertyEditor )
	{
		if( propertyEditor != null )
		{
			if( propertyEditor instanceof RuleSetPropertyEditor )
			{
				this.rsEditor = (RuleSetPropertyEditor) propertyEditor;
			}
		}

		if( !this.processNotifications )
		{
			return;
		}

		if( propertyEditor != null )
		{
			if( propertyEditor instanceof RuleSetPropertyEditor )
			{
				this.ds = null;
				this.ilogHelper = null;
				this.ruleSetName = null;

				this.rsEditor = (RuleSetPropertyEditor) propertyEditor;
				this.ruleSetName = (String) this.rsEditor.getValue();
				this.ds = this.rsEditor.getDecisionService();
				this.ilogHelper = this.rsEditor.getILOGHelper();
				// A name that is blank after trimming, or a missing decision service or helper,
				// takes the else branch and empties the table instead of rebuilding it.
				if( this.ruleSetName != null && !this.ruleSetName.trim().equals(DecisionServiceUtils.EMPTY_STRING) && this.ds != null && this.ilogHelper != null )
				{
					try
					{
						update_ParametersTable();
					}
					catch(Exception ex)
					{
						// A failing rebuild is logged and not rethrown.
						IBMNodesPlugin.getLogger().log(Level.SEVERE, ex.getLocalizedMessage(), ex);
					}
				}
				else
				{
					// No usable rule set.  If there are table rows displayed, remove them.
					List<ParameterTableRow> tableRows = getExistingParameterTableRows();
					if( tableRows != null && tableRows.size() > 0 )
					{
						boolean updated = false;
						for( ParameterTableRow tableRow : tableRows )
						{
							if( tableRow != null )
							{
								EObject obj = tableRow.getComplexPropertyRowEObject();								
								this.getViewModel().removeRow(obj);
								updated = true;
							}
						}
						if( updated )
						{
							this.getViewModel().notifyRefresh();
						}
					}
				}
			}
		}
	}

	/**
	 * Removes every row found in parameterTable, adds one row per rule set parameter, then
	 * refreshes the view once if anything changed.
	 */
	private void update_ParametersTable()
	{
		boolean updated = false;

		RuleSet rs_runtimeFile = this.ilogHelper.getRuleSet(this.ds, this.ruleSetName);
		List parameters = this.ilogHelper.getParameters(rs_runtimeFile);
		// A null parameter list is treated as empty, so the method then only removes rows.
		if( parameters == null )
		{
			parameters = new ArrayList(); 
		}
		
		List<ParameterTableRow> tableRows = getExistingParameterTableRows();
		if( tableRows != null && tableRows.size() > 0 )
		{
			for( ParameterTableRow tableRow : tableRows )
			{
				EObject obj = tableRow.getComplexPropertyRowEObject();
				this.getViewModel().removeRow(obj);
				updated = true;
			}
		}

		// Add rows to Table
		if( parameters != null && parameters.size() > 0 )
		{
			String paramName = null;
			QName paramType = null;

			String paramType_as_String = null;
			String paramKind_as_String = null;
			String paramVerbalization_as_String = null;
			String paramAdvancedProperties_as_String = null;

			for( Iterator it = parameters.iterator(); it.hasNext(); )			
			{
				Parameter param = (Parameter) it.next();
				paramName = param.getName();
				paramType = param.getType();
				paramType_as_String = null;
				if( paramType != null )
				{
					paramType_as_String = ILOGHelper.convert_QName_to_String(paramType);
				}
				else
				{
					paramType_as_String = ILOGHelper.EMPTY_STRING;
				}
				paramKind_as_String = param.getKind().value();
				if( paramKind_as_String == null )
				{
					paramKind_as_String = ILOGHelper.EMPTY_STRING;
				}
				paramVerbalization_as_String = param.getVerbalization();
				if( paramVerbalization_as_String == null )
				{
					paramVerbalization_as_String = ILOGHelper.EMPTY_STRING;
				}
				paramAdvancedProperties_as_String = ILOGHelper.EMPTY_STRING;
				
				// Column order is name, type, kind, verbalization and advanced properties, the
				// last always the helper's empty string. Example: a parameter with no type and no
				// verbalization yields its name, empty, its kind, empty, empty.
				List row_Data = new ArrayList();
				row_Data.add(paramName);
				row_Data.add(paramType_as_String);
				row_Data.add(paramKind_as_String);
				row_Data.add(paramVerbalization_as_String);
				row_Data.add(paramAdvancedProperties_as_String);
				this.getViewModel().addRow(row_Data);
				updated = true;
			}
			
		}
		
		if( updated )
		{
			this.getViewModel().notifyRefresh();
		}
	}

	/**
	 * Returns an empty list, never null, when the feature is missing or is not a reference.
	 */
	private List<ParameterTableRow> getExistingParameterTableRows()
	{
		List<ParameterTableRow> tableRows = new ArrayList<ParameterTableRow>();
		
		EStructuralFeature feature = MOF.getEStructuralFeature((FCMBlock)this.node, "parameterTable");
		if( feature != null && feature instanceof EReference )
		{
			EReference ref = (EReference) feature;
			
			EObject tableRow = null;
			List tableRows_eObjects = (List) this.node.eGet(ref);
			for( Iterator it = tableRows_eObjects.iterator(); it.hasNext(); )
			{
				tableRow = (EObject) it.next();
				tableRows.add(new ParameterTableRow((FCMBlock)this.node, tableRow));
			}
		}
		return tableRows;
	}

	/**
	 * Buttons are disabled right after the superclass builds them, so rows come only from the rule
	 * set.
	 */
	public void createControls( Composite parent ) 
	{
		super.createControls(parent);
		
		disable_Add_Delete_UpDown_Buttons();
	}

    @Override
    public void notifyEditorsCreationComplete()
    {
        this.processNotifications = true;
    }

	private void disable_Add_Delete_UpDown_Buttons()
	{
		this.addButton.setEnabled(false);
		this.deleteButton.setEnabled(false);		
		this.moveUpButton.setEnabled(false);
		this.moveDownButton.setEnabled(false);
	}

    // Overridden to ensure that Add Row, Delete Row, etc buttons are always disabled
    @Override
    public void updateButtonsState() {
    	super.updateButtonsState();
    	// Runs after the superclass update, so the buttons end disabled whatever state it set.
    	disable_Add_Delete_UpDown_Buttons();
    }

}
