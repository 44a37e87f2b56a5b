/*
 * Feeds a single-level list to a move dialog. From a BAResourcesModel input it picks one navigator
 * resource group by the index given to the constructor and shows that group's children, and
 * getChildren answers null for every element, so nothing expands.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup;
import com.ibm.etools.mft.admin.util.Trace;

public class MoveActionDialogContentProvider extends NavigatorContentProvider {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Index into the array from getNavigResourcesGroups, fixed at construction; it must lie within
	 * that array's bounds.
	 */
	private int ivType;
	/**
	 * Constructor for MoveActionDialogContentProvider
	 */
	public MoveActionDialogContentProvider(int type) {
		super();
		this.ivType = type;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object element) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		try {
			MBDANavigGroup[] groups = ((BAResourcesModel) inputElement).getNavigResourcesGroups();
			// For example, a type of 1 selects groups[1], and that group's child collection is
			// returned as an array.
			MBDANavigGroup group = groups[ivType];
			return group.getChildren().toArray();
		}
		catch (ClassCastException ex) {
			Trace.traceError("Misuse of BAResourcesNavigatorContentProvider: input element should be a BAResourcesModel instance!!!");
			return new Object[0];
		}
	}

}
