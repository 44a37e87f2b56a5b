/*
 * Builds and caches the vector elements that stand for nodes of a sequence-flow model during COBOL
 * generation: plain nodes, branch nodes and numbered references, each kept in its own lazily
 * created Vector and found again by a linear scan on id or row. The public create methods look up
 * an element with the same id first and build a new one only when none exists, so repeated calls
 * with one id return one object. The EMF class of the model object chooses the subclass built, and
 * each private helper fills it with the operation, messages, mapping routines or an ESQL or
 * .seqmap file found in the workspace. File lookups are relative to the flow from
 * SourceCodeBuilder.getSeqFlow(), which must be available before any helper that resolves a file
 * runs. Rejected input is reported by formatting a message into errorMsg, logging it as an ERROR
 * status and throwing CiaCobolGenerationException, while some null arguments simply yield null.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.FCMBlockImpl;
import com.ibm.etools.eflow.model.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.model.eflow.impl.FCMSinkImpl;
import com.ibm.etools.eflow.seqflow.impl.AssignImpl;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.gef.emf.utility.impl.ConstantStringImpl;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * 
 * This class facilitates the creation and lookup of 
 * <code>VectorElement</code> objects.
 * 
 * @see com.ibm.etools.sfm.cia.generator.sequenceflow.VectorElement
 */
public class VectorElementFactory {

    private static final String copyright =
    	"Licensed Material - Property of Example Corp \n" +
    	"Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	// object data

	private EPackage ePackage;

	/** 
	 * List of VectorNode objects represents EMF nodes within graph
	 */
	private Vector nodes;

	/** 
	 * List of Branch nodes represents branches within graph
	 */
	private Vector branches;

	/** 
	 * List of VectorReferences objects represents references to VectorElement objects
	 */
	private Vector references;

	/**
	 * Holds the text of the last error this factory reported; it is overwritten just before each
	 * CiaCobolGenerationException is thrown and starts as the empty string.
	 */
	private String errorMsg;

	/**
	 * Create the <code>VectorElementFactory</code>.
	 */
	public VectorElementFactory() {
		super();

		// All three lists start null and are created on the first add, so every lookup returns
		// null until something has been added to its list.
		ePackage = null;
		nodes = null;
		references = null;
		branches = null;
		errorMsg = "";
	} // end constructor()
	
	/**
	 * Create the <code>VectorElementFactory</code>.
	 *
	 * @param ePackage EPackage
	 */
	public VectorElementFactory(EPackage ePackage) {
		super();

		// The package is only stored here; getEPackage and setEPackage are the only members shown
		// that touch it.
		this.ePackage = ePackage;
		nodes = null;
		references = null;
		branches = null;
		errorMsg = "";
	} // end constructor(EPackage)

	/**
	 * Adds a branch node.
	 * 
 	 * @param vn VectorNode
	 */
	public void addBranch(VectorNode vn) {
		// A null node is ignored rather than reported.
		if (null == vn) {
			return;
		}
		
		// Only nodes already flagged as containing a branch are kept; createBranchNode sets that
		// flag before calling here, so the nodes it builds always qualify.
		if (! vn.containsBranch()) {
			return;
		}
		
		if (null == branches) {
			// Initial capacity 50, growing by 20 slots at a time; the nodes and references lists
			// use the same sizes.
			branches = new Vector(50, 20);
		}
		
		// No duplicate check happens here; one node per id is kept only because createBranchNode
		// calls getBranchNode before building.
		branches.addElement(vn);
	} // end addBranch(VectorNode)
	
	/**
	 * Adds a node to the nodes vector.
	 * 
 	 * @param vn VectorNode
	 */
	public void addNode(VectorNode vn) {
		// A null node is ignored, so the nodes list never receives null from this method.
		if (null == vn) {
			return;
		}
		
		if (null == nodes) {
			nodes = new Vector(50, 20);
		}
		
		// Duplicates are not checked here; createVectorNode relies on getVectorNode to avoid a
		// second node with one id.
		nodes.addElement(vn);
	} // end addNode(VectorNode)
	
	/**
	 * Adds a reference to the Vector of references.
	 * 
 	 * @param vr VectorReference
	 */
	public void addReference(VectorReference vr) {
		// A null reference is ignored rather than reported.
		if (null == vr) {
			return;
		}
		
		if (null == references) {
			references = new Vector(50, 20);
		}
		
		// References with the same row or id can pile up; the getVectorReference lookups then
		// return the one added first.
		references.addElement(vr);
	} // end addReference(VectorReference)

