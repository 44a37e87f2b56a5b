/*
 * Builds a wizard page whose input widgets for a connector's discovery-connection properties are
 * generated from the connector definition. It re-runs a discovery query whenever one of those
 * widgets changes, and shows the resulting object tree so the user can pick one object. The
 * constructor obtains the ConnectorModelManager that every method and the listener share.
 * buildDiscoveryConnectionWidgets creates one ConfigurationGroup per definition group and one
 * ConfigurationProperty per parameter, and records text widgets in fields. WidgetModifyListener
 * copies widget values into those properties and runs executeQuery through the wizard container.
 * Selecting a tree node records it in the discovery configuration and completes the page.
 */
package com.ibm.etools.mft.connector.ui.wizard.simple;

import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.messages.MessageResource;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.ConnectorModelMapper;
import com.ibm.etools.mft.connector.ui.properties.UIModelMapper;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.mb.common.model.Enum.EnumValues.EnumValue;
import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.ParameterTypeEnum;
import com.ibm.mb.common.model.Parameters;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConfiguration;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConnector;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorTreeElement;
import com.ibm.mb.connector.discovery.framework.messages.ModelPropertyNameResolver;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroup;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroupMapper;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationProperty;
import com.ibm.propertygroup.IPropertyGroup;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

public class SelectConnectorObjectPage extends WizardPage
{
	private Composite treeComposite;
	private TreeViewer fSelectedObjectsTree;
	/**
	 * Maps each Text widget to the property it edits. Only FILE, FOLDER and string-like parameters
	 * are entered here, and executeQuery checks exactly these entries for values.
	 */
	private Map<Widget, ConfigurationProperty> fields = null;
	/**
	 * One group per definition group, in definition order. executeQuery converts the whole list
	 * into the connection-property map on every query.
	 */
	private List<ConfigurationGroup> configGroups = null;
	private WidgetModifyListener listener;
	private ConnectorModelManager manager = null;
	/**
	 * Holds the last configuration string produced by getConfigurationAsString or passed to
	 * setConfigurationAsString.
	 */
	private String configAsString = null;
	private Label treeObjectMoreDetail = null;
	/**
	 * Object types whose description is shown in the detail label when selected. Null means no
	 * type shows details.
	 */
	private List<String> objectTypesEnablingDetails = null;
	private ILabelProvider lblProvider = new ConnectorSimpleLabelProvider();
	private ITreeContentProvider cntntProvider = new DiscoverySimpleTreeContentProvider();
	/**
	 * Defaults to 0 and is only read in createTreeViewer, so set it before createControl runs.
	 */
	private int autoExpandLevel;
	private String connectorQName = null;
	/**
	 * Read once in createControl, so changing it afterwards does not relabel the tree.
	 */
	private String treeLabelText = MessageResource.CONNECTOR_OBJECT_TREE_TITLE;
	
	public SelectConnectorObjectPage(String pageName, String title, ImageDescriptor titleImage, String connectorName, List<String> objectTypesEnablingDetails) throws ConnectorException
	{
		super(pageName, title, titleImage);
		fields = new HashMap<Widget, ConfigurationProperty>();
		connectorQName = connectorName;
		configGroups = new ArrayList<ConfigurationGroup>();
		// resetInstance runs before getInstance, and the manager obtained here is kept for the
		// page's lifetime.
		ConnectorModelManager.resetInstance();
		manager = ConnectorModelManager.getInstance(connectorQName);
		listener = new WidgetModifyListener();
		this.objectTypesEnablingDetails = objectTypesEnablingDetails;
	}
	
	/**
	 * Unlike setContentProvider there is no null check. The provider is applied only when
	 * createTreeViewer runs.
	 */
	public void setLabelProvider(ILabelProvider labelProvider)
	{
		this.lblProvider = labelProvider;
	}
	/**
	 * Takes effect only while the current label provider is a ConnectorSimpleLabelProvider.
	 * Otherwise the map is silently ignored, including when setLabelProvider replaced the default
	 * first.
	 */
	public void setObjectImages(Map<String, Image> objectTypesImageMap)
	{
		if(lblProvider instanceof ConnectorSimpleLabelProvider)
			((ConnectorSimpleLabelProvider)lblProvider).setObjectTypeImageMap(objectTypesImageMap);		
	}
	public void setContentProvider(ITreeContentProvider contentProvider)
	{
		// A null argument keeps the DiscoverySimpleTreeContentProvider created with the field.
		if(contentProvider!=null)
			this.cntntProvider = contentProvider;
	}
	
