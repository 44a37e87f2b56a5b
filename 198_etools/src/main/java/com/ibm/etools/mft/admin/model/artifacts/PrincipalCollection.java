/*
 * Holds a list of principal elements under a parent and tags itself as a groups or users folder,
 * based on the selector it is built with. That tag also picks its icon path. Children live in the
 * inherited list, are looked up by name, and are removed one at a time or all at once.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import java.util.Iterator;

public class PrincipalCollection extends PrincipalElement {
	public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/** groups = 0, users = 1*/
	private int collectionType;

	public PrincipalCollection(String selector, PrincipalElement root) {
		super(selector, root);
		// A selector matching neither label leaves the type at its default 0, so the collection
		// reports itself as a groups collection.
		if (FOLDER_GROUPS_LABEL.equals(selector))
			collectionType = 0;
		else if (FOLDER_USERS_LABEL.equals(selector))
			collectionType = 1;
	}
	static Class principalCollectionClass;
	public Object getAdapter(Class adapter) {
		Class class_ = principalCollectionClass;
		if (class_ == null) {
			try {
				class_ = Class.forName("com.ibm.etools.mft.admin.model.artifacts.PrincipalCollection");
			} catch (ClassNotFoundException classNotFoundException) {
				throw new NoClassDefFoundError(classNotFoundException
				    .getMessage());
			}
			principalCollectionClass = class_;
		}
		if (class_ == adapter) {
			return this;
		}
		return super.getAdapter(adapter);
	}
	public String getImageLocation() {
		switch (getCollectionType()) {
			case 0 :
				return "full/obj16/usergroupcollection_obj";
			case 1 :
				return "full/obj16/usercollection_obj";
		}
		// Reached for a type other than 0 or 1. A null location makes the inherited image lookup
		// return no image.
		return null;
	}
	public int getCollectionType() {
		return collectionType;
	}
	public boolean hasChildren() {
		return !getChildren().isEmpty();
	}
	/**
	 * @return boolean
	 */
	public boolean isGroupsCollection() {
		return getCollectionType() == 0;
	}
	/**
	 * @return boolean
	 */
	public boolean isUsersCollection() {
		return 1 == getCollectionType();
	}
	
	protected void removeChild(PrincipalElement child) {
		// List removal matches by equals, so for principals the first child with the same
		// name-and-type id is removed.
		getChildren().remove(child);
	}
	protected void removeAllChild() {
		getChildren().clear();
	}
	/**
	 * Method getChild. Returns the child with the given name, or null if there is none.
	 *
	 * @param  pName
	 * @return PrincipalElement
	 */
	public PrincipalElement getChild(String pName) {
		Iterator it = getChildren().iterator();
		while (it.hasNext()) {
			PrincipalElement IFPrincipalElement = (PrincipalElement) it.next();
			// Returns the first child whose name matches, scanning children in list order.
			if (IFPrincipalElement.getName().equals(pName))
				return IFPrincipalElement;
		}
		return null;
	}
}
