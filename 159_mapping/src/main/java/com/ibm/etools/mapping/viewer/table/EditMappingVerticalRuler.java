package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.MappingMarker;
import com.ibm.etools.mapping.plugin.Trace;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISelectionListener;

/**
 * Narrow ruler beside the mapping table that draws one icon per annotation for the problem and
 * breakpoint markers in its ID range, and reports clicks on an icon as a selection of that
 * annotation's statement.
 */
public class EditMappingVerticalRuler extends Canvas {
	private final MapEditor fEditor;
	private MappingAnnotation[] fAnnotations;
	private int selectedAnnotation;
	/**
	 * markersDirty means marker lists must be rebuilt before the next paint; needRender means a
	 * repaint is already queued, so further invalidations in the meantime add no extra redraw.
	 */
	private boolean markersDirty, needRender;
	private final InternalListener fListener;
	private final RepaintScheduler fPainter;
	
	/**
	 * Dirt simple runnable helper that repaints the ruler when run.
	 */
	private class RepaintScheduler implements Runnable {
		public void run() {
			redraw();
		}
	}
	
	/**
	 * Collected inner interface implementations.
	 */
	private class InternalListener implements PaintListener, IMenuListener,
	    ISelectionProvider, MouseListener, IResourceChangeListener {

	    private ListenerList selectionListeners = new ListenerList();
		
		public void paintControl(PaintEvent event) {
			// The ruler can be called only from the display thread
			if (markersDirty)
				updateMarkers();
			if (needRender)
				needRender = false;
			
			event.gc.fillRectangle(getClientArea());
			Point size = getSize();
			for (int j = 0; j < fAnnotations.length; ++j)
				if (fAnnotations[j] != null)
					fAnnotations[j].render(event.gc, size);
		}
		
		public void menuAboutToShow(IMenuManager manager) {
			manager.add(new GroupMarker("MappingDebugGroup"));
			manager.add(new Separator("additions"));
		}

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			selectionListeners.add(listener);
		}
		
