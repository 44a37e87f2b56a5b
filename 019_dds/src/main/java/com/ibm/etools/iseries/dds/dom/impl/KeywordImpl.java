package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinitionFactory;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.NoSourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Keyword</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.KeywordImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.KeywordImpl#getDdsType <em>Dds Type</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.KeywordImpl#isInherited <em>Inherited</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.KeywordImpl#isImplicit <em>Implicit</em>}</li>
 * </ul>
 * </p>
 */
public class KeywordImpl extends ParmContainerImpl implements Keyword
{
   public static final String copyright = " \u00a9 Copyright IBM Corp 2003, 2006"; //$NON-NLS-1$

   /**
    * @see com.ibm.etools.iseries.dds.dom.Rcdable#getSourceMaintainer()
    */
   public ISourceMaintainer getSourceMaintainer()
   {
      // If this keyword is inherited, we should never attempt to store any source changes for it,
      // or maintain srcdbgs for it
      if (isInherited())
    	  return new NoSourceMaintainer(this);
      else
    	  return super.getSourceMaintainer();
   }

   /**
    * @see Keyword#getParmDefinition()
    */
   public ParmDefinition getParmDefinition()
   {
      // Initialize parm definitions if they haven't been already
      if ((super.getParmDefinition() == null))
    	  setParmDefinition(ParmDefinitionFactory.createParmDefinitions(getId(), getDdsType()));
      
      return super.getParmDefinition();
   }
   
   /**
    * The default value of the '{@link #getId() <em>Id</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #getId()
    * @generated
    * @ordered
    */
   protected static final KeywordId ID_EDEFAULT = KeywordId.INVALID_LITERAL;

   /**
    * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #getId()
    * @generated
    * @ordered
    */
   protected KeywordId id = ID_EDEFAULT;

   /**
    * The cached value of the '{@link #getDdsType() <em>Dds Type</em>}' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #getDdsType()
    * @generated
    * @ordered
    */
   protected DdsType ddsType = null;

   /**
    * The default value of the '{@link #isInherited() <em>Inherited</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #isInherited()
    * @generated
    * @ordered
    */
   protected static final boolean INHERITED_EDEFAULT = false;

   /**
    * The cached value of the '{@link #isInherited() <em>Inherited</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #isInherited()
    * @generated
    * @ordered
    */
   protected boolean inherited = INHERITED_EDEFAULT;

   /**
    * The default value of the '{@link #isImplicit() <em>Implicit</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #isImplicit()
    * @generated
    * @ordered
    */
   protected static final boolean IMPLICIT_EDEFAULT = false;

   /**
    * The cached value of the '{@link #isImplicit() <em>Implicit</em>}' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see #isImplicit()
    * @generated
    * @ordered
    */
   protected boolean implicit = IMPLICIT_EDEFAULT;

   /** 
    * Constructor
    */
   protected KeywordImpl()
   {
      super();
   }
   
   /** 
    * Constructor
    */
   protected KeywordImpl(KeywordId newId,  DdsType newDdsType)
   {
      super();
      
      id = newId;
      ddsType = newDdsType;
   }
   
