/*
 * Shows symbol search results as a flat table or a tree, and offers a context-menu choice of name
 * or path sorting in flat layout only. The current sort order is saved to dialog settings and the
 * memento and restored from them. It is applied both to the label provider's text order and to the
 * viewer's sorter. Showing a match opens an editor for it, then navigates there through a
 * temporary marker that carries the symbol and its location.
 */
package com.ibm.etools.mft.builder.ui.search;

import com.ibm.etools.mft.builder.ui.BuilderUiMessages;
import com.ibm.etools.mft.builder.ui.search.actions.SymbolSortAction;
import com.ibm.etools.mft.builder.ui.search.sorters.SymbolNameSorter;
import com.ibm.etools.mft.builder.ui.search.sorters.SymbolPathSorter;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.search.ui.IContextMenuConstants;
import org.eclipse.search.ui.text.AbstractTextSearchViewPage;
import org.eclipse.search.ui.text.Match;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class SymbolSearchResultPage extends AbstractTextSearchViewPage {

	private SymbolContentProvider fContentProvider= null;
	private int fCurrentSortOrder;
	private SymbolEditorOpener fEditorOpener= new SymbolEditorOpener();
	private SymbolSortAction fSortByNameAction;
	private SymbolSortAction fSortByPathAction;
	/**
	 * The same key names the sort order in both the dialog settings and the memento.
	 */
	private final static String KEY_SORTING= "org.eclipse.search.resultpage.sorting"; //$NON-NLS-1$
    
    /**
     * Each action carries one label-provider order constant, which addSortActions compares with
     * the current order to set the check marks.
     */
    public SymbolSearchResultPage()
    {
        fSortByNameAction =
            new SymbolSortAction(
                BuilderUiMessages.getString("SearchResult.sort.name"),  //$NON-NLS-1$
                this,
                SymbolLabelProvider.SHOW_NAME_PATH);
        fSortByPathAction =
            new SymbolSortAction(
                BuilderUiMessages.getString("SearchResult.sort.path"),  //$NON-NLS-1$
                this,
                SymbolLabelProvider.SHOW_PATH_NAME);
    } 

    /**
     * Sorting is offered only in flat layout; the tree layout gets no sort submenu.
     */
    private void addSortActions(IMenuManager mgr)
    {
        if (getLayout() != FLAG_LAYOUT_FLAT)
        {
        	return;
        }
        MenuManager sortMenu= new MenuManager(BuilderUiMessages.getString("SearchResult.sort.label")); //$NON-NLS-1$
        sortMenu.add(fSortByNameAction);
        sortMenu.add(fSortByPathAction);
        
        fSortByNameAction.setChecked(fCurrentSortOrder == fSortByNameAction.getSortOrder());
        fSortByPathAction.setChecked(fCurrentSortOrder == fSortByPathAction.getSortOrder());
    		    
        mgr.appendToGroup(IContextMenuConstants.GROUP_VIEWER_SETUP, sortMenu);
    }

    protected void clear()
    {
        if (fContentProvider != null)
        {
        	fContentProvider.clear();
        }
    }

    /**
     * setSortOrder has to run after the label provider is installed, because it casts the viewer's
     * provider to a DecoratingLabelProvider that wraps a SymbolLabelProvider.
     */
    protected void configureTableViewer(TableViewer viewer)
    {
        viewer.setUseHashlookup(true);
        viewer.setLabelProvider(new DecoratingLabelProvider(
        			new SymbolLabelProvider(this, SymbolLabelProvider.SHOW_NAME_PATH), 
        			PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator()));
        
        setSortOrder(fCurrentSortOrder);
        fContentProvider= new SymbolTableContentProvider(viewer);
        viewer.setContentProvider(fContentProvider);
    }
    
    /**
     * The tree shows names only and is given no sorter here.
     */
    protected void configureTreeViewer(TreeViewer viewer)
    {
        viewer.setUseHashlookup(true);
        viewer.setLabelProvider(new DecoratingLabelProvider(
        			new SymbolLabelProvider(this, SymbolLabelProvider.SHOW_NAME), 
        			PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator()));
        fContentProvider= new SymbolTreeContentProvider(viewer);
        viewer.setContentProvider(fContentProvider);
    }

    /**
     * The content provider is null until one of the configure methods has run, so early
     * notifications are ignored.
     */
    protected void elementsChanged(Object[] objects)
    {
        if (fContentProvider != null)
        {
        	fContentProvider.elementsChanged(objects);
        }
    }

    protected void fillContextMenu(IMenuManager mgr)
    {    	
        getViewPart();
        super.fillContextMenu(mgr);        
        addSortActions(mgr);
    }
    
    /**
     * The dialog settings are read first. If the key is missing or not a number, getInt throws,
     * and the order falls back to sorting by name. A value in the memento then overrides either
     * choice.
     */
    public void restoreState(IMemento memento)
    {
        super.restoreState(memento);
    
        try
        {
            fCurrentSortOrder = getSettings().getInt(KEY_SORTING);
        }
        catch (NumberFormatException e)
        {
            fCurrentSortOrder= fSortByNameAction.getSortOrder();
        }
    
        if (memento != null)
        {
            Integer value = memento.getInteger(KEY_SORTING);
            if (value != null)
            {
            	fCurrentSortOrder= value.intValue();
            }
        }
    }
    
    public void saveState(IMemento memento)
    {
        super.saveState(memento);
        memento.putInteger(KEY_SORTING, fCurrentSortOrder);
    }
    
    /**
     * The path order selects the path sorter and every other value selects the name sorter. The
     * order is also written to the settings so restoreState can recover it.
     */
    public void setSortOrder(int sortOrder)
    { 
        fCurrentSortOrder= sortOrder;
        StructuredViewer viewer = getViewer();
        DecoratingLabelProvider lpWrapper= (DecoratingLabelProvider) viewer.getLabelProvider();
        ((SymbolLabelProvider) lpWrapper.getLabelProvider()).setOrder(sortOrder);
        if (sortOrder == SymbolLabelProvider.SHOW_PATH_NAME)
        {
            viewer.setSorter(new SymbolPathSorter());
        }
        else
        {
            viewer.setSorter(new SymbolNameSorter());
        }
        getSettings().put(KEY_SORTING, fCurrentSortOrder);
    } 
   
    /**
     * The offset and length are not used; the position is reached through a marker built from the
     * element. The element is cast to ISymbolElement without a check.
     */
    protected void showMatch(Match match,
                             int offset,
                             int length,
                             boolean activate)
                      throws PartInitException
    {
        ISymbolElement element = (ISymbolElement) match.getElement();
        IFile file = element.getFile();

        IEditorPart editor = fEditorOpener.open(match);
        if (editor != null && activate)
        {
        	editor.getEditorSite().getPage().activate(editor);
        }

        if(editor != null)
        {
            showWithMarker(editor, file, match);
        }
    }
    
    /**
     * Creates a marker of the search type on the file, with "uri" set to the symbol and "href" set
     * to the location. IDE.gotoMarker lets the editor reposition from those attributes, and the
     * marker is then deleted so it does not persist. Elements that are not SymbolElement return
     * without navigating. A CoreException is rethrown as a PartInitException.
     */
    private void showWithMarker(IEditorPart editor,
                                final IFile file,
                                Match match)
                         throws PartInitException
    {
        try
        {
            Object element= match.getElement();
            if (! (element instanceof SymbolElement))
            {
                return;
            }
    
            final IMarker marker= file.createMarker("com.ibm.etools.sfm.mft.builder.ui.searchuri"); //$NON-NLS-1$
            HashMap attributes= new HashMap(2);
            attributes.put("uri", ((SymbolElement)element).getSymbol()); //$NON-NLS-1$
            attributes.put("href", ((SymbolElement)element).getLocation()); //$NON-NLS-1$
            marker.setAttributes(attributes);
            IDE.gotoMarker(editor, marker);
            marker.delete();
        }
        catch (CoreException e)
        {
            throw new PartInitException(BuilderUiMessages.getString("FileSearchPage.error.marker"), e); //$NON-NLS-1$
        }
    }    
}
