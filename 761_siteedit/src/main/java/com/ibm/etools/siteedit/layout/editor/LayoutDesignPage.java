/*
 * Supplies the layout editor's design page: createViewer builds one LayoutDesignView, gives it a
 * LayoutContextMenuProvider bound to the editor's selection mediator, and returns that same view
 * on every later call.
 */
package com.ibm.etools.siteedit.layout.editor;

import com.ibm.etools.webedit.editor.HTMLDesignPage;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.WysiwygView;

public class LayoutDesignPage extends HTMLDesignPage {
	private HTMLEditor fEditor;
	private LayoutDesignView fPreview;
	/**
	 * DesignPage constructor.
	 * 
	 * @param editor HTMLEditor
	 */
	public LayoutDesignPage(HTMLEditor editor) {
		super(editor);
		fEditor = editor;
	}
	
	protected WysiwygView createViewer() {
		if (fPreview == null) {
			fPreview = new LayoutDesignView(fEditor);
			LayoutContextMenuProvider provider = new LayoutContextMenuProvider(fEditor);
			provider.setSelectionMediator(fEditor.getSelectionMediator());
			fPreview.setContextMenuProvider(provider);
		}
		return fPreview;
	}
}
