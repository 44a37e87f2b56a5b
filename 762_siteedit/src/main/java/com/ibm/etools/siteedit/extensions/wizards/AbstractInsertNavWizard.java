package com.ibm.etools.siteedit.extensions.wizards;

import com.ibm.etools.siteedit.extensions.constants.IInsertNavWizardsConstant;
import com.ibm.etools.siteedit.extensions.constants.InsertNavConstants;
import com.ibm.etools.siteedit.extensions.utils.CheckDocumentType;
import com.ibm.etools.siteedit.extensions.utils.NavAttributes;
import com.ibm.etools.siteedit.extensions.wizards.pages.AbstractWizPageSelectNav;
import com.ibm.etools.siteedit.extensions.wizards.pages.AbstractWizPageSelectType;
import com.ibm.etools.siteedit.extensions.wizards.pages.WizPageSelectNavSpec;
import com.ibm.etools.siteedit.extensions.wizards.pages.WizPageSelectNavStyle;
import com.ibm.etools.siteedit.extensions.wizards.pages.WizPageSelectNavigationType;
import com.ibm.etools.siteedit.extensions.wizards.pages.WizPageSelectNavmenuType;
import com.ibm.etools.siteedit.extensions.wizards.pages.WizPageSelectSiteMapLevel;
import com.ibm.etools.siteedit.extensions.wizards.pages.WizPageSelectTrailSeparator;
import com.ibm.etools.siteedit.extensions.wizards.pages.WizPageSetLinkDetail;
import com.ibm.etools.siteedit.extensions.wizards.parts.specutils.NavSpecFileData;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.util.SiteTagObject;
import com.ibm.etools.siteedit.util.SiteUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * abstract class for inert navigation wizards 
 * Create class to provide accessor methods.
 */
public abstract class AbstractInsertNavWizard extends Wizard implements InsertNavConstants {

	// instance variables - document info
	private IVirtualComponent component;
	private IDOMModel model;

	// info gathered in pages of wizard
	private NavSpecFileData specData;
	private SiteTagDocumentUtil docUtil;
	protected NavAttributes navAttr;

	// document type information
	private boolean isJSP;
	private boolean isJSF;
	private boolean isTemplate;
	private boolean isDynTemplate;
	private boolean isUnmappedPage;

	// types of tags
	protected static final int NAVEBAR = 1;
	protected static final int NAVETRAIL = 2;
	protected static final int NAVEMAP = 3;
	protected static final int NAVETAB = 4;
	protected static final int NAVEMENU = 5;

	// wizard pages
	protected AbstractWizPageSelectNav selectSpecPage;
	protected WizPageSetLinkDetail selectLink;
	protected AbstractWizPageSelectType selectNavType;
	protected WizPageSelectTrailSeparator selectTrailSeparator;
	protected WizPageSelectSiteMapLevel selectSiteMapLevel;

	/**
	 * Create the wizard.
	 */
	public AbstractInsertNavWizard(IVirtualComponent component, IDOMModel model, String windowTitle, IFile targetFile) {
		this.component = component;
		this.model = model;
		this.specData = new NavSpecFileData();
		this.navAttr = new NavAttributes();

		if (targetFile == null) {
			isUnmappedPage = true;
			isDynTemplate = false;
			isTemplate = false;
		} else {
			// files outside the site structure are unmapped
			isUnmappedPage = !(SiteUtil.isInSiteStructure(component, targetFile));
			// determine page/type
			isTemplate = SiteTemplateUtil.isTemplate(targetFile);
			if (isTemplate) {
				// Only the templates whose kind is not 7 count as dynamic; non-templates are never
				// dynamic.
				isDynTemplate = (SiteFileTypeUtil.whatKindOfFile(targetFile.getProjectRelativePath()) != 7);
			} else {
				isDynTemplate = false;
			}

		}

		setNeedsProgressMonitor(true);

		setWindowTitle(windowTitle);

		ImageDescriptor desc = ImageDescriptorUtil.createFullWizBanImageDescriptor("insert_nav_wizard.gif");
		setDefaultPageImageDescriptor(desc);

		// With a null model the JSP and JSF flags stay false and no default spec type is set.
		if (model != null) {
			this.isJSP = CheckDocumentType.isJSPDocument(model);
			if (isJSP) {
				// Facelet documents are not treated as JSP documents.
				this.isJSP = !CheckDocumentType.isFacelet(model);
			}
			this.isJSF = CheckDocumentType.isJSFDocument(model);

			// This runs from the constructor, so subclass fields are not yet set; getNavTagID must
			// return a constant.
			setDefaultSpecType();
		}
	}

