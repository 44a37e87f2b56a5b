/*
 * Shows and edits the publishing events that the selected portlet supports. It supplies the
 * inherited events section with the portlet's publishing-event list, the matching feature, the
 * dialog and warning strings, and the command label. setupTextListeners attaches a new
 * SimpleTextAdapter to the application model. refresh rebuilds the table and the button states on
 * the UI thread. removeListeners later detaches that adapter from the application, from each
 * portlet and from each portlet's publishing-event list, then drops it.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditMsg;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Displays a list of the supported event Qnames for a given Portlet.
 */
public class Por_SupportedPublishEventsSection extends
		AbstractSupportedEventsSection {

	public Por_SupportedPublishEventsSection(Composite parent, int style,
			String aTitle, String formInfo,
			SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
	}

	/**
	 * Creates a new adapter on every call and passes it to adaptTextAdapter for the application
	 * model; only the instance held in fAdapter at that time is detached by removeListeners.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		PortletapplicationUtil20.adaptTextAdapter(getPortletApp20Model(),
				fAdapter);
	}

	/**
	 * Returns the portlet's publishing-event list, the same list that removeListeners clears of
	 * the adapter.
	 */
	protected EList getSupportedEvents(PortletType portletType) {
		return portletType.getSupportedPublishingEvent();
	}

	protected String getDialogTitle() {
		return PortletAppEditUI._UI_SupportedPublishEventsDialog_Title;
	}

	protected String getDialogText() {
		return PortletAppEditUI._UI_SupportedPublishEventsDialog_Text;
	}

	protected String getWarningDialogTitle() {
		return PortletAppEditMsg._UI_SupportedPublishEventsDialog_event_already_exist_title;
	}

	protected String getWarningDialogText() {
		return PortletAppEditMsg._UI_SupportedPublishEventsDialog_event_already_exist;
	}

	/**
	 * Names the feature of the same publishing-event list that getSupportedEvents returns, so the
	 * two must stay in step.
	 */
	protected EStructuralFeature getFeature() {
		return PortletSectionUtil.getPortletapplication20Package()
				.getPortletType_SupportedPublishingEvent();
	}

	protected String getAddRemoveCommandLabel() {
		return PortletAppEditUI._UI_Add_or_Remove_Supported_Publishing_Events;
	}

	/**
	 * Checks for a disposed table on the caller's thread, then rebuilds the table and buttons
	 * inside Display.syncExec, so the work runs on the UI thread and the caller waits for it.
	 */
	public void refresh() {
		if (crTable != null && !crTable.isDisposed())
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
					updateTable();
					refreshButtons(portletType != null);
				}
			});
	}

	/**
	 * In read-only mode no button is touched. Otherwise Select follows whether a portlet is
	 * selected, and Remove is enabled only when the table has rows, so 0 rows disables it.
	 */
	public void refreshButtons(boolean enabled) {
		if (!isReadOnly()) {
			if (!selectEvent.isDisposed())
				selectEvent.setEnabled(enabled);

			// Remove button should be enabled if any item is present in
			// table
			int size = crTable.getItemCount();
			if (size > 0)
				removeEvent.setEnabled(true);
			else
				removeEvent.setEnabled(false);
		}
	}

	/**
	 * Strips the adapter from the application, from each portlet and from each portlet's
	 * publishing events, then nulls it so a second call does nothing. With no application model,
	 * the adapter is dropped without being detached.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			PortletAppType portletApp = getPortletApp20Model();
			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);

				Iterator it = portletApp.getPortlet().iterator();

				// Remove the adapter from every portlet and its events
				while (it.hasNext()) {
					PortletType portlet = (PortletType) it.next();
					portlet.eAdapters().remove(fAdapter);

					EList eventList = portlet.getSupportedPublishingEvent();
					PortletapplicationUtil20.removeAdapters(eventList, fAdapter);
				}
			}
			fAdapter = null;
		}
	}
}
