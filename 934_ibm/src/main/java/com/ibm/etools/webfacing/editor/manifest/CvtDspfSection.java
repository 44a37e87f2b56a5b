/*
 * Lists the converted display files from the editor's statistics in a three-column table: a
 * compile-state icon, a convert-state icon, and the source location as text. initialize hands the
 * editor's StatInfo to the table viewer. The viewer's content provider supplies the DSPF entries,
 * and its label provider turns each one into icons and text. Selecting a row passes the item to
 * selection listeners, the form page, then the record and error sections, which re-initialize for
 * it. The three state images are loaded in the constructor and released in dispose.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.help.ShowHelp;
import com.ibm.etools.webfacing.editor.IModelListener;
import com.ibm.etools.webfacing.editor.StatFormSection;
import com.ibm.etools.webfacing.editor.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.forms.IHyperlinkListener;
import com.ibm.etools.webfacing.editor.model.StatInfo;
import com.ibm.etools.webfacing.log.parser.DSPFErrorInfo;
import com.ibm.etools.webfacing.log.parser.LogError;

import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Section listing the converted display files, part of the Manifest editor.
 */
public class CvtDspfSection extends StatFormSection
  implements IHyperlinkListener, IModelListener {
  
        /**
         * Turns a StatInfo into table rows and supplies a message row when no display file was
         * converted.
         */
        class DSPFTableContentProvider implements IStructuredContentProvider {
      	/**
      	 * This English default is kept when the webfacingview bundle or its key cannot be loaded;
      	 * the failure is logged and construction continues.
      	 */
      	private String NON_CONVERTED ="None converted.";
      	
      	public DSPFTableContentProvider() {
      		String tmp = null;
      		try {
      			ResourceBundle ress =
      					WebFacingPlugin.loadResourceBundle("webfacingview");
      			tmp = ress.getString("WebFacing.edit.info1");
      		}
      		catch (Exception e) {WFTrace.logError("CvtDspfSection.ContentProvider()",e);}
      		if (tmp!= null)NON_CONVERTED = tmp;
      	}
          /**
           * Any input other than a StatInfo, or one without a DSPF vector, gives an empty array.
           * An empty vector gives one row holding the NON_CONVERTED string, so the table shows a
           * message instead of nothing. Otherwise each vector element becomes one row.
           */
          public Object[] getElements(Object parent) {
            Object o[] = null;
            if (parent instanceof StatInfo){
              StatInfo sInfo = (StatInfo) parent;
              if (sInfo!= null) {
                Vector v = sInfo.getDSPFInfos();
                if (v != null) {
                  if (v.size() ==0 ) {
              		  o = new Object[1];
              		  o[0] = NON_CONVERTED;
              		  return o;
                  } else {
                    return v.toArray();
                  }
                }
              }
            }
            // Never return null
            return new Object[0];
          }
          public void dispose() {
          }
          public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
          }
        }

        /**
         * Declared static, so it reaches the section's images through the reference passed in
         * rather than through an enclosing instance.
         */
        static class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
          private final CvtDspfSection section;
          
          TableLabelProvider(CvtDspfSection section)
          {
            this.section = section;
          }
          /**
           * Only column 2 carries text. A DSPFErrorInfo with library LIB, source file SRC and
           * member MEM shows "LIB/SRC(MEM)", the placeholder string is shown as it is, and every
           * other cell gets a single space.
           */
          public String getColumnText(Object obj, int index) {
              if ( obj instanceof DSPFErrorInfo && index == 2 ) {
                DSPFErrorInfo d = (DSPFErrorInfo)obj;
                String tmp = d.libName+"/";
                tmp = tmp.concat(d.srcpfName);
                tmp = tmp.concat("("+d.memName+")");
                return tmp;
              }
              else if ( obj instanceof String && index == 2 ) {
                String s = (String) obj;
                return s;
              }
              return " ";
          }
          public Image getColumnImage(Object obj, int index) {
            // Column 0 maps compileState to an icon. The placeholder row is not a DSPFErrorInfo
            // and, like a null state, gets no icon.
            if ( index == 0 )   // compile state
            {
              if (!(obj instanceof DSPFErrorInfo))
                return null;
              
              DSPFErrorInfo d = (DSPFErrorInfo)obj;
              String im = d.compileState;
              if (im==null )
            	  return null;
              // The comparison ignores case: an ERROR state gives the error icon, an INFO state
              // the warning icon, and any other non-null state the ok icon.
              if ( im.equalsIgnoreCase(LogError.ERROR))
                return section.errorImage;
              else if ( im.equalsIgnoreCase(LogError.INFO))
                return section.warnImage;
              return section.okImage;
            }
            // Column 1 applies the same mapping to convertState; column 2 and beyond get no image.
            if ( index == 1 )   // convert state
            {
              if (!(obj instanceof DSPFErrorInfo))
                return null;
              
              DSPFErrorInfo d = (DSPFErrorInfo)obj;
              String im = d.convertState;
              if (im==null )
            	  return null;
              if ( im.equalsIgnoreCase(LogError.ERROR))
                return section.errorImage;
              else if ( im.equalsIgnoreCase(LogError.INFO))
                return section.warnImage;
              return section.okImage;
            } return null;  
          }
        }

        /**
         * The record and error sections re-initialized with each selected row.
         */
        private CvtRecordSection recordPage;
        private ErrorSection errPage;
        private FormWidgetFactory factory;
        private TableViewer dspfTable;
        private Button newButton, downButton, upButton;
        private Image warnImage, errorImage, okImage;
        
        
        /**
         * Create this section object.
         *
         * @param page  the form page element
         */
        public CvtDspfSection(ManifestDSPFLogPage page, CvtRecordSection rpage, ErrorSection epage) {
              super(page);
              recordPage = rpage;
              errPage = epage;
              // Loaded here so they exist before createClient attaches the label provider that
              // returns them.
              warnImage = WebFacingImagePlugin.getImageObject("warning_obj.gif");
              errorImage = WebFacingImagePlugin.getImageObject("error_obj.gif");
              okImage = WebFacingImagePlugin.getImageObject("ok_st_obj.gif");
              
              setHeaderText("DSPF's");
              setDescription(getFormPage().getEditor().
            		  getResourceBundle().getString("CvtDspfSection.desc")); //$NON-NLS-1$
              // Registers with the editor as a model listener.
              getFormPage().getEditor().addListener(this);
        }
        
        
        public Composite createClient(Composite parent, FormWidgetFactory factory) {
              this.factory = factory;
              
              Composite container = factory.createComposite(parent);
              GridData g = new GridData(GridData.FILL_BOTH);
              container.setLayoutData(g);
              GridLayout layout = new GridLayout();
              layout.marginWidth = 2;
              layout.horizontalSpacing = 1;
              container.setLayout(layout);
              
              // Column widths of 16, 16 and 250 pixels match the label provider's indexes: two
              // icon columns, then the text column.
              Table table = factory.createTable(container, SWT.FULL_SELECTION);
        	  TableLayout tlayout = new TableLayout();
        	  TableColumn tableColumn1 = new TableColumn(table, SWT.NONE);
        	  tableColumn1.setWidth(16);
        	  
        	  TableColumn tableColumn2 = new TableColumn(table, SWT.NONE);
        	  tableColumn2.setWidth(16);
        	  
        	  TableColumn tableColumn3 = new TableColumn(table, SWT.NONE);
        	  tableColumn3.setWidth(250);
              
        	  table.setLayout(tlayout);
              table.setToolTipText(getFormPage().getEditor().
            		  getResourceBundle().getString("CvtDspfSection.text1")); //$NON-NLS-1$
              dspfTable = new TableViewer(table);
          
              // The providers are in place before any input, so rows appear only once initialize
              // sets the StatInfo.
              dspfTable.setContentProvider(new DSPFTableContentProvider());
              dspfTable.setLabelProvider(new TableLabelProvider(this));
              
              factory.paintBordersFor(container);
          	((Viewer) dspfTable).addSelectionChangedListener(new ISelectionChangedListener() {
        		public void selectionChanged(SelectionChangedEvent event) {
        			// getFirstElement returns null for an empty selection, and that null is passed
        			// on unchanged to the listeners and both sections.
        			Object item = ((IStructuredSelection)event.getSelection()).getFirstElement();
        			fireSelectionNotification(item);
              getFormPage().setSelection(event.getSelection());
              // The record section is refreshed before the error section.
              recordPage.initialize(item);
              errPage.initialize(item);
          		}
          	});

          	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
          	// A height hint of 150 fixes the table's preferred height while it fills horizontally.
          	gd.heightHint = 150;
        	table.setLayoutData(gd);
          return container;
        }
        
        /**
         * Releases the three images loaded in the constructor; after this the label provider must
         * not draw.
         */
        public void dispose() {
          okImage.dispose();
          warnImage.dispose();
          errorImage.dispose();
        }
        
        
        /**
         * The argument is ignored and the current StatInfo is always read from the editor.
         * setInput makes the viewer query the content provider, so createClient must have created
         * dspfTable first.
         */
        public void initialize(Object input) {
          StatInfo sInfo = getFormPage().getEditor().getStats().getStatInfo();
          dspfTable.setInput(sInfo);
        }
        
        /**
         * Any activated link opens keyword help, whichever control was clicked.
         */
        public void linkActivated(Control linkLabel) {
          ShowHelp hlp = new ShowHelp();
           hlp.startHelp(ShowHelp.KEYWORD_HELP);
        }
        
        public void linkEntered(Control linkLabel) {
        }
        
        public void linkExited(Control linkLabel) {
        }
      
          /**
           * Focuses the underlying table, then refresh asks the providers again so the rows match
           * the current StatInfo contents.
           */
          public void setFocus()
          {
            ((Composite) dspfTable.getTable()).setFocus();
            ((StructuredViewer) dspfTable).refresh();
          }
      }
