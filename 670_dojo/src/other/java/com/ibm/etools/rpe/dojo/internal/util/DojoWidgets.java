package com.ibm.etools.rpe.dojo.internal.util;

/**
 * An interface defining the full-qualified Dojo widget and Dojo mobile widget names.
 */
public interface DojoWidgets {
	
	/**
	 * These fully qualified names are passed to page scripts that match widget classes, so each
	 * must equal the Dojo declared class name exactly.
	 */
	String ACCORDION_CONTAINER = "dijit.layout.AccordionContainer"; //$NON-NLS-N$
	String BUTTON = "dijit.form.Button"; //$NON-NLS-N$
	String COMBO_BUTTON = "dijit.form.ComboButton"; //$NON-NLS-N$
	String COMBO_BOX = "dijit.form.ComboBox"; //$NON-NLS-N$
	String CONTENT_PANE = "dijit.layout.ContentPane"; //$NON-NLS-N$
	String BORDER_CONTAINER = "dijit.layout.BorderContainer"; //$NON-NLS-N$
	String DROP_DOWN_BUTTON = "dijit.form.DropDownButton"; //$NON-NLS-N$
	String EDITOR = "dijit.Editor"; //$NON-NLS-N$
	String FORM = "dijit.form.Form"; //$NON-NLS-N$
	String INLINE_EDIT_BOX = "dijit.InlineEditBox"; //$NON-NLS-N$
	String ITEM_EXPLORER = "dojox.data.ItemExplorer"; //$NON-NLS-N$
	String LIGHTBOX = "dojox.image.Lightbox"; //$NON-NLS-N$
	String MENU = "dijit.Menu"; //$NON-NLS-N$
	String MENU_BAR = "dijit.MenuBar"; //$NON-NLS-N$
	String MENU_BAR_ITEM = "dijit.MenuBarItem"; //$NON-NLS-N$
	String MENU_ITEM = "dijit.MenuItem"; //$NON-NLS-N$
	String NUMBER_SPINNER = "dijit.form.NumberSpinner"; //$NON-NLS-N$
	String POPUP_MENU_BAR_ITEM = "dijit.PopupMenuBarItem"; //$NON-NLS-N$
	String POPUP_MENU_ITEM = "dijit.PopupMenuItem"; //$NON-NLS-N$
	String RANGE_BOUND_TEXT_BOX = "dijit.form.RangeBoundTextBox"; //$NON-NLS-N$
	String ROTATOR_CONTAINER = "dojox.layout.RotatorContainer"; //$NON-NLS-N$
	String SELECT = "dijit.form.Select"; //$NON-NLS-N$
	String SIMPLE_TEXTAREA = "dijit.form.SimpleTextarea"; //$NON-NLS-N$
	String STACK_CONTAINER = "dijit.layout.StackContainer"; //$NON-NLS-N$
	String TAB_CONTAINER = "dijit.layout.TabContainer"; //$NON-NLS-N$
	String TEXTAREA = "dijit.form.Textarea"; //$NON-NLS-N$
	String TITLE_PANE = "dijit.TitlePane"; //$NON-NLS-N$
	String TOGGLE_BUTTON = "dijit.form.ToggleButton"; //$NON-NLS-N$
	String TOOLBAR = "dijit.Toolbar"; //$NON-NLS-N$
	/**
	 * Both dijit and dojox names live here; the package prefix in the value, not the constant
	 * name, decides the module.
	 */
	String DATA_GRID = "dojox.grid.DataGrid"; //$NON-NLS-N$
	
	/**
	 * An interface defining the full-qualified Dojo mobile widget names.
	 */
	public interface Mobile {
		/**
		 * Names here clash with the outer constants, such as BUTTON and TAB_CONTAINER, so callers
		 * must qualify them with Mobile to get the mobile widget.
		 */
		String BUTTON = "dojox.mobile.Button"; //$NON-NLS-N$
		String EDGE_TO_EDGE_CATEGORY = "dojox.mobile.EdgeToEdgeCategory"; //$NON-NLS-N$
		String EDGE_TO_EDGE_LIST = "dojox.mobile.EdgeToEdgeList"; //$NON-NLS-N$
		String FIXED_SPLITTER_PANE = "dojox.mobile.FixedSplitterPane"; //$NON-NLS-N$
		String SWAP_VIEW = "dojox.mobile.SwapView"; //$NON-NLS-N$
		String HEADING = "dojox.mobile.Heading"; //$NON-NLS-N$
		String ICON_CONTAINER = "dojox.mobile.IconContainer"; //$NON-NLS-N$
		String ICON_ITEM = "dojox.mobile.IconItem"; //$NON-NLS-N$
		String LIST_ITEM = "dojox.mobile.ListItem"; //$NON-NLS-N$
		String ROUND_RECT = "dojox.mobile.RoundRect"; //$NON-NLS-N$
		String ROUND_RECT_CATEGORY = "dojox.mobile.RoundRectCategory"; //$NON-NLS-N$
		String ROUND_RECT_LIST = "dojox.mobile.RoundRectList"; //$NON-NLS-N$
		String SCROLLABLE_VIEW = "dojox.mobile.ScrollableView"; //$NON-NLS-N$
		String SWITCH = "dojox.mobile.Switch"; //$NON-NLS-N$
		String TAB_BAR = "dojox.mobile.TabBar"; //$NON-NLS-N$
		String TAB_BAR_BUTTON = "dojox.mobile.TabBarButton"; //$NON-NLS-N$
		String TAB_CONTAINER = "dojox.mobile.TabContainer"; //$NON-NLS-N$
		String TOOL_BAR_BUTTON = "dojox.mobile.ToolBarButton"; //$NON-NLS-N$
		/**
		 * The navigation contributor looks up views by this name; changing it changes which
		 * elements count as views.
		 */
		String VIEW = "dojox.mobile.View"; //$NON-NLS-N$
	}
}
