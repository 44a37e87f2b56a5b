package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.synch.ElementWithSourceUtil;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer;
import com.ibm.etools.iseries.dds.dom.synch.ListGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.StatementSourceMaintainer;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of DdsStatement.  See DdsStatement and base class(es)
 * for full details.
 */
public abstract class DdsStatementImpl extends EObjectImpl implements DdsStatement 

{
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
	
	protected static Logger _logger = Logger.getLogger(DdsStatementImpl.class.getName());

	/**
	 * The default value of the '{@link #isInError() <em>In Error</em>}' attribute.
	 * @see #isInError()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IN_ERROR_EDEFAULT = false;


	/**
	 * The cached value of the '{@link #isInError() <em>In Error</em>}' attribute.
	 * @see #isInError()
	 * @generated
	 * @ordered
	 */
	protected boolean inError = IN_ERROR_EDEFAULT;


	/**
	 * The cached value of the '{@link #getAnnotationContainer() <em>Annotation Container</em>}' containment reference.
	 * @see #getAnnotationContainer()
	 * @generated
	 * @ordered
	 */
	protected AnnotationContainer annotationContainer = null;


	/**
	 * The cached value of the '{@link #getCommentContainer() <em>Comment Container</em>}' containment reference.
	 * @see #getCommentContainer()
	 * @generated
	 * @ordered
	 */
	protected CommentContainer commentContainer = null;


	/**
	 * The cached value of the '{@link #getKeywordContainer() <em>Keyword Container</em>}' containment reference.
	 * @see #getKeywordContainer()
	 * @generated
	 * @ordered
	 */
	protected KeywordContainer keywordContainer = null;


	/**
	 * The cached value of the '{@link #getLine() <em>Line</em>}' containment reference.
	 * @see #getLine()
	 * @generated
	 * @ordered
	 */
	protected DdsLine line = null;


	/**
	 * The source maintainer of this statement, created on demand
	 * @see #getSourceMaintainer()
	 */
	private StatementSourceMaintainer _source = null;

	/**
	 * The encoding/ccsid in which this statement should be viewed
	 */
	int _ccsid=0;
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected DdsStatementImpl() 
	{
		super();
	}


