/*
 * A base class for validators that compare an attribute value with the value of its paired part.
 * isValueOK asks the page's pair manager for the pair tied to data, then passes this validator's
 * value and the pair part's value to the subclass's isValuesOK. A page that is not a
 * WPSWithManagerPage, a null manager or a missing pair means the value passes.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.validator;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.pages.WPSPage;
import com.ibm.etools.portal.internal.themeskin.attrview.pages.WPSWithManagerPage;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPairManager;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * @see com.ibm.etools.webedit.common.attrview.validator.ValueValidator
 *
 */
public abstract class WPSTwoValuesValidator extends ValueValidator {

	protected AVData data;
	protected AVPage page;

	/**
	 * Uses the no-argument ValueValidator constructor, so no target attribute, tag names or
	 * document are passed up.
	 */
	public WPSTwoValuesValidator(AVPage page, AVData data) {
		this.page = page;
		this.data = data;
	}
	public WPSTwoValuesValidator(String targetAttr,
			String[] targetTagNames, Document document, NodeList children,
			String currentValue,
			WPSPage page, AVData data) {
		super(targetAttr, targetTagNames, document, children, currentValue);
		this.page = page;
		this.data = data;
	}

 	protected boolean isValueOK() {

 		if (page instanceof WPSWithManagerPage) {
 			WPSWithManagerPage mPage = (WPSWithManagerPage)page;
 			WPSPairManager manager = mPage.getManager();
 			if (manager != null) {
 				WPSPair pair = manager.getPair(data);
 				if (pair != null) {
 					String mValue = pair.getPart().getValue();
 					return isValuesOK(getValue(), mValue);
 				}
 			}
 		}

		return true;
	}

	/**
	 * The first argument is this validator's value and the second is the partner's value;
	 * returning false rejects the value.
	 */
	protected abstract boolean isValuesOK(String t_val1, String t_val2);

}
