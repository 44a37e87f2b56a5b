package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.xsd.MappableReferenceRepeatabilityHelper;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mapping.xsd.XSDGroupVisitor;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MapValidationHelper {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2012 " //$NON-NLS-1$
			+ "- All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
    /**
     * These constants are not read anywhere in this class.
     */
    private static final String GROUP_HEADERS_NAME = "ComIbmMessageHeaders"; //$NON-NLS-1$
    private static final String LOCAL_ENVORINMENT_ELEMENT_NAME = "LocalEnvironment"; //$NON-NLS-1$
    private static final String PROPERTIES_ELEMENT_NAME = "Properties";	//$NON-NLS-1$
    private static final String PROPERTIES_TYPE_NAME = "PropertiesType";	//$NON-NLS-1$

	/**
	 * This method returns the mappable that is at the end of the MRE.
	 * @param expression
	 * @return Object
	 */
	public static Object getMreMappable(MappableReferenceExpression expression)
	{
		if (expression == null)
		{
			return null;
		}
		
		// Assumes a non-null expression always has a last segment. getLastSegment is not
		// null-checked here.
		return expression.getLastSegment().getMappable();
	}

	
	/**
	 * Returns the root mappable of the given map root. For assembly messages this is the
	 * message body looked up by the edit domain, otherwise the mappable of the message handle.
	 */
	public static XSDComponent getRootMappable(EditDomain domain, IMsgMapRoot mapRoot)
	{
		Object rootMappable = null;

		MessageHandle handle = mapRoot.getHandle();
		
		// Assembly messages resolve through the message body instead of the handle's mappable.
		// Both paths cast to XSDComponent, so a mappable that is not an XSD component throws
		// ClassCastException.
		if (handle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
			return (XSDComponent) domain.getMessageBody(mapRoot);
		}

		rootMappable = domain.getMappable(handle);

		return (XSDComponent) rootMappable;
	}


	/**
	 * True only for a named (non-anonymous) type reference. An attribute with neither an anonymous
	 * nor a named type gives false.
	 */
	public static boolean hasGlobalType(XSDAttributeDeclaration component){
		
	    //check for anonymous types
	    if (component.getAnonymousTypeDefinition() == null && component.getTypeDefinition()!=null){
	      return true;
	    }
	    return false;
	  }
	  
	  public static boolean hasGlobalType(XSDElementDeclaration component){
		    
	    //check for anonymous types
	    if (component.getAnonymousTypeDefinition() == null && component.getTypeDefinition()!=null){
	      return true; //has explicit global type
	    }
	    return false;
	  }

	/**
	 * Returns true if the given mappable is an element or complex type without simple content.
	 * @param mappable
	 * @return boolean
	 */
	public static boolean isComplexMappable(EditDomain domain, Object mappable) {
		if (mappable instanceof IMsgMapRoot) {
			mappable = getRootMappable(domain, (IMsgMapRoot)mappable);
		}
		// Anything other than an element or a complex type, including attributes, simple types,
		// columns and null, counts as not complex.
		if (mappable instanceof XSDElementDeclaration) {
			XSDElementDeclaration decl = (XSDElementDeclaration) mappable;
			return !XSDApiHelper.getInstance().isSimpleTypeOrHasSimpleContent(decl);
		} else if (mappable instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition typeDef = (XSDComplexTypeDefinition) mappable;
			return !XSDApiHelper.getInstance().isSimpleOrHasSimpleContent(typeDef);
		}
		return false;
	}

	/**
	 * Verify if the specified XSDTypeDefinition is global
	 * 
	 */
	public static boolean isGlobalType(XSDTypeDefinition typeDefinition) {
		if (typeDefinition == null)
			return false;
		
		// Only a type held directly by a schema is global. A type nested in an element or
		// attribute is anonymous.
		if (typeDefinition.eContainer() instanceof XSDSchema)
			return true;
		else 
			return false;
	}
	

	/**
	 * Helper method for isMsgStatementRepeat and isMsgTargetPathRepeat.
	 * Returns true if an instance of mappable2 repeats within the container mappable1,
	 * either by itself or through a repeating group.
	 */
	private static boolean isInstanceRepeatInContainer(EObject mappable1, EObject decl1, 
			                                           EObject mappable2, EObject decl2,
													   EditDomain domain) {
		// Determine the repeating mappable, if one exists
		if (mappable2 == null)
			return false;
		
		// mappable is the repeating item, if it a repeating XSD particle
		XSDConcreteComponent con = null;

		// Exact eClass comparison is used instead of instanceof, so subclasses of these XSD
		// classes fall through to false.
		EClass mappable2Kind = mappable2.eClass();

		if (mappable2Kind == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
			if (decl2 !=null && decl2.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
				// Prefers the statement's head element over the mappable, since the head element
				// carries the particle for a substitution group member.
				mappable2 = decl2;
			}	
			XSDElementDeclaration mappableElement = (XSDElementDeclaration) mappable2;		
			EObject eObj = mappableElement.getContainer();
			// Global element declarations have a schema, not a particle, as container, so they
			// never count as repeating here.
			if (eObj.eClass() != XSDPackage.eINSTANCE.getXSDParticle())
				return false;
			if (isRepeat((XSDParticle) eObj)) {
				return true;
			}
			con = mappableElement; // item is repeating if particle below repeats
		} else if (mappable2Kind == XSDPackage.eINSTANCE.getXSDAttributeDeclaration())
			return false;
		else if (mappable2Kind == XSDPackage.eINSTANCE.getXSDWildcard()) {
			XSDWildcard wildcard = (XSDWildcard) mappable2;
			EObject eObj = wildcard.getContainer();
			if (eObj.eClass() != XSDPackage.eINSTANCE.getXSDParticle())
				return false;
			if (isRepeat((XSDParticle) eObj)) {
				return true;
			}
			con = wildcard; // item is repeating if particle below repeats
		}

		// Attributes and any other kind of mappable never repeat.
		if (con == null)
			return false;
		
		// Determine the container complex type of the statement and check if it exists
		if (mappable1 instanceof IMsgMapRoot) {
			// A map root is replaced by the message it stands for, so its complex type can be
			// searched.
			mappable1 = domain.getMappable((IMsgMapRoot) mappable1);
		}
		
		XSDComplexTypeDefinition ctd = null;
		EClass mappable1Kind = mappable1.eClass();
		if (mappable1Kind== XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
			if (decl1 !=null && decl1.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
				mappable1 = decl1;
			}
			XSDElementDeclaration decl = (XSDElementDeclaration) mappable1;
			decl = decl.getResolvedElementDeclaration();

			XSDTypeDefinition td = decl.getAnonymousTypeDefinition();

			// We must have some sort of fall back if anonymous type
			// is not found.
			if (td == null)
				td = decl.getTypeDefinition();
			
			// Throws NullPointerException if the resolved element has neither an anonymous nor a
			// named type.
			if (td.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
				ctd = (XSDComplexTypeDefinition) td;
			}
		} else if (mappable1Kind == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
			ctd = (XSDComplexTypeDefinition) mappable1;
		} else if (mappable1Kind == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
		} else if (mappable1Kind == XSDPackage.eINSTANCE.getXSDWildcard()) {
		}
		
		// Only a complex type can hold a repeating group. Attribute, wildcard and simple-typed
		// containers give false.
		if (ctd == null)
			return false;

		// Now check if between these two objects exists a repeating group
		if (con.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {     
			// Passing false to hasRepeatingGroup is needed for both the element and the wildcard
			// branch, which are identical.
			XSDGroupVisitor xV = new XSDGroupVisitor(ctd, con);
			boolean r = xV.hasRepeatingGroup(false);
			return r;
		} else if (con.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {
			XSDGroupVisitor xV = new XSDGroupVisitor(ctd, con);
			boolean r = xV.hasRepeatingGroup(false);
			return r;
		}
		return false;
	}
	
	public static boolean isMsgStatementRepeat(MapStructureStatement ancestor, MapStructureStatement child, EditDomain domain ) {
		
		EObject decl1 = null, decl2 = null;

		if (child instanceof ElementMsgStatement) {
			decl2 = ((ElementMsgStatement)child).getHeadElement();
		} 
		
		if (ancestor instanceof ElementMsgStatement) {
			decl1 = ((ElementMsgStatement)ancestor).getHeadElement();
		}
		
		if (isInstanceRepeatInContainer(ancestor.getMappable(), decl1, child.getMappable(), decl2, domain)){
			return true;
		}

		return false;
	}

	/** 
	 * Check if the target path comprising this statement is repeating.
	 * 
	 * Walks up the enclosing statements and checks, for each pair of nested structure
	 * statements, whether the inner one repeats within the outer one.
	 */
	public static boolean isMsgTargetPathRepeat(MapStructureStatement child, EditDomain domain) {
		
		// Each MapStructureStatement ancestor is paired with the nearest structure below it.
		// Non-structure statements such as conditions are skipped over, and the loop stops at the
		// first container that is not a Statement.
		EObject parent = child.eContainer();
		while (parent != null && parent instanceof Statement) {
			if (parent instanceof MapStructureStatement) {
				MapStructureStatement ancestor = (MapStructureStatement) parent;	
				EObject decl1 = null, decl2 = null;
				if (child instanceof ElementMsgStatement) {
					decl2 = ((ElementMsgStatement)child).getHeadElement();
				} 
				
				if (ancestor instanceof ElementMsgStatement) {
					decl1 = ((ElementMsgStatement)ancestor).getHeadElement();
				}
				if (isInstanceRepeatInContainer(ancestor.getMappable(), decl1, child.getMappable(), decl2, domain)){
					return true;
				}
				// The ancestor becomes the inner item of the next pair, so every adjacent level of
				// the path gets checked once.
				child = ancestor;
			} 
			parent = parent.eContainer();
		}
		return false;
	}
	
	/**
	 * Returns true if thegiven item is a number
     *
	 * @param item  the XSD component, xsd type, attribute decl, or database column item
	 * @return  true if given item is a number
	 */
	public static boolean isNumericItem(Object item) {
	    XSDApiHelper xsdHelper = XSDApiHelper.getInstance();
	    if (item instanceof XSDConcreteComponent) {
	    	XSDConcreteComponent eObj = (XSDConcreteComponent)item;
	        // Switches on the classifier ID, so only these exact XSD classes are considered. Other
	        // concrete components give false.
	        switch (eObj.eClass().getClassifierID()) {
		        case XSDPackage.XSD_COMPLEX_TYPE_DEFINITION: // type is complex
		        {
		            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) item;
		            // A complex type is numeric only if it has simple content whose root type is a
		            // numeric simple type.
		            if (XSDContentTypeCategory.SIMPLE_LITERAL == complexType.getContentTypeCategory()) {
		            	XSDTypeDefinition baseType = complexType.getRootType();
		            	if (baseType instanceof XSDSimpleTypeDefinition)
		            	    return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)baseType);
		            	return false;
		            }
		            return false;
		        }
		        case XSDPackage.XSD_ATTRIBUTE_DECLARATION: // type is attribute
		        {
		            XSDAttributeDeclaration attr = (XSDAttributeDeclaration) item;
		            // A prohibited attribute cannot carry a value, so it is never numeric.
		            if (xsdHelper.isProhibited(attr))
		                return false;
		            
		            XSDSimpleTypeDefinition typeDefinition = attr.getResolvedAttributeDeclaration().getTypeDefinition();
		            return xsdHelper.isNumericDataType(typeDefinition);
		        }
		        case XSDPackage.XSD_ELEMENT_DECLARATION: {
		            XSDElementDeclaration elem = (XSDElementDeclaration) item;
		            if (elem.getResolvedElementDeclaration().isAbstract()) return false;
		            XSDTypeDefinition typeDefinition = elem.getResolvedElementDeclaration().getTypeDefinition();
		            if (typeDefinition instanceof XSDSimpleTypeDefinition) // type is custom or built-in simple type
		                return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)typeDefinition);
		            // The cast assumes that every non-simple type definition is complex. A null
		            // type definition throws NullPointerException here.
		            if (XSDContentTypeCategory.SIMPLE_LITERAL == ((XSDComplexTypeDefinition) typeDefinition).getContentTypeCategory()) {
		            	XSDTypeDefinition baseType = typeDefinition.getRootType();
		            	if (baseType instanceof XSDSimpleTypeDefinition)
	            	        return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)baseType); // complex type that simple content
		            	return false;
		            }
	                return false;
		        }
	        case XSDPackage.XSD_SIMPLE_TYPE_DEFINITION:
	        {
	            XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) item;
	            return xsdHelper.isNumericDataType(simpleType);
	        }
	        default:
	            return false;
	        }
	    }
	    // Every database column and result set column counts as numeric, whatever its SQL type.
	    if (item instanceof Column)
	        return true;
	    if (item instanceof StoredProcedureResultSetColumn)
	        return true;
		return false;
    }

	
	/**
	 * This method checks if the referenced mappable is repeating.
	 * @param mre
	 * @param domain
	 * @return boolean
	 */
	public static boolean isReferencedMappableRepeat(MappableReferenceExpression mre, EditDomain domain) {
		if (mre == null)
			return false;
		
		MapRoot mapRoot = mre.getMapRoot();
		if (mapRoot != null) {		
			EClass mapRootKind = mapRoot.eClass();
			// Select and stored procedure results always count as repeating, while insert, update
			// and delete contexts never do. Only message roots are checked against the schema.
			if (mapRootKind == MaplangPackage.eINSTANCE.getSelectStatement() ||
				mapRootKind == MaplangPackage.eINSTANCE.getStoredProcedureStatement()) {
				// Valid contexts
				return true;
			} 
			else if (mapRootKind == RdbPackage.eINSTANCE.getInsertStatement() ||
					 mapRootKind == RdbPackage.eINSTANCE.getUpdateStatement() ||
					 mapRootKind == RdbPackage.eINSTANCE.getDeleteStatement()) {
				// Invalid contexts
				return false;
			}
			else {
				if (mapRoot instanceof IMsgMapRoot) {
					MappableReferenceRepeatabilityHelper repeatabilityHelper = new MappableReferenceRepeatabilityHelper(domain);
					return repeatabilityHelper.isReferencedMappableRepeat(mre, false);
				}
				else {
					return false;
				}
			}
		} else {
			return false;
		}	
	}

	/**
	 * Checks if the element or wildcard behind the given statement is repeating, either
	 * by itself or through a repeating group in the complex type of its parent structure.
	 * @param domain
	 * @param statement
	 * @return boolean
	 */
	public static boolean isReferencedMappableRepeat(EditDomain domain, MapStructureStatement statement) {
		XSDConcreteComponent mappable = null;

		if (statement != null) {
			EClass statementKind = statement.eClass();
			if (statementKind == MsgPackage.eINSTANCE.getElementMsgStatement()) {
				EObject headElement = ((ElementMsgStatement) statement).getHeadElement();
				// A head element takes priority over the mappable. It is used only if it is an
				// element declaration; otherwise mappable stays null and the result is false.
				if (headElement != null) {
					if (headElement.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration())
						mappable = (XSDElementDeclaration) headElement;
				} else {
					EObject thisMappable = statement.getMappable();
					if (thisMappable != null && thisMappable.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration())
						mappable = (XSDElementDeclaration) thisMappable;
				}
			} else if (statementKind == MsgPackage.eINSTANCE.getWildcardMsgStatement()) {
				EObject thisMappable = statement.getMappable();
				if (thisMappable != null && thisMappable.eClass() == XSDPackage.eINSTANCE.getXSDWildcard())
					mappable = (XSDWildcard) thisMappable;
			}
		}

		if (mappable != null) {
			EObject eObj = mappable.eContainer();
			// Global declarations sit in a schema rather than a particle and so give false.
			if (eObj instanceof XSDParticle) {
				XSDParticle parent = (XSDParticle) eObj;
				if (isRepeat(parent)) {
					// target is itself a repeating thing
					return true;
				}
				// Check if a group between the parent structure and the particle repeats
				MapStructureStatement parentStructure = statement.getParentStructure();
				if (parentStructure != null) {
					XSDConcreteComponent containerType = getContainerComplexType(domain, parentStructure);
					if (containerType != null) {
						XSDGroupVisitor xV = new XSDGroupVisitor(containerType, parent);
						// Each model group between the container type and the particle is checked.
						// One repeating enclosing particle is enough.
						Iterator groups = xV.getElementGroups().iterator();
						while (groups.hasNext()) {
							XSDConcreteComponent cx = ((XSDConcreteComponent) groups.next()).getContainer();
							if (cx instanceof XSDParticle) {
								if (isRepeat((XSDParticle) cx)) {
									return true;
								}
							}
						}
						// This result is false whenever a container type was found but no group on
						// the path repeats.
						return false;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Helper method for isReferencedMappableRepeat ... per name of method this returns the containing
	 * complex type of a target map construct. This can be either a target map statement or any of its
	 * nested statements.
	 * @param domain
	 * @param msgStatement
	 * @return XSDConcreteComponent
	 */
	private static XSDConcreteComponent getContainerComplexType(EditDomain domain, MapStructureStatement msgStatement) {
		Object container = null;

		if (msgStatement != null) {

			EClass msgStatementKind = msgStatement.eClass();

			if (msgStatementKind == MsgPackage.eINSTANCE.getElementMsgStatement()) {
				EObject thisElement = ((ElementMsgStatement) msgStatement).getXsiType();
				// use the xsi type if one is set
				if (thisElement != null) {
					if (thisElement.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition())
						container = (XSDComplexTypeDefinition) thisElement;
				
				} else {
					EObject thisType = msgStatement.getMappable();
					if (thisType != null) {
						if (thisType.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
							XSDElementDeclaration elem = (XSDElementDeclaration) thisType;
							XSDTypeDefinition td = elem.getResolvedElementDeclaration().getTypeDefinition();
							if (td != null) {
								if (td.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition())
									container = elem;
							}
						}
					}
				}
			} else if (msgStatementKind == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
				// Return an element decl, a type defn or a model group defn.
				EObject mappableReference = ((MsgTargetMapStatement) msgStatement).getMappable();
				EObject messageBody = null;
				
				// Only map roots are resolved. Any other mappable leaves messageBody null, so no
				// container is found.
				if(mappableReference instanceof IMsgMapRoot) {
					messageBody = domain.getMappable(
						                        (IMsgMapRoot) mappableReference);
					
				}
				if (messageBody != null) {
					EClass messageBodyKind = messageBody.eClass();
					if (messageBodyKind == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
						XSDElementDeclaration elem = (XSDElementDeclaration) messageBody;
						XSDTypeDefinition td = elem.getResolvedElementDeclaration().getTypeDefinition();
						if (td != null) {
							if (td.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition())
								container = elem;
						}
					} else if (messageBodyKind == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
						XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) messageBody;
						container = (XSDComplexTypeDefinition) complexTypeDefinition;
					} else if (messageBodyKind == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
						XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition) messageBody;
						container = (XSDModelGroupDefinition) modelGroupDefinition;
					}
				}
			}
		}
		// Null when no complex container is found. Callers then treat the item as not repeating.
		return (XSDConcreteComponent) container;
	}

	
	/**
	 * Return true if the particle is a repeat particle.
	 * @param p xsd particle
	 * @return if partcle is a repeat particle
	 */
	private static boolean isRepeat(XSDParticle p) {
	    int max = p.getMaxOccurs();
	    // UNBOUNDED is a negative sentinel, so it is checked before the <= 1 test. Otherwise
	    // maxOccurs="unbounded" would be read as non-repeating.
	    if (max == XSDParticle.UNBOUNDED)
	        return true;
	    // For example, maxOccurs 0 or 1 does not repeat, while 2 or more does.
	    if (max <= 1)
	        return false;
	    return true;
	}


	/**
	 * Returns true if the given mappable can hold a simple value.
	 * @param mappable
	 * @return boolean
	 */
	public static boolean isSimpleMappable(EditDomain domain, Object mappable) {
		if (mappable instanceof IMsgMapRoot) {
			mappable = getRootMappable(domain, (IMsgMapRoot)mappable);
		}
		
		if (mappable instanceof XSDElementDeclaration) {
			XSDApiHelper helper = XSDApiHelper.getInstance();
			XSDElementDeclaration decl = (XSDElementDeclaration) mappable;
			// Mixed content elements can hold text, so they also accept a simple value.
			if (helper.isSimpleTypeOrHasSimpleContent(decl) ||
				helper.isComplexTypeWithMixedContent(decl)) {
				return true;
			}
			return false;
		} else if (mappable instanceof XSDTypeDefinition) {
			return XSDApiHelper.getInstance().isSimpleOrHasSimpleContent((XSDTypeDefinition) mappable);
		} else if (mappable instanceof XSDAttributeDeclaration) {
			return true;
		} else if (mappable instanceof Column) {
			return true;
		} else if (mappable instanceof StoredProcedureParameterStatement) {
			return true;
		} else if (mappable instanceof StoredProcedureReturnValue) {
			return true;
		} else if (mappable instanceof StoredProcedureResultSetColumn){
			return true;
		}
		return false;
	}

}
