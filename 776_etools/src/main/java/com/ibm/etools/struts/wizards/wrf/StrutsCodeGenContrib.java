package com.ibm.etools.struts.wizards.wrf;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

/**
 * The code generation of a Struts wizard: the class from the model's template (when the class is
 * to be created), then its entry (action mapping or form bean) in the struts-config file (when
 * allowed), then the new class opened in an editor.
 */
public abstract class StrutsCodeGenContrib implements IWebRegionCodeGenContrib {

	private IWTRegionData regionData;
	private boolean openFilesInEditor = true;
	protected IFile generatedFile;

	public void setRegionData(IWTRegionData data) {
		regionData = data;
	}

	public IWTRegionData getRegionData() {
		return regionData;
	}

	public void setOpenFilesInEditor(boolean open) {
		openFilesInEditor = open;
	}

	public boolean isOpenFilesInEditor() {
		return openFilesInEditor;
	}

	protected abstract boolean allowCreateClass();

	protected abstract boolean allowCreateMapping();

	/** The struts-config entry to add. */
	protected abstract DisplayableSetPropertyContainer composeMapping(IStrutsRegionData srd);

	public void generate(IProgressMonitor monitor) throws CoreException {
		IStrutsRegionData srd = (IStrutsRegionData) regionData;
		generatedFile = null;
		if (allowCreateClass())
			createClass(srd, monitor);
		if (allowCreateMapping())
			addMapping(srd, composeMapping(srd));
		if (isOpenFilesInEditor())
			openFilesInEditor(monitor);
	}

	/** Writes the class the template generates into its package of the source folder. */
	protected void createClass(IStrutsRegionData srd, IProgressMonitor monitor) throws CoreException {
		WebRegionCodeGenModel cgm = srd.getCurrentCodeGenModel();
		IWebRegionTemplate template = cgm == null ? null : cgm.createTemplate();
		IPackageFragmentRoot root = srd.getJavaPackageFragmentRoot();
		if (template == null || root == null)
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.struts" //$NON-NLS-1$
					, "No template or source folder for " + srd.getFQClassname())); //$NON-NLS-1$
		String pn = srd.getJavaPackageName() == null ? "" : srd.getJavaPackageName(); //$NON-NLS-1$
		IPackageFragment pf = root.createPackageFragment(pn, true, monitor);
		ICompilationUnit cu = pf.createCompilationUnit(srd.getPrefix() + ".java", template.generate(srd), true, monitor); //$NON-NLS-1$
		IResource r = cu.getResource();
		generatedFile = r instanceof IFile ? (IFile) r : null;
	}

	/** Adds the entry to the region data's struts-config file and saves it. */
	protected void addMapping(IStrutsRegionData srd, DisplayableSetPropertyContainer mapping) {
		if (mapping == null)
			return;
		StrutsArtifactEdit edit = WizardUtils.getStrutsArtifactEdit(srd);
		if (edit == null)
			return;
		try {
			StrutsConfig sc = edit.getStrutsConfig();
			if (mapping instanceof ActionMapping)
				sc.getActionMappings().add((ActionMapping) mapping);
			else if (mapping instanceof FormBean)
				sc.getFormBeans().add((FormBean) mapping);
		} finally {
			WizardUtils.releaseStrutsArtifactEdit(edit);
		}
	}

	/** Opens the generated class in its editor. */
	public void openFilesInEditor(IProgressMonitor monitor) {
		if (generatedFile == null || PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null)
			return;
		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page != null)
			try {
				IDE.openEditor(page, generatedFile);
			} catch (PartInitException e) {
				StrutsPlugin.getLogger().log(e);
			}
	}
}
