/*
 * Dumps each schema component visited by the model walker to standard output. Each handler prints
 * a START banner, the toString of the XSD object and its MR counterpart, then a reflective dump of
 * the MR object through printAll, then an END banner, and returns null. printAll reads the
 * object's metaclass and lists its attributes through printAllAttributes, then its references
 * through printAllReferences. That second method recurses back into printAll for contained
 * children at a deeper indent. printStringWithTab does all the indenting, and the MXSDFilter
 * singleton decides which packages and parent/child metaclass pairs are left out of the dump.
 */
package com.ibm.etools.msg.utilities.mxsd;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EObject;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.utilities.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

import java.util.Collection;
import java.util.Iterator;

public class MXSDPrettyPrinter implements IMXSDModelListener {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
    
    /**
     * Filter singleton consulted by printAllReferences to skip a feature's whole package; the
     * per-reference checks below call MXSDFilter.getInstance() again instead of reading this
     * field.
     */
    private MXSDFilter filter = MXSDFilter.getInstance();;

    public MXSDPrettyPrinter() {
        super();
    }

    /* 
     * @see IMXSDModelListener#handleSchema(MRMsgCollection, XSDSchema)
     */
    public Object handleSchema(MRMsgCollection mrMessage, XSDSchema xsdSchema) {
    	// The schema's toString is printed, but only the MR collection gets the reflective dump,
    	// since printAll accepts model objects and not XSD components.
    	System.out.println();
    	System.out.println("START \t- Schema");
    	System.out.println(mrMessage);
    	System.out.println(xsdSchema);
        printAll(mrMessage);	
    	System.out.println("END\t \t- Schema");
    	
        return null;
    }
    
    /* 
     * @see IMXSDModelListener#handleMessage(MRMessage)
     */
    public Object handleMessage(MRMessage mrMessage) {
    	System.out.println();
    	System.out.println("START \t- Message");
    	System.out.println(mrMessage);
        printAll(mrMessage);	
    	System.out.println("END\t\t- Message");

    	return null;
    }    
    
    /* 
     * @see IMXSDModelListener#handleSchemaDirective(XSDSchemaDirective)
     */
    public Object handleSchemaDirective(XSDSchemaDirective xsdSchemaDirective) {
    	// No MR object is paired with a schema directive, so only its toString appears between the
    	// banners and printAll is not called.
    	System.out.println();
    	System.out.println("START \t- SchemaDirective");
    	System.out.println(xsdSchemaDirective);
    	System.out.println("END\t\t- SchemaDirective");
    	
        return null;
    }

    /* 
     * @see IMXSDModelListener#handleWildCardAttribute(XSDWildcard)
     */
    public Object handleWildCardAttribute(XSDWildcard xsdWildcardAttribute) {
    	// A wildcard has no MR counterpart either, so the wildcard's toString is the only content
    	// printed.
    	System.out.println();
    	System.out.println("START \t- SchemaDirective");
    	System.out.println(xsdWildcardAttribute);
    	System.out.println("END\t\t- SchemaDirective");
    	
        return null;    
    }

    /* 
     * @see IMXSDModelListener#handleWildCardElement(XSDWildcard)
     */
    public Object handleWildCardElement(XSDWildcard xsdWildcardElement) {
    	System.out.println();
    	System.out.println("START \t- SchemaDirective");
    	System.out.println(xsdWildcardElement);
    	System.out.println("END\t\t- SchemaDirective");
    	
        return null;    
    }
    
    /* 
     * @see IMXSDModelListener#handleGlobalElement(org.eclipse.xsd.XSDElementDeclaration, MRGlobalElement)
     */
    public Object handleGlobalElement(
        XSDElementDeclaration xsdElement,
        MRGlobalElement mrGlobalElement) {

    	System.out.println();
    	System.out.println("START \t- GlobalElement");
    	System.out.println(xsdElement);
    	System.out.println(mrGlobalElement);
    	printAll(mrGlobalElement);
    	System.out.println("END\t\t- GlobalElement");
        return null;
    }   
    
