package com.ibm.etools.wdz.uml.util;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlBuiltinType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Helper functions for working with UML2 model elements.
 */


public class UML2Helpers {
    /**
     * Checks if two model elements are the same or not
     * 
     * @return true if they are the same, false otherwise
     */
    public static final boolean sameElement(EModelElement e1, EModelElement e2) {
        // They are the same if it is the same object
        if (e1 == e2)
            return true;
        // They are the same if NamedElement and qualified name are the same
        if (e1 instanceof NamedElement && e2 instanceof NamedElement) {
            // Unnamed elements give a null qualified name, so comparing two such distinct objects
            // would throw here.
            return ((NamedElement) e1).getQualifiedName().equals(
                ((NamedElement) e2).getQualifiedName());
        }
        return false;
    }
    
    /**
     * Returns the other end on an association
     * @param thisEnd
     * @return Property
     * 
     */
    public static final Property getOtherEnd(Property thisEnd) {
        // An end that belongs to no association has no other end, so the method returns null.
        Association assoc = thisEnd.getAssociation();
        if (assoc != null) {
        	EList memberEnds = assoc.getMemberEnds();
            Iterator iter = memberEnds.iterator();
            while (iter.hasNext()) {
                Property end = (Property)iter.next();
                // Ends are compared by identity, and the first end that is not this one wins, so
                // for an association with more than two ends only one of the others comes back.
                if (end != thisEnd)
                 	return end;
            }
        }
        return null;
    } // end getOtherEnd
    
    /**
     * Converts a UML2 primitive type to its equivalent SqlType
     * @param type
     * @return
     */
    public static final SqlType uml2SqlType(Type type) {
        // A fresh SqlType is built on every call, so callers never share one instance.
        SqlType sqlType = ModelFactory.eINSTANCE.createSqlType();
        if (type != null) {
            String typeName = type.getName();
            // Matching is by exact, case-sensitive simple name, so "string" or a qualified name
            // falls through to the default.
            if (typeName.equals("String")) { //$NON-NLS-1$
                sqlType.setType(SqlBuiltinType.VARCHAR_LITERAL);
                sqlType.setTypeLength(128);
            } else if (typeName.equals("Boolean")) { //$NON-NLS-1$
                sqlType.setType(SqlBuiltinType.CHAR_LITERAL);
                sqlType.setTypeLength(1);
            } else if (typeName.equals("Integer")) { //$NON-NLS-1$
                sqlType.setType(SqlBuiltinType.INTEGER_LITERAL);
                // A length of 0 marks a type whose size is fixed by the SQL type itself.
                sqlType.setTypeLength(0);
            } else if (typeName.equals("UnlimitedNatural")) { //$NON-NLS-1$
            	// We are using UnlimitedNatural type to mean BigInteger type
                sqlType.setType(SqlBuiltinType.BIGINT_LITERAL);
            } else {
                // Don't know this type; use the default
                sqlType.setType(SqlBuiltinType.VARCHAR_LITERAL);
                sqlType.setTypeLength(128);
            }
        } else {
            // Don't know this type; use the default
            sqlType.setType(SqlBuiltinType.VARCHAR_LITERAL);
            sqlType.setTypeLength(128);
        }
        // The type name is always taken from the chosen builtin literal, so it stays in step with
        // the branch above.
        sqlType.setTypeName(sqlType.getType().getName());
        return sqlType;
    }
    
    /**
     * Creates a folder name based on the qualified name of the given package
     * @param pkg
     * @return
     */
    public static final String uml2Folder(org.eclipse.uml2.uml.Package pkg) {
        // A qualified name such as "Model::Orders::Core" gives the folder "model.orders.core".
        String source = pkg.getQualifiedName();
        final StringBuffer result = new StringBuffer();
        for (StringTokenizer tokenizer = new StringTokenizer(source,
            NamedElement.SEPARATOR); tokenizer.hasMoreTokens();) {
            if (result.length() > 0)
                result.append('.');
            // Segments are trimmed, and empty segments never add a dot, because the tokenizer
            // skips them.
            result.append(tokenizer.nextToken().trim());
        }
        return result.toString().toLowerCase();
    }
    
    /**
     * Returns the path below the EGL source folder for the given package name
     * @param packagename
     * @return
     */
    public static final IPath package2path(String packagename) {
        // A package "a.b.c" maps to the path "EGLSource/a/b/c".
        return new Path("EGLSource" + '/' + packagename.replace('.','/'));
    }
} // end UML2Helpers
