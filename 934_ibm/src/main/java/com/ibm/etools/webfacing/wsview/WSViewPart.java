package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPSIZ;
import com.ibm.etools.iseries.dds.dom.provider.DomUiUtil;
import com.ibm.etools.iseries.dds.dom.provider.FileLevelItemProvider;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.edit.views.IDdsParserAdapter;
import com.ibm.etools.iseries.edit.views.IDdsParserListener;
import com.ibm.etools.webfacing.messages.Wsview_mrm;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;

/**
 * The view part of the WS View feature for DDS display files.
 */
public class WSViewPart extends ViewPart implements IPartListener, IDdsParserListener 
{

	/**
	 * Copyright notice.
	 */
	public static final String COPYRIGHT =
		"© Copyright IBM Corporation 2005-2007."; //$NON-NLS-1$

	private WSViewer _viewer = null;	
	private IDdsParserAdapter _wsAdapterCurrent = null;
	private IWorkbenchPart _activeDdsEditorPart = null;
	
	/**
	 * The view ID string.
	 */
	public static final String ID =
		"com.ibm.etools.webfacing.wsview.WSViewPart"; //$NON-NLS-1$

	private ILabelProvider _labelProvider = null;

	public void createPartControl(Composite parent) 
	{				
		_viewer = new WSViewer(parent, this);		
				
		// Process part add/deletes. 
		// (This listener will check for any activated parts containing WS adapter)
		this.getSite().getPage().addPartListener(this);
		
		// Go get the active IEditorPart.
		IEditorPart editorPart = this.getSite().getPage().getActiveEditor();

		// Trigger the partActivated to initialize the wsAdapter if applicable,
		// now that _viewer exists.
		partActivated(editorPart);
	}

	/*****************************************************************************************
	 * IPartListener methods
	 *
	 * When the active part is an editor providing an IDdsParserAdapter for a display file,
	 * this view connects to that adapter; otherwise it disconnects.
	 */
	public void partActivated(IWorkbenchPart part) 
	{	
		if (part == null) 
		{
			return;
		}

		if (part == this) 
		{	// set focus on our view
			_viewer.hasFocus = true;
			return;
		}

		if (part instanceof IEditorPart) 
		{		
			IDdsParserAdapter wsViewerAdapter = (IDdsParserAdapter) part.getAdapter(IDdsParserAdapter.class);	
			
			// if ws adapter exists and is a display file, then handled as usual
			if (wsViewerAdapter != null && wsViewerAdapter.getDdsType() == DdsType.DSPF_LITERAL) 
			{
				//check that if the Adapter is different than the current
				if (wsViewerAdapter != _wsAdapterCurrent) 
				{
					// add this view as a listener to its adapter
					_wsAdapterCurrent = wsViewerAdapter;		
					// The previous adapter is not deregistered here; only disconnect and dispose
					// remove this view as a listener.
					_wsAdapterCurrent.addStatementSelectionListener(this);	
					
					// Ensure the new part has a selection to show.
					if (_wsAdapterCurrent.getCurrentSelection() != null) 
					{
						selectionChanged(_wsAdapterCurrent.getCurrentSelection(), _wsAdapterCurrent.getReadOnlyState(), this);
					}
				}
				
				//store the active part (we presume that it is a dds editor)
				_activeDdsEditorPart = part;
			} 
			else 
			{
				// Activating any editor that is not a display-file editor disconnects the view.
				// Activating views other than this one leaves the connection unchanged.
				disconnect();
			}
		}
		return;		
	}

	/**
	 * @see IPartListener#partBroughtToTop(IWorkbenchPart)
	 */
	public void partBroughtToTop(IWorkbenchPart part) 
	{
		// ignore (see partActivated)
		return;
	}

	/**
	 * @see IPartListener#partClosed(IWorkbenchPart)
	 */
	public void partClosed(IWorkbenchPart part) 
	{
		// part closing ... only disconnect if it is our DDS editor
		if (_activeDdsEditorPart != null && _activeDdsEditorPart == part) {
			disconnect();
		}	
		return;
	}

	/**
	 * @see IPartListener#partDeactivated(IWorkbenchPart)
	 */
	public void partDeactivated(IWorkbenchPart part) 
	{
		// unset focus on our view
		if (part == this) 
		{
			_viewer.hasFocus = false;
		}

		return;
	}

	/**
	 * @see IPartListener#partOpened(IWorkbenchPart)
	 */
	public void partOpened(IWorkbenchPart part) 
	{	// ignore (see partActivated)
		return;
	}
	
