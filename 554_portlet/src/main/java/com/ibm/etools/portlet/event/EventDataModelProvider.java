/*
 * Backs an Eclipse data-model wizard that defines or edits a portlet event: it declares the
 * wizard's properties, supplies their defaults, choice lists, enablement and validation, and
 * returns EventOperation to carry the result out. Most queries read the EventWizardUtil property
 * for the module, open the portlet application model with PortletArtifactEdit for read, walk its
 * event definitions and dispose the edit in a finally block. propertySet reacts to user changes:
 * picking an existing event name copies that event's value type, first alias and first description
 * into the model, and picking a portlet recomputes the class prefix, superclass and package
 * prefix. The static isExistingEvent flag carries match state between propertySet calls and is
 * shared by every instance of this provider. The EventWizardUtil property must be set before most
 * other properties are read or validated, because nearly every branch dereferences it.
 */
package com.ibm.etools.portlet.event;

import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.event.nls.EventUI;
import com.ibm.etools.portlet.event.util.EventUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Property name constants come from IEventDataModelProperties; each branch below compares a
 * requested name against one of them.
 */
public class EventDataModelProvider extends AbstractDataModelProvider
	implements IEventDataModelProperties{
	
	/**
	 * Base names for a generated default event name, PublishEvent when sending and ProcessEvent
	 * when receiving.
	 */
	private final static String PUBLISH_EVENT_NAME = "PublishEvent";
	private final static String PROCESS_EVENT_NAME = "ProcessEvent";
	/**
	 * Static, so one provider's match state is seen by every other instance; set when propertySet
	 * finds a definition with the chosen name.
	 */
	private static boolean isExistingEvent = false;
	/**
	 * The two superclass defaults; isJSF20OrHigherProject picks one, and isPropertyEnabled
	 * compares the portlet's class against both.
	 */
	private static String DEFAULT_SUPER_CLASS = "com.ibm.faces.portlet.FacesPortlet";
	private static String DEFAULT_SUPERJSF20_CLASS = "com.ibm.faces20.portlet.FacesPortlet";
			
	
	/**
	 * Each call builds a new EventOperation bound to this provider's model.
	 */
	public IDataModelOperation getDefaultOperation() {
		return new EventOperation(model);
	}

	
	@SuppressWarnings("unchecked")
	public Set getPropertyNames() {
		// The data model only accepts properties declared here, so any new property constant must
		// also be added to this set.
		Set ret = new HashSet(13);
		ret.add(isrecieveEvent);
		ret.add(javaClass);
		ret.add(portletID);
		ret.add(description);
		ret.add(EventWizardUtil);
		ret.add(EventName);
		ret.add(aliasName);	
		ret.add(isdefaultNamespace);
		ret.add(iscustomNamespace);
		ret.add(isEdit);
		ret.add(generateCustom);
		ret.add(classPrefix);
		ret.add(superClassName);
		ret.add(packagePrefix);
		return ret;
	}
	
	
	@SuppressWarnings({ "unchecked", "unchecked" })
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {
		
		// Every branch except the final super call dereferences util, so this property must
		// already be set.
		final EventWizardUtil util = (EventWizardUtil)model.getProperty(EventWizardUtil);
		
		if( portletID.equals(propertyName)) {
			// Map keys become the selectable values and map values their labels; index keeps both
			// arrays aligned, e.g. {p1 to "Portlet One"} gives vals ["p1"] and desc ["Portlet
			// One"].
			Map portletMap = util.getEventPortletEnabler().getPortlets();
			if(portletMap != null) {
				String[] vals = new String[portletMap.size()];
				String[] desc = new String[portletMap.size()];
				int index = 0;
				for (final Iterator ids = portletMap.keySet().iterator();ids.hasNext(); )
	        	{
					String id= (String)ids.next();
					desc[index] = (String)portletMap.get(id);
					vals[index]= id;
		        	index++;
	        	}
				return DataModelPropertyDescriptor.createDescriptors(vals, desc);
			}
			// A null portlet map yields no descriptors at all rather than an empty array.
			return null;
		}
		else if(EventName.equals(propertyName)) {
			List vals = new ArrayList();
			PortletArtifactEdit portletModel = null;
				// Opened for read only; the finally block disposes it whether or not the walk
				// throws.
				portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(util.getModule());
				try {
					PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
					for(final Iterator i = appType.getEventDefinition().iterator();i.hasNext();) {
						EventDefinitionType eventType = (EventDefinitionType)i.next();
						// A definition can add up to two entries, its plain name and its combined
						// QName, so one with both appears twice in the list.
						if (eventType.getName()!= null)
						{
							vals.add(eventType.getName());
						}
						if (eventType.getQname() != null)
						{
							QName qname = (QName)eventType.getQname();
							vals.add(qname.getCombinedQName());
						}
					}
				}
				finally
				{
					if( portletModel != null)
						portletModel.dispose();
				}
			return DataModelPropertyDescriptor.createDescriptors(vals.toArray());
		}
		else if(aliasName.equals(propertyName)) {
			List vals = new ArrayList();
			PortletArtifactEdit portletModel = null;
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(util.getModule());
			try {
				PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
				for(final Iterator i = appType.getEventDefinition().iterator();i.hasNext();) {
					EventDefinitionType eventType = (EventDefinitionType)i.next();
					// Each definition adds one entry, its alias list taken as a whole.
					vals.add(eventType.getAlias());
				}
			}
			finally
			{
				if( portletModel != null)
					portletModel.dispose();
			}
			return DataModelPropertyDescriptor.createDescriptors(vals.toArray());
		}
		else if (javaClass.equals(propertyName)) {
			List vals = new ArrayList();
			PortletArtifactEdit portletModel = null;
				portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(util.getModule());
				try {
					PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
					for(final Iterator i = appType.getEventDefinition().iterator();i.hasNext();) {
						EventDefinitionType eventType = (EventDefinitionType)i.next();
						// One entry per definition, including null value types, since nothing is
						// filtered here.
						vals.add(eventType.getValueType());
					}
				}
				finally
				{
					if( portletModel != null)
						portletModel.dispose();
				}
			return DataModelPropertyDescriptor.createDescriptors(vals.toArray());
		}
		else if (description.equals(propertyName)) {
			List vals = new ArrayList();
			PortletArtifactEdit portletModel = null;
				portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(util.getModule());
				try {
					PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
					for(final Iterator i = appType.getEventDefinition().iterator();i.hasNext();) {
						EventDefinitionType eventType = (EventDefinitionType)i.next();
						// Like aliases, each definition adds its description list as a single
						// entry.
						vals.add(eventType.getDescription());
					}
				}			
				finally 
				{
					if( portletModel != null)
						portletModel.dispose();
				}
			return DataModelPropertyDescriptor.createDescriptors(vals.toArray());
		}
		else	
			return super.getValidPropertyDescriptors(propertyName);	
	}
	
	
	public Object getDefaultProperty(String propertyName) {
		EventWizardUtil util = (EventWizardUtil)model.getProperty(EventWizardUtil);
		// Plain names are the default; custom namespace names start off.
		if (propertyName.equals(isdefaultNamespace))
			return true;
		else if (propertyName.equals(iscustomNamespace))
			return false;	
		else if (propertyName.equals(javaClass))
			return "java.lang.String";
		else if (propertyName.equals(EventName)
		&& getBooleanProperty(isdefaultNamespace) ) {
			EventUtil.getPortletapplication20Package();
			
			PortletArtifactEdit portletModel = null;
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(util.getModule());
			try {
				// Reads the definitions reflectively through package features rather than typed
				// getters.
				JSRPortlet20Package pap = JSRPortlet20Factory.eINSTANCE.getJSRPortlet20Package();
				PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
				List uas = (List) appType.eGet(pap.getPortletAppType_EventDefinition());
				List uans = new ArrayList(3);
				String val = null;
				String unique;
				// Both loops collect the same non-null names; only the base passed to
				// EventUtil.getUniqueString differs, PublishEvent when not receiving and
				// ProcessEvent when receiving.
				if (!getBooleanProperty(isrecieveEvent)) {
					for (final Iterator ite = uas.iterator(); ite.hasNext();) {
						EObject ua = (EObject) ite.next();
						val = (String) ua.eGet(pap.getEventDefinitionType_Name());
						if (val == null)
							continue;
						uans.add(val);
					}
					unique = EventUtil.getUniqueString(PUBLISH_EVENT_NAME, uans);
					return unique;
				}
				else {
					for (final Iterator ite = uas.iterator(); ite.hasNext();) {
						EObject ua = (EObject) ite.next();
						val = (String) ua.eGet(pap.getEventDefinitionType_Name());
						if (val == null)
							continue;
						uans.add(val);
					}
					unique = EventUtil.getUniqueString(PROCESS_EVENT_NAME, uans);
					return unique;
				}
			}
			finally
			{
				if( portletModel != null) portletModel.dispose();
			}
		}			
		else if (portletID.equals(propertyName)) {
			// The id held by util wins; otherwise a single portlet is preselected, and with none
			// or several the result is null, which validate reports as empty.
			if (util.getPortletId()!= null)
				return util.getPortletId();
			else {
				Map portletMap = util.getEventPortletEnabler().getPortlets();
				if ((portletMap != null) && (portletMap.size() == 1)) {
					return portletMap.keySet().iterator().next();
				}
				return null;
			}
		}	
		else if (classPrefix.equals(propertyName)) {
			// Without a portlet id this branch returns nothing and falls through to the super
			// default.
			if (util.getPortletId()!= null) {
				return NamingConventions.getPortletClassPrefix(util.getPortletId());	
			}
		}
		else if (superClassName.equals(propertyName)) {
			// The superclass depends on the project's JSF facet version, as checked by
			// isJSF20OrHigherProject.
			IProject project = ((EventWizardUtil)model.getProperty(EventWizardUtil)).getModule().getProject();
				if(isJSF20OrHigherProject(project))
					return DEFAULT_SUPERJSF20_CLASS;
				return DEFAULT_SUPER_CLASS;
		}
		else if (packagePrefix.equals(propertyName)) {
			IProject project = ((EventWizardUtil)model.getProperty(EventWizardUtil)).getModule().getProject();
				return NamingConventions.getPortletPackagePrefix(project.getName());	
		}
		else if (generateCustom.equals(propertyName))
			return true;
		return super.getDefaultProperty(propertyName);
	}
	
	
	/**
	 * Always returns true, whichever property changed.
	 */
	@SuppressWarnings("unchecked")
	public boolean propertySet(String propertyName, Object propertyValue) {
		if (EventName.equals(propertyName)) {	
			
			PortletArtifactEdit portletModel = null;
			EventWizardUtil util = (EventWizardUtil)model.getProperty(EventWizardUtil);
			// Reopened on every name change and disposed in finally, which does not check for
			// null.
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(util.getModule());
			try {
				PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
				for(final Iterator i = appType.getEventDefinition().iterator();i.hasNext();)
				{
					EventDefinitionType eventType = (EventDefinitionType)i.next();
					if (eventType != null ) {
						// Matching here is on the plain name only and is case sensitive, unlike
						// validate, which ignores case and also tries the combined QName.
						if (propertyValue.equals(eventType.getName())){
							isExistingEvent = true;
							// The event's value type replaces javaClass, and listeners are told so
							// the field refreshes.
							model.setStringProperty(javaClass, eventType.getValueType());
							model.notifyPropertyChange(javaClass, 3);
								if (!eventType.getAlias().isEmpty())
								{
									// only the first alias is shown
									Iterator aliasItr = eventType.getAlias().iterator();
									QName aliasAsQName = ((QName)aliasItr.next());
									if (aliasAsQName != null) {
										String namespaceURI = aliasAsQName.getNamespaceURI();
										String localPart = aliasAsQName.getLocalPart();
										String fullyQualifiedAliasName = namespaceURI+"#"+localPart;
										model.setStringProperty(aliasName, fullyQualifiedAliasName);
									}
									else
										model.setStringProperty(aliasName, "");
								}

							// Only the first description's value is copied; an empty list clears
							// the field.
							if (!eventType.getDescription().isEmpty()) {
								
								Iterator descItr = eventType.getDescription().iterator();
								DescriptionType desc = null;
								desc = (DescriptionType)descItr.next();
								model.setStringProperty(description, desc.getValue().toString());
							}
							else
							model.setStringProperty(description, "");
						}
						else if (isExistingEvent == true){
							isExistingEvent = false;
							model.setStringProperty(aliasName, "");
							model.setStringProperty(description, "");
						}
					}
				}
			}
			finally
			{
				portletModel.dispose();	
			}
		}
		else if (portletID.equals(propertyName)) {
			// Properties whose enablement or choices depend on the portlet are notified so the
			// page refreshes them.
			model.notifyPropertyChange(EventName,3);
			model.notifyPropertyChange(javaClass,3);
			model.notifyPropertyChange(description,3);
			model.notifyPropertyChange(aliasName,3);
			model.notifyPropertyChange(generateCustom,3);
			model.notifyPropertyChange(packagePrefix,3);
			
			String id = model.getStringProperty(portletID);
			// This local classPrefix shadows the property constant, so the property name is
			// written as this.classPrefix below.
			String classPrefix = NamingConventions.getPortletClassPrefix(id);
			IProject project = ((EventWizardUtil)model.getProperty(EventWizardUtil)).getModule().getProject();
			String pkgPrefix = NamingConventions.getPortletPackagePrefix(project.getName());
			model.setStringProperty(this.classPrefix, classPrefix);
			if(isJSF20OrHigherProject(project)){
					model.setStringProperty(this.superClassName, DEFAULT_SUPERJSF20_CLASS);
			}
			else
				model.setStringProperty(this.superClassName, DEFAULT_SUPER_CLASS);
			model.setStringProperty(this.packagePrefix,  pkgPrefix );
		}
		else if (iscustomNamespace.equals(propertyName))
			model.notifyPropertyChange(EventName, 4);
		return true;
	}
	
	/**
	 * Passing branches return null status; only the default-namespace branch returns an explicit
	 * OK status.
	 */
	public IStatus validate(String propertyName)
	{
		IStatus status  = null;
		if (portletID.equals(propertyName)) {
			// This local portletID shadows the property constant of the same name.
			String portletID = (String)getStringProperty(propertyName);
			if (portletID  == null || portletID .length() < 1)
			{	return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_Portlet_Name_Empty, null);
			}
		}
		else if (packagePrefix.equals(propertyName)) {
			String packPrefix = (String)getStringProperty(propertyName);
			if (packPrefix  == null || packPrefix .length() < 1)
			{	return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_Package_Name_Empty, null);
			}
		}
		else if (EventName.equals(propertyName)) {
			// An empty name is an error; any other name passes, but sets isEdit as a side effect,
			// e.g. "publishevent" matches an existing "PublishEvent" because the comparison
			// ignores case.
			if ((getStringProperty(EventName) == null) || getStringProperty(EventName).length() == 0)
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_No_EventName, null);
			else {
				boolean existingName = false;
				EventWizardUtil util = (EventWizardUtil)model.getProperty(EventWizardUtil);
			
				PortletArtifactEdit portletModel = null;
					portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(util.getModule());
					try {
						PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
						for(final Iterator i = appType.getEventDefinition().iterator();i.hasNext();) {
							EventDefinitionType eventType = (EventDefinitionType)i.next();
							// The combined QName is tried only when a definition has no plain
							// name.
							if (eventType.getName() != null)
							{
								if ((model.getStringProperty(EventName)).equalsIgnoreCase(eventType.getName())) {
								
									existingName = true;
									break;
								}
								else
									existingName = false;
							}
							else if (eventType.getQname() != null)
							{
								QName qname = (QName)eventType.getQname();
								if ((model.getStringProperty(EventName)).equalsIgnoreCase(qname.getCombinedQName())) {
								
									existingName = true;
									break;
								}
								else
									existingName = false;
							}
						}
					}
					finally
					{
						if( portletModel != null) portletModel.dispose();
					}
				if (existingName) {
					model.setBooleanProperty(isEdit, true);
				}
				else
					model.setBooleanProperty(isEdit, false);
			}
		}	
		
		else if (iscustomNamespace.equals(propertyName)) {
			if (getBooleanProperty(iscustomNamespace)) {
				String uri = getStringProperty(EventName);
				int index = uri.indexOf("#");
				String namespace = null;
				String datatype = null;
				if (index >= 0)
				{
					namespace = uri.substring(0,index);
					datatype = uri.substring(index+1);
				}
				else
				{
					namespace = uri;
					datatype = "";
				}
				if (namespace == null || namespace.length() < "http://".length() + 1 || datatype  == null
					|| datatype.length() < 1 || !"http://".equals(namespace.substring(0,"http://".length()))) 
				{
					return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_Data_Type_URI_Format, null);
				}
				else 
				{
					if (uri.indexOf(" ") >= 0)
					{
						return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_No_Spaces_Namespace, null);
					}
					for (int i= "http://".length();i<uri.length(); i++)
					{
				       char c=uri.charAt(i);
				       if (c > 0x7f)
				       {
				  	      return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_Must_Be_ASCII, null);
				       }
					}
					return status;
				}
			}
		}
		else if (isdefaultNamespace.equals(propertyName) ) {
			// With the default namespace on, any '#' in the name is an error, since plain names
			// carry no namespace part.
			if(getBooleanProperty(propertyName) ) {
				String uri = getStringProperty(EventName);
				if (uri.contains("#"))
				{
			        return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_Must_Be_ASCII, null);
				}
				else 
				{
					status = new Status(IStatus.OK, "com.ibm.etools.portlet.event", null);
					return status;
				}
			}
			
		}
		else if (javaClass.equals(propertyName)) {
			EventWizardUtil util = (EventWizardUtil)model.getProperty(EventWizardUtil);
			String type = (String)getStringProperty(propertyName);
			// An empty type passes with null status.
			if ((type != null) && (type.length()> 0)) {
				IJavaElement[] elements = new IJavaElement[1];
				elements[0] = JavaCore.create(util.getModule().getProject());
				try {
					// One trailing "[]" is removed, so "java.lang.String[]" is looked up as
					// java.lang.String in the project's Java model.
					if (type.endsWith("[]"))
					{
						type = type.substring(0,type.length()-2);
					}
					IType iType = ((IJavaElement)elements[0]).getJavaProject().findType(type);
					if (iType != null) 
					{
						return status;
					}
					else	
					{
						return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, NLS.bind(EventUI._UI_Java_Type_Not_Resolved, new Object[] {type}), null);
					}
				} catch (JavaModelException e) {
					// A lookup failure is only printed, and the method then returns null status.
					e.printStackTrace();	
				}
			}
		}
		else if (aliasName.equals(propertyName)) 
		{
			if ((getStringProperty(aliasName) != null) && getStringProperty(aliasName).length() > 0)
			{
				String[] aliasNames = getStringProperty(aliasName).split(",");
				for (int j = 0; j < aliasNames.length; j++)
				{
					String uri = aliasNames[j];
					int index = uri.indexOf("#");
					String namespace = null;
					String datatype = null;
					if (index >= 0)
					{
						namespace = uri.substring(0,index);
						datatype = uri.substring(index+1);
					}
					else
					{
						namespace = uri;
						datatype = "";
					}
					// Each alias uses the same format, space and ASCII rules as a custom event
					// name; the first failing entry decides the error.
					if (namespace == null || namespace.length() < "http://".length() + 1 || datatype  == null
						|| datatype.length() < 1 || !"http://".equals(namespace.substring(0,"http://".length()))) 
					{
						return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_Data_Type_URI_Format, null);
					}
					else 
					{
						if (uri.indexOf(" ") >= 0)
						{
							return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_No_Spaces_Namespace, null);
						}
						for (int i= "http://".length();i<uri.length(); i++)
						{
					       char c=uri.charAt(i);
					       if (c > 0x7f)
					       {
					  	      return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event", -1, EventUI._UI_Must_Be_ASCII, null);
					       }
						}
					}
				}
				return status;
			}
		}
		return status;
	}
	
	@Override
	public boolean isPropertyEnabled(String name) {
		boolean enabled;
		// The event fields stay disabled until a portlet id is chosen.
		if ( EventName.equals(name) || javaClass.equals(name) || description.equals(name) ||   
			aliasName.equals(name)) {	
			String id = getStringProperty(portletID);
			if(id != null && id.length() > 0) enabled = true;
			else enabled = false;
			return enabled;
		}
		else if (generateCustom.equals(name)) {
			enabled = false;
			return enabled;
		}
		else if (packagePrefix.equals(name)) {
			
			// Besides answering, this branch sets generateCustom: true when the portlet's class is
			// one of the two default FacesPortlet classes, false otherwise, with the package
			// prefix enabled only in the first case.
			String id = getStringProperty(portletID);
			EventWizardUtil util = (EventWizardUtil)model.getProperty(EventWizardUtil);
			String portletClassName = Portlet20Util.getPortletClassName(util.getModule(), id);
			enabled = true;
			if ( ! portletClassName.equals(DEFAULT_SUPER_CLASS) && !portletClassName.equals(DEFAULT_SUPERJSF20_CLASS) ){
				model.setBooleanProperty(generateCustom, false);
				enabled = false;
				}
			else {
				model.setBooleanProperty(generateCustom, true);
				enabled = true;
			}
			return enabled;
		}
		else if (superClassName.equals(name) || classPrefix.equals(name)) {
			enabled = false;
			return enabled;
		}
		else {
			return super.isPropertyEnabled(name);
		}
	}
	
	/**
	 * True only when the jst.jsf facet is at exactly version "2.0"; a CoreException is printed and
	 * gives false.
	 */
	public static boolean isJSF20Project(IProject project) {
		try {
			IFacetedProject pfm = ProjectFacetsManager.create(project);
			Set<IProjectFacetVersion> existingFacets = pfm.getProjectFacets();
			for (Iterator iterator = existingFacets.iterator(); iterator
					.hasNext();) {
				IProjectFacetVersion iter = (IProjectFacetVersion) iterator
						.next();
				if (iter.getProjectFacet().getId().equals("jst.jsf")) {
					if(iter.getVersionString().equals("2.0"))
					return true;
				}
			} 
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
		
	/**
	 * A null project gives false; versions compare as strings, so "2.3" passes because '3' sorts
	 * after '0', and "1.2" fails.
	 */
	public static boolean isJSF20OrHigherProject(IProject project) {
		if (project != null) {
			try {
				IFacetedProject pfm = ProjectFacetsManager.create(project);
				Set<IProjectFacetVersion> existingFacets = pfm.getProjectFacets();
				for (Iterator iterator = existingFacets.iterator(); iterator.hasNext();) {
					IProjectFacetVersion iter = (IProjectFacetVersion) iterator.next();
					if (iter.getProjectFacet().getId().equals("jst.jsf")) {
						if (iter.getVersionString().compareToIgnoreCase(
								"2.0") >= 0)
							return true;
					}
				}
			} catch (CoreException e) {
				// Facet errors are logged, and the method then returns false.
				PortletDesignTimePlugin.getLogger().log(e);
			}
		}
		return false;
	}
}
