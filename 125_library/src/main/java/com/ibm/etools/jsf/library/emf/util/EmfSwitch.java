/*
 * Dispatches a model object to a per-type callback picked by its EMF class and returns a result of
 * type T. The public doSwitch reads the object's EClass. If that class belongs to the faces
 * library package, its classifier ID picks one case method; if not, the first supertype is tried
 * in turn until a package class is found or the chain ends. Every case method here returns null,
 * and a null result falls through to defaultCase, which also returns null. Subclasses therefore
 * override only the cases they need. The package used for the membership test is a static field
 * that the constructor fills in.
 */
package com.ibm.etools.jsf.library.emf.util;

import com.ibm.etools.jsf.library.emf.AllowedFacetsType;
import com.ibm.etools.jsf.library.emf.AttributeDefinitionType;
import com.ibm.etools.jsf.library.emf.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.emf.DataBindingType;
import com.ibm.etools.jsf.library.emf.DataTemplatesType;
import com.ibm.etools.jsf.library.emf.DocumentRoot;
import com.ibm.etools.jsf.library.emf.DropAttributeType;
import com.ibm.etools.jsf.library.emf.FacesConfigType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.FilterServletMappingType;
import com.ibm.etools.jsf.library.emf.FilterType;
import com.ibm.etools.jsf.library.emf.FilterUrlMappingType;
import com.ibm.etools.jsf.library.emf.IterativeTemplateType;
import com.ibm.etools.jsf.library.emf.LibraryConfigType;
import com.ibm.etools.jsf.library.emf.LibraryDefinitionType;
import com.ibm.etools.jsf.library.emf.MappingType;
import com.ibm.etools.jsf.library.emf.MappingsType;
import com.ibm.etools.jsf.library.emf.ParamType;
import com.ibm.etools.jsf.library.emf.PathType;
import com.ibm.etools.jsf.library.emf.PropertyTemplateType;
import com.ibm.etools.jsf.library.emf.RequiredLibType;
import com.ibm.etools.jsf.library.emf.RequiredLibsType;
import com.ibm.etools.jsf.library.emf.SeparatorType;
import com.ibm.etools.jsf.library.emf.ServletMapping;
import com.ibm.etools.jsf.library.emf.ServletType;
import com.ibm.etools.jsf.library.emf.TagAttributesType;
import com.ibm.etools.jsf.library.emf.TagDropInfoType;
import com.ibm.etools.jsf.library.emf.TagLibraryType;
import com.ibm.etools.jsf.library.emf.TagType;
import com.ibm.etools.jsf.library.emf.TaglibDependencyType;
import com.ibm.etools.jsf.library.emf.VisualizationType;
import com.ibm.etools.jsf.library.emf.WebXmlEditType;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * T is the type each case returns. Null means "no answer", so a case method cannot return null as
 * a real result without also handing the object on to defaultCase.
 */
public class EmfSwitch<T>
{
    /**
     * Static, so every instance of every subclass compares against the same package object. It is
     * set by the first constructor call and no code here resets it.
     */
    protected static FacesLibraryPackage   modelPackage;

    /**
     * Constructing any switch is what links dispatch to FacesLibraryPackage.eINSTANCE. Reading
     * that field also brings the package into use before any object is switched on.
     */
    public EmfSwitch()
    {
        // An already set value is left alone, so later constructions do no further work.
        if (modelPackage == null)
        {
            modelPackage = FacesLibraryPackage.eINSTANCE;
        }
    }

    /**
     * Entry point for callers. theEObject must be non-null, because its eClass is read at once.
     * The same object is passed unchanged through every later step, whichever class the walk ends
     * on.
     */
    public T doSwitch(EObject theEObject)
    {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Recurses over the class hierarchy while keeping the original object. A case method may
     * therefore receive an instance of a class defined outside this package, typed as the package
     * interface it extends.
     */
    protected T doSwitch(EClass theEClass, EObject theEObject)
    {
        // Identity comparison: a class counts as part of this package only if its containing
        // object is the very instance held in modelPackage.
        if (theEClass.eContainer() == modelPackage)
        {
            // getClassifierID gives the class's index within its package, and the int overload
            // maps that index to one case.
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else
        {
            // Only the first listed supertype is followed, and later ones are never tried. For
            // example, a foreign class whose first supertype is the package's TagType class climbs
            // one step, passes the package test and dispatches on that class's ID, reaching
            // caseTagType. A foreign class with no supertypes goes straight to defaultCase.
            List eSuperTypes = theEClass.getESuperTypes();
            // The recursive call repeats the package test on the supertype. A chain of several
            // foreign classes is climbed one level per call until it reaches a package class or a
            // class with no supertypes.
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass)eSuperTypes
                    .get(0), theEObject);
        }
    }

