/*
 * Builds the page for the core viewParam tag with an id field, a name field and a binding field.
 * create lays them out and aligns their widths, and updateData points the binding control at the
 * selected node. fireValueChange sends an edit only when a viewParam ancestor of the selection is
 * found, and dispose releases the pairs in creation order before the base page.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public class ViewParamPage extends JsfPage {
	protected Composite container = null;
	protected IdPair idPair = null;
	private StringPair namePair = null;
	protected BindToPair bindTo = null;

	
	public ViewParamPage() {
		super(""); //$NON-NLS-1$
		tagName = CORE_PREFIX + "viewParam"; //$NON-NLS-1$
	}

	@Override
	protected void create() {
		container = createPageContainer(3);
		Composite parent = createAreaComposite(container, 7);
		createIdColumn(parent);
		// alignWidth runs after createIdColumn because it reads the three pair fields that
		// createIdColumn assigns.
		alignWidth(new HTMLPair [] {idPair, namePair, bindTo});
	}
	protected void createIdColumn(Composite parent) {
		if (parent==null) return;
		idPair = new IdPair(this, new String[] { tagName }, parent);
		namePair = new StringPair(this, new String[] {CORE_PREFIX + "viewParam"}, "name", parent, Messages.ViewParamPage_Name_1);
		bindTo = new BindToPair(this, new String[]{tagName}, parent);
		((BindToPart)bindTo.getPart()).setCategories(bindToCategories);
		addPairComponent(idPair);
		addPairComponent(namePair);
		addPairComponent(bindTo);
		resetPairContainer(idPair, 1, 3); 
		resetPairContainer(namePair, 1, 3); 
		resetPairContainer(bindTo, 0, 1); 
	}
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(namePair);
		namePair = null;
		dispose(bindTo);
		bindTo = null;
		super.dispose();
	}

	@Override
	public void fireValueChange(AVData data) {
		Node targetNode = getSelectedNode();
		// The found node only decides whether to send; launchCommand still works from tagName and
		// data, so a null result drops the edit silently.
		targetNode = FindNodeUtil.findAncestor(
				targetNode,
				new String[]{"viewParam"}, //$NON-NLS-1$
				new String[]{"scriptCollector", "view", "subview", "viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (targetNode==null) return;
		launchCommand(tagName, data);
	}
	
	
	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		Node targetNode = getSelectedNode();
		if (targetNode==null) return;
		// bindTo must already exist, so create has to run before updateData; with no selected node
		// the previous target is kept.
		bindTo.setTargetNode(targetNode);
	}

	public String getHelpId() {
		return "viewParam"; //$NON-NLS-1$
	}
}
