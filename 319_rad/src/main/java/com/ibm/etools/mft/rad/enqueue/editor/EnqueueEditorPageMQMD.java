/*
 * Builds the MQMD page of the enqueue editor: one property editor per message descriptor field,
 * split across two side-by-side groups under a title message area. The constructor runs
 * createControl, which calls genPropertyEditors. That method turns the current header values into
 * Property descriptors, loads each editor class from its plug-in bundle, seeds it with an
 * EAttribute and a starting value, and observes it. Later editor notifications reach update, which
 * revalidates every editor touched so far and either shows the first error in the title or writes
 * values to the message model and signals the enclosing editor.
 */
package com.ibm.etools.mft.rad.enqueue.editor;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.mq.MQMD;

import java.sql.Date;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * The page is an Observer because each loaded property editor is cast to Observable and reports
 * its changes to update.
 */
public class EnqueueEditorPageMQMD extends EditorPage implements Observer
{
	public static final String copyright = "Licensed Material - Property of IBM "  //$NON-NLS-1$
		                                   + "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "  //$NON-NLS-1$
		                                   + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		                                   + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Composite comp;
	/**
	 * Property editors, one slot per entry of genPropList and in the same order; a slot stays null
	 * when its editor class could not be loaded, and every loop here skips null slots.
	 */
	private IPropertyEditor[]      editors;
	/**
	 * Parallel to editors: a slot is set true the first time that editor notifies and is never
	 * reset, so update revalidates and re-saves that editor on every later notification.
	 */
	private boolean[]              editorsModified;
	/**
	 * Shows the page message and, from update, the first validation error prefixed by the editor's
	 * display name.
	 */
	private TitleMessageArea       title;
	/**
	 * Scrolled viewport and its single content composite; the content's computed size becomes the
	 * viewport's minimum size, so scroll bars appear when the page is smaller than the editors.
	 */
	private ScrolledComposite      scrolledPropEditorsComp;
	private Composite              mainEditorsComp;
	/**
	 * Left and right two-column grids inside the sash groups; the left one holds every editor
	 * except the last 11, and the right one holds the last 11.
	 */
	private Composite              editorsComp1;
	private Composite              editorsComp2;
	private Composite 	   titleComp;
	
	/**
	 * Owning editor: it supplies the message model whose MQMD header is read and updated, and it
	 * receives editorContentsChanged.
	 */
	private EnqueueEditor fEnqueueEditor;
	
	/**
	 * Passed as the title argument whenever loading a property editor fails.
	 */
	private static final String EXCEPTION_TITLE = "Enqueue.name"; //$NON-NLS-1$
	/**
	 * Looked up once when the class loads; its factory creates the bare EAttribute that each
	 * property editor is given as its property.
	 */
	public static final EcorePackage ecorePackage;
	
	public static final EcoreFactory ecoreFactory;
	
	static {
		ecorePackage = (EcorePackage) RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		ecoreFactory = ecorePackage.getEcoreFactory();
	}
	
	/**
	 * Localized strings for the title message and for each field's display name; getString throws
	 * MissingResourceException for an absent key.
	 */
	private ResourceBundle bundle = RADPlugin.getDefaultResourceBundle();
	
	/**
	 * Constructor for EnqueueEditorPage.
	 */
	public EnqueueEditorPageMQMD(Composite parent, int style, EnqueueEditor editor) 
	{
		super(parent, style);
		fEnqueueEditor = editor;
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The inherited fFactory must be set before createControl, which builds every composite,
		// group and colour through it.
		fFactory = new EditorWidgetFactory(getDisplay());
		setBackground(fFactory.getBackgroundColor());
		
		Composite composite = fFactory.createComposite(this);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setBackground( getDisplay().getSystemColor(SWT.COLOR_GRAY));
		// createControl fills the inner composite, including all property editors, before the
		// composite is handed to setContent below.
		createControl(composite);
		setContent(composite);
		setExpandHorizontal(true);
		setExpandVertical(true);
	}

