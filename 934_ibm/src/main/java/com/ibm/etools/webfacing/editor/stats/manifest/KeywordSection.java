/*
 * Lists the keywords of a display file in a one-column table, with icons for supported and
 * partially supported keywords and a legend below. The input is an IDDSFile; on each refresh the
 * content provider builds a DSPF model from it and from the statistics file that getStatFile
 * locates through the editor. When a file has no keywords a single localized message row is shown
 * instead. Activating a hyperlink opens keyword help. createClient must run before initialize or
 * setFocus, since both use libraryTable.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.help.ShowHelp;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.editor.stats.IModelListener;
import com.ibm.etools.webfacing.editor.stats.StatFormSection;
import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.stats.forms.IHyperlinkListener;
import com.ibm.etools.webfacing.editor.stats.model.DSPF;
import com.ibm.etools.webfacing.editor.stats.model.Keyword;
import com.ibm.etools.webfacing.messages.Editor;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class KeywordSection extends StatFormSection  implements IHyperlinkListener, IModelListener {

public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1999-2005 all rights reserved"; //$NON-NLS-1$
    
private TableViewer libraryTable;
private Image suppImage;
private Image psuppImage;

/**
 * Content for table
 */
class KeywordTableContentProvider implements IStructuredContentProvider {

	/**
	 * English default, replaced by the localized message when the lookup returns non-null without
	 * throwing.
	 */
	private String NOT_CONVERTED = "Not converted.";
	
	public KeywordTableContentProvider() {
		String tmp = null;
		try {
			tmp = WebFacingView.WebFacing_edit_info2; 
		} catch (Exception e) {
			WFTrace.logError("CvtDspfSection.ContentProvider()",e);//$NON-NLS-1$
		}
		if(tmp != null)
		{
			NOT_CONVERTED = tmp;
		}
	}
	
	/**
	 * Builds a fresh DSPF model on every call; a null keyword list gives no rows, while an empty
	 * one gives one message string that the label provider prints as is.
	 */
	public Object[] getElements(Object parent) {
		if ( (parent instanceof IDDSFile) == true ) {
			IDDSFile kInfo = (IDDSFile)parent;
			if(kInfo != null)
			{
				DSPF kDSPF = new DSPF(kInfo,getStatFile());
				Vector v = kDSPF.getKeywords();
				if(v != null)
				{
					if(v.size() == 0)
					{
						Object[] o = {NOT_CONVERTED};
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
 * Table label provider
 */
class TableLabelProvider extends LabelProvider
	implements ITableLabelProvider {

	private String NOT_CONVERTED = "Not converted.";
	
	public TableLabelProvider() {
		String tmp = null;
		try {
			tmp = WebFacingView.WebFacing_edit_info2; 
		} catch (Exception e) {
			WFTrace.logError("CvtDspfSection.ContentProvider()",e);//$NON-NLS-1$
		}
		if(tmp != null)
		{
			NOT_CONVERTED = tmp;
		}
	}
	
	/**
	 * A Keyword in column 0 shows its name and a String row shows itself; anything else, including
	 * a Keyword in another column, shows the not-converted message.
	 */
	public String getColumnText(Object obj, int index) {
		if ( (obj instanceof Keyword) && (index == 0) ) {
			Keyword k = (Keyword)obj;
			return k.getName();
		}
		if(obj instanceof String)
		{
			String s = (String)obj;
			return s;
		}
		return NOT_CONVERTED;
	}
	
	/**
	 * The icon is chosen by comparing the keyword's kind, ignoring case, with the partial and
	 * supported constants; a null or other kind gets no icon.
	 */
	public Image getColumnImage(Object obj, int index) {
		if((index == 0) && (obj instanceof Keyword))
		{
			Keyword k = (Keyword)obj;
			String im = k.getImage();
			if(im == null)
			{
				return null;
			}
			if(im.equalsIgnoreCase(Keyword.KIND_PARTIAL))
			{
				return psuppImage;
			}
			if(im.equalsIgnoreCase(Keyword.KIND_SUPPORTED))
			{
				return suppImage;
			}
		}
		return null;
	}
}

public KeywordSection(ManifestKeywordPage page) {
	super(page);
	setHeaderText(Editor.KeywordSection_title); 
	setDescription(Editor.KeywordSection_desc); 

	// The kind constants double as image keys, so table icons and legend icons match.
	psuppImage = WebFacingImagePlugin.getImageObject(Keyword.KIND_PARTIAL);
	suppImage = WebFacingImagePlugin.getImageObject(Keyword.KIND_SUPPORTED);
	
	getFormPage().getEditor().addListener(this);
}

public Composite createClient(Composite parent, FormWidgetFactory factory) {
	
	// CONTAINER
	Composite container = factory.createComposite(parent);
	GridData g = new GridData(GridData.FILL_BOTH);
	container.setLayoutData(g);
	GridLayout layout = new GridLayout();
	layout.marginWidth = 2;
	layout.horizontalSpacing = 2;
	container.setLayout(layout);
	
	// TABLE
	Table table = factory.createTable(container, SWT.FULL_SELECTION);
	
	// LAYOUT
	TableLayout tlayout = new TableLayout();
	TableColumn tableColumn = new TableColumn(table, SWT.NONE);
	tableColumn.setText("Point Name"); 
	// A single column with weight 100 spans the full table width and stays resizable.
	ColumnLayoutData cLayout = new ColumnWeightData(100, true);
	tlayout.addColumnData(cLayout);
	table.setLayout(tlayout);

	libraryTable = new TableViewer(table);
	libraryTable.setContentProvider(new KeywordTableContentProvider());	
	libraryTable.setLabelProvider(new TableLabelProvider());
	factory.paintBordersFor(container);

	//set grid data for table
	GridData gd = new GridData(GridData.FILL_HORIZONTAL 
			| GridData.GRAB_HORIZONTAL);
	gd.heightHint = 250;
	table.setLayoutData(gd);

	// KEY
	
	Composite cont = factory.createComposite(container);
	GridData gdd = new GridData(GridData.FILL_BOTH);
	cont.setLayoutData(gdd);
	GridLayout layout1 = new GridLayout();
	layout1.numColumns = 2;
	layout1.marginWidth = 0;
	layout1.verticalSpacing = 0;
	layout1.horizontalSpacing = 1;
	cont.setLayout(layout1);
	Label label = factory.createLabel(cont, " "); 
	label.setImage(suppImage);
	label = factory.createLabel(cont, Editor.KeywordSection_text2); 
	label = factory.createLabel(cont, " "); 
	label.setImage(psuppImage);
	label = factory.createLabel(cont,Editor.KeywordSection_text3); 
	label = factory.createLabel(cont,""); 
	label = factory.createLabel(cont,Editor.KeywordSection_text4); 
	
	return container;
}

public void dispose() {
	suppImage.dispose();
	psuppImage.dispose();
}

/**
 * Refreshing after setting input reruns getElements and rebuilds the keyword model.
 */
public void initialize(Object input) {
	libraryTable.setInput(input);	
	libraryTable.refresh();
}

/**
 * Every link opens the same keyword help, whichever control was activated.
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
 * Refreshing here rebuilds the DSPF model each time the section gains focus.
 */
public void setFocus() {
	libraryTable.getTable().setFocus();
	libraryTable.refresh();	
}

/**
 * Looked up through the editor's statistics on every call; the content provider passes it to each
 * new DSPF.
 */
public IFile getStatFile() {
	return getFormPage().getEditor().getStats().getDSPFInfo().findStatFile();
}
}
