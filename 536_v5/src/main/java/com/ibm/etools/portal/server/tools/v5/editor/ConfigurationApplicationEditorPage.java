/*
 * Shows the server configuration's installed applications and their modules in a tree, and lets
 * the user view and edit three settings for the selected item: the class loader mode, the WAR
 * class loader policy and the start weight. Selecting a tree item reads the current values from
 * config into the widgets and enables the widgets that apply to that item. Each widget edit
 * becomes a command run through commandManager. A property change listener on config writes
 * changed values back into the widgets. The inherited updating flag is shared by every handler:
 * each handler returns at once if the flag is set, and otherwise sets it for its own work, so
 * programmatic widget updates and command echoes do not start further commands.
 */
package com.ibm.etools.portal.server.tools.v5.editor;

import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.ui.ServerLabelProvider;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.v5.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.common.internal.WebSpherePluginV5Common;
import com.ibm.etools.websphere.tools.v5.common.internal.util.Logger;
import com.ibm.etools.websphere.tools.v5.internal.command.SetApplicationClassLoaderModeCommand;
import com.ibm.etools.websphere.tools.v5.internal.command.SetApplicationStartWeightCommand;
import com.ibm.etools.websphere.tools.v5.internal.command.SetWarClassLoaderPolicyCommand;
import com.ibm.etools.websphere.tools.v5.internal.command.SetWebModuleClassLoaderModeCommand;
import com.ibm.etools.websphere.tools.v5.internal.editor.ConfigurationBaseEditorPage;
import com.ibm.etools.websphere.tools.v5.internal.util.EditApplicationModuleEventInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.WebModuleDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfigurationApplicationEditorPage extends
		ConfigurationBaseEditorPage {
	/**
	 * Help context ids, attached to the section and to each editable widget through
	 * WorkbenchHelp.setHelp in createNodeArea.
	 */
	private final static String APPLICATION_OPTION_SECTION = "com.ibm.etools.websphere.tools.v5.common.ceap0000";
	private final static String APPLICATION_TREE = "com.ibm.etools.websphere.tools.v5.common.ceap0001";
	private final static String CLASSLOADER_MODE_COMBO = "com.ibm.etools.websphere.tools.v5.common.ceap0002";
	private final static String CLASSLOADER_POLICY_COMBO = "com.ibm.etools.websphere.tools.v5.common.ceap0003";
	private final static String START_WEIGHT_TEXT = "com.ibm.etools.websphere.tools.v5.common.ceap0004";

	private Tree applicationTree;
	private Label classLoaderModeLabel;
	protected CCombo classloaderModeCombo;
	/**
	 * Set from the editor input in init; while true, selecting an item loads its values but leaves
	 * every control disabled.
	 */
	private boolean readOnly = false;
	/**
	 * Selection state kept by handleModuleSelection and read by the widget listeners and the
	 * config listener. The name and info of the application are set for any item that is handled.
	 * The module name and deployment are non-null only when a module row is selected. Null module
	 * fields mean that edits apply at application level.
	 */
	protected String selectedEarName;
	protected ApplicationDeploymentInfo selectedEar;
	protected String selectedModuleName;
	protected ModuleDeployment selectedModule;
	private Label warClassloaderPolicyLabel;
	protected CCombo warClassloaderPolicyCombo;
	protected Text startWeightText;

	/**
	 * Taken from config in init; while it is null, fillApplicationTree leaves the tree empty.
	 */
	private WASConfigurationModel configModel;

	private PropertyChangeListener pageListener;

	protected ConfigurationApplicationEditorPage() {
		super();
	}

	/**
	 * Registers a listener on config after the inherited listeners, so that changes made by
	 * commands (including undo and redo) reach the widgets. disposePage removes it.
	 */
	protected void addChangeListener() {
		super.addChangeListener();
		pageListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// A change that this page started arrives while updating is still true, so it is
				// skipped; the widget already shows that value.
				if (updating) {
					return;
				}
				updating = true;
				// For application-level events the old value carries the application name and the
				// new value carries the setting, so a widget is updated only when the event names
				// the selected application.
				if ("setAppClassLoaderMode".equals(event.getPropertyName())) {
					String oldAppName = (String) event.getOldValue();
					ClassLoadingMode newClassLoaderMode = (ClassLoadingMode) event
							.getNewValue();

					if (oldAppName != null
							&& oldAppName.equals(selectedEarName)) {
						if (newClassLoaderMode != null) {
							classloaderModeCombo
									.select(newClassLoaderMode.getValue());
						}
					}
				} else if ("setWarClassLoaderPolicy".equals(event
						.getPropertyName())) {
					String oldAppName = (String) event.getOldValue();
					ClassLoaderPolicy newWarClassLoaderPolicy = (ClassLoaderPolicy) event
							.getNewValue();

					if (oldAppName != null
							&& oldAppName.equals(selectedEarName)) {
						// The policy combo is updated only when an application row is selected,
						// because the policy is blanked and disabled for module rows.
						if (selectedModuleName == null && newWarClassLoaderPolicy != null) {
							warClassloaderPolicyCombo
									.select(newWarClassLoaderPolicy.getValue());
						}
					}
				} else if ("setWebModuleClassLoaderMode".equals(event
						.getPropertyName())) {
					// Module events carry an EditApplicationModuleEventInfo as the old value. The
					// event is matched on module name alone, and the deployment needs only to be
					// non-null.
					EditApplicationModuleEventInfo info = (EditApplicationModuleEventInfo) event
							.getOldValue();
					ClassLoadingMode mode = (ClassLoadingMode) event
							.getNewValue();
					if (info != null) {
						ApplicationDeployment appDeploy = info.getAppDeploy();
						String modName = info.getModuleName();
						if (appDeploy != null && modName != null
								&& modName != null
								&& modName.equals(selectedModuleName)) {
							// A null mode selects index 0, the first combo item.
							if (mode == null) {
								classloaderModeCombo.select(0);
							} else {
								classloaderModeCombo.select(mode.getValue());
							}
						}
					}
				} else if ("setEarStartWeight".equals(event.getPropertyName())) {
					// An application start weight is shown only while the application row itself
					// is selected, not one of its modules.
					String oldAppName = (String) event.getOldValue();
					Integer newStartWeight = (Integer) event.getNewValue();

					if (oldAppName != null
							&& oldAppName.equals(selectedEarName)) {
						if (selectedModuleName == null && newStartWeight != null) {
							startWeightText.setText(newStartWeight.toString());
						}
					}
				} else if ("setModuleStartWeight".equals(event
						.getPropertyName())) {
					// A module start weight is shown when the module name matches the selected
					// module; a null weight leaves the text as it is.
					EditApplicationModuleEventInfo info = (EditApplicationModuleEventInfo) event
							.getOldValue();
					Integer newStartWeight = (Integer) event.getNewValue();
					
					if (info != null) {
						ApplicationDeployment appDeploy = info.getAppDeploy();
						String modName = info.getModuleName();
						if (appDeploy != null && modName != null
								&& modName != null
								&& modName.equals(selectedModuleName)) {
							if (newStartWeight != null) {
								startWeightText.setText(newStartWeight.toString());
							}
						}
					}
				}
				// Cleared on every path through the listener. Each branch handles its own nulls,
				// so it does not throw before this line.
				updating = false;
			}
		};
		config.addPropertyChangeListener(pageListener);
	}

	/**
	 * The item order must match the enum values. Listeners translate with
	 * ClassLoadingMode.get(index) and select(mode.getValue()), so index 0 is PARENT_FIRST and
	 * index 1 is PARENT_LAST. Setting the text to empty leaves the combo blank until an item is
	 * selected.
	 */
	private void createApplicationClassLoaderModeLst() {
		classloaderModeCombo.removeAll();

		classloaderModeCombo.setItems(new String[] { "PARENT_FIRST", "PARENT_LAST" });
		classloaderModeCombo.setText("");
	}

	/**
	 * Same index-to-value rule as the mode list: index 0 is MODULE and index 1 is APPLICATION,
	 * through ClassLoaderPolicy.get and getValue.
	 */
	private void createWarClassLoaderPolicyLst() {
		warClassloaderPolicyCombo.removeAll();

		warClassloaderPolicyCombo
				.setItems(new String[] { "MODULE", "APPLICATION" });
		warClassloaderPolicyCombo.setText("");
	}

	protected void createCellArea(Composite parent) {
	}

	/**
	 * Builds the application tree and a two-column grid of label and editor pairs beside it. Both
	 * combos start disabled, and handleModuleSelection enables them.
	 */
	protected void createNodeArea(Composite parent) {
		Composite optionsSection = createNodeComposite(
				parent,
				WebSpherePluginV5
						.getResourceStr("L-ApplicationOptionSection"), WebSpherePluginV5.getResourceStr("L-ApplicationOptionDescription"));
		factory.paintBordersFor(optionsSection);

		WorkbenchHelp.setHelp(optionsSection, APPLICATION_OPTION_SECTION);
		
		Control applicationsLabel = factory.createLabel(optionsSection,
				WebSpherePluginV5.getResourceStr("L-Applications"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		applicationsLabel.setLayoutData(data);

		// SWT.SINGLE limits the selection to one item, which matches the length == 1 check in
		// handleModuleSelection.
		applicationTree = factory.createTree(optionsSection, SWT.SINGLE
				| SWT.V_SCROLL);
		data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		data.heightHint = 130;
		data.widthHint = 130;
		applicationTree.setLayoutData(data);
		// Single-click and default (double-click or Enter) selection both load the item in the
		// same way.
		applicationTree.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				handleModuleSelection();
				updating = false;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				handleModuleSelection();
				updating = false;
			}
		});

		WorkbenchHelp.setHelp(applicationTree, APPLICATION_TREE);

		final Composite appOptionsComposite = factory
				.createComposite(optionsSection);
		factory.paintBordersFor(appOptionsComposite);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		layout.numColumns = 2;
		appOptionsComposite.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		appOptionsComposite.setLayoutData(gd);

		classLoaderModeLabel = factory.createLabel(appOptionsComposite,
				WebSpherePluginV5.getResourceStr("L-ApplicationClassloaderMode") + ":");
		// Disabled until a selection enables it. Items are added later by resetPageFields.
		classloaderModeCombo = factory.createCCombo(appOptionsComposite);
		classloaderModeCombo.setEnabled(false);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		classloaderModeCombo.setLayoutData(gd);
		classloaderModeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				// A selected module sends a web module command with the deployment and module
				// name. Otherwise an application-level command is sent by application name.
				// Without a selected application nothing happens.
				if (selectedEar != null && selectedEarName != null) {
					if (selectedModuleName != null && selectedModule != null) {
						SetWebModuleClassLoaderModeCommand c = new SetWebModuleClassLoaderModeCommand(
								config,
								selectedEar.getApplicationDeployment(),
								selectedModuleName,
								ClassLoadingMode
										.get(classloaderModeCombo
												.getSelectionIndex()));
						if (commandManager != null) {
							commandManager.executeCommand(c);
						}
					} else {
						SetApplicationClassLoaderModeCommand c = new SetApplicationClassLoaderModeCommand(
								config, selectedEarName, ClassLoadingMode
										.get(classloaderModeCombo
												.getSelectionIndex()));
						if (commandManager != null) {
							commandManager.executeCommand(c);
						}
					}
				}
				updating = false;
			}
		});

		WorkbenchHelp.setHelp(classloaderModeCombo, CLASSLOADER_MODE_COMBO);


		warClassloaderPolicyLabel = factory
				.createLabel(
						appOptionsComposite,
						WebSpherePluginV5.getResourceStr("L-ApplicationWarClassloaderPolicy") + ":");
		warClassloaderPolicyCombo = factory.createCCombo(appOptionsComposite);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		warClassloaderPolicyCombo.setLayoutData(gd);
		warClassloaderPolicyCombo.setEnabled(false);
		warClassloaderPolicyCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				if (selectedEar != null && selectedEarName != null) {
					// The WAR policy exists only at application level, so a change made while a
					// module is selected issues no command.
					if (selectedModuleName == null && selectedModule == null) {
						SetWarClassLoaderPolicyCommand c = new SetWarClassLoaderPolicyCommand(
								config, selectedEarName, ClassLoaderPolicy
										.get(warClassloaderPolicyCombo
												.getSelectionIndex()));
						if (commandManager != null) {
							commandManager.executeCommand(c);
						}
					}
				}
				updating = false;
			}
		});

		WorkbenchHelp.setHelp(warClassloaderPolicyCombo,
				CLASSLOADER_POLICY_COMBO);

		factory.createLabel(appOptionsComposite,
				WebSpherePluginV5.getResourceStr("L-ApplicationStartWeight") + ":");

		startWeightText = factory.createText(appOptionsComposite, "");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		startWeightText.setLayoutData(gd);
		// The listener fires on every change to the text, including each keystroke. Text that does
		// not parse, such as "" or "12a", throws in the Integer constructor, and the catch drops
		// it, so no command is sent. Typing "1" then "0" sends a command with 1 and then one with
		// 10. Text set by handleModuleSelection arrives while updating is true and is ignored.
		startWeightText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				if (selectedEarName != null && selectedEar != null) {
					try {
						Integer startWeight = new Integer(
								startWeightText.getText());
						SetApplicationStartWeightCommand c = new SetApplicationStartWeightCommand(
								config, selectedEar.getApplicationDeployment(), selectedEarName, selectedModuleName, startWeight);
						
						if (commandManager != null) {
							commandManager.executeCommand(c);
						}						
					} catch (Exception ex) {
					}
				}
				updating = false;
			}
		});

		WorkbenchHelp.setHelp(startWeightText, START_WEIGHT_TEXT);
	
	}



	protected void createServerArea(Composite parent) {
	}

	/**
	 * Removes only this page's listener; config may already be null.
	 */
	protected void disposePage() {
		if (config != null) {
			config.removePropertyChangeListener(pageListener);
		}
	}

	/**
	 * Rebuilds the tree from scratch. Each top-level item holds its ApplicationDeploymentInfo as
	 * data, and each child item holds its ModuleDeployment. handleModuleSelection tells the two
	 * apart by these data types. Predefined EARs and EARs whose validation is ignored are left
	 * out. Modules with a null URI get no item.
	 */
	protected void fillApplicationTree() {
		applicationTree.removeAll();
		if (configModel == null) {
			return;
		}

		Vector apps = configModel.getInstalledApps();

		ApplicationDeploymentInfo info;

		for (Iterator iter = apps.iterator(); iter.hasNext();) {
			info = (ApplicationDeploymentInfo) iter.next();
			String itemStr = info.getName();

			if (! WebSpherePluginV5.isPredefinedEarName(itemStr) && ! WebSpherePluginV5Common.ignoreEarValidation(itemStr)) {
				// Looks up the matching workspace project only to choose an icon; if none is
				// found, the item has text but no image.
				IEnterpriseApplication app = J2EEProjectsUtil.getEnterpriseApplicaiton(itemStr);
				
				TreeItem earItem = new TreeItem(applicationTree, SWT.NONE);
				
				earItem.setText(itemStr);
				if (app != null) {
					earItem.setImage(ServerLabelProvider.getInstance().getImage(app));
				}
				earItem.setData(info);

				ApplicationDeployment ear = info.getApplicationDeployment();
				if (ear != null) {
					List modules = ear.getModules();
					if (modules != null) {
						Iterator mit = null;
						ModuleDeployment module = null;
						if (modules != null) {
							mit = modules.iterator();
						}
						IJ2EEModule ejbProj = null;

						while (mit != null && mit.hasNext()) {
							module = (ModuleDeployment) mit.next();
							itemStr = module.getUri();
							if (itemStr != null) {
								// The module URI gives the contained module that supplies the
								// child icon.
								ejbProj = J2EEProjectsUtil.getContainedJ2EEModule(app, itemStr);
								TreeItem moduleItem = new TreeItem(earItem, SWT.NONE);
								moduleItem.setText(itemStr);
								if (ejbProj != null) {
									moduleItem.setImage(ServerLabelProvider
											.getInstance().getImage(ejbProj));
								}
								moduleItem.setData(module);
							}
						}
					}
				}
			}
		}
		// getItemCount on an SWT Tree counts only top-level items, so this logs the number of
		// applications, not modules.
		Logger
				.println(
						1,
						this,
						"fillApplicationTree()", "Finished building application tree, item count=" + applicationTree.getItemCount());
	}

	private Tree getApplicationTree() {
		return applicationTree;
	}

	protected String getPageTitle() {
		return WebSpherePluginV5
				.getResourceStr("L-ApplicationPageTitle");
	}

	/**
	 * Saves and restores updating rather than clearing it, because the tree listener calls this
	 * with the flag already set. The select and setText calls below therefore never start
	 * commands.
	 */
	protected void handleModuleSelection() {
		boolean oldUpdating = updating;
		updating = true;

		TreeItem[] itemArray = applicationTree.getSelection();

		if (itemArray != null && itemArray.length == 1
				&& itemArray[0].getData() != null) {
			// The selection is first treated as an application; if that fails, as a module of its parent application.
			boolean selectionHandled = false;
			// The item is first read as an application. For a module row the data is a
			// ModuleDeployment, so the cast to ApplicationDeploymentInfo throws, the catch clears
			// the state, and the module branch below runs.
			try {
				selectedEarName = itemArray[0].getText();
				selectedEar = (ApplicationDeploymentInfo) itemArray[0]
						.getData();
				if (selectedEarName != null && selectedEar != null) {

					// If config returns a null mode or policy here, the NullPointerException is
					// caught in the same way and the module branch is tried instead.
					int modeCode = config
							.getApplicationClassLoaderMode(selectedEarName)
							.getValue();
					classloaderModeCombo.select(modeCode);

					int policyCode = config
							.getWarClassLoaderPolicy(selectedEarName)
							.getValue();
					warClassloaderPolicyCombo.select(policyCode);

					// Passing a null module name asks for the weight of the application itself.
					int startWeight = config.getApplicationStartWeight(selectedEar.getApplicationDeployment(), null);

					startWeightText
							.setText(new Integer(startWeight).toString());

					// Enabled unless read-only; blank is false so the values just loaded stay
					// visible.
					setIsClassloaderModeEnabled(!readOnly, false);
					setIsWarClassloaderPolicyEnabled(!readOnly, false);
					setIsStartWeightEnabled(!readOnly, false);

					selectedModule = null;
					selectedModuleName = null;
					selectionHandled = true;
				} else {
					selectedEar = null;
					selectedEarName = null;
					selectedModule = null;
					selectedModuleName = null;

				}
			} catch (Exception ex) {
				selectedEarName = null;
				selectedEar = null;
				selectedModule = null;
				selectedModuleName = null;

			}

			if (!selectionHandled) {
				try {
					TreeItem moduleItem = itemArray[0];
					// A top-level item has no parent item, so for an application row that reached
					// here the call on earItem throws, and the catch clears all selection state.
					TreeItem earItem = moduleItem.getParentItem();
					selectedEarName = earItem.getText();
					selectedEar = (ApplicationDeploymentInfo) earItem.getData();
					selectedModuleName = moduleItem.getText();
					selectedModule = (ModuleDeployment) moduleItem.getData();

					if (selectedEarName != null && selectedEar != null
							&& selectedModuleName != null
							&& selectedModule != null) {

						// Only web modules carry a class loader mode. For any other module the
						// combo is disabled and blanked.
						if (selectedModule instanceof WebModuleDeployment) {

							int modeCode = config.getWebModuleClassLoaderMode(
									selectedEar.getApplicationDeployment(),
									selectedModuleName).getValue();
							classloaderModeCombo.select(modeCode);
							setIsClassloaderModeEnabled(!readOnly, false);
						} else {
							setIsClassloaderModeEnabled(false, true);

						}

						int startWeight = config.getApplicationStartWeight(selectedEar.getApplicationDeployment(), selectedModuleName);
						startWeightText.setText(new Integer(startWeight).toString());
						setIsStartWeightEnabled(!readOnly, false);
						
						// The WAR policy is set per application, so it is disabled and blanked for
						// every module.
						setIsWarClassloaderPolicyEnabled(false, true);

						selectionHandled = true;
					} else {
						selectedEar = null;
						selectedEarName = null;
						selectedModule = null;
						selectedModuleName = null;

					}
				} catch (Exception ex) {
					selectedEar = null;
					selectedEarName = null;
					selectedModule = null;
					selectedModuleName = null;

				}
			}

			// Both attempts failed, so every editor is disabled and blanked and no stale values
			// remain.
			if (selectedEar == null && selectedEarName == null) {
				setIsClassloaderModeEnabled(false, true);
				setIsWarClassloaderPolicyEnabled(false, true);
				setIsStartWeightEnabled(false, true);
			}

		} else {
			// Reached when nothing is selected or the item carries no data.
			selectedEar = null;
			selectedEarName = null;
			selectedModule = null;
			selectedModuleName = null;

			setIsClassloaderModeEnabled(false, true);
			setIsWarClassloaderPolicyEnabled(false, true);
			setIsStartWeightEnabled(false, true);

		}
		updating = oldUpdating;

	}

	/**
	 * Takes the model and the read-only flag from the editor input. The tree and widgets may not
	 * exist yet, which is why the tree access and each setIs... helper check for null.
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {

		super.init(site, input);

		if (config != null) {
			configModel = config.getConfigModel();
		}
		
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput part = (IServerEditorPartInput)input;
			readOnly = part.isServerConfigurationReadOnly();
			if (applicationTree != null) {
				applicationTree.setEnabled(! readOnly);
			}
			setIsClassloaderModeEnabled(!readOnly, false);
			setIsWarClassloaderPolicyEnabled(!readOnly, false);
			setIsStartWeightEnabled(!readOnly, false);
		}

	}

	protected boolean isScoped() {
		return true;
	}

	/**
	 * Holds updating true while the combos, text and tree are refilled, so the resulting events
	 * issue no commands. The selection fields are not cleared here.
	 */
	protected void resetPageFields() {
		updating = true;

		createApplicationClassLoaderModeLst();
		createWarClassLoaderPolicyLst();
		startWeightText.setText("");
		fillApplicationTree();

		updating = false;
	}

	/**
	 * value enables or disables both label and combo; blank clears the combo text, but only when
	 * disabling.
	 */
	private void setIsClassloaderModeEnabled(boolean value, boolean blank) {
		if (classLoaderModeLabel != null) {
			classLoaderModeLabel.setEnabled(value);
		}
		if (classloaderModeCombo != null) {
			classloaderModeCombo.setEnabled(value);
			if (!value && blank) {
				classloaderModeCombo.setText("");
			}
		}
	}

	/**
	 * Same rule as the combo helper: the text is cleared only when the field is disabled and blank
	 * is true.
	 */
	private void setIsStartWeightEnabled(boolean value, boolean blank) {

		if (startWeightText != null) {
			startWeightText.setEnabled(value);
			if (!value && blank) {
				startWeightText.setText("");
			}
		}
	}

	/**
	 * Same rule for the WAR policy label and combo.
	 */
	private void setIsWarClassloaderPolicyEnabled(boolean value, boolean blank) {
		if (warClassloaderPolicyLabel != null) {
			warClassloaderPolicyLabel.setEnabled(value);
		}
		if (warClassloaderPolicyCombo != null) {
			warClassloaderPolicyCombo.setEnabled(value);
			if (!value && blank) {
				warClassloaderPolicyCombo.setText("");
			}
		}
	}
}
