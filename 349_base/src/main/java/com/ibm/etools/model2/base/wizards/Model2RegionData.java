/*
 * Holds the state the model2 wizards share on top of the inherited type region data: how a backing
 * class is handled, whether to edit when finished, the last SWT event, container text, a
 * superclass name and the target virtual component. Many accessors read or write inherited wt
 * fields directly, so this class and its superclass see the same values. Java lookups follow one
 * chain: the component gives the project, the project gives the Java project, and that Java
 * project finds types and the package fragment root. The root and the package fragment are filled
 * in lazily on first request and kept in the inherited fields afterward.
 */
package com.ibm.etools.model2.base.wizards;

import com.ibm.etools.model2.base.util.BackingApproach;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.webtools.wizards.basic.TypeRegionData;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Event;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * TypeRegionData subclass holding the state shared by the model2 wizards
 */
public abstract class Model2RegionData extends TypeRegionData implements IModel2RegionData
{
  // the model id that stands for reuse
  protected static final String REUSE_MODEL_ID = "reuseModel"; //$NON-NLS-1$

  /**
   * Starts as a fresh BackingApproach; the backing query and setter methods below all act on
   * whichever instance this field holds at the time.
   */
  protected BackingApproach backing = new BackingApproach();
  
  /**
   * Defaults to true until setEditWhenFinished changes it.
   */
  protected boolean editWhenFinished     = true;

  /**
   * Read by both getDC and isDC, which return the same value; it starts out true.
   */
  protected boolean dC                   = true;
  
  /**
   * Public, so callers can also read or write it without going through getLastEvent and
   * setLastEvent.
   */
  public Event lastEvent           = null;

  /**
   * Starts as an empty string rather than null, so getContainerText returns a non-null value until
   * setContainerText is given null.
   */
  protected String containerText          = "";
  protected String superClassName         = null;
  
