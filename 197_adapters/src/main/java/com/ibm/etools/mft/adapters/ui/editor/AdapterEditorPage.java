/*
 * Shows a scrollable editor page that holds either a generated connection-properties form for a
 * resource adapter binding or a red error message. A caller builds it once through
 * buildAdapterEditorComposite or buildAdapterEditorErrorComposite. Both store the model, create a
 * titled section whose title comes from getPageTitle, fill editorComp and size the page from the
 * finished section. The normal path finds the adapter descriptor referenced by the handler's
 * project, wraps it in a ConnectionPropertyGroup and has PropertyUIFactory render it. Any
 * Throwable on that path is turned into a message, logged and shown in place of the form.
 */
package com.ibm.etools.mft.adapters.ui.editor;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.adapters.IAdapterConstants;
import com.ibm.etools.mft.adapters.ui.exceptions.NoResourceAdapterFoundException;
import com.ibm.etools.mft.adapters.ui.listeners.WidgetErrorListener;
import com.ibm.etools.mft.adapters.ui.propertygroup.ConnectionPropertyGroup;
import com.ibm.etools.mft.adapters.utils.AdapterUtils;
import com.ibm.etools.mft.widgets.EditorWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.wsspi.sca.scdl.eis.EISExportBinding;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Section;

public class AdapterEditorPage extends ScrolledComposite 
{
	/**
	 * Binding model being edited; getPageTitle and buildPropertyGroup both read it, so it must be
	 * stored before either runs.
	 */
	private EObject	raModel = null;
	
	/**
	 * Handler passed into the property group and used to find the project whose referenced
	 * adapters are searched; only the normal build path sets it, so the error-only path leaves it
	 * null.
	 */
	private AdapterEditorHandler fCommandStack = null;
	
	protected EditorWidgetFactory fFactory;
	
	protected PropertyUIComposite	uiConComposite;
	
	
	/**
	 * Group built from the matched adapter descriptor, which buildConnectionComposite renders into
	 * uiConComposite.
	 */
	protected ConnectionPropertyGroup connection_group;
	
	/**
	 * Set only once a descriptor has been matched, so a failure before that leaves it empty in any
	 * missing-jar message.
	 */
	private String connectorProjectName = "";

	
	/**
	 * Client area of the title section; both content paths put their scrolled composite inside it.
	 */
	private Composite editorComp = null;
	
	
	/**
	 * Inner scrolled composite that holds _content_form and gives the form its own scroll bars.
	 */
	private ScrolledComposite	_connection_form 	= null;
	
	private Composite	_content_form	= null;
	
	
	/**
	 * Fills the parent's grid cell in both directions and reuses the parent's popup menu, which
	 * the child composites copy through getMenu.
	 */
	public  AdapterEditorPage(Composite parent)
	{
		super(parent, SWT.NONE);
		
    	GridData gridData2 = new GridData(SWT.FILL, SWT.FILL, true, true);
        setLayoutData(gridData2);
    	setMenu(parent.getMenu());
	}
	
	
	/**
	 * Order matters: the model and handler are stored before getPageTitle and createClientControl
	 * read them, and editorComp must exist before the form is created inside it.
	 */
	public void buildAdapterEditorComposite(final EObject model,
											 final AdapterEditorHandler commandStack) 
	{
		raModel	= model;
		
		this.fCommandStack = commandStack;
		
		fFactory = new EditorWidgetFactory();

	    Section section = fFactory.createTitleSection(this, getPageTitle());
	    
	    editorComp = fFactory.createComposite(section);
	    editorComp.setLayout(new FormLayout());
	    editorComp.setMenu(getMenu());

		// Create the connection properties content
		createClientControl();

		// get the client part of the section and set it up with the relevant
		// content.
		section.setClient(editorComp);
		this.setContent(section);
		
		// The preferred size is computed only after the section has its content, so the minimum
		// covers the whole form; below it the page scrolls, above it the content stretches.
		Point pt2 = section.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);

