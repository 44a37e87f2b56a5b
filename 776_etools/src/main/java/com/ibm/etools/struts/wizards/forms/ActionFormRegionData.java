/*
 * Holds the choices an ActionForm-creation wizard collects: form properties stored in a FieldMap,
 * which reset and validate method stubs to generate, and the FormBean mapping entry that is filled
 * in and returned. Property names that undot splits into several segments are stored as nested
 * fields, and single names as plain fields. Each reset or validate setter updates its boolean flag
 * and the matching signature string in the stubs set together, so isCreateStub agrees with the
 * getters. A mapping must be set through setMapping or setFormBean before composeFormBeanMapping
 * or the name and type setters are used, since those read it without a null check.
 */
package com.ibm.etools.struts.wizards.forms;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.wizards.wrf.StrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

public class ActionFormRegionData extends StrutsRegionData implements IActionFormRegionData {

  /**
   * Filled by createValidStubs with the same four signature strings that the reset and validate
   * setters put into stubs.
   */
  protected Vector validStubs = new Vector ();

  /**
   * Signature strings of the stubs currently selected; isCreateStub matches on the exact text,
   * including the trailing space, so callers must pass an identical string.
   */
  protected HashSet stubs = new HashSet ();
  /**
   * Every accessor added or removed goes through this map, and getAccessors reads from it rather
   * than from the accessors field.
   */
  protected FieldMap fieldMap = new FieldMap ();
  protected boolean doReset = false;
  protected boolean doResetHttp = false;
  protected boolean doValidate = false;
  protected boolean doValidateHttp = false;
  protected Hashtable imports = new Hashtable ();

  protected LinkedHashSet accessors = new LinkedHashSet ();

  protected boolean allowCreateMapping = true;

  protected FormBean formBean = null;
  protected FormBean mapping = null;

  private boolean skipBeanMappingAndConfigurationPages = false;

  public ActionFormRegionData () {
    super ();
    wtPrefix = null; //  we don't use default prefix names
  }

  public void addAccessor ( Accessor a ) {
    addAccessor ( a.getName (), a.getType () );
  }

  /**
   * Calls with an empty name or type are ignored, so a half-filled row in the wizard adds nothing;
   * a name that undot splits into more than one segment is stored with its full segment list and
   * count through addNested, while a single segment goes in directly under the original name.
   */
  public void addAccessor ( String propName, String type ) {
    if (WizardUtils.isEmpty ( propName ) || WizardUtils.isEmpty ( type )) //  not ready
      return;

    java.util.List fields = com.ibm.etools.model2.base.util.WizardUtils.undot ( propName );
    int size = fields.size ();

    // An empty segment list only trips the assertion; with assertions disabled the call stores
    // nothing.
    if (size < 1)
      assert ( false ); //  bullshit string

    else if (size == 1) {
      FieldMap fm = getFieldMap ();
      fm.putField ( propName, type );
    } else {
      FieldMap fm = getFieldMap ();
      fm.addNested ( fields, type, size );
    }
  }

  public boolean allowCreateFormBeanMapping () {
    return allowCreateMapping;
  }

  /**
   * Keeps the mapping's type if it is non-empty; otherwise uses the fully qualified name of the
   * class being generated when the class name is a valid Java name, else null, and writes the
   * result back through the one-argument overload.
   */
  public FormBean composeFormBeanMapping () {
    assert ( mapping != null );

    String typename = mapping.getType ();

    if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty ( typename )) {

      if (com.ibm.etools.model2.base.util.WizardUtils.isValidJavaClassName ( getClassname () ))
        typename = WizardUtils.getFQClassname ( this );
      else
        typename = null;

    }

