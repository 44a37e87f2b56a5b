/*
 * Turns a sequence flow composite into a FlowVector of rows, and later into source text through a
 * FlowLanguageBinding. run finds the composite's single Receive node and calls buildFlow, which
 * walks the connections recursively. Straight-line nodes are appended to the current row, while
 * branch points, nodes with several incoming connections and While bodies get rows of their own,
 * linked by VectorReference objects. During that walk buildFlow fills ht, whileTable and the
 * static CobolTools.nodeTable. minedDataToString must be called after run; processFlow then turns
 * a row and the rows it references into text, using processedList so a row already generated is
 * not generated again.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.FCMConnection;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.model.eflow.impl.FCMNodeImpl;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * 
 * Controller class.
 */
public class FlowController {

	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Rows of vector elements built by buildFlow; created in run only while still null, and read
	 * by processFlow and getFlowVector.
	 */
	FlowVector fv = null;
	/**
	 * Set in minedDataToString; processFlow calls it without a null check, so it relies on
	 * minedDataToString having run first.
	 */
	FlowLanguageBinding flb = null;
	/**
	 * Created lazily in run from ePackage and used for every element buildFlow makes.
	 */
	VectorElementFactory veFactory = null;

	FCMComposite composite = null;
	private EPackage ePackage = null;

	/**
	 * Maps a node id (translation name or MOF ID) to the row where that node starts, so a node
	 * reached by several connections is built once and later visits refer to that row.
	 */
	private Hashtable ht = new Hashtable();


	/**
	 * Elements already turned into source by processFlow; a reference whose target is listed here
	 * is written only as a reference, which stops a Reply that leads back to its While from
	 * recursing forever.
	 */
	private Vector processedList = new Vector(10);

	/**
	 * Maps a While composite (the eClass of a While node) to the SeqBlock node using it, so a
	 * Reply inside the loop body can find the row of its loop.
	 */
	private Hashtable whileTable = new Hashtable();
	
	private CiaGeneratedFiles generatedFiles;
	
	/**
	 * Holds the text of the last error, overwritten just before each exception is thrown.
	 */
	private String errorMsg = "";
	/**
	 * constructor.
	 */
	public FlowController(EPackage ePackage) {
		this.ePackage = ePackage;
	}

