/*
 * Builds the attribute page for TABLE elements: alignment and text flow, width, height and border,
 * cell spacing and padding, background image and color, plus the align attribute of CAPTION
 * elements. create builds containers and composites, places the pairs in them, registers the pairs
 * and equalises label and pair widths across two columns. fireValueChange sends three pairs to
 * dedicated commands. The align and text flow pairs both edit the align attribute through
 * TableAlignCommand, each with its own index rule, and the caption pair goes through
 * TableCaptionCommand. Every other change is handled by HTMLPage.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.commands.TableAlignCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.TableCaptionCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableCaptionPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TablePixelPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableTextFlowPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TableNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TablePage extends HTMLPage {
	private AVSeparatedContainer alignContainer;
	private AVContainer tableContainer;
	private AVSeparatedContainer cellContainer;
	private TableAlignPair alignPair;
	private TableTextFlowPair textFlowPair;
	private TableCaptionPair captionPair;
	private AVSeparatedContainer sizeContainer;
	private LengthPair widthPair;
	private TablePixelPair heightPair;
	private NumberSuffixPair cellspacingPair;
	private NumberSuffixPair cellpaddingPair;
	private NumberSuffixPair borderPair;
	private AVSeparatedContainer backgroundContainer;
	private TableColorPair bgcolorPair;
	private TableImageFilePair backgroundPair;

	public TablePage() {
		super(ResourceHandler._UI_TP_0);
	}

	protected void create() {
		tagNames = new String[] { "TABLE" };

		// The caption pair edits CAPTION nodes, so it gets its own tag list instead of tagNames.
		String[] captionNames = new String[] { "CAPTION" };

		AVColorProvider provider = new HTMLColorProvider();

		alignContainer =
			new AVSeparatedContainer(
				this,
				getPageContainer(),
				ResourceHandler._UI_TP_23);
		Composite composite = createComposite(alignContainer.getContainer(), 2);

		alignPair =
			new TableAlignPair(
				this,
				tagNames,
				"align",
				composite,
				ResourceHandler._UI_TP_2);
		// Shares the "align" attribute with alignPair; fireValueChange tells the two apart only by
		// their data objects and gives each a different command index.
		textFlowPair =
			new TableTextFlowPair(
				this,
				tagNames,
				"align",
				composite,
				ResourceHandler._UI_TP_3);

		tableContainer =
			new AVContainer(
				this,
				getPageContainer(),
				ResourceHandler._UI_TP_17);
		// Three columns hold width, height and border in one row.
		composite = createComposite(tableContainer.getContainer(), 3);

		widthPair =
			new LengthPair(
				this,
				tagNames,
				"width",
				composite,
				ResourceHandler._UI_TP_18);
		heightPair =
			new TablePixelPair(
				this,
				tagNames,
				"height",
				composite,
				ResourceHandler._UI_TP_19);

		borderPair =
			new NumberSuffixPair(
				this,
				tagNames,
				"border",
				composite,
				ResourceHandler._UI_TP_12,
				ResourceHandler._UI_TP_13);

		cellContainer =
			new AVSeparatedContainer(
				this,
				getPageContainer(),
				ResourceHandler._UI_TP_20);
		// Two columns put cell spacing and cell padding side by side, each with a suffix string.
		composite = createComposite(
			cellContainer.getContainer(),
			2);

		cellspacingPair =
			new NumberSuffixPair(
				this,
				tagNames,
				"cellspacing",
				composite,
				ResourceHandler._UI_TP_21,
				ResourceHandler._UI_TP_9);
		cellpaddingPair =
			new NumberSuffixPair(
				this,
				tagNames,
				"cellpadding",
				composite,
				ResourceHandler._UI_TP_22,
				ResourceHandler._UI_TP_11);

		backgroundContainer =
			new AVSeparatedContainer(
				this,
				getPageContainer(),
				ResourceHandler._UI_TP_14,
				true);
		composite = createComposite(
			backgroundContainer.getContainer(),
			2,
			false);

		backgroundPair =
			new TableImageFilePair(
				this,
				tagNames,
				"background",
				composite,
				ResourceHandler._UI_TP_16);
		bgcolorPair =
			new TableColorPair(
				this,
				tagNames,
				"bgcolor",
				composite,
				ResourceHandler._UI_TP_15,
				provider,
				false);

		// Placed directly on the page container, outside any container composite, and bound to
		// captionNames rather than tagNames.
		captionPair =
			new TableCaptionPair(
				this,
				captionNames,
				"align",
				getPageContainer(),
				ResourceHandler._UI_TP_4);

		addPairComponent(alignPair);
		addPairComponent(textFlowPair);
		addPairComponent(captionPair);

		addPairComponent(widthPair);
		addPairComponent(heightPair);

		addPairComponent(cellspacingPair);
		addPairComponent(cellpaddingPair);

		addPairComponent(borderPair);

		addPairComponent(bgcolorPair);
		addPairComponent(backgroundPair);

		// The caption label is grouped with the container headings so that it lines up with them.
		alignWidth(
			new Control[] {
				alignContainer.getLabel(),
				tableContainer.getLabel(),
				cellContainer.getLabel(),
				backgroundContainer.getLabel(),
				captionPair.getLabel()});
		// First-column pairs get matching label widths here and matching overall widths in the
		// next call; the two calls after that do the same for the second column, where text flow
		// joins only the pair-width group.
		alignWidth(
			new Control[] {
				alignPair.getLabel(),
				widthPair.getLabel(),
				cellspacingPair.getLabel(),
				backgroundPair.getLabel()
				});
		alignWidth(
			new HTMLPair[] {
				alignPair,
				widthPair,
				cellspacingPair,
				backgroundPair,
				captionPair});
		alignWidth(
					new Control[] {
						heightPair.getLabel(),
						cellpaddingPair.getLabel()
						});
		alignWidth(
			new HTMLPair[] { textFlowPair, heightPair, cellpaddingPair });
	}

	/**
	 * Calls super.dispose first, then disposes each listed container and pair and clears its
	 * field.
	 */
	public void dispose() {
		super.dispose();

		dispose(alignContainer);
		alignContainer = null;

		dispose(alignPair);
		alignPair = null;

		dispose(textFlowPair);
		textFlowPair = null;

		dispose(captionPair);
		captionPair = null;

		dispose(sizeContainer);
		sizeContainer = null;

		dispose(widthPair);
		widthPair = null;

		dispose(heightPair);
		heightPair = null;

		dispose(cellspacingPair);
		cellspacingPair = null;

		dispose(cellpaddingPair);
		cellpaddingPair = null;

		dispose(borderPair);
		borderPair = null;

		dispose(bgcolorPair);
		bgcolorPair = null;

		dispose(backgroundPair);
		backgroundPair = null;
	}

	/**
	 * Each call builds a new TableNodeListPicker over the given tag names.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new TableNodeListPicker(tagNames);
	}

	public void fireValueChange(AVData data) {
		// The align pair's selection index is passed to TableAlignCommand unchanged.
		if (alignPair.getData() == data) {
			launchCommand(
				new TableAlignCommand(
					data,
					getNodeListPicker(data),
					((AVSelectComponent) data).getSelectionIndex()));
		} else if (textFlowPair.getData() == data) {
			int index = ((AVSelectComponent) data).getSelectionIndex();
			// A negative selection index is clamped to 0. For example, index 1 with a value
			// specified yields 1 + 3 = 4, and index -1 yields 0 + 3 = 3. With no value specified
			// the command gets 0 whatever the selection.
			if (index < 0)
				index = 0;
			// text flow choices come after the three alignment choices
			launchCommand(
				new TableAlignCommand(
					data,
					getNodeListPicker(data),
					data.isValueSpecified()
						? index + 3
						: 0));
		} else if (captionPair.getData() == data) {
			// The caption command gets a picker built for TABLE tags, not for captionNames.
			launchCommand(
				new TableCaptionCommand(
					data,
					getNodeListPicker(new String[] { "TABLE" })));
		} else
			super.fireValueChange(data);
	}
}
