/*
 * Builds ESQL content-assist proposals for message body paths by looking the typed path up in the
 * message-set feature table. getQualifiedNameProposals turns the current token into a stack of
 * reference segments and pops the nearest one to find candidate rows. It uses the MRM-like,
 * XML-like or generic branch, chosen by parser name. Any segments still on the stack are checked
 * one level at a time by the recursive matchParentFor* methods, each confirming that the next
 * segment names a row holding the previous match as a child. The surviving rows, or their declared
 * children and open-content rows, become completion proposals, deduplicated by display string.
 * Every lookup reads rows through the column handles that the constructor resolves, so they must
 * be set before any proposal method runs.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.validation.ESQLMsgValidationUtils;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.AllXsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.esql.editor.contentassist.NewEsqlMessageCorrelationContentAssistHelperUtility.ReferenceSegment;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collection;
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
 * 
 * This class contains helper methods for 
 * message correlation completion.
 */
public class NewEsqlMessageCorrelationContentAssistHelper extends EsqlMessageCorrelationContentAssistHelper {

	public static final String copyright = 
    "Licensed Material - Property of Northwind Tooling " +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Northwind Tooling Corp. 2002, 2006 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tooling Corp.";
	
	// class fields
	protected final MSetCacheSchema     schema  = XSIModelPlugin.getDefault().getMSetCacheSchema();
	/**
	 * Shared feature table that every selectRow* query in this class reads; it is assigned only
	 * after the superclass constructor returns.
	 */
	protected final AllXsdFeatureTable allFeatureTable = schema.getAllMxsdFeatureTable();
	/**
	 * Column handles into the feature table, resolved once in the constructor and reused for every
	 * getColumnValue call below.
	 */
	protected IColumn  name_column;
	protected IColumn namespace_column;
	protected IColumn  messageSet_column;
	protected IColumn isRepeating_column;
	protected IColumn messageName_column;
	protected IColumn isGlobal_column;
	protected IColumn parent_column;
	protected IColumn children_column;
	protected IColumn substitution_name_column;
	protected IColumn substitution_ns_column;
	/**
	 * Integer bit set per row; the proposal and match methods test its 0x1, 0x10, 0x100, 0x1000,
	 * 0x10000 and 0x100000 bits to decide whether to pull in extra rows from the workspace or the
	 * current message set.
	 */
	protected IColumn chilsSpecialChar_column;
	
	/**
	 * Constructor
	 */
	NewEsqlMessageCorrelationContentAssistHelper(IResource contextResource, EsqlContentAssistToken currentToken,
			EsqlContentAssistSymbolTable symbolTable, Collection preferredNamespaces, Collection globalVariableNames,
			Collection localVariableNames, SyntaxNode contextParseTree, int documentOffset, int length,
			int caMode) {
		// Passes token, offsets and symbol table to the superclass, which supplies the
		// currentToken, documentOffset and selectionLength fields used here.
		super(contextResource, currentToken, symbolTable, preferredNamespaces, globalVariableNames,
				localVariableNames, contextParseTree, documentOffset, length, caMode);
		
		// The column lookups sit in the body because field initializers, including
		// allFeatureTable, run only after super() returns.
		name_column =  allFeatureTable.getColumn("XsiTables.FeatureNameColumn");
	    namespace_column =  allFeatureTable.getColumn("XsiTables.FeatureNamespaceColumn");
	    messageSet_column =  allFeatureTable.getColumn("XsiTables.MessageSetNameColumn");
	    isRepeating_column =  allFeatureTable.getColumn("AllXsiTables.IsRepeatingColumn");
	    messageName_column =  allFeatureTable.getColumn("AllXsiTables.MessageNameColumn");
	    isGlobal_column =  allFeatureTable.getColumn("AllXsiTables.isGlobalColumn");
	    parent_column =  allFeatureTable.getColumn("AllXsiTables.ParentNameColumn"); 
	    children_column =  allFeatureTable.getColumn("AllXsiTables.ChildrenNamesColumn");
	    substitution_name_column = allFeatureTable.getColumn("XsiTables.SubstitutionGroupNameColumn");
	    substitution_ns_column = allFeatureTable.getColumn("XsiTables.SubstitutionGroupNamespaceColumn");
	    chilsSpecialChar_column = allFeatureTable.getColumn("AllXsiTables.childSpecialCharacterColumn");
	}

	/**
	 * Gets the completion proposals for the Message Body path expression.
	 */
	Vector getMessageBodyCorrelationProposals() {
		// Proposals are built only for the last component of the token, the one the cursor is in.
		EsqlContentAssistTokenComponent lastComponent = currentToken.getLastComponent();

		// An empty namespace component is treated as no namespace
		if (EsqlUtil.EMPTY_STRING.equals(lastComponent.getNamespace())) {
			// This changes the token component itself, so getNameProposals sees a null namespace
			// and takes its noNamespace paths.
			lastComponent.setNamespace(null);
		}
		
		// We can't propose for an index expression
		if (lastComponent.getIndexExpression() != null) {
			// A component carrying an index expression gets an empty result rather than name
			// proposals.
			return new Vector(0);
		}
		
		// Inherited field, set before any proposals are built.
		firstLocalElementStartIndex = 1;
		
		HashSet proposalDispStringSet = new HashSet();
		// Collect the name proposals, skipping duplicate display strings
		Vector nProposals = getNameProposals(lastComponent, "*");
		Vector proposals = new Vector();
		Iterator nProposalsIter = nProposals.iterator();
		while(nProposalsIter.hasNext()){
			ICompletionProposal prop = (ICompletionProposal)nProposalsIter.next();
			// The first proposal with a given display string is kept and later ones are dropped.
			if (!proposalDispStringSet.contains(prop.getDisplayString())) {
				proposals.add(prop);
				proposalDispStringSet.add(prop.getDisplayString());
			}			
		}
		return proposals;
	}

	/**
	 * Override the super class method;
	 */
	protected Vector getMRMLocalNameProposals(EsqlContentAssistTokenComponent component, String parserName) {
		// MRM-like and XML-like parsers use the table-driven lookup in this class; every other
		// parser keeps the superclass behaviour.
		if (EsqlUtil.isMrmLikeParser(parserName) || EsqlUtil.isXmlLikeParser(parserName)) {
			return getNameProposals(component, parserName);
		}
		
		return super.getMRMLocalNameProposals(component, parserName);
	}
	
