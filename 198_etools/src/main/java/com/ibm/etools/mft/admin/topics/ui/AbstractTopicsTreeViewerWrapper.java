/*
 * Wraps a tree viewer that shows a topics model and listens both to that model and to the shared
 * BAElementsModel instance. The constructor stores the model and then calls initViewer. initViewer
 * makes the model the viewer input, registers this wrapper on both models and leaves the tree open
 * two levels deep. dispose removes both registrations again.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.ui.viewer.TreeViewerWrapper;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Tree;

/**
 * Abstract Topics tree viewer wrapper.
 * 
 */
public abstract class AbstractTopicsTreeViewerWrapper extends TreeViewerWrapper implements IMBDANavigModelListener {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	protected TopicsModel ivTopicsModel;

	/**
	 * Constructor
	 * 
	 * @param aTree
	 */
	public AbstractTopicsTreeViewerWrapper(final Tree aTree, final TopicsModel aTopicsModel) {
		super(aTree);
		// The model has to be assigned before initViewer runs, because initViewer uses it as input
		// and registers on it.
		ivTopicsModel = aTopicsModel;
		initViewer();
	}

	/**
	 * init viewer
	 */
	public void initViewer() {
		TreeViewer viewer = getTreeViewer();
		viewer.getTree().setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_VERTICAL
				| GridData.VERTICAL_ALIGN_FILL));
		
		getViewer().setInput(ivTopicsModel);
		ivTopicsModel.addListener(this);
		BAElementsModel.getInstance().addListener(this);

		//	 expand and collapse tree
		viewer.expandAll();
		viewer.collapseAll();
		viewer.expandToLevel(2);
	}

	/**
	 * @return Returns the topicsModel.
	 */
	public TopicsModel getTopicsModel() {
		return ivTopicsModel;
	}

	/**
	 * @param topicsModel The topicsModel to set.
	 */
	public void setTopicsModel(TopicsModel topicsModel) {
		// Replaces only the field: it neither changes the viewer input nor moves the listener
		// registration, and dispose later unregisters from whichever model is held at that time.
		ivTopicsModel = topicsModel;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.ui.viewer.TreeViewerWrapper#dispose()
	 */
	public void dispose() {
		ivTopicsModel.removeListener(this);
		BAElementsModel.getInstance().removeListener(this);

	}
}
