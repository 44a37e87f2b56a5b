/*
 * Naming rules for generated artifacts. It covers class, JSP, action, form, bean and collection
 * names, display captions and resource keys, trigger names per element kind and exit point, and
 * project, folder, package and path names derived from an NTLTContext. Implementations are
 * obtained through GeneratorCenter.getNameService.
 */
package com.ibm.etools.rad.codegen.struts;

import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.RADDisplay;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.RADView;

public interface NameService {
	/*
	 * the classNames methods
	 * 
	 */
	public static final String PARAMETER_NAME = "value";
	/**
	 * An alias of PARAMETER_NAME, so both constants hold value and change together.
	 */
	public static final String METHOD_PARAM = PARAMETER_NAME;
    public static final String FORM_NAME      = "Form";	
	
	public String getClassName(String str);
    /**
     * Overloaded: this form takes plain text, while a later one takes an InteractionUnit.
     */
    public String getJSPName(String str);
        
	public String getCaption(RADDisplay d);
	public String getCaption(RADSubMenu sm);
	public String getResourceKey(RADDisplay d);
	public String getEmbeddingJSPName(InteractionUnit interactionUnit);

	public String getDataAccessBeanClassName(DataSource ds);
	public String getDataAccessBeanVarName(DataSource ds);
	
	public String getJavaBeanClassName(BusinessLogicUnit bus);
	public String getDataObjectClassName(DataSource dataSource);
	
	public String getFieldNameForJSP(RADDisplay d);
	public String getFieldNameForJava(RADDisplay d);
															
	public String getCollectionName(CompoundVariable cv);
		
	/**
	 * Three overloads name action classes for an interaction unit, for one of its views, or for a
	 * business logic unit.
	 */
	public String getActionClassName(InteractionUnit interactionUnit, RADView view);	
	public String getActionClassName(InteractionUnit interactionUnit);	
	public String getActionClassName(BusinessLogicUnit bl);	
	public String getFormClassName(InteractionUnit interactionUnit, RADView view);	
	public String getJSPName(InteractionUnit interactionUnit);	
	/**
	 * The sub-JSP name can be asked for with or without the owning interaction unit.
	 */
	public String getSubJSPName(InteractionUnit interactionUnit, RADView view);	
	public String getSubJSPName(RADView view);	
		
	/**
	 * Four overloads pair an ExitPoint with the element owning the trigger: an entity type, a
	 * business logic unit, a view or an interaction unit.
	 */
	public String getTriggerName(EntityType eteType, ExitPoint ep);
	public String getTriggerName(BusinessLogicUnit bl, ExitPoint ep);
	public String getTriggerName(RADView view, ExitPoint ep);
	public String getTriggerName(InteractionUnit iu, ExitPoint ep);
	
	/**
	 * These receive the whole context, which carries the project, package name and relative
	 * folders set during generation.
	 */
	public String getProjectName(NTLTContext context);
	public String getFolderName(NTLTContext context);
    public String getPackageName(NTLTContext context);
    public String getJSPPath(NTLTContext context);

	public String getJavaPath(NTLTContext context);
	public String getConfigPath(NTLTContext context);
	
	/**
	 * Converts the location specified in the name to a valid upper case name
	 *
	 * @param location - the location specified
	 * @return String - the converted name
	 */
	public String getUpperName(String location);
	/**
	 * Converts the location specified in the name to a valid lower case name
	 *
	 * @param location - the location specified
	 * @return String - the converted name
	 */
	public String getLowerName(String location);
}
