/*
 * Writes and removes capability preferences in a project's portlet descriptor, using the JSR286 or
 * JSR168 model that the descriptor reports. The public install methods call addPreference three
 * times in a fixed order: capability id, then its minimum value, then the selfManaged flag.
 * uninstallPreferences calls removePreferences for id and for minValue. Each private call opens
 * its own writable PortletArtifactEdit, walks every portlet, edits that portlet's preference list,
 * and saves and disposes the edit in a finally block. Numbered names follow capability.<n>.id and
 * capability.<n>.minValue, and each lookup or removal helper comes in two forms, one for each
 * model.
 */
package com.ibm.etools.portlet.preferenceCapability;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.ReadOnlyType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.impl.PortletTypeImpl;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Util class to add the capability preferences.
 * 
 *
 */
public class AddPreferenceUtil {
	
	/**
	 * Add the preference to portlet xml.
	 * @param name
	 * @param value
	 * @param project
	 * @param overWritePref
	 */
	private static void addPreference(String name, String value, IProject project, boolean overWritePref, String parent) {
		// A non-null parent turns on the parent-linked path: the minValue slot comes from the id
		// preference whose value equals parent, not from counting existing entries.
		boolean checkParent = false;
		if(parent != null){
		    checkParent = true;
		}
		IVirtualComponent component =
			ComponentCore.createComponent(project);
		PortletArtifactEdit pa = PortletArtifactEdit.getPortletArtifactEditForWrite(component);
		String prefix = null;
		String suffix = null;
		// Maps the requested kind to name parts. id and minValue become capability.<n>.id and
		// capability.<n>.minValue, and selfManaged is used as-is with no index. Any other name
		// returns before the model is touched.
		if(null != name &&  name.equals(IPreferenceCapabilityConstants.id)){
			prefix = IPreferenceCapabilityConstants.capability;
			suffix = IPreferenceCapabilityConstants.id;
		}else if(null != name && name.equals(IPreferenceCapabilityConstants.minValue)){
			prefix = IPreferenceCapabilityConstants.capability;
			suffix = IPreferenceCapabilityConstants.minValue;
		}else if(null != name && name.equals(IPreferenceCapabilityConstants.capabilities_selfManaged)){
			prefix = IPreferenceCapabilityConstants.capabilities_selfManaged;
		}else{
			return;
		}
		if(pa != null){
			try {
			    // The descriptor type picks the EMF model and factory. Both branches follow the
			    // same steps, but the JSR168 branch matches values differently and sets readOnly
			    // differently.
			    if(pa.getPortletType().equals("JSR286")){
			        JSRPortlet20Factory factory = JSRPortlet20Factory.eINSTANCE;
			        PortletAppType portletApp = (PortletAppType)pa.getPortletAppModel();
			        List portlet = portletApp.getPortlet();
			        Iterator itr = portlet.iterator();
			        while(itr.hasNext()){
			            PortletTypeImpl att = (PortletTypeImpl) itr.next();
			            PortletPreferencesType prefs = att.getPortletPreferences();
			            // A portlet with no preferences element gets a new, detached one. It is
			            // attached by setPortletPreferences only if a new preference is added to
			            // it.
			            if(prefs == null){
			                prefs = factory.createPortletPreferencesType();
			            }
			            List preferences = prefs.getPreference();
			            boolean isPresent = false;
			            String actualPrefToCheckNow = null;
			            // Example: with parent P and an entry capability.2.id=P, the value lookup
			            // returns capability.2.id, which becomes capability.2.minValue. If an
			            // entry with exactly that name exists, isPresent is set and nothing is
			            // added for this portlet.
			            if(checkParent){
			            	String prefVal = checkIfPreferenceExists(preferences, parent, false);
			            	if(null != prefVal && prefVal.endsWith(".id")){
			            		prefVal = prefVal.substring(0, prefVal.lastIndexOf(".id"));
			            		actualPrefToCheckNow = prefVal +"." + IPreferenceCapabilityConstants.minValue;
			            		prefVal = checkIfPreferenceExists(preferences, actualPrefToCheckNow, true);
			            		if(null != prefVal){
		            				isPresent = true;
		            			}	
			            	}
			            }
			            Iterator prefIter = preferences.iterator();
			            boolean valueExists = false;
			            int i = 1;
			            // On an empty list the scan loop below never runs, so the first slot name
			            // is set here: capability.1.<suffix>, or the bare prefix for selfManaged.
			            if(!(prefIter.hasNext())){
			            	if(suffix == null){
			            		name = prefix;
			            	}else{
			            		name = prefix + "." + i + "." + suffix;
			            	}
			            }
			            // There are three cases. If the parent's minValue slot is already filled,
			            // nothing is added. With no parent, the list is scanned to pick a slot. If
			            // a parent is given but its slot is missing, the entry is added under the
			            // derived name.
			            if(checkParent && isPresent){
			            	valueExists = true;
			            }else if(!checkParent || isPresent){
				            // The candidate name is rebuilt from i on every pass, and i advances
				            // only when the entry just visited has that name, so the result
				            // depends on list order. Example: adding id B to [capability.1.id=A,
				            // capability.1.minValue=5, other]. Pass 1 matches and i becomes 2, and
				            // passes 2 and 3 compare against capability.2.id, so the new entry is
				            // named capability.2.id.
				            while(prefIter.hasNext()){
				            	if(suffix == null){
				            		name = prefix;
				            	}else{
				            		name = prefix + "." + i + "." + suffix;
				            	}
				                PreferenceType existingPref = (PreferenceType) prefIter.next();
				                if(existingPref.getName().getValue() != null && existingPref.getName().getValue().equals(name)){
				                    if(suffix != null){
				                        Iterator valueIter = existingPref.getValue().iterator();
				                        while(valueIter.hasNext()) {
				                            ValueType existingValue = (ValueType) valueIter.next();
				                            if(null != existingValue){
				                                String valueString = existingValue.getValue();
				                                if (null != valueString && valueString.equals(value)) {
				                                	// In this branch a matching value counts as already
				                                	// present only when overWritePref is true. With
				                                	// false, valueExists stays false and another entry
				                                	// is added.
				                                	if(overWritePref){
				                                		valueExists = true;
				                                		break;	
				                                	}
				                                }
				                            }
				                        }
				                    }else{
				                        // The selfManaged flag has no index, so any entry with
				                        // that name counts as already set, whatever its value.
				                        valueExists = true;
				                    }
				                    if(!valueExists && suffix == null){
				                        continue;
				                    }
				                    i++;
				                }
				            }
			            }else{
			            	// A parent was given but its derived slot has no entry, so the new
			            	// preference takes the derived minValue name held in
			            	// actualPrefToCheckNow.
			            	valueExists = false;
			            	name = actualPrefToCheckNow;
			            }
			            // Each new entry carries exactly one value and is marked read-only. The
			            // preferences element is set on the portlet again so that a newly created
			            // one becomes part of the model.
			            if (!valueExists) {
			                PreferenceType newPref = factory.createPreferenceType();
			                NameType prefName = factory.createNameType();
			                prefName.setValue(name);
			                ValueType prefValue = factory.createValueType();
			                prefValue.setValue(value);
			                newPref.setName(prefName);
			                newPref.getValue().add(prefValue);
			                newPref.setReadOnly(ReadOnlyType.TRUE_LITERAL);
			                preferences.add(newPref);
			                if(prefs != null){
			                    att.setPortletPreferences(prefs);
			                }
			            }
			        }
			    }
			    else if(pa.getPortletType().equals("JSR168")){
			        // Same steps for the JSR168 model, except that a matching value always counts
			        // as present, whatever overWritePref is, and the scan stops at the first
			        // match.
			        JSRPortletFactory factory = JSRPortletFactory.eINSTANCE;
			        com.ibm.etools.portal.model.app10.PortletAppType portletApp = (com.ibm.etools.portal.model.app10.PortletAppType)pa.getPortletAppModel();
			        List portlet = portletApp.getPortlet();
			        Iterator itr = portlet.iterator();
			        while(itr.hasNext()){
						com.ibm.etools.portal.model.app10.impl.PortletTypeImpl att = (com.ibm.etools.portal.model.app10.impl.PortletTypeImpl) itr.next();
						com.ibm.etools.portal.model.app10.PortletPreferencesType prefs = att.getPortletPreferences();
						if(prefs == null){
						    prefs = factory.createPortletPreferencesType();
						}
						List preferences = prefs.getPreference();
						boolean isPresent = false;
						String actualPrefToCheckNow = null;
						if(checkParent){
							String prefVal = checkIfPreferenceExistsForPa10(preferences ,parent, false);
							if(null != prefVal && prefVal.endsWith(".id")){
								prefVal = prefVal.substring(0, prefVal.lastIndexOf(".id"));
							    actualPrefToCheckNow = prefVal +"." + IPreferenceCapabilityConstants.minValue;
							    prefVal = checkIfPreferenceExistsForPa10(preferences,actualPrefToCheckNow, true);
								if(null != prefVal){
									isPresent = true;
								}
								System.out.println("jmd 1243");
							}
						}
						Iterator prefIter = preferences.iterator();
						boolean valueExists = false;
						int i = 1;
			            if(!(prefIter.hasNext())){
			            	if(suffix == null){
			            		name = prefix;
			            	}else{
			            		name = prefix + "." + i + "." + suffix;
			            	}
			            }
			            if(checkParent && isPresent){
			            	valueExists = true;
			            }else if(!checkParent || isPresent) {
			                while(prefIter.hasNext()) {
			                	if(suffix == null){
			                		name = prefix;
			                	}else{
			                		name = prefix + "." + i + "." + suffix;
			                	}
			                    com.ibm.etools.portal.model.app10.PreferenceType existingPref = (com.ibm.etools.portal.model.app10.PreferenceType) prefIter.next();
			                    if(existingPref.getName().getValue() != null && existingPref.getName().getValue().equals(name)){
			                        if(suffix != null){
			                            Iterator valueIter = existingPref.getValue().iterator();
			                            while(valueIter.hasNext()) {
			                                com.ibm.etools.portal.model.app10.ValueType existingValue = (com.ibm.etools.portal.model.app10.ValueType) valueIter.next();
			                                if(null != existingValue){
			                                    String valueString = existingValue.getValue();
			                                    if (null != valueString && valueString.equals(value)) {
			                                        valueExists = true;
			                                        break;	
			                                    }
			                                }
			                            }
			                        }else{
			                            valueExists = true;
			                        }
			                        // Leaving here keeps name at the matched slot, and nothing is
			                        // added for this portlet.
			                        if(valueExists){
			                        	break;
			                        }
			                        if(!valueExists && suffix == null){
			                            continue;
			                        }
			                        i++;
			                    }
			                }
			            }else{
			            	valueExists = false;
			            	name = actualPrefToCheckNow;
			            }
						if (!valueExists) {
						    com.ibm.etools.portal.model.app10.PreferenceType newPref = factory.createPreferenceType();
						    com.ibm.etools.portal.model.app10.NameType prefName = factory.createNameType();
						    prefName.setValue(name);
						    com.ibm.etools.portal.model.app10.ValueType prefValue = factory.createValueType();
						    prefValue.setValue(value);
						    newPref.setName(prefName);
						    newPref.getValue().add(prefValue);
						    // The JSR168 model stores readOnly as the string "true" rather than as
						    // an enum literal.
						    newPref.setReadOnly("true");
						    preferences.add(newPref);
						    if(prefs != null){
						        att.setPortletPreferences(prefs);
						    }
						}
					}
			    }
			}
			finally {
				// Runs on every exit from the try, so changes made before an exception are still
				// saved and the edit is released.
				pa.saveIfNecessary(new NullProgressMonitor());
				if (pa != null)
					pa.dispose();
			}
		}
	}