	/**
	 * Gets the name proposals.
	 */
	protected Vector getNameProposals(EsqlContentAssistTokenComponent component, String parserName) {
		String  namespace       = component.getNamespace();
		boolean noNamespace     = namespace == null;
		String  name            = component.getName();
		// A name that is null or only whitespace counts as not typed yet, so the type proposal and
		// the namespace-as-name retry depend on this flag.
		boolean noName = name == null || name.trim().length() == 0;
		
		// Handle all leafname proposal case: parent[]."<cursor>"
		if(!noNamespace && !noName && name.equals("*")) {
			// Only index proposal is valid
			Vector proposals = getIndexProposals(documentOffset, selectionLength);
			if(noNamespace) {
				proposals.add(new CompletionProposal(":", documentOffset, selectionLength, 1));
			}
			// With a namespace and the name "*", only index proposals are returned and no table
			// lookup is made.
			return proposals;
		}
		
        // Use a set as there may be some duplication if
		// the proposals are drawn from different sources
		HashSet proposals = new HashSet();
		// The length of region being replaced starts at the beginning of
		// the namespace and ends at the end of the name.
		int replacementStart  = component.getNamespaceStartIndex() + offsetOfTokenIndices;
		// The replaced region runs from the namespace start to the cursor. Example: namespace
		// start 4 plus offsetOfTokenIndices 100 gives start 104; with documentOffset 110 and
		// selectionLength 0 the length is 6.
		int replacementLength = documentOffset - replacementStart + selectionLength;
		
		// Get the name proposals
		getQualifiedNameProposals(parserName, 
				                  proposals, 
								  namespace, 
								  name, 
								  noNamespace && !noName, 
								  replacementStart, 
								  replacementLength);
		
		// Get the Type proposal if there are other proposals, there is no type expression and no name provided so far
		if (proposals.size() > 0 && component.getTypeExpression() == null && noNamespace && noName) {	
            // Do not need to worry about duplication as the only time we will ever 
			// attempt to add a type proposal is when no name or namespace has been provided
			proposals.add(getTypeProposal(documentOffset, selectionLength));
		}
		
		// Parse through the proposals and remove any duplicates (in terms of the displayed text)
		Vector proposalVec = new Vector();
		// Proposals from a HashSet come out in no fixed order, so which of several proposals with
		// equal display text survives, and the order of the returned Vector, are not stable.
		HashSet dispStringSet = new HashSet();
		Iterator propIter = proposals.iterator();
		while(propIter.hasNext()){
			ICompletionProposal prop = (ICompletionProposal)propIter.next();
			String dispString = prop.getDisplayString();
			if (!dispStringSet.contains(dispString)) {
				proposalVec.add(prop);
				dispStringSet.add(dispString);
			}
		}
		
		return proposalVec;
	}
	
	/**
	 * This method gets the qualified name proposals 
	 */
	protected void getQualifiedNameProposals(String parserName,
											 Set target, 
											 String namespace, 
											 String name, 
											 boolean allowNamespaceToDoubleAsName,
											 int replacementStart,
											 int replacementLength) {
		// Add the proposals
		target.addAll(getQualifiedNameProposals(parserName, namespace, name, replacementStart, replacementLength));
		// When only a name was typed, it is retried as a namespace with an empty name. Typing "ab"
		// with no colon therefore also matches entries whose namespace is "ab".
		if (allowNamespaceToDoubleAsName) {
			target.addAll(getQualifiedNameProposals(parserName, name, EsqlUtil.EMPTY_STRING, replacementStart, replacementLength));
		}
	}
	
	/**
	 * This method gets the qualified name proposals
	 */
	protected Set getQualifiedNameProposals(String parserName,
										  	 	String namespace,
										   		String name,
										   		int replacementStart,
										   		int replacementLength) {
		// Holds the proposals from whichever of the three parser branches runs; the namespace and
		// name arguments only filter and shape them.
		HashSet proposalStrings = new HashSet();
		
		IRow[] parentRows=new IRow[0];
		
		Stack referenceStack = null;
		
		// The project of the file open in the active editor scopes every non-workspace lookup.
		IProject currentProject = EsqlUtil.getProjectForActiveEditorFile();
		boolean isOnlyLevel = false;
		
		// The stack is rebuilt from the whole current token on each call, not from the component
		// passed to getNameProposals.
		referenceStack = (new NewEsqlMessageCorrelationContentAssistHelperUtility()).pushCATokenToStack(this.currentToken);
		if(referenceStack.isEmpty()) {
			// An empty stack gets the utility's placeholder item, so the find methods still have a
			// segment to pop.
			referenceStack = (new NewEsqlMessageCorrelationContentAssistHelperUtility()).addDummyStackItem(referenceStack);
		}
		
		// Must run before findProposalFor*, because those methods pop from referenceStack; this
		// check works on a clone and leaves the stack unchanged.
		boolean openMsgFlag_Enabled = checkForOpenMessageOrWildcard(referenceStack, parserName, currentProject);
		
		if(EsqlUtil.isMrmLikeParser(parserName)) {
			// For MRM-like parsers a token of exactly three components counts as the top level.
			// The find method then returns message rows, whose children are proposed.
			if(this.currentToken.size()==3) {
				isOnlyLevel = true;
			}
			parentRows = findProposalForMRM(referenceStack, parserName, isOnlyLevel, openMsgFlag_Enabled);
			proposalStrings.addAll(getProposalFromChildren(parentRows, namespace, name, replacementStart, replacementLength,openMsgFlag_Enabled));
		} else if(EsqlUtil.isXmlLikeParser(parserName)) {
			// XML-like parsers use the same three-component test for the top level.
			if(this.currentToken.size()==3) {
				isOnlyLevel = true;
			}
			
			// At the top level this returns global element and attribute rows, which are proposed
			// directly rather than through their children.
			parentRows = findProposalForXML(referenceStack, parserName, isOnlyLevel, openMsgFlag_Enabled);
			if(isOnlyLevel) {
				//For root proposal for xml parser
				proposalStrings.addAll(getProposalFromCurrentRow(parentRows, namespace, name, replacementStart, replacementLength));
			} else {
				proposalStrings.addAll(getProposalFromChildren(parentRows, namespace, name, replacementStart, replacementLength,openMsgFlag_Enabled));
			}
			
		} else {
			// Parsers that are neither MRM-like nor XML-like treat a two-component token as the
			// top level.
			if(this.currentToken.size()==2) {
				isOnlyLevel = true;
			}
			
			// The generic branch mixes XML-like global rows with the children of MRM-like
			// messages.
			parentRows = findProposalForBody(referenceStack, isOnlyLevel, openMsgFlag_Enabled);
			if(isOnlyLevel){
				//For root proposal
				proposalStrings.addAll(getProposalFromCurrentRow(parentRows, namespace, name, replacementStart, replacementLength));
			} else {
				proposalStrings.addAll(getProposalFromChildren(parentRows, namespace, name, replacementStart, replacementLength,openMsgFlag_Enabled));
			}
		}

		return proposalStrings;
	}
	
