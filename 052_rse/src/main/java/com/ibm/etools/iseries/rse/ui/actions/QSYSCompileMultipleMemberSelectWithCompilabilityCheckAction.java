package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.compile.CompilablePropertyTester;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import org.eclipse.rse.ui.SystemBasePlugin;

/**
 * A filtered version of the QSYSCompileMultipleMemberSelectAction. The
 * action is only made available for QSYS resources that are compilable.
 */
public class QSYSCompileMultipleMemberSelectWithCompilabilityCheckAction extends
		QSYSCompileMultipleMemberSelectAction {
	
	/**
	 * Adds a compilability check to the multi-member compile action, so the action appears only
	 * for compilable QSYS resources.
	 */
	public static final String Copyright = " \ufffd  Copyright IBM Corporation 2013."; //$NON-NLS-1$
	
	/**
	 * Constructor
	 * @see #checkObjectType(Object)
	 */
	public QSYSCompileMultipleMemberSelectWithCompilabilityCheckAction() {
		// The shell comes from the active workbench window when this object is built.
		super(SystemBasePlugin.getActiveWorkbenchShell());
	}
	
	/*
	 * Accepts only QSYS resources that are compilable.
	 */
	public boolean checkObjectType(Object selectedObject) {
		if(selectedObject instanceof IQSYSResource) {
			CompilablePropertyTester compilablePropertyTester = new CompilablePropertyTester();
			// The same "isCompilable" test the compile-all scan uses, so both actions agree on
			// which members qualify.
			boolean compilable = compilablePropertyTester.test(selectedObject, "isCompilable", null, null); //$NON-NLS-1$
			return compilable;
		}
		return false;
		
	}

}
