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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * EsqlMsgMapCodeGenVisitor runs the EsqlMsgRDBMapRootVisitor over the map roots
 * and generates the ESQL procedure for a map.
 */
public class EsqlMsgMapCodeGenVisitor extends AbstractESQLCodeGenMsgVisitor {
    
    //The name of the generated CreateProcedure
    protected String mapOperationName;

    //This member is set while traversing the maplang model and used by the messageStatement visitor method
    private MsgTargetMapStatement currentTargetMap;
    
    //Specifies the prefix that should be used for the database correlation name during the generation process
    private static String ESQL_DATABASE_CORRELATION_NAME = "Database";

    //This specifies the generatedSignature of the CreateProcedure.
    private String generatedSignature = new String();
    
    //The index used to name the select result references
    private int selectRefIndex;
    
    //Specifies the last dbCorrelationIndex so that we can regenerate it from where we left off.
    private int dbCorrelationIndex;
    
    //Used to check if Properties is a prevSibling
    boolean isPropertiesPrevSibling;

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * MsgMapCodeGenVisitor constructor calls the super class constructor and also sets the mapFile and mapOperationName members.
	 * @param mapOperationName	The name of the corresponding operation in the wsdl.
	 * @param mapFile	The mapfile handle.
	 * @param domain The editing domain.
	 * @param isMainMap true if this is a main map
	 */
	public EsqlMsgMapCodeGenVisitor(String mapOperationName, IFile mapFile,
			EditDomain domain, boolean isMainMap) {
		// Call the superclass constructor with the editing domain
		super(domain);
		
		this.generatedCode = new StringBuffer();
		this.mapOperationName = mapOperationName;
		this.isAlternativesSet = false;
		
		this.debugTableHelper = new ESQLCodeGenDebugTableHelper();

        //Initialize the debug table helper with the map file
		this.debugTableHelper.initialize(mapFile);
		this.targetParserDomain = null;

        //Initialize select statement index to 0
        this.selectRefIndex = 0;

        //Initialize the db correlation index
        this.dbCorrelationIndex = 0;
        
        //Initialize isPropertiesPrevSibling to false
        this.isPropertiesPrevSibling = false;
 
        //Initialize the isMainMap flag
        this.isMainMap = isMainMap;
        
        this.mapFile = mapFile;
    }
	

	public String getGeneratedCode() {
		// Null only after visit(MapOperation) failed with a WrappedException.
		return (this.generatedCode != null ? this.generatedCode.toString() : null);
	}

    public String getGeneratedSignature() {
        return generatedSignature;
    }
    
    /**
     * This function generates the headers CopyHeaders call for the target root.
     * Returns the generated code as a String.
     */
    private String generateHeaders(){
        StringBuffer code = new StringBuffer();    
        //Check the message kind of the target root
        MsgTargetMapRoot targetMapRoot = (MsgTargetMapRoot)(currentTargetMap.getMapRoot(editDomain.getMapOperation()));
        
        // Header copying is only generated when the target root carries both properties and body.
        MessageKind msgKind = targetMapRoot.getHandle().getMessageKind();
        
        if(msgKind == MessageKind.PROPERTY_AND_BODY_LITERAL){
            //Determine the name of the source root
            boolean sourceRootFound = false;
            String sourceName = null;
            // Only the first MsgSourceMapRoot among the operation's parameters is used. This reads
            // mo, so it depends on visit(MapOperation) having set it.
            for(Iterator it = mo.getEParameters().iterator();it.hasNext();){
                Object msgRoot = it.next();
                if(msgRoot instanceof MsgSourceMapRoot){
                    sourceRootFound =true;
                    sourceName = (((MsgSourceMapRoot)msgRoot).getRootName());
                }
                
                if(sourceRootFound)
                    break;
            }
            
            //if source root is found generate source copyheaders
            if(sourceRootFound && sourceName != null){
                // For example "$src" becomes "src", the name of the procedure parameter.
                String rootName = sourceName.substring(1); //strip the leading '$'
                code.append("CALL sql.map.WBIMB_ESQL_SYS_LIB_CopyMessageHeaders(" + rootName +", target);\n");
            }
        }
        
        return code.toString();
    }
    
