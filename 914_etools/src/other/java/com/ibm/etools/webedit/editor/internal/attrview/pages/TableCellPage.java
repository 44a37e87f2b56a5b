/*
 * Builds the attribute page for table cells, editing TD and TH elements through pairs grouped into
 * five containers. The groups are cell type, horizontal and vertical alignment, width and height,
 * a nowrap check box, and background image and color. create makes each container, a one- or
 * two-column composite inside it and the pairs on that composite, then registers the pairs and
 * equalises widths column by column. A change to the cell type pair becomes an
 * HTMLChangeTagCommand, while every other change is passed to HTMLPage. dispose calls super first,
 * then releases each container and pair and clears its field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.HorizontalAlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.VerticalAlignPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLChangeTagCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CellTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TableNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class TableCellPage extends HTMLPage {
	private CellTypePair celltypePair;
	private AVSeparatedContainer alignContainer;
	private AVSeparatedContainer cellContainer;
	private HorizontalAlignPair alignPair;
	private VerticalAlignPair valignPair;
	private AVContainer sizeContainer;
	private AVSeparatedContainer nowrapContainer;
	private LengthPair widthPair;
	private NumberSuffixPair heightPair;
	private CheckButtonPair nowrapPair;
	private AVContainer backgroundContainer;
	private ColorPair bgcolorPair;
	private ImageFilePair backgroundPair;

	public TableCellPage() {
		super(ResourceHandler._UI_TCP_0);
	}

	protected void create() {
		// Assigned before any pair is built because every pair below receives this array.
		tagNames = new String[] { "TD", "TH" };

		AVColorProvider provider = new HTMLColorProvider();

		cellContainer =
			new AVSeparatedContainer(
				this,
				getPageContainer(),
				ResourceHandler._UI_TCP_1);
		// One column, since the cell container holds only the cell type pair.
		Composite composite = createComposite(cellContainer.getContainer(), 1);

		celltypePair =
			new CellTypePair(this, tagNames, composite, null);

		alignContainer =
			new AVSeparatedContainer(
				this,
				getPageContainer(),
				ResourceHandler._UI_TCP_2);
		// Two columns place the horizontal align pair and the vertical align pair in one row.
		composite = createComposite(alignContainer.getContainer(), 2);

		alignPair =
			new HorizontalAlignPair(
				this, tagNames, "align",
				composite, ResourceHandler._UI_TCP_3, false);

		valignPair =
			new VerticalAlignPair(
				this,
				tagNames,
				"valign",
				composite,
				ResourceHandler._UI_TCP_4,
				false);

		sizeContainer =
			new AVContainer(
				this,
				getPageContainer(),
				ResourceHandler._UI_TCP_12);
		// Two columns put width and height side by side; the height pair gets a second resource
		// string in addition to its label.
		composite = createComposite(sizeContainer.getContainer(), 2);

		widthPair =
			new LengthPair(
				this,
				tagNames,
				"width",
				composite,
				ResourceHandler._UI_TCP_5);
		heightPair =
			new NumberSuffixPair(
				this,
				tagNames,
				"height",
				composite,
				ResourceHandler._UI_TCP_6,
				ResourceHandler._UI_TCP_7);

		// A null title gives the nowrap container no heading text.
		nowrapContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		composite = createComposite(nowrapContainer.getContainer(), 1);

		nowrapPair =
			new CheckButtonPair(
				this,
				tagNames,
				"nowrap",
				composite,
				ResourceHandler._UI_TCP_8,
				true);

		backgroundContainer =
			new AVContainer(
				this,
				getPageContainer(),
				ResourceHandler._UI_TCP_9,
				true);
		// Two columns put the background image pair beside the background color pair.
		composite =
			createComposite(backgroundContainer.getContainer(), 2, false);

		backgroundPair =
			new ImageFilePair(
				this,
				tagNames,
				"background",
				composite,
				ResourceHandler._UI_TCP_11);
		bgcolorPair =
			new ColorPair(
				this,
				tagNames,
				"bgcolor",
				composite,
				ResourceHandler._UI_TCP_10,
				provider,
				false);

		// The registration order differs from the creation order for the background pairs:
		// bgcolorPair is added before backgroundPair.
		addPairComponent(celltypePair);

		addPairComponent(alignPair);
		addPairComponent(valignPair);

		addPairComponent(widthPair);
		addPairComponent(heightPair);

		addPairComponent(nowrapPair);

		addPairComponent(bgcolorPair);
		addPairComponent(backgroundPair);

		// All five container labels get a common width so the section headings line up down the
		// page.
		alignWidth(
			new AVContainer[] {
				cellContainer,
				alignContainer,
				sizeContainer,
				nowrapContainer,
				backgroundContainer });
		// First-column pairs (cell type, horizontal align, width) share one width; the next call
		// does the same for the second column (vertical align, height).
		alignWidth(
			new HTMLPair[] { celltypePair, alignPair, widthPair });
		alignWidth(new HTMLPair[] { valignPair, heightPair });
	}

	public void dispose() {
		super.dispose();

		dispose(cellContainer);
		cellContainer = null;

		dispose(celltypePair);
		celltypePair = null;

		dispose(alignContainer);
		alignContainer = null;

		dispose(alignPair);
		alignPair = null;

		dispose(valignPair);
		valignPair = null;

		dispose(sizeContainer);
		sizeContainer = null;

		dispose(nowrapContainer);
		nowrapContainer = null;

		dispose(widthPair);
		widthPair = null;

		dispose(heightPair);
		heightPair = null;

		dispose(nowrapPair);
		nowrapPair = null;

		dispose(backgroundContainer);
		backgroundContainer = null;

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
		// Identity comparison, so only the cell type pair's own data object takes this branch; the
		// command receives that data, a null second argument and the picker that getNodeListPicker
		// returns for the data.
		if (data == celltypePair.getData()) {
			launchCommand(
				new HTMLChangeTagCommand(
					data,
					null,
					getNodeListPicker(data)));
		} else super.fireValueChange(data);
	}
}