	/* END - IPartListener methods
	 ************************************************************************************************/


	public void setFocus() 
	{
		// set focus on our view on the WS tree
		if (_viewer != null && _viewer.getWsTree() != null) 
		{
			if (!_viewer.getWsTree().isDisposed()) 
			{
				_viewer.getWsTree().setFocus();
			}			
		}
	}

	public void dispose() 
	{
		// Teardown order: the part listener and the adapter listener are removed first, then the
		// EMF listeners are detached from the current statement, and only then are the viewer's
		// resources released.
		super.dispose();
		this.getSite().getPage().removePartListener(this);
		if (_wsAdapterCurrent != null) 
		{
			_wsAdapterCurrent.removeSelectionListener(this);
		}
		if (_viewer != null) 
		{
			stopListeningToSource(_viewer.getStatement());
			_viewer.freeResources();
			_viewer = null;
		}
		_wsAdapterCurrent = null;
	}

	/*************************************************************************
	 * IDdsParserListener methods START	
	 */
	public boolean didInitiateSelection() 
	{
		return false;
	}
	
	/**
	 * @see IDdsParserListener#disable()
	 */
	public void disable() 
	{
		if (_viewer != null) 
		{
			_viewer.disable();
		}
	}
	
	/**
	 * @see IDdsParserListener#disconnect()
	 */
	public void disconnect() 
	{
		// disable the UI
		if (_viewer != null)
		{
			stopListeningToSource(_viewer.getStatement());
			_viewer.reset(false);
		}
		//remove this view as a listener from its adapter
		if (_wsAdapterCurrent != null) 
		{
			_wsAdapterCurrent.removeSelectionListener(this);
		}
		_wsAdapterCurrent = null;	
		_activeDdsEditorPart = null;
	}	

	public void refresh(IDdsElementWithSource ddsElement, boolean readOnly) 
	{
		if (_viewer != null && ddsElement != null) 
		{
			// The readOnly argument is ignored, and the refreshed statement is always shown
			// enabled.
			selectionChanged(ddsElement.getClosestDdsStatement(), false, this);
		}
	}

	/* END - IDdsParserListener methods 
	 ************************************************************************************************/

