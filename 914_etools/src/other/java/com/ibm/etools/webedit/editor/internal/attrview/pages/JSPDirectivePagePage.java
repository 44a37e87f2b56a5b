/*
 * Builds the attribute page for a jsp:directive.page element and lays its thirteen attribute pairs
 * out in four groups: basic settings, buffering, page info, and content type with encoding. create
 * makes every container, composite and pair, registers each pair with the page and aligns label
 * widths. dispose releases the containers and then the pairs, clearing each field. updateControl
 * runs after the inherited refresh and disables the buffer-size and auto-flush pairs when the
 * buffer value is none.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.EncodingPair;
import com.ibm.etools.webedit.common.attrview.pairs.TrueFalsePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CheckBufferPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPDirectivePageBufferSuffixPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPDirectivePagePage extends JSPPage {


	/**
	 * Three separated containers and one plain container each hold one group of pairs, and dispose
	 * releases all four.
	 */
	private AVSeparatedContainer basicContainer;
	private AVSeparatedContainer bufferContainer;
	private AVSeparatedContainer infoContainer;
	private AVContainer contentTypeContainer;

	private CSStringPair languagePair;
	private CSStringPair extendsPair;
	private CSStringPair importsPair;
	private TrueFalsePair sessionPair;

	private CheckBufferPair useBufferPair;
	private JSPDirectivePageBufferSuffixPair bufferSizePair;
	private TrueFalsePair autoFlushPair;

	private TrueFalsePair isThreadSafePair;
	private CSStringPair infoPair;
	private CSStringPair errorPagePair;
	private TrueFalsePair isErrorPagePair;
	
	private CSStringPair contentTypePair;
	private EncodingPair pageEncodingPair;

	/**
	 * constructor
	 */
	public JSPDirectivePagePage() {
		super(ResourceHandler._UI_JSPDPP_0);
	}

	/**
	 * created JSPPage
	 */
	protected void create() {
		tagNames = new String[]{"jsp:directive.page"}; //$NON-NLS-1$
		basicContainer =  new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite basicComposite = createComposite(basicContainer.getContainer(), 2, true);
		languagePair = new CSStringPair(this, tagNames, "language", basicComposite, ResourceHandler._UI_JSPDPP_1); //$NON-NLS-1$
		extendsPair = new CSStringPair(this, tagNames, "extends", basicComposite, ResourceHandler._UI_JSPDPP_2); //$NON-NLS-1$
		importsPair = new CSStringPair(this, tagNames, "import", basicComposite, ResourceHandler._UI_JSPDPP_3); //$NON-NLS-1$
		sessionPair = new TrueFalsePair(this, tagNames, "session", basicComposite, ResourceHandler._UI_JSPDPP_4, true); //$NON-NLS-1$
		
		// The buffer group is the only separated container built with false as its last argument.
		bufferContainer = new AVSeparatedContainer(this, getPageContainer(), null, false);
		Composite bufferComposite = createComposite(bufferContainer.getContainer(), 1, true);
		// useBufferPair and bufferSizePair are both built for the same buffer attribute, so two
		// pairs read and write one attribute value.
		useBufferPair = new CheckBufferPair(this, tagNames, "buffer", bufferComposite, ResourceHandler._UI_JSPDPP_5); //$NON-NLS-1$
		// The size and auto-flush pairs, the two that updateControl may disable, share this
		// second, indented composite in the buffer container.
		Composite flushComposite = createComposite(bufferContainer.getContainer(), 2, false);
		setHorizontalIndent(flushComposite);
		bufferSizePair =  new JSPDirectivePageBufferSuffixPair(this, tagNames, "buffer", flushComposite, ResourceHandler._UI_JSPDPP_6, ResourceHandler._UI_JSPDPP_7); //$NON-NLS-1$
		autoFlushPair = new TrueFalsePair(this, tagNames, "autoFlush", flushComposite, ResourceHandler._UI_JSPDPP_8, true); //$NON-NLS-1$

		infoContainer =  new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite infoComposite = createComposite(infoContainer.getContainer(), 2, true);
		isThreadSafePair = new TrueFalsePair(this, tagNames, "isThreadSafe", infoComposite, ResourceHandler._UI_JSPDPP_9, true); //$NON-NLS-1$
		infoPair = new CSStringPair(this, tagNames, "info", infoComposite, ResourceHandler._UI_JSPDPP_10); //$NON-NLS-1$
		errorPagePair = new CSStringPair(this, tagNames, "errorPage", infoComposite, ResourceHandler._UI_JSPDPP_11); //$NON-NLS-1$
		isErrorPagePair = new TrueFalsePair(this, tagNames, "isErrorPage", infoComposite, ResourceHandler._UI_JSPDPP_12); //$NON-NLS-1$
		
		// The content-type group uses a plain AVContainer and createCompositeLong, unlike the
		// other three groups.
		contentTypeContainer =  new AVContainer(this, getPageContainer(), null, true);
		Composite contentTypeComposite = createCompositeLong(contentTypeContainer.getContainer(), 1, true);
		contentTypePair = new CSStringPair(this, tagNames, "contentType", contentTypeComposite, ResourceHandler._UI_JSPDPP_13); //$NON-NLS-1$
		pageEncodingPair = new EncodingPair(this, tagNames, "pageEncoding", contentTypeComposite, ResourceHandler._UI_JSPDPP_14); //$NON-NLS-1$
		
		// All thirteen pairs are registered here in layout order; a new pair added to create also
		// needs an addPairComponent call and a matching dispose step.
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
		
		// Labels are aligned in two sets: language, import, error page, content type and encoding
		// share one width, and extends and info share another. The true/false and buffer pairs are
		// left out.
		alignWidth(new Control[]{languagePair.getLabel(), importsPair.getLabel(), errorPagePair.getLabel(), contentTypePair.getLabel(), pageEncodingPair.getLabel()});
		alignWidth(new Control[]{extendsPair.getLabel(), infoPair.getLabel()});
	}

	/**
	 * dispose this instance
	 */
	@Override
	public void dispose() {
		// The inherited dispose runs first, then the four containers, then each pair in the order
		// it was built, and each field is set to null after its dispose.
		super.dispose();
		dispose(basicContainer);
		basicContainer = null;
		dispose(bufferContainer);
		bufferContainer = null;
		dispose(infoContainer);
		infoContainer = null;
		dispose(contentTypeContainer);
		contentTypeContainer = null;
		dispose(languagePair);
		languagePair = null;
		dispose(extendsPair);
		extendsPair = null;
		dispose(importsPair);
		importsPair = null;
		dispose(sessionPair);
		sessionPair = null;
		dispose(useBufferPair);
		useBufferPair = null;
		dispose(bufferSizePair);
		bufferSizePair = null;
		dispose(autoFlushPair);
		autoFlushPair = null;
		dispose(isThreadSafePair);
		isThreadSafePair = null;
		dispose(infoPair);
		infoPair = null;
		dispose(errorPagePair);
		errorPagePair = null;
		dispose(isErrorPagePair);
		isErrorPagePair = null;
		dispose(contentTypePair);
		contentTypePair = null;
		dispose(pageEncodingPair);
		pageEncodingPair = null;
	}
	
	@Override
	public void updateControl() {
		super.updateControl();
		// none の時は Suffix と AutoFlush は無効にする
		if (bufferSizePair.getData().getValue() != null) {
			if (bufferSizePair.getData().getValue().equalsIgnoreCase("none")) { //$NON-NLS-1$
				bufferSizePair.setEnabled(false);
				autoFlushPair.setEnabled(false);
			}
		}
	}
}
