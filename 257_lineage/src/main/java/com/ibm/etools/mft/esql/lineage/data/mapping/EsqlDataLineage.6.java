package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.impl.ParamDeclImpl;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.lineage.util.EsqlPathHelper;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.model.gplang.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import javax.swing.tree.DefaultTreeModel;
import org.eclipse.jface.text.Document;

public class EsqlDataLineage extends AbstractStatementVisitor {
	
	/**
	 *  inScopeLocalVariablesMap
	 *  Scopes of local variables, innermost last. Each map holds the values of the variables declared in that scope,
	 *  keyed by variable name.
	 */
	private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap;
	
	/**
	 * This is a container to keep track of currently ESQL argument positions and ESQL nodes.
	 * One note should be pointed out is that the add point shall be ESQL nodes instead of ESQL expressions
	 * This is because each argument position is corresponding to one node. There should not be more arguments than ESQL nodes
	 */
	private LinkedList<LeftValue> currentRoutineArgumentNodes;
	
	/* ****************************************************
	 * Routine Call
	 * ****************************************************/
	/**
	 * Schema references of the arguments of the current routine call, in argument order.
	 */
	private LinkedList<ArrayList<SchemaReferenceInfo>> currentRoutineArgumentValues;
	
	/**
	 * Schema references of the argument that is currently being handled.
	 */
	private ArrayList<SchemaReferenceInfo> argumentValue;

	/**
	 * If the argument is a schema reference, then handleRoutineCallReferencedArgument works for this situation
	 * @param leftValue
	 * @param node
	 */
	private void handleRoutineCallReferencedArgument(LeftValue leftValue, Statement node) {		
		// Argument nodes are added in call order; handleOutputParameter later finds an argument by
		// its index in this list.
		currentRoutineArgumentNodes.add(leftValue);

		Map<String, String> inScopeNamespacePrefixes = getInScopeNamespacePrefixes();

		int startLine = EsqlUtil.getLineNumber(document, node.getStartOffset());
		String esqlStatement = getStatementText(node);
		// Offsets are relative to the start of the statement text, so a left value that starts 7
		// characters into the statement gives startOffset 7.
		int startOffset = leftValue.getStartOffset() - node.getStartOffset();
		int length = leftValue.getStopOffset() - leftValue.getStartOffset();
		
		argumentValue = new ArrayList<SchemaReferenceInfo>();
		DefaultTreeModel possiblePathSegsTreeModel = null;
		
		Set<EsqlPathHelper.SchemaPathDescriptor> referencedVariableSet = getSchemaPathUnderCorrelationForRefVariable(leftValue);
		for (EsqlPathHelper.SchemaPathDescriptor descriptor : referencedVariableSet){
			List<String> singleReferencedVariable = descriptor.getSchemaPath();
			possiblePathSegsTreeModel = null;
			// A path of one or two segments, such as a correlation and domain, gets "*" appended
			// so it stands for everything under it; longer paths get namespace and wildcard
			// resolution instead.
			if (singleReferencedVariable.size() <= 2){
				singleReferencedVariable.add("*");
			} else {
				singleReferencedVariable = replacePrefixToNamespace(singleReferencedVariable);
				possiblePathSegsTreeModel = replaceWildcardInEsqlPath(singleReferencedVariable, descriptor.getDomainName(), 
						descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
			}
			// A body-correlation path whose wildcard could not be resolved to a tree of possible
			// segments is dropped rather than recorded.
			if (EsqlPathHelper.bodyCorrelationNames.contains(singleReferencedVariable.get(0)) && possiblePathSegsTreeModel == null) {
				continue;
			}
			SchemaReferenceInfo schemaReference = new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes,
					descriptor.isMRMLikeDomain(), descriptor.getDomainName(), singleReferencedVariable,
					startLine, -1, esqlStatement, startOffset, length, descriptor.isMRMLikeDomain());
			schemaReference.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
			argumentValue.add(schemaReference);			
		}
		// An entry is added even when the list is empty, so argument values stay aligned with
		// argument positions.
		currentRoutineArgumentValues.add(argumentValue);
	}
	
