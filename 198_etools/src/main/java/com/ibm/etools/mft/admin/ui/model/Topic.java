/*
 * Models one node of a topic tree: it holds child topics through its container superclass, a list
 * of per-principal policies plus an optional default policy, a quality-of-protection value and a
 * set of multicast settings. Editors read and write these values as strings through
 * getEditedProperty and setEditedProperty, keyed by property name, and the value objects are
 * created lazily with defaults on first read. Cloning copies the settings and, when deep, the
 * policy list and the whole subtree. Export builds an XML memento holding the chain of ancestor
 * names and this topic's subtree. Multicast validation looks up the nearest ancestor whose
 * multicast setting is explicitly enabled, and resets the enabled setting on any descendant whose
 * encryption or QoS conflicts with it.
 */
package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.model.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.PolicyAdapter;
import com.ibm.etools.mft.admin.topics.model.DuplicateNameException;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.Principal;
import com.ibm.etools.mft.admin.topics.model.PrincipalElement;
import com.ibm.etools.mft.admin.topics.model.TopicsEditorInput;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.ui.TopicPropertySource;
import com.ibm.etools.mft.admin.util.MBDAMessageDialog;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;
import com.ibm.etools.mft.admin.workbenchpart.IAdminConsoleEditorInput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.views.properties.IPropertySource;

public class Topic extends MBDAElementContainer implements IEditableElement, ITopicsConstants  {
    public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
            "5724-E11, " + //$NON-NLS-1$
            "5724-E26 " +  //$NON-NLS-1$
            "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +  //$NON-NLS-1$
            "US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$
    
    /**
     * Property keys returned by getStandardPropertiesKeys; the two description keys are not
     * matched in get/setEditedProperty here and fall through to the superclass.
     */
    private static final Vector STANDARD_PROPERTIES = new Vector(10);

    static {
    	STANDARD_PROPERTIES.add("description.short"); //$NON-NLS-1$
    	STANDARD_PROPERTIES.add("description.long"); //$NON-NLS-1$
    	STANDARD_PROPERTIES.add("topicroot.defaultpolicy"); //$NON-NLS-1$
    	STANDARD_PROPERTIES.add("topic.qop"); //$NON-NLS-1$
    	STANDARD_PROPERTIES.add("topic.multicast.groupaddress"); //$NON-NLS-1$
    	STANDARD_PROPERTIES.add("topic.multicast.encrypted"); //$NON-NLS-1$
    	STANDARD_PROPERTIES.add("topic.multicast.qos"); //$NON-NLS-1$
    	STANDARD_PROPERTIES.add("topic.multicast.enable"); //$NON-NLS-1$
    }
    
    /**
     * Holds only non-default policies, the default policy lives in ivDefaultPolicy; a deep clone
     * casts this list to Vector, so setPolicy must be given a Vector before cloning.
     */
    protected List policiesList = new Vector();
    protected MBDADefaultPolicy ivDefaultPolicy;
    
    /**
     * Shared by every Topic and never reset; each call to getTemporaryUUID consumes one value.
     */
    private static int count = 0;
    
    /**
     * Null until getQoP or setQoP is called; getQoP then fills in a default instance.
     */
    private QualityOfProtection ivQoP;
    
    /* Multicast properties for this topic.
     */
    private String multicastGroupAd;
    private String multicastEncrypted;
    private MulticastEnabledTopic multicastEnabled;
    private MulticastQualityOfSecurity multicastQOS;
    
    /**
     * Each constructor assigns a temporary UUID at once, so a topic has a non-null UUID before it
     * is saved or given its real one.
     */
    public Topic() {
    	super(11);
    	// Set it temporarilly
    	setUuid(getTemporaryUUID());
    }

    protected Topic(int size) {
        super(size);
        
            // Set it temporarilly
        setUuid(getTemporaryUUID());
    }
    
    protected Topic(int size, IMBDANavigContainer parent) {
    	super(size, parent);
    	setUuid(getTemporaryUUID());
    }
    
    /**
     * The chained constructor already sets a UUID; the second call replaces it and consumes a
     * second counter value.
     */
    public Topic(MBDAElementContainer parent) {
    	this(11, parent);
    	setUuid(getTemporaryUUID());
    }

