/*
 * Models one node of a topic tree: its access policies (one default policy held apart plus a list
 * of principal-specific ones), its quality of protection and its multicast settings.
 * getEditedProperty and setEditedProperty map string property keys to and from these fields, and
 * the lazy getters supply defaults for fields never set. Clone, export and memento writing recurse
 * through child topics, so a call on one topic covers its whole subtree. The multicast checks walk
 * up to the nearest ancestor whose multicast setting is "true", and
 * ensureMulticastPropertiesValidity resets a descendant that contradicts that ancestor. Temporary
 * UUIDs come from a static counter shared by every instance.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.CMPPropertyParserHelper;
import com.ibm.etools.mft.admin.model.cmp.PolicyAdapter;
import com.ibm.etools.mft.admin.property.TopicPropertySource;
import com.ibm.etools.mft.admin.topics.model.DuplicateNameException;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.ui.TopicsEditorInput;
import com.ibm.etools.mft.admin.ui.MBDAMessageDialog;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Topic
 */
public class Topic extends MBDAElementContainer implements IEditableElement, ITopicsConstants
{

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)"
      + "Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
  
  
  /**
   * Eight property keys handed out through getPropertiesKeysForCMP. The split ipv4 and ipv6
   * group-address keys that getEditedProperty accepts are not among them; the combined
   * group-address key is.
   */
  private static final Vector PROPERTIES_FOR_CMP = new Vector(10);
  static {
    PROPERTIES_FOR_CMP.add("description.short");
    PROPERTIES_FOR_CMP.add("description.long");
    PROPERTIES_FOR_CMP.add("topicroot.defaultpolicy");   
    PROPERTIES_FOR_CMP.add("topic.qop");
    PROPERTIES_FOR_CMP.add("topic.multicast.groupaddress");
    PROPERTIES_FOR_CMP.add("topic.multicast.encrypted");
    PROPERTIES_FOR_CMP.add("topic.multicast.qos");
    PROPERTIES_FOR_CMP.add("topic.multicast.enable");
  }  
  
  /**
   * List of MBDAPolicy objects associated with this topics object
   */
  protected List ivPoliciesList = new Vector ();
  
  /**
   * The default policies are stored as a distinct object 
   */
  protected MBDADefaultPolicy ivDefaultPolicy;    
  
  /**
   * count used for generating temporary UUID
   */
  private static int COUNT = 0;
  
  /**
   * WMBTopic specific attributes in addition to MBDAElement attributes
   */
  private QualityOfProtection          ivQoP;
  private String                       ivMulticastIPv4GroupAddress;
  private String                       ivMulticastIPv6GroupAddress;
  private String                       ivMulticastEncrypted;
  private MulticastEnabledTopic        ivMulticastEnabled;
  private MulticastQualityOfSecurity   ivMulticastQOS;
  
  /**
   * Class constructor
   */
  public Topic ()
  {
    // Every constructor gives the topic a temporary UUID from getTemporaryUUID, so a new topic
    // never starts without one.
    super (11);
    setUuid( getTemporaryUUID() );
  }

  /**
   * Class constructor
   */
  protected Topic (int pLife)
  {
    super (pLife);
    setUuid( getTemporaryUUID() );
  }

  /**
   * Class constructor
   */
  protected Topic (int pLife, IMBDANavigContainer pParent)
  {
    super (pLife, pParent);
    setUuid( getTemporaryUUID() );
  }

  /**
   * Class constructor
   */
  public Topic (MBDAElementContainer pParent)
  {
    this (11, pParent);
    setUuid( getTemporaryUUID() );
  }
  
  /**
   * Give the parent topic of this topic
   */
  public Topic getTopicParent ()
  {
    // The cast requires the parent to be a Topic or a subclass of it; a null parent gives null.
    return (Topic) getParent ();
  }

  /**
   * Topic, IEditableElement, IMBDAElementDescription and IActivObject resolve to this object.
   * IPropertySource builds a new TopicPropertySource on every call. Any other key goes to the
   * superclass.
   */
  public Object getAdapter (Class key)
  {
    if ( Topic.class == key )
      return (Topic) this;

    if ( IEditableElement.class == key )
      return (IEditableElement) this;

    if ( IPropertySource.class == key )
      return new TopicPropertySource (this);

    if ( IMBDAElementDescription.class == key )
      return (IMBDAElementDescription) this;
    
    if ( IActivObject.class == key )
      return (IActivObject) this;
    
    return super.getAdapter (key);
  }

  public Image getImage ()
  {
    return AdminConsolePluginUtil.getIconImage ( "full/obj16/topic_obj" );
  }
  
  /**
   * Get the list of all policies associated with the Topic
   * 
   * @return List List of all the policies associated with the Topic
   */
  public List getPolicies ()
  {
    return ivPoliciesList;
  }

  /**
   * Get the policy corresponding to the given policy.
   * 
   * @param pkPolicy The policy whose counterpart needs to be found
   * 
   * @return The policy corresponding to the given policy.
   */
  public MBDAPolicy getPolicy (MBDAPolicy pkPolicy)
  {
    // Null input returns null. A default policy maps to this topic's default policy; any other
    // policy is matched by principal equality rather than identity, so a policy from another topic
    // or a copy still finds its counterpart here.
    MBDAPolicy foundPolicy = null;

    if (pkPolicy != null)
    {
      if (pkPolicy.isDefaultPolicy()) {
        foundPolicy = getDefaultPolicy();
      } else {
        Principal sourcePrincipal = pkPolicy.getPrincipal ();          
        Iterator it = getPolicies ().iterator ();
        // Stops at the first match, so if two list entries share a principal, the earlier one
        // wins.
        while (it.hasNext () && foundPolicy == null)
        {
          MBDAPolicy currentPolicy = (MBDAPolicy) it.next ();
          if (currentPolicy.getPrincipal ().equals (sourcePrincipal))
            foundPolicy = currentPolicy;
        }      
      }
    }
    return foundPolicy;
  }

  /**
   * Get the policy corresponding to the given principal.
   * 
   * @param principal The principal to which the policy to be found applies.
   * 
   * @return The policy corresponding to the given principal, or null
   * if the principal has no policy configuration for the Topic.
   * The public group gets the default policy.
   */
  public MBDAPolicy getPolicy (Principal principal)
  {
    MBDAPolicy foundPolicy = null;

    // Null returns null. The public group is answered by the default policy, which lives outside
    // ivPoliciesList.
    if (principal != null)
    {
      if (principal.isPublicGroup()) {
        // Check for the default policy case.
        foundPolicy = getDefaultPolicy();
      } else {
        Iterator it = getPolicies ().iterator ();
        while (it.hasNext () && foundPolicy == null)
        {
          MBDAPolicy currentPolicy = (MBDAPolicy) it.next ();
          if (currentPolicy.getPrincipal ().equals (principal))
            foundPolicy = currentPolicy;
        }
      }
    }
    return foundPolicy;
  }
  
  
  /**
   * Return the corresponding CMPAdapterType object
   */
  public CMPArtifactObjectType getCMPAdapterType ()
  {
    return CMPArtifactObjectType.topic;
  }
  
  public boolean hasChild (IMBDAElement element) {
    // Child topics are checked by the superclass, and policies against this topic's own list using
    // equals. Any other element type gives false.
    if (element instanceof Topic) {
      return super.hasChild(element);
    } else if (element instanceof MBDAPolicy) {
      return getPolicies().contains((MBDAPolicy) element);
    }          
    return false;
  }
  
  /**
   * Get the CMP property corresponding to requested property for Topic
   * @param pProperty
   * @return
   */
  public String getEditedProperty(String pProperty) {
    // Each multicast or QoS key returns the internal string of the lazily created value, so it
    // never returns null. For example, an unset encrypted flag reads as "false".
    if ("topic.qop".equals(pProperty)) {
      return getQoP().getInternalValue();
    } else if ("topic.multicast.enable".equals(pProperty)) {
      return getMulticastEnabled().getInternalValue();
    } else if ("topic.multicast.groupaddress".equals(pProperty)) {
      // Both addresses are folded into one property value by the helper; the ipv4 and ipv6 keys
      // below read each half separately.
      return CMPPropertyParserHelper.getMulticastGroupAddressPropertyFromElements(getMulticastIPv4GroupAddress(),
          getMulticastIPv6GroupAddress());      
    } else if ("topic.multicast.groupaddress.ipv4".equals(pProperty)) {
      return getMulticastIPv4GroupAddress();
    } else if ("topic.multicast.groupaddress.ipv6".equals(pProperty)) {
      return getMulticastIPv6GroupAddress();      
    } else if ("topic.multicast.encrypted".equals(pProperty)) {
      return getMulticastEncrypted();
    } else if ("topic.multicast.qos".equals(pProperty)) {
      return getMulticastQOS().getInternalValue();
    } else if (DEFAULT_POLICY.equals(pProperty)) {
      // Returns an empty string when there is no default policy, which setEditedProperty reads
      // back as clearing it.
      return getDefaultPolicyProperty();
    } else {
      return super.getEditedProperty(pProperty);      
    }
  }
  
  public boolean setEditedProperty(String pProperty, String pValue) {
    // True means one of the keys below handled the value; unknown keys return whatever the
    // superclass decides.
    boolean ret = false;
    if ("topic.qop".equals(pProperty)) {
      setQoP(new QualityOfProtection(pValue));
      ret = true;
    } else if ("topic.multicast.enable".equals(pProperty)) {
      setMulticastEnabled(new MulticastEnabledTopic(pValue));
      ret = true;
    } else if ("topic.multicast.groupaddress".equals(pProperty)) {
      // The helper must return at least two elements: index 0 goes to IPv4 and index 1 to IPv6.
      String[] addresses = 
        CMPPropertyParserHelper.getMulticastGroupAddressElementsFromProperty(pValue); 
      setMulticastIPv4GroupAddress(addresses[0]);
      setMulticastIPv6GroupAddress(addresses[1]);
      ret = true;      
    } else if ("topic.multicast.groupaddress.ipv4".equals(pProperty)) {
      setMulticastIPv4GroupAddress(pValue);
      ret = true;      
    } else if ("topic.multicast.groupaddress.ipv6".equals(pProperty)) {
      setMulticastIPv6GroupAddress(pValue);
      ret = true;      
    } else if ("topic.multicast.encrypted".equals(pProperty)) {
      setMulticastEncrypted(pValue);
      ret = true;
    } else if ("topic.multicast.qos".equals(pProperty)) {
      setMulticastQOS(new MulticastQualityOfSecurity(pValue));
      ret = true;
    } else if (DEFAULT_POLICY.equals(pProperty)) {
      // Goes to the String overload. A null value changes nothing, an empty string clears the
      // policy and anything else is parsed.
      setDefaultPolicy(pValue);
      ret = true;
    } else {
      ret = super.setEditedProperty(pProperty, pValue);      
    }
    return ret;
  }
  
  /**
   * Get Topic for given UUID recursively.
   * @param pUUID
   * @return
   */
  public Topic getTopic(String pUUID) {
    // Depth-first: each child's own UUID is checked before its subtree, and the first match ends
    // the search. This topic itself is not compared, and null comes back when nothing matches.
    // Every child must be a Topic because of the cast.
    Topic topic = null;
    List children = getChildren();
    for (int i=0;i<children.size();i++) {
      Topic ithTopic = (Topic) children.get(i);
      if (ithTopic.getUuid().equals(pUUID)) {
        topic = ithTopic;
      } else {
        topic = ithTopic.getTopic(pUUID);
      }
      if (topic != null) break;
    }
    return topic;
  }
  
  private String getTemporaryUUID() {
   // Concatenates the clock in milliseconds with the shared counter, then bumps the counter. For
   // example, time 1000 with COUNT 3 gives "10003" and leaves COUNT at 4.
   return new StringBuffer(new String()).append(System.currentTimeMillis()).append(COUNT++).toString();
  }
  
  public TopicsRoot getRoot () {
    // Climbs the parent chain recursively; a topic with no parent yields null, so a non-null root
    // has to come from an ancestor's own getRoot.
    if (getParent() !=null) {
      return getTopicParent().getRoot();
    }
    return null;
  }
  
  public String getKey()
  {
    return "MBDATreeObject.domains.topic";
  }
  
  
  /**
   * Add the given policy to the list of registered policies
   * for this topic, if valid.
   */
  public void addPolicy (MBDAPolicy pNewPolicy)
  {
    // Null policies, policies that report invalid and policies already in the list (by equals) are
    // silently ignored.
    if ((pNewPolicy != null) && (pNewPolicy.isValidPolicy ()) && (!getPolicies().contains(pNewPolicy)))
    {
      ivPoliciesList.add (pNewPolicy);
    }
  }

  /**
   * Remove the given policy from the list of registered policies
   * for this Topic.
   * 
   * @param poldPolicy The old policy to be removed
   */
  public boolean removePolicy (MBDAPolicy poldPolicy)
  {
    // Resolves the argument to this topic's own counterpart by principal first, so a foreign copy
    // removes the local entry. Returns false when no counterpart exists.
    MBDAPolicy policyCounterpart=getPolicy(poldPolicy);
    boolean success=false;
    if (policyCounterpart!=null) success=getPolicies().remove (policyCounterpart);
    return success;
  }
  

  /**
   * Set the list of policies specific to this Topic
   *
   * @param pPoliciesList List of MBDAPolicy object to associate to this Topic
   */
  public void setPolicy (List pPoliciesList)
  {
    // Stores the caller's list itself, so later changes to that list show here. cloneWithoutParent
    // casts this list to Vector when it clones children.
    ivPoliciesList = pPoliciesList;
  }

  /**
   * Returns the topics editor ID
   */  
  public String getEditorID() {
    return "com.ibm.etools.mft.admin.topics.editor"; 
  }

  /**
   * Return the root's editor input, with this topic as initial selection
   */
  public IAdminConsoleEditorInput getEditorInput ()
  {
    // Needs getRoot to be non-null and its input to be a TopicsEditorInput; the root's input
    // object itself is changed, not a copy.
    IAdminConsoleEditorInput epi = getRoot().getEditorInput ();
    ((TopicsEditorInput) epi).setInitialSelection (this);
    return epi;
  }  
  
  public QualityOfProtection getQoP(){
    // Created on first read and kept, so later reads return the same object and changes to it
    // stick.
    if (ivQoP == null) {
      ivQoP = new QualityOfProtection();
    }
    return ivQoP;  
  }
  
  public void setQoP(QualityOfProtection pQoP){
    ivQoP = pQoP;
  }


