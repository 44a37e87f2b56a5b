/*
 * Serves as the top of the principal tree, owning a groups collection and a users collection. It
 * routes adds, removes and lookups of groups and users to the matching one. Each collection is
 * found by its label among the root's children on every call. Counts and iterators read those
 * collections' live lists.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import java.util.Iterator;

public class PrincipalCollectionRoot extends PrincipalCollection {
	public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Creates the root with a groups collection and a users collection.
	 */
	public PrincipalCollectionRoot() {
		super("Collection_Root", null);
		// Each collection attaches itself to this root through the inherited constructor, so the
		// unused references still leave both as children.
		new PrincipalCollection(FOLDER_GROUPS_LABEL, this);
		new PrincipalCollection(FOLDER_USERS_LABEL, this);
	}

	/**
	 * Method getParent. Always returns null
	 *
	 * @return PrincipalElement
	 */
	public PrincipalElement getParent() {
		return null;
	}
	public PrincipalCollection getUsersCollection() {
		return (PrincipalCollection) getChild(FOLDER_USERS_LABEL);
	}
	public PrincipalCollection getGroupsCollection() {
		return (PrincipalCollection) getChild(FOLDER_GROUPS_LABEL);
	}
	/**
	 * @return boolean
	 */
	public boolean hasUsersCollection() {
		return getUsersCollection() != null;
	}
	/**
	 * @return boolean
	 */
	public boolean hasGroupsCollection() {
		return getGroupsCollection() != null;
	}
	public int getPrincipalCount() {
		int count = 0;
		// Every child must be a collection or the cast fails. With 2 groups and 3 users, the count
		// is 5.
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
			PrincipalCollection collection = (PrincipalCollection) iterator.next();
			count += collection.getChildren().size();
		}
		return count;
	}
	public boolean hasPrincipal() {
		return 
		 getGroupsCollection().hasChildren() ||
		getUsersCollection().hasChildren();
	}
	public boolean hasUser(String uname) {
		PrincipalCollection collection = getUsersCollection();
		return collection != null && collection.getChild(uname) != null;
	}
	public boolean hasGroup(String gname) {
		PrincipalCollection collection = getGroupsCollection();
		return collection != null && collection.getChild(gname) != null;
	}
	private void addUser(PrincipalElement user) {
		getUsersCollection().addChild(user);
	}
	private void addGroup(PrincipalElement group) {
		getGroupsCollection().addChild(group);
	}
	private void removeUser(PrincipalElement user) {
		getUsersCollection().removeChild(user);
	}
	private void removeGroup(PrincipalElement group) {
		getGroupsCollection().removeChild(group);
	}
	public void removePrincipal(PrincipalElement iPrin) {
		if (iPrin.isGroup())
			removeGroup(iPrin);
		else if (iPrin.isUser())
			removeUser(iPrin);
	}
	public void removeAllUsersAndGroups() {
		getGroupsCollection().removeAllChild();
		getUsersCollection().removeAllChild();
	}
	public void addPrincipal(PrincipalElement iPrin) {
		// Group is tested before user, and an element that is neither is ignored. Adding goes
		// through addChild, which skips an element equal to an existing child.
		if (iPrin.isGroup())
			addGroup(iPrin);
		else if (iPrin.isUser())
			addUser(iPrin);
	}
	public Iterator getPrincipalGroups() {
		// The iterator runs over the live list, so changing the collection while iterating can
		// throw a concurrent modification error.
		return getGroupsCollection().getChildren().iterator();
	}
	public Iterator getPrincipalUsers() {
		return getUsersCollection().getChildren().iterator();
	}

}
