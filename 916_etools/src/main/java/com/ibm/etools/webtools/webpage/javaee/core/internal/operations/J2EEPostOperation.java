/*
 * Registers a generated page as a servlet in the web project's deployment descriptor when the data
 * model asks for it. shouldRun reads a boolean model flag. execute opens the project's web
 * artifact edit for writing and checks that the descriptor file may be edited. It then finds or
 * creates the servlet, adds init params and servlet mappings to it, and saves. Failures are logged
 * rather than thrown, and execute returns true on every path, whether or not anything was written.
 */
package com.ibm.etools.webtools.webpage.javaee.core.internal.operations;

import com.ibm.etools.webtools.webpage.core.IPostOperation;
import com.ibm.etools.webtools.webpage.core.internal.WebPageGenCorePlugin;
import com.ibm.etools.webtools.webpage.core.internal.util.ContextUtil;
import com.ibm.etools.webtools.webpage.core.internal.util.ProjectFacetsUtil;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;
import com.ibm.etools.webtools.webpage.javaee.core.internal.nls.Messages;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.JSPType;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class J2EEPostOperation implements IPostOperation
{
	public boolean shouldRun(IDataModel model)
	{
		return model.getBooleanProperty("IServletDataModelProperties.ADD_TO_WEB_XML"); //$NON-NLS-1$
	}

	public boolean execute(IDataModel model)
	{
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$

		// When no edit model can be obtained, all work is skipped and the method still returns
		// true.
		WebArtifactEdit editModel = WebArtifactEdit.getWebArtifactEditForWrite(project);
		if (editModel != null)
		{
			try
			{
				IPath ddPath = editModel.getDeploymentDescriptorPath();
				if (ddPath != null)
				{
					IFile ddFile = ResourcesPlugin.getWorkspace().getRoot().getFile(ddPath);
					// Asks the workspace whether the descriptor may be modified before any change
					// is made; a non-OK status is logged and the web app is left untouched.
					IStatus editStatus = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { ddFile }, ContextUtil.getUIContext());
					if (editStatus.isOK())
					{
						WebApp app = editModel.getWebApp();
						// The order matters: the servlet must exist in the app before the init
						// params and mappings are attached to it.
						Servlet servlet = createServlet(model, app);
						addInitParams(servlet, model);
						addServletMappings(app, servlet, model);
						editModel.saveIfNecessary(new NullProgressMonitor());
					}
					else
					{
						WebPageGenCorePlugin.log(IStatus.ERROR, editStatus.getMessage(), null);
					}
				}
			}
			catch (Exception e)
			{
				WebPageGenCorePlugin.log(IStatus.ERROR, Messages.J2EEPostOperation_Error_editing_webxml, e);
			}
			finally
			{
				// Releases the write edit model on every path once it has been obtained, including
				// after a logged exception.
				editModel.dispose();
			}
		}

		return true;
	}

	private void addServletMappings(WebApp app, Servlet servlet, IDataModel model)
	{
		List servletMappings = (List) model.getProperty("IServletDataModelProperties.SERVLET_MAPPINGS"); //$NON-NLS-1$
		for (Iterator iter = servletMappings.iterator(); iter.hasNext();)
		{
			ServletMapping current = (ServletMapping) iter.next();
			// Each mapping from the model is bound to the created or reused servlet before it is
			// added. If the list property is null, the resulting exception is caught and logged by
			// execute.
			current.setServlet(servlet);
			app.getServletMappings().add(current);
		}
	}

	private void addInitParams(Servlet servlet, IDataModel model)
	{
		List initParams = (List) model.getProperty("IServletDataModelProperties.INIT_PARAMS"); //$NON-NLS-1$
		for (Iterator iter = initParams.iterator(); iter.hasNext();)
		{
			InitParam current = (InitParam) iter.next();
			// Each model InitParam is copied into a new ParamValue before being added to the
			// servlet; names already present on a reused servlet are not checked for duplicates.
			ParamValue value = CommonFactory.eINSTANCE.createParamValue();
			value.setName(current.getParamName());
			value.setValue(current.getParamValue());
			servlet.getInitParams().add(value);

		}
	}

	private Servlet createServlet(IDataModel model, WebApp app)
	{
		String servletName = model.getStringProperty("IServletDataModelProperties.SERVLET_NAME"); //$NON-NLS-1$

		// An existing servlet with the same name is returned unchanged, so its JSP file is not
		// updated.
		Servlet servlet = app.getServletNamed(servletName);
		if (servlet == null)
		{
			servlet = WebapplicationFactory.eINSTANCE.createServlet();

			servlet.setServletName(servletName);
			servlet.setDisplayName(servletName);

			IPath filePath = new Path(model.getStringProperty("IWebPageCreationDataModelProperties.FOLDER")); //$NON-NLS-1$
			filePath = filePath.append(WebPageModelUtil.getPrettyFileName(model));

			IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
			// The JSP path is built from the target folder plus the page's file name and is then
			// made relative to the project's web root.
			IPath relativePath = ProjectFacetsUtil.getRootRelativePath(filePath, project);

			JSPType type = WebapplicationFactory.eINSTANCE.createJSPType();
			// makeAbsolute gives the stored jsp-file path a leading slash.
			type.setJspFile(relativePath.makeAbsolute().toString());

			servlet.setWebType(type);

			app.getServlets().add(servlet);
		}

		return servlet;
	}
}
