/*
 * Lists every file ending in ".seqflow" found by walking a project's folders recursively, and
 * shows their names in a read-only drop-down whose selected entry is painted with a flow icon. The
 * constructor first collects the files into seqflows and then adds one combo item per file in the
 * same order, so item i always stands for seqflows element i; getSelection and setSelection rely
 * on that alignment. The focus handlers set hasFocus and repaint, and paintControl reads it to
 * draw over the combo's text area. reset repeats the collect-then-fill sequence for another
 * project.
 */
package com.ibm.etools.sfm.controls;

import com.ibm.etools.sfm.events.ProjectChangeEvent;
import com.ibm.etools.sfm.events.ProjectChangeListener;
import com.ibm.etools.sfm.neoPlugin;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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

/**
 * NeoFlowCombo is a custom Combo that displays Sequenceflows
 */
public class NeoFlowCombo extends Composite implements PaintListener, ModifyListener, FocusListener, SelectionListener {
	public static final String	copyright = "Licensed Materials - Property of IBM "  //$NON-NLS-1$
			+ "AIMCSFM00"
			+ " (C) Copyright IBM Corp. 2005 All Rights Reserved."  //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"  //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$

	/**
	 * Drawn beside the selected name; its width, read once in the constructor, decides where the
	 * text starts, and stays 0 when no image was found.
	 */
	private Image				seqFlowImage;
	private int					imageWidth				= 0;
	private int					imageHeight				= 0;
	private boolean				hasFocus				= false;
	/**
	 * Files in traversal order; index i here is item i in theCombo, which is why it is only
	 * rebuilt together with the combo items.
	 */
	private Vector				seqflows				= new Vector();
	private IProject			currentProject			= null;
	/**
	 * Flow last chosen by the user, refreshed on each selection event.
	 */
	private IFile				currentFlow				= null;
	private Combo				theCombo;
	
	private ListenerList		projChangeListeners		= new ListenerList();
	
	/**
	 * Constructor for NeoFlowCombo
	 * @param parent
	 * @param project
	 */
	public NeoFlowCombo(Composite parent, IProject project) {
		super(parent, SWT.NONE);
		currentProject = project;
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.horizontalSpacing = 0;
		gl.verticalSpacing = 0;
		gl.numColumns = 1;
		this.setLayout(gl);
		seqFlowImage = neoPlugin.getImage("icons/sequenceflow_view.gif"); //$NON-NLS-1$
		if (null != seqFlowImage) {
			imageWidth = seqFlowImage.getBounds().width;
			imageHeight = seqFlowImage.getBounds().height;
		}

		// Must run before fillTheCombo, which only reads the already-built seqflows list.
		traverseProject(project);
		
		theCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		theCombo.setLayoutData(new GridData(GridData.FILL_BOTH));
		fillTheCombo();
		theCombo.addPaintListener(this);
		theCombo.addModifyListener(this);
		theCombo.addFocusListener(this);
		theCombo.addSelectionListener(this);
	}
	