    // Case labels are the classifier IDs of the faces library package
    protected T doSwitch(int classifierID, EObject theEObject)
    {

        // An object whose class has ID 29 reaches caseTagType. A non-null result from it is
        // returned at once; a null one is replaced by whatever defaultCase gives. Each cast relies
        // on the object implementing the interface that matches its ID.
        switch (classifierID)
        {
            case 0:
            {
                // The cast throws ClassCastException if the object does not implement the
                // interface matching its ID.
                AllowedFacetsType allowedFacetsType = (AllowedFacetsType) theEObject;
                T result = caseAllowedFacetsType(allowedFacetsType);
                // Null from a case method means "unhandled". The object then goes to defaultCase,
                // not to the case of any supertype of its class, so supertype cases are never
                // consulted from here.
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 1:
            {
                AttributeDefinitionType attributeDefinitionType = (AttributeDefinitionType) theEObject;
                T result = caseAttributeDefinitionType(attributeDefinitionType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 2:
            {
                ChildTagsTemplateType childTagsTemplateType = (ChildTagsTemplateType) theEObject;
                T result = caseChildTagsTemplateType(childTagsTemplateType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 3:
            {
                DataBindingType dataBindingType = (DataBindingType) theEObject;
                T result = caseDataBindingType(dataBindingType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 4:
            {
                DataTemplatesType dataTemplatesType = (DataTemplatesType) theEObject;
                T result = caseDataTemplatesType(dataTemplatesType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 5:
            {
                DocumentRoot documentRoot = (DocumentRoot) theEObject;
                T result = caseDocumentRoot(documentRoot);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 6:
            {
                DropAttributeType dropAttributeType = (DropAttributeType) theEObject;
                T result = caseDropAttributeType(dropAttributeType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 7:
            {
                FacesConfigType facesConfigType = (FacesConfigType) theEObject;
                T result = caseFacesConfigType(facesConfigType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 9:
            {
                FilterServletMappingType filterServletMappingType = (FilterServletMappingType) theEObject;
                T result = caseFilterServletMappingType(filterServletMappingType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 10:
            {
                FilterType filterType = (FilterType) theEObject;
                T result = caseFilterType(filterType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 11:
            {
                FilterUrlMappingType filterUrlMappingType = (FilterUrlMappingType) theEObject;
                T result = caseFilterUrlMappingType(filterUrlMappingType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 12:
            {
                IterativeTemplateType iterativeTemplateType = (IterativeTemplateType) theEObject;
                T result = caseIterativeTemplateType(iterativeTemplateType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 13:
            {
                LibraryConfigType libraryConfigType = (LibraryConfigType) theEObject;
                T result = caseLibraryConfigType(libraryConfigType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 14:
            {
                LibraryDefinitionType libraryDefinitionType = (LibraryDefinitionType) theEObject;
                T result = caseLibraryDefinitionType(libraryDefinitionType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 15:
            {
                MappingsType mappingsType = (MappingsType) theEObject;
                T result = caseMappingsType(mappingsType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 16:
            {
                MappingType mappingType = (MappingType) theEObject;
                T result = caseMappingType(mappingType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 17:
            {
                ParamType paramType = (ParamType) theEObject;
                T result = caseParamType(paramType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 18:
            {
                PathType pathType = (PathType) theEObject;
                T result = casePathType(pathType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 19:
            {
                PropertyTemplateType propertyTemplateType = (PropertyTemplateType) theEObject;
                T result = casePropertyTemplateType(propertyTemplateType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 20:
            {
                RequiredLibsType requiredLibsType = (RequiredLibsType) theEObject;
                T result = caseRequiredLibsType(requiredLibsType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 21:
            {
                RequiredLibType requiredLibType = (RequiredLibType) theEObject;
                T result = caseRequiredLibType(requiredLibType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 22:
            {
                SeparatorType separatorType = (SeparatorType) theEObject;
                T result = caseSeparatorType(separatorType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 23:
            {
                ServletMapping servletMapping = (ServletMapping) theEObject;
                T result = caseServletMapping(servletMapping);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 24:
            {
                ServletType servletType = (ServletType) theEObject;
                T result = caseServletType(servletType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 25:
            {
                TagAttributesType tagAttributesType = (TagAttributesType) theEObject;
                T result = caseTagAttributesType(tagAttributesType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 26:
            {
                TagDropInfoType tagDropInfoType = (TagDropInfoType) theEObject;
                T result = caseTagDropInfoType(tagDropInfoType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 27:
            {
                TaglibDependencyType taglibDependencyType = (TaglibDependencyType) theEObject;
                T result = caseTaglibDependencyType(taglibDependencyType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 28:
            {
                TagLibraryType tagLibraryType = (TagLibraryType) theEObject;
                T result = caseTagLibraryType(tagLibraryType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 29:
            {
                TagType tagType = (TagType) theEObject;
                T result = caseTagType(tagType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 30:
            {
                VisualizationType visualizationType = (VisualizationType) theEObject;
                T result = caseVisualizationType(visualizationType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 31:
            {
                WebXmlEditType webXmlEditType = (WebXmlEditType) theEObject;
                T result = caseWebXmlEditType(webXmlEditType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            // An ID with no case label skips every case method and goes straight to defaultCase,
            // still with the original object.
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * Every case method below returns null. Unless a subclass overrides it, objects of that type
     * end at defaultCase, and overriding one case leaves all the others unchanged.
     */
    public T caseAllowedFacetsType(AllowedFacetsType object)
    {
        return null;
    }

    public T caseAttributeDefinitionType(AttributeDefinitionType object)
    {
        return null;
    }

    public T caseChildTagsTemplateType(ChildTagsTemplateType object)
    {
        return null;
    }

    public T caseDataBindingType(DataBindingType object)
    {
        return null;
    }

    public T caseDataTemplatesType(DataTemplatesType object)
    {
        return null;
    }

    public T caseDocumentRoot(DocumentRoot object)
    {
        return null;
    }

    public T caseDropAttributeType(DropAttributeType object)
    {
        return null;
    }

    public T caseFacesConfigType(FacesConfigType object)
    {
        return null;
    }

    public T caseFilterServletMappingType(FilterServletMappingType object)
    {
        return null;
    }

    public T caseFilterType(FilterType object)
    {
        return null;
    }

    public T caseFilterUrlMappingType(FilterUrlMappingType object)
    {
        return null;
    }

    public T caseIterativeTemplateType(IterativeTemplateType object)
    {
        return null;
    }

    public T caseLibraryConfigType(LibraryConfigType object)
    {
        return null;
    }

    public T caseLibraryDefinitionType(LibraryDefinitionType object)
    {
        return null;
    }

    public T caseMappingsType(MappingsType object)
    {
        return null;
    }

    public T caseMappingType(MappingType object)
    {
        return null;
    }

    public T caseParamType(ParamType object)
    {
        return null;
    }

    public T casePathType(PathType object)
    {
        return null;
    }

    public T casePropertyTemplateType(PropertyTemplateType object)
    {
        return null;
    }

    public T caseRequiredLibsType(RequiredLibsType object)
    {
        return null;
    }

    public T caseRequiredLibType(RequiredLibType object)
    {
        return null;
    }

    public T caseSeparatorType(SeparatorType object)
    {
        return null;
    }

    public T caseServletMapping(ServletMapping object)
    {
        return null;
    }

    public T caseServletType(ServletType object)
    {
        return null;
    }

    public T caseTagAttributesType(TagAttributesType object)
    {
        return null;
    }

    public T caseTagDropInfoType(TagDropInfoType object)
    {
        return null;
    }

    public T caseTaglibDependencyType(TaglibDependencyType object)
    {
        return null;
    }

    public T caseTagLibraryType(TagLibraryType object)
    {
        return null;
    }

    public T caseTagType(TagType object)
    {
        return null;
    }

    public T caseVisualizationType(VisualizationType object)
    {
        return null;
    }

    public T caseWebXmlEditType(WebXmlEditType object)
    {
        return null;
    }

    /**
     * Last resort for three kinds of input: objects whose case returned null, foreign classes
     * whose first-supertype chain never reaches the package, and IDs without a case label. It
     * returns null unless overridden, so a plain EmfSwitch yields null for every object.
     */
    public T defaultCase(EObject object)
    {
        return null;
    }
}