	public void setAutoExpandLevel(int level)
	{
		autoExpandLevel = level;
	}
	

	public String getTreeLabelText() {
		return treeLabelText;
	}


	public void setTreeLabelText(String treeLabelText) {
		this.treeLabelText = treeLabelText;
	}


	public ConnectorModelManager getManager()
	{
		return manager;
	}
	/**
	 * Called from the container's worker thread, with a monitor that the listener began with 10
	 * units. Four steps of 2 are reported, so a full run accounts for 8 of them.
	 */
	public IDiscoveryTree executeQuery(IProgressMonitor pMonitor) throws ConnectorException
	{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		pMonitor.internalWorked(2);
		// The connection properties are pushed before the completeness check, so the configuration
		// reflects partial input even when no query follows.
		manager.getContext().getConfiguration().setDiscoveryConnectionProperties(ConfigurationGroupMapper.convertToMap(configGroups.toArray(new ConfigurationGroup[0])));
		// No query until every connection field has a value
		for(ConfigurationProperty prop:fields.values())
		{
			// A missing, null or empty value ends the method with null, without calling
			// pMonitor.done. For example, one blank text field makes the listener clear the tree
			// and mark the page incomplete.
			if(prop==null || prop.getValue()==null || prop.getValue().equals(""))
				return null;
		}
		IDiscoveryConnector connector = manager.getDiscoveryConnector();
		pMonitor.internalWorked(2);
		// The connector must be connected for discovery before executeQuery is called on it.
		connector.connectForDiscovery();
		pMonitor.internalWorked(2);
		IDiscoveryTree tree = connector.executeQuery();		
		pMonitor.internalWorked(2);
		pMonitor.done();
		if (LogFacility.trace)
			LogFacility.TrcExit();
		return tree;
	}
	

