/*
 * GEF request that carries a text payload along with its type; data stays null until setData is
 * called.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.gef.Request;

/**
 * サイトデザイナー用のリクエスト
 * 
 * txtデータ保持用
 */
public class SiteDesignerRequest extends Request {
	protected String data;

	public SiteDesignerRequest() {
	}

	/**
	 * オブジェクト定義通りのRequest
	 * 
	 * @param type
	 */
	public SiteDesignerRequest(Object type) {
		super(type);
	}

	public void setData(String txt) {
		data = txt;
	}

	public String getData() {
		return data;
	}
}
