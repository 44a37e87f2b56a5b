/*
 * Gives runtime tree elements their shared behaviour. Each element keeps its name, uuid,
 * descriptions and deploy state in a description object created on first use. Lookups for the
 * workbench model, broker, topology, domain and execution group ask the parent for its
 * IMBDAElement adapter and pass the call upward until some node answers or the chain ends. Alert
 * handling covers whole subtrees: setAlert records a state and can fire a change event,
 * updateAlerts adds counts into ancestors, and isWarned combines the element's own state with that
 * inherited count. Because updateAlerts adds to existing counts, resetAlertCounters must run
 * before it to avoid counting twice.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.MBDAAlertedElementAdapter;
import com.ibm.etools.mft.admin.model.MBDAModelMessages;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.model.event.MBDANavigModelEvent;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * This class provides the default implementation for the IMBDAElement
 * - Serves as a tree node
 * - Maintains a pointer to an expanded element decription.
 *   This is initialized lazily.
 */
public abstract class MBDAElement extends MBDANavigObject implements IMBDAElement {
  // --------------------------------------------------------------------------         
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";

  /**
   * Created on first use by getElementDescription, so the accessors below always get a non-null
   * description; clone installs a copy instead.
   */
  private IMBDAElementDescription ivElementDescription;       // Expanded element description
  /**
   * Own alert level, where 0 means no alert; updateAlerts lets level 2 count on every ancestor and
   * level 1 only on the direct parent.
   */
  private int                     ivAlertState      = 0;      // Alert state.
  /**
   * Sum of the contributions pushed up by descendants through updateAlerts; only
   * resetAlertCounters or setAlertCount clear or replace it.
   */
  private int                     ivAlertCount;               // Alerts inherited from descendants
  /**
   * Built by getState with this element as owner the first time it is asked for.
   */
  private IBAElementState         ivState;

  // The following members are used to implement adaptability
  static Class mbdaElementClass;
  /**
   * Like the field above, each cache is filled on first use through zzClass and reused by later
   * adapter lookups.
   */
  static Class navigatorAdapterClass;
  static Class workbenchAdapterClass;
  static Class elementDescriptionClass;
  static Class activObjectClass;

  // --------------------------------------------------------------------------
  protected MBDAElement() {
    super();
  }

  // --------------------------------------------------------------------------
  protected MBDAElement(int pvType) {
    super(pvType);
  }

  // --------------------------------------------------------------------------
  protected MBDAElement(int pvType, IMBDANavigContainer pvParent) {
    super(pvType, pvParent);
  }

