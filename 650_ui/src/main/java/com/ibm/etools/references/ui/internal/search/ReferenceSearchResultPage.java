/*
 * Shows reference-search matches in flat and tree layouts, sorting folders before files before
 * links, and ordering links by file path and then by offset. Whichever viewer the base page asks
 * to configure gets the same double-click listener and comparator, and the content provider
 * created there receives later element changes. The display limit is read from the preference
 * store at construction and written back whenever it changes. The page label combines that limit
 * with the query's count of added matches, and double-clicking a link opens its file at the link's
 * text range.
 */
package com.ibm.etools.references.ui.internal.search;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.ui.internal.nls.Messages;
import com.ibm.etools.references.ui.internal.preferences.PrefUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.DecoratingStyledCellLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.osgi.util.NLS;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.search.ui.text.AbstractTextSearchViewPage;
import org.eclipse.search.ui.text.Match;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;

/**
 * Implementation of AbstractTextSearchViewPage
 */
@SuppressWarnings("restriction")
public class ReferenceSearchResultPage extends AbstractTextSearchViewPage {

	/**
	 * Maximum number of matches shown; loaded from the display-limit preference in the constructor
	 * and replaced by setElementLimit.
	 */
	private int fDisplayLimit = 0;
	/**
	 * Provider of whichever layout was configured last; it stays null until a layout is
	 * configured, which elementsChanged checks.
	 */
	private FileTreeContentProvider fContentProvider;
	private final DoubleClickListener doubleClick = new DoubleClickListener();

	/**
	 * Shared by both layouts; elements of equal rank that are not both links fall back to the base
	 * comparator.
	 */
	private class ILinkComparator extends ViewerComparator {

		/**
		 * provides the relative rank. Ordering is folders first, then files, then anything else
		 */
		public int category(Object element) {
			if (element instanceof IFolder) {
				return 0;
			}
			if (element instanceof IFile) {
				return 1;
			}
			return 2;
		}

		/**
		 * sort by category, then by path. If the path is equal, then sort by position within the path
		 */
		@SuppressWarnings("deprecation")
		public int compare(Viewer viewer, Object e1, Object e2) {
			int cat1 = category(e1);
			int cat2 = category(e2);

			if (cat1 != cat2) {
				return cat1 - cat2;
			}

			// if it's a link, then compare by containing file, and then by offset
			if (e1 instanceof ILink && e2 instanceof ILink) {
				ILink l1 = (ILink) e1;
				ILink l2 = (ILink) e2;

				// Paths are compared as strings, so the order is character by character rather
				// than segment by segment.
				int fcompare = l1.getPath().toString()
						.compareTo(l2.getPath().toString());

				if (fcompare == 0) {
					// Within one file, a link at offset 15 sorts before one at offset 40 because
					// 15 - 40 is negative.
					return l1.getContextLocation().getOffset()
							- l2.getContextLocation().getOffset();
				} else {
					return fcompare;
				}
			}

			return super.compare(viewer, e1, e2);
		}
	}

	public Integer getElementLimit() {
		return fDisplayLimit;
	}

	public String getLabel() {
		String label = super.getLabel();
		// The count suffix is added only when the limit is non-negative and an input is set;
		// otherwise the base label is returned unchanged.
		if (getElementLimit().intValue() >= 0) {
			int matchCount = 0;
			int total = 0;
			AbstractTextSearchResult input = getInput();
			if (input != null) {
				matchCount = input.getMatchCount();
				total = ((ReferencesSearchQuery)input.getQuery()).getTotalResultSize();
				// Shows the lower of the match count and the limit, so with 120 matches and a
				// limit of 100 the middle value is 100; the last value is the number of matches
				// the query added.
				return NLS.bind(Messages.XfilterMatchedYofZitems, new String[]{label, Integer.valueOf(Math.min(matchCount, getElementLimit().intValue())).toString(), Integer.valueOf(total).toString()});
			}
		}
		return label;
	}
	
    public void setElementLimit(Integer limit) {
        fDisplayLimit = limit.intValue();
        super.setElementLimit(limit);
        // Persisting the limit makes the next query run, which reads the same preference key, stop
        // adding matches at this value.
        PrefUtil.getPreferenceStore().setValue("com.ibm.etools.references.ui.search.displayLimit", limit.intValue()); //$NON-NLS-1$
    }

	private class DoubleClickListener implements IDoubleClickListener {

