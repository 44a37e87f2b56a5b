/*
 * Section that lists converted display files in a three-column table: a compile-state icon, a
 * convert-state icon, and a library/file(member) name. The table's input is the editor's StatInfo,
 * whose DSPF vector supplies the rows through the nested content provider; the nested label
 * provider maps each state to an icon. Selecting a row sends the first selected element to the
 * page, to the record section and to the error section. The constructor loads three icons, dispose
 * releases them, and an activated hyperlink opens keyword help.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.help.ShowHelp;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.stats.forms.IHyperlinkListener;
import com.ibm.etools.webfacing.editor.stats.model.StatInfo;
import com.ibm.etools.webfacing.log.parser.DSPFErrorInfo;
import com.ibm.etools.webfacing.log.parser.LogError;
import com.ibm.etools.webfacing.messages.Editor;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Vector;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * DSPF Section.
 */
@SuppressWarnings("unchecked")
public class CvtDspfSection
	extends StatFormSection
	implements IHyperlinkListener, IModelListener
{

	public static final String COPYRIGHT =
		"\u00A9 Copyright Example Corporation 1999-2006."; //$NON-NLS-1$

	/**
	 * These sections receive the selected table element through initialize each time the selection
	 * changes.
	 */
	private CvtRecordSection recordPage;
	private ErrorSection errPage;

	// jfaces
	private TableViewer dspfTable;
	
    /**
     * Icons loaded in the constructor and disposed in dispose; the label provider returns them for
     * the two state columns.
     */
    private Image errorImage;
    private Image warnImage;
    private Image okImage;
    
    class DSPFTableContentProvider implements IStructuredContentProvider
    {
        /**
         * Fallback row text. The constructor replaces it with the localized message when that
         * lookup succeeds and gives a non-null value.
         */
        private String NON_CONVERTED = "None converted."; //$NON-NLS-1$
        
        public DSPFTableContentProvider() {
            String tmp = null;

            // get the localized string
            try
            {
                tmp = WebFacingView.WebFacing_edit_info1;
            }
            catch (Exception e)
            {
                WFTrace.logError(
                    "CvtDspfSection.ContentProvider()", //$NON-NLS-1$
                    e);
            }

            if (tmp != null)
            {
                NON_CONVERTED = tmp;
            }

        }

        /**
         * A non-StatInfo input or a null vector gives an empty table. An empty vector gives one
         * placeholder row holding the none-converted text. Otherwise there is one row per
         * DSPFErrorInfo in the vector.
         */
        public Object[] getElements(Object parent) {
            if (parent instanceof StatInfo){
                StatInfo sInfo = (StatInfo)parent;           
                if (sInfo != null){
                    Vector v = sInfo.getDSPFInfos();
                    if (v != null) {
                        if (v.size() == 0) {
                            Object[] o = {NON_CONVERTED};                                              
                            return o;
                        }
                        return v.toArray();
                    }
                }
            }          
            return new Object[0];                     
        }
        public void dispose() {
        }
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }
    }

    
    /**
     * TableLabelProvider
     *
     */
    class TableLabelProvider
        extends LabelProvider
        implements ITableLabelProvider
    {
        /**
         * Only column 2 has text. For a DSPFErrorInfo it reads lib/srcpf(mem), so library A, file
         * B and member C give "A/B(C)". A String row, the placeholder, shows itself, and every
         * other cell gets a single space.
         */
        public String getColumnText(Object obj, int index) {
                                                 
            if(obj instanceof DSPFErrorInfo && index == 2){
                DSPFErrorInfo d = (DSPFErrorInfo)obj;            
                String tmp = d.libName + "/"; //$NON-NLS-1$
                tmp = tmp.concat(d.srcpfName);
                tmp = tmp.concat("(" + d.memName  + ")"); //$NON-NLS-1$ //$NON-NLS-2$
                return tmp;
            }
            else if (obj instanceof String && index == 2){
                String s = (String)obj;            
                return s;                
            }            
            else{
                return " ";           //$NON-NLS-1$
            }            
        }

        /**
         * Column 0 shows the compile state and column 1 the convert state. ERROR maps to the error
         * icon, INFO to the warning icon, and any other non-null state to the ok icon, ignoring
         * case. A null state, another column or a non-DSPFErrorInfo row gets no image.
         */
        public Image getColumnImage(Object obj, int index) {
            if (index == 0 && obj instanceof DSPFErrorInfo){              
                DSPFErrorInfo d = (DSPFErrorInfo)obj;                        
                String im = d.compileState;
                if (im == null)
                    return null;                                                        
                if (im.equalsIgnoreCase(LogError.ERROR)){
                    return errorImage;
                }
                else if (im.equalsIgnoreCase(LogError.INFO)){
                    return warnImage;                  
                }
                else{
                    return okImage;
                }                 
            }
            else if (index == 1 && obj instanceof DSPFErrorInfo){
                DSPFErrorInfo d = (DSPFErrorInfo)obj;               
                String im = d.convertState;              
                if (im == null)
                    return null;                                                        
                if (im.equalsIgnoreCase(LogError.ERROR)){
                    return errorImage;
                }
                else if (im.equalsIgnoreCase(LogError.INFO)){
                    return warnImage;                  
                }
                else{
                    return okImage;
                }
            }                      
            else{
                return null;
            }
        }
    }
    

	public CvtDspfSection(
        ManifestDSPFLogPage page,
        CvtRecordSection rpage,
        ErrorSection epage)
	{
		super(page);
		
		this.recordPage = rpage;
		this.errPage = epage;
		
        // These images are released in dispose, so the table must not be painted again after the
        // section is disposed.
        warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif");
        errorImage= WebFacingImagePlugin.getImageObject("error_obj.gif");		
        okImage = WebFacingImagePlugin.getImageObject("ok_st_obj.gif");        
		
		setHeaderText(Editor.DspfSection_title);
		setDescription(Editor.CvtDspfSection_desc);
		// register as listener with editor
		getFormPage().getEditor().addListener(this);						        
	}

	/**
	 *createClient
	 */
	public Composite createClient(Composite parent, FormWidgetFactory factory)
	{
        Composite container = factory.createComposite(parent);		  
        GridData g = new GridData(GridData.FILL_BOTH);			
        container.setLayoutData(g);
        
		GridLayout layout = new GridLayout();
		layout.marginWidth = 2;
		layout.horizontalSpacing = 1;
		container.setLayout(layout);
		
        // FULL_SELECTION lets a click anywhere in a row select the whole row.
        Table table = factory.createTable(container, SWT.FULL_SELECTION);
        
		TableLayout tlayout = new TableLayout();
        TableColumn tableColumn1 = new TableColumn(table, SWT.NONE);
        TableColumn tableColumn2 = new TableColumn(table, SWT.NONE);        
		TableColumn tableColumn3 = new TableColumn(table, SWT.NONE);		
		// Two narrow icon columns and one wide text column, matching the label provider's indexes:
		// 0 and 1 for icons, 2 for text.
		tableColumn1.setWidth(20);
        tableColumn2.setWidth(20);
		tableColumn3.setWidth(250);		
		table.setLayout(tlayout);
		table.setToolTipText(Editor.CvtDspfSection_text1);

		// The viewer only fills rows once initialize sets its input, which runs the content
		// provider's getElements.
		dspfTable = new TableViewer(table);
		dspfTable.setContentProvider(new DSPFTableContentProvider());
		dspfTable.setLabelProvider(new TableLabelProvider());
		 
		factory.paintBordersFor(container);
				
        // update the record and error sections when a display file is selected
        dspfTable.addSelectionChangedListener(new ISelectionChangedListener() {				  	        
			// Only the first selected element is passed on. With an empty selection, item is null
			// and is still handed to both sections.
			public void selectionChanged(SelectionChangedEvent event) {
                Object item = ((IStructuredSelection) event.getSelection())
                        .getFirstElement();			
                fireSelectionNotification(item);
                getFormPage().setSelection(event.getSelection());
                recordPage.initialize(item);
                errPage.initialize(item);                                                    
                }
        });
        
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        // A fixed height hint of 150 keeps the table from growing with the number of rows.
        gd.heightHint = 150;
        table.setLayoutData(gd);
        
		return container;
		
	}

	/**
	 * dispose
	 */
	public void dispose()
	{
        // Releases the three icons loaded in the constructor; the label provider must not be asked
        // for images after this.
        okImage.dispose();
        warnImage.dispose();
        errorImage.dispose();
	}

	/**
	 * initialize
	 */
	public void initialize(Object input)
	{
        // The argument is ignored; the table always reloads from the editor's current StatInfo.
        StatInfo sInfo = getFormPage().getEditor().getStats().getStatInfo();   
        dspfTable.setInput(sInfo);                    	                        
	}

	/**
	 * linkActivated
	 * @see IHyperlinkListener#linkActivated(Control)
	 */
	public void linkActivated(Control linkLabel)
	{
        // Opens keyword help no matter which link fired.
        ShowHelp hlp = new ShowHelp();
        hlp.startHelp(ShowHelp.KEYWORD_HELP);
    }

	public void linkEntered(Control linkLabel)
	{
	}

	public void linkExited(Control linkLabel)
	{
	}

    public void setFocus() {
        // The refresh runs after the focus change so the rows are re-read from the current input.
        dspfTable.getTable().setFocus();
        dspfTable.refresh();
    }

}
