/*
 * Turns message-map statements into ESQL text. Each visit method builds a CALL to a sql.map
 * library routine for the mapped XSD element, attribute or wildcard. It places the nested block's
 * output between that CALL and a matching PopStack CALL, and leaves the result in the inherited
 * resolvedContents. Map-from statements become inline-function setup and is_atom guards, followed
 * by one of three things: a MapFrom CALL, a SET into a LocalEnvironment path, or a pushed and
 * popped global frame around a map UDR call. Element names pushed on outputLocalEnvironmentStack
 * while destination-like elements are visited form the dotted target of those SETs, so element
 * visits must enclose their map-from visits. Each visit except the MsgTargetMapStatement one
 * records its text span with debugTableHelper, and the parser-specific helpers expand generated
 * text once per parser domain from the expression visitor's inserts table.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

public abstract class AbstractESQLCodeGenMsgVisitor extends AbstractESQLCodeGenCommonCommandVisitor implements IMsgMapStatementVisitor {
	/**
	 * Parser domain of the target message set, filled by setTargetParserDomain and left unchanged
	 * when no message set name matches.
	 */
	protected String targetParserDomain;
	protected ArrayList msgSourceRoots = new ArrayList();
	protected ArrayList msgTargetRoots = new ArrayList();
	/**
	 * Together with firstElement and the inherited isMainMap, selects the UpdateMapReturnValue
	 * form for the first attribute or element emitted in a non-main map.
	 */
	protected boolean isElementMap;
	/**
	 * Cleared by the attribute, wildcard-element and ordinary element visits once they have built
	 * their CALL line, so only the first of them can take the UpdateMapReturnValue form; the
	 * wildcard-attribute visit and the LocalEnvironment branch of the element visit leave it as it
	 * is.
	 */
	protected boolean firstElement;
	protected boolean isLabelNameElement;
	/**
	 * Namespace declarations of the map, searched by prefix in processXsiTypeName; when null, xsi
	 * type names pass through unchanged.
	 */
	protected EList mapNamespaces;
	/**
	 * When true, destination-related element names go to the LocalEnvironment branch of
	 * visit(ElementMsgStatement), and map-from values become SET statements instead of MapFrom
	 * calls.
	 */
	protected boolean isLocalEnvironmentParented = false;
	/**
	 * Names of the LocalEnvironment elements currently open; null until set, and it must be
	 * non-null whenever the LocalEnvironment branch of the element or map-from visit runs.
	 */
	protected ArrayList outputLocalEnvironmentStack = null;

	@SuppressWarnings("unchecked")
	public AbstractESQLCodeGenMsgVisitor(EditDomain editDomain){
		super(editDomain);
	}

	/**
	 * Emits a CALL that steps into the attribute, then the attribute's nested block, then a
	 * PopStack CALL with the same name, all indented. For the first mapped item of a non-main
	 * element map, the CALL updates the map return value through stackPtr instead. A null
	 * namespace is passed as the ESQL string 'NULL'. Example: attribute id with no namespace gives
	 * CALL sql.map.WBIMB_ESQL_SYS_LIB_AttributeMsgStatement(localStackPtr, 'id', 'NULL');
	 */
	@Override
	public void visit(AttributeMsgStatement node) {
		ArrayList args = new ArrayList();

		XSDAttributeDeclaration mappable = (XSDAttributeDeclaration) node.getMappable();
		 
		// The resolved declaration is used so that an attribute reference yields the name and
		// namespace of the declaration it points to.
		XSDAttributeDeclaration resolved = mappable.getResolvedAttributeDeclaration();
		String namespace = resolved.getTargetNamespace();
		
		String sqlAttributeMsgStatement="";
		if((!isMainMap) && isElementMap && firstElement){
			if (namespace != null) {
				sqlAttributeMsgStatement = ("sql.map.WBIMB_ESQL_SYS_LIB_UpdateMapReturnValue(stackPtr, '" + resolved.getName() + "', '" + namespace + "')");
				}
			else{
				sqlAttributeMsgStatement = ("sql.map.WBIMB_ESQL_SYS_LIB_UpdateMapReturnValue(stackPtr, '" + resolved.getName() + "', 'NULL')");
			}
		}else{	
			if (namespace != null) {
			
				sqlAttributeMsgStatement = ("sql.map.WBIMB_ESQL_SYS_LIB_AttributeMsgStatement(localStackPtr, '" + resolved.getName() + "', '" + namespace + "')");
			} else {
				sqlAttributeMsgStatement = ("sql.map.WBIMB_ESQL_SYS_LIB_AttributeMsgStatement(localStackPtr, '" + resolved.getName() + "', 'NULL')");
			}
		}
		args.add(sqlAttributeMsgStatement);
	
		// The ESQL text goes in as an argument, not as the pattern, so its single quotes reach the
		// output unchanged; MessageFormat would treat quotes inside a pattern as escapes.
		String line = MessageFormat.format("CALL {0};\n",args.toArray());
		args.clear();
		args.add(line);
		String debugFormat = "{0} {1} {2}";
		// The debug start offset is read before the nested block is resolved, so the span recorded
		// afterwards, start plus buffer length, covers the CALL, the children and the PopStack
		// line.
		int debugBlockStartOffset = debugTableHelper.getStartOffset();
		debugTableHelper.setDebugInfoBeforeVisit(node.getStartOffset(), args, debugFormat);
		
		// Cleared before the children are resolved so that none of them takes the
		// UpdateMapReturnValue form.
		firstElement = false;
		args.add(resolveBlockContents(node));
		// Ammend with PopStack statement to move up level
		ArrayList formatArgs = new ArrayList();
		formatArgs.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(localStackPtr, '" + resolved.getName() + "')");
		line = MessageFormat.format("CALL {0};\n",formatArgs.toArray());
		args.add(indentString(line));
		StringBuffer contentBuffer = new StringBuffer();
		// The CALL line, the nested block text and the PopStack line fill {0}, {1} and {2} with
		// single spaces between them, and the whole block is indented once more.
		contentBuffer.append(indentString(MessageFormat.format("{0} {1} {2}", args.toArray())));
		resolvedContents = contentBuffer.toString();

		debugTableHelper.setDebugInfoAfterVisit(node.getStartOffset(), debugBlockStartOffset, debugBlockStartOffset+contentBuffer.length(), true);

	}

	/**
	 * Emits nothing and leaves resolvedContents as it was.
	 */
	public void visit(MsgTargetMapStatement node) {
		return;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void visit(WildcardAttributeMsgStatement node) {
		ArrayList args = new ArrayList();
		XSDWildcard mappable = (XSDWildcard) node.getMappable();
		String attributeName = "";
		// Do the basic Map call
		String line = "sql.map.WBIMB_ESQL_SYS_LIB_AttributeMsgStatement(localStackPtr, '" + attributeName + "', 'NULL')";
		args.add(line);
		
		line = MessageFormat.format("CALL {0};\n",args.toArray());
		args.clear();
		args.add(line);
		// Process the block
		String debugFormat = "{0} {1} {2}";
		int debugBlockStartOffset = debugTableHelper.getStartOffset();
		debugTableHelper.setDebugInfoBeforeVisit(node.getStartOffset(), args, debugFormat);

		args.add(resolveBlockContents(node));
		// Ammend with PopStack statement to move up level
		ArrayList formatArgs = new ArrayList();
		formatArgs.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(localStackPtr, '" + attributeName + "')");
		line = MessageFormat.format("CALL {0};\n",formatArgs.toArray());
		args.add(indentString(line));
		StringBuffer contentBuffer = new StringBuffer();
		contentBuffer.append(indentString(MessageFormat.format("{0} {1} {2}", args.toArray())));
		resolvedContents = contentBuffer.toString();
		debugTableHelper.setDebugInfoAfterVisit(node.getStartOffset(), debugBlockStartOffset, debugBlockStartOffset+contentBuffer.length(), true);
	
	}

	@SuppressWarnings("unchecked")
	public void visit(WildcardMsgStatement node) {
		ArrayList args = new ArrayList();
		XSDWildcard mappable = (XSDWildcard) node.getMappable();
		// Stays 0 when the wildcard is not inside a particle, which selects the single-element
		// routine.
		int maxOccurs = 0;
		EObject particle = mappable.eContainer();
		if (particle instanceof XSDParticle) {
			maxOccurs = ((XSDParticle)particle).getMaxOccurs();
		}
		String elementName = "";
		// Do the basic Map call
		String line;
		// A maxOccurs of 0 or 1 gives the single-element routine; larger values, and -1, which the
		// XSD model returns for unbounded, give the repeating routine. Example: maxOccurs 5 fails
		// the first test and emits RepeatingElementMsgCommand.
		if(maxOccurs<=1 && maxOccurs != -1){
			line = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + elementName + "', 'NULL'," + 
				"'NULL'" +")";
		}else{
			line = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '" + elementName + "', 'NULL'," + 
				"'NULL'" +")";
		}
		args.add(line);
		
		line = MessageFormat.format("CALL {0};\n",args.toArray());
		args.clear();
		args.add(line);
		
		// Process the block
		String debugFormat = "{0} {1} {2}";
		int debugBlockStartOffset = debugTableHelper.getStartOffset();
		debugTableHelper.setDebugInfoBeforeVisit(node.getStartOffset(), args, debugFormat);
		
		firstElement = false;
		args.add(resolveBlockContents(node));
		// Ammend with PopStack statement to move up level
		ArrayList formatArgs = new ArrayList();
		formatArgs.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(localStackPtr, '" + elementName + "')");
		line = MessageFormat.format("CALL {0};\n",formatArgs.toArray());
		args.add(indentString(line));
		StringBuffer contentBuffer = new StringBuffer();
		contentBuffer.append(indentString(MessageFormat.format("{0} {1} {2}", args.toArray())));
		resolvedContents = contentBuffer.toString();

		debugTableHelper.setDebugInfoAfterVisit(node.getStartOffset(), debugBlockStartOffset, debugBlockStartOffset+contentBuffer.length(), true);

	}

	protected String getTargetParserDomain() {
		return targetParserDomain;
	}
	
	/**
	 * Expands generated statements for the source parser domains held in the expression visitor's
	 * inserts table, using line as a MessageFormat pattern whose placeholders are filled from a
	 * domain's insert list. With one entry it formats once; with one entry per domain it emits an
	 * IF/ELSEIF chain from attributeConstantConditionals, closed by END IF. With any other count
	 * it formats with no arguments. The last character of each formatted text is replaced by a
	 * newline, so line must not be empty.
	 */
	protected String generateParserSpecificSumFunctionCallExpressions(String line) {
		
		StringBuffer generatedString = new StringBuffer();
		int domainCount = 0;
		HashMap hashMap = esqlExpressionVisitor.getInsertsTable();
		int mapSize = hashMap.size();
		/*Determines if there is only one Domain used. if true retun the line that appears 
		 * at the end of the switch statement*/
		
		if(mapSize == 1){
			
			// Reads the insert list of domains[0], so with exactly one entry the table must hold
			// that key.
			String _line = MessageFormat.format(line, ((ArrayList)hashMap.get(domains[domainCount])).toArray());
			// Example: a formatted text of SET a = 1; followed by a newline loses its last
			// character and gets one newline back, so a single trailing newline is kept.
			generatedString.append(_line.substring(0, _line.length()-1)+"\n");
			

		}else if(mapSize == domains.length){
		/*Determines if all domains are used. if true return this switch case if not use the switch 
		 * statement createds*/
			for(domainCount=0; domainCount<domains.length; domainCount++) {
				String conditional = attributeConstantConditionals[domainCount];
				generatedString.append(indentString(conditional));
				String _line = MessageFormat.format(line, ((ArrayList)hashMap.get(domains[domainCount])).toArray());
				
				if(conditional == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ")
				{
					generatedString.append("/*!{"+_line.substring(0, _line.length()-1)+"}!*/ \n");
				}
				else
				{
					generatedString.append(_line.substring(0, _line.length()-1)+"\n");
				}
			}
			// Closes the IF chain opened by the first conditional.
			generatedString.append(indentString("END IF;\n"));
			
			
			
		}else{
			/*If multiple Domains are used with exceptions, then return line similar to MDRF*/

			String _line = MessageFormat.format(line, new ArrayList().toArray());
			// With no insert list, MessageFormat writes each placeholder back as {n} and only
			// processes the quote escapes in the pattern.
			generatedString.append(_line.substring(0, _line.length()-1)+"\n");
			
			
		}
		
		return generatedString.toString();

	}

	 
	/**
	 * Performs the same per-domain expansion as generateParserSpecificSumFunctionCallExpressions
	 * and is used for the LocalEnvironment SET statements of visit(MapFromStatement). The one
	 * difference is that, with a single inserts-table entry, the formatted text is appended whole
	 * rather than having its last character replaced.
	 */
	protected String generateParserSpecificRouteToLabelStatement(String line) {
	
		StringBuffer generatedString = new StringBuffer();
		int domainCount = 0;
		HashMap hashMap = esqlExpressionVisitor.getInsertsTable();
		int mapSize = hashMap.size();
		/*Determines if there is only one domain used. if true retun the line that appears 
		 * at the end of the switch statement*/
		
		if(mapSize == 1){
			
			String _line = MessageFormat.format(line, ((ArrayList)hashMap.get(domains[domainCount])).toArray());
			
			
			generatedString.append(_line.toString());
			

		}else if(mapSize == domains.length){
		/*Determines if all domains are used. if true return this switch case if not use the switch 
		 * statement created*/

			for(domainCount=0; domainCount<domains.length; domainCount++) {
					String conditional = attributeConstantConditionals[domainCount];
					generatedString.append(indentString(conditional));
					
					String _line = MessageFormat.format(line, ((ArrayList)hashMap.get(domains[domainCount])).toArray());
					
					if(conditional == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ")
					{
						generatedString.append("/*!{"+_line.substring(0, _line.length()-1)+"}!*/ \n");
					}
					else
					{
						generatedString.append(_line.substring(0, _line.length()-1)+"\n");
					}
				
			}
					generatedString.append(indentString("END IF;\n"));
		
	}else{
		/*If multiple Domains are used with exceptions, then return line similar to MDRF*/
		String _line = MessageFormat.format(line, new ArrayList().toArray());
	
		generatedString.append(_line.substring(0, _line.length()-1)+"\n"); 

		
	}
	return generatedString.toString();
	}
 



	 
	@SuppressWarnings("unchecked")
	public void visit(ElementMsgStatement node) {
		ArrayList args = new ArrayList();
		XSDElementDeclaration mappable = (XSDElementDeclaration) node.getMappable();
		XSDElementDeclaration resolved = mappable.getResolvedElementDeclaration();
		int maxOccurs = 0;
		EObject particle = mappable.eContainer();
		String elementName = resolved.getName();

		ArrayList fieldsList = new ArrayList<String>(Arrays.asList(IEsqlCodeGenConstants.MQDestinationListFields));
		ArrayList fieldsList1 = new ArrayList<String>(Arrays.asList(IEsqlCodeGenConstants.protocolFolders));
		ArrayList fieldsList2 = new ArrayList<String>(Arrays.asList(IEsqlCodeGenConstants.HTTPDestinationListFields));
		// maxOccurs comes from the containing particle; an element without one takes the maxOccurs
		// of its head element's particle, and it stays 0 when neither exists.
		if (particle instanceof XSDParticle) {
			maxOccurs = ((XSDParticle)particle).getMaxOccurs();
		}
		else {

			XSDElementDeclaration headParticle = node.getHeadElement();

			if (headParticle != null) {
				EObject particle1 = headParticle.eContainer();

				if (particle1 instanceof XSDParticle) {
		
					maxOccurs = ((XSDParticle)particle1).getMaxOccurs();
				}
			}
		}
		String xsiType = node.getXsiTypeName();

		
		// A prefixed xsi type is rewritten to namespace:local form before it is quoted into the
		// CALL.
		if (xsiType != null) {
			xsiType = processXsiTypeName(xsiType);
		}
		// The first three tests always keep Destination, DestinationData and protocol folder names
		// out of this branch. The bracketed test keeps labelName and the MQ and HTTP destination
		// field names out only while isLocalEnvironmentParented is true, because otherwise the
		// !isLocalEnvironmentParented side makes it pass.
		if(!elementName.equals("Destination")&&!fieldsList1.contains(elementName)&&
				!elementName.equals("DestinationData") && 
				(!fieldsList.contains(elementName)&&!elementName.equals("labelName") && !fieldsList2.contains(elementName) || !isLocalEnvironmentParented)) {
			
			String line;
			if(maxOccurs<=1 && maxOccurs != -1){
				// Do the basic Map call

				String namespace = resolved.getTargetNamespace();

				
				// The UpdateMapReturnValue form applies only to a non-repeating first element of a
				// non-main element map, and it ignores any xsi type.
				if((!isMainMap) && isElementMap && firstElement){
					if (namespace != null) {
					
						line = ("sql.map.WBIMB_ESQL_SYS_LIB_UpdateMapReturnValue(stackPtr, '" + elementName + "', '" + namespace + "')");
						}
					else{
						line = ("sql.map.WBIMB_ESQL_SYS_LIB_UpdateMapReturnValue(stackPtr, '" + elementName + "', 'NULL')");
					}
					
				}else if (namespace != null) {
					if(xsiType != null){
						line = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + elementName + "', '" + namespace + "'," + 
									"'"+xsiType+"'" +")";
					}else{
						line = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + elementName + "', '" + namespace + "'," + 
							"'NULL'" +")";
					}
				} else {
					
					if(xsiType != null){
						line = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + elementName + "', 'NULL'," + 
								"'"+xsiType+"'" +")";
					}else{
						// Example: element Qty with maxOccurs 1, no namespace and no xsi type
						// gives sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr,
						// 'Qty', 'NULL','NULL').
						line = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '" + elementName + "', 'NULL'," + 
								"'NULL'" +")";
					}
					
				}
			}
			else{
				// Repeating elements use RepeatingElementMsgCommand with the same name, namespace
				// and xsi type arguments, and never the UpdateMapReturnValue form.
				String namespace = resolved.getTargetNamespace();
				if (namespace != null) {
					if(xsiType != null){
						line = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '" + elementName + "', '" + namespace + "'," + 
								"'"+xsiType+"'" +")";
					}else{
						line = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '" + elementName + "', '" + namespace + "'," + 
								"'NULL'" +")";
					}
					
				} else {
					if(xsiType != null){
						line = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '" + elementName + "', 'NULL'," + 
									"'"+xsiType+"'" +")";
					}else{
						line = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '" + elementName + "', 'NULL'," + 
									"'NULL'" +")";
					}
				}
			}
			args.add(line);
			
			line = MessageFormat.format("CALL {0};\n",args.toArray());
			args.clear();
			args.add(line);
			
			// Process the block
			String debugFormat = "{0} {1} {2}";
			int debugBlockStartOffset = debugTableHelper.getStartOffset();
			debugTableHelper.setDebugInfoBeforeVisit(node.getStartOffset(), args, debugFormat);
			
			firstElement = false;
			args.add(resolveBlockContents(node));
			// Ammend with PopStack statement to move up level
			ArrayList formatArgs = new ArrayList();
			formatArgs.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(localStackPtr, '" + resolved.getName() + "')");
			line = MessageFormat.format("CALL {0};\n",formatArgs.toArray());
			args.add(indentString(line));
			StringBuffer contentBuffer = new StringBuffer();
			contentBuffer.append(indentString(MessageFormat.format("{0} {1} {2}", args.toArray())));
			resolvedContents = contentBuffer.toString();
	
			debugTableHelper.setDebugInfoAfterVisit(node.getStartOffset(), debugBlockStartOffset, debugBlockStartOffset+contentBuffer.length(), true);

		}else {
			StringBuffer elementLine = new StringBuffer();
			// Pushed before and popped after the children are resolved, so during their map-from
			// visits the stack holds the names of exactly the enclosing LocalEnvironment elements,
			// outermost first.
			outputLocalEnvironmentStack.add(elementName);
			int debugBlockStartOffset = debugTableHelper.getStartOffset();
			int startOffset =node.getStartOffset();
			// Registered with an empty format and no arguments because this branch adds no text of
			// its own; the recorded span covers only the children's text.
			debugTableHelper.setDebugInfoBeforeVisit(startOffset,new ArrayList(), elementLine.toString());

			
			elementLine.append(resolveBlockContents(node));

			debugTableHelper.setDebugInfoAfterVisit(startOffset, debugBlockStartOffset, debugBlockStartOffset+elementLine.length(),true);

			resolvedContents = elementLine.toString();
			outputLocalEnvironmentStack.remove(outputLocalEnvironmentStack.size()-1);
			}


	}
	
	/**
	 * Replaces a namespace prefix in an xsi type name with the namespace it is declared for in the map.
	 */	
	protected String processXsiTypeName(String xsiType) {
		
		// Only the first colon splits the prefix from the local name, and only the first
		// TargetNamespace whose prefix matches is used. A name without a colon, a null
		// mapNamespaces or an unmatched prefix is returned unchanged. Example: tns:Addr with tns
		// declared for urn:a becomes urn:a:Addr.
		String updated_xsiType = xsiType;
		int colonIndex = updated_xsiType.indexOf(':');
		
		if(colonIndex!=-1){
			String prefix = updated_xsiType.substring(0,colonIndex);

			if(mapNamespaces != null) {
				for (Iterator iterator = mapNamespaces.iterator(); iterator.hasNext();) {
					TargetNamespace namespace = (TargetNamespace)iterator.next();
					
					String namespaceLiteral = namespace.getNamespaceName();
					
					if (namespace.getPrefix().getPrefixName().equals(prefix)){
						updated_xsiType = new StringBuffer()
							.append(namespaceLiteral)
							.append(':').append(updated_xsiType.substring(colonIndex+1))
							.toString();
						break;
					}
				}
			}			
		}
		return updated_xsiType;
	}

	/**
	 * Looks up the message set named by the target map root's message handle among all message
	 * sets and copies its parser domain into targetParserDomain, stopping at the first name match.
	 * A root that is not a MsgTargetMapRoot, a null handle, or no matching set leaves the field
	 * unchanged.
	 */
	protected void setTargetParserDomain(MsgTargetMapStatement node) {
		MapRoot mapTargetRoot = node.getMapRoot(editDomain.getMapOperation());
		if (mapTargetRoot instanceof MsgTargetMapRoot) {
			MessageHandle handle = ((MsgTargetMapRoot)mapTargetRoot).getHandle();
			if (handle instanceof MessageHandle) {
				MessageHandle msgHandle = (MessageHandle)handle;
				Iterator iterator = MSGMessageSetUtils.getAllMessageSets().iterator();
				MessageSetCacheManager manager = MessageSetCacheManager.getInstance();

				while (iterator.hasNext()) {
					IFolder messageSetFolder = (IFolder)iterator.next();
					IMessageSetCache messageSetCache = manager.getMessageSetCache(messageSetFolder);
					if (messageSetCache.getMessageSetName().equals(msgHandle.getMessageSetName())) {
						targetParserDomain = messageSetCache.getMessageSetParserDomain();
						return;
						}
				}
			}
		}
	}

	/**
	 * Emits ESQL that assigns a map-from value in one of three forms. A map UDR call is wrapped in
	 * pushed and popped global stack frames. Under isLocalEnvironmentParented, the value becomes a
	 * SET of the dotted outputLocalEnvironmentStack path. Otherwise a reference is MOVEd to the
	 * value and a guarded MapFrom CALL follows. UDR calls found in the expression are then
	 * published against the text, and its debug span is recorded.
	 */
	@SuppressWarnings("unchecked")
	public void visit(MapFromStatement node) {
	   
		StringBuffer line = new StringBuffer();
		Expression expression = node.getValue();
		// A map-from with no value emits nothing but still records a zero-length debug span at the
		// current offset.
		if (expression == null) {
			int debugBlockStartOffset = debugTableHelper.getStartOffset();
			resolvedContents = line.toString();
			debugTableHelper.setDebugInfoAfterVisit(node.getStartOffset(), debugBlockStartOffset, debugBlockStartOffset, false);
			return;
		}
	
		if(expression instanceof FunctionCallExpression && EsqlCodeGenFunctionUsageHelper.isMapUDRFunctionCall(((FunctionCallExpression)expression))){
			/*
			 * A direct map UDR call is wrapped in a pushed and then popped global stack frame
			 */
			ArrayList _args = new ArrayList();
			_args.add("sql.map.WBIMB_ESQL_SYS_LIB_PushGlobalStackFrame(stackPtr)");
			line.append(MessageFormat.format("CALL {0};\n", _args.toArray()));
			
			esqlExpressionVisitor.handleExpression(expression);
			line.append(this.generateParserSpecificUDRFunctionCallExpressions(esqlExpressionVisitor.getGeneratedESQLExpression(),_args));
			
			_args = new ArrayList();
			_args.add("sql.map.WBIMB_ESQL_SYS_LIB_PopGlobalStackFrame(stackPtr)");
			line.append(MessageFormat.format("CALL {0};\n", _args.toArray()));
			
		}
		else if (isLocalEnvironmentParented){
			// handleExpression fills the generated expression, the inline function stack and the
			// UDR call lists that are read afterwards, so it must run before any of those getters.
			esqlExpressionVisitor.handleExpression(expression);
			
			//Get inline functions from expression visitor
			ArrayList inline_functions = esqlExpressionVisitor.getInlineFunctionStack();
			
			Iterator inline_function_itt = inline_functions.iterator();
			StringBuffer to_statements = new StringBuffer();
			StringBuffer isAtom_conditionals = new StringBuffer();
			int is_atom_count = 1;
			boolean has_atom_connditional = false;
			//add inline functions to to staement stack
			while (inline_function_itt.hasNext()){
				String inline_function = (String)inline_function_itt.next();
				
				to_statements.append(inline_function+"\n"); //append inline function instruction to to_statements
				// Each inline function that contains the is_atom routine adds a guard result[n],
				// numbered from 1 in order of appearance. Example: two such calls give
				// localStackPtr.is_atom.result[1] AND localStackPtr.is_atom.result[2].
				int atom_opt = inline_function.indexOf("sql.map.xpath20.WBIMB_ESQL_SYS_LIB_is_atom");
				if (atom_opt != -1){
					has_atom_connditional = true;
					if (is_atom_count>1) {
						isAtom_conditionals.append(" AND ");
						isAtom_conditionals.append("localStackPtr.is_atom.result["+is_atom_count+"]");
					}
					else {
						isAtom_conditionals.append("localStackPtr.is_atom.result["+is_atom_count+"]");
					}
					is_atom_count++;
					}
			}
			String filteredMessagePath = esqlExpressionVisitor.getGeneratedESQLExpression();
				
			//Check atom conditionals
			if (has_atom_connditional){
				// When guards exist, the SET runs only if every is_atom result holds; otherwise
				// the ELSE branch below throws user exception 2949.
				to_statements.append(indentString("IF "+isAtom_conditionals.toString()+" THEN\n"));
			}
			if(isLocalEnvironmentParented){
				// Generate one SET statement for ...DestinationData
				Iterator referenceIterator =  outputLocalEnvironmentStack.iterator();
				StringBuffer referenceName = new StringBuffer();
				while (referenceIterator.hasNext()) {
					String refItem = (String) referenceIterator.next();
					referenceName.append(refItem);
					if(referenceIterator.hasNext()){
						referenceName.append(".");
					}
				}
				to_statements.append("SET "+referenceName.toString()+"="+filteredMessagePath+";\n");
			}
			if (has_atom_connditional){
				to_statements.append(indentString("ELSE\n"));
				// The doubled single quotes are MessageFormat escapes; this text later serves as
				// the pattern in the parser-specific helper, which turns each pair into one quote
				// to form ESQL string literals.
				to_statements.append(indentString("\t"+"THROW USER EXCEPTION MESSAGE 2949 VALUES(''The message path references multiple values'', ''Ensure the message path refers to a single value'', ''Check the message path does not have repeating segments or its repeating segments are bounded by a for statement'');\n"));
				to_statements.append(indentString(MessageFormat.format("END IF;\n",null)));
			}
			// The statements are expanded per source parser domain, with placeholders filled from
			// the inserts table.
			line.append(generateParserSpecificRouteToLabelStatement(to_statements.toString()));

			// Deletes and recreates the fn_sum and is_atom work fields so that they start empty
			// for the next generated statement.
			if (inline_functions.size()>0) {
				line.append(indentString("DELETE FIELD localStackPtr.fn_sum;\n"));
				line.append(indentString("CREATE FIELD localStackPtr.fn_sum;\n"));
				line.append(indentString("DELETE FIELD localStackPtr.is_atom;\n"));
				line.append(indentString("CREATE FIELD localStackPtr.is_atom;\n"));
			}
		}else {
			// In the default form, the value is assigned into localStackPtr.expression, a
			// reference named expression is moved to that field, and MapFrom copies it to target
			// only when the move succeeded.
			String variableName = "localStackPtr.expression";
		ArrayList fargs = new ArrayList();
		fargs.add(variableName);
		esqlExpressionVisitor.handleExpression(expression);
		//Get inline functions from expression visitor
		ArrayList inline_functions = esqlExpressionVisitor.getInlineFunctionStack();
		
		Iterator inline_function_itt = inline_functions.iterator();
		StringBuffer to_statements = new StringBuffer();
		StringBuffer isAtom_conditionals = new StringBuffer();
		int is_atom_count = 1;
		boolean has_atom_connditional = false;
		//add inline functions to to staement stack
		while (inline_function_itt.hasNext()){
			String inline_function = (String)inline_function_itt.next();
			
			to_statements.append(inline_function+"\n"); //append inline function instruction to to_statements
			int atom_opt = inline_function.indexOf("sql.map.xpath20.WBIMB_ESQL_SYS_LIB_is_atom");
			if (atom_opt != -1){
				has_atom_connditional = true;
				if (is_atom_count>1) {
					isAtom_conditionals.append(" AND ");
					isAtom_conditionals.append("localStackPtr.is_atom.result["+is_atom_count+"]");
				}
				else {
					isAtom_conditionals.append("localStackPtr.is_atom.result["+is_atom_count+"]");
				}
				is_atom_count++;
				}
		}
		String filteredMessagePath = esqlExpressionVisitor.getGeneratedESQLExpression();

		//Check atom conditionals
		if (has_atom_connditional){
			to_statements.append(indentString("IF "+isAtom_conditionals.toString()+" THEN\n"));
		}
		// In ESQL, setting a field to NULL deletes it, so no value or children from an earlier
		// statement remain before the new assignment.
		to_statements.append("SET localStackPtr.expression = NULL;\n");
		to_statements.append("SET localStackPtr.expression = "+filteredMessagePath+";\n");
		to_statements.append("MOVE expression TO localStackPtr.expression;\n");
		
		fargs.clear();

		fargs.add("sql.map.WBIMB_ESQL_SYS_LIB_MapFrom(stackPtr, target, "+variableName+")");
		// The CALL is indented one level deeper than the IF that encloses it.
		String if_statements = "\t" + indentString(MessageFormat.format("CALL {0};\n", fargs.toArray()));

		fargs.clear();
		String test_condition="LASTMOVE(expression)"; // Checks that the expression reference was moved

		//Finishing adding to_statements
		fargs.add(test_condition);
		fargs.add(if_statements);
		// Produces IF (LASTMOVE(expression)) THEN, a newline, the indented MapFrom CALL and then
		// END IF, so MapFrom is skipped when the generated path names no field.
		to_statements.append(indentString(MessageFormat.format("IF ({0}) THEN\n {1}",fargs.toArray())));
		to_statements.append(indentString(MessageFormat.format("END IF;\n",null)));
		if (has_atom_connditional){
			to_statements.append(indentString("ELSE\n"));
			to_statements.append(indentString("\t"+"THROW USER EXCEPTION MESSAGE 2949 VALUES(''The message path references multiple values'', ''Ensure the message path refers to a single value'', ''Check the message path does not have repeating segments or its repeating segments are bounded by a for statement'');\n"));
			to_statements.append(indentString(MessageFormat.format("END IF;\n",null)));
		}
		line.append(generateParserSpecificMapFromStatements(to_statements.toString()));

		if (inline_functions.size()>0) {
			line.append(indentString("DELETE FIELD localStackPtr.fn_sum;\n"));
			line.append(indentString("CREATE FIELD localStackPtr.fn_sum;\n"));
			line.append(indentString("DELETE FIELD localStackPtr.is_atom;\n"));
			line.append(indentString("CREATE FIELD localStackPtr.is_atom;\n"));
		}
		}

		// The offset is read after the text is built. It is passed with the text to
		// searchAndPublishUDRReferenceSymbols and also starts the debug span covering the text.
		int debugBlockStartOffset = debugTableHelper.getStartOffset();
		ArrayList esqludrs = esqlExpressionVisitor.getESQLUDRCall();
		// Only non-empty lists of ESQL UDR calls and map UDR calls gathered by handleExpression
		// are published.
		if (!esqludrs.isEmpty()) searchAndPublishUDRReferenceSymbols(esqludrs, line, debugBlockStartOffset);
		ArrayList mapudrs = esqlExpressionVisitor.getMapUDRCall();
		if (!mapudrs.isEmpty()) searchAndPublishUDRReferenceSymbols(mapudrs, line, debugBlockStartOffset);
		resolvedContents = line.toString();
		debugTableHelper.setDebugInfoAfterVisit(node.getStartOffset(), debugBlockStartOffset, debugBlockStartOffset+line.length(), false);
	}
}
