/*
 * Turns a sequence service flow into a Host Access macro script in HAScript XML, wrapped in a HATS
 * macro element when forHats is set. process loads the flow and runs a FlowController, which calls
 * back into the build* methods. Command, while and reply blocks become Node objects held in
 * ScreenNodes, while the ESQL generated from each map is parsed with a MacroLanguageFactory bound
 * to this binding, and assignments and variables gather in currentAssignments until the next
 * command or reply node takes them. A signature end with a number of 0 or less links every node to
 * its successors by walking flow connections backwards, after cloning the reply node once for each
 * invoke connection that reaches it. buildMacro must run after process: it merges array extracts,
 * swaps the temporary reply node for its clones, routes links around parse-only nodes, and then
 * writes variables, screens, actions and next-screen links, filling the bidi side tables as it
 * goes.
 */
package com.ibm.etools.terminal.hodmacro.serialization;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.FCMConnection;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.OutTerminal;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.model.eflow.impl.FCMConnectionImpl;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.esb.classgen.ClassProtocolResolver;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.compiler.MappingSqlCompiler;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.mft.esql.parser.CompaundStatement;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.impl.MRGlobalElementImpl;
import com.ibm.etools.msg.coremodel.impl.MRMessageImpl;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.seqflow.reader.FlowController;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.FlowVector;
import com.ibm.etools.seqflow.reader.MessageQualifier;
import com.ibm.etools.seqflow.reader.SeqflowReaderException;
import com.ibm.etools.seqflow.reader.VNCommandFC;
import com.ibm.etools.seqflow.reader.VNInTerminal;
import com.ibm.etools.seqflow.reader.VNIterationFC;
import com.ibm.etools.seqflow.reader.VNMapFC;
import com.ibm.etools.seqflow.reader.VNNavigator;
import com.ibm.etools.seqflow.reader.VNOutTerminal;
import com.ibm.etools.seqflow.reader.VectorElement;
import com.ibm.etools.seqflow.reader.VectorNode;
import com.ibm.etools.seqflow.reader.VectorReference;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.mapping.codegen.MXSDMappingCodegenHandler;
import com.ibm.etools.sfm.mapping.codegen.MXSDMappingHandler;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.SelectedBidiField;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.terminal.hodmacro.serialization.esql.MacroLanguageFactory;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ScreenFactoryImpl;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.terminal.ui.TerminalEditorProvider;
import com.ibm.etools.terminal.ui.TerminalUIPlugin;
import com.ibm.etools.terminal.ui.TerminalUtils;
import com.ibm.etools.terminal.utilities.wsdl.WSDLReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import javax.wsdl.Operation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.wst.wsdl.internal.impl.OperationImpl;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.impl.XSDSchemaImpl;

/** 
 * Macro language binding class. 
 * 
 */
public class MacroLanguageBinding extends FlowLanguageBinding{
	public static final String copyright = "Licensed Materials - Property of Example Corp "
			+ "5724-B75 AIMCSFM00 5724T07 (C) Copyright Example Corp. 2001, 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Kinds of Assignment. processAssignment writes an input element for INPUT and PROMPT, an
	 * extract for EXTRACT and ITERATIVE_EXTRACT, and a varupdate for VARIABLE. It has no branch
	 * for AIDKEY or ITERATIVE_VARIABLE; ITERATIVE_VARIABLE entries on the temporary reply node are
	 * instead looked up by the iterative extract branch to build an accumulating varupdate.
	 */
	public static final int VARIABLE_ASSIGNMENT = 0;
	public static final int INPUT_ASSIGNMENT = 1;
	public static final int PROMPT_ASSIGNMENT = 2;
	public static final int EXTRACT_ASSIGNMENT  = 3;
	public static final int AIDKEY_ASSIGNMENT = 4;
	public static final int ITERATIVE_EXTRACT_ASSIGNMENT = 5;
	public static final int ITERATIVE_VARIABLE_ASSIGNMENT = 6;
	
	/**
	 * Value indicating this map is neither input nor output
	 */
	public static final int NOT_MAP = -1;
	/**
	 * Value indicating this map is input
	 */
	public static final int INPUT_MAP = 0;
	/**
	 * Value indicating this map is output
	 */
	public static final int OUTPUT_MAP = 1;
	
	/**
	 * Value indicating an intermediate map
	 */
	public static final int VARIABLE_MAP = 2;
	
	/**
	 * Variable types kept in Variable.type. Each value indexes TYPEMAP, so INTEGER_TYPE (2) is
	 * written as "integer". processVariables and addCurrentVariables choose default values by
	 * these codes.
	 */
	public static final int UNKNOWN_TYPE = 0;
	public static final int STRING_TYPE = 1;
	public static final int INTEGER_TYPE = 2;
	public static final int FLOAT_TYPE = 3;
	public static final int BOOLEAN_TYPE = 4;
	/**
	 * Must stay in the order of the *_TYPE constants because stringValueOfType indexes it
	 * directly; the "unknown" entry is written out as "string".
	 */
	public static final String[] TYPEMAP = {"unknown", "string", "integer", "float", "boolean"};
	
	/**
	 * Progress sink set through setProgressMonitor. When it is null, the subTask and worked calls
	 * in the build callbacks are skipped; buildRoot sizes the task as the total element count over
	 * all flow vector rows.
	 */
	private IProgressMonitor monitor = null;
	
	/**
	 * Both sets are emptied at the start of every buildRoot, so they only describe the latest
	 * walk.
	 */
	public Set validScreenPaths = new HashSet();
	public Set invalidScreenPaths = new HashSet();
	
	/**
	 * Controller created by parseFlow. addReplyNode asks it for the most recent invoke nodes, so
	 * it must exist before any reply terminal is built.
	 */
	private FlowController fc;
	
	/**
	 * Per-binding lookup tables, so repeated nodes can reuse loaded MXSD resources, screen
	 * dialogs, editor providers and parsed screens. Entries are never evicted, and putting the
	 * same key again replaces the earlier value.
	 */
	public class Cache {
		private Hashtable uriToMessageResourceCache = new Hashtable();
		private Hashtable dialogCache = new Hashtable();
		private Hashtable terminalProviderCache = new Hashtable();
		private Hashtable screenCache = new Hashtable();
		
		/**
		 * Keys on the URI path alone, so two URIs that differ only in scheme or authority share
		 * one entry.
		 */
		public Resource getMXSDResource(URI uri) {
			return (Resource) uriToMessageResourceCache.get(uri.path());
		}
		public void putMXSDResource(URI uri, Resource res) {
			uriToMessageResourceCache.put(uri.path(), res);
		}
		/**
		 * Keyed by the WSDL definition location that processNode reads from the invoke operation.
		 */
		public ScreenDialog getDialog(String location) {
			return (ScreenDialog) dialogCache.get(location);
		}
		public void putDialog(String location, ScreenDialog dialog) {
			dialogCache.put(location, dialog);
		}
		/**
		 * Keyed by the full path string of the terminal application project.
		 */
		public TerminalEditorProvider getTerminalEditorProvider(String terminalProjPath) {
			return (TerminalEditorProvider) terminalProviderCache.get(terminalProjPath);
		}
		public void putTerminalEditorProvider(TerminalEditorProvider p, String terminalProjPath) {
			terminalProviderCache.put(terminalProjPath, p);
		}
		/**
		 * Keyed by the MXSD file; getScreen(Message) and getTerminalScreenDescs store each
		 * successfully parsed screen here, so that file is not parsed again.
		 */
		public xmlScreen getScreen(IFile file) {
			return (xmlScreen) screenCache.get(file);
		}
		public void putScreen(IFile file, xmlScreen screen) {
			screenCache.put(file, screen);
		}
	}
		
	/**
	 * One statement recorded from parsed map ESQL: its kind, target name, value, screen position
	 * and, for extracts assembled from pieces, a list of substrings. removeArrays uses lvalIndex
	 * to fold elements 2, 3 and so on of a same-named assignment into element 1.
	 */
	public class Assignment {
		int type	= VARIABLE_ASSIGNMENT;
		String name				= null;
		String value			= null;
		int row					= 0;
		int col					= 0;
		/**
		 * -1 marks a plain assignment. A value of 1 starts an array run that removeArrays merges
		 * with the following indexes.
		 */
		int lvalIndex			= -1;
		/**
		 * When true, processAssignment moves the extract's start column one position left so that
		 * the attribute character is included.
		 */
		boolean startsWithAttributeChar = false;
		private Identifier leftid, rightid;
		/**
		 * Null means a whole-field extract. Otherwise each Substring names a field and a slice of
		 * it, and processAssignment spans from the first slice's start to the furthest end row and
		 * column of all slices.
		 */
		public Vector substrings = null;
		
		/**
		 * from and length are decimal strings that processAssignment parses with Integer.valueOf;
		 * from is 1-based within the field, so from "1" is the field's first character.
		 */
		public class Substring {
			public String field	= null;
			public String from = null;
			public String length = null;
			/**
			 * Joins the parts with semicolons, for example "$F$;3;5".
			 */
			public String toString() {
				return field + ";" + from + ";" + length;
			}
		}
		
		
		public Assignment() {
		}
		
		public void setType(int type) {
			this.type = type;
		}
		
		public void setName(String name) {
			this.name = name;
		}

		public void setValue(String value) {
			this.value = value;
		}
		
		/**
		 * Stored row and col are read only for the aid key, whose position processNode converts
		 * through ScreenDimension.STANDARD before writing it.
		 */
		public void setPosition(int row, int col) {
			this.row = row;
			this.col = col;
		}
		
		public void setLeftId(Identifier id) {
			leftid = id;
		}
		public void setRightId(Identifier id) {
			rightid = id;
		}
		
		public int getType() {
			return type;
		}
		public String getName() {
			return name;
		}
		public String getValue() {
			return value;
		}
		
		/**
		 * addAssignment checks this for null to decide whether a variable assignment's value
		 * should become the variable's default.
		 */
		public Object getLeftId() {
			return leftid;
		}
		public Object getRightId() {
			return rightid;
		}

		/**
		 * When this is an atom of mapping line, the index of this atom. When the variable is an atom of more than one atoms, then there is an index of 
		 * the atom in the array of the atoms. 
		 * @param index The lvalIndex to set.
		 */
		public void setLvalIndex(int index) {
			this.lvalIndex = index;
		}

		/**
		* @param startsWithAttributeChar true if the substring read from screen starts with attribute char
		*/
		public void setStartsWithAttributeChar(boolean startsWithAttributeChar) {
			this.startsWithAttributeChar = startsWithAttributeChar;
		}
		
	}
	
	/**
	 * One screen of the macro, built from a command, reply or while vector node. processCommand
	 * appends one message to messagesOut per non-null out qualifier, and computeNextNodes appends
	 * successors to nextNodes; adjustForParseNodes and getParseNodeChildren pair nextNodes[j] with
	 * messagesOut[j] by index.
	 */
	public class Node {
		protected String name;  
		/**
		 * Stays null when getNameForNode yields no name, because init returns before storing it.
		 */
		protected VectorNode vectorNode;
		protected Operation operation;  
		protected javax.wsdl.Message messageIn;  
		protected Vector messagesOut = new Vector();  
		protected Vector actions = new Vector();  
		/**
		 * Kept apart from actions; processNode writes it after all other actions, so the aid key
		 * is sent last on the screen.
		 */
		protected Assignment aidkey = null;
		protected Vector nextNodes = new Vector();
		/**
		 * Set in processNode from the provider's recognition descriptions, or for reply clones in
		 * collectReplyNodeInfo; assignment output reads fields and positions from it.
		 */
		protected TerminalScreenDesc screenDesc;
		/**
		 * The enclosing WhileNode, or null at top level; several methods cast it to WhileNode
		 * without checking.
		 */
		protected Node parent = null;
		/**
		 * Set when the node is added: first when no invoke precedes its block, last when the block
		 * leads straight to a reply; reply nodes are always last and never first.
		 */
		protected boolean lastNode = false;
		protected boolean firstNode = false;
		/**
		 * Whether or not this node is only produced to support the need to parse the screen to determine how to describe it.
		 */
		private boolean parseNode = false;

		/**
		 * Whether this node is the exit from a loop, determined by whether there is a connection out of it which leads to an assign.
		 * This node might not produce anything in the script because it has no nested nodes inside it.
		 */
		private boolean loopExitNode = false;

		public Node(VectorNode vn, Node par) {
			init(vn, par);
		}
		
		// init common for commandNode and WhileNode
		private void init(VectorNode commandFC, Node par) {
			// When no name can be derived, init stops here, leaving vectorNode and operation null
			// and skipping check.
			parent = par;
			this.name = getNameForNode(commandFC);
			if (this.name==null) return;
			// Only command vector nodes carry a WSDL operation; while and reply nodes keep it
			// null.
			if (commandFC instanceof VNCommandFC) operation = ((VNCommandFC)commandFC).getOperation();
			vectorNode = commandFC;			
			check();
		}
		
		/**
		 * Decides loopExitNode and parseNode. This runs inside the Node constructor, yet
		 * instanceof already sees the WhileNode subclass, so while nodes keep both flags false.
		 */
		private void check() {
			if (this instanceof WhileNode) return;
			// Only nested nodes qualify: a node inside a loop whose block flows straight into an
			// Assign is an exit of that loop.
			if (parent!=null && isNodeLeadToAssign((FCMNode)vectorNode.getNode())) {
				setLoopExitNode(true);
			}
			
			// Without an operation, a node is a parse node unless its model node is a Reply.
			if (operation==null) {
				if ((Object) vectorNode.getNode() instanceof ReplyImpl) parseNode = false;
				else parseNode = true;
				return;
			}
			
			parseNode = false;
			Operation op = operation;
			// An operation whose WSDL carries no Documentation has no screen to describe, so the
			// node becomes a parse node; processNode returns early for parse nodes and never
			// dereferences the missing Documentation.
			Documentation documentation = WSDLReader.invokeWSDLReader(((OperationImpl)op).getEnclosingDefinition(), op);
			if (documentation == null) {
				parseNode = true;
			}
		}
		
		public VectorNode getVectorNode() {
			return vectorNode;
		}
		public String getName() {
			return name;
		}
		public Node getParent() {
			return parent;
		}
		public Operation getOperation() {
			return operation;
		}
		private Assignment createAssignment() {
			return new Assignment();
		}
		public Vector getAssignments() {
			return actions;
		}
		private void setAidKey(Assignment assign) {
			aidkey = assign;
		}
		
		private void setMessageIn(javax.wsdl.Message messageIn2) {
			messageIn = messageIn2;
		}
		
		public Vector getActions() {
			return actions;
		}
		/**
		 * Has a side effect: with bidi enabled, every call sets visual matching on the stored
		 * description.
		 */
		public TerminalScreenDesc getScreenDesc() {
			
			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
			{
				if(screenDesc!=null)
				screenDesc.setMatchVisual(true);
			}
			
			return screenDesc;
		}
		public Vector getMessagesOut() {
			return messagesOut;
		}
		/**
		 * With bidi enabled and HATS output, each ECLSDString descriptor that has text is replaced
		 * by a fresh ECLSDString holding only the text converted to visual order, and matching is
		 * set to visual; descriptors of other types and descriptors with null text stay as they
		 * are.
		 */
		private void setScreenDesc(TerminalScreenDesc screenDesc2) {
			
			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled") && screenDesc2 != null)
				{
					if(forHats)
					{					
						Vector descriptors = screenDesc2.GetDescriptors();
						
						boolean changed = false;
						// SetDescriptors is called only when at least one string was converted.
						for (int d = 0; d < descriptors.size(); ++d) {
							if (!(descriptors.elementAt(d) instanceof ECLSDString)) 
								continue;
							String logicalString = ((ECLSDString) descriptors.elementAt(d)).GetString();
							if(logicalString==null)
								continue;
							else
							{
								changed = true;
								String visualString = BidiTools.transformSmartLogicalToVisualWithoutMarker(logicalString);
								ECLSDString vECLSDstr = new ECLSDString();
								vECLSDstr.SetString(visualString);
								descriptors.setElementAt(vECLSDstr, d);
							}
						}
						if (changed)
							screenDesc2.SetDescriptors(descriptors);
					}
					screenDesc2.setMatchVisual(true);
				}
			screenDesc = screenDesc2;
		}
		public Vector getNextNodes() {
			return nextNodes;
		}
		
		// for HATS (.jsp)
		private MacroActions convertAssignmentsToMacroActions() {
			// Maps PROMPT to a prompt action with an empty default, INPUT to a static input, and
			// EXTRACT or ITERATIVE_EXTRACT to an extract; variable assignments add nothing.
			// screenDesc must be set, because each assignment's field is looked up on its screen.
			MacroActions macroActions = IBMTerminalFactory.eINSTANCE.createMacroActions();
			for (int i=0; i<actions.size(); i++) {
				Assignment assign = (Assignment) actions.elementAt(i);
				xmlScreen xScreen = screenDesc.getScreen();
				xmlField field = xScreen.getFieldByName(assign.getName());
				MacroAction act = null;
				// create prompts for fields require input, create extracts
				if (assign.getType() == PROMPT_ASSIGNMENT) {
					act = TerminalUtils.createPromptAction(field, "", xScreen);
				} else if (assign.getType()==INPUT_ASSIGNMENT) {
					act = TerminalUtils.createStaticInputAction(field, assign.getValue(), xScreen);
				} else if (assign.getType() == EXTRACT_ASSIGNMENT || assign.getType() == ITERATIVE_EXTRACT_ASSIGNMENT) {
					act = TerminalUtils.createExtractAction(field, xScreen);
				}
				if (act != null) macroActions.getMacroAction().add(act);
			}
			// The aid key becomes the single aid key input of the action list.
			if (aidkey != null) {
				MacroAidkeyInput input = IBMTerminalFactory.eINSTANCE.createMacroAidkeyInput();
				input.setValue(aidkey.getValue());
				macroActions.setMacroAidkeyInput(input);
			}
			return macroActions;
		}
		public Assignment getAidKeyAssignment() {
			return aidkey;
		}
		
		public javax.wsdl.Message getMessageIn() {
			return messageIn;
		}
		
		public void setLastNode(boolean val) {
			lastNode = val;
		}
		public boolean isLastNode() {
			return lastNode;
		}
		public void setFirstNode(boolean val) {
			firstNode = val;
		}
		public boolean isFirstNode() {
			return firstNode;
		}
		public void setParseNode(boolean val) {
			parseNode = val;
		}
		public boolean isParseNode() {
			return parseNode;
		}

		public boolean isLoopExitNode() {
			return loopExitNode;
		}

		public void setLoopExitNode(boolean loopExitNode) {
			this.loopExitNode = loopExitNode;
		}
	}
	
	/**
	 * Node for a while block, with its own ScreenNodes for the screens inside the loop body.
	 * signatureID ties it to the signature opened at the loop's receive, so processSignatureEnd
	 * pops it only for that signature. previous is the screen before the loop, which
	 * computeNextNodes links to the body's first nodes.
	 */
	public class WhileNode extends Node {
		ScreenNodes nodes;
		private int signatureID = -1;
		private Node previous;
		public WhileNode(VectorNode vn, Node parent) {
			super(vn,parent);
			// Created after the super constructor, so check and init cannot use it.
			nodes = new ScreenNodes(this);
		}
		ScreenNodes getNodesInWhile() {
			return nodes;
		}

		public void setSignatureID(int vr) {
			signatureID = vr;
		}

		public int getSignatureID() {
			return signatureID;
		}

		public void setPreviousNode(Node prev) {
			previous = prev;
		}

		public Node getPrevious() {
			return previous;
		}
	}
	
