/*
 * Supplies the localized UI strings for the facelet tooling as public static fields that Eclipse
 * NLS fills from the messages properties bundle when the class is first loaded. Each field is
 * matched to the bundle key spelled the same as the field name, so a field and its key must be
 * renamed together. Callers read the fields directly, and the class holds no other state and is
 * never instantiated.
 */
package com.ibm.etools.jsf.facelet.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Extends NLS only to use its reflective loader, so the fields must stay public, static and
 * non-final for initializeMessages to assign them.
 */
public final class Messages extends NLS {

	private Messages() {
		// Do not instantiate
	}

	/**
	 * Base name of the properties bundle, so the messages file and its locale-suffixed variants
	 * sit in this package beside the class.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.facelet.internal.nls.messages"; //$NON-NLS-1$

	/**
	 * Labels for the composite attribute panel. As with every field here, the value comes from the
	 * bundle key spelled exactly like the field name.
	 */
	public static String CompositeAttributeComposite_Name;

	public static String CompositeAttributeComposite_Type;

	public static String CompositeAttributeComposite_Expert;

	public static String CompositeAttributeComposite_Browse;

	public static String CompositeAttributeComposite_Display;

	public static String CompositeAttributeComposite_Desc;

	public static String CompositeAttributeComposite_Required;

	public static String CompositeAttributeComposite_Preferred;

	public static String CompositeAttributeComposite_MethodSignature;

	public static String CompositeAttributeComposite_Targets;

	public static String CompositeAttributeComposite_Default;

	/**
	 * Texts for the dialog that configures or edits an existing composite attribute.
	 */
	public static String CompositeAttributeConfigureDialog_Configure;

	public static String CompositeAttributeConfigureDialog_CannotConfigure;

	public static String CompositeAttributeConfigureDialog_Edit;

	public static String CompositeTemplateValidator_Location;

	public static String CompositionPage_Template;

	public static String CompositionPage_ContentAreaTableColumnName;

	public static String CompositionPage_ContentAreaTableColumnSource;

	public static String CompositionPage_ContentAreaTableLabel;

	public static String CompositionPage_ContentAreaSourcePage;

	public static String CompositionPage_ContentAreaSourceTemplate;

	public static String CompositionPage_ContentAreaSourceUnknown;

	public static String CompositionPage_ContentAreaActionAdd;

	public static String CompositionPage_ContentAreaActionRemove;

	public static String CompositionPage_ContentAreaActionRemoveMessage;

	public static String CompositionPage_ContentAreaActionRename;

	public static String CompositionPage_NoContentAreaWarning;

	public static String DebugPage_Key;

	public static String DebugTagVisualizer;

	public static String DefinePage_Name;

	public static String ErrorThrown;

	public static String FaceletDataModelProvider_RuntimeWarning;

	public static String IncludePage_Facelet;

	public static String InsertChildrenTagVisualizer;

	public static String NewCompositeAttributeDialog_Define;

	public static String NewCompositeAttributeDialog_Add;

	public static String NewFaceletCompositeAttributeAction_New;

	public static String NoAttributesToDisplay;

	public static String RenderFacetTagVisualizer;

	public static String RepeatPage_Var;

	public static String RepeatPage_VarStatus;

	public static String RepeatPage_Offset;

	public static String RepeatPage_Step;

	public static String RepeatPage_Size;

	public static String RepeatTagVisualizer;

	public static String FaceletDropAction_RequiresFaceletTitle;

	public static String FaceletDropAction_RequiresFaceletMessage;

	/**
	 * Fallback used as the node name when a composite attribute element has an empty or absent
	 * name attribute, as FaceletCompositeAttributePageDataNode.refresh does.
	 */
	public static String PageDataNodeProvider_Unnamed;

	public static String FaceletCompositeInstanceCategoryLabel;

	public static String FaceletCompositeInstanceCategoryDescription;

