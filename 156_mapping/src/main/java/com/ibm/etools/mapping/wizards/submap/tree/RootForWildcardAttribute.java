/*
 * Builds the top level of a tree for picking attributes that a schema wildcard allows: one folder
 * per message set, all sharing the same wildcard.
 */
package com.ibm.etools.mapping.wizards.submap.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyRoot;
import com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode;
import com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor;

import java.util.List;

import org.eclipse.xsd.XSDWildcard;

public class RootForWildcardAttribute extends AbstractProxyRoot {

	private XSDWildcard wildcard;

	public RootForWildcardAttribute(XSDWildcard wildcard) {
		this.wildcard = wildcard;
	}

	/**
	 * Builds a new array on each call, in getMSetFolders order; no message sets gives an empty
	 * array, and a non-descriptor entry fails the cast.
	 */
	protected AbstractProxyTreeNode[] getVisibleRoots() {
		List messageSets = getMSetFolders();
		int numberOfMessageSets = messageSets.size();
		AbstractProxyTreeNode[] folders = new AbstractProxyTreeNode[numberOfMessageSets];
		for (int i = 0; i < numberOfMessageSets; i++) {
			folders[i] = new WildcardAttributeMSetFolderNode((IMessageSetDescriptor) messageSets.get(i), this.wildcard);
		}
		return folders;
	}
}
