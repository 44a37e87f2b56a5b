/*
 * Shows an image inside a black panel that fills the view, scaled to fit, and follows the
 * workbench page's selection. selectionChanged finds the map composite behind the selected edit
 * part. When that map differs from the last one, it disposes the held image and asks the panel to
 * repaint. paintControl then draws the image if one is present and not disposed. The view
 * registers as a page selection listener in createPartControl and removes itself in dispose.
 * Exceptions in the selection and paint paths are logged rather than thrown.
 */
package com.ibm.etools.tui.ui.views;

import com.ibm.etools.tui.models.ITuiMapComposite;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.editparts.TuiEditPart;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiMapCompositeEditPart;
import com.ibm.etools.tui.util.DebugUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * 
 * The MapPreviewView shows an overview of the map window as image.
 *
 */
public class MapPreviewView extends org.eclipse.ui.part.ViewPart implements ISelectionListener,PaintListener, ControlListener{

	/**
	 * Drawn by paintControl; may be null or disposed, and both cases are checked before drawing.
	 */
	private Image image;
	private Composite control;
	/**
	 * Last map seen in a selection, compared by identity to skip repeated work. It is null for
	 * TuiEditPart kinds that are neither maps nor fields.
	 */
	private ITuiMapComposite previousMap;

	/**
	 * Constructor.
	 */
	public MapPreviewView() {
		super();
	}
	
	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		// One column with zero margins, so the child composite fills the whole view.
		GridLayout layout = new GridLayout(1,false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);
		
		control = new Composite (parent,SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		control.setLayoutData(data);
		
		control.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
		
		getSite().getPage().addSelectionListener(this);

		// Every repaint of the panel, including those requested through redraw, runs paintControl.
		control.addPaintListener(this);
		
		
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
	}
	
	/**
	 * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection) selection;
			
			// An empty selection, or one whose first element is not a TuiEditPart, goes to the
			// else branch and clears the image.
			if (!sel.isEmpty() && sel.getFirstElement() instanceof TuiEditPart) {
				TuiEditPart editPart = (TuiEditPart) sel.getFirstElement();
				ITuiMapComposite map = null;

				if (editPart instanceof TuiMapCompositeEditPart) {
					map = (ITuiMapComposite) editPart.getModel();
					
				} else if (editPart instanceof TuiFieldEditPart){
					// The cast expects a field's parent to be a map composite edit part. It runs
					// before the try, so the handler below does not cover it.
					TuiMapCompositeEditPart mapEditPart = (TuiMapCompositeEditPart) editPart.getParent();
					map = (ITuiMapComposite) mapEditPart.getModel();
				}
				
				
				try {
				
					// Two fields of the same map resolve to the same map object, so selecting one
					// after the other neither disposes nor repaints.
					if (previousMap != map) {
						previousMap = map;
						
						if ( image != null) {
							image.dispose();
						}

						
						if (map != null) {
							ITuiPresentationModel model = ((ITuiPresentationModel) ((TuiEditPart) editPart.getRoot().getChildren().get(0)).getModel());
						}
							
								
						
						// Schedules a paint event that reaches paintControl.
						control.redraw();
					}
				} catch (Exception ex) {
					DebugUtil.writeLog(TuiUiPlugin.getInstance(),"Exception caught! ", ex); //$NON-NLS-1$
				}
			} else {
				image = null;
				control.redraw();
			}
			
		}
		
	}

	/**
	 * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
	 */
	public void paintControl(PaintEvent e) {
		try {
			// The disposed check matters because selectionChanged disposes the image while keeping
			// the reference.
			if (image != null && !image.isDisposed()) {
				
				Rectangle bounds = control.getBounds();
				
				int newWidth= -1;
				int newHeight= -1;
						
				// scale the image to the smaller side of the control, keeping its aspect ratio
				if (bounds.width < bounds.height) {
					// Control 200x300 with image 400x100: newWidth 200, newHeight 100*200/400 =
					// 50, with integer division truncating.
					newWidth = bounds.width;
					newHeight = image.getBounds().height * newWidth / image.getBounds().width;
				} else {
					// Control 300x200 with image 400x100: newHeight 200, newWidth 400*200/100 =
					// 800, wider than the control.
					newHeight = bounds.height;
					newWidth = image.getBounds().width * newHeight / image.getBounds().height;
				}
				
				// Copies the whole source image into a rectangle anchored at the control's
				// top-left corner, sized newWidth by newHeight.
				e.gc.drawImage(image,0,0,image.getBounds().width, image.getBounds().height,0,0,newWidth, newHeight);
			}
		} catch (Exception ex) {
			DebugUtil.writeLog(TuiUiPlugin.getInstance(),"Exception caught! ", ex); //$NON-NLS-1$
		}
	}

	/**
	 * @see org.eclipse.swt.events.ControlListener#controlMoved(org.eclipse.swt.events.ControlEvent)
	 */
	public void controlMoved(ControlEvent e) {
	}

	/**
	 * @see org.eclipse.swt.events.ControlListener#controlResized(org.eclipse.swt.events.ControlEvent)
	 */
	public void controlResized(ControlEvent e) {
		

	}

	public void dispose() {
		// the page keeps its listeners after a view closes
		getSite().getPage().removeSelectionListener(this);
		// The listener is removed first, while getSite still returns the site used for
		// registration.
		super.dispose();
	}
}