    /**
     * Prints three START/END blocks in turn: the element as passed in with its MR local element,
     * then the element's anonymous complex type with the MR complex type the mapper helper returns
     * for it, then the element that WMQI21Helper reveals beneath it with its MR local element.
     */
    public Object handleLocalElementWithMRMBaseType(
            XSDElementDeclaration xsdElementWithMRMBaseType,
            MRLocalElement mrLElementWithMRMBaseType) {

        	System.out.println();
        	System.out.println("START \t- handleLocalElementWithMRMBaseType");
        	System.out.println(xsdElementWithMRMBaseType);
        	System.out.println(mrLElementWithMRMBaseType);
        	printAll(mrLElementWithMRMBaseType);
        	System.out.println("END\t\t- handleLocalElementWithMRMBaseType");
        	
        	// The cast requires the element's anonymous type to be a complex type; any other
        	// anonymous type makes this line throw ClassCastException before the second block
        	// prints.
        	XSDComplexTypeDefinition xsdCType = (XSDComplexTypeDefinition)xsdElementWithMRMBaseType.getAnonymousTypeDefinition();        	
            // The adapter is looked up from the schema that owns the anonymous type, and the
            // mapper helper reached through it supplies the MR objects for the second and third
            // blocks.
            MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(((XSDConcreteComponent)xsdCType).getSchema());
            // This MR complex type is not passed in by the walker; it is fetched here through the
            // adapter's mapper helper, so this handler depends on the adapter being reachable from
            // the schema.
            MRComplexType anonymousMRCType = adapter.getMRMapperHelper().getOrCreateAndAddMRComplexType(xsdCType);
        	System.out.println();
        	System.out.println("START \t- handleLocalElementWithMRMBaseType");
        	System.out.println(xsdCType);
        	System.out.println(anonymousMRCType);
            printAll(anonymousMRCType);
        	System.out.println("END\t\t- handleLocalElementWithMRMBaseType");        	
        	
        	// The revealed element is derived from the element passed in, not from xsdCType, so
        	// the third block describes a different declaration than the first.
        	XSDElementDeclaration revealedXSDElement = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(xsdElementWithMRMBaseType);
            // The same adapter is looked up again from the same schema to get the MR local element
            // for the revealed declaration.
            MRLocalElement revealedMRLElement = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(((XSDConcreteComponent)xsdCType).getSchema()).getMRMapperHelper().getOrCreateAndAddMRLocalElement(revealedXSDElement);
        	System.out.println();
        	System.out.println("START \t- handleLocalElementWithMRMBaseType");
        	System.out.println(revealedXSDElement);
        	System.out.println(revealedMRLElement);
            printAll(revealedMRLElement);
        	System.out.println("END\t\t- handleLocalElementWithMRMBaseType");
        	
            return null;
        }    
    
    /* 
     * @see IMXSDModelListener#handleLocalElement(org.eclipse.xsd.XSDElementDeclaration, MRLocalElement)
     */
    public Object handleLocalElement(
        XSDElementDeclaration xsdElement,
        MRLocalElement mrLElement) {

    	System.out.println();
    	System.out.println("START \t- LocalElement");
    	System.out.println(xsdElement);
    	System.out.println(mrLElement);
        printAll(mrLElement);	
       	System.out.println("END \t- LocalElement");

        return null;
    }    
    
    /* 
     * @see IMXSDModelListener#handleElementRef(XSDElementDeclaration, MRElementRef)
     */
    public Object handleElementRef(
        XSDElementDeclaration xsdElement,
        MRElementRef mrElementRef) {

    	System.out.println();
    	System.out.println("START \t- ElementRef");
    	System.out.println(xsdElement);
    	System.out.println(mrElementRef);
    	printAll(mrElementRef);
       	System.out.println("END\t\t- ElementRef");

        return null;
    }

    /* 
     * @see IMXSDModelListener#handleGlobalAttribute(XSDAttributeDeclaration, MRGlobalAttribute)
     */
    public Object handleGlobalAttribute(
        XSDAttributeDeclaration xsdAttribute,
        MRGlobalAttribute mrGlobalAttribute) {
    	System.out.println();
    	System.out.println("START \t- GlobalAttribute");
    	System.out.println(xsdAttribute);
    	System.out.println(mrGlobalAttribute);
        printAll(mrGlobalAttribute);	
    	System.out.println("END \t- GlobalAttribute");
        return null;
    }    

