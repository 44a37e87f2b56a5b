/*
 * Decides whether a code-behind getter stands for a web service proxy bean and, if it does, builds
 * a WSCBJavaBeanPageDataNode for it. createPageDataNode reads the method's Javadoc through the
 * "codebehind" Java model. It then collects endpoint interfaces from the component's web service
 * clients and from Axis clients, and checks the method's resolved return type against them. A
 * method that fails any check yields null.
 */
package com.ibm.etools.webtools.services.ui.internal.webservice.pagedata;

import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNodeProvider;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedataview.javabean.util.WebServicesClientUtil;
import com.ibm.etools.webtools.services.internal.webservice.JavaTypeUtil;
import com.ibm.etools.webtools.services.ui.internal.webservice.data.AxisWebServiceLocator;
import com.ibm.etools.webtools.services.ui.internal.webservice.data.WSClientInfo;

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

	public WSCBDataNodeProvider() {
		super();
	}

	/**
	 * Appends to endPointInterfaces the introspected interface of each Axis client whose
	 * implementing class resolves in the project. A client with no class, or whose class is not
	 * found, is skipped. A CoreException while resolving a class ends the loop, and interfaces
	 * already added stay in the list.
	 */
	private void buildAxisEndpointInterfaces(IProject project, List endPointInterfaces) {
		List clients = AxisWebServiceLocator.instance().getWebServiceClients(null, project);
		
		Iterator iter = clients.iterator();
		while (iter.hasNext()) {
			WSClientInfo wsClient = (WSClientInfo) iter.next();
				JavaHelpers beanHelper = null;
				String qName = null;
				try {
					if (wsClient.getCls()!=null) {
						qName =  wsClient.getCls().getFullyQualifiedName();
						beanHelper = JavaTypeUtil.introspect(qName, project);
					}
				} catch (CoreException e) {
					return;
				} catch (ClassNotFoundException e) {
					// catch an exception and continue processing list. Non-existent beans
					// will cause this, but it is benign
				}

				JavaHelpers endPointInterface = null;
				if (beanHelper != null && qName!=null) {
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

	/**
	 * Constructs a new instance of WSCBJavaBeanPageDataNode if
	 * the given method represents a web service method
	 */
	public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod method, IPageDataNode parent) {
		// Only methods whose names start with "get" are examined, and any other method returns
		// null at once.
		if (method.getElementName().startsWith("get")) {
			IDOMDocument xmlDoc = ((PageDataModel) pdModel).getIDOMModel().getDocument();
			ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
			JavaModel model =
				JavaModelManager.getInstance().getModel(
					"codebehind", //$NON-NLS-1$
					pdModel.getResource().getProject(),
					language.getCBInfo().location);
			// The Javadoc is fetched by running ReadMethodCommand against the model, which matches
			// the method by name, parameter names and parameter types.
			ReadMethodCommand readCmd = new ReadMethodCommand();
			try {
				readCmd.setIdentifier(method.getElementName());
				readCmd.setParameterNames(method.getParameterNames());
				readCmd.setParameters(method.getParameterTypes());
				readCmd.execute(model, null);
			} catch (JavaModelException e) {
				e.printStackTrace();
			} finally {
				// Releasing in finally returns the model to the manager even if the read throws.
				// The Javadoc read afterwards is checked for null before use.
				model.release();
			}

			JavaDocInfo jDocInfo = readCmd.getJavadoc();
			// Only a method whose Javadoc carries a methodEntry tag goes on to the endpoint check.
			if (jDocInfo != null
				&& jDocInfo.getCommentForTag("methodEntry") != null) { //$NON-NLS-1$
				String realClassName = JavaCodeUtil.getResolvedReturnType(method);
				IProject proj = pdModel.getResource().getProject();
				List endPointInterfaces = new ArrayList(1);
				IVirtualComponent component = ComponentCore.createComponent(proj);
				// Both sources feed one list: first the component's web service client references,
				// then the Axis clients of the same project.
				WebServicesClientUtil.buildEndPointInterfaces(component, endPointInterfaces);
				// Also add the endpoint interfaces of the Axis web service clients
				buildAxisEndpointInterfaces(component.getProject(), endPointInterfaces);
				JavaHelpers beanHelper = null;
				try {
					// If the return type cannot be introspected, beanHelper stays null and is
					// still passed to the endpoint check.
					beanHelper = JavaTypeUtil.introspect(realClassName, proj);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (JavaModelException e) {
					e.printStackTrace();
				} catch (CoreException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					// Non-existent beans will cause this, but it is benign
				}
				// When this returns a non-null interface, the node is created under the root with
				// the code-behind bean name, and realClassName becomes its class name.
				JavaClass returnedVal = WebServicesClientUtil.getImplementedEndPointInterface(beanHelper, endPointInterfaces, proj);
				if (returnedVal != null) {
					IDOMDocument xmldoc = ((PageDataModel) pdModel).getIDOMModel().getDocument();
					String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmldoc);
					return new WSCBJavaBeanPageDataNode(
						method,
						pdModel,
						pdModel.getRoot(),
						codeBehindBeanName,
						realClassName);
				}
			}
		}
		return null;
	}
}
