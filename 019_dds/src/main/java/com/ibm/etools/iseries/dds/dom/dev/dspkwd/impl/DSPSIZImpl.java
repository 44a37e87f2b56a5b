package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPSIZ;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DisplayDimensions;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfFileLevelImpl;
import com.ibm.etools.iseries.dds.dom.impl.IParmChangeAction;
import com.ibm.etools.iseries.dds.dom.impl.ParmChangeListener;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * DSPSIZ keyword: a primary and an optional secondary display dimension.
 * In compact form only the display names (*DS3, *DS4) are given, otherwise
 * each dimension is given as row, column and condition name.
 */
public class DSPSIZImpl extends ConditionableKeywordImpl implements DSPSIZ {
    public static final String copyright = " \u00a9 Copyright Example Corp 2004, 2006. All rights reserved."; //$NON-NLS-1$
    
    static Logger _logger = Logger.getLogger(DSPSIZImpl.class.getName());

    /**
     * Return the default *DS3 DisplayDimensions object (24,80) 
     * @return Returns the defaultPrimaryDD.
     */
    protected static DisplayDimensions getDefaultPrimaryDisplayDimensions() {
        return defaultPrimaryDD;
    }

    /**
     * Return the default *DS4 secondary DisplayDimensions object (27,132) 
     * @return Returns the defaultSecondaryDD.
     */
    protected static DisplayDimensions getDefaultSecondaryDisplayDimensions() {
        return defaultSecondaryDD;        
    }
    
    private static final DisplayDimensions defaultPrimaryDD = new DisplayDimensions(24, 80, "*DS3"); //$NON-NLS-1$
    private static final DisplayDimensions defaultSecondaryDD = new DisplayDimensions(27, 132, "*DS4"); //$NON-NLS-1$
    
    
    /**
     * The private constant instance of the DSPSIZ keyword used to determine
     * if the keyword is in it's default state.  Its dimensions are set lazily.
     */
    private static final DSPSIZ dspsizKeyword = new DSPSIZImpl();
    
    /** Only used for initialization of the constant static instance */
    private static boolean _staticCopyInitialized = false;
    
    /**
     * Returns the default DSPSIZImpl object
     * @return DSPSIZ
     */
    public static DSPSIZ getDefaultDSPSIZkeyword() {
        // The default instance is filled in on the first call only. The flag is set before the
        // setters run, so a re-entrant call returns the instance as it is instead of looping.
        if (!_staticCopyInitialized) {
            _staticCopyInitialized = true;
            dspsizKeyword.setPrimaryDisplayDimensions(getDefaultPrimaryDisplayDimensions());
            dspsizKeyword.setSecondaryDisplayDimensions(null);
        }
        return dspsizKeyword;
    }
    
    /**
     * Default constructor
     */
    protected DSPSIZImpl() {
        super(KeywordId.DSPSIZ_LITERAL, DdsType.DSPF_LITERAL);
        initializeListeners();
        initializeParmCaching();
    }

    /**
     * Starts as *DS3 (24 rows, 80 columns), matching defaultPrimaryDD, with no secondary, so a
     * keyword with no parms reads as compact *DS3.
     */
    private DisplayDimensions primaryDD = new DisplayDimensions(24, 80, "*DS3"); //$NON-NLS-1$
    private DisplayDimensions secondaryDD = null;
    private boolean isCompact = true;
    
    private ParmChangeListener _listener = null;

    
    /**
     * Keeps the display dimensions in sync with the keyword parameters
     */
    public class DSPSIZParmChangeAction implements IParmChangeAction {

