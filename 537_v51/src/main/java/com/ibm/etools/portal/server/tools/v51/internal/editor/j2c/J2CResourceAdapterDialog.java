/*
 * Shows a dialog that either adds a J2C resource adapter chosen from the available RAR modules or
 * shows an existing adapter for editing, with only the native path editable. The constructor fixes
 * the mode, and createDialogArea loads the deployment descriptor, classpath and archive path into
 * the fields. It then builds a two-column grid of title and value widgets and calls update(),
 * which fills every value from the adapter's Connector descriptor and rebuilds
 * j2cResourceAdapterInfo. The native-path listener writes user edits into that info's list.
 * getJ2CResourceAdapter later merges the classpath and native path into the adapter and builds its
 * property set.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.ResourcesFactory;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.jca.ConfigProperty;
import com.ibm.etools.jca.Connector;
import com.ibm.etools.jca.License;
import com.ibm.etools.jca.ResourceAdapter;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.J2CEditorUtil;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.J2CResourceAdapterInfo;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.Trace;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.ws.ast.st.core.internal.provisional.WasToolsUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.server.core.IModule;

/**
 * Dialog for adding or editing a J2C resource adapter.
 */

public class J2CResourceAdapterDialog extends Dialog {
	/**
	 * IModule entries, one per selectable RAR, in the same order as the combo items so a selection
	 * index can be used directly as a list index; loaded only in add mode.
	 */
	protected List adapters;
	/**
	 * The adapter currently shown; in add mode it is replaced on every combo selection and set to
	 * null when a descriptor cannot be read.
	 */
	protected J2CResourceAdapter adapter;
	/**
	 * Path strings merged into the adapter's classpath by getJ2CResourceAdapter; in add mode they
	 * come from the RAR, in edit mode from the adapter itself.
	 */
	protected List classpath;
	protected String archivePath;
	/**
	 * Name of the selected module; the first module seen wins during the initial fill because this
	 * starts out null.
	 */
	protected String name;
	/**
	 * Value labels indexed 0 to 14, one per descriptor attribute, written by update() in grid
	 * order.
	 */
	protected Label[] labels;
	protected Text archivePathText = null;
	protected Text nativePathText = null;
	protected Text classpathText = null;
	protected J2CResourceAdapterInfo j2cResourceAdapterInfo;
	protected boolean isEdit = false;
	/**
	 * Set whenever adapter is (re)assigned so that getJ2CResourceAdapter does its merge and
	 * property-set build only once per new adapter.
	 */
	protected boolean adapterChanged;
	protected Button ok;
	
	/**
	 * Width hint in pixels for value labels and text fields, so long values wrap instead of
	 * widening the dialog.
	 */
	protected int WIDTH = 300;

	protected boolean updating=false;
	
/**
 * Constructor for J2CResourceAdapterDialog.
 * @param parentShell
 */
	protected J2CResourceAdapterDialog(Shell parentShell) {
		// Add mode: the module list is fetched now so createDialogArea can fill the combo and
		// preselect its first entry.
		super(parentShell);
		isEdit = false;
		adapters = J2CEditorUtil.getAdapterList();
	}
	
/**
 * Constructor for J2CResourceAdapterDialog.
 * @param parentShell
 * @param adapter
 */
	protected J2CResourceAdapterDialog(Shell parentShell, J2CResourceAdapter adapter) {
		// Edit mode: adapterChanged starts true so the first getJ2CResourceAdapter call still
		// merges classpath and native path and rebuilds the property set.
		super(parentShell);
		this.adapter = adapter;
		isEdit = true;
		adapterChanged = true;
	}