    /**
     * Returns null for a topic without a parent, and throws ClassCastException if the parent is
     * not a Topic.
     */
    public Topic getTopicParent() {
        return (Topic)getParent();
    }

    
    /**
     * Returns this object for the Topic, IEditableElement, IMBDAElementDescription and
     * IActivObject keys, and builds a new TopicPropertySource on every IPropertySource request.
     */
    public Object getAdapter(Class key) {
        if (key == Topic.class || key == IEditableElement.class)
           return this;
        else if(key == IPropertySource.class)
            return new TopicPropertySource(this);
        else if(key == IMBDAElementDescription.class)
            return this;
	    else if (key == IActivObject.class)
	        return this;
       return super.getAdapter(key);
    }
    
    
    public Image getImage() {
       return AdminConsolePlugin.getDefault().getIconImage("full/obj16/topic_obj"); //$NON-NLS-1$
    }
    
    public List getPolicies() {
        return this.policiesList;
    }
    
    /**
     * A default policy is matched to this topic's default policy, which may be null; any other
     * policy is matched by the first stored policy whose principal equals its principal. A null
     * argument returns null.
     */
    public MBDAPolicy getPolicy(MBDAPolicy policy) {
        MBDAPolicy foundPolicy = null;
        
        if (policy != null) 
         if (policy.isDefaultPolicy())
         	foundPolicy = this.getDefaultPolicy();
         else
         {
            Principal searchPrincipal = policy.getPrincipal();
            Iterator myPolicies = this.getPolicies().iterator();
            
            while (myPolicies.hasNext() && foundPolicy == null)
            {
               MBDAPolicy currentPolicy = (MBDAPolicy)myPolicies.next();
                
               // Every stored policy must have a non-null principal, or equals here throws
               // NullPointerException.
               if (currentPolicy.getPrincipal().equals(searchPrincipal))
                  foundPolicy = currentPolicy;
            }
         }
        
        return foundPolicy;
    }
    

    /**
     * The principal must be a PrincipalElement, because of the cast; a public-group principal maps
     * to the default policy instead of being searched in the list.
     */
    public MBDAPolicy getPolicy(Principal searchPrincipal) {
        MBDAPolicy foundPolicy = null;
        
        if (searchPrincipal != null) 
         if (((PrincipalElement)searchPrincipal).isPublicGroup())
         	foundPolicy = this.getDefaultPolicy();
         else
         {
            Iterator myPolicies = this.getPolicies().iterator();
            
            while (myPolicies.hasNext() && foundPolicy == null)
            {
               MBDAPolicy currentPolicy = (MBDAPolicy)myPolicies.next();
                
               if (currentPolicy.getPrincipal().equals(searchPrincipal))
                  foundPolicy = currentPolicy;
            }
         }
        
        return foundPolicy;
    }
    
    public CMPArtifactObjectType getCMPAdapterType() {
    	return CMPArtifactObjectType.topic;
    }
    

    /**
     * Topic children are checked through the superclass, and policies only through policiesList,
     * so the default policy counts as a child only if it is also in that list; any other type
     * returns false.
     */
    public boolean hasChild(IMBDAElement child)
    {
    	if (child instanceof Topic)
    		return super.hasChild(child);
    	else if (child instanceof MBDAPolicy)
    		return getPolicies().contains((MBDAPolicy)child);
    	     
        return false;
    }
    
    /**
     * The QoP, multicast-enabled and multicast-QoS values are returned as their internal strings.
     * Because the getters create defaults, reading an unset property also stores the default.
     */
    public String getEditedProperty(String propertyName)
    {
		if("topic.qop".equals(propertyName)) //$NON-NLS-1$
			return getQoP().getInternalValue();
		else if("topic.multicast.enable".equals(propertyName)) //$NON-NLS-1$
			return getMulticastEnabled().getInternalValue();
		else if("topic.multicast.groupaddress".equals(propertyName)) //$NON-NLS-1$
			return getMulticastGroupAd();
		else if("topic.multicast.encrypted".equals(propertyName)) //$NON-NLS-1$
			return getMulticastEncrypted();
		else if("topic.multicast.qos".equals(propertyName)) //$NON-NLS-1$
			return getMulticastQOS().getInternalValue();
		else if("topicroot.defaultpolicy".equals(propertyName)) //$NON-NLS-1$
			return getDefaultPolicyProperty();
		else return super.getEditedProperty(propertyName); 
   }
   
