/*
 * Lets the user pick one subclass of a focus type from across the workspace, with type names in
 * the upper pane and their packages in the lower one. open first searches the workspace for
 * declarations of the focus type to learn which Java projects hold it. It then builds a type
 * hierarchy in each of those projects and joins all their subtypes into fIT, running this in the
 * supplied runnable context with progress and cancel. Errors and cancellation end with CANCEL, and
 * an empty result shows a notice titled by whatever setTitle stored. The chosen type becomes the
 * single result.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchResultCollector;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.ISearchPattern;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.search.JavaSearchScope;
import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

public class SubclassSelectionDialog extends TwoPaneElementSelector {

	/**
	 * Shared JDT image registry; each renderer fetches its icons from it when the renderer is
	 * built.
	 */
	private static final ISharedImages javaImages = JavaUI.getSharedImages();
	
	/**
	 * Labels the lower pane: each element is an IType, shown by its package name with the package
	 * icon.
	 */
	private static class PackageRenderer extends LabelProvider {

		private final Image PACKAGE_ICON= javaImages.getImage("org.eclipse.jdt.ui.package_obj.gif");		 //$NON-NLS-1$

		public PackageRenderer() {
			super();
		}

		public String getText(Object element) {
			String p = ((IType)element).getPackageFragment().getElementName();
			// Types in the default package have an empty package name, so the localized
			// default-package text is shown instead.
			if ("".equals(p)) {
				String def = ResourceHandler.UI_UTILS__default_package__1;
				return def;
			}
			return p;
		}

		public Image getImage(Object element) {
			return PACKAGE_ICON;
		}
		
	}

	private static class TypeRenderer extends LabelProvider {

		private final Image CLASS_ICON= javaImages.getImage("org.eclipse.jdt.ui.class_obj.gif");		 //$NON-NLS-1$
		private final Image INTFC_ICON= javaImages.getImage("org.eclipse.jdt.ui.int_obj.gif");		 //$NON-NLS-1$

		public TypeRenderer() {
			super();
		}

		public String getText(Object element) {
			IType e = (IType)element;
			return e.getElementName();
		}

		/**
		 * Interfaces get the interface icon; if the Java model cannot answer isInterface, the
		 * class icon is used rather than failing the label.
		 */
		public Image getImage(Object element) {
			IType e = (IType)element;
			try {
				if (e.isInterface() )
					return INTFC_ICON;
				return CLASS_ICON;
			}
			catch (JavaModelException exc) {
				return CLASS_ICON;
			}
		}
	}

	/**
	 * Every subtype found by the last open, before filtering; written from the runnable and read
	 * after the runnable context returns.
	 */
	protected IType[] fIT = null;
	/**
	 * Runs the subtype search; asserted non-null in the constructor.
	 */
	protected IRunnableContext fRunnableContext;
	/**
	 * Type whose subtypes are offered; used both as the search pattern in getJavaProject and for
	 * findType in each project.
	 */
	protected String focusClassName;

	/**
	 * Copy of the title given to setTitle, reused for the no-types notice; null if setTitle was
	 * never called before open.
	 */
	private String mytitle = null;

	public SubclassSelectionDialog(Shell parent, IRunnableContext context, String focusClassName) {
		super(parent, new TypeRenderer(), new PackageRenderer() );
		fRunnableContext = context;
		Assert.isNotNull(fRunnableContext);
		this.focusClassName = focusClassName;
	}

    /**
     * Only the first selected element is kept, as a one-element result list; with nothing selected
     * the result is left as it was.
     */
    protected void computeResult() {
        Object[] selectedElements = getSelectedElements();

        IType type = null;
        if (selectedElements.length > 0)
            type = (IType) selectedElements[0];
            
        if (type != null) {
            List result = new ArrayList(1);
			result.add(type);
            setResult(result);
        }
    }

	public int open() {

		final IRunnableWithProgress runnable= new IRunnableWithProgress() {
			// Checked Java model exceptions are wrapped so the runnable context can pass them out
			// as InvocationTargetException.
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					fIT = getAllSubTypes(getJavaProject(), focusClassName);
				} catch (JavaModelException e) {
					throw new InvocationTargetException(e);
				}
				// Cancellation is only checked after the search finishes, since getAllSubTypes
				// uses its own NullProgressMonitor rather than this one.
				if (monitor.isCanceled()) {
					throw new InterruptedException();
				}
			}
		};

		try {
			// fork and cancelable are both true, so the search may run off the UI thread and the
			// user can cancel it.
			fRunnableContext.run(true, true, runnable);
		} catch (InvocationTargetException e) {
			return Dialog.CANCEL;
		} catch (InterruptedException e) {
			//user cancelled
			return Dialog.CANCEL;
		}

		// Null means no project held the type or no subtypes were found; both end as CANCEL after
		// an information message.
		if (fIT == null || (fIT != null && fIT.length == 0)) {
			String message = ResourceHandler.UI_UTILS_No_types_available_5;
			MessageDialog.openInformation(getShell(), mytitle, message);
			return Dialog.CANCEL;
		}
		
		// Remove java.lang.Object and javax.swing.JApplet from SubTypes
		ArrayList aL = new ArrayList();
		// Filters by fully qualified name; for example [javax.swing.JApplet, a.B] leaves [a.B].
		for (int i=0;i<fIT.length;i++) {
			String tempName = fIT[i].getFullyQualifiedName();
			if (!tempName.equals("java.lang.Object") && !tempName.equals("javax.swing.JApplet"))
				aL.add(fIT[i]);
		}
		IType [] it = (IType []) aL.toArray(new IType[aL.size()]);

		setElements(it);
		setInitialSelections(new Object[] {""});
		return super.open();
	}


	/**
	 * Method getAllSubTypes.
	 * @param ijp <code>IJavaProject</code>s to search in
	 * @param typeName Type to match
	 */
	private IType[] getAllSubTypes(IJavaProject[] ijp, String typeName) throws JavaModelException {
		// A null type name yields null, which open treats the same as an empty result.
		if (typeName == null)
			return null;

		IType[] types=null;
		IProgressMonitor monitor = new NullProgressMonitor();
		// Each project contributes its own hierarchy, and results are appended in project order
		// with no removal of repeats; 2 subtypes from the first project and 3 from the second give
		// a 5-element array.
		for (int i=0; i<ijp.length; i++) {
			IType type = ijp[i].findType(typeName);
			if(type != null) {
				ITypeHierarchy hierarchy= type.newTypeHierarchy(monitor);
				if (hierarchy != null) {
					IType[] ts = hierarchy.getAllSubtypes(type);
					if (ts != null) {
						if (types == null)
							types = ts;
						else {
							IType[] ttt = new IType[types.length + ts.length];
							for (int k=0; k<types.length; k++)
								ttt[k] = types[k];
							for (int k=0; k<ts.length; k++)
								ttt[types.length + k] = ts[k];
							types = ttt;
						}	
					}	
				}	
			}
		}

		return types;
	}
	
	/**
	 * Stores the title before passing it on, so open can reuse it for its notice.
	 */
	public void setTitle(String title) {
		mytitle = title;
		super.setTitle(title);
	}

	public Control createDialogArea(Composite parent) {
		Control composite = super.createDialogArea(parent);
		// Attaches the context help id to the dialog area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0410");
		return composite;
	}
	
	/**
	 * Scratch set filled by the search collector with the enclosing element of each match; the
	 * HashSet drops repeated elements, and it is cleared before getJavaProject returns.
	 */
	private HashSet j = new HashSet();
	private IJavaProject[] getJavaProject() {
		try {
			// Searches for declarations of focusClassName as a type, case-sensitive, across the
			// workspace.
			ISearchPattern pattern= SearchEngine.createSearchPattern(focusClassName, IJavaSearchConstants.TYPE, IJavaSearchConstants.DECLARATIONS, true);
			SearchEngine searchEngine= new SearchEngine();
			IJavaSearchResultCollector collector=new IJavaSearchResultCollector() {
				public void aboutToStart() {}
				
				public void accept(IResource resource, int start, int end, IJavaElement enclosingElement, int accuracy) {
					j.add(enclosingElement);							
				}
				
				public void done() {}   
				
				public IProgressMonitor getProgressMonitor() {
					return new NullProgressMonitor();
				}				
			};
			IJavaSearchScope scope=new JavaSearchScope(false);
			searchEngine.search(ResourcesPlugin.getWorkspace(), pattern, scope, collector);
			IJavaProject[] js=new IJavaProject[j.size()];			
			// The nested loops walk the set's iterator once, storing each element's project in
			// order; several matches in one project put that project in the array more than once.
			for (Iterator iter = j.iterator();iter.hasNext() && j.size()>0;) {
				for (int i=0; i<j.size() && iter.hasNext(); i++) {
					js[i]=((IJavaElement)iter.next()).getJavaProject();								
				}					
			}					
			j.clear();
			return js;
		

		} catch (JavaModelException e1) {
		}
		// A Java model failure during the search yields null.
		return null;
	}

}
