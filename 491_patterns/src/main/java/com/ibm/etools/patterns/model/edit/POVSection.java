/*
 * Models one collapsible section of a pattern editor page and, once shown, drives its SWT section
 * widget. Title, description and the expand flag should be set before createControl, which reads
 * them to build the widget and a two-column inner composite for editors; setExpand and setVisible
 * afterwards push changes into the live widget. Status change events are filtered to adapters
 * whose section id matches this one and merged into a MultiStatus shown on the section's status
 * button. Clicking that button expands the section and sends a focus event to the first adapter
 * with a non-OK status.
 */
package com.ibm.etools.patterns.model.edit;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.dependency.IPOVActionHandler;
import com.ibm.etools.patterns.model.dependency.POVActionHandlerVisibility;
import com.ibm.etools.patterns.model.edit.event.POVEditorWidgetFocusEvent;
import com.ibm.etools.patterns.model.edit.event.POVSectionChangeEvent;
import com.ibm.etools.patterns.model.edit.event.POVSectionStatusChangeEvent;
import com.ibm.etools.patterns.utils.ui.FormPalette;
import com.ibm.etools.patterns.utils.ui.FormToolkit;
import com.ibm.etools.patterns.utils.ui.PatternGenerateEditorPagePOVSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class POVSection implements IPOVSection{
	
	/**
	 * Null until createControl runs with a Composite parent, so every widget access checks for
	 * null first.
	 */
	PatternGenerateEditorPagePOVSection sectionWidget;
	SelectionListener statusButtonSelectionListener;
	/**
	 * Created on the first status-button click that finds a failing adapter, then reused for later
	 * clicks.
	 */
	POVEditorWidgetFocusEvent editorWidgetFocusChangeEvent;

	String sectionId;
	String sectionTitle;
	String sectionDescription;
	/**
	 * Read by createControl to set the initial state; setExpand also applies it to a widget that
	 * already exists.
	 */
	boolean expand;
    /** is this section being shown ? */
	boolean sectionVisible;
	/** is the section enabled ? */
	boolean visible = true;

	/**
	 * Reset and refilled by each status change event; the status-button listener reads it to
	 * choose which adapter gets focus.
	 */
	IPOVEditorAdapter firstAdapterNotOKStatus;
	/**
	 * Stays null until the first addEventHandler call.
	 */
	protected List<IPOVActionHandler> actionHandlers;
	public boolean isExpand() {return expand;}
	public boolean isSectionVisible() {return sectionVisible;}

	/**
	 * Each handler gets this section and a new POVSectionChangeEvent before the flag is read, so a
	 * change a handler makes through setVisible shows up in the returned value.
	 */
	public boolean isVisible(){
		if (actionHandlers != null) {
			for (int i=0; i<actionHandlers.size(); i++) {
				((POVActionHandlerVisibility) actionHandlers.get(i)).handleEvent(this, new POVSectionChangeEvent());
			}
		}
		return visible;
	}

	
	public POVSection(String sectionId){
		this.sectionId = sectionId;
	}
	
	public String getSectionDescription() {
		return sectionDescription;
	}

	public void setSectionDescription(String sectionDescription) {
		this.sectionDescription = sectionDescription;
	}

	public String getSectionTitle() {
		return sectionTitle;
	}

	public void setSectionTitle(String sectionTitle) {
		this.sectionTitle = sectionTitle;
	}

	public String getSectionId() {
		return sectionId;
	}
	
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	
	public void setExpand(boolean expand) {
		this.expand = expand;
		if (sectionWidget != null) {
			sectionWidget.setExpanded(expand);
		}
	}
	
	public void setSectionVisible(boolean visible) {
		this.sectionVisible = visible;
	}
	
	/**
	 * Setting exclude removes the hidden widget from the GridLayout so it takes no space once the
	 * parent is laid out again; the cast relies on createControl having set GridData.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		if (sectionWidget == null) {
			return;
		}
		((GridData)sectionWidget.getLayoutData()).exclude = !visible;
		sectionWidget.getClient().setVisible(visible);
		sectionWidget.setVisible(visible);
	}
	
	/**
	 * Returns null when the section is not shown or the parent is not a Composite; otherwise
	 * returns the inner composite that editors are added to. A null title or description is passed
	 * to the widget as an empty string.
	 */
	public Object createControl(Object parent) {
		
		if (!sectionVisible) {
			return null;
		}
		Object rv = null;
		
		Composite c = null;
		if (parent != null && parent instanceof Composite) {
			Composite editComposite = (Composite)parent;
			sectionWidget = getToolkit().createPOVSection(	editComposite, 
					(sectionTitle == null? "":sectionTitle),
					(sectionDescription == null? "":sectionDescription), 
					getPalette());
			
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			sectionWidget.setLayoutData(data);
			
			c = createEditorCompositeInSection(sectionWidget,SWT.NONE);
			sectionWidget.setClient(c);
			
			// The expansion state is applied only after the client is set, so the widget has
			// content to show or hide.
			sectionWidget.setExpanded(isExpand());
			sectionWidget.addListenerToStatusButton(getStatusButtonSelectionListener());
			
			
		}
		rv = c;
		return rv;
	}
	
	/**
	 * The two columns have unequal widths, with 5 px margins on each side and tight 1 px row
	 * spacing.
	 */
	protected Composite createEditorCompositeInSection(Composite parent, int style) {
		
		GridLayout l = new GridLayout(2, false);
		l.marginLeft = 5;
		l.marginTop = 5;
		l.marginRight = 5;
		l.marginBottom = 5;
		l.verticalSpacing = 1;
		l.horizontalSpacing = 0;
		l.marginHeight = 0;
		Composite editorComposite = getToolkit().createComposite(parent, style);
		editorComposite.setLayout(l);
		editorComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return editorComposite;
	}
	
	protected FormToolkit getToolkit(){
		return PatternsUIPlugin.getInstance().getToolkit();
	}
	
	protected FormPalette getPalette(){
		return getToolkit().getFormPalette("PALETTE_DEFAULT");
	}
	


	/**
	 * Built once and cached, so createControl can register the same listener instance. A default
	 * selection is treated the same as a normal selection.
	 */
	protected SelectionListener getStatusButtonSelectionListener() {
		if (statusButtonSelectionListener == null) {
			statusButtonSelectionListener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {
					// If the widget is collapsed then expand it now
					if ((sectionWidget != null) && !sectionWidget.isDisposed() && !sectionWidget.isExpanded()) {
						sectionWidget.setExpanded(true);
					}
					
					if (firstAdapterNotOKStatus != null) {
						if (editorWidgetFocusChangeEvent == null) {
							editorWidgetFocusChangeEvent = new POVEditorWidgetFocusEvent();
						}
						firstAdapterNotOKStatus.update(editorWidgetFocusChangeEvent);
					}
				}
			};
		}
		return statusButtonSelectionListener;
	}
	
	
	/**
	 * Null events and sections that are not shown or not visible are ignored; only status change
	 * events have any effect.
	 */
	public void update(POVSectionChangeEvent event) {
		if (event == null) {
			return;
		}

		if (!sectionVisible || !isVisible()) {
			return;
		}
		if (event instanceof POVSectionStatusChangeEvent) {
			respondPOVSectionStatusChangeEvent((POVSectionStatusChangeEvent)event);
		}
	}

	/**
	 * The map is keyed by adapter, with an IStatus for each. Example: given {A(sec1): OK, B(sec1):
	 * ERROR, C(sec2): WARNING}, section "sec1" builds a MultiStatus from A and B with ERROR
	 * severity, and firstAdapterNotOKStatus becomes B. C is skipped. "First" follows the map's
	 * iteration order.
	 */
	protected void respondPOVSectionStatusChangeEvent(
			POVSectionStatusChangeEvent ev) {
		
		firstAdapterNotOKStatus = null;
		IStatus overallStatus = null;
		IPOVEditorAdapter adapter = null;
		IStatus tmpStatus = null;
		
		Map statuses = ev.getStatuses();
		for (Iterator iter = statuses.keySet().iterator(); iter.hasNext();) {
			adapter = (IPOVEditorAdapter)iter.next();
			if ((adapter == null) || !sectionId.equals(adapter.getSectionId())) {
				continue;
			}
			
			tmpStatus = (IStatus)statuses.get(adapter);
			
			if (overallStatus == null) {
				overallStatus = new MultiStatus("com.ibm.etools.patterns.ui", Status.OK, new IStatus[]{tmpStatus}, PatternUIMessages.ValidationMultiMessage,null);
			} else {
				((MultiStatus)overallStatus).add(tmpStatus);
			}
			
			// Record the first adapter not ok since we will need to use it to open
			// the page if the user clicks on the error icon
			if (firstAdapterNotOKStatus == null && !tmpStatus.isOK()) {
				firstAdapterNotOKStatus = adapter;
			}
		}
		
		
		if ((sectionWidget != null) && !sectionWidget.isDisposed()) {
			// When no adapter belongs to this section, the button shows plain OK.
			if (overallStatus == null) {
				sectionWidget.setStatusButton(Status.OK_STATUS);	
			} else {
				sectionWidget.setStatusButton(overallStatus);	
			}
		}
		tmpStatus = null;
	}

	/**
	 * Handlers are appended in call order and duplicates are kept, so isVisible runs each entry
	 * once per call.
	 */
	public void addEventHandler(IPOVActionHandler handler) {
		if (actionHandlers == null) {
			actionHandlers = new ArrayList<IPOVActionHandler>();
		}
		actionHandlers.add(handler);
	}


}
