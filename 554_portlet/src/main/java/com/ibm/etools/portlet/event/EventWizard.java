/*
 * Shows a one-page wizard for choosing the data type of a source or target event. The window title
 * follows the receive flag in the data model. Before finishing an edit, it reads the portlet
 * descriptor to check whether the named event is already processed (target) or published (source).
 * If so, it shows an information message and then finishes as normal. The message never stops the
 * finish.
 */
package com.ibm.etools.portlet.event;

import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.event.nls.EventUI;
import com.ibm.etools.portlet.event.util.EventUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Wizard for selecting data type of source and target events
 *
 */
public class EventWizard extends DataModelWizard {
	/**
	 * Default Constructor
	 * @param model
	 */
	public EventWizard(IDataModel model) {
		super(model);
		// The receive flag picks the target title; otherwise the source title is used.
		if(getDataModel().getBooleanProperty(IEventDataModelProperties.IS_RECIEVEEVENT))
			setWindowTitle(EventUI._UI_Edit_Title_Target);
		else 
			setWindowTitle(EventUI._UI_Edit_Title_Source);
	}

	/**
	 * @return the default data model provider
	 */
	protected IDataModelProvider getDefaultProvider() {
		return new EventDataModelProvider();
	}

	/**
	 * Add data type page
	 */
	public void doAddPages() {
		addPage(new DataTypePage(getDataModel(), "propertyTypePage")); //$NON-NLS-1$
	}

	/**
	 * When editing, inform the user if the event is already processed or published
	 */
	@Override
	protected boolean prePerformFinish()
	{
		IDataModel model = getDataModel();
		String id = model.getStringProperty(IEventDataModelProperties.PORTLET_ID);
			
		// The util stored in the data model provides the module whose project locates the portlet
		// descriptor.
		EventWizardUtil util = (EventWizardUtil) model.getProperty(IEventDataModelProperties.Event_WIZARD_UTIL);
		boolean isTarget = model.getBooleanProperty(IEventDataModelProperties.IS_RECIEVEEVENT);
		boolean isEdit = model.getBooleanProperty(IEventDataModelProperties.IS_EDIT);
		IProject project = util.getModule().getProject();
		// A component is built fresh from the project, and the descriptor is read through it.
		IVirtualComponent component = ComponentCore.createComponent(project);
		PortletArtifactEdit portletModel = null;
		String eventName = null;
		boolean eventExists=false;
		try
		{
			portletModel  = PortletArtifactEdit.getPortletArtifactEditForRead(component);
			PortletType portlet = Portlet20Util.getPortlet(id, (PortletAppType) portletModel.getPortletAppModel());
			if(isEdit){
			if(isTarget){ 
				eventName = model.getStringProperty(IEventDataModelProperties.EVENT_NAME);
				// In the calls below, the false flag goes with the "processed" message for targets
				// and true with the "published" message for sources.
				eventExists = EventUtil.checkIfEventExists(eventName, portlet,false);
				if(eventExists){
					MessageDialog.openInformation(this.getShell(), EventUI._UI_Event_Status,EventUI._UI_Event_Processed);
					
				}
			} else {
				eventName = model.getStringProperty(IEventDataModelProperties.EVENT_NAME);
				eventExists = EventUtil.checkIfEventExists(eventName, portlet,true);
				if(eventExists){
					MessageDialog.openInformation(this.getShell(), EventUI._UI_Event_Status,EventUI._UI_Event_Published);	
					
				}
			}
			}
		} finally {
			portletModel.dispose();
		}
		// The base finish runs whether or not the event already exists.
		return super.prePerformFinish();
	}
}
