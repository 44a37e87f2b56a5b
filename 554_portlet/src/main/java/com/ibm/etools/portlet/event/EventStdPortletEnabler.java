/*
 * Reads a web module's portlet 2.0 deployment descriptor to report portlet ids, display names and
 * event usage, and removes event declarations from a portlet. Most lookups open their own read
 * PortletArtifactEdit on the module field and dispose it in a finally block, so no model stays
 * open between calls. Event usage is coded as an int from 0 to 3 on EventPortletInfo, and
 * getEventsInfos reads that code to decide whether to list published event names. disableEvent
 * builds a compound EMF remove command, checks that the descriptor file may be edited, runs the
 * command and saves the model.
 */
package com.ibm.etools.portlet.event;

import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.event.nls.EventUI;
import com.ibm.etools.portlet.event.util.EventUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Reads and disables the events of standard portlets
 */

public class EventStdPortletEnabler {
	
	/**
	 * Component whose descriptor every instance method reads or writes; set through the
	 * constructor or setModule, and getFile dereferences it without a null check, so it must be
	 * set first.
	 */
	protected IVirtualComponent module;

	public void setModule(IVirtualComponent module)
	{
		this.module=module;
	}
	
	/**
	 * Resolves the name relative to the module's root folder and returns an Eclipse file handle,
	 * which may point at a file that does not exist; a null or empty name gives null.
	 */
	protected IFile getFile(String filename)
	{
		if (isEmptyString(filename))
			return null;
		
		IContainer moduleRoot= module.getRootFolder().getUnderlyingFolder();

		IFile file = moduleRoot.getFile(new Path(filename));
		return file;
	}

	public EventPortletInfo getPortletInfo(String portletId){
		return getPortletInfo(module,portletId);
	}
	
	/**
	 * If the component is not a valid portlet module or no read edit can be obtained, the result
	 * carries only the portlet id; the edit is disposed in finally even when filling the info
	 * fails.
	 */
	public static EventPortletInfo getPortletInfo(IVirtualComponent aModule,String portletId){
		
		EventPortletInfo info  = new EventPortletInfo(portletId);
		if(!PortletArtifactEdit.isValidPortletModule(aModule))
			return info;
		
		PortletArtifactEdit portletModel = null;
		try{
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(aModule);
			if(portletModel == null)
				return info;
			info = getStandardPortletInfo(info,portletModel,aModule,portletId);
		}
		finally{
			if (null != portletModel)
				portletModel.dispose();
		}
		return info;
		
	}
	/**
	 * Returns info unchanged when the id matches no portlet or when the web-module check returns
	 * false or throws a RuntimeException. Otherwise it sets the portlet type and an event code;
	 * for example two publishing events and no processing events give 1.
	 */
	private static EventPortletInfo getStandardPortletInfo (EventPortletInfo info,PortletArtifactEdit portletModel,
			IVirtualComponent aModule,String portletId)
	{
		
		PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
		PortletType portlet = Portlet20Util.getPortlet(portletId,appType);
		if(portlet == null)
			return info;
		
		try{
		if(!WebArtifactEdit.isValidWebModule(aModule))
			return info;
		}catch(RuntimeException e){
			return info;
		}
		info.setPortletType(Portlet20Util.getPortletType(portlet));	
		// event types: 0 none, 1 publish, 2 process, 3 publish and process
		if ((isPublishingEvents(portlet)) || (isProcessingEvents(portlet))) 
		{		 
			boolean isPublish = isPublishingEvents(portlet);
			boolean isProcess = isProcessingEvents(portlet);
			
			if (isPublish && isProcess){			
				info.setEventType(3);
			}
			else if (isPublish){
				info.setEventType(1);
			} else
				info.setEventType(2);
		}
		else{
			info.setEventType(0);		
		}
		return info;
	}

	/**
	 * True only for a non-null list with at least one entry; a missing list counts as no events.
	 */
	private static boolean isPublishingEvents(PortletType portlet){
		
		EList publishedEvents = portlet.getSupportedPublishingEvent();
		if (null != publishedEvents && publishedEvents.size() > 0)
			return true;
		return false;
	}
	