	/**
	 * Currently, there are three kinds of CallIntoInfo to consider. 
	 * case 0: variable
	 * case 1: schema reference value
	 * case 2: built-in correlation
	 * 
	 * Background: CallIntoInfo is used to store previous call_into information (including variable/schemaReference... ), so that when 
	 * we call UDR/PROPAGATE, we can use those information to connect the end-to-end lineage
	 * 
	 * CallIntoInfo is stored in a stack, so that the information of an inner CALL INTO
	 * does not overwrite the information of the outer CALL INTO.
	 * 
	 * @param leftValue
	 * @param node
	 */
	private void handleRoutineCallIntoValue(LeftValue leftValue, Statement node){
		Map<String, String> inScopeNamespacePrefixes = getInScopeNamespacePrefixes();	
		int startLine = EsqlUtil.getLineNumber(document, node.getStartOffset());
		String esqlStatement = getStatementText(node);
		int startOffset = leftValue.getStartOffset() - node.getStartOffset();
		int length = leftValue.getStopOffset() - leftValue.getStartOffset();
		
		// The enclosing element index is saved so lineage can later be added against the caller's
		// element and not the callee's.
		ElementInfo ParentIndex_element = inScopeIndices.peek();
		
		CallIntoInfo callInfo = new CallIntoInfo();
		callInfo.setIsCallStatement(true);
		callInfo.setLineNumber(startLine);
		callInfo.setElementInfo(ParentIndex_element);
		DefaultTreeModel possiblePathSegsTreeModel = null;
		String leftValueName = leftValue.getIdentifier().getIdentifier();
		
		if (builtInCorrelationNames.contains(leftValueName)) {
			//case 2 -- leftValue's name is a built-in correlation name
			callInfo.setType(2);
			Set<EsqlPathHelper.SchemaPathDescriptor> correlationSet = EsqlPathHelper.getSchemaPathUnderCorrelation(leftValue);
			for (EsqlPathHelper.SchemaPathDescriptor descriptor : correlationSet) {
				List<String> singleCorrelation;
				singleCorrelation = descriptor.getSchemaPath();
				possiblePathSegsTreeModel = null;
				// Unlike the referenced-variable case, a short correlation path is kept as it is,
				// with no "*" appended.
				if (singleCorrelation.size() <= 2) { // in this case, there is no need to consider namespace completion
					//do nothing
				} else {
					singleCorrelation = replacePrefixToNamespace(singleCorrelation);
					possiblePathSegsTreeModel = replaceWildcardInEsqlPath(singleCorrelation, descriptor.getDomainName(), 
							descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
				}
				if (EsqlPathHelper.bodyCorrelationNames.contains(singleCorrelation.get(0)) && possiblePathSegsTreeModel == null)
					continue;
				SchemaReferenceInfo singleSchemaInfo = 
						new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes,
								descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
								singleCorrelation, startLine, -1, esqlStatement,
								startOffset, length, descriptor.isMRMLikeDomain());
				
				singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
				singleSchemaInfo.setIndexType(-1);
				callInfo.getValue().add(singleSchemaInfo);
			}
		} else if (isReferencedVariableIdentifier(leftValueName)){
			//case 1 -- The left value is the referenced variable (declared or undeclared)
			Set<EsqlPathHelper.SchemaPathDescriptor> referencedVariableSet = getSchemaPathUnderCorrelationForRefVariable(leftValue);
			for (EsqlPathHelper.SchemaPathDescriptor descriptor : referencedVariableSet){
					List<String> singleReferencedVariable = descriptor.getSchemaPath();
					possiblePathSegsTreeModel = null;
					if (singleReferencedVariable.size() <= 2){
						singleReferencedVariable.add("*");
					} else {
						singleReferencedVariable = replacePrefixToNamespace(singleReferencedVariable);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(singleReferencedVariable, descriptor.getDomainName(), 
								descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(singleReferencedVariable.get(0)) && possiblePathSegsTreeModel == null)
						continue;
					SchemaReferenceInfo singleSchemaInfo = 
							new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
									descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
									singleReferencedVariable, startLine, -1, esqlStatement,
									startOffset, length, descriptor.isMRMLikeDomain());
					singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
					singleSchemaInfo.setIndexType(-1);
					callInfo.getValue().add(singleSchemaInfo);	
					// The type is set only when at least one path survives; if every path is
					// skipped, the pushed info keeps its default type.
					callInfo.setType(1);
			}
		} else if (isLocalVariableIdentifier(leftValueName)){
			//case 0 -- The left value is declared local variable.
			callInfo.setType(0);
			callInfo.setVariableName(leftValueName);
		}
		// One entry is pushed for every CALL INTO; handleUDRReturnMapping pops it when the callee
		// returns a value.
		this.callIntoInfoStack.push(callInfo);
	}
	
