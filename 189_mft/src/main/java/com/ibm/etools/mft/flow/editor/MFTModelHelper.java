/*
 * Builds context-menu items that open property editors for one selected flow node or composition,
 * and maps file paths to namespace URIs for the flow editor. getOpenExternalEditorActions checks
 * the selection and then getPropertyEditorActions walks the chain of property descriptors on the
 * target's composite type. For each descriptor that names an editor, it loads the editor class
 * through the class loader of the plug-in that owns the attribute, and asks editors implementing
 * IPropertyEditorAction for an action. Actions are grouped by their text through addToActionMap,
 * and getAllFromActionMap turns each group into one menu item or a submenu. Load or instantiation
 * failures are logged and that descriptor is skipped.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBModelHelper;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.NamespaceURI;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IEditorInput;

/**
 * Message flow specific model helper implementations.
 *
 */
public class MFTModelHelper extends FCBModelHelper {
    
	/**
	 * Pairs an action with the attribute display label that replaces the action's text when
	 * several actions share one text and go into a submenu.
	 */
	private final class ActionEntry {
	    public IAction action;
	    public String target;
	    
	    public ActionEntry(IAction action, String target) {
	        this.action = action;
	        this.target = target;
	    }
	}



    /* (non-Javadoc)
     * @see com.ibm.etools.fcb.plugin.FCBModelHelper#getOpenExternalEditorActions(java.util.List)
     */
    public IContributionItem[] getOpenExternalEditorActions(List selectedModelObjects) {
        // Only exactly one selected object can yield items, and proxy nodes are excluded; any
        // other selection size, including empty, returns null rather than an empty array.
        if (selectedModelObjects.size() == 1) {
            Object selectedObject = selectedModelObjects.get(0);
            if ((selectedObject instanceof FCMBlock && !isProxyObject(selectedObject)) || selectedObject instanceof Composition) {
				return getPropertyEditorActions(selectedObject, getEditorPart().getEditorInput());
			}
        }
        return null;
    }

	/**
	 * The target must be an FCMBlock or a Composition, as the caller checks; a node's type is
	 * taken from its eClass, cast to FCMComposite.
	 */
	private IContributionItem[] getPropertyEditorActions(final Object target, final IEditorInput input) {
		
        Map actionMap = new HashMap();
		FCMBlock node = null;
		FCMComposite composite = null;
		if (target instanceof FCMBlock) {
			node = (FCMBlock) target;
		} else if (target instanceof Composition) {
			composite = ((Composition) target).getComposite();
		}
		
		FCMComposite compositeType = null;
		if (node != null) {
			compositeType = (FCMComposite) node.eClass();	
		} else if (composite != null) {
			compositeType = composite;
		}
		
		// With no property organizer an empty array is returned, not null.
		PropertyOrganizer po = compositeType.getPropertyOrganizer();
		if (po == null) {
			return new IContributionItem[0];
		}
		PropertyDescriptor pd = po.getPropertyDescriptor();		
		// Descriptors form a linked chain, each pointing to the next, and the loop ends at null.
		while(pd != null) {
			if (pd.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor())) {
			   
		       String pluginId = "";  //$NON-NLS-1$
		       EAttribute attr = pd.getDescribedAttribute();
		       // An original attribute takes the plug-in ID of the composite type; an overriding
		       // one takes the ID of its first original overridden attribute, and if there is none
		       // the ID stays empty and the descriptor is skipped.
		       if (MOF.isAttributeOriginal(attr)) {
		           pluginId = MOF.getPluginId(compositeType);
		       } else {
		           List morgnalatts = MOF.getOriginalOverriddenAttributes(attr);
		           if (!morgnalatts.isEmpty()) {
		        	   pluginId = MOF.getPluginId((EAttribute) morgnalatts.get(0));
		           }
		       }
				
				if (pluginId != null && pluginId.length() > 0) {
				    String className = pd.getPropertyEditor();
					if (className != null) {
						// The editor class is loaded through the owning plug-in's class loader; a
						// null loader skips the descriptor.
						ClassLoader ldr = MFTAbstractUIPlugin.getClassLoader(pluginId);
						if (ldr != null) {
						    Class editorClass = null;
							try {
							    editorClass = ldr.loadClass(className);
							} catch (ClassNotFoundException ex) {
								Object[] inserts = {className};
								Object[] subInserts = {ex.getClass().getName(), ex.getMessage()};
								UtilityPlugin.getInstance().logError(828, inserts, subInserts, ex);
							}
							if (editorClass != null) {
							    IPropertyEditor editor = null;
							    try {
							        // Needs an accessible no-argument constructor; on any caught
							        // failure editor stays null and the instanceof test below is
							        // false.
							        editor = (IPropertyEditor) editorClass.newInstance();
							    } catch (ClassCastException ex) {
									Object inserts[] = {editorClass.getName()};
									Object subInserts[] = {ex.getClass().getName(), ex.getMessage()};
									UtilityPlugin.getInstance().logError(828, inserts, subInserts, ex);
								} catch (IllegalAccessException ex) {
									Object inserts[] = {editorClass.getName()};
									Object subInserts[] = {ex.getClass().getName(), ex.getMessage()};
									UtilityPlugin.getInstance().logError(828, inserts, subInserts, ex);
								} catch (InstantiationException ex) {
									Object inserts[] = {editorClass.getName()};
									Object subInserts[] = {ex.getClass().getName(), ex.getMessage()};
									UtilityPlugin.getInstance().logError(828, inserts, subInserts, ex);
								}
								// Editors that do not implement IPropertyEditorAction add no menu
								// item.
								if (editor instanceof IPropertyEditorAction) {
									EAttribute descAttribute = pd.getDescribedAttribute();
								    IPropertyEditorAction actionEditor = (IPropertyEditorAction) editor;
								    IAction action = null;
								    String targetLabel = null;
								    if (node != null) {
								         action = actionEditor.getPropertyAction(getEditorPart(), node, descAttribute, input);
								    } else if (composite != null) {
								        action = actionEditor.getPropertyAction(getEditorPart(), composite, descAttribute, input);
								    }

							        if (action != null) {
							            // Attribute display Name is the menu portion displayed to the user.
									    targetLabel = MOF.getAttributeDisplayName(descAttribute, MOF.getPropertyDescriptor(descAttribute));
								        ActionEntry wrapper = new ActionEntry(action, targetLabel);
								        // Keyed by the action's text, so two descriptors whose
								        // actions both read "Open" land in the same list.
								        addToActionMap(actionMap, action.getText(), wrapper);
							        }
								}
							}							
						}
					}					
				}
			}
			pd = pd.getPropertyDescriptor();
		}
		
