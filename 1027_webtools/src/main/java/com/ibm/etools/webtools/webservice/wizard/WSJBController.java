/*
 * Finds web-service proxy beans in a project, stores them on WSWizardData and turns the selected
 * one into a page data node and a page-code task. fillManagedBeans gathers candidates from two
 * sources and selects the first one found. The first source is compiled classes in the project's
 * output containers that implement a known endpoint interface. The second is the Axis client
 * entries returned by AxisWebServiceLocator. createJBPDNode and getPCTask read the selected bean
 * back from the shared WSWizardData, so a bean must be selected before they run.
 */
package com.ibm.etools.webtools.webservice.wizard;

import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.AddJavaBean2PageCodeTask;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JBDataUtil;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBController;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData.JB2PageCodeData;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.WebServicesMethodFilter;
import com.ibm.etools.webtools.pagedataview.javabean.util.WebServicesClientUtil;
import com.ibm.etools.webtools.webservice.data.internal.AxisWebServiceLocator;
import com.ibm.etools.webtools.webservice.data.internal.WSClientInfo;
import com.ibm.etools.webtools.webservice.data.internal.WSProxyBeanData;
import com.ibm.etools.webtools.webservice.pagedata.WSCBJavaBeanPageDataNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WSJBController extends MethodInvokingJBController {

    public WSJBController(MethodInvokingJBData data) {
        super(data);
    }
    
    /**
     * The node is named after the proxy class with its first letter lowercased, so a class named
     * FooProxy gives the bean name fooProxy. A filter built from the endpoint interface is added
     * before JBDataUtil fills the node from the bean class.
     */
    public CBJavaBeanPageDataNode createJBPDNode(IPageDataModel pdModel) {
        JavaClass interfaceClass =
            ((WSWizardData)fData).getSelectedWSBean().getEndPointInterface().getWrapper();
        JavaClass beanClass = 
            ((WSWizardData)fData).getSelectedWSBean().getProxyBeanClass().getWrapper();

        String beanClassName = beanClass.getQualifiedNameForReflection();
        String beanName = JavaCodeUtil.lowercaseFirst(beanClass.getName());

        WSCBJavaBeanPageDataNode wsJbNode = new WSCBJavaBeanPageDataNode(pdModel, beanClassName, beanName);

        wsJbNode.addFilter(new WebServicesMethodFilter(interfaceClass));

        JBDataUtil.createJavaBeanNode(wsJbNode, beanClass);
        return wsJbNode;
    }

    /**
     * A null project returns before any scan. WebSphere entries are added before Axis entries, so
     * when both sources yield beans the first WebSphere proxy is selected. If nothing is found,
     * the existing vector and selection are left as they were.
     */
    protected void fillManagedBeans() {
        IProject project = fData.getProject();
        Vector proxies = new Vector();
        if (project == null)
            return;
        initWebSphereServices(proxies, project);
        initAxisServices(proxies, project);
        if (proxies.size() > 0) {
            ((WSWizardData)fData).setProxyBeanDataVector(proxies);
            ((WSWizardData)fData).setSelectedWSBean((WSProxyBeanData) proxies.get(0));
        }

    }

    /**
     * Collects class names from every output container, then adds as a proxy each class that
     * introspects and implements one of the component's endpoint interfaces.
     */
    private void initWebSphereServices(Vector proxies, IProject project) {
        IContainer[] outputFolders = J2EEProjectUtilities.getOutputContainers(project);
        // Without at least one output container there is nothing to scan and no proxy is added.
        if( outputFolders == null || outputFolders.length < 1 )
            // need valid container
            return;
        List classFiles = new ArrayList();
        try {
            for( int i = 0; i < outputFolders.length; i++ ) {
                List temp = getClassFiles( outputFolders[i] );
                if( temp != null && temp.size() > 0 ) {
                    // Each entry starts with the container's project-relative path, and this many
                    // characters are cut off the front. For a three-character path such as bin,
                    // everything from index 3 on is kept.
                    int containerIndex = outputFolders[i].getProjectRelativePath().toString().length();
					Iterator iter = temp.iterator();
					while(iter.hasNext()){
						String element = (String) iter.next();
						element = element.substring(containerIndex,element.length());
						classFiles.add( element );
					}
                }
            }
        } catch( CoreException ce ) {
        	ce.printStackTrace();
            return;
        } catch( Exception exc ) {
        	exc.printStackTrace();
        }
        try {
            if( classFiles  != null ) {                
                List endPointInterfaces = new ArrayList(0);
                IVirtualComponent component = ComponentCore.createComponent(project);
                // If the component yields no endpoint interfaces, no class is introspected.
                WebServicesClientUtil.buildEndPointInterfaces(component, endPointInterfaces);
                if( endPointInterfaces.size() > 0 ) {
                    for( int j = 0; j < classFiles.size(); j++ ) {
                        String resPath = (String)classFiles.get(j);
                        JavaHelpers beanHelper = null;
                        try {
                            // A CoreException here ends the method but keeps the proxies already
                            // added. A ClassNotFoundException leaves beanHelper null, so only that
                            // entry is skipped.
                            beanHelper = JavaTypeUtil.introspect(resPath, project);
                        } catch(org.eclipse.core.runtime.CoreException e) {
                            return;
                        } catch(java.lang.ClassNotFoundException cnfe) {
                            // class not found: skip this entry
                        }
                        if(beanHelper != null) {
                            JavaClass endPointInterface = WebServicesClientUtil.getImplementedEndPointInterface(beanHelper, endPointInterfaces,project);
                            if(endPointInterface != null ) {
                                // Takes the text after the last dot, so a.b.FooProxy becomes
                                // FooProxy. With no dot, lastIndexOf gives -1 and the whole string
                                // is kept.
                                String sName = resPath.substring(resPath.lastIndexOf(".") + 1, resPath.length());
                                proxies.add(new WSProxyBeanData(sName, beanHelper, endPointInterface ));
                            }
                        }
                    }
                }
            }
        } catch(Exception e) {
			// Any other failure ends this scan quietly and keeps the entries already added.
			return;
		}
    }

    /**
     * Adds a proxy for each Axis client whose class and interface both introspect and whose
     * interface is a JavaClass interface.
     */
    private void initAxisServices(Vector proxies, IProject project) {
        List clients = AxisWebServiceLocator.instance().getWebServiceClients(null, project);
        Iterator iter = clients.iterator();
        while(iter.hasNext()) {            
            WSClientInfo wsClient = (WSClientInfo) iter.next();
            JavaHelpers beanHelper = null;
            String qName = null;
            try {
                // A client with no class is skipped, because beanHelper stays null.
                if(wsClient.getCls() != null) {                    
                    qName = wsClient.getCls().getFullyQualifiedName();
                    beanHelper = JavaTypeUtil.introspect(qName, project);
                }
            } catch(org.eclipse.core.runtime.CoreException e) {
                // A CoreException stops processing the remaining clients but keeps the proxies
                // already added.
                return;
            } catch(java.lang.ClassNotFoundException cnfe) {
                // class not found: skip this client
            }
            JavaHelpers endPointInterface = null;
            if (beanHelper != null && qName != null) {
                try {
                    // Failures here are printed and leave endPointInterface null, so this client
                    // is skipped.
                    endPointInterface = JavaTypeUtil.introspect(wsClient.getInterface().getFullyQualifiedName(), project);
                } catch (org.eclipse.core.runtime.CoreException e) {
                    e.printStackTrace();
                } catch(java.lang.ClassNotFoundException cnfe) {
                    cnfe.printStackTrace();
                }
                // Assuming here that axis supports only interfaces and not abstract class proxies
                if (endPointInterface != null && endPointInterface.isInterface() && endPointInterface instanceof JavaClass) {
                    String sName = qName.substring(qName.lastIndexOf(".") + 1, qName.length());
                    proxies.add(new WSProxyBeanData(sName, beanHelper, (JavaClass)endPointInterface));
                }
            }
        }
    }

    /**
     * Fills the shared JB2PageCodeData from the selected bean, and the superclass then builds the
     * task from that data.
     */
    protected AddJavaBean2PageCodeTask getPCTask(JavaModel model) {
        JB2PageCodeData pcData = ((WSWizardData)fData).getPCData();

        // The field name comes from the bean's instance name, resolved against the Java model.
        String beanName = 
            JBDataUtil.getFieldName(((WSWizardData)fData).getSelectedWSBean().getProxyBeanInstanceName(), model);
        String beanClassName = 
            ((WSWizardData)fData).getSelectedWSBean().getProxyBeanClass().getQualifiedName();
        // Produces a getter that creates the bean lazily. For field fooProxy of class a.FooProxy
        // it yields if (fooProxy == null){ fooProxy = new a.FooProxy(); } return fooProxy;
        String getterContents = new StringBuffer("if (").
                                    append(beanName).
                                    append(" == null){\n").
                                    append(beanName).
                                    append(" = new ").
                                    append(beanClassName).
                                    append("();\n} \n return ").
                                    append(beanName).
                                    append(";").
                                    toString();

        pcData.setGetterContents(getterContents);
        pcData.setBeanName(beanName);
        pcData.setQualifiedName(beanClassName);
        // A null import array or doclet list is replaced with an empty one, and values already set
        // are kept.
        if( pcData.getImports() == null )
            pcData.setImports(new String[0]);
        if( pcData.getDocletList() == null )
            pcData.setDocletList(new ArrayList());

        return super.getPCTask(model);
    }
}
