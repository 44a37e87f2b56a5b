/*
 * Implements the add-list-attribute model object on EMF's EObjectImpl. The four child lists are
 * not stored separately: each is a filtered view of one feature map, so add-attributes, items,
 * beans and nested lists keep their relative order in a single sequence. The reflective methods
 * eGet, eSet, eUnset, eIsSet and eInverseRemove dispatch on feature numbers: 0 is the group map, 1
 * to 4 are the child lists, 5 is id and 6 is role. The setters pass the same numbers in their
 * change notifications, so these numbers must stay aligned everywhere.
 */
package com.ibm.etools.tiles.tiles21.definitions.model.impl;

import com.ibm.etools.tiles.tiles21.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.AddListAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles21.definitions.model.ItemType;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesConfig21Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

public class AddListAttributeTypeImpl extends EObjectImpl implements AddListAttributeType
{
  /**
   * Created lazily by getGroup and null until then; eIsSet treats null as unset.
   */
  protected FeatureMap group;
  /**
   * With a null default, a fresh object reports id as not set.
   */
  protected static final String ID_EDEFAULT = null;

  protected String id = ID_EDEFAULT;

  protected static final String ROLE_EDEFAULT = null;

  protected String role = ROLE_EDEFAULT;

  protected AddListAttributeTypeImpl()
  {
  }

  /**
   * Returns the metaclass from the package literals; EMF uses it to map feature objects to the
   * numeric IDs handled in the switch statements below.
   */
  protected EClass eStaticClass()
  {
    return TilesConfig21Package.Literals.ADD_LIST_ATTRIBUTE_TYPE;
  }

  public FeatureMap getGroup()
  {
    // Every child-list getter goes through here, so the map exists as soon as any list is touched.
    if (this.group == null)
    {
      // The 0 is the group's own feature number, which ties the map to feature 0.
      this.group = new BasicFeatureMap(this, 0);
    }
    return this.group;
  }

  @SuppressWarnings("unchecked")
  public EList<AddAttributeType> getAddAttribute()
  {
    // Returns a view of only those group entries whose feature is add-attribute; adding to it
    // inserts into the shared group map.
    return getGroup().list(TilesConfig21Package.Literals.ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE);
  }

  @SuppressWarnings("unchecked")
  public EList<ItemType> getItem()
  {
    return getGroup().list(TilesConfig21Package.Literals.ADD_LIST_ATTRIBUTE_TYPE__ITEM);
  }

  @SuppressWarnings("unchecked")
  public EList<BeanType> getBean()
  {
    return getGroup().list(TilesConfig21Package.Literals.ADD_LIST_ATTRIBUTE_TYPE__BEAN);
  }

  @SuppressWarnings("unchecked")
  public EList<AddListAttributeType> getAddListAttribute()
  {
    return getGroup().list(TilesConfig21Package.Literals.ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE);
  }

  public String getId()
  {
    return this.id;
  }

  public void setId(String newId)
  {
    String oldId = this.id;
    this.id = newId;
    // A notification is built only when listeners need one; 1 is the notification type for a set,
    // and 5 is id's feature number.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 5, oldId, this.id));
  }

  public String getRole()
  {
    return this.role;
  }

  public void setRole(String newRole)
  {
    String oldRole = this.role;
    this.role = newRole;
    // 6 is role's feature number, matching case 6 in eGet, eSet, eUnset and eIsSet.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, 1, 6, oldRole, this.role));
  }

  /**
   * Called when a contained child is detached from this object; basicRemove drops it from the
   * matching list without running the inverse update again.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
    case 0:
      return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
    case 1:
      return ((InternalEList)getAddAttribute()).basicRemove(otherEnd, msgs);
    case 2:
      return ((InternalEList)getItem()).basicRemove(otherEnd, msgs);
    case 3:
      return ((InternalEList)getBean()).basicRemove(otherEnd, msgs);
    case 4:
      return ((InternalEList)getAddListAttribute()).basicRemove(otherEnd, msgs);
    }

    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Reflective read by feature number; numbers outside 0 to 6 fall through to the superclass.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
    case 0:
      // coreType selects the raw FeatureMap; otherwise the wrapper from the map's internal
      // interface is returned.
      if (coreType) return getGroup();
      return ((FeatureMap.Internal)getGroup()).getWrapper();
    case 1:
      return getAddAttribute();
    case 2:
      return getItem();
    case 3:
      return getBean();
    case 4:
      return getAddListAttribute();
    case 5:
      return getId();
    case 6:
      return getRole();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * List features are replaced wholesale: the list is cleared and then refilled from newValue. An
   * empty collection leaves the list empty, and a value that is not a Collection fails the cast
   * with ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
    // Replaces the group's entries from newValue through the map's internal set.
    case 0:
      ((FeatureMap.Internal)getGroup()).set(newValue);
      return;
    case 1:
      getAddAttribute().clear();
      getAddAttribute().addAll((Collection)newValue);
      return;
    case 2:
      getItem().clear();
      getItem().addAll((Collection)newValue);
      return;
    case 3:
      getBean().clear();
      getBean().addAll((Collection)newValue);
      return;
    case 4:
      getAddListAttribute().clear();
      getAddListAttribute().addAll((Collection)newValue);
      return;
    case 5:
      // Going through setId means a notification still fires when listeners need one.
      setId((String)newValue);
      return;
    case 6:
      setRole((String)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Lists are reset by clearing them; id and role go back to their null defaults through their
   * setters, so notifications fire here too.
   */
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
    case 0:
      getGroup().clear();
      return;
    case 1:
      getAddAttribute().clear();
      return;
    case 2:
      getItem().clear();
      return;
    case 3:
      getBean().clear();
      return;
    case 4:
      getAddListAttribute().clear();
      return;
    case 5:
      setId(ID_EDEFAULT);
      return;
    case 6:
      setRole(ROLE_EDEFAULT);
      return;
    }
    super.eUnset(featureID);
  }

  /**
   * A feature counts as set when it differs from its default: a non-empty list, or a non-null id
   * or role.
   */
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
    case 0:
      // Reads the field directly instead of calling getGroup, so this check never creates the map.
      return ((this.group != null) && (!this.group.isEmpty()));
    case 1:
      // Unlike case 0, these cases call the getters, which create the group map first if it is
      // still null.
      return !getAddAttribute().isEmpty();
    case 2:
      return !getItem().isEmpty();
    case 3:
      return !getBean().isEmpty();
    case 4:
      return !getAddListAttribute().isEmpty();
    case 5:
      // With a null default this reduces to a null check; the equals branch would apply only to a
      // non-null default.
      return ID_EDEFAULT == null ? this.id != null : !ID_EDEFAULT.equals(this.id);
    case 6:
      return ROLE_EDEFAULT == null ? this.role != null : !ROLE_EDEFAULT.equals(this.role);
    }
    return super.eIsSet(featureID);
  }

  /**
   * Appends group, id and role to the superclass text; with no map created, id "x" and no role,
   * the result ends " (group: null, id: x, role: null)". A proxy gets only the superclass text.
   */
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (group: ");
    result.append(this.group);
    result.append(", id: ");
    result.append(this.id);
    result.append(", role: ");
    result.append(this.role);
    result.append(')');
    return result.toString();
  }
}