	static {
		// Runs once at class initialization and assigns every public static String field of
		// Messages by name, including those declared after this block. Those fields have no
		// initializers, so nothing later in static initialization overwrites the loaded values,
		// and adding an initializer to any of them would replace its loaded text.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Declared below the static block but still loaded by it; see the note there on initializers.
	 */
	public static String Targets_ColumnLabel;

	public static String Targets_Add;

	public static String Targets_Remove;

	public static String Targets_MoveUp;

	public static String Targets_MoveDown;

	/**
	 * Validation messages for the attribute dialog, covering an empty name, a duplicate name, an
	 * empty class and class validity.
	 */
	public static String AbstractCompositeAttributeDialog_EmptyName;

	public static String AbstractCompositeAttributeDialog_Duplicate;

	public static String AbstractCompositeAttributeDialog_EmptyClass;

	public static String AbstractCompositeAttributeDialog_ValidClass;

	public static String ChooseJavaClass_Title;

	public static String ChooseJavaClass_Message;

	/**
	 * Captions for attribute properties. They mirror the CompositeAttributeComposite labels above
	 * but are separate keys, so each can be translated on its own.
	 */
	public static String Attribute_ComponentType;

	public static String Attribute_Default;

	public static String Attribute_DisplayName;

	public static String Attribute_Expert;

	public static String Attribute_MethodSignature;

	public static String Attribute_Name;

	public static String Attribute_Preferred;

	public static String Attribute_Required;

	public static String Attribute_ShortDesc;

	public static String Attribute_Targets;

	public static String Attribute_Type;

	public static String All_Attributes;

	public static String CompositeInstanceAllPage_facet;

	public static String Command_AddTags;

	public static String Attributes_Label;

	public static String Attributes_Add;

	public static String Attributes_Remove;

	public static String Attributes_Edit;

	/**
	 * Confirmation title and text for deleting attributes. The facet and behavior groups below
	 * follow the same title-plus-message pairing.
	 */
	public static String Attributes_ConfirmDeleteTitle;

	public static String Attributes_ConfirmDelete;

	public static String Facets_Label;

	public static String Facets_Name;

	public static String Facets_Add;

	public static String Facets_Remove;

	public static String Facets_Edit;

	public static String Facets_ConfirmDeleteTitle;

	public static String Facets_ConfirmDelete;

	/**
	 * Facet dialog texts, with the same empty-name and duplicate checks as the attribute dialog
	 * keys.
	 */
	public static String CompositeFacetDialog_EmptyName;

	public static String CompositeFacetDialog_Duplicate;

	public static String CompositeFacetDialog_Name;

	public static String CompositeFacetDialog_DisplayName;

	public static String CompositeFacetDialog_ShortDescription;

	public static String CompositeFacetDialog_Required;

	public static String CompositeFacetDialog_Preferred;

	public static String CompositeFacetDialog_Expert;

	public static String CompositeFacetDialog_Configure;

	public static String CompositeFacetDialog_Edit;

	public static String CompositeFacetDialog_Define;

	public static String CompositeFacetDialog_Add;

	public static String Implementation_DefaultName;

	public static String ImplementationPage_ColumnHeader_Name;

	public static String ImplementationPage_ColumnHeader_Type;

	/**
	 * Behavior section texts, grouped by value holder, editable value holder and action source,
	 * with list captions and remove and modify labels.
	 */
	public static String Behavior_Label;

	public static String Behavior_Name;

	public static String Behavior_Type;

	public static String Behavior_ValueHolders;

	public static String Behavior_ValueHolder;

	public static String Behavior_ConfirmDeleteTitle;

	public static String Behavior_ConfirmDelete;

	public static String Behavior_Value_Add_ValueHolder;

	public static String Behavior_Value_Add_ActionSource;

	public static String Behavior_Value_Add_EditValueHolder;

	public static String Behavior_Value_Remove;

	public static String Behavior_Value_Modify;

	public static String Behavior_EditableValueHolder;

	public static String Behavior_EditableValueHolders;

	public static String Behavior_EditableValue_Add;

	public static String Behavior_EditableValue_Remove;

	public static String Behavior_EditableValue_Modify;

	public static String Behavior_ActionSource;

	public static String Behavior_ActionSources;

	public static String Behavior_ActionSource_Remove;

	public static String Behavior_ActionSource_Modify;

	/**
	 * Texts for the behavior dialog, including its targets table and its empty-name and duplicate
	 * checks.
	 */
	public static String BehaviorDialog_Name;

	public static String BehaviorDialog_Targets;

	public static String BehaviorDialog_Add;

	public static String BehaviorDialog_Remove;

	public static String BehaviorDialog_IdColumn;

	public static String BehaviorDialog_EmptyName;

	public static String BehaviorDialog_Duplicate;

	public static String BehaviorDialog_Edit;

	public static String BehaviorDialog_Configure;

	public static String BehaviorDialog_Define;

	public static String FaceletTemplateFilePart_Select;

	public static String InsertTagVisualizer_DropControls;

	/**
	 * Display names for the three behavior kinds.
	 */
	public static String ActionSourceName;

	public static String ValueHolderName;

	public static String EditableValueHolderName;

	/**
	 * Texts for the facelet parameter page and its name and value pairs.
	 */
	public static String ParameterPage_AddParam_10;

	public static String FaceletParameterPage_Parameter;

	public static String FaceletParameterPair_Name;

	public static String FaceletParameterPair_Value;

}