   /**
    * Each string is wrapped in a new value object; for the default-policy key, an empty string
    * clears the policy and null leaves it unchanged.
    */
   public void setEditedProperty(String propertyName, String propertyValue)
   {
		if("topic.qop".equals(propertyName)) //$NON-NLS-1$
			setQoP(new QualityOfProtection((String)propertyValue));
		else if("topic.multicast.enable".equals(propertyName)) //$NON-NLS-1$
			setMulticastEnabled(new MulticastEnabledTopic((String)propertyValue));
		else if("topic.multicast.groupaddress".equals(propertyName)) //$NON-NLS-1$
			setMulticastGroupAd((String)propertyValue);
		else if("topic.multicast.encrypted".equals(propertyName)) //$NON-NLS-1$
			setMulticastEncrypted((String)propertyValue);
		else if("topic.multicast.qos".equals(propertyName)) //$NON-NLS-1$
			setMulticastQOS(new MulticastQualityOfSecurity((String)propertyValue));
		else if("topicroot.defaultpolicy".equals(propertyName)) //$NON-NLS-1$
			setDefaultPolicy((String)propertyValue);
		else super.setEditedProperty(propertyName, (String)propertyValue); 
   }
   
   /**
    * Depth-first, pre-order search of the descendants only, never this topic itself; a grandchild
    * under the first child is found before the second child is tested. Every child must be a
    * Topic.
    */
   public Topic getTopic(String uuid)
   {
       if (!this.getChildren().isEmpty())
       {
          Topic result = null;
          Iterator childrenIterator = this.getChildren().iterator();
          
          while (result == null && childrenIterator.hasNext())
          {
             Topic child = (Topic)childrenIterator.next();
             
             if (child.getUuid().equals(uuid))
             	result = child;
             else
             	result = child.getTopic(uuid);
          }
          
          return result;
       }
          
       return null;
   }
    
    
    /**
     * Joins the current millisecond time and the counter as decimal digits, e.g. time 12345 with
     * count 7 gives "123457".
     */
    private String getTemporaryUUID()
    {
    	// Get the current system time in miliseconds from 1970 to make sure it is always different.
    	// Add a count for topics that are added in the same miliseconds.
    	     	
    	return (new String()).concat(String.valueOf(System.currentTimeMillis())).concat(String.valueOf(count++));
    }
    
    /**
     * Recurses up through the parents; in this class the recursion ends at a topic without a
     * parent, which returns null.
     */
    public TopicsRoot getRoot()
    {
        if (getParent() != null)
            return getTopicParent().getRoot();
        
        return null;
    }
    
    public String getKey() {
       return "MBDATreeObject.domains.topic"; //$NON-NLS-1$
    }
    
    /**
     * Ignores null and invalid policies, and any policy already present by equals.
     */
    public void addPolicy(MBDAPolicy policy) {
        
        if (policy != null && policy.isValidPolicy())
            
           if (!this.getPolicies().contains(policy))
           {
               this.policiesList.add(policy);
           }
    }

    /**
     * Removes the stored policy that matches by principal, which need not be the same object as
     * the argument; a match on the default policy removes nothing unless that object is also in
     * the list.
     */
    public void removePolicy(MBDAPolicy policy) {
        MBDAPolicy myPolicy = this.getPolicy(policy);
        
        if (myPolicy != null)
        {
            this.getPolicies().remove(myPolicy);
        }

    }
    
    /**
     * Stores the given list itself, so later changes the caller makes to it show up in this topic.
     */
    public void setPolicy(List policies) {
        this.policiesList = policies;
    }
    
    public String getEditorID() {
        return "com.ibm.etools.mft.admin.topics.editor"; //$NON-NLS-1$
    }
    
