package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.sfm.cia.esql.cobol.CobolFactory;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;

public class CobolFlowLanguageBinding  extends FlowLanguageBinding implements CiaConstants
{
	private IProject project=null;  //project to be used when accessing message set
	
	private Vector esqlFileFilterModules = null;
	private Hashtable esqlFileFilterModulesTable = null; 
	private Hashtable msgReferenceTable=null;
	
	private String errorMsg=""; //message string of exception that occurred
	
	//Prefix of a generated comment line
	public static final String COMMENT = CRLF + "MACGEN* ";
		
	/**
	 * Index 0 has one space after MACGEN; each higher index adds two more from a base of five, so
	 * index 1 indents by 5 and index 3 by 9.
	 */
	public static final String COBOL_LEVEL[] = { //Used to indent macro generated statements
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
		"MACGEN                         ",
	};
	
	/**
	 * Create an equivalent expression code to be inserted to
	 * filter module body.
	 * 
	 * @param thisMethod
	 * @param filterModuleName
	 * @param esqlCode - the input expression code
	 * @param expMessages - the input messages of the condition
	 * @return a filter module body.
	 * @throws CiaCobolGenerationException 
	 */
	private FilterModuleDefinition createFilterModuleDefinitionForExpressionCode(String thisMethod,String filterModuleName,String esqlCode,EList expMessages) throws CiaCobolGenerationException
	{
		MappingItemNameHelper nameHelper = new MappingItemNameHelper();
		// The name is quoted when it is not a valid identifier, but the unquoted name is still
		// used as the table key and in error messages.
		String adjustedfilterModuleName = nameHelper.quoteInvalidIdentifier(filterModuleName);
	
		FilterModuleDefinition fmd = null; 
		String migratedCode = "";

		//Form esql statements for expression code
		String statements = "IF "+esqlCode+" THEN\n\t\t\tRETURN TRUE;\n\t\tELSE\n\t\t\tRETURN FALSE;\n\t\tEND IF;";
					
		//Form procedure
		migratedCode = "\tCREATE PROCEDURE Main(\n) RETURNS BOOLEAN\n\tBEGIN\n\t\t"+statements+"\n\tEND;";
		
		//Form module
		migratedCode = "\nCREATE FILTER MODULE " + adjustedfilterModuleName+"\n"+migratedCode+"\nEND MODULE;\n";
		
		/*
		 * Put a message reference declaration for each message object in the input messages
		 * of the condition into the main procedure parameter list.
		 */
		MRMessageHelper aMRMessageHelper = MRMessageHelper.getInstance();
		if(expMessages!=null){
			Iterator iter = expMessages.iterator();
			while(iter.hasNext()){
				
				MRMessage aMRMessage = (MRMessage)iter.next();
				String complexType = aMRMessageHelper.getXSDComplexTypeDefinition(aMRMessage).getName();
				String _msgNameSpace=aMRMessageHelper.getXSDComplexTypeDefinition(aMRMessage).getTargetNamespace();
				String _msgName = aMRMessageHelper.getMRMessageName(aMRMessage);
		
				String _nameSpace = null;
				
				// A message type with no target namespace is referenced by its bare complex type
				// name; otherwise the form is {'ns'}:type, with both parts trimmed.
				if(_msgNameSpace == null || _msgNameSpace.length()==0){
					_nameSpace = complexType;
				}else{
					_nameSpace="{'"+_msgNameSpace.trim()+"'}:"+complexType.trim();
				}
				
		    	String esqlString = "IN "+_msgName+" REFERENCE "+_nameSpace;
		    	
		    	// The declaration is spliced into the generated text before parsing, so the parser
		    	// sees each input message as a Main parameter of the form IN name REFERENCE type.
		    	migratedCode = insertConditionMessageDeclaration(migratedCode,esqlString);//Insert filter message declaration			
			}
		}
		SyntaxNode rootExpr = null;
		
		EsqlResourceProcessor proc = new EsqlResourceProcessor(null,migratedCode);
   	
   		// These static Scopes settings are shared parser state; they have to be set before parse()
   		// so that path strings and build errors belong to this generated module.
   		Scopes.setValidationCode(migratedCode);
   	 	Scopes.setValidationFile(null);
   		Scopes.setValidationProject(project); //this is needed so pathnames can be resolved in getPathStrings()
   		Scopes.setResourceProcessor(proc);
   		
   		SqlParser parser = new SqlParser();
    	parser.setParseString(migratedCode, new CobolFactory(getCodepage()));
    	
    	try {
    		rootExpr = parser.parse();
    	} catch (IllegalArgumentException e) {
			// A parse failure is both logged and rethrown, so the caller gets a
			// CiaCobolGenerationException rather than a partial module.
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7311", new Object[] { "SQL", filterModuleName, thisMethod });
			Status status = new Status(
					IStatus.ERROR,
					CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					errorMsg,
					null);

			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
    	}
    	// ids stays an empty list unless the parse result is an ESQLResource.
    	List ids = Collections.EMPTY_LIST;
    	if (rootExpr instanceof ESQLResource) {
			ids = ((ESQLResource)rootExpr).getPathStrings();
		}
 		
 		// The resource processor is set again before translate() so that dependency extraction
 		// fills proc, whose message reference table is read below.
 		Scopes.setResourceProcessor(proc);
		try{
 			// A failure in translate() is only logged. Generation continues and may return a
 			// module with incomplete message dependencies.
 			rootExpr.translate(); //extract message dependencies and other information into resource processor		
		}catch(Exception e){
			EsqlUtil.logError(e);
		}
		         	 	
 		//Collect parse errors
		Vector parseErrors = new Vector();
		parseErrors.addAll(parser.getSqlErrors());
		parseErrors.addAll(Scopes.getBuildErrors());
		
		//If the resource processor has no message reference table, fill it from the input messages
		//with the "addMsgReferenceToTable(key, value)" method
		msgReferenceTable = proc.getMsgReferenceTable();
		// When translation left no message reference table, each input message is keyed by its
		// message name; a later message with the same name replaces the earlier one.
		if (msgReferenceTable == null && expMessages != null) {
			Iterator iter = expMessages.iterator();
			while(iter.hasNext()){
				MRMessage aMRMessage = (MRMessage)iter.next();
				String _msgName = aMRMessageHelper.getMRMessageName(aMRMessage);
				XSDElementDeclaration msgXSDElemDeclar = MRMessageHelper.getInstance().getXSDElementDeclaration(aMRMessage);

				//add the message under the key = msgName
				proc.addMsgReferenceToTable(_msgName, msgXSDElemDeclar);
			}
			
			msgReferenceTable = proc.getMsgReferenceTable();
		} 
			
    	if (rootExpr instanceof ESQLResource) {
    		ESQLResource exp = (ESQLResource) rootExpr;
			esqlFileFilterModules = exp.getEsqlContents().getVector();
			// The table is created lazily and keyed by filter module name; generating the same
			// name again replaces its entry.
			if(esqlFileFilterModulesTable==null){				
				esqlFileFilterModulesTable = new Hashtable();
			}
			esqlFileFilterModulesTable.put(filterModuleName, esqlFileFilterModules);
			// The generated text defines exactly one filter module, so the first element is that
			// module. If the parse result is not an ESQLResource, null is returned.
			fmd = (FilterModuleDefinition)esqlFileFilterModules.elementAt(0);
		}
    	return fmd;
	}	
	
