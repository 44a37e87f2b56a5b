/*
 * Declares the model type for a message propagated from a mapping. It holds a source path, a
 * target node label, a repeat bound item and an output body, each with get, set, unset and isSet
 * accessors. It also links to its mapping routine and can produce a copy for runtime.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.OutputMessageBody;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;

/**
 * The PropagatedMessage type of the model (interface of PropagatedMessageImpl; written from the implementation and the
 * package metadata).
 */
public interface PropagatedMessage extends org.eclipse.emf.ecore.EObject {

	String getSourcePath();

	void setSourcePath(String newSourcePath);

	/**
	 * The isSetSourcePath method reports whether this value was set explicitly rather than left at
	 * its default, and unsetSourcePath puts it back to unset.
	 */
	void unsetSourcePath();

	boolean isSetSourcePath();

	String getTargetNodeLabel();

	void setTargetNodeLabel(String newTargetNodeLabel);

	void unsetTargetNodeLabel();

	boolean isSetTargetNodeLabel();

	TransformMappingItem getRepeatBound();

	void setRepeatBound(TransformMappingItem newRepeatBound);

	void unsetRepeatBound();

	boolean isSetRepeatBound();

	OutputMessageBody getBody();

	void setBody(OutputMessageBody newBody);

	void unsetBody();

	boolean isSetBody();

	/**
	 * Unlike the features above, the routine link has no unset or isSet pair.
	 */
	MappingRoutine getMappingRoutine();

	void setMappingRoutine(MappingRoutine newMappingRoutine);

	PropagatedMessage createCopyForRuntime();

}