	/* ***************************************************************************
	 * Callee Return
	 * ***************************************************************************/
	/**
	 * Handle OUTPUT variables of a routine call, after the callee has been visited.
	 */
	private void handleReturnOfOutputParameters(List parameterList, String esqlStatement,
			int startLineNumber, int startOffset, int length){
		Map<String, String> inScopeNamespacePrefixes = getInScopeNamespacePrefixes();
		LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> calleeLocalVariablesMap;
		LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> calleeReferencedVariablesMap;
		
		// Leave the callee's variable scopes: after this pop, the top of each stack holds the
		// caller's scope lists, which are restored at the end of this method.
		inScopeLocalVariablesMapStack.pop();
		calleeLocalVariablesMap = inScopeLocalVariablesMapStack.peek();
		
		inScopeReferencedVariablesMapStack.pop();
		calleeReferencedVariablesMap = inScopeReferencedVariablesMapStack.peek();
		
		// The parameter index is also the argument position, so it must match the order in which
		// currentRoutineArgumentNodes was filled for this call.
		for(int i = 0; i < parameterList.size(); ++i){
			String esqlDataType = "";
			String esqlArgumentType = "";
			String esqlArgumentName = "";
			Object parameter = parameterList.get(i);
			if (parameter instanceof EsqlParamDeclProxy){
				esqlDataType = ((EsqlParamDeclProxy)parameter).getType();
				esqlArgumentType = ((EsqlParamDeclProxy)parameter).getMode();
				esqlArgumentName = ((EsqlParamDeclProxy)parameter).getName();
			} else if (parameter instanceof ParamDeclImpl) {
				if (((ParamDeclImpl)parameter).getParamType()!=null){
					esqlDataType = ((ParamDeclImpl)parameter).getParamType().getKeyWord();
				}else if (((ParamDeclImpl)parameter).getConstantType()!=null){
					esqlDataType = ((ParamDeclImpl)parameter).getConstantType().getKeyWord();
				}
				esqlArgumentType = ((ParamDeclImpl)parameter).getMode().getKeyWord();
				esqlArgumentName = ((ParamDeclImpl)parameter).getIdentifier().getIdentifier();
			} 	
			handleOutputParameter(i, esqlDataType, esqlArgumentType, esqlArgumentName, esqlStatement,
					startLineNumber, startOffset, length, 
					calleeLocalVariablesMap, calleeReferencedVariablesMap, inScopeNamespacePrefixes);
		}
		
		// Dropping the last scope before switching lists means the current list is the callee's
		// and the stacks keep caller and callee in step; the order of pop, peek and this swap must
		// be kept together.
		inScopeLocalVariablesMap.removeLast();
		inScopeLocalVariablesMap = calleeLocalVariablesMap;
		
		inScopeReferencedVariablesMap.removeLast();
		inScopeReferencedVariablesMap = calleeReferencedVariablesMap;
	}
	
