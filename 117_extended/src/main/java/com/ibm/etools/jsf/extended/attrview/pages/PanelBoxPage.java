/*
 * Builds the attribute view page for the extended panelBox tag as three side-by-side columns of
 * attribute pairs. create() makes a three-column container and fills the left column (id, style,
 * class, width, height), the middle column (layout orientation, background colour) and the right
 * column (horizontal and vertical alignment, cell padding, cell spacing). Each column method first
 * builds its pairs, then adjusts their grid placement, indents and widths, and finally registers
 * them with addPairComponent. Every edited value returns through fireValueChange, which sends it
 * as a command against the panelBox tag. dispose releases each pair before handing off to the base
 * page.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class PanelBoxPage extends JsfPage
{

	/**
	 * Three-column page container made in create(); the three column composites are its children.
	 */
	Composite container = null;

	/**
	 * Each pair field binds one panelBox attribute to its widgets; all are created by the column
	 * methods and set back to null in dispose.
	 */
	private IdPair idPair = null;

	private ClassPair classPair = null;

	private StylePair stylePair = null;

	private PixelPercentPair heightPair = null;

	private PixelPercentPair widthPair = null;

	private DropDownPair orientationPair = null;

	private ColorPair coloringPair = null;

	private NumberSuffixPair paddingPair = null;

	private NumberSuffixPair spacingPair = null;

	private DropDownPair horzAlignPair = null;

	private DropDownPair vertAlignPair = null;

	public PanelBoxPage()
	{
		super(""); //$NON-NLS-1$
		// Every pair on this page is given this one tag name, so all edits target the panelBox
		// element.
		this.tagName = EXTENDED_PREFIX + "panelBox"; //$NON-NLS-1$
	}

	/**
	 * The three area composites are added to the container in turn, so the creation order fixes
	 * which column is left, middle and right.
	 */
	protected void create()
	{
		this.container = createPageContainer(3);
		Composite leftColumn = createAreaComposite(this.container, 7);
		Composite midColumn = createAreaComposite(this.container, 7);
		Composite rightColumn = createAreaComposite(this.container, 7);

		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}

	/**
	 * The id pair sits alone above a separator; the remaining pairs go into a two-column grid with
	 * a heading label or blank cell on the left of each row.
	 */
	protected void createLeftColumn(Composite parent)
	{

		this.idPair = new IdPair(this, new String[]
		{ this.tagName }, parent);

		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

		Composite twoCols = createAreaComposite(parent, 2, 7, false);

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Style__3);
		this.stylePair = new StylePair(this, new String[]
		{ this.tagName }, twoCols);

		// The blank label fills the left cell of this row, so the class pair lines up beneath the
		// style pair.
		new Label(twoCols, SWT.NONE);
		this.classPair = new ClassPair(this, new String[]
		{ this.tagName }, twoCols);

		// The separator may come back without layout data; a fill-horizontal GridData is supplied
		// first so the span of 2 can be set on it and the line crosses both grid cells.
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
		if (sep.getLayoutData() == null)
			sep.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((GridData) sep.getLayoutData()).horizontalSpan = 2;

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Size__4);
		this.widthPair = new PixelPercentPair(this, new String[]
		{ this.tagName }, "width", twoCols, Messages.PanelBoxPage__Width__6); //$NON-NLS-1$

		new Label(twoCols, SWT.NONE);
		this.heightPair = new PixelPercentPair(this, new String[]
		{ this.tagName }, "height", twoCols, Messages.PanelBoxPage__Height__8); //$NON-NLS-1$

		// alignLeftCol has to run after all five pairs exist, because it reaches into their parts
		// and layout data.
		alignLeftCol(parent);

		addPairComponent(this.idPair);
		addPairComponent(this.classPair);
		addPairComponent(this.stylePair);

		addPairComponent(this.heightPair);
		addPairComponent(this.widthPair);

	}

	/**
	 * Orientation values and their display labels are matched by index: the empty value goes with
	 * the Default label, pageDirection with Vertical, and lineDirection with Horizontal.
	 */
	protected void createMidColumn(Composite parent)
	{
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelBoxPage_LayoutOfPanel);
		String[] orientation = new String[]
		{ "", "pageDirection", "lineDirection" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String[] orientationVals = new String[]
		{ Strings.DEFAULT, Messages.Vertical_9, Messages.Horizontal_10 };
		this.orientationPair = new DropDownPair(this, new String[]
		{ this.tagName }, "layout", parent, Messages.PanelBoxPage__Orientation, orientation, orientationVals, false); //$NON-NLS-1$

		// The HTML colour provider supplies the colour choices offered for the bgcolor attribute.
		AVColorProvider colorProvider = new HTMLColorProvider();
		this.coloringPair = new ColorPair(this, new String[]
		{ this.tagName }, "bgcolor", parent, Messages.PanelBoxPage_0, colorProvider); //$NON-NLS-1$

		// The colour pair is placed first even though it was created second; both pairs then get
		// one shared width.
		resetPairContainer(this.coloringPair, 0, 0);
		resetPairContainer(this.orientationPair, 0, 1);
		alignWidth(new HTMLPair[]
		{ this.coloringPair, this.orientationPair });

		// The two labels are indented by 6 so they sit in from the column heading above them.
		setHorizontalIndent(new Control[]
		{ this.coloringPair.getLabel(), this.orientationPair.getLabel() }, 6);

		addPairComponent(this.orientationPair);
		addPairComponent(this.coloringPair);
	}

	/**
	 * retrieveMetaData loads the inherited attrValues and displayValues for one attribute, so each
	 * drop-down is built right after its own call and before the next call fills them for a
	 * different attribute.
	 */
	protected void createRightColumn(Composite parent)
	{
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelBoxPage_4);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		Label l = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_10);
		retrieveMetaData(this.tagName, "align", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$//$NON-NLS-2$
		this.horzAlignPair = new DropDownPair(this, new String[]
		{ this.tagName }, "align", twoCols, Messages.PanelBoxPage_11, attrValues, displayValues, false); //$NON-NLS-1$
		// The empty label takes the left cell of the second grid row, which places the vertical
		// alignment pair under the horizontal one.
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
		retrieveMetaData(this.tagName, "valign", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$//$NON-NLS-2$
		this.vertAlignPair = new DropDownPair(this, new String[]
		{ this.tagName }, "valign", twoCols, Messages.PanelBoxPage_13, attrValues, displayValues, false); //$NON-NLS-1$
		this.paddingPair = new NumberSuffixPair(this, new String[]
		{ this.tagName }, "cellpadding", parent, Messages.PanelBoxPage_14, Messages.PanelBoxPage_15); //$NON-NLS-1$
		this.spacingPair = new NumberSuffixPair(this, new String[]
		{ this.tagName }, "cellspacing", parent, Messages.PanelBoxPage_16, Messages.PanelBoxPage_17); //$NON-NLS-1$
		// The padding and spacing values are checked as numbers before they are applied.
		this.paddingPair.getData().setValidator(new JsfNumberValidator());
		this.spacingPair.getData().setValidator(new JsfNumberValidator());

		resetPairContainer(this.paddingPair, 0, 3);
		resetPairContainer(this.spacingPair, 0, 3);
		resetPairContainer(this.horzAlignPair, 1, 3);
		resetPairContainer(this.vertAlignPair, 1, 3);

		// The alignment label and the padding and spacing labels are indented by 6 under the
		// column heading.
		setHorizontalIndent(new Control[]
		{ l, this.paddingPair.getLabel(), this.spacingPair.getLabel() }, 6);

		// Each pair of like controls gets a shared width: the two alignment drop-downs, and the
		// two number fields.
		alignWidth(new HTMLPair[]
		{ this.horzAlignPair, this.vertAlignPair });
		alignWidth(new HTMLPair[]
		{ this.paddingPair, this.spacingPair });

		addPairComponent(this.paddingPair);
		addPairComponent(this.spacingPair);
		addPairComponent(this.vertAlignPair);
		addPairComponent(this.horzAlignPair);

	}

	/**
	 * Fixes the grid placement and widths of the left-column pairs. Wherever a control of the
	 * width or height part has no layout data, a new GridData is attached first, so the cast and
	 * the field writes that follow do not fail on null. The width text field gets a height hint of
	 * 13, and both suffix combos stop taking up extra horizontal space.
	 */
	private void alignLeftCol(Composite parent)
	{
		resetPairContainer(this.idPair, 1, 3);
		resetPairContainer(this.stylePair, 0, 1);
		resetPairContainer(this.classPair, 0, 1);
		resetPairContainer(this.widthPair, 0, 3);
		resetPairContainer(this.heightPair, 0, 3);
		if (((AVNumberSuffixesPart) this.widthPair.getPart()).getTextControl().getLayoutData() == null)
		{
			((AVNumberSuffixesPart) this.widthPair.getPart()).getTextControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		((GridData) ((AVNumberSuffixesPart) this.widthPair.getPart()).getTextControl().getLayoutData()).heightHint = 13;

		if (((AVNumberSuffixesPart) this.widthPair.getPart()).getComboControl().getLayoutData() == null)
		{
			((AVNumberSuffixesPart) this.widthPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		((GridData) ((AVNumberSuffixesPart) this.widthPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberSuffixesPart) this.widthPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		if (((AVNumberSuffixesPart) this.heightPair.getPart()).getComboControl().getLayoutData() == null)
		{
			((AVNumberSuffixesPart) this.heightPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		((GridData) ((AVNumberSuffixesPart) this.heightPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberSuffixesPart) this.heightPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;

		// Class, style, width and height are given one shared width so that their controls line
		// up.
		alignWidth(new HTMLPair[]
		{ this.classPair, this.stylePair, this.widthPair, this.heightPair });

	}

	/**
	 * Every change from any pair is sent as a command against the panelBox tag, with no special
	 * cases.
	 */
	public void fireValueChange(AVData data)
	{
		launchCommand(this.tagName, data);
	}

	/**
	 * Each pair is disposed and then set to null, and the base page is disposed last.
	 */
	public void dispose()
	{
		dispose(this.idPair);
		this.idPair = null;
		dispose(this.classPair);
		this.classPair = null;
		dispose(this.stylePair);
		this.stylePair = null;
		dispose(this.heightPair);
		this.heightPair = null;
		dispose(this.widthPair);
		this.widthPair = null;

		dispose(this.orientationPair);
		this.orientationPair = null;
		dispose(this.coloringPair);
		this.coloringPair = null;
		dispose(this.paddingPair);
		this.paddingPair = null;
		dispose(this.spacingPair);
		this.spacingPair = null;
		dispose(this.horzAlignPair);
		this.horzAlignPair = null;
		dispose(this.vertAlignPair);
		this.vertAlignPair = null;

		super.dispose();
	}

	/**
	 * The help id is the same as the one used by the panelBox items page.
	 */
	public String getHelpId()
	{
		return "panelbox"; //$NON-NLS-1$
	}
}
