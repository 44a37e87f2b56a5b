/*
 * Reads and writes a portlet's title, short title and keywords. These are kept as child objects of
 * the portlet's info object in the EMF model. The public getters and setters pass a type code (0
 * title, 1 short title, 2 keywords) to getString or setString, which look up features through the
 * plugin's portlet application package. Writes go through an editing domain taken from the manager
 * given to setManager, so setters have no effect before a manager is set or after dispose clears
 * it.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleListener;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/**
 * Reads and edits portlet info (title, short title, keywords) stored inline in the portlet model.
 */
public class InlinePortletInfoDataImpl implements PortletInfoData {
	/**
	 * Source of the editing domain used by setString; null until setManager is called and again
	 * after dispose.
	 */
	private PortletInfoManager manager;

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#getTitle(org.eclipse.emf.ecore.EObject)
	 */
	public String getTitle(EObject portlet) {
		return getString(portlet, 0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#getShortTitle(org.eclipse.emf.ecore.EObject)
	 */
	public String getShortTitle(EObject portlet) {
		return getString(portlet, 1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#getKeywords(org.eclipse.emf.ecore.EObject)
	 */
	public String getKeywords(EObject portlet) {
		return getString(portlet, 2);
	}

	/**
	 * Walks from portlet to info to the typed child to its value string, and any missing link
	 * yields null; for example, a portlet with info but no short title gives null for type 1. A
	 * type code other than 0, 1 or 2 matches no case and also returns null.
	 */
	private String getString(EObject portlet, int type) {
		if (portlet == null)
			return null;
		
		String result = null;
		JSRPortletPackage pap = (JSRPortletPackage) PortletApplicationPlugin
				.getPlugin().getPortletapplicationPackage();

		EObject info = (EObject) portlet.eGet(pap
				.getPortletType_PortletInfo());
		if(info==null)
			return null;
		switch (type) {
		case 0:
			EObject title = (EObject) info.eGet(pap.getPortletInfoType_Title());
			if (title != null)
				result = (String) title.eGet(pap.getTitleType_Value());
			break;
		case 1:
			EObject shortTitle = (EObject) info.eGet(pap.getPortletInfoType_ShortTitle());
			if (shortTitle != null)
				result = (String) shortTitle.eGet(pap.getShortTitleType_Value());
			break;
		case 2:
			EObject keys = (EObject) info.eGet(pap.getPortletInfoType_Keywords());
			if (keys != null)
				result = (String) keys.eGet(pap.getKeywordsType_Value());
			break;
		}

		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setTitle(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setTitle(EObject portlet, String newText) {
		setString(portlet, newText, 0);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setShortTitle(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setShortTitle(EObject portlet, String newText) {
		setString(portlet, newText, 1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setKeywords(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setKeywords(EObject portlet, String newText) {
		setString(portlet, newText, 2);
	}

	/**
	 * Gathers everything into one CompoundCommand so that creating missing info and setting the
	 * value run, and undo, as one step. Returns without doing anything when the portlet or the
	 * manager is null.
	 */
	private void setString(EObject portlet, String newText, int type) {
		if (portlet == null || manager == null)
			return;

		JSRPortletPackage pap = (JSRPortletPackage) PortletApplicationPlugin
				.getPlugin().getPortletapplicationPackage();

		JSRPortletFactory factory = (JSRPortletFactory) pap.getJSRPortletFactory();

		EObject pit = (EObject) portlet.eGet(pap
				.getPortletType_PortletInfo());

		CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Edit_Portlet_Info);
		// The invoker is looked up by this class and cast to an editing domain; both SetCommand
		// and the edit helper take it as their domain.
		AdapterFactoryEditingDomain invoker = (AdapterFactoryEditingDomain)manager.getCommandInvokers(getClass());
		Command addPortletInfoCommand = null;

		// With no info object yet, a fresh one is created outside the model and a set command to
		// attach it is prepared; the field edit below is then built against this still-detached
		// object.
		if (pit == null) {
			pit = factory.create(pap.getPortletInfoType());
			addPortletInfoCommand = SetCommand.create(
					invoker, portlet,
					pap.getPortletType_PortletInfo(), pit);
		}
		
		Command tmp = null;
		switch (type) {
		case 0:
			// The current child, which is null when the element is absent, is handed to the helper
			// together with the child type and its value feature.
			EObject eTitle = (EObject) pit.eGet(pap.getPortletInfoType_Title());

			tmp = PortletapplicationUtil.createEditCommand(invoker, pit, pap
						.getTitleType(), pap.getPortletInfoType_Title(), eTitle,
						pap.getTitleType_Value(), newText);

			break;

		case 1:
			EObject shortTitle = (EObject) pit.eGet(pap.getPortletInfoType_ShortTitle());
			tmp = PortletapplicationUtil.createEditCommand(invoker, pit, pap
					.getShortTitleType(), pap.getPortletInfoType_ShortTitle(), shortTitle,
					pap.getShortTitleType_Value(), newText);
			break;
		case 2:
			EObject keywords = (EObject) pit.eGet(pap.getPortletInfoType_Keywords());
			tmp = PortletapplicationUtil.createEditCommand(invoker, pit, pap
					.getKeywordsType(), pap.getPortletInfoType_Keywords(), keywords,
					pap.getKeywordsType_Value(), newText);
			break;
		}
		

		// The field edit is appended before the command that attaches a newly created info object,
		// and the compound runs them in that order.
		if (tmp != null)
			cmd.append(tmp);
		if (addPortletInfoCommand != null)
			cmd.append(addPortletInfoCommand);

		// Without an editing domain the compound is built but never executed, so the model stays
		// unchanged.
		if(invoker!=null)
			((AdapterFactoryEditingDomain) invoker)
				.getCommandStack().execute(cmd);
		
	}

	public Command createSetTitleCommand(EObject portlet, String newText) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setManager(java.lang.Object)
	 */
	public void setManager(Object manager) {
		// The argument is cast to PortletInfoManager, so passing any other type throws
		// ClassCastException.
		this.manager = (PortletInfoManager)manager;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#save()
	 */
	public void save() {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#dispose()
	 */
	public void dispose() {
		// Dropping the manager makes later setter calls return early in setString.
		manager = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#isDirty()
	 */
	public boolean isDirty() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.PortletInfoData#setListener(com.ibm.etools.portal.model.app10.locale.ResourceBundleListener)
	 */
	public void setListener(ResourceBundleListener listener) {
	}

}
