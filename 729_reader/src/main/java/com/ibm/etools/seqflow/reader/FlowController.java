/*
 * Turns a sequence-flow composite into a FlowVector of rows, then into text through a
 * FlowLanguageBinding. run finds the composite's single receive node and calls buildFlow, which
 * follows connections recursively. A plain node continues the current row. Branches, merge points
 * and while bodies open new rows, which are linked to each other by VectorReference entries. ht
 * records the row opened for each node id, so a node reached a second time is referenced rather
 * than rebuilt. minedDataToString must come after run because it needs the flow vector;
 * processFlow renders one row and recurses into each referenced row once, tracked by
 * processedList.
 */
package com.ibm.etools.seqflow.reader;

import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.FCMConnection;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.model.eflow.impl.FCMNodeImpl;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.seqflow.serialization.SerializationPlugin;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class FlowController {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Stays null until run creates it; minedDataToString refuses to proceed while it is null.
	 */
	FlowVector fv = null;

	/**
	 * Set only by minedDataToString; processFlow calls it without a null check, so the binding
	 * must be stored first.
	 */
	FlowLanguageBinding flb = null;

	/**
	 * Created lazily by run from the file and package given to the constructor.
	 */
	VectorElementFactory veFactory = null;

	FCMComposite composite = null;

	private EPackage ePackage = null;

	/**
	 * Maps a node id (its translation value, or else its MOF ID) to the index of the row opened
	 * for it. buildFlow uses it to spot nodes already built and to find a while loop's row from a
	 * reply inside that loop.
	 */
	private Hashtable ht = new Hashtable();

	/**
	 * Elements already rendered by processFlow. Elements are only ever added, never removed, so on
	 * one controller an element is emitted once unless reprocessReplyBranches applies.
	 */
	private Vector processedList = new Vector(10);

	// maps each while type to its while node
	private Hashtable whileTable = new Hashtable();

	/**
	 * When true, processFlow renders a referenced row again even if it was already processed,
	 * provided that row holds a VNOutTerminal.
	 */
	private boolean reprocessReplyBranches = false;

	/**
	 * The last command element met while rendering a node's branches whose node's eClass is an
	 * Invoke.
	 */
	private VNCommandFC mostRecentInvokeNode = null;

	private String errorMsg = "";//$NON-NLS-1$
	private IFile seqFlowFile;

	public FlowController(IFile f, EPackage ePackage) {
		this.ePackage = ePackage;
		this.seqFlowFile = f;
	}

	/**
	 * Adds node to the flow vector and recurses along its outgoing connections, returning the row
	 * index where the node was placed or referenced. currentFlow is the row being appended to;
	 * startNewFlow asks the node to open its own row instead. parentName is passed to map creation
	 * and is replaced by the while node's display name while that while's body is built.
	 */
	private int buildFlow(EObjectImpl node, int currentFlow, boolean startNewFlow, String parentName) throws SeqflowReaderException {
		String thisMethod = "buildFlow(EObjectImpl)";//$NON-NLS-1$

		int newFlow = currentFlow;
		int numOutTerms = 0;
		Vector outTerms = null;
		VectorElement aVE = null;
		// A null node leaves the flow untouched and hands back the current row.
		if (node == null)
			return newFlow;

		FCMCompositeImpl eClass = null;
		String nodeId = "";//$NON-NLS-1$
		if (node instanceof ReceiveImpl) {
			nodeId = MOF.getID(node);
			node.eClass();
			String elementName = node.eClass().getName();

			numOutTerms = 1;
		} else if ((node instanceof ReplyImpl) || (node instanceof ThrowImpl)) {
			nodeId = MOF.getID(node);
			numOutTerms = 0;
		} else {
			// Look for the translation value first. If it does not exist, use
			// the ID.

			nodeId = ((FCMNodeImpl) node).getTranslation().getStringValue();

			if (nodeId==null||nodeId.equals("")) //$NON-NLS-1$
				nodeId = MOF.getID(node);
			eClass = (FCMCompositeImpl) node.eClass();
			numOutTerms = countPorts(eClass);
			outTerms = getPorts(eClass);
		}
		
		
		// Determine what our vector element will be, and initialize it.
		Vector inConns = getInConnections(node);

		// A node with at most one incoming connection that is not a while is placed inline. It is
		// entered in ht only when it starts a new row.
		if (inConns.size() <= 1 && !isWhileNode(node)) {
			if (numOutTerms > 1) {
				aVE = veFactory.createBranchNode(nodeId, node);
			} else {
				// A reply inside a while loop refers back to the flow of the while
				if (isReplyInsideWhile(node)) {
					// Needs whileTable to already hold this container, which the body-building
					// step registers before recursing. The resulting element is a reference to the
					// while's row and its first element, so the flow loops back.
					WhileImpl whileContainer = getWhileContainer(node);
					SeqBlockImpl seqBlockImpl = (SeqBlockImpl)whileTable.get(whileContainer);
					String whileID = seqBlockImpl.getTranslation().getStringValue();

					if (whileID == null || whileID.equals("")) //$NON-NLS-1$
						whileID = MOF.getID(node.eContainer().eContainer());
					Integer whileFlow = (Integer) ht.get(whileID);
					VectorElement whileVE = fv.getFirstElement(whileFlow.intValue()) ;
					aVE = veFactory.createVectorReference(whileFlow.intValue(), whileVE);
				} else
					aVE = veFactory.createVectorNode(nodeId, node);
			}

			// For example, a branch target built with startNewFlow true might open row 4; ht then
			// maps its id to 4 and 4 is returned to the caller.
			if (startNewFlow) {
				newFlow = fv.addSubFlow(aVE);
				ht.put(nodeId, new Integer(newFlow));
			} else {
				// An iteration element may not be appended to a running row; it has to open its
				// own row.
				if (aVE instanceof VNIterationFC) {
					String iterName = MOF.getID(((VNIterationFC)aVE).getNode());
					errorMsg = SerializationPlugin.getString("SEQ_INVALID_ITER_PATTERN",//$NON-NLS-1$
							new Object[] {iterName, thisMethod});
					IStatus status = new Status(IStatus.ERROR, SerializationPlugin.getDefault()
							.getBundle().getSymbolicName(), IStatus.OK, errorMsg,
							null);
					MsgsPlugin.getDefault().getLog().log(status);
					throw new SeqflowReaderException(status);
				}
				fv.addSubFlowElement(aVE);
			}
		} else {
			/*
			 * Before we process anything more, if the source has already been
			 * processed, create and return a reference to it
			 */
			if (numOutTerms <= 1 && !isWhileNode(node)) {
				// For a reply inside a while, the while's existing first element and the while id
				// are reused. The ht lookup below then finds the while's row and adds a reference
				// back to it, instead of building the reply.
				if (isReplyInsideWhile(node)) {
					WhileImpl whileContainer = getWhileContainer(node);
					SeqBlockImpl seqBlockImpl = (SeqBlockImpl)whileTable.get(whileContainer);
					String whileID = seqBlockImpl.getTranslation().getStringValue();

					if (whileID == null || whileID.equals("")) //$NON-NLS-1$
						whileID = MOF.getID(node.eContainer().eContainer());
					Integer whileFlow = (Integer) ht.get(whileID);
					VectorElement whileVE = fv.getFirstElement(whileFlow.intValue()) ;
					aVE = whileVE;
					nodeId = whileID;
				} else 
					aVE = veFactory.createVectorNode(nodeId, node);
			} else {
				aVE = veFactory.createBranchNode(nodeId, node);
			}

			// Merge points and while nodes get their own row only once. If row 3 is already
			// recorded for this id, a caller asking for a new row just gets 3 back. Otherwise a
			// reference to row 3 is appended to the current row and the walk stops here.
			if (ht.containsKey(nodeId)) {
				Integer flowRow = (Integer) ht.get(nodeId);
				if (startNewFlow)
					return flowRow.intValue();

				VectorReference aVR = veFactory.createVectorReference(flowRow
						.intValue(), aVE);
				int result = fv.addSubFlowElement(aVR);
				return result;
			}

			// First visit: open the row, record it, and, when continuing a row, link that row to
			// the new one with a reference.
			newFlow = fv.addSubFlow(aVE);
			ht.put(nodeId, new Integer(newFlow));

			if (!startNewFlow) {
				VectorReference aVR = veFactory.createVectorReference(newFlow,
						aVE);
				fv.addSubFlowElement(currentFlow, aVR);
			}
			// A merge node with no out terminals ends here once it is registered.
			if (numOutTerms == 0) {
				Tools.nodeTable.put(nodeId, aVE);
				return newFlow;
			}

		}
		// Tools.nodeTable is static and shared; run clears it before each build. Every element
		// built inline or as a merge point is stored under its node id.
		Tools.nodeTable.put(nodeId, aVE);

		Vector outConns = getOutConnections(node);
		FCMConnection conn = null;
		FCMNode targetNode = null;
		String sourceID = ""; //$NON-NLS-1$
		if (isWhileNode(node)) {
			// A while has two branches: index 0 is its first port, index 1 is its body.
			numOutTerms = 2;
		}
		switch (numOutTerms) {
		case 0:
			return newFlow;
		case 1:
			// A single-terminal node with no outgoing connection ends its row with a reference to
			// row -1 with no element.
			if (outConns.size() == 0) {
				fv.addSubFlowElement(veFactory.createVectorReference(-1, null));
				return newFlow;
			}
			conn = (FCMConnection) outConns.get(0);
			targetNode = (FCMNode) conn.getTargetNode();
			// Map elements go into the current row ahead of the target: first the source invoke's
			// output map, then the target invoke's input map keyed by the target terminal name.
			// The target then continues in the same row.
			if (node.eClass() instanceof InvokeImpl) {

				sourceID = "outputMap." + MOF.getID(node);//$NON-NLS-1$

				String outTermId = MOF.getID((EObjectImpl) outTerms
						.elementAt(0));
				VNMapFC outputMap = veFactory.createVectorInstanceMap(sourceID,
						node, outTermId, parentName);
				if (outputMap != null)
					fv.addSubFlowElement(outputMap);
			}
			if (targetNode.eClass() instanceof InvokeImpl) {
				sourceID = "inputMap." + MOF.getID(targetNode);//$NON-NLS-1$
				VNMapFC inputMap = veFactory.createVectorInstanceMap(sourceID,
						(EObjectImpl) targetNode, conn.getTargetTerminalName(), parentName);
				if (inputMap != null)
					fv.addSubFlowElement(inputMap);
			}
			currentFlow = buildFlow((EObjectImpl) targetNode, newFlow, false, parentName);

			break;
		default:
			// One branch reference per port, in getPorts order: switch expressions first, then
			// replies and throws.
			VectorReference[] vrBranches = new VectorReference[numOutTerms];
			for (int idx = 0; idx < numOutTerms; idx++) {
				if (isWhileNode(node) && idx > 0) {
					ReceiveImpl recTerminal = null;
					int recTermCount = 0;
					EList nodes = ((WhileImpl)node.eClass()).getComposition()
							.getNodes();
					for (int i = 0; i < nodes.size(); i++) {
						FCMNode fcmnode = (FCMNode) nodes.get(i);
						System.out.println(fcmnode.getDisplayName());
						if (fcmnode instanceof ReceiveImpl) {
							recTerminal = (ReceiveImpl) fcmnode;
							recTermCount++;
						}
					}
					// The while's composite must contain exactly one receive node; zero or several
					// aborts the whole build.
					if (recTerminal == null || recTermCount != 1) {
						errorMsg = SerializationPlugin.getString("SEQ_NUM_INPUT_ERROR", //$NON-NLS-1$
								new Object[] {thisMethod});
						IStatus status = new Status(IStatus.ERROR, SerializationPlugin
								.getDefault().getBundle().getSymbolicName(), IStatus.OK,
								errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(status);
						throw new SeqflowReaderException(status);
					}
					// Registered before the body is built, so that replies inside the body can
					// find this while node through whileTable.
					whileTable.put(node.eClass(),node);
					// The body starts a new row at the inner receive node, with the while's
					// display name as parentName.
					int anotherNewFlow = buildFlow(recTerminal, newFlow, true, ((FCMNode)node).getDisplayName());

					VectorReference aVR = veFactory.createVectorReference(
							anotherNewFlow, fv
									.getFirstElement(anotherNewFlow));

					vrBranches[idx] = aVR;
					break;
				}

				// A port is matched to a connection by comparing the connection's source terminal
				// name with the port node's MOF ID; the first match wins.
				conn = null;
				String outTermId = MOF.getID((EObjectImpl) outTerms
						.elementAt(idx));

				for (int connIdx = 0; connIdx < outConns.size(); connIdx++) {
					FCMConnection tempConn = (FCMConnection) outConns
							.get(connIdx);
					// A connection without a source terminal name stops the build with an error
					// that names its source node.
					if (tempConn.getSourceTerminalName() == null) {
						FCMNode connSourceNode = (FCMNode)tempConn.getSourceNode();
						errorMsg = SerializationPlugin.getString("SEQ_STALE_CONNECTION", //$NON-NLS-1$
								new Object[] {connSourceNode.getDisplayName()});
						IStatus status = new Status(IStatus.ERROR, SerializationPlugin
								.getDefault().getBundle().getSymbolicName(), IStatus.OK,
								errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(status);
						throw new SeqflowReaderException(status);
					}
					if (tempConn.getSourceTerminalName().equals(outTermId)) {
						conn = tempConn;
						break;
					}
				}

				// An unconnected port becomes a branch that refers to row -1 with no element.
				if (conn == null) {
					VectorReference aVR = veFactory.createVectorReference(-1,
							null);
					vrBranches[idx] = aVR;
				} else {
					targetNode = (FCMNode) conn.getTargetNode();
					if (node.eClass() instanceof InvokeImpl) {

						sourceID = "outputMap." + MOF.getID(node);//$NON-NLS-1$

						VNMapFC outputMap = veFactory.createVectorInstanceMap(
								sourceID, node, outTermId, parentName);
						if (outputMap != null) {

							// When an output map exists, the branch row starts with it. Any input
							// map follows in that row, and the target continues there with
							// startNewFlow false, so the branch points to this new row.
							int anotherNewFlow = fv.addSubFlow(outputMap);

							if (targetNode.eClass() instanceof InvokeImpl) {
								sourceID = "inputMap." + MOF.getID(targetNode);//$NON-NLS-1$
								VNMapFC inputMap = veFactory
										.createVectorInstanceMap(sourceID,
												(EObjectImpl) targetNode, conn
														.getTargetTerminalName(), parentName);
								if (inputMap != null)
									fv.addSubFlowElement(inputMap);
							}
							currentFlow = buildFlow((EObjectImpl) targetNode,
									anotherNewFlow, false, parentName);

							VectorReference aVR = veFactory
									.createVectorReference(anotherNewFlow, fv
											.getFirstElement(anotherNewFlow));
							vrBranches[idx] = aVR;
						} else {
							if (targetNode.eClass() instanceof InvokeImpl) {
								sourceID = "inputMap." + MOF.getID(targetNode);//$NON-NLS-1$
								VNMapFC inputMap = veFactory
										.createVectorInstanceMap(sourceID,
												(EObjectImpl) targetNode, conn
														.getTargetTerminalName(), parentName);
								if (inputMap != null) {
									int anotherNewFlow = fv
											.addSubFlow(inputMap);
									currentFlow = buildFlow(
											(EObjectImpl) targetNode,
											anotherNewFlow, false, parentName);

									VectorReference aVR = veFactory
											.createVectorReference(
													anotherNewFlow,
													fv
															.getFirstElement(anotherNewFlow));
									vrBranches[idx] = aVR;
								} else {

									// With no map at all, the target opens or reuses its own row.
									// The returned index may be an older row found in ht.
									currentFlow = buildFlow(
											(EObjectImpl) targetNode, newFlow,
											true, parentName);

									VectorReference aVR = veFactory
											.createVectorReference(currentFlow,
													fv
															.getFirstElement(currentFlow));
									vrBranches[idx] = aVR;
								}
							} else {

								currentFlow = buildFlow((EObjectImpl) targetNode,
										newFlow, true, parentName);

								VectorReference aVR = veFactory
										.createVectorReference(currentFlow, fv
												.getFirstElement(currentFlow));
								vrBranches[idx] = aVR;
							}
						}
					} else if (targetNode.eClass() instanceof InvokeImpl) {
						sourceID = "inputMap." + MOF.getID(targetNode);//$NON-NLS-1$
						VNMapFC inputMap = veFactory.createVectorInstanceMap(
								sourceID, (EObjectImpl) targetNode, conn
										.getTargetTerminalName(), parentName);
						if (inputMap != null) {
							int anotherNewFlow = fv.addSubFlow(inputMap);
							currentFlow = buildFlow((EObjectImpl) targetNode,
									anotherNewFlow, false, parentName);

							VectorReference aVR = veFactory
									.createVectorReference(anotherNewFlow, fv
											.getFirstElement(anotherNewFlow));
							vrBranches[idx] = aVR;
						} else {

							currentFlow = buildFlow((EObjectImpl) targetNode,
									newFlow, true, parentName);

							VectorReference aVR = veFactory
									.createVectorReference(currentFlow, fv
											.getFirstElement(currentFlow));
							vrBranches[idx] = aVR;
						}
					} else {
						currentFlow = buildFlow((EObjectImpl) targetNode,
								newFlow, true, parentName);

						VectorReference aVR = veFactory
								.createVectorReference(currentFlow, fv
										.getFirstElement(currentFlow));
						vrBranches[idx] = aVR;
					}
				}
			}

			// An existing Branch on the element is reused and given the new references; otherwise
			// a new one is created.
			if (aVE.containsBranch()) {
				Branch br = ((VectorNode) aVE).getBranch();
				if (br == null)
					br = new Branch(vrBranches);
				else
					br.setBranches(vrBranches);

				((VectorNode) aVE).setBranch(br);
			}
		}

		return newFlow;
	}

	/*
	 * Counts the reply and throw nodes of the composite and, for a switch,
	 * its expression nodes as well.
	 */
	private int countPorts(EClassifier eClassifier) {
		// The count matches the size of getPorts for the same classifier, which buildFlow relies
		// on when it indexes outTerms by port number.
		int numPorts = 0;

		if (eClassifier != null) {
			// The classifier is cast without a check, so it must be a composite.
			EList nodes = ((FCMCompositeImpl) eClassifier).getComposition().getNodes();

			for (int i = 0; i < nodes.size(); i++) {
				FCMNode node = (FCMNode) nodes.get(i);
				if (node instanceof ReplyImpl || node instanceof ThrowImpl) {
					numPorts = numPorts + 1;
				}
				if (eClassifier instanceof SwitchImpl && node instanceof ExpressionImpl) {
					numPorts = numPorts + 1;
				}
			}
		}
		return numPorts;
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
	 * Scans the connections of the composite two containment levels above the node, keeping those
	 * whose target is this exact object. A node that is not an FCMNode gets an empty vector.
	 */
	public Vector getInConnections(EObjectImpl node) {
		Vector inConns = new Vector();

		if (node instanceof FCMNode) {
			FCMCompositeImpl fcmComposite = (FCMCompositeImpl) node
					.eContainer().eContainer();

			EList connections = fcmComposite.getComposition().getConnections();

			for (int i = 0; i < connections.size(); i++) {
				FCMConnection connection = (FCMConnection) connections.get(i);
				FCMNode connTargNode = (FCMNode) connection.getTargetNode();

				if (connTargNode == node) {
					inConns.add(connection);
				}
			}
		}

		return inConns;
	}

	/**
	 * Same scan as getInConnections, but it matches on the connection's source node.
	 */
	public Vector getOutConnections(EObjectImpl node) {
		Vector outConns = new Vector();

		if (node instanceof FCMNode) {
			FCMCompositeImpl fcmComposite = (FCMCompositeImpl) node
					.eContainer().eContainer();

			EList connections = fcmComposite.getComposition().getConnections();

			for (int i = 0; i < connections.size(); i++) {
				FCMConnection connection = (FCMConnection) connections.get(i);
				FCMNode connTargNode = (FCMNode) connection.getSourceNode();

				if (connTargNode == node) {
					outConns.add(connection);
				}
			}
		}

		return outConns;
	}

	/**
	 * Switch expressions are listed before replies and throws, and this order defines branch
	 * indexes in buildFlow.
	 */
	private Vector getPorts(EClassifier eClassifier) {
		Vector ports = new Vector();
		if (eClassifier != null) {

			EList nodes = ((FCMCompositeImpl) eClassifier).getComposition().getNodes();
			FCMNode node = null;
			if (eClassifier instanceof SwitchImpl) {
				for (int i = 0; i < nodes.size(); i++) {
					node = (FCMNode) nodes.get(i);
					if (node instanceof ExpressionImpl) {
						ports.add(node);
					}

				}
			}
			for (int i = 0; i < nodes.size(); i++) {
				node = (FCMNode) nodes.get(i);
				if (node instanceof ReplyImpl || node instanceof ThrowImpl) {
					ports.add(node);
				}
			}

		}
		return ports;
	}

	/**
	 * Stores the binding for later processFlow calls, checks that run has built the flow vector,
	 * then has the binding build the root text from this controller.
	 */
	public StringBuffer minedDataToString(FlowLanguageBinding flowLanguageBinding) throws SeqflowReaderException {
		String thisMethod = "minedDataToString()";//$NON-NLS-1$

		flb = flowLanguageBinding;

		if (flb == null) {
			errorMsg = SerializationPlugin.getString(
					"SEQ_NULL_ELEMENT", //$NON-NLS-1$
					new Object[] {"FlowLanguageBinding", //$NON-NLS-1$
					"FlowController", //$NON-NLS-1$
							thisMethod});
			IStatus status = new Status(IStatus.ERROR, SerializationPlugin
					.getDefault().getBundle().getSymbolicName(), IStatus.OK,
					errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);
		}

		if (fv == null) {
			errorMsg = SerializationPlugin.getString(
					"SEQ_NULL_ELEMENT", //$NON-NLS-1$
					new Object[] {"FlowVector", //$NON-NLS-1$
					"FlowController", //$NON-NLS-1$
							thisMethod});
			IStatus status = new Status(IStatus.ERROR, SerializationPlugin
					.getDefault().getBundle().getSymbolicName(), IStatus.OK,
					errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);
		}

		StringBuffer result = flb.buildRoot(this);

		return result;
	}

	/**
	 * Renders one row. Text for nested rows collects in blockStr and is appended after this row's
	 * signature end, so nested blocks come after the row that refers to them.
	 */
	public StringBuffer processFlow(Vector row, int rowIndex) throws SeqflowReaderException {
		String thisMethod = "processFlow(Vector, int)";//$NON-NLS-1$
		StringBuffer mainStr = new StringBuffer(500);
		StringBuffer blockStr = new StringBuffer(1000);

		StringBuffer nodeSB = null;

		int vr = 0, i, j;

		VectorElement aVE = null;
		VectorElement refVE = null;

		VectorReference[] branches = (VectorReference[]) null;

		if (row == null) {
			errorMsg = SerializationPlugin.getString(
					"SEQ_NULL_ELEMENT", //$NON-NLS-1$
					new Object[] {"row", "FlowController", thisMethod}); //$NON-NLS-1$
			IStatus status = new Status(IStatus.ERROR, SerializationPlugin
					.getDefault().getBundle().getSymbolicName(), IStatus.OK,
					errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);
		}

		// The signature comes from the row's first element, so an empty row throws
		// ArrayIndexOutOfBoundsException.
		String signature = flb.buildSignature((VectorElement) row.elementAt(0),
				rowIndex);
		if (!signature.equals("")) //$NON-NLS-1$
			mainStr.append(signature);

		Enumeration enumer = row.elements();

		while (enumer.hasMoreElements()) {
			aVE = (VectorElement) enumer.nextElement();
			// Branching elements of type 6 are emitted through buildDecision and type 7 through
			// buildIteration, once per branch.
			if (aVE.containsBranch() && (aVE.getNodeType() == 6
					|| aVE.getNodeType() == 7)) {
				processedList.addElement(aVE);
				branches = ((VectorNode) aVE).getBranch().getBranches();

				for (i = 0; i < branches.length; i++) {
					vr = branches[i].getVectorRowRef();
					if (vr >= 0) {
						refVE = branches[i].getRefElement();
						// Each referenced row is rendered only if its first element has not been
						// processed yet, which stops loops and merges from repeating.
						if (!processedList.contains(refVE)) {
							// Entering a type 7 branch whose target is type 2 sets the binding's
							// inside-iteration flag for that nested rendering; it is cleared
							// before buildIteration.
							if (aVE.getNodeType() == 7) {
								if (refVE.getNodeType() == 2) {
									flb.setInsideIterationLoop(true);
								}
							}
							blockStr.append(processFlow(fv.getRow(vr), vr));
						}
					}
					if (aVE.getNodeType() == 6) {
						mainStr.append(flb.buildDecision(signature, aVE, i));
					} else if (aVE.getNodeType() == 7) {
						flb.setInsideIterationLoop(false);
						mainStr.append(flb.buildIteration(signature, aVE, i));
					}
				}
			} else if (aVE.isNode()) {
				// Plain nodes are rendered first and then marked as processed, before their branch
				// rows are visited.
				nodeSB = buildNode(aVE, flb);
				mainStr.append(nodeSB);
				processedList.addElement(aVE);
				if (aVE.containsBranch()) {
					branches = ((VectorNode) aVE).getBranch().getBranches();

					for (j = 0; j < branches.length; j++) {
						// mostRecentInvokeNode is updated inside the branch loop, so a node with
						// no branches never sets it.
						if (aVE.isCommand()) {
							if (((VNCommandFC) aVE).getNode().eClass() instanceof Invoke) {
								mostRecentInvokeNode = (VNCommandFC) aVE;
							}
						}
						vr = branches[j].getVectorRowRef();
						if (vr >= 0) {
							refVE = branches[j].getRefElement();

							if (!processedList.contains(refVE)) {
								blockStr.append(processFlow(fv.getRow(vr), vr));
							}
						}
						mainStr.append(flb.buildBranch(signature, aVE, j));
					}
				}
			}
			// Checked separately from the branch and node cases above, not as an alternative to
			// them.
			if (aVE.isReference()) {
				refVE = ((VectorReference) aVE).getRefElement();
				vr = ((VectorReference) aVE).getVectorRowRef();
				// Checks whether the referenced row holds a VNOutTerminal, which allows it to be
				// rendered again when reprocessReplyBranches is set.
				boolean branchContainsReply = rowContainsReply(fv.getRow(vr));
				if (!processedList.contains(refVE)
						|| (branchContainsReply && reprocessReplyBranches)) {
					// A negative row index has no row to descend into, so only a reference is
					// rendered.
					if (vr < 0) {
						blockStr.append(flb.buildRef((VectorReference) aVE));
					} else {
						blockStr.append(processFlow(fv.getRow(vr), vr));
					}
				}
				// Every reference also leaves a reference in the main text, whether or not its row
				// was expanded.
				mainStr.append(flb.buildRef(aVE));
			}
		}

		// Order matters: row body, then signature end, then the nested blocks collected above.
		mainStr.append(flb.buildSignatureEnd(rowIndex));

		mainStr.append(blockStr);

		return mainStr;
	}

	/**
	 * Checks each element kind in turn; a later match overwrites an earlier one. An element of
	 * none of these kinds yields an empty buffer.
	 */
	protected StringBuffer buildNode(VectorElement ve, FlowLanguageBinding flb)
			throws SeqflowReaderException {
		StringBuffer srcCode = new StringBuffer();

		if (ve.isCommand()) {
			srcCode = flb.buildCommand((VNCommandFC) ve);
		}
		if (ve.isInTerminal()) {
			srcCode = flb.buildInTerminal((VNInTerminal) ve);
		}
		if (ve.isMap()) {
			srcCode = flb.buildMap((VNMapFC) ve);
		}
		if (ve.isNavigator()) {
			srcCode = flb.buildNavigator((VNNavigator) ve);
		}
		if (ve.isOutTerminal()) {
			srcCode = flb.buildOutTerminal((VNOutTerminal) ve);
		}

		return srcCode;
	}

	/**
	 * Checks inputs, creates the flow vector and factory if missing, then builds the flow starting
	 * at the composite's receive node.
	 */
	public void run(FCMComposite composite) throws SeqflowReaderException {
		String thisMethod = "run(FCMComposite)";//$NON-NLS-1$

		if (ePackage == null) {
			errorMsg = SerializationPlugin.getString(
					"SEQ_NULL_ELEMENT", //$NON-NLS-1$
					new Object[] {"EPackage", "FlowController", thisMethod});//$NON-NLS-1$ //$NON-NLS-2$
			IStatus status = new Status(IStatus.ERROR, SerializationPlugin
					.getDefault().getBundle().getSymbolicName(), IStatus.OK,
					errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);
		}

		if (composite == null) {
			errorMsg = SerializationPlugin.getString(
					"SEQ_NULL_ELEMENT", //$NON-NLS-1$
					new Object[] {"composite", "FlowController", thisMethod});//$NON-NLS-1$ //$NON-NLS-2$
			IStatus status = new Status(IStatus.ERROR, SerializationPlugin
					.getDefault().getBundle().getSymbolicName(), IStatus.OK,
					errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);
		}

		// Both are created only once. A second run on the same controller appends to the same flow
		// vector and ht, even though Tools.nodeTable is cleared.
		if (fv == null)
			this.fv = new FlowVector();

		if (veFactory == null)
			this.veFactory = new VectorElementFactory(seqFlowFile, ePackage);

		if (composite instanceof FCMCompositeImpl) {
			this.setComposite(composite);
			ReceiveImpl recTerminal = null;
			int recTermCount = 0;
			EList nodes = composite.getComposition().getNodes();
			for (int i = 0; i < nodes.size(); i++) {
				FCMNode node = (FCMNode) nodes.get(i);
				if (node instanceof ReceiveImpl) {
					recTerminal = (ReceiveImpl) node;
					recTermCount++;
				}
			}
			// The composite must contain exactly one receive node.
			if (recTerminal == null || recTermCount != 1)
				{
				errorMsg = SerializationPlugin.getString("SEQ_NUM_INPUT_ERROR", //$NON-NLS-1$
						new Object[] { thisMethod });
				IStatus status = new Status(IStatus.ERROR, SerializationPlugin.getDefault()
						.getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new SeqflowReaderException(status);
			}

			Tools.nodeTable.clear();

			// Starts the walk in row 0 with startNewFlow false and no parent name.
			buildFlow(recTerminal, 0, false, null);

		} else {
			errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT",//$NON-NLS-1$
					new Object[] {"composite","FlowController",//$NON-NLS-1$ //$NON-NLS-2$
							 thisMethod});
			IStatus status = new Status(IStatus.ERROR, SerializationPlugin
					.getDefault().getBundle().getSymbolicName(), IStatus.OK,
					errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new SeqflowReaderException(status);
		}
	}

	public void setComposite(FCMComposite composite) {
		this.composite = composite;
	}

	/**
	 * Controls whether processFlow renders again rows that contain a VNOutTerminal.
	 */
	public void setReprocessReplyBranches(boolean resendReplyBranches) {
		this.reprocessReplyBranches = resendReplyBranches;
	}

	/**
	 * True only for a SeqBlockImpl whose eClass is a WhileImpl.
	 */
	public boolean isWhileNode(EObjectImpl aNode) {
		//Is this object a block node whose type is a while loop
		if (null != aNode) {
			if (aNode instanceof SeqBlockImpl) {
				if (aNode.eClass() instanceof WhileImpl) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the WhileImpl two containment levels above a reply node, or null for anything else.
	 */
	public WhileImpl getWhileContainer(EObjectImpl aNode) {
		//The while loop that directly contains this reply node, if any
		if (null != aNode) {
			if (aNode instanceof ReplyImpl) {
				if (aNode.eContainer().eContainer() instanceof WhileImpl) {
					return (WhileImpl) aNode.eContainer().eContainer();
				}
			}
		}
		return null;
	}

	/**
	 * Same test as getWhileContainer, returned as a boolean.
	 */
	public boolean isReplyInsideWhile(EObjectImpl aNode) {
		//Is this object a reply node directly inside a while loop
		if (null != aNode) {
			if (aNode instanceof ReplyImpl) {
				if (aNode.eContainer().eContainer() instanceof WhileImpl) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True as soon as any element of the row is a VNOutTerminal; a null row gives false.
	 */
	private boolean rowContainsReply(Vector flowVector) {
		boolean retval = false;

		if (flowVector != null) {
			Iterator iterator = flowVector.iterator();
			Object o;

			while (iterator.hasNext()) {
				o = iterator.next();

				if (o instanceof VNOutTerminal) {
					retval = true;
					break;
				}
			}
		}
		return retval;
	}

	/**
	 * Null until processFlow has rendered a node with branches whose command node's eClass is an
	 * Invoke.
	 */
	public VNCommandFC getMostRecentInvokeNode() {
		return mostRecentInvokeNode;
	}
}
