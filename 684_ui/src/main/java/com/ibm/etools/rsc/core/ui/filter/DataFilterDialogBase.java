/*
 * A base selection dialog for editing an EMF Filter. createDialogArea builds a DBAFilterGroup,
 * titled according to context, and below it a group of four language check boxes that all start
 * checked. A subclass calls primeFilterGroup after the dialog area exists; this records the Filter
 * and loads its elements into the group. okPressed then replaces the Filter's elements with the
 * group's rows, sets the Filter as the dialog's only result and closes. That order matters:
 * filterGroup is created in createDialogArea, and filter is set only in primeFilterGroup.
 */
package com.ibm.etools.rsc.core.ui.filter;

import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterElement;
import com.ibm.etools.rdbschema.FilterOperator;
import com.ibm.etools.rdbschema.FilterTarget;
import com.ibm.etools.rdbschema.FilterType;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.help.ControlContextComputer;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;

public class DataFilterDialogBase extends SelectionDialog {
protected DBAFilterGroup filterGroup;
private Filter filter;

// layout information
protected GridLayout layout;

// DataFilterDialogBase Constants
public static final int SQL =  0;
public static final int JAVA = 1;
public static final int C =    2;
public static final int OTHER =3;
protected static final int DATA_DEF_FILTER = 0;
protected static final int DBSERVER_FILTER = 1;
protected static final int JDBC_FILTER = 2;
private int context;

/**
 * Filled once at class load from the resource bundle with the five target strings, and passed to
 * each new DBAFilterGroup.
 */
static	String[]		targetValues = new String[5];

//	Helper object for widget creation
protected	RSCCoreUIWidgetFactory	iFactory = new RSCCoreUIWidgetFactory();

static {
	targetValues[0]	= RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_DBAFILTERGROUP_TARGET1_UI_"); //$NON-NLS-1$
	targetValues[1]	= RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_DBAFILTERGROUP_TARGET2_UI_"); //$NON-NLS-1$
	targetValues[2]	= RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_DBAFILTERGROUP_TARGET3_UI_"); //$NON-NLS-1$
	targetValues[3]	= RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_DBAFILTERGROUP_TARGET4_UI_"); //$NON-NLS-1$
	targetValues[4]	= RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_DBAFILTERGROUP_TARGET5_UI_"); //$NON-NLS-1$

}
protected DataFilterDialogBase(Shell parentShell) {
	this(parentShell, targetValues);
}
protected DataFilterDialogBase(Shell parentShell, int context) {
	this(parentShell, targetValues, context);		
}
protected DataFilterDialogBase(Shell parentShell, String[] turnedTargetValues) {
	// Without an explicit context the dialog uses 0, the DATA_DEF_FILTER title.
	this(parentShell, turnedTargetValues, 0);
}
protected DataFilterDialogBase(Shell parentShell, String[] turnedTargetValues, int context) {
	super(parentShell);
	// This writes the shared static field, so the array passed here is also what any dialog
	// created later sees, including ones built with the constructors that pass targetValues.
	targetValues = turnedTargetValues;
	this.context = context;
	setShellStyle(getShellStyle() | SWT.RESIZE);
}

protected Control createDialogArea(Composite parent) {
	// Create page area
	Composite area = iFactory.createComposite(parent, SWT.NONE);
	// set the layout for the area
	this.layout = new GridLayout();
	this.layout.numColumns = 1;
	area.setLayout(this.layout);
	WorkbenchHelp.setHelp(area, new ControlContextComputer(area,
	 "com.ibm.etools.rsc.filt0001"));
	 
	String groupTitleKey = "";
	// Picks the resource key for the filter group's title from the three context constants.
	switch(context) {
	case DATA_DEF_FILTER:
		groupTitleKey = "CUI_DATADEFFILTER_GROUPTITLE_UI_"; //$NON-NLS-1$
		break;
	case DBSERVER_FILTER:
		groupTitleKey = "CUI_DBSERVERFILTER_GROUPTITLE_UI_"; //$NON-NLS-1$
		break;
	case JDBC_FILTER:
		groupTitleKey = "CUI_JDBCFILTER_GROUPTITLE_UI_"; //$NON-NLS-1$
		break;
	}
		
	this.filterGroup = new DBAFilterGroup(area, targetValues, RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString(groupTitleKey),getContext());
	addRoutineLanguageOptions(area);
	return area;
}
	/**
	 * Returns the same numbers as the three context constants, or -1 for any other context.
	 */
	private int getContext(){
		switch(context) {
		case DATA_DEF_FILTER:
			return 0;
		case DBSERVER_FILTER:
			return 1;
		case JDBC_FILTER:
			return 2;
		}
		return -1;
	}

