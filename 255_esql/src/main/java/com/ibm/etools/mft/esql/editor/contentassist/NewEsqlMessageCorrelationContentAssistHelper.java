/*
 * Builds content-assist proposals for ESQL message-tree paths by looking up elements, attributes
 * and messages in the workspace's schema feature table. The two overridden entry points decide by
 * the number of typed path components and the parser name. They return fixed proposals for BLOB
 * and JSON, and otherwise go through getNameProposals to getQualifiedNameProposals. That method
 * turns the token into a stack of reference segments and picks one of findProposalForMRM,
 * findProposalForXML or findProposalForBody to resolve the rows of the last segment. Those methods
 * pop the stack and check ancestors recursively through the matchParentFor methods, so they get
 * cloned stacks. The resulting rows become proposals through getProposalFromChildren or
 * getProposalFromCurrentRow, which read every value through the column handles held in fields.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.validation.ESQLMsgValidationUtils;
import com.ibm.etools.esql.lang.validation.EsqlMsgValidator;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.AllXsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.esql.editor.contentassist.NewEsqlMessageCorrelationContentAssistHelperUtility.ReferenceSegment;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EmptyStackException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;

/**
 * Overrides the parent helper's proposal generators so that names come from the schema feature
 * table instead. All other inputs, such as the token, offsets and symbol table, are kept by the
 * parent constructor.
 */
