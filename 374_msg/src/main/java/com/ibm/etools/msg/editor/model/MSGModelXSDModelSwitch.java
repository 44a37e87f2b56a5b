/*
 * Routes a model object to one typed visit method by choosing between two switches. The choice
 * depends on the package of the object's meta object: objects whose meta object lies in the XSD
 * package go through an XSDSwitch, and every other object with a meta object goes through a
 * MSGModelSwitch. Both switches are anonymous classes whose case methods only forward to the
 * protected visit methods, and those methods return null here. A subclass therefore overrides only
 * the visits it cares about, and doSwitch returns that visit's result. Types with no forwarding
 * case reach a defaultCase and yield null.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.util.MSGModelSwitch;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDSwitch;

/**
 * Provides a mapping of objects in the MSGModel and XSDModel to the
 * visitXXX method(s).
 */
public abstract class MSGModelXSDModelSwitch {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public MSGModelXSDModelSwitch() {
	}

	/**
	 * Dispatches to the XSD switch for objects whose meta object belongs to the
	 * XSD package, otherwise to the message model switch.
	 */
	public Object doSwitch(RefObject theEObject) {
		// A null object yields null without building or touching either switch.
		if (theEObject == null) {
			return null;
		} else {

			// The route is decided by the meta object, not by the Java class. Its owning package
			// is tested against XSDPackage, so an XSD schema component goes to the XSD switch and
			// anything else, such as an MRMessage, goes to the message model switch.
			RefBaseObject refObject = ((RefBaseObject) theEObject).refMetaObject();
			if (refObject!=null) {
				if (refObject.refPackage() instanceof XSDPackage) {
					return getXSDSwitch().doSwitch(theEObject);
				} else {
					return getMSGModelSwitch().doSwitch(theEObject);
				}
			} else {
				// An object without a meta object cannot be routed and yields null.
				return null;
			}
		}

	}

	/**
	 * Each call builds a fresh switch, so doSwitch creates one per dispatch and no switch state is
	 * kept between calls. Every case passes its argument unchanged to the matching visit method
	 * and returns whatever that method returns.
	 */
	public XSDSwitch getXSDSwitch() {
		return new XSDSwitch() {
			public Object caseXSDAttributeDeclaration(XSDAttributeDeclaration theXSDAttributeDeclaration) {
				return visitXSDAttributeDeclaration(theXSDAttributeDeclaration);
			}

			public Object caseXSDAttributeGroupDefinition(XSDAttributeGroupDefinition theXSDAttributeGroupDefinition) {
				return visitXSDAttributeGroupDefinition(theXSDAttributeGroupDefinition);
			}

			public Object caseXSDComplexTypeDefinition(XSDComplexTypeDefinition theXSDComplexTypeDefinition) {
				return visitXSDComplexTypeDefinition(theXSDComplexTypeDefinition);
			}

			public Object caseXSDElementDeclaration(XSDElementDeclaration theXSDElementDeclaration) {
				return visitXSDElementDeclaration(theXSDElementDeclaration);
			}

			public Object caseXSDModelGroup(XSDModelGroup theXSDModelGroup) {
				return visitXSDModelGroup(theXSDModelGroup);
			}

			public Object caseXSDModelGroupDefinition(XSDModelGroupDefinition theXSDModelGroupDefinition) {
				return visitXSDModelGroupDefinition(theXSDModelGroupDefinition);
			}

			public Object caseXSDSchema(XSDSchema theXSDSchema) {
				return visitXSDSchema(theXSDSchema);
			}

			public Object caseXSDSimpleTypeDefinition(XSDSimpleTypeDefinition theXSDSimpleTypeDefinition) {
				return visitXSDSimpleTypeDefinition(theXSDSimpleTypeDefinition);
			}

			public Object caseXSDWildcard(XSDWildcard theXSDWildcard) {
				return visitXSDWildcard(theXSDWildcard);
			}

			// XSD types without a forwarding case above end here and produce null.
			public Object defaultCase(RefObject aEObject) {
				return null;
			}
		};
	}

