/*
 * Maps Struts model objects and reference links to cached icons. getImage turns the object into a
 * StrutsImageInfo and builds a string key from its type, extends flag and status. It looks the key
 * up in the plug-in's image registry. On a miss it registers a StrutsCompositeImageDescriptor
 * under that key and reads the image back, so objects with equal keys share one image. Both info
 * builders leave status at 0, so only the type and the extends flag vary the key. The registry
 * reference is static and is set by the private constructor, which runs only through newInstance.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.struts.internal.StrutsSearchUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Provides images, with extends and status overlays, for Struts
 * EObjects and links.
 *
 * Caches images in the plugin's image registry so they're not
 * constantly generated.
 */
public class StrutsImageWithOverlaysProvider {
	
	/**
	 * Separator between the key's parts, giving keys such as "FORMBEAN:true:0".
	 */
	private static final char DELIMITOR = ':';
	
	/**
	 * Stays null until newInstance first runs the constructor.
	 */
	private static ImageRegistry imageRegistry = null;	
	private static StrutsImageWithOverlaysProvider strutsImageProvider = null;
	
	private StrutsImageWithOverlaysProvider() {
		imageRegistry = StrutsPlugin.getDefault().getImageRegistry();
	}
	
	/**
	 * Returns the one shared instance, creating it on the first call.
	 */
	public static final StrutsImageWithOverlaysProvider newInstance() {
		if (strutsImageProvider == null) {
			strutsImageProvider = new StrutsImageWithOverlaysProvider();
		}
		
		return strutsImageProvider;
	}
	
	private ImageDescriptor createImageDescriptor(StrutsImageInfo info) {
		return new StrutsCompositeImageDescriptor(info);
	}

	/*
	 * Returns an image (that may or may not contain an overlay) for
	 * the given EObject or link, or null for any other object.
	 */
	public Image getImage (Object object) {
		Image image = null;
		StrutsImageInfo info = null;
		
		// Any other object, including null, leaves info null, so the method returns null without
		// touching the registry.
		if (object instanceof EObject) {
			info = getStrutsImageInfo((EObject)object);
		}
		else if (object instanceof ILink) {
			info = getStrutsImageInfo((ILink)object);
		}
		
		if (info != null) {
			String key = getImageKey(info); 
		
			image = imageRegistry.get(key);
			
			if (image == null) {
				// The registry builds the image from the descriptor on this get and returns the
				// same image for later lookups of the key.
				imageRegistry.put(key, createImageDescriptor(info));
				image = imageRegistry.get(key);
			}
		}
		
		return image;
	}
	
	/*
	 * Returns a String that uniquely identifies
	 * the combination of properties that fully capture the
	 * relevant state of a StrutsImageInfo object
	 */
	private String getImageKey(StrutsImageInfo info) {
		// Base image data is left out of the key because it follows from the type. Example: a
		// plain action mapping with no extends gives "ACTIONMAPPING:false:0".
		StringBuilder builder = new StringBuilder();
		builder.append(info.getType());
		builder.append(DELIMITOR);
		builder.append(info.hasExtends());
		builder.append(DELIMITOR);
		builder.append(info.getStatus());
		return builder.toString();
	}

