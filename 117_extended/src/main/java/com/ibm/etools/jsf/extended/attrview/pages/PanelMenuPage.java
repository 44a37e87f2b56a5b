/*
 * Attribute page for the extended panelMenu tag in three columns: id, style and class on the left,
 * the vertical and flyOpen drop-downs in the middle, and verticalBody, flyOpenBody, openSticky and
 * openInPlace on the right. Each pair is built for this one tag and registered with
 * addPairComponent, and value changes go to launchCommand with the tag name. updateControl, after
 * the inherited refresh, disables the six menu pairs when the selected panelMenu sits directly
 * inside another panelMenu, while id, style and class stay editable.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;

public class PanelMenuPage extends JsfPage {

	protected Composite container = null;

	private IdPair idPair = null;

	private ClassPair classPair = null;

	private StylePair stylePair = null;

	private DropDownPair mainOrientationPair = null;

	private DropDownPair subOrientationPair = null;

	private DropDownPair flyOpenPair = null;

	private DropDownPair flyOpenBodyPair = null;

	private TrueFalsePair openStickyPair = null;

	private TrueFalsePair openInPlacePair = null;

	/**
	 * Stored values for the vertical attribute, passed to DropDownPair together with
	 * MAIN_ORIENTATION_CHOICES and matched by position: the first label stands for "false", the
	 * second for "true".
	 */
	static final String[] MAIN_ORIENTATION_CHOICES_VALUES = { "false", "true" }; //$NON-NLS-1$ //$NON-NLS-2$

	static final String[] MAIN_ORIENTATION_CHOICES = { Messages.Horizontal_10, Messages.Vertical_9 };

	/**
	 * Same two values as the main-menu array but in reverse order, so here the first label stands
	 * for "true"; each values array must keep the length and order of its label array.
	 */
	static final String[] SUB_ORIENTATION_CHOICES_VALUES = { "true", "false" }; //$NON-NLS-1$ //$NON-NLS-2$

	static final String[] SUB_ORIENTATION_CHOICES = { Messages.Vertical_9, Messages.Horizontal_10 };

	/**
	 * flyOpen and flyOpenBody share these arrays, so a change here alters both drop-downs.
	 */
	static final String[] FLYOPEN_CHOICES_VALUES = { "true", "false" }; //$NON-NLS-1$ //$NON-NLS-2$

	static final String[] FLYOPEN_CHOICES = { Messages.PanelMenuPage_MouseOver, Messages.PanelMenuPage_Click };

	public PanelMenuPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "panelMenu"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[] { tagName }, parent);
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelActionBarPage_Style);
		stylePair = new StylePair(this, new String[] { tagName }, twoCols);
		// The empty label takes the place of the style label in the row above, keeping classPair
		// in line with stylePair.
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
		classPair = new ClassPair(this, new String[] { tagName }, twoCols);
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		alignWidth(new HTMLPair[] { stylePair, classPair });
		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
	}

	protected void createMidColumn(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelMenuPage_MainMenu);
		mainOrientationPair = new DropDownPair(this, new String[] { tagName }, "vertical", parent, Messages.PanelMenuPage_MainOrientation, MAIN_ORIENTATION_CHOICES_VALUES, MAIN_ORIENTATION_CHOICES, false); //$NON-NLS-1$
		flyOpenPair = new DropDownPair(this, new String[] { tagName }, "flyOpen", parent, Messages.PanelMenuPage_FlyOpen, FLYOPEN_CHOICES_VALUES, FLYOPEN_CHOICES, false); //$NON-NLS-1$
		resetPairContainer(mainOrientationPair, 1, 2);
		resetPairContainer(flyOpenPair, 1, 2);
		addPairComponent(mainOrientationPair);
		addPairComponent(flyOpenPair);
		// An indent of 10 is applied to both middle-column labels, and alignWidth covers the same
		// two drop-downs.
		setHorizontalIndent(new Control[] { mainOrientationPair.getLabel(), flyOpenPair.getLabel() }, 10);
		alignWidth(new HTMLPair[] { mainOrientationPair, flyOpenPair});		
	}

	protected void createRightColumn(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelMenuPage_SubMenus);
		subOrientationPair = new DropDownPair(this, new String[] { tagName }, "verticalBody", parent, Messages.PanelMenuPage_SubOrientation, SUB_ORIENTATION_CHOICES_VALUES, SUB_ORIENTATION_CHOICES, false); //$NON-NLS-1$
		flyOpenBodyPair = new DropDownPair(this, new String[] { tagName }, "flyOpenBody", parent, Messages.PanelMenuPage_FlyOpenBody, FLYOPEN_CHOICES_VALUES, FLYOPEN_CHOICES, false); //$NON-NLS-1$
		openStickyPair = new TrueFalsePair(this, new String[] { tagName }, "openSticky", parent, Messages.PanelMenuPage_OpenSticky); //$NON-NLS-1$
		openInPlacePair = new TrueFalsePair(this, new String[] { tagName }, "openInPlace", parent, Messages.PanelMenuPage_OpenInPlace); //$NON-NLS-1$
		resetPairContainer(subOrientationPair, 1, 2);
		resetPairContainer(flyOpenBodyPair, 1, 2);
		resetPairContainer(openStickyPair, 0, 0);
		resetPairContainer(openInPlacePair, 0, 0);
		addPairComponent(subOrientationPair);
		addPairComponent(flyOpenBodyPair);
		addPairComponent(openStickyPair);
		addPairComponent(openInPlacePair);
		// For the two TrueFalsePairs the indent goes on getControl() rather than a label, and they
		// are left out of alignWidth, which takes only the two drop-downs.
		setHorizontalIndent(new Control[] { subOrientationPair.getLabel(), flyOpenBodyPair.getLabel(), openStickyPair.getControl(), openInPlacePair.getControl() }, 10);
		alignWidth(new HTMLPair[] { subOrientationPair, flyOpenBodyPair});
	}

	/**
	 * Each pair is disposed and its field cleared before the inherited dispose runs.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(mainOrientationPair);
		mainOrientationPair = null;
		dispose(subOrientationPair);
		subOrientationPair = null;
		dispose(flyOpenPair);
		flyOpenPair = null;
		dispose(flyOpenBodyPair);
		flyOpenBodyPair = null;
		dispose(openStickyPair);
		openStickyPair = null;
		dispose(openInPlacePair);
		openInPlacePair = null;
		super.dispose();
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	/**
	 * Compares the parent's local name of the selected node with panelMenu, ignoring case, and
	 * sets all six menu pairs to the opposite of that result, so moving the selection back to a
	 * top-level menu enables them again. Example: a panelMenu inside another panelMenu gives
	 * bNested true and setEnabled(false) on each; with no selected node bNested stays false. The
	 * pairs are built in create(), which must run first.
	 */
	public void updateControl() {
		super.updateControl();
		boolean bNested = false;
		Node menuNode = getSelectedNode();
		if (menuNode != null) {
			Node parent = menuNode.getParentNode();
			// A missing parent or a null local name gives false, since equalsIgnoreCase(null)
			// returns false; only the local name is checked, so any prefix counts.
			bNested = (parent != null && "panelMenu".equalsIgnoreCase(parent.getLocalName())); //$NON-NLS-1$
		}
		mainOrientationPair.setEnabled(!bNested);
		subOrientationPair.setEnabled(!bNested);
		flyOpenPair.setEnabled(!bNested);
		flyOpenBodyPair.setEnabled(!bNested);
		openStickyPair.setEnabled(!bNested);
		openInPlacePair.setEnabled(!bNested);
	}

	public String getHelpId() {
		return "panelMenu"; //$NON-NLS-1$
	}
}