        DspfFileLevelImpl    _parentFileLevel = null;
        
        
        private void initParentFileLevel() {
            EObject parent = getParent();
            if(parent != null && parent instanceof KeywordContainer) {
                parent = parent.eContainer();
                if (parent != null && parent instanceof DspfFileLevel) {
                    _parentFileLevel = (DspfFileLevelImpl)parent;
                }
            }
        }
        
        
        /**
         * Appends a notification owned by the parent file level to msgs, or starts a new chain
         * when msgs is null. Nothing is added when no DSPF file level contains this keyword or it
         * has no listeners, so msgs may stay null.
         */
        private NotificationChain buildNotifications(int eventType, int feature, Object oldValue, Object newValue, NotificationChain msgs) {
            Object o = msgs;
            if(null != _parentFileLevel && _parentFileLevel.eNotificationRequired()) {
                ENotificationImpl notification = new ENotificationImpl(_parentFileLevel, eventType, feature, oldValue, newValue);
                
                if (o == null)
                    o = notification;
                else
                    ((NotificationChain)o).add(notification);
            }
            return (NotificationChain) o;
        }
       
        private void notify (NotificationChain msgs) {
            if (msgs != null)
                msgs.dispatch();
        }
        
	
        public void parmChange(Notification notification) {
            // Looked up again on every change because the keyword can be moved to another
            // container between calls.
            initParentFileLevel();
            NotificationChain msgs = null;
            boolean primaryDDChanged = false;
            boolean primaryNameChanged = false;
            boolean secondaryDDChanged = false;
	        boolean secondaryNameChanged = false;
            boolean secondaryDDAdded = false;
	        boolean wasCompact = isCompact;
	        String oldPrimaryName = null;
	        String oldSecondaryName = null;

	        // Keeps the cached display dimensions in step with the parms. Notifications are
	        // gathered in one chain and sent once at the end, so listeners see the whole change
	        // together.
	        KeywordParmComposite primaryRowParm = findNamedParm(PRM_PRIMARY_ROW);
	        KeywordParmComposite secondaryRowParm = findNamedParm(PRM_SECONDARY_ROW);

	        // No primary row parm means compact mode
     		isCompact = primaryRowParm != null ? false : true;
     					     		
     		String primaryName = getNamedParmStringValue(PRM_PRIMARY_CONDITION_NAME);
     		String secondaryName = getNamedParmStringValue(PRM_SECONDARY_CONDITION_NAME);
     		
     		// Changing the primary dimension title ?
     		if (null != primaryName && false == primaryDD.getName().equals(primaryName)) {
     		    primaryNameChanged = true ;
     		    oldPrimaryName = primaryDD.getName();
     		    primaryDD.setName(primaryName);
     		}
     		     		
     		// Removing a secondary dimension?
     		if (secondaryRowParm == null && secondaryName == null) {
     		    if (null != secondaryDD) {
                    secondaryDDChanged = true; 
                    msgs = buildNotifications(Notification.REMOVE, 13, secondaryDD.getDevice(), null, msgs);
	     		}	        
     		    //else no notification required since we did not have a secondary dimension
     		    secondaryDD = null;
     		}
     		
     		// Adding secondary dimension?
	        else if (null == secondaryDD) {
                // Make sure we are not trying to create a compact with a non compact name
                // This would only be possible if we are currently compact 
                if (isCompact && !isAValidDisplayName(secondaryName)) {
                    // Secondary name is invalid !
                    if (_logger.isLoggable(Level.WARNING)) {
                        _logger.log(LoggingHelper.createCompileError(
                        		"DDS8140",  //$NON-NLS-1$
                                null, null, DSPSIZImpl.this, getModel()));
                    }
                    return; 
                }     		
	            secondaryDDAdded = true;
	            secondaryDD = new DisplayDimensions(secondaryName);
	        }
	         		 
	        // Changing the secondary dimension title ?
     		else if (null != secondaryName && (null == secondaryDD.getName() || 
	     		    false == secondaryDD.getName().equals(secondaryName))) {
     		    secondaryNameChanged = true ;
     		    oldSecondaryName = secondaryDD.getName();
     		    secondaryDD.setName(secondaryName);
	   		}
     		
     		// Changing secondary back to the default?
     		else if (null == secondaryName && secondaryDD.getName() != null && !secondaryDD.hasDefaultConditionName()) {
     		    secondaryNameChanged = true ;
     		    // Reset to the default condition name of the secondary device
     		    secondaryDD.setName(secondaryDD.getDevice().getDefaultConditionName());
     		}
     		
     		// If the primary dimension title changed make sure we have the right primary device
            Device newDevice = Device.get(primaryName);

            // Device.get returns null for names it does not map, and a null device never replaces
            // the current one.
            if (primaryDD.getDevice() != newDevice && null != newDevice) { 
     		    primaryDDChanged = true; 
                msgs = buildNotifications(Notification.SET,                                      
                                          11, 
                                          primaryDD.getDevice(), 
                                          newDevice, msgs);
                
                primaryDD.setDevice(newDevice);
            }

     		// If the secondary dimension title changed make sure we have the right secondary device     		
     		newDevice = Device.get(secondaryName);
     		if (secondaryDD != null && secondaryDD.getDevice() != newDevice && null != newDevice) {
     		    secondaryDDChanged = true; 
     		    msgs = buildNotifications(Notification.SET, 
                                          13, 
                                          secondaryDD.getDevice(), 
                                          Device.get(secondaryName), msgs);
     		    secondaryDD.setDevice(Device.get(secondaryName));
     		}
     		
     		// We just switched to a compact form, so take the devices from the names again
     		if (!wasCompact && isCompact) {
     		    primaryDD.setDevice(Device.get(primaryDD.getName()));
     		    if (null != secondaryDD) {
     		        secondaryDD.setDevice(Device.get(secondaryDD.getName()));
     		    }
     		}
	            
     		// If we are not compact we have to check row or col changes.
     		if (!isCompact) {
     			// Not compact means a primary row parm exists, so primaryRowParm is non-null here;
     			// its DDS string must parse as an integer or NumberFormatException escapes
     			// parmChange.
     			int primaryRow = Integer.parseInt(primaryRowParm.getDdsString());
     			int primaryCol = getNamedParmIntValue(PRM_PRIMARY_COLUMN);
     			Device oldDevice = primaryDD.getDevice();
     			
     			primaryDD.setRow(primaryRow);
     			primaryDD.setCol(primaryCol);
     			
     			// Row 24 with a *DS4 name, or row 27 with a *DS3 name, is renamed to match the
     			// row. For example, a primary at 27 rows named *DS3 becomes *DS4.
     			if (primaryRow == 24 && primaryDD.getName() != null && primaryDD.getName().equals("*DS4")) { //$NON-NLS-1$
     				// If we just set row to ds3, make sure we are not the ds4 name
     				primaryDD.setName("*DS3"); //$NON-NLS-1$
     			} 
     			else if (primaryRow == 27 && primaryDD.getName() != null && primaryDD.getName().equals("*DS3")) { //$NON-NLS-1$
     				// If we just set row to ds4, make sure we are not the ds3 name
     				primaryDD.setName("*DS4"); //$NON-NLS-1$
     			}
     			
     			// Compared by reference, using the device captured before the row, column and name
     			// changes above.
     			if (oldDevice != primaryDD.getDevice()) { 
     	     		    primaryDDChanged = true; 
    	                msgs = buildNotifications(Notification.SET, 
    	                                          11, 
    	                                          oldDevice, 
    	                                          primaryDD.getDevice(), msgs);
     	     	}
     			
     			if (secondaryDD != null && secondaryRowParm != null) {
     				int secondaryRow = Integer.parseInt(secondaryRowParm.getDdsString());
     				int secondaryCol = getNamedParmIntValue(PRM_SECONDARY_COLUMN);
         			oldDevice = secondaryDD.getDevice();
     				
     				secondaryDD.setRow(secondaryRow);
     				secondaryDD.setCol(secondaryCol);
     				
     				if (secondaryRow == 24 && secondaryDD.getName() != null && secondaryDD.getName().equals("*DS4")) { //$NON-NLS-1$
     					// If we just set row to ds3, make sure we are not the ds4 name
     					secondaryDD.setName("*DS3"); //$NON-NLS-1$
     				} else if (secondaryRow == 27 && secondaryDD.getName() != null && secondaryDD.getName().equals("*DS3")) { //$NON-NLS-1$
     					// If we just set row to ds4, make sure we are not the ds3 name
     					secondaryDD.setName("*DS4"); //$NON-NLS-1$
     				}
                    if (oldDevice != secondaryDD.getDevice()) { 
                            secondaryDDChanged = true; 
                            msgs = buildNotifications(Notification.SET, 
                                                      13, 
                                                      oldDevice, 
                                                      secondaryDD.getDevice(), msgs);
                        }
     				
                }
     		}
     		
     		// ADD is built after any device SET for the new secondary, so the added event carries
     		// the final device.
     		if(secondaryDDAdded) {
     			msgs = buildNotifications(Notification.ADD, 13, null, secondaryDD.getDevice(), msgs);
     		}
     		
     		// A name change is reported on its own only when no device change was already reported
     		// for that dimension; an added secondary is already covered by its ADD.
     		if (primaryNameChanged && !primaryDDChanged) {
                msgs = buildNotifications(Notification.SET, 
                                          10, 
                                          oldPrimaryName, 
                                          primaryName, msgs);                
     		}
	        
     		if (secondaryNameChanged && !secondaryDDChanged && !secondaryDDAdded) {
                msgs = buildNotifications(Notification.SET, 
                                          12, 
                                          oldSecondaryName, 
                                          secondaryName, msgs);                
     		}
     		
            notify(msgs);
        }
    }

