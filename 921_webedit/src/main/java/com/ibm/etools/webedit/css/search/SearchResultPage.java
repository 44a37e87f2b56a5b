/*
 * Displays a SearchResult as a flat table or a file tree. Both views are configured alike, with a
 * FileTreeContentProvider, a decorated label provider, the double-click handler and a comparator
 * that orders folders, then files, then links by path and offset. The page keeps a display limit
 * that it shares with SearchQuery through a preference key, and its label reports how many matches
 * are shown out of the total the query counted. Showing a match opens the link's file in an editor
 * and selects the link's range when the offset and length allow it.
 */
package com.ibm.etools.webedit.css.search;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.DecoratingStyledCellLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.osgi.util.NLS;
import org.eclipse.search.internal.ui.text.EditorOpener;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.search.ui.text.AbstractTextSearchViewPage;
import org.eclipse.search.ui.text.Match;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;

public class SearchResultPage extends AbstractTextSearchViewPage {

	/**
	 * Orders rows by category first, then orders two links by path string and context offset; any
	 * other pair falls back to the default viewer ordering.
	 */
	private static class ILinkComparator extends ViewerComparator {

		/**
		 * Folders get 0, files 1 and everything else, links included, 2, so folders sort before
		 * files and files before links.
		 */
		public int category(Object element) {
			if (element instanceof IFolder)
				return 0;
			if (element instanceof IFile)
				return 1;
			return 2;
		}

    /**
     * @see org.eclipse.jface.viewers.ViewerComparator#compare(org.eclipse.jface.viewers.Viewer,
     *      java.lang.Object, java.lang.Object)
     */
    @SuppressWarnings("nls")
		public int compare(Viewer viewer, Object e1, Object e2) {
      int cat1 = category(e1);
      int cat2 = category(e2);

      // The category difference decides mixed pairs: a folder (0) against a link (2) gives -2,
      // placing the folder first.
      if (cat1 != cat2)
        return cat1 - cat2;
      if (e1 instanceof ILink && e2 instanceof ILink) {
    	ILink l1 = (ILink) e1;
        ILink l2 = (ILink) e2;
    	int fcompare = l1.getPath().toString().compareTo(l2.getPath().toString() );
    	// Links in the same file are ordered by the start of their context: offsets 40 and 15
    	// compare as 25, so the link at offset 15 comes first.
    	if( fcompare == 0 ) {
    		return l1.getContextLocation().getOffset()-l2.getContextLocation().getOffset();
    	} else {
    		return fcompare;
    	}
      }
      return super.compare(viewer, e1, e2);
    }
	}

	private ISearchContentProvider fContentProvider;

	private final DoubleClickListener doubleClick = new DoubleClickListener();
	
	private final EditorOpener fEditorOpener;
	
	/**
	 * Loaded from the preference store in the constructor and changed by setElementLimit; getLabel
	 * uses it to report the shown count.
	 */
	private int fDisplayLimit  = 0;
	
	public Integer getElementLimit (){
		return fDisplayLimit;  	   
	}
	
	public String getLabel() {
        String label= super.getLabel();  
        // A negative limit leaves the label plain; otherwise the label gets the shown and total
        // counts. With 80 matches and a limit of 50, the shown count is 50. The total is the
        // query's added-match count, which is itself capped by the limit read at run time.
        if (getElementLimit ().intValue () >= 0) {
           AbstractTextSearchResult input = getInput();
           int matchCount = 0;
           int total = 0;
           if ( input != null ) {
        	   matchCount = input.getMatchCount();
        	   // The cast relies on the input's query being a SearchQuery, which is the type
        	   // SearchResult.getQuery returns.
        	   total = ((SearchQuery)input.getQuery()).getTotalResultSize();
        	   return NLS.bind (Messages.XfilterMatchedYofZitems, new String[] { label, 
        			   Integer.valueOf(Math.min(matchCount, getElementLimit ().intValue ())).toString(), 
        			   Integer.valueOf(total).toString() });        	   
           } else {
        	   // Guard against NPE should this happen before Search generated
        	   return label;
           }
        } else {
           return label;        	
        }
     }	   
	
	/**
	 * Updates the field used by getLabel, passes the limit to the superclass, and stores it under
	 * the key SearchQuery.run reads, so the next search caps its matches at the same number.
	 */
	public void setElementLimit(Integer elementLimit) {
		fDisplayLimit  = elementLimit.intValue();
		super.setElementLimit(elementLimit);
		PrefUtil.getPreferenceStore().setValue("com.ibm.etools.webedit.core.csssearch.displayLimit", elementLimit.intValue());
	}
	

	/**
	 * Opens the first selected element. A link opens its container file and jumps to the link's
	 * range through a text marker, while a plain file just opens. Any failure is rethrown as a
	 * RuntimeException.
	 */
	private class DoubleClickListener implements IDoubleClickListener {

