package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenNode;
import com.ibm.etools.webtools.pagedataview.sdo.SDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter;
import com.ibm.etools.webtools.sdo.actions.JSFDropUtil;
import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTRegionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;

/**
 * Common state for SDO region data.
 */
public abstract class AbstractSDOData extends WTRegionData implements ISDOData
{

  private String fELPrefix;                         // cached value for EL prefix
  private String fExistingFilePath;     
  private boolean fUseExistingFile;
  private boolean fUseExistingSDOFromScope;
  private String  fExistinSDOObjectScope;
  private String  fExistinSDOObjectKey;
  private ISDONodeAdapter fWDONodeAdapter;    // adapter of the SDO node being edited
  private boolean fIsDisplayUI = true;                // whether UI is displayed

  private String fId;                               // id of the SDO

  private boolean fFieldsModelInit = false;

  private boolean fGenerateDefaultUI;
  
  private HTMLEditDomain fHTMLEditDomain;           // current HTMLEditDomain (or null)
  private int fAction = 0; 
  protected ICodeGenModel fFieldsDataModel;         // current CodeGenModel
  private String          fSubPath;

  public AbstractSDOData()
  {
    super();
  }

  public String getId()
  {
    return fId;
  }

  public void setId(String id)
  {
    // Lowercases only a leading capital that is followed by a non-capital or stands alone:
    // "Customer" becomes "customer", "C" becomes "c", but "URLList" stays as is.
    if(id != null) {
      if(id.length()==1){
        if(Character.isUpperCase(id.charAt(0))){
          id = Character.toLowerCase(id.charAt(0)) + "";
        }
      }else if(
        (id.length()>1)
          && Character.isUpperCase(id.charAt(0))
          && (!Character.isUpperCase(id.charAt(1)))
      ){
        id = Character.toLowerCase(id.charAt(0)) + id.substring(1);
      }
    }
    fId = id;
    // update id in WDOModel object
    if (getSDONodeAdapter() != null) {
      getSDONodeAdapter().setId(id);
    }
  }

  public boolean isDisplayUI()
  {
    return fIsDisplayUI;
  }

  public void setDisplayUI(boolean displayUI)
  {
    this.fIsDisplayUI = displayUI;
  }

  public boolean isGenerateDefaultUI()
  {
    // Default UI is generated only when UI display is on; with display off this is always false
    // whatever was set.
    boolean flag = isDisplayUI();
    if(flag){
      flag = fGenerateDefaultUI;
    }
    return flag;
  }

  public void setGenerateDefaultUI(boolean flag)
  {
    fGenerateDefaultUI = flag;
  }

  public HTMLEditDomain getHTMLEditDomain()
  {
    return fHTMLEditDomain;
  }

  public void setHTMLEditDomain(HTMLEditDomain domain)
  {
    this.fHTMLEditDomain = domain;
  }

