/*
 * Declares the model contract for a list of plain DDS comments: indexed access and a count, an
 * error flag, parent and model links, and visitor support. It also covers source generation into a
 * target, listener setup and teardown, and inserting a comment for a new line.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import org.eclipse.emf.common.util.EList;

/**
 * The 'CommentContainer' model object of the DDS model; CommentContainerImpl is its implementation.
 */
public interface CommentContainer extends IVisitableDdsElement {

	EList getComments();

	int size();

	DdsComment getCommentAt(int idx);

	boolean isInError();

	void setInError(boolean newInError);

	IDdsElement getParent();

	void setParent(IDdsElement parent);

	DdsModel getModel();

	void accept(IVisitor visitor);

	void generateSource(ISourceGenerationTarget generationTarget);

	void createListeners();

	void removeListeners();

	void insertComment(DdsLine newLine);

}
