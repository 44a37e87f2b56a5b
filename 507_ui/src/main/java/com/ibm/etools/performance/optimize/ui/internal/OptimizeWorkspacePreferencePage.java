/*
 * Shows every group and task in a check box tree, seeded from each artifact's current
 * availability, and records the user's checks in the choice map instead of writing them to the
 * artifacts straight away. Lookups through isChosen fall back to an artifact's stored availability
 * for anything not yet touched. The artifacts are changed only in performOk, which writes and
 * flushes just the entries that differ, empties the map and then asks the editor passed through
 * applyData to reload.
 */
package com.ibm.etools.performance.optimize.ui.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.etools.performance.optimize.core.internal.ExtPointUtils;
import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;
import com.ibm.etools.performance.optimize.ui.internal.editor.OptimizeWorkspaceEditor;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.RuleLabelDecorator;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.RuleLabelProvider;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.RuleTreeContentProvider;

/**
 * The Customize Tasks preference page (Workspace > Optimize Workspace, id
 * <code>com.ibm.etools.performance.ui.optimizeworkspace</code>, which the optimize editor's
 * Customize Tasks action opens): every group and task with a check box; a checked task is
 * offered by the optimize workspace editor (available), an unchecked one is not. OK saves the
 * choice and brings an optimize editor that opened the page up to date.
 */
public class OptimizeWorkspacePreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	private CheckboxTreeViewer viewer;
	/**
	 * Starts empty so that if loading the groups fails, the tree gets an empty input and the check
	 * loop below does nothing.
	 */
	private Collection<IOptimizationArtifact> groups = Collections.emptySet();
	/** The choice made on the page, saved on OK. */
	private final Map<IOptimizationArtifact, Boolean> choice = new HashMap<IOptimizationArtifact, Boolean>();
	/**
	 * Stays null unless applyData received an optimize editor, in which case performOk skips the
	 * editor update.
	 */
	private OptimizeWorkspaceEditor editor;

	public void init(IWorkbench workbench) {
		setDescription(Messages.CustomizeRulesDialogDescription);
		// Without Defaults and Apply, OK is the only way the choice is saved.
		noDefaultAndApplyButton();
	}

	/**
	 * The editor that opened the page, to bring up to date on OK.
	 */
	@Override
	public void applyData(Object data) {
		if (data instanceof OptimizeWorkspaceEditor) {
			editor = (OptimizeWorkspaceEditor) data;
		}
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.CustomizeRulesDialogLabel);
		viewer = new CheckboxTreeViewer(composite, SWT.BORDER | SWT.CHECK | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 300;
		viewer.getTree().setLayoutData(data);
		viewer.setContentProvider(new RuleTreeContentProvider(true));
		viewer.setLabelProvider(new DecoratingLabelProvider(new RuleLabelProvider(), new RuleLabelDecorator()));
		viewer.setSorter(new ViewerSorter());
		try {
			// A failure is logged and the page still opens, showing the empty set.
			groups = ExtPointUtils.getGroups(true);
		} catch (OptimizeWorkspaceException e) {
			Activator.getInstance().getLog().log(e.getStatus());
		}
		viewer.setInput(groups);
		viewer.expandAll();
		// The initial checks come from the saved availability, since the choice map is still empty
		// here.
		for (IOptimizationArtifact group : groups) {
			showChecked(group);
		}
		viewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				IOptimizationArtifact artifact = (IOptimizationArtifact) event.getElement();
				choose(artifact, event.getChecked());
				// Mirrors in the tree what choose just recorded for the whole subtree.
				viewer.setSubtreeChecked(artifact, event.getChecked());
				// Walks up from the nearest parent, so an outer group sees the value just stored
				// for the inner one. A group stays checked while any child is chosen: with tasks A
				// and B both available, unchecking A leaves the group checked because B is still
				// on; unchecking B as well unchecks the group.
				for (IOptimizationArtifact parent = artifact.getParent(); parent != null; parent = parent.getParent()) {
					boolean anyOn = false;
					for (IOptimizationArtifact child : parent.getChildren()) {
						// isChosen rather than isAvailable, so untouched siblings count with their
						// saved state and changed ones with the pending choice.
						anyOn |= isChosen(child);
					}
					choice.put(parent, Boolean.valueOf(anyOn));
					viewer.setChecked(parent, anyOn);
				}
			}
		});
		return composite;
	}

	private void showChecked(IOptimizationArtifact artifact) {
		viewer.setChecked(artifact, artifact.isAvailable());
		for (IOptimizationArtifact child : artifact.getChildren()) {
			showChecked(child);
		}
	}

	/**
	 * Records the same value for the artifact and every descendant, so unchecking a group marks
	 * each of its tasks off.
	 */
	private void choose(IOptimizationArtifact artifact, boolean on) {
		choice.put(artifact, Boolean.valueOf(on));
		for (IOptimizationArtifact child : artifact.getChildren()) {
			choose(child, on);
		}
	}

	private boolean isChosen(IOptimizationArtifact artifact) {
		Boolean chosen = choice.get(artifact);
		return chosen == null ? artifact.isAvailable() : chosen.booleanValue();
	}

	@Override
	public boolean performOk() {
		for (Map.Entry<IOptimizationArtifact, Boolean> entry : choice.entrySet()) {
			IOptimizationArtifact artifact = entry.getKey();
			// Only real changes are written and flushed: a task unchecked and then checked again
			// has an entry equal to its availability and is left alone.
			if (artifact.isAvailable() != entry.getValue().booleanValue()) {
				artifact.setAvailable(entry.getValue().booleanValue());
				artifact.flush();
			}
		}
		// Emptied so that a later OK does not write these choices a second time.
		choice.clear();
		if (editor != null) {
			editor.updateInput();
		}
		return true;
	}
}