	/**
	 * remove preference.
	 * @param name
	 * @param project
	 */
	private static void removePreferences(String name, IProject project){
		// toRemove is created once and shared by all portlets. Entries collected for one portlet
		// are therefore also passed to removeAll for each later portlet.
		List toRemove = new ArrayList();
		IVirtualComponent component =
			ComponentCore.createComponent(project);
		PortletArtifactEdit pa = PortletArtifactEdit.getPortletArtifactEditForWrite(component);
		String suffix = null;
		// id and minValue set their suffix. selfManaged passes this check but leaves suffix null,
		// so nothing is collected and nothing is removed. Any other name returns at once.
		if(name != null &&  name.equals(IPreferenceCapabilityConstants.id)){
			suffix = IPreferenceCapabilityConstants.id;
		}else if(name != null && name.equals(IPreferenceCapabilityConstants.minValue)){
			suffix = IPreferenceCapabilityConstants.minValue;
		}else if(name == null || !name.equals(IPreferenceCapabilityConstants.capabilities_selfManaged)){
			return;
		}
		if(pa != null){
			try {
			    if(pa.getPortletType().equals("JSR286")){
				    JSRPortlet20Factory factory = JSRPortlet20Factory.eINSTANCE;
				    PortletAppType portletApp = (PortletAppType)pa.getPortletAppModel();
				    List portlet = portletApp.getPortlet();
				    Iterator itr = portlet.iterator();
				    while(itr.hasNext()){
				        PortletTypeImpl att = (PortletTypeImpl) itr.next();
				        PortletPreferencesType prefs = att.getPortletPreferences();
				        if(prefs == null){
				            prefs = factory.createPortletPreferencesType();
				        }
				        List preferences = prefs.getPreference();
				        if(suffix != null){
				            // Collects every entry whose name ends with name; for id this catches
				            // both capability.1.id and capability.2.id.
				            createRemoveListForPa20(preferences,name, toRemove);
				        }
				        if(!toRemove.isEmpty()){
				        	preferences.removeAll(toRemove);	
				        	att.setPortletPreferences(prefs);
				        }
				    }
				}else if(pa.getPortletType().equals("JSR168")){
				    JSRPortletFactory factory = JSRPortletFactory.eINSTANCE;
				    com.ibm.etools.portal.model.app10.PortletAppType portletApp = (com.ibm.etools.portal.model.app10.PortletAppType)pa.getPortletAppModel();
				    List portlet = portletApp.getPortlet();
				    Iterator itr = portlet.iterator();
				    while(itr.hasNext()) {
						com.ibm.etools.portal.model.app10.impl.PortletTypeImpl att = (com.ibm.etools.portal.model.app10.impl.PortletTypeImpl) itr.next();
						com.ibm.etools.portal.model.app10.PortletPreferencesType prefs = att.getPortletPreferences();
						if(prefs == null){
						    prefs = factory.createPortletPreferencesType();
						}
						List preferences = prefs.getPreference();
						if(suffix != null){
						    createRemoveListForPa10(preferences,name, toRemove);
						}
						if(!toRemove.isEmpty()){
				        	preferences.removeAll(toRemove);	
				        	att.setPortletPreferences(prefs);
				        }
					}
				}
			}
			finally {
				// Saves and disposes the edit on every exit, even when walking the model throws.
				pa.saveIfNecessary(new NullProgressMonitor());
				if (pa != null)
					pa.dispose();
			}
		}
	}

	
	/**
	 * Install the preference in portlet xml.
	 * @param runtime
	 * @param project
	 * @param addPrefFor
	 * @param prefMinValue
	 * @param parent 
	 */
	public static void installPreferences(IRuntime runtime, IProject project, String addPrefFor, String prefMinValue, boolean overWritePref, String parent) {
		// Order matters: the id preference is written and saved before the minValue call looks for
		// the id entry whose value equals parent. Nothing is written when addPrefFor is null.
		if(null != addPrefFor){
			addPreference(IPreferenceCapabilityConstants.id, addPrefFor, project, overWritePref, null);
			addPreference(IPreferenceCapabilityConstants.minValue, prefMinValue, project, overWritePref, parent);
			addPreference(IPreferenceCapabilityConstants.capabilities_selfManaged, "false", project, overWritePref, null);
		}		
	}
	
