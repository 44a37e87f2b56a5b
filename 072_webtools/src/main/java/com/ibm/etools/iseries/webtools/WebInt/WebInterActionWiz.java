/*
 * Builds web interaction artifacts from a wizard in an Eclipse web project. init examines the
 * selection and, for a .wit file, reads its first line to decide whether to load a metadata .xml
 * file or migrate the WIT itself, then stores a WebInteraction in the WTWebIntRegionData.
 * getNextPage picks pages on the fly, adding each one only when it is first needed: the template
 * pages (select, mapping, test), the input spec page after the program spec page, and then the
 * output spec pages and an optional flow control page. canFinish checks whether finishing is
 * allowed, based on the region data flags and currentPage. performFinish runs
 * CreateWebIntOperation with project validation turned off and reports any files where a template
 * could not be applied.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.webtools.template.wizard.ApplyIWCLMappingPage;
import com.ibm.etools.iseries.webtools.template.wizard.ApplyIWCLTestPage;
import com.ibm.etools.iseries.webtools.template.wizard.SelectIWCLSourcePage;
import com.ibm.etools.iseries.webtools.template.wizard.SelectIWCLTemplatePage;
import com.ibm.etools.webpage.template.dialog.CannotApplyTPLDialog;
import com.ibm.etools.webpage.template.dialog.IMsgReplaceTemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.model.ErrorInfo;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.model.ITemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.DataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.NavigationNodeFactory;
import com.ibm.etools.webtools.wizards.IRegionDataChangedListener;
import com.ibm.etools.webtools.wizards.IWebRegionWizardPagesContrib;
import com.ibm.etools.webtools.wizards.impl.WebRegionWizard;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.ws.internal.consumption.datamodel.validate.ValidationManager;
import org.eclipse.ui.IWorkbench;

/**
 * The superclass region data is cast to WTWebIntRegionData throughout, so every region data this
 * wizard gets must be of that type.
 */
