/*
 * Represents one step of a message path that points at an XSD element, attribute or wildcard, and
 * turns a chain of such steps into path text. Each step keeps an entity name, an optional derived
 * type name and a type cast as plain fields, plus a list of MsgMappable wrappers. Only the first
 * wrapper is read by getMappable and by the head element and xsi type accessors. Constructors and
 * the setMappable overloads fill that list and set the type cast. getPath and getHashString then
 * render this step and append the next segment's text after a slash. EMF reflection sees only the
 * predicate (feature 2) and the mappable list (feature 3); the names and the type cast are not
 * reflective features.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.impl.MapPathSegmentImpl;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.model.gplang.Expression;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MsgPathComponentImpl extends MapPathSegmentImpl implements MsgPathComponent {
	/**
	 * Contained condition expression, reflective feature 2; setPredicate and eInverseRemove keep
	 * it in step with its container.
	 */
	protected Expression predicate;
	/**
	 * Stays null until a mapping is added. setMappable and the constructors create a plain
	 * BasicEList, while getMsgMappables creates an EObjectEList for feature 3, so the kind of list
	 * depends on which runs first.
	 */
	protected EList msgMappables;
	/**
	 * Name written into the path; when null, attribute and element steps add no text of their own.
	 */
	private String entityName;
	/**
	 * When set on a named element step, the path takes the form element(name,type).
	 */
	private String derivedTypeName;
	/**
	 * Chooses how internalGetPath renders this step; when null, this step's own text is empty.
	 */
	private MsgTypeCast entityTypeCast;
	
	protected MsgPathComponentImpl() {
		super();
	}

	/**
	 * Sets only the type cast; no mappable is created, so getMappable returns null.
	 */
	protected MsgPathComponentImpl(MsgTypeCast entityTypeCast) {
		super();
		this.entityTypeCast = entityTypeCast;
	}

	protected MsgPathComponentImpl(MsgTypeCast entityTypeCast, String entityName) {
		super();
		this.entityTypeCast = entityTypeCast;
		this.entityName = entityName;
	}

	protected MsgPathComponentImpl(MsgTypeCast entityTypeCast, String entityName, String derivedTypeName) {
		super();
		this.entityTypeCast = entityTypeCast;
		this.entityName = entityName;
		this.derivedTypeName = derivedTypeName;
	}

	protected MsgPathComponentImpl(String entityName, XSDAttributeDeclaration attrDecl) {
		super();
		this.setMappable(entityName, attrDecl);
	}

	protected MsgPathComponentImpl(String entityName, XSDElementDeclaration elemDecl) {
		super();
		this.setMappable(entityName, elemDecl);
	}
	
	/**
	 * The single mappable records both the element declaration and the given head element.
	 */
	protected MsgPathComponentImpl(String entityName, XSDElementDeclaration elemDecl, XSDElementDeclaration headElement) {
		super();
		this.entityName = entityName;
		this.entityTypeCast = MsgTypeCast.ELEMENT_LITERAL;
		MsgMappable msgMappable = MsgFactory.eINSTANCE.createMsgMappable();
		msgMappable.setXsdComponent(elemDecl);
		msgMappable.setHeadElement(headElement);
		if (msgMappables == null) {
			msgMappables = new BasicEList();
		}
		msgMappables.add(msgMappable);
	}

	/**
	 * derivedTypeName drives the path text, while xsiType is stored on the mappable for
	 * getXsiType.
	 */
	protected MsgPathComponentImpl(String entityName, XSDElementDeclaration elemDecl, String derivedTypeName, XSDTypeDefinition xsiType) {
		super();
		this.entityName = entityName;
		this.derivedTypeName = derivedTypeName;
		this.entityTypeCast = MsgTypeCast.ELEMENT_LITERAL;
		MsgMappable msgMappable = MsgFactory.eINSTANCE.createMsgMappable();
		msgMappable.setXsdComponent(elemDecl);
		msgMappable.setXsiType(xsiType);
		if (msgMappables == null) {
			msgMappables = new BasicEList();
		}
		msgMappables.add(msgMappable);
	}

	protected MsgPathComponentImpl(String entityName, XSDElementDeclaration elemDecl, String derivedTypeName, XSDTypeDefinition xsiType, XSDElementDeclaration headElement) {
		super();
		this.entityName = entityName;
		this.derivedTypeName = derivedTypeName;
		this.entityTypeCast = MsgTypeCast.ELEMENT_LITERAL;
		MsgMappable msgMappable = MsgFactory.eINSTANCE.createMsgMappable();
		msgMappable.setXsdComponent(elemDecl);
		msgMappable.setHeadElement(headElement);
		msgMappable.setXsiType(xsiType);
		if (msgMappables == null) {
			msgMappables = new BasicEList();
		}
		msgMappables.add(msgMappable);
	}

	/**
	 * Entity name stays null, so if the container yields a wildcard cast, getPath prints
	 * element(*,*) or attribute(*,*).
	 */
	protected MsgPathComponentImpl(XSDWildcard xsdWildcard) {
		super();
		this.setMappable(xsdWildcard);		
	}

	protected MsgPathComponentImpl(XSDWildcard xsdWildcard, String entityName) {
		super();
		this.entityName = entityName;
		this.setMappable(xsdWildcard);		
	}
		
	/**
	 * Metaclass whose features 2 and 3 the reflective switches below handle; other ids go to the
	 * superclass.
	 */
	protected EClass eStaticClass() {
		return MsgPackage.Literals.MSG_PATH_COMPONENT;
	}

	public Expression getPredicate() {
	    return predicate;
	}

	/**
	 * Swaps the field and queues a SET notification on the chain, starting a new chain when msgs
	 * is null; the caller must dispatch it.
	 */
	public NotificationChain basicSetPredicate(Expression newPredicate, NotificationChain msgs) {
	    Expression oldPredicate = predicate;
	    predicate = newPredicate;
	    if (eNotificationRequired()) {
	        ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldPredicate, newPredicate);
	        if (msgs == null) msgs = notification; else msgs.add(notification);
	    }
	    return msgs;
	}

	/**
	 * Setting the same value again still emits a SET notification whose old and new values are
	 * equal.
	 */
	public void setPredicate(Expression newPredicate) {
	    // The old predicate is detached and the new one attached before the field changes; the
	    // negative feature id marks this object as the predicate's container.
	    if (newPredicate != predicate) {
	        NotificationChain msgs = null;
	        if (predicate != null)
	            msgs = ((InternalEObject)predicate).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
	        if (newPredicate != null)
	            msgs = ((InternalEObject)newPredicate).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
	        msgs = basicSetPredicate(newPredicate, msgs);
	        if (msgs != null) msgs.dispatch();
	    } else if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, 2, newPredicate, newPredicate));
	}

	/**
	 * Builds the reflective list only when no list exists yet; otherwise it returns whichever list
	 * setMappable or a constructor made.
	 */
	public EList getMsgMappables() {
	    if (msgMappables == null) {
	        msgMappables = new EObjectEList(MsgMappable.class, this, 3);
	    }
	    return msgMappables;
	}

	/**
	 * Returns derivedTypeName, the same value as getDerivedTypeName.
	 */
	public String getEntityTypeName() {
		return derivedTypeName;
	}
	
	public MsgTypeCast getTypeCast() {
		return entityTypeCast;
	}
	
	/**
	 * Appends rather than replaces. A second call adds a second mappable, but getFirstMappable
	 * keeps returning the first, so getMappable is unchanged.
	 */
	public void setMappable(String entityName, XSDAttributeDeclaration attrDecl) {
		this.entityName = entityName;
		this.entityTypeCast = MsgTypeCast.ATTRIBUTE_LITERAL;
		MsgMappable msgMappable = MsgFactory.eINSTANCE.createMsgMappable();
		msgMappable.setXsdComponent(attrDecl);
		if (msgMappables == null) {
			msgMappables = new BasicEList();
		}
		msgMappables.add(msgMappable);
	}

	public void setMappable(String entityName, XSDElementDeclaration elemDecl) {
		this.entityName = entityName;
		this.entityTypeCast = MsgTypeCast.ELEMENT_LITERAL;
		MsgMappable msgMappable = MsgFactory.eINSTANCE.createMsgMappable();
		msgMappable.setXsdComponent(elemDecl);
		if (msgMappables == null) {
			msgMappables = new BasicEList();
		}
		msgMappables.add(msgMappable);
	}
	
	/**
	 * A null wildcard changes nothing. A wildcard inside a particle becomes a wildcard element,
	 * and one inside a complex type becomes a wildcard attribute. With any other container, the
	 * type cast keeps its old value, yet the mappable is still added.
	 */
	public void setMappable(XSDWildcard xsdWildcard) {
		if (xsdWildcard != null) {
			if (xsdWildcard.getContainer() instanceof XSDParticle) {
				this.entityTypeCast = MsgTypeCast.WILDCARD_ELEMENT_LITERAL;
			}
			else if (xsdWildcard.getContainer() instanceof XSDComplexTypeDefinition) {
				this.entityTypeCast = MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL;
			}
			MsgMappable msgMappable = MsgFactory.eINSTANCE.createMsgMappable();
			msgMappable.setXsdComponent(xsdWildcard);
			if (msgMappables == null) {
				msgMappables = new BasicEList();
			}
			msgMappables.add(msgMappable);
		}
	}
	
	/**
	 * Makes the given XSD component this component's only mappable, keeping its entity name and
	 * type cast.
	 */
	public void setMappable(EObject mappable) {
		MsgMappable msgMappable = MsgFactory.eINSTANCE.createMsgMappable();
		// Throws ClassCastException if the object is not an XSDConcreteComponent. The old list is
		// replaced rather than cleared, so anyone holding it still sees the old entries.
		msgMappable.setXsdComponent((XSDConcreteComponent) mappable);
		msgMappables = new BasicEList();
		msgMappables.add(msgMappable);
	}

	/**
	 * Returns null both for a missing list and for an empty one; every head element and xsi type
	 * accessor below goes through it.
	 */
	public MsgMappable getFirstMappable() {
		MsgMappable mappable = null;
		if (msgMappables != null && !msgMappables.isEmpty()) {
			mappable = (MsgMappable)msgMappables.get(0);
		}
		return mappable;
	}

	public XSDElementDeclaration getHeadElement() {
		MsgMappable mappable = getFirstMappable();
		return mappable == null ? null : mappable.getHeadElement();
	}

	/**
	 * With no mappable, the value is silently dropped.
	 */
	public void setHeadElement(XSDElementDeclaration headElement) {
		MsgMappable mappable = getFirstMappable();
		if (mappable != null) mappable.setHeadElement(headElement);
	}

	public XSDTypeDefinition getXsiType() {
		MsgMappable mappable = getFirstMappable();
		return mappable == null ? null : mappable.getXsiType();
	}

	public void setXsiType(XSDTypeDefinition xsiType) {
		MsgMappable mappable = getFirstMappable();
		if (mappable != null) mappable.setXsiType(xsiType);
	}

	/**
	 * derivedTypeName is stored even when no mappable exists, so a named element step switches to
	 * element(name,type) form regardless.
	 */
	public void setXsiType(String derivedTypeName, XSDTypeDefinition xsiType) {
		this.derivedTypeName = derivedTypeName;
		setXsiType(xsiType);
	}

	public String getDerivedTypeName() {
		return derivedTypeName;
	}

	/**
	 * Runs when the contained predicate is moved to another container; it clears the field without
	 * further inverse calls.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
	    switch (featureID) {
	        case 2:
	            return basicSetPredicate(null, msgs);
	    }
	    return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
	    switch (featureID) {
	    	case 2:
	    	    return getPredicate();
	    	case 3:
	    	    return getMsgMappables();
	    }
	    return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
	    switch (featureID) {
	        case 2:
	            setPredicate((Expression)newValue);
	            return;
	        case 3:
	            // Reuses the existing list, which may be the BasicEList from setMappable, and
	            // replaces its contents.
	            getMsgMappables().clear();
	            getMsgMappables().addAll((Collection)newValue);
	            return;
	    }
	    super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting the predicate goes through setPredicate, so inverse removal and notification still
	 * happen.
	 */
	public void eUnset(int featureID) {
	    switch (featureID) {
	        case 2:
	            setPredicate(null);
	            return;
	        case 3:
	            getMsgMappables().clear();
	            return;
	    }
	    super.eUnset(featureID);
	}
	
	public boolean eIsSet(int featureID) {
	    switch (featureID) {
	        case 2:
	            return predicate != null;
	        case 3:
	            // An empty list counts as unset, the same as no list.
	            return msgMappables != null && !msgMappables.isEmpty();
	    }
	    return super.eIsSet(featureID);
	}

	/**
	 * Returns the XSD component of the first mappable only, or null when there is none.
	 */
	public EObject getMappable() {	
		MsgMappable mappable = getFirstMappable();
		if (mappable != null) {
			return mappable.getXsdComponent();
		}
		return null;
	}

	public String getPath() {
		return this.internalGetPath(false);
	}
	
	private String internalGetPath(boolean getHashString) {
		StringBuffer path = new StringBuffer();
		
		// With no type cast, this step adds nothing, so a following segment yields text that
		// starts with a slash.
		if (this.getTypeCast() != null) {
			// 0 = attribute, 1 = element, 2 = wildcard element, 3 = wildcard attribute
			switch (this.getTypeCast().getValue()) {
				case 0:
					if (this.getEntityName() != null) {
						path.append('@');
						path.append(this.getEntityName());
					}
					break;
				case 1:
					if (this.getEntityName() != null) {
					    String entityType = this.getEntityTypeName();
					    if (entityType != null) {
					    	path.append("element(");
					    	path.append(entityName);
					    	path.append(",");
					    	path.append(derivedTypeName);
					    	path.append(")");
					    }
					    else {
					    	path.append(this.getEntityName());
					    }
					}
					break;
				case 2:
					// Path mode prints a named wildcard element bare, with no element() wrapper.
					if (getHashString) {
						path.append("element(*,*)");
					}
					else {
						if (this.getEntityName() != null) {
					    	path.append(this.getEntityName());
					    }
						else {
							path.append("element(*,*)");
						}
					}					
					break;
				case 3:
					if (getHashString) {
						path.append("attribute(*,*)");
					}
					else {
						if (this.getEntityName() != null) {
							path.append('@');
					    	path.append(this.getEntityName());
					    }
						else {
							path.append("attribute(*,*)");
						}
					}
					break;
			}
		}
		
		// Recurses down the chain in the same mode; a null or empty result from the next segment
		// adds no trailing slash.
		if (this.getNextSegment() != null) {
			String nextSegString = null;
			if (getHashString) {
				nextSegString = this.getNextSegment().getHashString();
			}
			else {
				nextSegString = this.getNextSegment().getPath();
			}
			if (nextSegString != null && nextSegString.length() > 0) {
				path.append('/');
				path.append(nextSegString);
			}
		}
		
		return path.toString();
	}
	
	public String getEntityName() {
		return entityName;
	}
	
	/**
	 * Matches the slash internalGetPath places between segments.
	 */
	public char getSeparator() {
		return '/';
	}
	
	public String getHashString() {
		return this.internalGetPath(true);
	}

	/**
	 * Copies the names and type cast, and builds a fresh MsgMappable for each existing one with
	 * the same XSD component, head element and xsi type values. The predicate is not copied. An
	 * empty source list leaves the copy's list null, so its getMsgMappables later creates the
	 * reflective list.
	 */
	public MapPathSegment duplicate() {
		MsgPathComponentImpl newPathComponent = null;
	    newPathComponent = new MsgPathComponentImpl();
	    newPathComponent.entityName = this.entityName;
	    newPathComponent.derivedTypeName = this.derivedTypeName;
	    newPathComponent.entityTypeCast = this.entityTypeCast;
	    if (this.msgMappables != null) {
		    for (Iterator iter = this.msgMappables.iterator(); iter.hasNext(); ) {
				MsgMappable mappable = (MsgMappable)iter.next();
				MsgMappable newMappable = MsgFactory.eINSTANCE.createMsgMappable();
				newMappable.setHeadElement(mappable.getHeadElement());
				newMappable.setXsdComponent(mappable.getXsdComponent());
				newMappable.setXsiType(mappable.getXsiType());
				if (newPathComponent.msgMappables == null) {
					newPathComponent.msgMappables = new BasicEList();
				}
				newPathComponent.msgMappables.add(newMappable);
				
			}
	    }
	    return newPathComponent;
	}
}