public class NewEsqlMessageCorrelationContentAssistHelper extends EsqlMessageCorrelationContentAssistHelper
{
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)" +
		                                   "Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. " +
                                           "US Government Users Restricted Rights - Use,duplication " +
                                           "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";


	/**
	 * Resolved once per instance while fields initialise; allFeatureTable and every column handle
	 * below depend on it, so these initialisers must stay in this order.
	 */
	protected final MSetCacheSchema schema = XSIModelPlugin.getDefault().getMSetCacheSchema();
	protected final AllXsdFeatureTable allFeatureTable = schema.getAllMxsdFeatureTable();
    /**
     * Compared with a row's message-name column to tell SOAP domain messages apart, which are
     * offered only when the parser is SOAP.
     */
    protected final String SOAP_DOMAIN_MSG = "SOAP_Domain_Msg";
    protected final String SOAP_DOMAIN_type = "SOAP_Domain_type";

	/**
	 * Column handles fetched by name from the feature table; every getColumnValue call in this
	 * class reads through them, and the casts at each read assume String, Boolean, Integer or
	 * QName[] values as used below.
	 */
	protected IColumn uri_column = allFeatureTable.getColumn("OBJ_ABSOLUTE_URI");
	protected IColumn name_column = allFeatureTable.getColumn("XsiTables.FeatureNameColumn");
	protected IColumn namespace_column = allFeatureTable.getColumn("XsiTables.FeatureNamespaceColumn");
	protected IColumn messageSet_column = allFeatureTable.getColumn("XsiTables.MessageSetNameColumn");
	protected IColumn isRepeating_column = allFeatureTable.getColumn("AllXsiTables.IsRepeatingColumn");
	protected IColumn messageName_column = allFeatureTable.getColumn("AllXsiTables.MessageNameColumn");	
	protected IColumn isGlobal_column = allFeatureTable.getColumn("AllXsiTables.isGlobalColumn");
	protected IColumn parent_column = allFeatureTable.getColumn("AllXsiTables.ParentNameColumn");
	protected IColumn children_column = allFeatureTable.getColumn("AllXsiTables.ChildrenNamesColumn");
	protected IColumn substitution_name_column = allFeatureTable.getColumn("XsiTables.SubstitutionGroupNameColumn");
	protected IColumn substitution_ns_column = allFeatureTable.getColumn("XsiTables.SubstitutionGroupNamespaceColumn");
	/**
	 * Holds an integer bit set per row; the methods below test it with fixed masks, and a set mask
	 * makes a broad query (all messages, all global elements or all global attributes) stand in
	 * for the row's children.
	 */
	protected IColumn chilsSpecialChar_column = allFeatureTable.getColumn("AllXsiTables.childSpecialCharacterColumn");	
	
	/**
	 * Package-private; only forwards all arguments to the parent, which keeps them in the fields
	 * used here, such as currentToken, documentOffset, selectionLength and offsetOfTokenIndices.
	 */
	NewEsqlMessageCorrelationContentAssistHelper(IResource resource, EsqlContentAssistToken currentToken,
			EsqlContentAssistSymbolTable symbolTable, Collection correlationNames, Collection validParserNames,
			Collection validProtocolNames, SyntaxNode statement, int documentOffset, int selectionLength,
			int offsetOfTokenIndices) {
		super(resource, currentToken, symbolTable, correlationNames, validParserNames, validProtocolNames, statement,
				documentOffset, selectionLength, offsetOfTokenIndices);
	}
	
	
	/**
	 * Generates and returns message body correlation name proposals.
	 */
	@Override
	Vector getMessageBodyCorrelationProposals() {
		// The last component is the part the caret is in; proposals replace it.
		EsqlContentAssistTokenComponent correlationComponent = currentToken.getLastComponent();

		//Change back to null, an empty namespace means no namespace
		if (EsqlUtil.EMPTY_STRING.equals(correlationComponent.getNamespace())){
			// getNameProposals uses a null namespace to mean "no prefix typed", so an empty string
			// must be turned into null first or the unprefixed lookups would be skipped.
			correlationComponent.setNamespace(null);
		}

		// An index expression means the caret is past the name inside brackets, where no name
		// proposals apply.
		if (correlationComponent.getIndexExpression() != null) {
			return new Vector(0);
		}
		// Marks the component position where local element names start for the body path; the root
		// path uses 2 for MRM-like and 3 for XML-like parsers.
		firstLocalElementStartIndex = 1;

		//Identical proposals are filtered out using a HashSet.

		HashSet translatedProposalStrings = new HashSet();
		Vector results = new Vector();
		// Passes "*" as the parser name, so the type-specific branches in
		// getQualifiedNameProposals see no concrete parser.
		List nameProposals = getNameProposals(correlationComponent, "*");
		// Keeps only the first proposal per display string; the order follows the vector returned
		// by getNameProposals.
		for (ICompletionProposal p : (Vector<ICompletionProposal>) nameProposals) {
			if (!translatedProposalStrings.contains(p.getDisplayString())) {
				results.add(p);
				translatedProposalStrings.add(p.getDisplayString());
			}
		}
		return results;
	}

	/**
	 * Handles paths that begin at the message root; component 0 is the root and component 1 the
	 * parser name.
	 */
	@Override
	Vector getMessageRootCorrelationProposals() {
		//remove SQL infront the correlation name (only necessary in some cases)
		if("SQL".equals(currentToken.getComponent(1).toString())){
			//make sure the correlation name token contains only the name part
			currentToken.deleteComponent(1);
		}

		// Counted after the possible removal of "SQL", so the counts below refer to the cleaned
		// token.
		int componentCount = this.currentToken.size();

		// Two components, as in Root.XM, means the parser name itself is being typed: parser names
		// and correlation constants are proposed.
		if (componentCount == 2) {
			EsqlContentAssistTokenComponent localComponent = this.currentToken.getComponent(1);
			if (localComponent.getIndexExpression() != null) {
				return new Vector(0);
			}
			else {
	            int nameStartOffset = localComponent.getStartIndex()+this.offsetOfTokenIndices;
		         // The replacement length spans the typed prefix plus any selection: a name
		         // starting at 10 with the caret at 14 and nothing selected gives 14 - 10 + 0 = 4.
		         int nameLength = this.documentOffset - nameStartOffset+this.selectionLength;
		         Vector result = super.getParserNameProposals(localComponent.getName(),localComponent.getStartIndex()+this.offsetOfTokenIndices, nameLength);  
		         result.addAll(super.getCorrelationConstantProposals(localComponent.getName(),localComponent.getStartIndex()+this.offsetOfTokenIndices,  nameLength));

		         return result;
			}
		}
		else if (componentCount >= 3) {
			EsqlContentAssistTokenComponent localComponent = this.currentToken.getLastComponent();

            //remove wildcard for proposals
			if ("*".equals(localComponent.getName()) && componentCount >= 4){
				this.currentToken.deleteLastComponent();
				localComponent = this.currentToken.getComponent(this.currentToken.size() - 1);
			}else{
				// As in the body path, an empty namespace is turned into null so unprefixed names
				// can match.
				if (EsqlUtil.EMPTY_STRING.equals(localComponent.getNamespace())){
					//For NS completion
					localComponent.setNamespace(null);
				}
			}
			
			if (localComponent.getIndexExpression() != null) {
				return new Vector(0);
			}
			
			// Component 1 carries the parser name that selects the proposal source below.
			String parserName = this.currentToken.getComponent(1).getName();
			if(parserName != null){
				
				// For BLOB, one fixed child named "BLOB" is offered directly under the parser and
				// nothing deeper.
				if("BLOB".equalsIgnoreCase(parserName)){
					if(componentCount == 3){
						Vector result = new Vector(1);
						int ns = this.selectionLength;
						int docoffset = this.documentOffset;
						
						// With no selection, the replacement covers the name already typed: "BL"
						// typed with the caret at 30 gives ns = 2 and docoffset = 28, so "BL"
						// becomes "BLOB".
						if(ns == 0 && this.currentToken.getLastComponent().getName() != null){
							if("BLOB".equalsIgnoreCase(this.currentToken.getLastComponent().getName())){
								//show no proposal, if last part is "BLOB" already
								return new Vector(0);
							}
							ns =this.currentToken.getLastComponent().getName().length(); 
							docoffset = this.documentOffset-ns;
						}

						// The last argument puts the cursor after the inserted text.
						result.add(new CompletionProposal( "BLOB", /*$NON-NLS-1$ */
								docoffset, ns, "BLOB".length()));
						return result;
					}else{
						return new Vector(0);
					}
				}
				
				// JSON offers the two fixed children "Data" and "Padding" under the parser, with
				// the same replacement-range rule as BLOB.
				if("JSON".equalsIgnoreCase(parserName)){
					if(componentCount == 3){
						Vector result = new Vector(2);
						int ns = this.selectionLength;
						int docoffset = this.documentOffset;
						
						// No proposals if either fixed name is already complete; otherwise the
						// typed name is replaced as in the BLOB case.
						if(ns == 0 && this.currentToken.getLastComponent().getName() != null){
							if("Data".equalsIgnoreCase(this.currentToken.getLastComponent().getName()) ||
									"Padding".equalsIgnoreCase(this.currentToken.getLastComponent().getName())){
								//show no proposal, if last part is "Data" or "Padding" already
								return new Vector(0);
							}
							ns =this.currentToken.getLastComponent().getName().length(); 
							docoffset = this.documentOffset-ns;
						}

						result.add(new CompletionProposal( "Data", /*$NON-NLS-1$ */
								docoffset, ns, "Data".length()));
						result.add(new CompletionProposal( "Padding", /*$NON-NLS-1$ */
								docoffset, ns, "Padding".length()));
						return result;
					}else{
						return new Vector(0);
					}
				}
							
				// XML-like parsers: three components means a root element is being typed; deeper
				// paths need local names that start at component 3.
				if(EsqlUtil.isXmlLikeParser(parserName) ){
					//generate root element name proposals from the global schema file level
					if(componentCount == 3)
						return getXMLJMSGlobalNameProposals(localComponent,parserName);
					else{
						this.firstLocalElementStartIndex = 3;
						return getXMLJMSLocalNameProposals(localComponent,parserName);
					}
				}
				else{
					
					// "*" or any other parser name in the validator's list goes to the MRM path,
					// whose local names start at component 2.
					if(parserName.equals("*") || EsqlMsgValidator.getValidParserNames().contains(parserName)){
						//getMRMLocalNameProposals generates element name proposals from the
						//namespace level in the input partial correlation.
						this.firstLocalElementStartIndex = 2;
						return getMRMLocalNameProposals(localComponent,parserName);
					}
				}
			}
		}
		// Reached for a single component, a null parser name, or a parser that matches none of the
		// cases above.
		return new Vector(0);
	}
	
	/**
	 * Returns name proposals for MRM-like and XML-like parsers, otherwise
	 * the proposals of the super class.
	 * @param localComponent
	 * @param parserName
	 * @return 
	 */
	@Override
	protected Vector getMRMLocalNameProposals(EsqlContentAssistTokenComponent localComponent,String parserName)
	{
		// MRM-like and XML-like parsers share the table-driven lookup; other parsers keep the
		// parent's behaviour.
		if(EsqlUtil.isMrmLikeParser(parserName) || EsqlUtil.isXmlLikeParser(parserName)){
			//Collect name proposals that were generated using a non-prefixed input name
			return getNameProposals(localComponent,parserName);
		}else{
			return super.getMRMLocalNameProposals(localComponent, parserName);
		}
	}

	/**
	 * Turns the typed component (optional prefix plus name) into proposals from the table, with
	 * duplicates removed by display string.
	 */
	protected Vector getNameProposals(EsqlContentAssistTokenComponent localComponent, String parserName){

		String namespacePrefix = localComponent.getNamespace();
		boolean withoutNamespace =  namespacePrefix == null;
		String namespaceName = localComponent.getName();

        // A null or blank name counts as nothing typed after the separator.
        boolean withoutNamespaceName = namespaceName == null || namespaceName.trim().length() == 0; 
		if (!withoutNamespace && ! withoutNamespaceName) {
			// When a prefix and a name of "*" are both typed, only index proposals are offered
			// instead of names.
			if(namespaceName.equals("*")){
				Vector results = getIndexProposals(this.documentOffset, this.selectionLength);
				if(withoutNamespace) results.add(new CompletionProposal(":",	this.documentOffset, this.selectionLength, 1));
				return results;
			}
		}

		Set nameProposals = new HashSet();
		// The replacement starts at the namespace prefix, so a proposal replaces both prefix and
		// name.
		int startIndex = localComponent.getNamespaceStartIndex()+this.offsetOfTokenIndices;
		// The prefix is passed as the namespace and the typed name as the local name; the extra
		// flag is true only when a name is typed without a prefix, which adds a second lookup that
		// treats the typed name as a namespace.
		getQualifiedNameProposals(parserName, nameProposals, namespacePrefix, namespaceName,
				withoutNamespace && !withoutNamespaceName,startIndex, this.documentOffset - startIndex+this.selectionLength);
		// The type proposal is added only when other names were found, no type expression is
		// present and nothing at all was typed.
		if (nameProposals.size() > 0 && localComponent.getTypeExpression() == null) {
			if (withoutNamespace && withoutNamespaceName) {
				nameProposals.add(getTypeProposal(this.documentOffset, this.selectionLength));
			}
		}
		//show every name only once
		Vector translatedProposals = new Vector();
		// The proposals come from a HashSet, so their order is not fixed, and the first one seen
		// per display string is kept.
		HashSet translatedProposalStrings = new HashSet();
		for (Iterator<ICompletionProposal> iter = nameProposals.iterator(); iter.hasNext();) {
			ICompletionProposal p = iter.next();
			if (!translatedProposalStrings.contains(p.getDisplayString())) {
				translatedProposals.add(p);
				translatedProposalStrings.add(p.getDisplayString());
			}
		}
		return translatedProposals;
	}
	
    /**
     * Merges the proposals into the caller's set; with check set, a second query uses
     * localElementName as the namespace and an empty local name, so one typed word can match
     * either a namespace or an element.
     */
    protected void getQualifiedNameProposals(String parserName, Set nameProposals, String namespaceName, String localElementName, boolean check, int startIndex, int length) {
		    	
       	nameProposals.addAll(getQualifiedNameProposals(parserName, namespaceName, localElementName, startIndex, length));
		if (check) {
			nameProposals.addAll(getQualifiedNameProposals(parserName, localElementName, EsqlUtil.EMPTY_STRING, startIndex, length));
	   }
   }
	
	/**
	 * Chooses the lookup by parser type and converts the matching rows into proposals.
	 */
	protected Set getQualifiedNameProposals(String parserName, String namespaceName, String localElementName, int startIndex, int length){
		Set result = new HashSet();


		// The stack holds one reference segment per path step; the find methods pop the last one
		// first.
		Stack references = new NewEsqlMessageCorrelationContentAssistHelperUtility().pushCATokenToStack(currentToken);
		// An empty stack gets a placeholder item so the find methods still have a segment to pop.
		if(references.isEmpty()) references = new NewEsqlMessageCorrelationContentAssistHelperUtility().addDummyStackItem(references);
		

		//one root for every parser type
		boolean wildcard = checkForOpenMessageOrWildcard(references, parserName, EsqlUtil.getProjectForActiveEditorFile());
		if(EsqlUtil.isMrmLikeParser(parserName)){
			boolean atRoot = false;
			// For MRM-like and XML-like parsers the root level is Root.parser.name, which is three
			// components.
			if(currentToken.size() == 3) atRoot = true;
			IRow[] rows = findProposalForMRM(references, parserName, atRoot, wildcard);
			result.addAll(getProposalFromChildren(rows, namespaceName, localElementName, startIndex, length,wildcard));
		}//end mrm
		else if(EsqlUtil.isXmlLikeParser(parserName)){
			boolean atRoot = false;
			if(currentToken.size() == 3) atRoot = true;
			IRow[] rows = findProposalForXML(references, parserName, atRoot, wildcard);


			// At the XML root the global elements themselves are proposed; below it the children
			// of the resolved rows are proposed.
			if(atRoot)
				result.addAll(getProposalFromCurrentRow(rows, namespaceName, localElementName, startIndex, length));
			else
				result.addAll(getProposalFromChildren(rows, namespaceName, localElementName, startIndex, length,wildcard));
		}
		else{ 
			boolean atRoot = false;
			// Other paths, such as message bodies, start one level higher, so two components
			// already count as the root.
			if(currentToken.size() == 2) atRoot = true;
			IRow[] rows = findProposalForBody(references, atRoot, wildcard);
			if(atRoot){
				result.addAll(getProposalFromCurrentRow(rows, namespaceName, localElementName, startIndex, length));
				// At the body root a fixed "BLOB" proposal is added beside the table names, using
				// the same replacement range.
				result.add(new CompletionProposal("BLOB", /*$NON-NLS-1$ */
						startIndex, length, "BLOB".length(),null,"BLOB",null,null));			
			}
			else
				result.addAll(getProposalFromChildren(rows, namespaceName, localElementName, startIndex, length,wildcard));
		}
		return result;
	}

	/**
	 * For each resolved row, proposes its declared children and, when its bit set asks for it, the
	 * rows of a broad query; substitution-group heads of the children are proposed too.
	 */
	protected Set getProposalFromChildren(IRow[] rows, String namespaceName, String localElementName, int startIndex, int length, boolean wildcard){
		Set result = new HashSet();
		// Non-wildcard child lookups are limited to the project of the active editor file.
		final IProject project = EsqlUtil.getProjectForActiveEditorFile();
		for (int i = 0; i < rows.length; i++) {
			String featureName = (String) rows[i].getColumnValue(name_column);
			String featureNamespace = (String) rows[i].getColumnValue(namespace_column);
			String messageSet = (String) rows[i].getColumnValue(messageSet_column);
			final QName[] children = (QName[]) rows[i].getColumnValue(children_column);
			int childSpecialChar = (Integer) rows[i].getColumnValue(chilsSpecialChar_column);
			
			//get children-Special-Char's-Data
			IRow[] childSCRows = new IRow[0];
			// Only the first mask that matches, in this order, picks the query; the branches
			// either search the whole workspace or stay within the row's own message set.
			if((childSpecialChar & 0x100) == 0x100)
				childSCRows = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);			
			else if((childSpecialChar & 0x1000) == 0x1000)
				childSCRows = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, messageSet);
			else if((childSpecialChar & 0x10000) == 0x10000)
				childSCRows = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);			
			else if((childSpecialChar & 0x100000) == 0x100000)
				childSCRows = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, messageSet);
			else if((childSpecialChar & 0x10) == 0x10)
				childSCRows = ESQLMsgValidationUtils.selectRowByGlobalElement_InWorkspace(null, allFeatureTable);			
			else if((childSpecialChar & 1) == 1)
				childSCRows = ESQLMsgValidationUtils.selectRowByGlobalAttribute_InWorkspace(null, allFeatureTable);						
			
			//loop over every child-Special-Char
			for (int j = 0; j < childSCRows.length; j++) {
				// Each row from the broad query becomes a proposal with its own name, namespace
				// and repeat flag.
				boolean childRepeats = (Boolean) childSCRows[j].getColumnValue(isRepeating_column);
	            String childName = (String) childSCRows[j].getColumnValue(name_column);
	        	String childNamespace = (String) childSCRows[j].getColumnValue(namespace_column);
				
				result.addAll(computeQualifiedNameAndIndexProposals(childNamespace,childName, null, childRepeats, namespaceName,localElementName, startIndex, length));
			}
				
			for (int j = 0; j < children.length; j++) {
				final String childName = children[j].name;
				final String childNamespace = children[j].namespace;
				
				IRow[] childRows;
				// Without open content the child is looked up under this parent in the active
				// project; with it, the whole workspace is searched.
				if(!wildcard)
					childRows = ESQLMsgValidationUtils.selectRowByName_withParent(null, allFeatureTable, featureName,featureNamespace,childName,childNamespace,project);							        				        		            	
				else
					childRows = ESQLMsgValidationUtils.selectRowByName_withParent_InWorkspace(null, allFeatureTable, featureName,featureNamespace,childName,childNamespace);
				// Only the first row found for a child is used for its repeat flag, name and
				// namespace.
				if(childRows.length > 0){
					boolean childRepeats = (Boolean) childRows[0].getColumnValue(isRepeating_column);
			        String fName = (String) childRows[0].getColumnValue(name_column);
		        	String fNamespace = (String) childRows[0].getColumnValue(namespace_column);
		        	result.addAll(computeQualifiedNameAndIndexProposals(fNamespace,fName, null, childRepeats, namespaceName,localElementName, startIndex, length));

		        	//add all substitutionGroup-Children as Proposals
	            	String substitutionName = (String) childRows[0].getColumnValue(substitution_name_column);
	            	String substitutionNameSpace = (String) childRows[0].getColumnValue(substitution_ns_column);

	            	// A non-empty substitution group name adds a proposal for that group head,
	            	// with the child's repeat flag.
	            	if(!substitutionName.equals(""))
	            		result.addAll(computeQualifiedNameAndIndexProposals(substitutionNameSpace,substitutionName, null, childRepeats, namespaceName,localElementName, startIndex, length));
				}

			}
			
        }
		
		return result;
	}
	
	/**
	 * Proposes the rows themselves rather than their children, plus each row's substitution-group
	 * head when one is named.
	 */
	protected Set getProposalFromCurrentRow(IRow[] rows, String namespaceName, String localElementName, int startIndex, int length){
		Set result = new HashSet();
		for (int i = 0; i < rows.length; i++) {
			String fName = (String) rows[i].getColumnValue(name_column);
        	String fNamespace = (String) rows[i].getColumnValue(namespace_column);
        	boolean repeats = (Boolean) rows[i].getColumnValue(isRepeating_column);
        	
        	result.addAll(computeQualifiedNameAndIndexProposals(fNamespace,fName, null, repeats, namespaceName,localElementName, startIndex, length));
        	
        	//add all substitutionGroup-Children as Proposals
        	String substitutionName = (String) rows[i].getColumnValue(substitution_name_column);
        	String substitutionNameSpace = (String) rows[i].getColumnValue(substitution_ns_column);

        	if(!substitutionName.equals(""))
        		result.addAll(computeQualifiedNameAndIndexProposals(substitutionNameSpace,substitutionName, null, repeats, namespaceName,localElementName, startIndex, length));

		}
		return result;
	}
	
	
	/////////////////////////////////////
	/// XPath for Body
	/// 
	/// Resolves the rows of the last reference segment;
	/// the parents of each row are checked recursively.
	/// 
	private IRow[] findProposalForBody(Stack references, boolean root, boolean openMessage){
		// All project-limited queries below use the project of the active editor file.
		final IProject project = EsqlUtil.getProjectForActiveEditorFile();
		
		List result = new ArrayList();
		
		if(references.isEmpty())
			return new IRow[0];
		else
		{
			// Pops the last path segment; the remaining stack holds its ancestors, which the
			// matching code checks.
			ReferenceSegment reference = (ReferenceSegment)references.pop();
			String name = reference.getReferencePart();
			String namespace = reference.getNamespace();
			// Reused below for each row's own repeat flag; the reference's index is read again
			// through hasIndex().
			boolean isRepeating = reference.hasIndex();
			String messageSet = null;
	    	
			IRow[] rows = new IRow[0];
			// At the body root, names are looked up regardless of namespace.
			if(root){
				//root - namespace independent
				IRow[] globalRows = ESQLMsgValidationUtils.selectRowByGlobalElementAttribute(symbolTable, allFeatureTable, project);
				for (int i = 0; i < globalRows.length; i++) {
					isRepeating = (Boolean) globalRows[i].getColumnValue(isRepeating_column);	
					messageSet = (String) globalRows[i].getColumnValue(messageSet_column);
					String parserType = ESQLMsgValidationUtils.getParserNameFromTable(messageSet);
					// A global row is kept if it has no message set or its set uses an XML-like
					// parser; when the reference has an index, the row must also repeat.
					if(messageSet.isEmpty()||EsqlUtil.isXmlLikeParser(parserType)){
						if (isRepeating){
							result.add(globalRows[i]);
						}
						else{
							if(!reference.hasIndex()){
								result.add(globalRows[i]);
							}
						}
					}
				}
			
				//ask every message in the workspace for its children
				IRow[] guardMessageRows = ESQLMsgValidationUtils.selectRowByAllMessages(null, allFeatureTable, project);
				for (int i = 0; i < guardMessageRows.length; i++) {
					isRepeating = (Boolean) guardMessageRows[i].getColumnValue(isRepeating_column);	
					String gmName = (String) guardMessageRows[i].getColumnValue(name_column);
					String gmNamespace = (String) guardMessageRows[i].getColumnValue(namespace_column);
					messageSet = (String) guardMessageRows[i].getColumnValue(messageSet_column);
					int allSpecialChars = (Integer) guardMessageRows[i].getColumnValue(chilsSpecialChar_column);
					
					String parserType = ESQLMsgValidationUtils.getParserNameFromTable(messageSet);
					if(EsqlUtil.isMrmLikeParser(parserType) && (isRepeating || !reference.hasIndex())){
						//check parents of children
						final QName[] children = (QName[]) guardMessageRows[i].getColumnValue(children_column);
						for (int j = 0; j < children.length; j++) {
							String checkNamespace = children[j].namespace;
							String checkName = children[j].name;
							// Child namespaces from the children list may be namespace constants,
							// so they are resolved first.
							checkNamespace = getRealNamespace(checkNamespace);
							
					        // Each child is confirmed as a real row under this message; every row
					        // found is added.
					        IRow[] childRow = ESQLMsgValidationUtils.selectRowByName_withParent(null, allFeatureTable, gmName, gmNamespace,checkName,checkNamespace,project);							        				        		            	
							for (int k = 0; k < childRow.length; k++) {
								result.add(childRow[k]);
							}							
						}
						
			    		//always add SpecialChars as Proposals/Hints
						IRow[] childSCRows = new IRow[0];
						// The first chain picks between global elements and global attributes; if
						// any mask of the second chain is set, its query replaces that choice.
						if((allSpecialChars & 0x10) == 0x10)
							childSCRows = ESQLMsgValidationUtils.selectRowByGlobalElement_InWorkspace(null, allFeatureTable);			
						else if((allSpecialChars & 1) == 1)
							childSCRows = ESQLMsgValidationUtils.selectRowByGlobalAttribute_InWorkspace(null, allFeatureTable);
							
						if((allSpecialChars & 0x100) == 0x100)
							childSCRows = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);			
						else if((allSpecialChars & 0x1000) == 0x1000)
							childSCRows = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, messageSet);
						else if((allSpecialChars & 0x10000) == 0x10000)
							childSCRows = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);			
						else if((allSpecialChars & 0x100000) == 0x100000)
							childSCRows = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, messageSet);
											
						for (int j = 0; j < childSCRows.length; j++) {
							result.add(childSCRows[j]);
						}
											
					}
				}
				
			}
			else{
		    	// Below the root the name is looked up in its resolved namespace; if no row
		    	// matches by name, substitution-group members are tried next.
		    	String realNS = getRealNamespace(namespace);
		    	
		    	//normal Feature-check
		    	//test for wildcard
		    	if(openMessage){
		    		rows =  ESQLMsgValidationUtils.selectRowByName_InWorkspace(null, allFeatureTable, realNS, name);
		    		if(rows == null || rows.length == 0)
		    			rows =  ESQLMsgValidationUtils.selectRowBySubstitution_InWorkspace(null, allFeatureTable, realNS, name);						
		    	}
		    	else{
		    		rows =  ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, realNS, name, project);
		    		if(rows == null || rows.length == 0){
		    			rows =  ESQLMsgValidationUtils.selectRowBySubstitution(null, allFeatureTable, realNS, name, project);
		    		}
		    	}
		    	
				int debug = 0;
		        for (int i = 0; i < rows.length; i++) {
                	isRepeating = (Boolean) rows[i].getColumnValue(isRepeating_column);	
                	messageSet = (String) rows[i].getColumnValue(messageSet_column);
                	String messageName =  (String) rows[i].getColumnValue(messageName_column);
                	boolean messageNameIsSet = !messageName.equals("");
                	
                	boolean global = (Boolean) rows[i].getColumnValue(isGlobal_column);
            		QName[] parents = (QName[])rows[i].getColumnValue(parent_column);
                	name = (String) rows[i].getColumnValue(name_column);
                	namespace = (String) rows[i].getColumnValue(namespace_column);
                	
        	    	String parserType = ESQLMsgValidationUtils.getParserNameFromTable(messageSet);
                	// A typed index is accepted only on repeating rows; non-repeating rows are
                	// then skipped.
                	if(isRepeating || !reference.hasIndex()){
                		// With no segments left, this segment sits directly under the body, so the
                		// row must be reachable from a root.
                		if(references.isEmpty()){
                			if(!global){
                				//look up the parents that contain this local feature
		            			IRow[] parentRows = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, parents[0].namespace,parents[0].name, namespace, name,project);
                				int check = 0;
                				for (int j = 0; j < parentRows.length; j++) {
                    				String messageName2 = (String) parentRows[j].getColumnValue(messageName_column);
                    				boolean rownIsGlobal = (Boolean) parentRows[j].getColumnValue(isGlobal_column);
                    				// The parent counts for MRM-like parsers only if it is global
                    				// and carries a message name.
                    				check = rownIsGlobal && !messageName2.equals("") ? 1 : 0;
                    				if(EsqlUtil.isMrmLikeParser(parserType) && check == 1){
                    					result.add(rows[i]);
                    				}
                    				else if((messageSet.isEmpty() || EsqlUtil.isXmlLikeParser(parserType)) && rownIsGlobal){
	                					result.add(rows[i]);
	                				}
								}
		            		}
		            		else{
		            			// A global row from a non-XML message set is kept for MRM-like
		            			// parsers once for each declared parent that is a message.
		            			if(!messageSet.isEmpty() && !EsqlUtil.isXmlLikeParser(parserType)){
			                		if(EsqlUtil.isMrmLikeParser(parserType)){
			                			for (int j = 0; j < parents.length; j++) {
			                				IRow[] selectRowByMessage = ESQLMsgValidationUtils.selectRowByMessage(null, allFeatureTable, parents[j].namespace, parents[j].name,project);
			                				if(selectRowByMessage.length > 0){
			                					result.add(rows[i]);
			                				}
										}
									}
								}
		            			else{
									// Global rows without a message set or from an XML-like set
									// are kept directly.
									if(global){
										//namespace independent
		                					result.add(rows[i]);
		                				}
		            			}
		            		}
                		}
                		else{
                			// matchParentForBody pops segments, so each row gets its own copy of
                			// the remaining ancestors.
                			Stack copyReferences = (Stack)references.clone();
		            		// The row can act as a root feature if it is global or belongs to a
		            		// named message.
		            		boolean match = matchParentForBody(copyReferences,namespace,name,global || messageNameIsSet);
		            		if(match)
		            			result.add(rows[i]);
                		}
                	}
                }
			}
		}
        return  (IRow[]) result.toArray(new IRow[result.size()]);   
		
	}

	/**
	 * Returns true if the next ancestor segment has a row that contains NS:LocalName as a child,
	 * repeating upward until the path is used up.
	 */
	private boolean matchParentForBody(Stack references, String NS, String LocalName, boolean rootFeature){
		
		final IProject project = EsqlUtil.getProjectForActiveEditorFile();
		
		if(references.isEmpty())
			return false;
		
		//check whether any parent allows open content
		boolean openMessage = checkForOpenMessageOrWildcard(references,"*",project);
		
		ReferenceSegment thisReference = (ReferenceSegment)references.pop();
		String thisName = thisReference.getReferencePart();
		String thisNamespace = thisReference.getNamespace();
		boolean isRepeating = thisReference.hasIndex();

		String thisRealNS = getRealNamespace(thisNamespace);
		String realNS = getRealNamespace(NS);
			
		// First tries the parent in the active project with this exact child.
		IRow[] rows = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, thisRealNS, thisName, realNS, LocalName,project);
    	if(rows.length == 0){
    		IRow[] rowsInWorkspace = new IRow[0];
    		IRow[] rowsName = new IRow[0];
    		//if parent is wildcard then search the workspace, because any path is possible      		
    		if(openMessage)
    			rowsInWorkspace =  ESQLMsgValidationUtils.selectRowByName_withChild_InWorksapce(null, allFeatureTable, thisRealNS, thisName, realNS, LocalName);
    		// When no parent holds this child, open content widens the search to the workspace,
    		// and a root-feature child also accepts any row of the parent by name; both results
    		// are combined.
    		if(rootFeature)
    			rowsName =  ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, thisRealNS, thisName, project);
    		
    		rows =  ESQLMsgValidationUtils.combineRows(rowsInWorkspace, rowsName);
    	}
    	if(rows == null || rows.length == 0)
    		return false;
    	
    	boolean result = false;
    	for (int i = 0; i < rows.length; i++) {
        	isRepeating = (Boolean) rows[i].getColumnValue(isRepeating_column);	
        	String messageSet = (String) rows[i].getColumnValue(messageSet_column);
        	String messageName =  (String) rows[i].getColumnValue(messageName_column);
        	boolean messageNameSet = !messageName.equals("");
        	boolean global = (Boolean) rows[i].getColumnValue(isGlobal_column);
        	int special = (Integer) rows[i].getColumnValue(chilsSpecialChar_column);
        	
    	    String parserType = ESQLMsgValidationUtils.getParserNameFromTable(messageSet);    	    	
        	// For a root-feature child, a parent whose bit set has any of these masks accepts any
        	// child at once.
        	if(rootFeature){
        		if(		(special & 0x1000) == 0x1000 ||   	
                		(special & 0x100) == 0x100 ||
						(special & 0x100000) == 0x100000 ||
						(special & 0x10000) == 0x10000 ||
						(special & 0x10) == 0x10)//special-char matches all 
                	return true;
        	}
        	// A typed index on the parent segment requires a repeating parent row.
        	if(!isRepeating && thisReference.hasIndex()){
        		continue;
        	}
        	
        	// At the top of the path the parent must be global with no message set or an XML-like
        	// set, or, for MRM-like sets, its first declared parent must be a message.
        	if(references.isEmpty()){
        		if(global && (messageSet.isEmpty()||EsqlUtil.isXmlLikeParser(parserType))){
        			result = true;
        		}
        		if(EsqlUtil.isMrmLikeParser(parserType)){
        			QName[] parents = (QName[]) rows[i].getColumnValue(parent_column);
        			IRow[] messageRows = ESQLMsgValidationUtils.selectRowByMessage(null, allFeatureTable, parents[0].namespace, parents[0].name, project);
        			if(messageRows.length > 0){
        				result = true;
        			}
        		}
        	}
        	else
        		result = matchParentForBody(references, thisRealNS, thisName, global || messageNameSet);
        	
        	if(result)
        		break;
    	}
    	
    	return result;
		
	}
    
    /**
     * Like matchParentForBody, but rows must also match the parser name, and MRM rows must come
     * from a message set.
     */
    private boolean matchParentForMRM(Stack references, String parserName, String NS, String LocalName, boolean rootFeature){
		final IProject project = EsqlUtil.getProjectForActiveEditorFile();

		if(references.isEmpty())
			return false;
		
		//check whether any parent allows open content
		boolean openMessage = checkForOpenMessageOrWildcard(references,parserName,project);
		
		ReferenceSegment thisReference = (ReferenceSegment)references.pop();
		String thisName = thisReference.getReferencePart();
		String thisNamespace = thisReference.getNamespace();
		boolean isRepeating = thisReference.hasIndex();

		String thisRealNS = getRealNamespace(thisNamespace);
		String realNS = getRealNamespace(NS);
			    	
        // Parent rows that hold this child are tried first; the fallbacks below mirror the body
        // version.
        IRow[] rows = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, thisRealNS, thisName, realNS, LocalName,project);
    	if(rows.length == 0){
    		IRow[] rowsInWorkspace = new IRow[0];
    		IRow[] rowsName = new IRow[0];
    		if(openMessage)
    			rowsInWorkspace =  ESQLMsgValidationUtils.selectRowByName_withChild_InWorksapce(null, allFeatureTable, thisRealNS, thisName, realNS, LocalName);
    		if(rootFeature)
    			rowsName =  ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, thisRealNS, thisName, project);
    		
    		rows =  ESQLMsgValidationUtils.combineRows(rowsInWorkspace, rowsName);
    	}
    	if(rows == null || rows.length == 0)
    		return false;

    	
    	boolean result = false;
        // Any exception thrown inside the loop ends it, and the result reached so far is returned.
        try {
        	
            for (int i = 0; i < rows.length; i++) {
            	isRepeating = (Boolean) rows[i].getColumnValue(isRepeating_column);		
            	String messageSet = (String) rows[i].getColumnValue(messageSet_column);
            	String messageName =  (String) rows[i].getColumnValue(messageName_column);

            	int special = (Integer) rows[i].getColumnValue(chilsSpecialChar_column);
            	boolean global = (Boolean) rows[i].getColumnValue(isGlobal_column);
            	
            	String parserType = ESQLMsgValidationUtils.getParserNameFromTable(messageSet);

            	//check if MRM messageSetName and XMLLikeparser-name are matching 
            	if(openMessage || messageSet.isEmpty() || ESQLMsgValidationUtils.parserNameMatchedWithMSetDefinition(messageSet, parserName) == true) {
            		if (("MRM".equals(parserName) && messageSet.equals(""))) {
            			//MRM features must come from a message set
            		} else {
            			// Root-feature children accept at once on a matching mask; at the top of
            			// the path they accept when the parent's first parent is a message,
            			// otherwise they recurse, and the general checks below still run.
            			if(rootFeature){
                    		if(		(special & 0x1000) == 0x1000 ||   	
                            		(special & 0x100) == 0x100 ||
            						(special & 0x100000) == 0x100000 ||
            						(special & 0x10000) == 0x10000 ||
            						(special & 0x10) == 0x10)//special-char matches all 
                            	return true;
                    		
                    		if(references.isEmpty()){
                    			QName[] parents = (QName[])rows[i].getColumnValue(parent_column);
                    			IRow[] messageRows = ESQLMsgValidationUtils.selectRowByMessage(null, allFeatureTable, parents[0].namespace, parents[0].name, project);
                    			if(messageRows.length > 0)
                    				return true;
                    		}
                    		else{
                    			result = matchParentForMRM(references,parserName,thisRealNS,thisName,global || !messageName.equals(""));
                    		}
                    	}
                    	
                    	// A typed index on the parent needs a repeating parent row.
                    	if(!isRepeating && thisReference.hasIndex()){
                    		continue;
                    	}
                    	
                    	if(references.isEmpty()){
		                    		QName[] parents = (QName[])rows[i].getColumnValue(parent_column);
		        					// At the top of the path the parent is accepted only if its
		        					// first declared parent is a message; a row with no parents is
		        					// not accepted.
		        					if(parents.length > 0){
			        					IRow[] childRow = ESQLMsgValidationUtils.selectRowByMessage(null, allFeatureTable, parents[0].namespace, parents[0].name, project);
										if(childRow.length > 0)
											result = true;
		        					}
                    	}
                    	else{
    	            		result = matchParentForMRM(references,parserName,thisRealNS,thisName,global || !messageName.equals(""));
                    	}
                    	
                    	if(result)
                    		break;
            		}
            	}
            }
		} catch (Exception e) {
			
		}
		
    	return result;
	}
	
    /**
     * Returns true if any path segment resolves to a row whose bit set allows open content, which
     * widens later lookups to the whole workspace.
     */
    protected boolean checkForOpenMessageOrWildcard(Stack references,String parserName, IProject project){
		// Works on a clone, so the caller's stack is not consumed.
		Stack copyReferences = (Stack)references.clone();
		
    	boolean openMessage = false;
    	Stack reversed = new NewEsqlMessageCorrelationContentAssistHelperUtility().reverseStack(copyReferences);
		while(!reversed.isEmpty()){
			ReferenceSegment thisReference = (ReferenceSegment)reversed.pop();
			String thisName = thisReference.getReferencePart();
			String thisNamespace = thisReference.getNamespace();
			boolean isRepeating = thisReference.hasIndex();

			IRow[] rows = new IRow[0];
			String realNS = getRealNamespace(thisNamespace);
			// Rows are found by name first, then by substitution group, in the active project.
			rows =  ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, realNS, thisName, project);
	    	if(rows == null || rows.length == 0)
	    		rows =  ESQLMsgValidationUtils.selectRowBySubstitution(null, allFeatureTable, realNS, thisName, project);

			for (int i = 0; i < rows.length; i++) {
				isRepeating = (Boolean) rows[i].getColumnValue(isRepeating_column);
				String messageSet = (String) rows[i].getColumnValue(messageSet_column);

				int special = (Integer) rows[i].getColumnValue(chilsSpecialChar_column);
            	
            	String parserType = ESQLMsgValidationUtils.getParserNameFromTable(messageSet);
            	
            	// "*" as the parser matches any message set; the row must also repeat if the
            	// segment has an index.
            	if(		(parserName.equals("*")|| messageSet.isEmpty()|| 
            			ESQLMsgValidationUtils.parserNameMatchedWithMSetDefinition(messageSet,parserName) == true) &&
            			(isRepeating || !thisReference.hasIndex())){ 
		        	// These four masks mark open content; the first hit ends both loops.
		        	if((special & 0x100) == 0x100 ||
		        			(special & 0x10000) == 0x10000 ||
		        			(special & 0x10) == 0x10 ||
		        			(special & 1) == 1)
		        	{
		        		openMessage = true;
		            	break;
		        	}		
        		}
            }
			if(openMessage == true){
				break;
			}
    	}
		return openMessage;
	}

	/////////////////////////////////////
	/// XPath for MRM
	/// 
	/// Resolves the rows of the last reference segment;
	/// the parents of each row are checked recursively.
	/// 
	private IRow[] findProposalForMRM(Stack references, String parserName, boolean root, boolean openMessage){
		// Project-limited queries below use the active editor file's project.
		final IProject project = EsqlUtil.getProjectForActiveEditorFile();

		List result = new ArrayList();
		if(references.isEmpty())
			return new IRow[0];
		else
		{
			// The popped segment is the last one typed; its ancestors remain on the stack for the
			// parent checks.
			ReferenceSegment reference = (ReferenceSegment)references.pop();
			String name = reference.getReferencePart();
			String namespace = reference.getNamespace();
			boolean isRepeating = reference.hasIndex();

			IRow[] rows = new IRow[0];
			String realNS = getRealNamespace(namespace);
			
			// At the root every message of the project is a candidate; below it the segment name
			// is resolved as in the body lookup.
			if(root){
				rows =  ESQLMsgValidationUtils.selectRowByAllMessages(null, allFeatureTable, project);							
			}
			else{
		    	if(openMessage){
		    		rows =  ESQLMsgValidationUtils.selectRowByName_InWorkspace(null, allFeatureTable, realNS, name);
		    		if(rows == null || rows.length == 0)
		    			rows =  ESQLMsgValidationUtils.selectRowBySubstitution_InWorkspace(null, allFeatureTable, realNS, name);
		    	}
		    	else{
		    		rows =  ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, realNS, name, project);
			    	if(rows == null || rows.length == 0)
			    		rows =  ESQLMsgValidationUtils.selectRowBySubstitution(null, allFeatureTable, realNS, name, project);
		    	}
			}
        	// Returns no rows at once if nothing matched.
        	if(rows == null || rows.length == 0)
        		return new IRow[0];
        	
			int debug = 0;
	        for (int i = 0; i < rows.length; i++) {
            	isRepeating = (Boolean) rows[i].getColumnValue(isRepeating_column);		
            	String messageSet = (String) rows[i].getColumnValue(messageSet_column);		
            	String messageName =  (String) rows[i].getColumnValue(messageName_column);
            	boolean global = (Boolean) rows[i].getColumnValue(isGlobal_column);
        		QName[] parents = (QName[])rows[i].getColumnValue(parent_column);
            	// The segment variables are overwritten with the row's own name and namespace,
            	// which are passed to the parent check below.
            	name = (String) rows[i].getColumnValue(name_column);
            	namespace = (String) rows[i].getColumnValue(namespace_column);
            	
            	String parserType = ESQLMsgValidationUtils.getParserNameFromTable(messageSet);
            	// Rows must fit the parser (open content, no message set, or a set defined for
            	// this parser) and respect a typed index.
            	if(	(openMessage == true || messageSet.isEmpty()|| 
                		ESQLMsgValidationUtils.parserNameMatchedWithMSetDefinition(messageSet,parserName) == true) &&
                		
            		(isRepeating || !reference.hasIndex())){
            		
            		boolean isSoapDomainMessage = (global && SOAP_DOMAIN_MSG.equals(messageName)) ? true : false;
					if (root) {
						// With parser SOAP only SOAP domain messages pass; for any other parser
						// they are excluded, and MRM-like parsers also drop rows without a message
						// set.
						if (("SOAP".equals(parserName) || !isSoapDomainMessage)
								&& ("SOAP".equals(parserName) || !EsqlUtil.isMrmLikeParser(parserName)
										|| !messageSet.equals(""))
								&& (!"SOAP".equals(parserName) || isSoapDomainMessage)) {
							result.add(rows[i]);
						}
					} else if (references.isEmpty()) {
						// A global row directly under the root is added once for each declared
						// parent that is a message, and once more if the typed segment itself
						// names a message in its namespace.
						if (global) {
							for (int j = 0; j < parents.length; j++) {
								IRow[] selectRowByMessage = ESQLMsgValidationUtils.selectRowByMessage(null,
										allFeatureTable, parents[j].namespace, parents[j].name, project);
								if (selectRowByMessage.length > 0) {
									result.add(rows[i]);
								}
							}
							IRow[] selectRowByMessage = ESQLMsgValidationUtils.selectRowByMessage(null,
									allFeatureTable, realNS, reference.getReferencePart(), project);
							if (selectRowByMessage.length > 0) {
								result.add(rows[i]);
							}
						} else {
							// A local row needs a parent row, from its first declared parent, that
							// is global and carries a message name; each such parent row adds it
							// once.
							IRow[] parentRows = ESQLMsgValidationUtils.selectRowByName_withChild(null,
									allFeatureTable, parents[0].namespace, parents[0].name, namespace, name, project);
							for (int j = 0; j < parentRows.length; j++) {
								String messageName2 = (String) parentRows[j].getColumnValue(messageName_column);
								boolean rownIsGlobal = (Boolean) parentRows[j].getColumnValue(isGlobal_column);
								int check = rownIsGlobal && !messageName2.equals("") ? 1 : 0;
								if (check == 1) {
									result.add(rows[i]);
								}
							}
						}
					} else {
						// The parent check pops segments, so each row gets a copy of the
						// ancestors.
						Stack copyReferences = (Stack) references.clone();
						boolean match = matchParentForMRM(copyReferences, parserName, namespace, name,
								global || !messageName.equals(""));
						if (match)
							result.add(rows[i]);
					}
            	}
            }
		}
        return  (IRow[]) result.toArray(new IRow[result.size()]);   
		
	}

	////////////////////////////////////
	/// At the root all global elements of the workspace are proposed.
	/// Below the root each feature must have the referenced parent,
	/// the parents are checked recursively.
	private IRow[] findProposalForXML(Stack references, String parserName, boolean root, boolean openMessage){
		final IProject project = EsqlUtil.getProjectForActiveEditorFile();

		List result = new ArrayList();
		if(references.isEmpty()){
			return new IRow[0];
		}
		else{
			ReferenceSegment reference = (ReferenceSegment)references.pop();
			String name = reference.getReferencePart();
			String namespace = reference.getNamespace();
			boolean isRepeating = reference.hasIndex();
			
	    	String realNS = getRealNamespace(namespace);
	    	
	    	String parentName = null;
	    	String parentNamespace = null;
	    	
	    	try {
		    	// peek throws on an empty stack instead of returning null, so the catch leaves the
		    	// parent as null.
		    	ReferenceSegment parent = (ReferenceSegment)references.peek();
		    	if(parent != null){
		    		parentName = parent.getReferencePart();
		    		parentNamespace = parent.getNamespace();
		    		parentNamespace = getRealNamespace(parentNamespace);
		    	}
	    	}catch (EmptyStackException e) {
			}
		    	
	    	IRow[] rows = new IRow[0];
			if(root){
				//all global elements
				rows =  ESQLMsgValidationUtils.selectRowByGlobalElement(null, allFeatureTable, project);
			}
			else{
		    	//normal Feature-check
		    	//test for wildcard
		    	if(openMessage){
		    		rows =  ESQLMsgValidationUtils.selectRowByName_InWorkspace(null, allFeatureTable, realNS, name);
		    		if(rows == null || rows.length == 0)
		    			rows =  ESQLMsgValidationUtils.selectRowBySubstitution_InWorkspace(null, allFeatureTable, realNS, name);
			    	if(rows == null || rows.length == 0)
			    		return new IRow[0];
		    	}
		    	else{
		    		// Without open content a known parent narrows the lookup to this parent; else
		    		// only the name is used, and substitution groups are the fallback either way.
		    		if(parentName != null){
		    			rows =  ESQLMsgValidationUtils.selectRowByName_withParent(null, allFeatureTable, parentName, parentNamespace, name, realNS, project);
		    		}
		    		else{
		    			rows =  ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, realNS, name, project);
		    		}
			    	if(rows == null || rows.length == 0)
			    		rows =  ESQLMsgValidationUtils.selectRowBySubstitution(null, allFeatureTable, realNS, name, project);
			    	if(rows == null || rows.length == 0)
			    		return new IRow[0];
		    	}
			}
				        
			
			int debug = 0;
	        for (int i = 0; i < rows.length; i++) {
            	isRepeating = (Boolean) rows[i].getColumnValue(isRepeating_column);		
            	String messageSet = (String) rows[i].getColumnValue(messageSet_column);		
            	boolean global = (Boolean) rows[i].getColumnValue(isGlobal_column);
            	
            	name = (String) rows[i].getColumnValue(name_column);
            	namespace = (String) rows[i].getColumnValue(namespace_column);
            	
            	String messageName =  (String) rows[i].getColumnValue(messageName_column);

            	// Besides the parser match used for MRM, rows whose URI does not come from a
            	// message set also pass.
            	if(	(openMessage == true || messageSet.isEmpty()|| 
                		ESQLMsgValidationUtils.parserNameMatchedWithMSetDefinition(messageSet,parserName) == true ||
                		
					!ESQLMsgValidationUtils.doesRowComeFromMessageSet((String) rows[i].getColumnValue(uri_column)))
            		&&
            		(isRepeating || !reference.hasIndex())){ 
            		
            		// A row is a message when it is global and has a message name other than the
            		// SOAP domain one.
            		boolean isMessage = (global && !messageName.equals("") && !SOAP_DOMAIN_MSG.equals(messageName)) ? true : false;
            		boolean isSoapDomainMessage = (global && SOAP_DOMAIN_MSG.equals(messageName)) ? true : false;

					// At the root the DFDL parser accepts only messages, and SOAP domain messages
					// are shown only for SOAP.
					if ((root && "DFDL".equals(parserName) && !isMessage)
							|| (root && !"SOAP".equals(parserName) && isSoapDomainMessage)) {
						//IGNORE: DFDL roots must be messages, SOAP domain messages only for SOAP
					} else {
						if (root) {
							result.add(rows[i]);
						} else {
							//only the first called Feature needs as parent a root Element
							//all others must have the fullqualified parent to be proposed
							if (references.isEmpty()) {
								if (global) {
									result.add(rows[i]);
								}
							} else {
								Stack copyReferences = (Stack) references.clone();
								boolean match = matchParentForXML(copyReferences, parserName, namespace, name,
										global || !messageName.equals("") ? true : false);
								if (match)
									result.add(rows[i]);
							}
						}
					}
            	}
            }
		}
		return  (IRow[]) result.toArray(new IRow[result.size()]);   
		
	}

	/**
	 * XML version of the parent check; at the top of the path only a global parent row is
	 * accepted.
	 */
	private boolean matchParentForXML(Stack references, String parserName, String NS, String LocalName, boolean rootFeature){
		final IProject project = EsqlUtil.getProjectForActiveEditorFile();

		if(references.isEmpty())
			return false;
		
		//check whether any parent allows open content
		boolean openMessage = checkForOpenMessageOrWildcard(references,parserName,project);
		
		ReferenceSegment thisReference = (ReferenceSegment)references.pop();
		String thisName = thisReference.getReferencePart();
		String thisNamespace = thisReference.getNamespace();
		boolean isRepeating = thisReference.hasIndex();

		String thisRealNS = getRealNamespace(thisNamespace);
		String realNS = getRealNamespace(NS);
			
		// Same lookup order as the other parent checks: parent with this child, then workspace or
		// by-name fallbacks combined.
		IRow[] rows = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, thisRealNS, thisName, realNS, LocalName,project);
    	if(rows.length == 0){
    		IRow[] rowsInWorkspace = new IRow[0];
    		IRow[] rowsName = new IRow[0];
    		if(openMessage)
    			rowsInWorkspace =  ESQLMsgValidationUtils.selectRowByName_withChild_InWorksapce(null, allFeatureTable, thisRealNS, thisName, realNS, LocalName);
    		if(rootFeature)
    			rowsName =  ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, thisRealNS, thisName, project);
    		
    		rows =  ESQLMsgValidationUtils.combineRows(rowsInWorkspace, rowsName);
    	}
    	if(rows == null || rows.length == 0)
    		return false;
    	
    	boolean result = false;
	    for (int i = 0; i < rows.length; i++) {
        	isRepeating = (Boolean) rows[i].getColumnValue(isRepeating_column);	
        	String messageSet = (String) rows[i].getColumnValue(messageSet_column);
	    	
        	// The row's own name and namespace are passed upward as the child for the next level.
        	String name = (String) rows[i].getColumnValue(name_column);
        	String namespace = (String) rows[i].getColumnValue(namespace_column);
        	
        	String messageName =  (String) rows[i].getColumnValue(messageName_column);
        	int special = (Integer) rows[i].getColumnValue(chilsSpecialChar_column);
        	
        	boolean global = (Boolean) rows[i].getColumnValue(isGlobal_column);
        	
            String parserType = ESQLMsgValidationUtils.getParserNameFromTable(messageSet);
		    
		    //check equality
        	if(	openMessage || messageSet.isEmpty() || 
        			ESQLMsgValidationUtils.parserNameMatchedWithMSetDefinition(messageSet, parserName) == true){
        		
        		// A root-feature child is accepted at once when the parent's bit set has any of
        		// these masks.
        		if(rootFeature){
            		if((special & 0x100) == 0x100 ||   	
                			(special & 0x10000) == 0x10000 ||   	
                			(special & 0x1000) == 0x1000 ||   	
                			(special & 0x100000) == 0x100000 ||   	
                			(special & 0x10) == 0x10)//special-char matches all 
            			return true;
            	}
            	
            	if(!isRepeating && thisReference.hasIndex()){
            		continue;
            	}
            	
            	if(references.isEmpty()){
            		// A non-global top-level parent leaves the result false for this row.
            		if (!global){//normal case: check if ONLY Local  messages are confirmed
            		}
            		else{
            			result = true;
            		}
            	}
            	else{
            		
            		// Each recursive level pops one more segment from this same stack.
            		result = matchParentForXML(references, parserName, namespace, name, global || !messageName.equals("") ? true : false);
            	}
                
            	if(result)
            		break;
            }
        }
		
		return result;
	}

    
    /**
	 * Generates and returns XML child element name proposals.
	 * 
	 * @param localComponent the portion of the correlation name to the right of the 
	 * rightmost separator.
	 * @param parserName
	 * @return 
	 */
	@Override
	 protected Vector getXMLJMSLocalNameProposals(EsqlContentAssistTokenComponent localComponent,String parserName)
    {	
		// Uses the same path as the global variant; whether the root or a child level applies is
		// decided later from the token size.
		return getNameProposals(localComponent, parserName);
	}
	
	/**
	 * Generates and returns XML root element name proposals.
	 * 
	 * @param localComponent the portion of the correlation name to the right of the 
	 * rightmost separator.
	 * @param parserName
	 * @return 
	 */
	@Override
	protected Vector getXMLJMSGlobalNameProposals(EsqlContentAssistTokenComponent localComponent,String parserName)
    {	
		return getNameProposals(localComponent, parserName);
	}

	
	/**
	 * Turns a typed namespace into the one stored in the table: null becomes empty, values that
	 * start with the http or urn scheme prefix stay as they are, and anything else is looked up as
	 * a namespace constant, with an unknown constant giving the empty namespace.
	 */
	protected String getRealNamespace(String NS){
		if (NS == null)// root element
			NS = "";
		if(!NS.equals("")&& !NS.startsWith("http://")&&!NS.startsWith("urn:")) {
			//NS is a namespace constant
			String ns = getNamespaceForConstant(NS);
			
			if(ns != null)
				NS = ns;
			else
				NS = "";
		}
		return NS;
	}
    
    

}