	/*
	 * Returns a StrutsImageInfo object (with sensible default values) for
	 * a given EObject
	 */
	private StrutsImageInfo getStrutsImageInfo(EObject eo) {
		// Status is never changed below. Only ActionMapping, Exception0, FormBean and Forward can
		// set showExtends.
		StrutsCompositeImageDescriptor.StrutsImageType type = null;
		boolean showExtends = false;
		int status = 0;
		
		if (eo instanceof ActionMapping) {
			// A path that ActionMappingWildcardUtil reports as having wildcards gets the wildcard
			// icon instead of the plain action icon.
			if ((new ActionMappingWildcardUtil(((ActionMapping)eo).getPath())).actionHasWildcards()) {
				type = StrutsCompositeImageDescriptor.StrutsImageType.WILDCARD_ACTIONMAPPING;
			}
			else {
				type = StrutsCompositeImageDescriptor.StrutsImageType.ACTIONMAPPING;
			}
			
			ActionMapping am = (ActionMapping)eo;
			
			// Arrows show only when extends is set and not empty, so an attribute set to "" draws
			// none.
			showExtends = am.isSetExtends0() && !("".equals(am.getExtends0()));
		}
		else if (eo instanceof Controller) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.CONTROLLER;
		}
		else if (eo instanceof DataSource) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.DATASOURCE;
		}
		else if (eo instanceof Exception0) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.EXCEPTION;

			Exception0 ex = (Exception0)eo;
			
			showExtends = ex.isSetExtends0() && !("".equals(ex.getExtends0()));
		}
		else if (eo instanceof FormBean) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.FORMBEAN;
			
			FormBean fb = (FormBean)eo;
			
			showExtends = fb.isSetExtends0() && !("".equals(fb.getExtends0()));
		}
		else if (eo instanceof FormProperty) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.FORMPROPERTY;
		}
		else if (eo instanceof Forward) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.FORWARD;
			
			Forward fd = (Forward)eo;
			
			showExtends = fd.isSetExtends0() && !("".equals(fd.getExtends0()));
		}
		else if (eo instanceof MessageResources) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.MESSAGE;
		}
		else if (eo instanceof Plugin0) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.PLUGIN;
		}
		else if (eo instanceof SetProperty) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.SETPROPERTY;
		}
		else if (eo instanceof StrutsConfig) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.STRUTSCONFIG;
		}
		else {
			// Unmatched EObjects fall back to UNKNOWN, which the descriptor draws with the unused
			// image.
			type = StrutsCompositeImageDescriptor.StrutsImageType.UNKNOWN;
		}
		
		return new StrutsImageInfo(type, showExtends, status);
	}
	
	/*
	 * Returns a StrutsImageInfo object (with sensible default values) for
	 * a given ILink
	 */
	private StrutsImageInfo getStrutsImageInfo(ILink link) {
		StrutsCompositeImageDescriptor.StrutsImageType type = StrutsCompositeImageDescriptor.StrutsImageType.UNKNOWN;
		boolean showExtends = false;
		int status = 0;
		
		// A null link yields a plain UNKNOWN info and is never dereferenced.
		if (link == null) {
			return new StrutsImageInfo (type, showExtends, status);
		}
		
		// The specialized type id picks the branch. Only the action, exception, form bean, action
		// form bean and forward link ids are recognized.
		String typeID = link.getSpecializedType().getId();
		if (typeID.equals("struts.action.link")) {
			if ((new ActionMappingWildcardUtil(link.getName())).actionHasWildcards()) {
				type = StrutsCompositeImageDescriptor.StrutsImageType.WILDCARD_ACTIONMAPPING;
			}
			else {
				type = StrutsCompositeImageDescriptor.StrutsImageType.ACTIONMAPPING;
			}
			
			// Resolved in two steps: find the action's extends link, then resolve it to the target
			// action. Arrows show only when that target exists and has a non-empty name.
			ILink extendsLink = StrutsSearchUtil.getActionExtendsLinkForAction(link);
			
			if (extendsLink != null) {
				extendsLink = StrutsSearchUtil.getActionTargetForActionExtendsLink(extendsLink);					
	
				showExtends = extendsLink != null && !("".equals(extendsLink.getName()));
			}
		}
		else if (typeID.equals("struts.exception.link")) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.EXCEPTION;
			
			ILink extendsLink = StrutsSearchUtil.getExceptionExtendsLinkForException(link);
			showExtends = false;
			
			if (extendsLink != null) {
				// The exception's extends link is resolved through getJavaTarget rather than
				// through an exception-specific lookup.
				extendsLink = StrutsSearchUtil.getJavaTarget(extendsLink);
				
				showExtends = extendsLink != null && !("".equals(extendsLink.getName()));
			}
		}
		else if (typeID.equals("struts.formbean.link") || typeID.equals("struts.actionformbean.link")) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.FORMBEAN;
				
			ILink formBeanLink = link;
			// An action's form-bean reference is first resolved to the form-bean definition, so
			// extends is read from the bean itself. A plain form-bean link is used as it is.
			if (typeID.equals("struts.actionformbean.link")) {
				formBeanLink = StrutsSearchUtil.getFormBeanTargetForFormBeanLink(formBeanLink);
			}
			
			showExtends = false;

			ILink extendsLink = StrutsSearchUtil.getFormBeanExtendsLinkForFormBean(formBeanLink);
			
			if (extendsLink != null) {
				extendsLink = StrutsSearchUtil.getFormBeanTargetForFormBeanLink(extendsLink);
					
				showExtends = extendsLink != null && !("".equals(extendsLink.getName()));
			}
		}
		else if (typeID.equals("struts.forward.link")) {
			type = StrutsCompositeImageDescriptor.StrutsImageType.FORWARD;
				
			ILink extendsLink = StrutsSearchUtil.getForwardExtendsLinkForForward(link);
			
			if (extendsLink != null) {
				extendsLink = StrutsSearchUtil.getForwardTargetForForwardExtendsLink(extendsLink);						
					
				showExtends = extendsLink != null && !("".equals(extendsLink.getName()));
			}
		}
		else {
			// Any other link type stays UNKNOWN with no extends arrows.
			type = StrutsCompositeImageDescriptor.StrutsImageType.UNKNOWN;
		}
		
		return new StrutsImageInfo (type, showExtends, status);
	}
}
