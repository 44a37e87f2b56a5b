package com.ibm.etools.model2.faces.wizards;

import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.model2.base.wizards.IReuseControl;
import com.ibm.etools.model2.base.wizards.Model2RegionDataPage;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;
import com.ibm.etools.model2.faces.wizards.mb.IMBRegionData;
import com.ibm.etools.model2.faces.wizards.mb.MBRegionData;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Controller for a superclass browser made of a Text and a Button.
 * The controlled Text widget is passed directly to the method
 * that handles Button events.
 */
public class ReuseBrowser implements IReuseControl, Listener {

	public static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2000,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Names MBRegionDataPage, not this class; the trace messages below use the same name.
	 */
	protected static final String FQNAME =
		"com.ibm.etools.model2.faces.wizards.mb.MBRegionDataPage";

	protected Button browseButton = null;
	protected Text browseText = null;
	protected IModel2RegionData sessionBean = null;
	protected Model2RegionDataPage page = null;

	public void setData(String prefix, Object dataArg) {
		String defPrefix = "reuseBrowser";
		// A non-String or null dataArg keeps the "reuseBrowser" default. For example, dataArg "sc"
		// tags the widgets "scButton" and "scText".
		if (dataArg != null && dataArg instanceof String) {
			defPrefix = (String) dataArg;
		}
		browseButton.setData(prefix, defPrefix + "Button");
		browseText.setData(prefix, defPrefix + "Text");
	}

	/**
	 * Tells the control to enable or disable receiver's components.
	 * Subclasses should implement if their basic functionality is
	 * wrapped by multiple components. Note, not all wizards or dialogs
	 * use a <code>Model2RegionDataPage</code>.
	 */
	public void setEnabled(boolean b) {
		browseButton.setEnabled(b);
		browseText.setEnabled(b);
	}

	/**
	 * Tells the control to answer whether the receivers
	 * component(s) aren't disabled. Here it means <i>both</i>.
	 */
	public boolean isEnabled() {
		// Counts as enabled only when both widgets are enabled.
		return browseButton.isEnabled() && browseText.isEnabled();
	}

	/**
	 * Initialize with session bean and page.
	 */
	public void init(IModel2RegionData sessionBean, Model2RegionDataPage page) {
		setSessionBean(sessionBean);
		setPage(page);
	}

	public Button getBrowseButton() {
		// This checks browseText, not the button, so a null button is returned without an
		// assertion.
		Assert.isNotNull(
			browseText,
			"got uninitialized Button");
		return browseButton;
	}

	public void setBrowseButton(Button button) {
		browseButton = button;
	}

	public Text getBrowseText() {
		Assert.isNotNull(
			browseText,
			"got uninitialized Text");
		return browseText;
	}

	public void setBrowseText(Text text) {
		browseText = text;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event e) {
		if (e == null) {
			WizardUtils.trace(
				"com.ibm.etools.model2.faces.wizards.mb.MBRegionDataPage: got null Event");
			return;
		}
		// A null session bean is replaced by a fresh MBRegionData through getSessionBean.
		handleEvent(getSessionBean(), e);
	}

	/**
	 * Dispatch the event to the handler of the widget it came from.
	 */
	public void handleEvent(IModel2RegionData sessionBean, Event e) {
		Assert.isNotNull(sessionBean);
		Assert.isNotNull(e);
		Widget c = e.widget;
		if (c == null) {
			WizardUtils.trace(
				"com.ibm.etools.model2.faces.wizards.mb.MBRegionDataPage.handleEvent(...): Event with null source");
			return;
		}
		// The widgets are matched by identity; events from any other widget are ignored.
		if (c == browseText)
			handleBrowseText(sessionBean, e);
		else if (c == browseButton)
			handleBrowseButton(sessionBean, e);
	}

	public void handleBrowseText(IModel2RegionData sessionBean, Event e) {
		// The text field is expected to be disabled, so reaching this handler fails an assertion.
		Assert.notReached("browseText should be disabled");
	}

	public void handleBrowseButton(IModel2RegionData sessionBean, Event e) {
	    handleBrowseButton(sessionBean, e, getPage(), getBrowseText());
	}
	
    public void handleBrowseButton(IModel2RegionData sessionBean, Event e, Model2RegionDataPage page, Text text) {
        String superClassName =
            Model2RegionDataPage.handleSuperClassBrowseButton(
                sessionBean,
                page,
                text);
        // When the browse dialog gives nothing, the default action superclass is used, so the bean
        // class is always set.
        if (FacesWizardUtils.isEmpty(superClassName)) {
            superClassName = FacesWizardUtils.getDefaultActionSuperclassName();
        }
        // The cast requires the session bean to be an IMBRegionData.
        FacesWizardUtils.setManagedBeanClass((IMBRegionData) sessionBean, superClassName);
    }

	public IModel2RegionData getSessionBean() {
		// Falls back to a fresh region data when used before init()
		if (sessionBean == null) {
			WizardUtils.trace("com.ibm.etools.model2.faces.wizards.mb.MBRegionDataPage.getSessionBean(): before init()");
			// The created bean is stored, so later calls return the same instance.
			sessionBean = new MBRegionData();
		}
		return sessionBean;
	}
	public void setSessionBean(IModel2RegionData model2RegionData) {
		sessionBean = model2RegionData;
	}

	public Model2RegionDataPage getPage() {
		return page;
	}

	public void setPage(Model2RegionDataPage pg) {
		page = pg;
	}
}
