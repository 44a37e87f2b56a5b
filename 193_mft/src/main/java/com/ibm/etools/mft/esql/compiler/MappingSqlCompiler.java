/*
 * Turns a collection of mapping routines into ESQL source text, built up in StringBuffers.
 * createModuleAndProcedure writes one PATH statement. For each routine it then writes a CREATE
 * PROCEDURE, built from the routine's output mappings, followed by a module whose Main function
 * declares references, runs propagate blocks, sets output properties and calls that procedure. The
 * namespace declarations are built once per routine and handed to both the procedure and the
 * module, so both see the same prefixes. Flags set while Main is built decide which header-copy
 * helper procedures are appended inside the module. A statement counter is passed through the
 * build methods so that each generated statement gets its own index.
 */
package com.ibm.etools.mft.esql.compiler;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.MappingBuilderUtil;
import com.ibm.etools.mft.esql.builder.SubroutineBuilderConstants;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.GlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.MessageResource;
import com.ibm.etools.mft.model.mfmap.NamespaceDefinition;
import com.ibm.etools.mft.model.mfmap.OutputMessageBody;
import com.ibm.etools.mft.model.mfmap.OutputRDBResource;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;
import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.Schema;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.impl.BaseMessageStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.CallStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.DeleteStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.InsertStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineImpl;
import com.ibm.etools.mft.model.mfmap.impl.OutputRDBResourceImpl;
import com.ibm.etools.mft.model.mfmap.impl.PropagatedMessageImpl;
import com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.UpdateStatementImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;

/**
 * This compiler generates ES/QL from the map
 */
