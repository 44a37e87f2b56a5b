/*
 * Generates an interface's Java source by writing each stored method signature followed by ";\n"
 * after `super.store()`, then the type footer. Stored methods are plain strings rather than
 * MethodBuilders, and `removeMethod` drops the first equal string. Output follows ClassBuilder's
 * path: reconciliation through a working copy of a newly created compilation unit, or a direct
 * commit. Creation errors restore the old unit, delete the temporary one, log, and set result 1.
 */
package com.ibm.etools.rad.codegen.struts.bld.vaj;

import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.jef.VisitorContext;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;

import java.util.Enumeration;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IWorkingCopy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.DOMException;

/**
 * Builder to update interfaces.
 * Currently delete are supported.
 */
public final class InterfaceBuilder extends TypeBuilder 
{
	public InterfaceBuilder(
		String name,
		String packageName,
		String projectName,
		VisitorContext ctx)
	{
		super(name, packageName, projectName, ctx);
	}

	public void addMethod(String method) {
	}

	public void removeMethod(String method) {
		_methods.removeElement(method);
	}

	public void load() { super.load();}

	public void store() throws JefException 
	{
		String methodContentStr = null;
		super.store();
		// Each element is cast to String, so any other element type throws ClassCastException.
		// "public int size()" becomes "public int size();\n".
		for (Enumeration e = _methods.elements(); e.hasMoreElements();) {
			String method = (String) e.nextElement();
			methodContentStr = method +";\n";
			_newClassString = _newClassString + methodContentStr;
		}

		_newClassString = _newClassString + _newClassStringFooter;

		if (hasReconciliation()) {
			ICompilationUnit cu = null;
			try {
				cu = _packageFragment.createCompilationUnit(getJavaName(),
					_newClassString, true, null);
			} catch (JavaModelException e1) {
				retryOldCompilationUnit();
				deleteTemporyCompilationUnit();
				
				String errorString = SCGPlugin.getResourceString(
				                                "CodeGen_ERROR_0017",
												 getJavaName(), e1.toString());
				SCGPlugin.getInstance().logError(errorString);					
								
				getVisitorContext().getGenResult().setGenerationResult(
						1,
						SCGPlugin.getResourceString("CodeGen_ERROR_0005"));
			} catch (DOMException e2) {
				retryOldCompilationUnit();
				deleteTemporyCompilationUnit();
				
				String errorString = SCGPlugin.getResourceString(
				                                "CodeGen_ERROR_0016",
												 getJavaName(),
											String.valueOf(e2.toString()));
				SCGPlugin.getInstance().logError(errorString);	
																					 
				getVisitorContext().getGenResult().setGenerationResult(
						1,
						SCGPlugin.getResourceString("CodeGen_ERROR_0005"));						
			}
			ICompilationUnit wcu = null;
			// A failed creation leaves `cu` null, so reconciliation receives a null compilation
			// unit.
			if (cu != null && cu.exists()) {
				try {
					wcu = (ICompilationUnit) ((IWorkingCopy) cu).getWorkingCopy();
				} catch (JavaModelException e1) {
					retryOldCompilationUnit();
					deleteTemporyCompilationUnit();

					String errorString = SCGPlugin.getResourceString(
					                                "CodeGen_ERROR_0036",
													 getJavaName(), e1.toString());
					SCGPlugin.getInstance().logError(errorString);										
					
					getVisitorContext().getGenResult().setGenerationResult(
							1,
							SCGPlugin.getResourceString("CodeGen_ERROR_0005"));							
				}
			}				
			setCompilationUnit(wcu);
			
			invokeReconciliation();
		} else 
		{
			commit(_newClassString);
		} 
		// Reached on both branches, deleting the temporary unit after reconciliation or commit.
		deleteTemporyCompilationUnit();	
	}
}