    /* 
     * @see IMXSDModelListener#handleLocalAttribute(XSDAttributeDeclaration, MRLocalAttribute)
     */
    public Object handleLocalAttribute(
        XSDAttributeDeclaration xsdAttribute,
        MRLocalAttribute mrLocalAttribute) {
    	System.out.println();
    	System.out.println("START \t- LocalAttribute");
    	System.out.println(xsdAttribute);
    	System.out.println(mrLocalAttribute);
        printAll(mrLocalAttribute);	
    	System.out.println("END\t\t- LocalAttribute");
        return null;
    }    
    
    /* 
     * @see IMXSDModelListener#handleAttributeRef(XSDAttributeDeclaration, MRAttributeRef)
     */
    public Object handleAttributeRef(
        XSDAttributeDeclaration xsdAttribute,
        MRAttributeRef mrAttributeRef) {
    	System.out.println();
    	System.out.println("START \t- AttributeRef");
    	System.out.println(xsdAttribute);
    	System.out.println(mrAttributeRef);
        printAll(mrAttributeRef);
       	System.out.println("END \t- AttributeRef");
        return null;
    }
    
    /* 
     * @see IMXSDModelListener#handleGlobalSimpleType(XSDSimpleTypeDefinition, MRSimpleType)
     */    
    public Object handleGlobalSimpleType(
        XSDSimpleTypeDefinition xsdSimpleType,
        MRSimpleType mrGlobalSimpleType) {

        	System.out.println();
            System.out.println("START \t- GlobalSimpleType");
        	System.out.println(xsdSimpleType);
        	System.out.println(mrGlobalSimpleType);
            printAll(mrGlobalSimpleType);	
            System.out.println("END \t- GlobalSimpleType");
            return null;
    }

    /* 
     * @see IMXSDModelListener#handleAnonymousSimpleType(XSDSimpleTypeDefinition, MRSimpleType)
     */
    public Object handleAnonymousSimpleType(
            XSDSimpleTypeDefinition xsdSimpleType,
            MRSimpleType mrLocalSimpleType) {
        	System.out.println();
        	System.out.println("START \t- AnonymousSimpleType");
        	System.out.println(xsdSimpleType);
        	System.out.println(mrLocalSimpleType);
            printAll(mrLocalSimpleType);	
              System.out.println("END \t- AnonymousSimpleType");
            return null;
    	}    
    
   /* 
     * @see IMXSDModelListener#handleGlobalComplexType(XSDComplexTypeDefinition, MRComplexType)
     */
    public Object handleGlobalComplexType(
        XSDComplexTypeDefinition xsdComplexType,
        MRComplexType mrGlobalComplexType) {
    	System.out.println();
    	System.out.println("START \t- GlobalComplexType");
    	System.out.println(xsdComplexType);
    	System.out.println(mrGlobalComplexType);
        printAll(mrGlobalComplexType);	
    	System.out.println("END\t\t- GlobalComplexType");
        return null;
    }
    
    /* 
     * @see IMXSDModelListener#handleAnonymousComplexType(XSDComplexTypeDefinition, MRComplexType)
     */
    public Object handleAnonymousComplexType(
        XSDComplexTypeDefinition xsdComplexType,
        MRComplexType mrAnonymousComplexType) {
        	System.out.println();
        	System.out.println("START \t- AnonymousComplexType");
        	System.out.println(xsdComplexType);
        	System.out.println(mrAnonymousComplexType);
            printAll(mrAnonymousComplexType);	
               System.out.println("END \t- AnonymousComplexType");
            return null;
    }
    
    /* 
     * @see IMXSDModelListener#handleGlobalAttributeGroup(XSDAttributeGroupDefinition, MRAttributeGroup)
     */
    public Object handleGlobalAttributeGroup(
        XSDAttributeGroupDefinition xsdGlobalAttributeGroup,
        MRAttributeGroup mrGlobalAttributeGroup) {
    	System.out.println();
    	System.out.println("START \t- GlobalAttributeGroupRef");
    	System.out.println(xsdGlobalAttributeGroup);
    	System.out.println(mrGlobalAttributeGroup);
        printAll(mrGlobalAttributeGroup);		
    	System.out.println("END\t\t- GlobalAttributeGroupRef");
        
        return null;
    }    
    