    /**
     * Reuses the root's editor input and marks this topic as its initial selection; requires
     * getRoot to be non-null and the input to be a TopicsEditorInput.
     */
    public IAdminConsoleEditorInput getEditorInput() {
       IAdminConsoleEditorInput editorInput = 
          this.getRoot().getEditorInput();
          
       ((TopicsEditorInput)editorInput).setInitialSelection(this);
       
       return editorInput;
    }
    
    public QualityOfProtection getQoP()
    {
        if(ivQoP == null) {
            ivQoP = new QualityOfProtection();
        }
        return ivQoP;
    }

    public void setQoP(QualityOfProtection qop)
    {
        ivQoP = qop;
    }

    public MulticastEnabledTopic getMulticastEnabled() {
    	if (multicastEnabled == null)
			multicastEnabled = new MulticastEnabledTopic();
		return multicastEnabled;
	}
	public void setMulticastEnabled(MulticastEnabledTopic multicastEnabled) {
		this.multicastEnabled = multicastEnabled;
	}
	/**
	 * An unset group address reads as an empty string.
	 */
	public String getMulticastGroupAd() {
		if (multicastGroupAd == null)
			multicastGroupAd = ""; //$NON-NLS-1$
		return multicastGroupAd;
	}
	public void setMulticastGroupAd(String multicastGroupAd) {
		this.multicastGroupAd = multicastGroupAd;
	}
	/**
	 * An unset encryption flag reads as "false".
	 */
	public String getMulticastEncrypted() {
		if (multicastEncrypted == null)
			multicastEncrypted = "false"; //$NON-NLS-1$
		return multicastEncrypted;
	}
	public void setMulticastEncrypted(String multicastEncrypted) {
		this.multicastEncrypted = multicastEncrypted;
	}
	public MulticastQualityOfSecurity getMulticastQOS() {
		if (multicastQOS == null)
			multicastQOS = new MulticastQualityOfSecurity();
		return multicastQOS;
	}
	public void setMulticastQOS(MulticastQualityOfSecurity multicastQOS) {
		this.multicastQOS = multicastQOS;
	}
	
    /**
     * Keeps the parent link and the UUID, since asNewBranch is false.
     */
    public IMBDAElement clone(boolean deep) {
    	return cloneWithoutParent(deep, false);
    }
    
    /**
     * Clone this object without cloning also its parent.
     * 
     * @return A copy of this object.
     */
    public IMBDAElement cloneWithoutParent(boolean deep, boolean asNewBranch) {
    	IMBDAElement clone = super.clone(deep);
    		
    	if (clone != null)
    	{   		
    		Topic myClone = (Topic)clone;
	    	
    		// The value objects are copied so that editing the clone does not change this topic.
    		myClone.setQoP(getQoP().copy());
   			myClone.setMulticastEnabled(getMulticastEnabled().copy());
			myClone.setMulticastGroupAd(getMulticastGroupAd());
			myClone.setMulticastEncrypted(getMulticastEncrypted());
			myClone.setMulticastQOS(getMulticastQOS().copy());
				    	
	    	// The default policy is cloned separately because it is not held in policiesList.
	    	if(ivDefaultPolicy!=null)
	    		myClone.setDefaultPolicy((MBDADefaultPolicy)ivDefaultPolicy.clone());
    	
	    	
	    	// The parent is cleared and a new UUID set on every cloned descendant as well, since
	    	// the flag is passed down in the recursion below.
	    	if (asNewBranch) {
	    		/* Dissociate this object clone from its parent.
	    		 */
				myClone.setParent(null);
				
				/* Generate a new UUID for the copied object, we don't
				 * want duplicate UUIDs for the same domain object.
				 */
				myClone.setUuid(this.getTemporaryUUID());
			}

	    	// Clone all the policies also.
	    	
	    	if (deep)
	    	{
	    		// A new Vector that holds the same policy objects, so adding or removing policies
	    		// on the clone leaves this topic's list alone.
	    		myClone.setPolicy(
					(Vector)((Vector)getPolicies()).clone());
	    			
	    		// Clone all children recursively
	    		
	    		if (!this.getChildren().isEmpty())
	    		{
	    			Iterator childrenIterator = this.getChildren().iterator();
	    	   	    	        
	    			while (childrenIterator.hasNext())
	    			{
	    				Topic childObject = (Topic)childrenIterator.next();	
	    				// Each child is cloned deeply with the same asNewBranch flag and attached
	    				// under the clone.
	    				myClone.addChild(
	    					(Topic)childObject.cloneWithoutParent(true, asNewBranch));
	    			}
	    		}
	    	}    	    	
    	}
    	
    	return clone;
    }

