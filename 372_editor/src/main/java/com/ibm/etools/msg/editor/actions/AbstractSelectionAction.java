package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Base action for all actions that depend on a selection in the editor for enablement.
 */
public class AbstractSelectionAction extends AbstractAction implements ISelectionChangedListener {

  public static final String copyright =
    "Licensed Material - Property of Acme Systems " //$NON-NLS-1$
      + "5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems"; //$NON-NLS-1$

  private ISelectionProvider fSelectionProvider;

  /**
	 * Constructor for AbstractSelectionAction.
	 */
  protected AbstractSelectionAction() {
    super();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.actions.AbstractAction#setActiveOutlinePage(IContentOutlinePage)
   */
  public void setActiveOutlinePage(IContentOutlinePage outlinePage) {
    // A null page leaves the earlier selection provider in place.
    if (outlinePage != null)
      setActiveSelectionProvider(outlinePage);
  }

  /**
	 * Returns the active selection provider. Either the active editor or active outline page.
	 * 
	 * @return ISelectionProvider selection provider
	 */
  public ISelectionProvider getActiveSelectionProvider() {
    // Once an outline page provider has been set, it is always used instead of the editor's active
    // tab.
    ISelectionProvider selectionProvider = fSelectionProvider;

    if (selectionProvider == null)
      selectionProvider = getEditorSelectionProviver();

    return selectionProvider;
  }

  /**
	 * Returns the current selection of the selection provider. Returns an empty selection if the
	 * selection provider has not been set.
	 * 
	 * @return ISelection current selection
	 */
  protected final ISelection getSelection() {
    // Callers never receive null. A missing provider or a null selection both become an empty
    // selection.
    ISelection selection = StructuredSelection.EMPTY;

    ISelectionProvider selectionProvider = getActiveSelectionProvider();
    if (selectionProvider != null) {
      selection = selectionProvider.getSelection();
      if (selection == null)
        selection = StructuredSelection.EMPTY;
    }

    return selection;
  }

  /*
   * Returns the active editor's selection provider. Returns null if the active editor has not been set.
   * @return ISelectionProvider
   */
  protected final ISelectionProvider getEditorSelectionProviver() {
    ISelectionProvider selectionProvider = null;

    // The provider comes from the editor's active page tab, so it changes whenever the user
    // switches tabs.
    if (getActiveEditor() != null) {
      IMSGEditorTabExtension extension =
        getActiveEditor().getActivePageTab();
      if (extension != null)
        selectionProvider = extension.getSelectionProvider();
    }
    return selectionProvider;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.actions.AbstractAction#setActiveEditor(IEditorPart)
   */
  public void setActiveEditor(IEditorPart activeEditor) {
    // The listener is removed while the old editor is still active, so it is taken off the
    // provider that old editor resolved to.
    removeListenerFromEditor();
    super.setActiveEditor(activeEditor);
    addListenerToEditor();
    refreshEnablement();
  }

  /**
	 * Adds the selection listener to the selection provider.
	 */
  protected void addListenerToEditor() {
    if (getActiveEditor() != null) {
      ISelectionProvider selectionProvider = getActiveSelectionProvider();
      if (selectionProvider != null)
        selectionProvider.addSelectionChangedListener(this);
    }
  }

  /**
	 * Remove the selection listener from the selection provider.
	 */
  protected void removeListenerFromEditor() {
    // If the active tab changed after the listener was added, this removes from the new tab's
    // provider, not the one the listener was added to.
    if (getActiveEditor() != null) {
      ISelectionProvider selectionProvider = getActiveSelectionProvider();
      if (selectionProvider != null)
        selectionProvider.removeSelectionChangedListener(this);
    }
  }

  /**
	 * Refreshes the enabled state of the action.
	 * 
	 * @see com.ibm.etools.msg.editor.actions.AbstractAction#refreshEnablement()
	 */
  protected void refreshEnablement() {
    ISelection selection = getSelection();
    // The action is enabled only when the selection is not empty.
    if (selection != null)
      setEnabled(!selection.isEmpty());
  }

  /* (non-Javadoc)
   * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
   */
  public final void selectionChanged(SelectionChangedEvent event) {
    refreshEnablement();
  }

  /**
	 * Sets the selection provider to be used by this action.
	 * 
	 * @param provider the selection provider to be used
	 */
  public void setActiveSelectionProvider(ISelectionProvider provider) {
    fSelectionProvider = provider;
  }
}
