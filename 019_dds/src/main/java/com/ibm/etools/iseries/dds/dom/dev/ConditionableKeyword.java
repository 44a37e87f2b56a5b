package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;
import java.util.List;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'ConditionableKeyword' model object of the DDS model; ConditionableKeywordImpl is its implementation.
 */
public interface ConditionableKeyword extends Keyword, ConditionContainer {

	Condition getCondition();

	DdsLine getLine();

	boolean isActive(WrittenRecord writeContext);

	/** Whether the keyword applies when its record is written in <code>writeContext</code>: an
	 *  unconditioned keyword always does, a display size condition must match the context's device
	 *  (when it has one), an indicator condition must hold for the context's indicators. */
	default boolean isActive(IDeviceWriteContext writeContext) {
		Condition condition = getCondition();
		if (condition == null || writeContext == null)
			return true;
		if (condition instanceof DisplaySizeCondition)
			return writeContext.getDevice() == null || ((DisplaySizeCondition) condition).isSatisfiedBy(writeContext.getDevice());
		if (condition instanceof IndicatorCondition)
			return writeContext.isIgnoringIndicators() || IDeviceWriteContext.isExpressionSatisfied(((IndicatorCondition) condition).getIndicatorExpression(), writeContext);
		return true;
	}

	void setCondition(Condition newCondition);

	boolean isConditioned();

	boolean isGenerateOnNewLine();

	SourceIndex insertParm(SourceIndex insertionPoint, List<KeywordParmComposite> overlappedParms, ISourceGenerationTarget generationTarget);

	void removeFromSource(IDdsElement parent);

	void createListeners();

	void removeListeners();

	List<EStructuralFeature> getChildFeaturesContainingSource();

}
