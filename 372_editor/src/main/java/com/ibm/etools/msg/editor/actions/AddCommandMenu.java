package com.ibm.etools.msg.editor.actions;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Menu;

import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;

/**
 * The editor menu's Add submenu: filled each time it is shown with the add commands of the
 * element selected in the active editor (the same actions as the context menu's Add items).
 */
public class AddCommandMenu extends ContributionItem {

    private AbstractMSGEditor fEditor;

    public AddCommandMenu(String id) {
        super(id);
    }

    public void setActiveEditor(AbstractMSGEditor editor) {
        fEditor = editor;
    }

    public boolean isDynamic() {
        return true;
    }

    public void fill(Menu menu, int index) {
        if (fEditor == null || fEditor.getDomainModel() == null)
            return;
        ISelectionProvider provider = fEditor.getSite().getSelectionProvider();
        ISelection selection = provider == null ? null : provider.getSelection();
        if (!(selection instanceof IStructuredSelection))
            return;
        MenuManager items = new MenuManager();
        new AddCommandActions(fEditor.getDomainModel()).addActions(items, ((IStructuredSelection) selection).getFirstElement());
        IContributionItem[] contributions = items.getItems();
        for (int i = 0; i < contributions.length; i++)
            contributions[i].fill(menu, index < 0 ? -1 : index++);
    }
}
