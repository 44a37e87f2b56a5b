package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.internal.command.SetApplicationClassLoaderModeCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetApplicationStartWeightCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetWarClassLoaderPolicyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetWebModuleClassLoaderModeCommand;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.EditApplicationModuleEventInfo;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v51.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.WebModuleDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.ws.ast.st.core.internal.util.J2EEProjectsUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IJ2EEModule;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.ui.ServerUICore;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;

/**
 * Generic configuration editor page for application/web module classloader
 * mode, application/module start weight and war classloader policy
 * management.
 * 
 */
public class ConfigurationApplicationEditorPage extends
		ConfigurationBaseEditorPage {

	/** Tree field to display all installed applications and their modules */
	private Tree applicationTree;

	/**
	 * Application used class loader order mode label; either PARENT_FIRST or
	 * PARENT_LAST
	 */
	private Label classLoaderModeLabel;

	/**
	 * Application used class loader order mode; either PARENT_FIRST or
	 * PARENT_LAST
	 */
	protected CCombo classloaderModeCombo;

	/** WAR classloader policy label of the selected application */
	private Label warClassloaderPolicyLabel;

	/** WAR classloader policy of the selected application */
	protected CCombo warClassloaderPolicyCombo;

	/** Application or module start weight of the selected application */
	protected Text startWeightText;

	/** Internal property change listener field for WAS config changes */
	private PropertyChangeListener pageListener;

	/** Boolean field, indicating whether the page fields are read-only */
	private boolean readOnly = false;

	/** Currently selected EAR application name by the user in the tree */
	protected String selectedEarName;

	/** Currently selected EAR application info by the user in the tree */
	protected ApplicationDeploymentInfo selectedEar;

	/** Currently selected module name by the user in the tree */
	protected String selectedModuleName;

	/** Currently selected module info within the currently selected EAR. */
	protected ModuleDeployment selectedModule;

	/** Default WAS configuration model instance */
	private WASConfigurationModel configModel;

	static Class enterpriseApplicationClass;

	static Class j2eeModuleClass;

	/**
	 * Registers a property change listener with the actual WAS configuration
	 */
	protected void addChangeListener() {
		super.addChangeListener();
		pageListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// The updating flag breaks the loop in which a command executed by this page fires
				// an event that would write back into the same widgets and trigger their listeners
				// again.
				if (updating)
					return;
				updating = true;
				// For this event the old value carries the EAR name, not a previous mode; the
				// combo changes only when that EAR is the one selected.
				if ("setAppClassLoaderMode".equals(event.getPropertyName())) {
					String curEarName = (String) event.getOldValue();
					ClassLoadingMode curAppClassLoaderMode = (ClassLoadingMode) event
							.getNewValue();
					// only update application classloader mode if it is no
					// specific
					// module modification
					if (curEarName != null
							&& curEarName.equals(selectedEarName)
							&& curAppClassLoaderMode != null) {
						classloaderModeCombo.select(curAppClassLoaderMode
								.getValue());
					}
				} else if ("setWarClassLoaderPolicy".equals(event
						.getPropertyName())) {
					String curEarName = (String) event.getOldValue();
					ClassLoaderPolicy curWarClassLoaderPolicy = (ClassLoaderPolicy) event
							.getNewValue();
					// only update war classloader policy if no
					// application or specific module modified
					if (curEarName != null
							&& curEarName.equals(selectedEarName)
							&& selectedModuleName == null
							&& curWarClassLoaderPolicy != null) {
						warClassloaderPolicyCombo
								.select(curWarClassLoaderPolicy.getValue());
					}
				} else if ("setWebModuleClassLoaderMode".equals(event
						.getPropertyName())) {
					// Module-level events carry an EditApplicationModuleEventInfo as the old
					// value, identifying the application deployment and the module URI.
					EditApplicationModuleEventInfo curAppModuleEventInfo = (EditApplicationModuleEventInfo) event
							.getOldValue();
					ClassLoadingMode curWebModuleClassLoaderMode = (ClassLoadingMode) event
							.getNewValue();
					if (curAppModuleEventInfo != null) {
						ApplicationDeployment curAppDeploy = curAppModuleEventInfo
								.getAppDeploy();
						String curModuleName = curAppModuleEventInfo
								.getModuleName();
						if (curAppDeploy != null && curModuleName != null
								&& curModuleName != null
								&& curModuleName.equals(selectedModuleName)) {
							// A null mode means the module has no mode of its own, and the first
							// combo entry is shown.
							if (curWebModuleClassLoaderMode == null) {
								classloaderModeCombo.select(0);
							} else {
								classloaderModeCombo
										.select(curWebModuleClassLoaderMode
												.getValue());
							}
						}
					}
				} else if ("setEarStartWeight".equals(event.getPropertyName())) {
					// The EAR weight is shown only while the EAR itself is selected; with a module
					// selected the field holds that module's weight instead.
					String curEarName = (String) event.getOldValue();
					Integer curStartWeight = (Integer) event.getNewValue();
					// only update application start weight if no
					// application module is modified
					if (curEarName != null
							&& curEarName.equals(selectedEarName)
							&& selectedModuleName == null
							&& curStartWeight != null) {
						startWeightText.setText(curStartWeight.toString());
					}
				} else if ("setModuleStartWeight"
						.equals(event.getPropertyName())) {
					EditApplicationModuleEventInfo curAppModuleEventInfo = (EditApplicationModuleEventInfo) event
							.getOldValue();
					Integer curStartWeight = (Integer) event.getNewValue();
					if (curAppModuleEventInfo != null) {
						ApplicationDeployment curAppDeploy = curAppModuleEventInfo
								.getAppDeploy();
						String curModuleName = curAppModuleEventInfo
								.getModuleName();
						if (curAppDeploy != null && curModuleName != null
								&& curModuleName != null
								&& curModuleName.equals(selectedModuleName)
								&& curStartWeight != null) {
							startWeightText.setText(curStartWeight.toString());
						}
					}
				}
				// Left false if an earlier line throws, but a ClassCastException or missing widget
				// here would leave the page permanently ignoring events, since the reset is not in
				// a finally block.
				updating = false;
			}
		};
		config.addPropertyChangeListener(pageListener);
	}

	/**
	 * Creates the list of possible classloader modes for this server
	 */
	private void createApplicationClassLoaderModeLst() {
		classloaderModeCombo.removeAll();
		// The item order defines the index-to-mode mapping that the listeners use with
		// ClassLoadingMode.get and select(getValue()).
		classloaderModeCombo.setItems(new String[] { "PARENT_FIRST",
				"PARENT_LAST" });
		classloaderModeCombo.setText("");
	}

	/**
	 * Creates the list of possible war classloader policies for this server
	 */
	private void createWarClassLoaderPolicyLst() {
		warClassloaderPolicyCombo.removeAll();
		// The item order defines the index-to-policy mapping used with ClassLoaderPolicy.get and
		// select(getValue()).
		warClassloaderPolicyCombo.setItems(new String[] { "MODULE",
				"APPLICATION" });
		warClassloaderPolicyCombo.setText("");
	}

	/**
	 * No implementation needed, as the application page has no cell
	 * visualization area
	 * 
	 * @param parentPage
	 *            parent UI element, i.e. the parent page
	 */
	protected void createCellArea(Composite parentPage) {
	}

	/**
	 * Creates the node visualization area
	 * 
	 * @param parentPage
	 *            parent UI element, i.e. the parent page
	 */
	protected void createNodeArea(Composite parentPage) {
		Composite appComposite = createNodeComposite(
				parentPage,
				WebSpherePluginV51
						.getResourceStr("L-ApplicationOptionSection"),
				WebSpherePluginV51
						.getResourceStr("L-ApplicationOptionDescription"));
		toolkit.paintBordersFor(appComposite);
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(appComposite, "com.ibm.etools.websphere.tools.v51.ceap0000");
		Label applicationsLabel = toolkit.createLabel(appComposite,
				WebSpherePluginV51.getResourceStr("L-Applications"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		applicationsLabel.setLayoutData(data);
		applicationTree = toolkit.createTree(appComposite, SWT.SINGLE
				| SWT.V_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 130;
		data.widthHint = 130;
		applicationTree.setLayoutData(data);
		applicationTree.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;
				handleModuleSelection();
				updating = false;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				handleModuleSelection();
				updating = false;
			}
		});
		whs.setHelp(applicationTree, "com.ibm.etools.websphere.tools.v51.ceap0001");
		Composite appInfoComp = toolkit.createComposite(appComposite);
		toolkit.paintBordersFor(appInfoComp);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		layout.numColumns = 2;
		appInfoComp.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		appInfoComp.setLayoutData(data);
		classLoaderModeLabel = toolkit
				.createLabel(appInfoComp, WebSpherePluginV51
						.getResourceStr("L-ApplicationClassloaderMode")
						+ ":");
		classloaderModeCombo = createCCombo(appInfoComp);
		classloaderModeCombo.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		classloaderModeCombo.setLayoutData(data);
		classloaderModeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;
				if (selectedEar != null && selectedEarName != null) {
					// A module selection sets that web module's mode; otherwise the whole
					// application's mode is set. The combo is enabled for modules only when they
					// are web modules.
					if (selectedModuleName != null && selectedModule != null) {
						// set web module classloader mode
						execute(new SetWebModuleClassLoaderModeCommand(
								config, selectedEar.getApplicationDeployment(),
								selectedModuleName, ClassLoadingMode
										.get(classloaderModeCombo
												.getSelectionIndex())));
					} else {
						// set application classloader mode
						execute(new SetApplicationClassLoaderModeCommand(
								config, selectedEarName, ClassLoadingMode
										.get(classloaderModeCombo
												.getSelectionIndex())));
					}
				}
				updating = false;
			}
		});
		whs.setHelp(classloaderModeCombo, "com.ibm.etools.websphere.tools.v51.ceap0002");
		warClassloaderPolicyLabel = toolkit
				.createLabel(appInfoComp, WebSpherePluginV51
						.getResourceStr("L-ApplicationWarClassloaderPolicy")
						+ ":");
		warClassloaderPolicyCombo = createCCombo(appInfoComp);
		data = new GridData(GridData.FILL_HORIZONTAL);
		warClassloaderPolicyCombo.setLayoutData(data);
		warClassloaderPolicyCombo.setEnabled(false);
		warClassloaderPolicyCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;
				// The policy is changed only with an EAR selected and no module, matching the
				// enabled state set by handleModuleSelection.
				if (selectedEar != null && selectedEarName != null
						&& selectedModuleName == null
						&& selectedModule == null) {
					// set war classloader policy
					execute(new SetWarClassLoaderPolicyCommand(config,
							selectedEarName, ClassLoaderPolicy
									.get(warClassloaderPolicyCombo
											.getSelectionIndex())));
				}
				updating = false;
			}
		});
		whs.setHelp(warClassloaderPolicyCombo, "com.ibm.etools.websphere.tools.v51.ceap0003");
		toolkit.createLabel(appInfoComp, WebSpherePluginV51
				.getResourceStr("L-ApplicationStartWeight")
				+ ":");
		startWeightText = toolkit.createText(appInfoComp, "");
		data = new GridData(GridData.FILL_HORIZONTAL);
		startWeightText.setLayoutData(data);
		startWeightText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;
				// The selected module name is passed through, so the command sets the module's
				// weight when a module is selected, or the EAR's when the name is null.
				if (selectedEarName != null && selectedEar != null) {
					try {
						// Text that does not parse as an integer, including an empty field, is
						// skipped without a command, so partial input while typing is not written.
						Integer curStartWeightInt = new Integer(
								startWeightText.getText());
						execute(new SetApplicationStartWeightCommand(config,
								selectedEar.getApplicationDeployment(),
								selectedEarName, selectedModuleName,
								curStartWeightInt));
					} catch (Exception excp) {
					}
				}
				updating = false;
			}
		});
		whs.setHelp(startWeightText, "com.ibm.etools.websphere.tools.v51.ceap0004");
	}

	/**
	 * No implementation needed, as the application page has no server
	 * visualization area
	 * 
	 * @param parentPage
	 *            parent UI element, i.e. the parent page
	 */
	protected void createServerArea(Composite parentPage) {
	}

	/**
	 * Remove change listener from the WAS configuration
	 */
	protected void disposePage() {
		// remove change listener from the base model
		if (config != null) {
			config.removePropertyChangeListener(pageListener);
		}
	}

	/**
	 * Build the tree that contains all modules and their child modules of all
	 * installed application
	 */
	protected void fillApplicationTree() {
		applicationTree.removeAll();
		if (configModel == null)
			return;
		Iterator appDeployInfoIter = configModel.getInstalledApps().iterator();
		while (appDeployInfoIter.hasNext()) {
			ApplicationDeploymentInfo curAppDeployInfo = (ApplicationDeploymentInfo) appDeployInfoIter
					.next();
			String curEarName = curAppDeployInfo.getName();
			// ignore predefined EAR names
			if (!WebSpherePluginV51.isPredefinedEarName(curEarName)) {
				IModule curEarModule = J2EEProjectsUtil
						.getEnterpriseApplication(curEarName);
				// EARs without a workspace module are skipped
				if (curEarModule != null) {
					// The adapter Class is loaded by name once and cached in a static field; a
					// missing class is rethrown as NoClassDefFoundError.
					Class appClass = enterpriseApplicationClass;
					if (appClass == null) {
						try {
							appClass = Class
									.forName("org.eclipse.jst.server.core.IEnterpriseApplication");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						enterpriseApplicationClass = appClass;
					}
					IEnterpriseApplication curEar = (IEnterpriseApplication) curEarModule
							.getAdapter(appClass);

					// The EAR item is still added when the adapter is null, only without an icon.
					TreeItem earTreeItem = new TreeItem(applicationTree,
							SWT.NONE);
					earTreeItem.setText(curEarName);
					if (curEar != null) {
						earTreeItem.setImage(ServerUICore.getLabelProvider()
								.getImage(curEar));
					}
					// The EAR item's data is an ApplicationDeploymentInfo and a module item's is a
					// ModuleDeployment; handleModuleSelection tells the two levels apart by these
					// types.
					earTreeItem.setData(curAppDeployInfo);

					ApplicationDeployment curAppDeploy = curAppDeployInfo
							.getApplicationDeployment();
					if (curAppDeploy != null) {
						EList containedModules = curAppDeploy.getModules();
						if (containedModules != null) {
							Iterator containedModulesIter = containedModules
									.iterator();
							ModuleDeployment curModuleDeployment = null;
							while (containedModulesIter.hasNext()) {
								curModuleDeployment = (ModuleDeployment) containedModulesIter
										.next();
								String curModuleDeployUri = curModuleDeployment
										.getUri();
								// Modules without a URI, or with no matching module in the
								// workspace EAR, get no tree item.
								if (curModuleDeployUri != null) {
									IModule curChildM = J2EEProjectsUtil
											.getContainedJ2EEModule(curEar,
													curModuleDeployUri);
									if (curChildM != null) {
										Class moduleClass = j2eeModuleClass;
										if (moduleClass == null) {
											try {
												moduleClass = Class
														.forName("org.eclipse.jst.server.core.IJ2EEModule");
											} catch (ClassNotFoundException e) {
												throw new NoClassDefFoundError(
														e.getMessage());
											}
											j2eeModuleClass = moduleClass;
										}
										IJ2EEModule curChildModule = (IJ2EEModule) curChildM
												.getAdapter(moduleClass);
										TreeItem curModuleItem = new TreeItem(
												earTreeItem, SWT.NONE);
										curModuleItem
												.setText(curModuleDeployUri);
										if (curChildModule != null) {
											curModuleItem
													.setImage(ServerUICore
															.getLabelProvider()
															.getImage(
																	curChildModule));
										}
										curModuleItem.setData(curModuleDeployment);
									}
								}
							}
						}
					}
				}
			}
		}
		Logger.println(2, this, "fillApplicationTree()",
				"Finished building application tree, item count="
						+ applicationTree.getItemCount());
	}

	/**
	 * Returns the title of the page
	 * 
	 * @return string page title for the UI
	 */
	protected String getPageTitle() {
		return WebSpherePluginV51.getResourceStr("L-ApplicationPageTitle");
	}

	/**
	 * Handles the changes of the module selection in the tree editor.
	 */
	protected void handleModuleSelection() {
		// The caller's updating flag is saved and restored rather than reset to false, because
		// this method runs inside the tree listener, which already holds the flag.
		boolean orgUpdating = updating;
		updating = true;
		TreeItem[] sel = applicationTree.getSelection();
		// A missing, multiple or data-less selection clears all four selection fields and blanks
		// every input, so no later edit can be sent to a stale EAR or module.
		if (sel == null || sel.length != 1 || sel[0].getData() == null) {
			// not a valid selection
			selectedEar = null;
			selectedEarName = null;
			selectedModule = null;
			selectedModuleName = null;
			setIsClassloaderModeEnabled(false, true);
			setIsWarClassloaderPolicyEnabled(false, true);
			setIsStartWeightEnabled(false, true);
			updating = orgUpdating;
			return;
		}
		// first try to get info for selected application
		boolean isFoundSelection = false;
		try {
			// An EAR item and a module item both carry data, so this first pass cannot tell them
			// apart by data alone; a module item's data is a ModuleDeployment, so the cast below
			// throws, the catch clears the fields, and the second pass retries with the parent
			// item as the EAR.
			selectedEarName = sel[0].getText();
			selectedEar = (ApplicationDeploymentInfo) sel[0].getData();
			if (selectedEarName != null && selectedEar != null) {
				// EAR processing available
				int curClassLoaderMode = config.getApplicationClassLoaderMode(
						selectedEarName).getValue();
				// The mode's integer value is used directly as the combo index, so the item order
				// set in createApplicationClassLoaderModeLst must match the ClassLoadingMode
				// values.
				classloaderModeCombo.select(curClassLoaderMode);
				int curWarClassLoaderPolicy = config.getWarClassLoaderPolicy(
						selectedEarName).getValue();
				warClassloaderPolicyCombo.select(curWarClassLoaderPolicy);
				int curStartWeight = config.getApplicationStartWeight(
						selectedEar.getApplicationDeployment(), null);
				startWeightText.setText(new Integer(curStartWeight).toString());
				// Fields are enabled with isClearFieldOnDisabled false, so in read-only mode the
				// values just loaded stay visible while editing is blocked.
				setIsClassloaderModeEnabled(!readOnly, false);
				setIsWarClassloaderPolicyEnabled(!readOnly, false);
				setIsStartWeightEnabled(!readOnly, false);
				// EAR information read successfully
				selectedModule = null;
				selectedModuleName = null;
				isFoundSelection = true;
			} else {
				selectedEar = null;
				selectedEarName = null;
				selectedModule = null;
				selectedModuleName = null;
			}
		} catch (Exception e) {
			// something went wrong; do not use this field anymore
			selectedEarName = null;
			selectedEar = null;
			selectedModule = null;
			selectedModuleName = null;
		}
		// second handle selection of individual module inside an application.
		if (!isFoundSelection) {
			try {
				// Reached for module items, or when the EAR pass failed; for a top-level item
				// getParentItem() returns null, so the next line throws and the catch leaves every
				// selection field null.
				TreeItem selectedTreeItem = sel[0];
				TreeItem parentEarItem = selectedTreeItem.getParentItem();
				selectedEarName = parentEarItem.getText();
				selectedEar = (ApplicationDeploymentInfo) parentEarItem
						.getData();
				selectedModuleName = selectedTreeItem.getText();
				selectedModule = (ModuleDeployment) selectedTreeItem.getData();
				if (selectedEarName != null && selectedEar != null
						&& selectedModuleName != null
						&& selectedModule != null) {
					// web module processing available
					if (selectedModule instanceof WebModuleDeployment) {
						int curClassLoaderMode = config
								.getWebModuleClassLoaderMode(
										selectedEar.getApplicationDeployment(),
										selectedModuleName).getValue();
						classloaderModeCombo.select(curClassLoaderMode);
						setIsClassloaderModeEnabled(!readOnly, false);
					} else {
						// no classloader mode for non-web modules
						setIsClassloaderModeEnabled(false, true);
					}
					int curStartWeight = config.getApplicationStartWeight(
							selectedEar.getApplicationDeployment(),
							selectedModuleName);
					startWeightText
							.setText(new Integer(curStartWeight).toString());
					setIsStartWeightEnabled(!readOnly, false);
					// no war policy for modules
					setIsWarClassloaderPolicyEnabled(false, true);
					// a module handle was found
					isFoundSelection = true;
				} else {
					selectedEar = null;
					selectedEarName = null;
					selectedModule = null;
					selectedModuleName = null;
				}
			} catch (Exception e) {
				selectedEar = null;
				selectedEarName = null;
				selectedModule = null;
				selectedModuleName = null;
			}
		}
		// Both the EAR pass and the module pass failed, so every input is disabled and cleared.
		if (selectedEar == null && selectedEarName == null) {
			// no selection made; disable all fields
			setIsClassloaderModeEnabled(false, true);
			setIsWarClassloaderPolicyEnabled(false, true);
			setIsStartWeightEnabled(false, true);
		}
		updating = orgUpdating;
	}

	/**
	 * Initializes the page with references to the WAS config and WAS config
	 * model.
	 * 
	 * @param site
	 *            editor site
	 * @param input
	 *            editor input
	 */
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		if (config != null) {
			// get config model
			configModel = config.getConfigModel();
		}
		// Enablement here applies only to widgets that already exist; the setters skip null
		// widgets.
		if (input instanceof IServerEditorPartInput) {
			if (applicationTree != null) {
				applicationTree.setEnabled(!readOnly);
			}
			setIsClassloaderModeEnabled(!readOnly, false);
			setIsWarClassloaderPolicyEnabled(!readOnly, false);
			setIsStartWeightEnabled(!readOnly, false);
		}
	}

	/**
	 * Returns true, as the application page can change for each selected
	 * application in the tree visualization.
	 * 
	 * @return true, being a scoped page
	 */
	protected boolean isScoped() {
		return true;
	}

	/**
	 * Resets all value fields like lists and combo boxes.
	 */
	protected void resetPageFields() {
		// The updating flag stops repopulating the combos and the text from firing edit commands.
		updating = true;
		createApplicationClassLoaderModeLst();
		createWarClassLoaderPolicyLst();
		startWeightText.setText("");
		fillApplicationTree();
		updating = false;
	}

	/**
	 * Enables/disables the classloader mode combo field
	 * 
	 * @param isEnabled
	 *            new enabled state of the classloader mode combo field
	 * @param isClearFieldOnDisabled
	 *            true, when field should be cleared when disabled
	 */
	private void setIsClassloaderModeEnabled(boolean isEnabled,
			boolean isClearFieldOnDisabled) {
		if (classLoaderModeLabel != null)
			classLoaderModeLabel.setEnabled(isEnabled);
		if (classloaderModeCombo != null) {
			classloaderModeCombo.setEnabled(isEnabled);
			if (!isEnabled && isClearFieldOnDisabled)
				classloaderModeCombo.setText("");
		}
	}

	/**
	 * Enables/disables the start weight text field
	 * 
	 * @param isEnabled
	 *            new enabled state of the application start weight text field
	 * @param isClearFieldOnDisabled
	 *            true, when field should be cleared when disabled
	 */
	private void setIsStartWeightEnabled(boolean isEnabled,
			boolean isClearFieldOnDisabled) {
		if (startWeightText != null) {
			startWeightText.setEnabled(isEnabled);
			if (!isEnabled && isClearFieldOnDisabled)
				startWeightText.setText("");
		}
	}

	/**
	 * Enables/disables the war classloader policy combo field
	 * 
	 * @param isEnabled
	 *            new enabled state of the war classloader policy combo field
	 * @param isClearFieldOnDisabled
	 *            true, when field should be cleared when disabled
	 */
	private void setIsWarClassloaderPolicyEnabled(boolean isEnabled,
			boolean isClearFieldOnDisabled) {
		if (warClassloaderPolicyLabel != null)
			warClassloaderPolicyLabel.setEnabled(isEnabled);
		if (warClassloaderPolicyCombo != null) {
			warClassloaderPolicyCombo.setEnabled(isEnabled);
			if (!isEnabled && isClearFieldOnDisabled)
				warClassloaderPolicyCombo.setText("");
		}
	}
}
