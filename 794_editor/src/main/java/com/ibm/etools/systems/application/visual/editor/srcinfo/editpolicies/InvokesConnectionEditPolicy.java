package com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies;

import com.ibm.etools.systems.app.model.src.InvokesRelationship;

import org.eclipse.emf.ecore.EObject;

public class InvokesConnectionEditPolicy extends ConnectionEditPolicy {

	public static final String copyright = 
			"(c) Copyright Northwind Software 2006.";

			/**
			 * Invocation relationships open the source at the call site's position; any other
			 * element uses line 1.
			 */
			@Override
			protected int getLineNumber(EObject element) {
				if (element instanceof InvokesRelationship) {
					return ((InvokesRelationship) element).getSourcePosition();
				} else {
					return super.getLineNumber(element);
				}
			}



}
