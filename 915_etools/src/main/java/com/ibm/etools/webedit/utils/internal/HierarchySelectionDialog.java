/*
 * Shows a two-pane chooser listing a named type and the super classes and super interfaces reached
 * from it in one Java project, with type names above and their packages below. open() first walks
 * the hierarchy inside the supplied runnable context and stores the found types in fIT. It then
 * drops java.lang.Object and hands the rest to the selector. If the walk fails or is cancelled,
 * open() returns CANCEL without showing the selector; if it finds nothing, a message box appears
 * and CANCEL is returned. The title passed to setTitle is also kept for that message box.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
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

/**
 * Standard dialog to choose a type among the super types of a class. 
 * 
 
 */
public class HierarchySelectionDialog extends TwoPaneElementSelector{
	
	
	
	
	
	/**
	 * Icons for both renderers come from the JDT shared image registry.
	 */
	private static final ISharedImages javaImages =	JavaUI.getSharedImages();
	
	
	
	

	/**
	 * Runs the hierarchy walk in open(); the constructor asserts it is not null.
	 */
	protected IRunnableContext fRunnableContext;
	
	
	
	protected IJavaProject jproject;
	
	/**
	 * Fully qualified name of the type the walk starts from, looked up in jproject.
	 */
	protected String focusClassName;
	
	private static class PackageRenderer extends LabelProvider {
		private final Image PACKAGE_ICON = javaImages.getImage(ISharedImages.IMG_OBJS_PACKAGE);
		public PackageRenderer() {}
		/**
		 * Lower-pane label: the type's package name, or the localized default-package text when
		 * the package name is the empty string.
		 */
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
		/**
		 * Uses the interface icon only when isInterface() answers true; if that check throws
		 * JavaModelException, the class icon is shown instead.
		 */
		public Image getImage(Object element) {
			IType e = (IType)element;	
			try {
				if (e.isInterface()) return INTFC_ICON;
			} catch (JavaModelException e1) { /*ignore*/ }
			
			return CLASS_ICON;
		}

	}
	
	
	
	


	
	
	/**
	 * Filled by the runnable in open() and left null when the walk finds no types.
	 */
	protected IType[] fIT =null;
	
	
	/**
	 * Copy of the dialog title so the no-types message box can reuse it.
	 */
	private String mytitle=null;

	public HierarchySelectionDialog(Shell parent, IRunnableContext context, IJavaProject jproject, String focusClassName) {
		// The type renderer labels the upper list of elements and the package renderer labels the
		// lower list of qualifiers.
		super(parent, new TypeRenderer(), new PackageRenderer());
		
		fRunnableContext = context;
		Assert.isNotNull(fRunnableContext);
		this.jproject = jproject;
		this.focusClassName = focusClassName;
	}
	/**
	 * Sets the result of the operation.
	 * 
	 */
	protected void computeResult() {
		
		Object[] selectedElements = getSelectedElements();
		IType type = null;
		// Only the first selected element becomes the result; with nothing selected setResult is
		// not called.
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

							
						// Ancestors come before the type that declares them: for B extends A
						// implements I, the list is A's supertypes, A, I's supertypes, I, then B.
						Vector typeChoices = findSuperTypes(jproject,focusClassName); 
							
							if (typeChoices!=null && typeChoices.size() > 0) {
							fIT = new IType[typeChoices.size()];
								for(int i=0; i<typeChoices.size(); i++){
									fIT[i] = (IType)typeChoices.get(i);
								} 
								
							}
							
							

						} catch (JavaModelException e) {
							throw new InvocationTargetException(e);
						}
						// Cancellation is checked only after the walk has finished; the resulting
						// InterruptedException makes open() return CANCEL.
						if(monitor.isCanceled()){
							throw new InterruptedException();
						}
					}
				};
				try {
					// Runs forked and cancelable, so the walk can run off the UI thread and the
					// user can cancel it.
					fRunnableContext.run(true, true, runnable);
				} catch (InvocationTargetException e1) {
					// A failed walk is treated like a cancel, with no message shown.
					return CANCEL;
				} catch (InterruptedException e1) {
					return CANCEL;
				}

				if (fIT == null || (fIT != null && fIT.length == 0)) {
					String message =ResourceHandler.UI_UTILS_No_types_available_5;
					MessageDialog.openInformation(getShell(),mytitle,message);
					return CANCEL;
				}
				
				/* removes java.lang.Object class from the list */
				ArrayList aL = new ArrayList();
				// Copies every type except java.lang.Object into a new array, keeping the walk's
				// order.
				for(int i=0; i<fIT.length; i++){
					String tempName = fIT[i].getFullyQualifiedName();
					if(!tempName.equals("java.lang.Object")){ //$NON-NLS-1$
						aL.add(fIT[i]);
					}
				}
				IType[] it = (IType[])aL.toArray(new IType[aL.size()]);

				setElements(it);
				setInitialSelections(new Object[] { "" }); //$NON-NLS-1$
		
		

		return super.open();
	}
	
	/* collects the type, its super classes and super interfaces, recursively */
	private Vector findSuperTypes(IJavaProject ijp,String typeName)throws JavaModelException{
		
	// Always returns a new Vector and never null; a null name, or a name that findType cannot
	// find, gives an empty vector.
	IType type = null;
	String superTypeName = null;
	String[] interfaces = null;
	
	
	Vector types = null;

	if(typeName!=null){
		type = ijp.findType(typeName);
	}

	if(type!=null && typeName != "java.lang.Object"){ //$NON-NLS-1$
		superTypeName = type.getSuperclassName();
		// Source types report super names as written in the source, which may be simple names, so
		// they are resolved against the type; binary types already give qualified names.
		if(!type.isBinary()) {
			superTypeName = toResolvedName(superTypeName,type);
		}
		interfaces = type.getSuperInterfaceNames();
		// A null superclass name, for example one that could not be resolved, recurses into an
		// empty vector. An interface reached along two paths is added twice.
		types = findSuperTypes(ijp,superTypeName);
		if (interfaces != null) {	
			for(int i=0;i<interfaces.length;i++){
				String superInterface = interfaces[i];
				if(!type.isBinary()){
					superInterface = toResolvedName(superInterface,type);
				}
				types.addAll(findSuperTypes(ijp,superInterface));
			}
		}
	}		
	if (types==null)
		types = new Vector();
	
	if (type != null)
		types.add(type);
	return types;
	
	
	
	
	
}
	
	private String toResolvedName(String name,IType type) throws JavaModelException{
		// Joins the package and type name of the single match from resolveType; no match or an
		// ambiguous name gives null. Example: "List" in a type importing java.util.List resolves
		// to {{"java.util","List"}}, which becomes "java.util.List".
		String str = null;
		if(name!=null){
			String[][] resolvedName = type.resolveType(new String(name));
			if(resolvedName!=null && resolvedName.length==1){
				str = new StringBuilder(String.valueOf(resolvedName[0][0])).append(".").append(resolvedName[0][1]).toString(); //$NON-NLS-1$
				
			}
		}
		return str;
	}
	
	public void setTitle(String title) { 
			mytitle= title;
		super.setTitle(title); 
	}
	
	public Control createDialogArea(Composite parent){
		Control composite = super.createDialogArea(parent);
		// Attaches the workbench help context to the dialog area so the help key opens the
		// matching help topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0410"); //$NON-NLS-1$
		return composite;
}

}