    /**
     * This function is used to handle a select statement. Returns the
     * generated code as a string.
     */
    private String generateSelectStatement(EsqlRDBSelectMapCodeGenVisitor selectVisitor, SelectStatement select, String resultRef, String search) {
        //Retrieve all the correlation names created
        dbCorrelationIndex = selectVisitor.getIdentifier();
        HashMap modifiedPaths = selectVisitor.getModifiedPaths();
        HashMap correlationNames = selectVisitor.getSelectCorrelationNames();
        HashMap searchCorrelationNames = selectVisitor.getWhereClauseCorrelationNames();
        Iterator keys = modifiedPaths.values().iterator();
        Iterator correlnKeys = correlationNames.keySet().iterator();
        Iterator correlnValues = correlationNames.values().iterator();
        StringBuffer code = new StringBuffer();
        //Construct the select statement
        code.append("SET " + resultRef + "[] = ");
        code.append("\n(SELECT ");
        while(keys.hasNext()){
        	code.append((String)keys.next()+ ",");
        }
        // Drop the trailing comma after the last selected column. The caller only gets here when
        // the modified paths are not empty.
        code.deleteCharAt(code.length()-1);
        code.append(" FROM ");
        while(correlnKeys.hasNext()){
            String tableName = (String)correlnKeys.next();
            int index = tableName.indexOf(".");
            // Replace everything up to the first '.' with the database correlation prefix. For
            // example "SCHEMA.TABLE" becomes "Database.TABLE". With no '.', indexOf gives -1 and
            // the whole name is kept, so "TABLE" becomes "Database.TABLE".
            tableName = ESQL_DATABASE_CORRELATION_NAME + "." + tableName.substring(index+1);
            tableName = handleSchemaOverrides(tableName,false);
        	code.append(tableName + " AS " + correlnValues.next()+ ",");
        }
        
         // The where-clause tables are added to the same FROM list after the selected tables, each
         // under its own correlation name.
         correlnKeys = searchCorrelationNames.keySet().iterator();
        correlnValues = searchCorrelationNames.values().iterator();
        while(correlnKeys.hasNext()){
            String tableName = (String)correlnKeys.next();
            int index = tableName.indexOf(".");
            tableName = ESQL_DATABASE_CORRELATION_NAME + "." + tableName.substring(index+1);
            tableName = handleSchemaOverrides(tableName,false);
        	code.append(tableName + " AS " + correlnValues.next()+ ",");
        }
        // Drop the trailing comma after the last FROM entry.
        code.deleteCharAt(code.length()-1);
        // The statement is wrapped as SET <ref>[] = (SELECT ... FROM ... WHERE ...); so every
        // result row becomes an entry of the array.
        code.append(" WHERE " + search + ");\n");
        return code.toString();
    }


	/**
	 * Retrieves the generated code top-level CreateProcedure
	 * 
	 * @param operation
	 *            map operation
	 * @return String object with code contents
	 */
	private String createMapProcedure(MapOperation operation) {
		ArrayList argList = new ArrayList();
		argList.add(this.mapOperationName);
        //Construct the parameter list for the signature.
        StringBuffer sigBuffer = new StringBuffer();
        sigBuffer.append("(");
        for(Iterator it = msgSourceRoots.iterator();it.hasNext();){
            MsgSourceMapRoot root = (MsgSourceMapRoot)it.next();
            String rootName = root.getName();
            // Only roots whose name starts with '$' become IN REFERENCE parameters. Each one ends
            // with a comma, so the fixed parameters that follow need no separator of their own.
            if(rootName.startsWith("$")){
                sigBuffer.append("IN " + rootName.substring(1) + " REFERENCE");
                sigBuffer.append(",");
            }
        }
        
        if(isMainMap) {
        
            //if there are no source roots, make one called "#source"
            if (msgSourceRoots.size() == 0) {
                sigBuffer.append("IN \"#source\" REFERENCE, ");
            }
            sigBuffer.append("IN target REFERENCE, IN InputLocalEnvironment REFERENCE, IN OutputLocalEnvironment REFERENCE" + ")");
        } else {
            sigBuffer.append("IN target REFERENCE, IN InputLocalEnvironment REFERENCE)");
        }
        // Keep the parameter list without the surrounding parentheses. For example "(IN a
        // REFERENCE,IN target REFERENCE, IN InputLocalEnvironment REFERENCE)" is stored as "IN a
        // REFERENCE,IN target REFERENCE, IN InputLocalEnvironment REFERENCE".
        this.generatedSignature = sigBuffer.substring(1,sigBuffer.length()-1);
        //pass in the parameter list of the procedure
		argList.add(sigBuffer.toString());
		
        StringBuffer contentBfr = new StringBuffer();
        // Placeholders: {0} procedure name, {1} parenthesised signature, {2} stack and namespace
        // declarations, {3} body. argList must be filled in exactly that order.
        String pattern = "\n\tCREATE PROCEDURE {0}{1} BEGIN \n{2} {3} \n\tEND;";
        StringBuffer declarations = new StringBuffer();
        //Set the map language level namespaces
        this.mapNamespaces = operation.getNamespaces();
        for(Iterator it = mapNamespaces.iterator(); it.hasNext();) {
            TargetNamespace tns = (TargetNamespace)it.next();
            String uri = tns.getNamespaceName();
            String prefix = tns.getPrefix().getPrefixName();
            declarations.append(indentString("DECLARE " + prefix+ " NAMESPACE " + "'" + uri + "'" + ";\n"));
        }
        
		this.isElementMap = false;
        if(isMainMap) {
            Iterator sources = msgSourceRoots.iterator();
            if (sources.hasNext()) {
                MsgSourceMapRoot root = (MsgSourceMapRoot)sources.next();
                // Only the first source root gets parser domain detection code.
                argList.add(createStackDeclarations(false) + declarations + generateSourceRuntimeParserDomainCode(root));
            } else
                argList.add(createStackDeclarations(false) + declarations);
        }
		else {

        //loop thru all target roots and check if there is any message root
        //whose HandleKind is an ELEMENT_LITERAL or ATTRIBUTE_LITERAL.
        //If at least one is, the stack declarations are generated
        //for an element map.

        StringBuffer sourceRoots = new StringBuffer();
        String stackVariable = "";
        Iterator targetIterator = this.msgTargetRoots.iterator();

        // stackVariable is overwritten on each pass. Once isElementMap becomes true it stays true,
        // so the last call uses true if any target root is an element or attribute. With no target
        // roots, no stack declarations are emitted.
        while (targetIterator.hasNext()){
            MsgTargetMapRoot root = (MsgTargetMapRoot)targetIterator.next();        
            MessageHandle mHandle = root.getHandle();            

             if (mHandle.getMessageKind() == MessageKind.ELEMENT_LITERAL || mHandle.getMessageKind() == MessageKind.ATTRIBUTE_LITERAL){
                 this.isElementMap = true;
                 stackVariable = createStackDeclarations(this.isElementMap);
             }
             else{
                 stackVariable = createStackDeclarations(this.isElementMap);
             }                                         
            }    //end while
        argList.add(stackVariable + declarations + sourceRoots.toString());
		}
        // At this point argList holds name, signature and declarations. The debug entry is
        // recorded before the body is resolved.
        int startOffset = operation.getStartOffset();
        this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, argList, pattern);        
        
