/*
 * Builds the attribute page for the extended requestLink tag. The left column holds id, bind-to,
 * style and class pairs; a navigation rule table spans the other two grid columns. create() sets
 * the column layout, then each column method builds and registers its pairs. updateData retargets
 * the bind-to pair at the selected node after the base update, and fireValueChange sends edits to
 * launchCommand for this tag.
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
import com.ibm.etools.jsf.attrview.pairs.NavigationRuleTablePair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class RequestLinkPage extends JsfPage {
	/**
	 * Label text shown in front of the style and class fields.
	 */
	private final static String STYLE = Messages.Style_27;

	private Composite container = null;

	private IdPair namePair = null;

	private BindToPair bindToPair = null;

	private ClassPair classPair = null;

	private StylePair stylePair = null;

	private NavigationRuleTablePair tablePair = null;

	public RequestLinkPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "requestLink"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);
		Composite idBackground = createAreaComposite(container, 7);
		Composite tableBackground = createAreaComposite(container, 7);
		// The layout data from createAreaComposite is reused and widened to span two of the
		// container's three columns, so the table takes the middle and right space.
		GridData gridData = (GridData) tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);
		createIdColumn(idBackground);
		createTableColumn(tableBackground);
	}

	private void createIdColumn(Composite parent) {
		// 1) Id Column
		namePair = new IdPair(this, new String[] { tagName }, parent);

		bindToPair = new BindToPair(this, new String[] { tagName }, parent, true);
		((BindToPart) (Object) bindToPair.getPart())
				.setCategories(bindToCategories);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		// Style and class
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, STYLE);
		// The attribute names "style" and "styleClass" are passed to these pairs explicitly.
		stylePair = new StylePair(this, new String[] { tagName }, "style", twoCols); //$NON-NLS-1$
		// The blank label fills the cell under the Style label, so the class pair sits beneath the
		// style pair.
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[] { tagName }, "styleClass", twoCols); //$NON-NLS-1$

		// ID pair
		resetPairContainer(namePair, 1, 3);
		// Bind to pair
		resetPairContainer(bindToPair, 0, 1);
		// style pair
		resetPairContainer(stylePair, 0, 1);
		// class Pair
		resetPairContainer(classPair, 0, 1);

		addPairComponent(namePair);
		addPairComponent(bindToPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);

		// align widths
		alignWidth(new HTMLPair[] { namePair, bindToPair });
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}

	private void createTableColumn(Composite parent) {
		// The table is given both the requestLink tag and the core param tag, with "action" as its
		// attribute.
		String tagNames[] = new String[] {
				EXTENDED_PREFIX + "requestLink", CORE_PREFIX + "param" };//$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new NavigationRuleTablePair(this, parent, tagNames,
				"action");//$NON-NLS-1$
		addPairComponent(tablePair);
	}

	@Override
	public void dispose() {
		dispose(namePair);
		dispose(bindToPair);
		dispose(classPair);
		dispose(stylePair);
		dispose(tablePair);
		super.dispose();
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// After the base update, the bind-to pair is pointed at the newly selected node.
		bindToPair.setTargetNode(getSelectedNode());
	}

	public String getHelpId() {
		return "requestLink"; //$NON-NLS-1$
	}
}
