/*
 * Builds the COBOL recognition condition text that a generated 3270 bridge program uses to decide
 * whether an incoming screen matches a given message. It first looks up the BMS map and mapset for
 * the message's structure through the message set model. If both are present, it emits a map-name
 * and mapset-name test, sets the screen format to ADS, and requires BMS-named fields; otherwise
 * the format is BUFFER. It then walks every screen description, checks that each screen's code
 * page agrees with the host code page and with previously seen screens, and turns each string
 * descriptor into an ANDed field comparison with an optional reference modification. It closes the
 * parentheses, puts the map test in front, and appends the statement to run when the condition
 * holds.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.terminal.reco.adapter.TerminalSDCurPos;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import java.util.Enumeration;
import java.util.Vector;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * Generates COBOL source fragments for the sequence flow; the screen field below keeps the last
 * screen with a code page across calls, so later calls are checked against it too.
 */
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants
{
    /**
     * Holds the text of the most recent error, overwritten just before each error status is built
     * and thrown.
     */
    private String errorMsg = "";
    
    /**
     * Prefix for generated comment lines: a line break followed by the MACGEN comment marker.
     */
    public final static String COMMENT = CRLF + "MACGEN* ";

    /**
     * Last screen whose code page was checked; it stays null until the first screen that has a
     * code page is seen.
     */
    private xmlScreen screen = null;
    
    /**
     * Line prefixes of MACGEN followed by increasing runs of spaces, indexed by nesting level;
     * this method only uses index 1.
     */
    final static public String[] COBOL_LEVEL =
    {
    	"MACGEN ",
    	"MACGEN     ",
    	"MACGEN       ",
    	"MACGEN         ",
    	"MACGEN           ",
    	"MACGEN             ",
    	"MACGEN               ",
    	"MACGEN                 ",
    	"MACGEN                   ",
    	"MACGEN                     ",
    	"MACGEN                       ",
    	"MACGEN                         " };

    
    /**
     * Build the bridge qualification condition for an incoming message.
     */
    protected String buildMsgQualifierBridgeCondition(Message message, Vector messageDescs, XSDElementDeclaration msgElemDeclar) throws CiaCobolGenerationException
    {
        // Method signature text passed into the error message when no usable recognition
        // descriptor is found.
        String thisMethod = "buildMsgQualifierBridgeCondition(Message, Vector, XSDElementDeclaration)";		
        // With no message or no descriptions there is nothing to test, so the method falls through
        // and returns an empty string.
        if ((message != null) && (messageDescs != null))
        {
            // Accumulates the descriptor comparisons; the first one is prefixed with condStart and
            // later ones with AND.
            String condSourceCode = "";
            String condStart = "";
            // Structure name used in each generated OF clause and in warnings and error messages.
            String structName = this.getCobolStructureName(message);
            
            // Default structure name for unnamed messages
            if (structName.equals(""))
                structName = "MESSAGE-AREA";

            if (messageDescs != null) messageDescs.size();
            
            // Retrieve BMS format name and BMS map name
            String map = "";
            // Both stay empty unless a BMS structure representation supplies them, and empty
            // values select BUFFER format.
            String mapset = "";
            // Holds the generated map-name and mapset-name test, which is placed in front of the
            // descriptor comparisons at the end.
            String mapConditional = "";
            
            // Obtain the MRMsgCollection from the XSDElementDeclaration to obtain the BMS information
            MXSDResourceImpl resource = (MXSDResourceImpl) msgElemDeclar.eResource();
            
            //Obtain the message set by calling method in an utility class
            IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(msgElemDeclar);
           
            // The message set comes from the folder that holds the element declaration and is
            // needed to find its BMS terminal representation.
            MRMessageSetHelper hlp = new MRMessageSetHelper(msetFolder);       
            MRMessageSet mset = hlp.getMessageSet();

            // Create the MRMsgCollection
            MRMsgCollection collect = resource.getMRMsgCollection();
            // The mapper helper is used later to get or create the MRGlobalGroup for the message's
            // model group.
            MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(collect);
            MRMapperHelper mapper = adapter.getMRMapperHelper();
            
            //Create the MRMsgCollection
            MRMsgCollection mCollection = CoreModelResourceHelper.getMRMsgCollection(resource);
            //Create BMSTermialPhysicalRepCreationHelper and get the MessageSetRep
            BMSTerminalPhysicalRepCreateHelper bmsTermHelper = new BMSTerminalPhysicalRepCreateHelper(mCollection);
            // May be null when the message set has no BMS terminal representation; that is only
            // tolerated on the CICS SFR32 runtime.
            BMSTerminalMSGSetRep bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(mset);
            
            // Fail if no BMSTerminalMSGSetRep was found
            if(bmsTermSet == null && !isRuntimeCICSSFR32() )
            {
                // Logged and thrown as a generation failure, so no partial condition is returned.
                errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7318");
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw new CiaCobolGenerationException(status);
            }
            
           // Loop through message to get BMSTerminalStructureRep for the MRGlobalGroup
            boolean foundBMSmap = false;
            // Only a complex type can carry the model group that links to a BMS structure; for any
            // other type map and mapset stay empty and BUFFER format is used.
            if (msgElemDeclar.getType() instanceof XSDComplexTypeDefinition) 
            {
                XSDComplexTypeDefinition messageType = (XSDComplexTypeDefinition) msgElemDeclar.getType();
                // The casts assume the content is a particle wrapping a model group definition
                // reference, which is then resolved to its real definition.
                XSDParticle obj = (XSDParticle) messageType.getContent();
                XSDModelGroupDefinition md = (XSDModelGroupDefinition) obj.getContent();
                XSDModelGroupDefinition group = md.getResolvedModelGroupDefinition();
        
                // Create the MRGlobalGroup
                MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(group);
                
                // Proceed with next step only if a MessageSet Rep. was found
                if(bmsTermSet != null)
                {
                    // Method to get the BMSTerminalStructureRep
                    BMSTerminalStructureRep bmsStructRep = (BMSTerminalStructureRep)bmsTermHelper.getOrCreateMRStructureRep(bmsTermSet, mrGroup, BMSTerminalStructureRep.class);
                    // Retrieve the name of the map and mapset of the BMSTerminalStructureRep
                    mapset = bmsStructRep.getMapset();
                    // Either value may come back null; the null checks in the test below treat
                    // that the same as empty.
                    map    = bmsStructRep.getMap();
                }
            }	        
        
            // Generate condition if usage of BMS maps is detected
            if ((map != null) && (!map.equals("")) && (mapset != null) && (!mapset.equals("")))
            {
                // Build condition for BMS model
                mapConditional = mapConditional.concat( CRLF + COBOL_LEVEL[1] + "IF SNA-3270-MAP-NAME    = '" + map    + "' " + "AND ");
                // Together with the previous line this produces IF SNA-3270-MAP-NAME = 'map' AND
                // SNA-3270-MAPSET-NAME = 'mapset', which condStart then continues with AND (.
                mapConditional = mapConditional.concat( CRLF + COBOL_LEVEL[1] + "   SNA-3270-MAPSET-NAME = '" + mapset + "' ");
                foundBMSmap = true;           
                
                //Set the format to ADS
                setExpectedScreenFormat("ADS");
            }
            else
            {
                // Set Buffer format
                setExpectedScreenFormat("BUFFER");
            }
            
            // Start condition
            if(mapConditional.equals(""))
            	condStart = CRLF + COBOL_LEVEL[1] + "IF (";
            else
            	condStart = CRLF + COBOL_LEVEL[1] + "AND (";

            // We have a vector of descriptions...
            TerminalScreenDesc termScreenDesc = null;
            // Track down the things we're looking for on an individual basis
            xmlField field = null;
            // Working values reused for each descriptor field and reset or overwritten per field
            // before use.
            String fieldName = "", fieldValue = "";
            boolean fieldInvert = false;
            String referenceModification = "", descriptionName = "";
            // fieldOffset is where the recognition text starts inside the field, valueOffset is
            // how much of the text lies before the field, and len is the compared length.
            int fieldOffset = 0, valueOffset = 0, len = 0;
            
            //Loop through the TerminalScreenDesc entries
            for (Enumeration msgDescElements = messageDescs.elements(); msgDescElements.hasMoreElements();) 
            {
               
                // Each entry describes one screen, with its own descriptor list and optionally its
                // screen object.
                termScreenDesc = (TerminalScreenDesc) msgDescElements.nextElement();

                // The screen format may be of different code pages
                xmlScreen screen = termScreenDesc.getScreen();
                // This local screen hides the screen field; the field keeps the screen from
                // earlier iterations and earlier calls.
                if (screen != null)
                {
                	// The DBCS model is set up before any DBCS checks or hex extraction use this
                	// screen.
                	screen.initDbcsModel();
                    if (Ras.debug)
                    {
                        Ras.trace(769, "CobolFlowLanguageBinding", "buildMsgQualifierBridgeCondition", "current screen", screen.getName());
                        Ras.trace(769, "CobolFlowLanguageBinding", "buildMsgQualifierBridgeCondition", "previous screen", this.screen);
                        Ras.trace(769, "CobolFlowLanguageBinding", "buildMsgQualifier3270Condition", "hostCodepage", getHostCodepage());
                    }
                    // Screens without a code page skip all code-page checks and do not replace the
                    // remembered screen.
                    if (screen.getCodePage() != null)
                    {
                        // The first screen with a code page is remembered and must match the host
                        // code page; every later one must match both the remembered one and the
                        // host.
                        if (this.screen == null)
                        {
                            this.screen = screen ;
                            // Check runtime code page with code page of default screen
                            if (!getHostCodepage().equals(screen.getCodePage()))
                            {
                                // Reports the host code page and the screen's name and code page,
                                // then aborts generation.
                                errorMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7705",new Object[]{getHostCodepage(),screen.getName(), screen.getCodePage()});
                                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
                                MsgsPlugin.getDefault().getLog().log(status);
                                throw new CiaCobolGenerationException(status);
                            }
                        }
                        else
                        {
                            // Check code page of current screen is equal with code page of previous one
                            if (   (!this.screen.getCodePage().equals(screen.getCodePage()))
                                || (!getHostCodepage().equals(screen.getCodePage())))
                            {
                                // Both screens must have the same code page
                                errorMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7706",new Object[]{this.screen.getName(), this.screen.getCodePage(), screen.getName(), screen.getCodePage()});
                                // Both screens and their code pages go into the message before
                                // generation is aborted.
                                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
                                MsgsPlugin.getDefault().getLog().log(status);
                                throw new CiaCobolGenerationException(status);
                            }
                            // save current screen
                            this.screen = screen;
                        }
                    }
                }
                
                // Description name used only in warning messages for descriptors that cannot be
                // turned into conditions.
                descriptionName = termScreenDesc.GetName();
                Vector descriptors = termScreenDesc.GetDescriptors();
                for (Enumeration descriptorElements = descriptors.elements(); descriptorElements.hasMoreElements();) 
                {
                    Object elem = descriptorElements.nextElement();
                    // String descriptors compare screen text with a field; other descriptor kinds
                    // are either delegated or only warned about.
                    if (elem instanceof TerminalSDString) 
                    {
                        TerminalSDString termSDstring = (TerminalSDString) elem;

                        // At this point we might have a field Name, or associated field name
						Vector<xmlField> fields = new Vector<xmlField>();
						// A directly attached field gives one comparison; otherwise each
						// associated field gives its own ANDed comparison of the same text.
						if (termSDstring.getField() != null)
							fields.add(termSDstring.getField());
						else 
						{
							fields.addAll(termSDstring.getAssociatedFields());												
							// With neither a field nor any associated field, the descriptor only
							// produces a warning and is skipped.
							if(fields.size() == 0)
							{
								createRecognitionWarning(elem,descriptionName, structName);
								continue; 
							}
						}
						
						Enumeration<xmlField> fieldsEnum = fields.elements();
						while (fieldsEnum.hasMoreElements()) {
							field = fieldsEnum.nextElement();

							if((field.isNamedFromBMS() == false) && foundBMSmap) {
								errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7313", structName);
								Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
		                        MsgsPlugin.getDefault().getLog().log(status);
		                        throw new CiaCobolGenerationException(status);
							}
							
							fieldName = field.getName();
							// Prefix DBCS pure field names with X-
							fieldName = (field.isDBCSPureField()) ? "X-"+fieldName : fieldName; //$NON-NLS-1$
							// Check name of DBCS field.
							boolean containDBCSChar = false;
							// The name before DBCS mapping is kept for the optional comment line
							// that shows the mapping.
							String oldFieldName = fieldName;
							if (DBCSUtil.containDBCSChar(fieldName) && DBCSUtil.isDbcsSettings()) {
								// Names containing DBCS characters are replaced by a mapped
								// variable name, and the flag makes the mapping comment possible
								// later.
								fieldName = DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName);
								containDBCSChar = true;
							}
							fieldValue = termSDstring.GetString();
							fieldInvert = termSDstring.IsInvertMatch();
							// Reset per field so a reference modification from an earlier field is
							// not carried over.
							referenceModification = "";
	
							// Fields with no name or no text produce a recognition warning in the
							// else branch instead of a comparison.
							if ((fieldName != null) && (fieldName != "") && (fieldValue != null) && (fieldValue != "")) 
							{
								// Converts the 1-based row and column to a linear screen position;
								// on an 80-column screen, row 2 column 5 gives 5 + 1*80 = 85.
								int recoPos = (termSDstring.GetSCol() + (termSDstring.GetSRow() - 1) * screen.getDimensions().getColumns());
								fieldOffset = (recoPos - field.getPosition());
								// If the text starts before the field, e.g. position 85 against a
								// field at 90, the offset is -5, so the first 5 characters of the
								// text are dropped and the comparison starts at the field's first
								// byte.
								if (fieldOffset < 0) {
									valueOffset = -fieldOffset;
									fieldOffset = 0;
									fieldValue = fieldValue.substring(valueOffset);
								}
	
								// Text running past the field end is cut; a field of length 10
								// with offset 4 keeps at most 6 characters, so len is 6.
								if (field.getLength() - fieldOffset < fieldValue.length())
								{
									len = field.getLength() - fieldOffset;
									fieldValue = fieldValue.substring(0, len);
								} else
									len = fieldValue.length();
	
								// Applied after the DBCS mapping, so the suffix is added to the
								// mapped name.
								if (foundBMSmap) fieldName = fieldName + "I";
								
								// Check value of DBCS field.
								String oldFieldValue = fieldValue;
								boolean showHex = false;
								// DBCS text in a DBCS session is compared as host bytes: the bytes
								// are read from the screen at the recognition position and emitted
								// as a hexadecimal literal.
								if (DBCSUtil.containDBCSChar(fieldValue) && DBCSUtil.isDBCSSession(screen) && DBCSUtil.isDbcsSettings()) {
									String tmpFieldValue = fieldValue;
									// 0-based buffer index; row 2 column 5 on an 80-column screen
									// gives 84.
									int startPos = termSDstring.GetSCol()
											+ (termSDstring.GetSRow() - 1)
											* screen.getDimensions().getColumns() - 1;  // 0 based in array, 1 based in reco
									int length = DBCSUtil.dbcsLength(fieldValue);
									int cp;
									// The screen's code page must be a numeric string for
									// parseInt; without one, 37 is used.
									if (screen.getCodePage() != null) {
										cp = Integer.parseInt(screen.getCodePage());
									} else {
										cp = 37;
									}
									showHex = true;
									tmpFieldValue = screen.getHostHexCode(startPos,length,cp,1);
									// Beyond 160 bytes the hex text is cut to 320 digits, two per
									// byte, and a warning is added to the report.
									if(length>160){
										// add warning message to report
										String warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7704", 
												new Object[]{fieldName, descriptionName, structName});
										Status status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 
												1, warningMsg, null);
										addGenerationWarning(status);
										tmpFieldValue = tmpFieldValue.substring(0,160*2);
										referenceModification = " (1:160)";
									}
									// Traces the text, its DBCS length, the hex form and the code
									// page used.
									if (Ras.debug) {
										Ras.trace(769,"CobolFlowLanguageBinding","buildMsgQualifierBridgeCondition","fieldValue",fieldValue);
										Ras.trace(769,"CobolFlowLanguageBinding","buildMsgQualifierBridgeCondition","dbcsLength(fieldValue)",new Integer(length));
										Ras.trace(769,"CobolFlowLanguageBinding","buildMsgQualifierBridgeCondition","fieldValue Hex",tmpFieldValue);
										Ras.trace(769,"CobolFlowLanguageBinding","buildMsgQualifierBridgeCondition","codepage",new Integer(cp));
									}
									// Wraps the hex digits in X'...' and passes them through the
									// shared literal formatter.
									fieldValue = CobolTools.reformatLiteral("X'"+ tmpFieldValue+"'");
								} else {						
									// Check size of recognition field value
									if(fieldValue.length()>160){
										// add warning message to report
										String warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7704", 
												new Object[]{fieldName, descriptionName, structName});
										// Same 160-character limit as the DBCS branch, measured in
										// characters here; the warning is added to the generation
										// report, not thrown.
										Status status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 
												1, warningMsg, null);
										addGenerationWarning(status);
										fieldValue = fieldValue.substring(0,160);
										referenceModification = " (1:160)";
									}
									
									// Quote the value as a COBOL literal
									if (fieldValue.indexOf("'") == -1)
										fieldValue = CobolTools.reformatLiteral( "'"+ fieldValue+"'", true);
									else
										fieldValue = CobolTools.reformatLiteral( "\""+ fieldValue+"\"", true,false,"\"");
								}
	
								// A reference modification is only needed when the original text
								// does not cover the whole field; under DBCS settings the DBCS
								// length is also compared, so a DBCS value that fills the field
								// exactly gets none.
								if (oldFieldValue.length() != field.getLength()
									&&
									((!DBCSUtil.isDbcsSettings()) || (DBCSUtil.isDbcsSettings() && DBCSUtil.dbcsLength(oldFieldValue) != field.getLength()))) {
									// Determine if we need to generate reference modification or not.
									if (DBCSUtil.containDBCSChar(oldFieldValue) && DBCSUtil.isDbcsSettings()) {
										// Compute reference modification length of DBCS fields.
										len = DBCSUtil.dbcsLength(oldFieldValue);
									}
									// Overrides any earlier (1:160); with offset 4 and length 6 it
									// yields (5:6), so the test reads (FIELDI OF STRUCT (5:6) =
									// 'ABCDEF').
									if (fieldOffset > 0 || len > 0)
										referenceModification = " (" + (fieldOffset + 1)
												+ ":" + len + ")";
								}
	
								// If this is the first condition, doesn't need AND
								if (condSourceCode.equals(""))
									condSourceCode = condSourceCode.concat(CRLF + 
														   COBOL_LEVEL[1] + 
														   condStart);
								else 
									condSourceCode = condSourceCode.concat(CRLF + 
														   COBOL_LEVEL[1] + " AND ");
	
								// Generate comment for DBCS field name if necessary
								if (containDBCSChar & DBCSUtil.isDbcsSettings() && DBCSUtil.isCommentsAppended()) {
									// Emits a comment line mapping the generated name back to the
									// original DBCS name when comments are enabled.
									condSourceCode = condSourceCode.concat(CRLF + COMMENT + "  " + fieldName + " ==> " + oldFieldName);
								}
								condSourceCode = condSourceCode.concat(CRLF + COBOL_LEVEL[1] + "(" +  fieldName);
								condSourceCode = condSourceCode.concat(CRLF + COBOL_LEVEL[1] + "OF " + structName + referenceModification);
								if (showHex) {			
									// For hex literals, the readable DBCS text is added as a
									// comment, and the comparison continues on a new indented
									// line.
									String comment = createCommentForDbcsString(oldFieldValue);
									condSourceCode = condSourceCode.concat(comment + CRLF + "          ");
								}
								
								if (fieldInvert) 
								{
									// The negation of "SPACES OR LOW-VALUES" needs AND
									if (fieldValue.equals("SPACES OR LOW-VALUES")) {
										// In COBOL an abbreviated NOT = SPACES AND LOW-VALUES
										// means neither, which is the negation of SPACES OR
										// LOW-VALUES.
										fieldValue = "SPACES AND LOW-VALUES";
									}
									
									condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
								} 
								else 
								{
									condSourceCode = condSourceCode.concat(" = " + fieldValue);
								}
								// Closes the parenthesis opened before the field name.
								condSourceCode = condSourceCode.concat(")");
								// The accumulated text is reformatted into lines unless the
								// literal already begins with a line break.
								if(!fieldValue.startsWith(CRLF))
									condSourceCode = reformatLine(condSourceCode);
							} 
							else 
							{
								// Raised when the field name or the text is null or empty.
								createRecognitionWarning(elem,descriptionName, structName);
							}
						}		
                    }
                     else if(isRuntimeCICSSFR32() && !foundBMSmap && 
                    		 (   (elem instanceof TerminalSDFields) ||
                    		     (elem instanceof TerminalSDInputFields) ||
                    		     (elem instanceof TerminalSDFieldsChecksum) ||   
                    		     (elem instanceof TerminalSDCurPos)))
                     {
                    	 // On the CICS SFR32 runtime without a BMS map, field, input field,
                    	 // checksum and cursor descriptors are added by the dedicated builder,
                    	 // which takes and returns the accumulated text.
                    	 condSourceCode = buildMsgQualifier3270ConditionCSFR32(elem, condSourceCode);
                     }
                    else {
                    	// Unsupported descriptors only add a warning, so the remaining descriptors
                    	// still form the condition.
                    	createRecognitionWarning(elem,descriptionName, structName);
                    }
                }
            }

            // With a map, the map test alone is enough, so an empty descriptor part is allowed and
            // only a non-empty one needs its parenthesis closed.
            if(foundBMSmap)
            {
                // If we found some fields used for recognition - close the condition
                if (!condSourceCode.equals(""))
                    condSourceCode = condSourceCode.concat(CRLF + 
                                           COBOL_LEVEL[1] + 
                                           ")");
            }
            else
            {
                // error if we found no other fields used for recognition
                if (condSourceCode.equals(""))
                {
                    // Without a map and without any comparison there would be no condition at all,
                    // so generation is aborted naming the message's local name.
                    errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310",new Object[]{"Valid Screen Recognition Descriptors", "Screen message", message.getQName().getLocalPart(), thisMethod});
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                }
                // close the condition
                condSourceCode = condSourceCode.concat(CRLF + 
                                       COBOL_LEVEL[1] + 
                                       ")");
            }
            
            // place map name condition in front again
            condSourceCode = mapConditional.concat(condSourceCode);
            
            // Always create a statement!
            String statementSourceCode = this.buildMsgQualifierStatement(message,"L3270Bridge");
            //If not exit path, then build a statement that does nothing
            if (statementSourceCode == "") statementSourceCode = "NEXT SENTENCE";
            // The statement follows the condition directly; when no statement is generated, NEXT
            // SENTENCE is used so the IF still has a body.
            condSourceCode = condSourceCode.concat(statementSourceCode);
            return condSourceCode;
        }
        // Returned when the message or its descriptions are null.
        return "";
    }
   
}
