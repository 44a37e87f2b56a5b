/*
 * Keeps WebLogic RDBMS persistence descriptors in step with the EJB relationships model.
 * notifyChanged narrows EMF notifications to changes of feature 2 of the Relationships class. It
 * sends ADD events to addEJBRelation and REMOVE events to removeEJBRelation. Each of those finds
 * the project that owns the relationships object, reads the runtime target type id from that
 * project's properties, and hands the relation to the version-specific persistence util whose id
 * matches. The Relationships Class object is looked up once and shared by all instances through a
 * static field.
 */
package com.ibm.etools.weblogic.ejb.ejbjar;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.impl.RelationshipsImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

public class RelationshipsAdapter implements Adapter {

  /**
   * Notifier this adapter is attached to; it is written only by setTarget and read only by
   * getTarget.
   */
  private Notifier target = null;

  public void notifyChanged(Notification msg) {

    int eventType = msg.getEventType();
    Object notifier = msg.getNotifier();
    Object newValue = msg.getNewValue();
    Object oldValue = msg.getOldValue();
    Object sf = msg.getFeature();

    // The whole notification is traced only when Log.isLoggable(1) holds, so the string building
    // is skipped otherwise.
    if (Log.isLoggable(1)) {
      Log.trace("============= RelationshipsAdapter =============");
      Log.trace(new StringBuffer("notification: ").append(msg).toString());
      Log.trace(new StringBuffer("notifier: ").append(notifier).toString());
      Log.trace(new StringBuffer("new value: ").append(newValue).toString());
      Log.trace(new StringBuffer("old value: ").append(oldValue).toString());
      Log.trace(new StringBuffer("sf: ").append(sf).toString());
      Log.trace("================================================");
    }

    // get feature ID given Super class's class
    Class superClass = RelationshipsAdapter.relationshipsClass;
    // Class.forName runs only while the static cache is still null. A missing class surfaces as
    // NoClassDefFoundError rather than a checked exception.
    if (superClass == null) {
      try {
        superClass = Class.forName("com.ibm.etools.ejb.Relationships");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      RelationshipsAdapter.relationshipsClass = superClass;
    }
    // getFeatureID maps the changed feature to its index within Relationships, so the check below
    // does not depend on the concrete class of the notifier.
    int featureID = msg.getFeatureID(superClass);

    // we got a feature of interest
    if (featureID == 2) { // ejbRelations

      switch (eventType) {

        case Notification.ADD :
          Log.trace(new StringBuffer("adding: ").append(newValue).toString());
          addEJBRelation(msg);
          break;

        case Notification.REMOVE :
          Log.trace(new StringBuffer("removing: ").append(oldValue).toString());
          removeEJBRelation(msg);
          break;

        // Other event kinds, such as SET or ADD_MANY, get only a trace line, so bulk additions or
        // removals never reach the persistence utils.
        default :
          Log.trace(new StringBuffer("unhandled notification type: ").append(eventType).toString());
          break;
      }

    }

  }

  public Notifier getTarget() {
    return target;
  }

  public boolean isAdapterForType(Object type) {
    return type instanceof WeblogicEjbAdapterFactory;
  }

  public void setTarget(Notifier newTarget) {
    target = newTarget;
  }

  private void addEJBRelation(Notification msg) {

    // The notifier is used only to find the owning project.
    RelationshipsImpl rels = (RelationshipsImpl) msg.getNotifier();
    EJBRelation rel = (EJBRelation) msg.getNewValue();
    WeblogicEjbAdapterFactory.addEJBRelationAdapter(rel);

    if (rel != null) {

      IProject project = ProjectUtilities.getProject(rels);
      IProjectProperties projectProperties = ServerCore.getProjectProperties(project);
      IRuntime runtimeTarget = projectProperties.getRuntimeTarget();
      String runtimeTargetTypeId = runtimeTarget.getRuntimeType().getId();

      // The three id checks are separate ifs, but the ids differ, so at most one matches. For
      // example, an id ending in .70 calls only the 700 util, and an id matching none of them
      // leaves the descriptors untouched.
      if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTargetTypeId)) {
        WeblogicRdbms20Persistence810Util.addRdbmsRelation(rel, project);
      }
      if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTargetTypeId)) {
        WeblogicRdbms20Persistence700Util.addRdbmsRelation(rel, project);
      }
      if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTargetTypeId)) {
        WeblogicRdbms20Persistence600Util.addRdbmsRelation(rel, project);
      }

    }

  }

  private void removeEJBRelation(Notification msg) {

    RelationshipsImpl rels = (RelationshipsImpl) msg.getNotifier();
    // A removed relation arrives as the old value; when it is null there is nothing to undo.
    EJBRelation rel = (EJBRelation) msg.getOldValue();

    if (rel != null) {

      IProject project = ProjectUtilities.getProject(rels);
      // The jar is needed only for the version check below, which decides whether the descriptor
      // is changed at all.
      EJBJar ejbJar = rels.getEjbJar();

      IProjectProperties projectProperties = ServerCore.getProjectProperties(project);
      IRuntime runtimeTarget = projectProperties.getRuntimeTarget();
      String runtimeTargetTypeId = runtimeTarget.getRuntimeType().getId();

      // version IDs: 20 = EJB 2.0, 11 = EJB 1.1
      if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTargetTypeId)) {
        // Only a jar with version ID 20 has the relation removed from the descriptor. A jar at 11,
        // or at any other value, just logs a minor message and keeps its descriptor entries.
        if (ejbJar.getVersionID() == 20) {
          WeblogicRdbms20Persistence810Util.removeRdbmsRelation(rel, project);
        } else if (ejbJar.getVersionID() == 11) {
          Log.minor("unsupported cmp version");
        } else {
          Log.minor("unknown cmp version");
        }
      }

      if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTargetTypeId)) {
        if (ejbJar.getVersionID() == 20) {
          WeblogicRdbms20Persistence700Util.removeRdbmsRelation(rel, project);
        } else if (ejbJar.getVersionID() == 11) {
          Log.minor("unsupported cmp version");
        } else {
          Log.minor("unknown cmp version");
        }
      }

      if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTargetTypeId)) {
        if (ejbJar.getVersionID() == 20) {
          WeblogicRdbms20Persistence600Util.removeRdbmsRelation(rel, project);
        } else if (ejbJar.getVersionID() == 11) {
          Log.minor("unsupported cmp version");
        } else {
          Log.minor("unknown cmp version");
        }
      }

    }

  }

  /**
   * Static cache of the Relationships Class object, filled lazily by notifyChanged and not
   * synchronized. Two threads making the first call together may each look it up, and both store
   * the same Class.
   */
  static Class relationshipsClass;

}
