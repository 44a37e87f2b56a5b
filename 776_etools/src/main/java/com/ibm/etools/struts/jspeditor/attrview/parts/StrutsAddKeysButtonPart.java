/*
 * A push button that forwards a click to the tag visualizer matching the current page, then has
 * that page fire a value change for the keys text-area data. setValuesForDialog must be called
 * first to supply the visualizer, the keys pair and, through that pair's data, the page. Until
 * then the visualizer is null and clicks do nothing. Only four page and visualizer pairings are
 * handled: HTML errors, HTML messages, nested errors and nested messages. Any other pairing is
 * ignored.
 */
package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPushButtonPart;
import com.ibm.etools.struts.jspeditor.attrview.pages.StrutsHTMLErrorsRenderPage;
import com.ibm.etools.struts.jspeditor.attrview.pages.StrutsHTMLMessagesRenderPage;
import com.ibm.etools.struts.jspeditor.attrview.pages.StrutsNestedErrorsRenderPage;
import com.ibm.etools.struts.jspeditor.attrview.pages.StrutsNestedMessagesRenderPage;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsTextAreaPair;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizer;
import com.ibm.etools.struts.jspeditor.vct.htmltags.StrutsHtmlErrorsTagVisualizer;
import com.ibm.etools.struts.jspeditor.vct.htmltags.StrutsHtmlMessagesTagVisualizer;
import com.ibm.etools.struts.jspeditor.vct.nestedtags.StrutsNestedErrorsTagVisualizer;
import com.ibm.etools.struts.jspeditor.vct.nestedtags.StrutsNestedMessagesTagVisualizer;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Push button part that adds keys for the errors and messages tags.
 * 
 */
public class StrutsAddKeysButtonPart extends AVPushButtonPart {
	
	/**
	 * Stays null until setValuesForDialog runs; widgetSelected tests it so clicks before setup are
	 * ignored.
	 */
	private StrutsVisualizer visualizer = null;
	/**
	 * widgetSelected casts this to StrutsTextAreaPair, so it must be one.
	 */
	private HTMLPair keysAreaPair;
	private HTMLPage page;

	public StrutsAddKeysButtonPart(AVData data, Composite parent, String caption) {
		super(data, parent, "", caption);
	}

	/**
	 * The pair must be non-null, because the page is read through its data here.
	 */
	public void setValuesForDialog(StrutsVisualizer bean,HTMLPair pair) {
		visualizer = bean;
		keysAreaPair= pair;
		page= (HTMLPage)pair.getData().getPage(); 
	}

	public void widgetSelected(SelectionEvent e) {
		if(visualizer != null){
			// The casts run before any type check below, so a pair or part of another type throws
			// ClassCastException even when no branch would match.
			StrutsTextPart part = (StrutsTextPart)((StrutsTextAreaPair)keysAreaPair).getPart();
			// Both the page and the visualizer must be of the matching kind. The visualizer acts
			// on the text part first, and only then does the page fire the change for the pair's
			// data.
			if(page instanceof StrutsHTMLErrorsRenderPage && visualizer instanceof StrutsHtmlErrorsTagVisualizer){
				((StrutsHtmlErrorsTagVisualizer)visualizer).addPushButtonSelected(getContainer(),part);
				((StrutsHTMLErrorsRenderPage)page).fireValueChange(keysAreaPair.getData());
			}else if(page instanceof StrutsHTMLMessagesRenderPage && visualizer instanceof StrutsHtmlMessagesTagVisualizer){
				((StrutsHtmlMessagesTagVisualizer)visualizer).addPushButtonSelected(getContainer(),part);
				((StrutsHTMLMessagesRenderPage)page).fireValueChange(keysAreaPair.getData());
			}else if(page instanceof StrutsNestedErrorsRenderPage && visualizer instanceof StrutsNestedErrorsTagVisualizer){
				((StrutsNestedErrorsTagVisualizer)visualizer).addPushButtonSelected(getContainer(),part);
				((StrutsNestedErrorsRenderPage)page).fireValueChange(keysAreaPair.getData());
			}else if(page instanceof StrutsNestedMessagesRenderPage && visualizer instanceof StrutsNestedMessagesTagVisualizer){
				((StrutsNestedMessagesTagVisualizer)visualizer).addPushButtonSelected(getContainer(),part);
				((StrutsNestedMessagesRenderPage)page).fireValueChange(keysAreaPair.getData());
			}
			
		}
	}
}