	/**
	 * Passes the value of an OUT/INOUT parameter back to the argument given at the same position.
	 */
	private void handleOutputParameter(int argumentPosition,
			String esqlDataType,
			String esqlArgumentType,
			String esqlArgumentName,
			String esqlStatement,
			int startLineNumber,
			int startOffset,
			int length,
			LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap,
			LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap, Map<String, String> inScopeNamespacePrefixes){
		// Only OUT and INOUT parameters flow back to the caller, and REFERENCE parameters are
		// skipped here.
		if (!("OUT".equals(esqlArgumentType) || "INOUT".equals(esqlArgumentType)) ||
				"REFERENCE".equals(esqlDataType))
			return;
		if (isLocalVariableIdentifier(esqlArgumentName)) {
			ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = getLocalVariableValue(esqlArgumentName);
			// Assumes one argument node per parameter; a call with fewer arguments than OUT/INOUT
			// parameters would fail here with an index error.
			LeftValue leftValue = currentRoutineArgumentNodes.get(argumentPosition);
			String leftValueName = leftValue.getIdentifier().getIdentifier();
			DefaultTreeModel possiblePathSegsTreeModel = null;
			if (builtInCorrelationNames.contains(leftValueName)) {
				//Background:
				// For ESQL functions INSERT/REPLACE/..., evaluation a correlation name as the parameter results into a cloned copy of the evaluated value
				// the cloned value will be passed into functions such as INSERT/REPLACE... instead of the evaluated value itself
				// Examples:
				/* <Move>
				 SET OutputRoot.XMLNSC.A2[2] = InputRoot.XMLNSC;
				 SET LocalVariable = OutputRoot.XMLNSC.A2[1];
				 move LocalVariable nextsibling; // Can be seen as a Call into 
				 // THE PROBLEM IS THAT: SET LocalVariable = OutputRoot.XMLNSC.A2[1]; creates a copy of XMLNSC
				 // the latter coming move just "moves" the "copy" of the evaluated value
				 */
				/* SET OutputRoot.xml.A1[1].D = InputRoot.xml.B1;
				SET var1: OutputRoot.xml.A1[1];
				IF EXISTS(Child[FIELD(var1)]) THEN
	        		DELETE FIELD var1;
				END IF;
				*/
				//So, during a function call with correlation name as the predecessor, first we need to capture the *right*
				//value of the correlation.
				//Then second, we have to "increase" the layer of the tree. And append the function referencing to the last layer
				
				Set<EsqlPathHelper.SchemaPathDescriptor> correlationSet = EsqlPathHelper.getSchemaPathUnderCorrelation(leftValue);
				Map<String, SchemaReferenceInfo> allCurrentValues = new HashMap<String, SchemaReferenceInfo>();
				for (EsqlPathHelper.SchemaPathDescriptor descriptor : correlationSet) {
					List<String> correlations = descriptor.getSchemaPath();
					possiblePathSegsTreeModel = null;
					if (correlations.size() <= 2) {
					    // in this case, there is no need to consider namespace completion
					} else {
						correlations = replacePrefixToNamespace(correlations);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(correlations, descriptor.getDomainName(), 
								descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(correlations.get(0)) && possiblePathSegsTreeModel == null)
						continue;
					SchemaReferenceInfo singleSchemaInfo = 
							new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
									descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
									correlations, startLineNumber, argumentPosition, esqlStatement,
									startOffset, length, descriptor.isMRMLikeDomain());
					singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
					// The key joins the line number and the path text, for example line 12 with
					// path [OutputRoot, XMLNSC, A] gives "12[OutputRoot, XMLNSC, A]"; the callee
					// values below are matched with the same key.
					allCurrentValues.put((startLineNumber + singleSchemaInfo.getEsqlPathSegs().toString()), singleSchemaInfo);
				}
				for (SchemaReferenceInfo singleSchemaInfo : schemaReferenceInfoList){
					String key = singleSchemaInfo.getLineNumber() + singleSchemaInfo.getEsqlPathSegs().toString();
					// A callee value that matches the caller's current value of the correlation is
					// linked as a predecessor (-1); any other value is moved to this call's line
					// and argument position and linked as a successor (1).
					if (allCurrentValues.containsKey(key)){
						addPotentialSchemaReference(allCurrentValues.get(key), -1);
					} else {
						singleSchemaInfo.setLineNumber(startLineNumber);
						singleSchemaInfo.setArgumentPosition(argumentPosition);
						addPotentialSchemaReference(singleSchemaInfo, 1);
					}
				}
				// A correlation argument is fully handled here and never reaches the
				// local-variable update below.
				return;
			} else if (isReferencedVariableIdentifier(inScopeReferencedVariablesMap, leftValueName)) {
				Set<EsqlPathHelper.SchemaPathDescriptor> referencedVariablesSet = getSchemaPathUnderCorrelationForRefVariable(inScopeReferencedVariablesMap,leftValue);
				if (referencedVariablesSet.size() > 0) {
				for (EsqlPathHelper.SchemaPathDescriptor descriptor : referencedVariablesSet){
					List<String> referencedVariables = descriptor.getSchemaPath();
					possiblePathSegsTreeModel = null;
					if (referencedVariables.size() <= 2){
						referencedVariables.add("*");
					} else {
						referencedVariables = replacePrefixToNamespace(referencedVariables);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(referencedVariables, descriptor.getDomainName(), 
								descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(referencedVariables.get(0)) && possiblePathSegsTreeModel == null)
						continue;
					// diff becomes true once any callee value differs from this path on this line;
					// only then is the caller's own path added as the predecessor.
					boolean diff = false;
					for (SchemaReferenceInfo singleSchemaInfo : schemaReferenceInfoList){
						if (singleSchemaInfo.getLineNumber() == startLineNumber &&
								singleSchemaInfo.getEsqlPathSegs().toString().equals(referencedVariables.toString())) {
							//do nothing
						} else {
							diff = true;
							//Need to update lineNumber and argumentPosition
							singleSchemaInfo.setLineNumber(startLineNumber);
							singleSchemaInfo.setArgumentPosition(argumentPosition);
							addPotentialSchemaReference(singleSchemaInfo, 1);
						}
					}
					if (diff == true){
						SchemaReferenceInfo singleSchemaInfo = 
								new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
										descriptor.isMRMLikeDomain(), descriptor.getDomainName(), referencedVariables,
										startLineNumber, argumentPosition, esqlStatement,
										startOffset, length, descriptor.isMRMLikeDomain());
						singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
						addPotentialSchemaReference(singleSchemaInfo, -1);
					}
				}
				}
				// A referenced-variable argument returns here even when no path was found for it.
				return;
			}
			// The check runs against the caller's scopes passed in, so the callee's values land in
			// the caller's variable of the same name without adding duplicates.
			if (isLocalVariableIdentifier(inScopeLocalVariablesMap, leftValueName)) {
				for (SchemaReferenceInfo singleSchemaInfo : schemaReferenceInfoList){
					setLocalVariableMapsNoDuplicates(inScopeLocalVariablesMap, leftValueName, singleSchemaInfo);
				}
			}
		}
	}
	
