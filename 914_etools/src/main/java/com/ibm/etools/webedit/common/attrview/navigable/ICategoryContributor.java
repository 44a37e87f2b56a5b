package com.ibm.etools.webedit.common.attrview.navigable;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;

/**
 * 新しい categories の pages を提供する為のインターフェース。
 */
public interface ICategoryContributor {
	/**
	 * 与えられたフォルダコンテキストに基づいて、与えられた入力の為の {@link AVPage} からなる配列を生成する。
	 *  @return このコントリビューターにより生成された pages を含むAVPage[] or <code>null</code>
	 *  @param folder - 現在のフォルダ。
	 *  @param attrsView - attributes view参照。
	 *  @param input - アトリビュートがエディットされる入力。
	 */
	public AVPage[] getPagesFor(AVFolder folder, AttributesView attrsView, AVEditorContextProvider input);
}
