/*
 * Shows the composition's components, with their operations beneath them, as a tree in a resizable
 * selection dialog, and records which operation the user picks and which component it belongs to.
 * createDialogArea builds the tree through createTreeViewer, whose content provider lists each
 * component of the composition and, under each one, the behaviors of that component's meta-object.
 * A selection listener enables OK only while an operation node is selected. On each valid
 * selection, getValidSelection stores the parent item's data in fParent, then setPerformedBy and
 * setInvokes copy the owning component and the operation into fPerformedBy and fInvokes. Callers
 * read both through the getters after the dialog closes.
 */
package com.ibm.etools.ocb.dialogs;

import com.ibm.etools.emf.ecore.EOperation;
import com.ibm.etools.emf.ecore.EType;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.editparts.AnnotatedTreeEditPart;
import com.ibm.etools.ocb.editparts.CompositionFlowNodesTreeEditPart;
import com.ibm.etools.ocb.editparts.FlowNodesEditPartFactory;
import com.ibm.etools.ocb.editparts.FlowOutlineComponentsTreeEditPart;
import com.ibm.etools.ocb.editparts.FlowOutlineOperationsTreeEditPart;
import com.ibm.etools.ocb.model.VCEDefaultNodeFactory;
import com.ibm.etools.ocb.ui.parts.OCMGraphicalEditorPart;
import com.ibm.etools.ocb.ui.parts.VCEEditDomain;
import com.ibm.etools.ocm.Composition;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.SelectionDialog;

public class OCMCommandCreationDialog extends SelectionDialog {
	
	public static final String copyright=  "(c) Copyright IBM Corporation 2001.";

	/**
	 * Supplies the edit domain holding the composition and the edit part factory, so it must be
	 * set before createTreeViewer runs.
	 */
	protected OCMGraphicalEditorPart fEditorPart;
	
	private TreeViewer fTreeViewer;
	private RefObject fPerformedBy;
	private EOperation fInvokes;
	/**
	 * Data of the tree item above the first selected item, written by findParentForValidSelection
	 * and read by setPerformedBy.
	 */
	private Object fParent;


	// Selected operation might be invalid, label in the dialog to indicate this
	private Label statusMessage;

	
	public OCMCommandCreationDialog (Shell parent, OCMGraphicalEditorPart editorPart) {
		super (parent);
		setTitle (OCBNls.RESBUNDLE.getString("CommandCreationDialog.title"));
		setShellStyle (getShellStyle() | SWT.RESIZE);
		fEditorPart = editorPart;
	}


	public TreeViewer getTreeViewer () { return fTreeViewer; }


