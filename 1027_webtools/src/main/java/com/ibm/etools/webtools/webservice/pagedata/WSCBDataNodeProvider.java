/*
 * Decides whether a code-behind getter should show up as a web service bean node in the page data
 * model. createPageDataNode reads the method's Javadoc through a code-behind JavaModel and
 * requires a methodEntry tag. It then resolves the return type and checks it against endpoint
 * interfaces collected from the project's web service clients and from its Axis clients. A
 * WSCBJavaBeanPageDataNode is built only when a matching interface comes back.
 * buildAxisEndpointInterfaces appends to the caller's list in place, and a null return means no
 * node for that method.
 */
package com.ibm.etools.webtools.webservice.pagedata;

import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNodeProvider;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.util.WebServicesClientUtil;
import com.ibm.etools.webtools.webservice.data.internal.AxisWebServiceLocator;
import com.ibm.etools.webtools.webservice.data.internal.WSClientInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class WSCBDataNodeProvider implements ICBDataNodeProvider {
	
	public WSCBDataNodeProvider(){
		
	}

	/**
	 * Create a page data node for the method, if this is a web services bean
	 */
	public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod method, IPageDataNode parent) {

		ICBDataNode beanNode = null;
		String methodLabel = method.getElementName();
		// Only names starting with get are examined; any other method returns null at once.
		if(methodLabel.startsWith("get")){//$NON NLS-1$
			IDOMDocument xmlDoc = ((PageDataModel)pdModel).getIDOMModel().getDocument();
			ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
			// The model is acquired here, and the finally block below releases it even when
			// reading the method fails.
			JavaModel model = JavaModelManager.getInstance().getModel("codebehind", pdModel.getResource().getProject(), language.getCBInfo().location);//$NON NLS-1$
			ReadMethodCommand readCmd = new ReadMethodCommand();
			try {
				readCmd.setIdentifier(method.getElementName());
				readCmd.setParameterNames(method.getParameterNames());
				readCmd.setParameters(method.getParameterTypes());
				// A JavaModelException is only printed and processing goes on, so getJavadoc below
				// can yield null; the null check handles that.
				readCmd.execute(model, null);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}finally{
				model.release();
			}

			JavaDocInfo jDocInfo = readCmd.getJavadoc();
			// Without a methodEntry tag in the method's Javadoc, no node is built.
			if(jDocInfo != null && jDocInfo.getCommentForTag("methodEntry") != null){//$NON NLS-1$
		        String realClassName = JavaCodeUtil.getResolvedReturnType(method);
		        IProject proj = pdModel.getResource().getProject();
		        //	Make sure that this method has a return type that is also a webservice that we can explore
		        //	First build the list of the end point interfaces that we'll need to compare this return type to
				List endPointInterfaces = new ArrayList(1);
		        IVirtualComponent component =ComponentCore.createComponent(proj);
		        // The project's web service client interfaces go in first, and the Axis ones are
		        // appended to the same list.
		        WebServicesClientUtil.buildEndPointInterfaces(component, endPointInterfaces);
				buildAxisEndpointInterfaces(component.getProject(), endPointInterfaces);	        	
				JavaHelpers beanHelper = null;
				try {
					// If introspection throws, beanHelper stays null and is passed on to
					// getImplementedEndPointInterface as it is.
					beanHelper = JavaTypeUtil.introspect(realClassName, proj);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (JavaModelException e) {
					e.printStackTrace();
				} catch (CoreException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
				}
		        JavaClass returnedVal = WebServicesClientUtil.getImplementedEndPointInterface(beanHelper, endPointInterfaces, proj);
				// A null result means the return type matched no collected interface, and the
				// method returns null.
				if (returnedVal != null) {
						IDOMDocument xmldoc = ((PageDataModel)pdModel).getIDOMModel().getDocument();
						String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmldoc);
						// The node is created under the model root, with the code-behind bean name
						// from the page document and the resolved return type as its class name.
						beanNode = new WSCBJavaBeanPageDataNode(method,pdModel,pdModel.getRoot(),codeBehindBeanName,realClassName);
				}
			}
		}
		return beanNode;
	}

	/**
	 * Appends an interface type for each Axis client that has a class which can be introspected.
	 * Clients with no class, or whose class is not found, are skipped. A CoreException on a class
	 * ends the whole scan and keeps the entries added so far.
	 */
	private void buildAxisEndpointInterfaces(IProject project, List endPointInterfaces){
		List clients=AxisWebServiceLocator.instance().getWebServiceClients(null, project);
		Iterator iter=clients.iterator();
		while(iter.hasNext()){
			WSClientInfo wsClient=(WSClientInfo)iter.next();
			JavaHelpers beanHelper=null;
			String qName= null;
			try {
				if(wsClient.getCls() != null){
					qName= wsClient.getCls().getFullyQualifiedName();
					beanHelper = JavaTypeUtil.introspect(qName, project);
				}
			}catch (CoreException e) {
				return ;
			}catch (ClassNotFoundException e) {
				//it is ok to keep beanHelper as null
			}
			JavaHelpers endPointInterface = null;
			// qName is set whenever beanHelper is, since introspection runs only after qName is
			// assigned.
			if(beanHelper!=null &&  qName != null){
				try {
					endPointInterface = JavaTypeUtil.introspect(wsClient.getInterface().getFullyQualifiedName(), project);
				} catch (CoreException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				endPointInterfaces.add(endPointInterface);
			}
		}
	}
}
