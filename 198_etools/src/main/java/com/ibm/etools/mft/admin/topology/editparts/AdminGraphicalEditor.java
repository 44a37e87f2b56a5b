/*
 * Base for an editor whose window is a GEF palette beside a graphical canvas that share one edit
 * domain and command stack. init() must run first, because it creates the primary viewer that
 * createPartControl attaches to its canvas. The domain is created lazily by getDomain(), while
 * getCommandStack, setCommandStack and dispose read the field directly and rely on it already
 * existing. getAdapter serves a command stack inspector, an undoable property sheet and the
 * command stack itself to the workbench.
 */
package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.gef.DefaultEditDomain;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.GEFPlugin;
import com.ibm.etools.gef.palette.PaletteRoot;
import com.ibm.etools.gef.ui.palette.PaletteViewerImpl;
import com.ibm.etools.gef.ui.parts.GraphicalViewerImpl;
import com.ibm.etools.gef.ui.stackview.CommandStackInspectorPage;
import com.ibm.etools.mft.admin.workbenchpart.AdminConsoleEditor;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.PropertySheetPage;

public abstract class AdminGraphicalEditor extends AdminConsoleEditor
{
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private DefaultEditDomain domain;
    private EditPartViewer primaryViewer;
// Cached class objects for the adapter lookups
static Class commandStackInspectorPageClass;
static Class propertySheetPageClass;
static Class commandStackClass;

protected DefaultEditDomain createEditDomain() {
	return new DefaultEditDomain(this);
}
protected EditPartViewer createPrimaryViewer() {
	EditPartViewer primary = new GraphicalViewerImpl();
	primary.setRootEditPart(new AdminRootEditPart());
	primary.setEditDomain(getDomain());
	return primary;
}
public void createPartControl(Composite parent) {
	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getContextID());
	// The palette is created first so it takes the first pane; the weights give it 1 of every 7
	// parts of the sash width.
	SashForm sash = new SashForm(parent, 64);
	createPaletteControl(sash);
	createPrimaryViewerControl(sash);
	sash.setWeights(new int[] {1, 6});
}
private void createPrimaryViewerControl(Composite parent) {
	Canvas canvas = new Canvas(parent, SWT.NONE);
	canvas.addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
			handleKeyPressed(e);
		}
	});
	// getPrimaryViewer() is null here unless init() has already run.
	getPrimaryViewer().setControl(canvas);
}
private void createPaletteControl(Composite parent) {
	Canvas canvas = new Canvas(parent, SWT.NONE);
	canvas.setBackground(ColorConstants.buttonLightest);
	PaletteViewerImpl viewer = new PaletteViewerImpl();
	viewer.setControl(canvas);
	// This is the first getDomain() call during part creation, so it creates the domain that the
	// primary viewer shares.
	getDomain().setPaletteViewer(viewer);
	getDomain().setPaletteRoot(getPaletteRoot());
}
public CommandStack getCommandStack() {
	// Reads the field directly, so calling it before getDomain() has run would throw a
	// NullPointerException.
	return domain.getCommandStack();
}
public void setCommandStack(CommandStack cmdStack) {
	domain.setCommandStack(cmdStack);
}
protected DefaultEditDomain getDomain() {
	if (domain == null) {
		domain = createEditDomain();
	}	
	return domain;
}
protected EditPartViewer getPrimaryViewer() {
	return primaryViewer;
}
protected abstract PaletteRoot getPaletteRoot();
public void dispose() {
	// The active tool is deactivated before the viewer it works on is disposed.
	if (domain.getActiveTool() != null) {
		domain.getActiveTool().deactivate();
	}
	getPrimaryViewer().dispose();
	super.dispose();
}
public Object getAdapter(Class key) {
	// Each class object is loaded once and cached in a static field, then compared with the key by
	// identity.
	if (key == (commandStackInspectorPageClass != null ? commandStackInspectorPageClass : (commandStackInspectorPageClass = loadClass("com.ibm.etools.gef.ui.stackview.CommandStackInspectorPage")))) {
		return new CommandStackInspectorPage(getCommandStack());
	}
	if (key == (propertySheetPageClass != null ? propertySheetPageClass : (propertySheetPageClass = loadClass("org.eclipse.ui.views.properties.IPropertySheetPage")))) {
		PropertySheetPage page = new PropertySheetPage();
		// The root entry routes property edits through the command stack, so they can be undone
		// like canvas edits.
		page.setRootEntry(GEFPlugin.createUndoablePropertySheetEntry(getCommandStack()));
		return page;
	}
	if (key == (commandStackClass != null ? commandStackClass : (commandStackClass = loadClass("com.ibm.etools.common.command.CommandStack")))) {
		return getDomain().getCommandStack();
	}
	return super.getAdapter(key);
}
public void init() {
	initViewers();
}
protected void initViewers() {
	primaryViewer = createPrimaryViewer();
	// Makes the canvas selection visible to other workbench parts, such as the property sheet.
	getSite().setSelectionProvider(getPrimaryViewer());
}
public void setFocus() {
	getPrimaryViewer().getControl().setFocus();
}
public ArrayList getActionRelatedViewers() {
	// Created lazily, so every call returns the same list instance.
	if (actionRelatedViewers == null) {
		actionRelatedViewers = new ArrayList();
	}
	return actionRelatedViewers;
}
/**
 * Does nothing by default; subclasses override it to react to keys pressed on the canvas.
 */
protected void handleKeyPressed(KeyEvent e) {}
protected abstract String getContextID();
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// The checked exception is turned into an error so callers can use this inside expressions
		// without a try block.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
