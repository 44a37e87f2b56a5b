/*
 * Handles an editor action that opens or creates the Java class named by a field value. invoke
 * saves the editor, trims the value and, if it is not empty, looks up a class with that name in
 * the workspace through TypeFinder. A match is opened in its default editor. If there is no match,
 * the New Class wizard opens with the source folder, package, type name and a Validator or
 * Converter interface already filled in. The static _firstTime flag, shared by all instances,
 * shows a progress dialog only around the first search. The returned string is the value to keep
 * in the field.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;
import com.ibm.xwt.dde.editor.DDEMultiPageEditorPart;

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
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NewJavaClassActionHandler implements IAdvancedCustomizationObject {
    
    /**
     * Searches the workspace for class declarations that match _value and keeps the first match.
     * run must finish before getType is read, and _type stays null when the search finds nothing.
     */
    private static class TypeFinder implements IRunnableWithProgress {
        private final String _value;
        private IType _type;
        
        public TypeFinder(String value) {
            _value = value;
        };
        
        public IType getType() {
            return _type;
        }
        
        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
            try {
                // A limitTo of 0 selects declarations, and a match rule of 0 gives an exact,
                // case-insensitive match on the name.
                SearchPattern pattern = SearchPattern.createPattern(_value, IJavaSearchConstants.CLASS, 0, 0);
                IJavaSearchScope scope = SearchEngine.createWorkspaceScope();
                final ArrayList<IType> found = new ArrayList<IType>();
                SearchRequestor requestor = new SearchRequestor()  {
                    
                    public void acceptSearchMatch(SearchMatch match) throws CoreException {
                        // The cast relies on class declaration matches carrying an IType element.
                        found.add((IType) match.getElement());
                    }
                };
                SearchEngine engine = new SearchEngine();
                engine.search(pattern, new SearchParticipant[] { SearchEngine.getDefaultSearchParticipant() }, scope, requestor, monitor);
                // Matches after the first are dropped, so with several same-named classes the one
                // reported first by the engine wins.
                if (!found.isEmpty()) {
                    _type = found.get(0);
                }
            } catch (Exception e) {
                // Wrapping every failure fits the IRunnableWithProgress contract and sends the
                // cause to the InvocationTargetException branch in invoke, which shows it in an
                // error dialog.
                throw new InvocationTargetException(e);
            }
        }
    };
    
    /**
     * Static, so after one handler has run a search, every later search in any instance skips the
     * progress dialog.
     */
    private static boolean _firstTime = true;

    public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart) {
        DDEMultiPageEditorPart ePart = (DDEMultiPageEditorPart) editorPart;
        ((ISaveablePart) ePart).doSave(new NullProgressMonitor());
        value = value.trim();
        // A blank value skips the search and opens the wizard with no package or type name preset.
        if (value.length() == 0) {
            return createNew(value, itemNode, closestAncestor, editorPart);
        }
        try {
            TypeFinder finder = new TypeFinder(value);
            if (_firstTime) {
                ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
                // fork is true, so the search runs off the UI thread. cancelable is false, so the
                // dialog offers no cancel button.
                dialog.run(true, false, finder);
                // The flag is cleared only when dialog.run returns normally, so after a failed
                // first search the next call shows the dialog again.
                _firstTime = false;
            } else {
                // Later searches run directly on the calling thread with no visible progress.
                finder.run(new NullProgressMonitor());
            }
            if (finder.getType() != null) {
                openExisting(finder.getType());
                return value;
            } else {
                return createNew(value, itemNode, closestAncestor, editorPart);
            }
        } catch (InterruptedException e) {
            // On interruption or error the trimmed value is returned unchanged, so the field keeps
            // what the user typed.
            return value;
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            String msg = "An error occured: " + t;
            MessageDialog.openError(getShell(), "Error", msg);
            return value;
        }
    }

    /**
     * Builds the wizard page, fills in the simple type name and runs the wizard. For example,
     * "com.x.MyValidator" gives type name "MyValidator", and the package "com.x" is set in
     * createNewClassWizardPage. On Finish the new class's fully qualified name is returned; on
     * cancel the value passed in is returned.
     */
    private String createNew(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart) {
        NewClassWizardPage page = createNewClassWizardPage(editorPart, value);
        setInterface(page, closestAncestor);
        if (value.length() > 0) {
            int pos = value.lastIndexOf('.');
            // A value like ".Foo" gives the type name "Foo" here, but createNewClassWizardPage
            // needs pos > 0, so it sets no package for it.
            if (pos >= 0) {
                page.setTypeName(value.substring(pos+1), true);
            } else {
                page.setTypeName(value, true);
            }
        }
        Shell shell = getShell();
        NewClassCreationWizard wizard = new NewClassCreationWizard(page, true);
        wizard.init(PlatformUI.getWorkbench(), null);
        WizardDialog dialog = new WizardDialog(shell, wizard);
        PixelConverter converter= new PixelConverter(JFaceResources.getDialogFont());
        // Sets the minimum page size to 70 characters wide and 20 lines high, measured in the
        // dialog font.
        dialog.setMinimumPageSize(converter.convertWidthInCharsToPixels(70), converter.convertHeightInCharsToPixels(20));
        dialog.create();
        if (dialog.open() == WizardDialog.OK) {
            IType type = (IType) wizard.getCreatedElement();
            return type.getFullyQualifiedName(); 
        }
        return value;
    }

    private NewClassWizardPage createNewClassWizardPage(
            IEditorPart editorPart,
            String value) {
        NewClassWizardPage page = new NewClassWizardPage();
        try {
            // The adapter is null when the editor input is not a workspace file; then no source
            // folder is chosen and the package step below is skipped.
            IFile file = (IFile) editorPart.getEditorInput().getAdapter(IFile.class);
            if (file != null) {
                IJavaProject project = JavaCore.create(file.getProject());
                IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
                for (IPackageFragmentRoot root : roots) {
                    // Takes the first source root, in the order the project returns them, whose
                    // folder is not named ".apt_generated".
                    if (root.getKind() == IPackageFragmentRoot.K_SOURCE
                            && !root.getUnderlyingResource().getName().equals(
                                    ".apt_generated")) {
                        page.setPackageFragmentRoot(root, true);
                        break;
                    }
                }

            }
            if (page.getPackageFragmentRoot() != null) {
                int pos = value.lastIndexOf('.');
                // For "com.x.Foo", pos is 5 and the package fragment "com.x" is preselected in the
                // chosen root.
                if (pos > 0) {
                    IPackageFragment pkg = page.getPackageFragmentRoot().getPackageFragment(value.substring(0, pos));
                    page.setPackageFragment(pkg, true);
                }
            }

        } catch (CoreException e) {
        }
        // No main method and no constructors are generated, but stubs for inherited abstract
        // methods are. The last argument leaves these choices editable in the wizard.
        page.setMethodStubSelection(false, false, true, true);
        return page;
    }
    
    protected Shell getShell() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    }
    

    /**
     * Opens source types as a workspace file and binary types as a class file. The editor id comes
     * from the registry's default editor for the name plus ".java" or ".class". Nothing opens when
     * there is no default editor, and a CoreException is ignored.
     */
    private void openExisting(IType type) {
        try {
            // Open the file that was chosen.
            IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            String className = type.getElementName();
            if (type.getCompilationUnit() != null) {
                IEditorDescriptor descriptor = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(className+".java");
                if (descriptor != null) {
                    String id = descriptor.getId();
                    workbenchPage.openEditor(new FileEditorInput((IFile) type.getResource()), id);
                }
            } else  if (type.getClassFile() != null) {
                IEditorDescriptor descriptor = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(className+".class");
                if (descriptor != null) {
                    String id = descriptor.getId();
                    workbenchPage.openEditor(new InternalClassFileEditorInput(type.getClassFile()), id);
                }
            }
        } catch (CoreException e) {
        }
    }
    
    /**
     * Only a "validator" or "converter" ancestor presets an interface, and it is passed as not
     * editable. For any other element, the page's interface list is left as it is.
     */
    private void setInterface(NewClassWizardPage page, Element closestAncestor) {
        ArrayList interfList = new ArrayList();
        if (closestAncestor.getNodeName().equals("validator")) {
            interfList.add("javax.faces.validator.Validator");
            page.setSuperInterfaces(interfList, false);
        } else if (closestAncestor.getNodeName().equals("converter")) {
            interfList.add("javax.faces.convert.Converter");
            page.setSuperInterfaces(interfList, false);
        }
    }

}