	/**
	 * Adds node and everything reachable from it to fv and returns a row number for it. rowNum is
	 * the row being filled; b true means the node is a branch target and must start or reuse its
	 * own row, false means it continues rowNum inline.
	 */
	private int buildFlow(EObjectImpl node, int rowNum, boolean b)
		throws CiaCobolGenerationException {  

		String id = "";
		String me = "buildFlow(EObjectImpl)";
		int newRowNum = rowNum;
		int portCount = 0;
		Vector ports = null;
		FCMNode connectedNode = null;
		Branch br = null;

		if (null == node) {
			return newRowNum;
		}

		VectorElement ve = null;
		//Specical handling for Receive because it has no
		//translation expression
		if ((node instanceof ReceiveImpl)) {
			id = MOF.getID(node);
			node.eClass();
			node.eClass().getName();
			// A Receive is treated as a single-port node; ports stays null for it.
			portCount = 1;
		} else if (
			((Object) node instanceof ReplyImpl) || ((Object) node instanceof ThrowImpl)) {
			// Reply and Throw keep portCount 0, so the walk along this path ends at them.
			id = MOF.getID(node);

		} else {
			String translationName =
				((FCMNodeImpl) (Object) node).getTranslation().getStringValue();
			// A null or empty translation falls back to the MOF ID, so nodes sharing one
			// translation name share one ht entry and one row.
			if (translationName != null && !translationName.equals("")) {
				id = translationName;
			} else {
				id = MOF.getID(node);
			}
			FCMCompositeImpl eClass = (FCMCompositeImpl) node.eClass();
			// countPorts and getPorts use the same tests, so portCount equals ports.size() here.
			portCount = countPorts(eClass);
			ports = getPorts(eClass);
		}
		// At most one incoming connection lets the node sit inline; While nodes are excluded
		// because their body is reached by reference from a row of their own.
		if (getInConnections(node).size() <= 1 && !isWhileNode(node)) {
			if (portCount > 1) {
				ve = veFactory.createBranchNode(id, node);
			} else {
 
				// A Reply that ends a While body becomes a reference to the row of the While node,
				// closing the loop instead of adding a new node.
				if (isReplyInsideWhile(node)) {

					WhileImpl wi = getWhileContainer(node);
					// This works because the While branch further down puts the loop into
					// whileTable before building its body, and the Reply is only reached while
					// that body is built.
					SeqBlockImpl sbi = (SeqBlockImpl)whileTable.get(wi); 
					
					String translationName =
					sbi.getTranslation().getStringValue();
					if (translationName == null || translationName.equals("")) {
						translationName =  MOF.getID(node.eContainer().eContainer());  	
					}
						
					Integer row = (Integer) ht.get(translationName);
 
					// The reference carries the loop row's first element, which is what
					// processFlow checks against processedList.
					VectorElement ve2 = fv.getFirstElement(row);
					ve = veFactory.createVectorReference(row.intValue(), ve2);
					
				
				} else {
					ve = veFactory.createVectorNode(id, node);
				}
			}
				
				
			// As a branch target the node opens a new row and records its number in ht.
			if (b == true) {
				newRowNum = fv.addSubFlow(ve);
				ht.put(id, new Integer(newRowNum));
			} else {

				 // An iteration element is not allowed inline in the current row; that case is
				 // logged and thrown with message CIA_COBOL_GEN_7312.
				 if (ve instanceof VNIterationFC) {
					String loopName =
						MOF.getID(((VNIterationFC) ve).getNode());
					errorMsg = 
						CiaCommonPlugin.getString(
								"CIA_COBOL_GEN_7312",
								new Object[] { loopName, me });
		
					Status s =
						new Status(Status.ERROR,
								CiaCommonPlugin
								.getDefault()
								.getBundle()
								.getSymbolicName(),
								Status.OK,
								errorMsg,
								null);
					MsgsPlugin.getDefault().getLog().log(s);
		
					throw new CiaCobolGenerationException(s);
				 }
				 fv.addSubFlowElement(ve);
			}
		} else {
			// With several incoming connections the node needs its own row so that each
			// predecessor can point to it.
			if (portCount > 1 || isWhileNode(node)) {
				ve = veFactory.createBranchNode(id, node);
			} else {
				if (isReplyInsideWhile(node)) {

					WhileImpl wi = getWhileContainer(node);
					SeqBlockImpl sbi = (SeqBlockImpl)whileTable.get(wi); 

					String translationName =
					sbi.getTranslation().getStringValue();
					if (translationName == null || translationName.equals("")) {
						translationName =  MOF.getID(node.eContainer().eContainer());  	
					}

					Integer row = (Integer) ht.get(translationName);
					// The loop's existing row is reused: id switches to the loop's key so the ht
					// lookup below finds it.
					ve = fv.getFirstElement(row);
					id = translationName;
					
				} else {
					ve = veFactory.createVectorNode(id, node);
				}
			}
			// On later visits a branch target returns the existing row and an inline visit adds a
			// reference to it. Example: a node reached from two Switch cases is built once into,
			// say, row 3, and the second case also gets 3.
			if (ht.containsKey(id)) {
				Integer row = (Integer) ht.get(id);
				if (b == true) {
					return row;
				} else {
					VectorReference vr =
						veFactory.createVectorReference(row.intValue(), ve);
					newRowNum = fv.addSubFlowElement(vr);
				}
				return newRowNum;
			}

			newRowNum = fv.addSubFlow(ve);
			ht.put(id, new Integer(newRowNum));

			// if b==true, then we should not add this reference to flow vecto row as
			// a SubFlowElement, or else it will appear twice in flow vector table.
			if (b == false) {
				VectorReference vr =
					veFactory.createVectorReference(newRowNum, ve);
				fv.addSubFlowElement(rowNum, vr);
			}
			
			// Without ports there is nothing to follow, so only nodeTable is updated before
			// returning the new row.
			if (portCount==0) {
				CobolTools.nodeTable.put(id, ve);
				return newRowNum;
			}
		}

		// nodeTable is static and shared with CobolTools; run clears it before each walk.
		CobolTools.nodeTable.put(id, ve);
		Vector v = getOutConnections(node);
		String tempID = "";
		String tempPort = "";
		
		// A While always yields two branches: port 0, its normal exit, and j == 1, its body.
		if (isWhileNode(node)) {
			portCount = 2;
		}
		
		switch (portCount) {
			/*
			 * ports==0 means this node is the end of mined data flow.
			 * 1. branch nodes - iteration nodes, decision nodes
			 * 2. nodes of last nodes of Branch - iteration nodes, decision nodes
			 * - in this case, the nodes with ports==0 is aleady put into
			 * 		the Hash, so it goes to case default, not here.
			 */
			case 0 :
				return newRowNum;

			case 1 : {
				// Nothing is connected: a reference with row -1 and no element marks the end of
				// this path.
				if (v.size() == 0) {

					VectorReference referencedElement =
						veFactory.createVectorReference(-1, null);
					fv.addSubFlowElement(referencedElement);

				} else {
					FCMConnection con = (FCMConnection) v.get(0);
					connectedNode = (FCMNode) con.getTargetNode();
					// An Invoke node is recognised by its type (eClass) being an InvokeImpl; its
					// output map goes into the row before the successor and its input map, each
					// named outputMap. or inputMap. plus the node's MOF ID.
					if ((node.eClass() instanceof InvokeImpl)) {
						String method = "outputMap." + MOF.getID(node);
						tempID = MOF.getID((EObjectImpl) ports.elementAt(0));

						VNMapFC m =
							veFactory.createVectorInstanceMap(
								method,
								node,
								tempID);
						if (m != null) {
							fv.addSubFlowElement(m);
						}
					}
					if (((connectedNode.eClass()) instanceof InvokeImpl)) {
						String method =
							"inputMap." + MOF.getID(connectedNode);
						VNMapFC m =
							veFactory.createVectorInstanceMap(
								method,
								(EObjectImpl) connectedNode,
								con.getTargetTerminalName());

						if (m != null) {
							fv.addSubFlowElement(m);
						}
					} 
					// The single successor continues in the same row, so the returned row number
					// is not needed.
					buildFlow(
							(EObjectImpl) connectedNode,
							newRowNum,
							false);

				}
				break;
			}
			default : {
				// One reference per port in port order; index j becomes branch j of the node's
				// Branch. Example: a Switch with two Expressions and a Reply gets three
				// references, for case 1, case 2 and the Reply.
				VectorReference[] references = new VectorReference[portCount];

				for (int j = 0; j < portCount; j++) {
					if (!isWhileNode(node) || j<=0) {

					FCMConnection con = null;
					// A port is matched to a connection by comparing the port node's MOF ID with
					// the connection's source terminal name; the first match wins.
					tempPort = MOF.getID((EObjectImpl) ports.elementAt(j));
					for (int i = 0; i < v.size(); i++) {
						FCMConnection currentCon = (FCMConnection) v.get(i);
						FCMNode currentNode =
							(FCMNode) currentCon.getSourceNode();
						if (currentCon
							.getSourceTerminalName()
							.equals(tempPort)) {
							con = currentCon;
							break;
						}
						
					}
					// An unconnected port gets a -1 reference so the other branches keep their
					// positions.
					if (null == con) {
						// put this Vector reference into parent VNBranchFC 's branch's branches at position j
						references[j] =
							veFactory.createVectorReference(-1, null);
						continue;
					}
					connectedNode = (FCMNode) con.getTargetNode();

					// When a map element is produced, the branch starts a new row holding it and
					// the successor is appended to that row with b false; otherwise the successor
					// is built with b true and makes or reuses its own row.
					if ((node.eClass() instanceof InvokeImpl)) {
						// mapname plus the unique identifier of the Invoke Node
						String method = "outputMap." + MOF.getID(node);
						VNMapFC tempVarInstance =
							veFactory.createVectorInstanceMap(
								method,
								node,
								tempPort);
						if (tempVarInstance != null) {
							// newRowNum now holds this branch's row and is passed as rowNum to
							// later recursive calls; it is also the value returned unless a later
							// port reassigns it.
							newRowNum = fv.addSubFlow(tempVarInstance);

							if ((connectedNode.eClass() instanceof InvokeImpl)) {
								// mapname plus the unique identifier of the Invoke Node
								String tempString =
									"inputMap." + MOF.getID(connectedNode);
								//mapFC corresponds to the node whild is to be invoked after node
		
								VNMapFC tempFC =
									veFactory.createVectorInstanceMap(
										tempString,
										(EObjectImpl) connectedNode,
										con.getTargetTerminalName());
								if (tempFC != null) {
									fv.addSubFlowElement(tempFC);
								}
							}
							buildFlow(
								(EObjectImpl) connectedNode,
								newRowNum,
								false);
							// new a vectorReference pointing to the rowNum or VNMapFC just constructed
							// put this Vector reference into parent VNBranchFC 's branch's branches at position j
							references[j] =
								veFactory.createVectorReference(
									newRowNum,
									fv.getFirstElement(newRowNum));
						} else if (
							(connectedNode.eClass() instanceof InvokeImpl)) {

							String tempString =
								"inputMap." + MOF.getID(connectedNode);

							VNMapFC tempFC =
								veFactory.createVectorInstanceMap(
									tempString,
									(EObjectImpl) connectedNode,
									con.getTargetTerminalName());
							if (tempFC != null) {
								newRowNum = fv.addSubFlow(tempFC);
								buildFlow(
									(EObjectImpl) connectedNode,
									newRowNum,
									false);
								references[j] =
									veFactory.createVectorReference(
										newRowNum,
										fv.getFirstElement(newRowNum));
							} else {
								// No map element came back, so the target is built as a branch
								// target in its own row.
								int subRowNum =
									buildFlow(
										(EObjectImpl) connectedNode,
										newRowNum,
										true);
								references[j] =
									veFactory.createVectorReference(
										subRowNum,
										fv.getFirstElement(subRowNum));
							}
						} else {
							int subRowNum =
								buildFlow(
									(EObjectImpl) connectedNode,
									newRowNum,
									true);
							references[j] =
								veFactory.createVectorReference(
									subRowNum,
									fv.getFirstElement(subRowNum));
						}
					} else if (
						(connectedNode.eClass() instanceof InvokeImpl)) {

						String tempString =
							"inputMap." + MOF.getID(connectedNode);
 
						//mapFC corresponds to the node whild is to be invoked
							VNMapFC tempFC =
								veFactory.createVectorInstanceMap(
									tempString,
									(EObjectImpl) connectedNode,
									con.getTargetTerminalName());
						if (tempFC != null) {
							newRowNum = fv.addSubFlow(tempFC);
							buildFlow(
								(EObjectImpl) connectedNode,
								newRowNum,
								false);
							references[j] =
								veFactory.createVectorReference(
									newRowNum,
									fv.getFirstElement(newRowNum));
						} else {
							// no need to create a VNMapFC here. and no reference lies between 'node' and connectedNode.
							int subRowNum =
								buildFlow(
									(EObjectImpl) connectedNode,
									newRowNum,
									true);
							references[j] =
								veFactory.createVectorReference(
									subRowNum,
									fv.getFirstElement(subRowNum));
						}
					} else {
						int subRowNum =
							buildFlow(
								(EObjectImpl) connectedNode,
								newRowNum,
								true);
						references[j] =
							veFactory.createVectorReference(
								subRowNum,
								fv.getFirstElement(subRowNum));
					}
					
					} else {
						// Branch 1 of a While is its body, which must hold exactly one Receive;
						// that Receive starts the body's row.
						WhileImpl whileImplNode = (WhileImpl)(node.eClass());
						ReceiveImpl recImpl = null;
						
						EList childNodes = whileImplNode.getComposition().getNodes();
						
						//Get the reference node for while loop
							
						int nodeCount =0;
				       for (int i = 0; i < childNodes.size(); i++) {
				            FCMNode n = (FCMNode) childNodes.get(i);
				            System.out.println(n.getDisplayName());
				            if(n instanceof ReceiveImpl) {
				                recImpl = (ReceiveImpl)n;
				                nodeCount++;
				            }
				        }
						// No Receive, or more than one, is logged and thrown with message
						// CIA_COBOL_GEN_7307.
						if (recImpl == null || nodeCount != 1) {
							errorMsg = 
								CiaCommonPlugin.getString(
										"CIA_COBOL_GEN_7307",
										new Object[] { me});
			
							Status s =
								new Status(Status.ERROR,
										CiaCommonPlugin
										.getDefault()
										.getBundle()
										.getSymbolicName(),
										Status.OK,
										errorMsg,
										null);
							MsgsPlugin.getDefault().getLog().log(s);
			
							throw new CiaCobolGenerationException(s);
							
						}
						
						// Recorded before the body is built so Replies inside it can look up this
						// While node.
						whileTable.put(node.eClass(),node);
						
							newRowNum =
								buildFlow(
										(EObjectImpl)recImpl,
									newRowNum,
									true);
						
				
						references[j] =
							veFactory.createVectorReference(
								newRowNum,
								fv.getFirstElement(newRowNum));
						
						// The body is the last branch of a While, so the port loop stops here.
						break;
					}
				}
				// Only elements that carry a branch receive the references; an existing Branch
				// gets the new array in place.
				if (ve.containsBranch()) {
					br = ((VectorNode) ve).getBranch();
					if (null == br) {
						br = new Branch(references);
					} else {
						br.setBranches(references);						
					}
					((VectorNode) ve).setBranch(br);
				}

				break;
			} // End of default
		} // End of Switch statement
		return newRowNum;
	}

