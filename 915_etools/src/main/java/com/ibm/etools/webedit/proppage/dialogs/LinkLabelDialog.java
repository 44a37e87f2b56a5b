/*
 * Shows a modal dialog for picking an anchor label in a target document. The user types or browses
 * to a file, the dialog loads that file's model, lists the labels it collects, and on OK stores
 * the chosen label and the URL text. The constructors split an incoming "url#label" into static
 * fields and copy the label array. createDialogArea builds the URL row and the label list. Enter
 * in the URL field or the Browse button reloads the list through updateLabelList. The static
 * getLabel joins URL and label again once the dialog has closed, which works because the state
 * lives in static fields that each new construction resets.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.editor.internal.proppage.PartsUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class LinkLabelDialog extends Dialog implements SelectionListener {
  private final static String TITLE =
	ResourceHandler.UI_PROPPAGE_DLG_Select_Anchor_1;
  private final static String LABEL =
	ResourceHandler.UI_PROPPAGE_DLG__Anchor_2;
  private final static String URL =
	ResourceHandler.UI_PROPPAGE_DLG__URL_3;
  private final static String BROWSE =
	ResourceHandler.UI_PROPPAGE_DLG__Browse_4;

  /**
   * Compared with KeyEvent.character in handleKeyPressed to decide when to reload the label list
   * from the typed URL.
   */
  private final static int KC_ENTER = 13;

  private List labelsList = null;
  /**
   * Static, so getLabel can read the chosen anchor without an instance; null means no anchor is
   * chosen.
   */
  private static String label = null;
  /**
   * URL part given at construction, and the baseline getLabel compares cururl against.
   */
  private static String iniurl = null;
  /**
   * URL from the last successful label load or from OK.
   */
  private static String cururl = null;
  /**
   * Kept in the same order as labelsList items, because okPressed looks up the chosen label by
   * list index.
   */
  private static String[] labels = null;
  private Text url = null;
  private Button button = null;
  private Button buttonOK = null;
  // WebEdit common fields
  protected DocumentUtil docUtil = null;
  /**
   * Preferred over docUtil when Browse picks a file.
   */
  protected DocumentUtil pdocUtil = null;
  /**
   * When non-null, updateLabelList resolves the typed file through this context instead of the
   * project's publishable root folder.
   */
  private HTMLURLContext context = null;
  // Tag name used when resolving the linked model
  private String tagName = null;
  // Attribute name used when resolving the linked model
  private String attrName = null;


  public LinkLabelDialog(Shell parentShell,
	DocumentUtil docUtil,
	DocumentUtil pdocUtil,
	HTMLURLContext context,
	String tagName,
	String attrName) {
	// Passing a null URL makes iniurl and cururl empty strings, and the labels come from docUtil's
	// own document.
	this(
	  parentShell,
	  (String)null,
	  (String[])docUtil.getDocumentCollector().collectLabels(),
	  tagName,
	  attrName);
	this.docUtil = docUtil;
	this.pdocUtil = pdocUtil;
	this.context = context;
  }

  public LinkLabelDialog(Shell parentShell, String url, String[] labels, String tagName, String attrName) {
	super(parentShell);

	LinkLabelDialog.label = null;
	if (url != null) {
	  // Example: "page.html#top" gives pos 9, URL "page.html" and label "top". "page.html#" leaves
	  // label null because pos+1 equals the length, and "#top" gives an empty URL.
	  int pos = url.indexOf("#");
	  if (pos >= 0) {
		LinkLabelDialog.iniurl = url.substring(0,pos);
		LinkLabelDialog.cururl = url.substring(0,pos);
		if (pos+1 < url.length())
		  LinkLabelDialog.label = new String(url.substring(pos+1));
	  } else {
		LinkLabelDialog.iniurl = new String(url);
		LinkLabelDialog.cururl = new String(url);
	  }
	} else {
	  LinkLabelDialog.iniurl = new String("");
	  LinkLabelDialog.cururl = new String("");
	}

	// Each string is copied into the static array; a null array later leaves the list empty and
	// disabled.
	if (labels != null) {
	  LinkLabelDialog.labels = new String[labels.length];
	  for (int i=0; i < labels.length; i++) {
		LinkLabelDialog.labels[i] = new String(labels[i]);
	  }
	} else
	  LinkLabelDialog.labels = null;

	this.tagName = tagName;
	this.attrName = attrName;
  }

  public LinkLabelDialog(Shell parentShell,
	String url,
	DocumentUtil docUtil,
	DocumentUtil pdocUtil,
	HTMLURLContext context,
	String tagName,
	String attrName) {
	// Same as the docUtil constructor, but the initial URL is split into URL and anchor as above.
	this(
	  parentShell,
	  url,
	  (String[])docUtil.getDocumentCollector().collectLabels(),
	  tagName,
	  attrName);
	this.docUtil = docUtil;
	this.pdocUtil = pdocUtil;
	this.context = context;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
   */
  protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText(TITLE);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
   */
  protected void createButtonsForButtonBar(Composite parent) {
	// create OK, Cancel buttons
	buttonOK = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	// JFace builds the dialog area before the button bar, so labelsList already exists here; OK
	// starts enabled only if the initial label matched a list item.
	buttonOK.setEnabled(labelsList.getSelectionIndex()>=0);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  protected Control createDialogArea(Composite parent) {
	Composite composite = new Composite(parent,SWT.NONE);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.misc0150");

	// create a composite with standard margins and spacing
	GridLayout layout = new GridLayout();
	layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
	layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
	layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
	layout.numColumns = 1;
	layout.makeColumnsEqualWidth = true;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	composite.setFont(parent.getFont());

	// Build the separate sections of the window.
	createLabelsGroup(composite);

	return composite;
  }

	private Composite createLabelsGroup(Composite parent) {
	  // First row holds three columns: caption, URL text field and Browse button.
	  Composite composite = PartsUtil.createAreaComposite(parent,3,4,1);
	  Label urlLabel = PartsUtil.createLabel(composite,URL,SWT.NONE,null);
	  this.url = PartsUtil.createTextField(composite,true);
	  if (iniurl != null)
		this.url.setText(iniurl);
	  this.url.addKeyListener(new KeyListener() {
		public void keyPressed(KeyEvent e) {
		  handleKeyPressed(e);
		}
		public void keyReleased(KeyEvent e) {
		};
	  });
	  this.button = PartsUtil.createButton(composite,BROWSE,SWT.NONE,null);
	  this.button.addSelectionListener(this);

	  composite = PartsUtil.createAreaComposite(parent,2,4,1);
	  Label labelLabel = PartsUtil.createLabel(composite,LABEL,SWT.NONE,null);
	  // Five empty items give the list initial content before setItems replaces it or removeAll
	  // clears it.
	  String blanks[] = { "", "", "", "", "" };
	  GridData gridData = new GridData(GridData.FILL_BOTH);
	  // Sizes the list to about 40 characters wide and 8 lines high, measured with the extent of
	  // "X".
	  gridData.widthHint = PartsUtil.getTextExtent(parent,"X").x*40;
	  gridData.heightHint = PartsUtil.getTextExtent(parent,"X").y*8;
	  this.labelsList = PartsUtil.createList(composite,blanks,SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL,gridData);
	  this.labelsList.addMouseListener(new MouseAdapter() {
		public void mouseDoubleClick(MouseEvent event) {
		  handleMouseDoubleClick(event);
		}
	  });
	  this.labelsList.addSelectionListener(this);

	  if (labels != null) {
	  	labelsList.setEnabled(true);
		labelsList.setItems(LinkLabelDialog.labels);
		// A label that is not among the items selects nothing, which keeps OK disabled.
		if (label != null)
		  this.labelsList.setSelection(new String[] {label});
	  } else {
		labelsList.removeAll();
		labelsList.setEnabled(false);
	  }
	  PartsUtil.alignWidth(urlLabel,labelLabel);
	  return composite;
	}

	public static String getLabel() {
	  if (label != null) {
		// Both branches return cururl + "#" + label when cururl is non-null. Example: iniurl
		// "a.html", cururl "b.html", label "x" gives "b.html#x", and an empty cururl gives "#x".
		if (cururl != null && cururl.compareToIgnoreCase(iniurl)!=0)
		  return new String(cururl + "#" + label);
		else {
		  if (cururl == null)
			return new String("#" + label);
		  return new String(cururl + "#" + label);
		}
	  }
	  return null;
	}

	private void handleMouseDoubleClick(MouseEvent e) {
	  // Only a double click with button 1 on a selected item confirms; otherwise okPressed would
	  // index labels with -1.
	  if (e.button == 1 && labelsList.getSelectionIndex() >= 0)
		this.okPressed();
	}

	private void handleKeyPressed(KeyEvent e) {
	  // The list reloads only on this key, not on every edit of the field.
	  if (e.character == KC_ENTER) {
		  String fileName = url.getText();
		  updateLabelList(fileName);
	  }
	}

	protected void okPressed() {
	  // The selection index must be valid here; OK and double click are only reachable with a
	  // selection.
	  label = labels[labelsList.getSelectionIndex()];
	  // Taken from the field even if that URL was never loaded successfully.
	  cururl = new String(url.getText());
	  super.okPressed();
	}

	private void updateLabelList(String fileName) {
	  // An empty or null file name leaves the list unchanged.
	  if (fileName != null && fileName.length()>0) {
		IDOMModel model = null;
		if (context != null)
			model = (IDOMModel)LinkUtilBase.getModel(
				new URLContextMediator(context), fileName,
			  	false, tagName, attrName);
		else {
			IPath fullIPath = null;
			IProject project = docUtil.getProject();
			if (project != null) {
				IContainer root = null;
				WebComponent webComp = null;
				try {		
					// The WebComponent is disposed in finally, even if reading the root folder
					// throws.
					webComp = new WebComponent(docUtil.getModel());
					root = webComp.getRootPublishableFolder();
				} finally {
					if (webComp != null) {
						webComp.dispose();
					}
				} 

				if (root != null) {
					// The file name is resolved relative to the root publishable folder, not the
					// workspace.
					fullIPath = new Path(fileName);
					IFile file = root.getFile(fullIPath);
					ModelManagerUtil mmu = new ModelManagerUtil(null, null);
					model = (IDOMModel) mmu.getModelForRead(file);
				}
			}
		}
		if (model != null) {
		  DocumentUtil myDocUtil = DocumentUtilFactory.create(model,null);
		  String[] newlabels = myDocUtil.getDocumentCollector().collectLabels();
		  if (newlabels != null) {
			labelsList.setEnabled(true);
			labelsList.setItems(newlabels);
			labels = newlabels;
			// A label of the same name in the new file stays selected.
			if (label != null)
			  labelsList.setSelection(new String[] {label});
			// cururl moves only after labels load successfully, so a failed load keeps the
			// previous URL for getLabel.
			if (cururl == null || cururl.compareToIgnoreCase(url.getText())!=0)
			  cururl = new String(url.getText());
		  } else {
			labelsList.removeAll();
			labelsList.setEnabled(false);
		  }
		  // Pairs with the read access taken by getModel or getModelForRead, after the labels have
		  // been copied out.
		  model.releaseFromRead();
		} else {
		  // display error message
		  String message = ResourceHandler._UI_PROPPAGE_Specified_file_is_not_found_in_the_current_project;
		  message += " "; //$NON-NLS-1$
		  message += fileName;
		  // A warning with a single Close button; the list keeps its previous contents.
		  MessageDialog md = new MessageDialog(getShell(),
			  ResourceHandler.UI_PROPPAGE_DLG_Select_Anchor_1,
			  null,
			  message,
			  MessageDialog.WARNING,
			  new String[] { IDialogConstants.CLOSE_LABEL },
			  0);
		  md.open();
		}
	  }
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	  // Default selection, such as pressing Enter on a list item, is handled like a plain
	  // selection.
	  widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
	  if (e.widget == button) {
		DocumentUtil mydocUtil = null;
		if (pdocUtil != null)
		  mydocUtil = pdocUtil;
		else if (docUtil != null)
		  mydocUtil = docUtil;
		if (mydocUtil != null) {
		  // A null or empty result means the user chose nothing, so the field and list stay as
		  // they were.
		  String fileName = mydocUtil.getFileUtil().selectFile(this.getParentShell(),"A","href",1,true);
		  if (fileName != null && fileName.length()>0) {
			// Clears the previous anchor so it is not reselected in the new file's list.
			label = null;
			url.setText(fileName);
			updateLabelList(fileName);
			// Recomputed after the reload; with label cleared, OK usually stays disabled until the
			// user picks an item.
			buttonOK.setEnabled(labelsList.getSelectionIndex()>=0);
		  }
		}
	  } else if (e.widget == labelsList) {
		if (labelsList.getSelectionIndex()>=0) {
		  buttonOK.setEnabled(true);
		  // Recorded right away so getLabel and later reloads see the current choice even before
		  // OK.
		  label = labelsList.getSelection()[0];
		}
	  }
	}

}
