/*
 * A wizard that fills a shared data model from the workbench selection, shows one page and, after
 * finishing, opens the files named by two path properties in editors. init reads the first
 * selected resource: a folder or project becomes FOLDER, while a file sets FOLDER to its parent
 * and searches the JavaScript project for a type named after the file, storing it as
 * CLASS_UNDER_TEST when found. Before finish, the functions checked on the page are copied into
 * CHECKED_FUNCTIONS; afterwards, the paths in TESTS_MODULE_JS_PATH and TEST_HTML_FILE_PATH are
 * opened.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.ui.internal.DohActivator;
import com.ibm.etools.webtools.doh.ui.internal.nls.Messages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;
import org.eclipse.wst.jsdt.core.IFunction;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;

public class NewDohTestFileWizard extends DataModelWizard implements INewWizard
{

    /**
     * Kept so prePerformFinish can read the functions checked on it.
     */
    private NewDohTestFileWizardPageOne page;

    @Override
    protected IDataModelProvider getDefaultProvider()
    {
        return new DohClassDataModelProvider();
    }

    public void init( IWorkbench workbench, IStructuredSelection selection )
    {
        // Only the first element is used; an empty selection yields null and goes straight to
        // init().
        Object selectedObject = selection.getFirstElement();
        if (selectedObject != null && selectedObject instanceof IResource)
        {
            IResource selectedResource = (IResource) selectedObject;
            if (selectedResource.getType() == IResource.FILE)
            {
                IPath filePath = selectedResource.getFullPath();
                // The type name without folder or extension, e.g. Bar for
                // /Proj/WebContent/my/pkg/Bar.js.
                String classFileName = filePath.removeFileExtension().lastSegment();

                IResource folderResource = selectedResource.getParent();
                getDataModel().setProperty( "com.ibm.etools.webtools.doh.core.model.FOLDER", folderResource.getFullPath() );

                IPath path = folderResource.getFullPath();
                IType classUnderTest = null;
                IJavaScriptElement jElem = JavaScriptCore.create( selectedResource );
                // Tries ever shorter trailing parts of the folder path, dropping 1, 2, ... leading
                // segments, and stops at the first type found. For folder /Proj/WebContent/my/pkg
                // (4 segments) the candidates come from WebContent/my/pkg, then my/pkg, then pkg,
                // each joined with Bar; the full path and the empty path are never tried, and a
                // folder of one segment gets no search.
                for (int seg = 1; seg < path.segmentCount() && classUnderTest == null; seg++)
                {
                    String classType = DohModelUtil.convertToDotNotation( path.removeFirstSegments( seg ) ) + "."
                            + classFileName;

                    try
                    {
                        classUnderTest = jElem.getJavaScriptProject().findType( classType );
                    }
                    catch (JavaScriptModelException e)
                    {
                        // A failed lookup is logged and the loop goes on with the next, shorter
                        // candidate.
                        DohActivator.logException(e);
                    }
                }
                // When no candidate matches, CLASS_UNDER_TEST is left untouched.
                if (classUnderTest != null)
                {
                    getDataModel().setProperty( "com.ibm.etools.webtools.doh.core.model.CLASS_UNDER_TEST", classUnderTest );
                }
            }
            else
            {
                // A folder or project selection is itself the target folder, and no type search is
                // done.
                getDataModel().setProperty( "com.ibm.etools.webtools.doh.core.model.FOLDER", selectedResource.getFullPath() );
            }
        }

        // Runs for every selection, including an empty one.
        this.init();
    }

    protected void init()
    {
        this.setWindowTitle( Messages.NewDohTestFileWizard_new_doh_test );
        this.setDefaultPageImageDescriptor( DohActivator.getImageDescriptor( "icons/wizban/new_test_banner.gif" ) );
        setNeedsProgressMonitor( true );
    }

    @Override
    protected void doAddPages()
    {
        page = new NewDohTestFileWizardPageOne( getDataModel(), "main" );
        addPage( page );
    }

    @Override
    protected boolean prePerformFinish()
    {
        IFunction[] fns = page.getCheckedFunctions();
        // DataModelWizard calls this before the finish operation runs, so the operation sees the
        // checked functions; returning true lets finish go on.
        getDataModel().setProperty( "com.ibm.etools.webtools.doh.core.model.CHECKED_FUNCTIONS", fns );
        return true;
    }

    @Override
    protected void postPerformFinish() throws InvocationTargetException
    {
        // The superclass step runs first; the two files are then queued for opening in this order,
        // the JavaScript module before the HTML page.
        super.postPerformFinish();
        // Once the file are created in the folder then open the same in an
        // editor.
        openFilesInEditor( getDataModel().getStringProperty( "com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_PATH" ) );
        openFilesInEditor( getDataModel().getStringProperty( "com.ibm.etools.webtools.doh.core.model.TEST_HTML_FILE_PATH" ) );
    }

    private void openFilesInEditor( String filePath )
    {
        // getFile only builds a handle; the exists check skips any path where no file was created.
        final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile( new Path( filePath ) );
        if (file != null && file.exists())
        {
            Display display = this.getShell().getDisplay();
            if (display != null)
            {
                // Opening is deferred to the UI thread until after finish returns; without an
                // active window nothing opens, and any error is logged rather than thrown.
                display.asyncExec( new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                            if (activeWindow != null)
                            {
                                BasicNewResourceWizard.selectAndReveal( file, activeWindow );
                                IDE.openEditor( activeWindow.getActivePage(), file, true );
                            }
                        }
                        catch (Exception exc)
                        {
                            DohActivator.logException(exc);
                        }
                    }
                } );
            }
        }
    }
}