	/**
	 * Nav menus get spec type 3 whatever the document type; otherwise JSP documents get type 1 and
	 * the rest keep the default.
	 */
	public void setDefaultSpecType() {
		// determine tag type
		if (SiteTagObject.isNavMenu(getNavTagID())) {
			specData.setSpecType(3);
		}

		// determine default spec type
		else  if (isJSP) {
			specData.setSpecType(1);
		}
		// The horizontal graphical flag is set whichever branch above ran.
		specData.setHorizontalGR(isHorizontalGR());
	}

	private boolean isHorizontalGR() {
		String navTagID = getNavTagID();
		// Only the horizontal graphical tab ID matches; the vertical graphical tab gives false.
		if (navTagID.equals("com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal.graphical"))
			return true;
		return false;
	}

	/**
	 * Must not depend on subclass state, since the constructor calls it through
	 * setDefaultSpecType.
	 */
	abstract public String getNavTagID();

	/**
	 * Creates all the pages for the wizard.
	 */
	public void addPages(int type) {
		// select specification page
		switch (type) {
			case NAVEMENU :
				selectSpecPage = new WizPageSelectNavStyle();
				break;
			// Any type other than NAVEMENU, including unknown values, gets the standard spec page.
			default :
				selectSpecPage = new WizPageSelectNavSpec();
				break;
		}
		addPage(selectSpecPage);

		// extra pages for specific types
		switch (type) {
			case NAVEMAP :
				selectSiteMapLevel = new WizPageSelectSiteMapLevel();
				addPage(selectSiteMapLevel);
				break;
			case NAVETRAIL :
				selectTrailSeparator = new WizPageSelectTrailSeparator();
				addPage(selectTrailSeparator);
				break;
			case NAVEBAR :
			case NAVEMENU :
			case NAVETAB :
				selectLink = new WizPageSetLinkDetail();
				addPage(selectLink);
				break;
			// Unknown types add no extra page.
			default:
				break;
		}

		// type page (only for JSP files and tabs)
		if (isJSP() || type == NAVETAB) {
			if (type == NAVEMENU) {
				selectNavType = new WizPageSelectNavmenuType();
			} else {
				selectNavType = new WizPageSelectNavigationType();
			}
			addPage(selectNavType);
		}
	}

	/**
	 * Called when finish button is pressed
	 * 
	 * @return sucess = true, so wizard is closed automatically
	 */
	public boolean performFinish() {
		return true;
	}

	/**
	 * @return component
	 */
	public IVirtualComponent getComponent() {
		return this.component;
	}
	/**
	 * @return spefile data
	 */
	public NavSpecFileData getSpecFileData() {
		return this.specData;
	}
	/**
	 * @return model
	 */
	public IDOMModel getModel() {
		return this.model;
	}
	/**
	 * @return nav attributes
	 */
	public NavAttributes getNavAttr() {
		return this.navAttr;
	}
	/**
	 * @return is JSF file
	 */
	public boolean isJSF() {
		return isJSF;
	}
	/**
	 * @return is JSP file
	 */
	public boolean isJSP() {
		return isJSP;
	}
	/**
	 * @return is template file
	 */
	public boolean isTemplate() {
		return isTemplate;
	}
	/**
	 * @return is dynamic template file
	 */
	public boolean isDynamicTemplate() {
		return isDynTemplate;
	}
	/**
	 * @return is file unmapped in the site structure
	 */
	public boolean isUnmapped() {
		return isUnmappedPage;
	}

	/**
	 * Notifies the navigation type page that spec selection has changed.
	 */
	public void fireSpecSelectionChanged() {
		// The cast assumes the page under this title is a WizPageSelectNavigationType; nav menus
		// put a WizPageSelectNavmenuType there.
		IWizardPage specTypePage = getPage(IInsertNavWizardsConstant.WIZ_PAGE_TITLE_SELECT_NAV_TYPE);
		if (specTypePage != null) {
			((WizPageSelectNavigationType) specTypePage).updateControlsStatus();
		}
	}

	/**
	 * Sets the siteTagDocumentUtil
	 * 
	 * @param siteTagDocumentUtil
	 */
	public void setDocUtil(SiteTagDocumentUtil siteTagDocumentUtil) {
		docUtil = siteTagDocumentUtil;
	}

	/**
	 * Returns the siteTagDocumentUtil for this file
	 * 
	 * @return docUtil
	 */
	public SiteTagDocumentUtil getDocUtil() {
		return docUtil;
	}
}
