/*
 * Shows a two-pane chooser of the supertypes of a named Java type, with types in one pane and
 * their packages in the other, and returns the type the user picks. open first walks the type
 * hierarchy inside a progress context and stores the types it finds in fIT. It then drops
 * java.lang.Object and passes the rest to the base dialog. computeResult later takes the first
 * selected type. A title set through setTitle is also used for the message shown when no types are
 * found.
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
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

/**
 * 
 * Lets the user select one of the super types of the specified class name.
 * @internal
 */
public class HierarchySelectionDialog extends TwoPaneElementSelector {
	private static final ISharedImages javaImages= JavaUI.getSharedImages();

	private static class PackageRenderer extends LabelProvider {
		private final Image PACKAGE_ICON= javaImages.getImage("org.eclipse.jdt.ui.package_obj.gif");
		public String getText(Object element) {
			String p = ((IType)element).getPackageFragment().getElementName();
			// The default package has an empty name, so a localized label is shown instead.
			if ("".equals(p)) {
				String def = ResourceHandler.UI_UTILS__default_package__1;
				return def;
			}
			return p;
		}
		/*
		 * @see ILabelProvider#getImage(Object)
		 */
		public Image getImage(Object element) {
			return PACKAGE_ICON;
		}
	}

	private static class TypeRenderer extends LabelProvider {
		private final Image CLASS_ICON= javaImages.getImage("org.eclipse.jdt.ui.class_obj.gif");
		private final Image INTFC_ICON= javaImages.getImage("org.eclipse.jdt.ui.int_obj.gif");
		public String getText(Object element) {
			IType e = (IType)element;
			return e.getElementName();
		}
		/*
		 * @see ILabelProvider#getImage(Object)
		 */
		public Image getImage(Object element) {
			IType e = (IType)element;
			try {
				if (e.isInterface())
					return INTFC_ICON;
				return CLASS_ICON;
			} catch (JavaModelException exc) {
			}
			return CLASS_ICON;
		}		
	}
	protected IRunnableContext fRunnableContext;
	protected IJavaProject jproject;
	protected String focusClassName;
	
	protected IType [] fIT = null;
	private String mytitle = null;
	
	public HierarchySelectionDialog(Shell parent, IRunnableContext context,  IJavaProject jproject, String focusClassName) 
	{	
		super(parent, new TypeRenderer(),  new PackageRenderer() );
		fRunnableContext = context;
		
		// open relies on this context to run the search, so a missing context fails at
		// construction.
		Assert.isNotNull(fRunnableContext);
		this.jproject = jproject;
		this.focusClassName = focusClassName;
	}

	protected void computeResult()
	{
		Object[] selectedElements = getSelectedElements();

		IType type = null;
		if( selectedElements.length > 0)
		{
			type = (IType)selectedElements[0];
		}

		// With nothing selected, the result is left unchanged.
		if( type != null)
		{
			List result= new ArrayList(1);
			result.add(type);
			setResult(result);
		}
	}
	public int open() {
		IRunnableWithProgress runnable= new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					Vector typeChoices = findSuperTypes(jproject,  focusClassName);
					if (typeChoices != null && typeChoices.size() > 0){
						fIT = new IType[typeChoices.size()];
						for(int i= 0; i < typeChoices.size(); i++)
							fIT[i] = (IType)typeChoices.get(i);
					}
				} catch (JavaModelException e) {					
					throw new InvocationTargetException(e);
				}
			
				if (monitor.isCanceled())
					throw new InterruptedException();
			}
		};
		try {
			// Runs the search forked and cancelable. A model error or a cancel ends open with
			// CANCEL, and the chooser is never shown.
			fRunnableContext.run(true, true, runnable);

		} catch (InvocationTargetException e) {
			return Window.CANCEL;
		} catch (InterruptedException e) {
			return Window.CANCEL;
		}
		// This is also reached when the focus type cannot be found, because findSuperTypes then
		// returns an empty list and fIT is not assigned.
		if (fIT == null || (fIT != null && fIT.length == 0)) {
			String message = ResourceHandler.UI_UTILS_No_types_available_5;
			MessageDialog.openInformation(getShell(), mytitle, message);
			return Window.CANCEL;
		}
		
		// Set input
		
		ArrayList aL = new ArrayList();				
		for( int i=0; i< fIT.length; i++)
		{
			String tempName = fIT[i].getFullyQualifiedName();
			// Every Java class has java.lang.Object as a supertype, so it is left out of the
			// choices.
			if( !tempName.equals("java.lang.Object"))
			{
				aL.add(fIT[i]);
			}
		}
		
		
		IType []it = (IType[])aL.toArray(new IType[aL.size()]);
		setElements(it);
		setInitialSelections(new Object[] {""});
		return super.open();
	}			
	
	
	/**
	 * Find super types of focusClass 
	 * this method recursively calls itself to find implemented interfaces 
	 * and super classes in each level (in order)
	 */
	private Vector findSuperTypes(IJavaProject ijp, String typeName) throws JavaModelException {
		IType type = null;
		String superTypeName = null;
		String [] interfaces = null;
		Vector types = null;

		if (typeName != null) {
			type = ijp.findType(typeName);
		}
		
		// The list is built depth first with ancestors before descendants. For C extends B
		// implements I, with B extending Object, the result is Object, B, I, C: first the
		// superclass chain, then each interface's hierarchy, then the type itself. Nothing is
		// deduplicated, so an interface reached by two paths is listed twice. A null or unknown
		// name adds nothing.
		if (type != null && typeName != "java.lang.Object") {
			
			// superclass 
			superTypeName = type.getSuperclassName();
			// Source types report supertype names as written in the code, so they are resolved
			// against the type; binary types already give qualified names.
			if (!type.isBinary())
				superTypeName = toResolvedName(superTypeName, type);
			
			// implemented interfaces 
			interfaces = type.getSuperInterfaceNames();
			
			// first get super classes  
			types = findSuperTypes(ijp, superTypeName);			
			
			// then interfaces 
			if (interfaces != null) {
				for (int i = 0; i < interfaces.length; i++) {
					String superInterface = interfaces[i];
					if (!type.isBinary())
						superInterface = toResolvedName(
								superInterface, type);
					types.addAll(findSuperTypes(ijp, superInterface));
				}
			}
		}
		
		if (types == null) {
			types = new Vector();
		}
		if (type != null) {
			types.add(type);
		}

		return types;
	}
	
	
	private String toResolvedName(String name, IType type) throws JavaModelException {
		String str = null;
		if (name != null) {
			String[][] resolvedName = type.resolveType(new String(name));
			// Only a single match is used. An ambiguous or unresolved name gives null, so
			// findSuperTypes adds nothing for that branch.
			if (resolvedName != null && resolvedName.length == 1) {
				str = resolvedName[0][0] + "." + resolvedName[0][1];
			}
		}
		return str;		
	}
	public void setTitle(String title)
	{
		// The title is kept so open can use it for the no-types message, which appears before the
		// base dialog opens.
		mytitle = title;
		super.setTitle(title);
	}
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Control composite = super.createDialogArea(parent);	
		// Attaches a context help id to the dialog area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0410");
		return composite;
	}
}
