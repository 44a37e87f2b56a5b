package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpAreaType;
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA;
import com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** 
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Help Specification</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#isInError <em>Error</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#getAnnotationContainer <em>Annotation Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#getCommentContainer <em>Comment Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#getKeywordContainer <em>Keyword Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#getLine <em>Line</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#getOrphanIndicatorCondition <em>Orphan Indicator Condition</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#getContent <em>Content</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#getHelpArea24x80 <em>Help Area24x80</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#getHelpArea27x132 <em>Help Area27x132</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#isBoundary <em>Boundary</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.HelpSpecificationImpl#isExclude <em>Exclude</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class HelpSpecificationImpl extends DdsStatementImpl implements  HelpSpecification, IObjectAddRemoveListener
{
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public static final String copyright = " \u00a9 Copyright Example Corp 2004, 2006. All rights reserved.";
	
	/**
	 * The cached value of the '{@link #getOrphanIndicatorCondition() <em>Orphan Indicator Condition</em>}' containment reference.
	 * @generated
	 * @see #getOrphanIndicatorCondition()
	 * @ordered
	 */
	protected IndicatorCondition orphanIndicatorCondition = null;

	/**
	 * The cached value of the '{@link #getContent() <em>Content</em>}' containment reference.
	 * @generated
	 * @see #getContent()
	 * @ordered
	 */
	protected HelpContent content = null;

	/**
	 * The default value of the '{@link #isBoundary() <em>Boundary</em>}' attribute.
	 * @generated
	 * @see #isBoundary()
	 * @ordered
	 */
	protected static final boolean BOUNDARY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBoundary() <em>Boundary</em>}' attribute.
	 * @generated
	 * @see #isBoundary()
	 * @ordered
	 */
	protected boolean boundary = BOUNDARY_EDEFAULT;

	/**
	 * The default value of the '{@link #isExclude() <em>Exclude</em>}' attribute.
	 * @generated
	 * @see #isExclude()
	 * @ordered
	 */
	protected static final boolean EXCLUDE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExclude() <em>Exclude</em>}' attribute.
	 * @generated
	 * @see #isExclude()
	 * @ordered
	 */
	protected boolean exclude = EXCLUDE_EDEFAULT;
	
	private KeywordPositionManager keywordPositionManager = null;
	
	
	protected HelpSpecificationImpl()
	{
		super();
		
		// listen to keywords changes
		getKeywordContainer().addKeywordAddRemoveListener(this);
	}
	
	
	private KeywordPositionManager getPositionManager()
	{
		if (keywordPositionManager == null)
		{
			keywordPositionManager = new KeywordPositionManager(getKeywordContainer(), KeywordId.HLPARA_LITERAL, this,
							7, 8);
		}
		return keywordPositionManager;
	}
	
	
	public void removePosition(IPosition position)
	{
		if( position instanceof Keyword )
		    getKeywordContainer().removeKeyword((Keyword)position);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return DevPackage.eINSTANCE.getHelpSpecification();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isBoundary()
	{
		return boundary;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setBoundary(boolean newBoundary)
	{
		// Need to add or remove the keywords.
		//
		if (newBoundary == false)
		{
			// Delete the keywords if present.
			//
			getKeywordContainer().removeKeyword(KeywordId.HLPBDY_LITERAL);
		}
		else
		{
			// Add the keywords. Put DSPF version in to DT agnostic keywords.
			//
			getKeywordContainer().createKeyword(KeywordId.HLPBDY_LITERAL, DdsType.DSPF_LITERAL);
		}
		
		this.setBoundaryGen(newBoundary);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBoundaryGen(boolean newBoundary)
	{
		boolean oldBoundary = boundary;
		boundary = newBoundary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBoundary, boundary));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isExclude()
	{
		return exclude;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setExclude(boolean newExclude)
	{
		// Handle setting keyword elements based on boolean values.
		//
		if (newExclude == false)
		{
			// Delete the keywords if present.
			//
			getKeywordContainer().removeKeyword(KeywordId.HLPEXCLD_LITERAL);
		}
		else
		{
			// Add the keywords. Put DSPF version in to DT agnostic keywords.
			//
			getKeywordContainer().createKeyword(KeywordId.HLPEXCLD_LITERAL, DdsType.DSPF_LITERAL);
		}
		
		this.setExcludeGen(newExclude);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setExcludeGen(boolean newExclude)
	{
		boolean oldExclude = exclude;
		exclude = newExclude;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldExclude, exclude));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public HelpContent getContent()
	{
		return content;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setContent(HelpContent newContent)
	{
		HelpContent oldContent = content;
		content = newContent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldContent, content));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public HLPARA getHelpArea24x80()
	{
		return (HLPARA)getPositionManager().getKeyword24x80();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setHelpArea24x80(HLPARA newHelpArea24x80)
	{
		getPositionManager().setKeyword(Device.DSZ_24X80_LITERAL, newHelpArea24x80);				
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public HLPARA getHelpArea27x132()
	{
		return (HLPARA)getPositionManager().getKeyword27x132();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setHelpArea27x132(HLPARA newHelpArea27x132)
	{
		getPositionManager().setKeyword(Device.DSZ_27X132_LITERAL, newHelpArea27x132);
	}

	
	public IPosition getPosition(Device device)
	{
		HLPARA hlpara = getHelpArea(device);
		if (hlpara.getType() == HelpAreaType.RECTANGLE_LITERAL)
			return hlpara;
		else
			return null;
	}
	
	public IPosition getPosition() { 
		
	    if ( eContainer != null && eContainer.eContainer() != null ) {
	        DspfRecord parent = (DspfRecord)eContainer.eContainer();
	        DspfFileLevel parentFileLevel = (DspfFileLevel)parent;
	        return getPosition( parentFileLevel.getPrimaryDsz());
        }
	    else
	        return (HLPARA)getKeywordContainer().findKeyword(KeywordId.HLPARA_LITERAL);
	}
		
	public void setPosition(IPosition position)
	{
	    if ( position instanceof HLPARA ) {
	        setHelpArea(position.getDevice(),(HLPARA)position);
        }
	}
	
	
	
	public void moveAndResize( int x, int y, int width, int height, Device device, boolean synchAllDevices )
    {
        getPositionManager().moveAndResize(x,y,width,height, device, synchAllDevices);
    }

	public void move( int xBy, int yBy, Device device, boolean synchAllDevices )
    {
        getPositionManager().move( xBy, yBy, device, synchAllDevices );
    }
	
	public void resize( int widthBy, int heightBy, Device device, boolean synchAllDevices )
    {
        getPositionManager().resize( widthBy, heightBy, device, synchAllDevices );
    }
	
	
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isConditioned()
	{
		if (getContent() != null)
		{
			return getContent().isConditioned();
		}
		else
		{
			// Yes - need to return something, so return false.
			//
			return false;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setCondition(Condition condition)
	{
		if (getContent() != null)
		{
			getContent().setCondition(condition);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public HLPARA getHelpArea(Device device)
	{
		return (HLPARA)getPositionManager().getKeyword(device);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setHelpArea(Device device, HLPARA newArea)
	{
	    getPositionManager().setKeyword(device, newArea);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, -2, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3:
					if (keywordContainer != null)
						msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, -4, null, msgs);
					return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}


    public Condition getCondition()
    {
        Condition condition = null;
        HelpContent helpContent = getContent();
        if (helpContent != null)
        {
            condition = helpContent.getCondition();
        }
        
        return condition;
    }

    
    public NotificationChain basicSetCondition(IndicatorCondition newCondition, NotificationChain msgs)
    {
    	// Always set.
        //
        Condition oldCondition = getCondition();
        HelpContent helpContent = getContent();
        if (helpContent != null)
        {
            helpContent.setCondition(newCondition);
        }
    	
    	if (eNotificationRequired())
    	{
    		ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldCondition, newCondition);
    		if (msgs == null) 
            {
                msgs = notification;
            }
            else
            {
                msgs.add(notification);
            }
    	}
    	
    	return msgs;
    }

    
    public boolean isActive(WrittenRecord writeContext) {
            return getContent().isActive(writeContext);
    }

        
    public void setCondition(IndicatorCondition newCondition)
    {
    	if (newCondition != getCondition())
        {
            NotificationChain msgs = null;
            msgs = basicSetCondition(newCondition, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, 9, newCondition, newCondition));
        }
    }


    public IndicatorCondition getOrphanIndicatorCondition()
    {
        return orphanIndicatorCondition;
    }
    
    
    public NotificationChain basicSetOrphanIndicatorCondition(IndicatorCondition newOrphanIndicatorCondition, NotificationChain msgs)
    {
        IndicatorCondition oldOrphanIndicatorCondition = orphanIndicatorCondition;
        orphanIndicatorCondition = newOrphanIndicatorCondition;
        if (eNotificationRequired())
        {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldOrphanIndicatorCondition, newOrphanIndicatorCondition);
            if (msgs == null) 
            {
                msgs = notification;
            }
            else
            {
                msgs.add(notification);
            }
        }
        return msgs;
    }
    
    
    public void setOrphanIndicatorCondition(IndicatorCondition newOrphanIndicatorCondition)
    {
        if (newOrphanIndicatorCondition != orphanIndicatorCondition)
        {
            NotificationChain msgs = null;
            if (orphanIndicatorCondition != null)
                msgs = ((InternalEObject)orphanIndicatorCondition).eInverseRemove(this, -6, null, msgs);
            if (newOrphanIndicatorCondition != null)
                msgs = ((InternalEObject)newOrphanIndicatorCondition).eInverseAdd(this, -6, null, msgs);
            msgs = basicSetOrphanIndicatorCondition(newOrphanIndicatorCondition, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, 5, newOrphanIndicatorCondition, newOrphanIndicatorCondition));
        }
    }


    
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
                case 5:
                    return basicSetOrphanIndicatorCondition(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getAnnotationContainer();
			case 2:
				return getCommentContainer();
			case 3:
				return getKeywordContainer();
			case 4:
				return getLine();
            case 5:
                return getOrphanIndicatorCondition();
			case 6:
				return getContent();
			case 7:
				return getHelpArea24x80();
			case 8:
				return getHelpArea27x132();
			case 9:
				return isBoundary() ? Boolean.TRUE : Boolean.FALSE;
			case 10:
				return isExclude() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setInError((Boolean)newValue);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 2:
				setCommentContainer((CommentContainer)newValue);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)newValue);
				return;
			case 4:
				setLine((DdsLine)newValue);
				return;
            case 5:
                setOrphanIndicatorCondition((IndicatorCondition)newValue);
                return;
			case 6:
				setContent((HelpContent)newValue);
				return;
			case 7:
				setHelpArea24x80((HLPARA)newValue);
				return;
			case 8:
				setHelpArea27x132((HLPARA)newValue);
				return;
			case 9:
				setBoundaryGen(((Boolean)newValue).booleanValue());
				return;
			case 10:
				setExcludeGen(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setInError(false);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 2:
				setCommentContainer((CommentContainer)null);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)null);
				return;
			case 4:
				setLine((DdsLine)null);
				return;
            case 5:
                setOrphanIndicatorCondition((IndicatorCondition)null);
                return;
			case 6:
				setContent((HelpContent)null);
				return;
			case 7:
				setHelpArea24x80((HLPARA)null);
				return;
			case 8:
				setHelpArea27x132((HLPARA)null);
				return;
			case 9:
				setBoundaryGen(BOUNDARY_EDEFAULT);
				return;
			case 10:
				setExcludeGen(EXCLUDE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return inError;
			case 1:
				return annotationContainer != null;
			case 2:
				return commentContainer != null;
			case 3:
				return keywordContainer != null;
			case 4:
				return line != null;
            case 5:
                return orphanIndicatorCondition != null;
			case 6:
				return content != null;
			case 7:
				return getPositionManager().getKeyword24x80() != null;
			case 8:
				return getPositionManager().getKeyword27x132() != null;
			case 9:
				return boundary != BOUNDARY_EDEFAULT;
			case 10:
				return exclude != EXCLUDE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (boundary: ");
		result.append(boundary);
		result.append(", exclude: ");
		result.append(exclude);
		result.append(')');
		return result.toString();
	}
	
	
	
    /**
     * An keyword has been added to the keyword container.
     * @param newValue the Keyword that is being set.
     */
    public void objectAdded(Object newValue)
    {
    
    	Keyword newKwd = (Keyword)newValue;
		
		if (newKwd instanceof HelpContent)
		{
			setContent((HelpContent)newKwd);
		}
		
		// Handle the exclude keyword override.
		//
		if (newKwd.getId() == KeywordId.HLPEXCLD_LITERAL)
		{
			this.setExcludeGen(true);
		}
		
		// Handle the boundary keyword override.
		//
		if (newKwd.getId() == KeywordId.HLPBDY_LITERAL)
		{
			this.setBoundaryGen(true);
		}
		
    }

    
    /**
     * Look for the first help content keyword in the container,
     * checking HLPPNLGRP, then HLPRCD, then HLPDOC. <P>
     * 
     * This is used to find the new content when the current help content
     * keyword is removed from the keyword container.
     * @return HelpContent The first HelpContent found or null.
     */
    protected HelpContent findHelpContentKeyword()
    {
    	// Get the real content - (they'd better be only one).
		// FindKeyword only returns the first encountered keyword.
		//
		Keyword result = (Keyword)getKeywordContainer().findKeyword(KeywordId.HLPPNLGRP_LITERAL);
		if (result == null)
		{
			result = (Keyword)getKeywordContainer().findKeyword(KeywordId.HLPRCD_LITERAL);
			if (result == null)
			{
				result = (Keyword)getKeywordContainer().findKeyword(KeywordId.HLPDOC_LITERAL);
			}
		}
		
		return (HelpContent)result;
    }
    
    
    /**
     * An keyword has been removed from the keyword container.
     * @param oldValue the Keyword that is being removed.
     */
    public void objectRemoved(Object oldValue)
    {
    	Keyword oldKwd = (Keyword)oldValue;
    	
		if (oldKwd instanceof HelpContent)
		{
			setContent((HelpContent)findHelpContentKeyword());
		}
		
		// Handle the exclude keyword override.
		//
		if (oldKwd.getId() == KeywordId.HLPEXCLD_LITERAL)
		{
			// Need to reset the boolean status.
			// If there is another HLPEXCLD keyword left, we still
			// say exclude is true.
			//
			boolean found = (getKeywordContainer().findKeyword(KeywordId.HLPEXCLD_LITERAL) != null);
			this.setExcludeGen(found);			
		}
		
		// Handle the boundary keyword override.
		//
		if (oldKwd.getId() == KeywordId.HLPBDY_LITERAL)
		{
			// Need to reset the boolean status.
			// If there is another HLPBDY keyword left, we still
			// say boundary is true.
			//
			boolean found = (getKeywordContainer().findKeyword(KeywordId.HLPBDY_LITERAL) != null);
			this.setBoundaryGen(found);			
		}		
    }

	
	  @Override
    	public void accept(IVisitor visitor) {
		  getCommentContainer().accept(visitor);
		  if (!visitor.visitHelpSpec(this))
             super.accept(visitor);
		  visitor.visitEndOfHelpSpec(this);
	    }
    /**
     * Generate the source for a Help Specification. This overrides the
     * DdsStatementImpl generateSource method to special case HSPEC generation.
     * 
     * @param generationTarget  The ISourceGenerationTarget being used for generation.
     */
    @Override
    protected void generateStatement(ISourceGenerationTarget generationTarget)
    {
        if (getOrphanIndicatorCondition() != null)
        {
            DdsLine ddsLine = generationTarget.addLineAtEnd(); 
            generationTarget.setCurrentLine(ddsLine);
            getOrphanIndicatorCondition().generateSource(generationTarget);
        }

        // Create a new line and generate the leading part of the line.
        //
        DdsLine ddsLine = generationTarget.addLineAtEnd();
        generationTarget.setDefiningLine(ddsLine);
        ddsLine.setTypeChar('H');
        
        // Generate the keywords using the "newline" option.  
        //         
        this.generateKeywords(generationTarget, ddsLine, true);
    }


    
    @Override
    public void setParent(IDdsElement parent)
	{
		// Inform the REAL parent DspfRecord of the new help spec.
		//
		if (parent instanceof DspfRecord)
		{	
			((DspfRecord)parent).getHelpSpecs().add(this);
		}
	}
    
    
    public DdsStatement getNext() 
    {

    	List elementsList = ((DspfRecord)getParent()).getHelpSpecs();
        int listSize = elementsList.size();
    	int myIndex = elementsList.indexOf(this);
    	
    	if(myIndex == listSize-1)
    	{
    		// At end.
    		return null;
    	} 
    	else
    	{
    		return (DdsStatement)elementsList.get(myIndex+1);
    	}
    }

    
    public DdsStatement getPrevious() 
    {
    	List elementsList = ((DspfRecord)getParent()).getHelpSpecs();
    	int myIndex = elementsList.indexOf(this);
    	
    	if(myIndex == 0)
    	{
    		// At front.
    		return null;
    	} 
    	else
    	{
    		return (DdsStatement)elementsList.get(myIndex-1);
    	}
    	
    }


    @Override
    protected boolean needLineSynchronizer()
    {
        // The HSPEC does not need the line synchronizer. 
        // Return false!
        //
        return false;
    }
    
    
    @Override
    public DdsLevel getDdsLevel()
    {
        return DdsLevel.HSPEC_LITERAL;
    }
    
    
    @Override
    public DdsLine getLineToInsertFirstPeerOfThisTypeAfter() 
    {
    	return getLineToInsertFirstPeerAfter();
    }
    
    @Override
    public List<EStructuralFeature> getChildFeaturesContainingSource()
    {
    	List<EStructuralFeature> features = super.getChildFeaturesContainingSource(); 
    	features.add(DevPackage.eINSTANCE.getHelpSpecification_OrphanIndicatorCondition());
    	features.add(DevPackage.eINSTANCE.getIndicatorCondition_IndicatorExpression());
    	features.add(DevPackage.eINSTANCE.getConditionContainer_Condition());
    	return features; 
    }
    
} //HelpSpecificationImpl