	/**
	 * Creates the branch <code>VectorNode</code> object.
	 * 
	 * @param id String
	 * @param eObjImpl EObjectImpl
	 * @return VectorNode
	 */
	public VectorNode createBranchNode(String id, EObjectImpl eObjImpl) throws CiaCobolGenerationException {
		// Returns an existing branch node for the id when there is one, otherwise builds a
		// decision, iteration, command or navigator node from the model object and registers it as
		// a branch.
		String mthsig = "createBranchNode(String, EObjectImpl)";
		// Missing arguments yield null instead of an exception, unlike the private create helpers.
		if ((null == id) || (null == eObjImpl)) {
			return null;
		}
		
		EClass eChildClass;
		VectorNode vnWork = null;
		
		// A second call with an id already present returns the first node unchanged and ignores
		// the eObjImpl passed this time.
		vnWork = getBranchNode(id);
		if (null == vnWork) {
			// The choice is made on the object's EMF class, and each branch then casts the object
			// itself to SeqBlockImpl.
			eChildClass = eObjImpl.eClass();
			if (eChildClass instanceof SwitchImpl) {
				vnWork = createVNDecisionFC(id, (SeqBlockImpl) eObjImpl);
			} else if (eChildClass instanceof WhileImpl) {
				vnWork = createVNIterationFC(id, (SeqBlockImpl) eObjImpl);
			} else if (eChildClass instanceof InvokeImpl) {
				vnWork = createVNCommandFC(id, (SeqBlockImpl) eObjImpl);
			} else if (eChildClass instanceof SequenceImpl) {
				vnWork = createVNNavigator(id, (SeqBlockImpl) eObjImpl);
			} else {
				// This is not a branch except ...
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", new Object[] {"Switch, While, Invoke, or SeqBlock", id, mthsig});
				IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}
			// Setting the flag before addBranch is required, since addBranch drops nodes without
			// it.
			vnWork.setContainsBranch(true);
			addBranch(vnWork);
		}
		
		return vnWork;
	} // end createBranchNode(String, EObjectImpl)

	/**
	 * Creates the branch <code>VectorNode</code> object.
	 * 
	 * @param id String
	 * @param eObjImpl EObjectImpl
	 * @param vRefs VectorReference[]
	 * @return VectorNode
	 */
	public VectorNode createBranchNode(String id, EObjectImpl eObjImpl, VectorReference[] vRefs) throws CiaCobolGenerationException {
		// Works like the two-argument overload but also hands the reference array to the node's
		// Branch.
		String mthsig = "createBranchNode(String, EObjectImpl, VectorReference[])";
		if ((null == id) || (null == eObjImpl)) {
			return null;
		}
		
		EClass eChildClass;
		VectorNode vnWork = null;
		
		vnWork = getBranchNode(id);
		if (null == vnWork) {
			eChildClass = eObjImpl.eClass();
			if (eChildClass instanceof SwitchImpl) {
				vnWork = createVNDecisionFC(id, (SeqBlockImpl) eObjImpl, vRefs);
			} else if (eChildClass instanceof WhileImpl) {
				// While nodes get no references here: this call goes to the two-argument helper,
				// so vRefs are not attached to iteration nodes.
				vnWork = createVNIterationFC(id, (SeqBlockImpl) eObjImpl);
			} else if (eChildClass instanceof InvokeImpl) {
				vnWork = createVNCommandFC(id, (SeqBlockImpl) eObjImpl, vRefs);
			} else if (eChildClass instanceof SequenceImpl) {
				vnWork = createVNNavigator(id, (SeqBlockImpl) eObjImpl, vRefs);
			} else {
				// This is not a branch except ...
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", new Object[] {"Switch, While, Invoke, or SeqBlock", id, mthsig});
				IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}
			vnWork.setContainsBranch(true);
			addBranch(vnWork);
		}
		
		return vnWork;
	} // end createBranchNode(String, EObjectImpl, VectorReference[])

