/*
 * Base for server-editor pages that show cell, node and server settings for a WebSphere portal
 * test server and can show a read-only scope line. init pulls the server adapter and its
 * configuration, and attaches one property listener to both the configuration and the server.
 * createPartControl or createSection builds the three areas through the subclass hooks and then
 * calls initialize, which fills the scope text and the page fields. Cell, node or server rename
 * events refill the same fields through resetFields and resetPageFields. dispose detaches the
 * listener and hands cleanup to the subclass.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorPart;

/**
 * Abstract ServerEditorPart class that supports scoping and WebSphere context (e.g. cell/node).
 * Extenders are responsible for accessing WPTestServer/WASConfigurationModel to make necessary updates.
 * Extenders must override the abstract methods.
 * 
 */
public abstract class ConfigurationBaseEditorPage extends ServerEditorPart {
	//WebSphere platform support
	public WASServerConfiguration config;
	/**
	 * Adapter loaded from the editor's server in init; null when the editor has no server.
	 */
	public WPTestServer wpServer;
	/**
	 * Single listener instance registered on both the configuration and the server, so dispose can
	 * remove it from each.
	 */
	protected PropertyChangeListener baseListener;
	/**
	 * True only while resetFields writes the scope text, so code that checks it can tell those
	 * writes from user edits.
	 */
	protected boolean updating;

	//SWT components
	protected FormToolkit toolkit;
	/**
	 * Set by the create*Composite methods and read by the enable*Section methods, which skip any
	 * section still null.
	 */
	protected Section cellSection, nodeSection, serverSection;
	/**
	 * Created only by createPartControl when isScoped() is true; stays null on pages built with
	 * createSection, which makes setFocus and the scope part of resetFields do nothing.
	 */
	private Text scopeText;
	
	//Page state
	private boolean isServerConfigReloaded = false;
	/**
	 * Set in init when the loaded configuration reports server type 13; stays false when there is
	 * no configuration.
	 */
	protected boolean isExpressServer = false;

	//Abstract methods to implement in extender classes
	protected abstract void createCellArea(Composite parent);

	/**
	 * Called after createCellArea and before createServerArea, on the same parent.
	 */
	protected abstract void createNodeArea(Composite parent);

	/**
	 * Called last of the three area hooks, just before initialize.
	 */
	protected abstract void createServerArea(Composite parent);

	/**
	 * Used as the scrolled form's heading in createPartControl.
	 */
	protected abstract String getPageTitle();

	/**
	 * Decides whether createPartControl builds the scope row and whether resetFields writes the
	 * cell/node/server path into it.
	 */
	protected abstract boolean isScoped();
	/**
	 * Perform cleanup/disposal operations from your page.  Method is called in the page's
	 * dispose() method.
	 */
	protected abstract void disposePage();

	/**
	 * Refresh fields in the page.
	 */
	protected abstract void resetPageFields();

	/**
	 * The combo is always read-only; on the motif platform it gets a border, on all others a flat
	 * look, and it takes the parent's colours.
	 */
	public CCombo createCCombo(Composite parent) {
		int comboStyle = SWT.READ_ONLY;
		if (!SWT.getPlatform().equals("motif")) { //$NON-NLS-1$
			comboStyle |= SWT.FLAT;
		} else {
			comboStyle |= SWT.BORDER;
		}
		CCombo combo = new CCombo(parent, comboStyle);
		combo.setBackground(parent.getBackground());
		combo.setForeground(parent.getForeground());
		return combo;
	}

