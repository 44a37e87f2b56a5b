/*
 * Builds the property page for the extended commandExRowAction tag. It puts an id field in one
 * area and a navigation-rule table in a wider area beside it, and registers both as pair
 * components. Each value change is sent back as a command on that tag. create must run before
 * dispose touches the pairs.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.NavigationRuleTablePair;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Row Command (Action)
 * 
 * commandExRowAction
 */
public class CommandExRowActionPage extends JsfPage {
	private Composite container = null;
	
	private IdPair namePair = null;

	private NavigationRuleTablePair tablePair = null;

	public CommandExRowActionPage() {
		super(""); //$NON-NLS-1$

		tagName = new StringBuilder(EXTENDED_PREFIX).append("commandExRowAction").toString();   //$NON-NLS-1$
	}
	
	protected void create() {
		container = createPageContainer(3);
		
		Composite idBackground = createAreaComposite(container, 7);
		Composite tableBackground = createAreaComposite(container, 7);  
		// The cast relies on createAreaComposite having set GridData on the area. A horizontal
		// span of 2 lets the table area cover two grid cells next to the one-cell id area.
		GridData gridData = (GridData) tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);

		createIdColumn(idBackground);
		createTableColumn(tableBackground);
	}

	private void createIdColumn(Composite parent) {
		namePair = new IdPair(this, new String[]{tagName}, parent);
		addPairComponent(namePair);
	}

	private void createTableColumn(Composite parent) {
		// The table pair gets both this command's tag and the core param tag, plus the action
		// attribute name.
		String[] tagNames = {new StringBuilder(EXTENDED_PREFIX).append("commandExRowAction").toString(), new StringBuilder(CORE_PREFIX).append("param").toString()}; //$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new NavigationRuleTablePair(this, parent, tagNames, "action"); //$NON-NLS-1$
		addPairComponent(tablePair);
	}

	public void dispose() {
		dispose(namePair);

		dispose(tablePair);
		
		super.dispose();
	}
	
	public void fireValueChange(AVData data) {
		// Each incoming AVData must be an AttributeData or the cast fails; its attribute name and
		// value go with the tag name to launchCommand.
		launchCommand(tagName, ((AttributeData)data).getAttributeName(), data.getValue());
	}
	public String getHelpId() {
		return "commandExRowAction"; //$NON-NLS-1$
	}

}
