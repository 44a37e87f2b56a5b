/*
 * Base attribute view for data tags that edits attributes of the selected element fElement through
 * SWT widgets. Subclasses call the create methods to build either a combo or a text field with a
 * browse button for the data object and the data list, plus mediator and scope selectors; the
 * combos are filled from the page's record and record-set nodes. DataModifyListener writes widget
 * text back through the set methods on focus loss or Enter, and empty text removes the attribute.
 * The update methods copy element attributes into the widgets, and overridable getters supply the
 * attribute names.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ListBrowseListener;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.IWdoTagConstants;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

/**
 * An abstract base class for data tag attribute view composite
 */
public abstract class AbstractDataTagsComposite extends WTAttributesComposite {

	/**
	 * Combo editors for the data object and data list; each stays null until its create method
	 * runs, so code that uses them checks for null first.
	 */
	protected CCombo fMediatorCombo;
	protected CCombo fDataObjectCombo;
	protected CCombo fDataListCombo;
	
	/**
	 * Text field and browse button pairs are created together, which is why a non-null button is
	 * taken to mean its text field exists.
	 */
	protected Button dataObjectButton;
	protected Text dataObjectText;
	
	protected Button dataListButton;
	protected Text dataListText;

    /**
     * Read-only scope selector whose first item is an empty entry standing for no scope attribute.
     */
    Combo fScopeSelectionCombo;

	public AbstractDataTagsComposite(Composite parent, int style) {
		super(parent, style);
	}

	public AbstractDataTagsComposite(Composite parent, int style,
			boolean needTab) {
		super(parent, style, needTab);
	}

	public AbstractDataTagsComposite(Composite parent, int style,
			boolean needTab, boolean needScrolling) {
		super(parent, style, needTab, needScrolling);
	}
	
	/**
	 * Attaches a browse listener only to buttons that were created, each wired to fill its paired
	 * text field, so the buttons must exist before this runs.
	 */
	protected void addButtonListeners() {
	    if (dataObjectButton != null) {
	        dataObjectButton.addListener(13, new ObjectBrowseListener(dataObjectText));
	    }
	    if (dataListButton != null) {
	        dataListButton.addListener(13, new ListBrowseListener(dataListText));
	    }
	}
	
	  /**
	   * Updates the data object attribute in the element with the given value
	   */
	  public void setDataObjectAttribute(String dataObjectAttr) {
		  // With no element selected the call does nothing, and a null value removes the
		  // attribute; the other setters below follow the same pattern.
		  if (fElement != null) {
			if (dataObjectAttr != null)
				fElement.setAttribute(getDataObjectAttributeName(), dataObjectAttr);
			else
				fElement.removeAttribute(getDataObjectAttributeName());
		  }
	  }
	  
	  /**
	   * The default name matches getDataListAttributeName, so unless a subclass overrides one of
	   * them both editors write the same id attribute.
	   */
	  protected String getDataObjectAttributeName() {
		  return "id";
	  }

	  /**
	   * Updates the data list attribute in the element with the given value
	   */
	  public void setDataListAttribute(String dataListAttr) {
		  if (fElement != null) {
			if (dataListAttr != null)
				fElement.setAttribute(getDataListAttributeName(), dataListAttr);
			else
				fElement.removeAttribute(getDataListAttributeName());
		  }
	  }

	  /**
	   * Updates the mediator attribute in the element with the given value
	   */
	  public void setMediatorAttribute(String mediatorAttr) {
		  if (fElement != null) {
			if (mediatorAttr != null)
				fElement.setAttribute(getMediatorAttributeName(), mediatorAttr);
			else
				fElement.removeAttribute(getMediatorAttributeName());
		  }
	  }

	  /**
	   * Updates the scope attribute in the element with the given value
	   */
	  public void setScopeAttribute(String scopeAttr) {
		  if (fElement != null) {
			if (scopeAttr != null)
				fElement.setAttribute("scope", scopeAttr);
			else
				fElement.removeAttribute("scope");
		  }
	  }
	  
	  protected String getDataListAttributeName() {
		  return "id";
	  }

	  protected void createDataListTextComposite(Composite composite) {
		  	DialogUtil.createLabel(composite, ResourceHandler.getString("ExecuteTagAttributesComposite.Data_List__3"));
		    dataListText = DialogUtil.createTextField(composite);
	        dataListButton = DialogUtil.createPushButton(composite, "...");		  
	  }

