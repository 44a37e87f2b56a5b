/*
 * Builds the portal designer's right-click menu from actions looked up by string id, through the
 * action bar contributor of the active designer. buildContextMenu hands off to four helpers in a
 * fixed order: file, edit, insert, then other items. Each helper checks the actions' enabled state
 * at build time, so the menu's shape follows the current selection. Most groups become submenus
 * only when at least one of their actions is enabled, and separators are added only before groups
 * that appear. Each action lookup tries the contributor's action provider first and then the
 * editor's global action handlers.
 */
package com.ibm.etools.portal.internal.editor;

import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.actions.EditPortalThemeComponentContributionItem;
import com.ibm.etools.portal.internal.actions.EditStyleContributionItem;
import com.ibm.etools.portal.internal.component.PortalThemeComponentInfoProvider;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Context menu provider for the portal designer.
 */
public class PortalContextMenuProvider extends ContextMenuProvider {

    /**
     * Submenu managers are reassigned each time their group is built. A skipped group leaves its
     * field holding the manager from an earlier build, or null if it has never been built.
     */
    protected IMenuManager joinRowMenu;
    protected IMenuManager joinColumnMenu;
    protected IMenuManager insertPageMenu;
    protected IMenuManager insertStaticPageMenu;
    protected IMenuManager insertLabelMenu;
    protected IMenuManager insertURLMenu;
    protected IMenuManager insertRowMenu;
    protected IMenuManager insertColumnMenu;
    protected IMenuManager insertPortletMenu;
    protected IMenuManager editPortlet;
    /**
     * Menu id given to the theme component submenu built in addOtherMenuItems.
     */
    private String portalThemeComponentMenuId = "portalthemecomponent";

    /**
	 * Called when the context menu is about to show. Actions, contributed to this
	 * menu, are getting this menu as their context. Therefore, the context menu 
	 * reflects the state of the selected object(s) and is refreshed automatically every 
	 * time it shows up.
	 *
	 * @param menu the context menu to fill
	 */
	public void buildContextMenu(IMenuManager menu) {
        // All menu content comes from the helpers, so the menu reflects only the enabled states
        // read while this call runs.
        setDesignActions(menu);
	}
	
	private void setDesignActions(IMenuManager menu) {
        
        // This call order is the top-to-bottom order of the menu sections; reordering these calls
        // reorders the menu.
        addFileMenuItems(menu);
	    addEditMenuItems(menu);		        
	    addInsertMenuItems(menu);
        addOtherMenuItems(menu);
	    
	}

    private void addFileMenuItems(IMenuManager menu) {
        
        // Save and revert are added whatever their enabled state, so they show greyed out rather
        // than vanishing when disabled.
        IAction a_save = getAction(ActionFactory.SAVE.getId());
        // The literal id must match the id the contributor registered for revert, or the lookup
        // falls through to the global handlers.
        IAction a_revert = getAction("revert");          //$NON-NLS-1$
        
        menu.add(a_save);
        menu.add(a_revert);
        menu.add(new Separator());        
    }
    
    private void addEditMenuItems(IMenuManager menu) {
        
        // Cut, copy, paste and delete are always added, like the file items, and are followed by a
        // separator.
        IAction a_cut = getAction(ActionFactory.CUT.getId());
        IAction a_copy = getAction("copy");          //$NON-NLS-1$
        IAction a_paste = getAction(ActionFactory.PASTE.getId());
        IAction a_delete = getAction(ActionFactory.DELETE.getId());

        menu.add(a_cut);
        menu.add(a_copy);
        menu.add(a_paste);
        menu.add(a_delete);
        menu.add(new Separator());        
    }
    
