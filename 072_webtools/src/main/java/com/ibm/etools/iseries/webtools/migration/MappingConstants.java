/*
 * Collects the string constants that the migration code compares against. These are attribute
 * names for DTC controls in base, common, field-type, subfile and table groups; short root
 * prefixes; CLSID strings for GUI widgets; per-component lists of style values and attributes
 * whose names tie them to 512; and the provider id that WebDiagramMigrator matches against diagram
 * element types. There are no methods and no state. Each String here is a compile-time constant,
 * so Java copies its value into every class that uses it, and those classes must be recompiled
 * when a value changes; the String[] fields are ordinary final references.
 */
package com.ibm.etools.iseries.webtools.migration;

/**
 * Because these are interface fields, every member is public, static and final even where a
 * modifier is left out, and a class that implements this interface can use the names without
 * qualifying them.
 */
public interface MappingConstants {
	static final public String Copyright = "(c) "
	+ "Copyright Example Corporation 2002, 2003, 2004";

	// BaseDTC attributes inherited by DTC non-group controls
	static final public String BaseDTCAtt_OnBlur = "OnBlur"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnChange = "OnChange"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnClick = "OnClick"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnDblClick = "OnDblClick"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnFocus = "OnFocus"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnKeyDown = "OnKeyDown"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnKeyPress = "OnKeyPress"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnKeyUp = "OnKeyUp"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnMouseDown = "OnMouseDown"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnMouseOut = "OnMouseOut"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnMouseOver = "OnMouseOver"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnMouseUp = "OnMouseUp"; //$NON-NLS-1$
	static final public String BaseDTCAtt_OnSelect = "OnSelect"; //$NON-NLS-1$
	/**
	 * The value 'FieldName' is also the start of SubfileDTCAtt_FieldName ('FieldName_'), so a
	 * prefix test with this value matches both, while String.equals tells them apart.
	 */
	static final public String BaseDTCAtt_FieldName = "FieldName"; //$NON-NLS-1$
	static final public String BaseDTCAtt_Value = "Value"; //$NON-NLS-1$
	/**
	 * The value is spelled 'BidiType' with a lower-case d, unlike the constant's name;
	 * String.equals is case-sensitive, so 'BiDiType' would not match.
	 */
	static final public String BaseDTCAtt_BiDiType = "BidiType"; //$NON-NLS-1$
	static final public String BaseDTCAtt_DynamicAttrOp1 = "DynamicAttrOp1"; //$NON-NLS-1$
	static final public String BaseDTCAtt_DynamicAttrOp2 = "DynamicAttrOp2"; //$NON-NLS-1$
	static final public String BaseDTCAtt_BackColor = "BackColor"; //$NON-NLS-1$
	static final public String BaseDTCAtt_ForeColor = "ForeColor"; //$NON-NLS-1$
	static final public String BaseDTCAtt_FontName = "FontName"; //$NON-NLS-1$
	static final public String BaseDTCAtt_FontStyle = "FontStyle"; //$NON-NLS-1$
	static final public String BaseDTCAtt_FontSize = "FontSize"; //$NON-NLS-1$
	static final public String BaseDTCAtt_FontWeight = "FontWeight"; //$NON-NLS-1$

	// Common attributes for ALL DTCs
	final static public String DTCAtt_Type = "Type"; //$NON-NLS-1$
	final static public String DTCAtt_PageName = "PageName"; //$NON-NLS-1$
	final static public String DTCAtt_Label = "Label"; //$NON-NLS-1$
	final static public String DTCAtt_FieldType = "FieldType"; //$NON-NLS-1$
	final static public String DTCAtt_GroupName = "GroupName"; //$NON-NLS-1$

