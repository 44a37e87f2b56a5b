/*
 * Holds a topic's three access-control settings (publish, subscribe and persistent) as plain
 * strings such as ALLOW, DENY, YES, NO or INHERIT. Static lists give the values offered at the
 * root topic and at child topics, and only the child lists include INHERIT. hasBeenModified turns
 * an Integer state code into one of these strings and compares it with the current value. write
 * saves the three strings into an IMemento.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.ui.IMemento;

/** Represents the access control attributes of a topic in the system.
 * 
 *  The access control of a topic consists of the attributes:
 *  <ul> 
 *    <li> publish
 *    <li> subscribe
 *    <li> persistent
 *  </ul>
 * 
 */

public class TopicAccessControl implements IAdaptable,
                                           ITopicsConstants,
                                           ICMPModelConstants, 
                                           IAdminConsoleConstants {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
  
  /**
   * The fields are public and are not checked against the value lists, so any string, including
   * null, can be stored here.
   */
  public String publish;
  public String subscribe;
  public String persistent;
  
  /**
   * The lists are filled once by the static block below, and callers can still change them because
   * they are mutable Vectors.
   */
  public static final List CHILD_PUBLISH_AND_SUBSCRIBE_VALUES = new Vector();
  public static final List CHILD_PERSISTENT_VALUES = new Vector();
  
  
  public static final List ROOT_PUBLISH_AND_SUBSCRIBE_VALUES = new Vector();
  public static final List ROOT_PERSISTENT_VALUES = new Vector();
  
  static {
    ROOT_PUBLISH_AND_SUBSCRIBE_VALUES.add("ALLOW");
    ROOT_PUBLISH_AND_SUBSCRIBE_VALUES.add("DENY");
    ROOT_PERSISTENT_VALUES.add("YES");
    ROOT_PERSISTENT_VALUES.add("NO");

    CHILD_PUBLISH_AND_SUBSCRIBE_VALUES.add("ALLOW");
    CHILD_PUBLISH_AND_SUBSCRIBE_VALUES.add("DENY");
    CHILD_PUBLISH_AND_SUBSCRIBE_VALUES.add("INHERIT");
    CHILD_PERSISTENT_VALUES.add("YES");
    CHILD_PERSISTENT_VALUES.add("NO");
    CHILD_PERSISTENT_VALUES.add("INHERIT");
  }
  
  
  /**
   * A new object starts as fully open: publish ALLOW, subscribe ALLOW, persistent YES.
   */
  public TopicAccessControl() {
    this("ALLOW", "ALLOW", "YES");
  }

  
  public TopicAccessControl(String pPublish, String pSubscribe, String pPersistent) {
    publish = pPublish;
    subscribe = pSubscribe;
    persistent = pPersistent;
  }

  
  public String getPersistent() {
    return persistent;
  }
  
  
  public void setPersistent(String pPersistent) {
    persistent = pPersistent;
  }
  
  
  public String getPublish() {
    return publish;
  }
  
  
  public void setPublish(String pPublish) {
    publish = pPublish;
  }  
  
  
  public String getSubscribe() {
    return subscribe;
  }
  
  
  public void setSubscribe(String pSubscribe) {
    subscribe = pSubscribe;
  }
  
    
  public Object getAdapter(Class adapter) {
    if (adapter == TopicAccessControl.class) {
      return this;
    }
    return null;
  }

  /**
   * The four label-provider methods here do nothing, and isLabelProperty always returns false.
   */
  public void addListener(ILabelProviderListener listener) {
  }

  public void dispose() {
  }

  public boolean isLabelProperty(Object element, String property) {
    return false;
  }

  public void removeListener(ILabelProviderListener listener) {
  }
  
  
  /**
   * The copy gets the same three string references, so the clone equals the original.
   */
  public Object clone() {
    return new TopicAccessControl(publish, subscribe, persistent);
  }

  
  /**
   * Two instances are equal when their joined strings match. For example, ALLOW/DENY/YES on both
   * gives "ALLOW_DENY_YES" on both sides.
   */
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof TopicAccessControl) {
      return toString().equals(((TopicAccessControl) obj).toString());
    }
    else {
      return super.equals(obj);
    }
  }

  
  /**
   * Joins the values in the order publish, subscribe, persistent with "_" between them, and equals
   * relies on this format.
   */
  public String toString() {
    StringBuffer retval = new StringBuffer();
    retval.append(getPublish());
    retval.append("_");
    retval.append(getSubscribe());
    retval.append("_");
    retval.append(getPersistent());
    return retval.toString();
  }
  
  
  /**
   * Determine if the passed property has been modified.
   * 
   * @param property
   *            The property (publish, subscribe, or persistent) to check for
   *            modification
   * @param newStateObject
   *            The proposed new state (PUBLISH_INTERNAL_TRUE etc.)
   * @return <code>true</code> if proposed state is different from existing
   *         state; <code>false</code> otherwise.
   */
  public boolean hasBeenModified(String property, Object newStateObject) {
    if (property != null && newStateObject != null && newStateObject instanceof Integer) {
      String newState = "";
      Integer newStateInt = (Integer)newStateObject;
      // Publish and subscribe both use the PUBLISH_INTERNAL codes. For example,
      // PUBLISH_INTERNAL_FALSE becomes "DENY" for either property.
      if("publish".equals(property) || "subscribe".equals(property))
      {
          if (newStateInt.equals(PUBLISH_INTERNAL_TRUE))
            newState = "ALLOW";
          else if (newStateInt.equals(PUBLISH_INTERNAL_FALSE))
            newState = "DENY";
          else if (newStateInt.equals(PUBLISH_INTERNAL_INHERIT))
            newState = "INHERIT";
      } else if("persistent".equals(property))
      {
          if (newStateInt.equals(PERSISTENT_INTERNAL_TRUE))
            newState = "YES";
          else if (newStateInt.equals(PERSISTENT_INTERNAL_FALSE))
            newState = "NO";
          else if (newStateInt.equals(PERSISTENT_INTERNAL_INHERIT))
            newState = "INHERIT";
      }

      // The mapped string is compared only with the field named by property. A code that matches
      // no constant leaves newState as "", which then counts as a change against any non-empty
      // current value.
      if("publish".equals(property))
        return !getPublish().equals(newState);
      else if("subscribe".equals(property))
        return !getSubscribe().equals(newState);
      else if("persistent".equals(property))
        return !getPersistent().equals(newState);
    }

      // The result is false for a null property, a null state, a state that is not an Integer, or
      // a property name that is not recognised.
      return false;
  }
  
  
  /**
   * The memento keys are the same property names that hasBeenModified accepts.
   */
  final public void write(IMemento memento){
    memento.putString("publish",getPublish());
    memento.putString("subscribe", getSubscribe());
    memento.putString("persistent", getPersistent());
  }
  
}
