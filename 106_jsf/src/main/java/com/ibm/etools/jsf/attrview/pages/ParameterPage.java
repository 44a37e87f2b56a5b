/*
 * Abstract attribute-view page that shows one ParameterPair table for the selected tag together
 * with its core param children. Subclasses only supply the table title through getTitle().
 * create() builds a two-column container and registers the pair, and dispose() releases the pair
 * before the page.
 */
package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.attrview.pairs.ParameterPair;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.eclipse.swt.widgets.Composite;

public abstract class ParameterPage extends JsfPage {
	private static final String PARAMETER = ResourceHandler
			.getString("ParameterPage.Parameter_1"); //$NON-NLS-1$

	private Composite container = null;

	private ParameterPair tablePair = null;

	public ParameterPage() {
		super(PARAMETER);
	}

	protected void create() {
		container = createPageContainer(2, false);
		createTableColumn(createAreaComposite(container, 0));
	}

	private void createTableColumn(Composite parent) {
		String childTagNmespcPrefix = tagName;
		// The pair receives the page's tag name and the core param tag name, which is built by
		// appending param to CORE_PREFIX.
		String[] namespacePrefixes = new String[] {
				childTagNmespcPrefix,
				CORE_PREFIX + "param" //$NON-NLS-1$
		};
		tablePair = new ParameterPair(this, parent, getTitle(), namespacePrefixes);
		addPairComponent(tablePair);
	}

	// Override in subclass
	protected abstract String getTitle();

	public void dispose() {
		HTMLPage.dispose(tablePair);
		super.dispose();
	}

	/**
	 * Only AttributeData works here, since the cast supplies the attribute name; the changed value
	 * is applied to tagName.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, ((AttributeData) data).getAttributeName(),
				data.getValue());
	}
}