	// "FldType" (shared by Table Column and Subfile Field DTC)
	final static public String DTCAtt_EditType = "EditType"; //$NON-NLS-1$
	/**
	 * The value is 'EditParam' although the constant is named EditParm, so search by the value
	 * when tracing where this key appears.
	 */
	final static public String DTCAtt_EditParm = "EditParam"; //$NON-NLS-1$
	/**
	 * Columns and Cols, and Size and MaxLen, are separate keys with different values, so each pair
	 * must stay distinct.
	 */
	final static public String DTCAtt_Columns = "Columns"; //$NON-NLS-1$
	final static public String DTCAtt_Size = "Size"; //$NON-NLS-1$
	final static public String DTCAtt_MaxLen = "MaxLen"; //$NON-NLS-1$
	final static public String DTCAtt_Rows = "Rows"; //$NON-NLS-1$
	final static public String DTCAtt_Cols = "Cols"; //$NON-NLS-1$
	final static public String DTCAtt_Wrap = "Wrap"; //$NON-NLS-1$
	final static public String DTCAtt_MultiSelect = "MultiSelect"; //$NON-NLS-1$
	final static public String DTCAtt_PreSelect = "PreSelect"; //$NON-NLS-1$
	final static public String DTCAtt_Readonly = "Readonly"; //$NON-NLS-1$

	// "NonGroupFieldType" (shared by Table Column and Parameter DTC)
	final static public String DTCAtt_DataType = "DataType"; //$NON-NLS-1$
	final static public String DTCAtt_FieldLength = "FieldLength"; //$NON-NLS-1$
	final static public String DTCAtt_DecimalPos = "DecimalPos"; //$NON-NLS-1$

	// Other
	final static public String DTCAtt_Alignment = "Alignment";
	/**
	 * The value 'Capslock' has a lower-case l, while TableDTCAtt_FldEFCapsLock uses 'CapsLock'
	 * with an upper-case L.
	 */
	final static public String DTCAtt_Capslock = "Capslock";
	final static public String DTCAtt_DelimChar = "DelimChar";
	final static public String DTCAtt_Content = "Content";

	// Subfile DTC attributes as Match/Merge group
	final static public String SubfileDTCAtt_SubfileID = "SubfileID"; //$NON-NLS-1$
	/**
	 * These group-level names have no trailing underscore, unlike the per-field names from
	 * SubfileDTCAtt_FieldName onward.
	 */
	final static public String SubfileDTCAtt_PgmLib = "PgmLib"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_PgmObj = "PgmObj"; //$NON-NLS-1$

	/**
	 * Every value from here through SubfileDTCAtt_ParmSessionVar ends in '_', so none of them
	 * equals a plain name: 'FieldName_' is not equal to BaseDTCAtt_FieldName's 'FieldName', and
	 * code that builds or compares these keys must keep that last character.
	 */
	final static public String SubfileDTCAtt_FieldName = "FieldName_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_FieldLen = "FieldLen_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_FieldHidden = "FieldHidden_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_FieldDecimalLen = "FieldDecimalLen_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_FieldDT = "FieldDT_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_FieldHeadingName = "FieldHeadingName_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_FieldEditType = "FieldEditType_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_FieldEditParam = "FieldEditParam_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_FieldBidiType = "FieldBidiType_"; //$NON-NLS-1$
	/**
	 * The Parm names start with subfileParmAttRoot ('Parm'), just as the Field names above start
	 * with subfileFieldAttRoot ('Field').
	 */
	final static public String SubfileDTCAtt_ParmLen = "ParmLen_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_ParmName = "ParmName_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_ParmDecimalLen = "ParmDecimalLen_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_ParmDT = "ParmDT_"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_ParmSessionVar = "ParmSessionVar_"; //$NON-NLS-1$

	final static public String SubfileDTCAtt_PageSize = "PageSize"; //$NON-NLS-1$
	/**
	 * FieldCount also begins with 'Field' but has no underscore, so a test on the root alone
	 * matches it together with the per-field names.
	 */
	final static public String SubfileDTCAtt_FieldCount = "FieldCount"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_ParmCount = "ParmCount"; //$NON-NLS-1$
	final static public String SubfileDTCAtt_MultiSel = "MultiSel"; //$NON-NLS-1$
	/**
	 * These two heading colour keys add 'Hdg' to the end of the base names BackColor and
	 * ForeColor, as the table's Hdg font keys below do.
	 */
	final static public String SubfileDTCAtt_BackColorHdg = "BackColorHdg";
	final static public String SubfileDTCAtt_ForeColorHdg = "ForeColorHdg";