public class WebInterActionWiz extends WebRegionWizard
                               implements IMsgWizPageCommon
{
    /**
     * Reassigned on every getWebIntRegionData call, so it always mirrors the superclass region
     * data.
     */
    protected WTWebIntRegionData      wtWebIntRegionData = null;

    /**
     * Assigned only through setCurrentPage and null until then; getNextPage, canFinish and
     * performFinish base their decisions on it.
     */
    private WizardPage                 currentPage;
    /**
     * Each template page is created on its first visit in getNextPage and reused afterwards.
     */
    private SelectIWCLTemplatePage     selectTemplatePage = null;
    //IWCL apply templates support
    private ApplyIWCLMappingPage       applyMappingPage = null;
    private ApplyIWCLTestPage          applyTestPage = null;
         
    private SelectIWCLSourcePage       selectSourcePage = null;
    
    /**
     * Created by getAdditionalWizardPages only when there are two or more output pages and the
     * output parameters are not empty.
     */
    private NewFlowControlPage         fNewFlowControlPage = null;
    private NewInputSpecPage           fNewInputSpecPage = null;
    
    /**
     * Output spec pages in navigation order, possibly ending with the flow control page; rebuilt
     * by getAdditionalWizardPages.
     */
    private IWizardPage[]              additionalPages = null;
    /**
     * The additionalPages entries already handed to addWizardPage; its size tells getNextPage how
     * far along the chain pages have been added.
     */
    private ArrayList                  addPages = new ArrayList();
    
    private WizardPage                 lastPage;
    /**
     * Set to "OutPutPage", to the last generated output page name, or to "flowControl"; compared
     * case-insensitively against the current page name.
     */
    private String                     lastPageName = ""; 
    private boolean                    isLastPage = false;
    /**
     * Stays -1 until a caller sets it through setOutputPageIndex.
     */
    private int                        outputPageIndex = -1;
    
    /**
     * Set in init when the WIT's first line does not name an .xml file, so the WebInteraction is
     * built from the WIT file itself.
     */
    private boolean        _bMigrate = false;
    
    /**
     * The data model and navigation node factories are initialized, and encodings flushed, before
     * any page is created.
     */
    public WebInterActionWiz() {
        super(); 
        setDialogSettings(WebIntPlugin.getDefault().getDialogSettings());
        DataModelUtil.initialize();
        NavigationNodeFactory.initialize();
        NLHelper.flushEncodings();
    }

    public String getId() {
        return "com.ibm.etools.iseries.webtools.WebInterActionWiz";

    }
    
    /**
     * If the first selected resource lies outside a J2EE web project, this returns before
     * super.init, so the superclass is never initialized for that selection.
     */
    public void init(IWorkbench workbench, 
                     IStructuredSelection selection) 
    {
        IResource resource = null;
        StructuredSelection ss = null;
        IProject proj = null;
        
        // A null selection is replaced by an empty StructuredSelection.
        if (selection == null)
            ss = new StructuredSelection();
        else
            ss = (StructuredSelection)selection;

        if (selection != null && !selection.isEmpty() &&
            selection.getFirstElement() instanceof IResource)    
        {
            resource = (IResource)selection.getFirstElement();
            if (resource == null)
                return;
            proj  = resource.getProject();
            if (!PluginUtil.isJ2EEWebProject(proj))
            {
                return;
            }
        }
    
        // Runs before the WIT handling below, because getRegionData is used right after it.
        super.init(workbench, 
                   selection  
                  );
                  
        if (selection != null && !selection.isEmpty() &&
            selection.getFirstElement() instanceof IResource)    
        {
            IResource resAdapt = (IResource)selection.getFirstElement();
            // The extension check ignores case, so "ORDER.WIT" qualifies too.
            if(resAdapt.getType() == IResource.FILE && "wit".equalsIgnoreCase(resAdapt.getFileExtension())) {
                ((WTWebIntRegionData)getRegionData()).setFromWIT(true); 
                
                String prefix = resAdapt.getName();           
                // Takes the text up to the first dot, so "Order.wit" gives "Order" and "a.b.wit"
                // gives "a".
                prefix = prefix.substring(0,prefix.indexOf(".")); 
                ((WTWebIntRegionData)getRegionData()).setWitPrefix(prefix);
                ((WTWebIntRegionData)getRegionData()).setPrefix(prefix);
        
                // The destination folder and context root come from the project that holds the
                // WIT.
                IContainer webModRoot = PluginUtil.getWebContentFolder(resAdapt.getProject());
                getWebIntRegionData().setProjectContextRoot(PluginUtil.getWebProjectContextRootName(resAdapt.getProject()));
                getWebIntRegionData().setDestinationFolder(webModRoot);
   
                IPath fullWitPath = resAdapt.getLocation();
                // getLocation is null when the resource has no local file-system location;
                // returning here leaves the WIT flags and prefixes set but no WebInteraction
                // stored.
                if(fullWitPath == null)
                  return;
                IProject project = resAdapt.getProject();
                
                IFile xmlFile = null; 
                try {                   
                  // Read the first line of the WIT file
                  FileReader fr = new FileReader(fullWitPath.toOSString());  
                  BufferedReader in = new BufferedReader(fr);                  
                  String firstLine = "";
                  // Only the first line is read; the rest of the WIT is not examined here.
                  firstLine = in.readLine();
                  if(firstLine != null) {
                    // A first line naming an .xml file points to the WIT's metadata;
                    // otherwise the WIT itself has to be migrated
                    if(firstLine.indexOf(".xml") != -1) {
                      
                      // Create an IPath to the WIT's associated xml
                      IPath sourcePath = PluginUtil.getJ2EEProjectSourceFolder(project).getFullPath();
                      
                      String pathStr = firstLine;
                      // The first line is appended to the source folder as is, so a source folder
                      // "/P/src" and a first line "x/y.xml" give "/P/src/x/y.xml".
                      IPath fullXmlPath = new Path(sourcePath.toString() + "/" + pathStr);                      
                      
                      // The project's parent is the workspace root, so the full path is resolved
                      // against the whole workspace.
                      xmlFile = (IFile)project.getParent().getFile(fullXmlPath);                           
                      if(!xmlFile.exists()) {
                        // The missing xml path is shown to the user, and init ends without a
                        // WebInteraction.
                        WebIntPlugin.displayMessage(getShell(),"IWTL0012", new Object[] {xmlFile.getFullPath().toOSString()}, true);
                        return;
                      }
                    }
                    else {
                      _bMigrate = true;
                    }
                  }
                  in.close();
                } // End try to read in the first line
                catch(Exception ex) {
                  WebIntPlugin.logExceptionError("IWTL0006", ex);
                }        
                
                // When the WIT is empty, or reading it failed, _bMigrate is false and xmlFile is
                // still null, so the xml branch throws and the Throwable catch logs it.
                try {
                  if(_bMigrate) {
                    // Migration passes the WIT location through toString, while the xml branch
                    // passes an OS-specific string.
                    getWebIntRegionData().setWInt(new WebInteraction(resAdapt.getLocation().toString(), prefix));                    
                  }
                  else {
                    getWebIntRegionData().setWInt(new WebInteraction(xmlFile.getLocation().toOSString(), prefix));
                  }
                }
                catch(Throwable t) {
                  System.err.println("Throwable caught doing new WebInteraction : " + t.toString());
                  WebIntPlugin.logExceptionError("IWTL0006", t);
                } 
            } // end if file extension = .wit
                                    
         }// end if wit.
    }

    public WTWebIntRegionData getWebIntRegionData()
    {
        wtWebIntRegionData = (WTWebIntRegionData)getRegionData();
        return wtWebIntRegionData;
    }
    

    /**
     * Branch order matters: the three template branches come first, so with templates on and a
     * form to build, the template chain replaces the regular flow once the page named by
     * lastPageName is current.
     */
    public IWizardPage getNextPage(IWizardPage page) {
        getPageIndex(page);
        if((getWebIntRegionData().isInputFormToBeMade() || getWebIntRegionData().isResultFormToBeMade()) && getWebIntRegionData().isUseTemplate() && currentPage != null && currentPage.getName().equalsIgnoreCase(getLastPageName())) {    
            if (selectTemplatePage == null)
            {
                selectTemplatePage = new SelectIWCLTemplatePage();
                addWizardPage(selectTemplatePage);
            }//end if

            // Keeps Back and Next enabled on the template pages regardless of how complete they
            // are.
            setForcePreviousAndNextButtons(true);
            return(selectTemplatePage);
        }
        //IWCL apply templates support
        else if((getWebIntRegionData().isInputFormToBeMade() || getWebIntRegionData().isResultFormToBeMade()) && getWebIntRegionData().isUseTemplate() && (page instanceof SelectIWCLTemplatePage))
        {
            if (applyMappingPage == null)
            {
                applyMappingPage = new ApplyIWCLMappingPage();
                addWizardPage(applyMappingPage);
            }//end if

            setForcePreviousAndNextButtons(true);
            return(applyMappingPage);
        }
        //IWCL apply templates support
        else if((getWebIntRegionData().isInputFormToBeMade() || getWebIntRegionData().isResultFormToBeMade()) && getWebIntRegionData().isUseTemplate() && (page instanceof ApplyIWCLMappingPage))
        {
            if(applyTestPage == null)
            {
                applyTestPage = new ApplyIWCLTestPage();
                addWizardPage(applyTestPage);
            }//end if

            return(applyTestPage);

        }//end else if
        else if (page instanceof NewInputSpecPage) {
            // Rebuilds additionalPages and clears addPages, so the size check below always passes
            // and the first output page is added again on every visit here.
            getAdditionalWizardPages();
            if (addPages.size() < 1) {
                addWizardPage(additionalPages[0]);
                addPages.add(additionalPages[0]);
            }
            // additionalPages always has at least one entry, since getAdditionalWizardPages always
            // adds at least one page.
            return (additionalPages[0]);
        }
        else if (page instanceof NewProgramSpecPage) {
            ArrayList genInputPages = getWebIntRegionData().getGenInputPageNames();
            // With no generated input page names, a fresh default page replaces any earlier page
            // that carries a name.
            if(genInputPages == null || genInputPages.size() == 0)  {
                boolean isDifferentPage = false;
                if(fNewInputSpecPage == null || fNewInputSpecPage.pageName != null)
                    isDifferentPage = true;
                if(isDifferentPage == true) {
                 fNewInputSpecPage = new NewInputSpecPage();
                 addWizardPage(fNewInputSpecPage);
                }
            }
            else {
                if (genInputPages.size() > 0) {
                    // Only the first generated input page name is used; a new page is created only
                    // when that name differs from the existing page's name.
                    String newPageName = WebIntUtils.stripLeadingSlash((String)genInputPages.get(0));
                    boolean isDifferentPage = false;
                    if(fNewInputSpecPage == null || fNewInputSpecPage.pageName == null || fNewInputSpecPage.pageName.compareTo(newPageName) != 0)
                        isDifferentPage = true;
                    if(isDifferentPage == true) {
                        fNewInputSpecPage = new NewInputSpecPage(getWebIntRegionData(), newPageName);
                        addWizardPage(fNewInputSpecPage);
                    }
                }
            }
            return (fNewInputSpecPage);
        }
        else if(getWebIntRegionData().isResultFormToBeMade()) {            
           if (!(page instanceof NewOutputSpecPage)) {
              return (super.getNextPage(page));
           }
           else {
             int index = getAdditionalPageIndex(page);
             // An unknown page or the last output page has no next page, so null ends the chain.
             if ((index == -1) || (index == (additionalPages.length - 1)))
               return null;
             else {
               // From index 0, with addPages holding one page, 1 < 2 holds, so page 1 is added and
               // the count becomes 2; a second pass forward finds 2 < 2 false and does not add it
               // again.
               if(addPages.size() < (index + 2))  {
                 addWizardPage(additionalPages[index + 1]);
                 addPages.add(additionalPages[index + 1]);
               }
               return(additionalPages[index + 1]);
             }//end else
           }//end else
        } // end if getWebIntRegionData().isResultFormToBeMade()
        else {
          return (super.getNextPage(page));
        }
    }

    /**
     * Return the pages for this Wizard
     */
    public IWizardPage[] getPages() {
        // check if pages have already been created for the 
        // given model.
        if (fCurrentModelForWizardPages == null ||
            !(fCurrentModelForWizardPages).equals(getRegionData().getCurrentCodeGenModel())) {
            // The page array is rebuilt only when the current code generation model differs from
            // the one the cached array was built for.
            fCurrentModelForWizardPages = getRegionData().getCurrentCodeGenModel();
            Vector ret = new Vector(10);
            ret.add(getRegionDataPage());
            // Counts the pages added to ret, so toArray receives an array of exactly that size.
            int page_count = 1;
            // A model that asks to skip wizard pages keeps only the region data page and the
            // contributed pages.
            if(fCurrentModelForWizardPages == null || !fCurrentModelForWizardPages.isSkipWizardPages())
            {
                for (int i = 0; i < getOtherRegionPages().length; i++) {
                    ret.add(getOtherRegionPages()[i]);
                    page_count++;
                }
            }
            if (fCurrentModelForWizardPages != null) {
                IWebRegionWizardPagesContrib wizard_page_contrib = fCurrentModelForWizardPages.getWizard_page_contrib();
                // The contributor is bound to this wizard and initialized only once, even when the
                // model is selected again.
                if (wizard_page_contrib.getWebRegionWizard() == null) {
                    wizard_page_contrib.setWebRegionWizard(this);
                }
                if (!wizard_page_contrib.hasBeenInitialized()) {
                    wizard_page_contrib.fullyInitializePages();
                }
                IWizardPage[] pages = wizard_page_contrib.getPages();
                for (int i = 0; i < pages.length; i++) {
                    ret.add(pages[i]);
                    page_count++;

                    // Contributed pages that listen for changes are registered to be told when the
                    // region data changes.
                    if (pages[i] instanceof IRegionDataChangedListener) {
                        addRegionDataChangedListener((IRegionDataChangedListener)pages[i]);
                    }
                }
            }
            // The files preview page, when present, is always last.
            if (getFilesPreviewPage() != null) {
                ret.add(getFilesPreviewPage());
                page_count++;
            }
            fAllPages = (IWizardPage[])ret.toArray(new IWizardPage[page_count]);
        }
        return fAllPages;
    }

    public void addWizardPage(IWizardPage newPage)
    {
       // Null pages are ignored, so callers can pass lazily built pages without checking them.
       if (newPage != null)
       {
          addPage(newPage);
       }
    }
    
    private void disposeThumbnail(){
    	if(applyMappingPage != null) applyMappingPage.disposeThumbnail();
    	if(applyTestPage != null) applyTestPage.disposeThumbnail();
    }

    /**
     * Always returns true, so cancel is never blocked; the template models, apply state and temp
     * files are cleaned up only when templates were used.
     */
    public boolean performCancel()
    {
        ((WTWebIntRegionData)getRegionData()).releasePageModels();
        if(getWebIntRegionData().isUseTemplate()){
			getWebIntRegionData().disposeJSPModels();
        	getWebIntRegionData().performCancelApplyTemplate();
 			WebIntFileUtils fileUtil = new WebIntFileUtils();
 			fileUtil.deleteTempFiles(getWebIntRegionData());
        }
        
        return true;
    }

    public boolean performFinish()
    {
    	ValidationManager vm = new ValidationManager();
    	boolean retValue = false;

        // The same checks as the Finish button, run again in case finish is requested some other
        // way.
        if (!canFinish())
            return false;
         
        // Parameters are updated only when finishing from the program spec page with a
        // WebInteraction loaded.
        if((currentPage instanceof NewProgramSpecPage) && getWebIntRegionData().getWInt() != null) {
            getWebIntRegionData().UpdateParms();
        }
          CreateWebIntOperation webIntOp = new CreateWebIntOperation((WTWebIntRegionData)getRegionData(), null, getShell());
          try
          {
              // Validation is turned off before the operation and turned back on in the finally
              // block, whatever the outcome.
              vm.disableValidationForProject(getWebIntRegionData().getProject());
              // JFace runs the operation without forking, so it runs on the UI thread, and it can
              // be cancelled.
              getContainer().run(false, 
                                 true, 
                                 webIntOp);
              
              if(getWebIntRegionData().isUseTemplate()){
              	// Thumbnails are disposed only after a successful run.
              	disposeThumbnail();
              }
              
              retValue = true;
          }
          catch (InterruptedException e)
          {
              // Each failure type is reported the same way and makes finish return false, which
              // keeps the wizard open.
              retValue = false;
              WebIntPlugin.handleGenericException(e, "IWTL0006", getShell());
          }
          catch (OperationCanceledException e)
          {
              retValue = false;
              WebIntPlugin.handleGenericException(e, "IWTL0006", getShell());
          }
          catch (InvocationTargetException e)
          {
              retValue = false;
              WebIntPlugin.handleGenericException(e, "IWTL0006", getShell());
          }
          finally
          {
              vm.restoreValidationForProjects(true);
              //IWCL apply templates support
              if(getWebIntRegionData().isUseTemplate()){
                  List errorFilesList = getWebIntRegionData().getApplyErrorFiles();
		          ITemplateErrorInfo tplErrorInfo[] = (ITemplateErrorInfo[]) null;
		          if(errorFilesList != null && errorFilesList.size() > 0){
	                 tplErrorInfo = new ITemplateErrorInfo[errorFilesList.size()];
	                 for(int i = 0; i < errorFilesList.size(); i++){
						ITemplateErrorInfo errorInfo = new ErrorInfo();
					    // Each list element is cast to IFile and wrapped so the dialog can list
					    // it.
					    errorInfo.setErrorFileModelProxy(new FileModelProxy((IFile)errorFilesList.get(i)));
					    tplErrorInfo[i] = errorInfo;
					 }
		          }
		                    
                  if (tplErrorInfo != null && tplErrorInfo.length != 0) {
				     CannotApplyTPLDialog.openWarning(getShell(), 
                                                  WINDOW_TITLE_APPLY_TEMPLATE,
                                                  IMsgReplaceTemplateErrorInfo.MSG_COULDNOT_APPLY,
                                                  tplErrorInfo);
                  }
                  
                  getWebIntRegionData().performCancelApplyTemplate();
              }//end if
             
          }
        return (retValue);
    }

    
    /**
     * Failures are logged and not rethrown, so the caller cannot tell whether the skeleton was
     * written.
     */
    public void writeWITSkeleton(IFile witFile)
    {    
        CreateWebIntOperation WebIntOp = new CreateWebIntOperation();
        String witFileContents = null;    
                  
        try
        {              
            witFileContents = (new WebIntMetaDataFile()).generateSkeleton();
            WebIntOp.createWITFile(witFile, witFileContents, WebIntOp.getProgressMonitor());
        }
        catch (Exception e)
        {            
            WebIntPlugin.logExceptionError("IWTL0006", e);
            
        }
      
        return;
    } 
    public void setCurrentPage(WizardPage curPage) {    
        currentPage = curPage;
    }

    public boolean canFinish() {
        // Finish needs either the plain case (no template, no forms, a WebInteraction loaded) or a
        // current page other than the program spec or JSP page; the template and multiple result
        // cases can pass only through the second condition, so currentPage is non-null below.
        if(!((getWebIntRegionData().isUseTemplate() == false && getWebIntRegionData().isMultipleResultFormToBeMade() == false && getWebIntRegionData().isInputFormToBeMade() == false && getWebIntRegionData().isResultFormToBeMade() == false && getWebIntRegionData().getWInt() != null) || (currentPage != null && !(currentPage instanceof NewProgramSpecPage) && !(currentPage instanceof NewJSPPage))))
            return false;
        if(getWebIntRegionData().isUseTemplate()) {
            // With templates, finishing is allowed only on the apply test page.
            if(currentPage.equals(applyTestPage)==false) {
                return false;
            }
        }
        else if(getWebIntRegionData().isMultipleResultFormToBeMade()) {
            // With multiple result forms, the current page must carry lastPageName; when that page
            // is the flow control page, its completeness decides.
            if(currentPage.getName().equalsIgnoreCase(lastPageName) == false) {
                return false;
            }
            else if(currentPage.equals(fNewFlowControlPage)) {
                return(fNewFlowControlPage.isPageComplete());
            }
        }
        return (super.canFinish());
    }
 /**
  * For two generated output names and a non-zero output parameter count, this builds two output
  * pages plus the flow control page, and lastPageName becomes "flowControl".
  */
 protected IWizardPage[] getAdditionalWizardPages() {
  Vector pages = new Vector();
  ArrayList genOutputPages = getWebIntRegionData().getGenOutputPageNames();
  if(genOutputPages == null || genOutputPages.size() == 0) {
     pages.addElement(new NewOutputSpecPage());
     setLastPageName("OutPutPage");
  }
  else {
    if (genOutputPages.size() > 0) {
     Iterator it = genOutputPages.iterator();
     while (it.hasNext()) {
      String strPage = (String)it.next();
      // Each name passes through stripLeadingSlash before the page is built.
      strPage = WebIntUtils.stripLeadingSlash(strPage);
      NewOutputSpecPage fNewOutputSpecPage = new NewOutputSpecPage(getWebIntRegionData(), strPage);
       pages.addElement(fNewOutputSpecPage);
       setLastPageName(strPage);
      }// end while
    } // End if
 } //else
  if(pages.size() > 1 && getWebIntRegionData().getOutputParmsData().getParmCount() > 0)  {
     fNewFlowControlPage = new NewFlowControlPage(getWebIntRegionData(), "flowControl");
     pages.addElement(fNewFlowControlPage);
  setLastPageName("flowControl");
 }
 // pages always has at least one entry here, so additionalPages is replaced on every call.
 if (pages.size() > 0) 
  {
      additionalPages = new IWizardPage[pages.size()];
      for (int idx = 0; idx < additionalPages.length; idx++) 
      {
          additionalPages[idx] = (IWizardPage)pages.elementAt(idx);
      } // end for
  }// end if
   // Clearing this makes getNextPage treat every page in the new array as not yet added.
   addPages.clear();
   return(additionalPages);
 }

 /**
  * Matches first by identity and then by equals; returns -1 when the page is not in
  * additionalPages.
  */
 private int getAdditionalPageIndex(IWizardPage page) {

  for (int idx = 0; idx < additionalPages.length; idx++) {
    if (page == additionalPages[idx]) 
      return idx;
    else if (page.equals(additionalPages[idx])) 
      return idx;
     

  } // end for

  return -1;

 } 
 protected void setLastPageName(String pageName) {
  lastPageName = pageName;
 }
 protected String getLastPageName() {
  return(lastPageName);
 }
 
 protected void setLastPage(boolean lastPage) {
  isLastPage = lastPage;
 }
 public WizardPage getCurrentPage() {
  return currentPage;
 }
 public int getOutputPageIndex() {
  return(outputPageIndex);
 }
 public void setOutputPageIndex(int i) {
  outputPageIndex = i;
 }
 /**
  * Dots are replaced only after the first occurrence of the project name: sourcePath "/P/src",
  * pathStr "a.b" and project "P" give "/P/src/a.b", then "/P" is kept and "/src/a.b" becomes
  * "/src/a/b", producing "/P/src/a/b".
  */
 private IPath getWitXml(IProject project, String pathStr, IPath sourcePath) {
  IPath ipath = null;
  try {    
    pathStr = sourcePath.toString() + "/" + pathStr;
    int idx = pathStr.indexOf(project.getName());
    if(idx >= 0) // We found it in the path.
    {
      String tempPath = pathStr.substring(idx + project.getName().length());
      // Dots that mark a file extension are replaced as well.
      pathStr = pathStr.substring(0, idx + project.getName().length()) + tempPath.replace('.', '/');
    }
    else
      pathStr = pathStr.replace('.', '/');
     ipath = new Path(pathStr);
  }  
  catch (Exception e)
  {
    // On an exception the error is reported and null is returned.
    WebIntPlugin.handleGenericException(e, "IWTL0006", getShell());
  }
  return(ipath);
 }
}
