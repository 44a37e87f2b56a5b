/*
 * Attribute-view page that edits the name and value attributes of FORM and INPUT elements through
 * one FormHiddenFieldsPair, and turns every edited value into an HTMLSimpleAttributeCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FormHiddenFieldsPair;

public class FormHiddenFieldsPage extends HTMLPage
{

	private FormHiddenFieldsPair hiddenPair;

	public FormHiddenFieldsPage()
	{
		super(ResourceHandler.getString("_UI_FHFP_0")); //$NON-NLS-1$
	}

	protected void create()
	{
		String nodes[] = {"FORM", "INPUT"}; //$NON-NLS-1$ //$NON-NLS-2$
		String attrs[] = {"name", "value"}; //$NON-NLS-1$ //$NON-NLS-2$
		hiddenPair = new FormHiddenFieldsPair(this, nodes, attrs, getPageContainer());
		addPairComponent(hiddenPair);
	}

	public void dispose()
	{
		super.dispose();
		// The fully qualified name is needed because the unqualified HTMLPage here resolves to
		// this package's superclass, not to the common class whose static dispose is called with a
		// pair.
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(hiddenPair);
		hiddenPair = null;
	}

	public void fireValueChange(AVData data)
	{
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
