/*
 * Holds the data of an interface cluster as an EMF model object: eight attributes (pattern name,
 * pattern flag, logic package, sub-pattern count, data package, project, technology and a colors
 * table), a contained list of interface units, a referenced list of data sets and one contained
 * extension object. Each setter stores the new value first and then, only when observers are
 * attached, sends them a SET notification carrying the old and new values. The reflective eGet,
 * eSet, eUnset and eIsSet methods map a feature ID to these accessors, handle name, description
 * and volatile fields inherited from the interface flow, and pass any other feature to the dynamic
 * fallbacks. The extension setter keeps both ends of the containment consistent and sends all
 * resulting notifications as one chain.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceClusterExtension;
import com.ibm.etools.mdl.model.ModelPackage;

import java.util.Collection;
import java.util.Hashtable;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * This class implements the Interface Cluster which is a type of Interface Flow.
 *
 */
public class InterfaceClusterImpl extends InterfaceFlowImpl implements InterfaceCluster {

  // Pattern name
  protected static final String PATTERN_NAME_EDEFAULT = null;
  /**
   * Starts at the null default, so eIsSet reports this attribute as set as soon as any non-null
   * name is stored.
   */
  protected String patternName = PATTERN_NAME_EDEFAULT;

  // Pattern - true if this is a pattern
  protected static final boolean PATTERN_EDEFAULT = false;
  /**
   * The default is false, so eIsSet reports the flag as set only while it holds true.
   */
  protected boolean pattern = PATTERN_EDEFAULT;

  // Name of the logic package
  protected static final String LOGIC_PACKAGE_NAME_EDEFAULT = null;
  protected String logicPackageName = LOGIC_PACKAGE_NAME_EDEFAULT;

  // Number of sub-patterns
  protected static final int SUB_PATTERNS_EDEFAULT = 0;
  /**
   * Zero is the default, so a stored count of 0 reads as unset in eIsSet, even after an explicit
   * setSubPatterns(0).
   */
  protected int subPatterns = SUB_PATTERNS_EDEFAULT;

  // Name of the data package
  protected static final String DATA_PACKAGE_NAME_EDEFAULT = null;
  protected String dataPackageName = DATA_PACKAGE_NAME_EDEFAULT;

  // Name of the project
  protected static final String PROJECT_NAME_EDEFAULT = null;
  protected String projectName = PROJECT_NAME_EDEFAULT;

  // Name of the technology
  protected static final String TECHNOLOGY_NAME_EDEFAULT = null;
  protected String technologyName = TECHNOLOGY_NAME_EDEFAULT;

  // Hash table of colors
  protected static final Hashtable COLORS_EDEFAULT = null;
  /**
   * Stored by reference; setColors replaces the whole table, and changes made inside the table
   * send no notification.
   */
  protected Hashtable colors = COLORS_EDEFAULT;

  // List of contained interface units.
  protected EList interfaceUnits = null;

  // List of data sets.
  protected EList dataSets = null;

  // The extension object for the interface cluster
  protected InterfaceClusterExtension interfaceClusterExtension = null;

  /**
   * This method constructs a new object.
   */
  protected InterfaceClusterImpl() {
  }

  /**
   * This method returns the static class.
   * @return The static EClass.
   */
  protected EClass eStaticClass() {
    // Returns the metaclass that ModelPackage registers for interface clusters, so feature lookups
    // by ID resolve against this class and not against the interface flow.
    return ModelPackage.eINSTANCE.getInterfaceCluster();
  }

  public String getPatternName () {
    return patternName;
  }

