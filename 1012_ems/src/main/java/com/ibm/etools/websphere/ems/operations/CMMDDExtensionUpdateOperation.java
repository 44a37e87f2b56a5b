/*
 * Holds the EJB jar, bean, bean method, late-reply flag, listener port name and selector given to
 * it. execute prints a trace line, resolves the EJB jar file of the workspace project named by the
 * jar's display name, and discards the result.
 */
package com.ibm.etools.websphere.ems.operations;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;

public class CMMDDExtensionUpdateOperation extends CMMOperation {
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected EJBJar ejbJar;
	protected EnterpriseBean bean;
	protected IMethod beanMethod;
	protected boolean handleLateReply;
	protected String listenerPortName;
	protected String selector;
	public CMMDDExtensionUpdateOperation(
		EJBJar ejbJar,
		EnterpriseBean bean,
		IMethod beanMethod,
		boolean handleLateReply,
		String listenerPortName,
		String selector)
	{
		super();
		this.ejbJar = ejbJar;
		this.bean = bean;
		this.beanMethod = beanMethod;
		this.handleLateReply = handleLateReply;
		this.listenerPortName = listenerPortName;
		this.selector = selector;
	}
	protected void execute(IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException, CoreException {
		try {

			System.out.println("Execute!");
			EJBNatureRuntime.getRuntime(
				J2EEPlugin.getWorkspace().getRoot().getProject(
					ejbJar.getDisplayName())).asEJBJarFile();
		} catch (Throwable t) {
			t.printStackTrace();
		};
	}
}
