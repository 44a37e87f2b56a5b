/*
 * Attribute-view page for a FORM element, built as two sections created with empty titles: one
 * holds action, method and enctype, the other holds name and target. create builds the containers
 * and composites, constructs the five pairs inside them, registers the pairs and lines up label
 * widths. Any edited value is written back through an HTMLSimpleAttributeCommand whose nodes come
 * from the picker for that data. dispose releases the containers and pairs and sets each field to
 * null.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.EnctypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FormActionPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MethodTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TargetPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class FormPage extends HTMLPage
{

	private AVSeparatedContainer actionContainer;
	private FormActionPair actionPair;
	private MethodTypePair methodPair;
	private EnctypePair enctypePair;
	private AVContainer formContainer;

	private StringPair namePair;
	private TargetPair targetPair;

	public FormPage()
	{
		super(ResourceHandler.getString("_UI_ForP_0")); //$NON-NLS-1$
	}

	protected void create()
	{
		String tags[] = {"FORM"}; //$NON-NLS-1$

		actionContainer = new AVSeparatedContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		// Action is placed in its own two-column composite, while method and enctype share the
		// next one.
		Composite container = createComposite(actionContainer.getContainer(), 2, true);

		actionPair = new FormActionPair(this, tags, "action", container, ResourceHandler.getString("_UI_ForP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		container = createComposite(actionContainer.getContainer(), 2, true);
		methodPair = new MethodTypePair(this, tags, "method", container, ResourceHandler.getString("_UI_ForP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		enctypePair = new EnctypePair(this, tags, "enctype", container, ResourceHandler.getString("_UI_ForP_3")); //$NON-NLS-1$ //$NON-NLS-2$

		// The second section is a plain AVContainer rather than a separated one, and it holds the
		// name and target pairs.
		formContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		container = createComposite(formContainer.getContainer(), 2, true);

		namePair = new StringPair(this, tags, "name", container, ResourceHandler.getString("_UI_ForP_4")); //$NON-NLS-1$ //$NON-NLS-2$
		targetPair = new TargetPair(this, tags, "target", container, ResourceHandler.getString("_UI_ForP_5")); //$NON-NLS-1$ //$NON-NLS-2$

		// Each pair built above is registered here, so a new pair needs both a registration line
		// and a matching dispose line below.
		addPairComponent(actionPair);
		addPairComponent(methodPair);
		addPairComponent(enctypePair);
		addPairComponent(namePair);
		addPairComponent(targetPair);

		// Three alignment groups: the two section labels, the labels of action, method and name,
		// and the labels of enctype and target.
		alignWidth(new Control[] { actionContainer.getLabel(), formContainer.getLabel()});
		alignWidth(new Control[] { actionPair.getLabel(), methodPair.getLabel(), namePair.getLabel()});
		alignWidth(new Control[] { enctypePair.getLabel(), targetPair.getLabel()});
	}

	public void dispose()
	{
		super.dispose();
		AVPage.dispose(actionContainer);
		actionContainer = null;
		AVPage.dispose(formContainer);
		formContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(actionPair);
		actionPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(methodPair);
		methodPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(enctypePair);
		enctypePair = null;
		AVPage.dispose(formContainer);
		formContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(targetPair);
		targetPair = null;
	}

	/**
	 * Every attribute on this page is a plain FORM attribute, so each change is applied as a
	 * simple attribute command on the nodes picked for that data.
	 */
	public void fireValueChange(AVData data)
	{
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
