/*
 * Shows a read-only drop-down of project names and draws the selected one with the workbench's
 * shared project image. The constructor keeps only the non-null projects of the array it is given
 * and adds one combo item per kept project in the same order, so item i always stands for projects
 * element i. When the user picks an entry, widgetSelected records it as currentProject and sends a
 * ProjectChangeEvent carrying the previous and new project to each registered
 * ProjectChangeListener. The focus handlers and paintControl work as a pair: focus changes set
 * hasFocus and repaint, and painting reads it.
 */
package com.ibm.etools.sfm.controls;

import com.ibm.etools.sfm.events.ProjectChangeEvent;
import com.ibm.etools.sfm.events.ProjectChangeListener;
import com.ibm.etools.sfm.neoPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * This is a custom Combo widget that lists projects and draws its selection with a project image.
 */
public class NeoProjectCombo extends Composite implements PaintListener, ModifyListener, FocusListener, SelectionListener {
	public static final String	copyright = "Licensed Materials - Property of IBM "  //$NON-NLS-1$
													+ "AIMCSFM00"
													+ " (C) Copyright IBM Corp. 2005 All Rights Reserved."  //$NON-NLS-1$
													+ " US Government Users Restricted Rights - Use, duplication or disclosure"  //$NON-NLS-1$
													+ " restricted by GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$

	private Image				projectImage;
	private int					imageWidth				= 0;
	private int					imageHeight				= 0;
	private boolean				hasFocus				= false;
	/**
	 * Non-null projects in the order given; index i here is combo item i.
	 */
	private Vector				projects				= new Vector();
	/**
	 * Project last chosen by the user; null until the first selection, and passed as the old
	 * project in the next change event.
	 */
	private IProject			currentProject			= null;

	private Combo				theCombo;
	
	private ListenerList	projChangeListeners	= new ListenerList();
	private static final boolean	debug	= false;

	/**
	 * Constructor for NeoProjectCombo
	 * @param parent
	 */
	public NeoProjectCombo(Composite parent) {
		// Uses the plugin's list of service flow modeler projects.
		this(parent, neoPlugin.getServiceFlowModelerProjects());
	}

	/**
	 * Constructor for NeoProjectCombo
	 * @param parent
	 * @param iprojects
	 */
	public NeoProjectCombo(Composite parent, IProject[] iprojects) {
		super(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.horizontalSpacing = 0;
		gl.verticalSpacing = 0;
		gl.numColumns = 1;
		this.setLayout(gl);

		projectImage = PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_PROJECT"); //$NON-NLS-1$
		if (null != projectImage) {
			imageWidth = projectImage.getBounds().width;
			imageHeight = projectImage.getBounds().height;
		}
		for (int i = 0; i < iprojects.length; i++) {
			IProject project = iprojects[i];
			// Skipping null entries keeps the combo free of empty items while the two index
			// sequences stay aligned.
			if (null != project) {
				projects.add(project);
			}
		}
		theCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		theCombo.setLayoutData(new GridData(GridData.FILL_BOTH));
		IProject project = null;
		for (int i = 0; i < projects.size(); i++) {
			project = (IProject) projects.get(i);
			// Adding at index i appends in order, matching item i to projects element i.
			theCombo.add(project.getName(), i);
		}
		theCombo.addPaintListener(this);
		theCombo.addModifyListener(this);
		theCombo.addFocusListener(this);
		theCombo.addSelectionListener(this);
	}
	public void paintControl(PaintEvent pe) {
		GC gc = pe.gc;
		Rectangle r = theCombo.getClientArea();
		int i = theCombo.getSelectionIndex();
		int INSET = 3;
		int BUTTONWIDTH = 16;
		
		int whichColor = hasFocus ? SWT.COLOR_LIST_SELECTION : SWT.COLOR_LIST_BACKGROUND;
		Color background = getDisplay().getSystemColor(whichColor);
		
		// Clears the text area inset by 3 pixels, keeping 16 pixels free on the right for the
		// drop-down button; a 150 by 24 client area gives 128 by 18 at (3, 3).
		gc.fillRectangle(r.x + INSET, r.y + INSET, r.width - (INSET * 2) - BUTTONWIDTH, r.height - (INSET * 2));
		if (-1 != i) {
			String s = theCombo.getItem(i);
			gc.drawImage((Image)projectImage, r.x + INSET, r.y + INSET);
			// Text is placed two insets plus the image width from the left edge.
			gc.drawText(s, r.x + INSET + INSET + imageWidth, r.y + INSET);
		}
		if (hasFocus) {
			gc.drawFocus(r.x + INSET, r.y + INSET, r.width - (INSET * 2) - BUTTONWIDTH, r.height - (INSET * 2));
		}
	}
	public void modifyText(ModifyEvent me) {
		// Painted content follows the selected index, so every text change triggers a repaint.
		theCombo.redraw();
	}

	public void focusGained(FocusEvent fe) {
		hasFocus = true;
		theCombo.redraw();
	}

	public void focusLost(FocusEvent fe) {
		hasFocus = false;
		theCombo.redraw();
	}
	/**
	 * Matches by project name; null or unknown projects leave the selection as it is, and since
	 * Combo.select does not notify selection listeners, no ProjectChangeEvent is sent and
	 * currentProject is unchanged.
	 */
	public void setSelection(IProject project) {
		boolean bFound = false;
		int i;
		if (null != project) {
			for (i = 0; i < projects.size(); i++) {
				if ( ((IProject)projects.get(i)).getName().equals(project.getName()) ) {
					bFound = true;
					break;
				}
			}
			if (bFound) {
				theCombo.select(i);
			}
		}
	}
	public IProject getSelection() {
		IProject project = null;
		
		// -1 means nothing selected, giving null.
		int i = theCombo.getSelectionIndex();
		if (-1 != i) {
			project = (IProject)projects.get(i);
		}
		return project;
	}
	public Combo getControl() {
		return theCombo;
	}
	public void widgetDefaultSelected(SelectionEvent se) {
		widgetSelected(se);
	}

	public void widgetSelected(SelectionEvent se) {
		// The previous value is kept so listeners receive both the old and the new project.
		IProject oldProject = currentProject;
		
		currentProject = getSelection();
		fireProjectChangeEvent(new ProjectChangeEvent(this, oldProject, currentProject));
	}
	public void addProjectChangeListener(ProjectChangeListener pcl) {
		// ListenerList ignores a listener that is already registered, so adding the same one twice
		// notifies it once.
		projChangeListeners.add(pcl);
	}
	public void removeProjectChangeListener(ProjectChangeListener pcl) {
		projChangeListeners.remove(pcl);
	}
	private void fireProjectChangeEvent(ProjectChangeEvent pce) {
		// Listeners are called in turn from the array returned by getListeners, on the thread that
		// delivered the selection event.
		Object listeners[] = projChangeListeners.getListeners();

		for (int i = 0; i < listeners.length; i++) {
			((ProjectChangeListener) listeners[i]).projectChanged(pce);
		}
	}
}
