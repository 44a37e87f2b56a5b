/*
 * Static helpers for Struts tooling that answer questions about a web component and its
 * struts-config models. Lookups of config files, action paths, message resources and form beans go
 * through the reference index, searched within a project or module scope; a failed search prints
 * its stack trace and yields what was gathered so far. Extends-candidate lists are read straight
 * from the EMF struts-config model, either for all elements of a kind or excluding any element
 * that would close an inheritance cycle. Other helpers map paths to and from action servlet URL
 * patterns and walk JDT supertype hierarchies.
 */
package com.ibm.etools.struts.util;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.IStrutsConstants;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigFileHandle;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.utilities.StrutsSelectorDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

 public class StrutsUtil implements IStrutsConstants
 {  
 	/**
 	 * Compared against fully qualified type names, so a simple name never matches.
 	 */
 	private static final String ORG_APACHE_STRUTS_ACTION_DYNA_ACTION_FORM = "org.apache.struts.action.DynaActionForm"; //$NON-NLS-1$
 	
   /**
    * Chooses which element list and which identifying feature getAllExtendsValues reads.
    */
   public static enum ElementType
   {
	    ACTION,
	    EXCEPTION,
	    FORMBEAN,
	    FORWARD
   }
  
  /**
   * Suffix 0 leaves the base unchanged, so the first unique-name attempt is the bare hint;
   * ("formBean", 2) gives "formBean2".
   */
  private static String createPath(String newPath, int suffix)
  {
	if (suffix > 0)
	  return newPath + suffix;
	return newPath;
  }
  
  public static StrutsSelectorDialog createStrutsConfigSelectionDialog(IVirtualComponent component)
  {
	// Display.getCurrent() is only non-null on the UI thread, so this must be called from it.
	StrutsSelectorDialog dialog = new StrutsSelectorDialog(Display.getCurrent().getActiveShell(), ResourceHandler.Graphical_select_config_file_heading__UI_);
	
	Set<ILink> scLinks;
	
	try 
	{
	  scLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(component.getProject(),null);
	} 
	catch (ReferenceException e) 
	{
	  e.printStackTrace();
	  // A failed index lookup still yields a dialog, with an empty list.
	  scLinks = Collections.emptySet();
	}
	
	// Links become files, then document-root-relative paths, then strings, so the dialog lists
	// config files relative to the web content root.
	List<String> names = new ArrayList<String>(StrutsSearchUtil.convertPathsToStrings(StrutsSearchUtil.convertFilesToDocRootRelativePaths(StrutsSearchUtil.convertLinksToFiles(scLinks))));
	
	dialog.setData(names);
	
	return dialog;
  }
  
  public static String getActionSuffix(IVirtualComponent component)
  {
	String mapping = ConfigFileIdentifierQuizMaster.getPreferredActionServletMapping(component);
	if (mapping != null && mapping.startsWith("*.")) //$NON-NLS-1$
	{
	  return mapping.substring(2);
	}
	return ""; //$NON-NLS-1$
  }
  
  /**
   * Returns the identifiers that obj could extend without creating a cycle; an unrecognised
   * element type leaves both features null and returns an empty list.
   */
  public static List<String> getAcyclicExtendValues(StrutsConfig sco, EObject obj)
  {
	ArrayList<EObject> invalidElements = new ArrayList<EObject>();
	ArrayList<EObject> candidateElements = new ArrayList<EObject>();
	ArrayList<String> candidateElementResult = new ArrayList<String>();
	StrutsconfigPackage scp = StrutsconfigPackage.eINSTANCE;
	EStructuralFeature identFeature = null;
	EStructuralFeature extendsFeature = null;
	
    if (obj instanceof ActionMapping)
    {
      extendsFeature = scp.getActionMapping_Extends0();
      identFeature = scp.getActionMapping_Path();
      for (ActionMapping am : sco.getActionMappings())
        candidateElements.add(am);
    }
    else if (obj instanceof FormBean)
    {
      extendsFeature = scp.getFormBean_Extends0();
      identFeature = scp.getFormBean_Name();
      for (FormBean fb : sco.getFormBeans())
        candidateElements.add(fb);
    }
    else if (obj instanceof Forward)
    {
      extendsFeature = scp.getForward_Extends0();
      identFeature = scp.getForward_Name();
      for (Forward f : sco.getGlobalForwards())
        candidateElements.add(f);
      // A forward or exception nested in an action mapping may also extend its siblings, so the
      // local list joins the global one.
      if (obj.eContainer() instanceof ActionMapping)
      {
        for (Forward f : ((ActionMapping)obj.eContainer()).getForwards())
        	candidateElements.add(f);
      }      
    }
    else if (obj instanceof Exception0)
    {
      extendsFeature = scp.getException0_Extends0();
      identFeature = scp.getException0_Handler();
      for (Exception0 e : sco.getGlobalExceptions())
        candidateElements.add(e);
      if (obj.eContainer() instanceof ActionMapping)
      {
        for (Exception0 e : ((ActionMapping)obj.eContainer()).getExceptions())
        	candidateElements.add(e);
      }      
    }
    
    // Grows the invalid set in rounds until no remaining candidate matches. Example with action
    // paths: A is obj, B extends A, C extends B, D extends nothing. Round one removes A and marks
    // B; round two removes B and marks C; round three removes C and marks nothing, so the result
    // is [D's path].
    if (identFeature != null && extendsFeature != null)
    {
	  ArrayList<EObject> tempInvalid = new ArrayList<EObject>();
	  tempInvalid.add(obj);
	  while (tempInvalid.size() > 0)
	  {
		for (EObject ce : tempInvalid)
		{
		  invalidElements.add(ce);
		  // Removing obj in the first round also drops obj itself when it sits in the candidate
		  // list.
		  candidateElements.remove(ce);
		}
		
		tempInvalid = new ArrayList<EObject>();
		
		for (EObject ce : candidateElements)
		{
		  for (EObject ie : invalidElements)
		  {
			String invalidIdentValue = (String)ie.eGet(identFeature);
			String candidateExtendsValue = (String)ce.eGet(extendsFeature);
			String candidateIdentValue = (String)ce.eGet(identFeature);
			
			invalidIdentValue = (invalidIdentValue == null ? "" : invalidIdentValue); //$NON-NLS-1$
			candidateExtendsValue = (candidateExtendsValue == null ? "" : candidateExtendsValue); //$NON-NLS-1$
			candidateIdentValue = (candidateIdentValue == null ? "" : candidateIdentValue); //$NON-NLS-1$
			
			// An empty identifier is never matched against extends values, since every candidate
			// without an extends value would otherwise count as inheriting from it.
			if (!invalidIdentValue.equals("")) //$NON-NLS-1$
			{
  			  if (invalidIdentValue.equals(candidateExtendsValue))
  			  {
  				tempInvalid.add(ce);
  				continue;
  			  }
			}
			// Candidates sharing an invalid element's identifier, or having none, are excluded as
			// well.
			if (invalidIdentValue.equals(candidateIdentValue))
			{
		  	  tempInvalid.add(ce);
			}
			else if (candidateIdentValue.equals("")) //$NON-NLS-1$
			{
			  tempInvalid.add(ce);
			}
		  }
        }			
	  }
	 
	  // Identifiers are de-duplicated in list order and null identifiers are skipped.
	  for (EObject ce : candidateElements)
	  {
		String identFeatureValue = (String)ce.eGet(identFeature);
	    if (identFeatureValue != null && !candidateElementResult.contains(identFeatureValue))
	      candidateElementResult.add(identFeatureValue);
	  }
	  return candidateElementResult;
    }
    return candidateElementResult;
  }
  
  public static List<String> getAllExtendsValues(IFile strutsConfigFile, ElementType type)
  {
	return getAllExtendsValues(strutsConfigFile, type, null);
  }
  
  public static List<String> getAllExtendsValues(IFile strutsConfigFile, ElementType type, String parentAMPath)
  {
	ArrayList<String> result = new ArrayList<String>();
	if (strutsConfigFile == null)
	  return result;
	StrutsArtifactEdit strutsArtifactEdit = null;
	try 
	{
	  // The edit is always disposed in the finally block, including when the delegate throws.
	  strutsArtifactEdit = StrutsArtifactEdit.getStrutsArtifactEditForWrite(strutsConfigFile);
	  StrutsConfig strutsConfig = strutsArtifactEdit.getStrutsConfig();
	  return getAllExtendsValues(strutsConfig, type, parentAMPath);
	}
	finally
	{
  	  if (strutsArtifactEdit != null)
  		strutsArtifactEdit.dispose();
	}
  }
  
  public static List<String> getAllExtendsValues(StrutsConfig strutsConfig, ElementType type)
  {
	return getAllExtendsValues(strutsConfig, type, null);
  }
  
  public static List<String> getAllExtendsValues(StrutsConfig strutsConfig, ElementType type, String parentAMPath)
  {
	ArrayList<String> result = new ArrayList<String>();
	if (strutsConfig == null)
	  return result;
	StrutsconfigPackage scp = StrutsconfigPackage.eINSTANCE;
	EStructuralFeature identFeature = null;
	EList<?> global_eobjs = null;
	EList<?> local_eobjs = null;
	// Unlike getAcyclicExtendValues, nothing is excluded here; every identifier of the chosen kind
	// is offered.
	switch (type)
	{
	  case FORMBEAN:
	  {
		identFeature = scp.getFormBean_Name();
		global_eobjs = strutsConfig.getFormBeans();
		break;
	  }
	  case ACTION:
	  {
		identFeature = scp.getActionMapping_Path();
		global_eobjs = strutsConfig.getActionMappings();
		break;
	  }
	  case FORWARD:
	  {
	    identFeature = scp.getForward_Name();
	    // For forwards and exceptions, the local elements come from the first action mapping whose
	    // path equals parentAMPath; a null or empty path, or no match, yields the global ones
	    // only.
	    ActionMapping am = getFirstMatchingActionMapping(strutsConfig, parentAMPath);
		global_eobjs = strutsConfig.getGlobalForwards();
		if (am != null)
		{
	      local_eobjs = am.getForwards();
		}
		break;
	  }
	  case EXCEPTION:
	  {
	    identFeature = scp.getException0_Handler();
	    ActionMapping am = getFirstMatchingActionMapping(strutsConfig, parentAMPath);
		global_eobjs = strutsConfig.getGlobalExceptions();
		if (am != null)
		{
		  local_eobjs = am.getExceptions();
		}
		break;
	  }
	}
	
	if (global_eobjs != null)
	{
	  for (Object o : global_eobjs)
	  {
		EObject eob = (EObject)o;
	    String tempIdent = (String)eob.eGet(identFeature); 
	    // Globals are added before locals, so a local element named like a global one adds nothing
	    // new.
	    if (!result.contains(tempIdent) && tempIdent != null)
		{
	      result.add(tempIdent);
		}
	  }
	}
	
	if (local_eobjs != null)
	{
	  for (Object o : local_eobjs)
	  {
		EObject eob = (EObject)o;
	    String tempIdent = (String)eob.eGet(identFeature);  	    
	    if (!result.contains(tempIdent) && tempIdent != null)
        {
          result.add(tempIdent);
        }
	  }
	  return result;
	}
	
	return result;
  }

  private static ActionMapping getFirstMatchingActionMapping(StrutsConfig strutsConfig,String mappingPath)
  {
	ActionMapping mapping = null;
	// A null or empty path returns null without scanning the mappings.
	if (mappingPath == null || mappingPath.equals("")) //$NON-NLS-1$
	  return mapping;
	EList mappings = strutsConfig.getActionMappings();
	ActionMapping tmpMapping;
	for (Iterator iterator = mappings.iterator(); iterator.hasNext();) 
	{
	  tmpMapping = (ActionMapping) iterator.next();
	  // The first mapping in document order wins when several share a path.
	  if (mappingPath.equals(tmpMapping.getPath())) 
	  {
		mapping = tmpMapping;
		break;
	  }
	}
	return mapping;
  }
  
  /**
   * Returns the action mapping paths found in the given module
   */
  public static List<String> getModuleActionPaths(IVirtualComponent component, String moduleName)
  {
    List<String> names = new ArrayList<String>();
	
	try 
	{
      // The module scope limits the search to the named module's configuration.
      SearchScope scope = StrutsReferencesUtil.getModuleScope(component.getProject(), moduleName, null);
      Set<ILink> actionMappings = StrutsSearchUtil.getAllActionMappings(scope, null);
      for (ILink link: actionMappings)
      {
        // Each link's name is taken as the action path; duplicates are kept if the index reports
        // them.
        names.add(link.getName());
      }
	} 
	catch (ReferenceException e) 
	{
      e.printStackTrace();
	}
	
    return names;
  }
  
  public static IContainer getModuleServerRoot(IVirtualComponent component)
  {
	IVirtualFolder rootFolder = component.getRootFolder();
	if (rootFolder != null)
	  return rootFolder.getUnderlyingFolder();
	return null;
  }  
  
  public static String getPathForActionServlet(IVirtualComponent component, String module, String targetPath) 
  {
	// Pattern the target path, then strip the preferred action servlet mapping from it
	String patterned =  getPatterenedPathForActionServlet(component, module, targetPath);
	// The servlet mapping pattern is then stripped from the patterned path, so "*.do" turns
	// "/login.do" into "/login".
	patterned = removePattern(ConfigFileIdentifierQuizMaster.getPreferredActionServletMapping(component),patterned);
	return patterned;
	
  }

  public static String getPatterenedPathForActionServlet(IVirtualComponent component, String module, String targetPath) 
  {
  	if (targetPath == null) 
  	{
  	  return null;
  	}
  	
  	String result = StrutsReferencesUtil.patternActionString(component.getProject(), targetPath, null);
  	return result;
  }
  
  public static String[] getStrutsApplicationResourcesNames(IVirtualComponent component, String module)
  {
	List<String> names = new ArrayList<String>();
	
	try 
	{
    SearchScope moduleScope = StrutsReferencesUtil.getModuleScope(component.getProject(), module, null);
    Set<ILink> messages = StrutsSearchUtil.getMessageResources(moduleScope, null);
  	  for (ILink link: messages)
  	  {
  		// Quotes are trimmed from the raw link text to get the resource name as written.
  		names.add(AbstractWebProvider.trimQuotes(link.getLinkText()));
  	  }
	} 
	catch (ReferenceException e) 
	{
    e.printStackTrace();		
	}
	
	return names.toArray(new String[names.size()]);
  }
  
  public static IFile getStrutsConfigurationFile(StrutsConfig config)
  {
  	if (config == null)
  	{
  	  return null;
  	}
  	// A config not attached to a resource, or no config at all, gives null.
  	Resource configResource = config.eResource();
  	if (configResource == null)
  	{
  	  return null;
  	}
  	return WorkspaceSynchronizer.getFile(configResource);
  }
    
  public static String getUniqueFormBeanName(IVirtualComponent component, String moduleName, String hint)
  {
	// A set, because only membership matters when testing candidate names.
	Set<String> formNames = new HashSet<String>();
	
	try 
	{
      SearchScope scope = StrutsReferencesUtil.getModuleScope(component.getProject(), moduleName, null);
      Set<ILink> formBeans = StrutsSearchUtil.getAllFormBeans(scope, null);
      for (ILink form: formBeans)
      {
    	formNames.add(form.getName());
      }
	} 
	catch (ReferenceException e) 
	{
      e.printStackTrace();
	}

    // A null hint falls back to "formBean".
    String theHint = (hint == null) ? "formBean" : hint; //$NON-NLS-1$

    // With "formBean" and "formBean1" already used, i stops at 2 and "formBean2" is returned; when
    // the search fails the set stays empty and the bare hint comes back.
    int i = 0;

    //--ensure name is unique
    while (formNames.contains(createPath(theHint, i)))
  	{
  	  i++;
  	}

    return createPath(theHint, i);
  }

  public static boolean isDynaForm(String typeName)
  {
  	// Only an exact match counts; subclasses are handled by isSubClassOfDynaForm.
  	return ORG_APACHE_STRUTS_ACTION_DYNA_ACTION_FORM.equals(typeName);
  }
  
  /**
   * Checks if type0 is a subclass of type1. If they are the same
   * class, then they are considered to be of the same class, a subclass,
   * even simple a superclass.
   * @param typeName0 The name of the class.
   * @param typeName1 The name of the superclass.
   * @throws JavaModelException
   */
  public static boolean isSubclassOf(String typeName0, String typeName1, IJavaProject javaProject) throws JavaModelException
  {
	// Equal names return true without looking up either type.
	if (typeName0.equals(typeName1))
	{
	  return true;
	}
	
	IType type0 = javaProject.findType(typeName0);
	IType type1 = javaProject.findType(typeName1);

	// If either name does not resolve in the project, the answer is false.
	if (type0 != null && type1 != null)
	{
  	ITypeHierarchy hierarchy = type0.newSupertypeHierarchy(null); 
  	
  	// getAllSupertypes covers superclasses and interfaces alike, transitively.
  	IType[] superTypes = hierarchy.getAllSupertypes(type0);
  	for (int i=0; i<superTypes.length; i++)
  	{
  	  if (superTypes[i].equals(type1))
  	  {
  		return true;
  	  }
  	}
	  return false;
	}
	return false;
  } 
  
  public static boolean isSubClassOfDynaForm(IType type)
  {
  	if (type != null)
  	{
  	  try 
      { 
        // Get IType and all super-types
        ITypeHierarchy typeHierarchy = type.newSupertypeHierarchy(null);
        // getAllTypes includes the type itself, so DynaActionForm itself also returns true.
        IType[] typePlusSuperTypes = typeHierarchy.getAllTypes();
        // Check each type to see if it is an DynaActionForm
        for(IType t : typePlusSuperTypes) 
        {
          if (ORG_APACHE_STRUTS_ACTION_DYNA_ACTION_FORM.equals(t.getFullyQualifiedName()))
          {
  		    return true;
          }
        }
        return false;
      } catch(JavaModelException jmx) {
  		// A JDT failure is logged and treated as not a dynamic form.
  		StrutsPlugin.getLogger().log(jmx);
  		return false;
      }
    }
    return false;
  }

  /**
   * Returns the path matched by the wildcard of urlPattern with a leading slash, the link itself
   * for an exact pattern, or null when the link does not fit.
   */
  public static String removePattern(String urlPattern,String rawlink) 
  {
	int ind = urlPattern.indexOf('*');
	// Extension pattern: "*.do" with "/login.do" drops the last three characters (length 9 - 4 + 1
	// = 6), giving "/login".
	if (ind == 0) 
	{
	  String s = urlPattern.substring(1);
	  if (rawlink.endsWith(s)) 
	  {
        return rawlink.substring(0,rawlink.length()-urlPattern.length()+1);
      }
	} 
	else if (ind == urlPattern.length()-1) 
	{
	  if (rawlink.startsWith(urlPattern.substring(0,ind))) 
	  {
		rawlink = rawlink.substring(urlPattern.length()-1);
		return '/' + rawlink;
	  }
	} 
	else if (ind == -1)
	{
	  // No wildcard means only an identical link matches, and it is returned unchanged.
	  if (rawlink.equals(urlPattern)) 
	  {
        return rawlink;
      }	
	} 
	else 
	{
	  String prefix = urlPattern.substring(0,ind);
	  String suffix = urlPattern.substring(ind+1);
      if (rawlink.startsWith(prefix) && rawlink.endsWith(suffix)) 
      {
		int endInd = rawlink.length()-suffix.length();
		rawlink = rawlink.substring(prefix.length(),endInd);
		return '/' + rawlink;
      }
	}
	return null;
  }

  public static String transposeModuleName(String moduleName)
  {
	String result = moduleName;
	if (result == null)
	  result = ""; //$NON-NLS-1$
	// Null and the default module name both become the empty string.
	if (result.equals(DEFAULTMODULE))
	{
	  result = ""; //$NON-NLS-1$
	}
	return result;
  }

  /**
   * The handle of the file when the image holds it as a struts-config file handle, else null.
   */
  public static IHandle getStrutsConfigFileHandle(IFile file)
  {
	IHandle handle = Model2ImageUtil.getFileHandleFor(file);
	// A handle of any other type, or no handle, gives null.
	if (handle != null && handle.getType().equals(StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE))
	  return handle;
	return null;
  }

  /**
   * The type of the form bean; a bean without a type takes the type of the bean it extends in
   * the same struts-config (Struts 1.3 inheritance). Null when no type is found.
   */
  public static String getFormBeanType(FormBean formBean)
  {
	// The visited set ends the walk on an extends cycle: if A extends B and B extends A, and
	// neither has a type, the loop stops on revisiting A and returns null.
	Set visited = new HashSet();
	while (formBean != null && visited.add(formBean))
	{
	  // The nearest declared type wins; a bean with its own type ignores what it extends.
	  if (formBean.getType() != null)
		return formBean.getType();
	  String extended = formBean.getExtends0();
	  FormBean next = null;
	  // The parent is looked up by name only in the same struts-config, and only the first bean
	  // with that name is used.
	  if (extended != null && formBean.eContainer() instanceof StrutsConfig)
	  {
		for (Iterator it = ((StrutsConfig) formBean.eContainer()).getFormBeans().iterator(); it.hasNext() && next == null;)
		{
		  FormBean candidate = (FormBean) it.next();
		  if (extended.equals(candidate.getName()))
			next = candidate;
		}
	  }
	  formBean = next;
	}
	return null;
  }

  /**
   * The file-system location of the struts-config file that holds the handle's element, as links
   * take their source location; null when no file handle is found above the handle.
   */
  public static String getSourceLocation(IHandle handle)
  {
	// The search starts at the parent, so a file handle passed in directly is not itself used.
	IHandle parent = handle == null ? null : handle.getParent();
	while (parent != null && !(parent instanceof FileHandle))
	  parent = parent.getParent();
	// A file without a local file-system location also gives null.
	if (parent == null || ((FileHandle) parent).getFile().getLocation() == null)
	  return null;
	return ((FileHandle) parent).getFile().getLocation().toString();
  }
 }
