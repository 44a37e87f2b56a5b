/*
 * Generates COBOL copybook source text from an XSD message definition, working from the root
 * record down through groups to leaf fields. buildRoot must run first. It stores the message,
 * group, file, adapter, message set and preferences that the other builders read, writes the
 * header comment and the level-03 record line, then appends the text returned by
 * rootMiner.processChildren. buildGroup wraps the text from groupMiner.processChildren in the same
 * way. The fields levelIndex, redefineLevel and currentFieldName carry state between these calls,
 * and generationType, set beforehand, switches between ordinary, web services, BMS and 3270
 * output. Problems either throw CiaCobolGenerationException or are collected as statuses in
 * generationErrors.
 */
package com.ibm.etools.sfm.cia.generator.message;

import com.ibm.etools.ctc.cobol2xsd.util.SchemaUtils;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.XSDAppInfoHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepCreateHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.terminal.utilities.rephelper.TerminalPhysicalRepCreateHelper;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.xmlent.cics.pijv.gen.preferences.WebServicesAssistantPreferencesStore;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFractionDigitsFacet;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDMaxFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDMinFacet;
import org.eclipse.xsd.XSDMinLengthFacet;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTotalDigitsFacet;
import org.eclipse.xsd.impl.XSDFractionDigitsFacetImpl;
import org.eclipse.xsd.impl.XSDMaxInclusiveFacetImpl;
import org.eclipse.xsd.impl.XSDMinInclusiveFacetImpl;
import org.eclipse.xsd.impl.XSDTotalDigitsFacetImpl;
import org.eclipse.xsd.impl.type.XSDAnySimpleType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class CobolMsgLanguageBinding extends LanguageBinding {

	private static final String copyright = 
		"Licensed Materials - Property of Example Corp "
			+ "5655-F25 5639-L40 AIMCSFM00 5724T07" + "(C) Copyright Example Corp. 2000, 2008 "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

	/**
	 * While true, buildLeaf only records the field's 3270 screen position in theSortedList and
	 * returns empty text. buildRoot sets it only around its first pass over the children.
	 */
	private boolean fillPositionList = false;
	/**
	 * Created in buildRoot for 3270 generation with the screen size as its end sentinel. The
	 * second pass reads it to turn gaps between field positions into field lengths.
	 */
	private SortedFieldPositionList theSortedList;
	
	/**
	 * Created fresh at the start of buildRoot. createPicX, the date branch of buildLeaf and
	 * createPic9_OBWS read it, so buildRoot must run before any of them.
	 */
	private WebServicesAssistantPreferencesStore cwsaPrefs;

	/**
	 * Index into COBOL_LEVEL, so valid values are 0 to 10. buildRoot sets it to 1 under the
	 * level-03 record, and buildGroup raises it by one while its children are built and lowers it
	 * afterwards.
	 */
	private int levelIndex = 0;

	/**
	 * Holds the levelIndex of the outermost group that carries a REDEFINES clause, or 0 when none
	 * is open. While it is non-zero, buildLeaf writes no default VALUE clause.
	 */
	private int redefineLevel = 0;

	/**
	 * Must be set through setGenerationType before buildRoot, because buildRoot and buildLeaf
	 * branch on it.
	 */
	private int generationType = 0;// 0=normal Cobol gen, 2= BMS, 1= 3270, 3= web services
	
	/**
	 * Collects warnings and non-fatal errors from the picture builders instead of throwing them,
	 * so one generation run can report several problems.
	 */
	protected Vector<IStatus> generationErrors = new Vector<IStatus>();

	private String currentFieldName = "";
	
	/**
	 * The mapper and message set helper are set in buildRoot. The terminal and BMS branches use
	 * them to find the physical representation of each element.
	 */
	private MRMapperHelper mapper;
	private MXSDResourceSetHelper rscHelper;
	private MRMessageSetHelper msetHelper;
	
	/**
	 * Message set resolved in buildRoot from the folder that holds the message. It is used to look
	 * up the CWF, BMS and terminal message set representations.
	 */
	private MRMessageSet mset;
	private IFile file;
	
	/**
	 * Set in buildRoot, and buildRoot throws when it is null. Nearly every error and warning text
	 * uses its name.
	 */
	private XSDElementDeclaration message = null;
	private XSDModelGroupDefinition group = null;
	private MRMsgCollectionAdapter adapter;

	/**
	 * Both helpers are created on the first createPic9 call and reused for later elements of the
	 * same binding.
	 */
	private MRCWFPhysicalRepCreateHelper cwfHelper = null;
	private MRMessageSetRepHelper cwfmsetHelper = null;

	// global variables for DSATTS
	private boolean tioapfx = false;
	private boolean blockData = false;
	/**
	 * These flags and num_dsatts are set by examineMapSettings from the BMS map's DSATTS settings.
	 * createBMSAttributes reads them to decide which one-byte attribute fields follow each named
	 * field.
	 */
	private boolean dsatts_color = false;
	private boolean dsatts_hilight = false;
	private boolean dsatts_outline = false;
	private boolean dsatts_ps = false;
	private boolean dsatts_sosi = false;
	private boolean dsatts_transp = false;
	private boolean dsatts_validn = false;

	/**
	 * Count of DSATTS flags found true, reset to 0 on every examineMapSettings call. When the
	 * structure representation is missing, createBMSAttributes uses it as the width of one FILLER.
	 */
	private int num_dsatts = 0;
	
	/**
	 * Compared by exact string equality in checkForCobolKeyword, so a field named like the program
	 * stops generation.
	 */
	private String programNameKeyword;
	private String errorMsg = "";	//for cobol generation error

	/**
	 * Has spaces on both sides so that it can be appended straight after a name and before the
	 * redefined name.
	 */
	public static final String REDEF =" REDEFINES ";
	public static final String FILLER = "FILLER";
	public static final StringBuffer BLANK_LINE = new StringBuffer("                                             ");
	/**
	 * Six spaces after the line break put the asterisk in column 7, which marks a comment line in
	 * fixed-format COBOL.
	 */
	public static final String ASTERISK_LINE = CRLF + "      ************************************************************";

	/**
	 * Entry i holds one level number, 03 for index 0 up to 50 for index 10, with wider leading
	 * indentation as nesting deepens. Each entry ends with a space so the data name can follow
	 * directly.
	 */
	public static final String[] COBOL_LEVEL = { "         03 ",// 0
			"           05 ",// 1
			"              10 ",// 2
			"                 15 ",// 3
			"                    20 ",// 4
			"                       25 ",// 5
			"                          30 ",// 6
			"                             35 ",// 7
			"                                40 ",// 8
			"                                   45 ",// 9
			"                                      50 ",// 10
	};

	/**
	 * Pads to column 50, where the PIC clauses of BMS, 3270 and redefining fields line up.
	 */
	private StringBuffer addPadding(StringBuffer sb){
		return addPadding(sb, 50);
	}

	/**
	 * Pads with spaces up to the alignment column. The column count is the whole buffer length
	 * minus 2, which treats the buffer as one line starting with CRLF. Example: CRLF plus 20
	 * characters with alignment 45 gives 25 spaces, ending at column 45. If the text already
	 * reaches the column, a CRLF is added first and then a full alignment's worth of spaces, so
	 * the next clause starts a continuation line at that column.
	 */
	private StringBuffer addPadding(StringBuffer sb, int allignment){
		
		int sbLength = (sb.length() - 2);

		if (sbLength >= allignment){
			sb.append(CRLF);
			sbLength = 0;
		}
		// TODO compare length of sb to max 72 char line length
		// and insert additional CRLF for line continuation as necessary

		while (sbLength++ < allignment){
			sb.append(" ");
		}
		return sb;
	}

	/*
	 * Remembers the program name, which must not be used as a field name.
	 */
	public void addProgramNameKeyword(String programName) {
		this.programNameKeyword = programName;	
	}

	/**
	 * Emits one group item line, made of level, name, optional REDEFINES and OCCURS and a period,
	 * followed by its children one level deeper. The REDEFINES state in redefineLevel is opened
	 * and closed here.
	 */
	public StringBuffer buildGroup(GroupMiner groupMiner) throws Exception {

		// get the Member
		XSDElementDeclaration typeMember = groupMiner
				.getTypeMember();

		// A label with DBCS characters is mapped first, and only when DBCS settings are on. Then
		// it is converted to a COBOL name.
		StringBuffer groupName = new StringBuffer(80);

		String label = "";
		label = typeMember.getName();
		if (DBCSUtil.containDBCSChar(label) && DBCSUtil.isDbcsSettings()){
			label = DbcsLiteralsMapping.getInstance().addTermMessageMapping(label);
		}
		label = MRPluginUtil.convertToCobolName(label);
		groupName.append(label);

		// If conversion leaves nothing, a name is made from the depth. At levelIndex 2 this gives
		// GROUP-AREA-2.
		if (groupName.length() == 0) {
			groupName.append("GROUP-AREA-").append(levelIndex);
		}

		setCurrentFieldName(groupName.toString());
		// attributes take the same name as the group (-A)
		groupMiner.setCurrentFieldName(groupName.toString());

		// will output REDEFINES clause if present
		StringBuffer cobolRedefines = new StringBuffer(20);
		// Only the outermost redefining group is recorded, because redefineLevel is set only while
		// it is 0. Nested REDEFINES groups therefore keep the outer level, and that outer level is
		// the one that clears it.
		cobolRedefines.append(createRedefines(typeMember));
		if ((redefineLevel == 0) && (cobolRedefines.length() > 0)) {
			redefineLevel = levelIndex;
		}

		// will output OCCURS tag if present
		StringBuffer cobolOccurs = new StringBuffer(20);
		// OCCURS comes from the maxOccurs of the parent particle supplied by the miner.
		if(typeMember!=null){
			cobolOccurs.append(createOccurs(typeMember, groupMiner
			.getParent()));
		}
		
		
		StringBuffer sourceCode = new StringBuffer(200);

		sourceCode.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
			groupName);

		// Throws before any child is built if the group name is the program name or a COBOL
		// keyword.
		checkForCobolKeyword(getCurrentFieldName());
		
		//preliminary report of REDEFINES and OCCURS clauses to determine if final
		//line lengths will meet the limit of 72 chars
		if (cobolRedefines.length() > 0) {
			// If adding the clause would pass 71 characters, counted over the whole buffer, the
			// clause moves to a new line padded to the width of this level's prefix.
			if ((sourceCode.length() + cobolRedefines.length()) > 71) {
				sourceCode = addPadding(sourceCode, COBOL_LEVEL[levelIndex].length());
			}
			sourceCode.append(cobolRedefines);
		}
		
		if (cobolOccurs.length() > 0) {
			if ((sourceCode.length() + cobolOccurs.length()) > 71){ 
				sourceCode = addPadding(sourceCode, COBOL_LEVEL[levelIndex].length());
			}
			sourceCode.append(cobolOccurs);
		}

		//report final line 
		sourceCode.append(".");

		// Children are indented one level deeper. The increment must be undone after
		// processChildren, because levelIndex is shared with every sibling built afterwards.
		levelIndex++;
 
		String subordinateLevels = groupMiner.processChildren();
		//no subordinate children found for the group. Add a dummy data element
		if (subordinateLevels.equals("")){
			// A group item needs at least one subordinate item, so an empty group gets a one-byte
			// FILLER at the child level.
			subordinateLevels = CRLF + COBOL_LEVEL[levelIndex]
					+ "FILLER PIC X.";
		}

		sourceCode.append(subordinateLevels);

		levelIndex--;

		// After the decrement, levelIndex equals the value saved when this group opened the
		// REDEFINES. Leaving that group therefore ends the no-default-VALUE rule for later
		// siblings.
		if (levelIndex == redefineLevel) {
			redefineLevel = 0;
		}
		return sourceCode;
	}// end buildGroup

	/**
	 * Emits one elementary item. For ordinary and web services generation it writes level, name,
	 * REDEFINES, OCCURS, PIC, VALUE and 88 levels. For BMS and 3270 generation it writes the field
	 * together with its attribute-byte companions.
	 */
	public StringBuffer buildLeaf(LeafMiner leafMiner) throws Exception {
		final String thisMethod = "buildLeaf(LeafMiner)";
		String initValue = null;
		
		XSDElementDeclaration element = leafMiner.getElement();
		// A missing element is logged and thrown. The error text uses the message name set by
		// buildRoot.
		if (element == null){
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
					new Object[] { "Message Element", message.getName(), thisMethod }); //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		String len = "";  //$NON-NLS-1$
        // The element must have a simple type, because the cast fails for a complex type.
        XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) element.getTypeDefinition();
		String typeName = type.getName();
		final String  baseTypeName = type.getBaseTypeDefinition().getName();
		String fieldType = "";
		
		// Built-in primitive types have anySimpleType as their base, so their own name is used,
		// for example decimal gives DECIMAL. A restriction of a built-in type uses the base name
		// instead, for example a restricted string gives STRING.
		if (baseTypeName.equals("anySimpleType")){
			fieldType = typeName!=null ? typeName : baseTypeName ;
		}
		else{
			fieldType = baseTypeName;
		}
		
		if(fieldType != null){
				// Upper-casing lets the later checks compare against STRING, INT, DECIMAL and the
				// like whatever the schema's case.
				fieldType = fieldType.toUpperCase();
			if(fieldType.equals("STRING")){
				// The element's lexical value becomes the initial value only when bidi support is
				// enabled and the message is named BIDIMSG. It is used later for the default VALUE
				// clause.
				if(LanguagePlugin.getDefault().getBidiProperty("bidiEnabled") && leafMiner.cmlb.getMessage().getName().equals("BIDIMSG")){//$NON-NLS-1$
					initValue = element.getLexicalValue();
				}
				EList<XSDConstrainingFacet> facets = (EList<XSDConstrainingFacet>) type.getFacetContents();
				// A string with no facets still gets a length, the default 255 from
				// calculateLengthFromFacets, but a warning with code 2 is recorded.
				if(facets.isEmpty()){
					String displayMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7402", new Object[]{element.getName(), message.getName()}); //$NON-NLS-1$
					Status status = new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 2, displayMsg, null);
					addGenerationError(status);
				}
				len = calculateLengthFromFacets(type, 255);
			}
		}
		
		// The scratchpad's NSymbol value for this element and message decides the picture: value 2
		// forces a PIC G clause and value 1 forces a PIC N clause.
		NSymbolEnumeration nsymbol = Scratchpad.getScratchpadVariableNSymbol(element, message.getName());
		boolean isGtype = 2==nsymbol.getValue();
		boolean isNtype =  1==nsymbol.getValue();
		
		StringBuffer fieldName = new StringBuffer(30);
		String label = element.getName();
		if (DBCSUtil.containDBCSChar(label) && DBCSUtil.isDbcsSettings()){
			label = DbcsLiteralsMapping.getInstance().addVariableMapping(label);
		}
		label = MRPluginUtil.convertToCobolName(label);
		fieldName.append(label);

		// A name that converts to nothing is replaced by one built from the depth, for example
		// FIELD-NAME-3.
		if (fieldName.length() == 0) {
			fieldName.append("FIELD-NAME-").append(levelIndex);
		}

		setCurrentFieldName(fieldName.toString());
		// attributes take the same name as the field (-A)
		leafMiner.setCurrentFieldName(fieldName.toString());

		// will output REDEFINES clause if present
		StringBuffer cobolRedefines = new StringBuffer(20);
		cobolRedefines.append(createRedefines(element));

		// will output OCCURS tag if present
		StringBuffer cobolOccurs = new StringBuffer(20);
		if (element != null) {
			cobolOccurs.append(createOccurs(element, leafMiner.getParent()));
		}

		StringBuffer sourceCode = new StringBuffer(80);

		// Unlike groups, a leaf line is never wrapped before REDEFINES and OCCURS; only the PIC
		// and VALUE clauses are padded or wrapped further on.
		sourceCode.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
			fieldName).append(cobolRedefines).append(cobolOccurs);

		// will construct the picture clause for text message in Cobol
		StringBuffer cobolPicture = new StringBuffer(20);
		// Types 0 and 3 build a PIC from the XSD type. BMS (2) and 3270 (1) take the else branch,
		// which derives lengths and attribute fields from the terminal model.
		if(generationType!=2 && generationType!=1){
		checkForCobolKeyword(getCurrentFieldName());
		if (generationType == 3) {
			// For anySimpleType, a numeric type name is sent to createPic9_OBWS and fieldType
			// stays ANYSIMPLETYPE, so the later chain adds nothing. Any other type name replaces
			// fieldType and is matched by the chain below.
			if (fieldType.equals("ANYSIMPLETYPE")) { 
				
				if (MRPluginUtil.isNumericDataType(type.getName().toUpperCase())){
					cobolPicture.append(createPic9_OBWS(fieldType, type, element));
				}
				
				else{
					fieldType = type.getName().toUpperCase();
				}
			}
			if(fieldType.equals("STRING")){
				// len is computed again because the ANYSIMPLETYPE case above may have made this a
				// STRING without the earlier computation running.
				len = calculateLengthFromFacets(type,255);
				cobolPicture.append(createPicX(fieldType, len, element.getName()));
			}
			
			else if(MRPluginUtil.isNumericDataType(fieldType)){
				cobolPicture.append(createPic9_OBWS(fieldType, type, element));
			}
			else if(fieldType.equals("BOOLEAN") || fieldType.equals("BYTE") || fieldType.equals("UNSIGNEDBYTE")){
				cobolPicture.append(createPicX(fieldType, "", element.getName()));
				cobolPicture.append(" DISPLAY");
			}
			else if(MRPluginUtil.isDateDataType(fieldType)){
				// DATETIME at mapping level 2.0 gets 40 characters. Every other date type, or any
				// other mapping level, gets 32.
				if(cwsaPrefs.getMAPPING_LEVEL().equals("2.0") && fieldType.equals("DATETIME")){
					cobolPicture.append(" PIC X(40)");
				}
				else{
					cobolPicture.append(" PIC X(32)");
				}
			}
			else if(fieldType.equals("ANYSIMPLETYPE")){
//				do nothing
			}
			else{
				// Unrecognised types take their width from length facets, or 255 if they have
				// none.
				len = calculateLengthFromFacets(type,255);
				cobolPicture.append(" PIC X(").append(len).append(")");
			}

		} else {

			// this is the original behavior for CWF gen
			if (MRPluginUtil.isNumericDataType(fieldType)) {
				// These checks are separate ifs, not an else chain. A type that matches none of
				// them, such as a date, leaves cobolPicture empty and falls through to the PIC X
				// fallback below.
				cobolPicture.append(createPic9(fieldType, type, element));
			} if(fieldType.equals("STRING") || fieldType.equals("") || fieldType.equals("ANYSIMPLETYPE")){ 
				cobolPicture.append(createPicX(fieldType, len, element
					.getName()));
			}
			if((fieldType.equals("BOOLEAN") || fieldType.equals("BYTE") || fieldType.equals("UNSIGNEDBYTE"))){
				cobolPicture.append(createPicX(fieldType, "", element.getName())); 				
			}
		}
		// A G or N nsymbol replaces whatever picture was built. Both use len, which is set only
		// for STRING types here, so other types produce an empty length and a warning.
		if(isGtype){
			cobolPicture = new StringBuffer();
			cobolPicture.append(createPicG(fieldType, len, element.getName()));
		}
		else if(isNtype){
			cobolPicture = new StringBuffer();
			cobolPicture.append(createPicN(fieldType, len, element.getName()));
		}

		// The PIC clause starts at column 45, or on a new line at column 45 if the name already
		// reaches it.
		sourceCode = addPadding(sourceCode, 45);

		//if the cobolPicture has 0 length at this point there was a problem setting the
		//proper COBOL picture for this element
		// rather than leave the PIC clause out completely we fall back to a PIC X clause
		if(cobolPicture.length() == 0) {
			// Facets are consulted only if some exist. Otherwise createPicX records a warning and
			// uses the preference's default character length.
			if(len.equals("")) {
				EList<XSDConstrainingFacet> facets = (EList<XSDConstrainingFacet>) type.getFacetContents();
				if(!facets.isEmpty()){
					len = calculateLengthFromFacets(type,255);
				}
			}
			cobolPicture.append(createPicX(fieldType, len, element
					.getName()));
		} 

		sourceCode.append(cobolPicture);		

		// will construct the VALUE clause
		StringBuffer valueClause = new StringBuffer(20);
		// An explicit initial value from the schema's app info or the element's lexical value
		// takes priority over the defaults below.
		valueClause.append(createInitialValue(fieldType, element));
				
		//Default Value should only be used when there is no REDEFINES otherwise we won't get the proper
		//COBOL program to compile.
		if (valueClause.length() == 0 && redefineLevel == 0 && cobolRedefines.length()==0 ){	
			// Defaults are ZERO for numeric types, including anySimpleType with a numeric name,
			// the bidi initial value when one was captured, and SPACES otherwise.
			if (MRPluginUtil.isNumericDataType(fieldType) || (fieldType.equals("ANYSIMPLETYPE") && MRPluginUtil.isNumericDataType(type.getName().toUpperCase()))) {
				valueClause.append(" VALUE ZERO");
			} else {
				if (initValue != null)
					valueClause.append(" VALUE '" + initValue + "'");
				else
					valueClause.append(" VALUE SPACES");
			}
		}
		// When PIC and VALUE together exceed 24 characters, VALUE moves to column 50. A clause
		// longer than 20 characters keeps its first 7 characters, " VALUE ", and passes the
		// literal part to CobolTools.reformatLiteral, for example " VALUE 'ABCDEFGHIJKLMNOPQR'".
		if (cobolPicture.length() + valueClause.length() > 24) {
			sourceCode = addPadding(sourceCode, 50);
			if (valueClause.length() > 20) {
				sourceCode.append(valueClause.substring(0, 7));
				sourceCode.append(CobolTools.reformatLiteral(valueClause
					.substring(7)));
			} else {
				sourceCode.append(valueClause);
			}
		} else {
			sourceCode.append(valueClause);
		}

		// output END of data assignment
		sourceCode.append(".");

		// output 88 levels if element type is boolean
		sourceCode.append(create88Level(fieldType, fieldName, element));

		// A G field also gets a byte view: X plus the name, on the same level, redefining the
		// field with twice its length. For example, len 10 gives PIC X(20). len must parse as an
		// integer here.
		if(isGtype){
			StringBuffer redefineSB = new StringBuffer();
			redefineSB.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("X".concat(fieldName.toString()));
			redefineSB = addPadding(redefineSB, 45).append(REDEF).append(CRLF);
			sourceCode.append(redefineSB);
			redefineSB = new StringBuffer();
			redefineSB.append("              ").append(fieldName);
			redefineSB = addPadding(redefineSB, 45);
			redefineSB.append("PIC X(").append((Integer.parseInt(len)*2)).append(").");
			sourceCode.append(redefineSB);
		}
		}else{
			// Copy of the line built so far, which is level, name, REDEFINES and OCCURS without a
			// picture. The attribute builders extend or replace it.
			StringBuffer attrSource = new StringBuffer(sourceCode.toString());
			
			if(generationType == 2){
				BMSTerminalPhysicalRepCreateHelper bmsTermHelper =
					new BMSTerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
				
				// The BMS field, its structure and the map settings read in buildRoot decide which
				// attribute fields are written.
				BMSTerminalMSGSetRep  bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(mset);
				MRLocalElement mrElem =
					mapper.getOrCreateAndAddMRLocalElement(element);
				BMSTerminalFieldDesc bmsTermField =
					bmsTermHelper.getTerminalInclusionRep(mrElem,bmsTermSet);
				
				MRGlobalGroup mrGroup =
					mapper.getOrCreateAndAddMRGlobalGroup(group);
				BMSTerminalStructureRep bmsStruct = bmsTermHelper.getTerminalStructureRep(
					mrGroup, bmsTermSet);
				attrSource = createBMSAttributes(bmsTermField,fieldName,bmsStruct);
				
				// An unnamed BMS field produces no text at all; createBMSAttributes has already
				// returned empty for it.
				if(!isBMSNamed(bmsTermField)){
					sourceCode = new StringBuffer("");
				}	
				else{
					sourceCode = create3270Field(sourceCode.append("I"), fieldType, len, element.getName(),isGtype);
					if(isGtype){
						sourceCode.append(createGFieldRedefine(len, fieldName.toString()+"I", cobolRedefines.toString(), cobolOccurs.toString()));
					}
					sourceCode.append(createBMSFieldRedefine(fieldName,len,isGtype));
					if(isGtype){
						sourceCode.append(createGFieldRedefine(len, fieldName.toString()+"O", cobolRedefines.toString(), cobolOccurs.toString()));
					}
					
				}
				
			}
			else{
				TerminalPhysicalRepCreateHelper termHelper =
					new TerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
				
				TerminalMSGSetRep termSet = termHelper.getTerminalMessageSetRep(mset);
				MRLocalElement mrElem =
					mapper.getOrCreateAndAddMRLocalElement(element);
				FieldDesc termField =
					termHelper.getTerminalInclusionRep(mrElem,termSet);
				
			
				final BMSTerminalPhysicalRepCreateHelper bmsTermHelper =
					new BMSTerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
	
				final BMSTerminalMSGSetRep  bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(mset);
			 	// Field positions are used only when a BMS message set representation exists.
			 	// Otherwise len keeps whatever the type analysis gave.
			 	if (bmsTermSet != null){
					
			 		// first pass - create sorted list of field positions
			 		if (fillPositionList){
			 			// First pass: only collect the position; the text is thrown away by
			 			// buildRoot.
			 			theSortedList.insert(termField.getFieldPosition().intValue());
			 			return new StringBuffer();
			 		}

			 		// second pass - calculate length based upon field position
			 		final SortedFieldPositionList.FieldPosition thisFieldPosition = (SortedFieldPositionList.FieldPosition) theSortedList.get(termField.getFieldPosition());
			 		
			 		// Second pass: length is the gap to the next field minus the next field's
			 		// attribute byte. Positions 81 and 161 give 79. The last field runs to the
			 		// sentinel instead: screen size 1920 and position 1900 give 1920 + 1 - 1900 =
			 		// 21.
			 		if (thisFieldPosition != null){
			 			final SortedFieldPositionList.FieldPosition nextFieldPosition = thisFieldPosition.next;
			 			if(nextFieldPosition == null){
			 				if (theSortedList.getLast() != null)
			 					len = String.valueOf(theSortedList.getLast().data+1-thisFieldPosition.data);
			 			}else{
			 				len = String.valueOf(nextFieldPosition.data-thisFieldPosition.data-1);
			 			}
					}
				}
								
				// The attribute companion is built from attrSource and the field line from
				// sourceCode. The attribute text is then put in front so it comes first in the
				// copybook.
				attrSource = create3270Attribute(attrSource, termField, len);
				sourceCode = create3270Field(sourceCode, fieldType, len, element.getName(),isGtype); 
				if(isGtype){
					sourceCode.append(createGFieldRedefine(len, fieldName.toString(), cobolRedefines.toString(), cobolOccurs.toString()));
				}
			}
			
			sourceCode.insert(0, attrSource);
		}
					
		return sourceCode;
	}// end buildLeaf

	/**
	 * Writes a byte view named X- plus the field name that redefines the field with PIC X(len).
	 * The caller's REDEFINES and OCCURS text follows the redefined name.
	 */
	private StringBuffer createGFieldRedefine(String len, String fieldName, String cobolRedefines, String cobolOccurs){
		StringBuffer redefineSB = new StringBuffer();
		redefineSB.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("X-").append(fieldName).append(REDEF).append(fieldName).append(cobolRedefines).append(cobolOccurs);
		redefineSB = addPadding(redefineSB);
		redefineSB.append(" PIC X(").append(len).append(").");
		return redefineSB;
	}
	/*
	 * The building of the message model starts at the root of the parse tree
	 * and works it's way down to the very leaf. This allows for building the
	 * namespace correctly.
	 */
	public StringBuffer buildRoot(RootMiner rootMiner) throws Exception {

		// Entry point for one message. It must run before buildGroup and buildLeaf, because it
		// sets the message, group, adapter, message set, preferences and starting level they rely
		// on.
		final String thisMethod = "buildRoot(RootMiner)";
		cwsaPrefs = new WebServicesAssistantPreferencesStore();
		setMessage(rootMiner.getMessage());
		setGroup(rootMiner.getGroup());

		setFile(rootMiner.getFile());

		setAdapter(rootMiner.getAdapter());

		if (getMessage() == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", //$NON-NLS-1$
					new Object[] { "Message", file.getName(), thisMethod }); //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		mapper = getAdapter().getMRMapperHelper();
		// The message set is found from the folder that contains the message's EMF object, so the
		// message must belong to a message set project.
		IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(getMessage());
		msetHelper = new MRMessageSetHelper(msetFolder);
		mset = msetHelper.getMessageSet();
		
		String structName = "";
		String label = message.getName();
		// strip the msg_ prefix from the message name
		if(label.startsWith("msg_")){
			label = label.substring(4);
		}
		if (DBCSUtil.containDBCSChar(label) && DBCSUtil.isDbcsSettings()){
			// Root names use the static term mapping, tagged with the calling method, unlike the
			// instance mappings used for groups and fields.
			label = DbcsLiteralsMapping.createTermMapping(label, "CobolMsgLanguageBuiding.buildRoot()"); //$NON-NLS-1$
		}
		
		structName = MRPluginUtil.convertToCobolName(label);

		// A name that converts to nothing falls back to MESSAGE-AREA.
		if (structName.equals("")) {
			structName = "MESSAGE-AREA";
		}

		setCurrentFieldName(structName);
		// attributes take the same name as the structure (-A)
		rootMiner.setCurrentFieldName(structName);

		// longDesc always starts empty, so the header always reads as the structure name followed
		// by "copybook".
		String longDesc = "";
		// process header comments for each copy book
		if (longDesc.equals("")){
			longDesc = structName + " copybook";
		}

		StringBuffer sourceCode = new StringBuffer(500);

		sourceCode.append(createComment(longDesc));

		// The record line always uses COBOL_LEVEL[0], level 03.
		if (generationType == 2) {
			sourceCode.append(CRLF).append(COBOL_LEVEL[0]).append(structName)
				.append(".");
		} else {
			sourceCode.append(CRLF).append(COBOL_LEVEL[0]).append(structName)
				.append(".");
		}
		
		checkForCobolKeyword(getCurrentFieldName());
		
		// Children of the record start at index 1, level 05.
		levelIndex = 1;

		// BMS generation
		if (generationType == 2) {
		
			BMSTerminalPhysicalRepCreateHelper bmsTermHelper =
				new BMSTerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
			
			BMSTerminalMSGSetRep bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(mset);
			
			MRGlobalGroup mrGroup =
				mapper.getOrCreateAndAddMRGlobalGroup(group);
			BMSTerminalStructureRep bmsStruct = bmsTermHelper.getTerminalStructureRep(
				mrGroup,bmsTermSet);
			
			if (bmsStruct != null) {
				// Reads TIOA prefix and DSATTS settings into fields before any leaf is built,
				// because createBMSAttributes depends on them.
				examineMapSettings(bmsStruct);
				
				// With a TIOA prefix, a 12-byte FILLER is the first item of the record.
				if (tioapfx) {
					sourceCode.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						"FILLER  PIC X(12)").append(".");
				}
			}
		}

		// 3270 generation
		if (generationType == 1) {
			
			BMSTerminalPhysicalRepCreateHelper bmsTermHelper =
				new BMSTerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
			
			BMSTerminalMSGSetRep bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(mset);

			if (bmsTermSet != null){
				final TerminalPhysicalRepCreateHelper termHelper = new TerminalPhysicalRepCreateHelper(adapter.getMRMsgCollection());
	
			 	final TerminalMSGSetRep  termSet = termHelper.getTerminalMessageSetRep(mset);
				final MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(group);
				final TerminalStructureRep termStruct = termHelper.getTerminalStructureRep(mrGroup, termSet);

				// Columns times rows of the terminal group gives the sentinel end position; for
				// example 32 rows by 80 columns gives 2560.
				int screenSize = 1920; // default, in case can't get real value
			 	if (termStruct instanceof TerminalGroupRep){
			 		screenSize = ((TerminalGroupRep)termStruct).getColumns().intValue() * ((TerminalGroupRep)termStruct).getRows().intValue();
			 	}

			 	theSortedList = new SortedFieldPositionList(screenSize);
			 	// first pass through tree, to fill the sortedList with field position data
			 	fillPositionList = true;
				// First pass with fillPositionList set, so each leaf only inserts its position.
				// The flag is cleared again before the real pass below, and this pass's text is
				// discarded.
				rootMiner.processChildren();
				fillPositionList = false;
			}
		}

		// Main pass for every generation type. For 3270 it is the second pass, which reads the
		// completed position list.
		String additionalString = rootMiner.processChildren();

		// Only ordinary generation adds a FILLER when the message has no children.
		if (generationType == 0 && additionalString.equals("")) {
			additionalString = CRLF + COBOL_LEVEL[levelIndex]
					+ "FILLER PIC X.";
		}

		sourceCode.append(additionalString);
		sourceCode.append(CRLF);
		return sourceCode;
	}// end buildRoot

	/**
	 * Turns the field's line into its one-byte attribute companion, the name plus -A. A field at
	 * screen position 1 with a non-zero length gets no attribute field. If the field or its
	 * position is missing, the text is returned unchanged.
	 */
	private StringBuffer create3270Attribute(StringBuffer attrSource,
			FieldDesc termField, String len) throws Exception {
		
		String fieldPos ="";
		String attrPic = " PIC X(1).";
		
		if (termField != null) {
			if(termField.getFieldPosition() != null){
				fieldPos = termField.getFieldPosition().toString();
				if (fieldPos.equals("1") && !len.equals("0")) {
					attrSource = new StringBuffer("");
				} else{
					attrSource.append("-A");
					attrSource = addPadding(attrSource);
					attrSource.append(attrPic);
					checkForCobolKeyword(getCurrentFieldName()+ "-A");
				}
			}
		}
		
		return attrSource;
	}

	/**
	 * Appends the picture to the field line at column 50. A length of "0" drops the field
	 * entirely. G fields use half the byte length in PIC G, so 20 gives G(10). INT and INTEGER get
	 * PIC 9. Everything else gets PIC X.
	 */
	private StringBuffer create3270Field(StringBuffer sourceCode,
			String fieldType, String cobolPictureLength, String elementName, boolean isGField) {
		
		StringBuffer cobolPicture = new StringBuffer(20);
		String picDisp = " PIC X(";

		if (cobolPictureLength.equals("0")) {
			sourceCode = new StringBuffer("");
		}else if(isGField){
			cobolPicture.append(" PIC G(").append((Integer.parseInt(cobolPictureLength)/2)).append(")").append(CRLF + "                                                   USAGE DISPLAY-1.");
		} else {

			if (fieldType.equals("INT")
				|| fieldType.equals("INTEGER")) {

				picDisp = " PIC 9(";
			}

			cobolPicture.append(picDisp).append(cobolPictureLength).append(").");
		}
		// An empty length is recorded as an ERROR status rather than thrown, so generation
		// continues.
		if(cobolPictureLength.equals("")){
			String displayMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7402", new Object[]{elementName, message.getName()}); //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, displayMsg, null);
			addGenerationError(status);
		}
		
		if (sourceCode.length() != 0) {
			sourceCode = addPadding(sourceCode);
			sourceCode.append(cobolPicture);
		}
		return sourceCode;
	}

	/**
	 * Adds 88-level condition names only for boolean elements that have advisory valid values. The
	 * indent is as wide as the current level prefix, which places "88" under the field's name.
	 */
	private StringBuffer create88Level(String fieldType,
			StringBuffer fieldName, XSDElementDeclaration element) {
		
		StringBuffer sourceCode = new StringBuffer();

		final XSDAppInfoHelper aiHelper = new XSDAppInfoHelper(element.getSchema());
		if (aiHelper == null) {
			return sourceCode;
		}
		final List vvList = aiHelper.getAdvisoryValidValues(element);
		
		if (vvList == null || vvList.isEmpty()) {
			return sourceCode;
		}
		
		// calculate the indent according to how deeply is the 88 level
		final char[] indentArray = new char[COBOL_LEVEL[levelIndex].length()];
		for (int i = 0; i < indentArray.length; i++) {
			indentArray[i] = ' ';
		}
		final String indent = new String(indentArray);
		
		// for boolean type element
		if (fieldType.equals("BOOLEAN")) {
			sourceCode.append(CRLF).append(indent).append("88 ").append(
					fieldName).append("-TRUE  VALUE 'T'.");
			sourceCode.append(CRLF).append(indent).append("88 ").append(
					fieldName).append("-FALSE VALUE 'F'.");
			return sourceCode;
		}

		// advisory valid values of other types are not generated
		
		return sourceCode;
	}

	/**
	 * Builds the BMS companions that precede a named field. These are a length field L of S9(4)
	 * COMP and a flag byte F. A FILLER redefines F and holds the attribute byte A one level
	 * deeper, so A and F share storage. Then come optional one-byte DSATTS fields in the fixed
	 * order C, P, H, V, U, M, T.
	 */
	private StringBuffer createBMSAttributes(BMSTerminalFieldDesc mr3270AttrGroup,
			StringBuffer fieldName,BMSTerminalStructureRep mrMapAttributes) throws Exception {

		final String attrPic = " PIC X(1).";
		final StringBuffer result = new StringBuffer(300);
		StringBuffer fldSource = new StringBuffer(80);
		
		if (!isBMSNamed(mr3270AttrGroup)) {
			return result;
		}
		
		// With blockData, a FILLER of 999 bytes takes the place of the L length field.
		if(blockData){
			fldSource = new StringBuffer(80);
			fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
				FILLER);
			fldSource = addPadding(fldSource);
			final int offset = 999;

			fldSource.append(" PIC X(").append(offset).append(").");
			result.append(fldSource);
		}
		else{
			fldSource = new StringBuffer(80);
			fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
				fieldName);
			fldSource.append("L");
			fldSource = addPadding(fldSource);
			fldSource.append(" PIC S9(4) COMP.");
			result.append(fldSource);
			checkForCobolKeyword(getCurrentFieldName()+ "L");
		}

		fldSource = new StringBuffer(80); // F
		fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(fieldName);
		fldSource.append("F");
		fldSource = addPadding(fldSource);
		fldSource.append(attrPic);
		result.append(fldSource);
		checkForCobolKeyword(getCurrentFieldName()+ "F");
		
		fldSource = new StringBuffer(80);
		fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(FILLER).append(
			REDEF);
		fldSource.append(fieldName).append("F.");
		result.append(fldSource);

		// A sits one level deeper than FILLER REDEFINES F, which makes that FILLER a group holding
		// it. The level is restored at once so later companions return to the field's level.
		levelIndex++;

		fldSource = new StringBuffer(80); // A
		fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(fieldName);
		fldSource.append("A");
		fldSource = addPadding(fldSource);
		fldSource.append(attrPic);
		result.append(fldSource);
		checkForCobolKeyword(getCurrentFieldName()+ "A");
		
		levelIndex--;

		// When the structure representation is missing, one FILLER as wide as the DSATTS count
		// stands in for the individual fields.
		if (!blockData && num_dsatts>0) {
			if (mrMapAttributes==null){
			    	fldSource = new StringBuffer(80);
				fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
					FILLER);
				fldSource = addPadding(fldSource);
				fldSource.append(" PIC X(").append(num_dsatts).append(").");
				result.append(fldSource);
			} else {
				// Generate the DSATTS fields in the correct order.
				if(dsatts_color){
					fldSource = new StringBuffer(80); // C
					fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						fieldName);
					fldSource.append("C");
					fldSource = addPadding(fldSource);
					fldSource.append(attrPic);
					result.append(fldSource);
					checkForCobolKeyword(getCurrentFieldName()+ "C");
				}
			
				if(dsatts_ps){
					fldSource = new StringBuffer(80); // P
					fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						fieldName);
					fldSource.append("P");
					fldSource = addPadding(fldSource);
					fldSource.append(attrPic);
					result.append(fldSource);
					checkForCobolKeyword(getCurrentFieldName()+ "P");
				}
			
				if(dsatts_hilight){
					fldSource = new StringBuffer(80); // H
					fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						fieldName);
					fldSource.append("H");
					fldSource = addPadding(fldSource);
					fldSource.append(attrPic);
					result.append(fldSource);
					checkForCobolKeyword(getCurrentFieldName()+ "H");
				}
			
				if(dsatts_validn){
					fldSource = new StringBuffer(80); // V
					fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						fieldName);
					fldSource.append("V");
					fldSource = addPadding(fldSource);
					fldSource.append(attrPic);
					result.append(fldSource);
					checkForCobolKeyword(getCurrentFieldName()+ "V");
				}
			
				if(dsatts_outline){
					fldSource = new StringBuffer(80); // U
					fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						fieldName);
					fldSource.append("U");
					fldSource = addPadding(fldSource);
					fldSource.append(attrPic);
					result.append(fldSource);
					checkForCobolKeyword(getCurrentFieldName()+ "U");
				}
			
				if(dsatts_sosi){
					fldSource = new StringBuffer(80); // M
					fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						fieldName);
					fldSource.append("M");
					fldSource = addPadding(fldSource);
					fldSource.append(attrPic);
					result.append(fldSource);
					checkForCobolKeyword(getCurrentFieldName()+ "M");
				}
			
				if(dsatts_transp){
					fldSource = new StringBuffer(80); // T
					fldSource.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						fieldName);
					fldSource.append("T");
					fldSource = addPadding(fldSource);
					fldSource.append(attrPic);
					result.append(fldSource);
					checkForCobolKeyword(getCurrentFieldName()+ "T");
				}
			}
		}

		return result;
	}// end createBMSAttributes

	/**
	 * Writes the output view, the name plus O, redefining the input view. A G field gets PIC G
	 * with half the length, and other fields get PIC X(len) only when len is non-empty and
	 * non-zero. The closing period is added in every case.
	 */
	private StringBuffer createBMSFieldRedefine(StringBuffer fieldName,
			String fieldLength, boolean isGField) throws Exception {
		
		checkForCobolKeyword(getCurrentFieldName()+ "I");
		checkForCobolKeyword(getCurrentFieldName()+ "O");
		
		StringBuffer fldSourceOut = new StringBuffer(80); // O
		fldSourceOut.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
		fieldName + "O").append(REDEF);
		// The redefined name moves to a continuation line when it would pass 72 characters.
		if ((fldSourceOut.length() -2 + fieldName.length() + 1) > 72) {
			fldSourceOut.append(CRLF + "                ");
		}
		fldSourceOut.append(fieldName + "I");
		if(isGField){
			fldSourceOut = addPadding(fldSourceOut);
			fldSourceOut.append(" PIC G(").append((Integer.parseInt(fieldLength)/2)).append(")").append(CRLF + "                                                   USAGE DISPLAY-1");
		} else if (fieldLength != null && !fieldLength.equals("") && !fieldLength.equals("0")) {
			final StringBuffer cobolPicture = new StringBuffer(20);
			cobolPicture.append(" PIC X(").append(fieldLength).append(
					")");
			fldSourceOut = addPadding(fldSourceOut);
			fldSourceOut.append(cobolPicture);
		}

		// add period for last possible redefines of last field in level
		fldSourceOut.append(".");
		
		return fldSourceOut;
	}// end createBMSFieldRedefine

	/**
	 * This function will format the description for the header
	 * 
	 * @param desc
	 *            the description for the copy book
	 * 
	 * @return returns the header
	 */
	private String createComment(String desc) {

		// Wraps the description into comment lines of at most 50 characters, each starting with "*
		// " after six spaces, between two asterisk rules.
		final int descLength = desc.length();

		int beginIndex = 0;
		int endIndex = 0;
		final StringBuffer comment = new StringBuffer(ASTERISK_LINE);
		// Every plus sign becomes a space before wrapping.
		desc = desc.replace('+', ' ');

		// The loop runs while beginIndex does not pass the end, so an empty description still
		// writes one empty comment line.
		while (beginIndex <= descLength) {
			// we get the longest string of characters
			// delimited by the newline character or
			// <blank> character or the max long line 50
			int lengthOfBreakToken=1;
			endIndex = beginIndex + 50; // max comment line length
			if (endIndex > descLength) {
				endIndex = descLength;
			}
			// look for newline character up to end of line
			int newLineIndex = desc.indexOf("\\n", beginIndex); //$NON-NLS-1$
			// The break marker is the two-character text backslash followed by n, not a newline
			// character, so 2 characters are skipped after it.
			if (newLineIndex != -1 && newLineIndex < endIndex) {
				// we have a newline break token
				endIndex = newLineIndex;
				// lengthOfBreakToken is how far to skip past the break: 2 for the marker, 1 for a
				// space, 0 for a forced cut in the middle of a word.
				lengthOfBreakToken=2;
			} else if (endIndex != descLength) {
				// look for the first blank character from the right
				endIndex = desc.lastIndexOf(" ", endIndex); //$NON-NLS-1$
				// check if beginIndex <= endIndex <= descLength
				if (endIndex == -1 || endIndex <= beginIndex) {// didn't find
					// the first
					// <blank>
					// token
					endIndex = beginIndex + 50;
					// With no space to break on, the line is cut at 50 characters and nothing is
					// skipped. For a 120-character word this gives cuts at 50 and 100 and a final
					// 20-character line.
					if (endIndex > descLength)
						endIndex = descLength;
					else
						lengthOfBreakToken = 0;
				}
			}
			
			String tempComment =desc.substring(beginIndex, endIndex);
			
			int tabIndex = 0;
			while (tabIndex!=-1){	// Replace tabs with spaces, to prevent word-wrap problems
				// The two-character text backslash followed by t is replaced by two spaces, so the
				// line's length does not change.
				tabIndex = tempComment.indexOf("\\t");
				if (tabIndex!=-1)
					tempComment=tempComment.substring(0,tabIndex).concat("  ").concat(tempComment.substring(tabIndex+2));
			}

			comment.append(CRLF + "      * ");
			comment.append(tempComment);
			// Example: a 60-character description whose last space before column 50 is at index 45
			// prints characters 0 to 44, then resumes at 46 and prints the rest.
			beginIndex += endIndex - beginIndex +lengthOfBreakToken ;
		}
		comment.append(ASTERISK_LINE);

		return comment.toString();
	}// end createComment

	/**
	 * This function will create the value for the element
	 * 
	 */
	private StringBuffer createInitialValue(String fieldType, XSDElementDeclaration element) {

		StringBuffer sourceCode = new StringBuffer();

		final XSDAppInfoHelper aiHelper = new XSDAppInfoHelper(element.getSchema());
		if (aiHelper != null){
			String value = "";
			// The app info's initial-value kind decides the literal form. string_value quotes
			// non-numeric values, ALL produces an ALL figurative literal, and any other kind uses
			// the value as given.
			final String initKind = aiHelper.getInitialValueKind(element);
			if (initKind != null && !initKind.equals("")) {
				value = aiHelper.getInitialValueStringValue(element);
				if (value != null) {
					// A value of "0" becomes the figurative constant ZERO, for any kind.
					if (value.equals("0")) {//$NON-NLS-1$
						value = "ZERO";
					}
					if (!value.equals("")) {
						// check if the initial value has UNICODE values
						if (initKind.equals("string_value")) { //$NON-NLS-1$
							if (!MRPluginUtil.isNumericDataType(fieldType)) {
								value = SchemaUtils
										.unEscapeUnicodeCharacters(value);
								// In a DBCS session, text with DBCS characters is written as a
								// hexadecimal literal in the deployed code page instead of a
								// quoted literal.
								if (DBCSUtil.containDBCSChar(value) && DBCSUtil.isDBCSSession(DBCSUtil.deployedCp)) {
									
									value = DBCSUtil.convertStringToHexCode(value,
											Integer.parseInt(DBCSUtil.deployedCp),
											1,
											NSymbolEnumeration.NONE_LITERAL);
									value = "X'" + value + "'";
								} else {
									value = "'" + value + "'";
								}
							}
						} else if (initKind.equals("ALL")) { //$NON-NLS-1$

							value = SchemaUtils
									.unEscapeUnicodeCharacters(value);

							if (DBCSUtil.containDBCSChar(value) && DBCSUtil.isDBCSSession(DBCSUtil.deployedCp)) {
								
								value = DBCSUtil.convertStringToHexCode(value,
										Integer.parseInt(DBCSUtil.deployedCp),
										1,
										NSymbolEnumeration.NONE_LITERAL);
								value = "ALL X'" + value + "'";
							} else {
								value = "ALL '" + value + "'";
							}
						}
						sourceCode.append(" VALUE ").append(value); //$NON-NLS-1$
					}
				}
			}
		}
				
		// Without an app info value, the element's lexical value is used. It is quoted or
		// hex-encoded unless the field is numeric.
		if (sourceCode.toString().equals("")) {
			String value = element.getLexicalValue();
			if (value != null && !value.equals("")) { //$NON-NLS-1$

				// check if the initial value has UNICODE values

				if (!MRPluginUtil.isNumericDataType(fieldType)) {
					value = SchemaUtils.unEscapeUnicodeCharacters(value);

					if (DBCSUtil.containDBCSChar(value) && DBCSUtil.isDBCSSession(DBCSUtil.deployedCp)) {
						value = DBCSUtil.convertStringToHexCode(value,
								Integer.parseInt(DBCSUtil.deployedCp),
								1,
								NSymbolEnumeration.NONE_LITERAL);
						value = "X'" + value + "'";
					} else {
						value = "'" + value + "'";
					}
				}

				sourceCode.append(" VALUE ").append(value); //$NON-NLS-1$
			}
		}

		return sourceCode;
	}// end createInitialValue
	/**
	 * This function will construct the OCCURS tag if present in Messageset.
	 * 
	 * @param typeMember
	 *            the member
	 * @param parent
	 *            the particle
	 * 
	 * @return the COBOL OCCURS tag or blank String
	 */
	private StringBuffer createOccurs(XSDElementDeclaration typeMember,
			XSDParticle parent) {

		XSDParticle theParticle = parent;
		final StringBuffer cobolOccurs = new StringBuffer(20);
		// The parent particle must not be null. A maxOccurs of 0 or 1 gives no clause, and 5 gives
		// " OCCURS 5 TIMES ".
		int max = theParticle.getMaxOccurs();
		String maxOccursValue = String.valueOf(max);
		if (!maxOccursValue.equals("0") && !maxOccursValue.equals("1") && !maxOccursValue.equals("")) {//$NON-NLS-1$
			cobolOccurs.append(" OCCURS ").append(maxOccursValue).append(
					" TIMES ");
		}
		return cobolOccurs;
	}// end createOccurs

	/**
	 * Web services numeric pictures, produced only when generationType is 3. fieldType is the
	 * upper-cased base or primitive name, and dataType is the type's own name, or the primitive's
	 * when the type is anonymous. A decimal's digit count comes from calculateLARForDecimalType in
	 * its signed encoding and is decoded with -1-dec.
	 */
	private StringBuffer createPic9_OBWS(String fieldType, 
			XSDSimpleTypeDefinition simpleType, final XSDElementDeclaration element) {

		final StringBuffer cobolPicture = new StringBuffer();
		String cobolUsage = "";	//$NON-NLS-1$
		
		String dataType = "";
		if(simpleType.getName() == null){
			if(simpleType.getPrimitiveTypeDefinition() != null){
				dataType = simpleType.getPrimitiveTypeDefinition().getName().toUpperCase();
			}
		}
		else{
			dataType = simpleType.getName().toUpperCase();
		}
		if(generationType == 3){
			
			if(fieldType.equals("ANYSIMPLETYPE")){
				if(dataType.equals("FLOAT") || dataType.equals("DOUBLE")){
					// Float and double become COMP-1 or COMP-2 SYNC only at mapping level 1.2. Any
					// other level gets a 32-character PIC X.
					if(cwsaPrefs.getMAPPING_LEVEL().equals("1.2")){
						if(dataType.equals("FLOAT")){
							cobolPicture.append(" COMP-1 SYNC");
						}else{
							cobolPicture.append(" COMP-2 SYNC");
						}
					}
					else{
						cobolPicture.append(" PIC X(").append("32").append(")");
					}					
				}
				if(dataType.equals("DECIMAL")){
					// Three fraction digits is the default here. Example: totalDigits 9 and
					// fractionDigits 2 give a signed value of -8, which decodes to 7 and yields "
					// PIC S9(7)V9(2) COMP-3". COMP-3 is added only when there is a fraction.
					int dec = calculateLARForDecimalType(simpleType, 3, 18);
					int fraction = calculateFDForDecimalType(simpleType, 3, 18);
					if(dec < 0){
						dec = -1-dec;
					}
					String fractionString = "";	//$NON-NLS-1$
					if(fraction > 0){
						fractionString = ")V9(" + fraction; //$NON-NLS-1$
						cobolUsage = " COMP-3";
					}
					cobolPicture.append(" PIC S9(").append(dec).append(fractionString).append(")").append(cobolUsage);
				}
			}
			else{
		
			if(fieldType.equals("INT")){
				if(dataType.equals("SHORT")){
					final long shortMax = 32768-1;
					// processDisplayTypes returns a digit count only for a recognisable 9s-style
					// or full-range restriction. For example, min -32768 and max 32767 give 5 and
					// then " PIC S9(5) DISPLAY". Otherwise the binary form is used.
					int result = processDisplayTypes(simpleType, shortMax, 5);	
					if(result<=0){
						cobolPicture.append(" PIC S9999 COMP-5 SYNC");
					}
					else{
						cobolPicture.append(" PIC S9(").append(result).append(") DISPLAY");
					}
				}
				else{
					final long intMax = Integer.MAX_VALUE;
					int result = processDisplayTypes(simpleType, intMax, 9);	
					if(result<=0){
						cobolPicture.append(" PIC S9999 COMP-5 SYNC");
					}
					else{
						cobolPicture.append(" PIC S9(").append(result).append(") DISPLAY");
					}
				}
			}
			// INTEGER returns straight away with COMP-5 SYNC and no default fraction digits.
			if(fieldType.equals("INTEGER")){
				int dec = calculateLARForDecimalType(simpleType, 0, 18);
				int fraction = calculateFDForDecimalType(simpleType, 0, 18);
				if(dec < 0){
					dec = -1-dec;
				}
				String fractionString = "";	//$NON-NLS-1$
				cobolUsage = " COMP-5 SYNC";
				if(fraction > 0){
					fractionString = ")V9(" + fraction; //$NON-NLS-1$
				}
				return cobolPicture.append(" PIC S9(").append(dec).append(fractionString).append(")").append(cobolUsage);
			}
			if(fieldType.equals("DECIMAL")){
				// A decimal named integer is always signed packed decimal. Other decimals are
				// unsigned DISPLAY unless the digit count comes back in the signed encoding, which
				// adds S and switches to COMP-3. A min facet of 0 or more makes them unsigned.
				if(dataType.equals("INTEGER")){
					int dec = calculateLARForDecimalType(simpleType, 0, 18);
					int fraction = calculateFDForDecimalType(simpleType, 0, 18);
					if(dec < 0){
						dec = -1-dec;
					}
					String fractionString = "";	//$NON-NLS-1$
					if(fraction > 0){
						fractionString = ")V9(" + fraction; //$NON-NLS-1$
					}
					cobolUsage = " COMP-3";
					cobolPicture.append(" PIC S9(").append(dec).append(fractionString).append(")").append(cobolUsage);
				}
				else{
					String signed = ""; //$NON-NLS-1$
					cobolUsage = " DISPLAY";
					int dec = calculateLARForDecimalType(simpleType, 3, 18);
					int fraction = calculateFDForDecimalType(simpleType, 3, 18);
					if(dec < 0){
						dec = -1-dec;
						signed = "S";
						cobolUsage = " COMP-3";
					}
					String fractionString = "";	//$NON-NLS-1$
					if(fraction > 0){
						fractionString = ")V9(" + fraction; //$NON-NLS-1$
					}
					cobolPicture.append(" PIC ").append(signed).append("9(").append(dec).append(fractionString).append(")").append(cobolUsage);
				}
			}
			// Each remaining integer type uses its own maximum as the full-range limit and its own
			// digit cap: 5 for short, 18 for long, 9 for int. Unsigned types omit the S.
			if(fieldType.equals("SHORT")){
				final long shortMax = 32768-1;
				int result = processDisplayTypes(simpleType, shortMax, 5 );	
				if(result<=0){
					cobolPicture.append(" PIC 9(9) COMP-5 SYNC");
				}
				else{
					cobolPicture.append(" PIC S9(").append(result).append(") DISPLAY");
				}
			}
			if(fieldType.equals("LONG")){
				final long longMax = Long.MAX_VALUE;
				int result = processDisplayTypes(simpleType, longMax, 18);	
				if(result<=0){
					cobolPicture.append(" PIC S9(9) COMP-5 SYNC");
				}
				else{
					cobolPicture.append(" PIC S9(").append(result).append(") DISPLAY");
				}
			}
			if(fieldType.equals("UNSIGNEDLONG")){
				final long unsignedLongMax = Long.MAX_VALUE;
				int result = processDisplayTypes(simpleType, unsignedLongMax, 18);	
				if(result<=0){
					cobolPicture.append(" PIC 9(9) COMP-5 SYNC");
				}
				else{
					cobolPicture.append(" PIC 9(").append(result).append(") DISPLAY");
				}
			}
			if(fieldType.equals("UNSIGNEDSHORT")){
				final long unsignedShortMax = 65536-1;
				int result = processDisplayTypes(simpleType, unsignedShortMax, 5);	
				if(result<=0){
					cobolPicture.append(" PIC 9(9) COMP-5 SYNC");
				}
				else{
					cobolPicture.append(" PIC 9(").append(result).append(") DISPLAY");
				}
			}
			if(fieldType.equals("UNSIGNEDINT")){
				final long unsignedIntMax = 4294967296L-1;	
				int result = processDisplayTypes(simpleType, unsignedIntMax, 9);	
				if(result<=0){
					cobolPicture.append(" PIC 9(9) COMP-5 SYNC");
				}
				else{
					cobolPicture.append(" PIC 9(").append(result).append(") DISPLAY");
				}
			}
			}
		}
		return cobolPicture;
	}
	/**
	 * This function will construct the PICTURE tag.
	 * 
	 * @param fieldType
	 *            the type
	 * @param simpleType
	 *            the simpleType
	 * @return the COBOL PICTURE tag
	 */
	private StringBuffer createPic9(String fieldType,
			XSDSimpleTypeDefinition simpleType, XSDElementDeclaration element) {

		// CWF pictures for ordinary generation. The size and type come from the first CWF message
		// set representation that holds an inclusion representation for this element. Otherwise
		// min/max, totalDigits and fractionDigits facets are used, and failing those the length
		// defaults to 18 with a warning.
		String cobolPictureLength = "";
		boolean signed = false;
		int decimalLength = -1;
		MRCWFSimpleTD type = null;

		if (cwfHelper == null)
			cwfHelper = new MRCWFPhysicalRepCreateHelper(adapter
				.getMRMsgCollection());
		if (cwfmsetHelper == null)
			cwfmsetHelper = new MRMessageSetRepHelper(mset);
		MRMapperHelper mapper = adapter.getMRMapperHelper();
		MRLocalElement mrElem = mapper
			.getOrCreateAndAddMRLocalElement(element);
		List cwfSetList = cwfmsetHelper.getMRCWFMessageSetRep();
		MRCWFMessageSetRep cwfSet = null;
		MRCWFInclusionRep incRep = null;
		ListIterator it = cwfSetList.listIterator();
		while (it.hasNext()) {
			cwfSet = (MRCWFMessageSetRep) it.next();
			// If incRep is not null, then it is
			// already added to the cwfSet in the physical rep table.
			incRep = cwfHelper.getMRCWFInclusionRep(mrElem, cwfSet);
			if (incRep == null) {
				continue;
			} else {
				MRCWFSimpleRep simpleRep = (MRCWFSimpleRep) incRep
					.getMRCWFBaseRep();
				cobolPictureLength = simpleRep.getSize();
				type = simpleRep.getMRCWFSimpleTD();
				
				// check to see if it's DISPLAY or COMP for sign and decimal
				// points
				if (type instanceof NumberTD) {
					// Only number type descriptors supply the sign and the virtual decimal point.
					// Other types keep unsigned with no decimals unless the facet fallback sets
					// them.
					signed = ((NumberTD) type).getSigned();
					decimalLength = ((NumberTD) type)
						.getVirtualDecimalPoint();
				}
				break;
			}
		}

		if (cobolPictureLength != null && cobolPictureLength.equals("")) {

			EList<XSDConstrainingFacet> facets = (EList<XSDConstrainingFacet>) simpleType.getFacetContents();
			XSDMinMaxFacetHandler xsdMinMaxFacetHandler = new XSDMinMaxFacetHandler(
					facets);
			signed = xsdMinMaxFacetHandler.isSigned();
			cobolPictureLength = xsdMinMaxFacetHandler.getCobolPictureLength();
			decimalLength = xsdMinMaxFacetHandler.getDecimalLength();
		}

		// the size of the cobol picture clause
		
		final StringBuffer cobolPicture = new StringBuffer(20);

		// the size of the usage clause, if any
		short cobolPictureLengthShort = 0;
		String cobolPictureDecimals = ""; //$NON-NLS-1$
		String cobolUsage = ""; //$NON-NLS-1$

		//if after inspecting the various elements associated with this object
		//the length still remains unset we will issue a warning
		if(cobolPictureLength.equals("")) {
			String displayMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7402", new Object[]{element.getName(), message.getName()}); //$NON-NLS-1$
			Status status = new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.WARNING, displayMsg, null);
			addGenerationError(status);
		
			//set some default value in the event that the length property was not found
			cobolPictureLength = "18";
		}
		
		// if integer is COMP
		// if decimal is DISPLAY or COMP-3
		if (fieldType.equals("BINARY")) {
			cobolUsage = " BINARY";
		} else if (MRPluginUtil.isNumericDataType(fieldType) && type != null) {// is the field defined by the CWF set?
			// Float representations return at once with COMP-1 for FLOAT or COMP-2 for DOUBLE,
			// without a PIC.
			if ((Object) type instanceof MRCWFFloatRep){
				if(fieldType.equals("FLOAT")){
					cobolPicture.append(" COMP-1");
					return cobolPicture;
				}
				else if(fieldType.equals("DOUBLE")){
					cobolPicture.append(" COMP-2");
					return cobolPicture;
				}
			}
			
			if ((Object) type instanceof MRCWFPackedDecimalRep) {
				cobolUsage = " COMP-3";
				// Packed decimal holds two digits per byte minus one nibble for the sign, capped
				// at 18. A size of 5 gives 9 digits.
				cobolPictureLengthShort = (short) ((Short.parseShort(cobolPictureLength) * 2) - 1);
				if (cobolPictureLengthShort > 18) {
					cobolPictureLengthShort = 18;
				}
				cobolPictureLength = Short.toString(cobolPictureLengthShort);
			}
			
			if ((Object) type instanceof MRCWFIntegerRep) {
				cobolUsage = " COMP";
				// An integer representation's size is divided by maxOccurs when the element sits
				// in a repeating particle. For example, 8 with maxOccurs 2 gives 4.
				cobolPictureLengthShort = (Short.parseShort(cobolPictureLength));
				
				//handle the unlikely case that the element is a child of an array 
				//so the found maxOccurs is hidden behind element's parent XSDParticle
				XSDParticle theParticle = null;
				if(element.eContainer() instanceof XSDParticle){
					theParticle = (XSDParticle) element.eContainer();
				}
				//as long as we have a particle obtain maxAcurs value
				if(theParticle != null) {
					int max = theParticle.getMaxOccurs();
					if(max > 1){
						cobolPictureLengthShort = (short)(cobolPictureLengthShort/max);
					}
				}
				
				
// Integer lengths from the midlib are made more accurate by pulling in information from
// the XSD via min/max inclusive and using that if it is smaller than the midlib size.				
				
				EList<XSDConstrainingFacet> facets = (EList<XSDConstrainingFacet>) simpleType.getFacetContents();
				XSDMinMaxFacetHandler xsdMinMaxFacetHandler = new XSDMinMaxFacetHandler(facets);
				String accurateCobolPictureLength = xsdMinMaxFacetHandler.getCobolPictureLength();
				
				// Sizes of 1–2, 3–4 and 5–8 map to 4, 9 and 18 digits. A smaller digit count from
				// the facets takes over, so size 4 with maxInclusive 999 gives 3. Any other size
				// gives 18.
				switch (cobolPictureLengthShort) {
				case 1:
				case 2:
					cobolPictureLength = "4";
					if (accurateCobolPictureLength != null && accurateCobolPictureLength != "" && accurateCobolPictureLength!="0"){
						if (Integer.valueOf(accurateCobolPictureLength).intValue() < 4)
							cobolPictureLength = accurateCobolPictureLength;
					}
					break;
				case 3:
				case 4:
					cobolPictureLength = "9";
					if (accurateCobolPictureLength != null && accurateCobolPictureLength != "" && accurateCobolPictureLength!="0"){
						if (Integer.valueOf(accurateCobolPictureLength).intValue() < 9)
							cobolPictureLength = accurateCobolPictureLength;
					}
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					cobolPictureLength = "18";
					if (accurateCobolPictureLength != null && accurateCobolPictureLength != "" && accurateCobolPictureLength!="0"){
						if (Integer.valueOf(accurateCobolPictureLength).intValue() < 18)
							cobolPictureLength = accurateCobolPictureLength;
					}
					break;
				default:
					cobolPictureLength = "18";
				break;
				}
			}
		}
		if (decimalLength > 0) {
			cobolPictureDecimals = String.valueOf(decimalLength);
			if (!(cobolPictureDecimals.equals("") || cobolPictureDecimals.equals("0"))) {
				// Decimal digits come out of the total. Length 7 with 2 decimals gives "5" and
				// then 9(5)V9(2). Length 2 with 2 decimals gives "0" and a picture of V9(2) alone.
				cobolPictureLength = Short.toString((short) (Short.parseShort(cobolPictureLength) - Short.parseShort(cobolPictureDecimals)));
				if (cobolPictureLength.equals("0")) {
					cobolPictureDecimals = "V9(".concat(cobolPictureDecimals);
				} else {
					cobolPictureDecimals = ")V9(" + cobolPictureDecimals;
				}
			} else {
				cobolPictureDecimals = "";
			}
		}

		if (signed) {
			if (cobolPictureLength.equals("0")) {
				cobolPicture.append(" PIC S").append(cobolPictureDecimals)
						.append(")").append(cobolUsage);
			} else {
				cobolPicture.append(" PIC S9(").append(cobolPictureLength)
						.append(cobolPictureDecimals).append(")").append(cobolUsage);
			}
		} else if (cobolPictureLength.equals("0")) {

			cobolPicture.append(" PIC ").append(cobolPictureDecimals)
					.append(")").append(cobolUsage);

		} else {
			cobolPicture.append(" PIC 9(").append(cobolPictureLength).append(
					cobolPictureDecimals).append(")").append(cobolUsage);
		}

		return cobolPicture;
	}// end createPic9

	/**
	 * Boolean and byte types always get a single PIC X. Other types use the given length, or
	 * record a warning and take the preference's default character maximum when the length is
	 * empty.
	 */
	private StringBuffer createPicX(String fieldType, String length, String elementName) {

		final StringBuffer cobolPicture = new StringBuffer(20);
		
		if (fieldType.equals("BOOLEAN") || fieldType.equals("BYTE") || fieldType.equals("UNSIGNEDBYTE")) {
			cobolPicture.append(" PIC X");
		} else {
			String cobolPictureLength = "";
			if (length != null && !length.equals("")) {
				cobolPictureLength = length;
			}
			//no length found, then we will issue a warning
			if(cobolPictureLength.equals("")) {
				String displayMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7402", new Object[]{elementName, message.getName()}); //$NON-NLS-1$
				Status status = new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.WARNING, displayMsg, null);
				addGenerationError(status);
			
			//set some default size for the character length
			cobolPictureLength = String.valueOf(cwsaPrefs.getDEFAULT_CHAR_MAX_LENGTH());
			}
			cobolPicture.append(" PIC X(").append(cobolPictureLength).append(
					")");
		}
		
		return cobolPicture;
	}// end createPicX
	
	/**
	 * PIC G with USAGE DISPLAY-1 on a continuation line. An empty length is reported as a warning,
	 * but the clause is still written with nothing between the parentheses.
	 */
	private StringBuffer createPicG(String fieldType, String length, String elementName) {

		final StringBuffer cobolPicture = new StringBuffer(20);
		
		String cobolPictureLength = "";
		if (length != null && !length.equals("")) {
			cobolPictureLength = length;
		}
	
		//no length found, then we will issue a warning
		if(cobolPictureLength.equals("")) {
			String displayMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7402", new Object[]{elementName, message.getName()}); //$NON-NLS-1$
			Status status = new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.WARNING, displayMsg, null);
			addGenerationError(status);
		}
		
		cobolPicture.append(" PIC G("
				).append(cobolPictureLength).append(")"
				).append(CRLF + "                                                   USAGE DISPLAY-1");
		
		return cobolPicture;
	}// end createPicG
	/**
	 * Same as createPicG but writes PIC N with USAGE NATIONAL.
	 */
	private StringBuffer createPicN(String fieldType, String length, String elementName) {

		final StringBuffer cobolPicture = new StringBuffer(20);
		
		String cobolPictureLength = "";
		if (length != null && !length.equals("")) {
			cobolPictureLength = length;
		}
	
		//no length found, then we will issue a warning
		if(cobolPictureLength.equals("")) {
			String displayMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7402", new Object[]{elementName, message.getName()}); //$NON-NLS-1$
			Status status = new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.WARNING, displayMsg, null);
			addGenerationError(status);
		}
		
		cobolPicture.append(" PIC N("
				).append(cobolPictureLength).append(")"
				).append(CRLF + "                                                   USAGE NATIONAL");
		
		return cobolPicture;
	}// end createPicN
	
	/**
	 * This function will construct the REDEFINES tag for input XSD member.
	 * 
	 * @param typeMember
	 *            the member
	 * 
	 * @return REDEFINES on this tag or blank String
	 */
	private StringBuffer createRedefines(XSDElementDeclaration typeMember) {

		final StringBuffer cobolRedefines = new StringBuffer(20);
		if (typeMember != null) {
			// The decision uses the schema's DOM. Only a direct child of a choice can redefine.
			// The first sibling node with a name attribute is the base alternative: it gets no
			// clause, and every later alternative gets REDEFINES with its converted name. For a
			// choice of A, B and C, both B and C redefine A.
			Node parent = typeMember.getElement().getParentNode();
			if (parent.getLocalName().equals("choice")) { //$NON-NLS-1$
				Node child = parent.getFirstChild();
				for (; child != null; child = child.getNextSibling()) {
					if (child.hasAttributes()) {
						NamedNodeMap attr = child.getAttributes();
						if (attr.getNamedItem("name") != null) {//$NON-NLS-1$
							if (typeMember.getName()
									.equalsIgnoreCase(attr.getNamedItem("name")//$NON-NLS-1$
											.getNodeValue())) {
								return cobolRedefines;
							} else {
								String base = attr.getNamedItem("name").getNodeValue();//$NON-NLS-1$
								if (DBCSUtil.containDBCSChar(base) && DBCSUtil.isDbcsSettings()){
									base = DbcsLiteralsMapping.getInstance().addVariableMapping(base);
								}
								base = MRPluginUtil.convertToCobolName(base);
								cobolRedefines.append(REDEF ).append(base);
							}
							// Only the first named sibling is examined, so the comparison is
							// always against the first alternative.
							break;
						}
					}
				}
			}
		}
		return cobolRedefines;
	}// end createRedefines

	public int getGenerationType() {
		return generationType;
	}

	public void setGenerationType(int generationType) {
		this.generationType = generationType;
	}
	

	private XSDElementDeclaration getMessage() {
		return message;
	}

	private void setMessage(XSDElementDeclaration message) {
		this.message = message;
	}
	
	private void setGroup(XSDModelGroupDefinition group) {
		this.group = group;
	}

	private void setFile(IFile file) {
		this.file = file;
	}
	
	/**
	 * Sets tioapfx and each DSATTS flag from Boolean settings, treating null as false, and counts
	 * the true flags in num_dsatts. Without DSATTS the count stays 0, and that alone stops
	 * createBMSAttributes from writing DSATTS fields.
	 */
	private void examineMapSettings(BMSTerminalStructureRep bmsStruct) {

		num_dsatts = 0;
		Boolean value =null;
		value = bmsStruct.getTioaprefix();

		if(value != null && value){
			tioapfx = true;
		} else{
			tioapfx = false;
		}
		
		if(bmsStruct.getDsattributes()!=null){
			BMSTerminalDSAttributes dsatts = bmsStruct.getDsattributes();
			
			value = dsatts.getColor();
			if(value != null && value){
				num_dsatts++;
				dsatts_color = true;
			} else{
				dsatts_color = false;
			}
			
			value = dsatts.getHighlight();
			if(value != null && value){
				num_dsatts++;
				dsatts_hilight = true;
			} else{
				dsatts_hilight = false;
			}
			
			value = dsatts.getOutline();
			if(value != null && value){
				num_dsatts++;
				dsatts_outline = true;
			} else{
				dsatts_outline = false;
			}
			
			value = dsatts.getProgrammedSymbols();
			if(value != null && value){
				num_dsatts++;
				dsatts_ps = true;
			} else{
				dsatts_ps = false;
			}
			
			value = dsatts.getShiftOutShiftIn();
			if(value != null && value){
				num_dsatts++;
				dsatts_sosi = true;
			} else{
				dsatts_sosi = false;
			}
			
			value  = dsatts.getTransparent();
			if(value != null && value){
				num_dsatts++;
				dsatts_transp = true;
			} else{
				dsatts_transp = false;
			}
			
			value = dsatts.getValidation();
			if(value != null && value){
				num_dsatts++;
				dsatts_validn = true;
			} else{
				dsatts_validn = false;
			}
		}
	}
	
	/**
	 * True only when the flag exists and is TRUE; a null field or null flag counts as unnamed.
	 */
	private boolean isBMSNamed(BMSTerminalFieldDesc bmsTermField){
		if(bmsTermField != null && bmsTermField.getFieldNamed() != null && bmsTermField.getFieldNamed()){
			return true;
		}
		return false;
	}

	private void setAdapter(MRMsgCollectionAdapter adapter) {
		this.adapter = adapter;
	}

	private MRMsgCollectionAdapter getAdapter() {
		return adapter;
	}
	
	public void addGenerationError(IStatus generationWarning){
		generationErrors.add(generationWarning);
	}

	private String getCurrentFieldName()
	{
		return currentFieldName;	
	}
	
	private void setCurrentFieldName(String currentFieldName)
	{
		this.currentFieldName = currentFieldName;
	}
	
	/** 
	 * @param name the name to check
	 * @throws CiaCobolGenerationException if name is a Cobol keyword or name is used as the program keyword
	 */
	private void checkForCobolKeyword(String name) throws CiaCobolGenerationException {
		// Both checks log the error and throw, which stops generation. The program-name check is
		// case-sensitive, while the keyword test is left to MRPluginUtil.
		if(programNameKeyword != null && name.equals(programNameKeyword)) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_MSG_GEN_001", new Object[] { name, message.getName() });
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw (new CiaCobolGenerationException(status));	
		}
		if (MRPluginUtil.isCobolKeyword(name)){
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_MSG_GEN_002", new Object[] { name, message.getName() });
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw (new CiaCobolGenerationException(status));
		}
	}

	/**
	 * Derives a character length from facets. A length facet overrides maxLength because it is
	 * read second. Enumerations count only when neither exists, and the longest value wins,
	 * measured in bytes for binary values. The default applies next, and minLength can only raise
	 * the result. Examples: enumeration RED and GREEN gives 5; maxLength 10 with minLength 20
	 * gives 20.
	 */
	public static String calculateLengthFromFacets(XSDSimpleTypeDefinition simpleType, int defaultLen){
		
		int length = -1;	//set to -1 for the definitive parsing test
		
		//maxLength facet
		XSDMaxLengthFacet xsdmaxlengthfacet = simpleType.getEffectiveMaxLengthFacet();
		if(xsdmaxlengthfacet!=null){
			Integer maxLength = (Integer) xsdmaxlengthfacet.getEffectiveValue();
			length = maxLength.intValue();
		}
		
		//length facet (fixed length)
		XSDLengthFacet xsdlengthfacet = simpleType.getEffectiveLengthFacet();
		if(xsdlengthfacet!=null){
			Integer fixedLength = (Integer) xsdlengthfacet.getEffectiveValue();
			length = fixedLength.intValue();
		}
		
		//enumeration facet
		if (length == -1) {
			XSDEnumerationFacet xsdenumerationfacet = simpleType.getEffectiveEnumerationFacet();
			if (xsdenumerationfacet != null) {
				List<?> list = (List<?>) xsdenumerationfacet.getEffectiveValue();
				Iterator iterator = list.iterator();
				do
				{
					if (!iterator.hasNext())
						break;
					Object obj = iterator.next();
					if (obj instanceof XSDAnySimpleType.ByteSequence){
						XSDAnySimpleType.ByteSequence bytesequence = (XSDAnySimpleType.ByteSequence) obj;
						if (bytesequence.getBytes().length > length)
							length = bytesequence.getBytes().length;
						continue;
					}
					String text = obj.toString();
					
					if(text.length() > length)
						length = text.length();
				} while (true);
			}
		}
		//if no length facet found set to default value
		if (length == -1){
			length = defaultLen;
		}
		//minLength facet
		XSDMinLengthFacet xsdminlengthfacet = simpleType.getEffectiveMinLengthFacet();
		if (xsdminlengthfacet != null) {
			Integer minLength = (Integer) xsdminlengthfacet.getEffectiveValue();
			if (minLength.intValue() > length)
				length = minLength.intValue();
		}

		return String.valueOf(length);
	}

	/**
	 * Returns the digits before the decimal point. Signed types are encoded as -1 minus the count
	 * so that a signed 0 (-1) differs from an unsigned 0. The total comes from totalDigits capped
	 * at defaultLen, or else from the longest enumeration value not counting '.', '-' and '+', or
	 * else defaultLen. The type is signed unless a min facet is 0 or more.
	 */
	private int calculateLARForDecimalType(XSDSimpleTypeDefinition simpleType, int defaultDecimalDigits, int defaultLen){
		int digits = -1;	//set to -1 for the definitive parsing test
		XSDTotalDigitsFacet xsdtotaldigitsfacet = simpleType.getEffectiveTotalDigitsFacet();
		enumerationScan:{
			if (xsdtotaldigitsfacet != null) {
				Integer totalDigits = (Integer) xsdtotaldigitsfacet.getEffectiveValue();
				digits = totalDigits.intValue();
				if (digits > defaultLen)
					digits = defaultLen;
			}
			else{
				XSDEnumerationFacet xsdenumerationfacet = simpleType.getEffectiveEnumerationFacet();
				if (xsdenumerationfacet != null) {
					List<?> list = (List<?>) xsdenumerationfacet.getEffectiveValue();
					Iterator iterator = list.iterator();
					do
					{
						if (!iterator.hasNext())
							break enumerationScan;
						Object obj = iterator.next();
						String text = obj.toString();
						
						int textLength = text.length();
						if(text.indexOf('.')>-1){
							textLength--;
						}
						if(text.indexOf('-')>-1){
							textLength--;
						}
						if(text.indexOf('+')>-1){
							textLength--;
						}
						if(textLength>digits)
							digits = textLength;
					} while (true);
				}
				else{
					digits = defaultLen;
				}
			}
		}
		boolean signed = true;
		XSDMinFacet xsdminfacet = simpleType.getEffectiveMinFacet();
		if(xsdminfacet!=null){
			BigDecimal minValue = (BigDecimal)xsdminfacet.getEffectiveValue();
			if(minValue.longValue()>=0){
				signed = false;
			}
		}
		// Fraction digits, capped at the total, are subtracted. Total 9 with 2 fraction digits
		// gives 7, and 7 signed is returned as -8.
		digits = digits - calculateFDForDecimalType(simpleType, defaultDecimalDigits, digits);
		if(signed == true){
			digits = -1 - digits;
		}
		return digits;
	}
	

	/**
	 * Takes fractionDigits when present. Otherwise it takes the most decimal places among the
	 * enumeration values, or 0. Without enumerations it uses the places of the min facet, and
	 * those of the max facet only when above the default. Failing all these it uses the default,
	 * and the result is capped at maxDigits. With default 3, min 0.5 and max 99.9999 give 4.
	 */
	private int calculateFDForDecimalType(XSDSimpleTypeDefinition simpleType, int defaultFractionDigits, int maxDigits){
		int fractionDigits = -1;
		XSDFractionDigitsFacet xsdfractiondigitsfacet = simpleType.getEffectiveFractionDigitsFacet();
		if (xsdfractiondigitsfacet != null) {
			Integer fractionFacet = (Integer) xsdfractiondigitsfacet.getEffectiveValue();
			fractionDigits = fractionFacet.intValue();
		}
		else{
			XSDEnumerationFacet xsdenumerationfacet = simpleType.getEffectiveEnumerationFacet();
			if (xsdenumerationfacet != null) {
				List<?> list = (List<?>) xsdenumerationfacet.getEffectiveValue();
				Iterator iterator = list.iterator();
				do
				{
					if (!iterator.hasNext())
						break;
					Object obj = iterator.next();
					String text = obj.toString();
					int dotIndex = text.indexOf('.');
					if(dotIndex>-1){
						int enumFraction = text.length()-dotIndex - 1;
						if(enumFraction>fractionDigits){
							fractionDigits = enumFraction;
						}
					}
				} while (true);
				if(fractionDigits == -1){
					fractionDigits = 0;
				}
			}
			else{
				XSDMinFacet xsdminfacet = simpleType.getEffectiveMinFacet();
				if(xsdminfacet!=null){
					String minText = xsdminfacet.getEffectiveValue().toString();
					int dotIndex = minText.indexOf('.');
					if(dotIndex>-1){
						int minFraction = minText.length()-dotIndex - 1;
						if(minFraction>fractionDigits){
							fractionDigits = minFraction;
						}
					}
				}
				XSDMaxFacet xsdmaxfacet = simpleType.getEffectiveMaxFacet();
				if(xsdmaxfacet!=null){
					String maxText = xsdmaxfacet.getEffectiveValue().toString();
					int dotIndex = maxText.indexOf('.');
					if(dotIndex>-1){
						int maxFraction = maxText.length()-dotIndex - 1;
						if(maxFraction>defaultFractionDigits && maxFraction>fractionDigits){
							fractionDigits = maxFraction;
						}
					}
				}
			}
		}
		if (fractionDigits == -1){
			fractionDigits = defaultFractionDigits;
		}
		if (fractionDigits > maxDigits)
			fractionDigits = maxDigits;
		
		return fractionDigits;
	}
	
	/**
	 * Turns the signed or unsigned digit count into a positive count capped at max. A 0 from the
	 * scan becomes -1, which the callers read as a signal to use COMP-5 pictures.
	 */
	private int processDisplayTypes(XSDSimpleTypeDefinition simpleType, long limit, int max){
		int digits = 0;
		

		digits = calculateLARForPictureNumerics(simpleType, limit);	
		if(digits<0){
			digits = 0-digits;
			if (digits > max)
				digits = max;
		}
		else{
			if(digits>0){
				if(digits>max){
					digits = max;
				}
			}
			else{
				digits = -1;	// indicates that we couldn't parse the restrictions, so switch to comp data types
			}
		}
		return digits;
	}
	
	/**
	 * Returns a digit count, negative for signed, only for min and max facets declared on the type
	 * itself. Either they span exactly 0 or -1-limit up to limit, or max is all 9s and min is 0 or
	 * a minus sign followed by as many 9s. Example: max 999 and min -999 give -3. Built-in types,
	 * totalDigits and enumerations return 0.
	 */
	private int calculateLARForPictureNumerics(XSDSimpleTypeDefinition simpleType, long limit){
		
		XSDTotalDigitsFacet xsdtotaldigitsfacet = simpleType.getTotalDigitsFacet();
		if(xsdtotaldigitsfacet!=null){
			return 0;	// let the TotalDigits be used for a COMP type data
		}
		
		XSDEnumerationFacet xsdenumerationfacet = simpleType.getEffectiveEnumerationFacet();
		if (xsdenumerationfacet != null) {
			return 0; // let the Enumeration facets be used for a COMP type data
		}
		
		XSDMaxFacet xsdmaxfacet = simpleType.getMaxFacet();
		XSDMinFacet xsdminfacet = simpleType.getMinFacet();
		
		if(xsdmaxfacet != null && xsdminfacet !=null && xsdmaxfacet.getElement()!=null && xsdminfacet.getElement()!=null){
			
			if(simpleType.getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema")){
				return 0;
			}
			
			if(((BigDecimal)xsdmaxfacet.getEffectiveValue()).longValue() == limit && (((BigDecimal)xsdminfacet.getEffectiveValue()).longValue() == 0 || ((BigDecimal)xsdminfacet.getEffectiveValue()).longValue() == (-1-limit))){
				if(((BigDecimal)xsdminfacet.getEffectiveValue()).longValue()<0){
					return 0-(xsdmaxfacet.getEffectiveValue().toString().length());
				}
				else{
					return xsdmaxfacet.getEffectiveValue().toString().length();
				}
			}
			
			String maxText = xsdmaxfacet.getEffectiveValue().toString();
			String minText = xsdminfacet.getEffectiveValue().toString();
			
			for(int index = 0;index<maxText.length();index++){
				if(maxText.charAt(index)!='9'){
					return 0;
				}
			}
			
			if(minText.equals("0")){
				return maxText.length();
			}
			if(minText.length()!=maxText.length()+1){
				return 0;
			}
			if(minText.charAt(0)!='-'){
				return 0;
			}
			for(int index=1;index<minText.length();index++){
				if(minText.charAt(index)!='9'){
					return 0;
				}
			}
			return 0-maxText.length();	
		}
		return 0;
	}

	/**
	 * Hashtable from position to node, plus a singly linked chain of nodes in ascending position
	 * order starting at first. last is a separate sentinel holding the maximum position and is not
	 * linked into the chain, so the chain's final node has a null next. isEmpty reports only on
	 * the chain.
	 */
	public class SortedFieldPositionList extends Hashtable{
 
//		Keeps the field positions linked in ascending order and indexed by
//		position, so field lengths can be computed from positional info.
//
		class FieldPosition{
			public int data;
			public FieldPosition next = null;

			public FieldPosition(int position){
				data = position;
			}
		}
		private FieldPosition first = null;
		private FieldPosition last = null;

		public SortedFieldPositionList(){
			super();
		}

		public SortedFieldPositionList(int maximumFieldPosition){
			this();
			last = new FieldPosition(maximumFieldPosition);
		}

		public boolean isEmpty(){
			if (first == null){
				return true;
			}else{
				return false;
			}
		}
	    
		public void insert(String key){
			insert(new Integer(key).intValue());
		}
	 
	    /**
	     * The walk stops at the first node whose position is at least the key, so a duplicate
	     * position is linked in front of the existing one, while put replaces the table entry for
	     * that key.
	     */
	    public void insert(int key){
	    	final FieldPosition newFieldPosition = new FieldPosition(key);
	    	FieldPosition previous = null;
	    	FieldPosition current = first;
	    	while(current != null && (key > current.data)){
	    		previous = current;
	    		current = current.next;
	    	}
	    	if(previous == null){
	    		first = newFieldPosition;
	    	}else{
	    		previous.next = newFieldPosition;
	    	}
	    	newFieldPosition.next = current;
	    	put(key, newFieldPosition);
	    }
	 
	    public FieldPosition getFirst() {
		return first;
	    }

	    public void setFirst(FieldPosition first) {
		this.first = first;
	    }

	    public FieldPosition getLast() {
		return last;
	    }

	    public void setLast(FieldPosition last) {
		this.last = last;
	    }

	}
	
	/**
	 * Reads the facets in list order. The lexical min and max inclusive values supply digit
	 * counts, decimal places and sign, while totalDigits and fractionDigits override the length
	 * and decimals directly. Example: maxInclusive 999.99 and minInclusive -99.5 give length 5,
	 * decimals 2 and signed.
	 */
	public class XSDMinMaxFacetHandler  
	{
	    boolean signed = false;
		int maxCobolPictureLengthNumeric = 0;
		int minCobolPictureLengthNumeric = 0;
		int maxDecimalLength = 0;
		int minDecimalLength = 0;
		String cobolPictureLength = "";
		int decimalLength = 0;
	   

	    public boolean isSigned()
		{
			return signed;
		}

		
		public int getDecimalLength() {
			return decimalLength;
		}

		
		public String getCobolPictureLength() {
			return cobolPictureLength;
		}

		public XSDMinMaxFacetHandler(EList<XSDConstrainingFacet> facets)
	    {
			ListIterator<XSDConstrainingFacet> it = facets.listIterator();
			while(it.hasNext()){
				Object itObj = it.next();
				
				if(itObj instanceof XSDMaxInclusiveFacetImpl){
					String lexical=((XSDMaxInclusiveFacetImpl)itObj).getLexicalValue();
					
					// A leading or trailing sign sets signed and is left out of the count. In the
					// signed branch decimal places are measured from the index of the point before
					// it is removed from the count.
					if(lexical.startsWith("-")||(lexical.startsWith("+")||(lexical.endsWith("-")||lexical.endsWith("+")))){
						signed=true;
						maxCobolPictureLengthNumeric=(lexical.length()-1);
						int decimalLocation = lexical.indexOf(".");
						if(decimalLocation!=-1){
							maxDecimalLength = (maxCobolPictureLengthNumeric)-decimalLocation;
							maxCobolPictureLengthNumeric--;
						}
						
					}else{
						maxCobolPictureLengthNumeric=lexical.length();
						int decimalLocation = lexical.indexOf(".");
						if(decimalLocation!=-1){
							maxCobolPictureLengthNumeric--;
							maxDecimalLength = (maxCobolPictureLengthNumeric)-decimalLocation;
						}
					}
								
				}
				else if(itObj instanceof XSDMinInclusiveFacetImpl){
					String lexical=((XSDMinInclusiveFacetImpl)itObj).getLexicalValue();
					if(lexical.startsWith("-")||(lexical.startsWith("+")||(lexical.endsWith("-")||lexical.endsWith("+")))){
						signed=true;
						minCobolPictureLengthNumeric=(lexical.length()-1);
						int decimalLocation = lexical.indexOf(".");
						if(decimalLocation!=-1){
							minDecimalLength = (minCobolPictureLengthNumeric)-decimalLocation;
							minCobolPictureLengthNumeric--;
						}
					}else{
						minCobolPictureLengthNumeric=lexical.length();
						int decimalLocation = lexical.indexOf(".");
						if(decimalLocation!=-1){
							minCobolPictureLengthNumeric--;
							minDecimalLength = (minCobolPictureLengthNumeric)-decimalLocation;
							
						}
					}
				}
				else if(itObj instanceof XSDTotalDigitsFacetImpl){
					Integer totalDigits = (Integer) ((XSDTotalDigitsFacetImpl)itObj).getEffectiveValue();
					cobolPictureLength=String.valueOf(totalDigits);
				}
				else if(itObj instanceof XSDFractionDigitsFacetImpl){
					Integer fractionDigits = (Integer) ((XSDFractionDigitsFacetImpl)itObj).getEffectiveValue();
					decimalLength = fractionDigits.intValue();
				}
			}
			
			// Min/max results are used only when no totalDigits facet was seen, taking the larger
			// length and the larger decimal count. With no usable facets the length stays empty,
			// and createPic9 then warns and uses 18.
			if(cobolPictureLength.equals("")){
				if(maxCobolPictureLengthNumeric != 0 || minCobolPictureLengthNumeric !=0 || maxDecimalLength != 0 || minDecimalLength != 0){
					if(maxCobolPictureLengthNumeric > minCobolPictureLengthNumeric){
						cobolPictureLength = String.valueOf(maxCobolPictureLengthNumeric);
					}
					else{
						cobolPictureLength = String.valueOf(minCobolPictureLengthNumeric);
					}
					if(maxDecimalLength > minDecimalLength){
						decimalLength = maxDecimalLength;
					}
					else{
						decimalLength = minDecimalLength;
					}
				}
			}
		}
	}
}
