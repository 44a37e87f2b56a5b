/*
 * Holds the translatable labels of the JMS binding UI as public static String fields, which the
 * static initializer fills through NLS.initializeMessages from the bundle named by BUNDLE_NAME.
 * Each field is matched to the bundle key with the same name, so renaming a field without renaming
 * its key breaks that match. Other classes in this package read these fields directly, for example
 * as table column headers, tree labels and section names.
 */
package com.ibm.etools.sca.internal.jms.ui.provider.binding;

import org.eclipse.osgi.util.NLS;

/**
 * JMS Binding UI Provider translatable strings handling.
 *
 */
public class BindingUIProviderMessages extends NLS {

//represent package name where the translatable strings are located			
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.jms.ui.provider.binding.messages"; //$NON-NLS-1$

//used for widgets' labels, tooltips, etc.
	public static String JMSBindingDetailsPropertiesPage_20;
	
	/**
	 * Together with _20 above, _21 and _22 are the three column headers of
	 * JMSPropertyTableControlWidget, in the order name, type and value; that order must stay
	 * aligned with the widget's attribute array and cell editors.
	 */
	public static String JMSBindingDetailsPropertiesPage_21;
	
	public static String JMSBindingDetailsPropertiesPage_22;
	
	public static String JMSAddBindingAction_0;
	
	public static String JMSBindingDetailsPropertiesPage_0;
	public static String JMSBindingDetailsPropertiesPage_2;
	
	public static String JMSBindingDetailsPropertiesPage_3;
	
	public static String JMSBindingDetailsPropertiesPage_4;
	
	public static String JMSBindingDetailsPropertiesPage_5;
	
	public static String JMSBindingDetailsPropertiesPage_6;
	
	public static String JMSBindingDetailsPropertiesPage_7;
	
	public static String JMSBindingDetailsPropertiesPage_8;

	public static String JMSBindingDetailsPropertiesPage_9;

	public static String JMSBindingDetailsPropertiesPage_10;

	public static String JMSBindingDetailsPropertiesPage_11;
	
	public static String JMSBindingDetailsPropertiesPage_12;
	
	public static String JMSBindingDetailsPropertiesPage_13;
	
	public static String JMSBindingDetailsPropertiesPage_14 ;
	
	public static String JMSBindingDetailsPropertiesPage_15;
	
	public static String JMSBindingDetailsPropertiesPage_16;
	
	public static String JMSBindingDetailsPropertiesPage_17 ;
	
	public static String JMSBindingDetailsPropertiesPage_18 ;

	public static String JMSBindingDetailsPropertiesPage_19;
	
	public static String JMSBindingDetailsPropertiesPage_23;
	
	public static String JMSBindingDetailsPropertiesPage_24;

	public static String JMSBindingDetailsPropertiesPage_25;
	
	public static String JMSBindingDetailsPropertiesPage_26;
	
	public static String JMSBindingDetailsPropertiesPage_27;
	
	public static String JMSBindingDetailsPropertiesPage_28;
	
	/**
	 * Returned as the translatable name by both OperationSelectorJMSDefaultDefinition and
	 * WireFormatJMSDefaultDefinition, so changing this text renames both entries at once.
	 */
	public static String JMSBindingDetailsPropertiesPage_29;
	
	public static String JMSBindingDetailsPropertiesPage_30;

	public static String JMSBindingDetailsPropertiesPage_31;
	
	public static String JMSBindingDetailsPropertiesPage_32;
	
	public static String JMSBindingDetailsPropertiesPage_33;
	
	public static String JMSBindingDetailsPropertiesPage_34;
	
	public static String JMSBindingDetailsPropertiesPage_35;
	
	public static String JMSBindingDetailsPropertiesPage_36;

	public static String JMSBindingDetailsPropertiesPage_37;
	
	public static String JMSBindingDetailsPropertiesPage_38;
	
	public static String JMSBindingDetailsPropertiesPage_39;
	
	public static String JMSBindingDetailsPropertiesPage_40;
	
	public static String JMSBindingDetailsPropertiesPage_41;
	
	public static String JMSBindingDetailsPropertiesPage_42;

	public static String JMSBindingDetailsPropertiesPage_43;
	
	public static String JMSBindingDetailsPropertiesPage_44;
	
	public static String JMSBindingDetailsPropertiesPage_45;
	
	public static String JMSBindingDetailsPropertiesPage_46;
	
	public static String JMSBindingDetailsPropertiesPage_47;
	
	public static String JMSBindingDetailsPropertiesPage_48;

	public static String JMSBindingDetailsPropertiesPage_49;
	
	public static String JMSBindingDetailsPropertiesPage_50;
	
	public static String JMSBindingDetailsPropertiesPage_51;
	
	public static String JMSBindingDetailsPropertiesPage_52;
	
	public static String JMSBindingDetailsPropertiesPage_53;
	
	public static String JMSBindingDetailsPropertiesPage_54;
	
	public static String JMSBindingDetailsPropertiesPage_55;
	
	public static String JMSBindingDetailsPropertiesPage_56;
	
	public static String JMSBindingDetailsPropertiesPage_57;

	public static String JMSBindingDetailsPropertiesPage_58;

	public static String JMSBindingDetailsPropertiesPage_59;
	
	/**
	 * Base tree label used by JMSBindingUIProvider.getText; it is shown alone when the element is
	 * not a Binding or its name is null or empty.
	 */
	public static String JMSAddBindingAction_1;
	
	/**
	 * Pattern for a named binding's label: getText passes it to bind with the base label as {0}
	 * and the binding name as {1}, so both placeholders should appear in the bundle text.
	 */
	public static String JMSUIProvider_0;	



//static block used for placing translatable strings in the variables defined above		
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, BindingUIProviderMessages.class);
	}

}