    private void addInsertMenuItems(IMenuManager menu) {
    	
        IAction insertPageChild            = getAction("insertpage.child");                        //$NON-NLS-1$
        IAction insertPageBefore           = getAction("insertpage.before");                        //$NON-NLS-1$
        IAction insertPageAfter            = getAction("insertpage.after");                    //$NON-NLS-1$
        IAction insertStaticPageChild      = getAction("insertstaticpage.child");                          //$NON-NLS-1$
        IAction insertStaticPageBefore     = getAction("insertstaticpage.before");                              //$NON-NLS-1$
        IAction insertStaticPageAfter      = getAction("insertstaticpage.after");                          //$NON-NLS-1$
        IAction insertLabelChild           = getAction("insertlabel.child");                       //$NON-NLS-1$
        IAction insertLabelBefore          = getAction("insertlabel.before");                       //$NON-NLS-1$
        IAction insertLabelAfter           = getAction("insertlabel.after");                       //$NON-NLS-1$
        IAction insertURLChild             = getAction("inserturl.child");                        //$NON-NLS-1$
        IAction insertURLBefore            = getAction("inserturl.before");                        //$NON-NLS-1$
        IAction insertURLAfter             = getAction("inserturl.after");                        //$NON-NLS-1$
        // This outer test leaves out the static page actions. A static page submenu therefore
        // appears only if at least one page, label or URL action is enabled too.
        if( insertPageChild.isEnabled() ||  insertPageBefore.isEnabled() || insertPageAfter.isEnabled() || 
                insertLabelChild.isEnabled() || insertLabelBefore.isEnabled() || insertLabelAfter.isEnabled() ||
                insertURLChild.isEnabled() || insertURLBefore.isEnabled() || insertURLAfter.isEnabled() ){
            if(insertPageChild.isEnabled() || insertPageBefore.isEnabled() || insertPageAfter.isEnabled() ){
                // Once a group qualifies, all three of its actions are added, including disabled
                // ones, which render greyed out inside the submenu.
                insertPageMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_11, "group.insertpage"); //$NON-NLS-1$
                menu.add(insertPageMenu);
                insertPageMenu.add(insertPageChild);
                insertPageMenu.add(insertPageBefore); 
                insertPageMenu.add(insertPageAfter); 
            }        
            if(insertStaticPageChild.isEnabled() || insertStaticPageBefore.isEnabled() || insertStaticPageAfter.isEnabled() ){
                insertStaticPageMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_19, "group.insertstaticpage"); //$NON-NLS-1$
                menu.add(insertStaticPageMenu);
                insertStaticPageMenu.add(insertStaticPageChild);
                insertStaticPageMenu.add(insertStaticPageBefore); 
                insertStaticPageMenu.add(insertStaticPageAfter); 
            }        
            if(insertLabelChild.isEnabled() || insertLabelBefore.isEnabled() || insertLabelAfter.isEnabled() ){
                insertLabelMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_12, "group.insertlabel"); //$NON-NLS-1$
                menu.add(insertLabelMenu);
                insertLabelMenu.add(insertLabelChild);
                insertLabelMenu.add(insertLabelBefore);
                insertLabelMenu.add(insertLabelAfter);
            }
            if(insertURLChild.isEnabled() || insertURLBefore.isEnabled() || insertURLAfter.isEnabled() ){
                insertURLMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_13, "group.inserturl"); //$NON-NLS-1$
                menu.add(insertURLMenu);
                insertURLMenu.add(insertURLChild);
                insertURLMenu.add(insertURLBefore);
                insertURLMenu.add(insertURLAfter);
            }
        }
        
        IAction insertRowChild           = getAction("insertrow.child");                   //$NON-NLS-1$
        IAction insertRowAbove           = getAction("insertrow.above");                   //$NON-NLS-1$
        IAction insertRowBelow           = getAction("insertrow.below");                   //$NON-NLS-1$
        IAction insertColumnChild        = getAction("insertcolumn.child");                   //$NON-NLS-1$
        IAction insertColumnLeft         = getAction("insertcolumn.left");                   //$NON-NLS-1$
        IAction insertColumnRight        = getAction("insertcolumn.right");                   //$NON-NLS-1$
        // The row and column groups share one leading separator, added only when at least one of
        // their six actions is enabled, so no empty separator appears.
        if( insertRowChild.isEnabled() ||  insertRowAbove.isEnabled() || insertRowBelow.isEnabled() || 
                insertColumnChild.isEnabled() || insertColumnLeft.isEnabled() || insertColumnRight.isEnabled()){
            menu.add(new Separator());
            if(insertRowChild.isEnabled() || insertRowAbove.isEnabled() || insertRowBelow.isEnabled()){
                insertRowMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_14, "group.insertrow"); //$NON-NLS-1$
                menu.add(insertRowMenu);
                insertRowMenu.add(insertRowChild); 
                insertRowMenu.add(insertRowAbove); 
                insertRowMenu.add(insertRowBelow); 
            }
            if(insertColumnChild.isEnabled() || insertColumnLeft.isEnabled() || insertColumnRight.isEnabled()){
                insertColumnMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_15, "group.insertcolumn"); //$NON-NLS-1$
                menu.add(insertColumnMenu);
                insertColumnMenu.add(insertColumnChild); 
                insertColumnMenu.add(insertColumnLeft); 
                insertColumnMenu.add(insertColumnRight); 
            }
        }

        IAction insertPortlet            = getAction("insertportlet.portlet");                   //$NON-NLS-1$
        IAction insertPortletBefore      = getAction("insertportlet.before");                   //$NON-NLS-1$
        IAction insertPortletAfter       = getAction("insertportlet.after");                   //$NON-NLS-1$

        // The portlet submenu holds all three insert actions as soon as any one of them is
        // enabled.
        if( insertPortlet.isEnabled() ||  insertPortletBefore.isEnabled() || insertPortletAfter.isEnabled() ){
            menu.add(new Separator());
            insertPortletMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_16, "group.insertportlet"); //$NON-NLS-1$
            menu.add(insertPortletMenu);
            insertPortletMenu.add(insertPortlet);
            insertPortletMenu.add(insertPortletBefore); 
            insertPortletMenu.add(insertPortletAfter); 
        }
    }
        
    private void addOtherMenuItems(IMenuManager menu) {
        
    	IAction joinRowAbove      = getAction("joinrow.above");                                       //$NON-NLS-1$
        IAction joinRowBelow      = getAction("joinrow.below");                                       //$NON-NLS-1$
        IAction joinColumnLeft    = getAction("joincolumn.left");                                     //$NON-NLS-1$
        IAction joinColumnRight   = getAction("joincolumn.right");                                    //$NON-NLS-1$

        // The join groups work like the row and column groups: there is one separator for both,
        // then a row submenu with above and below, and a column submenu with left and right, each
        // shown only if one of its actions is enabled.
        if(joinRowAbove.isEnabled() || joinRowBelow.isEnabled() || joinColumnLeft.isEnabled() || joinColumnRight.isEnabled()){
            menu.add(new Separator());
            if(joinRowAbove.isEnabled() || joinRowBelow.isEnabled()){
                joinRowMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_17, "group.joinrow"); //$NON-NLS-1$
                menu.add(joinRowMenu);
                joinRowMenu.add(joinRowAbove);
                joinRowMenu.add(joinRowBelow);
            }
            if(joinColumnLeft.isEnabled() || joinColumnRight.isEnabled()){
                joinColumnMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_18, "group.joincolumn"); //$NON-NLS-1$
                menu.add(joinColumnMenu);
                joinColumnMenu.add(joinColumnLeft);
                joinColumnMenu.add(joinColumnRight);
            }
        }
        
        // The enabled state of edittheme is read again further down, where it also decides whether
        // the style submenu is built.
        IAction editTheme        = getAction("edittheme");                   //$NON-NLS-1$
        if(editTheme.isEnabled()){
            menu.add(new Separator());
            if(editTheme.isEnabled()){
                menu.add(editTheme);
            }
        } 
        
        // The static layout action goes in the top level of the menu with no separator, and only
        // when enabled.
        IAction editStaticLayout = getAction("editstaticlayout");                   //$NON-NLS-1$
        if(editStaticLayout.isEnabled()){
            menu.add(editStaticLayout);
        }

        // The active designer is used without a null check, so an active portal designer is
        // required while the menu is built.
        PortalDesigner designer = ActionUtil.getActivePortalDesigner();
        PortalThemeComponentInfoProvider infoProvider = designer.getPortalThemeComponentInfoProvider();
        // The theme component entry needs both a provider and a non-null title from its component
        // info; otherwise it is left out.
        if(infoProvider != null && infoProvider.getPortalThemeComponentInfo().getTitle() != null){
        	// The submenu is created with empty text and the id from the field, and its only child
        	// is the contribution item added next.
        	IMenuManager editPortalThemeComponent = new PortalThemeComponentMenuManager("", portalThemeComponentMenuId);
            editPortalThemeComponent.add(new EditPortalThemeComponentContributionItem());
            menu.add(editPortalThemeComponent);
        }
        
        IAction editSkinJSP = getAction("editskinjsp");                   //$NON-NLS-1$
        IAction editSkinXSL = getAction("editskinxsl");                   //$NON-NLS-1$
        // Unlike the insert groups, the skin submenu holds only the enabled actions. For example,
        // with JSP enabled and XSL disabled, the submenu has a single entry.
        if(editSkinJSP.isEnabled() || editSkinXSL.isEnabled()){
            IMenuManager editSkin= new MenuManager(Messages._UI_PortalContextMenuProvider_3, "group.editskin"); //$NON-NLS-1$
            if(editSkinJSP.isEnabled()){
                editSkin.add(editSkinJSP);
            }
            if(editSkinXSL.isEnabled()){
                editSkin.add(editSkinXSL);
            }
            menu.add(editSkin);
        }
        
        // The style submenu is gated on edittheme, not on an action of its own, and is created
        // with a null id.
        if(editTheme.isEnabled()){
            IMenuManager editStyleMenu = new MenuManager(Messages._UI_PortalContextMenuProvider_0, null);
            editStyleMenu.add(new EditStyleContributionItem());
            IAction editColorpalette   = getAction("editcolorpalette");                   //$NON-NLS-1$
           // The colour palette entry goes below a separator inside the style submenu, and only
           // when it is enabled.
           if(editColorpalette.isEnabled()) {
               editStyleMenu.add(new Separator());
               editStyleMenu.add(editColorpalette);
           }
           menu.add(editStyleMenu);
        }

        IAction editPortletJSP        = getAction("editportletjsp");                   //$NON-NLS-1$
        IAction editPortletXML        = getAction("editportletxml");                   //$NON-NLS-1$
        // There are three cases. With both actions enabled they go into an edit portlet submenu.
        // With only the XML action enabled, it is added at top level under a different label. With
        // only the JSP action enabled, nothing is added.
        if( editPortletJSP.isEnabled()  && editPortletXML.isEnabled() ){
            editPortlet = new MenuManager(Messages._UI_PortalContextMenuProvider_1, "group.editportlet"); //$NON-NLS-1$
            menu.add(editPortlet);
            if(editPortletJSP.isEnabled() ){
                editPortlet.add(editPortletJSP);
            }
            if(editPortletXML.isEnabled() ){
                editPortlet.add(editPortletXML);
            }                            
        }else if(editPortletXML.isEnabled()){
            // The label is set on the action object itself, so the new text stays on that action
            // after this menu closes.
            editPortletXML.setText(Messages._UI_PortalContextMenuProvider_2);
            menu.add(editPortletXML);
        }

        // Properties comes last, after its own separator, and only when enabled.
        IAction properties = getAction("properties");
        if (properties.isEnabled()) {
            menu.add(new Separator());
            menu.add(properties);
        }
    
    }
            
    /**
     * Resolves an action id in two steps: first the contributor's action provider, then the
     * editor's global action handlers. It returns null if neither knows the id. Most callers in
     * this class call isEnabled on the result straight away, so each id they use must be
     * registered in one of the two places.
     */
    protected IAction getAction(final String id) {
        
        PortalDesigner designer = ActionUtil.getActivePortalDesigner(); 
        // The editor site's contributor must be a PortalDesignerActionBarContributor, or this cast
        // throws ClassCastException.
        PortalDesignerActionBarContributor contributor = (PortalDesignerActionBarContributor) designer.getEditorSite().getActionBarContributor();
        IAction action = contributor.getActionProvider().getAction(id);
        if(action == null){
            // fall back to the global action handlers of the editor
            action = contributor.getActionBars().getGlobalActionHandler(id);    
        }
        
        return action;
        
    }
    
    /**
     * Null-safe way to add an action by id: an id that resolves to nothing is skipped instead of
     * being passed to the menu.
     */
    protected void addAction(IMenuManager menu, String id) {
    	
        IAction action = getAction(id);
        if (action != null) {
        	menu.add(action);
        }
        
    }
    
    /**
	 * Instantiates a new portal context menu provider.
	 * 
	 * @param viewer the viewer
	 */
	public PortalContextMenuProvider(EditPartViewer viewer) {
	    // The GEF superclass keeps the viewer this menu belongs to.
	    super(viewer);
	}
	
    
}
