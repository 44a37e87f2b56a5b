/*
 * Maps the property-template XML element to and from EMF objects of the library model. The
 * constructor binds the element to the property-template feature of the shared library package's
 * data-templates type. getChildren lists which attributes and child elements fill the template's
 * features. createEMFObject builds a JsfPropertyTemplateType for the element itself. The
 * required-libs child goes to RequiredLibsTranslator, which hands each nested lib entry to
 * RequiredLibTranslator.
 */
package com.ibm.etools.jsf.library.internal.translators;

import com.ibm.etools.jsf.library.internal.model.LibraryFactory;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.internal.emf.resource.Translator;

/**
 * Translator for property template nodes. A property-template node gets
 * created as a JsfPropertyTemplateType.
 */
public class PropertyTemplateTranslator  extends Translator {
    /**
     * JSF-specific package; here only the required-libs feature comes from it.
     */
    private static LibraryPackage FACES_PKG =  LibraryPackage.eINSTANCE;
    /**
     * Shared library package that supplies the element's own feature and every plain property
     * feature below.
     */
    private static com.ibm.etools.webtools.library.core.model.LibraryPackage LIB_PKG =  com.ibm.etools.webtools.library.core.model.LibraryPackage.eINSTANCE;
    
	public PropertyTemplateTranslator() {
        super("property-template", LIB_PKG.getDataTemplatesType_PropertyTemplate()); //$NON-NLS-1$
    }

    /**
     * A new array is built on each call. The first six entries use DOM_ATTRIBUTE, so they are read
     * as attributes of property-template, while description and pattern are child elements.
     * required-libs is a feature of JsfPropertyTemplateType, which is why createEMFObject has to
     * create that subtype.
     */
    protected Translator[] getChildren()  {
        return new Translator[]  {
            new Translator("name", LIB_PKG.getPropertyTemplateType_Name(), DOM_ATTRIBUTE),                      //$NON-NLS-1$ -
            new Translator("data-type", LIB_PKG.getPropertyTemplateType_DataType(), DOM_ATTRIBUTE),             //$NON-NLS-1$ -
            new Translator("id", LIB_PKG.getPropertyTemplateType_Id(), DOM_ATTRIBUTE),                          //$NON-NLS-1$ -
            new Translator("input", LIB_PKG.getPropertyTemplateType_Input(), DOM_ATTRIBUTE),                    //$NON-NLS-1$ -
            new Translator("default", LIB_PKG.getPropertyTemplateType_Default(), DOM_ATTRIBUTE),                //$NON-NLS-1$ -
            new Translator("enabled", LIB_PKG.getPropertyTemplateType_Enabled(), DOM_ATTRIBUTE),                //$NON-NLS-1$ -
            new Translator("description", LIB_PKG.getPropertyTemplateType_Description()),                       //$NON-NLS-1$ -
            new Translator("pattern", LIB_PKG.getPropertyTemplateType_Pattern()),                               //$NON-NLS-1$ -
            
            new RequiredLibsTranslator("required-libs", FACES_PKG.getJsfPropertyTemplateType_RequiredLibs()),  //$NON-NLS-1$ -
        };
    }

	/**
	 * A node with this translator's DOM name gets transformed to a JsfPropertyTemplateType instance,
	 * all other nodes are handled by the default implementation.
	 */
	public EObject createEMFObject (String nodeName, String readAheadName) {
		// A null nodeName skips the comparison and falls through to the default creation.
		if (nodeName != null &&
				nodeName.equals(getDOMName(null))) {
			return LibraryFactory.eINSTANCE.createJsfPropertyTemplateType();
		} else {
			return super.createEMFObject(nodeName, readAheadName);
		}
	}
}