public MulticastEnabledTopic getMulticastEnabled() 
{
  if (ivMulticastEnabled == null) {
    ivMulticastEnabled = new MulticastEnabledTopic();
  }
  return ivMulticastEnabled;
}


public void setMulticastEnabled(MulticastEnabledTopic pMulticastEnabled) 
{
  ivMulticastEnabled = pMulticastEnabled;
}


public String getMulticastIPv4GroupAddress() 
{
  // An unset address reads as an empty string and is stored that way from then on.
  if (ivMulticastIPv4GroupAddress == null) {
    ivMulticastIPv4GroupAddress = "";
  }
  return ivMulticastIPv4GroupAddress;
}


public void setMulticastIPv4GroupAddress(String pMulticastIPv4GroupAddress) 
{
  ivMulticastIPv4GroupAddress = pMulticastIPv4GroupAddress;
}
public String getMulticastIPv6GroupAddress() 
{
  if (ivMulticastIPv6GroupAddress == null) {
    ivMulticastIPv6GroupAddress = "";
  }
  return ivMulticastIPv6GroupAddress;
}


public void setMulticastIPv6GroupAddress(String pMulticastIPv6GroupAddress) 
{
  ivMulticastIPv6GroupAddress = pMulticastIPv6GroupAddress;
}


/**
 * Defaults to the string "false" on first read.
 */