	/**
	 * Return the containment EStructuralFeatures of this statement which
	 * hold source
	 */
	public List<EStructuralFeature> getChildFeaturesContainingSource()
	{
		List<EStructuralFeature> features = new ArrayList<EStructuralFeature>();
		features.add(DomPackage.eINSTANCE.getCommentContainer_Comments());
		features.add(DomPackage.eINSTANCE.getKeywordContainer_Keywords());
		return features;
	}
	

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() 
	{
		return DomPackage.eINSTANCE.getDdsStatement();
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isInError() 
	{
		return inError;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public AnnotationContainer getAnnotationContainer() 
	{
		if (annotationContainer == null) 
		{
			setAnnotationContainer( DomPackage.eINSTANCE.getDomFactory().createAnnotationContainer() );
		}
		return annotationContainer;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetAnnotationContainer(AnnotationContainer newAnnotationContainer, NotificationChain msgs) 
	{
		AnnotationContainer oldAnnotationContainer = annotationContainer;
		annotationContainer = newAnnotationContainer;
		if (eNotificationRequired()) 
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldAnnotationContainer, newAnnotationContainer);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAnnotationContainer(AnnotationContainer newAnnotationContainer) 
	{
		if (newAnnotationContainer != annotationContainer) 
		{
			NotificationChain msgs = null;
			if (annotationContainer != null)
				msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, 1, AnnotationContainer.class, msgs);
			if (newAnnotationContainer != null)
				msgs = ((InternalEObject)newAnnotationContainer).eInverseAdd(this, 1, AnnotationContainer.class, msgs);
			msgs = basicSetAnnotationContainer(newAnnotationContainer, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newAnnotationContainer, newAnnotationContainer));
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public CommentContainer getCommentContainer() 
	{
		if (commentContainer == null) 
		{
			setCommentContainer( DomPackage.eINSTANCE.getDomFactory().createCommentContainer() );
		}
		return commentContainer;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetCommentContainer(CommentContainer newCommentContainer, NotificationChain msgs) 
	{
		CommentContainer oldCommentContainer = commentContainer;
		commentContainer = newCommentContainer;
		if (eNotificationRequired()) 
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldCommentContainer, newCommentContainer);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCommentContainer(CommentContainer newCommentContainer) 
	{
		if (newCommentContainer != commentContainer) 
		{
			NotificationChain msgs = null;
			if (commentContainer != null)
				msgs = ((InternalEObject)commentContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newCommentContainer != null)
				msgs = ((InternalEObject)newCommentContainer).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetCommentContainer(newCommentContainer, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newCommentContainer, newCommentContainer));
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public KeywordContainer getKeywordContainer() 
	{
		if (keywordContainer == null) 
		{
			setKeywordContainer( DomPackage.eINSTANCE.getDomFactory().createKeywordContainer() );
		}
		return keywordContainer;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetKeywordContainer(KeywordContainer newKeywordContainer, NotificationChain msgs) 
	{
		KeywordContainer oldKeywordContainer = keywordContainer;
		keywordContainer = newKeywordContainer;
		if (eNotificationRequired()) 
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldKeywordContainer, newKeywordContainer);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setKeywordContainer(KeywordContainer newKeywordContainer) 
	{
		if (newKeywordContainer != keywordContainer) 
		{
			NotificationChain msgs = null;
			if (keywordContainer != null)
				msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, 2, KeywordContainer.class, msgs);
			if (newKeywordContainer != null)
				msgs = ((InternalEObject)newKeywordContainer).eInverseAdd(this, 2, KeywordContainer.class, msgs);
			msgs = basicSetKeywordContainer(newKeywordContainer, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newKeywordContainer, newKeywordContainer));
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DdsLine getLine() 
	{
		return line;
	}


	/**
	 * overrides generated method
	 * @param newLine
	 * @param addListeners
	 */
	public void setLine(DdsLine newLine, boolean addListeners)
	{
		
		setLineGen(newLine);
		if (needLineSynchronizer())
		{
	        LineSynchronizer ls = new LineSynchronizer(newLine, this, addListeners);
	        addSynchronizedFeatures(ls);
		}
	}
	
	
	/**
	 * All subclasses should return true from this method except under
	 * unusual circumstances, for example, where the line synchronizer
	 * would never be needed
	 */
	protected boolean needLineSynchronizer()
	{
		return true;
	}
	
	
	/**
	 * Helper to get hold of the self-healing property of our containing model
	 * @return boolean
	 */
	private boolean isSelfHealing()
	{
		// we need to pass the synchronizer a value indicating whether or not we are
        // to maintain synchronicity between semantic definition and source definition
		// and to let it self-heal any problems it finds along the way
		if (this.eContainer != null &&
			this.eContainer instanceof IDdsElement &&
			((IDdsElement)this.eContainer).getModel() != null) {
			return ((IDdsElement)this.eContainer).getModel().isSelfHealing();
			}
			return false;
	}
	
	
	/**
	 * Sets the line, adding listeners to the line synchronizer only when
	 * the containing model is self-healing
	 * 
	 * @param newLine
	 */
	public void setLine(DdsLine newLine)
	{
		setLine(newLine, isSelfHealing());
	}
	
	
	/**
	 * Hook allowing subclasses to register additional features with the
	 * line synchronizer.  Does nothing by default.
	 */
	protected void addSynchronizedFeatures(LineSynchronizer ls)
	{		
	}
	

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLineGen(DdsLine newLine) 
	{
		DdsLine oldLine = line;
		line = newLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldLine, line));
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getLineIndex() 
	{
		if(getLine()==null)
			return -1;
		else 
			return getLine().getLineIndex();
	}

	
	/**
	 * 
	 * @generated NOT
	 */
	public IDdsElement getParent()
	{
		return (IDdsElement)eContainer();
	}
	
	
	/**
	 * 
	 * @generated NOT
	 */
	public DdsStatement getParentStatement()
	{
		return (DdsStatement)eContainer();
	}	
	
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public abstract void setParent(IDdsElement parent);


	/**
	 * Return the <code>DdsModel</code> which contains this statement
	 * @return the model
	 */
	public DdsModel getModel()
	{
		if (getParent()!=null)
			return getParent().getModel();
		else return null;
	}
	
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3:
					if (keywordContainer != null)
						msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(IN_ERROR_EDEFAULT);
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError != IN_ERROR_EDEFAULT;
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() 
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inError: "); //$NON-NLS-1$
		result.append(inError);
		result.append(')');
		return result.toString();
	}

	/**
	 * Called when a "Visitor" for DDS needs to visit this element and
	 * all children of this element.
	 */
	public void accept(IVisitor visitor)
	{
		getAnnotationContainer().accept(visitor);
		getKeywordContainer().accept(visitor);
	}
		


	/**
	 * Perform basic source generation for this Statement, and then
	 * add this generated source to a List
	 */
	public List generateSourceAsList()
	{
		List generatedSource = new ArrayList();
		generateSource(new ListGenerationTarget(generatedSource));
		return generatedSource;
	}
	
	
	/**
	 * Generates the comments, the statement itself, its children and
	 * the bottom special comments into the generation target
	 */
	public void generateSource(ISourceGenerationTarget generationTarget)
	{
		// comments
		CommentContainer cnr = getCommentContainer();
		cnr.generateSource(generationTarget);
		// subclass
		generateStatement(generationTarget);
		// subclass
		generateChildren(generationTarget);
		// bottom special comments
		generateBottomMetaData(generationTarget);
	}


	/**
	 * Perform the generation/serialization of the statement into
	 * the generation target
	 */
	protected abstract void generateStatement(ISourceGenerationTarget generationTarget);
	
	/**
	 * Generates the source for any additional elements contained by this statement.
	 * Subclasses with children override this; by default nothing is generated.
	 */
	protected void generateChildren(ISourceGenerationTarget generationTarget)
	{
		
	}		
	
	
	/**
	 * Cast to the type we actually need because of a naming overload that
	 * became necessary in this case
	 */
	public StatementSourceMaintainer getStatementSourceMaintainer()
	{
		return (StatementSourceMaintainer)getSourceMaintainer();
	}


	/**
	 * @return the source maintainer, created on first use
	 */
	public ISourceMaintainer getSourceMaintainer()
	{
		if (_source==null)
		{
			_source = new StatementSourceMaintainer(this);
		}
		return _source;
	}


	public void setStatementSourceMaintainer(StatementSourceMaintainer statementSourceMaintainer)
	{
		_source = statementSourceMaintainer;
	}	

	
	/**
	 * Performs the generation of special top-of-statement comments, like
	 * conditioning comments, description comments, etc.  
	 * 
	 * @param generationTarget
	 * @return the number of lines generated
	 */
	protected int generateTopMetaData(ISourceGenerationTarget generationTarget)
	{
		int generatedCount=0;
		AnnotationContainer cnr = getAnnotationContainer();
		for (int i=0;i<cnr.size();i++)
		{
			SpecialComment comment = (SpecialComment)cnr.getAnnotationAt(i).getPersister(); 
			if (comment.generateAtTop() && !(comment.getId().equals("EC")))
			{
				generationTarget.addLineAtEnd(comment.getLine());
				generatedCount++;
			}
		}
		return generatedCount;
	}
	
	
	/**
	 * Performs the generation of the special comments which are not
	 * generated at the top, including their continuation lines.
	 * 
	 * @param generationTarget
	 * @return the number of lines generated
	 */
	protected int generateBottomMetaData(ISourceGenerationTarget generationTarget)
	{
		int generatedCount=0;
		AnnotationContainer cnr = getAnnotationContainer();
		if (cnr!=null) {
		for (int i=0;i<cnr.size();i++)
		{
			SpecialComment cmt = (SpecialComment)cnr.getAnnotationAt(i).getPersister(); 				
			if (!(cmt.generateAtTop()))
			{
				generationTarget.addLineAtEnd(cmt.getLine());
				generatedCount++;
				// for continuation lines
				for (int cntdIdx = 0; cntdIdx < cmt.getContinuationLines().size() ;cntdIdx++)
				{
					generationTarget.addLineAtEnd((DdsLine)cmt.getContinuationLines().get(cntdIdx));
					generatedCount++;
				}
			}
		}
		}
		return generatedCount;
	}	
	
	
	/**
	 * Performs generation of keywords.  The reuseFirstLine property should
	 * only be true if the caller itself does not generate any more source
	 * content on this current line
	 * 
	 * @param generationTarget
	 * @param ddsLine
	 * @param reuseFirstLine
	 */
	protected void generateKeywords(ISourceGenerationTarget generationTarget, DdsLine ddsLine, boolean reuseFirstLine)
	{
		getKeywordContainer().generateSource(generationTarget, ddsLine, reuseFirstLine);
	}


	/**
	 * Starts the source maintainer listening to this statement and
	 * to its keyword container.
	 */
	public void createListeners()
	{
		getSourceMaintainer().startListening();
		_source.startListeningTo(getKeywordContainer());
	}
	
	
	/**
	 * Stop listening to all children of this DdsStatement
	 *
	 */
	public void removeListeners()
	{
		if (_source!=null)
		{
			_source.stopListening();
			_source.stopListeningTo(getKeywordContainer());
			_source.stopListeningTo(getCommentContainer());
			_source = null;
		}
	}
	
	
	/**
	 * Finds the statement at the passed-in level, comparing it with
	 * this statement's level: a higher level is searched in the parent,
	 * a lower level among the children.
	 */
	public DdsStatement getStatementAtLevel(DdsLevel ddsLevel)
	{
		if (getDdsLevel()==null)
			return this;
		
		switch (getDdsLevel().compare(ddsLevel))
		{
			case -1:
				if (getParent()!=null)
				{
					return ((DdsStatement)getParent()).getStatementAtLevel(ddsLevel);
				}
				else return null;
			case 0:
				return this;
			case 1:
				return getLastChildAt(ddsLevel);
			default: return null;
		}
	}
	
	
	/**
	 * Subclasses override this method to find the position at which
	 * a statement one level deeper may be placed.  By default,
	 * statements have no children, and so null is returned.
	 * 
	 * @param ddsLevel
	 */
	public DdsStatement getLastChildAt(DdsLevel ddsLevel)
	{
		return null;
	}
	
	/**
	 * Each specialized statement returns its own DdsLevel, indicating the
	 * level in the hierarchy at which this statement type occurs, or null
	 * if it is not placed relative to other statements.
	 */
	public abstract DdsLevel getDdsLevel();
	

	/**
	 * Return the integer value of the CCSID (aka 'encoding') in which
	 * this statement is viewed.
	 */
	public int getCcsid()
	{
		if (_ccsid!=0)
			return _ccsid;
		else
		{
			if (eContainer != null && eContainer instanceof DdsStatement)
			{
				_ccsid = ((DdsStatement)eContainer).getCcsid();
				return _ccsid;
			}
			else if (getModel()!=null)
			{
				_ccsid = getModel().getCcsid();
				return _ccsid;
			}
			else return 37;
		}
	}
	
	/**
	 * This is provided as a very light-weight means to find and cast
	 * the closest DdsStatement containing this element.  DdsStatements
	 * return themselves.
	 */
	public DdsStatement getClosestDdsStatement()
	{
		return this;
	}
	
	/************************************************************/
	/************ Methods Relating To Source Lines **************/
	/************************************************************/	
	
	public DdsLine getFirstLine()
	{
		if (_source!=null)
			return _source.getFirstLine();
		else 
			return null;
	}
	
	public DdsLine getLastLine()
	{
		if (_source!=null)
			return _source.getLastLine();
		else 
			return null;
	}	
	
	
	/**
	 * Return the last line of the node (excluding children).  This is the
	 * statement's definition line, unless there are special comments at the
	 * top, in which case it is the last line of the last of them.
	 */
	public DdsLine getLastLineBeforeChildren()
	{
		if (!getAnnotationContainer().hasAnnotationsAtTop())
		{
			return getLine();
		}
		else
		{
			SpecialComment comment = (SpecialComment)getAnnotationContainer().getLastAnnotationAtTop().getPersister();
			return comment.getLastLine();
		}
	}
	
	/**
	 * Return the last line which contains a statement just before
	 * this one.  This defaults to be getPrevious(), but if no
	 * getPrevious() exists, then it goes to the parent's last line.
	 */
	public DdsLine getLineBefore()
	{
		DdsStatement previous = getPrevious();
		if (previous!=null)
			return previous.getLastLine();
		else
			return getLineToInsertFirstPeerOfThisTypeAfter();
	}
	
	/**
	 * When the statement has no getPrevious(), the parent's last line is used
	 */
	protected DdsLine getLineToInsertFirstPeerOfThisTypeAfter()
	{
		DdsStatement parentStatement = getParentStatement();		
		if (parentStatement!=null)
			return parentStatement.getLastLine();
		return null;
	}

	
	/**
	 * Returns the last line of the previous statement, or, when there is
	 * none, the parent's last line before its children.
	 */
	protected DdsLine getLineToInsertFirstPeerAfter()
	{
		DdsStatement previous = getPrevious();
		if (previous!=null)
		{
			return previous.getSourceMaintainer().getLastLine();
		}
		else
		{
			if (getParentStatement()==null)
				return null;
			return getParentStatement().getLastLineBeforeChildren();
		}		
	}
	
	/**
	 * Deletes this statement from the shared source file.
	 * Note that no flags are set and no lines are nulled at this point.
	 * @param parent
	 */
	public void removeFromSource(IDdsElement parent)
	{
		StatementSourceMaintainer oldSourceMaintainer = getStatementSourceMaintainer(); 
		if (oldSourceMaintainer.getParent()!=null)
			oldSourceMaintainer.getParent().removeChildRegion(oldSourceMaintainer);
		else
			// we have to do at least do this one item so that the statement doesn't generate
			// when the parent is not removed
			oldSourceMaintainer.removeSource();
		setStatementSourceMaintainer(null);
	}
	
	
	/**
	 * Returns the closest parent which is an element with source
	 */
	public IDdsElementWithSource getParentWithSource()
	{
		return ElementWithSourceUtil.getParentWithSource(this);
	}
	
	
	/**
	 * @return the last child
	 */
	public DdsStatement getLastChild()
	{
		StatementSourceMaintainer lastChild = getStatementSourceMaintainer().getLastStatementChild(getStatementSourceMaintainer().getFirstStatementChildIndex());
		return (lastChild==null) ? null : lastChild.getDdsStatement();
	}
	

}