	// Table DTC attributes as Match/Merge group
	final static public String TableDTCAtt_FldCount = "FldCount"; //$NON-NLS-1$
	/**
	 * The table group writes 'Fld' where the subfile group writes 'Field', so TableDTCAtt_FldName
	 * is 'FldName_' while SubfileDTCAtt_FieldName is 'FieldName_'; no key in one set equals a key
	 * in the other.
	 */
	final static public String TableDTCAtt_FldHeadingName = "FldHeadingName_"; //$NON-NLS-1$
	final static public String TableDTCAtt_FldCntrType = "FldCntrType_"; //$NON-NLS-1$
	final static public String TableDTCAtt_FldName = "FldName_"; //$NON-NLS-1$
	final static public String TableDTCAtt_FldLen = "FldLen_"; //$NON-NLS-1$
	final static public String TableDTCAtt_FldDecimalLen = "FldDecimalLen_"; //$NON-NLS-1$
	final static public String TableDTCAtt_FldDT = "FldDT_"; //$NON-NLS-1$

	final static public String TableDTCAtt_FldEditType = "FldEditType_"; //$NON-NLS-1$
	final static public String TableDTCAtt_FldEditParam = "FldEditParam_"; //$NON-NLS-1$
	final static public String TableDTCAtt_FldEFVisFldWidth = "FldEFVisFldWidth_"; //$NON-NLS-1$
	final static public String TableDTCAtt_FldCBDelimiter = "FldCBDelimiter_";
	final static public String TableDTCAtt_FldCBContent = "FldCBContent_";
	final static public String TableDTCAtt_FldMLECol = "FldMLECol_";
	final static public String TableDTCAtt_FldMLERow = "FldMLERow_";
	final static public String TableDTCAtt_FldBidiType = "FldBidiType_";

	final static public String TableDTCAtt_FldEFReadOnly = "FldEFReadOnly_"; //$NON-NLS-1$
	final static public String TableDTCAtt_FldEFCapsLock = "FldEFCapsLock_"; //$NON-NLS-1$
	final static public String TableDTCAtt_TableBidiType = "TableBidiType";

	/**
	 * These heading font keys start with FontAttRoot ('Font'), as BaseDTCAtt_FontName and its
	 * neighbours do.
	 */
	final static public String TableDTCAtt_FontNameHdg = "FontNameHdg";
	final static public String TableDTCAtt_FontStyleHdg = "FontStyleHdg";
	final static public String TableDTCAtt_FontSizeHdg = "FontSizeHdg";
	final static public String TableDTCAtt_FontWeightHdg = "FontWeightHdg";

	final static public String TableDTCAtt_FldHdgBackGrdColor = "FldHdgBackGrdColor_";
	final static public String TableDTCAtt_FldHdgForeColor = "FldHdgForeColor_";
	final static public String TableDTCAtt_FldBackGrdColor = "FldBackGrdColor_";
	final static public String TableDTCAtt_FldForeColor = "FldForeColor_";

	// Attribute roots for field and parameter
	static final public String subfileFieldAttRoot = "Field";
	/**
	 * Each root is the leading part of a group of names above: 'Field' of 'FieldLen_', 'Parm' of
	 * 'ParmLen_', 'Fld' of 'FldLen_' and 'Font' of 'FontSize'. 'Field' also begins 'FieldName' and
	 * 'FieldCount', and 'Fld' also begins 'FldCount'.
	 */
	static final public String subfileParmAttRoot = "Parm";
	static final public String tableFieldAttRoot = "Fld";
	static final public String FontAttRoot = "Font";