public String getMulticastEncrypted() 
{
  if (ivMulticastEncrypted == null) {
    ivMulticastEncrypted = "false";
  }
  return ivMulticastEncrypted;
}


public void setMulticastEncrypted(String pMulticastEncrypted) 
{
  ivMulticastEncrypted = pMulticastEncrypted;
}


public MulticastQualityOfSecurity getMulticastQOS() 
{
  if (ivMulticastQOS == null) {
    ivMulticastQOS = new MulticastQualityOfSecurity();
  }
  return ivMulticastQOS;
}


public void setMulticastQOS(MulticastQualityOfSecurity pMulticastQOS) 
{
  ivMulticastQOS = pMulticastQOS;
}  


public IMBDAElement clone(boolean pCloneChildren) {
  // Keeps the UUIDs and leaves the parent to whatever the superclass clone sets.
  return cloneWithoutParent(pCloneChildren, false);
}

public IMBDAElement cloneWithoutParent(boolean pCloneChildren, boolean pGenerateNewUUIDs) {
  // The default policy is cloned, and QoP, multicast-enabled and QOS values are copied, so editing
  // the clone leaves this topic unchanged. The string fields are shared, since strings are
  // immutable.
  IMBDAElement clone = super.clone(pCloneChildren);
  if(clone != null) {
    Topic topicClone = (Topic)clone;
    if (ivDefaultPolicy!=null) 
      topicClone.setDefaultPolicy((MBDADefaultPolicy)(ivDefaultPolicy.clone()));
    topicClone.setQoP(getQoP().copy());
    topicClone.setMulticastEnabled(getMulticastEnabled().copy());
    topicClone.setMulticastIPv4GroupAddress(getMulticastIPv4GroupAddress());
    topicClone.setMulticastIPv6GroupAddress(getMulticastIPv6GroupAddress());
    topicClone.setMulticastEncrypted(getMulticastEncrypted());
    topicClone.setMulticastQOS(getMulticastQOS().copy());
    
    // With new UUIDs the clone is detached from any parent and gets a fresh temporary UUID; each
    // recursive child clone does the same.
    if(pGenerateNewUUIDs == true) {
      topicClone.setParent(null);
      topicClone.setUuid(getTemporaryUUID());
    }
    
    if (pCloneChildren)
    {      
      // The policy list is copied only when children are cloned, and only as a shallow Vector
      // copy, so the policy objects are shared with the original.
      topicClone.setPolicy((Vector) ((Vector)getPolicies()).clone());
      List children = getChildren();
      for (int i=0;i<children.size();i++) {
        // Each child clone is added through addChild, which rebuilds the parent links inside the
        // cloned subtree.
        topicClone.addChild((Topic) ((Topic) children.get(i)).cloneWithoutParent(pCloneChildren, pGenerateNewUUIDs));
      }
    }    
  }
  return clone;
}  

