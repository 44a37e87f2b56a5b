/*
 * Base custom-tag visualizer that passes design-view start and end callbacks to an optional
 * Visualizer and builds a custom attribute view for the tag. A subclass supplies the tag region
 * data through createTagRegionData, which the constructor calls, and sets folderSpec and
 * visualizer. createCustomAttributeView builds a fill-layout composite, gets a folder from the
 * folder spec and binds it to one attributes view manager that all instances share.
 * updateCustomAttributeView then keeps that folder and the region data in step with the node
 * focused in the source editor.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.proppage.PropertyFolder;
import com.ibm.etools.jsf.support.attrview.commands.PropertyCommandAcceptor;
import com.ibm.etools.webedit.proppage.core.FolderSpec;
import com.ibm.etools.webedit.editor.internal.proppage.NodePicker;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.wdotags.core.AtributesViewManager;
import com.ibm.etools.webtools.wdotags.core.AttributesFolder;
import com.ibm.etools.webtools.wdotags.core.Visualizer;
import com.ibm.etools.webtools.wdotags.core.WdoFolderSpec;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;
import com.ibm.etools.webtools.wdotags.util.internal.WebNodeSource;
import com.ibm.etools.webtools.wdotags.vct.data.ITagRegionData;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An abstract class for Custom Tag VCT.
 * Provide the basic implementation of visualizer and attribute view.
 */
public abstract class WebVct extends CustomTagVisualizer implements IWdoVct
{
	protected boolean fIsCreated = false;
				
	/**
	 * Shared by every instance and created on first use by getAttributesViewManager.
	 */
	protected static AtributesViewManager viewManager = null;
	
	protected Visualizer  visualizer;	
	protected FolderSpec folderSpec; 
	
	public static AtributesViewManager getAttributesViewManager()
	{
		if (viewManager==null)
		{
			// Each command given to this acceptor is cast to HTMLCommand and executed at once, so
			// only HTMLCommand instances can be passed through it.
			viewManager = new AtributesViewManager(null,
										new PropertyCommandAcceptor() 
										{ 
										  	public void executeCommand(RangeCommand command) { ((HTMLCommand)command).execute(); }
										}, 
										null);
		}	
		return viewManager;
	 }
	
	protected NodePicker nodePicker = null;  
	
	protected ITagRegionData wtTagRegionData;

	protected AttributesFolder attributesFolder;
	protected Composite attributeViewer;
		
	public WebVct()
	{
		super();
		// Runs while the superclass part of a subclass is being constructed, so the subclass
		// implementation cannot rely on its own field initializers having run yet.
		createTagRegionData();		
	}
	protected abstract void createTagRegionData();
    /**
     * Called when the tag starts; delegates to the visualizer if it is set.
     */
	public VisualizerReturnCode doStart(Context context)
	{
		try
		{
			// With no visualizer set, the tag is reported as IGNORE, and an exception from the
			// visualizer becomes ERROR.
			if (null != visualizer)
			{
				return visualizer.doStart(context);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return VisualizerReturnCode.ERROR;
		}
		
		return VisualizerReturnCode.IGNORE;
	}

	/**
	 * Called when the tag ends; delegates to the visualizer if it is set.
	 */
	public VisualizerReturnCode doEnd(Context context)
	{		
		try
		{
			if (null != visualizer)
			{
				return visualizer.doEnd(context);
			}
		}
		catch(Exception e)
		{	
			// Unlike doStart, the exception is returned as ERROR without printing a stack trace.
			return VisualizerReturnCode.ERROR;
		}
		
		return VisualizerReturnCode.IGNORE;
	}

	//---------------------------------------------------------
	//--- Methods related to customize Attribute view	
	public boolean isReadOnlyVisual() 
	{
		return true;
	}
	public boolean isValidForNode(Node sourceElement)
	{
		boolean valid = false;
		if (sourceElement instanceof Element)
		{
			Element element = (Element)sourceElement;
			
			// DOM getAttribute returns an empty string for a missing attribute, so equals never
			// sees null, and only the exact, case-sensitive value NSF passes.
			if (element.getAttribute("datatype").equals("NSF"))
				valid = true;
		}
		
		return valid; 
	}
	public Visualizer getVisualizer()
	{
		return visualizer;
	}
	
	protected Composite createCustomAttributeViewer(Composite parent)
	{
		Composite attributeViewer = new Composite(parent, SWT.NONE);		
		// FILL_BOTH GridData and zero FillLayout margins let the folder fill the whole parent
		// area, provided the parent uses a GridLayout.
		GridData gData = new GridData(GridData.FILL_BOTH);
		attributeViewer.setLayoutData(gData);
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 0;
		fillLayout.marginWidth = 0;
		attributeViewer.setLayout(fillLayout);
		return attributeViewer;   
	}
	public  void createCustomAttributeView(Composite parent)
	{
		Composite attrViewer = createCustomAttributeViewer(parent);		
		this.attributeViewer = attrViewer;			
		// folderSpec must be set and must be a WdoFolderSpec, which is why callers check
		// useCustomAttributeView first.
		attributesFolder = ((WdoFolderSpec)folderSpec).createNewFolder();
		attributesFolder.setPageManager(getAttributesViewManager());	
		attributesFolder.setWebVct(this);	
		setIsCreated(true);
	}
	public  void disposeCustomAttributeView()
	{
			
	}  
	public Composite getAttrComposite()
	{
		return attributeViewer;
	}
	public  boolean useCustomAttributeView()
	{
		return ( null != folderSpec ) ;
	}	
	/**
	 * Used in source editor to sync attribute view with node in the source viewer.	
	 */
	public void updateCustomAttributeView(Node focusedNode)
	{
		try
		{
			
			// Update Attribute view.
			Node	node = SourceEditorUtil.getFocusedNode();
			WebNodeSource source = new WebNodeSource(node);		
			// When the region data has not been edited, it is refreshed from the source node, and
			// only when that node differs. When it has been edited, it is written back into the
			// source node and the flag is cleared, so the next call reads from the source again.
			if (!getTagRegionData().isTagRegionDataChanged())
			{
				if (getTagRegionData().isNodeSourceChanged(source))
				{
					getTagRegionData().updateTagRegionData(source);
					((PropertyFolder)attributesFolder).update(attributeViewer, source,  null, false);		
				}
			}
			else
			{
				try 
				{
					getTagRegionData().updateTagNodeSource(source);
				} catch (Throwable e) 
				{
					e.printStackTrace();
				}
				getTagRegionData().setTagRegionDataChanged(false);				
			}
		}
		catch(RuntimeException e)
		{
			e.printStackTrace();
		}
	}
	public ITagRegionData getTagRegionData()
	{
		return wtTagRegionData;
	}

	public void setTagRegionData(ITagRegionData data)
	{
		wtTagRegionData = data;
	}
	public boolean isCreated()
	{
		return fIsCreated;
	}
	
	protected void setIsCreated(boolean isCreated)
	{
		fIsCreated=isCreated;
	}

	public void setVisible(boolean visible) 
	{
		// Needs createCustomAttributeView to have run first, because attributeViewer stays null
		// until then.
		getAttrComposite().setVisible(visible);
	}
}