	/**
	 * Handles the value returned by a user-defined routine and maps it to the pending CALL INTO target.
	 * @param leftValue
	 * @param node
	 */
	private void handleUDRReturnStatement(LeftValue leftValue, Statement node){
		
		PathComponentList pathComponentList = leftValue.getTerms();
		// A null term list counts as zero path components, meaning the left value names only the
		// variable.
		int size = pathComponentList == null ? 0 : pathComponentList.getEntryCount();
		
		DefaultTreeModel possiblePathSegsTreeModel = null;
		String identifier = leftValue.getIdentifier().getIdentifier();
		
		Map<String, String> inScopeNamespacePrefixes = getInScopeNamespacePrefixes();
		// The line is taken from the left value's offset, not the statement's, unlike the call
		// handlers above.
		int startLineNumber = EsqlUtil.getLineNumber(document, leftValue.getStartOffset());
		String esqlStatement = getStatementText(node);
		int startOffset = leftValue.getStartOffset() - node.getStartOffset();
		int length = leftValue.getStopOffset() - leftValue.getStartOffset();
		
		if (builtInCorrelationNames.contains(identifier)) {
			
			//For ESQL functions INSERT/REPLACE/..., evaluation a correlation name as the parameter results into a cloned copy of the evaluated value
			//the cloned value will be passed into functions such as INSERT/REPLACE... instead of the evaluated value itself
			//Examples:
			// <Move>
			// SET OutputRoot.XMLNSC.A2[2] = InputRoot.XMLNSC;
			// SET LocalVariable = OutputRoot.XMLNSC.A2[1];
			// move LocalVariable nextsibling; // Can be seen as a Call into 
			// 
			// THE PROBLEM IS THAT: SET LocalVariable = OutputRoot.XMLNSC.A2[1]; creates a copy of XMLNSC
			// the latter coming move just "moves" the "copy" of the evaluated value
			//
			// SET OutputRoot.xml.A1[1].D = InputRoot.xml.B1;
			//SET var1: OutputRoot.xml.A1[1];
			//IF EXISTS(Child[FIELD(var1)]) THEN
        	//		DELETE FIELD var1;
			//END IF;
			//So, during a function call with correlation name as the predecessor, first we need to capture the *right*
			//value of the correlation.
			//Then second, we have to "increase" the layer of the tree. And append the function referencing to the last layer

			Set<EsqlPathHelper.SchemaPathDescriptor> correlationSet = EsqlPathHelper.getSchemaPathUnderCorrelation(leftValue);
			for (EsqlPathHelper.SchemaPathDescriptor descriptor : correlationSet) {
				List<String> correlations = descriptor.getSchemaPath();
				possiblePathSegsTreeModel = null;
				if (correlations.size() <= 2) {
					// do nothing
				} else {
					correlations = replacePrefixToNamespace(correlations);
					possiblePathSegsTreeModel = replaceWildcardInEsqlPath(correlations, descriptor.getDomainName(), 
							descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
				}
				if (EsqlPathHelper.bodyCorrelationNames.contains(correlations.get(0)) && possiblePathSegsTreeModel == null){
					continue;
				} 
				SchemaReferenceInfo singleSchemaInfo = 
						new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
								descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
								correlations, startLineNumber, -1, esqlStatement,
								startOffset, length, descriptor.isMRMLikeDomain());
				singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
				singleSchemaInfo.setIndexType(1);
				handleUDRReturnMapping(singleSchemaInfo, startLineNumber);
			}
		} else if (isReferencedVariableIdentifier(identifier)) {
			// No path follows the referenced variable: use the values of the variable itself
			if (size == 0) {
				ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = getReferencedVariableValue(identifier);
				for (SchemaReferenceInfo schemaReference : schemaReferenceInfoList) {
					List<String> esqlPathSegs = schemaReference.getEsqlPathSegs();
					String domainName = "";
					possiblePathSegsTreeModel = null;
					// Only paths with at least a correlation and a second segment get the domain
					// and namespace treatment; the domain is known only when the second segment
					// names a known domain, otherwise it stays empty.
					if (esqlPathSegs.size() >= 2) {
						if (EsqlPathHelper.allDomains.contains(esqlPathSegs.get(1))) {
							domainName = esqlPathSegs.get(1);
						}					
						esqlPathSegs = replacePrefixToNamespace(esqlPathSegs);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(esqlPathSegs, domainName, 
								EsqlPathHelper.domainsSkipRootElement.contains(domainName), inScopeNamespacePrefixes, schemaReference.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(esqlPathSegs.get(0)) && possiblePathSegsTreeModel == null){
						continue;
					}
					SchemaReferenceInfo singleSchemaInfo =
							new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
									EsqlPathHelper.domainsSkipRootElement.contains(domainName),
									domainName, esqlPathSegs, startLineNumber, -1,
									esqlStatement, startOffset, length, schemaReference.isBodyCorrelation());
					singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
					singleSchemaInfo.setIndexType(1);
					handleUDRReturnMapping(singleSchemaInfo, startLineNumber);	
				}							
			} else {
				Set<EsqlPathHelper.SchemaPathDescriptor> referencedVariableSet = getSchemaPathUnderCorrelationForRefVariable(leftValue);
				for (EsqlPathHelper.SchemaPathDescriptor descriptor : referencedVariableSet) {
					List<String> referencedVariables = descriptor.getSchemaPath();
					possiblePathSegsTreeModel = null;
					if (referencedVariables.size() <= 2){
						referencedVariables.add("*");
					} else {
						referencedVariables = replacePrefixToNamespace(referencedVariables);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(referencedVariables, descriptor.getDomainName(), 
								descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(referencedVariables.get(0)) && possiblePathSegsTreeModel == null)
						continue;
					SchemaReferenceInfo singleSchemaInfo = 
							new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
									descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
									referencedVariables, startLineNumber, -1, esqlStatement,
									startOffset, length, descriptor.isBodyCorrelation());
					singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
					handleUDRReturnMapping(singleSchemaInfo, startLineNumber);
				}
			}
		} else if (isLocalVariableIdentifier(identifier)) {
			ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = getLocalVariableValue(identifier);		
			// A declared local variable may not have a value list yet; in that case nothing is
			// mapped.
			if (schemaReferenceInfoList != null) {
				for (SchemaReferenceInfo schemaReference : schemaReferenceInfoList) {
					handleUDRReturnMapping(schemaReference, startLineNumber);
				}
			}
		}
	}

