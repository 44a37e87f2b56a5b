/*
 * Presents the attributes of a jsp:directive.page element as a column of editor pairs and sends
 * each edit back into the document. create builds thirteen pairs on one shared path, registers
 * them and aligns their widths. Every value change then reaches fireValueChange, which wraps the
 * changed data and a node picker in an HTMLSimpleAttributeCommand and launches it. updateControl
 * refreshes the page through the superclass, then enables or disables the buffer size and
 * autoFlush controls based on the buffer value. dispose releases the pairs and clears the fields,
 * so no method that reads a pair may run after it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CheckBufferPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPDirectivePageBufferSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PageEncodingPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TrueFalsePair;

public class JSPDirectivePagePage extends HTMLPage {

	/**
	 * Each field holds the editor pair for one directive attribute; all are set in create and
	 * cleared in dispose, so they are null before the page is created and after it is disposed.
	 */
	private StringPair languagePair;
	private StringPair extendsPair;
	private StringPair importsPair;
	private TrueFalsePair sessionPair;
	private CheckBufferPair useBufferPair;
	private JSPDirectivePageBufferSuffixPair bufferSizePair;
	private TrueFalsePair autoFlushPair;
	private TrueFalsePair isThreadSafePair;
	private StringPair infoPair;
	private StringPair errorPagePair;
	private TrueFalsePair isErrorPagePair;
	private StringPair contentTypePair;
	private PageEncodingPair pageEncodingPair;

	public JSPDirectivePagePage() {
		super(ResourceHandler.getString("_UI_JSPDPP_0")); //$NON-NLS-1$
	}

	protected void create() {
		// Every pair on this page shares this one-element path, so all of them edit attributes of
		// the jsp:directive.page element itself.
		String[] path = new String[]{
			"jsp:directive.page"
		};
	
		languagePair = new StringPair(this, path, "language", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_1")); //$NON-NLS-1$
		extendsPair = new StringPair(this, path, "extends", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_2")); //$NON-NLS-1$
		importsPair = new StringPair(this, path, "import", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_3")); //$NON-NLS-1$
		sessionPair = new TrueFalsePair(this, path, "session", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_4"), true); //$NON-NLS-1$
		// useBufferPair and bufferSizePair both bind the same "buffer" attribute, one as a check
		// pair and one as a size pair with a suffix label, so they read and write one shared
		// attribute value.
		useBufferPair = new CheckBufferPair(this, path, "buffer", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_5")); //$NON-NLS-1$
		bufferSizePair = new JSPDirectivePageBufferSuffixPair(this, path, "buffer", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_6"), ResourceHandler.getString("_UI_JSPDPP_7")); //$NON-NLS-1$ //$NON-NLS-2$ 
		autoFlushPair = new TrueFalsePair(this, path, "autoFlush", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_8"), true); //$NON-NLS-1$
		isThreadSafePair = new TrueFalsePair(this, path, "isThreadSafe", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_9"), true); //$NON-NLS-1$
		infoPair = new StringPair(this, path, "info", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_10")); //$NON-NLS-1$
		errorPagePair = new StringPair(this, path, "errorPage", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_11")); //$NON-NLS-1$
		isErrorPagePair = new TrueFalsePair(this, path, "isErrorPage", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_12")); //$NON-NLS-1$
		contentTypePair = new StringPair(this, path, "contentType", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_13")); //$NON-NLS-1$
		pageEncodingPair = new PageEncodingPair(this, path, "pageEncoding", getPageContainer(), ResourceHandler.getString("_UI_JSPDPP_14")); //$NON-NLS-1$
	
		// Every pair built above is registered here and listed again in alignWidth below, so
		// adding an attribute means adding a field, a constructor call, an entry in both lists and
		// a dispose step.
		addPairComponent(languagePair);
		addPairComponent(extendsPair);
		addPairComponent(importsPair);
		addPairComponent(sessionPair);
		addPairComponent(useBufferPair);
		addPairComponent(bufferSizePair);
		addPairComponent(autoFlushPair);
		addPairComponent(isThreadSafePair);
		addPairComponent(infoPair);
		addPairComponent(errorPagePair);
		addPairComponent(isErrorPagePair);
		addPairComponent(contentTypePair);
		addPairComponent(pageEncodingPair);
	
		// Widths are aligned across all thirteen pairs in a single call, so the whole column is
		// sized as one group.
		alignWidth(new HTMLPair[]{
			languagePair,
			extendsPair,
			importsPair,
			sessionPair,
			useBufferPair,
			bufferSizePair,
			autoFlushPair,
			isThreadSafePair,
			infoPair,
			errorPagePair,
			isErrorPagePair,
			contentTypePair,
			pageEncodingPair
		});
	}

	public void dispose() {
		// The superclass is disposed first; then each pair goes to the common HTMLPage.dispose and
		// its field is set to null to drop the reference.
		super.dispose();
	
		// The common HTMLPage is named in full because the simple name HTMLPage in this package
		// resolves to this class's own superclass.
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(languagePair);
		languagePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(extendsPair);
		extendsPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(importsPair);
		importsPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(sessionPair);
		sessionPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(useBufferPair);
		useBufferPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bufferSizePair);
		bufferSizePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(autoFlushPair);
		autoFlushPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(isThreadSafePair);
		isThreadSafePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(infoPair);
		infoPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(errorPagePair);
		errorPagePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(isErrorPagePair);
		isErrorPagePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(contentTypePair);
		contentTypePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(pageEncodingPair);
		pageEncodingPair = null;
	}

	public void fireValueChange(AVData data) {
		// Edits from every pair on the page arrive here; the changed data and the picker chosen
		// for it go into one HTMLSimpleAttributeCommand handed to launchCommand.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	public void updateControl() {
		// The superclass refresh runs first, so the buffer check below reads the pair data as it
		// stands after that refresh.
		super.updateControl();

		// enable or disable the buffer size and auto flush controls
		if (bufferSizePair.getData().getValue() != null && bufferSizePair.getData().getValue().equalsIgnoreCase(ResourceHandler.getString("_UI_JSPDPP_15"))) { //$NON-NLS-1$
			// When the buffer value equals the localized string _UI_JSPDPP_15, ignoring case, both
			// the size field and autoFlush are disabled; a null value skips the comparison and
			// leaves both enabled.
			bufferSizePair.getPart().setEnabled(false);
			autoFlushPair.getPart().setEnabled(false);
		} else {
			// Any other buffer value re-enables both controls, so controls disabled by an earlier
			// value come back once the buffer changes.
			bufferSizePair.getPart().setEnabled(true);
			autoFlushPair.getPart().setEnabled(true);
		}
	}

}
