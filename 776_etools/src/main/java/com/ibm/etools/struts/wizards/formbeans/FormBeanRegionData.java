/*
 * Form-bean wizard state on top of the ActionForm region data: the class-creation gate, a reused
 * type name and whether to open editors on finish. It builds the struts-config form-bean entry,
 * either a regular mapping or a DynaActionForm mapping with one form property per accessor.
 */
package com.ibm.etools.struts.wizards.formbeans;

import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.utilities.FQNameFinder;
import com.ibm.etools.struts.wizards.forms.Accessor;
import com.ibm.etools.struts.wizards.forms.ActionFormRegionData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class FormBeanRegionData
	extends ActionFormRegionData
	implements IFormBeanRegionData
{

	protected static final String DYNAFORM_MODEL_ID = "genericDynaActionFormModel";

	protected String reuseTypeName = null;
	protected boolean allowCreateClass = false;
	private boolean openEditorOnFinish = true;

	public boolean allowCreateFormBeanClass()
	{
		return allowCreateClass;
	}

	/**
	 * Starts from a mapping typed org.apache.struts.action.DynaActionForm and adds one
	 * FormProperty per accessor, in iteration order. A qualified type is kept as is. An
	 * unqualified name such as String is looked up with FQNameFinder in the project. With no
	 * accessors, the bare mapping is returned.
	 */
	public FormBean composeDynaActionFormMapping()
	{
		FormBean ret = composeFormBeanMapping( "org.apache.struts.action.DynaActionForm" );
		Collection fields = getAccessors();
		if( !WizardUtils.isEmpty( fields ) )
		{
			List formProperties = ret.getFormProperties();
			Iterator it = fields.iterator();
			while( it.hasNext() )
			{
				Accessor f = (Accessor)it.next();
				FormProperty fp = StrutsconfigFactory.eINSTANCE.createFormProperty();
				fp.setName( f.getName() );
				String s = f.getType();
				String fqn = "";
				if( WizardUtils.isQualified( s ) )
					fqn = s;
				else
					fqn = FQNameFinder.findTypeName( s, getJavaProject() );
				// fall back to the type as entered when it cannot be resolved
				if( WizardUtils.isEmpty( fqn ) )
					fp.setType( s );
				else
					fp.setType( fqn );
				formProperties.add( fp );
			}
			return ret;
		}
		return ret;
	}

	/**
	 * With the gate set, the inherited mapping is used; otherwise the mapping is built with an
	 * empty type argument.
	 */
	public FormBean composeFormBeanMapping()
	{
		if( allowCreateFormBeanClass() )
			return super.composeFormBeanMapping();
		else
			return composeFormBeanMapping( "" );
	}

	public boolean getAllowCreateFormBeanClass()
	{
		return allowCreateClass;
	}

	/**
	 * Returns the stored name only while the backing is in reuse mode; in any other mode it
	 * returns null.
	 */
	public String getReuseTypeName()
	{
		if( getBacking().isReuse() )
			return reuseTypeName;
		else
			return null;
	}

	/**
	 * A null mID throws NullPointerException.
	 */
	public boolean isDynaFormModel( String mID )
	{
		return mID.equals( DYNAFORM_MODEL_ID );
	}

	public boolean isOpenEditorOnFinish()
	{
		return openEditorOnFinish;
	}

	/**
	 * Keeps the backing mode in step with the gate: true selects generation and false selects
	 * reuse.
	 */
	public void setAllowCreateFormBeanClass( boolean b )
	{
		allowCreateClass = b;
		if( b )
			setGenerateBacking();
		else
			setReuseBacking();
	}

	public void setOpenEditorOnFinish( boolean openEditorOnFinish )
	{
		this.openEditorOnFinish = openEditorOnFinish;
	}

	public void setReuseTypeName( String rtn )
	{
		reuseTypeName = rtn;
	}
}
