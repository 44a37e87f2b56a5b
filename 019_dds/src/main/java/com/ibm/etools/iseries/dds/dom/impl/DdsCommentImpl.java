package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.as400.access.AS400BidiTransform;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.synch.ElementWithSourceUtil;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.WithinLineMaintainer;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class DdsCommentImpl extends EObjectImpl implements DdsComment
	{
    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #isInError() <em>In Error</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isInError()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IN_ERROR_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isInError() <em>In Error</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isInError()
	 * @generated
	 * @ordered
	 */
	protected boolean inError = IN_ERROR_EDEFAULT;
	/**
	 * The cached value of the '{@link #getLine() <em>Line</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLine()
	 * @generated
	 * @ordered
	 */
	protected DdsLine line = null;

	private WithinLineMaintainer _source;
	
	/**
	 * Creates a comment holding a new line whose data area starts with '*'.
	 */
	protected DdsCommentImpl()
		{
		super();
		DdsLine line = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		line.concatToDataArea("*");
		setLine(line);
		}

	/**
	 * @generated
	 */
	protected EClass eStaticClass()
		{
		return DomPackage.eINSTANCE.getDdsComment();
		}

	/**
	 * Returns the value of the '<em><b>In Error</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * <!-- end-user-doc --> <!-- begin-model-doc -->
	 * <p>
	 * Flag, set if an error occurs during parsing of the element.
	 * </p>
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>In Error</em>' attribute.
	 * @generated
	 */
	public boolean isInError()
		{
		return inError;
		}

	/**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.DdsComment#isInError
	 * <em>In Error</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newInError the new value of the '<em>In Error</em>' attribute.
	 * @see #isInError()
	 * @generated
	 */
	public void setInError(boolean newInError)
		{
		boolean oldInError = inError;
		inError = newInError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInError, inError));
		}

	/**
	 * Returns the value of the '<em><b>Line</b></em>' containment reference list. <!--
	 * begin-user-doc -->
	 * <p>
	 * <!-- end-user-doc --> <!-- begin-model-doc -->
	 * <p>
	 * The single ddsLine element for the comment. This is a member of the parent's children's collection.
	 * </p>
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Line</em>' containment reference list.
	 * @generated
	 */
	public DdsLine getLine()
		{
		return line;
		}

	/**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.DdsComment#getLine
	 * <em>Line</em>}' containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param newLine the new value of the '<em>Line</em>' containment reference list.
	 * @see #getLine()
	 * @generated
	 */
	public void setLine(DdsLine newLine)
		{
		DdsLine oldLine = line;
		line = newLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLine, line));
		}

	/**
	 * <!-- begin-user-doc -->
	 * <p>
	 * Returns the container of this comment.
	 * <p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the containing element.
	 * @generated not
	 */
	public IDdsElement getParent()
		{
		return (IDdsElement) eContainer();
		}

	public void setParent(IDdsElement parent)
		{
		if (parent instanceof CommentContainer)
			{
			((CommentContainer) parent).getComments().add(this);
			}
		}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.DdsComment#getModel()
	 * @generated not
	 */
	public DdsModel getModel()
		{
		if (getParent() != null)
			{
			return ((CommentContainer) getParent()).getModel();
			}
		else
			{
			return null;
			}
		}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.DdsComment#getText()
	 * @generated not
	 */
	public String getText()
		{
		String text = getLine().getCommentString();
		if ((getModel() != null) && AS400BidiTransform.isBidiCcsid(getDdsStatement().getCcsid()))
			{
			text = getModel().convertToJavaFromHostBidiString(text,true);
			}
		return text;
		}

	/**
	 * Returns the nearest containing DdsStatement, or null if there is none.
	 * @generated not
	 */
	public DdsStatement getDdsStatement()
		{
		DdsStatement ddsstatement;
			EObject owningStatement = this;
			do
			{
			owningStatement = owningStatement.eContainer();
			} while ((owningStatement != null) && !(owningStatement instanceof DdsStatement));
		ddsstatement = (DdsStatement) owningStatement;
		return ddsstatement;
		}

	/**
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
		{
		switch (eDerivedStructuralFeatureID(eFeature))
			{
			case 0 :
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getLine();
			}
		return eDynamicGet(eFeature, resolve);
		}

	/**
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
		{
		switch (eDerivedStructuralFeatureID(eFeature))
			{
			case 0 :
				setInError(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				setLine((DdsLine) newValue);
				return;
			}
		eDynamicSet(eFeature, newValue);
		}

	/**
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
		{
		switch (eDerivedStructuralFeatureID(eFeature))
			{
			case 0 :
				setInError(IN_ERROR_EDEFAULT);
				return;
			case 1 :
				setLine((DdsLine) null);
				return;
			}
		eDynamicUnset(eFeature);
		}

	/**
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
		{
		switch (eDerivedStructuralFeatureID(eFeature))
			{
			case 0 :
				return inError != IN_ERROR_EDEFAULT;
			case 1 :
				return line != null;
			}
		return eDynamicIsSet(eFeature);
		}

    /**
     * <!-- begin-user-doc -->
     * Return the dds source line of this element, or an empty string if there is none.
     * <!-- end-user-doc -->
     * @generated not
     */
    public String toString()
        {
        return getLine() != null ? getLine().toString() : ""; //$NON-NLS-1$        
        }
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#accept(com.ibm.etools.iseries.dds.dom.visitor.IVisitor)
	 */
	public void accept(IVisitor visitor)
		{
		visitor.visitComment(this);
		}

	
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.IDdsElement#createListeners()
     */
    public void createListeners()
        {
        getSourceMaintainer().startListening();
        }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.IDdsElement#removeListeners()
     */
    public void removeListeners()
        {
        _source.stopListening();
        _source = null;
        }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.IDdsSynchronizable#getClosestDdsStatement()
     */
    public DdsStatement getClosestDdsStatement()
        {
        return ElementWithSourceUtil.getDdsStatement(this);
        }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.IDdsElement#getFirstLine()
     */
    public DdsLine getFirstLine()
        {
        return line;
        }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.IDdsElement#getLastLine()
     */
    public DdsLine getLastLine()
        {
        
        return line;
        }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.IDdsElement#removeFromSource(com.ibm.etools.iseries.dds.dom.IDdsElement)
     */
    public void removeFromSource(IDdsElement parent)
        {
        _source.removeSource();
        }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.IDdsElement#generateSource()
     */
    public void generateSource(ISourceGenerationTarget generationTarget)
        {
        
        DdsLine firstLine=generationTarget.addLineAtEnd();
        if (getLine().isComment())
            {
            firstLine.setCommentString(getText());
            }
        else
            { 
            if (getLine().isBlank())
                {
                firstLine.setDataArea("                                                                                "); //$NON-NLS-1$
                }
            else
                {
                assert false;
                }
            }
        }

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElementWithSource#getParentWithSource()
	 */
	public IDdsElementWithSource getParentWithSource()
		{
		return ElementWithSourceUtil.getParentWithSource(this);
		}


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElementWithSource#getSourceMaintainer()
	 */
	public ISourceMaintainer getSourceMaintainer()
		{
		if (_source == null)
			{
			_source = new WithinLineMaintainer(this, 7, 73);
			}
		return _source;
		}


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElementWithSource#getChildFeaturesContainingSource()
	 */
	public List<EStructuralFeature> getChildFeaturesContainingSource()
		{
		return new ArrayList<EStructuralFeature>();
		}	
	}