	protected void createControl(final Composite pComposite)
		{
					
					PlatformUI.getWorkbench().getHelpSystem().setHelp(pComposite, "com.ibm.etools.mft.rad.MQMDView");  //$NON-NLS-1$
					scrolledPropEditorsComp = new ScrolledComposite(pComposite, SWT.H_SCROLL | SWT.V_SCROLL);
					scrolledPropEditorsComp.setExpandHorizontal(true);
					scrolledPropEditorsComp.setExpandVertical(true);
					scrolledPropEditorsComp.setAlwaysShowScrollBars(false);
						
	                GridLayout editParticipantCompLayout = new GridLayout();
	                editParticipantCompLayout.numColumns = 1;
					editParticipantCompLayout.marginHeight = 0;
					editParticipantCompLayout.marginWidth = 0;
	     			scrolledPropEditorsComp.setLayout(editParticipantCompLayout);
					GridData editPEGridData = new GridData(GridData.FILL_BOTH);
				
					editPEGridData.horizontalIndent = 3;
					scrolledPropEditorsComp.setLayoutData(editPEGridData);
					///////////////////////////////////////////////////////////
					//	We introduce a mainEditorComp so that the 
					//  scrolledComposite.Content can have a single Composite to manage
					///////////////////////////////////////////////////////////
					mainEditorsComp = fFactory.createComposite(scrolledPropEditorsComp);
					mainEditorsComp.setBackground(fFactory.getColor("gray"));
	                GridLayout mainEditorCompLayout = new GridLayout();
	                mainEditorCompLayout.numColumns = 1;
	                mainEditorCompLayout.makeColumnsEqualWidth = true;
	                mainEditorsComp.setLayout(mainEditorCompLayout);
					GridData editmainEGridData = new GridData(GridData.FILL_BOTH);
				
					mainEditorsComp.setLayoutData(editmainEGridData);
					scrolledPropEditorsComp.setContent(mainEditorsComp);
					
					//////////////////////////////////						
						
					titleComp = new Composite(mainEditorsComp, SWT.NONE);
				    GridLayout titleCompLayout = new GridLayout();
		            titleCompLayout.marginHeight = 0;
		            titleCompLayout.marginWidth = 3;
				    titleCompLayout.numColumns = 1;
				    titleComp.setLayout(titleCompLayout);
				    GridData titleCompGridData = new GridData(GridData.FILL_HORIZONTAL);
				    titleComp.setLayoutData(titleCompGridData);
					//create the PropertySheet Title and Description area
					//this is the infopop region
	
					title = new TitleMessageArea();

					// The title area is created inside titleComp and its message is set once here.
					// The following line fixes the area's preferred width at 450 pixels, which
					// assumes its layout data is a GridData, or the cast throws.
					title.createTitleArea(titleComp);
					title.setMessage(bundle.getString("EnqueueEditor.MQMD.title"));
					((GridData)title.getTitleArea().getLayoutData()).widthHint = 450;
					
					 final SashForm sash = new SashForm(mainEditorsComp,SWT.HORIZONTAL);
					 sash.setLayoutData(new GridData(GridData.FILL_BOTH));
					 
					 sash.setVisible(true);
					

					 // Each group wraps a composite with a two-column grid, so the controls
					 // created by the editors flow two to a row.
					 Group g1 = fFactory.createGroup(sash, "");
					 g1.setBackground(fFactory.getColor("gray"));
					 
					 GridLayout gg1 = new GridLayout();
					 gg1.numColumns = 1;
					 g1.setLayout(gg1);
					 
					 editorsComp1 = fFactory.createComposite(g1);
					 editorsComp1.setBackground(fFactory.getColor("gray"));
					 GridLayout editorCompLayout = new GridLayout();
					 editorCompLayout.numColumns = 2;
					 editorsComp1.setLayout(editorCompLayout);
					 GridData elayoutGridData = new GridData(GridData.FILL_BOTH);
					 elayoutGridData.horizontalIndent = 3;
					 editorsComp1.setLayoutData(elayoutGridData);
					 
					 Group g2 = fFactory.createGroup(sash, "");
					 g2.setBackground(fFactory.getColor("gray"));
					 GridLayout gg2 = new GridLayout();
					 gg2.numColumns = 1;
					 g2.setLayout(gg2);
					 
					 editorsComp2 = fFactory.createComposite(g2);
					 editorsComp2.setBackground(fFactory.getColor("gray"));
					 GridLayout editorCompLayout2 = new GridLayout();
					 editorCompLayout2.numColumns = 2;
					 editorsComp2.setLayout(editorCompLayout2);
					 GridData elayoutGridData2 = new GridData(GridData.FILL_BOTH);
					 elayoutGridData2.horizontalIndent = 3;
					 editorsComp2.setLayoutData(elayoutGridData2);
					 
					 // Both groups must exist before this call: SashForm rejects a weights array
					 // whose length differs from its number of children, and these two weights
					 // give an even split.
					 sash.setWeights(new int[] {50,50});
					//create and register the property editors
					
					genPropertyEditors(); //create all the editors
					
					
		//			layout all the composites after editor's controls are created
					
					editorsComp1.layout();
					editorsComp2.layout();
					g1.layout();
					g2.layout();
					mainEditorsComp.layout();
					// The innermost composites are laid out first, then the content's preferred
					// size is measured and used as the scrolled composite's minimum width and
					// height. When the viewport is smaller, it scrolls instead of squeezing the
					// editors.
					Point requiredSize = mainEditorsComp.computeSize (SWT.DEFAULT, SWT.DEFAULT);
					mainEditorsComp.setSize (requiredSize);
		    		scrolledPropEditorsComp.setMinHeight (requiredSize.y);
		    		scrolledPropEditorsComp.setMinWidth(requiredSize.x);
				
					// A second pass with changed set to true discards cached sizes, so every level
					// is laid out again around the new content size.
					editorsComp1.layout(true);
					editorsComp2.layout(true);
					mainEditorsComp.layout(true);
					
					g1.layout(true);
					g2.layout(true);
					
					scrolledPropEditorsComp.layout(true);
		
		}
	
