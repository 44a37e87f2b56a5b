/*
 * Animated placeholder shown in the tree while a parent's models load, together with a class-wide
 * record of which parents are loading. All static state is guarded by the class lock.
 * createPlaceHolder keeps one node per context, canBeginLoading claims a context once, and dispose
 * clears both, so a later expansion can load again.
 */
package com.ibm.etools.sca.internal.ui.navigator.framework;

import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.navigator.NavigatorMessages;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class LoadingModelNode {
	private static final String LOADING1 = "icons/loading1.gif";
	private static final String LOADING2 = "icons/loading2.gif";
	private static final String LOADING3 = "icons/loading3.gif";
	private static final String LOADING4 = "icons/loading4.gif";
	static{
		ImageRegistry registry = Activator.getDefault().getImageRegistry();
		registry.put(LOADING1, Activator.getImageDescriptor(LOADING1));
		registry.put(LOADING2, Activator.getImageDescriptor(LOADING2));
		registry.put(LOADING3, Activator.getImageDescriptor(LOADING3));
		registry.put(LOADING4, Activator.getImageDescriptor(LOADING4));
	}
	
	private static final Set<Object> loadingFiles = new HashSet<Object>();
	private static final Map<Object, Object> placeHolders = new HashMap<Object,Object>();

	private String text;
	private String text1;
	private String text2;
	private String text3;
	private int count = 0;
	private boolean disposed;
	private Object context;
	
	public static LoadingModelNode createPlaceHolder(Object context){
		LoadingModelNode node = null;
		synchronized(LoadingModelNode.class){
			if(placeHolders.containsKey(context)){
				node = (LoadingModelNode)placeHolders.get(context);
			}
			else{
				placeHolders.put(context, node = new LoadingModelNode(context));
			}
		}
		return node;
	}
	
	public LoadingModelNode(Object aContext){
		text = NavigatorMessages.LOADING_MODEL_NODE_LABEL;
		// Labels with one, two and three trailing dots are built once here; getText picks one by
		// count.
		text1 = new StringBuilder(String.valueOf(text)).append(".").toString();
		text2 = new StringBuilder(String.valueOf(text)).append("..").toString();
		text3 = new StringBuilder(String.valueOf(text)).append("...").toString();
		context = aContext;
	}
	
	public String getText(){
		switch(count % 4){
			case 0 : return text;
			case 1 : return text1;
			case 2 : return text2;
			default : return text3;
		}
	}
	
	public Image getImage()
	{
		ImageRegistry registry = Activator.getDefault().getImageRegistry();
		// Each call advances count modulo 4 before choosing a frame. From 3 it becomes 0 and shows
		// the first frame, and getText then returns the label with no dots, so the icon and the
		// dots cycle together.
		switch(count = ++count % 4){
			case 0 : return registry.get(LOADING1);
			case 1 : return registry.get(LOADING2);
			case 2 : return registry.get(LOADING3);
			default : return registry.get(LOADING4);
		}
	}
	
	public boolean isDisposed(){
		return disposed; 
	}
	
	public void dispose(){
		synchronized(LoadingModelNode.class){
			disposed = true;
			placeHolders.remove(context);
			loadingFiles.remove(context);
		}
	}
	
	public static boolean canBeginLoading(Object context){
		synchronized(LoadingModelNode.class){
			// The test and the add happen under one lock, so when two threads race only one gets
			// true and starts a load.
			if(loadingFiles.contains(context))
				return false;
			loadingFiles.add(context);
			return true;
		}
	}
	
	public static boolean isBeingLoaded(Object context){
		synchronized(LoadingModelNode.class){
			return loadingFiles.contains(context);
		}
	}
	
}
