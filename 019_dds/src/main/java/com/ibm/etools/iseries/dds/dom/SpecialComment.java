/*
 * Declares a DDS comment that also persists annotations: it has an id, annotation text, DDS level
 * and continuation lines, can persist (optionally with a CCSID) or load, takes a visitor, and
 * creates or removes its listeners explicitly.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import org.eclipse.emf.common.util.EList;

/**
 * The 'SpecialComment' model object of the DDS model; SpecialCommentImpl is its implementation.
 */
public interface SpecialComment extends DdsComment, AnnotationPersister {

	EList getContinuationLines();

	String getId();

	void setId(String newId);

	String getAnnotation();

	DdsLevel getDdsLevel();

	boolean generateAtTop();

	void persist();

	void persist(int ccsid);

	void load();

	void accept(IVisitor visitor);

	void createListeners();

	void removeListeners();

	void setLine(DdsLine newLine);

	DdsLine getLastLine();

	void addAfter(DdsLine prevLine, DdsLine newLine);

	boolean isContinuation(DdsLine followingLine);

	boolean isContinuation(DdsLine newLine, DdsLine prevLine);

}
