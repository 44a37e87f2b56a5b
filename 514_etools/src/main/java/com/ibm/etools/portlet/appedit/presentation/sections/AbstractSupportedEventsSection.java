package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.appedit.dialogs.DropDownListProviderDialog;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.PortletCommonFormSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.jst.j2ee.common.internal.impl.CommonFactoryImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class has behaviour common to all supported events sections.
 */
public abstract class AbstractSupportedEventsSection extends PortletCommonFormSection { 

	/**
	 * Base for sections that list a portlet's supported events. Subclasses supply the model
	 * feature, the list getter and the dialog texts.
	 */
	protected Button selectEvent;
	
	protected Button removeEvent;
	
	protected Table crTable;
	
	/**
	 * Filled by initEventDefinitionLists and kept index-aligned with
	 * fullyQualifiedEventDefinitionsList. An entry is the plain name String for a
	 * default-namespace event, or the definition's QName when it has no name.
	 */
	protected ArrayList eventDefinitionsList;
	
	protected ArrayList fullyQualifiedEventDefinitionsList;
	
	protected SimpleTextAdapter fAdapter;
	
	/**
	 * Creates an instance of an SWT Form.
	 */
	public AbstractSupportedEventsSection(Composite parent, int style,
			String aTitle, String formInfo,
			SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
	}
		