    /**
     * Exports the object in XML format.  This will recursively export
     * children, if any.
     */
    public void export(File file) {
        // The memento is built in memory first, so file I/O starts only after the XML is complete.
        FileOutputStream fos = null;
        OutputStreamWriter fw = null;
        try {
			XMLMemento memento = writeMemento();
            fos = new FileOutputStream(file);
            fw = new OutputStreamWriter(fos, "utf-8"); //$NON-NLS-1$
            memento.save(fw);
        }
        catch (IOException e) {
            // The partly written file is deleted before the error dialog opens, so a failed export
            // leaves no file behind.
            file.delete();
            MBDAMessageDialog.openError(WorkbenchMessages.getString("SavingProblem"), //$NON-NLS-1$
                    WorkbenchMessages.getString("ProblemSavingState")); //$NON-NLS-1$
        }
        finally {
           if (fw != null) {
              try {fw.close();} catch (IOException e1) {MbdaMessagesUtil.openErrorOnException(e1);}
           }
           if (fos != null) {
              try {fos.close();} catch (IOException e1) {MbdaMessagesUtil.openErrorOnException(e1);}
           }
        }       
    }
    
    /**
     * Creates a memento which contains the xml for this object and all its
     * descendants and returns it
     */
    private XMLMemento writeMemento() {
       // The root element is named "topics"; the ancestor chain is written by writeBranch, and
       // write then adds this topic's element directly under that root.
       XMLMemento result = XMLMemento.createWriteRoot("topics"); //$NON-NLS-1$
		
		// If this is the root topic we don't have to save any parents.
		
		if (getParent() != null) 
			getTopicParent().writeBranch(result);

       write(result);
       return result;
	}

    /**
     * Writes, in order, the root flag, the name, both descriptions, QoP, the multicast values, the
     * default policy, the listed policies and then every child recursively. Unset values go out as
     * their lazy defaults.
     */
    public void write(IMemento parent)
    {
        IMemento currentMemento = parent.createChild("topic"); //$NON-NLS-1$
        
        writeRootFlag(currentMemento);
        currentMemento.putString("name", getName()); //$NON-NLS-1$
        currentMemento.putString("short", getShortDescription()); //$NON-NLS-1$
        currentMemento.putString("long", getLongDescription()); //$NON-NLS-1$
        currentMemento.putString("QoP", getQoP().getInternalValue());
		currentMemento.putString("MCEnabled", getMulticastEnabled().getInternalValue()); //$NON-NLS-1$
		currentMemento.putString("MCEncrypted", getMulticastEncrypted()); //$NON-NLS-1$
		currentMemento.putString("MCGroupAddress", getMulticastGroupAd()); //$NON-NLS-1$
		currentMemento.putString("MCQoS", getMulticastQOS().getInternalValue()); //$NON-NLS-1$
        
        if(ivDefaultPolicy!=null)
        	ivDefaultPolicy.write(currentMemento);
        
        Iterator it = getPolicies().iterator();
        
        while (it.hasNext())
            ((MBDAPolicy)it.next()).write(currentMemento);
        
        it = getChildren().iterator();
        
        while (it.hasNext())
            ((Topic)it.next()).write(currentMemento);        
    }
    
    /**
     * Hook that writes nothing here; only a root topic needs a flag.
     */
    protected void writeRootFlag(IMemento currentMemento)
    {
       // Topic isn't the root topic, do nothing. 
    }
    