		public void doubleClick(DoubleClickEvent event) {
			IStructuredSelection ss = (IStructuredSelection) getViewer().getSelection();
			if (ss != null) {
				Object o = ss.getFirstElement();
				if (o instanceof ILink) {
					ILink link = (ILink) o;					
					if( link.getContainer() != null ) {
						IResource resource = link.getContainer().getResource();
						if (resource != null && resource.getType() == IResource.FILE) {
							IEditorPart part = null;
							try {
								part = IDE.openEditor(getSite().getPage(), (IFile) resource);

								if (part != null) {
									// The marker spans CHAR_START to CHAR_END, so a link at offset
									// 120 with length 8 marks 120 to 128. The editor's IGotoMarker
									// adapter, when present, moves to that range.
									IMarker m = resource.createMarker(IMarker.TEXT);
									m.setAttribute(IMarker.CHAR_START, link.getLinkLocation().getOffset());
									m.setAttribute(IMarker.CHAR_END, link.getLinkLocation().getOffset() + link.getLinkLocation().getLength());

									IGotoMarker gotom = (IGotoMarker) part.getAdapter(IGotoMarker.class);
									if (gotom != null)
										gotom.gotoMarker(m);
								}
							} catch (Exception e) {
								throw new RuntimeException("Error opening editor", e);
							}
						}
					}
				} else if (o instanceof IFile) {
					try {
						IDE.openEditor(getSite().getPage(), (IFile) o);
					} catch (PartInitException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}

	}

	/**
	 * Enables both the flat and the tree layout, so the framework may call either
	 * configureTableViewer or configureTreeViewer.
	 */
	public SearchResultPage() {
		super(FLAG_LAYOUT_FLAT | FLAG_LAYOUT_TREE);
      final IPreferenceStore store = PrefUtil.getPreferenceStore();
      fDisplayLimit  = store.getInt("com.ibm.etools.webedit.core.csssearch.displayLimit");  
      fEditorOpener = new EditorOpener();
	}

	/**
	 * @see org.eclipse.search.ui.text.AbstractTextSearchViewPage#clear()
	 */
	protected void clear() {
		// Clearing only refreshes the viewer from its current input.
		getViewer().refresh();
	}

	/**
	 * @see org.eclipse.search.ui.text.AbstractTextSearchViewPage#configureTableViewer(org.eclipse.jface.viewers.TableViewer)
	 */
	protected void configureTableViewer(TableViewer viewer) {
		// The boolean selects flat (false) or tree (true) structure in the content provider; the
		// table and tree setups otherwise match.
		fContentProvider = new FileTreeContentProvider(viewer, false);
		viewer.setContentProvider((IStructuredContentProvider) fContentProvider);
		DecoratingStyledCellLabelProvider labelProvider = new DecoratingStyledCellLabelProvider(new LabelProvider(viewer.getTable().getDisplay()), PlatformUI.getWorkbench()
				.getDecoratorManager().getLabelDecorator(), null);
		viewer.setLabelProvider(labelProvider);
		viewer.addDoubleClickListener(doubleClick);
		viewer.setComparator(new ILinkComparator());
	}

	/**
	 * @see org.eclipse.search.ui.text.AbstractTextSearchViewPage#configureTreeViewer(org.eclipse.jface.viewers.TreeViewer)
	 */
	protected void configureTreeViewer(TreeViewer viewer) {
		fContentProvider = new FileTreeContentProvider(viewer, true);
		viewer.setContentProvider((IStructuredContentProvider) fContentProvider);
		DecoratingStyledCellLabelProvider labelProvider = new DecoratingStyledCellLabelProvider(new LabelProvider(viewer.getTree().getDisplay()), PlatformUI.getWorkbench()
				.getDecoratorManager().getLabelDecorator(), null);
		viewer.setLabelProvider(labelProvider);
		viewer.addDoubleClickListener(doubleClick);
		viewer.setComparator(new ILinkComparator());
	}

	/**
	 * @see org.eclipse.search.ui.text.AbstractTextSearchViewPage#elementsChanged(java.lang.Object[])
	 */
	protected void elementsChanged(Object[] objects) {
		// Forwards result changes to the content provider that the last configure call created;
		// before any viewer is configured, the changes are dropped.
		if (fContentProvider != null)
			fContentProvider.elementsChanged(objects);
	}

	/**
	 * @see org.eclipse.search.ui.text.AbstractTextSearchViewPage#showMatch(org.eclipse.search.ui.text.Match,
	 *      int, int, boolean)
	 */
	protected void showMatch(Match match, int currentOffset, int currentLength, boolean activate) throws PartInitException {
  ILink link = (ILink) match.getElement();
	 if ( link.getContainer() != null ) {
	  // The container resource is cast to a file. A negative offset or a zero length opens the
	  // file without selecting anything.
	  IFile file = (IFile) (link.getContainer().getResource());
    IWorkbenchPage page = getSite().getPage();
	 if ( currentOffset >= 0 && currentLength != 0 )
      fEditorOpener.openAndSelect(page, file, currentOffset, currentLength, activate);
	 else
	   fEditorOpener.open(page, file, activate);
	 }
	}
}
