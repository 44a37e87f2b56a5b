/*
 * An Eclipse editor page that shows a server configuration's MIME mappings in a two-column table,
 * with checkboxes for session management, URL rewriting and cookies. setConfiguration fills the
 * widgets from the configuration and then subscribes to its property changes. It uses the widgets,
 * so createPartControl must run first. User actions go to small selection-listener classes in this
 * package. They read the package-visible fields, build commands and run them through
 * commandManager. Table and checkbox updates come back through the property-change listener. The
 * updating flag and the selected row index are shared with those listeners.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.ejs.models.base.config.applicationserver.MimeEntry;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.model.IConfigurationEditorPage;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

public class ConfigurationWebEditorPage extends EditorPart implements IConfigurationEditorPage
{
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * Configuration whose domain supplies the table and checkbox values; it is null until
	 * setConfiguration is called.
	 */
	protected ServerConfiguration config;
	/**
	 * May stay null, in which case every listener builds its command but skips running it.
	 */
	protected ICommandManager commandManager;

	protected Table mimeTypes;
	protected Button sessionManagementCheckbox;
	protected Button urlRewriteCheckbox;
	protected Button cookiesCheckbox;

	/**
	 * Row selected in the table, or -1 for none. The edit and remove listeners also pass it as the
	 * entry position in the configuration, so table rows must stay in the configuration's entry
	 * order.
	 */
	protected int index = -1;

	protected Button removeButton;
	protected Button editButton;

	/**
	 * Re-entry guard shared with the listener classes. Each handler returns at once while it is
	 * true, and initialize sets it while reloading.
	 */
	protected boolean updating;

	/**
	 * Kept so dispose can unregister the exact instance that was added.
	 */
	protected java.beans.PropertyChangeListener listener;

	protected ConfigurationWebEditorPage() {
		super();
	}
	/**
	 * Translates configuration property events into widget updates, keyed by property name.
	 * Unknown names are ignored. It is registered after initialize, so the widgets already show
	 * the current state when the first event arrives.
	 */
	protected void addChangeListener()
	{
		listener = new java.beans.PropertyChangeListener()
		{
			public void propertyChange(java.beans.PropertyChangeEvent e) 
			{
				if ("addMimeType".equals(e.getPropertyName()))
				{
					Integer o = (Integer)e.getOldValue();
					MimeTypeInfo mti = (MimeTypeInfo)e.getNewValue();
					addMimeType(mti);
				}
				else if ("removeMimeType".equals(e.getPropertyName()))
				{
					// Remove events carry the row position in the new value, whereas edit events
					// carry it in the old value and the new info in the new value.
					int position = ((Integer)e.getNewValue()).intValue();
					removeMimeType(position);
				}
				else if ("editMimeType".equals(e.getPropertyName()))
				{
					int position = ((Integer)e.getOldValue()).intValue();
					MimeTypeInfo mti = (MimeTypeInfo)e.getNewValue();
					editMimeType(position, mti);
				}
				else if ("setIsSessionManagement".equals(e.getPropertyName()))
				{
					// The checkbox events change only the check state; unlike setCheckboxSelection
					// they leave the enabled state alone.
					sessionManagementCheckbox.setSelection(((Boolean)e.getNewValue()).booleanValue());
				}
				else if ("setIsUrlRewrite".equals(e.getPropertyName()))
				{
					urlRewriteCheckbox.setSelection(((Boolean)e.getNewValue()).booleanValue());
				}
				else if ("setIsCookies".equals(e.getPropertyName()))
				{
					cookiesCheckbox.setSelection(((Boolean)e.getNewValue()).booleanValue());
				}
			}
		};
		
		config.addPropertyChangeListener(listener);                
	}
	/**
	 * Appends a row at the end of the table and selects it. With 3 rows the new row gets index 3
	 * and index becomes 3. A null info is ignored. The Edit and Remove buttons are not enabled
	 * here.
	 */
	public void addMimeType(MimeTypeInfo mti)
	{
		if(mti  == null)
			return;
		String s = mti.getType();
		String s1 = mti.getExtensionStr();
		index = mimeTypes.getItemCount();
		// Style 0 is SWT.NONE; passing the item count as position means append.
		TableItem tableitem = new TableItem(mimeTypes, 0, index);
		tableitem.setText(new String[] {
			s, s1
		});
		mimeTypes.select(index);
	}
	public void createPartControl(org.eclipse.swt.widgets.Composite parent)
	{
		// Builds a scrolled three-column grid. The first row holds the label, the table and a
		// column of Add/Remove/Edit buttons. Below come a full-width spacer, then one checkbox per
		// row spanning two columns.
		ScrolledComposite compo = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		Composite composite = new Composite(compo, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 7;
		layout.marginWidth = 7;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		WorkbenchHelp.setHelp(composite, new String[] {"com.ibm.etools.websphere.tools.cewe0000"});		
		//Mime types table
		//label
		Label label = new Label(composite, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-MimeTypes"));
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);
		//table
		mimeTypes = new Table(composite, SWT.BORDER | SWT.V_SCROLL);
		mimeTypes.setHeaderVisible(true);
		TableColumn tablecolumn = new TableColumn(mimeTypes, SWT.NONE);
		tablecolumn.setText(WebSpherePlugin.getResourceStr("L-MimeTypeTableColumn"));
		tablecolumn.setWidth(100);
		TableColumn tablecolumn1 = new TableColumn(mimeTypes, SWT.NONE);
		tablecolumn1.setText(WebSpherePlugin.getResourceStr("L-ExtensionTableColumn"));
		tablecolumn1.setWidth(135);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 160;
		mimeTypes.setLayoutData(data);
		// Each widget gets its own listener object that holds a reference back to this page.
		mimeTypes.addSelectionListener(new MimeTypeSelectionListener(this));
		WorkbenchHelp.setHelp(mimeTypes, new String[] {"com.ibm.etools.websphere.tools.cewe0001", "com.ibm.etools.websphere.tools.cewe0000"});
		//buttons
		Composite composite1 = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 7;
		layout.marginWidth = 7;
		composite1.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		composite1.setLayoutData(data);
		//Add
		Button addButton = new Button(composite1, SWT.PUSH);
		addButton.setText(WebSpherePlugin.getResourceStr("L-Add"));
		data = new GridData();
		data.widthHint = 100;
		addButton.setLayoutData(data);
		addButton.addSelectionListener(new AddMimeTypeSelectionListener(this));
		WorkbenchHelp.setHelp(addButton, new String[] {"com.ibm.etools.websphere.tools.cewe0002", "com.ibm.etools.websphere.tools.cewe0000"});
		//Remove
		removeButton = new Button(composite1, SWT.PUSH);
		// Remove and Edit stay disabled until a table selection enables them in selectMimeEntry.
		removeButton.setEnabled(false);
		removeButton.setText(WebSpherePlugin.getResourceStr("L-Remove"));
		data = new GridData();
		data.widthHint = 100;
		removeButton.setLayoutData(data);
		removeButton.addSelectionListener(new RemoveMimeTypeSelectionListener(this));
		WorkbenchHelp.setHelp(removeButton, new String[] {"com.ibm.etools.websphere.tools.cewe0003", "com.ibm.etools.websphere.tools.cewe0000"});
		//Edit
		editButton = new Button(composite1, SWT.PUSH);
		editButton.setEnabled(false);
		editButton.setText(WebSpherePlugin.getResourceStr("L-Edit"));
		data = new GridData();
		data.widthHint = 100;
		editButton.setLayoutData(data);
		editButton.addSelectionListener(new EditMimeTypeSelectionListener(this));
		WorkbenchHelp.setHelp(editButton, new String[] {"com.ibm.etools.websphere.tools.cewe0004", "com.ibm.etools.websphere.tools.cewe0000"});
		//group label
		label = new Label(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		label.setLayoutData(data);
		// The options label fills the first column of the session-management row; the checkbox
		// spans the other two.
		label = new Label(composite, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-OptionsGroupLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);
		//Session management
		sessionManagementCheckbox = new Button(composite, SWT.CHECK);
		sessionManagementCheckbox.setText(WebSpherePlugin.getResourceStr("L-SessionManagementCheckboxLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		sessionManagementCheckbox.setLayoutData(data);
		sessionManagementCheckbox.addSelectionListener(new SessionManagementSelectionListener(this));
		WorkbenchHelp.setHelp(sessionManagementCheckbox, new String[] {"com.ibm.etools.websphere.tools.cewe0006", "com.ibm.etools.websphere.tools.cewe0000"});
		// An empty label fills the first column so the next checkbox lines up under the one above.
		label = new Label(composite, SWT.NONE);
		//URL rewrite
		urlRewriteCheckbox = new Button(composite, SWT.CHECK);
		urlRewriteCheckbox.setText(WebSpherePlugin.getResourceStr("L-UrlRewriteCheckboxLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		urlRewriteCheckbox.setLayoutData(data);
		urlRewriteCheckbox.addSelectionListener(new UrlRewriteSelectionListener(this));
		WorkbenchHelp.setHelp(urlRewriteCheckbox, new String[] {"com.ibm.etools.websphere.tools.cewe0007", "com.ibm.etools.websphere.tools.cewe0000"});
		label = new Label(composite, SWT.NONE);
		//Cookies
		cookiesCheckbox = new Button(composite, SWT.CHECK);
		cookiesCheckbox.setText(WebSpherePlugin.getResourceStr("L-CookiesCheckboxLabel"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		cookiesCheckbox.setLayoutData(data);
		cookiesCheckbox.addSelectionListener(new CookiesSelectionListener(this));
		WorkbenchHelp.setHelp(cookiesCheckbox, new String[] {"com.ibm.etools.websphere.tools.cewe0008", "com.ibm.etools.websphere.tools.cewe0000"});
		compo.setContent(composite);
		// The content's preferred size becomes the minimum, so scroll bars appear once the editor
		// area is smaller than that.
		Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		compo.setExpandHorizontal(true);
		compo.setMinWidth(p.x);
		compo.setExpandVertical(true);
		compo.setMinHeight(p.y);
	
	}
	/**
	 * Unregisters only when a configuration was set, since listener is created only by
	 * setConfiguration.
	 */
	public void dispose()
	{
		if (config != null)
		{
			config.removePropertyChangeListener(listener);			
		}		
	}
	/**
	 * Saving is not done by this page; isDirty always reports false.
	 */
	public void doSave(IProgressMonitor progressMonitor) {



	}
	public void doSaveAs() {



	}
	//index is the index in table
	public void editMimeType(int index, MimeTypeInfo mti) { 
		if (mti != null && (index >= 0) && (index < mimeTypes.getItemCount()))
		{
			mimeTypes.remove(index);
			String type = mti.getType();
			String ext = mti.getExtensionStr();
			TableItem tableitem = new TableItem(mimeTypes, SWT.NONE, index);
			tableitem.setText(new String[] {
				type, ext
			});
			this.index = index;
			mimeTypes.select(this.index);
		}
	}
	private org.eclipse.swt.widgets.Table getMimeTypeTable() {
		return mimeTypes;
	}
	public void gotoMarker(org.eclipse.core.resources.IMarker marker) {



	}
	/**
	 * Only stores the site and input; the configuration arrives later through setConfiguration.
	 */
	public void init(org.eclipse.ui.IEditorSite site, org.eclipse.ui.IEditorInput editorInput)
		throws org.eclipse.ui.PartInitException {
		setSite(site);
		setInput(editorInput);
	}
	/**
	 * Rebuilds the table from the domain's default MIME entries in list order and sets each
	 * checkbox from the domain. A null list leaves the table empty.
	 */
	protected void initialize() {
		//mime table
		updating = true;
		mimeTypes.removeAll();
	
		Domain domainConfig = (Domain)config.getDomain();                	
		List mimetypeList = WASConfigurationModifier.getDefaultMimeEntries(domainConfig);
		if (mimetypeList != null)
		{
			MimeEntry mime = null;
			for (Iterator i = mimetypeList.iterator(); i.hasNext();)
			{
				TableItem tableitem = new TableItem(mimeTypes, 0);
				mime = (MimeEntry)i.next();
				// The extension column holds the modifier's string form of the entry's extensions,
				// the same form the edit dialog is pre-filled with.
				String extensionStr = WASConfigurationModifier.getMimeExtensionStr(mime);
				tableitem.setText(new String[] {mime.getType(),extensionStr});
			}
		}
		
		//checkboxes
		Boolean value = WASConfigurationModifier.getIsSessionManagementEnabled(domainConfig);		
		// A null setting disables its checkbox instead of showing it as unchecked and editable.
		setCheckboxSelection(sessionManagementCheckbox, value);
		value = WASConfigurationModifier.getIsUrlRewriteEnabled(domainConfig);		
		setCheckboxSelection(urlRewriteCheckbox, value);
		value = WASConfigurationModifier.getIsCookiesEnabled(domainConfig);		
		setCheckboxSelection(cookiesCheckbox, value);

		updating = false;
	}
	public boolean isDirty() {
		return false;
	}
	public boolean isSaveAsAllowed() {
		return false;
	}
	//index is the index in table
	public void removeMimeType(int index) {
		mimeTypes.remove(index);
		this.index = -1;
	}
	/**
	 * getSelectionIndex returns -1 when no row is selected. The buttons are still enabled in that
	 * case, but the edit and remove listeners return early because they require index >= 0.
	 */
	protected void selectMimeEntry() {
	  try {
		  index = mimeTypes.getSelectionIndex();
		  removeButton.setEnabled(true);
		  editButton.setEnabled(true);
	  }
	  catch (Exception e) {
		  index = -1;
		  removeButton.setEnabled(false);
		  editButton.setEnabled(false);
	  }
	}

  /**
   * Utility method to set the given checkbox as selected/deselected
   * and enabled/disabled.
   */
  private void setCheckboxSelection(Button checkbox, Boolean value)
  {
	  // A null checkbox means the controls have not been created yet, so nothing is done.
	  if (checkbox != null)
	  {
		  if (value != null)
		  {
			  checkbox.setSelection(value.booleanValue());
			  checkbox.setEnabled(true);
		  }
		  else
		  {
			  checkbox.setSelection(false);
			  checkbox.setEnabled(false);
		  }  
	  } 
  }
  public void setCommandManager(ICommandManager commandManager)
  {
	  this.commandManager = commandManager;
  }
  /**
   * Order matters: the fields must be set before initialize reads them, and initialize runs before
   * the listener is added.
   */
  public void setConfiguration(ServerConfiguration server)
  {
	  config = server;
	  initialize();
	  addChangeListener();
  }
	public void setFocus() {



	}
}
