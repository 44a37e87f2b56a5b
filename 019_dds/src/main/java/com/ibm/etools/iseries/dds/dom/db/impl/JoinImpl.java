package com.ibm.etools.iseries.dds.dom.db.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * 
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#getLine <em>Line</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#getAnnotationContainer <em>Annotation Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#getCommentContainer <em>Comment Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.DdsStatementImpl#getKeywordContainer <em>Keyword Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.db.impl.JoinImpl#isInError <em>In Error</em>}</li>
 * </ul>
 * </p>
 *
 */
public class JoinImpl extends DdsStatementImpl implements Join 
{

	public static final String copyright = " \u00a9 Copyright IBM Corp 2003, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Constructor for Join.
	 */
	protected JoinImpl() 
	{
		super();
	}

	protected EClass eStaticClass() 
	{
		return DbPackage.eINSTANCE.getJoin();
	}

	/**
	 * @see InternalEObject#eInverseAdd(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
			{
				case 1: // annotation container
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, -2, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3: // keyword container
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

	/**
	 * @see InternalEObject#eInverseRemove(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
			{
				case 1: // annotation container
					return basicSetAnnotationContainer(null, msgs);
				case 2: // comment container
					return basicSetCommentContainer(null, msgs);
				case 3: // keyword container
					return basicSetKeywordContainer(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @see EObject#eGet(EStructuralFeature, boolean)
	 */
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @see EObject#eSet(EStructuralFeature, Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				setInError(((Boolean)newValue).booleanValue());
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
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @see EObject#eUnset(EStructuralFeature)
	 */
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
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @see EObject#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				return inError != false;
			case 1:
				return annotationContainer != null;
			case 2:
				return commentContainer != null;
			case 3:
				return keywordContainer != null;
			case 4:
				return line != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Accept the specified visitor
	 * 
	 * @param visitor The visitor to be accepted
	 */
	public void accept( IVisitor visitor ) 
	{
		getCommentContainer().accept( visitor );

        if ( !visitor.visitJoin( this ) )
            super.accept( visitor );

		visitor.visitEndOfJoin( this );
	}

	/**
	 * @generated NOT
	 */
	protected void generateStatement(ISourceGenerationTarget generationTarget) 
	{
		DdsLine ddsLine = generationTarget.addLineAtEnd();
		ddsLine.setTypeChar('J');
		generationTarget.setDefiningLine(ddsLine);
		/* Only one J line. Always put out any generated keywords even though there might not be any. */
		generateKeywords(generationTarget, ddsLine, true);
	}

	/**
	 * @generated NOT
	 */
	public void setParent(IDdsElement parent) 
	{
		// If the parent is a logical file record then add ourselves to its collection of joins.
		if (parent instanceof LfRecord) 
			((LfRecord)parent).getJoins().add(this);
	}

	/**
	 * @generated NOT
	 */
	public DdsStatement getNext() 
	{
		List elementsList = ((LfRecord)getParent()).getJoins();
		int listSize = elementsList.size();
		int myIndex = elementsList.indexOf(this);
		if (myIndex == listSize - 1) 
			return null;
		else 
			return (DdsStatement)elementsList.get(myIndex + 1);
	}

	/**
	 * @generated NOT
	 */
	public DdsStatement getPrevious() 
	{
		List elementsList = ((LfRecord)getParent()).getJoins();
		int myIndex = elementsList.indexOf(this);
		if (myIndex == 0) 
			return null;
		else 
			return (DdsStatement)elementsList.get(myIndex - 1);
	}

	/**
	 * Overridden to prevent generation of a synchronizer.
	 * @see DdsStatementImpl#needLineSynchronizer()
	 * @generated NOT
	 */
	protected boolean needLineSynchronizer() 
	{
		return false;
	}

	/**
	 * @generated NOT
	 */
	public DdsLevel getDdsLevel() 
	{
		return DdsLevel.JOIN_LITERAL;
	}

	/**
	 * @generated NOT
	 */
	public DdsLine getLineToInsertFirstPeerOfThisTypeAfter() 
	{
		return getLineToInsertFirstPeerAfter();
	}

} //JoinImpl
