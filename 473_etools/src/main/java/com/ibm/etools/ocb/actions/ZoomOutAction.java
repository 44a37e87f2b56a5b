package com.ibm.etools.ocb.actions;

import com.ibm.etools.gef.ui.actions.EditorPartAction;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.editparts.IZoomableEditPart;

import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

/**
 * Defines an action that zooms out in the display
 */
public class ZoomOutAction extends EditorPartAction {
	/**
	 * The copyright statement.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	/**
	 * The id of this action.
	 */
	public static final String ACTION_ID = "ocm.ZOOMOUT"; //$NON-NLS-1$
	private static ResourceBundle resvce = OCBNls.RESBUNDLE;

	/**
	 * Constructs the action with the given WorkbenchPart.
	 * @param part the WorkbenchPart.
	 */
	public ZoomOutAction( IEditorPart part )
	{
		super(part);
		
		setText( OCBNls.RESBUNDLE.getString( "ZoomOutAction.label" ) ); //$NON-NLS-1$
		setToolTipText( OCBNls.RESBUNDLE.getString( "ZoomOutAction.tooltip" ) ); //$NON-NLS-1$

		setId(ACTION_ID);

	  
		String imagePath = OCBNls.RESBUNDLE.getString( "ZoomOutAction.image" ); //$NON-NLS-1$
		setImageDescriptor(
			ImageDescriptor.createFromFile(getClass(),  imagePath));
		setHoverImageDescriptor(getImageDescriptor());

		setEnabled(true);
	}

  /**
   * Runs the command and zooms out.
   */
  public void run() {
          // Does nothing when no zoomable root edit part is found for the editor.
          IZoomableEditPart zep = ZoomAction.getZoomableRootEditPart( getEditorPart() );
	  	  if( zep != null ) {
		      int value = zep.getZoomValue();
			  // Only shrinks while the result stays above zero, so the zoom never reaches zero or
			  // goes negative; with a delta of 10, a value of 10 stays at 10.
			  if( (value - ZoomAction.ZOOM_DELTA ) > 0 )
		          zep.setZoomValue( value - ZoomAction.ZOOM_DELTA );
		  }

  }

}
