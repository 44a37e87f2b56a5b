/*
 * Backs the attribute page for table cells, applying to both TD and TH elements. create places a
 * cell type pair directly on the page, then builds align, size and background groups, registers
 * eight pairs and aligns widths across groups. The getNodeListPicker(String[]) override supplies a
 * TableNodeListPicker for node lookup by tag names. fireValueChange treats the cell type pair as a
 * tag change and every other data object as a plain attribute edit. dispose releases every pair
 * and container create made and nulls their fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLChangeTagCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CellTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PixelPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.VerticalAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TableNodeListPicker;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;

public class TableCellPage extends HTMLPage {
	/**
	 * Created directly on the page container with no attribute name; its edits are applied by
	 * HTMLChangeTagCommand rather than an attribute command.
	 */
	private CellTypePair celltypePair;
	
	private AVSeparatedContainer alignContainer;
	private AlignPair alignPair;
	private VerticalAlignPair valignPair;

	private AVSeparatedContainer sizeContainer;
	private PixelPair widthPair;
	private NumberSuffixPair heightPair;
	private CheckButtonPair nowrapPair;
	
	private AVContainer backgroundContainer;
	private ColorPair bgcolorPair;
	private ImageFilePair backgroundPair;

	public TableCellPage() {
		super(ResourceHandler.getString("_UI_TCP_0")); //$NON-NLS-1$
	}

	protected void create() {
		// Listing both tag names lets every pair on this page act on either TD or TH cells.
		String[] tagNames = new String[]{"TD", "TH"}; //$NON-NLS-1$ //$NON-NLS-2$
		// A single color provider instance, used by the bgcolor pair.
		HTMLColorProvider htmlColorProvider = new HTMLColorProvider();
		
		//types setting
		celltypePair = new CellTypePair(this, tagNames, getPageContainer(), ResourceHandler.getString("_UI_TCP_1")); //$NON-NLS-1$
		//align settings
		alignContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TCP_2")); //$NON-NLS-1$
		// Built with the shorter createComposite call, without the true flag used for the
		// background composite.
		Composite c1 = createComposite(alignContainer.getContainer(), 2);
		alignPair = new AlignPair(this, tagNames, "align", c1, ResourceHandler.getString("_UI_TCP_3")); //$NON-NLS-1$ //$NON-NLS-2$
		valignPair = new VerticalAlignPair(this, tagNames, "valign", c1, ResourceHandler.getString("_UI_TCP_4")); //$NON-NLS-1$ //$NON-NLS-2$

		//size settings
		sizeContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite c2 = createComposite(sizeContainer.getContainer(), 2);
		widthPair = new PixelPair(this, tagNames, "width", c2, ResourceHandler.getString("_UI_TCP_5")); //$NON-NLS-1$ //$NON-NLS-2$
		heightPair = new NumberSuffixPair(this, tagNames, "height", c2, ResourceHandler.getString("_UI_TCP_6"), ResourceHandler.getString("_UI_TCP_7")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The nowrap attribute is edited as a check button; the trailing true is a pair
		// constructor option.
		nowrapPair = new CheckButtonPair(this, tagNames, "nowrap", c2, ResourceHandler.getString("_UI_TCP_8"), true); //$NON-NLS-1$ //$NON-NLS-2$
		
		//background settings
		backgroundContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TCP_9"), true); //$NON-NLS-1$
		Composite c3 = createComposite(backgroundContainer.getContainer(), 2, true);
		backgroundPair = new ImageFilePair(this, tagNames, "background", c3, ResourceHandler.getString("_UI_TCP_11")); //$NON-NLS-1$ //$NON-NLS-2$
		// The background image pair is created before bgcolor, which places it first in the
		// composite.
		bgcolorPair = new ColorPair(this, tagNames, "bgcolor", c3, ResourceHandler.getString("_UI_TCP_10"), htmlColorProvider); //$NON-NLS-1$ //$NON-NLS-2$

		// Every pair is registered here; fireValueChange then sees each one's data.
		addPairComponent(celltypePair);
		addPairComponent(alignPair);
		addPairComponent(valignPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(nowrapPair);
		addPairComponent(bgcolorPair);
		addPairComponent(backgroundPair);
		
		// Containers are aligned as a group, then the pairs in two sets: the first holds the pair
		// created first in each composite plus nowrap and the cell type pair, the second holds the
		// pair created second in each composite.
		alignWidth(new AVContainer[]{alignContainer, sizeContainer, backgroundContainer});
		alignWidth(new HTMLPair[]{celltypePair, alignPair, widthPair, nowrapPair, backgroundPair});
		alignWidth(new HTMLPair[]{valignPair, heightPair, bgcolorPair});
	}
	
	public void dispose() {
		super.dispose();
		// Each field is nulled right after its dispose so no disposed widget is reached through
		// this page.
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(celltypePair);
		celltypePair = null;
		AVPage.dispose(alignContainer);
		alignContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair);
		alignPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(valignPair);
		valignPair = null;
		AVPage.dispose(sizeContainer);
		sizeContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
		widthPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair);
		heightPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(nowrapPair);
		nowrapPair = null;
		AVPage.dispose(backgroundContainer);
		backgroundContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bgcolorPair);
		bgcolorPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(backgroundPair);
		backgroundPair = null;
	}
	
	/**
	 * Overrides the tag-name lookup so nodes for this page are picked by a TableNodeListPicker
	 * over the given tag names.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new TableNodeListPicker(tagNames);
	}

	public void fireValueChange(AVData data) {
		// A cell type change is applied as a tag change through HTMLChangeTagCommand, which suits
		// switching a cell between TD and TH.
		if (data == celltypePair.getData()) {
			ArrayList list = new ArrayList();
			NamedValue[] pairs = null;
			if (list.size() > 0) {
				pairs = new NamedValue[list.size()];
				for (int i = 0; i < list.size(); i++) {
					pairs[i] = (NamedValue)list.get(i);
				}
			}
			launchCommand(new HTMLChangeTagCommand(data, pairs, getNodeListPicker(data)));
		} else {
			// Any other data, whether from the align, size or background pairs, is written to its
			// attribute through HTMLSimpleAttributeCommand; unlike the other pages, there is no
			// identity check here.
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}
}