    public DisplayDimensions getPrimaryDisplayDimensions() {
        return primaryDD;
    }
    
    /**
     * Returns true if the dimensions can be written in compact form
     */
    private boolean canMakeCompact(DisplayDimensions primary, DisplayDimensions secondary) { 
    	// Compact form is possible when the primary is *DS3, or when it is *DS4 and any secondary
    	// is *DS3 or *DS4. primary.getName() must not be null.
    	if (primary.getName().equals("*DS3") ||  //$NON-NLS-1$
    			(primary.getName().equals("*DS4") &&  //$NON-NLS-1$
    					(secondary == null || secondary.getName().equals("*DS3") || secondary.getName().equals("*DS4")))) //$NON-NLS-1$ //$NON-NLS-2$
    		return true;
        return false;
    }
    
    
    /**
     * Set primary attributes without removing the secondary
     * @param primary
     */
    private void setPrimaryAttributes(DisplayDimensions primary) {
    	// While updates are off, the parm writes do not run DSPSIZParmChangeAction, so the cached
    	// dimensions are not rebuilt from half-written parms.
    	_listener.setDeliverUpdates(false);  // Don't report on set of row,col,name
    	setPrimaryAttributesIgnoreNotification(primary);
    	_listener.setDeliverUpdates(true);
    }
 