	/**
	 * For each parent row, proposes the open-content rows chosen by its bit flags, then each
	 * declared child that resolves to a table row, plus that child's substitution-group head.
	 */
	protected Set getProposalFromChildren(IRow[] parents, String namespace, String name, int replacementStart, int replacementLength,boolean openMsgFlag_Enabled) {
		HashSet proposalStrings = new HashSet();
		IRow[] existingChildren;
		IProject currentProject = EsqlUtil.getProjectForActiveEditorFile();
		for(int i=0;i<parents.length;++i) {
			String p_name = (String)parents[i].getColumnValue(name_column);
			String p_namespace = (String)parents[i].getColumnValue(namespace_column);
			String p_set = (String)parents[i].getColumnValue(messageSet_column);
			QName[] children = (QName[])parents[i].getColumnValue(children_column);
			// Unboxing this value throws NullPointerException if the column holds null for a row.
			int special_char = ((Integer)parents[i].getColumnValue(chilsSpecialChar_column)).intValue();
			IRow[] open_message = new IRow[0];
			// Only the first set bit in this chain, tested in the order written, decides which
			// rows are pulled in. A row whose flags include none of these bits adds no
			// open-content rows.
			if((special_char & 0x100)==0x100) {
				open_message = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);
			} else if((special_char & 0x1000)==0x1000) {
				open_message = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, p_set);
			} else if((special_char & 0x10000)==0x10000) {
				open_message = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);
			} else if((special_char & 0x100000)==0x100000) {
				open_message = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, p_set);
			} else if((special_char & 0x10)==0x10) {
				open_message = ESQLMsgValidationUtils.selectRowByGlobalElement_InWorkspace(null, allFeatureTable);
			}else if((special_char & 1)==1) {
				open_message = ESQLMsgValidationUtils.selectRowByGlobalAttribute_InWorkspace(null, allFeatureTable);
			} else {
				open_message = new IRow[0];			
			}
			// Every row pulled in is proposed, and its own repeating flag decides how index
			// proposals are formed.
			for(int k=0;k<open_message.length;++k) {
				boolean open_isArray = ((Boolean)open_message[k].getColumnValue(isRepeating_column)).booleanValue();
				String child_name = (String)open_message[k].getColumnValue(name_column);
				String child_namespace = (String)open_message[k].getColumnValue(namespace_column);
				proposalStrings.addAll(computeQualifiedNameAndIndexProposals(child_namespace,child_name,null,open_isArray,namespace,name,replacementStart, replacementLength));
			}
			// Children are stored as QNames, so each one is looked up again to read its repeating
			// flag and canonical name.
			for(int j=0;j<children.length;++j) {
				String child_name = children[j].name;
				String child_namespace = children[j].namespace;
				p_namespace = getRealNamespace(p_namespace);
				child_namespace = getRealNamespace(child_namespace);				
				// Lookups are scoped to the active project unless open content was detected on the
				// path, in which case the whole workspace is searched.
				if(openMsgFlag_Enabled == false) {
					existingChildren = ESQLMsgValidationUtils.selectRowByName_withParent(null, allFeatureTable, p_name, p_namespace, child_name, child_namespace, currentProject);
				} else {
					existingChildren = ESQLMsgValidationUtils.selectRowByName_withParent_InWorkspace(null, allFeatureTable, p_name, p_namespace, child_name, child_namespace);
				}
				// Only the first matching child row is used, even when several message sets define
				// the child.
				if(existingChildren.length>0) {
					boolean isArray = ((Boolean)existingChildren[0].getColumnValue(isRepeating_column)).booleanValue();
					child_name = (String)existingChildren[0].getColumnValue(name_column);
					child_namespace = (String)existingChildren[0].getColumnValue(namespace_column);
					proposalStrings.addAll(computeQualifiedNameAndIndexProposals(child_namespace,child_name,null,isArray,namespace,name,replacementStart, replacementLength));
					
					String sub_name =  (String)existingChildren[0].getColumnValue(substitution_name_column);
					String sub_ns = (String)existingChildren[0].getColumnValue(substitution_ns_column);
					// An empty substitution name means the child has no substitution group.
					// Otherwise the group head is proposed with the child's repeating flag.
					if(!sub_name.equals("")) {
						proposalStrings.addAll(computeQualifiedNameAndIndexProposals(sub_ns,sub_name,null,isArray,namespace,name,replacementStart, replacementLength));
					}
				}
			}
		}
		
		return proposalStrings;
	}

	
	
	/**
	 * Proposes the given rows themselves, with substitution-group heads, and is used when the
	 * cursor is at the top level of the path.
	 */
	protected Set getProposalFromCurrentRow(IRow[] allRoots, String namespace, String name, int replacementStart, int replacementLength) {
		HashSet proposalStrings = new HashSet();
		for(int k=0;k<allRoots.length;++k) {
			String child_name = (String)allRoots[k].getColumnValue(name_column);
			String child_namespace = (String)allRoots[k].getColumnValue(namespace_column);
			boolean isArray = ((Boolean)allRoots[k].getColumnValue(isRepeating_column)).booleanValue();
			proposalStrings.addAll(computeQualifiedNameAndIndexProposals(child_namespace,child_name,null,isArray,namespace,name,replacementStart, replacementLength));
			String sub_name =  (String)allRoots[k].getColumnValue(substitution_name_column);
			String sub_ns = (String)allRoots[k].getColumnValue(substitution_ns_column);
			if(!sub_name.equals("")) {
				proposalStrings.addAll(computeQualifiedNameAndIndexProposals(sub_ns,sub_name,null,isArray,namespace,name,replacementStart, replacementLength));
			}
		}
		return proposalStrings;
	}
	
	/**
	 * Pops the segment nearest the cursor and returns the rows it may name. At the top level these
	 * are root candidates; otherwise they are rows whose ancestry matches the rest of the stack.
	 */
	private IRow[] findProposalForBody(Stack referenceStack, boolean isOnlyLevel, boolean openMsgFlag_Enabled) {
		IRow[] rows;
		IProject currentProject = EsqlUtil.getProjectForActiveEditorFile();
		List list = new ArrayList();
		// With an empty stack nothing is popped and an empty array is returned.
		if(!referenceStack.isEmpty()) {
			ReferenceSegment rs = (ReferenceSegment) referenceStack.pop();

			String name = rs.getReferencePart();
			String namespace = rs.getNamespace();
			// When the typed segment has an index, only repeating rows pass the (isArr ||
			// !isArray) filters below. A segment such as a[1] drops every non-repeating row.
			boolean isArray = rs.hasIndex();
			rows=new IRow[0];
			String message = EsqlUtil.EMPTY_STRING;

			if (isOnlyLevel) {
				// Top level, first part: global elements and attributes whose message set uses an
				// XML-like parser.
				IRow[] gRows = ESQLMsgValidationUtils.selectRowByGlobalElementAttribute(symbolTable,allFeatureTable,currentProject);
				for(int i=0;i<gRows.length;++i) {
					boolean isArr = ((Boolean)gRows[i].getColumnValue(isRepeating_column)).booleanValue();
					String set = (String)gRows[i].getColumnValue(messageSet_column);
					String pName = ESQLMsgValidationUtils.getParserNameFromTable(set);
					if(EsqlUtil.isXmlLikeParser(pName)  && (isArr || !isArray))
						list.add(gRows[i]);
				}
				// Top level, second part: for messages whose set uses an MRM-like parser, their
				// children and open-content rows are collected instead of the messages themselves.
				gRows = ESQLMsgValidationUtils.selectRowByAllMessages(null, allFeatureTable,currentProject);
				for(int i=0;i<gRows.length;++i) {
					boolean isArr = ((Boolean)gRows[i].getColumnValue(isRepeating_column)).booleanValue();
					// The popped segment's name and namespace are overwritten here and reused as
					// the parent in the child lookup below.
					name = (String)gRows[i].getColumnValue(name_column);
					namespace = (String)gRows[i].getColumnValue(namespace_column);
					String set = (String)gRows[i].getColumnValue(messageSet_column);
					int special_char = ((Integer)gRows[i].getColumnValue(chilsSpecialChar_column)).intValue();
					String pName = ESQLMsgValidationUtils.getParserNameFromTable(set);
					if(EsqlUtil.isMrmLikeParser(pName)  && (isArr || !isArray)){
						QName[] children = (QName[])gRows[i].getColumnValue(children_column);
						for(int k=0;k<children.length;++k) {
							String child_name = children[k].name;
							String child_ns = getRealNamespace(children[k].namespace);
							// The child's namespace is resolved to a real namespace before the
							// parent-child lookup.
							IRow[] child_rows = ESQLMsgValidationUtils.selectRowByName_withParent(null, allFeatureTable, name, namespace,child_name, child_ns,currentProject);
							for(int b=0;b<child_rows.length;++b) {
								list.add(child_rows[b]);
							}
						}
						
						
						IRow[] open_message = new IRow[0];
						// Open-content rows come from two separate checks. When a bit tested in
						// the second check is set, its result replaces whatever the first check
						// selected.
						if((special_char & 0x10)==0x10) {
							open_message = ESQLMsgValidationUtils.selectRowByGlobalElement_InWorkspace(null, allFeatureTable);
						} else if((special_char & 1)==1) {
							open_message = ESQLMsgValidationUtils.selectRowByGlobalAttribute_InWorkspace(null, allFeatureTable);
						}
						if((special_char & 0x100)==0x100) {
							open_message = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);
						} else if((special_char & 0x1000)==0x1000) {
							open_message = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, set);
						} else if((special_char & 0x10000)==0x10000) {
							open_message = ESQLMsgValidationUtils.selectRowByAllMessages_InWorkspace(null, allFeatureTable);
						} else if((special_char & 0x100000)==0x100000) {
							open_message = ESQLMsgValidationUtils.selectRowByAllMessages_OnlyCurrentMessageSet(null, allFeatureTable, set);
						}
						for(int b=0;b<open_message.length;++b) {
							list.add(open_message[b]);
						}
					}
				}
				// The top level returns here, so the ancestry checks below never run for it.
				return (IRow[]) list.toArray(new IRow[list.size()]);
			} else {
				//For children proposal
		    	
				namespace   = getRealNamespace(namespace);			
				// Looks up by name first and falls back to substitution groups, within the project
				// or across the workspace depending on the open-content flag.
				if(openMsgFlag_Enabled == false) {
					rows = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, namespace, name,currentProject);
			    	if(rows==null || rows.length==0) {
			    		rows = ESQLMsgValidationUtils.selectRowBySubstitution(null, allFeatureTable, namespace, name,currentProject);
			    	}	
				} else {
					// Search all workspace projects
                    rows = ESQLMsgValidationUtils.selectRowByName_InWorkspace(null, allFeatureTable, namespace, name);
					if(rows==null || rows.length==0) {
						rows = ESQLMsgValidationUtils.selectRowBySubstitution_InWorkspace(null, allFeatureTable, namespace, name);
					}	
				}
		    	
		    	
				int counter = 0;
				for(int k=0; k < rows.length; ++k) {
					String set = (String)rows[k].getColumnValue(messageSet_column);
					boolean isArr = ((Boolean)rows[k].getColumnValue(isRepeating_column)).booleanValue();
					String old_message = (String)rows[k].getColumnValue(messageName_column);
					boolean isGlob = ((Boolean)rows[k].getColumnValue(isGlobal_column)).booleanValue();
					QName[] parents = (QName[])rows[k].getColumnValue(parent_column);
					String feat_name = (String)rows[k].getColumnValue(name_column);
					String feat_ns = (String)rows[k].getColumnValue(namespace_column);
					String pName = ESQLMsgValidationUtils.getParserNameFromTable(set);
					if(isArr || !isArray) {
						// An empty stack means the popped segment was the first one after the
						// root, so the row must be reachable directly from a root.
						if(referenceStack.isEmpty()) {
							if(!isGlob) {
								// Non-global rows are expected to list at least one parent, and
								// only parents[0] is consulted. An MRM-like row also needs that
								// parent to be global with a non-empty message name.
								IRow[] rowsWithChildren = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, parents[0].namespace, parents[0].name, feat_ns, feat_name,currentProject);
								// Only the first parent is used to reach the global element
								for(int b=0;b<rowsWithChildren.length;++b) {
									message = (String)rowsWithChildren[b].getColumnValue(messageName_column);
									isGlob = ((Boolean)rowsWithChildren[b].getColumnValue(isGlobal_column)).booleanValue();
									boolean se = isGlob && !message.equals("") ;
										if(EsqlUtil.isMrmLikeParser(pName) && se) {
											list.add(rows[k]);
										} else if(EsqlUtil.isXmlLikeParser(pName) && isGlob) {
											list.add(rows[k]);
										}
								}
							} else {
								// Global XML-like rows are accepted as they are. A global MRM-like
								// row is added once for each parent that is a message, so the list
								// can hold the same row more than once.
								if(EsqlUtil.isXmlLikeParser(pName)) {
										list.add(rows[k]);
								} else if(EsqlUtil.isMrmLikeParser(pName)) {
									for(int b=0;b<parents.length;++b) {
										String g_ns = parents[b].namespace;
										String g_name = parents[b].name;
										IRow[] message_rows = ESQLMsgValidationUtils.selectRowByMessage(null, allFeatureTable, g_ns, g_name, currentProject);
										if(message_rows.length>0) {
											list.add(rows[k]);
										}
									}
								}
							}
						} else {
							// More segments remain, so this row is kept only if the ancestry chain
							// above it matches. The stack is cloned so each row's check starts
							// from the same remaining segments.
							String r_namespace = (String)rows[k].getColumnValue(namespace_column);
							String r_name = (String)rows[k].getColumnValue(name_column);
							// The last argument is true only for a global row with a non-empty
							// message name, which lets the parent check fall back to a plain name
							// lookup.
							if(matchParentForBody((Stack)referenceStack.clone(),r_namespace, r_name, (isGlob && !old_message.equals(""))))
								list.add(rows[k]);
						}
					}
				}
				
			}
		}
		return (IRow[]) list.toArray(new IRow[list.size()]);
	}
	
	
	/**
	 * Returns whether the segments on the stack, popped one per level, form a valid ancestry for
	 * the row given by family and parent. It pops from the stack it receives, so callers pass a
	 * clone.
	 */
	private boolean matchParentForBody(Stack stack, String family, String parent, boolean gFlag) {
		Stack copyStack = stack;
		
		IProject currentProject = EsqlUtil.getProjectForActiveEditorFile();
		String p_name;
		String p_namespace;
		String name;
		String namespace;
		String r_name;
		String r_namespace;

		boolean isArray;
		IRow[] rows;
		boolean globalFlag = gFlag;
		// Running out of segments before reaching a root counts as no match.
		if(copyStack.isEmpty()) {
			return false;
		}
		// Open content is checked on the remaining segments before popping, with "*" so rows of
		// any parser count.
		boolean openMsgFlag_Enabled = checkForOpenMessageOrWildcard(copyStack, "*", currentProject);
		
		ReferenceSegment rs = (ReferenceSegment)copyStack.pop();
		p_name = parent;
		name = rs.getReferencePart();
		p_namespace = family;
		namespace = rs.getNamespace();
		isArray = rs.hasIndex();
		r_name = name;
		
		p_namespace = getRealNamespace(p_namespace);
		r_namespace = getRealNamespace(namespace);

		// Looks for rows named by the popped segment that list family/parent as a child.
		rows = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, r_namespace, r_name, p_namespace, p_name,currentProject);
		// Without a direct parent-child match, it falls back to a workspace-wide search when open
		// content was found, and to a name-only lookup when gFlag is set. The two results are
		// combined.
		if(rows.length == 0) {
			IRow[] rows_OpenMsg = new IRow[0];
			IRow[] rows_GlobalElement = new IRow[0];
			if(openMsgFlag_Enabled){
				rows_OpenMsg = ESQLMsgValidationUtils.selectRowByName_withChild_InWorksapce(null, allFeatureTable, r_namespace, r_name, p_namespace, p_name);
			}
			if(globalFlag){
				rows_GlobalElement = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, r_namespace, r_name ,currentProject);
			}
			rows = ESQLMsgValidationUtils.combineRows(rows_OpenMsg, rows_GlobalElement);
		}		
		boolean found=false;
		if(rows!=null && rows.length != 0) {	
			for(int k=0;k<rows.length;++k) {
				boolean isArr = ((Boolean)rows[k].getColumnValue(isRepeating_column)).booleanValue();
				String set = (String)rows[k].getColumnValue(messageSet_column);
				String old_message = (String)rows[k].getColumnValue(messageName_column);
				boolean isGlob = ((Boolean)rows[k].getColumnValue(isGlobal_column)).booleanValue();
				int special_char = ((Integer)rows[k].getColumnValue(chilsSpecialChar_column)).intValue();
				String parser = ESQLMsgValidationUtils.getParserNameFromTable(set);
				
				// With gFlag set, a row is accepted only if one of these five bits is set. Rows
				// without them are skipped, because the array and ancestry checks in the else
				// branch never run for them.
				if(globalFlag) {
					if(((special_char & 0x1000)==0x1000) ||
						((special_char & 0x100) ==0x100) ||
						((special_char & 0x10000) ==0x10000) ||
						((special_char & 0x100000) ==0x100000) ||
						((special_char & 0x10) ==0x10)) {
						return true;
					}
				}else {
				
					if(isArr || !isArray) {
						// Base case at the last segment: an XML-like row must be global, while an
						// MRM-like row must have a first parent that is a message.
						if(copyStack.isEmpty()) {
							if(isGlob && EsqlUtil.isXmlLikeParser(parser))
								found = true;
							if(EsqlUtil.isMrmLikeParser(parser)){
								QName[] pNames = (QName[])rows[k].getColumnValue(parent_column);
								
								if(ESQLMsgValidationUtils.selectRowByMessage(null, allFeatureTable,pNames[0].namespace,pNames[0].name,currentProject).length>0) {
									found = true;
								}	
							}
						} else {
							// Recursion moves one level up, with this segment's name as the new
							// child and the same, already popped, stack.
							found = matchParentForBody(copyStack, r_namespace, r_name, ((isGlob && !old_message.equals(""))));
						}					
						if (found)
							return found;
					}
				}
			}
		}
		return found;
	}
	
	
	/**
	 * Same ancestry walk as matchParentForBody, but rows whose parser differs from parserType are
	 * skipped unless open content is in effect.
	 */
	private boolean matchParentForMRM(Stack stack, String parserType,String family, String parent, boolean gFlag) {
		IProject currentProject = EsqlUtil.getProjectForActiveEditorFile();
		Stack copyStack = stack;
		
		
		String p_name;
		String p_namespace;
		String name;
		String namespace;
		String r_name;
		String r_namespace;

		boolean isArray;
		IRow[] rows;
		boolean globalFlag = gFlag;
		if(copyStack.isEmpty()) {
			return false;
		}
		boolean openMsgFlag_Enabled = checkForOpenMessageOrWildcard(copyStack, parserType, currentProject);
		
		ReferenceSegment rs = (ReferenceSegment)copyStack.pop();
		p_name = parent;
		name = rs.getReferencePart();
		p_namespace = family;
		namespace = rs.getNamespace();
		isArray = rs.hasIndex();
		r_name = name;
		
		p_namespace = getRealNamespace(p_namespace);
		r_namespace = getRealNamespace(namespace);

		rows = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, r_namespace, r_name, p_namespace, p_name,currentProject);
		if(rows.length == 0 ) {
			IRow[] rows_Open = new IRow[0];
			IRow[] rows_gGlobal = new IRow[0];
			if(openMsgFlag_Enabled==true) {
				rows_Open = ESQLMsgValidationUtils.selectRowByName_withChild_InWorksapce(null, allFeatureTable, r_namespace, r_name, p_namespace, p_name);
			}
			if(globalFlag==true){
				rows_gGlobal = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, r_namespace, r_name,currentProject);
			}
			rows = ESQLMsgValidationUtils.combineRows(rows_Open, rows_gGlobal);
		}
		boolean found=false;
		if(rows!=null && rows.length != 0) {	
			for(int k=0;k<rows.length;++k) {
				boolean isArr = ((Boolean)rows[k].getColumnValue(isRepeating_column)).booleanValue();
				String set = (String)rows[k].getColumnValue(messageSet_column);
				String old_message = (String)rows[k].getColumnValue(messageName_column);
				boolean isGlob = ((Boolean)rows[k].getColumnValue(isGlobal_column)).booleanValue();
				int special_char = ((Integer)rows[k].getColumnValue(chilsSpecialChar_column)).intValue();
				String parser = ESQLMsgValidationUtils.getParserNameFromTable(set);
				// Parser names are compared case-insensitively; the filter is bypassed when open
				// content is enabled.
				if((openMsgFlag_Enabled ==false) && !(parser.equalsIgnoreCase(parserType))){
					continue;
				}	
				if(globalFlag) {
					if(((special_char & 0x1000)==0x1000) ||
					   ((special_char & 0x100) ==0x100) ||
					   ((special_char & 0x10000) ==0x10000) ||
					   ((special_char & 0x100000) ==0x100000) ||
					   ((special_char & 0x10) ==0x10) ) {
						return true;
					}
				}else {
				
					if(isArr || !isArray) {
						// Base case: the row's first parent must be a message in the current
						// project.
						if(copyStack.isEmpty()) {
							QName[] pNames = (QName[])rows[k].getColumnValue(parent_column);
							if(ESQLMsgValidationUtils.selectRowByMessage(null, allFeatureTable,pNames[0].namespace,pNames[0].name,currentProject).length>0) {
								found = true;
							}
						} else {
							// On a match, recursion returns at once; otherwise later rows are
							// tried.
							found = matchParentForMRM(copyStack,parserType, r_namespace, r_name, ((isGlob && !old_message.equals(""))));
						}					
						if (found)
							return found;
					}
				}
			}
		}
		return found;
	}
	
	/**
	 * Reports whether any segment on the path resolves, in the current project only, to a row of
	 * the given parser ("*" for any) that passes the array filter and has bit 0x1, 0x10, 0x100 or
	 * 0x10000 set. It stops at the first such row.
	 */
	protected boolean checkForOpenMessageOrWildcard(Stack currentStack, String parserName, IProject currentProject) {
		// Cloning and then reversing leaves the caller's stack untouched and visits segments in
		// the opposite order to the find methods' pops.
		Stack copyStack = (Stack) currentStack.clone();
		ReferenceSegment rs;
		String name;
		String namespace;	
		IRow[] rows;
		boolean isArray;
		boolean openMsgFlag_EnabledProperty = false;
		// An empty stack skips the loop and yields false.
		copyStack = (new NewEsqlMessageCorrelationContentAssistHelperUtility()).reverseStack(copyStack);
		while(!copyStack.isEmpty()) {
			rs = (ReferenceSegment) copyStack.pop();
			name = rs.getReferencePart();
			namespace = rs.getNamespace();
			isArray = rs.hasIndex();
			rows = new IRow[0];
			
	    	namespace   = getRealNamespace(namespace);
			// Lookup by name, then by substitution group, always scoped to the active project.
			rows = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, namespace, name,currentProject);
	    	if(rows==null || rows.length==0) {
	    		rows = ESQLMsgValidationUtils.selectRowBySubstitution(null, allFeatureTable, namespace, name,currentProject); 
	    	}
	    	
			for(int k=0; k < rows.length; ++k) {
				boolean isArrMatch = (((Boolean)rows[k].getColumnValue(isRepeating_column)).booleanValue() || !isArray);
				String set = (String)rows[k].getColumnValue(messageSet_column);
				int special_char = ((Integer)rows[k].getColumnValue(chilsSpecialChar_column)).intValue();
				String parser = ESQLMsgValidationUtils.getParserNameFromTable(set);
				boolean match = ((parserName.equals("*")) || (parser.equalsIgnoreCase(parserName)) );
				if(match && isArrMatch ) {
					// This bit set differs from the one in the matchParentFor* methods: it
					// includes 0x1 and leaves out 0x1000 and 0x100000.
					if(((special_char & 0x100)==0x100) ||
					   ((special_char & 0x10000) ==0x10000) ||
					   ((special_char & 0x10) ==0x10) ||
					   ((special_char & 1) ==1) ) {
						openMsgFlag_EnabledProperty = true;
						return openMsgFlag_EnabledProperty;
					} 
				}
			}
		}
		return openMsgFlag_EnabledProperty;
	}
	
	/**
	 * MRM-like counterpart of findProposalForBody. It pops the nearest segment and returns all
	 * messages at the top level, or named rows whose ancestry matches the remaining stack.
	 */
	private IRow[] findProposalForMRM(Stack referenceStack, String parserType, boolean isOnlyLevel, boolean openMsgFlag_Enabled) {

		IRow[] rows;
		List list = new ArrayList();
		IProject currentProject = EsqlUtil.getProjectForActiveEditorFile();
		if(!referenceStack.isEmpty()) {
			ReferenceSegment rs = (ReferenceSegment) referenceStack.pop();

			String name = rs.getReferencePart();
			String namespace = rs.getNamespace();
			boolean isArray = rs.hasIndex();
			rows=new IRow[0];
			String message = EsqlUtil.EMPTY_STRING;
			
	    	namespace   = getRealNamespace(namespace);			
			// At the top level the popped segment's name is ignored and every message in the
			// project is returned, subject to the parser and array filters.
			if (isOnlyLevel) {
				rows = ESQLMsgValidationUtils.selectRowByAllMessages(null, allFeatureTable,currentProject);
			} else if(openMsgFlag_Enabled == false) {
					//Global Name Proposals Case: <set>."<cursor>"
					rows = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, namespace, name,currentProject);
			    	if(rows==null || rows.length==0) {
			    		rows = ESQLMsgValidationUtils.selectRowBySubstitution(null, allFeatureTable, namespace, name,currentProject);
			    	}
			} else {
				rows = ESQLMsgValidationUtils.selectRowByName_InWorkspace(null, allFeatureTable, namespace, name);
				if(rows==null || rows.length==0) rows = ESQLMsgValidationUtils.selectRowBySubstitution_InWorkspace(null, allFeatureTable, namespace, name);
			}
			// When nothing is found by name or substitution group, it returns early with an empty
			// array.
			if(rows==null || rows.length==0){
				return new IRow[0];
			}
			int counter = 0;
			for(int k=0;k<rows.length;++k) {
				boolean isArr = ((Boolean)rows[k].getColumnValue(isRepeating_column)).booleanValue();
				String set = (String)rows[k].getColumnValue(messageSet_column);
				String old_message = (String)rows[k].getColumnValue(messageName_column);
				boolean isGlob = ((Boolean)rows[k].getColumnValue(isGlobal_column)).booleanValue();
				QName[] parents = (QName[])rows[k].getColumnValue(parent_column);
				String feat_name = (String)rows[k].getColumnValue(name_column);
				String feat_ns = (String)rows[k].getColumnValue(namespace_column);
				String pName = ESQLMsgValidationUtils.getParserNameFromTable(set);
				// The parser must match case-insensitively unless open content is enabled, which
				// admits rows from any parser.
				boolean match = openMsgFlag_Enabled || (pName.equalsIgnoreCase(parserType));
				if(match && (isArr || !isArray)) {
					if(isOnlyLevel) {
						list.add(rows[k]);
					}
					else if(referenceStack.isEmpty()) {
						// A global row is added once for each parent that is a message, so
						// duplicates are possible.
						if(isGlob) {
							for(int b=0;b<parents.length;++b) {
								String g_ns = parents[b].namespace;
								String g_name = parents[b].name;
								IRow[] parent = ESQLMsgValidationUtils.selectRowByMessage(null, allFeatureTable, g_ns, g_name, currentProject);
								if(parent.length>0) {
									list.add(rows[k]);
								}
							}							
						} else {
							// A non-global row needs its first parent to be a global row with a
							// non-empty message name.
							IRow[] rowsWithChildren = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, parents[0].namespace, parents[0].name, feat_ns, feat_name,currentProject);
							// Only the first parent is used to reach the global element
							for(int b=0;b<rowsWithChildren.length;++b) {
								message = (String)rowsWithChildren[b].getColumnValue(messageName_column);
								isGlob = ((Boolean)rowsWithChildren[b].getColumnValue(isGlobal_column)).booleanValue();
								boolean se = isGlob && !message.equals("") ;
								if(se) {
									list.add(rows[k]);
									
								}
							}
							
						}
					} else {
						String r_namespace = (String)rows[k].getColumnValue(namespace_column);
						String r_name = (String)rows[k].getColumnValue(name_column);
							// Each row gets its own clone of the remaining stack for the recursive
							// ancestry check.
							if(matchParentForMRM((Stack)referenceStack.clone(),parserType, r_namespace, r_name, (isGlob && !old_message.equals("")))){
								list.add(rows[k]);
							}
					}
				}
			}
			
		}
		return (IRow[]) list.toArray(new IRow[list.size()]);
	}
	
	/**
	 * XML-like counterpart: global elements and attributes at the top level, or named rows whose
	 * ancestry matches the remaining stack.
	 */
	private IRow[] findProposalForXML(Stack referenceStack, String parserName, boolean isOnlyLevel, boolean openMsgFlag_Enabled) {
		IRow[] rows;

		IProject currentProject = EsqlUtil.getProjectForActiveEditorFile();
		List list = new ArrayList();
		if(!referenceStack.isEmpty()) {
			ReferenceSegment rs = (ReferenceSegment) referenceStack.pop();
			String name = rs.getReferencePart();
			String namespace = rs.getNamespace();
			boolean isArray = rs.hasIndex();
			rows=new IRow[0];

	    	namespace   = getRealNamespace(namespace);			

			if (isOnlyLevel) {
				// At the top level the popped segment is ignored and every global element and
				// attribute in the project is a candidate.
				rows = ESQLMsgValidationUtils.selectRowByGlobalElementAttribute(null, allFeatureTable,currentProject);
			} else if(openMsgFlag_Enabled == false) {

				rows = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, namespace, name,currentProject);
		    	if(rows==null || rows.length==0) {
		    		rows = ESQLMsgValidationUtils.selectRowBySubstitution(null, allFeatureTable, namespace, name,currentProject);
		    	}
		    	// Here the early return for no rows depends on whether open content is enabled,
		    	// unlike the single check in the MRM method.
		    	if(rows==null || rows.length==0){
					return new IRow[0];
				}
			} else {	
				rows = ESQLMsgValidationUtils.selectRowByName_InWorkspace(null, allFeatureTable, namespace, name);
				if(rows==null || rows.length==0) 
					rows = ESQLMsgValidationUtils.selectRowBySubstitution_InWorkspace(null, allFeatureTable, namespace, name);
				if(rows==null || rows.length==0){
					return new IRow[0];
				}
			}
			int counter = 0;
			for(int k=0;k<rows.length;++k) {
				boolean isArr = ((Boolean)rows[k].getColumnValue(isRepeating_column)).booleanValue();
				String set = (String)rows[k].getColumnValue(messageSet_column);
				boolean isGlob = ((Boolean)rows[k].getColumnValue(isGlobal_column)).booleanValue();
				String feat_name = (String)rows[k].getColumnValue(name_column);
				String feat_ns = (String)rows[k].getColumnValue(namespace_column);
				String old_message = (String)rows[k].getColumnValue(messageName_column);				
				String pName = ESQLMsgValidationUtils.getParserNameFromTable(set);
				// The parser name is compared with case-sensitive equals here, while the MRM path
				// uses equalsIgnoreCase.
				boolean match = openMsgFlag_Enabled || (pName.equals(parserName));
				if(match && (isArr || !isArray)) {
					if(isOnlyLevel) {
						list.add(rows[k]);
					}
					else if(referenceStack.isEmpty()) {	
						// When this is the last segment, only global rows can start the path.
						if(isGlob) {
							list.add(rows[k]);
						}
							
					} else {
						// The row's own name and namespace columns are passed as the child for the
						// ancestry check.
						if(matchParentForXML((Stack)referenceStack.clone(), parserName, feat_ns, feat_name, (isGlob && !old_message.equals(""))))
							list.add(rows[k]);
					}
				}
			}
			
		}
		return (IRow[]) list.toArray(new IRow[list.size()]);
	}
	
	
	
	
	
	
	/**
	 * XML-like ancestry walk, with the parser filter of matchParentForMRM. The base case only
	 * requires the row to be global.
	 */
	private boolean matchParentForXML(Stack stack, String parserType, String family, String parent, boolean gFlag) {
		IProject currentProject = EsqlUtil.getProjectForActiveEditorFile();
		Stack copyStack = stack;
		
		String p_name;
		String p_namespace;
		String name;
		String namespace;
		String r_name;
		String r_namespace;

		boolean isArray;
		IRow[] rows;
		boolean globalFlag = gFlag;
		if(copyStack.isEmpty()) {
			return false;
		}
		
		boolean openMsgFlag_Enabled = checkForOpenMessageOrWildcard(copyStack, parserType, currentProject);
		
		ReferenceSegment rs = (ReferenceSegment)copyStack.pop();
		p_name = parent;
		name = rs.getReferencePart();
		p_namespace = family;
		namespace = rs.getNamespace();
		isArray = rs.hasIndex();
		r_name = name;
		
		p_namespace = getRealNamespace(p_namespace);
		r_namespace = getRealNamespace(namespace);
		
		rows = ESQLMsgValidationUtils.selectRowByName_withChild(null, allFeatureTable, r_namespace, r_name, p_namespace, p_name,currentProject);		
		if(rows.length ==0) { 
			IRow[] rows_Open = new IRow[0];
			IRow[] rows_gGlobal = new IRow[0];
			if(openMsgFlag_Enabled==true){
				rows_Open = ESQLMsgValidationUtils.selectRowByName_withChild_InWorksapce(null, allFeatureTable, r_namespace, r_name, p_namespace, p_name);
			}
			if(globalFlag==true){
				rows_gGlobal = ESQLMsgValidationUtils.selectRowByName(null, allFeatureTable, r_namespace, r_name,currentProject);
			}
			rows = ESQLMsgValidationUtils.combineRows(rows_Open, rows_gGlobal);
		}

		boolean found=false;
		if(rows!=null && rows.length != 0) {	
			for(int k=0;k<rows.length;++k) {
				boolean isArr = ((Boolean)rows[k].getColumnValue(isRepeating_column)).booleanValue();
				String set = (String)rows[k].getColumnValue(messageSet_column);
				String rowNmae = (String) rows[k].getColumnValue(name_column);
				String rowNamespace = (String) rows[k].getColumnValue(namespace_column);
				String old_message = (String)rows[k].getColumnValue(messageName_column);
				int special_char = ((Integer)rows[k].getColumnValue(chilsSpecialChar_column)).intValue();
				boolean isGlob = ((Boolean)rows[k].getColumnValue(isGlobal_column)).booleanValue();
				String parser = ESQLMsgValidationUtils.getParserNameFromTable(set);
				
				if((openMsgFlag_Enabled ==false) && !(parser.equalsIgnoreCase(parserType))){
					continue;
				}
				
				if(globalFlag) {
					if(((special_char & 0x1000)==0x1000) ||
					   ((special_char & 0x100) ==0x100) ||
					   ((special_char & 0x10000) ==0x10000) ||
					   ((special_char & 0x100000) ==0x100000) ||
					   ((special_char & 0x10) ==0x10) ) {
						return true;
					}					
				}else {				
					if(isArr || !isArray) {
						if(copyStack.isEmpty()) {
							if(isGlob)found = true;
						} else {
							// Recursion passes this row's stored name and namespace as the next
							// child, rather than the typed segment.
							found = matchParentForXML(copyStack, parserType, rowNamespace, rowNmae, ((isGlob && !old_message.equals(""))));						
						}					
						if (found)
							return found;
					}
				}
			}
		}
		return found;
	}

	/**
	 * Gets the local name proposals.
	 */
	protected Vector getXMLJMSLocalNameProposals(
			EsqlContentAssistTokenComponent component, String parserName) {
		// Local and global names take the same path; only parserName affects which branch
		// getQualifiedNameProposals takes.
		return getNameProposals(component, parserName);
	}

	/**
	 * Gets the global name proposals.
	 */
	protected Vector getXMLJMSGlobalNameProposals(
			EsqlContentAssistTokenComponent component, String parserName) {
		// Identical to the local variant, so a change to getNameProposals affects both.
		return getNameProposals(component, parserName);
	}
	
	protected String getRealNamespace(String preferredNamespace) {
		if(preferredNamespace == null) return "";
		if(!preferredNamespace.equals("")) {
			if(!preferredNamespace.startsWith("http://")) {
				String resolved = getNamespaceForConstant(preferredNamespace);
				if(resolved == null){
					// An unknown constant resolves to the empty namespace
					resolved = "";
				}
				preferredNamespace = resolved;
			}
		} 
		return preferredNamespace;
	}
	
}
