/*
 * Extends the data-model synch helper so FilteredSelectServerComposite widgets can be bound to
 * string properties that hold a server id. synchServerComposite binds a composite, writes its
 * current server into the model and attaches a listener that does the same on each user selection.
 * Model changes flow back through synchUIWithModel into setSelectedServer. The four-argument
 * binding also records an import page, after which each server change reruns that page's
 * validateExpress, validatePortal7 and validatePortal8 checks.
 */
package com.ibm.etools.portal.server.ui.internal.wizard;

import com.ibm.etools.portal.server.ui.internal.wizard.portal.ImportPortalProjectPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;
import org.eclipse.wst.server.core.IServer;

public class ImportPortalDataModelSynchHelper extends DataModelSynchHelper {

	protected ImportPortalProjectPage currentImportPage;
	protected boolean validatePortal = false;

	public ImportPortalDataModelSynchHelper(IDataModel dm) {
		super(dm);
	}
	
	public void synchUIWithModel( String propertyName, int index )
	{
		if( propertyToWidgetHash == null || ! propertyToWidgetHash.containsKey( propertyName ) ) return;
		try			
		{
			currentWidget = (Widget)propertyToWidgetHash.get( propertyName );		
			if (null != currentWidget) {
				// While the model value is pushed into the widget, ignoreModifyEvent is set and
				// currentWidget names that widget, so the selection listener returns early instead
				// of writing the same value back to the model; both are reset in finally blocks
				// even if the update throws.
				ignoreModifyEvent = true;
				try {
					if( currentWidget instanceof FilteredSelectServerComposite )
						setWidgetValue( propertyName, index, (FilteredSelectServerComposite)currentWidget );
					else
						super.synchUIWithModel(propertyName, index);
				}
				finally {
					ignoreModifyEvent = false;
				}
			}
		}
		finally {
			currentWidget = null;
		}
	}
	
	protected void setWidgetValue( String propertyName, int index, FilteredSelectServerComposite tfield ) {
		String element = dataModel.getStringProperty( propertyName );
		// A null or empty id leaves the composite's selection as it is, and a SetServerException
		// from setSelectedServer does not reach the caller.
		if( element == null || element.length() == 0 ) {
			return;
		}
		try{
			tfield.setSelectedServer(element);			
		} catch (SetServerException e) {			
		}
	}
	
	public void synchServerComposite( FilteredSelectServerComposite field, String propertyName, Control[] dependentControls )
	{
		synchComposite( field, propertyName, dependentControls );
		field.addSelectionListener( new ServerCompositeListener() );
		// Only the server id property gets its initial value from the widget here: the selected
		// server's id, or an empty string when no server is selected.
		if (propertyName.equals("PortalServerDataModel.SERVER_ID")) {
			IServer server = field.getSelectedServer();
			setProperty(propertyName, server != null? server.getId() : "");
			if (validatePortal && currentImportPage != null){				
				currentImportPage.validateExpress();
				currentImportPage.validatePortal7();
				currentImportPage.validatePortal8();
			}
		}
	}
	
	public void synchServerComposite( ImportPortalProjectPage currentImportPage,FilteredSelectServerComposite field, String propertyName, Control[] dependentControls )
	{
		synchComposite( field, propertyName, dependentControls );
		this.currentImportPage = currentImportPage;
		this.validatePortal = true;
		field.addSelectionListener( new ServerCompositeListener() );
		if (propertyName.equals("PortalServerDataModel.SERVER_ID")) {
			IServer server = field.getSelectedServer();
			setProperty(propertyName, server != null? server.getId() : "");
			if (validatePortal && currentImportPage != null){				
				currentImportPage.validateExpress();
				currentImportPage.validatePortal7();
				currentImportPage.validatePortal8();
			}
		}
	}

private class ServerCompositeListener implements SelectionListener  {
	public void widgetSelected( SelectionEvent e )
	{
		FilteredSelectServerComposite field = (FilteredSelectServerComposite)e.getSource();
		if( currentWidget == field ) return;
		String propertyName = (String)widgetToPropertyHash.get( field );
		IServer server = field.getSelectedServer();
		setProperty( propertyName, server != null? server.getId() : "" );
		if (validatePortal && currentImportPage != null){			
			currentImportPage.validateExpress();
			currentImportPage.validatePortal7();
			currentImportPage.validatePortal8();
		}
	}
	
	public void widgetDefaultSelected( SelectionEvent e )
	{
	}
}
}
