// Stand-in for org.eclipse.jst.common.internal.modulecore.util.UpdateManifestDataModelProvider of Eclipse Web
// Tools 3.x (org.eclipse.jst.common.frameworks), which no registry serves: Maven Central has 2.0 only.
// Data model whose operation writes CLASSPATH_LIST into MANIFEST_FILE (merged with what is there when MERGE).
package org.eclipse.jst.common.internal.modulecore.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class UpdateManifestDataModelProvider extends AbstractDataModelProvider {

	public static final String PROJECT_NAME = "UpdateManifestDataModel.PROJECT_NAME"; //$NON-NLS-1$
	public static final String CLASSPATH_LIST = "UpdateManifestDataModel.CLASSPATH_LIST"; //$NON-NLS-1$
	public static final String MERGE = "UpdateManifestDataModel.MERGE"; //$NON-NLS-1$
	public static final String MANIFEST_FILE = "UpdateManifestDataModel.MANIFEST_FILE"; //$NON-NLS-1$

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(PROJECT_NAME);
		names.add(CLASSPATH_LIST);
		names.add(MERGE);
		names.add(MANIFEST_FILE);
		return names;
	}

	public Object getDefaultProperty(String propertyName) {
		if (CLASSPATH_LIST.equals(propertyName))
			return new ArrayList<String>();
		if (MERGE.equals(propertyName))
			return Boolean.TRUE;
		return super.getDefaultProperty(propertyName);
	}

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				IDataModel dm = getDataModel();
				IFile file = (IFile) dm.getProperty(MANIFEST_FILE);
				if (file == null)
					return Status.CANCEL_STATUS;
				try {
					ManifestUtilities.updateManifestClasspath(file, (List<String>) dm.getProperty(CLASSPATH_LIST),
							dm.getBooleanProperty(MERGE), monitor);
				} catch (CoreException e) {
					throw new ExecutionException(e.getMessage(), e);
				} catch (IOException e) {
					throw new ExecutionException(e.getMessage(), e);
				}
				return Status.OK_STATUS;
			}
		};
	}
}
