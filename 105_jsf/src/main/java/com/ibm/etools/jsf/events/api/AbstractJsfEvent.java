package com.ibm.etools.jsf.events.api;

import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.model.impl.TagEventImpl;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Node;

/**
 * The abstract basis of JSF tag events that are backed by a managed bean method.
 */
public abstract class AbstractJsfEvent extends TagEventImpl implements IEventEditorInfo
{
  /**
   * Caches the adapter key class; it is looked up by name on first use and reused after that.
   */
  static Class cbLanguageClass;
  /**
   * The subclass's getEventId() is called here, before any subclass fields are set, so it must
   * return a constant.
   */
  public AbstractJsfEvent()
  {
    setID(getEventId());
    // The ID must be registered in DefinitionsRegistry, or the next line throws a
    // NullPointerException.
    EventDefinition eventDef = DefinitionsRegistry.getRegistry().getEvent(getEventId());
    setDisplayName(eventDef.getDisplayName());
    setUnsetIcon(eventDef.getUnsetIcon());
    setSetIcon(eventDef.getSetIcon());
  }

  /**
   * For events whose id is given by the creator instead of a constant getEventId(); the id must
   * be registered in DefinitionsRegistry as for the default constructor.
   */
  public AbstractJsfEvent(String eventId)
  {
    setID(eventId);
    EventDefinition eventDef = DefinitionsRegistry.getRegistry().getEvent(eventId);
    setDisplayName(eventDef.getDisplayName());
    setUnsetIcon(eventDef.getUnsetIcon());
    setSetIcon(eventDef.getSetIcon());
  }
  
  public void setElement(IDOMElement element)
  {
    setNode(element);
    // The node must be set first, because subclasses may read it to work out the bound method
    // name.
    setFunctionName(getActualMethodName());
  }

    public boolean isInsideCodebehindBean() {
      return isInsideCodebehindBean(getNode());
    }
    /**
     * True only if a code-behind language factory and location generator exist and the page's
     * managed bean name equals the bean this node refers to. Any null along the way gives false.
     */
    protected boolean isInsideCodebehindBean(IDOMNode node)
    {
      boolean bEventInBehind = false;
      // find the beans name for this page.
      IDOMDocument document = (IDOMDocument)node.getOwnerDocument();
      // If the document has no ICBLanguage adapter, cbhandler is null and the next line throws.
      ICBLanguage cbhandler = (ICBLanguage)document.getAdapterFor(cbLanguageClass == null ? (cbLanguageClass = classForName("com.ibm.etools.webtools.codebehind.api.ICBLanguage")) : cbLanguageClass);
      CBLanguageInfo cbInfo = cbhandler.getCBInfo();
      com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(cbInfo.language);
      if(factory != null) {
        com.ibm.etools.webtools.codebehind.api.ILocationGenerator loc = factory.getLocationGenerator();
        if(loc != null) {
          String pagesbean = loc.getManagedBeanName(document);
          if(pagesbean != null){
            if(pagesbean.equals(getManagedBeanForNode()))
              bEventInBehind = true;
          }           
        }
      }
      return bEventInBehind;
    } 
    

  public IEventEditorInfo getEditorInfo() {
    return this;
  }
  
  public IAnnotationModel getAnnotationModel()
  {
    return null;
  }
  
  /**
   * Returns an input for the code-behind file only when the event is inside the page's bean;
   * otherwise it returns null.
   */
  public IEditorInput getEditorInput()        
  {
    FileEditorInput ed = null;
    IDOMNode node = getNode(); 
    boolean bEventInBehind = isInsideCodebehindBean(node); 
    if(bEventInBehind)
    {           
      IDOMDocument document = (IDOMDocument)node.getOwnerDocument();
      ICBLanguage cbhandler = (ICBLanguage)document.getAdapterFor(cbLanguageClass == null ? (cbLanguageClass = classForName("com.ibm.etools.webtools.codebehind.api.ICBLanguage")) : cbLanguageClass);
      CBLanguageInfo cbInfo = cbhandler.getCBInfo();
      IPath folderLoc = cbInfo.location;
      // The code-behind location is resolved relative to the page's project, not its folder.
      IContainer fileBase = CodeBehindUtil.getFileForPage(document).getProject();   
      IFile cbFile = fileBase.getFile(folderLoc);
      ed = new FileEditorInput(cbFile);
    }
    return ed;
  }
    
  /**
  * all events of this type need to be set to read-only
  */
  public final void setScript(String value){
      // don't allow "SetScript" to be called.
  }

  /**
   * Intentionally a no-op, so renames never rewrite the binding.
   */
  public void reBindTo(String oldName, String newName)
  {
  }
  
  /**
  * get the current script entity from the source document for this event
  */
  public final String getScript()
  {
      // The script is always read back from the document; setScript ignores writes.
      return retrieveEventContents(getNode());
  }
  
  /** method to get the current script entity from the source document for this event
  */
  protected abstract String retrieveEventContents(IDOMNode node);
  /**
  * return the unique ID for this event to uniquely distinguish this event 
  * for appropriate Update and IEventsUI objects
  */
  protected abstract String getEventId();


    /**
* return the name for the jsf component that this object backs
*/
  public abstract String getJsfComponent();

  
  /**
  * return the name of onMethod that this odc based event actually sends to.
  */
  public abstract String getActualMethodName();   
  
  public abstract void removeEventBinding();
  public abstract void doPreEditorOpen(HTMLEditDomain domain);
  //pass a reference to the Editor Part to this action if there is one readily available
  public abstract void doPostEditorOpen(HTMLEditDomain domain, IEditorPart editorPart);
  protected abstract String getManagedBeanForNode();
  
  /**
   * Turns a missing class into an Error, so the lazy class caches never hold a half-set value.
   */
  static Class classForName(String name) {
    try {
      return java.lang.Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