	/**
	* This method generates the property editors and puts them into the
	* property sheet
	*/
	
	protected void genPropertyEditors()
	{
		    // Descriptors must come first because createPropertyEditors sizes the editors array
		    // from this list.
		    ArrayList           properties = genPropList(); //generate the property descriptors
		    createPropertyEditors(properties); //create and register the property editors
		    // Every loaded editor is cast to Observable, so each editor class must extend
		    // Observable or the cast throws ClassCastException.
		    for (int i=0; i<editors.length; i++) //add the property sheet as an observer for notifications from the property editors
		    {
		    	 if (editors[i] != null)
		    	   ((Observable) editors[i]).addObserver(this);
		    }
		    //go through the list of editors, and for each one --- create control for it
		    //this sets up the graphical boxes where the editing takes place
		    //the last 11 editors go into the second group
		    for (int i=0; i<editors.length - 11; i++) 
		    {
		    	// With the 22 descriptors from genPropList, indexes 0 to 10 (applicationOriginData
		    	// through messageSequenceNumber) build their controls in the left grid; editors
		    	// whose class did not load get no controls.
		    	IPropertyEditor editor = editors[i];
		    	if (editor != null)
		    	  editor.createControls(editorsComp1);  //tell the editor what the parent composite is
		    }
		    // Non-label children that have no layout data receive a default GridData; existing
		    // layout data is kept and must already be a GridData, or the cast throws.
		    Control[] oldControls = editorsComp1.getChildren();
		    for (int i = 0; i<oldControls.length - 11; i++)
		    {
		      // give controls without layout data a default GridData; labels are skipped
				if (oldControls[i] instanceof Label)
				  continue;
				GridData existingLayoutData = (GridData)oldControls[i].getLayoutData();
				if (existingLayoutData == null)
				{
				  GridData data = new GridData();
				  oldControls[i].setLayoutData(data);
				}
			}
    		// Indexes 11 to 21 (offset through userId) build their controls in the right grid.
    		for (int i=editors.length - 11; i<editors.length; i++)
    		{
    			IPropertyEditor editor = editors[i];
    			if (editor != null)
    			  editor.createControls(editorsComp2);
    		}
    		// The right grid gets the same default layout data pass, again leaving labels and
    		// existing layout data alone.
    		Control[] oldControls2 = editorsComp2.getChildren();
    		for (int i = editors.length-11; i<oldControls2.length; i++)
			{
					// give controls without layout data a default GridData; labels are skipped
					if (oldControls2[i] instanceof Label)
					  continue;
				    GridData existingLayoutData = (GridData)oldControls2[i].getLayoutData();
					if (existingLayoutData == null)
					{
					  GridData data = new GridData();
					  oldControls2[i].setLayoutData(data);
					}

			}	
	}

