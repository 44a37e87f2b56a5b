package com.ibm.etools.portlet.ui.provider;

import org.eclipse.emf.edit.provider.IItemLabelProvider;

/**
 * Provider of the labels (text and image) of portlet model items.
 * <p> The method of this class (except addStateChangeListener)
 * will be called by the portlet framework to provide labels
 * to the Project Explorer in the UI.
 */
public interface PortletItemLabelProvider extends IItemLabelProvider 
{
	/**
	 * Adds a state change listener to the model so the model 
	 * can notify the listener of changes.<br>
	 * For example:
	 * <pre>
	 * IRuntimeClassPathEntry entry = model.getRuntimeClasspathContainer();
	 * IFile f = entry.getFile();
	 * try {
	 *   ClasspathContainerUtility.refreshClasspathContainer(f, listener);
	 * } 
	 * catch (Throwable e) {
	 *   PortletUIPlugin.getDefault().getLogger().logWarning(e);
	 * }
	 * </pre> 
	 *	
	 * @param item the model of this portlet provider
	 * @param listener the state change listener
	 */
	void addStateChangeListener(Object item, PortletItemStateChangeListener listener);

	void removeStateChangeListener(Object item, PortletItemStateChangeListener listener);
}
