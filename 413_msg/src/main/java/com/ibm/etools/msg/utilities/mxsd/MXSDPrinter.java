/*
 * Implements the model-walker listener callbacks by writing a text dump of each visited schema
 * construct to the stream passed to the constructor. Most handlers print a blank line, a START
 * banner naming the construct kind, the toString of the XSD component and of its MR counterpart,
 * usually a recursive feature dump through printAll, and then an END banner. Every handler returns
 * null. printAll reads the object's metaclass and lists its attributes through printAllAttributes
 * and its references through printAllReferences, which recurses into contained children at deeper
 * tab levels. MXSDFilter decides which packages and metaclass pairs are left out of that walk.
 */
package com.ibm.etools.msg.utilities.mxsd;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EObject;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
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

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * MXSDPrinter prints out constructs in the XML Schema file.
 */
public class MXSDPrinter implements IMXSDModelListener
{
  	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// MXSDFilter determines which navigable references to filter out
    private MXSDFilter	filter	= MXSDFilter.getInstance(); 
    
    private PrintStream	outStream	= null;

    /**
     * Single sink for all output, so the text appears in exactly the order the walker calls the
     * handlers.
     */
    private PrintWriter pw = null;
    public MXSDPrinter(OutputStream out)
    {
       // Autoflush is on, so each println is flushed to the given stream straight away. The stream
       // is never closed here and stays owned by the caller.
       pw = new PrintWriter(out, true);
       
    }
    /**
     * @see IMXSDModelListener#handleSchema(MRMsgCollection, XSDSchema)
     */
    public Object handleSchema(MRMsgCollection msgCollection, XSDSchema xsdSchema)
    {
        pw.println();
        pw.println("START \t- Schema");
        // Only the collection's toString is printed here; the XSD schema is not printed and no
        // feature dump is made.
        pw.println(msgCollection);
        pw.println("END\t \t- Schema");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleMessage(MRMessage)
     */
    public Object handleMessage(MRMessage msg)
    {
        pw.println();
        pw.println("START \t- Message");
        pw.println(msg);
        // Dumps every attribute and reference of the message at tab level 1, with unset attributes
        // included.
        printAll(msg);
        pw.println("END\t\t- Message");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleSchemaDirective(XSDSchemaDirective)
     */
    public Object handleSchemaDirective(XSDSchemaDirective xsdSchemaDirective)
    {
        pw.println();
        pw.println("START \t- SchemaDirective");
        pw.println(xsdSchemaDirective);
        pw.println("END\t\t- SchemaDirective");
 	    return null;
	}

    /**
     * @see IMXSDModelListener#handleWildCardAttribute(XSDWildcard)
     */
    public Object handleWildCardAttribute(XSDWildcard wildCard)
    {
        pw.println();
        pw.println("START \t- SchemaDirective");
        pw.println(wildCard);
        pw.println("END\t\t- SchemaDirective");
        return null;
    }
   public Object handleWildCardElement(XSDWildcard wildCard)
    {
        pw.println();
        pw.println("START \t- SchemaDirective");
        pw.println(wildCard);
        pw.println("END\t\t- SchemaDirective");
        return null;
    }
    /**
     * @see IMXSDModelListener#handleGlobalElement(XSDElementDeclaration,
     *      MRGlobalElement)
     */
    public Object handleGlobalElement(XSDElementDeclaration xsdElementDeclaration, MRGlobalElement mrGlobalElement)
	{
        pw.println();
        pw.println("START \t- GlobalElement");
        pw.println(xsdElementDeclaration);
        pw.println(mrGlobalElement);
        // The MR object is dumped after both toString lines, so its features appear nested inside
        // this element's START/END pair.
        printAll(mrGlobalElement);
        pw.println("END\t\t- GlobalElement");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleLocalElement(XSDElementDeclaration,
     *      MRLocalElement)
     */
    public Object handleLocalElement(XSDElementDeclaration xsdElementDeclaration, MRLocalElement mrLocalElement)
	{
        pw.println();
        pw.println("START \t- LocalElement");
        pw.println(xsdElementDeclaration);
        pw.println(mrLocalElement);
        printAll(mrLocalElement);
        pw.println("END \t- LocalElement");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleElementRef(XSDElementDeclaration,
     *      MRElementRef)
     */
    public Object handleElementRef(XSDElementDeclaration xsdElementDeclaration, MRElementRef mrElementRef)
	{
        pw.println();
        pw.println("START \t- ElementRef");
        pw.println(xsdElementDeclaration);        
        pw.println(mrElementRef);
        printAll(mrElementRef);
        pw.println("END\t\t- ElementRef");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleGlobalAttribute(XSDAttributeDeclaration,
     *      MRGlobalAttribute)
     */
    public Object handleGlobalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration, MRGlobalAttribute mrGlobalAttribute)
	{
        pw.println();
        pw.println("START \t- GlobalAttribute");
        pw.println(xsdAttributeDeclaration);
        pw.println(mrGlobalAttribute);
        printAll(mrGlobalAttribute);
        pw.println("END \t- GlobalAttribute");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleLocalAttribute(org.eclipse.xsd.XSDAttributeDeclaration,
     *      MRLocalAttribute)
     */
    public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttributeDeclaration, MRLocalAttribute mrLocalAttribute)
	{
        pw.println();
        pw.println("START \t- LocalAttribute");
        pw.println(xsdAttributeDeclaration);
        pw.println(mrLocalAttribute);
        printAll(mrLocalAttribute);
        pw.println("END\t\t- LocalAttribute");
        return null;
    }
    
    /**
     * @see IMXSDModelListener#handleLocalElementWithMRMBaseType(XSDElementDeclaration,
     *      MRLocalElement)
     */
    public Object handleLocalElementWithMRMBaseType(
      XSDElementDeclaration xsdElement,
      MRLocalElement mrXSDElement) 
    {
      // Prints three separate START/END blocks in turn: the element itself, its anonymous complex
      // type, and the element nested under it.
      pw.println();
      pw.println("START \t- handleLocalElementWithMRMBaseType");
      pw.println(xsdElement);
      pw.println(mrXSDElement);
      printAll(mrXSDElement);
      pw.println("END\t\t- handleLocalElementWithMRMBaseType");
  
      // Handle the annonymous complex type of the local element.
      XSDComplexTypeDefinition xsdComplexType = 
          (XSDComplexTypeDefinition) xsdElement.getAnonymousTypeDefinition();
      // The anonymous type must be a complex type, since the cast above fails on a simple one. Its
      // schema is kept and reused for both mapper lookups below.
      XSDSchema xsdSchema = ((XSDConcreteComponent)xsdComplexType).getSchema();
      // The MR counterpart of the anonymous type is not passed in, so it is fetched through the
      // mapper helper of the schema's message collection adapter.
      MRComplexType mrComplexType = 
          MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdSchema).getMRMapperHelper().
            getOrCreateAndAddMRComplexType(xsdComplexType);
  
       pw.println();
      pw.println("START \t- handleLocalElementWithMRMBaseType");
      pw.println(xsdComplexType);
      pw.println(mrComplexType);
      this.printAll(mrComplexType);
      pw.println("END\t\t- handleLocalElementWithMRMBaseType");

  
      // Handle the local element under a local element with
      // a MRM base type.
      xsdElement = 
          WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(xsdElement);
      // By this point xsdElement has been replaced by the nested element the helper returned, so
      // this block prints that inner element and not the one passed in. The schema from the first
      // lookup is reused for it.
      MRLocalElement mrLocalElement = 
          MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdSchema).
            getMRMapperHelper().getOrCreateAndAddMRLocalElement(xsdElement);
  

      pw.println();
      pw.println("START \t- handleLocalElementWithMRMBaseType");
      pw.println(xsdElement);
      pw.println(mrLocalElement);
      this.printAll(mrLocalElement);
      pw.println("END\t\t- handleLocalElementWithMRMBaseType");
      
      // Like every other handler, this returns null once all three blocks are printed.
      return null;
    }



    /**
     * @see IMXSDModelListener#handleAttributeRef(XSDAttributeDeclaration,
     *      MRAttributeRef)
     */
    public Object handleAttributeRef(XSDAttributeDeclaration xsdAttributeDeclaration, MRAttributeRef mrAttributeRef)
	{
        pw.println();
        pw.println("START \t- AttributeRef");
        pw.println(xsdAttributeDeclaration);
        pw.println(mrAttributeRef);
        printAll(mrAttributeRef);
        pw.println("END \t- AttributeRef");
        return null;
    }
    

    /**
     * @see IMXSDModelListener#handleGlobalSimpleType(XSDSimpleTypeDefinition,
     *      MRSimpleType)
     */
    public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition, MRSimpleType mrSimpleType)
	{
        pw.println();
        pw.println("START \t- GlobalSimpleType");
        pw.println(xsdSimpleTypeDefinition);
        pw.println(mrSimpleType);
        printAll(mrSimpleType);
        pw.println("END \t- GlobalSimpleType");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleAnonymousSimpleType(XSDSimpleTypeDefinition,
     *      MRSimpleType)
     */
    public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition, MRSimpleType mrSimpleType)
	{
        pw.println();
        pw.println("START \t- AnonymousSimpleType");
        pw.println(xsdSimpleTypeDefinition);
        pw.println(mrSimpleType);
        printAll(mrSimpleType);
        pw.println("END \t- AnonymousSimpleType");
        return null;
    }


    /**
     * @see IMXSDModelListener#handleGlobalComplexType(XSDComplexTypeDefinition,
     *      MRComplexType)
     */
    public Object handleGlobalComplexType(XSDComplexTypeDefinition xsdComplexTypeDefinition, MRComplexType mrComplexType)
	{
        pw.println();
        pw.println("START \t- GlobalComplexType");
        pw.println(xsdComplexTypeDefinition);
        pw.println(mrComplexType);
        printAll(mrComplexType);
        pw.println("END\t\t- GlobalComplexType");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleAnonymousComplexType(XSDComplexTypeDefinition,
     *      MRComplexType)
     */
    public Object handleAnonymousComplexType(XSDComplexTypeDefinition xsdComplexTypeDefinition, MRComplexType mrComplexType)
	{
        pw.println();
        pw.println("START \t- AnonymousComplexType");
        pw.println(xsdComplexTypeDefinition);
        pw.println(mrComplexType);
        printAll(mrComplexType);
        pw.println("END \t- AnonymousComplexType");
        return null;
    }



    /**
     * @see IMXSDModelListener#handleGlobalAttributeGroup(org.eclipse.xsd.XSDAttributeGroupDefinition,
     *      com.ibm.etools.msg.msgmodel.MRAttributeGroup)
     */
    public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroupDefinition, MRAttributeGroup mrAttributeGroup)
	{
        pw.println();
        pw.println("START \t- GlobalAttributeGroupRef");
        pw.println(xsdAttributeGroupDefinition);
        pw.println(mrAttributeGroup);
        printAll(mrAttributeGroup);
        pw.println("END\t\t- GlobalAttributeGroupRef");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleAttributeGroupRef(org.eclipse.xsd.XSDAttributeGroupDefinition,
     *      com.ibm.etools.msg.msgmodel.MRAttributeGroupRef)
     */
    public Object handleAttributeGroupRef(XSDAttributeGroupDefinition xsdAttributeGroupDefinition, MRAttributeGroupRef mrAttributeGroupRef)
	{
        pw.println();
        pw.println("START \t- AttributeGroupRef");
        pw.println(xsdAttributeGroupDefinition);
        pw.println(mrAttributeGroupRef);
        printAll(mrAttributeGroupRef);
        pw.println("END\t\t- AttributeGroupRef");
        return null;
    }


    /**
     * @see IMXSDModelListener#handleGlobalGroup(org.eclipse.xsd.XSDModelGroupDefinition,
     *      com.ibm.etools.msg.msgmodel.MRGlobalGroup)
     */
    public Object handleGlobalGroup(XSDModelGroupDefinition xsdModelGroupDefinition, MRGlobalGroup mrGlobalGroup)
	{
        pw.println();
        pw.println("START \t- GlobalGroup");
        pw.println(xsdModelGroupDefinition);
        pw.println(mrGlobalGroup);
        printAll(mrGlobalGroup);
        pw.println("END \t- GlobalGroup");
        return null;
    }

    /**
     * @see IMXSDModelListener#handleGroupRef(org.eclipse.xsd.XSDModelGroupDefinition,
     *      com.ibm.etools.msg.msgmodel.MRGroupRef)
     */
    public Object handleGroupRef(XSDModelGroupDefinition xsdModelGroupDefinition, MRGroupRef mrGroupRef)
	{
        pw.println();
        pw.println("START \t- GroupRef");
        pw.println(xsdModelGroupDefinition);
        pw.println(mrGroupRef);
        printAll(mrGroupRef);
        pw.println("END\t\t- GroupRef");
        return null;
    }
  
  

    /**
     * @see IMXSDModelListener#handleLocalGroup(XSDModelGroup, MRLocalGroup)
     */
    public Object handleLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup mrLocalGroup)
	{
        pw.println();
        pw.println("START \t- LocalGroup");
        pw.println(xsdModelGroup);
        pw.println(mrLocalGroup);
        printAll(mrLocalGroup);
        pw.println("END\t\t- LocalGroup");
        return null;
    }


    /**
     * @see IMXSDModelListener#handleRecursion(com.ibm.etools.msg.utilities.modelwalker.RecursionAnalysis)
     */
    public Object handleRecursion(RecursionAnalysis recursionAnalysis)
	{
    
        // Recursion reports are ignored: nothing is printed.
        return null;
    }

	
	/**
	 * Entry point used by the handlers. It starts at one tab with reportUnset false, so unset
	 * attributes are listed too, without their values.
	 */
	public void printAll(EObject eobj)
	{
	  printAll( eobj, false, 1 );
	}
	/**
	 * Prints out information on the specified object.
	 * @param eobj is the object to print
	 */
	public void printAll(RefObject eobj, boolean reportUnset, int level)
	{
        // A null object returns at once and prints nothing, not even the trailing separator line.
        if (eobj == null)
            return;
            
        RefObject metaObject = ((RefBaseObject)eobj).refMetaObject();
        
	    // Only EClass metaobjects are dumped, attributes before references. The EAll lists are
	    // used, which in EMF also hold features inherited from supertypes.
	    if (metaObject instanceof EClass)
		{
	        printAllAttributes(eobj, reportUnset, level, ((EClass) metaObject).getEAllAttributes());
	        printAllReferences(eobj, reportUnset, level, ((EClass) metaObject).getEAllReferences());	
        }
	    else
	    {
              // Any other kind of metaobject gets only a banner line and no feature lines.
              pw.println("**************************** OOOOOOOOOPPPPPPPSSSS ************************");
	    }
        // A line holding only tabs ends this object's dump and separates it from whatever is
        // printed next.
        printStringWithTab("", level);
	};
    /**
     * Prints one block per reference of eobj. Each reference's descriptor goes at level+1.
     * Non-composite single-valued targets print their toString and metaclass id but are never
     * recursed into, so cross-references cannot loop the dump. Composite targets are dumped again
     * through printAll at level+2. Example: an object dumped at level 1 shows a contained child's
     * features at level 3 and a grandchild's at level 5.
     */
    public void printAllReferences(RefObject eobj, boolean reportUnset, int level, EList l) {

        Iterator iter = l.iterator();
        printStringWithTab("", level);

        printStringWithTab("### START - References: " + l.size() + "\n", level);

        while (iter.hasNext())
        {
            EReference ref = (EReference) iter.next();

            // The value is read before the package filter is checked, so refValue still runs for
            // references that are then skipped.
            Object value = eobj.refValue(ref);

            // Filtering uses the base of the MOF id of the reference's package. A skipped
            // reference prints nothing, not even its descriptor.
            if (filter.filterPackage(((RefBaseObject)ref.refPackage()).refMofId().base()))
                continue;
            printStringWithTab(ref.toString(), level+1);            
            // For a volatile reference only the descriptor line above is printed; its value is not
            // shown.
            if (!ref.isVolatile())
            {                
                if (ref != null)
                {
                    if (!ref.isComposite())
                    {
                        if (!ref.isMany())
                        {
                            // A null or non-RefObject value prints nothing beyond the descriptor.
                            if (value instanceof RefObject)
                            {
                                printStringWithTab(value.toString(), level+1);
                                RefBaseObject childEObj = (RefBaseObject) value;

                                // The filter is keyed on the pair (parent metaclass id, child
                                // metaclass id). A match skips only the refID line, because the
                                // value's toString is already printed.
                                if (MXSDFilter.getInstance().filterReference(((RefBaseObject)eobj.refMetaObject()).refID(), ((RefBaseObject)childEObj.refMetaObject()).refID()))
                                    continue;
                                printStringWithTab("refID=" + ((RefBaseObject)childEObj.refMetaObject()).refID() + " refName=" + ((RefBaseObject)ref).refName(), level+1);
                            }
                        }
                        else // !ref.isComposite() && ref.isMany()
                        {
            			  pw.println("**************************** OOOOOOOOOPPPPPPPSSSS ************************");
			              pw.println("Found a multi valued reference");

                          if ((value != null) && (value instanceof Collection))
                          {
                              printStringWithTab(value.toString(), level+1);
                              Collection coll = (Collection) value;
                              Iterator iter2 = coll.iterator();
                              while (iter2.hasNext())
                              {
                                  Object next = iter2.next();
                                  if (next instanceof RefObject)
                                  {
                                      RefBaseObject childEObj = (RefBaseObject) next;
                                      if (MXSDFilter.getInstance().filterReference(((RefBaseObject)eobj.refMetaObject()).refID(), ((RefBaseObject)childEObj.refMetaObject()).refID()))
                                          continue;
                                      printStringWithTab("refID=" + ((RefBaseObject)childEObj.refMetaObject()).refID() + " refName=" + ((RefBaseObject)ref).refName(), level+1);
                                  }
                              }
                          }
             		      System.exit(0);
                        }
                       
                    }
                    else
                    { // ref.isComposite()
                        // Composite (containment) branch: the contained objects are followed and
                        // dumped in full.
                        if (!ref.isMany())
                        {
                            if (value instanceof RefObject)
                            {
                                printStringWithTab(value.toString(), level+1);
                                RefObject childEObj = (RefObject) value;

                                // Get the MOF-ID of the Retrived Child
                                // Object
                                String mofID = ((RefBaseObject)childEObj.refMetaObject()).refID();
                                // The child's metaclass id is printed before the filter check, so
                                // even a filtered child shows its id.
                                printStringWithTab(mofID, level+1);

                                if (MXSDFilter.getInstance().filterReference(((RefBaseObject)eobj.refMetaObject()).refID(), mofID))
                                    continue;
                                // The child is dumped two tabs deeper, with the same reportUnset
                                // setting.
                                printAll(childEObj, reportUnset, level + 2);
                            }
                        }
                        else
                        {
                          // Each element of the collection is handled like the single-valued case.
                          // Elements that are not RefObjects are passed over without output.
                          if ((value != null) && (value instanceof Collection))
                          {
                              printStringWithTab(value.toString(), level+1);
                              Collection coll = (Collection) value;
                              Iterator iter2 = coll.iterator();
                              while (iter2.hasNext())
                              {
                                  Object next = iter2.next();
                                  if (next instanceof RefObject)
                                  {
                                      RefObject childEObj = (RefObject) next;
                                      
                                    // Get the MOF-ID of the Retrieved Child
                                    // Object
                                       String mofID = ((RefBaseObject)childEObj.refMetaObject()).refID();
                                       printStringWithTab(mofID, level+1);
                                      // A filter match skips only this element; the loop goes on
                                      // with the next one.
                                      if (MXSDFilter.getInstance().filterReference(((RefBaseObject)eobj.refMetaObject()).refID(), mofID))
                                          continue;
                                      printAll(childEObj, reportUnset, level + 2);
                                  }
                              }
                          }                            
                        }
                        
                    }
                }
            }
        }
        printStringWithTab("", level);
        // Closing banner at the caller's level, matching the START line printed before the loop.
        printStringWithTab("### END  - References ", level);
    }

    /**
     * Prints one line per attribute at level+1 between START and END banners at level, and returns
     * reportUnset unchanged.
     */
    public boolean printAllAttributes(RefObject eobj, boolean reportUnset, int level, EList l) {
        // Only a copy of reportUnset: it selects whether unset attributes are printed and is what
        // the method returns.
        boolean bProcessMultiValued = reportUnset;
        Iterator iter = l.iterator();
        printStringWithTab("", level);
        printStringWithTab("### START - Attributes: " + l.size() + "\n", level);

        while (iter.hasNext())
        {
            EAttribute attr = (EAttribute) iter.next();

            String name = ((ENamedElement) attr).getName();
            // This id is taken from the attribute's own metadata, not from eobj, so it identifies
            // the feature and not the instance.
            String mofID = ((RefBaseObject)attr).refMofId().id();
            if(attr.isMany())
            {
              pw.println("**************************** OOOOOOOOOPPPPPPPSSSS ************************");
			  pw.println("Found a multi valued attribute: name=" + name + " type=" + mofID);
			  
			  Iterator iter2 = ((java.util.Collection) eobj.refValue(attr)).iterator();
			            while (iter2.hasNext())
				{
				  Object obj = iter2.next();
				  printStringWithTab("!!!!!!!!!!!!!!!!!!!!!!!" + obj, level+2);
				}
			  System.exit(0);
			  continue;
            }
            
            // A set attribute prints its name, isSet, value and mofID. An unset one prints without
            // a value, and only when reportUnset is false. Example: through printAll(eobj) an
            // unset attribute named x prints "Name:x", "isSet:false" and its mofID, each separated
            // by tabs.
            boolean bWasSet = eobj.refIsSet(attr);

            if (bWasSet)
            {
                Object value = eobj.refValue(attr);

                printStringWithTab("Name:" + name + "\t\t" + "isSet:" + bWasSet + "\t" + "value:" + value + "\t\t\t" + "mofID:" + mofID, level+1);
            }
            else if (!bProcessMultiValued)
                printStringWithTab("Name:" + name + "\t\t" + "isSet:" + bWasSet + "\t\t\t" + "mofID:" + mofID, level+1);

        }

        printStringWithTab("", level);
        printStringWithTab("### END - Attributes\n", level);
        // This is always the reportUnset value passed in.
        return bProcessMultiValued;
    }

    /**
     * Writes str after level tab characters as a single line. A level of zero or less adds no
     * tabs. An empty str yields a line of tabs only. Example: level 3 with "a" prints three tabs
     * followed by "a".
     */
    public void printStringWithTab(String str, int level)
    {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < level; i++)
            buffer.append("\t");
        pw.println(buffer.toString() + str);
    }
	}
