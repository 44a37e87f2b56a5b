package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.BackgroundColorSashForm;
import com.ibm.etools.common.ui.presentation.CommonFormSection;
import com.ibm.etools.common.ui.presentation.SectionControlInitializer;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.ui.presentation.IEJBConstants;
import com.ibm.etools.emf.edit.domain.AdapterFactoryEditingDomain;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract class for the Weblogic specific sections that appear in the 
 * multi-section page.
 */
public abstract class WeblogicCmpSectionAbstract
	extends CommonFormSection
	implements IEJBConstants
{
	protected ContainerManagedEntity entity;
	protected TableViewer sectionTable;
	protected Table sectionTableModel;
	protected BackgroundColorSashForm splitView;
	protected Composite detailsComposite;
	
	protected ModifyListener listener;
	
	public WeblogicCmpSectionAbstract(
		Composite book,
		int style, SectionControlInitializer initializer) {
		super(book, style, initializer);
	}
	
	public WeblogicCmpSectionAbstract( 
		Composite book,
		int style,
		String text,
		String helpContextId, SectionControlInitializer initializer)
	{
		super(book, style, text, helpContextId, initializer);
	}
	
	public void setup(
		AdapterFactoryEditingDomain domain,
		J2EEEditModel model)
	{
		setEditingDomain(domain);
		setEditModel(model);
		initializeSectionTable();
	}
	public void setEntityBean( ContainerManagedEntity cObj )
	{
		entity = cObj;
		((StructuredViewer) sectionTable).setInput(cObj);
		// The details of the previous bean are cleared and disabled until a row of the new input
		// is selected.
		resetSectionDetails();
		setEnabled(detailsComposite,false);
	}
	/**
	 * This method sets the ModifyListener of this section.
	 */
	public void setModifyListener(ModifyListener aListener) {
		listener = aListener;
	}
	/**
	 * This method returns the ModifyListener of this section if the listener has been already registered
	 */
	public ModifyListener getModifyListener(){
		return listener;
	}
	/**
	 * This method removes the ModifyListener from this section.
	 */
	public void removeModifyListener() {
		listener = null;
	}
	
	/**
	 * Do whatever is necessary to initialize the section table
	 * for the particular section being built.
	 */
	protected abstract void initializeSectionTable();
	/**
	 * Create client by creating the split view which will contain
	 * the details and viewer sections.
	 * 
	 * @param parent Composite - The composite in which the client will be added.
	 * 
	 * @return Composite - The split view composite.
	 */
	protected Composite createCollapsableClient(Composite parent)
	{
		// The collapsible client is the sash form holding the table and the details.
		return createSashForm(parent);
	}

	/**
	 * Create the split view holding the section table and the details.
	 */
	protected Composite createSashForm(Composite parent)
	{
		splitView = new BackgroundColorSashForm(parent, SWT.HORIZONTAL);

		GridLayout paneLayout = commonTwoColumnGridLayout();
		// Equal column widths in the layout; the sash weights set below decide the real split.
		paneLayout.makeColumnsEqualWidth = true;
		paneLayout.marginHeight = 10;
		paneLayout.marginWidth = 5;
		splitView.setLayout(paneLayout);

		splitView.setLayoutData(
			new GridData(
				GridData.HORIZONTAL_ALIGN_FILL
					| GridData.GRAB_HORIZONTAL
					| GridData.FILL_BOTH));

		createSectionTableComposite(splitView);
		createSectionDetailsComposite(splitView);
		// The table goes on the left. The details go on the right.
		splitView.setWeights(new int[] { 35, 65 });
		splitView.SASH_WIDTH = 10;
		
		return splitView;
	}


	protected void createSectionTableComposite( Composite aComposite )
	{
		Composite leftHandComposite = getWf().createComposite( aComposite );
		
		leftHandComposite.setLayout( commonSectionGridLayout() );
		leftHandComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING|GridData.FILL_BOTH));
		
		sectionTableModel =
			getWf().createTable(leftHandComposite, SWT.SINGLE);
		final GridData gridData =
			new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 100;
			
		sectionTableModel.setLayoutData(gridData);
		sectionTable = new TableViewer(sectionTableModel);
		sectionTable.addSelectionChangedListener(
			new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent e) {
					// Every selection change, including an empty selection, is passed to the
					// subclass handler.
					handleSectionTableItemSelected( e.getSelection() );
				}
			}
				);
				
		getWf().createLabel(leftHandComposite,"");
		getWf().paintBordersFor( leftHandComposite );	
		
	}
	/**
	 * This method should be overwritten in concrete subclasses. 
	 */
	protected void createSectionDetailsComposite( Composite aComposite ){}
	/**
	 * This method should be overwritten in concrete subclasses. 
	 */
	protected void resetSectionDetails(){}
	/**
	 * This method should be overwritten in concrete subclasses. 
	 */
	protected void handleSectionTableItemSelected( ISelection selection )
	{
		// The base handler only enables the details; subclasses call it before filling the
		// controls.
		setEnabled(detailsComposite,true);		
	}
	/**
	 * This method should be overwritten in concrete subclasses.
	 */
	protected void disableAllModifyTextListeners(){}
	/**
	 * This method should be overwritten in concrete subclasses.
	 */
	protected void enableAllModifyTextListeners(){}
	protected GridData createHorizontalSpanLayoutData( int style, int horizontalSpan )
	{
		GridData gridData = new GridData( style );
		gridData.horizontalSpan = horizontalSpan;
		return gridData;
	}	
	protected void clearText( Control[] widgets )
	{
		for (int i = 0; i < widgets.length; i++) 
		{
			// Do not set text if the control has been disposed of.		
			if( widgets[i].isDisposed() )
				continue;		
			// Only Label and Text are cleared; other control types in the array are left as they
			// are.
			if (widgets[i] instanceof Label)
			{
				((Label) widgets[i]).setText("");
			}
			else if (widgets[i] instanceof Text)
			{
				((Text) widgets[i]).setText("");
			}
		}
	}
	protected void setEnabled( Composite comp, boolean val )
	{
		// Recursion reaches nested composites such as column map groups; each composite is also
		// enabled or disabled itself after its children.
		Control[] children = comp.getChildren();

		for (int i = 0; i < children.length; i++) 
		{
			if( children[i] instanceof Composite )
			{
				setEnabled( (Composite)children[i], val );	
			}
			children[i].setEnabled( val );
		}
	}
}
