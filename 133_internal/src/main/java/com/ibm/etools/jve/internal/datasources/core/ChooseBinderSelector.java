/*
 * Supplies a palette creation tool with a new binder object, after checking that the binder
 * classes its configured signature depends on exist in the project. The signature arrives through
 * setInitializationData and is the key into DataBindingUtilities.BinderDependencyMap. Each
 * BinderInfo there is looked up as a type in the binding package chosen in preferences, inside the
 * Java project found through the edit domain's diagram adapters. If any class is missing, a modal
 * BinderDialog lists the missing ones. On OK it generates them from templates and runs an
 * incremental build before the object is created. The first BinderInfo names the class whose model
 * object and EClass are returned.
 */
package com.ibm.etools.jve.internal.datasources.core;

import com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ve.internal.cde.core.CDEPlugin;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.palette.SelectionCreationToolEntry;
import org.eclipse.ve.internal.java.codegen.util.DefaultClassGenerator;
import org.eclipse.ve.internal.java.core.JavaVEPlugin;

/*
 * Palette selector that offers to generate missing binder classes before the binder is created.
 */
public class ChooseBinderSelector implements SelectionCreationToolEntry.ISelector, IExecutableExtension {


	// Dialog listing the binder classes that are
	// missing from the project.
	
	class BinderDialog
		extends TitleAreaDialog
		 {

		Object[] results = null;
		/**
		 * Binder descriptions for the signature, set by setInitializationData's caller through
		 * setInfo before the dialog opens; both the message and the table read them.
		 */
		DataBindingUtilities.BinderInfo[] info = null;
		EditDomain fdomain = null;
		/**
		 * Assigned in createDialogArea and used by okPressed, so generation reports into the
		 * progress part shown inside this dialog.
		 */
		IProgressMonitor fmonitor = null;
		Image titleImage = null;

		public BinderDialog(Shell parent) {
			super(parent);
			setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.RESIZE | SWT.BORDER | SWT.APPLICATION_MODAL);
			setBlockOnOpen(true);
		}

