/*
 * Holds the string ids shared by the flow editor's actions: menu and menu-group ids, context-menu
 * group ids, retarget group ids, and action ids. Action classes pass these to setId, as
 * FCBUseManhattanAction does with USE_MANHATTAN, and menu code can look up groups by these values.
 * Submenu labels are the only non-literal strings besides the workbench ids: they come from
 * FCBPlugin.getString. Several constants share a value, so the string alone does not say which
 * menu a group belongs to.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.gef.emf.ICommonActionConstants;

import org.eclipse.ui.actions.ActionFactory;

/**
 * Interface containing all FCB action constants.
 */
public interface IFCBActionConstants extends ICommonActionConstants {

    /**
     * The Copyright Constant
     */
    static public final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Software 2002, 2007 - All " //$NON-NLS-1$
            + "Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
            + "ADP Schedule Contract with Acme Software"; //$NON-NLS-1$

    // This context is active when the Message Flow editor has focus.
    static public final String MESSAGE_FLOW_CONTEXT = "com.ibm.etools.mft.fcb.context.MessageFlowEditor"; //$NON-NLS-1$

    // Menu IDs
    static public final String MENU_MODEL = "com.ibm.etools.mft.fcb.menu.Model"; //$NON-NLS-1$
    /**
     * Menu ids share the com.ibm.etools.mft.fcb.menu prefix; IFCBExternalAction.getMenuGroup lists
     * MENU_MODEL, MENU_VIEW and MENU_PALETTE as valid menu groups for external actions.
     */
    static public final String MENU_VIEW = "com.ibm.etools.mft.fcb.menu.View"; //$NON-NLS-1$
    static public final String MENU_PALETTE = "com.ibm.etools.mft.fcb.menu.Palette"; //$NON-NLS-1$

    // Menu Groups
    static public final String GROUP_MODEL_ADD = "add"; //$NON-NLS-1$
    static public final String GROUP_MODEL_PROPERTIES = "properties"; //$NON-NLS-1$
    /**
     * Same value "additions" as GROUP_VIEW_ADDITIONS, GROUP_PALETTE_ADDITIONS and GROUP_ADDITIONS,
     * so a group is identified only together with the menu it is looked up in.
     */
    static public final String GROUP_MODEL_ADDITIONS = "additions"; //$NON-NLS-1$
    static public final String GROUP_VIEW_ZOOM = "zoom"; //$NON-NLS-1$
    static public final String GROUP_VIEW_OPTIONS = "options"; //$NON-NLS-1$
    static public final String GROUP_VIEW_GRID = "grid"; //$NON-NLS-1$
    /**
     * Same value "layout" as GROUP_PALETTE_LAYOUT; two separate menus can each hold a "layout"
     * group.
     */
    static public final String GROUP_VIEW_LAYOUT = "layout"; //$NON-NLS-1$
    static public final String GROUP_VIEW_ADDITIONS = "additions"; //$NON-NLS-1$
    /**
     * Same value "add" as GROUP_MODEL_ADD.
     */
    static public final String GROUP_PALETTE_ADD = "add"; //$NON-NLS-1$
    static public final String GROUP_PALETTE_FAVORITE = "favorite"; //$NON-NLS-1$
    static public final String GROUP_PALETTE_LAYOUT = "layout"; //$NON-NLS-1$
    static public final String GROUP_PALETTE_UPDATE = "update"; //$NON-NLS-1$
    static public final String GROUP_PALETTE_ADDITIONS = "additions"; //$NON-NLS-1$

    // Sub menu labels
    static public final String SUBMENU_LABEL_ALIGN = FCBPlugin
            .getString("AlignSubmenu.label"); //$NON-NLS-1$
    /**
     * Submenu labels are resolved once, when this interface is first initialized, and being static
     * final they keep that text for the life of the class.
     */
    static public final String SUBMENU_LABEL_DISTRIBUTE = FCBPlugin
            .getString("DistributeSubmenu.label"); //$NON-NLS-1$
    static public final String SUBMENU_LABEL_LAYOUT = FCBPlugin
            .getString("LayoutSubmenu.label"); //$NON-NLS-1$
    static public final String SUBMENU_LABEL_ROTATE = FCBPlugin
            .getString("RotateSubmenu.label"); //$NON-NLS-1$

    // Editor menu groups
   static public final String GROUP_UNDO = "org.eclipse.gef.group.undo"; //$NON-NLS-1$
    /**
     * Unlike its neighbours, this value has no org.eclipse.gef.group prefix.
     */
    static public final String GROUP_ADD = "group.add"; //$NON-NLS-1$
    /**
     * The org.eclipse.gef.group values name the same groups as GEF's own context-menu group
     * constants, so entries added here land among GEF's standard items.
     */
    static public final String GROUP_VIEW = "org.eclipse.gef.group.view"; //$NON-NLS-1$
    static public final String GROUP_COPY = "org.eclipse.gef.group.copy"; //$NON-NLS-1$
    static public final String GROUP_SAVE = "org.eclipse.gef.group.save"; //$NON-NLS-1$
    static public final String GROUP_EDIT = "org.eclipse.gef.group.edit"; //$NON-NLS-1$
    static public final String GROUP_PRINT = "org.eclipse.gef.group.print"; //$NON-NLS-1$
    /**
     * Also "additions"; it cannot be told apart from the menu-specific additions groups by value.
     */
    static public final String GROUP_ADDITIONS = "additions"; //$NON-NLS-1$

