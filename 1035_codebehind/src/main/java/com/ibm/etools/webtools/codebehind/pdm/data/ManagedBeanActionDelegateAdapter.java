/*
 * Handles the page data view's actions for managed bean nodes of a JSF page: reporting which
 * actions apply, adding a bean through a wizard, removing a bean, and adding a page-code getter
 * for it. canHandleAction decides what is offered, and handleAction dispatches on the action type
 * to the add, remove or getter path. Removal deletes the bean's faces-config entry and then, in
 * one blocking Java model task, the matching getter, setter and field in the code-behind class.
 * Adding a getter builds its body with generateGetterContents, inserts it through an
 * AddJavaBeanUITask, then marks the new method and opens the code-behind file at it. Every
 * JavaModel obtained from JavaModelManager is released in a finally block.
 */
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webtools.codebehind.java.CBModelUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.AddJavaBeanUITask;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.codebehind.jsf.wizards.internal.JSFManagedBeanWizard;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.ManagedBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocElement;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.CreateMethodMarkerCommand;
import com.ibm.etools.webtools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.webtools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class ManagedBeanActionDelegateAdapter extends JBActionDelegateAdapter
{

  /**
   * Action type for adding a page-code getter; handleAction routes it to
   * handleAddGetterToPageCode, and canHandleAction offers it only while that getter is missing.
   */
  public static final int  ADD_GETTER = 4;

  /* (non-Javadoc)
   * @see com.ibm.etools.webtools.pagedatamodel.api.IActionDelegateAdapterPageData#canHandleAction(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, int)
   */
  public boolean canHandleAction(IPageDataNode node, int actionType)
  {
    // determine proper action based on node type, etc.
    if (PageDataModelUtil.isComponentNode(node))
    {
      // Component nodes never offer the add-method action; every other action type is examined
      // below.
      if (actionType != ACTION_ADD_METHOD)
      {
        if (actionType == ADD_GETTER)
        {
          IDOMDocument doc = ((PageDataModel) node.getPageDataModel()).getIDOMModel().getDocument();
          // While page-code confirmation is suppressed for this document, the getter action is not
          // offered at all.
          if (PageCodeConfirmation.isSuppressionActive(doc))
          {
            return false;
          }
          JavaModel model = null;
          // Any exception in this block is caught below, and the action is then offered.
          try
          {
            ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(doc);
            CBLanguageInfo cbInfo = cbAdapter.getCBInfo();
            if (cbInfo.language.equals("java")) //$NON-NLS-1$
            {
              IFile jspFile = CodeBehindUtil.getFileForPage(doc);
              model = JavaModelManager.getInstance().getModel("codebehind", jspFile.getProject(), cbInfo.location); //$NON-NLS-1$
            }
            // Without a Java code-behind model or type there is nothing to inspect, so the action
            // stays enabled.
            if (model == null) return true;
            // The expected getter name is "get" plus the instance ID with its first letter
            // capitalized, e.g. instance ID "user" gives "getUser"; it is looked up with no
            // parameters.
            String getterName = "get" + JavaCodeUtil.capitalizeFirst(((ManagedBeanPageDataNode) node).getInstanceID()); //$NON-NLS-1$
            IType type = model.getType();
            if (type == null) return true;
            IMethod method = type.getMethod(getterName, new String[0]);
            // The action is offered only when no such getter exists; an existing getter falls
            // through to return false.
            if (!method.exists())
              return true;
          }
          catch (Exception e)
          {
            e.printStackTrace();
            return true;
          }
          finally
          {
            if (model != null)
              model.release();
          }
          return false;
        }
        // Other action types are allowed for any component node except a ManagedBeanPageDataNode
        // that comes from a jar.
        if( !(node instanceof ManagedBeanPageDataNode) || !((ManagedBeanPageDataNode)node).isFromJar() )
        {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Builds the body of a lazily initialised getter and, when a project is given, first adds the
   * getManagedBean method that the body calls to the page code base class. For beanName "user" and
   * beanClass "com.x.User" it returns: if (user == null) {user = (User)
   * getManagedBean("user");}return user;
   */
  private String generateGetterContents(String beanName, String beanClass, IProject project){
    if (project != null)
    	CBModelUtil.addGetManagedBeanMethodToPageCodeBase(project, new NullProgressMonitor());
    
    String simpleType = Signature.getSimpleName(beanClass);
    
    StringBuffer javaCodeBuf = new StringBuffer();
    javaCodeBuf.append("if (" + beanName + " == null) {"); //$NON-NLS-1$ //$NON-NLS-2$
    javaCodeBuf.append(beanName + " = (" + simpleType + ") getManagedBean(\"" + beanName + "\");"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
    javaCodeBuf.append("}"); //$NON-NLS-1$
    javaCodeBuf.append("return " + beanName + ";");//$NON-NLS-1$//$NON-NLS-2$
    return javaCodeBuf.toString();
  }


  /* (non-Javadoc)
   * @see com.ibm.etools.webtools.pagedatamodel.api.IActionDelegateAdapterPageData#handleAction(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, int)
   */
  public boolean handleAction(IPageDataNode node, int actionType)
  {
    // add a new managed bean
    if (actionType == 1){
    	
		// The add path opens the managed bean wizard against the page's JSP web model, handing its
		// data model the javadoc tag managed-bean=true.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		JavaDocInfo managedBeanJavaDoc = new JavaDocInfo();
		managedBeanJavaDoc.addJavaDocElement("managed-bean", "true"); //$NON-NLS-1$ //$NON-NLS-2$

		IFile file = node.getPageDataModel().getResource();
		JSP jsp = null;

		JSFJavaBeanDataModel dataModel = null;
		try {
			WebModel webModel = ModelUtil.getModel(file);
			jsp = webModel.getJSP(file);
			dataModel = new JSFJavaBeanDataModel(jsp);
			dataModel.setJDocInfo(managedBeanJavaDoc);		

			JSFManagedBeanWizard wizard = new JSFManagedBeanWizard(false, dataModel);	
			// The wizard is told which page data node triggered it; the cast requires the node to
			// be a JavaBeanPageDataNode.
			wizard.getDataModel().getData().setPageDataNode((JavaBeanPageDataNode) node);
			
			
			PublicMonitorWizardDialog dialog = new PublicMonitorWizardDialog(domain.getDialogParent(), wizard);
			dialog.create();
			// Widens the dialog to at least 500 pixels while keeping the height chosen by
			// create(), which must run first so the shell exists.
			dialog.getShell().setSize(Math.max(500, dialog.getShell().getSize().x), dialog.getShell().getSize().y);
	
			dialog.open();

		} catch (WebModelCreationException e) {
			e.printStackTrace();
		} finally {
			// The data model is disposed whether the wizard finished or was cancelled, or the web
			// model could not be created; the action is reported handled in all these cases.
			if (dataModel != null)
				dataModel.dispose();
		}
		return true;
	}    
    // remove the managed bean
    else if(actionType == 0)
    {
      // Removal asks for confirmation first, naming the bean's instance ID; declining leaves
      // everything untouched and falls through to the final return false.
      boolean result = MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                            Messages.JSFJavaBeanBasicPage_25,
                            NLS.bind(Messages.ManagedBeanActionDelegateAdapter_1, ((JavaBeanPageDataNode)node).getInstanceID()));
      if( result )
      {
        ManagedBeanPageDataNode mbNode = (ManagedBeanPageDataNode)node;
        // remove from XML
        HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
        
		// The page and its project come from the active HTML edit domain, not from the node's own
		// page data model.
		IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
		IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);

		// faces-config is updated before the code-behind check, so the entry is removed even when
		// the page's code-behind language is "none".
		removeManagedBeanFromFacesConfig(jspFile, mbNode.getInstanceID());
		
        ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
        CBLanguageInfo cbInfo = cbAdapter.getCBInfo();
        if( cbInfo.language.equalsIgnoreCase("none")) //$NON-NLS-1$
          return true;
        JavaModel model = JavaModelManager.getInstance().getModel("codebehind", jspFile.getProject(), cbInfo.location); //$NON-NLS-1$
        try
        {
          IMethod pagecodeGetter = null;
          IMethod[] methods = model.getType().getMethods();
          // The getter to delete is matched by name against the node's binding name, e.g. binding
          // "user" matches a method named "getUser" whatever its parameters; the first match wins.
          String nodeName = ((IBindingAttribute)node.getAdapter(IBindingAttribute.class)).getName(node);
          for( int i = 0; i < methods.length; i++ )
          {
            String methodName = methods[i].getElementName();
            if( methodName.equals("get" + JavaCodeUtil.capitalizeFirst(nodeName)) ) //$NON-NLS-1$
            {
              pagecodeGetter = methods[i];
              break;
            }
          }
          if( pagecodeGetter != null )
          {
            final String methodName = pagecodeGetter.getElementName();
            final IMethod pcGetter = pagecodeGetter;
            // The deletions run as one blocking task on the model, so they are finished before the
            // model is released in the finally block.
            model.runBlockingJavaTask(new AbstractJavaModelTask(){

				public void executeTask(JavaModel model,
						IProgressMonitor monitor)
						throws JavaModelException {
					DeleteMethodCommand deleteGetterCommand = new DeleteMethodCommand();
					deleteGetterCommand.setIdentifier(pcGetter.getElementName());
					deleteGetterCommand.execute(model, null);	
					
					// The property identifier is recovered from the getter name: "getUser" drops
					// "get" to give "User", then lowercases to "user", so the setter looked for is
					// "setUser".
					String identifier = JavaCodeUtil.lowercaseFirst(methodName.substring(3, methodName.length()));
					String beanClass = ((IBindingAttribute)node.getAdapter(IBindingAttribute.class)).getRuntimeType(node);
					// Nested class names carry '$' in the runtime type; replacing it with '.' lets
					// getSimpleName return the inner name, and the unresolved signature built from
					// it matches the setter's single parameter.
					if( beanClass != null )
						beanClass = beanClass.replace('$', '.');		
					String beanSignature = Signature.createTypeSignature(Signature.getSimpleName(beanClass), false);
					
					DeleteMethodCommand delSetterCmd = new DeleteMethodCommand();					
					delSetterCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(identifier)); //$NON-NLS-1$
					delSetterCmd.setParameters(new String[]{beanSignature});
					delSetterCmd.setParameterNames(new String[]{identifier});
					delSetterCmd.execute(model, null);
					
					// The field to delete is named from the getter through JavaTypeUtil's
					// property-name helpers rather than from the identifier above.
					String propName = JavaTypeUtil.getPropertyName(methodName);
					propName = JavaTypeUtil.decapitalizePropertyName(propName);
					DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
					deleteFieldCmd.setIdentifier(propName);
					deleteFieldCmd.execute(model, null);
				}}, null, new NullProgressMonitor());
          } // end of pageCodeGetter != null
        }
        catch( Exception e )
        {
          // Failures while deleting code are printed and swallowed; the faces-config removal
          // already done is kept and the action still reports handled.
          e.printStackTrace();
        }
        finally
        {
          model.release();
        }
        return true;
      }
    }
    else if (actionType == ADD_GETTER)
    {
      // The cast requires the node to be a ManagedBeanPageDataNode.
      ManagedBeanPageDataNode mbnode = (ManagedBeanPageDataNode)node; 
      handleAddGetterToPageCode(mbnode);
      return true;
    }        
    return false;
  }

  /**
   * Adds a protected getter for the bean to the Java code-behind, then places a method marker on
   * it and opens the code-behind file at that marker. Nothing is done unless the code-behind
   * language is exactly "java" (case-sensitive here), since otherwise no model is obtained.
   */
  private void handleAddGetterToPageCode(ManagedBeanPageDataNode node)
  {
	JavaModel model = null;
    IDOMDocument document = ((PageDataModel) node.getPageDataModel()).getIDOMModel().getDocument();
    ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(document);
    CBLanguageInfo cbInfo = cbAdapter.getCBInfo();
    IProject project = null;
    if (cbInfo.language.equals("java")) {
      IFile jspFile = CodeBehindUtil.getFileForPage(document);
      project = jspFile.getProject();
      model = JavaModelManager.getInstance().getModel("codebehind", jspFile.getProject(), cbInfo.location); //$NON-NLS-1$
    }    
    try{
      if (model != null){
		String beanName = node.getInstanceID();
		String beanClass = node.getClassName();
		// Generating the body also adds getManagedBean to the page code base class for this
		// project.
		String getter = generateGetterContents(beanName, beanClass, project);
	    @SuppressWarnings("unchecked")
		List docletList = new ArrayList();
	    // The new bean carries the managed-bean=true javadoc tag, the same one the add wizard
	    // uses.
	    docletList.add(new JavaDocElement("managed-bean", "true")); //$NON-NLS-1$ //$NON-NLS-2$
	    AddJavaBeanUITask task = new AddJavaBeanUITask(beanName, beanClass, true, false, null, null, 
						   getter, docletList, new String[0], null, (IPageDataNode)node, null, 
						   null, null, null, true);
	    task.setModifier("protected");
	    // The task runs under the workbench progress service and blocks, so the method lookup
	    // below sees its result.
	    model.runBlockingUIJavaTaskWithContext(task, PlatformUI.getWorkbench().getProgressService());
	    String getterName = "get" + JavaCodeUtil.capitalizeFirst(node.getInstanceID()); //$NON-NLS-1$
	    IMethod method = model.getType().getMethod(getterName, new String[0]);
	    CreateMethodMarkerCommand createCmd = new CreateMethodMarkerCommand();
	    createCmd.setIdentifier(method.getElementName());
	    createCmd.setParameterNames(method.getParameterTypes());
	    createCmd.setParameters(method.getParameterNames());
	    createCmd.setReturnType(method.getReturnType());
	    createCmd.execute(model, null);
	    IMarker marker = createCmd.getMethodMarker();
	    // Without a marker, or if the compilation unit's resource cannot be read, the getter is
	    // still added but no editor is opened.
	    if (marker != null) {
	    	IFile file = null;
	    	try {
		        file = (IFile)method.getCompilationUnit().getUnderlyingResource();
	    	}
	    	catch (JavaModelException e) {
	    		e.printStackTrace();
	    	}
	        if (file != null){
				try {
					IWorkbenchWindow window = JavaCodeBehindPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
					// The code-behind file is opened and activated in the active page, then
					// scrolled to the new getter's marker.
					IEditorPart editor = IDE.openEditor(window.getActivePage(), file, true);
					IDE.gotoMarker(editor, marker);
				}
	        	catch (PartInitException e)
	        	{
					e.printStackTrace();
				}
	        }
	    }
      }
    }
    catch(Exception e){
      // Any failure is printed, and the model is still released in the finally block.
      e.printStackTrace();
    }
    finally {
	    if (model != null)
	      model.release();
      }
  }
  
    /**
	 * This method removes the given managed bean from the resource faces config
	 * 
	 * @param IResource
	 *            sourceResource
	 * @param String
	 *            instanceID
	 */
	private void removeManagedBeanFromFacesConfig(IResource sourceResource, String instanceID) {

		// A null resource, a missing project or a non-JSF project leaves faces-config untouched.
		if (sourceResource != null) {
			IProject project = sourceResource.getProject();
			if (project != null && JsfProjectUtil.isJsfProject(project)) {
				FacesConfigArtifactEdit edit = null;
				try {
					// faces-config is opened for writing through an artifact edit that must be
					// disposed, which the finally block does even if saving fails.
					edit = (FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForWrite(sourceResource));
					if (edit != null && edit.getFacesConfig() != null) {
						EList managedBeans = edit.getFacesConfig().getManagedBean();
						for (int i = 0; i < managedBeans.size(); i++) {
							ManagedBeanType managedBean = (ManagedBeanType) managedBeans.get(i);
							String sName = managedBean.getManagedBeanName() != null ? managedBean.getManagedBeanName().getTextContent() : null;
							// Entries are matched on the text of their managed-bean-name element;
							// entries with no name element are kept.
							if (instanceID.equals(sName)) {
								managedBeans.remove(managedBean);
							}
						}
						// The file is saved whenever the faces-config could be read, even if no
						// entry matched.
						edit.save(new NullProgressMonitor());
					}
				} finally {
					if (edit != null)
						edit.dispose();
				}
			}
		}

    }
}
