/*
 * Edits a node's label in a single-line text box and, when the label is a translatable string,
 * shows and edits only the last dot-separated segment of its key. setCurrentValue remembers the
 * translatable value in translation. getValue later builds a new translatable string from that
 * value's bundle name, plugin id and key prefix, with the typed text appended. Without a
 * remembered translation, the value comes from the superclass.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class NodeLabelEditor extends AbstractCStringPropertyEditor {
	private static final String PROPERTY_QUALIFIER = "NodeLabelEditor."; //$NON-NLS-1$
	
	/**
	 * Set by setCurrentValue or setNodeTranslation; while it is non-null, getValue returns a
	 * rebuilt translatable string instead of the plain text.
	 */
	private AbstractString translation = null;

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData());
		label.setText(MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER + 
			"label"));//$NON-NLS-1$
		
		if ( required )
			label.setText ( MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER + "label") + "*"); //$NON-NLS-1$ //$NON-NLS-2$
		else
			label.setText ( MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER + "label" ) ); //$NON-NLS-1$
		
		int style = SWT.SINGLE | SWT.BORDER ; 
		if(readOnly)
			style |= SWT.READ_ONLY;
		text = new Text (parent, style );
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if ( currentValue != null )
			text.setText((String)currentValue);
		text.addModifyListener(this);
	}

	public String isValid() {
      	if ( text == null || text.isDisposed() )
 		  return null;
 		// An empty box is reported as an error whether or not the editor is marked required.
 		if ( text.getText().equals("") ) //$NON-NLS-1$
 			return MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER +  "errorOnRequired"); //$NON-NLS-1$
 		else
			return null;
	}

	public String getDisplayName() {
		return MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER + "displayName"); //$NON-NLS-1$
	}

	/**
	 * Shows a translatable label by the last segment of its key only.
	 */
	public void setCurrentValue(Object currentValue) {
		this.currentValue = currentValue;
		if ( currentValue != null && text != null && ! text.isDisposed() )
		{
			if(currentValue instanceof ConstantString)
				text.setText(((ConstantString)currentValue).getStringValue());
			else
				if(currentValue instanceof TranslatableString)
				{
					String key = ((TranslatableString)currentValue).getKey();
					if(key.lastIndexOf(".") != -1) //$NON-NLS-1$
						key = key.substring(key.lastIndexOf(".") + 1); //$NON-NLS-1$
					// Kept so getValue can restore the key prefix and bundle; for the key a.b.Name
					// the box shows Name.
					translation = (TranslatableString)currentValue;
					text.setText(key);
				}
		}
	}
	
	public Object getValue() {
		if (translation != null){
			TranslatableString tString = MOF.utilityFactory.createTranslatableString ();
			tString.setBundleName(((TranslatableString)translation).getBundleName());
			tString.setPluginId(((TranslatableString)translation).getPluginId());
			String key = ((TranslatableString)translation).getKey();
			if(key.lastIndexOf(".") != -1) //$NON-NLS-1$
				key = key.substring(0, key.lastIndexOf(".") + 1) + text.getText(); //$NON-NLS-1$
			tString.setKey(key);
			return tString;
		}
		else
			return super.getValue();
	}
	
	public void setNodeTranslation(AbstractString nodeTranslation){
		translation = nodeTranslation;
	}

}
