/*
 * Steps an element's CSS font-size one notch up or down. A keyword size moves along the seven
 * absolute keywords from xx-small to xx-large, and a numeric size changes by one in its own unit.
 * A missing size starts from the keyword one step away from medium.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.CSSValue;

/***************************************************************************
 * Style Tage のデータ編集
 **************************************************************************/
public class StyleFontSizeData extends StylePropertyData {

	private static final String PROPERTY = "font-size"; //$NON-NLS-1$
	/**
	 * Order matters: a step of +1 or -1 moves to the next or previous entry.
	 */
	private static final String[] SIZES = {
		"xx-small", //$NON-NLS-1$
		"x-small", //$NON-NLS-1$
		"small", //$NON-NLS-1$
		"medium", //$NON-NLS-1$
		"large", //$NON-NLS-1$
		"x-large", //$NON-NLS-1$
		"xx-large"}; //$NON-NLS-1$

	public StyleFontSizeData(AVPage page) {
		super(page, PROPERTY);
	}
	
	private int indexOf(String size) {
		for (int i = 0; i < SIZES.length; i++) {
			if (SIZES[i].equals(size))
				return i;
		}	
		return -1;
	}
	
	/**
	 *  フォントの大きさを調整する。
	 */
	private void modifyFontSize(IDOMNode node, int index) {
		ICSSStyleDeclaration stmt = getStyleDeclaration(node);
		if (stmt != null) {
			ICSSStyleDeclItem item = stmt.getDeclItemNode(property);
			if (item != null) {
				CSSValue val = item.getCSSValue();
				if (val instanceof CSSPrimitiveValue) {
					CSSPrimitiveValue css = (CSSPrimitiveValue) val;
					switch (css.getPrimitiveType()) {
						// Example: small at index 2 with a step of +1 gives 3, medium. xx-large at
						// 6 plus 1 gives 7, which is out of range, so nothing is written. An
						// unknown keyword gives -1 and is left alone.
						case CSSPrimitiveValue.CSS_IDENT: {
							int i = indexOf(css.getStringValue());
							if (i >= 0 && i < SIZES.length) {
								i += index;
								if (i >= 0 && i < SIZES.length) {
									stmt.setProperty(property, SIZES[i], null);
								}
							}
						}
						break;
						default: {
							try {
								// The value is truncated to an int before the step, and the result
								// is kept at zero or above; 12.5 px stepping down gives 11. Types
								// that cannot give a float raise a DOMException, which is
								// swallowed and leaves the value unchanged.
								int nval = (int) css.getFloatValue(css.getPrimitiveType());
								css.setFloatValue(css.getPrimitiveType(), Math.max(nval + index, 0));
							} catch (DOMException dome) {}
						}
						break;
					}
				}
			} else {
				// SIZES.length / 2 is 3, medium, so a missing declaration becomes large on
				// increase and small on decrease.
				stmt.setProperty(property, SIZES[SIZES.length / 2 + index], null);
			}
		} else {
			((Element) node).setAttribute("style", property + ": " + SIZES[SIZES.length / 2 + index]); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 *  フォントの大きさを一段階大きくする。
	 */
	public void increase(IDOMNode node) {
		modifyFontSize(node, +1);
	}
	/**
	 *  フォントの大きさを一段階小さくする。
	 */
	public void decrease(IDOMNode node) {
		modifyFontSize(node, -1);
	}
}