	/**
	 * Counts each Reply or Throw in the type's composition, plus each Expression when the type is
	 * a Switch; null gives 0. Example: a Switch holding two Expressions and one Reply gives 3.
	 */
	private int countPorts(EClassifier eClass) {
		int portCount = 0;
		//The following performs the actual ports count

		if (null != eClass) {
			EList childNodes = ((FCMCompositeImpl) eClass).getComposition().getNodes();
			for (int i = 0; i < childNodes.size(); i++) {
				FCMNode node = (FCMNode) childNodes.get(i);
				if ((node instanceof ReplyImpl) || (node instanceof ThrowImpl)) {
					portCount++;
				}
				if ( (eClass instanceof SwitchImpl) && (node instanceof ExpressionImpl)) {
					portCount++;
				}
			}
		}
		return portCount;
	}

	public FlowVector getFlowVector() {
		return fv;
	}

	public FCMComposite getComposite() {
		return composite;
	}

	public EPackage getEPackage() {
		return ePackage;
	}

	/**
	 * Collects, in composition order, the connections of the composite that owns node (its
	 * container's container) whose target is this exact object; anything other than an FCMNode
	 * gives an empty Vector.
	 */
	public Vector getInConnections(EObjectImpl node) {

		Vector v = new Vector();
		if (node instanceof FCMNode) {
			EList eList =
				((FCMCompositeImpl) node.eContainer().eContainer())
					.getComposition().getConnections();
			for (int i = 0; i < eList.size(); i++) {
				FCMConnection connection = (FCMConnection) eList.get(i);
				if (((FCMNode) connection.getTargetNode()) == node) {
					v.add(connection);
				}
			}
		}
		return v;
	}

