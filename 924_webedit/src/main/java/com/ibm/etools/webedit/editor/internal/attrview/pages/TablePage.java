/*
 * Builds the attribute page for TABLE elements and turns edits made on it into editing commands.
 * create lays out alignment, size and border, cell spacing and padding, and background pairs in
 * their own containers. It also adds a caption alignment pair that reads CAPTION elements,
 * registers each pair with addPairComponent and lines up label widths across the groups.
 * fireValueChange finds the changed pair by comparing data objects by identity and picks the
 * command: alignment commands for the two align-based pairs, a caption command, or a plain
 * attribute command for the rest. The String[] overload of getNodeListPicker returns a
 * TableNodeListPicker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.TableAlignCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.TableCaptionCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PixelPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableCaptionPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TableImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TablePixelPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TextFlowPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TableNodeListPicker;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TablePage extends HTMLPage {
	private AVSeparatedContainer alignContainer;
	private AVContainer tableContainer;
	private AVContainer cellContainer;
	private TableAlignPair alignPair;
	private TextFlowPair textFlowPair;
	private TableCaptionPair captionPair;
	private AVSeparatedContainer sizeContainer;
	private PixelPair widthPair;
	private TablePixelPair heightPair;
	private NumberSuffixPair cellspacingPair;
	private NumberSuffixPair cellpaddingPair;
	private NumberSuffixPair borderPair;
	private AVSeparatedContainer backgroundContainer;
	private TableColorPair bgcolorPair;
	private TableImageFilePair backgroundPair;
public  TablePage(){
	super(ResourceHandler.getString("_UI_TP_0")); //$NON-NLS-1$
}
protected void create() {
	// Every pair except the caption pair targets TABLE elements. The caption pair gets CAPTION so
	// it reads the caption's align value, while its command still picks nodes by the TABLE tag
	// (see fireValueChange).
	String[] tagNames = new String[] {"TABLE"}; //$NON-NLS-1$
	String[] captionTagNames = new String[] {"CAPTION"}; //$NON-NLS-1$
	HTMLColorProvider ecp = new HTMLColorProvider();
	
	// The alignment group is created with a null title, unlike the other containers, and holds
	// both align-based pairs in one composite.
	alignContainer = new AVSeparatedContainer(this, getPageContainer(), null);
	Composite composite = createComposite(alignContainer.getContainer(), 2);
	alignPair = new TableAlignPair(this, tagNames, "align", composite, ResourceHandler.getString("_UI_TP_2")); //$NON-NLS-2$ //$NON-NLS-1$
	// This pair and alignPair both edit the same align attribute; fireValueChange maps their
	// selections into one index range for TableAlignCommand.
	textFlowPair = new TextFlowPair(this, tagNames, "align", composite, ResourceHandler.getString("_UI_TP_3")); //$NON-NLS-2$ //$NON-NLS-1$

	tableContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TP_17")); //$NON-NLS-1$
	composite = createComposite(tableContainer.getContainer(), 3);
	widthPair = new PixelPair(this, tagNames, "width", composite, ResourceHandler.getString("_UI_TP_18")); //$NON-NLS-1$ //$NON-NLS-2$
	heightPair = new TablePixelPair(this, tagNames, "height", composite, ResourceHandler.getString("_UI_TP_19")); //$NON-NLS-1$ //$NON-NLS-2$
	borderPair = new NumberSuffixPair(this, tagNames, "border", composite, ResourceHandler.getString("_UI_TP_12"), ResourceHandler.getString("_UI_TP_13")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-4$ //$NON-NLS-2$
	
	cellContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TP_20")); //$NON-NLS-1$
	composite = createComposite(cellContainer.getContainer(), 2);
	cellspacingPair = new NumberSuffixPair(this, tagNames, "cellspacing", composite, ResourceHandler.getString("_UI_TP_21"), ResourceHandler.getString("_UI_TP_9")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-4$ //$NON-NLS-2$
	cellpaddingPair = new NumberSuffixPair(this, tagNames, "cellpadding", composite, ResourceHandler.getString("_UI_TP_22"), ResourceHandler.getString("_UI_TP_11")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-4$ //$NON-NLS-2$
	
	backgroundContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TP_14"), true); //$NON-NLS-1$
	composite = createComposite(backgroundContainer.getContainer(), 2, true);
	backgroundPair = new TableImageFilePair(this, tagNames, "background", composite, ResourceHandler.getString("_UI_TP_16")); //$NON-NLS-2$ //$NON-NLS-1$
	bgcolorPair = new TableColorPair(this, tagNames, "bgcolor", composite, ResourceHandler.getString("_UI_TP_15"), ecp); //$NON-NLS-2$ //$NON-NLS-1$
	
	// The caption pair is placed directly in the page container rather than inside one of the
	// groups.
	captionPair = new TableCaptionPair(this, captionTagNames, "align", getPageContainer(), ResourceHandler.getString("_UI_TP_4")); //$NON-NLS-2$ //$NON-NLS-1$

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
	
	// Widths are matched in four sets: the leading labels of every section, the first-column pair
	// labels, the width and cellspacing pairs as whole pairs, and the second-column labels for
	// height and cellpadding.
	alignWidth(new Control[]{alignPair.getLabel(), captionPair.getLabel(), tableContainer.getLabel(), cellContainer.getLabel(), backgroundContainer.getLabel()});
	alignWidth(new Control[]{widthPair.getLabel(), cellspacingPair.getLabel(), backgroundPair.getLabel()});
	alignWidth(new HTMLPair[]{(HTMLPair)widthPair, (HTMLPair)cellspacingPair});
	alignWidth(new Control[]{heightPair.getLabel(), cellpaddingPair.getLabel()});
}
public void dispose() {
	// The parent is released first, then each container and pair this method names, and each of
	// those fields is nulled after disposal.
	super.dispose();
	AVPage.dispose(alignContainer); alignContainer = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair); alignPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(textFlowPair); textFlowPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(captionPair); captionPair = null;

	AVPage.dispose(sizeContainer); sizeContainer = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair); widthPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair); heightPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(cellspacingPair); cellspacingPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(cellpaddingPair); cellpaddingPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(borderPair); borderPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bgcolorPair); bgcolorPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(backgroundPair); backgroundPair = null;
}
public NodeListPicker getNodeListPicker(String[] tagNames) {
	return new TableNodeListPicker(tagNames);
}
/**
 * Matching uses object identity against each pair's data, so the first matching branch wins. Data
 * that none of the three special pairs owns, such as width, height, border, spacing, padding and
 * background values, falls through to a plain attribute command.
 */
