/*
 * Declares what a leaf keyword parameter offers on top of KeywordParmComposite: reading and
 * writing its value as raw text, plain text, a decorated form or a qualified name; building it
 * from segments; rendering DDS source text for a Java or non-Java target and a text orientation;
 * and reaching child parameters by position or iterator. It also accepts an IVisitor and can
 * insert a parameter at a SourceIndex for an ISourceGenerationTarget.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import java.util.Iterator;
import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * The 'ParmLeaf' model object of the DDS model; ParmLeafImpl is its implementation.
 */
public interface ParmLeaf extends KeywordParmComposite {

	DecoratorType getDecoratorType();

	void setDecoratorType(DecoratorType newDecoratorType);

	String getRawValue();

	void setRawValue(String newValue);

	boolean isNumeric();

	void setDdsString(String newDdsString);

	void addSegment(String segment);

	int getSegmentCount();

	DdsStatement getDdsStatement();

	int getCcsid();

	String getValue(boolean isBaseDirectionLTR);

	String getValue();

	void setValue(String newValue);

	String getDdsString(boolean isJava, boolean isOrientationLTR);

	EList getParms();

	void setRawUnsegmentedValue(String newRawValue);

	void accept(IVisitor visitor);

	Iterator iterator();

	KeywordParmComposite getParmAt(int position);

	void addParmAt(int i, KeywordParmComposite createdParm);

	int size();

	void setValue(IQualifiedName newValue);

	Object adaptTo(Class desiredClass);

	void addRawSegment(String segment);

	String getDecoratedValue();

	void setDecoratedValue(String newValue);

	/**
	 * The overlapped parameters arrive as a typed List of KeywordParmComposite, unlike getParms(),
	 * which hands back a raw EList.
	 */
	SourceIndex insertParm(SourceIndex insertionPoint, List<KeywordParmComposite> overlappedParms, ISourceGenerationTarget generationTarget);

}
