package com.ibm.etools.j2ee.web.internal.operations;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;

/** Adds a taglib element (URI and location of the model) to the project's web.xml and saves it. */
public class AddTagLibRefOperation extends WTPOperation {

	public AddTagLibRefOperation(AddTagLibRefDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) {
		AddTagLibRefDataModel model = (AddTagLibRefDataModel) getOperationDataModel();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty(AddTagLibRefDataModel.PROJECT_NAME));
		WebArtifactEdit edit = WebArtifactEdit.getWebArtifactEditForWrite(project);
		if (edit == null)
			return;
		try {
			WebApp webApp = edit.getWebApp();
			if (webApp == null)
				return;
			TagLibRef ref = WebapplicationFactory.eINSTANCE.createTagLibRef();
			ref.setTaglibURI(model.getStringProperty(AddTagLibRefDataModel.URL));
			ref.setTaglibLocation(model.getStringProperty(AddTagLibRefDataModel.LOCATION));
			webApp.getTagLibs().add(ref);
			edit.saveIfNecessary(monitor);
		} finally {
			edit.dispose();
		}
	}
}