	/**
	 * traverseProject method call traverseFolder and also detects *.seqflows
	 * @param project
	 */
	private void traverseProject(IProject project) {
		// A fresh list keeps a reset for another project from keeping the old entries; a null
		// project leaves it empty, giving an empty combo.
		seqflows = new Vector();
		if(null!=project) {
			try {
				IResource[] resources = project.members(false);
	
				for (int i = 0; i < resources.length; i++) {
					// Type 1 is IResource.FILE and 2 is IResource.FOLDER; folders are walked
					// depth-first at the point they are met, so members a.seqflow, folder f
					// holding b.seqflow, then c.seqflow give the order a, b, c.
					if( 1 == resources[i].getType() && resources[i].getName().endsWith(".seqflow") ) { //$NON-NLS-1$
						seqflows.add(resources[i]);
					}
					if(2 == resources[i].getType()) {
						traverseFolder((IFolder)resources[i]);
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * TraverseFolder method detects *.seqflows within folders
	 * @param folder
	 */	
	private void traverseFolder(IFolder folder) {
		if( null != folder ) {
			try {
				IResource[] resources = folder.members(false);	
				for (int i = 0; i < resources.length; i++) {
					if( 1 == resources[i].getType() && resources[i].getName().endsWith(".seqflow") ) { //$NON-NLS-1$
						seqflows.add(resources[i]);
					}
					if(2 == resources[i].getType()) {
						// Recursion follows nested folders to any depth, adding to the same
						// seqflows list.
						traverseFolder((IFolder)resources[i]);
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}		
	}

	/**
	 * FillTheCombo method sets the Flows in the Combo
	 */
	private void fillTheCombo() {
		IFile ifile = null;
		for (int i = 0; i < seqflows.size(); i++) {
			ifile = (IFile)seqflows.get(i);
			// Inserting at index i appends in order, keeping combo item i aligned with seqflows
			// element i.
			theCombo.add(ifile.getName(), i);
		}		
	}
	
	public void paintControl(PaintEvent pe) {
		GC gc = pe.gc;
		Rectangle r = theCombo.getClientArea();
		int i = theCombo.getSelectionIndex();
		int INSET = 3;
		int BUTTONWIDTH = 16;
		
		int whichColor = hasFocus ? SWT.COLOR_LIST_SELECTION : SWT.COLOR_LIST_BACKGROUND;
		Color background = getDisplay().getSystemColor(whichColor);
		
		// Clears the text area inset by 3 pixels, leaving 16 pixels on the right for the drop-down
		// button: a 120 by 24 client area gives a 98 by 18 rectangle at (3, 3).
		gc.fillRectangle(r.x + INSET, r.y + INSET, r.width - (INSET * 2) - BUTTONWIDTH, r.height - (INSET * 2));
		// With no selection only the cleared area (and, with focus, the focus rectangle) is drawn.
		if (-1 != i) {
			String s = theCombo.getItem(i);
			gc.drawImage((Image)seqFlowImage, r.x + INSET, r.y + INSET);
			// Text starts two insets plus the icon width from the left: with a 16-pixel icon it is
			// drawn at x = 22.
			gc.drawText(s, r.x + INSET + INSET + imageWidth, r.y + INSET);
		}
		if (hasFocus) {
			gc.drawFocus(r.x + INSET, r.y + INSET, r.width - (INSET * 2) - BUTTONWIDTH, r.height - (INSET * 2));
		}	
	}

	/**
	 * @param me
	 */
	public void modifyText(ModifyEvent me) {
		// The painted text depends on the selected index, so any text change forces a repaint.
		theCombo.redraw();
	}

	/**
	 * @param fe
	 */
	public void focusGained(FocusEvent fe) {
		// paintControl reads this flag to decide whether to draw the focus rectangle.
		hasFocus = true;
		theCombo.redraw();
	}

	/**
	 * @param fe
	 */
	public void focusLost(FocusEvent fe) {
		hasFocus = false;
		theCombo.redraw();
	}
	
	/**
	 * Method setSelection
	 * @param sFlow
	 */
	public void setSelection(IFile sFlow) {
		// Matches by file name only, so when two folders hold flows of the same name the first in
		// traversal order is chosen; a null or unmatched file leaves the selection unchanged, and
		// Combo.select does not notify selection listeners, so currentFlow is not updated here.
		boolean bFound = false;
		int i;
		if (null != sFlow) {
			for (i = 0; i < seqflows.size(); i++) {
				if ( ((IFile)seqflows.get(i)).getName().equals(sFlow.getName()) ) {
					bFound = true;
					break;
				}
			}
			if (bFound) {
				theCombo.select(i);
			}
		}		
	}

	/**
	 * Method getSelection
	 * @return IFile
	 */
	public IFile getSelection() {
		IFile sFlow = null;
		
		// Returns -1 when nothing is selected, which gives null; otherwise the index maps straight
		// into seqflows.
		int i = theCombo.getSelectionIndex();
		if (-1 != i) {
			sFlow = (IFile)seqflows.get(i);
		}		
		return sFlow;
	}

	/**
	 * @return Combo
	 */
	public Combo getControl() {
		return theCombo;
	}
	
	/**
	 * @param se (the selection event).
	 */
	public void widgetDefaultSelected(SelectionEvent se) {
		// A default selection is handled exactly like a normal one.
		widgetSelected(se);
	}

	/**
	 * @param se
	 */
	public void widgetSelected(SelectionEvent se) {
		IFile oldProject = currentFlow;
		
		currentFlow = getSelection();
	}
	
	/**
	 * @param pcl
	 */
	public void addProjectChangeListener(ProjectChangeListener pcl) {
	}
	
	/**
	 * @param pcl
	 */
	public void removeProjectChangeListener(ProjectChangeListener pcl) {
	}
	
	/**
	 * @param pce
	 */
	private void fireProjectChangeEvent(ProjectChangeEvent pce) {
	}
	
	/**
	 * Method reset takes the new project and refills the Combo
	 * @param project
	 */
	public void reset(IProject project) {
		// Rebuilds the file list first, then clears and refills the items, so the index alignment
		// holds again before the combo repaints.
		traverseProject(project);
		theCombo.deselectAll();
		theCombo.removeAll();
		fillTheCombo();
		// Processes pending paint requests right away so the emptied and refilled combo shows at
		// once.
		theCombo.update();
	}
}
