/*
 * Gives each new model object version 2 and an id built from its simple class name and a counter
 * shared by every subclass, and checks its constraint list. Both checks pass on an empty list and
 * fail at the first constraint that does not hold.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADConstraint;
import com.ibm.etools.rad.model.core.gen.RADBaseGen;
import com.ibm.etools.rad.model.core.gen.impl.RADBaseGenImpl;

import java.util.Iterator;
import java.util.List;

public class RADBaseImpl extends RADBaseGenImpl implements RADBase, RADBaseGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";


//----------------
//variables
//----------------
// counter used to build unique ids
protected static double _index = 0;


//----------------
//construct
//----------------
protected RADBaseImpl() {
	super();

	setVersion(2);
	
	String cName = this.getClass().getName();
	int index    = cName.lastIndexOf(".");
	cName        = cName.substring(index+1);
	
	// Example: if two objects were made before, a new RADViewImpl gets the id RADViewImpl_2.0,
	// since the double counter prints with a decimal part.
	this.setId(cName+"_"+_index++);
}

//----------------
//public
//----------------

public boolean doesObeyConstraints(){
	if (getConstraints().isEmpty()){
		return true;
	}
	
	for (Iterator iter = getConstraints().iterator();iter.hasNext();){
		RADConstraint element = (RADConstraint)iter.next();
		
		if (!element.doesObey()){
			return false;
		}
	}
	
	return true;
}

public boolean doesObeyConstraints(RADBase newItem){
	if (getConstraints().isEmpty()){
		return true;
	}
	
	for (Iterator iter = getConstraints().iterator();iter.hasNext();){
		RADConstraint element = (RADConstraint)iter.next();
		
		if (!element.doesObey(newItem)){
			return false;
		}
	}
	
	return true;
}
}
