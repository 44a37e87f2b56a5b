/*
 * Builds the attribute-view page for TABLE elements and routes some of its edits to table-specific
 * commands. create lays out four sections of attribute pairs plus a caption-alignment pair. It
 * registers each pair with addPairComponent and gives matching widths to labels and fields column
 * by column. fireValueChange checks by identity whether the changed data belongs to the align,
 * text-flow or caption pair and launches a TableAlignCommand or TableCaptionCommand; any other
 * change goes to the superclass. dispose releases the containers and pairs after the superclass
 * has run its own disposal.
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
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.TableAlignCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.TableCaptionCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableCaptionPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TablePixelPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableTextFlowPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TableNodeListPicker;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TablePage extends HTMLPage {
	private AVSeparatedContainer alignContainer;
	private	AVContainer tableContainer;
	private AVSeparatedContainer cellContainer;
	/**
	 * alignPair and textFlowPair both edit the TABLE align attribute, and fireValueChange turns
	 * the selection of either into an index for the same TableAlignCommand.
	 */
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

	/**
	 * Must run before fireValueChange is used, since that method dereferences alignPair,
	 * textFlowPair and captionPair.
	 */
	protected void create() {
		// tagNames is inherited, and every pair except the caption pair is bound to TABLE through
		// it.
		tagNames = new String[]{"TABLE"}; //$NON-NLS-1$
		// Only the caption pair is bound to these names.
		String[] captionNames = new String[]{"CAPTION"}; //$NON-NLS-1$
	
		// One provider per create call, handed only to bgcolorPair.
		AVColorProvider colorProvider = new HTMLColorProvider();
	
		alignContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_TP_23);
		
		// A single local is reused for the grid composite of each section in turn.
		Composite composite = null;

		// The slot count passed here matches the pairs placed in each composite: two in this row,
		// three in the size row, two in the cell and background rows.
		composite = createComposite(alignContainer.getContainer(), 2);
		alignPair = new TableAlignPair(this, tagNames, "align", composite, ResourceHandler._UI_TP_2); //$NON-NLS-1$
		// Edits the same align attribute as alignPair, but fireValueChange shifts its selection by
		// 3, so the two pairs never produce the same index except through the unspecified value 0.
		textFlowPair = new TableTextFlowPair(this, tagNames, "align", composite, ResourceHandler._UI_TP_3); //$NON-NLS-1$
		
		tableContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_TP_17);
		composite = createComposite(tableContainer.getContainer(), 3);
		widthPair = new LengthPair(this, tagNames, "width", composite, ResourceHandler._UI_TP_18); //$NON-NLS-1$
		heightPair = new TablePixelPair(this, tagNames, "height", composite, ResourceHandler._UI_TP_19); //$NON-NLS-1$
		// Border takes the third slot of the size row.
		borderPair = new NumberSuffixPair(this, tagNames, "border", composite, ResourceHandler._UI_TP_12, ResourceHandler._UI_TP_13); //$NON-NLS-1$

		cellContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_TP_20);
		composite = createComposite(cellContainer.getContainer(), 2);
		cellspacingPair = new NumberSuffixPair(this, tagNames, "cellspacing", composite, ResourceHandler._UI_TP_21, ResourceHandler._UI_TP_9); //$NON-NLS-1$
		cellpaddingPair = new NumberSuffixPair(this, tagNames, "cellpadding", composite, ResourceHandler._UI_TP_22, ResourceHandler._UI_TP_11); //$NON-NLS-1$
		
		backgroundContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_TP_14, true);
		composite = createComposite(backgroundContainer.getContainer(), 2, false);
		backgroundPair = new TableImageFilePair(this, tagNames, "background", composite, ResourceHandler._UI_TP_16); //$NON-NLS-1$
		bgcolorPair = new TableColorPair(this, tagNames, "bgcolor", composite, ResourceHandler._UI_TP_15, colorProvider, false); //$NON-NLS-1$

		// Bound to CAPTION and placed directly in the page container, outside any section
		// composite, so its label is grouped with the section headings below.
		captionPair = new TableCaptionPair(this, captionNames, "align", getPageContainer(), ResourceHandler._UI_TP_4); //$NON-NLS-1$
		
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

		// Section headings and the caption label share one width.
		alignWidth(new Control[]{alignContainer.getLabel(), tableContainer.getLabel(), cellContainer.getLabel(), backgroundContainer.getLabel(), captionPair.getLabel()});
		// First-column labels, then the first-column pairs together with the caption pair, get
		// matching widths: align, width, cell spacing and background image.
		alignWidth(new Control[]{alignPair.getLabel(), widthPair.getLabel(), cellspacingPair.getLabel(), backgroundPair.getLabel()});
		alignWidth(new HTMLPair[]{alignPair, widthPair, cellspacingPair, backgroundPair, captionPair});
		// Second-column labels and pairs: text flow, height and cell padding.
		alignWidth(new Control[]{heightPair.getLabel(), cellpaddingPair.getLabel()});
		alignWidth(new HTMLPair[]{textFlowPair, heightPair, cellpaddingPair});
	}
	
	@Override
	public void dispose() {
		// Superclass disposal runs first; each field is then disposed and nulled, so the page
		// holds none of its pairs afterwards.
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
	
	@Override
	public NodeListPicker getNodeListPicker(String[] validTagNames) {
		// Every node list this page asks for with tag names is a TableNodeListPicker over those
		// names.
		return new TableNodeListPicker(validTagNames);
	}
	
	@Override
	public void fireValueChange(AVData data) {
		// Identity comparison: only the exact data object owned by alignPair matches. Its
		// selection index goes to the command as is, without the clamping the text-flow branch
		// applies.
		if (alignPair.getData() == data) {
			launchCommand(new TableAlignCommand(data, getNodeListPicker(data), ((AVSelectComponent)data).getSelectionIndex()));
			return;
		}
		if (textFlowPair.getData() == data) {
			int index = ((AVSelectComponent)data).getSelectionIndex();
			// A negative selection becomes 0 before the offset. For example, index -1 with a
			// specified value yields 3, and index 2 yields 5.
			if (index <0) {
				index = 0;
			}
			// text flow choices are passed offset by 3; an unspecified value passes 0
			launchCommand(new TableAlignCommand(data, getNodeListPicker(data), (data.isValueSpecified() ? index + 3 : 0)));
			return;
		}
		if (captionPair.getData() == data) {
			// The caption command gets a picker for TABLE, not for the CAPTION names its pair is
			// bound to.
			launchCommand(new TableCaptionCommand(data, getNodeListPicker(new String[]{"TABLE"})));	//$NON-NLS-1$
			return;
		}
		// Changes from all other pairs take the generic HTMLPage path.
		super.fireValueChange(data);
	}
}
