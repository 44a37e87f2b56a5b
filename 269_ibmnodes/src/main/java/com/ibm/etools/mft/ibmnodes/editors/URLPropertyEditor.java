package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.IPropertyObserver;
import com.ibm.etools.mft.flow.xproperties.PropertyObserverDecorator;
import com.ibm.etools.mft.flow.xproperties.StringWithExamplePropertyEditor;

import org.eclipse.swt.events.FocusListener;

/**
 * URL editor whose example text follows the boolean "useHTTPS" property.
 */
public class URLPropertyEditor extends StringWithExamplePropertyEditor 
    implements IPropertyObserver, FocusListener
{
    static final public String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
		"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp."; 
    
    private static final String URL_SPECIFIER_KEY       = 
        "Property.URLSpecifier.example"; 
    private static final String USE_HTTPS_EXAMPLE_KEY   = 
        "Property.useHTTPS.example";

    private static final String OBSERVING_PROPERTY_NAME = 
        "useHTTPS"; 

	/**
	 * Named values compared against the observed boolean: false means HTTP, true means HTTPS.
	 */
	private static final boolean USE_HTTP_OPTION = false;
	private static final boolean USE_HTTPS_OPTION = true;		    

    /**
     * Forwards changes of "useHTTPS" to notifyObservingProperyChanged.
     */
    private PropertyObserverDecorator observePropertyEditor = null;

    public URLPropertyEditor() 
    {
        // Starts with the HTTP example key.
        super( URL_SPECIFIER_KEY);
        observePropertyEditor = new PropertyObserverDecorator( this, 
														OBSERVING_PROPERTY_NAME);
    } //------------------------------------------------------------------------
    /**
     * @see com.ibm.etools.mft.api.IPropertyEditorListener#notifyChanged(IPropertyEditor)
     */
    public void notifyChanged( IPropertyEditor editor)
    {
        // call super
        super.notifyChanged( editor);

        // call delegate
        observePropertyEditor.hookNotifyChanged( editor);
    } //------------------------------------------------------------------------
    /**
     * @see com.ibm.etools.mft.flow.xproperties.IPropertyObserver#notifyObservingProperyChanged(
																		IPropertyEditor)
     */
    public void notifyObservingProperyChanged( IPropertyEditor editor) 
    {
        // Runs for each change of the observed property, even before controls are created.
        updateWidget( editor);  
    } //------------------------------------------------------------------------
    /**
     * Helper method to update the widgets based on the editor's current values.
     * 
     * Updates the example text shown with the URL in response to the value of the
     * 'useHTTPS' property changing.
     * 
     * @param editor IPropertyEditor
     * */
    private void updateWidget( IPropertyEditor editor)
    {
		//Check for null param
		if ( editor == null ||  label == null || label.isDisposed() )
			return;		

		//'useHTTPS' is a boolean: false selects the plain HTTP example,
		//true selects the HTTPS example.
		if ( editor.getValue() == null ) {//Do nothing
		} else if ( (Boolean)editor.getValue() == USE_HTTP_OPTION )
        {                  
			//Show the HTTP example
			if (  getExampleLabel() != null && !getExampleLabel().isDisposed() ) {
				// The parent still lays out again after the text is set.
				getExampleLabel().setText( this.getResourceString( URL_SPECIFIER_KEY) );
			}
			//Relayout because the example text has changed.
			label.getParent().layout();
        }
        else if ( (Boolean)editor.getValue() == USE_HTTPS_OPTION )
        {
			//Show the HTTPS example
			if (  getExampleLabel() != null && !getExampleLabel().isDisposed() ) {
				// The HTTPS example text is usually a different length, so a new layout is needed.
				getExampleLabel().setText( this.getResourceString( USE_HTTPS_EXAMPLE_KEY) );
			}
			//Relayout because the example text has changed.
			label.getParent().layout();
        }
    } //------------------------------------------------------------------------
}
