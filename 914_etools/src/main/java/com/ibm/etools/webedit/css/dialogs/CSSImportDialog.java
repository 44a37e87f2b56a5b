/*
 * Shows a modal dialog that asks for a style sheet URL and whether it is attached as a link or as
 * an import. The user can type the URL, or use the browse button's menu to pick a workspace file
 * or an operating-system file. Both picking paths turn the chosen location into a URL and run
 * OneURLFixup relative to containerPath under a busy indicator. Every text change copies the text
 * into fRetURL and re-validates it through isValidValue, which writes any error to the message
 * line in the button bar. Callers set the container path, document location, title and type before
 * open, then read fRetURL and fRetLink after OK.
 */
package com.ibm.etools.webedit.css.dialogs;

import com.ibm.etools.webedit.common.internal.utils.AccessibleUtil;
import com.ibm.etools.webedit.css.edit.preview.CSSPrevFileSelectionDialog;
import com.ibm.etools.webedit.css.edit.util.BrowseButtonUtil;
import com.ibm.etools.webedit.css.edit.util.CSSLinkUtil;
import com.ibm.etools.webedit.css.edit.util.CSSMessageLine;
import com.ibm.etools.webedit.css.edit.util.OneURLFixup;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class CSSImportDialog 
  extends Dialog 
  implements Listener {
  static final String RS_TITLE = "CSSImportDialog_Title";  //$NON-NLS-1$
  static final String RS_LABEL_NAME = "CSSImportDialog_LabelName";  //$NON-NLS-1$
  static final String RS_LABEL_TYPE = "CSSImportDialog_LabelType";  //$NON-NLS-1$
  static final String RS_RADIO_LINK = "CSSImportDialog_RadioLink";  //$NON-NLS-1$
  static final String RS_RADIO_IMPORT = "CSSImportDialog_RadioImport";  //$NON-NLS-1$
  static final String RS_BUTTON_BROWSE = "CSSImportDialog_ButtonBrowse";  //$NON-NLS-1$
  static final String ERR_SAME_AS_DOCUMENT = "CSSImportDialog_ErrSameAsDocument"; //$NON-NLS-1$ 
  public static final String RS_FILTER_CSS = "CSSImportDialog_FilterCSS"; //$NON-NLS-1$
  public static final String RS_FILTER_GIF = "CSSImportDialog_FilterGIF"; //$NON-NLS-1$ 
  public static final String RS_FILTER_ALL = "CSSImportDialog_FilterAll"; //$NON-NLS-1$ 

  static final String IMPORT_SAMPLE = "DialogLabel_ImportSample"; //$NON-NLS-1$
  public static final String RS_FILTER_JPEG = "CSSImportDialog_FilterJPEG";//$NON-NLS-1$
  static final String BROWSE_SAMPLE = "DialogLabel_BrowseSample";
  static final String BROWSE_SAMPLE_MULTI = ResourceHandler._UI_Browse_from_Samples_1; //$NON-NLS-1$
  static final String IMPORT_SAMPLE_MULTI = ResourceHandler._UI_Import_from_Samples_2; //$NON-NLS-1$
  static final String BROWSE_FS = "DialogLabel_BrowseFileSystem"; //$NON-NLS-1$
  static final String IMPORT_FS = "DialogLabel_ImportFileSystem"; //$NON-NLS-1$

  protected Label fLabelName;
  protected Label fLabelType;
  protected Button fBrowse;
  protected Button fLink;
  protected Button fImport;
  protected Image imageBrowse;
  protected Text fURL;
  protected CSSMessageLine msgLine;

  protected IPath containerPath;
  /**
   * Result URL: rewritten on every text change and again on OK; if set before the dialog area is
   * built, it pre-fills the text field.
   */
  public String fRetURL = null;
  /**
   * Starts equal to bEnableLink and is overwritten on OK with the Link radio state, so after
   * Cancel it reports link mode exactly when linking was enabled.
   */
  public boolean fRetLink;

  /**
   * When true both radios are active and Link is preselected; when false both are disabled and the
   * preselection comes from fTypeLink.
   */
  private final boolean fEnableLink;
  private boolean fTypeLink;

  private String fTitle = ResourceHandler.CSSImportDialog_Title;
  private String problemMessage;
  /**
   * The document being edited; isValidValue rejects a URL that resolves to this same file on disk.
   */
  private IPath documentLocation;

  /**
   * コンストラクタ
   */
  public CSSImportDialog(Shell shell, boolean bEnableLink) {
    super(shell);
    fEnableLink = bEnableLink;
    fRetLink = bEnableLink;
  }

  /**
   * 参照ボタン押下後の処理
   */
  protected String change() {
    // Opens a single-selection workspace picker for css files; returns the fixed-up URL, or null
    // when the picker or the link fixup is cancelled.
    CSSPrevFileSelectionDialog dialog = new CSSPrevFileSelectionDialog(
        getShell(),
        new String[] { "css" },
        false,
        false);   //$NON-NLS-1$

    dialog.setTitle(ResourceHandler.Style_Sheet_UI_);
    dialog.setMessage(ResourceHandler.Choose_a_css_file__UI_);
    dialog.setAllowMultiple(false);
    dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());

    // The picker starts at the member at containerPath, and a file is replaced by its parent so
    // the tree opens on the folder; with no such member, WebFileViewerFilter is built with a null
    // component.
    IResource start =
      ResourcesPlugin.getWorkspace().getRoot().findMember(containerPath);
    IVirtualComponent temp = null;
    if (start != null) {
      dialog.setInitialSelection(
          start.getType() == IResource.FILE ? start.getParent() : start);
      
      temp = WebComponent.getComponent(start);
    }
    dialog.addFilter(new WebFileViewerFilter(temp));
    dialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));
    
    if (dialog.open() == Window.OK) {
      start = (IResource) dialog.getFirstResult();

      // A one-element array lets the anonymous Runnable hand back its result: the fixup rewrites
      // urls[0] relative to containerPath, and a false return (cancel) clears it to null.
      final String[] urls = new String[] { FileURL.getURL(start.getLocation())};
      final Runnable runnable = new Runnable() {
        public void run() {
            OneURLFixup fixupper = new OneURLFixup();
            // Copying is switched off for workspace picks, while changeFromFileSystem leaves the
            // fixup's default in place.
            fixupper.setDoCopy(false);
            if (!fixupper.performLinkFixup(urls, containerPath, getShell())) {
                urls[0] = null; // cancelled
            }
        }
      };
      // showWhile runs the runnable synchronously on the UI thread, so urls[0] holds its final
      // value when it is read on the next line.
      BusyIndicator.showWhile(Display.getCurrent(), runnable);
      return urls[0];
    } else {
      start = null;
      return null;
    }
  }

  /**
   * ファイル選択
   */
  protected String changeFromFileSystem() {
    // Same flow as change(), but the source is an OS file from getFile(); a null file means the
    // user cancelled, and the fixup is skipped.
    File d = getFile();

    if (d == null)
      return null;

    final String[] urls =
      new String[] { FileURL.getURL(new Path(d.getAbsolutePath()))};
    final Runnable runnable = new Runnable() {
        public void run() {
            OneURLFixup fixupper = new OneURLFixup();
            if (!fixupper.performLinkFixup(urls, containerPath, getShell())) {
                urls[0] = null; // cancelled
            }
        }
    };
    BusyIndicator.showWhile(Display.getCurrent(), runnable);

    return urls[0];
  }

  /* (非 Javadoc)
   * @see org.eclipse.swt.widgets.Widget#create()
   */
  public void create() {
    super.create();

    // The shell exists only after super.create(), and open calls create, so setTitle takes effect
    // only if called before open.
    getShell().setText(fTitle);

    if (fURL != null && !fURL.isDisposed())
      fURL.setFocus();
  }

  /**
   * ブラウズボタン配置
   */
  public Control createBrowseButton(Composite parent) {
    // The button shows a generated image and no text, so its accessible name is added separately.
    final Button button = new Button(parent, SWT.PUSH);

    String buttonText = JFaceResources.getString("openBrowse"); //$NON-NLS-1$
    AccessibleUtil.addAccessibleListener(button, buttonText);

    // The dialog owns this image; the dispose listener below frees it when the button goes away.
    this.imageBrowse =
      BrowseButtonUtil.createBrowseButtonImage(
        parent.getDisplay(),
        button.getFont());
    button.setImage(this.imageBrowse);

    button.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent evt) {
        Button but = (Button) evt.widget;
        // A new menu is built on every click, with two actions: workspace browse through change()
        // and file-system import through changeFromFileSystem().
        MenuManager mgr = new MenuManager();

        Action action =
          new Action(JFaceResources.getString("openBrowse")) { //$NON-NLS-1$
          public void run() {
            String newValue = change();
            if (newValue != null) {
              // setText triggers the modify listener, which reloads fRetURL and validates it;
              // fireValueChanged then validates once more.
              fRetURL = newValue;
              fURL.setText(fRetURL);
              fireValueChanged();
            }
          }
        };

        mgr.add(action);

        String actionName = ResourceHandler.DialogLabel_ImportFileSystem;
        action = new Action(actionName) {
          public void run() {
            String newValue = changeFromFileSystem();
            if (newValue != null) {
              fRetURL = newValue;
              fURL.setText(fRetURL);
              fireValueChanged();
            }
          }
        };
        mgr.add(action);
        
        Menu m = mgr.createContextMenu(but);
        Rectangle b = but.getBounds();
        // The menu opens under the button's bottom-left corner, converted from parent to display
        // coordinates; bounds x=10, y=5, height=20 give the parent point (10,25).
        Point p = but.getParent().toDisplay(new Point(b.x, b.y + b.height));
        m.setLocation(p.x, p.y);
        m.setVisible(true);
      }
    });
    button.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent evt) {
        if (imageBrowse != null && !imageBrowse.isDisposed())
          imageBrowse.dispose();
      }
    });

    return button;
  }

  /* (非 Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
   */
  protected void createButtonsForButtonBar(Composite parent) {
    ((GridLayout) parent.getLayout()).numColumns++;

    ((GridLayout) parent.getLayout()).makeColumnsEqualWidth = false;

    // Adds one grid column and allows unequal widths, so the message line created here takes the
    // first, stretching column, and the OK and Cancel buttons added by super follow it.
    GridData gd =
      new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    parent.setLayoutData(gd);

    msgLine = new CSSMessageLine(parent);
    msgLine.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    super.createButtonsForButtonBar(parent);
  }

  /**
   * エリア配置
   */
  protected Control createDialogArea(Composite parent) {
    Composite outer = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    outer.setLayout(layout);
    // Registers the dialog area with the workbench help system under this context id.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(outer,
            "com.ibm.etools.webedit.core.cssu4000"); //$NON-NLS-1$
    // Label
    fLabelName = new Label(outer, SWT.LEFT | SWT.WRAP);
    fLabelName.setText(ResourceHandler.CSSImportDialog_LabelName);

    // Field
    Composite composite = new Composite(outer, SWT.NONE);
    layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginWidth = 0;
    composite.setLayout(layout);
    composite.setLayoutData(
        new GridData(GridData.FILL_HORIZONTAL));

    // The text field and browse button share a two-column row; the type label and the two radios
    // share a three-column row below it.
    fURL = (Text) createFieldText(composite);

    fBrowse = (Button) createBrowseButton(composite);

    // 選択タイプ
    composite = new Composite(outer, SWT.NONE);
    layout = new GridLayout();
    layout.numColumns = 3;
    layout.horizontalSpacing = 15;
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    composite.setLayout(layout);
    composite.setLayoutData(
        new GridData(GridData.FILL_HORIZONTAL));

    // Label
    fLabelType = new Label(composite, SWT.LEFT | SWT.WRAP);
    fLabelType.setText(ResourceHandler.CSSImportDialog_LabelType);

    // Button
    fLink = new Button(composite, SWT.RADIO);
    fLink.setText(ResourceHandler.CSSImportDialog_RadioLink);

    fImport = new Button(composite, SWT.RADIO);
    fImport.setText(ResourceHandler.CSSImportDialog_RadioImport);

    // With linking enabled the user may choose; otherwise the type is fixed by setTypeLink and
    // shown read-only.
    if (fEnableLink) {
      fLink.setSelection(true);
    } else {
      fLink.setEnabled(false);
      fImport.setEnabled(false);

      if (fTypeLink) {
        fLink.setSelection(true);
      } else {
        fImport.setSelection(true);
      }
    }

    return outer;
  }

  /**
   * 入力域作成
   */
  public Control createFieldText(Composite parent) {
    Text text = new Text(parent, SWT.BORDER);
    GridData data = new GridData();
    // Fixed preferred width in pixels for the URL field.
    data.widthHint = 350;
    text.setLayoutData(data);

    // The prefill happens before the modify listener is attached, so no validation runs here while
    // msgLine does not yet exist: the button bar is built after the dialog area.
    if (fRetURL != null)
      text.setText(fRetURL);

    text.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        internalModifyText(e);
      }
    });

    return text;
  }

  void fireValueChanged() {
    // isValidValue sets problemMessage as a side effect, so it must run before that field is read.
    if (!isValidValue()) {
      msgLine.setErrorMessage(problemMessage);
    } else {
      msgLine.clearErrorMessage();
    }
  }

  /**
   * ファイル選択ダイアログ表示
   */
  private File getFile() {
    // The file dialog opens in the OS folder of containerPath when that resolves to a location,
    // falling back to a file's parent folder.
    FileDialog dialog = new FileDialog(fURL.getShell(), SWT.OPEN);

    if (containerPath != null) {
      IResource styleSheet =
        ResourcesPlugin.getWorkspace().getRoot().getFolder(containerPath);
      if (styleSheet == null) {
        styleSheet =
          ResourcesPlugin.getWorkspace().getRoot().getFile(containerPath);
        if (styleSheet != null) {
          styleSheet = styleSheet.getParent();
        }
      }
      if (styleSheet != null && styleSheet.getLocation() != null)
        dialog.setFilterPath(styleSheet.getLocation().toOSString());
    }

    // Extensions and names pair by index: the CSS filter first, then the filter for all files.
    dialog.setFilterExtensions(new String[] { "*.css", "*" });
    //$NON-NLS-1$ //$NON-NLS-2$
    dialog.setFilterNames(new String[] {
      ResourceHandler.CSSImportDialog_FilterCSS,
      ResourceHandler.CSSImportDialog_FilterAll });

    // Returns null on cancel or when the path is blank after trimming.
    String file = dialog.open();
    if (file != null) {
      file = file.trim();
      if (file.length() > 0) {
        return new File(file);
      }
    }

    return null;
  }

  /**
   * イベントハンドラ
   */
  public void handleEvent(Event event) {
    // Reacts only to events from fBrowse: opens an OS picker in the folder part of the current
    // text, and replaces the text with a URL for the chosen file.
    Widget source = event.widget;

    if (source == fBrowse) {
      FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
      dialog.setFilterExtensions(new String[] { "*.css", "*" });
      //$NON-NLS-1$ //$NON-NLS-2$ 
      dialog.setFilterNames(new String[] {
        ResourceHandler.CSSImportDialog_FilterCSS,
        ResourceHandler.CSSImportDialog_FilterAll });

      String currentSourceString = fURL.getText();
      int lastSeparatorIndex = currentSourceString.lastIndexOf(File.separator);
      if (lastSeparatorIndex != -1) {
        dialog.setFilterPath(
          currentSourceString.substring(0, lastSeparatorIndex));
      }

      currentSourceString = dialog.open();
      if (currentSourceString != null) {
        // Separators become '/' before the Path and URL are built.
        currentSourceString = currentSourceString.replace(File.separatorChar, '/');
        fURL.setText(
          FileURL.getURL(new Path(currentSourceString)));
      }
    }
  }

  /**
   * テキスト変更時
   */
  protected void internalModifyText(ModifyEvent e) {
    // Keeps fRetURL in step with every keystroke, so validation always checks the current text.
    fRetURL = fURL.getText();
    fireValueChanged();
  }

  /**
   * 適法性チェック
   */
  public boolean isValidValue() {
    // Reset to an empty string so a valid result leaves no stale message behind.
    problemMessage = ""; // not null //$NON-NLS-1$
    String value = fRetURL;

    // An entry that CSSLinkUtil cannot map to a path is accepted as it is (the final return true).
    IPath absPath =
      CSSLinkUtil.getPathFromWorkspaceRoot(value, containerPath);
    if (absPath != null) {
      //check same path of document
      if((absPath.getDevice() == null || absPath.getDevice().length() == 0)
          && absPath.segmentCount() > 1)
      {
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(absPath);
        if (documentLocation != null && file != null
            && file.getLocation() != null) {

          // Compared as java.io.File objects, so a workspace path and documentLocation match when
          // they name the same location on disk.
          if (file.getLocation().toFile().equals(
            documentLocation.toFile())) {
            Object[] args = { value };
            problemMessage =
              MessageFormat.format(ResourceHandler.CSSImportDialog_ErrSameAsDocument, args);
            return false;
          }
        }
        if (file != null && file.exists())
          return true;
      }
      // Fallback for paths outside the workspace: the path is checked directly on the file system.
      if (absPath.toFile().exists())
        return true;
      
      Object[] args = { value };
      problemMessage =
        MessageFormat.format(
          ResourceHandler.PropertyError_CannotFindFile,
          args);
      return false;
    }

    return true;
  }

  /* (非 Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#okPressed()
   */
  protected void okPressed() {
    // Reads the widgets before super.okPressed closes the dialog and disposes them, so the public
    // results hold the final state.
    fRetURL = fURL.getText();
    fRetLink = fLink.getSelection();

    super.okPressed();
  }

  /**
   * ワークスペースのコンテナ位置の設定
   */
  public void setContainerFullPath(IPath path) {
    containerPath = path;
  }

  /**
   * タイトル設定
   */
  public void setTitle(String newTitle) {
    // A null title is ignored, and the default from ResourceHandler stays in place.
    if (newTitle == null)
      return;
    fTitle = newTitle;
  }

  /**
   * 選択タイプ初期値設定
   */
  public void setTypeLink(boolean typeLink) {
    // Read only when the dialog was created with linking disabled.
    fTypeLink = typeLink;
  }

  public IPath getDocumentLocation() {
    return documentLocation;
  }

  public void setDocumentLocation(IPath path) {
    // Used by isValidValue to refuse importing the document into itself.
    documentLocation = path;
  }

}
