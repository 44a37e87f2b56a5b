/*
 * Converts one PB tag, given as a classid and a token stream of its param tags, into attributes
 * and child elements on a target DOM node. createVCT gets the VCT type from the classid and reads
 * name/value pairs from the tokens. It renames each name through a per-type Hashtable that is
 * built once and cached, then routes the pair through doSpecialProcessing: a base handler covers
 * styles and shared attributes, and a per-type handler covers the rest. Some values wait in
 * instance arrays until a later attribute uses them, so the order of the params matters. Logged
 * problem codes set flags that decide the returned status, and radio group state lives across
 * calls so later choices merge into their group's first node.
 */
package com.ibm.etools.iseries.webtools.migration;

import com.ibm.etools.iseries.webtools.WebInt.NodeListForParsing;
import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.iseries.webtools.WebInt.WebUIParser;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConversionMapper{

	public static final String Copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$
	
	/**
	 * Per-type name tables. Each is filled on its first request and returned unchanged after that.
	 * Each starts as a putAll copy of baseMapping, so a type-specific put after the copy replaces
	 * a base entry with the same key.
	 */
	private final Hashtable pushButtonMapping = new Hashtable() ;
	private final Hashtable labelMapping = new Hashtable() ;
	private final Hashtable entryFieldMapping = new Hashtable() ;
	private final Hashtable MLEMapping = new Hashtable() ;
	private final Hashtable listBoxMapping = new Hashtable() ;
	private final Hashtable comboBoxMapping = new Hashtable() ;
	private final Hashtable radioButtonMapping = new Hashtable() ;
	private final Hashtable checkBoxMapping = new Hashtable() ;
	private final Hashtable subfileMapping = new Hashtable() ;
	private final Hashtable tableMapping = new Hashtable() ;
	private final Hashtable baseMapping = new Hashtable() ;
	private final Hashtable pushButtonTypeAttMapping = new Hashtable() ;
	/**
	 * Raw Type values of a push button. "1" maps to VAL_buttonType[1], and every other value maps
	 * to VAL_buttonType[0]. "2" also logs E302 and "3" logs E301 before that mapping is applied.
	 */
	private final String[]  PushButtonDTCAtt_TypeVal = {"0","1","2","3"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private final Hashtable entryFieldAlignmentAttMapping = new Hashtable() ;
	private final String[]  EntryFieldDTCAtt_AlignmentVal = {"0","1","2","3"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private final Hashtable entryFieldFieldTypeAttMapping = new Hashtable() ;
	/**
	 * Raw FieldType values of an entry field: "1" gives VAL_inputType[1], "2" gives
	 * VAL_inputType[2], and anything else gives VAL_inputType[0].
	 */
	private final String[]  EntryFieldDTCAtt_FieldTypeVal = {"0","1","2"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * addFormattingAttributes compares EditType with these. "1" splits the EditParam into a
	 * leading code character and a parameter digit. "2" keeps EditParam whole and pairs it with
	 * VAL_editcode[1]. With any other type, no editcode or editparm is written.
	 */
	private final String[]  EntryField_LabelDTCAtt_EditTypeVal = {"0","1","2"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private final String[]  EntryField_LabelDTCAtt_EditParmVal = {"0","1","2"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * "0" maps to VAL_dataType[1] and "1" maps to VAL_dataType[0]. Any other raw DataType makes
	 * doSpecialLabel_EntryFieldProcessing throw, which ends the call as a critical error.
	 */
	private final String[]  Label_EntryFieldDTCAtt_DataTypeVal = {"0","1"}; //$NON-NLS-1$ //$NON-NLS-2$	
	/**
	 * A BidiType of "0" is dropped in createVCT without writing anything. "2" becomes
	 * VAL_componentOrientation[1], and every other value becomes VAL_componentOrientation[2].
	 */
	private final String[]  BaseDTCAtt_BiDiTypeVal = {"0","1","2"}; //$NON-NLS-1$ //$NON-NLS-2$	
	private final Hashtable entryFieldCapslockAttMapping = new Hashtable() ;
	private final String[]  EntryFieldDTCAtt_CapslockVal = {"0","1"}; //$NON-NLS-1$ //$NON-NLS-2$
	private final Hashtable label_EntryFieldDataTypeAttMapping = new Hashtable() ;
	/**
	 * Namespace prefix for the TableField and TableParm elements built for subfiles and tables.
	 * setPrefix must be called before createVCT handles those types, or the element names start
	 * with "null:".
	 */
	private String fVCTPrefix = null;
	
	// Return values for DTC to VCT Conversion
	public final int  VCT_CREATION_SUCCESS  = 0;
	public final int  VCT_CREATION_WARNING  = 1;
	public final int  VCT_CREATION_ERROR    = 2;
	public final int  VCT_CREATION_ERROR_EXISTING_RBGROUP  = 3;
	public final int  VCT_CREATION_WARNING_EXISTING_RBGROUP  = 4;
	public final int  VCT_CREATION_SUCCESS_EXISTING_RBGROUP  = 5;
	/**
	 * Returned only from createVCT's catch block. Nodes and attributes already added to the
	 * document before the exception stay in place.
	 */
	public final int  VCT_CREATION_CRITICALERROR            = -1;
	
	// Unsupported events/attribute values  for DTC to VCT Conversion
    private final String  EVENT_NOTSUPPORTED  = "EVENT_NOTSUPPORTED" ; //$NON-NLS-1$
	private final String  EVENT_NOTSUPPORTED_OnDblClick  = "EVENT_NOTSUPPORTED_OnDblClick" ; //$NON-NLS-1$
	private final String  EVENT_NOTSUPPORTED_OnMouseDown  = "EVENT_NOTSUPPORTED_OnMouseDown" ; //$NON-NLS-1$
	private final String  EVENT_NOTSUPPORTED_OnMouseOut  = "EVENT_NOTSUPPORTED_OnMouseOut" ; //$NON-NLS-1$
	private final String  EVENT_NOTSUPPORTED_OnMouseOver  = "EVENT_NOTSUPPORTED_OnMouseOver" ; //$NON-NLS-1$
	private final String  EVENT_NOTSUPPORTED_OnMouseUp  = "EVENT_NOTSUPPORTED_OnMouseUp" ; //$NON-NLS-1$
	private final String  EVENT_NOTSUPPORTED_OnSelect  = "EVENT_NOTSUPPORTED_OnSelect" ; //$NON-NLS-1$
	/**
	 * Both DynamicAttrOp1 and DynamicAttrOp2 map to this value. createVCT lets the first
	 * occurrence pass by setting DynamicAttrOp1Found and hands any later one to
	 * logNonSupportedAttributeError.
	 */
	private final String  DynamicAttrOp_NOTSUPPORTED  = "DynamicAttrOp_NOTSUPPORTED" ; //$NON-NLS-1$
	private final String  ButtonType_Next_NOTSUPPORTED  = "ButtonType_Next_NOTSUPPORTED" ; //$NON-NLS-1$
	private final String  ButtonType_Previous_NOTSUPPORTED  = "ButtonType_Previous_NOTSUPPORTED" ; //$NON-NLS-1$
	private final String  Label_NOTSUPPORTED_ForPushButton  = "Label_NOTSUPPORTED_ForPushButton" ; //$NON-NLS-1$
	private final String  CapsLock_ForCheckBoxColumn_NOTSUPPORTED  = "CapsLock_ForCheckBoxColumn_NOTSUPPORTED" ; //$NON-NLS-1$
	private final String  ReadOnly_ForCheckBoxColumn_NOTSUPPORTED  = "ReadOnly_ForCheckBoxColumn_NOTSUPPORTED" ; //$NON-NLS-1$
	/**
	 * Context of the current createVCT call, taken from its arguments and passed to every Logger
	 * call. logDTCProblem records nothing if the file does not exist or if the id, DTC type or DTC
	 * name is null.
	 */
	private IFile      xFileWVCT;
	private String     xDTCType;
	private String     xDTCName;
	private String     xVCTType;
	private String     xID;
	private int        xDTCNumInPage;
	/**
	 * Declared counts taken from FieldCount/FldCount and ParmCount. Indexed attributes whose
	 * RefNum is at or above these counts are skipped, so the counts must come before the indexed
	 * attributes in the tag.
	 */
	private int        fieldCount;
	private int        subfileParmCount;
	/**
	 * Set by the first dynamic-attribute param of the current call, so that only later ones reach
	 * the unsupported-attribute path.
	 */
	private boolean    DynamicAttrOp1Found;
	/**
	 * Let only the first FldForeColor_ or FldBackGrdColor_ value take effect; it is written onto
	 * the component node itself. Both flags are reset to false at the start of each createVCT.
	 */
	private boolean    fgColorSet;
	private boolean    bgColorSet;
	/**
	 * Table and subfile font settings in the order name, size, style, weight. They are copied onto
	 * each TableField created afterwards, so a font param that comes after a field's name param
	 * does not reach that field.
	 */
	private String[]   tableFieldData;
	/**
	 * Subfile heading colors: [0] background, [1] foreground. Like the fonts, they apply only to
	 * TableField nodes created after they were read.
	 */
	private String[]   subfileColorData; 
	/**
	 * Label/entry field edit data: [0] is the raw EditType and [1] is the raw EditParam. Both are
	 * used when the DataType param arrives, so they must come before it.
	 */
	private String[]   formattingData;
	private String[]   subfileTableFormattingData;
	/**
	 * Keyed by field RefNum. Each value is a two-element array {edit type, data type}, created
	 * when the field's data type is read and then completed by its edit type.
	 */
	private Hashtable  subfileFormattingDataHT;
	/**
	 * Current radio choice: [0] label, [1] value, [2] group name. All three must be read before
	 * PreSelect, which builds the options entry from them.
	 */
	private String[]   radioButtonData;
	/**
	 * Group key (file path plus group name) mapped to the first node created for that group. It is
	 * never cleared, so choices converted in later calls on this instance append to that node.
	 * With capacity 25 and load factor 10, it rehashes only after 250 entries.
	 */
	private Hashtable  RBGroupNodesHT = new Hashtable(25,(float)10.0);
	/**
	 * Keys of groups whose first choice has finished createVCT. It persists across calls, which is
	 * how a later choice of the same group is recognised and gets the EXISTING_RBGROUP status
	 * codes.
	 */
	private Vector     RBGroupsFound = new Vector(25,10);
	private Logger     logger;
        private WebIntPlugin plugin = WebIntPlugin.getDefault();
        /**
         * Set by logDTCProblem for codes not starting with "E"; foundDTCError is set for codes
         * starting with "E". Both are cleared at the start of createVCT and read at its end.
         */
        private boolean    foundDTCWarning;
	private boolean    foundDTCError;
	/**
	 * StyleInfo element of the component node for the current call. It is null until the first
	 * non-field style value is written, and createVCT resets it.
	 */
	private Node       parentStyleInfoNode;
	/**
	 * StyleInfo element for each table field, keyed by RefNum, so that each TableField gets its
	 * own StyleInfo.
	 */
	private Hashtable  htTableFieldStyleInfoNodes;	
	/**
	 * Document used to create every new element and whitespace text node; set by each createVCT
	 * call.
	 */
	private IDOMDocument xdocument;
	/**
	 * Prefix of the StyleInfo and StyleValue elements. It is also compared with parent node names
	 * to detect TableField parents.
	 */
	private String     xTLDPrefix;
	/**
	 * Single-character delimiter used by formatContent to split option lines. It is set only when
	 * a delimiter param is processed, so that param must come before the content param.
	 */
	private String     sDelimiter;
	/**
	 * Most recent FldHeadingName_ value. It is used as the text of a CheckBox column, so a field's
	 * heading must come before its control type.
	 */
	private String     sFieldHeadingName;

	
	/**
	 * The logger receives one record for each problem code and one success record for each clean
	 * conversion.
	 */
	public ConversionMapper(Logger logger) 
	{
		this.logger = logger;
        }
	
	/**
	 * Sets the prefix for TableField/TableParm elements. It is kept for all later calls until
	 * changed.
	 */
	public void setPrefix(String pref)
	{
		fVCTPrefix = pref;
	}
	
	
	/**
	 * Returns the shared table of names that every component type understands. doSpecialProcessing
	 * tests membership in this field directly, so it must be filled before any attribute is
	 * processed; the getAttributesMapping call in createVCT does that through the putAll in each
	 * type table.
	 */
	public Hashtable getBaseAttributesMapping() {

		// A non-empty table means it has already been filled, so the puts below run once per
		// instance.
		if (baseMapping.size() != 0) return baseMapping;
		
		// base mapping
		baseMapping.put("FieldName", "name"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("BidiType", "componentOrientation"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         baseMapping.put("OnBlur", "onBlur"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         baseMapping.put("OnChange", "onChange"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnClick", "onClick"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Event names with no equivalent map to EVENT_NOTSUPPORTED_* values. createVCT logs a
		// warning for these instead of writing an attribute.
		baseMapping.put("OnDblClick", "EVENT_NOTSUPPORTED_OnDblClick"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnFocus", "onFocus"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnKeyDown", "onKeyDown"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnKeyPress", "onKeyPressed"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnKeyUp", "onKeyUp"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnMouseDown", "EVENT_NOTSUPPORTED_OnMouseDown"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnMouseOut", "EVENT_NOTSUPPORTED_OnMouseOut"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnMouseOver", "EVENT_NOTSUPPORTED_OnMouseOver"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnMouseUp", "EVENT_NOTSUPPORTED_OnMouseUp"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("OnSelect", "EVENT_NOTSUPPORTED_OnSelect"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("DynamicAttrOp1", "DynamicAttrOp_NOTSUPPORTED"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("DynamicAttrOp2", "DynamicAttrOp_NOTSUPPORTED"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// style mapping
		baseMapping.put("BackColor", "background-color"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("ForeColor", "color"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("FontName", "font-family"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("FontSize", "font-size"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("FontStyle", "font-style"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		baseMapping.put("FontWeight", "font-weight"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// Keys ending in an underscore are prefixes. Indexed attributes such as FldBackGrdColor_2
		// are matched by their text up to and including the first underscore, and the rest of the
		// name becomes the RefNum.
		baseMapping.put("TableBidiType", "componentOrientation");
		baseMapping.put("FldBidiType_", "componentOrientation");
		baseMapping.put("FieldBidiType_", "componentOrientation");
		baseMapping.put("FldHdgBackGrdColor_", "background-color");
		baseMapping.put("FldHdgForeColor_", "color");
		baseMapping.put("FldBackGrdColor_", "background-color");
		baseMapping.put("FldForeColor_", "color");
		baseMapping.put("BackColorHdg", "background-color");
		baseMapping.put("ForeColorHdg", "color");
		baseMapping.put("FontNameHdg", "font-family");
		baseMapping.put("FontStyleHdg", "font-style");
		baseMapping.put("FontSizeHdg", "font-size");
		baseMapping.put("FontWeightHdg", "font-weight");
		
		return baseMapping;
	}
	
	
	/**
	 * Returns null for any other string. createVCT passes only values returned by getVCTType,
	 * which throws for an unknown classid instead of returning a type.
	 */
	public Hashtable getAttributesMapping(String VCTType) {
		
		if (VCTType.equals("WButton")) //$NON-NLS-1$
			return pushButtonAttributesMapping(); 
		else if (VCTType.equals("WCheckBox")) //$NON-NLS-1$
			return checkBoxAttributesMapping();
		else if (VCTType.equals("WComboBox")) //$NON-NLS-1$
			return comboBoxAttributesMapping();
		else if (VCTType.equals("WTextEntry")) //$NON-NLS-1$
			return entryFieldAttributesMapping();
		else if (VCTType.equals("WSelectionBox")) //$NON-NLS-1$
			return listBoxAttributesMapping();
		else if (VCTType.equals("WTextArea")) //$NON-NLS-1$
			return MLEAttributesMapping();
		else if (VCTType.equals("WRadioButtonGroup")) //$NON-NLS-1$
			return radioButtonAttributesMapping();
		else if (VCTType.equals("WLabel")) //$NON-NLS-1$
			return labelAttributesMapping();
                else if (VCTType.equals("WTable")) //$NON-NLS-1$
			return tableAttributesMapping();
                else if (VCTType.equals("Subfile")) //$NON-NLS-1$
			return subfileAttributesMapping();
		else
			return null;
	}		

	
	/**
	 * Maps the raw DataType flag to an IWCL data type constant. The table is built once on first
	 * use.
	 */
	public Hashtable getLabel_EntryFieldDataTypeAttMapping() {
		if (label_EntryFieldDataTypeAttMapping.size() != 0) return label_EntryFieldDataTypeAttMapping;

		// *** Mapping for the values of "Data Type" attribute for Label and EntryField
		label_EntryFieldDataTypeAttMapping.put(Label_EntryFieldDTCAtt_DataTypeVal[0], IWCLConstants.VAL_dataType[1]) ;
		label_EntryFieldDataTypeAttMapping.put(Label_EntryFieldDTCAtt_DataTypeVal[1], IWCLConstants.VAL_dataType[0]) ;
		
		return label_EntryFieldDataTypeAttMapping;

	}
	
	/**
	 * Push button names. Value becomes text, and Label is kept only so createVCT can compare it
	 * with Value.
	 */
	public Hashtable pushButtonAttributesMapping() {
		if (pushButtonMapping.size() != 0) return pushButtonMapping;
		// base mapping
		pushButtonMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		pushButtonMapping.put("Label", "Label_NOTSUPPORTED_ForPushButton");
		pushButtonMapping.put("Value", "text") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		pushButtonMapping.put("Type", "type") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return pushButtonMapping;
	}

	public Hashtable labelAttributesMapping() {
		if (labelMapping.size() != 0) return labelMapping;
		
		// base mapping
		labelMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		labelMapping.put("DataType", "dataType") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		labelMapping.put("FieldLength", "dataLength") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		labelMapping.put("DecimalPos", "decimalPlaces") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		labelMapping.put("EditType", "editcode") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		labelMapping.put("EditParam", "editparm") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		return labelMapping;
	}

	/**
	 * Entry field names. Alignment and Capslock map to CSS properties and are written as
	 * StyleValue elements by doSpecialEntryFieldProcessing, not as attributes.
	 */
	public Hashtable entryFieldAttributesMapping() {
		if (entryFieldMapping.size() != 0) return entryFieldMapping;
		
		// base mapping
		entryFieldMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		entryFieldMapping.put("FieldType", "type"); //$NON-NLS-1$ //$NON-NLS-2$
		entryFieldMapping.put("Columns", "size"); //$NON-NLS-1$ //$NON-NLS-2$
		entryFieldMapping.put("Readonly", "isReadOnly"); //$NON-NLS-1$ //$NON-NLS-2$
		entryFieldMapping.put("DataType", "dataType"); //$NON-NLS-1$ //$NON-NLS-2$
		entryFieldMapping.put("FieldLength", "dataLength"); //$NON-NLS-1$ //$NON-NLS-2$
		entryFieldMapping.put("DecimalPos", "decimalPlaces"); //$NON-NLS-1$ //$NON-NLS-2$
		entryFieldMapping.put("EditType", "editcode"); //$NON-NLS-1$ //$NON-NLS-2$
		entryFieldMapping.put("EditParam", "editparm"); //$NON-NLS-1$ //$NON-NLS-2$
		// text-align and text-transform are not base keys, so doSpecialEntryFieldProcessing
		// handles them rather than the base style code.
		entryFieldMapping.put("Alignment", "text-align"); //$NON-NLS-1$ //$NON-NLS-2$
		entryFieldMapping.put("Capslock", "text-transform"); //$NON-NLS-1$ //$NON-NLS-2$
		return entryFieldMapping;
	}	
	
	public Hashtable MLEAttributesMapping() {
		if (MLEMapping.size() != 0) return MLEMapping;
		
		// base mapping
		MLEMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		MLEMapping.put("Rows", "rows");  //$NON-NLS-1$ //$NON-NLS-2$
		MLEMapping.put("Cols", "columns");  //$NON-NLS-1$ //$NON-NLS-2$
		MLEMapping.put("Wrap", "wrap");  //$NON-NLS-1$ //$NON-NLS-2$
		return MLEMapping;
	}

	public Hashtable listBoxAttributesMapping() {
		if (listBoxMapping.size() != 0) return listBoxMapping;
		
		// base mapping
		listBoxMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		listBoxMapping.put("Size", "size");  //$NON-NLS-1$ //$NON-NLS-2$
		listBoxMapping.put("MultiSelect", "isMultiple") ; //$NON-NLS-1$ //$NON-NLS-2$
		listBoxMapping.put("DelimChar", "delimiter"); //$NON-NLS-1$ //$NON-NLS-2$
		listBoxMapping.put("Content", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		return listBoxMapping;
	}

	public Hashtable comboBoxAttributesMapping() {
		if (comboBoxMapping.size() != 0) return comboBoxMapping;
		
		// base mapping
		comboBoxMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		comboBoxMapping.put("DelimChar", "delimiter"); //$NON-NLS-1$ //$NON-NLS-2$
		comboBoxMapping.put("Content", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		return comboBoxMapping;
	}
	
	/**
	 * Radio button names. createVCT remaps the copied FieldName entry from name to value, so each
	 * choice's FieldName becomes its value. The group name comes from GroupName.
	 */
	public Hashtable radioButtonAttributesMapping() {
		if (radioButtonMapping.size() != 0) return radioButtonMapping;
		
		// base mapping
		radioButtonMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		radioButtonMapping.put("GroupName", "name"); //$NON-NLS-1$ //$NON-NLS-2$
		radioButtonMapping.put("PreSelect", "isChecked"); //$NON-NLS-1$ //$NON-NLS-2$
		radioButtonMapping.put("Value", "label"); //$NON-NLS-1$ //$NON-NLS-2$
		return radioButtonMapping;
	}

	public Hashtable checkBoxAttributesMapping() {
		if (checkBoxMapping.size() != 0) return checkBoxMapping;
		
		// base mapping
		checkBoxMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		checkBoxMapping.put("Label", "text"); //$NON-NLS-1$ //$NON-NLS-2$
		checkBoxMapping.put("PreSelect", "isChecked"); //$NON-NLS-1$ //$NON-NLS-2$
		return checkBoxMapping;
	}

	/**
	 * Subfile names. Entries ending in "_" are per-field (Field*) or per-parm (Parm*) prefixes
	 * that carry a RefNum suffix.
	 */
	public Hashtable subfileAttributesMapping() {
		if (subfileMapping.size() != 0) return subfileMapping;
		
		// base mapping
		subfileMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		subfileMapping.put("SubfileID", "name"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("PgmLib", "srvpgmLib"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("PgmObj", "srvpgmObj"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("PageSize", "rowsPerPage"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("FieldDecimalLen_", "decimalPlaces"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("FieldDT_", "dataType"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("FieldHeadingName_", "heading"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("FieldLen_", "dataLength"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("FieldName_", "name"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("FieldHidden_", "isVisible"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("FieldEditType_", "editcode"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("FieldEditParam_", "editparm"); //$NON-NLS-1$ //$NON-NLS-2$
		// Maps to itself, only so the attribute is recognised; doSpecialSubfileProcessing then
		// creates an empty TableParm. The parm's name attribute comes from ParmSessionVar_.
		subfileMapping.put("ParmName_", "ParmName_"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("MultiSel", "selectionMode"); //$NON-NLS-1$ //$NON-NLS-2$
		// Recognised by createVCT, which stores the parsed number in fieldCount before the
		// attribute is written.
		subfileMapping.put("FieldCount", "fieldCount"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("ParmCount", "parmCount"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("ParmDecimalLen_", "decimalPlaces"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("ParmDT_", "dataType"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("ParmLen_", "dataLength"); //$NON-NLS-1$ //$NON-NLS-2$
		subfileMapping.put("ParmSessionVar_", "name"); //$NON-NLS-1$ //$NON-NLS-2$
		return subfileMapping;
	}

	/**
	 * Table names. id is the table's own name, and createVCT seeds it from the id argument before
	 * reading any token. Fld* entries are per-field prefixes.
	 */
	public Hashtable tableAttributesMapping() {
		if (tableMapping.size() != 0) return tableMapping;
		
		// base mapping
		tableMapping.putAll(getBaseAttributesMapping());
		// class dependent mapping
		tableMapping.put("id", "name"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldCount", "fieldCount"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldHeadingName_", "heading"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldCntrType_", "type"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldName_", "name"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldDT_", "dataType"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldEditType_", "editcode"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldEditParam_", "editparm"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldCBContent_", "options"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldCBDelimiter_", "delimiter"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldMLECol_", "columns"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldMLERow_", "rows"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldLen_", "dataLength"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldDecimalLen_", "decimalPlaces"); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldEFReadOnly_", CapsLock_ForCheckBoxColumn_NOTSUPPORTED); //$NON-NLS-1$ //$NON-NLS-2$
		tableMapping.put("FldEFCapsLock_", ReadOnly_ForCheckBoxColumn_NOTSUPPORTED) ; //$NON-NLS-1$ //$NON-NLS-2$

		return tableMapping;
	}
	
	
	/**
	 * setAttribute replaces any attribute of the same name, so when one attribute is written twice
	 * the later value wins. This is how the mapped dataType of an entry field replaces the raw
	 * one.
	 */
	private void addAttribute(Node node,String attName, String attValue)
	{
		((Element)node).setAttribute(attName, attValue);
		
	}
	
	/**
	 * Adds one empty StyleValue element, holding a CSS property and nameVal[1], to the StyleInfo
	 * of parentNode. The StyleInfo is created with indentation text nodes on first use. When
	 * parentNode is a TableField, the StyleInfo is kept per RefNum (nameVal[3]); otherwise a
	 * single shared StyleInfo is used for the call.
	 */
	private void createStyleValueTag(String attName, String[] nameVal, Node parentNode)
	{
		// The local copy hides the field. The field itself is assigned only when the shared
		// StyleInfo is first created.
		Node parentStyleInfoNode = this.parentStyleInfoNode;
		Node StyleValueNode = xdocument.createElement(xTLDPrefix + ":" + "StyleValue");
		((Element)StyleValueNode).setAttribute("attribute", attName);
		((Element)StyleValueNode).setAttribute("value", nameVal[1]);
		// Marks the element as self-closing when the document uses that DOM implementation.
		if (StyleValueNode instanceof ElementImpl) {
			((ElementImpl)StyleValueNode).setEmptyTag(true);}
		
		// Compared using xTLDPrefix, while TableField elements are named with fVCTPrefix. The
		// per-field path is therefore taken only when the two prefixes are equal.
		boolean isTableFieldNode = parentNode.getNodeName().equals(xTLDPrefix + ":" + "TableField");	
	
		String tabOne = "\t";
		String nlTabTwo = "\n\t\t";
		String nlTabOne = "\n\t";
		
		// Elements nested one level deeper inside a TableField get one extra tab of indentation.
		if (isTableFieldNode) {
			parentStyleInfoNode = (Node)htTableFieldStyleInfoNodes.get(nameVal[3]);
			tabOne = "\t\t";
			nlTabTwo = "\n\t\t\t";
			nlTabOne = "\n\t\t";
		}
		
		//If this is the first StyleValue tag being created for this component (table, subfile table, etc.)
		if (parentStyleInfoNode == null)
		{
			parentStyleInfoNode = xdocument.createElement(xTLDPrefix + ":" + "StyleInfo");
			if (isTableFieldNode) {
				// The text node "\n" added here comes before this field's StyleInfo.
				htTableFieldStyleInfoNodes.put(nameVal[3], parentStyleInfoNode);
				parentNode.appendChild(xdocument.createTextNode("\n"));
			}
			else {
				this.parentStyleInfoNode = parentStyleInfoNode;				
			}
			parentStyleInfoNode.appendChild(StyleValueNode);		
			parentNode.appendChild(parentStyleInfoNode);
			// The parent receives a tab, the StyleInfo, and a newline (plus a tab for fields). The
			// StyleInfo receives a newline with two tabs, the value, and a newline with one tab.
			parentNode.insertBefore(xdocument.createTextNode(tabOne), parentStyleInfoNode);
			parentNode.appendChild(xdocument.createTextNode("\n"));
			if (isTableFieldNode)
				parentNode.appendChild(xdocument.createTextNode("\t"));
			parentStyleInfoNode.insertBefore(xdocument.createTextNode(nlTabTwo), StyleValueNode);
			parentStyleInfoNode.appendChild(xdocument.createTextNode(nlTabOne));
		}
		else
		{
			// Later values are inserted at the front, each preceded by its own indentation. After
			// font-family and then font-size, font-size is listed first.
			parentStyleInfoNode.insertBefore(StyleValueNode, parentStyleInfoNode.getFirstChild());
			parentStyleInfoNode.insertBefore(xdocument.createTextNode(nlTabTwo), parentStyleInfoNode.getFirstChild());
		}
		
	}	

	
	
	// return VCT_CREATION_SUCCESS  when DTC -> VCT is successful
	//        VCT_CREATION_WARNING  when DTC -> VCT is successful but some problems found
	//        VCT_CREATION_ERROR    when DTC -> VCT is unsuccessful 
	//        VCT_CREATION_ERROR_EXISTING_RBGROUP when DTC -> VCT is unsuccessful, existing RB group
	//        VCT_CREATION_WARNING_EXISTING_RBGROUP when DTC -> VCT is successful but some problems found, existing RB group
	//        VCT_CREATION_SUCCESS_EXISTING_RBGROUP when DTC -> VCT is successful, existing RB group	
	//        VCT_CREATION_CRITICALERROR          when there is critical error found (e.g. fatal error during mapping or parsing)
	public int createVCT(String classid, Node newNode, StringTokenizer tokens, IFile fileWVCT, String id, int DTCNumInPage, IDOMDocument doc, String tldPrefix)  {

		// Converts one tag. It resets per-call state, maps each name/value pair read from tokens
		// onto newNode, then finishes table/subfile children and radio group bookkeeping. The
		// status code depends on the error and warning flags set by logDTCProblem during the call.
		// Any exception from parsing, number conversion or a missing lookup entry is caught and
		// returned as VCT_CREATION_CRITICALERROR.
		xdocument = doc;
		xTLDPrefix = tldPrefix;
		xFileWVCT = fileWVCT;
		// Placeholder names let problems be logged before the real type and name are known.
		xDTCType = WebIntResources.com_ibm_etools_iseries_webtools_migration_unknownDTCType; 
		xDTCName = WebIntResources.com_ibm_etools_iseries_webtools_migration_unknownDTCName;
		xID = id;
		xDTCNumInPage = DTCNumInPage;
		foundDTCError = false;
		foundDTCWarning = false;
	
		try {
			
			// Style containers belong to a single component, so each call starts without one.
			htTableFieldStyleInfoNodes = new Hashtable();
			parentStyleInfoNode = null;
			
			// Index 0 collects TableField nodes and index 1 collects TableParm nodes. They are
			// moved into newNode only at the end, in doAdditionalSubfileTableProcessing.
			NodeListForParsing[] subfileFPs = new NodeListForParsing[2];
			subfileFPs[0] = new NodeListForParsing();
			subfileFPs[1] = new NodeListForParsing();
			
			NodeListForParsing[] TableFields = new NodeListForParsing[1];
			TableFields[0] = new NodeListForParsing();
			
			fgColorSet = false;
			bgColorSet = false;
			DynamicAttrOp1Found = false;
			// Buffers that carry values from earlier params to later ones within this call; their
			// layouts are described on the fields.
			tableFieldData = new String[] { "", "", "", "" };
			subfileColorData = new String[] { "", ""};
			formattingData = new String[] { "", "" };
			subfileFormattingDataHT = new Hashtable();
			radioButtonData = new String[] { "", "", "" };
			sDelimiter = new String("");
			sFieldHeadingName = new String("");
			String RBLabel = new String("");
		
			boolean findName = true;		
			String[] nameVal = new String[] { "", "", ""  , "" };	 // [](0): mapped name  [](1): value  [](2): unmapped name  [](3): RefNum
	
			// get DTC and VCT types
			xDTCType = getDTCType(classid); 
			if ( xDTCType == null )
				throw new MigrationException(WebIntResources.com_ibm_etools_iseries_webtools_migration_exception) ;
			xVCTType = getVCTType(classid) ;

			Hashtable mappingHT = getAttributesMapping(xVCTType);
			
			// A table's name comes from the id argument, not from a param, so it is written before
			// any tokens are read. Setting xDTCName here also gives later log records the real
			// name.
			if (xVCTType.equals("WTable"))
			{
				nameVal[0] = "name";
				nameVal[1] = xID;
				nameVal[2] = "id";
				xDTCName = xID;
				doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);												
			}			
			// for a radio button group, FieldName holds the value of a choice
			if (xVCTType.equals("WRadioButtonGroup")) {
				// The change is made to the cached radio table, so it also applies to later calls;
				// repeating it is harmless.
				mappingHT.remove("FieldName");
				mappingHT.put("FieldName", "value");
				}
			
			// parse html tags on PB tag   
			while (tokens.hasMoreTokens()) {
				boolean hasValue = true;
			    
				if (findName==true) { // Find a name like "name=..."
				
					// Passing a delimiter to nextToken also changes the tokenizer's delimiter for
					// later calls, so each read states the delimiter it needs.
					nameVal[0] = tokens.nextToken(" "); //$NON-NLS-1$
					if (nameVal[0].toLowerCase().startsWith("name=")) //$NON-NLS-1$
					{ 
						// A name token that contains '>' (character 62) is skipped and the next
						// token is read as a name.
						if (nameVal[0].indexOf(62) != -1) 
						{
							hasValue = false; // mapped attribute has no value
							continue;
						}
						
						//parse out name
						int indexOf2ndQte = nameVal[0].indexOf(34);
						int indexOfLastQuote = nameVal[0].lastIndexOf(34);
						nameVal[0] = nameVal[0].substring(indexOf2ndQte+1, indexOfLastQuote);						
																
						// mapping on name  
						if (mappingHT.containsKey(nameVal[0]))
						{
							nameVal[2] = nameVal[0];
							nameVal[0] = (String)(mappingHT.get(nameVal[0]));						
							findName=false;
						}
						else if (xVCTType.equals("WTable") || xVCTType.equals("Subfile"))
						{
							// Look for a field number
							// May have to parse out the field num if there is one
							int underScoreIndex = nameVal[0].indexOf("_");
							if ((underScoreIndex != -1)
					                 && (mappingHT.containsKey(nameVal[0].substring(0, underScoreIndex + 1))))
							{		
								// get the RefNum of the field for usage in building VCT table node
								// get the unmapped name
								// get the mapped attribute for the possible new name value
								// Unmapped name key values must now be differentiated from mapped name values
								
								nameVal[3] = nameVal[0].substring(underScoreIndex + 1);
								nameVal[2] = nameVal[0].substring(0, underScoreIndex + 1);
								nameVal[0] = (String)mappingHT.get(nameVal[0].substring(0, underScoreIndex + 1));
								findName=false;
							}
						}
							
					}
				
				} else if (hasValue) {		// Name found, find value like "value=..."

					// Content values can span lines. Reading continues until the text read so far
					// ends with the start of the next param tag (compared in lower case). The
					// quote extraction below then removes everything after the value's closing
					// quote.
					if (nameVal[0].equals("options"))  // when type is "options" find param end tag and also parsed data value may have imbedded spaces 
					{
						String sDelimStr = new String("<param");
						int DelimStrLen = sDelimStr.length();
						boolean foundEnd = false;
						// The token starts at the space that ended the name token, which is why
						// the double-quote test below expects a leading space.
						nameVal[1] = tokens.nextToken("\n");
						while (!foundEnd)
						{
						    for (int nextChar=0; nextChar<DelimStrLen; nextChar++) 
						    {
								nameVal[1] = nameVal[1] + tokens.nextToken(" ");
								if (nameVal[1].toLowerCase().endsWith(sDelimStr))
								{
						    		foundEnd = true;
						    		break;
								}						    	
						    }						    	
						} 
					}
					else nameVal[1] = tokens.nextToken("\n"); //$NON-NLS-1$ 					

					int indexOf2ndQte;
					int indexOfLastQuote;

					// Values in double quotes use character 34, and all other values are assumed
					// to use single quotes (character 39). The text between the first and last
					// such quote is kept: value='10' gives 10.
					if (nameVal[1].startsWith(" value=\"")) //$NON-NLS-1$
					{	
						indexOf2ndQte = nameVal[1].indexOf(34);
						indexOfLastQuote = nameVal[1].lastIndexOf(34);
					}
					else
					{
						indexOf2ndQte = nameVal[1].indexOf(39);
						indexOfLastQuote = nameVal[1].lastIndexOf(39);
					}
						
					nameVal[1] = nameVal[1].substring(indexOf2ndQte+1, indexOfLastQuote);

					// Sets the name used in log records from the component's own name, the subfile
					// id, or the value of a radio choice.
					if (  (nameVal[0].equals("name") && !xVCTType.equals("WTable") && !xVCTType.equals("Subfile"))   //$NON-NLS-1$ //$NON-NLS-2$
						||  (nameVal[2].equals("SubfileID"))       //$NON-NLS-1$
						|| (xVCTType.equals("WRadioButtonGroup") && nameVal[0].equals("value"))) //$NON-NLS-1$
					         
					    xDTCName = nameVal[1]; 	

					findName=true; // search name again

					// mapping on value
					if ((hasValue && !(nameVal[1].equals("")))  //$NON-NLS-1$
						|| (xVCTType.equals("Subfile") && nameVal[2].equals("FieldEditParam_")) || (xVCTType.equals("WTable") && nameVal[2].equals("FldEditParam_")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						|| nameVal[0].equals("name") || nameVal[0].equals("delimiter")  || nameVal[2].equals("Value") || (xVCTType.equals("WRadioButtonGroup") && nameVal[2].equals("GroupName"))) //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
					{
						if (nameVal[0].startsWith(EVENT_NOTSUPPORTED)) {
							logNonSupportedAttributeError(nameVal[0]);
						}
						
						else if (nameVal[0].equals(DynamicAttrOp_NOTSUPPORTED)) {
							if (DynamicAttrOp1Found){
								logNonSupportedAttributeError(nameVal[0]);
							 } 
							else DynamicAttrOp1Found = true;
						}
						
						else if (nameVal[0].equals("onChange") && //$NON-NLS-1$
								(xVCTType.equals("WRadioButtonGroup") || xVCTType.equals("WCheckBox"))){ //$NON-NLS-1$ //$NON-NLS-2$
							if (xVCTType.equals("WRadioButtonGroup"))	logDTCProblem("W312"); //$NON-NLS-1$
							else logDTCProblem("W313"); //$NON-NLS-1$
						}
				                
	                    else if (nameVal[0].equals("componentOrientation") && nameVal[1].equals(BaseDTCAtt_BiDiTypeVal[0])) {}
										                 
	                    else if (xVCTType.equals("WButton"))
						{
							// Types "2" and "3" log E302 or E301 and are still written;
							// doSpecialButtonProcessing then maps them to VAL_buttonType[0].
							if (nameVal[0].equals("type") && ((nameVal[1].equals(PushButtonDTCAtt_TypeVal[2]) || nameVal[1].equals(PushButtonDTCAtt_TypeVal[3])))) 
							{
								String errorID = (nameVal[1].equals(PushButtonDTCAtt_TypeVal[2])) ? "E302":"E301";
								logDTCProblem(errorID);
								doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);
						    }
							else if (nameVal[0].equals("onKeyDown") || nameVal[0].equals("onKeyPressed") || nameVal[0].equals("onKeyUp")) 
							{
								String errorID;
								if (nameVal[0].equals("onKeyDown"))  errorID = "W318"; //$NON-NLS-1$
								else if (nameVal[0].equals("onKeyPressed")) errorID = "W319"; //$NON-NLS-1$
								else  errorID = "W320"; //$NON-NLS-1$
								logDTCProblem(errorID);
							}
							else if (nameVal[0].equals("Label_NOTSUPPORTED_ForPushButton"))
							{
								// No VCT equivalent, so just store it. Its only purpose is to compare with Value
								RBLabel = nameVal[1] ;
							}	
							else if (nameVal[0].equals("text")) //$NON-NLS-1$
							{
								// Compares Value with the Label stored earlier in this call. If
								// Value comes before Label, RBLabel is still empty, so W304 is
								// logged for any non-empty Value.
								if (!nameVal[1].equals(RBLabel)) //$NON-NLS-1$
								{
									logDTCProblem("W304");
								}
								doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);
							}
							else {
								doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);
					    	}
						}
						else if (xVCTType.equals("WLabel") || xVCTType.equals("WTextEntry")) 
						{
							// Edit code and parameter are held back here and used only when
							// DataType is handled, so these params must come before it.
							if (nameVal[0].equals("editcode")) { //$NON-NLS-1$
								formattingData[0] = nameVal[1];
							}
							else if (nameVal[0].equals("editparm")) { //$NON-NLS-1$
								formattingData[1] = nameVal[1];
							}
							else
								doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);		
						}
						else if (nameVal[0].equals("delimiter")){
							String delimString = nameVal[1];
							// Only the first character is used, and a longer value also logs W300.
							// An empty value falls back to ";". For a table, the delimiter goes on
							// the TableField at the RefNum, which must already exist.
							if (!(delimString == null || delimString.length() == 0)) {
								sDelimiter = delimString.substring(0,1);
								if (delimString.length() > 1) logDTCProblem("W300");
							}
							else sDelimiter = ";"; // if there is no delimiter specified, set delimiter to ";"
							if (xVCTType.equals("WTable"))addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal[0], sDelimiter);														
							else {
								addAttribute(newNode, nameVal[0], sDelimiter);
							}
						}
						// in the case of a radio button group, collect the label, value and group name of the choice
						else if (xVCTType.equals("WRadioButtonGroup")) //$NON-NLS-1$	
						{
							// Label, value and group name are held until PreSelect, which writes
							// the combined options entry.
							if (nameVal[0].equals("label")) { //$NON-NLS-1$
								radioButtonData[0] = nameVal[1];
							}
							else if (nameVal[0].equals("value")) //$NON-NLS-1$
								radioButtonData[1] = nameVal[1];

							else if (nameVal[0].equals("name")) //$NON-NLS-1$
								radioButtonData[2] = nameVal[1];
							else if (nameVal[0].equals("onKeyDown") || nameVal[0].equals("onKeyPressed") || nameVal[0].equals("onKeyUp")) 
							{
								// Key events are not converted for radio buttons and log W315,
								// W316 or W317.
								String errorID;
								if (nameVal[0].equals("onKeyDown"))  errorID = "W315"; //$NON-NLS-1$
								else if (nameVal[0].equals("onKeyPressed")) errorID = "W316"; //$NON-NLS-1$
								else  errorID = "W317"; //$NON-NLS-1$
								logDTCProblem(errorID);
							}
							else
								doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);   
						}
						// in the case of a subfile, check to see if this is a field or parm, then get suffix num and save data
						// has to be done here because there is no mapping for field names in the base table
						else if (xVCTType.equals("Subfile"))	{
							// special handling for data which is common to both FTs and PTs
							if (nameVal[2].equals("BackColorHdg")) 
								subfileColorData[0] = nameVal[1];
							else if (nameVal[2].equals("ForeColorHdg")) 
								subfileColorData[1] = nameVal[1];
							else if (nameVal[2].equals("FontName")) 
								tableFieldData[0] = nameVal[1];
							else if (nameVal[2].equals("FontSize")) 
								tableFieldData[1] = nameVal[1];
							else if (nameVal[2].equals("FontStyle")) 
								tableFieldData[2] = nameVal[1];
							else if (nameVal[2].equals("FontWeight")) 
								tableFieldData[3] = nameVal[1];
							
							else if (nameVal[0].equals("fieldCount"))  //$NON-NLS-1$
							{
								// A non-numeric count throws NumberFormatException and ends the
								// call with the critical status.
								fieldCount = Integer.parseInt(nameVal[1]);
								doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);
							}
							else if (nameVal[0].equals("parmCount"))  //$NON-NLS-1$
							{
								subfileParmCount = Integer.parseInt(nameVal[1]);
								doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);
							}
							else if (
									   (!nameVal[2].startsWith("Field") || (Integer.parseInt(nameVal[3]) <= (fieldCount - 1)))   //$NON-NLS-1$
									&& (!nameVal[2].startsWith("Parm") || (Integer.parseInt(nameVal[3]) <= (subfileParmCount - 1))) //$NON-NLS-1$
								    ) 
								{
								// This data is indexed by RefNum. Fields whose RefNum is at or
								// above fieldCount, and parms at or above subfileParmCount, are
								// skipped. For example, with a count of 3, FieldLen_3 is dropped.
								if (nameVal[0].equals("editcode"))  //$NON-NLS-1$
								{
									// Needs the entry that this field's FieldDT_ param created. If
									// the edit type comes first, the lookup returns null and the
									// call ends with the critical status.
									String[] tmp = (String[])subfileFormattingDataHT.get(nameVal[3]);
									tmp[0] = new String(nameVal[1]);
								}
								else if (nameVal[0].equals("dataType"))  //$NON-NLS-1$
								{
									// Raw data type names are normalised without regard to case.
									// Any value other than CHARACTER or ZONEDDECIMAL becomes
									// packedDecimal.
									if (nameVal[1].equalsIgnoreCase("CHARACTER")) //$NON-NLS-1$
										nameVal[1] = "character"; //$NON-NLS-1$
									else if (nameVal[1].equalsIgnoreCase("ZONEDDECIMAL"))  //$NON-NLS-1$
										nameVal[1] = "zonedDecimal"; //$NON-NLS-1$
									else
										nameVal[1] = "packedDecimal"; //$NON-NLS-1$
									// Starts this field's formatting entry, with the data type in
									// slot 1 and an empty edit type that a later edit type param
									// fills in.
									if (nameVal[2].equals("FieldDT_")) { //$NON-NLS-1$
										subfileTableFormattingData = new String[] {"", nameVal[1]};    //$NON-NLS-1$
										subfileFormattingDataHT.put(nameVal[3], subfileTableFormattingData);										
									}
									doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);
								}
								
								else doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);		
							}						
						}
	                    else if (xVCTType.equals("WTable"))
	                    {
							// special handling for data which is common to both FTs and PTs
							
							if (nameVal[2].equals("FontName")) //$NON-NLS-1$
								tableFieldData[0] = nameVal[1];
							else if (nameVal[2].equals("FldEFCapsLock_") || nameVal[2].equals("FldEFReadOnly_")) 
								{}
							else if (nameVal[2].equals("FontSize")) //$NON-NLS-1$
								tableFieldData[1] = nameVal[1];
							else if (nameVal[2].equals("FontStyle")) //$NON-NLS-1$
								tableFieldData[2] = nameVal[1];
							else if (nameVal[2].equals("FontWeight")) //$NON-NLS-1$
								tableFieldData[3] = nameVal[1];
							
							else if (nameVal[0].equals("fieldCount"))  //$NON-NLS-1$
							{
								// Count used by the range check below; indexed Fld* params with a
								// RefNum at or above it are dropped.
								fieldCount = Integer.parseInt(nameVal[1]);
								doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);
							}
							else if (!(nameVal[2].startsWith("Fld") && (Integer.parseInt(nameVal[3]) > (fieldCount-1)))) //$NON-NLS-1$
								if (nameVal[0].equals("editcode"))  //$NON-NLS-1$
								{
									String[] tmp = (String[])subfileFormattingDataHT.get(nameVal[3]);
									tmp[0] = new String(nameVal[1]);
								}
								else if (nameVal[0].equals("dataType"))  //$NON-NLS-1$
							    {
									// Tables know only two data types: CHARACTER (any case)
									// becomes character, and everything else becomes zonedDecimal.
									if (nameVal[1].equalsIgnoreCase("CHARACTER")) //$NON-NLS-1$
									nameVal[1] = "character"; //$NON-NLS-1$								
									else 
									nameVal[1] = "zonedDecimal"; //$NON-NLS-1$
									// Creates the field's formatting entry; the edit type is
									// stored into its slot 0 when it arrives.
									subfileTableFormattingData = new String[] {"", nameVal[1]};    //$NON-NLS-1$
									subfileFormattingDataHT.put(nameVal[3], subfileTableFormattingData);
									doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);
									
							    }
								else if (nameVal[0].equals("editcode"))  //$NON-NLS-1$
							    {
									String[] tmp = (String[])subfileFormattingDataHT.get(nameVal[3]);
									if (tmp != null)
									tmp[0] = new String(nameVal[1]);
									
							    }
		
								else doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);
	                    }
	                    else 
				            doSpecialProcessing(nameVal, mappingHT, newNode, subfileFPs);		                    
				    }
					
				}
			}
					
			// Every table or subfile conversion logs W305, so if logging is possible its result is
			// at least a warning.
			if (xVCTType.equals("WTable") || xVCTType.equals("Subfile")){
				logDTCProblem("W305");	
			}
			
			// Moves the collected TableField and TableParm nodes under newNode. For other types
			// both lists are empty.
			doAdditionalProcessing(newNode, mappingHT, subfileFPs);
			
			if (xVCTType.equals("WTextEntry") || (xVCTType.equals("WLabel"))){
				// Add decimalsymbol and currencysymbol attributes
 				addAttribute(newNode, "decimalSymbol", ".");
				// Written unconditionally for labels and entry fields, whatever params were
				// present.
				addAttribute(newNode, "currencySymbol", "$");
			}
			
			// only the first choice of a radio button group starts a new group
			if (xVCTType.equals("WRadioButtonGroup")) {	
				// Same key as in doSpecialBaseProcessing and doSpecialRadioButtonProcessing: file
				// path followed by group name.
				String rbKey = new StringBuffer()
				.append(xFileWVCT.getFullPath())
				.append(radioButtonData[2])
				.toString();
				boolean newRBGroup = false;
				// Only the first call for a group adds the key, so its node keeps the delimiter
				// and later calls of the group are told the group already exists.
				if (!RBGroupsFound.contains(rbKey)) {
					newRBGroup = true;
					RBGroupsFound.add(rbKey);	
					addAttribute(newNode, "delimiter", ";");
				}
				// For a later choice of an existing group, its data has already been appended to
				// the first node, and the status tells the caller which node holds it.
				if (!newRBGroup) {
					if (foundDTCError) return VCT_CREATION_ERROR_EXISTING_RBGROUP; 
					if (foundDTCWarning) return VCT_CREATION_WARNING_EXISTING_RBGROUP;
					logDTCSuccess();
					return VCT_CREATION_SUCCESS_EXISTING_RBGROUP; 
					}
			}
			
			// The error flag takes precedence over the warning flag, and success is logged only
			// when neither flag is set.
			if (foundDTCError) return VCT_CREATION_ERROR;
			if (foundDTCWarning) return VCT_CREATION_WARNING;
			logDTCSuccess();
			return VCT_CREATION_SUCCESS;	

		} catch (Exception e) {
			// E300 is logged only if the context guard in logDTCProblem passes.
			logDTCProblem("E300"); return VCT_CREATION_CRITICALERROR;}
	}
	
	
	
	private void createFormattingTag(Node newNode, String[] formattingData) 
	{
		String editcodeVal = new String(""); //$NON-NLS-1$
		String parameterVal = new String(""); //$NON-NLS-1$
		
		if (formattingData[0].equals(EntryField_LabelDTCAtt_EditTypeVal[1])){
			editcodeVal = formattingData[1].substring(0,1);
			if (formattingData[1].substring(1).equals(EntryField_LabelDTCAtt_EditParmVal[0])) parameterVal = IWCLConstants.VAL_editparm[0];
			else if (formattingData[1].substring(1).equals(EntryField_LabelDTCAtt_EditParmVal[1])) parameterVal = IWCLConstants.VAL_editparm[1];
			else parameterVal = IWCLConstants.VAL_editparm[2];
		} 
		else {
			editcodeVal = IWCLConstants.VAL_editcode[1];
			parameterVal = formattingData[1];
		}

		Element fNode = xdocument.createElement("FTag");	//$NON-NLS-1$
		fNode.setAttribute("editcode", editcodeVal); //$NON-NLS-1$
		fNode.setAttribute("editparm", parameterVal); //$NON-NLS-1$
		newNode.appendChild(fNode);
	}
	
	/**
	 * Logs the warning that belongs to an EVENT_NOTSUPPORTED_* name. Names matching none of the
	 * six cases log nothing.
	 */
	private void logNonSupportedAttributeError(String attName) {
		if (attName.equals(EVENT_NOTSUPPORTED_OnDblClick)) logDTCProblem("W306");
		else if (attName.equals(EVENT_NOTSUPPORTED_OnMouseDown)) logDTCProblem("W307");
		else if (attName.equals(EVENT_NOTSUPPORTED_OnMouseOut)) logDTCProblem("W308");
		else if (attName.equals(EVENT_NOTSUPPORTED_OnMouseOver)) logDTCProblem("W309");
		else if (attName.equals(EVENT_NOTSUPPORTED_OnMouseUp)) logDTCProblem("W314");
		else if (attName.equals(EVENT_NOTSUPPORTED_OnSelect)) logDTCProblem("W310"); 	
	}
	
	
	/**
	 * Logs nothing, and leaves the flags unchanged, when the file does not exist or any context
	 * value is null. A call can therefore return success even though problems were found.
	 */
	private void logDTCProblem(String err_wrn) {	
		if (xFileWVCT.exists() && err_wrn != null &&  xID != null && xDTCType != null && xDTCName != null) {
			// Codes starting with "E" count as errors and all other codes count as warnings, for
			// example E301 and W304.
			if (err_wrn.startsWith("E")) //$NON-NLS-1$
				foundDTCError   = true;
			else 
				foundDTCWarning = true;
			logger.logJSPFieldProblem(xFileWVCT, err_wrn, xID, xDTCNumInPage, xDTCType, xDTCName);
		}
	}

	/**
	 * Uses the context of the most recent createVCT call.
	 */
	public void logDTCSuccess() {		
		logger.logJSPFieldSuccess(xDTCType, xDTCName, xFileWVCT, xID, xDTCNumInPage);
	}
	
	/**
	 * Sends a mapped pair to the handler for the current VCT type. Base keys go first to
	 * doSpecialBaseProcessing; if that returns true the pair has been fully handled, and otherwise
	 * it may have rewritten nameVal[1] before the type handler writes it.
	 */
	private void doSpecialProcessing(String[] nameVal, Hashtable mappingHT,
			Node newNode, NodeListForParsing[] subfileFPs) throws Exception {			
		
		// Tests the unmapped name in nameVal[2] against the base table, so indexed names such as
		// FldForeColor_ match their prefix.
		if (baseMapping.containsKey(nameVal[2]) && doSpecialBaseProcessing(newNode, nameVal, subfileFPs))
			return;
		
			// FOR PUSH BUTTON
			if (xVCTType.equals("WButton")) 
			{
				doSpecialButtonProcessing(newNode, nameVal);
			}

			// FOR MLE
			else if (xVCTType.equals("WTextArea"))
			{
				doSpecialMLEProcessing(newNode, nameVal);				
			}

			// FOR CHECK BOX
			else if (xVCTType.equals("WCheckBox")) 
			{
				doSpecialCheckBoxProcessing(newNode, nameVal);
			}
			
			// FOR SEARCH LIST BOX
			// FOR PULLDOWN LIST

			else if (xVCTType.equals("WSelectionBox") || xVCTType.equals("WComboBox"))
			{
				doSpecialListBox_ComboBoxProcessing(newNode, nameVal);					
			}	
			
			// FOR LABEL & ENTRYFIELD

			else if (xVCTType.equals("WTextEntry"))
			{				
				doSpecialEntryFieldProcessing(newNode, nameVal);			
				// The raw dataType has just been written by the entry-field handler. This second
				// call adds the formatting attributes and overwrites dataType with its mapped
				// value.
				if (nameVal[0].equals("dataType")) doSpecialLabel_EntryFieldProcessing(newNode, nameVal, getLabel_EntryFieldDataTypeAttMapping());			
			}	
			
			else if (xVCTType.equals("WLabel"))
			{
				doSpecialLabel_EntryFieldProcessing(newNode, nameVal, getLabel_EntryFieldDataTypeAttMapping());
			}	
			// FOR RADIO BUTTON GROUP
			else if (xVCTType.equals("WRadioButtonGroup")) 
			{
				doSpecialRadioButtonProcessing(newNode, nameVal);
			}
			
			// FOR SUBFILE
			else if (xVCTType.equals("Subfile"))
			{
				doSpecialSubfileProcessing(newNode, nameVal, subfileFPs);
			}
			
			// FOR TABLE
			else if (xVCTType.equals("WTable"))
		    {
				   doSpecialTableProcessing(newNode, nameVal, subfileFPs);
		 	}
					
	}
	
	// this routine is used to convert base10 number to base16 number and save it to nameVal[1]
	private void convertToHex(String[] nameVal, int base10) {
		// Turns an integer color into a #rrggbb string by padding the hex digits to six. For
		// example, 255 becomes "ff", then "0000ff", then "#0000ff".
		nameVal[1] = Integer.toHexString(base10);
        for (int len = nameVal[1].length(); len < 6; len++)
		       nameVal[1] = "0" + nameVal[1]; //$NON-NLS-1$
		nameVal[1] = "#" + nameVal[1]; //$NON-NLS-1$
	}

	
	// Returns false if the attribute still needs the component specific processing
	private boolean doSpecialBaseProcessing(Node newNode, String[] nameVal, NodeListForParsing[] subfileFPs)
											throws Exception
	{	
		// if RB group exists, do nothing
		if (xVCTType.equals("WRadioButtonGroup")) {
			// Once a group's first choice has finished createVCT, every base attribute of later
			// choices in that group is ignored.
			String RBKey = new StringBuffer()
			.append(xFileWVCT.getFullPath())
			.append(radioButtonData[2])
			.toString();
			if (RBGroupsFound.contains(RBKey)) 
			   return true;
		}
		
		// Rewrites the orientation value but returns false, so the type handler still writes the
		// attribute.
		if (nameVal[0].equals("componentOrientation")) { 
			   	if (nameVal[1].equals(BaseDTCAtt_BiDiTypeVal[2])) nameVal[1] = IWCLConstants.VAL_componentOrientation[1];
			   	else nameVal[1] = IWCLConstants.VAL_componentOrientation[2];
			   	return false;
		} 
		else 
		if (nameVal[0].equals("name")) {
			// Converts the name with WebUIParser.convertName; the type handler writes the result.
			nameVal[1] = WebUIParser.convertName(nameVal[1], true);
			return false;
		}
		else if (nameVal[0].equals("background-color")) 
		{	
			// A non-numeric color throws, which ends the call with the critical status.
			int base10 = Integer.parseInt(nameVal[1]);
			// The value Integer.MAX_VALUE produces no style.
			if (base10 == 0x7fffffff) return true;       // Do not map this color value
			// Only the first per-field background reaches the component node. A heading background
			// goes on the TableField at its RefNum, which must already exist.
			if (!(nameVal[2].equals("FldBackGrdColor_") && bgColorSet))
			{
				convertToHex(nameVal, base10);
				Node addToNode = newNode;
				if (nameVal[2].equals("FldBackGrdColor_")) 
					bgColorSet = true;
				else
					if (nameVal[2].equals("FldHdgBackGrdColor_"))
					addToNode = subfileFPs[0].item(Integer.parseInt(nameVal[3]));
				
				createStyleValueTag("background-color", nameVal, addToNode);
			}
		}
	    else if (nameVal[0].equals("color")) 
        {	
	    	// Foreground color follows the same rules as the background branch, using fgColorSet.
	    	int base10 = Integer.parseInt(nameVal[1]);
	    	if (base10 == 0x7fffffff) return true;       // Do not map this color value
	    	if (!(nameVal[2].equals("FldForeColor_") && fgColorSet))
		   	{				convertToHex(nameVal, base10);
			    Node addToNode = newNode;	
			    if (nameVal[2].equals("FldForeColor_")) 
				    fgColorSet = true;
				else if (nameVal[2].equals("FldHdgForeColor_"))
					addToNode = subfileFPs[0].item(Integer.parseInt(nameVal[3]));
			    
                createStyleValueTag("color", nameVal, addToNode);
		   	}
        }
	    else if (nameVal[2].startsWith("Font"))
        {
           // Plain and heading font params go on the node passed in. applyTableFieldFontStyles
           // passes a TableField here, which is how fonts reach individual fields.
           if (nameVal[0].equals("font-family")) 
           {
        	   Node addToNode;
        	   if (nameVal[2].equals("FontName") || nameVal[2].equals("FontNameHdg"))
        		   addToNode = newNode;
        	   else
        		   addToNode = subfileFPs[0].item(Integer.parseInt(nameVal[3]));       
        	   
        	   createStyleValueTag("font-family", nameVal, addToNode);
           }
           else if (nameVal[0].equals("font-size")) 
           {
           	   Node addToNode;
        	   if (nameVal[2].equals("FontSize") || nameVal[2].equals("FontSizeHdg"))
        		   addToNode = newNode;
        	   else
        		   addToNode = subfileFPs[0].item(Integer.parseInt(nameVal[3]));
           	   
        	   createStyleValueTag("font-size", nameVal, addToNode);
           }
           else if (nameVal[0].equals("font-style")) 
           {
        	   // Style "0" means normal and any other value means italic.
        	   if (nameVal[1].equals("0"))
        		   nameVal[1] = "normal";
        	   else
        		   nameVal[1] = "italic";
        	   Node addToNode;
        	   if (nameVal[2].equals("FontStyle") || nameVal[2].equals("FontStyleHdg"))
        		   addToNode = newNode;
        	   else
        		   addToNode = subfileFPs[0].item(Integer.parseInt(nameVal[3]));
        	   
        	   createStyleValueTag("font-style", nameVal, addToNode);
           }
           else if (nameVal[0].equals("font-weight")) 
           {
           	   Node addToNode;
        	   if (nameVal[2].equals("FontWeight") || nameVal[2].equals("FontWeightHdg"))
        		   addToNode = newNode;
        	   else
        		   addToNode = subfileFPs[0].item(Integer.parseInt(nameVal[3]));
           	   
        	   createStyleValueTag("font-weight", nameVal, addToNode);           	   
           }
        }
	    else return false;
	    
	    // Reached after a color or font branch; true means no attribute should be written.
	    return true;
	}
	
	// Do any additional processing (e.g. adding/moving nodes to handle style info) after handling PB attributes
	private void doAdditionalProcessing(Node newNode, Hashtable mappingHT, 
			NodeListForParsing[] subfileFPs)	{
		
		// Runs for every type; only subfiles and tables have collected child nodes.
		doAdditionalSubfileTableProcessing(newNode, mappingHT, subfileFPs);
	}

	
	// Do any additional processing for subfiles + tables (e.g. adding/moving nodes to handle style info) after handling PB attributes
	private void doAdditionalSubfileTableProcessing(Node newNode, Hashtable mappingHT, 
			NodeListForParsing[] subfileFPs)
	{
		if (xVCTType.equals("Subfile")) 
		{
			addAttribute(newNode, "isSubfile",  "true");
		}
		// Each pass inserts at the front, from the last node back to the first, so parms end up in
		// index order. The field loop that follows puts the fields ahead of them: newline-tab, F0,
		// newline-tab, F1, then the parms, then the original children.
		for (int i=subfileFPs[1].getLength(); i!=0; i--)
		{
			newNode.insertBefore(subfileFPs[1].item(i-1), newNode.getFirstChild());
			newNode.insertBefore(xdocument.createTextNode("\n\t"), newNode.getFirstChild());  //$NON-NLS-1$
		}
		for (int i=subfileFPs[0].getLength(); i!=0; i--)
		{
			newNode.insertBefore(subfileFPs[0].item(i-1), newNode.getFirstChild());
			newNode.insertBefore(xdocument.createTextNode("\n\t"), newNode.getFirstChild());  //$NON-NLS-1$
		}

	}		
	
	
	/**
	 * A Wrap value of "1" or "-1" means on (VAL_wrap[1]); any other value means VAL_wrap[0]. The
	 * attribute is always written.
	 */
	private void doSpecialMLEProcessing(Node newNode, String[] nameVal) throws Exception {
		
		if (nameVal[0].equals("wrap")) //$NON-NLS-1$
		{
			if (nameVal[1].equals("1") || nameVal[1].equals("-1")) //$NON-NLS-1$  //$NON-NLS-2$
				nameVal[1] = IWCLConstants.VAL_wrap[1];
			else
				nameVal[1] = IWCLConstants.VAL_wrap[0];
		}
		
		addAttribute(newNode, nameVal[0], nameVal[1]);
	}
	

	/**
	 * Every PreSelect writes value="1", but isChecked="true" is written only for "1" or "-1";
	 * other values add nothing more.
	 */
	private void doSpecialCheckBoxProcessing(Node newNode, String[] nameVal)  throws Exception {
		
		if (nameVal[0].equals("isChecked")) //$NON-NLS-1$ 
		{
			addAttribute(newNode, "value", "1");
			if (nameVal[1].equals("1") || nameVal[1].equals("-1")) //$NON-NLS-1$  //$NON-NLS-2$
				nameVal[1] = "true"; //$NON-NLS-1$ 
			else return;
		}
		addAttribute(newNode, nameVal[0], nameVal[1]);		
	}

	
	/**
	 * Content is reformatted into label;value;selected entries. isMultiple is written only when
	 * true. Other attributes are written unchanged.
	 */
	private void doSpecialListBox_ComboBoxProcessing(Node newNode, String[] nameVal)  throws Exception {
		
		if (nameVal[0].equals("options")) //$NON-NLS-1$
		{ 	// format the parsed data into name\value\selected fields
			formatContent(nameVal);			
		}
		else if (nameVal[0].equals("isMultiple")) //$NON-NLS-1$
		{
			if (nameVal[1].equals("1") || nameVal[1].equals("-1")) //$NON-NLS-1$  //$NON-NLS-2$
				nameVal[1] = "true"; //$NON-NLS-1$ 
			else return;
		}
		addAttribute(newNode, nameVal[0], nameVal[1]);		
	}

	
	/**
	 * Every attribute is written; only type has its value converted.
	 */
	private void doSpecialButtonProcessing(Node newNode, String[] nameVal)  throws Exception {
		
		if (nameVal[0].equals("type")) //$NON-NLS-1$
		{
			if (nameVal[1].equals(PushButtonDTCAtt_TypeVal[1])) 
				nameVal[1] = IWCLConstants.VAL_buttonType[1];
			else 
				nameVal[1] = IWCLConstants.VAL_buttonType[0];
		}
		
		addAttribute(newNode, nameVal[0], nameVal[1]);		
	}
	
	
	// Add formatting attributes
	private void addFormattingAttributes(Node newNode, String[] nameVal, 
										 NodeListForParsing[] subfileFPs) 
	{
		// Tables and subfiles read the field's {edit type, data type} entry by RefNum, with
		// nameVal[1] as the edit parameter. Labels and entry fields use the buffered {EditType,
		// EditParam} and nameVal[1] as the raw DataType.
		String[] formattingData;
		if (xVCTType.equals("WTable") || xVCTType.equals("Subfile")) 
			formattingData = (String[])subfileFormattingDataHT.get(nameVal[3]);
		else 
			formattingData = this.formattingData;
		
		// Formatting is added when the first argument is "0" or when slot 1 of the chosen array is
		// not "character".
		if (nameVal[1].equals(Label_EntryFieldDTCAtt_DataTypeVal[0]) || !formattingData[1].equals("character")) //$NON-NLS-1$//$NON-NLS-2$
		{
			String editcodeVal = new String(""); //$NON-NLS-1$
			String parameterVal = new String(""); //$NON-NLS-1$
			
			if (formattingData[0].equals(EntryField_LabelDTCAtt_EditTypeVal[1])) {
				
				if (xVCTType.equals("WTable") || xVCTType.equals("Subfile")) {
					// For tables, the parameter is expected to be one code character plus one
					// digit. "J1" gives editcode J, "" gives VAL_editcode[2], and any other length
					// gives "1".
					if (nameVal[1].length() == 0)
						editcodeVal = IWCLConstants.VAL_editcode[2];
					else if (nameVal[1].length() == 2) { // One character plus the param
						editcodeVal = nameVal[1].substring(0,1);
					}
					else
						editcodeVal = "1"; //$NON-NLS-1$
				}
				else 
					editcodeVal = formattingData[1].substring(0,1);
				
				// The digit after the first character picks VAL_editparm[0], [1] or [2]. An empty
				// or unknown parameter falls back to [0].
				if (xVCTType.equals("WTable") || xVCTType.equals("Subfile")) {
					if (nameVal[1].length() == 0) // No parameters
						parameterVal = IWCLConstants.VAL_editparm[0];   
					else if (nameVal[1].substring(1).equals(EntryField_LabelDTCAtt_EditParmVal[0]))
						parameterVal = IWCLConstants.VAL_editparm[0];   
					else if (nameVal[1].substring(1).equals(EntryField_LabelDTCAtt_EditParmVal[1]))
						parameterVal = IWCLConstants.VAL_editparm[1];   
					else if (nameVal[1].substring(1).equals(EntryField_LabelDTCAtt_EditParmVal[2]))
						parameterVal = IWCLConstants.VAL_editparm[2];
					else
						parameterVal = IWCLConstants.VAL_editparm[0];   
				}
				else {
					if (formattingData[1].substring(1).equals(EntryField_LabelDTCAtt_EditParmVal[0]))
						parameterVal = IWCLConstants.VAL_editparm[0];   
					else if (formattingData[1].substring(1).equals(EntryField_LabelDTCAtt_EditParmVal[1]))
						parameterVal = IWCLConstants.VAL_editparm[1];   
					else if (formattingData[1].substring(1).equals(EntryField_LabelDTCAtt_EditParmVal[2]))
						parameterVal = IWCLConstants.VAL_editparm[2];
					else parameterVal = IWCLConstants.VAL_editparm[0]; 
				}								
			}
			else if (formattingData[0].equals(EntryField_LabelDTCAtt_EditTypeVal[2]))
			{
				// This edit type writes the parameter unchanged, with VAL_editcode[1] as the code.
				editcodeVal = IWCLConstants.VAL_editcode[1];
				if (xVCTType.equals("WTable") || xVCTType.equals("Subfile")) 
					parameterVal = nameVal[1];
				else 
					parameterVal = formattingData[1];
			}
			else return;   // If EditType is not one of the three, just don't include
			
			addAttribute(newNode, "editcode", editcodeVal); //$NON-NLS-1$
			// editparm is omitted when empty, but editcode is always written once a known edit
			// type is found.
			if (parameterVal.length() !=0) addAttribute(newNode, "editparm", parameterVal); //$NON-NLS-1$ 
		}		
	}

	
	// Handles the special processing for values of "Data Type" attribute of Label/EntryField DTC
	private void doSpecialLabel_EntryFieldProcessing(Node newNode, String[] nameVal, Hashtable mappingHT) throws Exception {

		// Writes the formatting attributes first and then maps the raw data type. An unknown raw
		// value throws MigrationException, which ends createVCT with the critical status.
		if (nameVal[0].equals("dataType")) //$NON-NLS-1$
		{ 
			// add the formatting attributes
			addFormattingAttributes(newNode, nameVal, null);
			
			Object newVal = mappingHT.get(nameVal[1]);
			if (newVal !=null)
				nameVal[1] = (String) newVal;
			else 
				throw new MigrationException(WebIntResources.com_ibm_etools_iseries_webtools_migration_exception) ;
			
		}	
		addAttribute(newNode, nameVal[0], nameVal[1]);
		
	}
	
	
	// Handles attributes special to EntryField component
	private void doSpecialEntryFieldProcessing(Node newNode, String[] nameVal)  throws Exception {
		
		// Converts entry-field-only values and writes each attribute. Alignment and caps lock
		// become StyleValue elements instead of attributes.
		if (nameVal[0].equals("type")) //$NON-NLS-1$
		{ 
			if (nameVal[1].equals(EntryFieldDTCAtt_FieldTypeVal[1])) 
				nameVal[1] = IWCLConstants.VAL_inputType[1];
			else if (nameVal[1].equals(EntryFieldDTCAtt_FieldTypeVal[2])) 
				nameVal[1] = IWCLConstants.VAL_inputType[2];
			else
				nameVal[1] = IWCLConstants.VAL_inputType[0];
		}
		else	if (nameVal[0].equals("isReadOnly")) //$NON-NLS-1$
		{ 
			// Only "1" or "-1" becomes "true". Other values reach the final write unchanged.
			if (nameVal[1].equals("1") || nameVal[1].equals("-1")) { //$NON-NLS-1$  //$NON-NLS-2$
				nameVal[1] = "true"; //$NON-NLS-1$ 	
				addAttribute(newNode, nameVal[0], nameVal[1]);
				return;
			}
		}
		else if (nameVal[0].equals("text-align")){
			// "0" or "3" gives center, "1" or "-1" gives left, and anything else gives right.
			if (nameVal[1].equals("0") || nameVal[1].equals("3"))
				nameVal[1] = "center"; //$NON-NLS-1$
			else if (nameVal[1].equals("1") || nameVal[1].equals("-1"))
				nameVal[1] = "left"; //$NON-NLS-1$
			else
				nameVal[1] = "right"; //$NON-NLS-1$
			createStyleValueTag("text-align", nameVal, newNode);
			return;
		}
		else if (nameVal[0].equals("text-transform")){
			if (nameVal[1].equals("1") || nameVal[1].equals("-1")) //Uppercase
				nameVal[1] = "uppercase"; //$NON-NLS-1$
			else
				nameVal[1] = "none"; //$NON-NLS-1$	
			createStyleValueTag("text-transform", nameVal, newNode);
			return;
		}
		else if (nameVal[0].equals("dataLength")){
			// A length of "0" is replaced by 20.
			if (nameVal[1].equals("0"))
				nameVal[1] = "20"; //$NON-NLS-1$
		}		
		addAttribute(newNode, nameVal[0], nameVal[1]);
	}
	
	
	// FOR RADIO BUTTON GROUP
	private void doSpecialRadioButtonProcessing(Node newNode, String[] nameVal)  throws Exception {
		
		// Each PreSelect adds the current choice as label;value;checked; to the group's options,
		// for example "Yes;Y;true;". The first choice of a group creates the options attribute and
		// later choices append to it.
		if (nameVal[0].equals("isChecked")) //$NON-NLS-1$ 
		{
			String selected = nameVal[1].equals("1") || nameVal[1].equals("-1")? "true":"false"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			// Uses the group name read so far in this call, so GroupName must come before
			// PreSelect.
			String RBKey = new String(new StringBuffer()
				.append(xFileWVCT.getFullPath())
				.append(radioButtonData[2])
				.toString());

			if (!RBGroupNodesHT.containsKey(RBKey)) {
				RBGroupNodesHT.put(RBKey, newNode);
				String name = WebUIParser.convertName(radioButtonData[2], true);
				addAttribute(newNode, "name", name); //$NON-NLS-1$
				addAttribute(newNode, "options",  //$NON-NLS-1$
								new StringBuffer()
								.append(radioButtonData[0])
								.append(";") //$NON-NLS-1$
								.append(radioButtonData[1])
								.append(";") //$NON-NLS-1$
								.append((selected))
								.append(";") //$NON-NLS-1$
								.toString());
			}
			else {
				// A second choice for a group already in the table logs W303 and appends to the
				// options of the stored node rather than writing onto newNode.
				logDTCProblem("W303");
				String oldOptionsVal = ((Node)RBGroupNodesHT.get(RBKey)).getAttributes().getNamedItem("options").getNodeValue();
				((Node)RBGroupNodesHT.get(RBKey)).getAttributes().getNamedItem("options").setNodeValue(
									new StringBuffer()
									.append(oldOptionsVal)
									.append(radioButtonData[0])
									.append(";") //$NON-NLS-1$
									.append(radioButtonData[1])
									.append(";") //$NON-NLS-1$
									.append(selected)
									.append(";") //$NON-NLS-1$
									.toString());
			}		
			return;
		}					
			
		addAttribute(newNode, nameVal[0], nameVal[1]);

	}
	

	// FOR SUBFILE
	private void doSpecialSubfileProcessing(Node newNode, String[] nameVal, NodeListForParsing[] subfileFPs)  throws Exception {
    
		// Each field name creates a TableField that is later found by RefNum through item().
		// RefNums must therefore arrive as 0, 1, 2 in that order for the lookups to reach the
		// right node.
		if (nameVal[2].equalsIgnoreCase("FieldName_")) { //$NON-NLS-1$			
			subfileFPs[0].appendNode(xdocument.createElement(fVCTPrefix + ":" + "TableField"));  //$NON-NLS-1$ //$NON-NLS-2$			
		   	// Fonts and heading colors read earlier are copied onto the new field before its name
		   	// is set.
		   	applyTableFieldFontStyles(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal, subfileFPs); 
			applySubfileColorStyles(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal, subfileFPs);
			addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal[0], nameVal[1]);
		}
		else if (nameVal[2].equalsIgnoreCase("ParmName_")) {		//$NON-NLS-1$
			// Creates an empty parm node; its attributes come from ParmSessionVar_, ParmLen_,
			// ParmDecimalLen_ and ParmDT_ with the same RefNum.
			subfileFPs[1].appendNode(xdocument.createElement(fVCTPrefix + ":" + "TableParm"));  //$NON-NLS-1$ //$NON-NLS-2$			
		}			
		else if (nameVal[0].equalsIgnoreCase("selectionMode")) {		 //$NON-NLS-1$
		    if (nameVal[1].equals("1") || nameVal[1].equals("-1")) //$NON-NLS-1$  //$NON-NLS-2$
				nameVal[1] = "multiple"; //$NON-NLS-1$ 
		    else nameVal[1] = "single"; //$NON-NLS-1$  			
			addAttribute(newNode, nameVal[0], nameVal[1]);
		}
		else if (nameVal[2].equals("FieldEditParam_")) { //$NON-NLS-1$
			addFormattingAttributes(subfileFPs[0].item(Integer.parseInt(nameVal[3])),nameVal, subfileFPs);
		}
		else if (nameVal[2].equals("SubfileID")) { //$NON-NLS-1$
			nameVal[1] = WebUIParser.convertName(nameVal[1], true);
			addAttribute(newNode, nameVal[0], nameVal[1]);
		}
		else if (nameVal[2].equals("ParmSessionVar_") || nameVal[2].equals("ParmLen_") || nameVal[2].equals("ParmDecimalLen_") || nameVal[2].equals("ParmDT_")) {  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// A decimal length of "0" is not written.
			if (!(nameVal[2].equals("ParmDecimalLen_") && nameVal[1].equals("0")))	 //$NON-NLS-1$  //$NON-NLS-2$
			      addAttribute(subfileFPs[1].item(Integer.parseInt(nameVal[3])), nameVal[0], nameVal[1]);
		}
		else if (nameVal[2].equals("FieldHeadingName_") || nameVal[2].equals("FieldLen_") || nameVal[2].equals("FieldDecimalLen_")|| nameVal[2].equals("FieldDT_") || nameVal[2].equals("FieldEditType_") || nameVal[2].equals("FieldHidden_") || nameVal[2].equals("FieldBidiType_")) { //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$ 
			// FieldHidden_ is reversed: "1" or "-1" writes isVisible="false", and any other value
			// writes nothing.
			if ((nameVal[0].equals("isVisible"))){ //$NON-NLS-1$ 
				if (nameVal[1].equals("1") || nameVal[1].equals("-1")) {//$NON-NLS-1$  //$NON-NLS-2$
					//false if attr value = 1. (reverse the value)
					nameVal[1] = "false";  //$NON-NLS-1$  
				    addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal[0], nameVal[1]);
				  }
			}
			else if (!(nameVal[2].equals("FieldDecimalLen_") && nameVal[1].equals("0"))) {	//$NON-NLS-1$  //$NON-NLS-2$
			      addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal[0], nameVal[1]);}
		}
		else {addAttribute(newNode, nameVal[0], nameVal[1]);}
		
	}


	// Apply styles to headings in tables
	private void applyTableFieldFontStyles(Node fieldNode, String[] nameVal, NodeListForParsing[] subfileFPs) throws Exception
	{
		// Replays the buffered fonts through the base handler against fieldNode, using the plain
		// Font* names so they target that node. nameVal is borrowed for this and restored
		// afterwards.
		String tmp0 = new String(nameVal[0]);
		String tmp1 = new String(nameVal[1]);
		String tmp2 = new String(nameVal[2]);
		
		if (tableFieldData[0].length() > 0)
		{
			nameVal[0] = "font-family";
			nameVal[1] = tableFieldData[0];
			nameVal[2] = "FontName";
			// The return value is not needed, because these names always hit a style branch.
			doSpecialBaseProcessing(fieldNode,nameVal, subfileFPs);
		}
		if (tableFieldData[1].length() > 0)
		{
			nameVal[0] = "font-size";
			nameVal[1] = tableFieldData[1];
			nameVal[2] = "FontSize";
			doSpecialBaseProcessing(fieldNode, nameVal, subfileFPs);
		}	
		if (tableFieldData[2].length() > 0)
		{
			nameVal[0] = "font-style";
			nameVal[1] = tableFieldData[2];
			nameVal[2] = "FontStyle";
			doSpecialBaseProcessing(fieldNode, nameVal, subfileFPs);
		}	
		if (tableFieldData[3].length() > 0)
		{
			nameVal[0] = "font-weight";
			nameVal[1] = tableFieldData[3];
			nameVal[2] = "FontWeight";
			doSpecialBaseProcessing(fieldNode, nameVal, subfileFPs);
		}
		// Restores the caller's pair, which goes on to write the field's name attribute.
		nameVal[0] = new String(tmp0);
		nameVal[1] = new String(tmp1);
		nameVal[2] = new String(tmp2);
	}

	// Apply color styles to headings in Subfiles
	private void applySubfileColorStyles(Node fieldNode, String[] nameVal, NodeListForParsing[] subfileFPs) throws Exception
	{
		// Same borrowing as the font method. It applies the subfile heading colors, and the
		// pseudo-names BackColor and ForeColor route the style to fieldNode.
		String tmp0 = new String(nameVal[0]);
		String tmp1 = new String(nameVal[1]);
		String tmp2 = new String(nameVal[2]);
		
		if (subfileColorData[0].length() > 0)
		{
			nameVal[0] = "background-color";
			nameVal[1] = subfileColorData[0];
			nameVal[2] = "BackColor";
			doSpecialBaseProcessing(fieldNode, nameVal, subfileFPs);
		}
		if (subfileColorData[1].length() > 0)
		{
			nameVal[0] = "color";
			nameVal[1] = subfileColorData[1];
			nameVal[2] = "ForeColor";
			doSpecialBaseProcessing(fieldNode, nameVal, subfileFPs);
		}	
		nameVal[0] = new String(tmp0);
		nameVal[1] = new String(tmp1);
		nameVal[2] = new String(tmp2);
	}
	
	// FOR TABLE
	private void doSpecialTableProcessing(Node newNode, String[] nameVal, NodeListForParsing[] subfileFPs)  throws Exception {

		// Table fields are created and found the same way as subfile fields, but only fonts are
		// copied onto them.
		if (nameVal[2].equalsIgnoreCase("FldName_")) { //$NON-NLS-1$			
			subfileFPs[0].appendNode(xdocument.createElement(fVCTPrefix + ":" + "TableField"));  //$NON-NLS-1$ //$NON-NLS-2$			
			applyTableFieldFontStyles(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal, subfileFPs); 
			addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal[0], nameVal[1]);
		}
		else if (nameVal[2].equals("id")) { //$NON-NLS-1$
			nameVal[1] = WebUIParser.convertName(nameVal[1], true);
			addAttribute(newNode, nameVal[0], nameVal[1]);
		}
		else if (nameVal[2].equals("FldBidiType_") || nameVal[2].equals("FldCBContent_") || nameVal[2].equals("FldCBDelimiter_") || nameVal[2].equals("FldCntrType_") || nameVal[2].equals("FldDecimalLen_") || nameVal[2].equals("FldEditParam_") || nameVal[2].equals("FldEditType_") || nameVal[2].equals("FldLen_") || nameVal[2].equals("FldMLECol_") || nameVal[2].equals("FldMLERow_") || nameVal[2].equals("FldHeadingName_") || nameVal[2].equals("FldDT_")) 
		{  
			// Content is split with sDelimiter, which the FldCBDelimiter_ param must have set
			// earlier.
			if (nameVal[2].equals("FldCBContent_")) {
				// format the parsed data into name\value\selected fields
				formatContent(nameVal);	
				addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal[0], nameVal[1]);
			}
			else if (nameVal[2].equals("FldHeadingName_")) {
				// Kept so that a CheckBox control type arriving later for the field can use it as
				// the text.
				sFieldHeadingName = nameVal[1];
				addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal[0], nameVal[1]);
			}
			else if (nameVal[2].equals("FldCntrType_")) {
				if (nameVal[1].equals("Label")) nameVal[1] = "label";	//$NON-NLS-1$ //$NON-NLS-2$		
				else if (nameVal[1].equals("EntryField"))  //$NON-NLS-1$
					nameVal[1] = "textEntry"; //$NON-NLS-1$
				else if (nameVal[1].equals("CheckBox"))  //$NON-NLS-1$
					{					nameVal[1] = "checkBox"; //$NON-NLS-1$
					// A CheckBox column also gets value="1" and the last heading as its text.
					// Unknown control types become textArea.
					addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), "value", "1"); //$NON-NLS-1$ //$NON-NLS-2$
					addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), "text", sFieldHeadingName); //$NON-NLS-1$
					}
				else if (nameVal[1].equals("ComboBox"))  //$NON-NLS-1$
					nameVal[1] = "comboBox"; //$NON-NLS-1$
				else
					nameVal[1] = "textArea"; //$NON-NLS-1$
				addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal[0], nameVal[1]);
			}				
			else if (nameVal[2].equals("FldEditParam_")) { //$NON-NLS-1$
				addFormattingAttributes(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal, subfileFPs);
			}
			else if (!(nameVal[2].equals("FldDecimalLen_") && nameVal[1].equals("0"))) { //$NON-NLS-1$ //$NON-NLS-2$
				addAttribute(subfileFPs[0].item(Integer.parseInt(nameVal[3])), nameVal[0], nameVal[1]);
			}
		}
			
		else {addAttribute(newNode, nameVal[0], nameVal[1]);}
	}
	

	// format the data given in the PB Options param into a corresponding data string for WData Options
	// basically, stick each label, value, and selected flag on one line followed by a semicolon 
	private void formatContent(String[] NameVal)
	{
		// Rewrites NameVal[1] from lines of label, value and selection mark into one string of
		// label;value;selected; entries. For example, "Red;R;*" then newline then "Blue;B;" gives
		// "Red;R;true;Blue;B;false;". Blank lines right after a data line are dropped.
		String data = NameVal[1];
		StringBuffer optionsBuff = new StringBuffer();
		
		String strEOL = new String("\n"); //$NON-NLS-1$
		int numDataLines = 1;
		
		String strDelimChar = sDelimiter;
		
		// The newlines are returned as tokens of their own, so each newline counts as an empty
		// line.
		StringTokenizer dataTokenizer = new StringTokenizer(data, strEOL, true);
		boolean prevLineEmpty = true;

		//iterate through all lines of param value data
		while (dataTokenizer.hasMoreTokens()) { 

			String thisLine = dataTokenizer.nextToken();
			// Returns the delimiter characters too, so that delimCount can track which column a
			// token belongs to.
			StringTokenizer thisLineTokenizer = new StringTokenizer(thisLine, strDelimChar, true);

			String Label = new String("");
			String Value = new String("");
			boolean selected = false;

			int delimCount = 0;
			boolean thisLineEmpty = true;
			
			// iterate through the line parsing out delimited data
			while (thisLineTokenizer.hasMoreTokens()) { 
			
				String thisToken = thisLineTokenizer.nextToken();
				
				// skip the end of line return first token
				if (thisToken.equals(strEOL)) break;				
				// A line counts as empty only if its first token is a newline.
				thisLineEmpty = false;

				if (!thisToken.equals(strDelimChar))
				{
					// A '*' inside a label or value logs W301 or W302, and any text from a
					// carriage return onward is cut off.
					if (delimCount == 0) 
					{ 

						if (thisToken.indexOf("*") != -1) logDTCProblem("W301");  //$NON-NLS-1$
						if (thisToken.indexOf("\r") != -1) { //$NON-NLS-1$
							Label = thisToken.substring(0,thisToken.indexOf("\r")); //$NON-NLS-1$
						} else Label = thisToken;
					}	
					else if (delimCount == 1) 
					{ 
						if (thisToken.indexOf("*") != -1) logDTCProblem("W302"); //$NON-NLS-1$
						if (thisToken.indexOf("\r") != -1) { //$NON-NLS-1$
							Value = thisToken.substring(0,thisToken.indexOf("\r")); //$NON-NLS-1$
						} else Value = thisToken;
					}
					else
					{
						// In the third column, a token that starts with '*' marks the option
						// selected. Reading of the line stops after a third delimiter.
						if (thisToken.startsWith("*")) //$NON-NLS-1$
							selected = true;
					}				
				}
				else delimCount++;
				
				// end parsing of single Label\Value\Selected data line
				if (delimCount > 2) break;		
				
			}
			
			// store the line unless it follows a non-empty line and is empty itself
			if (!thisLineEmpty || (prevLineEmpty && thisLineEmpty)) {
				// An empty line is stored as ";;false;" only at the start or after another empty
				// line; a newline that follows a data line is skipped.
				optionsBuff.append(new StringBuffer()
									.append(Label)
									.append(strDelimChar)
									.append(Value)
									.append(strDelimChar)
									.append(selected)
									.append(strDelimChar)
									.toString());
				numDataLines++;
				}
			
			// set this line as previous line
			prevLineEmpty = thisLineEmpty;
		}

		// set the param value string to the string of parsed data
		NameVal[1] = optionsBuff.toString();				
	}

	
	// Determine the appropriate VCT type
	public String getVCTType(String classid) throws MigrationException {
				
		// Matches the classid without regard to letter case against ten known strings and returns
		// the VCT type name. Any other classid throws, which createVCT reports as the critical
		// status.
		if (classid.equalsIgnoreCase("CLSID:5AF5F0F8-E667-49F8-82CE-F3C9B6ECE1B2")) { //$NON-NLS-1$
			return "WButton" ; //$NON-NLS-1$ 
		} else if (classid.equalsIgnoreCase("CLSID:7E198CE2-8233-4054-914F-13E3B92785A1")) { //$NON-NLS-1$
			return "WCheckBox" ; //$NON-NLS-1$
		} else if (classid.equalsIgnoreCase("CLSID:903513B1-0D07-42FA-9B8B-B7CD11166F1B")) { //$NON-NLS-1$
			return "WComboBox" ; //$NON-NLS-1$
		} else if (classid.equalsIgnoreCase("CLSID:1808AF46-1182-11D4-9158-002035EFFDBB")) { //$NON-NLS-1$
			return "WTextEntry" ; //$NON-NLS-1$
		} else if (classid.equalsIgnoreCase("CLSID:357337F8-49B3-4424-A1D4-49F802811D14")) { //$NON-NLS-1$
			return "WSelectionBox" ; //$NON-NLS-1$
		} else if (classid.equalsIgnoreCase("CLSID:4DC626D4-5177-49F2-9F5D-272E2135C6B7")) { //$NON-NLS-1$
			return "WTextArea" ; //$NON-NLS-1$
		} else if (classid.equalsIgnoreCase("CLSID:7A6CF9B4-02A4-429B-8EF1-E5BC27BC3A95")) { //$NON-NLS-1$
			return "WRadioButtonGroup" ; //$NON-NLS-1$
		} else if (classid.equalsIgnoreCase("CLSID:E73FE281-4C10-45E4-922C-E4EAA74A8BA2")) { //$NON-NLS-1$
			return "WLabel" ; //$NON-NLS-1$
		} else if (classid.equalsIgnoreCase("CLSID:A91D0065-3C99-11D4-B9EE-002035C048FF")) { //$NON-NLS-1$
			return "Subfile" ; //$NON-NLS-1$
		} else if (classid.equalsIgnoreCase("CLSID:8755529D-4EBE-4191-9FF2-1100683F7D67")) { //$NON-NLS-1$
			return "WTable" ; //$NON-NLS-1$
		}
		else throw new MigrationException(WebIntResources.com_ibm_etools_iseries_webtools_migration_exception);
	}

	// Retrieves plain text type from classid property on DTC	
	private String getDTCType(String classid) {
		
		// Uses the same ten classid strings as getVCTType but returns a display name for the log.
		// It returns null instead of throwing, and createVCT checks for that null.
		if (classid.equalsIgnoreCase("CLSID:5AF5F0F8-E667-49F8-82CE-F3C9B6ECE1B2")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_pushbutton; 
		} else if (classid.equalsIgnoreCase("CLSID:7E198CE2-8233-4054-914F-13E3B92785A1")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_checkbox ; 
		} else if (classid.equalsIgnoreCase("CLSID:903513B1-0D07-42FA-9B8B-B7CD11166F1B")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_combobox ; 
		} else if (classid.equalsIgnoreCase("CLSID:1808AF46-1182-11D4-9158-002035EFFDBB")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_entryfield ; 
		} else if (classid.equalsIgnoreCase("CLSID:357337F8-49B3-4424-A1D4-49F802811D14")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_listbox; 
		} else if (classid.equalsIgnoreCase("CLSID:4DC626D4-5177-49F2-9F5D-272E2135C6B7")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_MLE; 
		} else if (classid.equalsIgnoreCase("CLSID:7A6CF9B4-02A4-429B-8EF1-E5BC27BC3A95")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_radiobutton; 
		} else if (classid.equalsIgnoreCase("CLSID:E73FE281-4C10-45E4-922C-E4EAA74A8BA2")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_label; 
		} else if (classid.equalsIgnoreCase("CLSID:A91D0065-3C99-11D4-B9EE-002035C048FF")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_subfile; 
		} else if (classid.equalsIgnoreCase("CLSID:8755529D-4EBE-4191-9FF2-1100683F7D67")) { //$NON-NLS-1$
			return WebIntResources.com_ibm_etools_iseries_webtools_migration_table; 
		}
		else return null;
	}


	
}
