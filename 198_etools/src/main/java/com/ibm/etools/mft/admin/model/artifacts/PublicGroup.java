/*
 * Marks a group as public, writing it under the publicgroup tag and giving it the type
 * PublicGroup.
 */
package com.ibm.etools.mft.admin.model.artifacts;

public class PublicGroup extends Group {
	public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	public PublicGroup(String name, PrincipalElement parent) {
		super(name, parent);
	}
	 protected String getTagName() {
	        return "publicgroup";
	    }
	 public boolean isPublicGroup(){
		return true;
		}
	 public Object clone() {
	        // The copy joins the same parent through the constructor, but addChild skips it
	        // because an equal id is already there.
	        return new PublicGroup(name, parent);
	    }
	 
	 public String getCMPType(){
		 return "PublicGroup";
	 }
}