	  protected void createDataListComboComposite(Composite composite) {
		    Label dataListLabel = DialogUtil.createLabel(composite, ResourceHandler.getString("ExecuteTagAttributesComposite.Data_List__3"));
		    dataListLabel.setToolTipText(getDataListToolTip());
		    fDataListCombo = DialogUtil.createCCombo(composite, SWT.NULL);

		    // The list combo shows the list reference strings as returned, while the data object
		    // combo wraps its references in ${...}.
		    ISDOPageDataNode[] recordSets = SourceEditorUtil.getPageRecordSetNodes();
		    
		    //Fill with the list references of the page's record sets
		    for (int i = 0; i < recordSets.length; i++)
		    {
				String header = JSTLUtil.getListReferenceString(recordSets[i]);
				fDataListCombo.add(header);
		    }		  
	}

	protected void createMediatorComposite(Composite composite) {
	    Label fMediatorLabel = DialogUtil.createLabel(composite, ResourceHandler.getString("AbstractDataTagsComposite.Mediator_1"));    
	    fMediatorLabel.setToolTipText(getMediatorToolTip());
	    fMediatorCombo = DialogUtil.createCCombo(composite, SWT.NULL);

		//Initialize the Mediator Combos
		initializeMediatorCombo();	  
	}  
	
