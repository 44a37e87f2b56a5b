/*
 * Accepts a value that ValidationUtil.isNumber accepts or that is a value-binding expression. A
 * single leading minus sign is allowed only after setNegative(true).
 */
package com.ibm.etools.jsf.attrview.validator;

import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.webedit.common.attrview.validator.NumberValidator;
import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 *  数値チェック
 */
public class JsfNumberValidator extends NumberValidator {
	/**
	 * Off by default, so "-5" is checked as-is unless setNegative(true) is called.
	 */
	private boolean bNegative = false;	// 負数を許すかどうかのフラグ
	
	// =========================================================
	//   コンストラクタ
	// =========================================================
	public JsfNumberValidator(){}
	
	public JsfNumberValidator(String attrName,String[] tagNames,Document document,NodeList nodeList,String value){
		super(attrName,tagNames,document,nodeList,value);
	}
	
	// =========================================================
	//   メインチェックメソッド
	// =========================================================	
	public boolean isValueOK(){
		String originalValue = value;
		// ネガティブを許す場合に先頭の"-"を飛ばす。
		if(bNegative) {
			// When negatives are allowed the value must not be null, since startsWith is called on
			// it.
			if(originalValue.startsWith("-")) { //$NON-NLS-1$
				// Only one "-" is removed: "-5" becomes "5", while "--5" becomes "-5" and is then
				// checked.
				originalValue = originalValue.substring(1);
			}
		}
		// The binding-expression test also sees the stripped string.
		if(! ValidationUtil.isNumber(originalValue) &&
			!BindingHelper.isVblExpression(originalValue)) {
			return false;
		}
		return true;
	}
	
	/**
	 *  負数を許すかどうかを設定する
	 */
	public void setNegative(boolean flag)
	{
		bNegative = flag;
	}
}
