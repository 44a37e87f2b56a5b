package com.ibm.etools.iseries.dds.dom;

import org.eclipse.emf.common.util.EList;

/**
 * The file-level statement, which owns the record list and the comments at the end of the file.
 */
public interface FileLevel extends DdsStatement {
	public final static String copyright = " © Copyright Sample Software Ltd 2003, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Listeners are added as IObjectAddRemoveListener but removed as a plain Object.
	 */
	public void addRecordAddRemoveListener(IObjectAddRemoveListener listener);

	public void removeRecordAddRemoveListener(Object listener);

	/**
	 * Returns the records of this file level.
	 * 
	 * @return the list of records.
	 */
	public EList getRecords();

	public Record getRecordAt(int index);

	/**
	 * Returns the model containing this file level.
	 * 
	 * @return the model.
	 * @see #setModel(DdsModel)
	 */
	public DdsModel getModel();

	/**
	 * Sets the model containing this file level.
	 * 
	 * @param value the new model.
	 * @see #getModel()
	 */
	public void setModel(DdsModel value);

	/**
	 * Returns the comments at the bottom of the file.
	 * 
	 * @return the bottom comments.
	 * @see #setBottomComments(CommentContainer)
	 */
	public CommentContainer getBottomComments();

	/**
	 * Sets the comments at the bottom of the file.
	 * 
	 * @param value the new bottom comments.
	 * @see #getBottomComments()
	 */
	public void setBottomComments(CommentContainer value);

	/**
	 * Looks up a record of this file level by name.
	 */
	public Record findRecord(String recordName);

	public Record getLastRecord();

} // FileLevel
