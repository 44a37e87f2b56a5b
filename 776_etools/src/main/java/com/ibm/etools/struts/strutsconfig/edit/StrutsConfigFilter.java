/*
 * Filters viewer elements so that only one kind of Struts config model object passes, chosen by
 * the integer code given to the constructor. select switches on that code and tests the element's
 * runtime type. The dyna form bean case also looks up the bean's declared type in the Java model
 * of the bean's workspace project. Codes with no case in the switch, including OTHERS and any
 * value outside 1 to 11, make the filter reject every element.
 */
package com.ibm.etools.struts.strutsconfig.edit;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.util.StrutsUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class StrutsConfigFilter extends ViewerFilter {
	/**
	 * Type codes accepted by the constructor; OTHERS has no case in select, so a filter built with
	 * it hides everything.
	 */
	public static final int OTHERS = 0;
	public static final int ACTION_MAPPING = 1;
	public static final int DATA_SOURCE = 2;
	public static final int FORWARD = 3;
	public static final int FORM_BEAN = 4;
	public static final int SET_PROPERTY = 5;
	public static final int FORM_PROPERTY = 6;
	public static final int EXCEPTION = 7;
	public static final int CONTROLLER = 8;
	public static final int MESSAGE_RESOURCES = 9;
	public static final int PLUGIN = 10;
	public static final int DYNA_FORM_BEAN = 11;
	protected int type;

	public StrutsConfigFilter(int newType) {
		super();
		this.type = -1;
		this.type = newType;
	}

	/**
	 * Returns true only when the element matches the kind fixed at construction; parentElement and
	 * viewer are not consulted, so the same element is judged alike under any parent.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean retVal = false;
		switch (type) {
			case ACTION_MAPPING :
				if (element instanceof ActionMapping)
					retVal = true;
				break;
			case DATA_SOURCE :
				if (element instanceof DataSource)
					retVal = true;
				break;
			case FORWARD :
				if (element instanceof Forward)
					retVal = true;
				break;
			case FORM_BEAN :
				if (element instanceof FormBean)
					retVal = true;
				break;
			case SET_PROPERTY :
				if (element instanceof SetProperty)
					retVal = true;
				break;
			case FORM_PROPERTY :
				if (element instanceof FormProperty)
					retVal = true;
				break;
			case EXCEPTION :
				if (element instanceof Exception0)
					retVal = true;
				break;
			case CONTROLLER :
				if (element instanceof Controller)
					retVal = true;
				break;
			case MESSAGE_RESOURCES :
				if (element instanceof MessageResources)
					retVal = true;
				break;
			case PLUGIN :
				if (element instanceof Plugin0)
					retVal = true;
				break;
			case DYNA_FORM_BEAN :
				// A form bean passes as a dyna form either when its declared type name is a dyna
				// form itself or when that type, resolved in the project, is a subclass of one;
				// plain FormBean instances without a set type are rejected.
				if (element instanceof FormBean) {
					FormBean bean = (FormBean) element;
					// Only beans whose type attribute is explicitly set are examined; an unset
					// type leaves retVal false.
					if (bean.isSetType()) {
						String typeName = bean.getType();
						if (StrutsUtil.isDynaForm(typeName))
							retVal = true;
						else {
							// Look the type up in the bean's project to see whether it extends a dyna form
							IFile file = WorkspaceSynchronizer.getFile(((FormBean) element).eResource());
							IProject project = file.getProject();
							// The Java project is derived from the resource that holds the bean,
							// so the type name is resolved against that project's classpath.
							IJavaProject javaProject = JavaCore.create(project);
							if (typeName != null) {
								// A JavaModelException from the lookup is swallowed, leaving
								// retVal false, so the bean is hidden rather than the viewer
								// failing.
								try {
									IType iType = javaProject.findType(typeName);
									if (StrutsUtil.isSubClassOfDynaForm(iType))
										retVal = true;
								} catch (JavaModelException e) {
								}
							}
						}
					}
				}
				break;
		}
		return retVal;
	}
}
