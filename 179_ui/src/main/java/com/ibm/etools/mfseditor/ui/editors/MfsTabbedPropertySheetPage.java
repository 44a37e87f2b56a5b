/*
 * Keeps a tabbed properties view in step with the MFS editor. Text selections from the editor or
 * its source page are turned into the model adapters lying in the selected range before the
 * inherited page shows them. If any of those adapters is marked as copied, an information dialog
 * is shown and the properties are left unchanged. Model additions refresh the page, and a changed
 * physical page adapter is re-selected while an MFS editor is active. Viewer selection events are
 * forwarded, except those from an outline page.
 */
package com.ibm.etools.mfseditor.ui.editors;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.source.MfsSourcePage;
import com.ibm.etools.tui.models.events.ITuiModelListener;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 *
 * Encapsulates the context's properties sheet page.
 */
public class MfsTabbedPropertySheetPage extends TabbedPropertySheetPage implements ITuiModelListener, ISelectionChangedListener
{
  /**
   * Resource bundle shared by all instances, fetched once when the class loads; it supplies the
   * dialog title and message text.
   */
  private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	/**
	 * Create a properties sheet page.
	 * 
	 * @param tabbedPropertySheetPageContributor contributor
	 */
	public MfsTabbedPropertySheetPage(ITabbedPropertySheetPageContributor tabbedPropertySheetPageContributor)
	{
		super(tabbedPropertySheetPageContributor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage#selectionChanged
	 * (org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection)
	{
	  // A null part or selection is dropped without any update.
	  if (part != null && selection != null)
	  {
	    // Only text selections from the MFS editor or its source page need converting; every other
	    // selection goes straight to the superclass.
	    if (selection instanceof TextSelection && (part instanceof MfsEditor || part instanceof MfsSourcePage))
	    {
	    	// For these two parts the result is always a structured selection, which is empty when
	    	// the editor model returns no adapters.
	    	ISelection newSel = getAdapterSelection(part, selection);
	      if (newSel instanceof IStructuredSelection)
	      {
          IStructuredSelection strucSel = (IStructuredSelection) newSel;
          for (Iterator it = strucSel.iterator(); it.hasNext();)
          {
            Object next = it.next();
            // One copied adapter anywhere in the region stops the whole update, so the page keeps
            // showing its previous selection.
            if (next instanceof MfsAdapter && ((MfsAdapter)next).isCopied()) 
            {
            	// A null parent shell leaves the choice of parent to the dialog.
            	MessageDialog.openInformation(null, bundle.getString("MfsEditor_Message_Warning"),
            			bundle.getString("MfsEditor_Copy_Properties_ReadOnly"));
            	return;
            }
          }
	      }
	      // The page's control may already be disposed after its view closes, so the selection is
	      // passed on only while the widget is alive.
	      if (this.getControl() != null && !getControl().isDisposed())
	      {
          super.selectionChanged(part, newSel);
	      }
	    }
	    else
	    {
	      if (this.getControl() != null && !getControl().isDisposed())
	      {
	        super.selectionChanged(part, selection);
	      }
	    }
	  }
	}

	/**
	 * Converts a text selection in the editor into a selection of the adapters in that region.
	 * 
	 * @param part {@link IWorkbenchPart}
	 * @param selection {@link ISelection}
	 */
	private ISelection getAdapterSelection(IWorkbenchPart part, ISelection selection)
	{
	  if (part instanceof MfsSourcePage &&
	      selection instanceof TextSelection)
	  {
	  	@SuppressWarnings("unused")
			TextSelection textSel = (TextSelection) selection;
	    // Switching from the source page to its editor lets the next block resolve adapters in the
	    // same way for both parts.
	    part = ((MfsSourcePage)part).getEditor();
	  }
	  if (part instanceof MfsEditor &&
	      selection instanceof TextSelection)
	  {
	    TextSelection textSelection = (TextSelection) selection;
	    // Offset and length come straight from the text selection; for example, offset 120 with
	    // length 0 (a bare caret) asks for the adapters at that one position.
	    List adapters = ((MfsEditor)part).getEditorModel().getAdaptersInRegion(textSelection.getOffset(), textSelection.getLength());
	    IStructuredSelection adapterSelection = new StructuredSelection(adapters != null ? adapters : new ArrayList());
	    return adapterSelection;
	 }
	 // Reached only for parts that are neither the editor nor its source page.
	 return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.models.events.ITuiModelListener#modelAdded(com.ibm.etools.tui.models.events.TuiModelEvent)
	 */
	public void modelAdded(TuiModelEvent event)
	{
      // Any exception from the refresh is caught here, so a model addition never propagates an
      // error to the notifier.
      try
      {
        super.refresh();
      }
      catch(Exception exc)
      {
      }
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.models.events.ITuiModelListener#modelRemoved(com.ibm.etools.tui.models.events.TuiModelEvent)
	 */
	public void modelRemoved(TuiModelEvent event)
	{
		
	}


  /* (non-Javadoc)
   * @see com.ibm.etools.tui.models.events.ITuiModelListener#modelChanged(com.ibm.etools.tui.models.events.TuiModelEvent)
   */
  public void modelChanged(TuiModelEvent event)
  {
   // Both the element type and the active editor are checked, and the active editor is looked up
   // again for the call below.
   if(event.element instanceof MfsPhysicalPageAdapter &&
       PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof MfsEditor)
    {
      // Wrapping the changed adapter as a structured selection sends it down the branch that shows
      // a selection directly, without region lookup.
      ISelection sel = new StructuredSelection(event.element);
      selectionChanged((MfsEditor)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(), sel);
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
   */
  public void selectionChanged(SelectionChangedEvent event)
  {
    // Selections coming from an outline page are ignored.
    if (event.getSource() instanceof ContentOutlinePage) return;

    // Sources that are not workbench parts are ignored.
    if(event.getSource() instanceof IWorkbenchPart)
      selectionChanged((IWorkbenchPart)event.getSource(),
                event.getSelection());
  }
}
