/*
 * Tracks which keyword with one keyword id applies to each display size (24x80 and 27x132) in a
 * keyword container, and keeps position changes in step across the two sizes. The full constructor
 * registers this manager for the container's keyword add and remove events and attaches one
 * adapter per display size to the keyword found for that size. objectAdded and objectRemoved
 * decide which size slots a keyword's display size condition satisfies, move the matching adapter
 * and fire a SET notification on the parent. move, resize and moveAndResize send geometry changes
 * to one device's keyword or to both sizes' keywords. The no-argument constructor leaves every
 * field null, so these methods need the full constructor first.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * This class manages the linkages between keywords and a device,
 * when a keyword is device specific. 
 */
public class KeywordPositionManager implements IObjectAddRemoveListener
{
  String copyright =
    " (c) Copyright Sample Vendor 2005"; //$NON-NLS-1$
  
  /**
   * Adapter bound to a single display size. It is attached both to a keyword and to that keyword's
   * display size condition, so a SET on either one reaches notifyChanged. As a non-static inner
   * class it reads the outer manager's container and keyword id.
   */
  public class DisplaySizeConditionableKeywordListener implements Adapter
  {
  	/**
  	 * The display size this listener stands for, fixed at construction and compared against each
  	 * display size condition in notifyChanged.
  	 */
  	private Device _appliesTo = null;
  	/**
  	 * Holds the last notifier handed to setTarget; because one adapter sits on both a keyword and
  	 * a condition, it tracks whichever was attached most recently.
  	 */
  	Notifier _target;
  	
  	public DisplaySizeConditionableKeywordListener(Device device)
  	{
  		_appliesTo = device;
  	}
  	
    /**
     * A null keyword is ignored; a keyword without a condition gets the adapter on the keyword
     * alone.
     */
    public void add(DisplaySizeConditionableKeyword newKeyword) 
    {
        if (newKeyword != null)
        {
        	newKeyword.eAdapters().add(this);	             	
        	if (newKeyword.getDisplaySizeCondition() != null)
        	{
        		newKeyword.getDisplaySizeCondition().eAdapters().add(this);
        	} 
        }
    }
    
