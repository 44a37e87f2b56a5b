/*
 * Draws the mapping annotations in a narrow canvas beside the mapping table. The canvas shows
 * their marker messages through an AnnotationHoverManager and reports the clicked annotation's
 * statement as a selection. A double-click passes that statement to a "rulerDblClick" extension. A
 * single inner listener handles painting, the popup menu, mouse events, selection listeners and
 * workspace marker deltas for the editor's mapping file. The markersDirty and needRender flags
 * merge repeated requests: invalidateMarkers and invalidateDrawing set them and schedule one
 * redraw. paintControl then reassigns markers if needed and renders each non-null annotation.
 */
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
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.ListenerList;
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
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.ISelectionListener;

public class EditMappingVerticalRuler extends Canvas {

	private final MapEditor fEditor;

	/**
	 * May contain null slots; it starts as a one-slot empty array so the loops never meet a null
	 * array.
	 */
	private MappingAnnotation[] fAnnotations;
	
	/**
	 * Index into fAnnotations set by mouseDown and read by mouseDoubleClick; -1 means nothing is
	 * selected.
	 */
	private int selectedAnnotation;
	
	/**
	 * True while marker assignment is stale; updateMarkers clears it during the next paint.
	 */
	private boolean markersDirty;
	
	/**
	 * True while a redraw is pending, so repeated invalidations before the paint schedule only one
	 * redraw.
	 */
	private boolean needRender;
	
	private final InternalListener fListener;
	
	private final RepaintScheduler fPainter;
	
	private final AnnotationHoverManager hoverManager;

	public EditMappingVerticalRuler(Composite parent, MapEditor editor ) {
		super(parent, SWT.NONE);
		
		fEditor = editor;
	
		fAnnotations = new MappingAnnotation[1]; // initially
		selectedAnnotation = -1; 
		
		fListener = new InternalListener();		
		fPainter = new RepaintScheduler();
		
		addPaintListener(fListener);

		IWorkspace ws = ResourcesPlugin.getWorkspace();
		// Only POST_CHANGE events are received; resourceChanged filters them down to
		// mapping-marker deltas on this editor's file.
		ws.addResourceChangeListener(fListener, IResourceChangeEvent.POST_CHANGE);
			
		MenuManager menuMgr = new MenuManager(null, "com.ibm.etools.mapping.editor.MapEditor.RulerPopup"); //$NON-NLS-1$
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(fListener);
		
		addMouseListener(fListener);
					
		Menu menu= menuMgr.createContextMenu(this);
		setMenu(menu);				

		// The inner listener acts as the selection provider for contributions to the registered
		// ruler popup menu.
		fEditor.getSite().registerContextMenu(menuMgr.getId(), menuMgr, fListener);
		
		hoverManager = new AnnotationHoverManager(this);
		hoverManager.install(this);
	}
	
	private void invalidateMarkers() {
		// When markers are already dirty, a redraw has already been requested.
		if (markersDirty) // dont repaint if we don't need to
			return;
		
		markersDirty = true;
		
		invalidateDrawing();
	}
	
	private void invalidateDrawing() {
		if (needRender)
			return;
		
		needRender = true;
		
		Display display = getDisplay();
		// redraw is a widget call, so it runs directly on the display thread and is posted with
		// asyncExec from any other thread.
		if(display.getThread() == Thread.currentThread())
			fPainter.run();
		else
			display.asyncExec( fPainter );
	}
	
	private class RepaintScheduler implements Runnable {
		public void run() {
			redraw();
		}
	};
	
	private class InternalListener implements PaintListener, IMenuListener, ISelectionProvider, MouseListener, IResourceChangeListener {
		private ListenerList selectionListeners = new ListenerList();
		
