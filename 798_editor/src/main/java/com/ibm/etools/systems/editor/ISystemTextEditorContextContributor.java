package com.ibm.etools.systems.editor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Contributes to a system text editor's menus and tool bar, and hears when it saves. A parser
 * that implements it adds its language's actions; SystemTextEditorDefaultContextContributor adds
 * the editor's own.
 */
public interface ISystemTextEditorContextContributor {

	public void contributeToMenu(ITextEditor editor, IMenuManager menuManager);

	public void cleanupMenu(ITextEditor editor, IMenuManager menuManager);

	public void contributeToPopupMenu(ITextEditor editor, IMenuManager menuManager);

	public void contributeToToolBar(ITextEditor editor, IToolBarManager toolBarManager);

	public void cleanupToolBar(ITextEditor editor, IToolBarManager toolBarManager);

	public void saving(ITextEditor editor);

	public void finishedSaving(ITextEditor editor);
}