    /* 
     * @see IMXSDModelListener#handleAttributeGroupRef(XSDAttributeGroupDefinition, MRAttributeGroupRef)
     */
    public Object handleAttributeGroupRef(
        XSDAttributeGroupDefinition xsdGlobalAttributeGroup,
        MRAttributeGroupRef mrAttributeGroupRef) {
    	System.out.println();
    	System.out.println("START \t- AttributeGroupRef");
    	System.out.println(xsdGlobalAttributeGroup);
    	System.out.println(mrAttributeGroupRef);
        printAll(mrAttributeGroupRef);	
    	System.out.println("END\t\t- AttributeGroupRef");
        return null;
    }        
    
    /* 
     * @see IMXSDModelListener#handleGlobalGroup(XSDModelGroupDefinition, MRGlobalGroup)
     */
    public Object handleGlobalGroup(
        XSDModelGroupDefinition xsdGlobalGroupSequence,
        MRGlobalGroup mrGlobalGroup) {
    	System.out.println();
    	System.out.println("START \t- GlobalGroup");
    	System.out.println(xsdGlobalGroupSequence);
    	System.out.println(mrGlobalGroup);
        printAll(mrGlobalGroup);	
       	System.out.println("END \t- GlobalGroup");
        return null;
    }    

    /* 
     * @see IMXSDModelListener#handleGroupRef(XSDModelGroupDefinition, MRGroupRef)
     */
    public Object handleGroupRef(
        XSDModelGroupDefinition xsdGlobalGroupSequence,
        MRGroupRef mrGroupRef) {
    	System.out.println();
    	System.out.println("START \t- GroupRef");
    	System.out.println(xsdGlobalGroupSequence);
    	System.out.println(mrGroupRef);
        printAll(mrGroupRef);			
    	System.out.println("END\t\t- GroupRef");
        return null;
    }
    
