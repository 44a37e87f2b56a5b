/*
 * Holds the fully qualified Dojo widget type names as string constants, so other code can compare
 * or insert widgets by type without repeating literals. Desktop dijit and dojox names sit at the
 * top level, and dojox.mobile names sit in the nested Mobile interface. Because of that split,
 * short names such as BUTTON and TAB_CONTAINER can appear in both groups without clashing.
 */
package com.ibm.etools.rpe.dojo.internal.util;

/**
 * All fields of an interface are implicitly public, static and final, so callers read them
 * qualified, for example DojoWidgets.Mobile.VIEW, and never need an instance or an implementing
 * class.
 */
public interface DojoWidgets {

	/**
	 * The NON-NLS markers tell the Eclipse string externalization tooling that these values are
	 * type names, not user-visible text to translate.
	 */
	public static final String ACCORDION_CONTAINER = "dijit.layout.AccordionContainer"; //$NON-NLS-1$

	public static final String BUTTON = "dijit.form.Button"; //$NON-NLS-1$

	public static final String COMBO_BUTTON = "dijit.form.ComboButton"; //$NON-NLS-1$

	public static final String COMBO_BOX = "dijit.form.ComboBox"; //$NON-NLS-1$

	public static final String CONTENT_PANE = "dijit.layout.ContentPane"; //$NON-NLS-1$

	public static final String BORDER_CONTAINER = "dijit.layout.BorderContainer"; //$NON-NLS-1$

	public static final String DROP_DOWN_BUTTON = "dijit.form.DropDownButton"; //$NON-NLS-1$

	/**
	 * This menu type lives directly under dijit, not under dijit.form like the drop-down button
	 * above it, so the two prefixes differ.
	 */
	public static final String DROP_DOWN_MENU = "dijit.DropDownMenu"; //$NON-NLS-1$

	public static final String EDITOR = "dijit.Editor"; //$NON-NLS-1$

	public static final String FORM = "dijit.form.Form"; //$NON-NLS-1$

	public static final String INLINE_EDIT_BOX = "dijit.InlineEditBox"; //$NON-NLS-1$

	public static final String ITEM_EXPLORER = "dojox.data.ItemExplorer"; //$NON-NLS-1$

	public static final String LIGHTBOX = "dojox.image.Lightbox"; //$NON-NLS-1$

	public static final String MENU = "dijit.Menu"; //$NON-NLS-1$

	public static final String MENU_BAR = "dijit.MenuBar"; //$NON-NLS-1$

	public static final String MENU_BAR_ITEM = "dijit.MenuBarItem"; //$NON-NLS-1$

	public static final String MENU_ITEM = "dijit.MenuItem"; //$NON-NLS-1$

	public static final String NUMBER_SPINNER = "dijit.form.NumberSpinner"; //$NON-NLS-1$

	public static final String POPUP_MENU_BAR_ITEM = "dijit.PopupMenuBarItem"; //$NON-NLS-1$

	public static final String POPUP_MENU_ITEM = "dijit.PopupMenuItem"; //$NON-NLS-1$

	public static final String RANGE_BOUND_TEXT_BOX = "dijit.form.RangeBoundTextBox"; //$NON-NLS-1$

	public static final String ROTATOR_CONTAINER = "dojox.layout.RotatorContainer"; //$NON-NLS-1$

	public static final String SELECT = "dijit.form.Select"; //$NON-NLS-1$

	public static final String SIMPLE_TEXTAREA = "dijit.form.SimpleTextarea"; //$NON-NLS-1$

	public static final String STACK_CONTAINER = "dijit.layout.StackContainer"; //$NON-NLS-1$

	public static final String TAB_CONTAINER = "dijit.layout.TabContainer"; //$NON-NLS-1$

	public static final String TEXTAREA = "dijit.form.Textarea"; //$NON-NLS-1$

	public static final String TITLE_PANE = "dijit.TitlePane"; //$NON-NLS-1$

	public static final String TOGGLE_BUTTON = "dijit.form.ToggleButton"; //$NON-NLS-1$

	public static final String TOOLBAR = "dijit.Toolbar"; //$NON-NLS-1$
	
	/**
	 * Unlike most top-level entries this type comes from dojox, not dijit.
	 */
	public static final String DATA_GRID = "dojox.grid.DataGrid"; //$NON-NLS-1$

	/**
	 * Members of a nested interface are implicitly static, so DojoWidgets.Mobile.BUTTON and
	 * DojoWidgets.BUTTON are separate constants with different values. Code must pick the right
	 * group when matching a widget's type.
	 */
	public interface Mobile {

		public static final String BUTTON = "dojox.mobile.Button"; //$NON-NLS-1$

		public static final String EDGE_TO_EDGE_CATEGORY = "dojox.mobile.EdgeToEdgeCategory"; //$NON-NLS-1$

		public static final String EDGE_TO_EDGE_LIST = "dojox.mobile.EdgeToEdgeList"; //$NON-NLS-1$

		public static final String FIXED_SPLITTER_PANE = "dojox.mobile.FixedSplitterPane"; //$NON-NLS-1$

		public static final String SWAP_VIEW = "dojox.mobile.SwapView"; //$NON-NLS-1$

		public static final String HEADING = "dojox.mobile.Heading"; //$NON-NLS-1$

		public static final String ICON_CONTAINER = "dojox.mobile.IconContainer"; //$NON-NLS-1$

		public static final String ICON_ITEM = "dojox.mobile.IconItem"; //$NON-NLS-1$

		public static final String LIST_ITEM = "dojox.mobile.ListItem"; //$NON-NLS-1$

		public static final String ROUND_RECT = "dojox.mobile.RoundRect"; //$NON-NLS-1$

		public static final String ROUND_RECT_CATEGORY = "dojox.mobile.RoundRectCategory"; //$NON-NLS-1$

		public static final String ROUND_RECT_LIST = "dojox.mobile.RoundRectList"; //$NON-NLS-1$

		public static final String SCROLLABLE_VIEW = "dojox.mobile.ScrollableView"; //$NON-NLS-1$

		public static final String SWITCH = "dojox.mobile.Switch"; //$NON-NLS-1$

		public static final String TAB_BAR = "dojox.mobile.TabBar"; //$NON-NLS-1$

		public static final String TAB_BAR_BUTTON = "dojox.mobile.TabBarButton"; //$NON-NLS-1$

		public static final String TAB_CONTAINER = "dojox.mobile.TabContainer"; //$NON-NLS-1$

		public static final String TOOL_BAR_BUTTON = "dojox.mobile.ToolBarButton"; //$NON-NLS-1$

		/**
		 * This is the type the mobile view wizard inserts, and the type it matches when clearing
		 * the selected flag on sibling views.
		 */
		public static final String VIEW = "dojox.mobile.View"; //$NON-NLS-1$

	}

}