	/**
	 * Connects a returned value with the innermost pending CALL INTO target.
	 */
	private void handleUDRReturnMapping(SchemaReferenceInfo schemaReference, int startLineNumber) {
		// A return with no pending CALL INTO, such as a plain RETURN value, gives no lineage.
		if (callIntoInfoStack.empty()) {
			return;
		}
		// Each returned value pops one pending target, so a routine that returns several values
		// uses up more than one entry of the stack.
		CallIntoInfo callInfo = callIntoInfoStack.pop();
		switch (callInfo.getType()) {
			case 0:
				//Case 0: declared variable
				String calleeLocalVariableName = callInfo.getVariableName();
				
				// If the target variable is visible in the current scopes it is updated directly;
				// otherwise it belongs to the caller and is recorded at the call's line.
				if (isLocalVariableIdentifier(calleeLocalVariableName)) {
					setLocalVariableMaps(calleeLocalVariableName, schemaReference);
				} else {
					schemaReference.setLineNumber(callInfo.getLineNumber());
					setCallerLocalVariableMaps(calleeLocalVariableName, schemaReference);
					int originalLineNumber = callInfo.getLineNumber();
					// The top index is taken off for a moment so the caller's index is used while
					// the built-in call is moved to the new line, then it is put back in place.
					ElementInfo originalCallInfo = inScopeIndices.pop();
					applyBuiltInFunctionCallToNewLineNumber(startLineNumber, originalCallInfo, originalLineNumber, callerElementInfoStack.peek());
					inScopeIndices.push(originalCallInfo);
				}
				break;
			case 1:
			case 2:
				//Case 1: schema element
				//Case 2: builtin correlation
				if (callInfo.isCallStatement()) {
					ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = callInfo.getValue();
					// Every value that was captured at the call site becomes a predecessor, and
					// the returned value is linked as its successor at that line.
					for (int i = 0; i < schemaReferenceInfoList.size(); i++) {
						SchemaReferenceInfo singleSchemaInfo = schemaReferenceInfoList.get(i);
						schemaReference.setLineNumber(singleSchemaInfo.getLineNumber());
						schemaReference.setArgumentPosition(-1);
						addPotentialSchemaReference(singleSchemaInfo, -1, callInfo.getElementInfo());
						addPotentialSchemaReference(schemaReference, 1, callInfo.getElementInfo());
					}
				} else {
					schemaReference.setLineNumber(callInfo.getLineNumber());
					schemaReference.setArgumentPosition(-1);
					addPotentialSchemaReference(schemaReference, 1, callInfo.getElementInfo());
				}
				break;
			default:
				//Do nothing
		}
	}
	
