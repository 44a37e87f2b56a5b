/*
 * Editor customization action for a class-name field. It searches the workspace for a class
 * declaration matching the field text and, if one is found, opens it in an editor. If the text is
 * empty or nothing matches, it opens the New Class wizard prefilled from the text and returns the
 * created class's fully qualified name. TypeFinder runs the search, inside a progress dialog the
 * first time in the session (a static flag shared by all instances) and directly after that. In
 * the other cases, such as an opened existing class, a cancelled wizard or an error, the original
 * trimmed text is returned.
 */
package com.ibm.etools.javaee.cdi.ui.dialogs;

import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.jdt.internal.ui.javaeditor.InternalClassFileEditorInput;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NewJavaClassActionHandler implements IAdvancedCustomizationObject
{
	// This is a hack to catch the first time a findType is called.  We need to
	// show the progress dialog because the first search can take some time.  After
	// the first time, the user doesn't need to see a progress dialog.
	private static boolean _firstTime = true;
	
	public NewJavaClassActionHandler()
    {
    }

	@Override
    public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart)
    {
	    // Trimming sends whitespace-only input straight to the wizard.
	    value = value.trim();
	    if (value.length() == 0)
	    {
	    	return createNew(value, itemNode, closestAncestor, editorPart);
	    }
	    
	    try
	    {
	    	TypeFinder finder = new TypeFinder(value);
	    	
	    	if (_firstTime)
	    	{
		    	ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
	 	    	// Runs forked and not cancellable; the flag is cleared only after run returns
	 	    	// normally, so if the search throws, the next call shows the progress dialog
	 	    	// again.
	 	    	dialog.run(true, false, finder);
	 	    	_firstTime = false;
	    	}
	    	else
	    	{
	    		// Later searches run directly on the calling thread with no visible progress.
	    		finder.run(new NullProgressMonitor());
	    	}
	    	// A null type means no match, and control falls through to the wizard at the end.
	    	if (finder.getType() != null)
	    	{
	    		openExisting(finder.getType());
	    		return value;
	    	}
	    }
        catch (InterruptedException e)
        {
            return value;
        }
        catch (InvocationTargetException e)
        {
        	// TypeFinder wraps every failure, so the real cause is unwrapped here for the log and
        	// the error dialog.
        	Throwable t = e.getTargetException();
        	String msg = "An error occured: " + t;
    		CDIUIExtPlugin.logError(t.getLocalizedMessage());
        	MessageDialog.openError(getShell(), "Error", msg);
            return value;
        }
        
        return createNew(value, itemNode, closestAncestor, editorPart);
    }

	private String createNew(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart)
	{
        NewClassWizardPage page = createNewClassWizardPage(editorPart, value);
        // Only the segment after the last dot becomes the type name, for example "Foo" from
        // "com.x.Foo"; the package part is handled in createNewClassWizardPage.
        if (value.length() > 0)
        {
        	int pos = value.lastIndexOf('.');
        	if (pos >= 0)
        	{
        		page.setTypeName(value.substring(pos+1), true);
        	}
        	else
        	{
        		page.setTypeName(value, true);
        	}
        }
        
        Shell shell = getShell();
        NewClassCreationWizard wizard = new NewClassCreationWizard(page, true);
	    wizard.init(PlatformUI.getWorkbench(), null);
	
	    WizardDialog dialog= new WizardDialog(shell, wizard);
	    PixelConverter converter= new PixelConverter(JFaceResources.getDialogFont());
	    // The minimum page size is 70 characters wide and 20 high, measured in the dialog font.
	    dialog.setMinimumPageSize(converter.convertWidthInCharsToPixels(70), converter.convertHeightInCharsToPixels(20));
	    dialog.create();
	    if (dialog.open() == Window.OK) 
	    {
	    	// On OK the created element is treated as an IType and its qualified name becomes the
	    	// field value; on cancel the original text is returned.
	    	IType type  = (IType) wizard.getCreatedElement();
	    	return type.getFullyQualifiedName();
	    }
	    
	    return value;
    }

    private NewClassWizardPage createNewClassWizardPage(IEditorPart editorPart, String value)
    {
        NewClassWizardPage page = new NewClassWizardPage();
        
        try
        {
	        // Only editor inputs that adapt to IFile let a source root be chosen; otherwise the
	        // page keeps its defaults.
	        IFile file = (IFile) editorPart.getEditorInput().getAdapter(IFile.class);
	        if (file != null)
	        {
	        	IJavaProject project = JavaCore.create(file.getProject());
	        	IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
	        	
		        for (IPackageFragmentRoot root : roots)
		        {
		        	// Takes the first source root whose folder is not named .apt_generated, and
		        	// stops there.
		        	if (root.getKind() == IPackageFragmentRoot.K_SOURCE &&
		        	    !root.getUnderlyingResource().getName().equals(".apt_generated"))
		        	{
		        		page.setPackageFragmentRoot(root, true);	
		        		break;
		        	}
		        }
	        }
	        
	        if (page.getPackageFragmentRoot() != null)
	        {
	        	final int pos = value.lastIndexOf('.');
	        	// pos must be above 0, so "com.x.Foo" sets package "com.x" while ".Foo" or "Foo"
	        	// sets no package.
	        	if (pos > 0)
	        	{
		        	IPackageFragment pkg = page.getPackageFragmentRoot().getPackageFragment(value.substring(0, pos));
		        	page.setPackageFragment(pkg, true);
	        	}
	        }
        }
        catch (CoreException e)
        {
    		// The page is still returned with whatever was set before the exception.
    		CDIUIExtPlugin.logError(e.getLocalizedMessage());
        }
        
        return page;
    }

	protected Shell getShell()
    {
	    return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    }
	
	private void openExisting(IType type)
	{
		try
		{
			IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	        // Source types open in the default editor for a .java file name and binary types in
	        // the default editor for a .class file name; the file names serve only to look up
	        // those editors.
	        if (type.getCompilationUnit() != null)
        	{
        		IEditorDescriptor descriptor = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor("foo.java");
        		if (descriptor != null)
        		{
        			String id = descriptor.getId();
        			workbenchPage.openEditor(new FileEditorInput((IFile) type.getResource()), id);
        		}
        	}
        	else if (type.getClassFile() != null)
        	{
        		IEditorDescriptor descriptor = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor("foo.class");
        		if (descriptor != null)
        		{
        			String id = descriptor.getId();
					IEditorInput input = new InternalClassFileEditorInput(type.getClassFile());
					workbenchPage.openEditor(input, id);
        		}
        	}
		}
		catch (CoreException e)
		{
			CDIUIExtPlugin.logError(e.getLocalizedMessage());
		}
	}
	
	/**
	 * Searches the whole workspace for class declarations matching the stored text and keeps the
	 * first match, or null when there is none.
	 */
	private static class TypeFinder implements IRunnableWithProgress
	{
		private final String _value;
		private IType _type;
		
		public TypeFinder(String value)
		{
			_value = value;
		}
		
		public IType getType()
		{
			return _type;
		}
		
		@Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
        {
	        try
	        {
				// A match rule of 0 is exact matching without the case-sensitive flag, so the text
				// must match the whole name, ignoring case.
				SearchPattern pattern = SearchPattern.createPattern(_value, IJavaSearchConstants.CLASS, IJavaSearchConstants.DECLARATIONS, 0);
				IJavaSearchScope scope = SearchEngine.createWorkspaceScope();
				final ArrayList<IType> found = new ArrayList<IType>();
				SearchRequestor requestor = new SearchRequestor()
					{
						@Override
                        public void acceptSearchMatch(SearchMatch match) throws CoreException
                        {
                            found.add((IType) match.getElement());
                        }
					};

				SearchEngine engine = new SearchEngine();
				engine.search(pattern, new SearchParticipant[]{SearchEngine.getDefaultSearchParticipant()}, scope, requestor, monitor);
				if (!found.isEmpty())
				{
					// The first match in the order the search engine reports wins; any others are
					// ignored.
					_type = found.get(0);
				}
	        }
	        catch (Exception e)
	        {
	        	// Every failure is wrapped so that invoke handles it the same way whether the
	        	// search ran in the progress dialog or directly.
	        	throw new InvocationTargetException(e);
	        }
        }
	}
}