	/**
	 * Each Property carries the field name, its localized label, the editor class name, the
	 * plug-in that holds that class, and a starting value read from the model's current header.
	 * That header must be an MQMD, or the casts throw. Integer fields become decimal strings
	 * because setCurrentValue parses them back. The list order decides both the editors index and
	 * which group shows each field.
	 */
	protected ArrayList genPropList() {
		ArrayList list = new ArrayList(26);
		list.add( new Property( "applicationOriginData",
				bundle.getString("EnqueueEditor.MQMD.applicationOriginData"), 
				"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
				"com.ibm.etools.mft.flow",
				new String(
						((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).applicationOriginData)));

		list.add( new Property( "applicationIdData",
				bundle.getString("EnqueueEditor.MQMD.applicationIdData"), 
				"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
				"com.ibm.etools.mft.flow",
				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).applicationIdData));

		list.add( new Property( "backoutCount",
				bundle.getString("EnqueueEditor.MQMD.backoutCount"), 
				"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
				"com.ibm.etools.mft.flow",
				Integer.toString(
						((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).backoutCount) ));
		list.add( new Property( "characterSet",
         		bundle.getString("EnqueueEditor.MQMD.characterSet"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).characterSet) ));
		list.add( new Property( "encoding",
         		bundle.getString("EnqueueEditor.MQMD.encoding"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).encoding) ));
		list.add( new Property( "expiry",
         		bundle.getString("EnqueueEditor.MQMD.expiry"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).expiry) ));
		list.add( new Property( "feedback",
         		bundle.getString("EnqueueEditor.MQMD.feedback"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).feedback) ));
		list.add( new Property( "format",
         		bundle.getString("EnqueueEditor.MQMD.format"), 
         		"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).format));
		list.add( new Property( "messageFlags",
				bundle.getString("EnqueueEditor.MQMD.messageFlags"), 
				"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
				"com.ibm.etools.mft.flow",
				Integer.toString(
						((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).messageFlags) ));
		// messageType and persistence hold ints but use the string editor, so setCurrentValue
		// passes their text through without parsing, and update later reports their editor type as
		// String.
		list.add( new Property( "messageType",
         		bundle.getString("EnqueueEditor.MQMD.messageType"), 
         		"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).messageType)));
		list.add( new Property( "messageSequenceNumber",
         		bundle.getString("EnqueueEditor.MQMD.messageSequenceNumber"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).messageSequenceNumber) ));
		list.add( new Property( "offset",
         		bundle.getString("EnqueueEditor.MQMD.offset"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).offset) ));

		list.add( new Property( "originalLength",
         		bundle.getString("EnqueueEditor.MQMD.originalLength"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).originalLength) ));
		list.add( new Property( "persistence",
         		bundle.getString("EnqueueEditor.MQMD.persistence"), 
         		"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).persistence)));
		
		list.add( new Property( "priority",
         		bundle.getString("EnqueueEditor.MQMD.priority"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).priority) ));

		list.add( new Property( "putApplicationName",
         		bundle.getString("EnqueueEditor.MQMD.putApplicationName"), 
         		"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).putApplicationName));
		
		list.add( new Property( "putApplicationType",
         		bundle.getString("EnqueueEditor.MQMD.putApplicationType"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).putApplicationType)));

		// A missing put date is replaced in the header itself with the current time before it is
		// read, so opening the page writes a timestamp into the model even if nothing is edited.
		if (((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).putDateTime == null ) {
			((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).putDateTime = new GregorianCalendar();
		}
		
		// The calendar is converted to milliseconds and wrapped in java.sql.Date, the type
		// setCurrentValue hands to the date editor.
		list.add( new Property( "putDateTime",
         		bundle.getString("EnqueueEditor.MQMD.putDateTime"), 
         		"com.ibm.etools.mft.flow.properties.DatePropertyEditor",
         		"com.ibm.etools.mft.flow",
         		new Date(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).putDateTime.getTime().getTime())));

		list.add( new Property( "report",
         		bundle.getString("EnqueueEditor.MQMD.report"), 
         		"com.ibm.etools.mft.flow.properties.IntegerPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		Integer.toString(
         				((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).report)));
		
		list.add( new Property( "replyToQueueManagerName",
         		bundle.getString("EnqueueEditor.MQMD.replyToQueueManagerName"), 
         		"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).replyToQueueManagerName));

		list.add( new Property( "replyToQueueName",
         		bundle.getString("EnqueueEditor.MQMD.replyToQueueName"), 
         		"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).replyToQueueName));
		
		list.add( new Property( "userId",
         		bundle.getString("EnqueueEditor.MQMD.userId"),  
         		"com.ibm.etools.mft.flow.properties.StringPropertyEditor",
         		"com.ibm.etools.mft.flow",
         		((MQMD) fEnqueueEditor.getEnqueueMsgModel().getMQHeader()).userId));
		
		return list;
	}
	/**
	* This method creates and registers a set of property editors based on the property
	* descriptors provided in the list
	* @param prop List containing one property descriptor per element type
	*/

	private void createPropertyEditors (ArrayList prop)
    {
	    // Both arrays are sized to the list, so editors[x] lines up with descriptor x; a
	    // non-Property element leaves its slot null and unflagged.
	    int numProperties = prop.size();
    	editors = new IPropertyEditor[numProperties];
	    editorsModified = new boolean[numProperties];
	    for ( int x = 0; x < numProperties; x++)
        {
        	Object obj = prop.get(x);
        	if (obj instanceof Property )
            {
            	Property  po = (Property) obj;
            	String editor = po.getEditorName();
            	String plugin = po.getPluginId();
            	// May be null when the class cannot be loaded; applySettings then does nothing for
            	// this slot.
            	editors[x] = loadPropertyEditor (plugin, editor);
            	editorsModified[x] = false;
            	// The EAttribute built next carries only the field name; update reads that name
            	// back to tell the model which field changed.
            	Object current = (Object) po.getDefaultValue(); //get the default value for the property to be edited
	        	EAttribute prop2 = (EAttribute)ecoreFactory.createEAttribute(); 
	        	prop2.setName(po.getPropertyName());
	        	applySettings (editors[x], prop2, po.getPropertyDisplayName(), current);
            }
        }
	 }
	 
	 /**
	  * Resolves the plug-in's OSGi bundle, uses its wiring class loader to load className, and
	  * instantiates the class through its no-argument constructor. Returns null when the plug-in
	  * id is empty or the bundle or its wiring is missing, with no message, and also when loading
	  * or instantiation fails, after posting an error. A class that loads but does not implement
	  * IPropertyEditor makes the cast throw ClassCastException.
	  */
	 private IPropertyEditor loadPropertyEditor(String pluginId, String className) {
		IPropertyEditor editor = null;
		
		if ( pluginId.length() > 0 ) {
			ClassLoader loader = null;
			if (pluginId != null )
			{
				org.osgi.framework.Bundle plugin = Platform.getBundle(pluginId);
				if (plugin != null) {
					// adapt yields null when the bundle has no current wiring, in which case no
					// loader is found and null is returned.
					org.osgi.framework.wiring.BundleWiring wiring = plugin.adapt(org.osgi.framework.wiring.BundleWiring.class);
					loader = wiring == null ? null : wiring.getClassLoader();
				}
			}
			
			if ( loader != null ) {
				Class theClass = null;
				Object obj = null;
				
				try {
				theClass = loader.loadClass(className);
				} catch (ClassNotFoundException e) {
					// Error 828 gets the missing class name as its message argument and the
					// exception's class name and text as details.
					RADMessagesUtil.postErrorMessage(828, 
					new Object[] {className},
					new Object[] { e.getClass().getName(), e.getMessage() },
					EXCEPTION_TITLE);
					return null;
				}
				
				if ( theClass != null ) {
					try {
						editor = (IPropertyEditor)theClass.newInstance();
					} catch (IllegalAccessException e) {
						RADMessagesUtil.postErrorOnException(e,EXCEPTION_TITLE);
						return null;
					} catch (InstantiationException e) {
						RADMessagesUtil.postErrorOnException(e,EXCEPTION_TITLE);
						return null;
					}	
				}
			}
		}
		
		return editor;
	}	   
	
	/**
	* This method handles any change notification from the property editors.
	* @param o Observable object
	* @param arg Any arguments passed from the observable object
	*/
	public void update(Observable o, Object arg)
	{
		boolean bFireBeans = false;

		if ((editors == null))
			  return;
		int editorUsed;
		boolean errorsFound = false;
		
		// The first pass only flags the notifying editor. Because a flag stays true, later
		// notifications revalidate every editor touched so far, not only the one that fired.
		for (editorUsed=0; editorUsed<editors.length; editorUsed++){ //check if the editor which made this callback has already been modified
			if ( o == editors[editorUsed] && !editorsModified[editorUsed] ) //first callback specifying this editor has modified a value by this editor
			{
				editorsModified[editorUsed] = true;
			}
		}
		
		for (editorUsed=0; editorUsed<editors.length; editorUsed++)
 		{

			// Each flagged editor is told which editor changed and is then validated; unflagged
			// and null slots are skipped entirely.
			if ( editors[editorUsed] == null || ! editorsModified[editorUsed] ) 
				continue;
			
			editors[editorUsed].notifyChanged((IPropertyEditor)o); //for every editor in property sheet that was modified
			String errorString = editors[editorUsed].isValid(); //check if that editor has an error
			if (errorString != null)
			{
				// The first invalid editor in index order supplies the message. The loop stops
				// there, so later editors are neither revalidated nor saved, and errorsFound keeps
				// the page from being marked complete.
				errorsFound = true;
				if (editorsModified[editorUsed]) //has the editor link been modified
				{
					if (editors[editorUsed].getDisplayName() != null) //if a display name for this propert of the selected object is defined,
						title.setErrorMessage(editors[editorUsed].getDisplayName()+ ": " + errorString); //add the property display name
					else
						title.setErrorMessage(errorString); //otherwise, just display the error string
					setComplete(false);
					break; //there is an error in here that the user must address, so stop
				}
				else
				{
					title.setErrorMessage(null); //don't display editor specific error if it was not modified
				}
				setComplete(false);
			}
			else //editor is error free
			{
				// This is the field name given in createPropertyEditors, for example priority.
				String attributeName = ((EAttribute)editors[editorUsed].getProperty()).getName();
				Object propUpdated = editors[editorUsed].getValue();
				// A null value is never written to the model.
				if (propUpdated != null)
				{
					// The editor type is the simple class name minus the PropertyEditor suffix.
					// For com.ibm.etools.mft.flow.properties.IntegerPropertyEditor, the part after
					// the last dot is IntegerPropertyEditor, PropertyEditor starts at index 7, and
					// Integer remains. A class name without that suffix makes substring throw.
					String editorName = editors[editorUsed].getClass().getName();
					int fieldType = editorName.lastIndexOf('.');
					editorName = editorName.substring(fieldType+1);
					int indexNamePEditor = editorName.indexOf("PropertyEditor");
					String editorType = editorName.substring(0, indexNamePEditor);
					bFireBeans = fEnqueueEditor.getEnqueueMsgModel().updateProperty(attributeName, editorType, propUpdated) || bFireBeans;
				}
			}
		}
		
		//mark the page complete only if the property sheet has no errors.		
		if ( !errorsFound )
		{
			// Reached only when no flagged editor reported an error: clears any earlier message
			// and notifies the owning editor through setComplete.
			title.setErrorMessage(null);
			setComplete(true);
		}
	}
	/**
	 * Only a true state has an effect, calling editorContentsChanged on the owning editor; false
	 * changes nothing, so a page with errors does not notify the owner.
	 */
	private void setComplete(boolean state)
	{
		if (state)  
		{
			fEnqueueEditor.editorContentsChanged();
		}	
	}
	/**
	 * Apply the given property settings and current value for the arg propEditor.
	 * This is a helper method.
	 */

	private void applySettings (IPropertyEditor propEditor, Object property, String propertyDisplayName, Object currentValue)
		{
						// A null editor from a failed load is skipped, so the remaining fields
						// still get set up.
						if (propEditor == null)
						{
							return;
						}
		//-- set the following properties on the editor
		//-- display name, property, initial value
						 propEditor.setDisplayName( propertyDisplayName );
	
						propEditor.setProperty( property );
						// No starting value is set when it is null.
						if (currentValue != null)
						  setCurrentValue(propEditor, currentValue);

		}

		/**
		 * Chooses how to pass the value by exact editor class name: strings go through as given,
		 * integer text is parsed to an Integer, and dates are passed unchanged. Any other class
		 * name, including a subclass of these three, receives no starting value.
		 */
		private void setCurrentValue (IPropertyEditor editor, Object currentValue)
		{
			String editorName = editor.getClass().getName();
			if (editorName.equals("com.ibm.etools.mft.flow.properties.StringPropertyEditor"))
				editor.setCurrentValue(currentValue);
			else if (editorName.equals("com.ibm.etools.mft.flow.properties.IntegerPropertyEditor")) {
				// Integer starting values must be strings from genPropList. An empty string is
				// skipped, text such as -1 becomes Integer -1, and non-numeric text makes new
				// Integer throw NumberFormatException.
				String currentStr = (String)currentValue;
				if ( !currentStr.equals(""))
				if (currentStr.length() > 0 )
					editor.setCurrentValue(new Integer (currentStr));
			}
			else if (editorName.equals("com.ibm.etools.mft.flow.properties.DatePropertyEditor"))
				if ( (Date)currentValue != null )
					editor.setCurrentValue(currentValue);
		}
}