	/* 
	 * Show the WS choices for the closest statement of the selected element.
	 * The viewer contents are reloaded when the statement changes or the source changed.
	 */
	public void selectionChanged(IDdsElementWithSource ddsElement, boolean readonly, Object initiator) 
	{
		if (_viewer == null) 
		{
			return;
		}

		if (ddsElement == null) 
		{
			return;
		}

		try 
		{
			DdsStatement statement = ddsElement.getClosestDdsStatement();
		
			if ((statement instanceof HelpSpecification))
			{ // Help specifications are shown through their parent statement.
				// Help specifications are shown through their parent statement, so selecting help
				// selects the statement that owns it.
				statement = (DdsStatement)statement.getParent();	
			}
			// process new element (eg. record, file, constant, WS)
			if (_viewer.getStatement() == null || !_viewer.getStatement().equals(statement) || isSourceChange) 
			{
				// new statement or same statement from a source(text editor) change, (re)load the WSViewer table contents
				stopListeningToSource(_viewer.getStatement());
				_viewer.setStatement(statement);
				updateStatementImage();

				if (statement instanceof DspfFileLevel) 
				{						
					_viewer.add(0);
					_viewer.setText(FileLevelItemProvider.getSourceFileText(statement.getModel().getSourceFileInfo()));
				} 
				else if (statement instanceof DspfRecord) 
				{
					DspfRecord record = (DspfRecord) statement;
					if (record.isSFL()) 
					{
						// subfile record, no WS enable here
					} 
					else 
					{
						_viewer.add(0);
						_viewer.add(1);
						// Entry 2 is offered only when DSPSIZ is specified on the file and
						// declares secondary display dimensions.
						if (record.getFile().getKeywordContainer().isKeywordSpecified(KeywordId.DSPSIZ_LITERAL))
						{
							DSPSIZ dspsizKwd = (DSPSIZ) record.getFile().getKeywordContainer().findKeyword(KeywordId.DSPSIZ_LITERAL);
							if (dspsizKwd.getSecondaryDisplayDimensions() != null)
								_viewer.add(2);
						}
						
						// If record is a linkage record (only named fields of usage 4), show button.
						boolean linkage = true;
						List fields = record.getFields();
						if (fields != null) 
						{
							Iterator iter = fields.iterator();
							// Every field must be named and have usage value 4 for entry 3 to be
							// added. The loop stops at the first field that fails. A record whose
							// field list is empty or null still counts as linkage.
							while (linkage && iter.hasNext()) 
							{
								IDspfField field = (IDspfField) iter.next();
								if (!field.isNamed() || ((DspfField)field).getUsage().getValue() != 4) 
								{
									linkage = false;
								}								
							}
						}
						if (linkage) 
						{
							_viewer.add(3);
						}
					}
					_viewer.setText(((Record) statement).getName());
				} 
				else if (statement instanceof DspfField) 
				{
					// named field
					DspfField field = (DspfField) statement;
					DspfRecord record = (DspfRecord) field.getRecord();
					Usage fldUsage = field.getUsage();
					int usageType = fldUsage.getValue();
					if ((usageType == 1) || (usageType == 3)) 
					{
						// The choices are skipped for subfile message records, but the field name
						// is still shown.
						if (record.getType() != RecordType.SFLMSG_LITERAL) 
						{
							_viewer.add(4);
							_viewer.add(6);
							_viewer.add(9);
							if (field.getKeywordContainer().isKeywordSpecified(KeywordId.VALUES_LITERAL))
							{
								_viewer.add(10);
							}
					
						}
						_viewer.setText(field.getName());
					} 
					else if (usageType == 2) 
					{
						if (record.getType() != RecordType.SFLMSG_LITERAL) 
						{
							_viewer.add(4);
							_viewer.add(5);
							_viewer.add(6);
							_viewer.add(7);
							_viewer.add(8);
							_viewer.add(9);
						}
						_viewer.setText(field.getName());
					} 
					else if (usageType == 4) 
					{
						if (record.getType() != RecordType.SFLMSG_LITERAL) 
						{
							_viewer.add(11);
						}
						_viewer.setText(field.getName());						
					} 					
				} 
				else if (!(statement instanceof DspfConstant)) 
				{
					// not a constant, skip it
					return;
				} 
				else 
				{
					DspfConstant field = (DspfConstant) statement;
					if (field.isDateConstant() || field.isTimeConstant() || field.isMessageConstant() || field.isSystemConstant() || field.isUserConstant()) 
					{
						_viewer.add(4);
						_viewer.add(6);
						_viewer.add(9);
						if (field.isDateConstant()) 
						{
							_viewer.setText(Wsview_mrm.static_date);
						} 
						else if (field.isTimeConstant()) 
						{
							_viewer.setText(Wsview_mrm.static_time);
						} 
						else if (field.isMessageConstant()) 
						{
							_viewer.setText(Wsview_mrm.static_msg);
						} 
						else if (field.isUserConstant()) 
						{
							_viewer.setText(Wsview_mrm.static_user);
						} 
						else if (field.isSystemConstant()) 
						{
							_viewer.setText(Wsview_mrm.static_system);
						}
					} 
					else if (field.isTextConstant()) 
					{
						_viewer.add(4);
						_viewer.add(5);
						_viewer.add(6);
						_viewer.add(7);
						_viewer.add(8);
						_viewer.add(9);
						
						// For example, a constant whose displayed text is Name: is shown as
						// 'Name:'.
						_viewer.setText('\'' + field.getDisplayedText() + '\'');
					} 
				}
						
				// update the WS table
				_viewer.load();

				// start listening to this statement for changes
				listenToSourceChanges(statement);
			}

			if (!readonly) 
			{
				_viewer.enable();
			} 
			else 
			{
				_viewer.disable();
			}
		} 
		catch (Throwable t) 
		{
			t.printStackTrace();
			System.out.println(t);
		} 
		finally 	
		{
			// The flag is cleared on every exit, whether the method returns early or throws, so
			// one source-driven reload cannot make later ordinary selections reload too.
			isSourceChange = false;	// only set by the source listener before calling selectionChanged
		}
	}

	/**
	 * Return the label provider used for statement images.
	 * @return the label provider
	 */
	public ILabelProvider getDomLabelProvider() 
	{
		// The label provider is looked up once, on first use, and then cached.
		if (_labelProvider == null) 
		{
			_labelProvider = DomUiUtil.getLabelProvider();
		}
		return _labelProvider;
	}

	/**
	 * Update the image shown for the current statement.
	 */
	public void updateStatementImage() 
	{

		// update the statement image
		_viewer.setImage(getDomLabelProvider().getImage(_viewer.getStatement()));

	}
	
	
	/**********************************************************************************
	 * Source change and image update handling
	 */

	/*
	 * stmtSourceListener listens to source changes of the current statement.
	 * wsAddRemoveListener listens to the annotation container to process WS add/remove.
	 */
	protected StmtSourceListener stmtSourceListener = new StmtSourceListener();
	protected WsAddRemoveListener wsAddRemoveListener = new WsAddRemoveListener();