	/**
	 * Ordered screen nodes of one nesting level, plus a lookup from vector node to Node that
	 * rejects duplicates. At top level it also holds the temporary reply node and its clones:
	 * addReplyNode records the reply and the invoke connections that reach it,
	 * cloneSubstituteReplyNodes makes one clone per connection, and replaceTempReplyNode swaps the
	 * original for the clones before output.
	 */
	public class ScreenNodes {
		private Vector nodes = new Vector();
		/**
		 * Maps each vector node to its Node; addScreenNode uses it to reject repeats, and
		 * addReplyNode uses it to find the nodes of recent invokes.
		 */
		Hashtable vcToNode = new Hashtable();
		/**
		 * Map of flow connection (outbound from the Invoke node which leads into a Replynode) to the replace reply node which is cloned from current temp reply node.
		 */
		public Hashtable<FCMConnection, Node> substituteReplyNodes = new Hashtable<FCMConnection, Node>();
		/**
		 * The current temp reply node. When all nodes are complete this reply node will not be added, rather it will be used as the basis for one or more 'substitute reply nodes'.
		 */
		public Node tempReplyNode = null;
		/**
		 * Map of temp reply node to the most recent screen node before this temp reply node in the flow.
		 */
		public Hashtable<Node, Node> tempReplyNodesToPreviousScreenNodes = new Hashtable<Node, Node>();
		/**
		 * Flow connection outbound from the Invoke node which leads into the temp reply node. These are used to determine how many reply nodes that will be expanded.
		 */
		public Vector<FCMConnection> invokeOutboundCons = null;
		/**
		 * The enclosing WhileNode, or null for the top level; every node created here receives it
		 * as its parent.
		 */
		private Node parent;
		
		ScreenNodes() {
			this(null);
		}
		
		ScreenNodes(Node par) {
			parent = par;
		}

		public Node getParent() {
			return parent;	
		}
		/**
		 * Returns null for a vector node that is already present and for vector node types other
		 * than command and iteration, and callers treat null as nothing to record. The first and
		 * last flags come from the caller.
		 */
		Node addScreenNode(VectorNode vn, boolean startNode, boolean endNode) {
			Node node = null;
			// search for this vn
			boolean exists = vcToNode.get(vn)!=null;
			if (exists) {
				if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "addScreenNode", "node already added");
				return null;
			}
			if (vn instanceof VNCommandFC) node = new Node(vn, parent);
			else if (vn instanceof VNIterationFC) node = new WhileNode(vn, parent);
			else {
				System.out.println("WARNING! addScreenNode-unknown vector node : "+vn.getClass().getName());
				return null;
			}
			// The order of the list is the order in which the walk reached the nodes, and
			// buildMacro writes screens in this order.
			nodes.addElement(node);
			node.setFirstNode(startNode);
			node.setLastNode(endNode);
			vcToNode.put(vn, node);
			return node;
		}
		Vector getNodes() {
			return nodes;
		}
		/**
		 * Returns the first nodes of this level. A first WhileNode is replaced by the first nodes
		 * of its body, one level down only, because the macro enters the loop at those screens.
		 */
		public Vector getStartNodes() {
			Vector v = new Vector();
			for (int i=0; i<nodes.size(); i++) {
				Node n = (Node) nodes.elementAt(i);
				if (n.isFirstNode()) {
					if (n instanceof WhileNode) {
						for (int j=0; j<((WhileNode)n).getNodesInWhile().getNodes().size(); j++) {
							Node nj = (Node) ((WhileNode)n).getNodesInWhile().getNodes().get(j);
							if (nj.isFirstNode()) v.addElement(nj);
						}
					} else {
						v.addElement(n);
					}
				}
			}
			return v;
		}
		/**
		 * Unlike getStartNodes, this does not descend into while bodies.
		 */
		public Vector getEndNodes() {
			Vector v = new Vector();
			for (int i=0; i<nodes.size(); i++) {
				Node n = (Node) nodes.elementAt(i);
				if (n.isLastNode()) v.addElement(n);
			}
			return v;
		}
		
		/**
		 * Lists the nodes whose check found a direct path to an Assign; computeNextNodeInWhile
		 * links these to the node that follows the loop.
		 */
		public Vector getLoopExitNodes() {
			Vector v = new Vector();
			for (int i=0; i<nodes.size(); i++) {
				Node n = (Node) nodes.elementAt(i);
				if (n.isLoopExitNode()) v.addElement(n);
			}
			return v;
		}
		
		
		/**
		 * Always builds a new reply Node, marked last and not first. It records the screen node
		 * that precedes the reply: the most recent invoke's node, or if that is a parse node the
		 * second most recent, or if that is also a parse node the third. Only the first call for a
		 * given out terminal adds the node to the list, makes it tempReplyNode and gathers the
		 * invoke connections; a repeat call still returns a new node and still records its
		 * predecessor.
		 */
		public Node addReplyNode(VNOutTerminal outTerminal) {
			// search for this vn
			boolean exists = vcToNode.get(outTerminal)!=null;			
			Node node = new Node(outTerminal, parent);
			node.setFirstNode(false);
			node.setLastNode(true);
			if (fc.getMostRecentInvokeNode()!=null) {
				Node mrin = (Node)vcToNode.get(fc.getMostRecentInvokeNode());
				if (mrin.isParseNode() && fc.getSecondMostRecentInvokeNode()!=null) {
					mrin = (Node)vcToNode.get(fc.getSecondMostRecentInvokeNode());
					if (mrin.isParseNode() && fc.getThirdMostRecentInvokeNode()!=null) {
						mrin = (Node)vcToNode.get(fc.getThirdMostRecentInvokeNode());
					}
				}
				if (mrin != null) {
					tempReplyNodesToPreviousScreenNodes.put(node, mrin);
				}
			}
			if (!exists) {
				nodes.addElement(node);
				vcToNode.put(outTerminal, node);

				// get all of the invoke outbound connections that lead into the reply node
				FCMNode reply = (FCMNode)outTerminal.getNode();
				// Each new distinct out terminal replaces both this list and tempReplyNode, so
				// only the latest reply terminal gets expanded.
				invokeOutboundCons = this.findInvokeOutboundConnectionsLeadingIntoReply(reply);
				
				this.tempReplyNode = node;
			}
			return node;
		}

		/**
		 * Collects the connections out of invoke nodes that lead, directly or through other nodes, into the given node.
		 * @param node the node to start searching back from
		 */
		private Vector<FCMConnection> findInvokeOutboundConnectionsLeadingIntoReply(FCMNode node) {
			// Walks backwards depth-first from the given node. A connection whose source is an
			// invoke block is collected; any other source is searched further back. For example,
			// with Invoke A to Assign to Reply, the Assign is passed through and the A-to-Assign
			// connection is returned.
			Vector<FCMConnection> retval = new Vector<FCMConnection>();
			
			// get all of the connections that lead into the reply node
			Vector inconns = getInConnections(node);
			
			// for each inbound connection find the connections which originate from invoke blocks.
			for(int i=0; i<inconns.size(); i++) {
				FCMConnection con = (FCMConnection)inconns.elementAt(i);
				FCMNode src = (FCMNode)con.getSourceNode();
				if (src instanceof SeqBlock && src.eClass() instanceof com.ibm.etools.eflow.seqflow.Invoke) {
					// when we find an outbound connection from an invoke, add it to the collection of 'substitute reply nodes'
					retval.add(con);
				} else {
					// keep looking for more outbound connections
					retval.addAll(this.findInvokeOutboundConnectionsLeadingIntoReply(src));
				}
			}
			return retval;
		}

		/**
		 * Called after all of the screen nodes have been added to this {@link ScreenNodes}. Expands the temp reply node into multiple substitutes based on the number of incoming invoke nodes.
		 */
		public void cloneSubstituteReplyNodes() {
			// Must run after all nodes exist, because it needs the final tempReplyNode and
			// connection list; when no reply was added the list is null and nothing happens.
			// Clones are named with suffixes in connection order, for example Reply_Done_1 and
			// Reply_Done_2 for two invoke connections.
			int i = 1;
			if(this.invokeOutboundCons != null) {
				for (FCMConnection con : this.invokeOutboundCons) {					
					// Building through the constructor reruns init and check on the same vector
					// node, so the clone gets its flags the same way as the original.
					Node clone = new Node(this.tempReplyNode.getVectorNode(), this.tempReplyNode.getParent());
					clone.name = this.tempReplyNode.name + "_" + i++;
					clone.messageIn = this.tempReplyNode.messageIn;
					// messageIn, the messagesOut vector and the aid key are shared with the
					// temporary node rather than rebuilt.
					clone.messagesOut = this.tempReplyNode.messagesOut;
					// start out with a copy of the temp reply node's actions
					clone.actions = (Vector) this.tempReplyNode.actions.clone();
					clone.aidkey = this.tempReplyNode.aidkey;
					// a reply node is never a first node
					clone.setFirstNode(false); 
					// this is the last node!
					clone.setLastNode(true); 
					
					// remove all 'extracts' from the reply node
					for (Iterator it = clone.actions.iterator(); it.hasNext();) {
						// Extracts are dropped here; collectReplyNodeInfo puts back only the
						// extracts whose screen matches the reply screen chosen for the clone.
						Assignment asgn = (Assignment) it.next();
						if (asgn.type == EXTRACT_ASSIGNMENT || asgn.type == ITERATIVE_EXTRACT_ASSIGNMENT) {
							it.remove(); 
						}
					}
					
					// Keyed by the invoke connection, so computeNextNodes can link each invoke to
					// its own clone.
					substituteReplyNodes.put(con, clone);
				}
			}
		}
		
