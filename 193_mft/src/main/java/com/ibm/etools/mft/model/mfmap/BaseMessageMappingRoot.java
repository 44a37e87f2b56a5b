/*
 * Declares the message side of a mapping root on top of TransformMappingRoot: two string features,
 * message body and wire format, each with get, set, unset and isSet, plus queries over mappings,
 * an initialize step and a lookup of the body as an MRMessage.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.msg.coremodel.MRMessage;
import java.util.Collection;
import java.util.Vector;
import org.eclipse.emf.mapping.Mapping;

/**
 * The BaseMessageMappingRoot type of the model (interface of BaseMessageMappingRootImpl; written from the implementation and the
 * package metadata).
 */
public interface BaseMessageMappingRoot extends TransformMappingRoot {

	String getMessageBody();

	void setMessageBody(String newMessageBody);

	void unsetMessageBody();

	boolean isSetMessageBody();

	String getWireFormat();

	void setWireFormat(String newWireFormat);

	void unsetWireFormat();

	boolean isSetWireFormat();

	/**
	 * The result is a Vector, an indexed list, whereas getAllMappings returns only a Collection.
	 */
	Vector getOrderedMappingsToDescendantsOf(BaseMFTTreeNode messageTreeNode);

	Collection getAllMappings();

	void initialize();

	boolean canCreateMapping(Collection leftSide, Collection rightSide, Mapping decoration);

	MRMessage getValidatedMessageBody();

}
