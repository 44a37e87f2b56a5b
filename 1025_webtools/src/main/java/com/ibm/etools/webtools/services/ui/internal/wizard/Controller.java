/*
 * Owns the WizardData for one service wizard and turns user choices into generation inputs.
 * populateServices loads the project's services from the service manager found by this
 * controller's key and selects the first one. Selecting a method rebuilds a JSF code-gen model
 * from a page data node for that method. Finish runs the selected service's generator and then
 * disposes the data. Most methods read fData directly, so getData or setData must have been called
 * first.
 */
package com.ibm.etools.webtools.services.ui.internal.wizard;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.etools.webtools.services.api.ServicesAPI;
import com.ibm.etools.webtools.services.api.objects.IServiceFinder;
import com.ibm.etools.webtools.services.api.objects.IServiceInvocationGenerator;
import com.ibm.etools.webtools.services.api.objects.IServiceManager;
import com.ibm.etools.webtools.services.api.objects.ServiceData;
import com.ibm.etools.webtools.services.api.objects.ServiceMethodData;
import com.ibm.etools.webtools.services.internal.ServiceBuilder;
import com.ibm.etools.webtools.services.internal.util.Util;
import com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.proxy.ServiceBeanPageDataNodeProxy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class Controller {
    
    /**
     * Key used to look up the IServiceManager in populateServices.
     */
    private Object fServiceKey;
    private WizardData fData;

    /**
     * @param serviceKey
     */
    public Controller(Object serviceKey) {
        fServiceKey = serviceKey;
    }

    /**
     * Create code generation model based on the selected service method
     * Set the cgModel in WizardData
     * @see WizardData#setCgModel(ICodeGenModel)
     */
    public void createCodeGenModel() {
        // Without dynamic UI no model is built, and any earlier model is cleared.
        if (fData.isGenerateUI()) {
            HTMLEditDomain editDomain = getEditDomain();
            ICodeGenModel cgModel = null;
            // Without an edit domain or a selected method the model stays null, which the wizard
            // treats as having no form pages to fill.
            if (editDomain != null && fData.getSelectedMethod() != null) {
                try {
                    IDOMDocument doc = editDomain.getActiveModel().getDocument();
                    IPageDataModel pdModel = Util.getPDModel(doc);
                    ServiceBeanPageDataNodeProxy serviceBeanMethodPDN = createServiceBeanNode(
                            pdModel, fData.getSelectedMethod());
                    fData.setMethodToInvokePDN(serviceBeanMethodPDN);
                    // The method's page data node is the single root of the model, and the boolean
                    // true is passed to the factory.
                    cgModel = CodeGenModelFactory.createCodeGenModel(
                            new IPageDataNode[]{serviceBeanMethodPDN}, null,
                            pdModel.getResource(), "JSF", true); //$NON-NLS-1$
                } catch (CoreException e) {
                    e.printStackTrace();
                } catch (UserCancelledException e) {
                    //ok
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (WebModelCreationException e) {
                    e.printStackTrace();
                }
            }
            // A failed or cancelled build leaves cgModel null, and that null still replaces the
            // previous model below.
            if (cgModel != null) {
				cgModel.setCreateSubmitButton(true);
			}
            fData.setCgModel(cgModel);
        } else {
            fData.setCgModel(null);
        }
    }
    
    /**
     * Create the bean page data node for the specified service and method
     * @param pdModel
     * @param serviceMethod
     * @return ServiceBeanPageDataNodeProxy
     */
    protected ServiceBeanPageDataNodeProxy createServiceBeanNode(IPageDataModel pdModel, ServiceMethodData serviceMethod) {
        ServiceBeanPageDataNodeProxy pdNode = null;
        if (serviceMethod != null) {
            ServiceBuilder builder = getServiceBuilder();
            // Bean name is the builder's simple name with its first letter lowered, for example
            // "OrderService" becomes "orderService".
            String beanSimpleName = JavaCodeUtil.lowercaseFirst(builder.getServiceBeanSimpleName());
            pdNode = new ServiceBeanPageDataNodeProxy(pdModel, builder.getTypeInfo().getQualifiedName(false),
                    beanSimpleName, serviceMethod, builder);
            // Force the build
            pdNode.getChildren();
        }
        return pdNode;
    }

    /**
     * @return the data model
     */
    public WizardData getData() {
        // Lazily creates the data bound back to this controller, so the data and the controller
        // refer to each other.
        if (fData == null) {
            fData = new WizardData(this);
        }
        return fData;
    }

    /**
     * @return the editDomain for the current document
     */
    protected HTMLEditDomain getEditDomain() {
        return fData.getEditDomain();
    }
    
    /**
     * @return ServiceBuilder
     */
    protected ServiceBuilder getServiceBuilder() {
        ServiceBuilder builder = null;
        if (fData.getSelectedMethod() != null) {
            builder = fData.getSelectedMethod().getBuilder(fData.getGenerationData());
            // Each builder is executed at most once, however many times a node is built for the
            // same method.
            if (!builder.hasBeenExecuted()) {
                builder.execute();
            }
        }
        return builder;
    }
   
    /**
     * Called when the operation is cancelled
     */
    public void performCancel() {
        fData.dispose();
    }

    /**
     * Called when the operation finishes
     * @param context
     * @return whether the finish succeeded
     */
    public boolean performFinish(IRunnableContext context) {
        try {
            // The generation data must already hold a service method, since its service's
            // generator is looked up through it.
            IServiceInvocationGenerator.GenerationData genData = fData.getGenerationData();
            genData.setContext(context);
            genData.getServiceMethod().getService().getGenerator().generate(genData);
        } finally {
            // The data is disposed even when generation throws; the exception still propagates, so
            // true is returned only on success.
            fData.dispose();
        }
        return true;
    }

    /**
     * Load the service data
     */
    public void populateServices() {
        IProject project = getData().getProject();
        List<ServiceData> services = null;
        if (project != null) {
            IServiceManager manager = ServicesAPI.getServiceManager(fServiceKey);
            IServiceFinder finder = manager.getServiceFinder();
            services = finder.getServices(project, null);
        } else {
            // No project means an empty list, so the selected service becomes null rather than the
            // service finder being queried.
            services = new ArrayList<ServiceData>();
        }
        getData().setServices(services);
        ServiceData selectedService = services.size() > 0 ? services.get(0) : null;
        getData().setSelectedService(selectedService);
    }
    
    /**
     * @param data
     */
    public void setData(WizardData data) {
        fData = data;
    }
    
    /**
     * @param method
     */
    public void setSelectedMethod(ServiceMethodData method) {
        fData.setSelectedMethod(method);
        // The model is rebuilt at once, and the wizard pages see it only after
        // AbstractServiceWizard.updatePages pushes it to them.
        createCodeGenModel();
    }

}
