/*
 * Builds and runs the attribute page for nested:greaterThan: property, name and value string
 * fields in one section titled with the tab label. Edits reach fireValueChange and are written
 * back as attribute commands.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.swt.widgets.Composite;

public class StrutsNestedGreaterThanPage extends 	HTMLPage
{	
	private static final String GREATER_THAN = ResourceHandler.ui_proppage_core_tab_greaterthan;
	private static final String PROPERTY = ResourceHandler.ui_proppage_core_property;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String VALUE = ResourceHandler.ui_proppage_core_value;
	
	private AVSeparatedContainer cont;
	private StringPair propPair;
	private StringPair namePair;
	private StringPair valuePair;
	
	public StrutsNestedGreaterThanPage()
	{
		super(GREATER_THAN);
	}
	
	protected void create()
	{
		// tags
		String[] tagNames = new String[] { "nested:greaterThan"};
		
		// The section title is the tab label GREATER_THAN, and the two-column composite holds all
		// three fields.
		cont = new AVSeparatedContainer(this, getPageContainer(), GREATER_THAN, true);
		Composite comp = createComposite(cont.getContainer(), 2, true);
		
		propPair = new StringPair(this, tagNames, "property", comp, PROPERTY);
		namePair = new StringPair(this, tagNames, "name", comp, NAME);
		valuePair = new StringPair(this, tagNames, "value", comp, VALUE);
		
		addPairComponent(propPair);
		addPairComponent(namePair);
		addPairComponent(valuePair);
		
		// Width alignment covers property and value only; name is left ungrouped.
		alignWidth(new HTMLPair[] {propPair, valuePair});
	}
	
	public void dispose()
	{
		super.dispose();
		
		dispose(cont);
		cont = null;
		
		dispose(propPair);
		propPair = null;
		dispose(namePair);
		namePair = null;
		dispose(valuePair);
		valuePair = null;
	}
	
	public void fireValueChange(AVData data)
	{
		// The changed data and the node picker become one simple attribute command, which is run
		// through launchCommand.
		launchCommand( new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)) );
	}
	
}
