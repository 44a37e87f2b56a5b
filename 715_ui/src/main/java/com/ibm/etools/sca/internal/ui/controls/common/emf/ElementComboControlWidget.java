/*
 * A read-only combo box whose labels line up by index with EMF references, showing which reference
 * of a container object currently holds exactly one value. createControls must run before
 * populateControl, setEnabled, getText or getSelectionIndex, since these use the combo it creates.
 * populateControl reads the model through getIndex and sets the text with the internal listener
 * detached. A user selection then runs update, which executes a command that passes the selected
 * index to the subclass's updateModel and then notifies the registered listeners.
 */
package com.ibm.etools.sca.internal.ui.controls.common.emf;

import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFContainer;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFUtil;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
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
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class ElementComboControlWidget implements ControlWidget
{
    /**
     * Parallel to itemNames: the reference at index i is the one labelled by itemNames[i];
     * getIndex skips null entries.
     */
    protected EReference[] refs;
    private String[] itemNames;
    private EMFContainer container;
    private String name;
    private CCombo combo;
    private EMFSection containingSection;
    private List<SelectionListener> listeners;
    /**
     * Horizontal span of the combo's grid cell, 1 by default; it only takes effect if set before
     * createControls.
     */
    private int colspan;
    private ElementSelectionListener listener;

    public ElementComboControlWidget(String name, String[] labels, EReference[] refs, EMFContainer container)
    {
        this.name = name;
        this.refs = refs;
        this.itemNames = labels;
        this.listeners = new ArrayList<SelectionListener>();
        this.colspan = 1;
        this.container = container;
    }
    
    public void setColspan(int span)
    {
    	this.colspan = span;
    }
    
    public void setEnabled(boolean enabled)
    {
    	this.combo.setEnabled(enabled);
    }
    
    public void createControls(Composite composite, FormToolkit toolkit, EMFSection containingSection)
    {
    	int comboStyle = SWT.FLAT | SWT.READ_ONLY;
        this.containingSection = containingSection;
        toolkit.createLabel(composite, this.name);
        GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
        griddata.horizontalSpan = this.colspan;
        combo = UIUtils.createCCombo(toolkit, composite, comboStyle);
        combo.setLayoutData(griddata);
        // The listener is created here but only attached in populateControl, so selections made
        // before the first populate do not touch the model.
        listener = new ElementSelectionListener();
        for (String itemName : this.itemNames)
        {
            // Null labels become empty items so that combo indices stay aligned with refs.
            combo.add(itemName == null ? "" : itemName);
        }
    }
    
    public void addSelectionListener(SelectionListener listener)
    {
        this.listeners.add(listener);
    }

    public int getSelectionIndex()
    {
        return this.combo.getSelectionIndex();
    }

    public void dispose()
    {
        if (null != this.combo)
        {
            this.combo.dispose();
            // Clearing the field makes a second dispose a no-op.
            this.combo = null;
        }
    }

    private class UpdateModelCommand extends EditElementCommand
    {
        public UpdateModelCommand(SetRequest request)
        {
            super("", null, request);
        }
    
        protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
        {
            // The index is read when the command executes, not when the request is built.
            int index = combo.getSelectionIndex();
            updateModel(containingSection, index);
            return CommandResult.newOKCommandResult();
        }
    }
    
    private class ElementSelectionListener extends SelectionAdapter
    {        
        public void widgetSelected(SelectionEvent evt)
        {
            update();            
        }        
    }
    
    private Object getParentObject()
    {
    	return this.container.getContainerObject(false);
    }
    
    /**
     * Returns the first index whose reference holds exactly one value, or -1 if there is no
     * container object or nothing matches. For example, with refs {a, b}, a unset and b holding a
     * single object, the result is 1. Objects that are neither feature maps nor EObjects never
     * match.
     */
    private int getIndex()
    {
    	int itemIndex = -1;
    	Object thisObject = getParentObject();
        if(thisObject == null)
        	return itemIndex;
        for(int index = 0; index < refs.length; index++)
        {
        	if(refs[index] == null)
        		continue;
        	Object objRef = null;
        	int size = 1;
        	if(thisObject instanceof BasicFeatureMap)
        	{
        		// For a feature map, the number of entries for this reference must be exactly one.
        		if(((BasicFeatureMap)thisObject).size(refs[index])==1)
        		{
        			itemIndex = index;
        			break;
        		}
        	}
        	else if(thisObject instanceof EObject)
        	{
        		objRef  = ((EObject)thisObject).eGet(refs[index]);
        	}
        	// A non-null value that is not a collection counts as size 1, while a list of two
        	// elements does not match.
        	if(objRef instanceof Collection)
        		size = ((Collection)objRef).size();
        	if(objRef!= null)
        	{
        		if(size == 1)
        		{
        			itemIndex = index;
        			break;
        		}
        	}
        }
        return itemIndex;
    }
    
    public void populateControl()
    {
    	int itemIndex = getIndex();
        // Detaching first keeps setText from firing update and writing the displayed value back
        // into the model.
        this.combo.removeSelectionListener(listener);        
        this.combo.setText(itemIndex == -1 ? "" : this.itemNames[itemIndex]);
        this.combo.addSelectionListener(listener);
    }
    
    public String getText() {
    	return combo.getText();
    	}
    
    /**
     * selectedIndex is the combo's current index into refs and itemNames, or -1 when nothing is
     * selected.
     */
    public abstract void updateModel(EMFSection section, int selectedIndex);
    
    
    private EditElementCommand getUpdateCommand()
    {    
        return new UpdateModelCommand(EMFUtil.createRequest(this.container));        
    }

    public void update()
    {
        try
        {
            // Listeners are called only after the command returns, and they receive a null event,
            // so they must not read it.
            getUpdateCommand().execute(null , null);            
            
            Iterator seIter = listeners.iterator();
            while (seIter.hasNext())
            {
                ((SelectionListener) seIter.next()).widgetSelected(null);
            }
        }
        catch (Exception e)
        {
        }        
    }
    
    /**
     * Any reference holding exactly one value counts as non-default data.
     */
    public boolean containsNonDefaultData()
    {
        // We're treating no selection as null.
        if(getIndex()!= -1)
            return true;
        else
            return false;
    }
}
