/*
 * A class-creation page built on JDT's NewTypeWizardPage. init chooses the Java element that seeds
 * the container and type fields. createControl shows only the source folder, package, type name
 * and superclass fields. Every field change recomputes the page status from the container,
 * type-name and superclass statuses. The owning wizard calls finish to create the type and
 * getJavaName to find it again by name.
 */
package com.ibm.etools.redback.wizards;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class U2WizardMainPage extends NewTypeWizardPage {

	private static final String PAGE_NAME = "New U2 Access Bean";
	static Class iJavaElementClass;				// cached class used for the adapter lookup
	static Class iResourceClass;				// cached class used for the adapter lookup
	
	/**
	 * Wraps createType for a progress runner. It substitutes a NullProgressMonitor for null and
	 * rethrows a CoreException as an InvocationTargetException, since run may only throw that type
	 * or InterruptedException.
	 */
	public IRunnableWithProgress getRunnable() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					if (monitor == null) {
						monitor = new NullProgressMonitor();
					}
					createType(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				}
			}
		};
	}

	/**
	 * Create a new class creation page for the U2 access bean
	 */
	public U2WizardMainPage() {
		// The true argument asks the base page to create a class rather than an interface.
		super(true, "NewClassCreationWizardPage");

		setTitle("U2 Access Bean Wizard");
		setDescription("Create U2 Access Bean");
	}

	/**
	 * The wizard owning this page cal invoke this method to initialize the fields from the current selection and active editor.
	 * 
	 * @param selection
	 *            used to initialize the fields
	 */
	public void init(IStructuredSelection selection) {
		// Lookup order: first adapt the first selected element to IJavaElement; failing that,
		// adapt it to IResource and use its project's Java project; failing that, use the active
		// editor's Java input.
		IJavaElement jelem = null;
		
		if (selection != null && !selection.isEmpty()) {
			Object selectedElement = selection.getFirstElement();

			if (selectedElement instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) selectedElement;
				// The Class objects are loaded by name once and then cached in static fields that
				// all instances share.
				Class c = iJavaElementClass;
				if (c == null) {
					try {
						c = Class.forName("org.eclipse.jdt.core.IJavaElement");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					iJavaElementClass = c;
				}
				jelem = (IJavaElement)adaptable.getAdapter(c);

				if (jelem == null) {
					c = iResourceClass;
					if (c == null) {
						try {
							c = Class.forName("org.eclipse.core.resources.IResource");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						iResourceClass = c;
					}
					IResource resource = (IResource)adaptable.getAdapter(c);
					if (resource != null) {
						IProject proj = resource.getProject();
						if (proj != null) {
							jelem = JavaCore.create(proj);
						}
					}
				}
			}
		}

		if (jelem == null) {
			jelem = EditorUtility.getActiveEditorJavaInput();
		}

		// Both page parts are initialised before the status update, so the first status shown
		// reflects the initial field values.
		initContainerPage(jelem);
		initTypePage(jelem);
		doStatusUpdate();
	}

	protected String getJavaName()
	{
		return getTypeName();
	}

	/*
	 * @see NewContainerWizardPage#handleFieldChanged
	 */
	protected void handleFieldChanged(String fieldName) {
		super.handleFieldChanged(fieldName);

		doStatusUpdate();
	}

	/**
	 * Returns the first status that matches ERROR at once; otherwise it returns the highest
	 * severity, keeping the earliest on ties. For example, [OK, WARNING, INFO] gives WARNING, and
	 * an empty array gives null.
	 */
	private IStatus getMostSevere(IStatus[] status) {
		IStatus max = null;
		for (int i = 0; i < status.length; i++) {
			IStatus curr = status[i];
			if (curr.matches(IStatus.ERROR)) {
				return curr;
			}
			if (max == null || curr.getSeverity() > max.getSeverity()) {
				max = curr;
			}
		}
		return max;
	}

	private void doStatusUpdate() {
		// status of all used components
		IStatus[] status = new IStatus[] {
			fContainerStatus,
			fTypeNameStatus,
			fSuperClassStatus
		};

		// the most severe status will be displayed and the OK button enabled/disabled.
		updateStatus(getMostSevere(status));
	}

	public void createControl(Composite parent) {

		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		// Each create*Controls call below is passed this column count, so the rows line up in the
		// four-column grid.
		int nColumns = 4;

		GridLayout layout = new GridLayout();
		layout.marginWidth = 4;
		layout.marginHeight = 4;
		layout.numColumns = nColumns;
		composite.setLayout(layout);

		// pick & choose the wanted UI components
		createContainerControls(composite, nColumns);
		createPackageControls(composite, nColumns);
		createSeparator(composite, nColumns);

		createTypeNameControls(composite, nColumns);
		createSuperClassControls(composite, nColumns);

		setControl(composite);

		setFocus();
	}
	/**
	 * Creates the type synchronously with no progress display. A CoreException or an interrupt
	 * returns false, which makes performFinish keep the wizard open.
	 */
	public boolean finish() {
		try {
			IProgressMonitor monitor = new NullProgressMonitor();
			createType(monitor);
			return true;
		} catch (CoreException e) {
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}
}
