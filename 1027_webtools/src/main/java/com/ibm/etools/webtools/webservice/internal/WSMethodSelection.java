/*
 * A method tree for a bean node that lists the methods of the web-service endpoint interface the
 * bean implements, not the bean's own methods. When the tree asks for the class node's children,
 * the content provider first looks for the interface among the endpoint interfaces built for the
 * project's component. If none is found, it matches the bean class against AxisWebServiceLocator
 * clients and introspects the matching client's interface. Public methods that pass
 * shouldShowMethod become MethodNode children with methodType 1.
 */
package com.ibm.etools.webtools.webservice.internal;

import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.JavaBeanMethodSelection;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.JavaBeanMethodSelection.ClassNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.JavaBeanMethodSelection.JavaBeanMethodTreeContentProvider;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.JavaBeanMethodSelection.JavaBeanMethodTreeLabelProvider;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.JavaBeanMethodSelection.MethodNode;
import com.ibm.etools.webtools.pagedataview.javabean.util.WebServicesClientUtil;
import com.ibm.etools.webtools.webservice.data.internal.AxisWebServiceLocator;
import com.ibm.etools.webtools.webservice.data.internal.WSClientInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.Method;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class WSMethodSelection extends JavaBeanMethodSelection {

	public WSMethodSelection(Composite base, IJavaBeanPageDataNode bean, boolean allConfigurable) {
		super(base, bean, allConfigurable);
	}
	protected void createInput() {
		// Both providers are set before setInput at the end, since the viewer uses them once it
		// has input.
		beanMethodTreeViewer.setLabelProvider(new JavaBeanMethodTreeLabelProvider(this));
		beanMethodTreeViewer.setContentProvider(new JavaBeanMethodTreeContentProvider(this) {
		
		
			public Object[] getChildren(Object parentElement) {
				// Only class nodes have children; any other element returns null and so has no
				// children.
				if (!(parentElement instanceof ClassNode)) {
					return null;
				}
			
				String realClassName = bean.getClassName();
				IFile resource = bean.getPageDataModel().getResource();
				IProject proj = resource.getProject();
				// buildEndPointInterfaces fills this list in place.
				List endPointInterfaces =  new ArrayList(1);
				WebServicesClientUtil.buildEndPointInterfaces(ComponentCore.createComponent(proj), endPointInterfaces);
				
				JavaHelpers beanClass = null;
				try {
					// A failed introspection leaves beanClass null; most exceptions are printed,
					// but ClassNotFoundException is ignored.
					beanClass = JavaTypeUtil.introspect(realClassName, proj);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (JavaModelException e) {
					e.printStackTrace();
				} catch (CoreException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					//do nothing
				} //end try/catch
				// beanClass may still be null here and is passed as is.
				JavaClass returnedVal = WebServicesClientUtil.getImplementedEndPointInterface(beanClass,endPointInterfaces, proj);
				if (returnedVal == null) { //if we didn't get an interface from legacy wsdd, we might have the interface class (axis), check if it is it and use it
					List wsClients = AxisWebServiceLocator.instance().getWebServiceClients(null, proj);
					// The Axis lookup needs both a client list and a resolved bean class.
					if (wsClients != null && beanClass != null) {
						String qualifiedName= beanClass.getQualifiedName();
						Iterator iter = wsClients.iterator();
						while (iter.hasNext()) {
							WSClientInfo clientInfo = (WSClientInfo) iter.next();
							String name = clientInfo.getCls().getFullyQualifiedName();
							// Matches by fully qualified name, and the loop does not stop at a
							// match, so if several clients match, the last one whose interface
							// resolves sets returnedVal.
							if (name.equals(qualifiedName)) {
								try {
									JavaHelpers axisHelper = JavaTypeUtil.introspect(clientInfo.getInterface().getFullyQualifiedName(), proj);
									// Accepted only when the introspected type is an interface and
									// a JavaClass.
									if (axisHelper!=null && axisHelper.isInterface() && axisHelper instanceof JavaClass) {
										returnedVal = (JavaClass) axisHelper;
									}
								} catch (CoreException e) {
									e.printStackTrace();
								} catch (ClassNotFoundException e) {
									//do nothing
								}
							}
						}
					}
				}
				if (returnedVal != null) {					
					List classMethods = returnedVal.getPublicMethods();
					List methodsToShow = new ArrayList();
					// For example, if the interface has public methods a and b and
					// shouldShowMethod rejects b, the class node gets one child, for a.
					for (int i=0; i<classMethods.size(); i++) {
						Method m = (Method) classMethods.get(i);
						if (shouldShowMethod(m)) {
							MethodNode mn= new MethodNode();
							mn.methodType = 1;
							mn.method = m;
							methodsToShow.add(mn);
						}
					}
					return methodsToShow.toArray();
				}
				// When no interface is found by either route, the class node shows no methods.
				return null;
			}
		});
		// Giving the viewer its input makes it query the content provider for the tree.
		beanMethodTreeViewer.setInput(bean);
	}

}
