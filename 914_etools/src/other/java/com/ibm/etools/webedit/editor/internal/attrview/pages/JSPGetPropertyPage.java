/*
 * Attribute page for a jsp:getProperty element, with a name pair and a property button pair
 * stacked in one long composite. create builds and registers both, then aligns the container and
 * the two pairs, and dispose clears them. The two getters give callers the current values of the
 * name and property attributes.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPGetPropertyButtonPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class JSPGetPropertyPage extends JSPPage {

	private AVContainer getPropertyContainer;
	
	private CSStringPair namePair;
	private JSPGetPropertyButtonPair propertyPair;

	
	/**
	 * constructor
	 */
	public JSPGetPropertyPage() {
		super(ResourceHandler._UI_JSPGPP_0);
	}

	/**
	 * created JSPPage
	 */
	protected void create() {
		tagNames = new String[]{"jsp:getProperty"}; //$NON-NLS-1$
		getPropertyContainer =  new AVContainer(this, getPageContainer(), null, true);
		Composite getPropertyComposite = createCompositeLong(getPropertyContainer.getContainer(), 1, true);
		namePair = new CSStringPair(this, tagNames, "name", getPropertyComposite, ResourceHandler._UI_JSPGPP_1); //$NON-NLS-1$
		propertyPair = new JSPGetPropertyButtonPair(this, tagNames, "property", getPropertyComposite, ResourceHandler._UI_JSPGPP_2); //$NON-NLS-1$
		addPairComponent(namePair);
		addPairComponent(propertyPair);
		// Alignment runs twice, once on the container and once on both pairs, using the
		// AVContainer and HTMLPair overloads of alignWidth.
		alignWidth(new AVContainer[]{getPropertyContainer});
		alignWidth(new HTMLPair[]{namePair, propertyPair});
	}

	/**
	 * dispose 
	 */
	@Override
	public void dispose() {
		super.dispose();
		dispose(getPropertyContainer);
		getPropertyContainer = null;
		dispose(namePair);
		namePair = null;
		dispose(propertyPair);
		propertyPair = null;
	}
	
	/**
	 * Reads namePair's data directly, so it must only be called between create and dispose,
	 * because dispose sets the field to null.
	 */
	public String getNameValue() {
		return namePair.getData().getValue();
	}

	public String getPropertyValue() {
		return propertyPair.getData().getValue();
	}
}