	/*
	 * Create the client of a collapsable section here 
	 */    
	protected Composite createCollapsableClient(Composite parent) {
		Composite container = (Composite)getWf().createComposite(parent);

		GridLayout mainGL = new GridLayout();
		mainGL.numColumns = 2;
		mainGL.verticalSpacing = 7;
		mainGL.horizontalSpacing = 6;
		container.setLayout(mainGL);
		GridData mainGD = new GridData();

		container.setLayoutData(mainGD);
		// One column, no header, and multiple selection so that several rows can be removed at
		// once.
		crTable = getWf().createTable(container, SWT.MULTI | SWT.FULL_SELECTION);
		crTable.setHeaderVisible(false);
		crTable.setLinesVisible(false);
		mainGD = new GridData(GridData.FILL_BOTH);
		mainGD.widthHint = 200;
		crTable.setLayoutData(mainGD);
		
		Composite cc = (Composite) getWf().createComposite(container);

		GridLayout ccgl = new GridLayout();
		ccgl.numColumns = 1;
		cc.setLayout(ccgl);
		GridData gd = new GridData();
		gd.verticalAlignment = SWT.TOP;

		cc.setLayoutData(gd);

		selectEvent = getWf().createButton(cc, PortletAppEditUI._UI_Select___,
				SWT.PUSH);

		selectEvent.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				handleSelectEvent(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		removeEvent = getWf().createButton(cc, PortletAppEditUI._UI_Remove,
				SWT.PUSH);

		removeEvent.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				handleRemoveButton(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getWf().paintBordersFor(cc);
		getWf().paintBordersFor(container);

		return container;
	}

	/**
	 * This method retrieves the texts of all entries in the table as a list and
	 * returns it. The select dialog uses the list to leave out events that are
	 * already supported.
	 * 
	 * @return A list of supported events already associated with this portlet.
	 */
	protected List getExistingSupportedEventsFromTable() {
		TableItem[] items = crTable.getItems();
		// Each row's text is its fully qualified event name, the same form the dialog offers, so
		// the two lists can be matched.
		List result = new ArrayList(1);

		for (int i = 0; i < items.length; i++) {
			String item = items[i].getText();
			result.add(item);
		}
		return result;
	}

	/**
	 * This method initializes the list of all event definitions of the portlet application
	 * and also populates a list with the fully qualified names of these events.
	 */
	protected void initEventDefinitionLists() {
		
		eventDefinitionsList = new ArrayList();
		fullyQualifiedEventDefinitionsList = new ArrayList();
		PortletAppType portletApp = getPortletApp20Model();
		String defaultNS = portletApp.getDefaultNamespace();
		
		String fullyQualifiedEventName = null;
	
		// A missing default namespace becomes "" so that name concatenation never yields "null".
		// portletApp is dereferenced on the line above, so the null check that follows never
		// protects it.
		if (defaultNS == null)
			defaultNS = ""; //$NON-NLS-1$
		if (portletApp != null) {
			for (Iterator it = portletApp.getEventDefinition().iterator(); it.hasNext();) {
				EventDefinitionType eventDefinition = (EventDefinitionType) it.next();				
				String name = eventDefinition.getName();
				CommonFactoryImpl imp = new CommonFactoryImpl();			
				QName eventAsQName = imp.createQName();	
				
				if (name == null) {
					QName qname =  (QName) eventDefinition.getQname();
					fullyQualifiedEventName = getFullyQualifiedNameForCustomNSEvent(qname);
					eventAsQName = qname;
				} else {
					// A default-namespace event is the namespace text joined to the name with no
					// separator, for example "urn:ns" and "ev" give "urn:nsev".
					fullyQualifiedEventName = defaultNS + name;	
				    eventAsQName.setValues(PortletAppEditUI._UI_Default_Namespace_prefix, defaultNS, name);
				}

				// A definition that yields a null or empty name goes into neither list, which
				// keeps both lists at the same indices.
				if (fullyQualifiedEventName != null && fullyQualifiedEventName.length() != 0) {
					fullyQualifiedEventDefinitionsList.add(fullyQualifiedEventName);
					if (name == null) {
						eventDefinitionsList.add(eventAsQName);
					}
					else {
						eventDefinitionsList.add(name);
					}
				}
			}
		}
	}

	/**
	 * 
	 * @param portletType
	 * @param rowsToRemove
	 * @return The EventDefinitionReferenceTypes, as a list, that match the rows selected in the table.
	 */
	protected ArrayList getSelectedRowsAsQnamesList(PortletType portletType, TableItem[] rowsToRemove) {
		
		ArrayList selectedRowsAsQNameList = new ArrayList();
		int size = rowsToRemove.length; 
		String fullyQualifiedSupportedEventName;
		QName eventAsQName;
		String eventAsName;

		if (portletType != null) {		
			for (Iterator it = getSupportedEvents(portletType).iterator(); it.hasNext();) {
				EventDefinitionReferenceType supportedEvent = (EventDefinitionReferenceType) it.next();								
				fullyQualifiedSupportedEventName = null;

				if (supportedEvent.getQname() != null) {
					eventAsQName = (QName) supportedEvent.getQname();
					if (eventAsQName != null) {
						fullyQualifiedSupportedEventName = getFullyQualifiedNameForCustomNSEvent(eventAsQName);
					}
				
				}
				else {
					eventAsName =  supportedEvent.getName();
					fullyQualifiedSupportedEventName  = getFullyQualifiedNameForDefaultNSEvent(eventAsName);
				}
				
				if (fullyQualifiedSupportedEventName != null && fullyQualifiedSupportedEventName.length() != 0) {
					for(int count = 0; count < size; count++) {
						// Matching ignores case, and each supported event is added at most once
						// even if several selected rows match it.
						if (rowsToRemove[count].getText().equalsIgnoreCase(fullyQualifiedSupportedEventName)) {
							selectedRowsAsQNameList.add(supportedEvent);
							break;
						}
					}
				}
			}
			return selectedRowsAsQNameList;
		}
		return selectedRowsAsQNameList;
	}
	
	
	/**
	 * This method provides the index of the selected event in the ordered list 
	 * of all event definitions.
	 * @param fullyQualifiedEventName
	 * @return The index of the event in the full list of event definitions, or -1 if not found
	 */
	protected int getSelectedEventIndex(String fullyQualifiedEventName) {
		// Returns the position in fullyQualifiedEventDefinitionsList, which also indexes
		// eventDefinitionsList because both are filled together.
		int index = 0;
		String currentEvent;
		
		for(Iterator itr = fullyQualifiedEventDefinitionsList.iterator(); itr.hasNext();) {
			currentEvent = (String)itr.next();
			if (currentEvent.equals(fullyQualifiedEventName))
				return index;
			index++;
		}
		return -1;
	}
	
	protected void updateTable() {
		
		if (crTable != null && !crTable.isDisposed()) {
			crTable.removeAll();
		
			ArrayList supportedEventsList = getFullyQualfiedNameListForSupportedEvents();
			// A null list means no portlet is selected, there are no events, or a null reference
			// was found. The table is left empty in that case.
			if (supportedEventsList == null || supportedEventsList.size() == 0) {
				return;
			}
			String tableEntryString = null;
			
			for (Iterator itr = supportedEventsList.iterator(); itr.hasNext();) {
				tableEntryString = (String) itr.next();
				TableItem tableItem = new TableItem(crTable, SWT.NONE); 
				tableItem.setText(new String[]{tableEntryString}); 
			}
		}
	}
	
	private ArrayList getFullyQualfiedNameListForSupportedEvents() {

		ArrayList eventList = new ArrayList();
		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
		
		if (portletType != null) {
			// Attaching fAdapter to the portlet, each reference and each QName means later edits
			// to them reach this section.
			PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter) ;
			EventDefinitionReferenceType eventRef;
			QName currentEventQName;
			String currentEventName;			
			EList supportedEvents = getSupportedEvents(portletType);
			crTable.removeAll();

			if (supportedEvents != null && supportedEvents.size() != 0) {
				for (Iterator itr = supportedEvents.iterator(); itr.hasNext();) {
					eventRef = (EventDefinitionReferenceType)itr.next();
					if (eventRef == null) {
						// A null reference stops the whole listing and returns null, so
						// updateTable shows an empty table rather than a partial one.
						return null;
					}
					PortletapplicationUtil20.adaptTextAdapter(eventRef, fAdapter) ;
					currentEventQName = eventRef.getQname();
					
					if (currentEventQName !=  null) {
						//Event is of the form {myns}name
						PortletapplicationUtil20.adaptTextAdapter(currentEventQName, fAdapter) ;
						eventList.add(getFullyQualifiedNameForCustomNSEvent(currentEventQName));
					} else {
						//Event is of the form "name". 
						//It belongs to the default name space
						currentEventName = eventRef.getName();
						
						if (currentEventName != null) {
							eventList.add(getFullyQualifiedNameForDefaultNSEvent(currentEventName));
						}
					}
				}
				return eventList;
			} 
		}
		return null;

	}  
	
	
	/**
	 * This method returns the name of a supported event of the portlet, which defined
	 * in the default namespace.
	 * @param eventName
	 * @return String the parsed name of the supported event, which defined
	 * in the default namespace.
	 */
	private String getFullyQualifiedNameForDefaultNSEvent(String eventName) {
		PortletAppType portletApp = getPortletApp20Model();
		String defaultNS = portletApp.getDefaultNamespace();
		return defaultNS +eventName;
	}
	
	
	/**
	 * This method returns the name of a supported event of the portlet, which defined
	 * in NOT the default namespace.
	 * @param eventQName
	 * @return String the parsed name of the supported event, which defined
	 * in NOT the default namespace.
	 */
	private String getFullyQualifiedNameForCustomNSEvent(QName eventQName) {
		// Custom-namespace form: the namespace URI, then _UI_Separator_2, then the local part.
		return  eventQName.getNamespaceURI() + PortletAppEditUI._UI_Separator_2+ eventQName.getLocalPart();
	}
	
	protected boolean canRefresh() {
		
		if (!isDisposed()) {
			// Refresh only on the widget's own UI thread, and only while the section is not
			// disposed.
			if (Display.getCurrent() == getDisplay()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The "Remove" button is enabled only when at least one entry exists in the table.
	 */
	public void refreshButtons() {
		if (!isReadOnly()) {
			
			int size = crTable.getItemCount();
			
			if (size > 0) {
				removeEvent.setEnabled(true);
			} else {
				removeEvent.setEnabled(false);
			}

		}
	}
	
	
	
	/**
	 * This method handles the action event when user clicks the "Select" button from the GUI.
	 */
	protected void handleSelectEvent(SelectionEvent event) {
		
		if(!validateState()) {
			return;
		}
		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();

		if (portletType != null) {
			DropDownListProviderDialog dialog = new DropDownListProviderDialog (selectEvent.getShell(), 
					                                                             getDialogTitle(),
					                                                             getDialogText(),
					                                                             getWarningDialogTitle(),
					                                                             getWarningDialogText());	
			
			// The definition lists are rebuilt each time the dialog opens, so they reflect the
			// current application. Events already in the table are hidden from the choices.
			initEventDefinitionLists();
			dialog.setAllParamsList(fullyQualifiedEventDefinitionsList);
			dialog.setExistingParams(getExistingSupportedEventsFromTable());            //Populate the list of all "selected" params. These will be removed from the above list of all params.
			
			if (dialog.open() == Window.OK) {
				JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
				JSRPortlet20Factory factory = pap.getJSRPortlet20Factory();
				String selectedEventDefinition    = dialog.getParam();
				
				if (selectedEventDefinition == null || selectedEventDefinition.length() == 0) 
					return;
				
				int     selectedEventIndex        = getSelectedEventIndex(selectedEventDefinition);
				// The chosen name is mapped back by index. A name missing from the list would give
				// -1 and an out-of-bounds exception.
				Object  selectedEventObject       = eventDefinitionsList.get(selectedEventIndex);
				QName   supportedEventQName       = null;
				AddCommand addCommand             = null;
				
				EventDefinitionReferenceType eventDefRef = factory.createEventDefinitionReferenceType();
				PortletapplicationUtil20.adaptTextAdapter(eventDefRef, fAdapter) ;
				
				if (selectedEventObject instanceof QName) {
					supportedEventQName = (QName) selectedEventObject;
					
					if (supportedEventQName == null) 
						return;
					
					PortletapplicationUtil20.adaptTextAdapter(supportedEventQName, fAdapter) ;
					// A new QName is built with the source's prefix, URI and local part, so the
					// reference does not hold the definition's own QName object.
					CommonFactoryImpl fact = new CommonFactoryImpl();			
					QName eventToBeAddedAsQName = fact.createQName();   
					String prefix = supportedEventQName.getInternalPrefixOrNsURI();
					String nsURI = supportedEventQName.getNamespaceURI();
					String localPart = supportedEventQName.getLocalPart();
					eventToBeAddedAsQName.setValues(prefix, nsURI, localPart); 
					eventDefRef.setQname(eventToBeAddedAsQName);
				} else {
					String eventToBeAddedAsString = (String) selectedEventObject;
					eventDefRef.setName(eventToBeAddedAsString);
				}
						
				addCommand = (AddCommand) AddCommand.create(getEditingDomain(), portletType, getFeature(), eventDefRef);
				addCommand.setLabel(getAddRemoveCommandLabel());
				getEditingDomain().getCommandStack().execute(addCommand);
				refresh();
				// A new reference is appended to the feature list, so the last table row is the
				// event just added.
				crTable.select(crTable.getItemCount() - 1);
			}
		}
	}
	
	/**
	 * This method handles the action event when user clicks the "Remove" button from the GUI.
	 */
	
	protected void handleRemoveButton(SelectionEvent event) {
		if(!validateState() || crTable == null || crTable.isDisposed()) {
			return;
		}
		
		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
		
		TableItem[] rowsToRemove = crTable.getSelection();
		// Selected rows are turned back into the model references they display. If nothing
		// matches, the method does nothing.
		ArrayList qnamesToRemoveList = getSelectedRowsAsQnamesList(portletType, rowsToRemove);
		
		if (qnamesToRemoveList == null || qnamesToRemoveList.size() == 0 ) {
			return;
		}
		
		int rowsToRemoveSize = qnamesToRemoveList.size();
		
		if (rowsToRemoveSize < 1) {
			return;
		}

		if (portletType != null) {
			PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter) ;
			CompoundCommand cmd = new CompoundCommand(getAddRemoveCommandLabel());
			
			Iterator itr = qnamesToRemoveList.iterator();
			
			while(itr.hasNext()) {
				// All removals go into one CompoundCommand, so a single undo restores every
				// removed event.
				cmd.append(RemoveCommand.create(getEditingDomain(), 
						                portletType, 
										getFeature(),
										(EventDefinitionReferenceType) itr.next() ));
			}
			
			//Get last param removed from list and use for selecting next row
			int[] removedRowIndices = crTable.getSelectionIndices();
			// The last selected index is read before the command runs, because refresh() rebuilds
			// the table and clears the selection.
			int lastRowRemovedIndex = removedRowIndices[removedRowIndices.length - 1];
			
			getEditingDomain().getCommandStack().execute(cmd);
			refresh();
			
			//Update crTable to make sure rows selected correctly
			int remainingRows = crTable.getItems().length;
			
			//Select the appropriate row after remove adjusting for value of last index of
			//rows removed
			int highlightRow = (lastRowRemovedIndex - rowsToRemoveSize) + 1;
			
			//Check to ensure no index exceeds the maximum index available in the table
			highlightRow = highlightRow>(remainingRows-1)?(remainingRows - 1):highlightRow;
			crTable.select(highlightRow);
		} else {
			return;
		}
	}
	
	protected abstract String getDialogTitle();
	protected abstract String getDialogText();
	
	protected abstract String getWarningDialogTitle();
	protected abstract String getWarningDialogText();
	
	protected abstract String getAddRemoveCommandLabel();
		
	//Returns the feature used by both add and remove commands
	protected abstract EStructuralFeature getFeature();
	
	//Returns list of supported events/public params for the given portlet type
	protected abstract EList getSupportedEvents(PortletType portletType); 

	
}
