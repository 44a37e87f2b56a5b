/*
 * Declares a message tree node that can occur several times: Integer minimum and maximum
 * occurrences, a list of instance nodes, an unsettable repeat-all node, and create methods that
 * build descendants, repeat-all nodes and instance nodes.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import java.util.Collection;
import java.util.Set;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The MessageRepeatableTreeNode type of the model (interface of MessageRepeatableTreeNodeImpl; written from the implementation and the
 * package metadata).
 */
public interface MessageRepeatableTreeNode extends MessageTreeNode {

	/**
	 * The bounds are boxed Integers, so null is possible here, unlike the int pair that
	 * MfmapFactory.createMessageRepeatableTreeNode accepts.
	 */
	Integer getMinOccurs();

	void setMinOccurs(Integer newMinOccurs);

	Integer getMaxOccurs();

	void setMaxOccurs(Integer newMaxOccurs);

	EList getInstances();

	MessageRepeatForAllTreeNode getRepeatAll();

	void setRepeatAll(MessageRepeatForAllTreeNode newRepeatAll);

	void unsetRepeatAll();

	boolean isSetRepeatAll();

	int createDescendants(MessageTreeNode parentNode, EObject data, Integer minOccurs, Integer maxOccurs, Collection typeCache, Collection elementCache, Set nodeCache, int count);

	MessageRepeatForAllTreeNode createRepeatForAllTreeNode(Collection typeCache, Collection elementCache, Set nodeCache, int count);

	MessageRepeatInstanceTreeNode createRepeatInstanceTreeNode(Collection typeCache, Collection elementCache, Set nodeCache, int count);

	/**
	 * This overload takes a leading int size and returns a Collection rather than a single
	 * instance node.
	 */
	Collection createRepeatInstanceTreeNode(int size, Collection typeCache, Collection elementCache, Set nodeCache, int count);

}
