/*
 * Creates a portlet web project in the workspace for tests, builds it, and then gives lazy read
 * access to its portlet, web and faces configuration models. Each constructor runs a project
 * factory or data-model operation in silent mode with a null progress monitor, looks up the
 * IProject by name and waits for the build through TestUtil.build. Each model getter opens an
 * artifact edit on its first call and caches both the edit and the model in fields. dispose
 * releases whichever edits were opened and by default schedules deletion of the project.
 * Subclasses supply the factory and decide which portlet type strings they accept.
 */
package com.ibm.etools.portlet.test.util;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.util.PortletProjectFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public abstract class PortletProjectHelper {
   
   private String projectName;
   private String portletType;

   /**
    * Each model is paired with the artifact edit it came from. A getter sets both together and
    * dispose clears both together, and dispose uses a non-null model as the sign that its edit
    * needs releasing.
    */
   private IProject project;
   private PortletAppModel portletAppModel;
   private PortletArtifactEdit portletArtifactEdit;
   private WebApp webApp;
   private WebArtifactEdit webArtifactEdit;
   private FacesConfigArtifactEdit facesConfigArtifactEdit;
   private FacesConfigType facesConfig;
   
   private IVirtualComponent module;
   /**
    * Defaults to true, so the data-model and factory constructors leave it true; subclasses read
    * it through shouldCreatePortlet.
    */
   private boolean createPortlet = true;
   private String packagePrefix;

   public PortletProjectHelper(String projectName, String portletType) throws Exception {
      this(projectName, portletType, true);
   }

   /**
    * The portlet type is checked before any project work, so a rejected type throws without
    * touching the workspace. getFactory is called while this constructor is still running, so a
    * subclass implementation runs before that subclass's own field initializers.
    */
   public PortletProjectHelper(String projectName, String portletType, boolean createPortlet) throws Exception {
      if (!checkPortletType(portletType)) {
         throw new Exception("Invalid portlet type, "+portletType+", for helper "+getClass());
      }
      this.projectName = projectName;
      this.portletType = portletType;
      this.createPortlet = createPortlet;
      PortletProjectFactory factory = getFactory();
      factory.setProjectName(projectName);
      factory.setSilentMode(true);
      factory.createPortletProject(new NullProgressMonitor());
      project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      // TestUtil.build blocks while manual build jobs are active, so models read after
      // construction come from a built project.
      TestUtil.build(project);
   }

   /**
    * The project name and package come from the data model's string properties. With this
    * constructor portletType stays null and createPortlet keeps its default of true.
    */
   public PortletProjectHelper(IDataModel dataModel) throws Exception {
      setPackagePrefix(dataModel.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE"));
      this.projectName = dataModel.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
      dataModel.setBooleanProperty("IPortletCreationDataModelProperties.SILENT", true);
      // The data model's own default operation creates the project, with a null progress monitor
      // and no extra info.
      dataModel.getDefaultOperation().execute(new NullProgressMonitor(), null);
      project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      TestUtil.build(project);
   }

   public PortletProjectHelper(PortletProjectFactory factory) throws Exception {
      // Same flow as the data-model constructor, except that the factory creates the project from
      // its data model.
      setPackagePrefix(factory.getDataModel().getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE"));
      this.projectName = factory.getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
      factory.setSilentMode(true);
      factory.createPortletProject(new NullProgressMonitor());
      project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      TestUtil.build(project);
   }

   protected abstract PortletProjectFactory getFactory();

   protected abstract boolean checkPortletType(String portletType);

   protected String getPortletType() {
      return portletType;
   }

   public FacesConfigType getFacesConfig() {
      // The faces config is read from the project through the scheme utility and stays cached
      // until dispose clears it.
      if (facesConfig==null) {
         facesConfigArtifactEdit = FacesConfigSchemeUtil.getFacesConfigArtifactEditOtherForRead(project);
         facesConfig = facesConfigArtifactEdit.getFacesConfig();
      }
      return facesConfig;
   }

   public String getPackagePrefix() {
      return packagePrefix;
   }

   public void setPackagePrefix(String string) {
      // Appends a dot so class names can be concatenated directly: a package of a.b gives the
      // prefix a.b., and getPackageFolders turns that into a/b/. getPackagePrefix returns null
      // until this has been called.
      packagePrefix = string+".";
   }

   public String getPackageFolders() {
      return getPackagePrefix().replace('.', '/');
   }

   protected boolean shouldCreatePortlet() {
      return createPortlet;
   }

   public PortletAppModel getPortletAppModel() {
      if (portletAppModel==null) {
         // getModule creates the virtual component lazily, so this getter works even when it is
         // the first one called.
         portletArtifactEdit = PortletArtifactEdit.getPortletArtifactEditForRead(getModule());
         portletAppModel = portletArtifactEdit.getPortletAppModel();
      }
      return portletAppModel;
   }
   
   public IVirtualComponent getModule() {
      if (module==null) {
         module = ComponentCore.createComponent(project);
      }
      return module;
   }
   
   public WebApp getWebApp() {
      if (webApp==null) {
         webArtifactEdit = WebArtifactEdit.getWebArtifactEditForRead(project);
         webApp = webArtifactEdit.getWebApp();         
      }
      return webApp;
   }

   public IProject getProject() {
      return project;
   }
   
   /**
    * Deletion runs in a job that holds the workspace root rule, so it waits for other jobs that
    * hold workspace rules. This method returns before the project is gone, and the project field
    * is nulled only inside the job.
    */
   protected void deleteProject() {
      Job job = new Job("Delete project: "+project.getName()) {

         /* (non-Javadoc)
          * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
          */
         public IStatus run(IProgressMonitor monitor) {
            closeEditors();
            try {
               // Forced delete that also removes the project's contents. A CoreException is
               // printed, and the job still reports OK.
               project.delete(true, true, new NullProgressMonitor());
            } catch (CoreException e) {
               e.printStackTrace();
            }
            project = null;
            return Status.OK_STATUS;
         }
      };
      job.setRule(ResourcesPlugin.getWorkspace().getRoot());
      job.schedule();
   }

   protected void closeEditors() {
      IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
      if (window!=null) {
         IWorkbenchPage page = window.getActivePage();
         if (page != null) {
            // take the references once, closing an editor shrinks the page's list
            IEditorReference[] references = page.getEditorReferences();
            for (int i = 0; i < references.length; i++) {
               IEditorPart editor = references[i].getEditor(true);
               page.closeEditor(editor, false);
            }
         }
      }      
   }

   public void dispose() {
      dispose(true);
   }

   /**
    * Each edit is released only if its model was ever loaded, and the fields are nulled so a later
    * getter call opens a fresh edit. Passing false keeps the project; deletion is also skipped
    * once the project field is null.
    */
   public void dispose(boolean delete) {
      if (portletAppModel!=null) {
         portletArtifactEdit.dispose();
         portletArtifactEdit = null;
         portletAppModel = null;
      }
      if (webApp!=null) {
         webArtifactEdit.dispose();
         webArtifactEdit = null;
         webApp = null;
      }
      if (facesConfig!=null) {
         facesConfigArtifactEdit.dispose();
         facesConfigArtifactEdit = null;
         facesConfig = null;
      }
      if (project!=null && delete) {
         deleteProject();
      }
   }

}
