package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.reco.adapter.TerminalSDCurPos;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import java.util.Enumeration;
import java.util.Vector;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.wsdl.Message;

/**
 * This class provides the COBOL specific source generation for the sequence flow.
 */

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements
        CiaConstants {
    
    /**
     * Holds the last error text built. It is overwritten by each new error.
     */
    private String errorMsg = "";
    
    /**
     * Flag that indicates whether the code being generated will make use of the
     * CSFR32 SNA-FIELD-COUNT capability.
     * 
     */
    private String countFieldsFlag = "N";

    /**
     * Flag that indicates whether the code being generated will make use of the
     * CSFR32 SNA-FIELD-CHECKSUM capability.
     * 
     */
    private String calculateChecksumFlag = " ";

    /**
     * Indicates that a comment could be generated after the level number.
     * 
     */
    public static final String COMMENT = CRLF+ "MACGEN* ";

    /**
     * COBOL generation for the Sequence flow : level and comment
     * representation.
     */

    public static final String COBOL_LEVEL[] = { "MACGEN ", "MACGEN     ",
                    "MACGEN       ", "MACGEN         ", "MACGEN           ",
                    "MACGEN             ", "MACGEN               ",
                    "MACGEN                 ", "MACGEN                   ",
                    "MACGEN                     ", "MACGEN                       ",
                    "MACGEN                         " };

    /**
     * xmlScreen instance
     * 
     */
    private xmlScreen screen = null;
    
    /**
     * This method builds the Screen Recognition based message qualifier source code
     * Create the COBOL source code for a message qualifier condition based on some
     * screen recognitions.
     * <p>
     * 
     * @param message
     *            An input message
     * @param messageDescs
     *            A Vector of message descriptions
     * @return The COBOL source code
     * @exception CiaCobolGenerationException
     *                if there is an erroneous situation
     * 
     */

    protected String buildMsgQualifier3270Condition(Message message, Vector messageDescs)
                    throws CiaCobolGenerationException {
        String thisMethod = "buildMsgQualifier3270Condition(Message, Vector)";
        String fieldName, fieldValue, structName;
        String statementSourceCode, condSourceCode;
        String referenceModification;
        boolean fieldInvert;
        String descriptionName = "";
        int len;
        int fieldOffset;
        int valueOffset;

        // With nothing to qualify, no condition is produced and an empty string is returned.
        if (message == null || messageDescs == null || messageDescs.isEmpty())
            return "";


        condSourceCode = "";

        structName = getCobolStructureName(message);
        // An empty structure name falls back to MESSAGE-AREA so the generated OF clause is never
        // blank.
        if (structName.equals("")) {
            structName = "MESSAGE-AREA";
        }

        TerminalScreenDesc termScreenDesc = null;
        Enumeration descriptorElements = null;
        Enumeration msgDescElements = messageDescs.elements();
        while (msgDescElements.hasMoreElements()) {
            termScreenDesc = (TerminalScreenDesc) msgDescElements.nextElement();
            descriptionName = termScreenDesc.GetName();
            Vector descriptors = termScreenDesc.GetDescriptors();
            descriptorElements = descriptors.elements();
                        
            //If multiple screens are selected in the screen recognition,
            //check the codepage if there's any.
            //All screen during screen recognition should have the same codepage
            // as the one from the <host codepage> setting.
            //xmlScreen is responsible for getting the codepage of the screen.
            xmlScreen screen = termScreenDesc.getScreen();
            
            if (screen != null) {
              // This must run before any DBCS utility call on this screen, including
              // containDBCSChar, dbcsLength and getHostHexCode further down.
              screen.initDbcsModel(); //invoke this method before DBCS utility functions
              
              if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                "buildMsgQualifier3270Condition", "current screen", screen.getName());
              if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                "buildMsgQualifier3270Condition", "previous screen", this.screen);
              if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                "buildMsgQualifier3270Condition", "hostCodepage", getHostCodepage());
                
              // Codepage consistency is enforced across every screen description in this call. The
              // first screen with a codepage must match the host codepage, and each later one must
              // match both the previous screen and the host. Any mismatch is logged and thrown as
              // a generation error.
              if (screen.getCodePage() != null) {

                // this.screen persists across calls on this instance, so a screen from an earlier
                // call can still be compared here.
                if (this.screen == null){
                  this.screen = screen;

                  //If hostCodepage is selected and it does not match with screen
                  if (!getHostCodepage().equals(screen.getCodePage())){
                    errorMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7705", new Object[] { getHostCodepage(), 
                            screen.getName(), screen.getCodePage()});
  
                    IStatus generationError = new Status(IStatus.ERROR,
                                    CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
                                    errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(generationError);
                    throw new CiaCobolGenerationException(generationError);
                  }
                
                }
                else{
                
                  //If the previous screen codepage does not match with the current screen codepage
                  //OR
                  // the host codepage does not match with the current screen
                  if (!this.screen.getCodePage().equals(screen.getCodePage()) || 
                                  !getHostCodepage().equals(screen.getCodePage())){
                    errorMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7706", new Object[] { this.screen.getName(), 
                                    this.screen.getCodePage(), screen.getName(), screen.getCodePage()});
  
                    IStatus generationError = new Status(IStatus.ERROR,
                                    CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
                                    errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(generationError);
                    throw new CiaCobolGenerationException(generationError);
                  }
                  this.screen = screen;
              
              } //end if this.screen = null
              
            } //end if screen codepage is not null
            
            // this.screen is set even when the screen has no codepage. The CSFR32 cursor-position
            // condition reads its dimensions from it.
            this.screen = screen; 
            
          } //end screen is not null

            
            while (descriptorElements.hasMoreElements()) {
                Object elem = descriptorElements.nextElement();

                if (elem instanceof TerminalSDString) {

                    TerminalSDString termSDstring = (TerminalSDString) elem;

                    // Get a vector of fields associated with the StringDesc.
                    //
                    // If the vector is empty, a warning is issued and we skip
                    // this
                    // descriptor.
                    //
                    Vector fields = new Vector();
                    if (termSDstring.getField() != null) {
                        fields.add(termSDstring.getField());
                    }else{
                      // A string descriptor with no direct field falls back to its associated
                      // fields. If there are none, it produces only a warning and no condition.
                      fields.addAll(termSDstring.getAssociatedFields());
                      if (fields.size() == 0) {
                          createRecognitionWarning(elem, descriptionName, structName);
                          continue;
                      }
                    }

                    for (Enumeration e = fields.elements(); e.hasMoreElements();) {
                        xmlField field = (xmlField) e.nextElement();
                        fieldName = field.getName();
                        // Pure DBCS fields are referenced with an "X-" prefix before the name is
                        // converted to COBOL.
                        if(field.isDBCSPureField())
                          fieldName = "X-"+fieldName;
                                                
                        String oldFieldName = fieldName;
                        boolean containDBCSChar = false;

                        if (com.ibm.etools.terminal.common.util.DBCSUtil
                            .containDBCSChar(fieldName)){                      
                          if (com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings()){
                            // Under DBCS settings, a field name containing DBCS characters is
                            // replaced by a mapped variable name. The original name is kept in
                            // oldFieldName so the mapping can be written as a comment.
                            fieldName = com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName);
                            containDBCSChar = true;
                          }
                        }
                        
                        fieldName = MRPluginUtil.convertToCobolName(fieldName);
                        fieldValue = termSDstring.GetString();
                        fieldInvert = termSDstring.IsInvertMatch();
                        referenceModification = "";
                        
                        //Show a warning in case of absent or empty field name or value
                        if(fieldName == null || fieldName=="" || fieldValue == null || fieldValue==""){
                        	
                        	createRecognitionWarning(elem, descriptionName, structName);
                        	
                        }else{
                        
                        //Check if the field value is partial. If the field is only partially
                        //captured then we need to use the reference modification statement to check
                        //the right length of value.
                        // The expected length of the field is obtained from the full length of
                        //the field minus the offset and the captured field value length.
                        //ex. if the field length is 100 and the offset is to 3 positions from the
                        //beginning of the field (i.e. start position is 23 instead 20) then
                        //the field will be retrieved as follows:
                        //field-value (4:97) where 97 is the length to check
                        
                          int recoPos = termSDstring.GetSCol() + (( termSDstring.GetSRow() -1) * screen.getDimensions().getColumns());


                          // Start of the match inside the field, in screen positions: the
                          // recognition position is row-major with 1-based row and column, e.g.
                          // row 2, col 5 on an 80-column screen gives 5 + 1*80 = 85. A negative
                          // result means the captured text begins before the field.
                          fieldOffset = recoPos - field.getPosition();
                          
                          // drop the part of the value that lies before the start of the field
                          if (fieldOffset < 0) {
                              valueOffset = -fieldOffset;
                              fieldOffset = 0;
                              fieldValue = fieldValue.substring(valueOffset);
                          }
                            
                          // Length is compared with bidi markers removed, so the markers do not
                          // count toward the field length. When the value runs past the end of the
                          // field, only the part that fits from fieldOffset to the end of the
                          // field is kept; e.g. length 100, offset 3 and a 120-character value
                          // give len 97.
                          if (field.getLength() - fieldOffset < CommonBidiTools.removeMarkers(fieldValue).length()) {
                              len = field.getLength() - fieldOffset;
                              fieldValue = fieldValue.substring(0, len);

                          } else {
                              len = CommonBidiTools.removeMarkers(fieldValue).length();
                          }//end if partial field capture is needed
                          
                            // preserve the old field value and generate it as a comment
                            String oldFieldValue = fieldValue;
                            boolean showHex = false;
                                
                            if (com.ibm.etools.terminal.common.util.DBCSUtil
                                .containDBCSChar(fieldValue) && com.ibm.etools.terminal.common.util.DBCSUtil.isDBCSSession(screen)){

                              String tmpFieldValue = fieldValue;
                              // This start position is 0-based and assumes an 80-column screen,
                              // unlike recoPos, which uses the screen's real column count.
                              int startPos = termSDstring.GetSCol()
                                 + ((termSDstring.GetSRow() -1) * 80) - 1;
                              

                              //No more conversion of x 0E and 0F to Spaces, but a translation of 
                              //the whole string into Hexa.
                              int length = com.ibm.etools.terminal.common.util.DBCSUtil
                                  .dbcsLength(fieldValue); 
                                
                              // The screen's codepage is parsed as an integer, so a non-numeric
                              // codepage throws NumberFormatException. Without a codepage, 37 is
                              // used.
                              int cp = 37;
                              if (screen.getCodePage() != null){
                                cp = Integer.parseInt(screen.getCodePage());
                              }
                              // Just consider the DBCS string and get the Hexa value from it
                              showHex = true;

                              tmpFieldValue =
                                  screen.getHostHexCode(startPos, length, cp, 1); 
                              
                              // Only the first 160 characters are compared. The hex string has two
                              // digits per byte, so 320 hex digits cover 160 bytes, and the
                              // condition is restricted to (1:160) to match.
                              if (length > 160){
                                String warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7704", new Object[] { fieldName,
                                descriptionName, structName});
                                IStatus generationWarning = new Status(IStatus.INFO,
                                                CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.INFO,
                                                warningMsg, null);
                                addGenerationWarning(generationWarning);
                                
                                tmpFieldValue = tmpFieldValue.substring(0, 320);
                                referenceModification =" (1:160)";
                              }
                            if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                                                "buildMsgQualifier3270Condition", "fieldValue", fieldValue);
                            if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                                                "buildMsgQualifier3270Condition", "dbcsLength(fieldValue)", new Integer(length));
                            if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                                                "buildMsgQualifier3270Condition", "fieldValue Hex", tmpFieldValue);
                            if(Ras.debug) Ras.trace(769, "CobolFlowLanguageBinding",
                                                "buildMsgQualifier3270Condition", "codepage", new Integer(cp));
                              
                              fieldValue = CobolTools.reformatLiteral("X'"+tmpFieldValue+"'");
                              
                            } else { // not a DBCS value in a DBCS session
                              // Values longer than 160 characters are truncated to 160 and
                              // compared through (1:160), with an informational warning added.
                              if (CommonBidiTools.removeMarkers(fieldValue).length() > 160){
                                String warningMsg = CiaCommonPlugin.getString("CIA_3270_GEN_7704", new Object[] { fieldName,
                                descriptionName, structName});
                                IStatus generationWarning = new Status(IStatus.INFO,
                                                CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.INFO,
                                                warningMsg, null);
                                addGenerationWarning(generationWarning);
                                
                                fieldValue = fieldValue.substring(0, 160);
                                referenceModification =" (1:160)";
                              }
                              // The delimiter is picked so the value's own apostrophes do not end
                              // the literal.
                              if(fieldValue.indexOf("'")==-1){
                                //no single quotes in fieldValue, so enclose the literal in apostrophes
                                fieldValue = CobolTools.reformatLiteral("'"+fieldValue+"'", true);
                              }else{
                                //If any single quotes, then enclose the string in quotes
                                fieldValue = CobolTools.reformatLiteral("\""+fieldValue+"\"", true, false, "\"");
                              }
                            }
                            
                            // Reference modification is needed only when the captured value does
                            // not cover the whole field. Under DBCS settings the DBCS length is
                            // compared as well, so a value whose DBCS length equals the field
                            // length still compares against the full field.
                            if(CommonBidiTools.removeMarkers(oldFieldValue).length() != field.getLength() && 
                                            (! com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings() || 
                              com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings() && com.ibm.etools.terminal.common.util.DBCSUtil
                                  .dbcsLength(oldFieldValue) != field.getLength())){
                              
                              // For DBCS text the plain character count differs from its length on
                              // the host, so len is taken as the DBCS length in that case.
                              if (com.ibm.etools.terminal.common.util.DBCSUtil.containDBCSChar(oldFieldValue) && com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings())
                                len = com.ibm.etools.terminal.common.util.DBCSUtil.dbcsLength(oldFieldValue);
                              
                              //send reference modification only when offset and/or length is > 0
                              if ( fieldOffset>0 || len>0 )
                                referenceModification = " ("+(fieldOffset+1)+":"+len+")";
                            }//end if referenceModification 
                            
                            // The first condition opens "IF (" and every later one is joined with
                            // AND, so all descriptors of all screen descriptions must match.
                            if (condSourceCode.equals("")) {
                                condSourceCode = condSourceCode.concat(CRLF
                                                                           + COBOL_LEVEL[1]
                                                                           + "IF (");
                            }
                            else {
                                condSourceCode = condSourceCode
                                                                 .concat(CRLF
                                                                                 + COBOL_LEVEL[1]
                                                                                 + " AND ");
                            }


                            // write the mapping of the DBCS field name into COBOL SOURCE as a comment
                            if (containDBCSChar & com.ibm.etools.terminal.common.util.DBCSUtil.isDbcsSettings() &&
                                com.ibm.etools.terminal.common.util.DBCSUtil.isCommentsAppended())
                              condSourceCode = condSourceCode
                                .concat(CRLF + COMMENT + "  " + fieldName + " ==> "
                                                + oldFieldName);
                            condSourceCode = condSourceCode.concat(CRLF
                                                       + COBOL_LEVEL[1] + "(" + fieldName);
                            condSourceCode = condSourceCode.concat
                                (CRLF + COBOL_LEVEL[1] + "OF "+structName+referenceModification);


                            // Hex literals are followed by a comment holding the readable DBCS
                            // text.
                            if (showHex) {

                              String comment = createCommentForDbcsString(oldFieldValue);
                              condSourceCode = condSourceCode.concat (comment+CRLF+"          ");
                            }

                            if (fieldInvert) {
                                //an inverted match needs both conditions to fail
                                if (fieldValue.equals("SPACES OR LOW-VALUES"))
                                  fieldValue = "SPACES AND LOW-VALUES";
    
                                condSourceCode = condSourceCode
                                                                 .concat(" NOT = "
                                                                                 + fieldValue);
                            }
                            else {
                                condSourceCode = condSourceCode
                                                                 .concat(" = "
                                                                                 + fieldValue);
                            }
                            condSourceCode = condSourceCode.concat(")");
                        }//end if fieldName is present
                    }
                }else if (isRuntimeCICSSFR32() && 
                  (elem instanceof TerminalSDFields || elem instanceof TerminalSDInputFields ||
                  elem instanceof TerminalSDFieldsChecksum || elem instanceof TerminalSDCurPos )) {
                  condSourceCode = buildMsgQualifier3270ConditionCSFR32(elem, condSourceCode);
              } else {
                  createRecognitionWarning(elem, descriptionName, structName);
              } // end if descriptor type
                
            } // end loop over all descriptors
        } // end loop over all terminal screen descriptions

        // If there hasn't been one single valid descriptor, we have a problem
        if (condSourceCode.equals("")) {
            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[] {
                            "Valid Screen Recognition Descriptors", "Screen message",
                            message.getQName().getLocalPart(), thisMethod});
            IStatus generationError = new Status(IStatus.ERROR,
                            CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
                            errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(generationError);
            throw new CiaCobolGenerationException(generationError);
        }
        condSourceCode = condSourceCode.concat(CRLF + COBOL_LEVEL[1] + ")");

        statementSourceCode = buildMsgQualifierStatement(message, "FEPI");
        // Identity comparison with "" again. An empty statement is replaced by NEXT SENTENCE so
        // the IF stays valid COBOL.
        if (statementSourceCode == "")
            statementSourceCode = "NEXT SENTENCE";
        condSourceCode = condSourceCode.concat(statementSourceCode);

        return condSourceCode;
    }//end buildMsgQualifier3270Condition
    
    /**
     * Appends one SFR32 condition for elem to condSourceCode and returns the result. It opens with
     * "IF (" when the source is empty and joins with AND otherwise, like the string conditions.
     * Other element types return the input unchanged.
     */
    private String buildMsgQualifier3270ConditionCSFR32(Object elem, String condSourceCode) {
      String fieldValue = "";
      boolean fieldInvert = false;
      
      if (elem instanceof TerminalSDFields) {

          TerminalSDFields termSDfields = (TerminalSDFields)elem;
          fieldValue = String.valueOf(termSDfields.GetNum());
          fieldInvert = termSDfields.IsInvertMatch();
      
          //Set the count field flag to 'Y' in order to reference the SNA-FIELD-COUNT field
          //in the generated macro.
          countFieldsFlag = "Y";
          
          //Create the condition for number of fields.
          if (condSourceCode.equals("")) {
            condSourceCode = condSourceCode.concat(CRLF
                    + COBOL_LEVEL[1]
                    + "IF (");
          } else {
            condSourceCode = condSourceCode
                    .concat(CRLF
                            + COBOL_LEVEL[1]
                            + " AND ");
          }
          
          condSourceCode = condSourceCode.concat(CRLF
                  + COBOL_LEVEL[1]
                  + "(SNA-FIELD-COUNT ");
          if (fieldInvert) {
              condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
          } else {
              condSourceCode = condSourceCode.concat(" = " + fieldValue);
          }
          condSourceCode = condSourceCode.concat(")");
                        
      } else if (elem instanceof TerminalSDInputFields) {

          TerminalSDInputFields termSDinputFields = (TerminalSDInputFields)elem;

          fieldValue = String.valueOf(termSDinputFields.GetNum());
          fieldInvert = termSDinputFields.IsInvertMatch();
        
          //Set the count field flag to 'Y' in order to reference the SNA-UNPROT-FIELD-COUNT field
          //in the generated macro.
          countFieldsFlag = "Y";
          
          //Create the condition for number of input fields.
          if (condSourceCode.equals("")) {
            condSourceCode = condSourceCode.concat(CRLF
                    + COBOL_LEVEL[1]
                    + "IF (");
          } else {
            condSourceCode = condSourceCode
                    .concat(CRLF
                            + COBOL_LEVEL[1]
                            + " AND ");
          }
          
          condSourceCode = condSourceCode.concat(CRLF
                  + COBOL_LEVEL[1]
                  + "(SNA-UNPROT-FIELD-COUNT ");
          if (fieldInvert) {
              condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
          } else {
              condSourceCode = condSourceCode.concat(" = " + fieldValue);
          }
          condSourceCode = condSourceCode.concat(")");
      } else if (elem instanceof TerminalSDFieldsChecksum) {

          TerminalSDFieldsChecksum termSDchecksum = (TerminalSDFieldsChecksum)elem;
          
          fieldValue = String.valueOf(termSDchecksum.GetValue());
          fieldInvert = termSDchecksum.IsInvertMatch();
                      
          // The checksum flag is set to "1" only here and is never reset in this class.
          calculateChecksumFlag = "1";
          
          //Create the condition for the fields checksum.
          if (condSourceCode.equals("")) {
            condSourceCode = condSourceCode.concat(CRLF
                    + COBOL_LEVEL[1]
                    + "IF (");
          } else {
            condSourceCode = condSourceCode
                    .concat(CRLF
                            + COBOL_LEVEL[1]
                            + " AND ");
          }
          
          condSourceCode = condSourceCode.concat(CRLF
                  + COBOL_LEVEL[1]
                  + "(SNA-FIELD-CHECKSUM");
          if (fieldInvert) {
              condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
          } else {
              condSourceCode = condSourceCode.concat(" = " + fieldValue);
          }
          condSourceCode = condSourceCode.concat(")");

      } else if (elem instanceof TerminalSDCurPos) {

          TerminalSDCurPos termSDcurpos = (TerminalSDCurPos)elem;
          int col = termSDcurpos.GetCol();
          int row = termSDcurpos.GetRow();

          // The cursor condition uses the 0-based position from screen.dimensions, so this.screen
          // must already be set by the calling loop, otherwise this throws NullPointerException.
          fieldValue = String.valueOf(screen.dimensions.getPosition(row, col) - 1);
          fieldInvert = termSDcurpos.IsInvertMatch();
                        
          //Create the condition for the cursor position.
          if (condSourceCode.equals("")) {
            condSourceCode = condSourceCode.concat(CRLF
                    + COBOL_LEVEL[1]
                    + "IF (");
          } else {
            condSourceCode = condSourceCode
                    .concat(CRLF
                            + COBOL_LEVEL[1]
                            + " AND ");
          }
          
          condSourceCode = condSourceCode.concat(CRLF
                  + COBOL_LEVEL[1]
                  + "(SNA-CURPOS");
          if (fieldInvert) {
              condSourceCode = condSourceCode.concat(" NOT = " + fieldValue);
          } else {
              condSourceCode = condSourceCode.concat(" = " + fieldValue);
          }
          condSourceCode = condSourceCode.concat(")");

      }
      return condSourceCode;
                        
  } //end buildMsgQualifier3270ConditionCSFR32
    
}//end CobolFlowLanguageBinding
