/*
 * Builds the main attribute-view page for a jsp:plugin element, editing its type, code, archive,
 * codebase, jreversion, nspluginurl, name and iepluginurl attributes. create() stacks five
 * untitled containers, each holding a composite with one or two pairs, registers all eight pairs,
 * then aligns label widths in three groups so the labels form columns. Value changes become
 * HTMLSimpleAttributeCommands, and the picker for the element names is a JSPPluginNodeListPicker.
 * dispose() releases every container first, then every pair, nulling each field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPPluginPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPPluginPage extends HTMLPage {
	/**
	 * Each of the five containers below holds one row of the page; all are created in create() and
	 * released in dispose().
	 */
	private AVContainer typeContainer;
	private AVContainer codeContainer;
	private AVContainer codeBaseContainer;
	private AVContainer urlContainer;
	private AVContainer ieContainer;

	private JSPPluginPair pluginPair;
	private StringPair codePair;
	/**
	 * Edits the codebase attribute; the field name is used as spelled throughout the class.
	 */
	private StringPair codeBaseair;
	private StringPair archivePair;
	private StringPair jrePair;
	private StringPair namePair;
	private StringPair nsPair;
	private StringPair iePair;

	public JSPPluginPage() {
		super(ResourceHandler.getString("_UI_JSPPP_0"));
	}
	protected void create() {
		String[] names = new String[]{"jsp:plugin"};
		

		typeContainer = new AVContainer(this, getPageContainer(), "");
		// The type row uses a one-column composite because it holds a single pair, and it omits
		// the extra true argument that the other rows pass.
		Composite composite = createComposite(typeContainer.getContainer(), 1);
		pluginPair = new JSPPluginPair(this, names, "type", composite, ResourceHandler.getString("_UI_JSPPP_1"));

		codeContainer = new AVContainer(this, getPageContainer(), "", true);
		composite = createComposite(codeContainer.getContainer(), 2, true);
		codePair = new StringPair(this, names, "code", composite, ResourceHandler.getString("_UI_JSPPP_2"));
		archivePair = new StringPair(this, names, "archive", composite, ResourceHandler.getString("_UI_JSPPP_4"));

		codeBaseContainer = new AVContainer(this, getPageContainer(), "", true);
		composite = createComposite(codeBaseContainer.getContainer(), 2, true);
		codeBaseair = new StringPair(this, names, "codebase", composite, ResourceHandler.getString("_UI_JSPPP_3"));
		jrePair = new StringPair(this, names, "jreversion", composite, ResourceHandler.getString("_UI_JSPPP_5"));

		urlContainer = new AVContainer(this, getPageContainer(), "", true);
		composite = createComposite(urlContainer.getContainer(), 2, true);
		// The nspluginurl pair is created before the name pair, so it takes the first slot of this
		// row and joins the first-slot label group below.
		nsPair = new StringPair(this, names, "nspluginurl", composite, ResourceHandler.getString("_UI_JSPPP_7"));
		namePair = new StringPair(this, names, "name", composite, ResourceHandler.getString("_UI_JSPPP_6"));

  		ieContainer = new AVContainer(this, getPageContainer(), "", true);
		composite = createComposite(ieContainer.getContainer(), 2, true);
		// The IE row holds only this pair, so it appears in the first-slot alignment group but not
		// in the second.
		iePair = new StringPair(this, names, "iepluginurl", composite, ResourceHandler.getString("_UI_JSPPP_8"));

		// Registration order differs from creation order here (namePair before nsPair); any new
		// pair needs a line in this list and a matching dispose call below.
		addPairComponent(pluginPair);
		addPairComponent(codePair);
		addPairComponent(codeBaseair);
		addPairComponent(archivePair);
		addPairComponent(jrePair);
		addPairComponent(namePair);
		addPairComponent(nsPair);
		addPairComponent(iePair);
		
		// Three width groups: the container labels, the labels of the first pair in each row, and
		// the labels of the second pair in the three rows that have one.
		alignWidth(new Control[]{typeContainer.getLabel(), codeContainer.getLabel(), codeBaseContainer.getLabel(), urlContainer.getLabel(), ieContainer.getLabel()});
		alignWidth(new Control[]{pluginPair.getLabel(), codePair.getLabel(), codeBaseair.getLabel(), nsPair.getLabel(), iePair.getLabel()});
		alignWidth(new Control[]{archivePair.getLabel(), jrePair.getLabel(), namePair.getLabel()});
	}
	public void dispose() {
		super.dispose();

		AVPage.dispose(typeContainer);
		typeContainer = null;
		AVPage.dispose(codeContainer);
		codeContainer = null;
		AVPage.dispose(codeBaseContainer);
		codeBaseContainer = null;
		AVPage.dispose(urlContainer);
		urlContainer = null;
		AVPage.dispose(ieContainer);
		ieContainer = null;

		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(pluginPair);
		pluginPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(codePair);
		codePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(codeBaseair);
		codeBaseair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(archivePair);
		archivePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(jrePair);
		jrePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(nsPair);
		nsPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(iePair);
		iePair = null;
	}
	public void fireValueChange(AVData data) {
		// getNodeListPicker(data) takes AVData, so it is not the String[] overload defined below.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
	public NodeListPicker getNodeListPicker(String[] names) {
		return new JSPPluginNodeListPicker(names);
	}
}
