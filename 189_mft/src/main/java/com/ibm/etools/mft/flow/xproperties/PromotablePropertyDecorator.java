package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Applies the promoted state to a promotable property editor.
 * 
 * Editors create an instance of this class and forward the
 * corresponding hooks to it.
 *
 */
public class PromotablePropertyDecorator {
	public static final String copyright =
		"Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Set only through hookSetIsPromoted. hookCreateControl asks the editor, not this flag.
	 */
	private boolean isPromoted = false;
	private IPromotablePropertyEditor promotablePropertyEditor = null;
	
	/**
	 * Class constructor
	 * @param promotablePropertyEditor
	 */
	public PromotablePropertyDecorator(IPromotablePropertyEditor promotablePropertyEditor) {
		super();
		this.promotablePropertyEditor = promotablePropertyEditor;
	}
	
	/**
	 * Disables the property editor
	 */
	private void disablePropertyEditor() {
		// Editors that are not dynamic read-only stay enabled.
		if (promotablePropertyEditor instanceof IDynamicReadOnlyPropertyEditor ) {
			((IDynamicReadOnlyPropertyEditor)promotablePropertyEditor).setDefaultEnabled(false);
			((IDynamicReadOnlyPropertyEditor)promotablePropertyEditor).setEnabled(false);
			((IDynamicReadOnlyPropertyEditor)promotablePropertyEditor).setWidgetEnabled(false);
		}
	}
	
	/**
	 * Hooks to the editor to call the createControls method
	 * @param parent
	 * @param defaultTextWidget
	 */
	public void hookCreateControl(Composite parent, Text defaultTextWidget) {
		if (!promotablePropertyEditor.isPromoted()) {
			return;
		}
		
		// A null or disposed widget is skipped; the editor is still disabled and its value
		// cleared.
		if (defaultTextWidget != null && !defaultTextWidget.isDisposed()) {
			defaultTextWidget.setText(PromotablePropertyEditorHelper.getPromotedDisplayValue());
			defaultTextWidget.setEnabled(false);
		}
		disablePropertyEditor();
		promotablePropertyEditor.setCurrentValue(null);
	}
	
	/**
	 * Hooks to the editor to provide return boolean value
	 * @return whether the property is promoted
	 */
	public boolean hookIsPromoted() {
		return isPromoted;
	}

	/**
	 * Hooks to the editor to call the notifyObservingProperyChanged method
	 * @param changedProperty
	 */
	public void hookNotifyObservingProperyChanged(IPropertyEditor changedProperty) {
		// Disables when this property or the changed one is promoted. Nothing here ever re-enables
		// the editor.
		if (isPromoted || ((changedProperty instanceof IPromotablePropertyEditor) && ((IPromotablePropertyEditor)changedProperty).isPromoted())) {
			disablePropertyEditor();
		}
	}

	/**
	 * Hooks to the editor to call the setIsPromoted method
	 * @param isPromoted
	 */
	public void hookSetIsPromoted(boolean isPromoted) {
		this.isPromoted = isPromoted;
	}	
}
