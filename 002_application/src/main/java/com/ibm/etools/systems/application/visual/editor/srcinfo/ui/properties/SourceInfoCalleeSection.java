package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;

import org.eclipse.emf.ecore.EObject;

/** Property tab of a callable block or main entry point listing what it calls or invokes. */
public class SourceInfoCalleeSection extends SourceInfoRelationshipSection
{
	protected boolean isListed(Relationship relationship, EObject element) {
		return relationship.getSource() == element;
	}

	protected Artifact getOtherEnd(Relationship relationship) {
		return relationship.getTarget();
	}
}