/**
 * Serializes this tree and descendents to a file 
 * 
 * @param pFile
 * 
 * 
 */
public void export(File pFile) {

  // Both streams start as null so the finally block only closes what was opened.
  FileOutputStream aFileOutputStream = null;
  OutputStreamWriter aOutputStreamWriter = null;
  
  try
  {
    // The memento is fully built before the file is opened.
    XMLMemento lMemento = writeMemento();
    aFileOutputStream = new FileOutputStream (pFile);
    aOutputStreamWriter = new OutputStreamWriter (aFileOutputStream, "utf-8");
    lMemento.save (aOutputStreamWriter);
  }
  catch (IOException ioe)
  {
    // A failed write deletes the partial file and shows an error dialog; the exception is not
    // rethrown.
    pFile.delete ();
    MBDAMessageDialog.openError (SAVING_PROBLEM, STATE_PROBLEM);
  }
  finally
  {
    // The writer is closed first so its buffered UTF-8 bytes reach the stream; errors on either
    // close are reported, not thrown.
    if (aOutputStreamWriter != null)
    {
      try
      {
        aOutputStreamWriter.close ();
      }
      catch (IOException ioe)
      {
        AdminConsolePluginUtil.openErrorOnException (ioe);
      }
    }
    
    if (aFileOutputStream != null)
    {
      try
      {
        aFileOutputStream.close ();
      }
      catch (IOException ioe)
      {
        AdminConsolePluginUtil.openErrorOnException (ioe);
      }
    }
  }  
}


