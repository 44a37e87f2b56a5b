/*
 * Shows a two-pane chooser of the subtypes of a named class, gathered from each workspace project
 * in which a declaration search finds that class. open() runs the search and hierarchy building
 * inside the supplied runnable context and stores the result in fIT. It then removes
 * java.lang.Object and javax.swing.JApplet and hands the rest to the selector. Failure or cancel
 * returns CANCEL; an empty result shows a message and returns CANCEL. getJavaProject uses the
 * matchedElements field as a scratch set that it empties before it returns.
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
import org.eclipse.jdt.core.search.IJavaSearchResultCollector;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.ISearchPattern;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

/**
 * Standard dialog to choose a type among the subclasses of a super class. 
 * 
 
 */
public class SubclassSelectionDialog extends TwoPaneElementSelector{
	
	
	
	
	
	private static final ISharedImages javaImages =	JavaUI.getSharedImages();
	
	
	
	

	protected IRunnableContext fRunnableContext;
	
	
	
	/**
	 * Used both as the search pattern for finding declaring projects and as the name given to
	 * findType in each project.
	 */
	protected String focusClassName;
	
	private static class PackageRenderer extends LabelProvider {
		private final Image PACKAGE_ICON = javaImages.getImage(ISharedImages.IMG_OBJS_PACKAGE);
		public PackageRenderer() {}
		public String getText(Object element) {
			String p = ((IType)element).getPackageFragment().getElementName();
			if ("".equals(p)) { //$NON-NLS-1$
				String def = ResourceHandler.UI_UTILS__default_package__1;
				return def; 
				}
			else return p;
		}
		public Image getImage(Object element) {
			return PACKAGE_ICON;
		}	
	}


	private static class TypeRenderer extends LabelProvider {
		private final Image CLASS_ICON = javaImages.getImage(ISharedImages.IMG_OBJS_CLASS);
		private final Image INTFC_ICON = javaImages.getImage(ISharedImages.IMG_OBJS_INTERFACE);

		public TypeRenderer() {}
		public String getText(Object element) {
			IType e = (IType)element;	
			return e.getElementName();
		}
		public Image getImage(Object element) {
			IType e = (IType)element;	
			try {
				if (e.isInterface()) return INTFC_ICON;
			} catch (JavaModelException e1) { /*ignore*/ }
			
			return CLASS_ICON;
		}

	}
	
	
	
	


	
	
	/**
	 * Taken directly from getAllSubTypes and null when no project yields subtypes.
	 */
	protected IType[] fIT =null;
	
	
	private String mytitle=null;

