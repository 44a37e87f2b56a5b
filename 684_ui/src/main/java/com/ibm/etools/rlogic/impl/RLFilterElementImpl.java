/*
 * One routine-filter condition whose enabled flag, operator and text are EMF features of
 * RLFilterElement. Its filter back-reference is paired with RLFilter's elements list.
 */
package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLFilterElement, its features held by EMF. */
public class RLFilterElementImpl extends RLogicObjectImpl implements RLFilterElement {
	public RLFilterElementImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLFilterElement"));
	}
	public void setEnabled(boolean value) { set("enabled", Boolean.valueOf(value)); }
	public void setOperator(String value) { set("operator", value); }
	public void setText(String value) { set("text", value); }
}
