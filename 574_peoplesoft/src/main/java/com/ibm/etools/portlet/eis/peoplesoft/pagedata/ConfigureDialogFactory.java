/*
 * Builds the configure dialog for a PeopleSoft mediator-bean page data node and decides, from the
 * mediatorFactory javadoc tag, which nodes it serves. It turns the node's code-behind method name
 * back into an SDO field name and derives the result getter name from that. If a node already
 * exists for that getter, it returns the existing-SDO dialog. Otherwise it fills an
 * EISSDODataWizard from the method's javadoc and the code-behind parameters and wraps it in a
 * WizardDialog. For action code 2, the return type of the method with the matching resultBean id
 * chooses between the list model and the single-object model. Lookup failures open an error dialog
 * and return null.
 */
package com.ibm.etools.portlet.eis.peoplesoft.pagedata;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.codebehind.model.NamingConvention;
import com.ibm.etools.portlet.eis.codebehind.model.NamingConventionForEntities;
import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.portlet.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.portlet.eis.peoplesoft.nls.ResourceHandler;
import com.ibm.etools.portlet.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.ui.ExistingEISSDOConfigureDialog;
import com.ibm.etools.portlet.eis.wizard.EISSDODataWizard;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.util.DocletParser;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * The superclass has the same simple name as this class, so it is written fully qualified.
 */
