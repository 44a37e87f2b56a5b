package com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies;

import com.ibm.etools.systems.app.model.src.IncludesRelationship;

import org.eclipse.emf.ecore.EObject;

public class IncludesConnectionEditPolicy extends ConnectionEditPolicy {

	public static final String copyright = 
			"(c) Copyright Northwind Software 2008.";

			/**
			 * Include relationships open the source at the position of the include; other elements
			 * get line 1.
			 */
			@Override
			protected int getLineNumber(EObject element) {
				if (element instanceof IncludesRelationship) {
					return ((IncludesRelationship) element).getSourcePosition();
				} else {
					return super.getLineNumber(element);
				}
			}



}
