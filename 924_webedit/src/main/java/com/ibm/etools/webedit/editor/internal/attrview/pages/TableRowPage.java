/*
 * Builds the attribute page for TR elements. It has an alignment group with horizontal and
 * vertical alignment pairs and a background group with a color pair fed by an HTMLColorProvider.
 * Every value change, whichever pair it comes from, becomes one HTMLSimpleAttributeCommand over
 * nodes picked by a TableNodeListPicker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.VerticalAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TableNodeListPicker;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TableRowPage extends HTMLPage {
	private AVSeparatedContainer alignContainer;
	private AlignPair alignPair;
	private VerticalAlignPair valignPair;
	private AVContainer backgroundContainer;
	private ColorPair bgcolorPair;
public TableRowPage() {
	super(ResourceHandler.getString("_UI_TRP_0")); //$NON-NLS-1$
}
protected void create() {
	String[] tagNames = new String[] {"TR"}; //$NON-NLS-1$
	HTMLColorProvider ecp = new HTMLColorProvider();
	
	// Unlike the alignment group on the table page, this group is given a title.
	alignContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TRP_1")); //$NON-NLS-1$
	Composite composite = createComposite(alignContainer.getContainer(), 2);
	alignPair = new AlignPair(this, tagNames, "align", composite, ResourceHandler.getString("_UI_TRP_2")); //$NON-NLS-2$ //$NON-NLS-1$
	valignPair = new VerticalAlignPair(this, tagNames, "valign", composite, ResourceHandler.getString("_UI_TRP_3")); //$NON-NLS-2$ //$NON-NLS-1$
	addPairComponent(alignPair);
	addPairComponent(valignPair);
	
	backgroundContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TRP_4"), true); //$NON-NLS-1$
	composite = createComposite(backgroundContainer.getContainer(), 2, true);
	bgcolorPair = new ColorPair(this, tagNames, "bgcolor", composite, ResourceHandler.getString("_UI_TRP_5"), ecp); //$NON-NLS-2$ //$NON-NLS-1$
	addPairComponent(bgcolorPair);
	
	// Widths are matched at three levels: the two group containers, the first pair of each group,
	// and the containers of the two alignment pairs.
	alignWidth(new AVContainer[]{alignContainer, backgroundContainer});
	alignWidth(new HTMLPair[]{(HTMLPair)alignPair, (HTMLPair)bgcolorPair});
	alignWidth(new Control[]{alignPair.getContainer(), valignPair.getContainer()});
}
public void dispose() {
	// super.dispose runs before the page's own containers and pairs are released, and each field
	// is nulled after its disposal.
	super.dispose();
	AVPage.dispose(alignContainer); alignContainer = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair); alignPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(valignPair); valignPair = null;
	AVPage.dispose(backgroundContainer); backgroundContainer = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bgcolorPair); bgcolorPair = null;
}
public NodeListPicker getNodeListPicker(String[] tagNames) {
	return new TableNodeListPicker(tagNames);
}
/**
 * No pair is special-cased here: align, valign and bgcolor changes all become a simple attribute
 * command built from the changed data.
 */
public void fireValueChange(AVData data) {
	launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
}
}