private XMLMemento writeMemento() {
  // Ancestors are recorded as nested branch elements with their names, and then this topic and its
  // whole subtree are written as a topic element directly under the root element.
  XMLMemento ret = XMLMemento.createWriteRoot ("topics");
  if (getParent()!=null) getTopicParent().writeBranch(ret);
  write(ret);
  return ret;    
}

private static final String TOPIC = "topic";
private static final String NAME = "name";
private static final String QOP = "QoP";
private static final String MULTICAST_ENABLED = "MCEnabled";
private static final String MULTICAST_ENCRYPTED = "MCEncrypted";
private static final String MULTICAST_GROUPADDRESS_IPv4 = "IPv4.MCGroupAddress";
private static final String MULTICAST_GROUPADDRESS_IPv6 = "IPv6.MCGroupAddress";
private static final String MULTICAST_QOS = "MCQoS";
private static final String LONG_DESCRIPTION = "long";
private static final String SHORT_DESCRIPTION = "short";


public void write(IMemento pMemento) {
  // Nests everything for this topic inside its own topic element: attributes first, then the
  // default policy, then the listed policies, then each child topic recursively, so the element
  // tree mirrors the topic tree.
  IMemento lMemento = pMemento.createChild (TOPIC);
  writeRootFlag(lMemento);
  lMemento.putString (NAME, getName());
  lMemento.putString (SHORT_DESCRIPTION, getShortDescription());
  lMemento.putString (LONG_DESCRIPTION, getLongDescription());
  lMemento.putString (QOP, getQoP().getInternalValue());
  lMemento.putString (MULTICAST_ENABLED, getMulticastEnabled().getInternalValue());
  lMemento.putString (MULTICAST_ENCRYPTED, getMulticastEncrypted());
  lMemento.putString (MULTICAST_GROUPADDRESS_IPv4, getMulticastIPv4GroupAddress());
  lMemento.putString (MULTICAST_GROUPADDRESS_IPv6, getMulticastIPv6GroupAddress());
  lMemento.putString (MULTICAST_QOS, getMulticastQOS().getInternalValue());  
  if (ivDefaultPolicy!=null) ivDefaultPolicy.write(lMemento);
  List policies = getPolicies();
  for (Iterator iter = policies.iterator(); iter.hasNext();) {
    ((MBDAPolicy)iter.next()).write(lMemento);
  }
  
  List children = getChildren();
  for (int i=0;i<children.size();i++) {
    ((Topic) children.get(i)).write(lMemento);
  }    
}

