/*
 * Declares how to obtain a JFace action for one attribute of a flow block or composite, given the
 * graphical editor part and its editor input; callers pick the overload that matches the element's
 * type.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorInput;

/**
 * Supplies the property action for an attribute of a block or composite.
 */
public interface IPropertyEditorAction {
	/**
	 * Notice text held as a constant; interface fields are implicitly static and final anyway.
	 */
	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - " 
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by " 
			+ "GSA ADP Schedule Contract with IBM Corp.";
			
	/**
	 * Overload for a single block.
	 */
	IAction getPropertyAction(EMFGraphicalEditorPart part, FCMBlock block, EAttribute attr, IEditorInput input); 
	/**
	 * Same contract for a composite; Java picks the overload by the static type of the second
	 * argument.
	 */
	IAction getPropertyAction(EMFGraphicalEditorPart part, FCMComposite composite, EAttribute attr, IEditorInput input);
}