		public void paintControl(PaintEvent event) { 
			if(markersDirty)
				updateMarkers();
			
			// Cleared before rendering, so an invalidation that arrives during or after this paint
			// schedules a fresh redraw.
			if(needRender)
				needRender = false;
			 
			// Fills the client area with the background colour to erase the previous drawing
			// before the annotations are rendered.
			event.gc.fillRectangle(getClientArea());
			final Point size = EditMappingVerticalRuler.this.getSize();
			for (int i=0; i < fAnnotations.length; i++) {
				if (fAnnotations[i] != null) {
					fAnnotations[i].render(event.gc, size);
				}
			}
		}
		
		public void menuAboutToShow(IMenuManager manager) {
			// Gives menu contributions a debug group and the standard "additions" slot.
			manager.add(new GroupMarker("MappingDebugGroup"));
			manager.add(new Separator("additions"));

		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
		 */
		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			selectionListeners.add(listener);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
		 */
		public ISelection getSelection() {
			// Always empty and setSelection does nothing; listeners learn of selections only
			// through fireSelectionChanged from mouseDown.
			return StructuredSelection.EMPTY;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
		 */
		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			selectionListeners.remove(listener);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
		 */
		public void setSelection(ISelection selection) {
		
		}
		
		private void fireSelectionChanged(ISelection selection) {
			Object[] listeners = selectionListeners.getListeners();
			for (int i = 0; i < listeners.length; ++i) {
				((ISelectionChangedListener) listeners[i]).selectionChanged(new SelectionChangedEvent(this, selection));
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
		 */
		public void mouseDoubleClick(MouseEvent e) {
			if(e.button != 1)
				return;
			
			// The index is range-checked because setAnnotations may have replaced the array with a
			// shorter one since the click.
			if(selectedAnnotation < 0 || selectedAnnotation >= fAnnotations.length)
				return;
			
			MappingAnnotation a = fAnnotations[selectedAnnotation];
			if(a == null)
				return;
			
			IExtensionRegistry reg = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint = reg.getExtensionPoint("com.ibm.etools.mft.mapping","ruler");
			IExtension[] ext = extensionPoint.getExtensions();
			// Only the first extension of the "ruler" point is consulted.
			if(ext.length == 0)
				return;
			
			IConfigurationElement[] configs = ext[0].getConfigurationElements();
			for (int i = 0; i < configs.length; i++) {
				IConfigurationElement config = configs[i];
				if(!config.getName().equals("rulerDblClick"))
					continue;
				
				Object obj = null;
				try {
					obj = config.createExecutableExtension("class");
				} catch (CoreException e1) {
					Trace.trace(e1);
					// A class that fails to load ends the search; later elements are not tried.
					return;
				} 
				
				// The first created object that is both an ISelectionListener and a Runnable gets
				// the statement as a selection, is run, and ends the loop.
				if(obj instanceof ISelectionListener && obj instanceof Runnable) {
					((ISelectionListener)obj).selectionChanged(fEditor,new StructuredSelection(a.statement));
					((Runnable)obj).run();
					return;
				}
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
		 */
		public void mouseDown(MouseEvent e) {
			for (int i=0; i < fAnnotations.length; i++) {
				if (fAnnotations[i] != null) {
					final MappingAnnotation mann = fAnnotations[i];
					final int dist = e.y - mann.ypos;
			
					// The hit band is size/2 on each side of ypos using integer division; ypos 40
					// and size 9 accept y from 36 to 44.
					if(dist < -mann.size/2 || dist > mann.size/2) {
						continue;
					}
					
					// The first hit in array order wins, even where bands overlap.
					selectedAnnotation = i;
					fireSelectionChanged(new StructuredSelection(mann.statement));
					return;
				}
			}
						
			// A click on empty space clears the selection and fires an empty selection.
			selectedAnnotation = -1;
			fireSelectionChanged(StructuredSelection.EMPTY);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
		 */
		public void mouseUp(MouseEvent e) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
		 */
		public void resourceChanged(IResourceChangeEvent event) {
			IFile file = fEditor.getMappingFile();
			if(file == null)
				return;
			
			// true includes deltas on child resources; a single matching delta for this file is
			// enough to mark markers dirty.
			IMarkerDelta[] markerDeltas = event.findMarkerDeltas(MappingMarker.MAPPING_MARKER_ID, true);
			for (int i = 0; i < markerDeltas.length; i++) {
				if(file.equals(markerDeltas[i].getResource())) {
					invalidateMarkers();
					return;
				}
			}
		}
	}
	
	public Point computeSize(int wHint, int hHint, boolean changed) {
		checkWidget();
		// The ruler asks for 12 pixels of width and a height of 1, ignoring both hints. As a side
		// effect it updates the hover bounds; with the ruler at x 0 in a 500-pixel parent the
		// hover gets left 12 and width 488.
		int x = 12;
		int left = getLocation().x+x;
		int pwidth = getParent().getSize().x;
		hoverManager.setBoundHints(left , pwidth-x);
		return new Point(x, 1); // not interested in height hints
	}

	/**
	 * Clears every annotation's markers and collects the overall ID range, then gives each
	 * in-range marker to the first annotation whose minID..maxID covers its "location" attribute.
	 * A marker without that attribute gets -1. The inner break on id < a.minID assumes annotations
	 * sorted by ascending range. With ranges 1..3 and 5..8, a marker at 4 skips the first and
	 * stops at the second, so it is not attached.
	 */
	private void updateMarkers() {
		int minID = Integer.MAX_VALUE;
		int maxID = Integer.MIN_VALUE;
		for (int i=0;i<fAnnotations.length;++i) {
			if (fAnnotations[i] != null) {
				MappingAnnotation a = fAnnotations[i];
				a.clearMarkers();
				if (a.minID < minID)
					minID = a.minID;
				if (a.maxID > maxID)
					maxID = a.maxID;				
			}
		}
		
		IFile mapFile = fEditor.getMappingFile();
		if (mapFile != null) {
			IMarker[] markers = MappingMarker.getMappingMarkersFor(mapFile);		
			for (int i=0;i<markers.length;i++) {
				int id = markers[i].getAttribute("location",-1);
				if (id >= minID && id <= maxID) {
					for (int j=0;j<fAnnotations.length;++j) {
						if (fAnnotations[j] != null) {
							MappingAnnotation a = fAnnotations[j];
							if (id < a.minID)
								break;
							if (id > a.maxID)
								continue;
							a.addMarker(markers[i]);
							break;
						}
					}
				}				
			}			
		}
		markersDirty = false;
	}

	/**
	 * When the length changes, the whole array is copied and markers are redone. Otherwise entries
	 * are compared one by one: a null only needs a redraw, while a changed entry also needs
	 * markers reassigned.
	 */
	public void setAnnotations(MappingAnnotation[] annotations) {
		if (fAnnotations.length != annotations.length) {
			fAnnotations = new MappingAnnotation[annotations.length];
			System.arraycopy(annotations, 0, fAnnotations, 0, annotations.length );
			invalidateMarkers();
			return;
		}
		
		for (int i=0; i<annotations.length; ++i) {		
			if (annotations[i] == null) {
				fAnnotations[i] = null;
				invalidateDrawing();
				continue;
			}
			if (!annotations[i].equals(fAnnotations[i])) {
				fAnnotations[i] = annotations[i];
				invalidateMarkers();
			}
		}
	}


	/**
	 * Uses the same band test as mouseDown but returns every hit in array order, or an empty list;
	 * the hover manager calls it with the mouse's y.
	 */
	Collection getAnnotations(int ypos) {
		final ArrayList outAnnotation = new ArrayList(1);
		
		for (int i=0; i < fAnnotations.length; i++) {
			if (fAnnotations[i] != null) {
				final MappingAnnotation mann = fAnnotations[i];
				final int dist = ypos -mann.ypos;
				if (dist >= -mann.size/2 && dist <= mann.size/2) {
					outAnnotation.add(mann);
				}
			}
		}

		return outAnnotation;
	} 
}