		/**
		 * Deletes the temporary and intact reply node, replacing it with each of the 'substitute' reply nodes
		 */
		public void replaceTempReplyNode() {
			// Removes nothing when no reply was recorded, because tempReplyNode is then null.
			this.nodes.removeElement(this.tempReplyNode);
			// Appends the clones in Hashtable key order, not in the _1, _2 order of their names.
			for (FCMConnection conn : substituteReplyNodes.keySet()) {
				Node replacement = substituteReplyNodes.get(conn);
				nodes.addElement(replacement);
			}
		}
	}
	
	/**
	 * A flow variable. name is the leaf field name and id is the ESQL identifier of its owning
	 * structure; getFullName joins the two into the macro variable name used by lookups, defaults
	 * and output.
	 */
	public class Variable {
		String name;
		Identifier id;
		boolean isScreenVariable;
		private boolean isInput = false;
		private boolean isOutput = false;
		private int type = STRING_TYPE;
		
		public Variable(String s, Identifier i, boolean screenvar, int type) {
			name = s;
			id = i;
			isScreenVariable = screenvar;
			this.type = type;
		}		
		
		public int getType() {
			return type;
		}
		public String getName() {
			return name;
		}
		public Identifier getID() {
			return id;
		}
		public boolean isScreenVariable() {
			return isScreenVariable;
		}
		/**
		 * Returns name alone when id is null. Otherwise it strips a leading "s_" or "t_" from the
		 * identifier and appends "_" and the name: identifier "s_Customer" and name "ACCT" give
		 * "Customer_ACCT", or "$Customer_ACCT$" when adddollar is true.
		 */
		public String getFullName(boolean adddollar) {
			if (id == null) return name;
			
			String s = id.getId();
			// strip 's_' or 't_' off
			if (s.length()>2) {
				if (s.startsWith("s_") || s.startsWith("t_")) {
					s = s.substring(2);
				}
			}
			//dbcs
			if(DBCSUtil.containDBCSChar(s) && DBCSUtil.isDbcsSettings()){
				s = DbcsLiteralsMapping.createTermMapping(s, "MacroLanguageBinding.Variable.getFullName()");
			}
			if(DBCSUtil.containDBCSChar(name) && DBCSUtil.isDbcsSettings()){	
				if(adddollar){
					return "$"+s+"_"+DbcsLiteralsMapping.getInstance().addVariableMapping(name)+"$";
				}		
				return s+"_"+DbcsLiteralsMapping.getInstance().addVariableMapping(name);
			}
			if (adddollar) return "$"+s+"_"+name+"$";
			return s+"_"+name;
		}
		public void setInput(boolean val) {
			isInput = val;
		}
		public boolean isInput() {
			return isInput;
		}
		public void setOutput(boolean b) {
			isOutput = b;
		}
		public boolean isOutput() {
			return isOutput;
		}
	}
	/**
	 * Staging area between ESQL parsing and the next node: assignments in arrival order, and
	 * variables keyed by full name. moveAssignmentsToNode empties both once a node has claimed
	 * them.
	 */
	public class Assignments {
		Vector assignments = new Vector();
		Hashtable variables = new Hashtable();
		
		public void addAssignment(Assignment a) {
			assignments.addElement(a);
		}
		
		public void addVariable(Variable variable) {
			
			// The first variable registered under a full name wins, and later duplicates are
			// ignored.
			if (variables.get(variable.getFullName(false))!=null) {
				return;
			}
			variables.put(variable.getFullName(false), variable);
		}
		
		public Hashtable getVariables() {
			return variables;
		}
		
		public Vector getAssignments() {
			return assignments;
		}
		
		public void clear() {
			assignments.removeAllElements();
			variables.clear();
		}
	}

	
	/**
	 * The first Sequence that owns a non-loop Receive. A second such Receive raises the subflow
	 * error in processInTerminal, even when its Sequence is the same one.
	 */
	private SequenceImpl sequenceImpl = null;
	/**
	 * Adds the macro wrapper with prompts and extracts, input prompts on the entry screen, and
	 * visual-order conversion in Node.setScreenDesc.
	 */
	private boolean forHats;
	/**
	 * Written as is into the HAScript timeout and pausetime attributes.
	 */
	private int timeout;
	private int pauseTime;
	/**
	 * When non-null, every screen written gets a recolimit element with this value.
	 */
	private String recoLimit = null;
	/**
	 * Name of the language to render (e.g. "Macro")
	 */
	public static final String MACRO_LANGUAGE = "Macro";

	
	private IFile seqflow;
	private VectorElement currentVE;
	private Cache cache = new Cache();
	/**
	 * Non-null only while processCommand, processOutTerminal or processIteration is running, each
	 * of which resets it in a finally block. getAssignments and setAidKey send callers to this
	 * node while it is set, and to currentAssignments otherwise.
	 */
	private Node currentNode = null;
	private ResourceSet fResourceSet;
	/**
	 * The mapping file of the routine being parsed, exposed through getCurrentMappingFile.
	 */
	private IFile currentMappingFile;
	/**
	 * Holds NOT_MAP, -1, outside map processing; setCurrentMapType sets it for the duration of one
	 * map.
	 */
	private int currentMap = -1;
	private boolean startScreen;
	/**
	 * Receives addAssignment and addVariable calls until the next command or reply node claims
	 * them.
	 */
	private Assignments currentAssignments = new Assignments();
	private ScreenNodes screenNodes = new ScreenNodes();
	/**
	 * Taken from the first screen dialog loaded in processNode, and later dialogs are asserted to
	 * match it. Reply screens are written last in buildMacro, so this is already set when their
	 * positions are converted.
	 */
	private ScreenDimension screenDimension = null;
	/**
	 * Ordered list of registered variables; getVariable searches it linearly by full name, and
	 * processVariables writes it in this order.
	 */
	private Vector variables = new Vector();
	/**
	 * Full name to default value. addCurrentVariables sets type defaults, and addAssignment
	 * overwrites them with assigned values.
	 */
	private Hashtable variableDefaultValues = new Hashtable();
	private String inputMXSD = null;
	private String inputMessageName = null;
	private String outputMXSD = null;
	private String outputMessageName = null;
	private String sequenceName;
	
	/**
	 * Open while loops, innermost on top. processIteration pushes, processSignatureEnd pops on the
	 * matching signature, and the top decides which ScreenNodes receives new nodes.
	 */
	private Stack whileStack = new Stack();
	/**
	 * Set through the base binding's setter; processRef expands loop bodies only while it is true.
	 */
	private boolean insideIterationLoop;
	private Hashtable msgReferenceTable = null;
	private Vector esqlFileFilterModules;
	/**
	 * Replaced for each generated routine with the quoted literals found in its ESQL text.
	 */
	private Vector collectedLiterals;
	/**
	 * Name to Integer bit set, filled for string variables by addCurrentVariables and for
	 * extracted fields by processAssignment.
	 */
	private Hashtable bidiAttributes;
	/**
	 * Maps "$var$" to the extracted field name or the assigned value, filled as assignments are
	 * written.
	 */
	private Hashtable bidiAssigns;
	private Message inputMessage;
	private Message outputMessage;
	/**
	 * The orientation the macro last switched to. processAssignment emits a screen reverse input
	 * when a bidi screen's orientation differs from it, and buildMacro resets it to LTR.
	 */
	protected String currentScreenOrientation = "LTR";
	/**
	 * Fields across all screens. It is indexed based on the field name. Used in GetScreen Table method
	 * to improve the performance
	 */
	private Hashtable xmlFields = new Hashtable ();
	
	
	/**
	 * array containing the bidi field objects for the selected fields in app. extended to mark the vam fields with placeholders
	 */
	private List selectedArrayBidiFields = null;
	/**
	 * BIDI change to support array fields in ESQL's . Used in GetScreen Table method
	 */
	private Hashtable bidiArrayAssigns = null;
	/**
	 * Variable to hold the index of selected bidi fields in the VAM. marks the index of selected field and subsequent
	 */
	int singleRowIndex = 0;
	/*
	 * variable related to BIDI support in VAM. Holds the row value of the BIDI field which when changes causes index increment
	 */
	int rowIndex = 0;
	
	/**
	 * Warnings of the latest run with no duplicate messages; cleared at the start of
	 * process(ResourceSet, Resource).
	 */
	private List<IStatus> warnings = new Vector<IStatus>();
	
	/* List of error codes which may be encountered! */
    public static final int HATS_GEN_UNSUPPORTEDESQL_IGNORE = 7510;
    public static final int HATS_GEN_UNSUPPORTEDFUNC_REPLACE = 7511;
    public static final int HATS_GEN_UNSUPPORTEDCONDITION = 7512;
    public static final int HATS_GEN_UNSUPPORTEDARRAY = 7513;
    public static final int HATS_GEN_UNSUPPORTEDCONCATSUBSTRING = 7514;
    /**
     * Component id passed to every Ras.trace call in this class.
     */
    public static final int TRACE = 769;

	/**
	 * Drives the generation of HATS JSP macros. 
	 * 
	 * @param seqflow with <b>.serviceflow</b> extension
	 * @param forHats if <code>true</code> generates HATS-style macro script, otherwise strictly Personal Edition
	 * macro script
	 */
	public MacroLanguageBinding(IFile seqflow, boolean forHats) {
		// Uses a timeout of 5000 and a pause time of 500, which buildMacro writes into the
		// HAScript element.
		this(seqflow, forHats, 5000, 500);
	}

	/**
	 * Drives the generation of HATS JSP macros. 
	 * 
	 * @param seqflow with <b>.serviceflow</b> extension
	 * @param forHats if <code>true</code> generates HATS-style macro script, otherwise strictly Personal Edition
	 * macro script
	 * @param timeout timeout value written to the macro script
	 * @param pauseTime pause time value written to the macro script
	 */
	public MacroLanguageBinding(IFile seqflow, boolean forHats, int timeout, int pauseTime) {
		// Registers this binding under the language name "Macro" with the base class.
		super(MACRO_LANGUAGE);
		this.seqflow = seqflow;
		this.forHats = forHats;
		this.timeout = timeout;
		this.pauseTime = pauseTime;
	}
	
	/**
	 * Returns a list of warnings encountered.  
	 * 
	 * @return should never be null, but may be empty.
	 */
	public List<IStatus> getWarnings(){
		// Returns the live list, which the next process call clears.
		return warnings;
	}
	
	/**
	 * Logs any warnings provided as {@link IStatus} defined constants. The warnings are tested
	 * for uniqueness using the {@link IStatus#getMessage()} before logging.
	 * 
	 * @param problems list of problems to be logged
	 */
	private void logWarnings(Vector problems, String mapId){
		// Considers only ParseProblem entries of warning severity. Each of the five known codes is
		// formatted with its own arguments (some use the XMI id and map id, others only the map
		// id), and other codes are dropped. A message is logged and kept only when no existing
		// warning has the same text, so one unsupported construct repeated across maps is reported
		// once.
		if (problems != null) {					
			for (Object o : problems) {
				if(o instanceof ParseProblem){
					ParseProblem p = (ParseProblem)o;
					if (p.getSeverity() == IMarker.SEVERITY_WARNING){
						String warningMsg = null;
								
						switch(p.getErrorCode()){
						case HATS_GEN_UNSUPPORTEDESQL_IGNORE:
							warningMsg = TerminalMessages.getMessage("HATS_GEN_UNSUPPORTEDESQL_IGNORE", p.getXmiId(), mapId);
							break;
						case HATS_GEN_UNSUPPORTEDFUNC_REPLACE:
							warningMsg = TerminalMessages.getMessage("HATS_GEN_UNSUPPORTEDFUNC_REPLACE",p.getXmiId(), mapId);
							break;
						case HATS_GEN_UNSUPPORTEDCONDITION:
							warningMsg = TerminalMessages.getMessage("HATS_GEN_UNSUPPORTEDCONDITION", mapId);
							break;
						case HATS_GEN_UNSUPPORTEDARRAY:
							warningMsg = TerminalMessages.getMessage("HATS_GEN_UNSUPPORTEDARRAY", new Object[]{p.getXmiId(), mapId});
							break;
						case HATS_GEN_UNSUPPORTEDCONCATSUBSTRING:
							warningMsg = TerminalMessages.getMessage("HATS_GEN_UNSUPPORTEDCONCATSUBSTRING", mapId);
							break;
						default:
							break;												
						}
						
						if (warningMsg != null){
							boolean found = false;
							for(IStatus status : warnings){
								if (status.getMessage() != null && status.getMessage().equals(warningMsg)){
									found = true;
									break;
								}
							}							
							if (!found){
								
								IStatus status = new Status(IStatus.WARNING, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.WARNING, warningMsg, null);
								MsgsPlugin.getDefault().getLog().log(status);
								warnings.add(status);
							}
						}
					}
				}
			}			
		}		
	}

	/**
	 * Returns the top of the while node stack, otherwise null if there is no while node
	 * @return
	 */
	public WhileNode getTopOfWhileNodeStack() {
		WhileNode wn = null;
		if (whileStack.size()>0) {
			wn = (WhileNode)whileStack.peek();
		}
		return wn;
	}
	/**
	 * Gets the current ScreenNodes object. If the top object in the stack is a while node, returns its screen nodes object. 
	 * @return
	 */
	public ScreenNodes getCurrentScreenNodes() {
		// Nodes recorded during the walk go into the innermost open loop, or into the top-level
		// list when no loop is open.
		WhileNode wn = getTopOfWhileNodeStack();
		if (wn!=null) return wn.getNodesInWhile();
		return screenNodes;
	}
	/**
	 * Assignment is an inner class, so code outside this binding needs this factory to create one
	 * tied to it.
	 */
	public Assignment createAssignment() {
		return new Assignment();
	}
	/**
	 * While a node is being built, callers add to that node's actions; otherwise to the staged
	 * list that the next node will claim.
	 */
	public Vector getAssignments() {
		if (currentNode!=null) {
			return currentNode.getActions();
		} else return currentAssignments.getAssignments();
	}
	/**
	 * With no current node, the aid key is staged like any other assignment; moveAssignmentsToNode
	 * later sends a staged assignment named SNA-AID-BYTE to the aid key slot.
	 */
	public void setAidKey(Assignment assign) {
		if (currentNode!=null) {
			currentNode.setAidKey(assign);
		} else currentAssignments.addAssignment(assign);
	}
	
	
	
	
	
	
	/**
	 * Returns only a readable marker; buildMacro builds the macro XML from the recorded nodes, not
	 * from the strings these callbacks return.
	 */
	protected StringBuffer buildBlock(VectorElement ve) {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildBlock", ve.getId());
		return new StringBuffer("block(" + ve.getId() + ")\n");
	}

	protected StringBuffer buildBranch(String sig, VectorElement ve, int conditionIndex) throws MacroLanguageException{
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildBranch", ve.getId());
		return new StringBuffer("branch(" + ve.getId() + ",conditionindex=" + conditionIndex + ")\n");
	}

	/**
	 * Ticks progress, then records the command's screen node and staged assignments through
	 * processCommand.
	 */
	protected StringBuffer buildCommand(VNCommandFC commandFC) throws MacroLanguageException {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildBlock", commandFC.getId());
		if (monitor!=null) {
			monitor.subTask(MsgsPlugin.getString("RUNGEN_WIZ_PROGRESS_PROCESSING_NODES")+" "+commandFC.getId());
			monitor.worked(1);
		}
		StringBuffer buf = processCommand(commandFC);
		return new StringBuffer("command(" + commandFC.getId() + ")["+buf.toString()+"]\n");
	}

	/**
	 * Decision blocks cannot be written as a macro, so every call logs an error and throws.
	 */
	protected StringBuffer buildDecision(String sig, VectorElement ve, int conditionIndex) throws MacroLanguageException {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildDecision", ve.getId()+",sig="+sig);
		
		//Issue error log 
		String errorMsg = TerminalMessages.getMessage("HATS_GEN_SWITCH");
		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
		MsgsPlugin.getDefault().getLog().log(status);  		
  		throw new MacroLanguageException(status);  
	}

	protected StringBuffer buildInTerminal(VNInTerminal vnInTerminal) throws MacroLanguageException {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildInTerminal", vnInTerminal.getId());
		if (monitor!=null) {
			monitor.subTask(MsgsPlugin.getString("RUNGEN_WIZ_PROGRESS_PROCESSING_NODES")+" "+vnInTerminal.getId());
			monitor.worked(1);
		}
    	StringBuffer buf = processInTerminal(vnInTerminal);
		return new StringBuffer("receive(" + vnInTerminal.getId() + ")["+buf.toString()+"]\n");
	}

	/**
	 * processIteration records and pushes the WhileNode; the returned text is only a marker.
	 */
	protected StringBuffer buildIteration(String sig, VectorElement ve, int conditionIndex) throws MacroLanguageException {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildIteration", ve.getId()+",sig="+sig);
		StringBuffer buf = processIteration(sig, ve, conditionIndex);
		return new StringBuffer("whilebegin(" + ve.getId() + ",sig=" + sig + ",conditionindex=" + conditionIndex + ",buf=[" +buf.toString()+ "]\n");
	}

	/**
	 * Maps holding mapping declarations go through buildSFMap and throw on ESQL errors; maps
	 * holding mapping routines go through processBuildMap, which logs problems and carries on.
	 */
	protected StringBuffer buildMap(VNMapFC map) throws SeqflowReaderException {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildMap", map.getId());
		if (monitor!=null) {
			monitor.subTask(MsgsPlugin.getString("RUNGEN_WIZ_PROGRESS_PROCESSING_NODES")+" "+map.getId());
			monitor.worked(1);
		}
		
		if(map != null && map.getMapDeclarations() != null && !map.getMapDeclarations().isEmpty()){
			return buildSFMap(map, "\t\t");
		}
		else{
			StringBuffer buf = processBuildMap(map, "\t\t");
			return new StringBuffer("\tassign(" + map.getId() + ",in=" + map.isInTerminal() + ",out=" + map.isOutTerminal() + ",cmd=" + map.isCommand() + ",map=" + map.isMap() + ",node=" + map.isNode() + ",nav=" + map.isNavigator() + ")["+buf.toString()+"]\n");
		}
	}

	protected StringBuffer buildSFMap(VNMapFC vnMap, String tabs)throws MacroLanguageException {
		
		// For each mapping declaration this compiles a procedure, collects its quoted literals,
		// parses it with a MacroLanguageFactory bound to this binding, updates schema path
		// information and translates the tree. It then throws on any parser or build error,
		// appends each statement's text to the result, logs warnings and merges message
		// references, where the first entry for a name wins.
		StringBuffer result = new StringBuffer();
		SyntaxNode rootExpr = null;
		Hashtable mapMsgReferenceTable = new Hashtable();
		try{
			
			if (vnMap!=null) {	
				// Sets the map type for the whole call so it can be read through
				// getCurrentMapType; the finally block resets it to NOT_MAP even when an error is
				// thrown.
				setCurrentMapType(vnMap);
				String mapId = vnMap.getDisplayName();
				
				//------------------------start of sf map-------------------------
				MXSDMappingHandler XMAP = new MXSDMappingHandler();
				Vector<MappingDeclaration> mapDeclarations = vnMap.getMapDeclarations();
				Iterator it = mapDeclarations.iterator();
				while (it.hasNext()) {
					MappingDeclaration mapDecl = (MappingDeclaration) it.next();
					IFile mappingFile = vnMap.getFile();
					currentMappingFile = mappingFile;
					MappingRoot mappingRoot = (MappingRoot)mapDecl.eContainer();
					XMAP.init(mappingRoot, mappingFile);
					MXSDMappingCodegenHandler handler = new MXSDMappingCodegenHandler(XMAP);
					MappingSqlCompiler compiler = new MappingSqlCompiler();
					StringBuffer mfsqlCode = compiler.createProcedure(handler, mapDecl);
					// An empty generated procedure is skipped entirely.
					if (mfsqlCode.length() > 0) {
						//For DBCS
						collectedLiterals = new Vector();
						// get the literals in the generated code
						collectForContainingDbcsLiteral(mfsqlCode.toString(), collectedLiterals);
						EsqlResourceProcessor proc = new EsqlResourceProcessor(mappingFile, mfsqlCode.toString()); 
						// Scopes holds the validation file and code statically, so they are set to
						// the current routine before parsing begins.
						Scopes.setValidationFile(mappingFile);
						Scopes.setValidationCode(mfsqlCode.toString());
						SqlParser parser=new SqlParser();
						parser.setParseString(mfsqlCode.toString(), new MacroLanguageFactory(this));
						// A parse that throws IllegalArgumentException is reported as invalid
						// syntax for this map and stops generation.
						try {
							rootExpr = parser.parse();
						} catch (IllegalArgumentException e) {
							String errorMsg = TerminalMessages.getMessage("HATS_GEN_INVALIDSYNTAX",mapId); 	
					  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
					  		MsgsPlugin.getDefault().getLog().log(status);  		
					  		throw new MacroLanguageException(status);  
						}
						
						// update esql path references info
						Collection<String> schemaPaths;
						
						if ((Object) rootExpr instanceof ESQLResource) {
							schemaPaths = ((ESQLResource)(Object)rootExpr).getPathStrings();
						}
						else {
							schemaPaths = Collections.<String>emptyList();
						}
						// An unparsed result records an empty path list, so the registry entry for
						// this mapping file is still updated.
						EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(mappingFile, schemaPaths);
						
						// Installed before translate so that translation resolves references
						// against this routine's processor.
						Scopes.setResourceProcessor(proc);
						
						//run translate to pick up errors AND csRoot  from xpath expression parsing, beware translate WILL MODIFY the parsed expression
						try {
							// Exceptions from translate are only logged; problems it finds surface
							// through the error lists checked next.
							rootExpr.translate();
						} catch (Exception e) {
							EsqlUtil.logError(e);
						}
											
						//check for errors and if any then do not process.
						if (checkForESQLError(parser.getSqlErrors())) {
							// Any error-severity problem from the parser stops generation with an
							// invalid syntax error naming the map.
							String errorMsg = TerminalMessages.getMessage("HATS_GEN_INVALIDSYNTAX",mapId); 	
					  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
					  		MsgsPlugin.getDefault().getLog().log(status);  		
					  		throw new MacroLanguageException(status);  				
						}
						
						
						// generate statement for each contents in Esql resource
						if ((Object) rootExpr instanceof ESQLResource) {
							ESQLResource esqlexp = (ESQLResource)(Object) rootExpr;
							Vector contents = esqlexp.getEsqlContents().getVector();
							Expression exp = null;
							Iterator it3 = contents.iterator();
							while (it3.hasNext()) {
								Routine esqlroutine = (Routine)it3.next();
								esqlexp.getSchemaDeclaration();
								CompaundStatement stmts = esqlroutine.getStatements();
								StatementList stmtList =  stmts.getStatements();
								Vector stmtListVec = stmtList.getVector();
								
								Iterator it4 = stmtListVec.iterator();
							    while (it4.hasNext()) {
							    	exp = (Expression)it4.next();
							    	if (exp != null){
							    		// Any Throwable while rendering a statement becomes a
							    		// logged invalid syntax error that carries the cause.
							    		try {
									    	String statement = exp.toString();
									    	if (!statement.equals("")) {
									    		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processBuildMap", tabs+statement);
									    		result.append("stmnt="+statement+" ");
									    	}
							    		} catch (Throwable t) {
							    			String errorMsg = TerminalMessages.getMessage("HATS_GEN_INVALIDSYNTAX",mapId); 	
									  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, t);
									  		MsgsPlugin.getDefault().getLog().log(status);  		
									  		throw new MacroLanguageException(status);  
							    		}
							    	}
							    }
							}
							
							//check for errors and if any then do not process.
							if (checkForESQLError(Scopes.getBuildErrors())) {	
								// Build errors collected by Scopes during rendering also stop
								// generation; warnings are logged only after this check passes.
								String errorMsg = TerminalMessages.getMessage("HATS_GEN_INVALIDSYNTAX",mapId); 	
						  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
						  		MsgsPlugin.getDefault().getLog().log(status);  		
						  		throw new MacroLanguageException(status);  
							}
							logWarnings(Scopes.getBuildErrors(), mapId);
							// References from this declaration are added to the map-wide table
							// only for names not seen before.
							Hashtable procMsgReferenceTable = proc.getMsgReferenceTable();
							//Construct the message reference table
							Enumeration procMsgReferenceNames;
							if(procMsgReferenceTable != null){
								procMsgReferenceNames = procMsgReferenceTable.keys();
								while (procMsgReferenceNames.hasMoreElements()) {
									String procMsgName = (String)procMsgReferenceNames.nextElement();
									if(!mapMsgReferenceTable.containsKey(procMsgName)){
										Object obj = procMsgReferenceTable.get(procMsgName);
										mapMsgReferenceTable.put(procMsgName, obj);
									}								
								}
							}
						}
					}
				}	
			}
			processEsqlReferenceTable(mapMsgReferenceTable, "navDataContextLocal");	
		}finally{
			//Reset the map type field
			setCurrentMapType (null);
		}
		return result;		
	}

	protected StringBuffer buildNavigator(VNNavigator navigator) throws SeqflowReaderException{
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildNavigator", navigator.getId());
		if (monitor!=null) {
			monitor.subTask(MsgsPlugin.getString("RUNGEN_WIZ_PROGRESS_PROCESSING_NODES")+" "+navigator.getId());
			monitor.worked(1);
		}
		// Navigators record no screen node; they only tick progress and return a marker.
		return new StringBuffer("\tsubflow(" + navigator.getId() + ")\n");
	}

	protected StringBuffer buildOutTerminal(VNOutTerminal outTerminal) throws SeqflowReaderException {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildOutTerminal", outTerminal.getId());
		if (monitor!=null) {
			monitor.subTask(MsgsPlugin.getString("RUNGEN_WIZ_PROGRESS_PROCESSING_NODES")+" "+outTerminal.getId());
			monitor.worked(1);
		}
		// Records the reply node and hands the staged assignments to it.
		processOutTerminal(outTerminal);
		return new StringBuffer("\treply(" + outTerminal.getId() + ")\n");
	}

	protected StringBuffer buildRef(VectorElement ve) throws SeqflowReaderException {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildRef", ve.getId());
		return new StringBuffer("\tref(" + ve.getId() + ")\n");
	}

	/**
	 * Clears the path sets, sizes the progress task as the total element count over all flow
	 * vector rows (rows of 3, 2 and 4 elements give 9 units), then has the controller walk row 0,
	 * which drives every other callback.
	 */
	protected StringBuffer buildRoot(FlowController fc) throws SeqflowReaderException{
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildRoot", "");
		validScreenPaths.clear();
		invalidScreenPaths.clear();
		FlowVector fv = fc.getFlowVector();		
		if (monitor!=null) {
			int totalWork = 0;
			for (int i=0; i<fv.size(); i++) {
				totalWork+=fv.getRow(i).size(); 
			}
			monitor.beginTask("", totalWork);
		}	
		Vector row = fv.getRow(0); 
		StringBuffer flowSource = new StringBuffer(5000); 
		flowSource = fc.processFlow(row, 0); 
		return flowSource; 
	}
	protected String buildSignature(VectorElement ve, int vr) {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildSignature", ve.getId()+",vr="+vr);
		// processSignatureBegin records the signature number on an open loop; the returned text is
		// a marker.
		StringBuffer buf = processSignatureBegin(ve, vr);
		return new StringBuffer("sig-begin(" + ve.getId() + ",vr=" + vr + ")["+buf.toString()+"]\n").toString();
	}

	protected String buildSignatureEnd(int vr) throws SeqflowReaderException {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "buildSignatureEnd", "vr="+vr);
		// processSignatureEnd either closes a loop or, for the outer flow, links all nodes to
		// their successors.
		StringBuffer buf = processSignatureEnd(vr);
		return "sig-end(" + "vr=" + vr + ")["+buf.toString()+"]\n";
	}
	protected void setInsideIterationLoop(boolean newInsideIterationLoop) {
		insideIterationLoop = newInsideIterationLoop;
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "setInsideIterationLoop", ""+newInsideIterationLoop);
	}
	protected boolean isInsideIterationLoop() {
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "isInsideIterationLoop", ""+insideIterationLoop);
		return insideIterationLoop;
	}
	
	public boolean process() throws SeqflowReaderException {
		// Builds a resource set for the flow file, with a URI converter based on that file, so
		// that referenced WSDL and schema files resolve relative to the flow.
		ResourceSet rs = MOF.createResourceSet(seqflow);
		PluggableURIConverter converter = new PluggableURIConverter(seqflow);
		rs.setURIConverter(converter);

		//Register the wsdl resource factory impl
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl",
				new org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl());
		// Files with the sfmxsd extension are read by the WSDL resource factory as well.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sfmxsd", new WSDLResourceFactoryImpl());
		URI uri= ClassProtocolResolver.composeClassUriFromFile(seqflow);
		Resource resource = rs.createResource(uri);
		try {
			// The flow is loaded from the file contents under a class URI; an I/O or core failure
			// is logged and reported as false.
			resource.load(seqflow.getContents(), null); 
		} catch (IOException e1) {
			Ras.writeMsg(IStatus.ERROR,e1.getMessage(),e1);
			return false;
		} catch (CoreException e1) {
			Ras.writeMsg(IStatus.ERROR,e1.getMessage(),e1);
			return false;
		}

		return process(rs,resource);
	}
		
	public boolean process(ResourceSet rset,Resource resource) throws SeqflowReaderException {
		// Keeps the resource set and clears earlier warnings before the walk.
		// SeqflowReaderException passes through to the caller, while any other exception is logged
		// and turns into false.
		fResourceSet = rset;
		EPackage ePackage = MOF.getEPackage(resource);
		warnings.clear();
		try {
			// Parse the sfm file to get the main composite, then pass that
			// composite into the Controller that triggers a build of the macro
			// for the flow.
			
			// use seqflowBinding to drive Controller to process FC model and generate serialization
			String macro = parseFlow(this, ePackage, seqflow);
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "process", "<-----Macro begin---->");
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "process", macro);
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "process", "<-----Macro end---->");
			return true;
		} catch (SeqflowReaderException ccge) {
			throw ccge;
		} catch (Exception e) {
			Ras.writeMsg(IStatus.ERROR,e.getMessage(),e);
		}
		return false;
		
	}

	// processes signature begin
	private StringBuffer processSignatureBegin(VectorElement ve, int vr)  {
		// Acts only on in terminals. When the Receive sits inside a While block (its container's
		// container), the WhileNode on top of the stack takes this signature number, so
		// processSignatureEnd can later pop it for the same number. processIteration must have
		// pushed that node first, as the assert requires.
		StringBuffer buf = new StringBuffer();
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processSignatureBegin", ve.getId());
		
		if (!((Object) ve instanceof VNInTerminal)) {
			return buf;
		}
		VNInTerminal vnInTerminal = (VNInTerminal)(Object) ve; 
    	EObjectImpl node = vnInTerminal.getNode();

    	EObject container = node.eContainer().eContainer();
    	if (container instanceof WhileImpl) {
			// at this point, the top of the whileStack must be an allocated WhileNode
			AssertUtil.Assert(whileStack.size()>0, "MacroLanguageBinding.processSignatureBegin-while node not created before iteration signature call for "+vnInTerminal.getDisplayName());
			WhileNode wn  = (WhileNode) whileStack.peek();
			wn.setSignatureID(vr);
    	}
	   	
		return new StringBuffer();
	}
	
	private StringBuffer processWhileNode(WhileNode node, Hashtable flowInputs) throws MacroLanguageException {
   		// A loop writes no element of its own: its body screens are written in order, and the loop
   		// shows only through the next-screen links from the last body screens back to the first.
   		StringBuffer buf = new StringBuffer();
   		Vector v = node.getNodesInWhile().getNodes();
   		for (int i=0; i<v.size(); i++) {
   			Node n = (Node) v.elementAt(i);
   			StringBuffer buf2 = processNode(n, flowInputs);
   			buf.append(buf2);
   		}
   		return buf;
	}

	private StringBuffer processNode(Node node, Hashtable flowInputs) throws MacroLanguageException {
		// Parse nodes only help to compute links and write nothing.
		if (node.isParseNode()) return new StringBuffer();
		if (node instanceof WhileNode) return processWhileNode((WhileNode)node, flowInputs);
		StringBuffer buf = new StringBuffer();
		// A node without an operation has no screen to write.
		if (node.getOperation()==null) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processNode", "NO COMMAND for current node "+node.getName());
			return buf;
		}

		// Entry screen only when the node and every enclosing loop are first nodes.
		boolean startNode = this.isStartNode(node);
		
		// if we are the last node of a while loop
		// then the next node must be the 'first nodes' of the while loop
		Vector loopWrapNodes = new Vector();

		// The last screen of a loop body also links back to the body's start screens; a parse
		// start node is replaced by its non-parse descendants.
		if (node.getParent() != null && node.isLastNode()) {
			Vector v = ((WhileNode)node.getParent()).getNodesInWhile().getStartNodes();
			
			for (int i=0; i<v.size(); i++) {
				Node nextN = ((Node)v.elementAt(i));
				if (nextN.isParseNode()) {
					this.getParseNodeChildren(nextN, loopWrapNodes, null);
				} else {
					loopWrapNodes.addElement(nextN);
				}
			}
		}

		// exitscreen is true only when the node has no successors and no loop back link.
		buf.append("    <screen name=\""+node.getName()+"\" entryscreen=\""+ startNode +"\" exitscreen=\""+ ((node.nextNodes.size()==0) && loopWrapNodes.isEmpty()) +"\" transient=\"false\">\n");
		  		
		if (recoLimit!=null) buf.append("        <recolimit value=\""+recoLimit+"\"/>\n");
		
		IProject terminalProj = null;
		try {
			// The terminal application project supplies the recognition descriptions; if it cannot
			// be found, the error is logged and null is returned.
			terminalProj = ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(seqflow.getProject());
		} catch (CoreException ex) {
			Ras.writeMsg(IStatus.ERROR,ex.getMessage(),ex);
			return null;
		}
		
		// Only vector nodes of type 0 get a description, actions and next screens; other types
		// produce just the opening and closing screen element.
		if (node.getVectorNode().getNodeType() == 0) {
			Operation op = node.getOperation();
			// check marked a node whose operation has no Documentation as a parse node, and parse
			// nodes returned above, so Documentation is present here.
			Documentation documentation = WSDLReader.invokeWSDLReader(((OperationImpl)op).getEnclosingDefinition(), op);
	  		
	  		String dialogLocation = ((OperationImpl)op).getEnclosingDefinition().getLocation();
	  		
	  		// The macro screen's UUID selects the recognition description used for this screen.
	  		MacroScreen macroScreen = documentation.getAppinfo().getMacroScreen();
	  		
			// A provider missing from the cache is created and pointed at the terminal project.
			TerminalEditorProvider provider = cache.getTerminalEditorProvider(terminalProj.getFullPath().toString());
			if (provider == null) {
				provider = new TerminalEditorProvider();
				provider.setProject(terminalProj);
			}
			
			// The dialog is looked up by WSDL location and built when absent. Its screen dimension
			// becomes the flow's dimension the first time, and must match on later dialogs.
			ScreenDialog sd = cache.getDialog(dialogLocation);
			if (sd == null) {
				ServiceDialogDefinition service = new ServiceDialogDefinition();
				service.setTermDescList(provider.getRecoDescriptions());
				sd = FlowBuilder.getScreenDialog(dialogLocation, terminalProj, service);
				ScreenDimension dim = sd.getScreenDimension();
				if (screenDimension == null) {
					screenDimension = dim; 		
				} else {
					AssertUtil.Assert((dim.columns == this.screenDimension.columns && dim.rows == this.screenDimension.rows), "MacroLanguageBinding.processNode-differing screen dimensions for nodes");
				}
			}
			
			TerminalScreenDesc screenDesc = (TerminalScreenDesc) provider.getRecoDescriptions().get(macroScreen.getUuid());
			node.setScreenDesc(screenDesc);
			
			// The written description is the converted clone with OIA inhibit status added; the
			// node keeps the provider's description.
			ECLScreenDesc screenD = this.convertScreenDesc(screenDesc);
			buf.append(screenD.toString());
			buf.append("    <actions>\n");
			// In HATS output the entry screen first prompts for every flow input.
			if (startNode && forHats) this.addInputPrompts(buf, flowInputs);
			for (int i=0; i<node.getActions().size(); i++) {
				Assignment assign = (Assignment)node.getActions().elementAt(i);
				StringBuffer buf2 = processAssignment(node, assign);
				buf.append(buf2.toString()+"\n");
			}
			// The aid key's row and col are turned into a position on ScreenDimension.STANDARD
			// plus one, and then split into row and col with this flow's screen dimension.
			Assignment aidkey = node.getAidKeyAssignment();
			if (aidkey!=null) {
				int pos = ScreenDimension.STANDARD.getPosition(aidkey.row, aidkey.col)+1;
    			buf.append("        <input value=\""+aidkey.getValue()+"\" movecursor=\"true\" row=\""+screenDimension.getRow(pos)+"\" col=\""+screenDimension.getCol(pos)+"\" xlatehostkeys=\"true\" encrypted=\"false\" name=\""+aidkey.getName()+"\"/>\n");
			}
			
			buf.append("    </actions>\n");
			buf.append("        <nextscreens>\n");

			// Each successor becomes a nextscreen entry under its node name.
			for (int i=0; i<node.getNextNodes().size(); i++) {
				Node nextN = ((Node)node.getNextNodes().elementAt(i));
				buf.append("            <nextscreen name=\""+nextN.getName()+"\" />\n");
				
				// capture reply nodes so we can process them later
				if(nextN.getVectorNode().getNodeType() == 5) {
					// Reply clones get their screen description and extracts here, before
					// buildMacro writes them at the end.
					collectReplyNodeInfo(nextN, node, terminalProj);
				}
			}

			// Loop back links come after the ordinary successors.
			for (int i=0; i<loopWrapNodes.size(); i++) {
				Node nextN = ((Node) loopWrapNodes.elementAt(i));
				buf.append("            <nextscreen name=\""+nextN.getName()+"\" />\n");
			}
			buf.append("        </nextscreens>\n");
			
		}
		buf.append("    </screen>\n");
		return buf;
	}

	private void addInputPrompts(StringBuffer buf, Hashtable flowInputs) {
		// One prompt per flow input, at row 1 column 1, that only updates the variable $name$; the
		// order follows the Hashtable's keys.
		Enumeration e = flowInputs.keys();
		while (e.hasMoreElements()) {
			String s = (String) e.nextElement();
			buf.append("    <prompt assigntovar=\"$"+s+"$\" clearfield=\"false\" col=\"1\" default=\"\" description=\"\" encrypted=\"false\" len=\"0\" movecursor=\"true\" name=\"\'"+s+"\'\" row=\"1\" varupdateonly=\"true\" xlatehostkeys=\"true\"/>\n");
		}
	}
		
	
	private ECLScreenDesc convertScreenDesc(TerminalScreenDesc screenDesc) {
		// Adds the OIA inhibit status and lets each descriptor convert itself for variables before
		// the description is written as XML.
		ECLScreenDesc screenD = (ECLScreenDesc) screenDesc.clone();
		screenD.AddOIAInhibitStatus(1);
		Vector ds = screenD.GetDescriptors();
		for (int i=0; i<ds.size(); i++) {
			ECLScreenDescriptor dtor = (ECLScreenDescriptor) ds.elementAt(i);
			dtor.convertForVariables();
		}
		return screenD;
	}

	/**
	 * Collects the screen description and the extract actions for a substitute reply node.
	 * @param replyNode the substitute reply node
	 * @param parentNode the screen node that leads into the reply node
	 * @param terminalProj the terminal application project
	 */
	private void collectReplyNodeInfo(Node replyNode, Node parentNode, IProject terminalProj) {
		// Returns at once when the reply node already has a description, so the work is done once
		// even when several screens lead to the same reply.
		if (replyNode.getScreenDesc() != null) return;
		
		javax.wsdl.Message replyMessage = null;
		
		FCMConnection outbound = null;
		
		// Finds the invoke connection whose clone this node is; the node's message comes from the
		// Reply owning that connection's source terminal.
		for (FCMConnection con : this.screenNodes.substituteReplyNodes.keySet()) {
			if (screenNodes.substituteReplyNodes.get(con).equals(replyNode)) {
				outbound = con;
				break;
			}
		}
		if (outbound != null && outbound.getSourceTerminal().getTerminalNode() instanceof com.ibm.etools.eflow.seqflow.Reply) {
			com.ibm.etools.eflow.model.eflow.OutTerminal ot = outbound.getSourceTerminal();
			com.ibm.etools.eflow.seqflow.Reply reply = (com.ibm.etools.eflow.seqflow.Reply)ot.getTerminalNode();
			replyMessage = reply.getMessage();
		}
		// Without a message, or without screen descriptions for it, the node keeps no description
		// and processReplyNode's assert fails on it.
		if (replyMessage==null) return;
		
		// The descriptions come in the Hashtable order of the message's screen, and the last one
		// is taken.
		Vector screenDescs = this.getTerminalScreenDescs(replyMessage);
		if (screenDescs == null || screenDescs.size() == 0) return;
		
		// the last emitted screenDesc is used
		replyNode.screenDesc = (TerminalScreenDesc) screenDescs.elementAt(screenDescs.size()-1);
		
		// Looks for temporary reply nodes whose preceding screen is the parent node passed in.
		for (Node tempReplyNode : this.screenNodes.tempReplyNodesToPreviousScreenNodes.keySet()) {
			Node screenNodePreceedingTempReplyNode = this.screenNodes.tempReplyNodesToPreviousScreenNodes.get(tempReplyNode);
			if (screenNodePreceedingTempReplyNode != null
					&& screenNodePreceedingTempReplyNode.equals(parentNode)) {
				// we found the temp reply node that followed this screen
				// now need to copy over all of the assignments!
				
				Vector<Assignment> extracts = new Vector<Assignment>();
				// Only the extracts of the temporary reply node are carried over; clones had
				// theirs removed when they were made.
				for (Object obj : tempReplyNode.actions) {
					Assignment asgn = (Assignment) obj;
					if (asgn.type == EXTRACT_ASSIGNMENT || asgn.type == ITERATIVE_EXTRACT_ASSIGNMENT) {
						extracts.add(asgn);
					}
				}
				
				if (!extracts.isEmpty()) {
					int indx = 0;
					Assignment firstAsgn = (Assignment)extracts.firstElement();
					// The screen name is read from the first extract's right identifier with a
					// leading " OF " removed; " OF Menu" gives "Menu", which must equal the reply
					// description's name.
					if(firstAsgn.getRightId() != null) {
						String tempReplyNodesScreenMsg = firstAsgn.getRightId().toString();
						if(tempReplyNodesScreenMsg.startsWith(" OF ")) {
							tempReplyNodesScreenMsg = tempReplyNodesScreenMsg.substring(4);
						}
						if(tempReplyNodesScreenMsg.equals(replyNode.screenDesc.GetName())) {
							// insert all reply node extract assignments into the beginning of the node's actions
							for (Assignment as : extracts) {
								// Inserted at the front, in their original order, so the extracts
								// run before any other reply actions.
								replyNode.actions.insertElementAt(as, indx++);
							}
						}
					}
				}
			}
		}
	}	
	
	private StringBuffer processReplyNode(Node node) throws MacroLanguageException {
		StringBuffer buf = new StringBuffer();
		// The asserts require a reply type vector node, no successors and a description; the
		// description comes from collectReplyNodeInfo.
		AssertUtil.Assert(node.getVectorNode().getNodeType() == 5, "MacroLanguageBinding.processReplyNode-reply node "+node.getName()+" is not a reply node("+node.getVectorNode().getClass().getName()+")");
		AssertUtil.Assert(node.nextNodes.size() == 0, "MacroLanguageBinding.processReplyNode-reply node "+node.getName()+" has nextnodes="+node.nextNodes.size());
		AssertUtil.Assert(node.getScreenDesc() != null, "MacroLanguageBinding.processReplyNode-reply node "+node.getName()+" has nextnodes="+node.nextNodes.size());
		
		// A reply screen is never an entry screen and always an exit screen, with an empty
		// nextscreens element.
		buf.append("    <screen name=\""+node.getName()+"\" entryscreen=\""+ false +"\" exitscreen=\""+ true +"\" transient=\"false\">\n");
		  		
		if (recoLimit!=null) buf.append("        <recolimit value=\""+recoLimit+"\"/>\n");
		
		try {
			// Only checks that the terminal project can be found; on failure the error is logged
			// and null is returned.
			ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(seqflow.getProject());
		} catch (CoreException ex) {
			Ras.writeMsg(IStatus.ERROR,ex.getMessage(),ex);
			return null;
		}

		// The bidi branch converts the description just as the other branch does.
		if (node.getScreenDesc() != null) {
			ECLScreenDesc screenD;
			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) {
				TerminalScreenDesc nodeDesc = node.getScreenDesc();
				nodeDesc.GetDescriptors();
				screenD = convertScreenDesc(nodeDesc);
				
			}
			else
				 screenD = convertScreenDesc(node.getScreenDesc());
			
			buf.append(screenD.toString());			
		}
		buf.append("        <actions>\n");
		for (int i=0; i<node.getActions().size(); i++) {
			Assignment assign = (Assignment)node.getActions().elementAt(i);
			StringBuffer buf2 = processAssignment(node, assign);
			buf.append(buf2.toString()+"\n");
		}
		Assignment aidkey = node.getAidKeyAssignment();
		if (aidkey!=null) {
			// Unlike processNode, the reply's aid key input carries no row or column.
			buf.append("<input value=\""+aidkey.getValue()+"\" movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" name=\""+aidkey.getName()+"\"/>\n");
		}
		
		buf.append("        </actions>\n");
		buf.append("        <nextscreens>\n");
		buf.append("        </nextscreens>\n");
			
		buf.append("    </screen>\n");
		return buf;
	}
	
	private StringBuffer processAssignment(Node node, Assignment assign) throws MacroLanguageException {
		StringBuffer buf = new StringBuffer();
		
		// When the screen orientation changes, the screen reverse input is written before the
		// assignment's own output.
		boolean isBidi = false;
		if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) isBidi = true;
		if(node.getScreenDesc()!=null){

			xmlScreen xmlscrn = node.getScreenDesc().getScreen();
			String nodeScrOrientation = xmlscrn.getTextOrientation();
				// The unbraced if makes the orientation test the body of the bidi test: screen
				// reverse is emitted only when bidi is enabled, the screen is a bidi screen, and
				// its orientation is set and differs from the current one.
				if (isBidi && xmlscrn.isBIDIScreen() && nodeScrOrientation != null)				
			if (nodeScrOrientation!=null&&!nodeScrOrientation.equalsIgnoreCase(this.getCurrentScreenOrientation())){
				buf.append("        <input value=\"'[screenrev]'\" movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" />\n");
				setCurrentScreenOrientation(nodeScrOrientation);
				}
		}
		// Input: the field is found on the node's screen by name, its buffer position is split
		// into row and col, and the value is typed there.
		if (assign.type==INPUT_ASSIGNMENT) {
			
			
			xmlScreen xmlscr = node.getScreenDesc().getScreen();
			String fieldName = assign.getName();
			xmlField xmlfld = xmlscr.getFieldByName(fieldName);
			AssertUtil.Assert(xmlfld!=null, "MacroLanguageBinding.processAssignment-attempting to create \"input\". xmlField cannot be null for "+fieldName);
			int row = this.screenDimension.getRow(xmlfld.getPosition());
			int col = this.screenDimension.getCol(xmlfld.getPosition());
			String fieldNameString = fieldName;
			
			// dbcs
			if (DBCSUtil.isDbcsSettings() && DBCSUtil.isDBCSPlatform){
				if(DBCSUtil.containDBCSChar(fieldName)){
					fieldNameString = DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName);
				}
			}		

			// The visual-order value is written back into the Assignment, so any other node
			// holding the same object sees the converted value.
			if (isBidi)
				assign.setValue(BidiTools.transformSmartLogicalToVisualWithoutMarker(assign.getValue()));
			
			buf.append("        <input value=\""+assign.getValue()+"\" row=\""+row+"\" col=\""+col+"\" movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" name=\""+fieldNameString+"\"/>");
				
			    
		} else if (assign.type==PROMPT_ASSIGNMENT) {
			// Prompt assignments are also written as an input element, using the assignment's
			// value at the field's position.
			xmlScreen xmlscr = node.getScreenDesc().getScreen();
			String fieldName = assign.getName();
			xmlField xmlfld = xmlscr.getFieldByName(fieldName);
			AssertUtil.Assert(xmlfld!=null, "MacroLanguageBinding.processAssignment-attempting to create \"prompt\". xmlField cannot be null for "+fieldName);
			int row = this.screenDimension.getRow(xmlfld.getPosition());
			int col = this.screenDimension.getCol(xmlfld.getPosition());
			String value = assign.getValue();
			String fieldNameString = fieldName;
			
			//dbcs
			if (DBCSUtil.isDbcsSettings() && DBCSUtil.isDBCSPlatform){
				if(DBCSUtil.containDBCSChar(fieldName)){
					fieldNameString = DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName);
				}
			}			
			buf.append("        <input value=\""+value+"\" row=\""+row+"\" col=\""+col+"\" movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" name=\""+fieldNameString+"\"/>");
		
		} else if (assign.type==EXTRACT_ASSIGNMENT || assign.type==ITERATIVE_EXTRACT_ASSIGNMENT) {
			// Extract: the rectangle from start row and col to end row and col is copied into the
			// target variable.
			xmlScreen xmlscr = node.getScreenDesc().getScreen();
			String fieldName = null;
			xmlField xmlfld = null;
			int row1 = 0, col1 = 0, row2 = 0, col2 = 0;
		
			// Whole field: for a field at buffer position 85 with length 10, the start uses
			// position 85 and the end uses 85 + 10 - 1 = 94.
			if (assign.substrings==null) {
				fieldName = stripVariableNotation(assign.getValue());
				xmlfld = xmlscr.getFieldByName(fieldName);
				AssertUtil.Assert(xmlfld!=null, "MacroLanguageBinding.processAssignment-attempting to create \"extract\". xmlField cannot be null for "+fieldName);
				if(xmlfld == null) {
					String errorMsg = TerminalMessages.getMessage("MLB_BAD_FIELD", fieldName);
					Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), 6, errorMsg, null);
					MsgsPlugin.getDefault().getLog().log(status);
					throw new MacroLanguageException(status);
				}
				row1 = this.screenDimension.getRow(xmlfld.getPosition());
				col1 = this.screenDimension.getCol(xmlfld.getPosition());
				row2 = this.screenDimension.getRow(xmlfld.getPosition()+xmlfld.getLength()-1);
				col2 = this.screenDimension.getCol(xmlfld.getPosition()+xmlfld.getLength()-1);
			}
			
			// BidiArray

			int oldRowIndex = 0;
			// Each bidi buffer slot is one character longer than its slice.
			int reserve = 1;
			boolean isArrayVar = false;
			
			// Pieced extract: the first slice fixes the start; with a field at 85, from 3 and
			// length 4, the start uses 85 + 3 - 1 = 87 and the end uses 85 + 3 + 4 - 2 = 90.
			if (assign.substrings!=null) {
				Iterator iter = assign.substrings.listIterator();
				Assignment.Substring next = (Assignment.Substring) iter.next(); 
				fieldName = stripVariableNotation(next.field);
				//Get the first field (need its row and col so that the others can be used to find the end row and col
				xmlfld = xmlscr.getFieldByName(fieldName);
				if(xmlfld == null) {
					String errorMsg = TerminalMessages.getMessage("MLB_BAD_FIELD", fieldName);
					Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), 6, errorMsg, null);
					MsgsPlugin.getDefault().getLog().log(status);
					throw new MacroLanguageException(status);				
				}
				
				row1 = this.screenDimension.getRow(xmlfld.getPosition()+Integer.valueOf(next.from).intValue()-1);
				col1 = this.screenDimension.getCol(xmlfld.getPosition()+Integer.valueOf(next.from).intValue()-1);
				row2 = this.screenDimension.getRow(xmlfld.getPosition()+Integer.valueOf(next.from).intValue()+Integer.valueOf(next.length).intValue()-2);
				col2 = this.screenDimension.getCol(xmlfld.getPosition()+Integer.valueOf(next.from).intValue()+Integer.valueOf(next.length).intValue()-2);
				
				oldRowIndex = row1;
				isArrayVar = true;
				int startBufferIndex = 0;
				boolean reverseNeeded = false;
				// Bidi bookkeeping starts with a slot of length + 1 at buffer index 0, in the
				// current rowIndex.
				int length = Integer.valueOf(next.length).intValue()+reserve;
				if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) {
					if (selectedArrayBidiFields == null) {
						selectedArrayBidiFields = new Vector(20);
					}	
					if (getBidiFieldAttributes(xmlscr, xmlfld)>0)
						reverseNeeded = true;
						
					// reverseNeeded is set when the field has any bidi attribute bits on this
					// screen.
					SelectedBidiField newBidiField = new SelectedBidiField(fieldName, length, rowIndex, reverseNeeded);
					newBidiField.setStartBufferIndex(startBufferIndex);
					int endBufferIndex = startBufferIndex+length-1;
					newBidiField.setEndBufferIndex(endBufferIndex);
					selectedArrayBidiFields.add(newBidiField); // for BIDI support in VAM
				}
				// Later slices only extend the end; the end row and end column each take the
				// larger value on their own.
				for (;iter.hasNext();) {
					next = (Assignment.Substring) iter.next();
					fieldName = stripVariableNotation(next.field);
					xmlfld = xmlscr.getFieldByName(fieldName);
					if(xmlfld == null) {
						String errorMsg = TerminalMessages.getMessage("MLB_BAD_FIELD", fieldName);
						Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), 6, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(status);
						throw new MacroLanguageException(status);				
					}
					int trow1, tcol1, trow2, tcol2;
					trow1 = this.screenDimension.getRow(xmlfld.getPosition()+Integer.valueOf(next.from).intValue()-1);
					tcol1 = this.screenDimension.getCol(xmlfld.getPosition()+Integer.valueOf(next.from).intValue()-1);
					trow2 = this.screenDimension.getRow(xmlfld.getPosition()+Integer.valueOf(next.from).intValue()+Integer.valueOf(next.length).intValue()-2);
					tcol2 = this.screenDimension.getCol(xmlfld.getPosition()+Integer.valueOf(next.from).intValue()+Integer.valueOf(next.length).intValue()-2);
					if (row2<trow2) row2 = trow2;
					if (col2<tcol2) col2 = tcol2;
					String s = fieldName;
	
					reverseNeeded = false;
					if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) {
						
						// A slice whose end row passes the last seen row opens a new bidi row
						// starting at index 0; otherwise it follows the previous slot. Slices of
						// length 4 and 5 on one row give slots from 0 to 4 and from 5 to 10.
						if (row2 > oldRowIndex) {
							rowIndex++;
							oldRowIndex = row2;
							startBufferIndex = 0;
						} else {
							startBufferIndex+=length;

						}
						length = Integer.valueOf(next.length).intValue()+reserve;
						if (getBidiFieldAttributes(xmlscr, xmlfld)>0)
							reverseNeeded = true;
						SelectedBidiField newBidiField = new SelectedBidiField(fieldName, length, rowIndex, reverseNeeded);
						newBidiField.setStartBufferIndex(startBufferIndex);
						int endBufferIndex = startBufferIndex+length-1;
						newBidiField.setEndBufferIndex(endBufferIndex);
						selectedArrayBidiFields.add(newBidiField);
					}
				}
			    
				// Including the attribute character moves the start column one place left.
				if(assign.startsWithAttributeChar) {
					col1--;
				}
			}
			
			String outputvar = assign.getName();
			// make sure this is a var
			int ind = getVariable(outputvar);
			// The extract target must be a registered variable.
			AssertUtil.Assert(ind>=0, "MacroLanguageAssignment.processAssignment-extract from "+fieldName+" must be to a variable ["+outputvar+"]");
		
			String outputvarString = outputvar;
			String fieldNameString = fieldName;
			
			//dbcs
			if (DBCSUtil.isDbcsSettings()){						
				// With DBCS settings, double-byte variable and field names are replaced by their
				// generated mapped names.
				if(DBCSUtil.containDBCSChar(outputvar)){
					outputvarString = DbcsLiteralsMapping.getInstance().addVariableMapping(outputvar);
				}		
				if(DBCSUtil.containDBCSChar(fieldName)){
					fieldNameString = DbcsLiteralsMapping.getInstance().addVariableMapping(fieldName);
				}
			}
			
			// <extract assigntovar="$num$" srow="9" scol="20" erow="9" ecol="21" name="'08'"/>
			
			buf.append("       <extract assigntovar=\"$"+outputvarString+"$\" srow=\""+row1+"\" scol=\""+col1+"\" erow=\""+row2+"\" ecol=\""+col2+"\" name=\"\'"+fieldNameString+"\'\"/>");
			// For an iterative extract, the temporary reply node is searched for the iterative
			// variable assignment whose value is this $var$, and a varupdate appends the extracted
			// text to it; the first match ends the search.
			if (assign.type==ITERATIVE_EXTRACT_ASSIGNMENT) {
				// also add a varupdate that accumulates the extracted value
				
				for (Object obj : this.screenNodes.tempReplyNode.getActions()) {
					if(obj instanceof Assignment) {
						Assignment replyAssign = (Assignment) obj;
						//iterative type 6
						if(replyAssign.getType() == ITERATIVE_VARIABLE_ASSIGNMENT && replyAssign.getValue().equals("$"+outputvarString+"$")) {
							buf.append("\n        <varupdate name=\"$"+replyAssign.getName()+"$\" value=\"$"+replyAssign.getName()+"$ + $"+outputvarString+"$\"/>");
							break;
						}
					}
				}
			}
			
			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) {
					// Records the variable-to-field link and the field's bidi attribute bits for
					// later readers.
					if(bidiAssigns == null) bidiAssigns = new Hashtable();
					bidiAssigns.put("$"+outputvar+"$",fieldName);
					
					if (bidiAttributes == null) {
						bidiAttributes = new Hashtable();
					}
					
					bidiAttributes.put(fieldName,new Integer(getBidiFieldAttributes(xmlscr,xmlfld)));
					
					if (bidiArrayAssigns == null) {							
							bidiArrayAssigns = new Hashtable();
					} 
					
					// For a pieced extract, the field maps to the shared selected-field list and
					// rowIndex restarts at 0 for the next array.
					if (selectedArrayBidiFields != null && isArrayVar) 						
					{
						bidiArrayAssigns.put(fieldName, selectedArrayBidiFields);
						rowIndex = 0;
						isArrayVar = false;
						 
					}
			}
		} else if (assign.type==VARIABLE_ASSIGNMENT) {
			// Variable assignment: the target must be registered, and the value is written as a
			// varupdate.
			String name = assign.getName();
			int ind = getVariable(name);
			AssertUtil.Assert(ind>=0, "MacroLanguageAssignment.processAssignment-variable "+name+" does not exist");
			// With bidi on, a literal value is converted to visual order, while a value starting
			// with $ refers to another variable and stays as it is.
			if (isBidi && !assign.getValue().startsWith("$"))
				assign.setValue(BidiTools.transformSmartLogicalToVisualWithoutMarker(assign.getValue()));
			String value = assign.getValue();
			buf.append("        <varupdate name=\"$"+name+"$\" value=\""+value+"\"/>");
			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) {
				if(bidiAssigns == null) bidiAssigns = new Hashtable();
				bidiAssigns.put("$"+name+"$", value);
			}
		}
		return buf;
	}

	private String stripVariableNotation(String var) {
		// Removes one surrounding pair of $ signs: "$ABC$" becomes "ABC", while "$$" and "$A" are
		// returned unchanged.
		if (var.length()>2) {
			if (var.charAt(0)=='$' && var.charAt(var.length()-1)=='$') {
				var = var.substring(1, var.length()-1);
			}
		}
		return var;
	}

	private StringBuffer processVariables(Hashtable inputValueOverrides) {
		// process variables create
		// <create name="FIRST" type="string" value="''"/>
		StringBuffer buf = new StringBuffer();
		// With no variables, the result is empty and no vars element is written.
		if (variables.size()>0) {
			buf.append("<vars>\n");
			Set keySet = null;
			if (inputValueOverrides!=null) {
				keySet = inputValueOverrides.keySet();
			}
			for (int i=0; i<variables.size(); i++) {
				Variable v = (Variable) variables.elementAt(i);
				String varName = v.getFullName(false);
				// An override is used when the user inputs contain the variable's full name.
				if (keySet!=null && keySet.contains(varName)) {
					String value = (String) inputValueOverrides.get(varName);
					if (v.getType()==STRING_TYPE) {
						// Non-empty string overrides get missing quotes added at either end: abc
						// becomes 'abc' and 'abc becomes 'abc'. An empty value or '' is left
						// unchanged, and other types are used as given.
						if (value!=null && value.length()>0 && !value.equals("''")) {
							if (value.charAt(0)!='\'') {
								value = "'"+value;
							}
							if (value.charAt(value.length()-1)!='\'') {
								value = value+"'";
							}
						}
					}
					
					buf.append("\t<create name=\"$"+varName+"$"+"\" type=\""+stringValueOfType(v.getType())+"\" value=\""+value+"\"/>\n");	
					
				} else {
					// put default values based upon type
					String value = "";
					// Without an override, the default comes from the type alone: 0, empty, 0.0 or
					// false, with no quotes. The values in variableDefaultValues are not used
					// here.
					if (v.getType()==INTEGER_TYPE) {
						value = "0";
					} else if (v.getType()==STRING_TYPE) {
						value = "";
					} else if (v.getType()==FLOAT_TYPE) {
						value = "0.0";
					} else if (v.getType()==BOOLEAN_TYPE) {
						value = "false";
					}
					
					buf.append("\t<create name=\"$"+varName+"$"+"\" type=\""+stringValueOfType(v.getType())+"\" value=\""+value+"\"/>\n");					
				}
			}
			buf.append("</vars>\n");
			return buf;
		}
		return buf;
	}
	/**
	 * Get string value of the macro variable type
	 * @param type The type value 
	 * @return String value of the type
	 */
	private static String stringValueOfType(int type) {
		// Writes "unknown" as "string", so every variable gets a concrete type.
		AssertUtil.Assert(type>=UNKNOWN_TYPE && type<=5, "MacroLanguageUtil.stringValueOfType-bad type "+type);
		return TYPEMAP[type].equals("unknown") ? "string" : TYPEMAP[type];
	}

	// processes signature end
	private StringBuffer processSignatureEnd(int vr) throws MacroLanguageException {
		StringBuffer buf = new StringBuffer();
		// A positive signature number closes a nested signature, and the loop on top is popped
		// only when it opened that signature. A number of 0 or less ends the outer flow and links
		// all nodes to their successors.
		if (vr>0) {
			WhileNode wn = getTopOfWhileNodeStack();
			if (wn!=null && wn.getSignatureID()==vr) {
				whileStack.pop();
				if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processSignatureEnd", "popped while "+wn.getName()+" from stack("+whileStack.size()+")");
    		}
			return buf;
		}
    	computeNextNodes(screenNodes);
		return buf;
	}
	
	private void adjustForParseNodes(ScreenNodes sns) {
		// for each node in the nodes, find all of its parse nodes and replace them with their children
		for (int i=0; i<sns.getNodes().size(); i++) {
			// Recurses into loop bodies. In every other non-parse node, parse successors are
			// replaced by the non-parse screens beyond them; parse nodes stay in the list, but
			// processNode writes nothing for them.
			Node n = (Node) sns.getNodes().elementAt(i);
			if (n instanceof WhileNode) {
				adjustForParseNodes(((WhileNode)n).getNodesInWhile());
			} else if (!n.isParseNode()) {
				Vector v = n.getNextNodes();
				Vector children = new Vector();
				// for each nextnode of this child, find if any node is a parse node.
				// if so, then replace it in this vector with its children
				for (int j=v.size()-1; j>=0; j--) {
					// Walks backwards so that removing an entry leaves the remaining indexes valid
					// and messagesOut[j] still belongs to nextNodes[j]. With A.next [P, B], A.out
					// [m1, m2], and parse node P.next [C, D], P.out [m1, m3], P is replaced by C
					// only, because only C was reached through m1.
					Node n2 = (Node) v.elementAt(j);
					if (n2.isParseNode()) {
						v.removeElementAt(j);
						getParseNodeChildren(n2, children, (javax.wsdl.Message)n.getMessagesOut().elementAt(j));
					}
				}
				// for all of the children, add them to the nextnode if they aren't already there
				for (int j=0; j<children.size(); j++) {
					// Descendants are appended after the remaining successors, skipping any
					// already present.
					Node n2 = (Node) children.elementAt(j);
					if (!v.contains(n2)) {
						v.addElement(children.elementAt(j));
					}
				}
			}
		}
		
	}

	// fills the children vector with all descendent nodes
	private void getParseNodeChildren(Node n, Vector children, javax.wsdl.Message outTermMessage) {
		// A null message keeps every descendant, as the loop back link needs. Otherwise only
		// successors whose out message at the same index equals it are kept, and nested parse
		// nodes are compared against their own out messages.
		AssertUtil.Assert(n.isParseNode(), "MacroLanguageBinding.getParseNodeChildren-"+n.getName()+" not a parse node");
		AssertUtil.Assert(!(n instanceof WhileNode), "MacroLanguageBinding.getParseNodeChildren-"+n.getName()+" is a while node");
		for (int i=0; i<n.getNextNodes().size(); i++) {
			Node n2 = (Node) n.getNextNodes().elementAt(i);
			AssertUtil.Assert(!(n2 instanceof WhileNode), "MacroLanguageBinding.getParseNodeChildren-"+n.getName()+" is a while node");
			if (n2.isParseNode()) {
				getParseNodeChildren(n2, children, outTermMessage);
			} else {
				if (!children.contains(n2)) {
					if (outTermMessage == null || n.messagesOut.elementAt(i).equals(outTermMessage)) children.addElement(n2);
				}
			}
		}
	}
	
	private void computeNextNodes(ScreenNodes sn) throws MacroLanguageException{
		// clones the substitute reply nodes defined by the invoke -> reply connections
		sn.cloneSubstituteReplyNodes();
		// The clones are made before linking, so invoke connections into the reply can point to
		// their own clone; loop bodies are linked recursively.
		for (int i=0; i<sn.getNodes().size(); i++) {
			Node node = (Node) sn.getNodes().elementAt(i);
			if (node instanceof WhileNode) {
				computeNextNodes(((WhileNode)node).getNodesInWhile());
			} else {
				computeNextNodes(node);
			}
		}
	}
	
	private void computeNextNodes(Node node) throws MacroLanguageException {
		// A node's predecessors are found from the connections into its model block.
		FCMNode fcmnode = (FCMNode) node.getVectorNode().getNode();
    	Vector inconns = getInConnections(fcmnode);
    	if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "computeNextNodes", "PARENTS OF "+node.getName()+"[");
    	computeNextNodes(inconns, node);
    	if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "computeNextNodes", "]");
	}
	
	private void computeNextNodeInWhile(Node node, SeqBlock src, ScreenNodes sn) throws MacroLanguageException {
   		// The node follows a while block. Every loop exit in the body gets it as a successor, and
   		// nested loops hand it down; when the body has no exits, the search continues from the
   		// connections into the while block.
   		Node parent = getNode((FCMNode)src, sn, false);
   		// this parent should be a WhileNode
   		AssertUtil.Assert(parent instanceof WhileNode, "MacroLanguageBinding.computeNextNodeInWhile-parent "+parent.getName()+" is not a while node though its seqnode is While "+src.getDisplayName());
   		WhileNode wn = (WhileNode) parent;
   		
   		Vector v = wn.getNodesInWhile().getLoopExitNodes();
   		if (v.size()!=0) {
   			Iterator iter = v.iterator();
   			while (iter.hasNext()) {
   				Node n = (Node) iter.next();
   				if (n instanceof WhileNode) {
   					computeNextNodeInWhile(node, (SeqBlock) n.getVectorNode().getNode(), wn.getNodesInWhile());
   					
   				} else {
   					n.getNextNodes().addElement(node);
   				}
   			}
   		} else {
   			Vector incs = getInConnections(src);
   			computeNextNodes(incs, node);
   		}	
	}
	private void computeNextNodes(Vector inconns, Node node) throws MacroLanguageException {
		// Chooses by predecessor type. An invoke's node gains this node, or the clone made for
		// that connection. An Assign is looked through. A while block hands over to its exits.
		// Inside a loop, a Receive links the loop's previous screen. A Sequence block is a subflow
		// and throws. Any other type prints a warning.
		for (int i=0; i<inconns.size(); i++) {
			FCMConnection con = (FCMConnection) inconns.elementAt(i);
			FCMNode src = (FCMNode) con.getSourceNode();
			ScreenNodes sn = this.screenNodes;
			
			// if this node is appended to a while node, use the while node's screen nodes
			if (node.getParent() != null) {
				// Nodes inside a loop are searched for in their loop's list instead of the top
				// level.
				sn = ((WhileNode)node.getParent()).getNodesInWhile();
			}
			
			if (src instanceof SeqBlock && src.eClass() instanceof Invoke) {
	    		Node parent = getNode(src, sn, false);
	            // A WhileNode is never added as an invoke's successor; the loop's previous node is
	            // linked to its body through the Receive branch instead.
	            if (!(node instanceof WhileNode)) {
	            		if(this.screenNodes.substituteReplyNodes.containsKey(con)) {
							parent.getNextNodes().addElement(screenNodes.substituteReplyNodes.get(con));
						} else {
							parent.getNextNodes().addElement(node);
						}
			    	}
	        } else if (src instanceof SeqBlock && src.eClass() instanceof Assign) {
	        	Vector incs = getInConnections(src); 
	        	computeNextNodes(incs, node);
	        } else if (src instanceof SeqBlock && src.eClass() instanceof WhileImpl) {
	        	// get the parent node of the sequence in the while block
	        	computeNextNodeInWhile(node, (SeqBlock)src, sn);
	        } else if (src instanceof Receive) {
	        	// At top level, a Receive predecessor marks an entry screen, so no link is added.
	        	if (node.getParent()!=null) {
	        		WhileNode wh = (WhileNode) node.getParent();
	        		if (wh.getPrevious()!=null) {
	        			wh.getPrevious().getNextNodes().addElement(node);
	        		}
	        	} 
	        } else if (src instanceof FCMBlock && src.eClass() instanceof Sequence) {
	    	  	// Subflows cannot be written as one macro, so the error names the subflow and the
	    	  	// node.
	    	  	System.out.println("WARNING ! don't know how to handle subflows yet (subflow is "+src.getDisplayName()+")  for computing next nodes for "+node.getName());
	    		String errorMsg = TerminalMessages.getMessage("MLB_SUBFLOW_IN_FLOW", src.getDisplayName(), node.getName()); 	
		  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), 7, errorMsg, null);
		  		MsgsPlugin.getDefault().getLog().log(status);  		
		  		throw new MacroLanguageException(status);  
	            
	        } else 
	        	System.out.println("WARNING ! don't know how to handle "+src.getDisplayName()+" of type "+src.getClass().getName()+" for computing next nodes for "+node.getName()+",eclass:"+src.eClass().getClass().getName());
		}
	}

	private Node getNode(FCMNode src, ScreenNodes screenNodes, boolean deepSearch) {
    	// Linear search by identity of the model node. With deepSearch, the first WhileNode met
    	// ends the search with whatever its body returns; every call shown here passes false.
    	for (int i=0; i<screenNodes.getNodes().size(); i++) {
    		Node n = (Node) screenNodes.getNodes().elementAt(i);
    		VectorNode vn = n.getVectorNode();
    		if (vn.getNode() == src) return n;
    		if (deepSearch && n instanceof WhileNode) {
    			Node tmp = getNode(src, ((WhileNode)n).getNodesInWhile(), deepSearch);
    			return tmp;
    		}
    	}
    	return null;
	}
	
	protected StringBuffer processIteration(String sig, VectorElement ve, int conditionIndex) throws MacroLanguageException {
		StringBuffer result = new StringBuffer(50);
		try {
			// Only a vector element of type 7 that contains a branch is accepted, and its model
			// node must be a SeqBlockImpl; anything else fails with an internal or node-not-found
			// error.
			if (!ve.containsBranch() || ve.getNodeType() != 7) {
	    		String errorMsg = TerminalMessages.getMessage("HATS_GEN_INTERNAL"); 	
		  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
		  		MsgsPlugin.getDefault().getLog().log(status);  		
		  		throw new MacroLanguageException(status);  
			}
			VNIterationFC vnIter= (VNIterationFC)(Object)ve;
	    	EObjectImpl node = vnIter.getNode();

			if (node == null || !((Object) node instanceof SeqBlockImpl)) {
				String errorMsg = TerminalMessages.getMessage("HATS_GEN_NODENOTFOUND", vnIter.getDisplayName()); 	
		  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
		  		MsgsPlugin.getDefault().getLog().log(status);  		
		  		throw new MacroLanguageException(status);  
			}
			
	    	// check to see first if this node has been created already. Don't do it again
    		// get the top of the while node stack!
    		WhileNode wn = getTopOfWhileNodeStack();
    		ScreenNodes sns = this.screenNodes;
    		if (wn!=null) {
    			sns = wn.getNodesInWhile();
    		}
			Node n;
			
			// The loop may be visited more than once, for example once per branch from processRef;
			// only the first visit records a node.
			if ((n=getNode((FCMNode)node, sns, false))!=null) {
				if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processIteration", "ignoring second buildIteration for "+n.getName());
				return result;
			}
			AssertUtil.Assert(node instanceof FCMNode, "MacroLanguageBinding.processIteration-"+getNameForNode(vnIter)+" not an FCMNode!");					
			// The loop is an entry when no invoke precedes it, and it is an end node when it leads
			// straight to a reply; prev becomes the screen linked to the body's first nodes.
			Node prev = getPreviousInvoke((FCMNode) node, sns);
			boolean startNode = (prev==null);
			boolean endNode = isNodeLeadToReply((FCMNode)node);
			currentNode = sns.addScreenNode(vnIter, startNode, endNode);
			if (currentNode==null) {
				if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processIteration", "currentNode create failed for "+vnIter);
				return result;
			}
			((WhileNode)currentNode).setPreviousNode(prev);
			AssertUtil.Assert(currentNode instanceof WhileNode, "MacroLanguageBinding.processIteration-currentNode "+currentNode.getName()+" not instance of WhileNode("+currentNode.getClass().getName()+")");
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processIteration", "pushing while "+currentNode.getName()+" to stack("+whileStack.size()+")");
			// Pushed so that nodes met until the matching signature end go into this loop's body.
			whileStack.push(currentNode);
		} finally {
			// Cleared in finally so that later map callbacks stage into currentAssignments again.
			currentNode = null;
		}
		return result;
	}
	
	private StringBuffer processWhileInTerminal(VNInTerminal vnInTerminal) {
		// A loop's receive records nothing; the loop was set up by processIteration.
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processWhileInTerminal", "begin while");
		StringBuffer buf = new StringBuffer();
		return buf;
	}

	private StringBuffer processSequenceInTerminal(VNInTerminal vnInTerminal) throws MacroLanguageException {
		StringBuffer buf = new StringBuffer();
		// The flow input message is required. The schema of its first part with an element
		// declaration gives the input MXSD, and the message's local name becomes inputMessageName.
		inputMessage = vnInTerminal.getInTerminalMessage();
      	    	
		if ( inputMessage == null)
		{
			String errorMsg = TerminalMessages.getMessage("HATS_GEN_INPUTMESSAGE"); 	
	  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);		
	  		MsgsPlugin.getDefault().getLog().log(status);
	  		throw new MacroLanguageException(status);				
		}
			
		XSDElementDeclaration  elem = null;		
		EList eParts = ((MessageImpl) inputMessage).getEParts();
		
		for( Iterator it = eParts.iterator(); it.hasNext();)
		{
			PartImpl part = (PartImpl) it.next();
			elem = part.getElementDeclaration();
			if(elem != null)
				break;					
		}		
						
		if(elem != null)
		{
			inputMXSD = elem.getSchema().getSchemaLocation();
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processInTerminal", "input MXSD for the flow is "+inputMXSD);		    	
		}
		
		inputMessageName = inputMessage.getQName().getLocalPart();
		buf.append("processSequenceInTerminal("+inputMessageName+")");
		return buf;
	}
	
	public javax.wsdl.Message getInputMessage(){
		return inputMessage;
	}

	private StringBuffer processInTerminal(VNInTerminal vnInTerminal) throws MacroLanguageException {
		StringBuffer buf = new StringBuffer();
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processInTerminal", vnInTerminal.getId());
		EObjectImpl node = vnInTerminal.getNode();

		
		// Only Receive nodes are accepted. Inside a While, nothing is recorded; otherwise the
		// owning Sequence gives the macro its name, and only one such Sequence is allowed.
		if (node != null && (node instanceof Receive)) {
	    	EObject container = node.eContainer().eContainer();
	    	if (container instanceof WhileImpl) {
	    		buf = processWhileInTerminal(vnInTerminal);			
	    	} else {
	    		if (container instanceof SequenceImpl) {
	    			this.setSequenceName(((SequenceImpl)container).getTranslation().getStringValue());
	    			if (sequenceImpl!=null) {
	    				String errorMsg = TerminalMessages.getMessage("HATS_GEN_SUBFLOW"); 	
	    		  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
	    		  		MsgsPlugin.getDefault().getLog().log(status);  		
	    		  		throw new MacroLanguageException(status);  
	    			}
	    			sequenceImpl = (SequenceImpl) container;
	    		}
	    		buf = processSequenceInTerminal(vnInTerminal);
	    	}
			return buf;
		}
		
		String errorMsg = TerminalMessages.getMessage("HATS_GEN_NODENOTFOUND", vnInTerminal.getDisplayName()); 	
  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
  		MsgsPlugin.getDefault().getLog().log(status);  		
  		throw new MacroLanguageException(status);  
	}

	//MXSD
	public javax.wsdl.Message getOutputMessage(){
		return outputMessage;
	}

	private StringBuffer processOutTerminal(VNOutTerminal outTerminal) throws MacroLanguageException {
		StringBuffer buf = new StringBuffer();
		WhileNode wn;
		// Replies inside a loop are not recorded.
		if ((wn=getTopOfWhileNodeStack())!=null) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processOutTerminal", "out terminal for while node. Not adding "+outTerminal);
			return buf;
		}
		
		// A reply node is added for every reply terminal met outside a loop; which one becomes the
		// temporary reply is decided in addReplyNode.
		currentNode = getCurrentScreenNodes().addReplyNode(outTerminal);
		if (currentNode==null) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processOutTerminal", "currentNode create failed for "+outTerminal);
			return buf;
		}
		
		try {
			buf.append("name="+currentNode.getName());

	    	//Get the output msg for the reply node
			outputMessage = outTerminal.getOutTerminalMessage();
	  		// Without an output message, the staged assignments stay in currentAssignments for the
	  		// next node.
	  		if (outputMessage==null) {
	  			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processOutTerminal", "null messagein for "+currentNode.getName());
	  			return buf;
	  		}
	  		
	  		//MXSD
	  		XSDElementDeclaration  elem = null;		
			EList eParts = ((MessageImpl) outputMessage).getEParts();
			
			for( Iterator it = eParts.iterator(); it.hasNext();)
			{
				PartImpl part = (PartImpl) it.next();
				elem = part.getElementDeclaration();
				if(elem != null)
					break;					
			}		
							
			// As for the input, the first part with an element declaration gives the output MXSD
			// location.
			if(elem != null)
			{
				outputMXSD = elem.getSchema().getSchemaLocation();
				if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processInTerminal", "input MXSD for the flow is "+inputMXSD);		    	
			}
			
	    	currentNode.setMessageIn(outputMessage);
			this.outputMessageName = outputMessage.getQName().getLocalPart();
	    	buf.append(",msginname="+outputMessageName);
	    	// true marks every variable assigned here as a flow output.
	    	moveAssignmentsToNode(currentNode, true);
	    	
	    	return buf;
		} finally {
			currentNode = null;
		}
		
	}
	
	//For DBCS
	private void collectForContainingDbcsLiteral(String conString, Vector vector){
		
		// Collects the text between matching quotes of the same kind. A quote of the other kind
		// inside a literal is dropped, so 'it"s' gives "its", and 'a''b' gives "a" and "b"; an
		// unterminated literal at the end is not added.
		boolean insideLiteral = false;
		char [] charArray = conString.toCharArray();
		
		char startLiteralChar = ' ';
		StringBuffer literalString = new StringBuffer();
		
		for(int i=0;i < charArray.length;i++){
			if(charArray[i] == '\'' || charArray[i] == '\"'){
				if(!insideLiteral){
					literalString.setLength(0);
					insideLiteral = true;
					startLiteralChar = charArray[i];
				}
				else{
					if(charArray[i] == startLiteralChar){
						insideLiteral = false;
						vector.add(literalString.toString());
					}

				}
			}
			else{
				if(insideLiteral){
					literalString.append(charArray[i]);				
				}
			}
		}
		return;
		
	}
	public boolean isNodeLeadToAssign(FCMNode node) {
		   // True when any outbound connection goes to a SeqBlock whose eClass is an Assign.
		   boolean rc = false;
		   for (int i=0; i<node.getOutbound().size(); i++) {
			   if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "isNodeLeadToAssign", "("+i+")-"+node.getOutbound().get(i).getClass().getName());
			   if (node.getOutbound().get(i) instanceof FCMConnectionImpl) {
				   FCMConnectionImpl conn = (FCMConnectionImpl) node.getOutbound().get(i);
				   if (conn.getTargetNode() instanceof SeqBlock) {
					   SeqBlock n = (SeqBlock)conn.getTargetNode(); 
					   if (n.eClass() instanceof Assign) {
						   rc = true;
						   if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "isNodeLeadToAssign", "("+i+")-assign returns "+rc);
						   return rc;
					   }
				   } 
			   }
		   }
		   return rc;
	}
	public boolean isNodeLeadToReply(FCMNode node) {
	   // Scans outbound connections in order: a Reply gives true, and an invoke or while gives
	   // false at once even if a later connection would reach a reply. An Assign is searched
	   // recursively, and only a true result ends the scan. For example [Assign to Reply, Invoke]
	   // gives true, while [Invoke, Reply] gives false.
	   boolean rc = false;
	   for (int i=0; i<node.getOutbound().size(); i++) {
		   if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "isNodeLeadToReply", "("+i+")-"+node.getOutbound().get(i).getClass().getName());
		   if (node.getOutbound().get(i) instanceof FCMConnectionImpl) {
			   FCMConnectionImpl conn = (FCMConnectionImpl) node.getOutbound().get(i);
			   if (conn.getTargetNode() instanceof Reply) {
				   if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "isNodeLeadToReply", "("+i+")-found reply.return true");
				   rc = true;
				   return rc;
			   }
			   if (conn.getTargetNode() instanceof SeqBlock) {
				   SeqBlock n = (SeqBlock)conn.getTargetNode(); 
				   if (n.eClass() instanceof Invoke) {
					   rc = false;
					   if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "isNodeLeadToReply", "("+i+")-found invoke.return false");
					   return rc;
				   }
				   if (n.eClass() instanceof WhileImpl) {
					   rc = false;
					   if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "isNodeLeadToReply", "("+i+")-found while.return false");
					   return rc;
				   } if (n.eClass() instanceof Assign) {
					   rc = isNodeLeadToReply(n);
					   if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "isNodeLeadToReply", "("+i+")-assign returns "+rc);
					   if (rc)
						   return rc;
				   }
				   
			   } 
			   
			   /* Need to loop through all connections.  If any leads to Reply, return true
			    * Also if any leads to an Invoke, return false.
			    */
		   }
	   }
	   
	   return rc;
	}
	
	
	private StringBuffer processBuildMap(VNMapFC vnMap, String tabs) {
		// Same steps as buildSFMap but for mapping routines, and more lenient: a failed parse
		// leaves rootExpr as it was, a translate failure is only logged, and the error checks do
		// not stop processing.
		StringBuffer result = new StringBuffer();
		SyntaxNode rootExpr = null;
		Hashtable mapMsgReferenceTable = new Hashtable();
		try{			
			if (vnMap!=null) {	
				setCurrentMapType(vnMap);
				Vector mapRoutines = vnMap.getMapRoutines();
				Iterator it = mapRoutines.iterator();
				while (it.hasNext()) {
					MappingRoutine routine = (MappingRoutine) it.next();
					IFile mappingFile = vnMap.getFile();
					currentMappingFile = mappingFile;
					MappingSqlCompiler compiler = new MappingSqlCompiler();
					StringBuffer mfsqlCode = compiler.createProcedure(routine);
					if (mfsqlCode.length() > 0) {
						//For DBCS
						collectedLiterals = new Vector();
						// get the literals in the generated code
						collectForContainingDbcsLiteral(mfsqlCode.toString(), collectedLiterals);
						EsqlResourceProcessor proc = new EsqlResourceProcessor(mappingFile, mfsqlCode.toString()); 
						Scopes.setValidationFile(mappingFile);
						Scopes.setValidationCode(mfsqlCode.toString());
						SqlParser parser=new SqlParser();
						parser.setParseString(mfsqlCode.toString(), new MacroLanguageFactory(this));
						try {
							rootExpr = parser.parse();
						} catch (IllegalArgumentException e) {
							// a failed parse leaves rootExpr unset
						}
						
						// update esql path references info
						Collection<String> schemaPaths;
						if ((Object) rootExpr instanceof ESQLResource) {
							schemaPaths = ((ESQLResource)(Object)rootExpr).getPathStrings();
						}
						else {
							schemaPaths = Collections.<String>emptyList();
						}
						EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(mappingFile, schemaPaths);

						Scopes.setResourceProcessor(proc);

                        //run translate to pick up errors AND csRoot  from xpath expression parsing, beware translate WILL MODIFY the parsed expression
						try {
							rootExpr.translate();
						} catch (Exception e) {
							EsqlUtil.logError(e);
						}
											
						// The result is not used, so parser errors do not stop the statements from
						// being rendered.
						checkForESQLError(parser.getSqlErrors());
						
						
						// generate statement for each contents in Esql resource
						if ((Object) rootExpr instanceof ESQLResource) {
							ESQLResource esqlexp = (ESQLResource)(Object) rootExpr;
							Vector contents = esqlexp.getEsqlContents().getVector();
							Expression exp = null;
							Iterator it3 = contents.iterator();
							while (it3.hasNext()) {
								Routine esqlroutine = (Routine)it3.next();
								esqlexp.getSchemaDeclaration();
								CompaundStatement stmts = esqlroutine.getStatements();
								StatementList stmtList =  stmts.getStatements();
								Vector stmtListVec = stmtList.getVector();
								
								Iterator it4 = stmtListVec.iterator();
							    while (it4.hasNext()) {
							    	exp = (Expression)it4.next();
							    	if (exp != null){
								    	String statement = exp.toString();
								    	if (!statement.equals("")) {
								    		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processBuildMap", tabs+statement);
								    		result.append("stmnt="+statement+" ");
								    	}			    							    		
							    	}
							    }
							}
							
							checkForESQLError(Scopes.getBuildErrors());
							Hashtable procMsgReferenceTable = proc.getMsgReferenceTable();
							//Construct the message reference table
							Enumeration procMsgReferenceNames;
							if(procMsgReferenceTable != null){
								procMsgReferenceNames = procMsgReferenceTable.keys();
								while (procMsgReferenceNames.hasMoreElements()) {
									String procMsgName = (String)procMsgReferenceNames.nextElement();
									if(!mapMsgReferenceTable.containsKey(procMsgName)){
										Object obj = procMsgReferenceTable.get(procMsgName);
										mapMsgReferenceTable.put(procMsgName, obj);
									}								
								}
							}
						}
					}
				}	
			}
			processEsqlReferenceTable(mapMsgReferenceTable, "navDataContextLocal");	
		}finally{
			//Reset the map type field
			setCurrentMapType (null);
		}
		return result;
	}
	

	protected StringBuffer processRef(VectorElement ve) throws MacroLanguageException {
		StringBuffer result = new StringBuffer(50);
		// Only a reference to an iteration element of iteration type 0, met while inside a loop,
		// does work: processIteration is called once per branch, and only the first call records
		// the node.
		if (ve.isReference()) {
			VectorReference vectorRef = (VectorReference)(Object) ve;
			int vectorRow = vectorRef.getVectorRowRef();
			if (vectorRow==-1 && vectorRef.getRefElement()==null) {
				return result;
			}
			
			VectorElement refVE = vectorRef.getRefElement();

			    	int looptype;
			    	if (refVE != null && refVE.getNodeType() == 7) {
				    	looptype = ((VNIterationFC)(Object)refVE).getIterationType();
				    	 
				    	if (looptype == 0 && isInsideIterationLoop()) {
				    		// build the body of the while loop
				    		VectorReference branches[] = ((VNIterationFC)(Object)refVE).getBranch().getBranches();
				    		for (int i = 0; i < branches.length; i++) {
				    			result.append(processIteration(null, refVE, i));
				    		}
				    	}
			    }
		} 
		return result;
	}

	private void setCurrentMapType(VNMapFC vnMap) {
		// Chooses the map type from the vector node id: "inputMap.Login" gives INPUT_MAP,
		// "outputMap." ids give OUTPUT_MAP, other ids give VARIABLE_MAP, and null gives NOT_MAP.
		if (vnMap == null) {
			currentMap = MacroLanguageBinding.NOT_MAP;
			return;
		}

		String id = vnMap.getId();
		if (id.startsWith("outputMap.")) {   
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "setCurrentMapType", "output map");
			currentMap = MacroLanguageBinding.OUTPUT_MAP;
		} else if (id.startsWith("inputMap.")) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "setCurrentMapType", "input map");
			currentMap = MacroLanguageBinding.INPUT_MAP;
		} else {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "setCurrentMapType", "variable map");
			currentMap = MacroLanguageBinding.VARIABLE_MAP;
		}
	}
	

	public IFile getCurrentMappingFile() {
		return currentMappingFile;
	}

	public int getCurrentMapType() {
		return currentMap;
	}
	private void processEsqlReferenceTable(Hashtable msgReferenceTable, String storageVector) {
		
		// process EsqlReferenceTable
		if(msgReferenceTable!=null){

			Enumeration msgReferenceNames = msgReferenceTable.keys();
			while (msgReferenceNames.hasMoreElements()) {
				String msgName = (String)msgReferenceNames.nextElement();
				XSDElementDeclaration declaration = (XSDElementDeclaration) msgReferenceTable.get(msgName);
			}
		}
	}
	public String parseFlow(FlowLanguageBinding binding, EPackage ePackage, IFile sflow) throws SeqflowReaderException{
		ePackage.getNsURI();
		// Builds the FlowController for this flow and stores it in fc, asking it to reprocess
		// reply branches. Exceptions other than SeqflowReaderException are logged, and the mined
		// data is still returned.
		FCMComposite composite = MOF.getFCMComposite(ePackage);
		fc = new FlowController(sflow, ePackage);
		fc.setReprocessReplyBranches(true);
		
		try {
			fc.run(composite);
		} catch (SeqflowReaderException ccge) {
			throw ccge;
		} catch (Exception e) {
			Ras.writeMsg(IStatus.ERROR,e.getMessage(),e);
		}
		return fc.minedDataToString(this).toString();
	}


	private StringBuffer processCommand(VNCommandFC commandFC) throws MacroLanguageException {
		StringBuffer buf = new StringBuffer();
		javax.wsdl.Message messageIn = null;
		javax.wsdl.Message messageOut = null;
		
		// A command without a model node cannot be named and fails at once.
		EObjectImpl node = commandFC.getNode();
		if (node == null) {
			String errorMsg = TerminalMessages.getMessage("HATS_GEN_NODENOTFOUND", getNameForNode(commandFC)); 	
	  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
	  		MsgsPlugin.getDefault().getLog().log(status);  		
	  		throw new MacroLanguageException(status);  
		}
		boolean startNode = isStartNode((FCMNode)node);
    	boolean endNode = isNodeLeadToReply((FCMNode)node);

    	// A duplicate visit returns an empty buffer without taking the staged assignments.
    	currentNode = getCurrentScreenNodes().addScreenNode(commandFC, startNode, endNode);
    	
    	if (currentNode==null) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processCommand", "currentNode create failed for "+commandFC);
			return buf;
		}
    	
    	try {
			buf.append("name="+currentNode.getName());

			
	    	//Get the input msg for the call node
			messageIn = commandFC.getInMessage();  
			String messageInName; 
	  		// The invoke's input message is required; it identifies the node's screen.
	  		if (messageIn==null) {
	  			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processCommand", "null messagein for "+currentNode.getName());
	  			String errorMsg = TerminalMessages.getMessage("HATS_GEN_INPUTMESSAGENOTFOUND", getNameForNode(commandFC)); 	
		  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
		  		MsgsPlugin.getDefault().getLog().log(status);  		
		  		throw new MacroLanguageException(status);  
	  		}
	    	currentNode.setMessageIn(messageIn);
			messageInName = messageIn.getQName().getLocalPart();
	    	buf.append(",msginname="+messageInName);
			
			
	    	//Get the out msgs for the call node
			MessageQualifier[] commandMsgQualifiers = commandFC.getMsgQualifiers();
			String messageOutName; 
			// Out messages are required. Null entries are skipped, so messagesOut indexes may not
			// match qualifier indexes.
			if (commandMsgQualifiers==null) {
				if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "processCommand", "null commandMsgQualifiers for "+currentNode.getName());
	  			String errorMsg = TerminalMessages.getMessage("HATS_GEN_OUTPUTMESSAGESNOTFOUND", getNameForNode(commandFC)); 	
		  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
		  		MsgsPlugin.getDefault().getLog().log(status);  		
		  		throw new MacroLanguageException(status);  
			}
			
	  		for (int i=0; i<commandMsgQualifiers.length; i++) {
	  	    	messageOut = commandMsgQualifiers[i].getMessage();
	  	    	if (messageOut != null) {
	  		    	messageOutName = messageOut.getQName().getLocalPart();
	  		    	buf.append(",msgoutname("+i+")="+messageOutName);
	  		    	currentNode.getMessagesOut().addElement(messageOut);
	  	    	} else {
	  	    		buf.append(",msgoutname("+i+")=null");
	  	    	}
	  		}
	
			// The assignments staged since the previous node become this command's actions.
			moveAssignmentsToNode(currentNode, false);
	    	return buf;
    	} finally {
    		currentNode = null;
    	}
	}	

	private void moveAssignmentsToNode(Node currentNode2, boolean outnode) throws MacroLanguageException {
		// Staged variables are registered before the assignments are moved, so the output check
		// below can find them.
		addCurrentVariables();
		Vector assignments = this.currentAssignments.getAssignments();
		if (assignments==null) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "moveAssignmentsToNode", "null assignments for node "+currentNode2.getName());	
			return;
		}
		if (assignments.size()==0) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "moveAssignmentsToNode", "0 assignments for node "+currentNode2.getName());	
			return;
		}
		for (int i=0; i<assignments.size(); i++) {
			Assignment assign = (Assignment) assignments.elementAt(i);
			// An assignment named SNA-AID-BYTE becomes the node's aid key and not an action.
			if (assign.getName().equals("SNA-AID-BYTE")) {
				currentNode2.setAidKey(assign);
			} else {
				currentNode2.getActions().addElement(assign);
			}
			// On a reply node, every variable assignment must target a registered variable, which
			// is marked as a flow output; an unknown target is an error.
			if (outnode && (assign.getType() == VARIABLE_ASSIGNMENT || assign.getType()==ITERATIVE_VARIABLE_ASSIGNMENT)) {
				int j = this.getVariable(assign.getName());
				if (j<0) {
					String errorMsg = TerminalMessages.getMessage("HATS_GEN_VARIABLENOTFOUND", currentNode2.getName(), assign.getName()); 	
			  		Status status = new Status(IStatus.ERROR, TerminalUIPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, errorMsg, null);
			  		MsgsPlugin.getDefault().getLog().log(status);  	
			  		throw new MacroLanguageException(status);  
				}
				Variable v = (Variable) variables.elementAt(j);
				v.setOutput(true);
			}
		}
		currentAssignments.clear();
	}

	private void addCurrentVariables() {
		// Registers each staged variable whose full name is new and sets its type default: 0,
		// empty, false or 0.0, and empty for unknown types.
		Enumeration e = currentAssignments.getVariables().keys();
		while (e.hasMoreElements()) {
			
			String name = (String)e.nextElement();
			Variable v = (Variable)currentAssignments.getVariables().get(name);
			String fullvarname = v.getFullName(false); 
			if (getVariable(fullvarname)!=-1) {
				continue;
			}
			variables.addElement(v);
			if (v.getType()==INTEGER_TYPE) {
				this.variableDefaultValues.put(fullvarname, "0");
			} else if (v.getType()==STRING_TYPE) {
				this.variableDefaultValues.put(fullvarname, "");
				// With bidi on, a string variable's attribute bits start from its element
				// declaration.
				if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) {
					int attrs = 0;
					int tmpBiDiAttrs = BidiTools.fillBidiAttributes((XSDElementDeclaration)v.getID().getUserObject());
					if (bidiAttributes == null) {
						bidiAttributes = new Hashtable();
					}
					// For an input variable, a staged BIDIMSG assignment whose value names it,
					// combined with declaration bit 2 or 4, sets 0x800 for a METAIN name or 0x1000
					// otherwise, and changes the default to "VisualLTR".
					if (v.isInput()) {
						Vector assignments = this.currentAssignments.getAssignments();
						for (int i = 0; i < assignments.size(); i++) {
			   				Assignment as = (Assignment) assignments.elementAt(i);
				   			if (stripVariableNotation(as.getValue ()).equals(fullvarname)&&
				   					as.getName ().startsWith("BIDIMSG")&&
				   					((tmpBiDiAttrs&2)!=0||
				   							(tmpBiDiAttrs&4)!=0))
				   			{
				   				
				   				if (as.getName().endsWith ("METAIN"))
							   	   		attrs |= 0x800;
								    else
								    	attrs |= 0x1000;
				   				
							   	variableDefaultValues.put(fullvarname,"VisualLTR");
							   	break;
				   			}
						}
						
					}
					// When no such assignment sets bits, the declaration's bits are used.
					if (attrs == 0 ) attrs =tmpBiDiAttrs;
					
					if (attrs >=0) bidiAttributes.put(fullvarname,new Integer(attrs));
				}
			} else if (v.getType()==BOOLEAN_TYPE) {
				this.variableDefaultValues.put(fullvarname, "false");
			} else if (v.getType()==FLOAT_TYPE) {
				this.variableDefaultValues.put(fullvarname, "0.0");
			} else {
				this.variableDefaultValues.put(fullvarname, "");
			}
		}
	}
	
	private boolean checkForESQLError(Vector errors){
		// True when any problem has error severity; a null list gives false.
		boolean errorFound = false;
		if(errors==null) return errorFound;
		for (int eInd = 0; eInd < errors.size(); eInd++) {
			ParseProblem eMsg = (ParseProblem) errors.get(eInd);
			String errorMsg = eMsg.getMessage();
    		if (eMsg.isError()){
				errorFound = true;
				if (errorMsg.equals("999")){
					errorMsg = "ESQL syntax encountered which cannot be generated as COBOL.";
				}				
    		}
		}
		return errorFound;
	}

	private String getSequenceName(){
		return sequenceName;
	}
	private void setSequenceName(String sequenceName){
		this.sequenceName = sequenceName;
	}
	
	private String getName(javax.wsdl.Message msg) {
		// Uses the first part with an element declaration and strips a "msg_" prefix, so
		// "msg_LOGON" gives "LOGON"; a message that is not a MessageImpl gives an empty string.
		String name = "";
		if(msg!=null && msg instanceof MessageImpl){
			MessageImpl message = (MessageImpl)msg;
			EList eParts = message.getEParts();		
			for( Iterator it = eParts.iterator(); it.hasNext();){
				PartImpl part = (PartImpl) it.next();
				XSDElementDeclaration  elemDeclar = part.getElementDeclaration();
				if(elemDeclar == null){
					continue;
				}
				String label = elemDeclar.getName();
				if(label.startsWith("msg_")){
					label = label.substring(4);
				}
				name = label;								
				break;				
			}
			return name;
		}
		else
		return name;
	}
	
	private int getCodePage(){
		int cp = 37; //Default
		return cp;		
	}	
	
	  /** 
	   * Compute the location of the compilable message in the message set 
	   */ 
	  public static IFolder computeMessageFolder(IFile mappingFile, Identifier id) { 
			  // Returns null when the identifier has no user object, when that object is not an
			  // element declaration, or when no MRMessage or message set folder is found for it.
			  if (id!=null && id.getUserObject()!=null) {
				  if (!(id.getUserObject() instanceof XSDElementDeclaration)) return null;
				  XSDElementDeclaration elem = (XSDElementDeclaration) id.getUserObject();
				  MRMessageImpl m = (MRMessageImpl) MappingUtil.getMRMessage(elem);
				  IFolder messageFolder = null;
				  if( m != null )
				  {
					  messageFolder = getMessageSetFolder(mappingFile, m);					  
		
					  if(Ras.debug){
						  XSDSchemaImpl sch = (XSDSchemaImpl) elem.getSchema();
						  URI uri = URI.createPlatformResourceURI(sch.getSchemaLocation() );
						  Ras.trace(TRACE, "MacroLanguageBinding", "computeMessageFolder", "MRM:"+m.getName()+","+elem.getURI()+","+uri+","+
								  uri.toFileString()+","+uri.devicePath() );
						  Ras.trace(TRACE, "MacroLanguageBinding", "computeMessageFolder", "MSETFOLDER:"+(messageFolder==null?"null":messageFolder.getFullPath().toString() ) );
					  }
					  	
				  }  
				  return messageFolder;			  
			  }
			  return null;
	  }

	  
		/**
		 * Return the message set folder that holds the given message reference.
		 */
		public static IFolder getMessageSetFolder(IFile mappingFile, MRMessage mrm)
		{
			// Replaces the URI converter of the mapping file's shared resource set with one based
			// on the mapping file.
			ResourceSet rs = MSGResourceSetHelperFactory.getResourceSetHelper(mappingFile).getResourceSet();
			PluggableURIConverter converter = new PluggableURIConverter(mappingFile);
			rs.setURIConverter(converter);
			
			Collection referencedMessageSets = EsqlUtil.findReferencedMessageSetFolders(mappingFile);
			// Message sets without a cache are skipped. Within each set, a message matches when it
			// resolves to an MRMessage and its href equals that of the wanted message.
			for (Iterator it = referencedMessageSets.iterator(); it.hasNext();) 
			{
				IFolder msetFolder = (IFolder) it.next();
				List fullList = new ArrayList();
				 try 
				 {
					 IMessageSetCache msetCache = 
						 MessageSetCacheManager.getInstance().getMessageSetCache(msetFolder);

					 fullList = msetCache.getMRMessages("*");
				 }
				 catch(MessageSetCacheNotFoundException e)
				 { 
					 continue; 
				 }
					
				 for (int i=0; i<fullList.size(); ++i)
				 {
					 
					 MSGNamedComponent msgCompoenent = (MSGNamedComponent) fullList.get(i);
					 Object o = msgCompoenent.getEMFObject(rs);
					if (o instanceof MRMessage) {
						String s = MSGResourceHelper.getStringHref(mrm);
						if (s.equals(msgCompoenent.getHref())) return msetFolder;
					}  
				 }
			}
			return  null;
		}

	
	public MRMessage getMRMessage(javax.wsdl.Message msg) {
		// Only a message with exactly one part is handled; otherwise the stack is dumped and null
		// is returned.
		EList eParts = ((MessageImpl)msg).getEParts();
		if (eParts.isEmpty()) {
			Thread.dumpStack();
			return null;
		}
		if (eParts.size()!= 1) {
			Thread.dumpStack();
			return null;
		}

		URI uri=null;
		PartImpl part =(PartImpl)eParts.get(0);
		XSDElementDeclaration  elemDeclar = part.getElementDeclaration();
		if( elemDeclar != null )
		{
		    XSDSchemaImpl sch = (XSDSchemaImpl) part.getElementDeclaration().getSchema();		    
		    uri = URI.createURI(sch.getSchemaLocation() );	   
		    if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getMRMessage", "URI:"+uri+",loc:"+sch.getSchemaLocation());
		}
		if (uri==null) {
			Thread.dumpStack();
			return null;
		}
		Resource r;
		// The MXSD resource is taken from the cache, or else created and loaded in a new resource
		// set; a resource that is not an MXSD, or that fails to load, gives null.
		if ((r=cache.getMXSDResource(uri))==null) {
			ResourceSet resourceSet = new ResourceSetImpl();
			r = resourceSet.createResource(uri);
			if (!(r instanceof MXSDResourceImpl)) {
		 		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getMRMessage", "resource "+uri+" is not an MXSD");	
		 		return null;
			}
			try {
				r.load(resourceSet.getLoadOptions());
			} catch (Exception e) {
				if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getMRMessage", "Error loading "+msg.toString()+"...");
				Ras.writeMsg(IStatus.ERROR, e.getMessage(),e);
		 		return null;
			}

		}
		Ras.trace(TRACE, "MacroLanguageBinding", "getMRMessage", "PART NAME : "+part.getName()+",loc="+uri);
		MRMsgCollection msgCollection = ((MXSDResourceImpl)r).getMRMsgCollection();
		EList list = msgCollection.getMrObject();
		if (list == null) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getMRMessage", "null message list in message collection for "+uri);	
			return null;
		}
		// Looks for the global element whose declaration name equals the part name, and returns
		// what isMRMessage made of it, which can be null; an element whose check throws is
		// skipped.
		for (int i=0; i<list.size(); i++) {
			if (list.get(i) instanceof MRGlobalElementImpl) {
				MRGlobalElementImpl ge = (MRGlobalElementImpl) list.get(i);
				if (ge.getSchemaObject() instanceof XSDElementDeclaration) {
					XSDElementDeclaration decl = (XSDElementDeclaration) ge.getSchemaObject();
					MRMessage m = null;
					try {
						m = MRMessageHelper.getInstance().isMRMessage(decl);
					} catch (Exception e) {
						Ras.writeMsg(IStatus.ERROR, e.getMessage(),e);
						continue;
					}
					if (decl.getName().equals(part.getName())) {
						if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getMRMessage", "FOUND MRMessage "+m);	
						return m;
					}
				}
			}
		}
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getMRMessage", "DID NOT FIND MRMessage");	
		return null;
	}
  
	/**
	 * Returns the name for the given command vector node 
	 * @param commandFC
	 * @return
	 */
	public static String getNameForNode(VectorNode commandFC) {
		// Invoke nodes give operation name, "_" and invoke name; reply nodes give "Reply_" and
		// their translation; while nodes give "While_" and their translation. null comes back when
		// the model node is missing, the type element does not fit, or the command has no
		// operation.
		EObjectImpl node = commandFC.getNode();
		if (node == null) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getNameForNode", "getNode failed VNCommandFC");	
			return null;
		}
	    EClassImpl eClass = commandFC.getTypeElement();
	    if (eClass == null ||
	    		!(((Object) node instanceof ReplyImpl) ||
	    				((Object) eClass instanceof InvokeImpl) ||
	    				((Object) eClass instanceof WhileImpl) 
	    			)) {
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getNameForNode", "bad eClass for VNCommandFC.getTypeElement["+(eClass==null?"null":eClass.getClass().getName())+"]");	
			return null;
	    }
	    
   		if (commandFC instanceof VNCommandFC) {
   			String childName = ((InvokeImpl)(Object) eClass).getName();
   			Operation operation = ((VNCommandFC)commandFC).getOperation();
   			if (operation == null) {
   				if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getNameForNode", "null operation on VNCommandFC["+childName+"]");	
   				return null;
   			}
   			
   			String commandName = operation.getName();
   			return commandName + "_" + childName;
   		} else if (commandFC instanceof VNOutTerminal) {
   			String childName = ((ReplyImpl)(Object)node).getTranslation().getStringValue();
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getNameForNode", "Other child values for reply are:display="+((ReplyImpl)(Object)node).getDisplayName()+"(using translation="+childName+")");	
   			String commandName = "Reply";
   			return commandName + "_" + childName;
   		} else if (commandFC instanceof VNIterationFC) {
   			String childName = ((SeqBlockImpl)(Object)node).getTranslation().getStringValue();
			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getNameForNode", "Other child values for while are:display="+((SeqBlockImpl)(Object)node).getDisplayName()+"(using translation="+childName+")");	
   			String commandName = "While";
   			return commandName + "_" + childName;
   		} else {
   			if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "getNameForNode", "not processing "+commandFC.getClass().getName()+" type of node");
   			return null;
   		}
	}

	
	/**
	 * Returns the list of connections that lead into the given node. 
	 */

	private Vector getInConnections(FCMNode objImpl) {
    	// Scans every connection of the composite two containers above the node and keeps those
    	// whose target is this very node.
    	Vector inConns = new Vector();
		FCMCompositeImpl fcmComposite = (FCMCompositeImpl) objImpl.eContainer().eContainer();
        EList connections = fcmComposite.getComposition().getConnections();
        for (int i = 0; i < connections.size(); i++) {
            FCMConnection  connection =(FCMConnection) connections.get(i);
            FCMNode connTargNode = (FCMNode)connection.getTargetNode();
            if (connTargNode == objImpl) 
            	inConns.add(connection);
        }
        return inConns;
	}

	// start node is Node which has no inbounds or has inbounds from Receive nodes
	private boolean isStartNode(FCMNode fcmnode) {

		// Only the first connection into the node decides. An invoke or while source gives false,
		// a Receive gives true, and any other source is followed back recursively. For example,
		// Receive to Assign to Invoke X is true for X, and a node with no incoming connection is
		// also true.
		FCMCompositeImpl fcmComposite = (FCMCompositeImpl) fcmnode.eContainer().eContainer();
        EList connections = fcmComposite.getComposition().getConnections();
        for (int i = 0; i < connections.size(); i++) {
            FCMConnection  connection =(FCMConnection) connections.get(i);
            FCMNode connTargNode = (FCMNode)connection.getTargetNode();
            if (connTargNode == fcmnode) {
            	FCMNode connSourceNode = (FCMNode)connection.getSourceNode();
    			if (connSourceNode instanceof SeqBlock && connSourceNode.eClass() instanceof Invoke) {
    				return false;
    			}
    			if (connSourceNode instanceof SeqBlock && connSourceNode.eClass() instanceof WhileImpl) {
    				return false;
    			}
    			if (connSourceNode instanceof Receive) {
    				return true;
    			}
            			
    			return isStartNode(connSourceNode);
            }
        }

        return true;
	}

	// finds the screen node of the invoke that precedes the given node in the flow
	private Node getPreviousInvoke(FCMNode fcmnode, ScreenNodes sns) {
		// As with isStartNode, the first connection into the node decides. An invoke gives its
		// node, and a while gives the first end node of its body, or when it has none the search
		// continues from the while inside its own body. Other sources are followed back
		// recursively.
		ScreenNodes sn = sns;
		FCMCompositeImpl fcmComposite = (FCMCompositeImpl) fcmnode.eContainer().eContainer();
        EList connections = fcmComposite.getComposition().getConnections();
        for (int i = 0; i < connections.size(); i++) {
            FCMConnection  connection =(FCMConnection) connections.get(i);
            FCMNode connTargNode = (FCMNode)connection.getTargetNode();
            if (connTargNode == fcmnode) {
            	FCMNode connSourceNode = (FCMNode)connection.getSourceNode();
    			if (connSourceNode instanceof SeqBlock && connSourceNode.eClass() instanceof Invoke) {
    				Node n = getNode(connSourceNode, sn, false);
    				return n;
    			}
    			if (connSourceNode instanceof SeqBlock && connSourceNode.eClass() instanceof WhileImpl) {
    				// while node must exist in the current list. need the last node of it
    				WhileNode wn = (WhileNode) getNode(connSourceNode, sn, false);
    				Vector v = wn.getNodesInWhile().getEndNodes();
    				if (v.size()>0) {
    					return (Node) v.elementAt(0);
    				}
    				sn = wn.getNodesInWhile();
    				return getPreviousInvoke((FCMNode)wn.getVectorNode().getNode(), sn);
    			}
    			if (connSourceNode instanceof Receive) {
    				// A Receive gives null unless the node already has a node with a parent, in
    				// which case the search continues from that parent's model node.
    				Node n = getNode(fcmnode, sn, false);
    				if (n==null || n.getParent()==null) return null;
    				sn = ((WhileNode)n).getNodesInWhile();
    				return getPreviousInvoke((FCMNode)n.getParent().getVectorNode().getNode(), sn);
    			}
            			
    			Node n = getPreviousInvoke((FCMNode)connSourceNode, sn);
    			return n;
            }
        }

        return null;
	}
	
	private boolean isStartNode(Node node) {
		// The node must be a first node, and so must each enclosing loop: the first screen of a
		// body is not an entry when its loop is not first.
		boolean val = node.isFirstNode();
		if (val && node.getParent()!=null) {
			val = isStartNode(node.getParent());
		}
		return val;
	}

	public void addVariable(Variable var) {
		// Staged until moveAssignmentsToNode registers it, and the first variable with a given
		// full name wins.
		this.currentAssignments.addVariable(var);
	}
	
	public void addAssignment(Assignment assign) {
		// For a variable assignment with a left identifier, the assigned value, or an empty string
		// for null, becomes the default under the assignment's name.
		this.currentAssignments.addAssignment(assign);
		if (assign.getLeftId()==null) return;
		if (assign.getType()!=VARIABLE_ASSIGNMENT && assign.getType()!=ITERATIVE_VARIABLE_ASSIGNMENT) return;
		String value = assign.getValue();
		if (value==null) value = "";
		String name = assign.getName();
		if (Ras.debug) AssertUtil.Assert(getVariable(name)!=-1,"MacroLanguageBinding.addAssignment(Assignment)-LHS variable "+name+" not found");
		this.variableDefaultValues.put(name, value);
		if (Ras.debug) Ras.trace(TRACE, "MacroLanguageBinding", "addAssignment", "["+name+","+value+"]");
	}
	
	private void removeArrays() {
		// Covers the top level, one level of loop bodies, and the reply clones, which are not yet
		// in the top-level list when buildMacro calls this.
		for (int i=0; i<this.screenNodes.getNodes().size(); i++) {
			Node node = (Node) this.screenNodes.getNodes().elementAt(i);
			removeArrays(node);
			if (node instanceof WhileNode) {
				WhileNode wn = (WhileNode) node;
				for (int j=0; j<wn.nodes.getNodes().size(); j++) {
					Node n = (Node)wn.nodes.getNodes().get(j);
					removeArrays(n);
				}
			}
		}
		// process substitute reply nodes
		for (Node node : screenNodes.substituteReplyNodes.values()) {
			this.removeArrays(node);
		}
	}
	
	private void removeArrays(Node node) {
		// Each assignment with lvalIndex 1 absorbs the substrings of same-named assignments with
		// index 2, 3 and so on, and those are removed. F[1], F[2] and F[3] become one extract; if
		// F[2] is missing, the run stops and F[3] stays separate.
		Vector removals = new Vector();
		for (int j=0; j<node.getActions().size(); j++) {
			Assignment assign = (Assignment)node.getActions().elementAt(j);
			if (assign.lvalIndex == 1) {
				// found start of the array; reduce 
				boolean found = true;
				int index = 2;
				while (found) {
					found = false;
					Iterator itr = node.getActions().listIterator();
					while (itr.hasNext()) {
						Assignment assignR = (Assignment) itr.next();
						if (assignR.name.equals(assign.name) && assignR.lvalIndex==index) {
							// found another assignment to add to 'assign'
							if(assign.substrings!=null) {
								assign.substrings.addAll(assignR.substrings);
							}
							removals.add(assignR);
							index++;
							found = true;
							break;
						}
					}
				}
			}
		}
		// Removal happens after the scan so that the indexes used by the outer loop stay valid.
		node.getActions().removeAll(removals);
		
	}

	private int getVariable(String var) {
		// Linear search by full name; -1 means not registered.
		for (int i=0; i<variables.size(); i++) {
			Variable v = (Variable) variables.elementAt(i);
			if (v.getFullName(false).equals(var)) {
				return i;
			}
		}
		return -1;
	}
	
	private String getVariableDefaultValue(String var) {
		int i = getVariable(var);
		return getVariableDefaultValue(i);
	}

	private String getVariableDefaultValue(int ind) {
		// An index outside the list gives null.
		if (ind>=0 && ind<variables.size()) {
			String fullvarname = ((Variable) variables.elementAt(ind)).getFullName(false); 
			return (String) variableDefaultValues.get(fullvarname);
		}
		return null;
	}
	
	private boolean isVariableValue(String value) {
		// Only a value with quotes at both ends counts as a literal: 'abc' gives false, while $x$
		// and 42 give true.
		if (value.startsWith("'") && value.endsWith("'")) return false;
		return true;
	}

	private String getCopyBookName(javax.wsdl.Message message){
		// A null message gives an empty string; otherwise the first element declaration's name has
		// any "msg_" prefix removed.
		if(message == null)
			return "";
		String name = "";
		name = getElemDeclarNameFromMessage(message);
		return getCopyBookName(name);		
	}
	
	private String getElemDeclarNameFromMessage(javax.wsdl.Message message){
		String name = "";
		EList eParts = ((MessageImpl)message).getEParts();		
		for( Iterator it = eParts.iterator(); it.hasNext();){
			PartImpl part = (PartImpl) it.next();
			XSDElementDeclaration  elemDeclar = part.getElementDeclaration();
			if(elemDeclar != null){
				name = elemDeclar.getName();
				break;				
			}
			else
			continue;
		}
		
		return name;
	}
	
	private String getCopyBookName(String messageName){
		String copyName = "";
		// "msg_CUST" becomes "CUST"; other names come back unchanged.
		if(messageName.startsWith("msg_")){
			copyName = messageName.substring(4);
		}
		else
			copyName = new String(messageName);
			
		return copyName;		
	}	
	
	private String getCobolStructureName(javax.wsdl.Message msg){
		// Same rule as getName(Message): the first element declaration's name without a "msg_"
		// prefix.
		String cobolStructureName = "";		
		if(msg!=null && msg instanceof MessageImpl){
			MessageImpl message = (MessageImpl)msg;
			EList eParts = message.getEParts();		
			for( Iterator it = eParts.iterator(); it.hasNext();){
				PartImpl part = (PartImpl) it.next();
				XSDElementDeclaration  elemDeclar = part.getElementDeclaration();
				if(elemDeclar == null){
					continue;
				}
				String label = elemDeclar.getName();
				if(label.startsWith("msg_")){
					label = label.substring(4);
				}
				cobolStructureName = label;								
				break;				
			}
			return cobolStructureName;
		}
		else
		return cobolStructureName;
	}
	

	private xmlScreen getScreen(javax.wsdl.Message message)
	{
		// Only messages with a part named "Screen" carry a screen. The first part's schema file is
		// parsed once and then reused from the cache, and any parse failure gives null.
		MessageImpl messageImpl = (MessageImpl)message;
        if (messageImpl.getPart("Screen") == null)
            return null;

        EList eParts = messageImpl.getEParts();
        if (eParts.size()==0)
            return null;
        
        PartImpl part = (PartImpl)eParts.get(0);
        XSDElementDeclaration elemDeclar = part.getElementDeclaration();
        xmlScreen messageScreen = null;
        if( elemDeclar != null )
        {   
            MXSDResourceImpl resource = (MXSDResourceImpl) elemDeclar.getSchema().eResource();
            
            IFile mxsdIFile = CoreModelResourceHelper.getIFileFromURI (resource.getURI());

            if( (messageScreen = cache.getScreen(mxsdIFile)) == null )
              try {
            	  messageScreen = getScreen(mxsdIFile);
            	  cache.putScreen(mxsdIFile, messageScreen);
              } catch (Exception e) {
            	  return null;
              }
        }

	    return messageScreen;
	}

	/**
	 * Returns a vector of emitted SFM {@link TerminalScreenDesc} for the given message, an empty collection
	 * if none can be identified, or null if the message has no Screen part
	 */
	private Vector getTerminalScreenDescs (javax.wsdl.Message message)
	{
		// Only the first part with an element declaration is read. Its screen's TerminalScreenDesc
		// values are returned in the Hashtable's order, and a parse failure gives the still-empty
		// vector.
		MessageImpl messageImpl = (MessageImpl)message;
        if (messageImpl.getPart("Screen") == null)
            return null;

        Vector messageDescs = new Vector();

        EList eParts = messageImpl.getEParts();
        for( Iterator it = eParts.iterator(); it.hasNext();)
        {
            PartImpl part = (PartImpl) it.next();
            XSDElementDeclaration elemDeclar = part.getElementDeclaration();
            if( elemDeclar != null )
            {   
                MXSDResourceImpl resource = (MXSDResourceImpl) elemDeclar.getSchema().eResource();
                
                IFile mxsdIFile = CoreModelResourceHelper.getIFileFromURI (resource.getURI());
  			    xmlScreen messageScreen = null;
	  			if( (messageScreen = cache.getScreen(mxsdIFile)) == null )
			      try {
			    	  messageScreen = getScreen(mxsdIFile);
			    	  cache.putScreen(mxsdIFile, messageScreen);
			      } catch (Exception e) {
			    	  return messageDescs;
			      }
  				
  			    Hashtable ht = messageScreen.getDescriptors();
  			    Enumeration descs = ht.elements();
  			    while( descs.hasMoreElements() )
  			    {
  				    Object dObj = descs.nextElement();
  				    if( dObj instanceof TerminalScreenDesc )
  				    {
  					    TerminalScreenDesc desc = (TerminalScreenDesc)dObj;
					    messageDescs.add(desc);
  				    }
  			    }
                return messageDescs;
            }
        }

	    return messageDescs;
	}	
	
	private xmlScreen getScreen(IFile file) throws Exception {
		// Parses the MXSD file into a screen model; any exception goes to the caller.
		ScreenFactoryImpl parse = new ScreenFactoryImpl();
		parse.load(file);
		return parse.getScreen();
	}
	
	public Vector getStartNodes() {
		return screenNodes.getStartNodes();
	}
	
	public Hashtable getFlowInputs() {
		// Maps each input variable's full name to its default value.
		Hashtable table = new Hashtable();
		if (this.variables.size()>0) {
			for (int i=0; i<variables.size(); i++) {
				Variable v = (Variable) variables.elementAt(i);
				String varName = v.getFullName(false);
				String value = (String)this.variableDefaultValues.get(varName);

				if (v.isInput ()) table.put(varName, value);
			}
			return table;
		}
		return table;
	}
	public Hashtable getFlowOutputs() {
		// Maps each output variable's full name to its default value; processOutTerminal marks
		// outputs.
		Hashtable table = new Hashtable();
		if (this.variables.size()>0) {
			for (int i=0; i<variables.size(); i++) {
				Variable v = (Variable) variables.elementAt(i);
				String varName = v.getFullName(false);
				String value = (String)this.variableDefaultValues.get(varName);
				if (v.isOutput())
				  table.put(varName, value);
			}
			return table;
		}
		return table;
	}

	
	public StringBuffer buildMacro(Hashtable userInputs) throws MacroLanguageException {
		// The order matters. Arrays are merged while reply clones are still separate; the
		// temporary reply is then swapped for its clones; and parse nodes are bypassed before any
		// screen is written, since processNode relies on the adjusted successor lists.
		removeArrays();

		// remove the tempReplyNode from the nodes; it should not be emitted into the script
		// use it as a basis for 0 or more reply nodes
		screenNodes.replaceTempReplyNode();
		
		adjustForParseNodes(screenNodes);
		StringBuffer buf = new StringBuffer();
		setCurrentScreenOrientation("LTR");
		// A flow with no entry screen produces an empty buffer.
		if (screenNodes.getStartNodes().size()==0) return buf;
		Hashtable inputs = this.getFlowInputs();
		Date date = new Date(System.currentTimeMillis());
		// HATS output wraps the script in a macro element with one connection, a prompt per flow
		// input and an extract per flow output.
		if (forHats) {
			buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			//DBCS
			if(DBCSUtil.isDbcsSettings() && DBCSUtil.isCommentsAppended()){
				buf.append("<!--  "+LanguagePlugin.getDefault().getDbcsString("COMMENTS_HATS_RUNTIME_FLOW_FILENAME")+" \""+ DbcsLiteralsMapping.getInstance().getTermMessageProperties() + "\" -->\n");
				buf.append("<!--  "+LanguagePlugin.getDefault().getDbcsString("COMMENTS_HATS_RUNTIME_VARIABLE_NAME")+" \""+ DbcsLiteralsMapping.getInstance().getVariableProperties() + "\" -->\n");
			}
			buf.append("<macro>\n");
			buf.append("<associatedConnections default=\"main\">\n");
			buf.append("<connection name=\"main\"/>\n");
			buf.append("</associatedConnections>\n");
				
			if (inputs!=null && inputs.size()>0) {
				buf.append("<prompts>\n");
				Enumeration e = inputs.keys();
				while (e.hasMoreElements()) {
					String variable = (String) e.nextElement();
					buf.append("\t<prompt handler=\"default.jsp\" name=\""+variable+"\" separator=\"\"\n");
					buf.append("\t\tsource=\"variable\" value=\"\" variableIndex=\"0\"\n");
					buf.append("\t\tvariableIndexed=\"false\" variableName=\""+variable+"\" welApplID=\"\" welIsPassword=\"false\"/>\n");
				}
				buf.append("</prompts>\n");
			}
			Hashtable outputs = this.getFlowOutputs();
			if (outputs != null && outputs.size()>0) {
				Enumeration extractE = outputs.keys();
				buf.append("<extracts>\n");
				while (extractE.hasMoreElements()) {
					String variable = (String) extractE.nextElement();
					buf.append("\t<extract handler=\"default.jsp\" index=\"-1\" indexed=\"true\"\n");
					buf.append("\t\tname=\""+variable+"\" overwrite=\"true\" save=\"true\" separator=\"\"\n");
					buf.append("\t\tshowHandler=\"true\" variableName=\""+variable+"\"/>\n");
				}
				buf.append("</extracts>\n");				
			}
		}
		// The script takes the sequence name, timeout, pause time and the current time as its
		// creation date.
		buf.append("<HAScript name=\""+sequenceName+"\" description=\"\" timeout=\""+timeout+"\" pausetime=\""+pauseTime+"\" promptall=\"false\" author=\"sfm\" creationdate=\""+date.toString()+"\" supressclearevents=\"false\" usevars=\"true\" ignorepauseforenhancedtn=\"false\" delayifnotenhancedtn=\"0\">\n");
		StringBuffer buf2 = processVariables(userInputs);
		buf.append(buf2.toString());
		
		// Reply clones are skipped here because their extracts and descriptions are only gathered
		// while the screens before them are written; they are written last.
		for (int i=0; i<screenNodes.getNodes().size(); i++) {
			Node node = (Node)screenNodes.getNodes().elementAt(i);
			if(node.getVectorNode().getNodeType() == 5) continue;
			buf2 = this.processNode(node, inputs);
			buf.append(buf2.toString());
		}
		
		// Finally process the reply nodes
		for (Node replyNode : screenNodes.substituteReplyNodes.values()) {
			buf2 = this.processReplyNode(replyNode);
			buf.append(buf2.toString());
		}
		
		
		buf.append("</HAScript>\n");
		if (forHats) {
			buf.append("</macro>\n");
		}
		return buf;
	}

	public Vector getStartNodes(TerminalScreenDesc screenDesc) {
		// A start node matches when one of its messages has the local name built from its screen's
		// namespace, "_" and the description name, for example "app_Logon". Parse nodes are tried
		// with their out messages, and other nodes with their input message.
		Vector matchingNodes = new Vector();
		if(screenDesc!=null){
			for (int i=0; i<screenNodes.getStartNodes().size(); i++) {
				Node n = (Node)screenNodes.getStartNodes().elementAt(i);
				Vector messages = new Vector();
				if (n.isParseNode()) {
					messages.addAll(n.getMessagesOut());
				} else {
					messages.add(n.getMessageIn());
				}
				for (Iterator iter = messages.iterator(); iter.hasNext();) {
					javax.wsdl.Message message = (javax.wsdl.Message) iter.next();
					
					// compute the expected inputName
					xmlScreen scr = this.getScreen(message);
					if (scr == null) continue;
					String inputName = scr.getNamespace()+"_"+screenDesc.GetName();
					if (message.getQName().getLocalPart().equals(inputName)) {
						matchingNodes.add(n);
						break;
					}
				} 
				
			}
			return matchingNodes;
		}
		return matchingNodes;
	}
	public String getCurrentScreenOrientation() {
		return currentScreenOrientation;
	}
	public void setCurrentScreenOrientation(String scrOrientation) {
		this.currentScreenOrientation = scrOrientation;
	}

	public String getInputMXSD(){
		return inputMXSD;
	}
	
	public Hashtable getBidiAttributes(){
		return bidiAttributes;
	}
	
	public Hashtable getBidiAssigns(){
		// Created on first read, so callers never get null.
		if(bidiAssigns==null)
			bidiAssigns = new Hashtable();
		return bidiAssigns;
	}
	
	public Hashtable getXxmlFields(){
		if (xmlFields == null){
			xmlFields = new Hashtable ();
		}
		return xmlFields;
	}
	
    public static int getBidiFieldAttributes(xmlScreen scr, xmlField fld)
    {
   	     // Bit 0x10 is set for an opposite-orientation field on an LTR or unset screen, and for a
   	     // field with no numeric or opposite orientation on an RTL screen. When it is set, 0x20
   	     // and 0x40 follow the screen's symmetric and numeric swapping. An opposite field on an
   	     // LTR screen with both swaps gives 0x70, while a numeric field on an RTL screen gives 0.
   	     int result = 0;
   		 
      	 String orient = fld.getTextOrientation();
       	 String scrOrient = scr.getTextOrientation();
      	 
       	 if (orient!=null
      			 &&(orient.equals(BidiTools.EFIELD_ORIENT_NUMERIC.getName())
      					 ||orient.equals(BidiTools.EFIELD_ORIENT_OPPOSITE.getName())))
        {
       	if(orient.equals(BidiTools.EFIELD_ORIENT_OPPOSITE.getName())&&
       			(scrOrient==null || scrOrient.equals("LTR")))
       		result |= 0x10;
        }
        else{
        	if(scrOrient!=null && scrOrient.equals("RTL"))
        		result |= 0x10;
        }
        if ((result & 0x10) != 0)
        	{ // Need invertinddic for Numfld in RTL and ADJ
        	if (scr.getSymmetricSwapping())
        		result|=0x20;
        	if (scr.getNumericSwapping())
        		result |= 0x40;
        }
     	return result;
    }
    
    
    public List getSelectedArrayBidiFields(){
    	return selectedArrayBidiFields;    	
    }
    
    public Hashtable getBidiArrayAssigns(){
    	return bidiArrayAssigns;    	
    }

	/**
	 * Set the progress monitor to use for feedback as lengthy generation occurs.
	 * @param monitor the progress monitor to inform feedback to, null for none
	 */
	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}
	
	public String getInputMessageName() {
		return inputMessageName;
	}

	public String getOutputMXSD(){
		return outputMXSD;
	}
	
	public String getOutputMessageName() {
		return outputMessageName;
	}

	public boolean hasWhileLoop() {
		// Looks only at the top-level list, where every loop that is not nested sits.
		if (screenNodes!=null) {
			for (Object node : this.screenNodes.getNodes()) {
				if (node instanceof WhileNode) return true;
			}
		}
		return false;
	}
	
	public void setRecoLimit(String recoLimit) {
		// Takes effect only when set before buildMacro writes the screens.
		this.recoLimit = recoLimit;
	}
}
