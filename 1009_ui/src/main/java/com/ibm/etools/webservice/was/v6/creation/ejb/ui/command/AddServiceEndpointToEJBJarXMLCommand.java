/*
 * Marks the remote interface of one named session bean as its service endpoint in an EJB project's
 * deployment descriptor. The setters supply the project and bean name and must be called before
 * execute. execute first calls findResourceFile, which walks the project with the inner visitor;
 * the visitor stores the located descriptor path in the shared ejbJarXMLPath field. execute then
 * opens the EJB edit model for writing, changes each matching bean, saves, and releases the model
 * in the finally block.
 */
package com.ibm.etools.webservice.was.v6.creation.ejb.ui.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.IPath;

public class AddServiceEndpointToEJBJarXMLCommand extends SimpleCommand {
	private MessageUtils msgUtils_;
	private IPath ejbJarXMLPath = null;
	private IProject ejbProject = null;
	private String ejbName = null;

	public AddServiceEndpointToEJBJarXMLCommand() {
		String pluginId = "com.ibm.etools.webservice.was.v6.creation.ejb" + ".ui";
		msgUtils_ = new MessageUtils(pluginId + ".plugin", this);
	}

	public Status execute(Environment env) {
		Status status = findResourceFile();
		if (status != null)
			return status;

		EJBEditModel model = null;
		try {
			EJBNatureRuntime ejbRuntime = (EJBNatureRuntime) ejbProject.getNature("com.ibm.wtp.ejb.EJBNature");
			if (ejbRuntime == null) {
				ejbRuntime = EJBNatureRuntime.getRuntime(ejbProject);
			}
			// Modules at version 20 or below are left unchanged and reported as success, before
			// any edit model is opened.
			if(ejbRuntime.getModuleVersion()<=20)
				return  new SimpleStatus("");
			
			model = ejbRuntime.getEJBEditModelForWrite(this);
			EJBJar bean = model.getEJBJar();
			List ejbs = bean.getEnterpriseBeans();
			for (int i = 0; i < ejbs.size(); i++) {
				EnterpriseBean bmsg = (EnterpriseBean) ejbs.get(i);
				// Every bean with this name is checked, but only Session beans are changed; other
				// beans with the same name are skipped.
				if (bmsg.getName().equals(ejbName)) {
					if (bmsg instanceof Session) {
						((Session) bmsg).setServiceEndpoint(((Session) bmsg).getRemoteInterface());
					}

				}

			}
			model.save(this);

		} catch (Exception e) {
			// Any failure while reading, updating or saving becomes an error status with severity
			// 4 that carries the exception.
			return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_EJB_JAR_XML_UPDATING"), 4,
					e);
		} finally {
			if (model != null)
				model.releaseAccess(this);
		}
		return new SimpleStatus("");
	}

	private Status findResourceFile() {
		if (ejbProject == null) {
			return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"),
					4);
		}
		try {
			IResourceVisitor visitor = new IBMWSXMLResourceVisitor();
			ejbProject.accept(visitor);
		} catch (Exception e) {
			return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_EJB_JAR_XML_NOT_FOUND"),
					4, e);
		}
		if (ejbJarXMLPath == null) {
			return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_EJB_JAR_XML_NOT_FOUND"), 4);
		}
		// Null means the project and descriptor were found; execute returns any non-null status
		// unchanged.
		return null;
	}

	class IBMWSXMLResourceVisitor implements IResourceVisitor {
		public boolean visit(IResource res) {
			if (res.getType() == IResource.FILE) {
				String fileName = res.getFullPath().lastSegment();
				if (fileName != null && fileName.equalsIgnoreCase("ejb-jar.xml")) {
					// A later match whose second path segment is not bin replaces the stored path,
					// so /P/bin/ejb-jar.xml followed by /P/src/ejb-jar.xml leaves the second.
					if (ejbJarXMLPath == null)
						ejbJarXMLPath = res.getFullPath();
					else {
						if (!res.getFullPath().segment(1).equals("bin"))
							//1 rather than 0 because index0 is the project
							ejbJarXMLPath = res.getFullPath();
					}
				}
			}
			// Returning true lets the walk go into every folder.
			return true;
		}
	}

	public void setEjbProject(IProject ejbProject) {
		this.ejbProject = ejbProject;
	}

	public void setEjbName(String ejbName) {
		this.ejbName = ejbName;
	}

}