	// For GUI widgets
	static final public String STR_CLSID_ENTRYFIELD = "CLSID:1808AF46-1182-11D4-9158-002035EFFDBB"; //$NON-NLS-1$
	/**
	 * Each value includes the 'CLSID:' prefix, so an identifier without that prefix, or in another
	 * letter case, is not equal under String.equals.
	 */
	static final public String STR_CLSID_SUBFILE = "CLSID:A91D0065-3C99-11D4-B9EE-002035C048FF"; //$NON-NLS-1$
	static final public String STR_CLSID_COMBOBOX = "CLSID:903513B1-0D07-42FA-9B8B-B7CD11166F1B"; //$NON-NLS-1$
	static final public String STR_CLSID_LISTBOX = "CLSID:357337F8-49B3-4424-A1D4-49F802811D14"; //$NON-NLS-1$
	static final public String STR_CLSID_MENU = "CLSID:DD301C5B-3F88-45E1-B337-1DFF5D7E4603"; //$NON-NLS-1$
	static final public String STR_CLSID_BUTTON = "CLSID:5AF5F0F8-E667-49F8-82CE-F3C9B6ECE1B2"; //$NON-NLS-1$
	static final public String STR_CLSID_RADIO_BUTTON = "CLSID:7A6CF9B4-02A4-429B-8EF1-E5BC27BC3A95"; //$NON-NLS-1$
	static final public String STR_CLSID_STATIC_TEXT = "CLSID:E73FE281-4C10-45E4-922C-E4EAA74A8BA2"; //$NON-NLS-1$
	static final public String STR_CLSID_CHECKBOX = "CLSID:7E198CE2-8233-4054-914F-13E3B92785A1"; //$NON-NLS-1$
	static final public String STR_CLSID_MLE = "CLSID:4DC626D4-5177-49F2-9F5D-272E2135C6B7";

	static final public String STR_CLSID_TABLE = "CLSID:8755529D-4EBE-4191-9FF2-1100683F7D67";
	// For style attribute values
	// "blink" style value removed from all components
	static final String ALL_WEBCOMP_BLINK_STYLE_VALUE_ATTR_REMOVED512 = "blink";

	// "text-align" style value removed from label
	final static String[] LABEL_StyleValueAttributesRemovedIn512 = { "text-align" };
	/**
	 * ALL_WEBCOMP_BLINK_STYLE_VALUE_ATTR_REMOVED512 above is a single String, while this and the
	 * other lists are String[] arrays, even when they hold one entry as this one does.
	 */
	final static String[] LABEL_AttributesRemovedIn512 = {
			"componentOrientation"};
	final static String[] BUTTON_AttributesRemovedIn512 = {
	"componentOrientation"};
	
	// "line-height", "text-indent" style values removed from check box
	final static String[] CHECKBOX_StyleValueAttributesRemovedIn512 = {
			"line-height", "text-indent" };

	/**
	 * COMBOBOX and SELECTIONBOX hold the same six entries in the same order, so a change meant for
	 * both has to be made in each array.
	 */
	final static String[] COMBOBOX_StyleValueAttributesRemovedIn512 = {
			"text-align", "font-variant", "line-height", "text-indent",
			"letter-spacing", "word-spacing" };

	final static String[] SELECTIONBOX_StyleValueAttributesRemovedIn512 = {
			"text-align", "font-variant", "line-height", "text-indent",
			"letter-spacing", "word-spacing" };

	/**
	 * This list is a subset of the combo box list: it keeps text-align, line-height and
	 * text-indent but drops font-variant, letter-spacing and word-spacing.
	 */
	final static String[] RBGROUP_StyleValueAttributesRemovedIn512 = {
			"text-align", "line-height", "text-indent" };

	// "align" attribute removed from text area
	final static String[] TEXTAREA_AttributesRemovedIn512 = { "align" };
	/**
	 * Unlike the other lists, this one has two entries, and its name carries 60 after 512.
	 */
	final static String[] HYPERLINK_AttributesRemovedIn512and60 = {"componentOrientation","isFormSubmitter"};

	// "componentOrientation" attribute removed from image
	final static String[] IMAGE_AttributesRemovedIn512 = {
	"componentOrientation"};
	
	/**
	 * Holds the same single entry as IMAGE_AttributesRemovedIn512 above.
	 */
	final static String[] IMAGEBUTTON_AttributesRemovedIn512 = {
		"componentOrientation"};
	
	/**
	 * WebDiagramMigrator.migrateElement compares each diagram element's type with this value using
	 * equals and retypes every match to the Struts action node type.
	 */
	final static String ACTION_MAPPING_PROVIDER_ID = "com.ibm.etools.iseries.webtools.WebInt.WebIntActionMappingProvider";
}
