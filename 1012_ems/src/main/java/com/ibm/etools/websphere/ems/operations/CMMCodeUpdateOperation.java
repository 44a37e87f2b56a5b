/*
 * Rewrites the Java source of a bean class as a workspace operation. execute finds the class's
 * compilation unit, takes a working copy of it from the EJB edit model, resolves the top-level
 * type by its short name and passes both to the subclass's generateCode. Failures are logged
 * through CMMUtils, shown as an error on the wizard's summary page, or both, and then rethrown to
 * the runner. Subclasses that build methods as DOM nodes can use the shared DOM factory and the
 * exception helpers.
 */
package com.ibm.etools.websphere.ems.operations;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.ui.J2EEEditorUtility;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMFactory;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.wizard.WizardPage;

public abstract class CMMCodeUpdateOperation extends CMMOperation {
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	/**
	 * Created on first use by getDOMFactory and then shared by every instance and subclass.
	 */
	protected static IDOMFactory fDOMFactory  = null;

	protected JavaClass clazz;
	protected String className;
	protected IJavaProject jproj;
	protected Collection methods;
	protected CMMModel model;
	protected EJBEditModel editModel;
	protected SummaryPage lastPage;

	protected String temporary;
	protected CMMCodeUpdateOperation(
		JavaClass jc,
		Collection methods,
		IJavaProject jproj,
		EJBEditModel model,
		CMMModel mmodel,
		SummaryPage lastPage) {
		super();
		this.clazz = jc;
		this.jproj = jproj;
		this.editModel = model;
		this.methods = methods;
		// Holds the fully qualified name until execute replaces it with the short name.
		className = ((JavaHelpers) jc).getJavaName();
		this.model = mmodel;
		this.lastPage = lastPage;
	}
	protected void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException, CoreException {
		try {
			// With no compilation unit, or no working copy from the edit model, execute returns
			// early and changes nothing.
			ICompilationUnit cus = J2EEEditorUtility.getCompilationUnit(clazz,jproj);
			if (cus == null) {
				return;
			}
			ICompilationUnit fWorkingClass = editModel.getWorkingCopy(cus, false);
			if (fWorkingClass == null) {
				return;
			}

			// The type is looked up by simple name, so "java.io.IOException" would be looked up as
			// "IOException".
			className = getShortName(((JavaHelpers) clazz).getJavaName());
			IType type = fWorkingClass.getType(className);

			try {
				generateCode(type, fWorkingClass);
			} catch (JavaModelException e) {
				String errMsg =
					CMMUtils.getNLSString1(
						"_EXC_code_generation_exception_log",
						e.getLocalizedMessage());
				CMMUtils.logErrorMessage(errMsg);
				throw new InvocationTargetException(e);
			} catch (Throwable ee) {
				((WizardPage) lastPage).setErrorMessage(
					CmmPlugin.getString("_EXC_generate_code_failed"));
				throw new InvocationTargetException(ee);
			}
		} catch (CoreException cre) {
			((WizardPage) lastPage).setErrorMessage(
				CmmPlugin.getString("_EXC_generate_code_failed"));
			String errMsg =
				CMMUtils.getNLSString1(
					"_EXC_code_generation_exception_log",
					cre.getLocalizedMessage());
			CMMUtils.logErrorMessage(errMsg);
			throw cre;
		}
	}
	public static IDOMFactory getDOMFactory() {
		if (fDOMFactory == null)
			fDOMFactory = new DOMFactory();
		return fDOMFactory;
	}

	/**
	 * Returns the unit itself only when it is already a working copy, otherwise null.
	 */
	protected ICompilationUnit getExistingWorkingCopy(ICompilationUnit cu) throws JavaModelException {
		return cu.isWorkingCopy() ? cu : null;
	}
	protected ICompilationUnit getCU() {
		return J2EEEditorUtility.getCompilationUnit(clazz, jproj);

	}

	protected abstract void generateCode(IType type, ICompilationUnit cu) throws JavaModelException;
	/**
	 * Adds each sender exception name held in the model to the method's throws clause, skipping
	 * names already declared. A null array leaves the method unchanged.
	 */
	protected void addExceptions(IDOMMethod imethod) {
		if (model.senderExcNames == null) {
			return;
		}
		String[] excNames = model.senderExcNames;
		for (int i=0; i<excNames.length; i++) {
			addException(imethod,excNames[i]);
		}

	}
	protected void addException(IDOMMethod imethod,String excName) {
		if (!containsException(imethod,excName))
			imethod.addException(excName);
		
	}
	/**
	 * An existing entry matches either the given name or its short form. With "IOException"
	 * declared, "java.io.IOException" counts as present, but the reverse case does not match.
	 */
	protected boolean containsException(IDOMMethod m,String excName) {
		String[] exNames = m.getExceptions();
		if (exNames != null) {
			for (int j = 0; j < exNames.length; j++) {
				if (exNames[j].equals(excName) || exNames[j].equals(getShortName(excName)))
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns the text after the last dot, so "java.io.IOException" gives "IOException". A name
	 * with no dot, or whose only dot is at index 0, is returned whole.
	 */
	protected String getShortName(String generatedClazz) {
		
		int lastIndex = generatedClazz.lastIndexOf(".");
		
		if (lastIndex > 0) {
			return generatedClazz.substring(lastIndex + 1,generatedClazz.length());
		}
		else {
			return generatedClazz;
		}
		
	}

}
