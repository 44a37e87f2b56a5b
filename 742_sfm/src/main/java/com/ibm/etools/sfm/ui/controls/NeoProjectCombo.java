package com.ibm.etools.sfm.ui.controls;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.events.ProjectChangeEvent;
import com.ibm.etools.sfm.events.ProjectChangeListener;
import com.ibm.etools.sfm.neoPlugin;

import java.util.Collections;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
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
import org.eclipse.ui.ide.IDE;

/**
 * A NeoProjectCombo is a <code>Combo</code> implemented as a list of project names with project images
 * which may be selected by the user.
 */
public class NeoProjectCombo extends Composite implements PaintListener, ModifyListener, FocusListener, SelectionListener {

    public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
            + "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$
    // client data
    protected Image projectImage;
    protected int imageWidth = 0;
    protected int imageHeight = 0;
    protected boolean hasFocus = false;
    /**
     * Index i here always matches Combo item i. getSelection and setSelection depend on this, so
     * every reorder must move both together.
     */
    protected Vector projects = new Vector();
    protected IProject currentProject = null;
    // the combo
    protected Combo theCombo;
    // listeners connected
    protected ListenerList projChangeListeners = new ListenerList();
    protected static final boolean debug = false;

    /**
     * Creates an empty composite with the given style.
     * @param p parent
     * @param style style
     */
    public NeoProjectCombo(Composite p, int style) {
        // Builds no layout and no Combo, so theCombo stays null and the project list stays empty
        // with this constructor.
        super(p, style);
    }

    /**
     * Default constructor, will create the combo with the Service Flow Modeler projects
     * @param p the parent for the Project Combo
     */
    public NeoProjectCombo(Composite p) {
        // Uses the plugin's Service Flow Modeler projects as the initial list.
        this(p, neoPlugin.getServiceFlowModelerProjects());
    }