	protected boolean isSourceChange=false;
	protected boolean isWsvAdd=false;

	/**
	 * Reloads the view when the current statement changes in the source.
	 */
	class StmtSourceListener extends EContentAdapter 
	{		
		/**
		 * Every notification goes to the superclass first, because an EContentAdapter attaches
		 * itself to newly added child objects there and detaches from removed ones; if this came
		 * later or was skipped, changes inside the statement's children would stop reaching this
		 * listener.
		 */
		public void notifyChanged(Notification notification) 
		{	
			super.notifyChanged(notification);		

			if (notification.isTouch()) return;
			
			//source changed with no focus on the View should take effect
			if (!_viewer.hasFocus)
			{
			
				// preserve current category state if we lose controls
				// ..and refire selectionChanged()
				// 1. remember category selected
				Control lastCategory = ((StackLayout)(_viewer.getStack().getLayout())).topControl;
				// 2. remember element selected
				TreeItem[] lastTreeItem = _viewer.getWsTree().getSelection();
				
				// ensure that the source change is seen by selectionChanged()
				isSourceChange = true;
				
				// fire a pseudo-selectionChanged() using the current statement as the nominal selection
				selectionChanged(_viewer.getStatement(), false, this); 
				
				// revert back to the element and category previously selected (if possible) 
				if (lastCategory != null && !lastCategory.isDisposed())				
				{
		
					// The tree selection and the category are only restored when the remembered
					// tree item outlived the reload. A disposed item cannot be reselected, and the
					// old category is not shown by itself without a valid item.
					if (lastTreeItem != null && lastTreeItem.length > 0 && !lastTreeItem[0].isDisposed()) {
						// Do processing only if correct, not disposed
						
						_viewer.getWsTree().setSelection(lastTreeItem);
					
						// redisplay previously selected category
						((StackLayout)(_viewer.getStack().getLayout())).topControl = lastCategory;
						_viewer.getStack().layout();
					}
				}
			}
			
			return;
		}			
	}

	/**
	 * Updates the statement image when WS annotations are added or removed.
	 */
	class WsAddRemoveListener extends AdapterImpl 
	{		
		public void notifyChanged(Notification notification) 
		{	
			super.notifyChanged(notification);		

			if (notification.isTouch()) return;

			// Only structural changes to the container affect the image; SET and other events are
			// ignored.
			switch (notification.getEventType())
			{
			
			case Notification.ADD:
			case Notification.ADD_MANY:
			case Notification.REMOVE:
			case Notification.REMOVE_MANY:
				
				// update the statement image when annotations are added or removed
				updateStatementImage();
				
				break;

			default:
				break;
			}

			return;
		}			
	}
	
	protected void listenToSourceChanges(EObject statement) 
	{
		// The contains checks keep each listener from being attached twice when the same statement
		// is listened to again.
		if (statement != null && statement instanceof DdsStatement) 
		{	
			// Handle all source changes	
			if (!statement.eAdapters().contains(stmtSourceListener)) 
			{	
				statement.eAdapters().add(stmtSourceListener);
			}

			// Handle WS enable/disabled events
			{
				DdsStatement ddsStmt = (DdsStatement)statement;
				// The add/remove listener sits on the annotation container rather than on the
				// statement, so that annotations added or removed there update the statement
				// image.
				List cnrListeners = ddsStmt.getAnnotationContainer().eAdapters();
				if (!cnrListeners.contains(wsAddRemoveListener)) 
				{	
					cnrListeners.add(wsAddRemoveListener);
				}
			}
		}
		return;
	}

	protected void stopListeningToSource(EObject statement) 
	{
		if (statement != null && statement instanceof DdsStatement) 
		{	
			// Handle all source changes		
			if (statement.eAdapters().contains(stmtSourceListener)) 
			{	
				statement.eAdapters().remove(stmtSourceListener);
			}
			
			// Handle WS enable/disabled events
			{
				DdsStatement ddsStmt = (DdsStatement)statement;
				List cnrListeners = ddsStmt.getAnnotationContainer().eAdapters();
				if (cnrListeners.contains(wsAddRemoveListener)) 
				{	
					cnrListeners.remove(wsAddRemoveListener);
				}
			}
		}
		return;
	}
	
	public void setUndoCheckpoint(){
		//call the adapter
		if( _wsAdapterCurrent != null){
			_wsAdapterCurrent.setUndoCheckpoint();
		}
		
	}
}