    /* 
     * @see IMXSDModelListener#handleLocalGroup(XSDModelGroup, MRLocalGroup)
     */
    public Object handleLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup mrLocalGroup) {
    	System.out.println();
    	System.out.println("START \t- LocalGroup");
    	System.out.println(xsdModelGroup);
    	System.out.println(mrLocalGroup);
        printAll(mrLocalGroup);	
    	System.out.println("END\t\t- LocalGroup");
        return null;
    }
     
    /**
     * Entry point used by every handler: the dump starts at one tab with showUnset false, and that
     * flag travels unchanged through the whole recursion.
     */
    public void printAll(EObject eo) {
		printAll(eo, false, 1);
    }
    
	/**
	 * A null object returns at once without printing, so an empty single-valued containment ends
	 * that branch silently. Indent grows as the walk goes deeper: the top object's headers sit at
	 * 1 tab, its feature lines at 2, and a contained child's headers at 3.
	 */
	public void printAll(RefObject ro, boolean showUnset, int indent) {
		if (ro == null) return;
		
		// The metaclass decides which features are listed; the cast to RefBaseObject is what
		// exposes refMetaObject.
		RefObject currentMetaObject = ((RefBaseObject) ro).refMetaObject(); 
		if (currentMetaObject instanceof EClass) {
			EClass currentClass = (EClass) currentMetaObject;
			
			// Attributes are listed before references, and the showUnset value that
			// printAllAttributes returns is the one passed to printAllReferences.
			showUnset = printAllAttributes(ro, showUnset, indent, currentClass.getEAllAttributes());
			printAllReferences(ro, showUnset, indent, currentClass.getEAllReferences());
				 
		} else {
			System.out.println("**************************** OOOOOOOOOPPPPPPPSSSS ************************");
		}
		// An indented blank line closes each object's dump so that sibling objects stay visually
		// apart.
		printStringWithTab("", indent); 
	 }
	 
	/**
	 * @param ro
	 * @param showUnset
	 * @param indent
	 * @param referenceList
	 */
	public void printAllReferences(RefObject ro, boolean showUnset, int indent, EList referenceList) {
		
	   	// The header count is the size of the full reference list, including references the
	   	// package filter skips further down.
	   	Iterator iter = referenceList.iterator();
	   	printStringWithTab("", indent);
	   	printStringWithTab("### START - References: " + referenceList.size() + "\n",  indent);
	   	
	   	while (iter.hasNext()) {
	   		EReference feature = (EReference) iter.next();
	   		// The value is read before the filter check, so every reference is read even when its
	   		// output is skipped.
	   		Object fValue = ro.refValue(feature);
	   		
	   		//
	   		// Filter out some packages
	   		if (filter.filterPackage(((RefBaseObject)(((RefBaseObject)feature).refPackage())).refMofId().base())) {
	   			continue;
	   		}	   		
	   		printStringWithTab(feature.toString(), indent+1);
	   		
	   		// Volatile references print only the word "volatile" and their value is neither
	   		// printed nor followed.
	   		if ((((EStructuralFeature)feature).isVolatile()) || (feature == null))  {
	   			printStringWithTab("volatile",  indent+1);
	   			continue;
	   		}
	   		
	   		// Only composite (containment) references are recursed into, which keeps the walk to
	   		// the ownership tree; other references print only identifying lines, so a
	   		// cross-reference never expands into a second copy of its target.
	   		if (feature.isComposite()) {
	   			if (((EStructuralFeature)feature).isMany()) {
				    // A value that is not a Collection is passed over with nothing printed beyond
				    // the feature line.
				    if ((fValue != null) && (fValue instanceof Collection)) {
				    	printStringWithTab(fValue.toString(),  indent+1);
				    	Iterator valueIter = ((Collection) fValue).iterator();
						while (valueIter.hasNext()) {
							Object element =  valueIter.next();  
							// Elements that are not RefObjects are silently ignored.
							if (element instanceof RefObject) {
								RefObject refElement = (RefObject) element;
				   		    	// The child's metaclass refID is printed before the filter runs,
				   		    	// so a filtered child still shows its type line but not its
				   		    	// contents.
				   		    	printStringWithTab(((RefBaseObject)(((RefBaseObject)refElement).refMetaObject())).refID(), indent+1);
								
							    //
								// Filter out 
								if (MXSDFilter.getInstance().filterReference(
										((RefBaseObject)(((RefBaseObject)(ro)).refMetaObject())).refID(), 
										((RefBaseObject)(((RefBaseObject)(refElement)).refMetaObject())).refID())) {
									continue;
								}
								
								// The child starts two tabs deeper than the feature line, which
								// places its own START headers beneath the type line printed
								// above.
								printAll(refElement, showUnset, indent+2);
								
						    }
						}
					}  
	   			} else {
	   				// Single-valued containment follows the same print, filter and recurse steps
	   				// as the many-valued case; a null or non-RefObject value prints nothing beyond
	   				// the feature line.
	   				if (fValue instanceof RefObject) {
	   					printStringWithTab(fValue.toString(), indent+1);
	   					
	   					RefObject refElement = (RefObject) fValue;
		   		    	printStringWithTab(((RefBaseObject)(((RefBaseObject)refElement).refMetaObject())).refID(), indent+1);
						
					    //
						// Filter out 
						if (MXSDFilter.getInstance().filterReference(
								((RefBaseObject)(((RefBaseObject)(ro)).refMetaObject())).refID(), 
								((RefBaseObject)(((RefBaseObject)(refElement)).refMetaObject())).refID())) {
							continue;
						}
						
						printAll(refElement, showUnset, indent+2);
	   				} 
	   			}
	   			// Composite references stop here so that they never reach the non-containment
	   			// handling below.
	   			continue;
	   		} 
	   		
	   		if (((EStructuralFeature)feature).isMany()) {
	   			System.out.println("**************************** OOOOOOOOOPPPPPPPSSSS ************************");
	   			System.out.println("Found a multi valued reference");
				if ((fValue != null) && (fValue instanceof Collection)) {
					printStringWithTab(fValue.toString(),  indent+1);
					Iterator valIter = ((Collection) fValue).iterator();
					while (valIter.hasNext()) {
						Object element =  valIter.next();  
						if (element instanceof RefObject) {
							RefBaseObject refElement = (RefObject)element;
							//
							// Filter out 
							if (MXSDFilter.getInstance().filterReference(
									((RefBaseObject)(((RefBaseObject)(ro)).refMetaObject())).refID(), 
									((RefBaseObject)(((RefBaseObject)refElement).refMetaObject())).refID())) {
								continue;
							}
							printStringWithTab("refID=" + ((RefBaseObject)(((RefBaseObject)refElement).refMetaObject())).refID() + " refName=" + ((RefBaseObject)feature).refName() + " href=" + ((RefObjectImpl)refElement).refHref().toString(), indent+1);
					    }
					}
				}
	   			System.exit(0);
	   			continue;
	   		}
	   		
			// A single non-containment target is never expanded. If the filter passes it, one
			// summary line shows its metaclass refID, the feature's refName and its href; the cast
			// to RefObjectImpl means the target must be that implementation class.
			if (fValue instanceof RefObject) {
				printStringWithTab(fValue.toString(), indent+1);
				RefBaseObject refElement = (RefObject) fValue;
				//
				// Filter out 
				if (MXSDFilter.getInstance().filterReference(
						((RefBaseObject)(((RefBaseObject)(ro)).refMetaObject())).refID(), 
						((RefBaseObject)(((RefBaseObject)refElement).refMetaObject())).refID())) {
					continue;
				}
				printStringWithTab("refID=" + ((RefBaseObject)(((RefBaseObject)refElement).refMetaObject())).refID() + " refName=" + ((RefBaseObject)feature).refName() + " href=" + ((RefObjectImpl)refElement).refHref().toString(), indent+1);
			} 
	   	}

	   	// Footer closing the reference section, at the same indent as its header.
	   	printStringWithTab("",  indent);
	   	printStringWithTab("### END  - References ",  indent);
		
	}

	/**
	 * @param ro
	 * @param showUnset
	 * @param indent
	 * @param attributeList
	 */
	public boolean printAllAttributes(RefObject ro, boolean showUnset, int indent, EList attributeList) {
		// As with references, the header count covers every attribute in the list.
		Iterator it2 = attributeList.iterator();
	   	String tempMofId = null;
	   	printStringWithTab("",  indent);
	   	printStringWithTab("### START - Attributes: " + attributeList.size() + "\n", indent);
	   	
	   	while (it2.hasNext()) {
	   		EAttribute attr = (EAttribute) it2.next();
	   		String attrName = attr.getName();
	   		// The attribute's MOF id is printed on each attribute line so that entries with the
	   		// same name can be told apart.
	   		tempMofId = ((RefBaseObject)attr).refMofId().id();
	   		if (((EStructuralFeature) attr).isMany()) {
	   			System.out.println("**************************** OOOOOOOOOPPPPPPPSSSS ************************");
	   			System.out.println("Found a multi valued attribute: name=" + attrName + " type="+ tempMofId);
				Iterator valueIterator = ((Collection)ro.refValue(attr)).iterator();
				while(valueIterator.hasNext()) {
					printStringWithTab("!!!!!!!!!!!!!!!!!!!!!!!" + valueIterator.next(), indent+2);
				} 
				
	   			System.exit(0);
	   		} else {
		   		// refIsSet decides the line's form. A set attribute always prints its name, isSet,
		   		// its value and its MOF id; an unset one prints without a value, and only when
		   		// showUnset is false.
		   		boolean isSet = ro.refIsSet(attr);
		   		if (isSet) {
		   			Object value = ro.refValue(attr);
		   			printStringWithTab("Name:" + attrName + "\t\t" + "isSet:" + isSet + "\t" + "value:"+ value + "\t\t\t" + "mofID:"+ tempMofId, indent+1);
		   		} else if (!showUnset) {
		   			printStringWithTab("Name:" + attrName + "\t\t" + "isSet:" + isSet + "\t\t\t" + "mofID:"+ tempMofId, indent+1);
		   		}
	   		}
	   	}
	   	printStringWithTab("", indent);
	   	printStringWithTab("### END - Attributes\n",  indent);
	   	
	   	// showUnset is never reassigned in this method, so the caller gets back exactly the flag
	   	// it passed in.
	   	return showUnset;
	}
	
	/**
	 * Builds a prefix of tabCount tab characters, so 3 gives three tabs and zero or a negative
	 * count gives none. Headers passed with a trailing newline produce an extra blank line,
	 * because println appends its own newline.
	 */
	public void printStringWithTab(String str, int tabCount) {
		StringBuffer tab = new StringBuffer();
		
		for (int i=0; i < tabCount;i++) {
			tab.append("\t");
		}
		
		System.out.println(tab.toString() + str);
	}

	/**
	 * The walker's recursion callback prints nothing here and returns null like the other
	 * handlers.
	 */
	public Object handleRecursion(RecursionAnalysis a_methodScope) {
		return null;
	}
}