		public ISelection getSelection() {
			return StructuredSelection.EMPTY;
		}
		
		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			selectionListeners.remove(listener);
		}
		
		public void setSelection(ISelection selection) {	
		}
		
		/**
		 * Notify all selection change listeners of a selection change.
		 * @param selection The currently selected element.
		 */
		private void fireSelectionChanged(ISelection selection) {
			Object[] listeners = selectionListeners.getListeners();
			for (int i = 0; i < listeners.length; ++i) {
				((ISelectionChangedListener)listeners[i]).selectionChanged(new SelectionChangedEvent(this, selection));
			}
		}

		public void mouseDoubleClick(MouseEvent event) {
			if (event.button != 1)
				return;
			// selectedAnnotation is -1 after a click that missed every icon, and can be stale
			// after setAnnotations shrinks the array, so it is bounds-checked before use.
			if (selectedAnnotation < 0 || selectedAnnotation >= fAnnotations.length)
				return;
			final MappingAnnotation a = fAnnotations[selectedAnnotation];
			if (a == null)
				return;
			IExtension[] extensions = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.mft.mapping", "ruler").getExtensions();
			if (extensions.length == 0)
				return;
			// Only the first contributed extension is consulted; later ones are ignored.
			IConfigurationElement[] elements = extensions[0].getConfigurationElements();
			for (int i = 0; i < elements.length; ++i) {
				IConfigurationElement e = elements[i];
				if (e.getName().equals("rulerDblClick")) {
					Object execExtension = null;					
					try {
						execExtension = e.createExecutableExtension("class");
					} catch (CoreException ex) {
						Trace.trace(ex);
						return;
					}
					// The contribution must be both a selection listener and a Runnable: it is
					// first handed the statement, then run. The first matching element wins.
					if (execExtension instanceof ISelectionListener && execExtension instanceof Runnable) {
						((ISelectionListener) execExtension).selectionChanged(fEditor, new StructuredSelection(a.statement));
						((Runnable) execExtension).run();
						return;
					}
				}
			}
		}

		public void mouseDown(MouseEvent event) {
			for (int i = 0; i < fAnnotations.length; ++i) {
				if (fAnnotations[i] == null)
					continue;
				MappingAnnotation a = fAnnotations[i];
				int dy = event.y - a.ypos;
				// The hit band is size/2 pixels either side of the icon centre; with size 10 and
				// ypos 40, clicks at y 35 to 45 select it. Overlapping annotations resolve to the
				// lowest index.
				if (dy >= -a.size / 2 && dy <= a.size / 2) {
					selectedAnnotation = i;
					fireSelectionChanged(new StructuredSelection(a.statement));
					return;
				}
			}
			selectedAnnotation = -1;
			fireSelectionChanged(StructuredSelection.EMPTY);
		}

		public void mouseUp(MouseEvent e) {	
		}

		/**
		 * Called by the workspace, possibly off the display thread, so it only flags the markers
		 * as dirty and leaves the rebuild to paint.
		 */
		public void resourceChanged(IResourceChangeEvent event) {
			IFile map = fEditor.getMappingFile();
			if (map == null)
				return;
			IMarkerDelta[] deltas = event.findMarkerDeltas(MappingMarker.MAPPING_MARKER_ID, true);
			for (int i = 0; i < deltas.length; ++i)
				if (map.equals(deltas[i].getResource())) {
					invalidateMarkers();
					break;
				}
		}
	}
	
	/**
	 * Create a new map editor vertical ruler.
	 * @param parent The parent composite of the new ruler
	 * @param editor The associated map editor
	 */
	public EditMappingVerticalRuler(Composite parent, MapEditor editor) {
		super(parent, SWT.NONE);
		fEditor = editor;
		// One null slot, so the first setAnnotations call with any other length takes the
		// full-replace path, and paint never sees a null array.
		fAnnotations = new MappingAnnotation[1];
		selectedAnnotation = -1;
		fListener = new InternalListener();
		fPainter = new RepaintScheduler();
		addPaintListener(fListener);
        ResourcesPlugin.getWorkspace().addResourceChangeListener(fListener, IResourceChangeEvent.POST_CHANGE);
        final MenuManager manager = new MenuManager(null, "com.ibm.etools.mapping.editor.MapEditor.RulerPopup");
        manager.setRemoveAllWhenShown(true);
        manager.addMenuListener(fListener);
        addMouseListener(fListener);
        setMenu(manager.createContextMenu(this));
		// Context menu contributions for the ruler are registered under the popup id, with the
		// ruler's listener as selection provider.
		fEditor.getSite().registerContextMenu(manager.getId(), manager, fListener);
	}
	
	/**
	 * Internal routine that causes an redraw of marker information.
	 */
	private void invalidateMarkers() {
		// Already dirty means a redraw is pending that will rebuild markers, so a second request
		// is dropped.
		if (markersDirty)
			return;
		markersDirty = true;
		invalidateDrawing();
	}
	
	/**
	 * Internal routine that causes a redraw of the ruler.
	 */
	private void invalidateDrawing() {
		if (needRender)
			return;
		needRender = true;
		
		// repainting may occur on a non-display thread.
		// We need to propagate this to the display thread.
		
		Display d = getDisplay();
		// Redraw needs the display thread; from any other thread it is queued with asyncExec.
		if (d.getThread() == Thread.currentThread()) {
			fPainter.run();
		} else {
			d.asyncExec(fPainter);
		}
	}
	
	/**
	 * Return the (fixed) ruler size.
	 * @param widthHint The passed width hint (ignored)
	 * @param heightHint The passed height hint (ignored)
	 * @param changed The passed changed flag (ignored)
	 * @see Canvas#computeSize(int, int, boolean)
	 * @return The size of the ruler. 
	 */
	public Point computeSize(int widthHint, int heightHint, boolean changed) {
		checkWidget();
		// Fixed 12 pixels wide; height 1 lets the layout stretch it.
		return new Point(12, 1);
	}
	
	/**
	 * Internal routine. Updates the markers on the per-line basis.
	 */
	private void updateMarkers() {
		final int min, max;
		{
			// Starts at the extreme int values so the first non-null annotation sets both bounds;
			// with no annotations min stays above max and every marker is skipped.
			int x = Integer.MAX_VALUE, y = Integer.MIN_VALUE;
			for (int j = 0; j < fAnnotations.length; ++j) {
				if (fAnnotations[j] != null) {
				    MappingAnnotation a = fAnnotations[j];
					a.clearMarkers();
					if (a.minID < x)
						x = a.minID;
					if (a.maxID > y)
						y = a.maxID;
				}
			}
			min = x;
			max = y;
		}
		IFile mf = fEditor.getMappingFile();
		if (mf != null) {
			// one issue here is that if we update marker detail, there is no way to tell which marker was application modified so that we should re-apply it.  plus, building this every time sucks, so, we may need to invent some cacheing facility
			IMarker[] markers = MappingMarker.getMappingMarkersFor(mf);
			for (int i = 0; i < markers.length; ++i) {
				// Markers without a location attribute get -1; IDs are never negative, so those
				// are always skipped.
				final int loc = markers[i].getAttribute("location", -1);
				if (loc < min || loc > max)
					continue;
				for (int j = 0; j < fAnnotations.length; ++j) {
					if (fAnnotations[j] == null)
						continue;
					final MappingAnnotation a = fAnnotations[j];
					// Early break assumes annotations are ordered by ascending ID ranges; a marker
					// falling in a gap lands nowhere. Each marker goes to the first range that
					// holds it.
					if (loc < a.minID)
						break;
					if (loc > a.maxID)
						continue;
					a.addMarker(markers[i]);
					break;
				}
			}
		}
		markersDirty = false;
	}

	/**
	 * Set the annotations that should be displayed.
	 * @param annotations The annotations to display on the ruler.
	 */
	public void setAnnotations(MappingAnnotation[] annotations) {
		// A length change replaces the whole array; otherwise only changed slots are replaced.
		// Clearing a slot needs only a repaint, while a new annotation has no markers yet and
		// needs a marker rebuild.
		if (fAnnotations.length != annotations.length) {
			fAnnotations = new MappingAnnotation[annotations.length];
			System.arraycopy(annotations, 0, fAnnotations, 0, annotations.length);
			invalidateMarkers();
		} else {
			for (int j = 0; j < annotations.length; ++j)
				if (annotations[j] == null) {
					fAnnotations[j] = null;
					invalidateDrawing();
				} else if (!annotations[j].equals(fAnnotations[j])) {
					fAnnotations[j] = annotations[j];
					invalidateMarkers();
				}
		}
	}

	/**
	 * @return the annotations whose icon covers the given height on the ruler (within half the
	 *         icon size of its centre)
	 */
	Collection getAnnotations(int ypos) {
		ArrayList annotations = new ArrayList(1);
		for (int i = 0; i < fAnnotations.length; i++) {
			MappingAnnotation a = fAnnotations[i];
			if (a != null && ypos - a.ypos >= -a.size / 2 && ypos - a.ypos <= a.size / 2)
				annotations.add(a);
		}
		return annotations;
	}
}
