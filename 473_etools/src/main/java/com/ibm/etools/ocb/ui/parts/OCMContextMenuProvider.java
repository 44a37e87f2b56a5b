/*
 * Fills the graphical editor's context menu from the action registry that the editor returns
 * through getAdapter. Grid actions go in at top level, followed by Zoom, Align and Distribute
 * submenus whose labels come from the resource bundle. An action is added only when it is
 * registered and enabled, and a submenu only when at least one action went into it. The ids are
 * the same ones OCMActionBarContributor declares for the toolbar.
 */
package com.ibm.etools.ocb.ui.parts;

import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.ui.actions.ActionRegistry;
import com.ibm.etools.gef.ui.parts.ContextMenuProvider;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.actions.AlignmentAction;
import com.ibm.etools.ocb.actions.DistributeAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IEditorPart;

/**
 * Provides the context menu for the graphical editor viewer.
 */
public class OCMContextMenuProvider implements ContextMenuProvider {

    public final static String copyright =
	"(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

    private IEditorPart editorPart;

    /**
     * Constructs a new context menu provider for the viewer of the given editor.
     */
    public OCMContextMenuProvider(IEditorPart editor) {
	// A null editor is kept as given, and buildContextMenu then adds nothing.
	editorPart = editor;
    }

    /**
     * @see ContextMenuProvider#buildContextMenu(IMenuManager, EditPartViewer)
     */
    public void buildContextMenu(IMenuManager manager, EditPartViewer viewer) {
	if (editorPart == null)
	    return;
	// The editor must answer getAdapter(ActionRegistry.class) with its registry, since every
	// lookup below goes through it.
	ActionRegistry registry = (ActionRegistry)editorPart.getAdapter(ActionRegistry.class);
	// specials
	IAction reg;
	// Each id is looked up and skipped when unregistered or disabled; the same test repeats for
	// every entry below.
	reg = registry.getAction("ocm.SHOWGRID");
	if (reg != null && reg.isEnabled())
	    manager.add(reg);
	reg = registry.getAction("ocm.SNAPTOGRID");
	if (reg != null && reg.isEnabled())
	    manager.add(reg);
	reg = registry.getAction("ocm.GRIDPROPERTIES");
	if (reg != null && reg.isEnabled())
	    manager.add(reg);

	// The Zoom submenu collects ocm.ZOOM, ocm.ZOOMIN and ocm.ZOOMOUT.
	MenuManager zoom = new MenuManager(OCBNls.RESBUNDLE.getString("ZoomAction.submenu.label"));
	reg = registry.getAction("ocm.ZOOM");
	if (reg != null && reg.isEnabled())
	    zoom.add(reg);
	reg = registry.getAction("ocm.ZOOMIN");
	if (reg != null && reg.isEnabled())
	    zoom.add(reg);
	reg = registry.getAction("ocm.ZOOMOUT");
	if (reg != null && reg.isEnabled())
	    zoom.add(reg);
	// With all three zoom actions missing or disabled, no Zoom entry appears at all.
	if (!(zoom.isEmpty()))
	    manager.add(zoom);

	MenuManager align = new MenuManager(OCBNls.RESBUNDLE.getString("AlignmentAction.submenu.label"));
	// Indices 0 through 7 give the eight alignment ids, in the same order as on the toolbar.
	reg = registry.getAction(AlignmentAction.getActionId(0));
	if (reg != null && reg.isEnabled())
	    align.add(reg);
	reg = registry.getAction(AlignmentAction.getActionId(1));
	if (reg != null && reg.isEnabled())
	    align.add(reg);
	reg = registry.getAction(AlignmentAction.getActionId(2));
	if (reg != null && reg.isEnabled())
	    align.add(reg);
	reg = registry.getAction(AlignmentAction.getActionId(3));
	if (reg != null && reg.isEnabled())
	    align.add(reg);
	reg = registry.getAction(AlignmentAction.getActionId(4));
	if (reg != null && reg.isEnabled())
	    align.add(reg);
	reg = registry.getAction(AlignmentAction.getActionId(5));
	if (reg != null && reg.isEnabled())
	    align.add(reg);
	reg = registry.getAction(AlignmentAction.getActionId(6));
	if (reg != null && reg.isEnabled())
	    align.add(reg);
	reg = registry.getAction(AlignmentAction.getActionId(7));
	if (reg != null && reg.isEnabled())
	    align.add(reg);
	// Added only if at least one of the eight alignment actions qualified.
	if (!(align.isEmpty()))
	    manager.add(align);

	MenuManager distribute = new MenuManager(OCBNls.RESBUNDLE.getString("DistributeAction.submenu.label"));
	// The distribute-box toggle comes first in this submenu, followed by the two distribute
	// actions.
	reg = registry.getAction("ocm.SHOWDISTRIBUTEBOX");
	if (reg != null && reg.isEnabled())
	    distribute.add(reg);
	reg = registry.getAction(DistributeAction.getActionId(0));
	if (reg != null && reg.isEnabled())
	    distribute.add(reg);
	reg = registry.getAction(DistributeAction.getActionId(1));
	if (reg != null && reg.isEnabled())
	    distribute.add(reg);
	// An empty Distribute submenu is dropped, just like the Zoom and Align submenus.
	if (!(distribute.isEmpty()))
	    manager.add(distribute);
    }
}