  // --------------------------------------------------------------------------
  // Resolves a class by name for the adapter lookups.
  private static Class zzClass(String pvName) {
    try {
      // A missing class becomes NoClassDefFoundError, an unchecked Error, so the cached lookups
      // need no checked exception handling.
      return Class.forName(pvName);
    } catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

  // --------------------------------------------------------------------------
  public String getId() {
    // Domain, type and UUID joined by dots.
    return getDomain() + "." + getType() + "." + getUuid();
  }

  // --------------------------------------------------------------------------
  public String getPath() {
    // For MBDAElements (Runtime artifacts), the path is always empty.
    return "";
  }

  // --------------------------------------------------------------------------
  public String getLabel() {
    /*******************************************************
     * administration elements are referred by their
     * names instead of their node titles, for instance,
     * referred by Eg1 instead of Brokers.Eg1
    /***********************************************************/
    if (getName().equals("")) {
      // The default description stores null names as empty strings, so an unnamed element falls
      // back to the inherited navigator label.
      return super.getLabel();
    }
    return getName();
  }

  // --------------------------------------------------------------------------
  public String getStatus() {
    // A null or empty short description is replaced by a localized message with id getKey() plus
    // ".desc" and the label as argument; for example, key K and label Eg1 format message K.desc
    // with Eg1.
    if ((getShortDescription() == null) || (getShortDescription().equals(""))) {
      return MBDAModelMessages.getInstance().format(getKey() + ".desc", getLabel());
    }
    return getShortDescription();
  }

  // --------------------------------------------------------------------------
  public String getEditedProperty(String pvId) {
    // Recognizes the same five ids that setEditedProperty accepts; any other id yields null.
    if ("name".equals(pvId)) {
      return getName();
    } else if ("uuid".equals(pvId)) {
      return getUuid();
    } else if ("description.long".equals(pvId)) {
      return getLongDescription();
    } else if ("description.short".equals(pvId)) {
      return getShortDescription();
    } else if ("object.deployed".equals(pvId)) {
      return getDeployState();
    }
    return null;
  }

  // --------------------------------------------------------------------------
  /**
   * This method is called in response to save action to save an attribute.
   * Only modifiable attributes are handled here.
   */
  public boolean setEditedProperty(String pvId, String pvData) {
    // Returns true only for one of the five handled ids; an unknown id changes nothing and returns
    // false.
    boolean zzResult = false;
    if ("name".equals(pvId)) {
      setName(pvData);
      zzResult = true;
    } else if ("uuid".equals(pvId)) {
      setUuid(pvData);
      zzResult = true;
    } else if ("description.long".equals(pvId)) {
      setLongDescription(pvData);
      zzResult = true;
    } else if ("description.short".equals(pvId)) {
      setShortDescription(pvData);
      zzResult = true;
    } else if ("object.deployed".equals(pvId)) {
      setDeployState(pvData);
      zzResult = true;
    }
    return zzResult;
  }

  // --------------------------------------------------------------------------
  public void sendCommandToCMP(IArtifactCommand pvCommand) {
    // Needs a reachable workbench model, because getBAModel returns null for a root or for a
    // parent without the element adapter.
    getBAModel().sendCommandToCMP(this, pvCommand);
  }

  // --------------------------------------------------------------------------
  public BAWorkbenchModel getBAModel() {
    // Climbs one level at a time: the parent is asked for its IMBDAElement adapter, and if it has
    // one it answers recursively. A root yields null here, so a non-null model can only come from
    // an ancestor class that overrides this method.
    if (getParent() != null) {
      IMBDANavigContainer zzParent = getParent();
      // The interface class is resolved once and cached in the static field for all later lookups.
      Class zzClass = (mbdaElementClass != null) ? mbdaElementClass : (mbdaElementClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.IMBDAElement"));
      IMBDAElement zzMBDAElement = (IMBDAElement) zzParent.getAdapter(zzClass);
      if (zzMBDAElement != null) {
        return zzMBDAElement.getBAModel();
      }
    }
    return null;
  }

  // --------------------------------------------------------------------------
  public EventLog getEventLog() {
    return null;
  }

  // --------------------------------------------------------------------------
  public IMBDAElement getMBDAElement(String pvUuid) {
    // Depth-first search: this element is checked before its children, and the first match in
    // child order wins. Every child must be an IMBDAElement for the cast to succeed.
    if (getUuid().equals(pvUuid)) {
      return this;
    }
    // Recursively explore children of this element.
    List zzChildren = getChildren();
    for (int i = 0; i < zzChildren.size(); i++) {
      IMBDAElement zzResult = ((IMBDAElement) zzChildren.get(i)).getMBDAElement(pvUuid);
      if (zzResult != null) {
        return zzResult;
      }
    }
    return null;
  }

  // --------------------------------------------------------------------------
  public boolean isWarned() {
    boolean zzResult = false;
    // Warned when this element has its own alert or when any descendant has pushed a count here
    // through updateAlerts.
    if (ivAlertState != 0) {
      zzResult = true;
    }
    else {
      if (ivAlertCount > 0) {
        zzResult = true;
      }
    }
    return zzResult;
  }

  // --------------------------------------------------------------------------
  public Broker getBroker() {
    // Same upward delegation as getBAModel; null when no ancestor answers.
    if (getParent() != null) {
      IMBDANavigContainer zzParent = getParent();
      Class zzClass = (mbdaElementClass != null) ? mbdaElementClass : (mbdaElementClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.IMBDAElement"));
      IMBDAElement zzMBDAElement = (IMBDAElement) zzParent.getAdapter(zzClass);
      if (zzMBDAElement != null) {
        return zzMBDAElement.getBroker();
      }
    }
    return null;
  }

  // --------------------------------------------------------------------------
  public BrokerTopology getBrokerTopology() {
    // Same upward delegation again, ending in null at a root or at a parent without the element
    // adapter.
    if (getParent() != null) {
      IMBDANavigContainer zzParent = getParent();
      Class zzClass = (mbdaElementClass != null) ? mbdaElementClass : (mbdaElementClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.IMBDAElement"));
      IMBDAElement zzMBDAElement = (IMBDAElement) zzParent.getAdapter(zzClass);
      if (zzMBDAElement != null) {
        return zzMBDAElement.getBrokerTopology();
      }
    }
    return null;
  }

  // --------------------------------------------------------------------------         
  public Domain getDomain() {
    // With a parent, the domain comes only from that parent. A root consults its workbench model
    // instead, which yields a domain only if getBAModel is overridden to return a model for a
    // parentless element.
    IMBDANavigContainer zzParent = getParent();
    if (zzParent != null) {
      Class zzClass = (mbdaElementClass != null) ? mbdaElementClass : (mbdaElementClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.IMBDAElement"));
      IMBDAElement zzMBDAElement = (IMBDAElement) zzParent.getAdapter(zzClass);
      if (zzMBDAElement != null) {
        return zzMBDAElement.getDomain();
      }
    } else {
      BAWorkbenchModel zzModel = getBAModel();
      if (zzModel != null) {
        return zzModel.getDomainControler().getDomain();
      }
    }

    return null;
  }

  // --------------------------------------------------------------------------         
  /**
   * Return ExecutionGroup which is the parent of this child.
   * If our parent isn't an execution group maybe it knows who
   * that would be.
   */
  public ExecutionGroup getExecutionGroup() {
    // Expects a parent to exist. The call then recurses upward until an element answers;
    // MBDAElementContainer stops the search by returning null.
    IMBDANavigContainer zzParent = getParent();
    Class zzClass = (mbdaElementClass != null) ? mbdaElementClass : (mbdaElementClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.IMBDAElement"));
    IMBDAElement zzMBDAElement = (IMBDAElement) zzParent.getAdapter(zzClass);
    if (zzMBDAElement != null) {
      return zzMBDAElement.getExecutionGroup();
    }
    return null;
  }

  // --------------------------------------------------------------------------         
  public IMBDAElement clone (boolean pvWithNavigObject) {
    try {
      // The concrete subclass needs an accessible no-argument constructor; if it has none, the
      // failure is traced and null is returned. The description cast holds for the default
      // MBDAElementDescription created on first use.
      MBDAElement zzClone = (MBDAElement) getClass().newInstance();

      // Clone our element description.
      zzClone.setElementDescription(((MBDAElementDescription) getElementDescription()).copy());

      // The clone shares our parent.
      zzClone.setParent(this.getParent());
      // Only the copied description and the parent carry over, so the clone starts with alert
      // state 0, a zero count and its own state object built on demand.
      return zzClone;
    } catch (IllegalAccessException x) {
      Trace.traceError(getClass().getName() + ".clone(): " + x.getLocalizedMessage());
    } catch (InstantiationException x) {
      Trace.traceError(getClass().getName() + ".clone(): " + x.getLocalizedMessage());
    }

    return null;
  }

  // --------------------------------------------------------------------------
  // Element description attribute support.
  // --------------------------------------------------------------------------
  public IMBDAElementDescription getElementDescription() {
    // Because it is created here on first use, getters see empty strings and setters write into a
    // fresh description instead of failing on null.
    if (ivElementDescription == null) {
      ivElementDescription = new MBDAElementDescription();
    }
    return ivElementDescription;
  }

  public String getName() {
    return getElementDescription().getName();
  }

  public String getUuid() {
    return getElementDescription().getUuid();
  }

  public String getShortDescription() {
    return getElementDescription().getShortDescription();
  }

  public String getLongDescription() {
    return getElementDescription().getLongDescription();
  }


  /**
   * Private, so only clone can install a description object from outside.
   */
  private void setElementDescription(IMBDAElementDescription pvElementDescription) {
    ivElementDescription = pvElementDescription;
  }

  public void setUuid(String pvUuid) {
    getElementDescription().setUuid(pvUuid);
  }

  public void setName(String pvName) {
    getElementDescription().setName(pvName);
  }

  public void setShortDescription(String pvShortDescription) {
    getElementDescription().setShortDescription(pvShortDescription);
  }

  public void setLongDescription(String pvLongDescription) {
    getElementDescription().setLongDescription(pvLongDescription);
  }

  // -------------------------------------------------------------------------
  public String getDeployState() {
    return getElementDescription().getDeployState();
  }

  // -------------------------------------------------------------------------
  public void setDeployState(String pvDeployState) {
    getElementDescription().setDeployState(pvDeployState);
  }

  // -------------------------------------------------------------------------
  public boolean isDeployed() {
    // True only when the stored deploy state is exactly the string true.
    return getElementDescription().isDeployed();
  }

  // -------------------------------------------------------------------------
  public IBAElementState getState() {
    // setState can replace this object; after setState(null), the next call builds a new one.
    if (ivState == null) {
      ivState = new BAElementState(this);
    }
    return ivState;
  }

  // -------------------------------------------------------------------------
  public void setState(IBAElementState ivState) {
    this.ivState = ivState;
  }

  // -------------------------------------------------------------------------
  public void setAlert(int pvState, boolean pvFire) {
    // Changes this element only; children keep their alert states.
    setAlert(pvState, pvFire, false);
  }

  // -------------------------------------------------------------------------
  public void setAlert(int pvState, boolean pvFire, boolean pvDescend) {
    // Tracing and the event happen only on a real change, so repeating the current state stays
    // silent. The descent below runs either way, so children still receive the state when this
    // element already has it.
    if (pvState != ivAlertState) {
      Trace.traceEnterMethod("MBDAElement.setAlert(...)");
      Trace.traceInfo("Set alert state on" + this);
      Trace.traceInfo("    new            = " + Alert.getAlertId(pvState));
      Trace.traceInfo("    current        = " + Alert.getAlertId(ivAlertState));
      ivAlertState = pvState;
      if (pvFire) {
        // Fired only when the caller asks; with descent, each child decides again using the same
        // flag.
        fireAdminModelChange(new MBDAElementEvent(this, 11));
      }
      Trace.traceExitMethod("MBDAElement.setAlert(...)");
    }
    if (pvDescend) {
      // Set alert state of all children.
      List zzChildren = getChildren();
      for (int i = 0; i < zzChildren.size(); i++) {
        // Every child must be an MBDAElement for this cast to succeed.
        MBDAElement zzChild = (MBDAElement) zzChildren.get(i);
        zzChild.setAlert(pvState, pvFire, true);
      }
    }
  }

  // --------------------------------------------------------------------------
  public void traceAlert() {
    // --------------------------------------------------
    // Left pad with a hierarchical directory-like structure,
    // then add the object label, followed by an appropriate
    // number of periods to right-align the alert state.
    // --------------------------------------------------
    StringBuffer        zzBuffer;
    zzBuffer = new StringBuffer(); 
  
    // Indentation.
    int zzIndent = 0;
    // Each ancestor adds "+-" and raises the indent by 2; for example, a node two levels deep
    // starts with "+-+-" and has indent 4.
    MBDANavigObject zzParent = (MBDANavigObject)getParent();
    while (zzParent != null) {
        zzBuffer.append("+-");
        zzIndent += 2;
        zzParent = (MBDANavigObject)zzParent.getParent();
    }

    // Tag.
    int i;
    // Column where the dots stop. With indent 4 and label Eg1 (length 3), dots fill positions 7 to
    // 29, which is 23 dots; a longer line gets none. The space after the prefix is not counted in
    // the indent.
    int zzRight = 30;
    if (zzBuffer.length() > 0) {
      zzBuffer.append(' ');
    }
    zzBuffer.append(getLabel());


    // Right-align the state.
    for (i = zzIndent + getLabel().length(); i < zzRight; i ++) {
      zzBuffer.append('.');
    }
    // Ends with the alert id and the inherited count in parentheses; children are then printed
    // beneath, in child order.
    zzBuffer.append(Alert.getAlertId(ivAlertState));
    zzBuffer.append('(');
    zzBuffer.append(ivAlertCount);
    zzBuffer.append(')');
    
    Trace.traceInfo(zzBuffer.toString());
     
    
    // Trace children.
    List zzChildren = getChildren();
    for (int k = 0; k < zzChildren.size(); k++) {
      MBDAElement zzChild = (MBDAElement) zzChildren.get(k);
      zzChild.traceAlert();
    }
  }

  // --------------------------------------------------------------------------
  public void resetAlertCounters() {
    // Clears the counts of the whole subtree but leaves every alert state as it is.
    resetAlertCounters(true);
  }

  public void resetAlertCounters(boolean pvRecurse) {
    ivAlertCount = 0;
    if (pvRecurse) {
      // Recursively explore children of this element.
      List zzChildren = getChildren();
      for (int i = 0; i < zzChildren.size(); i++) {
        ((MBDAElement) zzChildren.get(i)).resetAlertCounters(true);
      }
    }
  }

  // --------------------------------------------------------------------------
  public void getAlertedElements(List pvAlerted) {
    getAlertedElements(pvAlerted, true);
  }
  public void getAlertedElements(List pvAlerted, boolean pvDescend) {
    // Collects in pre-order, each element before its descendants, into the caller's list; there is
    // no duplicate check, so two calls on the same list add each element twice.
    if (ivAlertState != 0) {
      pvAlerted.add(this);
    }
    if (pvDescend) {
      // Recursively explore children of this element for warnings.
      List zzChildren = getChildren();
      for (int i = 0; i < zzChildren.size(); i++) {
        ((MBDAElement) zzChildren.get(i)).getAlertedElements(pvAlerted, true);
      }
    }
  }

  // --------------------------------------------------------------------------
  // Counting alerts created by inheritance in browser tree
  public void updateAlerts() {
    updateAlerts(true);
  }

  public void updateAlerts(boolean pvDescend) {
    // Increment the alert count of parent on which this alert depends
    MBDAElement zzParentMBDA = (MBDAElement)getParent();
    // Distance from this element to zzParentMBDA; 0 means the direct parent.
    int zzParentLevel = 0;
    
    // Example: an element at level 2 with three ancestors adds 1 to each of them, while an element
    // at level 1 adds 1 only to its parent; level 0 or any other value adds nothing.
    while (zzParentMBDA != null) {
      if (ivAlertState == 2) {
        zzParentMBDA.setAlertCount(zzParentMBDA.getAlertCount() + 1);
      }
      else if (ivAlertState == 1) {
        if (zzParentLevel < 1) // state 1 only counts on the direct parent
          zzParentMBDA.setAlertCount(zzParentMBDA.getAlertCount() + 1);
      }
      
      // Next level
      zzParentLevel += 1;
      // Every ancestor must be an MBDAElement for this cast to succeed.
      zzParentMBDA = (MBDAElement)zzParentMBDA.getParent();
    }

    // Recursively explore children of this element.
    if (pvDescend) {
      // Each descendant then adds its own contribution, so a grandchild at level 2 also raises
      // this element's count.
      List zzChildren = getChildren();
      for (int i = 0; i < zzChildren.size(); i++) {
        ((MBDAElement) zzChildren.get(i)).updateAlerts(true);
      }
    }
 }

  // -------------------------------------------------------------------------
  public int getAlertState() {
    return ivAlertState;
  }

  // -------------------------------------------------------------------------
  public int getAlertCount() {
    return ivAlertCount;
  }

  public void setAlertCount(int pvAlertCount) {
    ivAlertCount = pvAlertCount;
  }

  // -------------------------------------------------------------------------
  public Object getAdapter(Class pvAdapterType) {
    // ------------------------------------------------
    // If we are being queried for our generic navigator
    // adapter or the standard workbench adapter, build
    // the adapter and return it here.
    // ------------------------------------------------
    Class zzClass = (navigatorAdapterClass != null)
                  ? navigatorAdapterClass
                  : (navigatorAdapterClass = zzClass("com.ibm.etools.mft.admin.model.INavigatorAdapter"));
    // Requests for either the navigator adapter or the workbench adapter skip every branch below
    // and end with a new MBDAAlertedElementAdapter, built afresh on each call.
    if (pvAdapterType != zzClass) {
      zzClass = (workbenchAdapterClass != null)
              ? workbenchAdapterClass
              : (workbenchAdapterClass = zzClass("org.eclipse.ui.model.IWorkbenchAdapter"));
      if (pvAdapterType != zzClass) {
        // ----------------------------------------------
        // We also provide access to ourselves, our data
        // object and our model objects.
        // ----------------------------------------------
        zzClass = (elementDescriptionClass != null)
                ? elementDescriptionClass
                : (elementDescriptionClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.IMBDAElementDescription"));
        // The comparison is by class identity, so a subtype or supertype of these interfaces is
        // not matched here and goes to the superclass.
        if (pvAdapterType == zzClass) {
          return getElementDescription();
        }
        zzClass = (mbdaElementClass != null)
                ? mbdaElementClass
                : (mbdaElementClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.IMBDAElement"));
        if (pvAdapterType == zzClass) {
          return this;
        }
        zzClass = (activObjectClass != null)
                ? activObjectClass
                : (activObjectClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.IActivObject"));
        if (pvAdapterType == zzClass) {
          return this;
        }
        // ----------------------------------------------
        // In all other cases, call the superclass to do
        // the job correctly.
        // ----------------------------------------------
        return super.getAdapter(pvAdapterType);
      }
    }
    return new MBDAAlertedElementAdapter(this);
  }

  // -------------------------------------------------------------------------
  void fireAdminModelChange(IMBDANavigObject pvSource, int pvEventType) {
    // Wraps a source and an event type in an element event; the source need not be this element.
    fireAdminModelChange(new MBDAElementEvent(pvSource, pvEventType));
  }

  // -------------------------------------------------------------------------
  /**
   * Signal a change in the Admin Model.
   */
  protected final void fireAdminModelChange(MBDANavigModelEvent pvEvent) {
    // Every change signal goes through the single elements model instance; since this method is
    // final, subclasses cannot redirect it.
    BAElementsModel.getInstance().fireAdminModelChangedInNewThread(pvEvent);
  }

  // -------------------------------------------------------------------------
  /**
   * @see IMBDANavigContainer#getChildWithUuid
   */
  public IMBDANavigObject getChildWithUuid(String pvUuid) {
    // Compares direct children only; a null uuid returns null without scanning. Every child must
    // be an MBDAElement.
    if (pvUuid != null) {
      List zzChildren = getChildren();
      for (int i = 0; i < zzChildren.size(); i++) {
        MBDAElement zzChild = (MBDAElement) zzChildren.get(i);
        if (zzChild.getUuid().equals(pvUuid)) {
          return zzChild;
        }
      }  
      return null;
    }
    return null;
  }

  // -------------------------------------------------------------------------
  /**
   * @see IMBDANavigContainer#hasChildWithUuid
   */
  public boolean hasChildWithUuid(String pvUuid) {
    return (getChildWithUuid(pvUuid) != null);
  }

  // -------------------------------------------------------------------------
  /**
   * Creates the delete command to delete this element
   *
   * @return ArtifactCommand for this element.
   */
  public ArtifactCommand deleteCommand() {
    // Callers get null unless a subclass supplies a command.
    return null;
  }

  // -------------------------------------------------------------------------
  /**
   * Whether the tree model is connected to a running configuration manager.
   *
   * @return true if the tree model is connected
   */
  public boolean isConnected() {
    boolean zzConnected = false;
    // False when no workbench model can be reached through the parents.
    BAWorkbenchModel zzModel = getBAModel();
    if (zzModel != null) {
      zzConnected = zzModel.isConnected();
    }
    return zzConnected;
  }

  // -------------------------------------------------------------------------
  /**
   * Has this element been restricted by the configuration manager
   *
   * @return the restriction on this element
   */
  public boolean hasBeenRestrictedByConfigManager() {
    BAWorkbenchModel zzModel = getBAModel();
    // Unlike isConnected, there is no check for a missing model, so this needs an element whose
    // getBAModel returns one.
    return zzModel.hasBeenRestrictedByConfigManager(this);
  }

  // -------------------------------------------------------------------------
  /**
   * Create an undoable 'update properties' command for the Description tab eye-catchers.
   */
  protected ArtifactUpdatePropertiesCommand createDescriptionUpdatePropertiesCommand() {
    // Captures the current short and long descriptions under the same ids that setEditedProperty
    // accepts, with this element as the edited element.
    ArtifactUpdatePropertiesCommand zzCommand = new ArtifactUpdatePropertiesCommand(true);
    zzCommand.setEditedElement(this);
    zzCommand.addProperty("description.short", getEditedProperty("description.short"));
    zzCommand.addProperty("description.long", getEditedProperty("description.long"));
    return zzCommand;
  }

  // -------------------------------------------------------------------------
  public void setEditedProperties(Properties pvProperties) {
    // Keys and values must be Strings or the casts fail, and unknown keys are ignored. get rather
    // than getProperty is used, so the Properties defaults are not consulted, and Hashtable key
    // order sets no order for the edits.
    Enumeration zzKeys = pvProperties.keys();
    while (zzKeys.hasMoreElements())
    {
      String zzKey = (String)zzKeys.nextElement();
      setEditedProperty(zzKey, (String)pvProperties.get(zzKey));
    }
  }

  // -------------------------------------------------------------------------
  /**
   * Return a list of Ancestors, outermost first.
   */
  public List getAncestors() {
    // Built recursively: the parent returns its own list and this element appends the parent to
    // it. With root R, child A and grandchild B, the result for B is [R, A]. Every parent must
    // implement IMBDAElement.
    List zzResult = new Vector();
    IMBDANavigContainer zzParent = getParent();
    if (zzParent != null) {
      zzResult = ((IMBDAElement)zzParent).getAncestors();
      zzResult.add(zzParent);
    }
    return zzResult;
  }

}
