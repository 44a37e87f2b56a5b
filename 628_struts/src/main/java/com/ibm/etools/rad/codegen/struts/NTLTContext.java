/*
 * Per-cluster state carrier for Struts generation, extending VisitorContext. Generators read and
 * write the cluster component, text builders for form beans, action mappings, global forwards and
 * resources, the workspace and model projects, presentation settings, folder paths, a listener and
 * the result object. resetVisitorContext clears only the folder paths and listener, so other
 * settings survive a reset. getObjectName builds the element label that NTLTGenerator puts into
 * its error messages.
 */
package com.ibm.etools.rad.codegen.struts;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.codegen.GenerationListener;
import com.ibm.etools.rad.codegen.RADGeneratorResult;
import com.ibm.etools.rad.codegen.struts.bld.vaf.TextBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaf.TextSectionBuilder;
import com.ibm.etools.rad.codegen.struts.gen.GenerationOperationResult;
import com.ibm.etools.rad.codegen.struts.jef.VisitorContext;
import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.RADProject;

import java.util.Hashtable;

import org.eclipse.core.resources.IProject;


/**
 * Visitor context representing a single Interaction Cluster to struts
 * code generation.  This context holds the information used to
 * generate the struts application.
 */

public class NTLTContext extends VisitorContext
{

  public static final String copyright="Licensed Materials -- Property of Acme Tools Ltd\n(c) Copyright Acme Tools Ltd, 2001 - All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd.";
  private RADComponent       _cluster;
  private TextSectionBuilder _formBeans;
  private TextSectionBuilder _actionMappings;
  private TextSectionBuilder _globalForwards;
  private TextBuilder        _strutsResources;
  private IProject           _project;
  private RADProject       _radProject;
  /**
   * Starts at 1; the setter accepts any int with no range check.
   */
  private int                _generationLevel = 1;
  private String             _styleSheetName, _logoName;  
  private String _packageName   = null;
  private GenerationListener _listener;
  /**
   * Starts at 0 until setLogoHeight is called.
   */
  private int                _logoHeight = 0;
  /**
   * Starts at 1; like the generation level it is stored without validation.
   */
  private int                _version = 1;
  private String             _listViewStyle;
  /**
   * Starts as an empty Hashtable, so getGlobalForwardsList returns non-null until
   * setGlobalForwardsList replaces it, possibly with null.
   */
  private Hashtable          _globalForwardsList = new Hashtable();
  /**
   * Typed as GenerationOperationResult while the accessors use RADGeneratorResult.
   */
  private GenerationOperationResult genResult ;
  private String             _relativeJavaFolder;
  private String             _relativeWebContextFolder;
  private String             _relativeWebInfFolder;

  /**
   * The flags go unchanged to VisitorContext; NTLTGenerator's default constructor passes 15.
   */
  public NTLTContext(int flags)
  {
    super(flags);
  }

  /**
   * Pairs with getRADComponent, which returns this same reference.
   */
  public void setInterfaceCluster(RADComponent ic)
  {
    _cluster = ic;
  }

  public RADComponent getRADComponent()
  {
    return _cluster;
  }

  public TextSectionBuilder getActionMappings()
  {
    return _actionMappings;
  }

  public void setActionMappings(TextSectionBuilder sb)
  {
    _actionMappings = sb;
  }

  public TextSectionBuilder getGlobalForwards()
  {
    return _globalForwards;
  }

  public void setGlobalForwards(TextSectionBuilder sb)
  {
    _globalForwards = sb;
  }

  public TextSectionBuilder getFormBeans()
  {
    return _formBeans;
  }

  public void setFormBeans(TextSectionBuilder sb)
  {
    _formBeans = sb;
  }

  public TextBuilder getStrutsResources()
  {
    return _strutsResources;
  }

  public void setStrutsResources(TextBuilder tb)
  {
    _strutsResources = tb;
  }

  public IProject getProject()
  {
    return _project;
  }

  public void setProject(IProject ip)
  {
    _project = ip;
  }

  public RADProject getRADProject()
  {
    return _radProject;
  }

