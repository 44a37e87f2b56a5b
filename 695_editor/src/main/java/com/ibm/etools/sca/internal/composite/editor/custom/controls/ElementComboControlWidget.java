/*
 * Shows a read-only combo that offers one entry per abstract element definition and writes the
 * chosen entry back to the EMF model. The constructor turns the definition list into two parallel
 * arrays, so combo index i, refs[i], itemNames[i] and definition i all refer to the same choice.
 * createControls must run before populateControl, setEnabled, getText or update, because those use
 * the combo it creates. When the user selects an entry, update runs a command that hands the new
 * index to the subclass's updateModel and then notifies the registered listeners.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.ui.controls.common.emf.ControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFContainer;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFUtil;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Combo control that lets the user choose one of several abstract element
 * definitions and updates the EMF model accordingly.
 */
public abstract class ElementComboControlWidget implements ControlWidget {
	protected EReference[] refs;
	protected List<IAbstractElementDefinition> allAbstractElementDefinitions;
	private String[] itemNames;
	private EMFContainer container;
	private String name;
	private CCombo combo;
	private EMFSection containingSection;
	private List<SelectionListener> listeners;
	private int colspan;
	protected SCABindingDetailsPropertiesPage parentPage;
	private ElementSelectionListener listener;
	
	
	public ElementComboControlWidget(String name,EMFReferenceContainer container, List<IAbstractElementDefinition> allAbstractElementDefinitions, IDetailsPage parentPage) {
		this.name = name;
		this.listeners = new ArrayList<SelectionListener>();
		this.colspan = 1;
		this.container = container;
		this.allAbstractElementDefinitions = allAbstractElementDefinitions;
		this.parentPage = (SCABindingDetailsPropertiesPage)parentPage;
		
		// A null definition gives a null reference and a null name at its index, so later lookups
		// by index stay aligned with the definition list.
		this.refs = new EReference[allAbstractElementDefinitions.size()];
		this.itemNames = new String[allAbstractElementDefinitions.size()];
		for (int i=0;i < allAbstractElementDefinitions.size();i++){
			IAbstractElementDefinition def = allAbstractElementDefinitions.get(i);
			if(def == null){
				refs[i] = null;
				itemNames[i] = null;
			}
			else {
				refs[i] = def.getEReference();
				itemNames[i] = def.getTranslatableName();
			}
		}
	}


	/**
	 * Sets the column span used by the combo of this
	 * <code>ControlWidget</code>.
	 * 
	 * @param colspan
	 */
	public void setColspan(int colspan) {

		// Read only by createControls, so a new value takes effect only if it is set before the
		// combo is built.
		this.colspan = colspan;
	}
	
	
	public void setEnabled(boolean enabled){
		
		this.combo.setEnabled(enabled);
	}
		
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sca.internal.ui.controls.common.emf.ControlWidget
	 * #createControls(org.eclipse.swt.widgets.Composite,
	 * org.eclipse.ui.forms.widgets.FormToolkit,
	 * com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection)
	 */
	public void createControls(Composite parent, FormToolkit toolkit, EMFSection section) {

		int comboStyle = SWT.FLAT | SWT.READ_ONLY;

		this.containingSection = section;

		toolkit.createLabel(parent, this.name);

		GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
		griddata.horizontalSpan = colspan;

		this.combo = UIUtils.createCCombo(toolkit, parent, comboStyle);
		this.combo.setLayoutData(griddata);
		// The listener is created here but attached only in populateControl, so selections made
		// before the first populate do not reach the model.
		this.listener = new ElementSelectionListener();

		//add each item name to the list
		for(String itemName :itemNames){
			// Items are added in definition order, which keeps the combo's selection index equal
			// to the definition index; a null name becomes an empty entry.
			this.combo.add(itemName == null ? "":itemName);
		}
	}

	public void addSelectionListener(SelectionListener listener) {
		
		this.listeners.add(listener);
	}
	public int getSelectionIndex(){
		
		return combo.getSelectionIndex();
	}
	
	public void dispose(){

		if (combo != null) {
			combo.dispose();
			combo = null;
		}
		
	}

	/**
	 * Returns the index of the first definition that reports itself set on the parent page's
	 * selection. When no definition is set it falls back to 0, so entry 0 acts as the default.
	 */
	private int getIndex(){
		
		int itemIndex = 0;
		for (int i=0;i < allAbstractElementDefinitions.size();i++){
			IAbstractElementDefinition def = allAbstractElementDefinitions.get(i);
			if(def != null && def.isSet(this.parentPage.getSelection())){
				itemIndex = i;
				break;
			}
		}
		return itemIndex;
	}
	
	public void populateControl() {
		
		int itemIndex = getIndex();
		// The listener is detached while the text is set from the model, so this programmatic
		// change does not start another model update; it is reattached afterwards.
		this.combo.removeSelectionListener(listener);
		this.combo.setText(this.itemNames[itemIndex] == null ? "":this.itemNames[itemIndex]);
		this.combo.addSelectionListener(listener);
	}

	public String getText(){
		
		return this.combo.getText();
	}
	
	public abstract void updateModel(EMFSection section,int i);
	
	/**
	 * Command that passes the currently selected combo index to
	 * <code>updateModel</code>.
	 */
	private class UpdateModelCommand extends EditElementCommand {

		/**
		 * Constructs an <code>UpdateModelCommand</code>.
		 */
		public UpdateModelCommand(SetRequest request){

			super("",null, request);
		}

		protected CommandResult doExecuteWithResult(
			IProgressMonitor monitor,
			IAdaptable info)
			throws ExecutionException {
					
			// updateModel receives the combo's current index, which can be -1 if nothing is
			// selected.
			int index = combo.getSelectionIndex();
			updateModel(containingSection,index);
				
			return CommandResult.newOKCommandResult();
		}
	}

	/**
	 * @return a new <code>UpdateModelCommand</code> for the container
	 */
	private EditElementCommand getUpdateCommand() {

		// The request is built from the container given to the constructor.
		return (EditElementCommand) new UpdateModelCommand(
				EMFUtil.createRequest(this.container));
	}

	/**
	 * Selection listener that, when triggered, updates the model.
	 */
	private class ElementSelectionListener extends SelectionAdapter {

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.events.SelectionAdapter
		 * #widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent evt) {
			update();
		}
	}
	
	public void update(){
		
		try {
			// The model is updated before the listeners run, so they see the new state; each
			// listener gets a null event. Any exception stops the remaining listeners and is only
			// traced when debug tracing is on.
			getUpdateCommand().execute(null, null);
			
			Iterator it = listeners.iterator();
		
			while(it.hasNext()){
			
				((SelectionListener)it.next()).widgetSelected(null);
			}
		
		} catch (Exception e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
	}
	/**
	 * This method searches for any data that exists other than the default data in the EMF model.
	 * If such data is found, true is returned; otherwise false is returned.
	 * @return true if the data is presence in the model; false otherwise
	 */
	public boolean containsNonDefaultData(){
		
		// If no definition is set, getIndex returns 0, so the result depends on entry 0. For
		// example, a null definition at index 0 with nothing set gives false.
		if (itemNames[getIndex()] != null)
			return true;
		else
			return false; 
		
	}
}