	/**
	 * Returns the existing viewer on repeat calls, so every caller works with one shared tree. It
	 * casts the editor's domain to VCEEditDomain and its factory to FlowNodesEditPartFactory to
	 * build the root edit part for the composition.
	 */
	protected TreeViewer createTreeViewer (Composite parent) {
		if (fTreeViewer != null)
			return fTreeViewer;

		fTreeViewer = new TreeViewer (parent, SWT.SINGLE|SWT.H_SCROLL|SWT.V_SCROLL);
		// Contents of the tree is same as the Model Tree
		Composition model = (Composition) ((VCEEditDomain) fEditorPart.getDomain()).getComposition ();
		FlowNodesEditPartFactory editpartFactory = (FlowNodesEditPartFactory) fEditorPart.getEditPartFactory ();
		EditPart ocmTreeEditPart = editpartFactory.createCompositionTreeEditPart (model, false);
		
		fTreeViewer.setContentProvider (new OCMCommandContentProvider());
		fTreeViewer.setLabelProvider (new OCMCommandLabelProvider (this));
		// The input is the composition edit part itself; the content provider's getElements turns
		// it into the top-level component nodes.
		fTreeViewer.setInput (ocmTreeEditPart);
		// Expanding everything puts each component's operations in view without further clicks.
		fTreeViewer.expandAll ();
		return fTreeViewer;
	}
	
	
	protected Control createDialogArea (Composite parent) {

		// Client area for the dialog
		Composite area = new Composite (parent, SWT.NONE);
		// A one-column grid stacks the heading label, the tree and the status label, with the tree
		// taking the spare space in both directions.
		GridLayout layout = new GridLayout ();
		layout.numColumns=1;
		layout.marginWidth = 2;		// Margin on extreme left, right of the dialog
		area.setLayout (layout);
		GridData data = new GridData ();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		area.setLayoutData (data);

		// Composition label
		Label label = new Label (area, SWT.NONE);
		label.setText (OCBNls.RESBUNDLE.getString("CommandCreationDialog.labelText"));
		label.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));

		// Tree hierarchy of nodes
		fTreeViewer = createTreeViewer (area);
		data = new GridData ();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;

		// create a small left margin
		data.horizontalIndent = 5;
		fTreeViewer.getTree ().setLayoutData (data);
		
		// Add status message that will indicate invalid selection
		this.statusMessage = new Label (area, SWT.NONE);
		statusMessage.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));

		// Add listener for selection change, and see if ok button need to be enabled/disabled
		getTreeViewer().addSelectionChangedListener (new ISelectionChangedListener() {
			public void selectionChanged (SelectionChangedEvent event) {
				// getValidSelection also refreshes fParent as a side effect, so it has to run
				// before setPerformedBy, which reads fParent.
				if (getValidSelection() != null) {	// Action can be run on mixed selection
					statusMessage.setText ("");
					// selected object is instance of operation
					getOkButton().setEnabled (true);
					// setInvokes calls getValidSelection a second time to read the operation from
					// the selected node.
					setPerformedBy (true);	// Find parent for the selection
					setInvokes (true);
				}
				else {
					statusMessage.setForeground (statusMessage.getDisplay().getSystemColor (SWT.COLOR_RED));
					statusMessage.setText (OCBNls.RESBUNDLE.getString("CommandCreationDialog.Should_Choose_Opertaion_Message"));
					// With OK disabled, the dialog cannot close through OK while a component or
					// nothing is selected, and fPerformedBy and fInvokes keep their last values.
					getOkButton().setEnabled (false);
				}
			}
		});
		
		return area;
	}


	/**
	 * Get valid selection from the tree for command creation.
	 */
	
	protected FlowOutlineOperationsTreeEditPart getValidSelection () {
		// The tree is SWT.SINGLE, so the loop sees at most one element. Selecting a component
		// node, or clearing the selection, falls through to null.
		StructuredSelection selection = (StructuredSelection) getTreeViewer().getSelection ();

		Iterator it = selection.iterator ();
		Object obj;
		
		for (; it.hasNext ();) {
			obj = it.next ();
				
			if (obj instanceof FlowOutlineOperationsTreeEditPart) {
				findParentForValidSelection (true);	// whenever a valid selection is done, update the parent
				return (FlowOutlineOperationsTreeEditPart) obj;
			}
		}	// for ()

		// If we are here, that means no operation TreeEditPart has been selected
		return null;
	}


	/*
	 * Algorithm assumes that at least one operation node has been selected. This operation is expected to be invoked.
	 * We care about only the first object that is selected.
	 */
	protected void findParentForValidSelection (boolean optimize) {
		// Reads the raw SWT items rather than the viewer selection, because the parent item's data
		// gives the owning component's edit part. An empty selection returns early and leaves
		// fParent unchanged.
		TreeItem[] selection = getTreeViewer().getTree().getSelection ();
		if (selection == null || selection.length <= 0)
			return;
		
		// Remember the data of the first selected item's parent
		Widget parent = (Widget) selection [0].getParentItem();
		fParent = parent.getData();
	}


	public void setPerformedBy (boolean isOkButtonEnabled) {
		// The component's model object is stored only when the flag is true and the parent is a
		// component node; otherwise fPerformedBy keeps its previous value.
		if (isOkButtonEnabled && fParent instanceof FlowOutlineComponentsTreeEditPart)
			fPerformedBy = (RefObject) ((FlowOutlineComponentsTreeEditPart)fParent).getModel();
	}

	public void setInvokes (boolean isOkButtonEnabled) {
		// Callers pass true only while an operation node is selected, because the result of
		// getValidSelection is dereferenced without a null check.
		if (isOkButtonEnabled)
			fInvokes = getValidSelection().getInvokes();
	}


	/**
	 * Null until a selection under a component node has been made.
	 */
	public RefObject getPerformedBy () { return fPerformedBy; }

	public EOperation getInvokes () { return fInvokes; }


	/* Override superclass - ask for bigger dialog box */
	protected Point getInitialSize () {
		// -1 is SWT.DEFAULT, so this gives the preferred size of the expanded tree. For example, a
		// tree of 150 by 100 pixels produces an initial dialog of 300 by 400.
		Point s = fTreeViewer.getTree().computeSize (-1, -1);
		return new Point (s.x*2, s.y*4);
	}


	/**
	 * Takes the image and text from the default node for the edit part's model object, combined
	 * with that object's annotation.
	 */
	protected static class OCMCommandLabelProvider extends LabelProvider {
		
		private final OCMCommandCreationDialog dialog;

		protected OCMCommandLabelProvider (OCMCommandCreationDialog dlg) {
			super();
			dialog = dlg;
		}

		public Image getImage (Object element) {
			// Elements that are not annotated edit parts get no image.
			if (element instanceof AnnotatedTreeEditPart) {
				RefObject refObject = (RefObject) ((AnnotatedTreeEditPart) element).getModel();
				Image img = VCEDefaultNodeFactory.getDefaultNodeFor(refObject).getImage(refObject, OCBUtilities.getAnnotationFor(refObject));
				return img;
			}
			// No image
			return null;
		}
		
		public String getText (Object element) {
			// Elements that are not annotated edit parts get an empty label rather than null.
			if (element instanceof AnnotatedTreeEditPart) {
				RefObject refObject = (RefObject) ((AnnotatedTreeEditPart) element).getModel();
				String text = VCEDefaultNodeFactory.getDefaultNodeFor(refObject).getText(refObject, OCBUtilities.getAnnotationFor(refObject));
				return text;
			}
			// Do not return null
			return "";
		}
	}


	/**
	 * Builds a two-level tree: the composition gives component nodes, each component gives
	 * operation nodes, and operation nodes have no children.
	 */
	protected class OCMCommandContentProvider implements ITreeContentProvider {
		
		public Object[] getChildren (Object element) {
			if (element instanceof CompositionFlowNodesTreeEditPart) {
				CompositionFlowNodesTreeEditPart compositionTreeEditPart = (CompositionFlowNodesTreeEditPart) element;
				Composition model = (Composition) compositionTreeEditPart.getModel();
				Iterator iterator = model.getComponents().iterator();
				ArrayList compnodes = new ArrayList();
				
				while (iterator.hasNext()) {
					Object innerobj = iterator.next();
					// Each component of the composition becomes one edit part, in the order the
					// composition lists them.
					Object componentssubgroup = FlowNodesEditPartFactory.createComponentsRelatedToOperationTreeEditPart((RefObject)innerobj);
					compnodes.add (componentssubgroup);
				}
				return compnodes.toArray();
			}			
						
			else if (element instanceof FlowOutlineComponentsTreeEditPart) {
				FlowOutlineComponentsTreeEditPart editpart = (FlowOutlineComponentsTreeEditPart) element;
				// Operations come from the component's meta-object, so every component of the same
				// type shows the same operation list.
				EType component = (EType) ((RefObject) editpart.getModel()).refMetaObject();
				Iterator iterator = component.getEBehaviors().iterator();

				ArrayList operationnodes = new ArrayList ();
				while (iterator.hasNext()) {
					Object innerobj = iterator.next ();
					Object operationsubgroup = FlowNodesEditPartFactory.createOperationPerformedByComponentTreeEditPart ((RefObject) innerobj);
					operationnodes.add (operationsubgroup);
				}
				return operationnodes.toArray();
            }
			
			else return new Object[0];
		}


		public boolean hasChildren (Object element) {
			// getChildren returns an array for every kind of element, including an empty one for
			// leaves.
			if (getChildren (element) != null)
				return true;
			else
				return false;
		}
		
		
		// Return top level children for the viewer
		public Object[] getElements (Object element) {
			// When the viewer passes its root input, the composition edit part, this yields the
			// component nodes as the top level.
			return getChildren (element);
		}
		
		
		public Object getParent (Object object) {
			// Delegates to the edit part's own parent link; any other kind of element reports no
			// parent.
			if (object instanceof FlowOutlineOperationsTreeEditPart)
				return ((FlowOutlineOperationsTreeEditPart) object).getParent();
			else if (object instanceof FlowOutlineComponentsTreeEditPart)
				return ((FlowOutlineComponentsTreeEditPart) object).getParent();
			else
				return null;
		}
		
		public void dispose () { }
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }
	}
}
