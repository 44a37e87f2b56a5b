/*
 * Builds the Basics attribute page for selectOneListbox in a three-column container. A left area
 * holds the id, value binding, style, style class and size fields, and a right area spanning two
 * columns holds a table of the listbox's selectItem and selectItems entries. Each field is a pair
 * registered with addPairComponent and released again in dispose. fireValueChange and updateData
 * both search from the selected node for an enclosing selectOneListbox, with scriptCollector,
 * view, subview and viewFragment as the second name list. When no such node is found, edits are
 * not sent and the binding pair is not retargeted.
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
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.ri.attrview.pairs.SelectItemPair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class SelectOneListboxPage extends JsfPage {
	private final String TITLE = Messages.SelectOneListboxPage_Add_a_c_hoice_for_item_in_the_list_box__1;
	private Composite container = null;
	private IdPair namePair = null;
	private BindToPair bindTo = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private NumberSuffixPair heightPair = null;
	/**
	 * Package-private, unlike the other pair fields.
	 */
	SelectItemPair tablePair = null;

	public SelectOneListboxPage() {
		super(Messages.SelectOneListboxPage_Basics_2); 
		this.tagName = HTML_PREFIX + "selectOneListbox"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);
		Composite idBackground = createAreaComposite(container, 7);
		Composite tableBackground = createAreaComposite(container, 0);
		// The cast needs createAreaComposite to have set GridData on the area. With a span of 2,
		// the table area fills the two container columns left beside the id area.
		GridData gridData = (GridData) (tableBackground.getLayoutData());
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);
		createIdColumn(idBackground);
		createTableColumn(tableBackground);
		// Widths are aligned in two groups: the id and binding pairs, and the style, class and
		// size pairs.
		alignWidth(new HTMLPair[] { namePair, bindTo });
		alignWidth(new HTMLPair[] { classPair, stylePair, heightPair });
	}

	private void createIdColumn(Composite parent) {
		namePair = new IdPair(this, new String[] { tagName }, parent);
		bindTo = new BindToPair(this, new String[] { tagName }, parent);
		((BindToPart)bindTo.getPart()).setCategories(bindToCategories);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.SelectOneListboxPage_Style__10);
		stylePair = new StylePair(this, new String[] { tagName }, "style", twoCols); //$NON-NLS-1$
		// An empty label fills the grid cell before the class pair, so the class pair sits in the
		// same column as the style pair; the variable is then reused for the separator.
		Label sep = new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[] { tagName }, "styleClass", twoCols); //$NON-NLS-1$
		sep = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
		// The separator is widened to span both columns of twoCols so it runs under the style and
		// class rows.
		GridData gd = (GridData)sep.getLayoutData();
		gd.horizontalSpan = 2; 
		sep.setLayoutData(gd); 
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.SelectOneListboxPage_Size__13);
		heightPair = new NumberSuffixPair(this, new String[] { tagName }, "size", //$NON-NLS-1$
				twoCols, Messages.SelectOneListboxPage__Height__15, Messages.SelectOneListboxPage__lines__16);
		// Input to the size field is checked with a JsfNumberValidator attached to the pair's
		// data.
		heightPair.getData().setValidator(new JsfNumberValidator());

		resetPairContainer(namePair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(heightPair, 1, 3);
		addPairComponent(namePair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(heightPair);
		
	}

	private void createTableColumn(Composite parent) {
		// This local array shadows the tagName field. It passes SelectItemPair the listbox tag
		// together with the core selectItem and selectItems tags.
		String[] tagName = {HTML_PREFIX + "selectOneListbox", //$NON-NLS-1$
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
		dispose(heightPair);
		dispose(tablePair);
		super.dispose();
	}
	public void fireValueChange(AVData data) {
		Node targetNode = this.getSelectedNode();
		// Only the presence of the ancestor matters here; the command is still launched with the
		// tagName field, not with the node that was found.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[] { "selectOneListbox" }, new String[] { "scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (targetNode == null)
			return;
		this.launchCommand(tagName, data);
	}
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// The base refresh runs first. After it, the binding pair is pointed at the enclosing
		// selectOneListbox found from the current selection.
		Node targetNode = this.getSelectedNode();
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[] { "selectOneListbox" }, new String[] { "scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (targetNode == null)
			return;

		bindTo.setTargetNode(targetNode);
	}
	public String getHelpId() {
		IProject project = JsfProjectUtil.getProject();
		// The help id depends on whether JsfTagModeUtil reports IBM tags in use for the current
		// project.
		return JsfTagModeUtil.isUsingIbmTags(project) ? "selectOneListbox" : "selectOneListbox_nohx"; //$NON-NLS-1$ //$NON-NLS-2$
	}

}
