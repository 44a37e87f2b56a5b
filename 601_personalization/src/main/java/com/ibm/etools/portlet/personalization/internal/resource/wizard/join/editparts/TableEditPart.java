/*
 * Draws one resource table in the join wizard as a GEF edit part: a scroll pane framed by a
 * TableFrameBorder whose title bar shows the table name and an icon. The model is an
 * IResourceTable, and the children are its domain columns, sorted and wrapped in ColumnEditPart
 * objects that share this part's data model. createFigure measures the table in characters and
 * converts that to pixels with the join control's font, but only when setJoinControl was called
 * before the figure was built. The join lookups read the Joins property from the shared data model
 * and keep the joins whose target or originating table is this table.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.figures.TableFrameBorder;
import com.ibm.etools.portlet.personalization.internal.util.ResourceColumnArrayComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class TableEditPart extends AbstractGraphicalEditPart implements ISQLEditPart  {
    /**
     * Read only in createFigure; when it is still null there, the scroll pane gets no preferred
     * size.
     */
    protected Control joinControl;
    /**
     * Used by both createFigure and getModelChildren, so the measured columns and the child parts
     * are sorted the same way.
     */
    private Comparator resourceColumnComparator = new ResourceColumnArrayComparator();
    private IDataModel dataModel;
    protected Label icon;
 
  public TableEditPart(IDataModel dataModel) {
        super();
        this.dataModel = dataModel;
    }
	@Override
	public IDataModel getStatement() {
		// Expects an SQLRootEditPart ancestor whose model is the statement data model.
		IDataModel selectStatement = (IDataModel) getSQLRootEditPart().getModel();
		return selectStatement;
	}
	
	public EditPart getSQLRootEditPart( ) {
    	EditPart part =  getParent();
    	// Walks up the parent chain until it reaches an SQLRootEditPart or runs out of parents, in
    	// which case null is returned.
    	while (!(part instanceof SQLRootEditPart)  && part != null) {
    		part = part.getParent();
    	}
    	return part;
	}
	@Override
    protected void createEditPolicies() {}
    
	public IFigure getContentPane() {
		// Column figures go into the scroll pane's contents panel rather than the framed pane
		// itself; this cast relies on createFigure returning a ScrollPane.
		return ((ScrollPane)getFigure()).getContents();
	}
	

	protected IFigure createFigure(){
		
		// Sizes are counted in characters first: at least 13 characters wide and 2 rows high.
		int dimensionW =13;
		int dimensionH =2;
        if (getTable()!=null){
            IResourceTable resourceTable  = getTable();
            IResourceColumn[] resourceColumns = resourceTable.getDomainColumns();
            // sort the columns in the table 
            Arrays.sort(resourceColumns, resourceColumnComparator);
            
            // Example: 5 columns, longest column name 20, table name 8, primary table gives a
            // height of 5 rows and a width of 20 + 9 = 29 characters.
            int length = resourceColumns.length;
            if (length > dimensionH){
                dimensionH = length;
            }
            
            //loop through all of the columns to see which has the longest name
            for (int i =0; i<length; i++){
                
                IResourceColumn resourceColumn = resourceColumns[i];
                
                if (resourceColumn.getName().length() > dimensionW){
                    dimensionW = resourceColumn.getName().length();
                }
            }
            if (resourceTable.getName().length() > dimensionW){
                dimensionW = resourceTable.getName().length();
            }
            
            if (resourceTable.isPrimaryTable()){
                dimensionW+=9;
            }
        }

		
		  ScrollPane scrollPane = new ScrollPane();
		  // A narrow 13-pixel vertical bar that scrolls 10 pixels per step and 50 per page.
		  scrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(13, 13));
          scrollPane.getVerticalScrollBar().setStepIncrement(10);
          scrollPane.getVerticalScrollBar().setPageIncrement(50);
            
	        //add a border to the outside of the table
	        Border frameBorder = new TableFrameBorder();
	        scrollPane.setBorder(frameBorder);

	        Panel contents = new Panel();
	        contents.setBorder(new MarginBorder(new Insets(2, 2, 0, 0)));
	        contents.setBackgroundColor(ColorConstants.white);
	        // A vertical flow layout stacks the column figures one per row, 1 pixel apart.
	        FlowLayout flowLayout = new FlowLayout(false);
	        flowLayout.setMajorSpacing(1);
	        flowLayout.setMinorSpacing(0);
	        contents.setLayoutManager(flowLayout);
	        
	        scrollPane.setContents(contents);

	        // setup the sizing of the table from the font of the join control
	        if (joinControl !=null){
	            
	            int widthFactor = 69;
	            int heightFactor = 45;
	            // The GC exists only to read font metrics and is disposed straight away because it
	            // holds a native resource.
	            GC gc = new GC(joinControl);
	            gc.setFont(joinControl.getFont());
	            FontMetrics metrics = gc.getFontMetrics();
	            gc.dispose();
	        
	            // Pixel height is font height times rows plus 45. With a font height of 15 and 5
	            // rows that is 75 + 45 = 120; with an average character width of 7, 29 characters
	            // give 203 + 69 = 272 wide.
	            dimensionH = Dialog.convertHeightInCharsToPixels(metrics, dimensionH);
	            dimensionH += heightFactor;
	        
	            dimensionW = Dialog.convertWidthInCharsToPixels(
	            metrics,
	            dimensionW);
	            dimensionW+=widthFactor;
	            scrollPane.setPreferredSize(dimensionW, dimensionH);
	        }

	        // Sets the title label and icon on the new border right away, before any update call
	        // arrives.
	        refreshTitleBar(scrollPane);
	        return scrollPane;
	
	}

   protected List getModelChildren() {
       IResourceColumn[] columnArray = getTable().getDomainColumns();
       // Same comparator as in createFigure, so the order of the child parts matches the measured
       // column list.
       Arrays.sort(columnArray, resourceColumnComparator);
       int length = columnArray.length;
       ArrayList aList = new ArrayList();
       for (int i=0; i< length; i++){
           
           aList.add(columnArray[i]);
       }
       return aList;
   }
   
   protected IDataModel getDataModel(){
       return dataModel;
   }
	
	protected EditPart createChild(Object model){
		// Each column part gets this table part as owner and the shared data model.
		return new ColumnEditPart(model, this, getDataModel());
	}
	public IResourceTable getTable() {
		return (IResourceTable) getModel();
	}
 
    /**
     * Returns an empty string instead of null so callers can use the result directly.
     */
    String getTableAliasName(){
        String name = getTableAlias().getName();
        if (name==null){
            return "";
        }else{
            return name;
        }
    }

    public IResourceTable getTableAlias(){
       return getTable();
    }
    
    /**
     * The result holds only the data model's primary table, whatever this table is; null is
     * returned when the model is not an IResourceTable.
     */
    List getLeftJoinTables(){
        ArrayList leftJoinTables = new ArrayList();
        Object o = getModel();
        
            if (o instanceof IResourceTable){
                leftJoinTables.add(getDataModel().getProperty("IResourceDataModelProperties.PrimaryTable"));
                return leftJoinTables;
            }
        
        return null;
    }
    /**
     * Collects the joins whose target is this table; callers must handle null, which is returned
     * both when no join matches and when the model is not a table.
     */
    List getRightTableSideJoins(){
        ArrayList joinArrayList = new ArrayList();
        Object o = getModel();
        
            if (o instanceof IResourceTable){
                IResourceTable resourceTable = (IResourceTable)o;
                 
                IJoin[] joins =  (IJoin[])getDataModel().getProperty("ISQLResourceDataModelProperties.Joins");
                for (int i=0; i<joins.length; i++){
                            
                    if (joins[i].getTargetTable().equals(resourceTable)){
                        
                        joinArrayList.add(joins[i]);
                    }
                }
                if (joinArrayList.size()>0){
                    return joinArrayList;
                }
                return null;
            }
        

        return null;
    }

    
    /**
     * Mirrors getRightTableSideJoins but matches on the originating table, with the same null
     * return when nothing matches.
     */
    List getLeftTableSideJoins(){
        
        ArrayList joinArrayList = new ArrayList();
        Object o = getModel();
        
            if (o instanceof IResourceTable){
                IResourceTable resourceTable = (IResourceTable)o;
                 
                IJoin[] joins =  (IJoin[])getDataModel().getProperty("ISQLResourceDataModelProperties.Joins");
                for (int i=0; i<joins.length; i++){
    
                    if (joins[i].getOriginatingTable().equals(resourceTable)){
                        joinArrayList.add(joins[i]);
                        
                    }
                }
                if (joinArrayList.size()>0){
                    return joinArrayList;
                }
                return null;
            }
        

        return null;
    }
    


    
    /**
     * Every child is cast to ColumnEditPart and told about the change; the title is refreshed only
     * when the change is unscoped (null child) or concerns this table.
     */
    public void update(Object parent, Object child){

        List children = getChildren();
        for(int i = 0; i < children.size(); i++){
            ColumnEditPart editPart = (ColumnEditPart)children.get(i);
            editPart.update(parent, child);
        }
        if(child == null || child.equals(getModel()))
            refreshTitleBar();
    }
    
	protected void refreshFromModel(Object prop) {
        refreshTitleBar(getFigure());
    }

    private void refreshTitleBar(){
        refreshTitleBar(getFigure());
    }
    
    /**
     * Label and icon change only when the figure's border is a TableFrameBorder; the icon depends
     * on isPrimaryTable, and the figure is repainted whenever a table is present.
     */
    private void refreshTitleBar(IFigure figure){
        String name = "";
        IResourceTable resourceTable = getTable();
        if (resourceTable !=null){
	        name = resourceTable.getName();
	        if (figure.getBorder() instanceof TableFrameBorder) {
	            TableFrameBorder border = (TableFrameBorder)figure.getBorder();
	            border.setLabel(name);
	            if (resourceTable.isPrimaryTable()){
	              border.setIcon(PznPlugin.getImage("icons/primary_table.gif"));  
	            }else{
	                border.setIcon(PznPlugin.getImage("icons/table.gif"));
	            }
	        }
	        figure.repaint();
        }
    }

    @Override
	protected IFigure getLayer(Object layer) {
        IFigure figure = super.getLayer(layer);
        return figure;
    }


    /**
     * Takes effect only if called before the figure is created, since createFigure is the sole
     * reader.
     */
    public void setJoinControl(Control control){
        joinControl = control;
    }
    public Control getJoinControl(){
        return joinControl;
    }

}
