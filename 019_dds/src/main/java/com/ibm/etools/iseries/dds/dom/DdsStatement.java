/*
 * Declares one DDS statement as a model element with its own source line, annotations, comments
 * and keywords, a parent, and neighbours before and after it. A statement source maintainer keeps
 * its lines in step with the text. Navigation methods find the statement at a given DdsLevel, the
 * last child, and the first, last and preceding lines.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.StatementSourceMaintainer;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import java.util.List;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'DdsStatement' model object of the DDS model; DdsStatementImpl is its implementation.
 */
public interface DdsStatement extends IVisitableDdsElement, IDdsElementWithSource {

	AnnotationContainer getAnnotationContainer();

	void setAnnotationContainer(AnnotationContainer newAnnotationContainer);

	CommentContainer getCommentContainer();

	void setCommentContainer(CommentContainer newCommentContainer);

	KeywordContainer getKeywordContainer();

	void setKeywordContainer(KeywordContainer newKeywordContainer);

	DdsLine getLine();

	void setLine(DdsLine newLine);

	List<EStructuralFeature> getChildFeaturesContainingSource();

	boolean isInError();

	void setInError(boolean newInError);

	void setLine(DdsLine newLine, boolean addListeners);

	int getLineIndex();

	IDdsElement getParent();

	DdsStatement getParentStatement();

	void setParent(IDdsElement parent);

	DdsModel getModel();

	void accept(IVisitor visitor);

	List generateSourceAsList();

	void generateSource(ISourceGenerationTarget generationTarget);

	StatementSourceMaintainer getStatementSourceMaintainer();

	ISourceMaintainer getSourceMaintainer();

	void setStatementSourceMaintainer(StatementSourceMaintainer statementSourceMaintainer);

	void createListeners();

	void removeListeners();

	/**
	 * DdsLevel.compare gives the search direction: 0 for the same level, 1 when the target lies
	 * among children, and -1 when it is reached through the parent. From a FIELD (depth 2), RECORD
	 * (depth 1) gives -1 and KEYWORD (depth 3) gives 1.
	 */
	DdsStatement getStatementAtLevel(DdsLevel ddsLevel);

	DdsStatement getLastChildAt(DdsLevel ddsLevel);

	DdsLevel getDdsLevel();

	int getCcsid();

	DdsStatement getClosestDdsStatement();

	DdsLine getFirstLine();

	DdsLine getLastLine();

	DdsLine getLastLineBeforeChildren();

	DdsLine getLineBefore();

	void removeFromSource(IDdsElement parent);

	IDdsElementWithSource getParentWithSource();

	DdsStatement getLastChild();

	DdsStatement getPrevious();

	DdsStatement getNext();

}