    // Retarget-able group ids
    static public final String GROUP_MODEL = "com.ibm.etools.mft.fcb.group.model"; //$NON-NLS-1$
    /**
     * Group ids under the fcb.group prefix, used for retarget-able entries in the model, debug and
     * properties groups.
     */
    static public final String GROUP_DEBUG = "com.ibm.etools.mft.fcb.group.debug"; //$NON-NLS-1$
    static public final String GROUP_PROPERTIES = "com.ibm.etools.mft.fcb.group.properties"; //$NON-NLS-1$

    // Retarget-able workbench actions
    static public final String CUT = ActionFactory.CUT.getId();
    /**
     * These ids are read from ActionFactory when the interface initializes, so they always equal
     * the workbench's standard cut, copy, paste, revert and select-all ids.
     */
    static public final String COPY = ActionFactory.COPY.getId();
    static public final String PASTE = ActionFactory.PASTE.getId();
    static public final String REVERT = ActionFactory.REVERT.getId();
    static public final String SELECT_ALL = ActionFactory.SELECT_ALL.getId();

    // Non retarget-able actions
    static public final String SHOW_DISTRIBUTE_BOX = "com.ibm.etools.mft.fcb.action.ShowDistributeBox"; //$NON-NLS-1$
    /**
     * Ids for actions created directly per editor rather than through retargeting; each one is
     * distinct under the fcb.action prefix.
     */
    static public final String DISTRIBUTE_HORIZONTAL = "com.ibm.etools.mft.fcb.action.DistributeHorizontal"; //$NON-NLS-1$
    static public final String DISTRIBUTE_VERTICAL = "com.ibm.etools.mft.fcb.action.DistributeVertical"; //$NON-NLS-1$
    static public final String DRILL_DOWN = "com.ibm.etools.mft.fcb.action.DrillDown"; //$NON-NLS-1$
    static public final String LAYOUT_RIGHT_TO_LEFT = "com.ibm.etools.mft.fcb.action.LayoutRightToLeft"; //$NON-NLS-1$
    static public final String LAYOUT_LEFT_TO_RIGHT = "com.ibm.etools.mft.fcb.action.LayoutLeftToRight"; //$NON-NLS-1$
    static public final String LAYOUT_TOP_TO_BOTTOM = "com.ibm.etools.mft.fcb.action.LayoutTopToBottom"; //$NON-NLS-1$
    static public final String LAYOUT_BOTTOM_TO_TOP = "com.ibm.etools.mft.fcb.action.LayoutBottomToTop"; //$NON-NLS-1$
    static public final String RENAME = "com.ibm.etools.mft.fcb.action.Rename"; //$NON-NLS-1$
    /**
     * The rotate ids mirror the layout ids in direction, each with its own distinct string.
     */
    static public final String ROTATE_RIGHT_TO_LEFT = "com.ibm.etools.mft.fcb.action.RotateRightToLeft"; //$NON-NLS-1$
    static public final String ROTATE_LEFT_TO_RIGHT = "com.ibm.etools.mft.fcb.action.RotateLeftToRight"; //$NON-NLS-1$
    static public final String ROTATE_TOP_TO_BOTTOM = "com.ibm.etools.mft.fcb.action.RotateTopToBottom"; //$NON-NLS-1$
    static public final String ROTATE_BOTTOM_TO_TOP = "com.ibm.etools.mft.fcb.action.RotateBottomToTop"; //$NON-NLS-1$
    static public final String SHOW_GRID = "com.ibm.etools.mft.fcb.action.ShowGrid"; //$NON-NLS-1$
    static public final String SNAP_TO_GRID = "com.ibm.etools.mft.fcb.action.SnapToGrid"; //$NON-NLS-1$
    static public final String GRID_PROPERTIES = "com.ibm.etools.mft.fcb.action.GridProperties"; //$NON-NLS-1$
    /**
     * FCBUseManhattanAction.init sets this id on both its editor action and its retarget action,
     * so they are matched through this value.
     */
    static public final String USE_MANHATTAN = "com.ibm.etools.mft.fcb.action.UseManhattan"; //$NON-NLS-1$
    static public final String ADD_CONNECTION = "com.ibm.etools.mft.fcb.action.AddConnection"; //$NON-NLS-1$
    static public final String ADD_PALETTE_NODE = "com.ibm.etools.mft.fcb.action.PaletteAddNode"; //$NON-NLS-1$
    static public final String UPDATE_PALETTE = "com.ibm.etools.mft.fcb.action.PaletteUpdate"; //$NON-NLS-1$
    static public final String REMOVE_PALETTE_ENTRY = "com.ibm.etools.mft.fcb.action.RemoveFavoriteEntry"; //$NON-NLS-1$
    static public final String ADD_PALETTE_ENTRY = "com.ibm.etools.mft.fcb.action.AddFavoriteEntry"; //$NON-NLS-1$
    /**
     * Terminal actions: output and input each have their own id.
     */
    static public final String ADD_OUTPUT_TERMINAL = "com.ibm.etools.mft.fcb.action.AddOutputTerminal"; //$NON-NLS-1$
    static public final String ADD_INPUT_TERMINAL = "com.ibm.etools.mft.fcb.action.AddInputTerminal"; //$NON-NLS-1$
    /**
     * These two use the mft.gef.action prefix instead of mft.fcb.action, so a search by the fcb
     * prefix misses them.
     */
    static public final String PALETTE_CUSTOMIZE = "com.ibm.etools.mft.gef.action.PaletteCustomize"; //$NON-NLS-1$
    static public final String PALETTE_SETTINGS = "com.ibm.etools.mft.gef.action.PaletteSettings"; //$NON-NLS-1$
}