    /**
     * Each ancestor nests a "branch" element carrying its name inside its parent's element, and
     * the innermost one is returned. Requires a parent: on a Topic without one, getTopicParent()
     * is null and this throws NullPointerException.
     */
    public IMemento writeBranch(IMemento parent)
    {
        IMemento result = getTopicParent().writeBranch(parent).createChild("branch"); //$NON-NLS-1$
        result.putString("name", getName()); //$NON-NLS-1$
        
        return result;
    }

    /**
     * A duplicate name is shown to the user as an error instead of being thrown, and other
     * CoreExceptions propagate; the model must be a TopicsModel.
     */
    public void rename(String newName, IProgressMonitor monitor) throws CoreException {
    	try
    	{
    	   ((TopicsModel)this.getBAModel()).renameTopic(this, newName, monitor);	
    	}
    	catch (DuplicateNameException dne)
		{
    		MbdaMessagesUtil.openErrorOnException(dne);
		}
    }
    
    /**
     * Starts from this topic's label and applies createNewLabel again until checkTopic has no
     * child with that label.
     */
    public String getUniqueChildNameFor(Topic checkTopic)
    {
       String newName = getLabel();
            

       while (checkTopic.hasChildLabelled(newName))
          newName = MbdaUtil.createNewLabel(newName);
                
       return newName;
    }
    
	/**
	 * Invalid only when the nearest explicitly enabled ancestor has encryption "true" and the new
	 * value is false; with no such ancestor every value is accepted.
	 */
	public boolean isInvalidEncryptionValue(boolean newEncryptionValue) {
		boolean isInvalid = false;
		Topic multicastEnabledParent = getFirstMulticastEnabledParent();
		
		isInvalid = multicastEnabledParent != null &&
			"true".equals(multicastEnabledParent.getMulticastEncrypted()) && newEncryptionValue == false;
		return isInvalid;
	}

	/**
	 * Invalid only when that ancestor's QoS internal value is "true" and the candidate's is
	 * "false"; any other pair of values is accepted.
	 */
	public boolean isInvalidMulticastQOS(MulticastQualityOfSecurity mcQos ) {
		boolean isInvalid = false;
		Topic multicastEnabledParent = getFirstMulticastEnabledParent();
		
		isInvalid = multicastEnabledParent != null &&
			"true".equals(multicastEnabledParent.getMulticastQOS().getInternalValue()) &&
			"false".equals(mcQos.getInternalValue());
		return isInvalid;
	}

	private boolean isInvalidEncryptionValue() {
		// Boolean parsing treats "true" in any letter case as true and every other string, null
		// included, as false.
		return isInvalidEncryptionValue(new Boolean(getMulticastEncrypted()).booleanValue());
	}

	private boolean isInvalidMulticastQOS() {
		return isInvalidMulticastQOS(getMulticastQOS());
	}

	/**
	 * A topic whose enabled value is not "true", such as "inherit", is never reported invalid.
	 */
	public boolean isInvalidTopicMulticastProperties() {
		boolean isInvalid = false;

		isInvalid = isMulticastEnabled() && (isInvalidEncryptionValue() || isInvalidMulticastQOS());
		return isInvalid;
	}
	
    public static Iterator getStandardPropertiesKeys()
    {
       return STANDARD_PROPERTIES.iterator();
    }
    
    /**
     * Returns an enabled child with encryption "false" and skips children disabled with "false";
     * any other child ends the scan with the result of searching that child's own children.
     */
    public Topic getUnencryptedChild()
    {
    	ListIterator childrenIt = this.getChildren().listIterator();
    	while (childrenIt.hasNext())
    	{
    		Topic child = (Topic)childrenIt.next();
    		
    		if(child.isMulticastEnabled() &&
    			"false".equals(child.getMulticastEncrypted()))
				return child;
    		else if ("false".equals(child.getMulticastEnabled().getInternalValue()))
    			continue;
    		else
    			return child.getUnencryptedChild(); 
    	}
    	
    	return null;
    }
    
