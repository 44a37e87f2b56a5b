/*
 * Deployment-assembly property page for SCA projects, built on the stock module dependencies page.
 * It swaps two default reference wizards for a generic project-reference wizard and adds two check
 * boxes, shared asset and jar-in-jar, that set flags on the SCA wrapper of each selected
 * reference. It also changes how runtime paths are edited and how column text and icons are shown.
 * References added or removed since the last apply are held in two pending lists, where an add and
 * a remove of the same reference cancel out. performOk pushes what is left onto or off the
 * project's Java build path and clears both lists, and performDefaults only clears them. The check
 * boxes are built in createContents, so selection handling works only after that call.
 */
package com.ibm.etools.sca.internal.ui.componentcore;

import com.ibm.etools.sca.internal.core.componentcore.JavaBuildPathUtils;
import com.ibm.etools.sca.internal.core.componentcore.SCAVirtualReference;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualArchiveComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.componentcore.ui.ModuleCoreUIPlugin;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.ComponentDependencyContentProvider;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.DependencyPageExtensionManager;
import org.eclipse.wst.common.componentcore.ui.internal.taskwizard.TaskWizard;
import org.eclipse.wst.common.componentcore.ui.propertypage.AddModuleDependenciesPropertiesPage;
import org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage;

public class SCAModuleDependenciesPropertyPage extends AddModuleDependenciesPropertiesPage {

	/**
	 * Extension ids used by filterReferenceTypes: the first two are taken out of the default list,
	 * and the third is looked up and appended in their place.
	 */
	private final static String PROJECT_REFERENCE_TYPE = "org.eclipse.wst.common.componentcore.ui.newProjectReference";
	private final static String JAVA_BUILDPATH_ENTRY_TYPE = "org.eclipse.jst.j2ee.internal.ui.AddJavaBuildPathEntriesWizardFragment";
	private final static String GENERIC_REFERENCE_MANAGER = "com.ibm.etools.sca.internal.ui.componentcore.GeneralProjectReferenceWizardFragment";

	/**
	 * Stays null until createContents runs; viewerSelectionChanged expects it to hold one
	 * SharedAssetButton and one JarInJarButton.
	 */
	private List<ModuleDependencyPropertyButton> buttonList;

	/**
	 * References added through the wizard that did not just undo a pending removal; performOk adds
	 * them to the Java build path, then empties the list.
	 */
	private List<IVirtualReference> addReferences = new ArrayList<IVirtualReference>();
	/**
	 * References removed from the page that were not still pending as adds; performOk takes them
	 * off the Java build path, then empties the list.
	 */
	private List<IVirtualReference> removeReferences = new ArrayList<IVirtualReference>();

	public SCAModuleDependenciesPropertyPage(final IProject project, final ModuleAssemblyRootPage rootPage) {
		super(project, rootPage);
	}

	protected void filterReferenceTypes(final List<DependencyPageExtensionManager.ReferenceExtension> defaults) {

		// remove the defaults that we do not want to show
		final Iterator<DependencyPageExtensionManager.ReferenceExtension> iter = defaults.iterator();
		DependencyPageExtensionManager.ReferenceExtension ext;
		// Removal goes through the iterator so the list can shrink while it is being walked
		// without a ConcurrentModificationException.
		while (iter.hasNext()) {
			ext = iter.next();
			if (JAVA_BUILDPATH_ENTRY_TYPE.equals(ext.getId()) || PROJECT_REFERENCE_TYPE.equals(ext.getId())) {
				iter.remove();
			}
		}
		// Runs after the removals, so the generic project-reference extension ends up as the last
		// entry.
		defaults.add(DependencyPageExtensionManager.getManager().findReferenceExtension(GENERIC_REFERENCE_MANAGER));
	}

	@Override
	public Composite createContents(final Composite parent) {

		final Composite composite = super.createContents(parent);

		// The creation order sets the order of the check boxes in buttonColumn: shared asset
		// first, then jar-in-jar.
		this.buttonList = new ArrayList<ModuleDependencyPropertyButton>();
		buttonList.add(new SharedAssetButton(this.buttonColumn));
		buttonList.add(new JarInJarButton(this.buttonColumn));

		return composite;
	}