	/*
	 * @see Dialog#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
		// The title depends on isEdit, which both constructors set before JFace creates the shell.
		super.configureShell(newShell);
		if (isEdit) {
			newShell.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_0));
		} else {
			newShell.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_1));
		}
	}
	/*
	 * @see Dialog#createButtonsForButtonBar(Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// JFace builds the button bar after the dialog area, so adapter already reflects whether a
		// descriptor loaded; with none loaded, OK stays disabled until a later combo selection
		// succeeds.
		ok = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		if (adapter == null) {
			ok.setEnabled(false);
		}
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
	
	/**
	 * Builds a two-column grid in which each title label is followed by its value widget, so the
	 * creation order below decides the row layout. The descriptor and paths are loaded first and
	 * the widgets are filled by one update() call at the end.
	 */
	protected Control createDialogArea(Composite parent) {
		// page group
		Composite composite = new Composite(parent, SWT.NONE);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(2);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(1);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		composite.setLayout(layout);
		composite.setFont(parent.getFont());		

		IWorkbenchHelpSystem whs =
			PlatformUI.getWorkbench().getHelpSystem();
		
		Trace.trace(Messages.J2CResourceAdapterDialog_2 + isEdit);
		Combo combo = null;
		IModule module = null;
		// Add mode: a read-only combo lists every module, and the first one is loaded straight
		// away so the dialog opens showing real values.
		if (!isEdit) {
			Label adapt = createTitleLabel(composite);
			adapt.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_3));

			combo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			combo.setLayoutData(data);
			if (adapters != null) {
				Iterator iterator = adapters.iterator();
				while (iterator.hasNext()) {
					IModule module2 = (IModule) iterator.next();
					String adapterName = module2.getName();
					if (name == null) {
						name = adapterName;
						module = module2;
					}
					combo.add(adapterName);
				}
			}
			
