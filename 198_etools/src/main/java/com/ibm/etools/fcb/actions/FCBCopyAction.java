package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IEditorPart;

public class FCBCopyAction
	extends SelectionAction {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$
	/**
	 * Constructs a <code>CopyAction</code> using the specified part.
	 * @param part The part for this action
	 */
	public FCBCopyAction(IEditorPart part) {

		super(part);
	}
	protected void init() {

		setId(IFCBActionConstants.COPY);
		setLazyEnablementCalculation(false);
		setEnabled(false);
	}
	/** 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#run()
	 */
	public void run() {

		// Only node and connection models are remembered; other selected parts are skipped.
		FCBTransferBuffer.rememberObjects(getSelectedModelObjects());
	}
	/**
	 * A selection of connections alone cannot be copied; at least one node is required.
	 */
	protected boolean calculateEnabled() {

		List selection = getSelectedObjects();
		return containsAtLeastOneNode(selection);
	}
	/**
	 * Iterates over the elements in <code>selection</code> and returns a list of their corresponding 
	 * Model objects. 
	 * @return a list of Model objects
	 */
	protected List getSelectedModelObjects() {

		List selection = getSelectedObjects();
		List result = new ArrayList(selection.size());
		for (Iterator i = selection.iterator(); i.hasNext();) {
			// Safe to cast, because getSelectedObjects returns only lists whose first element is
			// an edit part.
			EditPart part = (EditPart) i.next();
			Object model = part.getModel();
			if (model instanceof Node || model instanceof Connection) {
				result.add(model);
			}
		}
		return result;
	}
	/**
	 * Checks whether the model of at least one of the elements in <code>objects</code> is
	 * a <code>com.ibm.etools.eflow.Node</code>
	 * @param objects a list of edit parts
	 * @return true if objects contains at least one node
	 */
	protected boolean containsAtLeastOneNode(List objects) {

		if (objects == null) {
			return false;
		}
		for (Iterator i = objects.iterator(); i.hasNext();) {
			Object obj = ((EditPart) i.next()).getModel();
			if (obj instanceof Node) {
				return true;
			}
		}
		return false;
	}
	// Only a selection of edit parts is used; anything else yields an empty list
	protected List getSelectedObjects() {

		List selection = super.getSelectedObjects();
		// Only the first element is checked; the rest are assumed to be edit parts too.
		if (!selection.isEmpty() && selection.get(0) instanceof EditPart) {
			return selection;
		} else {
			return Collections.EMPTY_LIST;
		}
	}
}