   protected EClass eStaticClass()
   {
      return DomPackage.eINSTANCE.getKeyword();
   }
   
   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#getId()
    */
   public KeywordId getId()
   {
      return id;
   }

   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#setId(KeywordId)
    */
   public void setId(KeywordId newId)
   {
      KeywordId oldId = id;
      id = newId == null ? ID_EDEFAULT : newId;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 4, oldId, id));
   }

   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#getDdsType()
    */
   public DdsType getDdsType()
   {
      return ddsType;
   }

   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#setDdsType(com.ibm.etools.iseries.dds.dom.DdsType)
    */
   public void setDdsType(DdsType newDdsType)
   {
      ddsType = newDdsType;
   }

   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#isInherited()
    */
   public boolean isInherited()
   {
      return inherited;
   }

   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#setInherited(boolean)
    */
   public void setInherited(boolean newInherited)
   {
      boolean oldInherited = inherited;
      inherited = newInherited;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 5, oldInherited, inherited));
   }

   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#isImplicit()
    */
   public boolean isImplicit()
   {
      return implicit;
   }

   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#setImplicit(boolean)
    */
   public void setImplicit(boolean newImplicit)
   {
      boolean oldImplicit = implicit;
      implicit = newImplicit;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 6, oldImplicit, implicit));
   }
   
   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#getName()
    */
   public String getName()
   {
      if (getId() == KeywordId.INVALID_LITERAL && getSourceLocation() != null)
      {
         String keyword = getSourceLocation().getSourceString();
         
         // Strip off everything past the opening parenthesis
         int openBrace = keyword.indexOf('(');
         if (openBrace != -1)
         {
            keyword = keyword.substring(0, openBrace);
         }
         
         return keyword;
      }
      else
      {
         return getId().getName();
      }
   }   
   
   /**
    * Get this keyword's parent
    */
   public IDdsElement getParent()
   {
      return (IDdsElement) eContainer();
   }
   
   /**
    * Set this keyword's parent.  If parent is a keyword container, add this keyword to the container.
    */
   public void setParent(IDdsElement parent)
   {
      if (parent instanceof KeywordContainer)
      {
         ((KeywordContainer)parent).getKeywords().add(this);
      }
   }  
   
   /**
    * Get the DDS model that this keyword is contained in
    */
   public DdsModel getModel()
   {
	   if (getParent() != null)
	      return getParent().getModel();
	   else
		   return null;
   }
   
   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated NOT
    */
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
   {
      if (featureID >= 0)
      {
         switch (eDerivedStructuralFeatureID(featureID, baseClass))
         {
            case 1:
               return basicSetSourceLocation(null, msgs);
            case 3:
               return ((InternalEList) getParms()).basicRemove(otherEnd, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      }
      else
      {
         return eBasicSetContainer(null, featureID, msgs);
      }
   }
   
   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public Object eGet(EStructuralFeature eFeature, boolean resolve)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            return isInError() ? Boolean.TRUE : Boolean.FALSE;
         case 1:
            return getSourceLocation();
         case 2:
            return getDdsString();
         case 3:
            return getParms();
         case 4:
            return getId();
         case 5:
            return isInherited() ? Boolean.TRUE : Boolean.FALSE;
         case 6:
            return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
      }
      return eDynamicGet(eFeature, resolve);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public void eSet(EStructuralFeature eFeature, Object newValue)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            setInError(((Boolean)newValue).booleanValue());
            return;
         case 1:
            setSourceLocation((SourceLocation)newValue);
            return;
         case 3:
            getParms().clear();
            getParms().addAll((Collection)newValue);
            return;
         case 4:
            setId((KeywordId)newValue);
            return;
         case 5:
            setInherited(((Boolean) newValue).booleanValue());
            return;
         case 6:
            setImplicit(((Boolean) newValue).booleanValue());
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public void eUnset(EStructuralFeature eFeature)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            setInError(false);
            return;
         case 1:
            setSourceLocation((SourceLocation)null);
            return;
         case 3:
            getParms().clear();
            return;
         case 4:
            setId(ID_EDEFAULT);
            return;
         case 5:
            setInherited(INHERITED_EDEFAULT);
            return;
         case 6:
            setImplicit(IMPLICIT_EDEFAULT);
            return;
      }
      eDynamicUnset(eFeature);
   }

   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public boolean eIsSet(EStructuralFeature eFeature)
   {
      switch (eDerivedStructuralFeatureID(eFeature))
      {
         case 0:
            return inError;
         case 1:
            return sourceLocation != null;
         case 2:
            return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
         case 3:
            return parms != null && !parms.isEmpty();
         case 4:
            return id != ID_EDEFAULT;
         case 5:
            return inherited;
         case 6:
            return implicit;
      }
      return eDynamicIsSet(eFeature);
   }
   
   /*
    * @see com.ibm.etools.iseries.dds.dom.Keyword#getDdsString(boolean, boolean)
    */
   public String getDdsString(boolean isJava, boolean isOrientationLTR)
   {
      StringBuffer parms = new StringBuffer(super.getDdsString(isJava, isOrientationLTR));
      if (isImplicit())
         return parms.toString();

      StringBuffer result = new StringBuffer(parms.length() + 10);
      
      // If this keyword is implicit, then it doesn't have source.
      // If it has parm text, add in the parenthesis.  Otherwise
      // don't.
      result.append(getName());
      if (!parms.toString().equalsIgnoreCase(""))
      {
         result.append("(");
         result.append(parms);
         result.append(")");
      }
      return result.toString();
   }

   
   /**
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public String toString()
   {
      if (eIsProxy()) return super.toString();

      StringBuffer result = new StringBuffer(super.toString());
      result.append(" (id: "); //$NON-NLS-1$
      result.append(id);
      result.append(", inherited: "); //$NON-NLS-1$
      result.append(inherited);
      result.append(", implicit: "); //$NON-NLS-1$
      result.append(implicit);
      result.append(')');
      return result.toString();
   }   

   /**
    * Accept a visit on the part of a visitor
    */
   public void accept(IVisitor visitor)
   {
      boolean visitChildren = visitor.visitKeyword(this);
      if (!visitChildren)
      {
         EList parms = getParms();
         KeywordParmComposite keywordParm = null;
         for (int i = 0; i < parms.size(); i++)
         {
            keywordParm = (KeywordParmComposite)(parms.get(i));
            keywordParm.accept(visitor);
         }

         acceptVisitToChildren(visitor);
      }
      
      visitor.visitEndOfKeyword(this);
   }

   public void acceptVisitToChildren(IVisitor visitor)
   {
   }
   
   public void initializeParmCaching()
   {
      // Start listening for parm changes - purge cached parms if any are hit
      EContentAdapter contentAdapter=new EContentAdapter () 
      {
         public void notifyChanged(Notification notification) 
         {
            super.notifyChanged(notification);
            _cachedParms = null;
         }
      };

      eAdapters().add(contentAdapter);
   }
   
   public boolean isGenerateOnNewLine() { return false; }
   
   public KeywordContainer getKeywordContainer()
   {
      return (KeywordContainer)getParent();
   }
   
   /*
    * @see com.ibm.etools.iseries.dds.dom.IDdsElement#insertParm(SourceIndex, List, ISourceGenerationTarget)
    */
   public SourceIndex insertParm(SourceIndex insertionPoint, List<KeywordParmComposite> overlappedParms, ISourceGenerationTarget generationTarget)
   {
      // Tell the target that we're about to start generating for this element
      generationTarget.prepareForGeneration();
      
      // Insert a token delimiter before this keyword
      insertionPoint = addTokenDelimiterBefore(insertionPoint, overlappedParms, generationTarget);
      
      // Insert the keyword's name
      if (!isImplicit())
         insertionPoint = insertString(getName(), insertionPoint, overlappedParms, generationTarget, false, true, false);
      else
         generationTarget.setDefiningLine(insertionPoint.getLine());
      
      // Insert the keyword's parm(s)
      return super.insertSubParms(insertionPoint, overlappedParms, generationTarget);
   }
   
   public SourceIndex getInsertionPoint()
   {
      // If we're supposed to be generated on the same line as the DDS statement, then return
      // the DDS statement's starting line.
      
      DdsStatement statement = getDdsStatement();
      if (isGenerateOnStatementLine() && statement.getLine() != null) 
      {
      	  return new SourceIndex(statement.getLine());
      }
      
      // Otherwise, use the previous keyword
      else 
      {
		  KeywordParmComposite previous = getPreviousWithSource();
	      if (previous == null) 
	      {
	    	  return new SourceIndex(getDdsStatement().getStatementSourceMaintainer().addKeywordLineAfter(statement.getLine()));
	      }
	      else 
	      {
	    	  DdsLine previousLine = previous.getSourceLocation().getLastLine();
	    	  if (previousLine.isContinued())
	    		  previousLine.removeContinuation();
	    	  
	    	  return new SourceIndex(getDdsStatement().getStatementSourceMaintainer().addKeywordLineAfter(previousLine));
		  }
	  }
   }
   
   public boolean isGenerateOnSameLine(Keyword previous)
   {
      return false;
   }
   
   /**
    * Determine if this keyword should be generated on the DDS statement's starting line.  To be true, the keyword must
    * have a parent, have no previous keyword, its parent DDS statement must have no annotations at the top and the
    * keyword must not be generated on a new line.
    * 
    * @return true if this keyword goes on the DDS statement's starting line
    */
   boolean isGenerateOnStatementLine()
   {
	  if (getParent() != null) {
	      Keyword previous = (Keyword)getPrevious();      
	      if (previous == null && 
	          !getClosestDdsStatement().getAnnotationContainer().hasAnnotationsAtTop() && !isGenerateOnNewLine()) 
	      {
	    	  return true;
	      }
	  }
      
      return false;      
   }
   
   public KeywordParmComposite getPrevious()
   {
      if (getKeywordContainer() != null)
         return getKeywordContainer().getPreviousKeyword(this);
      
      return null;
   }
   
   public KeywordParmComposite getNext()
   {
      KeywordContainer parent = getKeywordContainer();
      if (parent != null)
      {
         int index = parent.getKeywords().indexOf(this);
         if (index == parent.size() - 1)
            return null;
         else
            return parent.getKeywordAt(index+1);
      }
      
      return null;
   }
   
   /**
    * @see KeywordParmComposite#getLineBefore()
    */
   public DdsLine getLineBefore()
   {
      if (getKeywordContainer() != null)
         return getKeywordContainer().getLineBefore(getKeyword());

      return null;
   }
      
   public LineContainer getLineContainer()
   {
      return getClosestDdsStatement().getStatementSourceMaintainer().getLineContainer();
   }
   
   
   public Keyword getKeyword()
   {
      return this;
   }
   
   public boolean hasClosingParenthesis(SourceIndex insertionPoint)
   {
      // Check if already implicit
      if (isImplicit()) { return true; }
      
      // Get this keyword's source location
      SourceLocation loc = getSourceLocation();
      if (loc != null)
      {
         // Check that the keyword's string ends in a parenthesis
         String kwdString = loc.getSourceString();
         if (kwdString.charAt(kwdString.length() - 1) == ')')
         {
            // The parenthesis doesn't count if the end of the keyword's source lies before the insertion point:
            // either on an earlier line, or on the same line but before the index we're trying to insert at.
            if (loc.getLastLine().getLineIndex() < insertionPoint.getLine().getLineIndex() ||
                loc.getLastLine().getLineIndex() == insertionPoint.getLine().getLineIndex() &&
                loc.getSegmentAt(loc.getSegmentCount() - 1).getLastCharacter() < insertionPoint.getIndex())
            {
               return false;
            }
            else { return true; }
         }
         else  { return false; }
      }
      else
         return false;
   }   
}