        //Resolve all the contents
       	contentBfr.append(resolveBlockContents(operation));
        
        //Create the end of procedure code 
        contentBfr.append(createStackCleanUpCode());
        
		argList.add(contentBfr.toString());

		return MessageFormat.format(pattern,argList.toArray());
	}

	
	/**
	 * Handle a map operation and all required declarations.
	 * 
	 * @param mo
	 *            map operation to process
	 */
	public void visit(MapOperation mo){

		int startOffset, endOffset, currentOffset;
        try {
		  		
            this.mo = mo;
            this.expressionState = new MsgRDBToMsgExpressionState(mo, isMainMap);                       
            
            //Create a new esql expression code generation visitor
            this.esqlExpressionVisitor = new ESQLExpressionCodeGenVisitor(this.expressionState);
            
            new DefaultRow(this.debugTableHelper.getDebugTable());
            
            Iterator rootItr = mo.getMapRoots().iterator();
            EsqlMsgRDBMapRootVisitor mapRootVisitor = new EsqlMsgRDBMapRootVisitor(this.msgSourceRoots, this.msgTargetRoots, mo,editDomain);
            
            // The map root visitor fills msgSourceRoots and msgTargetRoots. This has to finish
            // before createMapProcedure reads them.
            while (rootItr.hasNext()) {
                ((MapRoot) rootItr.next()).accept(mapRootVisitor);
            }

            startOffset = mo.getStartOffset();
            // The procedure is the outermost construct, so its offsets count from zero.
            currentOffset = 0;
            this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), "");
            

            this.resolvedContents = createMapProcedure(mo);
            this.generatedCode.append(this.resolvedContents);           
            endOffset = currentOffset + this.resolvedContents.length();
            this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currentOffset, endOffset, true);
        } catch (WrappedException e) {
            logError(e.exception());
            // After a failure the generated code is null, and getGeneratedCode returns null.
            generatedCode = null;
        }

    }

    /**
     * Handles the MsgTargetMapStatement. In the main map it detaches the
     * target properties and propagates the message after the contents.
     */
    public void visit(MsgTargetMapStatement mapStatement){        
        
        //A flag for debug information
        int startOffset,endOffset,currentOffset;
        //Set the maplang model
        this.currentTargetMap = mapStatement;
         
        //Initialize the target parserDomain
        this.setTargetParserDomain(mapStatement);
        
        //Get the target parser domain from the mapStatement visitor
        String outputParserDomain = this.getTargetParserDomain();
        
        ((MsgRDBToMsgExpressionState)(this.expressionState)).setTargetParserDomain(outputParserDomain);
        
        //Since this is the first element to be processed set it to true
        this.firstElement = true;
        
        //in generating code for the source target mapping for this
        //root, we do not know what strategy to use for creating
        //elements.  We need to find out assuming we might create
        //some elements.
        this.isLabelNameElement = false;
        // The output local environment stack and flags are reset for each target map, so state
        // from one target root never reaches the next.
        this.outputLocalEnvironmentStack = new ArrayList();
        this.isLocalEnvironmentParented = false;
         
        StringBuffer contentBfr = new StringBuffer();
        
        //if we are in the Main Map, detach the Properties
        if (this.isMainMap == true){
        	// In the main map, target.Properties is detached before the contents are generated.
        	// PROPAGATE is appended only after them.
        	contentBfr.append("DETACH target.Properties;\n");
        }
         
        //Set the debug information.
        startOffset = mapStatement.getStartOffset();
        endOffset = 0;
        currentOffset = this.debugTableHelper.getStartOffset();
        // Debug info is recorded with the DETACH line already present, so the offsets cover it.
        this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), contentBfr.toString());
        
        contentBfr.append(resolveBlockContents(mapStatement));
         
        if (this.isMainMap) {
        	contentBfr.append("\tPROPAGATE;\n");
        }
         
        this.resolvedContents = contentBfr.toString();
        endOffset = currentOffset +	this.resolvedContents.length();
        this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currentOffset, endOffset, true);
    }

    /**
     * Handles an element statement. LocalEnvironment elements are resolved
     * against the output local environment, the message body of the main map
     * and the Properties and header elements push and pop their own stack
     * entries, all other elements are handled by the superclass.
     */
    public void visit(ElementMsgStatement msgStmt){
    	
    	//A flag for debug information
        int startOffset;
        int endOffset;
        int currentOffset;

		XSDElementDeclaration	elementDeclaration = (XSDElementDeclaration)msgStmt.getMappable();
        XSDElementDeclaration xsdElement = elementDeclaration.getResolvedElementDeclaration();
		
		
		StringBuffer topLevelCode = new StringBuffer();

		String elementname = xsdElement.getName();
        ArrayList headers = new ArrayList(Arrays.asList(IEsqlCodeGenConstants.Headers));
		// LocalEnvironment children are written under OutputLocalEnvironment instead of the
		// message tree. The push here is matched by the pop after the contents are resolved.
		if (elementname.equals("LocalEnvironment")){
			StringBuffer contentBfr = new StringBuffer();
            
            //Set the isLocalEnvironParented flag to indicate that
            //we are inside a local environment
			this.isLocalEnvironmentParented = true;
            
			this.outputLocalEnvironmentStack.add("OutputLocalEnvironment");
			
            startOffset = msgStmt.getStartOffset();
            endOffset = 0;
            currentOffset = this.debugTableHelper.getStartOffset();
            this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), contentBfr.toString());

            contentBfr.append(resolveBlockContents(msgStmt));
           
            endOffset = currentOffset + contentBfr.length();
            this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currentOffset, endOffset, true);
            topLevelCode.append(contentBfr.toString());
            
			// Reset to false, not to any earlier value.
			this.isLocalEnvironmentParented = false;
              
            //Remove the output local environment pushed
			this.outputLocalEnvironmentStack.remove(this.outputLocalEnvironmentStack.size()-1);
		}
        else  if(!elementname.equals("Properties") && !headers.contains(elementname)){
            StringBuffer contentBfr = new StringBuffer();
                
            if (this.isMainMap){
                
                // Identity comparison against the resolved body element of the current target map.
                if(editDomain.getMessageBody(currentTargetMap) == xsdElement){
                    
                   //If properties preceded the body, call copyheaders.
                   if (this.isPropertiesPrevSibling){
                          contentBfr.append(generateHeaders());
                          this.isPropertiesPrevSibling = false;
                      }
                   //This is the body of the message. Push a new stack entry for the target parser domain
                   contentBfr.append(indentString("SET stackPtr.targetParserDomain = '" + this.targetParserDomain + "';\n"));
                   String elementCall = "CALL {0};\n";
                   ArrayList argElements = new ArrayList();
                   argElements.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement" +
                           "(localStackPtr, '" + this.targetParserDomain + "', 'NULL', " + "'NULL')");
                  
                   elementCall = MessageFormat.format(elementCall,argElements.toArray());
                   
                   contentBfr.append(indentString(elementCall));

                   //Handle debug information
                    startOffset = msgStmt.getStartOffset();
                    endOffset = 0;
                    currentOffset = this.debugTableHelper.getStartOffset();
                    this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), contentBfr.toString());
                    // For MRM the block contents are resolved here. For other domains the
                    // superclass does it and leaves the result in resolvedContents.
                    if (getTargetParserDomain().equals("MRM")) {
                        contentBfr.append(resolveBlockContents(msgStmt));
                    } else {
                        super.visit(msgStmt);
                        contentBfr.append(this.resolvedContents);
                    }
                   
                    //Generate the code to pop the body stack entry
                    ArrayList popStackArgElements = new ArrayList();
                    popStackArgElements.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack"
                          +  "(localStackPtr, '" + this.targetParserDomain + "')");
                    String popStack = "CALL {0};\n";
                    popStack = MessageFormat.format(popStack,popStackArgElements.toArray());
                   
                    contentBfr.append(indentString(popStack));
                    topLevelCode.append(contentBfr.toString());
                    endOffset = currentOffset + contentBfr.length();
                    this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currentOffset, endOffset, true);
                }
                else{
                    
                    // Other top-level elements of the main map, and every element in a non-main
                    // map, go to the superclass.
                    super.visit(msgStmt);
                    topLevelCode.append(this.resolvedContents);
                }
            }
            else{
                super.visit(msgStmt);
                topLevelCode.append(this.resolvedContents);
        }
            
       
        }
        
		else       
		{
            //Remember whether Properties precedes the next sibling
            if (elementname.equals("Properties"))
				  this.isPropertiesPrevSibling = true;
			else
               this.isPropertiesPrevSibling = false;
            
			StringBuffer contentBfr = new StringBuffer();

		// MQCFH is pushed under the MQPCF parser name, and MQRFH2 under MQRFH2C. elementname is
		// replaced so the matching PopStack uses the same name.
		if (elementname.equals("MQCFH")) {
			elementname = "MQPCF";
            contentBfr.append(indentString("SET stackPtr.targetParserDomain = 'MQPCF';\n"));
        }
        else if(elementname.equals("MQRFH2")){
            elementname = "MQRFH2C";
            contentBfr.append(indentString("SET stackPtr.targetParserDomain = 'MQRFH2C';\n"));
        }
        else {
            contentBfr.append(indentString("SET stackPtr.targetParserDomain = '" + elementname + "';\n"));
        }
			String elementCall = "CALL {0};\n";
			ArrayList argElements = new ArrayList();
			String namespace = xsdElement.getTargetNamespace();
			String paramTypeName = msgStmt.getXsiTypeName();
            // The xsi type name is processed only when one is set.
            if(paramTypeName != null){
                paramTypeName = processXsiTypeName(paramTypeName);
            }
			// A missing namespace or xsi type is passed as the string literal 'NULL', giving four
			// forms of the same call.
			if (namespace != null) {
				if (paramTypeName != null){
					argElements.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement" +
                            "(localStackPtr, '" + elementname+ "', '" + namespace + "', " +
							"'" + paramTypeName + "'" + ")");
                }
				else{
					argElements.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement" +
							"(localStackPtr, '" + elementname+ "', '" + namespace + "', " +
							"'NULL')");
				}
			} else {
				if (paramTypeName != null) {
					argElements.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement" +
							"(localStackPtr, '" + elementname+ "', 'NULL', " +
							"'" + paramTypeName + "'" + ")");
				} else {
					argElements.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement" +
							"(localStackPtr, '" + elementname+ "', 'NULL', " +
							"'NULL'" + ")");
				}
			}

			elementCall = MessageFormat.format(elementCall,argElements.toArray());
			contentBfr.append(indentString(elementCall));
			
            //Set the debug information.
            startOffset = msgStmt.getStartOffset();
            endOffset = 0;
            currentOffset = this.debugTableHelper.getStartOffset();
            // Debug info is recorded after the push code, so the offsets include it.
            this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), contentBfr.toString());
            
		   //contentBfr will now be appended with the populate code
			contentBfr.append(resolveBlockContents(msgStmt));

			//Pop the stack entry pushed for this element
			argElements.clear();
			argElements.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack" +
            "(localStackPtr, '" + elementname + "')");

			elementCall = MessageFormat.format("CALL {0};\n", argElements.toArray());
			contentBfr.append(elementCall);
			endOffset = currentOffset + contentBfr.length();
            this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currentOffset, endOffset, true);
			topLevelCode.append(contentBfr.toString());
		
		}
		
		
		this.resolvedContents = topLevelCode.toString();
		
	}


	/**
	 * Generates declares statement for the stacks. The top level stack is 
	 * Pointed to by stackPtr. This declaration is one time at the top of the
	 * map procedure.
	 * @param withEmbeddedRoot true to also generate the code that determines the
	 *            source and target parser domains from the root parameters
	 * 
	 * @return String with declaration constructs
	 */
	protected String createStackDeclarations(boolean withEmbeddedRoot) {
		StringBuffer contentBfr = new StringBuffer();
		// stackPtr points into InputLocalEnvironment.SQL.MAP. These declarations are emitted once
		// at the top of the procedure.
		contentBfr.append("\t\tDECLARE stackPtr REFERENCE TO InputLocalEnvironment.SQL.MAP;\n");
		contentBfr.append("\t\tCREATE FIELD stackPtr.LOCAL_STACK;\n");
		contentBfr.append("\t\tDECLARE localStackPtr REFERENCE TO stackPtr.LOCAL_STACK;\n");
        //Add a new field depth for the stack
        contentBfr.append("\t\tCREATE FIELD localStackPtr.depth;\n");
        //The cursor used in the stack
        contentBfr.append("\t\tCREATE FIELD localStackPtr.cursor;\n");
        //The namespace used in the stack
        contentBfr.append("\t\tCREATE FIELD localStackPtr.namespace;\n");
        //To keep track of whether a field was created for a namespace
        contentBfr.append("\t\tCREATE FIELD localStackPtr.fieldCreated;\n");
        contentBfr.append("\t\tCREATE FIELD localStackPtr.isNextSibling;\n");
        contentBfr.append("\t\tCREATE FIELD localStackPtr.isAttribute;\n");
        contentBfr.append("\t\tCREATE FIELD localStackPtr.xsiType;\n");
        contentBfr.append("\t\tCREATE FIELD stackPtr.sourceParserDomain;\n");
        contentBfr.append("\t\tCREATE FIELD stackPtr.targetParserDomain;\n");
        //instance number is only set with a closeOccurrence call
		contentBfr.append("\t\t--instance number is only set with a closeOccurrence call\n");
		contentBfr.append("\t\tCREATE FIELD localStackPtr.instanceNumber;\n");
        contentBfr.append("\t\tCREATE FIELD localStackPtr.iteration;\n");
        //closeOccurrenceList is created at the start of a loop and cleared at the end of a loop
		contentBfr.append("\t\t--closeOccurrenceList is created at the start of a loop and cleared at the end of a loop\n");
		contentBfr.append("\t\tCREATE FIELD localStackPtr.CLOSE_OCCURRENCE;\n");
		contentBfr.append("\t\tDECLARE closeOccurrenceList REFERENCE TO localStackPtr.CLOSE_OCCURRENCE;\n");
		contentBfr.append("\t\tCREATE FIELD closeOccurrenceList.targetCursor;\n");
		contentBfr.append("\t\t--create another stack to store the repeating source and current occurrences;\n");
		contentBfr.append("\t\tCREATE FIELD localStackPtr.SOURCE_STACK;\n");
		contentBfr.append("\t\tDECLARE sourceStackPtr REFERENCE TO localStackPtr.SOURCE_STACK;\n");
        
        contentBfr.append("\t\tCREATE FIELD sourceStackPtr.nestingLevel;\n");
        contentBfr.append("\t\tCREATE FIELD sourceStackPtr.occurrence;\n");
        contentBfr.append("\t\tCREATE FIELD sourceStackPtr.sourceLiteral;\n");
        contentBfr.append("\t\tCREATE FIELD sourceStackPtr.domain;\n");
        
		contentBfr.append("\t\tCREATE FIELD localStackPtr.expression;\n");
		contentBfr.append("\t\tDECLARE expression REFERENCE TO localStackPtr.expression;\n");
		contentBfr.append("\t\tCREATE FIELD localStackPtr.condition;\n");
        //This is used to check if the the fn:sum is used in an expression.
        contentBfr.append("\t\tCREATE FIELD localStackPtr.fn_sum;\n");
        contentBfr.append("\t\tCREATE FIELD localStackPtr.is_atom;\n");
        //A pointer to the current nesting level
		contentBfr.append("\t\tDECLARE nestingLevel REFERENCE TO sourceStackPtr.nestingLevel;\n\n");
        
        // The global stack is created only if it does not already exist, with frameDepth starting
        // at 0. This allows an already existing global stack to be reused.
        contentBfr.append("\t\tDECLARE globalStackRef REFERENCE TO stackPtr.GLOBAL_STACK;\n");
        contentBfr.append("\t\tIF (NOT LASTMOVE(globalStackRef)) THEN\n");
        contentBfr.append("\t\t\tCREATE FIELD stackPtr.GLOBAL_STACK;\n");
        contentBfr.append("\t\t\tDECLARE globalStackPtr REFERENCE TO stackPtr.GLOBAL_STACK;\n");
        contentBfr.append("\t\t\tCREATE FIELD globalStackPtr.frame;\n");
        contentBfr.append("\t\t\tCREATE FIELD globalStackPtr.frameDepth;\n");
        contentBfr.append("\t\t\tSET globalStackPtr.frameDepth = 0;\n");
        contentBfr.append("\t\tEND IF;\n");        
        
        // Parser domain detection only runs for the first source root and the first target root.
        if(withEmbeddedRoot){
        if(msgSourceRoots.size()>0){
                MsgSourceMapRoot elementSourceRoot = (MsgSourceMapRoot)msgSourceRoots.get(0);
                // The leading '$' is stripped from the root name to get the parameter name.
                contentBfr.append("\n\t\t\tDECLARE sourceParam REFERENCE TO " + elementSourceRoot.getName().substring(1) + ";\n");
                // Parent fields are walked until a field named after a known parser is found. If
                // none is found, an exception is thrown. This is skipped when the domain is
                // already set.
                contentBfr.append("\t\t\tIF (stackPtr.sourceParserDomain IS NULL) THEN\n");
                contentBfr.append("\t\t\t\tDECLARE parserName CHAR;\n");
                contentBfr.append("\t\t\t\t\tWHILE (LASTMOVE(sourceParam)) DO\n");
                contentBfr.append("\t\t\t\t\t\t\tSET parserName = FIELDNAME(sourceParam);\n");
                contentBfr.append("\t\t\t\t\t\t\tIF (parserName LIKE 'MRM') OR (parserName LIKE 'XML') OR (parserName LIKE 'XMLNS') OR (parserName LIKE 'XMLNSC') OR (parserName LIKE 'JMSMAP') OR");
                contentBfr.append("(parserName LIKE 'JMSSTREAM') OR (parserName LIKE 'IDOC') OR (parserName LIKE 'BLOB') THEN\n");
                contentBfr.append("\t\t\t\t\t\t\t\tSET stackPtr.sourceParserDomain= parserName;\n");
                contentBfr.append("\t\t\t\t\t\t\tEND IF;\n");
                contentBfr.append("\t\t\t\t\t\t\tMOVE sourceParam PARENT;\n");
                contentBfr.append("\t\t\t\t\t\tEND WHILE;\n");
                contentBfr.append("\t\t\t\t\t\tIF stackPtr.sourceParserDomain IS NULL THEN\n");
                contentBfr.append("\t\t\t\t\t\t\tTHROW EXCEPTION;\n");
                contentBfr.append("\t\t\t\t\t\tEND IF;\n");
                contentBfr.append("\t\t\t\tEND IF;\n");                           
            
        }
		
        if(this.msgTargetRoots.size()>0){
             MsgTargetMapRoot elementTargetRoot = (MsgTargetMapRoot)msgTargetRoots.get(0);
             // Same parent walk as for the source, this time for the target parser domain.
             contentBfr.append("\n\t\t\tDECLARE targetParam REFERENCE TO " + elementTargetRoot.getName().substring(1) + ";\n");
             contentBfr.append("\t\t\tIF (stackPtr.targetParserDomain IS NULL) THEN\n");
             contentBfr.append("\t\t\t\tDECLARE parserName CHAR;\n");
             contentBfr.append("\t\t\t\t\tWHILE (LASTMOVE(targetParam)) DO\n");
             contentBfr.append("\t\t\t\t\t\t\tSET parserName = FIELDNAME(targetParam);\n");
             contentBfr.append("\t\t\t\t\t\t\tIF (parserName LIKE 'MRM') OR (parserName LIKE 'XML') OR (parserName LIKE 'XMLNS') OR (parserName LIKE 'XMLNSC') OR (parserName LIKE 'JMSMAP') OR");
             contentBfr.append("(parserName LIKE 'JMSSTREAM') OR (parserName LIKE 'IDOC') OR (parserName LIKE 'BLOB') THEN\n");
             contentBfr.append("\t\t\t\t\t\t\t\tSET stackPtr.targetParserDomain= parserName;\n");
             contentBfr.append("\t\t\t\t\t\t\tEND IF;\n");
             contentBfr.append("\t\t\t\t\t\t\tMOVE targetParam PARENT;\n");
             contentBfr.append("\t\t\t\t\t\tEND WHILE;\n");
             contentBfr.append("\t\t\t\t\t\tIF stackPtr.targetParserDomain IS NULL THEN\n");
             contentBfr.append("\t\t\t\t\t\t\tTHROW EXCEPTION;\n");
             contentBfr.append("\t\t\t\t\t\tEND IF;\n");
             contentBfr.append("\t\t\t\tEND IF;\n");            
        }
        }
		return contentBfr.toString();
	}
    
    /**
     * Generates code to restore the local stack pointer to what it was before 
     * the stack was popped.
     * 
     * @return the generated ESQL code.
     */
    protected String createStackRestorationCode(){
       // Only when the previous stack was popped: the depth of the frame at frameDepth is raised
       // by one.
       StringBuffer code = new StringBuffer("\t\t IF localStackPtr.prevStackPopped THEN\n");
		code.append("\t\tDECLARE depth INTEGER;\n");
		code.append("\t\tDECLARE frameDepth INT;\n");
		code.append("\t\tSET frameDepth =  stackPtr.GLOBAL_STACK.frameDepth;\n");
        code.append("\t\tDECLARE prevStack REFERENCE TO globalStackRef.frame[frameDepth];\n");
		code.append("\t\tSET depth = prevStack.LOCAL_STACK.depth;\n");
		code.append("\t\tSET\tprevStack.LOCAL_STACK.depth = depth + 1;\n");
        code.append("\t\tEND IF;\n");   
		return code.toString();
	}
    
    /**
     * Generates code to clean up the stack pointer at the end of the procedure.
     * 
     * @return the generated ESQL code.
     */	
    protected String createStackCleanUpCode(){
        StringBuffer code = new StringBuffer("\t\tMOVE globalStackRef TO stackPtr.GLOBAL_STACK;\n");
        // The stacks and source domain are deleted only when frameDepth is 0. Otherwise they are
        // left in place.
        code.append("\t\tIF (LASTMOVE(globalStackRef) AND globalStackRef.frameDepth = 0)THEN\n");
        code.append("\t\t\tDELETE FIELD stackPtr.GLOBAL_STACK;\n");
        code.append("\t\t\tDELETE FIELD stackPtr.LOCAL_STACK;\n");
        code.append("\t\t\tDELETE FIELD stackPtr.sourceParserDomain;\n");
        code.append("\t\tEND IF;\n");
        return code.toString();
    }
    
    /**
     * Generates the code for a select statement and its contents and stores
     * it as the resolved contents.
     * 
     * @param select The select statement object from the maplang model.
     */
    public void visit(SelectStatement select){
        
        //Build the names of the select result references
        String resultRef = "selectResultRef_" + this.selectRefIndex++;
        // The correlated name is quoted with a '#' suffix, for example "selectResultRef_0#".
        String correlatedResultRef = "\"" + resultRef + "#\"";
        String selectResultName = "InputLocalEnvironment.LOCAL_STACK.SELECT_RESULT" + this.selectRefIndex; 
        String selectResultPath = selectResultName + "." + resultRef;
        
        //A flag for debug information
        int startOffset;
        int endOffset;
        int currentOffset;

        // The correlation numbering continues from the last select, as stored by
        // generateSelectStatement.
        EsqlRDBSelectMapCodeGenVisitor selectVisitor = new EsqlRDBSelectMapCodeGenVisitor(this.dbCorrelationIndex, select.getSelectName());
        
        //Register where the result set of this select is located
        ((MsgRDBSourceExpressionState)(this.expressionState)).setResultSetLocation(select.getSelectName(), correlatedResultRef);

        StringBuffer contentBfr = new StringBuffer();
        String cleanup = "";
        boolean isEmptySelect = false;

        select.accept(selectVisitor);
        
        //check if anything is selected
        if(selectVisitor.getModifiedPaths().isEmpty()) {
            isEmptySelect = true;
        }
        
        if (!isEmptySelect) {
            //Handle the field definition for the select result
            contentBfr.append("CREATE FIELD " + selectResultPath + ";\n");

            String selectConstructString = "";
            //Now the where clause (Expression) of the map language
            //should be set to the select correlation names so that 'this' statements can reference it
            selectConstructString = "";
            
            //Pass the select correlation names to the expression state
            HashMap selectCorrelnNames = selectVisitor.getSelectCorrelationNames();
            ((MsgRDBToMsgExpressionState)(this.expressionState)).setDBCorrelationReferences(selectCorrelnNames);
            
            //set the search table correlation names
            selectCorrelnNames = selectVisitor.getWhereClauseCorrelationNames();
            ((MsgRDBToMsgExpressionState)(this.expressionState)).setWhereClauseCorrelationReferences(selectCorrelnNames);
            
            Expression selectExpression = select.getWhereClause();
            ArrayList tableList = new ArrayList();
            if(selectExpression != null){
                this.esqlExpressionVisitor.handleExpression(selectExpression);
                String selectExpressionCode = this.esqlExpressionVisitor.getGeneratedESQLExpression();
                HashMap tableColumnMap = this.esqlExpressionVisitor.getInsertsTable();
                // With no inserts table, the expression is formatted once with no arguments,
                // giving a single WHERE clause.
                if (tableColumnMap.size() == 0) {
                    tableList.add(java.text.MessageFormat.format(selectExpressionCode, new ArrayList()
                            .toArray()));
                } else {
                    for (int index = 0; index < tableColumnMap.size(); index++) {
                        ArrayList columnList = (ArrayList) tableColumnMap.get(this.domains[index]);
                        tableList.add(java.text.MessageFormat.format(selectExpressionCode, columnList
                                .toArray()));
                    }
                }
                
                int size = tableList.size();
                // A single clause gives one plain SELECT.
                if(size == 1){
                    //Needs to be case of where no conditionals were required.
                   selectConstructString = this.generateSelectStatement(selectVisitor, select, selectResultPath, (String)tableList.get(0));
                   contentBfr.append(selectConstructString);
                }
                else if(size == domains.length){
                    //The select statement has a where clause with one/more attribute access.
                    //Create an 'if'/'elseif' structure with one select per parser domain.
                    for(int i=0;i<size;i++){
                        String xmlnscConditional = this.attributeConstantConditionals[i];
                        contentBfr.append(xmlnscConditional);
                        if(xmlnscConditional == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ")
                            contentBfr.append("/*!{" + this.generateSelectStatement(selectVisitor, select, selectResultPath, (String)tableList.get(i)) + "}!*/");
                        else
                            contentBfr.append(this.generateSelectStatement(selectVisitor, select, selectResultPath, (String)tableList.get(i)));
                    }
                    contentBfr.append("END IF;\n");
                }

             }
             
            //Declare the correlated reference to the select result 
            contentBfr.append("DECLARE " + correlatedResultRef + " REFERENCE TO " + selectResultPath + ";\n");
            ((MsgRDBToMsgExpressionState)(this.expressionState)).setSelectReference(select.getSelectName(), correlatedResultRef);
            
            //Generate the select clean up code
            cleanup = "\nDELETE FIELD " + selectResultName + ";\n";
        }
        
        //Handle debug information
        startOffset = select.getStartOffset();
        endOffset = 0;
        currentOffset = this.debugTableHelper.getStartOffset();
        this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), contentBfr.toString());
        if (!isEmptySelect) {
            //Generate the select construct, resolve its contents and clean up
            this.resolvedContents = contentBfr.toString() + resolveBlockContents(select) + cleanup;
            ((MsgRDBToMsgExpressionState)(this.expressionState)).getSelectReference().remove(select.getSelectName());
        } else {
            this.resolvedContents = contentBfr.toString();
        }
        // The offsets span the whole resolved select, including its contents and cleanup.
        endOffset = currentOffset + this.resolvedContents.length();
        this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currentOffset, endOffset, true);
    }
}
