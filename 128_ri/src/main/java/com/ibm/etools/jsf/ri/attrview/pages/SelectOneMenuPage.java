/*
 * Builds the Basics attribute page for selectOneMenu in a three-column container. A left area
 * holds the id, value binding, style and style class fields, and a right area spanning two columns
 * holds a table of selectItem and selectItems entries. Every pair is registered with
 * addPairComponent and released in dispose. fireValueChange and updateData both search from the
 * selection for an enclosing selectOneMenu, passing scriptCollector, view, subview and
 * viewFragment as the second name list. Without a match, edits are not sent and the binding pair
 * keeps its old target.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.ri.attrview.pairs.SelectItemPair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class SelectOneMenuPage extends JsfPage {
	private final String TITLE = Messages.SelectOneMenuPage_Add_a__choice_for_each_item_in_the_combo_box_dropdown__1;
	private Composite container = null;
	private IdPair namePair = null;
	private BindToPair bindTo = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	SelectItemPair tablePair = null;

	public SelectOneMenuPage() {
		super(Messages.SelectOneMenuPage_Basics_2);
		this.tagName = HTML_PREFIX + "selectOneMenu"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);
		Composite idBackground = createAreaComposite(container, 7);
		Composite tableBackground = createAreaComposite(container, 0);
		// The cast needs the area to carry GridData. Spanning 2 places the table in the two
		// container columns beside the id area.
		GridData gridData = (GridData) (tableBackground.getLayoutData());
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);
		createIdColumn(idBackground);
		createTableColumn(tableBackground);
		alignWidth(new HTMLPair[] { namePair, bindTo });
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}

	private void createIdColumn(Composite parent) {
		namePair = new IdPair(this, new String[] { tagName }, parent);
		bindTo = new BindToPair(this, new String[] { tagName }, parent);
		((BindToPart)bindTo.getPart()).setCategories(bindToCategories);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.SelectOneMenuPage_Style__10);
		// Unlike the listbox page, the style and class pairs here are built without an explicit
		// attribute name.
		stylePair = new StylePair(this, new String[] { tagName }, twoCols);
		// This blank label takes the grid cell before the class pair, so the class pair lines up
		// in the style pair's column.
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[] { tagName }, twoCols);

		resetPairContainer(namePair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		addPairComponent(namePair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
	}

	private void createTableColumn(Composite parent) {
		// This local array shadows the tagName field. It gives SelectItemPair the menu tag plus
		// the core selectItem and selectItems tags.
		String[] tagName = {HTML_PREFIX + "selectOneMenu", //$NON-NLS-1$
				CORE_PREFIX + "selectItem", CORE_PREFIX + "selectItems" }; //$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new SelectItemPair(this, parent, TITLE, tagName);
		tablePair.setName(TITLE);
		addPairComponent(tablePair);
	}

	public void dispose() {
		dispose(namePair);
		dispose(bindTo);
		dispose(classPair);
		dispose(stylePair);
		dispose(tablePair);
		super.dispose();
	}
	public void fireValueChange(AVData data) {
		Node targetNode = this.getSelectedNode();
		// The ancestor only gates the call; the command still uses the tagName field.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[] { "selectOneMenu" }, new String[] { "scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (targetNode == null)
			return;
		this.launchCommand(tagName, data);
	}
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// After the base refresh, the binding pair is retargeted to the enclosing selectOneMenu
		// found from the current selection.
		Node targetNode = this.getSelectedNode();
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[] { "selectOneMenu" }, new String[] { "scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (targetNode == null)
			return;

		bindTo.setTargetNode(targetNode);
	}

	public String getHelpId() {
		IProject project = JsfProjectUtil.getProject();
		// The help id varies with whether JsfTagModeUtil reports IBM tags in use for the current
		// project.
		return JsfTagModeUtil.isUsingIbmTags(project) ? "selectOneMenu" : "selectOneMenu_nohx"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