	/**
	 * Same search as getInConnections, matching the connection's source node instead of its
	 * target.
	 */
	public Vector getOutConnections(EObjectImpl node) {

		Vector v = new Vector();
		if (node instanceof FCMNode) {
			EList eList =
				((FCMCompositeImpl) node.eContainer().eContainer())
					.getComposition().getConnections();
			for (int i = 0; i < eList.size(); i++) {
				FCMConnection connection = (FCMConnection) eList.get(i);
				if (((FCMNode) connection.getSourceNode()) == node) {
					v.add(connection);
				}
			}
		}
		return v;
	}

	/**
	 * Returns the nodes counted by countPorts in port order, for example a Switch composition
	 * [Reply R, Expression E1, Expression E2] gives [E1, E2, R].
	 */
	private Vector getPorts(EClassifier eClass) {
		Vector v = new Vector();
		EList childNodes = null;

		if (null != eClass) {
			childNodes = ((FCMCompositeImpl) eClass).getComposition().getNodes();
			// For a Switch the expression nodes are the first ports,
			// followed by the reply and throw ports of any node.
		
			switch (1) {
			// The switch value is fixed at 1, so case 1 always runs and falls through to the Reply
			// and Throw loop.
			case 1 : 
					if ( eClass instanceof SwitchImpl ) {
						FCMNode Expnode;
						for (int i = 0; i < childNodes.size(); i++) {
							Expnode = (FCMNode) childNodes.get(i);
							if (Expnode instanceof ExpressionImpl) {
								v.add(Expnode);
							}
						}
					}
				// fall through   - need to get the reply ports 
				default : {
					FCMNode fnode;
					for (int i = 0; i < childNodes.size(); i++) {
						fnode = (FCMNode) childNodes.get(i);
						if ((fnode instanceof ReplyImpl) || (fnode instanceof ThrowImpl)) {
							v.add(fnode);
						}
					}
				}
			}	//SWITch end for reply nodes and Switch   
		}
		return v;
	}	// getports  Ends here 

