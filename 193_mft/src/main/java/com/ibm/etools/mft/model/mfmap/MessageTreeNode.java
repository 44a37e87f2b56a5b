/*
 * Declares the message tree node on top of BaseMFTTreeNode: recursion and message-definition
 * flags, an unsettable domain parser string, descendant building from an XSD complex type, and
 * ancestor and descendant queries about recursion and repetition.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import java.util.Collection;
import java.util.Set;
import org.eclipse.core.resources.IProject;
import org.eclipse.xsd.XSDComplexTypeDefinition;

/**
 * The MessageTreeNode type of the model (interface of MessageTreeNodeImpl; written from the implementation and the
 * package metadata).
 */
public interface MessageTreeNode extends BaseMFTTreeNode {

	boolean isRecursive();

	void setRecursive(boolean newRecursive);

	boolean isAssociatedWithMessageDefinition();

	void setAssociatedWithMessageDefinition(boolean newAssociatedWithMessageDefinition);

	String getDomainParser();

	void setDomainParser(String newDomainParser);

	void unsetDomainParser();

	boolean isSetDomainParser();

	BaseMFTTreeNode shallowClone();

	/**
	 * Overloads the no-argument getDomainParser with a form that also takes an IProject.
	 */
	String getDomainParser(IProject project);

	int addDescendants(XSDComplexTypeDefinition definition, Collection subSchemas, Collection subPrefixes, Set recursiveNames, int nodesAdded);

	TransformMappingItem getRepeatBound();

	/**
	 * Returns the repeat-for-all ancestor node itself, whereas hasRepeatForAllAncestor gives only
	 * a boolean.
	 */
	MessageRepeatForAllTreeNode getRepeatForAllAncestor();

	boolean hasRecursiveAncestor();

	boolean hasRepeatableAncestor();

	boolean hasRepeatableDescendant();

	boolean hasRepeatForAllAncestor();

}
