/*
 * Sets the input attribute of a Struts action mapping that is reached through an adaptable,
 * recording the edit in a StrutsChangeCommand kept in a field so that undo, redo and dispose can
 * delegate to it. When the mapping has no form bean name, it first adds a new form bean to the
 * same config and, if the derived type name is valid, writes a Java class for it from a bundled
 * template into the project source folder. It refuses to run when the mapping has a static forward
 * or include, or already has an input; in those cases it shows a dialog later on the UI thread and
 * returns a cancelled result.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.StrutsChangeCommand;
import com.ibm.etools.struts.util.StrutsUtil;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class CreateActionInputResourceCommand extends
		ResourceModificationCommand {

	private String input;
	/**
	 * The handle is fetched again from this adaptable on every call to getActionMappingHandle
	 * rather than being stored.
	 */
	private IAdaptable actionMappingHandleAdapter;
	/**
	 * Assigned only on the successful execute path; undo, redo and dispose touch it only when it
	 * is non-null.
	 */
	private StrutsChangeCommand strutsChangeCommand;
	private IFile file;

	/**
	 * Once set, createDefaultFormBean returns it without creating a second bean, and
	 * doStrutsChanges uses it to also set the mapping's name and request scope.
	 */
	private String beanName;

	public CreateActionInputResourceCommand(String input,
			IAdaptable actionMappingHandle) {
		super(Messages.CreateActionInput);
		this.actionMappingHandleAdapter = actionMappingHandle;
		this.input = input;
	}

	/**
	 * Executable only when the adaptable yields a handle, which doExecuteResourceModification then
	 * relies on without a null check.
	 */
	public boolean canExecute() {
		ActionMappingHandle handle = getActionMappingHandle();
		if (handle != null)
			return true;
		return false;
	}

	/**
	 * Creates an action input formbean bean for the given action
	 */
	private String createDefaultFormBean(ActionMappingHandle handle) {

		// This guard limits each command instance to one generated bean.
		if (beanName == null) {

			IProject project = WorkspaceSynchronizer.getFile(
					handle.getActionMapping().eResource()).getProject();
			IVirtualComponent component = Model2Util
					.findComponent(project);

			String moduleName = handle.getModulePrefix();
			// A null prefix is treated as the default module, "".
			if (moduleName == null)
				moduleName = "";
			beanName = StrutsUtil.getUniqueFormBeanName(component, moduleName,
					null);

			FormBean formBean = StrutsconfigFactory.eINSTANCE
					.createFormBean();
			formBean.setName(beanName);

			// For example, the name "myForm", prefix "org.example" and module "/admin" give
			// "org.example.admin.forms.MyForm".
			String type = getDefaultBeanClassType(beanName, project);
			formBean.setType(type);

			StrutsConfig strutsConfig = (StrutsConfig) handle.getActionMapping()
					.eContainer();
			// The bean entry is added before the type check, so it stays in the config even when
			// no class is generated.
			strutsConfig.getFormBeans().add(formBean);
			
			IStatus typeValidStatus=JavaConventions.validateJavaTypeName(type);
			// WARNING is accepted as well as OK; an ERROR skips class generation only.
			if(typeValidStatus.getSeverity() == IStatus.OK || typeValidStatus.getSeverity() == IStatus.WARNING) {

				IFolder folder = Model2Util.getSourceFolder(project);			
				IJavaElement rootElement= JavaCore.create(folder);
				// Classes are generated only when the source folder maps to a package fragment
				// root.
				if(rootElement instanceof IPackageFragmentRoot) {
					IPackageFragmentRoot root=(IPackageFragmentRoot)rootElement;
					try{
						String formBeanCUName=getBeanClassFromFullyQualifiedType(type);
						String pkg=getBeanPackageFromFullyQualifiedType(type);
						IPackageFragment fragment=root.createPackageFragment(pkg,false,new NullProgressMonitor());
	
						ICompilationUnit cu=fragment.getCompilationUnit(new StringBuffer().append(formBeanCUName).append(".java").toString());
						// An existing class of that name is left untouched.
						if(!cu.exists()){
							//create template string here. Replace {$formBean} and {$package}
							String template=readTemplateFile();
							// replaceFirst takes a regex, so the braces and dollar sign are
							// escaped; only the first placeholder is replaced.
							template=template.replaceFirst("\\{\\$formBean\\}",formBeanCUName);

							// An empty package removes the placeholder; otherwise it becomes a
							// declaration such as "package org.example.forms;".
							template=("".equals(pkg)?template.replaceFirst("\\{\\$package\\}",pkg):template.replaceFirst("\\{\\$package\\}","package "+pkg+";"));
							fragment.createCompilationUnit(new StringBuffer().append(formBeanCUName).append(".java").toString(),template,false,new NullProgressMonitor());
						}
					}
					catch(JavaModelException e){
						// Java model failures are only logged, and the bean name is still
						// returned.
						DiagramStrutsPlugin.getDefault().getLog().log(e.getStatus());
					}
				}
			}
		}

		return beanName;
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		ActionMappingHandle actionMappingHandle = getActionMappingHandle();

		// Struts doesn't allow both forwards/includes and input
		if (actionMappingHandle.getInclude() != null
				|| actionMappingHandle.getForward() != null) {

			// Struts forbids an input together with a static forward or include, so this path
			// reports an error instead of editing.
			Status status = new Status(
					IStatus.ERROR,
					DiagramStrutsPlugin.getDefault().getBundle()
							.getSymbolicName(),
					-1,
					"Can not create Action Input when Action contains Static Forward or Static Include since it will be invalid according to the Struts specification.",
					null);

			// The dialog runs later on the UI thread; the command returns its cancelled result at
			// once.
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					ErrorDialog.openError(PlatformUI.getWorkbench()
							.getDisplay().getActiveShell(), Messages.Error,
							null, status);
				}
			});

			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		} else {

			// An existing input is never overwritten; that case falls to the dialog below.
			String oldInput = actionMappingHandle.getActionMapping().getInput();

			if (oldInput == null) {

				// A bean is created only when the mapping has no form bean name.
				if (actionMappingHandle.getActionMapping().getName() == null)
					beanName = createDefaultFormBean(actionMappingHandle);

				strutsChangeCommand = new StrutsChangeCommand(
						actionMappingHandle.getActionMapping()) {
					protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
						// The field is read when the change runs, so it is null unless
						// createDefaultFormBean ran for this command.
						if (CreateActionInputResourceCommand.this.beanName != null) {
							actionMappingHandle.getActionMapping().setName(
									CreateActionInputResourceCommand.this.beanName);
							actionMappingHandle.getActionMapping().setScope(
									RequestScope.get("request"));
						}

						actionMappingHandle.getActionMapping().setInput(CreateActionInputResourceCommand.this.input);

						return true;
					}
				};
				// Executed here and kept in the field so that undo and redo can act on the same
				// change.
				strutsChangeCommand.execute();

				return CommandResult.newOKCommandResult();

			} else {

				// Generate Input already exists message

				PlatformUI.getWorkbench().getDisplay().asyncExec(
						new Runnable() {
							public void run() {
								StrutsProvider.openOnlyOneTypeDialog(Messages.ActionInput);
							}

						});

			}
			// Reached only when an input already existed.
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand
	 * #doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor,
	 * org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// When execute never made a change, redo does nothing and still reports OK.
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand
	 * #doUndoWithResult(org.eclipse.core.runtime.IProgressMonitor,
	 * org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {

		// Undo is skipped when the change command cannot undo, yet OK is returned either way.
		if ((strutsChangeCommand != null) && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}

		return CommandResult.newOKCommandResult();
	}

	protected ActionMappingHandle getActionMappingHandle() {
		// Yields null when the adaptable does not adapt to ActionMappingHandle, which makes
		// canExecute return false.
		return (ActionMappingHandle) actionMappingHandleAdapter
				.getAdapter(ActionMappingHandle.class);
	}
	private String getBeanClassFromFullyQualifiedType(String type) {
		// For example, "a.b.C" gives "C"; a type with no dot is returned whole.
		String[] segments=type.split("\\.");
		if(segments.length > 0){
			return segments[segments.length-1];
		}
		return "";
	}
	private String getBeanPackageFromFullyQualifiedType(String type) {
		// For example, "a.b.C" gives "a.b"; a single segment gives "".
		String[] segments=type.split("\\.");
		StringBuffer builder=new StringBuffer();
		if(segments.length > 1){
			for(int i=0; i < segments.length-1;i++){
				String s=segments[i];
				builder.append(s);
				// The break keeps a trailing dot off the last package segment.
				if(i == segments.length-2)
					break;
				else
					builder.append(".");
			}
		}
		return builder.toString();
	}
	private String getDefaultBeanClassType(String beanName,IProject project) {
		// Upper-cases the first character, e.g. "myForm" gives "MyForm"; beanName must be
		// non-empty.
		String beanCUName=new StringBuffer().append(beanName.substring(0,1).toUpperCase()).append(beanName.substring(1)).toString();
		String pkg=getDefaultBeanPackageName(Model2Util
				.findComponent(project));
		return new StringBuffer().append(pkg).append(".").append(beanCUName).toString();
	}

	public String getDefaultBeanPackageName(IVirtualComponent component) {

		String pkg = Model2ProjectPropertyUtils.getPackagePrefix(component);

		// The module comes from the adaptable cast to MNode.
		String module = StrutsProvider.getModuleName((MNode) actionMappingHandleAdapter);

		if (module != null && module.length() > 0) {
			// Slashes become dots and the result is appended directly to the prefix, e.g.
			// "org.example" and "/admin" give "org.example.admin".
			module = module.replace('/', '.');
			pkg = new StringBuffer().append(pkg).append(module).toString();
		}

		// ".forms" is appended in every case, including the default module.
		pkg =  new StringBuffer().append(pkg).append(".forms").toString();
		return pkg;
	}

	protected IFile getFileToModify() {
		// The file is resolved from the mapping's EMF resource on first use and then cached.
		if (this.file == null) {
			ActionMappingHandle handle = getActionMappingHandle();
			if (handle == null)
				return null;
			this.file = WorkspaceSynchronizer.getFile(handle
					.getActionMapping().eResource());
		}
		return this.file;

	}
	/**
	 * Reads the form bean class template from the plugin bundle.
	 */
	protected String readTemplateFile() {

		// If the template cannot be opened or read, whatever was read so far, possibly "", is
		// returned.
		StringBuffer typeTemplate=new StringBuffer();
		try {
			InputStream is = FileLocator.openStream(DiagramStrutsPlugin
					.getDefault().getBundle(), new Path(
					"templates/formBeanDefaultClass.template"), false);
			if (is != null) {
				byte[] buffer = new byte[1024];
				int read = 0;

				try {
					// Reads 1024-byte chunks until read returns -1, decoding each chunk with the
					// platform default charset.
					while ((read = is.read(buffer, 0, 1024)) >= 0) {
						typeTemplate.append(new String(buffer,0,read));
					}
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				finally {
					// Close failures are ignored so that the text already read is still returned.
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		} catch (IOException e) {
		}
		return typeTemplate.toString();
	}

}