	/**
	 * This method is used to build the source from the Mined Data Flow
	 * and returns it as a StringBuffer.
	 * 
	 * @return StringBuffer Object
	 * 
	 */
	public StringBuffer minedDataToString()throws CiaCobolGenerationException{

		String me = "minedDataToString()";
		// The binding is fetched on every call, and a null binding is logged and thrown with
		// message CIA_TRACE_COBOL_GEN_7305.
		flb = (FlowLanguageBinding) SourceCodeBuilder.getLanguageBinding();



		if (null == flb) {
			errorMsg = 
				CiaCommonPlugin.getString(
						"CIA_TRACE_COBOL_GEN_7305",
						new Object[]{"FlowLanguageBinding", 
								"FlowController",
								me});

			Status s =
				new Status(Status.ERROR,
						CiaCommonPlugin
						.getDefault()
						.getBundle()
						.getSymbolicName(),
						Status.OK,
						errorMsg,
						null);
			MsgsPlugin.getDefault().getLog().log(s);

			throw new CiaCobolGenerationException(s);
		}

		// fv is only created by run, so calling this first ends in this error.
		if (fv==null) {
			errorMsg = 
				CiaCommonPlugin.getString(
						"CIA_TRACE_COBOL_GEN_7305",
						new Object[]{"FlowVector", 
								"FlowController",
								me});

			Status s =
				new Status(Status.ERROR,
						CiaCommonPlugin
						.getDefault()
						.getBundle()
						.getSymbolicName(),
						Status.OK,
						errorMsg,
						null);
			MsgsPlugin.getDefault().getLog().log(s);

			throw new CiaCobolGenerationException(s);
		}
		// Passes whatever setGeneratedFiles stored, possibly null, before the binding builds the
		// root text from this controller.
		flb.setGeneratedFiles(generatedFiles);
		return flb.buildRoot(this);

	}

