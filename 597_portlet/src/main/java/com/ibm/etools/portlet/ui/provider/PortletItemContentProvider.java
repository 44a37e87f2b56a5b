package com.ibm.etools.portlet.ui.provider;

import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Provider to provide the content model of a portlet. The content provider
 * should return a portlet resource item or one of its descendants when the
 * user selects a portlet resource item in the navigator (usually the
 * folder node).
 * <p> For example, when the user selects the utilJars folder.
 * Any content provider for utilJars should return the utilJars folder 
 * or jars under the utilJars folder when the this method 
 * is called with the utilJars folder item in the model.
 * <p> The method of this class (except addStateChangeListener)
 * will be called by the portlet framework to provide content
 * to the Project Explorer in the UI.
 */
public interface PortletItemContentProvider extends ITreeContentProvider 
{
	/**
	 * Adds a java element and resource changed listener to the model so the model 
	 * can add the changed listener to the java element.<br>
	 * For example:
	 * <pre>
	 * IRuntimeClassPathEntry entry = model.getRuntimeClasspathContainer();
	 * IFile f = entry.getFile();
	 * try {
	 *   ClasspathContainerUtility.refreshClasspathContainer(f, jListener);
	 * } 
	 * catch (Throwable e) {
	 *   PortletUIPlugin.getDefault().getLogger().logWarning(e);
	 * }
	 * </pre> 
	 *	
	 * @param model the model of this portlet provider
	 * @param jListener the java element changed listener
	 * @param rListener the resource changed listener
	 */
	void addStateChangeListener( Object model, IElementChangedListener jListener, IResourceChangeListener rListener );
}
