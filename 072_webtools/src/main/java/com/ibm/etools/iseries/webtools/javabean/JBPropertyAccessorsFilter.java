/*
 * Removes method entries from an attribute array when they match a getter or setter of a property
 * among the reference node's children. The filter first builds text signatures of those accessors,
 * then drops each method whose signature appears in them. The reference can be swapped between
 * calls through the setter.
 */
package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBProperty;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBFormFieldData;

import java.util.Vector;

/**
 * This filter will remove any methods that correspond to a getter
 * or setter of a property.
 */
public class JBPropertyAccessorsFilter implements JBAttributesFilter {
    /**
     * Parent node whose child properties supply the accessor signatures; when it is null,
     * filtering leaves the input untouched.
     */
    private IWTJBFormFieldData reference;
    
    public JBPropertyAccessorsFilter(IWTJBFormFieldData referenceParent) {
        reference=referenceParent;
    }
    /**
     * Returns the input array itself unless at least one method was removed. For example, a
     * reference with no children yields no accessors, so the input comes back as is.
     */
    public IWTJBFormFieldData[] filter(
                IWTJBFormFieldData attributes[]) {
          Vector ret=new Vector();
          boolean methodOmitted=false;
          if(reference!=null) {
                // Collect the signatures of all property accessors of the reference.
                Vector jbAccessors=new Vector();
                // The reference's children are read afresh on each call, so later changes to the
                // parent are picked up.
                IWTJBFormFieldData root=reference;
                if(root!=null) {
                    IWTJBFormFieldData children[]=root.getChildren();
                    if(children!=null && children.length>0) {
                        for(int i=0;i<children.length;i++) {
                            if(children[i] instanceof IWTJBProperty) {
                                  IWTJBProperty property=
                                        (IWTJBProperty)children[i];
                                  IWTJBMethod getter=
                                        property.getGetterMethod();
                                  if(getter!=null) {
                                        // Getter signatures combine the return type's signature, a
                                        // space and the method name.
                                        String getterSignature= getter
                                              .getReturnResult()
                                              .getTypeSignature();
                                        getterSignature+=" "
                                              +getter.getMethodName();
                                        jbAccessors.add(getterSignature);
                                  }
                                  IWTJBMethod setter=
                                        property.getSetterMethod();
                                  if(setter!=null) {
                                        // Setter signatures use the method's own type signature,
                                        // the same form built for candidate methods below, so both
                                        // sides compare alike.
                                        String setterSignature=setter
                                              .getTypeSignature();
                                        setterSignature+=" "
                                              +property.getSetterMethod()
                                              .getMethodName();
                                  jbAccessors.add(setterSignature);
                                  }
                            }
                        }
                    }
                }
                if(jbAccessors.size()>0) {
                   // All accessor signatures are joined into one bracketed, comma-separated
                   // string. A method counts as an accessor when its signature text occurs
                   // anywhere in it, not only as a whole entry.
                   String sandbox=jbAccessors.toString();
                   for(int i=0;i<attributes.length;i++) {
                       if(attributes[i] instanceof IWTJBMethod) {
                           IWTJBMethod method=(IWTJBMethod)attributes[i];
                           String methodSignature=
                                 method.getTypeSignature()
                                 +" "+method.getMethodName();
                           if(sandbox.indexOf(methodSignature)==-1) {
                               ret.add(attributes[i]);
                           } else {
                               methodOmitted=true;
                           }
                       } else {
                           // Non-method entries are always kept.
                           ret.add(attributes[i]);
                       }
                   }
                }
          }
          if(methodOmitted) {
                return (IWTJBFormFieldData[])ret.toArray(
                      new WTJBFormFieldData[ret.size()]);
          } else {
                return attributes;
          }
     }
     /**
      * Takes effect on the next call to filter; nothing is cached between calls.
      */
     public void setReference(IWTJBFormFieldData newReference) {
        reference=newReference;
  }
}