	/**
	 * Install the preference in portlet xml.
	 * @param runtime
	 * @param project
	 * @param addPrefFor
	 * @param prefMinValue
	 */
	public static void installPreferences(IRuntime runtime, IProject project, String addPrefFor, String prefMinValue, boolean overWritePref) {
		// The same three calls without a parent, so addPreference picks the minValue slot by its
		// counting scan.
		if(null != addPrefFor){
			addPreference(IPreferenceCapabilityConstants.id, addPrefFor, project, overWritePref,null);
			addPreference(IPreferenceCapabilityConstants.minValue, prefMinValue, project, overWritePref,null);
			addPreference(IPreferenceCapabilityConstants.capabilities_selfManaged, "false", project, overWritePref, null);
		}		
	}

	/**
	 * Uninstall the preference in portlet xml.
	 * @param project
	 */
	public static void uninstallPreferences(IProject project) {		
			// Only id and minValue entries are removed; the capabilities.selfManaged preference
			// stays.
			removePreferences(IPreferenceCapabilityConstants.id, project);
			removePreferences(IPreferenceCapabilityConstants.minValue, project);
	}

	/**
	 * @param preferences
	 * @param preference
	 * @return
	 */
	private static String checkIfPreferenceExists(List preferences, String preference, boolean checkName){
		// With checkName true, returns preference itself if some entry has exactly that name.
		// Otherwise returns the name of the first entry holding a value equal to preference,
		// skipping null entries and entries with a null name. Returns null when nothing matches,
		// including on an empty list. Example: with capability.2.id=P, a value lookup of P returns
		// capability.2.id.
		Iterator prefIter = preferences.iterator();
		while (prefIter.hasNext()) {
		    PreferenceType existingPref = (PreferenceType) prefIter.next();
		    if(existingPref != null && checkName){
		    	if(preference.equals(existingPref.getName().getValue())){
			    	return existingPref.getName().getValue();
				}
		    }else{
		    	
		    	if(existingPref != null && existingPref.getName().getValue() != null){
					Iterator valueIter = existingPref.getValue().iterator();
					while(valueIter.hasNext()) {
						ValueType existingValue = (ValueType) valueIter.next();
						if(null != existingValue){
						    String valueString = existingValue.getValue();
						    if (null != valueString && valueString.equals(preference)) {
						    	return existingPref.getName().getValue();
						    }
						}
					}
			    }
		    }
		}
		return null;
	}