	public MSGModelSwitch getMSGModelSwitch() {
		// Built anew on each call, like the XSD switch. Its cases forward message sets, messages,
		// categories and category members to their own visit methods.
		return new MSGModelSwitch() {

			/* (non-Javadoc)
			 * @see com.ibm.etools.msg.msgmodel.util.MSGModelSwitch#caseMRMessageSet(com.ibm.etools.msg.msgmodel.MRMessageSet)
			 */
			public Object caseMRMessageSet(MRMessageSet theMRMessageSet) {
				return visitMRMessageSet(theMRMessageSet);
			}

			/* (non-Javadoc)
			 * @see com.ibm.etools.msg.msgmodel.util.MSGModelSwitch#caseMRMessage(com.ibm.etools.msg.msgmodel.MRMessage)
			 */
			public Object caseMRMessage(MRMessage theMRMessage) {
				return visitMRMessage(theMRMessage);
			}

			/* (non-Javadoc)
			 * @see com.ibm.etools.msg.msgmodel.util.MSGModelSwitch#caseMRMessageCategory(com.ibm.etools.msg.msgmodel.MRMessageCategory)
			 */
			public Object caseMRMessageCategory(MRMessageCategory theMRMessageCategory) {
				return visitMRMessageCategory(theMRMessageCategory);
			}

			/* (non-Javadoc)
			 * @see com.ibm.etools.msg.msgmodel.util.MSGModelSwitch#caseMRMessageCategory(com.ibm.etools.msg.msgmodel.MRMessageCategoryMember)
			 */
			public Object caseMRMessageCategory(MRMessageCategoryMember theMRMessageCategoryMember) {
				// A category member goes to visitMRMessageCategoryMember rather than
				// visitMRMessageCategory, so a subclass can handle members and categories
				// separately.
				return visitMRMessageCategoryMember(theMRMessageCategoryMember);
			}

			/* (non-Javadoc)
			 * @see com.ibm.etools.msg.msgmodel.util.MSGModelSwitch#defaultCase(com.ibm.etools.emf.ref.RefObject)
			 */
			public Object defaultCase(RefObject theEObject) {
				// Message model objects with no forwarding case above produce null.
				return null;
			}
		};
	}

	/**
	 * Each visit method returns null unless a subclass overrides it. The value a visit returns
	 * passes back unchanged through the switch to the caller of doSwitch.
	 */
	protected Object visitXSDAttributeDeclaration(XSDAttributeDeclaration object) {
		return null;
	}

	protected Object visitXSDAttributeGroupDefinition(XSDAttributeGroupDefinition object) {
		return null;
	}

	protected Object visitXSDComplexTypeDefinition(XSDComplexTypeDefinition object) {
		return null;
	}

	protected Object visitXSDElementDeclaration(XSDElementDeclaration object) {
		return null;
	}

	protected Object visitXSDModelGroup(XSDModelGroup object) {
		return null;
	}

	protected Object visitXSDModelGroupDefinition(XSDModelGroupDefinition object) {
		return null;
	}

	protected Object visitXSDSchema(XSDSchema object) {
		return null;
	}

	protected Object visitXSDSimpleTypeDefinition(XSDSimpleTypeDefinition object) {
		return null;
	}

	protected Object visitXSDWildcard(XSDWildcard object) {
		return null;
	}

	/**
	 * The message model visits follow the same rule and return null unless overridden.
	 */
	protected Object visitMRMessage(MRMessage object) {
		return null;
	}

	protected Object visitMRMessageCategory(MRMessageCategory object) {
		return null;
	}

	/**
	 * 
	 * Need this since member represents a category.
	 * The issue is that caseMRMessageCategory
	 * applies to 2 different objects, therefore
	 * we have to change the method name.
	 * 
	 */
	protected Object visitMRMessageCategoryMember(MRMessageCategoryMember object) {
		return null;
	}

	protected Object visitMRMessageSet(MRMessageSet object) {
		return null;
	}

	public Object defaultCase(Object object) {
		return null;
	}

}
