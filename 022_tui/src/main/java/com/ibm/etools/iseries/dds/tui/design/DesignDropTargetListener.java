package com.ibm.etools.iseries.dds.tui.design;

import com.ibm.etools.iseries.dds.tui.editor.SdEditor;
import com.ibm.etools.iseries.dds.tui.palette.SdModelCreationFactory;
import com.ibm.etools.iseries.rse.ui.view.fldtable.FieldTransfer;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.palette.AbstractTuiModelCreationFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * Listens for drag-and-drop into a Screen Designer control.
 */
public class DesignDropTargetListener extends AbstractTransferDropTargetListener {
	
	/******************************************************************************/
	/*                     C O P Y R I G H T    S T A T E M E N T                 */
	/******************************************************************************/
	public static final String copyright =
		"© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	/******************************************************************************/
	/*                                   F I E L D S                              */
	/******************************************************************************/
    protected SdEditor _editor = null;
	/******************************************************************************/
	/*                               C O N S T R U C T O R                        */
	/******************************************************************************/
	
	/**
	 * Constructor that allows for the screen designer view and field transfer to be set.
	 */
	public DesignDropTargetListener(EditPartViewer designerView, SdEditor editor) {
		super(designerView);
		// Only field transfers are accepted, so drops of other data types are not handled here.
		super.setTransfer(FieldTransfer.getInstance());
        _editor = editor;
	}
		
	/******************************************************************************/
	/*                                   M E T H O D S                            */
	/******************************************************************************/
        /**
         * Creates and returns a request to create a Tui Field 
         */
    protected Request createTargetRequest() {
        CreateRequest request = new CreateRequest();
        // The cast fails with an exception if the factory is null or not of this type.
        AbstractTuiModelCreationFactory tuiFactory = 
            (AbstractTuiModelCreationFactory) getFactory("NamedField"); //$NON-NLS-1$

        request.setFactory(tuiFactory);
        return request;
    }

        /**
         * Returns the command (creation command) for the drop event
         */
    protected Command getCommand() {
        EditPart editPart = getTargetEditPart();
        if (editPart == null) {
            return null;
        }

        Request request = getTargetRequest();
        if (request == null) {
            return null;
        }

        CreateCommand createCommand = 
            (CreateCommand) editPart.getCommand(request);

        // A non-null command from the target part must be a CreateCommand or the cast above fails.
        if (createCommand == null) {
            return null;
        }

        SdModelCreationFactory tuiFactory = 
            (SdModelCreationFactory) getFactory("NamedField"); //$NON-NLS-1$

        // Without a factory the plain create command is used with no database reference.
        if (tuiFactory == null) {
            return createCommand;
        }
        DropTargetEvent event = getCurrentEvent();
        // Dropped data is taken to be a byte array in Properties format.
        if ((event != null) && (event.data != null)) {
            Properties fieldProperties = new Properties();
            try {
                fieldProperties.load(new ByteArrayInputStream((byte[]) event.data));
            }
            catch (IOException e) {
            	// A load failure passes null properties on to the factory instead of failing the
            	// drop.
            	fieldProperties = null;
            }
            
            Command compoundCommand = tuiFactory.getCreationCommandDBRef(
                createCommand, fieldProperties, _editor);
            return compoundCommand;
        }

        return createCommand;
    }

        /**
         * Returns the Tui Field creation factory
         */
    protected CreationFactory getFactory(Object template) {
        TuiGraphicalViewer viewer = (TuiGraphicalViewer) getViewer();
        String editorId = viewer.getTuiDesignPage().getTuiEditor().getEditorId();

        IExtension extension = TuiUiFunctions.getExtension(
            editorId, "com.ibm.etools.tui.ui.palette"); //$NON-NLS-1$
        if (extension == null) {
            return null;
        }

        IConfigurationElement[] elements = extension.getConfigurationElements();
        IConfigurationElement factoryElement = null;
        // When several CreationFactory elements exist, the last one wins.
        for (int i = 0; i < elements.length; i++) {
            if (elements[i].getName().equals("CreationFactory")) { //$NON-NLS-1$
                factoryElement = elements[i];
            }
        }
        if (factoryElement == null) {
            return null;
        }

        return TuiUiFunctions.createPaletteCreationFactory(factoryElement, template.toString());
    }

	/* (non-Javadoc)
	 * Notifies the editor that a model action is running while the drop is handled.
	 */
	protected void handleDrop() {
		// The ending notice is sent in finally so the editor is told even if the drop throws.
		_editor.modelActionStarting();
		try {
			super.handleDrop();
		} finally {
			_editor.modelActionEnded();
		}
	}
	
	/**
	 * Updates a previously created target request with the information from the mouse release 
	 * (drop)
	 */
	protected void updateTargetRequest() {
		// The target request must be a CreateRequest, as built by createTargetRequest.
		CreateRequest request = (CreateRequest) getTargetRequest();
		request.setLocation(getDropLocation());
	}
}