  public void synchronizeFieldsDataModel() {
    try {
      // The first call builds the model from scratch; later calls rebuild it while keeping the
      // user's per-field choices.
      if(!isFieldsModelInit()) {
        CodeGenModelFactory.initializeModel(getFieldsDataModel(), false);
        setFieldsModelInit(true);
      } else {
        this.sync(getFieldsDataModel());
      }
    } catch (CoreException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }

  public boolean isFieldsModelInit()
  {
    return fFieldsModelInit;
  }

  public void setFieldsModelInit(boolean fltrsInit)
  {
    this.fFieldsModelInit = fltrsInit;
  }

  
  public ICodeGenModel getFieldsDataModel() {
    if (fFieldsDataModel == null) {
      // Created lazily with the page type of the moment; clear() drops it so the next call builds
      // a fresh one.
      fFieldsDataModel = new CodeGenModel(getProject(), getPageType());
      CodeGenUtil.initDialogSettings(fFieldsDataModel);
    }
    return fFieldsDataModel;
  }

  public void updateFieldsDataModel(SDOPageDataNode model) {
    // When the same page-data node is already the root, it is renamed and refreshed in place so
    // existing node settings survive; otherwise a new root wraps it.
    if(getFieldsDataModel().getRoot() != null && getFieldsDataModel().getRoot().getEnclosedNode() == model){
      SDOPageDataNode pdnode = (SDOPageDataNode) getFieldsDataModel().getRoot().getEnclosedNode();
      if(getId() != null && !getId().equals(pdnode.getName())){
        pdnode.setName(getId());
      }
      pdnode.refreshEClassModel();
    } else {
      if(getId() != null && !getId().equals(model.getName())){
        model.setName(getId());
      }
      getFieldsDataModel().setRoot(new CodeGenNode(model, getFieldsDataModel()));
    }
  }

  /**
   * Return the page type used for the code generation model
   * 
   * @return "JSF" for a JSF page, otherwise "JSTL"
   */
  public String getPageType() {
    if (isJSFPage())
      return "JSF"; //$NON-NLS-1$
    return "JSTL"; //$NON-NLS-1$
  }

  /**
   * Determine if the current page accepts JSF components, by asking
   * the registered JSF drop logic.
   * @return <code>true</code> if the current page is a JSF page
   */
  protected boolean isJSFPage() {
    
    IConfigurationElement[] configs = org.eclipse.core.runtime.Platform.getExtensionRegistry()
        .getExtensionPoint(WdoTagsPlugin.getPluginID(), "JSFDropUtil").getConfigurationElements();    //$NON-NLS-1$
    for (int i = 0; i < configs.length; i++) {
      IConfigurationElement element = configs[i];
      String type = element.getAttribute("type");                    //$NON-NLS-1$
      // Only extensions of type "CBData" are consulted; a missing type attribute throws a null
      // pointer here.
      if(type.equals("CBData")){                                     //$NON-NLS-1$
        Object obj = null;
        try {
          obj = element.createExecutableExtension("class");          //$NON-NLS-1$
        } catch (CoreException e) {
          e.printStackTrace();
        }
        // A failed instantiation leaves obj null, which fails instanceof and the extension is
        // skipped.
        if(obj instanceof JSFDropUtil && ((JSFDropUtil)obj).isJSFPage())
          return true;
      }
    }
    return false;
  } 

  /**
   * Re-initializes the model and carries over the previous node settings.
   * @param fieldsDataModel
   * @throws CoreException
   * @throws ClassNotFoundException
   */
  private void sync(ICodeGenModel fieldsDataModel)
      throws CoreException, ClassNotFoundException {
    
    // The root control id is captured before reinitialising, because initializeModel replaces the
    // root and the choice would be lost.
    String curControlId = fieldsDataModel.getRoot().getControlId();
    List nodesList = new ArrayList();
    // The old nodes are copied out before clearing, since clear() empties the very list the model
    // keeps.
    nodesList.addAll(fieldsDataModel.getCodeGenNodes());
    fieldsDataModel.getCodeGenNodes().clear();
    CodeGenModelFactory.initializeModel(fieldsDataModel, false);
    fieldsDataModel.getRoot().setControlId(curControlId);
    updateCodeGenModel(nodesList, fieldsDataModel);
  }

  private void updateCodeGenModel(List nodesList, ICodeGenModel fieldsDataModel) {
    
    List newNodes = new ArrayList();
    for (Iterator iter = nodesList.iterator(); iter.hasNext();) {
      ICodeGenNode element = (ICodeGenNode) iter.next();
      // Each old node is matched to at most one new node by full field name label; a matched node
      // is removed so it cannot be paired twice. Old fields with no match are dropped.
      for (Iterator it = fieldsDataModel.getCodeGenNodes().iterator(); it.hasNext();) {
        ICodeGenNode node = (ICodeGenNode) it.next();
        // compare the full field name label
        if(node.getFieldNameLabel().equals(element.getFieldNameLabel())) {
          updateNewNode(element, node);
          newNodes.add(node);
          it.remove();
          break;
        }
      }
    }
    // add other new codeGen nodes
    newNodes.addAll(fieldsDataModel.getCodeGenNodes());
    fieldsDataModel.getCodeGenNodes().clear();
    fieldsDataModel.getCodeGenNodes().addAll(newNodes);
  }

  private void updateNewNode(ICodeGenNode sourceNode, ICodeGenNode targetNode) {
    
    targetNode.setSelected(sourceNode.isSelected());
    // A previous control choice is kept only if it is still offered for the new node's runtime
    // type.
    if(!java.util.Objects.equals(sourceNode.getControlId(), targetNode.getControlId())) {
      ICodeGenModel fieldsDataModel = targetNode.getCodeGenModel();
      List controls = CodeGenUtil.getControlsForRT(targetNode.getEnclosedNode(), fieldsDataModel);
      if(controls != null && controls.size() > 0 && controls.contains(sourceNode.getControlId()))
        targetNode.setControlId(sourceNode.getControlId());  
    }
    if(sourceNode.isListNode()) {
      // Child settings are carried over only for selected list nodes; unselected lists keep their
      // freshly built children.
      if (sourceNode.isSelected()) {
        List nodesList = new ArrayList();
        nodesList.addAll(sourceNode.getChildCodeGenModel().getCodeGenNodes());
        updateCodeGenModel(nodesList, targetNode.getChildCodeGenModel());
      }
    }
    targetNode.setLabel(sourceNode.getLabel());
  }

  /**
   * Get the data that was collected.
   * If there are any errors then an IStatus is returned.
   * The ui calling this api is expected to act upon the IStatus.
   * If the IStatus is NULL then no error was detected.
   */
  public IStatus updateSDOData(ISDONodeAdapter adapter) {
    setWDONodeAdapter(adapter);

    // Set destination folder (project specific)
    setDestinationFolder(getSDONodeAdapter().getFile().getParent());

    // Set directly rather than through setId, so the adapter's id is not lowercased or written
    // back.
    fId = adapter.getId();
    return null;
  }
  
  /**
   * Returns the SDO node adapter.
   * @return ISDONodeAdapter
   */
  protected ISDONodeAdapter getSDONodeAdapter() {
    return fWDONodeAdapter;
  }

  /**
   * Sets the sdNode adapter
   * @param sdNodeAdapter
   */
  private void setWDONodeAdapter(ISDONodeAdapter sdNodeAdapter) {
    this.fWDONodeAdapter = sdNodeAdapter;
  }
  
  public boolean isUseExistingFile(){
    return fUseExistingFile;
  }

  public void setUseExistingFile(boolean flag) {
    fUseExistingFile = flag;
  }

  public String getExistingFilePath() {
    return fExistingFilePath;
  }

  public void setExistingFilePath(String ImportedFilePath) {
    fExistingFilePath = ImportedFilePath;
  }
  
  /**
   * Get the prefix of generated EL literal, e.g. "#{" or "${".
   * @return Returns a string of the form "#{" or "${" to be placed in front
   */
  public String getELValuePrefix(){
    // The prefix is computed once and cached; later page changes do not alter it until a new data
    // object is made.
    if (fELPrefix != null)
      return fELPrefix;

    String prefix = "${"; //$NON-NLS-1$ 
    
    IConfigurationElement[] configs = org.eclipse.core.runtime.Platform.getExtensionRegistry()
        .getExtensionPoint(WdoTagsPlugin.getPluginID(), "JSFDropUtil").getConfigurationElements();    //$NON-NLS-1$
    for (int i = 0; i < configs.length; i++) {
      IConfigurationElement element = configs[i];
      String type = element.getAttribute("type");                    //$NON-NLS-1$
      if(type.equals("CBData")){                                     //$NON-NLS-1$
        Object obj = null;
        try {
          obj = element.createExecutableExtension("class"); //$NON-NLS-1$
        } catch (CoreException e) {
          e.printStackTrace();
        }
        if(obj instanceof JSFDropUtil){
          JSFDropUtil jsfDU = (JSFDropUtil)obj;
          boolean isJSFPage = jsfDU.isJSFPage();
          // With several matching JSF extensions the last one reporting a JSF page wins; with none
          // the JSTL prefix "${" stays.
          if(isJSFPage)
            prefix = jsfDU.getELValuePrefix();
        }
      }
    }
    fELPrefix = prefix;
    return fELPrefix;
  }
 
  public int getAction() {
    return fAction;
  }

  public void setAction(int action) {
    this.fAction = action;
  }
 
  /**
   * Releases the references held by this data object.
   */
  public void clear() {
    fHTMLEditDomain = null;
    fFieldsDataModel = null;
    fWDONodeAdapter = null;
    setCodeGenModels(null);
  }

  /**
   * @return Returns the fUseExistingSDOFromScope.
   */
  public boolean isUseExistingSDOFromScope() {
    return fUseExistingSDOFromScope;
  }
  /**
   * @param useExistingSDOFromScope The fUseExistingSDOFromScope to set.
   */
  public void setUseExistingSDOFromScope(boolean useExistingSDOFromScope) {
    fUseExistingSDOFromScope = useExistingSDOFromScope;
  }
  /**
   * @return Returns the fExistinSDOObjectKey.
   */
  public String getExistingSDOObjectKey() {
    return fExistinSDOObjectKey;
  }
  /**
   * @param existinSDOObjectKey The fExistinSDOObjectKey to set.
   */
  public void setExistingSDOObjectKey(String existinSDOObjectKey) {
    fExistinSDOObjectKey = existinSDOObjectKey;
  }
  /**
   * @return Returns the fExistinSDOObjectScope.
   */
  public String getExistingSDOObjectScope() {
    return fExistinSDOObjectScope;
  }
  /**
   * @param existinSDOObjectScope The fExistinSDOObjectScope to set.
   */
  public void setExistingSDOObjectScope(String existinSDOObjectScope) {
    fExistinSDOObjectScope = existinSDOObjectScope;
  }


	/**
	 * @return Returns the fSubPath.
	 */
	public String getExistingSDOSubPath() {
		return fSubPath;
	}
	/**
	 * @param subPath The fSubPath to set.
	 */
	public void setExistingSDOSubPath(String subPath) {
		fSubPath = subPath;
	}
}
