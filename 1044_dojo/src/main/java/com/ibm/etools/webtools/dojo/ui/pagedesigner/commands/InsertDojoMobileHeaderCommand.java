/*
 * Adds the Dojo mobile header to the page in the edit domain, but does nothing when the document
 * is a fragment. doExecute builds a mobile data model and nests it in a web page creation model
 * bound to the current file's project. It then lets MobilePageEditorsHelper insert the header
 * inline. Device detection is turned on only when no LINK href in the page ends with a theme
 * registered in LocalDeviceProfileRegistry.
 */
package com.ibm.etools.webtools.dojo.ui.pagedesigner.commands;

import com.ibm.etools.deviceprofile.LocalDeviceProfileRegistry;
import com.ibm.etools.webedit.commands.ImportSourceCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webtools.dojo.ui.internal.util.PageUtil;
import com.ibm.etools.webtools.dojo.ui.internal.webpage.MobileDataModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.webpage.MobilePageEditorsHelper;
import com.ibm.etools.webtools.webpage.core.internal.model.WebPageCreationDataModelProvider;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class InsertDojoMobileHeaderCommand extends ImportSourceCommand {

	/**
	 * Passed to the helper on each execution; true unless setShouldAddRequires changes it before
	 * doExecute runs.
	 */
	private boolean shouldAddRequires = true;

	public InsertDojoMobileHeaderCommand(String label) {
		super(label);
	}

	protected void doExecute() {
		EditModelQuery query = getEditQuery();
		if (query != null && query.isFragment(getDocument())) {
			return;
		}
		MobileDataModelProvider mobileDataModelProvider = new MobileDataModelProvider();
		IDataModel mobilePageDataModel = DataModelFactory.createDataModel(mobileDataModelProvider);
		// An existing theme link means the page already targets a device, so device detection is
		// switched off; device selection is off and no-selection is on in every case.
		mobilePageDataModel.setBooleanProperty("IDojoDataModelProperties.DEVICE_DETECTION",
				!pageAlreadyHasDeviceTheme());
		mobilePageDataModel.setBooleanProperty("IDojoDataModelProperties.DEVICE_SELECTION", false);
		mobilePageDataModel.setBooleanProperty("IDojoDataModelProperties.NO_SELECTION", true);

		WebPageCreationDataModelProvider mobilePageCreationDataModelProvider = new WebPageCreationDataModelProvider();
		IDataModel mobilePageCreationDataModel = DataModelFactory
				.createDataModel(mobilePageCreationDataModelProvider);
		mobilePageCreationDataModel.setProperty("IWebPageCreationDataModelProperties.PROJECT", PageUtil
				.getFile(getDomain()).getProject());
		// Nesting under the mobile model's own ID lets the helper read the mobile options through
		// the creation model.
		mobilePageCreationDataModel.addNestedModel(mobilePageDataModel.getID(), mobilePageDataModel);

		MobilePageEditorsHelper helper = new MobilePageEditorsHelper(mobilePageCreationDataModel, getDomain());
		helper.setInlineExecution(true);
		helper.setShouldAddRequires(shouldAddRequires);
		helper.addHeader();
	}

	private boolean pageAlreadyHasDeviceTheme() {
		IDOMDocument doc = getDomain().getActiveModel().getDocument();
		// A match needs href to end with a registered theme string, so the folder in front of it
		// does not matter: href "a/b/x.css" matches theme "x.css".
		NodeList linkElements = doc.getElementsByTagName("LINK"); //$NON-NLS-1$
		// The registry is queried only when the page has at least one LINK element.
		if (linkElements.getLength() > 0) {
			Set<String> themeSet = getAllDeviceThemes();
			for (int i = 0; i < linkElements.getLength(); i++) {
				Element link = (Element) linkElements.item(i);
				String src = link.getAttribute("href"); //$NON-NLS-1$
				for (String theme : themeSet) {
					if (src.endsWith(theme)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private Set<String> getAllDeviceThemes() {
		// Collects the theme strings of every platform ID into one set, so a theme shared by two
		// platforms is checked only once.
		Set<String> themeSet = new HashSet<String>();
		LocalDeviceProfileRegistry deviceRegistry = LocalDeviceProfileRegistry.getInstance();
		Iterator<String> profiles = deviceRegistry.getPlatformThemeIDs();
		while (profiles.hasNext()) {
			String id = profiles.next();
			String[] themes = deviceRegistry.getPlatformThemesByID(id);
			for (String theme : themes) {
				themeSet.add(theme);
			}
		}
		return themeSet;
	}

	public void setShouldAddRequires(boolean shouldAddRequires) {
		this.shouldAddRequires = shouldAddRequires;
	}
}
