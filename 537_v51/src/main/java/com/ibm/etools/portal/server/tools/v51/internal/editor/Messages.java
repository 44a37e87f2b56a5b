/*
 * Binds every public static String field below to the entry with the same key in this package's
 * messages bundle, so the wizard pages, the editor page and the SSL dialog read localized text as
 * plain fields such as Messages.SSLDialog_3. The binding happens once, in the static initializer,
 * on first use of the class; after that the fields are ordinary shared strings. Each group is
 * numbered from zero, and a field name must match its properties key exactly, because NLS matches
 * fields to keys by name through reflection.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import org.eclipse.osgi.util.NLS;

public final class Messages
  extends NLS
{
  /**
   * Base name handed to NLS; it names a messages properties file in this package, and NLS looks up
   * locale variants of it by the usual suffix rules.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v51.internal.editor.messages";

  /**
   * Text for the JDBC provider wizard page, keys _0 to _31. Renaming a field without renaming its
   * key leaves it unbound, and NLS fills a field whose key is missing with a placeholder message
   * instead of the text.
   */
  public static String JDBCProviderWizardPage_0;

  public static String JDBCProviderWizardPage_1;

  public static String JDBCProviderWizardPage_2;

  public static String JDBCProviderWizardPage_3;

  public static String JDBCProviderWizardPage_4;

  public static String JDBCProviderWizardPage_5;

  public static String JDBCProviderWizardPage_6;

  public static String JDBCProviderWizardPage_7;

  public static String JDBCProviderWizardPage_8;

  public static String JDBCProviderWizardPage_9;

  public static String JDBCProviderWizardPage_10;

  public static String JDBCProviderWizardPage_11;

  public static String JDBCProviderWizardPage_12;

  public static String JDBCProviderWizardPage_13;

  public static String JDBCProviderWizardPage_14;

  public static String JDBCProviderWizardPage_15;

  public static String JDBCProviderWizardPage_16;

  public static String JDBCProviderWizardPage_17;

  public static String JDBCProviderWizardPage_18;

  public static String JDBCProviderWizardPage_19;

  public static String JDBCProviderWizardPage_20;

  public static String JDBCProviderWizardPage_21;

  public static String JDBCProviderWizardPage_22;

  public static String JDBCProviderWizardPage_23;

  public static String JDBCProviderWizardPage_24;

  public static String JDBCProviderWizardPage_25;

  public static String JDBCProviderWizardPage_26;

  public static String JDBCProviderWizardPage_27;

  public static String JDBCProviderWizardPage_28;

  public static String JDBCProviderWizardPage_29;

  public static String JDBCProviderWizardPage_30;

  public static String JDBCProviderWizardPage_31;

  /**
   * Text for the JDBC provider selection page, keys _0 to _28; a new entry needs both a field here
   * and a key of the same name in the bundle.
   */
  public static String JDBCProviderSelectWizardPage_0;

  public static String JDBCProviderSelectWizardPage_1;

  public static String JDBCProviderSelectWizardPage_2;

  public static String JDBCProviderSelectWizardPage_3;

  public static String JDBCProviderSelectWizardPage_4;

  public static String JDBCProviderSelectWizardPage_5;

  public static String JDBCProviderSelectWizardPage_6;

  public static String JDBCProviderSelectWizardPage_7;

  public static String JDBCProviderSelectWizardPage_8;

  public static String JDBCProviderSelectWizardPage_9;

  public static String JDBCProviderSelectWizardPage_10;

  public static String JDBCProviderSelectWizardPage_11;

  public static String JDBCProviderSelectWizardPage_12;

  public static String JDBCProviderSelectWizardPage_13;

  public static String JDBCProviderSelectWizardPage_14;

  public static String JDBCProviderSelectWizardPage_15;

  public static String JDBCProviderSelectWizardPage_16;

  public static String JDBCProviderSelectWizardPage_17;

  public static String JDBCProviderSelectWizardPage_18;

  public static String JDBCProviderSelectWizardPage_19;

  public static String JDBCProviderSelectWizardPage_20;

  public static String JDBCProviderSelectWizardPage_21;

  public static String JDBCProviderSelectWizardPage_22;

  public static String JDBCProviderSelectWizardPage_23;

  public static String JDBCProviderSelectWizardPage_24;

  public static String JDBCProviderSelectWizardPage_25;

  public static String JDBCProviderSelectWizardPage_26;

  public static String JDBCProviderSelectWizardPage_27;

  public static String JDBCProviderSelectWizardPage_28;

  /**
   * Text for the data source selection page, keys _0 to _25.
   */
  public static String DataSourceSelectWizardPage_0;

  public static String DataSourceSelectWizardPage_1;

  public static String DataSourceSelectWizardPage_2;

  public static String DataSourceSelectWizardPage_3;

  public static String DataSourceSelectWizardPage_4;

  public static String DataSourceSelectWizardPage_5;

  public static String DataSourceSelectWizardPage_6;

  public static String DataSourceSelectWizardPage_7;

  public static String DataSourceSelectWizardPage_8;

  public static String DataSourceSelectWizardPage_9;

  public static String DataSourceSelectWizardPage_10;

  public static String DataSourceSelectWizardPage_11;

  public static String DataSourceSelectWizardPage_12;

  public static String DataSourceSelectWizardPage_13;

  public static String DataSourceSelectWizardPage_14;

  public static String DataSourceSelectWizardPage_15;

  public static String DataSourceSelectWizardPage_16;

  public static String DataSourceSelectWizardPage_17;

  public static String DataSourceSelectWizardPage_18;

  public static String DataSourceSelectWizardPage_19;

  public static String DataSourceSelectWizardPage_20;

  public static String DataSourceSelectWizardPage_21;

  public static String DataSourceSelectWizardPage_22;

  public static String DataSourceSelectWizardPage_23;

  public static String DataSourceSelectWizardPage_24;

  public static String DataSourceSelectWizardPage_25;

  /**
   * Text for the configuration variable editor page, keys _0 to _21.
   */
  public static String ConfigurationVariableEditorPage_0;

  public static String ConfigurationVariableEditorPage_1;

  public static String ConfigurationVariableEditorPage_2;

  public static String ConfigurationVariableEditorPage_3;

  public static String ConfigurationVariableEditorPage_4;

  public static String ConfigurationVariableEditorPage_5;

  public static String ConfigurationVariableEditorPage_6;

  public static String ConfigurationVariableEditorPage_7;

  public static String ConfigurationVariableEditorPage_8;

  public static String ConfigurationVariableEditorPage_9;

  public static String ConfigurationVariableEditorPage_10;

  public static String ConfigurationVariableEditorPage_11;

  public static String ConfigurationVariableEditorPage_12;

  public static String ConfigurationVariableEditorPage_13;

  public static String ConfigurationVariableEditorPage_14;

  public static String ConfigurationVariableEditorPage_15;

  public static String ConfigurationVariableEditorPage_16;

  public static String ConfigurationVariableEditorPage_17;

  public static String ConfigurationVariableEditorPage_18;

  public static String ConfigurationVariableEditorPage_19;

  public static String ConfigurationVariableEditorPage_20;

  public static String ConfigurationVariableEditorPage_21;

  /**
   * Text for the SSL dialog, keys _0 to _43, the largest group here.
   */
  public static String SSLDialog_0;

  public static String SSLDialog_1;

  public static String SSLDialog_2;

  public static String SSLDialog_3;

  public static String SSLDialog_4;

  public static String SSLDialog_5;

  public static String SSLDialog_6;

  public static String SSLDialog_7;

  public static String SSLDialog_8;

  public static String SSLDialog_9;

  public static String SSLDialog_10;

  public static String SSLDialog_11;

  public static String SSLDialog_12;

  public static String SSLDialog_13;

  public static String SSLDialog_14;

  public static String SSLDialog_15;

  public static String SSLDialog_16;

  public static String SSLDialog_17;

  public static String SSLDialog_18;

  public static String SSLDialog_19;

  public static String SSLDialog_20;

  public static String SSLDialog_21;

  public static String SSLDialog_22;

  public static String SSLDialog_23;

  public static String SSLDialog_24;

  public static String SSLDialog_25;

  public static String SSLDialog_26;

  public static String SSLDialog_27;

  public static String SSLDialog_28;

  public static String SSLDialog_29;

  public static String SSLDialog_30;

  public static String SSLDialog_31;

  public static String SSLDialog_32;

  public static String SSLDialog_33;

  public static String SSLDialog_34;

  public static String SSLDialog_35;

  public static String SSLDialog_36;

  public static String SSLDialog_37;

  public static String SSLDialog_38;

  public static String SSLDialog_39;

  public static String SSLDialog_40;

  public static String SSLDialog_41;

  public static String SSLDialog_42;

  public static String SSLDialog_43;

  /**
   * The private constructor keeps the class a holder of static fields only; nothing creates an
   * instance.
   */
  private Messages()
  {
    // Do not instantiate
  }

  /**
   * Holds the Class object handed to NLS. It has no initializer and is declared before the static
   * block, so it is still null when that block runs and the lookup below happens on first load.
   */
  static Class		messagesClass;

  static
  {
	  Class cls = messagesClass;
	  if(cls == null){
		  try{
			  // Looks the class up by its own fully qualified name; during its own initialization
			  // this returns the class already being loaded, so the string must change with any
			  // rename or move of the class.
			  cls = Class.forName("com.ibm.etools.portal.server.tools.v51.internal.editor.Messages");
		  }
		  catch(ClassNotFoundException classnotfoundexception){
			  // A checked ClassNotFoundException cannot leave a static initializer, so it is
			  // rethrown as an Error with the same message; the class then fails to initialize and
			  // later uses of it also fail with NoClassDefFoundError.
			  throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		  }
		  // Stores the result so that the field and the class passed to NLS are the same object.
		  messagesClass = cls;
	  }
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, cls);
  }
}