		return getAllFromActionMap(actionMap);
	}	
	
	/**
	 * Creates the list for a key on first use and appends in call order; duplicate entries are
	 * kept.
	 */
	private void addToActionMap(Map map, String target, ActionEntry actionWrapper) {
	    List list = (List) map.get(target);
	    if ( list == null) {
	        list = new ArrayList();
	        map.put(target, list);
	    }
	    list.add(actionWrapper);
	}
	
	/**
	 * Example: two actions with text "Open" give one submenu "Open" whose items are relabelled
	 * with their attribute display names, while a lone "Edit" action becomes a direct item; group
	 * order follows HashMap iteration, not descriptor order.
	 */
	private IContributionItem[] getAllFromActionMap(Map actionMap) {
	    List list = new ArrayList();
	    Set set = actionMap.entrySet();
	    for (Iterator iter = set.iterator(); iter.hasNext();) {
            Map.Entry element = (Map.Entry) iter.next();
            List actionList = (List) element.getValue();
            if (actionList.size() == 0) {
				continue;
			}
            IAction action = ((ActionEntry) actionList.get(0)).action;  // Use first for label
            if (actionList.size() == 1) {
                list.add(new ActionContributionItem(action));
            } else if ( actionList.size() > 1) {
                MenuManager menu = new MenuManager(action.getText());
                for (Iterator iterator = actionList.iterator(); iterator.hasNext();) {
					ActionEntry actionEntry = (ActionEntry) iterator.next();
		            // Changes the text on the action object itself, so the attribute label stays
		            // on it afterwards.
		            actionEntry.action.setText(actionEntry.target);
                    menu.add(new ActionContributionItem(actionEntry.action));
				}
                list.add(menu);
            }
        }
	    return (IContributionItem[]) list.toArray(new IContributionItem[0]);
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.fcb.plugin.FCBModelHelper#getURIForPath(java.lang.String,
     * org.eclipse.emf.ecore.resource.ResourceSet)
     */
    public String getURIForPath(String filename, ResourceSet resourceSet) {
        // The resource set is not used; only the file name decides the URI.
        return NamespaceURI.getURIForPath(filename);
    }

	public boolean isProxyObject(Object model) {
	    // True only for an FCMBlock that MOF reports as a proxy node; any other object gives
	    // false.
	    if (model instanceof FCMBlock && MOF.isProxyNode((FCMBlock) model)) {
			return true;
		}
		return false;
	}
}
