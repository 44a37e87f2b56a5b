/*
 * Copies option values from the plugin's Eclipse preference store into DB2 routine models (stored
 * procedures, UDFs) and their extended build options, and builds the default stored-procedure and
 * UDF list filters. Each value is found by a key that PreferenceKeyGenerator builds from a group
 * number, an option number and, for most values, a Hashtable of qualifying attributes such as
 * language or target. The init overloads choose the group and attributes, then pass work down
 * through initializeSP/initializeUDF and initializeBuildOptions, which calls initOpts and, for
 * some targets, init390Opts. The debug flag must be set on the extended options before initOpts
 * runs, because it picks the compile and run-time option keys. The class also offers typed get/set
 * wrappers over the store, reflective lookup of named constants, and an attribute-matching helper.
 */
package com.ibm.etools.subuilder.preferences;

import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.obj.BaseOptionsMgr;
import com.ibm.db2.tools.dev.dc.cm.obj.ColorOption;
import com.ibm.db2.tools.dev.dc.mri.OptionResources;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLExtOpt390;
import com.ibm.etools.rlogic.RLExtendedOptions;
import com.ibm.etools.rlogic.RLFilter;
import com.ibm.etools.rlogic.RLFilterElement;
import com.ibm.etools.rlogic.RLFunction;
import com.ibm.etools.rlogic.RLMethod;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SUBuilderOptionsMgr extends BaseOptionsMgr
{
  /**
   * Filters and their last created elements, rebuilt by init() through initSPFilter and
   * initUDFFilter; the getters return whatever the latest call created.
   */
  protected RLFilter spFilter;
  protected RLFilter udfFilter;
  protected RLFilterElement spFelement;
  protected RLFilterElement udfFelement;

  /**
   * Cache for the reflectively loaded constants class; filled on the first getDCConstant call and
   * reused after that.
   */
  static Class dcConstantsClass;

  /**
   * Applies a stored non-empty language choice to OptionResources, then rebuilds both filters,
   * replacing any created earlier.
   */
  public void init()
  {
    String language = getStringValue(3, 57);
    if (language != null && language.length() > 0)
    
      OptionResources.setLanguage(language);
    
    initSPFilter();
    initUDFFilter();
  }

  public static SUBuilderOptionsMgr getMgr()
  {
    return (SUBuilderOptionsMgr)BaseOptionsMgr.getInstance();
  }

  /**
   * Sets the options shared by every routine kind; the caller's group and attribute table pick
   * which stored values apply. The fenced and threadsafe flags are stored as booleans and turned
   * into the keyword strings here.
   */
  protected void initRoutine(RLRoutine routine, int group, Hashtable hashtable)
  {
    routine.setDeterministic(getBoolValue(group, hashtable, 30));
    routine.setFenced(getBoolValue(group, hashtable, 40) ? "FENCED" : "NOT FENCED");
    routine.setThreadsafe(getBoolValue(group, hashtable, 104) ? "THREADSAFE" : "NOT THREADSAFE");
    routine.setDbInfo(getBoolValue(group, hashtable, 21));
    routine.setSqlDataAccess(getStringValue(group, hashtable, 90));
  }

  /**
   * Dispatches on the routine's runtime type; a routine of any other type is left untouched.
   */
  public void init(RLRoutine routine, int build, String lang)
  {
    if (routine instanceof com.ibm.etools.rlogic.RLStoredProcedure)
    {
      init((RLStoredProcedure)routine, build, lang);
    }
    else if (routine instanceof com.ibm.etools.rlogic.RLUDF)
    {
      init((RLUDF)routine, build, lang);
    }
    else
      if (routine instanceof com.ibm.etools.rlogic.RLMethod)
        init((RLMethod)routine, build, lang);
  }

  /**
   * getOpLang returns a pair whose element 0 is a Short target and element 1 the language string,
   * as the casts require. The debug flag is set before initializeBuildOptions because initOpts
   * reads it to choose compile options. The routine's extension list must have at least one
   * element.
   */
  public void init(RLStoredProcedure routine, int target, String lang)
  {
    Object opLang[] = getOpLang(target, lang, 28);
    int build = 203;
    RLExtendedOptions extOpts = (RLExtendedOptions)((List)((RLRoutine)routine).getExtOptions()).get(0);
    extOpts.setForDebug(getBoolValue(74, 25));
    initializeSP(routine, build, (String)opLang[1]);
    initializeSP(routine, ((Short)opLang[0]).shortValue(), (String)opLang[1]);
    initializeBuildOptions(extOpts, ((Short)opLang[0]).shortValue(), (String)opLang[1]);
  }

  /**
   * Stored values are looked up under group 94 with only the language as attribute; the target
   * argument does not take part in the key. The collection id is copied only when the extended
   * options are the RLExtOpt390 kind.
   */
  public void initializeSP(RLStoredProcedure routine, int target, String lang)
  {
    Hashtable hashtable = new Hashtable(1);
    hashtable.put(OptionResources.get(143), lang);
    int group = 94;
    initRoutine(routine, group, hashtable);
    // The result-set count is read with the store's getInt, so a missing key yields 0.
    String key = PreferenceKeyGenerator.getKey(group, hashtable, 84);
    routine.setResultSets(getPreferenceStore().getInt(key));
    RLExtendedOptions extOpts = (RLExtendedOptions)((List)((RLRoutine)routine).getExtOptions()).get(0);
    if ((extOpts instanceof RLExtOpt390))
      ((RLExtOpt390)extOpts).setColid(getStringValue(group, hashtable, 10));
  }

  /**
   * Same sequence as the stored-procedure overload, using option 28's counterpart 29 for getOpLang
   * and 26 for the debug flag.
   */
  public void init(RLUDF routine, int target, String lang)
  {
    Object opLang[] = getOpLang(target, lang, 29);
    RLExtendedOptions extOpts = (RLExtendedOptions)((List)((RLRoutine)routine).getExtOptions()).get(0);
    extOpts.setForDebug(getBoolValue(74, 26));
    initializeUDF(routine, 203, (String)opLang[1]);
    initializeUDF(routine, ((Short)opLang[0]).shortValue(), (String)opLang[1]);
    initializeBuildOptions(extOpts, ((Short)opLang[0]).shortValue(), (String)opLang[1]);
  }

  /**
   * Keys use group 118 with two attributes, a fixed pair from OptionResources plus the language.
   * After the shared options, four UDF flags come from the store, while as-locator is always false
   * and the scratch-pad length is always "100", whatever is stored.
   */
  public void initializeUDF(RLUDF routine, int target, String lang)
  {
    Hashtable hashtable = new Hashtable(2);
    hashtable.put(OptionResources.get(152), OptionResources.get(196));
    hashtable.put(OptionResources.get(143), lang);
    int group = 118;
    initRoutine(routine, group, hashtable);
    ((RLFunction)routine).setAllowParallel(getBoolValue(group, hashtable, 2));
    ((RLFunction)routine).setFinalCall(getBoolValue(group, hashtable, 42));
    ((RLFunction)routine).setNullCall(getBoolValue(group, hashtable, 73));
    ((RLFunction)routine).setExternalAction(getBoolValue(group, hashtable, 38));
    ((RLFunction)routine).setAsLocator(false);
    ((RLFunction)routine).setScratchPadLength("100");
  }

  /**
   * Only extended options of the RLExtOpt390 kind are filled here; any other kind makes target 236
   * and the method does nothing. Both passes run the same setters, so the second pass's values
   * replace the first's, except external security when the second lookup matches none of its three
   * words. The debug flag is not set here, so the current flag decides compile options.
   */
  public void init(RLStoredProcedure routine, RLExtendedOptions extOpts)
  {
    int target = (extOpts instanceof RLExtOpt390) ? 223 : 236;
    if (target == 223)
    {
      String lang = routine.getLanguage();
      // Falls back to the stored default language when the routine has none.
      if (lang == null)
        lang = getStringValue(74, 28);
      initializeBuildOptions(extOpts, 203, lang);
      initializeBuildOptions(extOpts, target, lang);
    }
  }

  /**
   * Intentionally empty; methods get no build options from this path.
   */
  public void init(RLMethod routine, RLExtendedOptions extOpts)
  {
  }

  /**
   * Build options are keyed by group 9 with target and language attributes. The 390-specific
   * options are applied only for targets 223 or 203, and only when the object really is
   * RLExtOpt390.
   */
  public void initializeBuildOptions(RLExtendedOptions extOpts, int target, String lang)
  {
    int group = 9;
    Hashtable hashtable = new Hashtable(2);
    hashtable.put(OptionResources.get(147), OptionResources.get(target));
    hashtable.put(OptionResources.get(143), lang);
    initOpts(group, hashtable, extOpts);
    if (target == 223 || target == 203)
      if ((extOpts instanceof RLExtOpt390))
        init390Opts(group, hashtable, (RLExtOpt390)extOpts);
  }

  /**
   * Switches a routine between debug and normal build settings and refreshes only the compile
   * options and, for 390-style options, the run-time options. Target starts at 203 and changes
   * only when the connection reports a product name: isUNO gives 236, isDB390 gives 223, isDB400
   * gives 224, and any other product keeps 203.
   */
  public void initForDebug(boolean forDebug, RLRoutine routine, RLDBConnection conn)
  {
    RLExtendedOptions extOpts = (RLExtendedOptions)((List)routine.getExtOptions()).get(0);
    extOpts.setForDebug(forDebug);
    int target = 203;
    if (conn.getDbProductName() != null && conn.getDbProductName().length() > 0)
    {
      // Any failure while building or querying DB2Version is ignored, leaving target at 203.
      try
      {
        DB2Version ver;
        ver = new DB2Version(conn);

        if (ver.isUNO())
        {
          target = 236;
        }
        else 
        {
          if (ver.isDB390())
            target = 223;
          else
            if (ver.isDB400())
              target = 224;
        }
      }
      catch (Exception ex)
      {
      }
    }

    int group = 9;
    Hashtable hashtable = new Hashtable(2);
    hashtable.put(OptionResources.get(147), OptionResources.get(target));
    // Unlike the other paths, the language attribute comes straight from the routine, with no
    // fallback.
    hashtable.put(OptionResources.get(143), routine.getLanguage());
    if (!forDebug)
      extOpts.setCompileOpts(getStringValue(group, hashtable, 14));
    else
      extOpts.setCompileOpts(getStringValue(group, hashtable, 15));
    if ((target == 223 || target == 203) && (extOpts instanceof RLExtOpt390))
    {
      RLExtOpt390 extOpts390 = (RLExtOpt390)extOpts;
      if (!forDebug)
        extOpts390.setRunTimeOpts(getStringValue(group, hashtable, 64));
      else
        extOpts390.setRunTimeOpts(getStringValue(group, hashtable, 65));
    }
  }

  /**
   * Option 15 replaces 14 for compile options when the debug flag is set, e.g. a debug build reads
   * the key for group 9, its attributes, and 15. Classpath compile jars are always cleared to an
   * empty string.
   */
  public void initOpts(int group, Hashtable hashtable, RLExtendedOptions extOpts)
  {
    boolean forDebug = extOpts.isForDebug();
    extOpts.setPreCompileOpts(getStringValue(group, hashtable, 82));
    if (!forDebug)
      extOpts.setCompileOpts(getStringValue(group, hashtable, 14));
    else
      extOpts.setCompileOpts(getStringValue(group, hashtable, 15));
    extOpts.setLinkOpts(getStringValue(group, hashtable, 67));
    extOpts.setClasspathCompileJars("");
  }

  /**
   * Fills the 390-only options from the same group and attribute table as initOpts, with run-time
   * options chosen by the debug flag as 64 or 65.
   */
  public void init390Opts(int group, Hashtable hashtable, RLExtOpt390 extOpts390)
  {
    boolean forDebug = ((RLExtendedOptions)extOpts390).isForDebug();
    extOpts390.setAsuTimeLimit(getIntValue(group, hashtable, 4));
    extOpts390.setStayResident(getBoolValue(group, hashtable, 93));
    extOpts390.setCommitOnReturn(getBoolValue(group, hashtable, 12));
    extOpts390.setWlm(getStringValue(group, hashtable, 125));
    if (!forDebug)
      extOpts390.setRunTimeOpts(getStringValue(group, hashtable, 64));
    else
      extOpts390.setRunTimeOpts(getStringValue(group, hashtable, 65));
    // The stored text is matched ignoring case: DB2 maps to 0, USER to 1, DEFINER to 2. Any other
    // text, including the store's empty string for a missing key, leaves the current setting
    // unchanged.
    String externalSecurity = getStringValue(group, hashtable, 39);
    if (externalSecurity.equalsIgnoreCase("DB2"))
      extOpts390.setExternalSecurity(0);
    else
      if (externalSecurity.equalsIgnoreCase("USER"))
        extOpts390.setExternalSecurity(1);
      else
        if (externalSecurity.equalsIgnoreCase("DEFINER"))
          extOpts390.setExternalSecurity(2);
    extOpts390.setPrelinkOpts(getStringValue(group, hashtable, 79));
    extOpts390.setBindOpts(getStringValue(group, hashtable, 7));
    // Schema and name use options 88 and 87, the same keys read by getProcBuilderSchema and
    // getProcBuilder.
    extOpts390.setBuildSchema(getStringValue(group, hashtable, 88));
    extOpts390.setBuildName(getStringValue(group, hashtable, 87));
    // colid
    if (extOpts390.getColid() != null && extOpts390.getColid().length() > 0)
    {
      // A collection id that is already set is re-read from the routine-level group, 118 for a UDF
      // and 94 otherwise, keyed only by language, the same key initializeSP uses for stored
      // procedures. An empty or missing collection id is left alone.
      RLRoutine r = ((RLExtendedOptions)extOpts390).getRoutine();
      int colidGroup = 94;
      if (r instanceof RLUDF)
        colidGroup = 118;
      Hashtable hashtable2 = new Hashtable(1);
      hashtable2.put(OptionResources.get(143), r.getLanguage());
      extOpts390.setColid(getStringValue(colidGroup, hashtable2, 10));
    }
  }

  /**
   * Unlike the stored-procedure overload, this always sets the debug flag and runs both passes for
   * either kind of extended options. For non-390 options target is 236 and init390Opts never runs,
   * since neither pass has an RLExtOpt390.
   */
  public void init(RLUDF routine, RLExtendedOptions extOpts)
  {
    extOpts.setForDebug(getBoolValue(74, 26));
    int target = (extOpts instanceof RLExtOpt390) ? 223 : 236;
    String lang = routine.getLanguage();
    if (lang == null)
      lang = getStringValue(74, 29);
    initializeBuildOptions(extOpts, 203, lang);
    initializeBuildOptions(extOpts, target, lang);
  }

  /**
   * Builds an enabled stored-procedure filter with two elements: language in "Java SQL" and schema
   * not in three system schemas. spFelement is reassigned, so afterward it refers to the schema
   * element.
   */
  public void initSPFilter()
  {
    spFilter = ModelFactory.getInstance().createFilter("SP");
    spFilter.setEnabled(true);
    spFilter.setAll(true);
    spFelement = ModelFactory.getInstance().createFilterElement("Language", spFilter);
    spFelement.setEnabled(true);
    spFelement.setOperator("in");
    spFelement.setText("Java SQL");
    spFelement = ModelFactory.getInstance().createFilterElement("Schema", spFilter);
    spFelement.setEnabled(true);
    spFelement.setOperator("not in");
    spFelement.setText("SYSFUN SYSPROC SYSIBM");
  }

  /**
   * Builds an enabled UDF filter with one element excluding two system schemas.
   */
  public void initUDFFilter()
  {
    udfFilter = ModelFactory.getInstance().createFilter("UDF");
    udfFilter.setEnabled(true);
    udfFilter.setAll(true);
    udfFelement = ModelFactory.getInstance().createFilterElement("Schema", udfFilter);
    udfFelement.setEnabled(true);
    udfFelement.setOperator("not in");
    udfFelement.setText("SYSFUN SYSPROC");
  }

  public RLFilter getSPFilter()
  {
    return spFilter;
  }

  public RLFilter getUDFFilter()
  {
    return udfFilter;
  }

  public RLFilterElement getSPFelement()
  {
    return spFelement;
  }

  public RLFilterElement getUDFFelement()
  {
    return udfFelement;
  }

  /**
   * The getDefault* methods read the store's registered default for the key, not the user's
   * current value.
   */
  public boolean getDefaultBoolValue(int g, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    return getPreferenceStore().getDefaultBoolean(key);
  }

  public boolean getDefaultBoolValue(int g, Hashtable h, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    return getPreferenceStore().getDefaultBoolean(key);
  }

  public int getDefaultIntValue(int g, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    return getPreferenceStore().getDefaultInt(key);
  }

  public int getDefaultIntValue(int g, Hashtable h, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    return getPreferenceStore().getDefaultInt(key);
  }

  public String getDefaultStringValue(int g, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    return getPreferenceStore().getDefaultString(key);
  }

  public String getDefaultStringValue(int g, Hashtable h, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    return getPreferenceStore().getDefaultString(key);
  }

  /**
   * These getters return the user's current stored value; the store gives false, 0 or an empty
   * string when a key has no value or default.
   */
  public boolean getBoolValue(int g, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    return getPreferenceStore().getBoolean(key);
  }

  public boolean getBoolValue(int g, Hashtable h, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    return getPreferenceStore().getBoolean(key);
  }

  public int getIntValue(int g, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    return getPreferenceStore().getInt(key);
  }

  public int getIntValue(int g, Hashtable h, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    return getPreferenceStore().getInt(key);
  }

  public String getStringValue(int g, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    return getPreferenceStore().getString(key);
  }

  public String getStringValue(int g, Hashtable h, int i)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    return getPreferenceStore().getString(key);
  }

  /**
   * Each setValue overload writes one typed value under the key built from the same group,
   * attribute and option numbers the getters use, so a get with matching arguments reads it back.
   */
  public void setValue(int g, int i, boolean v)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, Hashtable h, int i, boolean v)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, int i, double v)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, Hashtable h, int i, double v)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, int i, float v)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, Hashtable h, int i, float v)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, int i, int v)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, Hashtable h, int i, int v)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, int i, long v)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, Hashtable h, int i, long v)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, int i, String v)
  {
    String key = PreferenceKeyGenerator.getKey(g, i);
    getPreferenceStore().setValue(key, v);
  }

  public void setValue(int g, Hashtable h, int i, String v)
  {
    String key = PreferenceKeyGenerator.getKey(g, h, i);
    getPreferenceStore().setValue(key, v);
  }

  /**
   * Chooses the Java home option by exact version text; any other version, including null, uses
   * option 50.
   */
  public String getJavaHome(String version)
  {
    int option;
    if ("JDK 1.1.8".equals(version))
    {
      option = 48;
    }
    else
    {
      if ("JDK 1.2.2".equals(version))
        option = 49;
      else
        option = 50;
    }

    String jHome = getStringValue(80, option);
    
    return jHome;
  }

  /**
   * Reads through the shared BaseOptionsMgr instance, with group 9 and a target plus language
   * table like initializeBuildOptions.
   */
  public String getProcBuilderSchema(int target, String lang)
  {
    new Short((short) 143);
    Hashtable hashtable = new Hashtable(2);
    hashtable.put(OptionResources.get(147), OptionResources.get(target));
    hashtable.put(OptionResources.get(143), lang);
    return BaseOptionsMgr.getInstance().getStringValue(9, hashtable, 88);
  }

  public String getProcBuilder(int target, String lang)
  {
    new Short((short) 143);
    Hashtable hashtable = new Hashtable(2);
    hashtable.put(OptionResources.get(147), OptionResources.get(target));
    hashtable.put(OptionResources.get(143), lang);
    return BaseOptionsMgr.getInstance().getStringValue(9, hashtable, 87);
  }

  /**
   * Loads the constants class by name once and reads a static field by name; a missing field or
   * any other Exception yields null. The NoClassDefFoundError from classForName is an Error, so
   * these catch blocks do not stop it.
   */
  protected Object getDCConstant(String key)
  {
    Object obj = null;
    try
    {
      Class c;
      if (dcConstantsClass == null)
        c = dcConstantsClass = classForName("com.ibm.db2.tools.dev.dc.util.DCConstants");
      else
        c = dcConstantsClass;
      Field field = c.getDeclaredField(key);
      obj = field.get(null);
    }
    catch (NoSuchFieldException e)
    {
    }
    catch (IllegalArgumentException e2)
    {
    }
    catch (Exception e3)
    {
    }
    return obj;
  }

  /**
   * Returns -1 when the constant is missing or not an Integer, so a real constant of -1 cannot be
   * told apart from absence.
   */
  protected int getDCConstantInt(String key)
  {
    Object obj = getDCConstant(key);
    if (obj != null && obj instanceof Integer)
      return ((Integer)obj).intValue();
    else
      return -1;
  }

  /**
   * Returns null when the constant is missing or not a String.
   */
  protected String getDCConstantString(String key)
  {
    Object obj = getDCConstant(key);
    if (obj != null && obj instanceof String)
      return (String)obj;
    else
      return null;
  }

  /**
   * Test if two objects are equal. If both objects are Strings, then
   * ignore case.
   *
   * @param o1 first object
   * @param o2 second object
   * @return boolean    true if objects are equal (with case ignored for Strings)
   */
  protected static boolean equals(Object o1, Object o2)
  {
    // o1 must be non-null when it is not a String, since its equals is then called directly.
    if (o1 instanceof String)
    {
      if (o2 instanceof String)
        return ((String)o1).equalsIgnoreCase((String)o2);
      else // mismatch types - strings don't match
        return false;
    }
    else
    { // objects will match if equals() returns true
      return o1.equals(o2);
    }
  }

  /**
   * Test 2 Hashtables for key/value matchup.
   *
   * @param h    Hashtable
   * @param hf   Hashtable of restriction filters
   *
   * @return boolean   true if there are no filter attributes, or if all keys
   *                   of the target match a value in the filter list
   */
  public static boolean matchAttributes(Hashtable h, Hashtable hf)
  {
    // With an empty or null filter table the result is true. Otherwise the compound test below
    // reduces to h being non-null and non-empty. Only h's keys are checked: h={lang:"Java"} and
    // hf={lang:"JAVA", target:"x"} match, but h={lang:"Java"} and hf={target:"x"} do not.
    boolean result = true;
    if (hf != null && hf.size() != 0) // filter attributes present
    {
      if (((h == null || h.size() <= 0) || (hf != null && hf.size() != 0))
        && ((h != null && h.size() != 0) || (hf == null && hf.size() <= 0)))
      {
        Enumeration e = h.keys();
        while (e.hasMoreElements())
        {
          Object key = e.nextElement();
          Object fobj = hf.get(key);
          if (fobj == null)
          {
            result = false;
            break;
          }
          Object hobj = h.get(key);
          if (!equals(hobj, fobj))
          {
            result = false;
            break;
          }
        }
      }
      else // no target attributes to match against the filters
        result = false;
    }
    return result;
  }

  /**
   * All typed get and set methods in this class go through this store, owned by the plugin.
   */
  public static IPreferenceStore getPreferenceStore()
  {
    return ((AbstractUIPlugin)SUBuilderPlugin.getPlugin()).getPreferenceStore();
  }

  /**
   * Both arguments are ignored; the default colors are always returned.
   */
  public ColorOption getColorOption(Object g, Short i)
  {
    return BaseOptionsMgr.getDefaultColors();
  }

  /**
   * The getBaseDefault* methods call the superclass versions, bypassing this class's
   * preference-store overrides of the same signatures.
   */
  public int getBaseDefaultIntValue(int g, Hashtable h, int i)
  {
    return super.getIntValue(g, h, i);
  }
  
  public int getBaseDefaultIntValue(Short g, Hashtable h, Short i)
  {
    return super.getIntValue(g, h, i);
  }
  
  public int getBaseDefaultIntValue(int g, int i)
  {
    return super.getIntValue(g, i);
  }
  
  public boolean getBaseDefaultBoolValue(int g, Hashtable h, int i)
  {
    return super.getBoolValue(g, h, i);
  }
  
  public boolean getBaseDefaultBoolValue(int g, int i)
  {
    return super.getBoolValue(g, i);
  }
  
  public String getBaseDefaultStringValue(int g, Hashtable h, int i)
  {
    return super.getStringValue(g, h, i);
  }
  
  public String getBaseDefaultStringValue(int g, int i)
  {
    return super.getStringValue(g, i);
  }
  
  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, keeping the message.
   */
  static Class classForName(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException exception)
    {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
