/*
 * Builds an attribute-view pair that binds one attribute, on elements with the given local names,
 * to a check button. Each constructor creates a KeywordBooleanData for the value side and a
 * CustomCheckButtonPart over it, and stores both in the inherited data and part fields. The
 * checked keyword comes from a return-style constant, from the first entry of an explicit value
 * list, or from a PairListener. When a PairListener is used, two private adapters call it with
 * this pair in both directions.
 */
package com.ibm.etools.jsf.client.attrview.namespace.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.jsf.client.attrview.datas.KeywordBooleanData;
import com.ibm.etools.jsf.client.attrview.parts.CustomCheckButtonPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class CheckButtonPairNS extends HTMLPair {
	/**
	 * Adapts PairListener to KeywordBooleanData: it drops the AVData argument and passes the
	 * owning pair instead, so the listener decides the checked state from the attribute string.
	 */
	private static class BooleanListener implements KeywordBooleanData.BooleanListener {
		HTMLPair fPair;
		PairListener fListener;
		
		public BooleanListener(HTMLPair pair, PairListener listener) {
			fListener = listener;
			fPair = pair;
		}
		
		public boolean getBoolean(AVData data, String value) {
			return fListener.getBoolean(fPair, value);
		}
	}
	
	public interface PairListener {
		public String getValue(HTMLPair pair, boolean value);
		public boolean getBoolean(HTMLPair pair, String value);
	}
	
	/**
	 * Return styles for the int constructors; getTrue maps each one to the keyword written when
	 * the button is checked.
	 */
	public final static int STR_EMPTY     = 0;		/* enum value */
	public final static int STR_NONE      = 1;		/* enum value */
	public final static int STR_TRUE_ONLY = 2;		/* enum value */
	public final static int STR_TRUE_FALSE = 3;		/* enum value */
	public final static int STR_ZERO_ONE = 4;		/* enum value */
	
	/**
	 * Mirror of BooleanListener for the part side: it turns the button state into the attribute
	 * string through the listener and drops the AVPart argument.
	 */
	private static class ValueListener implements CustomCheckButtonPart.ValueListener {
		HTMLPair fPair;
		PairListener fListener;
		
		public ValueListener(HTMLPair pair, PairListener listener) {
			fListener = listener;
			fPair = pair;
		}
		
		public String getValue(AVPart part, boolean value) {
			return fListener.getValue(fPair, value);
		}
	}
	
	/**
	 * Defaults to STR_TRUE_FALSE with no reversal.
	 */
	public CheckButtonPairNS(AVPage page, String[] localNames, String attrName, Composite parent, String title) {
		this(page, localNames, attrName, parent, title, STR_TRUE_FALSE);
	}

	public CheckButtonPairNS(AVPage page, String[] localNames, String attrName, Composite parent, String title, boolean reversal) {
		this(page, localNames, attrName, parent, title, STR_TRUE_FALSE, reversal);
	}

	public CheckButtonPairNS(AVPage page, String[] localNames, String attrName, Composite parent, String title, int retStyle) {
		this(page, localNames, attrName, parent, title, retStyle, false);
	}

	/**
	 * The trailing true is the same flag that the list constructors expose as matchFirst.
	 */
	public CheckButtonPairNS(AVPage page, String[] localNames, String attrName, Composite parent, String title, int retStyle, boolean reversal) {
		String returnValue = getTrue(retStyle);
		data = new KeywordBooleanData(page, localNames, attrName, returnValue, true);
		part = new CustomCheckButtonPart(data, parent, null, title, reversal, retStyle);
	}

	public CheckButtonPairNS(AVPage page, String[] localNames, String attrName, Composite parent, String title, String[] returnValues) {
		this(page, localNames, attrName, parent, title, returnValues, false);
	}

	public CheckButtonPairNS(AVPage page, String[] localNames, String attrName, Composite parent, String title, String[] returnValues, boolean reversal) {
		this(page, localNames, attrName, parent, title, returnValues, true, reversal);
	}

	/**
	 * returnValues must hold at least one entry. Its first element is the keyword the data
	 * matches, while the whole array goes to the part.
	 */
	public CheckButtonPairNS(AVPage page, String[] localNames, String attrName, Composite parent, String title, String[] returnValues, boolean matchFirst, boolean reversal) {
		data = new KeywordBooleanData(page, localNames, attrName, returnValues[0], matchFirst);
		part = new CustomCheckButtonPart(data, parent, null, title, reversal, returnValues);
	}
	
	public CheckButtonPairNS(AVPage page, String[] localNames, String attrName, Composite parent, String title, PairListener listener) {
		BooleanListener booleanListener = new BooleanListener(this, listener);
		data = new KeywordBooleanData(page, localNames, attrName, booleanListener);
		ValueListener valueListener = new ValueListener(this, listener);
		part = new CustomCheckButtonPart(data, parent, null, title, valueListener);
	}
	
	/**
	 * STR_NONE and any unknown style reach default and return null. STR_TRUE_ONLY and
	 * STR_TRUE_FALSE both give "true", so they differ only in the style the part receives;
	 * STR_ZERO_ONE, for example, gives "1".
	 */
	protected String getTrue(int retStyle) {
		String ret = null;
		switch(retStyle) {
		case STR_EMPTY:
			ret = ""; break;
		case STR_TRUE_ONLY:
			ret = "true"; break;
		case STR_TRUE_FALSE:
			ret = "true"; break;
		case STR_ZERO_ONE:
			ret = "1"; break;
		default:
			break;
		}
		return ret;
	}
}