  public void setPatternName (String patternName) {
    // The old value is kept so the notification can report both sides of the change; when nobody
    // observes this object, the setter sends no notification. The other attribute setters follow
    // the same pattern.
    String oldPatternName = this.patternName;
    this.patternName = patternName;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__PATTERN_NAME, oldPatternName, this.patternName));
    }
  }

  public boolean isPattern () {
    return pattern;
  }

  public void setPattern (boolean pattern) {
    boolean oldPattern = this.pattern;
    this.pattern = pattern;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__PATTERN, oldPattern, this.pattern));
    }
  }

  public String getLogicPackageName () {
    return logicPackageName;
  }

  public void setLogicPackageName (String logicPackageName) {
    String oldLogicPackageName = this.logicPackageName;
    this.logicPackageName = logicPackageName;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__LOGIC_PACKAGE_NAME, oldLogicPackageName, this.logicPackageName));
    }
  }

  public int getSubPatterns () {
    return subPatterns;
  }

  public void setSubPatterns (int subPatterns) {
    int oldSubPatterns = this.subPatterns;
    this.subPatterns = subPatterns;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__SUB_PATTERNS, oldSubPatterns, this.subPatterns));
    }
  }

  public String getDataPackageName () {
    return dataPackageName;
  }

  public void setDataPackageName (String dataPackageName) {
    String oldDataPackageName = this.dataPackageName;
    this.dataPackageName = dataPackageName;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__DATA_PACKAGE_NAME, oldDataPackageName, this.dataPackageName));
    }
  }

  public String getProjectName () {
    return projectName;
  }

  public void setProjectName (String projectName) {
    String oldProjectName = this.projectName;
    this.projectName = projectName;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__PROJECT_NAME, oldProjectName, this.projectName));
    }
  }

  public String getTechnologyName () {
    return technologyName;
  }

  public void setTechnologyName (String technologyName) {
    String oldTechnologyName = this.technologyName;
    this.technologyName = technologyName;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__TECHNOLOGY_NAME, oldTechnologyName, this.technologyName));
    }
  }

  public Hashtable getColors () {
    return colors;
  }

  public void setColors (Hashtable colors) {
    Hashtable oldColors = this.colors;
    this.colors = colors;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__COLORS, oldColors, this.colors));
    }
  }

  /**
   * This method returns the list of interface units for this interface cluster.  The list is created on first use.
   * @return The list of interface units.
   */
  public EList getInterfaceUnits () {
    if (interfaceUnits == null) {
      // The element class is resolved once and cached in the static field. Being a containment
      // list, adding a unit makes this cluster its container, and removing it clears that link.
      interfaceUnits = new EObjectContainmentEList(interfaceUnitClass != null ? interfaceUnitClass : (interfaceUnitClass = loadClass("com.ibm.etools.mdl.model.InterfaceUnit")), this, ModelPackage.INTERFACE_CLUSTER__INTERFACE_UNITS);
    }
    return interfaceUnits;
  }

  /**
   * This method returns the list of all data sets available for this interface cluster.  The list is created on first use.
   * @return The complete list of data sets.
   */
  public EList getDataSets () {
    if (dataSets == null) {
      // A referencing list: adding a data set does not change that data set's container, and proxy
      // elements are resolved when they are read.
      dataSets = new EObjectResolvingEList(dataSetClass != null ? dataSetClass : (dataSetClass = loadClass("com.ibm.etools.mdl.model.DataSet")), this, ModelPackage.INTERFACE_CLUSTER__DATA_SETS);
    }
    return dataSets;
  }

  public InterfaceClusterExtension getInterfaceClusterExtension () {
    return interfaceClusterExtension;
  }

  /**
   * Changes only the field and queues the notification on msgs, creating the chain when msgs is
   * null. Callers must already have updated the other end, as setInterfaceClusterExtension and
   * eInverseRemove do.
   */
  public NotificationChain basicSetInterfaceClusterExtension (InterfaceClusterExtension interfaceClusterExtension, NotificationChain msgs) {
    InterfaceClusterExtension oldInterfaceClusterExtension = this.interfaceClusterExtension;
    this.interfaceClusterExtension = interfaceClusterExtension;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION, oldInterfaceClusterExtension, interfaceClusterExtension);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setInterfaceClusterExtension (InterfaceClusterExtension interfaceClusterExtension) {
    // If the value is the same object, the else branch sends a SET notification whose old and new
    // values are equal, so observers still see the call.
    if (interfaceClusterExtension != this.interfaceClusterExtension) {
      NotificationChain msgs = null;
      // A negative ID formed from EOPPOSITE_FEATURE_BASE marks a containment with no opposite
      // feature, so the old extension simply drops this cluster as its container.
      if (this.interfaceClusterExtension != null)
        msgs = ((InternalEObject)this.interfaceClusterExtension).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION, null, msgs);
      // Makes this cluster the container of the new extension; an extension held elsewhere is
      // first removed from its previous container.
      if (interfaceClusterExtension != null)
        msgs = ((InternalEObject)interfaceClusterExtension).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION, null, msgs);
      // Runs after both ends have been updated, so the chain holds every notification in order and
      // observers see a consistent model.
      msgs = basicSetInterfaceClusterExtension(interfaceClusterExtension, msgs);
      // msgs stays null when nothing needed to be reported, for example when no observers are
      // attached anywhere.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION, interfaceClusterExtension, interfaceClusterExtension));
  }

  /**
   * Called when another object takes away something this cluster holds: a volatile field, an
   * interface unit or the extension. A negative featureID means this cluster itself is leaving its
   * container, so the container link is cleared.
   */
  public NotificationChain eInverseRemove (InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case ModelPackage.INTERFACE_CLUSTER__VOLATILE_FIELDS:
          return ((InternalEList)getVolatileFields()).basicRemove(otherEnd, msgs);
        case ModelPackage.INTERFACE_CLUSTER__INTERFACE_UNITS:
          return ((InternalEList)getInterfaceUnits()).basicRemove(otherEnd, msgs);
        case ModelPackage.INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION:
          // Clears only this side, because the extension is already detaching itself.
          return basicSetInterfaceClusterExtension(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet (EStructuralFeature eFeature, boolean resolve) {
    // The derived ID lets one switch serve the features inherited from the interface flow as well
    // as those declared here.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case ModelPackage.INTERFACE_CLUSTER__NAME:
        return getName();
      case ModelPackage.INTERFACE_CLUSTER__DESCRIPTION:
        return getDescription();
      case ModelPackage.INTERFACE_CLUSTER__VOLATILE_FIELDS:
        return getVolatileFields();
      case ModelPackage.INTERFACE_CLUSTER__PATTERN_NAME:
        return getPatternName();
      case ModelPackage.INTERFACE_CLUSTER__PATTERN:
        // Primitive values are boxed for the reflective API; a true flag yields Boolean.TRUE.
        return isPattern() ? Boolean.TRUE : Boolean.FALSE;
      case ModelPackage.INTERFACE_CLUSTER__LOGIC_PACKAGE_NAME:
        return getLogicPackageName();
      case ModelPackage.INTERFACE_CLUSTER__SUB_PATTERNS:
        // The int count is returned wrapped, for example 3 as an Integer holding 3.
        return new Integer(getSubPatterns());
      case ModelPackage.INTERFACE_CLUSTER__DATA_PACKAGE_NAME:
        return getDataPackageName();
      case ModelPackage.INTERFACE_CLUSTER__PROJECT_NAME:
        return getProjectName();
      case ModelPackage.INTERFACE_CLUSTER__TECHNOLOGY_NAME:
        return getTechnologyName();
      case ModelPackage.INTERFACE_CLUSTER__COLORS:
        return getColors();
      case ModelPackage.INTERFACE_CLUSTER__INTERFACE_UNITS:
        return getInterfaceUnits();
      case ModelPackage.INTERFACE_CLUSTER__DATA_SETS:
        return getDataSets();
      case ModelPackage.INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION:
        return getInterfaceClusterExtension();
    }
    // Any feature not listed here is looked up among the dynamic features.
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet (EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case ModelPackage.INTERFACE_CLUSTER__NAME:
        setName((String)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__DESCRIPTION:
        setDescription((String)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__VOLATILE_FIELDS:
        // List features are replaced as a whole: the list is cleared and then refilled from the
        // given collection, so newValue must be a Collection.
        getVolatileFields().clear();
        getVolatileFields().addAll((Collection)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__PATTERN_NAME:
        setPatternName((String)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__PATTERN:
        // newValue must be a non-null Boolean; the same rule holds for the Integer passed to
        // setSubPatterns.
        setPattern(((Boolean)newValue).booleanValue());
        return;
      case ModelPackage.INTERFACE_CLUSTER__LOGIC_PACKAGE_NAME:
        setLogicPackageName((String)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__SUB_PATTERNS:
        setSubPatterns(((Integer)newValue).intValue());
        return;
      case ModelPackage.INTERFACE_CLUSTER__DATA_PACKAGE_NAME:
        setDataPackageName((String)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__PROJECT_NAME:
        setProjectName((String)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__TECHNOLOGY_NAME:
        setTechnologyName((String)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__COLORS:
        setColors((Hashtable)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__INTERFACE_UNITS:
        // Clearing the containment list detaches every old unit from this cluster before the new
        // units are added.
        getInterfaceUnits().clear();
        getInterfaceUnits().addAll((Collection)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__DATA_SETS:
        // Clearing only drops the references; the removed data sets keep whatever container they
        // had.
        getDataSets().clear();
        getDataSets().addAll((Collection)newValue);
        return;
      case ModelPackage.INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION:
        // Goes through the full setter so that the containment links on both sides are updated.
        setInterfaceClusterExtension((InterfaceClusterExtension)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset (EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case ModelPackage.INTERFACE_CLUSTER__NAME:
        // Unsetting restores the static default through the setter, so observers receive a
        // notification as they would for a normal change.
        setName(NAME_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__DESCRIPTION:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__VOLATILE_FIELDS:
        getVolatileFields().clear();
        return;
      case ModelPackage.INTERFACE_CLUSTER__PATTERN_NAME:
        setPatternName(PATTERN_NAME_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__PATTERN:
        setPattern(PATTERN_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__LOGIC_PACKAGE_NAME:
        setLogicPackageName(LOGIC_PACKAGE_NAME_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__SUB_PATTERNS:
        setSubPatterns(SUB_PATTERNS_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__DATA_PACKAGE_NAME:
        setDataPackageName(DATA_PACKAGE_NAME_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__PROJECT_NAME:
        setProjectName(PROJECT_NAME_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__TECHNOLOGY_NAME:
        setTechnologyName(TECHNOLOGY_NAME_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__COLORS:
        setColors(COLORS_EDEFAULT);
        return;
      case ModelPackage.INTERFACE_CLUSTER__INTERFACE_UNITS:
        getInterfaceUnits().clear();
        return;
      case ModelPackage.INTERFACE_CLUSTER__DATA_SETS:
        getDataSets().clear();
        return;
      case ModelPackage.INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION:
        // Unsetting the extension detaches the old object and leaves the field null.
        setInterfaceClusterExtension((InterfaceClusterExtension)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet (EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case ModelPackage.INTERFACE_CLUSTER__NAME:
        // A null default compares by null-ness; otherwise equals is used, so a name equal to the
        // default reads as unset.
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case ModelPackage.INTERFACE_CLUSTER__DESCRIPTION:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case ModelPackage.INTERFACE_CLUSTER__VOLATILE_FIELDS:
        // Reads the field directly so that a query does not create an empty list; an empty list
        // reads as unset.
        return volatileFields != null && !volatileFields.isEmpty();
      case ModelPackage.INTERFACE_CLUSTER__PATTERN_NAME:
        return PATTERN_NAME_EDEFAULT == null ? patternName != null : !PATTERN_NAME_EDEFAULT.equals(patternName);
      case ModelPackage.INTERFACE_CLUSTER__PATTERN:
        return pattern != PATTERN_EDEFAULT;
      case ModelPackage.INTERFACE_CLUSTER__LOGIC_PACKAGE_NAME:
        return LOGIC_PACKAGE_NAME_EDEFAULT == null ? logicPackageName != null : !LOGIC_PACKAGE_NAME_EDEFAULT.equals(logicPackageName);
      case ModelPackage.INTERFACE_CLUSTER__SUB_PATTERNS:
        return subPatterns != SUB_PATTERNS_EDEFAULT;
      case ModelPackage.INTERFACE_CLUSTER__DATA_PACKAGE_NAME:
        return DATA_PACKAGE_NAME_EDEFAULT == null ? dataPackageName != null : !DATA_PACKAGE_NAME_EDEFAULT.equals(dataPackageName);
      case ModelPackage.INTERFACE_CLUSTER__PROJECT_NAME:
        return PROJECT_NAME_EDEFAULT == null ? projectName != null : !PROJECT_NAME_EDEFAULT.equals(projectName);
      case ModelPackage.INTERFACE_CLUSTER__TECHNOLOGY_NAME:
        return TECHNOLOGY_NAME_EDEFAULT == null ? technologyName != null : !TECHNOLOGY_NAME_EDEFAULT.equals(technologyName);
      case ModelPackage.INTERFACE_CLUSTER__COLORS:
        // With a null default, any table, even an empty one, reads as set.
        return COLORS_EDEFAULT == null ? colors != null : !COLORS_EDEFAULT.equals(colors);
      case ModelPackage.INTERFACE_CLUSTER__INTERFACE_UNITS:
        // Like the other lists, this reads the field directly so that asking does not create the
        // list.
        return interfaceUnits != null && !interfaceUnits.isEmpty();
      case ModelPackage.INTERFACE_CLUSTER__DATA_SETS:
        return dataSets != null && !dataSets.isEmpty();
      case ModelPackage.INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION:
        // The extension has no default, so any non-null object counts as set.
        return interfaceClusterExtension != null;
    }
    // Features not handled here fall through to the dynamic check, which keeps eIsSet in line with
    // eGet and eSet.
    return eDynamicIsSet(eFeature);
  }

  /**
   *  This methods does the standard toString processing.
   * @return The string result.
   */
  public String toString () {
    // A proxy prints only the inherited form; its attribute fields hold no loaded data.
    if (eIsProxy()) return super.toString();

    // Attributes are appended after the inherited text; for a new cluster this gives "
    // (patternName: null, pattern: false, logicPackageName: null, subPatterns: 0, ...)", and the
    // lists and the extension are not printed.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (patternName: ");
    result.append(patternName);
    result.append(", pattern: ");
    result.append(pattern);
    result.append(", logicPackageName: ");
    result.append(logicPackageName);
    result.append(", subPatterns: ");
    result.append(subPatterns);
    result.append(", dataPackageName: ");
    result.append(dataPackageName);
    result.append(", projectName: ");
    result.append(projectName);
    result.append(", technologyName: ");
    result.append(technologyName);
    result.append(", colors: ");
    result.append(colors);
    result.append(')');
    return result.toString();
  }

  // Cached element classes for the interface unit and data set lists
  static Class interfaceUnitClass;
  /**
   * Static, so the class found by the first list created is reused by all later instances.
   */
  static Class dataSetClass;

  /*
   * This method loads the specified class.
   * @param className
   */
  static Class loadClass (String className) {
    try {
      // Resolves the name through the loader of this class.
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      // The checked exception becomes an unchecked NoClassDefFoundError, so list creation never
      // has to declare it and fails at once if the model class is absent.
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

} // InterfaceClusterImpl