    /**
     * Same scan as getUnencryptedChild, but it tests the child's QoS internal value for "false".
     */
    public Topic getUnreliableQOSChild()
    {
    	ListIterator childrenIt = this.getChildren().listIterator();
    	while (childrenIt.hasNext())
    	{
    		Topic child = (Topic)childrenIt.next();
    		
    		if(child.isMulticastEnabled() &&
    			"false".equals(child.getMulticastQOS().getInternalValue()))
    			return child;
    		else if ("false".equals(child.getMulticastEnabled().getInternalValue()))
    			continue; 		
    		else
    			return child.getUnreliableQOSChild(); 
    	}
    	
    	return null;
    }

	/**
	 * Only the enabled setting is reset, to a fresh default MulticastEnabledTopic; the encryption
	 * and QoS values stay as they were. Returns true when a reset happened.
	 */
	public boolean ensureMulticastPropertiesValidity() {
		boolean modified = false;
		if (isInvalidTopicMulticastProperties())	{
			setMulticastEnabled(new MulticastEnabledTopic());
			modified = true;
		}		
		return modified;
	}

	
	/* Returns the nearest ancestor whose multicast setting is explicitly enabled,
	 * skipping ancestors that inherit it; null if none is found.
	 */
    public Topic getFirstMulticastEnabledParent()
    {
    	Topic firstEnabled = null;
    	Topic parent = this.getTopicParent();
    	
    	if (parent != null)	{
    		String value = parent.getMulticastEnabled().getInternalValue();
    		// An "inherit" parent defers to its own parent, and any value other than "inherit" or
    		// "true" stops the search with null: grandparent "true" under parent "inherit" returns
    		// the grandparent, while parent "false" returns null.
    		if ("inherit".equals(value))
    			firstEnabled = parent.getFirstMulticastEnabledParent();
    		else if ("true".equals(value))
    			firstEnabled = parent;
    	}
    	
    	return firstEnabled;
    }

	/**
	 * Pre-order, so each child is fixed before its own children are checked against it; changed
	 * children are added to the caller's list.
	 */
	protected void computeUpdatedChildrenForMulticastValidity(List modified) {
    	ListIterator childrenIt = this.getChildren().listIterator();
    	while (childrenIt.hasNext())
    	{
    		Topic child = (Topic)childrenIt.next();
    		if(child.ensureMulticastPropertiesValidity()) {
    			modified.add(child);
    		}
    		child.computeUpdatedChildrenForMulticastValidity(modified);
    	}
	}

	public boolean isMulticastEnabled() {
		return "true".equals(getMulticastEnabled().getInternalValue());
	}

	/**
	 * Checks only the descendants, never this topic itself.
	 */
	public List getUpdatedChildrenForMulticastValidity() {
		List modifiedChildren = new ArrayList();
		computeUpdatedChildrenForMulticastValidity(modifiedChildren);
		return modifiedChildren;
	}
	
    /**
     * The value is parsed through a PolicyAdapter; an empty string clears the default policy and
     * null is ignored.
     */
    private void setDefaultPolicy(String adaptedValue) {
    	if(adaptedValue!=null) {
    		if(adaptedValue.length()==0) //unsetting default policy 
				setDefaultPolicy((MBDADefaultPolicy)null);
			else {
	    		PolicyAdapter adapter = new PolicyAdapter(adaptedValue, false);
				setDefaultPolicy(new MBDADefaultPolicy(adapter));
			}
		}				
	}
	public MBDADefaultPolicy getDefaultPolicy() {
		return ivDefaultPolicy;
	}
	
	public void setDefaultPolicy(MBDADefaultPolicy policy) {
		ivDefaultPolicy = policy;
	}
	/**
	 * Gives "" when there is no default policy, which the string setter reads back as a clear.
	 */
	private String getDefaultPolicyProperty() {
		String value = "";
		if(ivDefaultPolicy!=null) 
			value = ivDefaultPolicy.toString();
		return value;
	}
	

	/**
	 * Returns a new list with the default policy first, if set, followed by the listed policies;
	 * changing it does not change this topic.
	 */
	public List getAllPolicies() {
		List result = new Vector();
		MBDADefaultPolicy dp = getDefaultPolicy();
		if(dp!=null) result.add(dp);
		Iterator it = getPolicies().iterator();
		while(it.hasNext()) {
			result.add(it.next());
		}
		return result;
	}
	
}