    /**
     * Set primary attributes without removing the secondary
     * @param primary
     */
    private void setPrimaryAttributesIgnoreNotification(DisplayDimensions primary) {
        setNamedParmValue(PRM_PRIMARY_ROW, new Integer(primary.getRow()));                
        setNamedParmValue(PRM_PRIMARY_COLUMN, new Integer(primary.getCol()));                
        setNamedParmValue(PRM_PRIMARY_CONDITION_NAME, primary.getName());
    }

    
    /**
     * Set secondary attributes without setting the primary
     * @param secondary
     */
    private void setSecondaryAttributes(DisplayDimensions secondary) {
    	_listener.setDeliverUpdates(false); // Don't report on set of row,col,name
    	setSecondaryAttributesIgnoreNotification(secondary);
    	_listener.setDeliverUpdates(true);
    }

    /**
     * Set secondary attributes without setting the primary
     * @param secondary
     */
    private void setSecondaryAttributesIgnoreNotification(DisplayDimensions secondary) {
    	setNamedParmValue(PRM_SECONDARY_ROW, new Integer(secondary.getRow()));                
        setNamedParmValue(PRM_SECONDARY_COLUMN, new Integer(secondary.getCol()));                
        setNamedParmValue(PRM_SECONDARY_CONDITION_NAME, secondary.getName());
    }
 
