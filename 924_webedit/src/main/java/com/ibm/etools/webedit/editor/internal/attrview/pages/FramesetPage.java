/*
 * Attribute-view page for a FRAMESET element: a FramesetEditorPair over the cols and rows
 * attributes sits directly on the page, followed by an untitled container with the frameborder
 * choice and the border number. Every edit becomes an HTMLSimpleAttributeCommand for the changed
 * data.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FramesetEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ScrollAlignPair;

import org.eclipse.swt.widgets.Composite;

public class FramesetPage extends HTMLPage
{
	
	private ScrollAlignPair typePair = null;
	private NumberSuffixPair numberPair = null;
	private AVSeparatedContainer  labelothersContainer;
	private AVContainer  labelBorderContainer;
	private FramesetEditorPair tablePair;

	public FramesetPage()
	{
		super(ResourceHandler.getString("_UI_FramesP_0")); //$NON-NLS-1$
	}
	
	protected void create()
	{
		String nodes[] = { "FRAMESET" }; //$NON-NLS-1$
		// Both cols and rows are handed to one FramesetEditorPair instead of to separate pairs.
		String gaps[] = { "cols", "rows" }; //$NON-NLS-1$ //$NON-NLS-2$

		// Single-column composite placed directly on the page container, outside any section.
		Composite body = createComposite(getPageContainer(), 1);
		tablePair = new FramesetEditorPair(this, nodes, gaps, body);
		
		// frameborder and border are stacked in one column inside this untitled container.
		labelBorderContainer = new AVContainer(this, getPageContainer(), "");

		Composite composite = createComposite(labelBorderContainer.getContainer(), 1);

		typePair = new ScrollAlignPair(this, nodes, "frameborder", composite, //$NON-NLS-1$
				ResourceHandler.getString("_UI_FramesP_2")); //$NON-NLS-1$

		numberPair = new NumberSuffixPair(this, nodes, "border", composite, //$NON-NLS-1$
				ResourceHandler.getString("_UI_FramesP_3"), ResourceHandler.getString("_UI_FramesP_4")); //$NON-NLS-1$ //$NON-NLS-2$
		
		addPairComponent(tablePair);
		addPairComponent(typePair);
		addPairComponent(numberPair);

		// Widths are aligned through the pairs themselves rather than through their label
		// controls, as the other pages do.
		alignWidth(new HTMLPair[] {tablePair, typePair, numberPair });
	}
	
	public void dispose()
	{
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tablePair);
		tablePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair);
		typePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(numberPair);
		numberPair = null;
		AVPage.dispose(labelothersContainer);
		labelothersContainer = null;
		AVPage.dispose(labelBorderContainer);
		labelBorderContainer = null;
	}
	/**
	 * Each change becomes a simple attribute command on the nodes picked for the changed data.
	 */
	public void fireValueChange(AVData data) {		
		launchCommand(new HTMLSimpleAttributeCommand(data,getNodeListPicker(data)));
	}
}