	private void setLocalVariableMaps(String calleeLocalVariableName, SchemaReferenceInfo schemaReferenceInfo) {
		// Search runs from the innermost scope outward, and only the first scope that declares the
		// name is updated.
		for (int i = inScopeLocalVariablesMap.size() - 1; i >= 0; i--) {
			HashMap<String, ArrayList<SchemaReferenceInfo>> potentialCall = inScopeLocalVariablesMap.get(i);
			if (!potentialCall.keySet().contains(calleeLocalVariableName))	
				continue;
			ArrayList<SchemaReferenceInfo> originalSchemaReferenceInfoList = potentialCall.get(calleeLocalVariableName);
			if (originalSchemaReferenceInfoList != null){
				originalSchemaReferenceInfoList.add(schemaReferenceInfo);
				// The list is changed in place, so putting it back into the map only restates the
				// same entry.
				potentialCall.put(calleeLocalVariableName, originalSchemaReferenceInfoList);
			} else {
				originalSchemaReferenceInfoList = new ArrayList<SchemaReferenceInfo>();
				originalSchemaReferenceInfoList.add(schemaReferenceInfo);
				potentialCall.put(calleeLocalVariableName, originalSchemaReferenceInfoList);
			}
			break;
		}
	}
	
	private void setLocalVariableMapsNoDuplicates(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> localVariableMap, 
			String calleeLocalVariableName, SchemaReferenceInfo schemaReferenceInfo) {
		for (int i = localVariableMap.size() - 1; i >= 0; i--) {
			HashMap<String, ArrayList<SchemaReferenceInfo>> potentialCall = localVariableMap.get(i);
			if (!potentialCall.keySet().contains(calleeLocalVariableName))	
				continue;
			ArrayList<SchemaReferenceInfo> originalSchemaReferenceInfoList = potentialCall.get(calleeLocalVariableName);
			if (originalSchemaReferenceInfoList != null){
				boolean exist = false;
				for (int m = 0; m < originalSchemaReferenceInfoList.size(); m ++){
					// Two values count as the same when both the line number and the path text
					// match.
					if (originalSchemaReferenceInfoList.get(m).getLineNumber() == schemaReferenceInfo.getLineNumber() &&
							originalSchemaReferenceInfoList.get(m).getEsqlPathSegs().toString().equals(schemaReferenceInfo.getEsqlPathSegs().toString())){
						exist = true;
						break;
					}
				}
				if(!exist){
					originalSchemaReferenceInfoList.add(schemaReferenceInfo);
					potentialCall.put(calleeLocalVariableName, originalSchemaReferenceInfoList);
				}
			} else {
				originalSchemaReferenceInfoList = new ArrayList<SchemaReferenceInfo>();
				originalSchemaReferenceInfoList.add(schemaReferenceInfo);
				potentialCall.put(calleeLocalVariableName, originalSchemaReferenceInfoList);
			}
			break;
		}
	}

	private Document document;

	private Stack<ElementInfo> inScopeIndices;
	private Stack<ElementInfo> callerElementInfoStack;

	private Stack<LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>> inScopeLocalVariablesMapStack;

	private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;
	
	private Stack<LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>> inScopeReferencedVariablesMapStack;

	private Stack<CallIntoInfo> callIntoInfoStack;

	private static final Set<String> builtInCorrelationNames = new HashSet<>(17);
	
	private String currentSchema;

}
