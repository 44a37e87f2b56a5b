/*
 * Turns a message-mapping operation into ESQL text by visiting the map model, with each visit
 * method leaving its output in the inherited resolvedContents field for the caller to read right
 * after. visit(MapOperation) must run first: it stores the operation, builds the expression state
 * and visitor, has every map root accept a root visitor that receives the source and target root
 * lists, and then wraps the resolved body in a CREATE PROCEDURE. Target statements, element
 * statements and select statements are reached while block contents are resolved, and they share
 * currentTargetMap, the parser-domain fields and the select and correlation counters. Around each
 * construct the debug table helper records start offsets and output ranges. getGeneratedCode and
 * getGeneratedSignature expose the results afterwards.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.codegen.debug.ESQLCodeGenDebugTableHelper;
import com.ibm.etools.mapping.codegen.expression.esql.ESQLExpressionCodeGenVisitor;
import com.ibm.etools.mapping.codegen.expression.esql.MsgRDBSourceExpressionState;
import com.ibm.etools.mapping.codegen.expression.esql.MsgRDBToMsgExpressionState;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GplangFactory;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Many fields used here, such as generatedCode, mo, msgSourceRoots, msgTargetRoots,
 * expressionState, esqlExpressionVisitor, resolvedContents and debugTableHelper, are inherited and
 * are filled in or read by the visit methods below.
 */
public class EsqlMsgMapCodeGenVisitor extends AbstractESQLCodeGenMsgVisitor {

    public static final String copyright = "Licensed Material - Property of Sample Vendor " +
	"5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 " +
	"- All Rights Reserved. US Government Users Restricted Rights " +
	"- Use,duplication or disclosure restricted by GSA ADP " + 
	"Schedule Contract with Sample Vendor";

    /**
     * Goes into placeholder {0} of the procedure template, so it becomes the name of the generated
     * ESQL procedure.
     */
    protected String mapOperationName;
    /**
     * Set by visit(MsgTargetMapStatement). generateHeaders and the message-body identity check in
     * visit(ElementMsgStatement) both read it, so a target statement has to be visited before any
     * of its elements.
     */
    private MsgTargetMapStatement currentTargetMap;

    /**
     * Replaces the first dotted segment of each correlated table path in the FROM list, so table
     * references are written as Database.<rest of path>.
     */
    private static String ESQL_DATABASE_CORRELATION_NAME = "Database";
        
    /**
     * Stays empty until createMapProcedure runs. After that it holds the procedure parameter list
     * without its enclosing parentheses.
     */
    private String generatedSignature = new String();
    
    /**
     * Advanced once for each SelectStatement so every select gets distinct ESQL names. Because the
     * increment happens between building the two names, the first select uses selectResultRef_0
     * but SELECT_RESULT1.
     */
    private int selectRefIndex;
    
    /**
     * Passed to each new select visitor and then overwritten with that visitor's identifier in
     * generateSelectStatement, so the next select visitor starts from the value the previous one
     * reported.
     */
    private int dbCorrelationIndex;
    
    /**
     * True only while visitMessageBodyElement runs. Any element statement visited during that time
     * skips the folder dispatch and goes straight to the inherited visit.
     */
    private boolean visitingMessageBody;
    
    private EditDomain editDomain;
    
    /**
     * isMainMap later picks the procedure signature, whether a DETACH/PROPAGATE pair is emitted
     * and whether folders are dispatched specially. Both counters start at zero for each new
     * visitor.
     */
    public EsqlMsgMapCodeGenVisitor(String mapOperationName, IFile mapFile, EditDomain editDomain, boolean isMainMap) {
	
        super(editDomain);
    	// visit(MapOperation) appends the finished procedure here, and on a WrappedException it
    	// sets the buffer to null.
    	generatedCode = new StringBuffer();
        this.mapOperationName = mapOperationName;
        
        // The debug helper is initialized with the map file before any visit, because every visit
        // method records offsets through it.
        debugTableHelper = new ESQLCodeGenDebugTableHelper();
        debugTableHelper.initialize(mapFile);
		targetParserDomain = null;        
	selectRefIndex = 0;
	dbCorrelationIndex = 0;
        this.isMainMap = isMainMap; //mainMap means that the procedure should take a ref to the source
        this.mapFile = mapFile;
	this.editDomain = editDomain; 
	
    }

    /**
     * Returns null when generation failed with a WrappedException, because visit(MapOperation)
     * clears generatedCode in that case.
     */
    public String getGeneratedCode() {
        
    	String returnCode = null;
    	if (generatedCode != null)
    		returnCode = generatedCode.toString();
    	return returnCode;
    	
    }
    
    /**
     * Returns the empty string if visit(MapOperation) has not yet reached createMapProcedure.
     */
    public String getGeneratedSignature() {
    
    return generatedSignature;
    
    }
    
    /**
     * Returns text only when the current target root's message kind is PROPERTY_AND_BODY_LITERAL.
     * In every other case it returns the empty string. It needs both currentTargetMap and mo to be
     * set.
     */
    private String generateHeaders() {
    	
	StringBuffer buf = new StringBuffer();
	
	if (((MsgTargetMapRoot)currentTargetMap.getMapRoot(editDomain
		.getMapOperation())).getHandle().getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
	    	
	    boolean sourceRootFound = false;
	    String sourceRoot = null;
	    // Scans the operation's parameters and stops at the first MsgSourceMapRoot, so later
	    // source roots are never used for the header copy.
	    for (Object parameter : mo.getEParameters()) {
			if (parameter instanceof MsgSourceMapRoot) {
			    sourceRootFound = true;
			    sourceRoot = ((MsgSourceMapRoot)parameter).getRootName();
			}
			if (sourceRootFound)
			    break;
	    }
	    
	    // No header copy is emitted if no source root was found or its root name is null.
	    if (sourceRootFound && sourceRoot != null) {
		sourceRoot = sourceRoot.substring(1); //trim off the $
		// For a root named "$src" this yields CALL
		// sql.map.WBIMB_ESQL_SYS_LIB_CopyMessageHeaders(src, target); followed by a newline.
		buf.append("CALL sql.map.WBIMB_ESQL_SYS_LIB_CopyMessageHeaders(" + 
			sourceRoot + ", target);" + "\n"); //$NON-NLS-1$
	    }
		
	}
	
	return buf.toString();
	
    }    