  protected IVirtualComponent virtualComponent = null;

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#clearLastEvent()
   */
  public void clearLastEvent ()
  {
    lastEvent = null;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#dispose()
   */
  public void dispose()
  {
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#finalize()
   */
  public void finalize() throws Throwable
  {
    // The interface declares finalize as public, so this override has to widen the inherited
    // protected access to public.
    super.finalize();
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getBacking()
   */
  public BackingApproach getBacking()
  {
    return backing;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getCFS()
   */
  public boolean getCFS()
  {
    // Reads the same inherited flag as isCFS, and setCFS writes it.
    return this.wtCreateSuperClassConstructors;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getClassname()
   */
  public String getClassname()
  {
    // The class name is stored as the inherited prefix, so this and setClassname share that one
    // value.
    return getPrefix();
  }
  
  public IVirtualComponent getComponent() 
  {
    return virtualComponent;  
  }  
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getContainerText()
   */
  public String getContainerText()
  {
    return containerText;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getDC()
   */
  public boolean getDC()
  {
    return dC;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getIAMs()
   */
  public boolean getIAMs()
  {
    // Reads the same inherited flag as isIAMs, and setIAMs writes it.
    return this.wtCreateInheritedAbstractStubs;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getJavaPackageFragment()
   */
  public IPackageFragment getJavaPackageFragment()
  {
    // Fills the inherited fragment from WizardUtils only while it is still null, so the default is
    // tried before the superclass getter runs; a fragment that is already set is left alone.
    if (this.wtPackageFragment == null ) {
      this.wtPackageFragment = WizardUtils.getDefaultJavaPackageFragment(this);
    } // if 
    return super.getJavaPackageFragment();
  }
  
  /**
   * Resolves the package fragment root from the destination folder when not yet set
   */
  public IPackageFragmentRoot getJavaPackageFragmentRoot()
  {
    // Resolves the root only while the field is null. If the Java project or the destination
    // folder is missing, it stays null and the next call tries again. Once set, the root is kept,
    // and a later setDestinationFolder does not re-resolve it.
    if (this.wtPackageFragmentRoot == null) {
      IJavaProject jp = WizardUtils.getJavaProject( this );
      IContainer df = WizardUtils.getDestinationFolder( this );
      if( jp != null && df != null ) {
        IPackageFragmentRoot pfr = jp.getPackageFragmentRoot(df);
        this.setJavaPackageFragmentRoot(pfr);
      } // if 
    } // if 
    return this.wtPackageFragmentRoot;
  }
  
  /**
   * @return the Java project of the component's project, or null
   */
  public IJavaProject getJavaProject()
  {
    IProject project = getProject();
    // No component gives no project, and no project gives a null Java project; every lookup built
    // on this method then yields null.
    return ( (project != null) ? JavaCore.create(project) : null);  
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getLastEvent()
   */
  public Event getLastEvent()
  {
    return lastEvent;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getPackageFragmentRoot()
   */
  public IPackageFragmentRoot getPackageFragmentRoot()
  {
    // Goes through the lazy resolver so the interface getter and getJavaPackageFragmentRoot always
    // agree.
    return getJavaPackageFragmentRoot();
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getPackageName()
   */
  public String getPackageName()
  {
    String ret = ""; //$NON-NLS-1$
    // Reads the field directly rather than through getJavaPackageFragment, so no default fragment
    // is created here. A null fragment, or one whose name WizardUtils counts as empty, gives the
    // empty string.
    if (this.wtPackageFragment != null) {
      String pfn = this.wtPackageFragment.getElementName();
      if (!WizardUtils.isEmpty(pfn)) {
        ret = pfn;
      }
    }
    return ret;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getProject()
   */
  public IProject getProject()
  {
    IVirtualComponent component = getComponent();
    // The project comes only from the virtual component set through setComponent.
    return ( (component != null) ? component.getProject() : null);
  }
   
  
  public String getReuseModelId()
  {
    return REUSE_MODEL_ID;   
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getSuperClass()
   */
  public IType getSuperClass()
  {
    return this.wtSuperClass;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getSuperClassName()
   */
  public String getSuperClassName()
  {
    return superClassName;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getType(java.lang.String)
   */
  public IType getType(final String fqn) throws JavaModelException
  {
    final IJavaProject ijp = getJavaProject();  
    // Returns null without searching when there is no Java project or the name is empty; otherwise
    // findType also gives null for a type it cannot find.
    return ( (ijp != null) && !WizardUtils.isEmpty(fqn) ) ? ijp.findType(fqn) : null;
  }

  /**
   * Falls back to this data's component when the superclass has no web component
   */
  public IVirtualComponent getWebComponent()
  {
    // The superclass component wins when present; this data's own component is used only as a
    // fallback.
    IVirtualComponent component = super.getWebComponent();
    if (component == null)
    {
      component = getComponent();
    } // if 
    return component;  
  } // getWebComponent 

  public boolean hasBacking()
  {
    return backing.hasBacking();
  }

  public void initCurrentCodeGenModelIfNecessary()
  {
    // Hands the current code generation model to the inherited initializer, which decides whether
    // any work is needed.
    super.initModelIfNecessary( this.getCurrentCodeGenModel() );
  } // initCurrentCodeGenModelIfNecessary 

 
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#isCFS()
   */
  public boolean isCFS()
  {
	return this.wtCreateSuperClassConstructors;  
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#isDC()
   */
  public boolean isDC()
  {
    return dC;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#isEditWhenFinished()
   */
  public boolean isEditWhenFinished()
  {
    return editWhenFinished;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#isGenerate()
   */
  public boolean isGenerate()
  {
    return backing.isGenerate();
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#getIAMs()
   */
  public boolean isIAMs() 
  {
    return this.wtCreateInheritedAbstractStubs;  
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#isNothing()
   */
  public boolean isNothing()
  {
    return backing.isNothing();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#isReuse()
   */
  public boolean isReuse()
  {
    return backing.isReuse();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#isReuseModel(java.lang.String)
   */
  public boolean isReuseModel(final String mID)
  {
    // mID must not be null, since equals is called on it; the match is exact and case-sensitive
    // against REUSE_MODEL_ID.
    return mID.equals(REUSE_MODEL_ID);
  }
  
  /**
   * Loads the type named by the default superclass name
   */
  protected IType loadDefaultSuperClass()
  {
    return loadDefaultSuperClass(this.getDefaultSuperClassName());
  }
  
  /**
   * Loads the named type from the Java project, or returns null
   */
  protected IType loadDefaultSuperClass(final String newSCN)
  {
    IType ret = null;
    IJavaProject javaProject = getJavaProject();
    // With no Java project the search is skipped and null is returned.
    if (javaProject != null) {
      try {
        ret = findType(javaProject, newSCN);
      }
      catch (JavaModelException e) {
        // A JavaModelException is traced with the requested name and ends as a null result, so
        // callers see the same thing as for a type that is not found.
        WizardUtils.trace(this, "got JavaModelException from newSCN=\"" + newSCN + "\"");
      }
    } // if 
    return ret;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setBacking(com.ibm.etools.model2.base.util.BackingApproach)
   */
  public void setBacking(BackingApproach b)
  {
    // Stores the caller's instance itself, so later setGenerateBacking, setReuseBacking or
    // setNothingBacking calls change the object the caller also holds.
    backing = b;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setCFS(boolean)
   */
  public void setCFS(boolean set)
  {
    this.wtCreateSuperClassConstructors = set;  	
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setClassname(java.lang.String)
   */
  public void setClassname(String classname)
  {
    setPrefix(classname);
  }
  
  public void setComponent ( IVirtualComponent vc )
  {
    virtualComponent = vc;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setContainerText(java.lang.String)
   */
  public void setContainerText(String ct)
  {
    this.containerText = ct;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setDC(boolean)
   */
  public void setDC(boolean dc)
  {
    this.dC = dc;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setDefaultModelIndex(int)
   */
  public void setDefaultModelIndex(int newIndex)
  {
    this.wtModelsRegistryReader.setDefaultModelIndex(newIndex);    
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setDefaultSuperclass()
   */
  public void setDefaultSuperclass()
  {
    // The superclass may be set to null when the default name cannot be found or no Java project
    // exists.
    setSuperClass(loadDefaultSuperClass());
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setDefaultSuperclass(java.lang.String)
   */
  public void setDefaultSuperclass(final String newSCN)
  {
    // Goes through this.setSuperClass, while setSuperClassType calls the superclass setter
    // directly and so skips any override of setSuperClass.
    this.setSuperClass(loadDefaultSuperClass(newSCN));
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setDefaultSuperClassName(java.lang.String)
   */
  public void setDefaultSuperClassName(String s)
  {
    // Writes only the inherited name; call setDefaultSuperclass afterward to load and set the
    // matching type.
    wtDefaultSuperClassName = s;
  }
  
  /**
   * @param newC the destination folder to set
   */
  public void setDestinationFolder(final IContainer newC) 
  {
    // Does not clear an already resolved package fragment root, so a root found from an earlier
    // folder stays in place.
    wtDestinationFolder = newC;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setEditWhenFinished(boolean)
   */
  public void setEditWhenFinished(boolean editWhenFinished)
  {
    this.editWhenFinished = editWhenFinished;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setGenerateBacking()
   */
  public void setGenerateBacking()
  {
    backing.setGenerate();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setIAMs(boolean)
   */
  public void setIAMs(boolean b)
  {
    this.wtCreateInheritedAbstractStubs = b;  
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setJavaPackageFragmentRoot(org.eclipse.jdt.core.IPackageFragmentRoot)
   */
  public void setJavaPackageFragmentRoot(IPackageFragmentRoot ipfr)
  {
    wtPackageFragmentRoot = ipfr;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setJavaPackageName(java.lang.String)
   */
  public void setJavaPackageName(String name)
  {
    // Acts only when the name differs from the current package name, so setting the same name
    // leaves the existing fragment untouched.
    if (!getJavaPackageName().equals(name)) {
      IPackageFragmentRoot root = getJavaPackageFragmentRoot();
      // Without a resolvable root the call does nothing, and the current fragment is kept.
      if (root != null) {
        IPackageFragment fragment = root.getPackageFragment(name);
        setJavaPackageFragment(fragment);
      } // if 
    } // if 
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setLastEvent(org.eclipse.swt.widgets.Event)
   */
  public void setLastEvent (Event e)
  {
    lastEvent = e;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setNothingBacking()
   */
  public void setNothingBacking()
  {
    backing.setNothing();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setReuseBacking()
   */
  public void setReuseBacking()
  {
    backing.setReuse();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setSuperClassName(java.lang.String)
   */
  public void setSuperClassName (String scn)
  {
    superClassName = scn;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.model2.base.wizards.IModel2RegionData#setSuperClassType(org.eclipse.jdt.core.IType)
   */
  public void setSuperClassType(IType type) 
  {
    // Calls the superclass setter directly, so an override of setSuperClass in a subclass is not
    // run here.
    super.setSuperClass(type);
  }
}
