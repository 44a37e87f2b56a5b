package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardTemplate;
import com.ibm.etools.siteedit.wizard.util.TemplateCollector;
import com.ibm.iwt.thumbnail.FileInfo;

import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Owns the four wizard pages and the template and site part collections the pages share.
 */
public class SiteTemplateFeature implements IWebSiteTemplateInfo {
  public class FileInfoSiteDesigner implements FileInfo {
    private IPath filePath;

    public FileInfoSiteDesigner(IPath filePath) {
      this.filePath = filePath;
    }
    public IPath getLocation() {
      return filePath;
    }
    public boolean isExternal() {
      return true;
    }
  }

  /**
   * All the pages which will be displayed in the wizard
   */
  private ArrayList wizPages = new ArrayList();

  /**
   * Page for selecting the site parts.
   */
  private WizPageSelectSiteParts templatePage;

  private WizPageSelectLayout layoutPage;

  private WizPageSelectStyle stylePage;

  /**
   * Edit site information page. e.g. Site Name
   */
  private WizPageEditSite siteAttrPage;

  /** Marks that user had selected the site template in the page before current */
  private SiteWizardTemplate selectedSiteTemplate;

  /**
   * The location of the layout file which will be used for future templates
   */
  private IPath siteLayout;

  /**
   * The location of the style file which will be used for future templates
   */
  private IPath siteStyle;

  /**
   * Indicates the files in the layout and style page were from scratch.
   */
  private boolean bScratch = false;

  /**
   * The false value indicates that the site template feature need to initialize
   * the resources which will be used throughout the site designer.
   */
  private boolean bInitialize;

  /** Collection of all the available site templates */
  private ArrayList siteTemplateCollection;
  private ArrayList sitePartCollection;;

  /** Status of each site part for current selected template */
  private ArrayList sitePartsStatus;

  /**
   * Default constructor.
   * 
   * This is the registration point where all pages are registered with the
   * wizard.
   */
  public SiteTemplateFeature() {
    // Pages are built in the constructor, before initialize, so they must not read templates while
    // being built.
    registerPages();
  }

  public boolean isInitialize() {
    return bInitialize;
  }

  /**
   * Must run before the template or part lists are used; they are null until collectTemplates has
   * run.
   */
  public void initialize() {

    collectTemplates();

    // Takes the first collected template as the default; an empty collection throws
    // ArrayIndexOutOfBoundsException here.
    setSelectedTemplate((SiteWizardTemplate) siteTemplateCollection.toArray()[0]);
    bInitialize = true;
  }

  /**
   * Get the collection of templates inside the managed resources in this Site
   * Designer
   *  
   */
  protected void collectTemplates() {
    // The default layout and style are fixed file names inside the shipped layout and style
    // folders.
    IPath defaultLayout = new Path(SiteTemplateUtil.getSiteLayoutFolderPath().toString()).append("Basic2-01.layout");
    IPath defaultStyle = new Path(SiteTemplateUtil.getSiteStyleFolderPath().toString()).append("Basic1-beige.style");

    siteLayout = defaultLayout;
    siteStyle = defaultStyle;

    siteTemplateCollection = TemplateCollector.collectTemplateFiles();

    // Parts must be collected before setSelectedTemplate, which looks up their status against the
    // template.
    sitePartCollection = TemplateCollector.collectSitePartFiles();
  }

  /**
   * Registers the pages used within the wizard
   */
  protected void registerPages() {
    templatePage = new WizPageSelectSiteParts(this);
    siteAttrPage = new WizPageEditSite(this);
    layoutPage = new WizPageSelectLayout(this);
    stylePage = new WizPageSelectStyle(this);

    // The order of adding sets the wizard page order: parts, site info, layout, style.
    wizPages.add(templatePage);
    wizPages.add(siteAttrPage);
    wizPages.add(layoutPage);
    wizPages.add(stylePage);

  }

  public ArrayList getWizPages() {
    return wizPages;
  }

  public SiteWizardTemplate getSelectedTemplate() {
    return selectedSiteTemplate;
  }

  public ArrayList getSiteTemplates() {
    return siteTemplateCollection;
  }

  public void setSelectedTemplate(SiteWizardTemplate siteTemplate) {
    selectedSiteTemplate = siteTemplate;
    // Recomputes the part status on every selection, so parts must have been collected first.
    sitePartsStatus = TemplateCollector.querySitePartsFromTemplate(sitePartCollection, selectedSiteTemplate);
  }

  public ArrayList getSitePartsStatus() {
    return this.sitePartsStatus;
  }

  public ArrayList getSiteParts() {
    return sitePartCollection;
  }

  /**
   * Returns the layout page's current choice; the value kept by setLayoutFile is not read here.
   */
  public IPath getLayoutFile() {
    IPath layout = null;
    IWizardPage layoutPage = getSelectLayoutPage();
    if (layoutPage instanceof WizPageSelectLayout) {
      layout = ((WizPageSelectLayout) layoutPage).getLayoutFilePath();
    }
    return layout;
  }

  public void setLayoutFile(IPath path) {
    siteLayout = path;
  }

  /**
   * Returns the style page's current choice; the value kept by setStyleFile is not read here.
   */
  public IPath getStyleFile() {
    IPath style = null;
    IWizardPage stylePage = getSelectStylePage();
    if (stylePage instanceof WizPageSelectStyle) {
      style = ((WizPageSelectStyle) stylePage).getStyleFilePath();
    }
    return style;
  }

  public void setStyleFile(IPath path) {
    siteStyle = path;
  }

  public void setFromScratch(boolean bScratch) {
    this.bScratch = bScratch;
  }

  public boolean isFromScratch() {
    return bScratch;
  }

  public IWizardPage getSelectPartPage() {
    return this.templatePage;
  }

  public IWizardPage getEditSitePage() {
    return this.siteAttrPage;
  }

  public IWizardPage getSelectLayoutPage() {
    return this.layoutPage;
  }

  public IWizardPage getSelectStylePage() {
    return this.stylePage;
  }
}