public class ConfigureDialogFactory extends
        com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory {

    /**
     * Constructor for ConfigureDialogFactory.
     */
    public ConfigureDialogFactory() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory#createConfigureDialog(org.eclipse.swt.widgets.Shell, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
     */
    public Dialog createConfigureDialog(Shell shell,
            IPageDataNode pageDataNode)
    {
        // A node of any other type throws ClassCastException here; isFactoryFor makes the same
        // cast.
        EISMediatorBeanPageDataNode eisPageDataNode = (EISMediatorBeanPageDataNode) pageDataNode;
        IPageDataModel pdm = pageDataNode.getPageDataModel();
        IFile targetFile = pdm.getResource();
        // If the page has no existing resource, no dialog is built and control falls through to
        // the final return null.
        if (targetFile != null && targetFile.exists()) {

            IMethod method = eisPageDataNode.getCodeBehindMethod();
            String sdoMethodName = method.getElementName();
            // The SDO field name is recovered from the method name. NamingConventionForEntities
            // later derives the getter and argument-field names from it.
            String sdoDataFieldName =
                new ReverseNamingConventionForEntities(sdoMethodName)
                    .sdoDataFieldName();

            IDOMNode xmldomnode = eisPageDataNode.getDOMNode();
            // The node may be the document itself or a node inside it. Either way, the document is
            // what CBModelUtil needs to find the code-behind Java model.
            IDOMDocument xmldocument = (xmldomnode instanceof IDOMDocument)
                    ? (IDOMDocument) xmldomnode
                    : (IDOMDocument) xmldomnode.getOwnerDocument();
            JavaModel codeBehindJavaModel = CBModelUtil.getCBModel(xmldocument);

            // Examine the SDO to see if it is an insertSDO, updateSDO, etc.,
            // which determines the wizard that will be shown for the SDO.
            String sdoAction = CBModelUtil
                    .readSDOAction(eisPageDataNode.getJavadoc());
            // The action string from the javadoc becomes a short code. Only code 2 starts the
            // return-type search further down.
            short action = EISSDOToolsFactory.getActionCodeFromString(sdoAction);
            
            // Is there already a PDN for the result property (i.e. SDO's getter)?
            // then we're dealing with an editSDO.. Show the ExistingEISSDOConfigureDialog.
            NamingConvention sdoNames = new NamingConventionForEntities(
                    sdoDataFieldName);
            String getterName = sdoNames.resultGetterName();
            ICBDataNode usedgetter = CBModelUtil.findSDOGetterWithSubPath(getterName, eisPageDataNode);
            // A non-null getter node means the SDO is already bound on the page, so the
            // existing-SDO dialog is returned. It is parented on the active workbench window
            // shell, not on the shell argument.
            if (usedgetter != null)
            {
                ExistingEISSDOConfigureDialog configwiz =
                    new ExistingEISSDOConfigureDialog(
                        sdoNames.resultFieldName(), (WDOCBPageDataNode)usedgetter,
                        PeoplesoftPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell());
                return configwiz;
            }
            else {
                // read connection name from the method's javadoc
                String connectionName =
                    CBModelUtil.readConnectionName(eisPageDataNode
                            .getJavadoc());

                Map paramsMap = null;
                try {
                    // Argument names come from the code-behind field that argNamesFieldName names
                    // for this SDO.
                    paramsMap = CBModelUtil.readParameters(sdoNames
                            .argNamesFieldName(), codeBehindJavaModel);
                }
                catch (JavaModelException ex) {
                    IStatus status = new Status(IStatus.WARNING,
                            PeoplesoftPlugin.getDefault().getBundle()
                                    .getSymbolicName(), 0,
                            ResourceHandler.ConfigureDialogFactory_E_retrieveParams, ex);
                    ErrorDialog
                            .openError(
                                    shell,
                                    ResourceHandler.ConfigureDialogFactory_E_warning,
                                    ResourceHandler.ConfigureDialogFactory_E_retrieveParams,
                                    status);
                    // After the warning, an empty map lets the wizard still open with no
                    // parameters.
                    paramsMap = new HashMap();
                }

                HTMLEditDomain htmlEditDomain = ActionUtil
                        .getActiveHTMLEditDomain();
                IVirtualComponent module = ComponentCore
                        .createComponent(targetFile.getProject());
                // The wizard receives the recovered field name, the action code, the connection
                // from the javadoc, the parameters and the project's virtual component.
                EISSDODataWizard newWizard = new EISSDODataWizard(sdoDataFieldName,
                        action, connectionName, paramsMap, module);

                newWizard.setWindowTitle(UIResourceHandler.ConfigureDialogFactory_UI_title);
                newWizard.setHTMLEditDomain(htmlEditDomain);

                // This becomes true only when the matched result method returns a list type. It
                // later sets sortability and the offered actions.
                boolean supportsList = false;
                if (action == 2) {
                    //The codebehind returns an SDO, so need to figure out if it is a single
                    //or multiple SDO so proper wizard can be shown.
                    
                    //First, get the sdo id from the @methodEntry tag. Then, iterate through
                    //all the methods in the codebehind class, and find the one with the @resultBean
                    //tag with the same id. That's the method whose the return type we need to resolve.
                    JavaDocInfo javadoc = null;
                    IMethod[] methods = null;
                    DocletParser parser = null;
                    Object id = null;
                    try {
                        // Only the first methodEntry tag of this node's own method is read. Its
                        // resultBean value is the id that the loop below looks for.
                        javadoc = JavaCodeUtil.parseJavaDoc(eisPageDataNode.getCodeBehindMethod().getSource());
                        List entries = javadoc.getCommentsForTag("methodEntry");
                        String rbtag = (String)entries.get(0);
                        parser = new DocletParser(rbtag);
                        Map rsms = parser.parse();
                        id = rsms.get("resultBean");
                        // These are all methods of the code-behind type, searched next for the one
                        // that produces the result bean.
                        methods = codeBehindJavaModel.getType().getMethods();
                    }
                    catch (JavaModelException ex) {
                        IStatus status = new Status(IStatus.ERROR,
                                PeoplesoftPlugin.getDefault().getBundle()
                                        .getSymbolicName(), 0,
                                        ResourceHandler.ConfigureDialogFactory_E_findMethods, ex);
                        ErrorDialog
                                .openError(
                                        shell,
                                        ResourceHandler.ConfigureDialogFactory_E_error,
                                        ResourceHandler.ConfigureDialogFactory_E_findMethods,
                                        status);
                        return null;
                    }
                    // Example: if methodEntry maps resultBean to X, the first method whose
                    // resultBean tag maps id to X has its return type resolved. If no method
                    // matches, no model id is set in this branch.
                    for (int i = 0; i < methods.length; i++) {
                        try
                        {
                            // If any method's source cannot be read, the whole dialog is
                            // abandoned, not just that method.
                            javadoc = JavaCodeUtil.parseJavaDoc(methods[i].getSource());
                        } catch (JavaModelException ex) {
                            IStatus status = new Status(IStatus.ERROR,
                                    PeoplesoftPlugin.getDefault().getBundle()
                                            .getSymbolicName(), 0,
                                            NLS.bind(ResourceHandler.ConfigureDialogFactory_E_retrieveSource, new String[]{methods[i].getElementName()}), ex);
                            ErrorDialog
                                    .openError(
                                            shell,
                                            ResourceHandler.ConfigureDialogFactory_E_error,
                                            NLS.bind(ResourceHandler.ConfigureDialogFactory_E_retrieveSource, new String[]{methods[i].getElementName()}),
                                            status);
                            return null;
                        }
                        // Methods without a javadoc comment are skipped.
                        if (javadoc != null)
                        {
                            String resultBean = javadoc.getCommentForTag("resultBean");
                            if (resultBean != null)
                            {
                                parser = new DocletParser(resultBean);
                                Map m = parser.parse();
                                if (m.get("id").equals(id))
                                {
                                    String name = null;
                                    try
                                    {
                                        name = JavaCodeUtil.getResolvedReturnType(methods[i]);
                                        // The resolved return type name is checked against the
                                        // code-behind's project to decide whether it is a list.
                                        if (JavaTypeUtil.isListType(name, codeBehindJavaModel.getProject()))
                                        {
                                            newWizard.getRegionData().setModelId(
                                                    "PeopleSoftDataListCreationModel");
                                            supportsList =true;
                                        }
                                        else {
                                            newWizard.getRegionData().setModelId(
                                                    "PeopleSoftDataObjectCreationModel");
                                        }
                                        // Only the first matching method counts; the scan ends
                                        // here.
                                        break;
                                    }
                                    catch (IllegalArgumentException e)
                                    {
                                        // Unlike the other failures, this one keeps going: the
                                        // wizard still opens with supportsList false and no model
                                        // id set here.
                                        e.printStackTrace();
                                        break;
                                    }
                                    catch (CoreException ex)
                                    {
                                        IStatus status = new Status(IStatus.ERROR,
                                                PeoplesoftPlugin.getDefault().getBundle()
                                                        .getSymbolicName(), 0,
                                                        NLS.bind(ResourceHandler.ConfigureDialogFactory_E_beaninfo, new String[]{codeBehindJavaModel.getProject().getName()}), ex);
                                        ErrorDialog
                                                .openError(
                                                        shell,
                                                        ResourceHandler.ConfigureDialogFactory_E_error,
                                                        NLS.bind(ResourceHandler.ConfigureDialogFactory_E_beaninfo, new String[]{codeBehindJavaModel.getProject().getName()}),
                                                        status);
                                        // A type-resolution failure in the project returns no
                                        // dialog after the error is shown.
                                        return null;
                                    }
                                    catch (ClassNotFoundException ex)
                                    {
                                        IStatus status = new Status(IStatus.ERROR,
                                                PeoplesoftPlugin.getDefault().getBundle()
                                                        .getSymbolicName(), 0,
                                                        NLS.bind(ResourceHandler.ConfigureDialogFactory_E_classnotfound, new String[]{name, codeBehindJavaModel.getProject().getName()}), ex);
                                        ErrorDialog
                                                .openError(
                                                        shell,
                                                        ResourceHandler.ConfigureDialogFactory_E_error,
                                                        NLS.bind(ResourceHandler.ConfigureDialogFactory_E_classnotfound, new String[]{name, codeBehindJavaModel.getProject().getName()}),
                                                        status);
                                        // If the return type class cannot be found, no dialog is
                                        // returned; the message names both the type and the
                                        // project.
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    try {
                        // Every action other than 2 uses the single-object model. A CoreException
                        // from setting it is ignored, and the wizard still opens.
                        newWizard.getRegionData().setModelId(
                                "PeopleSoftDataObjectCreationModel");
                    }
                    catch (CoreException ex) {
                        // the wizard keeps its default model
                    }
                }
                
                // The cast requires the wizard's region data to be an EISRegionData.
                EISRegionData regionData = (EISRegionData) newWizard
                        .getRegionData();
                
                // Add location of the existing metadata file.
                String sdoMetadataPath = CBModelUtil
                        .readSDOMetadataFilePath(eisPageDataNode.getJavadoc());
                // The wizard is pointed at the metadata file the SDO already uses, as read from
                // the method's javadoc.
                regionData.setExistingFilePath(sdoMetadataPath);
                // Set specific eis type for wizard.
                regionData.setEisType("Peoplesoft");//$NON-NLS-1$
                regionData.setSearchable(true);
                // Search is always enabled; sorting is enabled only for the list model.
                regionData.setSortable(supportsList);
                if (supportsList)
                {
                    // a list offers only a single action
                    regionData.setAvailableActions(new short[] {2});
                }
                else
                {
                    // A single object is offered the action codes 1 to 4. A list is offered only
                    // code 2.
                    regionData.setAvailableActions(new short[] {1, 2, 3, 4});
                }

                // The wizard is parented on the edit domain's dialog parent. The shell argument is
                // used only for error dialogs.
                WizardDialog wizardDialog = new WizardDialog(htmlEditDomain
                        .getDialogParent(), newWizard);

                return wizardDialog;
            }
        }
        return null; // no dialog returned
    }

    /**
     * Returns true only when the mediatorFactory tag equals peoplesoftSDOToolsFactory, the id
     * PSCBDataNodeProvider reports. A missing tag gives false.
     */
    public boolean isFactoryFor(IPageDataNode pdn) {
        EISMediatorBeanPageDataNode eisoandbPDN = (EISMediatorBeanPageDataNode) pdn;
        JavaDocInfo javadoc = eisoandbPDN.getJavadoc();
        String id = javadoc.getCommentForTag("mediatorFactory");
        if (id != null && id.equals("peoplesoftSDOToolsFactory")) {
            return true;
        }
        return false;
    }
}