	protected void okPressed() 
	{
		// filter is set only by primeFilterGroup, so the dialog must be primed before OK is
		// pressed.
		EList statementsList = this.filter.getFilterElement();
		// remove old statements
		statementsList.clear();
		Vector dbaStatements = this.filterGroup.getFilters();
		for (int i =0; i<dbaStatements.size(); ++i) {
			DBAFilterTableElement filterElement = (DBAFilterTableElement) dbaStatements.elementAt(i);
			FilterElement newFilterElement = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory().createFilterElement();
			newFilterElement.setEnabled(filterElement.getEnable());
            // The name of a PredicateTarget has _ instead of spaces.
			newFilterElement.setTarget(FilterTarget.get(filterElement.getTarget().replace(' ', '_')));
			newFilterElement.setPredicate(FilterType.get(filterElement.getPredicate().replace(' ', '_')));
			newFilterElement.setText(filterElement.getText());
			// Needs a non-null operator string. Unlike DBAFilterLoader, an empty operator leaves
			// the model's operator unset instead of setting AND.
			if (filterElement.getOperator().length() > 0) {
				newFilterElement.setOperator(FilterOperator.get(filterElement.getOperator()));
			}				
			statementsList.add(newFilterElement);
		}
		
		// get it ready for the viewer

		Vector resultList = new Vector();
		resultList.addElement(this.filter);
		// The edited Filter goes back as the single result, and the dialog closes through
		// super.close.
		this.setResult(resultList);
		super.close();
	}
	protected Filter getFilter() {
		return filter;
	}

	/**
	 * filterGroup must already exist, so call this after createDialogArea has run. The priming
	 * flag is turned on only while loadFilter runs, and the viewers are refreshed once after all
	 * the rows are loaded.
	 */
	protected void primeFilterGroup(Filter filterToLoad) 
	{
		filter = filterToLoad;
		// turn off messages
		filterGroup.setPriming(true);
		filterGroup.loadFilter(filterToLoad);
		// turn on messages
		filterGroup.setPriming(false);
		filterGroup.refreshAllViewers();
	}
	protected	Button	sql_Language;
	protected	Button	java_Language;
	protected	Button	c_Language;
	protected	Button	other_Language;
	
	/**
	 * Four check boxes in two equal-width columns, all selected at the start. The protected fields
	 * let subclasses read the choices.
	 */
	protected	void	addRoutineLanguageOptions(Composite parent)
	{
		Group	group = iFactory.createGroup(parent, SWT.NONE);
		GridLayout	layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		group.setText(RSCCoreUIPlugin.getString("DataFilterDialogBase.language_group_UI_"));
		
		sql_Language = iFactory.createButton(group, SWT.CHECK);
		sql_Language.setSelection(true);
		sql_Language.setText(RSCCoreUIPlugin.getString("DataFilterDialogBase.sql_language_UI_"));

		java_Language = iFactory.createButton(group, SWT.CHECK);
		java_Language.setSelection(true);
		java_Language.setText(RSCCoreUIPlugin.getString("DataFilterDialogBase.java_language_UI_"));
		
		c_Language = iFactory.createButton(group, SWT.CHECK);
		c_Language.setSelection(true);
		c_Language.setText(RSCCoreUIPlugin.getString("DataFilterDialogBase.c_language_UI_"));
	
		other_Language = iFactory.createButton(group, SWT.CHECK);
		other_Language.setSelection(true);
		other_Language.setText(RSCCoreUIPlugin.getString("DataFilterDialogBase.other_language_UI_"));
	
		WorkbenchHelp.setHelp(group,	"com.ibm.etools.rsc.filt0009");		
	}

}