    /**
     * Make DSPSIZ compact
     * @param primary
     * @param secondary
     */
    private void makeCompact(DisplayDimensions primary, DisplayDimensions secondary) {
    	// Clearing the row and column parms makes the next sync pass see compact form, since
    	// compact is detected by a missing primary row.
    	_listener.setDeliverUpdates(false); // Don't report on removal of row,col,name
    	
        if (secondary != null) {
            // Only set compact secondary name if there is a secondary
        	setNamedParmValue(PRM_SECONDARY_CONDITION_NAME, secondary.getName());
        	setNamedParmValue(PRM_SECONDARY_COLUMN, null);
        	setNamedParmValue(PRM_SECONDARY_ROW, null);
        }
        setNamedParmValue(PRM_PRIMARY_CONDITION_NAME, primary.getName());
        setNamedParmValue(PRM_PRIMARY_COLUMN, null);
        setNamedParmValue(PRM_PRIMARY_ROW, null);
        
        _listener.setDeliverUpdates(true);
    }

    /**
     * Returns true if the provided name is a simple display dimension name
     * we understand.
     * 
     * @param name the name to check
     * @return true if the name provided is valid
     */
    private boolean isAValidDisplayName(String name) {
    	// Throws NullPointerException on a null name; callers pass names that are always set.
    	if (name.equals("*DS3")) //$NON-NLS-1$
    		return true;
    	else if (name.equals("*DS4")) //$NON-NLS-1$
    		return true;
    	
    	return false;
    }
    
    /**
     * Swap the primary and secondary dimensions.  If there is only a single dimension present
     * there is nothing to do
     */
    public void swapDisplayDimensions() {
        // Needs both dimensions; with a single one there is nothing to swap.
        if (secondaryDD == null || primaryDD == null) {
            return;
        }
        
        // Updates stay off during both writes, so the cache is never rebuilt while primary and
        // secondary hold the same name.
        if (isCompact()) {
	    	_listener.setDeliverUpdates(false);
            setNamedParmValue(PRM_PRIMARY_CONDITION_NAME, secondaryDD.getName());
            setNamedParmValue(PRM_SECONDARY_CONDITION_NAME, primaryDD.getName());
            _listener.setDeliverUpdates(true);
        } else {
           	_listener.setDeliverUpdates(false);
        	setPrimaryAttributesIgnoreNotification(secondaryDD);
        	setSecondaryAttributesIgnoreNotification(primaryDD);
           	_listener.setDeliverUpdates(true);
        }

    }
    
    
	public void setPrimaryDisplayDimensions(DisplayDimensions newPrimaryDD) throws IllegalArgumentException {
		if (newPrimaryDD == null) {
			return;
		}

		// Two dimensions with the same row count are rejected. For example, a 24-row primary with
		// a 24-row secondary throws.
		if (secondaryDD != null && secondaryDD.getRow() == newPrimaryDD.getRow())
			throw new IllegalArgumentException("Not allowed to set the primary display size to be the same as the secondary"); //$NON-NLS-1$
		
		if (!isCompact && canMakeCompact(newPrimaryDD, secondaryDD)){
			// Primary dimensions should now make this compact
			makeCompact(newPrimaryDD, secondaryDD);
		}
		else if (isCompact && !canMakeCompact(newPrimaryDD, secondaryDD)) {
			// Make non-compact, but check for secondary
     		DisplayDimensions oldSecondaryDD = secondaryDD;
     		// Updates are switched off only when a secondary exists; in every case they are
     		// switched on again at the end of this branch.
     		if (secondaryDD != null) {
     	    	_listener.setDeliverUpdates(false);
                setNamedParmValue(PRM_SECONDARY_CONDITION_NAME, null);
     		}
     		// Writing the primary row parm switches the keyword to row/column form; the old
     		// secondary is then written in full to match.
     		setPrimaryAttributesIgnoreNotification(newPrimaryDD);
     		if (oldSecondaryDD != null) {
     			setSecondaryAttributes(oldSecondaryDD);
     		}
     		_listener.setDeliverUpdates(true);
		}
		else if (isCompact) {
		    
		    // Compact case
		    
			// Make sure we are dealing with a known display size name (*DS3 or *DS4)
			if (!isAValidDisplayName(newPrimaryDD.getName())) {
				if (_logger.isLoggable(Level.WARNING)) {
					_logger.log(LoggingHelper.createCompileError(
	                		"DDS8140",  //$NON-NLS-1$
	                        null, null, this, getModel()));
				}
				return;
			}
			
			setNamedParmValue(PRM_PRIMARY_CONDITION_NAME, newPrimaryDD.getName());
		}

		else if (!isCompact) {
			setPrimaryAttributes(newPrimaryDD);
		} 
	}

