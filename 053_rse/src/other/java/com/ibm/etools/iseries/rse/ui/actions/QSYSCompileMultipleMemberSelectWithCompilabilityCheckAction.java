package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.compile.CompilablePropertyTester;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import org.eclipse.rse.ui.SystemBasePlugin;

/**
 * Compiles multiple members in one-shot, shown only for compilable resources.
 */
public class QSYSCompileMultipleMemberSelectWithCompilabilityCheckAction extends QSYSCompileMultipleMemberSelectAction
{

	public static final String Copyright = " \u00A9  Copyright Example Vendor 2013."; //$NON-NLS-1$ 
	
	/**
	 * Constructor, using the active workbench shell as parent shell
	 */
	public QSYSCompileMultipleMemberSelectWithCompilabilityCheckAction()
	{
		// The shell is taken once when the action is built, from the active workbench window at
		// that moment.
		super(SystemBasePlugin.getActiveWorkbenchShell());
	}
	
    /**
     * Determine whether this action should be shown, if the selected object is of a desired type.
     * Only QSYS resources that are compilable qualify.
     */
    public boolean checkObjectType(Object selectedObject) {
    	// Anything that is not an IQSYSResource hides the action; resources are asked the
    	// "isCompilable" property test.
    	if (selectedObject instanceof IQSYSResource) {
    		CompilablePropertyTester compilablePropertyTester = new CompilablePropertyTester();
    		boolean compilable = compilablePropertyTester.test(selectedObject,
    				"isCompilable", null, null); //$NON-NLS-1$
    		return compilable;    		
    	}
    	return false;
    }
}
