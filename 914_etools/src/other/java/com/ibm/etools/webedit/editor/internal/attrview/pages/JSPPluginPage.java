/*
 * Builds the main jsp:plugin page as five untitled containers stacked on the page container. They
 * hold the plug-in type, code with archive, codebase with JRE version, the "nspluginurl" with
 * name, and the "iepluginurl". Each container gets its own composite and one or two pairs bound to
 * attributes of the "jsp:plugin" tag names. All eight pairs are registered with the page. Three
 * alignWidth calls then line up the container labels, the first pair label of each group and the
 * second pair label of the two-pair groups. dispose() calls the superclass, then releases the
 * containers and pairs and clears their fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPPluginPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * jsp:plugin用のページ
 */
public class JSPPluginPage extends JSPPage {

	/**
	 * The trailing comments name each group, but create() gives every container an empty title.
	 */
	private AVContainer typeContainer; // type
	private AVContainer codeContainer; // code
	private AVContainer codeBaseContainer; // codeBase
	private AVContainer urlContainer; // nspluginURL
	private AVContainer ieContainer; // iepluginURL


	/**
	 * Each CSStringPair edits one string attribute; codeBaseair edits "codebase".
	 */
	private JSPPluginPair pluginPair;
	private CSStringPair codePair;
	private CSStringPair codeBaseair;
	private CSStringPair archivePair;
	private CSStringPair jrePair;
	private CSStringPair namePair;
	private CSStringPair nsPair;
	private CSStringPair iePair;



	public JSPPluginPage() {
		super(ResourceHandler._UI_JSPPP_0);
	}

	protected void create() {
		// tagNames must be set before the pairs are constructed, because each constructor receives
		// it.
		tagNames = new String[] { "jsp:plugin" };
		//タイプ
		typeContainer = new AVContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		// The type group holds only pluginPair, so its composite has one column. The code,
		// codebase and URL groups put two pairs in a two-column composite.
		Composite typeComposite = createComposite(typeContainer.getContainer(), 1);
		pluginPair = new JSPPluginPair(this, tagNames, "type", typeComposite, ResourceHandler._UI_JSPPP_1); //$NON-NLS-1$

		// コード
		codeContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite codeComposite = createComposite(codeContainer.getContainer(), 2, true);
		codePair = new CSStringPair(this, tagNames, "code", codeComposite, ResourceHandler._UI_JSPPP_2); //$NON-NLS-1$
		archivePair = new CSStringPair(this, tagNames, "archive", codeComposite, ResourceHandler._UI_JSPPP_4); //$NON-NLS-1$

		// コードベース
		codeBaseContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite codebaseComposite = createComposite(codeBaseContainer.getContainer(), 2, true);
		codeBaseair = new CSStringPair(this, tagNames, "codebase", codebaseComposite, ResourceHandler._UI_JSPPP_3); //$NON-NLS-1$
		jrePair = new CSStringPair(this, tagNames, "jreversion", codebaseComposite, ResourceHandler._UI_JSPPP_5); //$NON-NLS-1$

		// URL
		urlContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite urlComposite = createComposite(urlContainer.getContainer(), 2, true);
		// nsPair is created before namePair, which puts the URL first in urlComposite. This
		// matches the alignWidth calls below, where nsPair is in the first-label list and namePair
		// is in the second.
		nsPair = new CSStringPair(this, tagNames, "nspluginurl", urlComposite,ResourceHandler._UI_JSPPP_7); //$NON-NLS-1$
		namePair =  new CSStringPair(this, tagNames, "name", urlComposite,ResourceHandler._UI_JSPPP_6); //$NON-NLS-1$
		
		// IE 用のURL
		ieContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite ieComposite = createComposite(ieContainer.getContainer(), 2, true);
		// ieComposite has two columns but holds only iePair.
		iePair =  new CSStringPair(this, tagNames, "iepluginurl", ieComposite,ResourceHandler._UI_JSPPP_8); //$NON-NLS-1$




		addPairComponent(pluginPair);
		addPairComponent(codePair);
		addPairComponent(codeBaseair);
		addPairComponent(archivePair);
		addPairComponent(jrePair);
		addPairComponent(namePair);
		addPairComponent(nsPair);
		addPairComponent(iePair);


		// The type and IE groups have no second pair, so only the code, codebase and URL groups
		// contribute to the third alignment list.
		alignWidth(new Control[] { typeContainer.getLabel(), codeContainer.getLabel(), codeBaseContainer.getLabel(), urlContainer.getLabel(), ieContainer.getLabel()});
		alignWidth(new Control[] { pluginPair.getLabel(), codePair.getLabel(), codeBaseair.getLabel(), nsPair.getLabel(), iePair.getLabel()});
		alignWidth(new Control[] { archivePair.getLabel(), jrePair.getLabel(), namePair.getLabel() });


	}

	/**
	 * The superclass is disposed first, then the five containers, then the eight pairs. Each field
	 * is nulled after its dispose call.
	 */
	public void dispose() {
		super.dispose();


		dispose(typeContainer);
		typeContainer = null;
		dispose(codeContainer);
		codeContainer = null;
		dispose(codeBaseContainer);
		codeBaseContainer = null;
		dispose(urlContainer);
		urlContainer = null;
		dispose(ieContainer);
		ieContainer = null;
		
		dispose(pluginPair);
		pluginPair = null;
		dispose(codePair);
		codePair = null;
		dispose(codeBaseair);
		codeBaseair = null;
		dispose(archivePair);
		archivePair = null;
		dispose(jrePair);
		jrePair = null;
		dispose(namePair);
		namePair = null;
		dispose(nsPair);
		nsPair = null;
		dispose(iePair);
		iePair = null;
	}


	/**
	 * The picker type matches the other jsp:plugin pages, but it is built from whatever tag names
	 * the caller passes.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new JSPPluginNodeListPicker(tagNames);
	}
}