	public void setPrimaryDisplayName(String newPrimaryName) {
	    // Keeps the current row and column and changes only the name. Whether the keyword stays
	    // compact then depends on canMakeCompact.
	    DisplayDimensions tmpDD = new DisplayDimensions(primaryDD.getRow(), primaryDD.getCol(), newPrimaryName);
		setPrimaryDisplayDimensions(tmpDD);
	}

	public DisplayDimensions getSecondaryDisplayDimensions() {
        return secondaryDD;
	}

	public void setSecondaryDisplayDimensions(DisplayDimensions newSecondaryDD) {
		// primaryDD is never null here because the field starts non-null and
		// setPrimaryDisplayDimensions ignores null.
		if (newSecondaryDD != null && newSecondaryDD.getRow() == primaryDD.getRow())
			throw new IllegalArgumentException("Not allowed to set the secondary display size to be the same as the primary"); //$NON-NLS-1$
		
		// If we are removing the secondary
		if (newSecondaryDD == null) {
			// In compact form only the secondary name parm exists, so row and column are cleared
			// only in row/column form.
			setNamedParmValue(PRM_SECONDARY_CONDITION_NAME, null);                
			
			if (!isCompact) {
				setNamedParmValue(PRM_SECONDARY_COLUMN, null);                
				setNamedParmValue(PRM_SECONDARY_ROW, null);
			}
			// Cleared directly, since the sync pass may already have set it to null; this keeps
			// the cache in step either way.
			secondaryDD = null;
		}
		else if (!isCompact && canMakeCompact(primaryDD, newSecondaryDD)){
			// Secondary dimensions now make this compact
			makeCompact(primaryDD, newSecondaryDD);
		}
		else if (isCompact && !canMakeCompact(primaryDD, newSecondaryDD)) {
			// Unwrap the compact and set the secondary to a non compact name
	    	_listener.setDeliverUpdates(false);
     		setNamedParmValue(PRM_SECONDARY_CONDITION_NAME, null);                
     		setPrimaryAttributesIgnoreNotification(primaryDD);
     		setSecondaryAttributes(newSecondaryDD);
		}
		else if (isCompact) {			
			// Compact names must be *DS3 or *DS4
			if (!isAValidDisplayName(newSecondaryDD.getName())) {
				if (_logger.isLoggable(Level.WARNING)) {
					_logger.log(LoggingHelper.createCompileError(
	                		"DDS8140",  //$NON-NLS-1$
	                        null, null, this, getModel()));
				}
				return;
			}
			
			setNamedParmValue(PRM_SECONDARY_CONDITION_NAME, newSecondaryDD.getName());
		}

		else if (!isCompact) {
			setSecondaryAttributes(newSecondaryDD);
		} 
	}

