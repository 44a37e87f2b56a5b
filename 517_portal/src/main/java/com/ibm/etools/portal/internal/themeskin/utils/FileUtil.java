/*
 * Lets the user pick a file for a tag attribute and turns its location into a link string through
 * PortalJSPLinkTransformerProvider.contract. selectFile browses the workspace resources of the
 * component's project. importFile browses the local file system and, when the chosen file lies
 * outside the web module folder on disk, first copies it into the project under a unique name.
 * Both end in one of the two encodeURL overloads, which pass the project, source location, element
 * name and attribute name straight through to contract. Each public method returns null when the
 * dialog is cancelled or the copy fails.
 */
package com.ibm.etools.portal.internal.themeskin.utils;

import com.ibm.etools.portal.internal.providers.transformers.PortalJSPLinkTransformerProvider;
import com.ibm.etools.portal.themeskin.ThemeSkinPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class FileUtil
{
    public static String selectFile( Shell shell , IVirtualComponent vcomponent , String sourceLocation , String tagName , String attrName )
    {
        ElementTreeSelectionDialog dlg = new ElementTreeSelectionDialog( shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider() );
        IProject project = vcomponent.getProject();
        dlg.setInput( project );
        // Starts the tree at the web module root, whose project-relative path comes from
        // ProjectUtil.getBasicWebModulePath.
        dlg.setInitialSelection( project.getFolder( ProjectUtil.getBasicWebModulePath( vcomponent ) ) );
        dlg.setMessage( Messages._UI_FileUtil_0 );
        dlg.setTitle( Messages._UI_FileUtil_1 );

        dlg.setAllowMultiple( false );
        dlg.setSorter( new ResourceSorter( ResourceSorter.TYPE ) );

        // Multiple selection is off, so only the first result element is used.
        if ( dlg.open() == Window.OK ) {
            Object[] resources = dlg.getResult();
            return encodeURL( project , (IResource) resources[0] , sourceLocation , tagName , attrName );
        }
        return null;
    }

    public static String importFile( Shell shell , IVirtualComponent vcomponent , String sourceLocation , IPath location , String tagName , String attrName )
    {
        IProject project = vcomponent.getProject();
        // Turns the project-relative web module path into an absolute file-system path, so it can
        // seed the native dialog and be compared with the chosen file.
        IPath webModulePath = project.getLocation().append( ProjectUtil.getBasicWebModulePath( vcomponent ) );
        FileDialog dlg = new FileDialog( shell );
        dlg.setFilterPath( webModulePath.toString() );
        String osFileName = dlg.open();
        if ( osFileName == null ) {
            return null;
        }

        // A file already under the web module is linked where it is; anything else is copied to
        // location first, and the copy's path is linked instead.
        if ( !isInwebModulePath( osFileName , webModulePath ) ) {
            osFileName = importFile( osFileName , project , location );
            if ( osFileName == null ) {
                return null;
            }
        }
        return encodeURL( project , osFileName , sourceLocation , tagName , attrName );
    }

    /**
     * @param osFileName
     * @param location
     * @return
     */
    private static boolean isInwebModulePath( String osFileName , IPath location )
    {
        IPath file = new Path( osFileName );
        // isPrefixOf compares whole segments, so a web module at /ws/p/Web matches /ws/p/Web/a.gif
        // but not /ws/p/Web2/a.gif.
        boolean ret = location.isPrefixOf( file );
        return ret;
    }

    /**
     * @param project
     * @param src
     * @param sourceLocation
     * @param attrName 
     * @param elemName 
     * @return
     */
    private static String encodeURL( IProject project , IResource src , String sourceLocation , String elemName , String attrName )
    {
        PortalJSPLinkTransformerProvider e = new PortalJSPLinkTransformerProvider();
        String url = src.getLocation().toString();
        return e.contract( project , url , sourceLocation , elemName , attrName );
    }

    /**
     * @param project
     * @param osFileName
     * @param sourceLocation
     * @param attrName 
     * @param elemName 
     * @return
     */
    private static String encodeURL( IProject project , String osFileName , String sourceLocation , String elemName , String attrName )
    {
        PortalJSPLinkTransformerProvider e = new PortalJSPLinkTransformerProvider();
        // Backslashes become forward slashes, so a Windows path from the file dialog has the same
        // form as the IPath string used by the other overload.
        String url = osFileName.replace( '\\', '/' );
        return e.contract( project , url , sourceLocation , elemName , attrName );
    }

    /**
     * @param osFileName
     * @param project
     * @param location
     * @return
     */
    private static String importFile( String osFileName , IProject project , IPath location )
    {
        File srcFile = new File( osFileName );
        // An unreadable source gives null, which the public importFile treats like a cancel.
        if ( !srcFile.canRead() )
            return null;
        String name = srcFile.getName();
        IFile targetFile = project.getFile( location.append( name ) );
        int i = 1;
        // Picks the first free name by inserting _1, _2, and so on before the first dot. With
        // logo.png and logo_1.png taken, the copy becomes logo_2.png; a.b.png becomes a_1.b.png; a
        // name with no dot, such as README, becomes README_1.
        while ( targetFile.exists() ) {
            name = srcFile.getName();
            int index = name.indexOf( '.' );
            String s1;
            String s2;
            if ( index != -1 ) {
                s1 = name.substring( 0 , index );
                s2 = name.substring( index );
            }
            else {
                s1 = name;
                s2 = "";
            }
            name = s1 + "_" + String.valueOf( i ) + s2;
            targetFile = project.getFile( location.append( name ) );
            i++;
        }
        try {
            FileInputStream is = new FileInputStream( srcFile );
            // With force set to true, the create goes ahead even if the workspace and the local
            // file system disagree about this location.
            targetFile.create( is , true , new NullProgressMonitor() );
            is.close();
            // Returns the OS-form absolute path of the copy; the String encodeURL overload later
            // normalizes its separators.
            return targetFile.getLocation().toOSString();
        }
        catch (FileNotFoundException e) {
            ThemeSkinPlugin.getDefault().log(e);
        }
        catch (CoreException e) {
            ThemeSkinPlugin.getDefault().log(e);
        }
        catch (IOException e) {
            ThemeSkinPlugin.getDefault().log(e);
        }
        return null;
    }

}
