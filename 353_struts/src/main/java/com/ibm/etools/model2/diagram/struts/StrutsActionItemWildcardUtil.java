/*
 * Works out the path that a Struts diagram item points at. It gets the action mapping handle
 * adapted from the item's owning node, then picks the path by item kind: the action's include,
 * forward or input attribute, the form bean's name, the forward's or exception's path, or else the
 * item's title. For every kind except the title fallback, the path then goes through wildcard
 * resolution using the action's name and the node's name. Each handle class is loaded by name on
 * first use and cached in a static field for later calls.
 */
package com.ibm.etools.model2.diagram.struts;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

public class StrutsActionItemWildcardUtil {
	
	/**
	 * Filled lazily on first use; a failed Class.forName is rethrown as NoClassDefFoundError, so
	 * callers see an Error instead of a checked exception.
	 */
	static Class actionMappingHandleClass;
	static Class formBeanHandleClass;
	static Class forwardHandleClass;
	static Class exceptionHandleClass;
	
	public static final String getItemTargetPath(Item item) {
		
		MNode node = item.getNode();
		ActionMappingHandle actionHandle = null;
		String targetPath = "";
		// Stays false only on the title fallback, which is why that path is returned without
		// wildcard resolution.
		boolean canUseWildCards = false;
		
		
		Class cls;
		if (actionMappingHandleClass == null) {
			try {
				cls = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); //$NON-NLS-1$
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError(x.getMessage());
			}
			actionMappingHandleClass = cls;
		} else {
			cls = actionMappingHandleClass;
		}
		// The action handle comes from the node, not from the item, so every item in the same node
		// resolves against the same mapping; if it is null, the wildcard step below is skipped.
		actionHandle = (ActionMappingHandle)node.getAdapter(cls);
		
				
		if (StrutsProvider.isStaticIncludeItem(item)) {
			targetPath = actionHandle.getInclude();
			canUseWildCards = true;
		} else if (StrutsProvider.isStaticForwardItem(item)) {
			targetPath = actionHandle.getForward();
			canUseWildCards = true;
		} else if (StrutsProvider.isActionInputItem(item)) {
			
			
			targetPath = actionHandle.getInput();
			canUseWildCards = true;
		} else if (StrutsProvider.isFormBeanItem(item)) {
			if (formBeanHandleClass == null) {
				try {
					cls = Class.forName("com.ibm.etools.struts.index.strutsconfig.FormBeanHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException x) {
					throw new NoClassDefFoundError(x.getMessage());
				}
				formBeanHandleClass = cls;
			} else {
				cls = formBeanHandleClass;
			}
			// Form bean, forward and exception items adapt from the item itself, each using its
			// own handle type.
			FormBeanHandle formBeanHandle = (FormBeanHandle)item.getAdapter(cls);
			targetPath = formBeanHandle.getName();
			canUseWildCards = true;
		} else if (StrutsProvider.isForwardItem(item)) {
			if (forwardHandleClass == null) {
				try {
					cls = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException x) {
					throw new NoClassDefFoundError(x.getMessage());
				}
				forwardHandleClass = cls;
			} else {
				cls = forwardHandleClass;
			}
			ForwardHandle forwardHandle = (ForwardHandle)item.getAdapter(cls);
			targetPath = forwardHandle.getForward().getPath();
			canUseWildCards = true;
		} else if (StrutsProvider.isExceptionItem(item)) {
			if (exceptionHandleClass == null) {
				try {
					cls = Class.forName("com.ibm.etools.struts.index.strutsconfig.ExceptionHandle"); //$NON-NLS-1$
				} catch (ClassNotFoundException x) {
					throw new NoClassDefFoundError(x.getMessage());
				}
				exceptionHandleClass = cls;
			} else {
				cls = exceptionHandleClass;
			}
			ExceptionHandle exceptionHandle = (ExceptionHandle)item.getAdapter(cls);
			targetPath = exceptionHandle.getException().getPath();
			canUseWildCards = true;
		} else {
			// Any other item uses the value of its title property exactly as it is.
			targetPath = item.getTitleProperty().getValue();
		}
		
		// TAKE WILDCARD MAPPINGS INTO ACCOUNT
		if (actionHandle != null && canUseWildCards) {
			// The mapping's name and StrutsProvider.getName(node) go to ActionMappingWildcardUtil,
			// and getConcreteAttributeValue turns the raw attribute into its concrete value for
			// this node.
			ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(actionHandle.getName()); 
			targetPath = wcUtil.getConcreteAttributeValue(targetPath, StrutsProvider.getName(node)); 
		}
		
		return targetPath;
	}
}