	public void setSecondaryDisplayName(String newSecondaryName) {
		// There is no secondary to rename, so the call does nothing; a secondary must be added
		// through setSecondaryDisplayDimensions.
		if (secondaryDD == null) {
			return;
		}
			
		DisplayDimensions tmpDD = new DisplayDimensions(secondaryDD.getRow(), secondaryDD.getCol(), newSecondaryName);
		setSecondaryDisplayDimensions(tmpDD);
	}
	
	public boolean isCompact() {
		return isCompact;
	}

    @Override
    protected EClass eStaticClass() {
        return DspkwdPackage.eINSTANCE.getDSPSIZ();
    }

    @Override
    public NotificationChain eInverseRemove(
        InternalEObject otherEnd,
        int featureID,
        Class baseClass,
        NotificationChain msgs) {
        // A negative featureID means the opposite end is this object's container, which EMF
        // handles through eBasicSetContainer.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1 :
                    return basicSetSourceLocation(null, msgs);
                case 3 :
                    return ((InternalEList) getParms()).basicRemove(
                        otherEnd,
                        msgs);                    
                case 7 :
                    return basicSetCondition(null, msgs);
                default :
                    return eDynamicInverseRemove(
                        otherEnd,
                        featureID,
                        baseClass,
                        msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return isInError() ? Boolean.TRUE : Boolean.FALSE;
            case 1 :
                return getSourceLocation();
            case 2 :
                return getDdsString();
            case 3 :
                return getParms();
            case 4 :
                return getId();
            case 5 :
                return isInherited() ? Boolean.TRUE : Boolean.FALSE;
            case 6 :
                return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
            case 7 :
                return getCondition();
        }
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setInError(((Boolean) newValue).booleanValue());
                return;
            case 1 :
                setSourceLocation((SourceLocation) newValue);
                return;
            case 3 :
                getParms().clear();
                getParms().addAll((Collection) newValue);
                return;
            case 4 :
                setId((KeywordId) newValue);
                return;
            case 5 :
                setInherited(((Boolean) newValue).booleanValue());
                return;
            case 6 :
                setImplicit(((Boolean) newValue).booleanValue());
                return;
            case 7 :
                setCondition((Condition) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                setInError(false);
                return;
            case 1 :
                setSourceLocation((SourceLocation) null);
                return;
            case 3 :
                getParms().clear();
                return;
            case 4 :
                setId(ID_EDEFAULT);
                return;
            case 5 :
                setInherited(false);
                return;
            case 6 :
                setImplicit(false);
                return;
            case 7 :
                setCondition((Condition) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 :
                return inError;
            case 1 :
                return sourceLocation != null; 
            case 2 :
                return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(
                    getDdsString());
            case 3 :
                return parms != null && !parms.isEmpty();
            case 4 :
                return id != ID_EDEFAULT;
            case 5 :
                return inherited;
            case 6 :
                return implicit;
            case 7 :
                return condition != null;
        }
        return eDynamicIsSet(eFeature);
    }
    
    public void initializeListeners() {
        DSPSIZParmChangeAction action = new DSPSIZParmChangeAction();
        // Runs one sync pass before the listener exists, so primaryDD, secondaryDD and isCompact
        // reflect whatever parms are already present; _parentFileLevel is usually unset at this
        // point, so no notifications are built.
        action.parmChange(null);
        // _listener must be assigned before any setter runs, because every set and make-compact
        // helper calls _listener.setDeliverUpdates and would throw NullPointerException otherwise.
        _listener = new ParmChangeListener(action, this);
    }
}
