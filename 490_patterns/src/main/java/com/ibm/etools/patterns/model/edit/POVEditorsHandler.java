/*
 * Builds the property editor form for a pattern instance inside a ScrolledComposite. createEditors
 * records the instance, then reads its sections and editor adapters through the getters at the
 * bottom. It lays out every adapter that belongs to a known section first, then every other
 * adapter, in one vertical column. Each property becomes a label cell and an editor cell in a
 * two-column grid. setTabOrder then removes the label cells from keyboard traversal. The instance
 * is stored before the composite check, so getPattern and the other getters still work when the
 * composite is rejected.
 */
package com.ibm.etools.patterns.model.edit;

import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.base.PatternUIInstance;
import com.ibm.etools.patterns.utils.ui.FormPalette;
import com.ibm.etools.patterns.utils.ui.FormToolkit;
import com.ibm.etools.patterns.utils.ui.PatternEditorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormText;

public class POVEditorsHandler implements IPOVEditorsHandler {
	private ScrolledComposite scrolledComposite = null;
	protected PatternUIInstance patternInstance;

	/**
	 * Creates POV field editors inside the given scrolled composite based on
	 *  the pattern instance's POV field editor adapters and 
	 *  sections
	 */
	public void createEditors(Object composite, PatternUIInstance instance) {
		this.patternInstance = instance;
		// Any other kind of container is ignored, so no editors are built and the scrolled
		// composite is left untouched.
		if(composite==null || !(composite instanceof ScrolledComposite))
			return;
		
		scrolledComposite = (ScrolledComposite)composite;
		GridLayout gl = new GridLayout(1,false);
		gl.marginTop=5;
		gl.marginBottom=5;
		gl.marginHeight=5; 		//topMargin & bottomMargin
		gl.horizontalSpacing = 0;
		gl.verticalSpacing = 10; 	//spaces between the panels
		gl.marginLeft=0;
		gl.marginRight=0;
		Composite parent = getToolkit().createComposite(scrolledComposite, SWT.NONE);
		parent.setLayout(gl);
		parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Sectioned editors are created before the sectionless ones, so they appear above them in
		// the single-column layout.
		createEditorsInSections(parent, getPOVSections(), getPOVEditorAdapters(), instance);
		createEditorsNoSections(parent, getPOVSections(), getPOVEditorAdapters(), instance);
		                                       
		// Passing -1 (SWT.DEFAULT) for both hints asks for the preferred size of the whole form.
		Point p = parent.computeSize(-1,-1,true);
		scrolledComposite.setContent(parent);
		// Using the preferred size as the minimum makes scroll bars appear when the viewport is
		// smaller, while the expand flags below stretch the form when the viewport is larger.
		scrolledComposite.setMinHeight(p.y);
		scrolledComposite.setMinWidth(p.x);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
	}
	/*
	 * Create editors within specified section
	 */
	protected void createEditorsInSections(Composite parent, List<IPOVSection> sections, List<IPOVEditorAdapter> adapters){
		createEditorsInSections(parent, sections, adapters, null);
	}
	/*
	 * Create editors within specified section
	 */
	protected void createEditorsInSections(Composite parent, List<IPOVSection> sections, List<IPOVEditorAdapter> adapters, PatternUIInstance instance){
		// A null section list, as returned when no instance is set, ends the method before the
		// adapter list is touched.
		if (sections==null || sections.isEmpty()) return;	
		Composite sectionParent = null;
		Iterator i = sections.iterator();
		while(i.hasNext()){
			IPOVSection section = (IPOVSection) i.next();
			List sectionAdapters = new ArrayList();
			// Adapters are matched by comparing section ids. An adapter with a null id never
			// matches, because equals is called on the section's id.
			Iterator j = adapters.iterator();
			while(j.hasNext()) {
				IPOVEditorAdapter adapter = (IPOVEditorAdapter) j.next();
				String id = adapter.getSectionId();
				if(section.getSectionId().equals(id)){
					sectionAdapters.add(adapter);
				}
			}
			// Sections that own no adapters create no controls at all.
			if (sectionAdapters.isEmpty()) continue;
			// For a hidden section, the editors go into a plain two-column composite that is
			// created only once the first editor needs it. These editors receive no instance as
			// widget data.
			if(!section.isSectionVisible()){
				Iterator m = sectionAdapters.iterator();
				while (m.hasNext()) {			
					IPOVEditorAdapter adapter = (IPOVEditorAdapter) m.next();
					String adapterName = adapter.getName();
					if (adapterName != null && adapterName.endsWith("instanceName")) {
						//don't show editor for sovInstanceVariableName
						continue;
					}

					// If every adapter of a hidden section is skipped, sectionParent stays null,
					// and setTabOrder returns at once on null.
					if(sectionParent == null)
						sectionParent = createEditorCompositeNoSection(parent, SWT.NONE);
					createEditor(sectionParent, adapter, section);
				}
				setTabOrder(sectionParent);
			}else {
				Object control = section.createControl(parent);
				// A section control that is missing or is not a Composite causes the whole
				// section, with its editors, to be skipped.
				if (control == null || !(control instanceof Composite)) continue;
				sectionParent = (Composite) control;
				Iterator m = sectionAdapters.iterator();
				while(m.hasNext()) {
					IPOVEditorAdapter adapter = (IPOVEditorAdapter) m.next();
					createEditor(sectionParent, adapter, section, instance);
				}
				setTabOrder(sectionParent);
			}
			sectionAdapters.clear();			
			// Resetting the container makes each hidden section get its own fresh composite rather
			// than reusing the previous one.
			sectionParent = null;
		}
	}
	
