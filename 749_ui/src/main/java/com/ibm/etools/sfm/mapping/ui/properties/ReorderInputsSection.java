package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.DeclarationDesignator;
import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingPackage;
import com.ibm.ccl.mapping.SemanticRefinement;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.internal.ui.MappingUIPlugin;
import com.ibm.ccl.mapping.internal.validators.ValidatorUtils;
import com.ibm.ccl.mapping.refinements.IFunctionDeclaration;
import com.ibm.ccl.mapping.refinements.IFunctionParameter;
import com.ibm.ccl.mapping.ui.commands.ReorderTransformInputsOutputsCommand;
import com.ibm.ccl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.ccl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.ccl.mapping.ui.registry.IDomainUI;
import com.ibm.ccl.mapping.ui.registry.IUITypeHandler;
import com.ibm.ccl.mapping.ui.utils.Transform;
import com.ibm.ccl.mapping.util.ModelUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Property section that lists a mapping's inputs in order and lets the user move the selected one
 * up or down. It listens to both the table and the two buttons, and widgetSelected tells them
 * apart by the event's widget.
 */
public class ReorderInputsSection extends AbstractMappingSection implements
		SelectionListener {

	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIMCSFM00"
			+ " "
			+ "5724T07"
			+ " "
			+ "(C) Copyright IBM Corp. 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp." ; //$NON-NLS-1$

	/**
	 * Declaration names checked in refreshExampleText to choose the operator placed between inputs
	 * in the example. A function whose name matches none of these gets no separator, the same as
	 * concatenation.
	 */
	private static final String DECLNAME_QUOTIENT = "sfquotient" ; //$NON-NLS-1$
	private static final String DECLNAME_PRODUCT = "sfproduct" ; //$NON-NLS-1$
	private static final String DECLNAME_DIFFERENCE = "sfdifference" ; //$NON-NLS-1$
	private static final String DECLNAME_SUM = "sfsum" ; //$NON-NLS-1$
	private static final String DECLNAME_CONCAT = "sfconcatenation" ; //$NON-NLS-1$

	
	
	// Size of columns for the table view
	protected static final int DEFAULT_COLUMN_WIDTH = 200 ;

	// Table view for the inputs of the mapping
	protected Table fInputTable = null ;
	protected TableColumn fInputColumn = null ;
	protected TableViewer fInputTableViewer = null ;

	// Buttons to move entries up and down
	protected Button fInputMoveUpBtn = null ;
	protected Button fInputMoveDownBtn = null ;

	// Main composite
	protected Composite fMainComposite ;

	// Composite holding the input section
	protected Composite fInputComposite ;
	
	// Text to display an example of the input ordering
	protected StyledText fExampleText ;

	public ReorderInputsSection() {
		super();
	}

	/**
	 * Only the table is toggled. The move buttons keep the state set by
	 * refreshMoveUpDownButtonEnabled.
	 */
	public void enableControls(boolean enabled) {
		if (fInputTable != null && !fInputTable.isDisposed()) {
			fInputTable.setEnabled(enabled);
		}
	}

	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		Layout layout = null ;

		// A vertical RowLayout with all margins and spacing at zero stacks the section's
		// composites with no gaps.
		layout = new RowLayout( SWT.VERTICAL );
		((RowLayout)layout).marginLeft = 0;
		((RowLayout)layout).marginRight = 0;
		((RowLayout)layout).marginTop = 0;
		((RowLayout)layout).marginBottom = 0;
		((RowLayout)layout).spacing = 0;
		parent.setLayout( layout );
		
		layout = new GridLayout();

		// The grid inside this composite holds the label, table, buttons and example rows built by
		// createInputSection.
		fInputComposite = factory.createPlainComposite(parent, SWT.NONE);
		fInputComposite.setLayout(layout);	
		
		createInputSection(fInputComposite);
	}

	private void createInputSection(Composite parent) {
		final TabbedPropertySheetWidgetFactory factory = getWidgetFactory();

		Composite section = factory.createComposite(parent);
		section.setLayout(new GridLayout(2, false));
		section.setLayoutData(new GridData(GridData.FILL_BOTH));

		IDomainMessages uiMessages = getDomainUI().getUIMessages();

		// Create the input label description
		StyledText inputLabel = new StyledText(section, SWT.NONE);
		inputLabel.setText(uiMessages
				.getString("section.connections.input.label")); //$NON-NLS-1$
		// A null caret, no editing and no mouse capture make this StyledText act as a read-only
		// label.
		inputLabel.setCaret(null);
		inputLabel.setEditable(false);
		inputLabel.setCapture(false);

		// An empty label fills the second column of the two-column grid so the table starts on a
		// new row.
		factory.createLabel(section, null);

		// Create the input table and associate column type and model element
		// type
		// Within a mapping definition, mapping designators can be listed as
		// inputs to the mapping.
		// These designators may represent declarations or refer to specific
		// elements in source and target
		// domain. This table should know the type of features in order to show
		// their correct type and name.
		fInputTable = new Table(section, SWT.SINGLE | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.BORDER);
		fInputTable.setHeaderVisible(true);
		fInputTable.setLinesVisible(true);

		TableLayout layout = new TableLayout();

		ColumnWeightData firstColData = new ColumnWeightData(1);
		layout.addColumnData(firstColData);
		fInputTable.setLayout(layout);

		// The table fills vertically and asks for 400 pixels of width. The buttons composite takes
		// the second column beside it.
		GridData tableGD = new GridData(GridData.FILL_VERTICAL);
		tableGD.verticalSpan = 1;
		tableGD.widthHint = 400;
		tableGD.horizontalSpan = 1;
		fInputTable.setLayoutData(tableGD);

		// Add column and the header. Header labels which were created should
		// describe the selected mapping.
		fInputColumn = new TableColumn(fInputTable, SWT.FULL_SELECTION);
		fInputColumn.setAlignment(SWT.LEFT);
		fInputColumn.setWidth(DEFAULT_COLUMN_WIDTH);
		fInputColumn.setText(uiMessages
				.getString("section.connections.input.column.label")); //$NON-NLS-1$
		fInputColumn.setMoveable(true);

		fInputTableViewer = new TableViewer(fInputTable);
		// Table selection changes come back through widgetSelected so the move buttons track the
		// selected row.
		fInputTable.addSelectionListener( this );
		
		// Container for the move up and move down buttons. Create the buttons

		Composite moveUpDownComposite = factory.createComposite(section);
		moveUpDownComposite.setLayout(new GridLayout());
		moveUpDownComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL
				| GridData.VERTICAL_ALIGN_CENTER ));

		fInputMoveUpBtn = factory.createButton(moveUpDownComposite, null,
				SWT.PUSH);
		fInputMoveUpBtn.setImage(MappingUIPlugin.getGraphicsProvider().getImage( "com.ibm.ccl.mapping.ui.moveup" )); //$NON-NLS-1$
		fInputMoveUpBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		fInputMoveUpBtn.addSelectionListener(this);
		
		Label reorderLabel = factory.createLabel( moveUpDownComposite,
						uiMessages.getString( "section.connections.reorder.label" )); //$NON-NLS-1$
		reorderLabel.setLayoutData( new GridData( GridData.VERTICAL_ALIGN_CENTER ));
		
		fInputMoveDownBtn = factory.createButton(moveUpDownComposite, null,
				SWT.PUSH);
		fInputMoveDownBtn.setImage(MappingUIPlugin.getGraphicsProvider().getImage( "com.ibm.ccl.mapping.ui.movedown" ));  //$NON-NLS-1$
		fInputMoveDownBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		fInputMoveDownBtn.addSelectionListener(this);

		// Create a composite for the example portion of the "Inputs" section
		// The composite has two columns and spans both columns of the section
		final Composite exampleComposite = factory.createComposite(section);
		GridLayout exampleGL = new GridLayout();
		exampleGL.numColumns = 2;
		exampleComposite.setLayout(exampleGL);
		GridData exampleGD = new GridData(GridData.FILL_HORIZONTAL);
		exampleGD.horizontalSpan = 2;
		exampleComposite.setLayoutData(exampleGD);
		
		// Label for the example
		factory.createCLabel(exampleComposite, uiMessages
				.getString("section.substring.example")); //$NON-NLS-1$
		
		// Read-only text showing the example
		fExampleText = new StyledText(exampleComposite, SWT.MULTI );
		fExampleText.setCaret(null);
		fExampleText.setEditable(false);
		fExampleText.setCapture(false);

		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		
		fExampleText.setLayoutData(data);

		// This runs before refresh() has set a content provider or input. refreshExampleText
		// therefore depends on getElements being reached only after setInput.
		refreshMoveUpDownButtonEnabled();
		refreshExampleText();
		
		addDisposeListener(section);
	}

	public void widgetDefaultSelected(SelectionEvent evt) {
		widgetSelected(evt);
	}

	public void widgetSelected(SelectionEvent evt) {
		if (evt.widget == fInputTable) {	
			refreshMoveUpDownButtonEnabled();
		} else if (evt.widget == fInputMoveUpBtn) {
			// With no selection the index is -1, giving a target of -2 for up. The buttons are
			// disabled in that state, and canExecute guards the command.
			int currIndex = fInputTable.getSelectionIndex();
			int desIndex = currIndex - 1;
			
			if( getModel() instanceof Mapping ) {
				Mapping mapping = (Mapping)getModel();
				
				// The command is built with the inputs flag set to true and moves the input at
				// currIndex to desIndex. For example, with index 2 selected, moving up targets
				// index 1.
				Command cmd = new ReorderTransformInputsOutputsCommand(mapping, true, currIndex, desIndex, getEditor() ); 
				if( cmd.canExecute() ) {
					getCommandStack().execute(cmd );
	
					// The selection moves with the item so the same input stays selected, letting
					// repeated clicks keep moving it.
					fInputTable.select(desIndex);
				}
			}
			
			// This runs whether or not the command ran, so the example and buttons always match
			// the current order.
			refreshExampleText();
			refreshMoveUpDownButtonEnabled();
		} else if (evt.widget == fInputMoveDownBtn) {
			int currIndex = fInputTable.getSelectionIndex();
			// Moving down from the last row would give an out-of-range target. The button is
			// disabled there, and canExecute also guards the move.
			int desIndex = currIndex + 1;
			
			if( getModel() instanceof Mapping ) {
				Mapping mapping = (Mapping)getModel();
				
				Command cmd = new ReorderTransformInputsOutputsCommand(mapping, true, currIndex, desIndex, getEditor() ); 
				if( cmd.canExecute() ) {
					getCommandStack().execute(cmd );
	
					fInputTable.select(desIndex);
				}
			}

			refreshExampleText();
			refreshMoveUpDownButtonEnabled();
		}
	}

	/**
	 * The providers are rebuilt on every refresh with the current domain UI, then the viewer input
	 * is reset to the model.
	 */
	public void refresh() {
		super.refresh();

		if (fInputTableViewer != null && fInputTable != null) {
			if (!isDisposed(fInputTable)) {
				IDomainUI domainUI = getDomainUI();
				if (domainUI != null) {
					// Set the content provider, label provider, and base
					// inputs that will populate the tables
					fInputTableViewer
							.setContentProvider(new ReorderInputsContentProvider(domainUI));
					fInputTableViewer
							.setLabelProvider(new ReorderInputsLabelProvider(domainUI));

					// Mapping element should be passed in as the base for the
					// content
					fInputTableViewer.setInput(getModel());
				}

				// If none of them is selected, the default selection should be
				// the first item in the table
				if (fInputTable.getSelectionCount() == 0) {
					// Once the viewer has content, the first row is selected by default. On an
					// empty table select(0) selects nothing and the buttons stay disabled.
					fInputTable.select(0);
					
					refreshExampleText() ;
					
					// Need to refresh buttons
					refreshMoveUpDownButtonEnabled();
				}
			}
		}
	}

	/**
	 * Refresh the example text based on changes to the input list 
	 * 
	 */
	protected void refreshExampleText() {
		// Builds text such as "<a> + <b> + <c>" for a sum, or "<a><b><c>" for concatenation. The
		// delimiter goes only between items, never before the first.
		StringBuffer buffer = new StringBuffer();
		String delimeter = "";
 
		// First, determine the delimeter based on the mapping function
		Transform transform = new Transform(getDomainUI(), getMapping());
		// Kind 0 is handled here as a function refinement whose declaration name picks the
		// delimiter. Any other kind leaves the delimiter empty.
		if( transform.getKind() == 0 )  {
			FunctionRefinement func = (FunctionRefinement) transform.create();
			 
			IFunctionDeclaration funcDeclaration = func.getDeclaration() ;
			if( funcDeclaration != null) {
				if( funcDeclaration.getName().equals( DECLNAME_CONCAT   )) {
					delimeter = "" ;
				}
				else if( funcDeclaration.getName().equals( DECLNAME_DIFFERENCE )) {
					delimeter = " - " ; //$NON-NLS-1$
				}
				else if( funcDeclaration.getName().equals( DECLNAME_PRODUCT )) {
					delimeter = " * " ; //$NON-NLS-1$
				}
				else if( funcDeclaration.getName().equals( DECLNAME_QUOTIENT )) {
					delimeter = " / " ; //$NON-NLS-1$
				}
				else if( funcDeclaration.getName().equals( DECLNAME_SUM )) {
					delimeter = " + " ; //$NON-NLS-1$
				}
			}
		}
		
		// get the type handler
		IUITypeHandler handler = getDomainUI().getUITypeHandler();
		
		// Get the array elements, looking for actual mapping elements
		Object inputElement = fInputTableViewer.getInput() ;
		// This assumes refresh() has already set the content provider and input, so the elements
		// follow the current input order of the mapping.
		Object[] elements = ((IStructuredContentProvider)fInputTableViewer.getContentProvider()).getElements(inputElement );
		
		for (int i = 0 ; i < elements.length; ++i) {
			Object obj = elements[i]; 
			
			// Add the delimeter
			if( i != 0 ) {
				buffer.append(delimeter) ;
			}
			// A designator shows the display name of the object it designates, without its type.
			// Other elements use the table's own column text.
			if( obj instanceof MappingDesignator ) {
				MappingDesignator desig = (MappingDesignator)obj ;
				obj = desig.getObject(); 
				
				String label = ModelUtils.getDisplayName( obj, handler ) ;
				buffer.append( "<" + label + ">") ;
			}
			else {
				// Assume this is a parameter
				String label = ((ITableLabelProvider)fInputTableViewer.getLabelProvider()).getColumnText( obj, 0 );
				buffer.append( "<" + label + ">") ;
			}
		}
		
		fExampleText.setText(buffer.toString());
	}

	
	/**
	 * Returns the model as a mapping, or null if it is not one
	 */
	protected Mapping getMapping() {
		Object obj = getModel() ;
		
		if( obj instanceof Mapping ) {
			return (Mapping)obj;
		}
		else {
			return null ;
		}
	}
	
	/**
	 * Up is disabled on the first row and down on the last. With a single row both are disabled,
	 * handled by the nested check on index 0.
	 */
	protected void refreshMoveUpDownButtonEnabled() {
		int index = fInputTable.getSelectionIndex();

		if (index == -1) {
			fInputMoveUpBtn.setEnabled(false);
			fInputMoveDownBtn.setEnabled(false);
		} else if (index == 0) {
			fInputMoveUpBtn.setEnabled(false);
			fInputMoveDownBtn.setEnabled(true);

			if (index == (fInputTable.getItemCount() - 1)) {
				fInputMoveDownBtn.setEnabled(false);
			}
		} else if (index == (fInputTable.getItemCount() - 1)) {
			fInputMoveUpBtn.setEnabled(true);
			fInputMoveDownBtn.setEnabled(false);
		} else {
			fInputMoveUpBtn.setEnabled(true);
			fInputMoveDownBtn.setEnabled(true);
		}
	}

	/**
	 * Supplies the mapping's inputs in their model order. Any input that is not a Mapping yields
	 * an empty table.
	 */
	class ReorderInputsContentProvider implements IStructuredContentProvider {
		private IDomainUI fDomainUI;

		public ReorderInputsContentProvider(IDomainUI domainUI) {
			super();

			fDomainUI = domainUI;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			List<Object> elements = new ArrayList<Object>();

			// If the input of the contents is a mapping then just return the inputs of that mapping.
			if (inputElement instanceof Mapping) {
				Mapping mapping = (Mapping) inputElement;

				elements.addAll(mapping.getInputs());
			}

			return elements.toArray();
		}
	}

	class ReorderInputsLabelProvider implements ITableLabelProvider {
		protected static final String NAME_TYPE_SEPARATOR = " : "; //$NON-NLS-1$

		protected IDomainUI fDomainUI = null;

		public ReorderInputsLabelProvider(IDomainUI domainUI) {
			fDomainUI = domainUI;
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Text is "name : type". When the display name is null, only the type label is shown.
		 * Elements that are neither designators nor function parameters get null.
		 */
		public String getColumnText(Object element, int columnIndex) {
			IUITypeHandler handler = fDomainUI.getUITypeHandler();

			if (element instanceof MappingDesignator) {
				MappingDesignator designator = (MappingDesignator) element;
				Object input = designator.getObject();

				if (input instanceof EClassifier) {
					// If the feature is declaration designator, we need to know if it was an array or not.
					if (MappingPackage.eINSTANCE.getDeclarationDesignator()
							.isInstance(designator)) {
						DeclarationDesignator declarationDesignator = (DeclarationDesignator) designator;
						Boolean isArray = declarationDesignator.getArray();
						boolean flag = (isArray == null) ? false : isArray
								.booleanValue();

						return handler.getTypeLabel((EClassifier) input, flag);
					} else {
						return ModelUtils.getDisplayName(input, handler);
					}
				} else if (input instanceof EStructuralFeature) {
					// First try to get the refinement in order to get the type for scalar connects
					EStructuralFeature feature = (EStructuralFeature)input;
					
					String str = ModelUtils.getDisplayName(feature, handler);
					String typeLabel = "" ; //$NON-NLS-1$
					
					// The mapping is taken as the container of the designator's parent, and the
					// cast fails if that container is not a Mapping.
					Mapping mapping = (Mapping) designator.getParent().eContainer(); // Parent's parent is the mapping
					Transform transform = new Transform( fDomainUI, mapping );  
					// Kind 1 is treated as a semantic refinement. Only scalar contents set the
					// type from the feature's own type, without the array form.
					if( transform.getKind() == 1 ) {
						SemanticRefinement refinement = (SemanticRefinement)transform.create();

						// The display of the type can depend on the type of the refinement
						
						// If the parent is connected via scalar semantic connect, the type is determined by the child
						// If the parent is connected via a delta object it determined by the grandparent
						// If the parent is an array, the type is the array element's type
						// Otherwise the type is the array's type
						
						if( ValidatorUtils.hasScalarConents( refinement ) ) {
							typeLabel = handler.getTypeLabel( feature.getEType(), false );
						}
					}
					
					// If there is no type, try to get it from the parent
					if( typeLabel == null || "".equals( typeLabel )) {
						MappingDesignator parentDesignator = DisplayUtils.getDisplayDesignator( designator) ;
						
						if( MappingPackage.eINSTANCE.getDeclarationDesignator().isInstance( parentDesignator )) {
							DeclarationDesignator dd = (DeclarationDesignator)parentDesignator ;
							Boolean array = dd.getArray() ;
												
							typeLabel = handler.getTypeLabel( feature.getEType(), (array == null) ? false : array.booleanValue() ) ;
						}
						
						// If the parent's parent was an array, then the display type should be the array element's type, otherwise
						// it is the array's type
						try {
							// Only a parse check. The value is discarded, and an index that is not
							// numeric, including null, leads to the catch.
							Integer.valueOf( parentDesignator.getIndex() ) ;
							typeLabel = handler.getTypeLabel( feature.getEType(), false ) ;
							
						} catch( NumberFormatException e ) {
							// Default to the array type
							typeLabel = ModelUtils.getDisplayType( feature, handler );
						}
					}
					
					return (str == null) ? typeLabel : str + NAME_TYPE_SEPARATOR
							+ typeLabel;
				}
			} else if (element instanceof IFunctionParameter) {
				IFunctionParameter param = (IFunctionParameter)element ;
				
				String str = param.getName() ;
				String typeLabel = DisplayUtils.getType( fDomainUI, element) ;
				
				return (str == null) ? typeLabel : str + NAME_TYPE_SEPARATOR
						+ typeLabel;
			} 

			return null;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Display Utils encapsulates methods for computing the type labels shown for inputs
	 */
	static class DisplayUtils {
		/**
		 * Appended to a function parameter's type label when the parameter is an array, for
		 * example "string [ ]".
		 */
		protected static final String ARRAY_LABEL = " [ ]" ; //$NON-NLS-1$
		
		/**
		 * Private constructor as this is a static-utils class
		 */
		private DisplayUtils() {}

		/**
		 * 
		 * Return the type of the element
		 * 
		 */
		static String getType( IDomainUI domainUI, Object element ) {
			String retval = "" ; //$NON-NLS-1$
			IUITypeHandler handler = domainUI.getUITypeHandler() ;
			
			if (element instanceof MappingDesignator) {
				MappingDesignator designator = (MappingDesignator)element;
				Object input = designator.getObject();

				if (input instanceof EClassifier) {
					// If the feature is declaration designator, we need to know if it was an array or not.
					if (MappingPackage.eINSTANCE.getDeclarationDesignator()
							.isInstance(designator)) {
						DeclarationDesignator declarationDesignator = (DeclarationDesignator) designator;
						Boolean isArray = declarationDesignator.getArray();
						boolean flag = (isArray == null) ? false : isArray
								.booleanValue();

						retval = handler.getTypeLabel((EClassifier) input, flag);
					} else {
						retval = ModelUtils.getDisplayName(input, handler);
					}
				} else if (input instanceof EStructuralFeature) {
					EStructuralFeature feature = (EStructuralFeature)input ;
					
					String typeLabel = "" ; //$NON-NLS-1$
					
					Mapping mapping = (Mapping) designator.getParent().eContainer(); // Parent's parent is the mapping
					Transform transform = new Transform( domainUI, mapping );  
					if( transform.getKind() == 1 ) {
						SemanticRefinement refinement = (SemanticRefinement)transform.create();

						// The display of the type can depend on the type of the refinement
						
						// If the parent is connected via scalar semantic connect, the type is determined by the child
						// If the parent is connected via a delta object it determined by the grandparent
						// If the parent is an array, the type is the array element's type
						// Otherwise the type is the array's type
						
						if( ValidatorUtils.hasScalarConents( refinement ) ) {
							typeLabel = handler.getTypeLabel( feature.getEType(), false );
						}
					}
					
					// If there is no type, try to get it from the parent
					if( typeLabel == null || "".equals( typeLabel )) { //$NON-NLS-1$
						MappingDesignator parentDesignator = getDisplayDesignator( designator) ;
						
						if( MappingPackage.eINSTANCE.getDeclarationDesignator().isInstance( parentDesignator )) {
							DeclarationDesignator dd = (DeclarationDesignator)parentDesignator ;
							Boolean array = dd.getArray() ;
												
							typeLabel = handler.getTypeLabel( feature.getEType(), (array == null) ? false : array.booleanValue() ) ;
						}
						
						// If the parent's parent was an array, then the display type should be the array element's type, otherwise
						// it is the array's type
						try {
							Integer.valueOf( parentDesignator.getIndex() ) ;
							typeLabel = handler.getTypeLabel( feature.getEType(), false ) ;
							
						} catch( NumberFormatException e ) {
							// Default to the array type
							typeLabel = ModelUtils.getDisplayType( feature, handler );
						}
					}
					retval = typeLabel ;
				}
		
			} 
			else if( element instanceof IFunctionParameter ) {
				IFunctionParameter funcParam = (IFunctionParameter)element ;
				EClassifier type = funcParam.getType();
				String typeLabel = ModelUtils.getDisplayName( type, handler );
				String arrayLabel = "" ; //$NON-NLS-1$
				
				if( funcParam.isArray()) {
					arrayLabel = ARRAY_LABEL ;
				}
				
				retval = typeLabel + arrayLabel ;
			}
			
			return retval ;
		}
		
		
		/**
		 * Method to determine the mapping designator associated to this one or its parent that should be used for display purposes
		 */
		static MappingDesignator getDisplayDesignator( MappingDesignator designator ) {
			Boolean delta = designator.getIsParentDelta() ;
			
			try {
				Integer.valueOf( designator.getIndex() ) ;
				return designator ;
			} catch( NumberFormatException e ) {
				if( delta != null && delta ) {
					return getDisplayDesignator( designator.getParent()) ;
				}
				
				else {
					return designator ;
				}
			}
		}
	}
	
	protected void addDisposeListener(Composite comp) {
		// Model listeners are removed when the section's composite goes away, so events do not
		// reach disposed widgets.
		comp.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent evt) {
				removeModelListeners();
			}
		});
	}
	

	
	/**
	 * Get the mapping editor - useful for commands
	 */
	AbstractMappingEditor getEditor() {
		// Returns null when there is no part. The reorder command receives that null editor as is.
		return (getPart() != null) ? (AbstractMappingEditor)getPart().getAdapter( AbstractMappingEditor.class)
				: null ;
	}
	
	protected String getContextHelpId() {
		return "com.ibm.etools.sfm.fmap0008" ; //$NON-NLS-1$
	}


}
