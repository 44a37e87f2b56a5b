/*
 * Supplies a style menu. Its items come from a StyleItemProvider, and its labels come from a
 * StyleMenuLabelProvider bound to the menu's control. Choosing an item runs the CSS edit action on
 * that item's declaration. The action manager is found by adapting the editor context provider's
 * workbench part to CSSActionManager.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.webedit.common.internal.attrview.StyleMenuProvider;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;

/**
 * StyleItemMenuProvider
 */
public class StyleItemMenuProvider implements StyleMenuProvider {
	private AVEditorContextProvider provider;
	private StyleItemProvider itemProvider;

public StyleItemMenuProvider(AVEditorContextProvider provider, StyleItemProvider itemProvider) {
	super();
	this.provider = provider;
	this.itemProvider = itemProvider;
}

public Object[] getMenuItems(Object obj) {
	// The filtering, and any null result, comes from the wrapped item provider.
	return itemProvider.getStyleItems(obj);
}


	public ILabelProvider getMenuLabelProvider(Object obj) {
		// A label provider is built only when obj is a Control; otherwise null is returned.
		if(obj instanceof Control)
			return new StyleMenuLabelProvider((Control)obj);
		return null;
	}
	
	private CSSActionManager getStyleActionManager() {
		// Only an AbstractEditorContextProvider exposes the workbench part, so other providers
		// yield no action manager.
		if (provider instanceof AbstractEditorContextProvider) {
			IWorkbenchPart part = ((AbstractEditorContextProvider) provider).getWorkbenchPart();
			if (part != null)
				return (CSSActionManager) part.getAdapter(CSSActionManager.class);
		}
		return null;
	}

	public void handleMenuSelected(Menu menu, int index, Object obj) {
		if(obj instanceof StyleItem) {
			StyleItem item = (StyleItem)obj;
			if (item == null) return;
			ICSSStyleDeclItem s = item.getCssDeclItem();
			// Items without a CSS declaration are ignored.
			if(s == null)
				return;
			// The adapter result is cast to CssHtmlActionManager, so a CSSActionManager of another
			// type throws ClassCastException.
			CssHtmlActionManager actionManager = (CssHtmlActionManager) getStyleActionManager();
			if(actionManager == null)
				return;
			// The declaration item is passed to actionEdit as an IndexedRegion, with null as the
			// first argument.
			actionManager.actionEdit(null, (IndexedRegion) s);
		}
	}

}