/**
 * Adds nothing for an ordinary topic; a subclass may override it to add to the topic element
 * before the attributes are written.
 */
protected void writeRootFlag(IMemento pMemento ) {
  //do nothing
};

public IMemento writeBranch(IMemento pMemento) {
  // Recurses upward before creating its own element, so the outermost ancestor's branch comes
  // first. For example, with root R, child A and grandchild B, exporting B gives R's stem, then a
  // branch named A. The chain must end at an ancestor that overrides this method, since it calls
  // the parent unconditionally.
  IMemento stem = getTopicParent().writeBranch(pMemento);
  IMemento branch = stem.createChild("branch");
  branch.putString(NAME, getName());
  return branch;
}

public void rename(String pNewName, IProgressMonitor pMonitor) throws CoreException{
  // The model does the rename; a duplicate name is shown to the user as an error rather than
  // thrown, while CoreException still propagates.
  try {
    ((TopicsModel)getBAModel()).renameTopic(this, pNewName, pMonitor);
  } catch (DuplicateNameException e) {
    AdminConsolePluginUtil.openErrorOnException(e);
  }
}

/**
 * Retrieve a name, based on this topic's label, that no child of the given topic has yet.
 * @return
 */
public String getUniqueChildNameFor(Topic pTopic) {
  String label = getLabel();
  // Derives a new label repeatedly until pTopic has no child with that label; if this label is
  // unused, it is returned unchanged.
  while (pTopic.hasChildLabelled(label)) {
    label = MbdaUtil.createNewLabel(label);            
  }
  return label;
}

/**
 *
 * @param pEncryptedPropertyBool
 * @return boolean value
 */
public boolean isInvalidEncryptionValue(boolean pEncryptedPropertyBool) {
  boolean ret = false;

  // Only the nearest ancestor with multicast "true" matters; with none, the value is always valid.
  Topic enablingTopic = getFirstMulticastEnabledParent();
  if (enablingTopic != null) {
    // Invalid only when that ancestor's encrypted flag is exactly "true" (case-sensitive) and the
    // candidate is false; an unencrypted parent allows either value.
    boolean encryptionCheck = "true".equals(enablingTopic.getMulticastEncrypted())
      && !pEncryptedPropertyBool;
    if (encryptionCheck) {
      ret = true;
    }
  }  
  return ret;
}

/**
 * @param pMulticastQOP
 * @return boolean value
 */
public boolean isInvalidMulticastQOS(MulticastQualityOfSecurity pMulticastQOP) {
  boolean ret = false;

  Topic enablingTopic = getFirstMulticastEnabledParent();
  if (enablingTopic != null) {
    // Invalid only when the ancestor's QOS is "true" and the candidate's is exactly "false"; any
    // other candidate value passes.
    boolean invalid =
      "true".equals(enablingTopic.getMulticastQOS().getInternalValue())
        && "false".equals(pMulticastQOP.getInternalValue());
    if (invalid) {
      ret = true;
    }
  }

  return ret;
}