	public SubclassSelectionDialog(Shell parent, IRunnableContext context, String focusClassName) {
		super(parent, new TypeRenderer(), new PackageRenderer());
		
		fRunnableContext = context;
		Assert.isNotNull(fRunnableContext);
		this.focusClassName = focusClassName;
	}
	/**
	 * Sets the result of the operation.
	 * 
	 */
	protected void computeResult() {
		
		Object[] selectedElements = getSelectedElements();
		IType type = null;
		if (selectedElements.length > 0) {
			type = (IType) selectedElements[0];
		}
		
		if (type != null) {
			List result = new ArrayList(1);
			result.add(type);
			setResult(result);
		}
	}
	/**
	 * Opens the dialog to make a selection.
	 * 
	 */
	public int open()
	{
		
				final IRunnableWithProgress runnable = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						try {

							
							// Finds the declaring projects first, then builds each project's
							// hierarchy and joins the subtypes.
							IType[] typeChoices = getAllSubTypes(getJavaProject(),focusClassName); 
							fIT = typeChoices;
							
							

						} catch (JavaModelException e) {
							throw new InvocationTargetException(e);
						}
						if(monitor.isCanceled()){
							throw new InterruptedException();
						}
					}
				};
				try {
					fRunnableContext.run(true, true, runnable);
				} catch (InvocationTargetException e1) {
					return CANCEL;
				} catch (InterruptedException e1) {
					return CANCEL;
				}

				if (fIT == null || (fIT != null && fIT.length == 0)) {
					String message =ResourceHandler.UI_UTILS_No_types_available_5;
					MessageDialog.openInformation(getShell(),mytitle,message);
					return CANCEL;
				}
				
				/* removes java.lang.Object and javax.swing.JApplet from the list */
				ArrayList aL = new ArrayList();
				for(int i=0; i<fIT.length; i++){
					String tempName = fIT[i].getFullyQualifiedName();
					// Filters by fully qualified name and keeps the remaining types in their
					// original order.
					if(!tempName.equals("java.lang.Object") //$NON-NLS-1$
					   && !tempName.equals("javax.swing.JApplet")){ //$NON-NLS-1$
						aL.add(fIT[i]);
					}
				}
				IType[] it = (IType[])aL.toArray(new IType[aL.size()]);

				setElements(it);
				setInitialSelections(new Object[] { "" }); //$NON-NLS-1$
		
		

		return super.open();
	}
	
	/**
	 * Joins the subtypes found in each project in project order. Example: 2 subtypes from the
	 * first project and 3 from the second give 5 entries, first project first. Projects where the
	 * type or its hierarchy is missing are skipped, and a null name returns null.
	 */
	private IType[] getAllSubTypes(IJavaProject[] ijp, String typeName) throws JavaModelException{
		if (typeName == null)
			return null;
		IType[] types = null;
		
		// A NullProgressMonitor means the hierarchy building reports no progress and cannot be
		// cancelled through the dialog's monitor.
		IProgressMonitor monitor = new NullProgressMonitor();

		for (int i = 0; i < ijp.length; i ++) {
			IType type = ijp[i].findType(typeName);
			if (type == null)
				continue;

			ITypeHierarchy hierarchy = type.newTypeHierarchy(monitor);
			if (hierarchy == null)
				continue;

			// All subtypes, direct and indirect; a type seen from two projects can appear twice in
			// the joined array.
			IType[] ts = hierarchy.getAllSubtypes(type);
			if (ts == null)
				continue;

			if (types != null) {
				// Grows by allocating a larger array and copying the earlier results ahead of the
				// new ones.
				IType[] ttt = new IType[types.length + ts.length];
				for (int k = 0; k < types.length; k++)
					ttt[k] = types[k];
				for (int k = 0; k < ts.length; k++)
					ttt[types.length + k] = ts[k];
				types = ttt;
			} else
				types = ts;
		}

		return types;
	}
	
	public void setTitle(String title) { 
			mytitle= title;
		super.setTitle(title); 
	}
	
	public Control createDialogArea(Composite parent){
		Control composite = super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0410"); //$NON-NLS-1$
		return composite;
}
	
	/**
	 * Filled by the search collector; being a set, each enclosing element counts once per search.
	 */
	private HashSet matchedElements = new HashSet();
	
	
	/* finds the projects declaring the focus class */
	private IJavaProject[] getJavaProject() {
		try {

			ISearchPattern pattern = SearchEngine.createSearchPattern(focusClassName, 0, 0, true);//type declarations, case sensitive
			SearchEngine searchEngine = new SearchEngine();
			IJavaSearchResultCollector collector = new IJavaSearchResultCollector()	{
					public void aboutToStart() {}
					// Records the element that encloses each match, from which the project is
					// taken later.
					public void accept(IResource resource, int start, int end, IJavaElement enclosingElement, int accuracy) {
						matchedElements.add(enclosingElement);
					}
					public void done() {}
					public IProgressMonitor getProgressMonitor() { return new NullProgressMonitor(); }
			 };
			IJavaSearchScope scope = new JavaSearchScope();

			searchEngine.search(ResourcesPlugin.getWorkspace(), pattern, scope, collector);

			// One entry per matched element, so two matches in the same project list that project
			// twice.
			IJavaProject[] js = new IJavaProject[matchedElements.size()];
			Iterator iter = matchedElements.iterator();
			for (int i = 0; i < matchedElements.size() && iter.hasNext(); i ++)
				js[i] = ((IJavaElement) iter.next()).getJavaProject();
			// Emptied so the next call starts with no leftover matches.
			matchedElements.clear();
			return js;
		} catch (JavaModelException e1) {
			// A JavaModelException during the search makes this return null instead of an array.
			return null;
		}
	}

}
