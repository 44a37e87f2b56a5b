/*
 * Declares an indicator condition that is stored as an expression and tied to source lines. It can
 * be tested against an indicator bit set or a written record, take in further lines and
 * conditions, and generate or remove its source.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import java.util.BitSet;
import java.util.List;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'IndicatorCondition' model object of the DDS model; IndicatorConditionImpl is its implementation.
 */
public interface IndicatorCondition extends Condition {

	SourceLocation getSourceLocation();

	void setSourceLocation(SourceLocation newSourceLocation);

	String getIndicatorExpression();

	void setIndicatorExpression(String newIndicatorExpression);

	/**
	 * Indicator states passed as a BitSet, the type DevPackage registers as a data type.
	 */
	boolean isSatisfiedBy(BitSet indState);

	boolean isSatisfiedBy(WrittenRecord writeContext);

	void initializeSourceReferences();

	DdsLine getFirstLine();

	DdsLine getLastLine();

	void generateSource(ISourceGenerationTarget generationTarget);

	void addLine(DdsLine newLine);

	/**
	 * Takes another condition into this one, beside addLine, which takes a raw source line.
	 */
	void addIndicatorCondition(IndicatorCondition condition);

	/**
	 * A paired check and reset for the condition's contents.
	 */
	boolean isEmpty();

	void clear();

	void createListeners();

	void removeListeners();

	void removeFromSource(IDdsElement parent);

	ISourceMaintainer getSourceMaintainer();

	List<EStructuralFeature> getChildFeaturesContainingSource();

}