	/**
	 * This method is used to process a row of the Mined Data Flow and
	 * returns the generated source as a StringBuffer.
	 * 
	 * @param  v Vector Object
	 * @param  index int
	 * 
	 * @return StringBuffer Object
	 * 
	 */
	protected StringBuffer processFlow(Vector v, int index)
		throws CiaCobolGenerationException{
		// strBuff holds this row's own text and tempBuff the text of the rows it refers to, which
		// is appended after this row's closing signature.
		StringBuffer strBuff = new StringBuffer(500);
		StringBuffer tempBuff = new StringBuffer(1000);
		int countBranch = 0;
		String me = "processFlow(Vector, int)";
		String signature = "";

		if (null == v) {
			errorMsg = 
				CiaCommonPlugin.getString(
						"CIA_TRACE_COBOL_GEN_7305",
						new Object[]{"row", 
								"FlowController",
								me});

			Status s =
				new Status(Status.ERROR,
						CiaCommonPlugin
						.getDefault()
						.getBundle()
						.getSymbolicName(),
						Status.OK,
						errorMsg,
						null);
			MsgsPlugin.getDefault().getLog().log(s);

			throw new CiaCobolGenerationException(s);
		}

		// First element of Vector is used to generate Signature.
		signature = flb.buildSignature((VectorElement) v.elementAt(0), index);

		// An empty signature adds no header lines.
		if (!signature.equals("")) {
			strBuff.append("\r\n").append(signature).append("\r\n");
		}
		
		for (Enumeration e = v.elements(); e.hasMoreElements();) {			
			VectorElement ve = (VectorElement) e.nextElement();
			
			// VNBranch (6) or VNIteration (7) as the VectorElement
			if (ve.containsBranch() && 
					(ve.getNodeType() == 6
							|| ve.getNodeType() == 7)) { 

				// Marked before its branches are visited so a branch leading back to this element
				// is not generated again.
				processedList.addElement(ve);
				
				if(ve.getNodeType() == 7) {
					// The flag is true while the first branch's row is generated and is set false
					// before each buildIteration call.
					flb.setInsideIterationLoop(true);
				}

				VectorReference[] branches = ((VectorNode) ve).getBranch().getBranches();				
				for (int i = 0; i < branches.length; i++) {
					countBranch = branches[i].getVectorRowRef();
					// A negative row (an unconnected port) has nothing to generate, but the
					// decision, iteration or branch text for position i is still appended.
					if (countBranch >= 0){

						VectorElement referencedElement = branches[i].getRefElement();
						if (!processedList.contains(referencedElement)) { 
							tempBuff.append(processFlow(fv.getRow(countBranch), countBranch));
						}
					}
					if (ve.getNodeType() == 6) {
						strBuff.append(flb.buildDecision(signature, ve, i));
					} else if (ve.getNodeType() == 7) {
						flb.setInsideIterationLoop(false);
						strBuff.append(flb.buildIteration(signature, ve, i));
					}

					
				}
			} else if (ve.isNode()) {
				strBuff.append(flb.buildNode(ve));
				processedList.addElement(ve);
				if (ve.containsBranch()) {

					VectorReference[] branches =
						((VectorNode) ve).getBranch().getBranches();				
					for (int i = 0; i < branches.length; i++) {

						countBranch = branches[i].getVectorRowRef();
						if (countBranch >= 0){

							VectorElement referencedElement = branches[i].getRefElement();
							if (!processedList.contains(referencedElement)) { 
								tempBuff.append(processFlow(fv.getRow(countBranch), countBranch));
							} 
						} 

						strBuff.append(flb.buildBranch(signature, ve, i));
					}
				}

			} 
			if (ve.isReference()) {				
				VectorElement referencedElement = ((VectorReference) ve).getRefElement();
				// A referenced row is generated at most once; a -1 reference gets buildRef text in
				// tempBuff instead, and the reference itself always appears inline.
				if (!processedList.contains(referencedElement)) { 
					int refRowNum = ((VectorReference) ve).getVectorRowRef();

					if (refRowNum < 0 ) {
						tempBuff.append(flb.buildRef((VectorReference) ve));
					} else {
						tempBuff.append(processFlow(fv.getRow(refRowNum), refRowNum));
					}
				}
				strBuff.append(flb.buildRef(ve));  
			}
		}

		// Close the signature and append the referenced sub flows.
		strBuff.append("\r\n").append(flb.buildSignatureEnd(index));	
		strBuff.append(tempBuff);
		return strBuff;
	}

