/*
 * Builds the attribute page for the playerFlash tag in three equal areas. The left area holds id,
 * the bindable src file and mimeType, plus style and class. The middle area holds width, height
 * and align, and the right area holds quality and autoStart. Every edit is forwarded by
 * fireValueChange to launchCommand with the tag name. updateData hands the selected node to the
 * two bindable pairs, and dispose releases all ten pairs.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class FlashRealPlayerPage extends JsfPage {

	private Composite container = null;

	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private PixelPercentPair heightPair = null;
	private PixelPercentPair widthPair = null;
	private DropDownPair alignmentPair = null;

	private DropDownPair qualityPair = null;
	protected BindBrowseImportPair filePair = null;
	private CheckButtonPair autoPlayPair = null;
	private BindToPair typePair = null;

	/**
	 * Parallel to QUALITY_CHOICES, seven entries each. Unlike the formItem show-help list, the
	 * default entry's value is null here rather than a string.
	 */
	final static String[] QUALITY_CHOICES_VALUES = {null, "low", //$NON-NLS-1$
			"autolow", "autohigh", "medium", "high", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"best"}; //$NON-NLS-1$
	final static String[] QUALITY_CHOICES = {Strings.DEFAULT, Messages.Low_15,
			Messages.Autolow_16, Messages.Autohigh_17, Messages.Medium_18,
			Messages.High_14, Messages.Best_19};
	/**
	 * Parallel to ALIGN_CHOICES, ten entries each, with null as the default entry's value. Picking
	 * the fourth label stores "top".
	 */
	final static String[] ALIGN_CHOICES_VALUES = {null, "left", //$NON-NLS-1$
			"right", "top", "middle", "bottom", "baseline", "texttop", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"absbottom", "absmiddle"}; //$NON-NLS-1$ //$NON-NLS-2$
	final static String[] ALIGN_CHOICES = {Strings.DEFAULT,
			Messages.AlignmentOptions_Left_7, Messages.AlignmentOptions_Right_8,
			Messages.AlignmentOptions_Top_9, Messages.AlignmentOptions_Middle_10,
			Messages.AlignmentOptions_Bottom_1,
			Messages.AlignmentOptions_Baseline_2,
			Messages.AlignmentOptions_Text_Top_6,
			Messages.AlignmentOptions_Absolute_Bottom_5,
			Messages.AlignmentOptions_Absolute_Middle_4};

	/**
	 * The prefix goes only to the base class; tagName is always the extended playerFlash tag,
	 * whatever prefix is given.
	 */
	public FlashRealPlayerPage(String prefix) {
		super(prefix);
		tagName = EXTENDED_PREFIX + "playerFlash"; //$NON-NLS-1$
	}

	/**
	 * All three areas keep their own layout data, so each takes one cell of the container's row.
	 */
	protected void create() {
		container = createPageContainer(3);

		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);

		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);

	}

	/**
	 * This method and filePair are protected, so a subclass can rebuild the left area and reach
	 * the file pair.
	 */
	protected void createLeftColumn(Composite column) {
		idPair = new IdPair(this, new String[]{tagName}, column);
		// The file pair edits the src attribute and is one of the two pairs retargeted in
		// updateData.
		filePair = new BindBrowseImportPair(this, new String[]{tagName}, column, Messages.FlashRealPlayerPage_File__2, "src", 6); //$NON-NLS-1$
		typePair = new BindToPair(this, new String[]{tagName}, "mimeType", column, Messages.FlashRealPlayerPage__Type__3); //$NON-NLS-1$
		WidgetUtil.createSeparator(getWidgetFactory(), column);
		Composite stylePanel = createAreaComposite(column, 2, 7, false);

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), stylePanel, Messages.FlashRealPlayerPage_Style__4);
		stylePair = new StylePair(this, new String[]{tagName}, stylePanel);
		new Label(stylePanel, SWT.NONE);

		classPair = new ClassPair(this, new String[]{tagName}, stylePanel);

		// The pairs are adjusted and width-aligned in two groups: the style-panel pairs, then id,
		// file and type.
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(filePair, 0, 0);
		resetPairContainer(typePair, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		alignWidth(new HTMLPair[]{classPair, stylePair});
		alignWidth(new HTMLPair[]{idPair, filePair, typePair});

		addPairComponent(idPair);
		addPairComponent(filePair);
		addPairComponent(typePair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
	}

	private void createMidColumn(Composite column) {
		// The size panel holds a buffered heading label, then width, a filler cell, and height.
		Composite sizePanel = createAreaComposite(column, 2, 7, false);

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), sizePanel, Messages.FlashRealPlayerPage_Size__5);
		widthPair = new PixelPercentPair(this, new String[]{tagName}, "width", sizePanel, Messages.FlashRealPlayerPage__Width__7); //$NON-NLS-1$
		// This empty label fills a grid cell, so the height pair's widgets start after it.
		new Label(sizePanel, SWT.NONE);
		heightPair = new PixelPercentPair(this, new String[]{tagName}, "height", sizePanel, Messages.FlashRealPlayerPage__Height__9); //$NON-NLS-1$

		WidgetUtil.createSeparator(getWidgetFactory(), column);
		// The alignment drop-down sits below the separator and uses the ALIGN arrays.
		alignmentPair = new DropDownPair(this, new String[]{tagName}, "align", column, Messages.FlashRealPlayerPage__Alignment__10, ALIGN_CHOICES_VALUES, ALIGN_CHOICES, false); //$NON-NLS-1$

		resetPairContainer(widthPair, 0, 1);
		resetPairContainer(heightPair, 0, 1);
		resetPairContainer(alignmentPair, 0, 1);
		alignWidth(new HTMLPair[]{widthPair, heightPair});

		addPairComponent(alignmentPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);

	}

	protected void createRightColumn(Composite column) {
		Composite optionPanel = createAreaComposite(column, 2, 7, false);

		Label label = WidgetUtil.createLabel(getWidgetFactory(), optionPanel, Messages.FlashRealPlayerPage_Options__11);
		// A GridData is attached if the label has none, so the width hint set next always has an
		// object to write to. The hint is the label text's pixel length plus 2; a 40-pixel caption
		// gets a hint of 42.
		if (label.getLayoutData() == null) {
			label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		((GridData) label.getLayoutData()).widthHint = stringLengthInPixels(column, label.getText()) + 2;
		qualityPair = new DropDownPair(this, new String[]{tagName}, "quality", optionPanel, Messages.FlashRealPlayerPage__Quality__12, QUALITY_CHOICES_VALUES, QUALITY_CHOICES, false); //$NON-NLS-1$
		// This empty label fills a grid cell ahead of the check button.
		WidgetUtil.createLabel(getWidgetFactory(), optionPanel, ""); //$NON-NLS-1$
		// The check button edits the autoStart attribute.
		autoPlayPair = new CheckButtonPair(this, new String[]{tagName}, "autoStart", optionPanel, Messages.FlashRealPlayerPage_A_utoplay_14, false, 2); //$NON-NLS-1$


		// Unlike the other areas, the right area's pairs get no container reset or width
		// alignment.
		addPairComponent(qualityPair);
		addPairComponent(autoPlayPair);

	}

	public void fireValueChange(AVData avData) {
		launchCommand(tagName, avData);
	}

	/**
	 * Only the type and file pairs receive the selected node. When nothing is selected, the method
	 * returns after the base update and both keep their old target.
	 */
	public void updateData(AVEditorContextProvider editor) {
		super.updateData(editor);
		Node node = getSelectedNode();
		if (node == null)
			return;

		typePair.setTargetNode(node);
		filePair.setTargetNode(node);
	}

	/**
	 * All ten pairs are disposed and nulled before the base dispose runs.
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
		dispose(filePair);
		filePair = null;
		dispose(typePair);
		typePair = null;
		dispose(qualityPair);
		qualityPair = null;
		dispose(autoPlayPair);
		autoPlayPair = null;
		super.dispose();
	}

}
