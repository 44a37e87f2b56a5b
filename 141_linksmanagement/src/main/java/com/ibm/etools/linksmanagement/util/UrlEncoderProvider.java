/*
 * Picks a URL encoder for a project or a file from contributions to an extension point, keyed by
 * facet ID or nature ID. The first lookup calls initializeForNature, which loads every
 * contribution into a static two-level map: key to a map of encoder class name to
 * EncoderContainer. Each container holds a weight and creates its encoder lazily. The
 * getUrlEncoder methods scan every key that the project has as a facet or nature and return the
 * loaded encoder with the highest weight. clearCache drops the map so the next lookup reads the
 * registry again.
 */
package com.ibm.etools.linksmanagement.util;

import com.ibm.etools.linksmanagement.collection.IUrlEncoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class UrlEncoderProvider {
	/**
	 * Weight used when the contribution has no "weight" attribute or it does not parse as an int.
	 */
	private static int DEFAULT_WEIGHT = 1;
	/**
	 * Null until the first lookup and again after clearCache; maps facet or nature ID to a HashMap
	 * of class name to EncoderContainer.
	 */
	private static HashMap natureToEncoders;
	private static class EncoderContainer {
		private IConfigurationElement encoderConfig;
		private IUrlEncoder encoder;
		public int weight;
		
		public EncoderContainer(IConfigurationElement encoderConfig, int weight) {
			super();
			this.encoderConfig = encoderConfig;
			this.weight = weight;
		}
		
		public IUrlEncoder getEncoder() {
			if(encoder == null){
				try{
					if(encoderConfig != null){
						// On CoreException the encoder stays null and the config element is kept,
						// so the next call tries again; it is released only after a successful
						// creation.
						encoder = (IUrlEncoder) encoderConfig.createExecutableExtension("class"); //$NON-NLS-1$
						if(encoder != null){
							encoderConfig = null;
						}
					}
				}catch (CoreException e){
					e.printStackTrace();
				}
			}
			return encoder;
		}
		
		/**
		 * Before creation this is the "class" attribute, afterwards the runtime class name;
		 * addEncoder uses it as the inner key, so a second contribution of the same class under
		 * the same key replaces the first.
		 */
		public String getEncoderClassName(){
			if(encoderConfig != null){
				return encoderConfig.getAttribute("class"); //$NON-NLS-1$
			}
			if (encoder != null){
				return encoder.getClass().getName();
			}
			return null;
		}
	}
	
	public static void clearCache(){
		if (natureToEncoders != null){
			natureToEncoders.clear();
			natureToEncoders = null;
		}
	}
	
	public static int getCacheCount(){
		if (natureToEncoders == null){
			return 0;
		}
		return natureToEncoders.size();
	}	
	
	public static IUrlEncoder getUrlEncoder (IProject proj){
		IUrlEncoder encoder = null;
		if (natureToEncoders == null){
			initializeForNature();
		}
		Set keys = natureToEncoders.keySet();
		Iterator iter = keys.iterator();
		
		// Any weight above -10 can win; equal weights keep whichever came first in HashMap
		// iteration order, because the test below is strict.
		int maxWeight = -10;
		
		while (iter.hasNext()){
			String key = (String)iter.next();
			try{
			// A CoreException here, for example from hasNature on a closed project, skips only
			// this key and the scan continues.
			if (ContextRootManager.projectHasFacet(proj, key)||proj.hasNature(key)){
				HashMap encodersmap =(HashMap) natureToEncoders.get(key);
                Iterator it = encodersmap.values().iterator();
                while(it.hasNext()){
                	EncoderContainer encoderContainer = (EncoderContainer) it.next();
                	if (encoderContainer.getEncoder() != null){
    					if (encoderContainer.weight > maxWeight){
    						// init runs on every candidate that beats the current best, even one
    						// that a later, heavier encoder replaces.
    						encoderContainer.getEncoder().init(proj);
    						encoder = encoderContainer.getEncoder();
    						maxWeight = encoderContainer.weight;
    					}
    				}
                }				
			}
			}catch (CoreException e){
				e.printStackTrace();
			}
		}
		return encoder;
	}
	
	public static IUrlEncoder getUrlEncoder (IFile file){
		IUrlEncoder encoder = null;
		if (natureToEncoders == null){
			initializeForNature();
		}
		Set keys = natureToEncoders.keySet();
		Iterator iter = keys.iterator();
		
		int maxWeight = -10;
		
		while (iter.hasNext()){
			String key = (String)iter.next();
			try{
			if (ContextRootManager.projectHasFacet(file.getProject(), key)||file.getProject().hasNature(key)){
				HashMap encodersmap =(HashMap) natureToEncoders.get(key);
                Iterator it = encodersmap.values().iterator();
                while(it.hasNext()){
                	EncoderContainer encoderContainer = (EncoderContainer) it.next();
                	if (encoderContainer.getEncoder() != null){
    					if (encoderContainer.weight > maxWeight){
    						encoderContainer.getEncoder().init(file.getProject());
    						// Unlike the project lookup, a candidate counts only if the file is
    						// text and needs encoding; a rejected one still had init called and
    						// leaves maxWeight unchanged. With weights 5 (needsEncoding false) and
    						// 2 (true), 2 is returned.
    						if(hasTextContentType(file)&& encoderContainer.getEncoder().needsEncoding(file)){
    							encoder = encoderContainer.getEncoder();
    							maxWeight = encoderContainer.weight;
    						}
    					}
    				}
                }				
			}
			}catch (CoreException e){
				e.printStackTrace();
			}
		}
		return encoder;
	}
	
	/**
	 * True only when the facet ID is registered, the project can be wrapped as a faceted project
	 * and it has that facet; a CoreException yields false.
	 */
	public static boolean isFacetDefinedOnProject(IProject project, String facetName){
    	boolean isDefined = ProjectFacetsManager.isProjectFacetDefined(facetName);
    	
    	if(isDefined){
	    	try{
	    		IFacetedProject facetedProject = ProjectFacetsManager.create(project);
	    		IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
	    		
	    		if(facetedProject != null && facet != null){
	    			isDefined = facetedProject.hasProjectFacet(facet);
	    		}else{
	    			isDefined = false;
	    		}
	    		
	    	}catch (CoreException e){
	    		e.printStackTrace();
	    		isDefined = false;
	    	}
    	}
    	
    	return isDefined;
	}
	
	/**
	 * Resolved once when the class loads and used as the parent type in each isKindOf test.
	 */
	private static IContentType textContentType = Platform.getContentTypeManager().getContentType("org.eclipse.core.runtime.text"); //$NON-NLS-1$
	/**
	 * If a file doesn't have a predefined content type, we assume it is text for finding
	 * matches purposes.
	 */
	private static boolean hasTextContentType(IFile file) {
		boolean isTextType = false;
		try {
			// Matches by file name first and falls back to the file's own content description only
			// if that fails.
			IContentType type = Platform.getContentTypeManager().findContentTypeFor(file.getName());
			if (type != null && type.isKindOf(textContentType)) {
				isTextType = true;
			} else {
				IContentDescription contentDescription = file.getContentDescription();
				if (contentDescription !=null && contentDescription.getContentType().isKindOf(textContentType)){
					isTextType = true;
				} 
			} 
		} catch (CoreException e) {
			isTextType = true;  //We cannot determine the content type for this file so we assume it is text for finding matches purposes
		}
		return isTextType;
	}
	
	private static void initializeForNature(){
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extensionRegistry.getExtensionPoint("com.ibm.etools.links.collection", "UrlEncoder"); //$NON-NLS-1$ //$NON-NLS-2$
		IConfigurationElement[] configElements = point.getConfigurationElements();
		// natureToEncoders is null on every call from the lookups, so this creates the empty map.
		natureToEncoders = getEncoders();
		for (int i=0;i<configElements.length;i++){
			IConfigurationElement configEl = configElements[i];
			//process facetID specification
			String facetID = configEl.getAttribute("facetID"); //$NON-NLS-1$
			// facetID takes precedence over nature; if both are absent the key is null, which
			// HashMap accepts.
			if (facetID == null){
				facetID = configEl.getAttribute("nature");  //$NON-NLS-1$
			}
			// Makes sure the inner map exists, so addEncoder adds to it instead of replacing it.
			if (natureToEncoders.get(facetID)==null){
				natureToEncoders.put(facetID, new HashMap());
			}
			
			//process weight specification
			int weight = DEFAULT_WEIGHT;
			String weightStr = configEl.getAttribute("weight"); //$NON-NLS-1$
			if (weightStr != null){
				try{
					// A non-numeric value such as "high" leaves the weight at 1.
					weight = Integer.parseInt(weightStr);
				}catch (NumberFormatException e){
					//do nothing
				}
			}
			addEncoder(facetID,new EncoderContainer(configEl,weight));
		}
	}
	
	private static HashMap getEncoders(){
		if (natureToEncoders == null){
			natureToEncoders = new HashMap();
		}
		return natureToEncoders;
	}
	
	private static void addEncoder(String facetID,EncoderContainer encoderContainer){
		Object map = natureToEncoders.get(facetID);
		if (map ==null){
			HashMap encodersmap = new HashMap();
			encodersmap.put(encoderContainer.getEncoderClassName(), encoderContainer);
			natureToEncoders.put(facetID, encodersmap);
		}else{
			((HashMap)map).put(encoderContainer.getEncoderClassName(), encoderContainer);
		}
	}
}
