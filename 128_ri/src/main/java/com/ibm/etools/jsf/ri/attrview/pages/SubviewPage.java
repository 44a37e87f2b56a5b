/*
 * Basics page for the core subview tag, offering only an id field. The constructor passes an empty
 * title and names the page after the prefixed tag. create places a single IdPair in a three-column
 * container. Every value change is sent straight to launchCommand for that tag, with no search for
 * an ancestor node.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.IdPair;

import org.eclipse.swt.widgets.Composite;

/**
 * Basics page for subview tag 
 */
public class SubviewPage extends JsfPage {

	private Composite container = null;

	private IdPair idPair = null;

	/**
	 * Constructor 
	 */
	public SubviewPage() {
		super("");
		tagName = CORE_PREFIX+"subview";
		// Because the title passed to super is empty, the page name is set to the tag name
		// instead.
		setName(tagName);
	}

	protected void create() {

		container = createPageContainer(3);
		Composite idBackground = createAreaComposite(container, 7);

		idPair = new IdPair(this, new String[] { tagName }, idBackground);
		addPairComponent(idPair);

		resetPairContainer(idPair, 1, 3);
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	public void dispose() {
		// The pair is released before the superclass dispose runs.
		dispose(idPair);
		super.dispose();
	}

	public String getHelpId() {
		return "subview";
	}
}
