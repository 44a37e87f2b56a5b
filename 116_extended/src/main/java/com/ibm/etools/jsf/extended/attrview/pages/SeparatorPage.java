/*
 * Builds the property page for the extended outputSeparator tag. A three-column page container
 * gets two area composites: the left holds id, style, class, width and height pairs, and the
 * middle holds alignment, color and the noshade checkbox. Every pair is bound to tagName and
 * registered through addPairComponent, and fireValueChange forwards each edit as a command on that
 * same tag. Layout calls such as resetPairContainer and alignWidth run only after the pairs exist,
 * because they reshape the containers that the pairs created.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SeparatorPage extends JsfPage {
	private Composite container = null;

	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	/**
	 * Height takes a fixed suffix label, while width's part carries a suffix combo that
	 * alignLeftCol sizes by measuring its text.
	 */
	private NumberSuffixPair heightPair = null;

	private PixelPercentPair widthPair = null;

	private DropDownPair alignmentPair = null;
	private ColorPair coloringPair = null;
	private CheckButtonPair noShadePair = null;

	public SeparatorPage() {
		super("");

		// tagName must be set here, before create runs, because every pair built later binds to it
		// through new String[] { tagName }.
		tagName = EXTENDED_PREFIX + "outputSeparator"; //$NON-NLS-1$
	}

	protected void create() {
		// Container has three main columns
		container = createPageContainer(3);

		// Left column

		Composite leftColumn = createAreaComposite(container, 7);

		// Middle column

		Composite midColumn = createAreaComposite(container, 7);

		// Both area composites are created before either is filled, so grid order puts the left
		// column first whatever the fill order is.
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);

	}

	private void createMidColumn(Composite midColumn) {
		// Alignment
		String[] alignValues = new String[] { "", //$NON-NLS-1$
				"left", //$NON-NLS-1$
				"center", //$NON-NLS-1$
				"right" //$NON-NLS-1$
		};
		String[] alignLabels = new String[] { ResourceHandler
				.getString("SeparatorPage.<default>_3"), //$NON-NLS-1$
				ResourceHandler.getString("SeparatorPage.Left_4"), //$NON-NLS-1$
				ResourceHandler.getString("SeparatorPage.Center_5"), //$NON-NLS-1$
				ResourceHandler.getString("SeparatorPage.Right_6") //$NON-NLS-1$
		};

		// alignValues and alignLabels are matched by index, so the empty value at index 0 is shown
		// under the default label; adding a choice means adding it at the same index in both
		// arrays.
		alignmentPair = new DropDownPair(this, new String[] { tagName }, "align", //$NON-NLS-1$
				midColumn, ResourceHandler
						.getString("SeparatorPage.&Alignment__7"), //$NON-NLS-1$
				alignValues, alignLabels, false);

		WidgetUtil.createSeparator(getWidgetFactory(), midColumn);

		// Coloring
		HTMLColorProvider hcp = new HTMLColorProvider();
		coloringPair = new ColorPair(this, new String[] { tagName }, "color", //$NON-NLS-1$
				midColumn, ResourceHandler
						.getString("SeparatorPage.C&oloring__9"), //$NON-NLS-1$
				hcp);
		// The empty label takes the first cell of the coloring pair's container, so the checkbox
		// created next starts in the following cell.
		WidgetUtil.createLabel(getWidgetFactory(), coloringPair.getContainer(),
				""); //$NON-NLS-1$
		// The noshade checkbox is placed in coloringPair's container rather than midColumn, so it
		// follows that container's grid layout and vertical spacing.
		noShadePair = new CheckButtonPair(
				this,
				new String[] { tagName },
				"noshade", //$NON-NLS-1$
				coloringPair.getContainer(),
				ResourceHandler
						.getString("SeparatorPage.Display_using_&3-D_shading_11"), //$NON-NLS-1$
				true, 2);

		// Make sure the coloring container has a grid layout to adjust
		if (coloringPair.getContainer().getLayout() == null)
			coloringPair.getContainer().setLayout(new GridLayout());
		((GridLayout) coloringPair.getContainer().getLayout()).verticalSpacing = 7;

		// Alignment
		alignWidth(new HTMLPair[] { alignmentPair, coloringPair });

		// Adjust for shared sections
		resetPairContainer(alignmentPair, 0, 1);
		resetPairContainer(coloringPair, 0, 1);
		resetPairContainer(noShadePair, 0, 0);

		// Only pairs registered here are tracked by the page, including the noshade checkbox that
		// lives inside the coloring container.
		addPairComponent(alignmentPair);
		addPairComponent(coloringPair);
		addPairComponent(noShadePair);
	}

	private void createLeftColumn(Composite leftColumn) {
		idPair = new IdPair(this, new String[] { tagName }, leftColumn);

		// Separator
		WidgetUtil.createSeparator(getWidgetFactory(), leftColumn);

		// Top stuff - style, styleClass, size
		Composite topGroup = createAreaComposite(leftColumn, 2, 7, false);

		String styleString = ResourceHandler.getString("SeparatorPage.Style__14"); //$NON-NLS-1$
		String sizeString = ResourceHandler.getString("SeparatorPage.Size__15"); //$NON-NLS-1$

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), topGroup,
				styleString);
		stylePair = new StylePair(this, new String[] { tagName }, topGroup);
		// topGroup has two columns and fills row by row: style label, style, blank, class,
		// separator across both columns, size label, width, blank, height. The blank cells keep
		// class under style and height under width in column two.
		new Label(topGroup, 0); // Blank cell
		classPair = new ClassPair(this, new String[] { tagName }, topGroup);

		// Separator
		Label separator = WidgetUtil.createSeparator(getWidgetFactory(),
				topGroup);
		// The separator may arrive without layout data, so fill data is created first; the span of
		// 2 then stretches it across both columns of topGroup.
		if (separator.getLayoutData() == null)
			separator.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData) separator.getLayoutData()).horizontalSpan = 2;

		// Sizes
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), topGroup,
				sizeString);
		widthPair = new PixelPercentPair(this, new String[] { tagName }, "width", //$NON-NLS-1$
				topGroup, ResourceHandler
						.getString("SeparatorPage.&Width__17")); //$NON-NLS-1$
		// Like the blank cell above, this fills column one so heightPair lands beneath widthPair.
		new Label(topGroup, 0); // Blank cell
		heightPair = new NumberSuffixPair(this, new String[] { tagName },
				"height", topGroup, ResourceHandler //$NON-NLS-1$
						.getString("SeparatorPage.&Height__19"), //$NON-NLS-1$
				ResourceHandler.getString("SeparatorPage.(pixels)_20")); //$NON-NLS-1$

		// Adjust for shared sections
		alignLeftCol(leftColumn);

		addPairComponent(idPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(heightPair);
		addPairComponent(widthPair);
	}

	/**
	 * Every value change is issued as a command against tagName, whichever pair sent it.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	/**
	 * Runs after all left-column pairs exist. It resets their containers, then fixes the width
	 * control's text height at 13 and its combo width. For example, if the longer suffix string
	 * measures 40 pixels, the combo's widthHint becomes 44.
	 */
	private void alignLeftCol(Composite leftColumn) {
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 0);
		resetPairContainer(classPair, 0, 0);
		resetPairContainer(widthPair, 0, 3);
		resetPairContainer(heightPair, 0, 3);

		((GridLayout) heightPair.getContainer().getLayout()).horizontalSpacing = 5;

		// Re-adjust the widths: just measure what's needed
		if (((AVNumberSuffixesPart) widthPair.getPart()).getTextControl()
				.getLayoutData() == null)
			((AVNumberSuffixesPart) widthPair.getPart()).getTextControl()
					.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) ((AVNumberSuffixesPart) widthPair.getPart())
				.getTextControl().getLayoutData()).heightHint = 13;
		((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getItems();
		// Layout data is created only when missing, but the width hint below is recalculated on
		// every call, and grab is turned off so the combo keeps its measured width.
		if (((AVNumberSuffixesPart) widthPair.getPart()).getComboControl()
				.getLayoutData() == null)
			((AVNumberSuffixesPart) widthPair.getPart()).getComboControl()
					.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		// Always measure
		((GridData) ((AVNumberSuffixesPart) widthPair.getPart())
				.getComboControl().getLayoutData()).widthHint = stringLengthInPixels(
				leftColumn, widthPair.getLongerString()) + 4;
		((GridData) ((AVNumberSuffixesPart) widthPair.getPart())
				.getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberSuffixesPart) widthPair.getPart())
				.getComboControl().getLayoutData()).horizontalAlignment = 32;

		// Alignment
		alignWidth(new HTMLPair[] { classPair, stylePair });
		// Width and height are aligned as one group, and class and style as another, so each pair
		// lines up with its neighbor in topGroup.
		alignWidth(new HTMLPair[] { widthPair, heightPair });
	}

	/**
	 * Each disposed pair is also set to null, dropping the page's reference before super.dispose
	 * runs.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(heightPair);
		heightPair = null;
		dispose(widthPair);
		widthPair = null;
		dispose(alignmentPair);
		alignmentPair = null;
		dispose(coloringPair);
		coloringPair = null;

		super.dispose();
	}
}
