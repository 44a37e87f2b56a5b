/*
 * Builds the three-column attribute page for the extended progressBar tag. The left column holds
 * id, style and class; the middle holds a bound message field and the initHidden toggle; the right
 * holds the auto/manual type plus interval, increment and direction. Each column method builds its
 * pairs, adjusts their containers and widths, and registers them with addPairComponent.
 * updateControl reads the selected node's auto attribute after the base refresh and enables the
 * three auto-only pairs only when it is "true". updateData points the message pair at the selected
 * node, fireValueChange sends edits to launchCommand for this tag, and dispose releases all nine
 * pairs before the base page.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.RadioButtonPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class ProgressBarPage extends JsfPage {

	private IdPair idPair = null;

	private ClassPair classPair = null;

	private StylePair stylePair = null;

	private BindToPair messagePair = null;

	private TrueFalsePair hiddenPair = null;

	private RadioButtonPair typePair = null;

	private DropDownPair directionPair = null;

	private NumberSuffixPair intervalPair = null;

	private NumberSuffixPair incrementPair = null;

	public ProgressBarPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "progressBar"; //$NON-NLS-1$
	}

	protected void create() {
		// All three area composites are created before any pairs, so each column method fills its
		// own composite.
		Composite container = createPageContainer(3, true);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite middleColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
		createMiddleColumn(middleColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {

		// Name [Id]
		idPair = new IdPair(this, new String[] { tagName }, parent);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		// Style and class
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols,
				Messages.PagerBasePage_Style);
		stylePair = new StylePair(this, new String[] { tagName }, twoCols);
		// The blank label fills the cell under the Style label, so the class pair lands in the
		// second column beneath the style pair.
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[] { tagName }, twoCols);

		// Containers are adjusted only after both style and class exist, because alignWidth below
		// sizes them as one group.
		resetPairContainer(idPair, 1, 3);
		// style pair
		resetPairContainer(stylePair, 0, 1);
		// class Pair
		resetPairContainer(classPair, 0, 1);

		alignWidth(new HTMLPair[] { stylePair, classPair });

		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
	}

	protected void createMiddleColumn(Composite parent) {
		// No node is given here; the target node is set on this pair later, in updateData.
		messagePair = new BindToPair(this, new String[] { tagName }, "message", parent, //$NON-NLS-1$
				Messages.ProgressBarPage_Message, true);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		hiddenPair = new TrueFalsePair(this, new String[] { tagName }, "initHidden", parent, //$NON-NLS-1$
				Messages.ProgressBarPage_InitHidden, false, false);

		resetPairContainer(messagePair, 0, 1);
		resetPairContainer(hiddenPair, 0, 0);

		alignWidth(new HTMLPair[] { messagePair });

		addPairComponent(messagePair);
		addPairComponent(hiddenPair);
	}

	// Attributes: auto, timeInterval, proportion, outward
	protected void createRightColumn(Composite parent) {
		// The two arrays run in parallel: "false" is shown as Manual and "true" as Auto.
		// values.length (2) is passed as the last argument.
		String[] values = new String[] { "false", "true" }; //$NON-NLS-1$ //$NON-NLS-2$
		String[] display = new String[] { Messages.ProgressBarPage_Manual,
				Messages.ProgressBarPage_Auto };
		typePair = new RadioButtonPair(this, new String[] { tagName }, "auto", parent, //$NON-NLS-1$
				Messages.ProgressBarPage_Type, values, display, values.length);

		intervalPair = new NumberSuffixPair(this, new String[] { tagName }, "timeInterval", //$NON-NLS-1$
				parent, Messages.ProgressBarPage_Interval,
				Messages.ProgressBarPage_IntervalSuffix);

		incrementPair = new NumberSuffixPair(this, new String[] { tagName }, "proportion", //$NON-NLS-1$
				parent, Messages.ProgressBarPage_Increment,
				Messages.ProgressBarPage_IncrementSuffix);

		// Each numeric field gets a JsfNumberValidator on its data object, so timeInterval and
		// proportion input is checked as a number.
		intervalPair.getData().setValidator(new JsfNumberValidator());
		incrementPair.getData().setValidator(new JsfNumberValidator());

		// No value selects end-to-end
		values = new String[] { null, "true" }; //$NON-NLS-1$
		display = new String[] { Messages.ProgressBarPage_EndToEnd,
				Messages.ProgressBarPage_Outwards };
		directionPair = new DropDownPair(this, new String[] { tagName },
				"outward", //$NON-NLS-1$
				parent, Messages.ProgressBarPage_Direction, values, display,
				false);

		resetPairContainer(typePair, 0, 0);
		resetPairContainer(intervalPair, 0, 3, 5);
		resetPairContainer(incrementPair, 0, 3, 5);
		resetPairContainer(directionPair, 1, 3);

		addPairComponent(typePair);
		addPairComponent(intervalPair);
		addPairComponent(incrementPair);
		addPairComponent(directionPair);

		// The right column aligns all four of its pairs as a single width group, after they are
		// registered.
		alignWidth(new HTMLPair[] { typePair, intervalPair, incrementPair,
				directionPair });
	}

	@Override
	public void updateControl() {
		// The base refresh runs first, and the enable state set below is applied on top of it.
		super.updateControl();

		Node barNode = getSelectedNode();
		// With no selected node the method returns early, and the three pairs keep their previous
		// enabled state.
		if (barNode == null) {
			return;
		}

		String type = null;
		// A missing auto attribute leaves type null, which is treated as manual mode below.
		Node typeAttr = barNode.getAttributes().getNamedItem("auto"); //$NON-NLS-1$
		if (typeAttr != null) {
			type = typeAttr.getNodeValue();
		}

		boolean bAutoMode = false;

		// Auto mode ?
		if (type != null && type.equalsIgnoreCase("true")) { //$NON-NLS-1$
			bAutoMode = true;
		}

		// Interval, increment and direction apply only in auto mode, so they are disabled whenever
		// bAutoMode is false.
		intervalPair.setEnabled(bAutoMode);
		incrementPair.setEnabled(bAutoMode);
		directionPair.setEnabled(bAutoMode);
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// This runs after the base update, so getSelectedNode already reflects the new context
		// when the message pair is retargeted.
		messagePair.setTargetNode(getSelectedNode());
	}

	@Override
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(classPair);
		classPair = null;
		dispose(messagePair);
		messagePair = null;
		dispose(hiddenPair);
		hiddenPair = null;
		dispose(typePair);
		typePair = null;
		dispose(directionPair);
		directionPair = null;
		dispose(intervalPair);
		intervalPair = null;
		dispose(incrementPair);
		incrementPair = null;
		// The base dispose comes last, after every pair field has been released and cleared.
		super.dispose();
	}

	public String getHelpId() {
		return "progressBar"; //$NON-NLS-1$
	}
}