	/**
	 * The following declaration is inserted to the Main procedure:
	  *IN _msgName REFERENCE {'_nameSpace'}: complexTypeName ,
	  *	e.g.
	  *	IN aMRMessage REFERENCE {'msgNameSpace'}: complexType,
	 * @param esqlCode
	 * @param conditionMessageDeclaration
	 */
	private String insertConditionMessageDeclaration(String esqlCode,String conditionMessageDeclaration){
		int mainIdx = esqlCode.indexOf("Main");
			if(mainIdx!=-1){//if Main keyword is found
				//Find index of ( and )
				int openParenIdx = esqlCode.indexOf('(',mainIdx);
				int closeParenIdx = esqlCode.indexOf(')',mainIdx);
				//Find index of IN
				int inIdx = esqlCode.indexOf("IN",openParenIdx);
				//Check if IN is present and is before the end of message parameter list
				String ref = inIdx!=-1 && inIdx>closeParenIdx ? "\n\t\t"+conditionMessageDeclaration.trim()+"\t" : "\n\t\t"+conditionMessageDeclaration.trim()+",\t";
				if (openParenIdx!=-1 && closeParenIdx!=-1) {
					StringBuffer sb = new StringBuffer(esqlCode);
					/*
					 * Insert conditionMessageDeclaration String before Main parameter list 
					 */
					sb.insert(openParenIdx+1,ref);
					esqlCode = sb.toString();
				}
			}
			return esqlCode;
		}
	
