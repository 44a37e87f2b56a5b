/*
 * Builds a dialog that asks for an image location and hands it back as the src attribute. The user
 * types a URL, picks one from a history combo, or uses a dropdown Browse button whose menu selects
 * or imports a file through the FileUtil; a chosen file shows only its name in the combo while its
 * full URL is kept aside. File and HTTP radio buttons strip or add a protocol prefix in the combo
 * text. On OK the src is computed, rejected if empty, and moved to the front of a most-recent
 * history saved in the plugin's dialog settings.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.linksfixup.ui.DropdownButton;
import com.ibm.etools.linksfixup.ui.DropdownButtonEventListener;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.internal.FileUtilImpl;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Registers itself with the Browse button as a DropdownButtonEventListener, so a click there
 * arrives at dropdownButtonSelected.
 */
public class InsertImageDialog extends InsertDialog implements DropdownButtonEventListener {
  private String LABEL_TITLE = ResourceHandler.UI_INSDLG_InsertImage_Insert_Image_1;
  private String LABEL_URL = ResourceHandler.UI_INSDLG_InsertImage_Location;
  private String LABEL_FILE = ResourceHandler.UI_INSDLG_InsertLink_F_ile_4;
  private String LABEL_HTTP = ResourceHandler.UI_INSDLG_InsertLink__HTTP_5;
  private String LABEL_BROWSE = ResourceHandler.UI_INSDLG_InsertLink__Browse_10;
  // Menu
  private String LABEL_BMENU_SELECT = ResourceHandler.UI_INSDLG_InsertEmbed__Select_1;
  private String LABEL_BMENU_IMPORT = ResourceHandler.UI_INSDLG_InsertEmbed__Import_2;

  /**
   * Keys into typeMap and values of hrefType.
   */
  private static final int HREFTYPE_FILE = 1;
  private static final int HREFTYPE_HTTP = 2;

  private static final String PROTOCOL_FILE = "file";
  private static final String PROTOCOL_HTTP = "http";

  /**
   * Settings key for the history array, read when the dialog area is built and written in
   * okPressed.
   */
  private static final String DSKEY_IMAGEURL_HISTORY =
    "DlgSetting.ImageURLHistory";

  private static final int MAX_HISTORY = 10;

  private Combo urlCombo;
  private Combo targetCombo;
  private Button fileButton, httpButton;
  private DropdownButton browseButton;
  /**
   * Result returned by getAttribute; assigned only in okPressed.
   */
  private String src;
  private String[] history = null;
  private IDialogSettings dialogSettings = null;
  /**
   * Maps each HREFTYPE_ key, boxed as an Integer, to its HrefType entry.
   */
  private Hashtable typeMap = new Hashtable();
  /**
   * Stays null when the dialog is built without a DocumentUtil.
   */
  private FileUtil fileUtil = null;

  private int hrefType = HREFTYPE_FILE;
  /**
   * Full URL returned by select or import, kept while the combo shows only fileName; cleared when
   * HTTP is chosen or the combo text stops matching fileName.
   */
  private String storedUrl = null;
  private String fileName = null;

  class HrefType {
    String protocol;
    String addString;
    String removeString;
    Button button;

    HrefType(String protocol, String addString, String removeString) {
      this.protocol = protocol;
      this.addString = addString;
      this.removeString = removeString;
      this.button = null;
    }
  }

  public InsertImageDialog(Shell parentShell, DocumentUtil docUtil) {
    super(parentShell);

    // HrefTypeをMapに設定
    typeMap.put(new Integer(HREFTYPE_FILE), new HrefType(PROTOCOL_FILE, "", PROTOCOL_FILE + ":"));
    typeMap.put(new Integer(HREFTYPE_HTTP), new HrefType(PROTOCOL_HTTP, PROTOCOL_HTTP + "://", PROTOCOL_HTTP + ":"));

    title = LABEL_TITLE;
    dialogSettings = WebToolsWebEditCommonPlugin.getDefault().getDialogSettings();

    if (docUtil != null) {
      fileUtil = docUtil.getFileUtil();
      // The FileUtilImpl implementation gets its shouldFix flag cleared before any browse or fixup
      // call uses it.
      if (fileUtil instanceof FileUtilImpl) {
        FileUtilImpl fileUtilImpl = (FileUtilImpl) fileUtil;
        fileUtilImpl.shouldFix = false;
      }
    }
  }

  public InsertImageDialog(Shell dialogParent) {
    this(dialogParent, null);
  }

