/*
 * Tracks the models of each parent object, whether they are loaded, and the listeners that
 * notifyListeners tells when a parent changes. Content providers read models from it and dispose
 * it.
 */
package com.ibm.etools.sca.internal.ui.navigator.framework;

public interface IRootObjectProvider {
	public void setModelManager(ModelManager modelManager, Object parentObject);
	
	public Object[] getModels(Object parentObject);
	
	public boolean hasLoadedModels(Object parentObject);
	
	public void setModelLoaded(Object parentObject, boolean loaded);
	
	public void removeRefreshHandlerListener(IRefreshHandlerListener handler);
	
	public void addRefreshHandlerListener(IRefreshHandlerListener handler);
	
	public void notifyListeners(Object parent);

	public void dispose();
}