    private String generateSelectStatement(EsqlRDBSelectMapCodeGenVisitor selectVisitor, SelectStatement selectStatement, 
	    String correlatedVariableName, String whereClause) {
	
	// Builds SET <var>[] = (SELECT <columns> FROM <tables> WHERE <clause>); in one of three ways.
	// The column list comes from the modified paths, else from the WHERE-clause substituted column
	// paths, else from a THE(SELECT ITEM ...) over the first column of the first table. The
	// identifier is captured first so the next select continues from it.
	dbCorrelationIndex = selectVisitor.getIdentifier();	
	
	//paths that are modified and included in the returned list of expressions
	HashMap modifiedPaths = selectVisitor.getModifiedPaths();
	HashMap selectCorrelatedExpressions = selectVisitor.getSelectCorrelationNames();
	HashMap correlatedExpressions = selectVisitor.getWhereClauseCorrelationNames();

	//correlatedExpressions will always be processed even if empty
	Iterator it = modifiedPaths.values().iterator();
	// it2 and it3 walk the keys and the values of the same unmodified HashMap, which iterate in
	// matching order, so each correlated path stays paired with its own correlation name.
	Iterator it2 = selectCorrelatedExpressions.keySet().iterator();
	Iterator it3 = selectCorrelatedExpressions.values().iterator();
	
	// The [] target assigns every returned row. The source case below writes [1] instead, because
	// THE yields a single item.
	String valueIndicator = "[]"; //$NON-NLS-1$
	
	//if there were no modified paths reported AND the WHERE clause contained no substitutions, then
	//this is being used as a source expression.
	boolean usedAsSource = false;
	
	EObject foundMappable = editDomain.getMappable(selectStatement);
	RDBTable firstTable = null;
	RDBDatabase currentDatabase = null;
	
	StringBuffer selectBuffer = new StringBuffer();
	StringBuffer tempBuffer = new StringBuffer();
	
	// Case one: each modified path becomes a selected column, followed by a comma.
	if (modifiedPaths.values().size() > 0) {
	    
		selectBuffer.append("SET " + correlatedVariableName + valueIndicator + " = "); //$NON-NLS-1$ //$NON-NLS-2$
		tempBuffer.append("\n(SELECT "); //$NON-NLS-1$
		
		while (it.hasNext()) {
			String path = (String) it.next(); //$NON-NLS-1$
			tempBuffer.append(path + ","); //$NON-NLS-1$
		}
		
		// With paths a and b the buffer holds "(SELECT a,b," and this turns it into "(SELECT a,b".
		tempBuffer.deleteCharAt(tempBuffer.length() - 1); //delete the last comma
		
	} else {
	    // Case two: with no modified paths, the column paths substituted into the WHERE clause are
	    // selected instead.
	    HashMap whereClauseSubstitutions = selectVisitor.getWhereClauseSubstitutedColumnPaths();
	    
	    if (whereClauseSubstitutions.values().size() > 0) {
	    	selectBuffer.append("SET " + correlatedVariableName + valueIndicator + " = "); //$NON-NLS-1$ //$NON-NLS-2$
	    	tempBuffer.append("\n(SELECT "); //$NON-NLS-1$
			Iterator subIterator = whereClauseSubstitutions.values().iterator();
			while (subIterator.hasNext()) {
				String path = (String) subIterator.next(); //$NON-NLS-1$
				tempBuffer.append(path + ","); //$NON-NLS-1$
			}
			tempBuffer.deleteCharAt(tempBuffer.length() - 1);
	    } else {
		    //no modified paths, try to figure out the first column of the first table (if any exist) and wrap the enclosing SELECT with a THE
	    	selectBuffer.append("SET " + correlatedVariableName + "[1]" + " = "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    	usedAsSource = true;
		    // The first-table lookup happens only when the select's mappable is an RDBDatabase.
		    // Otherwise nothing is written before FROM.
		    if ((foundMappable != null) && foundMappable instanceof RDBDatabase) {
			try {
			    currentDatabase = (RDBDatabase) foundMappable; 
			    EList baseTables = currentDatabase.getBaseTables();
			    if (baseTables.size() > 0) {
				firstTable = (RDBTable) baseTables.get(0);
				EList columns = firstTable.getColumns();
				// Selects the first column of the first base table under the correlation name
				// "T0#", which the fallback FROM entry below declares.
				if (columns.size() > 0)
					tempBuffer.append("\n(THE(SELECT ITEM \"T0#\"." + columns.get(0).toString()); //$NON-NLS-1$
				else
				    tempBuffer.append("\n(THE(SELECT *");
			    }
			}
			catch (Exception ex) {
			    // A failure while reading tables or columns is logged and generation continues
			    // with whatever text was already appended.
			    logError(ex);
			}
		    }
	    }
	}
		
	// The FROM list uses the select correlation names when any exist. Otherwise it falls back to
	// the single first table found in case three.
	tempBuffer.append(" FROM "); //$NON-NLS-1$
	if (selectCorrelatedExpressions.keySet().size() > 0) {
		while (it2.hasNext()) {
			String path = (String) it2.next(); //$NON-NLS-1$
			int colIndex = path.indexOf(".");
			// A key such as db.S.T with the value T0 gives Database.S.T, and after any schema
			// override it is appended as Database.S.T AS T0 followed by a comma.
			String columnName = new StringBuffer().append(ESQL_DATABASE_CORRELATION_NAME).append(".").append(path.substring(colIndex + 1)).toString();
			columnName = this.handleSchemaOverrides(columnName, false);
			tempBuffer.append(columnName + " AS " + it3.next() + ","); //$NON-NLS-1$ //$NON-NLS-2$
		}
	} else if (correlatedExpressions.keySet().size() > 0) {
		Iterator keySetIter = correlatedExpressions.keySet().iterator();
		while (keySetIter.hasNext()) {
			String path = (String) keySetIter.next(); //$NON-NLS-1$
		}
	} else if ((firstTable != null) && (currentDatabase != null)) {
		// Writes Database.<database name>.<qualified table name> AS "T0#" with a trailing space,
		// which is the alias the ITEM column above refers to.
		tempBuffer.append(ESQL_DATABASE_CORRELATION_NAME + "." + currentDatabase.getName() + "." + firstTable.getQualifiedName() + " AS \"T0#\" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    
	}
	
	// Tables correlated by the WHERE clause are appended after the select correlations, each with
	// its own AS name and a trailing comma.
	Iterator withIt = correlatedExpressions.keySet().iterator();
	Iterator withIt2 = correlatedExpressions.values().iterator();
	while (withIt.hasNext()) {
		String path = (String) withIt.next(); //$NON-NLS-1$
		int colIndex = path.indexOf("."); //$NON-NLS-1$
		String columnName = new StringBuffer().append(ESQL_DATABASE_CORRELATION_NAME).append(".").append(path.substring(colIndex + 1)).toString(); //$NON-NLS-1$
		columnName = this.handleSchemaOverrides(columnName, false);
		tempBuffer.append(columnName + " AS " + withIt2.next() + ","); //$NON-NLS-1$ //$NON-NLS-2$
	}
	// Drops the last character of the FROM list: a trailing comma when entries were appended, or
	// the trailing space of the fallback table entry.
	tempBuffer.deleteCharAt(tempBuffer.length() - 1);	
	
	//when used as a source, the SELECT is wrapped in a THE and needs an extra closing parenthesis
	if (usedAsSource) {
		tempBuffer.append(" WHERE " + whereClause +"));\n"); //$NON-NLS-1$ //$NON-NLS-2$
	} else {
		// Closes only the "(SELECT" opened above, since no THE wrapper is present in this branch.
		tempBuffer.append(" WHERE " + whereClause + ");\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	selectBuffer.append(tempBuffer);
	return(selectBuffer.toString());
    }
    
    
    /**
     * Create the map procedure by resolving all the blocks.
     * @param mapOperation The map operation that is being transformed.
     */
    private String createMapProcedure(MapOperation mapOperation){ 
	
	// Fills the four template arguments in order: {0} the procedure name, {1} the parenthesized
	// parameter list, {2} the stack and namespace declarations, and {3} the resolved body followed
	// by the stack cleanup.
	String procedureTemplateString;  
	ArrayList params = new ArrayList();
	params.add(mapOperationName);
	//holds the parenthesized parameter list of the procedure
	StringBuffer parameters = new StringBuffer();
	parameters.append("(");
	Iterator iterator; 
	// Each source root whose name starts with "$" becomes a reference parameter. For example,
	// "$in" becomes IN in REFERENCE, and its trailing comma is followed by the fixed parameters
	// below.
	for (iterator = msgSourceRoots.iterator(); iterator.hasNext(); ) { //$NON-NLS-1$
		MsgSourceMapRoot sourceRoot = (MsgSourceMapRoot) iterator.next();
		String parameter = sourceRoot.getName();
		if (parameter.startsWith("$")) {
		    parameters.append("IN " + parameter.substring(1) + " REFERENCE,");
		}
	} 
	
	//add a default source argument when there are no source roots
	if (isMainMap) {
		// A main map with no source roots still gets a source parameter, named "#source", so the
		// main-map signature keeps its source position.
		if (msgSourceRoots.size() == 0 ) {
		    parameters.append("IN \"#source\" REFERENCE, "); //$NON-NLS-1$
		}
		parameters.append("IN target REFERENCE, IN InputLocalEnvironment REFERENCE, IN OutputLocalEnvironment REFERENCE)"); //$NON-NLS-1$
	} else {
		// Non-main maps take the target as INOUT and receive no output local environment.
		parameters.append("INOUT target REFERENCE, IN InputLocalEnvironment REFERENCE)"); //$NON-NLS-1$
	}
	
	// For a main map with source "$in" the list is (IN in REFERENCE,IN target REFERENCE, IN
	// InputLocalEnvironment REFERENCE, IN OutputLocalEnvironment REFERENCE), and the signature is
	// the same text without its first and last characters.
	generatedSignature = parameters.substring(1, parameters.length() -1); //copy out signature minus the enclosing parentheses

	params.add(parameters.toString());
	
	StringBuffer procedureBuffer = new StringBuffer();
	// MessageFormat inserts the argument strings without re-parsing them, so quotes inside the
	// generated ESQL arguments pass through unchanged.
	procedureTemplateString = "\n\tCREATE PROCEDURE {0}{1} BEGIN \n{2} {3} \n\tEND;"; //$NON-NLS-1$
	
	
	//generate namespace declares
	StringBuffer nsDeclares = new StringBuffer();
        //Get Map namespaces and write out DECLARE statements for it
        mapNamespaces = mapOperation.getNamespaces();
	
	String nsValue;
	String prefixValue;
	Iterator mapNamespacesIt = mapNamespaces.iterator();
	while(mapNamespacesIt.hasNext())
	{
		TargetNamespace namespaceObj = (TargetNamespace)mapNamespacesIt.next();
		nsValue = namespaceObj.getNamespaceName();
		prefixValue = namespaceObj.getPrefix().getPrefixName();
		// Prefix ns1 with namespace urn:x produces DECLARE "ns1" NAMESPACE 'urn:x'; before
		// indenting.
		nsValue = "DECLARE \"" + prefixValue + "\" NAMESPACE " + "'" + nsValue + "';\n";
		//indent the namespace declares to be in line
		nsValue = indentString(nsValue);
		nsDeclares.append(nsValue);
	}
	isElementMap = false; //reset the routine map flag
	// Main maps declare the stacks in non-routine form. When a source root exists, the runtime
	// parser-domain code for the first source root follows the namespace declares.
	if (isMainMap){
		iterator = msgSourceRoots.iterator();
		if (iterator.hasNext()) {
			MsgSourceMapRoot sourceRoot = (MsgSourceMapRoot) iterator.next(); //$NON-NLS-1$
			params.add(new StringBuffer().append(createStackDeclarations(false)).
				append(nsDeclares).append(generateSourceRuntimeParserDomainCode(sourceRoot)).toString());
		} else {
		    params.add(new StringBuffer().append(createStackDeclarations(false)).
				append(nsDeclares).toString());
		}
	} else {
	    StringBuffer headerHierarchyStack = new StringBuffer();
	    String stacks = "";
	    // For non-main maps each target root overwrites stacks, so only the last root's
	    // declarations are kept. Once an element or attribute root sets isElementMap, every later
	    // root also gets routine-form declarations.
	    for (iterator = msgTargetRoots.iterator(); iterator.hasNext(); ) { //$NON-NLS-1$
			
			MsgTargetMapRoot targetRoot = (MsgTargetMapRoot) iterator.next(); //$NON-NLS-1$
			MessageHandle rootHandle = targetRoot.getHandle(); 
			
			if (rootHandle.getMessageKind() == MessageKind.ELEMENT_LITERAL || rootHandle.getMessageKind() == MessageKind.ATTRIBUTE_LITERAL) {
				isElementMap = true;
				stacks = createStackDeclarations(isElementMap); //$NON-NLS-1$
			} else {
				stacks = createStackDeclarations(isElementMap);
			}		
	    
	    } 
	    params.add(new StringBuffer().append(stacks).append(nsDeclares).append(headerHierarchyStack.toString()).toString());

	}
	   
	int startOffset = mapOperation.getStartOffset();
	// Records the operation's start offset together with the template and the parameters collected
	// so far, before the body is resolved and added to params.
	this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, params, procedureTemplateString);
	
	// The body is resolved only after the declarations exist. The cleanup follows it, so the
	// stacks are removed only at the end of the procedure.
	procedureBuffer.append(resolveBlockContents(mapOperation) );
	
		procedureBuffer.append(createStackCleanUpCode());
	    
	params.add(procedureBuffer.toString());

	return MessageFormat.format(procedureTemplateString, params.toArray());
	
    }

  
    /**
     * Generate the code from this map operation and the enclosed map constructs.
     */
    public void visit(MapOperation mapOperation) {
		// The order matters: mo, the expression state and the expression visitor must exist before
		// roots and blocks are visited, and the root visitor must fill the source and target root
		// lists that createMapProcedure reads.
		try{ 
			//Store the map operation in the visitor for later use.
			mo = mapOperation;

			//Initialize the expression state
			this.expressionState = new MsgRDBToMsgExpressionState(mapOperation, isMainMap);
			// The expression visitor shares this expression state, so target parser domains and
			// select references set later on the state are seen when expressions are translated.
			this.esqlExpressionVisitor = new ESQLExpressionCodeGenVisitor(this.expressionState);
			
			new DefaultRow(debugTableHelper.getDebugTable());
			
			Iterator iterator = mapOperation.getMapRoots().iterator(); //$NON-NLS-1$
	
			EsqlMsgRDBMapRootVisitor rootVisitor = new EsqlMsgRDBMapRootVisitor(msgSourceRoots, msgTargetRoots,
				mapOperation, editDomain);
			while (iterator.hasNext()) {
				
				MapRoot mapRoot = (MapRoot) iterator.next();
				// Each map root accepts the root visitor, which was built with the shared source
				// and target root lists.
				mapRoot.accept(rootVisitor);	
				
			}
			
			ArrayList params = new ArrayList();
			//The offset to be subtracted out after the contents are resolved.
			int delta = 0;
			int startOffset = mapOperation.getStartOffset();

			debugTableHelper.setDebugInfoBeforeVisit(startOffset, params, "");
			//resolve the map procedure with the supplied parameters.
			resolvedContents = createMapProcedure(mapOperation);
			generatedCode.append(resolvedContents);
			debugTableHelper.setDebugInfoAfterVisit(startOffset, delta, delta + resolvedContents.length(), true);
		}catch (WrappedException ex){
		    // Only WrappedException is caught. It logs the wrapped cause and drops all generated
		    // code, so getGeneratedCode then returns null. Other exceptions propagate to the
		    // caller.
		    logError(ex.exception());
		    generatedCode = null;
		} 
	}
    
    /**
     * Generate Map XForm code for message target statements.
     * @param currentTargetMap Target level statement for map XForm segment code.
     */
    public void visit(MsgTargetMapStatement currentTargetMap) {
	
	// Stores the target statement for later header and message-body checks. It also passes the
	// target parser domain to the expression state and resets the first-element flag and the
	// output local environment path stack for this target.
	this.currentTargetMap = currentTargetMap;
	setTargetParserDomain(currentTargetMap);
	String parserDomain = getTargetParserDomain();
	((MsgRDBToMsgExpressionState) expressionState).setTargetParserDomain(parserDomain);
	firstElement = true;
	outputLocalEnvironmentStack = new ArrayList();
	isLocalEnvironmentParented = false;
	StringBuffer buf = new StringBuffer();
	
	if (isMainMap) {
		// Only main maps detach target.Properties at the start and emit PROPAGATE after the
		// resolved body.
		buf.append("DETACH target.Properties;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	} 
	
	// The helper's current offset is captured before resolving, so the recorded range starts where
	// this target statement's text begins.
	int propPathIndex = debugTableHelper.getStartOffset();
	
	int startOffset = currentTargetMap.getStartOffset();
	

	
	// Hands the helper the DETACH prefix already in buf before the child blocks are resolved.
	debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), buf.toString());
	buf.append(resolveBlockContents(currentTargetMap));
	
	//main maps emit a propagate statement
	if (isMainMap) {
		buf.append("\tPROPAGATE;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	resolvedContents = buf.toString();
	debugTableHelper.setDebugInfoAfterVisit(startOffset, propPathIndex, propPathIndex + resolvedContents.length(), true);    	
    }
    
    /**
     * Generate Map XForm code for element statements.
     * @param stmt Element statement for map XForm segment code.
     */
    public void visit(ElementMsgStatement stmt) {
	// If the null-mapping visitor reports any null mappings for this element, the statement
	// produces no ESQL at all.
	this.nullMappingsVisitor.handleNullMappingVisiting(stmt);
	if (this.nullMappingsVisitor.hasNullMappings()) {
	    resolvedContents = ""; //$NON-NLS-1$
	    return;
	}
	
	StringBuffer buf = null;
	
	if (isMainMap) {
		
		// Inside the message body, nested elements use the inherited translation instead of the
		// folder handling.
		if (visitingMessageBody) {
		    buf = new StringBuffer();
		    super.visit(stmt);
			buf.append(resolvedContents);
		} else {
			XSDElementDeclaration elementDecl = (XSDElementDeclaration) (stmt.getMappable());
			// Uses the resolved declaration, so an element reference is matched by the name of the
			// element it refers to.
			elementDecl = elementDecl.getResolvedElementDeclaration();
			
			String elementName = elementDecl.getName();
			
			ArrayList headers = new ArrayList(Arrays.asList(IEsqlCodeGenConstants.Headers));
			
			// Checks run in order: LocalEnvironment, then Properties, then the known header folder
			// names, then identity with the current target's message body, and finally the
			// inherited translation.
			if (elementName.equals("LocalEnvironment")) {
			    
			    buf = visitLocalEnvironmentFolder(stmt);
			    
			} else if (elementName.equals("Properties")) {
			    
			    buf = visitPropertiesOrHeaderFolder(stmt, elementDecl, elementName);
			    
			} else if (headers.contains(elementName)) {
			    
			    //the header folders
			    buf = visitPropertiesOrHeaderFolder(stmt, elementDecl, elementName);
			    
			} else if (editDomain.getMessageBody(currentTargetMap) == elementDecl) {
			    
			    // The flag is set only for the duration of the body visit, so elements outside the
			    // body keep the folder dispatch.
			    visitingMessageBody = true;
			    buf = visitMessageBodyElement(stmt);
			    visitingMessageBody = false;
			    
			} else {
			    
			    buf = new StringBuffer();
			    super.visit(stmt);
			    buf.append(resolvedContents);
			}
			
			
		}
	} else {
		
		// Non-main maps never use the folder dispatch. Each element goes through the inherited
		// visit, and its resolvedContents is read right after.
		buf = new StringBuffer();
		super.visit(stmt);
		buf.append(resolvedContents);
		
	}
	
	resolvedContents = buf.toString();
    }        

    /**
     * Create the ESQL statements declaring the local, source and global stacks.
     * @param isRoutineMap true for element maps, which initialize the tree state only once
     * and look up the source and target parser domains at runtime.
     */
    protected String createStackDeclarations(boolean isRoutineMap){
    	StringBuffer buffer = new StringBuffer();

		// All stacks are created under InputLocalEnvironment.SQL.MAP, the tree the procedure
		// receives as its InputLocalEnvironment parameter.
		buffer.append("\t\tDECLARE stackPtr REFERENCE TO InputLocalEnvironment.SQL.MAP;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tCREATE FIELD stackPtr.LOCAL_STACK;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tDECLARE localStackPtr REFERENCE TO stackPtr.LOCAL_STACK;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	
		buffer.append("\t\tCREATE FIELD stackPtr.sourceParserDomain;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tCREATE FIELD stackPtr.targetParserDomain;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	
		buffer.append("\t\t--instance number is only set with a closeOccurrence call" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tCREATE FIELD localStackPtr.instanceNumber;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tCREATE FIELD localStackPtr.iteration;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
		
		// Non-routine maps create tree_state and set it to 3 unconditionally. Routine maps do so
		// further down only when the field does not exist yet.
		if(!isRoutineMap ) {
			buffer.append("\t\tCREATE FIELD stackPtr.tree_state;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
			buffer.append("\t\tSET stackPtr.tree_state = 3;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		buffer.append("\t\t--create another stack to store the repeating source and current occurrences;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tCREATE FIELD localStackPtr.SOURCE_STACK;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tDECLARE sourceStackPtr REFERENCE TO localStackPtr.SOURCE_STACK;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	
		buffer.append("\t\tCREATE FIELD sourceStackPtr.nestingLevel;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tCREATE FIELD sourceStackPtr.occurrence;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$

		//we will place the path leading to a source element here if needed
		buffer.append("\t\tCREATE FIELD sourceStackPtr.sourceLiteral;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		
		//we will place the name of the source expression domain here when the source is variable
		buffer.append("\t\tCREATE FIELD sourceStackPtr.domain;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	
		buffer.append("\t\tCREATE FIELD localStackPtr.expression;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tDECLARE expression REFERENCE TO localStackPtr.expression;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tCREATE FIELD localStackPtr.condition;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tCREATE FIELD localStackPtr.fn_sum;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\tCREATE FIELD localStackPtr.is_atom;" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$

		buffer.append("\t\tDECLARE nestingLevel REFERENCE TO sourceStackPtr.nestingLevel;" + "\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		
		//global stack, created only if not already present
		buffer.append("\t\tDECLARE globalStackRef REFERENCE TO stackPtr.GLOBAL_STACK;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
			buffer.append("\t\tIF (NOT LASTMOVE(globalStackRef)) THEN" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
				buffer.append("\t\t\tCREATE FIELD stackPtr.GLOBAL_STACK;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
				buffer.append("\t\t\tDECLARE globalStackPtr REFERENCE TO stackPtr.GLOBAL_STACK;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
				buffer.append("\t\t\tCREATE FIELD globalStackPtr.frame;" + "\n");		//$NON-NLS-1$ //$NON-NLS-2$	
				buffer.append("\t\t\tCREATE FIELD globalStackPtr.frameDepth;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
				buffer.append("\t\t\tSET globalStackPtr.frameDepth = 0;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
			buffer.append("\t\tEND IF;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
		
		if(isRoutineMap){
			//create the tree state
			buffer.append("\t\t\tIF (FIELDNAME(stackPtr.tree_state) IS NULL) THEN" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
			buffer.append("\t\t\t\tCREATE FIELD stackPtr.tree_state;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
			buffer.append("\t\t\t\tSET stackPtr.tree_state = 3;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
			buffer.append("\t\t\tEND IF;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
			// For routine maps, the source parser domain is found at runtime when it is not
			// already set. The code walks from the first source parameter up through its parents
			// and records each ancestor whose field name is one of the listed parser names, so the
			// last match found on the way up wins. If nothing matches, it throws.
			boolean sourceRootExists = (msgSourceRoots.size() > 0) ;
			if ( sourceRootExists) {
			    MsgSourceMapRoot sourceRoot = (MsgSourceMapRoot) msgSourceRoots.get(0);
			    // substring(1) drops the leading "$" of the root name, as in the procedure
			    // parameter list.
			    buffer.append("\n\t\t\tDECLARE sourceParam REFERENCE TO " + sourceRoot.getName().substring(1) + ";\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				buffer.append("\t\t\tIF (stackPtr.sourceParserDomain IS NULL) THEN\n");
				buffer.append("\t\t\t\tDECLARE parserName CHAR;\n");
				buffer.append("\t\t\t\t\tWHILE (LASTMOVE(sourceParam)) DO\n");
				buffer.append("\t\t\t\t\t\t\tSET parserName = FIELDNAME(sourceParam);\n");
				buffer.append("\t\t\t\t\t\t\tIF (parserName LIKE 'MRM') OR (parserName LIKE 'XML') OR (parserName LIKE 'XMLNS') OR (parserName LIKE 'XMLNSC') OR (parserName LIKE 'JMSMAP') OR");
				buffer.append("(parserName LIKE 'JMSSTREAM') OR (parserName LIKE 'IDOC') OR (parserName LIKE 'BLOB') THEN\n");
				buffer.append("\t\t\t\t\t\t\t\tSET stackPtr.sourceParserDomain= parserName;\n");
				buffer.append("\t\t\t\t\t\t\tEND IF;\n");
				buffer.append("\t\t\t\t\t\t\tMOVE sourceParam PARENT;\n");
				buffer.append("\t\t\t\t\t\tEND WHILE;\n");
				buffer.append("\t\t\t\t\t\tIF stackPtr.sourceParserDomain IS NULL THEN\n");
				buffer.append("\t\t\t\t\t\t\tTHROW EXCEPTION;\n");
				buffer.append("\t\t\t\t\t\tEND IF;\n");
				buffer.append("\t\t\t\tEND IF;\n");		    
			}
			
			// Repeats the same upward search for the first target root, storing the result in
			// stackPtr.targetParserDomain.
			boolean targetRootExists = (msgTargetRoots.size() > 0) ;
			
			if ( targetRootExists) {
			    MsgTargetMapRoot targetRoot = (MsgTargetMapRoot) msgTargetRoots.get(0);
			    buffer.append("\n\t\t\tDECLARE targetParam REFERENCE TO " + targetRoot.getName().substring(1) + ";\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				buffer.append("\t\t\tIF (stackPtr.targetParserDomain IS NULL) THEN\n");
				buffer.append("\t\t\t\tDECLARE parserName CHAR;\n");
				buffer.append("\t\t\t\t\tWHILE (LASTMOVE(targetParam)) DO\n");
				buffer.append("\t\t\t\t\t\t\tSET parserName = FIELDNAME(targetParam);\n");
				buffer.append("\t\t\t\t\t\t\tIF (parserName LIKE 'MRM') OR (parserName LIKE 'XML') OR (parserName LIKE 'XMLNS') OR (parserName LIKE 'XMLNSC') OR (parserName LIKE 'JMSMAP') OR");
				buffer.append("(parserName LIKE 'JMSSTREAM') OR (parserName LIKE 'IDOC') OR (parserName LIKE 'BLOB') THEN\n");
				buffer.append("\t\t\t\t\t\t\t\tSET stackPtr.targetParserDomain= parserName;\n");
				buffer.append("\t\t\t\t\t\t\tEND IF;\n");
				buffer.append("\t\t\t\t\t\t\tMOVE targetParam PARENT;\n");
				buffer.append("\t\t\t\t\t\tEND WHILE;\n");
				buffer.append("\t\t\t\t\t\tIF stackPtr.targetParserDomain IS NULL THEN\n");
				buffer.append("\t\t\t\t\t\t\tTHROW EXCEPTION;\n");
				buffer.append("\t\t\t\t\t\tEND IF;\n");
				buffer.append("\t\t\t\tEND IF;\n");
			}		    
   		}
	return buffer.toString();
    }
    
    protected String createStackCleanUpCode(){
    	// Repositions globalStackRef first, so the frameDepth test reads the current GLOBAL_STACK,
    	// if one exists, at the end of the procedure.
    	StringBuffer buffer = new StringBuffer("\t\tMOVE globalStackRef TO stackPtr.GLOBAL_STACK;"+ "\n");//$NON-NLS-1$
    	// The stacks and the source parser domain are deleted only when the global stack exists
    	// and its frameDepth is 0.
    	buffer.append("\t\tIF (LASTMOVE(globalStackRef) AND globalStackRef.frameDepth = 0)THEN" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\t\tDELETE FIELD stackPtr.GLOBAL_STACK;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\t\tDELETE FIELD stackPtr.LOCAL_STACK;" + "\n");//$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("\t\t\tDELETE FIELD stackPtr.sourceParserDomain;" + "\n");   //$NON-NLS-1$   //$NON-NLS-2$
		buffer.append("\t\tEND IF;" + "\n");//$NON-NLS-1$ //$NON-NLS-1$
		return buffer.toString();
    }
    
    public void visit(SelectStatement statement) {
	
	// For the first select, the names are selectResultRef_0, "selectResultRef_0#",
	// InputLocalEnvironment.LOCAL_STACK.SELECT_RESULT1, "SELECT_RESULT1#" and
	// "SELECT_RESULT1#".selectResultRef_0.
	String referenceName = "selectResultRef_" + selectRefIndex; //$NON-NLS-1$
	selectRefIndex++;
	
	String actualReferenceName = "\"" + referenceName + "#\""; //$NON-NLS-1$ //$NON-NLS-2$
	String rootVariableName = "InputLocalEnvironment.LOCAL_STACK.SELECT_RESULT" + selectRefIndex; //$NON-NLS-1$
	String rootEsqlVariableName = "\"SELECT_RESULT" + selectRefIndex + "#\""; //$NON-NLS-1$ //$NON-NLS-2$
	String searchedResultPath = rootEsqlVariableName + "." + referenceName; //$NON-NLS-1$
	
	// The select visitor is seeded with the current correlation index and the select name.
	EsqlRDBSelectMapCodeGenVisitor selectVisitor = new EsqlRDBSelectMapCodeGenVisitor(dbCorrelationIndex, statement.getSelectName());
		
	StringBuffer selectStatement = new StringBuffer();
	String whereClause = ""; //$NON-NLS-1$
	
	// The select visitor must run before generateSelectStatement and setCorrelationReferences,
	// because both read the path and correlation maps it fills.
	statement.accept(selectVisitor);
	
	// Creates the result root under the local stack and a reference to it, and stores the
	// result-set location in the expression state before the result field itself is created.
	selectStatement.append("CREATE FIELD " + rootVariableName + ";" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	selectStatement.append("DECLARE " + rootEsqlVariableName + " REFERENCE TO " + rootVariableName + ";" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	((MsgRDBSourceExpressionState)this.expressionState).setResultSetLocation(statement.getSelectName(), rootEsqlVariableName + '.' + referenceName);
	selectStatement.append("CREATE FIELD " + searchedResultPath + ";" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	StringBuffer body = new StringBuffer();
		
	((MsgRDBToMsgExpressionState)this.expressionState).setCorrelationReferences(selectVisitor.getSelectCorrelationNames(), selectVisitor.getWhereClauseCorrelationNames());
	
	Object whereClauseExpr = statement.getWhereClause();
		
	ArrayList resolvedExpressions = new ArrayList();
	
	if(whereClauseExpr== null) {
	    //default to fn:false() when there is no WHERE clause
	    FunctionCallExpression expr = GplangFactory.eINSTANCE.createFunctionCallExpression();
	    expr.setName("fn:false");
	    expr.setText("fn:false()");
	    whereClauseExpr = expr;
	}
	
	// Translates the WHERE expression into a template with placeholders. The inserts table maps
	// parser domains to argument lists.
	esqlExpressionVisitor.handleExpression((Expression)whereClauseExpr);
	String  selectStatementTemplate = esqlExpressionVisitor.getGeneratedESQLExpression();
	    
	HashMap paramsTable = esqlExpressionVisitor.getInsertsTable();
	// With no inserts there is one domain-independent WHERE clause. Otherwise one clause is
	// formatted per entry, in the order of the inherited domains array.
	if (paramsTable.size() == 0) {
	    resolvedExpressions.add(MessageFormat.format(selectStatementTemplate, (new ArrayList()).toArray()));
	} else { 
		for (int domainIndex = 0; domainIndex < paramsTable.size(); domainIndex++) {
		
			resolvedExpressions.add(MessageFormat.format(selectStatementTemplate, ((ArrayList)paramsTable.get(domains[domainIndex])).toArray()));
		}
	}
	
	int sizeNew = resolvedExpressions.size();
	
	// One clause produces a single SET ... SELECT.
	if(sizeNew == 1) {
	    //build one selectStatement
	    selectStatement.append(generateSelectStatement(selectVisitor, statement, searchedResultPath, (String)resolvedExpressions.get(0)));
		
	} else if (sizeNew == domains.length) {
	    for (int domainIndex = 0; domainIndex < sizeNew; domainIndex++) {
			String clause = attributeConstantConditionals[domainIndex];
			selectStatement.append(clause);
			if (clause == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") { //$NON-NLS-1$
			    //embed this in an ESQL comment
			    selectStatement.append("/*!{" + generateSelectStatement(selectVisitor, statement, searchedResultPath, (String)resolvedExpressions.get(domainIndex)) + "}!*/"); //$NON-NLS-1$ //$NON-NLS-2$
			    
			} else {
				selectStatement.append(generateSelectStatement(selectVisitor, statement, searchedResultPath, (String)resolvedExpressions.get(domainIndex)));
			}
	    }
	    selectStatement.append("END IF;\n"); //$NON-NLS-1$
	}
	
	//link up the bookkeeping variable with the inner body for path substitutions
	selectStatement.append("DECLARE " + actualReferenceName + " REFERENCE TO " + searchedResultPath + ";" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	((MsgRDBToMsgExpressionState)this.expressionState).setSelectReference(statement.getSelectName(), actualReferenceName);
	
	// Appended after the body so the result tree under the local stack is removed once the
	// select's scope ends.
	String deletedRef = "\nDELETE FIELD " + rootVariableName + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	int propPathIndex = debugTableHelper.getStartOffset();
	int startOffset = statement.getStartOffset();
	ArrayList referencesToUDR = esqlExpressionVisitor.getESQLUDRCall();
	
	if((null != referencesToUDR) && (!referencesToUDR.isEmpty())){
		// Publishes symbols for the user-defined routine calls found in the WHERE expression,
		// relative to the helper's current offset.
		searchAndPublishUDRReferenceSymbols(referencesToUDR, selectStatement, propPathIndex);
	}
	
	debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), selectStatement.toString());
	// The body is resolved after the reference has been declared and registered with the
	// expression state, so expressions inside the select can resolve to it. The registration is
	// removed right after, so statements outside do not see it.
	String stmtBlock = resolveBlockContents(statement);
	resolvedContents = new StringBuffer(selectStatement.toString()).append(stmtBlock).append(deletedRef).toString();
	((MsgRDBToMsgExpressionState)this.expressionState).getSelectReference().remove(statement.getSelectName());
	debugTableHelper.setDebugInfoAfterVisit(startOffset, propPathIndex, propPathIndex + resolvedContents.length(), true);

    }
    
    /**
     * For the LocalEnvironment Folder element, the outputLevel references will be offset by
     * one level so it fits under 'OutputLocalEnvironment' in the tree.  the flag isLocalEnvironmentParented
     * is set to true and the rootElement 'OutputLocalEnvironment' is added to the path stack
     */
    private StringBuffer visitLocalEnvironmentFolder(ElementMsgStatement elementMsgStmt) {
	
	StringBuffer buffer = new StringBuffer();
	
	StringBuffer subBuffer = new StringBuffer();
	
	// The flag and the OutputLocalEnvironment path entry must be in place before the children are
	// resolved, so their output paths sit under OutputLocalEnvironment.
	isLocalEnvironmentParented = true;
	outputLocalEnvironmentStack.add("OutputLocalEnvironment"); //$NON-NLS-1$
	int propPathIndex = debugTableHelper.getStartOffset();
	int startOffset = elementMsgStmt.getStartOffset();
	debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), subBuffer.toString());
	subBuffer.append(resolveBlockContents(elementMsgStmt));
	// The recorded range runs from the helper's offset at entry over the length of the resolved
	// child text.
	debugTableHelper.setDebugInfoAfterVisit(startOffset, propPathIndex, propPathIndex + subBuffer.length(), true);
	
	buffer.append(subBuffer.toString());
	
	isLocalEnvironmentParented = false;
	// Restores the flag and pops the entry pushed above, leaving the stack as it was for any
	// sibling folders.
	outputLocalEnvironmentStack.remove(outputLocalEnvironmentStack.size() - 1); //$NON-NLS-1$
	
	return buffer;
	
    }
    
    /**
     * Emits the enter-folder call, the resolved children, a pop call and then any header copy. It
     * first sets the target parser domain to the folder name, except that MQCFH maps to MQPCF and
     * MQRFH2 maps to MQRFH2C, and those mapped names are also used in the calls. With no namespace
     * or xsi type, Properties yields CALL
     * sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, 'Properties', 'NULL', 'NULL',
     * target, stackPtr.targetParserDomain);.
     */
    private StringBuffer visitPropertiesOrHeaderFolder(ElementMsgStatement elementMsgStmt, XSDElementDeclaration elementDecl, String elementName) {	
	StringBuffer buffer = new StringBuffer();
	
	if (elementName.equals("MQCFH") || elementName.equals("MQRFH2")) { //$NON-NLS-1$ //$NON-NLS-2$
	    if (elementName.equals("MQCFH")) {
		elementName = "MQPCF";
		buffer.append(indentString("SET stackPtr.targetParserDomain = 'MQPCF';" + "\n")); //$NON-NLS-1$ //$NON-NLS-2$
	    } else {
		elementName = "MQRFH2C";
		buffer.append(indentString("SET stackPtr.targetParserDomain = 'MQRFH2C';" + "\n")); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	} else {
	    buffer.append(indentString("SET stackPtr.targetParserDomain = " + "'" + elementName + "'" + ";" + "\n")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
	
	ArrayList params = new ArrayList();
	String  elementMsgStmtTemplateString = "CALL {0};" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
	
	String targetNamespace = elementDecl.getTargetNamespace();
	String xsiType = elementMsgStmt.getXsiTypeName();
	
	if (xsiType != null) {
	    // The xsi type name is normalized by the inherited processXsiTypeName before it is quoted
	    // into the call.
	    xsiType = this.processXsiTypeName(xsiType);
	}
	
	// A missing namespace or xsi type is written as the quoted literal 'NULL', so the call always
	// passes four leading arguments.
	if (targetNamespace != null) {
	    
	    if (xsiType != null) {
		params.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + elementName + "', '" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			targetNamespace + "', " + "'" + xsiType + "'" + ", target, stackPtr.targetParserDomain" + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    } else {
		params.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + elementName + "', '" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			targetNamespace + "', " + "'NULL'" + ", target, stackPtr.targetParserDomain" + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    }
	    
	} else if (xsiType != null) {
	    params.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + elementName + "', 'NULL', " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    "'" + xsiType + "'" + ", target, stackPtr.targetParserDomain" + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	} else {
	    params.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + elementName + "', 'NULL', " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    "'NULL'" +  ", target, stackPtr.targetParserDomain" + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	
	
	
	buffer.append(indentString(MessageFormat.format(elementMsgStmtTemplateString, params.toArray())));
	
	int propPathIndex = debugTableHelper.getStartOffset();
	int startOffset = elementMsgStmt.getStartOffset();
	
	// The enter-folder text already in the buffer is handed to the helper before the children are
	// resolved.
	debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), buffer.toString());
	buffer.append(resolveBlockContents(elementMsgStmt));
	
	// The parameter list is reused for the matching pop call, which passes the same namespace and
	// element name as the enter call.
	params.clear();
	
	if (targetNamespace != null) {
	    params.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, '"+ targetNamespace + "', '" + elementName +"'" + ", target" + ")");	  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}else {
	    params.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, 'NULL', '" + elementName  +"'" + ", target" + ")");	  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	buffer.append(MessageFormat.format("CALL {0};" + "\n", params.toArray())); //$NON-NLS-1$ //$NON-NLS-2$
	
	// Header copying is appended after the folder has been popped. generateHeaders returns empty
	// text unless the target kind is PROPERTY_AND_BODY_LITERAL.
	buffer.append(generateHeaders());
	
	debugTableHelper.setDebugInfoAfterVisit(startOffset, propPathIndex, propPathIndex + buffer.length(), true);
	
	return buffer;
	
    }
    
    private StringBuffer visitMessageBodyElement(ElementMsgStatement elementMsgStmt) {	
	
	StringBuffer buffer = new StringBuffer();

	// The body folder is named after the target parser domain itself, for example XMLNSC, and has
	// neither namespace nor xsi type.
	buffer.append(indentString("SET stackPtr.targetParserDomain = " + "'" + targetParserDomain + "'" + ";" + "\n")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	String  elementMsgStmtTemplateString = "CALL {0};" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
	
	ArrayList params = new ArrayList();
	
	params.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + targetParserDomain + "', " +//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    "'NULL', 'NULL'" + ", target, stackPtr.targetParserDomain" + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	
	buffer.append(indentString(MessageFormat.format(elementMsgStmtTemplateString, params.toArray())));
	
	int propPathIndex = debugTableHelper.getStartOffset();
	int startOffset = elementMsgStmt.getStartOffset();
	
	debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), buffer.toString());
	
	//only MRM bodies resolve their block contents directly
	if ((getTargetParserDomain() != null) && getTargetParserDomain().equals("MRM")) {
		buffer.append(resolveBlockContents(elementMsgStmt));
	} else {
	    // For domains other than MRM the inherited visit translates the body element, and its
	    // output is read from resolvedContents immediately afterwards.
	    super.visit(elementMsgStmt);
		buffer.append(resolvedContents);
	}
	
	params.clear();
	
	params.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, 'NULL', '" //$NON-NLS-1$
		+ targetParserDomain + "'" + ", target" + ")");	 //$NON-NLS-1$ //$NON-NLS-2$
	
	// Pops the folder entered above, using the same parser-domain name as the enter call.
	buffer.append(indentString(MessageFormat.format("CALL {0};" + "\n", params.toArray()))); //$NON-NLS-1$ //$NON-NLS-2$
	
	debugTableHelper.setDebugInfoAfterVisit(startOffset, propPathIndex, propPathIndex + buffer.length(), true);
	
	return buffer;
    }
    
}
