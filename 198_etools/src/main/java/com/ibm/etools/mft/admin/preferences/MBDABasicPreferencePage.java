/*
 * Builds an Eclipse preference page of checkbox and radio-button editors bound to the plugin's
 * preference store, and broadcasts a preferences event to two models when the user presses OK. The
 * constructor attaches the store, then createFieldEditors adds the editors in a fixed order with
 * blank spacer labels between groups. initDefaults seeds the same keys, which is what an editor
 * falls back to when no value is stored and what Restore Defaults loads. performOk lets the base
 * class save every editor first and only then notifies BAResourcesModel and BAElementsModel.
 */
package com.ibm.etools.mft.admin.preferences;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.event.BAPreferencesEvent;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class MBDABasicPreferencePage extends FieldEditorPreferencePage
    implements IPropertiesConstants, IWorkbenchPreferencePage, IMBDANavigModelEventConstants {

  public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  private BooleanFieldEditor ivShowEmptyProjectsEditor;
  private BooleanFieldEditor ivWarnDeleteAlertsEditor;
  private BooleanFieldEditor ivShowACLRestrictedObjects;
  private BooleanFieldEditor ivShowCMPSuccess;
  private RadioGroupFieldEditor ivTopologyDeploy;
  private RadioGroupFieldEditor ivTopicDeploy;
  private RadioGroupFieldEditor ivProcessArchitecture;

  public MBDABasicPreferencePage() {
    // GRID lets the page lay editors out in a grid whose column count adapts to the widest editor.
    super(GRID);
    // The store must be attached here, before the controls exist, because the base page hands this
    // store to each added editor to load and save its value.
    setPreferenceStore(AdminConsolePluginUtil.getPreferenceStore());
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
   */
  protected void createFieldEditors() {
    // The Preference Page to display/hide "Empty Broker Projects" in the MBDA Navigator tree
    Composite fieldEditorParent = getFieldEditorParent();
    // The key string must match the one in initDefaults exactly, or the editor would fall back to
    // an unset default (false for booleans).
    ivShowEmptyProjectsEditor = new BooleanFieldEditor(
      "SHOW_EMPTY_PROJECTS",
      SHOW_EMPTY_PROJECTS_PREFERENCE_LABEL,
      fieldEditorParent);
    addField(ivShowEmptyProjectsEditor);

    ivShowACLRestrictedObjects =
        new BooleanFieldEditor(
          "SHOW_ACL_RESTRICTED_OBJECTS",
          SHOW_ACL_RESTRICTED_OBJECTS_PREFERENCE_LABEL,
          fieldEditorParent);
    addField(ivShowACLRestrictedObjects);

    ivWarnDeleteAlertsEditor = new BooleanFieldEditor(
      "WARN_DELETE_ALERTS",
      WARN_DELETE_ALERTS_PREFERENCE_LABEL,
      fieldEditorParent);
    addField(ivWarnDeleteAlertsEditor);

    // A blank label spanning three columns and two rows acts as a visual gap before the radio
    // groups.
    createEmptyLabel(fieldEditorParent, SWT.HORIZONTAL, 3, 2);
    // add topology deploy preference control
    String[][] radioBoxNameValueTopology = new String [MBDA_TOPOLOGY_DEPLOY_NAMES.length ][2];
    // Builds {label, value} pairs, where index 0 is shown on the button and index 1 is what gets
    // stored. The labels array must be at least as long as the names array, or this throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < MBDA_TOPOLOGY_DEPLOY_NAMES.length ; i++) {
      radioBoxNameValueTopology [i][0] = MBDA_TOPOLOGY_DEPLOY_LABELS [i];
      radioBoxNameValueTopology [i][1] = MBDA_TOPOLOGY_DEPLOY_NAMES [i];
    }
    // One column puts the buttons in a vertical list, and true draws them inside a titled group
    // box. A stored value matching no entry leaves no button selected.
    ivTopologyDeploy = new RadioGroupFieldEditor(
      "MBDA_TOPOLOGY_DEPLOY",
      MBDA_TOPOLOGY_DEPLOY_PREF_LBL,
      1,
      radioBoxNameValueTopology,
      fieldEditorParent,
      true
    );
    addField(ivTopologyDeploy);

    // This spacer spans only one row, so the gap between the two deploy groups is smaller.
    createEmptyLabel(fieldEditorParent, SWT.HORIZONTAL, 3, 1);
    // add topic deploy preference control
    String[][] radioBoxNameValueTopic = new String [MBDA_TOPIC_DEPLOY_NAMES.length][2];
    for (int i = 0; i < MBDA_TOPIC_DEPLOY_NAMES.length; i++) {
      radioBoxNameValueTopic [i][0] = MBDA_TOPIC_DEPLOY_LABELS [i];
      radioBoxNameValueTopic [i][1] = MBDA_TOPIC_DEPLOY_NAMES [i];
    }
    ivTopicDeploy = new RadioGroupFieldEditor(
      "MBDA_TOPIC_DEPLOY",
      MBDA_TOPIC_DEPLOY_PREF_LBL,
      1,
      radioBoxNameValueTopic,
      fieldEditorParent,
      true
    );
    addField(ivTopicDeploy);

    createEmptyLabel(fieldEditorParent, SWT.HORIZONTAL, 3, 2);
    // add Process Architecture preference control
    String[][] processArchVals = new String[MBDA_EG_PROCESS_ARCHITECTURE_NAMES.length][2];
    for(int i = 0; i < MBDA_EG_PROCESS_ARCHITECTURE_NAMES.length; i++){
    	processArchVals[i][0] = MBDA_EG_PROCESS_ARCHITECTURE_LABELS[i];
    	processArchVals[i][1] = MBDA_EG_PROCESS_ARCHITECTURE_NAMES[i];
    }
    ivProcessArchitecture = new RadioGroupFieldEditor(
    	"MBDA_PROCESS_ARCHITECTURE",
    	MBDA_EG_PROCESS_ARCHITECTURE_PREF_LBL,
    	1,
    	processArchVals,
    	fieldEditorParent,
    	true);
    
    addField(ivProcessArchitecture);

    createEmptyLabel(fieldEditorParent, SWT.HORIZONTAL, 3, 2);
    ivShowCMPSuccess = new BooleanFieldEditor(
      "SHOW_CMP_SUCCESS",
      SHOW_CMP_SUCCESS_LABEL,
      fieldEditorParent);
    addField(ivShowCMPSuccess);
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
   */
  public void init(IWorkbench workbench) {
  }

  /**
   * Registers defaults only and never overwrites saved values. The radio defaults "PROMPT" and
   * "Default" should equal entries of the matching names arrays to preselect a button.
   */
  public static void initDefaults(IPreferenceStore store) {
    store.setDefault("SHOW_EMPTY_PROJECTS", true);
    store.setDefault("SHOW_ACL_RESTRICTED_OBJECTS", true);
    store.setDefault("WARN_DELETE_ALERTS", true);
    store.setDefault("MBDA_TOPOLOGY_DEPLOY", "PROMPT");
    store.setDefault("MBDA_TOPIC_DEPLOY", "PROMPT");
    store.setDefault("MBDA_PROCESS_ARCHITECTURE", "Default");
    store.setDefault("SHOW_CMP_SUCCESS", false);
  }

  @Override
  public boolean performOk() {
    // If the base class fails to store the editor values, the page stays open and no event is
    // sent.
    if (!super.performOk())
      return false;

    // The page is the event source, so listeners can tell where the change came from.
    BAPreferencesEvent preEvent = new BAPreferencesEvent(this, 40);
    // The same event instance goes to both singleton models, resources first.
    BAResourcesModel.getInstance().fireAdminModelChanged(preEvent);
    BAElementsModel.getInstance().fireAdminModelChanged(preEvent);
    return true;
  }

  /**
   * Adds an empty label as a spacer that stretches horizontally and fills its cell vertically
   * across the given spans.
   */
  private void createEmptyLabel(Composite parent, int style, int horizontalSpan, int verticalSpan) {
    // Format layout
    Label label = new Label(parent, style);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = horizontalSpan;
    data.verticalSpan = verticalSpan;
    data.verticalAlignment = GridData.FILL;
    label.setLayoutData(data);
  }

}
