package com.ibm.etools.systems.app.model.util;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A helper class to find relationships.
 * 
 */
public class RelationshipsHelper {

	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$


	/**
	 * Return a list of all Artifacts that are the target of directed relationships
	 * from the given source artifact.  The relationships found can be of a
	 * minimum type.
	 * 
	 * @param source  the artifact object whose target artifacts will be found
	 * @param classtype  the minimum meta-type of relationship to find.
	 *                   To find all relationships, use <code>Relationship.class</code>.
	 * @return a possibly empty list of target Artifacts, never null.
	 */
	public static List<Artifact> getTargets(Artifact source, Class classtype) {		
		List<Artifact> targets = new ArrayList<Artifact>();
		
		// Climb the containment chain to the nearest enclosing ApplicationModel, since
		// relationships are stored on the model rather than on artifacts.
		EObject container=source.eContainer();
		while(container!=null && !(container instanceof ApplicationModel))
			container=container.eContainer();
		
		// An artifact not contained in any ApplicationModel yields an empty list, not null.
		if(container!=null && container instanceof ApplicationModel){
			List relationships=((ApplicationModel) container).getRelationships();
			for(int i=0;i<relationships.size();i++){
				Relationship r=(Relationship) relationships.get(i);
				// Source is matched by identity; an artifact linked by several matching
				// relationships appears once per relationship, so duplicates are possible.
				if (classtype.isInstance(r) && r.getSource()==source)
					targets.add(r.getTarget());
			}
			return targets;
		} else return targets;		
	}
	
	/**
	 * Return a list of all Artifacts that are the source of directed relationships
	 * from the given target artifact.  The relationships found can be of a
	 * minimum type.
	 * 
	 * @param target  the artifact object whose source artifacts will be found
	 * @param classtype  the minimum meta-type of relationship to find.
	 *                   To find all relationships, use <code>Relationship.class</code>.
	 * @return a possibly empty list of source Artifacts, never null.
	 */
	public static List<Artifact> getSources(Artifact target, Class classtype) {
		List<Artifact> sources = new ArrayList<Artifact>();
		
		// Same model lookup as getTargets; a detached target gives an empty list.
		EObject container=target.eContainer();
		while(container!=null && !(container instanceof ApplicationModel))
			container=container.eContainer();
		
		if(container!=null && container instanceof ApplicationModel){
			List relationships=((ApplicationModel) container).getRelationships();
			for(int i=0;i<relationships.size();i++){
				Relationship r=(Relationship) relationships.get(i);
				// Matches on the target end by identity, keeping relationship order and any
				// duplicate sources.
				if (classtype.isInstance(r) && r.getTarget()==target)
					sources.add(r.getSource());
			}
			return sources;
		} else return sources;
	}

	/**
	 * Return the relationships of the model that start at the given source artifact or end at the
	 * given target artifact (the artifact's own relationships, not those of its children), each
	 * once, in the model's order.
	 *
	 * @param source  the artifact whose outgoing relationships are found
	 * @param target  the artifact whose incoming relationships are found
	 * @return a possibly empty list of relationships, never null.
	 */
	public static List<Relationship> getPrimaryRelationships(Artifact source, Artifact target) {
		List<Relationship> result = new ArrayList<Relationship>();
		Artifact start = source != null ? source : target;
		if (start == null)
			return result;
		EObject container=start.eContainer();
		while(container!=null && !(container instanceof ApplicationModel))
			container=container.eContainer();
		if(container!=null){
			List relationships=((ApplicationModel) container).getRelationships();
			for(int i=0;i<relationships.size();i++){
				Relationship r=(Relationship) relationships.get(i);
				if ((source != null && r.getSource()==source) || (target != null && r.getTarget()==target))
					result.add(r);
			}
		}
		return result;
	}
}