	/**
	 * Removes the label composites (whose first child is a FormText)
	 * from the tab list of the composite
	 */
	protected void setTabOrder(Object parent) {
		if (parent == null)
			return;
		// The label cells built by createEditor hold a FormText as their first child, while the
		// editor cells hold the adapter's own widgets. Only entries of the second kind are copied
		// into the new tab list.
		Control[] tabList = ((Composite)parent).getTabList();
		int newTabCount = tabList.length;
		for (int i = 0; i < tabList.length; i++) {
			if (tabList[i] instanceof Composite && ((Composite)tabList[i]).getChildren()[0] instanceof FormText) {
				newTabCount--;
			}
		}
		Control[] newTabList = new Control[newTabCount];
		int j = 0;
		for (int i = 0; i < tabList.length; i++) {
			if(tabList[i] instanceof Composite && ((Composite)tabList[i]).getChildren() != null && ((Composite)tabList[i]).getChildren().length > 0 && !(((Composite)tabList[i]).getChildren()[0] instanceof FormText)) {
				newTabList[j] = tabList[i];
				j++;
			}
		}
		((Composite) parent).setTabList(newTabList);
	}	
	/**
	 * Create editors for the adapters that do not belong
	 * to any of the given sections
	 */
	protected void createEditorsNoSections(Composite parent, List<IPOVSection> sections, List<IPOVEditorAdapter> adapters){
		createEditorsNoSections(parent, sections, adapters, null);
	}
	/**
	 * Create editors for the adapters that do not belong
	 * to any of the given sections
	 */
	protected void createEditorsNoSections(Composite parent, List<IPOVSection> sections, List<IPOVEditorAdapter> adapters, PatternUIInstance instance){
		// A composite is created whenever the adapter list is non-empty, even if every adapter
		// turns out to belong to a section.
		if(adapters == null || adapters.isEmpty()) return;
		Composite sectionParent = createEditorCompositeNoSection(parent, SWT.NONE);
		Iterator i = adapters.iterator();
		while (i.hasNext()) {
			IPOVEditorAdapter adapter = (IPOVEditorAdapter)i.next();
			boolean status = false;
			String id = adapter.getSectionId();
			// An adapter counts as sectionless when its id is null or blank, or when no given
			// section has that id. Such an adapter is placed here instead of being dropped.
			if(id != null && id.trim().length() > 0){
				if(sections != null && !sections.isEmpty()){
					Iterator j = sections.iterator();
					while(j.hasNext() ){
						IPOVSection section = (IPOVSection)j.next();
						if(id.equals(section.getSectionId())){
							status = true;
							break;
						}
					}
				}
			}
			if(!status) {
				String adapterName = adapter.getName();
				//don't show editor for sovInstanceVariableName
				if (adapterName == null || !adapterName.endsWith("instanceName")) {
					// The short overload is used here, so these editors get no section and null as
					// their widget data.
					createEditor(sectionParent, adapter);
				}
			}
		}
	}
	/**
	 * Creates an editor composite
	 * @param parent
	 * @param adapter
	 */
	protected void createEditor(Composite parent, IPOVEditorAdapter adapter){
		createEditor(parent, adapter, null);
	}
	/**
	 * Creates an editor composite
	 * @param parent
	 * @param adapter
	 * @param section the section to which the current property belongs
	 */
	protected void createEditor(Composite parent, IPOVEditorAdapter adapter, IPOVSection section){
		createEditor(parent, adapter, section, null);
	}
	/**
	 * Creates an editor composite
	 * @param parent
	 * @param adapter
	 * @param section the section to which the current property belongs
	 */
	protected void createEditor(Composite parent, IPOVEditorAdapter adapter, IPOVSection section, PatternUIInstance instance){		
		// Each call adds exactly two children to parent, a label cell in column 0 and an editor
		// cell in column 1. This matches the two columns of createEditorCompositeNoSection.
		boolean spanEntireRow = adapter.getSpanEntireRow();
		
		//Composite for Property Name
		GridLayout rightSmallGridLayout = new GridLayout(1,false);
		rightSmallGridLayout.marginLeft = 1;
		rightSmallGridLayout.marginTop = 0;
		rightSmallGridLayout.marginRight = 1;
		rightSmallGridLayout.marginBottom = 0;
		rightSmallGridLayout.verticalSpacing = 0;
		rightSmallGridLayout.horizontalSpacing = 0;
		FormToolkit toolkit = getToolkit();
		Composite labelComposite = toolkit.createComposite(parent, SWT.NONE);
		labelComposite.setLayout(rightSmallGridLayout);
		toolkit.setColumnLayoutData(labelComposite, 0, spanEntireRow);		
		FormText labelText = toolkit.createFormText(labelComposite, false);		
		labelText.setForeground(getPalette().getSectionTitleForeground());
		// The displayed name comes from PatternEditorUtils.getPovLongName, which takes the display
		// name and the required flag.
		labelText.setText(PatternEditorUtils.getPovLongName(adapter.getDisplayName(), adapter.isRequired()), false, false);	
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.GRAB_HORIZONTAL);
		gd.grabExcessHorizontalSpace = false;
		// The 143-pixel width hint keeps the label column the same width across rows.
		gd.widthHint = 143;
		labelText.setLayoutData(gd);
		