    return composeFormBeanMapping ( typename );
  }

  /**
   * Overwrites the mapping's type, possibly with null, and returns the same mapping object rather
   * than a copy.
   */
  public FormBean composeFormBeanMapping ( String typename ) {
    assert ( mapping != null );

    mapping.setType ( typename );

    return mapping;
  }

  protected void createValidStubs () {
    validStubs.add ( "org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.ServletRequest request) " );
    validStubs.add ( "org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.HttpServletRequest request) " );
    validStubs.add ( "org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.ServletRequest request) " );
    validStubs.add ( "org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.HttpServletRequest request) " );
  }

  public Collection getAccessors () {
    return getFieldMap ().getAccessors ();
  }

  /**
   * With no component there is no project to search, so an empty array is returned; for a project
   * whose Struts version reads as 0, subclasses of DynaActionForm are filtered out of the list.
   */
  public String[] getActionForms () {
    if (getComponent () == null)
      return new String[0];

    if (StrutsProjectCoreUtil.getStrutsVersion ( getComponent ().getProject () ) == 0)
      return getActionForms ( "org.apache.struts.action.DynaActionForm" );
    else
      return getActionForms ( null );
  }

  /**
   * With no filter type, or when either lookup is empty, the raw ActionForm subclass array is
   * returned as is; only the filtered path drops empty entries and removes each name also found
   * among the filter type's subclasses.
   */
  public String[] getActionForms ( String dafType ) {
    String[] afs = getSubclasses ( "org.apache.struts.action.ActionForm", true );
    if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty ( dafType ))
      return afs;

    if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty ( afs ))
      return afs;

    String dafs[] = getSubclasses ( dafType, true );
    if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty ( dafs ))
      return afs;

    ArrayList ret = new ArrayList ( afs.length );

    for ( int afi = 0; afi < afs.length; afi++ ) {

      if (!com.ibm.etools.model2.base.util.WizardUtils.isEmpty ( afs[afi] ))
        ret.add ( afs[afi] );

    }

    for ( int dafi = 0; dafi < dafs.length; dafi++ ) {
      String daf = dafs[dafi];

      if (!com.ibm.etools.model2.base.util.WizardUtils.isEmpty ( daf ))
        ret.remove ( daf );

    }

    // Order follows the ActionForm subclass lookup, minus the removed names.
    return (String[])ret.toArray ( new String[ret.size ()] );
  }

  public boolean getAllowCreateFormBeanMapping () {
    return allowCreateMapping;
  }

  public String getDefaultJavaPackageSuffix () {
    return "forms";
  }

  public String getDefaultSuperClassName () {
    String ret = "org.apache.struts.action.ActionForm";
    return ret;
  }

  public FieldMap getFieldMap () {
    return fieldMap;
  }

  /**
   * Returns null instead of failing when no mapping has been set.
   */
  public String getFormBeanName () {
    if (mapping == null)
      return null;

    return mapping.getName ();
  }

  public String getFormBeanType () {
    if (mapping == null)
      return null;

    return mapping.getType ();
  }

  public FormBean getMapping () {
    return mapping;
  }

  public boolean getReset () {
    return doReset;
  }

  public boolean getResetHttp () {
    return doResetHttp;
  }

  public boolean getValidate () {
    return doValidate;
  }

  public boolean getValidateHttp () {
    return doValidateHttp;
  }

  public boolean hasFormBean () {
    if (formBean == null)
      return true;

    return false;
  }

  public boolean isCreateStub ( String sfName ) {
    return stubs.contains ( sfName );
  }

  public boolean isSkipBeanMappingAndConfigurationPages () {
    return skipBeanMappingAndConfigurationPages;
  }

  /**
   * Mirrors addAccessor: the name is split the same way so the entry is removed from the same
   * plain or nested place it was stored in.
   */
  public void removeAccessor ( Accessor a ) {
    assert ( a != null );

    String name = a.getName ();
    String type = a.getType ();

    if (WizardUtils.isEmpty ( name ) || WizardUtils.isEmpty ( type )) //  not ready
      return;

    java.util.List fields = com.ibm.etools.model2.base.util.WizardUtils.undot ( name );
    int size = fields.size ();

    if (size < 1)
      assert ( false ); //  bullshit string

    else if (size == 1) {
      FieldMap fm = getFieldMap ();
      fm.removeField ( name );
    } else {
      FieldMap fm = getFieldMap ();
      fm.removeNested ( fields, size );
    }
  }

  public void setAllowCreateFormBeanMapping ( boolean createMapping ) {
    allowCreateMapping = createMapping;
  }

  public void setFormBean ( FormBean fb ) {
    mapping = fb;
  }

  /**
   * Needs a mapping to be set first; the null mapping is not guarded here.
   */
  public void setFormBeanName ( String fbn ) {
    getMapping ().setName ( fbn );
  }

  public void setFormBeanType ( String fbt ) {
    getMapping ().setType ( fbt );
  }

  public void setMapping ( FormBean fb ) {
    mapping = fb;
  }

  /**
   * Each of the four setters pairs its flag with its own signature string, so flag and stub set
   * stay in step whichever way the value changes.
   */
  public void setReset ( boolean set ) {
    doReset = set;

    if (set)
      stubs.add ( "org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.ServletRequest request) " );
    else
      stubs.remove ( "org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.ServletRequest request) " );
  }

  public void setResetHttp ( boolean set ) {
    doResetHttp = set;

    if (set)
      stubs.add ( "org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.HttpServletRequest request) " );
    else
      stubs.remove ( "org.apache.struts.action.ActionForm#reset(ActionMapping mapping, javax.servlet.HttpServletRequest request) " );
  }

  public void setSkipBeanMappingAndConfigurationPages ( boolean skipBeanMappingAndConfigurationPages ) {
    this.skipBeanMappingAndConfigurationPages = skipBeanMappingAndConfigurationPages;
  }

  public void setValidate ( boolean set ) {
    doValidate = set;

    if (set)
      stubs.add ( "org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.ServletRequest request) " );
    else
      stubs.remove ( "org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.ServletRequest request) " );
  }

  public void setValidateHttp ( boolean set ) {
    doValidateHttp = set;

    if (set)
      stubs.add ( "org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.HttpServletRequest request) " );
    else
      stubs.remove ( "org.apache.struts.action.ActionForm#validate(ActionMapping mapping, javax.servlet.HttpServletRequest request) " );
  }
}