    /**
     * The condition is read at call time, so only the keyword's current condition loses the
     * adapter.
     */
    public void remove(DisplaySizeConditionableKeyword oldKeyword)
    {
        if (oldKeyword != null)
        {
        	oldKeyword.eAdapters().remove(this);	             	
        	if (oldKeyword.getDisplaySizeCondition() != null)
        	{
        		oldKeyword.getDisplaySizeCondition().eAdapters().remove(this);
        	}
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
     */
    public void notifyChanged(Notification notification) 
    {
		// Only SET events are handled; every other event type falls through the switch and does
		// nothing.
		switch (notification.getEventType())
		{
		  	case Notification.SET: 
		  		{
		            DisplaySizeCondition displaySizeCondition = null;
		            DisplaySizeConditionableKeyword kwd = null;
		            
		            // 7: display size condition feature of the keyword
		            if ((notification.getNotifier() instanceof DisplaySizeConditionableKeyword) &&
		                (notification.getFeatureID(DisplaySizeConditionableKeywordImpl.class) == 7))
		            {
		            	// The Display condition is being set on the appliesTo device so go get the one
		            	// that is supposed be the same. 
		            	kwd = (DisplaySizeConditionableKeyword)notification.getNotifier();		
		            	// Read from the keyword after the change, so this is the newly set
		            	// condition.
		            	displaySizeCondition = kwd.getDisplaySizeCondition();
		            	
		            	// If a previous condition existed, it should no longer be notifying us 
		            	if (notification.getOldValue() != null)
		            	{
		            		((DisplaySizeCondition)notification.getOldValue()).eAdapters().remove(this);
		            	}
		            	
		            	// add myself as a listener on the new display condition
		            	if (displaySizeCondition != null)
		            	{
		            		// Keeps listening on the replacement condition, so a later change to
		            		// its device also arrives here through the second branch.
		            		displaySizeCondition.eAdapters().add(this);
		            	}
		            }
		            // 2: device feature of the display size condition
		            else if ((notification.getNotifier() instanceof DisplaySizeCondition) &&
		                     (notification.getFeatureID(DisplaySizeCondition.class) == 2))
		            {
		            	// The Display condition is being set on the opposite to what I care about
		            	displaySizeCondition = (DisplaySizeCondition)notification.getNotifier();	            	   
		            	// The condition's container is cast to a keyword, which assumes every
		            	// watched condition is held by such a keyword.
		            	kwd = (DisplaySizeConditionableKeyword)displaySizeCondition.eContainer();
		            }
		            
		            // If neither branch matched, for example a SET of some other feature, the
		            // condition stays null and nothing more happens.
		            if (displaySizeCondition != null)
		            {
		            	// Since the current device have no longer applied ... it is no longer 
		            	// position on the keyword so add whatever keyword position the condition 
		            	// applies to
		            	if (!displaySizeCondition.isSatisfiedBy(_appliesTo))
		            	{	            		
		            		// When the condition no longer covers this listener's size, the
		            		// keyword found for that size in the container is handed to
		            		// setKeywordAttribute for that size.
		            		setKeywordAttribute(_keywords.findKeyword(_keywordId, _appliesTo), _appliesTo);
		            	}
		            	
		            	// Example: on the 24x80 listener, a condition now satisfied by 27x132
		            	// makes this call with the changed keyword and the 27x132 device.
		            	if (displaySizeCondition.isSatisfiedBy(_appliesTo.getOppositeDisplaySize()))
		            	{
		            		setKeywordAttribute(kwd, _appliesTo.getOppositeDisplaySize());
		            	}	            	
		            }
		  		}
		        break;
		}
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.emf.common.notify.Adapter#getTarget()
     */
    public Notifier getTarget() 
    {
        return _target;
    }   
    
    /* (non-Javadoc)
     * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(java.lang.Object)
     */
    public boolean isAdapterForType(Object type) 
    {    	    	
        // True only when the argument is itself a keyword instance of this type.
        return (type instanceof DisplaySizeConditionableKeyword);        
    }  
    
    
    /* (non-Javadoc)
     * @see org.eclipse.emf.common.notify.Adapter#setTarget(org.eclipse.emf.common.notify.Notifier)
     */
    public void setTarget(Notifier newTarget) 
    {
        _target = newTarget;    
    }

  }

  /**
   * Container searched for keywords with the id below; its add and remove events reach objectAdded
   * and objectRemoved.
   */
  private KeywordContainer _keywords = null;
  private KeywordId _keywordId = null;
  /**
   * One adapter per display size; each moves to whichever keyword currently fills its slot.
   */
  private DisplaySizeConditionableKeywordListener keyword24x80Listener = null;
  private DisplaySizeConditionableKeywordListener keyword27x132Listener = null;
  /**
   * Receives the SET notifications built when a size slot changes keyword, using the two feature
   * ids that follow.
   */
  private InternalEObject _parent = null;
  /**
   * Feature ids for those notifications; they stay -1 unless the full constructor sets them.
   */
  private int setKeyword24x80Feature = -1;
  private int setKeyword27x132Feature = -1;
  /**
   * Filled lazily by getFileLevel.
   */
  private DspfFileLevel _fileLevel;
		
  public KeywordPositionManager()
  {
  	super();
  }

  public KeywordPositionManager(KeywordContainer keywords, KeywordId keywordID, InternalEObject parent, int set24x80, int set27x132)
  {
    super();

    _keywords = keywords;		         
    _keywordId = keywordID;
    _parent = parent;
    setKeyword24x80Feature = set24x80;
    setKeyword27x132Feature = set27x132;

    // Registers for container add and remove events so that later keyword changes update the size
    // slots.
    _keywords.addKeywordAddRemoveListener(this);
 
    keyword24x80Listener = new DisplaySizeConditionableKeywordListener(Device.DSZ_24X80_LITERAL);
    keyword27x132Listener = new DisplaySizeConditionableKeywordListener(Device.DSZ_27X132_LITERAL);		 

    
    // Attaches each adapter to the keyword already present for its size; findKeyword may return
    // null, which add ignores.
    keyword24x80Listener.add((DisplaySizeConditionableKeyword)_keywords.findKeyword(_keywordId, Device.DSZ_24X80_LITERAL));
    keyword27x132Listener.add((DisplaySizeConditionableKeyword)_keywords.findKeyword(_keywordId, Device.DSZ_27X132_LITERAL));
  }
  
  
  /**
   * The combined device value maps to the 24x80 keyword; any other device is looked up directly in
   * the container.
   */
  public DisplaySizeConditionableKeyword getKeyword(Device device)
  {  	
  	if (device == Device.DSZ_BOTH_LITERAL)
  	{
  		DisplaySizeConditionableKeyword keyword = (DisplaySizeConditionableKeyword)_keywords.findKeyword(_keywordId, Device.DSZ_24X80_LITERAL);
  		
  		return keyword;
  	}
  	else
  	{  		
  		return (DisplaySizeConditionableKeyword)_keywords.findKeyword(_keywordId, device);  		
  	}
  }
  
  
  public DisplaySizeConditionableKeyword getKeyword24x80()
  {
  	// If there is only keyword it should be returned.
  	return getKeyword(Device.DSZ_24X80_LITERAL);
  }
  

  /**
   * Resolves the file level through the container's model and caches it only when non-null, so
   * later calls retry; returns null if there is no container or model.
   */
  private DspfFileLevel getFileLevel()
  {
  	if (_fileLevel == null)
  	{
    	if ((_keywords != null) && (_keywords instanceof IVisitableDdsElement))
    	{
        DdsModel model = _keywords.getModel();
        
        if (model != null)
        {
          _fileLevel = (DspfFileLevel) model.getFileLevel();
        }
    	}
  	}
    return _fileLevel;
  }

    
  /**
   * Removes this device's position from every keyword with the id, then sets the device on the new
   * keyword and appends it to the container. newKeyword must not be null.
   */
  public void setKeyword(Device device, DisplaySizeConditionableKeyword newKeyword)
  {
  	// Find all the existing keywords ... and removed the positioning for this device on it   	
  	Iterator dszKeywords = _keywords.findKeywords(_keywordId);
  	while (dszKeywords.hasNext())
  	{
  		((DisplaySizeConditionableKeyword)dszKeywords.next()).removePositionForDevice(device, getFileLevel());
  	} 
	      
  	newKeyword.setDevice(device);
  	_keywords.getKeywords().add(newKeyword);
  }
  
  
  /**
   * The old value is read from the container before the adapter swap, so the notification carries
   * the keyword that held the 24x80 slot and its replacement.
   */
  private void setKeyword24x80(DisplaySizeConditionableKeyword newKeyword24x80)
  {
  	DisplaySizeConditionableKeyword kwd24x80 = getKeyword24x80();
    DisplaySizeConditionableKeyword oldKeyword24x80 = kwd24x80;
    kwd24x80 = newKeyword24x80;    
    keyword24x80Listener.remove(oldKeyword24x80);    
    keyword24x80Listener.add(newKeyword24x80);    
    
    // Builds the notification only when the parent reports that notifications are required.
    if (_parent.eNotificationRequired())
    {
      _parent.eNotify(new ENotificationImpl(_parent, Notification.SET, setKeyword24x80Feature, oldKeyword24x80, newKeyword24x80));
    }
  }
  
  public DisplaySizeConditionableKeyword getKeyword27x132()
  {
  	return getKeyword(Device.DSZ_27X132_LITERAL);
  }
  
  
  /**
   * Same steps as the 24x80 setter, applied to the 27x132 slot, listener and feature id.
   */
  private void setKeyword27x132(DisplaySizeConditionableKeyword newKeyword27x132)
  {
  	DisplaySizeConditionableKeyword kwd27x132 = getKeyword27x132();
    DisplaySizeConditionableKeyword oldKeyword27x132 = kwd27x132;
    kwd27x132 = newKeyword27x132;    
    keyword27x132Listener.remove(oldKeyword27x132);    
    keyword27x132Listener.add(kwd27x132);    

    if (_parent.eNotificationRequired())
    {
      _parent.eNotify(new ENotificationImpl(_parent, Notification.SET, setKeyword27x132Feature, oldKeyword27x132, newKeyword27x132));
    }
  }
  
  private void setKeywordAttribute(Keyword newKeyword, Device device)
  {
  	// device values: 0 = 24x80, 1 = 27x132, 2 = both
  	switch(device.getValue())
  	{
  		case 0:
  				getKeyword24x80();
  				break;
  		case 1:
  				getKeyword27x132();
  				break;
  		case 2:
	  			getKeyword24x80();
	    		getKeyword27x132();
	    		break;
  	}
  }

  
  /**
   * A single keyword moves when syncing is off or when both sizes resolve to the same keyword. For
   * example, one keyword whose condition covers both sizes is moved once, not twice. If both slots
   * are null the test also takes this branch, and getKeyword returns null, so nothing moves.
   */
  public void move(int deltaX, int deltaY, Device device, boolean synchAllDevices)
  {
  	// If we only care about a single instance
  	if (!synchAllDevices || (getKeyword24x80() == getKeyword27x132()))
  	{
  		DisplaySizeConditionableKeyword kwd = getKeyword(device);
  		if (kwd != null)
  		{
  			kwd.move(deltaX, deltaY);
  		}  		
  	}
  	else
  	{
  		if (getKeyword24x80() != null)
  		{
  			getKeyword24x80().move(deltaX, deltaY);
  		}
  		if (getKeyword27x132() != null)
  		{
  			getKeyword27x132().move(deltaX, deltaY);
  		}  		
  	}
  }
  
  
  /**
   * Uses the same single-or-both choice as move, applied to width and height deltas.
   */
  public void resize(int deltaWidth, int deltaHeight, Device device, boolean synchAllDevices)
  {
  	// If we only care about a single instance
  	if (!synchAllDevices || (getKeyword24x80() == getKeyword27x132()))
  	{
  		DisplaySizeConditionableKeyword kwd = getKeyword(device);
  		if (kwd != null)
  		{  		
  			kwd.resize(deltaWidth, deltaHeight);
  		}
  	}
  	else
  	{
  		if (getKeyword24x80() != null)
  		{
  			getKeyword24x80().resize(deltaWidth, deltaHeight);
  		}
  		if (getKeyword27x132() != null)
  		{
  			getKeyword27x132().resize(deltaWidth, deltaHeight);
  		}  		
  	}
  }
 
  
  /**
   * Uses the same single-or-both choice as move, passing all four deltas in one call.
   */
  public void moveAndResize(int deltaX, int deltaY, int deltaWidth, int deltaHeight, Device device, boolean synchAllDevices)
  {
  	// If we only care about a single instance
  	if (!synchAllDevices || (getKeyword24x80() == getKeyword27x132()))
  	{
  		DisplaySizeConditionableKeyword kwd = getKeyword(device);
  		if (kwd != null)
  		{
  			kwd.moveAndResize(deltaX, deltaY, deltaWidth, deltaHeight);
  		}
  	}
  	else
  	{
  		if (getKeyword24x80() != null)
  		{
  			getKeyword24x80().moveAndResize(deltaX, deltaY, deltaWidth, deltaHeight);
  		}
  		if (getKeyword27x132() != null)
  		{
  			getKeyword27x132().moveAndResize(deltaX, deltaY, deltaWidth, deltaHeight);
  		}  		
  	}
  }


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener#objectAdded(java.lang.Object)
	 */
	public void objectAdded(Object newValue) 
	{
  	// Objects other than display size conditionable keywords are ignored; the keyword's condition
  	// is assumed to be non-null.
  	if (newValue instanceof DisplaySizeConditionableKeyword)
  	{
  		DisplaySizeConditionableKeyword newKwd = (DisplaySizeConditionableKeyword)newValue;
  		DisplaySizeCondition dszCondition = newKwd.getDisplaySizeCondition();
  		
  		// The two tests are independent, so a keyword satisfying both sizes takes both slots and
  		// fires two notifications.
  		if (dszCondition.isSatisfiedBy(Device.DSZ_24X80_LITERAL)) 
  		{  		
  			setKeyword24x80(newKwd);
  		}
  		if (dszCondition.isSatisfiedBy(Device.DSZ_27X132_LITERAL)) 
  		{  	  		
  			setKeyword27x132(newKwd);
  		}  		
  	}
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener#objectRemoved(java.lang.Object)
	 */
	public void objectRemoved(Object oldValue) 
	{	
  	if (oldValue instanceof DisplaySizeConditionableKeyword)
  	{
  		
  		DisplaySizeConditionableKeyword oldKwd = (DisplaySizeConditionableKeyword)oldValue; 
  		DisplaySizeCondition dszCondition = oldKwd.getDisplaySizeCondition();
  		
  		// Each size the removed keyword covered is refilled by a fresh container lookup, which
  		// yields null when no keyword for that size remains.
  		if (dszCondition.isSatisfiedBy(Device.DSZ_24X80_LITERAL)) 
  		{
  			setKeyword24x80((DisplaySizeConditionableKeyword)_keywords.findKeyword(_keywordId, Device.DSZ_24X80_LITERAL));
  		}
  		
  		if (dszCondition.isSatisfiedBy(Device.DSZ_27X132_LITERAL)) 
  		{
  			setKeyword27x132((DisplaySizeConditionableKeyword)_keywords.findKeyword(_keywordId, Device.DSZ_27X132_LITERAL));
  		}  		
  	}	
	}

}
