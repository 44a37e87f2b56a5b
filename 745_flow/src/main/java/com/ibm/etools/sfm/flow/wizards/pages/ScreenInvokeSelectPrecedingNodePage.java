package com.ibm.etools.sfm.flow.wizards.pages;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.sfm.flow.FlowPlugin;
import com.ibm.etools.sfm.flow.common.ScreenInvokeCreation;
import com.ibm.etools.sfm.flow.event.ScreenInvokeCreationChangeEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Message;

/**
 * This page is used get details about which node precedes this one in the
 * flow.
 */
public class ScreenInvokeSelectPrecedingNodePage
	extends ScreenInvokeCreationWizardPage
	implements ISelectionChangedListener {

	public static final String copyright =
		"Licensed Materials - Property of Examplesoft"
			+ " AIMCSFM00" 
			+ " 5724T07"
			+ " (C) Copyright Examplesoft 2005, 2008"
			+ " All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with Examplesoft.";


	private ScreenInvokeCreation screenInvokeCreation;

	private List<FCMNode> precedingNodeCandidates;

	/**
	* Define a selector for preceding nodes
	*/ 
	private TreeViewer precedingNodeChooser;

	/**
	 * The content and label provider for the precedingNodeChooser
	 */
	private PrecedingNodeProvider precedingNodeProvider;


	/**
	 * Construct a new ScreenInvokeSelectPrecedingNodePage
	 * @param screenInvokeCreation
	 */
	public ScreenInvokeSelectPrecedingNodePage(ScreenInvokeCreation screenInvokeCreation) {
		super("ScreenInvokeSelectPrecedingNodePage");
		this.screenInvokeCreation = screenInvokeCreation;
	}

	@Override
	public void createControl(Composite parent) {
		Composite control = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		control.setLayout(layout);

		setTitle(FlowPlugin.getString("ScreenInvokeCreation.PrecedingNodePage.PRECEDINGNODES")); 
		setMessage(FlowPlugin.getString("ScreenInvokeCreation.PrecedingNodePage.MESSAGE")); 
		
		Label labelPreceding = new Label(control, SWT.NONE);
		labelPreceding.setText(FlowPlugin.getString("ScreenInvokeCreation.PrecedingNodePage.SELECTPRECEDING")); 
		// SWT.MULTI lets the user pick several preceding nodes; all of them are stored on
		// selection.
		precedingNodeChooser = new TreeViewer(control, SWT.V_SCROLL|SWT.H_SCROLL|SWT.BORDER|SWT.MULTI);
		GridData gdInteraction = new GridData(GridData.FILL_HORIZONTAL);
		gdInteraction.heightHint = 80;
		precedingNodeChooser.getControl().setLayoutData(gdInteraction);
		
		precedingNodeProvider = new PrecedingNodeProvider();		
		precedingNodeChooser.setContentProvider(precedingNodeProvider);
		precedingNodeChooser.setLabelProvider(precedingNodeProvider);
		precedingNodeChooser.addSelectionChangedListener(this);
		// The input is the candidate List itself; the provider turns it into the top-level
		// elements.
		precedingNodeChooser.setInput(getPrecedingNodeCandidates());
			
		PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.sfm.flwe0013");  //$NON-NLS-1$
		setControl(control);		
	}


	
	/**
	 * Called by the dialog when an event occurs which may require the values
	 * in the fields to change.
	 * Respond to any changes of note...
	 * This implementation ignores the event
	 * @param event the event.
	 */
	@Override
	public void screenInvokeCreationChanged(ScreenInvokeCreationChangeEvent event) {
	}



	/**
	 * 
	 * Construct a list of FCMNode objects which can be
	 * used to provide content for the precedingNodeChooser.
	 * 
	 * Search through the nodes looking for ones that..
	 * 
	 * 1) Are Invoke nodes.
	 * 2) Have a message on the input which is the same 
	 * as the message type on a Terminal Reply or Throw node in their
	 * composition.
	 * 3) Don't have any outgoing connections which are the source of
	 *    existing connections from the Terminal Reply or Throw in their
	 *    composition
	 *    
	 * @return list of candidates
	 */
	
	public List getPrecedingNodeCandidates() {
		// The candidate list is built once and cached; later changes to the operation or
		// composition are not picked up until a new page is made.
		if (precedingNodeCandidates == null) {
			precedingNodeCandidates = new Vector<FCMNode>(); 

			// Candidates are matched by comparing this operation's input message QName with the
			// QName of each Reply or Throw message inside an invoked composition.
			Message inMsg = screenInvokeCreation.operation.getInput().getEMessage();
			QName inQName = inMsg.getQName();
			EList nodes = screenInvokeCreation.composition.getNodes();
			EList connections = screenInvokeCreation.composition.getConnections();
			
			for (int i = 0; i<nodes.size(); i++) {
				FCMNode node = (FCMNode)nodes.get(i);				
				// The Invoke is reached through the node's eClass, not the node itself, so its
				// inner composition describes the node type.
				if (node.eClass() instanceof Invoke) {
					Invoke invoke = (Invoke)node.eClass();
					Composition inner = invoke.getComposition();
					EList nodes1 = inner.getNodes();
					for (int j = 0; j<nodes1.size(); j++) {
						FCMNode innerNode = (FCMNode)nodes1.get(j);
						Message outMsg = null;
						if (innerNode instanceof Reply) {
							outMsg = ((Reply)innerNode).getMessage();
						} else if (innerNode instanceof Throw) {
							outMsg = ((Throw)innerNode).getMessage();
						}
						if (outMsg != null) {
							QName outQName = outMsg.getQName();							
							// A match means the invoked flow can end with the message this
							// operation takes as input, so that Invoke can feed this one.
							if (outQName.equals(inQName)) {
								// Found a match, but are any of its 
								// response hints used ?
								boolean connectionFound = false;
								for (int k = 0; k<connections.size(); k++) {
									FCMConnection conn = (FCMConnection)connections.get(k);
									// A terminal is in use when a connection leaves this outer
									// node from the terminal that belongs to the matching inner
									// Reply or Throw; such a node is not offered.
									if ((conn.getSourceNode() == node) &&
									    (conn.getSourceTerminal().getTerminalNode() == innerNode)) {
										connectionFound = true;
										break;
									}
								}
								if (!connectionFound) {
									// A node is added once for every unused matching Reply or
									// Throw, so one Invoke with two such terminals appears twice
									// in the list.
									precedingNodeCandidates.add(node);
								}
							}
						}
					}
				}
			}			
		} 
		return precedingNodeCandidates;
	}




	/**
	 * This class provides the contents of the preceding node 
	 * chooser.
	 */
	private class PrecedingNodeProvider 
	       implements IStructuredContentProvider, 
	                  ITreeContentProvider,
	                  ILabelProvider {

		private List theRoot;

	
		public Object[] getElements(Object inputElement) {
			Object [] rc = null;
			// A List input yields the top-level nodes and is remembered as the parent for
			// getParent; an FCMNode yields null, so the tree is only one level deep.
			if (inputElement instanceof List) {
				rc = ((List)inputElement).toArray();
				theRoot = (List)inputElement;
			} else if (inputElement instanceof FCMNode) {
				rc = null;
			}			
			return rc;
		}

		public void dispose() {			
		}


		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {			
		}

		public Object[] getChildren(Object parentElement) {
			return getElements(parentElement);
		}

		public Object getParent(Object element) {
			Object rc = null;
			if (element instanceof FCMNode) {
				rc = theRoot;
			}
			return rc;
		}

		/**
		 * Leaf nodes give null from getChildren, which this treats as having no children.
		 */
		public boolean hasChildren(Object element) {
			boolean rc = false;
			Object[] children = getChildren(element);			
			if (children != null && children.length > 0) {
				rc = true;
			}			
			return rc;
		}
		
		
		
		
		public Image getImage(Object element) {
			return null;
		}

		public String getText(Object element) {
			String text = null;
			// The root List has no label; a node shows its display name.
			if (element instanceof List) {
				text = null;
			} else if (element instanceof FCMNode) {
				FCMNode node = (FCMNode)element;
				text = node.getDisplayName();
			}
			return text;
		}


		public void addListener(ILabelProviderListener listener) {			
		}


		public boolean isLabelProperty(Object element, String property) {
			return false;
		}


		public void removeListener(ILabelProviderListener listener) {			
		}
		
	}

	
	
	
	
	

	/**
	 * Save the selected values away when the selection in
	 * the precedingNodeChooser has changed.
	 *	@param event the event	 
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();

		// The stored nodes are replaced, not merged, so an empty selection leaves none.
		screenInvokeCreation.precedingNodes.clear();
		
		if (!selection.isEmpty() && 
			 (selection instanceof IStructuredSelection)) {
			IStructuredSelection sel = (IStructuredSelection)selection;
			Iterator iter = sel.iterator();
			while (iter.hasNext()) {
				Object o = iter.next();
				if (o instanceof FCMNode) {
					screenInvokeCreation.precedingNodes.add(o);
				}
			}
		}

		// tell the objects listening that the selection has changed.
		ScreenInvokeCreationChangeEvent evt = 
			new ScreenInvokeCreationChangeEvent(screenInvokeCreation, 2);
		fireScreenInvokeCreationChangeEvent(evt);			
	}

}
