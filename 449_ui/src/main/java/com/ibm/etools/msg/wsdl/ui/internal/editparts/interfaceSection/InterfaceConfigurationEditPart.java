/*
 * Shows a port type's name, namespace and WSDL file location as a three-row, read-only table of
 * label and value cells. createFigure builds the table inside a vertical container and returns the
 * container. getContentPane exposes the table so the children returned by getModelChildren are
 * placed into it. The model must be an InterfaceConfiguration; the values are read from it each
 * time the children are rebuilt.
 */
package com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection;

import com.ibm.etools.msg.wsdl.ui.IEGraphicsUtils;
import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.commom.ConfigurationTableLineRenderer;
import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;
import com.ibm.wbit.visual.editor.table.TableLabel;
import com.ibm.wbit.visual.editor.table.TableLineRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLPackage;

/**
 * An edit part showing the interface name, namespace and location
 * of a port type in a read-only table.
 *
 */
public class InterfaceConfigurationEditPart extends AbstractGraphicalEditPart {
	
	protected TableFigure table;
	protected TableLineRenderer tableLineRenderer;
	protected Adapter adapter;
	
	/**
	 * Constructor
	 */
	public InterfaceConfigurationEditPart(PortType portType) {
		// The port type argument is not stored; the model is obtained through getModel().
		super();
	}

	/**
	 * (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 *    
	 */
	protected IFigure createFigure() {
		IFigure containerFigure = new Figure();
		// A vertical layout with 45 pixels between children, stretching them to the container's
		// width.
		ToolbarLayout layout = new ToolbarLayout(false);
		layout.setSpacing((int) 45);
		layout.setStretchMinorAxis(true);
		containerFigure.setLayoutManager(layout);
		
		table = new TableFigure();
		// The renderer is created once and reused if the figure is created again.
		if (tableLineRenderer == null) {
			tableLineRenderer = new ConfigurationTableLineRenderer(table);
			((ConfigurationTableLineRenderer)tableLineRenderer).setLineColor(IEGraphicsUtils.getGraphicsProvider().getColor("table_line.com.ibm.wbit.visual.editor",0));
		}
		table.setLineRenderer(tableLineRenderer);
		containerFigure.add(table);
		
		return containerFigure;
	}

	
	/**
	 * Children of this edit part are added to the table.
	 * @return the table figure
	 */
	public IFigure getContentPane() {
		return table;
	}

	/**
	 * (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createEditPolicies()
	 *    
	 */
	protected void createEditPolicies() {
		// No edit policies are needed.
	}
	
	/**
	 * Defines what the valid model children are for this edit part
	 */
	protected List<Object> getModelChildren() {
		// Each row places a label in column 0 and a read-only value in column 1, addressed by
		// TableCellRange(row, column); the table must already exist, because updateTableSize
		// writes to it.
		List<Object> editpartChildren = new ArrayList<Object>();		
		
		// size of our table. This may be variable if you need to add/remove rows
		// or columns dynamically
		int rowCount = 3;
		updateTableSize(rowCount);

		Object continuationLayoutConstraint = null; // often used when columns/rows span more than one cell
		TableLabel label0  = new TableLabel(IEMessages.InterfaceEditor_InterfaceSection_interfaceName);
		label0.setCellRange(new TableCellRange(0,0));
		editpartChildren.add(label0);	
		CommonTextWrapper namespaceTextWrapper = new InterfaceNameTextWrapper(getModelObject().getPortType(),WSDLPackage.eINSTANCE.getPortType_QName());
		namespaceTextWrapper.setReadOnly(true);
		// A container wrapper is a wrapper to help manage text filters and verifiers
		ContainerWrapper container = new ContainerWrapper(namespaceTextWrapper); 
		container.setLayoutConstraint(new TableCellRange(0,1));
		editpartChildren.add(container);
		
		TableLabel labelOne  = new TableLabel(IEMessages.InterfaceEditor_InterfaceSection_interfaceNamespace);
		labelOne.setCellRange(new TableCellRange(1,0));
		editpartChildren.add(labelOne);

		CommonTextWrapper namespaceTextWrapTwo = new InterfaceNamespaceTextWrapper(getModelObject().getPortType(),WSDLPackage.eINSTANCE.getPortType_QName());
		namespaceTextWrapTwo.setReadOnly(true);
		ContainerWrapper container2 = new ContainerWrapper(namespaceTextWrapTwo); 
		container2.setLayoutConstraint(new TableCellRange(1,1));
		editpartChildren.add(container2);
		
		TableLabel label2  = new TableLabel(IEMessages.InterfaceConfigurationEditPart_location); 
		label2.setCellRange(new TableCellRange(2,0));
		editpartChildren.add(label2);
		
		// The location is captured once as a string, so the value cell shows the path from when
		// the children were built, not a live value.
		final String location = this.getModelObject().getWsdlFile().getFullPath().toString();
		CommonTextWrapper textWrap3 = new CommonTextWrapper(getModelObject().getPortType(),WSDLPackage.eINSTANCE.getPortType_QName()) {
			public String getText(){
				return location;
			}
		};
		textWrap3.setReadOnly(true);
		ContainerWrapper container3 = new ContainerWrapper(textWrap3);
		container3.setLayoutConstraint(new TableCellRange(2,1));
		editpartChildren.add(container3);
		
		return editpartChildren;
	}

	
	protected InterfaceConfiguration getModelObject() {
		return (InterfaceConfiguration) getModel();
	}

	/**
	 * Sets every row height and every column width to -1; a rowCount of 0 or less leaves row
	 * heights unchanged, while four column widths are always set.
	 */
	protected void updateTableSize(int rowCount) {
		if (rowCount > 0) {
			int[] heights = new int[rowCount];
			Arrays.fill(heights, -1);
			table.setHeightOfRows(heights);
		}
		
		int columnCount = 4;
		int[] widths = new int[columnCount];
		Arrays.fill(widths, -1);
		table.setWidthOfColumns(widths);
	}
	
	/**
	 * run reaches the editor through the enclosing edit part's model, so that model must be an
	 * InterfaceConfiguration with a non-null editor.
	 */
	class RefactoringAction extends Action implements IAction {
		
		public RefactoringAction(){
		}	

		public void run() {
			InterfaceEditor interfaceEditor = ((InterfaceConfiguration)getModel()).getInterfaceEditor();
			interfaceEditor.getSite().getShell();
		}
	}
	/**
	 * Same lookup as RefactoringAction: run needs an InterfaceConfiguration model with a non-null
	 * editor.
	 */
	class RefactoringNSAction extends Action implements IAction {
		
		public RefactoringNSAction(){
		}	

		public void run() {
			InterfaceEditor interfaceEditor = ((InterfaceConfiguration)getModel()).getInterfaceEditor();
			interfaceEditor.getSite().getShell();
		}
	}

	
}
