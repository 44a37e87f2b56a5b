/*
 * Declares a transform mapping made of its TransformMappingHelper, a list of input items, an
 * output resource and a target resource. It also gives a list of output items.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * The TransformMapping type of the model (interface of TransformMappingImpl; written from the implementation and the
 * package metadata).
 */
public interface TransformMapping extends org.eclipse.emf.ecore.EObject {

	TransformMappingHelper getHelper();

	void setHelper(TransformMappingHelper newHelper);

	void unsetHelper();

	boolean isSetHelper();

	/**
	 * Input items have unset and isSet but no setter; they are edited through the EList.
	 */
	EList getInputItems();

	void unsetInputItems();

	boolean isSetInputItems();

	OutputResource getOutputResource();

	void setOutputResource(OutputResource newOutputResource);

	MappingResource getTargetResource();

	void setTargetResource(MappingResource newTargetResource);

	/**
	 * Output items come back as a plain List with no setter, unlike the EList of input items.
	 */
	List getOutputItems();

}
