package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSSendHidden;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.impl.WebSettingContainer;
import com.ibm.etools.webfacing.messages.Wsview;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;

/*
 * Web setting category for sending a hidden field
 */
public class WSSendHiddenCategory extends WSCategory
{
	public static final String COPYRIGHT ="© Copyright Sample Corp 2005-2007.";	 //$NON-NLS-1$
	
	private WSSendHidden ws_sendhidden = null;	//WebSetting annotation reference
	private Group sendHiddenGroup;			//Send Hidden group
	private Button sendCheckbox;			//Send checkbox button
	
	
	/*
	 * WSSendHiddenCategory Constructor
	 */
	public WSSendHiddenCategory(WSViewer wsv)  
	{
		name = Wsview.wstreeitem_send;
		wsViewer=wsv;
	}
	
	
	
	/*
	 * Create this panel's component controls
	 * 
	 */
	public void create()
	{
		//Top composite -> scrollable, parent is control composite, result is wsComposite
		sc = new ScrolledComposite(wsViewer.getComposite(), SWT.H_SCROLL | SWT.V_SCROLL);
		sc.setMinSize(450, 50);
		wsComposite = new Composite(sc, SWT.NONE);
		wsComposite.setLayout(new GridLayout());
		wsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		sc.setContent(wsComposite);
		sc.setExpandVertical(true);
		sc.setExpandHorizontal(true);
		
		//Top group -> send hidden group, parent is wsComposite
		sendHiddenGroup = addGroup(SWT.NONE, 2, Wsview.wstreeitem_send);
		
		//Checkbox -> send hidden checkbox, parent is sendHiddenGroup
		sendCheckbox = new Button(sendHiddenGroup, SWT.CHECK);
		sendCheckbox.setText(Wsview.checkbox_send);	
	}
	
	
	public void load()
	{
		// Keeps model writes off while the checkbox is set from the stored annotation.
		persist = false;
		
		//Disable the category if the record carries a conflicting web setting
		DspfRecord record = (DspfRecord)wsViewer.getStatement().getParent();
		WebSettingContainer wc = new WebSettingContainer(record.getAnnotationContainer());
		// A valid setting 42 on the parent record disables this category; its field setting is
		// then neither read nor changed.
		if (wc.getValidWebSetting(42) != null) 
		{
			wsTreeItem.setImage(wsViewer.images[2]);
			wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
			// disable(false) greys the category without taking the setting out of the model.
			if (enabled)
				disable(false);
			sendHiddenGroup.setEnabled(false);
			sendCheckbox.setEnabled(false);
		}
		else
		{
			// Group and checkbox are re-enabled here because the disabled branch turned them off
			// directly.
			if (!enabled)
			{
				enable();				
				sendHiddenGroup.setEnabled(true);
				sendCheckbox.setEnabled(true);
			}
			
			//Retrieve annotation from keyword container
			ws_sendhidden = (WSSendHidden)wsViewer.wsc.getValidWebSetting(19);
			if (ws_sendhidden != null)
			{
				sendCheckbox.setSelection(true);
				wsTreeItem.setImage(wsViewer.images[1]);
			}
			else
			{
				sendCheckbox.setSelection(false);
				wsTreeItem.setImage(wsViewer.images[0]);
			}
		}
		
		persist = true;
	}
	
	
	/*
	 * Establish listeners for direct manipulation
	 */
	public void addListeners() 
	{
		//Listener for send checkbox
		sendCheckbox.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				//Remove ws entry and mark the tree item good or bad
				if (!sendCheckbox.getSelection())
				{
					wsTreeItem.setImage(wsViewer.images[0]);
					if (persist)
						wsViewer.wsc.getAnnotations().remove(ws_sendhidden);
					ws_sendhidden = null;
				}
				else
				{	
					wsTreeItem.setImage(wsViewer.images[1]);
					
					//Add WebSetting annotation if not present
					if (ws_sendhidden == null && persist)
					{
						//Add send hidden annotation
						ws_sendhidden = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSSendHidden();
						ws_sendhidden.setDdsLevel("FLD");  //$NON-NLS-1$
						wsViewer.wsc.connectToSource(ws_sendhidden);
						wsViewer.wsc.getAnnotations().add(ws_sendhidden);	
					}
				}
				setUndoCheckpoint();
			}
		});
	}
	
}
