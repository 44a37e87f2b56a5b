/*
 * Model node for a push directive with no features of its own beyond PLINodeImpl; it only reports
 * its own EClass, so reflective access and type checks identify it as a push directive.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PushDirective;

import org.eclipse.emf.ecore.EClass;

public class PushDirectiveImpl extends PLINodeImpl implements PushDirective {

    public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected PushDirectiveImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.PUSH_DIRECTIVE;
    }

} //PushDirectiveImpl
