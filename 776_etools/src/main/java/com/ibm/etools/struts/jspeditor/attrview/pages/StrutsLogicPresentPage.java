/*
 * Builds the attribute tab for logic:present tags: one separated container holding a two-column
 * grid of five text fields, each bound to one tag attribute (name, property, parameter, cookie,
 * header). The pairs are created in that order, registered with the page, then aligned by width.
 * Every edit comes back through fireValueChange, which launches one simple attribute command for
 * the changed data, so the page keeps no state beyond its widgets.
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

/**
 * Page for the Struts Present tag
 */
public class StrutsLogicPresentPage extends HTMLPage {
	private static final String PRESENT = ResourceHandler.ui_proppage_core_tab_present;
	private static final String PROPERTY = ResourceHandler.ui_proppage_core_property;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String PARAMETER = ResourceHandler.ui_proppage_core_tab_parameter;
	private static final String COOKIE = ResourceHandler.ui_proppage_present_cookie;
	private static final String HEADER = ResourceHandler.ui_proppage_present_header;
	private AVSeparatedContainer cont;
	private StringPair propPair;
	private StringPair namePair;
	private StringPair paramPair;
	private StringPair cookiePair;
	private StringPair headerPair;

	public StrutsLogicPresentPage() {
		super(PRESENT);
	}

	protected void create() {
		String[] tagNames = {"logic:present"};

		// The final true is passed straight to the AVSeparatedContainer constructor; the
		// container's inner composite holds the grid below.
		cont = new AVSeparatedContainer(this, getPageContainer(), PRESENT, true);
		Composite comp = createComposite(cont.getContainer(), 2, true);

		// Creation order decides grid placement: with two columns the fields fill rows as name and
		// property, parameter and cookie, then header alone.
		namePair = new StringPair(this, tagNames, "name", comp, NAME);
		propPair = new StringPair(this, tagNames, "property", comp, PROPERTY);
		paramPair = new StringPair(this, tagNames, "parameter", comp, PARAMETER);
		cookiePair = new StringPair(this, tagNames, "cookie", comp, COOKIE);
		headerPair = new StringPair(this, tagNames, "header", comp, HEADER);
		addPairComponent(namePair);
		addPairComponent(propPair);
		addPairComponent(paramPair);
		addPairComponent(cookiePair);
		addPairComponent(headerPair);

		// The width groups follow the columns from the creation order: name, parameter and header
		// sit in the first column, property and cookie in the second.
		alignWidth(new HTMLPair[]{namePair, paramPair, headerPair});
		alignWidth(new HTMLPair[]{propPair, cookiePair});
	}

	@Override
	public void dispose() {
		// The base page is disposed first; then the container and all five pairs are disposed and
		// their fields cleared.
		super.dispose();

		dispose(cont);
		cont = null;

		dispose(propPair);
		propPair = null;

		dispose(namePair);
		namePair = null;

		dispose(paramPair);
		paramPair = null;

		dispose(cookiePair);
		cookiePair = null;

		dispose(headerPair);
		headerPair = null;
	}

	public void fireValueChange(AVData data) {
		// No field needs special handling, so each change, whichever field it came from, becomes
		// one HTMLSimpleAttributeCommand built from that field's data and its node picker.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