  /**
   * Lays out three columns: the type group across all of them, then the label, URL combo and
   * Browse button. createTypeGroup creates the radio buttons, so it must run before their
   * listeners are attached below.
   */
  protected Control createDialogArea(Composite parent) {
    int numBaseCols = 3;
    Composite composite = createBaseComposite(parent, numBaseCols, false);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0020"); 

    // グループを追加します
    Composite namesGroup = createTypeGroup(composite);
    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.horizontalSpan = numBaseCols;
    namesGroup.setLayoutData(gridData);

    // ラベルとコンボボックスを追加します
    Label label = new Label(composite, SWT.NONE);
    label.setText(LABEL_URL);
    urlCombo = new Combo(composite, SWT.BORDER | SWT.DROP_DOWN);
    gridData = new GridData();
    gridData.widthHint = convertHorizontalDLUsToPixels(200);
    urlCombo.setLayoutData(gridData);

    // ComboにHistoryを追加します
    if (dialogSettings != null) {
      // The array is stored most recent first, so the combo lists the latest URL at the top.
      history = dialogSettings.getArray(DSKEY_IMAGEURL_HISTORY);
      if (history != null) {
        for (int i = 0; i < history.length; i++) {
          urlCombo.add(history[i]);
        }
      }
    }

    // Browseボタンを追加します 参照
    browseButton = new DropdownButton(composite, SWT.NONE);
    browseButton.setText(LABEL_BROWSE);
    browseButton.addDropdownButtonEventListener(this);
    gridData = new GridData();
    gridData.horizontalAlignment = GridData.END;
    gridData.grabExcessHorizontalSpace = false;
    browseButton.setLayoutData(gridData);

    // リスナーを登録します
    fileButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if (fileButton.getSelection())
          hrefTypeSelected(HREFTYPE_FILE);
      }
    });

    httpButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if (httpButton.getSelection()) {
          // Dropping the kept file URL makes okPressed use the typed HTTP text.
          storedUrl = null;
          fileName = null;
          hrefTypeSelected(HREFTYPE_HTTP);
        }
      }
    });

    return composite;
  }

  /**
   * Puts each radio button into the matching HrefType entry so typeMap holds the widget as well.
   */
  private Composite createTypeGroup(Composite parent) {
    int numBaseCols = 3;

    Group composite = new Group(parent, SWT.NONE);
    composite.setText(ResourceHandler.UI_INSDLG_InsertLink_Type_29);

    // Create the layout
    GridLayout layout = new GridLayout();
    layout.marginHeight = convertVerticalDLUsToPixels(7);
    layout.marginWidth = convertHorizontalDLUsToPixels(7);
    layout.verticalSpacing = convertVerticalDLUsToPixels(4);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    layout.numColumns = numBaseCols;
    layout.makeColumnsEqualWidth = true;
    composite.setLayout(layout);

    // ラジオボタンを追加します
    fileButton = new Button(composite, SWT.RADIO);
    fileButton.setText(LABEL_FILE);
    HrefType typeEntry = (HrefType) typeMap.get(new Integer(HREFTYPE_FILE));
    typeEntry.button = fileButton;

    httpButton = new Button(composite, SWT.RADIO);
    httpButton.setText(LABEL_HTTP);
    typeEntry = (HrefType) typeMap.get(new Integer(HREFTYPE_HTTP));
    typeEntry.button = httpButton;

    return composite;
  }

  /**
   * Matches "src" ignoring case; returns null for any other name and before OK succeeds.
   */
  public String getAttribute(String attr) {
    if (attr.equalsIgnoreCase("src"))
      return src;
    else
      return null;
  }

  protected void okPressed() {
    // 選択したファイル名から入力が変更された場合は保存したURLを破棄します
    if (fileName != null && !urlCombo.getText().equalsIgnoreCase(fileName)) {
      storedUrl = null;
      fileName = null;
    }

    if (storedUrl != null) {
      // The kept full URL goes through link fixup for the IMG src attribute.
      src = fileUtil.doLinkFixup(storedUrl, "IMG", "src", getShell());
    } else {
      src = urlCombo.getText();
    }

    if (src.length() == 0) {
      // Returning without calling super.okPressed keeps the dialog open so the user can enter a
      // location.
      Message.open(getShell(), SWT.OK, title, "SHOULD_SPECIFY_URL");
      return;
    }

    // 履歴を保持する
    if (src.length() != 0) {
      String[] newHistory = null;
      if (history != null) {
        int index = -1;
        for (int i = 0; i < history.length; i++) {
          if (src.equals(history[i])) {
            index = i;
            break;
          }
        }

        // A repeat moves to the front with the others in order and the length unchanged: history
        // [a, b, c] with src b gives [b, a, c].
        if (index != -1) {
          int n = history.length;
          newHistory = new String[n];
          newHistory[0] = src;
          for (int i = 0, j = 1; i < n; i++) {
            if (i != index) {
              newHistory[j] = history[i];
              j++;
            }
          }
        } else {
          // A new entry is prepended and the oldest dropped beyond MAX_HISTORY: with ten stored,
          // the result is src plus the first nine.
          int n = Math.min(history.length + 1, MAX_HISTORY);
          newHistory = new String[n];
          newHistory[0] = src;
          for (int i = 0; i < n - 1; i++) {
            newHistory[i + 1] = history[i];
          }
        }
      } else {
        newHistory = new String[] { src };
      }

      if (dialogSettings != null) {
        dialogSettings.put(DSKEY_IMAGEURL_HISTORY, newHistory);
      }
    }

    // Reached only after the history is saved, so the next dialog sees this URL first.
    super.okPressed();
  }

  /**
   * @see DropdownButtonEventListener#dropdownButtonSelected(EventObject)
   */
  public void dropdownButtonSelected(EventObject event) {
    browseSelected();
  }

  /**
   * Builds a fresh popup menu on every click, with Select and Import items, and shows it just
   * under the Browse button.
   */
  private void browseSelected() {
    Menu menu = new Menu(browseButton);
    MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
    menuItem.setText(LABEL_BMENU_SELECT);
    menuItem.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        selectFileSelected();
      }
    });
    menuItem = new MenuItem(menu, SWT.PUSH);
    menuItem.setText(LABEL_BMENU_IMPORT);
    menuItem.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        importFileSelected();
      }
    });

    // Get the location of the button to position the menu
    Point ptBrowse = browseButton.getLocation();
    Rectangle rcBrowse = browseButton.getBounds();
    ptBrowse.y += rcBrowse.height;
    ptBrowse = browseButton.getParent().toDisplay(ptBrowse);
    // Display the menu
    menu.setLocation(ptBrowse.x, ptBrowse.y);
    menu.setVisible(true);

  }

  private void selectFileSelected() {
    String url = fileUtil.selectFile(getShell(), "IMG", "src", SWT.NONE, false);
    // Assigned even when null, so a cancelled selection also drops any earlier kept URL.
    storedUrl = url;
    if (url != null) {
      int fileNamePos = url.lastIndexOf("/");
      // Only the part after the last '/' is shown; a URL without a slash is shown whole.
      if (fileNamePos != -1) {
        // ファイル名のみ（拡張子含む）を取得します
        fileName = url.substring(fileNamePos + 1);
        urlCombo.setText(fileName);
      } else {
        urlCombo.setText(url);
      }
    }
  }

  private void importFileSelected() {
    String url =
      fileUtil.importFile(getShell(), "IMG", "src", 2);
    // Handled like a selected file: the full URL is kept and the combo shows its last path
    // segment.
    storedUrl = url;
    if (url != null) {
      int fileNamePos = url.lastIndexOf("/");
      if (fileNamePos != -1) {
        // ファイル名のみ（拡張子含む）を取得します
        fileName = url.substring(fileNamePos + 1);
        urlCombo.setText(fileName);
      } else {
        urlCombo.setText(url);
      }
    }
  }

  private void hrefTypeSelected(int slectedHrefType) {

    hrefType = slectedHrefType;

    if (urlCombo.getText().length() == 0) {
      String newhref = getProtocolForAdd(hrefType);
      if (newhref.length() != 0) {
        urlCombo.clearSelection();
        urlCombo.setText(newhref);
      }
    } else {
      // protocolの消去/設定
      String href = urlCombo.getText();
      String newhref = removeProtocol(href);
      String protocol = getProtocolForAdd(hrefType);
      if (protocol != null)
        newhref = protocol + newhref;

      if (!href.equals(newhref)) {
        urlCombo.setText(newhref);
      }
    }
    if (docUtil != null && !docUtil.isAttributeAvailable("A", "target")) {
      targetCombo.setEnabled(false);
    }
  }

  /**
   * Besides returning the prefix, enables the Browse button for file and disables it for HTTP.
   */
  private String getProtocolForAdd(int hrefType) {
    switch (hrefType) {
      case HREFTYPE_FILE :
        browseButton.setEnabled(true);
        return "";
      case HREFTYPE_HTTP :
        browseButton.setEnabled(false);
        return "http://";
      default :
        return "";
    }
  }

  private String removeProtocol(String strHref) {
    String newHref = strHref;

    for (Enumeration keys = typeMap.keys(); keys.hasMoreElements();) {
      Integer key = (Integer) keys.nextElement();
      HrefType typeEntry = (HrefType) typeMap.get(key);

      if (typeEntry.addString.length() != 0
        && newHref.startsWith(typeEntry.addString)) {
        newHref = newHref.substring(typeEntry.addString.length());
        break;
      }

      if (typeEntry.removeString.length() != 0
        && newHref.startsWith(typeEntry.removeString)) {
        newHref = newHref.substring(typeEntry.removeString.length());
        break;
      }
    }

    return newHref;
  }
}
