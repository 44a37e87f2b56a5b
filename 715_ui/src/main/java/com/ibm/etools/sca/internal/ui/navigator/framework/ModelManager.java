/*
 * Base for objects that produce the models of one context and pass change notifications for that
 * context to the root object provider they were created with.
 */
package com.ibm.etools.sca.internal.ui.navigator.framework;

public abstract class ModelManager {
	private final Object context;
	private final IRootObjectProvider provider;

	public final Object getContext(){
		return context;
	}
	
	public final IRootObjectProvider getRootObjectProvider(){
		return provider;
	}
	
	public ModelManager(Object aContext, IRootObjectProvider aProvider){
		this.context = aContext;
		this.provider = aProvider;
	}

	public abstract Object[] getModels();
	
	public abstract void dispose();
	
	protected void notifyListeners(Object aContext){
		provider.notifyListeners(aContext);
	}
}