			// If reading the first module's descriptor fails, an error dialog is shown and adapter
			// stays null, which keeps OK disabled.
			if (name != null) {
				Trace.trace(Messages.J2CResourceAdapterDialog_4 + name);
				// this is the selected adapter.
				try {
					adapter = J2CEditorUtil.getDeploymentDescriptor(module);
					adapterChanged = true;
				} catch (Exception e) {
					invalidRar(e.getMessage());
				}
				// Selecting index 0 happens before the modify listener is added below, so the
				// initial selection does not load the descriptor a second time.
				combo.select(0);
			} else {
				// An empty module list leaves nothing to choose, so the combo is disabled.
				combo.setEnabled(false);
			}
			

			
			whs.setHelp(combo, "com.ibm.etools.websphere.tools.v51.cejc0008");

		} else {			// get name from descriptor.			
			Label adapt = new Label(composite, SWT.NONE);
			adapt.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_5));

			Label userName = new Label(composite, SWT.NONE);
			if (adapter != null && adapter.getName() != null) {
				userName.setText(adapter.getName());
			}
		
		}
		
		Trace.trace(Messages.J2CResourceAdapterDialog_6 + adapter);
		// get classpath from descriptor
		if (adapter != null) {
			try {
				Trace.trace(Messages.J2CResourceAdapterDialog_7 + isEdit);
				if (!isEdit) {
					archivePath = J2CEditorUtil.getRARArchivePath(module);
					classpath = J2CEditorUtil.getRARClassPath(module);
				} else {
					classpath = (List) adapter.getClasspath();
				}
				Trace.trace(Messages.J2CResourceAdapterDialog_8 + archivePath + Messages.J2CResourceAdapterDialog_9 + classpath);
			} catch (Exception e) {			
				Trace.trace(Messages.J2CResourceAdapterDialog_10, e);
			}
		}
				
		// Room for 16 labels is allocated, but only indices 0 to 14 are created and written by
		// update().
		labels = new Label[16];		
		Label label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_11) + Messages.J2CResourceAdapterDialog_12);
		labels[0] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_13) + Messages.J2CResourceAdapterDialog_14);
		labels[1] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_15) + Messages.J2CResourceAdapterDialog_16);
		labels[2] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_17) + Messages.J2CResourceAdapterDialog_18);
		labels[3] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_19) + Messages.J2CResourceAdapterDialog_20);
		labels[4] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_21) + Messages.J2CResourceAdapterDialog_22);
		labels[5] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_23) + Messages.J2CResourceAdapterDialog_24);
		labels[6] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_25) + Messages.J2CResourceAdapterDialog_26);
		labels[7] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_27) + Messages.J2CResourceAdapterDialog_28);
		labels[8] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_29) + Messages.J2CResourceAdapterDialog_30);
		labels[9] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_31) + Messages.J2CResourceAdapterDialog_32);
		labels[10] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_33) + Messages.J2CResourceAdapterDialog_34);
		labels[11] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_35) + Messages.J2CResourceAdapterDialog_36);
		labels[12] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_37) + Messages.J2CResourceAdapterDialog_38);
		labels[13] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_39) + Messages.J2CResourceAdapterDialog_40);
		labels[14] = createLabel(composite);

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_41) + Messages.J2CResourceAdapterDialog_42);
		archivePathText = createText(composite);
		// In edit mode archivePath was not set above, so it is taken from the adapter here;
		// update() later writes this field back into the text.
		if (archivePath!=null)
			archivePathText.setText(J2CEditorPage.getString(archivePath));
		else {
			this.archivePath = adapter.getArchivePath();
			archivePathText.setText(J2CEditorPage.getString(adapter.getArchivePath()));
		}
		archivePathText.setEditable(false);		

		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_43) + Messages.J2CResourceAdapterDialog_44);
		
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		label.setLayoutData(data);
		nativePathText = createText(composite);
		// Each edit replaces the contents of j2cResourceAdapterInfo's native path list with the
		// parsed text. Because the listener exists before update() runs, update()'s own setText
		// also fires it, and the list is rebuilt from the joined string against the info object
		// update() has just created.
		nativePathText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (adapter !=null) {
					List curNativePathLst = j2cResourceAdapterInfo.getNativePathLst();				
					if (curNativePathLst != null) {
						curNativePathLst.clear();
						String curNativePathStr = nativePathText.getText().trim();
						String[] nativePathStrs = WasToolsUtils.parseClasspathStr(curNativePathStr, false);
						if (nativePathStrs != null) {
							for (int i = 0; i < nativePathStrs.length; i++) {
								curNativePathLst.add(nativePathStrs[i]);
							}
						}
					}
				}
			}		
		});
		whs.setHelp(nativePathText, "com.ibm.etools.websphere.tools.v51.cejc0009");
		
		label = createTitleLabel(composite);
		label.setText(WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_45) + Messages.J2CResourceAdapterDialog_46);
		classpathText = createText(composite);
		classpathText.setEditable(false);		

		// Must run after every label and text exists, because it writes into all of them.
		update();

		// Only add mode has a combo; each change reloads the descriptor, classpath and archive
		// path for the chosen module and refreshes the display.
		if (!isEdit) {
			final Combo combo2 = (Combo) combo;
			combo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					try {
						int sel = combo2.getSelectionIndex();
						// The index maps straight into adapters because the combo items were added
						// in the same order.
						IModule module = (IModule) adapters.get(sel);
						name = module.getName();					
						Trace.trace(Messages.J2CResourceAdapterDialog_47 + name);
						// this is the selected adapter.
						try {
							adapter = J2CEditorUtil.getDeploymentDescriptor(module);
							adapterChanged = true;
							Trace.trace(Messages.J2CResourceAdapterDialog_48 + isEdit);
							if (!isEdit) {
								classpath = J2CEditorUtil.getRARClassPath(module);
								archivePath = J2CEditorUtil.getRARArchivePath(module);
							} else {
								classpath = adapter.getClasspath();
							}
							Trace.trace(Messages.J2CResourceAdapterDialog_49 + archivePath + Messages.J2CResourceAdapterDialog_50 + classpath);
							ok.setEnabled(true);
						} catch (Exception e) {
							adapter = null;
							adapterChanged = true;
							classpath = null;
							archivePath = null;
							ok.setEnabled(false);
							invalidRar(e.getMessage());
						}
						update();					
					} catch (Exception e) {		
						Trace.trace(Messages.J2CResourceAdapterDialog_51, e);
					}				
				}
			});
		
		}
		
		composite.layout(true);
		Dialog.applyDialogFont(composite);
		return composite;
	}

	

	
	
	protected Label createTitleLabel(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		// Top alignment keeps the title on the first line of its row when the value beside it
		// wraps.
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		return label;
	}
	
	protected Label createLabel(Composite composite) {
		// Wraps long descriptor text within the WIDTH hint.
		Label label = new Label(composite, SWT.WRAP);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = WIDTH;
		label.setLayoutData(data);
		return label;
	}

	protected Text createText(Composite composite) {
		Text text = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = WIDTH;
		text.setLayoutData(data);
		return text;
	}

	/**
	 * Refreshes every value widget from adapter's deployment descriptor and creates a new
	 * j2cResourceAdapterInfo for it. It needs a non-null classpath and adapter, and it replaces
	 * any native path text the user typed with the adapter's stored list.
	 */
	protected void update() {
		// Each classpath entry is followed by File.separator, so entries "a.jar" and "b.jar" on
		// Windows become "a.jar\b.jar\".
		Iterator iterator = classpath.iterator();
		StringBuffer buf = new StringBuffer();
		while (iterator.hasNext()) {
			buf.append(iterator.next());
			buf.append(File.separator);
		}
		String jars = buf.toString();
		
		License license = null;
		ResourceAdapter j2eeCoreResourceAdapter = null;
	
		Connector connector = (Connector)adapter.getDeploymentDescriptor();
		// A missing descriptor leaves license and the core resource adapter null, and each label
		// below then shows its fixed message instead.
		if (connector != null) {	
			license = connector.getLicense();
			j2eeCoreResourceAdapter = (ResourceAdapter) connector.getResourceAdapter();
		}
		
		if ((connector == null) || (connector.getDisplayName() == null) || (connector.getDisplayName().length() < 0)) {
			labels[0].setText(Messages.J2CResourceAdapterDialog_52);
		} else {
			labels[0].setText(J2CEditorPage.getString(connector.getDisplayName()));
		}

		if ((connector == null)) {
			labels[1].setText(Messages.J2CResourceAdapterDialog_53);
		} else {
			labels[1].setText(J2CEditorPage.getString(connector.getVersion()));
		}
		
		// When the connector has no description, or it equals that message, the adapter's own
		// description is shown instead.
		if ((connector == null) || (connector.getDescription() == null) || (connector.getDescription().equals(Messages.J2CResourceAdapterDialog_54))) {
			labels[2].setText(J2CEditorPage.getString(adapter.getDescription()));
		} else {
			labels[2].setText(J2CEditorPage.getString(connector.getDescription()));
		}
		
		if ((connector == null) ) {
			labels[3].setText(Messages.J2CResourceAdapterDialog_55);
		} else {
			labels[3].setText(J2CEditorPage.getString(connector.getVendorName()));
		}
		if ((connector == null)) {
			labels[4].setText(Messages.J2CResourceAdapterDialog_56);
		} else {
			labels[4].setText(J2CEditorPage.getString(connector.getSpecVersion()));
		}		
		
		if ((connector == null)) {
			labels[5].setText(Messages.J2CResourceAdapterDialog_57);
		} else {
			labels[5].setText(J2CEditorPage.getString(connector.getEisType()));
		}		

		// A present license shows one of two messages depending on isRequired; an absent license
		// shows a third.
		if (license != null) {
			if (license.isRequired() == false) {
				labels[6].setText(Messages.J2CResourceAdapterDialog_58);
			} else {
				labels[6].setText(Messages.J2CResourceAdapterDialog_59);
			}
		} else {
			labels[6].setText(Messages.J2CResourceAdapterDialog_60);
		}		
		
		if (license != null) {
			labels[7].setText(J2CEditorPage.getString(license.getDescription()));
		} else {
			labels[7].setText(Messages.J2CResourceAdapterDialog_61);
		}
		
		if (j2eeCoreResourceAdapter != null) {
			labels[8].setText(J2CEditorPage.getString(j2eeCoreResourceAdapter.getTransactionSupport().getName()));
		} else {
			labels[8].setText(Messages.J2CResourceAdapterDialog_62);
		}			

		if (j2eeCoreResourceAdapter != null) {
			if (j2eeCoreResourceAdapter.isReauthenticationSupport() == false) {
				labels[9].setText(Messages.J2CResourceAdapterDialog_63);
			} else {
				labels[9].setText(Messages.J2CResourceAdapterDialog_64);
			}
		} else {
			labels[9].setText(Messages.J2CResourceAdapterDialog_65);
		}	
		
		
		if (j2eeCoreResourceAdapter != null) {	
			labels[10].setText(J2CEditorPage.getString(j2eeCoreResourceAdapter.getManagedConnectionFactoryClass()));
		} else {
			labels[10].setText(Messages.J2CResourceAdapterDialog_66);
		}	

		if (j2eeCoreResourceAdapter != null) {
			labels[11].setText(J2CEditorPage.getString(j2eeCoreResourceAdapter.getConnectionFactoryInterface()));
		} else {
			labels[11].setText(Messages.J2CResourceAdapterDialog_67);
		}	

		
		if (j2eeCoreResourceAdapter != null) {
			labels[12].setText(J2CEditorPage.getString(j2eeCoreResourceAdapter.getConnectionFactoryImplClass()));
		} else {
			labels[12].setText(Messages.J2CResourceAdapterDialog_68);
		}
		
		if (j2eeCoreResourceAdapter != null) {
			labels[13].setText(J2CEditorPage.getString(j2eeCoreResourceAdapter.getConnectionInterface()));
		} else {
			labels[13].setText(Messages.J2CResourceAdapterDialog_69);
		}
		
		if (j2eeCoreResourceAdapter != null) {
			labels[14].setText(J2CEditorPage.getString(j2eeCoreResourceAdapter.getConnectionImplClass()));
		} else {
			labels[14].setText(Messages.J2CResourceAdapterDialog_70);
		}

		// The info must be created before nativePathText.setText below, because that call fires
		// the native-path listener, which reads this object's list.
		j2cResourceAdapterInfo = new J2CResourceAdapterInfo(adapter);
		Iterator iter = j2cResourceAdapterInfo.getNativePathLst().iterator();
		buf = new StringBuffer();
		boolean isFirst = true;
		// Native path entries are joined with File.pathSeparator and no trailing separator: ["a",
		// "b"] becomes "a;b" on Windows and "a:b" elsewhere.
		while(iter.hasNext()){
			if (isFirst) {
				isFirst = false;
			} else {
				buf.append(File.pathSeparator);
			}
			buf.append(iter.next());
		}
		nativePathText.setText(J2CEditorPage.getString(buf.toString()));
		
		classpathText.setText(J2CEditorPage.getString(jars));
		archivePathText.setText(J2CEditorPage.getString(archivePath));
	}


	/**
	 * Returns the adapter, and on the first call after it changes, merges the dialog's data into
	 * it. Classpath and native path entries are added only if not already present, so classpath
	 * ["a.jar", "b.jar"] merged into an adapter holding ["a.jar"] gives ["a.jar", "b.jar"].
	 */
	public J2CResourceAdapter getJ2CResourceAdapter() {
		if (adapterChanged) {
			if (adapter != null) {
				Iterator i = classpath.iterator();
				while (i.hasNext()) {
					String path = (String) i.next();
					if (!adapter.getClasspath().contains(path)) {
						adapter.getClasspath().add(path);
					}
				}
				if (j2cResourceAdapterInfo != null) {
					if (j2cResourceAdapterInfo.getNativePathLst() != null) {
						i = j2cResourceAdapterInfo.getNativePathLst().iterator();
						while (i.hasNext()) {
							String path = (String) i.next();
							if (!adapter.getNativepath().contains(path)) {
								adapter.getNativepath().add(path);
							}
						}										
					}
				}
				

				// now create properties
				ResourcesFactory factory = new ResourcesFactoryImpl();
				// A new property set replaces whatever the adapter held, with one property per
				// config property from WASConfigurationModel, copying name, type, value and
				// description.
				J2EEResourcePropertySet set = factory.createJ2EEResourcePropertySet();
				List configProperties = WASConfigurationModel.getConfigPropertyList(adapter);
				Iterator iter = configProperties.iterator();
				while (iter.hasNext()) {

					ConfigProperty property = (ConfigProperty) iter.next();
					J2EEResourceProperty resourceProperty = factory
							.createJ2EEResourceProperty();
					resourceProperty.setName(property.getName());
					resourceProperty.setType(property.getType());
					resourceProperty.setValue(property.getValue());
					resourceProperty.setDescription(property.getDescription());
					// Every generated property is marked not required, whatever its source says.
					resourceProperty.setRequired(false);
					set.getResourceProperties().add(resourceProperty);
				}
				adapter.setPropertySet(set);
				
				// now set changed to false
				adapterChanged = false;
			}
		}
		// When adapterChanged is already false, or adapter is null, the adapter is returned
		// unchanged.
		return adapter;
	}

	/**
	 * Returns the info built by the last update() call, holding any native path edits.
	 */
	public J2CResourceAdapterInfo getJ2CResourceAdapterInfo() {
		return j2cResourceAdapterInfo;
	}

	/**
	 * Shows a modal error dialog whose text is the resource message with the exception message
	 * inserted as its argument.
	 */
	protected void invalidRar(String error) {
		String title = WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_71);
		String msg = WebSpherePluginV51.getResourceStr(Messages.J2CResourceAdapterDialog_72, error);
		MessageDialog.openError(getShell(), title, msg);
	}
	
}
