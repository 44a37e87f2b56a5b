/*
 * Supplies HTML attributes-view contents by keeping one HTMLAttributesViewManager per
 * AttributesView, stored in the view's own data under the MANAGER key. getContentsFor creates that
 * manager on first use and delegates to it. viewDestroyed disposes it and removes the key, so a
 * later request on the same view builds a fresh manager. The show and hide callbacks do nothing.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;

/**
 * AttributesViewContributorの HTML 用の実装です。
 */
public class HTMLAttributesViewContributor extends AbstractAttributesViewContributor {
/**
 * Key under which the manager is stored in the view's data, so each view carries its own manager.
 */
private static final String MANAGER = "com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewManager";

	/**
	 * With create false this only looks the manager up; with create true a miss builds one and
	 * stores it before returning.
	 */
	private HTMLAttributesViewManager getManager(AttributesView view, boolean create) {
		HTMLAttributesViewManager manager = (HTMLAttributesViewManager)view.getData(MANAGER);
		if (create && manager == null) {
			manager =  new HTMLAttributesViewManager(view);
			view.setData(MANAGER, manager);
		}
		return manager;
	}
	
	/**
	 * Viewがまもなく隠される場合に呼び出されます。
	 * @param view AttributesView
	 */
	public void aboutToBeHidden(AttributesView view) {
		// nothig to do
	}

	/**
	 * Viewがまもなく表示される場合に呼び出されます。
	 * @param view AttributesView
	 */
	public void aboutToBeShown(AttributesView view) {
		// nothig to do
	}
	
	/**
	 * 指定されたプロバイダに対するコンテンツを返します。
	 * @param view AttributesView
	 * @param provider 選択状態を提供します。
	 * @return 指定されたプロバイダに対するコンテンツを返します。
	 */
	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider provider) {
		// Passing true means the first request for a view creates its manager.
		HTMLAttributesViewManager manager = getManager(view, true);
		if (manager != null) {
			AVContents contents = manager.getContentsFor(provider);
			if (contents != null) return contents;
		}
		return null;
	}

	/**
	 * View が破棄された場合に呼び出されます。
	 * @param view AttributesView
	 */
	public void viewDestroyed(AttributesView view) {
		// Passing false avoids building a manager only to dispose it when the view never asked for
		// contents.
		HTMLAttributesViewManager manager = getManager(view, false);
		if (manager != null) {
			manager.dispose();
			view.removeData(MANAGER);
		}
	}
}