    /** 
     * Constructor which is initialized with a set of IProject objects
     * @param p the parent for the Project Combo
     * @param proj IProject objects to display
     */
    public NeoProjectCombo(Composite p, IProject[] proj) {
        // initialize base class
        super(p, SWT.NONE);
        // create a GridLayout
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        layout.numColumns = 1;
        this.setLayout(layout);
        // initialize the image
        projectImage = PlatformUI.getWorkbench().getSharedImages().getImage(IDE.SharedImages.IMG_OBJ_PROJECT);
        if (projectImage != null) {
            imageWidth = projectImage.getBounds().width;
            imageHeight = projectImage.getBounds().height;
        }
        
        // Null entries are skipped, so indices follow the filtered list and not the array. For
        // example, {A, null, B} gives items 0 = A and 1 = B.
        int i;
        for (i = 0; i < proj.length; i++) {
            IProject pi = proj[i];
            if (pi != null) {
                projects.add(pi);
            }
        }
        // now create the Combo
        theCombo = new Combo(this, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
        
          theCombo.setLayoutData(new GridData(GridData.FILL_BOTH)); 
        
        // and add the projects
        for (i = 0; i < projects.size(); i++) {
            IProject p2 = (IProject) projects.get(i);
            // Inserting at i keeps the Combo item order the same as the projects vector.
            theCombo.add(p2.getName(), i);
        }
        // The Combo reports to this object, so painting, focus state and change events all follow
        // the inner control.
        theCombo.addPaintListener(this);
        theCombo.addModifyListener(this);
        theCombo.addFocusListener(this);
        theCombo.addSelectionListener(this);
    }

    /**
     * Draws itself whenever necessary. Fills the area, then draws the image
     * and the selected project text, and a focus rectangle when focused.
     * @param event the PaintEvent
     */
    public void paintControl(PaintEvent event) {
        GC gc = event.gc;
        Rectangle rect = theCombo.getClientArea();
        // selected item
        int selection = theCombo.getSelectionIndex();
        // Example: a 120x24 client area gives a fill at (3,3) of size 98x18 (120-6-16 by 24-6).
        // The drop button's 16 pixels are left unpainted.
        final int borderWidth = 3;
        final int dropButtonWidth = 16;
        int bgColorIndex = hasFocus ? SWT.COLOR_LIST_SELECTION : SWT.COLOR_LIST_BACKGROUND;
        Color bgColor = this.getDisplay().getSystemColor(bgColorIndex);
        gc.fillRectangle(rect.x + borderWidth, rect.y + borderWidth, rect.width - 2 * borderWidth - dropButtonWidth, rect.height - 2 * borderWidth);
        if (selection != -1) {
            String text = theCombo.getItem(selection);
            gc.drawImage(projectImage, rect.x + borderWidth, rect.y + borderWidth);
            // The text starts one border past the image. With a 16-pixel-wide image it is drawn at
            // x = 22.
            gc.drawText(text, rect.x + 2 * borderWidth + imageWidth, rect.y + borderWidth);
        }
        if (hasFocus) {
            gc.drawFocus(rect.x + borderWidth, rect.y + borderWidth, rect.width - 2 * borderWidth - dropButtonWidth, rect.height - 2 * borderWidth);
        }
    }

    /**
     * Implements ModifyListener
     * @param event a ModifyEvent
     */
    public void modifyText(ModifyEvent event) {
        // Repaint so the custom drawing shows the new selection text.
        theCombo.redraw();
    }

    /**
     * Implements FocusListener
     * @param event FocusEvent
     */
    public void focusGained(FocusEvent event) {
        // hasFocus decides whether the focus rectangle is drawn on the next paint.
        hasFocus = true;
        theCombo.redraw();
    }

    /**
     * implements FocusListener
     * @param event FocusEvent
     */
    public void focusLost(FocusEvent event) {
        hasFocus = false;
        theCombo.redraw();
    }

    /**
     * allows to highlight a Project
     * @param project
     */
    public void setSelection(IProject project) {
        // Only existing projects are passed to refineSelection. On a CoreException the message is
        // logged and the unrefined project is kept. Any other exception is ignored the same way.
        if (project != null && project.exists()) {
            try {
                project = this.refineSelection(project);
            } catch (CoreException ce) {
                Ras.writeMsg(4, ce.getMessage(), ce);
            } catch (Exception ie) {
                // no errors
            }
        }
        // If refineSelection returns null, the current selection is left unchanged.
        if (project == null) {
            return;
        }
        boolean found = false;
        int i;
        for (i = 0; i < this.projects.size(); i++) {
            IProject p = (IProject) projects.get(i);
            // Matching is by name and the first match wins. If no name matches, the selection
            // stays as it was.
            if (p.getName().equals(project.getName())) {
                found = true;
                break;
            }
        }
        if (found) {
            theCombo.select(i);
        }
    }

    /**
     * Returns the selected Project
     * @return selected Project or null
     */
    public IProject getSelection() {
        IProject project = null;
        int selectionIndex = theCombo.getSelectionIndex();
        if (selectionIndex != -1) {
            // Valid only while projects and the Combo items share the same order.
            project = (IProject) projects.get(selectionIndex);
        }
        return project;
    }

    /**
     * Returns the Combo control
     * @return Combo control
     */
    public Combo getControl() {
        return theCombo;
    }

    // Implement SelectionListener
    public void widgetDefaultSelected(SelectionEvent event) {
        // A default selection (such as Enter) is treated like a normal selection.
        widgetSelected(event);
    }

    public void widgetSelected(SelectionEvent event) {
        IProject oldProject = currentProject;
        IProject newProject = this.getSelection();
        // currentProject remembers the last reported project, so the first event carries a null
        // old project. An event fires even when the same project is picked again.
        this.currentProject = newProject;
        this.fireProjectChangeEvent(new ProjectChangeEvent(this, oldProject, newProject));
    }

    public void addProjectChangeListener(ProjectChangeListener listener) {
        projChangeListeners.add(listener);
    }

    public void removeProjectChangeListener(ProjectChangeListener listener) {
        projChangeListeners.remove(listener);
    }

    protected void fireProjectChangeEvent(ProjectChangeEvent event) {
        // Listeners are called on a copy of the array, so they may add or remove listeners during
        // notification.
        Object[] listeners = projChangeListeners.getListeners();
        for (int i = 0; i < listeners.length; i++) {
            ((ProjectChangeListener) listeners[i]).projectChanged(event);
        }
    }

    /**
     * Used by subclasses to filter or change the selection, default returns the given project
     * @param project current selection
     * @return refined selection
     * @throws CoreException
     */
    protected IProject refineSelection(IProject project) throws CoreException {
        // Subclasses may return another project, or null to cancel the selection.
        return project; // allow everything
    }

    /*
     * Helper class to sort a set of strings alphabetically.
     */
    private class SortableString implements Comparable {

        /**
         * String that we are holding for sorting.
         */
        public String string;

        /**
         * Constructor.
         * @param str the string we hold in order to sort.
         */
        public SortableString(String str) {
            string = str;
        }

        public int compareTo(Object o) {
            if (o instanceof SortableString) {
                // The comparison ignores case, so "alpha" sorts before "Beta". Anything that is
                // not a SortableString compares as equal.
                return string.toUpperCase().compareTo(((SortableString) o).string.toUpperCase());
            } else {
                return 0;
            }
        }

    }

    /**
     * Sorts the list of projects into alphabetical order.
     * Stores the selected project.
     */
    public void sortItemsAlphabetically() {
        // store the projects in a vector to sort them
        Vector projectNames = new Vector();
        for (Object proj: projects) {
        	if (proj instanceof IProject) {
                projectNames.add(new SortableString(((IProject) proj).getName()));
        	}
        }
        // Names are sorted first, then each project is looked up again by exact name to build the
        // new order.
        Collections.sort(projectNames);
        // now that they are sorted, lets read them into a new vector
        Vector newProjects = new Vector();
        for (SortableString name: (Vector<SortableString>) projectNames) {
            for (Object proj: projects) {
            	if (proj instanceof IProject) {
	            	if (((IProject) proj).getName().equals(name.string)) {
	            		newProjects.add((IProject) proj);
	            	}
            	}
            }
        }
        // reset the vector of projects to the sorted vector
        projects.removeAllElements();
        // The vector is refilled in place, so the field keeps the same object.
        projects.addAll(newProjects);
        // now update the combo, store selection first
        String selectedProj = "";
        // The selection is saved by name because its index changes after sorting.
        if (theCombo.getSelectionIndex() >= 0) 
        	selectedProj = theCombo.getItem(theCombo.getSelectionIndex());
        theCombo.removeAll();
        // The Combo is refilled from the same sorted names, which keeps its items aligned with
        // projects.
        for (SortableString str: (Vector<SortableString>)projectNames) {
            theCombo.add(str.string);
        }
        theCombo.setText(selectedProj);
    }

    /**
     * Moves the items associated with a particular project to the top of the list.
     * 
     * @param project the selected project name.
     */
    public void moveProjectItemsToTop(String project) {
        // store the current text so that it can be restored
        String selectedProj = theCombo.getText();
        int movedItems = 0;
        try {
            // The loop walks from the end and stops at movedItems, so items already moved to the
            // top are not checked again.
            for (int i = theCombo.getItemCount() - 1; i >= movedItems; i--) {
                String item = theCombo.getItem(i);
                // An item matches if it equals the project name or if its text before the first
                // dot does. For example, "Proj.sfp" matches "Proj".
                if ((item.indexOf(".") > -1 && item.substring(0, item.indexOf(".")).equals(project)) || item.equals(project)) {
                    // found an item associated with the project, move it to the top
                    theCombo.remove(i);
                    theCombo.add(item, 0);
                    // keep the projects vector in the same order as the combo items
                    projects.add(0, projects.remove(i));
                    // After a move, the item that was at i-1 is now at i. This increment cancels
                    // the loop's decrement so that item is checked next. Moved items keep their
                    // original relative order: [X1, A, X2] becomes [X1, X2, A].
                    i++;
                    movedItems++;
                }
            }
        } catch (Exception e) {
            // Failures are logged and the loop stops, but the saved text is still restored below.
            Ras.writeMsg(4, e.getMessage(), e);
        }
        // reset the selection
        theCombo.setText(selectedProj);
    }

}