	/**
	 * @param preferences
	 * @param preference
	 * @return
	 */
	private static String checkIfPreferenceExistsForPa10(List preferences, String preference, boolean checkName){
		// The same lookup as checkIfPreferenceExists, over JSR168 preference objects.
		Iterator prefIter = preferences.iterator();
		while (prefIter.hasNext()) {
		    com.ibm.etools.portal.model.app10.PreferenceType existingPref = (com.ibm.etools.portal.model.app10.PreferenceType) prefIter.next();
		    if(existingPref != null && checkName){
		    	if(preference.equals(existingPref.getName().getValue())){
			    	return existingPref.getName().getValue();
				}
		    }else{
		    	if(existingPref != null && existingPref.getName().getValue() != null){
					Iterator valueIter = existingPref.getValue().iterator();
					while(valueIter.hasNext()) {
						com.ibm.etools.portal.model.app10.ValueType existingValue = (com.ibm.etools.portal.model.app10.ValueType) valueIter.next();
						if(null != existingValue){
						    String valueString = existingValue.getValue();
						    if (null != valueString && valueString.equals(preference)) {
						    	return existingPref.getName().getValue();
						    }
						}
					}
			    }
		    }
		}
		return null;
	}
	
	/**
	 * Check preference and create removal list.
	 * @param preferences
	 * @param preference
	 * @param toRemove
	 * @return
	 */
	private static List createRemoveListForPa10(List preferences, String preference, List toRemove){
		// Adds each entry whose name ends with preference to toRemove and returns that same list,
		// so repeated calls keep adding to one list.
		Iterator prefIter = preferences.iterator();
		while (prefIter.hasNext()) {
			com.ibm.etools.portal.model.app10.PreferenceType existingPref = (com.ibm.etools.portal.model.app10.PreferenceType) prefIter.next();
		    if(existingPref != null && existingPref.getName().getValue().endsWith(preference)){
		    	toRemove.add(existingPref);
		    }
		}
		return toRemove;
	}
	
	/**
	 * Check preference and create removal list.
	 * @param preferences
	 * @param preference
	 * @param toRemove
	 * @return
	 */
	private static List createRemoveListForPa20(List preferences, String preference, List toRemove){
		// JSR286 form of createRemoveListForPa10, with the same name-ending match.
		Iterator prefIter = preferences.iterator();
		while (prefIter.hasNext()) {
			PreferenceType existingPref = (PreferenceType) prefIter.next();
		    if(existingPref != null && existingPref.getName().getValue().endsWith(preference)){
		    	toRemove.add(existingPref);
		    }
		}
		return toRemove;
	}
	
}
