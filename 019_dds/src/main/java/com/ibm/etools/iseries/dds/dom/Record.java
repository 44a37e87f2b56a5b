/*
 * Declares the DDS model's Record element: a named DdsStatement owned by a FileLevel, with a field
 * list, lookup of a NamedField by name, access to its model, level and neighbouring statements,
 * and visitor support.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'Record' model object of the DDS model; RecordImpl is its implementation.
 */
public interface Record extends DdsStatement, INamedDdsElement {

	FileLevel getFile();

	void setFile(FileLevel newFile);

	EList getFields();

	String getName();

	void setName(String newName);

	NamedField findNamedField(String name);

	List<EStructuralFeature> getChildFeaturesContainingSource();

	void setParent(IDdsElement parent);

	DdsModel getModel();

	void accept(IVisitor visitor);

	DdsStatement getNext();

	DdsStatement getPrevious();

	DdsLevel getDdsLevel();

	DdsStatement getLastChildAt(DdsLevel ddsLevel);

}
