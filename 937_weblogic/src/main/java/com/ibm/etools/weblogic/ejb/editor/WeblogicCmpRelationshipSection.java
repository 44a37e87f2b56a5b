package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.common.ui.presentation.SectionControlInitializer;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.ui.presentation.IEJBConstants;
import com.ibm.etools.ejbext.ui.providers.EJBRelationshipLabelProvider;
import com.ibm.etools.ejbext.ui.providers.RelationshipCMPAdapterFactoryContentProvider;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsRelationElement;
import com.ibm.etools.weblogic.ejb.descriptor.listener.RelationPropertyChangeListener;
import com.ibm.etools.weblogic.ejb.editor.command.SetAssociationTableNameCommand;
import com.ibm.etools.weblogic.ejb.editor.command.SetColumnMapsCommand;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This panel is for displaying and editing relationships between
 * Container Managed Entity beans.
 * 
 */

public class WeblogicCmpRelationshipSection
	extends WeblogicCmpSectionAbstract
	implements IEJBConstants
{
	// The controls for the details composite.
	protected Label relationNameLabel;
	protected Label relationNameText;
	protected Label tableNameLabel;
	protected Text tableNameText;
	protected Label relationshipRoleNameLabel;
	protected CCombo relationshipRoleNameCombo;
	
	/**
	 * The five arrays are parallel and indexed by column map position; they start empty so the
	 * first selection finds no stale controls.
	 */
	protected Group[] columnMapGroups = new Group[0];
	protected Label[] foreignKeyLabels = new Label[0];
	protected Text[] foreignKeyTexts = new Text[0];
	protected Label[] keyLabels = new Label[0];
	protected Text[] keyTexts = new Text[0];
	
	// List of WeblogicRdbmsColumnMap objects for the currently
	// selected role of the relationship element or null if none
	// is currently shown.
	protected List currentColumnMapList;
	
	// Listeners for the column map texts: foreignKeyTexts and keyTexts.
	protected ColumnMapModifyListener[] columnMapListeners;
		
	protected ModifyListener tableNameListener;
	
	protected WeblogicCmpRdbmsDescriptor descriptor;
	// Current relation element we're editing.
	protected WeblogicRdbmsRelationElement relationElement;
	// The current relation for the currently highlighted item.
	protected EJBRelation currentRelation;
	
	/**
	 * Guards against re-entry: set while this section writes to the model or refreshes from it, so
	 * the modify and property-change listeners ignore the events that their own updates raise.
	 */
	private boolean updating_ = false;
	
	/**
	 * Null until initializeSectionTable runs; the text listeners skip writing to the model while
	 * it is null.
	 */
	protected BasicCommandStack commandManager;
	
	protected RelationPropertyChangeListener relationlistener_;
	
	/**
	 * WeblogicCmpRelationshipSection constructor.
	 * @param book org.eclipse.swt.widgets.Composite
	 * @param style int
	 * @param initializer SectionControlInitializer
	 */
	public WeblogicCmpRelationshipSection(
		Composite book,
		int style, SectionControlInitializer initializer) {

		super(book, style, initializer);
	}
	/**
	 * WeblogicCmpRelationshipSection constructor.
	 * @param book org.eclipse.swt.widgets.Composite
	 * @param style int
	 * @param text java.lang.String
	 * @param helpContextId java.lang.String
	 * @param initializer SectionControlInitializer
	 */
	public WeblogicCmpRelationshipSection(
		Composite book,
		int style,
		String text,
		String helpContextId, SectionControlInitializer initializer) {

		super(book, style, text, helpContextId, initializer);
	}
	
	public void setDescriptor( WeblogicCmpRdbmsDescriptor desc )
	{
		descriptor = desc;
	}
	/**
	 * Set the entity for this section.  
	 */
	public void setEntityBean( ContainerManagedEntity cmpEntity )
	{
		super.setEntityBean( cmpEntity );
		// Cleared so that selecting the same relation again after a bean change is not skipped as
		// already shown.
		currentRelation = null;
	}
	
	/**
	 * Set up the listeners and the content and label providers of the section table.
	 */
	protected void initializeSectionTable()
	{
		// The listeners must exist before the selection handling adds them to the table name text.
		initializeListeners();
		
        ((StructuredViewer) sectionTable).setContentProvider(
            new RelationshipCMPAdapterFactoryContentProvider(getEditingDomain().getAdapterFactory()));
        sectionTable.setLabelProvider(new EJBRelationshipLabelProvider(getEditingDomain().getAdapterFactory()));

        // Command stack used to make updates to the EJB Deployment Descriptor.
		commandManager = ((AbstractEditModel)getEditModel()).getCommandStack();
	}
	protected void initializeListeners()
	{	
		tableNameListener =
			new ModifyListener() {
				public void modifyText(ModifyEvent e)
				{
					try
					{
						// Returning here keeps a command-driven model change, echoed back into the
						// text, from issuing a second command.
						if (updating_)
							return;
						
						if( relationElement != null && commandManager != null )
						{
							updating_ = true;
							String tabName = tableNameText.getText();

							SetAssociationTableNameCommand cmd =
								new SetAssociationTableNameCommand(relationElement, tabName);
							commandManager.execute(cmd);

							// The finally block also clears the flag, so an exception from the
							// command cannot leave every listener muted.
							updating_ = false;
						}
					}
					finally
					{
						updating_ = false;
					}
				}
			};
	}
	protected void createSectionDetailsComposite(Composite book)
	{
		detailsComposite = getWf().createComposite(book);
		detailsComposite.setLayout(commonTwoColumnGridLayout());
		detailsComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_BOTH));
		
		relationNameLabel = getWf().createLabel(
			detailsComposite,
			WeblogicEditorMessages.getString("WeblogicCmpRelationshipSection.relation_name") + ":");
		relationNameText = getWf().createLabel(detailsComposite,"");
		relationNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		
		tableNameLabel = getWf().createLabel(detailsComposite,
				WeblogicEditorMessages.getString("WeblogicCmpRelationshipSection.table_name") + ":");
		tableNameText = getWf().createText(detailsComposite, "");
		tableNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		tableNameLabel.setEnabled(false);
		tableNameText.setEnabled(false);
		
		relationshipRoleNameLabel = getWf().createLabel(detailsComposite,
			WeblogicEditorMessages.getString("WeblogicCmpRelationshipSection.role_name") + ":");
		relationshipRoleNameCombo =
			getWf().createCCombo(detailsComposite, SWT.READ_ONLY);
		relationshipRoleNameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		relationshipRoleNameCombo.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e) 
				{
					// Listeners are detached while the controls are rebuilt and refilled, so
					// filling the texts is not taken as a user edit.
					disableAllModifyTextListeners();
					disposeColumnMapDetailsControls();
					fillCmpRelationshipRoleDetails();
					enableAllModifyTextListeners();
				}
			}
		);
		getWf().paintBordersFor(detailsComposite);
		// The details stay disabled until a relation is selected in the table.
		setEnabled(detailsComposite,false);
	}
	/**
	 * Creates the column map details controls.  The method assumes that 
	 * the detailsComposite was already created.
	 */
	protected void createColumnMapDetailsControls(int nControls)
	{
		// Create and set up the group, the two pairs of label and text
		// controls
		columnMapGroups = new Group[nControls];
		// The old arrays are replaced without disposal; disposeColumnMapDetailsControls must run
		// first so the previous groups are not left on screen.
		keyLabels = new Label[nControls];
		keyTexts = new Text[nControls];
		foreignKeyLabels = new Label[nControls];
		foreignKeyTexts = new Text[nControls];
		
		GridData data;
		GridLayout layout;
		
		for(int i = 0; i < nControls; i++) 
		{
			Log.trace("Creating group: " + (i+1) );
			columnMapGroups[i] = new Group( detailsComposite, SWT.SHADOW_NONE );
			
			layout = commonTwoColumnGridLayout();
			layout.marginWidth = 5;
			layout.marginHeight = 5; 
			
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			
			columnMapGroups[i].setLayout(layout);
			columnMapGroups[i].setLayoutData(data);
			columnMapGroups[i].setBackground(detailsComposite.getBackground());
			
			foreignKeyLabels[i] = getWf().createLabel(
				columnMapGroups[i],
				WeblogicEditorMessages.getString("WeblogicCmpRelationshipSection.foreign_key_col") + ":");
			foreignKeyTexts[i] = getWf().createText(columnMapGroups[i], "");
			foreignKeyTexts[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			keyLabels[i] = getWf().createLabel(
				columnMapGroups[i],
				WeblogicEditorMessages.getString("WeblogicCmpRelationshipSection.key_col") + ":");
			keyTexts[i] = getWf().createText(columnMapGroups[i], "");
			keyTexts[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			getWf().paintBordersFor(columnMapGroups[i]);
		}

		// The detailsComposite, this section and its parents are laid out again so that the new
		// groups get space and the scroll area grows to fit them.
		detailsComposite.layout();
		this.layout();

		layoutParents( this );
		updateScrollPostion();
	}
	/**
	 * Disposes of all the controls and their listeners for the current 
	 * column map groups.
	 */
	protected void disposeColumnMapDetailsControls()
	{
		// If the current ColumnMap list is null, there are no controls to dispose 
		if( currentColumnMapList == null )
			return;
		// The loop runs over the list size, not the array length, so the arrays must still match
		// the list that created them; this holds only while currentColumnMapList is not replaced
		// between creating and disposing.
		int mapSize = currentColumnMapList.size();
		if( mapSize > 0 )
		{
			int mapIndex = 0;
			for( ; mapIndex < mapSize; mapIndex++ )
			{
				foreignKeyTexts[mapIndex].removeModifyListener(
						columnMapListeners[mapIndex] );
				keyTexts[mapIndex].removeModifyListener(
						columnMapListeners[mapIndex] );
				// Disposing the group also disposes its labels and texts, which is why only the
				// groups are disposed.
				columnMapGroups[mapIndex].dispose();
			}			
			detailsComposite.layout();
			this.layout();
			layoutParents( this );
			updateScrollPostion();			
		}
		// A null list marks that no column map controls exist, making a second call do nothing.
		currentColumnMapList = null;
	}	
	/**
	 * resetSectionDetails clears the text of the relationName and tableName controls.
	 * It also clears the role name combo and calls the disposeColumnMapDetailsControls method.
	 */
	protected void resetSectionDetails() {
		clearText(new Control[] { relationNameText, tableNameText });
		disposeColumnMapDetailsControls();
		// The combo is emptied after the controls are disposed, because disposal reads no combo
		// state but refilling adds role names again.
		relationshipRoleNameCombo.removeAll();
	}
	/**
	 * Fill the section details for the currently selected table item.
	 *  
	 * @param selection the current selection of the section table.
	 */
	protected void handleSectionTableItemSelected(ISelection selection) {
		// The details are only shown when exactly one relation is selected.
		IStructuredSelection structuredSelection =
			(IStructuredSelection) selection;
		// For any other selection size the details keep what they last showed.
		if (structuredSelection.size() == 1)
		{
			EJBRelation newRel= (EJBRelation) structuredSelection.getFirstElement();
			// If the newRel is equal to the current relation
			// nothing to do.
			if( currentRelation != null 
				&& currentRelation.equals(newRel) )
				return;
			
			// The superclass enables the details composite before it is filled.
			super.handleSectionTableItemSelected(selection);
	
			currentRelation = (EJBRelation) newRel;
			// Listeners stay detached through the reset and refill, otherwise clearing and setting
			// the table name would run a SetAssociationTableNameCommand.
			disableAllModifyTextListeners();
			
			// Clear all the details and dispose of non-permanent controls.
			resetSectionDetails();
			Log.trace("filling in relationship details before.");
			fillCmpRelationshipDetails(currentRelation);
			// A listener is added on every new selection; earlier listeners are not removed here,
			// and each one reacts only while its relation is still relationElement.
			addChangeListener();
			Log.trace("filling in relationship details after.");
			
			enableAllModifyTextListeners();
		}
	}
	/**
	 * Fill in the details of the given CMP relationship: its name, the role
	 * names of the matching relation element with their column maps, and
	 * the association table name if the relationship has one.
	 */
	protected void fillCmpRelationshipDetails(EJBRelation currentCmpRelationship)
	{
		
		relationNameText.setText(currentCmpRelationship.getName());
		
		// The descriptor element is looked up by relation name, so relations are matched by name
		// only; a null result leaves the role and column map details empty.
		relationElement = descriptor.getRelationElement(currentCmpRelationship.getName());
		
		
		if(relationElement!=null)
		{
	
			String[] roleNames=relationElement.getRoleNames();
			if(roleNames.length> 0 )
			{
				for(int n =0; n< roleNames.length; n++)
				{
					relationshipRoleNameCombo.add(roleNames[n]);
				}
				// The first role is selected so that fillCmpRelationshipRoleDetails reads a role
				// name from the combo text.
				relationshipRoleNameCombo.select(0);
			}		
			fillCmpRelationshipRoleDetails();
		}
		else
		{
			Log.trace("relationElement is null");
		}
		boolean hasAssocTable = relationElement != null
			&& relationElement.hasAssociationTable(currentCmpRelationship);
		
		Log.trace("Has association table: " + hasAssocTable);
		tableNameLabel.setEnabled(hasAssocTable);
		tableNameText.setEnabled(hasAssocTable);
		// The text is set only when an association table exists; otherwise it keeps the empty
		// value set by resetSectionDetails.
		if( hasAssocTable )
			tableNameText.setText(relationElement.getAssociationTableName() );
	}
	/**
	 * Fill the relation details common to the role names.  This method
	 * does not create the controls.  It assumes that the general relation
	 * information was filled in and the correct set of controls created
	 * for the selected table item.
	 */
	protected void fillCmpRelationshipRoleDetails()
	{
		String currentRolename = "";
		
		currentRolename = relationshipRoleNameCombo.getText();
		
		Log.trace("roles name selected ? " + relationshipRoleNameCombo.getText());

		// The role name is the combo text, which is empty when the relation has no roles;
		// getColumnMaps receives that empty name.
		currentColumnMapList = relationElement.getColumnMaps(currentRolename);
		

		// One group of key and foreign key controls is added to the
		// details composite for each entry of the column map list.
		int entriesInMapList = currentColumnMapList.size();
		Log.trace("column map size ? " + entriesInMapList);

		createColumnMapDetailsControls( entriesInMapList );
		// Create listeners for the new controls just created
		columnMapListeners = 
			new ColumnMapModifyListener[entriesInMapList];
		for( int i = 0; i < entriesInMapList; i++ )
		{
			WeblogicRdbmsRelationElement.WeblogicRdbmsColumnMap aMap = 
				(WeblogicRdbmsRelationElement.WeblogicRdbmsColumnMap)
				currentColumnMapList.get(i);
			// Set the default values for these controls:
			// Use the newlyCreated listeners.
			
			columnMapListeners[i] = 
				new ColumnMapModifyListener(i);
			// The texts are set before the listeners are attached, so filling them does not run a
			// command.
			keyTexts[i].setText(aMap.getPrimaryKey() );
			keyTexts[i].addModifyListener(columnMapListeners[i]);
			foreignKeyTexts[i].setText(aMap.getForeignKey() );
			foreignKeyTexts[i].addModifyListener(columnMapListeners[i]);
			// Set the column map group header
			StringBuffer columnMapHeader = new StringBuffer();
			columnMapHeader.append(WeblogicEditorMessages.getString("WeblogicCmpRelationshipSection.column_map"));
			columnMapHeader.append(" - ");
			// Groups are numbered from 1 in the header, e.g. index 0 shows as "- 1".
			columnMapHeader.append(i+1);
			
			columnMapGroups[i].setText(columnMapHeader.toString());
			Log.trace("Created group: " + i );
		}
	}	
	protected void enableAllModifyTextListeners()
	{
		// Enable all the listeners that manage the change of 
		// the text fields in the details view.
		if( listener != null )
		{
			// The section listener is added before tableNameListener, so it is notified first for
			// a table name edit.
			tableNameText.addModifyListener(listener);
		}
		tableNameText.addModifyListener(tableNameListener);
	}
	
	protected void disableAllModifyTextListeners()
	{
		// Disable all the listeners that manage the change of 
		// the text fields in the details view.
		if( listener != null )
		{
			tableNameText.removeModifyListener(listener);
		}
		tableNameText.removeModifyListener(tableNameListener);
	}
	/**
	 * Inner class for the column map ModifyListeners.  
	 */
	protected class ColumnMapModifyListener
		implements ModifyListener
	{
		private int mapIndex;
		public ColumnMapModifyListener(int index)
		{
			super();
			mapIndex = index;			
		}
		/*
		 * Write the edited column map back through a command and
		 * pass the event on to the section's modify listener.
		 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) 
		{
			try
			{
				if (updating_)
					return;
					
				if( relationElement != null && commandManager != null )
				{
					updating_ = true;
						
					WeblogicRdbmsRelationElement.WeblogicRdbmsColumnMap aColumnMap = 
						(WeblogicRdbmsRelationElement.WeblogicRdbmsColumnMap)currentColumnMapList.get(mapIndex);
					aColumnMap.setPrimaryKey( keyTexts[mapIndex].getText() );
					aColumnMap.setForeignKey( foreignKeyTexts[mapIndex].getText() );
					// The whole list of the selected role is passed, not the single edited map.
					SetColumnMapsCommand cmd =
						new SetColumnMapsCommand(
							relationElement,
							currentColumnMapList, relationshipRoleNameCombo.getText());
					commandManager.execute(cmd);
					// The flag is cleared before the section listener is called so that listener
					// may raise model events that this section handles.
					updating_ = false;
					if( listener != null )
					{
						listener.modifyText(e);

					}
				}
			}
			finally
			{
				updating_ = false;
			}			
		}
	}
	protected void addChangeListener()
	{
		
		relationlistener_ = new RelationPropertyChangeListener(relationElement)
		{
			public void propertyChange(PropertyChangeEvent e) {
			try
			{
				if (updating_)
					return;

				updating_ = true;
				// Only events for the relation currently shown are handled; listeners added for
				// earlier selections stop here.
				if(relationElement!= null&&relationElement.equals(getRelation()))
				{
					String property = e.getPropertyName();

					if ("column-map".equals(property))
					{
					    // A column map change rebuilds all groups from the model, dropping the
					    // current controls and their listeners.
					    disposeColumnMapDetailsControls();
					    fillCmpRelationshipRoleDetails();
					} else if ("associatedTablename".equals(property))
					{
						String  association =  relationElement.getAssociationTableName();

						tableNameText.setText(association);  // can not set to null value or exception.

						}
				}					
			} finally
			{
				updating_ = false;
			}

		}};
		if (relationElement != null)
			relationElement.addPropertyChangeListener(relationlistener_);
	}
}
