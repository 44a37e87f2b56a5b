package com.ibm.etools.jsf.client.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Provides access to Externalized Strings.
 * <p>
 * To use the provided fields in this class to access the bundle-resources, use the
 * following one line statement:
 * </p>
 * <pre>
 * import com.ibm.etools.jsf.client.<something>.nls.Messages;
 *   . . .
 * Object value = Messages.<static field in this class>;
 * </pre>
 * <p>
 * To add new properties, simply add a static field in this class with the
 * same name as the key and ensure that the requirements on the key/value pair in
 * the .properties file are satisfied (such as format and so on).
 * </p>
 * @see #initializeMessages(String, Class)
 */
public final class Messages extends NLS {
	
	/**
	 * Base name of the resource bundle, resolved as messages.properties in this package plus
	 * locale variants such as messages_de.properties. Changing this string or moving that file
	 * leaves every field below without its translated value.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.client.internal.nls.messages"; //$NON-NLS-1$
	
	// static fields in here must have the same name as a key in the
	// .properties file for the messages to be picked up automatically.
	// New messages can be added by adding a local static field in here
	// and providing the key name + means for accessing it...
	
	private Messages() {} //Cannot be instantiated.
	
	/**
	 * Each field's name is its bundle key, matched exactly and case-sensitively. Renaming a field
	 * means renaming the key in every locale's properties file. Fields must remain public, static,
	 * non-final Strings, because the loader does not assign final fields.
	 */
	public static String PanelPage_Title;

	public static String YAxisPage_Title;
	
	public static String XAxisPage_Title;
	
	public static String DisplayPage_Title;

	public static String DisplayOptionsPage_Title;

	
	public static String BehaviorPage_Title;

