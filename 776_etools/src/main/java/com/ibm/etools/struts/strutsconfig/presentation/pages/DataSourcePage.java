package com.ibm.etools.struts.strutsconfig.presentation.pages;

import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.sections.DataSourceAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.DataSourceEntrySection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.DataSourceKeyValueTableSection;
import com.ibm.etools.struts.strutsconfig.presentation.sections.StrutsconfigKeyValueTableSection;
import com.ibm.etools.webtools.flatui.FlatEditor;
import com.ibm.etools.webtools.flatui.FlatPageSection;
import com.ibm.etools.webtools.flatui.FlatPageWithRHSFixedAndLHSScrolled;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DataSourcePage extends
		FlatPageWithRHSFixedAndLHSScrolled {
	//Sections
	private DataSourceEntrySection fDataSourceSection;
	private DataSourceAttributeSection fDataSourceAttributeSection;
	private DataSourceKeyValueTableSection fDataSourceKeyValueTableSection;

	private FlatEditor fParentEditor;
	private IStrutsconfigEditorData fData;

	private boolean activationInitDone = false;
	
	/**
	 * Creates a new default empty page
	 * @param data the editor data
	 */
	public DataSourcePage(IStrutsconfigEditorData data) {
		super(data.getWidgetFactory());
		setTabText(ResourceHandler.data_source_page_title);
		setHeadingText(ResourceHandler.data_source_page_title);
		setScrollable(false);
		fData = data;
		createSections(data);
	}
/**
 * Method refreshKeyValueTable.
 * Refresh all key value tables
 */
	public void refreshKeyValueTable() {
		for(int i=0;i<fSections.size();i++) {
			Object section = fSections.get(i);
			if( section instanceof StrutsconfigKeyValueTableSection) {
				((StrutsconfigKeyValueTableSection)section).refreshSection();
			}
		}
	}
/*
 * The entry section goes into the left-hand list, all other sections into the right-hand details
 */
	protected void createSectionControls(Composite parent) {
		super.createSectionControls(parent);
		// Sets a 7 pixel divider between the left-hand list and the right-hand details.
		getSashForm().SASH_WIDTH = 7;

		// The entry section must be registered first, because it alone goes into the left-hand
		// list; the loop below starts at index 1 and puts every other section on the right.
		Control secCon1 = fDataSourceSection.createControl(getLHSListComposite());
		fDataSourceSection.setGridData(secCon1);

		for(int i=1;i<fSections.size();i++) {
			FlatPageSection fps = (FlatPageSection)fSections.elementAt(i);
			Control secCon = fps.createControl(getRHSScrollableDetailsComposite());
			fps.setGridData(secCon);
		}
	
		// The scrolled composite is initialized only after all right-hand controls exist, and its
		// size is then taken from their preferred size.
		getFlatScrolledComposite().init(1);
		
		Point rootCompSize = getRHSScrollableDetailsComposite().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		setFlatScrollableSectionDimensions(rootCompSize);
		
		fDataSourceSection.setListeners(this);
		// Splits the width 40/60 between the entry list and the details pane.
		getSashForm().setWeights(new int[]{40,60});
	}
	/*
	 * Creates all of the sections for this page
	 */
	protected void createSections(IStrutsconfigEditorData data) {
		fDataSourceSection = new DataSourceEntrySection(data);
		registerSection(fDataSourceSection);

		fDataSourceAttributeSection = new DataSourceAttributeSection(data);
		registerSection(fDataSourceAttributeSection);

		fDataSourceKeyValueTableSection = new DataSourceKeyValueTableSection(data);
		registerSection(fDataSourceKeyValueTableSection);
	}
	/*
	 *  find the target DataSource in the struts model that equals the source DataSource
	 */
	private DataSource findDataSource(DataSource source) {
		DataSource target = null;
		// Linear scan of the current model; when several data sources share a key, the last match
		// wins, and null is returned when none matches.
		EList<DataSource> elist = fData.getStrutsArtifactEdit().getStrutsConfig().getDataSources();
		Iterator<DataSource> iterator = elist.iterator();
		while (iterator.hasNext())
		{
			DataSource element = iterator.next();
			// A null key matches only a source whose key is also null, which avoids calling equals
			// on null.
			if(element.getKey() == null) {
				if(source.getKey() == null) {
					target = element;
				}
			}
			else {
				if(element.getKey().equals(source.getKey())) {
					target = element;
				}
			}
		}
		return target;
	}
	/*
	 *  find the target SetProperty in the parent container that equals the source SetProperty
	 */
	private SetProperty findSetProperty(SetPropertyContainer parent, SetProperty source) {
		SetProperty target = null;
		// Matches by property name within the given container; the last match wins and null means
		// no match.
		EList<SetProperty> elist = parent.getSetProperties();
		Iterator<SetProperty> iterator = elist.iterator();
		while (iterator.hasNext())
		{
			SetProperty element = iterator.next();
			if(element.getProperty() == null) {
				if(source.getProperty() == null) {
					target = element;
				}
			}
			else {
				if(element.getProperty().equals(source.getProperty())) {
					target = element;
				}
			}
		}
		return target;
	}
	/*
	 *  cause the Entry section to get notified of a new selection, and in turn, set the
	 *  RHS of the sash form to that of the target object type
	 */
	private Object focusOn(Object target) {
		Object result = null;
		if(target instanceof DataSource) {
			DataSource trueTarget = findDataSource((DataSource)target);
			fDataSourceSection.setSelection(new StructuredSelection(new Object[] {trueTarget}), true);
			result = trueTarget;
		}
		else {
			// Any target that is not a DataSource is assumed to be an EObject; its parent is
			// resolved recursively until a DataSource is reached.
			EObject parent = ((EObject)target).eContainer();
			Object trueParent = focusOn(parent);
			if(target instanceof SetProperty) {
				// The resolved parent must be a SetPropertyContainer, otherwise this cast fails.
				SetProperty trueTarget = findSetProperty((SetPropertyContainer)trueParent, (SetProperty)target);
				fDataSourceKeyValueTableSection.setSelection(new StructuredSelection(new Object[] {trueTarget}), true);
				result = trueTarget;
			}
		}
		return result;
	}
/**
 * @return FlatEditor;
 */
		public final FlatEditor getEditor() {
			return fParentEditor;
		}
	/**
	 * Method refreshEditModel.
	 * @param data
	 */
	public void refreshEditModel(IStrutsconfigEditorData data)
	{
		fDataSourceSection.refreshEditModel(data);
		fDataSourceAttributeSection.refreshEditModel(data);
		fDataSourceKeyValueTableSection.refreshEditModel(data);
	}
	/**
	 * Refreshes the edit model the first time the page is activated
	 * and initializes the entry selection.
	 */
	public void setActivated(boolean isActivated) {
		super.setActivated(isActivated);
		if(isActivated) {
			if (!activationInitDone) {
				activationInitDone = true;
				refreshEditModel(fData);
			}
		}
		// The entry selection is initialized on every activation change, including deactivation,
		// not only the first time.
		fDataSourceSection.initializeSelection();
	}
	/**
	 * Set the FlatEditor property.
	 */
		public final void setEditor(FlatEditor fe) {
			fParentEditor = fe;
		}
	/**
	 * This method is to be used to set the currently selected element
	 * within the context of this page.
	 * @param sel
	 */
	public void setOutlineSelection(IStructuredSelection sel) {
		// A null or empty selection clears the entry selection; otherwise only the first element
		// is used.
		if(null == sel || sel.isEmpty()) {
			fDataSourceSection.setSelection(null, false);
		}
		else {
			Object selectedObject = sel.getFirstElement();
			focusOn(selectedObject);
		}
	}		

}