		//Composite for Property Editor
		GridLayout leftSmallGridLayout = new GridLayout(1,false);
		leftSmallGridLayout.marginLeft = 1;
		leftSmallGridLayout.marginTop = 0;
		leftSmallGridLayout.marginRight = 1;
		leftSmallGridLayout.marginBottom = 0;
		leftSmallGridLayout.verticalSpacing = 0;
		leftSmallGridLayout.horizontalSpacing = 0;
		Composite control = getToolkit().createComposite(parent, SWT.NONE);
		control.setLayout(leftSmallGridLayout);
		control.setBackground(getPalette().getColumnBackground(1));
		toolkit.setColumnLayoutData(control, 1, spanEntireRow);
		// The instance is attached to the editor cell as widget data before the adapter builds its
		// editor, so the adapter can read it from the control it is given.
		control.setData(instance);
		adapter.createEditor(control);
		adapter.setSection(section);
		// The label is passed to the adapter after its editor exists, so the adapter can update
		// that FormText later.
		adapter.setLabel(labelText);
	}
	protected Composite createEditorCompositeNoSection(Composite parent, int style) {		
		// Two columns hold one label cell and one editor cell for each property. The vertical
		// spacing of 1 separates the rows.
		GridLayout editComLayout = new GridLayout(2,false);
		//no margins
		editComLayout.marginLeft = 0;
		editComLayout.marginTop = 0;
		editComLayout.marginRight = 0;
		editComLayout.marginBottom = 0;
		editComLayout.verticalSpacing = 1;
		editComLayout.horizontalSpacing = 0;
		editComLayout.marginHeight = 0;
		Composite composite = getToolkit().createComposite(parent, style);
		composite.setLayout(editComLayout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}
	protected FormToolkit getToolkit(){
		return PatternsUIPlugin.getInstance().getToolkit();
	}
	protected FormPalette getPalette(){
		// The palette is looked up by name on every call, through the plugin's shared toolkit.
		return getToolkit().getFormPalette("PALETTE_DEFAULT");
	}
	public Pattern getPattern() {
		return patternInstance != null? patternInstance.getPattern() : null;
	}
	public IPOVEditorFactory getPOVEditorFactory() {
		return patternInstance != null? patternInstance.getFactory() : null;
	}
	/**
	 * @return the pOVEditorAdapters
	 */
	public List<IPOVEditorAdapter> getPOVEditorAdapters() {
		// Returns null when no instance is set, and both createEditors... methods return early on
		// that.
		return patternInstance != null? patternInstance.getAdapters() : null;
	}
	/**
	 * @return the sections
	 */
	public List<IPOVSection> getPOVSections() {
		return patternInstance != null ? patternInstance.getSections() : null;
	}
}