	public static String AccessibilityPage_Title;
	/**
	 * Initializes all externalized (translated) strings in this
	 * class. This should only need to be invoked once for any particular
	 * class having translated strings.
	 */
	static {
		// Runs once, when the class is first initialized, and fills every public static String
		// field in this class from the bundle by reflection. Static initializers run in textual
		// order, so a field declared after this block that is given an initializer would overwrite
		// the loaded value. These fields must therefore stay without initializers.
		initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Fields declared after the static block are still loaded before any other class can read
	 * them. Any read of a static field first completes class initialization, including that block.
	 * A field with no matching key does not stay null; the loader assigns a placeholder naming the
	 * missing key, so a mismatch shows up as odd text rather than a NullPointerException.
	 */
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_19;

	public static String _UI_ODC_TOOLS_ATTRVIEW_Pie_0;

	public static String _UI_ODC_TOOLS_ATTRVIEW_Bar_0;

	public static String _UI_ODC_TOOLS_ATTRVIEW_Line_0;

	public static String _UI_ODC_TOOLS_ATTRVIEW_NewTab_1;

	public static String _UI_ODC_TOOLS_ATTRVIEW_NewAttribute_1;

	public static String _UI_ODC_TOOLS_ATTRVIEW_Rich_Text_Editor_1;

	public static String _UI_ODC_TOOLS_ATTRVIEW_Panel_List_1;

	public static String _UI_ODC_TOOLS_ATTRVIEW_Tree_Node_List_1;

	public static String _UI_ODC_TOOLS_ATTRVIEW_All_1;

	public static String _UI_ODC_TOOLS_ATTRVIEW_Id_1;

	public static String _UI_ODC_TOOLS_ATTRVIEW_Id__0;

	public static String _UI_ODC_TOOLS_ATTRVIEW_Size_4;

	public static String _UI_ODC_TOOLS_ATTRVIEW_UnknownNode;

	public static String _UI_ODC_TOOLS_GraphDrawResizeCommand_Resize_Graph_1;

	public static String _UI_ODC_TOOLS_ODCDropRulesCustomizer_Tab1_1;

	public static String _UI_ODC_TOOLS_ODCDropRulesCustomizer_Tab2_2;

	public static String _UI_ODC_TOOLS_RichTextEditorResizeCommand_resize_odc_input_richtext_1;

	public static String _UI_ODC_TOOLS_TabbedPanelResizeCommand_resize_odc_tabbedpanel_1;

	public static String _UI_ODC_TOOLS_AbstractODCControl_Insert__0__1;

	public static String _UI_ODC_TOOLS_AbstractODCControl_Update__0__2;

	public static String _UI_ODC_TOOLS_AbstractODCControl_Invalid_attribute_value___3;

	public static String _UI_ODC_TOOLS_ODCPanel_Panel_1;

	public static String _UI_ODC_TOOLS_ODCRichTextEditor_Rich_Text_Editor_1;

	public static String _UI_ODC_TOOLS_ODCTabbedPanel_Tabbed_Panel_1;

	public static String _UI_ODC_TOOLS_ODCTreeNodeAttr_Tree_Node_Attribute_1;

	public static String _UI_ODC_TOOLS_ODCTreeView_Tree_View_1;

	public static String _UI_ODC_TOOLS_ODCTreeViewVisualizer_TreeView_Control_is_here__8;

	public static String _UI_ODC_TOOLS_ODCDropRulesCustomizer_Finish;

	public static String _UI_ODC_TOOLS_ODCDropRulesCustomizer_Cancel;

	public static String _UI_JSEVENTUPDATER__0__is_the_object_mapped_to_the_node_that_is_selected__9;

	public static String _UI_JSEVENTUPDATER__1__is_the_list_current_selected_eobjects_nodes___10;
	
	public static String ODC_QEV_UseThis;
	public static String ODC_QEV_UseEvent;
	public static String ODC_QEV_AnyPanelExit;
	public static String ODC_QEV_AnyPanelEnter;
	public static String ODC_QEV_AfterEvent;
	public static String ODC_QEV_ReturnId;
	public static String ODC_QEV_ReturnTrue;
	public static String ODC_QEV_ReturnFalse;
	public static String ODC_QEV_FromPanel;
	public static String ODC_QEV_ToPanel;

	public static String _UI_ODC_TOOLS_ODCGraphDrawAttrPage_Basics_1;

	public static String _UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_Series_Name_14;

	public static String _UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_Group_Operation_16;

	public static String _UI_ODC_TOOLS_ODCTabbedPanelAttrPage_Basics_1;

	public static String _UI_ODC_TOOLS_ODCDropRulesCustomizer_Next___3;

	public static String _UI_ODC_TOOLS_ODCDropRulesCustomizer___Back_5;

	public static String _UI_ODC_TOOLS_ODCGraphDraw_Graph_1;

	public static String _UI_ODC_TOOLS_ODCGraphDrawData_Graph_Data_1;

	public static String _UI_ODC_TOOLS_ODCGraphDrawDataSeries_Graph_Data_Series_1;

	public static String _UI_ODC_TOOLS_ODCGraphDrawLabel_Graph_Labels_1;

	public static String _UI_ODC_TOOLS_ODCTreeViewVisualizer_Not_bound_to_data_8;

	public static String _UI_ODC_TOOLS_TreeViewResizeCommand_Resize_Tree_1;
	public static String _UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_None_2;

	
	/**
	 * The string used to help the user understand that they must choose a data node
	 */
	public static String _UI_ODC_TOOLS_ATTRVIEW_Select_string_data_node_2;
	
	/**
	 * Then string used to notify the user that the value he is trying to set is not valid.
	 */
	public static String _UI_ODC_TOOLS_ATTRVIEW_Error_3;
	
	/**
	 * Keys this long must still match the properties file character for character, including the
	 * doubled underscores and trailing numbers.
	 */
	public static String _UI_ODCTOOLS_JSEventUpdater_This_event_handler_will_be_called_when_any_node_in_the_tree_is_highlighted__1;
	public static String _UI_ODCTOOLS_JSEventUpdater_This_event_handler_will_be_called_when_any_node_in_the_tree_is_selected__3;
	public static String _UI_ODCTOOLS_JSEventUpdater_This_event_handler_will_be_called_when_any_node_in_the_tree_is_unselected__5;
	
	/**
	 * Gaps in the numeric suffixes are harmless. Each field is looked up by its own full name, so
	 * the numbers must not be shifted to close the gaps.
	 */
	public static String _UI_ODC_TOOLS_JSEventUpdater_0;
	public static String _UI_ODC_TOOLS_JSEventUpdater_1;
	public static String _UI_ODC_TOOLS_JSEventUpdater_18;
	public static String _UI_ODC_TOOLS_JSEventUpdater_19;
	public static String _UI_ODC_TOOLS_JSEventUpdater_16;
	public static String _UI_ODC_TOOLS_JSEventUpdater_17;
	public static String _UI_ODC_TOOLS_JSEventUpdater_2;
	public static String _UI_ODC_TOOLS_JSEventUpdater_20;
	public static String _UI_ODC_TOOLS_JSEventUpdater_21;
	public static String _UI_ODC_TOOLS_JSEventUpdater_22;
	public static String _UI_ODC_TOOLS_JSEventUpdater_23;
	public static String _UI_ODC_TOOLS_JSEventUpdater_24;	
	/**
	 * A key in the properties file with no field here is never loaded into this class. Adding the
	 * key there alone makes nothing available to callers; a matching field must be declared here
	 * as well.
	 */
	public static String _UI_ODC_TOOLS_ODCAttributesViewSpecification_0;
	public static String _UI_ODC_TOOLS_ODCAttributesViewSpecification_3;
	public static String _UI_ODC_TOOLS_ODCAttributesViewSpecification_4;
	public static String _UI_ODC_TOOLS_ODCAttributesViewSpecification_5;
	public static String _UI_ODC_TOOLS_ODCAttributesViewSpecification_6;
	
	public static String _UI_ODC_TOOLS_ATTRVIEW_0;
	public static String _UI_ODC_TOOLS_ATTRVIEW_1;
	public static String _UI_ODC_TOOLS_ATTRVIEW_2;
	public static String _UI_ODC_TOOLS_ATTRVIEW_4;
	public static String _UI_ODC_TOOLS_ATTRVIEW_5;
	public static String _UI_ODC_TOOLS_ATTRVIEW_6;
	public static String _UI_ODC_TOOLS_ATTRVIEW_9;
	public static String _UI_ODC_TOOLS_ATTRVIEW_10;
	public static String _UI_ODC_TOOLS_ATTRVIEW_BUTTON_0;
	public static String _UI_ODC_TOOLS_ATTRVIEW_BUTTON_1;

	// RichTextArea Behavior Page
	public static String _UI_ODC_TOOLS_ODCRichTextAreaBehaviorPage_0;
	public static String _UI_ODC_TOOLS_ODCRichTextAreaBehaviorPage_1;

	// tabbedpanel basics page
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_0;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_1;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_4;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_5;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_6;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_7;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_8;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_9;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_10;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_11;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_13;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_14;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_15;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_16;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_17;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelBasicsPage_18;

	// tabbedpanel panel page
	public static String _UI_ODC_TOOLS_ODCTabbedPanelPanelPage_0;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelPanelPage_1;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelPanelPage_4;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelPanelPage_5;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelPanelPage_6;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelPanelPage_7;
	public static String _UI_ODC_TOOLS_ODCTabbedPanelPanelPage_8;

	// graph draw basics page
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_0;
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_1;
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_2;
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_3;
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_4;
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_5;
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_6;
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_7;
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_8;
	public static String _UI_ODC_TOOLS_ODCGraphDrawBasicsPage_9;

	// graph draw display page
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_0;
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_1;
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_2;
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_3;
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_4;
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_5;
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_6;
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_7;
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_8;
	public static String _UI_ODC_TOOLS_ODCGraphDrawDisplayPage_9;

	// graph draw x axis page
	public static String _UI_ODC_TOOLS_ODCGraphDrawXAxisPage_0;

	// graph draw y axis page
	public static String _UI_ODC_TOOLS_ODCGraphDrawYAxisPage_1;
	public static String _UI_ODC_TOOLS_ODCGraphDrawYAxisPage_2;
	public static String _UI_ODC_TOOLS_ODCGraphDrawYAxisPage_5;
	public static String _UI_ODC_TOOLS_ODCGraphDrawYAxisPage_6;

	// tree node list page
	public static String _UI_ODC_TOOLS_ODCTreeNodeListPage_0;
	public static String _UI_ODC_TOOLS_ODCTreeNodeListPage_1;
	public static String _UI_ODC_TOOLS_ODCTreeNodeListPage_2;
	public static String _UI_ODC_TOOLS_ODCTreeNodeListPage_3;
	public static String _UI_ODC_TOOLS_ODCTreeNodeListPage_4;
	public static String _UI_ODC_TOOLS_ODCTreeNodeListPage_5;
	public static String _UI_ODC_TOOLS_ODCTreeNodeListPage_6;
	public static String _UI_ODC_TOOLS_ODCTreeNodeListPage_7;
	// tree tree_table page
	public static String _UI_ODC_TOOLS_ODCTreeBasicsPage_1;
	public static String _UI_ODC_TOOLS_ODCTreeBasicsPage_3;
	public static String _UI_ODC_TOOLS_ODCTreeBasicsPage_4;
	public static String _UI_ODC_TOOLS_ODCTreeBasicsPage_5;

	public static String FormatColumnPage_String;
	public static String FormatColumnPage_Number;
	public static String FormatColumnPage_DateTime;
	public static String FormatColumnPage_Mask;
	public static String FormatColumnPage_CustomMask;
	public static String FormatColumnPage_Edit;
	public static String FormatColumnPage_Format;
	public static String FormatColumnPage_Type;
	public static String FormatColumnPage_Pattern;
	public static String FormatColumnPage_CurrencySymbol;
	public static String FormatColumnPage_IntOnly;
	public static String FormatColumnPage_Type2;
	public static String FormatColumnPage_DateStyle;
	public static String FormatColumnPage_TimeStyle;
	public static String FormatColumnPage_Mask2;
	public static String FormatColumnPage_RemoveChildTag;
	public static String FormatColumnPage_InsertChildTag;

	public static String TreeBasicsPage_ColumnsLabel;
	public static String TreeBasicsPage_ColumnsWidth;
	public static String TreeBasicsPage_ColumnsAddButton;
	public static String TreeBasicsPage_ColumnsRemoveButton;
	public static String TreeBasicsPage_ColumnsUpButton;
	public static String TreeBasicsPage_ColumnsDownButton;
	public static String TreeBasicsPage_ColumnLabel;
	public static String TreeBasicsPage_TreeTable;
	public static String TreeBasicsPage_RemoveTreeTable; 

	public static String TreeNodeListPage_TreeTable_Attribute;
	public static String TreeNodeListPage_TreeTable_ColumnData;

	
	/*
	 * ODCButtonPanel messages
	 */
	public static String ODCButtonPanel_ButtonPanel;
	public static String ODCButtonPanelBasicsPage_Top;
	public static String ODCButtonPanelBasicsPage_Right;
	public static String ODCButtonPanelBasicsPage_Bottom;
	public static String ODCButtonPanelBasicsPage_Left;
	public static String ODCButtonPanelBasicsPage_AlignLabel;
	public static String ODCTabbedPanelBasicsPage_ButtonPanel;
	public static String ODCTabbedPanelBasicsPage_InsertChildTag;

	public static String ODCFileSelectionDialogCellEditor_Browse;
	public static String ODCFileSelectionDialogCellEditor_Import;
	public static String ODCFileSelectionDialogCellEditor_Bind;
	
	/**
	 * The string used when the user selects/drops more than 1 component.
	 */
	public static String CommandProviderNoPositionCommand;
	
	/**
	 * The string used to inform the user that the operation chosen is not valid for the model given
	 */
	public static String ODCBindingCustomizer_InvalidData;
	/**
	 * The string used to inform the user what was chosen is not valid for the model 
	 */
	public static String ODCBindingCustomizer_InvalidDataInfo;
	/**
	 * The string used as an active tree in bind editor
	 */
	public static String ODCBindingCustomizer_Tree;

	/**
	 * The string used as an active graph in bind editor
	 */
	public static String ODCBindingCustomizer_Graph;

	/**
	 * The string used for insert as in Insert Graph
	 */
	public static String InsertGraph;
	
	/**
	 * The string used to display that a erros has occured
	 */
	public static String ErrorThrown;
	
	
}
