/*
 * Builds the context-menu items that open custom property editors for one selected node or flow.
 * getOpenExternalEditorActions accepts only a one-element selection and passes a non-proxy
 * FCMBlock or a Composition to getPropertyEditorActions. That method walks the type's chained
 * property descriptors and loads each named editor class, first through the owning plug-in's class
 * loader and then through plug-ins extending the propeditor extension point. It asks editors
 * implementing IPropertyEditorAction for an action, and groups the actions by label in a map.
 * getAllFromActionMap turns each group into either a plain menu item or a submenu.
 */
package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.eflow.editor.FCBModelHelper;
import com.ibm.etools.eflow.model.api.IPropertyEditor;
import com.ibm.etools.eflow.model.eflow.Composition;
import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.esb.classgen.ClassProtocolResolver;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.seqflow.SequenceFlowPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IEditorInput;
import org.osgi.framework.Bundle;

public class MFTModelHelper extends FCBModelHelper{
	
	/**
	 * Pairs an action with the display name of the property it edits; the name becomes the item
	 * label when several actions share the same text.
	 */
	private final class ActionEntry{
		public IAction action;
		public String target;
		public ActionEntry(IAction action, String target){
			this.action = action;
			this.target = target;
		}
	}
	
	public MFTModelHelper() {
	}

	/**
	 * Returns null, not an empty array, when the selection holds zero or several objects, or when
	 * the single object is neither a non-proxy FCMBlock nor a Composition; both accepted cases
	 * pass the current editor input on so editors can build actions against it.
	 */
	public IContributionItem[] getOpenExternalEditorActions(List selectionList){
		IContributionItem[] actions = null;
		if(selectionList.size() != 1){
			return actions;
		}
		Object modelObject = selectionList.get(0);
		if(modelObject instanceof FCMBlock && !isProxyObject(modelObject)){
			IEditorInput input = getEditorPart().getEditorInput();
			actions = getPropertyEditorActions(modelObject, input);
		}
		else if(modelObject instanceof Composition){
			IEditorInput input = getEditorPart().getEditorInput();
			actions = getPropertyEditorActions(modelObject, input);
		}
		return actions;
	}
	