	/**
	 * Builds fv for composite; a null ePackage or composite, or one that is not an
	 * FCMCompositeImpl, is logged and thrown with message CIA_TRACE_COBOL_GEN_7305.
	 */
	public void run(FCMComposite composite) throws CiaCobolGenerationException{


		String me = "run(FCMComposite)";

		if (null == ePackage) {
			errorMsg = 
				CiaCommonPlugin.getString(
						"CIA_TRACE_COBOL_GEN_7305",
						new Object[]{"EPackage", 
								"FlowController",
								me});

			Status s =
				new Status(Status.ERROR,
						CiaCommonPlugin
						.getDefault()
						.getBundle()
						.getSymbolicName(),
						Status.OK,
						errorMsg,
						null);
			MsgsPlugin.getDefault().getLog().log(s);

			throw new CiaCobolGenerationException(s);
		}

		if (composite==null) {
			errorMsg = 
				CiaCommonPlugin.getString(
						"CIA_TRACE_COBOL_GEN_7305",
						new Object[]{"composite", 
								"FlowController",
								me});

			Status s =
				new Status(Status.ERROR,
						CiaCommonPlugin
						.getDefault()
						.getBundle()
						.getSymbolicName(),
						Status.OK,
						errorMsg,
						null);
			MsgsPlugin.getDefault().getLog().log(s);

			throw new CiaCobolGenerationException(s);
		}

		// fv, veFactory and ht are kept across calls, so a second run on one controller adds to
		// the same vector and reuses ids recorded earlier.
		if (null == fv)
			fv = new FlowVector();

		if (null == veFactory) {

			veFactory = new VectorElementFactory(ePackage);

		}
		if (composite instanceof FCMCompositeImpl) {
			setComposite(composite);

			ReceiveImpl recImpl = null;
			
			EList childNodes = composite.getComposition().getNodes();
			
			//Get the single receive node of the flow
				
			int nodeCount =0;
	       for (int i = 0; i < childNodes.size(); i++) {
	            FCMNode n = (FCMNode) childNodes.get(i);
	            System.out.println(n.getDisplayName());
	            if(n instanceof ReceiveImpl) {
	                recImpl = (ReceiveImpl)n;
	                nodeCount++;
	            }
	        }
			// The flow must have exactly one Receive, which is where the walk starts.
			if (recImpl == null || nodeCount != 1) {
				errorMsg = 
					CiaCommonPlugin.getString(
							"CIA_COBOL_GEN_7307",
							new Object[] { me});
	
				Status s =
					new Status(Status.ERROR,
							CiaCommonPlugin
							.getDefault()
							.getBundle()
							.getSymbolicName(),
							Status.OK,
							errorMsg,
							null);
				MsgsPlugin.getDefault().getLog().log(s);
	
				throw new CiaCobolGenerationException(s);
				
			}						

			//This is to clear the node table before buildFlow
			CobolTools.nodeTable.clear();
			// The walk starts inline from the Receive with row 0 as the current row.
			buildFlow(recImpl, 0, false);
		}
		else{
			errorMsg = 
				CiaCommonPlugin.getString(
						"CIA_TRACE_COBOL_GEN_7305",
						new Object[]{"composite", 
								"FlowController",
								me});

			Status s =
				new Status(Status.ERROR,
						CiaCommonPlugin
						.getDefault()
						.getBundle()
						.getSymbolicName(),
						Status.OK,
						errorMsg,
						null);
			MsgsPlugin.getDefault().getLog().log(s);

			throw new CiaCobolGenerationException(s);
		}
	}