	/**
	 * Creates the <code>VectorNode</code> to map model object.
	 * 
	 * @param id String
	 * @param eObjImpl EObjectImpl
	 * @param operation String
	 * @return VNMapFC
	 */
	public VNMapFC createVectorInstanceMap(String id, EObjectImpl eObjImpl, String operation) throws CiaCobolGenerationException {
		// Builds a map node whose mapping routines come from the .seqmap file named by the block's
		// translation string, or returns null when that file yields no collection or no routine
		// matches.
		String mthsig = "createVectorInstanceMap(String, String, EObjectImpl, EObjectImpl)";
		// Unlike createBranchNode, a null id is an error here rather than a null result.
		if (null == id) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"id String", "unknown", mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);

		}
		// The object must be a SeqBlockImpl, because its translation string names the map file.
		if ((null == eObjImpl) || ! (eObjImpl instanceof SeqBlockImpl)) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Source Node", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		SeqBlockImpl sblkImpl = (SeqBlockImpl) eObjImpl;
		String searchPrefix = "";
		IFile mapFile = null;
		MappingResourceProcessor mappingResourceProcessor;
		MappingRoutineCollection mrc;
		String dataMapFileId = null;
		String mapPath = "";
		String module = "";
		Vector mapRoutines = null;

		// input ids use target routines, all others source routines
		if(id.startsWith("input")) {
			searchPrefix = "t_";
		} else {
			searchPrefix = "s_";
		}

		// The translation must be a ConstantStringImpl; its string becomes the suffix of the map
		// file name.
		ConstantStringImpl dataMapFileIdObj = (ConstantStringImpl)sblkImpl.getTranslation();
		dataMapFileId = dataMapFileIdObj.getString();

		// The module name is the last segment of the flow's path with its extension removed, so a
		// flow file Order with any extension gives "Order".
		module = SourceCodeBuilder.getSeqFlow().getFullPath().removeFileExtension().lastSegment();
		// With module "Order" and translation "3" the path becomes <map folder>/Order_3, where the
		// folder name comes from the KEY_MFMAP_FOLDER_NAME message; ".seqmap" is added on the next
		// line.
		mapPath = new Path(MsgsPlugin.getString("KEY_MFMAP_FOLDER_NAME")).append(module + "_" + dataMapFileId).toString();
		// The lookup may return a handle to a file that does not exist yet when nothing matches in
		// the workspace.
		mapFile = getDefaultResourceForModule(null, mapPath + ".seqmap"); 								

		mappingResourceProcessor = new MappingResourceProcessor(mapFile);

		// A new resource set is built per call, with a URI converter that searches the map file's
		// project, so references inside the map resolve against that workspace project.
		ResourceSet rs = new ResourceSetImpl();
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(mapFile.getProject());
		URIConverter xconverter = new PluggableURIConverter(searchPath);
		rs.setURIConverter(xconverter);

		MappingResourceLoader loader = new MappingResourceLoader(rs);
		Resource mappingResource = loader.loadResource(mapFile);
		mrc = mappingResourceProcessor.getMappingRoutineCollection(mappingResource);
					
		// A map that yields no routine collection is skipped silently, like a map without a
		// matching routine.
		if(mrc == null) {
			return null;			
		}

		mapRoutines = new Vector();
		MappingRoutine mr = null;
		for(Iterator iter = mrc.getRoutines().iterator(); iter.hasNext();) {
			mr = (MappingRoutine)iter.next();
			String routineId = mr.getName();
			// The operation must not be null; an empty string keeps every routine with the prefix,
			// for example all "s_" routines for an output id, while a non-empty one keeps only the
			// exact name.
			if(operation.equals("")) {
				if(routineId.startsWith(searchPrefix)) {
					mapRoutines.add(mr);
				}
			} else {
				if(routineId.equals(searchPrefix + operation)) {
					mapRoutines.add(mr);
				}
			}
		}
		
		if(mapRoutines.size() == 0) {
			// no matching mapping routine: skip this node without an error
			return null;
		}
		
		// The collected routines are handed to the node together with the block.
		VNMapFC vnWork = new VNMapFC(id, sblkImpl, mapRoutines);
				
		if (null != vnWork) {
			// The map file is recorded on the node along with its routines.
			vnWork.setFile(mapFile);
		}

		return vnWork;
	} // end createVectorInstanceMap(String, EObjectImpl, String)

	/**
	 * Creates the <code>VectorNode</code> object.
	 * 
	 * @param id String
	 * @param eObjImpl EObjectImpl
	 * @return VectorNode
	 */
	public VectorNode createVectorNode(String id, EObjectImpl eObjImpl) throws CiaCobolGenerationException {
		// Returns the registered node for the id if any, otherwise builds one of the node kinds
		// from the model object and adds it to the nodes list; a null argument yields null.
		if ( (null == id) || (null == eObjImpl) ) {
			return null;
		}
		
		EClass eChildClass;
		VectorNode vnWork = null;
		
		// Only the nodes list is searched, so a branch node made by createBranchNode with the same
		// id is not reused here.
		vnWork = getVectorNode(id);

		if (null == vnWork) {
			// Switch, While, Invoke, Assign and Sequence are tested on the object's EMF class,
			// while Receive, Reply and Throw are tested on the object itself.
			eChildClass = eObjImpl.eClass();
			if (eChildClass instanceof SwitchImpl) {
				// A Switch reached through this method becomes a plain VectorNode, not a decision
				// node; decision nodes are built only by createBranchNode.
				vnWork =  new VectorNode(id, eObjImpl);
			} else if (eChildClass instanceof WhileImpl) {
				vnWork = createVNIterationFC(id, (SeqBlockImpl) eObjImpl);
			} else if (eChildClass instanceof InvokeImpl) {
				vnWork = createVNCommandFC(id, (SeqBlockImpl) eObjImpl);
			} else if (eChildClass instanceof AssignImpl) {
				vnWork = createVNMapFC(id, (SeqBlockImpl) eObjImpl); 
			} else if (eChildClass instanceof SequenceImpl) {
				vnWork = createVNNavigator(id, (FCMBlockImpl) eObjImpl);
			} else if (eObjImpl instanceof ReceiveImpl) {
				vnWork = createVNInTerminal(id, (ReceiveImpl) eObjImpl);
			} else if ((Object) eObjImpl instanceof ReplyImpl || (Object) eObjImpl instanceof ThrowImpl) {
				// Reply and Throw both go through the same sink-based out-terminal helper.
				vnWork = createVNOutTerminal(id, (FCMSinkImpl) eObjImpl);
			} else {
				// Any other model object becomes a plain VectorNode with no extra data.
				vnWork =  new VectorNode(id, eObjImpl);
			}
			
			// The new node is registered even when it is a branch kind such as an iteration node,
			// but only in the nodes list.
			addNode(vnWork);
		}

		return vnWork;
	} // end createVectorNode(String, EObjectImpl)

	/**
	 * Creates the <code>VectorReference</code> object.
	 * 
	 * @param vectorRefRow int
	 * @return VectorReference
	 */
	public VectorReference createVectorReference(int vectorRefRow) {
		// A reference is always created and registered; no check is made for an existing one with
		// the same row.
		VectorReference vrWork = new VectorReference(vectorRefRow);
		addReference(vrWork);
		
		return vrWork;
	} // end createVectorReference(int)

	/**
	 * Creates the <code>VectorReference</code> object.
	 * 
	 * @param vectorRefRow int
	 * @param vnRow VectorElement
	 * @return VectorReference
	 */
	public VectorReference createVectorReference(int vectorRefRow, VectorElement vnRow) {
		// Same as the one-argument form but the reference is tied to the given element.
		VectorReference vrWork = new VectorReference(vectorRefRow, vnRow);
		addReference(vrWork);
		
		return vrWork;
	} // end createVectorReference(int, VectorElement)

	/**
	 * Builds a command node from an Invoke class: its operation, the message of its first Receive
	 * node, and one qualifier per Reply or Throw node in its composition.
	 */
	private VNCommandFC createVNCommandFC(String id, SeqBlockImpl seqScriptNode) throws CiaCobolGenerationException {
		String mthsig = "createVNCommandFC(String, SeqBlockImpl)";
		if (null == id) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"id String", "unknown", mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		if (null == seqScriptNode) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		// The node's EMF class is cast to InvokeImpl, which supplies both the operation and the
		// composition searched below.
		InvokeImpl meth = (InvokeImpl) seqScriptNode.eClass();
		
		// Without a class the node is built from the block alone, with no operation, messages or
		// node type.
		if (null == meth) {
			return new VNCommandFC(id, seqScriptNode);
		}

		Operation op = meth.getOperation();
		
		// get the input message
		Message inputMsg = this.getReceiveMsgForClass(meth, id);
		// A Receive node whose message is null is reported here; getReceiveMsgForClass itself only
		// fails when no Receive node exists.
		if (inputMsg == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Input Message", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		// get the array of output message/id pairs
		Vector nodes = getReplyNodesForClass(meth, id);
		// The array is sized to the reply list, which holds only Reply and Throw nodes, so each
		// slot gets filled; for Reply, Throw, Reply the array holds three qualifiers in that
		// order.
		MessageQualifier[] messages = new MessageQualifier[nodes.size()];
		Enumeration elements = nodes.elements();
		int loop = 0;
		while (elements.hasMoreElements()) {
			FCMNode node = null;
			MessageQualifier rm = null;
			node = (FCMNode) elements.nextElement();
			if (node instanceof ReplyImpl) {
				Message msg = ((ReplyImpl)node).getMessage();
				rm = new MessageQualifier(node, msg);
				messages[loop++] = rm;
			}
			if (node instanceof ThrowImpl) {
				Message msg = ((ThrowImpl)node).getMessage();
				rm = new MessageQualifier(node, msg);
				messages[loop++] = rm;
			}
		}
		// Operation, input message and the output qualifiers are given to the node in one
		// constructor call.
		VNCommandFC vnWork = new VNCommandFC(id, seqScriptNode, op, inputMsg, messages);
		if (null != vnWork) {
			vnWork.setTypeElement(meth);
			// Command nodes get node type 0; the other helpers use 2, 4, 5, 6 and 7.
			vnWork.setNodeType(0);
		}
		
		return vnWork;
	} // end createVNCommandFC(String, SeqBlockImpl)

	/**
	 * Builds the command node and then attaches the references to its Branch; when the node has no
	 * Branch the references are dropped without notice.
	 */
	private VNCommandFC createVNCommandFC(String id, SeqBlockImpl seqScriptNode, VectorReference[] vRefs) throws CiaCobolGenerationException {
		VNCommandFC vnWork = null;
		vnWork = createVNCommandFC(id, seqScriptNode);
			
		if (null != vnWork) {
			Branch branch = vnWork.getBranch();
			if (null != branch) {
				branch.setBranches(vRefs);
				vnWork.setBranch(branch);
			}
		}
		
		return vnWork;
	} // end createVNCommandFC(String, SeqBlockImpl, VectorReference[])

	/**
	 * Builds a decision node from a Switch class, pointing it at the module's ESQL file and giving
	 * it the condition expressions of the switch.
	 */
	private VNDecisionFC createVNDecisionFC(String id, SeqBlockImpl seqScriptNode) throws CiaCobolGenerationException {
		String mthsig = "createVNDecisionFC(String, SeqBlockImpl)";
		if (null == id) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"id String", "unknown", mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		if (null == seqScriptNode) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}

		// The node's EMF class is cast to SwitchImpl and then used as the composite whose nodes
		// are scanned.
		SwitchImpl meth = (SwitchImpl) seqScriptNode.eClass();
		
		// Without a class the node is returned bare, without file, expressions or node type.
		if (null == meth) {
			return new VNDecisionFC(id, seqScriptNode);
		}

		VNDecisionFC vnWork = null;
		vnWork = new VNDecisionFC(id, seqScriptNode);
		// Decision nodes get node type 6 and are flagged as branches here as well as by
		// createBranchNode.
		vnWork.setNodeType(6);
		vnWork.setTypeElement(meth);
		vnWork.setContainsBranch(true);

		String module = SourceCodeBuilder.getSeqFlow().getFullPath().removeFileExtension().lastSegment();
		// The ESQL file is esql/<module>.esql, for example esql/Order.esql for module "Order".
		IFile esqlFile = getDefaultResourceForModule(null, new Path("esql").append(module).toString() + ".esql"); 								

		// get the expression
		Vector inputs = getExpressionsForClass(meth, id);

		vnWork.setFile(esqlFile);
		vnWork.setConditionExpression(inputs);
		
		return vnWork;
	} // end createVNDecisionFC(String, SeqBlockImpl)

	/**
	 * Builds the decision node and attaches the references to its Branch if it has one.
	 */
	private VNDecisionFC createVNDecisionFC(String id, SeqBlockImpl seqScriptNode, VectorReference[] vRefs) throws CiaCobolGenerationException {
		VNDecisionFC vnWork = null;
		vnWork = createVNDecisionFC(id, seqScriptNode);
			
		if (null != vnWork) {
			Branch branch = vnWork.getBranch();
			if (null != branch) {
				branch.setBranches(vRefs);
				vnWork.setBranch(branch);
			}
		}
		
		return vnWork;
	} // end createVNDecisionFC(String, SeqBlockImpl, VectorReference[])

	/**
	 * Creates the <code>VectorNode</code> to the receive model object.
	 * 
	 * @param id String
	 * @param eObjImpl ReceiveImpl
	 * @return VNInTerminal
	 */
	private VNInTerminal createVNInTerminal(String id, ReceiveImpl eObjImpl) throws CiaCobolGenerationException {
		// Builds the in-terminal node for a Receive, carrying its message.
		String mthsig = "createVNInTerminal(String, ReceiveImpl)";
		if (null == id) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"id String", "unknown", mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		if (null == eObjImpl) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		EClass eEH = (EClass) eObjImpl.eClass();
		// inside a while loop a missing input message is allowed
		Message inputMessage = eObjImpl.getMessage();
		if(inputMessage == null) {
			if(!(eObjImpl.eContainer().eContainer() instanceof WhileImpl)) {
				// this is an error
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Input Message", id, mthsig});
				IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}
		}
		
		VNInTerminal vnWork = null;
		// The terminal keeps the message, which may still be null in the While case.
		vnWork = new VNInTerminal(id, eObjImpl);

		if (null != vnWork) {
			vnWork.setInTerminalMessage(inputMessage);
			// The type element is the object's EMF class, cast to EObjectImpl.
			vnWork.setTypeElement((EObjectImpl) eEH);
			// In-terminal nodes get node type 2.
			vnWork.setNodeType(2);
		}

		return vnWork;
	} // end createVNInTerminal(String, ReceiveImpl)

	/**
	 * Builds an iteration node from a While class, linked to the module's ESQL file.
	 */
	private VNIterationFC createVNIterationFC(String id, SeqBlockImpl seqScriptNode) throws CiaCobolGenerationException {
		String mthsig = "createVNIterationFC(String, SeqBlockImpl)";
		if (null == id) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"id String", "unknown", mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		if (null == seqScriptNode) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		// The node's EMF class is cast to WhileImpl and later becomes the type element.
		WhileImpl meth = (WhileImpl) seqScriptNode.eClass();
		
		// Without a class the node is returned bare, without file, flags or types.
		if (null == meth) {
			return new VNIterationFC(id, seqScriptNode);
		}

		String module = SourceCodeBuilder.getSeqFlow().getFullPath().removeFileExtension().lastSegment();
		// Uses the same esql/<module>.esql path as the decision helper.
		IFile esqlFile = getDefaultResourceForModule(null, new Path("esql").append(module).toString() + ".esql"); 								
		
		VNIterationFC vnWork = null;
		vnWork = new VNIterationFC(id, seqScriptNode);
		if (null != vnWork) {
			vnWork.setTypeElement((EObjectImpl) meth);
			// Iteration nodes get node type 7 and iteration type 1, and are flagged as branches.
			vnWork.setNodeType(7);
			vnWork.setContainsBranch(true);
			vnWork.setFile(esqlFile);
			vnWork.setIterationType(1);
		}
		
		return vnWork;
	} // end createVNIterationFC(String, SeqBlockImpl)

	/**
	 * Builds the iteration node and attaches the references to its Branch if it has one;
	 * createBranchNode never calls this overload.
	 */
	private VNIterationFC createVNIterationFC(String id, SeqBlockImpl seqScriptNode, VectorReference[] vRefs) throws CiaCobolGenerationException {
		VNIterationFC vnWork = null;
		vnWork = createVNIterationFC(id, seqScriptNode);
			
		if (null != vnWork) {
			Branch branch = vnWork.getBranch();
			if (null != branch) {
				branch.setBranches(vRefs);
				vnWork.setBranch(branch);
			}
		}
		
		return vnWork;
	} // end createVNIterationFC(String, SeqBlockImpl, VectorReference[])

	/**
	 * Builds a map node for an Assign block, collecting the routines of the module's .seqmap file
	 * whose names equal the block's display name.
	 */
	private VNMapFC createVNMapFC(String id, SeqBlockImpl seqScriptNode) throws CiaCobolGenerationException {
		String mthsig = "createVNMapFC(String, SeqBlockImpl)";
		if (null == id) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"id String", "unknown", mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		if (null == seqScriptNode) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}

		// The node's EMF class is cast to AssignImpl and stored as the type element.
		AssignImpl meth = (AssignImpl) seqScriptNode.eClass();
		IFile mapFile = null;

		VNMapFC vnWork = null;
		vnWork = new VNMapFC(id, seqScriptNode);
		vnWork.setTypeElement(meth);

		String module = SourceCodeBuilder.getSeqFlow().getFullPath().removeFileExtension().lastSegment();
		// Unlike createVectorInstanceMap, the file name has no translation suffix: <map
		// folder>/<module>.seqmap, for example <map folder>/Order.seqmap.
		mapFile = getDefaultResourceForModule(null, new Path(MsgsPlugin.getString("KEY_MFMAP_FOLDER_NAME")).append(module).toString() + ".seqmap"); 								

		// MF mapping
		MappingResourceProcessor mrp = new MappingResourceProcessor(mapFile);
		// A new resource set with a URI converter searching the map file's project is built for
		// each call, as in createVectorInstanceMap.
		ResourceSet rs = new ResourceSetImpl();
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(mapFile.getProject());
		URIConverter xconverter = new PluggableURIConverter(searchPath);
		rs.setURIConverter(xconverter);
		MappingResourceLoader loader = new MappingResourceLoader(rs);
		Resource mappingResource = loader.loadResource(mapFile);
		MappingRoutineCollection mrc = mrp.getMappingRoutineCollection(mappingResource);

		Vector mapRoutineVector = new Vector();
		// A missing collection or no matching routine leaves the list empty, but a node is still
		// returned, unlike createVectorInstanceMap which returns null in those cases.
		if(mrc != null) {
			MappingRoutine mr = null;
			String assignernodeName = seqScriptNode.getDisplayName();
			for(Iterator iter = mrc.getRoutines().iterator(); iter.hasNext();) {
				mr = (MappingRoutine)iter.next();
				String mapId = mr.getName();
				// Matching is by exact name against the block's display name, with no "s_" or "t_"
				// prefix.
				if(mapId.equals(assignernodeName)) {
					mapRoutineVector.add(mr);
				}
			}
		}
		vnWork.setMapRoutines(mapRoutineVector);
		vnWork.setFile(mapFile);
		return vnWork;
	} // end createVNMapFC(String, SeqBlockImpl)

	/**
	 * Builds a navigator node from a Sequence class in the same way as a command node: operation,
	 * the first Receive's message and one qualifier per Reply or Throw.
	 */
	private VNNavigator createVNNavigator(String id, FCMBlockImpl seqScriptNode) throws CiaCobolGenerationException {
		String mthsig = "createVNNavigator(String, SeqBlockImpl)";
		if (null == id) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"id String", "unknown", mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		if (null == seqScriptNode) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		// The node's EMF class is cast to SequenceImpl, which supplies the operation and the
		// composition.
		SequenceImpl meth = (SequenceImpl) seqScriptNode.eClass();
		
		// Without a class the node is built from the block alone.
		if (null == meth) {
			return new VNNavigator(id, seqScriptNode);
		}

		Operation op = meth.getOperation();
		
		// get the input message
		Message inputMsg = this.getReceiveMsgForClass(meth, id);
		// A Receive node without a message stops generation here.
		if (inputMsg == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Input Message", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		// get the array of output message/id pairs
		Vector nodes = getReplyNodesForClass(meth, id);
		// Every slot gets filled because the reply list holds only Reply and Throw nodes, in
		// composition order.
		MessageQualifier[] messages = new MessageQualifier[nodes.size()];
		Enumeration elements = nodes.elements();
		int loop = 0;
		while (elements.hasMoreElements()) {
			FCMNode node = null;
			MessageQualifier rm = null;
			node = (FCMNode) elements.nextElement();
			if (node instanceof ReplyImpl) {
				Message msg = ((ReplyImpl)node).getMessage();
				rm = new MessageQualifier(node, msg);
				messages[loop++] = rm;
			}
			if (node instanceof ThrowImpl) {
				Message msg = ((ThrowImpl)node).getMessage();
				rm = new MessageQualifier(node, msg);
				messages[loop++] = rm;
			}
		}
		VNNavigator vnWork = new VNNavigator(id, seqScriptNode, op, inputMsg, messages);
		if (null != vnWork) {
			vnWork.setTypeElement(meth);
			// Navigator nodes get node type 4.
			vnWork.setNodeType(4);
		}
		
		return vnWork;
	} // end createVNNavigator(String, FCMBlockImpl)

	/**
	 * Builds the navigator node and attaches the references to its Branch; without a Branch they
	 * are dropped.
	 */
	private VNNavigator createVNNavigator(String id, FCMBlockImpl seqScriptNode, VectorReference[] vRefs) throws CiaCobolGenerationException {
		VNNavigator vnWork = null;
		vnWork = createVNNavigator(id, seqScriptNode);
			
		if (null != vnWork) {
			Branch branch = vnWork.getBranch();
			if (null != branch) {
				branch.setBranches(vRefs);
				vnWork.setBranch(branch);
			}
		}
		
		return vnWork;
	} // end createVNNavigator(String, FCMBlockImpl, VectorReference[])

	/**
	 * Creates the <code>VectorNode</code> to a reply or throw model object.
	 * 
	 * @param id String
	 * @param eObjImpl FCMSinkImpl
	 * @return VNOutTerminal
	 */
	private VNOutTerminal createVNOutTerminal(String id, FCMSinkImpl eObjImpl) throws CiaCobolGenerationException {
		// Builds the out-terminal node for a Reply or Throw, carrying its message.
		String mthsig = "createVNOutTerminal(String, ReplyImpl)";
		if (null == id) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"id String", "unknown", mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		if (null == eObjImpl) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}

		EClass eEH = (EClass) eObjImpl.eClass();		
		    // inside a while loop a missing output message is allowed
			Message outputMessage = null;
			// Reply and Throw each carry their own message; any other sink leaves the message
			// null.
			if((Object) eObjImpl instanceof ReplyImpl) {
				outputMessage =  ((ReplyImpl)(Object)eObjImpl).getMessage();
			} else if ((Object) eObjImpl instanceof ThrowImpl) {
				outputMessage = ((ThrowImpl)(Object)eObjImpl).getMessage();
			}
			if(outputMessage == null) {
				// As with Receive, a null message is accepted only when the node sits two
				// containers below a While.
				if(!(eObjImpl.eContainer().eContainer() instanceof WhileImpl)) {
					// this is an error
					errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Output Message", id, mthsig});
					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
					MsgsPlugin.getDefault().getLog().log(status);
					throw new CiaCobolGenerationException(status);
				}
			}
			
			VNOutTerminal vnWork = null;
			vnWork = new VNOutTerminal(id, eObjImpl);

			if (null != vnWork) {
				// The message stored may be null in the While case.
				vnWork.setOutTerminalMessage(outputMessage);
				vnWork.setTypeElement((EObjectImpl) eEH);
				// Out-terminal nodes get node type 5, with the EMF class as type element.
				vnWork.setNodeType(5);
			}
			
			return vnWork;

	} // end createVNOutTerminal(String, FCMSinkImpl)

	/**
	 * Gets the <code>EPackage</code> model.
	 * 
	 * @return EPackage
	 */
	public EPackage getEPackage() {
		// Returns null when the no-argument constructor was used and setEPackage has not been
		// called.
		return ePackage;
	} // end getEPackage()

	/**
	 * Gets the branch node identified.
	 * 
	 * @param id String
	 * @return VectorNode
	 */
	public VectorNode getBranchNode(String id) {
		// Scans the branch list in insertion order and returns the first node whose id compares
		// equal; a null id or an empty factory gives null.
		if ((null == branches) || (null == id)) {
			return null;
		}
		
		Enumeration elements = branches.elements();
		VectorNode vnWork = null;
		
		while (elements.hasMoreElements()) {
			vnWork = (VectorNode) elements.nextElement();
			if (null == vnWork) {
				continue;
			}
			
			// A compareTo result of 0 means the two strings are equal, so this is an exact,
			// case-sensitive match.
			if (0 == id.compareTo(vnWork.getId())) {
				return vnWork;
			}
		}
		
		return null;
	} // end getBranchNode(String)

	/**
	 * Resolves a workspace-relative name such as esql/Order.esql to a file, preferring one in the
	 * current flow's project.
	 */
	protected IFile getDefaultResourceForModule(String type, String defaultName) {
		String finalRef = defaultName;
		IProject currentProject = SourceCodeBuilder.getSeqFlow().getProject(); 
	
		// add the project scope
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(currentProject);
		
		// resolve the file URI
		IProtocolResolver resolver = new FileProtocolResolver();
		// The name is resolved as a URI against a search path scoped to the current project.
		ISearchMatch[] matches = resolver.resolveURI(URI.createURI(finalRef), searchPath);

		// no match: use a handle in the current project
		if (matches.length == 0) {
			// With no match a file handle in the current project is returned; the file need not
			// exist.
			return currentProject.getFile(finalRef);
		}
		
		// determine if one of the matches was from the current project - ideal match
		for (int loop = 0; loop < matches.length; loop++) {
			ISearchMatch match = matches[loop];
			// Projects are compared by identity; the first match in the current project wins.
			if (currentProject == match.getWorkspaceContainer()) {
				return ((WorkspaceSearchMatch)match).getFileHandle();
			}
		}

		// otherwise use the first match
		return ((WorkspaceSearchMatch)matches[0]).getFileHandle();
	} // end getDefaultResourceForModule(String, String)

	/**
	 * Collects a composite's Expression nodes and its "Default" Reply nodes for use as decision
	 * conditions.
	 */
	public Vector getExpressionsForClass(FCMCompositeImpl meth, String id) throws CiaCobolGenerationException {
		String mthsig = "getExpressionsForClass(FCMCompositeImpl, String)";
		if (null == meth) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"EClass", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}

		Vector nodes = new Vector();
		FCMNode node = null;
		EList eNodes = meth.getComposition().getNodes();
		// Two passes keep every Expression ahead of the Default reply whatever the composition
		// order; for nodes [Default reply, Expr A, Expr B] the result is [A, B, Default].
		for (int i = 0; i < eNodes.size(); i++) {
			node = (FCMNode)eNodes.get(i);
			if (node instanceof ExpressionImpl)	{
				nodes.add(node);
			}
		}
		for (int i = 0; i < eNodes.size(); i++) {
			node = (FCMNode)eNodes.get(i);
			// Only Reply nodes with id exactly "Default" are added; other Reply and Throw nodes
			// are left out.
			if((node instanceof ReplyImpl) && ("Default".equals(MOF.getID(node)))) {
				// in case of decisions, the default line is represented as a reply message
				nodes.add(node);				
			}
		}
		return nodes;
	} // end getExpressionsForClass(FCMCompositeImpl, String)

	/**
	 * Returns the message of the first Receive node in the composite's composition.
	 */
	public Message getReceiveMsgForClass(FCMCompositeImpl eEH, String id) throws CiaCobolGenerationException {
		String mthsig = "getReceiveMsgForClass(FCMCompositeImpl, String)";
		if (null == eEH) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"EClass", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		ReceiveImpl nodeRecv = null;
		EList eNodes = eEH.getComposition().getNodes();
		// Later Receive nodes are ignored once the first is found.
		for (int i = 0; i < eNodes.size(); i++) {
			FCMNode node = null;
			node = (FCMNode) eNodes.get(i);
			if (node instanceof ReceiveImpl) {
				nodeRecv = (ReceiveImpl) node;
				break;
			}
		}
		
		// No Receive node at all is an error, but a Receive with a null message is returned as
		// null for the caller to handle.
		if (nodeRecv == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"EClass Receive", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		Message msg = nodeRecv.getMessage();

		return msg;
	} // end getReceiveMsgForClass(FCMCompositeImpl, String)

	/**
	 * Returns every Reply and Throw node of the composite in composition order, and fails when
	 * there are none.
	 */
	public Vector getReplyNodesForClass(FCMCompositeImpl eEH, String id) throws CiaCobolGenerationException {
		String mthsig = "getReplyNodesForClass(FCMCompositeImpl, String)";
		if (null == eEH) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"EClass", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}

		Vector replies = new Vector();
		FCMNode node = null;
		EList eNodes = eEH.getComposition().getNodes();
		for (int i = 0; i < eNodes.size(); i++) {
			node = (FCMNode) eNodes.get(i);
			if (node instanceof ReplyImpl) {
				replies.add(node);
			}
			if (node instanceof ThrowImpl) {
				replies.add(node);
			}
		}
		
		// An empty list is an error, so callers can rely on at least one output node.
		if (replies.isEmpty()) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"EClass Reply nodes", id, mthsig});
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}

		return replies;
	} // end getReplyNodesForClass(FCMCompositeImpl, String)

	/**
	 * Gets the node identified.
	 * 
	 * @param id String
	 * @return VectorNode
	 */
	public VectorNode getVectorNode(String id) {
		// Scans the plain node list in insertion order for the first exact id match; a null id or
		// no nodes yet gives null.
		if ((null == nodes) || (null == id)) {
			return null;
		}
		
		Enumeration elements = nodes.elements();
		VectorNode vnWork = null;
		
		while (elements.hasMoreElements()) {
			vnWork = (VectorNode) elements.nextElement();
			if (null == vnWork) {
				continue;
			}
			
			if (0 == id.compareTo(vnWork.getId())) {
				return vnWork;
			}
		}
		
		return null;
	} // end getVectorNode(String)

	/**
	 * Gets the reference identified by vector row index.
	 * 
	 * @param vectorRefRow int
	 * @return VectorReference
	 */
	public VectorReference getVectorReference(int vectorRefRow) {
		// Rows of zero or less are never found, even if a reference was created with such a row.
		if ((null == references) || (0 >= vectorRefRow)) {
			return null;
		}
		
		Enumeration elements = references.elements();
		VectorReference vrWork = null;
		
		while (elements.hasMoreElements()) {
			vrWork = (VectorReference) elements.nextElement();
			if (null == vrWork) {
				continue;
			}
			
			// The first reference added with the row wins when several share it.
			if (vectorRefRow == vrWork.getVectorRowRef()) {
				return vrWork;
			}
		}
		
		return null;
	} // end getVectorReference(int)

	/**
	 * Gets the reference from the Vector by Id.
	 * 
	 * @param id String
	 * @return VectorReference
	 */
	public VectorReference getVectorReference(String id) {
		// Scans references for the first with an exactly equal id; a null id or no references yet
		// gives null.
		if ((null == references) || (null == id)) {
			return null;
		}
		
		Enumeration elements = references.elements();
		VectorReference vrWork = null;
		
		while (elements.hasMoreElements()) {
			vrWork = (VectorReference) elements.nextElement();
			if (null == vrWork) {
				continue;
			}
			
			if (0 == id.compareTo(vrWork.getId())) {
				return vrWork;
			}
		}
		
		return null;
	} // end getVectorReference(String)

	/**
	 * Sets the <code>EPackage</code> model.
	 * 
	 * @param ePackage EPackage
	 */
	public void setEPackage(EPackage ePackage) {
		// A null argument is ignored, so once set the package cannot be cleared through this
		// method.
		if (null != ePackage) {
			this.ePackage = ePackage;
		}
	} // end setEPackage(EPackage)

} // end com.ibm.etools.sfm.cia.generator.sequenceflow.VectorElementFactory