	private Object[] getSelection() {

		// Gives back the elements of the available-components viewer's structured selection, or an
		// empty array for any other selection type, so callers can loop without a null check.
		final ISelection selection = this.availableComponentsViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			return structuredSelection.toArray();
		}
		return new Object[0];
	}

	@Override
	protected void viewerSelectionChanged() {

		super.viewerSelectionChanged();

		// After the base handling, each box recomputes its enabled and checked state from the same
		// selection.
		Object[] selection = getSelection();
		SharedAssetButton sharedButton = null;
		JarInJarButton jarButton = null;
		for (ModuleDependencyPropertyButton button : buttonList) {
			button.selectionChanged(selection);
			if (button instanceof SharedAssetButton) {
				sharedButton = (SharedAssetButton) button;
			} else if (button instanceof JarInJarButton) {
				jarButton = (JarInJarButton) button;
			}
		}

		// The two flags exclude each other: once one box shows checked, the other is disabled. If
		// the selection holds one shared reference and one jar-in-jar reference, both boxes are
		// checked and both end up disabled.
		if (sharedButton.isChecked()) {
			jarButton.setEnabled(false);
		}

		if (jarButton.isChecked()) {
			sharedButton.setEnabled(false);
		}
	}

	/**
	 * Supplies the content provider that shortens column text and picks jar icons for flagged
	 * references.
	 */
	protected ComponentDependencyContentProvider createProvider() {
		return new SCAComponentDependencyContentProvider(this);
	}

	protected RuntimePathCellModifier getRuntimePathCellModifier() {
		return new RuntimePathCellModifier(this) {

			@Override
			public Object getValue(final Object element, final String property) {

				// String values pass through SCAVirtualReference.parseSCAPath before they appear
				// in the editor; other values are returned unchanged.
				final Object value = super.getValue(element, property);
				if (value instanceof String) {
					String strValue = (String) value;
					strValue = SCAVirtualReference.parseSCAPath(strValue);
					return strValue;
				}
				return value;
			}

			@Override
			public void modify(final Object element, final String property, final Object value) {

				// Only handles tree items whose data is an IVirtualReference with an SCA wrapper;
				// any other edit is dropped and super.modify is not called.
				if (element instanceof TreeItem) {
					final TreeItem ti = (TreeItem) element;
					final Object data = ti.getData();
					if (data instanceof IVirtualReference) {
						final IVirtualReference virtualReference = (IVirtualReference) data;
						final SCAVirtualReference scaVirtualReference = SCAVirtualReference
								.getSCAVirtualReference(virtualReference);

						if (scaVirtualReference == null) {
							return;
						}

						// The wrapper gets the absolute form, while the base modifier gets the
						// path as typed. For example, typing "lib/x" gives the wrapper "/lib/x"
						// and gives super "lib/x".
						final IPath valuePath = new Path(value.toString());
						scaVirtualReference.setRuntimePath(valuePath.makeAbsolute());
						super.modify(element, property, valuePath.toString());
					}
				}
			}
		};
	}

	/**
	 * Wraps one SWT check box. Subclasses decide which flag of an SCAVirtualReference it reads and
	 * writes, and which selected entries it accepts.
	 */
	private abstract class ModuleDependencyPropertyButton {

		private Button aButton;

		public ModuleDependencyPropertyButton(final Composite parent) {
			this.aButton = new Button(parent, SWT.CHECK);
			this.aButton.setText(getButtonLabel());

			this.aButton.addSelectionListener(getSelectionListener());

			// Starts disabled; selectionChanged enables it once a valid selection exists.
			this.aButton.setEnabled(false);
			GridDataFactory.defaultsFor(this.aButton).applyTo(this.aButton);
		}

		private SelectionListener getSelectionListener() {

			return new SelectionAdapter() {

				@Override
				public void widgetSelected(final SelectionEvent e) {

					// For each selected reference, sets the subclass flag when the box is checked
					// or grayed and clears it otherwise.
					final Object[] structuredSelectionArray = getSelection();
					for (int i = 0; i < structuredSelectionArray.length; i++) {
						final Object structuredSelectionObj = structuredSelectionArray[i];
						if (structuredSelectionObj instanceof IVirtualReference) {
							final IVirtualReference virtualReference = (IVirtualReference) structuredSelectionObj;
							final SCAVirtualReference scaVirtualReference = SCAVirtualReference
									.getSCAVirtualReference(virtualReference);

							// A reference without an SCA wrapper ends the handler at once, so
							// later entries, the state refresh and refresh() are all skipped.
							if (scaVirtualReference == null) {
								return;
							}

							if (aButton.getGrayed() || aButton.getSelection()) {
								addProperty(scaVirtualReference);
							} else {
								removeProperty(scaVirtualReference);
							}
						}
					}

					// Recomputes both boxes, so the other box's enabled state follows the new
					// flags, and then redraws the tree.
					viewerSelectionChanged();
					refresh();
				}
			};
		}

		/**
		 * The box is enabled only when the selection is non-empty and every entry passes
		 * isValidEntry. Its checked state comes from the flags of the valid references.
		 */
		public void selectionChanged(final Object[] selection) {

			boolean selected = false;
			boolean notSelected = false;
			boolean enabled = true;

			if (selection.length <= 0) {
				enabled = false;
			}

			for (Object object : selection) {
				if (isValidEntry(object)) {
					if (object instanceof IVirtualReference) {
						final IVirtualReference virtualReference = (IVirtualReference) object;
						final SCAVirtualReference scaVirtualReference = SCAVirtualReference
								.getSCAVirtualReference(virtualReference);

						// A valid reference without an SCA wrapper counts as neither flagged nor
						// unflagged.
						if (scaVirtualReference == null) {
							continue;
						}

						if (isPropertySelected(scaVirtualReference)) {
							selected = true;
						} else {
							notSelected = true;
						}

					}
				} else {
					enabled = false;
				}
			}

			this.aButton.setEnabled(enabled);

			// With two selected references, one flagged and one not, the box shows checked and
			// grayed. If all are flagged, it is checked and not grayed. If none are flagged, it is
			// unchecked.
			if (selected && notSelected) {
				// Jar + Not Jar; all would be marked as 'jar'
				this.aButton.setSelection(true);
				this.aButton.setGrayed(true);
			} else {
				this.aButton.setGrayed(false);
				if (selected) {
					this.aButton.setSelection(true);
				} else {
					this.aButton.setSelection(false);
				}
			}
		}

		/**
		 * Also true while the box is grayed, since a grayed box is set to selected as well.
		 */
		public boolean isChecked() {

			return this.aButton.getSelection();
		}

		public void setEnabled(final boolean enabled) {

			this.aButton.setEnabled(enabled);
		}

		// Abstract methods

		protected abstract String getButtonLabel();

		protected abstract void addProperty(SCAVirtualReference vRef);

		protected abstract void removeProperty(SCAVirtualReference vRef);

		protected abstract boolean isPropertySelected(SCAVirtualReference vRef);

		/**
		 * Decides whether an entry allows the box to be enabled; a single entry that fails
		 * disables it for the whole selection.
		 */
		protected abstract boolean isValidEntry(Object structuredSelectionObj);
	}

	/**
	 * 
	 * @Button Shared asset
	 * 
	 */
	private class SharedAssetButton extends ModuleDependencyPropertyButton {

		public SharedAssetButton(final Composite parent) {
			super(parent);
		}

		@Override
		protected String getButtonLabel() {
			return ComponentCoreMessages.LABEL_BUTTON_SHARED;
		}

		@Override
		protected void addProperty(final SCAVirtualReference vRef) {
			vRef.setSharedAssetFlag(true);
		}

		@Override
		protected void removeProperty(final SCAVirtualReference vRef) {
			vRef.setSharedAssetFlag(false);
		}

		@Override
		protected boolean isPropertySelected(final SCAVirtualReference vRef) {
			// Reads the shared-asset flag; drives both the checked state and the column icon.
			return vRef.isSharedReference();
		}

		@Override
		protected boolean isValidEntry(final Object object) {

			if (object instanceof IVirtualReference) {
				final IVirtualReference virtualReference = (IVirtualReference) object;
				final SCAVirtualReference scaVirtualReference = SCAVirtualReference
						.getSCAVirtualReference(virtualReference);

				// Needs both an SCA wrapper and SCAVirtualReference.isSharedEnable for the
				// reference.
				if ((scaVirtualReference != null) && SCAVirtualReference.isSharedEnable(virtualReference)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * 
	 * @Button Jar InJar
	 * 
	 */
	private class JarInJarButton extends ModuleDependencyPropertyButton {

		public JarInJarButton(final Composite parent) {
			super(parent);
		}

		@Override
		protected String getButtonLabel() {
			return ComponentCoreMessages.LABEL_BUTTON_JAR;
		}

		@Override
		protected void addProperty(final SCAVirtualReference vRef) {
			vRef.setJarInJarFlag(true);
		}

		@Override
		protected void removeProperty(final SCAVirtualReference vRef) {
			vRef.setJarInJarFlag(false);
		}

		@Override
		protected boolean isPropertySelected(final SCAVirtualReference vRef) {
			// Reads the jar-in-jar flag; drives both the checked state and the column icon.
			return vRef.isJarInJar();
		}

		@Override
		protected boolean isValidEntry(final Object object) {

			if (object instanceof IVirtualReference) {
				final IVirtualReference virtualReference = (IVirtualReference) object;
				// Unlike the shared-asset box, only SCAVirtualReference.isJarEnable is checked
				// here; a reference without a wrapper still counts as valid.
				if (SCAVirtualReference.isJarEnable(virtualReference)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Changes only the displayed text and icons; the elements themselves come from the base
	 * provider.
	 */
	public class SCAComponentDependencyContentProvider extends ComponentDependencyContentProvider {

		public SCAComponentDependencyContentProvider(
				AddModuleDependenciesPropertiesPage addModuleDependenciesPropertiesPage) {

			super(addModuleDependenciesPropertiesPage);
		}

		@Override
		public String getColumnText(final Object element, final int columnIndex) {

			String columntText = super.getColumnText(element, columnIndex);

			if (columntText != null) {
				// ICU case: drop everything up to and including the path flag
				final int lastFlagIndex = columntText.lastIndexOf('#');
				if (lastFlagIndex >= 0) {
					// The offset of two skips the '#' and the character right after it, so text
					// such as "x#/lib/a.jar" is shown as "lib/a.jar".
					columntText = columntText.substring(lastFlagIndex + 2);
				} else if ((columnIndex == 1) && columntText.endsWith(".jar")) { //$NON-NLS-1$
					// only remove *.jar for Component->archive mapping
					if (!((IVirtualReference) element).getArchiveName().endsWith(".jar")) {
						// Text "foo.jar" whose reference has archive name "foo" is shown as "foo".
						// The cast assumes every column-1 element is an IVirtualReference.
						columntText = columntText.substring(0, columntText.length() - 4);
					}
				}
			}

			return columntText;
		}

		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {

			// For references in column 1 this base image is replaced: either flag gives the jar
			// icon, and otherwise the icon of column 0 is shown.
			final Image image = super.getColumnImage(element, columnIndex);
			if (element instanceof IVirtualReference) {
				if (columnIndex == 1) {
					// configure the different icon for ICU map
					final IVirtualReference virtualRef = (IVirtualReference) element;
					final SCAVirtualReference scaReference = SCAVirtualReference.getSCAVirtualReference(virtualRef);
					if (scaReference != null) {
						if (scaReference.isJarInJar()) {
							return ModuleCoreUIPlugin.getInstance().getImage("jar_obj");
						} else if (scaReference.isSharedReference()) {
							return ModuleCoreUIPlugin.getInstance().getImage("jar_obj");
						} else {
							return super.getColumnImage(element, 0);
						}
					} else {
						return super.getColumnImage(element, 0);
					}
				}
			}
			return image;
		}
	}

	@Override
	protected void handleAddDirective(final TaskWizard wizard) {

		// The base class adds the reference to the page first. The build-path bookkeeping that
		// follows applies only to projects with the Java nature.
		super.handleAddDirective(wizard);

		if (!JavaBuildPathUtils.hasJavaNature(this.project)) {
			return;
		}

		// The wizard leaves either one reference or an array under this key; any other value is
		// ignored.
		Object reference = wizard.getTaskModel().getObject("dependency.reference.final");
		if (reference != null) {
			if (reference instanceof IVirtualReference) {
				IVirtualReference virtualRef = (IVirtualReference) reference;
				handleAddDirective(virtualRef);
			} else if (reference instanceof IVirtualReference[]) {
				IVirtualReference[] virtualRefArray = (IVirtualReference[]) reference;
				for (IVirtualReference virtualRef : virtualRefArray) {
					handleAddDirective(virtualRef);
				}
			}
		}
	}

	private void handleAddDirective(final IVirtualReference virtualRef) {
		// Re-adding a reference that is waiting to be removed cancels that removal instead of
		// queuing an add. Removing A and then adding it again leaves both lists empty. Matching
		// uses equals.
		int index = this.removeReferences.indexOf(virtualRef);
		if (index > -1) {
			this.removeReferences.remove(index);
		} else {
			this.addReferences.add(virtualRef);
		}
	}

	@Override
	protected void remove(final Object selectedItem) {

		// Mirrors handleAddDirective: removing a reference that is still pending as an add cancels
		// the add; otherwise the reference is queued for removal from the build path.
		super.remove(selectedItem);

		if (selectedItem instanceof IVirtualReference) {
			final IVirtualReference virtualRef = (IVirtualReference) selectedItem;
			int index = this.addReferences.indexOf(virtualRef);
			if (index > -1) {
				this.addReferences.remove(index);
			} else {
				this.removeReferences.add(virtualRef);
			}
		}
	}

	@Override
	public boolean performOk() {

		boolean returnObj = super.performOk();
		// The non-short-circuit &= runs both build-path passes even when super.performOk fails;
		// the result is true only if all three succeed.
		returnObj &= processAddReferencesToBuildPath();
		returnObj &= processRemoveReferencesToBuildPath();

		return returnObj;
	}

	private boolean processAddReferencesToBuildPath() {

		boolean returnObj = true;

		// Library archives use their workspace file when one exists, and their raw path otherwise.
		// Variable archives always use their path. Other archive types are skipped. Any other
		// component adds its project to the build path.
		for (IVirtualReference virtualRef : this.addReferences) {
			try {
				final IVirtualComponent refComponent = virtualRef.getReferencedComponent();
				if (refComponent instanceof VirtualArchiveComponent) {
					final VirtualArchiveComponent archiveComponent = (VirtualArchiveComponent) refComponent;
					if ("lib".equals(archiveComponent.getArchiveType()) //$NON-NLS-1$
					) {
						final IPath archivePath = (IPath) archiveComponent.getAdapter(IPath.class);
						final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(archivePath);
						if (file.exists()) {
							JavaBuildPathUtils.addReferenceToProject(this.project, file);
						} else {
							JavaBuildPathUtils.addReferenceToProject(this.project, archivePath);
						}
					} else if ("var".equals(archiveComponent.getArchiveType()) //$NON-NLS-1$
					) {
						final IPath archivePath = (IPath) archiveComponent.getAdapter(IPath.class);
						JavaBuildPathUtils.addReferenceToProject(this.project, archivePath);
					}
				} else {
					final String archiveName = virtualRef.getArchiveName();
					if (archiveName != null && archiveName.endsWith(".jar")) { //$NON-NLS-1$
						final int endIndex = archiveName.length();
						// Strips a trailing ".jar" from the archive name before the project is
						// added, so "core.jar" becomes "core".
						final String newArchiveName = archiveName.substring(0, endIndex - 4);
						virtualRef.setArchiveName(newArchiveName);
					}
					final IProject referencedProject = refComponent.getProject();
					JavaBuildPathUtils.addReferenceToProject(this.project, referencedProject);
				}
			} catch (Exception e) {
				if (Trace.DEPLOMENT_ASSEMBLY) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
				returnObj = false;
			}
		}
		// Cleared even after failures, so a later apply does not retry these references.
		this.addReferences.clear();

		return returnObj;
	}

	private boolean processRemoveReferencesToBuildPath() {

		boolean returnObj = true;

		// Follows the same dispatch as processAddReferencesToBuildPath, but removes each entry
		// from the project's build path.
		for (IVirtualReference virtualRef : this.removeReferences) {
			try {
				final IVirtualComponent refComponent = virtualRef.getReferencedComponent();
				if (refComponent instanceof VirtualArchiveComponent) {
					final VirtualArchiveComponent archiveComponent = (VirtualArchiveComponent) refComponent;
					if ("lib".equals(archiveComponent.getArchiveType()) //$NON-NLS-1$
					) {
						final IPath archivePath = (IPath) archiveComponent.getAdapter(IPath.class);
						final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(archivePath);
						if (file.exists()) {
							JavaBuildPathUtils.removeReferenceToProject(this.project, file);
						} else {
							JavaBuildPathUtils.removeReferenceToProject(this.project, archivePath);
						}
					} else if ("var".equals(archiveComponent.getArchiveType()) //$NON-NLS-1$
					) {
						final IPath archivePath = (IPath) archiveComponent.getAdapter(IPath.class);
						JavaBuildPathUtils.removeReferenceToProject(this.project, archivePath);
					}
				} else {
					final String archiveName = virtualRef.getArchiveName();
					if (archiveName != null) {
						// Also trims ".jar" from the archive name here before the referenced
						// project is removed.
						if (archiveName.endsWith(".jar")) { //$NON-NLS-1$
							final int endIndex = archiveName.length();
							final String newArchiveName = archiveName.substring(0, endIndex - 4);
							virtualRef.setArchiveName(newArchiveName);
						}
					}
					final IProject referencedProject = refComponent.getProject();
					JavaBuildPathUtils.removeReferenceToProject(this.project, referencedProject);
				}
			} catch (Exception e) {
				if (Trace.DEPLOMENT_ASSEMBLY) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
				returnObj = false;
			}
		}
		// Emptied whether or not each removal worked.
		this.removeReferences.clear();

		return returnObj;
	}

	@Override
	public void performDefaults() {

		super.performDefaults();
		// Drops pending build-path changes, so the restored defaults are not followed by stale
		// additions or removals on the next apply.
		this.addReferences.clear();
		this.removeReferences.clear();
	}
}
