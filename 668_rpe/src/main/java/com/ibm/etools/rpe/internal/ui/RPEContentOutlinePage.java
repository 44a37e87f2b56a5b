/*
 * Outline page for the rich page editor. When the control is created, it replaces the tree's
 * context menu and adds drill-down navigation buttons to the page toolbar. The context menu is
 * rebuilt each time it opens. It holds the editor's retargeted cut, copy, paste, delete and
 * select-all actions, then zoom-in and zoom-out actions bound to the editor's design pane
 * controller.
 */
package com.ibm.etools.rpe.internal.ui;

import com.ibm.etools.rpe.internal.actions.RPEEditorActionBarContributor;
import com.ibm.etools.rpe.internal.actions.ZoomInAction;
import com.ibm.etools.rpe.internal.actions.ZoomOutAction;
import com.ibm.etools.rpe.internal.nls.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.part.DrillDownAdapter;
import org.eclipse.wst.sse.ui.internal.contentoutline.ConfigurableContentOutlinePage;

public class RPEContentOutlinePage extends ConfigurableContentOutlinePage {
    
	private Action zoomInAction;
	private Action zoomOutAction;
	private RichPageEditor richPageEditor;
	private MenuManager menuMgr;
	
	private DrillDownAdapter drillDownAdapter;
	
	/**
	 * Returns null until createControl has run addCustomMenuItems.
	 */
	public DrillDownAdapter getDrillDownAdapter() {
		return drillDownAdapter;
	}
	
	private IToolBarManager toolbarManager;

    public RPEContentOutlinePage(RichPageEditor pRichPageEditor) {
        this.richPageEditor = pRichPageEditor;
    }
    
    public void createControl(Composite parent) {
        // The tree viewer exists only after the superclass builds the control, and both helpers
        // below need it.
        super.createControl(parent);
        
        // Must run before addToolBar, because it creates the drillDownAdapter that addToolBar
        // uses; reversing the order throws a NullPointerException.
        addCustomMenuItems();
        addToolBar();
        
        addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
            }
         });
    }
    
    public void addToolBar() {
    	// The toolbar comes from the page site, so the page must already be initialised with a
    	// site.
    	toolbarManager = super.getSite().getActionBars().getToolBarManager();
        drillDownAdapter.addNavigationActions(toolbarManager);
    }

	/**
	 * Replaces the context menu on the Outline page
	 */
	public void addCustomMenuItems() {
		menuMgr = new MenuManager();
		// The menu is emptied before each showing, so the listener below refills it every time and
		// items do not pile up.
		menuMgr.setRemoveAllWhenShown(true);
		
		// Creates the Drilldown navigation adapter for the outline page
		drillDownAdapter = new DrillDownAdapter(super.getTreeViewer());
		
		menuMgr.addMenuListener(new IMenuListener() {
	        public void menuAboutToShow(IMenuManager mgr) {
	        	createContextMenu(mgr);
	        }
	    });
		
	    Menu menu = menuMgr.createContextMenu(super.getTreeViewer().getControl());
	    // Setting this menu on the tree control replaces whatever context menu the superclass had
	    // installed.
	    super.getTreeViewer().getControl().setMenu(menu);
	}
    
    /**
     * Each lookup casts the editor's action bar contributor, so the editor must use an
     * RPEEditorActionBarContributor or this throws ClassCastException.
     */
    private void createContextMenu(IMenuManager mgr) {

        // Add Retarget Cut action to the menu
        mgr.add(((RPEEditorActionBarContributor)richPageEditor.getEditorSite().getActionBarContributor()).getRetargetCutAction());

        // Add Retarget Copy action to the menu
        mgr.add(((RPEEditorActionBarContributor)richPageEditor.getEditorSite().getActionBarContributor()).getRetargetCopyAction());

        // Add Retarget Paste action to the menu
        mgr.add(((RPEEditorActionBarContributor)richPageEditor.getEditorSite().getActionBarContributor()).getRetargetPasteAction());

        // Separator
        mgr.add(new Separator());

        // Add Retarget Delete action to the menu
        mgr.add(((RPEEditorActionBarContributor)richPageEditor.getEditorSite().getActionBarContributor()).getRetargetDeleteAction());

        // Add Retarget Select-All action to the menu
        mgr.add(((RPEEditorActionBarContributor)richPageEditor.getEditorSite().getActionBarContributor()).getRetargetSelectAllAction());

        // Separator
        mgr.add(new Separator());
        
        // New zoom actions are built every time the menu opens. The fields always hold the latest
        // pair.
        zoomInAction = new ZoomInAction(richPageEditor.getDesignPaneController());
        zoomInAction.setToolTipText(Messages.RPEContentOutlinePage_Zoom_In_Tooltip);
        
        zoomOutAction = new ZoomOutAction(richPageEditor.getDesignPaneController());
        zoomOutAction.setToolTipText(Messages.RPEContentOutlinePage_Zoom_Out_Tool_Tip);

        mgr.add(zoomInAction);
        mgr.add(zoomOutAction);  
    }
}
