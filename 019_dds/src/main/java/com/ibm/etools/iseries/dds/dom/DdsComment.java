/*
 * Declares one DDS comment as a model element that lives on a single DdsLine and takes part in
 * source synchronization. It can be visited, report its first and last line, and generate or
 * remove its source. It also names the parent with source and the source maintainer that keep it
 * in step with the text.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ILineResident;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import java.util.List;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'DdsComment' model object of the DDS model; DdsCommentImpl is its implementation.
 */
public interface DdsComment extends IVisitableDdsElement, IDdsElementWithSource, ILineResident {

	DdsLine getLine();

	void setLine(DdsLine newLine);

	boolean isInError();

	void setInError(boolean newInError);

	IDdsElement getParent();

	void setParent(IDdsElement parent);

	DdsModel getModel();

	String getText();

	DdsStatement getDdsStatement();

	void accept(IVisitor visitor);

	void createListeners();

	void removeListeners();

	DdsStatement getClosestDdsStatement();

	DdsLine getFirstLine();

	DdsLine getLastLine();

	void removeFromSource(IDdsElement parent);

	void generateSource(ISourceGenerationTarget generationTarget);

	IDdsElementWithSource getParentWithSource();

	ISourceMaintainer getSourceMaintainer();

	List<EStructuralFeature> getChildFeaturesContainingSource();

}