		public void doubleClick(DoubleClickEvent event) {

			// Reads the viewer's current selection rather than the event's, and acts only on its
			// first element.
			IStructuredSelection ss = (IStructuredSelection) getViewer()
					.getSelection();
			if (ss != null) {
				Object o = ss.getFirstElement();

				if (o instanceof ILink) {
					final ILink link = (ILink) o;
					LinkNode<IResource> container = link.getContainer();
					if (container != null) {
						IResource resource = container.getResource();
						// Only file containers are opened in an editor; a link whose container has
						// no resource, or is not a file, is ignored.
						if (resource != null && (resource.getType() == IResource.FILE) ) {
							IEditorPart part = null;
							try {
								part = IDE.openEditor(getSite().getPage(), (IFile) resource);
								if( part != null ){

									// A text marker carries the link's range to the editor: for
									// offset 30 and length 5 it spans characters 30 to 35.
									IMarker marker = resource.createMarker(IMarker.TEXT);
									marker.setAttribute(IMarker.CHAR_START, link
											.getLinkLocation().getOffset());
									marker.setAttribute(IMarker.CHAR_END, link
											.getLinkLocation().getOffset()
											+ link.getLinkLocation().getLength());

									// An editor that does not adapt to IGotoMarker is still
									// opened, but stays at its default position.
									IGotoMarker gotom = (IGotoMarker) part.getAdapter(IGotoMarker.class);
									if( gotom != null )
										gotom.gotoMarker(marker);
								}
							} catch (Exception e) {
								throw new RuntimeException("Error opening editor", e); //$NON-NLS-1$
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

	public ReferenceSearchResultPage() {
		// Both flat and tree layouts are offered, and the limit is restored from the preference so
		// the first label already uses it.
		super(FLAG_LAYOUT_FLAT | FLAG_LAYOUT_TREE);
		fDisplayLimit = PrefUtil.getPreferenceStore().getInt("com.ibm.etools.references.ui.search.displayLimit"); //$NON-NLS-1$
	}

	protected void clear() {
		getViewer().refresh();
	}

	protected void configureTableViewer(TableViewer viewer) {
		// The flat layout passes false to the content provider, where the tree layout passes true;
		// both layouts share the same listener and comparator.
		fContentProvider = new FileTreeContentProvider(viewer, false);
		viewer.setContentProvider(fContentProvider);
		DecoratingStyledCellLabelProvider labelProvider = new DecoratingStyledCellLabelProvider(
				new ReferencesLabelProvider(viewer.getTable().getDisplay()),
				PlatformUI.getWorkbench().getDecoratorManager()
						.getLabelDecorator(), null);

		viewer.setLabelProvider(labelProvider);
		viewer.addDoubleClickListener(doubleClick);
		viewer.setComparator(new ILinkComparator());
	}

	protected void configureTreeViewer(TreeViewer viewer) {
		fContentProvider = new FileTreeContentProvider(viewer, true);
		viewer.setContentProvider(fContentProvider);
		DecoratingStyledCellLabelProvider labelProvider = new DecoratingStyledCellLabelProvider(
				new ReferencesLabelProvider(viewer.getTree().getDisplay()),
				PlatformUI.getWorkbench().getDecoratorManager()
						.getLabelDecorator(), null);

		viewer.setLabelProvider(labelProvider);
		viewer.addDoubleClickListener(doubleClick);
		viewer.setComparator(new ILinkComparator());
	}

	/**
	 * Forwards changed elements to the current layout's provider; changes that arrive before any
	 * layout is configured are dropped.
	 */
	protected void elementsChanged(Object[] objects) {
		if (fContentProvider != null) {
			fContentProvider.elementsChanged(objects);
		}
	}

	@SuppressWarnings("deprecation")
	protected void showMatch(Match match, int offset, int length, boolean activate)
			throws PartInitException {
		// The match element is cast to a link, and its container resource to a file; a match whose
		// link has no container is not shown.
		ILink link = (ILink) match.getElement();
		if (link.getContainer() != null) {
			IFile file = (IFile) link.getContainer().getResource();
			IWorkbenchPage page = getSite().getPage();
			// A non-negative offset with a nonzero length selects that range in the editor;
			// otherwise the file is only opened.
			if (offset >= 0 && length != 0) {
				openAndSelect(page, file, offset, length, activate);
			} else {
				open(page, file, activate);
			}
		}
	}
}
