/*
 * Builds the editor page for the plug-ins of a Struts configuration: a plug-in list on the left
 * and a key-value table of its set-properties on the right. The constructor registers both
 * sections, createSectionControls lays them out, and the first activation loads the model into
 * them. focusOn handles outline selections. It finds the selected Plugin0 by class name, or a
 * set-property by property name under its resolved container, in the current config and selects
 * the match.
 */
package com.ibm.etools.struts.strutsconfig.presentation.pages;

import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.sections.PluginEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.PluginKeyValueTableSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.StrutsconfigKeyValueTableSection;
import com.ibm.etools.webtools.flatui.FlatEditor;
import com.ibm.etools.webtools.flatui.FlatPageSection;
import com.ibm.etools.webtools.flatui.FlatPageWithRHSFixedAndLHSScrolled;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PlugInPage extends FlatPageWithRHSFixedAndLHSScrolled {

	private PluginEntrySection fPluginSection;

	private PluginKeyValueTableSection fPluginKeyValueTableSection;

	private FlatEditor fParentEditor;

	/**
	 * Public, unlike the other fields; assigned in the constructor and read for lookups and the
	 * first model load.
	 */
	public IStrutsconfigEditorData fData;

	/**
	 * Makes the first activation the only one that loads the model into the sections.
	 */
	private boolean activationInitDone;

	public PlugInPage(IStrutsconfigEditorData data) {
		super(data.getWidgetFactory());
		this.setTabText(ResourceHandler.plugin_title);
		this.setHeadingText(ResourceHandler.plugin_title);
		this.setScrollable(false);
		this.fData = data;
		createSections(data);
	}

	/**
	 * Refreshes only sections that are key-value table sections.
	 */
	public void refreshKeyValueTable() {
		for(int i = 0; i < fSections.size(); ++ i) {
  	Object section = fSections.get(i);
			if( section instanceof StrutsconfigKeyValueTableSection) {
				((StrutsconfigKeyValueTableSection) section).refreshSection();
			}
		}
	}

	/**
	 * The entry list goes on the left and the remaining registered sections, here just the
	 * key-value table, go on the right, which is then sized to its preferred size.
	 */
	protected void createSectionControls(Composite parent) {
		super.createSectionControls(parent);
		getSashForm().SASH_WIDTH = 7;
		Control secCon1 = fPluginSection.createControl(getLHSListComposite());
		fPluginSection.setGridData(secCon1);
		// Starts at 1 to skip the entry section already placed on the left.
		for (int i = 1; i < (fSections.size()); i++) {
			FlatPageSection fps = (FlatPageSection) fSections.elementAt(i);
			Control secCon = fps.createControl(getRHSScrollableDetailsComposite());
			fps.setGridData(secCon);
		}
		getFlatScrolledComposite().init(1);
		Point rootCompSize = getRHSScrollableDetailsComposite().computeSize(-1, -1);
		setFlatScrollableSectionDimensions(rootCompSize);
		fPluginSection.setListeners(this);
		// Relative 40:60 width split between the list and the details.
		getSashForm().setWeights(new int[] {
			40,
			60
		});

	}

	/**
	 * Order matters because the first registered section becomes the left-hand list.
	 */
	protected void createSections(IStrutsconfigEditorData data) {
		fPluginSection = new PluginEntrySection(data);
		registerSection(fPluginSection);
		fPluginKeyValueTableSection = new PluginKeyValueTableSection(data);
		registerSection(fPluginKeyValueTableSection);
	}

	/**
	 * Matches plug-ins by class name, with null matching only null. The last match wins, and the
	 * result is null when none match.
	 */
	private Plugin0 findPlugin(Plugin0 source) {
		Plugin0 target = null;
		EList<Plugin0> elist = fData.getStrutsArtifactEdit().getStrutsConfig().getPlugins();
		Iterator< Plugin0 > iterator = elist.iterator();
		while (iterator.hasNext()) {
			Plugin0 element = (Plugin0) iterator.next();
			if (element.getClassName() == null) {
				if (source.getClassName() == null)
					target = element;
				continue;
			}
			if (element.getClassName().equals(source.getClassName()))
				target = element;
		}
		return target;
	}

	/**
	 * Looks up a set-property under parent by property name, with the last match kept and null if
	 * absent.
	 */
	private SetProperty findSetProperty(SetPropertyContainer parent, SetProperty source) {
		SetProperty target = null;
		EList<SetProperty> elist = parent.getSetProperties();
		Iterator< SetProperty > iterator = elist.iterator();
		while (iterator.hasNext()) {
			SetProperty element = (SetProperty) iterator.next();
			if (element.getProperty() == null) {
				if (source.getProperty() == null)
					target = element;
				continue;
			}
			if (element.getProperty().equals(source.getProperty()))
				target = element;
		}
		return target;
	}

	/**
	 * Selects a resolved Plugin0 in the list. For other objects it focuses the container first,
	 * then resolves a set-property under it and selects that in the table.
	 */
	private Object focusOn(Object target) {
		Object result = null;
		if (target instanceof Plugin0) {
			Plugin0 trueTarget = this.findPlugin((Plugin0) target);
			fPluginSection.setSelection(new StructuredSelection( new Object[] {trueTarget}), true);
			result = trueTarget;
		} else {
			EObject parent = ((EObject) target).eContainer();
			Object trueParent = this.focusOn(parent);
			if (target instanceof SetProperty) {
				SetProperty trueTarget = this.findSetProperty((SetPropertyContainer) trueParent, (SetProperty) target);
				fPluginKeyValueTableSection.setSelection(new StructuredSelection( new Object[] {trueTarget}), true);
				result = trueTarget;
			}
		}
		return result;
	}

	public final FlatEditor getEditor() {
		return fParentEditor;
	}

	public void refreshEditModel(IStrutsconfigEditorData data) {
		fPluginSection.refreshEditModel(data);
		fPluginKeyValueTableSection.refreshEditModel(data);
	}

	/**
	 * Loads the model once on first activation but reinitialises the selection on each call.
	 */
	public void setActivated(boolean isActivated) {
		super.setActivated(isActivated);

		if (isActivated && !activationInitDone) {
			activationInitDone = true;
			refreshEditModel(fData);
		}

		fPluginSection.initializeSelection();
	}

	public final void setEditor(FlatEditor fe) {
		fParentEditor = fe;
	}

	/**
	 * Null or empty clears the list selection; otherwise only the first selected element is
	 * focused.
	 */
	public void setOutlineSelection(IStructuredSelection sel) {
		if (( sel == null ) || sel.isEmpty()) {
			fPluginSection.setSelection(null, false);
		} else {
			Object selectedObject = sel.getFirstElement();
			this.focusOn(selectedObject);
		}
	}

}
