/*
 * Keeps WebLogic RDBMS mapping data in step with EJB relationship roles as they are edited.
 * notifyChanged receives EMF notifications from a role and resolves the feature ID against the
 * EJBRelationshipRole class. A role-name SET goes to updateRelationshipRoleName, and a changed
 * multiplicity goes to resetRdbmsRelationshipRoles. Both paths read the project's target runtime
 * type ID and the jar's version ID, then call the helper utility for the 8.1, 7.0 or 6.1 runtime;
 * version 11 and any other version are only logged. A reset removes and re-adds the relation
 * before initializeRdbmsRelationshipRoles rebuilds the role from its table references.
 */
package com.ibm.etools.weblogic.ejb.ejbjar;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.MultiplicityKind;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.rdbmapping.EjbRdbDocumentUtil;
import com.ibm.etools.weblogic.ejb.rdbmapping.RdbColumnAdapter;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class EJBRelationshipRoleAdapter extends AdapterImpl {
	
	/**
	 * Class object for EJBRelationshipRole, loaded on the first notification and reused by later
	 * ones.
	 */
	static Class roleClass;
	
	public void notifyChanged(Notification notification) {
		
		// Tracing only: when level 1 logging is on, it records the notifier, new and old values
		// and feature; the values read here are not used for anything else.
		if (Log.isLoggable(1)) {
			int et = notification.getEventType();
			Object n = notification.getNotifier();
			Object nv = notification.getNewValue();
			Object ov = notification.getOldValue();
			Object sf = notification.getFeature();
			
			Log.trace(	"========== EJBRelationshipRoleAdapter ==========");
			Log.trace(	"notification: " + notification);
			Log.trace(	"notifier: " + n);
			Log.trace(	"new value: " + nv);
			Log.trace(	"old value: " + ov);
			Log.trace(	"sf: " + sf);
			Log.trace(	"================================================");
		} //end if
		
		Class c;
		if ((c = roleClass) == null) {
			try {
				c = roleClass = Class.forName("com.ibm.etools.ejb.EJBRelationshipRole");
			} catch (ClassNotFoundException e) {
				// Turns the checked exception into an unchecked Error so notifyChanged can keep
				// the Adapter method signature.
				throw new NoClassDefFoundError(e.getMessage());
			} //end try/catch
		} //end if
		
		// The feature ID is taken relative to EJBRelationshipRole, so 1 and 2 below use that
		// class's feature numbering; any other feature falls through the switch with no effect.
		int fid = notification.getFeatureID(c);
		
		switch (fid) {
			case 1: { // role name
				int et = notification.getEventType();
				// Only SET is handled; other event types on the name change nothing here.
				if (et == Notification.SET) {
					updateRelationshipRoleName(notification);
				} //end if
				break;
			} //end case
			case 2: { // multiplicity
				
				EJBRelationshipRole relationshipRole = (EJBRelationshipRole)notification.getNotifier();
				MultiplicityKind oldKind = (MultiplicityKind)notification.getOldValue();
				MultiplicityKind newKind = (MultiplicityKind)notification.getNewValue();

				// Compares the integer values of the kinds, so setting the same multiplicity again
				// (for example many to many) causes no rebuild.
				if (oldKind.getValue() != newKind.getValue()) {
					resetRdbmsRelationshipRoles(relationshipRole);
				} //end if

				break;
			} //end case
		} //end switch
		
	} //end notifyChanged(Notification)
	
	/*
	 * @see Adapter#isAdapterForType(Object)
	 */
	public boolean isAdapterForType(Object type) {
		// Matches only when the type key is a WeblogicEjbAdapterFactory instance; any other key,
		// including a Class object, gives false.
		return (type instanceof WeblogicEjbAdapterFactory);
	}

	/**
	 * Rebuilds the RDBMS relation for the role's whole relationship after a multiplicity change,
	 * then reinitializes the role from its references.
	 */
	public static void resetRdbmsRelationshipRoles(EJBRelationshipRole relationshipRole) {

		IProject project = ProjectUtilities.getProject(relationshipRole);
		EJBJar ejbJar = relationshipRole.getRelationship().getRelationshipList().getEjbJar();
				
		IProjectProperties projectProperties = ServerCore.getProjectProperties(project);
		IRuntime runtime = projectProperties.getRuntimeTarget();
		// The runtime type ID picks the helper below; the three IDs differ, so at most one block
		// runs, and an unmatched ID goes straight to the initialization step.
		String rt = runtime.getRuntimeType().getId();
				
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(rt)) {
			if (ejbJar.getVersionID() == 20) {
				// Removes before adding so the relation is rebuilt from the role's current state.
				WeblogicRdbms20Persistence810Util.removeRdbmsRelation(relationshipRole.getRelationship(), project);
				WeblogicRdbms20Persistence810Util.addRdbmsRelation(relationshipRole.getRelationship(), project);
			} else if (ejbJar.getVersionID() == 11) {
				// relationship roles do not exist in 1.1
                Log.minor("unsupported cmp version");
			} else {
                Log.minor("unknown cmp version");
			} //end if
		} //end if

		if ("com.ibm.etools.weblogic.server.runtime.70".equals(rt)) {
			if (ejbJar.getVersionID() == 20) {
				WeblogicRdbms20Persistence700Util.removeRdbmsRelation(relationshipRole.getRelationship(), project);
				WeblogicRdbms20Persistence700Util.addRdbmsRelation(relationshipRole.getRelationship(), project);
			} else if (ejbJar.getVersionID() == 11) {
				// relationship roles do not exist in 1.1
				Log.minor("unsupported cmp version");
			} else {
				Log.minor("unknown cmp version");
			} //end if
		} //end if

		if ("com.ibm.etools.weblogic.server.runtime.61".equals(rt)) {
			if (ejbJar.getVersionID() == 20) {
				WeblogicRdbms20Persistence600Util.removeRdbmsRelation(relationshipRole.getRelationship(), project);
				WeblogicRdbms20Persistence600Util.addRdbmsRelation(relationshipRole.getRelationship(), project);
			} else if (ejbJar.getVersionID() == 11) {
				// relationship roles do not exist in 1.1
				Log.minor("unsupported cmp version");
			} else {
				Log.minor("unknown cmp version");
			} //end if
		} //end if

		// Runs for every runtime; for an unmatched runtime or a jar that is not version 20 it only
		// logs or returns without change.
		initializeRdbmsRelationshipRoles(project, ejbJar, relationshipRole);

	} //end resetRdbmsRelationshipRoles(EJBRelationshipRole)

	/**
	 * Initializes the role's RDBMS data from the table references of both ends; a null role or a
	 * role with no opposite returns at once with nothing done.
	 */
	public static void initializeRdbmsRelationshipRoles(IProject project, EJBJar ejbJar, EJBRelationshipRole relationshipRole) {

		if (relationshipRole == null || relationshipRole.getOpposite() == null) {
			return;		
		} //end if
		EJBRelationshipRole oppositeRole = relationshipRole.getOpposite();			
		// References for both ends are read before the runtime is checked, so they are fetched
		// even when no branch matches.
		Collection references = EjbRdbDocumentUtil.getReferences(relationshipRole);
		Collection oppositeReferences = EjbRdbDocumentUtil.getReferences(oppositeRole);		

		IProjectProperties projectProperties = ServerCore.getProjectProperties(project);
		IRuntime runtime = projectProperties.getRuntimeTarget();
		String rt = runtime.getRuntimeType().getId();				

		if ("com.ibm.etools.weblogic.server.runtime.81".equals(rt)) {
			if (ejbJar.getVersionID() == 20) {
				// Each reference of this role initializes the role and then resyncs its primary
				// and foreign key table values; with no references the sync calls never run, and
				// with two references they run twice.
				for (Iterator i = references.iterator(); i.hasNext();) {
					RDBReferenceByKey reference = (RDBReferenceByKey)i.next();
					WeblogicRdbms20Persistence810Util.initializeRdbmsRelationshipRole(ejbJar, relationshipRole, reference);
					RdbColumnAdapter.synchronizeCMP20RolePrimaryKeyTableValues(ejbJar, relationshipRole);
					RdbColumnAdapter.synchronizeCMP20RoleForeignKeyTableValues(ejbJar, relationshipRole);	
				} //end for
				// Only when both ends are many does this role also take the opposite role's
				// references; each one is applied to this role, not to the opposite.
				if (relationshipRole.isMany() && relationshipRole.getOpposite().isMany()) {
					for (Iterator i = oppositeReferences.iterator(); i.hasNext();) {
						RDBReferenceByKey reference = (RDBReferenceByKey)i.next();
						WeblogicRdbms20Persistence810Util.initializeRdbmsRelationshipRole(ejbJar, relationshipRole, reference);
					} //end for
				} //end if
				// Every matched runtime returns here, so the later runtime checks are never
				// reached.
				return;		
			} else if (ejbJar.getVersionID() == 11) {
				Log.minor("unsupported cmp version");
				return;		
			} else {
				Log.minor("unknown cmp version");
				return;
			} //end if
		} //end if

		if ("com.ibm.etools.weblogic.server.runtime.70".equals(rt)) {
			if (ejbJar.getVersionID() == 20) {
				for (Iterator i = references.iterator(); i.hasNext();) {
					RDBReferenceByKey reference = (RDBReferenceByKey)i.next();
					WeblogicRdbms20Persistence700Util.initializeRdbmsRelationshipRole(ejbJar, relationshipRole, reference);
					RdbColumnAdapter.synchronizeCMP20RolePrimaryKeyTableValues(ejbJar, relationshipRole);
					RdbColumnAdapter.synchronizeCMP20RoleForeignKeyTableValues(ejbJar, relationshipRole);	
				} //end for
				if (relationshipRole.isMany() && relationshipRole.getOpposite().isMany()) {
					for (Iterator i = oppositeReferences.iterator(); i.hasNext();) {
						RDBReferenceByKey reference = (RDBReferenceByKey)i.next();
						WeblogicRdbms20Persistence700Util.initializeRdbmsRelationshipRole(ejbJar, relationshipRole, reference);
					} //end for
				} //end if
				return;		
			} else if (ejbJar.getVersionID() == 11) {
				Log.minor("unsupported cmp version");
				return;
			} else {
				Log.minor("unknown cmp version");
				return;
			} //end if
		} //end if

		if ("com.ibm.etools.weblogic.server.runtime.61".equals(rt)) {
			if (ejbJar.getVersionID() == 20) {
				// The 6.1 path runs no key table synchronization.
				for (Iterator i = references.iterator(); i.hasNext();) {
					RDBReferenceByKey reference = (RDBReferenceByKey)i.next();
					WeblogicRdbms20Persistence600Util.initializeRdbmsRelationshipRole(ejbJar, relationshipRole, reference);
				} //end for

				// Unlike the 8.1 and 7.0 paths, the opposite references are applied for every
				// multiplicity, not just many to many.
				for (Iterator i = oppositeReferences.iterator(); i.hasNext();) {
					RDBReferenceByKey reference = (RDBReferenceByKey)i.next();
					WeblogicRdbms20Persistence600Util.initializeRdbmsRelationshipRole(ejbJar, relationshipRole, reference);
				} //end for
				return;		
			} else if (ejbJar.getVersionID() == 11) {
				Log.minor("unsupported cmp version");
				return;
			} else {
				Log.minor("unknown cmp version");
				return;
			} //end if
		} //end if

	} //end initializeRdbmsRelationshipRoles(IProject, EJBJar, EJBRelationshipRole)
	
	/**
	 * Hands the old and new names from a role-name SET notification to the rename helper for the
	 * runtime in use.
	 */
	private static void updateRelationshipRoleName(Notification notification) {
		
		EJBRelationshipRole relationshipRole = (EJBRelationshipRole)notification.getNotifier();
		// Both values are cast to String; the chain below reads the relationship, relationship
		// list and jar without null checks, so the role must sit in a relationship list that has a
		// jar.
		String oldName = (String)notification.getOldValue();
		String newName = (String)notification.getNewValue();
		EJBJar ejbJar = relationshipRole.getRelationship().getRelationshipList().getEjbJar();
		
		IProject project = ProjectUtilities.getProject(relationshipRole); 
		IProjectProperties projectProperties = ServerCore.getProjectProperties(project);
		IRuntime runtime = projectProperties.getRuntimeTarget();
		String rt = runtime.getRuntimeType().getId();
		
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(rt)) {
			if (ejbJar.getVersionID() == 20) {
				WeblogicRdbms20Persistence810Util.modifyRelationshipRoleName(relationshipRole, oldName, newName, project);
			} else if (ejbJar.getVersionID() == 11) {
				// relationship roles do not exist in 1.1
				Log.minor("unsupported cmp version");
			} else {
                Log.minor("unknown cmp version");
			} //end if
		} //end if

		if ("com.ibm.etools.weblogic.server.runtime.70".equals(rt)) {
			if (ejbJar.getVersionID() == 20) {
				WeblogicRdbms20Persistence700Util.modifyRelationshipRoleName(relationshipRole, oldName, newName, project);
			} else if (ejbJar.getVersionID() == 11) {
				// relationship roles do not exist in 1.1
				Log.minor("unsupported cmp version");
			} else {
				Log.minor("unknown cmp version");
			} //end if
		} //end if

		if ("com.ibm.etools.weblogic.server.runtime.61".equals(rt)) {
			if (ejbJar.getVersionID() == 20) {
				WeblogicRdbms20Persistence600Util.modifyRelationshipRoleName(relationshipRole, oldName, newName, project);
			} else if (ejbJar.getVersionID() == 11) {
				// relationship roles do not exist in 1.1
				Log.minor("unsupported cmp version");
			} else {
				Log.minor("unknown cmp version");
			} //end if
		} //end if


	} //end updateRelationshipRoleName(Notification)

} //end EJBRelationshipRoleAdapter
