/*
 * A pair check on comma-separated lists. The value fails if any token of the partner also appears
 * among its own tokens, and the check records whether more than one did, so a subclass can choose
 * its message.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.validator;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.pages.WPSPage;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * @see com.ibm.etools.webedit.common.attrview.validator.ValueValidator
 *
 */
public class WPSStringTokenizerCompareValidator extends WPSTwoValuesValidator {

	/**
	 * Set only by an isValuesOK call that fails; otherwise it keeps its earlier value.
	 */
	private boolean multi;

	public WPSStringTokenizerCompareValidator(AVPage page, AVData data) {
		super(page, data);
	}

	public WPSStringTokenizerCompareValidator(String targetAttr, String[] targetTagNames, Document document, NodeList children,
			String currentValue, WPSPage page, AVData data) {
		super(targetAttr, targetTagNames, document, children, currentValue, page, data);
	}

	/**
	 * Tokens are compared as split, without trimming, and each repeated partner token counts
	 * again. Example: "a,b" against "b,c" gives a count of 1, multi false and a failure; "a,b"
	 * against "b,a" gives 2 and multi true; "a" against " a" passes.
	 */
	protected boolean isValuesOK(String t_val1, String t_val2) {
		if (t_val1 == null || t_val2 == null)
			return true;
		int count = 0;
		List list = new ArrayList();
		StringTokenizer st1 = new StringTokenizer(t_val1,",");
		while(st1.hasMoreElements()){
			list.add(st1.nextToken());
		}
		StringTokenizer st2 = new StringTokenizer(t_val2,",");
		while(st2.hasMoreElements()){
			if(list.contains(st2.nextToken())){
				count++;
			}
		}
		if(count > 1){
			multi = true;
			return false;
		} else if (count == 1){
			multi = false;
			return false;
		}
		return true;
	}

	protected boolean isMultiple(){
		return multi;
	}
}