	private static boolean isProcessingEvents(PortletType portlet){
		EList processedEvents = portlet.getSupportedProcessingEvent();
		if((processedEvents != null) && (processedEvents.size() > 0))
			return true;
		return false;
	}
	
	/**
	 * Get List of portlets from the model
	 */
	public Map<String, String> getPortlets() {
		// Returns null, not an empty map, when the module is unset, does not exist or cannot be
		// opened for reading.
		if ((module == null) || !module.exists())
		{
			return null;
		}
		PortletArtifactEdit model = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		if(model == null)
			return null;
		try{
		 return getPortlets(model);
		}finally{
			if(model != null)
				model.dispose();
		}
	}



	/**
	 * Maps the resource's URI path to a workspace file and asks the platform to make it editable;
	 * if that is refused the command is not executed and nothing is reported. A null resource
	 * skips the check.
	 */
	protected void executeCommand(Command command,Resource resource,String label)
	{
		if (resource!=null)
		{
			IFile file= ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(resource.getURI().path()));
			IStatus status = ValidateEditUtil.validateEdit(file, getShell(), true);
			if (!status.isOK()) 
			{
				return;
			}
		
		}
		command.execute();
	}
	 
	/**
	 * The command runs inside a recording on the DOM model so its changes are grouped under the
	 * given label, and endRecording runs in finally even if execute throws.
	 */
	protected void executeCommand(org.eclipse.emf.common.command.Command command, IDOMModel model,String label)
	{
		try
		{
			
			if (model!=null)
			{
				IStatus status = ValidateEditUtil.validateEdit(model, getShell(), true);
				if (!status.isOK()) 
				{
					return;
				}

				model.beginRecording(this,label);
			}
			command.execute();
		}finally
		{
			if (model!=null)
			{
				model.endRecording(this);
			}
		}
	}
	protected static boolean isEmptyString(String str)
	{
		if ((str==null)||(str.length()==0))
			
			return true;
		return false;
	}	
	
	/**
	 * Null when there is no active workbench window, so callers may pass a null shell to
	 * validateEdit.
	 */
	protected Shell getShell()
	{
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Shell shell = null;
		if (window != null)
		{
			shell = window.getShell();
		}
		return shell;
	}
	public EventStdPortletEnabler(IVirtualComponent module) {
		setModule(module);
	}
	 
	/**
	 * get a List of portlets composing this webapp
	 */
	protected Map<String, String> getPortlets(PortletArtifactEdit model) {
		Map<String, String> map = new HashMap<String, String>();

		PortletAppType appType = (PortletAppType) model.getPortletAppModel();
		if (appType == null)
			return map;
		org.eclipse.emf.common.util.EList portlets = appType.getPortlet();
		if (portlets == null)
			return map;
		java.util.Iterator ite = portlets.iterator();
		while (ite.hasNext()) {
			PortletType portlet = (PortletType) ite.next();
			String id = Portlet20Util.getPortletId(portlet);
			String name = getPortletName(portlet);
			name= name!=null?name:""; //$NON-NLS-1$
			map.put(id, name);
		}

		return map;
	}
	/**
	 * An entry whose lang equals the default locale tag is taken at once; otherwise the last entry
	 * with no lang is kept. For default locale en_US (tag "en-US"), entries "en" and no-lang
	 * select the no-lang one, because "en" does not equal "en-US". If the chosen text is blank,
	 * the portlet-name element is returned instead.
	 */
	public String getPortletName(EObject portlet)
	{
		if (!(portlet instanceof PortletType))
				return null;
		org.eclipse.emf.common.util.EList dispList = ((PortletType)portlet).getDisplayName();
		String defaultLang = getDefaultLang();
		DisplayNameType display = null;
		java.util.Iterator ite = dispList.iterator();
		while (ite.hasNext())
		{
			DisplayNameType disp = (DisplayNameType) ite.next();
			String lang = disp.getLang();
			if (lang != null?lang.equals(defaultLang):defaultLang==null)
			{
				display = disp;
				break;
			}else if (lang==null)
			{
				display = disp;
			}
		}
		if (display!=null && display.getValue().trim().length()>0)
		{
			return display.getValue();
		}
	    PortletNameType portletName = ((PortletType)portlet).getPortletName();
		return (portletName != null) ? portletName.getValue() : null;
	}
	/**
	 * Builds a tag such as "en-US" from language and country, or only the language, for example
	 * "de", when the country is empty.
	 */
	private String getDefaultLang()
	{
		Locale defaultLocale = Locale.getDefault();
		if (defaultLocale==null)
			return null;
		StringBuffer buf = new StringBuffer(defaultLocale.getLanguage());
		String c = defaultLocale.getCountry();
		if (c!=null && c.length()!=0)
		{
			buf.append('-');
			buf.append(c);
		}
		return buf.toString();
	}
	
	/**
	 * Check whether a portlet processes or publishes any events
	 * @param portletID
	 */
	public boolean isEventEnabled(String portletID){
		 
		PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		try{
		if (portletModel == null)
			return false;
		PortletAppType portletApp = (PortletAppType) portletModel.getPortletAppModel();
		PortletType portletType = Portlet20Util.getPortlet(portletID,portletApp);
		if (portletType == null)
			return false;
		org.eclipse.emf.common.util.EList supEvents = portletType.getSupportedProcessingEvent();
		org.eclipse.emf.common.util.EList pubEvents = portletType.getSupportedPublishingEvent();
		if ((!supEvents.isEmpty())||(!pubEvents.isEmpty())){
			return true;
		}
		}finally{
			if(portletModel != null)
				portletModel.dispose();
		}
		return false;
	}
	
	/**
	 * Opens the descriptor for writing, removes event declarations through disableEventCommand and
	 * saves the model to disk with no progress reporting.
	 */
	public void disableEvent(String portletID){
		PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
		try{
			PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
			PortletType portletType = Portlet20Util.getPortlet(portletID,appType);
			if (portletType == null) return;
			
			PortletAppType portletApp = (PortletAppType) portletModel.getPortletAppModel();
			List eventDef = portletApp.getEventDefinition();
			Command command = disableEventCommand(portletType,eventDef,appType);
			Resource portletDD = portletModel.getDeploymentDescriptorResource();
			executeCommand(command,portletDD,EventUI._UI_Disable);
			portletModel.save(new NullProgressMonitor());
		}finally{
			if (portletModel != null)
				portletModel.dispose();
		}
	}
	
	
	/**
	 * The compound first removes every event definition of the whole application, not only those
	 * this portlet references, and then each processing and each publishing reference of the
	 * portlet. The lists are only iterated while commands are appended; nothing is removed until
	 * the compound is executed, so the iteration is not disturbed.
	 */
	public static Command disableEventCommand(PortletType portletType,List eventDef,PortletAppType appType){
	
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(portletType);
		
		
		org.eclipse.emf.common.util.EList elist = portletType.getSupportedProcessingEvent();
		CompoundCommand compoundCommand = new CompoundCommand();
		compoundCommand = getEventDefRemoveCommand(compoundCommand,appType,ed);
		Iterator itr = elist.iterator();
		while(itr.hasNext()){
			EventDefinitionReferenceType eventRef = (EventDefinitionReferenceType)itr.next();
			if(eventRef != null){

				compoundCommand.append(getRemoveCommand(ed,portletType,EventUtil.getPortletapplication20Package().getPortletType_SupportedProcessingEvent(),
							eventRef));
			}
		}
		org.eclipse.emf.common.util.EList elist1 = portletType.getSupportedPublishingEvent();
		Iterator itr1 = elist1.iterator();
		while(itr1.hasNext()){
			EventDefinitionReferenceType eventRef = (EventDefinitionReferenceType)itr1.next();
			if(eventRef != null){
				
				compoundCommand.append(getRemoveCommand(ed,portletType,EventUtil.getPortletapplication20Package().getPortletType_SupportedPublishingEvent(),
						eventRef));
			}
		}
		return compoundCommand;
	}
	/**
	 * Appends one remove command per application-level event definition and returns the same
	 * compound it was given.
	 */
	private static CompoundCommand getEventDefRemoveCommand(CompoundCommand compoundCommand,
			PortletAppType appType,EditingDomain ed){
		
		
		java.util.Iterator i = appType.getEventDefinition().iterator();
		while(i.hasNext()){
			EventDefinitionType eventType = (EventDefinitionType)i.next();
			compoundCommand.append(getRemoveCommand(ed,appType,EventUtil.getPortletapplication20Package().getPortletAppType_EventDefinition(),
					eventType));
		}
		
		
		
		return compoundCommand;
	}
	/**
	 * With an editing domain, creation goes through the domain's command factory; without one, the
	 * RemoveCommand is built directly.
	 */
	private static Command getRemoveCommand(EditingDomain domain,EObject owner,EStructuralFeature feature,
			Object value){
		
		
		if (domain != null)
			return RemoveCommand.create(domain, owner, feature, value);
		return new RemoveCommand(domain,owner,feature,value);
	}
	
	protected EObject getPortlet(PortletArtifactEdit portletModel,String portletId)
	{
		PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
		return Portlet20Util.getPortlet(portletId,appType);
	}
	
	/**
	 * Returns an empty list for an invalid portlet module or for event codes 0 and 2, and null
	 * when the model cannot be opened, the portlet is missing, the web-module check fails or a
	 * RuntimeException is thrown. Each published event is listed by its name, or else as
	 * namespace#local-part; for example namespace "urn:a" and local part "done" give "urn:a#done".
	 */
	public List<String> getEventsInfos(EventPortletInfo info){
		
		
		if (!PortletArtifactEdit.isValidPortletModule(module))
			return new ArrayList<String>(0);
		PortletArtifactEdit portletModel = null;
		try{
		portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);		
		 if(portletModel == null)
			return null;
		 PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
		 PortletType portlet = Portlet20Util.getPortlet(info.getPortletId(),appType);
		if(portlet == null)
			return null;
		               if(!WebArtifactEdit.isValidWebModule(module))
			return null;
		
		 // 1 = publish, 3 = publish and process
		 if(info.getEventType() == 1 || info.getEventType() == 3){
		 
		 EList<EventDefinitionReferenceType> publishedEvents = getPublishingEvents(portlet);
		 EventDefinitionReferenceType eventRef = null;
		 List<String> names = new ArrayList<String>();
		 Iterator<EventDefinitionReferenceType> iter = publishedEvents.iterator();
		 while(iter.hasNext()){
			 eventRef = iter.next();
			 if(eventRef.getName() != null)
				names.add(eventRef.getName());
			 else{	 
				 names.add(eventRef.getQname().getNamespaceURI()+"#"+eventRef.getQname().getLocalPart()); //$NON-NLS-1$
			 }
		}
		 return names;
		}
		}catch(RuntimeException e){
			return null;
		}finally{
			
			if (portletModel !=null)
				portletModel.dispose();
		}
		return new ArrayList<String>(0);
	}
	/**
	 * Returns null rather than an empty list when the portlet publishes nothing.
	 */
	private static EList<EventDefinitionReferenceType> 
	getPublishingEvents(PortletType portlet){
		EList<EventDefinitionReferenceType> 
		publishedEvents = portlet.getSupportedPublishingEvent();
		if (null != publishedEvents && publishedEvents.size() > 0)
			return publishedEvents;
		return null;
		}
	/**
	 * Matches an event definition by name or, when it has no name, by the same
	 * namespace#local-part form that getEventsInfos produces, so names from that list can be
	 * passed here. Returns null when the model cannot be opened and an empty string when nothing
	 * matches.
	 */
	public String getValueType(String event){
		
		PortletArtifactEdit portletModel = null;
		try{
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		
            if(portletModel == null)
            	return null;
            PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
            EList<EventDefinitionType> eventList = appType.getEventDefinition();
            Iterator<EventDefinitionType> iter = eventList.iterator();
            while(iter.hasNext()){
            	EventDefinitionType curEvent = iter.next();
            	if(curEvent.getName() != null){
            		if(curEvent.getName().equals(event)){
            			return curEvent.getValueType();
            		}
            	}else if(curEvent.getQname() != null){
            		QName qname = (QName)curEvent.getQname();
            		if ((qname.getNamespaceURI()+"#"+qname.getLocalPart()).equals(event)) //$NON-NLS-1$
            			return curEvent.getValueType();
            	}
            }
		}finally{
			if(portletModel != null)
				portletModel.dispose();
		}
		return "";
	}
}