	/**
	 * A null text leaves the group untitled; toolkit must already be set by createPartControl or
	 * createSection.
	 */
	public Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setBackground(parent.getBackground());
		group.setForeground(parent.getForeground());
		if (null != text) {
			group.setText(text);
		}
		toolkit.paintBordersFor(group);
		return group;
	}

	/**
	 * @see org.eclipse.wst.server.ui.editor.ServerEditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		//do nothing
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSaveAs()
	 */
	public void doSaveAs() {
		//do nothing
	}

	/**
	 * @see org.eclipse.wst.server.ui.editor.ServerEditorPart#gotoMarker(IMarker)
	 */
	public void gotoMarker(IMarker marker) {
		//do nothing
	}

	/**
	 * Override to initialize the server configuration after super.init().
	 * 
	 * @see org.eclipse.wst.server.ui.editor.ServerEditorPart#init(IEditorSite, IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) {
		// The superclass init sets the server field that the branch below reads.
		super.init(site, input);

		// Inputs that are not server editor inputs leave wpServer, config and the reload flag
		// untouched.
		if (input instanceof IServerEditorPartInput) {
			if (server != null) {
				/* Access to WASServerConfiguration for the server instance */
				wpServer = (WPTestServer) server.loadAdapter(WPTestServer.class, null);
				try {
					// A failure here is only logged, so config can stay null and no listener is
					// added.
					config = wpServer.getWPServerConfiguration();
				} catch (Exception ex) {
					Logger.println(2, this, "init", "Exception caught.", ex);
				}
			} else {
				wpServer = null;
				config = null;
			}
			if (config != null)
				addChangeListener();
			// The first init only raises the flag, because the widgets do not exist yet and
			// initialize fills them later; any later init refreshes the already built fields.
			if (isServerConfigReloaded) {
				resetFields();
				resetPageFields();
			} else
				isServerConfigReloaded = true;

			if (config != null) {
				isExpressServer = config.getServerType() == 13;
			}
		}
	}

	/**
	 * config must be non-null here; the server registration is skipped when there is no server.
	 */
	protected void addChangeListener() {
		baseListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Only these four property names trigger a refresh; any other event from the
				// configuration or server is ignored.
				if ("setDefaultCellName".equals(event.getPropertyName()) ||
					"setDefaultNodeName".equals(event.getPropertyName()) ||
					"setDefaulServerName".equals(event.getPropertyName()) ||
					"renameDefaultServer".equals(event.getPropertyName())) {
					resetFields();
					resetPageFields();
				}
			}
		};
		config.addPropertyChangeListener(baseListener);
		if (server != null)
			server.addPropertyChangeListener(baseListener);
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	public boolean isDirty() {
		// The page never reports unsaved changes, which matches the empty doSave and doSaveAs.
		return false;
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Removes the change listeners and disposes the page.
	 * 
	 * @see org.eclipse.ui.IWorkbenchPart#dispose()
	 */
	public void dispose() {
		// The null checks mirror init, where config or server may never have been set.
		if (config != null)
			config.removePropertyChangeListener(baseListener);
		if (server != null)
			server.removePropertyChangeListener(baseListener);
		// Subclass cleanup runs after the listener is gone, so no refresh can reach a page that is
		// being torn down.
		disposePage();
	}

	/**
	 * Order matters: the toolkit must exist before any widget, the area hooks need the form body,
	 * and initialize runs last so resetFields and resetPageFields find their widgets.
	 */
	public void createPartControl(Composite parent) {
		toolkit = getFormToolkit(parent.getDisplay());

		ScrolledForm form = toolkit.createScrolledForm(parent);
		form.setText(getPageTitle());
		form.getBody().setLayout(new GridLayout());

		if (isScoped()) {
			Composite scopeComposite = toolkit.createComposite(form.getBody());
			GridLayout scopeLayout = new GridLayout();
			// Three columns hold the scope label, the text field and an empty third cell.
			scopeLayout.numColumns = 3;
			scopeLayout.marginHeight = 5;
			scopeLayout.marginWidth = 12;
			scopeLayout.verticalSpacing = 5;
			scopeLayout.horizontalSpacing = 15;
			scopeComposite.setLayout(scopeLayout);
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
			scopeComposite.setLayoutData(data);

			toolkit.paintBordersFor(scopeComposite);
			toolkit.createLabel(scopeComposite, WebSpherePluginV51.getResourceStr("L-Scope")); // Scope

			// read-only scope text field
			scopeText = toolkit.createText(scopeComposite, ""); //$NON-NLS-1$
			scopeText.setEditable(false);
			data = new GridData();
			data.widthHint = 300;
			scopeText.setLayoutData(data);
			IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
			// Attaches a context help id to the scope field.
			whs.setHelp(scopeText, "com.ibm.etools.websphere.tools.v51.cesd0000"); //$NON-NLS-1$
		}

		createCellArea(form.getBody());
		createNodeArea(form.getBody());
		createServerArea(form.getBody());

		initialize();
	}

	/**
	 * Override if your page only supports CES and do not require scoping widget.
	 */
	public void createSection(Composite parent) {
		// Builds the areas straight into the given parent with no form and no scope row.
		toolkit = getFormToolkit(parent.getDisplay());

		createCellArea(parent);
		createNodeArea(parent);
		createServerArea(parent);

		initialize();
	}

	public void setFocus() {
		if (scopeText != null)
			scopeText.setFocus();
	}

	/**
	 * Shared final step of both build paths, filling the scope text first and then the subclass
	 * fields.
	 */
	protected void initialize() {
		// set defaults
		resetFields();
		resetPageFields();
	}

	/**
	 * Override if need to reset fields for your page and do NOT want to use resetFields()
	 * that scoping uses.
	 */
	protected void resetFields() {
		// Reads config without a check, so callers depend on init having loaded a configuration.
		WASConfigurationModel configModel = config.getConfigModel();
		updating = true;
		if (isScoped() && scopeText != null) {
			// With default cell c1, node n1 and server s1 the field shows c1/n1/s1.
			String scopeString = configModel.getDefaultCellName() + "/" + configModel.getDefaultNodeName() + "/" + configModel.getDefaultServerName(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			scopeText.setText(scopeString);
		}
		updating = false;
	}

	/**
	 * Shortcut that always builds an expanded section.
	 */
	protected Composite createCellComposite(Composite parentPage, String title, String descriptionText) {
		return createCellComposite(parentPage, title, descriptionText, true);
	}

	/**
	 * A null title or description falls back to a resource string; isOpen true gives an expanded
	 * section, false a compact collapsed one, and the returned composite is the one to fill.
	 */
	protected Composite createCellComposite(Composite parentPage, String title, String descriptionText, boolean isOpen) {

		if (title == null)
			title = WebSpherePluginV51.getResourceStr("L-CellSettings"); //$NON-NLS-1$
		if (descriptionText == null)
			descriptionText = WebSphereUIPlugin.getResourceStr("L-WebDescription");

		// Create a section to display resource properties
		if (isOpen) {
			// The section is kept in cellSection so enableCellSection can reach it later.
			cellSection = toolkit.createSection(parentPage, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.FOCUS_TITLE | Section.EXPANDED);
		} else {
			cellSection = toolkit.createSection(parentPage, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.FOCUS_TITLE | Section.COMPACT);
		}
		cellSection.setText(title);
		cellSection.setDescription(descriptionText);
		cellSection.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		Composite cellComposite = toolkit.createComposite(cellSection);
		GridLayout layout = new GridLayout();
		// Three columns, matching the layout used by the node and server sections.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		cellComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		cellComposite.setLayoutData(data);

		// Set section control
		cellSection.setClient(cellComposite);
		return cellComposite;
	}

	/**
	 * Shortcut that always builds an expanded section.
	 */
	protected Composite createNodeComposite(Composite parentPage, String title, String descriptionText) {
		return createNodeComposite(parentPage, title, descriptionText, true);
	}

	/**
	 * Same construction as createCellComposite, but with the node defaults and stored in
	 * nodeSection.
	 */
	protected Composite createNodeComposite(Composite parentPage, String title, String descriptionText, boolean isOpen) {

		if (title == null)
			title = WebSpherePluginV51.getResourceStr("L-NodeSettings"); //$NON-NLS-1$
		if (descriptionText == null)
			descriptionText = WebSphereUIPlugin.getResourceStr("L-WebDescription");

		// Create a section to display resource properties
		if (isOpen) {
			nodeSection = toolkit.createSection(parentPage, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.FOCUS_TITLE | Section.EXPANDED);
		} else {
			nodeSection = toolkit.createSection(parentPage, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.FOCUS_TITLE | Section.COMPACT);
		}
		nodeSection.setText(title);
		nodeSection.setDescription(descriptionText);
		nodeSection.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		Composite nodeComposite = toolkit.createComposite(nodeSection);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		nodeComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		nodeComposite.setLayoutData(data);

		// Set section control
		nodeSection.setClient(nodeComposite);
		return nodeComposite;
	}

	/**
	 * Shortcut that always builds an expanded section.
	 */
	protected Composite createServerComposite(Composite parentPage, String title, String descriptionText) {
		return createServerComposite(parentPage, title, descriptionText, true);
	}

	/**
	 * Same construction as createCellComposite, but with the server defaults and stored in
	 * serverSection.
	 */
	protected Composite createServerComposite(Composite parentPage, String title, String descriptionText, boolean isOpen) {

		if (title == null)
			title = WebSpherePluginV51.getResourceStr("L-ServerSettings"); //$NON-NLS-1$
		if (descriptionText == null)
			descriptionText = WebSphereUIPlugin.getResourceStr("L-WebDescription");

		// Create a section to display resource properties
		if (isOpen) {
			serverSection = toolkit.createSection(parentPage, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.FOCUS_TITLE | Section.EXPANDED);
		} else {
			serverSection = toolkit.createSection(parentPage, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.FOCUS_TITLE | Section.COMPACT);
		}
		serverSection.setText(title);
		serverSection.setDescription(descriptionText);
		serverSection.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		Composite serverComposite = toolkit.createComposite(serverSection);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		serverComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		serverComposite.setLayoutData(data);

		// Set section control
		serverSection.setClient(serverComposite);
		return serverComposite;
	}
	
	/**
	 * Walks the whole tree depth-first; a Table keeps its own enabled state, but because an SWT
	 * Table is a Composite, its child controls are still toggled.
	 */
	private void enableComposite(Composite composite, boolean enable) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (!(children[i] instanceof Table))
				children[i].setEnabled(enable);
			if (children[i] instanceof Composite)
				enableComposite((Composite)children[i], enable);
		}
	}

	/**
	 * Acts on the whole section, so its title bar and twistie are toggled along with the client
	 * composite.
	 */
	protected void enableCellSection(boolean enable) {
		if (cellSection != null)
			enableComposite(cellSection, enable);
	}

	protected void enableNodeSection(boolean enable) {
		if (nodeSection != null)
			enableComposite(nodeSection, enable);
	}

	protected void enableServerSection(boolean enable) {
		if (serverSection != null)
			enableComposite(serverSection, enable);
	}
}