	public void createControl(Composite parent)
	{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		// The page has three parts: a three-column grid of connection widgets, the tree label with
		// the bordered tree, and a hidden detail label.
		Composite mainPage = new Composite(parent, SWT.NONE);
		mainPage.setLayout(new GridLayout());
		mainPage.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		// -1 is SWT.DEFAULT in both dimensions, so this is the composite's preferred size.
		Point size = mainPage.computeSize(-1, -1);
		mainPage.setSize(size);
		mainPage.setFont(parent.getFont());

		Composite discoveryConnectionGroup = new Composite(mainPage, SWT.NONE);
		GridLayout layout = new GridLayout();
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Three columns hold a label, an input field and an optional Browse button per parameter.
		layout.numColumns = 3;
		layout.marginWidth = 0;		
		discoveryConnectionGroup.setLayout(layout);
		discoveryConnectionGroup.setLayoutData(data);
		try
		{
			buildDiscoveryConnectionWidgets(discoveryConnectionGroup, new GridData(GridData.FILL_HORIZONTAL));
		}
		catch(ConnectorException e)
		{
			// A failure while reading the definition is only printed. The page is still built with
			// whatever widgets were created before the exception.
			e.printStackTrace();
		}

		Label label = new Label(mainPage, SWT.NONE);
		label.setText(this.treeLabelText);
		label.setEnabled(true);
		
		treeComposite = new Composite(mainPage, SWT.BORDER);
		treeComposite.setLayout(new GridLayout());
		treeComposite.setLayoutData(new GridData(GridData.FILL_BOTH));			
		treeComposite.setEnabled(true);
		createTreeViewer(treeComposite);
		
		treeObjectMoreDetail = new Label(mainPage, SWT.NONE);
		treeObjectMoreDetail.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Five newlines give the label the height of several lines before any description is
		// shown.
		treeObjectMoreDetail.setText("\n\n\n\n\n");
		treeObjectMoreDetail.setVisible(false);
		// The page stays incomplete until a selectable tree object is chosen.
		setPageComplete(false);		
		setControl(mainPage);		
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}
	

	
	/**
	 * Each ConfigurationGroup is named by the definition group id and appended to configGroups
	 * before its widgets are built. Their properties and the widgets then share the same order.
	 */
	private void buildDiscoveryConnectionWidgets(Composite mainGroup, GridData gridData) throws ConnectorException
	{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		List<Group> groups = manager.getContext().getDefinition().getDiscoveryConnectionProperties().getGroups().getGroup();
		ModelPropertyNameResolver resolver = manager.getContext().getPropertyNameResolver();
		for(Group grp : groups)
		{
			ConfigurationGroup group = new ConfigurationGroup();			
			group.setName(grp.getId());
			configGroups.add(group);
			// A group with no display text is laid out directly in mainGroup's three-column grid.
			// Any other group gets a titled SWT Group box with its own three-column grid.
			if(resolver.getDisplayValue(grp.getDisplayName()) == null || resolver.getDisplayValue(grp.getDisplayName()).length()==0)//Flat group
			{				
				addWidgetsForGroup(grp, mainGroup, group);	
			}
			else//group in group box
			{
				org.eclipse.swt.widgets.Group swtGrp = new org.eclipse.swt.widgets.Group(mainGroup, SWT.FLAT);
				swtGrp.setText(resolver.getDisplayValue(grp.getDisplayName()));
				GridLayout layout = new GridLayout();				
				GridData data = new GridData(GridData.FILL_HORIZONTAL);
				layout.numColumns = 3;
				layout.marginWidth = 0;
				swtGrp.setLayout(layout);
				swtGrp.setLayoutData(data);
				addWidgetsForGroup(grp, swtGrp, group);				
			}
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}
	
	/**
	 * For each parameter, a property named by the parameter id and typed by the schema type's
	 * string form is added to myGroup. Next comes a label "DisplayName:", then a widget chosen by
	 * type. Defaults are written into the widget before the listener is attached, so filling them
	 * triggers no query. They are also not copied into the property, which gets a value only when
	 * the listener fires.
	 */
	private void addWidgetsForGroup(Group grp, Composite group, ConfigurationGroup myGroup)
	{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		for(Parameters.Parameter param : grp.getParameters().getParameter())
		{
			ConfigurationProperty prop = new ConfigurationProperty();
			prop.setName(param.getId());
			prop.setType(param.getSchema().getType().toString());
			myGroup.addProperty(prop);
			ParameterTypeEnum type = param.getSchema().getType();
			ModelPropertyNameResolver resolver = manager.getContext().getPropertyNameResolver();
			String displayValue = resolver.getDisplayValue(param.getDisplayName());
			String labelText = displayValue+":";
			Label label = new Label(group, SWT.NONE);
			label.setText(labelText);			
			if(ParameterTypeEnum.FILE == type)
			{
				final Text text = new Text(group, SWT.BORDER);							
				GridData data = new GridData(GridData.FILL_HORIZONTAL);
				text.setLayoutData(data);						
				text.setToolTipText(resolver.getDisplayValue(param.getHelpText()));
				if(param.getDefault()!=null)
					text.setText(param.getDefault());
				text.addModifyListener(listener);
				fields.put(text, prop);
				
				// For FILE parameters, the display values of the schema's enum values become the
				// file-dialog filter extensions.
				List<EnumValue> enumValues = param.getSchema().getValues().getEnumValues().getEnumValue();
				final List<String> extensions = new ArrayList<String>();
				for(EnumValue value:enumValues)
				{
					extensions.add(resolver.getDisplayValue(value.getDisplayName()));
				}	
				
				Button button = new Button(group, SWT.PUSH);
				button.setText(MessageResource.BROWSE_LABEL);					
				button.addSelectionListener(new SelectionAdapter(){
					public void widgetSelected(SelectionEvent e)
					{
						FileDialog fileDialog = new FileDialog(((Button)e.getSource()).getShell());
						List<String> formattedExt = new ArrayList<String>();
						for(String extension:extensions)
						{
							// Filters are normalised to the "*.ext" form, so "xml" becomes "*.xml"
							// while "*.wsdl" is kept as is.
							if(!extension.startsWith("*."))
							{
								formattedExt.add("*."+extension);
							}
							else
							{
								formattedExt.add(extension);
							}
						}
						fileDialog.setFilterExtensions(formattedExt.toArray(new String[0]));
						String selection = fileDialog.open();
						// The dialog returns null on cancel. The field is then left unchanged and
						// no query runs.
						if(selection == null)
							return;
						// setText fires the modify listener, which stores the path and re-runs the
						// query.
						text.setText(selection);
					}
				});
			}
			else if(ParameterTypeEnum.FOLDER == type)
			{
				final Text text = new Text(group, SWT.BORDER);							
				GridData data = new GridData(GridData.FILL_HORIZONTAL);
				text.setLayoutData(data);						
				text.setToolTipText(resolver.getDisplayValue(param.getHelpText()));
				if(param.getDefault()!=null)
					text.setText(param.getDefault());
				text.addModifyListener(listener);
				fields.put(text, prop);
				
				List<EnumValue> enumValues = param.getSchema().getValues().getEnumValues().getEnumValue();
				final List<String> extensions = new ArrayList<String>();
				for(EnumValue value:enumValues)
				{
					extensions.add(resolver.getDisplayValue(value.getDisplayName()));
				}	
				
				Button button = new Button(group, SWT.PUSH);
				button.setText(MessageResource.BROWSE_LABEL);					
				button.addSelectionListener(new SelectionAdapter(){
					public void widgetSelected(SelectionEvent e)
					{
						DirectoryDialog dirDialog = new DirectoryDialog(((Button)e.getSource()).getShell());							
						String selection = dirDialog.open();
						if(selection == null)
							return;
						// As with files, setting the chosen directory fires the modify listener.
						text.setText(selection);
					}
				});
			}
			else if (ParameterTypeEnum.BOOLEAN == type)
			{									
				// Check boxes are not entered in fields, so executeQuery never requires a value
				// for them.
				Button button = new Button(group, SWT.CHECK);
				GridData data = new GridData(GridData.FILL_HORIZONTAL);
				data.horizontalSpan=3;
				button.setText(resolver.getDisplayValue(param.getDisplayName()));
				button.setToolTipText(resolver.getDisplayValue(param.getHelpText()));
				// The default is compared case-insensitively, so both "TRUE" and "true" start the
				// box checked.
				if((param.getDefault()!=null)&&(param.getDefault().equalsIgnoreCase(Boolean.TRUE.toString())))				
					button.setSelection(true);
				button.setLayoutData(data);
				button.addSelectionListener(listener);
				
			}
			else //String or undefined type
			{
				Text text = new Text(group, SWT.BORDER);
				GridData data = new GridData(GridData.FILL_HORIZONTAL);
				// Spanning two columns takes the place of the Browse button, keeping the rows
				// aligned with FILE and FOLDER rows.
				data.horizontalSpan = 2;
				text.setLayoutData(data);						
				text.setToolTipText(resolver.getDisplayValue(param.getHelpText()));
				if(param.getDefault()!=null)
					text.setText(param.getDefault());
				text.addModifyListener(listener);
				if(param.isSensitive())
					text.setEchoChar('*');						
				fields.put(text, prop);
			}																		
		}
		
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}
	
	private void createTreeViewer(Composite parent)
	{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		// SWT.SINGLE limits the selection to one element, so getFirstElement below is the whole
		// selection.
		fSelectedObjectsTree = new TreeViewer(new Tree(parent, SWT.SINGLE));

		fSelectedObjectsTree.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		fSelectedObjectsTree.setContentProvider(cntntProvider);
		fSelectedObjectsTree.setLabelProvider(lblProvider);
		fSelectedObjectsTree.setSorter(new ResourceSorter(0));
		fSelectedObjectsTree.setAutoExpandLevel(autoExpandLevel);
		fSelectedObjectsTree.addSelectionChangedListener(new ISelectionChangedListener(){
			
			public void selectionChanged(SelectionChangedEvent event) {

				if (!event.getSelection().isEmpty())
				{
					// The cast requires the content provider to return ConnectorTreeElement
					// objects.
					ConnectorTreeElement selectedElement = (ConnectorTreeElement)((IStructuredSelection)(event.getSelection())).getFirstElement();					
					IDiscoveryConfiguration discConfig = manager.getDiscoveryConfiguration();
					//clear existing selected objects
					discConfig.clearSelectedObjects();
					if(!selectedElement.isSelectable())
					{
						// An unselectable element shows its own error message, hides the details
						// and leaves the page incomplete.
						setErrorMessage(selectedElement.getErrorMessage());
						treeObjectMoreDetail.setVisible(false);
						setPageComplete(false);
					}
					else
					{
						// Details appear only when the type is listed and the element has a
						// non-null description.
						if(objectTypesEnablingDetails!=null && objectTypesEnablingDetails.contains(selectedElement.getObjectType()) && selectedElement.getDescription()!=null)
						{
							treeObjectMoreDetail.setVisible(true);
							treeObjectMoreDetail.setText(selectedElement.getDescription());
						}
						else
						{
							treeObjectMoreDetail.setVisible(false);
						}
						// Elements of type TWXPackage or TWXProject, compared case-insensitively,
						// are never added as selected objects and never complete the page.
						if(!selectedElement.getObjectType().equalsIgnoreCase("TWXPackage") && !selectedElement.getObjectType().equalsIgnoreCase("TWXProject"))
						{
							try
							{
								IPropertyGroup obj = ConnectorModelMapper.getSelectedObjectProperties(selectedElement.getElementId(),selectedElement.getObjectType(), manager.getContext());	
								ConfigurationGroup[] props = null;
								// When no property group is returned, props stays null and is
								// passed on as is.
								if(obj != null)
									props = new ConfigurationGroup[]{UIModelMapper.mapPGToModel(obj)};
								// The object is registered first, and its data properties are then
								// attached under the same element id and object type.
								discConfig.addSelectedObject(selectedElement.getElementId(), selectedElement.getObjectType(),null);	
								discConfig.updateSelectedObjectDataProperties(selectedElement.getElementId(), selectedElement.getObjectType(),ConfigurationGroupMapper.convertToMap(props));
								setPageComplete(true);
								setErrorMessage(null);
							}
							catch(ConnectorException e)
							{
								e.printStackTrace();
								setErrorMessage(e.getMessage());									
								setPageComplete(false);
							}
						}
						else
						{
							setPageComplete(false);
						}
					}
				}					
				
			}
			
		});		
		fSelectedObjectsTree.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}
	
	/**
	 * The bytes are decoded with the platform default charset, while setConfigurationAsString
	 * encodes with UTF-8. A round trip matches only when those two agree for the content.
	 */
	public String getConfigurationAsString() throws XMLStreamException, ConnectorException, IOException
	{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		byte[] contents = manager.getConfigurationAsBytes();
		configAsString = new String(contents);
		if (LogFacility.trace)
			LogFacility.TrcExit();
		return configAsString;
	}
	
	/**
	 * Parsing and encoding failures are only logged, so callers get no signal that the
	 * configuration was not loaded. A null argument throws from getBytes, since that is not
	 * caught.
	 */
	public void setConfigurationAsString(String configAsString)
	{
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try
		{
			this.configAsString = configAsString;
			manager.loadConfiguration(this.configAsString.getBytes("UTF-8"));
		}
		catch(UnsupportedEncodingException e)
		{
			LogFacility.logErrorMessage(e.getMessage(), e);
		}
		catch(XMLStreamException e)
		{
			LogFacility.logErrorMessage(e.getMessage(), e);
		}
		catch(IOException e)
		{
			LogFacility.logErrorMessage(e.getMessage(), e);
		}
		if (LogFacility.trace)
			LogFacility.TrcExit();
	}
	
	/**
	 * A single instance serves every connection widget, as a modify listener for text fields and a
	 * selection listener for check boxes. tree holds the result of the latest query.
	 */
	public class WidgetModifyListener implements ModifyListener, SelectionListener
	{
		IDiscoveryTree tree = null;
		
		public void widgetDefaultSelected(SelectionEvent e)
		{
			
		}
		
		public void modifyText(final ModifyEvent e)
		{			
			// Reset first so that a failed or skipped query leaves the viewer cleared rather than
			// showing the old tree.
			tree = null;
			Widget widget = (Widget)e.getSource();
			if(fields.containsKey(widget))
			{
				String selection = null;
				if(e.getSource() instanceof Text)
				{
					selection = ((Text) e.getSource()).getText();
				}
				ConfigurationProperty prop = fields.get(widget);
				prop.setValue(selection);
				// Text.getText does not return null, so for text fields this always re-enables the
				// tree area.
				if(selection!=null)
				treeComposite.setEnabled(true);
			}			
			try
			{
				// fork=true runs the query off the UI thread, and cancelable=true lets the user
				// cancel it. A ConnectorException is wrapped so its message reaches the catch
				// below and is shown as the page error.
				getContainer().run(true, true, new IRunnableWithProgress(){

					public void run(IProgressMonitor pMonitor) throws InvocationTargetException, InterruptedException
					{
						pMonitor.beginTask(MessageResource.EXECUTE_QUERY_LABEL,10);
						try
						{
							tree = executeQuery(pMonitor);
						}
						catch(ConnectorException e1)
						{
							e1.printStackTrace();
							throw new InvocationTargetException(e1,e1.getMessage());
						}
					}});
				setErrorMessage(null);
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
				setErrorMessage(e1.getMessage());
				treeObjectMoreDetail.setVisible(false);				
			}
			// Guards against events arriving before the viewer is created or after its tree is
			// disposed.
			if(fSelectedObjectsTree != null && !fSelectedObjectsTree.getTree().isDisposed())
			{
				if(tree!=null)
					fSelectedObjectsTree.setInput(tree.getRoot());			
				else
				{
					// No result empties the tree and makes the page incomplete, because the
					// previous selection is no longer shown.
					fSelectedObjectsTree.setInput(null);
					setPageComplete(false);
				}	
				treeObjectMoreDetail.setVisible(false);			
				fSelectedObjectsTree.refresh();
			}
		}

		/**
		 * Same flow as modifyText for selection events. Here a query failure is only logged, not
		 * shown, and page completion is left unchanged.
		 */
		public void widgetSelected(SelectionEvent e)
		{
			tree = null;
			Widget widget = (Widget)e.getSource();			
			if(fields.containsKey(widget))
			{
				boolean selected = false;
				if(e.getSource() instanceof Button)
				{
					selected = ((Button) e.getSource()).getSelection();
				}
				ConfigurationProperty prop = fields.get(widget);
				// This stores a boolean rather than text, and applies only to widgets present in
				// fields.
				prop.setValue(selected);
				treeComposite.setEnabled(true);
			}					
			try
			{
				getContainer().run(true, true, new IRunnableWithProgress(){

					public void run(IProgressMonitor pMonitor) throws InvocationTargetException, InterruptedException
					{
						pMonitor.beginTask(MessageResource.EXECUTE_QUERY_LABEL, 10);
						try
						{
							tree = executeQuery(pMonitor);
						}
						catch(ConnectorException e1)
						{
							LogFacility.logErrorMessage(e1.getMessage(), e1);
						}

					}});
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
			}
			
			if(fSelectedObjectsTree != null && !fSelectedObjectsTree.getTree().isDisposed())
				fSelectedObjectsTree.setInput(tree != null ? tree.getRoot() : null);
		}					
	}


	/**
	 * Read on each tree selection, so a change applies from the next selection on.
	 */
	public void setObjectTypesEnablingDetails(
			List<String> objectTypesEnablingDetails) {
		this.objectTypesEnablingDetails = objectTypesEnablingDetails;
	}
}
