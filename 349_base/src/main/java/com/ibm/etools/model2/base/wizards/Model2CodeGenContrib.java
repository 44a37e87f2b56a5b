package com.ibm.etools.model2.base.wizards;

import com.ibm.etools.webtools.wizards.basic.TypeWebRegionCodeGenContrib;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Code generator that works on the Model 2 region data of its wizard.
 */
public abstract class Model2CodeGenContrib extends TypeWebRegionCodeGenContrib {

	/**
	 * Open files in the editor only if it's been requested by the wizard.
	 */
	public void openFilesInEditor(IProgressMonitor monitor) {
		// Editor opening is gated by the region data flag, so a wizard that never sets it opens no
		// files.
		if (getModel2RegionData().isEditWhenFinished()) {
			super.openFilesInEditor(monitor);
		}
	}

	/**
	 * The cast holds only while the region data comes from a Model 2 wizard; other region data
	 * raises ClassCastException.
	 */
	public IModel2RegionData getModel2RegionData() {
		// This works only because we know that it's being passed in the wizard
		return (IModel2RegionData)getRegionData();
	}
	
	protected abstract void beginTask(IProgressMonitor monitor);	
	protected abstract void beginMappingSubtask(IProgressMonitor monitor);	
	protected abstract boolean allowCreateClass();
	protected abstract boolean allowCreateMapping();
	protected void addMapping(SubProgressMonitor monitor) {
		// do nothing
	}
	
	/**
	 * Callers read both flags once up front; when neither class nor mapping may be created,
	 * nothing is done.
	 */
	protected void execute(IProgressMonitor monitor) throws OperationCanceledException {
		final boolean allowCreateMapping = allowCreateMapping();
		final boolean allowCreateClass = allowCreateClass();
		if (!allowCreateMapping && !allowCreateClass) {
			return; // bail early
		}
	}
}