	static Class adapterClass;
	/**
	 * Rebuilds the mediator choices from scratch, so repeated calls do not pile up items.
	 * Mediators from record-set nodes come first, then those from record nodes, each wrapped as
	 * ${mediator} and kept once in first-seen order; for example, record sets with mediators a and
	 * b plus a record with a give the items ${a} and ${b}.
	 */
	protected void initializeMediatorCombo() {

		fMediatorCombo.removeAll();

		//Build and track the list of possible mediators from page data
		List mediators = new ArrayList();

		ISDOPageDataNode[] locatorNodes = SourceEditorUtil.getPageRecordSetNodes();		
		for (int i = 0; i < locatorNodes.length; i++)
		{
			// The adapter class is loaded on first use, cached in adapterClass and reused by both
			// loops.
			final ISDONodeAdapter adapter = (ISDONodeAdapter) locatorNodes[i].getAdapter(adapterClass == null ? (adapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter")) : adapterClass);
			String mediator = "${" + adapter.getMediator() + "}";
			if (!mediators.contains(mediator))
			{
				mediators.add(mediator);
			}			
		}

		locatorNodes = SourceEditorUtil.getPageRecordNodes();
		for (int i = 0; i < locatorNodes.length; i++)
		{
			final ISDONodeAdapter adapter = (ISDONodeAdapter) locatorNodes[i].getAdapter(adapterClass == null ? (adapterClass = loadClass("com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter")): adapterClass);
			String mediator = "${" + adapter.getMediator() + "}";
			if (!mediators.contains(mediator))
			{
				mediators.add(mediator);
			}			
		}
		
		fMediatorCombo.setItems((String[])mediators.toArray(new String[mediators.size()]));
	}	
	
	protected void createScopeComposite(Composite composite) {
	    DialogUtil.createLabel(composite, ResourceHandler.getString("AbstractDataTagsComposite.Scope_1"));    
	    // Fills the combo with the scope labels, then inserts an empty entry at index 0 and
	    // selects it, so a new combo means no scope; the listener turns that empty text into
	    // removing the attribute.
	    fScopeSelectionCombo = DialogUtil.createCombo(composite, SWT.BORDER | SWT.READ_ONLY);
	    fScopeSelectionCombo.setItems(JSTLConstants.SCOPE_LABELS);
	    fScopeSelectionCombo.add("", 0);
	    fScopeSelectionCombo.select(0);
	}  
	
	/**
	 * Tooltip hooks return null by default, which gives the label no tooltip; subclasses override
	 * them to supply text.
	 */
	protected String getMediatorToolTip() {
		return null;
	}

	protected void createDataObjectComboComposite(Composite composite) {
		// Data Object
	    Label dataObjectLabel = DialogUtil.createLabel(composite, IWdoTagConstants.DATA_OBJECT_LABEL);
	    dataObjectLabel.setToolTipText(getDataObjectToolTip());
	    fDataObjectCombo = DialogUtil.createCCombo(composite, SWT.NULL);

	    final ISDOPageDataNode[] recordNodes = SourceEditorUtil.getPageRecordNodes();
	    
	    //Fill with the references of the page's records
	    for (int i = 0; i < recordNodes.length; i++)
	    {
			// Each record node's binding adapter supplies the reference string, which is shown as
			// ${reference}.
			IBindingAttribute recordAdapter = (IBindingAttribute)recordNodes[i].getAdapter(IBindingAttribute.ADAPTER_KEY);   
			String header = recordAdapter.getReferenceString(recordNodes[i]);
			fDataObjectCombo.add("${" + header + "}");
	    }				
	}
	
	protected void createDataObjectTextComposite(Composite composite) {
	    DialogUtil.createLabel(composite, ResourceHandler.getString("Data_Object__2"));
	    dataObjectText = DialogUtil.createTextField(composite);
	    dataObjectButton = DialogUtil.createPushButton(composite, "...");
	}
	
	protected String getDataObjectToolTip(){
		return null;
	}
	
	protected String getDataListToolTip(){
		return null;
	}
	
	/**
	 * Disposes the data object and mediator combos
	 */
	public void dispose() {
		// Only the data object and mediator combos are disposed here, each skipped if already
		// disposed, and the parent's dispose runs last.
		if ( fDataObjectCombo != null && !fDataObjectCombo.isDisposed() ) 
		    fDataObjectCombo.dispose();
		if ( fMediatorCombo != null && !fMediatorCombo.isDisposed() ) 
			fMediatorCombo.dispose();

		super.dispose();
	}
	
	/**
	 * Pushes a widget's current text into the element when the widget loses focus or when Enter is
	 * typed; focusGained and keyReleased do nothing.
	 */
	protected class DataModifyListener implements FocusListener, KeyListener {
		/**
		 * Chooses the setter from the event source and turns empty text into null so the attribute
		 * is removed instead of written empty; sources matched by no branch are ignored, which
		 * leaves room for subclasses to handle their own widgets after calling this.
		 */
		public void modifyText(TypedEvent event) {
		    Object source = event.getSource();
		    if (source instanceof CCombo) {
			    CCombo srcCombo = (CCombo) source;
			    String modifyAttr = srcCombo.getText();
			    if (modifyAttr.equals("")) modifyAttr = null;

			    if ( srcCombo == fDataObjectCombo ) {
				    setDataObjectAttribute( modifyAttr );
			    }
			    else if ( srcCombo == fDataListCombo ) {
				    setDataListAttribute( modifyAttr );
			    }
			    else if ( srcCombo == fMediatorCombo ) {
				    setMediatorAttribute( modifyAttr );
			    }
			    else if ( source == fScopeSelectionCombo ) {
				    setScopeAttribute( modifyAttr );
			    }
		    }
		    else if (source instanceof Text) {
		    	String textAttr = ((Text)source).getText();
			    if (textAttr.equals("")) textAttr = null;
		    	
		    	if (source == dataListText) {
		    		setDataListAttribute(textAttr);
		    	}
		    	else if (source == dataObjectText) {
		    		setDataObjectAttribute(textAttr);
		    	}
		    }
		    else if (source instanceof Combo){
		        String scopeAttr = ((Combo)source).getText();
		        if (scopeAttr.equals("")) scopeAttr = null;
		        
		        if ( source == fScopeSelectionCombo ) {
		            setScopeAttribute( scopeAttr );
		        }
		    }
		}
		// FocusListener interface
		public void focusGained(FocusEvent e) {
		}
		public void focusLost(FocusEvent e) {
			modifyText(e);
		}
		// KeyListener interface
		public void keyPressed(KeyEvent e) {
			// Only a carriage return commits the text; other keystrokes wait until focus is lost.
			if (e.character == SWT.CR) {
				modifyText(e);
			}
		}
		public void keyReleased(KeyEvent e) {
		}
	}

    /**
     * Copies the element's attribute node into whichever of the combo or the text field exists;
     * fElement is used without a null check, so it must be set before any of these update methods
     * run.
     */
    protected void updateDataObjectAttribute() {
        Attr attr = fElement.getAttributeNode(getDataObjectAttributeName());
        if (fDataObjectCombo != null)
            updateTextField(fDataObjectCombo, attr, "");
        if(dataObjectButton != null)
        	updateTextField(dataObjectText, attr, "");
    }
    
    protected void updateMediatorAttribute() {
        Attr attr = fElement.getAttributeNode(getMediatorAttributeName());
        updateTextField(fMediatorCombo, attr, "");
    }

    protected void updateScopeAttribute() {
        Attr attr = fElement.getAttributeNode("scope");
        updateTextField(fScopeSelectionCombo, attr, "");
    }
    
	protected String getMediatorAttributeName() {
		return "mediator";
	}
	  
    protected void updateDataListAttribute() {
        Attr attr = fElement.getAttributeNode(getDataListAttributeName());
        if (fDataListCombo != null)
        	updateTextField(fDataListCombo, attr, "");
        if(dataListButton != null)
        	updateTextField(dataListText, attr, "");
    }
	
    /**
     * Class.forName lookup that rethrows a missing class as a NoClassDefFoundError with the same
     * message.
     */
    static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
	
		}
	}
}
