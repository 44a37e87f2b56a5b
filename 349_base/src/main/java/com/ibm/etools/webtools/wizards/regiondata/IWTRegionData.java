package com.ibm.etools.webtools.wizards.regiondata;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;

/**
 * The data a web region wizard collects: the project and the folder it generates into.
 */
public interface IWTRegionData {

	IProject getProject();

	IContainer getDestinationFolder();

	void setDestinationFolder(IContainer folder);

	WebRegionCodeGenModel[] getCodeGenModels();

	int getDefaultCodeGenModelIndex();

	WebRegionCodeGenModel getDefaultCodeGenModel();

	WebRegionCodeGenModel getCurrentCodeGenModel();

	void setCurrentCodeGenModel(WebRegionCodeGenModel cgm);

	/** The prefix the names of the region's generated files start with. */
	String getPrefix();

	void setPrefix(String prefix);

	/** The web component of the region's project, or null while the region has no project. */
	default IVirtualComponent getWebComponent() {
		IProject project = getProject();
		return project == null ? null : ComponentCore.createComponent(project);
	}

	/** The container of the region's Java sources (its source folder), or null when the region has none. */
	IContainer getJavaContainer();

	/**
	 * The files this region data has registered for generation; region data that keeps no
	 * file registry has none.
	 */
	default IWTFileData[] getRegisteredFiles() {
		return new IWTFileData[0];
	}

	/** The id of the current code generation model, or null while none is current. */
	default String getModelId() {
		WebRegionCodeGenModel model = getCurrentCodeGenModel();
		return model == null ? null : model.getId();
	}

	/**
	 * Makes the code generation model of that id the current one.
	 *
	 * @throws CoreException when none of the region's models has that id
	 */
	default void setModelId(String id) throws CoreException {
		WebRegionCodeGenModel[] models = getCodeGenModels();
		for (int i = 0; models != null && i < models.length; i++)
			if (models[i].getId() == null ? id == null : models[i].getId().equals(id)) {
				setCurrentCodeGenModel(models[i]);
				return;
			}
		throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.model2.base", "No code generation model " + id)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
