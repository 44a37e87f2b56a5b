/*
 * Key that stores RADBase objects in the inherited table t under the string returned by getId. add
 * puts a value under its id, remove takes out the entry for an object's id, and getKey returns the
 * id itself; a value that is not a RADBase, or any exception on the way, makes each method return
 * null.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.impl.KeyImpl;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADBaseKey;

/**
 * 
 * RADBaseKeyImpl.java
 */
public class RADBaseKeyImpl extends KeyImpl implements RADBaseKey {

	public static final String copyright = "(c) Copyright Sample Vendor 2001, 2002.";
 
//----------------
//construct
//----------------

public RADBaseKeyImpl(){
	super();
}


public RADBaseKeyImpl(Extent ex){
	super(ex);
}

//----------------
//Methods
//----------------
public Object add(Object value) {
	try{
		RADBase link = (RADBase)value;
		String id = link.getId();
		return t.put(id,value);
	}catch(Exception e){
		//not an RADBase object
		return null;
	}
}

public Object getKey(Object key) {
	try{
		RADBase link = (RADBase)key;
		String id = link.getId();
		return id;
	}catch(Exception e){
		//not an RADBase object
		return null;
	}
}

public Object remove(Object key) {
	try{
		RADBase link = (RADBase)key;
		String id = link.getId();
		return t.remove(id);
	}catch(Exception e){
		//not an RADBase object
		return null;
	}
}
}