public class MappingSqlCompiler implements SubroutineBuilderConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * This top level compiler method composes the esql
	 * 
	 * @return StringBuffer
	 * @param mappingRoutineCollection
	 *            the routines to generate code for
	 */
	public StringBuffer createModuleAndProcedure(
			MappingRoutineCollection mappingRoutineCollection) {

		// Accumulates the whole generated file: first the PATH statement, then a procedure and a
		// module for each routine.
		StringBuffer module = new StringBuffer();

		// one PATH statement for the whole file
		module.append(this.createPathStatement(mappingRoutineCollection
				.getSchemaPaths()));
		
		// Routines are handled in collection order, and each contributes its procedure text
		// followed by its module text, each ending with a newline.
		Iterator routIterator = mappingRoutineCollection.getRoutines().iterator();
		while (routIterator.hasNext()) {
			MappingRoutine routine = (MappingRoutine) (routIterator.next());
			// Computed once per routine so that the procedure and the module declare identical
			// namespace prefixes.
			StringBuffer nameDeclarations = getEsqlForNamespaceDeclaration(routine);
			StringBuffer byMap = this.createProcedure(routine, nameDeclarations);
			module.append(byMap).append("\n");
			// createModule may return an empty buffer when a resource is neither a message nor a
			// database resource; only the newline is then appended for this routine.
			StringBuffer mapAsModule = createModule(routine, nameDeclarations);
			module.append(mapAsModule).append("\n");
		}

		return module;
	}
	/**
	 * Constructs the PATH statement listing the given schemas.
	 * 
	 * @return StringBuffer the PATH statement, empty if there are no schemas
	 * @param schemas
	 *            the schemas to put on the path
	 */
	public StringBuffer createPathStatement(Collection schemas) {
		
		// An empty collection yields an empty buffer, so no PATH line appears in the output; the
		// collection itself must not be null.
		if (schemas.size() <= 0){
			return new StringBuffer();
		}
		StringBuffer pathStmt = new StringBuffer();
		pathStmt.append("PATH "); //$NON-NLS-1$
		Iterator iter = schemas.iterator();
		
		// The first element is written without a separator and later ones are prefixed with ", ".
		// For example, schemas A and B give "PATH A, B;" followed by a newline. Elements that are
		// not Schema instances contribute nothing.
		Object schemaObj = iter.next();
		if (schemaObj instanceof Schema){
			pathStmt.append(((Schema)schemaObj).getName());
		}
		
		while (iter.hasNext()){
			schemaObj = iter.next();
			if (schemaObj instanceof Schema){
			pathStmt.append(", "+((Schema)schemaObj).getName()); //$NON-NLS-1$
			}			
		}
		
		pathStmt.append(';').append('\n');
		
		return pathStmt;
	}
 
	/**
	 * This method generates the standard structure of the Compute module.
	 * @param routine to generate code for
	 * @param nameDeclarations, the user defined namespace definitions, if any
	 * @return the Compute Module structure code, empty if a resource is neither a message nor a database resource.
	 */
	public StringBuffer createModule(MappingRoutine routine, StringBuffer nameDeclarations) {

		StringBuffer module = new StringBuffer();
		
		// Every input and every output resource must be a MessageResource or an RDBResource; the
		// first one that is neither makes the method return the still-empty buffer, so no module
		// text is produced.
		Iterator inputResourceIterator = ((MappingRoutine) routine)
				.getInputResources().iterator();

		while (inputResourceIterator.hasNext()) {
			Object resource = inputResourceIterator.next();
			if (!(resource instanceof MessageResource
					|| resource instanceof RDBResource)) {
				return module;
			}
		}

		Iterator outputResourceIterator = ((MappingRoutine) routine)
				.getOutputResources().iterator();
		while (outputResourceIterator.hasNext()) {
			Object resource = outputResourceIterator.next();
			if (!(resource instanceof MessageResource
					|| resource instanceof RDBResource)) {
				return module;
			}
		}

		
		// Routines that target a database produce a DATABASE module, and all others produce a
		// COMPUTE module.
		if (((MappingRoutineImpl)routine).isRDBTargetRoutine()){
		module
				.append("CREATE DATABASE MODULE "); //$NON-NLS-1$
		}else{
			module
			.append("CREATE COMPUTE MODULE "); //$NON-NLS-1$
		}
		
		// The module name is always wrapped in double quotes, whatever characters it contains.
		module.append('"').append(((MappingRoutineImpl) routine).getCallingModuleName()).append('"');
		
		module.append('\n').append("CREATE FUNCTION Main()") //$NON-NLS-1$
				.append(' ').append("RETURNS BOOLEAN").append(' ') //$NON-NLS-1$
				.append("BEGIN").append('\n'); //$NON-NLS-1$
		
		// Only the first line of the declarations gets the leading tab; each declaration already
		// ends with its own newline.
		if (nameDeclarations.length() > 0) {
			module.append('\t').append(nameDeclarations);
		}
		
		boolean outputHasBody = MappingBuilderUtil.hasMappedOutput(routine);
		boolean inputHasRMItem = MappingBuilderUtil.hasMRGlobalTypeInput(routine);
		boolean outputHasRMItem = MappingBuilderUtil.hasMRGlobalTypeOutput(routine);
		// These two flags decide, after Main is closed, which helper procedures are appended to
		// the module. Any code that emits a call to a helper must set the matching flag.
		boolean needsHeaderAndSetMQRFH2 = false;
		boolean needsHeaders = false;

		// Source references are declared only when an input is an MR global type.
		if (inputHasRMItem) {
			module.append(declareSourceArguments(routine)).append('\n');
		}
		
		List propagates = routine.getPropagatedMessages();

		int	routinesize = propagates.size();
		// Any propagated message needs the header/MQRFH2 helper, because propagate emits a call to
		// it.
		if (routinesize > 0) {
			needsHeaderAndSetMQRFH2 = true;
		} 
		//declare integer "I#" only if there is a repeating type
		for (int i = 0; i < routinesize; i++) {
			PropagatedMessage propMessage = (PropagatedMessage) propagates.get(i);
			if (propMessage.getRepeatBound() !=null){
			module
				.append("\tDECLARE \"I#\" INTEGER;").append('\n').append('\n'); //$NON-NLS-1$
			break;
		}
		}
		
		for (int i = 0; i < routinesize; i++) {
			PropagatedMessage propMessage = (PropagatedMessage)propagates.get(i);
			// The index i becomes the suffix of that message's "C#" and "R#" names, which keeps
			// them distinct when several messages are propagated.
			StringBuffer propagates_tmp = propagate(propMessage, i);
			module.append(propagates_tmp).append('\n');
		}

		
			// Main returns TRUE and calls the mapping procedure only when the routine has mapped
			// output; otherwise its body is just RETURN FALSE.
			if (outputHasBody) {
				// use the first output message body
				OutputMessageBody outMeaasgeBody = null; 
				// Takes the first OutputMessageBody in output-resource order; any later one is
				// ignored here.
				Iterator outIterator = routine.getOutputResources().iterator();
				while (outIterator.hasNext()){
					Object obj = outIterator.next();
					if (obj instanceof OutputMessageBody) {
						outMeaasgeBody = (OutputMessageBody) obj;
						break;
					}
				}
					// A message body gets the header-copy-and-MQRFH2 call plus the root property
					// settings. With no body but an MR global type output, only the plain header
					// copy is called, and needsHeaders makes sure that procedure is defined.
					if (null != outMeaasgeBody) {
						//setting CopyHeader, MQRFH2 and output root properties
						needsHeaderAndSetMQRFH2 = true;
						module
								.append("\t") //$NON-NLS-1$
								.append(getEsqlToCallProcedureToCopyHeaderAndSetMQRFH2(outMeaasgeBody));
						
						module.append(getEsqlToSetOutputRootProperties(outMeaasgeBody));
					} else if (outputHasRMItem) {
						needsHeaders = true;
						//setting Headers
						module
						.append("\t") //$NON-NLS-1$
						.append(getEsqlToCallProcedureToCopyHeaders());
					}
				// Target references are created after the header copy, so the CREATE FIELD
				// statements add to an OutputRoot that already holds the copied headers.
				if (outputHasRMItem) {
			
			module.append(declareTargetArguments(routine));
			
				}
				
				// Warehouse routines with at least one output also get a MsgRoot reference to
				// Root.
				if (((List)routine.getOutputResources()).size() > 0 && routine.getType() == MappingRoutineType.WAREHOUSE_LITERAL)
					{
						module.append("\tDECLARE MsgRoot REFERENCE TO Root;").append('\n'); //$NON-NLS-1$
					}
				
				
				
				//the call
				buildEsqlProcedureCall(routine, module, routine.getName());
				
				// Main returns TRUE only along the mapped-output path.
				module.append('\n').append('\t').append("RETURN TRUE;").append('\n'); //$NON-NLS-1$
			}else
				module.append('\t').append("RETURN FALSE;").append('\n'); //$NON-NLS-1$
			
			
			// Closes Main. The helper procedures that follow are still inside the module, before
			// END MODULE.
			module.append('\t').append("END").append(';').append('\n'); //$NON-NLS-1$
			
			
			// Appended at most once per module, however many calls to it were emitted.
			if ( needsHeaderAndSetMQRFH2 ){
				module.append("\n"); //$NON-NLS-1$
				// method to copy header and sets MQRFH2 node
				module.append(this.createProcedureToCopyHeaderAndSetMQRFH2());
			}
			if (needsHeaders) {
				module.append("\n"); //$NON-NLS-1$
				// method that copies all headers from the input message
				module.append(this.createProcedureToCopyHeaders());
			}
			
		//End of module
		module.append("END MODULE;").append('\n'); //$NON-NLS-1$
		
		return module;
	}
	/**
	 * This method generates code for the propagates
	 * 
	 * @param propMessage
	 * @param i
	 * @return StringBuffer the code for the propagate
	 */
	private StringBuffer propagate(PropagatedMessage propMessage, int i) {

		// Works on the runtime copy returned by createCopyForRuntime, not on the model object it
		// was passed.
		PropagatedMessage propMsg= ((PropagatedMessageImpl)propMessage).createCopyForRuntime();
		
		OutputMessageBody outputMsgBody = null;

		StringBuffer sb = new StringBuffer();

		
		// Numeric suffix that keeps the generated variable names unique per propagated message.
		String num = new Integer(i).toString();
		
		TransformMappingItem repeatBound = propMsg.getRepeatBound();
		// A repeat bound wraps the block in a loop that counts "I#" from 1 up to the bound's
		// cardinality. For example, with i = 2 it declares "C#2" as CARDINALITY of the bound's
		// path and loops WHILE "I#" <= "C#2".
		if (repeatBound != null) {
			String C1 = new StringBuffer().append("\"C#").append(num).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append(new StringBuffer().append("DECLARE ").append(C1).append(" INTEGER CARDINALITY(").append(repeatBound.getEsqlPath()).append(");").toString()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			sb.append(new StringBuffer().append("SET \"I#\" = 1;").toString()).append('\n'); //$NON-NLS-1$
			sb.append(new StringBuffer().append("WHILE \"I#\" <= ").append(C1).append(" DO").toString()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		}

		outputMsgBody = propMsg.getBody();
		String sourcePath = propMsg.getSourcePath();
		// "R#<i>" references the source path, and LASTMOVE is true only if that reference
		// resolved, so a message is propagated only when its source exists.
		String R1 = new StringBuffer().append("\"R#").append(num).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		sb.append(new StringBuffer().append("DECLARE ").append(R1).append(" REFERENCE TO ").append(sourcePath).append(";").toString()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		sb.append(new StringBuffer().append("IF LASTMOVE(").append(R1).append(") THEN").toString()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$

		// Headers and root properties are written before the body, so the output tree is in place
		// before the body is assigned.
		sb.append('\t').append(getEsqlToCallProcedureToCopyHeaderAndSetMQRFH2(outputMsgBody));
		sb.append(getEsqlToSetOutputRootProperties(outputMsgBody));
		
		
		// When a target node label is set, it is written into the first DestinationData entry of
		// the local environment's RouterList.
		if(propMsg.isSetTargetNodeLabel()) {
			StringBuffer dataSourcePath = new StringBuffer();
			dataSourcePath
			.append("OutputLocalEnvironment")//$NON-NLS-1$
			.append('.')
			.append("Destination") //$NON-NLS-1$
			.append('.')
			.append("RouterList") //$NON-NLS-1$
			.append('.')
			.append("DestinationData") //$NON-NLS-1$
			.append("[1]") //$NON-NLS-1$
			.append('.')
			.append("labelname"); //$NON-NLS-1$
			sb.append('\t')
			.append("SET") //$NON-NLS-1$
			.append(" ")
			.append(dataSourcePath)
			.append(" = '")
			.append(propMsg.getTargetNodeLabel())
			.append("';")
			.append('\n');
		}
		
		// The CREATE FIELD path comes from getMessageArgumentName, so it includes the mapping name
		// for XML and JMS domains and defaults to MRM for an empty domain.
		String nodeName = getMessageArgumentName(outputMsgBody, "OutputRoot"); //$NON-NLS-1$
		
		sb.append('\t').append("CREATE FIELD").append(' ') //$NON-NLS-1$
			.append(nodeName).append(';').append('\n');  
		
		// The body is assigned by copying the whole source subtree under OutputRoot.<domain>,
		// using the domain exactly as stored on the resource.
		String parser = ((MessageResource)outputMsgBody).getParserDomain();
		sb.append('\t').append("SET").append(' ') //$NON-NLS-1$
		.append("OutputRoot").append('.').append(parser).append(" = ")//$NON-NLS-1$ //$NON-NLS-2$
		.append(sourcePath).append(';').append('\n');
		
		// PROPAGATE sits inside the IF, so nothing is sent when the source reference failed to
		// resolve.
		sb.append('\t').append("PROPAGATE").append(';').append('\n'); //$NON-NLS-1$
		sb.append("END IF").append(';').append('\n'); //$NON-NLS-1$

		// Increments the counter and closes the loop that was opened only under the same
		// repeat-bound condition, which keeps the WHILE blocks balanced.
		if (repeatBound != null) {
			sb.append("SET").append(' ').append("\"I#\"").append(" = ").append("\"I#\"").append(" + 1;").append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("END WHILE").append(';').append('\n'); //$NON-NLS-1$
		}
		return sb;
	}

	
	/**
	 * Writes a tab, then CALL name(args); with a trailing newline. The arguments come from
	 * createCallArgumentString, joined on one line.
	 */
	private void buildEsqlProcedureCall(MappingRoutine routine, StringBuffer sb, String routineName) {
		
		sb.append('\t')
			.append("CALL") //$NON-NLS-1$
			.append(' ')
			.append(routineName)
			.append('(');
		
		sb.append(createCallArgumentString(routine));
		
		sb.append(");").append('\n'); //$NON-NLS-1$
	}
	
	
	
	/**
	 * This method composes the ESQL for the map - Procedure definition
	 * 
	 * @param routine
	 * @return StringBuffer the ES/QL for the map -- Procedure
	 */
	public StringBuffer createProcedure(MappingRoutine routine) {
		
		// Builds its own namespace declarations; the overload below lets callers pass in ones they
		// have already built.
		return createProcedure(routine, getEsqlForNamespaceDeclaration(routine));
	}
	
	public StringBuffer createProcedure(MappingRoutine routine, StringBuffer nameDeclaration) {
		
		// The procedure is declared under the validated name from getValidatedRoutineName.
		return buildEsqlProcedure(routine, getValidatedRoutineName(routine), nameDeclaration);
	}

	/**
	 * This method creates the procedure-name with validation and quoting, if necessary
	 * 
	 * @param routine
	 * @return String the procedure name 
	 */
	private String getValidatedRoutineName(MappingRoutine routine) {
		// A name the parser accepts as an identifier is returned unchanged.
		String procedureName = routine.getName();
		
		if(!SqlParser.isValidIdentifier(procedureName)) {
			String unQuotedName = procedureName;
			// Strips one pair of surrounding double quotes, if present, before cleaning.
			if(procedureName.startsWith("\"") && procedureName.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
				unQuotedName = procedureName.substring(1, procedureName.length()-1);
			}
			
			// Removes every embedded double quote. The search resumes at the same index, because
			// the characters after a removed quote shift left by one. For example, Ord"er becomes
			// Order.
			int dblQuoteLoc = unQuotedName.indexOf("\"", 0); //$NON-NLS-1$
			while (dblQuoteLoc > -1) {
				unQuotedName =
					new StringBuffer().append(unQuotedName.substring(0, dblQuoteLoc)).append(
						unQuotedName.substring(dblQuoteLoc+1)).toString();
				dblQuoteLoc = unQuotedName.indexOf("\"", dblQuoteLoc); //$NON-NLS-1$
			}
			// After cleaning: a name that is still invalid is wrapped in quotes, a valid reserved
			// word gets the prefix P_, and any other name is used bare.
			if (!SqlParser.isValidIdentifier(unQuotedName)) {
				procedureName = new StringBuffer().append('"').append(unQuotedName).append('"').toString();
			} else {
				if (EsqlUtil.isESQLReservedWord(unQuotedName)) {
					procedureName = new StringBuffer().append("P_").append(unQuotedName).toString(); //$NON-NLS-1$
				} else {
					procedureName = unQuotedName;
				}
			}
		}
		return procedureName;
	}

	/**
	 * This method creates the Declaration of the mapped target types
	 * @param routine
	 * @return String the declaration statement
	 */
	private String declareTargetArguments(MappingRoutine routine) {
		
		// Returns an empty string when there are no message or global-type outputs. Other resource
		// kinds are skipped.
		String targetParamsString = ""; //$NON-NLS-1$
		EList targetResources = routine.getOutputResources();
		Iterator itor = targetResources.iterator();
		while(itor.hasNext()) {
			Object resource = itor.next();
			// MessageResource is checked first, so a resource that is both kinds takes this
			// branch. It first creates the output field and then declares the prefixed target
			// reference to it.
			if (resource instanceof MessageResource) {
				MessageResource msgResource = (MessageResource) resource;
				String nodeName = getMessageArgumentName(msgResource, "OutputRoot"); //$NON-NLS-1$
				
				targetParamsString = new StringBuffer().append(targetParamsString)
						.append('\t').append("CREATE FIELD").append(' ') //$NON-NLS-1$
						.append(nodeName).append(';').append('\n').toString(); 
			targetParamsString = new StringBuffer().append(targetParamsString).append('\t').append("DECLARE").append(' ') //$NON-NLS-1$
						.append(EsqlUtil.prependMessageTargetPrefix(((MappingResource) msgResource).getNameInMappings())).append(
								" REFERENCE TO ").append(nodeName).append(';').append('\n').toString(); //$NON-NLS-1$

			}else if(resource instanceof GlobalTypeResource){
				// For global types, both the created field and the reference target are the
				// message type, and the reference name is the message name with the target prefix.
				GlobalTypeResource megGlobalResource = (GlobalTypeResource) resource;
				targetParamsString = new StringBuffer().append(targetParamsString)
						.append('\t').append("CREATE FIELD").append(' ') //$NON-NLS-1$
						.append(megGlobalResource.getMessageType()).append(';').append('\n').toString(); 

				targetParamsString = new StringBuffer().append(targetParamsString)
						.append('\t').append("DECLARE").append(' ') //$NON-NLS-1$
						.append(EsqlUtil.prependMessageTargetPrefix(megGlobalResource.getMessageName())).append(" REFERENCE TO ") //$NON-NLS-1$
						.append(megGlobalResource.getMessageType()).append(';').append('\n').toString();
			}
		}
		return targetParamsString;
	}

	
	private String getMessageArgumentName(MessageResource msgRes, String mainoot)
	{
		// A null or empty parser domain defaults to MRM.
		String name = null;
		String parser = msgRes.getParserDomain();
		if (parser == null || parser.equals("")) { //$NON-NLS-1$
			parser = "MRM"; //$NON-NLS-1$
		}
		// XML, XMLNS, JMSMap and JMSStream paths get the resource's mapping name appended. For
		// example, with OutputRoot, domain XMLNS and mapping name Order the result is
		// OutputRoot.XMLNS.Order, while an MRM resource gives just OutputRoot.MRM.
		if (parser.equals("XML") || parser.equals("XMLNS") || parser.equals("JMSMap") || parser.equals("JMSStream")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		{
			String key = ((MappingResource) msgRes).getNameInMappings();
			name = new StringBuffer().append(mainoot).append('.').append(parser).append('.').append(key).toString();
		}
		else {
			name = new StringBuffer().append(mainoot).append('.').append(parser).toString();
		}
		return name;
	}

	
	/**
	 * This method creates the Declaration of the mapped source types
	 * @param routine
	 * @return String the declaration statement
	 */
	private String declareSourceArguments(MappingRoutine routine) {
			
		// Returns an empty string when no input is a message or a global type.
		String sourceParamsString = ""; //$NON-NLS-1$

		EList sourceResources = routine.getInputResources();
		Iterator itor = sourceResources.iterator();
		// Routines that target a database reference their inputs from Root; all other routines
		// reference them from InputRoot.
		String mainroot = "InputRoot"; //$NON-NLS-1$
		if (((MappingRoutineImpl)routine).isRDBTargetRoutine()){
			mainroot = "Root"; //$NON-NLS-1$
		}
		
	
		
		while(itor.hasNext()) {
			Object resource = itor.next();
			// Inputs already exist, so only references are declared, with the source prefix and no
			// CREATE FIELD.
			if (resource instanceof MessageResource) {
				MessageResource msgResource = (MessageResource) resource;
				String name = getMessageArgumentName(msgResource, mainroot); 
				sourceParamsString = new StringBuffer().append(sourceParamsString).append('\t').append("DECLARE").append(' ') //$NON-NLS-1$
						.append(EsqlUtil.prependMessageSourcePrefix(((MappingResource) msgResource).getNameInMappings())).append(
								" REFERENCE TO ").append(name).append(';').append('\n').toString(); //$NON-NLS-1$
			}else if(resource instanceof GlobalTypeResource){
				GlobalTypeResource megGlobalResource = (GlobalTypeResource) resource;
				sourceParamsString = new StringBuffer().append(sourceParamsString).append('\t').append("DECLARE").append(' ') //$NON-NLS-1$
						.append(EsqlUtil.prependMessageSourcePrefix(megGlobalResource.getMessageName())).append(" REFERENCE TO ") //$NON-NLS-1$
						.append(megGlobalResource.getMessageType()).append(';').append('\n').toString();		
			}
		}

		return sourceParamsString;
	}
	
	/**
	 * Sets the message type, format (if any) and set of the output root properties.
	 * @param mrOutputWrapper the output message body
	 * @return the SET statements
	 */
	private String getEsqlToSetOutputRootProperties(OutputMessageBody mrOutputWrapper) {
		// MessageType and MessageSet are always set. MessageFormat is set only when the wire
		// format is non-null and non-empty. The argument must also be a GlobalTypeResource,
		// because the message name is read through that cast.
		String key = mrOutputWrapper.getWireFormat();
		String result = new StringBuffer().append('\t')
				.append("SET").append(' ') //$NON-NLS-1$
				.append("OutputRoot.Properties.MessageType = ") //$NON-NLS-1$
				.append('\'')
				.append(((GlobalTypeResource) mrOutputWrapper).getMessageName())
				.append('\'').append(';').append('\n').toString();

		if ((key != null) && key.length() > 0) {
			result = new StringBuffer().append(result).append('\t')
					.append("SET").append(' ') //$NON-NLS-1$
					.append("OutputRoot.Properties.MessageFormat = ") //$NON-NLS-1$
					.append('\'')
					.append(key)
					.append('\'').append(';').append('\n').toString();
		}
		
		result = new StringBuffer().append(result).append('\t')
				.append("SET").append(' ') //$NON-NLS-1$
				.append("OutputRoot.Properties.MessageSet = ") //$NON-NLS-1$
				.append('\'')
				.append(mrOutputWrapper.getMessageSetID())
				.append('\'').append(';').append('\n').toString();

		return result;
	}

	/**
	 * @param list
	 * @return Vector , an ordered list of mapping resource
	 */
	private Vector orderOutputs(EList list) {
		// Keeps all other outputs in their original order and moves the message body to the end.
		// If more than one OutputMessageBody is present, only the last one found is kept. For
		// example, [A, Body, B] becomes [A, B, Body].
		Vector outputs = new Vector(list.size());
		MappingResource mrWrapper = null;
		/* Keep the other outputs in order and put the output message body last */
		for (int i = 0; i < list.size(); i++) {
			MappingResource resourge = (MappingResource)list.get(i);
			if (resourge instanceof OutputMessageBody) {
				mrWrapper = resourge;
			} else {
				outputs.add(resourge);
			}
		}
		
		if (mrWrapper != null) {
			outputs.add(mrWrapper);
		}
		return outputs;
	}
	
	/**
	 * Builds main esql procedure: the signature, the namespace declarations
	 * and the statements for each output.
	 */
	private StringBuffer buildEsqlProcedure(MappingRoutine routine, String validName, StringBuffer nameDeclaration) {
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("CREATE PROCEDURE").append(' '); //$NON-NLS-1$

		buildEsqlProcedureSignature(routine, sb, validName);

		sb.append('\n').append("BEGIN").append('\n'); //$NON-NLS-1$
		

		sb.append(nameDeclaration);

		/* Need to declare "I#" if a mapping has a repeat bound */
		EList routOutputs = routine.getOutputResources();
		// True while no statement with repeat bounds has been seen. Both loops stop at the first
		// one, and mappings without a helper are skipped.
		boolean hasInputs = true;
			for (Iterator outputIter = ((List)routOutputs).iterator(); hasInputs && outputIter.hasNext(); ) {
			
			OutputResource output = (OutputResource) outputIter.next();
			EList incomingMappings = output.getMappings();
			
			for (Iterator iter = ((List)incomingMappings).iterator(); hasInputs && iter.hasNext(); ) {
				
				TransformMapping intm = (TransformMapping) iter.next();
				TransformMappingHelper helper = intm.getHelper();
				if (helper == null) {
					continue;
				}
				TransformStatement stmt = helper.getStatement();
				hasInputs = stmt.getRepeatBounds().size() == 0;
			}
		
		}
		// One "I#" declaration covers every repeat loop in the procedure.
		if (!(hasInputs)) { 
			sb.append("DECLARE").append(' ').append("\"I#\"").append(" INTEGER").append(';').append('\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		// Statement numbering starts at 0, and each builder returns the next free number, so
		// indexes continue across outputs. GlobalTypeResource is checked before RDBResource.
		Vector outputs = orderOutputs(routOutputs);
		for (int i = 0, z = 0; i < outputs.size(); i++) {
			Object resourge = outputs.get(i);
			
			if (resourge instanceof GlobalTypeResource) {
				z = buildMsgStatement(sb, (GlobalTypeResource) resourge, z);
			} else if (resourge instanceof RDBResource) {
				z = buildDbStatement(sb, (RDBResource) resourge, z);
			}
		}
		

		sb.append('\n').append("END").append(';'); //$NON-NLS-1$

		return sb;
	}

	private void buildEsqlProcedureSignature(MappingRoutine routine, StringBuffer sb, String procedureName) {
		
		// Signature form is name(args), with the arguments written by createArgumentString.
		sb.append(procedureName);

		sb.append('(');
		
		createArgumentString(routine, sb);

		sb.append(")"); //$NON-NLS-1$
		
	}
	
	/**
	 * Each argument goes on its own line, indented by two tabs and separated by commas. With no
	 * arguments the signature is just "()".
	 */
	private void createArgumentString(MappingRoutine routine, StringBuffer sb) {
		Vector argStrings = MappingBuilderUtil.createArguments(routine);
		int size = argStrings.size();
		if(size > 0) {
			sb.append("\n\t\t").append((String) argStrings.get(0)); //$NON-NLS-1$
			for(int i=1; i<size; i++) {
				sb.append(",\n\t\t").append((String) argStrings.get(i)); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Call arguments are joined with ", " on one line, or give an empty string when there are
	 * none.
	 */
	private String createCallArgumentString(MappingRoutine routine) {
		Vector argStrings = MappingBuilderUtil.createCallArguments(routine);
		StringBuffer retString = new StringBuffer();
		int size = argStrings.size();
		if(size > 0) {
			retString.append((String) argStrings.get(0));
			for(int i=1; i<size; i++) {
				retString.append(", ").append((String) argStrings.get(i)); //$NON-NLS-1$
			}
		}
		return retString.toString();
	}
	
	/**
	 * @param sb
	 * @param resource
	 * @param z
	 * @return int next ESQL statement produced
	 */
	private int buildMsgStatement(StringBuffer sb, GlobalTypeResource resource, int z) {
		// Only OutputResource instances produce statements, and mappings whose helper is not set
		// are skipped.
		int z1 = z;
		if (resource instanceof OutputResource)
		{
		OutputResource output = (OutputResource)resource;
		List mappings = output.getMappings();
		
		for (int j = 0; j < mappings.size(); j++) {
			TransformMapping map = (TransformMapping) mappings.get(j);
			if(map.isSetHelper()){
				sb.append('\n');
				TransformMappingHelper helper = map.getHelper();
				TransformStatement stmt = helper.getStatement();
							
				// Statements are composed from runtime copies. The counter advances only for the
				// two statement kinds handled. For example, starting at z = 3 with two such
				// mappings, the method returns 5.
				TransformStatement stmt_new = ((TransformStatementImpl) stmt)
						.createCopyForRuntime();
				if (stmt_new instanceof BaseMessageStatementImpl)
					sb.append(((BaseMessageStatementImpl)stmt_new).composeESQLStatement(z1++, helper));
				else if (stmt_new instanceof CallStatement)
					sb.append(((CallStatementImpl)stmt_new).composeESQLStatement(z1++, helper));
				sb.append('\n');
			}
		}
		}
		return z1; 
	}

	/**
	 * Builds DB part of ESQL.
	 * 
	 * @param sb
	 * @param resource
	 * @param z
	 * @return int next ESQL statement produced
	 */
	private int buildDbStatement(StringBuffer sb, RDBResource resource, int z) {
		// Only OutputRDBResource instances produce statements. The returned counter continues the
		// numbering for the next output.
		int z1 = z;
		if (resource instanceof OutputRDBResource) {
			OutputRDBResource ordbtrg = (OutputRDBResource) resource;

			List osltrg = ordbtrg.getMappings();
			
			for (int i = 0; i < osltrg.size(); i++) {
				
				TransformMapping irtt = (TransformMapping) osltrg.get(i);
				TransformMappingHelper helper = irtt.getHelper();
				TransformStatement stmt = helper.getStatement();
				TransformStatement resStatement = ((TransformStatementImpl) stmt).createCopyForRuntime();
				
				if (resStatement != null) {
					
					// Insert, update and delete statements are qualified with the schema named in
					// the table reference; call statements are composed without it.
					String schemaName = ((OutputRDBResourceImpl)ordbtrg).getSchemaNamedInTableReference();
					String substatement=null;
			
					if (resStatement instanceof InsertStatementImpl) {
						substatement = ((InsertStatementImpl)resStatement).composeESQLStatement(schemaName, z1++,helper);
					} else if (resStatement instanceof UpdateStatementImpl) {
						substatement = ((UpdateStatementImpl)resStatement).composeESQLStatement(schemaName, z1++,helper);
					} else if (resStatement instanceof DeleteStatementImpl) {
						substatement = ((DeleteStatementImpl)resStatement).composeESQLStatement(schemaName, z1++,helper);
					} else if (resStatement instanceof CallStatement) {
						substatement = ((CallStatementImpl)resStatement).composeESQLStatement( z1++,helper);
					}
					
					if (resStatement != null) {
						sb.append('\n');
						sb.append(substatement);
						sb.append('\n');
					}
				}
			}
		}
		return z1;
	}

	private StringBuffer getEsqlForNamespaceDeclaration(MappingRoutine mrt) {

		// One declaration per line, in list order. With no namespaces the buffer stays empty,
		// which createModule detects through its length.
		StringBuffer sb = new StringBuffer();
		Iterator namespacesIterator = ((List) mrt.getNamespaces()).iterator();
		
		while(namespacesIterator.hasNext()) {
			NamespaceDefinition definition = (NamespaceDefinition) namespacesIterator.next();
			sb.append(createNamespaceDeclaration(definition));
			sb.append('\n');
		}
		return sb;
	}

	private StringBuffer createNamespaceDeclaration(NamespaceDefinition definition) {
		
		// Produces, for example, DECLARE p NAMESPACE 'u'; from prefix p and URI u, with no
		// trailing newline.
		StringBuffer sb = new StringBuffer();
		sb.append("DECLARE").append(' ').append(definition.getPrefix()).append(' ') //$NON-NLS-1$
		.append("NAMESPACE").append(' ').append('\'').append(definition.getUri()).append('\'').append(';'); //$NON-NLS-1$
		return sb;
	}
	
	//copy all input headers into a placeholder output headers, then set the
	// mcd folder in the mqrfh2 header to the supplied message domain, set,
	// and type
	private StringBuffer createProcedureToCopyHeaderAndSetMQRFH2() {

		// The generated procedure copies every child of InputRoot except the last, which is the
		// body, because its loop runs while i < c. The mcd fields are set only if
		// OutputRoot.MQRFH2 resolved after the copy. The parameter order must match the call built
		// in getEsqlToCallProcedureToCopyHeaderAndSetMQRFH2: domain, set, name, wire format.
		StringBuffer sb = new StringBuffer();
		sb.append("\tCREATE PROCEDURE IBM_WBIMB_CopyHeaderAndSetMQRFH2 (\n"); //$NON-NLS-1$
		sb.append("\t\t\tIN parserDomain CHARACTER,\n"); //$NON-NLS-1$
		sb.append("\t\t\tIN messageSet CHARACTER,\n"); //$NON-NLS-1$
		sb.append("\t\t\tIN messageName CHARACTER,\n"); //$NON-NLS-1$
		sb.append("\t\t\tIN wireFormat CHARACTER)\n"); //$NON-NLS-1$
		sb.append("\tBEGIN\n"); //$NON-NLS-1$
		sb.append("\t\t-- copy all input headers\n"); //$NON-NLS-1$
		sb.append("\t\tDECLARE c INTEGER CARDINALITY(InputRoot.*[]);\n"); //$NON-NLS-1$
		sb.append("\t\tDECLARE i INTEGER 1;\n"); //$NON-NLS-1$
		sb.append("\t\tWHILE i < c DO\n"); //$NON-NLS-1$
		sb.append("\t\t\t-- loop till the second last one, since the last one is the body\n"); //$NON-NLS-1$
		sb.append("\t\t\tSET OutputRoot.*[i] = InputRoot.*[i];\n"); //$NON-NLS-1$
		sb.append("\t\t\tSET i = i + 1;\n"); //$NON-NLS-1$
		sb.append("\t\tEND WHILE;\n"); //$NON-NLS-1$
		sb.append("\t\t-- define a cursor to point to MQRFH2 headers\n"); //$NON-NLS-1$
		sb.append("\t\tDECLARE Cursor REFERENCE TO OutputRoot.MQRFH2;\n"); //$NON-NLS-1$
		sb.append("\t\tDECLARE foundRFH2 BOOLEAN FALSE;\n"); //$NON-NLS-1$
		sb.append("\t\t-- move the cursor to the last MQRFH2\n"); //$NON-NLS-1$
		sb.append("\t\tWHILE LASTMOVE(Cursor) DO\n"); //$NON-NLS-1$
		sb.append("\t\t\tset foundRFH2 = TRUE;\n"); //$NON-NLS-1$
		sb.append("\t\t\tMOVE Cursor NEXTSIBLING;\n"); //$NON-NLS-1$
		sb.append("\t\tEND WHILE;\n"); //$NON-NLS-1$
		sb.append("\t\t-- set mcd in the last MQRFH2\n"); //$NON-NLS-1$
		sb.append("\t\tIF foundRFH2 THEN\n"); //$NON-NLS-1$
		sb.append("\t\t\tSET Cursor.mcd.Msd = parserDomain;\n"); //$NON-NLS-1$
		sb.append("\t\t\tSET Cursor.mcd.Set = messageSet;\n"); //$NON-NLS-1$
		sb.append("\t\t\tSET Cursor.mcd.Type = messageName;\n"); //$NON-NLS-1$
		sb.append("\t\t\tIF wireFormat <> NULL THEN\n"); //$NON-NLS-1$
		sb.append("\t\t\t\tSET Cursor.mcd.Fmt = wireFormat;\n");  //$NON-NLS-1$
		sb.append("\t\t\tEND IF;\n");  //$NON-NLS-1$
		sb.append("\t\tEND IF;\n");  //$NON-NLS-1$
		sb.append("\tEND;\n"); //$NON-NLS-1$
		
		return sb;
	}
	private String getEsqlToCallProcedureToCopyHeaderAndSetMQRFH2(OutputMessageBody mrOutputWrapper) {
		// MRM and XML are lowercased in any letter case; other domains are passed through
		// unchanged. All four values are passed as quoted literals, in the helper's parameter
		// order.
		String parser = ((MessageResource)mrOutputWrapper).getParserDomain();
		if ("MRM".equalsIgnoreCase(parser)) { //$NON-NLS-1$
			parser = "mrm"; //$NON-NLS-1$
		} else if ("XML".equalsIgnoreCase(parser)) { //$NON-NLS-1$
			parser = "xml"; //$NON-NLS-1$
		}
		String result = new StringBuffer().append("CALL IBM_WBIMB_CopyHeaderAndSetMQRFH2") //$NON-NLS-1$
				.append("('").append(parser).append("', ") //$NON-NLS-1$
				.append("'").append(mrOutputWrapper.getMessageSetID()).append("', ") //$NON-NLS-1$
				.append("'").append(((GlobalTypeResource) mrOutputWrapper).getMessageName()).append("', ") //$NON-NLS-1$
				.append("'").append(mrOutputWrapper.getWireFormat()).append("');\n").toString(); //$NON-NLS-1$
		return result;
	}
	//copy all input headers, except the last element (the body), to the output
	private StringBuffer createProcedureToCopyHeaders() {

		// Same header copy as the MQRFH2 helper, without touching mcd. It is used when the output
		// is an MR global type with no message body.
		StringBuffer sb = new StringBuffer();
		sb.append("\tCREATE PROCEDURE IBM_WBIMB_CopyHeaders ()\n"); //$NON-NLS-1$
		sb.append("\tBEGIN\n"); //$NON-NLS-1$
		sb.append("\t\t-- copy all input headers\n"); //$NON-NLS-1$
		sb.append("\t\tDECLARE c INTEGER CARDINALITY(InputRoot.*[]);\n"); //$NON-NLS-1$
		sb.append("\t\tDECLARE i INTEGER 1;\n"); //$NON-NLS-1$
		sb.append("\t\tWHILE i < c DO\n"); //$NON-NLS-1$
		sb.append("\t\t\t-- loop till the second last one, since the last one is the body\n"); //$NON-NLS-1$
		sb.append("\t\t\tSET OutputRoot.*[i] = InputRoot.*[i];\n"); //$NON-NLS-1$
		sb.append("\t\t\tSET i = i + 1;\n"); //$NON-NLS-1$
		sb.append("\t\tEND WHILE;\n"); //$NON-NLS-1$
		sb.append("\tEND;\n"); //$NON-NLS-1$
		
		return sb;
	}
	
	private String getEsqlToCallProcedureToCopyHeaders() {
		// Takes no arguments; emitted only in the branch that also sets needsHeaders, so its
		// definition is always appended to the module.
		String result = new StringBuffer().append("CALL IBM_WBIMB_CopyHeaders();\n").toString(); //$NON-NLS-1$
		return result;
	}

}
