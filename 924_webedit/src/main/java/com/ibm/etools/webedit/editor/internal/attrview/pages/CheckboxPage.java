/*
 * Builds a page for INPUT elements with a name field, a value field and three check buttons for
 * checked, disabled and readonly. create() puts each group in its own container and composite,
 * registers the five pairs with addPairComponent and aligns the left-hand labels. dispose()
 * releases the three containers and then the pairs. Every change goes through an
 * HTMLSimpleAttributeCommand to launchCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CheckboxPage extends HTMLPage {

	private AVSeparatedContainer valueContainer;
	private AVContainer initialContainer;
	private AVContainer groupContainer;
	private StringPair namePair;
	private StringPair valuePair;
	private CheckButtonPair checkedPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;

	public CheckboxPage() {
		super(ResourceHandler.getString("_UI_ChP_0")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#create()
	 */
	protected void create() {
		// The tag list names only INPUT, and nothing in this class checks the input type.
		String[] tagNames = { "INPUT" }; //$NON-NLS-1$

		// groupContainer
		//	name
		groupContainer = new AVContainer(this, getPageContainer(), null, true);

		Composite composite = createComposite(groupContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler.getString("_UI_ChP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		// The value sits in a separated container with no title, while the name container is a
		// plain AVContainer that is also untitled.
		valueContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);

		composite = createComposite(valueContainer.getContainer(), 2, true);

		valuePair = new StringPair(this, tagNames, "value", composite, ResourceHandler.getString("_UI_ChP_2")); //$NON-NLS-1$ //$NON-NLS-2$

		// This container is built with a title and without the trailing boolean the other two
		// receive. Its composite is made with 3 instead of 2 and holds all three check-button
		// pairs.
		initialContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_ChP_3")); //$NON-NLS-1$
		composite = createComposite(initialContainer.getContainer(), 3);

		checkedPair = new CheckButtonPair(this, tagNames, "checked", composite, ResourceHandler.getString("_UI_ChP_4")); //$NON-NLS-1$ //$NON-NLS-2$
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler.getString("_UI_ChP_5")); //$NON-NLS-1$ //$NON-NLS-2$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", composite, ResourceHandler.getString("_UI_ChP_6")); //$NON-NLS-1$ //$NON-NLS-2$

		// All five pairs are registered in creation order: name, value, checked, disabled,
		// readonly.
		addPairComponent(namePair);
		addPairComponent(valuePair);
		addPairComponent(checkedPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);

		// align the labels of the left column
		alignWidth(new Control[] { namePair.getLabel(), valuePair.getLabel(), initialContainer.getLabel()});
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#dispose()
	 */
	public void dispose() {
		// The superclass disposal comes first. Then every container and pair is disposed and its
		// field set to null.
		super.dispose();

		AVPage.dispose(groupContainer);
		groupContainer = null;
		AVPage.dispose(valueContainer);
		valueContainer = null;
		AVPage.dispose(initialContainer);
		initialContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(valuePair);
		valuePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(checkedPair);
		checkedPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(disabledPair);
		disabledPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(readonlyPair);
		readonlyPair = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
		// The picker returned for the changed data is passed with that data to the command, so
		// text edits and check-button edits take the same path.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