	/**
	 * For a node the property metadata comes from its eClass, cast to FCMComposite; for a
	 * Composition it comes from the composite it wraps. Returns an empty array when that type has
	 * no PropertyOrganizer.
	 */
	private IContributionItem[] getPropertyEditorActions(Object modelObject, IEditorInput input){
		Map actions = new HashMap();
		FCMBlock node = null;
		FCMComposite flow = null;
		if(modelObject instanceof FCMBlock) node = (FCMBlock)modelObject;
		else if(modelObject instanceof Composition) flow = ((Composition)modelObject).getComposite();
		FCMComposite nodeType = null;
		if(node != null){ nodeType = (FCMComposite)node.eClass(); }
		else if(flow != null) nodeType = flow;
		PropertyOrganizer propertyOrganizer = nodeType.getPropertyOrganizer();
		if(propertyOrganizer == null){
			return new IContributionItem[0];
		}
		PropertyDescriptor descriptor = propertyOrganizer.getPropertyDescriptor();
		// Descriptors form a singly linked chain, each pointing to the next through
		// getPropertyDescriptor; the walk ends at the first null.
		while(descriptor != null){
			// Only descriptors whose property-editor feature is explicitly set are considered; all
			// others are passed over.
			if(descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor())){
				IExtension[] extensions;
				IExtensionPoint extensionPoint;
				int i;
				String isvPluginId = ""; //$NON-NLS-1$
				EAttribute attribute = descriptor.getDescribedAttribute();
				// The owning plug-in id comes from the node type when the attribute is declared
				// there, or from the first original attribute when this one overrides another;
				// with no original attributes the id stays empty and the descriptor is skipped.
				if(MOF.isAttributeOriginal(attribute)){
					isvPluginId = MOF.getPluginId(nodeType);
				}
				else{
					List originalAttrs = MOF.getOriginalOverriddenAttributes(attribute);
					if(!originalAttrs.isEmpty()) isvPluginId = MOF.getPluginId((EAttribute)originalAttrs.get(0));
				}
				if(isvPluginId != null && isvPluginId.length() > 0){
					String customClassName = descriptor.getPropertyEditor();
					if(customClassName != null){
						Plugin isvPlugin = Platform.getPlugin(isvPluginId);
						ClassLoader isvLoader = isvPlugin.getDescriptor().getPluginClassLoader();
						if(isvLoader != null){
							Class editorClass = null;
							try{
								// A class the owning plug-in cannot load leaves editorClass null,
								// which sends control to the extension-point lookup below.
								editorClass = isvLoader.loadClass(customClassName);
							}
							catch(ClassNotFoundException e){
								Object[] sParms = new Object[1];
								sParms[0] = customClassName;
								Object[] rParms = new Object[2];
								rParms[0] = e.getClass().getName();
								rParms[1] = e.getMessage();
							}
							if(editorClass == null){
								// fall back to the plug-ins contributing property editors
								extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.seqflow.editor", "propeditor");  //$NON-NLS-1$ //$NON-NLS-2$
								extensions = extensionPoint.getExtensions();
								// Extensions are tried in registry order and the first bundle that
								// loads the class wins; each failure is logged as an error before
								// the next extension is tried.
								for(i = 0; i < extensions.length; i++){
									try{
										Bundle extPlugin = Platform.getBundle(extensions[i].getNamespace());
										editorClass = extPlugin.loadClass(customClassName);
									}
									catch(ClassNotFoundException e){
										SequenceFlowPlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
									}
									if(editorClass != null) break;
								} //for i
							}
							if(editorClass != null){
								IPropertyEditor editor = null;
								try{
									// Any failure to create or cast the editor is logged and
									// leaves editor null, so the instanceof test below skips this
									// descriptor and the walk continues.
									editor = (IPropertyEditor)editorClass.newInstance();
								} catch(ClassCastException e) {
									Object[] sParms = new Object[1];
									sParms[0] = editorClass.getName();
									Object[] rParms = new Object[2];
									rParms[0] = e.getClass().getName();
									rParms[1] = e.getMessage();
									MediationBasePlugin.getDefault().logError(828, sParms, rParms, e);
								} catch(IllegalAccessException e){
									Object[] sParms = new Object[1];
									sParms[0] = editorClass.getName();
									Object[] rParms = new Object[2];
									rParms[0] = e.getClass().getName();
									rParms[1] = e.getMessage();
									MediationBasePlugin.getDefault().logError(828, sParms, rParms, e);
								} catch (InstantiationException e) {
									Object[] sParms = new Object[1];
									sParms[0] = editorClass.getName();
									Object[] rParms = new Object[2];
									rParms[0] = e.getClass().getName();
									rParms[1] = e.getMessage();
									MediationBasePlugin.getDefault().logError(828, sParms, rParms, e);
								}
								// Only editors that also implement IPropertyEditorAction
								// contribute; the action is requested for whichever of node or
								// flow was set earlier.
								if(editor instanceof IPropertyEditorAction){
									EAttribute property = descriptor.getDescribedAttribute();
									IPropertyEditorAction editorWithAction = (IPropertyEditorAction) editor;
									IAction action = null;
									ActionEntry actionEntry = null;
									if(node != null){
										action = editorWithAction.getPropertyAction(node, property, input);
									}
									else if(flow != null){
										action = editorWithAction.getPropertyAction(flow, property, input);
									}
									if(action != null){
										String target = MOF.getAttributeDisplayName(property, MOF.getPropertyDescriptor(property));
										actionEntry = new ActionEntry(action, target);
										// Keyed by the action's text, so if two properties'
										// editors both return an action labelled Edit, both
										// entries go into one list and later into one submenu.
										addToActionMap(actions, action.getText(), actionEntry);
									}
								}
							}
						}
					}
				}
			}
			// This step runs for every descriptor, including skipped ones, so one bad descriptor
			// never stops the walk.
			descriptor = descriptor.getPropertyDescriptor();
		}
		return getAllFromActionMap(actions);
	}

	/**
	 * Appends to the list stored under key and creates the list on first use, so entries with the
	 * same key accumulate in insertion order instead of replacing each other.
	 */
	private void addToActionMap(Map actionMap, String key, ActionEntry action){
		List value = (List)actionMap.get(key);
		if (value == null){
			value = new ArrayList();
			actionMap.put(key, value);
		}
		value.add(action);
	}

	/**
	 * Item order follows HashMap iteration, so it is not sorted by label. A one-entry list becomes
	 * a plain ActionContributionItem; a longer list becomes a MenuManager named after the shared
	 * text.
	 */
	private IContributionItem[] getAllFromActionMap(Map actionMap){
		List contributions = new ArrayList();
		for(Iterator i = actionMap.entrySet().iterator(); i.hasNext();) {
			IAction firstAction;
			List value = (List)((Map.Entry)i.next()).getValue();
			if(value.size() == 0) continue;
			firstAction = ((ActionEntry)value.get(0)).action;
			if (value.size() == 1){
				contributions.add(new ActionContributionItem(firstAction));
			}
			else if (value.size() > 1){
				// several actions share a label: group them in a submenu labelled by their targets
				MenuManager subMenu = new MenuManager(firstAction.getText());
				for (Iterator j = value.iterator(); j.hasNext();) {
					ActionEntry nextEntry = (ActionEntry)j.next();
					// setText changes the action object itself, so after this call the action
					// keeps its property's display name as its text.
					nextEntry.action.setText(nextEntry.target);
					subMenu.add(new ActionContributionItem(nextEntry.action));
				}
				contributions.add(subMenu);
			}
		}
		return (IContributionItem[])contributions.toArray(new IContributionItem[0]);
	}

	public org.eclipse.emf.common.util.URI getURIForFile(IFile file) {
		return ClassProtocolResolver.composeClassUriFromFile(file);
	}
	
	/**
	 * True only for an FCMBlock that MOF reports as a proxy node; any other object, including
	 * null, yields false.
	 */
	public boolean isProxyObject(Object modelObject) {
		if(modelObject instanceof FCMBlock && MOF.isProxyNode((FCMBlock)modelObject)){
			return true;
		}
		return false;
	}
	
}