	public void setComposite(FCMComposite composite) {
		this.composite = composite;
	}

	/**
	 * A While node is a SeqBlock instance whose type (eClass) is a While composite; null gives
	 * false.
	 */
	public boolean isWhileNode(EObjectImpl node) {
	
		if(null != node) {
			if(node instanceof SeqBlockImpl) {
				if(node.eClass() instanceof WhileImpl) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns the While composite that directly owns a Reply (its composition's container), or
	 * null for other nodes and for Replies elsewhere.
	 */
	public WhileImpl getWhileContainer(EObjectImpl node) {
		WhileImpl wi = null;
		if(null != node && ((Object) node instanceof ReplyImpl) ) {	
			if(node.eContainer().eContainer() instanceof WhileImpl ) {
			wi = (WhileImpl)node.eContainer().eContainer();
			return wi;
			}
		}
		
		return wi;
	}
	/**
	 * Same test as getWhileContainer, returned as a boolean.
	 */
	public boolean isReplyInsideWhile(EObjectImpl node) {

		if(null != node && ((Object) node instanceof ReplyImpl)) {	
			if(node.eContainer().eContainer() instanceof WhileImpl ) {
			return true;
			}
		}
		return false;
	}

	public CiaGeneratedFiles getGeneratedFiles() {
		return generatedFiles;
	}

	public void setGeneratedFiles(CiaGeneratedFiles generatedFiles) {
		this.generatedFiles = generatedFiles;
	}

} // Controller End
