/*
 * Wraps a managed-bean element from a faces config and derives child handles for its actions. The
 * bean class name is looked up as a Java type in the project of the parent file handle. Every
 * method with no parameters that returns String becomes a FacesActionObject, which the factory
 * turns into a child handle with this handle as its parent. isPageCodeBean repeats the type lookup
 * to inspect the bean's direct superclass.
 */
package com.ibm.etools.model2.faces.index.facesconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.model2.base.util.Model2Util;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class ManagedBeanHandle extends FacesConfigModelHandle implements IAdaptable {
	/** Handle type for instances of this class. */
	public static final IHandleType TYPE_MANAGED_BEAN_HANDLE = new ClassBasedHandleType(ManagedBeanHandle.class);

	private ManagedBeanType managedBean;
	private IHandleFactory factory;
	/**
	 * Holds the type found by getFacesActionHandles so later calls reuse it. If the lookup returns
	 * null, the field stays null and the lookup is tried again on the next call.
	 */
	private IType type;


	public ManagedBeanHandle(ManagedBeanType managedBean, IHandle parent, IHandleFactory factory) {
		super(parent);
		this.managedBean = managedBean;
		this.factory = factory;
	}

	/**
	 * @see IHasChildren#getChildren(IHandleTypeFilter)
	 */
	public IHandle[] getChildren(IHandleTypeFilter filter) {
		// The filter is ignored, so the children are always the full list of action handles.
		ArrayList actions = getFacesActionHandles();
		return (IHandle[]) actions.toArray(new IHandle[actions.size()]);
	}

	/**
	 * @see IHandle#getName()
	 */
	public String getName() {
		return (managedBean.getManagedBeanName() == null) ? ("") : (managedBean.getManagedBeanName());
	}

	/**
	 * Gets the className of the ManagedBean class.
	 * 
	 * @return String
	 */
	public String getClassname() {
		return (managedBean.getManagedBeanClass() == null) ? ("") : (managedBean.getManagedBeanClass());
	}

	/**
	 * @see IHandle#getType()
	 */
	public IHandleType getType() {
		return TYPE_MANAGED_BEAN_HANDLE;
	}


	public Notifier getPart() {
		return managedBean;
	}
	
	public boolean isPageCodeBean() {
        if (managedBean != null) {
            String managedBeanClassName = managedBean.getManagedBeanClass();
            if (managedBeanClassName != null) {
                IProject project = getProject();
                IType type = Model2Util.getType(project, managedBeanClassName);
                if (type != null) {
                    String className = null;
                    try {
                        // Only the simple name of the direct superclass is compared, so its
                        // package is not checked. For example, a superclass signature for
                        // a.b.PageCodeBase yields PageCodeBase and matches.
                        className = Signature.getSignatureSimpleName(type.getSuperclassTypeSignature());
                        return "PageCodeBase".equals(className);
                    } catch (JavaModelException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }
	
	
	/**
	 * Gets the FacesActions for this Managed Bean.
	 *
	 * @return ArrayList
	 */
	public ArrayList getFacesActionHandles() {
		ArrayList ret = new ArrayList();
		if (null != managedBean) {
			String managedBeanClassName = managedBean.getManagedBeanClass();
			if (null != managedBeanClassName) {
				
				if (type == null){
					IProject project = getProject();
					type = Model2Util.getType(project, managedBeanClassName);
				}
				
				if (null != type && type.exists()) {
					
					IResource res;
					try {
						// Each action object gets the project of the type's underlying resource,
						// not the project of the config file. If the type has no resource, or the
						// resource has no project, no actions are added.
						res = type.getUnderlyingResource();
						
					if( res != null && res.getProject() != null){
					
					IMethod[] methods;
					try {
						methods = type.getMethods();
						for (int i = 0; i < methods.length; i++) {
							IMethod method = methods[i];
							// The return type must equal the unresolved signature built for
							// String, which is "QString;". A method whose source declares
							// java.lang.String in full has a different signature and is not
							// included.
							if (0 == method.getNumberOfParameters()) {
								if (method.getReturnType().equals(Signature.createTypeSignature("String", false))) {
									String actionName = method.getElementName();
									ret.add(factory.getHandle(new FacesActionObject(actionName, managedBean.getManagedBeanName(),res.getProject()), this));
								}
							}
						}
					} catch (JavaModelException e) {
						// If reading the methods fails, the actions gathered so far are returned.
						return ret;
					}
					}
					} catch (JavaModelException e1) {
						// the type's resource is unavailable; no actions are returned
					}
					
				}
			}
		}
		return ret;
	}
	

	/**
	 * Get the IProject of this Handle.
	 * 
	 * @return IProject
	 */
	private IProject getProject() {
		// The direct parent must be a FacesConfigFileHandle, otherwise this cast throws.
		FacesConfigFileHandle parent = (FacesConfigFileHandle) getParent();
		return parent.getResource().getProject();
	}
	/**
	 * @see IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		// Returns this handle for its own class and the wrapped bean for ManagedBeanType. Any
		// other adapter class gives null.
		if (adapter == ManagedBeanHandle.class) {
			return this;
		} else if (adapter == ManagedBeanType.class) {
			return getManagedBean();
		} else {
			return null;
		}
	}

	/**
	 * Gets the managedBean associated with this handle.
	 * 
	 * @return ManagedBean
	 */
	public ManagedBeanType getManagedBean() {
		return managedBean;
	}
 
	/**
	 * @see Object#toString()
	 */
	public String toString() {
		// The result looks like "Managed Bean: cart class: shop.Cart". An empty name or class
		// appears as an empty string.
		StringBuffer sb = new StringBuffer();
		sb.append("Managed Bean: "); //$NON-NLS-1$
		sb.append(getName());
		sb.append(" class: "); //$NON-NLS-1$
		sb.append(getClassname());
		return sb.toString();

	}

}
