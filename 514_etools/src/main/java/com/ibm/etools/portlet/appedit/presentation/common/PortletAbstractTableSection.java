package com.ibm.etools.portlet.appedit.presentation.common;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;
import org.eclipse.wst.common.frameworks.internal.ui.WTPUIPlugin;

/**
 * Detail table whose rows belong to the item selected in a main section. On each main selection
 * change it enables Add only when something is selected, and it uses that item as the viewer
 * input. Remove collects every selected row and runs the subclass's remove operation in a
 * non-forked, non-cancelable progress dialog. The table is then reloaded from the main selection.
 */
public abstract class PortletAbstractTableSection extends PortletAbstractEditableTableSection implements ISelectionChangedListener {

	public PortletAbstractTableSection(Composite parent, int style, String aTitle, String formInfo, SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);

		// Add stays disabled until a main-section selection arrives.
		enableWidgets(false);
	}

	/**
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
			
		// The event's own selection is not used; the main section's current selection decides both
		// the Add state and the refresh.
		Object selectedObject = getSelectedOjectFromMainSection();
		enableWidgets(selectedObject != null);
		refresh();
	}
	
	/**
	 * call this method to switch the add button off when there is no selected main item
	 * 
	 */
	protected void enableWidgets(boolean enable){
		addButton.setEnabled(enable);		
	}
	
	protected void updateTableViewer(){
		// Skipped until a content provider is set. The input becomes the main selection, which is
		// null when nothing is selected.
		if ( viewer.getContentProvider() != null){
			viewer.setInput(getSelectedOjectFromMainSection());
			viewer.refresh();
		}
	}
	
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		if (!validateState())
			return;
		
		ISelection s = getTableViewer().getSelection();
		// With an empty selection no operation runs, but the table is still refreshed.
		if (!s.isEmpty()) {
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			List list = new ArrayList(); 
			while(selObjects.hasNext()){
				list.add(selObjects.next());			
			}
			IHeadlessRunnableWithProgress op = getRemoveOperation(list); 
		    IRunnableWithProgress runnable = WTPUIPlugin.getRunnableWithProgress(op); 
		    ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(getShell());
			try {
				// Runs in the UI thread without cancel; errors are logged, and the table is still
				// refreshed afterwards.
				monitorDialog.run(false, false, runnable);

			}
			catch (InvocationTargetException ite) {
				Logger.getLogger().logError(ite);
				ite.printStackTrace();
			}
			catch (InterruptedException e) {
				PortletApplicationPlugin.getLogger().log(e);
			}
		}
		
		updateTableViewer();
	}
	
	protected abstract IHeadlessRunnableWithProgress  getRemoveOperation(List selObjects);
	
	public Object getSelectedOjectFromMainSection(){
		// Returns the first element of the main section's selection, or null when that selection
		// is empty.
		IStructuredSelection selection = getMainSection().getStructuredSelection();
		if (selection.isEmpty() ){
			return null;
		}else{
		    return selection.getFirstElement();
		}
	}
	
}
