package com.ibm.etools.rad.model.visual.gen;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.rad.model.visual.VisualFactory;

/**
 * Meta object ids number the classes and the enum 0 to 3; feature ids restart at 0 within each
 * class.
 */
public interface VisualPackageGen extends EPackage {
	static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * The meta object id for the '<em><b>Visual Part</b></em>' class.
	 * 
	 * @see com.ibm.etools.rad.model.visual.VisualPart
	 */
	int VISUAL_PART = 0;

	/**
	 * The feature id for the '<em><b>Relative Path</b></em>' attribute.
	 */
	int VISUAL_PART__RELATIVE_PATH = 0;

	/**
	 * The feature id for the '<em><b>Absolute Path</b></em>' attribute.
	 */
	int VISUAL_PART__ABSOLUTE_PATH = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int VISUAL_PART__NAME = 2;

	/**
	 * The feature id for the '<em><b>RAD Base</b></em>' reference.
	 */
	int VISUAL_PART__RAD_BASE = 3;

	/**
	 * The meta object id for the '<em><b>Web Visual Part</b></em>' class.
	 * 
	 * @see com.ibm.etools.rad.model.visual.WebVisualPart
	 */
	int WEB_VISUAL_PART = 1;

	/**
	 * The feature id for the '<em><b>Part Type</b></em>' attribute.
	 */
	int WEB_VISUAL_PART__PART_TYPE = 0;

	/**
	 * The feature id for the '<em><b>Relative Path</b></em>' attribute.
	 */
	int WEB_VISUAL_PART__RELATIVE_PATH = 1;

	/**
	 * The feature id for the '<em><b>Absolute Path</b></em>' attribute.
	 */
	int WEB_VISUAL_PART__ABSOLUTE_PATH = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int WEB_VISUAL_PART__NAME = 3;

	/**
	 * The feature id for the '<em><b>RAD Base</b></em>' reference.
	 */
	int WEB_VISUAL_PART__RAD_BASE = 4;

	/**
	 * The meta object id for the '<em><b>Visual Store</b></em>' class.
	 * 
	 * @see com.ibm.etools.rad.model.visual.VisualStore
	 */
	int VISUAL_STORE = 2;

	/**
	 * The feature id for the '<em><b>Visual Part</b></em>' reference list.
	 */
	int VISUAL_STORE__VISUAL_PART = 0;

	/**
	 * The meta object id for the '<em><b>Web Visual Part Type</b></em>' enumeration.
	 * 
	 * @see com.ibm.etools.rad.model.visual.WebVisualPartType
	 */
	int WEB_VISUAL_PART_TYPE = 3;

	/**
	 * The '<em><b>STYLESHEET</b></em>' literal value.
	 */
	int WEB_VISUAL_PART_TYPE__STYLESHEET = 0;

	/**
	 * The '<em><b>LOGO</b></em>' literal value.
	 */
	int WEB_VISUAL_PART_TYPE__LOGO = 1;

	/**
	 * The URI of the package.
	 */
	String packageURI = "visual.xmi";

	/**
	 * Generation date
	 */
	String emfGenDate = "6-13-2002";

	/**
	 * Each getter below corresponds to one of the id constants above, so an id and its getter must
	 * change together.
	 */
	public EClass getVisualPart();

	public EAttribute getVisualPart_RelativePath();

	public EAttribute getVisualPart_AbsolutePath();

	public EAttribute getVisualPart_Name();

	public EReference getVisualPart_RADBase();

	/**
	 * In this class the own attribute Part Type takes feature id 0, which moves the four features
	 * shared with Visual Part up by one, so Relative Path is 1 here but 0 in Visual Part.
	 */
	public EClass getWebVisualPart();

	public EAttribute getWebVisualPart_PartType();

	public EClass getVisualStore();

	public EReference getVisualStore_VisualPart();

	/**
	 * Its literals hold the same values, 0 and 1, as STYLESHEET and LOGO in WebVisualPartTypeGen.
	 */
	public EEnum getWebVisualPartType();

	public EEnumLiteral getWebVisualPartType_STYLESHEET();

	public EEnumLiteral getWebVisualPartType_LOGO();

	public VisualFactory getVisualFactory();

}
