/*
 * Attribute page for the extended selectOneColor tag. create() splits a three-column container
 * into an id column and a table area that spans the other two columns. The id column holds the id,
 * bind-to value, style, class and showLabels pairs. The table area lists the tag's selectItem and
 * selectItems children. Both fireValueChange and updateData first resolve the selectOneColor
 * ancestor of the selected node and stop when there is none; updateData then points the bind-to
 * pair at that element.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.extended.attrview.pairs.SelectColorItemPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class SelectOneColorPage extends JsfPage {
	private IdPair namePair = null;
	private BindToPair bindTo = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private SelectColorItemPair tablePair = null;
	private TrueFalsePair showLabelsPair = null;

	public SelectOneColorPage() {
		super("");
		tagName = EXTENDED_PREFIX + "selectOneColor";
	}

	protected void create() {
		Composite container = createPageContainer(3);
		
		Composite idBackground = createAreaComposite(container, 7);
		// The table area is built with 0 instead of 7, and its GridData is widened to span two of
		// the three columns so the item table gets the remaining width.
		Composite tableBackground = createAreaComposite(container, 0);
		GridData gridData = (GridData)tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);

		createIdColumn(idBackground);
		createTableColumn(tableBackground);
	}


	private void createIdColumn(Composite parent) {
		namePair = new IdPair(this, new String[] { tagName }, parent);

		// The bind-to part is limited to the page's bindToCategories.
		bindTo = new BindToPair(this, new String[] { tagName }, parent);
		((BindToPart) bindTo.getPart()).setCategories(bindToCategories);

		//Create Style,Style Class
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		// Two-column grid: the buffered Style label sits beside style, and the padding Label puts
		// class under the style field.
		Composite coreComposite = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), coreComposite, Messages.SelectOneColorPage_Style);
		stylePair = new StylePair(this, new String[] { tagName }, "style", coreComposite); //$NON-NLS-1$
		new Label(coreComposite, SWT.NONE); // Padding
		classPair = new ClassPair(this, new String[] { tagName }, "styleClass", coreComposite); //$NON-NLS-1$
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		// The showLabels checkbox sits under a second separator; the two false values are passed
		// to TrueFalsePair as its last options.
		showLabelsPair = new TrueFalsePair(this, new String[] { tagName }, "showLabels", parent, Messages.SelectOneColorPage_ShowLabels, false, false);

		resetPairContainer(namePair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(showLabelsPair, 0, 0);

		addPairComponent(namePair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(showLabelsPair);

		// Id and bind-to share one width, and class and style share another.
		alignWidth(new HTMLPair[] { namePair, bindTo });
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}
	private void createTableColumn(Composite parent) {
		// The table pair covers the selectOneColor tag plus the core selectItem and selectItems
		// tags, so it can edit the items nested in the tag.
		String[] tagNames = new String[] { EXTENDED_PREFIX + "selectOneColor", CORE_PREFIX + "selectItem", CORE_PREFIX + "selectItems" }; //$NON-NLS-1$
		tablePair = new SelectColorItemPair(this, parent, Messages.SelectOneColorPage_Items, tagNames);
		tablePair.setName(Messages.SelectOneColorPage_Items);
		addPairComponent(tablePair);
	}
	@Override
	public void dispose() {
		// Disposes the pairs, then the base page.
		dispose(namePair);
		dispose(bindTo);
		dispose(classPair);
		dispose(stylePair);
		dispose(tablePair);
		super.dispose();
	}
	public void fireValueChange(AVData data) {
		Node targetNode = getSelectedNode();
		// Commands are launched only when the selection sits inside a selectOneColor element;
		// otherwise the change is dropped.
		targetNode = FindNodeUtil.findAncestor(targetNode,
				new String[]{"selectOneColor"},
				new String[]{"scriptCollector", "view", "subview", "viewFragment"});
		if(targetNode == null) {
			return;
		}

		launchCommand(tagName, data);
	}
	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		// The base update runs before the selected node is read and resolved.
		super.updateData(editorContext);
		Node targetNode = getSelectedNode();
		targetNode = FindNodeUtil.findAncestor(targetNode,
				new String[]{"selectOneColor"},
				new String[]{"scriptCollector", "view", "subview", "viewFragment"});
		if(targetNode == null) {
			return;
		}
		// The bind-to pair is aimed at the selectOneColor element rather than the raw selection,
		// which may be a nested item node.
		bindTo.setTargetNode(targetNode);
	}
	public String getHelpId() {
		return "selectOneColor"; //$NON-NLS-1$
	}
}
