/*
 * Wizard page where the user enters the ActionForm class details: package, name, superclass,
 * modifiers, interfaces and method-stub options. SWT events arrive at handleEvent, which passes
 * the form-bean region data to handleComponents. Class-name edits and form-bean name changes write
 * the class name or prefix and the fully qualified form-bean type into that data. The changed keys
 * then go out through the owning FormBeanWizard so other listeners can refresh. The region data's
 * allowCreateFormBeanClass flag is passed to the inherited class-page update and button-state
 * routines.
 */
package com.ibm.etools.struts.wizards.formbeans;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.forms.ActionFormRegionDataPage;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;
import com.ibm.etools.webtools.wizards.IRegionAwareWizardPage;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

public class FormBeanClassPage
	extends ActionFormRegionDataPage
	implements IRegionAwareWizardPage
{

	/**
	 * Label text made by binding "ActionForm" into the shared class-label resource.
	 */
	protected static final String GATE_LABEL =
		NLS.bind(
			ResourceHandler.wizard_common_class_label,
			"ActionForm" );
	protected static final boolean IS_RDP = false;

	/**
	 * Only stores the name, title and image; the widgets are built later in createComponents.
	 */
	public FormBeanClassPage( String pn, String title, ImageDescriptor titleImage )
	{
		setName( pn );
		setTitle( title );
		setImageDescriptor( titleImage );
	}

	/**
	 * This page has no extra control to toggle, so enabling everything is the same as enabling
	 * everything but the main control.
	 */
	protected void ableAll( boolean b )
	{
		ableAllButMainControl( b );
	}
	/**
	 * Sets each listed class-page control, including the reset, validate and stub buttons, to the
	 * same enabled state b.
	 */
	protected void ableAllButMainControl( boolean b )
	{
		wtJavaPackageBrowseButton.setEnabled( b );
		wtJavaPackageText.setEnabled( b );
		wtClassNameText.setEnabled( b );
		wtSuperClassText.setEnabled( b );
		wtSuperClassButton.setEnabled( b );
		wtPublicButton.setEnabled( b );
		wtAbstractButton.setEnabled( b );
		wtFinalButton.setEnabled( b );
		wtAddSuperInterfaceButton.setEnabled( b );
		wtRemoveSuperInterfaceButton.setEnabled( b );
		resetHttpButton.setEnabled( b );
		resetButton.setEnabled( b );
		validateHttpButton.setEnabled( b );
		validateButton.setEnabled( b );
		iAMButton.setEnabled( b );
		cFSButton.setEnabled( b );
		dcButton.setEnabled( b );
	}

	/**
	 * Puts the page in a two-column composite and builds the class-based page inside it with
	 * "ActionForm" as the type label; srd is not read here.
	 */
	public Composite createComponents( Composite parent, IStrutsRegionData srd )
	{
		Composite child = WidgetUtils.createComposite( parent, 2 );
		return createClassBasedPage( child,
			"ActionForm",
			"com.ibm.etools.struts.sgaf0000" );
	}

	public IFormBeanRegionData getFormBeanRegionData()
	{
		return (IFormBeanRegionData)getRegionData();
	}

	protected void handleAllowCreateFormBeanClassChanged( IFormBeanRegionData fbrd )
	{
		// do nothing by default
	}

	/**
	 * Writes only when the entered text differs from the stored class name. Then it recomputes the
	 * fully qualified type and signals the prefix and mapping-type keys, so entering the same name
	 * again fires no event.
	 */
	protected void handleClassNameText( IFormBeanRegionData fbrd )
	{
		String s = getClassnameText();
		String fbcn = WizardUtils.getClassname( fbrd );
		if( !Model2Util.isEqualOrBothNull( s, fbcn ) )
		{
			WizardUtils.setClassname( fbrd, s );
			String fbt = WizardUtils.getFQClassname( fbrd );
			WizardUtils.setFormBeanType( fbrd, fbt );
			signalRegionDataChanged( new String[] {
				"prefix",
				"formBeanMappingType" } );
		}
	}

	/**
	 * Class-name edits go to handleClassNameText, and other widgets go to the inherited handler.
	 * The gate button is asserted not to reach this method.
	 */
	public void handleComponents( IStrutsRegionData srd, Event e )
	{
		IFormBeanRegionData fbrd = (IFormBeanRegionData)srd;
		Widget source = e.widget;
		if( source == gateButton )
		{
			assert false;
		}
		else if( source == wtClassNameText )
			handleClassNameText( fbrd );
		else
			super.handleComponents( fbrd, e );
	}

	/**
	 * Entry point for SWT listeners; it passes the page's current form-bean region data to the
	 * two-argument handler.
	 */
	public void handleEvent( Event e )
	{
		super.handleEvent( getFormBeanRegionData(), e );
	}

	/**
	 * A valid form-bean name is turned into a class prefix with name2Classname, and any other name
	 * gives "Form". Only when this differs from the stored prefix is the prefix written, the
	 * form-bean type recomputed and the prefix and mapping-type keys signalled.
	 */
	protected void handleFormBeanNameChanged( IFormBeanRegionData fbrd )
	{
		String name = WizardUtils.getFormBeanName( fbrd );
		String cn = "Form";
		if( WizardUtils.isValidFormBeanName( name ) )
			cn = WizardUtils.name2Classname( name );
		String prefix = WizardUtils.getPrefix( fbrd );
		if( !Model2Util.isEqualOrBothNull( prefix, cn ) )
		{
			com.ibm.etools.model2.base.util.WizardUtils.setPrefix( fbrd, cn );
			String fbt = WizardUtils.getFQClassname( fbrd );
			WizardUtils.setFormBeanType( fbrd, fbt );
			signalRegionDataChanged( new String[] {
				"prefix",
				"formBeanMappingType" } );
		}
	}

	/**
	 * Copies the gate checkbox into the region data only when it differs. In FormBeanRegionData
	 * this also switches the backing between generate and reuse, and then allowCreateFormBeanClass
	 * is signalled.
	 */
	protected void handleGateButtonPressed( IFormBeanRegionData fbrd )
	{
		boolean gb = gateButton.getSelection();
		if( gb != fbrd.allowCreateFormBeanClass() )
		{
			fbrd.setAllowCreateFormBeanClass( gb );
			signalRegionDataChanged( "allowCreateFormBeanClass" );
		}
	}

	public void handleRegionDataChanged( IWTRegionData data )
	{
		assert false;
	}

	protected void initContent( IStrutsRegionData srd )
	{
		initClassPage( srd );
	}

	/**
	 * Both overloads read the same allowCreateFormBeanClass flag; this one first gets the region
	 * data from the page.
	 */
	protected boolean isGateSet()
	{
		return getFormBeanRegionData().allowCreateFormBeanClass();
	}

	protected boolean isGateSet( IFormBeanRegionData fbrd )
	{
		return fbrd.allowCreateFormBeanClass();
	}

	/**
	 * Completeness is recomputed on each call by validating the current region data, so it follows
	 * every edit.
	 */
	public boolean isPageComplete()
	{
		return validatePage( getFormBeanRegionData() );
	}

	/**
	 * All three overloads cast the page's wizard to FormBeanWizard and fire its region-data event.
	 * The String and String[] forms first wrap their keys in a list with makeList.
	 */
	public void signalRegionDataChanged( List changed )
	{
		( (FormBeanWizard)getWizard() ).fireRegionDataChangedEvent( changed );
	}

	public void signalRegionDataChanged( String changed )
	{
		( (FormBeanWizard)getWizard() ).fireRegionDataChangedEvent( com.ibm.etools.model2.base.util.WizardUtils
				.makeList( changed ) );
	}

	public void signalRegionDataChanged( String[] changed )
	{
		( (FormBeanWizard)getWizard() ).fireRegionDataChangedEvent( com.ibm.etools.model2.base.util.WizardUtils
				.makeList( changed ) );
	}

	/**
	 * Passes the gate flag so the inherited routine can set button states for class creation on or
	 * off.
	 */
	protected void updateButtonStates( IFormBeanRegionData fbrd )
	{
		updateClassPageButtonStates( fbrd, fbrd.allowCreateFormBeanClass() );
	}

	protected void updateClassname( IFormBeanRegionData fbrd )
	{
		super.updateClassname( fbrd );
	}

	/**
	 * The IStrutsRegionData overloads cast and delegate here. A null event marks a refresh that no
	 * widget event caused.
	 */
	protected void updateComponents( IFormBeanRegionData fbrd )
	{
		updateClassPage( fbrd, null, fbrd.allowCreateFormBeanClass() );
	}

	protected void updateComponents( IFormBeanRegionData fbrd, Event e )
	{
		updateClassPage( fbrd, e, fbrd.allowCreateFormBeanClass() );
	}

	protected void updateComponents( IStrutsRegionData srd )
	{
		updateComponents( (IFormBeanRegionData)srd );
	}
	protected void updateComponents( IStrutsRegionData srd, Event e )
	{
		updateComponents( (IFormBeanRegionData)srd, e );
	}

	/**
	 * Delegates unchanged to the inherited updateMethodStubs.
	 */
	protected void updateStubs( IFormBeanRegionData fbrd )
	{
		super.updateMethodStubs( fbrd );
	}

	protected void updateSuperclass( IFormBeanRegionData fbrd )
	{
		super.updateSuperclass( fbrd );
	}

	protected void validateComponents( IStrutsRegionData srd )
	{
		validateClassPage( srd );
	}
}
