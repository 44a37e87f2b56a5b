/*
 * Declares the accessors of an interaction unit, which is both a flow entity type and a flow
 * occurrence. It holds a style sheet name, an entry point and a title as single-valued features
 * with get, set, unset and isSet methods. Trigger nodes, data views and referenced menu views are
 * exposed as EList features.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Title;

public interface InteractionUnitGen extends FlowEntityType, FlowOccurrence
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassInteractionUnit();

	public String getStyleSheet();

	public void setStyleSheet(String value);

	public void unsetStyleSheet();
	
	public boolean isSetStyleSheet();

	/**
	 * List features declare only a getter and no setter, so their contents are changed through the
	 * EList that is returned.
	 */
	public EList getTriggerNodes();

	public EntryPoint getEntryPoint();

	public void setEntryPoint(EntryPoint value);
		
	public void unsetEntryPoint();
	
	public boolean isSetEntryPoint();

	public EList getDataViews();

	public Title getTitle();

	public void setTitle(Title value);
		
	public void unsetTitle();
	
	public boolean isSetTitle();

	public EList getReferencedMenuViews();

}
