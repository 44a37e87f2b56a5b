/*
 * Base for actions on a single repository model. getBroker casts the first selected element, so
 * that element must be a RepositoryModel.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.model.RepositoryModel;

import org.eclipse.jface.viewers.TreeViewer;

public abstract class RepositoryAction extends BaseAction {

	public RepositoryAction(TreeViewer viewer) {
		super(viewer);
	}
	
	protected RepositoryModel getBroker() {
		return (RepositoryModel) selection.getFirstElement();
	}

}