  public void setRADProject(RADProject rp)
  {
    _radProject = rp;
  }

  public int getGenerationLevel()
  {
    return _generationLevel;
  }

  public void setGenerationLevel(int level)
  {
    _generationLevel = level;
  }

  public void setStyleSheetName(String styleSheetName)
  {
    _styleSheetName = styleSheetName;
  }

  public String getStyleSheetName()
  {
    return _styleSheetName;
  }

  public void setLogoName(String logoName)
  {
    _logoName = logoName;
  }

  public String getLogoName()
  {
    return _logoName;
  }

  public String getPackageName()
  {
    return _packageName;
  }

  public void setPackageName(String packageName)
  {
    _packageName = packageName;
  }


  public GenerationListener getListener()
  {
    return _listener;
  }


  public void setListener(GenerationListener listener)
  {
    _listener = listener;
  }

  public int getLogoHeight()
  {
    return _logoHeight;
  }

  
  public void setLogoHeight(int logoHeight)
  {
    _logoHeight = logoHeight;
  }
  
  /**
   * Reads the name from the IProject, so setProject must first receive a non-null project or this
   * throws NullPointerException.
   */
  public String getProjectName()
  {
    return _project.getName();
  }

  
  public int getVersion()
  {
    return _version;
  }

  public void setVersion(int version)
  {
    _version = version;
  }

  public void setListViewStyle(String listStyle)
  {
    _listViewStyle = listStyle;
  }
  public String getListViewStyle()
  {
    return _listViewStyle;
  }
  public Hashtable getGlobalForwardsList()
  {
    return _globalForwardsList;
  }
  
  public void setGlobalForwardsList(Hashtable globalForwardsList)
  {
    this._globalForwardsList = globalForwardsList;
  }

  public RADGeneratorResult getGenResult() {
    return this.genResult;
  }

  /**
   * The cast means passing any RADGeneratorResult that is not a GenerationOperationResult throws
   * ClassCastException here; null passes through.
   */
  public void setGenResult(RADGeneratorResult result) {
    this.genResult = (GenerationOperationResult)result;
  }

  public String getRelativeJavaFolder() {
    return _relativeJavaFolder;
  }

  public String getRelativeWebContextFolder() {
    return _relativeWebContextFolder;
  }

  public void setRelativeJavaFolder(String str) {
    _relativeJavaFolder = str;
  }

  public void setRelativeWebContextFolder(String str) {
    _relativeWebContextFolder = str;
  }

  public String getRelativeWebInfFolder() {
    return _relativeWebInfFolder;
  }

  public void setRelativeWebInfFolder(String str) {
    _relativeWebInfFolder = str;
  }

  /**
   * Runs the superclass reset first, then clears the three folder paths and the listener. The
   * cluster, builders, projects, package name, forwards table and result are kept.
   */
  public void resetVisitorContext() {
    super.resetVisitorContext();
    
    // Paths become empty strings rather than null, so callers concatenating them after a reset get
    // no null text.
    _relativeJavaFolder = "";
    _relativeWebContextFolder = "";
    _relativeWebInfFolder = "";

    _listener = null;

  }

  /**
   * Elements that are not RADEntity instances, including null, yield an empty string because
   * instanceof is false for null.
   */
  public String getObjectName(RefObject element) {
	String objectName = "";  
	if (element instanceof RADEntity) {
		// Subtype tests run in order, so an element that is both BusinessLogic and InteractionUnit
		// gets the BusinessLogic prefix. A DataSource named Orders yields DataSource Orders.
		if (element instanceof BusinessLogic) {
			objectName = "BusinessLogic " + ((RADEntity)element).getName();
		}
		else if (element instanceof InteractionUnit) {
			objectName = "InteractionUnit " + ((RADEntity)element).getName();
		}
		else if (element instanceof DataSource) {
			objectName = "DataSource " + ((RADEntity)element).getName();
		}
		else {
			// Other RADEntity kinds get the bare name. A null name is returned as null here,
			// whereas the prefixed branches yield text such as InteractionUnit null.
			objectName = ((RADEntity)element).getName();
		}
	}
	
    
	return(objectName);
  }

}
