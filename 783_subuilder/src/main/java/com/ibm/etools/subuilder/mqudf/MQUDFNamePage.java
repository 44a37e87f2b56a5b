/*
 * Collects the names and optional comments for a read function and a receive function, plus a
 * replace-existing checkbox, as one wizard page. The two constructor flags decide which sections
 * createControl builds and which names validatePage requires. Every text box reports to
 * modifyText, which copies its text into a field and recomputes page completion. Other wizard code
 * reads the values through the protected getters and getSummaryData, and both of those need
 * createControl to have run first, because they read the checkbox.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mqudf.table.SummaryTableElement;

import java.util.Vector;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The page is its own ModifyListener, so one handler serves all four text boxes.
 */
public class MQUDFNamePage extends WizardPage implements ModifyListener {

  private Text udfReadNameText;

  private Text udfReadCommentText;

  private Text udfReceiveNameText;

  private Text udfReceiveCommentText;

  /**
   * These defaults are copied into the name boxes, so an unedited name still comes back from the
   * getters. The fields keep their defaults even when their section is never shown.
   */
  private String udfReadName = "MQREADUDF";

  /**
   * Comments start as an empty string, not null, so the trim in getSummaryData works even if the
   * box is never edited.
   */
  private String udfReadComment = "";

  private String udfReceiveName = "MQRECEIVEUDF";

  private String udfReceiveComment = "";

  private Button replaceCB;

  private Composite receive;

  private Composite read;

  /**
   * Both flags are set only by the constructor and never change afterwards, so the layout and the
   * validation rules are fixed for the life of the page.
   */
  private boolean isReceive = false;

  private boolean isRead = false;