/**
 * @return boolean value
 */
private boolean isInvalidEncryptionValue() {
  // Boolean parsing treats only "true", in any case, as true. So "TRUE" counts as encrypted here,
  // though the ancestor check above compares case-sensitively.
  return isInvalidEncryptionValue(new Boolean(getMulticastEncrypted()).booleanValue());
}

/**
 * @return boolean value
 */
private boolean isInvalidMulticastQOS() {
  return isInvalidMulticastQOS(getMulticastQOS());
}

/**
 * @return boolean value
 */
public boolean isInvalidTopicMulticastProperties() {
  // Only topics whose own multicast value is "true" are checked; "inherit" or any other value is
  // never invalid here.
  return isMulticastEnabled() && (isInvalidEncryptionValue() || isInvalidMulticastQOS());  
}

/**
 * @return Iterator
 */
public static Iterator getPropertiesKeysForCMP() {
  // The iterator is over the shared static Vector, so removing through it would change the keys
  // for every caller.
  return PROPERTIES_FOR_CMP.iterator();
}

/**
 * @return Topic object
 */
public Topic getUnencryptedChild() {
  Topic lUnencryptedTopic = null;
  List children = getChildren();
  // Depth-first search for the first descendant that is multicast enabled with encryption "false".
  // Subtrees under a topic whose enabled value is "false" are skipped; every other non-matching
  // child is searched recursively.
  for (int i = 0; i < children.size(); i++) {
    Topic ithTopic = (Topic) children.get(i);
    if (ithTopic.isMulticastEnabled() && "false".equals(ithTopic.getMulticastEncrypted())) {
      lUnencryptedTopic = ithTopic;
      break;
    } else if (!"false".equals(ithTopic.getMulticastEnabled().getInternalValue())) {
      lUnencryptedTopic = ithTopic.getUnencryptedChild();
      if (lUnencryptedTopic != null)
        break;
    }
  }
  return lUnencryptedTopic;
}

/**
 * @return Topic object
 */
public Topic getUnreliableQOSChild() {
  Topic lUnreliableTopic = null;
  List children = getChildren();
  for (int i = 0; i < children.size(); i++) {
    Topic ithTopic = (Topic) children.get(i);
    // Same walk as getUnencryptedChild, but matching an enabled descendant whose QOS is "false".
    if (ithTopic.isMulticastEnabled() && "false".equals(ithTopic.getMulticastQOS().getInternalValue())) {
      lUnreliableTopic = ithTopic;
      break;
    } else if (!"false".equals(ithTopic.getMulticastEnabled().getInternalValue())) {
      lUnreliableTopic = ithTopic.getUnreliableQOSChild();
      if (lUnreliableTopic != null)
        break;
    }
  }
  return lUnreliableTopic;
}

/**
 *
 * @return boolean value
 */
public boolean ensureMulticastPropertiesValidity(){
  boolean lUpdated = false;
  // When invalid, the enabled setting is replaced by a fresh default value, and the other
  // multicast fields are left as they are.
  if (isInvalidTopicMulticastProperties()){
    setMulticastEnabled(new MulticastEnabledTopic());
    lUpdated = true;
  }
  return lUpdated;
}

/**
 * @return the enabled parent topic. Otherwise null value is returned 
 * 
 * Check if topic is enabled for multicast using parent inheritence.
 * If parent_topic is set to inherit, it traverse to its first ancestor,
 * if it is enabled the parent topic is returned.  
 */public Topic getFirstMulticastEnabledParent(){
  Topic lEnablingTopic = null;
  // Skips ancestors set to "inherit" and returns the first one set to "true". Any other value, or
  // running out of parents, gives null. For example, parent "inherit" and grandparent "true" give
  // the grandparent, while parent "false" gives null.
  Topic lParentTopic = getTopicParent();
  if(lParentTopic!=null){
    String enabled = lParentTopic.getMulticastEnabled().getInternalValue();
    if ("inherit".equals(enabled)) {
      lEnablingTopic = lParentTopic.getFirstMulticastEnabledParent();
    } else if ("true".equals(enabled)) {
      lEnablingTopic = lParentTopic;
    }
  }
  return lEnablingTopic;
}