		public Object[] getResults() {
			return results;
		}

		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);
			newShell.setText(InternalDatasourcesCoreMessages.getString("ChooseBinderSelector.BinderClassGeneration.Title")); //$NON-NLS-1$
		}

		/*
		 * Gets the Control to return for the dialog
		 */
		protected Control createDialogArea(Composite parent) {
			super.createDialogArea(parent);
			setTitle(InternalDatasourcesCoreMessages.getString("ChooseBinderSelector.BinderClassGeneration.Title")); //$NON-NLS-1$
			// The image is loaded once and disposed when the parent is disposed. It is reset to
			// null there, so a reopened dialog loads it again instead of using a disposed image.
			if (titleImage == null)
			      	titleImage = CDEPlugin.getImageFromPlugin(DataSourcesPlugin.getPlugin(), "icons/full/wizban/newjprj_wiz.gif"); //$NON-NLS-1$
			setTitleImage(titleImage);
			parent.addDisposeListener(new DisposeListener(){

				public void widgetDisposed(DisposeEvent e) {
					if (titleImage != null) {
						titleImage.dispose();
						titleImage = null;
					}
				}});
			StringBuffer buff = new StringBuffer();
			buff.append(InternalDatasourcesCoreMessages.getString("ChooseBinderSelector.ClassesNotInClasspath.Msg")); //$NON-NLS-1$
			boolean first = true;
			// The count limit goes by index, not by listed names, so classes that already exist
			// still use up slots. With five infos, indexes 0 to 2 are checked, and at index 3 "
			// ..." is appended and the loop stops.
			for (int i = 0; i < info.length; i++) {
				if (i >= 3) {
					buff.append(" ..."); //$NON-NLS-1$
					break;
				}
				try {
					if (exists(info[i], fdomain))
						continue;					
				} catch (JavaModelException e) {
					JavaVEPlugin.log(e);
				}
				// The first listed name is preceded by a tab and later ones by a comma and space,
				// which also handles the case where early entries were skipped as existing.
				if (!first)
					buff.append(", "); //$NON-NLS-1$
				else
					buff.append('\t');
				buff.append(info[i].getClassName());
				first = false;
			}
			setMessage(buff.toString(), IMessageProvider.INFORMATION);			
			GridLayout ivjGridLayout = new GridLayout();
			GridData ivjGridData3 = new GridData();
			Composite top = new Composite(parent, SWT.BORDER);
			top.setLayoutData(new GridData(GridData.FILL_BOTH));
			top.setLayout(ivjGridLayout);
			ivjGridLayout.numColumns = 1;
			
			Label label = new Label(top, SWT.NONE);
			label.setText(InternalDatasourcesCoreMessages.getString("ChooseBinderSelector.PressOKToGenerate.Label")); //$NON-NLS-1$
			label.setLayoutData(ivjGridData3);
			// The progress part is created on the dialog's parent, not inside the bordered
			// composite, so it appears below the table.
			ProgressMonitorPart mon = new ProgressMonitorPart(parent, null);
			mon.setLayoutData(new GridData(GridData.FILL_BOTH));
			fmonitor = mon;
			Table table = new Table(top, SWT.SINGLE|SWT.FULL_SELECTION|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
			table.setLayoutData(new GridData(GridData.FILL_BOTH));
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			TableColumn tc0 = new TableColumn(table, SWT.LEFT, 0);
			tc0.setText(InternalDatasourcesCoreMessages.getString("ChooseBinderSelector.ClassName.Label")); //$NON-NLS-1$
			tc0.setWidth(150);
			TableColumn tc1 = new TableColumn(table, SWT.LEFT, 1);
			tc1.setText(InternalDatasourcesCoreMessages.getString("ChooseBinderSelector.PackageName.Label")); //$NON-NLS-1$
			tc1.setWidth(150);
			
			TableViewer viewer = new TableViewer(table);
			viewer.setContentProvider(new IStructuredContentProvider(){

				public Object[] getElements(Object inputElement) {
					return info;
				}

				public void dispose() {
				}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}});
			viewer.addFilter(new ViewerFilter(){

				public boolean select(Viewer viewer, Object parentElement, Object element) {
					try {
						// Only classes not yet present in the project are shown. A lookup failure
						// is logged and that row is hidden.
						return !exists((DataBindingUtilities.BinderInfo) element, fdomain);
					} catch (JavaModelException e) {
						JavaVEPlugin.log(e);
					}
					return false;
				}});
			viewer.setLabelProvider(new ITableLabelProvider(){

				public String getColumnText(
					Object element,
					int columnIndex) {
						if (element instanceof DataBindingUtilities.BinderInfo) {
							DataBindingUtilities.BinderInfo b = (DataBindingUtilities.BinderInfo) element;
							// Column 0 shows the class name and column 1 the binding package from
							// preferences, which is the same for every row.
							if (columnIndex == 0)
								return b.getClassName();
							else if (columnIndex == 1)
								return JVEBindingPreferencePage.getBindingPackageName();
						}						
					return null;
				}

				public Image getColumnImage(Object element, int columnIndex) {
					return null;
				}

				public void addListener(ILabelProviderListener listener) {
				}

				public void dispose() {
				}

				public boolean isLabelProperty(Object element, String property) {
					return false;
				}

				public void removeListener(ILabelProviderListener listener) {
				}

				});
			// The input object is only a trigger: the content provider ignores it and always
			// returns the info array, which the filter then narrows.
			viewer.setInput(new Object());
			return top;
		}

		public DataBindingUtilities.BinderInfo[] getInfo() {
			return info;
		}

		public void setInfo(DataBindingUtilities.BinderInfo[] info) {
			this.info = info;
		}

		public void setEditDomain(EditDomain ed) {
			fdomain = ed;
		}

		protected void okPressed() {
			setReturnCode(IDialogConstants.OK_ID);
			// Generation runs synchronously before the dialog closes, so the caller's open()
			// returns OK only after the classes have been written and the project built.
			generateBinders(fBinderSigniture, fdomain, fmonitor);
			close();
		}
	}

	BinderDialog dialog = null;
	String fBinderSigniture = null;	
	/**
	 * The dialog is built once and cached. Later calls return the same instance and ignore the key
	 * and edit domain passed in.
	 */
	protected TitleAreaDialog getDialog(String binderKey, EditDomain ed) {
		if (dialog != null)
			return dialog;
		dialog = new BinderDialog(Display.getDefault().getActiveShell());
		dialog.setInfo((com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities.BinderInfo[]) DataBindingUtilities.BinderDependencyMap.get(binderKey));
		dialog.setEditDomain(ed);
		return dialog;
	}
	/**
	 * Walks the diagram data's adapters and takes the first one that adapts to an IType; that
	 * type's Java project is the result. Returns null when there is no diagram data or no such
	 * adapter.
	 */
	protected IJavaProject getProject(EditDomain ed) {
		EObject diagramData = ed.getDiagramData();
		if (diagramData == null)
			return null;
		IType javaElement = null;
		Iterator iter = diagramData.eAdapters().iterator();
		while(iter.hasNext()) {
			Object eAdapter = iter.next();
			if (!(eAdapter instanceof IAdaptable))
				continue;
			IAdaptable adaptable = (IAdaptable) eAdapter;
			Object je = adaptable.getAdapter(IJavaElement.class);
			if (je instanceof IType) {
				javaElement = (IType) je;
				break;
			}
		}
		if (javaElement != null)
			return javaElement.getJavaProject();
		return null;
	}
	protected IType getType(DataBindingUtilities.BinderInfo inf, EditDomain ed) throws JavaModelException {
		IJavaProject p = getProject(ed);
		if (p == null)
			return null;
		// With the default package and a class named IDataSource, the lookup name is
		// "jve.generated.IDataSource". Returns null when no project can be found.
		return p.findType(JVEBindingPreferencePage.getBindingPackageName() + "." + inf.getClassName()); //$NON-NLS-1$		
	}
	protected boolean exists(DataBindingUtilities.BinderInfo inf, EditDomain ed) throws JavaModelException {
		IType t = getType(inf, ed);
		if (t != null && t.exists())
			return true;
		return false;
	}
	/**
	 * The monitor's total is the full info length, but it ticks only for classes that are missing
	 * and generated, so it may finish short of its total.
	 */
	protected void generateBinders(String sig, EditDomain ed, IProgressMonitor monitor) {
		IJavaProject p = getProject(ed);
		if (p == null)
			return;
		DataBindingUtilities.BinderInfo[] info = (com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities.BinderInfo[]) DataBindingUtilities.BinderDependencyMap.get(sig);
		monitor.beginTask(InternalDatasourcesCoreMessages.getString("ChooseBinderSelector.Generating"), info.length); //$NON-NLS-1$
		for (int i = 0; i < info.length; i++) {
			try {
				// Classes that exist are left untouched. An exception for one class is printed and
				// the loop continues with the next.
				if (!exists(info[i], ed)) {
					monitor.subTask(info[i].getClassName());
					monitor.worked(1);
					DefaultClassGenerator generator = new DefaultClassGenerator(info[i].getClassName(), JVEBindingPreferencePage.getBindingPackageName(), info[i].getPluginName(), info[i].getTemplateDir(), info[i].getTemplateName());
					generator.setProject(p);
					generator.generateClass(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			// The incremental build compiles the newly generated sources so the binder class can
			// be resolved afterwards. If the editor input is not a file input, the cast fails and
			// is logged with any build error.
			IProject prj = ((IFileEditorInput) ed.getEditorPart().getEditorInput()).getFile().getProject();
			prj.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
		} catch (Exception e) {
			JavaVEPlugin.log(e);
		}
		monitor.done();
	}
	/**
	 * Returns a two-element array of a new instance and its EClass. Returns null when the edit
	 * domain is not a CDE EditDomain, the user cancels the dialog, or the class cannot be resolved
	 * or instantiated.
	 */
	public Object[] getNewObjectAndType(CreationTool selectionCreationTool, org.eclipse.gef.EditDomain editDomain) {
		EditDomain ed = null;
		if (editDomain instanceof EditDomain) {
			ed = (EditDomain) editDomain;
			DataBindingUtilities.BinderInfo[] inf = (com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities.BinderInfo[]) DataBindingUtilities.BinderDependencyMap.get(fBinderSigniture);
			boolean needToGenerate = false;
			boolean OK = true;
			try {
				// Stops at the first missing class, since one is enough to require the dialog. A
				// lookup exception leaves needToGenerate as already set.
				for (int i = 0; i < inf.length; i++) {
					if (!exists(inf[i], ed)) {
						needToGenerate = true;
						break;
					}
				}
			} catch (JavaModelException e) {
			}

			if (needToGenerate)
				OK = getDialog(fBinderSigniture, ed).open() == IDialogConstants.OK_ID;
			if (OK) {
				try {
					// The first BinderInfo is the class created, resolved as a Java EClass in the
					// diagram's resource set under the binding package.
					EClass eClass =
						(EClass) Utilities.getJavaClass(
							JVEBindingPreferencePage.getBindingPackageName() + "." + inf[0].getClassName(), //$NON-NLS-1$
							ed.getDiagramData().eResource().getResourceSet());
					Object[] results = { eClass.getEPackage().getEFactoryInstance().create(eClass), eClass };
					return results;
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		// The extension data becomes the signature key used for every later dependency-map lookup.
		fBinderSigniture = data.toString();
		
	}
}
