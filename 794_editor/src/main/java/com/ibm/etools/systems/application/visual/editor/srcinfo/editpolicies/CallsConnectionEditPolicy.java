package com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies;

import com.ibm.etools.systems.app.model.src.CallsRelationship;

import org.eclipse.emf.ecore.EObject;

public class CallsConnectionEditPolicy extends ConnectionEditPolicy {

	public static final String copyright = 
			"(c) Copyright Northwind Software 2008.";

			@Override
			protected int getLineNumber(EObject element) {
				if (element instanceof CallsRelationship) {
					// The source position is used unchanged as the line number.
					return ((CallsRelationship) element).getSourcePosition();
				} else {
					return super.getLineNumber(element);
				}
			}



}