/**
 * @param pChildrenToUpdate The topics whose properties for multicast should be updated.
 * 
 * The input parameter is filled in order to keep track of which children
 * need to be processed. 
 */
protected void computeUpdatedChildrenForMulticastValidity(List pChildrenToUpdate){
  // Pre-order: a child is corrected before its descendants are checked, so descendants inheriting
  // through it are judged against the corrected value. This topic itself is never checked.
  List children = getChildren();
  for (int i = 0; i < children.size(); i++) {
    Topic ithTopic = (Topic) children.get(i);
    if (ithTopic.ensureMulticastPropertiesValidity()) {
      pChildrenToUpdate.add(ithTopic);
    }
    ithTopic.computeUpdatedChildrenForMulticastValidity(pChildrenToUpdate);
  }
}

/**
 * @return boolean value
 */
public boolean isMulticastEnabled() {
  // Exactly "true" only; "inherit" does not count even when an ancestor is enabled.
  return "true".equals(getMulticastEnabled().getInternalValue());
}

/**
 * @return list of children
 */
public List getUpdatedChildrenForMulticastValidity(){
  // A fresh list each call, empty when no descendant needed a reset.
  List children =  new ArrayList();
  computeUpdatedChildrenForMulticastValidity(children);
  return children;
}

private static final String DEFAULT_POLICY = "topicroot.defaultpolicy";

/**
 * @param pPolicy the CMP representation of the default policy
 */
private void setDefaultPolicy(String pPolicy) {  
  // Null leaves the current default policy untouched, while an empty string clears it; this
  // mirrors getDefaultPolicyProperty returning "" for no policy.
  if(pPolicy!=null){
    if (pPolicy.length()==0) {
      setDefaultPolicy((MBDADefaultPolicy)null);
    } else {
      PolicyAdapter adapter = new PolicyAdapter(pPolicy);
      setDefaultPolicy (new MBDADefaultPolicy(adapter));
    }
  }
}

/**
 * @return the ivDefaultPolicy
 */
public MBDADefaultPolicy getDefaultPolicy() {
  return ivDefaultPolicy;
}

/**
 * @param pDefaultPolicy the ivDefaultPolicy to set
 */
public void setDefaultPolicy(MBDADefaultPolicy pDefaultPolicy) {
  ivDefaultPolicy = pDefaultPolicy;
}

/**
 * @return String value
 */
private String getDefaultPolicyProperty() {
  String cmpRepresentation="";
  if (ivDefaultPolicy != null)
    cmpRepresentation = ivDefaultPolicy.toString();
  return cmpRepresentation;
}

/**
 * @return A List of borrowed references to all the policies for the topic, 
 * including the default policy and any user and group specific policies.
 */
public List getAllPolicies() {
  // A new list each call, with the default policy first when present and then the listed policies
  // in order; the policy objects themselves are shared.
  List policyList = new Vector();
  MBDADefaultPolicy defaultPolicy = getDefaultPolicy();
  if (defaultPolicy != null) {
    policyList.add(defaultPolicy);
  }
  Iterator it = getPolicies().iterator();
  while (it.hasNext()) {
    policyList.add((MBDAPolicy) it.next());
  }
  return policyList;
}

/**
 * @return the ivMulticastEncrypted display value as true or false
 */
public String getMulticastEncryptedDisplay() {
  // Reads the field directly and ignores case, so an unset or null flag shows the false display
  // value.
  return "true".equalsIgnoreCase(ivMulticastEncrypted)
    ? TOPIC_MULTICAST_ENCRYPTED_TRUE_DISPLAY_VALUE
    : TOPIC_MULTICAST_ENCRYPTED_FALSE_DISPLAY_VALUE;  
}

public String getMulticastIPv4GroupAddressDisplay(){
  // Reads the field directly; any value other than "Automatic" (ignoring case) is returned as it
  // is, including null before any set or get.
  return "Automatic".equalsIgnoreCase(ivMulticastIPv4GroupAddress)
    ? TOPIC_MULTICAST_AUTOMATIC_ADR_DISPLAY_VALUE
    : ivMulticastIPv4GroupAddress;    
}

}