  public MQUDFNamePage(String pageName,
                       boolean isRe,
                       boolean isRea) {
    super(pageName);
    setTitle(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_WIZARD_NAME"));
    setDescription(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_NAME_PAGE_DESC"));
    this.isReceive = isRe;
    this.isRead = isRea;
  }

  public void createControl(Composite parent) {

    Composite content = new Composite(parent, SWT.NULL);
    WorkbenchHelp.setHelp(content, "com.ibm.etools.subuilder.mqudf_default");

    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    content.setLayout(layout);
    content.setLayoutData(new GridData(GridData.FILL_BOTH));

    // The receive widgets exist only when this flag is set. Otherwise their Text fields stay null,
    // and modifyText's identity checks simply never match them.
    if (isReceive) {
      receive = new Composite(content, SWT.NULL);
      GridLayout receiveLayout = new GridLayout();
      receiveLayout.numColumns = 1;
      receiveLayout.marginWidth = 0;
      receive.setLayout(receiveLayout);
      receive.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      Label receiveLabel = new Label(receive, SWT.NONE);
      receiveLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle()
          .getString("MQ_NAME_PAGE_RECEIVE_TITLE"));

      Composite receiveFields = new Composite(receive, SWT.NULL);
      GridLayout fieldLayout = new GridLayout();
      fieldLayout.numColumns = 2;
      fieldLayout.marginWidth = 0;
      receiveFields.setLayout(fieldLayout);
      receiveFields.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      // Name
      Label label = new Label(receiveFields, SWT.NONE);
      label.setText(SUBuilderPlugin.getPlugin().getResourceBundle()
          .getString("MQ_NAME_PAGE_NAME_RECEIVE"));
      udfReceiveNameText = new Text(receiveFields, SWT.SINGLE | SWT.BORDER);
      // Seeding the box from the field keeps the field and the box in step from the start. It also
      // means the name is not empty when the page first appears.
      udfReceiveNameText.setText(udfReceiveName);
      udfReceiveNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      udfReceiveNameText.addModifyListener(this);
      WorkbenchHelp.setHelp(udfReceiveNameText, "com.ibm.etools.subuilder.mqudf_namepage_receive_name");

      // Comment
      label = new Label(receiveFields, SWT.NONE);
      label.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_NAME_PAGE_CMT_RECEIVE"));
      // The comment box is left blank on purpose, which matches the empty default in the field.
      udfReceiveCommentText = new Text(receiveFields, SWT.SINGLE | SWT.BORDER);
      udfReceiveCommentText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      udfReceiveCommentText.addModifyListener(this);
      WorkbenchHelp.setHelp(udfReceiveCommentText, "com.ibm.etools.subuilder.mqudf_namepage_receive_comment");
    }

    if (isRead) {
      read = new Composite(content, SWT.NULL);
      GridLayout readLayout = new GridLayout();
      readLayout.numColumns = 1;
      readLayout.marginWidth = 0;
      read.setLayout(readLayout);
      read.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      Label readLabel = new Label(read, SWT.NONE);
      readLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_NAME_PAGE_READ_TITLE"));

      Composite readFields = new Composite(read, SWT.NULL);
      GridLayout fieldLayout = new GridLayout();
      fieldLayout.numColumns = 2;
      fieldLayout.marginWidth = 0;
      readFields.setLayout(fieldLayout);
      readFields.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      // Name
      Label label = new Label(readFields, SWT.NONE);
      label.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_NAME_PAGE_NAME_READ"));
      udfReadNameText = new Text(readFields, SWT.SINGLE | SWT.BORDER);
      udfReadNameText.setText(udfReadName);
      udfReadNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      udfReadNameText.addModifyListener(this);
      WorkbenchHelp.setHelp(udfReadNameText, "com.ibm.etools.subuilder.mqudf_namepage_read_name");

      // Comment
      label = new Label(readFields, SWT.NONE);
      label.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_NAME_PAGE_CMT_READ"));
      udfReadCommentText = new Text(readFields, SWT.SINGLE | SWT.BORDER);
      udfReadCommentText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      udfReadCommentText.addModifyListener(this);
      WorkbenchHelp.setHelp(udfReadCommentText, "com.ibm.etools.subuilder.mqudf_namepage_read_comment");
    }

    // Replace existing functions checkbox
    replaceCB = new Button(content, SWT.CHECK);
    replaceCB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_NAME_PAGE_DELETE"));
    replaceCB.setSelection(false);
    WorkbenchHelp.setHelp(replaceCB, "com.ibm.etools.subuilder.mqudf_namepage_replace_exist");
    // With the default names both shown names are non-empty, so the page normally starts out
    // complete. Clearing the error message afterwards means no message shows before the user has
    // edited anything.
    setPageComplete(validatePage());
    setErrorMessage(null);
    setControl(content);

  }

  /**
   * The handler picks the changed box by object identity. Each event updates at most one field,
   * and then the whole page is checked again.
   */
  public void modifyText(ModifyEvent e) {

    if (e.widget == udfReadNameText) setUdfReadName(udfReadNameText.getText());

    if (e.widget == udfReadCommentText) setUdfReadComment(udfReadCommentText.getText());

    if (e.widget == udfReceiveNameText) setUdfReceiveName(udfReceiveNameText.getText());

    if (e.widget == udfReceiveCommentText) setUdfReceiveComment(udfReceiveCommentText.getText());

    setPageComplete(validatePage());
  }

  private boolean validatePage() {
    // Only the names of sections that are shown are required, and the test is an exact match with
    // the empty string. So a name made only of spaces, such as "  ", still passes. For example, if
    // isRead is set and the read name is cleared, this returns false and the page becomes
    // incomplete.
    if ((isRead) && (getUdfReadName().equals(""))) return false;

    if ((isReceive) && (getUdfReceiveName().equals(""))) return false;

    return true;
  }

  protected String getUdfReadName() {
    return udfReadName;
  }

  private void setUdfReadName(String udfReadName) {
    this.udfReadName = udfReadName;
  }

  private void setUdfReceiveName(String udfReceiveName) {
    this.udfReceiveName = udfReceiveName;
  }

  protected String getUdfReceiveName() {
    return udfReceiveName;
  }

  protected String getUdfReadComment() {
    return udfReadComment;
  }

  private void setUdfReadComment(String udfReadComment) {
    this.udfReadComment = udfReadComment;
  }

  protected String getUdfReceiveComment() {
    return udfReceiveComment;
  }

  private void setUdfReceiveComment(String udfReceiveComment) {
    this.udfReceiveComment = udfReceiveComment;
  }

  /**
   * This reads the checkbox directly, so it needs createControl to have created replaceCB first.
   */
  protected boolean isReplaceExisting() {
    return replaceCB.getSelection();
  }

  /**
   * Builds label/value rows in a fixed order: the receive rows, then the read rows, then the
   * replace row. Names are passed as typed, while comments are trimmed. For example, with both
   * sections shown and the box ticked, the result has 2 + 2 + 1 = 5 rows.
   */
  protected Vector getSummaryData() {
    Vector rows = new Vector();
    if (isReceive) {
      rows.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle()
          .getString("MQ_NAME_PAGE_RECEIVE_TITLE"), getUdfReceiveName()));
      rows.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle()
          .getString("MQ_NAME_PAGE_CMT_RECEIVE"), getUdfReceiveComment().trim()));
    }
    if (isRead) {
      rows.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle()
          .getString("MQ_NAME_PAGE_READ_TITLE"), getUdfReadName()));
      rows.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle()
          .getString("MQ_NAME_PAGE_CMT_READ"), getUdfReadComment().trim()));
    }
    // The replace row appears only when the box is ticked, and its value is a fixed resource
    // string rather than the checkbox state.
    if (isReplaceExisting()) rows
        .add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle()
            .getString("MQ_NAME_PAGE_DELETE"), SUBuilderPlugin.getPlugin().getResourceBundle()
            .getString("MQ_UDF_SELECTED")));
    return rows;
  }

}
