/*
 * Shows the portlets of a portlet application model in a table and lets the user add a portlet
 * from an existing class, remove portlets, open a portlet's class in the Java editor, or run the
 * new-portlet wizard. The constructor reads the API type string once, and each handler then takes
 * either the "JSR168" or the "JSR286" branch, using that version's package, factory and utility
 * class. Model changes go through commands on the editing domain's command stack, and each change
 * is followed by a table refresh and a new selection. The inner content providers register the
 * section as state change listener on the portlet item provider, so stateChanged refreshes the
 * table, and removeListeners detaches the section from every portlet object again.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.PortletTypeSelectionUtil;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditMsg;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryContentProvider;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;
import com.ibm.etools.portlet.model.app10.provider.ext.ExtPortletTypeItemProvider;
import com.ibm.etools.portlet.ui.provider.PortletItemLabelProviderUtil;
import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;
import com.ibm.etools.portlet.wizard.internal.newportlet.PortletCreationWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class Por_PortletsSection extends PortletAbstractMainSection implements PortletItemStateChangeListener {

	/**
	 * Content provider used for JSR168 models; it returns the usual elements and hooks this
	 * section into the version-1.0 extended portlet item provider.
	 */
	class PTPCFCP extends PortletCommonAdapterFactoryContentProvider {

		public PTPCFCP(AdapterFactory adapterFactory, EClass root) {
			super(adapterFactory, root);
		}

		/*
		 * Registers this section as state change listener on the portlet
		 * item provider.
		 */
		public Object[] getElements(Object object) {
			// Only the first returned element is adapted; if its provider is the extended portlet
			// item provider, this section becomes its state change listener. A null or empty
			// result skips registration and is returned unchanged.
			Object[] retVal = super.getElements(object);
			if (retVal != null && retVal.length > 0) {
				IStructuredItemContentProvider structuredItemContentProvider = (IStructuredItemContentProvider) adapterFactory
						.adapt(retVal[0], IStructuredItemContentProvider.class);
				if (structuredItemContentProvider instanceof ExtPortletTypeItemProvider) {
					((ExtPortletTypeItemProvider) structuredItemContentProvider).setStateChangeListener(Por_PortletsSection.this);
				}

			}
			return retVal;
		}

	}

	/**
	 * JSR286 counterpart of the provider above, with the same logic but checking for the
	 * version-2.0 extended portlet item provider class.
	 */
	class PTPCFCP20 extends PortletCommonAdapterFactoryContentProvider20 {

		public PTPCFCP20(AdapterFactory adapterFactory, EClass root) {
			super(adapterFactory, root);
		}

		/*
		 * Registers this section as state change listener on the portlet
		 * item provider.
		 */
		public Object[] getElements(Object object) {
			Object[] retVal = super.getElements(object);
			if (retVal != null && retVal.length > 0) {
				// The provider is looked up on each getElements call, so a refresh through
				// setInput registers the section again.
				IStructuredItemContentProvider structuredItemContentProvider = (IStructuredItemContentProvider) adapterFactory
						.adapt(retVal[0], IStructuredItemContentProvider.class);
				if (structuredItemContentProvider instanceof com.ibm.etools.portlet.model.app20.provider.ext.ExtPortletTypeItemProvider) {
					((com.ibm.etools.portlet.model.app20.provider.ext.ExtPortletTypeItemProvider) structuredItemContentProvider)
							.setStateChangeListener(Por_PortletsSection.this);
				}

			}
			return retVal;
		}

	}

	/**
	 * Set once in the constructor and compared with "JSR168" and "JSR286" in the handlers; a value
	 * matching neither installs no filter or content provider and leaves the add and
	 * listener-removal branches empty.
	 */
	private String portletAPIType;

	/**
	 * @param parent
	 * @param style
	 */
	public Por_PortletsSection(Composite parent, int style, String aTitle, String formInfo,
			SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
		// Must be read before the filter and content provider are chosen, because both depend on
		// the model version.
		portletAPIType = ((PortletArtifactEdit) this.getArtifactEdit()).getPortletType();
		if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
			viewer.addFilter(new PortletApplicationFilter(25));
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
			setContentProvider(new PTPCFCP(af, pap.getPortletType()));
		} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
			viewer.addFilter(new PortletApplicationFilter20(25));
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
			setContentProvider(new PTPCFCP20(af, pap.getPortletType()));
		}
		// Runs after the content provider is set, so the first getElements call already goes
		// through the inner provider and registers the listener.
		setInputFromModel(getArtifactEdit());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection
	 * #handleAddButtonSelected(org.eclipse.swt.events.SelectionEvent)
	 */

	protected void handleAddButtonSelected(SelectionEvent event) {
		String newClassName;

		// Every handler first checks validateState and does nothing when it returns false.
		if (!validateState()) {
			return;
		}

		// The chooser is built for the project with "javax.portlet.GenericPortlet" passed as the
		// base type; a null dialog or a cancelled one leaves the model untouched.
		SelectionDialog dialog = PortletTypeSelectionUtil.createTypeSelectionDialog(
				addButton.getShell(), PortletAppEditUI._UI_Select_Portlet,
				PortletAppEditUI._UI_Choose_a_portlet, getProject(), "javax.portlet.GenericPortlet"); //$NON-NLS-1$

		if (dialog != null) {
			if (dialog.open() == Window.OK) {

				if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
					newClassName = PortletTypeSelectionUtil.getSelectedTypeName(dialog);
					// A dialog closed with OK but no type chosen also ends without changes.
					if (newClassName == null) {
						return;
					}
					JSRPortletPackage pap = PortletApplicationPlugin.getPlugin()
							.getPortletapplicationPackage();
					JSRPortletFactory factory = pap.getJSRPortletFactory();

					// portlet(* - portlet-name, display-name, portlet-class, supports, portlet-info)
					EObject portlet = factory.create(pap.getPortletType());
					// Derives the simple class name: "a.b.HelloPortlet" gives "HelloPortlet", and
					// a name without a dot is used whole.
					int index = newClassName.lastIndexOf('.');
					String value = index != -1 ? newClassName.substring(index + 1) : newClassName;

					// portlet-name
					EObject portletName = PortletapplicationUtil.eSet(pap.getPortletNameType(),
							null, pap.getPortletNameType_Value(), getUniqueID(value));
					// Only the portlet-name goes through getUniqueID, so it may carry a numeric
					// suffix, while display-name and title keep the plain simple name.
					portlet.eSet(pap.getPortletType_PortletName(), portletName);

					// display-name
					List displayNames = new ArrayList();
					displayNames.add(value);
					// The display-name feature is many-valued, so the single name is wrapped in a
					// list of EObjects.
					List displayNameObjects = PortletapplicationUtil.createManyEObjects(pap
							.getDisplayNameType(), pap.getDisplayNameType_Value(), displayNames,
							false);
					portlet.eSet(pap.getPortletType_DisplayName(), displayNameObjects);

					// portlet-class
					portlet.eSet(pap.getPortletType_PortletClass(), newClassName);

					// supports(* - mime-type, portlet-mode)
					EObject supports = factory.create(pap.getSupportsType());

					// mime-type
					EObject mime = PortletapplicationUtil.eSet(pap.getMimeTypeType(), null, pap
							.getMimeTypeType_Value(), "text/html"); //$NON-NLS-1$
					// The new portlet gets one supports entry with mime type "text/html" and the
					// single portlet mode "view".
					supports.eSet(pap.getSupportsType_MimeType(), mime);

					// portlet-mode
					EObject mode = PortletapplicationUtil.eSet(pap.getPortletModeType(), null, pap
							.getPortletModeType_Value(), "view"); //$NON-NLS-1$
					// Capacity one, since exactly one mode is added.
					List modes = new BasicEList(1);
					modes.add(mode);

					supports.eSet(pap.getSupportsType_PortletMode(), modes);
					List supportsList = new BasicEList();
					supportsList.add(supports);
					portlet.eSet(pap.getPortletType_Supports(), supportsList);

					// portlet info
					EObject info = factory.create(pap.getPortletInfoType());
					// title is set to the simple class name
					EObject titleType = PortletapplicationUtil.eSet(pap.getTitleType(), null, pap
							.getTitleType_Value(), value);
					// The portlet-info title is the simple class name, so the new element is
					// complete before it joins the model.
					info.eSet(pap.getPortletInfoType_Title(), titleType);
					portlet.eSet(pap.getPortletType_PortletInfo(), info);

					// Adds the portlet to the model's portlet feature through the editing domain,
					// so the change is labelled and can be undone from the command stack.
					AddCommand cmd = (AddCommand) AddCommand.create(getEditingDomain(),
							((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(),
							pap.getPortletAppType_Portlet(), portlet);
					cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet);
					getEditingDomain().getCommandStack().execute(cmd);
					// After the refresh, the last table row is selected, which assumes the
					// appended portlet shows at the end of the table.
					getTableViewer().refresh();
					// set table selection - add new element
					select(getTableViewer().getTable().getItemCount() - 1, true, true);
				} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
					// JSR286 branch: the same steps as above, built with the 2.0 package, factory
					// and utility class.
					newClassName = PortletTypeSelectionUtil.getSelectedTypeName(dialog);
					if (newClassName == null) {
						return;
					}
					JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin()
							.getPortletapplication20Package();
					JSRPortlet20Factory factory = pap.getJSRPortlet20Factory();

					// portlet(* - portlet-name, display-name, portlet-class, supports, portlet-info)
					EObject portlet = factory.create(pap.getPortletType());
					// Same simple-name rule as the JSR168 branch.
					int index = newClassName.lastIndexOf('.');
					String value = index != -1 ? newClassName.substring(index + 1) : newClassName;

					// portlet-name
					EObject portletName = PortletapplicationUtil20.eSet(pap.getPortletNameType(),
							null, pap.getPortletNameType_Value(), getUniqueID(value));
					// The unique name is checked against the 2.0 model's portlet list.
					portlet.eSet(pap.getPortletType_PortletName(), portletName);

					// display-name
					List displayNames = new ArrayList();
					displayNames.add(value);
					List displayNameObjects = PortletapplicationUtil20.createManyEObjects(pap
							.getDisplayNameType(), pap.getDisplayNameType_Value(), displayNames,
							false);
					portlet.eSet(pap.getPortletType_DisplayName(), displayNameObjects);

					// portlet-class
					portlet.eSet(pap.getPortletType_PortletClass(), newClassName);

					// supports(* - mime-type, portlet-mode)
					EObject supports = factory.create(pap.getSupportsType());

					// mime-type
					EObject mime = PortletapplicationUtil20.eSet(pap.getMimeTypeType(), null, pap
							.getMimeTypeType_Value(), "text/html"); //$NON-NLS-1$
					// Same defaults as the JSR168 branch: "text/html" with the "view" mode.
					supports.eSet(pap.getSupportsType_MimeType(), mime);

					// portlet-mode
					EObject mode = PortletapplicationUtil20.eSet(pap.getPortletModeType(), null,
							pap.getPortletModeType_Value(), "view"); //$NON-NLS-1$
					List modes = new BasicEList(1);
					modes.add(mode);

					supports.eSet(pap.getSupportsType_PortletMode(), modes);
					List supportsList = new BasicEList();
					supportsList.add(supports);
					portlet.eSet(pap.getPortletType_Supports(), supportsList);

					// portlet info
					EObject info = factory.create(pap.getPortletInfoType());
					// title is set to the simple class name
					EObject titleType = PortletapplicationUtil20.eSet(pap.getTitleType(), null,
							pap.getTitleType_Value(), value);
					info.eSet(pap.getPortletInfoType_Title(), titleType);
					portlet.eSet(pap.getPortletType_PortletInfo(), info);

					// The AddCommand targets the 2.0 portlet-app portlet feature and runs on the
					// same command stack.
					AddCommand cmd = (AddCommand) AddCommand.create(getEditingDomain(),
							((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(),
							pap.getPortletAppType_Portlet(), portlet);
					cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet);
					getEditingDomain().getCommandStack().execute(cmd);
					getTableViewer().refresh();
					// set table selection - add new element
					select(getTableViewer().getTable().getItemCount() - 1, true, true);
				}

			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection
	 * #handleRemoveButtonSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		if (!validateState()) {
			return;
		}

		// Remove works on every selected row at once; an empty selection does nothing.
		ISelection s = getTableViewer().getSelection();
		if (!s.isEmpty()) {
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			// The selected objects are copied into a list so one RemoveCommand removes them
			// together.
			ArrayList portletToRemove = new ArrayList();

			while (selObjects.hasNext()) {
				portletToRemove.add(selObjects.next());
			}
			// Stays -1 when the API type matches neither branch.
			int newSelectionIndexAfterRemove = -1;
			Command cmd = null;
			if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$

				// RemoveCommand.create returns a Command, so the label is set only when the result
				// is an AbstractCommand.
				cmd = RemoveCommand.create(
						getEditingDomain(),
						((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(),
						PortletApplicationPlugin.getPlugin().getPortletapplicationPackage()
								.getPortletAppType_Portlet(), portletToRemove);

				if (cmd instanceof AbstractCommand) {
					((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet);
				}
				// The index to select afterwards must be computed now, while the removed rows are
				// still in the table.
				newSelectionIndexAfterRemove = PortletapplicationUtil.getSelectionIndexAfterRemove(
						getTableViewer(), (IStructuredSelection) s);
			} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$

				cmd = RemoveCommand.create(
						getEditingDomain(),
						((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(),
						PortletApplicationPlugin.getPlugin().getPortletapplication20Package()
								.getPortletAppType_Portlet(), portletToRemove);

				if (cmd instanceof AbstractCommand) {
					((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet);
				}
				newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(
						getTableViewer(), (IStructuredSelection) s);
			}
			// The selection is cleared before the command runs and the table refreshes. The row at
			// the precomputed index is then selected.
			getTableViewer().setSelection(null);
			getEditingDomain().getCommandStack().execute(cmd);
			getTableViewer().refresh();
			select(newSelectionIndexAfterRemove, true, true);

		}

	}

	/*
	 * @see
	 * com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection
	 * #handleEditButtonSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	protected void handleEditButtonSelected(SelectionEvent event) {
		if (!validateState()) {
			return;
		}

		// The page is used only for the shell of the error dialogs.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		ISelection s = getTableViewer().getSelection();

		// Each selected portlet is handled in turn, so several selected rows open several editors.
		if (!s.isEmpty()) {
			Iterator selObjects = ((IStructuredSelection) s).iterator();

			while (selObjects.hasNext()) {
				try {
					String className = null;
					if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
						// Assumes the selected rows are 1.0 PortletType objects; the JSR286 branch
						// below casts to the 2.0 type instead.
						PortletType target = (PortletType) selObjects.next();
						className = target.getPortletClass();
					} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
						com.ibm.etools.portal.model.app20.PortletType target = (com.ibm.etools.portal.model.app20.PortletType) selObjects
								.next();
						className = target.getPortletClass();
					}

					// The class is looked up by its fully qualified name in the project's Java
					// project; a null class name skips the lookup and leads to the error dialog.
					IJavaProject javaProject = J2EEPlugin.getJavaProject(getProject());

					IType javaType = className != null ? javaProject.findType(className) : null;
					if (javaType != null) {
						// The parent of the type is opened in the editor and then revealed.
						IJavaElement jelement = javaType.getParent();
						IEditorPart javaEditor = JavaUI.openInEditor(jelement);
						JavaUI.revealInEditor(javaEditor, jelement);
					} else {
						MessageDialog
								.openError(
										page.getWorkbenchWindow().getShell(),
										PortletAppEditMsg._UI_Problems_opening_editor,
										PortletAppEditMsg._UI_Could_not_find_type_within_project);
					}
				} catch (PartInitException e) {
					// Failures are reported per portlet in a dialog, and the loop goes on with the
					// next selected one.
					MessageDialog.openError(page.getWorkbenchWindow().getShell(),
							PortletAppEditMsg._UI_Problems_opening_editor, e.getMessage());
				} catch (JavaModelException e) {
					MessageDialog.openError(page.getWorkbenchWindow().getShell(),
							PortletAppEditMsg._UI_Problems_opening_editor, e.getMessage());
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection
	 * #handleNewButtonSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	protected void handleNewButtonSelected(SelectionEvent event) {
		if (!validateState()) {
			return;
		}

		// The wizard is started with the artifact edit's component as its selection, so it creates
		// the portlet itself and no command is executed here.
		PortletCreationWizard wizard = new PortletCreationWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(getArtifactEdit()
				.getComponent()));
		WizardDialog dialog = new WizardDialog(newButton.getShell(), wizard);
		dialog.create();
		// On OK the last row is selected and the table refreshed, in the same order as the code.
		if (dialog.open() == Window.OK) {
			// set table selection - add new element
			select(getTableViewer().getTable().getItemCount() - 1, true, true);
			getTableViewer().refresh();
		}
	}

	/**
	 * Builds a portlet-name not used by any existing portlet by appending 1, 2, … to the name.
	 * Example: with "HelloPortlet" and "HelloPortlet1" present, the first pass finds a match and
	 * tries "HelloPortlet1", the second finds that too and tries "HelloPortlet2", and the third
	 * pass finds no match and returns it.
	 */
	private String getUniqueID(String name) {
		String id = name;
		try {

			if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$

				JSRPortletPackage pap = PortletApplicationPlugin.getPlugin()
						.getPortletapplicationPackage();
				List portlets = (List) ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel().eGet(
						pap.getPortletAppType_Portlet());
				id = name;
				int nextAppend = 1;
				boolean unique = false;
				// The whole portlet list is scanned again after each new candidate, because an
				// earlier portlet may hold the new name.
				while (!unique) {
					unique = true;
					for (int i = 0; i < portlets.size(); i++) {
						EObject portletName = (EObject) ((EObject) portlets.get(i)).eGet(pap
								.getPortletType_PortletName());
						// A portlet without a portlet-name counts as the empty string in the
						// comparison.
						String sName = portletName != null ? (String) portletName.eGet(pap
								.getPortletNameType_Value()) : ""; //$NON-NLS-1$
						if (sName.compareTo(id) == 0) {
							unique = false;
							break;
						}
					}
					if (!unique) {
						// The suffix always starts from the original name, so candidates are
						// "name1", "name2", and never "name12".
						id = name + nextAppend++;
					}
				}
				return id;
			} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
				JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin()
						.getPortletapplication20Package();
				List portlets = (List) ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel().eGet(
						pap.getPortletAppType_Portlet());
				// Same search as the JSR168 branch, done on the 2.0 model's portlet list.
				id = name;
				int nextAppend = 1;
				boolean unique = false;
				while (!unique) {
					unique = true;
					for (int i = 0; i < portlets.size(); i++) {
						EObject portletName = (EObject) ((EObject) portlets.get(i)).eGet(pap
								.getPortletType_PortletName());
						String sName = portletName != null ? (String) portletName.eGet(pap
								.getPortletNameType_Value()) : ""; //$NON-NLS-1$
						if (sName.compareTo(id) == 0) {
							unique = false;
							break;
						}
					}
					if (!unique) {
						id = name + nextAppend++;
					}
				}
				return id;
			}
		} catch (Exception e) {
			// Any exception during the search is logged, and the candidate reached so far is
			// returned.
			Logger.getLogger().logError(e);
		}

		return id;
	}

	/**
	 * Refreshes the table input from the portlet application model and
	 * updates the buttons.
	 */
	public void refresh() {
		TableViewer view = getTableViewer();
		// Does nothing while the table is missing or disposed, or before a content provider has
		// been set.
		if (view != null && !view.getTable().isDisposed()) {
			if (view.getContentProvider() != null) {
				// Setting the input again runs the content provider's getElements, which repeats
				// the listener registration.
				getTableViewer().setInput(((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel());
				refreshButtons();
			}
		}
	}

	protected void refreshButtons() {
		// New depends only on the development role, Remove only on a non-empty selection, and Edit
		// on both. The edit button may be absent, so it is checked for null.
		newButton.setEnabled(J2EEPlugin.hasDevelopmentRole());
		boolean enabled = getTableViewer().getTable().getSelectionCount() != 0;
		removeButton.setEnabled(enabled);
		if (editButton != null) {
			editButton.setEnabled(enabled && J2EEPlugin.hasDevelopmentRole());
		}
	}

	/**
	 * Called by the portlet item provider this section registered with, so every change it reports
	 * reloads the table and button states.
	 */
	public void stateChanged(Object obj) {
		refresh();
	}

	/**
	 * Removes all portlet listeners for this object.
	 */
	public void removeListeners() {
		// getPortletObjects is cast to the array type of the model version in use; the section is
		// then removed as listener from each portlet.
		PortletAppModel appModel = ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel();
		if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
			PortletType[] types = (PortletType[]) appModel.getPortletObjects();
			for (int i = 0; i < types.length; i++) {
				PortletItemLabelProviderUtil.removeListeners(types[i], this);
			}
		} else if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
			com.ibm.etools.portal.model.app20.PortletType[] types = (com.ibm.etools.portal.model.app20.PortletType[]) appModel
					.getPortletObjects();
			for (int i = 0; i < types.length; i++) {
				PortletItemLabelProviderUtil.removeListeners(types[i], this);
			}
		}
	}
}