		// Set the minimum size.
		this.setMinHeight(pt2.y);
		this.setMinWidth(pt2.x);
		this.setExpandHorizontal(true);
		this.setExpandVertical(true);
	}
	
	
	/**
	 * Follows the same steps as buildAdapterEditorComposite but shows the given text instead of a
	 * form and never sets the handler.
	 */
	public void buildAdapterEditorErrorComposite(final String error_mess, EObject model) 
	{
		raModel	= model;
		
		fFactory = new EditorWidgetFactory();

	    Section section = fFactory.createTitleSection(this, getPageTitle());
	    
	    editorComp = fFactory.createComposite(section);
	    editorComp.setLayout(new FormLayout());
	    editorComp.setMenu(getMenu());

		// Create the error content
		displayErrorSection(error_mess);

		// get the client part of the section and set it up with the relevant
		// content.
		section.setClient(editorComp);
		this.setContent(section);
		
		Point pt2 = section.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);

		// Set the minimum size.
		this.setMinHeight(pt2.y);
		this.setMinWidth(pt2.x);
		this.setExpandHorizontal(true);
		this.setExpandVertical(true);
	}	
	
	

	/**
	 * Picks the title from the binding direction and the adapter class name: an EISExportBinding
	 * model counts as inbound, anything else as outbound. Six known class names map to their own
	 * titles, and any other name gets the generic title for that direction. For example, the JDBC
	 * adapter class on a non-export binding returns the JDBC outbound title string.
	 */
	protected final String getPageTitle() 
	{
		String raType = AdapterUtils.getResourceAdapterType(raModel);
		
		if (raModel instanceof EISExportBinding) {
			// Inbound
			if (raType .equals("com.ibm.j2ca.peoplesoft.PeopleSoftResourceAdapter")) {
				return AdapterStrings.PeopleSoftEditor_inbound_title;
			} else if (raType.equals("com.ibm.j2ca.sap.SAPResourceAdapter")) {
				return AdapterStrings.SAPEditor_inbound_title;
			} else if (raType.equals("com.ibm.j2ca.siebel.SiebelResourceAdapter")) {
				return AdapterStrings.SiebelEditor_inbound_title;
			} else if (raType.equals("com.ibm.j2ca.jdbc.JDBCResourceAdapter")) {
				return AdapterStrings.OracleEcommerceEditor_inbound_title;		
			}
			else if (raType.equals("com.ibm.j2ca.sample.twineball.TwineBallResourceAdapter")) {
				return AdapterStrings.TwineballEditor_inbound_title;
			}
			else if (raType.equals("com.ibm.j2ca.jde.JDEResourceAdapter")) {
				return AdapterStrings.JDEdwardsEditor_inbound_title;
			}
			else {
				return AdapterStrings.AdapterEditor_inbound_title;
			}
			
		} else {
			// Outbound
			if (raType.equals("com.ibm.j2ca.peoplesoft.PeopleSoftResourceAdapter")) {
				return AdapterStrings.PeopleSoftEditor_outbound_title;
			} else if (raType.equals("com.ibm.j2ca.sap.SAPResourceAdapter")) {
				return AdapterStrings.SAPEditor_outbound_title;
			} else if (raType.equals("com.ibm.j2ca.siebel.SiebelResourceAdapter")) {
				return AdapterStrings.SiebelEditor_outbound_title;
			} else if (raType.equals("com.ibm.j2ca.jdbc.JDBCResourceAdapter")) {
				return AdapterStrings.OracleEcommerceEditor_outbound_title;
			}
			else if (raType.equals("com.ibm.j2ca.sample.twineball.TwineBallResourceAdapter")) {
				return AdapterStrings.TwineballEditor_outbound_title;
			}
			else if (raType.equals("com.ibm.j2ca.jde.JDEResourceAdapter")) {
				return AdapterStrings.JDEdwardsEditor_outbound_title;
			}
			else {
				return AdapterStrings.AdapterEditor_outbound_title;
			}
		}
	}
	
	
	/**
	 * The property group is built before any widget, so a missing adapter throws before any widget
	 * is created. Any Throwable, including a NoClassDefFoundError raised while the adapter's
	 * classes load, goes to displayErrorSection, which clears whatever was built so far.
	 */
	private void createClientControl() 
	{	
		try
		{
			// Create the Resource Adapter connection group	
			connection_group = buildPropertyGroup();
			
			// Cleared here so that if generation fails, dispose does not reach a composite left
			// from an earlier build.
			uiConComposite = null;
			FormData form_data = new FormData();
			form_data.left 		= new FormAttachment(0, 0);
			form_data.right 	= new FormAttachment(100, 0);
			form_data.top 		= new FormAttachment(0, 0);
			form_data.bottom 	= new FormAttachment(100, 0);
			// The 10 by 10 size is only a small preferred size; the four edge attachments stretch
			// the scrolled composite over all of editorComp.
			form_data.height	= 10;
			form_data.width		= 10;

			_connection_form = fFactory.createScrolledComposite(editorComp, SWT.V_SCROLL | SWT.H_SCROLL);
			_connection_form.setAlwaysShowScrollBars(false);
			_connection_form.setExpandVertical(true);
			_connection_form.setExpandHorizontal(true);
			_connection_form.setMenu(getMenu());
			_connection_form.setLayoutData(form_data);
			
			// Lays out the whole page whenever the editor area resizes, so the inner scrolled
			// composite follows the new size.
			editorComp.addControlListener(new ControlAdapter() {
				public void controlResized(ControlEvent e) {
					
					AdapterEditorPage.this.layout();
				}

			});
			// The ScrolledComposite contains the _content_form, which holds the GUI elements.
			_content_form = fFactory.createComposite(_connection_form);
			_content_form.setMenu(getMenu());

			// Setup the new Form_Layout
			GridLayout formLayout = new GridLayout();
			formLayout.marginHeight = 10;
			formLayout.marginWidth = 10;  

			_content_form.setLayout(formLayout);
			_content_form.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));
			
			// create and setup the connection composite
			buildConnectionComposite(_content_form);
				
			// _connection_form populated
			_connection_form.setContent(_content_form);
			// With the minimum set to the content's preferred size, the inner scroll bars appear
			// only when the area is smaller than the form.
			_connection_form.setMinSize(_content_form.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			
			layout();
		}
		catch (Throwable ex)
		{
			displayErrorSection(ex);
		}
	}
	
	
	/**
	 * Renders connection_group into the given composite. It sets every factory option just before
	 * generating, so the form's style is decided here. The 650 width hint fixes the form's
	 * preferred width, and each property change notifies a new WidgetErrorListener.
	 */
	private void buildConnectionComposite(final Composite form)
	{
		GridData data2 = new GridData(SWT.FILL, SWT.FILL, false, false);
		data2.widthHint = 650;

		//Build the Resource Adapter connection form
		PropertyUIFactory factory = PropertyUIFactory.instance();
		factory.setStyle(1);
		factory.setShowingAdvancedStyle(1);
		factory.setMainCompositeType(1);
		factory.setModificationType(1);
		factory.setNestedGroupStyle(0);
		factory.setRootGroupingStyle(2);
		factory.isShowAll(false);
        uiConComposite = factory.generatePropertyUI(form, connection_group);
		uiConComposite.addPropertyUIChangeListener(new WidgetErrorListener());
		uiConComposite.getComposite().setLayoutData(data2);
		// Pack and layout run before createClientControl computes the minimum size, so that size
		// reflects the generated form.
		form.pack();
		form.layout(true);
	}
	
		
	/**
	 * Asks for every adapter referenced by the handler's project and throws
	 * NoResourceAdapterFoundException with NO_RA_FOUND_MESSAGE on a null or empty result. It then
	 * matches raModel against that list and throws with MISSING_RA_MESSAGE when nothing matches.
	 * Every listed exception propagates to createClientControl.
	 */
	private ConnectionPropertyGroup buildPropertyGroup() 
		throws NoResourceAdapterFoundException, IllegalArgumentException,
			   CoreException, ClassNotFoundException, InstantiationException, IntrospectionException,
			   IllegalAccessException, InvocationTargetException
	{
		IResourceAdapterDescriptor[] allRAs = AdapterUtils.getResourceAdaptersReferencedByProject(fCommandStack.getMsetProject());
		if (allRAs == null || allRAs.length == 0)
		{
			throw new NoResourceAdapterFoundException(AdapterStrings.NO_RA_FOUND_MESSAGE);
		}
		
		
		IResourceAdapterDescriptor ra = AdapterUtils.getResourceAdapterDescriptor(raModel, allRAs);
		if (ra == null)
			throw new NoResourceAdapterFoundException(AdapterStrings.MISSING_RA_MESSAGE);
		
		AdapterUtils.addConfigurationForEdit(ra);
		
		// Recorded only after a successful match, so later missing-jar messages can name the
		// project that lacks the jar.
		connectorProjectName = ra.getConnectorProject().getName();
		

		ConnectionPropertyGroup myGroup = null;
		String menuTextNew = null;
		
		// Binding bean mode 10 selects the activity set properties
		if (AdapterUtils.getBindingBeanMode(raModel) == 10)
		{
			// The two branches build the same kind of group and differ only in their display name
			// and description strings.
			menuTextNew = AdapterStrings.AS_PROP_DISPLAY_NAME;
			
			myGroup = new ConnectionPropertyGroup(ra, 
	    										  menuTextNew,
	    										  AdapterStrings.AS_PROP_DESCRIPTION, 
	    										  raModel, 
	    										  fCommandStack);
		} else {
			menuTextNew = AdapterStrings.MC_PROP_DISPLAY_NAME;
			
			myGroup = new ConnectionPropertyGroup(ra, 
	    										  menuTextNew,
	    										  AdapterStrings.MC_PROP_DESCRIPTION, 
	    										  raModel, 
	    										  fCommandStack);			
		}
		return myGroup;
	}
	
	

	/**
	 * Maps the Throwable to a message, logs both, then rebuilds editorComp around the message.
	 * CoreException uses the class and text of its status's nested exception, or its own when the
	 * status is null. NoClassDefFoundError whose message exactly equals one of five class names
	 * names a specific jar plus connectorProjectName. For example, a message of
	 * org.apache.derby.jdbc.EmbeddedDriver binds the project name and derby.jar into
	 * EXCEPTION_MISSING_JAR.
	 */
	private void displayErrorSection(Throwable ex) {
		
		String necessarySpace = "";
		
		if (ex instanceof CoreException) {
			IStatus status = ((CoreException)ex).getStatus();
			String excepCls = "";
			String excMess = "";
			// A status without a nested exception leaves both placeholders as empty strings.
			if (status != null) {
				if (status.getException() != null) {
					excepCls = status.getException().getClass().getName();
					if (status.getException().getLocalizedMessage() != null) {
						excMess = status.getException().getLocalizedMessage();
					}
				}				
			} else {
				excepCls = ex.getClass().getName();
				excMess = ex.getLocalizedMessage();
			}
			necessarySpace = NLS.bind(AdapterStrings.EXCEPTION_CORE_OCCURRED_INFO, new String[]{excepCls, excMess});
		} else if (ex instanceof NoResourceAdapterFoundException) {
			necessarySpace = NLS.bind(AdapterStrings.EXCEPTION_NO_RA_FOUND_OCCURED_INFO, new String[]{ex.getLocalizedMessage()});
		}	 else if (ex instanceof NoClassDefFoundError) {
			// The error's message is the missing class name; only an exact match picks a jar, and
			// any other name falls to UNRECOGNIZED_MISSING_JAR.
			if ("org.aspectj.lang.Signature".equals(ex.getLocalizedMessage())) {
				necessarySpace = NLS.bind(AdapterStrings.EXCEPTION_MISSING_JAR, new String[]{connectorProjectName, "aspectjrt.jar"});
			} else if ("com.ibm.websphere.ffdc.FFDCSupport".equals(ex.getLocalizedMessage())) {
				necessarySpace = NLS.bind(AdapterStrings.EXCEPTION_MISSING_JAR, new String[]{connectorProjectName, "ffdcSupport.jar"});
			} else if ("com.ibm.ws.ffdc.FFDCFilter".equals(ex.getLocalizedMessage())) {
				necessarySpace = NLS.bind(AdapterStrings.EXCEPTION_MISSING_JAR, new String[]{connectorProjectName, "ffdc.jar"});
			} else if ("com.sap.mw.jco.JCO$Exception".equals(ex.getLocalizedMessage())) {
				necessarySpace = NLS.bind(AdapterStrings.EXCEPTION_MISSING_JAR, new String[]{connectorProjectName, "sapjco.jar"});
			} else if ("org.apache.derby.jdbc.EmbeddedDriver".equals(ex.getLocalizedMessage())) {
				necessarySpace = NLS.bind(AdapterStrings.EXCEPTION_MISSING_JAR, new String[]{connectorProjectName, "derby.jar"});
			} else {
				necessarySpace = NLS.bind(AdapterStrings.UNRECOGNIZED_MISSING_JAR, new String[]{ex.getLocalizedMessage()});
				
			}
		}
		else {
			necessarySpace = NLS.bind(AdapterStrings.UNRECOGNIZED_EXCEPTION_OCCURED, new String[]{ex.getClass().getName(), ex.getLocalizedMessage()});
		}
		// Logged before the widgets are rebuilt, so the failure is recorded even if rebuilding
		// throws.
		AdapterPlugin.logEvent(ex, necessarySpace);
		
	    // getting rid of the controls already added
   	    if (editorComp.getChildren() != null && editorComp.getChildren().length > 0)
		{
			// Disposes the half-built form so the message replaces it instead of appearing beside
			// it.
			for (int index = 0; index < editorComp.getChildren().length; index++)
			{
				if (!editorComp.getChildren()[index].isDisposed())
					editorComp.getChildren()[index].dispose();
			}
		}

		// Reset the layout of the editor composite
		FormLayout mainLayout = new FormLayout();
		// A fresh FormLayout replaces the one set by the caller before the error content is
		// attached.
		editorComp.setLayout(mainLayout);
		FormData form_data = new FormData();
		form_data.left 		= new FormAttachment(0, 0);
		form_data.right 	= new FormAttachment(100, 0);
		form_data.top 		= new FormAttachment(0, 0);
		form_data.bottom 	= new FormAttachment(100, 0);
		form_data.height	= 10;
		form_data.width		= 10;

		_connection_form = fFactory.createScrolledComposite(editorComp, SWT.V_SCROLL | SWT.H_SCROLL);
		_connection_form.setAlwaysShowScrollBars(false);
		_connection_form.setExpandVertical(true);
		_connection_form.setExpandHorizontal(true);
		_connection_form.setLayoutData(form_data);
		
		editorComp.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				
				AdapterEditorPage.this.layout();
			}

		});
		// The ScrolledComposite contains the _content_form, which holds the GUI elements.
		_content_form = fFactory.createComposite(_connection_form);
		
		// Setup the new Form_Layout
		GridLayout formLayout = new GridLayout();
		formLayout.marginHeight = 10;
		formLayout.marginWidth = 10;  

		_content_form.setLayout(formLayout);
		
		CLabel mess = fFactory.createCLabel(_content_form, necessarySpace, 2);
		mess.setImage(IAdapterConstants.ICON_ERROR);
		// Red text and the error icon mark the label as an error, not a normal form.
		mess.setForeground(editorComp.getDisplay().getSystemColor(SWT.COLOR_RED));
		
		_connection_form.setContent(_content_form);
		// The minimum size lets a long message scroll inside the inner composite.
		_connection_form.setMinSize(_content_form.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		layout();
	}

	
	/**
	 * Releases the widget factory, the generated property UI and both nested composites before
	 * disposing the page. Nulling the fields afterwards makes a second call skip them.
	 */
	public void dispose()
	{
		if (fFactory != null)
			fFactory.dispose();
		if (uiConComposite != null)
			uiConComposite.dispose();
		
		if (_connection_form != null)
			_connection_form.dispose();
		if (_content_form != null)
			_content_form.dispose();
		
		
		_connection_form = null;
		
		_content_form	 = null;
		
		connection_group = null;
		uiConComposite = null;
		fFactory = null;
		
		super.dispose();
	}	
	
	
	/**
	 * Display an error section with the given message.
	 * @param error_mess - the error message
	 */
	private void displayErrorSection(String error_mess) {
		// getting rid of the controls already added
		if (editorComp.getChildren() != null && editorComp
				.getChildren().length > 0) {
			// Takes the same clear-and-rebuild steps as the Throwable overload, but shows the text
			// as given and logs nothing.
			for (int index = 0; index < editorComp.getChildren().length; index++) {
				if (!editorComp.getChildren()[index].isDisposed())
					editorComp.getChildren()[index].dispose();
			}
		}

		// Reset the layout of the editor composite
		FormLayout mainLayout = new FormLayout();
		editorComp.setLayout(mainLayout);
		FormData form_data = new FormData();
		form_data.left = new FormAttachment(0, 0);
		form_data.right = new FormAttachment(100, 0);
		form_data.top = new FormAttachment(0, 0);
		form_data.bottom = new FormAttachment(100, 0);
		form_data.height = 10;
		form_data.width = 10;

		_connection_form = fFactory.createScrolledComposite(editorComp,
				SWT.V_SCROLL | SWT.H_SCROLL);
		_connection_form.setAlwaysShowScrollBars(false);
		_connection_form.setExpandVertical(true);
		_connection_form.setExpandHorizontal(true);
		_connection_form.setLayoutData(form_data);

		editorComp.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {

				AdapterEditorPage.this.layout();
			}

		});
		// The ScrolledComposite contains the _content_form, which holds the
		// GUI elements.
		_content_form = fFactory.createComposite(_connection_form);

		// Setup the new Form_Layout
		GridLayout formLayout = new GridLayout();
		formLayout.marginHeight = 10;
		formLayout.marginWidth = 10;

		_content_form.setLayout(formLayout);

		// The label shows the caller's text unchanged, in red with the error icon.
		CLabel mess = fFactory.createCLabel(_content_form, error_mess, 2);
		mess.setImage(IAdapterConstants.ICON_ERROR);
		mess.setForeground(editorComp.getDisplay().getSystemColor(
				SWT.COLOR_RED));

		_connection_form.setContent(_content_form);
		_connection_form.setMinSize(_content_form.computeSize(SWT.DEFAULT,
				SWT.DEFAULT));

		layout();

	}
	
}