	/*
	 * Build inline DPL COBOL statements
	 */
	private String buildInlineDPL(Properties proplist) {

		String cmdDPL = "";
		String activityName = (String)proplist.get("MAT_ACTIVITYNAME");
		// Missing properties default so the generated text never contains "null"; a missing
		// program or commarea becomes UNKNOWN.
		if (activityName == null) activityName = "";; 
		String program = (String)proplist.get("MAT_LINKNAME");
		if (program == null || program.equals("")) program = "UNKNOWN";;
		String commarea = (String)proplist.get("MAT_INPUT01");
		if (commarea == null || commarea.equals("")) commarea = "UNKNOWN";;
		String sysID = (String)proplist.get("MAT_SYSID");
		if (sysID == null) sysID = "";;

		cmdDPL = cmdDPL.concat(COMMENT+"CommandFC (Inline DPL) - "+activityName);
		
		//Build the EXEC CICS LINK verb
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"EXEC CICS LINK");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"          PROGRAM ('"+program+"')");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"         COMMAREA ("+commarea+")");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"           LENGTH (LENGTH OF "+commarea+")");
		// SYSID is emitted only when a system id is given; without it, the LINK carries no SYSID
		// option.
		if (!sysID.equals("")) cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"            SYSID ('"+sysID+"')");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"             RESP (CICS-RESP)");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"            RESP2 (CICS-RESP2)");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"END-EXEC."+CRLF);

		//Build the EDC DPL error handler
		//Inline
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[1]+"IF CICS-RESP NOT EQUAL 0");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE +9             TO ERROR-IND");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE DPL-ERRMSG     TO WS-ERR-MESSAGE");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE DPL-ERROR-CODE TO WS-ERR-CODE");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE CICS-RESP      TO EDC-DPL-RESP");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE CICS-RESP2     TO EDC-DPL-RESP2");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE '"+program+"'     TO EDC-DPL-PROGRAM");

		if (sysID.equals("")) {
		// SYSID is blanked when none was given, so no stale value is left in EDC-DPL-SYSID.
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-SYSID");
		} else {
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE '"+sysID+"'         TO EDC-DPL-SYSID");
		}
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-TRANSID");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-SYNCONRETURN");

		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE LENGTH OF "+commarea);
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"                    TO EDC-DPL-LENGTH");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE LENGTH OF "+commarea);
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"                    TO EDC-DPL-DATALENGTH");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"MOVE "+commarea);
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"                    TO EDC-DPL-DATA");
		
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"PERFORM POST-NAVIGATOR-ERROR-RTN");
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"   THRU POST-NAVIGATOR-ERROR-EXIT");
		// The period ends the IF sentence opened above, so nothing generated after it is
		// conditional.
		cmdDPL = cmdDPL.concat(CRLF+COBOL_LEVEL[3]+"PERFORM 9010-NAVIGATOR-RETURN."+CRLF);
		
		return cmdDPL;
	}
	
}
