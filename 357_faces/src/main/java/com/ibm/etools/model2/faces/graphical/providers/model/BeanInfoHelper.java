/*
 * Resolves dotted JavaBean property paths against a Java type using the project's BeanInfo
 * introspection. findProperty takes one name per step from an iterator, looks it up among the
 * current type's properties from getPropertyList, and while names remain moves on to that
 * property's type, with array brackets stripped and resolved in the same project. getPropertyList
 * finds the type's reflected class through a "java:/" URI built by constructLookupName.
 */
package com.ibm.etools.model2.faces.graphical.providers.model;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.internal.beaninfo.PropertyDecorator;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.java.JavaClass;

public class BeanInfoHelper {

    /**
     * Starting type for the public findProperty; set once by the constructor.
     */
    private IType type;

    public BeanInfoHelper(IType type) {
        this.type = type;
    }
    
    public PropertyDecorator findProperty(Iterator iter) {
        return findProperty(iter, type);
    }

    /**
     * Returns null for an empty iterator, an unknown name, or an intermediate type that cannot be
     * resolved. Example: names "address" then "city" on a Customer type find address, resolve its
     * type, and return that type's city property.
     */
    private PropertyDecorator findProperty(Iterator iter, IType theType) {
        PropertyDecorator prop = null;
        if (iter.hasNext()) {
            String name = (String) iter.next();
            List list = getPropertyList(theType);
            PropertyDecorator property = null;
            if (list != null) {
                Iterator it = list.iterator();
                boolean found = false;
                // Stops at the first property with a matching name, leaving property holding the
                // match.
                while (it.hasNext() && !found) {
                    property = (PropertyDecorator) it.next();
                    if (name.equals(property.getName())) {
                        found = true;
                    }
                }
                
                if (found) {
                    //then we got it. Return it if no more iterator units.
                    if (!iter.hasNext()) { 
                        prop = property;
                    } else { //more iter units, so we find the type
                        String fqName =
                            ((JavaClass) property.getPropertyType()).getQualifiedNameForReflection();
                        // An array-typed property such as "Item[]" continues the walk with the
                        // element type "Item".
                        String theName = stripArrayBrackets(fqName);
                        IType currType =
                            Model2Util.getType(theType.getJavaProject().getProject(), theName);
                        if (currType != null) {
                            prop = findProperty(iter, currType);
                        }
                    }
                }
            }
        }
        return prop;
    }
    
    /**
     * Top-level types map to "package#Name" and member types append "$Name" to their declaring
     * type's path, e.g. "com.x#Outer$Inner"; a Java model failure is logged and yields null.
     */
    private String constructLookupName(IType theType) {
        String lookupPath = null;
        try {
            if (theType.isMember()) {
                IType declaringType = theType.getDeclaringType();
                String declLookupPath = constructLookupName(declaringType);
                lookupPath =
                    new StringBuffer().append(declLookupPath).append("$").append(theType.getElementName()).toString();
            }
            //theType is not a member
            else {
                lookupPath =
                    new StringBuffer().append(theType.getPackageFragment().getElementName()).append("#").append(
                        theType.getElementName()).toString();
            }
        } catch (JavaModelException e) {
            Logger.logException(this.toString(), e);
        }
        return lookupPath;
    }

    public List getPropertyList(IType theType) {
        List proplist = new ArrayList();
        try {
            BeaninfoNature nature =
                BeaninfoNature.getRuntime(theType.getJavaProject().getProject());
            String fqName = constructLookupName(theType);

            JavaClass jc = (JavaClass) nature.getResourceSet().getEObject(
                URI.createURI("java:/" + fqName), true);

            // The properties are copied into a new list before Utilities supplies the iterator of
            // property entries added below.
            EList elist = new BasicEList(jc.getAllProperties());

            java.util.Iterator iter = Utilities.getPropertiesIterator(elist);
            while (iter.hasNext())
                proplist.add(iter.next());

        } catch (CoreException ex) {
            // On a CoreException the error is logged and whatever was collected so far is
            // returned, possibly empty but never null.
            Logger.logException(this.toString(), ex);
        }

        return proplist;
    }

    /**
     * Cuts at the first '[', so "a.B[]" becomes "a.B"; null is returned unchanged, and a '[' at
     * index 0 leaves the name as is.
     */
    public static String stripArrayBrackets(String name) {
        String str = name;
        if (str != null) {
            int loc = name.indexOf("["); //$NON-NLS-1$
            if (loc > 0)
                str = name.substring(0, loc);
        }
        return str;
    }

}