public void fireValueChange(AVData data) {
	if (alignPair.getData() == data) {
		// The align pair's selection index goes straight to the command, with no clamping here.
		launchCommand(new TableAlignCommand(data, getNodeListPicker(data), ((AVSelectComponent)data).getSelectionIndex()));
	} else if (textFlowPair.getData() == data) {
		int index = ((AVSelectComponent)data).getSelectionIndex();
		// A selection index of -1, meaning nothing is selected, is clamped to 0 before the offset
		// is added.
		if (index < 0) {
			index = 0;
		}
		// Text-flow choices are shifted by 3 so they follow the align pair's indexes in
		// TableAlignCommand, and an unspecified value sends 0. Example: index 1 with a value set
		// gives 4, index -1 becomes 0 and then 3, and any index with no value gives 0.
		TableAlignCommand cmd = new TableAlignCommand(data, getNodeListPicker(data), (data.isValueSpecified())?index + 3 : 0);
		launchCommand(cmd);
	} else if (captionPair.getData() == data) {
		// The caption command is given a picker built for TABLE, not for CAPTION, so nodes are
		// picked by the table tag.
		launchCommand(new TableCaptionCommand(data, getNodeListPicker(new String[] {"TABLE"}))); //$NON-NLS-1$
	} else {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
}
