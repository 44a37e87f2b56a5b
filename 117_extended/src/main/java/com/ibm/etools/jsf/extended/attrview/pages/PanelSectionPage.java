/*
 * Builds the attribute page for the extended panelSection tag as one column: an id field, then
 * style and class fields side by side, then a drop-down for the initClosed attribute. create()
 * makes the page container and hands the first area composite to createLeftColumn. That method
 * builds each pair, adjusts its container and width, and registers it with addPairComponent. Edits
 * from any pair go through fireValueChange to launchCommand for the same tag name, and dispose
 * releases each pair and clears its field.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PanelSectionPage extends JsfPage {
	Composite container = null;

	private IdPair idPair = null;

	private ClassPair classPair = null;

	private StylePair stylePair = null;

	private DropDownPair initClosedPair = null;

	public PanelSectionPage() {
		super(""); //$NON-NLS-1$
		// Set after super("") so that each pair built later targets this tag through new String[]
		// { tagName }.
		tagName = EXTENDED_PREFIX + "panelSection"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);
		Composite leftColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
	}

	protected void createLeftColumn(Composite parent) {

		// Name [Id]
		idPair = new IdPair(this, new String[] { tagName }, parent);

		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

		// Style and class
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols,
				Messages.PanelBoxPage_Style__3);
		stylePair = new StylePair(this, new String[] { tagName }, twoCols);
		// With two columns in this composite, the blank label fills the cell under the Style
		// label, so the class pair sits beneath the style pair.
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[] { tagName }, twoCols);

		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

		// These arrays run in parallel: "" is shown as the default entry, "true" as Closed and
		// "false" as Opened, so both must keep the same length and order.
		String initClosed[] = { "", "true", "false" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String initClosedVals[] = { Strings.DEFAULT,
				Messages.PanelSectionPage_Closed, Messages.PanelSectionPage_Opened };
		initClosedPair = new DropDownPair(this, new String[] { tagName },
				"initClosed", //$NON-NLS-1$
				parent, Messages.PanelSectionPage_InitiallyClosed, initClosed,
				initClosedVals, false);

		// Alignment runs only after all four pairs exist, because alignLeftCol reads every pair
		// field.
		alignLeftCol(parent);
		addPairComponent(idPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(initClosedPair);
	}

	private void alignLeftCol(Composite parent) {
		// ID pair
		resetPairContainer(idPair, 1, 3);
		// style pair
		resetPairContainer(stylePair, 0, 1);
		// class Pair
		resetPairContainer(classPair, 0, 1);
		// initially closed Pair
		resetPairContainer(initClosedPair, 0, 1);

		// class and style pairs
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	@Override
	public void dispose() {
		// Each pair is disposed and then its field is set to null, so the page keeps no reference
		// to a released pair.
		dispose(idPair);
		idPair = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(initClosedPair);
		initClosedPair = null;
	}

	public String getHelpId() {
		return "panelSection"; //$NON-NLS-1$
	}
}
