/*
 * Adds JSP include elements for skin Control.jsp files to a visualized page and keeps an ordered
 * list of portlet references. callControlJSP resolves a skin's Control.jsp to a relative path,
 * caching it per skin when a map is given, and appends the include under the parent. allowedSkin
 * registers each allowed skin of the current theme as a portlet reference and includes its control
 * file. Callers step through the references with incrementPortletRef before each
 * getCurrentPortletRef, because the cursor starts before the first entry.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VisualizerCallControlJSP
{
    static final String CONTROL_JSP_FILE = "Control.jsp";

	/**
	 * Portlet references in the order they were added; currentRef indexes into this list.
	 */
	ArrayList portlerRefs = new ArrayList();
	
    /**
     * -1 means no reference is current yet, so the first increment selects index 0.
     */
    int currentRef = -1;
    
	/**
	 * The constructor.
	 */
	public VisualizerCallControlJSP()
	{
		super();
	}
	/**
	 * A cached ControlFileInfo for the skin skips the workspace lookup. With a null map the path
	 * is resolved every time and nothing is cached.
	 */
	public void callControlJSP( Context context, Node parent, String strSkin, Map controlFileInfoMap )
	{
	    String relativePath = null;
	    if( controlFileInfoMap != null )
	    {
    	    ControlFileInfo info = (ControlFileInfo)controlFileInfoMap.get( strSkin );
    	    if( info != null )
    	        relativePath = info .relativePath; 
	    }
	    if( relativePath == null ) {
        	IFile controlFile = getControlFile( context, strSkin );
            relativePath = getRelativePath( controlFile );
            if( controlFileInfoMap != null )
            {
                ControlFileInfo info = new ControlFileInfo( relativePath );
                controlFileInfoMap.put( strSkin, info );
            }
        }
		Element element = VctUtil.makeIncludeElement( context, relativePath );
		parent.appendChild(element);
	}
	/**
	 * Each skin is added as a reference before its include, so reference order matches include
	 * order. A null skin list adds nothing.
	 */
	public void allowedSkin( Context context, Node parent )
	{
		String strTheme = VisualizerStatus.getCurrentTheme();
		List skinArray = VisualizerModelUtil.getAllowedSkin( context, strTheme );
		if( skinArray != null )
		{
			for( int skin = 0; skin < skinArray.size(); skin++ )
		    {
		        String strSkin = (String)skinArray.get( skin );
		        addPortletRef( strSkin );
		        callControlJSP( context, parent, strSkin, null );
		    }
			return;
		}
	}
	/**
	 * Control.jsp の処理をしている場合はtrueを返す
	 */
	public boolean isInCotrolJSP( Context context )
	{
        // True only when the current file's last path segment is exactly "Control.jsp", with case
        // respected.
        IPath myPath = new Path( context.getMyPath() );
        return ( CONTROL_JSP_FILE.equals( myPath.lastSegment() ) );
	}
	public void addPortletRef( String portletRef )
	{
        portlerRefs.add( portletRef );
	}
	public void incrementPortletRef()
	{
		currentRef++;
	}
	public String getCurrentPortletRef()
	{
        // Returns null both before the first increment and once the cursor passes the last
        // reference.
        if( currentRef >= 0 && currentRef < portlerRefs.size() )
            return (String)portlerRefs.get( currentRef );
        else
            return null;
	}
	
	/**
	 * Drops the first segment (the content folder) and prefixes "../../";
	 * "content/skins/html/Control.jsp" becomes "../../skins/html/Control.jsp".
	 */
	private String getRelativePath( IFile file )
	{
		IPath path = file.getProjectRelativePath();
		path = path.removeFirstSegments( 1 );
		String relative = path.toString();
		relative = "../../" + relative;
		return relative;
	}
	/**
	 * Tries content/skins/html/<skin>/Control.jsp first; if that file is missing, dropping two
	 * segments and adding Control.jsp again gives content/skins/html/Control.jsp. The fallback is
	 * returned without an existence check. With a null skin, the fallback becomes
	 * content/skins/Control.jsp.
	 */
	private IFile getControlFile(Context context, String strSkin) {
		IFile file = null;
		IVirtualComponent component = VctUtil.getComponentFromContext( context );
		IPath path = new Path( VctUtil.getContentPath( component ) );
		path = path.append( "/skins/html" );
		if( strSkin != null )
            path = path.append( strSkin );
        path = path.append( CONTROL_JSP_FILE);
        String strProject = context.getMyWebProjectName().toString();
        file = ResourcesPlugin.getWorkspace().getRoot().getProject(strProject).getFile( path );
        if( file == null || !file.exists() ) {
            path = path.removeLastSegments( 2 );
            path = path.append( CONTROL_JSP_FILE);
            file = ResourcesPlugin.getWorkspace().getRoot().getProject(strProject).getFile( path );
        }
		return file;
    }

}
